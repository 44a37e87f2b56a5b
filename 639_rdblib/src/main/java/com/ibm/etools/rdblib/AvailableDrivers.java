package com.ibm.etools.rdblib;

import com.ibm.etools.rdbschema.JDBCDriver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Hashtable;

public class AvailableDrivers {
  /** 
   * Registered DB2 and ORACLE drivers, created in a static block
   */
  protected static RDBDriver rdbDriver[];

  /**
   * A hashtable of class loaders, keyed by driver location.
   */
  protected static Hashtable loaders = new Hashtable();

  /**
   * The connection manager instance
   */
  protected static ConnectionManager manager;

  private static final String kCBIBMCopyright = "Example Vendor Confidential OCO Source Materials 20P5837 (c) Copyright Example Vendor 2000, 2001";
  
  /**
   * Detects the paths of the DB2 and Oracle drivers and instantiates
   * the ConnectionManager. Failures are printed and otherwise ignored.
   * Dependencies: com.ibm.etools.rdblib.dcm( {dcm.jar} ) package
   */
  static {
    int i = 0, j = 0;
    URL dcmURL;
  
    String lib = System.getProperty("user.dir")+File.separator+"plugins";
    String db2ClassURL = "";
    String oracleClassURL = "";
    if (ClientUtil.nativeOK) {
      db2ClassURL = ClientUtil.getDB2Path();
      oracleClassURL = ClientUtil.getOraclePath();
    }
    
    // DB2 contributes two entries (app and net driver) sharing one zip, Oracle one; the array is
    // sized exactly to the entries filled below, so 0, 1, 2 or 3.
    if (db2ClassURL.length() != 0) i+=2;
    if (oracleClassURL.length() != 0) i++;

    // If an exception is thrown midway, slots past j stay null while the array keeps its full
    // length.
    rdbDriver = new RDBDriver[i];

    // Any failure here, including a missing resource key or a bad URL, is only printed, leaving
    // manager null and rdbDriver possibly partly filled.
    try {
      //get dcm
      dcmURL = new URL(RDBPlugin.getRDBPlugin().getInstallURL(),"runtime" + File.separator + "dcm.jar");


      // load the DB2 driver
      if (db2ClassURL.length() != 0) {
        // The driver archive comes first so its classes are found before anything in dcm.jar.
        URL url[] = new URL[2];
        url[0] = new URL("file:///" + db2ClassURL + File.separator +
                         "java" + File.separator + "db2java.zip");
        //get dcm
        url[1] = dcmURL;
  
        loaders.put(url[0].toString(), new URLClassLoader(url, classForName("com.ibm.etools.rdblib.ConnectionManager").getClassLoader()));
        rdbDriver[j] = new RDBDriver();
        rdbDriver[j].setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle().getString("DB2APPDRIVER"));
        rdbDriver[j].setClassName("COM.ibm.db2.jdbc.app.DB2Driver");
        rdbDriver[j].setClassLocation(db2ClassURL + File.separator + "java" +
                                      File.separator + "db2java.zip");
        rdbDriver[j].setJdbcSubprotocol("jdbc:db2:");
        j++;
  
        rdbDriver[j] = new RDBDriver();
        rdbDriver[j].setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle().getString("DB2NETDRIVER"));
        rdbDriver[j].setClassName("COM.ibm.db2.jdbc.net.DB2Driver");
        rdbDriver[j].setClassLocation(db2ClassURL + File.separator +
                                      "java" + File.separator + "db2java.zip");
        rdbDriver[j].setJdbcSubprotocol("jdbc:db2:");
        j++;
      }
      
