/*
 * Extends the logging library's default message with an integer execution map, a caught exception
 * and a properties file name, each behind a plain getter and setter. The constructor sets the map
 * to zero and the exception to null, then stores the given file name.
 */
package com.ibm.etools.validate.ui.plugin;

import com.ibm.etools.logging.util.DefaultMessage;

/**
 * Extends the default message from the logging.util class to add additional information
 */
public class LogEntry extends DefaultMessage {


  private int         _executionMap;
  private Throwable   _caughtException;
  private String      _propertiesFileName;
 
  private static final String[] EMPTY_STRING_ARRAY = {};

  public LogEntry(String aPropertiesFileName) {
    super();
    _executionMap = 0;
    _caughtException = null;
    _propertiesFileName = null;
    setPropertiesFileName(aPropertiesFileName);
  }

  public int getExecutionMap(){
    return _executionMap;
  }
  
  public String getPropertiesFileName(){
    return _propertiesFileName;
  }

  public Throwable getTargetException(){
    return _caughtException;
  }

  public void setExecutionMap(int executionMap){
    _executionMap = executionMap;
  }
  
  public void setPropertiesFileName(String propertiesFileName){
    _propertiesFileName = propertiesFileName;
  }

  public void setTargetException(Throwable targetException){
    _caughtException = targetException;
  }

  /**
   * Clears the inherited message state first, then resets the map and exception; the properties
   * file name is kept.
   */
  public void reset() {
    super.reset();
    setExecutionMap(0);
    setTargetException(null);
  }
  
}
