package com.ibm.etools.rad.templates.wizard.plugin;

import com.ibm.etools.rad.templates.library.plugin.TLPlugin;
import com.ibm.etools.rad.templates.wizard.ui.util.FileUtil;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TWPlugin extends AbstractUIPlugin {

	  
	  public static final String copyright = 
	    "Licensed Materials -- Property of IBM\n" +
	    "(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure" +
	    " restricted by GSA ADP Schedule Contract with IBM Corp.";

	  private static TWPlugin _instance;
	  private ResourceBundle	_resourceBundle;
	  private static final String propertiesFile = "init.properties"; //$NON-NLS-1$
	  private Properties myProperties = null;
	  private Hashtable databaseDomains;
	  
	  private String vendor = ""; //$NON-NLS-1$
	  private String localDriver = ""; //$NON-NLS-1$
	  private String port = ""; //$NON-NLS-1$
	  private String driverClassName = ""; //$NON-NLS-1$
	  private String driverClassLocation = ""; //$NON-NLS-1$
	  private IPath _defaultLibraryLocation;
	  

	public TWPlugin() {
		super();
		// Only the first instance constructed is kept, so getInstance and getDefault keep
		// returning that one.
		if(_instance == null){
			_instance = this;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			_resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			_resourceBundle = null;
		}
		
		// The default library sits under the template library plugin's install folder, so that
		// plugin must already be loaded here.
		URL installURL = TLPlugin.getInstance().getBundle().getEntry("/"); //$NON-NLS-1$
		try {
			// If resolving the install URL fails, the default location stays null and later uses
			// of it will throw.
			_defaultLibraryLocation = (new Path(Platform.resolve(installURL).getPath())).append(TWConstants.LIBRARY_NAME);
		} catch (IOException e) {
			
		}
		startup();
	}
	
	  /**
	   * Returns the single instance of this class.
	   */
	  public static TWPlugin getInstance() {
		return _instance;
	}
	
		/**
		 * Returns the single instance of this class.
		 */
		public static TWPlugin getDefault() {
			return _instance;
		}
  
  /**
   * Starts up this plugin.
   * 
   * @exception CoreException if this method fails to start up completely
   */
  
  public void startup() throws CoreException {
    
    myProperties = new Properties(); 
    
    try {
      InputStream stream = null;
      URL installURL = getBundle().getEntry("/"); //$NON-NLS-1$
      IPath path = null;
	  try {
		path = new Path(Platform.resolve(installURL).getPath());
	} catch (IOException e) {
	}
	
        // The file name is joined to the path with no separator, so the resolved path must end in
        // one; a failed resolve leaves path null and this throws, which becomes a CoreException.
        File f = new File(path.toOSString() + propertiesFile);
      // A missing init.properties is not an error; the properties simply stay empty.
      if (f != null && f.exists()) {
      	stream = new FileInputStream(f);
      try {    
      	myProperties.load(stream);
      } finally {
        try {
          stream.close(); 
        } catch (IOException ie) {}
      }
      }

    }catch (Exception e) {
      // Any failure while reading the file stops startup with this status.
      throw new CoreException(new Status(IStatus.ERROR, getBundle().getSymbolicName(), 0, "Problems starting plug-in", e)); //$NON-NLS-1$
    }
  } 
  
  public Properties getProperties() {
	return myProperties;
  }
  
	  
	  /**
	   * Returns the resource bundle of this plug-in, or null if it has none.
	   */
	  public ResourceBundle getResourceBundle() {
	    return _resourceBundle;
	  }

		public void logError(String message)
		{
			Status status = new Status(IStatus.ERROR, getBundle().getSymbolicName(), IStatus.ERROR, message ,null );
			getLog().log( status);
		}

	protected void initializeDefaultPreferences(IPreferenceStore store)
	{
		// Fills vendor, driver, port and class fields before they are used as defaults below.
		// Skipped: the vendor and driver catalog of the relational schema model
		// (RDBSchemaFactoryImpl, SQLPrimitivesImpl, JDBCDriver, RDBConnectionAPI) is held by no
		// part; the vendor, driver, port and class defaults stay empty.
		// initialize();
		IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		if (!location.hasTrailingSeparator())
		   location = location.addTrailingSeparator();
		String workspacePath = location.toOSString();
		// SQLVendor vendorObj = (SQLVendor)databaseDomains.get(vendor);
		// The default database name comes from the RSC core UI plugin's bundle, which must be an
		// RDBPlugin.
		String database = ((RDBPlugin)RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_DEFDBNAME_UI_");
		store.setDefault(TWConstants.DATABASE,database);
		store.setDefault(TWConstants.JDBC_DRIVER,localDriver);
      	store.setDefault(TWConstants.HOST,"");
      	store.setDefault(TWConstants.PORT,port);
      	store.setDefault(TWConstants.SERVER,"");
      	store.setDefault(TWConstants.VENDOR,vendor);
      	store.setDefault(TWConstants.JDBC_DRIVER_CLASS,driverClassName);
     	store.setDefault(TWConstants.CLASS_LOCATION,driverClassLocation);
     	// The default URL is built with an empty host from the chosen vendor's driver; this throws
     	// if the vendor or driver name is not found.
     	// Skipped with initialize() above: the vendor's driver forms the URL.
     	// store.setDefault(TWConstants.CONNECTION_URL,vendorObj.findJdbcDriver(localDriver).formURL("",port,database,new String [0]));		 //$NON-NLS-1$
     	store.setDefault(TWConstants.LIBRARY_LOCATION,workspacePath + TWConstants.LIBRARY_NAME);
		store.setDefault(TWConstants.APPLICATIONS_LOCATION,workspacePath + TWConstants.APPLICATIONS_NAME);
		String defaultDownloadLoc=myProperties.getProperty(TWConstants.DOWNLOAD_TEMPLATES);
		if(defaultDownloadLoc==null){
			defaultDownloadLoc="http://"; //$NON-NLS-1$
		}
		store.setDefault(TWConstants.DOWNLOAD_TEMPLATES_URL, defaultDownloadLoc);
	
	}

	   // Not built: reads the relational model's vendor and driver catalog, held by no part (see
	   // initializeDefaultPreferences).
	   //	   private void initialize() {
	   //        List domains = RDBSchemaFactoryImpl.getVendorDomains();
	   //        databaseDomains = new Hashtable();
	   //        for (Iterator it = domains.iterator();it.hasNext();) {
	   //           EEnumLiteral domain = (EEnumLiteral) it.next();
	   //           String name = SQLPrimitivesImpl.getRenderedDomainName(domain);
	   //           SQLVendor virgin = RDBSchemaFactoryImpl.getVendorFor(domain);
	   //           databaseDomains.put(name,virgin);
	   //        }
	   //        // The default vendor is the domain rendered from value 18, and it must be among the
	   //        // domains mapped above.
	   //        vendor = SQLPrimitivesImpl.getRenderedDomainName(18);
	   //        // Take the first driver as fallback, then prefer the first one that is not an "other" driver
	   //        boolean isFirst = true;
	   //        for (Iterator it = ((SQLVendor)databaseDomains.get(vendor)).getDrivers().iterator();it.hasNext();) {
	   //            JDBCDriver driver = (JDBCDriver)it.next();
	   //            // The first driver's settings are kept only in case no later driver qualifies; fields
	   //            // it lacks keep their earlier values.
	   //            if (isFirst) {
	   //	            isFirst = false;
	   //	            localDriver = driver.getName();
	   //	            if (driver.isSetDefaultPortNumber())
	   //	               port = driver.getDefaultPortNumber();
	   //	            if (driver.isSetDriverClassName())
	   //	               driverClassName = driver.getDriverClassName();
	   //	            if (RDBConnectionAPI.getInstance().isRegisteredDriver(driver))
	   //	               driverClassLocation = RDBConnectionAPI.getInstance().getClassLocation(driver);
	   //            }
	   //            if (driver.isOtherDriver())
	   //               continue;
	   //            // The first non-"other" driver overrides the fallback fully, clearing any field it
	   //            // does not set, and ends the search.
	   //            localDriver = driver.getName();
	   //            if (driver.isSetDefaultPortNumber())
	   //               port = driver.getDefaultPortNumber();
	   //            else
	   //               port = ""; //$NON-NLS-1$
	   //            if (driver.isSetDriverClassName())
	   //               driverClassName = driver.getDriverClassName();
	   //            else
	   //               driverClassName = ""; //$NON-NLS-1$
	   //            if (RDBConnectionAPI.getInstance().isRegisteredDriver(driver))
	   //               driverClassLocation = RDBConnectionAPI.getInstance().getClassLocation(driver);
	   //            else
	   //               driverClassLocation = ""; //$NON-NLS-1$
	   //            break;
	   //        }
	   //	   }

	   //This will return the last used Template Library if it is valid otherwise it will return the default 
	   public IPath getLastLibraryLocation(){
	   	String lastLibraryLocation = getPreferenceStore().getString(TWConstants.LAST_LIBRARY_LOCATION); 
	   	// An empty stored value means no library has been chosen yet, so the default is saved
	   	// first.
	   	if(lastLibraryLocation == null || lastLibraryLocation.equals("")){ //$NON-NLS-1$
	   		setLastLibraryLocation(_defaultLibraryLocation);
	   		lastLibraryLocation = _defaultLibraryLocation.toOSString();
	   	}
	   	
	   	File libraryLocation = new File(lastLibraryLocation);
	   	// An invalid library folder is deleted and the default is saved in its place.
	   	if(!WizardManager.isValidTemplateLibrary(libraryLocation)){
	   		FileUtil.deleteFile(libraryLocation);
	   		
	   		setLastLibraryLocation(_defaultLibraryLocation);
	   		lastLibraryLocation = _defaultLibraryLocation.toOSString();
	   	}
	   		
	   	
		// Reads the store again rather than the local variable, so any location saved above is
		// what gets returned.
		return new Path(getPreferenceStore().getString(TWConstants.LAST_LIBRARY_LOCATION)) ; 
	   }
	   
	   public void setLastLibraryLocation(IPath path){
	   	getPreferenceStore().setValue(TWConstants.LAST_LIBRARY_LOCATION,path.toOSString());
	   }
	   
	   public boolean isShouldCopy(){
	   	// True when the current library is the default one; this call may also reset and delete an
	   	// invalid library.
	   	return _defaultLibraryLocation.equals(getLastLibraryLocation());
	   }
	   
	   public IPath getDefaultLibraryLocation(){
	   	return _defaultLibraryLocation;
	   }
}
