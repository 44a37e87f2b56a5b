/*
 * Opens and tests relational connections through the RDBConnectionAPI singleton, reporting
 * progress and honouring cancellation on the given monitor. After a connection opens, driver
 * details are adjusted for vendors that DB2Version recognises, and metadata is optionally loaded
 * or refreshed. Failures other than cancellation are rethrown as a plain Exception whose localized
 * message names the connection and the cause. The status methods and the vendor map pass straight
 * through to the API and the schema factory. The vendor tests classify a vendor by its domain type
 * value.
 */
package com.ibm.etools.rsc.core.ui.connection;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.TString;

import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * 
 * makes or removes connections and initializes the metadata
 *
 */

public class ConnectionUtil {
	
	/**
	 * The private constructor leaves only the static methods for use.
	 */
	private ConnectionUtil(){}
	
    public static void clearStatus(){
       RDBConnectionAPI.getInstance().clearStatus();            
    }

    public static Status getStatus(){
       return RDBConnectionAPI.getInstance().getStatus();               
    }

    public static void showStatus(){
       RDBConnectionAPI.getInstance().showStatus();               
    }
    
    /** 
     * Open connection and load metadata
     * @param connection the connection to open
     * @exception Exception - if failed
     */
    public static void doConnect(IProgressMonitor monitor, RDBConnection connection, String parentTask, boolean fromPDE) throws Exception {
       // loadMetadata is set to true
       doConnect(monitor, connection, parentTask, fromPDE, true);
    }
    
    /** 
     * Open connection and load metadata
     * @param connection the connection to open
     * @exception Exception - if failed
     */
    public static void doConnect(IProgressMonitor monitor, RDBConnection connection, String parentTask, boolean fromPDE, boolean loadMetadata) throws Exception {
       // refresh is set to false
       doConnect(monitor, connection, parentTask, fromPDE, loadMetadata, false); 
    }

