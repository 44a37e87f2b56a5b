/*
 * Validates WebSphere server configurations found in a workspace project and reports findings to
 * the validation framework's reporter. validate clears earlier messages, stores the reporter in a
 * field that the message helpers read, then walks the helper's project and tries to parse each
 * non-empty folder's server-cfg.xml, so that XML and parse errors are reported against that
 * folder. It then asks the helper for a DomainsContainer and, for each ServerConfiguration, points
 * a WASConfigHelper at that configuration's server-cfg.xml and runs EJB data source, platform
 * prerequisite and path/project checks. Each ValidationError becomes a Message. set_reporter must
 * run before addValidationMessage or addXMLErrorMessage, because both read the stored reporter.
 */
package com.ibm.etools.websphere.tools.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.init.ConfigInit;
import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.URIConverter;
import com.ibm.etools.emf.resource.impl.ContextImpl;
import com.ibm.etools.emf.resource.impl.ResourceSetImpl;
import com.ibm.etools.emf.resource.impl.URIConverterImpl;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.validation.helper.DomainsContainer;
import com.ibm.etools.websphere.tools.validation.helper.WASConfigHelper;
import com.ibm.etools.websphere.tools.validation.helper.WASPreReqValidatorWrapper;
import com.ibm.websphere.validation.WebSpherePlatformValidator;
import com.ibm.websphere.validation.base.config.ServerConfigValidator;
import com.ibm.websphere.validation.base.config.applicationserver.ApplicationServerValidator;
import com.ibm.websphere.validation.base.config.security.SecurityValidator;
import com.ibm.websphere.validation.base.resources.ResourcesValidator;
import com.ibm.websphere.validation.thinadmin.ThinAdminPreReqValidator;
import com.ibm.xmi.base.WarningsException;
import com.ibm.xmi.base.XMIResource;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class WASConfigValidator implements IValidator{

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
	/**
	 * Passed as the first Message argument for XML, EJB data source, path and project messages;
	 * PROP_FILE_NAME is used only by addValidationMessage.
	 */
	public final static String PROP_FILE_NAME_2 = "plugin"; 
	protected final static String PROP_FILE_NAME = "wasvalidator";
	
	/**
	 * Stays null until set_reporter runs, so the message helpers would throw NullPointerException
	 * if called before validate stores a reporter.
	 */
	private IReporter _reporter = null;

	/**
	 * dbg prints only while this is true.
	 */
	private static boolean traceOn = false;


	/**
	 * A null or empty message id is dropped silently. A severity other than 1, 2 or 4 is replaced
	 * by 2, so severity 3 is reported as 2.
	 */
	public void addValidationMessage(int severity, String messageid, String[] args, Object originatingObject) {
		if (messageid == null || messageid.equals("")) return;
		if ( !isValidSeverity(severity) )
			severity = 2;
			
		Message m = new Message(PROP_FILE_NAME, severity, messageid, args, originatingObject);
		get_reporter().addMessage(this, m);
	}
	public void addValidationMessage(int severity, String messageid, Object originatingObject) {
		addValidationMessage(severity, messageid, null, originatingObject);
	}

	// E-SvrCfgXMLErr
	public void addXMLErrorMessage(String errMsg, IResource file,  Object originatingObject)
	{
		// The parser text becomes the only message argument, and the severity is fixed at 1.
		String[] targs = {errMsg};
		Message m = new Message(PROP_FILE_NAME_2, 1, "E-SvrCfgXMLErr", targs,originatingObject); 
		
		get_reporter().addMessage(this,m);
	}

 /**
  * Only a folder is loaded, from its filesystem location. For each parse failure the helper is
  * pointed at the folder's server-cfg.xml before the message is added, so the helper's file and
  * line match the failure being reported.
  */
 public String checkLoadServerConfigError(IHelper helper, IResource r)
 {
 	dbg("checkLoadServerConfigError >>>");
		try {
		if ( r  instanceof IFolder ) {
			URL url = ((IFolder)r).getLocation().toFile().toURL();
			WASConfigValidator.loadServerConfiguration(url, null);
		}
		
	} catch ( WarningsException we ){
				dbg("WarningsException ->" + we.toString() );
		    setupHelper(helper, r);
			addXMLErrorMessage(we.toString(), r, this );        
		   			
	} catch (SAXParseException se1){
					dbg("SAXParseException ->" + se1.toString() );
					setupHelper(helper, r, se1.getLineNumber());
					addXMLErrorMessage(se1.getLocalizedMessage(), r, this );      
	} catch (org.xml.sax.SAXException se2 ){
					dbg("SAXException ->" + se2.toString() );			
					setupHelper(helper, r);
					addXMLErrorMessage(se2.toString(), r, this );
	} catch (Exception e3) {
					dbg("checkLoadServerConfigError: exception=" + e3.toString() );
	}		
	dbg("checkLoadServerConfigError <<<"); 
	return null;
 }
 

	
	public void cleanup(IReporter reporter) { 
			// do nothing
		}
	
	private IFile createIFile(ServerConfiguration sConfig){
		dbg("createIFile: " + sConfig);
		
		//get the WAS configuration folder
		return createIFile(ServerCore.getResourceManager().getServerResourceLocation(sConfig));
	}
	
	private IFile createIFile(IResource res){
		dbg("createIFile: " + res);
		// Only a folder yields a file, so for any other resource the helper's file becomes null.
		if(res.getType() == IResource.FOLDER){
			IFile ifile = ((IFolder) res).getFile("server-cfg.xml");
			dbg("createIFile ifile is " + ifile.getLocation());
			return ifile;
		}
		return null;
	}


	protected void dbg(String x)
	{
		if ( traceOn ) {		
			String cname = null;
			// Keeps the last dot-separated token of the runtime class name, so
			// "a.b.WASConfigValidator" prints as "WASConfigValidator" and a subclass prints its
			// own name.
			java.util.StringTokenizer tok = new  java.util.StringTokenizer( this.getClass().getName(),".");
		
			while ( tok.hasMoreTokens() ) {
					cname = tok.nextToken();
			}
			System.out.println( cname +":>>" + x );
		}				
}	





	/**
	 * Method get_reporter.
	 * @return Reporter
	 */
protected IReporter get_reporter()  {
		return _reporter;
}

	
	public static void initializeMOFFactories() {
		ConfigInit.init();
	}




private void internalValidateEJBDataSource(
                        IReporter reporter,  ServerConfiguration sConfig) 
                        throws ValidationException
	{
	dbg("internalValidateEJBDataSource is called");
			// A null result means there is nothing to report.
			java.util.Vector vec = WASConfigEJBdatasourceValidation.validateEJBDatasource(sConfig);
		 	
		if ( vec == null ) return;
			    
			dbg("(EJBDataSource ValidationError) vec = " + vec.size() );
        	Iterator it = vec.iterator();
        	Message m = null;
        	while (it.hasNext()) {
		   			// Severity, id and parameters are copied unchanged into a Message, with this
		   			// validator as the originating object.
		   			ValidationError ve = (ValidationError)it.next();
		   			m = new Message(PROP_FILE_NAME_2, ve.getSeverity(), ve.getErrorMessageId(),
		   			ve.getErrorMessageParameters(), this);
		   			reporter.addMessage(this,m);
        			dbg("ErrMsg =>"+ ve.getErrorMsg() );
		   			
	 		}

	}															  
															  
private void internalValidateServerProject(IReporter reporter, 
	      Domain dom)   throws ValidationException
{
		dbg(">> internalValidateServerProject");

	dbg("validatePathConfiguration ..." );		
	// A failed path check adds one severity-1 message with no arguments.
	if ( !WASConfigurationPathValidator.validatePathConfiguration(dom)) {
		Message m = new Message(PROP_FILE_NAME_2, 1, "E-InvalidServerConifgPaths", null, this);
		reporter.addMessage(this, m);
	}

    	java.util.Vector vec = WASConfigurationProjectValidator.validateProjectConfiguration(dom);
		dbg("(ValidationError) vec = " + vec.size() );
    	// An empty vector means there are no project errors.
    	if ( vec.size() < 1 ) return;

    	        	Iterator it = vec.iterator();
    	        	Message m = null;
        		  	while (it.hasNext()) {
    			   			ValidationError ve = (ValidationError)it.next();
    			   			m = new Message(PROP_FILE_NAME_2, ve.getSeverity(), ve.getErrorMessageId(),
    			   			ve.getErrorMessageParameters(), this);
    			   			reporter.addMessage(this,m);
    		 		}
}






    private void internalValidateWASPrereqConfiguration(IHelper helper, IReporter reporter,  Domain configModel) throws ValidationException
      {
		dbg("internalValidateWASConfiguration is called ...");
		
		// Both validators share the caller's helper and reporter, so their messages go to the same
		// reporter. The platform validator runs before the prerequisite check.
		WASPreReqValidatorWrapper wrapper = new WASPreReqValidatorWrapper(helper, reporter);
		WebSpherePlatformValidator validator = new ServerConfigValidator(helper, reporter);
		((WebSpherePlatformValidator)validator).validate(configModel);
		
		wrapper.validatePreReq(configModel);

    }


	/**
	 * Accepts exactly 1, 2 and 4.
	 */
	public boolean isValidSeverity(int severity)
	{
		boolean result;
		switch (severity)
		{
			case 1:
				result = true;
				break;
			case 2:
				result = true;
				break;
			case 4:
				result = true;
				break;
			default:
				result = false;
		}
		return result;
	}														  



public static ServerConfiguration loadServerConfiguration(URL url, IProgressMonitor monitor) throws Exception {
		// A trailing separator is ensured below so that appending "server-cfg.xml" gives
		// "/ws/cfg/server-cfg.xml" rather than "/ws/cfgserver-cfg.xml".
		String path = FileUtil.getLocalPathFromURL(url);
		URIConverter uriConverter;
		XMIResource resource;

		try {
	
			IProgressMonitor moni = ProgressUtil.getMonitorFor(monitor);
			// The 10 + 60 + 30 units reported below add up to the 100 declared here. Cancellation
			// is checked after each step and returns null early.
			moni.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"), 100);
	
			if (!path.endsWith(File.separator))
				path = path + File.separator;
	
			
			moni.worked(10);
			if (moni.isCanceled())
				return null;
				
			// Initialize the model packages
			ConfigInit.init();
			Init.init();
			
			moni.worked(60);
			if (moni.isCanceled())
				return null;
			// create a ServerConfiguration object
			ServerConfiguration result = new ServerConfiguration();
			// Creation of Context object
			Context context = new ContextImpl();
			// Explixitly resolve the resources.
			uriConverter = new URIConverterImpl();
	
			// Input and output paths both point at the configuration folder, so resources resolve
			// against it.
			uriConverter.setInputFilepath(path);
			uriConverter.setOutputFilepath(path);
			context.setURIConverter(uriConverter);
					//set up the resource set
			context.setResourceSet(new ResourceSetImpl());
	
			// now load up the resources
			String filePath = path + "server-cfg.xml";
			resource = (XMIResource) context.getResourceSet().load(filePath);
			List extent = resource.getExtent();
			// The Domain is taken as the first root object. An empty extent throws
			// NoSuchElementException, which the caller treats as a generic failure.
			Domain dm = (Domain) extent.iterator().next();
			result.setDomain(dm);
			
			moni.worked(30);
			if (moni.isCanceled())
				return null;
			
			moni.done();
			return null;
			} catch (SAXException se) {
				// Exceptions are rethrown unchanged so checkLoadServerConfigError can tell
				// warnings, parse errors and other failures apart.
				throw (se);
			} catch (Exception ex) {
				throw (ex);
		}
  }

	private void processSAXException(Exception se )
	{
		System.out.println("processSAXException .. >>>" );
		if ( se instanceof SAXException) {
			Exception sexp = ((SAXException)se).getException();
			if (  sexp != null ) {
				System.out.println("nested exception =" + sexp);					
				processSAXException( sexp );
			}
		}

		System.out.println("processSAXException .. <<<" );
	}

private void removeAllWASValidatorsMessages(
	IHelper helper, IReporter reporter)
{
		// Clears messages reported under these four platform validator types, so a new run does
		// not keep their old findings.
		reporter.removeAllMessages(new ThinAdminPreReqValidator(), null);
		reporter.removeAllMessages(new ApplicationServerValidator(), null);
		reporter.removeAllMessages(new ResourcesValidator(), null);
		reporter.removeAllMessages(new SecurityValidator(), null);

}

	/**
	 * Method set_reporter.
	 * @param reporter
	 */
	public void set_reporter(IReporter reporter) {
		_reporter = reporter;
	}

	private void setupHelper(IHelper helper, ServerConfiguration sConfig) {
		// Any helper other than a WASConfigHelper is left untouched. The line number is reset to 0
		// and the file is set to the configuration's server-cfg.xml.
		if (helper instanceof WASConfigHelper) {
			((WASConfigHelper)helper).setLineNo(0);
			((WASConfigHelper)helper).setFile(createIFile(sConfig));
		}
	}
		
	private void setupHelper( IHelper helper, IResource res){
		if (helper instanceof WASConfigHelper) {
			((WASConfigHelper)helper).setFile( createIFile(res) );
			((WASConfigHelper)helper).setLineNo(0);               
        }    
    }
		
	 private void setupHelper(IHelper helper, IResource res, int lineno) {
		if (helper instanceof WASConfigHelper) {
			((WASConfigHelper)helper).setFile( createIFile(res) );
			((WASConfigHelper)helper).setLineNo(lineno);
		}
	}
	
	/**
	 * Static sequence number that pairs each traversal's entry and exit trace lines; it is shared
	 * by all instances and never reset.
	 */
	private static int count =0;
	protected void traverseResource(IHelper helper, IResource res) {
	    	
			int thisStack = count++;
			dbg("traverseResource ************>>>"+thisStack);
			try {
	    	
	    	// Files are leaves; only containers are examined and descended into.
	    	if ( res instanceof IFile ) {
	    		dbg("traverseResource <<<****************" +" IFile "+thisStack);
				return;
	    	}
	    	
    	
	    	// A resource that is neither a file nor a container fails this cast and is handled by
	    	// the catch below.
	    	IResource[] r = ((IContainer)res).members();

	    	// Empty folders are neither loaded nor descended into. Every non-empty container,
	    	// including the project root, is tried as a configuration folder before its children
	    	// are visited.
	    	if ( r.length > 0 ) {
	    			// just check if we can load the current resource
	    			// as a Server Configuration URL
	    			checkLoadServerConfigError(helper, res );
	    	
	    		for (int i =0; i< r.length ; i++ )	
	    		{	
	    			dbg("type is " +r[i].getType() );
	    			dbg("resrouce["+i+"]" + r[i] );
	    			dbg("location is " + r[i].getLocation() ); 
	    			traverseResource(helper, r[i] );
	    		}
    	}
    	
			} catch ( Exception exp ) {
					// A failure ends only this branch; siblings at higher levels are still
					// visited.
					exp.printStackTrace();
    	
    	}
			dbg("traverseResource <<<**************** "+ thisStack);    	
    }

/**
 * Validates every server configuration the helper collects in a DomainsContainer.
 */
	 
public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas)
															throws ValidationException {
	
	dbg("validate ...");
	
	// A null helper or reporter, or a cancelled run, returns before any messages are cleared, so
	// earlier findings remain.
	if ( helper == null ) return;
	
		dbg("helper = " + helper );															
	
	if ( reporter == null ) return;
	
	dbg("reporter = " + reporter );															

	if ( reporter.isCancelled() ) {
		return;
	}
	
	// Old messages are cleared before any new ones are added, first this validator's and then the
	// platform validators'.
	reporter.removeAllMessages(this, null);
	removeAllWASValidatorsMessages(helper, reporter);
	// Must come before traversal, because XML errors found there are added through the stored
	// reporter.
	set_reporter(reporter);

	if ( helper instanceof WASConfigHelper ) {
		 // The folder parse check runs only for a WASConfigHelper, since only that helper provides
		 // the project root.
		 traverseResource(helper, ((WASConfigHelper)helper).getProject() );
	}	

	// Any result that is not a DomainsContainer skips all per-configuration checks.
	RefObject obj = helper.loadModel(null);   
	if ( obj instanceof  DomainsContainer ) {
		 Vector svrCfgVec = ((DomainsContainer)obj).getServerConfiguration();
		 
		if (svrCfgVec == null) return;

		/** Validate all configurations listed in DomainsContainer  **/
		dbg("ServerConfig vec size is:" + svrCfgVec.size() );
		
		Iterator it = svrCfgVec.iterator();
		while (it.hasNext()) {
			ServerConfiguration sc = (ServerConfiguration)it.next();
			Domain dom = sc.getDomain();

		
			setupHelper(helper, sc);

			// get_reporter() returns the same reporter that was stored above.
			internalValidateEJBDataSource(get_reporter(), sc);
			internalValidateWASPrereqConfiguration(helper, reporter, dom);
			internalValidateServerProject(reporter, dom);
		}
	}
}


}
