package com.ibm.etools.iseries.dds.util;

import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Enumeration;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CompletionException;
import org.eclipse.hyades.logging.events.cbe.ContentHandler;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventXMLFileEventFactoryHomeImpl;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

/**
 * Methods for developers to invoke when logging information
 */
public class LoggingHelper
{

    /** 
     * A reference to the factory used to generate the events.
     * The factory itself maintains a cache of events which it may
     * use to generate events which are common.   The value is stored
     * here in a SoftReference, which allows the 
     * EventFactory to be garbage collected when the server needs memory
     **/
    private static SoftReference _eventFactoryRef = null;
	
    /** 
     * Initialize the event factory from the xml file loaded in the plugin 
     */
    static void initEventFactory()
    {
   	    // override default extension template loading to get extension template from plugin
   	    EventFactoryHome homeImpl = new EventXMLFileEventFactoryHomeImpl()
   	    {
   	        public ContentHandler resolveContentHandler()
   	        {
   	            // Overriding this method makes extension templates come from this plugin's content
   	            // handler rather than the default template loading.
   	            return new CBELoggingTemplateContentHandler();
   	        }
   	    };
        // This is held through a SoftReference, so the GC may clear the factory under memory
        // pressure. getEventFactory rebuilds it when that happens.
        _eventFactoryRef = new SoftReference(homeImpl.getEventFactory(DdsPlugin.Implementation.PLUGIN_ID)); 
    }
    
    /** 
     * Manage the acquisition of the Event Factory 
     */
    public static EventFactory getEventFactory()
    {
        // The reference can be cleared between the check here and get() at the return. In that
        // case this method returns null.
        if(_eventFactoryRef == null ||
            	_eventFactoryRef.get() == null){
            initEventFactory();
        }
        return (EventFactory)_eventFactoryRef.get();
    }
    
    /** 
     * Create a new Base event.
     * <br>Some attributes will be initialized
     * Events may never be complete unless complete() is invoked. This can be automated by 
     * using createLogRecord() or complete()
     * 
     * @see createLogRecord
     * @see complete
     */
    public static CommonBaseEvent createCBE()
    {
        return createCBE(getEventFactory());
    }
    
    /** 
     * Create a new Base event.
     * <br>Some attributes will be initialized
     * Events may never be complete unless complete() is invoked. This can be automated by 
     * using createLogRecord() or complete()
     * 
     * @see createLogRecord
     * @see complete
     */
    public static CommonBaseEvent createCBE(EventFactory factory)
    {
        CommonBaseEvent cbEvent = factory.createCommonBaseEvent();
        return cbEvent;
    }         
    
    /** 
     * Complete a CommonBaseEvent if not alread in a complete factory
     * @param cbe is the event
     * @return the completed CommonBaseEvent. It is also completed
     */
    public static CommonBaseEvent completeCBE(CommonBaseEvent cbe)
    {
        return completeCBE(cbe, getEventFactory());
    }
    
    /** 
     * Complete a CommonBaseEvent if not already in a complete factory
     * @param cbe is the event to complete
     * @param factory is EventFactory in use
     * @return the completed CommonBaseEvent. It is also completed
     */
    public static CommonBaseEvent completeCBE(CommonBaseEvent cbe, EventFactory factory)
    {
        // Events from a factory that already completes them are not completed again.
        if (!factory.getCompleteEvent())
            try {
                cbe.complete();
            } catch (CompletionException e) {
                // Default values in factory failed so just ignore
            }
        return cbe;
    }
    
    
    
    /**
     * Not synchronized, so concurrent first calls may read the configuration twice. It is set
     * after the block, so a failed load still counts as initialized.
     */
    private static boolean _logManagerInitialized = false;
    
