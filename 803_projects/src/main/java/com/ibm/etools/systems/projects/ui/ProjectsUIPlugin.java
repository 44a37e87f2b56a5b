/*
 * Bundle activator for the projects UI. On start it stores itself as the shared instance and
 * registers the remote reconciler handler classes declared on the remoteReconcilerHandlers
 * extension point with RemoteReconcilerHandlerManager. It also seeds the default reconciler
 * preferences, once per preference store, guarded by a flag key. It defines icon path constants,
 * caches image descriptors in the plugin image registry on first request, and creates an overlay
 * image registry lazily. Static helpers cover handler lookup, error logging and adapting objects
 * to IResource. logError depends on getDefault, which is null outside start and stop.
 */
package com.ibm.etools.systems.projects.ui;

import com.ibm.etools.systems.projects.internal.ui.preferences.RemoteReconcilerPreferencePage;
import com.ibm.etools.systems.projects.internal.ui.views.OverlayImageRegistry;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class. This is a singleton and controls the lifecycle of this plugin.
 */
public class ProjectsUIPlugin extends AbstractUIPlugin 
{	
	/**
	 * Serves as the namespace for both extension point lookups and as the plugin id in logged
	 * statuses.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.systems.projects.ui"; // Id of this plug-in //$NON-NLS-1$
	public static final String RECONCILER_VIEW_ID = "com.ibm.etools.unix.ui.view.remoteReconciler"; //$NON-NLS-1$

    /**
     * Created on the first call to getOverlayImageRegistry.
     */
    protected OverlayImageRegistry overlayImageRegistry = null;
    	
	/**
	 * Icon paths are relative to the bundle root and double as image registry keys. For example,
	 * ICON_RECONCILER_LOCAL_PENDING becomes "icons/full/ovr16/local_pending_ovr.gif".
	 */
	public static final String ICON_RELATIVE_PATH_FULL = "icons/full/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_OVR16   = ICON_RELATIVE_PATH_FULL + "ovr16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_ELCL16   = ICON_RELATIVE_PATH_FULL + "elcl16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_DLCL16   = ICON_RELATIVE_PATH_FULL + "dlcl16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_CVIEW16   = ICON_RELATIVE_PATH_FULL + "cview16/"; //$NON-NLS-1$

	public static final String ICON_EXT = ".gif"; //$NON-NLS-1$

    public static final String ICON_RECONCILER_LOCAL_PENDING = ICON_RELATIVE_PATH_OVR16 + "local_pending_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_NEW_LOCAL_PENDING = ICON_RELATIVE_PATH_OVR16 + "new_local_pending_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_REMOTE_PENDING = ICON_RELATIVE_PATH_OVR16 + "remote_pending_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_REMOTE_OBJECT_PENDING = ICON_RELATIVE_PATH_OVR16 + "remote_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_LOCAL_REMOTE_PENDING = ICON_RELATIVE_PATH_OVR16 + "local_remote_pending_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_LOCAL_REMOTE_CONFLICT = ICON_RELATIVE_PATH_OVR16 + "local_remote_conflict_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_NAV_ERROR_OVR = ICON_RELATIVE_PATH_OVR16 + "error_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_NAV_WARNING_OVR = ICON_RELATIVE_PATH_OVR16 + "warning_ovr"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_NEW_REMOTE_PENDING = ICON_RELATIVE_PATH_OVR16 + "new_remote_pending_ovr"+ICON_EXT; //$NON-NLS-1$
     
    public static final String ICON_RECONCILER_PRIMARY_REMOTE_CONTEXT_OVR = ICON_RELATIVE_PATH_OVR16 + "primary_remote_context_ovr"+ICON_EXT; //$NON-NLS-1$
    
