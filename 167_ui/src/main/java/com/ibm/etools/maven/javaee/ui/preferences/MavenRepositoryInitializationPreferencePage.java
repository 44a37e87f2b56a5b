/*
 * Checks the user's Maven settings.xml for a profile holding the repository constant and, on
 * request, adds that profile. The settings path comes from m2e's configuration and falls back to
 * Maven's default user settings file. The same four-way check runs when the contents are built and
 * each time getControl is called, picking the description text and whether the Configure button is
 * enabled. The button runs initializeMavenRepository, which rewrites the file and reloads m2e's
 * settings; isIBMRepositoryInitialized reads the file to see whether the repository is already
 * there.
 */
package com.ibm.etools.maven.javaee.ui.preferences;

import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

import org.apache.maven.cli.configuration.SettingsXmlConfigurationProcessor;
import org.apache.maven.settings.Activation;
import org.apache.maven.settings.Profile;
import org.apache.maven.settings.Repository;
import org.apache.maven.settings.RepositoryPolicy;
import org.apache.maven.settings.Settings;
import org.apache.maven.settings.io.xpp3.SettingsXpp3Reader;
import org.apache.maven.settings.io.xpp3.SettingsXpp3Writer;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.m2e.core.MavenPlugin;
import org.eclipse.m2e.core.embedder.IMaven;
import org.eclipse.m2e.core.embedder.IMavenConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

public class MavenRepositoryInitializationPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {
	
	/**
	 * Static, so all instances of the page share the widgets made by the latest createContents
	 * call; the button listener and getControl work on these.
	 */
	private static Text userSettingsText;
	private static Label mavenPageDesc;
	private static Button intializeSettings;
	private final static String MAVEN_USER_PREFERENCE_PAGE_ID = "org.eclipse.m2e.core.preferences.MavenSettingsPreferencePage";
	private static final String SETTINGS_XML_FILE = "settings.xml";

	/**
	 * Read by every status check and by initializeMavenRepository to find the user settings file.
	 */
	private IMavenConfiguration mc = MavenPlugin.getMavenConfiguration();

	public final static String MAVEN_INITIALIZE_SETTINGS = "MAVEN_INITIALIZE_SETTINGS";
	public final static String IBM_MAVEN_REPOSITORY_URL = "https://public.dhe.ibm.com/ibmdl/export/pub/software/websphere/wasdev/maven/repository/"; //$NON-NLS-1$
	public final static String IBM_MAVEN_REPOSITORY_ID = "ibm-maven-repo";//$NON-NLS-1$
	public final static String IBM_MAVEN_PROFILE_ID = "standard-extra-repos";//$NON-NLS-1$


	/**
	 * Re-runs the settings check each time the control is requested after creation; before
	 * createControl has run, super returns null and the widgets are left alone.
	 */
	@Override
	public Control getControl(){
		Control control = super.getControl();	
		if (control != null) {
			mavenPageDesc.setSize(mavenPageDesc.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			// A null configured path means Maven's default user settings file; a set path is
			// trimmed, so " /home/u/.m2/settings.xml " becomes "/home/u/.m2/settings.xml".
			String usf = mc.getUserSettingsFile() != null ? mc.getUserSettingsFile()
					.trim() : SettingsXmlConfigurationProcessor.DEFAULT_USER_SETTINGS_FILE.getAbsolutePath();		
			userSettingsText.setText(usf);
			
			File file = new File(usf);
			// Checked in order: a path with no "settings.xml" anywhere in it (e.g.
			// /home/u/.m2/my.xml) shows the invalid-file message and disables the button; a
			// missing file shows description 1 and enables it; a file lacking the repository shows
			// description 2 and enables it; otherwise description 3 shows with the button
			// disabled.
			if (file.getPath().indexOf(SETTINGS_XML_FILE) == -1){
				mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Invalid_Settings_File);
				intializeSettings.setEnabled(false);
				
			}else if (!file.exists()){
				mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_1);

				intializeSettings.setEnabled(true);
			}else if (!isIBMRepositoryInitialized()){
				mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_2);

				intializeSettings.setEnabled(true);
			}else {
				mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_3);

