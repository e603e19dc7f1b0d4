/*
 * Declares the names used by the SQLite schema: the seven table names, then the column names
 * grouped by table, with a few common columns reused across tables. ITableCreators extends this
 * interface and concatenates these constants into its CREATE and DROP statements, so each value
 * here is the exact name stored in the database file. Some constants share one value, or differ
 * only in letter case, which SQLite treats as the same column name.
 */
package net.symetra.mobile.droid.lib.sqlite;

/**
 * This interface includes the table names, column names and data values for each table. Please DO NOT change names of
 * any of the field. If you changed the value of any of the above mentioned interface has to be updated the existing
 * database versions.
 * 
 */
public interface ITableStructures {
	/* Table names */
	String TABLE_JOB = "tblJob";
	/**
	 * Every table name carries the tbl prefix, and each appears in both its CREATE and its DROP
	 * statement in ITableCreators.
	 */
	String TABLE_USER = "tblUser";
	String TABLE_SETTINGS = "tblSettings";
	String TABLE_NOTES = "tblNotes";
	String TABLE_ERROR = "tblError";
	String TABLE_IMAGE = "tblImage";
	String TABLE_XML = "tblXml";
	/* common columns */
	String COLUMN_ID = "Id";                        // Index: 0
	/**
	 * These common columns recur across tables. USERNAME_4SURE_ID is in the job, user and xml
	 * tables, and UserName is in the job, user, error, xml and image tables. Message is in the
	 * job, error and xml tables, and DateTime is in the user, settings, error and xml tables.
	 */
	String COLUMN_USERNAME_4SURE_ID = "USERNAME_4SURE_ID";
	String COLUMN_USERNAME = "UserName";
	String COLUMN_MESSAGE = "Message";
	String COLUMN_DATETIME = "DateTime";
	/* -------------------Columns of Table - Job------------------- */
	String COLUMN_DATESTRING = "DateString";
	String COLUMN_TIMESTRING = "TimeString";
	String COLUMN_ATBEFOREAFTERSTRING = "AtBeforeAfterString";
	String COLUMN_FILENAME = "Filename";
	String COLUMN_THUMBNAIL = "Thumbnail";
	String COLUMN_IMAGE = "Image";
	String COLUMN_UPDATE_FLAG = "UpdateFlag";
	String COLUMN_CLAIM_TYPE_FLAG = "TypeFlag";
	String COLUMN_NOTES = "Notes";
	String COLUMN_CUSTOMER_NAME = "CustomerName";
	String COLUMN_INSTRUCTION = "Instruction";
	String COLUMN_PHONE = "Phone";
	String COLUMN_EXCESS_RECOVER = "ExcessRecover";
	String COLUMN_EXCESS_INSTRUCTIONS = "ExcessInstructions";
	String COLUMN_LONGITUDE = "Longitude";
	/**
	 * SQLite matches column names regardless of ASCII case, so the lowercase latitude beside
	 * Longitude makes no difference in SQL, though Java String.equals tells them apart.
	 */
	String COLUMN_LATITUDE = "latitude";
	String COLUMN_JOB_INFORMATION = "JobInformation";
	String COLUMN_JOB_INFO_HISTORY = "job_info_history";
	String COLUMN_EXCESS_AMOUNT = "ExcessAmount";
	String COLUMN_JOB_ID = "JobId";
	String COLUMN_CLAIM_ID = "ClaimId";
	String COLUMN_FIRST_NAME = "FirstName";
	String COLUMN_SURNAME = "Surname";
	String COLUMN_CREATOR_ID = "CreatorId";
	String COLUMN_DATE_CREATED = "DateCreated";
	String COLUMN_STATE = "State";
	String COLUMN_STATE_DESCRIPTION = "StateDescription";
	String COLUMN_STATE_AT_PAUSE = "stateAtPause";
	String COLUMN_STATE_CHANGE = "StateChange";
	String COLUMN_LOAN_TYPE = "LoanType";
	String COLUMN_SKILL_ID = "SkillId";
	String COLUMN_SKILL = "Skill";
	String COLUMN_AREA = "Area";
	String COLUMN_SUBURB = "Suburb";
	String COLUMN_ADDRESS = "Address";
	String COLUMN_APPOINTMENT = "Appointment";
	String COLUMN_APPOINTMENT_TYPE = "AppointmentType";
	String COLUMN_TEAM_LEADER = "TeamLeader";
	String COLUMN_CLAIM_MID = "ClaimMid";
	String COLUMN_LOCATION = "location";
	String COLUMN_MODIFIED_DATE = "ModifiedDate";
	String COLUMN_LOCAL_FILE = "LocalFile";
	String COLUMN_PURPOSE = "Purpose";
	/**
	 * This constant and COLUMN_PURPOSE both hold Purpose. The job table uses this one at index 45,
	 * the xml table uses COLUMN_PURPOSE, and COLUMN_IMAGE_PURPOSE repeats the value for the image
	 * table.
	 */
	String COLUMN_PURSOSE = "Purpose";

