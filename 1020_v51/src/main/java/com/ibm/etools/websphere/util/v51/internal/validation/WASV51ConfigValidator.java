/*
 * Checks WAS 5.1 server configurations handed over by the validation framework and reports what it
 * finds as Message objects to an IReporter. validate loads the "AES_V51" model from the context.
 * For each configuration it clears earlier messages, then runs four checks in a fixed order: EJB
 * datasource, paths and project, memento, and a WCCM environment setup. The project and memento
 * checks share one Vector of message IDs per configuration, so an ID already reported by one is
 * not reported again by the other. The reporter given to validate is also stored in a field, which
 * the addValidationMessage and addXMLErrorMessage helpers read.
 */
package com.ibm.etools.websphere.util.v51.internal.validation;

import com.ibm.etools.java.impl.JavaRefFactoryImpl;
import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.provisional.ValidationUtil;
import com.ibm.etools.websphere.tools.v51.internal.util.EmfUtil;
import com.ibm.etools.websphere.tools.v51.internal.validation.WASConfigEJBdatasourceValidation;
import com.ibm.etools.websphere.tools.v51.internal.validation.WASConfigurationMementoValidator;
import com.ibm.etools.websphere.util.v51.WebSphereUtilPluginV51;
import com.ibm.etools.websphere.util.v51.internal.DBG;
import com.ibm.etools.websphere.util.v51.internal.Logger;
import com.ibm.websphere.models.config.init.ConfigInit;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.util.ProgressUtil;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.validation.internal.provisional.core.MessageLimitException;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The WAS 5.1 Configuration Validator, which validates a WAS 5.1 server configuration.
 */
public class WASV51ConfigValidator implements IValidator
{
  /**
   * Passed as the first argument of every Message created in this class, so all of its messages
   * share this value.
   */
  public static final String PROP_FILE_NAME = "plugin";
  /**
   * CONFIG_DIR and REPOSITORY_DIR are joined under the WAS install root to form the
   * workspace.metadata.root path in internalValidateWCCM.
   */
  protected static final String CONFIG_DIR = "config";
  protected static final String REPOSITORY_DIR = ".repository";
  /**
   * Appended to this plug-in's state location to name the scratch directory that
   * internalValidateWCCM creates and then deletes.
   */
  protected static final String WCCM_WORKSPACE_DIR = "WCCMWorkspace";
  /**
   * Static, so it is shared by every instance. It grows by one for each resource traverseResource
   * visits and is never reset here.
   */
  private static int count = 0;
  /**
   * Null until set_reporter runs, which validate does before any check. The add*Message helpers
   * dereference it, so they need it set first.
   */
  private IReporter _reporter = null;

  /**
   * Initialize all the MOF encoding factories
   */
  public static void initializeMOFFactories()
  {
    ConfigInit.init();
  }

  /**
   * Loads the server configuration from the specified url
   * 
   * @param url The url to the "config" directory representing the root of the configuration directory
   * @param monitor The progress monitor to report progress to (can be null)
   * @return always null; the configuration is only read to check it for errors
   * @throws Exception
   *             on errors
   */
  public static WASServerConfiguration loadServerConfiguration(URL url, IProgressMonitor monitor) throws Exception
  {
    // get the config dir as a file path
    String configDir = ValidationUtil.getLocalPathFromURL(url);

    try
    {
      // pm is used from here on instead of monitor, which checkLoadServerConfigError passes as
      // null.
      IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
      // The task total of 100 is spent as 10 + 60 + 30 by the worked() calls below.
      pm.beginTask(WebSphereCorePlugin.getResourceStr("L-LoadingServerConfiguration"), 100); //$NON-NLS-1$

      // Without a trailing separator the concatenation below would merge the names; with "/" as
      // separator, "/ws/config" becomes "/ws/config/", so the file is "/ws/config/server-cfg.xml".
      if (!configDir.endsWith(File.separator))
      {
        configDir = configDir + File.separator;
      }

      pm.worked(10);

      // Each cancellation check returns null straight away, without calling pm.done().
      if (pm.isCanceled())
      {
        return null;
      }

      // The MOF factories are initialized before the resource set is created and server-cfg.xml is
      // read.
      WASV51ConfigValidator.initializeMOFFactories();

      pm.worked(60);

      if (pm.isCanceled())
      {
        return null;
      }

      ResourceSet rset = JavaRefFactoryImpl.createJavaContext();
      rset.setURIConverter(new URIConverterImpl());

      // The loaded resource is discarded. The call matters only for any exception it throws, which
      // propagates to the caller.
      EmfUtil.getExistingMofResource(rset, configDir + "server-cfg.xml"); //$NON-NLS-1$

      pm.worked(30);

      if (pm.isCanceled())
      {
        return null;
      }

      pm.done();

      // The result is null whether loading completed or was cancelled, so callers can only learn
      // of problems through exceptions.
      return null;
    }
    catch (Exception e)
    {
      // Rethrown unchanged, so checkLoadServerConfigError can still tell SAX parse errors from
      // other failures.
      throw e;
    }
  }

