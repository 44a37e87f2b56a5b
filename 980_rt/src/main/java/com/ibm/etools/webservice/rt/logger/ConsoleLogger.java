/*
 * Prints log records to the console as the caller's class name, a dot, the method name and the
 * text. Only the info, warning, severe and exception levels produce output, and any other level
 * prints nothing.
 */
package com.ibm.etools.webservice.rt.logger;

/**
 * ConsoleLogger
 */
public class ConsoleLogger extends WORFLogger {


    /**
     * ConsoleLogger constructor.
     */
    public ConsoleLogger() {
        super();
    }
    
    /**
     * Writes messages to standard output and exceptions to standard error.
     */
    public void log(short level, Object object, String methodName, Object data) {
        
        switch (level) {
            case LOG_INFO:
            case LOG_WARNING:
            case LOG_SEVERE:
                System.out.println(object.getClass().getName() + "." + methodName + ": " + (String)data);
                break;
            case LOG_EXCEPTION:
                Exception ex = (Exception) data;
                System.err.println(object.getClass().getName() + "." + methodName + ": " + ex.getMessage());
                break;
        }
    }
    
    public boolean loggable(short level) {
        // Every level reports loggable, so a caller that checks first always goes on to call log.
        return true;
    }
}
