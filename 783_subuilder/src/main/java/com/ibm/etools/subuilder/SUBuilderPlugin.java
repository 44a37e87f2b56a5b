package com.ibm.etools.subuilder;

import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.BaseOptionsMgr;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.etools.rdblib.ClientUtil;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rlogic.RLogicFactory;
import com.ibm.etools.rlogic.RLogicPackage;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.adapter.SUBuilderAdapterFactory;
import com.ibm.etools.subuilder.editor.JavaSPChangeReporter;
import com.ibm.etools.subuilder.editor.RLRoutineEditWidgetFactory;
import com.ibm.etools.subuilder.mgr.SUBuilderIntegrationMgr;
import com.ibm.etools.subuilder.mgr.SUSpMgr;
import com.ibm.etools.subuilder.preferences.SUBuilderOptionsMgr;
import com.ibm.etools.subuilder.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.util.ResourceDeleteListener;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public 	class SUBuilderPlugin extends AbstractUIPlugin {
	protected SUBuilderIntegrationMgr subuilderIntegrationMgr;
	protected ResourceSet resourceSet;
	protected SUBuilderAdapterFactory suBuilderAdapterFactory;
	
	protected RLogicFactory myRlFactory;
	protected RLogicPackage myRlPkg;
	private static RLRoutineEditWidgetFactory widgetFactory;
	
	private static SUBuilderPlugin inst;
	public static String db2Path = null;
	public static String osName = null;
	private SUBuilderOptionsMgr optionsMgr = null;
	private static String db2SqljPath=null;
	private static Boolean isDB2V8 = null;
	
	/**
	 * This constructor is used to create the plugin via reflection
	 */
	public SUBuilderPlugin() {
		super();	
		// The first instance created stays as the singleton returned by getPlugin. Later instances
		// do not replace it.
		if (inst == null) {
			inst = this;
		}
	}
	/**
	 * This method returns the single instance of the SUBuilderPlugin for this
	 * instance of the workbench.
	 */
	public static SUBuilderPlugin getPlugin() {
		return inst;
	}

	/**
	 * Return the OS running on the system
	 */
	public static String getOSName(){
		
		if (osName == null){
			osName = System.getProperty("os.name");
		}
		
		return osName;
	}

	/**
	 * Return whether the OS running on the system is Windows
	 */
	public static boolean isWindows(){
		String osName = getOSName();
		// Matches names such as "Windows 2000" or "Windows XP" by prefix. This is case-sensitive.
		if (osName.startsWith("Windows"))
			return true;
		else 
			return false;	

	}
	/**
	 * Return the path for DB2 base installation
	 */
	public static String getDB2Path(){
		if (db2Path == null){
			// A missing DB2 path is cached as "", so the client lookup runs only once and callers
			// never receive null.
			try {
				db2Path = ClientUtil.getDB2Path();
			} catch (UnsatisfiedLinkError e) {
				// no loaddrivers library here (ClientUtil's native methods are unbound): no DB2 path
				db2Path = null;
			}
			if (db2Path == null)
					db2Path = "";
		}
		
		return db2Path;
	}
	
	/**
	 * Returns the resource bundle.
	 */
	public ResourceBundle getResourceBundle()	{
		try 	{
			return Platform.getResourceBundle(getBundle());
		} 
		catch (MissingResourceException x) 		{
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, x.getMessage(), x);	
			return null;
		}
	}
	/**
	 * Return a ResourceSet. 
	 * If the resource set has not been set yet, take the one of the SQLModelPlugin.
	 */
	public ResourceSet getResourceSet(){
		if (resourceSet == null){
			// use the one created in the SQL plugin
			resourceSet = SQLModelPlugin.getResourceSet();
		}
		return resourceSet;
	}
	
	/**
	 * Get the shared image
	 * 
	 * Puts the image into the ImageRegistry if it is not there yet
	 */
	public Image getImage(String key){
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);
		
		// A failed descriptor lookup gives a null descriptor, and the second registry lookup then
		// yields no usable image.
		if (image == null){
		
			// put the image descriptor into the image registry
			imageRegistry.put(key,getImageDescriptor(key));
			
			// now get the image again
			image = imageRegistry.get(key);
	
		}
		return image;
	}

	/**
	 * Return the descriptor of the named .gif icon in the icons folder.
	 */
	public ImageDescriptor getImageDescriptor(String fileName) {
		ImageDescriptor imageDescriptor = null;
		try	{
			// The file name gets ".gif" appended, so the key passed in must not include the
			// extension. For example, "run" resolves to icons/run.gif.
			URL url = new URL(getBundle().getEntry("/"), "icons"+File.separator+ fileName+".gif");
			imageDescriptor = ImageDescriptor.createFromURL(url);
		} catch (Exception ex) {
			writeLog(IStatus.ERROR, 0, ex.getMessage(), ex);	
		}
		return imageDescriptor;
	}
	/**
	 * Returns the string from the plugin's resource bundle.
	 */
	public static String getString(String key) {
		ResourceBundle bundle = SUBuilderPlugin.getPlugin().getResourceBundle();
		// Throws NullPointerException when the bundle is missing, because getResourceBundle
		// returns null after logging.
		return bundle.getString(key);
	}
	/**
	 * Returns the formatted string from the plugin's resource bundle
	 * using the provided arguments.
	 */
	public static String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
	
	
	/**
	 * Static helper to create a valid tab list for a given control.  
	 */
	static public Control[] createValidTabList(Vector tabOrderedWidgets, Control controlWithChildrenWidgets) {
		Vector validTabList = new Vector();
		int i;
		
		for (i=0; i<tabOrderedWidgets.size(); i++) {
			Object widget = tabOrderedWidgets.get(i);
			// Only Control widgets whose direct parent is the given control are kept, in their
			// original order. Nulls, non-controls and deeper descendants are dropped.
			if (widget != null && widget instanceof Control &&
			    (((Control)widget).getParent() == controlWithChildrenWidgets))
				validTabList.add(widget);
		}
		
		Control[] tabList = new Control[validTabList.size()];
		for (i=0; i<validTabList.size(); i++)
			tabList[i] = (Control)validTabList.get(i);
		
		return tabList;
	}
	/**
	 * Create a String with a mnemonic character:
	 *
	 * Gets the nlString from the resources.
	 * Finds the position for the mnemonic and inserts an "&" before the character
	 * Create a String out of the mnemonic marked String.
	 */
	static public String createMnemonic(int nlid)	{
		String nlString = CMResources.getString(nlid);
		char Cmnemonic = CMResources.getMnemonic(nlid);
		String mString = nlString;
		int upper;
		int lower;
		int mnemonic=-1;
		// Uses the first occurrence of the mnemonic in either case. For "Save As" with mnemonic
		// 'a', lower=1 and upper=5, so the result is "S&ave As".
		upper = nlString.indexOf(Character.toUpperCase(Cmnemonic));
		lower = nlString.indexOf(Character.toLowerCase(Cmnemonic));
		if (upper== -1)
			mnemonic = lower;
		else if (lower==-1)
			mnemonic = upper;
		else mnemonic = (lower < upper)? lower: upper;
		
		// If the mnemonic character does not appear in the string, the string is returned
		// unchanged with no "&".
		if (mnemonic!= -1)
		{
			mString = new StringBuffer().append(nlString.substring(0, mnemonic))
			.append("&")
			.append(nlString.substring(mnemonic)).toString();
		}
		return mString;
	}
	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	public SUBuilderIntegrationMgr getSUBuilderIntegrationMgr() {
		return subuilderIntegrationMgr;
	}

	/**
	 * Call back from the workbench to start the plugin.
	 */
	public void startup() throws CoreException	{	
		super.startup();
		
		/* Register the library and the locale and language policies with AssistManager */
		AssistManager.registerLibrary("sudb2jcc");
		AssistManager.setLocalePolicy("OS");
		AssistManager.setLanguagePolicy("OS");
		
		// DB2 counts as installed only when sqlj.zip exists under the java folder of the DB2 path;
		// the library chosen below depends on whether db2das.jar exists under tools.
		boolean isDB2 = SUBuilderPlugin.isDB2Installed(false);
		if(isDB2) {
			if(SUBuilderPlugin.isDB2V8())
				DbUtil.setCutilLibrary("db2dcna");
			else
				DbUtil.setCutilLibrary("dcutilv7");					
			
			String installPath = getDB2Path();
			if (installPath != null)
				com.ibm.db2.tools.dev.dc.util.ClientUtil.setDB2Path(installPath);
		}		
		
		// getDB2Path never returns null, because a missing path is cached as "". An empty or blank
		// path means no managers are registered and getSUBuilderIntegrationMgr and getOptionsMgr
		// return null.
		String pathToDB2 = getDB2Path();
		
		if(pathToDB2 != null && pathToDB2.trim().length() > 0)
		{
			
			// Create the SUBuilderIntegrationMgr before registering the managers with the ComponentMgr.
			subuilderIntegrationMgr = SUBuilderIntegrationMgr.getInstance();

		
			optionsMgr = new SUBuilderOptionsMgr();
			ComponentMgr.getInstance().setObjMgr(optionsMgr);
			if (optionsMgr==null){
				System.err.println("SUBuilderPlugin. optionsMgr = null");
			}else{   
				optionsMgr.init();	   	
			}

	   	
	   	
	   	SUSpMgr spMgr = new SUSpMgr();
		ComponentMgr.getInstance().setObjMgr(spMgr);
	

		}
	   	
	   	// add a listener to watch for resource deletion
	
	   	getWorkspace().addResourceChangeListener(new ResourceDeleteListener());
	 	//   	 add a listener that reports changes to saved Java SP resources
	   	getWorkspace().addResourceChangeListener(new JavaSPChangeReporter(), 8);
      	
		
		/* Setup adapter factories. */
		suBuilderAdapterFactory = new SUBuilderAdapterFactory();

        Map registry = EPackage.Registry.INSTANCE;
		// The rlogic package is adapted only if it is registered. Otherwise myRlPkg stays null,
		// and getRLogicPackage and getObjectFromResource see that null.
		if (registry.containsKey("http:///com/ibm/etools/rlogic.ecore")) {
			myRlPkg = (RLogicPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rlogic.ecore");
			myRlFactory =  (RLogicFactory) myRlPkg.getEFactoryInstance();
			//adapt the rl model maker
			getResourceSet().getAdapterFactories().add(suBuilderAdapterFactory);
		}
	}
	
	public RLogicPackage getRLogicPackage(){
		return myRlPkg;
	}

	/**
	 * Call back from the workbench to shutdown the plugin
	 */
	public void shutdown() throws CoreException 	{
		// The options manager is told about exit only under the same DB2 check that startup used
		// before creating it.
		if(isDB2Installed(false))
			((BaseOptionsMgr)SUBuilderOptionsMgr.getMgr()).aboutToExit();
		super.shutdown();		
	}

	/* Equinox 4.x no longer calls startup()/shutdown(); start/stop do. */
	public void start(org.osgi.framework.BundleContext context) throws Exception {
		super.start(context);
		startup();
	}

	public void stop(org.osgi.framework.BundleContext context) throws Exception {
		shutdown();
		super.stop(context);
	}


	public URL getInstallURL(){
		return	getBundle().getEntry("/");
	}

	public static boolean isDB2Installed(boolean display)
	{
		boolean ret = true;
		// Only a found path is cached. A null result leads to a new file-system check on every
		// call until sqlj.zip appears.
		if(db2SqljPath==null) db2SqljPath = getDb2SqljPath();
		if(db2SqljPath == null || db2SqljPath.equals(""))
		{
		  if (display)
		  {	
			  // This needs an active workbench window, so display should be true only when called
			  // from the UI thread with a window open.
			  MessageBox message=new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),SWT.ICON_ERROR | SWT.OK);
			  message.setText(MsgResources.getString(245));
			  message.setMessage(SUBuilderPlugin.getString("ERROR_ADC_INSTALLED"));
			  message.open();
		  }
		  ret = false;
		}
	  return ret;
	}

	private static String getDb2SqljPath()
	{
		String db2SqljPath = null;
			try{
				StringBuffer pathBuf = new StringBuffer();
				// With an empty DB2 path this becomes a path relative to the root, such as
				// "/java/sqlj.zip".
				pathBuf.append(getDB2Path()).append(File.separator).append("java").append(
				 File.separator).append("sqlj.zip");
				db2SqljPath = pathBuf.toString();
				File f = new File(db2SqljPath);
				// A missing file is reported as null, and isDB2Installed treats null and "" as not
				// installed.
				if (!f.exists())
					db2SqljPath = null;
			}catch(Throwable e){db2SqljPath = null;}
		return db2SqljPath;
	}
	
	public static boolean isDB2V8(){
		// The result is computed once and cached for the life of the JVM, even if the DB2
		// installation changes later.
		if (isDB2V8 != null)
			return isDB2V8.booleanValue();
		
		boolean db2Ver8 = false;
		//Check existence of DAS
		StringBuffer pathBuf = new StringBuffer(48);
		// The presence of db2das.jar under tools is the only test used for version 8.
		pathBuf.append(getDB2Path()).append(File.separator).append("tools").append(File.separator).append("db2das.jar");
		if (new File(pathBuf.toString()).exists())
			db2Ver8 = true;
		isDB2V8 = new Boolean(db2Ver8);
		return db2Ver8;		
	}       
	
		
	/**
	 * Returns true for an empty iterator and stops at the first invalid element, so later elements
	 * are not consumed.
	 */
	public boolean validateObjectTypes(Iterator it){
		while(it.hasNext()){
			if (!validateObjectType(it.next()))
				return false;	
		}
		return true;		
	}	

     // check that it's a Java or SQL RLStoredProcedure, or an SQL RLUDF
	public boolean validateObjectType(Object obj){
		if (obj instanceof RLStoredProcedure){
			RLStoredProcedure proc = (RLStoredProcedure)obj;
			// A routine whose language is null throws NullPointerException here and is not treated
			// as invalid.
			if ( !(proc.getLanguage().equalsIgnoreCase("java")) 
	  			&& !(proc.getLanguage().equalsIgnoreCase("SQL")) )
	  			 return false;
			return true;
	  	}	
		
		if ( obj instanceof RLUDF){
			RLUDF udf = (RLUDF)obj; 
			if  (!(udf.getLanguage().equalsIgnoreCase("SQL"))) 
				return false;
			return true;
		}
		
		return false;
	}	
		public void writeLog(int severity, int code, String message, Throwable exception) {
			// A null message becomes "", because exceptions such as MissingResourceException may
			// carry no message.
			if (message == null)
			 	message = "";
			 	
		 	Status stat = new Status(severity, getBundle().getSymbolicName(), code, message, exception);
		 	getLog().log(stat);	
		}

	/**
	 * Initializes the preferences for the plugin
	 *
	 * When DB2 is installed this method calls SUBuilderPreferences.initializeDefaultPreferences
	 * to initialize the preferences of this plugin and removes the DC settings files
	 * 
	 * @param store the preference store on which to store the preference defaults
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// Defaults are only initialized when DB2 is found, so without DB2 the store keeps no
		// defaults from this plugin.
		if (SUBuilderPlugin.isDB2Installed(false) == true) 
		{	
			SUBuilderPreferences.initializeDefaultPreferences(store);
				
			// make sure the DC settings files are removed
			StringBuffer dir = ComponentMgr.getSettingsDir(new StringBuffer(256));
			File filePath;
			try{ 
				filePath = new File(dir + File.separator + "DB2DC.settings");
				if (filePath.exists())
					filePath.delete();
				filePath = new File(dir + File.separator + "settings.dtd");
				if (filePath.exists())
					filePath.delete();
			}
			catch (Exception e){	
			}
			
			
		}
	}	
	
	
	public Object getObjectFromResource(Resource resource, String className) {
		return EcoreUtil.getObjectByType(resource.getContents(), ((EPackage)myRlPkg).getEClassifier(className));
	}
	
	public static RLRoutineEditWidgetFactory getWidgetFactory(){
		if (widgetFactory == null){
			widgetFactory = new RLRoutineEditWidgetFactory();
		}
		return widgetFactory;
	}	
	public SUBuilderOptionsMgr 	getOptionsMgr() {
		return optionsMgr;
	}
}
