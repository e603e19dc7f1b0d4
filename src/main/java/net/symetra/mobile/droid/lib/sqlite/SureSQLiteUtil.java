/*
 * Keeps the app's local SQLite schema of six tables and offers small helpers around it. Android's
 * SQLiteOpenHelper calls onCreate when the database file is new and onUpgrade when the stored
 * version is older than the one passed to the constructor. Both paths go through DropAllTables and
 * then recreate every table, so any schema change discards stored rows. DropTable, tableExist and
 * columnExist work on a database the caller has already opened, while CloseDatabase and
 * getDatabasePath open one through the helper first. Errors during table creation and dropping are
 * logged rather than thrown.
 */
package net.symetra.mobile.droid.lib.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.lib.util.Tools101;

/** Class to support operations using sqlite */
public class SureSQLiteUtil extends SQLiteOpenHelper implements ITableCreators
{
    private static final String LOG = "SureSQLiteUtil";

    /**
     * The file name is a dot, then the environment string for this context, then DATABASE_NAME, so
     * each environment gets its own database file. The helper compares version 53 with the stored
     * version to decide whether onUpgrade runs.
     */
    public SureSQLiteUtil(Context applicationContext)
    {
        super(applicationContext,
                "." + Tools101.INSTANCE.getEnvironmentString(applicationContext) + DATABASE_NAME,
                null, 53);
    }

    /** closing database */
    public void CloseDatabase()
    {
        // getReadableDatabase opens the database if it is not already open, so calling this on a
        // closed helper opens the database and then closes it again.
        SQLiteDatabase database = getReadableDatabase();
        database.close();
    }

    public String getDatabasePath()
    {
        String path = null;

        try
        {
            // The database is opened only to read its path; any failure to open it is logged and
            // null is returned.
            SQLiteDatabase database = getReadableDatabase();
            path = database.getPath();
        } catch (Exception ex)
        {
            App.Log.d(LOG, "getDatabasePath", ex);
        }
        return path;
    }

    /**
     * Runs the given table command, then recreates all tables
     */
    public boolean DropTable(SQLiteDatabase database, String tableCommand)
    {
        Boolean isTableExist = false;

        // The command is run as a query and counts as true only if it yields at least one row, for
        // example a lookup in sqlite_master. A command that returns no rows gives false.
        Cursor cursor = database.rawQuery(tableCommand, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
                isTableExist = true;
            cursor.close();
        }

        // The schema is rebuilt whatever the query returned; onCreate first drops every known
        // table, so all stored rows are lost, not only those of one table.
        onCreate(database);

        return isTableExist;
    }

