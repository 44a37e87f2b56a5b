/*
 * Builds one message set file: it loads the message set, refreshes public symbols and the symbol
 * cache on full builds, validates the model and turns the results into problem markers. A load
 * failure becomes a single file marker and ends the build without an exception. A validation
 * failure leaves an aborted-validation marker and is rethrown to the caller. Removing a message
 * set file drops the cache kept for its folder, and validResourceExtension limits the builder to
 * message set files.
 */
package com.ibm.etools.msg.builder;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.EObjectProgressMonitorAdapter;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.CacheDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mset.MSetLogicalModelValidator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

public class MSetResourceBuilder extends MSGModelResourceBuilderDelegate {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSetResourceBuilder.class, "WBIMessageModel");

	/** 
	 * Constructor
	 * 
	 * @param resSetHelper The ResourceSetHelper instance to use
	 */
	public MSetResourceBuilder(ResourceSetHelper resSetHelper) {
		super(resSetHelper);
	}

	/**
	 * @see MSGModelResourceBuilderDelegate#buildResource(IFile, boolean, IProgressMonitor)
	 */
	protected void buildResource(IFile mset, boolean isFullBuild, IProgressMonitor monitor) throws Exception {

		// The helper finds the message set folder from the file and carries the superclass's
		// resource set helper, so the model is loaded through that shared set.
		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(mset, getResourceSetHelper());
		MRMessageSet messageSet = null;
		try {
			IFolder folder = msgSetHelper.getMessageSetFolder();
			messageSet = msgSetHelper.getResourceSetHelper().loadMessageSet(folder);
			EObjectProgressMonitorAdapter.registerEObjectProgressMonitorAdapter(messageSet, monitor);

		} catch (Exception messageSetLoadingException) {
			// remove old marker if existing...
			MarkerUtilities.removeMSGModelProblemMarker(mset);
			// add a new marker for the loading error
			String message = TaskListMessages.getInstance().getString("TASK102", mset.getName(), messageSetLoadingException.getMessage());
			MarkerUtilities.createMSGModelProblemMarker(mset, message);
			tc.error("build(IFile resource, Set dependantResources), MRMsgCollection loading error " + mset.getFullPath().toOSString(),
					new Object[] { messageSetLoadingException });
			// Returning instead of rethrowing ends this file's build without validation. The
			// TASK102 marker takes the place of the earlier model markers.
			return;
		}

		try {
			MSetLogicalModelValidator msetValidator = new MSetLogicalModelValidator(msgSetHelper);
            // if full build, refresh the public symbols
			if (isFullBuild) {
				msetValidator.getPublicSymbols(true, this);
				// refresh the symbol cache
				IFolder setFolder = MessageSetUtils.getMessageSetFolder(mset);
				// The cache is looked up by the message set folder and cast to the concrete
				// MessageSetCache so it can be refreshed from the message set just loaded.
				MessageSetCache cache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(setFolder);
				cache.refreshCache(messageSet);
			}
			
			// remove the project markers
			MarkerUtilities.removeMSetProjectProblemMarker(mset.getProject());
			// remove the file markers
			MarkerUtilities.removeMSGModelProblemMarker(mset);
			// Project markers are cleared just before this check. A project holding more than one
			// message set therefore gets one TASK105 marker from this build, not one per earlier
			// build.
			if (MSGMessageSetUtils.getAllMessageSets(mset.getProject()).size() > 1) {
				String desc = TaskListMessages.getInstance().getString("TASK105");
				MarkerUtilities.createMSetProjectProblemMarker(mset.getProject(), desc);
			}
			List diags = msetValidator.validateModel();
			// The counter is reset once per file, just before this file's diagnostics become
			// markers.
			MarkerUtilities.resetCounter();
			for (Iterator iter = diags.iterator(); iter.hasNext();) {
				Object diag = iter.next();
				// Cache diagnostics go to message set cache markers. Any other element is treated
				// as an MSGDiagnostic and attached to the message set file.
				if (diag instanceof CacheDiagnostic) {
					MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic) diag);
				} else {
					MarkerUtilities.createMSGModelProblemMarker(mset, (MSGDiagnostic) diag);
				}
			}

		} catch (Exception validationException) {
			// creates a problem marker stating that the validation has been aborted
			String message = TaskListMessages.getInstance().getString("TASK111");
			MarkerUtilities.createMSGModelProblemMarker(mset, message);
			// The marker is written before rethrowing, so the file shows that validation stopped
			// while the caller still receives the exception.
			throw validationException;
		}

	}

	/**
	 * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#processRemovedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void processRemovedFile(IFile file, IProgressMonitor monitor) throws Exception {
		tc.info("fileRemoved(..): " + file.getName());
		// Files that are not message set files are ignored. For a message set file, the cache of
		// its root folder is dropped from the cache manager.
		if (MSGResourceHelper.isMessageSetFile(file)) {
			IFolder messageSetFolder = MessageSetUtils.getRootFolder(file);
		
			// Remove the cache instance
			MessageSetCacheManager
					.getInstance()
					.removeMessageSetCache(messageSetFolder);
		}
	}
	
	/**
	 * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#validResourceExtension(org.eclipse.core.resources.IFile)
	 */
	public boolean validResourceExtension(IFile aFile)
	{
		// This uses the same test as processRemovedFile, so building and removal handle the same
		// set of files.
		return MSGResourceHelper.isMessageSetFile(aFile);
	}
}
