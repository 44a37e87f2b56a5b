/*
 * Adapts the logging interface to log4j through a commons-logging Log4JLogger named by getLogName.
 * init must run first; it creates that logger and configures log4j either from a properties file
 * in the web application or from JVM system properties it sets. For each level, log and loggable
 * test the same log4j check, so a loggable result predicts whether log writes.
 */
package com.ibm.etools.webservice.rt.logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import javax.servlet.GenericServlet;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.impl.Log4JLogger;

/**
 * LOG4JLogger
 */
public class LOG4JLogger extends WORFLogger {
    private Log logger = null; 
    private String name = null;
    /**
     * LOG4JLogger constructor.
     */
    public LOG4JLogger() {
        super();
    }
    
    /**
     * Configures log4j from WEB-INF/classes/log4j.configuration, or from default
     * system properties when that file does not exist.
     */
    public void init(HttpServlet servlet) {
    	String path = null;
        String fs = java.io.File.separator;
        // This guard makes repeated init calls on the same instance do nothing, so configuration
        // happens at most once per logger.
        if (logger == null) {
			logger = new Log4JLogger(getLogName());
			this.name = getLogName();
			GenericServlet gServlet = (GenericServlet)servlet;
			javax.servlet.ServletContext servletContext = gServlet.getServletContext();
			// A trailing separator is added when missing. For example, a root of /app yields
			// /app/WEB-INF/classes/log4j.configuration where the separator is /.
			String webInfPath = servletContext.getRealPath("/");
			if (!webInfPath.endsWith(fs))
				webInfPath +=  fs;
			path = webInfPath +  "WEB-INF" + fs + "classes" + fs + "log4j.configuration";
			 
			java.io.File file = new java.io.File(path) ;
			
			if ((file  != null) && (file.exists())){
				org.apache.log4j.PropertyConfigurator.configure(path);
			}else{
				// These settings are JVM-wide system properties, so they stay visible to
				// everything else in the process after configure reads them.
				java.lang.System.setProperty("log4j.rootCategory", "INFO, console, rollingFile");
				java.lang.System.setProperty("log4j.logger.com.ibm.etools.rt.webservice.*", "INFO");
				java.lang.System.setProperty("log4j.appender.console", "org.apache.log4j.ConsoleAppender");
				java.lang.System.setProperty("log4j.appender.console.layout", "org.apache.log4j.PatternLayout");
				java.lang.System.setProperty("log4j.appender.console.layout.ConversionPattern", "%5p [%t] (%F:%L) - %m%n");
				java.lang.System.setProperty("log4j.appender.rollingFile", "org.apache.log4j.RollingFileAppender");
				// The rolling file path is the web root string followed by fixed relative
				// segments, so where the file lands depends on that root.
				java.lang.System.setProperty("log4j.appender.rollingFile.File", webInfPath+"..\\..\\logs\\worf_log4j.log");
				java.lang.System.setProperty("log4j.appender.rollingFile.MaxFileSize", "100KB");
				java.lang.System.setProperty("log4j.appender.rollingFile.layout", "org.apache.log4j.TTCCLayout");
				java.lang.System.setProperty("log4j.appender.rollingFile.layout.layout.ConversionPattern", "%p %t %c - %m%n");
				org.apache.log4j.PropertyConfigurator.configure(java.lang.System.getProperties());
			}
		}
    }
    
    public void log(short level, Object object, String methodName, Object data) {
        
        switch (level) {
            case LOG_INFO:
                if (logger.isInfoEnabled())
                	logger.info((String) data);
                break;
            case LOG_WARNING:
                if (logger.isWarnEnabled()) 
                	logger.warn((String) data);
                break;
            case LOG_SEVERE:
                if (logger.isErrorEnabled()) 
                	logger.error((String) data);
                break;
            case LOG_ENTRY:
                // These records are written at debug but gated on trace. With debug on and trace
                // off they are skipped, and with trace on they still appear at debug.
                if (logger.isTraceEnabled()) 
                	logger.debug(object.getClass().getName() + "." + methodName + "(" + (String) data + ")" + " entered");
                break;
            case LOG_EXIT:
                if (logger.isTraceEnabled()) 
                	logger.debug(object.getClass().getName() + "." + methodName + " exited, return value = " + (String) data);
                break;
            case LOG_TRACE:
                if (logger.isTraceEnabled()) 
                	logger.debug(object.getClass().getName() + "." + methodName +":  data = " + (String) data);
                break;
            case LOG_EXCEPTION:
                if (logger.isFatalEnabled()) {
                    Exception ex = (Exception) data;
                    try {
					    // The PrintWriter buffers its output, so the flush is needed before
					    // toString, or the captured stack text could be incomplete.
					    ByteArrayOutputStream out = new ByteArrayOutputStream();
					    PrintWriter pw = new PrintWriter(out);
					    ex.printStackTrace(pw);
					    pw.flush();
                    	logger.fatal(object.getClass().getName()+"." + methodName +"exception\n" + out.toString());
                    }catch (Exception lex) {
                    	// A failure while formatting is printed to standard error instead of
                    	// propagating out of log.
                    	lex.printStackTrace();
                    }
                }
                break;                
            case LOG_STACKTRACE:
                if (logger.isDebugEnabled()) {
                    // A new exception is created only to capture the current call stack; data is
                    // not read for this level.
                    Exception ex = new Exception("call stack");
                    try {
					    ByteArrayOutputStream out = new ByteArrayOutputStream();
					    PrintWriter pw = new PrintWriter(out);
					    ex.printStackTrace(pw);
					    pw.flush();
                    	logger.debug(object.getClass().getName()+"." + methodName +"call stack" + " " + out.toString());
                    }catch (Exception lex) {
                    	lex.printStackTrace();
                    }
                }
                break;
        }
    }
    
    public boolean loggable(short level) {
    
        switch (level) {
            case LOG_INFO:
                // Each case mirrors the guard that log uses for the same level, and unknown levels
                // report false.
                return logger.isInfoEnabled();
            case LOG_WARNING:
                return logger.isWarnEnabled();
            case LOG_SEVERE:
                return logger.isErrorEnabled();
            case LOG_ENTRY:
                return logger.isTraceEnabled();
            case LOG_EXIT:
                return logger.isTraceEnabled();
            case LOG_TRACE:
                return logger.isTraceEnabled();
            case LOG_EXCEPTION:
                return logger.isFatalEnabled();
            case LOG_STACKTRACE:
                return logger.isDebugEnabled();
            default:
                return false;
        }
    }
}