    /**
     * Runs for a new database file and is also called from onUpgrade and DropTable. It drops the
     * six tables before creating them, so after a successful drop each tableExist check below is
     * false and every CREATE runs. All creates share one try block, so a failure in one skips the
     * tables after it and is only logged.
     */
    @Override
    public void onCreate(SQLiteDatabase database)
    {
        DropAllTables(database);
        try
        {
            // The existence checks cover a table that survived the drop step, since DropAllTables
            // catches and logs its own errors.
            if (!tableExist(database, "tblXml"))
                database.execSQL("CREATE TABLE tblXml(Id INTEGER PRIMARY KEY AUTOINCREMENT, USERNAME_4SURE_ID INTEGER NULL, UserName TEXT, Key TEXT, Data BLOB, JobId LONG NULL, ClaimId LONG NULL, Message TEXT NULL, Purpose TEXT NULL, StatusID INTEGER NULL, RespondNotes TEXT NULL, DateTime FLOAT NULL);");

            if (!tableExist(database, "tblUser"))
                database.execSQL("CREATE TABLE tblUser(Id INTEGER PRIMARY KEY AUTOINCREMENT, USERNAME_4SURE_ID INTEGER, mid INTEGER NULL, StaffTypeId TEXT NULL, StaffType TEXT NULL, UserName TEXT NULL, FullName TEXT NULL, ContactNumber TEXT NULL, EmailAddress TEXT NULL, Branches TEXT NULL, Roles TEXT NULL, Authorised BIT NULL, UserPassword TEXT NULL, SpId INTEGER NOT NULL, StaffNumber TEXT NULL, UserToken TEXT NULL, User_State BIT NULL, LoggedIn BIT NULL, Data TEXT NULL, Key TEXT NULL, DateTime FLOAT NULL, AutoLogin BIT DEFAULT 0,Sp_My_New_Count TEXT DEFAULT 0, Sp_My_Total_Count TEXT DEFAULT 0, Sp_My_Timestamp TEXT DEFAULT 0 );");

            if (!tableExist(database, "tblJob"))
                database.execSQL("CREATE TABLE tblJob(Id INTEGER PRIMARY KEY AUTOINCREMENT, USERNAME_4SURE_ID INTEGER,UserName TEXT NULL,DateString INTEGER NULL,TimeString INTEGER NULL,AtBeforeAfterString TEXT NULL,Filename TEXT NULL,Thumbnail INTEGER NULL,Image TEXT NULL,Message FLOAT NULL,UpdateFlag INTEGER NULL,TypeFlag TEXT NULL,Notes TEXT NULL,CustomerName TEXT NULL,Instruction TEXT NULL,Phone TEXT NULL,ExcessRecover TEXT NULL,ExcessInstructions TEXT NULL,Longitude TEXT NULL,latitude TEXT NULL,JobInformation TEXT NULL,job_info_history TEXT NULL,ExcessAmount INTEGER NULL,JobId TEXT NULL,ClaimId TEXT NULL,FirstName TEXT NULL,Surname TEXT NULL,CreatorId INTEGER,DateCreated TEXT NULL,State INTEGER NULL,stateAtPause TEXT DEFAULT 404,StateChange TEXT NULL,LoanType TEXT NULL,SkillId INTEGER,Skill TEXT NULL,Area TEXT NULL,Suburb TEXT NULL,Address TEXT NULL,Appointment TEXT NULL,AppointmentType TEXT NULL,TeamLeader TEXT NULL,ClaimMid TEXT NULL,location TEXT NULL,ModifiedDate TEXT NULL,LocalFile TEXT NULL,Purpose TEXT NULL,UpdateCache BIT NULL,ColumnNotificationNewSend BOOLEAN DEFAULT 0 ,ColumnNotificationNewSendCount TEXT DEFAULT 0 ,ColumnNotificationNotifySend TEXT DEFAULT 0 ,task_ids TEXT NULL,task TEXT NULL,claimPack TEXT NULL,tempState TEXT NULL,NotesRead TEXT DEFAULT 0,Creator TEXT NULL,claim_type_id TEXT NULL,excess TEXT NULL,showConsignment TEXT DEFAULT 0,other_jobs TEXT NULL,on_site TEXT NULL,total_notes TEXT DEFAULT 0,OnSiteNotified TEXT DEFAULT 0,assessment_notes TEXT NULL,token TEXT NULL,consignment_token TEXT NULL,delivery_notification INTEGER DEFAULT 0,applicant_id TEXT NULL,job_sp_id INTEGER DEFAULT 0);");

            if (!tableExist(database, "tblNotes"))
                database.execSQL("CREATE TABLE tblNotes(id TEXT PRIMARY KEY, author_id TEXT NULL, author_username TEXT NULL, author_full_name TEXT NULL, author_contact_number TEXT NULL, author_email_address TEXT NULL, author_works_for TEXT NULL, timestamp TEXT NULL, state TEXT NULL, message TEXT NULL, application TEXT NULL, application_id TEXT NULL, mavenclaimnumber TEXT NULL, source_note TEXT NULL, priority TEXT NULL, job TEXT NULL, job_id TEXT NULL, job_skill TEXT NULL, sp_name TEXT NULL, reply_id TEXT NULL, NoteType TEXT NULL, IsLocalNote TEXT DEFAULT 0, canSend TEXT DEFAULT 0, isSent TEXT DEFAULT 0, isRead TEXT DEFAULT 0 );");

            if (!tableExist(database, "tblImage"))
                database.execSQL("CREATE TABLE tblImage(ID INTEGER PRIMARY KEY AUTOINCREMENT, JobID TEXT NULL, JobState TEXT NULL, FileName TEXT NULL, FilePath TEXT NULL, Purpose TEXT NULL, Description TEXT NULL, ReadyToUpload BOOLEAN DEFAULT 0, Synced BOOLEAN DEFAULT 0, isQueued BOOLEAN DEFAULT 0, UserName TEXT NULL );");

            if (!tableExist(database, "tblError"))
                database.execSQL("CREATE TABLE tblError(Id INTEGER PRIMARY KEY AUTOINCREMENT, Count INTEGER DEFAULT 0, UserName TEXT NULL, DeviceInfo TEXT NULL, JobId LONG NULL, Message TEXT NULL, Emailed BOOLEAN DEFAULT 0, DateTime TEXT NULL);");
        } catch (Exception ex)
        {
            App.Log.e(LOG, "onCreate", ex);
        }
    }

