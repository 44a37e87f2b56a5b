package com.ibm.etools.references.ui.internal;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.ui.internal.annotations.AnnotationUpdater;
import com.ibm.etools.references.ui.internal.filebuffers.EditorTracker;
import com.ibm.etools.references.ui.internal.filebuffers.FileBufferSupport;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 */
public class Activator extends AbstractUIPlugin {

    /** The plug-in ID. */
    public static final String PLUGIN_ID = "com.ibm.etools.references.ui";

    /** The shared instance. */
    private static Activator plugin;

    /**
     * Manages updating annotations in various files.
     */
    private AnnotationUpdater annotationupdater;

    /**
     * The preference store.
     */
    private IPreferenceStore preferenceStore;

    private FileBufferSupport filebufferlistener;

    private EditorTracker editortracker;

    /**
     * Default constructor.
     */
    public Activator() {
        super();
    }

    @SuppressWarnings("boxing")
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);

        LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.core.feature", "7.0.0");

        // Set the shared instance before creating helpers, so code they run can already reach it
        // through getDefault().
        plugin = this;

        // The listener wraps the updater and the tracker wraps the listener, so they must be built
        // in this order before anything is connected or registered.
        ReferenceManager manager = ReferenceManager.getReferenceManager();
        annotationupdater = new AnnotationUpdater(manager);
        filebufferlistener = new FileBufferSupport(annotationupdater, manager);
        editortracker = new EditorTracker(filebufferlistener);
        // Connect only after the whole chain exists, so events reaching the updater find a
        // complete listener and tracker.
        annotationupdater.connect();
        InternalAPI.InternalReferenceManagerAccess access = (InternalAPI.InternalReferenceManagerAccess) manager;
        access.registerAnnotationModelDocumentProvider(filebufferlistener);
        access.add(new JobCanceled());
        access.add(new ErrorPresenter());

        // Icon shown in the progress view for ReferenceManager jobs
        PlatformUI.getWorkbench().getProgressService()
                .registerIconForFamily(getImageDescriptor("icons/obj16/link_index_run.gif"),
                        ReferenceManager.class);
    }

    public AnnotationUpdater getUpdater() {
        return annotationupdater;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Teardown runs in reverse of start: stop tracking editors, then disconnect the updater,
        // before dropping references.
        editortracker.dispose();
        annotationupdater.disconnect();
        editortracker = null;
        filebufferlistener = null;
        annotationupdater = null;
        // After this, getDefault() returns null until the plug-in starts again.
        plugin = null;
        super.stop(context);
    }

    /**
     * Gets the shared plug-in instance.
     * 
     * @return the default instance
     */
    public static Activator getDefault() {
        return plugin;
    }

    /**
     * Gets an image descriptor for an image file in this plug-in.
     * 
     * @param path
     *            the file path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    /**
     * Lazy loads the references preference store.
     * 
     * @return the references preference store
     */
    public IPreferenceStore getPreferenceStore() {
        // Created on first use rather than in start; later calls return the same store.
        if (this.preferenceStore == null) {
            // The store is scoped to the core references bundle's symbolic name rather than this
            // plug-in's ID, so both read the same instance-scope preferences.
            this.preferenceStore = new ScopedPreferenceStore(new InstanceScope(), Platform
                    .getBundle("com.ibm.etools.references").getSymbolicName());
        }
        return this.preferenceStore;
    }
}
