package com.ibm.etools.mft.runtime.plugin;

import java.util.logging.Level;

/**
 * Debug trace code for the runtime.
 */
public class Tr {
  /**
   * Only messages at or above FINE reach output; FINER and FINEST calls are dropped.
   */
  public static Level _LOGGING_LEVEL_ = Level.FINE;
  public static String ENTRY_STR = "> ";
  public static String EXIT_STR = "< ";

  /**
   * Log a message that describes an error condition.
   * 
   * @param message Description of the error.
   */ 
  public static void error(String message) {
    // Every method checks the "mbruntime.debug" system property first, so without it tracing costs
    // only that lookup.
    if (debugRuntime()) {
      log(Level.SEVERE, message);
    }
  }

  /**
   * Log a message that describes a fatal error condition.
   *
   * @param message Description of the error.
   */ 
  public static void fatal(String message) { 
    if (debugRuntime()) {
      StringBuffer buf = new StringBuffer();
      buf.append(message);
      log(Level.SEVERE, buf.toString()); 
    }
  }

  /**
   * Log a message that describes a warning condition.
   *
   * @param message Description of the warning.
   */ 
  public static void warning(String message) {
    if (debugRuntime()) {
      StringBuffer buf = new StringBuffer();
      buf.append(message);
      log(Level.WARNING, buf.toString());
    }
  }

  /**
   * Log a message that describes a method entry.
   *
   * @param klass class who this method belongs to.
   * @param method name of the method.
   */ 
  public static void entry(Class klass, String method) {
    if (debugRuntime()) {
      entry(klass, method, null);
    }  // if enabled
  }

  public static void exit(Class klass, String method) {
    if (debugRuntime()) {
      exit(klass, method, null);
    }  // if enabled
  }

  /**
   * Log an informational message.
   *
   */ 
  public static void info(String message) {
    if (debugRuntime()) {
      log(Level.INFO, message);
    } // if enabled
  }

  /**
   * Log a message describing an exception.
   *
   * @param classobj class the exception pertains to.
   * @param message Description of the issue.
   * @param throwable Throwable exception object.
   */ 
  public static void FFDC(Class classobj, String message, Throwable throwable) { 
    if (debugRuntime()) {
      String klass = getClassNameFromObject(classobj);
      FFDC(klass, message, throwable);
    }
  }

