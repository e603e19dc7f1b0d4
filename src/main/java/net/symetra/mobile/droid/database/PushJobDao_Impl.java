/*
 * Saves PushJob objects as rows of the SQLite table table_push_job through Room and reads them
 * back. Each job's optional Appointment is spread over eight appointment_ columns and its optional
 * SummaryJobClaim over two claim_ columns. When a row is read, an all-NULL group becomes a null
 * object. The constructor builds one insert adapter, one delete adapter, two update adapters and
 * one shared delete statement over the same RoomDatabase, and each DAO method runs its SQL through
 * one of these inside a transaction. Inserts and updates are suspending calls handed to
 * CoroutinesRoom, while the deletes and both queries block the calling thread.
 */
package net.symetra.mobile.droid.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import net.symetra.mobile.droid.model.Appointment;
import net.symetra.mobile.droid.model.PushJob;
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJobClaim;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushJobDao_Impl extends PushJobDao {
  // Every adapter and statement is bound to this database, and it also gives the beginTransaction,
  // setTransactionSuccessful and endTransaction calls that wrap each operation below.
  private final RoomDatabase db;

  // Writes whole rows with INSERT OR REPLACE, so inserting a job whose id already exists replaces
  // the stored row instead of failing. All three insert overloads use this one adapter.
  private final EntityInsertionAdapter<PushJob> __insertionAdapterOfPushJob;

  // Deletes by the id column alone, so every other field of the PushJob passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<PushJob> __deletionAdapterOfPushJob;

  // The UPDATE OR ABORT adapter, used by the list and array update overloads. A constraint
  // conflict aborts the statement with an exception, so setTransactionSuccessful is never reached
  // and the surrounding transaction rolls back.
  private final EntityDeletionOrUpdateAdapter<PushJob> __updateAdapterOfPushJob;

  // The UPDATE OR REPLACE adapter, used only by the single-item update. On a uniqueness conflict
  // SQLite deletes the conflicting rows and then applies the update, instead of failing.
  private final EntityDeletionOrUpdateAdapter<PushJob> __updateAdapterOfPushJob_1;

  // A single reusable DELETE-by-id statement. acquire hands it out and release must give it back,
  // which delete(long) does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only sets up query text and binding logic for the five SQL helpers, all tied to the given
  // database; no SQL is executed while the DAO is being constructed.
  public PushJobDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPushJob = new EntityInsertionAdapter<PushJob>(__db) {
      // The 29 placeholders follow the column list in order: 19 job columns, then 8 appointment_
      // columns, then 2 claim_ columns. bind must fill positions 1 to 29 in exactly this order, or
      // values land in the wrong columns.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_push_job` (`id`,`area`,`validJob`,`address`,`distance`,`assessor`,`supplierType`,`teamLeaderId`,`token`,`jobCreator`,`skillId`,`forcedLocation`,`suburb`,`pingCount`,`stateId`,`postalCode`,`spId`,`updated`,`onSite`,`appointment_reason`,`appointment_stateId`,`appointment_jobId`,`appointment_id`,`appointment_afterHours`,`appointment_rangeStart`,`appointment_rangeEnd`,`appointment_type`,`claim_claimId`,`claim_mid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one PushJob into the statement, one position at a time. Primitive fields go
      // straight to bindLong. Each String or boxed value is checked and bound as NULL when absent.
      // The booleans onSite and afterHours are stored as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushJob value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.area);
        // bindString does not accept null, so every nullable String is tested first and bound with
        // bindNull when it is null.
        if (value.validJob == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.validJob);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.distance == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.distance);
        }
        stmt.bindLong(6, value.assessor);
        stmt.bindLong(7, value.supplierType);
        stmt.bindLong(8, value.teamLeaderId);
        if (value.token == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.token);
        }
        stmt.bindLong(10, value.jobCreator);
        stmt.bindLong(11, value.skillId);
        if (value.forcedLocation == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.forcedLocation);
        }
        if (value.suburb == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.suburb);
        }
        stmt.bindLong(14, value.pingCount);
        stmt.bindLong(15, value.stateId);
        if (value.postalCode == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.postalCode);
        }
        stmt.bindLong(17, value.spId);
        if (value.updated == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.updated);
        }
        final int _tmp;
        // Example: onSite true binds 1 and false binds 0. getAll and getById read any non-zero
        // value back as true.
        _tmp = value.onSite ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // The appointment is read into a local once, so the null check and all the getter calls
        // below see the same object.
        final Appointment _tmpAppointment = value.appointment;
        // When an appointment is present, stateId, jobId, afterHours and type always get a number.
        // At least column 21 is therefore non-NULL, and both readers rebuild an Appointment
        // instead of returning null.
        if (_tmpAppointment != null) {
          if (_tmpAppointment.getReason() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAppointment.getReason());
          }
          stmt.bindLong(21, _tmpAppointment.getStateId());
          stmt.bindLong(22, _tmpAppointment.getJobId());
          // getId returns a boxed Long, so a missing appointment id is stored as NULL while the
          // job still keeps its appointment.
          if (_tmpAppointment.getId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpAppointment.getId());
          }
          final int _tmp_1;
          _tmp_1 = _tmpAppointment.isAfterHours() ? 1 : 0;
          stmt.bindLong(24, _tmp_1);
          if (_tmpAppointment.getRangeStart() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAppointment.getRangeStart());
          }
          if (_tmpAppointment.getRangeEnd() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAppointment.getRangeEnd());
          }
          stmt.bindLong(27, _tmpAppointment.getType());
        } else {
          // With no appointment, all eight appointment_ columns become NULL. That all-NULL state
          // is exactly what getAll and getById test to restore appointment as null.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final SummaryJobClaim _tmpClaim = value.claim;
        // When a claim is present, claimId is always bound as a number, so the claim survives a
        // write and read even when mid is null.
        if (_tmpClaim != null) {
          stmt.bindLong(28, _tmpClaim.getClaimId());
          if (_tmpClaim.getMid() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpClaim.getMid());
          }
        } else {
          // With no claim, both claim_ columns are NULL, and the readers map that back to a null
          // claim.
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
    // The entity delete adapter, used by the three delete overloads that take PushJob objects.
    this.__deletionAdapterOfPushJob = new EntityDeletionOrUpdateAdapter<PushJob>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_push_job` WHERE `id` = ?";
      }

      // Only value.id is bound, so any PushJob that carries the right id deletes the stored row,
      // whatever its other fields hold.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushJob value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The OR ABORT update adapter, shared by update(List) and update(PushJob[]).
    this.__updateAdapterOfPushJob = new EntityDeletionOrUpdateAdapter<PushJob>(__db) {
      @Override
      public String createQuery() {
        // Sets all 29 columns, id included, and finds the row by id through a 30th placeholder.
        // Both id positions get value.id, so the id is rewritten to itself, and a job whose id has
        // no stored row changes nothing.
        return "UPDATE OR ABORT `table_push_job` SET `id` = ?,`area` = ?,`validJob` = ?,`address` = ?,`distance` = ?,`assessor` = ?,`supplierType` = ?,`teamLeaderId` = ?,`token` = ?,`jobCreator` = ?,`skillId` = ?,`forcedLocation` = ?,`suburb` = ?,`pingCount` = ?,`stateId` = ?,`postalCode` = ?,`spId` = ?,`updated` = ?,`onSite` = ?,`appointment_reason` = ?,`appointment_stateId` = ?,`appointment_jobId` = ?,`appointment_id` = ?,`appointment_afterHours` = ?,`appointment_rangeStart` = ?,`appointment_rangeEnd` = ?,`appointment_type` = ?,`claim_claimId` = ?,`claim_mid` = ? WHERE `id` = ?";
      }

      // Fills positions 1 to 29 the same way the insert adapter does, then fills position 30 with
      // the id for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, PushJob value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.area);
        if (value.validJob == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.validJob);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.distance == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.distance);
        }
        stmt.bindLong(6, value.assessor);
        stmt.bindLong(7, value.supplierType);
        stmt.bindLong(8, value.teamLeaderId);
        if (value.token == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.token);
        }
        stmt.bindLong(10, value.jobCreator);
        stmt.bindLong(11, value.skillId);
        if (value.forcedLocation == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.forcedLocation);
        }
        if (value.suburb == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.suburb);
        }
        stmt.bindLong(14, value.pingCount);
        stmt.bindLong(15, value.stateId);
        if (value.postalCode == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.postalCode);
        }
        stmt.bindLong(17, value.spId);
        if (value.updated == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.updated);
        }
        final int _tmp;
        _tmp = value.onSite ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final Appointment _tmpAppointment = value.appointment;
        if (_tmpAppointment != null) {
          if (_tmpAppointment.getReason() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAppointment.getReason());
          }
          stmt.bindLong(21, _tmpAppointment.getStateId());
          stmt.bindLong(22, _tmpAppointment.getJobId());
          if (_tmpAppointment.getId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpAppointment.getId());
          }
          final int _tmp_1;
          _tmp_1 = _tmpAppointment.isAfterHours() ? 1 : 0;
          stmt.bindLong(24, _tmp_1);
          if (_tmpAppointment.getRangeStart() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAppointment.getRangeStart());
          }
          if (_tmpAppointment.getRangeEnd() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAppointment.getRangeEnd());
          }
          stmt.bindLong(27, _tmpAppointment.getType());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final SummaryJobClaim _tmpClaim = value.claim;
        if (_tmpClaim != null) {
          stmt.bindLong(28, _tmpClaim.getClaimId());
          if (_tmpClaim.getMid() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpClaim.getMid());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // Position 30 is the WHERE id. Example: a job with id 42 binds 42 at position 1 and at
        // position 30, so only row 42 is touched and it keeps id 42.
        stmt.bindLong(30, value.id);
      }
    };
    // Same column list and the same bindings as the previous adapter; only the conflict clause
    // differs. Used only by update(PushJob).
    this.__updateAdapterOfPushJob_1 = new EntityDeletionOrUpdateAdapter<PushJob>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a uniqueness conflict caused by the new values removes the clashing
        // rows instead of aborting the statement.
        return "UPDATE OR REPLACE `table_push_job` SET `id` = ?,`area` = ?,`validJob` = ?,`address` = ?,`distance` = ?,`assessor` = ?,`supplierType` = ?,`teamLeaderId` = ?,`token` = ?,`jobCreator` = ?,`skillId` = ?,`forcedLocation` = ?,`suburb` = ?,`pingCount` = ?,`stateId` = ?,`postalCode` = ?,`spId` = ?,`updated` = ?,`onSite` = ?,`appointment_reason` = ?,`appointment_stateId` = ?,`appointment_jobId` = ?,`appointment_id` = ?,`appointment_afterHours` = ?,`appointment_rangeStart` = ?,`appointment_rangeEnd` = ?,`appointment_type` = ?,`claim_claimId` = ?,`claim_mid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushJob value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.area);
        if (value.validJob == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.validJob);
        }
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.distance == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.distance);
        }
        stmt.bindLong(6, value.assessor);
        stmt.bindLong(7, value.supplierType);
        stmt.bindLong(8, value.teamLeaderId);
        if (value.token == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.token);
        }
        stmt.bindLong(10, value.jobCreator);
        stmt.bindLong(11, value.skillId);
        if (value.forcedLocation == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.forcedLocation);
        }
        if (value.suburb == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.suburb);
        }
        stmt.bindLong(14, value.pingCount);
        stmt.bindLong(15, value.stateId);
        if (value.postalCode == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.postalCode);
        }
        stmt.bindLong(17, value.spId);
        if (value.updated == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.updated);
        }
        final int _tmp;
        _tmp = value.onSite ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final Appointment _tmpAppointment = value.appointment;
        if (_tmpAppointment != null) {
          if (_tmpAppointment.getReason() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAppointment.getReason());
          }
          stmt.bindLong(21, _tmpAppointment.getStateId());
          stmt.bindLong(22, _tmpAppointment.getJobId());
          if (_tmpAppointment.getId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpAppointment.getId());
          }
          final int _tmp_1;
          _tmp_1 = _tmpAppointment.isAfterHours() ? 1 : 0;
          stmt.bindLong(24, _tmp_1);
          if (_tmpAppointment.getRangeStart() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAppointment.getRangeStart());
          }
          if (_tmpAppointment.getRangeEnd() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAppointment.getRangeEnd());
          }
          stmt.bindLong(27, _tmpAppointment.getType());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final SummaryJobClaim _tmpClaim = value.claim;
        if (_tmpClaim != null) {
          stmt.bindLong(28, _tmpClaim.getClaimId());
          if (_tmpClaim.getMid() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpClaim.getMid());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // As in the OR ABORT adapter, position 30 repeats the id so the update only reaches the
        // row with this job's id.
        stmt.bindLong(30, value.id);
      }
    };
    // The raw-id delete statement behind delete(long). It is shared, so callers must acquire it
    // and release it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite reads == as equality, so this matches rows the same way the entity delete adapter
        // does, but the key is a plain long instead of a PushJob.
        final String _query = "DELETE FROM table_push_job WHERE id == ?";
        return _query;
      }
    };
  }

  // Inserts every job in one transaction and returns their row ids in input order.
  // CoroutinesRoom.execute with inTransaction set to true runs the Callable on Room's transaction
  // dispatcher and resumes the caller with the result. The Object return type follows the Kotlin
  // suspend convention. An empty list inserts nothing and gives an empty list.
  @Override
  public Object insert(final List<? extends PushJob> items,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // If any row fails, the exception skips setTransactionSuccessful and endTransaction
          // rolls back the whole batch, so none of the earlier rows are kept.
          List<Long> _result = __insertionAdapterOfPushJob.insertAndReturnIdsList(items);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the batch insert. The long[] it returns lines up index by index with items, and
  // it has the same all-or-nothing transaction.
  @Override
  public Object insert(final PushJob[] items, Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfPushJob.insertAndReturnIdsArray(items);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one job and returns the rowid SQLite assigned to it. Because of OR REPLACE, an
  // existing job with the same id is replaced instead of raising a conflict.
  @Override
  public Object insert(final PushJob item, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPushJob.insertAndReturnId(item);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete of several jobs, matched by id, in one transaction. It returns how many rows
  // were removed, so a job with no stored row adds 0 to the count.
  @Override
  public int delete(final List<? extends PushJob> items) {
    // Room's guard against making this blocking call from inside a suspending transaction's
    // context; it throws instead of running the delete.
    db.assertNotSuspendingTransaction();
    // The total starts at 0, so the value returned is exactly the adapter's count of deleted rows.
    int _total = 0;
    db.beginTransaction();
    try {
      _total += __deletionAdapterOfPushJob.handleMultiple(items);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  // Array form of the batch delete, with the same transaction and the same way of counting rows.
  @Override
  public int delete(final PushJob[] items) {
    db.assertNotSuspendingTransaction();
    int _total = 0;
    db.beginTransaction();
    try {
      _total += __deletionAdapterOfPushJob.handleMultiple(items);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  // Deletes the rows whose id equals item.id and returns how many there were; the result is 0 when
  // nothing matched.
  @Override
  public int delete(final PushJob item) {
    db.assertNotSuspendingTransaction();
    int _total = 0;
    db.beginTransaction();
    try {
      _total += __deletionAdapterOfPushJob.handle(item);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  // Suspending batch update through the OR ABORT adapter. It returns the total number of rows
  // changed, and any exception rolls back every update in the batch.
  @Override
  public Object update(final List<? extends PushJob> items,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfPushJob.handleMultiple(items);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of the batch update. It also goes through the OR ABORT adapter and runs in one
  // transaction.
  @Override
  public Object update(final PushJob[] items, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfPushJob.handleMultiple(items);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // The single-item update goes through the OR REPLACE adapter, unlike the list and array forms,
  // so a uniqueness conflict replaces the clashing row instead of failing the update.
  @Override
  public Object update(final PushJob item, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfPushJob_1.handle(item);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by a raw id without needing a PushJob. It returns nothing, so the caller cannot tell
  // whether a row existed; an id with no row does nothing.
  @Override
  public void delete(final long id) {
    db.assertNotSuspendingTransaction();
    // acquire returns the shared statement to fill in; it must be handed back with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens, because binding a value does not touch the
    // database.
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // release runs after endTransaction and inside finally, so the shared statement is given
      // back even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Loads every row into a new list. Unlike getById, the query names its columns, and the indices
  // below are fixed positions in that SELECT list rather than names looked up at run time.
  @Override
  public List<PushJob> getAll() {
    // The embedded columns come first (positions 0 to 9) and the job columns follow (10 to 28),
    // with aliases keeping their plain names. Any change to this column order means renumbering
    // every index below.
    final String _sql = "SELECT `appointment_reason`, `appointment_stateId`, `appointment_jobId`, `appointment_id`, `appointment_afterHours`, `appointment_rangeStart`, `appointment_rangeEnd`, `appointment_type`, `claim_claimId`, `claim_mid`, `table_push_job`.`id` AS `id`, `table_push_job`.`area` AS `area`, `table_push_job`.`validJob` AS `validJob`, `table_push_job`.`address` AS `address`, `table_push_job`.`distance` AS `distance`, `table_push_job`.`assessor` AS `assessor`, `table_push_job`.`supplierType` AS `supplierType`, `table_push_job`.`teamLeaderId` AS `teamLeaderId`, `table_push_job`.`token` AS `token`, `table_push_job`.`jobCreator` AS `jobCreator`, `table_push_job`.`skillId` AS `skillId`, `table_push_job`.`forcedLocation` AS `forcedLocation`, `table_push_job`.`suburb` AS `suburb`, `table_push_job`.`pingCount` AS `pingCount`, `table_push_job`.`stateId` AS `stateId`, `table_push_job`.`postalCode` AS `postalCode`, `table_push_job`.`spId` AS `spId`, `table_push_job`.`updated` AS `updated`, `table_push_job`.`onSite` AS `onSite` FROM table_push_job";
    // The query takes no bind arguments. The pooled statement goes back to Room through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Example of why the _1 suffixes matter: index 1 is appointment_stateId, while index 24 is
      // the job's own stateId, and the two must not be swapped.
      final int _cursorIndexOfReason = 0;
      final int _cursorIndexOfStateId = 1;
      final int _cursorIndexOfJobId = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfAfterHours = 4;
      final int _cursorIndexOfRangeStart = 5;
      final int _cursorIndexOfRangeEnd = 6;
      final int _cursorIndexOfType = 7;
      final int _cursorIndexOfClaimId = 8;
      final int _cursorIndexOfMid = 9;
      final int _cursorIndexOfId_1 = 10;
      final int _cursorIndexOfArea = 11;
      final int _cursorIndexOfValidJob = 12;
      final int _cursorIndexOfAddress = 13;
      final int _cursorIndexOfDistance = 14;
      final int _cursorIndexOfAssessor = 15;
      final int _cursorIndexOfSupplierType = 16;
      final int _cursorIndexOfTeamLeaderId = 17;
      final int _cursorIndexOfToken = 18;
      final int _cursorIndexOfJobCreator = 19;
      final int _cursorIndexOfSkillId = 20;
      final int _cursorIndexOfForcedLocation = 21;
      final int _cursorIndexOfSuburb = 22;
      final int _cursorIndexOfPingCount = 23;
      final int _cursorIndexOfStateId_1 = 24;
      final int _cursorIndexOfPostalCode = 25;
      final int _cursorIndexOfSpId = 26;
      final int _cursorIndexOfUpdated = 27;
      final int _cursorIndexOfOnSite = 28;
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<PushJob> _result = new ArrayList<PushJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Appointment _tmpAppointment;
        // An appointment is rebuilt unless all eight appointment_ columns are NULL. Example:
        // reason NULL but appointment_stateId 3 gives an Appointment whose reason is null and
        // whose stateId is 3.
        if (((_cursor.isNull(_cursorIndexOfReason)) && (_cursor.isNull(_cursorIndexOfStateId)) && (_cursor.isNull(_cursorIndexOfJobId)) && (_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfAfterHours)) && (_cursor.isNull(_cursorIndexOfRangeStart)) && (_cursor.isNull(_cursorIndexOfRangeEnd)) && (_cursor.isNull(_cursorIndexOfType)))) {
          _tmpAppointment = null;
        } else {
          _tmpAppointment = new Appointment();
          String _tmpReason;
          if (_cursor.isNull(_cursorIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
          }
          _tmpAppointment.setReason(_tmpReason);
          final int _tmpStateId;
          // stateId, jobId and type are read as primitives with no NULL check, while the strings
          // and the id are checked first.
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
          _tmpAppointment.setStateId(_tmpStateId);
          final long _tmpJobId;
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
          _tmpAppointment.setJobId(_tmpJobId);
          final Long _tmpId;
          // Only the appointment id is boxed, so it is the only numeric field that can come back
          // as null inside an appointment that exists.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _tmpAppointment.setId(_tmpId);
          final boolean _tmpAfterHours;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAfterHours);
          // The stored 1 or 0 is turned back into a boolean: 1 becomes true, 0 becomes false, and
          // any other non-zero value also counts as true.
          _tmpAfterHours = _tmp != 0;
          _tmpAppointment.setAfterHours(_tmpAfterHours);
          String _tmpRangeStart;
          if (_cursor.isNull(_cursorIndexOfRangeStart)) {
            _tmpRangeStart = null;
          } else {
            _tmpRangeStart = _cursor.getString(_cursorIndexOfRangeStart);
          }
          _tmpAppointment.setRangeStart(_tmpRangeStart);
          String _tmpRangeEnd;
          if (_cursor.isNull(_cursorIndexOfRangeEnd)) {
            _tmpRangeEnd = null;
          } else {
            _tmpRangeEnd = _cursor.getString(_cursorIndexOfRangeEnd);
          }
          _tmpAppointment.setRangeEnd(_tmpRangeEnd);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpAppointment.setType(_tmpType);
        }
        final SummaryJobClaim _tmpClaim;
        // The claim is null only when both claim_ columns are NULL; otherwise it is built through
        // its two-argument constructor.
        if (((_cursor.isNull(_cursorIndexOfClaimId)) && (_cursor.isNull(_cursorIndexOfMid)))) {
          _tmpClaim = null;
        } else {
          final long _tmpClaimId;
          // claimId is read with getLong without a NULL check, so it takes whatever that call
          // returns for the column even in a row where only mid is set.
          _tmpClaimId = _cursor.getLong(_cursorIndexOfClaimId);
          final String _tmpMid;
          if (_cursor.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = _cursor.getString(_cursorIndexOfMid);
          }
          _tmpClaim = new SummaryJobClaim(_tmpClaimId,_tmpMid);
        }
        final PushJob _item;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        final int _tmpArea;
        _tmpArea = _cursor.getInt(_cursorIndexOfArea);
        final String _tmpValidJob;
        if (_cursor.isNull(_cursorIndexOfValidJob)) {
          _tmpValidJob = null;
        } else {
          _tmpValidJob = _cursor.getString(_cursorIndexOfValidJob);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        }
        final long _tmpAssessor;
        _tmpAssessor = _cursor.getLong(_cursorIndexOfAssessor);
        final long _tmpSupplierType;
        _tmpSupplierType = _cursor.getLong(_cursorIndexOfSupplierType);
        final long _tmpTeamLeaderId;
        _tmpTeamLeaderId = _cursor.getLong(_cursorIndexOfTeamLeaderId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final long _tmpJobCreator;
        _tmpJobCreator = _cursor.getLong(_cursorIndexOfJobCreator);
        final long _tmpSkillId;
        _tmpSkillId = _cursor.getLong(_cursorIndexOfSkillId);
        final String _tmpForcedLocation;
        if (_cursor.isNull(_cursorIndexOfForcedLocation)) {
          _tmpForcedLocation = null;
        } else {
          _tmpForcedLocation = _cursor.getString(_cursorIndexOfForcedLocation);
        }
        final String _tmpSuburb;
        if (_cursor.isNull(_cursorIndexOfSuburb)) {
          _tmpSuburb = null;
        } else {
          _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
        }
        final int _tmpPingCount;
        _tmpPingCount = _cursor.getInt(_cursorIndexOfPingCount);
        final long _tmpStateId_1;
        _tmpStateId_1 = _cursor.getLong(_cursorIndexOfStateId_1);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final long _tmpSpId;
        _tmpSpId = _cursor.getLong(_cursorIndexOfSpId);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        // PushJob is built with its no-argument constructor after every column value has been
        // read, and then filled through its public fields.
        _item = new PushJob();
        _item.id = _tmpId_1;
        _item.area = _tmpArea;
        _item.validJob = _tmpValidJob;
        _item.address = _tmpAddress;
        _item.distance = _tmpDistance;
        _item.assessor = _tmpAssessor;
        _item.supplierType = _tmpSupplierType;
        _item.teamLeaderId = _tmpTeamLeaderId;
        _item.token = _tmpToken;
        _item.jobCreator = _tmpJobCreator;
        _item.skillId = _tmpSkillId;
        _item.forcedLocation = _tmpForcedLocation;
        _item.suburb = _tmpSuburb;
        _item.pingCount = _tmpPingCount;
        _item.stateId = _tmpStateId_1;
        _item.postalCode = _tmpPostalCode;
        _item.spId = _tmpSpId;
        _item.updated = _tmpUpdated;
        final boolean _tmpOnSite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnSite);
        _tmpOnSite = _tmp_1 != 0;
        _item.onSite = _tmpOnSite;
        // The nested objects built earlier are attached last. Each row gets its own new PushJob,
        // Appointment and claim instances.
        _item.appointment = _tmpAppointment;
        _item.claim = _tmpClaim;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the job with the given id, or returns null when no row matches. Because the query uses
  // SELECT *, each column's position is looked up by name instead of being fixed.
  @Override
  public PushJob getById(final long id) {
    final String _sql = "SELECT * FROM table_push_job WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column name is missing from the result. A table without
      // any expected column therefore fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfValidJob = CursorUtil.getColumnIndexOrThrow(_cursor, "validJob");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfAssessor = CursorUtil.getColumnIndexOrThrow(_cursor, "assessor");
      final int _cursorIndexOfSupplierType = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierType");
      final int _cursorIndexOfTeamLeaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamLeaderId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfJobCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "jobCreator");
      final int _cursorIndexOfSkillId = CursorUtil.getColumnIndexOrThrow(_cursor, "skillId");
      final int _cursorIndexOfForcedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedLocation");
      final int _cursorIndexOfSuburb = CursorUtil.getColumnIndexOrThrow(_cursor, "suburb");
      final int _cursorIndexOfPingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCount");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfSpId = CursorUtil.getColumnIndexOrThrow(_cursor, "spId");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "onSite");
      // The index names are the reverse of getAll's: here _cursorIndexOfStateId is the job's
      // stateId and _cursorIndexOfStateId_1 is the appointment's, and likewise for the two id
      // columns.
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_reason");
      final int _cursorIndexOfStateId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_stateId");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_jobId");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfAfterHours = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_afterHours");
      final int _cursorIndexOfRangeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_rangeStart");
      final int _cursorIndexOfRangeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_rangeEnd");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_type");
      final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_claimId");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "claim_mid");
      final PushJob _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final Appointment _tmpAppointment;
        // The same rule as in getAll: a null appointment only when all eight appointment_ columns
        // are NULL, and otherwise an Appointment filled field by field.
        if (((_cursor.isNull(_cursorIndexOfReason)) && (_cursor.isNull(_cursorIndexOfStateId_1)) && (_cursor.isNull(_cursorIndexOfJobId)) && (_cursor.isNull(_cursorIndexOfId_1)) && (_cursor.isNull(_cursorIndexOfAfterHours)) && (_cursor.isNull(_cursorIndexOfRangeStart)) && (_cursor.isNull(_cursorIndexOfRangeEnd)) && (_cursor.isNull(_cursorIndexOfType)))) {
          _tmpAppointment = null;
        } else {
          _tmpAppointment = new Appointment();
          String _tmpReason;
          if (_cursor.isNull(_cursorIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
          }
          _tmpAppointment.setReason(_tmpReason);
          final int _tmpStateId;
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId_1);
          _tmpAppointment.setStateId(_tmpStateId);
          final long _tmpJobId;
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
          _tmpAppointment.setJobId(_tmpJobId);
          final Long _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          }
          _tmpAppointment.setId(_tmpId_1);
          final boolean _tmpAfterHours;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAfterHours);
          _tmpAfterHours = _tmp != 0;
          _tmpAppointment.setAfterHours(_tmpAfterHours);
          String _tmpRangeStart;
          if (_cursor.isNull(_cursorIndexOfRangeStart)) {
            _tmpRangeStart = null;
          } else {
            _tmpRangeStart = _cursor.getString(_cursorIndexOfRangeStart);
          }
          _tmpAppointment.setRangeStart(_tmpRangeStart);
          String _tmpRangeEnd;
          if (_cursor.isNull(_cursorIndexOfRangeEnd)) {
            _tmpRangeEnd = null;
          } else {
            _tmpRangeEnd = _cursor.getString(_cursorIndexOfRangeEnd);
          }
          _tmpAppointment.setRangeEnd(_tmpRangeEnd);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpAppointment.setType(_tmpType);
        }
        final SummaryJobClaim _tmpClaim;
        // As in getAll, the claim is null only when both claim_ columns are NULL.
        if (((_cursor.isNull(_cursorIndexOfClaimId)) && (_cursor.isNull(_cursorIndexOfMid)))) {
          _tmpClaim = null;
        } else {
          final long _tmpClaimId;
          _tmpClaimId = _cursor.getLong(_cursorIndexOfClaimId);
          final String _tmpMid;
          if (_cursor.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = _cursor.getString(_cursorIndexOfMid);
          }
          _tmpClaim = new SummaryJobClaim(_tmpClaimId,_tmpMid);
        }
        // The job's fields are set one by one as each value is read, after the nested objects are
        // ready.
        _result = new PushJob();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final int _tmpArea;
        _tmpArea = _cursor.getInt(_cursorIndexOfArea);
        _result.area = _tmpArea;
        final String _tmpValidJob;
        if (_cursor.isNull(_cursorIndexOfValidJob)) {
          _tmpValidJob = null;
        } else {
          _tmpValidJob = _cursor.getString(_cursorIndexOfValidJob);
        }
        _result.validJob = _tmpValidJob;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.address = _tmpAddress;
        final String _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        }
        _result.distance = _tmpDistance;
        final long _tmpAssessor;
        _tmpAssessor = _cursor.getLong(_cursorIndexOfAssessor);
        _result.assessor = _tmpAssessor;
        final long _tmpSupplierType;
        _tmpSupplierType = _cursor.getLong(_cursorIndexOfSupplierType);
        _result.supplierType = _tmpSupplierType;
        final long _tmpTeamLeaderId;
        _tmpTeamLeaderId = _cursor.getLong(_cursorIndexOfTeamLeaderId);
        _result.teamLeaderId = _tmpTeamLeaderId;
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.token = _tmpToken;
        final long _tmpJobCreator;
        _tmpJobCreator = _cursor.getLong(_cursorIndexOfJobCreator);
        _result.jobCreator = _tmpJobCreator;
        final long _tmpSkillId;
        _tmpSkillId = _cursor.getLong(_cursorIndexOfSkillId);
        _result.skillId = _tmpSkillId;
        final String _tmpForcedLocation;
        if (_cursor.isNull(_cursorIndexOfForcedLocation)) {
          _tmpForcedLocation = null;
        } else {
          _tmpForcedLocation = _cursor.getString(_cursorIndexOfForcedLocation);
        }
        _result.forcedLocation = _tmpForcedLocation;
        final String _tmpSuburb;
        if (_cursor.isNull(_cursorIndexOfSuburb)) {
          _tmpSuburb = null;
        } else {
          _tmpSuburb = _cursor.getString(_cursorIndexOfSuburb);
        }
        _result.suburb = _tmpSuburb;
        final int _tmpPingCount;
        _tmpPingCount = _cursor.getInt(_cursorIndexOfPingCount);
        _result.pingCount = _tmpPingCount;
        final long _tmpStateId;
        _tmpStateId = _cursor.getLong(_cursorIndexOfStateId);
        _result.stateId = _tmpStateId;
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _result.postalCode = _tmpPostalCode;
        final long _tmpSpId;
        _tmpSpId = _cursor.getLong(_cursorIndexOfSpId);
        _result.spId = _tmpSpId;
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _result.updated = _tmpUpdated;
        final boolean _tmpOnSite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnSite);
        _tmpOnSite = _tmp_1 != 0;
        _result.onSite = _tmpOnSite;
        _result.appointment = _tmpAppointment;
        _result.claim = _tmpClaim;
      } else {
        // When no row matches, the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room's list of TypeConverter classes this DAO relies on. It is empty because every column here
  // is bound and read with bindLong, bindString, getLong, getInt or getString alone.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
