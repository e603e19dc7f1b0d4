/*
 * Stores per-key data blobs in the tblXml SQLite table for the current User, encoding the data and
 * most text columns with the user's key through CoderUtil. save asks getByKey whether a row with
 * the same key, user and job exists, then doSave runs an INSERT or UPDATE. Rows with a nonzero
 * JobId carry the extra job columns (allColumns); rows with JobId 0 use only the minimum set. Each
 * query and write method calls open() for a writable database and closes it in finally, so no
 * handle stays open between calls. Encoding and decoding run while holding User's keySyncOb lock.
 */
package net.symetra.mobile.droid.datacontracts.datasource;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.datacontracts.structure.tblXml;
import net.symetra.mobile.droid.lib.sqlite.ITableCreators;
import net.symetra.mobile.droid.lib.sqlite.SureSQLiteUtil;
import net.symetra.mobile.droid.lib.util.CoderUtil;

public class XmlSource implements ITableCreators
{
	/**
	 * Opened lazily by open() and closed after every operation, so between calls it may hold a
	 * closed instance.
	 */
	private SQLiteDatabase mDatabase;
	private SureSQLiteUtil mSureSQLiteUtil;
	private static final String LOG = "XmlSource";
	/**
	 * Read once when the object is built; doSave takes the username and id from here but reads the
	 * key from User.getInstance() each time.
	 */
	private User user = User.getInstance();
	
	// Columns read by cursorTo (job specific rows)
	private String[] allColumns = { "Id", "USERNAME_4SURE_ID", "UserName", "Key",
									"Data", "JobId", "ClaimId", "Message",
									"Purpose", "StatusID", "RespondNotes", 
									"DateTime" };
	
	// Columns read by cursorToAllInfo (rows without a job)
	private String[] minimumColumns = { "Id", "UserName",
			"Key", "Data",
			"DateTime" };
	
	
	/**
	 * Only builds the helper; no database is opened until the first operation.
	 */
	public XmlSource(Context context) {
		mSureSQLiteUtil = new SureSQLiteUtil(context);
	}

	public tblXml save(tblXml nXml) {
		// Starts as nXml so the caller gets its own object back even if the save step throws.
		tblXml iXml = nXml;
		boolean isUpdate = false;
		try {
			// With JobId 0 the lookup matches key and user only; if the user key is null getByKey
			// returns null, so an insert is attempted.
			if (getByKey(nXml.Key, nXml.JobId) != null) {
				isUpdate = true;				
			}
			iXml = doSave(nXml, isUpdate);
		} catch (Exception ex) {
		    if(isUpdate){
				App.Log.d(LOG, "Update Xml Exception: ", ex);
		    }else{
		    	App.Log.d(LOG, "Insert Xml Exception: ", ex);
		    }
		}
		
		return iXml;
	}

	/**
	 * Select Xml from Table tblXml
	 * @param key
	 * @param jobId
	 * @return
	 */
	
	public tblXml getByKey(String key, long jobId) {

		tblXml rObj = null;
		
		User instance = User.getInstance();
		
		// Without a user key nothing can be decoded, so null is returned before the database is
		// touched.
		if (instance.isKeyNull())
			return rObj;

		Cursor c = null;

		try {
			open();
			String filter;
			// A nonzero jobId narrows the match to that job and reads every column; jobId 0
			// matches any job and reads only the minimum columns.
			if (jobId != 0)
			{
				// Choose all colums to select
				filter = "Key = ? AND UserName = ? AND JobId = ?";
				
				c = mDatabase.query("tblXml", allColumns, filter,
						new String[] { String.valueOf(key), String.valueOf(instance.getUsername()), String.valueOf(jobId) },
						null, null, null, null);
			} else
			{ // assuming we selecting all data and so choose minimum columns to select from the database
				filter = "Key = ? AND UserName = ?";
				
				c = mDatabase.query("tblXml", minimumColumns, filter,
						new String[] { String.valueOf(key), String.valueOf(instance.getUsername()) },
						null, null, null, null);
			}
			
			if (c.getCount() > 0) {
				c.moveToFirst();
				// Each pass overwrites rObj, so when several rows match, the last one is returned:
				// two matches give the second row.
				while (!c.isAfterLast()) {
					if (jobId != 0)
					{
						rObj = cursorTo(c);
						c.moveToNext();
					} else
					{
						rObj = cursorToAllInfo(c);
						c.moveToNext();
					}
				}
			}
		} catch (Exception ex) {
			App.Log.d(LOG, "getByKey", ex);
		}
		finally
		{
			if (c != null)
				c.close();
			// Runs even when the query throws, so the database is never left open.
			this.close();
		}
		return rObj;
	}
	
	
	public void open() throws SQLException {
		// close() leaves the closed object in mDatabase, so a handle is fetched again both when
		// none exists and when the stored one is closed.
		if (mDatabase == null)
			mDatabase = mSureSQLiteUtil.getWritableDatabase();

		if (null != mDatabase && !mDatabase.isOpen()) {
			mDatabase = mSureSQLiteUtil.getWritableDatabase();
		}

	}