	String COLUMN_UPDATE = "UpdateCache";
	String COLUMN_NOTIFICATION_NEW_SEND = "ColumnNotificationNewSend";
	String COLUMN_NOTIFICATION_NEW_NOTE_SEND = "ColumnNotificationNotifySend";
	String COLUMN_TASKIDS = "task_ids";
	String COLUMN_TASK = "task";
	String COLUMN_CLAIM = "claimPack";
	String COLUMN_TEMPSTATE = "tempState";
	String COLUMN_NOTES_READ = "NotesRead";

	String COLUMN_CREATOR = "Creator";
	String COLUMN_CLAIM_TYPE_ID = "claim_type_id";
	String COLUMN_EXCESS = "excess";
	String COLUMN_SHOWCONSIGN = "showConsignment";
	String COLUMN_OTHER_JOBS = "other_jobs";
	String COLUMN_ON_SITE = "on_site";
	String COLUMN_TOTAL_NOTES = "total_notes";
	String COLUMN_ON_SITE_NOTIFIED = "OnSiteNotified";
	String COLUMN_ASSESSMENT_NOTES = "assessment_notes";

	/**
	 * The token associated with a job
	 */
	String COLUMN_JOB_TOKEN = "token";
	/**
	 * The consignment token associated with a job.
	 */
	String COLUMN_JOB_CONSIGNMENT_TOKEN = "consignment_token";
	/**
	 * Column for the delivery notification of a job
	 */
	String COLUMN_JOB_DELIVERY_NOTIFICATION_TIME = "delivery_notification";
	/**
	 * Column to accomodate the applicant id associated with the job
	 */
	String COLUMN_JOB_APPLICANT_ID = "applicant_id";
	/**
	 * Column to accomodate the sp id associated with the job
	 */
	String COLUMN_JOB_SP_ID = "job_sp_id";
	/**
	 * Declared apart from the other notification columns, but used in the job table at index 48 as
	 * a TEXT column that defaults to 0.
	 */
	String COLUMN_NOTIFICATION_NEW_SEND_COUNT = "ColumnNotificationNewSendCount";
	/* -------------------Columns of Table - Notes------------------- */
	String COLUMN_NOTE_ID = "id";       // Index: 0
	/**
	 * The note columns use lowercase snake case, except NoteType and the four flags after it. The
	 * trailing index comments follow the order of CREATE_TABLE_NOTES, from id at 0 to isRead at
	 * 24.
	 */
	String COLUMN_NOTE_AUTHOR_ID = "author_id";
	String COLUMN_NOTE_AUTHOR_USERNAME = "author_username";
	String COLUMN_NOTE_AUTHOR_FULL_NAME = "author_full_name";
	String COLUMN_NOTE_AUTHOR_CONTACT_NUMBER = "author_contact_number";
	String COLUMN_NOTE_AUTHOR_EMAIL = "author_email_address";
	String COLUMN_NOTE_AUTHOR_WORKS_FOR = "author_works_for";
	String COLUMN_NOTE_TIMESTAMP = "timestamp"; // Index: 7
	String COLUMN_NOTE_STATE = "state";
	String COLUMN_NOTE_MESSAGE = "message";
	String COLUMN_NOTE_APPLICATION = "application";
	String COLUMN_NOTE_APPLICATION_ID = "application_id";
	String COLUMN_NOTE_MAVEN_CLAIM_NO = "mavenclaimnumber";
	String COLUMN_NOTE_SOURCE_NOTE = "source_note";
	String COLUMN_NOTE_PRIORITY = "priority";
	String COLUMN_NOTE_JOB = "job";
	String COLUMN_NOTE_JOB_ID = "job_id";
	String COLUMN_NOTE_JOB_SKILL = "job_skill";
	String COLUMN_NOTE_SP_NAME = "sp_name"; // Index: 18
	String COLUMN_NOTE_REPLY_ID = "reply_id"; // Index: 19
	String COLUMN_NOTE_NOTE_TYPE = "NoteType"; // Index: 20
	String COLUMN_NOTE_IS_LOCAL = "IsLocalNote"; // Index: 21
	String COLUMN_NOTE_CAN_SEND = "canSend"; // Index: 22
	String COLUMN_NOTE_IS_SENT = "isSent"; // Index: 23
	String COLUMN_NOTE_IS_READ = "isRead"; // Index: 24
	/* -------------------Columns of Table - User------------------- */
	String COLUMN_MID = "mid";                        // Index: 2
	String COLUMN_STAFF_TYPE_ID = "StaffTypeId";
	String COLUMN_STAFF_TYPE = "StaffType";
	String COLUMN_FULLNAME = "FullName";
	String COLUMN_CONTACT_NUMBER = "ContactNumber";
	String COLUMN_EMAIL_ADDRESS = "EmailAddress";
	String COLUMN_BRANCHES = "Branches";
	String COLUMN_ROLES = "Roles";
	String COLUMN_AUTHORISED = "Authorised";
	String COLUMN_PASSWORD = "UserPassword";
	/**
	 * SpId is the single NOT NULL column of the user table. The job table stores its own value
	 * under job_sp_id instead.
	 */
	String COLUMN_SP_ID = "SpId";
	String COLUMN_STAFF_NUMBER = "StaffNumber";
	String COLUMN_USER_TOKEN = "UserToken";
	String COLUMN_USER_STATE = "User_State";
	String COLUMN_LOGGED_IN = "LoggedIn";
	String COLUMN_DATA = "Data";
	/**
	 * Key and Data are shared by the user and xml tables. Data is TEXT in the user table and BLOB
	 * in the xml table.
	 */
	String COLUMN_KEY = "Key";
	String COLUMN_AUTO_LOGIN = "AutoLogin";
	String COLUMN_SP_MY_NEW = "Sp_My_New_Count";
	String COLUMN_SP_MY_TOTAL = "Sp_My_Total_Count";
	String COLUMN_SP_MY_TIMESTAMP = "Sp_My_Timestamp";
	/* -------------------Columns of Table - Settings------------------- */
	String COLUMN_ENVIRONMENT = "Environment";        // Index: 1
	String COLUMN_DESCRIPTION = "description";        // Index: 2
	/* -------------------Columns of Table - Error------------------- */
	String COLUMN_COUNT = "Count";
	String COLUMN_DEVICE_INFO = "DeviceInfo";
	String COLUMN_EMAILED = "Emailed";
	/* -------------------Columns of Table - Xml------------------- */
	String COLUMN_STATUS_ID = "StatusID";
	String COLUMN_RESPOND_NOTES = "RespondNotes";
	/* -------------------Columns of Table - Image------------------ */
	String COLUMN_IMAGE_ID = "ID";
	/**
	 * JobID and FileName match COLUMN_JOB_ID and COLUMN_FILENAME apart from case. The image table
	 * uses these variants at indexes 1 and 3.
	 */
	String COLUMN_IMAGE_JOB_ID = "JobID";
	String COLUMN_IMAGE_JOB_STATE = "JobState";
	String COLUMN_IMAGE_FILENAME = "FileName";
	String COLUMN_IMAGE_FILEPATH = "FilePath";
	String COLUMN_IMAGE_PURPOSE = "Purpose";
	String COLUMN_IMAGE_DESCRIPTION = "Description";
	String COLUMN_IMAGE_READY_TO_UPLOAD = "ReadyToUpload";
	String COLUMN_IMAGE_SYNCED = "Synced";
	/**
	 * isQueued is the tenth image column, at index 9, and is a BOOLEAN that defaults to 0.
	 */
	String COLUMN_IMAGE_QUEUED = "isQueued";
}