    /**
     * Delete all tables in local database
     *
     * @param database :database object
     */
    void DropAllTables(SQLiteDatabase database)
    {
        // One try block covers all six drops, so an error stops the remaining drops and is logged
        // only at debug level; onCreate then still attempts to create each table it finds missing.
        try
        {

            if (tableExist(database, "tblXml"))
                database.execSQL("DROP TABLE tblXml");

            if (tableExist(database, "tblUser"))
                database.execSQL("DROP TABLE tblUser");

            if (tableExist(database, "tblJob"))
                database.execSQL("DROP TABLE tblJob");

            if (tableExist(database, "tblImage"))
                database.execSQL("DROP TABLE tblImage");

            if (tableExist(database, "tblError"))
                database.execSQL("DROP TABLE tblError");

            if (tableExist(database, "tblNotes"))
                database.execSQL("DROP TABLE tblNotes");
        } catch (Exception ex)
        {
            App.Log.d(LOG, "DropAllTables", ex);
        }
    }

    /**
     * To check the existence of table
     *
     * @param database :database object
     * @param table    :table name to check
     * @return Table existence status
     */
    boolean tableExist(SQLiteDatabase database, String table)
    {
        Boolean isTableExist = false;

        // The name is bound as an argument, and any sqlite_master row carrying that name counts,
        // whatever its type.
        String queryMasterTable = "SELECT * FROM SQLITE_MASTER WHERE NAME = ? ";
        Cursor cursor = database.rawQuery(queryMasterTable, new String[]{table});
        if (cursor != null)
        {
            // moveToFirst returns true only when at least one row came back.
            if (cursor.moveToFirst())
                isTableExist = true;
            cursor.close();
        }
        return isTableExist;
    }

    /**
     * Every upgrade, whatever the old and new version numbers, drops all tables and recreates them
     * empty, as the log message says. A downgrade does not reach this method; SQLiteOpenHelper
     * sends it to onDowngrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        App.Log.d(SureSQLiteUtil.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");

        DropAllTables(db);

        onCreate(db);
    }

    /**
     * To check the existence of column in specified table
     *
     * @param database :database object
     * @param table    :table name to check
     * @param column   :Column name to check
     * @return status :Column existence status
     */
    boolean columnExist(SQLiteDatabase database, String table, String column)
    {
        Boolean isColumnExist = false;

        String queryMasterTable = "PRAGMA table_info(" + table + ")";
        Cursor cursor = database.rawQuery(queryMasterTable, null);
        if (cursor != null)
        {
            int nameIndex = cursor.getColumnIndex("name");
            // The loop stops at the first row whose name equals the column ignoring case, so
            // "jobid" matches JobId.
            while (!isColumnExist && cursor.moveToNext())
            {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex)))
                    isColumnExist = true;
            }
            cursor.close();
        }
        return isColumnExist;
    }

}