  /**
   * empty Default constructor.
   */
  public WASV51ConfigValidator()
  {
    super();
  }

  public void addValidationMessage(int severity, String messageId, Object target)
  {
    // Same as the four-argument form with no replacement strings.
    addValidationMessage(severity, messageId, null, target);
  }

  public void addValidationMessage(int severity, String messageId, String[] replacements,
      Object target)
  {
    // A null or empty message ID drops the message silently.
    if ((messageId == null) || (messageId.equals("")))
    {
      return;
    }

    // Any severity other than 1, 2 or 4 is replaced by 2; for example, 3 is reported as 2.
    if (!isValidSeverity(severity)) // if not a valid severity, default to
    // warning
    {
      severity = 2;
    }

    Message msg = new Message(PROP_FILE_NAME, severity, messageId, replacements, target);
    get_reporter().addMessage(this, msg);
  }

  public void addXMLErrorMessage(String errMsg, IResource resource, Object target)
  {
    String[] errMsgStr =
      { errMsg };
    // Always severity 1 with ID "E-SvrCfgXMLErr", and errMsg as the only replacement string.
    Message msg = new Message(PROP_FILE_NAME, 1, "E-SvrCfgXMLErr", //$NON-NLS-1$
        errMsgStr, target);
    get_reporter().addMessage(this, msg);

  }

  /**
   * @see IValidator#cleanup(IReporter)
   */
  public void cleanup(IReporter validationReporter)
  {
  }

  public String checkLoadServerConfigError(IValidationContext helper, IResource resource)
  {
    // Only an IFolder triggers a load; any other resource leads straight to the null return.
    DBG.enter(this, "checkLoadServerConfigError"); //$NON-NLS-1$

    try
    {
      if (resource instanceof IFolder)
      {
        File f = resource.getLocation().toFile();
        // The folder's file-system location is converted to a URL because loadServerConfiguration
        // takes a URL.
        loadServerConfiguration(f.toURL(), null);
      }
    }
    catch (SAXParseException spe)
    {
      DBG.dbg(this, "checkLoadServerConfigError", spe); //$NON-NLS-1$
      addXMLErrorMessage(spe.getLocalizedMessage(), resource, this);
    }
    catch (SAXException saxe)
    {
      DBG.dbg(this, "checkLoadServerConfigError", saxe); //$NON-NLS-1$
      addXMLErrorMessage(saxe.toString(), resource, this);
    }
    catch (Exception e)
    {
      DBG.dbg(this, "checkLoadServerConfigError", e); //$NON-NLS-1$

    }
    DBG.exit(this, "checkLoadServerConfigError"); //$NON-NLS-1$
    return null;
  }

  protected IReporter get_reporter()
  {
    return _reporter;
  }

