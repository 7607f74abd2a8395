/*
 * Stores and lists rows of the InputSolve table as SolveInput objects. The constructor builds one
 * insert adapter that maps an entity's six fields onto the INSERT placeholders. insertInputSolve
 * hands that adapter a connection inside a write transaction. getAllInputSolves reads every row
 * back, mapping the columns by name into new SolveInput objects. Both methods block the calling
 * thread until the database work ends.
 */
package app.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import app.entity.SolveInput;

public final class InputSolveDaoImpl implements InputSolveDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert; the order of its bind calls must
   * match the column list in createQuery.
   */
  private final EntityInsertAdapter<SolveInput> __insertionAdapterOfSolveInput;

  public InputSolveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSolveInput = new EntityInsertAdapter<SolveInput>() {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is 0 is not inserted with
        // a literal 0 key. OR ABORT makes a constraint conflict fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `InputSolve` (`id`,`cubeState`,`solution`,`size`,`isManualInput`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, SolveInput entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getCubeState() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCubeState());
        }
        if (entity.getSolution() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSolution());
        }
        if (entity.getSize() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSize());
        }
        // Booleans are stored as 1 or 0, and the read path turns any non-zero value back into
        // true.
        final int _tmp = entity.isManualInput() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
      }
    };
  }

  @Override
  public void insertInputSolve(final SolveInput solveInput) {
    // The flags false, true ask for a writable connection inside a transaction, so the insert is
    // rolled back if it throws.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfSolveInput.insert(_connection, solveInput);
      return null;
    });
  }

  @Override
  public List<SolveInput> getAllInputSolves() {
    final String _sql = "SELECT * FROM InputSolve";
    // The flags true, false ask for a read-only connection with no transaction. Column positions
    // are looked up by name once, before the loop, so the column order of SELECT * does not
    // matter, and a missing column throws before any row is read.
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCubeState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cubeState");
        final int _columnIndexOfSolution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "solution");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfIsManualInput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isManualInput");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<SolveInput> _result = new ArrayList<SolveInput>();
        while (_stmt.step()) {
          final SolveInput _item;
          final int _tmpId;
          // The stored integer is narrowed to int, so a value past the int range wraps; for
          // example, 2147483648 reads as -2147483648.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpCubeState;
          if (_stmt.isNull(_columnIndexOfCubeState)) {
            _tmpCubeState = null;
          } else {
            _tmpCubeState = _stmt.getText(_columnIndexOfCubeState);
          }
          final String _tmpSolution;
          if (_stmt.isNull(_columnIndexOfSolution)) {
            _tmpSolution = null;
          } else {
            _tmpSolution = _stmt.getText(_columnIndexOfSolution);
          }
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final boolean _tmpIsManualInput;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManualInput));
          _tmpIsManualInput = _tmp != 0;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new SolveInput(_tmpId,_tmpCubeState,_tmpSolution,_tmpSize,_tmpIsManualInput,_tmpCreatedAt);
          _result.add(_item);
        }
        // An empty table gives an empty list, not null.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close();
      }
    });
  }

  /**
   * Empty because every field here is bound and read directly as an integer or as text, with no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
