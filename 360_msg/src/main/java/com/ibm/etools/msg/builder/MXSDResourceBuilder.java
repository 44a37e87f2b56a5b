/*
 * Builds MXSD files. Each file is loaded at most once per builder instance, and its model and
 * cache markers are cleared. The message set cache is optionally refreshed with the loaded
 * collection. Two checks then run: a set-wide global name check and the per-file logical
 * validation, and their diagnostics become file or cache markers. processRemovedFile reuses the
 * global name check after it drops the removed file from the cache. A load failure leaves one
 * load-error marker and skips validation, and a failure during validation adds a general marker
 * and is rethrown.
 */
package com.ibm.etools.msg.builder;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDSymbolsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.EObjectProgressMonitorAdapter;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.CacheDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.GlobalMSETNameValidator;
import com.ibm.etools.msg.validation.logical.mxsd.MXSDLogicalModelValidator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.WrappedException;

public class MXSDResourceBuilder extends MSGModelResourceBuilderDelegate {
    /**
     * Files already built by this instance. The set is private and only ever added to, so a file
     * is processed at most once per instance.
     */
    private HashSet fBuiltMXSDFiles = new HashSet();
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDResourceBuilder.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Standard constructor.
     * 
     * @param aResourceSetHelper
     */
    public MXSDResourceBuilder(ResourceSetHelper aResourceSetHelper) {
        super(aResourceSetHelper);
    }