  /**
   * Each ValidationError returned becomes a Message targeted at the configuration folder. These
   * IDs are not checked against or added to the shared ID vector used by the project and memento
   * checks.
   */
  private void internalValidateEJBDataSource(IReporter reporter,
      WASServerConfiguration wasServerCfg) throws ValidationException
  {
      try
      {
        DBG.enter(this, "internalValidateEJBDataSource"); //$NON-NLS-1$

        // validate EJB data source.
        Vector ejbDSValErrMsgVec = WASConfigEJBdatasourceValidation
            .validateEJBDatasource(wasServerCfg);
        // A null result means nothing to report.
        if (ejbDSValErrMsgVec == null)
        {
          return;
        }
        DBG.dbg(this, "(EJBDataSource ValidationError) vec = " + ejbDSValErrMsgVec.size()); //$NON-NLS-1$

        for (Iterator iterator = ejbDSValErrMsgVec.iterator(); iterator.hasNext();)
        {
          ValidationError memValErr = (ValidationError) iterator.next();

          Message msg = new Message(PROP_FILE_NAME, memValErr.getSeverity(), memValErr
              .getErrorMessageId(), memValErr.getErrorMessageParameters(), wasServerCfg
              .getServerConfiguration());
          reporter.addMessage(this, msg);
          DBG.dbg(this, "ErrMsg =>" + memValErr.getErrorMsg()); //$NON-NLS-1$
        }
      }
      catch (Throwable t)
      {
        DBG.dbg(this, "internalValidateEJBDataSource" + t); //$NON-NLS-1$
        Logger.println(0, this, "internalValidateEJBDataSource", //$NON-NLS-1$
            "Validate EJBDataSource Exception.", t); //$NON-NLS-1$
      }
      DBG.exit(this, "internalValidateEJBDataSource"); //$NON-NLS-1$
  }

  /**
   * Reports memento errors, skipping any ID already in vectErrorMessageID. validate runs the
   * project check first, so an ID the project check reported is suppressed here. Repeated IDs
   * within this vector collapse to the first occurrence.
   */
  private void internalValidateMomento(IReporter reporter,
      WASServerConfiguration wasServerCfg, Vector vectErrorMessageID)
      throws ValidationException
  {
    try
    {
      DBG.enter(this, "internalValidateMomento"); //$NON-NLS-1$

      Vector vec = WASConfigurationMementoValidator.validateMemento(wasServerCfg);
      if (vec == null)
      {
        return;
      }
      DBG.dbg(this, "(WASConfigurationMemento ValidationError) vec = " + vec.size()); //$NON-NLS-1$

      for (Iterator iterator = vec.iterator(); iterator.hasNext();)
      {
        ValidationError memValErr = (ValidationError) iterator.next();
        //Check to see if duplicate validation error message is returned.
        //If it is, don't put the validation error message into reporter.
        String errorMessageID = memValErr.getErrorMessageId(); 
        if(vectErrorMessageID.contains(errorMessageID))
        {
          Logger.println(2, this, "Duplicate Error message =>" //$NON-NLS-1$
              + memValErr.getErrorMsg());
          DBG.dbg(this, "Duplicate ErrMsg =>" + memValErr.getErrorMsg()); //$NON-NLS-1$
          continue;
        }
        Message msg = new Message(PROP_FILE_NAME, memValErr.getSeverity(),
            errorMessageID, memValErr
                .getErrorMessageParameters(), wasServerCfg
                .getServerConfiguration());
        reporter.addMessage(this, msg);
        // Recording the ID after reporting it is what makes later occurrences, here or in another
        // check sharing the vector, count as duplicates.
        vectErrorMessageID.add(errorMessageID);
        Logger.println(2, this, memValErr.getErrorMsg());
        DBG.dbg(this, "ErrMsg =>" + memValErr.getErrorMsg()); //$NON-NLS-1$
      }
    }
    catch (Exception e)
    {
      DBG.dbg(this, "internalValidateMomento", e); //$NON-NLS-1$
      Logger.println(0, this, "internalValidateMomento", //$NON-NLS-1$
          "Validate Memento Exception.", e); //$NON-NLS-1$
    }
    DBG.exit(this, "internalValidateMomento"); //$NON-NLS-1$
  }