      // load the Oracle driver
      if (oracleClassURL.length() != 0) {
        URL url[] = new URL[2];
        url[0] = new URL("file:///" + oracleClassURL + File.separator +
                         "jdbc" + File.separator + "lib" + File.separator +
                         "classes12.zip");
        //get dcm
        url[1] = dcmURL;
  
        loaders.put(url[0].toString(), new URLClassLoader(url, classForName("com.ibm.etools.rdblib.ConnectionManager").getClassLoader()));
        rdbDriver[j] = new RDBDriver();
        rdbDriver[j].setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle().getString("ORACLEDRIVER"));
        rdbDriver[j].setClassName("oracle.jdbc.driver.OracleDriver");
        rdbDriver[j].setClassLocation(oracleClassURL + File.separator +
                                      "jdbc" + File.separator + "lib" + File.separator +
                                      "classes12.zip");
        rdbDriver[j].setJdbcSubprotocol("jdbc:oracle:");
        j++;
      }

      // instantiate ConnectionManager
      ClassLoader cl = new URLClassLoader(new URL[]{dcmURL}, classForName("com.ibm.etools.rdblib.ConnectionManager").getClassLoader());
      // The connection manager is loaded through a loader that sees dcm.jar, with the plugin's
      // loader as parent so the ConnectionManager type matches for the cast.
      manager = (ConnectionManager)cl.loadClass("com.ibm.etools.rdblib.dcm.DriverConnectionManager").newInstance();
    } 
    catch (Exception ex) {
		ex.printStackTrace();
    }

  }
  
    
  /**
   * Whether the native client support (DB2 and Oracle client paths) is available.
   */
  protected static boolean nativeOK() {
    return ClientUtil.nativeOK;
  }

  public ConnectionManager getConnectionManager() {
    return manager;
  }

  /**
   * Returns the detected drivers.
   */
  public RDBDriver[] getAvailableDrivers() {
    return rdbDriver;
  }
  
  /**
   * Load a driver and create a manager instance
   */
  public void loadDriver(RDBDriver rdbDriver) throws Exception {
    loadDriver(rdbDriver.getClassName(), rdbDriver.getClassLocation());
  }
  
  /**
   * Load a driver and create a manager instance
   */
  public void loadDriver(String driverClass, String driverClassLocation) throws Exception {
    loadDriver(driverClass, new String[] {driverClassLocation});
  }
  
  /**
   * Load a driver and create a manager instance
   */
  public void loadDriver(String driverClass, String[] driverClassLocations) throws Exception {
    // Only the first location forms the key, so two calls with the same first path but different
    // later paths share one loader.
    String ordered = orderedList(driverClassLocations);
    ClassLoader cl = (URLClassLoader)loaders.get(ordered);

    // Loaders are created once per key and reused; a new manager instance is still created on
    // every call.
    if (cl == null) {
      URL[] url;
      
      /**
       * The SQL Server driver also gets msutil.jar and msbase.jar from
       * its own directory, when they are present.
       */
      if (driverClass.equals("com.microsoft.jdbc.sqlserver.SQLServerDriver") && driverClassLocations.length == 1) {
        String driverClassLocation = driverClassLocations[0];
        // Everything up to and including the last separator; if the separator is absent this is
        // empty and the jars are looked up relative to the working directory.
        String path = driverClassLocation.substring(0, driverClassLocation.lastIndexOf(File.separator) + 1);  
        boolean msutil = (new File(path + "msutil.jar")).isFile();
        boolean msbase = (new File(path + "msbase.jar")).isFile();
        int which = 0;
        // Example: both jars present gives 4 slots: driver, msutil, msbase, dcm.jar last.
        url = new URL[2 + (msutil?1:0) + (msbase?1:0)];
        url[which++] = new URL("file:///" + driverClassLocation);
        if (msutil) {
          url[which++] = new URL("file:///" + path + "msutil.jar");
        }
        if (msbase) {
          url[which++] = new URL("file:///" + path + "msbase.jar");
        }
        url[which] = new URL(RDBPlugin.getRDBPlugin().getInstallURL(),"runtime" + File.separator + "dcm.jar");
      } else {
        url = new URL[driverClassLocations.length+1];
        int j = 0;
        for (int i=0;i<driverClassLocations.length;j++,i++) {
          String path = driverClassLocations[i];
          if (path.startsWith("/")) path = path.substring(1); // strip a leading slash

          url[j] = new URL("file:///" + path);
        }
        // After the loop j equals the number of locations, which is the last slot reserved for
        // dcm.jar.
        url[j] = new URL(RDBPlugin.getRDBPlugin().getInstallURL(),"runtime" + File.separator + "dcm.jar");     
      }

      cl = new URLClassLoader(url, classForName("com.ibm.etools.rdblib.ConnectionManager").getClassLoader());
      loaders.put(ordered, cl);
    }

    // Replaces the shared static manager, so every instance of this class sees the last loaded
    // one.
    manager = (ConnectionManager)cl.loadClass("com.ibm.etools.rdblib.dcm.DriverConnectionManager").newInstance();

    try {
      // Initializing the class lets a JDBC driver run its static registration inside this loader.
      Class.forName(driverClass, true, cl);
    }
    catch (Throwable t) {
      String message = RDBPlugin.getRDBPlugin().getResourceBundle().getString("RDBLIB_CLASSNOTFOUND_MESSAGE_UI_");
      // Any failure, including linkage errors, is wrapped with a localized message formatted from
      // the cause's message.
      throw new InvocationTargetException(t, MessageFormat.format(message, t.getMessage()));
    }
  }
  
  /**
   * Returns the key used in the loaders hash table for a list of paths:
   * the first path.
   */
  private String orderedList(String[] driverClassLocations) {
    // Throws if the array is empty.
    return driverClassLocations[0];
  }
  
  /**
   * Returns true if driverClass represents one of the loaded drivers.
   */
  public boolean isRegisteredDriver(JDBCDriver driverClass) {
    return isRegisteredDriver(driverClass.getDriverClassName());
  }
  
  /**
   * Returns true if driverClass represents one of the loaded drivers.
   */
  public boolean isRegisteredDriver(String driverClass) {
    // Assumes every slot is filled; a null slot left by a failed static setup throws here.
    for (int i=0;i<rdbDriver.length;i++) {
      if (rdbDriver[i].getClassName().equals(driverClass))
        return true;
    }
    
    return false;
  }

  /**
   * Returns the class location of a registered driver, or an empty string.
   */
  public String getDriverClassLocation(JDBCDriver driverClass) {
    return getDriverClassLocation(driverClass.getDriverClassName());
  }
  
  /**
   * Returns the class location of a registered driver, or an empty string.
   */
  public String getDriverClassLocation(String driverClass) {
    for (int i=0;i<rdbDriver.length;i++) {
      if (rdbDriver[i].getClassName().equals(driverClass))
        return rdbDriver[i].getClassLocation();
    }
    
    return "";
  }
  
  /**
   * Perform a Class.forName() w/o checked exceptions.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked exception into an error so static initializers can call this without a
      // try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
