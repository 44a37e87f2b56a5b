/*
 * A validator for server configurations that the validation framework drives through validate,
 * which receives a helper and a reporter. It clears this validator's earlier messages and stores
 * the reporter in a field that every message-adding method here reads. It then loads the server
 * configurations from the helper and runs four checks on each one: EJB data source, paths and
 * project, memento, and WCCM. Each check turns the validation errors it collects into messages
 * that target the configuration, and each check catches its own exceptions. The WCCM check briefly
 * changes JVM system properties and the thread context class loader, then puts the saved values
 * back. checkLoadServerConfigError parses a configuration's server-cfg.xml and turns parser
 * exceptions into error messages, giving the helper a line number when the parser reports one.
 */
package com.ibm.etools.websphere.util.v5.internal.validation;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.URIConverter;
import com.ibm.etools.emf.resource.impl.ContextImpl;
import com.ibm.etools.emf.resource.impl.ResourceSetImpl;
import com.ibm.etools.emf.resource.impl.URIConverterImpl;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.validation.MessageLimitException;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.util.ValidationUtil;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.internal.validation.WASConfigEJBdatasourceValidation;
import com.ibm.etools.websphere.tools.v5.internal.validation.WASConfigurationMementoValidator;
import com.ibm.etools.websphere.util.v5.WebSphereUtilPluginV5;
import com.ibm.etools.websphere.util.v5.internal.DBG;
import com.ibm.etools.websphere.util.v5.internal.Logger;
import com.ibm.etools.websphere.util.v5.internal.validation.helper.WASV5ConfigHelper;
import com.ibm.websphere.models.config.init.ConfigInit;
import com.ibm.ws.sm.validation.ValidationHelper;
import com.ibm.xmi.base.WarningsException;
import com.ibm.xmi.base.XMIResource;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class WASV5ConfigValidator implements IValidator {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	/**
	 * Passed as the first argument of every Message built in this class, together with the message
	 * ID that the client resolves to text.
	 */
	public final static String PROP_FILE_NAME = "plugin";
	/**
	 * Name of the temporary directory that internalValidateWCCM creates under the plugin state
	 * location and deletes after a WCCM run that returns normally.
	 */
	protected static final String WCCM_WORKSPACE_DIR = "WCCMWorkspace";
	/**
	 * Joined with REPOSITORY_DIR under the runtime install root to form the
	 * workspace.metadata.root value, giving <install>/config/.repository.
	 */
	protected static final String CONFIG_DIR = "config";	
	protected static final String REPOSITORY_DIR = ".repository";	

	/**
	 * Set by validate through set_reporter. The add*Message methods and testMsg call through it,
	 * so they need validate or set_reporter to run first.
	 */
	private IReporter _reporter = null; 
	private static boolean traceOn = false;	
	/**
	 * Static, so it is shared by all instances. It is incremented once for every traverseResource
	 * call, recursive calls included.
	 */
	private static int count = 0;


	public WASV5ConfigValidator() {
		super();
	}

	/**
	 * A null or empty ID drops the message silently. Any severity other than 1, 2 or 4 is replaced
	 * with 2: a call with severity 3 fails isValidSeverity and is reported as 2.
	 */
	public void addValidationMessage(int severity, String messageID,
			String[] args, Object target) {
		/*
		 * Message ids are used so that the client can provide
		 * the appropriate global text corresponding to the messageID.
		 * Note: the messageID should not be null or empty.
		 */
		if (messageID == null || messageID.equals(""))
			return;
		// we want to do a check against what is a valid severity
		// before proceeding to add a message
		// generate a default one (normal severity)
		if (!isValidSeverity(severity))
			severity = 2;
		// now we know that the severity is valid so we go ahead and add
		// a message generated from the literal string
		Message message = new Message(PROP_FILE_NAME, severity, messageID, args, target);
		// Goes through the stored reporter, which is still null until set_reporter has run.
		get_reporter().addMessage(this, message);
		return;
	}

	/**
	 * Same as the four-argument form, with no message arguments.
	 */
	public void addValidationMessage(int severity, String messageID, Object target) {
		addValidationMessage(severity, messageID, null, target);
		return;
	}

	/**
	 * The parser text becomes the only argument of the fixed ID E-SvrCfgXMLErr at severity 1. The
	 * message is attached to owner, which every caller in this class passes as the validator
	 * itself.
	 */
	public void addXMLErrorMessage(String formatString, IResource target, Object owner) {

		String[] args = new String[1];
		args[0] = formatString;
		// reported with high severity
		Message message = new Message(PROP_FILE_NAME, 1, "E-SvrCfgXMLErr",  args, owner);
		get_reporter().addMessage(this, message);
		return;
	}

	public void cleanup(IReporter reporter) {
		// nothing to clean up
		return;
	}
	/**
	 * Finds the configuration's location through the ServerCore resource manager and delegates to
	 * the IResource form, which returns null unless that location is a folder.
	 */
	private IFile createIFile(ServerConfiguration svrCfg) {
		DBG.dbg(this,"createIFile: "+svrCfg);
		IResource resrc = ServerCore.getResourceManager().getServerResourceLocation(svrCfg);
		return createIFile(resrc);
	}
	private IFile createIFile(IResource resrc) {
		DBG.dbg(this,"createIFile: "+resrc);
		// Only a folder yields a result: a handle to server-cfg.xml inside it. Files and other
		// resource types give null.
		if (resrc.getType()==IResource.FOLDER){
			IFolder fldr = (IFolder)resrc;
			IFile ifile=fldr.getFile("server-cfg.xml");
			DBG.dbg(this,"createIFile ifile is "+ifile.getLocation());	
			return ifile;
		} else {
			return null;
		}
		
	}	
	/**
	 * Performs the same location lookup as createIFile but keeps the folder itself. setupHelper
	 * uses it to point the helper at a whole configuration.
	 */
	private IResource createIResource(ServerConfiguration svrCfg) {
		IResource resrc = ServerCore.getResourceManager().getServerResourceLocation(svrCfg);
		DBG.dbg(this,"createIResource: resrc = "+resrc);
		return resrc;
	}	
	protected IReporter get_reporter() {
		return _reporter;
	}
	/**
	 * Use this method to initialize all the various
	 * default mof/moflite/emf factories for the WCCM
	 * model and adapters.
	 */
	public static void initializeMOFFactories() {
		ConfigInit.init();
	}
	public boolean isValidSeverity(int severity) {
		// high, normal and low severities
		switch (severity) {
			case 1:
				return true;
			case 4:
				return true;
			case 2:
				return true;
			// Every value other than 1, 4 and 2, for example 0 or 3, is rejected.
			// addValidationMessage then falls back to 2.
			default:
				return false;
		}
	}	
	
	/**
	 * Walks the nested exception chain by recursion for as long as each link is a SAXException,
	 * printing every nested exception to standard output. The walk stops at a null nested
	 * exception or at the first link that is not a SAXException. The entry and exit markers are
	 * printed once per level, so they come out nested.
	 */
	private void processSAXException(Exception e) {
	System.out.println("processSAXException .. >>>");
		if (e instanceof SAXException){
			SAXException se= (SAXException)e;
			Exception ne = se.getException();
			if (ne!=null){
				System.out.println("nested exception ="+ne);
				processSAXException(ne);
			}
		}
	System.out.println("processSAXException .. <<<");	
	}

	private void removeAllWASValidatorsMessages(IHelper helper,IReporter reporter ){
	}
		
	/**
	 * Must run before any message is added. validate calls it only after removing the old
	 * messages.
	 */
	public void set_reporter(IReporter reporter) {
		_reporter = reporter;
	}
	
	/**
	 * All three overloads act only when the helper is a WASV5ConfigHelper and ignore any other
	 * helper. This overload sets the helper's resource to the configuration location.
	 */
	private void setupHelper(IHelper helper,ServerConfiguration srvCfg){
		if (helper instanceof WASV5ConfigHelper){
			((WASV5ConfigHelper)helper).setResource(createIResource(srvCfg));	
		}
	}
	private void setupHelper(IHelper helper, IResource resrc) {
		if (helper instanceof WASV5ConfigHelper){
			((WASV5ConfigHelper)helper).setFile(createIFile(resrc));	
			((WASV5ConfigHelper)helper).setLineNo(0);		}
	}
	/**
	 * Like the two-argument form, but it passes the parser-reported line so the message can show
	 * where the error is.
	 */
	private void setupHelper(IHelper helper, IResource resrc, int line) {
		if (helper instanceof WASV5ConfigHelper){
			((WASV5ConfigHelper)helper).setFile(createIFile(resrc));	
			((WASV5ConfigHelper)helper).setLineNo(line);
		}
	}



	/**
	 * A depth-first walk that only logs. Files are leaves, and any other resource is treated as a
	 * container whose members are visited in turn. An exception, for example from members(), is
	 * logged inside the call that hit it. The walk of that container ends there, while the loops
	 * in the outer calls go on with the remaining siblings.
	 */
	protected void traverseResource(IHelper helper,IResource resrc){
			
		count++;
		DBG.enter(this,"traverseResource");
		
		try {
			if ((resrc instanceof IFile) ) {
				// We have found a file leaf node
				DBG.dbg(this,resrc.getName());
				DBG.dbg(this,resrc.getLocation().toString());
				DBG.exit(this,"traverseResource");
				return;
			}
		
			// Anything that is not an IFile is cast to a container. A failed cast lands in the
			// catch below.
			IContainer cntnr = (IContainer)resrc;
			IResource[] fileResourceList = cntnr.members();
			// An empty container skips the loop and simply returns.
			if (fileResourceList.length >0) {
				for (int j = 0; j < fileResourceList.length; j++) {
					DBG.dbg(this,"type is "+ fileResourceList[j].getType());
					DBG.dbg(this,"resrouce["+j+"]" + fileResourceList[j]);
					DBG.dbg(this,"location is "+ fileResourceList[j].getLocation());
					traverseResource(helper,fileResourceList[j]);
				}
			}
		} catch (Exception e) {
			DBG.dbg(this,"traverseResource",e);
			Logger.println(0, this, "traverseResource()", "Exception caught.", e);
		}
		DBG.exit(this,"traverseResource");

	}

	/**
	 * Only a folder is parsed; for any other resource nothing happens and no message is added. The
	 * method returns null on every path. SAXParseException has to be caught before SAXException
	 * because it is a subclass. Exceptions that are not parser errors are only debug-logged and
	 * produce no message.
	 */
	public String checkLoadServerConfigError(IHelper helper,IResource resrc){
		DBG.enter(this,"checkLoadServerConfigError");

		try {
			java.io.File f=null;
			if (resrc instanceof IFolder){
				f=resrc.getLocation().toFile();
				URL url=null;
				// The folder becomes a file URL, which loadServerConfiguration turns back into a
				// local path before appending server-cfg.xml.
				url = f.toURL();
				loadServerConfiguration(url,null);
			}

		} catch (WarningsException we){
			DBG.dbg(this,"checkLoadServerConfigError",we);
			// XML warnings
			setupHelper(helper,resrc);
			addXMLErrorMessage(we.toString(),resrc,this);			
		} catch (SAXParseException se2){
			DBG.dbg(this,"checkLoadServerConfigError",se2);			
			// Show where the error is
			setupHelper(helper,resrc,se2.getLineNumber());
			addXMLErrorMessage(se2.getLocalizedMessage(),resrc,this);								
		} catch (SAXException se){
			DBG.dbg(this,"checkLoadServerConfigError",se);			
			setupHelper(helper,resrc);
			addXMLErrorMessage(se.toString(),resrc,this);
		} catch (Exception oe){
			DBG.dbg(this,"checkLoadServerConfigError",oe);
		}
		DBG.exit(this,"checkLoadServerConfigError");					
		return null;
		
	}
	/**
	* Loads the server-cfg.xml of a server configuration.
	* @param svrCfgSrcRootURL the root url of a server configuration object to be loaded.  
	* @param monitor a progress monitor.
	* @return always null.
	* @see ServerConfiguration
	*/
	public static ServerConfiguration loadServerConfiguration(URL svrCfgSrcRootURL, IProgressMonitor monitor)
	throws Exception {
		// Converts the URL to a local directory path. The file name is appended to this path
		// below.
		String svrCfgLocationDir = ValidationUtil.getLocalPathFromURL(svrCfgSrcRootURL);
		
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			// Progress is counted out of 100 units, reported as 10 + 60 + 30.
			monitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100);
			
			// append a trailing separator to the directory path
			if (!svrCfgLocationDir.endsWith(java.io.File.separator)) {
				 svrCfgLocationDir = svrCfgLocationDir + java.io.File.separator;
			}
			monitor.worked(10);
			// A cancellation returns null at once, without calling done on the monitor.
			if (monitor.isCanceled()) 	return null;
			
			// ConfigInit.init() is called prior to Init.init().
			ConfigInit.init();
			Init.init();
			
			monitor.worked(60);
			if (monitor.isCanceled()) 	return null;
			
			// set up the context
			Context context = new ContextImpl();
			URIConverter uc = new URIConverterImpl();
			uc.setInputFilepath(svrCfgLocationDir);
			uc.setOutputFilepath(svrCfgLocationDir);
			context.setURIConverter(uc);
			context.setResourceSet(new ResourceSetImpl());			
			// Parsing happens inside this load. Parser failures leave the method as exceptions,
			// and checkLoadServerConfigError turns those into messages.
			XMIResource xmiRes = (XMIResource) context.getResourceSet().load(svrCfgLocationDir+"server-cfg.xml");  
					
			monitor.worked(30);
			if (monitor.isCanceled()) 	return null;
			monitor.done();
			return null;
		} catch (SAXException sxe){
			throw sxe;
		} catch(Exception e)
		{
			throw e;
		}
	}
	/**
	 * Does the same as loadServerConfiguration, but starts from a workspace file. The converter is
	 * rooted at the file's parent folder, and the file is loaded through a "file:" reference to
	 * its full location. Every path returns null.
	 */
	public static ServerConfiguration loadServerConfiguration2(IFile ifile, IProgressMonitor monitor)
	throws Exception {
		String fullFileName = ifile.getLocation().toString();
		String location = ifile.getParent().getLocation().toString();
		
		DBG.sdbg("fileName= "+fullFileName);
		
		// append a trailing separator to the directory path
		if (!location.endsWith(java.io.File.separator)) {
			location = location + java.io.File.separator;
		}
		DBG.sdbg("dir ="+location);

		
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100);
			
			
			monitor.worked(10);
			if (monitor.isCanceled()) 	return null;
			
			// ConfigInit.init() is called prior to Init.init().
			ConfigInit.init();
			Init.init();
			
			monitor.worked(60);
			if (monitor.isCanceled()) 	return null;
			
			// set up the context
			Context context = new ContextImpl();
			URIConverter uc = new URIConverterImpl();
			uc.setInputFilepath(location);
			uc.setOutputFilepath(location);
			context.setURIConverter(uc);
			context.setResourceSet(new ResourceSetImpl());			
			// Here the absolute location of the file itself is loaded, not a file name joined onto
			// the directory.
			XMIResource xmiRes = (XMIResource) context.getResourceSet().load("file:"+fullFileName);  
					
			monitor.worked(30);
			if (monitor.isCanceled()) 	return null;
			monitor.done();
			return null;
		} catch (SAXException sxe){
			throw sxe;
		} catch(Exception e)
		{
			throw e;
		}
	}
		

	/**
	 * Returns without doing anything when the helper or reporter is null or the run has been
	 * cancelled. It removes the old messages before storing the reporter, so the reporter ends up
	 * holding only this run's results. Any throwable except the message limit is logged and ends
	 * the run without reaching the caller.
	 */
	public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas) throws ValidationException {
		DBG.enter(this,"validate");


		try {
			/*
			 * The helper tells the validator which resource or object
			 * it is validating.
			 */
			if (helper == null) 
				return;
			DBG.dbg(this, "helper = " + helper);				
			 
			if (reporter == null) 
				return;
			DBG.dbg(this, "reporter = " + reporter);

			// stop if the user has cancelled the validation
			if (reporter.isCancelled()) 
				return;

			// remove all messages for this validator
			reporter.removeAllMessages(this, null);
			// remove all messages that could of been added earlier by the
			// WAS validators
 			removeAllWASValidatorsMessages(helper,reporter);			
 	
			// Save the reporter so we can use it.
			set_reporter(reporter);

			// load all server configurations from the helper
			Object obj = helper.loadModel("AES_V5", null);
			// A null result or any other type skips validation completely, and no message is
			// added.
			if (obj instanceof ServerConfiguration[]) {
				ServerConfiguration[] srvCfgs = (ServerConfiguration[])obj;
			
				// Every configuration goes through the four checks in a fixed order. Each check
				// catches its own failures, so one failing check does not skip the others or the
				// configurations that follow. The exception is internalValidateMomento, which
				// catches only Exception: an Error thrown there reaches the Throwable catch below
				// and ends the loop.
				for (int i=0; i<srvCfgs.length; i++) {
					ServerConfiguration srvCfg = srvCfgs[i]; 
					DBG.dbg(this,"srvCfgs["+i+"]="+srvCfg.toString());
					// The helper resource is pointed at this configuration before any of its
					// messages are added.
					setupHelper(helper,srvCfg);
					//Validate ejb datasource
					internalValidateEJBDataSource(get_reporter(),srvCfg);						
					// Validate the server paths and project
					internalValidateServerProject(get_reporter(),srvCfg);
					// Validate wasconfiguration memento
					internalValidateMomento(get_reporter(),srvCfg);
					// Validate WCCM
					internalValidateWCCM(get_reporter(),srvCfg); 												
				} // for
			DBG.dbg(this,"obj="+obj.toString());
			if (helper instanceof WASV5ConfigHelper) {
				WASV5ConfigHelper cfghelper = (WASV5ConfigHelper)helper;
				cfghelper.dumpMessagesOwner();			
			}
			} 
			

 		} catch (MessageLimitException limitException) {
			// Logged at level 1 instead of 0, and the remaining configurations are not validated.
			Logger.println(1, this, "validate()", "Number of validation messages exceed the limit", limitException);

		} catch (Throwable exception) {
			DBG.dbg(this,"validate",exception);
			Logger.println(0, this, "validate()", "Exception caught.", exception);
		}
		DBG.exit(this,"validate");
	}
	/**
	 * A null result means there is nothing to report. Each ValidationError becomes one Message
	 * with its severity, message ID and parameters, targeted at the configuration.
	 */
	private void internalValidateEJBDataSource(IReporter reporter, ServerConfiguration svrCfg) throws ValidationException {
		try {
			DBG.enter(this,"internalValidateEJBDataSource");
			java.util.Vector vec = WASConfigEJBdatasourceValidation.validateEJBDatasource(svrCfg);
			if (vec ==null) return;
			DBG.dbg(this,"(EJBDataSource ValidationError) vec = "+ vec.size());
			Enumeration elements = vec.elements();
			while (elements.hasMoreElements()){
				ValidationError  vldError =(ValidationError)elements.nextElement();						
				reporter.addMessage(this,new Message(PROP_FILE_NAME,vldError.getSeverity(),vldError.getErrorMessageId(),vldError.getErrorMessageParameters(), svrCfg));
				DBG.dbg(this,"ErrMsg =>"+vldError.getErrorMsg());
			}
		} catch (Throwable e) {
			DBG.dbg(this,"internalValidateEJBDataSource"+e);
			Logger.println(0, this, "internalValidateEJBDataSource", "Validate EJBDataSource Exception.", e);
		}	
		DBG.exit(this,"internalValidateEJBDataSource");
	}
	/**
	 * A failed path check adds one fixed severity-1 message. The project check still runs after
	 * it, and each of its errors is converted the same way as in the data source check.
	 */
	private void internalValidateServerProject(IReporter reporter, ServerConfiguration svrCfg) throws ValidationException {
		try {
			DBG.enter(this,"internalValidateServerProject");
			DBG.dbg(this,"validatePathConfiguration ...");
			boolean isValid = WASConfigurationPathValidator.validatePathConfiguration(svrCfg);  
			
			if (isValid==false)	reporter.addMessage(this,new Message(PROP_FILE_NAME,1,"E-InvalidServerConfigPaths",null,svrCfg));	
	
			java.util.Vector vec = WASConfigurationProjectValidator.validateProjectConfiguration(svrCfg);
			DBG.dbg(this,"(ValidationError) vec = "+ vec.size());
			// An empty vector returns early; the loop below would add nothing anyway.
			if (vec.size() < 1) return;
			Enumeration elements = vec.elements();
			while (elements.hasMoreElements()){
				ValidationError  vldError =(ValidationError)elements.nextElement();
				reporter.addMessage(this,new Message(PROP_FILE_NAME,vldError.getSeverity(),vldError.getErrorMessageId(),vldError.getErrorMessageParameters(), svrCfg));
			}

		} catch (Throwable e) {
			Logger.println(0, this, "internalValidateServerProject", "Validate ServerProject Exception.", e);
		}	
		DBG.exit(this,"internalValidateServerProject");
	}
	
	/**
	 * Converts the memento errors one for one, like the data source check. A null vector adds
	 * nothing.
	 */
	private void internalValidateMomento(IReporter reporter, ServerConfiguration svrCfg) throws ValidationException {
		try {
			DBG.enter(this,"internalValidateMomento");
			// Validate wasconfiguration memento
			java.util.Vector vec = WASConfigurationMementoValidator.validateMemento(svrCfg);
			if (vec ==null) return;
			DBG.dbg(this,"(WASConfigurationMemento ValidationError) vec = "+ vec.size());
			Enumeration enum2 = vec.elements();
			while (enum2.hasMoreElements()){
				ValidationError  vldError =(ValidationError)enum2.nextElement();						
				reporter.addMessage(this,new Message(PROP_FILE_NAME,vldError.getSeverity(),vldError.getErrorMessageId(),vldError.getErrorMessageParameters(), svrCfg));
				DBG.dbg(this,"ErrMsg =>"+vldError.getErrorMsg());
			}						
		} catch (Exception e) {
			DBG.dbg(this,"internalValidateMomento",e);
			Logger.println(0, this, "internalValidateMomento", "Validate Memento Exception.", e);
		}	
		DBG.exit(this,"internalValidateMomento");
		
	}
	/**
	 * Validates through ValidationHelper, using a properties set that names the configuration as
	 * the repository root, a temporary directory as the user install root, and the runtime
	 * location as the install root. Three system properties and the thread context class loader
	 * are changed for the length of the call and restored in finally. A system property is put
	 * back only when it had an earlier value; a property that was unset before keeps the value set
	 * here.
	 */
	private void internalValidateWCCM(IReporter reporter, ServerConfiguration svrCfg) throws ValidationException {
		Thread ct = null;
	    ClassLoader ccl = null;
	    Properties p = null;
		
		// Saved original workspace directory
		String oldWorkspaceRoot = null;
		// Save the original metadata root directory
		String oldWorkspaceMetaDataRoot = null;
		// Saved original workspace repository adapter
		String oldWorkspaceRepositoryAdapter = null;		
		

		// Set up the parameters to use the right workspace directory
		p = new Properties();


		try {
			DBG.enter(this,"internalValidateWCCM");
			String svrConfigRootLocation = ServerCore.getResourceManager().getServerResourceLocation(svrCfg).getLocation().toString(); 
			DBG.dbg(this,"svrConfigRootLocation ="+svrConfigRootLocation);									
			
			// temporary WCCM workspace in the plugin state location
			String tmpWorkingLocation = ((Plugin) WebSphereUtilPluginV5.getInstance()).getStateLocation().append(WCCM_WORKSPACE_DIR).toString();
			
			DBG.dbg(this,"workingLocation = "+tmpWorkingLocation);
			// If the directory cannot be created, the method returns before changing any property
			// or class loader. The finally block still runs, but with ct, ccl and the saved values
			// all null it restores nothing.
			boolean dirCreated = ValidationUtil.makeDir(tmpWorkingLocation);
			if (!dirCreated) {
				Logger.println(0, this, "internalValidateWCCM", "Cannot create workspace directory"); 
				return;
			}			
			String was_installRoot = WASRuntimeLocator.getRuntimeLocation((byte) 3).toString();
			DBG.dbg(this,"wasInstallRoot = "+was_installRoot);						
			p.put("was.repository.root", svrConfigRootLocation);
			p.put("user.install.root", tmpWorkingLocation);
			p.put("was.install.root", was_installRoot);

			Logger.println(1, this, "internalValidateWCCM", "was.repository.root= "+ svrConfigRootLocation);
			Logger.println(1, this, "internalValidateWCCM", "user.install.root= "+ tmpWorkingLocation);
			Logger.println(1, this, "internalValidateWCCM", "was.install.root= "+ was_installRoot);					
			/*******************************************/
			/**** Set system properties             ****/
			/*******************************************/

			// Set the workspace root
			oldWorkspaceRoot = System.setProperty("workspace.root", svrConfigRootLocation);			
			// Use the WorkSpaceSelfRepositoryAdapter as the repository adapter
			oldWorkspaceRepositoryAdapter = System.setProperty("workspace.repository.adapter","com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");
			// Set the metadata root to the WAS_INSTALL/config/.repository
			StringBuffer repRoot = new StringBuffer(was_installRoot);
			repRoot.append(System.getProperty("file.separator"));
			repRoot.append(CONFIG_DIR);
			repRoot.append(System.getProperty("file.separator"));
			repRoot.append(REPOSITORY_DIR);	
			// For an install root <install> this gives <install>/config/.repository, joined with
			// the platform separator.
			String metaDataRoleDir = repRoot.toString();							
			DBG.dbg(this,"metaDataRoot = "+metaDataRoleDir);
			oldWorkspaceMetaDataRoot = System.setProperty("workspace.metadata.root",metaDataRoleDir);		
			DBG.dbg(this,"oldWorkspaceRoot = "+oldWorkspaceRoot);
			DBG.dbg(this,"oldWorkspaceMetaDataRoot = "+oldWorkspaceMetaDataRoot);
			DBG.dbg(this,"oldWorkspaceRepositoryAdapter = "+oldWorkspaceRepositoryAdapter);
			Logger.println(1, this, "internalValidateWCCM", "workspace.metadata.root= "+ metaDataRoleDir);
			Logger.println(1, this, "internalValidateWCCM", "workspace.root= "+ svrConfigRootLocation);
			Logger.println(1, this, "internalValidateWCCM", "workspace.repository.adapter= com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");

			DBG.dbg(this," *** WCCM validation in progress ***");
			ct = Thread.currentThread();
			ccl = ct.getContextClassLoader();
			// Changed only around the ValidationHelper call, so that lookups through the context
			// class loader go to this class's loader. The caller's loader is saved just above and
			// restored in finally.
			ct.setContextClassLoader(this.getClass().getClassLoader());			
			// Messages are added straight to the reporter passed in. The temporary directory is
			// deleted only when this call returns normally; after an exception it stays.
			ValidationHelper.validate(p, reporter);
          	// clean up the workspace directory which is no longer needed
          	ValidationUtil.deleteDirectory(tmpWorkingLocation,true);
		} catch (Throwable e) {
			DBG.dbg(this,"internalValidateWCCM",e);
			Logger.println(0, this, "internalValidateWCCM", "Validate WCCM Exception.", e);
		}	
		finally {
			// Non-null only when the code reached the point of saving the loader, so an earlier
			// failure or return leaves the thread unchanged.
			if (ct != null && ccl != null) {
				try {
					ct.setContextClassLoader(ccl);
				} catch (Exception ex) {
					Logger.println(2, this, "internalValidateWCCM", "Cannot resume the original class loader.", ex); 
				}
			}

		    // Restore the properties
			/*******************************************/
			/**** Resume workspace directory          ****/
			/**** Resume metadata directory			   *****/
			/**** Resume workspace adapter			   *****/
			/*******************************************/
			try {
				// Resume the workspace.metadata.root system property
				if (oldWorkspaceMetaDataRoot != null) System.setProperty("workspace.metadata.root", oldWorkspaceMetaDataRoot);
				// Resume the workspace directory
				if (oldWorkspaceRoot != null) System.setProperty("workspace.root",oldWorkspaceRoot);
				
				// Resume the repository adapter
				if (oldWorkspaceRepositoryAdapter != null) System.setProperty("workspace.repository.adapter", oldWorkspaceRepositoryAdapter);
			} catch (Exception ex) {
				Logger.println(2, this, "internalValidateWCCM", "Cannot resume the system properties.", ex);
			}						
		}
		DBG.exit(this,"internalValidateWCCM");
	}

	/**
	 * Adds one fixed severity-1 message through the stored reporter, so the reporter must already
	 * be set.
	 */
	private void testMsg(){

		DBG.enter(this,"testMsg");
		get_reporter().addMessage(this,new Message(PROP_FILE_NAME,1,"E-EJBdataSrcNotDefined"));
		DBG.exit(this,"testMsg");

	}
}