  /**
   * Runs the path check and then the project check. Project errors are filtered and recorded
   * through vectErrorMessageID in the same way as in internalValidateMomento.
   */
  private void internalValidateServerProject(IReporter reporter,
      WASServerConfiguration wasServerCfg, Vector vectErrorMessageID)
      throws ValidationException
  {
    try
    {
      DBG.enter(this, "internalValidateServerProject");
      DBG.dbg(this, "validatePathConfiguration ..."); //$NON-NLS-1$
      boolean exist = WASConfigurationPathValidator.validatePathConfiguration(wasServerCfg);

      // A failed path check always adds one severity-1 message. Its ID is not recorded in
      // vectErrorMessageID, so it is never treated as a duplicate.
      if (exist != true)
      {
        Message msg = new Message(PROP_FILE_NAME, 1,
            "E-InvalidServerConfigPaths", null, wasServerCfg //$NON-NLS-1$
                .getServerConfiguration());
        reporter.addMessage(this, msg);
      }

      // validate config => project
      Vector vec = WASConfigurationProjectValidator.validateProjectConfiguration(wasServerCfg);
      DBG.dbg(this, "(ValidationError) vec = " + vec.size()); //$NON-NLS-1$
      // An empty result ends the method early. The path message above has already been added by
      // then.
      if (vec.size() < 1)
      {
        return;
      }
      for (Iterator iterator = vec.iterator(); iterator.hasNext();)
      {
        ValidationError memValErr = (ValidationError) iterator.next();
        //Check to see if duplicate validation error message is returned.
        //If it is, don't put the validation error message into reporter.
        String errorMessageID = memValErr.getErrorMessageId(); 
        if(vectErrorMessageID.contains(errorMessageID))
        {
          Logger.println(2, this, "Duplicate Error message =>" //$NON-NLS-1$
              + memValErr.getErrorMsg());
          DBG.dbg(this, "Duplicate ErrMsg =>" + memValErr.getErrorMsg()); //$NON-NLS-1$
          continue;
        }
        Message msg = new Message(PROP_FILE_NAME, memValErr.getSeverity(), 
            errorMessageID, memValErr
              .getErrorMessageParameters(), wasServerCfg
              .getServerConfiguration());
          reporter.addMessage(this, msg);
        vectErrorMessageID.add(errorMessageID);
        Logger.println(2, this, memValErr.getErrorMsg());
        DBG.dbg(this, "ErrMsg =>" + memValErr.getErrorMsg()); //$NON-NLS-1$
      }
    }
    catch (Throwable t)
    {
      Logger.println(0, this, "internalValidateServerProject", //$NON-NLS-1$
          "Validate ServerProject Exception.", t); //$NON-NLS-1$

    }
    DBG.exit(this, "internalValidateServerProject"); //$NON-NLS-1$
  }

