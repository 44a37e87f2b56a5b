/*
 * Builds a message set file by loading the message set from the file's folder, optionally
 * refreshing the shared message set cache, and turning validator diagnostics into problem markers
 * on the file, its project or the cache. buildResource clears old markers before it creates new
 * ones, so a successful run leaves only the current results. A load failure leaves a single
 * load-error marker and skips validation. processRemovedFile drops the folder's cache entry, and
 * validResourceExtension uses the same file test to pick the files this builder accepts.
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
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSetResourceBuilder.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Standard constructor.
     * 
     * @param aResourceSetHelper
     */
    public MSetResourceBuilder(ResourceSetHelper aResourceSetHelper) {
        super(aResourceSetHelper);
    }

    /**
     * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#buildResource(org.eclipse.core.resources.IFile,
     *      boolean, org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void buildResource(IFile resource, boolean olderTimeStamp, IProgressMonitor monitor) throws Exception {
        // Stays null only when loading fails, and in that case the method returns before the value
        // is used.
        MRMessageSet aMessageSet = null;

        // The same helper is used for loading here and is handed to the validator below.
        MSGMessageSetHelper helper = new MSGMessageSetHelper(resource, getResourceSetHelper());
        try {
            final IFolder messageSet = helper.getMessageSetFolder();

            aMessageSet = helper.getResourceSetHelper().loadMessageSet(messageSet);
            EObjectProgressMonitorAdapter.registerEObjectProgressMonitorAdapter(aMessageSet, monitor);
        } catch (Exception me) {
            // clear any previous markers
            MarkerUtilities.removeMSGModelProblemMarker(resource);
            // TASK102 is filled with the file name and the exception message; the old model
            // markers were just removed, so this is the only model marker left on the file.
            MarkerUtilities.createMSGModelProblemMarker(resource, TaskListMessages.getInstance().getString("TASK102", resource.getName(), me.getMessage())); //$NON-NLS-1$ 
            tc.error("build(IFile resource, Set dependantResources), MRMsgCollection loading error " + resource.getFullPath().toOSString(), new Object[] { //$NON-NLS-1$
            me });

            // return because at least one MSET file is in error
            // -> don't do validation
            return;
        }

        try {
            MSetLogicalModelValidator msetVal = new MSetLogicalModelValidator(helper);

            // refresh the cache
            if (olderTimeStamp) {
                // With olderTimeStamp false, both the public symbol pass and the cache refresh are
                // skipped, and validation runs against the cache as it stands.
                msetVal.getPublicSymbols(true, this);

                IFolder currentMsgSet = MessageSetUtils.getMessageSetFolder(resource);
                // The cache is looked up by the file's message set folder, and the cast expects
                // the manager to hand back a MessageSetCache.
                MessageSetCache helperCache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(currentMsgSet);
                helperCache.refreshCache(aMessageSet);
            }

            // Both removals come before any new marker is created, so markers from earlier builds
            // don't pile up and the TASK105 and diagnostic markers below survive.
            MarkerUtilities.removeMSetProjectProblemMarker(resource.getProject());
            MarkerUtilities.removeMSGModelProblemMarker(resource);

            // check if more than one MessageSet folder exists in that project
            List msgSets = MSGMessageSetUtils.getAllMessageSets(resource.getProject());
            final int msgSetCount = msgSets.size();
            // For example, two message set folders in one project give a count of 2 and one
            // project-level TASK105 marker, while one folder gives none.
            if (msgSetCount > 1) {
                // Put a message in the task list if there is more than one
                // MessageSet
                // associate with this project
                String mmpMsg = TaskListMessages.getInstance().getString("TASK105"); //$NON-NLS-1$
                MarkerUtilities.createMSetProjectProblemMarker(resource.getProject(), mmpMsg);
            }
            List vals = msetVal.validateModel();
            MarkerUtilities.resetCounter();
            for (Iterator i = vals.iterator(); i.hasNext();) {
                Object next = i.next();
                // Cache diagnostics become cache markers, and every other element is cast to
                // MSGDiagnostic and marked on this file. An element of any other type throws
                // ClassCastException and ends up in the catch below.
                if (next instanceof CacheDiagnostic) {
                    MarkerUtilities.createMSetCacheProblemMarker(((CacheDiagnostic) next));
                } else {
                    MarkerUtilities.createMSGModelProblemMarker(resource, (MSGDiagnostic) next);
                }
            }
        } catch (Exception e) {
            // Adds the general TASK111 marker and then rethrows, so the caller still sees the
            // failure; markers created before the exception stay on the file.
            MarkerUtilities.createMSGModelProblemMarker(resource, TaskListMessages.getInstance().getString("TASK111")); //$NON-NLS-1$
            throw e;
        }
    }

    /**
     * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#processRemovedFile(org.eclipse.core.resources.IFile,
     *      org.eclipse.core.runtime.IProgressMonitor)
     */
    public void processRemovedFile(IFile file, IProgressMonitor monitor) throws Exception {
        tc.info("fileRemoved(..): " + file.getName()); //$NON-NLS-1$
        if (MSGResourceHelper.isMessageSetFile(file)) {
            final IFolder messageSet = MessageSetUtils.getRootFolder(file);
            MessageSetCacheManager.getInstance().removeMessageSetCache(messageSet);
        }
    }

    /**
     * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#validResourceExtension(org.eclipse.core.resources.IFile)
     */
    public boolean validResourceExtension(IFile resource) {
        // Uses the same test as processRemovedFile, so the accepted files and the handled removals
        // match.
        return MSGResourceHelper.isMessageSetFile(resource);
    }

}
