/*
 * Console sink with one method per message level, an exception method taking a Throwable, a title
 * setter and a call to reveal the view.
 */
package com.ibm.etools.mft.runtime.console;

public interface IConsoleHandler {
    
    void setConsoleTitle(String name);
    
    void finest(String formattedMessage);
    
    void fine(String formattedMessage);
    
    void info(String formattedMessage);
    
    void error(String formattedMessage);
    
    void warning(String formattedMessage);
    
    void exception(String message, Throwable t);
    
    void showConsoleView();
}
