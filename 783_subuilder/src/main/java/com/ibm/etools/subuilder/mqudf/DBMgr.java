package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.eclipse.core.runtime.Status;

/*
 * DBMgr provides access to the backend database.  
 * 
 * Methods for creating a database connection, executing a query, closing a
 * database connection and more can be found in this class.
 */
public class DBMgr {
	
	private static String messageTag;
	private static Statement statement = null;

	/*
	 * This operation will connect to a specified database.
	 */
	public static Connection connectToDB(String theDatabaseURL, String userID, String password) throws SQLException, Exception {
		Connection connection = null;
 	    String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
	
		try {
		    // The driver class must load and instantiate before DriverManager can find it; any
		    // failure is passed to the caller unchanged.
		    Class.forName (driverName).newInstance ();
		}	catch (Exception e) {
			throw e;			
		}
		
	    try {
	        connection = DriverManager.getConnection (theDatabaseURL, userID, password);	       
	    }	catch (SQLException e) {
		   throw e;
	    }

		return connection;
	}

	/*
	 * This operation closes  database connection.
	 */
	public static boolean close(Connection conn) { 
  		boolean success = true;
  		 
  		try {
 			// A null or already closed connection is skipped and still counts as success.
 			if (conn != null && conn.isClosed() == false) {
 				conn.close();
 			}
  		} catch (SQLException e) {
  			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_MSG_ERROR_FOUND" ), e);
  			success = false;
  		}
  		return success;
	}

  	/**
  	 * Fires a rollback.
  	 * @return true if rollback is successful.
  	 */
  	public static boolean executeRollback(Connection conn, StringBuffer msgs) {
  		boolean success = true;
  		try {
  			// conn is not null checked here, unlike executeCommit, so a null connection throws a
  			// NullPointerException.
  			conn.rollback();
  		} catch (SQLException e) {
  			msgs.append(e.getMessage());
  			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_MSG_ERROR_FOUND" ), e);
  			success = false;
  		}
  		return success;
  	}
	
	/**
	 * Fires a getAutoCommit.
	 * @return the auto-commit mode, or false if it could not be read.
	 */
	public static boolean executeGetAutoCommit(Connection conn) {
		// A failure to read the mode is logged and reported as false, so callers cannot tell false
		// from an error.
		boolean autoCommit = false;
		try {
			autoCommit = conn.getAutoCommit();
		} catch (SQLException e) {
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_MSG_ERROR_FOUND" ), e);
		}
		return autoCommit;
	}
	
	
	/**
	 * Returns null on success or when conn is null, otherwise the SQLException message; null does
	 * not prove the mode was set.
	 */
	public static String executeSetAutoCommit(Connection conn, boolean value) {
		String msg = null;
		if (conn != null) {
			try {
				conn.setAutoCommit(value);
			} catch (SQLException e) {	
				SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_MSG_ERROR_FOUND" ), e);
				msg = e.getMessage();
			}
		}
		return msg;
	}
	
	/**
	 * Executes a commit.  
	 * @return true if commit is successful.
	 */
	public static boolean executeCommit(Connection conn, StringBuffer msgs) {
		boolean success = true;
	
		// With a null connection nothing is committed and the call still returns true.
		if (conn != null) {
			try {
				conn.commit();
			} catch (SQLException e) {
				msgs.append(e.getMessage());
				SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_MSG_ERROR_FOUND" ), e);
				success = false;
			}
		}
		return success;
	}
	
	/**
	 * Executes a DDL statement.  
	 * @return true if the statement was executed.
	 */
	public static boolean executeDDL(String sql, Connection conn) throws SQLException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			stmt.executeUpdate(sql);
			stmt.close();
			return true;
		} catch (SQLException e) {
			// The statement is closed before rethrowing so a failed update does not leave it open.
			if (stmt != null) {
				stmt.close();
			}
			throw e;
		}
	}
	
	/**
	 * Returns a ResultSet of the executed query.
	 * @return ResultSet of the executed statement.
	 */
	public static ResultSet executeSQL(String sql, Connection conn) throws SQLException {
		
		ResultSet rs = null;
		if (conn != null && sql != null) {
			try {			
				// One static statement is shared by all calls, so each new query closes the result
				// set returned by the previous call.
				if (statement != null) {
					statement.close();	//close any previous statements that were used
				}
				
				statement = conn.createStatement();
				rs = statement.executeQuery(sql);				
			} catch (SQLException e) {
				if (statement != null) {
					statement.close();
				}
				throw e;
			}
		}
		return rs;
	}
	
	/*
	 * This method executes a query and returns the first column of its first row.
	 */
	public static String executeValuesStmt(String sql, Connection conn) throws SQLException {
		
		ResultSet rs = null;
		PreparedStatement valStmt = null;
		String value = null;
			
		try {			
			valStmt = conn.prepareStatement(sql);
			rs = valStmt.executeQuery();
			// The return value of next is ignored; on an empty result getString fails and the
			// SQLException is rethrown.
			rs.next();
			value = rs.getString(1);
			rs.close();
			valStmt.close();
			return value;
		} catch (SQLException e) {
			if (valStmt != null) {
				valStmt.close();
			}
			throw e;
		}
	}	
}
