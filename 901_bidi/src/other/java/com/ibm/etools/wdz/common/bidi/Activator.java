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
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.ActivityManagerEvent;
import org.eclipse.ui.activities.IActivityManagerListener;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */

public class Activator extends AbstractUIPlugin implements IStartup {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.wdz.common.bidi"; //$NON-NLS-1$

	// BIDI settings in common to all products
	private final String COMMON_BIDI_ID = "com.ibm.etools.common.bidi"; //$NON-NLS-1$
	private QualifiedName QFileFormat = new QualifiedName(COMMON_BIDI_ID,"BidiFormat"); //$NON-NLS-1$
	private String SMART_LOGICAL_FORMAT = "SmartLogical"; //$NON-NLS-1$


	private static Activator plugin;				// The shared instance
	private ResourceBundle resourceBundle;			//Resource bundle
	private IActivityManagerListener activityManagerListener;	// Listener on changed enabled activities
	private HashMap<String, Set<String>> handledActivities = new HashMap<String, Set<String>>(5);

	/*
	 * Maps a BIDI activity with its corresponding property,
	 * when property is true means that activity should be enabled.
	 */
	private HashMap<String, String> actProperties = new HashMap<String, String>(5);

	/*
	 * List of file extensions for BIDI visual compare
	 */
	private ArrayList<String> visualExtensions = new ArrayList<String>();


	private HashMap<String, ArrayList<String>> languageToExtensions = new HashMap<String, ArrayList<String>>();
	private HashMap<String, ArrayList<String>> extensionToLanguages = new HashMap<String, ArrayList<String>>();