  public static void entry(Class klass, String methodname, Object[] parms) {
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(ENTRY_STR);
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(methodname);
      trace.append(", entry(");
      // A null or empty parameter array leaves the parentheses empty, giving "> Name: method,
      // entry()".
      if (!isObjectArrayNull(parms)) {
        appendObjects(trace, parms);
      }
      trace.append(")");
      log(Level.FINE, trace.toString());
    }  // if enabled
  }

  private static boolean isObjectArrayNull(Object[] objs) 
  {
      if ( objs == null ||
           objs.length == 0 )
      {
          return true;
      }
      return false;
  }  // isObjectArrayNull()  
  
  private static void appendObjects(StringBuffer buf, Object[] objs) {
    if (isObjectArrayNull(objs)) {
      return;
    } 
    for (int i=0; i<objs.length; i++) {
      if (objs[i] != null) {
        buf.append(objs[i].toString());
      }
      else {
        buf.append("null");
      }
      // Separators go only between items: three parameters print as "a, b, c".
      if (i != objs.length - 1) {
        buf.append(", ");
      }
    }
  }
    
  public static void exit(Class klass, String methodname, Object result) {
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(EXIT_STR);
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(methodname);
      trace.append(", exit(");
      if (result != null) {
        trace.append(result);
      }   
      trace.append(")");
      log(Level.FINE, trace.toString());
    }  // if enabled
  }

  private static String getClassNameFromObject(Object classobj) {
    if (classobj != null) {
      String classname = null;
      
      /* Since getName() may include the package name that is not user desired, take out package
         name in that case.
      */
      if (classobj instanceof Class) {
        classname = ((Class)classobj).getName();
      }
      else {
        classobj.getClass().getName();
      }
      // With no dot, lastIndexOf gives -1 and the whole name is kept; "a.b.Tr" becomes "Tr".
      classname = classname.substring(classname.lastIndexOf('.') + 1);
      return classname;
    }
    return "";
  }

  public static void info(Class classobj, String message) {
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(classobj));
      trace.append(": ");
      trace.append(message);
      log(Level.INFO, trace.toString());
    } // if enabled
  }

  public static void warning(Class klass, String message) { 
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(message);
      log(Level.WARNING, trace.toString());
    } // if enabled
  }

  public static void warning(Class klass, String method, Object[] parms) { 
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(method);
      trace.append(" { ");
      if (!isObjectArrayNull(parms)) {
        appendObjects(trace, parms);
      }
      trace.append(" }");
      log(Level.WARNING, trace.toString());
    } // if enabled
  }
  
  public static void info(Class klass, String method, Object[] parms) { 
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(method);
      trace.append(" { ");
      if (!isObjectArrayNull(parms)) {
        appendObjects(trace, parms);
      }
      trace.append(" }");
      log(Level.INFO, trace.toString());
    } // if enabled
  }
  
  public static void error(Class klass, String message) {
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(message);
      log(Level.SEVERE, trace.toString());
      }  // if enabled
    }  // error()  

  public static void error(Class klass, String method, Object[] parms) { 
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(method);
      trace.append(" { ");
      if (!isObjectArrayNull(parms)) {
        appendObjects(trace, parms);
      }
      trace.append(" }");
      log(Level.SEVERE, trace.toString());
    } // if enabled
  }
    
  public static void fatal(Class klass, String message) {
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(message);
      log(Level.SEVERE, trace.toString());
      }  // if enabled
    }  // fatal()  

  public static void fatal(Class klass, String method, Object[] parms) { 
    if (debugRuntime()) {
      StringBuffer trace = new StringBuffer();
      trace.append(getClassNameFromObject(klass));
      trace.append(": ");
      trace.append(method);
      trace.append(" { ");
      if (!isObjectArrayNull(parms)) {
        appendObjects(trace, parms);
      }
      trace.append(" }");
      log(Level.SEVERE, trace.toString());
    } // if enabled
  }


  public static void FFDC(Class classobj, Throwable throwable) { 
    if (debugRuntime()) {
      String klass = getClassNameFromObject(classobj);
      FFDC(klass, throwable);
    }
  }


  /**
   * Log a message describing an exception.
   *
   * @param component name of the component entering the FFDC.
   * @param message Description of the issue.
   * @param throwable Throwable exception object.
   */     
  public static void FFDC(String component, String message, Throwable throwable) { 
    if (debugRuntime()) {
      StringBuffer buf = new StringBuffer(); 
      buf.append(component);
      buf.append(": FFDC - ");               //$NON-NLS-1$
      buf.append(message + " - ");           //$NON-NLS-1$
      if (throwable != null) {
        buf.append(throwable);
      }
      // The text ends with " at line " and no line number follows it.
      buf.append(" at line ");               //$NON-NLS-1$
  
      log(Level.SEVERE, buf.toString());

    } // if enabled 
  }  // FFDC()

  /**
   * Log a message describing an exception.
   *
   * @param component name of the component entering the FFDC.
   * @param throwable Throwable exception object.
   */     
  public static void FFDC(String component, Throwable throwable) { 
    if (debugRuntime()) {
      StringBuffer buf = new StringBuffer(); 
      buf.append(component);
      buf.append(": FFDC - ");               //$NON-NLS-1$
      if (throwable != null) {
        buf.append(throwable);
      }
      buf.append(" at line ");               //$NON-NLS-1$
  
      log(Level.SEVERE, buf.toString());
    } // if enabled 
  }  // FFDC()

  public static boolean debugRuntime() {
    // Checked on every call, so setting or clearing the property takes effect at once.
    if (System.getProperty("mbruntime.debug") != null) {  //$NON-NLS-1$
      return true;
    } 
    return false;
  }
  
  private static void log(Level level, String message) {
    if (isLoggingLevel(level)) {
      println(level, message);
    }
  }
  
  private static boolean isLoggingLevel(Level level) {
    // Compares Level integer values: SEVERE 1000 and INFO 800 pass against FINE 500.
    if (level.intValue() >= _LOGGING_LEVEL_.intValue()) {
      return true;
    }
    
    return false;
  }
  
  private static void println(Level level, String message) {
    // All levels go to standard output; the level takes no part in formatting.
    System.out.println(message);
  }
}