  /**
   * Points the workspace system properties and the thread context class loader at this
   * configuration, then deletes the scratch working directory. The finally block puts the class
   * loader and properties back.
   */
  private void internalValidateWCCM(IReporter reporter,
      WASServerConfiguration wasServerCfg) throws ValidationException
  {

    // save the existing values of the system properties
	ClassLoader cloader = null;
	Thread currentThread = null;
		
    String oldWcsWorkspaceRootPath = null;
    String oldWcsWorkspaceRepositoryAdapter = null;
	String oldWcsWorkspaceMetadataRootPath = null;
    Properties wccmProps = new Properties();

    try
    {
      DBG.enter(this, "internalValidateWCCM"); //$NON-NLS-1$

      IFolder configDataFolder = wasServerCfg.getServerConfiguration();

      // A configuration with no folder in the workspace is logged at level 1 and skipped.
      if (configDataFolder == null)
      {
        Logger.println(1, this, "internalValidateWCCM", //$NON-NLS-1$
            "config data does not exist in workspace."); //$NON-NLS-1$
        DBG.exit(this, "internalValidateWCCM_0"); //$NON-NLS-1$
        return;
      }

      DBG.dbg(this, "configDataFolder =" + configDataFolder.toString()); //$NON-NLS-1$
      String svrConfigRootLocation = configDataFolder.getLocation().toString();
      DBG.dbg(this, "svrConfigRootLocation =" + svrConfigRootLocation); //$NON-NLS-1$

      String workingLocation = WebSphereUtilPluginV51.getInstance().getStateLocation()
          .append(WCCM_WORKSPACE_DIR).toString();

      DBG.dbg(this, "workingLocation = " + workingLocation);

      // make sure created
      boolean created = ValidationUtil.makeDir(workingLocation);

      // If the working directory cannot be made, the method returns before any system property or
      // class loader is changed, so the finally block has nothing to restore.
      if (!created)
      {
        Logger.println(0, this, "internalValidateWCCM",
            "Cannot create workspace directory");
        return;
      }

      String wasInstallRoot = WASRuntimeLocator.getRuntimeLocation(
          (byte) 14).toString();

      DBG.dbg(this, "wasInstallRoot = " + wasInstallRoot);

      wccmProps.put("was.repository.root", svrConfigRootLocation);
      wccmProps.put("user.install.root", workingLocation);
      wccmProps.put("was.install.root", wasInstallRoot);

      Logger.println(2, this, "internalValidateWCCM", "was.repository.root= "
          + svrConfigRootLocation);
      Logger.println(2, this, "internalValidateWCCM", "user.install.root= "
          + workingLocation);
      Logger.println(2, this, "internalValidateWCCM", "was.install.root= "
          + wasInstallRoot);

      // System.setProperty returns the previous value, or null if there was none. The previous
      // value is kept so the finally block can restore it. System properties are process-wide, so
      // the new values are visible to every thread until then.
      oldWcsWorkspaceRootPath = System.setProperty(
          "workspace.root", svrConfigRootLocation);
      oldWcsWorkspaceRepositoryAdapter = System.setProperty(
          "workspace.repository.adapter",
          "com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");

      // Example: with install root "/opt/was" and separator "/", the value is
      // "/opt/was/config/.repository".
      String wasConfigFolderPath = wasInstallRoot + System.getProperty("file.separator")
          + CONFIG_DIR + System.getProperty("file.separator") + REPOSITORY_DIR;

      DBG.dbg(this, "metaDataRoot = " + wasConfigFolderPath);

      oldWcsWorkspaceMetadataRootPath = System.setProperty(
          "workspace.metadata.root", wasConfigFolderPath);

      DBG.dbg(this, "oldWorkspaceRoot = " + oldWcsWorkspaceRootPath);
      DBG.dbg(this, "oldWorkspaceMetaDataRoot = "
          + oldWcsWorkspaceMetadataRootPath);
      DBG.dbg(this, "oldWorkspaceRepositoryAdapter = "
          + oldWcsWorkspaceRepositoryAdapter);

      Logger.println(2, this, "internalValidateWCCM",
          "workspace.metadata.root= " + wasConfigFolderPath);
      Logger.println(2, this, "internalValidateWCCM",
          "workspace.root= " + svrConfigRootLocation);
      Logger.println(2, this, "internalValidateWCCM",
          "workspace.repository.adapter= com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");

      DBG.dbg(this, " *** WCCM validation in progress ***"); //$NON-NLS-1$

      // temporarily switch the context class loader to this plug-in's loader
	  currentThread = Thread.currentThread();
	  // The current loader is saved before the swap so that the finally block can reinstate it.
	  cloader = currentThread.getContextClassLoader();
	  currentThread.setContextClassLoader(this.getClass().getClassLoader());
      
	  // now clean up the working directory
      ValidationUtil.deleteDirectory(workingLocation, true);
    }
    catch (Throwable t)
    {
      DBG.dbg(this, "internalValidateWCCM", t); //$NON-NLS-1$
      Logger.println(0, this, "internalValidateWCCM", //$NON-NLS-1$
          "Validate WCCM Exception.", t); //$NON-NLS-1$

    }
    finally
    {
      // The loader is restored only if the swap was reached, which is when both values were
      // captured.
      if (currentThread != null && cloader != null)
      {
          try
          {
        	  currentThread.setContextClassLoader(cloader);
          }
          catch (Exception e)
          {
        	  Logger.println(1, this, "internalValidateWCCM",
          	  "Cannot resume the original class loader.", e);
          }
      }
      try
      {
        // Each property is reset only when it had an earlier value. A property that was unset
        // before this method keeps the new value after it returns.
        if (oldWcsWorkspaceMetadataRootPath != null)
        {
          System.setProperty("workspace.metadata.root",
              oldWcsWorkspaceMetadataRootPath);
        }
        if (oldWcsWorkspaceRootPath != null)
        {
          System.setProperty("workspace.root",
              oldWcsWorkspaceRootPath);
        }
        if (oldWcsWorkspaceRepositoryAdapter != null)
        {
          System.setProperty("workspace.repository.adapter",
              oldWcsWorkspaceRepositoryAdapter);
        }
      }
      catch (Exception e)
      {
        Logger.println(1, this, "internalValidateWCCM",
            "Cannot resume the system properties.", e);
      }
    }

    DBG.exit(this, "internalValidateWCCM"); //$NON-NLS-1$

  }

  /**
   * Return true if the severity is valid, false otherwise.
   */
  public boolean isValidSeverity(int severity)
  {
    switch (severity)
    {
      // These three values are the only severities addValidationMessage passes through unchanged.
      case 1:
      case 2:
      case 4:
        return true;

      default:
        return false;
    }
  }

  public void set_reporter(IReporter reporter)
  {
    _reporter = reporter;
  }