    public static void initLogManager() 
    {
    	 // Load java log settings file (if not already loaded).    	
        if( !_logManagerInitialized) {
            String logConfigFileStr = "ddsLogging.properties";
            URL logConfigFile = DdsPlugin.getInstance().find( logConfigFileStr);
            if( logConfigFile ==null) {
                Logger.global.log(Level.WARNING, "Could not find logging config file " + logConfigFileStr + " in the DDS Plugin.  Proceeding with defaults");
            }else {
	            try {
	                InputStream is = logConfigFile.openStream();
	                // This replaces the whole LogManager configuration. The stream is not closed
	                // here.
	                LogManager.getLogManager().readConfiguration(is);
	            } catch( Exception e) {
	                Logger.global.log(Level.WARNING, "Could not load logging config file "+logConfigFile+ "due to " + getErrorText(e)+".\n Proceeding with defaults");
	            }
            }
            
            // Log that this file was loaded.
            Logger logger = Logger.getLogger("com.ibm.etools.iseries.dds.util");
            // The CONFIG message is logged only when a file was found, even if readConfiguration
            // then failed.
            if (logConfigFile != null && logger.isLoggable(Level.CONFIG)) {
                logger.log(Level.CONFIG,"DDS logging configuration file loaded from "+logConfigFile.getFile());
            }
            
            // If the configuration file set the level to FINER at least, 
            // log and list what the LogManager now really contains
            if( logger.isLoggable(Level.FINER)) {
                printLogManagerConfiguration();
            }
        }        
        _logManagerInitialized = true;
    }
 
    /**
     * Falls back from the localized message to the plain message to toString(), so the result is
     * never null for a non-null throwable.
     */
    public static String getErrorText(Throwable t) {
        String error = t.getLocalizedMessage();
        if( error == null) {
            error = t.getMessage();
            if( error == null) {
                error = t.toString();
            }
        }        
        return error;
    }
    
    
	/**
	 * A holder for a class name and a method name, with plain getters and setters.
	 */
	static class SourceMethod {
		private String _className;
		private String _methodName;
		
		public String getClassName() {
			return _className;
		}

		public String getMethodName() {
			return _methodName;
		}

		public void setClassName(String string) {
			_className = string;
		}

		public void setMethodName(String string) {
			_methodName = string;
		}

	}