	/**
	 * Do the insert and update for Xml to tblXml
	 */
	tblXml doSave(tblXml nXml, boolean isUpdate) {
		SQLiteStatement stm = null;
		try {
			String query = "";
			open();
			// Picks one of four statements. An insert with JobId 0 has 5 placeholders, a job
			// insert 11, and the updates add their WHERE values after those.
			if (!isUpdate) {
				if (nXml.JobId != 0)
					query = "INSERT INTO tblXml ( UserName , Key , Data , DateTime , USERNAME_4SURE_ID , JobId , ClaimId , Message , Purpose , StatusID , RespondNotes ) VALUES (?,?,?,?,?,?,?,?,?,?,?) ";
				else
					query = "INSERT INTO tblXml ( UserName , Key , Data , DateTime , USERNAME_4SURE_ID ) VALUES (?,?,?,?,?) ";
			} else {
				if (nXml.JobId != 0)
					query = "UPDATE tblXml SET UserName = ? , Key = ? , Data = ? , DateTime = ? , USERNAME_4SURE_ID = ? , JobId = ? , ClaimId = ? , Message = ? , Purpose = ? , StatusID = ? , RespondNotes = ?   WHERE Key = ? AND JobId = ? AND UserName = ?";
				else
					query = "UPDATE tblXml SET UserName = ? ,Key = ? ,Data = ? ,DateTime = ? ,USERNAME_4SURE_ID = ?  WHERE Key = ? AND UserName = ?";
			}

			stm = mDatabase.compileStatement(query);
			// clear compiled statement as it might contain old values
			stm.clearBindings();
			stm.bindString(1, user.getUsername());
			stm.bindString(2, nXml.Key);
			// The user's key is read and used under User's keySyncOb lock for every encoded value
			// in this row.
			synchronized (User.getInstance().keySyncOb) {
				stm.bindBlob(3, CoderUtil.EncodeBlob(nXml.Xml,User.getInstance().getKey()));
				// Saves the current time in milliseconds as a decimal string, encoded;
				// cursorToAllInfo parses it back with Long.parseLong.
				stm.bindString(4, CoderUtil.Encode(String.valueOf(new Date().getTime()) ,User.getInstance().getKey()));
				stm.bindString(5, CoderUtil.Encode(String.valueOf(user.getId()),User.getInstance().getKey()));
			
				if (nXml.JobId != 0)
				{
					stm.bindLong(6, nXml.JobId);
					// A null optional field leaves its placeholder unbound, which SQLite stores as
					// NULL after clearBindings.
					if (nXml.ClaimId != null)
						stm.bindString(7, CoderUtil.Encode(nXml.ClaimId,User.getInstance().getKey()));
					if (nXml.Mesaage != null)
						stm.bindString(8, CoderUtil.Encode(nXml.Mesaage,User.getInstance().getKey()));
					if (nXml.Purpose != null)
						stm.bindString(9, CoderUtil.Encode(nXml.Purpose,User.getInstance().getKey()));
					if (nXml.StatusID != null)
						stm.bindString(10, CoderUtil.Encode(nXml.StatusID,User.getInstance().getKey()));
					if (nXml.RespondNote != null)
						stm.bindString(11, CoderUtil.Encode(nXml.RespondNote,User.getInstance().getKey()));
				}
			}
			if (isUpdate) {
				// values for the WHERE clause follow the SET values
				int whereIndex = nXml.JobId != 0 ? 12 : 6;
				stm.bindString(whereIndex++, String.valueOf(nXml.Key));
				if (nXml.JobId != 0)
					stm.bindString(whereIndex++, String.valueOf(nXml.JobId));
				stm.bindString(whereIndex, user.getUsername());
			}
			if (!isUpdate) {
				// executeInsert yields the new row id, while executeUpdateDelete yields the count
				// of rows changed, so after an update Id holds that count.
				nXml.Id = stm.executeInsert();
			} else {
				nXml.Id = stm.executeUpdateDelete();
			}
		} catch (Exception ex) {
			// close() checks isOpen, so the second call in finally does nothing.
			this.close();
			if(isUpdate){
				App.Log.d(LOG, "Update Xml Exception: ", ex);
		    }else{
		    	App.Log.d(LOG, "Insert Xml Exception: ", ex);
		    }
		}
		finally
		{
			if (stm != null)
				stm.close();
			this.close();
		}
		return nXml;
	}