  /**
   * Walks the resource tree depth-first, writing each member's type and location to the debug
   * trace. Files are leaves, and every other resource is treated as a container.
   */
  protected void traverseResource(IValidationContext helper, IResource res)
  {
    count++;
    DBG.enter(this, "traverseResource"); //$NON-NLS-1$
    try
    {
      if (res instanceof IFile)
      {
        DBG.dbg(this, res.getName());
        DBG.dbg(this, res.getLocation().toString());
        DBG.exit(this, "traverseResource"); //$NON-NLS-1$
        return;
      }

      // A resource that is neither an IFile nor an IContainer raises ClassCastException here. The
      // catch below logs it, as it does failures from members().
      IContainer container = (IContainer) res;
      IResource members[] = container.members();
      if (members.length > 0)
      {
        for (int j = 0; j < members.length; j++)
        {
          DBG.dbg(this, "type is " + members[j].getType()); //$NON-NLS-1$
          DBG.dbg(this, "resrouce[" + j + "]" + members[j]); //$NON-NLS-1$ //$NON-NLS-2$
          DBG.dbg(this, "location is " + members[j].getLocation()); //$NON-NLS-1$
          traverseResource(helper, members[j]);
        }
      }
    }
    catch (Exception e)
    {
      DBG.dbg(this, "traverseResource", e); //$NON-NLS-1$
      Logger.println(0, this, "traverseResource()", //$NON-NLS-1$
          "Exception caught.", e); //$NON-NLS-1$
    }
    DBG.exit(this, "traverseResource"); //$NON-NLS-1$

  }

  /**
   * Runs the checks for each configuration that the context's "AES_V51" model supplies.
   */
  public void validate(IValidationContext helper, IReporter reporter)
      throws ValidationException
  {
    DBG.enter(this, "validate"); //$NON-NLS-1$
    try
    {
      // A null helper, a null reporter or an already cancelled run returns without any messages
      // and without storing the reporter.
      if (helper == null)
      {
        return;
      }
      DBG.dbg(this, "helper = " + helper); //$NON-NLS-1$

      if (reporter == null)
      {
        return;
      }
      DBG.dbg(this, "reporter = " + reporter); //$NON-NLS-1$

      if (reporter.isCancelled())
      {
        return;
      }
      set_reporter(reporter);

      Object obj = helper.loadModel("AES_V51", null); //$NON-NLS-1$

      // Any model result other than a WASServerConfiguration array is ignored, so nothing is
      // reported.
      if ((obj != null) && (obj instanceof WASServerConfiguration[]))
      {
        WASServerConfiguration srvCfgs[] = (WASServerConfiguration[]) obj;
        Vector vectErrorMessageID;
        for (int i = 0; i < srvCfgs.length; i++)
        {
          WASServerConfiguration wasSrvCfg = srvCfgs[i];
          DBG.dbg(this, "srvCfgs[" + i + "]=" + wasSrvCfg.toString()); //$NON-NLS-1$ //$NON-NLS-2$
          
          // Don't want duplicate error messages occured in both 
          // internalValidateMomento and internalValidateServerProject.
          vectErrorMessageID = new Vector();
          
          // clean up old messages.
          reporter.removeAllMessages(this, wasSrvCfg.getServerConfiguration());
          
          // Calls child validators
          internalValidateEJBDataSource(reporter, wasSrvCfg);
          // The project check must run before the memento check: the project check records its IDs
          // in the vector first, so for an ID both report, the project check's message is the one
          // kept.
          internalValidateServerProject(reporter, wasSrvCfg, vectErrorMessageID);
          internalValidateMomento(reporter, wasSrvCfg, vectErrorMessageID);
          internalValidateWCCM(reporter, wasSrvCfg);
        }

        DBG.dbg(this, "obj=" + obj.toString()); //$NON-NLS-1$
      }
    }
    catch (MessageLimitException e)
    {
      Logger.println(2, this, "validate()", //$NON-NLS-1$
          "Number of validation messages exceed the limit", e);//$NON-NLS-1$
      throw e;
    }
    catch (Throwable t)
    {
      DBG.dbg(this, "validate", t); //$NON-NLS-1$
      Logger.println(0, this, "validate()", "Exception caught.", t); //$NON-NLS-1$ //$NON-NLS-2$

    }

    DBG.exit(this, "validate"); //$NON-NLS-1$
  }

}
