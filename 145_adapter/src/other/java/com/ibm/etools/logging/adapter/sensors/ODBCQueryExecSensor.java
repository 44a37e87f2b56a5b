/*
 * Polls a database through JDBC and turns each result row into a small XML-like record string that
 * the adapter framework pulls in blocks. update reads the connection settings from the sensor
 * properties, loads the driver, connects and runs the query, and, when the result set can scroll,
 * counts its rows into prevRecordCount. getNext then hands out up to maximumBlocking records per
 * call, through executeScrollSensitive or, once scrolling has failed, through executeLegacy. Both
 * paths re-run the query when the old result set is used up and use prevRecordCount to skip rows
 * already read, so later polls report mainly rows added since. update must run before getNext,
 * since the connection and first result set are made there.
 */
package com.ibm.etools.logging.adapter.sensors;

import com.ibm.etools.logging.adapter.util.Messages;

import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.adapter.impl.SensorStatus;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class ODBCQueryExecSensor extends Sensor
{
	
	public ODBCQueryExecSensor()
	{
		charStream = new StringBuffer();
		connectionObj = null;
		statementObj = null; 

	}

	/**
	 * Closes the current result set after the base class stops; the statement and connection are
	 * left open.
	 */
	public void stop()
	{
		super.stop();
		clean();
	}

	/**
	 * Must run before getNext: it configures the sensor, opens the connection kept in
	 * connectionObj and leaves rs before its first row. Each failure is logged and rethrown as
	 * AdapterInvalidConfig.
	 */
	public void update() throws AdapterInvalidConfig
	{
		super.update();
		((SensorStatus) status).setTotalSize(Long.MAX_VALUE);
		// Reallocated after super.update so its length matches the current maximumBlocking rather
		// than the value seen by the field initializer.
		lastLine = new String[maximumBlocking];

		// Values are looked up under the strings Messages returns for these keys; with no
		// properties the fields keep their earlier values, null at first.
		Hashtable parms = getProperties();
		if (parms != null && !parms.isEmpty())
		{
			setDsnName((String) parms.get(Messages.getString("IBMGAODBCSensorDSNName")));
			setDatabaseName((String) parms.get(Messages.getString("IBMGAODBCSensorDatabaseName")));
			setUserName((String) parms.get(Messages.getString("IBMGAODBCSensorUserName")));
			setPassWord((String) parms.get(Messages.getString("IBMGAODBCSensorPassword")));
			setQueryString((String) parms.get(Messages.getString("IBMGAODBCSensorQueryString")));
			setDriverName((String)parms.get(Messages.getString("IBMGAODBCSensorDriverName")));
		}
		
		try {		
			// A null driver name makes Class.forName throw a NullPointerException, which ends in
			// the configuration-error branch below; the DSN name serves as the JDBC URL.
			Class.forName(getDriverName());
			connectionObj = DriverManager.getConnection(getDsnName(), getUserName(),getPassWord());
			executeQuery();
			
			// set the previous record count
			if(prevRecordCount ==0){
				try
				{	
					// Moving to the last row is the test for scrolling: if it throws,
					// prevRecordCount stays 0, so the legacy path emits every row on its first
					// pass.
					rs.last();
				} catch (Exception e)
				{
					// the result set cannot scroll; fall back to walking it row by row
					setScrollSensitive(false);
					return;
				}
				// getRow on the last row is the row count, e.g. 12 rows gives 12; rewinding means
				// the first getNext still emits all 12 rows.
				prevRecordCount = rs.getRow();
				rs.beforeFirst(); 
			}		
						
		} catch (ClassNotFoundException cfe)
		{
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_Class_Not_Found_ERROR_", getDriverName()));
			event.setSeverity((short) 60);
					
			log(event);
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_Class_Not_Found_ERROR_", getDriverName()));		
		}
		catch (SQLException sqle)
		{
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", sqle.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", sqle.getMessage()));		
		}
		catch (Exception e)
		{
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_Configuration_ERROR_", e.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_Configuration_ERROR_", e.getMessage()));		
		}
	
	}
	
	/**
	 * Closes and drops the result set and statement but keeps connectionObj open for executeQuery
	 * to reuse. A failing rs.close is ignored so the statement still gets closed; a null statement
	 * lands in the general catch and is only logged, with rs already null.
	 */
	private void clearPrevConnection(){
		try
		{
			try{rs.close();}catch (Exception e){}
			rs = null;
			statementObj.close();
			statementObj = null;
		} catch (SQLException e)
			{	
				CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
				event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", e.getMessage()));
				event.setSeverity((short) 60);
					
				log(event);
			} catch (Exception e){
				CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
				event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.toString()));
				event.setSeverity((short) 60);
				log(event);
			}
		}
		/**
		 * Replaces rs with the result of a scroll-sensitive, read-only statement, which the
		 * positioning in update and setPrevBookMark relies on. SQL errors are logged and rethrown
		 * as AdapterInvalidConfig; other errors are only logged and leave rs as it was.
		 */
		private void executeQuery() throws AdapterInvalidConfig{
		try
		{
			statementObj =	connectionObj.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = statementObj.executeQuery(getQueryString());
		} catch (SQLException e)
		{
			
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", e.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", e.getMessage()));		
		}catch (Exception e){
			
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.toString()));
			event.setSeverity((short) 60);
					
			log(event);
		}
	}
	/**
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#getNext()
	 */
	public Object[] getNext()
	{
		// Any exception, including AdapterInvalidConfig from the legacy path, becomes a null
		// return, the same value given when no rows are available.
		try {
			if(isScrollSensitive() == true)
				return executeScrollSensitive();
			else
				return executeLegacy();				
		} catch (Exception e)
		{
			return null;
		}
		
	}

	/**
	 * Returns lastLine holding up to maximumBlocking records, with a null entry where the rows ran
	 * out, or null when the first slot is empty. A result set already past its last row is
	 * replaced by a fresh run of the query, which setPrevBookMark positions after the remembered
	 * count.
	 */
	public Object[] executeScrollSensitive(){
		
		int recordInt = 0;
		StringBuffer recordBuffer = new StringBuffer();
		String recordString = "";		
		// re-run the query once the previous result set is exhausted
		try {		
			if(rs.isAfterLast()){
				clearPrevConnection();
				executeQuery();
				setPrevBookMark(rs);
					
			}
		}catch (SQLException e){		
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", e.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
		}
		 catch (Exception e){
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.toString()));
			event.setSeverity((short) 60);					
			log(event);
		 }
		
		try{ 
		// loop until the maximum blocking count is reached
		for (int i = 0; i < maximumBlocking; i++)
		{
			// When rows run out partway, e.g. maximumBlocking 10 with 3 rows left, slots 0 to 2
			// get records, slot 3 gets null, and setting i to maximumBlocking ends the loop. rs is
			// then past its last row, which triggers a re-query on the next call.
			if(rs.next()){
				if(rs != null){
					//extract the column names and the values into a record string
					String dbOutput = buildRecordString(rs);
					
					lastLine[i] = dbOutput;
					recordInt ++;
					// Each record adds one item and its string length to the processed totals.
					incrementItemsProcessedCount();
					((SensorStatus) status).incrementProcessedSize(lastLine[i].length());
				}else{ //the rs is null so set i to the max blocking and set the line to null.
					lastLine[i] = null;
					i = maximumBlocking;				
				}
			}else{//result set is at the end so set the line to null and set i to the max blocking count.
				lastLine[i] = null;
				i = maximumBlocking;		
			}
		}
		// if we processed any lines
		trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(recordInt));
		
		// An empty first slot means nothing new was read, reported as null rather than an array.
		if (lastLine[0] != null) { return lastLine; }
		
		}catch (SQLException e){		
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", e.getMessage()));
			event.setSeverity((short) 60);					
			log(event);
		}
		catch (Exception e){
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.toString()));
			event.setSeverity((short) 60);					
			log(event);
		}
		return null;
		
	}

	/**
	 * Used once scrolling has failed. It walks the result set forward only and compares getRow
	 * against prevRecordCount to skip rows emitted before. When a pass yields nothing, the
	 * statement is released, so rs becomes null and the next call re-runs the query.
	 */
	public Object[] executeLegacy() throws AdapterInvalidConfig{
		
		int recordInt = 0;
		StringBuffer recordBuffer = new StringBuffer();
		String recordString = "";
		
		// rs is null after clearPrevConnection; an AdapterInvalidConfig from executeQuery
		// propagates to getNext, which returns null.
		if(rs == null)
		{
			executeQuery();
		}
		try{
		int i = 0;
		while (i < maximumBlocking)
		{
			if(rs!= null && rs.next()){
				
				// Example: with prevRecordCount 5 and a rerun returning 7 rows, rows 1 to 5 are
				// skipped without taking a slot, rows 6 and 7 fill slots 0 and 1, and
				// prevRecordCount becomes 7.
				currentRowNumber = rs.getRow();
				// only rows past the last one already read are new
				if(currentRowNumber > prevRecordCount)
				{
					String dbOutput = buildRecordString(rs);
					
					lastLine[i] = dbOutput;
					prevRecordCount = prevRecordCount +1;
					recordInt ++;
					incrementItemsProcessedCount();
					if(lastLine[i]!=null)
					((SensorStatus) status).incrementProcessedSize(lastLine[i].length());
					i++;
				}
			}else{
				// The end of rows, or a null rs, closes the block with a null slot.
				lastLine[i] = null;
				break;
			}
		}//while end
		trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(recordInt));
		
		if (lastLine[0] != null) { return lastLine; }
		else{
			//nothing new was read; release the statement
			clearPrevConnection();

		}
		}catch (SQLException e){
			
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_", e.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
		}
		catch (Exception e){
			
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.toString()));
			event.setSeverity((short) 60);
					
			log(event);
		}
		// Reached only when nothing was returned or an error was logged. Releasing an exhausted
		// result set here forces a re-query on the next call, and any error, including a null rs,
		// is ignored.
		try{
			if(rs.isAfterLast())
				clearPrevConnection();
		}catch (Exception e) { }
		return null;
		
	}

	/**
	 * Renders the current row as Record, then one Field element per column carrying name and type
	 * attributes and the value, each followed by a space, then the closing Record tag. For one
	 * INTEGER column ID holding 42 it gives <Record><Field name="ID" type="INTEGER">42</Field>
	 * </Record>, with the type name as the driver reports it. Any error, including a
	 * NullPointerException from a SQL NULL in a BIGINT, DATE, TIME or TIMESTAMP column, is logged
	 * and yields an empty string for the whole row.
	 */
	public String buildRecordString(ResultSet rs){
		// colCount and recordString are instance fields reset on every call, so two calls must not
		// run at once.
		colCount = 1;
		recordString = START_REC_TAG;
		int colType;
		String dbValue = "";
		try{
			while(colCount<=rs.getMetaData().getColumnCount()){
				recordString += START_FIELD_TAG + SPACE;
				recordString += ATTRIBUTE_NAME +rs.getMetaData().getColumnName(colCount)+SINGLE_QUOTES+SPACE;
				recordString += ATTRIBUTE_TYPE +rs.getMetaData().getColumnTypeName(colCount)+SINGLE_QUOTES+SIMPLE_END_TAG;
					 
				colType = rs.getMetaData().getColumnType(colCount);
				switch(colType){
					case Types.SMALLINT:
						dbValue = Integer.toString(rs.getInt(colCount));
						break;
					case Types.BIGINT:
						dbValue = rs.getBigDecimal(colCount).toString();
						break;
					case Types.NUMERIC:
						dbValue = Integer.toString(rs.getInt(colCount));
						break;
					case Types.BIT:
						dbValue = Byte.toString(rs.getByte(colCount));
						break;
					case Types.TINYINT:
						dbValue = Integer.toString(rs.getInt(colCount));
						break;
					case Types.REAL:
						dbValue = Integer.toString(rs.getInt(colCount));
						break;
					case Types.FLOAT:
						dbValue =Float.toString(rs.getFloat(colCount));
						break;
					case Types.DOUBLE:
						dbValue = Double.toString(rs.getDouble(colCount));
						break;
					case Types.INTEGER:
						dbValue = Integer.toString(rs.getInt(colCount));
						break;
					case Types.DECIMAL:
						dbValue =Integer.toString(rs.getInt(colCount));
						break;
					case Types.BOOLEAN:
						dbValue = Boolean.toString(rs.getBoolean(colCount));
						break;
					case Types.DATE:
						dbValue = rs.getDate(colCount).toString();
						break;
					case Types.TIMESTAMP:
						dbValue = rs.getTimestamp(colCount).toString();
						break;
					case Types.TIME:
						dbValue = rs.getTime(colCount).toString();
						break;
					case Types.CHAR:
						// CHAR values are copied from the character stream in 1024-char chunks
						// into the shared charStream buffer, which is emptied first. A null stream
						// fails inside the inner try and is logged, leaving dbValue as the empty
						// buffer.
						Reader dbReader = rs.getCharacterStream(colCount);
						try {
								charStream.delete(0,charStream.length());
								char[] buffer = new char[1024];
							int len = 0;							
								while ((len = dbReader.read(buffer)) > 0) {
									charStream.append(buffer,0,len);
								}
							 }  catch (Exception e){
								CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
								event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.toString()));
								event.setSeverity((short) 60);
								log(event);
							 }finally {
								if (dbReader != null) dbReader.close();
							}
						
							dbValue = charStream.toString();
						break;
					case Types.VARCHAR:
						dbValue = rs.getString(colCount);
						break;
					default:
						
						dbValue = rs.getString(colCount);
					break;
				}
				// A null dbValue, as getString gives for SQL NULL, is appended as the four letters
				// null.
				recordString += dbValue;
				recordString += END_FIELD_TAG;
				colCount++;
			}
			recordString+= END_REC_TAG;
						
		}catch (SQLException e3){
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_RECORD_ACCESS_ERROR_", e3.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
			return "";
		}catch (Exception e2){
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e2.toString()));
			event.setSeverity((short) 60);
					
			log(event);
			return "";
		}
		
		return recordString;
		
	}
	/**
	 * Positions a fresh result set so that next() starts after the rows already seen, and records
	 * the new row count. With prevRecordCount 10 and 12 rows now, it sits on row 10 and the count
	 * becomes 12, so rows 11 and 12 follow. With 10 and 10, it sits on row 10 and nothing follows.
	 * With 10 and 8, the count becomes 8 and it rewinds, so all 8 rows are read again. With 0, it
	 * counts the rows and rewinds.
	 */
	public void setPrevBookMark(ResultSet rs){
		int newRecordCount;
		try{
			if(prevRecordCount ==0){
				rs.last();
				prevRecordCount = rs.getRow();
				rs.beforeFirst(); 
			}else{
					rs.last();
					newRecordCount = rs.getRow();
					if(prevRecordCount >newRecordCount){
						prevRecordCount = rs.getRow();
						rs.beforeFirst();
					}
					else if(prevRecordCount < newRecordCount){
						rs.absolute(prevRecordCount);
						prevRecordCount = newRecordCount;						
					}
					else if(prevRecordCount==newRecordCount){
						rs.absolute(prevRecordCount);						
					}			
				}
		}catch (SQLException e1){	
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_RECORD_ACCESS_ERROR_", e1.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
		}catch (Exception e2){
			CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e2.getMessage()));
			event.setSeverity((short) 60);
					
			log(event);
		}
	}

	 /**
	  * Closes only the result set; the rs reference, the statement and the connection are left as
	  * they are.
	  */
	 public void clean()
	 {
		 try
		 {			  	
			 if(rs != null){
				 rs.close();		
			 }		 			 
		 }catch (Exception e){
				CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
				event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_", e.getMessage()));
				event.setSeverity((short) 60);
						
				log(event);
		 }
	 }
	
	 public final String getDsnName()
	 {
		 return dsnName;
	 }

	 public final void setDsnName(String dsnName)
	 {
		 this.dsnName = dsnName;
	 }
	
	 public final String getDatabaseName()
	 {
		 return databaseName;
	 }
		
	 public final void setDatabaseName(String databaseName)
	 {
		 this.databaseName = databaseName;
	 }

	 public final String getUserName()
	 {
		 return userName;
	 }

	 public final void setUserName(String userName)
	 {
		 this.userName = userName;
	 }

	 public final String getPassWord()
	 {
		 return passWord;
	 }

	 public final void setPassWord(String passWord)
	 {
		 this.passWord = passWord;
	 }

	 public final String getQueryString()
	 {
		 return queryString;
	 }

	 public final void setQueryString(String queryString)
	 {
		 this.queryString = queryString;
	 }

	 /**
	  * @return Returns the driverName.
	  */
	 public final String getDriverName()
	 {
		 return driverName;
	 }

	 /**
	  * @param driverName The driverName to set.
	  */
	 public final void setDriverName(String driverName)
	 {
		 this.driverName = driverName;
	 }
	 
	 /**
	  * @return Returns the scrollSensitive.
	  */
	 public final boolean isScrollSensitive()
	 {
		 return scrollSensitive;
	 }

	 /**
	  * @param scrollSensitive The scrollSensitive to set.
	  */
	 public final void setScrollSensitive(boolean scrollSensitive)
	 {
		 this.scrollSensitive = scrollSensitive;
	 }

	 /**
	  * Pieces that buildRecordString joins into the record markup.
	  */
	 public static final String START_REC_TAG = "<Record>";
	 public static final String END_REC_TAG = "</Record>";
	 public static final String START_FIELD_TAG = "<Field";
	 public static final String END_FIELD_TAG = "</Field> ";
	 public static final String START_VALUE_TAG = "<Value>";
	 public static final String END_VALUE_TAG = "</Value>"; 
	 public static final String ATTRIBUTE_NAME = "name=\"";
	 public static final String ATTRIBUTE_TYPE ="type=\"";
	 public static final String SINGLE_QUOTES = "\"";
	 public static final String SPACE = " ";
	 public static final String END_TAG = "/>";
	 public static final String SIMPLE_END_TAG = ">";
	 
	 private String driverName = null;
	 private String queryString;
	 private String dsnName = null;
	 /**
	  * Rows already accounted for, as a 1-based row number from getRow; 0 until update or
	  * setPrevBookMark counts a result set or the legacy path emits rows.
	  */
	 private int prevRecordCount = 0;
	 int colCount = 0;
	 private String recordString = null;
	 private String databaseName = null;
	 private String userName = null;
	 private String passWord = null;	
	 
	 /**
	  * Current result set, shared by both read paths; executeQuery replaces it and
	  * clearPrevConnection sets it to null.
	  */
	 ResultSet rs = null;
	 private StringBuffer charStream;
	 /**
	  * The same array is refilled and returned on each getNext call, so its contents change on the
	  * next call.
	  */
	 private String lastLine[] = new String[maximumBlocking];
	 private String pathSeparator = System.getProperty("file.separator");
	 private Connection connectionObj;
	 private Statement statementObj;
	 private int currentRowNumber = 0;

	 /**
	  * The same strings that update passes to Messages.getString to find the property keys.
	  */
	 public static final String DSN_NAME = "IBMGAODBCSensorDSNName";	 
	 public static final String DATABASE_NAME = "IBMGAODBCSensorDatabaseName";	 
	 public static final String USER_NAME = "IBMGAODBCSensorUserName";	 
	 public static final String PASS_WORD = "IBMGAODBCSensorPassword";	 
	 public static final String QUERY_STRING = "IBMGAODBCSensorQueryString";
	 public static final String DRIVER_NAME = "IBMGAODBCSensorDriverName";
	 
	 /**
	  * Starts true; update clears it when the first result set cannot move to its last row.
	  */
	 private boolean scrollSensitive = true;

	 	 
}
