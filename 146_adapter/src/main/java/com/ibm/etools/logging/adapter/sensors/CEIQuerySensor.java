/*
 * Reads events from a database through a JDBC driver loaded at run time and returns them as arrays
 * of CommonBaseEvent, up to maximumBlocking per call. update() reads the configuration, connects,
 * runs the query and checks whether the result set can scroll. getNext() then sends each poll to
 * the scroll-sensitive or the legacy reader. Before it runs, the query is rewritten:
 * internal.events or internal.seconds predicates become a count or time limit, and log-ID filters
 * are added inside CommonBaseEvent[...]. prevRecordCount carries the number of rows already seen
 * from one poll to the next, and once done is set every later poll returns null.
 */
package com.ibm.etools.logging.adapter.sensors;

import com.ibm.etools.logging.adapter.cei.datastore.impl.CommonBaseEventProcessor;
import com.ibm.etools.logging.adapter.cei.datastore.impl.DatabaseSpecificsImpl;
import com.ibm.etools.logging.adapter.cei.events.util.LogKeys;
import com.ibm.etools.logging.adapter.util.Messages;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;

/**
 * Sensor that accesses Databases
 * using JDBC. 
 */
public class CEIQuerySensor extends Sensor { 
	
    /***************************************/
    /********Sensor  properties**************/
    /***************************************/
    private Connection connectionObj;
    private PreparedStatement statementObj;
    /**
     * Output buffer, reused by every poll and returned as is; the first null slot marks the end of
     * the block. update() recreates it because super.update() may change maximumBlocking.
     */
    private CommonBaseEvent lastLine[] = new CommonBaseEvent[Sensor.maximumBlocking];
    protected static final String START_PARENTHESIS_SQAURE = "[";
    protected static final String END_PARENTHESIS_SQUARE = "]";
    protected static final String COMMONBASEEVENT = "CommonBaseEvent";
    /**
     * Sort direction taken from the '>' or '<' in the query's limit predicate and passed to
     * getStatement; true means the time window extends forward from the first event.
     */
    private boolean assending = true;
    /**
     * Remaining number of events allowed by an internal.events predicate; -1, and also 0 as
     * parsed, means no limit.
     */
    private int  eventLimit = -1;
    /**
     * Width of the time window parsed from an internal.seconds predicate, compared directly
     * against getCreationTimeAsLong values; -1 disables it.
     */
    private long eventTime = -1;
    @SuppressWarnings("unused")
	private int  timeLimit = -1;
    private boolean done = false;
    /**
     * Creation time of the first event read, used as the anchor of the eventTime window.
     */
    private long firstTime = -1;
    private int currentRowNumber = 0;
    protected static EventFactory eventFactory = new SimpleEventFactoryHomeImpl().getEventFactory("org.eclipse.hyades.logging.parsers.Parser");
    protected String dsnName;
    protected String jdbcLocation;
    protected String userName;
    protected String passWord;
    protected String queryString;
    protected String logID;
    protected String driverName;
    

    ResultSet rs = null;
    /**
     * Number of rows already emitted in earlier polls; both readers use it to skip old rows when
     * the query is run again.
     */
    private int prevRecordCount = 0;
    CommonBaseEventProcessor cbep;
    private boolean scrollSensitive = true;
    
	/**
	 * These constants are not property keys themselves; update() passes each through
	 * Messages.getString to get the real key.
	 */
	public final static String CEI_DSN_NAME = "IBMCEISensorDSNName";
	public final static String CEI_JDBCLOCATION_NAME = "IBMCEISensorJDBCLocation";
	public final static String CEI_LOG_ID = "IBMCEISensorlogID";
	public final static String CEI_USER_NAME = "IBMCEISensorUserName";
	public final static String CEI_PASS_WORD = "IBMCEISensorPassword";
	public final static String CEI_QUERY_STRING = "IBMCEISensorQueryString";
	public final static String CEI_DRIVER_NAME = "IBMCEISensorDriverName";
	
/**
 * Class loader used to load the JDBC driver classes
 */
	public static class DriverClassLoader extends URLClassLoader {
		
		/**
		 * Kept for the loader's lifetime; findClass only delegates to URLClassLoader.
		 */
		final CEIQuerySensor sensor;
		
