/*
 * Activates the MFS editor UI bundle: the constructor publishes the instance through two static
 * fields, start registers the bundle's images and sets the initial BiDi flag, and an activity
 * listener keeps that flag in step with the workbench's BiDi activity. Other code reaches shared
 * resources through accessors: a lazily built MFS resource bundle and document provider,
 * resource-string lookup, and an image registry filled from the images folder with an icons
 * fallback. The BiDi flag is written both by start and by the listener, which also persists it to
 * the preference store.
 */
package com.ibm.etools.mfseditor.ui;

import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.ui.source.MfsDocumentProvider;
import com.ibm.etools.tui.ui.ITuiPlugin;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;

import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.ActivityManagerEvent;
import org.eclipse.ui.activities.IActivityManagerListener;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.osgi.framework.BundleContext;

/**
 * The UI plugin for MFS Editor.
 */
public class MfsUiPlugin extends AbstractUIPlugin implements ITuiPlugin {
	/**
	 * Assigned in the constructor, so it is set once the framework instantiates the plug-in;
	 * static initializers elsewhere, such as MfsErrorManager's bundle field, call getInstance and
	 * rely on this.
	 */
	public static MfsUiPlugin INSTANCE;

	/**
	 * Created on the first getMfsDocumentProvider call and reused afterwards, so all callers share
	 * one provider.
	 */
	private IDocumentProvider documentProvider;

	public static MfsUiPlugin getInstance() {
		return INSTANCE;
	}

	/**
	 * The workspace root returns a handle whether or not the project exists, so callers must check
	 * exists() before using it.
	 */
	public static IProject getProject(String projectName){
		return ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
	}

	private MfsResourceBundle mfsBundle;

	public MfsResourceBundle getMfsResourceBundle() {

		TuiUiPlugin.getResourceBundle();

		// The first call wraps MfsEditorPlugin's bundle as the bundle consulted first, with this
		// plug-in's bundle as the fallback; later calls return the cached wrapper.
		if (mfsBundle == null) {
			mfsBundle = new MfsResourceBundle(MfsEditorPlugin.getInstance().getResourceBundle());
		}

		return mfsBundle;
	}

	/** The TUI editor's messages: this plug-in's, falling back to the TUI's (ITuiPlugin). */
	public com.ibm.etools.tui.ui.TuiResourceBundle getTuiResourceBundle() {
		// A new wrapper around this plug-in's resource bundle is built on every call.
		return new com.ibm.etools.tui.ui.TuiResourceBundle(getResourceBundle());
	}

	public IDocumentProvider getMfsDocumentProvider(){
		if (documentProvider == null){
			documentProvider = new MfsDocumentProvider();
		}
		return documentProvider;
	}


	private ImageRegistry imageRegistry;

	public static final String IMAGE_NEW_MFS_WIZARD = "mfs_ctnr.gif"; //$NON-NLS-1$
			public static final String IMAGE_NEW_JSF_WIZARD = "newjspfile_wiz.gif"; //$NON-NLS-1$


	/** Outline images **/
	public static final String IMAGE_SHOW_INITIAL_VALUES = "showInitialValueFilter.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_UNNAMED_FIELDS = "namedFieldsFilter.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_HIDDEN_MAPS = "visibleMapsFilter.gif"; //$NON-NLS-1$

	public static final String IMAGE_MAP = "map2.gif"; //$NON-NLS-1$
	/**
	 * IMAGE_MAP_HIDDEN and the text and password field images below are not in registerImages;
	 * getImage registers them the first time they are requested.
	 */
	public static final String IMAGE_MAP_HIDDEN = "map2_hidden.gif"; //$NON-NLS-1$
	public static final String IMAGE_MAP_TOGGLE = "map2_toggle.gif"; //$NON-NLS-1$


	public static final String IMAGE_LABEL_FIELD = "labelField.gif"; //$NON-NLS-1$
	public static final String IMAGE_TEXT_FIELD = "textField.gif"; //$NON-NLS-1$
	public static final String IMAGE_PASSWORD_FIELD = "passwordField.gif"; //$NON-NLS-1$

	/** Misc images **/

	public static final String DEVICE_IMAGE = "mfs_ctnr.gif";
	public static final String DIVISION_IMAGE = "mfs_box.gif";
	public static final String DPAGE_IMAGE = "mfs_pages.gif";
	public static final String PPAGE_IMAGE = "mfs_pages2.gif";

	public static final String DFLD_OUTPUT_IMAGE = "output_pal.gif";


	/**
	 * Holds the same instance as INSTANCE and is returned by getDefault.
	 */
	private static MfsUiPlugin plugin;
	private boolean isBidiEnabled;
	private IActivityManagerListener activityManagerListener;

	/**
	 * Constructs the plugin
	 */
	public MfsUiPlugin() {
		super();
		// Set before start runs, so getInstance already works inside start, which calls it to
		// reach the preference store.
		INSTANCE = this;
		plugin = this;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);