				intializeSettings.setEnabled(false);
			}	
		}
		return control;
	}
	
	/**
	 * Hides Restore Defaults and Apply after super builds them; the page has no values to store,
	 * since the Configure button does the work.
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		getDefaultsButton().setVisible(false);
		getApplyButton().setVisible(false);
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.marginBottom = 5;
		gridLayout.marginRight = 5;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth =0 ;
		composite.setLayout(gridLayout);
	
		// Spans all four columns so the description sits on its own row above the link, text and
		// button; the label is created before createUserSettings because GridLayout places
		// children in creation order.
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1);
				
		mavenPageDesc = new Label(composite, SWT.NULL);
		createUserSettings(composite);
		
		String usf = mc.getUserSettingsFile() != null ? mc.getUserSettingsFile()
				.trim() : SettingsXmlConfigurationProcessor.DEFAULT_USER_SETTINGS_FILE.getAbsolutePath();		
		userSettingsText.setText(usf);
		
		File file = new File(usf);
		if (file.getPath().indexOf(SETTINGS_XML_FILE) == -1){
			mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Invalid_Settings_File);
			intializeSettings.setEnabled(false);
		}else if (!file.exists()){
			mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_1);
			intializeSettings.setEnabled(true);
		}else if (!isIBMRepositoryInitialized()){
			mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_2);
			intializeSettings.setEnabled(true);
		}else{
			mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_3);
			intializeSettings.setEnabled(false);
		}	
		mavenPageDesc.setLayoutData(gd);
		
		return composite;
	}

	/**
	 * Create the userSettings link, text, and configure button
	 * @param composite
	 */
	private void createUserSettings(Composite composite) {

		// Link to m2e's user settings page, where the path is edited; the cast requires the page
		// to be hosted in a workbench preference container.
		PreferenceLinkArea userSettingsFileLabel = new PreferenceLinkArea(composite, SWT.NONE,
				MAVEN_USER_PREFERENCE_PAGE_ID, MavenPreferencePageMessages.Maven_User_Settings_File_Link,
				(IWorkbenchPreferenceContainer) getContainer(), null);
		GridData gd_userSettingsLabel = new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1);
		gd_userSettingsLabel.verticalIndent = 15;
		userSettingsFileLabel.getControl().setLayoutData(gd_userSettingsLabel);
	
		userSettingsText = new Text(composite, SWT.BORDER);
		userSettingsText.setData("name", "userSettingsText"); //$NON-NLS-1$ //$NON-NLS-2$
		GridData gd_userSettingsText = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		gd_userSettingsText.verticalIndent = 5;
		gd_userSettingsText.widthHint = 100;
		userSettingsText.setLayoutData(gd_userSettingsText);
		// Disabled because the path is only shown here and is changed through the linked page.
		userSettingsText.setEnabled(false);
		
		GridData gd = new GridData(SWT.FILL, SWT.RIGHT, false, false, 1, 1);
		
		intializeSettings = new Button(composite, SWT.NONE);
		intializeSettings.setText(MavenPreferencePageMessages.Configure);

		intializeSettings.setLayoutData(gd);

		intializeSettings.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// On success the status goes straight to description 3 and the button is disabled
				// without rereading the file; on failure the error has already been logged and a
				// warning shows in the page header.
				if (initializeMavenRepository()) {	
					mavenPageDesc.setText(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Description_3);
					intializeSettings.setEnabled(false);
				}	
				else{
					setMessage(MavenPreferencePageMessages.Maven_Repository_Initialization_Page_Initialize_error, IMessageProvider.WARNING);
				}	
			}
		});
	}
	

	@Override
	public void init(IWorkbench workbench) {

	}
	
