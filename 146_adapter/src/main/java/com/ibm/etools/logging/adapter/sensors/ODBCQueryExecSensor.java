/*
 * Polls a JDBC query and hands its rows to the adapter as XML-like record strings, in batches of
 * at most maximumBlocking. update() reads the driver, connection URL, credentials and query from
 * the sensor properties, opens the connection, runs the query and tries to measure the row count.
 * If the driver cannot move to the last row, the sensor switches from scroll-sensitive to legacy
 * mode. getNext() then calls executeScrollSensitive() or executeLegacy(); both fill the shared
 * lastLine array through buildRecordString(). Both also use prevRecordCount as a bookmark so that
 * rows reported on an earlier pass are skipped when the query is run again. stop() calls clean()
 * to close the result set.
 */
package com.ibm.etools.logging.adapter.sensors;

import com.ibm.etools.logging.adapter.util.Messages;

import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * 
 * Class to provide a sensor that reads records from a database query
 * 
 */
public class ODBCQueryExecSensor
extends Sensor
{

	
	/**
	 * Markup pieces joined by buildRecordString; a field comes out as <Field name="..."
	 * type="...">value</Field> followed by a space, and each record is wrapped in
	 * <Record>...</Record>.
	 */
	public static final String START_REC_TAG 	= "<Record>";
	public static final String END_REC_TAG 		= "</Record>";
	public static final String START_FIELD_TAG 	= "<Field";
	public static final String END_FIELD_TAG 	= "</Field> ";
	public static final String START_VALUE_TAG 	= "<Value>";
	public static final String END_VALUE_TAG 	= "</Value>";
	public static final String ATTRIBUTE_NAME 	= "name=\"";
	public static final String ATTRIBUTE_TYPE 	= "type=\"";
	public static final String SINGLE_QUOTES 	= "\"";
	public static final String SPACE 			= " ";
	public static final String END_TAG 			= "/>";
	public static final String SIMPLE_END_TAG 	= ">";
	
	/**
	 * Keys passed through Messages.getString in update(); the resolved strings are the names
	 * looked up in the sensor's property table.
	 */
	public static final String DSN_NAME 		= "IBMGAODBCSensorDSNName";
	public static final String DATABASE_NAME 	= "IBMGAODBCSensorDatabaseName";
	public static final String USER_NAME 		= "IBMGAODBCSensorUserName";
	public static final String PASS_WORD 		= "IBMGAODBCSensorPassword";
	public static final String QUERY_STRING 	= "IBMGAODBCSensorQueryString";
	public static final String DRIVER_NAME 		= "IBMGAODBCSensorDriverName";
	
	private String driverName = null;
	private String queryString ;
	private String dsnName = null;
	/**
	 * Bookmark of how many rows have been reported. The scroll-sensitive path compares it with the
	 * row count of each re-run query, and the legacy path skips rows numbered at or below it.
	 */
	private int prevRecordCount = 0;
	/**
	 * Working state of buildRecordString, together with recordString; both are reset on each call.
	 */
	int colCount = 0;
	private String recordString = null;
	private String databaseName = null;
	private String userName = null;
	private String passWord = null;
	/**
	 * Current result set; it is null after clearPrevConnection, which makes executeLegacy run the
	 * query again on its next call.
	 */
	ResultSet rs = null;
	/**
	 * Reused buffer for CHAR column text, emptied before each such column is read.
	 */
	private StringBuffer charStream;
	/**
	 * Batch array returned by getNext. A null entry marks where the rows ran out, and slots after
	 * it are left as they were.
	 */
	private String[] lastLine = new String[maximumBlocking];
	private String pathSeparator = System.getProperty("file.separator");	
	private Connection connectionObj = null;
	private Statement statementObj = null;
	private int currentRowNumber = 0;
	/**
	 * True until update() finds that the result set cannot move to its last row.
	 */
	private boolean scrollSensitive = true;
	
  //constructor
	public ODBCQueryExecSensor()
	{
		super();
		charStream = new StringBuffer();
		connectionObj = null;
		statementObj = null;
	}


	/**
	 * @return Object array
	 * 
	 * Return a test record
	 *
	 */
	public Object[] testGetNext()
	{
    // Returns testGetNextLine()'s two-element array, "test string" followed by null.
    return testGetNextLine();
  }

	public String[] testGetNextLine()
	{
    String[] strArray = new String[2];
    strArray[0] = "test string";
    return strArray;
  }
	
  public void update()
  throws AdapterInvalidConfig
  {

	  // The base update runs first, so the lastLine array rebuilt below follows the
	  // maximumBlocking value in effect after it.
	  super.update();
	  
	  //regenerate the lastline array
	  lastLine = new String[maximumBlocking];
	  
	//Get property settings
	    Hashtable propertyHash = this.getProperties();
	    
	    // With no properties, the settings from an earlier update are kept and the connection is
	    // still opened with them.
	    if (propertyHash != null && !propertyHash.isEmpty())
	    {
	    	String dsnName = (String)propertyHash.get(Messages.getString(DSN_NAME));
	    	setDsnName(dsnName);
	    	String databaseName = (String)propertyHash.get(Messages.getString(DATABASE_NAME));
	    	setDatabaseName(databaseName);
	    	String userName = (String)propertyHash.get(Messages.getString(USER_NAME));
	    	setUserName(userName);
	    	String passWord = (String)propertyHash.get(Messages.getString(PASS_WORD));
	    	setPassWord(passWord);
	    	String queryString = (String)propertyHash.get(Messages.getString(QUERY_STRING));
	    	setQueryString(queryString);
	    	String driverName = (String)propertyHash.get(Messages.getString(DRIVER_NAME));
	    	setDriverName(driverName);
	    }
    try
    {
      //create needed objects
    	Class.forName( getDriverName() );
    	
    	// The DSN property serves as the JDBC URL; Class.forName above loads the driver class
    	// first so that it can register with DriverManager.
    	connectionObj =	DriverManager.getConnection(getDsnName(), getUserName(),getPassWord());
    	executeQuery();

	    //compute the number of records in the query
	    if (prevRecordCount == 0)
	    {
	    	try
			{
	    		// Moving to the last row tests whether scrolling works. On failure getNext
	    		// switches to executeLegacy, and the cursor is left where executeQuery put it.
	    		rs.last();
			}
			catch (Exception e)
			{
				this.setScrollSensitive(false);
				return;
			}	
	      // The last row's number is the row count, so 40 rows give prevRecordCount 40;
	      // beforeFirst then rewinds, so the first getNext reads from row 1. This only happens
	      // while the bookmark is 0, so a repeated update keeps the earlier count.
	      prevRecordCount = rs.getRow();
	      rs.beforeFirst();
	    }
    }
    catch (ClassNotFoundException cnf)
    {
      // Each failure here is logged as an event with severity 60 and rethrown as
      // AdapterInvalidConfig with the same message; this branch covers a driver class that could
      // not be loaded.
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_Class_Not_Found_ERROR_",getDriverName()));
      event.setSeverity((short)60);
      log(event);
      throw new AdapterInvalidConfig (Messages.getString("IBMGASensor_ODBC_Class_Not_Found_ERROR_",getDriverName()));
    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
      throw new AdapterInvalidConfig (Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
    }
    catch (Exception E)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_Configuration_ERROR_",E.getMessage()));
      event.setSeverity((short)60);
      log(event);
      throw new AdapterInvalidConfig (Messages.getString("IBMGASensor_ODBC_Configuration_ERROR_",E.getMessage()));
    }
  }
  
  /**
	 * Stop the sensor and perform clean up.
	 */
  public void stop()
  {
  	// The base class stops first, then clean() closes the result set.
  	super.stop();
  	clean();
  }
	  

  private void clearPrevConnection()
  {
    try
    {
      // The result set is closed in its own try, so a failure there still lets the statement be
      // closed. The connection stays open for the next executeQuery.
      try {rs.close();} catch (Exception ignore) {}
      rs = null;
      statementObj.close();
      statementObj = null;
    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
    catch (Exception ex)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.toString()));
      event.setSeverity((short)60);
      log(event);
    }
  }
	
  private void executeQuery()
  throws AdapterInvalidConfig
  {
    try
    {
      // A scroll-sensitive, read-only cursor is requested so that last(), beforeFirst() and
      // absolute() can be used for counting and bookmarking.
      statementObj = connectionObj.createStatement (ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
      rs = statementObj.executeQuery(getQueryString());
    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
      throw new AdapterInvalidConfig (Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
    }
    catch (Exception ex)
    {
      // Non-SQL failures are only logged, not rethrown, so rs keeps whatever value it had.
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.toString()));
      event.setSeverity((short)60);
      log(event);
    }
  }

  /**
   * @return java.lang.Object[]
   */
  public Object[] getNext()
  {
	  try
	  {
	  // Any exception from either path, including AdapterInvalidConfig from a re-run query,
	  // becomes null, which gives the caller no batch for this poll.
	  if (isScrollSensitive())
		  return executeScrollSensitive();
	  else
		  return executeLegacy();
	  }
	  catch (Exception e)
	  {
		  return null;
	  }
  }
 
  /**
   * @return java.lang.Object[]
   */
  public Object[] executeScrollSensitive()
  {
	//variable for record row values
    StringBuffer colValBuff = new StringBuffer();
    //return control variable
    String strRcdVal = "";
    
    try
    {
      //reposition the cursor to the end, and the bookmark
      if (rs.isAfterLast())
      {
        // Once the previous pass has read past its last row, the query runs again. setPrevBookMark
        // then places the cursor so that the loop below starts at the first unreported row.
        clearPrevConnection();
        executeQuery();
        setPrevBookMark(rs);
      }

    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
    catch (Exception ex)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.toString()));
      event.setSeverity((short)60);
      log(event);
    }
    
    try
    {
	    //load the masterlist of lines
	    for (int i=0; i< this.maximumBlocking; i++)
	    {
	      // Each row becomes one record string. When rows run out, the slot gets null and the loop
	      // stops. For example, with a blocking size of 3 and 5 rows, one call returns records 1
	      // to 3, and the next returns 4 and 5 with null in the third slot.
	      if (rs.next())
	      {
	
	        if (rs == null)
	        {
	          lastLine[i]=null;
	          i = this.maximumBlocking;
	        }
	        strRcdVal = buildRecordString(rs);
	        lastLine[i] = strRcdVal;
	      }
	      else
	      {
	        lastLine[i] = null;
	        i = this.maximumBlocking;
	        break; //don't try to load any more lines after EOF is reached
	      }

	    }
	
	    // An empty first slot means no new rows, which is reported as null.
	    if (lastLine[0] != null)
	    {
	      return lastLine;
	    }
	    else
	    {
	      return null;
	    }	   
    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
    catch (Exception ex)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.toString()));
      event.setSeverity((short)60);
      log(event);
    }
    
    return null;
  }

  /**
   * @return java.lang.Object[]
   */
  public Object[] executeLegacy()
  throws AdapterInvalidConfig
  {
    //variable for record row values
    StringBuffer colValBuff = new StringBuffer();
    String strRcdVal = "";

      //load the masterlist of lines

      if (rs == null)
      {
        // rs is null here on the first legacy call after clearPrevConnection, so the query is run
        // again from its first row.
        executeQuery();
      }
      try
      {
	      int i = 0;
	      while (i < this.maximumBlocking)
	      {
	        if (rs == null)
	        {
	          lastLine[i] = null;
	          break; //exit the loop
	        }
	        else
	        {
	          if (rs.next())
	          {
              // Row numbers decide what is new. With prevRecordCount 5 and a re-run query
              // returning 7 rows, rows 1 to 5 are passed over, rows 6 and 7 fill slots 0 and 1,
              // and the bookmark ends at 7.
              currentRowNumber = rs.getRow();  
	             
	            //rows already reported are skipped and take no slot
	            if (this.currentRowNumber > this.prevRecordCount)
	            {
	              strRcdVal = buildRecordString(rs);
	              lastLine[i] = strRcdVal;
	              this.prevRecordCount++;
	              i++;
	            }
	          }
	          else
	          {
	            lastLine[i] = null;
	            break; //don't try to load any more lines after EOF is reached
	          }
	        }
	      }
	
	      if (lastLine[0] != null)
	      {
	        return lastLine;
	      } 
        else
        {
          // Closing the statement leaves rs null, so the next call executes the query again and
          // can pick up rows added since.
          clearPrevConnection(); //clean up the query if EOF is reached
          return null;
        }
      }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
    catch (Exception ex)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.toString()));
      event.setSeverity((short)60);
      log(event);
    }
    
    try 
    {
    	// After an error the query is discarded only if the cursor had reached the end; otherwise
    	// the next call continues from the current row.
    	if (rs.isAfterLast()) 
    	{
    	  clearPrevConnection();
    	}
    } 
    
    catch (Exception E) 
    {
    }
    return null;
  }


  /**
   * @param rsVal java.sql.ResultSet
   * @return java.lang.String
   */
  public String buildRecordString(ResultSet rsVal)
  {
	  
    //return control variable
    colCount = 1;
    // For example, a row with INTEGER column ID holding 7 and VARCHAR column NAME holding abc
    // gives <Record><Field name="ID" type="INTEGER">7</Field> <Field name="NAME"
    // type="VARCHAR">abc</Field> </Record>. The type text is whatever the driver's metadata
    // reports.
    recordString = START_REC_TAG;
    String strColumnVal = "";

    try
    {
      //generate the xml-like output of the record
      while (colCount <= rsVal.getMetaData().getColumnCount())
      {
        recordString += START_FIELD_TAG + SPACE;
        recordString += (ATTRIBUTE_NAME + rsVal.getMetaData().getColumnName(colCount) + SINGLE_QUOTES + SPACE);
        recordString += (ATTRIBUTE_TYPE + rsVal.getMetaData().getColumnTypeName(colCount) + SINGLE_QUOTES + SIMPLE_END_TAG);
        strColumnVal = "";
        // The case labels are java.sql.Types codes. Each case picks a getter and turns the value
        // into text, and types not listed fall back to getString. A SQL NULL read through an
        // object getter is appended as the text "null".
        switch (rsVal.getMetaData().getColumnType(colCount))
        {
        case -7: //BIT
                 strColumnVal = Byte.toString(rsVal.getByte(colCount));
                 break;
        case -6: //TINYINT
                 strColumnVal = Integer.toString(rsVal.getInt(colCount));
                 break;
        case -5: //BIGINT
                 strColumnVal = String.valueOf(rsVal.getBigDecimal(colCount));
                 break;
        case  3: //DECIMAL
                 strColumnVal = Integer.toString(rsVal.getInt(colCount));
                 break;
        case  5: //SMALLINT
                 strColumnVal = Integer.toString(rsVal.getInt(colCount));
                 break;
        case  4: //INTEGER
                 strColumnVal = Integer.toString(rsVal.getInt(colCount));
                 break;
        case  7: //REAL
                 strColumnVal = Integer.toString(rsVal.getInt(colCount));
                 break;
        case  2: //NUMERIC
                 strColumnVal = Integer.toString(rsVal.getInt(colCount));
                 break;
        case  6: //FLOAT
                 strColumnVal = Float.toString(rsVal.getFloat(colCount));
                 break;
        case  8: //DOUBLE
                 strColumnVal = Double.toString(rsVal.getDouble(colCount));
                 break;
        case 12: //VARCHAR
                 strColumnVal = rsVal.getString(colCount);
                 break;
        case  1: //CHAR
                 Reader rTestR = rsVal.getCharacterStream(colCount);
                 try
                 {
                   // The shared buffer is emptied first so that text from an earlier CHAR column
                   // does not carry over. The stream is then read in 1024-character chunks until
                   // read returns no more characters.
                   charStream.delete(0,charStream.length());
                   int iCS = 0;
                   char[] cBuffer = new char[1024];
                   while ((iCS = rTestR.read(cBuffer)) > 0)
                   {
                     charStream.append(cBuffer, 0, iCS);
                   }
                 }
                 catch (Exception charStreamException)
                 {
                 CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
                 event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",charStreamException.toString()));
                 event.setSeverity((short)60);
                log(event);
                 }
                 finally
                 {
                   // If no stream was returned, the read above fails and is logged, and close is
                   // skipped.
                   if (rTestR != null)
                   {
                     rTestR.close();
                   }
                 }

                 strColumnVal = charStream.toString();
                 break;
        case  91://Date
                 strColumnVal = String.valueOf(rsVal.getDate(colCount));
                 break;
        case  92://Time
                 strColumnVal = String.valueOf(rsVal.getTime(colCount));
                 break;
        case  93: //Timestamp
                 strColumnVal = String.valueOf(rsVal.getTimestamp(colCount));
                 break;
        case  16: //BOOLEAN
                  strColumnVal = Boolean.toString(rsVal.getBoolean(colCount));
                  break;
        default: strColumnVal = rsVal.getString(colCount);
                 break;
        }

        recordString += strColumnVal; //insert the value
        recordString += END_FIELD_TAG; //end of the field
        colCount++;
      }

      //return the value
      recordString += END_REC_TAG;
      return recordString;

    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_RECORD_ACCESS_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
      // On a metadata or value error the row becomes an empty string rather than null, so the
      // caller still stores it as a loaded record.
      return "";
    }
    catch (Exception ex)
    {
        CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
        event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.toString()));
        event.setSeverity((short)60);
        log(event);
      return "";
    }

  }


  /**
   * @param rsTest java.sql.ResultSet
   */
  public void setPrevBookMark(ResultSet rsTest)
  {
    try
    {
      
      // A zero bookmark means nothing has been counted yet, so the full row count is taken and the
      // cursor rewound, and every row is read.
      if (prevRecordCount==0)
      {
        //compute the number of records in the test report
        rsTest.last();
        prevRecordCount = rsTest.getRow();
        rsTest.beforeFirst();
      }
      else
      {
      rsTest.last(); //seek the end of the test report
      int iTestCount = rsTest.getRow();

      // Fewer rows than the bookmark, e.g. 10 before and 4 now, resets the bookmark to 4 and
      // rewinds, so all 4 rows are read again from the start.
      if (prevRecordCount > iTestCount)
      {
        prevRecordCount = rsTest.getRow();
        rsTest.beforeFirst();
      }
      else if (prevRecordCount < iTestCount)
      {
        // More rows, e.g. 10 before and 13 now, puts the cursor on row 10, so next() yields rows
        // 11 to 13, and the bookmark becomes 13.
        rsTest.absolute(prevRecordCount);
        prevRecordCount = iTestCount;
      }
      else if (prevRecordCount == iTestCount)
      {
        // With the same count the cursor sits on the last row, so the following next() returns
        // false and the batch is empty.
        rsTest.absolute(prevRecordCount);
        //no new records
      }
      }
    }
    catch (SQLException sqlE)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_RECORD_ACCESS_ERROR_",sqlE.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
    catch (Exception ex)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ex.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
  }
	
  /**
	 * Perform clean up.
	 */
  public void clean()
  {
    //close the resultset
    try
    {
      if (rs != null)
      {
        // Only the result set is closed here, and a failure is logged rather than thrown.
        rs.close();
      }
    }
    catch (Exception ae)
    {
      CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
      event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",ae.getMessage()));
      event.setSeverity((short)60);
      log(event);
    }
  }
	
  /**
   * @return the dsnName
   */
