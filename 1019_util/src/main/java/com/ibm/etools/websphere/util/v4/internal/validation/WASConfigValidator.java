/*
 * Validates workspace server configurations for the validation framework. validate checks its
 * helper and reporter, clears messages from this validator and four prerequisite validators, and
 * stores the reporter. It then walks the project's folders, when the helper is a WASConfigHelper,
 * reporting XML load errors. Finally it loads a model and, if it is a DomainsContainer, runs
 * memento, EJB data source, project and prerequisite checks on each ServerConfiguration. The
 * stored reporter is shared state: addValidationMessage and addXMLErrorMessage read it, so
 * set_reporter must run before them. Failures inside the checks are logged instead of thrown.
 */
package com.ibm.etools.websphere.util.v4.internal.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.init.ConfigInit;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.validation.MessageLimitException;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v4.ServerConfiguration;
import com.ibm.etools.websphere.tools.v4.internal.validation.WASConfigEJBdatasourceValidation;
import com.ibm.etools.websphere.tools.v4.internal.validation.WASConfigurationMementoValidator;
import com.ibm.etools.websphere.tools.v4.internal.validation.WASConfigurationUtil;
import com.ibm.etools.websphere.util.v4.internal.DBG;
import com.ibm.etools.websphere.util.v4.internal.Logger;
import com.ibm.etools.websphere.util.v4.internal.validation.helper.DomainsContainer;
import com.ibm.etools.websphere.util.v4.internal.validation.helper.WASConfigHelper;
import com.ibm.etools.websphere.util.v4.internal.validation.helper.WASPreReqValidatorWrapper;
import com.ibm.websphere.validation.base.config.ServerConfigValidator;
import com.ibm.websphere.validation.base.config.applicationserver.ApplicationServerValidator;
import com.ibm.websphere.validation.base.config.security.SecurityValidator;
import com.ibm.websphere.validation.base.resources.ResourcesValidator;
import com.ibm.websphere.validation.thinadmin.ThinAdminPreReqValidator;
import com.ibm.xmi.base.WarningsException;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class WASConfigValidator implements IValidator {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";
	/**
	 * Passed as the first argument of every Message this class builds.
	 */
	public static final String PROP_FILE_NAME_2 = "plugin";

	/**
	 * Null until set_reporter runs; addValidationMessage and addXMLErrorMessage dereference it, so
	 * calling them first throws NullPointerException.
	 */
	private IReporter _reporter = null;
	private static boolean traceOn = false;
	private static int count = 0;



	/**
	 * <p>Manages the messages for the validation based on the supported libraries.
	 * An unknown severity is reported as a warning.
	 */
	public void addValidationMessage(int severity,
		String msgID, String[] parms, Object source)
	{
		// A null or empty id drops the message without reporting. A severity outside 1, 2 and 4 is
		// replaced before building the Message, e.g. severity 3 becomes 2.
		if (msgID != null && !msgID.equals("")) {
			if (!isValidSeverity(severity)) {
				severity = 2;
			}
			Message message =
				new Message(PROP_FILE_NAME_2, severity, msgID, parms, source);
			get_reporter().addMessage(this, message);
		}
	}

	/**
	 * <p>Manages the messages for the validation based on the supported libraries.
	 */
	public void addValidationMessage(int severity,
		String msgID, Object source)
	{
		// Same as the four-argument form with null substitution parameters.
		addValidationMessage(severity, msgID, null, source);
	}

	/**
	 * <p>Manages the messages for the validation based on the XML parser's messages.
	 */
	public void addXMLErrorMessage(
		String errMessage, IResource resource, Object source) {
			// The parser text becomes the single substitution parameter of "E-SvrCfgXMLErr",
			// reported at severity 1 through the stored reporter.
			String[] validationValues = { errMessage };
			Message msg =
				new Message(
					PROP_FILE_NAME_2,
					1,
					"E-SvrCfgXMLErr", //$NON-NLS-1$
					validationValues,
					source);
			get_reporter().addMessage(this, msg);
	}

	/**
	 * Tries to load a folder as a server configuration and turns load failures into XML error
	 * messages; other resource types are skipped, and the result is null on every path.
	 * SAXParseException is caught before its superclass SAXException so its line number can reach
	 * the helper; any other exception is only traced.
	 */
	public String checkLoadServerConfigError(IHelper helper, IResource resource) {

		DBG.enter(this, "checkLoadServerConfigError");
		try {
			// The folder's file-system location is converted to a URL for the loader.
			if (resource instanceof IFolder) {
				WASConfigurationUtil.loadServerConfiguration(
					((IFolder) resource).getLocation().toFile().toURL(),
					null);
			}
		} catch (WarningsException we) {
			DBG.dbg(this, "checkLoadServerConfigError", we);
			setupHelper(helper, resource);
			addXMLErrorMessage(we.toString(), resource, this);
		} catch (SAXParseException se) {
			DBG.dbg(this, "checkLoadServerConfigError", se);
			// Unlike the other cases, the parser supplies the line where parsing failed.
			setupHelper(helper, resource, se.getLineNumber());
			addXMLErrorMessage(se.getLocalizedMessage(), resource, this);
		} catch (SAXException se) {
			DBG.dbg(this, "checkLoadServerConfigError", se);
			setupHelper(helper, resource);
			addXMLErrorMessage(se.toString(), resource, this);
		} catch (Exception e) {
			DBG.dbg(this, "checkLoadServerConfigError", e);
		}
		DBG.exit(this, "checkLoadServerConfigError");
		return null;
	}

	public void cleanup(IReporter reporter) {
		// not used
	}

	/**
	 * Resolves where the configuration lives through ServerCore's resource manager, then defers to
	 * the IResource overload.
	 */
	private IFile createIFile(ServerConfiguration serverConfig) {
		
		DBG.dbg(this,"createIFile: " + serverConfig);
		
		return createIFile(
			ServerCore.getResourceManager().getServerResourceLocation(serverConfig));
	}

	private IFile createIFile(IResource resrouce) {

		DBG.dbg(this,"createIFile: " + resrouce);
		// Only a folder yields a file: the server-cfg.xml handle inside it. Any other resource
		// type gives null, which is then stored in the helper as is.
		if (resrouce.getType() == IResource.FOLDER) {
			IFolder serverCfgDir = (IFolder) resrouce;
			IFile ifile = serverCfgDir.getFile("server-cfg.xml");
			DBG.dbg(this,"createIFile ifile is " + ifile.getLocation());
			return ifile;
		}
		
		return null;
	}

	/**
	 * Returns the _reporter.
	 * @return IReporter
	 */
	protected IReporter get_reporter()
	{
		return _reporter;
	}

	public static void initializeMOFFactories() {
		ConfigInit.init();
	}

	/**
	 * Turns each ValidationError for the configuration into a Message carrying the error's own
	 * severity, id and parameters. A null result means nothing to report. Exceptions are logged at
	 * ERROR and not rethrown, so the remaining checks still run.
	 */
	private void internalValidateEJBDataSource(IReporter reporter,
		ServerConfiguration serverConfig) throws ValidationException {

		try {

			DBG.enter(this, "internalValidateEJBDataSource");	
			Vector vec = null;
			vec =
				WASConfigEJBdatasourceValidation.validateEJBDatasource(
					serverConfig);
			if (vec == null)
				return;

			DBG.dbg(this,"(EJBDataSource ValidationError) vec = " + vec.size());
			Iterator it = vec.iterator();
			ValidationError ve = null;
			while (it.hasNext()) {
				ve = (ValidationError) it.next();
				reporter.addMessage(
					this,
					new com.ibm.etools.validation.Message(
						PROP_FILE_NAME_2,
						ve.getSeverity(),
						ve.getErrorMessageId(),
						ve.getErrorMessageParameters(),
						this));
				DBG.dbg(this,"ErrMsg =>" + ve.getErrorMsg());
			}
		} catch (Exception e) {
			DBG.dbg(this,"internalValidateEJBDataSource" + e);
			Logger.println(Logger.ERROR,this,"internalValidateEJBDataSource", "Validate EJBDataSource Exception.", e);
		}
		DBG.exit(this, "internalValidateEJBDataSource");
	}

	/**
	 * Runs three boolean checks in order: module visibility (severity 2), paths (severity 1) and
	 * server listener (severity 1). Each adds a fixed message id with no parameters when it
	 * returns false. It then adds one message per ValidationError from the project check. Any
	 * Throwable is logged at ERROR.
	 */
	private void internalValidateServerProject(
		IReporter reporter,
		ServerConfiguration serverCfg)
		throws ValidationException
	{
		try
		{
			DBG.enter(this, "internalValidateServerProject");
			/******************************************************************
			 * 
			 * ModuleVisibilityValidator
			 * 
			 ******************************************************************/

			DBG.dbg(this, "validateModuleVisibility ...");
			if (!WASConfigurationModuleVisibilityValidator
				.validateWASConfigurationModuleVisibility(
					serverCfg.getDomain()))
			{
				reporter.addMessage(
					this,
					new com.ibm.etools.validation.Message(
						PROP_FILE_NAME_2,
						2,
						"E-InvalidModuleVisibility",
						null,
						this));
			}

			/******************************************************************
			 * 
			 * PathValidator
			 * 
			 ******************************************************************/

			DBG.dbg(this, "validatePathConfiguration ...");
			if (!WASConfigurationPathValidator
				.validatePathConfiguration(serverCfg))
			{
				reporter.addMessage(
					this,
					new com.ibm.etools.validation.Message(
						PROP_FILE_NAME_2,
						1,
						"E-InvalidServerConfigPaths",
						null,
						this));
			}

			/******************************************************************
			 * 
			 * ServerListenerValidator
			 * 
			 ******************************************************************/

			DBG.dbg(this, "validateServerListener ...");
			if (!WASConfigurationServerListenerValidator
				.validateServerListenerConfiguration(serverCfg))
			{
				reporter.addMessage(
					this,
					new com.ibm.etools.validation.Message(
						PROP_FILE_NAME_2,
						1,
						"E-InvalidServerConfigServerListener",
						null,
						this));
			}

			Vector vec = null;
			/******************************************************************
			 * 
			 * ProjectValidator
			 * 
			 ******************************************************************/

			vec =
				WASConfigurationProjectValidator.validateProjectConfiguration(
					serverCfg);
			DBG.dbg(this,"(ValidationError) vec = " + vec.size());
			// An empty result ends early; a null result throws here and is logged by the catch
			// below.
			if (vec.size() < 1)
				return;

			ValidationError ve = null;
			Iterator it = vec.iterator();
			while (it.hasNext())
			{
				ve = (ValidationError) it.next();
				reporter.addMessage(
					this,
					new com.ibm.etools.validation.Message(
						PROP_FILE_NAME_2,
						ve.getSeverity(),
						ve.getErrorMessageId(),
						ve.getErrorMessageParameters(),
						this));
			}
		}
		catch (Throwable t)
		{
			Logger.println(
				Logger.ERROR,
				this,
				"internalValidateServerProject",
				"Validate ServerProject Exception.",
				t);
		}
		DBG.exit(this, "internalValidateServerProject");
	}

	/**
	 * Runs ServerConfigValidator on the domain, then the prerequisite wrapper, both reporting
	 * through the given helper and reporter. If the first throws, the wrapper is skipped. Failures
	 * are logged at INFO rather than ERROR.
	 */
	private void internalValidateWASPrereqConfiguration(
		IHelper helper,
		IReporter reporter,
		Domain domain)
		throws ValidationException
	{
		try
		{
			DBG.enter(this, "internalValidateWASConfiguration");

			// The wrapper gives a single point of entry to the prerequisite validation.
			WASPreReqValidatorWrapper wrapper = new WASPreReqValidatorWrapper(helper,reporter);
			ServerConfigValidator svrCfgValidator =
				new ServerConfigValidator(helper, reporter);

			svrCfgValidator.validate(domain);	
			wrapper.validatePreReq(domain);				
		}
		catch (Throwable t)
		{
			Logger.println(
				Logger.INFO,
				this,
				"internalValidateWASConfiguration",
				"Validate WASConfiguration Exception.",
				t);
		}
		DBG.exit(this, "internalValidateWASConfiguration");
	}

	/**
	 * Returns true if the supplied value is one of the legal values
	 *
	 * @param severity
	 */
	public boolean isValidSeverity(int severity) {
		// Only 1, 2 and 4 pass; 0, 3 and anything above 4 return false.
		switch (severity) {
			case 1 :
			case 2 :
			case 4 :
				return true;
			default :
				return false;
		}
	}

	/**
	 * Prints each nested exception to standard output, recursing while the current link is a
	 * SAXException with a non-null nested exception.
	 */
	private void processSAXException(Exception e) {

		System.out.println("processSAXException .. >>>");
		if (e instanceof SAXException) {
			SAXException e2 = (SAXException) e;
			Exception e3 = e2.getException();
			if (e3 != null) {
				System.out.println("nested exception =" + e3);
				processSAXException(e3);
			}
		}
		System.out.println("processSAXException .. <<<");
	}

	/**
	 * Asks the reporter to remove all messages for each of four validator classes, passing a fresh
	 * instance of each as the owner and null as the second argument; the helper is not used.
	 */
	private void removeAllWASValidatorsMessages(
		IHelper helper,
		IReporter reporter) {
		reporter.removeAllMessages(
			new ThinAdminPreReqValidator(),
			null);
		reporter.removeAllMessages(
			new ApplicationServerValidator(),
			null);
		reporter.removeAllMessages(
			new ResourcesValidator(),
			null);
		reporter.removeAllMessages(
			new SecurityValidator(),
			null);
	}

	/**
	 * Sets the _reporter.
	 * @param reporter The _reporter to set
	 */
	public void set_reporter(IReporter reporter)
	{
		_reporter = reporter;
	}

	private void setupHelper(IHelper helper, ServerConfiguration serverCfg) {
		if (helper instanceof WASConfigHelper) {
			((WASConfigHelper) helper).setLineNo(0);
			((WASConfigHelper) helper).setFile(createIFile(serverCfg));
		}
	}

	private void setupHelper(IHelper helper, IResource resource) {
		if (helper instanceof WASConfigHelper) {
			((WASConfigHelper) helper).setFile(createIFile(resource));
			((WASConfigHelper) helper).setLineNo(0);
		}
	}

	/**
	 * Same as the two-argument form but keeps the parser's line number.
	 */
	private void setupHelper(IHelper helper, IResource resource, int line) {
		if (helper instanceof WASConfigHelper) {
			((WASConfigHelper) helper).setFile(createIFile(resource));
			((WASConfigHelper) helper).setLineNo(line);
		}
	}

	/**
	 * Walks the container tree, checking that each non-empty container
	 * loads as a server configuration.
	 */
	protected void traverseResource(IHelper helper, IResource resource)
	{
		// Depth-first walk: a file ends the recursion. A container with members is load-checked
		// itself and then each member is visited; empty containers are neither checked nor
		// descended. Each call catches its own exceptions, so a failure inside one child's subtree
		// is logged and the parent's loop continues with the next sibling.
		DBG.enter(this, "traverseResource");
		try
		{
			IResource[] resources;
			if (resource instanceof IFile)
			{
				DBG.exit(this, "traverseResource");
				return; // end traverse.
			}

			resources = ((IContainer) resource).members();
			if (resources.length > 0)
			{
				checkLoadServerConfigError(helper, resource);
				for (int i = 0; i < resources.length; i++)
				{
					DBG.dbg(this,"type is " + resources[i].getType());
					DBG.dbg(this,"resrouce[" + i +"]" + resources[i]);
					DBG.dbg(this,"location is " + resources[i].getLocation());
					
					traverseResource(helper, resources[i]);
				}
			}
		}
		catch (Exception e)
		{
			Logger.println(
				Logger.ERROR,
				this, "traverseResource()", 
				"Exception caught.", e);
		}
		DBG.dbg(this,"traverseResource");		
	}

	/**
	 * Validates the server configurations; any uncaught exception is logged.
	 *
	 * @param helper <code>com.ibm.etools.validation.IHelper</code> provides the passing of information between the <code>IValidator</code>
	 *  and the application environment controlling the enumeration of the affected files.
	 * @param reporter <code>com.ibm.etools.validation.IReporter</code> is the callback object for an <code>IValidator</code> to
	 * report it's messages.
	 * @param deltaVec <code>com.ibm.etools.validation.IFileDelta</code> provides information on what has changed from a previous build.
	 */
	public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltaVec)
		throws ValidationException
	{
		DBG.enter(this,"validate");
		try
		{
			// A null helper or reporter, or a cancelled reporter, ends the run before any message
			// is removed.
			if (helper == null)
				return;
				
			DBG.dbg(this,"helper = " + helper);

			if (reporter == null)
				return;

			DBG.dbg(this,"reporter = " + reporter);

			if (reporter.isCancelled())
				return;

			// Old messages are cleared before any check runs, so each run reports a complete fresh
			// set.
			reporter.removeAllMessages(this, null);
			removeAllWASValidatorsMessages(helper, reporter);
			set_reporter(reporter);


			// The folder walk for XML load errors runs only with a WASConfigHelper, which supplies
			// the project.
			if (helper instanceof WASConfigHelper)
			{
				traverseResource(helper, ((WASConfigHelper)helper).getProject());
			}
				
			RefObject ro = null;
			ro = (RefObject)helper.loadModel(null);

			// Any model other than a DomainsContainer skips all per-configuration checks.
			if (ro instanceof DomainsContainer) {
				Vector vec = null;
				vec = ((DomainsContainer)ro).getServerConfiguration();

				if (vec == null) return;
				
				Iterator it = vec.iterator();
				ServerConfiguration serverCfg = null;
				Domain domain = null;
				DBG.dbg(this,"ServerConfig vec size is:" + vec.size());
				while(it.hasNext()) {
					serverCfg = (ServerConfiguration)it.next();
					domain = serverCfg.getDomain();
					setupHelper(helper, serverCfg);
					internalValidateMomento(get_reporter(),serverCfg);
					internalValidateEJBDataSource(get_reporter(),serverCfg);
					internalValidateServerProject(reporter,serverCfg);
					internalValidateWASPrereqConfiguration(helper, reporter,domain);
				}
			}			 
		}
		catch (MessageLimitException mle)
		{
			// Hitting the message limit ends the whole run: remaining configurations are skipped
			// and the event is logged at INFO. This catch must stay ahead of the Throwable catch.
			Logger.println (
				Logger.INFO,
				this,
				"validate()",
				"Number of validation messages exceed the limit",
				mle);
			
		}
		catch (Throwable t)
		{

			DBG.dbg(this,"validate",t);
			Logger.println(
				Logger.ERROR,
				this,
				"validate()",
				"Exception caught.",
				t);
		}
		DBG.exit(this,"validate");
	}

	/**
	 * Same pattern as the EJB data source check but fed by the memento validator. A null result
	 * means nothing to report; exceptions are traced and logged at ERROR without stopping the
	 * caller.
	 */
	private void internalValidateMomento(
		IReporter reporter,
		ServerConfiguration serverConfig)
		throws ValidationException
	{
		try
		{
			DBG.enter(this, "internalValidateMomento");

			Vector vec = null;
			vec = WASConfigurationMementoValidator.validateMemento(serverConfig);
			if (vec == null)
				return;

			DBG.dbg(this,"(EJBDataSource ValidationError) vec = " + vec.size());
			Iterator it = vec.iterator();
			ValidationError ve = null;
			while (it.hasNext())
			{
				ve = (ValidationError) it.next();
				reporter.addMessage(
					this,
					new com.ibm.etools.validation.Message(
						PROP_FILE_NAME_2,
						ve.getSeverity(),
						ve.getErrorMessageId(),
						ve.getErrorMessageParameters(),
						this));

				DBG.dbg(this,"ErrMsg =>" + ve.getErrorMsg());
			}
		}
		catch (Exception e)
		{
			DBG.dbg(this,"internalValidateMomento", e);
			Logger.println(
				Logger.ERROR,
				this,
				"internalValidateMomento",
				"Validate Memento Exception.",
				e);
		}
		DBG.exit(this, "internalValidateMomento");
	}
}