    /**
     * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#buildResource(org.eclipse.core.resources.IFile,
     *      boolean, org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void buildResource(IFile xsdf, boolean olderTimeStamp, IProgressMonitor monitor) throws Exception {
        // add returns false for a file already in the set, so a second call with the same file
        // does nothing at all, not even marker cleanup. The file is recorded before loading, so a
        // failed load also counts as built.
        if (fBuiltMXSDFiles.add(xsdf)) {
            MRMsgCollection msgColl = null;

            try {
                msgColl = getResourceSetHelper().loadMRMsgCollection(xsdf);
                EObjectProgressMonitorAdapter.registerEObjectProgressMonitorAdapter(msgColl, monitor);
            } catch (Exception e) {
                // An EMF WrappedException is unwrapped so that the marker and the log show the
                // underlying cause's message rather than the wrapper's.
                Exception error = e;
                if (error instanceof WrappedException) {
                    error = ((WrappedException) error).exception();
                }
                // clear any previous markers
                MarkerUtilities.removeMSGModelProblemMarker(xsdf);
                // TASK100 takes the file name and the cause message; the old model markers were
                // just removed, which leaves this as the file's only model marker.
                MarkerUtilities.createMSGModelProblemMarker(xsdf, TaskListMessages.getInstance().getString("TASK100", xsdf.getName(), error.getMessage())); //$NON-NLS-1$ 
                tc.error("build(IFile resource, Set dependantResources), MRMsgCollection loading error " + xsdf.getFullPath().toOSString(), new Object[] { //$NON-NLS-1$
                error });

                // return because the file could not be loaded
                // -> don't do validation
                return;
            }

            try {
                // clear any MXSD problem marker
                MarkerUtilities.removeMSGModelProblemMarker(xsdf);

                IFolder currentMsgSet = MessageSetUtils.getMessageSetFolder(xsdf);

                // delete any MessageSet cache markers associated with a file in
                // this MessageSet folder
                MarkerUtilities.removeMSetCacheProblemMarkers(currentMsgSet);

                MXSDLogicalModelValidator mxsdValidator = new MXSDLogicalModelValidator(msgColl, currentMsgSet, true);
                // The symbols adapter is built on every run but is registered with the walker only
                // on the olderTimeStamp path.
                MXSDSymbolsAdapter mxsdSymbolsAdapter = new MXSDSymbolsAdapter(msgColl.getXSDSchema());
                // refresh the cache, where the cache and attribute
                // adapter have work to do
                if (olderTimeStamp) {
                    // Registration happens before validateModel is called, so the adapter is
                    // already in place when validation runs.
                    mxsdValidator.getMXSDModelWalker().register(mxsdSymbolsAdapter);
                    MSGMessageSetHelper helper = new MSGMessageSetHelper(currentMsgSet, getResourceSetHelper());
                    // update the cache
                    MessageSetCache helperCache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(currentMsgSet);
                    // The message set is reached through a helper built on the folder, and the
                    // cache is refreshed with it together with the newly loaded collection.
                    helperCache.refreshCache(helper.getMessageSet(), msgColl);
                }

                // Each check is wrapped in its own timing measurement, begun and ended around just
                // that call.
                TimeMeasurementUtil globalTm = TimeMeasurementUtil.getInstance().begin("validateGlobalXSDNames : " + xsdf.getName()); //$NON-NLS-1$
                // Must run before the cache markers below are created. validateGlobalXSDNames
                // clears every cache marker of the folder, so running it afterwards would erase
                // the cache diagnostics from validateModel.
                validateGlobalXSDNames(xsdf);
                globalTm.endAndPrintMeasurements();

                TimeMeasurementUtil validateTm = TimeMeasurementUtil.getInstance().begin("validateModel : " + xsdf.getName()); //$NON-NLS-1$
                List vals = mxsdValidator.validateModel();
                validateTm.endAndPrintMeasurements();
                for (Iterator i = vals.iterator(); i.hasNext();) {
                    Object next = i.next();
                    // As in the global check, cache diagnostics become cache markers. Every other
                    // element is cast to MSGDiagnostic and marked on this file.
                    if (next instanceof CacheDiagnostic) {
                        MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic) next);
                    } else {
                        MarkerUtilities.createMSGModelProblemMarker(xsdf, (MSGDiagnostic) next);
                    }
                }
            } catch (Exception e) {
                // Adds the general TASK111 marker and rethrows; any markers already created in
                // this run stay.
                MarkerUtilities.createMSGModelProblemMarker(xsdf, TaskListMessages.getInstance().getString("TASK111")); //$NON-NLS-1$
                throw e;
            }
        }
    }

    /**
     * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#processRemovedFile(org.eclipse.core.resources.IFile,
     *      org.eclipse.core.runtime.IProgressMonitor)
     */
    public void processRemovedFile(IFile file, IProgressMonitor monitor) throws Exception {
        tc.info("fileRemoved(): " + file.getName()); //$NON-NLS-1$

        if (file != null && MessageSetUtils.isInMessageSet(file)) {
            IFolder msgSetFldr = MessageSetUtils.getMessageSetFolder(file);
            try {
                MessageSetCache helperCache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(msgSetFldr);
                // Removal comes before the global name check, which then clears and recreates the
                // folder's cache markers after the file has left the cache.
                helperCache.removeMRMsgCollectionFromCache(file);
                validateGlobalXSDNames(file);

            } catch (MSGModelException msge) {
                throw msge;
            }
        }
    }

    /**
     * @see com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate#validResourceExtension(org.eclipse.core.resources.IFile)
     */
    public boolean validResourceExtension(IFile resource) {
        // Accepts only the files that the resource helper reports as MXSD files.
        return MSGResourceHelper.isMXSDFile(resource);
    }

    /**
     * Works on the whole message set folder that contains xsdf, not just on that file. It clears
     * the folder's cache markers and recreates them from the global name validator. Only
     * CacheDiagnostic results become markers, and any other element in the list is skipped.
     */
    protected void validateGlobalXSDNames(IFile xsdf) throws CoreException {
        final IFolder messageSet = MessageSetUtils.getMessageSetFolder(xsdf);
        MarkerUtilities.removeMSetCacheProblemMarkers(messageSet);
        GlobalMSETNameValidator globalNamesValidator = new GlobalMSETNameValidator(messageSet);
        List vals = globalNamesValidator.validateMSETGlobalNames();
        for (Iterator i = vals.iterator(); i.hasNext();) {
            Object next = i.next();
            if (next instanceof CacheDiagnostic) {
                MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic) next);
            }
        }
    }

}