	/**
	 * The plug-in constructor
	 */
	public Activator() {
		super();
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.wdz.common.bidi.CommonBidiResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}


	}

	/**
	 * This method is called called when the context of enabled activities changes. It is responsible for checking
	 * the state of BIDI activities and decide the way of reconciling bidi and generic activities.
	 * @param enabledActs the newly enabled activities
	 * @param prevEnabledActs the previously enabled activities
	 */
	public void reconcileActivities(final java.util.Set enabledActs, Set prevEnabledActs) {

		// Changes are collected in a copy, because the sets handed in by the activity manager must
		// not be changed while they are being read.
		final Set newActs = new HashSet(enabledActs);
		boolean isChanged = false;

		// Check the activities that are supervised by the master activity
		String bidiDevAct = CommonBidiTools.BIDI_GENERAL_ACTIVITY;
		// The master activity follows its preference in both directions: when it is switched on
		// against a false preference it is removed again, and when it is switched off against a
		// true preference it is put back.
		if ((enabledActs.contains(bidiDevAct)) && (!prevEnabledActs.contains(bidiDevAct))) {
			if (!getProperty(CommonBidiTools.BIDI_GEN_PROPERTY)) {
				newActs.remove(bidiDevAct); //disable the master BIDI activity
				isChanged = true;
			}
		} else if ((!enabledActs.contains(bidiDevAct)) && (prevEnabledActs.contains(bidiDevAct))) {
			if (getProperty(CommonBidiTools.BIDI_GEN_PROPERTY)) {
				newActs.add(bidiDevAct); //enable the master BIDI activity
				isChanged = true;
			}
		}

		Set keys = handledActivities.keySet();
		Set values;
		//Check the activities that the master activity activates
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			Object key = iterator.next();
			String bidiAct = (String) key;
			values = handledActivities.get(bidiAct);

			// Each BIDI activity is paired with every generic activity it handles, and the
			// branches below compare the incoming enabled set against the previous one to tell
			// whether the BIDI activity was just turned on, just turned off, stayed off or stayed
			// on.
			for (Iterator iter = values.iterator(); iter.hasNext();) {
				Object value = iter.next();
				String genAct = (String) value;
				//Check which masters enable a BIDI activity and decide if the BIDI activity should be enabled too
				if ((enabledActs.contains(bidiAct)) && (!prevEnabledActs.contains(bidiAct))) {
					if ((enabledActs.contains(genAct))) {
						// When the preference is true the BIDI activity replaces its generic
						// counterparts, so the generic one is removed; when it is false the BIDI
						// activity itself is removed again and the generic one stays.
						if (getProperty(actProperties.get(bidiAct))) {
							//if preference is true, disable the generic activity
							newActs.remove(genAct);


							//special eclipse activities handling (compare & preferred content types)
							if (key.equals(CommonBidiTools.BIDI_ACTIVITY)) {
								CommonBidiTools.setPreferredEngine();
							}
							if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY)) {
								CommonBidiTools.clearHistoryView();
							}

							isChanged = true;
						} else {
							/* if preference is false, disable the BIDI activity
							 */
							if (newActs.contains(bidiAct)) {
								newActs.remove(bidiAct);
								// calls to handle special eclipse activities
								if (key.equals(CommonBidiTools.BIDI_ACTIVITY)) {
									CommonBidiTools.resetPreferredEngine();
								}
								if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY)) {
									CommonBidiTools.clearHistoryView();
								}
								isChanged = true;
							}
						}
					}
				} else if ((!enabledActs.contains(bidiAct)) && (prevEnabledActs.contains(bidiAct))) {
					//Check BIDI activities that turn off and decide if generic activities must be enabled too
					if (!enabledActs.contains(genAct)) {
						// When the BIDI activity is turned off, a false preference brings the
						// generic activity back, while a true preference turns the BIDI activity
						// on again.
						if (!getProperty(actProperties.get(bidiAct))) {
							//if preference is false,the generic activity needs to be enabled
							newActs.add(genAct);
							//calls to handle special eclipse activities
							if (key.equals(CommonBidiTools.BIDI_ACTIVITY)) {
								CommonBidiTools.resetPreferredEngine();
							}
							if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY)) {
								CommonBidiTools.clearHistoryView();
							}

							isChanged = true;
						} else {
							//if preference is true enable the BIDI activity again
							if (!newActs.contains(bidiAct)) {
								newActs.add(bidiAct);
								//special eclipse activities handling(compare & preferred engine)
								if (key.equals(CommonBidiTools.BIDI_ACTIVITY)) {
									CommonBidiTools.setPreferredEngine();
								}
								if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY)) {
									CommonBidiTools.clearHistoryView();
								}
								isChanged = true;
							}
						}
					}
				} else if ((!enabledActs.contains(bidiAct)) && (!prevEnabledActs.contains(bidiAct))) {
					//BIDI activity stays off: make sure the generic activity is enabled
					if (!enabledActs.contains(genAct)) {
						newActs.add(genAct);

						// call to handle eclipse special activities (compare & preferred engine)
						if (key.equals(CommonBidiTools.BIDI_ACTIVITY)) {
							CommonBidiTools.resetPreferredEngine();
						}
						if (key.equals(CommonBidiTools.BIDI_COMPARE_ACTIVITY)) {
							CommonBidiTools.clearHistoryView();
						}
						isChanged = true;
					}
				} else {
					// check if generic has been enabled and disable it
					if (enabledActs.contains(genAct)) {
						newActs.remove(genAct);
						isChanged = true;
					}
				}
			}
		}

		//set the altered activity context
		if (isChanged) {
			//use a ui job to do that!
			UIJob setEnabledActivities = new UIJob("Enable BIDI Activities") {

				public IStatus runInUIThread(IProgressMonitor monitor) {
					PlatformUI.getWorkbench().getActivitySupport().setEnabledActivityIds(newActs);

					// The system properties are set inside the job, after the new set has been
					// applied, so that they report the reconciled state.
					System.setProperty(CommonBidiTools.BIDI_ENABLED_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_GENERAL_ACTIVITY)? "Enabled" : "Disabled"); //$NON-NLS-1$ //$NON-NLS-2$
					System.setProperty(CommonBidiTools.BIDI_COMPARE_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_COMPARE_ACTIVITY) ? "Enabled" : "Disabled");	//$NON-NLS-1$ //$NON-NLS-2$

					return Status.OK_STATUS;
				}

			};
			// The 100 ms delay lets the current activity event finish before the set is replaced.
			setEnabledActivities.schedule(100);
		} else {
			// With nothing to change only the general property is refreshed, and the compare
			// property keeps its last value.
			System.setProperty(CommonBidiTools.BIDI_ENABLED_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_GENERAL_ACTIVITY) ? "Enabled" : "Disabled"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		activityManagerListener = new IActivityManagerListener() {

			public void activityManagerChanged(ActivityManagerEvent e) {
				if (e.haveEnabledActivityIdsChanged()) {
					reconcileActivities(
						e.getActivityManager().getEnabledActivityIds(),
						e.getPreviouslyEnabledActivityIds());
				}
			}
		};

		// Activity support is only reachable when a workbench is running; without one there is no
		// listener and handledActivities stays empty, so reconcileActivities and
		// getConnectedActivities find nothing to act on.
		if (PlatformUI.isWorkbenchRunning()) {
			// add the listener to perform necessary actions on changed activities
			PlatformUI.getWorkbench().getActivitySupport().getActivityManager().addActivityManagerListener(activityManagerListener);
			// The listener is registered before initActivities runs, so an activity change made
			// during initialisation is reconciled as well.
			initActivities();
		} else {
			IStatus s = new Status(IStatus.INFO, PLUGIN_ID, CommonBidiTools.getString("bidi.init.warn.noworkbench")); //$NON-NLS-1$
			log(s);
		}

		// initialize visual compare management information
		initVisualCompare();

		// initialize language management information
		initLanguageManagement();

	}

	/**
	 * Called by the workbench on early startup; nothing to do here.
	 */
	public void earlyStartup() {
	};

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The shared instance is cleared first, so getString and getFormattedString throw a
		// NullPointerException if they are called after stop.
		plugin = null;

		// remove the listener
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbench wb = PlatformUI.getWorkbench();
			if (wb != null) {
				IWorkbenchActivitySupport support = wb.getActivitySupport();
				if (support != null) {
					support.getActivityManager().removeActivityManagerListener(activityManagerListener);
				}
			}
		}

		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Returns the message with the parameter inserted
	 */
	public static String getFormattedString(String key, Object[] args) {
		String s = key;
		ResourceBundle bundle = Activator.getDefault().getResourceBundle();
		try {
			// A missing bundle or key gives the key wrapped in exclamation marks, which makes an
			// untranslated text easy to spot in the UI.
			if(bundle != null)
			{
				s = MessageFormat.format(bundle.getString(key), args);
			}
			else
			{
				s = "!"+key+"!";  //$NON-NLS-1$  //$NON-NLS-2$
			}
		} catch (MissingResourceException x) {
			s = "!"+key+"!";  //$NON-NLS-1$  //$NON-NLS-2$
		}
		return s;
	}

	/**
	 * Returns the message bundle string for the specified message key.
	 */
	public static String getString(String key) {
		String s = key;
		ResourceBundle bundle = Activator.getDefault().getResourceBundle();
		try {
			if(bundle != null)
			{
				s = bundle.getString(key);
			}
			else
			{
				s = "!"+key+"!";  //$NON-NLS-1$  //$NON-NLS-2$
			}

		} catch (MissingResourceException x) {
			s = "!"+key+"!";  //$NON-NLS-1$  //$NON-NLS-2$
		}
		return s;
	}


	/*
	 * Returns the value of seleted property
	 */
	public boolean getProperty(String key) {
		IPreferenceStore store = getPreferenceStore();
		return store.getBoolean(key);
	}

	/*
	 * Returns the string value of seleted property
	 */
	protected String getTextProperty(String key) {
		IPreferenceStore store = getPreferenceStore();
		return store.getString(key);
	}

	/*
	 * Returns the int value of seleted property
	 */
	protected int getIntProperty(String key) {
		IPreferenceStore store = getPreferenceStore();
		return store.getInt(key);
	}


	/** Sets the default values of the preference store.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {

		store.setDefault(CommonBidiTools.BIDI_SEARCH_PROPERTY, false);
		store.setDefault(CommonBidiTools.BIDI_GEN_PROPERTY, false);
		store.setDefault(CommonBidiTools.BIDI_COMPARE_PROPERTY, false);
	}


	/**
	 * Returns the named dialog settings section.  Creates it
	 * if need to.
	 *
	 * @return dialog settings
	 */
	public IDialogSettings getDialogSettingsSection(String name) {
		IDialogSettings dialogSettings = getDialogSettings();
		IDialogSettings section = dialogSettings.getSection(name);
		if (section == null)
			section = dialogSettings.addNewSection(name);
		return section;
	}


	/**
	 * Util Method that returns the activities handled by a BIDI Activity
	 * @param activityID
	 * @return the activity keys managed by an activity. If null, no activities handled by it
	 */
	protected String[] getConnectedActivities(String activityID) {
		String[] result = null;
		int i = 0;

		Set values = handledActivities.get(activityID);
		// An activity with no handled activities gives null rather than an empty array, so callers
		// must check for null.
		if (values == null || values.size() == 0) {
			return result;
		}

		result = new String[values.size()];
		for (Iterator iter = values.iterator(); iter.hasNext();) {
			Object value = iter.next();
			result[i++] = (String) value;
		}
		return result;
	}



	/**
	 * Creates all necessary information about Activities
	 * and reconciliation
	 */
	private void initActivities() {


		Set<String> acts = null;

		// IDs of the generic activities handled by the BIDI activities
		String genericID = null;

		/*
		 * Fill in the structures
		 */
		// BIDI Activity: Search & Replace
		acts = new HashSet<String>(10);
		genericID = CommonBidiTools.GEN_ACTIVITY;
		acts.add(genericID);
		genericID = CommonBidiTools.DIAL_ACTIVITY;
		acts.add(genericID);
		handledActivities.put(CommonBidiTools.BIDI_ACTIVITY, acts);

		actProperties.put(CommonBidiTools.BIDI_ACTIVITY, CommonBidiTools.BIDI_SEARCH_PROPERTY);
		// BIDI Activity: Compare
		acts = new HashSet<String>(10);
		genericID = CommonBidiTools.COMPARE_EACH_OTHER_ACTIVITY;
		acts.add(genericID);
		genericID = CommonBidiTools.COMPARE_VIEWER_CREATOR;
		acts.add(genericID);
		genericID = CommonBidiTools.COMPARE_WITH_HISTORY_ACTIVITY;
		acts.add(genericID);
		genericID = CommonBidiTools.REPLACE_FROM_HISTORY_ACTIVITY;
		acts.add(genericID);
		genericID = CommonBidiTools.SHOW_LOCAL_HISTORY_ACTIVITY;
		acts.add(genericID);
		handledActivities.put(CommonBidiTools.BIDI_COMPARE_ACTIVITY, acts);

		actProperties.put(CommonBidiTools.BIDI_COMPARE_ACTIVITY,CommonBidiTools.BIDI_COMPARE_PROPERTY);
		// get the enabled activities
		java.util.Set enabledActs = PlatformUI.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds();
		// At startup the enabled set is passed as both current and previous, so only the "stays
		// on" and "stays off" branches can fire; this catches a generic activity that already
		// conflicts with its BIDI counterpart.
		if (enabledActs.contains(CommonBidiTools.GEN_ACTIVITY)) {
			reconcileActivities(enabledActs, enabledActs);
		}
		System.setProperty(CommonBidiTools.BIDI_ENABLED_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_GENERAL_ACTIVITY)? "Enabled" : "Disabled"); //$NON-NLS-1$ //$NON-NLS-2$
		System.setProperty(CommonBidiTools.BIDI_COMPARE_SYSTEM_PROPERTY, CommonBidiTools.isActivityEnabled(CommonBidiTools.BIDI_COMPARE_ACTIVITY) ? "Enabled" : "Disabled");	//$NON-NLS-1$ //$NON-NLS-2$

	}


	/**
	 * Marks the resource with the smart logical BIDI file format
	 */
	protected void setSmartLogical(IResource res) {
		try {
			res.setPersistentProperty(QFileFormat, SMART_LOGICAL_FORMAT);
		} catch (Exception e) {
			log(IStatus.ERROR,e);
		}
		return;
	}

	protected boolean isSmartLogical(IResource res) {
		try {
		// Any stored value counts as smart logical, not just SMART_LOGICAL_FORMAT; only a missing
		// property gives false.
		String item = res.getPersistentProperty(QFileFormat);
		if(item == null)
			return(false);
		} catch (Exception e) {
			log(IStatus.ERROR,e);
			return(false);
		}
		return(true);
	}
	
	protected void removeSmartLogical(IResource res) {
		try {
		// Setting the property to null deletes it, so isSmartLogical returns false afterwards.
		res.setPersistentProperty(QFileFormat, null);
		} catch (Exception e) {
			log(IStatus.ERROR,e);
		}
	}
	
	/**
	 * Log the specified status in the system's log.
	 */
	public void log(IStatus status) {
		getLog().log(status);
	}

	/**
	 * Log an Exception.
	 *
	 * @param e
	 *            Exception to be logged.
	 */
	public void log(int severity, Throwable e) {
		log(new Status(severity, PLUGIN_ID, e.getMessage(), e));
	}

	/**
	 * Log an Exception.
	 *
	 * @param e
	 *            Exception to be logged.
	 */
	public void log(int severity, String msg, Throwable e) {
		log(new Status(severity, PLUGIN_ID, msg, e));
	}

	/**
	 * Returns the image descriptor for the specified image file.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * Fills the <code>visualExtensions</code> list with the file extensions specified for
	 * BIDI visual compare.
	 */
	private void initVisualCompare() {

		IExtensionRegistry registry = Platform.getExtensionRegistry();
	    IExtensionPoint ep = registry.getExtensionPoint("org.eclipse.compare", //$NON-NLS-1$
	                 "contentMergeViewers"); //$NON-NLS-1$
	    if(ep != null) {
		    IExtension[] extensions = ep.getExtensions();
		    if(extensions != null && extensions.length > 0) {

				for(int i = 0 ; i < extensions.length ; i++) {
				    IExtension extension = extensions[i];
				    IConfigurationElement[] configElements = extension.getConfigurationElements();
				    for(int j = 0 ; j < configElements.length ; j++) {
						IConfigurationElement element = configElements[j];
						// Viewers are read in declaration order, and the first viewer whose id
						// does not end in BidiTextMergeViewerCreator stops the scan of that
						// extension, so later BIDI viewers in the same extension are skipped.
						if (element.getName().equalsIgnoreCase("viewer")) { //$NON-NLS-1$
							// any other viewer ends the search in this extension
							if (!element.getAttribute("id").endsWith("BidiTextMergeViewerCreator")) {//$NON-NLS-1$ //$NON-NLS-2$
								break;
							}
							// A BIDI viewer without an extensions attribute makes the tokenizer
							// throw a NullPointerException.
							String exts = element.getAttribute("extensions"); //$NON-NLS-1$
							addExtensionsToArray(exts);
						}
				    }
				} // end-search for views

		    } // end-num(views) != 0

	    } // ep != null
	}

	/**
	 * Adds a list of space- or comma-delimited file extensions to the visualExtensions list.
	 * @param extensions the list of extensions specified in the extension point.
	 */
	private void addExtensionsToArray(String extensions)
	{
		// Both commas and spaces separate entries, so "a, b" gives two tokens, "a" and "b".
		StringTokenizer st = new StringTokenizer(extensions, ", "); //$NON-NLS-1$

		while(st.hasMoreTokens())
		{
			String token = st.nextToken();
			visualExtensions.add(token);
		}
	}

	/**
	 * Checks the given resource's file extension to find out if the resource
	 * needs BIDI visual compare.
	 * @param res the given resource
	 * @return true if the resource needs visual compare, false otherwise.
	 */
	protected boolean needsVisualCompare(IResource res)
	{
		if(res == null)
			return false;

		// The file extension gets "sl" appended before lookup, so a "cbl" resource matches only a
		// registered token "cblsl", and a resource with no extension matches a bare "sl" token.
		String ext = res.getFileExtension();
		if (ext == null)
		{
			ext = "sl"; //$NON-NLS-1$
		}
		else
		{
	    	ext += "sl"; //$NON-NLS-1$
		}

		if (visualExtensions.contains(ext))
		    return true;
		else
			return false;
	}




	/** 
	 * Initialize the data structures used to manage the interrelationship between language (the key 
	 * in languageToExtensions) and extensions (the key in extensionToLanguages).
	 * <p>
	 * There is a one-to-many relationship between languages and extensions and a many-to-many relationship
	 * between extensions and languages.
	 */
	private void initLanguageManagement() {

		IExtensionRegistry registry = Platform.getExtensionRegistry();
	    IExtensionPoint ep = registry.getExtensionPoint("com.ibm.ftt.language.manager", //$NON-NLS-1$
	                 "languages"); //$NON-NLS-1$
	    if(ep != null) {
		    IExtension[] extensions = ep.getExtensions();
		    if(extensions != null && extensions.length > 0) {
		    	
				for(int i = 0 ; i < extensions.length ; i++) {
				    IExtension extension = extensions[i];
				    IConfigurationElement[] configElements = extension.getConfigurationElements();
				    for(int j = 0 ; j < configElements.length ; j++) {
						IConfigurationElement element = configElements[j];
						if (element.getName().equalsIgnoreCase("language")) { //$NON-NLS-1$
							// We found a language
							String language = element.getAttribute("name");  //$NON-NLS-1$
							String exts = element.getAttribute("extensions"); //$NON-NLS-1$
							// Extensions come both from the language element itself and from each
							// include child, and all of them are merged under the same language
							// name.
							addExtensionsAndLanguages(language, exts);
							// <include includeExtensions="xxx xxx" />
							IConfigurationElement[] children = element.getChildren();
							for (int k = 0; k < children.length; k++) {
								IConfigurationElement child = children[k];
								if (child.getName().equals("include")) { //$NON-NLS-1$
									String includeExtensions = child.getAttribute("includeExtensions"); //$NON-NLS-1$
									addExtensionsAndLanguages(language,includeExtensions);
								}
							}
						}
							
				    }
				} // end-search for languages

		    } // end-num(extensions) != 0

	    } // ep != null
	
		return;
		
	}


	/**
	 * Add a list of file extensions to a language
	 * @param language the language
	 * @param extensions list of one or more extensions (a space-separated list)
	 */
	private void addExtensionsAndLanguages(String language, String extensions)
	{
		// The default tokenizer splits on whitespace only, so a comma-separated list stays one
		// token. A null list throws a NullPointerException.
		StringTokenizer st = new StringTokenizer(extensions);
		
		// The dirty flags mark a list that is not yet in its map, or that has just been changed,
		// so it is written back only when needed.
		boolean fL2E = false; // dirty flag used to decide whether or not to put and array back
		boolean fE2L = false;
		
		ArrayList<String> l2e;
		
		if (languageToExtensions.get(language) == null) {
			l2e = new ArrayList<String>();
			fL2E = true;
		} else {
			l2e = languageToExtensions.get(language);
		}

			
		while(st.hasMoreTokens())
		{
			String token = st.nextToken();
			
			// skip a lone dot
			if (token.equals(".")) {
				continue;
			}
			
			ArrayList<String> e2l;
			
			if (extensionToLanguages.get(token) == null) {
				e2l = new ArrayList<String>();
				// Once fE2L is set it stays true for every later token, so later lists are put
				// back even when they did not change; because the same list object is stored
				// again, this does no harm.
				fE2L = true;
			} else {
				e2l = extensionToLanguages.get(token);
			}
			
			// Duplicates are dropped in both directions, so adding the same extension to a
			// language twice leaves each list unchanged.
			if (!l2e.contains(token)) {
				l2e.add(token);
				fL2E = true;
			}
			
			if (!e2l.contains(language)) {
				e2l.add(language);
				fE2L = true;
			}
			
			if (fE2L) {
				extensionToLanguages.put(token, e2l);
			}
		
		}
		
		if (fL2E) {
			languageToExtensions.put(language, l2e);
		}
		
		return;
	}
	
	
	protected ArrayList<String> getExtensionsForLanguage(String language) {
		// Null is returned both for a null argument and for a language that was never registered.
		if (language == null || languageToExtensions.isEmpty() ) return null;
		return languageToExtensions.get(language);
	}
	
	
	protected ArrayList<String> getLanguagesForExtension(String extension) {
		if (extension == null || extensionToLanguages.isEmpty() ) return null;
		return extensionToLanguages.get(extension);
	}
	
	
}