		// The registry is filled here so that getImageDescriptor has entries for the listed names
		// as soon as the bundle has started.
		registerImages();
		// The BiDi handler and the listener both write through this store typed as a
		// ScopedPreferenceStore.
		ScopedPreferenceStore preferenceStore = (ScopedPreferenceStore)MfsUiPlugin.getInstance().getPreferenceStore();
		IBIDIHandler bidiHandler = Activator.getBIDIHandler();
		if (bidiHandler != null) {
			// The handler derives the initial flag from the bidiDefEnable key and the listed
			// visualDefBidi key in this store; when no handler is available, BiDi stays off.
			isBidiEnabled = bidiHandler.checkAndSetBidiEnablement("com.ibm.etools.biditools.bidiDefEnable", //$NON-NLS-1$
					new String[] { "com.ibm.etools.biditools.visualDefBidi" }, //$NON-NLS-1$
					preferenceStore); 
		}
		else {
			isBidiEnabled = false;
		}
		
		
		activityManagerListener = new IActivityManagerListener() {
			public void activityManagerChanged(ActivityManagerEvent event) {
	            // Only events that change the set of enabled activities are handled; all other
	            // events are ignored.
	            if (event.haveEnabledActivityIdsChanged()) {
	                boolean isChanged = false;
	                ScopedPreferenceStore preferenceStore = (ScopedPreferenceStore)MfsUiPlugin.getInstance().getPreferenceStore();
	                Set enabledActs = event.getActivityManager().getEnabledActivityIds();
	                Set prevEnabledActs = event.getPreviouslyEnabledActivityIds();
	                String bidiDevAct = "com.ibm.websphere.general.bidi";
	                
	                // Comparing the previous and current sets means only a transition flips the
	                // flag: newly enabled sets it to true, newly disabled sets it to false, and
	                // unchanged membership leaves both the flag and the store alone.
	                if (enabledActs.contains(bidiDevAct) && !prevEnabledActs.contains(bidiDevAct)) {
	                    isBidiEnabled = true;
	                    isChanged = true;
	                }
	                else if (!enabledActs.contains(bidiDevAct) && prevEnabledActs.contains(bidiDevAct)) {
	                    isBidiEnabled = false;
	                    isChanged = true;
	                }
	                
	                // Save the preference store if enablement is changed.
	                if (isChanged) {
	                    // Both BiDi keys receive the same value and are saved at once so the
	                    // setting survives a restart; a failed save is swallowed, leaving the
	                    // change in memory only.
	                    preferenceStore.setValue("com.ibm.etools.biditools.bidiDefEnable", isBidiEnabled); //$NON-NLS-1$
	                    preferenceStore.setValue("com.ibm.etools.biditools.visualDefBidi", isBidiEnabled); //$NON-NLS-1$
	                    try {
	                        preferenceStore.save();
	                    } catch (IOException e) {
	                    }
	                }
	            }
	        }
        
		};

        // Bidi setting follows enabling/disabling of the bidi activity.
        // (only once the workbench runs: a bundle started before it, or headless, has no activities)
        if (PlatformUI.isWorkbenchRunning())
        	PlatformUI.getWorkbench().getActivitySupport().getActivityManager().addActivityManagerListener(activityManagerListener);

	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// The listener is removed only under the same workbench-running condition that start used
		// when adding it.
		if (PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getActivitySupport().getActivityManager().removeActivityManagerListener(activityManagerListener);
	}
	

	/**
	 * Returns the shared instance.
	 */
	public static MfsUiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// A key missing from the bundle is returned unchanged, the same result as when no bundle
		// is available.
		ResourceBundle bundle = MfsUiPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	private ResourceBundle resourceBundle;
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Registers a fixed set of names at start; any other name is registered on demand by getImage.
	 */
	protected void registerImages(){
		registerImage(IMAGE_NEW_MFS_WIZARD);
		registerImage(IMAGE_NEW_JSF_WIZARD);

		registerImage(IMAGE_SHOW_INITIAL_VALUES);
		registerImage(IMAGE_SHOW_UNNAMED_FIELDS);
		registerImage(IMAGE_SHOW_HIDDEN_MAPS);

		registerImage(IMAGE_LABEL_FIELD);

		registerImage(IMAGE_MAP);
		registerImage(IMAGE_MAP_TOGGLE);

		registerImage(DEVICE_IMAGE);
		registerImage(DIVISION_IMAGE);
		registerImage(DPAGE_IMAGE);
		registerImage(PPAGE_IMAGE);

		registerImage(DFLD_OUTPUT_IMAGE);
	}

	protected void registerImage(String imageName){
		// The registry is created on the first registration, so getImageDescriptor returns null
		// until something has been registered.
		if (imageRegistry == null) imageRegistry = new ImageRegistry();
		try{
			// Looks for images/<name> first; if building that descriptor throws, the exception is
			// logged and icons/<name> is tried, and a failure there is silently ignored.
			imageRegistry.put(imageName,ImageDescriptor.createFromURL(getBundle().getEntry("images" + File.separatorChar + imageName))); //$NON-NLS-1$
		}catch(Exception ex){
			DebugUtil.writeLog(getInstance(), "Exception caught! ", ex); //$NON-NLS-1$
			try{
				imageRegistry.put(imageName,ImageDescriptor.createFromURL(getBundle().getEntry("icons" + File.separatorChar + imageName))); //$NON-NLS-1$
			}catch(Exception e){}
		}
	}
	
	/**
	 * Get an image descriptor given a string descriptor
	 * 
	 * @param imageName - key for the image
	 * @return the registered descriptor, or <code>null</code> if there is no registry
	 */
	public ImageDescriptor getImageDescriptor(String imageName) {
		if (imageRegistry != null) {
			return imageRegistry.getDescriptor(imageName);
		}
		return null;
	}
	
	/**
	 * Get an image from an image key, registering it first if needed
	 * @param image Image key
	 * @return Image
	 */
	public static Image getImage(String image) {
		// Registers the name on first request and then fetches it; ImageRegistry builds the Image
		// from its descriptor on the first get and reuses it afterwards.
		if (getInstance().imageRegistry.get(image) == null)
			getInstance().registerImage(image);
		Image im = getInstance().imageRegistry.get(image);
		return im;
	}

	/**
	 * Determines if BiDi enablement is enabled and is true.
	 * 
	 * @return
	 * 		true if BiDi enablement exists and is enabled; false otherwise.
	 */
	public boolean isBidiEnabled() {
		// Reflects the last value set by start or by the activity listener.
		return isBidiEnabled;
	}
}
