/*
 * Routes log records to JRAS loggers obtained from the WebSphere RAS manager. Info, warning and
 * severe go through a message logger, while entry, exit, trace, exception and stack-trace go
 * through a trace logger. Both loggers are created in init under the name from getLogName. init
 * must therefore run before log, logMessage or logTrace, and before loggable is asked about a
 * trace level, because until then the fields are null. Each trace write is guarded by the same
 * mask value that loggable reports for that level.
 */
package com.ibm.etools.webservice.rt.logger;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

import javax.servlet.http.HttpServlet;

/**
 * JRASLogger
 */
public class JRASLogger extends WORFLogger {
    private RASMessageLogger msgLogger = null;
    private RASTraceLogger trcLogger = null;
    
    /**
     * JRASLogger constructor.
     */
    public JRASLogger() {
        super();
    }
    
    public void init(HttpServlet servlet) {
        
        com.ibm.websphere.ras.Manager mgr = com.ibm.websphere.ras.Manager.getManager();
        msgLogger = mgr.createRASMessageLogger("IBM", "WORF", "Logger", this.getLogName()); 
        trcLogger = mgr.createRASTraceLogger("IBM", "WORF", "Logger", this.getLogName());        
    }
    
    public void log(short level, Object object, String methodName, Object data) {
        
        // Levels outside these two groups are dropped silently. For message levels, and for every
        // trace level except exception, data must be a String; for exception it must be an
        // Exception.
        if ((level == LOG_INFO) || (level == LOG_WARNING) || (level == LOG_SEVERE))
            logMessage(level, object, methodName, (String)data);
        else if ((level == LOG_ENTRY) || (level == LOG_EXIT) || (level == LOG_TRACE) ||
                 (level == LOG_EXCEPTION) || (level == LOG_STACKTRACE))
                 logTrace(level, object, methodName, data);
    }
    
    /**
     * Writes a message through the JRAS message logger; the level is mapped to the JRAS message type.
     */
    public void logMessage(short level, Object object, String methodName, String data) {
        // Stays -1 only for levels that log never passes here, so a direct call with another level
        // hands -1 to textMessage.
        long l = -1L;
        
        switch (level) {
            case LOG_INFO:
                l = 1L;
                break;
            case LOG_WARNING:
                l = 2L;
                break;
            case LOG_SEVERE:
                l = 4L;
                break;                                
        }
           
        // The source given to JRAS is this logger rather than the object argument, unlike the
        // trace calls, which pass the caller's object.
        msgLogger.textMessage(l, this, methodName, data);
    }
    
    /**
     * Writes a trace record through the JRAS trace logger; the level is mapped to the JRAS trace type.
     */
    public void logTrace(short level, Object object, String methodName, Object data) {
    
        switch (level) {
            case LOG_ENTRY:
                // Entry and exit share one mask, and each call repeats the mask it was checked
                // with, so loggable and logTrace always agree.
                if (trcLogger.isLoggable(4L))
                    trcLogger.entry(4L, object, methodName, (String)data);
                break;
            case LOG_EXIT:
                if (trcLogger.isLoggable(4L))
                    trcLogger.exit(4L, object, methodName, (String)data);
                break;
            case LOG_TRACE:
                if (trcLogger.isLoggable(16L))
                    trcLogger.trace(16L, object, methodName, (String)data);
                break;
            case LOG_EXCEPTION:
                if (trcLogger.isLoggable(8L))
                    trcLogger.exception(8L, object, methodName, (Exception)data);
                break;                
            case LOG_STACKTRACE:
                if (trcLogger.isLoggable(2L))
                    trcLogger.stackTrace(2L, object, methodName, (String)data);
                break;
        }
    }
    
    public boolean loggable(short level) {
        switch (level) {
            case LOG_INFO:
            case LOG_WARNING:
            case LOG_SEVERE:
                // Message levels always report true, whatever the JRAS trace configuration is.
                return true;
            case LOG_ENTRY:
                return trcLogger.isLoggable(4L);
            case LOG_EXIT:
                return trcLogger.isLoggable(4L);                                                
            case LOG_TRACE:
                return trcLogger.isLoggable(16L);
            case LOG_STACKTRACE:
                return trcLogger.isLoggable(2L);
            case LOG_EXCEPTION:
                return trcLogger.isLoggable(8L);
            default:
                return false;
        }
    }
}