    /** 
     * Open connection and load metadata
     * @param connection the connection to open
     * @exception Exception - if failed
     */
    public static void doConnect(IProgressMonitor monitor, RDBConnection connection, String parentTask, boolean fromPDE, boolean loadMetaData, boolean refresh) throws Exception {
       boolean gotConnection = false;
       // The task label is the caller's text, a space, the connection name and a colon, for
       // example "Connecting MyConn: ".
       monitor.beginTask(parentTask + " " + connection.getName() + ": ", 5); //$NON-NLS-1$ //$NON-NLS-2$
       monitor.worked(1);
       try {
          monitor.subTask(TString.change(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_LOADJDBC_UI_"), "%1", connection.getDriver()));//$NON-NLS-1$ //$NON-NLS-2$
          monitor.worked(2);
          monitor.subTask(TString.change(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_ESTABLISHCON_UI_"), "%1", connection.getDbName()));//$NON-NLS-1$ //$NON-NLS-2$

          // Cancellation is checked before opening, so a cancelled monitor never reaches the API.
          // It is checked again after opening, so the opened connection can be dropped.
          if (monitor.isCanceled())
             throw new InterruptedException();
          
          // fromPDE reuses a connection through reopenConnection, and it also keeps that
          // connection on failure in the handlers below.
          if (fromPDE)
             gotConnection = RDBConnectionAPI.getInstance().reopenConnection(connection);
          else
             gotConnection = RDBConnectionAPI.getInstance().openConnection(connection);
          monitor.worked(3);
          if (monitor.isCanceled())
             throw new InterruptedException();

          // The driver adjustment runs only when the connection has a JDBC driver whose vendor
          // DB2Version recognises.
          if (connection.getJdbcDriver() != null && DB2Version.isDB2(connection.getJdbcDriver().getVendor())) {
          	setDB2ConnectionInfo(connection);
          }
          if (loadMetaData) {
             monitor.subTask(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_LOADMETADATA_UI_"));//$NON-NLS-1$
             RDBConnectionAPI.getInstance().loadMetadataFromConnection(connection, monitor, refresh);
             monitor.worked(4);
          }
      } catch (InterruptedException ex) {
           // Only a connection that this call opened itself is removed; reopened connections are
           // kept.
           if (gotConnection && !fromPDE) {
              RDBConnectionAPI.getInstance().removeConnection(connection);
           }
          // This separate catch lets cancellation reach the caller as InterruptedException instead
          // of being wrapped by the general handler below.
          throw ex;		            
      } catch (Exception exc) {
           if (gotConnection && !fromPDE) {
              RDBConnectionAPI.getInstance().removeConnection(connection);
           }
         String text = RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_CON_EXC_"); //$NON-NLS-1$
         text = TString.change(text, "%1", connection.getName()); //$NON-NLS-1$
         String s= exc.getMessage();
         // A null or empty exception message is shown as "unknown", so the %2 slot is never blank.
         if(s==null||s.length()==0){
         	s="unknown";
         }
         text = TString.change(text, "%2", s); //$NON-NLS-1$
          Exception thr = null;
          // Only a chained SQLException keeps a cause, namely its next exception; otherwise the
          // original exception is not attached.
          if(exc instanceof SQLException && ((SQLException)exc).getNextException()!=null) {
             thr = new Exception(text,((SQLException)exc).getNextException());
          } else {
             thr = new Exception(text);
          }
          throw thr;

      }
    }
    


    public static void setDB2ConnectionInfo(RDBConnection relationalConnection) {
   		// Assumes the connection is an RDBConnectionImpl with a JDBC driver; with no live JDBC
   		// connection nothing changes.
   		java.sql.Connection jdbcConnection = ((com.ibm.etools.rdbschema.impl.RDBConnectionImpl) relationalConnection).getSQLConnection();
        if (jdbcConnection != null) {
        	JDBCDriver jdbcDriver = relationalConnection.getJdbcDriver();
        	SQLVendor vendor = jdbcDriver.getVendor();
        	DB2Version version = DB2Version.getSharedInstance(jdbcConnection);
        	// readVendor is the vendor that DB2Version determines from the live connection for the
        	// configured vendor.
        	SQLVendor readVendor = version.getDB2Vendor(vendor);
        	// The reader class is reset when the detected vendor differs from the configured one,
        	// and always for a DB2JDBCDriverImpl copy.
        	if (!vendor.equals(readVendor) || jdbcDriver instanceof DB2JDBCDriverImpl) {
        		jdbcDriver.setReaderClassName(version.getDB2ReaderClassName());
        		// When the detected vendor has a driver with the same name, that driver's XMI ID
        		// is copied onto this one, so both carry the same identifier.
        		JDBCDriver readJdbcDriver = readVendor.findJdbcDriver(jdbcDriver.getName());
        		if (readJdbcDriver != null) {
        			String id  = ((XMLResourceImpl)readJdbcDriver.eResource()).getID(readJdbcDriver);
        			((XMLResourceImpl)jdbcDriver.eResource()).setID(jdbcDriver, id);
        		}
        	}
        }
	}
    
    /**
     * Unlike doConnect, this only calls testOpen, loads no metadata and never removes the
     * connection. It returns true on success and false when testOpen reports no connection, and it
     * wraps other failures the same way doConnect does.
     */
    public static boolean testConnect(IProgressMonitor monitor, RDBConnection connection, String s, boolean fromPDE) throws Exception {
        boolean gotConnection = false;
	    int totalSteps = 5;
	    monitor.beginTask(s + " " + connection.getName() + ": ", totalSteps); //$NON-NLS-1$ //$NON-NLS-2$
        monitor.worked(1);
        try {
           monitor.subTask(TString.change(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_LOADJDBC_UI_"), "%1", connection.getDriver()));//$NON-NLS-1$ //$NON-NLS-2$
           monitor.worked(2);
           monitor.subTask(TString.change(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_ESTABLISHCON_UI_"), "%1", connection.getDbName()));//$NON-NLS-1$ //$NON-NLS-2$
           if (monitor.isCanceled())
              throw new InterruptedException();
           gotConnection = RDBConnectionAPI.getInstance().testOpen(connection);
           monitor.worked(3);
           if (monitor.isCanceled())
              throw new InterruptedException();
           if (gotConnection) {
           	if (connection.getJdbcDriver() != null && DB2Version.isDB2(connection.getJdbcDriver().getVendor())) {
           		setDB2ConnectionInfo(connection);
           	}
		    return true;
           }
        } catch (InterruptedException ex) {
           throw ex;		            
        } catch (Exception exc) {
         String text = RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZUTILS_CON_EXC_"); //$NON-NLS-1$
         text = TString.change(text, "%1", connection.getName()); //$NON-NLS-1$
         String s1= exc.getMessage();
         if(s1==null||s1.length()==0){
         	s1="unknown";
         }
         text = TString.change(text, "%2", s1); //$NON-NLS-1$
          Exception thr = null;
          if(exc instanceof SQLException && ((SQLException)exc).getNextException()!=null) {
	         thr = new Exception(text,((SQLException)exc).getNextException());
	      } else {
	         thr = new Exception(text);
          }
          throw thr;

       }

   return false;

    }

    /** 
     * use this application specific factory to return vendors
     * @return the vendors keyed by rendered name
     */
    public static java.util.HashMap getVendorsByRenderedName() {
       // Delegates to the schema factory's static map, which is keyed by vendor rendered name.
       return RDBSchemaFactoryImpl.getVendorsByRenderedName();
    }
    public static boolean isCloudscape(SQLVendor vendor){
    	// A null vendor or a vendor with no domain type is never matched; only the three listed
    	// values return true.
    	if(vendor==null) return false;
    	SQLVendorType type=vendor.getDomainType();
        if(type==null) return false;
		int vendorType = type.getValue();
        switch (vendorType) {
        	case 18:
        	case 25:
        	case 32:
        		return true;
        }
        return false;
    }
    
    public static boolean isInformix(SQLVendor vendor){
    	// Same pattern as above, with four matching domain type values.
    	if(vendor==null) return false;
    	SQLVendorType type=vendor.getDomainType();
        if(type==null) return false;
		int vendorType = type.getValue();
        switch (vendorType) {
        	case 7:
        	case 13:
        	case 21:
        	case 27:
        		return true;
        }
        return false;
     }

    public static boolean isOracle(SQLVendor vendor){
    	// Same pattern again, with three matching domain type values.
    	if(vendor==null) return false;
    	SQLVendorType type=vendor.getDomainType();
        if(type==null) return false;
		int vendorType = type.getValue();
        switch (vendorType) {
        	case 6:
        	case 19:
        	case 33:
        		return true;
        }
        return false;
    }
}