/**
 * Initialize IBM Maven Repository
 * @return true if the settings file was written
 */
	private boolean initializeMavenRepository() {
		String usf = mc.getUserSettingsFile() != null ? mc.getUserSettingsFile()
				.trim() : SettingsXmlConfigurationProcessor.DEFAULT_USER_SETTINGS_FILE.getAbsolutePath();
		File file = new File(usf);
		IMaven mav = MavenPlugin.getMaven();
		try {
			Settings settings;
			// An existing file is parsed so its current content is kept and the profile is
			// appended to it.
			if (file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				SettingsXpp3Reader reader = new SettingsXpp3Reader();
				settings = reader.read(fis);
				fis.close();
			} else {
				String absPath = file.getAbsolutePath();
				// Cuts the path at "settings.xml" to get the parent folder, e.g.
				// /home/u/.m2/settings.xml gives /home/u/.m2/, and creates it with any missing
				// parents so the later write can open the file.
				String dirPath = absPath.substring(0, absPath.indexOf(SETTINGS_XML_FILE));
				File dir = new File(dirPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// With no file, starts from the settings m2e currently uses, so the written file
				// holds those plus the new profile.
				settings = mav.getSettings();
			}

			Repository repos = new Repository();
			repos.setId(IBM_MAVEN_REPOSITORY_ID);
			repos.setName(IBM_MAVEN_REPOSITORY_ID);
			repos.setUrl(IBM_MAVEN_REPOSITORY_URL);
			repos.setLayout("default");
			
			// Releases are fetched and never rechecked for updates; snapshots from this repository
			// are turned off.
			RepositoryPolicy releases = new RepositoryPolicy();
			releases.setEnabled(true);
			releases.setUpdatePolicy("never");
			repos.setReleases(releases );
			
			RepositoryPolicy snapshot = new RepositoryPolicy();
			snapshot.setEnabled(false);
			snapshot.setUpdatePolicy("never");
			repos.setSnapshots(snapshot);
			
			Profile profile = new Profile();
			profile.setId(IBM_MAVEN_PROFILE_ID);
			
			Activation activation = new Activation();
			activation.setActiveByDefault(true);
			profile.setActivation(activation);
			
			profile.addRepository(repos);
			// The same Repository object serves as both an artifact repository and a plugin
			// repository of the profile.
			profile.addPluginRepository(repos);
			
			settings.getProfiles().add(profile);
			// The profile is enabled twice over: by its activeByDefault flag and by its entry in
			// activeProfiles.
			settings.getActiveProfiles().add(IBM_MAVEN_PROFILE_ID);
			
			SettingsXpp3Writer writer = new SettingsXpp3Writer();
			FileOutputStream fos = new FileOutputStream(file);
			writer.write(fos, settings);
			fos.close();

			// Makes m2e reload its settings after the file is written.
			mav.reloadSettings();
			
			return true;

		} catch (Exception e) {
			JavaEEUIPlugin.logError(e);
			return false;
		}
	}
	
	/**
	 * Return the state of IBM maven repository
	 */
	
	private boolean isIBMRepositoryInitialized() {
		String usf = mc.getUserSettingsFile() != null ? mc.getUserSettingsFile()
				.trim() : SettingsXmlConfigurationProcessor.DEFAULT_USER_SETTINGS_FILE.getAbsolutePath();
		File file = new File(usf);
		try {
			Settings settings;
			if (file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				SettingsXpp3Reader reader = new SettingsXpp3Reader();
				settings = reader.read(fis);
				fis.close();
				
				// Profiles are looked up by id, so only a profile whose id exactly matches the
				// profile constant counts.
				Profile prof = (Profile)settings.getProfilesAsMap().get(IBM_MAVEN_PROFILE_ID);
				
				if (prof != null){
					Iterator<Repository> repoIt =prof.getRepositories().iterator(); 
					while(repoIt.hasNext()){
						// A repository counts only when its trimmed URL equals the constant
						// exactly; a trailing space is ignored, but a missing final slash is not.
						if (IBM_MAVEN_REPOSITORY_URL.equals(repoIt.next().getUrl().trim()) ){
							return true;
						}
					}
				}
			}
			return false;
		}catch(Exception e){
			JavaEEUIPlugin.logError(e);
			return false;
		}
	}
	
	
}