	/**
	 * Reads by position and relies on the allColumns order; Id, USERNAME_4SURE_ID and DateTime are
	 * not copied into the result.
	 */
	tblXml cursorTo(Cursor cursor) {
		tblXml nXml = new tblXml();

		synchronized (User.getInstance().keySyncOb) {
			nXml.Username = cursor.getString(2);
			nXml.Key = cursor.getString(3).trim();
			nXml.Xml = CoderUtil.DecodeBlob(cursor.getBlob(4),User.getInstance().getKey());
			
			nXml.JobId = cursor.getLong(5);
			nXml.ClaimId = CoderUtil.Decode(cursor.getString(6),User.getInstance().getKey());
			nXml.Mesaage = CoderUtil.Decode(cursor.getString(7),User.getInstance().getKey());
			nXml.Purpose = CoderUtil.Decode(cursor.getString(8),User.getInstance().getKey());
			nXml.StatusID = CoderUtil.Decode(cursor.getString(9),User.getInstance().getKey());
			nXml.RespondNote = CoderUtil.Decode(cursor.getString(10),User.getInstance().getKey());
		}

		return nXml;
	}
	
	/**
	 * Reads by column name, so it works with the shorter minimumColumns query, where the positions
	 * differ from allColumns.
	 */
	tblXml cursorToAllInfo(Cursor cursor) {
		tblXml nXml = new tblXml();
		
		nXml.Username = cursor.getString(cursor.getColumnIndex("UserName"));
		nXml.Key = cursor.getString(cursor.getColumnIndex("Key")).trim();
		
		synchronized (User.getInstance().keySyncOb) {
			nXml.Xml = CoderUtil.DecodeBlob(cursor.getBlob(cursor.getColumnIndex("Data")),User.getInstance().getKey());
			// A decoded value that is not numeric throws NumberFormatException; getByKey catches
			// it, so the row is not assigned to rObj.
			nXml.DateTime	= Long.parseLong(CoderUtil.Decode(cursor.getString(cursor.getColumnIndex("DateTime")),User.getInstance().getKey()));
		}
		
		return nXml;
	}

	public void close() throws SQLException {
		if (null != mDatabase && mDatabase.isOpen())
			mDatabase.close();
	}
	

	/**
	 * Delete xml from tblXml where xml is not required anymore 
	 * @param key
	 * @param jobId
	 */
	public void deleteByKey(String key, long jobId) {

		try {
			open();
			mDatabase.delete("tblXml", "Key = ? AND JobId = ?",
					new String[] { String.valueOf(key), String.valueOf(jobId) });

			
		} catch (Exception ex) {
			this.close();
			App.Log.d(LOG, "", ex);
		}finally{
			this.close();
		}

	}

	/**
	 * Delete all xml data from tblXml
	 */
	public void deleteAll() {

		try {
			open();
			mDatabase.delete("tblXml", null, null);
			
		} catch (Exception ex) {
			this.close();
			App.Log.d(LOG, "", ex);
		}finally{
			this.close();
		}
	}

	/**
	 * Retrieves all information of keys
	 * @return - List<tblXml> containing all information of keys
	 */
	public List<tblXml> getAllKeys() {
		Cursor c = null;
		List<tblXml> xmlList = null;
		try {
			
			if(User.getInstance().isKeyNull())
				return xmlList;
			
			xmlList = new ArrayList<tblXml>();
			open();

			// No selection, so rows of every user are read and decoded with the current user's
			// key.
			c = mDatabase.query("tblXml", allColumns, null, null, null, null, null, null);
			
			if (c.getCount() > 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					tblXml rObj = cursorTo(c);
					xmlList.add(rObj);
					c.moveToNext();
				}
				
			}
		} catch (Exception ex) {
			App.Log.d(LOG, "getAllKeys", ex);
		}finally{
			if(c != null)
				c.close();
			this.close();
		}
		return xmlList;
	}
}
