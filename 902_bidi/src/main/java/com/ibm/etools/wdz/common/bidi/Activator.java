package com.ibm.etools.wdz.common.bidi;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.ActivityManagerEvent;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IActivityManagerListener;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.wdz.common.bidi"; //$NON-NLS-1$

	/*
	 * Qualifier of the common bidi plug-in, used for the persistent file format property
	 */
	private final String COMMON_BIDI_ID  = "com.ibm.etools.common.bidi";

	/*
	 * Qualified name used to set smart logical format on selected source files
	 */
	private QualifiedName QFileFormat = new QualifiedName(COMMON_BIDI_ID, "BidiFormat");

	/*
	 * The persistent value set to QFileFormat reflecting the "smart logical" format
	 */
	private String SMART_LOGICAL_FORMAT = "SmartLogical";

	// The shared instance.
	private static Activator plugin;

	/*
	 * The Job that will initialize all the Bidi resources
	 */
	private class BidiInitJob extends Job{
		public BidiInitJob(String name){
			super(name);
		}
		protected IStatus run(IProgressMonitor monitor) {

			// We need a workbench before we can be initiated
			/*
			 * Note that the dual check for a running workbench and a workbench that is still
			 * starting is necessary because until an Eclipse product is completely up, some API, such
			 * as PlatformUI.getWorkbench(), will still return objects which are not in a 
			 * working state.
			 */
			if (PlatformUI.isWorkbenchRunning()){
				// A null workbench here means getWorkbench threw; the else branch below logs that
				// case as well, so two entries are written.
				IWorkbench wb = null;
				try {
					wb = PlatformUI.getWorkbench();
				}
				catch (java.lang.IllegalStateException ise){
					/* No workbench yet because of race condition between ui 
					 * initializing and Bidi automation kicking off */ 
					IStatus s = new Status(IStatus.ERROR,PLUGIN_ID,CommonBidiTools.getString("bidi.init.error.caught.exception.getting.workbench"));
					log(s);

				}
				if (wb != null){
					// Wait until the workbench has finished starting, checking every half second
					while (wb.isStarting()){
						try {
							// Polls every 500 ms until startup completes; an interrupt cancels the
							// whole job instead of waiting on.
							Thread.sleep(500);
						}
						catch (InterruptedException ie){
							throw new OperationCanceledException();
						}
						// When this thread owns a display, pending UI events are drained so the
						// workbench can finish starting while this loop waits.
						Display display = Display.getCurrent();
						while (display != null && display.readAndDispatch()) {}
					}
					/* ok  - the workbench object is functional - register a listener 
					 * to see if activities become "unexpectedly" changed, 
					 * and initialize the Bidi activities
					 */	     
					IWorkbenchActivitySupport as = wb.getActivitySupport();
					if (as != null){
						IActivityManager am = as.getActivityManager();
						if (am != null){
							// The listener is registered before initActivities so that activity
							// changes made during the initial reconcile are also seen.
							am.addActivityManagerListener(activityManagerListener);
							initActivities();
						}
						else{
							IStatus s = new Status(IStatus.INFO,PLUGIN_ID,CommonBidiTools.getString("bidi.init.error.failed.to.get.activity.manager"));
							log(s);

						}
					}
					else {
						IStatus s = new Status(IStatus.INFO,PLUGIN_ID,CommonBidiTools.getString("bidi.init.error.failed.to.get.activity.support"));
						log(s);
					}
				}
				else {
					Status s = new Status(IStatus.INFO,PLUGIN_ID,CommonBidiTools.getString("bidi.init.error.failed.to.get.workbench"));
					log(s);
				}


			}
			else{
				IStatus s = new Status(IStatus.INFO,PLUGIN_ID,CommonBidiTools.getString("bidi.init.warn.noworkbench"));
				log(s);
			}
			// Now that the general Bidi extensions are init'd - scan for visual compare, 
			// and language support - these function with and without activities
			initVisualCompare();
			initLanguageManagement();
			return Status.OK_STATUS;

		}
	}

	/**
	 * The constructor does basic initialization and should not
	 * be a place to initialize detailed Bidi extensions or 
	 * (especially) to start the activity manager, since workbench 
	 * and shell creation can be in flux.
	 */
	public Activator() {
		// The shared instance is set before anything else so getString and getFormattedString work
		// as soon as the plug-in is constructed.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.wdz.common.bidi.CommonBidiResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A null bundle makes every string lookup return the key wrapped in exclamation marks
			// instead of failing.
			resourceBundle = null;
		}
	}

	/*
	 * We are interested in the activity change events for our handled activities
	 */
	private IActivityManagerListener activityManagerListener;

	/*
	 * Maps each Bidi activity to the set of general activities it is connected with.
	 */
	private HashMap<String, Set<String>> handledActivities = new HashMap<String, Set<String>>( 5 );

	/*
	 * Maps each Bidi activity to the preference key that controls it
	 */
	private HashMap<String, String> actProperties = new HashMap<String, String>( 5 );

	/*
	 * An appropriate resource bundle, or null if unavailable for i18N
	 */
	private ResourceBundle resourceBundle;

	/*
	 * A list of extensions associated with visual compare
	 */
	private ArrayList<String> visualExtensions = new ArrayList<String>();

	/*
	 * Maps of language extensions to language name
	 */
	private HashMap<String,ArrayList<String>> languageToExtensions = new HashMap<String,ArrayList<String>>();
	private HashMap<String,ArrayList<String>> extensionToLanguages = new HashMap<String,ArrayList<String>>();

	/*
	 * Bring the enabled activities in line with the Bidi preferences after an activity change.
	 */
	public void reconcileActivities(Set enabledActs, Set prevEnabledActs){
		// The decision uses the incoming sets, but all edits go to this copy, so one pass sees a
		// consistent snapshot of what was enabled.
		Set newActs = new HashSet<String>(enabledActs);

		// First handle the general Bidi activity, which follows its own preference
		boolean isChanged = false;
		String bidiDevAct = CommonBidiTools.BIDI_GENERAL_ACTIVITY;
		// Only a transition of the general Bidi activity is checked; if it stays on or stays off,
		// the preference is not consulted here.
		if (enabledActs.contains(bidiDevAct) && !prevEnabledActs.contains(bidiDevAct)) {
			// Newly enabled, but the preference is off - disable it again
			if (!getProperty(CommonBidiTools.BIDI_GEN_PROPERTY)){
				newActs.remove(bidiDevAct);
				isChanged = true;
			}
		}
		else if (!enabledActs.contains(bidiDevAct) && prevEnabledActs.contains(bidiDevAct)) {
			if (getProperty(CommonBidiTools.BIDI_GEN_PROPERTY)){
				newActs.add(bidiDevAct);
				isChanged = true;
			}
		}

		Set keys = handledActivities.keySet();
		Iterator iterator = keys.iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			String bidiAct = (String)key;
			// Every pair of Bidi activity and connected general activity is judged on its own, so
			// one Bidi activity may trigger its side effects once per connected activity.
			Set values = handledActivities.get(bidiAct);
			Iterator iterator2 = values.iterator();
			while (iterator2.hasNext()) {
				Object value = iterator2.next();
				String genAct = (String)value;
				// Bidi activity just turned on: with its preference set, each enabled connected
				// activity is switched off; with it clear, the Bidi activity itself is switched
				// back off.
				if (enabledActs.contains(bidiAct) && !prevEnabledActs.contains(bidiAct)) {
					if (enabledActs.contains(genAct)) {
						if (getProperty(actProperties.get(bidiAct))) {
							newActs.remove(genAct);
							if (key.equals(CommonBidiTools.BIDI_ACTIVITY))
								CommonBidiTools.setPreferredEngine();
							if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY))
								CommonBidiTools.clearHistoryView();
							isChanged = true;
						}
						else{
							// The preference for this bidi activity is off, 
							// but the bidi activity has been enabled - so disable the bidi activity
							if (newActs.contains(bidiAct)){
								newActs.remove(bidiAct);
								if (key.equals(CommonBidiTools.BIDI_ACTIVITY))
									CommonBidiTools.resetPreferredEngine();
								if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY))
									CommonBidiTools.clearHistoryView();
								isChanged = true;
							}
						}
					}
				}
				else if (!enabledActs.contains(bidiAct) && prevEnabledActs.contains(bidiAct)) {
					if (!enabledActs.contains(genAct)) {
						if (getProperty(actProperties.get(bidiAct))) {
							if (!newActs.contains(bidiAct))
							{
								newActs.add(bidiAct);
								if (key.equals(CommonBidiTools.BIDI_ACTIVITY))
									CommonBidiTools.setPreferredEngine();
								if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY))
									CommonBidiTools.clearHistoryView();
								isChanged = true;
							}
						}
						else{
							newActs.add(genAct);
							if (key.equals(CommonBidiTools.BIDI_ACTIVITY))
								CommonBidiTools.resetPreferredEngine();
							if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY))
							{
								CommonBidiTools.clearHistoryView();
							}
							isChanged = true;
						}
					}
				}
				else if (!enabledActs.contains(bidiAct) && !prevEnabledActs.contains(bidiAct)) {
					if (!enabledActs.contains(genAct)) {
						newActs.add(genAct);
						if (key.equals(CommonBidiTools.BIDI_ACTIVITY))
							CommonBidiTools.resetPreferredEngine();
						if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY))
							CommonBidiTools.clearHistoryView();
						isChanged = true;
					}
				}
				else {
					if (enabledActs.contains(genAct)) {
						newActs.remove(genAct);
						isChanged = true;
					}
				}
			}
		}
		// The new set is applied only when something changed. Applying it fires this listener
		// again, and that second pass should find nothing to change.
		if (isChanged) {
			// Apply the new set of activities in the UI thread after a short delay
			final Set newActs2 = newActs;
			// Scheduled after 100 ms in the UI thread, because setting enabled activities must
			// happen there and not inside the listener callback.
			new UIJob("Enable BIDI Activities") { //$NON-NLS-1$
				public IStatus runInUIThread(IProgressMonitor monitor) {
					PlatformUI.getWorkbench().getActivitySupport().setEnabledActivityIds(newActs2);	
					System.setProperty(CommonBidiTools.BIDI_ENABLED_SYSTEM_PROPERTY,CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_GENERAL_ACTIVITY) ? "Enabled" : "Disabled");
					System.setProperty(CommonBidiTools.BIDI_COMPARE_SYSTEM_PROPERTY,CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_COMPARE_ACTIVITY) ? "Enabled" : "Disabled");
					return Status.OK_STATUS;
				}
			}.schedule(100);
		}
		else
			System.setProperty(CommonBidiTools.BIDI_ENABLED_SYSTEM_PROPERTY,CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_GENERAL_ACTIVITY) ? "Enabled" : "Disabled");
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);

		/*
		 * Set up a listener on activities so that we can resolve this activity's usage  
		 * for several different purposes - since the Bidi Preferences GUI only manipulates 
		 * property and not activity - we can respond to activity changes made
		 * through other UI actions by forcing the Bidi property matches.
		 */ 
		activityManagerListener = new IActivityManagerListener() {
			public void activityManagerChanged(ActivityManagerEvent e) {
				if (e.haveEnabledActivityIdsChanged()) {		
					reconcileActivities(e.getActivityManager().getEnabledActivityIds(),
							e.getPreviouslyEnabledActivityIds());
				}
			}
		};
		/*
		 * Initiate processing - ask a lone job to init the Bidi extensions when the Workbench is reliable,
		 * separate from this call for robustness at product startup time
		 */
		BidiInitJob initJob = new BidiInitJob("Initializing Bidi extensions...");
		// Initialisation runs in a separate job so start() returns without waiting for the
		// workbench.
		initJob.schedule();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared first so getDefault returns null while the plug-in is stopping.
		plugin = null;
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbench wb = PlatformUI.getWorkbench();
			if (wb != null) {
				IWorkbenchActivitySupport support = wb.getActivitySupport();
				if (support != null) {
					// The listener is removed only when the workbench is still running; otherwise
					// there is no manager to detach it from.
					support.getActivityManager().removeActivityManagerListener(activityManagerListener);
				}
			}
		}
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns the plugin's resource bundle.
	 * 
	 * @return	The resourceBundle, or null if missing
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Returns a formatted i18n-sensitive string or 
	 * run-time placeholder string if not found
	 * @param key
	 * @param args
	 * @return
	 */
	public static String getFormattedString(String key, Object[] args) {
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			// A missing bundle or key gives "!key!" (for example "!bidi.x!") rather than an
			// exception, so gaps show up in the UI.
			return bundle != null ? MessageFormat.format((bundle.getString(key)), args) : ("!" + key + "!"); //$NON-NLS-2$ //$NON-NLS-1$
		} catch (MissingResourceException e) {
			return "!" + key + "!"; 
		}
	}

	/**
	 * Returns an i18n-sensitive string or 
	 * run-time placeholder string if resources not found
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return bundle != null ? bundle.getString(key) : "!" + key + "!";
		} catch (MissingResourceException e) {
			return "!" + key + "!";
		}
	}

	/**
	 * Return the Bidi preferences stored under the given key
	 */ 
	public boolean getProperty(String key){
		IPreferenceStore store = getPreferenceStore();
		// An unset key reads as the store default, which is false for the three Bidi properties
		// set below.
		return store.getBoolean(key);
	}
	protected String getTextProperty(String key){
		IPreferenceStore store = getPreferenceStore();
		return store.getString(key);
	}
	protected int getIntProperty(String key){
		IPreferenceStore store = getPreferenceStore();
		return store.getInt(key);
	}
	// Initialize the preference store with defaults

	protected void initializeDefaultPreferences(IPreferenceStore store) {
		store.setDefault(CommonBidiTools.BIDI_SEARCH_PROPERTY, false);
		store.setDefault(CommonBidiTools.BIDI_GEN_PROPERTY, false);
		store.setDefault(CommonBidiTools.BIDI_COMPARE_PROPERTY, false);
	}

	/**
	 * Returns the dialog settings for the given section name. If no such
	 * dialog settings exist, a new section is created with the given name.
	 *
	 * @param name the section name
	 * @return the dialog settings
	 */

	public IDialogSettings getDialogSettingsSection(String name) {
		IDialogSettings dialogSettings = getDialogSettings();
		IDialogSettings section = dialogSettings.getSection(name);
		if (section == null) {
			section = dialogSettings.addNewSection(name);
		}
		return section;
	}

	/**
	 * Returns the list of connected (non Bidi) activities for the Bidi activity which is the key.
	 * If none is found, null is returned.
	 * @param activityID - String - Bidi activity identifier
	 * @return String[] -  of connected activities - assumes order is not significant 
	 */
	protected String[] getConnectedActivities(String activityID){
		String[] result = null;
		int i=0;
		Set values = handledActivities.get(activityID);
		// Returns null rather than an empty array when the activity is unknown or has no connected
		// activities.
		if (values == null || values.size()==0)
			return result;
		result = new String[values.size()];
		Iterator iterator2 = values.iterator();
		while (iterator2.hasNext()) {
			Object value = iterator2.next();
			// Order follows HashSet iteration and is not stable.
			result[i++] = (String)value;
		}
		return result;
	}
	private void initActivities() {
		// The Bidi activity with its connected general activities, and the preference key that
		// controls it; reconcileActivities depends on both maps being filled for each Bidi
		// activity.
		Set<String> acts = new HashSet<String>(10);
		acts.add(CommonBidiTools.GEN_ACTIVITY);
		acts.add(CommonBidiTools.DIAL_ACTIVITY);
		handledActivities.put(CommonBidiTools.BIDI_ACTIVITY,acts);
		actProperties.put(CommonBidiTools.BIDI_ACTIVITY,CommonBidiTools.BIDI_SEARCH_PROPERTY);
		acts = new HashSet<String>(10);
		acts.add(CommonBidiTools.COMPARE_EACH_OTHER_ACTIVITY);
		acts.add(CommonBidiTools.COMPARE_VIEWER_CREATOR);
		acts.add(CommonBidiTools.COMPARE_WITH_HISTORY_ACTIVITY);
		acts.add(CommonBidiTools.REPLACE_FROM_HISTORY_ACTIVITY);
		acts.add(CommonBidiTools.SHOW_LOCAL_HISTORY_ACTIVITY);
		handledActivities.put(CommonBidiTools.BIDI_COMPARE_ACTIVITY,acts);
		actProperties.put(CommonBidiTools.BIDI_COMPARE_ACTIVITY,CommonBidiTools.BIDI_COMPARE_PROPERTY);

		/*
		 * Analyze current activities - if the "single" control for activities is enabled,
		 * we can correct any initial problem now, and be sure that the system properties can be set
		 * 
		 */
		Set enabledActs = PlatformUI.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds();
		// Passing the same set as both current and previous state selects the "still on" and
		// "still off" branches, which bring a stale startup state into line without any
		// transitions.
		if (enabledActs.contains(CommonBidiTools.GEN_ACTIVITY)){
			reconcileActivities(enabledActs, enabledActs);
		}
		// Both system properties are written here even when no reconcile ran, so they are always
		// defined after initialisation.
		System.setProperty(CommonBidiTools.BIDI_ENABLED_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_GENERAL_ACTIVITY) ? "Enabled" : "Disabled");
		System.setProperty(CommonBidiTools.BIDI_COMPARE_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_COMPARE_ACTIVITY) ? "Enabled" : "Disabled");

	}
	/**
	 * Set the persistent property of the source file to SmartLogical
	 */
	protected void setSmartLogical(IResource res){
		try {
			res.setPersistentProperty(QFileFormat, SMART_LOGICAL_FORMAT);
		}
		catch (Exception e){
			log(IStatus.ERROR, e);
		}

	}
	/**
	 * Return true if the source file has been previously been determined to
	 * be smart logical format
	 */
	protected boolean isSmartLogical(IResource res){
		try {
			String item = res.getPersistentProperty(QFileFormat);
			// Any non-null value counts as smart logical; the stored text itself is not compared.
			if (item == null)
				return false;
			return true;
		}
		catch (Exception e){
			log(IStatus.ERROR, e);
			return false;
		}

	}
	/**
	 * Remove the SmartLogical persistent property from the source file
	 */
	protected void removeSmartLogical(IResource res){
		try {
			res.setPersistentProperty(QFileFormat, null);
		}
		catch (Exception e){
			log(IStatus.ERROR, e);
		}

	}

	/**
	 * Utility for others to use to log a problem described by a Status
	 * @param status
	 */

	public void log(IStatus status) {
		getLog().log(status);
	}

	/**
	 * Utility for others to use to log a problem described by a Status
	 * @param severity
	 * @param e
	 */

	public void log(int severity, Throwable e) {
		// The exception message becomes the status text and may be null.
		log(new Status(severity, PLUGIN_ID, e.getMessage(), e));
	}
	/**
	 * Utility for others to use to log a problem described by a Status
	 * @param severity
	 * @param msg
	 * @param e
	 */

	public void log(int severity, String msg, Throwable e) {
		log(new Status(severity, PLUGIN_ID, msg, e));
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * Support for initializing Bidi visual compare without hardcoding the ContentMerge Viewer extension
	 * id. Scans the "viewer" contributions to contentMergeViewers, looking at BidiTextMergeViewerCreator
	 * at the end of the id string. The extensions of a matching "viewer" contribution are added to the
	 * visual list so other Bidi plugins can "ask if a file needs visual Bidi compare capabilities".
	 * Scanning the elements of an extension stops at the first viewer that is not the Bidi one.
	 */
	private void initVisualCompare(){

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint ep = registry.getExtensionPoint("org.eclipse.compare", "contentMergeViewers");
		if (ep != null) {
			IExtension[] extensions = ep.getExtensions();
			if (extensions != null && extensions.length > 0){

				for (int i = 0; i < extensions.length; i++) {
					IExtension extension = extensions[i];
					IConfigurationElement[] configElements = extension.getConfigurationElements();

					for (int j = 0; j < configElements.length; j++) {
						IConfigurationElement element = configElements[j];
						// Only the first viewer element of each extension is examined; the loop
						// exits at the first viewer whose id lacks the Bidi suffix.
						if (element.getName().equalsIgnoreCase("viewer")) {
							String id = element.getAttribute("id");
							if (!id.endsWith("BidiTextMergeViewerCreator")){
								break;
							}

							// We care about the extensions that will be processed by the Bidi merge viewer
							String exts = element.getAttribute("extensions");
							// Process an accumulated string of extensions
							addExtensionsToArray(exts);

						}
					}

				}
			}

		}
	}

	/**
	 * Add a list of extensions in the viewer contribution of another creator to the visualExtensions list
	 * @param extensions -String of extensions 
	 */

	private void addExtensionsToArray(String extensions){

		// Both commas and spaces separate entries, so "cbl, cpy" yields "cbl" and "cpy".
		StringTokenizer st = new StringTokenizer(extensions,", ");
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			visualExtensions.add(token);
		}

	}

	/**
	 * Return true if the incoming file needs visual compare capabilities
	 * 
	 * @param res
	 * @return
	 */
	protected boolean needsVisualCompare(IResource res){

		if (res == null)
			return false;
		// The lookup key is the file extension with "sl" appended, for example "cbl" becomes
		// "cblsl". A file with no extension is looked up as "sl".
		String ext = res.getFileExtension();
		if (ext == null)
			ext = "sl";
		else
			ext += "sl";	// original extension "equivalent"
		if (visualExtensions.contains(ext))
			return true;
		return false;
	}
	
	/**
	 * Support for initializing Bidi language support.
	 * 
	 * All the information is contained in the Language Manager extension point. So,
	 * simply assemble the information into useful maps.
	 */
	private void initLanguageManagement(){

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint ep = registry.getExtensionPoint("com.ibm.ftt.language.manager", "languages");
		if (ep != null) {
			IExtension[] extensions = ep.getExtensions();
			if (extensions != null && extensions.length > 0){

				for (int i = 0; i < extensions.length; i++) {
					IExtension extension = extensions[i];
					IConfigurationElement[] configElements = extension.getConfigurationElements();

					for (int j = 0; j < configElements.length; j++) {
						IConfigurationElement element = configElements[j];
						if (element.getName().equalsIgnoreCase("language")) {
							// We have a language and its extensions

							String language = element.getAttribute("name");
							String exts = element.getAttribute("extensions");
							addExtensionsAndLanguages(language, exts);
							
							// Any include statements enumerate further extensions that should be
							// treated as the language - add them to the maps as well
							
							IConfigurationElement[] children = element.getChildren();
							for (int k=0; k<children.length;k++){
								IConfigurationElement child = children[k];
								// Include children add more extensions under the same language
								// name, so they merge with the language's own list.
								if (child.getName().equals("include")){
									String includeExtensions = child.getAttribute("includeExtensions");
									addExtensionsAndLanguages(language, includeExtensions);
									
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Add a list of extensions associated with a particular language to the language maps
	 * 
	 * @param language - String - display language of extension contribution (e.g. "PL/I", "SQL",etc.)
	 * @param extensions -String of extensions 
	 */

	private void addExtensionsAndLanguages(String language, String extensions){

		// Tokens are split on whitespace only, unlike the visual-compare list, which also splits
		// on commas.
		StringTokenizer st = new StringTokenizer(extensions);
		// A language can be associated with several extensions, so we support as a list..
		ArrayList<String> l2e;
		boolean fL2E = false;
		boolean fE2L = false;
		// The list is reused when the language is already known, so repeated calls merge their
		// extensions.
		if (languageToExtensions.get(language)==null){
			l2e = new ArrayList<String>();
			fL2E = true;	// we have changed the contents
		}
		else
			l2e = languageToExtensions.get(language);
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			// Skip a lone "." token
			if (token.equals("."))
				continue;
			// if the item in extension to language map is null, it is the first we've ever seen this
			// extension value - add it as a key in ExtensionToLanguages and set up the list of languages
			// which can be associated with that extension
			ArrayList<String> e2l;
			if (extensionToLanguages.get(token)==null){
				e2l = new ArrayList<String>();	// we haven't seen this extension before
				fE2L = true;	// we changed the contents
			}
			else
				e2l = extensionToLanguages.get(token);
			// add the new language association to an existing extension
			// If there is a repeated token in the extension list, we throw it away to avoid duplication   (e.g. an xml, xsl pair)
			if (!l2e.contains(token)){
				l2e.add(token);
				fL2E = true;
			}// AND to the L2E set of extensions
			if (!e2l.contains(language)){
				e2l.add(language);	
				fE2L = true;
			}
			// Only write it back out if there has been a change
			if (fE2L){
				extensionToLanguages.put(token, e2l);

			}

		}

		// Only write it back out if there has been a change
		if (fL2E){
			languageToExtensions.put(language, l2e);
		}

	}

	/**
	 * Return a list of extensions associated with the incoming language name, or null if 
	 * the language is unknown
	 * @param language
	 * @return ArrayList
	 */
	protected ArrayList<String> getExtensionsForLanguage(String language){
		if (language == null)
			return null;
		// An empty map and an unknown language both give null, never an empty list.
		if (languageToExtensions.isEmpty())
			return null;
		return languageToExtensions.get(language);
	}

	/**
	 * Return a list of languages associated with the incoming extension, or null if the extension is unknown
	 * @param extension
	 * @return a list including one or more languages, or null if the extension has no known associations
	 */
	protected ArrayList<String> getLanguagesForExtension(String extension){
		if (extension == null)
			return null;
		if (extensionToLanguages.isEmpty())
			return null;
		return extensionToLanguages.get(extension);
	}
}
