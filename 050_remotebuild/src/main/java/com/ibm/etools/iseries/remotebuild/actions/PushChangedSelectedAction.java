package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.perspective.internal.model.util.AbstractDownloadUtil;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBQSYSResource;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaVisitor;
import com.ibm.etools.iseries.remotebuild.RBSaveFile;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Action for the Push Changed Selected menu item.
 * <p>
 * Pushes the changed resources among the selected QSYS objects
 * going from local to remote.
 * </p>
 */

public class PushChangedSelectedAction extends PushSelectedAction {

    @Override
    protected void markResources(RBResourceDelta delta) {

        // Mark the changed resources under each selected resource
        // for processing.
        RBResourceContext context = delta.getRight().getContext();
        Iterator iterator = getSelection().iterator();
        while (iterator.hasNext()) {
            AbstractISeriesResource model = (AbstractISeriesResource) iterator.next();
            RBResource resource = RBResource.makeFrom(model, context);
            IPath path = resource.getKeyPath();
            // Remove the first segment of the path.
            path = path.removeFirstSegments(1);
            // Selected resources not found in the delta are ignored.
            RBResourceDelta x = delta.locate(path);
            if (x != null) {
                markChangedResources(x);
            }
        }
    }

    /**
     * Mark the changed resources of a resource and its descendents for push.
     * @param delta delta for the selected resource
     */
    protected void markChangedResources(RBResourceDelta delta) {
        RBResourceDeltaVisitor visitor = new RBResourceDeltaVisitor() {
            @Override
            public boolean visit(RBResourceDelta delta) {
                RBMarking intent = delta.getIntentMarking();
                RBResource rbResource = delta.getRight();
               // Save files and their subtrees are not pushed unless the plugin for them is
               // enabled.
               if (!ISeriesNativeObjectUtil.aePluginEnabled() && rbResource instanceof RBSaveFile) {
                    return false;
                }
                // Every delta reached here must have a right side, since it is read for markings
                // and download origin.
                Assert.isTrue(rbResource != null);
                boolean wasFromDestination = wasFromDestination(rbResource);
                if (delta.wasCreated()) {
                    // A new object is pushed only if it was not downloaded from the same library
                    // and system it would be pushed to.
                    if (!wasFromDestination) {
                        // This is a new object. Create and push it.
                        intent.pushContents = true;
                        intent.pushSourceType = true;
                        intent.pushProperties = true;
                        intent.pushCreate = true;
                    } else {
                        // Do not push if the object was downloaded from
                        // its destination; only record it as created.
                        RBMarking actual = new RBMarking();
                        actual.pushCreate = true;
                        delta.addActualMarking(actual);
                    }
                }
                if (delta.wasChanged()) {
                    intent.pushVerify = true;
                    intent.pushContents = true;
                }
                if (delta.wasTouched()) {
                    intent.pushVerify = true;
                    intent.pushSourceType = true;
                    intent.pushProperties = true;
                }
                // Any resource that will be verified or created needs its containers verified too.
                if (intent.pushVerify || intent.pushCreate) {
                    verifyAncestors(delta);
                }
                return true;
            }
            /**
             * Determine whether an object was copied or imported from its
             * push destination, i.e. its source library and source system
             * match its library and system.
             * @param rbResource the resource that was downloaded.
             * @return <code>true</code> if the object was copied or
             * imported from this location, otherwise <code>false</code>
             */
            private boolean wasFromDestination(RBResource rbResource) {
                boolean result = false;
                String  sourceLibrary = null;
                String  sourceSystem = null;
                String  library = null;
                String  system = null;
                // Only local resources carry the download properties; on error the lookup is
                // logged and treated as not from the destination.
                if (rbResource != null && rbResource.isLocal()) {
                    IResource baseResource = rbResource.getBaseResource();
                    try {
                        sourceLibrary = baseResource.getPersistentProperty(AbstractDownloadUtil.SOURCELIBRARY_PROPKEY);
                        sourceSystem = baseResource.getPersistentProperty(AbstractDownloadUtil.SOURCESYSTEM_PROPKEY);                 
                        if (rbResource instanceof RBQSYSResource) {
                            library = ((RBQSYSResource) rbResource).getLibraryName();
                            system = rbResource.getSystemName();
                        }
                    } catch (CoreException e) {
                        e.printStackTrace();
                    }
                }
                // Both source properties must exist; library and system stay null for non-QSYS
                // resources, so the result is then false.
                if (sourceLibrary != null && sourceSystem != null) {
                    result = sourceLibrary.equalsIgnoreCase(library) &&
                        sourceSystem.equalsIgnoreCase(system);
                }
                return result;
            }
        };
        delta.accept(visitor);
    }

}