    public static final String ICON_RECONCILER_ACTION_PUSH_SELECTED = ICON_RELATIVE_PATH_ELCL16 + "push_selected_act"+ICON_EXT; //$NON-NLS-1$
    /**
     * Points at the same file as ICON_RECONCILER_ACTION_PUSH_SELECTED, so both actions resolve to
     * one image.
     */
    public static final String ICON_RECONCILER_ACTION_PUSH_DELTA = ICON_RELATIVE_PATH_ELCL16 + "push_selected_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_PUSH_ALL = ICON_RELATIVE_PATH_ELCL16 + "push_all_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_EDIT_REMOTE_LOCATION = ICON_RELATIVE_PATH_ELCL16 + "edit_remote_location_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_SHOW_IN_REMOTE_CONTEXTS = ICON_RELATIVE_PATH_CVIEW16 + "contexts_view"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_SHOW_IN_REMOTE_RECONCILER = ICON_RELATIVE_PATH_CVIEW16 + "reconciler_view"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_SHOW_REMOTE_LOCATION = ICON_RELATIVE_PATH_ELCL16 + "system_view_act"+ICON_EXT;        //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_PULL_ALL = ICON_RELATIVE_PATH_ELCL16 + "pull_all_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_REFRESH_RESOURCE = ICON_RELATIVE_PATH_ELCL16 + "refresh_resource_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_SYNCHRONIZE = ICON_RELATIVE_PATH_ELCL16 + "synchronize_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_CONFIGURE_AUTO_SYNCHRONZE = ICON_RELATIVE_PATH_ELCL16 + "configure_auto_synchronize_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_BUILD_PROJECT = ICON_RELATIVE_PATH_ELCL16 + "build_project_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_CLEAN_PROJECT = ICON_RELATIVE_PATH_ELCL16 + "clean_project_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_LAUNCH_SHELL = ICON_RELATIVE_PATH_ELCL16 + "launch_shell_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_LAUNCH_TERMINAL = ICON_RELATIVE_PATH_ELCL16 + "launch_terminal_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_PUSH_ON_BUILD = ICON_RELATIVE_PATH_ELCL16 + "push_on_build_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_PUSH_ON_SAVE = ICON_RELATIVE_PATH_ELCL16 + "push_on_save_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_PULL_ON_REMOTE_UPDATE = ICON_RELATIVE_PATH_ELCL16 + "pull_on_remote_update_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_COMPARE_WITH_REMOTE = ICON_RELATIVE_PATH_ELCL16 + "compare_remote_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_MARK_AS_MERGED = ICON_RELATIVE_PATH_ELCL16 + "mark_as_merged_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_REPLACE_LOCAL = ICON_RELATIVE_PATH_ELCL16 + "replace_local_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_REPLACE_REMOTE = ICON_RELATIVE_PATH_ELCL16 + "replace_remote_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_IGNORE = ICON_RELATIVE_PATH_ELCL16 + "ignore_resource_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_OPEN_SOURCE = ICON_RELATIVE_PATH_ELCL16 + "open_source_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_DELETE = ICON_RELATIVE_PATH_ELCL16 + "delete_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_ADD_CONTEXT = ICON_RELATIVE_PATH_ELCL16 + "add_context_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_CREATE_CONTEXT = ICON_RELATIVE_PATH_ELCL16 + "create_context_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_REFRESH_ALL = ICON_RELATIVE_PATH_ELCL16 + "refresh_all_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_REFRESH_ALL_CHECK_REMOTE = ICON_RELATIVE_PATH_ELCL16 + "refresh_all_check_remote_act"+ICON_EXT; //$NON-NLS-1$

    public static final String ICON_RECONCILER_ACTION_HIDE_SYNCED = ICON_RELATIVE_PATH_ELCL16 + "hide_synced_act"+ICON_EXT; //$NON-NLS-1$
    public static final String ICON_RECONCILER_ACTION_FILTER_REMOTE = ICON_RELATIVE_PATH_ELCL16 + "filter_remote_act"+ICON_EXT; //$NON-NLS-1$

    public static final String HELP_PREFIX = "com.ibm.etools.systems.projects.ui."; //$NON-NLS-1$
	
	/**
	 * Set in start and cleared in stop; getDefault returns this value.
	 */
	private static ProjectsUIPlugin plugin;
	
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// From here on, getDefault returns this instance.
		plugin = this;
		
		getRemoteReconcilerHandlerExtensions();
		
