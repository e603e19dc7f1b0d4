/*
 * Holds the SQLite schema as string constants: the database file name, the schema version, one
 * CREATE TABLE statement for each of the seven tables named in ITableStructures, and a matching
 * DROP TABLE statement for each. Each statement is built by concatenating table and column name
 * constants inherited from ITableStructures, so each is a compile-time constant, and a renamed
 * column there flows straight into the DDL here. The job table is the widest, with 69 columns
 * whose trailing index comments record their order from 0 to 68. Inserting or removing a column in
 * the middle of it shifts every later index.
 */
package net.symetra.mobile.droid.lib.sqlite;

/**
 * This interface implements the queries to create the database tables. if you need to make changes related to database
 * tables please refer this interface.
 * 
 */
public interface ITableCreators extends ITableStructures {
	/**
	 * A leading dot marks a hidden file on Unix-like file systems such as Android's, so the file
	 * does not show in ordinary directory listings. This field, DATABASE_VERSION and every DDL
	 * string below are compile-time constants, which Java copies into each class that reads them;
	 * after one is edited, each class using it must be recompiled or it keeps the old value. The
	 * DDL also relies on SQLite type affinity: BIT, BOOLEAN and LONG columns get NUMERIC affinity,
	 * FLOAT gets REAL, and a TEXT column stores a numeric DEFAULT 0 as the text '0'.
	 */
	String DATABASE_NAME = ".SURE_DATA.DAT";
	/**
	 * Update this value for every time when database structure is affected.
	 */
	int DATABASE_VERSION = 53;
	/**
	 * This is the SQL to create the Job table
	 */
	String CREATE_TABLE_JOB = "CREATE TABLE " + TABLE_JOB + "("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "                        // Index: 0
			+ COLUMN_USERNAME_4SURE_ID + " INTEGER,"                                    // Index: 1
			+ COLUMN_USERNAME + " TEXT NULL,"                                           // Index: 2
			+ COLUMN_DATESTRING + " INTEGER NULL,"                                      // Index: 3
			+ COLUMN_TIMESTRING + " INTEGER NULL,"                                      // Index: 4
			+ COLUMN_ATBEFOREAFTERSTRING + " TEXT NULL,"                                // Index: 5
			+ COLUMN_FILENAME + " TEXT NULL,"                                           // Index: 6
			+ COLUMN_THUMBNAIL + " INTEGER NULL,"                                       // Index: 7
			+ COLUMN_IMAGE + " TEXT NULL,"                                              // Index: 8
			+ COLUMN_MESSAGE + " FLOAT NULL,"                                           // Index: 9
			+ COLUMN_UPDATE_FLAG + " INTEGER NULL,"                                     // Index: 10
			+ COLUMN_CLAIM_TYPE_FLAG + " TEXT NULL,"                                    // Index: 11
			+ COLUMN_NOTES + " TEXT NULL,"                                              // Index: 12
			+ COLUMN_CUSTOMER_NAME + " TEXT NULL,"                                      // Index: 13
			+ COLUMN_INSTRUCTION + " TEXT NULL,"                                        // Index: 14
			+ COLUMN_PHONE + " TEXT NULL,"                                              // Index: 15
			+ COLUMN_EXCESS_RECOVER + " TEXT NULL,"                                     // Index: 16
			+ COLUMN_EXCESS_INSTRUCTIONS + " TEXT NULL,"                                // Index: 17
			+ COLUMN_LONGITUDE + " TEXT NULL,"                                          // Index: 18
			+ COLUMN_LATITUDE + " TEXT NULL,"                                           // Index: 19
			+ COLUMN_JOB_INFORMATION + " TEXT NULL,"                                    // Index: 20
			+ COLUMN_JOB_INFO_HISTORY + " TEXT NULL,"                                   // Index: 21
			+ COLUMN_EXCESS_AMOUNT + " INTEGER NULL,"                                    // Index: 22
			+ COLUMN_JOB_ID + " TEXT NULL,"                                             // Index: 23
			+ COLUMN_CLAIM_ID + " TEXT NULL,"                                           // Index: 24
			+ COLUMN_FIRST_NAME + " TEXT NULL,"                                         // Index: 25
			+ COLUMN_SURNAME + " TEXT NULL,"                                            // Index: 26
			+ COLUMN_CREATOR_ID + " INTEGER,"                                          // Index: 27
			+ COLUMN_DATE_CREATED + " TEXT NULL,"                                       // Index: 28
			+ COLUMN_STATE + " INTEGER NULL,"                                           // Index: 29
			+ COLUMN_STATE_AT_PAUSE + " TEXT DEFAULT 404,"                              // Index: 30
			+ COLUMN_STATE_CHANGE + " TEXT NULL,"                                       // Index: 31
			+ COLUMN_LOAN_TYPE + " TEXT NULL,"                                          // Index: 32
			+ COLUMN_SKILL_ID + " INTEGER,"                                            // Index: 33
			+ COLUMN_SKILL + " TEXT NULL,"                                              // Index: 34
			+ COLUMN_AREA + " TEXT NULL,"                                               // Index: 35
			+ COLUMN_SUBURB + " TEXT NULL,"                                             // Index: 36
			+ COLUMN_ADDRESS + " TEXT NULL,"                                            // Index: 37
			+ COLUMN_APPOINTMENT + " TEXT NULL,"                                        // Index: 38
			+ COLUMN_APPOINTMENT_TYPE + " TEXT NULL,"                                   // Index: 39
			+ COLUMN_TEAM_LEADER + " TEXT NULL,"                                        // Index: 40
			+ COLUMN_CLAIM_MID + " TEXT NULL,"                                          // Index: 41
			+ COLUMN_LOCATION + " TEXT NULL,"                                           // Index: 42
			+ COLUMN_MODIFIED_DATE + " TEXT NULL,"                                      // Index: 43
			+ COLUMN_LOCAL_FILE + " TEXT NULL,"                                         // Index: 44
			+ COLUMN_PURSOSE + " TEXT NULL,"                                            // Index: 45
			+ COLUMN_UPDATE + " BIT NULL,"                                              // Index: 46
			+ COLUMN_NOTIFICATION_NEW_SEND + " BOOLEAN DEFAULT 0 ,"                     // Index: 47
			+ COLUMN_NOTIFICATION_NEW_SEND_COUNT + " TEXT DEFAULT 0 ,"                  // Index: 48
			+ COLUMN_NOTIFICATION_NEW_NOTE_SEND + " TEXT DEFAULT 0 ,"                   // Index: 49
			+ COLUMN_TASKIDS + " TEXT NULL,"                                            // Index: 50
			+ COLUMN_TASK + " TEXT NULL,"                                               // Index: 51
			+ COLUMN_CLAIM + " TEXT NULL,"                                              // Index: 52
			+ COLUMN_TEMPSTATE + " TEXT NULL,"                                          // Index: 53
			+ COLUMN_NOTES_READ + " TEXT DEFAULT 0,"                                    // Index: 54
			+ COLUMN_CREATOR + " TEXT NULL,"                                            // Index: 55
			+ COLUMN_CLAIM_TYPE_ID + " TEXT NULL,"                                      // Index: 56
			+ COLUMN_EXCESS + " TEXT NULL,"                                             // Index: 57
			+ COLUMN_SHOWCONSIGN + " TEXT DEFAULT 0,"                                   // Index: 58
			+ COLUMN_OTHER_JOBS + " TEXT NULL,"                                         // Index: 59
			+ COLUMN_ON_SITE + " TEXT NULL,"                                            // Index: 60
			+ COLUMN_TOTAL_NOTES + " TEXT DEFAULT 0,"                                   // Index: 61
			+ COLUMN_ON_SITE_NOTIFIED + " TEXT DEFAULT 0,"                              // Index: 62
			+ COLUMN_ASSESSMENT_NOTES + " TEXT NULL,"                                   // Index: 63
			+ COLUMN_JOB_TOKEN + " TEXT NULL,"                                          // Index: 64
			+ COLUMN_JOB_CONSIGNMENT_TOKEN + " TEXT NULL,"                              // Index: 65
			+ COLUMN_JOB_DELIVERY_NOTIFICATION_TIME + " INTEGER DEFAULT 0,"             // Index: 66
			+ COLUMN_JOB_APPLICANT_ID + " TEXT NULL,"                                   // Index: 67
			+ COLUMN_JOB_SP_ID + " INTEGER DEFAULT 0"                                   // Index: 68
			+ ");";
	/**
	 * This is the SQL to create the User table
	 */
	String CREATE_TABLE_USER = "CREATE TABLE " + TABLE_USER + "("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_USERNAME_4SURE_ID + " INTEGER, "
			+ COLUMN_MID + " INTEGER NULL, "
			+ COLUMN_STAFF_TYPE_ID + " TEXT NULL, "
			+ COLUMN_STAFF_TYPE + " TEXT NULL, "
			+ COLUMN_USERNAME + " TEXT NULL, "
			+ COLUMN_FULLNAME + " TEXT NULL, "
			+ COLUMN_CONTACT_NUMBER + " TEXT NULL, "
			+ COLUMN_EMAIL_ADDRESS + " TEXT NULL, "
			+ COLUMN_BRANCHES + " TEXT NULL, "
			+ COLUMN_ROLES + " TEXT NULL, "
			+ COLUMN_AUTHORISED + " BIT NULL, "
			+ COLUMN_PASSWORD + " TEXT NULL, "
			+ COLUMN_SP_ID + " INTEGER NOT NULL, "
			+ COLUMN_STAFF_NUMBER + " TEXT NULL, "
			+ COLUMN_USER_TOKEN + " TEXT NULL, "
			+ COLUMN_USER_STATE + " BIT NULL, "
			+ COLUMN_LOGGED_IN + " BIT NULL, "
			+ COLUMN_DATA + " TEXT NULL, "
			+ COLUMN_KEY + " TEXT NULL, "
			+ COLUMN_DATETIME + " FLOAT NULL, "
			+ COLUMN_AUTO_LOGIN + " BIT DEFAULT 0,"
			+ COLUMN_SP_MY_NEW + " TEXT DEFAULT 0, "
			+ COLUMN_SP_MY_TOTAL + " TEXT DEFAULT 0, "
			+ COLUMN_SP_MY_TIMESTAMP + " TEXT DEFAULT 0 "
			+ ");";
	/**
	 * This is the SQL to create the Settings table
	 */
	String CREATE_TABLE_SETTINGS = "CREATE TABLE " + TABLE_SETTINGS + "("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_ENVIRONMENT + " TEXT NULL, "
			+ COLUMN_DESCRIPTION + " TEXT NULL, "
			+ COLUMN_DATETIME + " FLOAT NULL "
			+ ");";
	/**
	 * This is the SQL to create the Notes table
	 */
	String CREATE_TABLE_NOTES =
				"CREATE TABLE " + TABLE_NOTES + "("
						+ COLUMN_NOTE_ID + " TEXT PRIMARY KEY, "
						+ COLUMN_NOTE_AUTHOR_ID + " TEXT NULL, "
						+ COLUMN_NOTE_AUTHOR_USERNAME + " TEXT NULL, "
						+ COLUMN_NOTE_AUTHOR_FULL_NAME + " TEXT NULL, "
						+ COLUMN_NOTE_AUTHOR_CONTACT_NUMBER + " TEXT NULL, "
						+ COLUMN_NOTE_AUTHOR_EMAIL + " TEXT NULL, "
						+ COLUMN_NOTE_AUTHOR_WORKS_FOR + " TEXT NULL, "
						+ COLUMN_NOTE_TIMESTAMP + " TEXT NULL, "
						+ COLUMN_NOTE_STATE + " TEXT NULL, "
						+ COLUMN_NOTE_MESSAGE + " TEXT NULL, "
						+ COLUMN_NOTE_APPLICATION + " TEXT NULL, "
						+ COLUMN_NOTE_APPLICATION_ID + " TEXT NULL, "
						+ COLUMN_NOTE_MAVEN_CLAIM_NO + " TEXT NULL, "
						+ COLUMN_NOTE_SOURCE_NOTE + " TEXT NULL, "
						+ COLUMN_NOTE_PRIORITY + " TEXT NULL, "
						+ COLUMN_NOTE_JOB + " TEXT NULL, "
						+ COLUMN_NOTE_JOB_ID + " TEXT NULL, "
						+ COLUMN_NOTE_JOB_SKILL + " TEXT NULL, "
						+ COLUMN_NOTE_SP_NAME + " TEXT NULL, "
						+ COLUMN_NOTE_REPLY_ID + " TEXT NULL, "         // Index: 19
						+ COLUMN_NOTE_NOTE_TYPE + " TEXT NULL, "        // Index: 20
						+ COLUMN_NOTE_IS_LOCAL + " TEXT DEFAULT 0, "    // Index: 21
						+ COLUMN_NOTE_CAN_SEND + " TEXT DEFAULT 0, "    // Index: 22
						+ COLUMN_NOTE_IS_SENT + " TEXT DEFAULT 0, "     // Index: 23
						+ COLUMN_NOTE_IS_READ + " TEXT DEFAULT 0 "      // Index: 24
						+ ");";
	/**
	 * This is the SQL to create the Error table
	 */
	String CREATE_TABLE_ERROR = "CREATE TABLE " + TABLE_ERROR + "("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_COUNT + " INTEGER DEFAULT 0, "
			+ COLUMN_USERNAME + " TEXT NULL, "
			+ COLUMN_DEVICE_INFO + " TEXT NULL, "
			+ COLUMN_JOB_ID + " LONG NULL, "
			+ COLUMN_MESSAGE + " TEXT NULL, "
			+ COLUMN_EMAILED + " BOOLEAN DEFAULT 0, "
			+ COLUMN_DATETIME + " TEXT NULL"
			+ ");";
	/**
	 * This is the SQL to create the Xml table
	 */
	String CREATE_TABLE_XML = "CREATE TABLE " + TABLE_XML + "("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_USERNAME_4SURE_ID + " INTEGER NULL, "
			+ COLUMN_USERNAME + " TEXT, "
			+ COLUMN_KEY + " TEXT, "
			+ COLUMN_DATA + " BLOB, "
			+ COLUMN_JOB_ID + " LONG NULL, "
			+ COLUMN_CLAIM_ID + " LONG NULL, "
			+ COLUMN_MESSAGE + " TEXT NULL, "
			+ COLUMN_PURPOSE + " TEXT NULL, "
			+ COLUMN_STATUS_ID + " INTEGER NULL, "
			+ COLUMN_RESPOND_NOTES + " TEXT NULL, "
			+ COLUMN_DATETIME + " FLOAT NULL"
			+ ");";
	/**
	 * This is the SQL to create the Image table
	 */
	String CREATE_TABLE_IMAGE = "CREATE TABLE " + TABLE_IMAGE + "("
			+ COLUMN_IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "             // Index: 0
			+ COLUMN_IMAGE_JOB_ID + " TEXT NULL, "                                 // Index: 1
			+ COLUMN_IMAGE_JOB_STATE + " TEXT NULL, "                              // Index: 2
			+ COLUMN_IMAGE_FILENAME + " TEXT NULL, "                               // Index: 3
			+ COLUMN_IMAGE_FILEPATH + " TEXT NULL, "                               // Index: 4
			+ COLUMN_IMAGE_PURPOSE + " TEXT NULL, "                                // Index: 5
			+ COLUMN_IMAGE_DESCRIPTION + " TEXT NULL, "                            // Index: 6
			+ COLUMN_IMAGE_READY_TO_UPLOAD + " BOOLEAN DEFAULT 0, "                // Index: 7
			+ COLUMN_IMAGE_SYNCED + " BOOLEAN DEFAULT 0, "                         // Index: 8
			+ COLUMN_IMAGE_QUEUED + " BOOLEAN DEFAULT 0, "                         // Index: 9
			+ COLUMN_USERNAME + " TEXT NULL "                                      // Index: 10
			+ ");";