	/**
	 * The first stack frame outside LoggingHelper is recorded as the source, so records point at
	 * the caller of finest(), warning() and the rest, not at this helper.
	 */
	private static LogRecord inferCaller(LogRecord logRecord) {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int ix = 0; ix < stack.length; ix++) {
			StackTraceElement frame = stack[ix];
			String cname = frame.getClassName();
			// Frames from Throwable are not excluded, and they come after this helper's own
			// frames. If every frame belongs to LoggingHelper, the record is returned unchanged.
			if (!cname.equals("com.ibm.etools.iseries.dds.util.LoggingHelper")) {
				logRecord.setSourceClassName(cname);
				logRecord.setSourceMethodName(frame.getMethodName());
				return logRecord;
			}
		}
		return logRecord;
	}
	    
    /**
     * Log a message with severity FINEST (300)
     * @param logger
     * @param message
     */
    public static void finest(Logger logger, String message) {
    	logger.log(inferCaller(LoggingHelper.createLogRecord(Level.FINEST, message)));
    }
    
    /**
     * Log a message with severity FINER (400)
     * @param logger
     * @param message
     */
    public static void finer(Logger logger, String message)
    {
    	logger.log(inferCaller(LoggingHelper.createLogRecord(Level.FINER, message)));
    }
    
    /**
     * Log a message with severity FINE (500)
     * @param logger
     * @param message
     */
    public static void fine(Logger logger, String message)
    {
        logger.log(inferCaller(LoggingHelper.createLogRecord(Level.FINE, message)));
    }
    
    /**
     * Log a message with severity WARNING (900) 
     * @param logger
     * @param message
     */    
    public static void warning(Logger logger, String message) {
    	logger.log(inferCaller(LoggingHelper.createLogRecord(Level.WARNING, message)));
    }
    
    /**
     * Log a message with severity SEVERE (1000)
     * @param logger
     * @param message
     */
    
    public static void severe(Logger logger, String message) {
    	logger.log(inferCaller(LoggingHelper.createLogRecord(Level.SEVERE, message)));
    }
    
    /** Create a new CBELogRicord. 
     * A logrecord is a carrier for a message and optional message parameters
     * @see java.util.logging.Logger
     *  
     **/
    public static LogRecord createLogRecord(String message)
    {
        return createLogRecord((Level)null,
     								 message,
        							 (Object[])null);
    }
    
    /** 
     * Create a new CBELogRecord. 
     * A logrecord is a carrier for a message and optional message parameters
     * @param Level is a JUL level
     * @param message is a message describing the event
     * The specialized statics below are the recommended way to invoke this
     * @see java.util.logging.Logger
     **/
    public static LogRecord createLogRecord(Level level, String message)
    {
        return createLogRecord(level,
        					 message,
                             (Object[])null);
    }
    
    /** 
     * Create a log record carrying a completed CommonBaseEvent.
     * A logrecord is a carrier for a message and optional message parameters
     * @param Level is a JUL level
     * @param message is a message ID describing the event
     * @param messageData are an optional set of parameters for the message
     * 
     * @see java.util.logging.Logger
     **/
    public static LogRecord createLogRecord(Level level,
                                            String message,
                                            Object[] messageData)
    {
        // The event is completed before the record is built, so the record always carries a
        // completed CommonBaseEvent.
        EventFactory factory = getEventFactory();
        // Create and complete the default event so that the factory can return custom ones
        CommonBaseEvent comBE = completeCBE(createCBE(factory), factory);
        

        return createLogRecord(level,
        					   message,
                               messageData,
                               (Throwable)null,
                               comBE);
    }
    
    public static LogRecord createLogRecord(Level level,
            String message,
            Object[] messageData,
            Throwable thrown,
            CommonBaseEvent comBE)
    {
	    // A null level defaults to INFO. The single-argument overload depends on this.
	    if (level == null) level = Level.INFO;
	
	    LogRecord lRec = null;
	    if( comBE != null) {
	    	lRec = new CommonBaseEventLogRecord(comBE);
	        lRec.setMessage(message);
	        lRec.setLevel(level);
	    } else {
	        lRec = new LogRecord(level,message);
	    }
	    
	    // The level is set again here so it also applies to the plain LogRecord branch.
	    lRec.setLevel(level);
	    
	    // Only levels above INFO get the resource bundle, so only WARNING and SEVERE messages are
	    // looked up as keys. For example, FINE (500) is logged as literal text, while WARNING
	    // (900) is resolved through the bundle. The bundle may be null.
	    if (level.intValue() > Level.INFO.intValue()){
	        lRec.setResourceBundle(DdsPlugin.getInstance().getResourceBundle());
	    }
	    if (messageData != null){
	    	lRec.setParameters(messageData);
	    }
	    if (thrown != null){
	    	lRec.setThrown(thrown);
	    }
	    return lRec;
    }

    /**
	* This form is used when a throwable (exception or error ) indicates a 
	* fatal or severe error. 
	* Other messages may be simpler logged using preferably 
	* the specialized statics below.
	* {@see createLogRecord(Level, message, MessageData)} for more general usage 
	* 
	* @param message is a message ID describing the situation (typically a complete sentence)
	* @param messageData are an optional set of substitution parameters for the message
	* @param thrown is an exception or error
	* @param isFatal specifies if the error is a fatal error or not.
	* @return LogRecord that contains a complete CommonBaseEvent representing the exceptional situation.
	**/    
	public static LogRecord createThrowableError(String message, String[] messageData,
										Throwable thrown, boolean isFatal){
		// If the message is null, use the throwable as the message
		// and set the priority to a default value of... 50.
		EventFactory factory = getEventFactory();
		CommonBaseEvent cbe = createCBE(factory);
		// The values set here are priority 50, and severity 60 when fatal or 40 when not.
		// Completion runs only afterward, so it does not overwrite them.
		cbe.setPriority((short)50);
		if (isFatal){
			cbe.setSeverity((short)60);
		}
		else{
			cbe.setSeverity((short)40);
		}
		
		if (message == null){
			// A null message is replaced by the throwable's text, so thrown must not be null in
			// that case.
			message = getErrorText(thrown);
		}
		
		completeCBE(cbe, factory);
		LogRecord logRecord =createLogRecord(Level.SEVERE, message, messageData, thrown, cbe);
		return logRecord;
	}
	
 	/**
	* This form is used when a DDS compiler error occurs.
	* Other messages may be simpler logged using preferably 
	* the specialized statics below.
	* {@see createLogRecord(Level, message, MessageData)} for more general usage 
	* 
	* @param message is a message ID describing the situation (typically a complete sentence)
	* @param messageData are an optional set of substitution parameters for the message
	* @param errorSourceLocation is the source location in which the error occurs
	* @param offendingObject is the object that contributed to the error
	* @return LogRecord that contains a complete CommonBaseEvent representing the error.
	**/    
	public static LogRecord createCompileError(String message, String[] messageData,
        SourceLocation errorSourceLocation, IDdsElement offendingObject){
		return createCompileError( message, messageData, errorSourceLocation, offendingObject, null, null, RECOVERABLE);
	}

    /**
	* This form is used when a DDS compiler error occurs.
	* Other messages may be simpler logged using preferably 
	* the specialized statics below.
	* It tags the compile error into the DdsModel.
	* @param message is a message ID describing the situation (typically a complete sentence)
	* @param messageData are an optional set of substitution parameters for the message
	* @param errorSourceLocation is the source location in which the error occurs
	* @param offendingObject is the object that contributed to the error
	* @param ddsModel is the copy of DDS model that contains the error
	* @return LogRecord that contains a complete CommonBaseEvent representing the error.
	**/    
	public static LogRecord createCompileError(String message, String[] messageData,
        SourceLocation errorSourceLocation, IDdsElement offendingObject, DdsModel ddsModel){
		return createCompileError( message, messageData, errorSourceLocation, offendingObject, ddsModel, null, RECOVERABLE);
	}
	/**
	 * 
	 * Used when a throwable (exception or error ) indicates a fatal or severe error. 
	 * Other messages may be simpler logged using preferably the specialized statics below.
	 *
	 * @param message is a message ID describing the situation (typically a complete sentence)
	 * @param messageData are an optional set of substitution parameters for the message
	 * @param errorSourceLocation is the source location in which the error occurs
	 * @param offendingObject is the object that contributed to the error
	 * @param thrown is an exception or error
	 * @param isFatal specifies if the error is a fatal error or not.
	 * @return LogRecord that contains a complete CommonBaseEvent representing the exceptional situation.
	**/    
	public static LogRecord createCompileError(String message, String[] messageData,
		SourceLocation errorSourceLocation, IDdsElement offendingObject,
										Throwable thrown, boolean isFatal){
		return createCompileError(message, messageData, errorSourceLocation, offendingObject, null, thrown, isFatal);
	}
	
	/**
	 * 
	 * Used when a throwable (exception or error ) indicates a fatal or severe error. 
	 * Other messages may be simpler logged using preferably the specialized statics below.
	 * Optionally associates the error with a DdsModel
	 * @param message is a message ID describing the situation (typically a complete sentence)
	 * @param messageData are an optional set of substitution parameters for the message
	 * @param errorSourceLocation is the source location in which the error occurs
	 * @param offendingObject is the object that contributed to the error
	 * @param ddsModel is the model to associate the error with. If null, the model of the
	 *                   offendingObject is used.
	 * @param thrown is an exception or error (which may be null)
	 * @param isFatal specifies if the error is a fatal error or not.
	 * @return LogRecord that contains a complete CommonBaseEvent representing the exceptional situation.
	**/    
	public static LogRecord createCompileError(String message, String[] messageData,
		    SourceLocation errorSourceLocation, IDdsElement offendingObject, DdsModel ddsModel,
									Throwable thrown, boolean isFatal){

		// If the message is null, use the throwable as the message
		if (message == null && thrown != null){
			message = getErrorText(thrown);
		}
        
        // If the Model is null, get the one from the offendingObject, which may be null too
        if (ddsModel == null && offendingObject != null){
            // The model comes from the offending element when none is given. With neither a model
            // nor an element, the error goes only to the log.
            ddsModel = offendingObject.getModel();
        }
        
        // If there is a DdsModel, add the errors to it. This may restructure the error message to remove duplication
        // with the errorList
        if( ddsModel != null) {
            CompileError newError = ddsModel.getErrorContainer().addError(message, messageData, errorSourceLocation, offendingObject);
            // Once the error has been added to the model, the logged text is the model's prefixed
            // form rather than the raw message ID.
            message = newError.getPrefixedMessageString();
        }
        
		EventFactory factory = getEventFactory();
		CommonBaseEvent cbe = null;
		cbe = createCBE(factory);
		Situation situation = factory.createSituation();
		situation.setOtherSituation("INTERNAL", "COMPILE ERROR");
		cbe.setSituation(situation);
		
		// Priority is set only when an exception is present. Severity is 60 when fatal and 30 when
		// recoverable.
		if (thrown != null) cbe.setPriority((short)50);
		if (isFatal){
			cbe.setSeverity((short)60);
		}
		else{
			cbe.setSeverity((short)30);
		}
		
		completeCBE(cbe, factory);
        // Compile errors are logged at WARNING, even when fatal.
        return createLogRecord(Level.WARNING, message, messageData, thrown, cbe);  
	}
    
	/**
	* This form is used create a CBE for a component start besides an initial log message
	* @param componentName is the name of the component
	* @param wasSuccessful is whether the startup was successful
	* @return LogRecord that contains a complete CommonBaseEvent representing the start.
	**/    
	public static LogRecord createStartEntry(String componentName, boolean wasSuccessful){
		EventFactory factory = getEventFactory();
		CommonBaseEvent cbe = null;
		cbe = createCBE(factory);
		Situation situation = factory.createSituation();
		situation.setStartSituation("INTERNAL", "START COMPLETED", wasSuccessful ? "SUCCESSFUL" :  "UNSUCCESSFUL" );
		cbe.setSituation(situation);
		// A severity of 10 marks start events as informational. They are logged at CONFIG, so no
		// bundle lookup happens.
		cbe.setSeverity((short)10);
		
		completeCBE(cbe, factory);
        return createLogRecord(Level.CONFIG, componentName + " was started", null, null, cbe);
	}
	/**
	* This form is used create a CBE for a component stop besides an initial log message
	* @param componentName is the name of the component
	* @param wasSuccessful is whether the stop was successful
	* @return LogRecord that contains a complete CommonBaseEvent representing the stop.
	**/    
	public static LogRecord createStopEntry(String componentName, boolean wasSuccessful){
		EventFactory factory = getEventFactory();
		CommonBaseEvent cbe = null;
		cbe = createCBE(factory);
		Situation situation = factory.createSituation();
		situation.setStopSituation("INTERNAL", "STOP COMPLETED", wasSuccessful ? "SUCCESSFUL" :  "UNSUCCESSFUL" );
		cbe.setSituation(situation);
		// As with start entries, severity is 10 and the level is CONFIG.
		cbe.setSeverity((short)10);
		
		completeCBE(cbe, factory);
        return createLogRecord(Level.CONFIG, componentName + " was stopped", null, null, cbe);
	}

    
    /**
     * This is a diagnostic method to print the current content of the JUL tree of logger
     * Should be used only for test and when custom tracing options are requested.
     * Uses System.out because one goal of this method is to check that expected logging 
     * configurations are active. 
     */
    public static void printLogManagerConfiguration() {
        // Writes to System.out rather than through a logger, so the output appears even when the
        // logging configuration being checked is wrong.
        LogManager manager = LogManager.getLogManager();
        
        // Enumerate all the loggers
        Enumeration names = manager.getLoggerNames();
        System.out.println("***Begin Logger Information");
        while( names.hasMoreElements()) {
            
            // Get logger and dump some information
            String loggername = (String) names.nextElement();
            // A logger named in the enumeration may already have been garbage collected. This
            // returns null in that case, and the calls that follow would throw.
            Logger logger = manager.getLogger(loggername);
            System.out.println("-----------------------");
            System.out.println("Logger name: >"+logger.getName()+"<");
            System.out.println("Logger level: "+logger.getLevel());
            if( logger.getFilter() !=null) {
                System.out.println("Using a filter");
            }else {
                System.out.println("No filter used");
            }
            
            // Get the handlers and dump some information 
            Handler h[] = logger.getHandlers();
            if( h.length==0) {
                System.out.println("No handlers defined");
            }
            for( int i=0; i<h.length; i++) {
                if( i==0) System.out.println("Handlers:");                
                Formatter f = h[i].getFormatter();
                System.out.println(h[i].getClass().getName());
                if( f==null) {
                    System.out.println("  no formatter");
                }else {
                    System.out.println("  using formatter: "+f.getClass().getName());
                }                
                System.out.println("  using level: "+h[i].getLevel());
                if( h[i].getFilter()!=null) {
                    System.out.println("  using a filter");
                } else {
                    System.out.println("  no filter");
                }
            }

            // Dump information on the parent.
            Logger parent = logger.getParent();
            if( parent != null) {
                System.out.println("Parent: >"+parent.getName()+"<");
            }else {
                System.out.println("No parent");
            }
        }
      System.out.println("*** End Logger Information");      
    }  

            

    
    
	/**
	 * Identify fatal errors
	 * @see LoggingHelper#createThrowableError
	 */
	public static final boolean FATAL = true;
	/**
	 * Identify recoverable errors
	 * @see LoggingHelper#createThrowableError
	 */
	public static final boolean RECOVERABLE = false;	
}
