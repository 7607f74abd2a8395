package app.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l4.g_2;
import l4.y_2;

import r4.k_2;

import w4.d_2;

import app.entity.SolveInput;

/**
 * DAO for the InputSolve table; the entity class is SolveInput, while the table name is
 * InputSolve.
 */
public final class InputSolveDaoImpl implements InputSolveDao {
  private final y_2 __db;

  private final g_2<SolveInput> __insertionAdapterOfSolveInput;

  public InputSolveDaoImpl(y_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSolveInput = new g_2<SolveInput>() {
      @Override
      protected String b() {
        // nullif(?, 0) makes an id of 0 insert as NULL, so SQLite picks the rowid. ABORT fails the
        // insert on a duplicate id.
        return "INSERT OR ABORT INTO `InputSolve` (`id`,`cubeState`,`solution`,`size`,`isManualInput`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void a(d_2 statement, SolveInput entity) {
        statement.g(1, entity.getId());
        if (entity.getCubeState() == null) {
          statement.i(2);
        } else {
          statement.A(2, entity.getCubeState());
        }
        if (entity.getSolution() == null) {
          statement.i(3);
        } else {
          statement.A(3, entity.getSolution());
        }
        if (entity.getSize() == null) {
          statement.i(4);
        } else {
          statement.A(4, entity.getSize());
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean type; the read side treats
        // any nonzero value as true.
        final int _tmp = entity.isManualInput() ? 1 : 0;
        statement.g(5, _tmp);
        statement.g(6, entity.getCreatedAt());
      }
    };
  }

  @Override
  public void insertInputSolve(final SolveInput solveInput) {
    // Unlike the other inserts, this one discards the new row id and returns nothing.
    r4.b_2.d(__db, false, true, (_connection) -> {
      __insertionAdapterOfSolveInput.c(_connection, solveInput);
      return null;
    });
  }

  @Override
  public List<SolveInput> getAllInputSolves() {
    final String _sql = "SELECT * FROM InputSolve";
    // Rows come back in no guaranteed order, since the query has no ORDER BY; an empty table gives
    // an empty list, not null.
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfCubeState = k_2.c(_stmt, "cubeState");
        final int _columnIndexOfSolution = k_2.c(_stmt, "solution");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfIsManualInput = k_2.c(_stmt, "isManualInput");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final List<SolveInput> _result = new ArrayList<SolveInput>();
        while (_stmt.step()) {
          final SolveInput _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpCubeState;
          if (_stmt.isNull(_columnIndexOfCubeState)) {
            _tmpCubeState = null;
          } else {
            _tmpCubeState = _stmt.F0(_columnIndexOfCubeState);
          }
          final String _tmpSolution;
          if (_stmt.isNull(_columnIndexOfSolution)) {
            _tmpSolution = null;
          } else {
            _tmpSolution = _stmt.F0(_columnIndexOfSolution);
          }
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final boolean _tmpIsManualInput;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManualInput));
          // Any nonzero stored value reads as true, not only 1.
          _tmpIsManualInput = _tmp != 0;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new SolveInput(_tmpId,_tmpCubeState,_tmpSolution,_tmpSize,_tmpIsManualInput,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