		// check if default preferences have been set and if not set them
		IPreferenceStore prefStore = getPreferenceStore();
		// IPreferenceStore returns false for an absent boolean key, so defaults are initialized
		// only when the flag has never been stored.
		Boolean doneThis = prefStore.getBoolean("com.ibm.etools.unix.core.preferences.has.initialized.default.reconciler.preferences"); //$NON-NLS-1$
		if (!doneThis)
		{
			RemoteReconcilerPreferencePage.initDefaults(prefStore);
			
			// mark that the default reconciler preferences have been initialized
			prefStore.setValue("com.ibm.etools.unix.core.preferences.has.initialized.default.reconciler.preferences", true); //$NON-NLS-1$
			// Saving persists the flag, so later sessions skip initDefaults and keep whatever
			// values the store then holds.
			savePreferenceStore();
		}
	}
	
	public void stop(BundleContext context) throws Exception
	{
		// After this, getDefault returns null, so logError cannot be used once the plugin has
		// stopped.
		plugin = null;
		super.stop(context);
	}
	
	public static ProjectsUIPlugin getDefault()
	{
		return plugin;
	}
	
    /**
     * Convenience method to retrieve the remote reconciler handler for a given project
     * 
     * @param project the local project
     * @return a remote reconciler handler, if available, or null if not
     */ 
    public static IRemoteReconcilerHandler getRemoteReconcilerHandler(IProject project)
    {
    	// Delegates to the handler manager singleton; the subsystem overload below does the same
    	// for subsystems.
    	return RemoteReconcilerHandlerManager.getInstance().getRemoteReconcilerHandlerFor(project);
    }

    /**
     * Convenience method to retrieve the remote reconciler handler for a given subsystem
     * 
     * @param subSystem the subsystem
     * @return a remote reconciler handler, if available, or null if not
     */ 
    public static IRemoteReconcilerHandler getRemoteReconcilerHandler(ISubSystem subSystem)
    {
    	return RemoteReconcilerHandlerManager.getInstance().getRemoteReconcilerHandlerFor(subSystem);
    }

    /**
     * Registers the available remote reconciler handlers
     */
    private void getRemoteReconcilerHandlerExtensions()
    {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        // Returns the configuration elements of every extension contributed to this point, across
        // all bundles.
        IConfigurationElement[] projectManagerCandidates = registry.getConfigurationElementsFor(
                PLUGIN_ID, "remoteReconcilerHandlers"); //$NON-NLS-1$
        for (int j = 0; j < projectManagerCandidates.length; j++) {
            IConfigurationElement configurationElement = projectManagerCandidates[j];
            // Only remoteReconcilerHandler elements with an id are used. The declaring bundle and
            // the class attribute string go to the manager, and no handler instance is created
            // here.
            if (configurationElement.getName().equals("remoteReconcilerHandler")) //$NON-NLS-1$
            {
                String candidateId = configurationElement.getAttribute("id"); //$NON-NLS-1$
                if (candidateId != null) {
                    String nameSpace = configurationElement.getDeclaringExtension().getNamespaceIdentifier();
                    String remoteReconcilerHandlerType = configurationElement.getAttribute("class"); //$NON-NLS-1$
                    Bundle bundle = Platform.getBundle(nameSpace);
                    // Handlers from uninstalled bundles are not registered.
                    if (bundle.getState() != Bundle.UNINSTALLED) {
                    	RemoteReconcilerHandlerManager.getInstance().registerRemoteReconcilerHandler(bundle, remoteReconcilerHandlerType);
                    }
                }
            }
        }
    }
    
	public ImageDescriptor getImageDescriptor(String fileName)
	{
	    // The first request for a path registers it; later requests return the cached descriptor.
	    ImageDescriptor descriptor = getImageRegistry().getDescriptor(fileName);
	    if (descriptor != null)
			return descriptor;
	    // If registration fails, this second lookup finds no entry and returns null.
	    registerImage(fileName);
	    return getImageRegistry().getDescriptor(fileName);
	}

    protected void registerImage(String fileName)
    {
		try
		{
		    // getEntry resolves the path relative to this bundle's root.
		    URL path = getBundle().getEntry(fileName);
		    RSEUIPlugin.logInfo("ProjectsUIPlugin->registerImage:" + fileName + " urlpath=" + path.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
		    getImageRegistry().put(fileName, ImageDescriptor.createFromURL(path));
		}
		catch (Exception ex)
		{
		    // Any failure while resolving or registering is logged rather than thrown, which
		    // leaves the path unregistered.
		    RSEUIPlugin.logError("Exception caught ", ex); //$NON-NLS-1$
		}
    }

    public OverlayImageRegistry getOverlayImageRegistry()
    {
        if (overlayImageRegistry == null)
            overlayImageRegistry = new OverlayImageRegistry();

        return overlayImageRegistry;
    }
    
    public static void logError(Throwable e) 
    {
        // Logs at ERROR severity, with the exception's message and the exception itself, to this
        // plugin's log.
        getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
    }
    
    /**
     * Adapt an arbitrary object to an IResource.
     * @param object The object to adapt.
     * @return A resource, or null if the object could not be adapted to a resource.
     */
    public static IResource adaptToResource(Object object) 
    {
    	// An IResource is returned as is. An IAdaptable is asked for an IResource adapter, which
    	// may be null. Anything else, including null, yields null.
    	if (!(object instanceof IResource)) {
			if (object instanceof IAdaptable) { 
				return (IResource)((IAdaptable)object).getAdapter(IResource.class);
			}
			else
				return null;
    	}
    	else 
			return (IResource)object;
   }
}