public final String getDsnName()
  {
    return dsnName;
  }

  /**
   * @param dsnName the dsnName to set
   */
public final void setDsnName(String dsnName)
  {
    this.dsnName = dsnName;
  }

  /**
   * @return the databaseName
   */
public final String getDatabaseName()
  {
    return databaseName;
  }

  /**
   * @param databaseName the databaseName to set
   */
public final void setDatabaseName(String databaseName)
  {
    this.databaseName = databaseName;
  }

  /**
   * @return the userName
   */
public final String getUserName()
  {
    return userName;
  }

  /**
   * @param userName the userName to set
   */
public final void setUserName(String userName)
  {
    this.userName = userName;
  }

  /**
   * @return the passWord
   */
public final String getPassWord()
  {
    return passWord;
  }

  /**
   * @param passWord the passWord to set
   */
public final void setPassWord(String passWord)
  {
    this.passWord = passWord;
  }

  /**
   * @return the queryString
   */
public final String getQueryString()
  {
    return queryString;
  }

  /**
   * @param queryString the queryString to set
   */
public final void setQueryString(String queryString)
  {
    this.queryString = queryString;
  }

  /**
   * @return the driverName
   */
public final String getDriverName()
  {
    return driverName;
  }

  /**
   * @param driverName the driverName to set
   */
public final void setDriverName(String driverName)
  {
    this.driverName = driverName;
  }


  /**
   * @return the scrollSensitive
   */
public final boolean isScrollSensitive()
  {
    return scrollSensitive;
  }


  /**
   * @param scrollSensitive the scrollSensitive to set
   */
public final void setScrollSensitive(boolean scrollSensitive)
  {
    // Set to false by update() when the cursor cannot move to its last row, which makes getNext
    // use executeLegacy.
    this.scrollSensitive = scrollSensitive;
  }
}
