/*
 * Keeps one lazily loaded broker archive for a single execution group model, fills it from
 * workspace resources, saves it, and deploys its bytes to that group, turning each outcome into an
 * IStatus. The cached archive in fBrokerArchive is shared by all the archive methods:
 * getBrokerArchive loads it on demand, while unsetBrokerArchive and setBrokerArchiveResource drop
 * it, as do a deploy and a rebuild that ends with errors. The expected order is
 * rebuildBrokerArchive to add and save entries, then deployBrokerArchiveToExecutionGroup, which
 * saves again, serializes the archive to memory, drops the cache and calls the model's deploy.
 * startMessageFlows can then start the flows named by the archive's .cmf entries. The rest derives
 * file handles, a display name and the deployment timeout preference.
 */
package com.ibm.etools.mft.runtime;

import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.DeployResult;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.Options;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.MessageFlowModel;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.runtime.core.util.MBRuntimeUtil;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.remote.ExecGrpResourceHelper;
import com.ibm.etools.mft.runtime.trace.Tr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Each instance is bound to the execution group model passed to the constructor. Only
 * rebuildBrokerArchive checks model for null; the other methods that use it dereference it
 * directly.
 */
public class MBTestServerManager
          implements IMBRuntimeConstants, BARConstants{

    /**
     * Key of property to hold the timeout for the command to deploy the resource
     */
    private static final String DEPLOYMENT_TIME_OUT = "DEPLOYMENT_TIME_OUT"; //$NON-NLS-1$

	/**
	 * Name of the workspace project in which getBaseResource looks up the per-group file.
	 */
	public static final String TEST_CLIENT_BAR_FILES = "TestClientBarFiles"; //$NON-NLS-1$

    public static final String DEFAULT_CHANNEL = "SYSTEM.BKR.CONFIG"; //$NON-NLS-1$
    /**
     * Archive file chosen through setBrokerArchiveResource; while it is null or missing,
     * getBrokerArchiveResource derives a file instead.
     */
    private IFile fDefaultBrokerArchiveFile;
    /**
     * Cache for getBrokerArchive. Setting it to null makes the next call load a new instance from
     * the file, so any unsaved edits to the old instance are no longer seen.
     */
    protected BrokerArchiveFile fBrokerArchive = null;
    protected ExecutionGroupModel model = null;
    private String fName;
    /**
     * Computed once in getBaseResource; later renames of the broker or group do not change it.
     */
    protected IFile baseResource;
    /**
     * Reset to false at the start of each rebuild, then set from the bar editor preference or from
     * the user's answer to the dialog. When true after a matching failure status, the entry is
     * added again with COMPILE_SOURCE.
     */
    public boolean changeDeployStyle = false;
    /**
     * These three names are resolved by reflection in rebuildBrokerArchive, so the preference is
     * read only when Platform.getBundle finds that bundle.
     */
    private static final String BAR_EDITOR_PLUGIN_NAME = "com.ibm.etools.mft.bar.editor.ext"; //$NON-NLS-1$
    private static final String BAR_PREF_CLASS_NAME = "com.ibm.etools.mft.bar.editor.ext.preference.BARPreferenceInitializer"; //$NON-NLS-1$
    private static final String BAR_PREF_METHOD_NAME = "isDefaultDndDeployStyle"; //$NON-NLS-1$

    public MBTestServerManager(ExecutionGroupModel model)
    {
    	this.model = model;
    }

	/**
	 * A new stale-check operation is built on every call and given this manager.
	 */
	public String shouldRedployBrokerArchive(Collection resources) {
		return new BrokerArchiveRuntimeStaleOperation(this).
										shouldRedployBrokerArchive(resources);
	}

	public ExecGrpResourceHelper createRemoteResourceHelper()
	{
		return ExecGrpResourceHelper.createInstance(this);
	}

	/**
	 * Asks WorkbenchUtil for the file that corresponds to the base resource, passing "tst".
	 */
	public IFile getDefaultQueueResource() {
		return WorkbenchUtil.getABCFileFromXYZFile(getBaseResource(), "tst"); //$NON-NLS-1$
	}

    /**
     * Returns a workspace handle, which need not exist on disk. Example: broker "B1" and group
     * "EG2" give the file "B1_EG2" in the TestClientBarFiles project.
     */
    protected IFile getBaseResource()
    {
        if (baseResource == null)
        {
            baseResource = ResourcesPlugin.getWorkspace().getRoot()
            	.getProject(TEST_CLIENT_BAR_FILES)
            	.getFile(model.getBroker().getName() + "_" + model.getName()); //$NON-NLS-1$
        }
        return baseResource;
    }


    /**
     * Saves the cached archive, returns early when it has no entries, and otherwise streams it to
     * the model. The completion code is mapped to a status: success gives OK, while failure,
     * submitted and initiated each give their own error message. Exceptions are returned as error
     * statuses instead of being thrown.
     */
    public IStatus deployBrokerArchiveToExecutionGroup(IProgressMonitor monitor){

    	Tr.entry(this.getClass(),"deployBrokerArchiveToExecutionGroup", new Object[]{monitor}); //$NON-NLS-1$

		IProgressMonitor mon = ProgressUtil.getMonitorFor(monitor);
		String message;
		IStatus result = null;

    	message = RuntimeMessages.ExecGrpServer_publishArchive;

    	BrokerArchiveFile barFile = getBrokerArchive();

    	try {
    		// A failed save is only logged; the deploy goes on with the in-memory content, which
    		// is what gets serialized below.
    		Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_savingBrokerArchive + barFile.getBARFileName());
    		barFile.save(mon);
    	} catch (Exception e) {
    		Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_errorSavingBrokerArchive);
    		Tr.consoleAndTraceError(e.toString());
    	}

    	if (barFile == null) {
			message = RuntimeMessages.ConfigMgrPublisher_noBarFile;
			result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
			mon.setTaskName(message);
			Tr.consoleAndTraceErrorTC(RuntimeMessages.ConfigMgrPublisher_noBarFile);
			return result;
		}

		// This is an empty BAR
		if (!barFile.barEntries().iterator().hasNext()) {
			message = RuntimeMessages.ExecGrpServer_nothingToPublish;
			// No exception but no progress was made
			result = MBRuntimePlugin.getInstance().createOkStatus(message);

			// text for the monitor
			mon.setTaskName(message);
			// Add a message to the console view
			Tr.consoleAndTraceErrorTC(RuntimeMessages.ExecGrpServer_nothingToPublish);
			return result;
		}

    	try
        {

			message = NLS.bind(RuntimeMessages.ExecGrpServer_publishBrokerArchive,
				            	new Object[] { model.getName() });

			mon.setTaskName(message);
			Tr.consoleAndTraceInfoTC(message);

			Tr.deploy(this.getClass(), "deployBrokerArchiveToExecutionGroup", "Almost ready to deploy broker archive to execution group."); //$NON-NLS-1$ //$NON-NLS-2$

			// The archive is serialized into memory so that model.deploy can read it as an input
			// stream.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The value of this option is passed as the third argument of model.deploy.
			Options options = barFile.getBrokerArchiveDeployModel().getDeployRoot()
								.createOption("uteSyncKey"); //$NON-NLS-1$


    	    Tr.deploy(this.getClass(), "deployBrokerArchiveToExecutionGroup", "Saving broker Archive to input stream"); //$NON-NLS-1$ //$NON-NLS-2$

			barFile.save(baos);

			Tr.deploy(this.getClass(), "deployBrokerArchiveToExecutionGroup", "Unset Broker Archive."); //$NON-NLS-1$ //$NON-NLS-2$
			// The cache is dropped before deploying, whatever the outcome, so the next
			// getBrokerArchive reloads from the file. The local barFile is still used below for
			// the archive name.
			unsetBrokerArchive();
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

			Tr.deploy(this.getClass(), "deployBrokerArchiveToExecutionGroup", "Pre Deploy Broker Archive to CMP."); //$NON-NLS-1$ //$NON-NLS-2$
			Date startTime = new Date();

			// The timeout is converted to milliseconds; the default of 20 seconds becomes 20000.
			// The incremental flag comes from MBRuntimeUtil.
			DeployResult config = model.deploy(barFile.getBARFileName(), bais, options.getValue(),
													MBRuntimeUtil.isDeployIncremental(),
													(getCMPTimeOut() * 1000));
			Date endTime = new Date();
			// Date.getTime is in milliseconds, so delta is the elapsed time in milliseconds.
			long delta =  endTime.getTime() - startTime.getTime();
			Tr.deploy(this.getClass(), "The deployment takes [" + delta + "] seconds"); //$NON-NLS-1$ //$NON-NLS-2$

			// A null result is reported with the same message as a deploy that got no response.
			if(config == null) {
				message = RuntimeMessages.ExecGrpServer_noConfigmgrResponse;
				result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
				mon.setTaskName(message);
				Tr.consoleAndTraceErrorTC(result.getMessage());
				return result;
			}

			// Was it successful?
			CompletionCodeType codeType = config.getCompletionCode();
			Tr.consoleAndTraceInfoTC(RuntimeMessages.ExecGrpServer_publishArchiveCompleted + codeType.intValue());

			Tr.deploy(this.getClass(), "deployBrokerArchiveToExecutionGroup", "Post Deploy Broker Archive to CMP."); //$NON-NLS-1$ //$NON-NLS-2$

			if (CompletionCodeType.success.equals(codeType)) {
				message = RuntimeMessages.ExecGrpServer_publishArchive;
				result = MBRuntimePlugin.getInstance().createOkStatus(message);
				mon.setTaskName(message);
				Tr.consoleAndTraceInfoTC(result.getMessage());
				return result;
			}

			// The serialized deploy responses are embedded in the message so that the broker's
			// reasons reach the console.
			if (CompletionCodeType.failure.equals(codeType)) {

				message = NLS.bind(RuntimeMessages.ExecGrpServer_errorDeploying,
									BrokerModel.serialize(config.getDeployResponses()));
				result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
				Tr.consoleAndTraceErrorTC(result.getMessage());
				return result;
			}
			if (codeType.equals(CompletionCodeType.submitted)) {
				message = RuntimeMessages.ExecGrpServer_noConfigmgrResponse;
				result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
				mon.setTaskName(message);
				Tr.consoleAndTraceErrorTC(result.getMessage());
				return result;
			}
			if (codeType.equals(CompletionCodeType.initiated)) {
				message = RuntimeMessages.ExecGrpServer_errorInitiatingNoResponse;
				result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
				mon.setTaskName(message);
				Tr.consoleAndTraceErrorTC(result.getMessage());
				return result;
			}
        }
        catch (IOException ex)
        {
			// IOException, from writing the archive to the byte stream or from the deploy call,
			// gets its own message along with the exception.
			message =  RuntimeMessages.ExecGrpServer_unableToCompile;
			result = MBRuntimePlugin.getInstance().createErrorStatus(message, ex);
			mon.setTaskName(message);
			Tr.consoleAndTraceErrorTC(result.getMessage());
			return result;
        }
        catch (Throwable ex)
        {
			/* Please catch any exceptions in the CM layer. */
			message =  RuntimeMessages.ExecGrpServer_unableToDeploy;
			// Any other Throwable from the model layer, including runtime errors, is wrapped into
			// an error status rather than propagated.
			result = MBRuntimePlugin.getInstance().createErrorStatus(message, ex);
			mon.setTaskName(message);
			Tr.consoleAndTraceErrorTC(result.getMessage());
			return result;
        }

        // If we get here we still have no result.
        message =  RuntimeMessages.ExecGrpServer_unableToDeploy;
		// Reached only when the completion code is none of the four handled values. Every branch
		// above returns, so result is still null here and a generic error is built.
		if (result == null) {
			result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
		}

		Tr.consoleAndTraceErrorTC(result.getMessage());
		Tr.exit(this.getClass(),"deployBrokerArchive"); //$NON-NLS-1$
		return result;
    }


    /**
     * Walks every bar entry of every deployable and handles only names ending in ".cmf". Flows the
     * model does not know are skipped without a message, and flows that are already running are
     * left alone.
     */
    public void startMessageFlows(BrokerArchiveFile barFile) {

    	Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_createMessageFlows);

    	Iterator deployables = barFile.getBrokerArchiveDeployModel().
    							getDeployables().iterator();
    	while(deployables.hasNext()) {
    		Deployable deployable = (Deployable) deployables.next();

    		Iterator barEntries = deployable.getBarEntry().iterator();

    		while (barEntries.hasNext()) {
    			BARResource r = (BARResource)barEntries.next();
							String entry = r.getName();
				if (!entry.endsWith(".cmf")) //$NON-NLS-1$
					continue;
				// strip off ".cmf" to get flow name
				String flowName = entry.substring(0, entry.length()-".cmf".length()); //$NON-NLS-1$

				// Example: entry "OrderFlow.cmf" is looked up as flow "OrderFlow".
				MessageFlowModel flow = model.
					getMessageFlowByName(flowName);

				if (flow != null && !flow.isRunning()) {
					flow.start();
				}

    		}
    	}

    }

	/**
	 * Update, remove and add resources in the broker archive.
	 *
	 * @param resources
	 * 				A set of IResources to retain in, update in, or
	 * 				add to the broker archive.
	 * @param overrideBrokerXml
	 * 				whether the OVERRIDE_BROKER_XML option is set
	 * @param monitor
	 *            progress monitor
	 */
	public MultiStatus rebuildBrokerArchive(Set resources, boolean overrideBrokerXml,
			IProgressMonitor monitor) throws CoreException {

		// The options are shared by all resources in the loop. Per-resource failures are collected
		// rather than thrown; only a missing model or archive throws a CoreException.
		Tr.deploy(this.getClass(), "rebuildBrokerArchive", "Geting execution group proxy"); //$NON-NLS-1$ //$NON-NLS-2$



		// Reset so that a decision from an earlier rebuild does not carry over into this one.
		changeDeployStyle = false;

		// Holds one status per resource: either the first status returned by addEntry or the
		// exception raised for it. Its overall severity decides at the end whether the cache is
		// dropped.
		MultiStatus errorsAndWarnings = StatusUtil.createMultiStatus(null);

		// These precondition failures are thrown as a CoreException carrying the status, unlike
		// the per-resource failures below, which are only collected.
		if(model == null) {
			String message = RuntimeMessages.ExecGrpServer_unableToDeploy;
			IStatus result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
			monitor.setTaskName(message);
			errorsAndWarnings.add(result);
			Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_unableToRebuildBrokerArchive + result.getMessage());

			throw new CoreException(result);
		}



		BrokerArchiveFile barFile = getBrokerArchive();
		if (barFile == null) {
			String message = RuntimeMessages.ConfigMgrPublisher_noBarFile;
			IStatus result = MBRuntimePlugin.getInstance().createErrorStatus(message, null);
			monitor.setTaskName(message);
			errorsAndWarnings.add(result);
			Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_unableToRebuildBrokerArchive + result.getMessage());
			throw new CoreException(result);
		}

		// Once COMPILE_SOURCE is put into options it stays there for every later resource in this
		// rebuild.
		Properties options = new Properties();
		if (overrideBrokerXml) {
			options.setProperty("OVERRIDE_BROKER_XML", //$NON-NLS-1$
								"OVERRIDE_BROKER_XML"); //$NON-NLS-1$
		}



		for (Iterator iter = resources.iterator(); iter.hasNext();) {
			IResource r = (IResource) iter.next();
			try {
				Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_addThisFileToBrokerArchive
						+ r.toString());

				// This list holds at most one deployable, the first one found for the resource; if
				// none is found, addEntry receives an empty list.
				List deployables = new ArrayList(1);
				List existingDeployables = barFile.getBrokerArchiveDeployModel().
				getOrCreateDeployableFromWorkspaceResource(r);
				Deployable workspaceResource = null;
				if (existingDeployables != null) {
					workspaceResource = (Deployable) existingDeployables.get(0);
				}
				if (workspaceResource != null) {
					// An application or library project is recorded as its .project file, for
					// example "/MyApp/.project". A message broker project is recorded as its own
					// path, for example "/MyProj". Other projects get no workspace resource set,
					// and non-project resources use their full path.
					if(r instanceof IProject) {
						if(ApplicationLibraryHelper.isApplicationOrLibraryProject(
								(IProject)r)) {
							workspaceResource.setWorkspaceResource(
									r.getFullPath().append(".project").toString()); //$NON-NLS-1$
						}
						else if (WorkspaceHelper.isMessageBrokerProject((IProject)r)) {
							workspaceResource.setWorkspaceResource(
									r.getFullPath().toString());
						}
					} else {
						workspaceResource.setWorkspaceResource(
								r.getFullPath().toString());
					}
					deployables.add(workspaceResource);
				}
				// When the broker version string is "8000", compiling from source is always
				// requested; otherwise the bar editor preference is consulted.
				if ((model != null && model.getBroker().getVersion().equals("8000"))){ //$NON-NLS-1$
					options.put("COMPILE_SOURCE","COMPILE_SOURCE"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else{
					//attempt to load the default value from the barEditor preferences
					Object preferenceValue = null;
					Bundle bundle = Platform.getBundle(BAR_EDITOR_PLUGIN_NAME);
					if (bundle != null){
						// If the class or method cannot be found, the reflective error reaches the
						// Throwable handler below and is recorded as this resource's error.
						Class preferenceClass = bundle.loadClass(BAR_PREF_CLASS_NAME);
						Method preferenceMethod = preferenceClass.getMethod(BAR_PREF_METHOD_NAME, null);
						preferenceValue = preferenceMethod.invoke(preferenceMethod, null);
					}

					// Only a Boolean result is used; a missing bundle or any other value leaves
					// changeDeployStyle unchanged.
					if (preferenceValue != null && preferenceValue instanceof Boolean){
						//use the preference value supplied by the barEditor
						changeDeployStyle = ((Boolean) preferenceValue).booleanValue();
					}
				}

				IStatus[] statuses = barFile.addEntry(new NullProgressMonitor(),
								null, deployables, options, Collections.EMPTY_MAP, false);

				//check for the BIP0841E error; if it is found and compiling from
				//sources is not already chosen, ask the user, then add the entries again
				boolean bip0841eFound = false;
				// Every returned status is checked by its string form; a single match is enough to
				// set the flag.
				for (IStatus status : statuses){
					if (status.toString() != null && status.toString().indexOf("BIP0841E") >= 0){ //$NON-NLS-1$
						bip0841eFound = true;
					}
				}

				if (bip0841eFound){
					// syncExec blocks this thread until the user answers the question dialog on
					// the UI thread. A yes stays in the field, so later resources in this rebuild
					// are retried without asking again; after a no, the next failing resource asks
					// again.
					if (!changeDeployStyle){
						PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable(){
							public void run() {
								changeDeployStyle = MessageDialog.openQuestion(null, BrokerRuntimeMessages.BARSourceDeployErrorDialogTitle, BrokerRuntimeMessages.BARSourceDeployErrorDialogText);
							}
						});
					}

					// The retry's statuses replace the first attempt's, so only the retry result
					// is recorded.
					if (changeDeployStyle){
						options.put("COMPILE_SOURCE","COMPILE_SOURCE"); //$NON-NLS-1$ //$NON-NLS-2$

						//attempt to add to the broker archive again
						statuses = barFile.addEntry(new NullProgressMonitor(),
								null, deployables, options, Collections.EMPTY_MAP, false);
					}

				}


				// Only statuses[0] is kept for each resource; an empty array adds nothing.
				if(statuses.length > 0) {
					errorsAndWarnings.add(statuses[0]);
				}

			} catch (Throwable ex) {
				// The loop continues after a failure. If the resource name cannot be turned into a
				// path, for example when r is null, the no-file message is used; otherwise the
				// compile error message is used.
				String message = null;
				String resourcePath = null;
				if(r != null) {
					try {
						IPath rPath = new Path(r.getName());
						resourcePath = rPath.toString();
					} catch (Throwable thr) {
						// do nothing
					}
				}

				if (resourcePath == null) {
    				message = RuntimeMessages.ConfigMgrPublisher_noFileError;
    			} else {
    				message = RuntimeMessages.ConfigMgrPublisher_compileError;
				}
				Tr.consoleAndTraceErrorTC(message);
				monitor.setTaskName(message);
				errorsAndWarnings.add(StatusUtil.createErrorStatus(message,
						ex));
			}
		}

		// Save the broker archive
		try {
			// The archive is saved even when some resources failed. A save failure is only logged
			// and is not added to the returned status.
			Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_savingBrokerArchive + barFile.getBARFileName());
			barFile.save(monitor);
		} catch (Exception e) {
			Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_errorSavingBrokerArchive);
			Tr.consoleAndTraceError(e.toString());
		}

		// drop the cached broker archive if there were errors
		if (errorsAndWarnings.getSeverity() == IStatus.ERROR) {
			unsetBrokerArchive();
		}
		return errorsAndWarnings;
	}

	/**
	 * Computed on the first call and cached. Example: queue manager "QM1", broker "B", group "EG"
	 * and host "h" give the base name followed by " .QM1.B.EG @ h". Without a queue manager the
	 * result is the base name followed by ".B.EG @ h". If the broker name, group name or host is
	 * null, the fallback name is used.
	 */
	public String getDefaultServerName()
    {
        if (fName == null)
        {
            fName = RuntimeMessages.ExecutionGroupName;
            String host = model.getBroker().getHost();
            String qMgr = model.getBroker().getQueueManagerName();
            String brkName = model.getBroker().getName();
            String egName = model.getName();

            if (brkName != null && egName != null && host != null){
        		if(qMgr != null)
        		{
        			fName +=" ." + qMgr + "." + brkName + "." + egName  + " @ " + host; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        		}
        		else
        		{
        			fName += "."  + brkName + "." + egName +  " @ " + host; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        		}
        	}
        	else{
        		fName = RuntimeMessages.MBV700ServerFactoryName;
        	}
        }

        return fName;
    }
	
	/**
	 * Does nothing; the cached archive and name stay as they are.
	 */
	public void dispose(){}

	/**
     * Convert a String to an int
     * @param value String to convert
     * @param defaultValue default value to return if the
     *         string cannot be converted
     * @return value as an int
     */
    protected int toInteger(String value, int defaultValue) {
        // Integer parsing throws for null, non-numeric text or text with surrounding spaces, so
        // "abc" or " 12" yield defaultValue.
        int result;
        try {
            result = new Integer(value);
        } catch (Exception ex) {
            result = defaultValue;
        }

        return result;
    }


    /**
     * Dropping the cache makes the next getBrokerArchive load from the new file instead of keeping
     * the old archive.
     */
    public void setBrokerArchiveResource(IFile file) {
		fDefaultBrokerArchiveFile = file;
		fBrokerArchive = null;
	}

	/**
	 * If not already loaded, load the broker archive from the file
	 *
	 */
	public BrokerArchiveFile getBrokerArchive() {
		// Creates and loads a new archive only when nothing is cached, so this never returns null.
		// Later calls return the same instance, including any unsaved edits.
		if (fBrokerArchive == null) {
			fBrokerArchive = new BrokerArchiveFile(getBrokerArchiveResource());
			fBrokerArchive.load();
		}
		return fBrokerArchive;
	}
	public void unsetBrokerArchive()
	{
		fBrokerArchive = null;
	}

	/**
	 * If no file was set, the archive file is derived from the base resource with "bar". If a file
	 * was set but does not exist, it is derived from that file with "bar". Otherwise the set file
	 * is returned as is. A derived file may itself not exist yet.
	 */
	public IFile getBrokerArchiveResource() {
		if (fDefaultBrokerArchiveFile == null ||
    		!fDefaultBrokerArchiveFile.exists()) {
            if (fDefaultBrokerArchiveFile == null)
            {
    		    return WorkbenchUtil.getABCFileFromXYZFile(getBaseResource(), "bar"); //$NON-NLS-1$
            }
            else if (!fDefaultBrokerArchiveFile.exists())
            {
                return WorkbenchUtil.getABCFileFromXYZFile(fDefaultBrokerArchiveFile, "bar"); //$NON-NLS-1$
            }
    	}
        return fDefaultBrokerArchiveFile;
	}

    public ExecutionGroupModel getModel() {
        return model;
    }

	// Get the HTTP listener port number for this execution group
	public String getHTTPListenerPort() {
		return model.getHTTPListenerPort();
	}

	// Get the SOAP listener port number for this execution group
	public String getSOAPListenerPort() {
		return model.getSOAPListenerPort();
	}

	// Get the JVM debug port for this execution group
	public String getDebugPort() {
		return model.getJVMDebugPort();
	}
	/**
     * Returns the timeout time in seconds for the command to
     * deploy the resource e.g. broker archive, to the host broker.
     *
     * The default is 20 seconds
     * @return the deployment timeout
     */
    public static int getCMPTimeOut() {
    	// Any value below 1 is replaced by 20 and written back, for example 0 for a key never set
    	// or -5. Later reads then return 20 directly.
    	int result = MBRuntimePlugin.getInstance().getPreferenceStore().getInt(DEPLOYMENT_TIME_OUT);
     	if(result < 1) {
    		/* Default is 20 seconds*/
    		result = 20;
    		MBRuntimePlugin.getInstance().getPreferenceStore().setValue(DEPLOYMENT_TIME_OUT, result);
    	}
    	return result;
    }

    public static void setCMPTimeOut(int timeOut) {
    	// The value is stored as given; a value below 1 is replaced by 20 on the next
    	// getCMPTimeOut.
    	MBRuntimePlugin.getInstance().getPreferenceStore().setValue(DEPLOYMENT_TIME_OUT, timeOut);

    }

	public String getHostName() {
		return model.getBroker().getHost();
	}
}