		public DriverClassLoader(CEIQuerySensor aSensor, URL[] myURLs, ClassLoader myClassLoader) {
			super(myURLs, myClassLoader);
			sensor = aSensor;
		}       
		protected Class findClass(String name) throws ClassNotFoundException {
			 return super.findClass(name);	
		}
	}    
/**
 * Sensor Constructor
 */
    public CEIQuerySensor() {
        this.connectionObj = null;
        this.statementObj = null;
    }
/*
 * Test function, returns a single empty event
 */
    public Object[] testGetNext() {
    	CommonBaseEvent [] eventArray = new CommonBaseEvent[1];
    	eventArray[0] = eventFactory.createCommonBaseEvent();
        return eventArray;
    }
/*
 * Calls the proper execute function based on whether
 * the database is scroll sensitive or not.
 */
 public Object[] getNext() {
 	try {	 	
        if (isScrollSensitive())
        {
        	// Chosen until update() finds that the result set cannot move to its last row.
        	return executeScrollSensitive();
        }
        else
        {
        	return executeLegacy();
        }
 	}
 	catch (Exception e)
 	{
 		// Any exception from either reader ends this poll with no events and is not logged here.
 		return null;
 	}
 }
/**
 * Execute function for scroll sensitive databases
 */
	public Object[] executeScrollSensitive() {
		// After a count or time limit is reached, each later call releases the result set and
		// produces nothing.
		if(done) {
			clearPrevConnection();
			return null;
		}
		
		CommonBaseEvent cbeRecord = null;
		try
		{
			// The previous query's rows are used up, so the query is run again and the cursor is
			// placed after the rows seen before, so only new rows come out.
			if(rs.isAfterLast())
			{
				clearPrevConnection();
				executeQuery();
				setPrevBookMark(rs);
			}
		}
		catch (SQLException ex)
		{
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
		}
		catch (Exception e) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.toString()));
			event.setSeverity((short) 60);
			log(event);
		}
		try
		{
			for( int i = 0 ; i < maximumBlocking ; i++)
			{						
				// done is checked after next(), so a limit reached mid-block stops the rest of the
				// block from being filled.
				if ( rs.next() && (! done)) {										
					if (rs == null) {
						
						lastLine[i] = null;
						i = maximumBlocking ;
						continue;
					}
					
					cbeRecord = buildCBE(rs);
					
					if (eventTime != -1) {
						
						// Time window example: ascending with eventTime 60 and a first event at
						// 1000 keeps events created before 1060; the first event at 1060 or later
						// sets done. Descending keeps events after 940.
						if (firstTime == -1) {
							firstTime = cbeRecord.getCreationTimeAsLong();
							lastLine[i] = cbeRecord;
						} else if (assending && (cbeRecord.getCreationTimeAsLong() < firstTime + eventTime)) {
							lastLine[i] = cbeRecord;
						} else if (!assending && (cbeRecord.getCreationTimeAsLong() > firstTime - eventTime)) {
							lastLine[i] = cbeRecord;
						} else {
							done = true;
						}					
					} else if (eventLimit != -1) {
						// Count example: eventLimit 3 stores three events, and the third sets
						// done, so the next call returns null.
						if (eventLimit > 0) {
							
							eventLimit--;
							if (eventLimit == 0) {
								done = true;							
							}
						}
						lastLine[i] = cbeRecord;
					} else {
						lastLine[i] = cbeRecord;
					}
				} 
				else {
					// End of rows: the null slot ends the block, and setting i to maximumBlocking
					// leaves the loop.
					lastLine[i] = null;
					i = maximumBlocking;
				}
			}
			
			// An empty first slot means nothing new this poll, and the caller gets null, not an
			// empty array.
			if (lastLine[0] != null){
				return lastLine;
			}
			return null;
		}
		catch (SQLException ex)
		{
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
			
			return null;
		}
		catch (Exception e) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.toString()));
			event.setSeverity((short) 60);
			log(event);
			
			return null;
		}
	}