	/* Drop queries for tables */
	String DROP_TABLE_JOB = "DROP TABLE " + TABLE_JOB;
	/**
	 * Notes are keyed by a TEXT primary key instead of an autoincrement integer, so ids come from
	 * the inserted row rather than being generated, and a second row with the same non-null id
	 * violates the key. The four flag columns IsLocalNote, canSend, isSent and isRead default to 0
	 * and sit at indexes 21 to 24 in table order. Like every drop here, this one has no IF EXISTS
	 * clause, so SQLite reports an error when the table is absent, and it discards every row in
	 * the table.
	 */
	String DROP_TABLE_NOTES = "DROP TABLE " + TABLE_NOTES;
	/**
	 * The user table holds the only NOT NULL column outside the primary keys, SpId, so an insert
	 * that leaves it out fails. AutoLogin and the three Sp_My_ columns default to 0; the last
	 * three are TEXT, so their default is stored as text. Dropping the table removes each user
	 * row, UserPassword and UserToken values included.
	 */
	String DROP_TABLE_USER = "DROP TABLE " + TABLE_USER;
	/**
	 * Settings has just four columns: an autoincrement Id, Environment, description and DateTime.
	 * DateTime is declared FLOAT, so it gets REAL affinity. Environment and description sit at
	 * indexes 1 and 2, matching the comments on their name constants.
	 */
	String DROP_TABLE_SETTINGS = "DROP TABLE " + TABLE_SETTINGS;
	/**
	 * In the error table, Count is an INTEGER that starts at 0 and Emailed is a BOOLEAN that
	 * defaults to 0. JobId here is declared LONG, which SQLite maps to NUMERIC affinity. The job
	 * table declares a column of the same name as TEXT, so the two tables can hold one id in
	 * different storage classes. DateTime is TEXT here, while the user, settings and xml tables
	 * declare it FLOAT.
	 */
	String DROP_TABLE_ERROR = "DROP TABLE " + TABLE_ERROR;
	/**
	 * Image rows use their own name constants. The ID column differs from the common Id only in
	 * case, which SQLite ignores for column names. ReadyToUpload, Synced and isQueued are BOOLEAN
	 * flags that default to 0, and UserName is the final column at index 10.
	 */
	String DROP_TABLE_IMAGE = "DROP TABLE " + TABLE_IMAGE;
	/**
	 * Xml rows keep their payload in Data, declared BLOB. JobId and ClaimId are declared LONG and
	 * so get NUMERIC affinity, while in the job table both names are TEXT columns. Apart from the
	 * primary key, StatusID and USERNAME_4SURE_ID are the only INTEGER columns.
	 */
	String DROP_TABLE_XML = "DROP TABLE " + TABLE_XML;
}
