package com.ibm.etools.mft.tutorials.views;

import com.ibm.etools.mft.pattern.community.Activator;
import com.ibm.etools.mft.pattern.community.Messages;
import com.ibm.etools.mft.tutorials.Tutorial;
import com.ibm.etools.mft.tutorials.TutorialConnectionException;
import com.ibm.etools.mft.tutorials.TutorialRepository;
import com.ibm.etools.mft.tutorials.TutorialSelectionException;
import com.ibm.etools.mft.tutorials.TutorialsMessages;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class Utils implements IPropertyChangeListener {

	/* Singleton instance */
	private static Utils fInstance = null;

	/* A reference to the singleton TutorialRepository that we connect to */
	private static TutorialRepository tutorialRepo = null;

	/* A reference to the current Tutorial */
	private static Tutorial selectedTutorial = null;

	/* URL to the TutorialManager.html */
	private String galleryHome = null;
	private String galleryMetadata = null;
	private String defaultGalleryHome = null;
	private String defaultGalleryMetadata = null;
	private int configuredTimeout = 0;

	private boolean repo_connected = false;

	// preference
	IPreferenceStore store = null;

	/* Store listeners */
	private List<ITutorialListListener> list = new ArrayList<ITutorialListListener>();

	/* Private constructor for singleton */
	private Utils() {
		// Store must be set and the fields initialized before this instance registers for
		// preference changes.
		store = Activator.getDefault().getPreferenceStore();
		initialize();
		store.addPropertyChangeListener(this);
	}

	private void initialize() {

		// Reads the preference store again rather than using the field, so it also works when
		// called during construction.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		String url = null;

		/*
		 * Set up gallery home page reference. Set default location, which
		 * points to Github repository
		 */
		if (((IPreferenceStore)store).getBoolean("ENABLE_CUSTOM_URL"))
			url = ((IPreferenceStore)store).getString("CUSTOM_URL");
		else
			url = "http://ot4i.github.io/iib-tutorials/";

		// if no '/' at the end we add one
		if (!url.endsWith("/"))
			url += "/";
		// The default URLs always use the "en" folder and act as the fallback when the
		// locale-specific metadata cannot be reached.
		defaultGalleryHome = url + "en/" + "TutorialManager.html";
		defaultGalleryMetadata = url + "en/" + "repo_metadata.json";

		/* Append locale to the URL. */
		galleryHome = url + Locale.getDefault().getLanguage() + '/' + "TutorialManager.html";
		galleryMetadata = url + (Locale.getDefault()).getLanguage() + '/' + "repo_metadata.json";

		// Preference is in seconds; 30 becomes 30000 ms.
		configuredTimeout = ((IPreferenceStore)store).getInt("connection_timeout_in_seconds") * 1000; // sec
																										// to
																										// ms
	}

	/**
	 * Lazily creates the singleton and the shared repository together; there is no
	 * synchronization, so the first call is expected from one thread.
	 */
	public static Utils getInstance() {
		if (fInstance == null) {
			fInstance = new Utils();
			tutorialRepo = new TutorialRepository(TutorialsMessages.Tutorial_name);
		}
		return fInstance;
	}

	/**
	 * Duplicate registrations are ignored so a listener is notified at most once per event.
	 */
	public void addListener(ITutorialListListener listener) {

		synchronized (list) {
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}

	public void removeListener(ITutorialListListener listener) {

		synchronized (list) {
			if (list.contains(listener)) {
				list.remove(listener);
			}
		}
	}

	/**
	 * Notifies every listener except TutorialManager instances, which are refreshed separately by
	 * notifyTutorialManager after a reconnect.
	 */
	private void notifyListeners() {

		synchronized (list) {
			Iterator<ITutorialListListener> it = null;
			it = list.iterator();
			while (it.hasNext()) {
				ITutorialListListener listener = it.next();

				/*
				 * Do not notify the TutorialManager here
				 */
				if (!(listener instanceof TutorialManager)) {
					listener.refreshTutorialSteps();
				}
			}
		}
	}

	/**
	 * Returns the "product" configuration element whose declaring extension
	 * has the passed unique identifier, or null if there is none.
	 */
	public static IConfigurationElement getConfigurationElementThatDeclaresThisProductToEclipse( //
			String productIDToMatch) {

		// Returns null when the id is null, the registry has no match, or any exception is thrown
		// while searching.
		IConfigurationElement ret = null;

		try {

			if (null != productIDToMatch) {

				IExtensionRegistry registry = Platform.getExtensionRegistry();
				IConfigurationElement[] config = null;

				config = registry.getConfigurationElementsFor("org.eclipse.core.runtime", "products");

				if (config != null) {

					for (int i = 0; i < config.length; i++) {

						// Matches on the id of the declaring extension, not of the element itself.
						if (config[i].getName().equals("product")
								&& ((IExtension) config[i].getParent()).getUniqueIdentifier()
										.equals(productIDToMatch)) {

							ret = config[i];

							break;
						}
					}
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	/* Return the current connection to the TutorialRepository */
	public TutorialRepository getRepo() {
		return tutorialRepo;
	}

	/**
	 * Set the current Tutorial. Usually called from the TutorialList when the
	 * user has chosen a Tutorial from the combo box
	 * 
	 * @param aName
	 */
	public void setSelectedTutorial(String aName) {

		// Null or blank names clear the selection without touching the repository or notifying
		// listeners.
		if (aName == null || (aName.trim().length() == 0)) {
			selectedTutorial = null;
			return;
		}

		// Connects on demand; a failure is only logged, and the selection then stays unchanged.
		if (!tutorialRepo.isConnected()) {
			try {
				tutorialRepo.connect(galleryMetadata, defaultGalleryMetadata, configuredTimeout);
			} catch (TutorialConnectionException e) {
				/*
				 * If we can't connect to the Tutorial repository, we have
				 * nothing to offer the user. Just log an error to the Error
				 * Log View to say so.
				 */
				ILog log = com.ibm.etools.mft.tutorials.Activator.getDefault().getLog();
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials",
						e.getMessage());
				log.log(status);
			}
		}

		if (aName != null && tutorialRepo != null && tutorialRepo.isConnected()) {
			Tutorial[] tutorials = null;
			tutorials = tutorialRepo.getTutorials();
			// If no tutorial has the name, the previous selection is kept, but listeners are still
			// notified.
			for (int i = 0; i < tutorials.length; i++) {
				Tutorial tutorial = tutorials[i];
				if (tutorial.getName().equals(aName)) {
					selectedTutorial = tutorial;
					break;
				}
			}
			notifyListeners();
		}
	}

	/**
	 * Returns String[] of available tutorial names
	 * 
	 * @return null pointer for no available tutorials, otherwise a valid
	 *         String[]
	 */
	public String[] getTutorialNames() {

		// Returns null rather than an empty array when not connected or the repository has no
		// tutorials.
		String[] ret = null;

		List<String> localList = new ArrayList<>();
		if (tutorialRepo != null && tutorialRepo.isConnected()) {

			Tutorial[] tutorials = null;

			tutorials = tutorialRepo.getTutorials();

			for (int i = 0; i < tutorials.length; i++) {

				Tutorial t = tutorials[i];
				localList.add(t.getName());
			}

			if (localList.size() > 0) {

				ret = localList.toArray(new String[0]);
			}
		}

		return ret;
	}

	/* Open an Internet Browser */
	public void openExternalBrowserToURL(final String aURL) throws Exception {

		try {

			// A null URL or missing browser support does nothing; a malformed URL or browser
			// failure propagates.
			if (aURL != null) {

				IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();

				if (browserSupport != null) {

					URL addrURL = new URL(aURL);

					IWebBrowser browser = browserSupport.getExternalBrowser();

					browser.openURL(addrURL);
				}
			} // end if
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Send the passed href to the Eclipse help system. Causes the help section
	 * with the passed title, which by implication includes this href, to be
	 * displayed to the user
	 * 
	 * @param aHref
	 * @param aTopic
	 */
	public static void launchJobToOpenHelpDocInHelpSystem(final String aHref, //
			final String aTopic) {

		// The help system is opened in a background job; nothing is scheduled unless both values
		// are given.
		if (aHref != null && aTopic != null) {

			(new OpenHelpSystemJob(aHref, aTopic)).schedule();
		}
	}

	/**
	 * Select and reveal the passed IResources in the Navigator.
	 * 
	 * @param aResourcesArray
	 */
	public static void selectAndRevealIResourcesInNavigator(final IResource[] aResourcesArray) {

		if (aResourcesArray != null) {

			IWorkbenchWindow window = null;

			window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			for (int i = 0; i < aResourcesArray.length; i++) {

				BasicNewResourceWizard.selectAndReveal(aResourcesArray[i], window);

			}
		}
	}

	/**
	 * Delete all of the passed Projects from disk.
	 * 
	 * @param aArrayOfProjectsToDelete
	 */
	public static void deleteIProjectsFromWorkspace(final String[] aArrayOfProjectsToDelete) //
			throws Exception {

		if (aArrayOfProjectsToDelete != null && aArrayOfProjectsToDelete.length > 0) {

			Exception e = null;

			try {

				// Stops at the first failing project; later projects in the array are not deleted.
				for (int i = 0; i < aArrayOfProjectsToDelete.length; i++) {

					deleteIProjectFromWorkspace(aArrayOfProjectsToDelete[i]);
				}

			} catch (Exception ee) {

				e = ee;

				// bubble
				throw e;
			}

		} // end if
	}

	/**
	 * Delete the passed Project from disk.
	 * 
	 * @param aProjectName
	 * @throws Exception
	 */
	public static void deleteIProjectFromWorkspace(final String aProjectName) //
			throws Exception {

		if (aProjectName != null) {

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

			try {

				IProject target = root.getProject(aProjectName);

				if (target != null && target.exists()) {

					// Deletes the project with its contents, forcing past out-of-sync resources.
					target.delete(true, true, new NullProgressMonitor());

					IPath parent = null;
					parent = root.getLocation();

					// Afterwards any folder still left under the workspace location with the
					// project name is removed from disk.
					if (parent != null) {

						File f = parent.addTrailingSeparator().//
							append(aProjectName).toFile();

						if (f != null && f.exists()) {

							deleteRecursively(f);
						}
					}
				}
			} catch (Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Provide recursive deletion
	 * 
	 * @param aFile
	 * @throws Exception
	 */
	public static void deleteRecursively(final File aFile) throws Exception {

		try {
			if (aFile != null) {

				// Children are deleted before their directory, since File.delete fails on a
				// non-empty directory; File.delete failures return false and are not reported.
				if (aFile.isDirectory()) {

					File[] children = aFile.listFiles();
					if (children != null && children.length > 0) {

						for (int i = 0; i < children.length; i++) {
							deleteRecursively(children[i]);
						}

						aFile.delete();
					} else {
						aFile.delete();
					}
				} else {
					aFile.delete();
				}
			} // end if
		} catch (Exception e) {
			throw e;
		}
	}

	/* Return the selected Tutorial */
	public Tutorial getSelectedTutorial() {
		return selectedTutorial;
	}

	/* Reset the selected Tutorial */
	public void resetSelectedTutorial() {
		selectedTutorial = null;
	}

	/* Test the selected Tutorial */
	public void testSelectedTutorialConnection() throws TutorialConnectionException,TutorialSelectionException {
		
		/*
		 * If a Tutorial is selected, send a HEAD request to its steps URL and
		 * fail unless the response code is between 200 and 399.
		 */
		Tutorial tutorial = getSelectedTutorial();
		// Timeout is read fresh from preferences in seconds and converted to milliseconds; only
		// the read timeout is set.
		final int timeout = Activator.getDefault().getPreferenceStore()
				.getInt("connection_timeout_in_seconds") * 1000; // sec
		String errorMessage = "";
		if (tutorial == null) {
			errorMessage = TutorialsMessages.Tutorial_tutorial_not_selected;
			throw new TutorialSelectionException(errorMessage);
		}
		String stepURLString = tutorial.getStepsURL();
		

		try {
			URL stepURL = new URL(stepURLString);

			HttpURLConnection huc = (HttpURLConnection) stepURL.openConnection();
			// HEAD fetches only status and headers, not the steps content.
			huc.setRequestMethod("HEAD");

			huc.setReadTimeout(timeout);

			int responseCode = huc.getResponseCode();

			// Any 2xx or 3xx status counts as reachable.
			if (200 <= responseCode
					&& responseCode <= 399) {
				// Connection OK

			} else {
				errorMessage = NLS
						.bind(Messages.PatternsPreferencePage_RemotePatternRepositories_TestConnectionError,stepURLString, responseCode + "");
				throw new TutorialConnectionException(errorMessage);
			}

		} catch (MalformedURLException mue) {
			errorMessage = Messages.PatternsPreferencePage_RemotePatternRepositories_TestConnectionErrorCustom + mue.getMessage();
			throw new TutorialConnectionException(errorMessage, mue);
		} catch (IOException ioe) {

			errorMessage = Messages.PatternsPreferencePage_RemotePatternRepositories_TestConnectionErrorCustom + ioe.getMessage();
			throw new TutorialConnectionException(errorMessage, ioe);
		}
	}

	public void connect() throws TutorialConnectionException {
		getRepo().connect(galleryMetadata, defaultGalleryMetadata, configuredTimeout);
	}

	public String getGalleryHome() {
		return galleryHome;
	}

	public String getGalleryMetadata() {
		return galleryMetadata;
	}

	public String getDefaultGalleryHome() {
		return defaultGalleryHome;
	}

	public String getDefaultGalleryMetadata() {
		return defaultGalleryMetadata;
	}

	public int getConfiguredTimeout() {
		return configuredTimeout;
	}

	/**
	 * Returns a flag that is never set to true within this class; repository state is available
	 * through getRepo().isConnected().
	 */
	public boolean isConnected() {
		return repo_connected;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		// Reacts to a change of CUSTOM_URL, or of ENABLE_CUSTOM_URL when its value really changed;
		// && binds tighter than ||, so the old/new comparison applies only to ENABLE_CUSTOM_URL.
		if(event.getProperty().equals("CUSTOM_URL")||
				(event.getProperty().equals("ENABLE_CUSTOM_URL")) &&
				!event.getOldValue().equals(event.getNewValue())) {
			try {
				// Trial connection against the new settings first, so a bad URL leaves the stored
				// gallery URLs and timeout as they were and returns early.
				testInitialize();
			} catch (TutorialConnectionException e) {
				MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
						TutorialsMessages.Tutorial_file_open_error_title, e.getMessage());
				/*
				 * If we can't connect to the Tutorial repository, we have
				 * nothing to offer the user. Just log an error to the Error
				 * Log View to say so.
				 */
				ILog log = com.ibm.etools.mft.tutorials.Activator.getDefault().getLog();
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials",
						e.getMessage());
				log.log(status);
				return;
			}
			// Only after the trial succeeds are the fields recomputed and the repository connected
			// with the new locale and default metadata URLs.
			initialize();
			try {
				connect();		
				notifyTutorialManager();				
			} catch (TutorialConnectionException e) {
				MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
						TutorialsMessages.Tutorial_file_open_error_title, e.getMessage());
				/*
				 * If we can't connect to the Tutorial repository, we have
				 * nothing to offer the user. Just log an error to the Error
				 * Log View to say so.
				 */
				ILog log = com.ibm.etools.mft.tutorials.Activator.getDefault().getLog();
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials",
						e.getMessage());
				log.log(status);
			}
			
			
		}
	}
	
	/*
	 * Notify only the TutorialManager listeners
	 */
	private void notifyTutorialManager() {
		synchronized (list) {
			Iterator<ITutorialListListener> it = null;
			it = list.iterator();
			while (it.hasNext()) {
				ITutorialListListener listener = it.next();				
				// Only TutorialManager listeners are refreshed, the complement of notifyListeners.
				if (listener instanceof TutorialManager) {
					listener.refreshTutorialSteps();
				}
			}
		}		
	}
		
	private void testInitialize() throws TutorialConnectionException {
		
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		String url = null;
		String Metadata  = null;
		
		/*
		 * Set up gallery home page reference. Set default location, which
		 * points to Github repository
		 */
		if (((IPreferenceStore)store).getBoolean("ENABLE_CUSTOM_URL"))
			url = ((IPreferenceStore)store).getString("CUSTOM_URL");
		else
			url = "http://ot4i.github.io/iib-tutorials/";

		// if no '/' at the end we add one
		if (!url.endsWith("/"))
			url += "/";
		
		Metadata = url + (Locale.getDefault()).getLanguage() + '/' + "repo_metadata.json";
		int temp_configuredTimeout = ((IPreferenceStore)store).getInt("connection_timeout_in_seconds") * 1000; // sec
		
		// The same localized URL is passed as both primary and fallback, so this trial does not
		// fall back to the English metadata.
		getRepo().connect(Metadata, Metadata, temp_configuredTimeout);
		
	}
	
	
	
	
}