/**
 * Execute function for scroll insensitive databases.
 */
	public Object[] executeLegacy() throws AdapterInvalidConfig {
		CommonBaseEvent cbeRecord = null;
		
		if(done) {
			clearPrevConnection();
			return null;
		}
		
		// rs is null on the first legacy poll after clearPrevConnection, so the query is run again
		// from the start of the rows.
		if(rs == null) {
			executeQuery();
		}
		
		try {								
			for( int i = 0 ; i < maximumBlocking ; i++)
			{						
				if (rs == null) {
					
					lastLine[i] = null;
					break;
				}
				
				// Running out of rows or reaching a limit releases the statement, so the next poll
				// runs the query again.
				if ( (!rs.next()) || done) {	
					lastLine[i] = null;
					clearPrevConnection();
					break;
				}		
				
				// Rows at or below prevRecordCount were emitted earlier. Example: 5 rows read,
				// then the query returns 7; rows 1 to 5 are skipped, rows 6 and 7 are emitted, and
				// prevRecordCount ends at 7.
				currentRowNumber = rs.getRow();
				if(currentRowNumber > prevRecordCount) {
					cbeRecord = buildCBE(rs);
					
					// firstTime is reset to each record's own time before the window check below.
					firstTime = cbeRecord.getCreationTimeAsLong();
					
					if (eventTime != -1) {
						if (firstTime == -1) {
							firstTime = cbeRecord.getCreationTimeAsLong();
							lastLine[i] = cbeRecord;
						} else if (assending && (cbeRecord.getCreationTimeAsLong() < firstTime + eventTime)) {
							lastLine[i] = cbeRecord;
						} else if (!assending && (cbeRecord.getCreationTimeAsLong() > firstTime - eventTime)) {
							lastLine[i] = cbeRecord;
						} else {
							done = true;
						}					
					} else if (eventLimit != -1) {
						if (eventLimit > 0) {
							
							eventLimit--;
							if (eventLimit == 0) {
								done = true;							
							}
						}
						lastLine[i] = cbeRecord;
					} else {
						lastLine[i] = cbeRecord;
					}
					prevRecordCount++;
				} else {
					// row was already read in a previous interval, don't consume a slot
					i--;
				}
			}					
			
			if (lastLine[0] != null){
				return lastLine;
			} 
			
			// Nothing was produced, so the result set is released and the next poll runs the query
			// again.
			clearPrevConnection();
			return null;
		}
		catch (SQLException ex)			{
			ex.printStackTrace();
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
		}
		catch (Exception e)			{
			e.printStackTrace();
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.toString()));
			event.setSeverity((short) 60);
			log(event);
		}
		
		try {
			// After an error, the result set is released only if it was fully read; otherwise it
			// stays open for the next poll.
			if(rs.isAfterLast())
			{
				clearPrevConnection();
			}
		}
		catch (Exception x){			
		}
		
		return null;		
	}
	
	/*
	 * Closes the result set and the statement
	 */
	private void clearPrevConnection () {
		try 
		{
			try {
				// rs may already be null or closed, and either error is ignored so the statement
				// is still closed.
				rs.close();
			}
			catch (Exception x) {}
			
			// Nulling rs and statementObj tells executeLegacy to run the query again. The
			// connection stays open until clean().
			rs = null;
			if(statementObj != null) {
				statementObj.close();
			}
			statementObj = null;
		}
		catch (SQLException ex)
		{
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
		}
		catch (Exception e) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.toString()));
			event.setSeverity((short) 60);
			log(event);
		}			
	}
	/**
	 * Sets the previous bookmark to remember where in the database
	 * events were ingested in the last Daemon Interval
	 */
	public void setPrevBookMark(ResultSet rs) {
		try {

			// First bookmark: prevRecordCount becomes the full row count and the cursor goes back
			// before row 1, so every row is read.
			if (prevRecordCount == 0) {
				rs.last();
				prevRecordCount = rs.getRow();
				rs.beforeFirst();
			} else {
				rs.last();
				int currentCount = rs.getRow();
				
				// Fewer rows than before means rows were removed, so the count is reset and
				// everything is read again from the start.
				if (prevRecordCount > currentCount) {
					prevRecordCount = rs.getRow();
					rs.beforeFirst();
				} else if (prevRecordCount < currentCount) {
					// More rows: the cursor sits on the last old row so next() starts at the new
					// ones. Example: 10 before and 14 now, so absolute(10) is followed by rows 11
					// to 14, and the count becomes 14.
					rs.absolute(prevRecordCount);
					prevRecordCount = currentCount;
				} else if (prevRecordCount == currentCount){
					// Same count: the cursor sits on the last row, so the next next() returns
					// false and nothing is emitted.
					rs.absolute(prevRecordCount);
				}
			}
		} catch (SQLException ex) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_SQL_RECORD_ACCESS_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
		} catch (Exception e) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.getMessage()));
			event.setSeverity((short) 60);
			log(event);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#update()
	 */
	public void update() throws AdapterInvalidConfig {
		super.update();
		
        // Resized here because super.update() may change maximumBlocking.
        lastLine = new CommonBaseEvent[Sensor.maximumBlocking];
		
    	Hashtable sensorProperties = getProperties();
    	
    	if (sensorProperties != null && (!sensorProperties.isEmpty())) {
			this.dsnName = (String) sensorProperties.get(Messages.getString(CEIQuerySensor.CEI_DSN_NAME));
			this.jdbcLocation = (String) sensorProperties.get(Messages.getString(CEIQuerySensor.CEI_JDBCLOCATION_NAME));
			this.userName = (String) sensorProperties.get(Messages.getString(CEIQuerySensor.CEI_USER_NAME));
			this.passWord = (String) sensorProperties.get(Messages.getString(CEIQuerySensor.CEI_PASS_WORD));
			this.queryString = (String) sensorProperties.get(Messages.getString(CEIQuerySensor.CEI_QUERY_STRING));		
			this.driverName = (String) sensorProperties.get(Messages.getString(CEIQuerySensor.CEI_DRIVER_NAME));	
			// The log ID uses the literal key "Lifelines", not a Messages lookup.
			this.logID = (String) sensorProperties.get("Lifelines");	
    	}
	 	
		try {			
			// The JDBC location is a file path turned into a file URL for the driver class loader.
			Driver driverInstance = jdbcDriverInstance(new File(this.getJDBCLocation()).toURL().toString(), this.getDriverName());

			Properties properties = new Properties();
			// A missing user name or password makes Properties.setProperty throw a
			// NullPointerException, which the general catch below turns into AdapterInvalidConfig.
			properties.setProperty("user", this.getUserName());
			properties.setProperty("password", LoadersUtils.restorePassword(this.getPassWord()));
			// The DSN name is used as the JDBC connection URL.
			this.connectionObj = driverInstance.connect(this.dsnName, properties);
			
			executeQuery();
			
			// Checks whether the cursor can scroll. If last() fails, the legacy reader is used
			// from then on and rs stays open at its start for the first poll.
			if(prevRecordCount == 0) 
			{
				
				try
				{
					rs.last();
				}
				catch (Exception e)
				{
					setScrollSensitive(false);
					return;
				}
				// The row count is recorded but the cursor returns before row 1, so the first poll
				// still emits every existing row.
				prevRecordCount = rs.getRow();
				rs.beforeFirst();
			}

		} catch (ClassNotFoundException e) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMCEISensor_ODBC_Class_Not_Found_ERROR_",this.getDriverName()));
			event.setSeverity((short) 60);
			log(event);
			// Each failure is logged as an event and then raised as AdapterInvalidConfig so the
			// adapter stops configuring this sensor.
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_Class_Not_Found_ERROR_",this.getDriverName()));
		} catch (SQLException ex) {
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMCEISensor_ODBC_SQL_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_SQL_ERROR_",ex.getMessage()));
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMCEISensor_ODBC_Configuration_ERROR_",ex.getMessage()));
			event.setSeverity((short) 60);
			log(event);
			throw new AdapterInvalidConfig(Messages.getString("IBMGASensor_ODBC_Configuration_ERROR_",ex.getMessage()));
		}		
	}


	public Driver jdbcDriverInstance( String jdbcURL, String driver) throws ClassNotFoundException, SQLException, IllegalAccessException, InstantiationException, MalformedURLException {
		
		Driver driverInstance = null;
		String licenseURL1 = jdbcURL;
		String licenseURL2 = jdbcURL;
		
		// For a driver jar named db2jcc.jar, two sibling jars are added to the class path.
		// Example: .../db2jcc.jar becomes .../db2jcc_license_cu.jar and
		// .../db2jcc_license_cisuz.jar. The +6 keeps "db2jcc" and drops ".jar".
		if (jdbcURL.indexOf("db2jcc.jar") > 0) {
			
			licenseURL1 = licenseURL1.substring(0, licenseURL1.indexOf("db2jcc.jar") + 6);
			licenseURL1 = licenseURL1 + "_license_cu.jar";

			licenseURL2 = licenseURL2.substring(0, licenseURL2.indexOf("db2jcc.jar") + 6);
			licenseURL2 = licenseURL2 + "_license_cisuz.jar";
		}
		
		// When no such jar is named, the same URL appears three times. The parent loader is this
		// class's loader, so the driver can still see the sensor's classes.
		DriverClassLoader loader = new DriverClassLoader(this, new URL[] {new URL(jdbcURL), new URL(licenseURL1), new URL(licenseURL2)}, this.getClass().getClassLoader());
		Class driverClass = Class.forName(driver, true, loader);
		
		// reuse an already registered instance of the driver class (if possible)
		Enumeration drivers = DriverManager.getDrivers();
		while (drivers.hasMoreElements()) {
			Driver element = (Driver) drivers.nextElement();
			// Matching by Class object means only a driver loaded by this same loaded class
			// matches. If several match, the last one wins.
			if (element.getClass() == driverClass) {
				driverInstance = element;
			}
		}
		
		if (driverInstance == null) {
			// A new driver is registered with DriverManager so the next update() can find it
			// again.
			driverInstance = (Driver) driverClass.newInstance();
			DriverManager.registerDriver(driverInstance);
		}
		return driverInstance;
	}

	public CommonBaseEvent buildCBE(ResultSet rs)
	{
		try
		{
			// Conversion of a row depends on the processor built in executeQuery, so executeQuery
			// must run first. On failure the error is logged and null is returned.
			return cbep.readEvent(connectionObj, rs);
		}
		catch (Exception e)
		{
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.toString()));
			event.setSeverity((short) 60);
			log(event);
			
			return null;
		}
		
	}
	
	/**
	 * A new processor and statement are built each time from the connection's metadata. Failures
	 * are only logged, so rs keeps its old value, which may be null.
	 */
	private void executeQuery() throws AdapterInvalidConfig {
		
		try {
			DatabaseMetaData dbMeta = connectionObj.getMetaData();
			cbep = new CommonBaseEventProcessor(new DatabaseSpecificsImpl(null, dbMeta ));			
			// The keyword rewrite must come before getStatement because it sets assending, which
			// the statement uses for ordering.
			String xPathQuery = checkFirstLastKeywords(this.getQueryString());								
			statementObj = cbep.getStatement( connectionObj, this.addLogIDToQueryString(xPathQuery), assending);
			rs = statementObj.executeQuery();
				
		}				
		catch (Exception e)
		{
			e.printStackTrace();
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMGASensor_ODBC_GENERAL_ERROR_",e.toString()));
			event.setSeverity((short) 60);
			log(event);
		}
	}
	
	public String checkFirstLastKeywords(String xpathString)
	{
		// Null or blank queries give null, which addLogIDToQueryString treats as no user filter.
		if(xpathString == null || (xpathString.trim().length() == 0))
		{
			return null;
		}
		
		
		
		// Matches a group like ( internal.events > '25' ) with tabs or spaces around the parts.
		// Group 1 is the direction and group 2 the digits. Empty digits make parseInt throw.
		String eventExp = "\\(\t* *internal.events\t* *([><])\t* *'([0-9]*)\t* *'\t* *\\)";
		
		Pattern pattern = Pattern.compile(eventExp);
		Matcher matcher = pattern.matcher("");
		matcher.reset(xpathString);

		if (matcher.find()) {
			assending = matcher.group(1).equals(">");			
			eventLimit = Integer.parseInt(matcher.group(2));
			// The matched predicate is replaced by the always-true ('1' > '0'), so the database
			// query is not filtered by it. When an events limit is found, the seconds pattern is
			// never checked.
			return matcher.replaceAll("('1' > '0')");
		}
				
		eventExp = "\\(\t* *internal.seconds\t* *([><])\t* *'([0-9]*)\t* *'\t* *\\)";
		
		pattern = Pattern.compile(eventExp);
		matcher = pattern.matcher("");
		matcher.reset(xpathString);
		
		if (matcher.find()) {
			assending = matcher.group(1).equals(">");
			eventTime = Long.parseLong(matcher.group(2));
			// Example: ( internal.seconds < '30' ) gives descending order with eventTime 30.
			return matcher.replaceAll("('1' > '0')");
		}
		return xpathString;
		
	}	
	
	private String addLogIDToQueryString(String xpathString) {
		
		LogKeys lk = new LogKeys();
		lk.decodeString(this.getLogID());
		String regex;
		
		StringBuffer xpath = new StringBuffer(this.COMMONBASEEVENT);

		xpath.append(START_PARENTHESIS_SQAURE);
		
		
		if (xpathString != null) {
			// Removes empty parentheses, such as those left by the user's query, so no empty group
			// is added to the filter.
			regex = "\\(\t* *\\)";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(xpathString);
			
			xpathString = matcher.replaceAll("");
			
		}
		
		if ((xpathString != null && !xpathString.trim().equals(""))) {
			
			// Example: query "severity > 10" with component A gives CommonBaseEvent[(severity >
			// 10) and (sourceComponentId/@component='A')].
			xpath.append("(").append(xpathString).append(") and ");
		}
		
		boolean andNeeded = false;
		
		// Each log-key field that decodeString filled adds an equality test on sourceComponentId,
		// joined by " and " after the first.
		if (lk.getComponent() != null) {		

			xpath.append("(sourceComponentId/@component='").append(lk.getComponent()).append("')");
			andNeeded = true;
		}
		
		if (lk.getLocation() != null) {
			if (andNeeded) {
				xpath.append(" and ");
			}
			xpath.append("(sourceComponentId/@location='").append(lk.getLocation()).append("')");
			andNeeded = true;
		}
		
		if (lk.getInstanceId() != null) {			
			if (andNeeded) {
				xpath.append(" and ");
			}
			xpath.append("(sourceComponentId/@instanceId='").append(lk.getInstanceId()).append("')");
			andNeeded = true;			
		}
		
		if (lk.getProcessID() != null) {
			if (andNeeded) {
				xpath.append(" and ");
			}
			xpath.append("(sourceComponentId/@processId='").append(lk.getProcessID()).append("')");				
		}

		xpath.append(END_PARENTHESIS_SQUARE);
		
		return xpath.toString();
	}
	
	/**
	 * Releases the event processor and then the connection; statements and result sets are
	 * released in clearPrevConnection.
	 */
	public void clean() {
		
		try {
			if (cbep != null) {
				cbep.cleanup();
			}
			if(connectionObj != null)
			{
				connectionObj.close();
			}			
		} catch (Exception e) {	
			CommonBaseEvent event = this.getEventFactory().createCommonBaseEvent();
			event.setMsg(Messages.getString("IBMCEISensor_ODBC_GENERAL_ERROR_",e.getMessage()));
			event.setSeverity((short) 60);
			log(event);
		}
	}	
	
    public String getJDBCLocation()
    {
        return this.jdbcLocation;
    }

    public void setJDBCLocation(String jdbcLocation)
    {
        this.jdbcLocation = jdbcLocation;
    }
    
    public String getLogID()
    {
        return this.logID;
    }

    public void setLogID(String logID)
    {
        this.logID = logID;
    }

    public String getDsnName()
    {
        return this.dsnName;
    }

    public void setDsnName(String dsnName)
    {
        this.dsnName = dsnName;
    }
    
    public String getPassWord()
    {
        return this.passWord;
    }

    public void setPassWord(String passWord)
    {
        this.passWord = passWord;
    }

    public String getQueryString()
    {
        return this.queryString;
    }

    public void setQueryString(String queryString)
    {
        this.queryString = queryString;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    
    public String getDriverName()
    {
        return this.driverName;
    }

    public void setDriverName(String driverName)
    {
        this.driverName = driverName;
    }

	/**
	 * Set to false by update() when the result set cannot move to its last row; getNext() reads it
	 * on every poll.
	 */
	public final void setScrollSensitive(boolean scrollSensitive) {
		this.scrollSensitive = scrollSensitive;
	}

	public final boolean isScrollSensitive() {
		return scrollSensitive;
	}

	public static final void main(String argv[]) {
		
	}
}
