package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.templates.library.Library;
import com.ibm.etools.rad.templates.library.Template;
import com.ibm.etools.rad.templates.library.TemplateLibraryBuilder;
import com.ibm.etools.rad.templates.library.TemplateLibraryException;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.ProgressMessageDialog;
import com.ibm.etools.rad.templates.wizard.ui.pages.CustomFieldConfigurationPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.TWWizardPage;
import com.ibm.etools.rad.templates.wizard.ui.util.FileUtil;
import com.ibm.etools.rad.templates.wizard.ui.util.ResourceUtils;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Holds the state of one run of the template wizard as a single shared instance. init() resets
 * most fields, but the library, template, library project, icons location, page count, wizard
 * image and new-application flag carry over from earlier runs until they are set again.
 */
public class WizardManager
{
	//variables
	public static final int OK = 0;
	/**
	 * initLibrary returns ILLEGAL when the library location is empty or fails checkPath, and
	 * NOT_LAUNCHED when the library is invalid, cannot be copied or cannot be built.
	 */
	public static final int ILLEGAL = 1;
	public static final int NOT_LAUNCHED = 2;
	
	//The one and only instance of this class, singleton
	private static WizardManager _instance = null;

	//Holds the current resources instance
	private ResourceUtils _resourceUtils;
		
	//The Library Project
	private IProject _libraryProject;
		
	//The Applications Project
	private IProject _applicationsProject;
		
	//The Library Location
	private String _libraryLocation;

	//The Applications Location
	private String _applicationsLocation;
		
	//The Application Location
	private IFolder _applicationLocation;
	
	//Holds the current TemplateLibrary instance
	private Library _library;

	//Holds the Template that is being implemented
	private Template _template;
		
	//The Library Icons Location
	private String _libraryIconsLocation;

	//Holds the project configuration
	private ProjectConfiguration _projectConfiguration = null;
	
	//Holds the current project name
	private String _projectName = null;
	
	//Holds the original project name
	private String _originalProjectName = null;
	
	//Holds the current project's location
	private String _projectLocation = null;
	
	//Holds the wizard image
	private ImageDescriptor _wizardImage = null;
	
	private boolean _isConfigured = false;

	//Indicates if we are dealing with a new application
	private boolean _isNewApplication = true;

	//Indicates if we were able to connect to the DB
	private boolean _isConnectedToOriginalDB = false;
	
	//the current connection to the database
	private RDBConnection _currentConnection = null;
	
	//the thread that connects to the database
	private Thread _connectionThread = null;
	
	//Original DB Name
	private String _originalDbName = null;
	
	//Connection message dialog
	private ProgressMessageDialog _connectionDialog;
	
	//Loading message dialog
	private ProgressMessageDialog _loadDialog;

	//Application's properties
	private Properties _applicationProperties = null;
	
	//Indicates if the application has been generated before
	private boolean _isGenerated = false;
	
	//Indicates if generation was performed by the wizard
	private boolean _isGenerationPerformed = false;
	
	//Holds the custom fields stored on Data Sources
	private HashMap _dsCustomFields = null;
	
	//Holds the view custom fields displays
	private HashMap _viewCustomFieldDisplays = null;
	
	//Holds the number of pages for this run of this wizard
	private int _numberOfPages = -1;
	
	//prevent external instantiation
	private WizardManager()
	{
		// The default banner image is loaded here, so setWizardImage replaces it for all later
		// runs until it is set again.
		_wizardImage = WidgetTool.getImageDescriptorFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/wizban/templateapp_wiz.gif");
	}
	
	//the only instance of this Singleton
	public static WizardManager getInstance()
	{
		// The instance is created lazily and without synchronization, so the first call should
		// come from a single thread.
		if(_instance == null)
			_instance = new WizardManager();
			
		return _instance;
	}
	
	//Call to initialize/reset the WizardManager for any Generation of applications
	public void init()
	{
		// A new ResourceUtils is created on every run, so references obtained earlier from
		// getResourceUtils point to the previous run's helper.
		_resourceUtils = new ResourceUtils();
				
		_projectConfiguration = null;
		_projectName = null;
		_originalProjectName = null;
		_projectLocation = null;
		_currentConnection = null;
		_isConnectedToOriginalDB = false;
		_originalDbName = null;
		_isConfigured = false;
		_connectionDialog = null;
		_loadDialog = null;
		
		//get the template library location
		IPreferenceStore store = ((AbstractUIPlugin)TWPlugin.getInstance()).getPreferenceStore();
		_libraryLocation = store.getString("TW_LIBRARY_LOCATION");
		_applicationsLocation = store.getString("TW_APPLICATIONS_LOCATION");

		// The applications project is created from the preference value that was just read, so a
		// changed preference takes effect at the next init.
		_applicationsProject = _resourceUtils.createProject("Template Applications",_applicationsLocation);		
		
		_applicationLocation = null;
		_applicationProperties = null;
		
		_dsCustomFields = new HashMap();
		
		_viewCustomFieldDisplays = new HashMap();
		
		_isGenerated = false;
		_isGenerationPerformed = false;
		
		//Join the DB Connection thread
		joinConnectionThread();
	}
	
	//Call to initialize/populate the TemplateLibrary instance and associated resources
	public int initLibrary()
	{
		// The checks and the copy or move happen before the library is built, so buildLibrary only
		// ever sees a directory that exists.
		try
		{
			String location = getLibraryLocation();
			
			// An empty location is refused before checkPath is consulted, because an empty Path
			// would test differently against the workspace root.
			if (location == null || location.length() < 1 || !checkPath(location))
				return ILLEGAL;
			
			//check to see if the library is already there
			File dir = new File(location);
			
			// An existing directory is never overwritten. It is only checked for
			// templatelibrary.xml, and the run stops if the file is missing.
			if (dir.exists())
			{
				//check for integrity
				if(!isValidTemplateLibrary(dir))
				{
					TWPlugin.getInstance().logError("Template Library is not valid");
					return NOT_LAUNCHED;
				}
			}
			else
			{
				//Copy or move the library
				IPath src = TWPlugin.getInstance().getLastLibraryLocation();
				
				if(TWPlugin.getInstance().isShouldCopy())
				{
					// A failing copy raises IOException and returns NOT_LAUNCHED. The boolean
					// result of renameTo is not checked, so a failed move only shows up later,
					// when the library is built.
					FileUtil.copy(src.toFile(),dir);
				}
				else
				{
					src.toFile().renameTo(dir);
				}
				
				// The stored last location is updated only on the copy or move branch, so it
				// always names the directory the library was moved to.
				TWPlugin.getInstance().setLastLibraryLocation(new Path(dir.toString()));
			}
			
			_library = TemplateLibraryBuilder.getInstance().buildLibrary(location);
			
			//build the icons URL, dropping any leading slashes
			char[] loc = location.toCharArray();
			// An empty location never reaches this point, because the earlier length check returns
			// ILLEGAL. The length test here is only a further guard.
			if(loc.length != 0)
			{
				if(loc[0] == '/')
				{
					_libraryIconsLocation = "file:/";
					int cnt;
					// Skips every leading slash so that exactly one remains after "file:". For
					// example, "//lib" becomes "file:/lib/". This loop stops at the end of the
					// array only because the first character is known to be '/' and the string is
					// not all slashes.
					for(cnt = 0; loc[cnt] == '/'; cnt++);
					
					_libraryIconsLocation += new String(loc,cnt,loc.length-cnt);
					_libraryIconsLocation += "/";
				}
				else
					_libraryIconsLocation = "file:/"+location+"/";
			}

			//setup the library project
			_libraryProject = _resourceUtils.createProject("Template Library",_libraryLocation);
			
		} catch(IOException e) {
			TWPlugin.getInstance().logError("Could not copy Template Library");
			return NOT_LAUNCHED;
		} catch(TemplateLibraryException e) {
			TWPlugin.getInstance().logError("Template Library not found");
			return NOT_LAUNCHED;
		}
		
		return OK;
	}
	
	public static boolean isValidTemplateLibrary(File dir)
	{
		// Returns false for null, missing, non-directory or unreadable input. These checks also
		// keep listFiles below from returning null in the normal case.
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return false;
		
		if(!dir.canRead())
			return false;
		
		boolean hasLibrary = false;
		File[] files = dir.listFiles();
		for(int i = 0; i < files.length; i++)
		{
			// The name comparison is exact and case-sensitive, and only the top level of the
			// directory is searched.
			if(files[i].getName().equals("templatelibrary.xml"))
			{
				hasLibrary = true;
				break;
			}
		}
		
		if(!hasLibrary)
			return false;
			
		return true;
	}
	
	/**
	 * A location inside the workspace is accepted only when it is a direct child of the workspace
	 * root. For example, if the root is /ws, then /ws/lib passes and /ws/a/lib fails. Locations
	 * outside the workspace always pass.
	 */
	private boolean checkPath(String location)
	{
		IPath lprefix = Platform.getLocation();
		IPath llocation = new Path(location);
		
		if(lprefix.isPrefixOf(llocation))
		{
			if(!lprefix.equals(llocation.removeLastSegments(1)))
			{
				return false;
			}
		}
		
		return true;
	}
	
	//builds the DB tables list
	public HashMap buildDBTablesList(DataSource ds)
	{
		//the table
		RDBTable table;
		
		HashMap dbTables = new HashMap();

		//get the database's table names
		RDBDatabase database = getDatabase();
		if(database != null)
		{
			List tables = null;
		
			// Tables are keyed by their toString text. If two tables give the same text, the later
			// one replaces the earlier one in the map.
			tables = RDBUtil.getMappableTables(ds,database,((RADProjectGen)((ProjectConfigurationGen)getProjectConfiguration()).getRADProject()).getProjectStore());
			Iterator iter = tables.iterator();
			
			while(iter.hasNext())
			{
				table = (RDBTable)iter.next();
				
				dbTables.put(table.toString(),table);
			}
		}
		
		return dbTables;
	}
	
	public void refreshProgressTreeByRoles(ConfigurationWizard wizard, WizardPage currentPage, ProgressInformation info, EList selectedRoles, EList objectsNotSelected)
	{
		ProjectConfiguration projectConfig = WizardManager.getInstance().getProjectConfiguration();
				
		// All pages are enabled first, and the disabling steps below only turn pages off. The
		// order matters because a page switched off by one rule must not be switched back on by
		// another.
		wizard.setEnabledPageForAll(true);
		// Disable the pages of the objects that are not selected
		this.setPageStatusForObjects(false,objectsNotSelected, wizard);

		WizardPage page;

		//disable the Titles/Datasources pages when nothing on them is configurable for the roles
		page = (WizardPage) ((Wizard)wizard).getPage(ResourceHandler.getString("TITLES_PAGE_TITLE"));
		List titleList = ConfigurationUtil.getConfigurableTitlesForRoles(projectConfig, selectedRoles);
		// A page is disabled when the selected roles leave nothing on it to configure.
		if (titleList.size() < 1)
			this.setPageStatusForPage(false,page, wizard);
			
		page = (WizardPage) ((Wizard)wizard).getPage(ResourceHandler.getString("DS_CONNECTION_PAGE_TITLE"));
		List dsList = ConfigurationUtil.getConfigurableDataSourcesForRoles(projectConfig, selectedRoles);
		if (dsList.size() < 1)
			this.setPageStatusForPage(false,page, wizard);

		IWizardPage[] pages = ((Wizard)wizard).getPages();
		for (int i = 0; i < pages.length; i++)
		{
			if (pages[i] instanceof CustomFieldConfigurationPage)
			{
				CustomFieldConfigurationPage cfpage = (CustomFieldConfigurationPage) pages[i];
				List viewsInIU = ConfigurationUtil.getConfigurableViewsInIUForRoles(projectConfig, cfpage.getInteractionUnit(), selectedRoles);
				if (viewsInIU.size() < 1)
					this.setPageStatusForPage(false, cfpage, wizard);
			}
		}

		
		// Refresh the tree to show the page states
		info.refresh(currentPage);		
	}

	private void setPageStatusForObjects(boolean enabled, EList listObjects, ConfigurationWizard wiz)
	{
		for (int i=0;i<listObjects.size();i++)
			wiz.setEnabledPageForObject((Configuration)listObjects.get(i),enabled);
	}

	private void setPageStatusForPage(boolean enabled, WizardPage page, ConfigurationWizard wiz)
	{
		wiz.setEnabledPageForPage((TWWizardPage)page,enabled);
	}
	
	//formats a name to a nice caption, i.e. FIRST_NAME -> First Name
	public static String formCaptionName(String name)
	{
		// Underscores become spaces, and each word is capitalized. A lower-to-upper change also
		// splits a word, so "firstName" becomes "First Name" and "FIRST_NAME" becomes "First
		// Name". A null name throws.
		String workstring = name.replace('_',' ');

		//iterate through, fixing capitalization
		int i;
		StringBuffer nbuf = new StringBuffer();
		boolean doCap = true;
		for(i = 0; i < workstring.length(); i++)
		{
			//upcase/downcase as necessary
			if(doCap)
			{
				nbuf.append(Character.toUpperCase(workstring.charAt(i)));
			}
			else
			{
				nbuf.append(Character.toLowerCase(workstring.charAt(i)));
			}
			
			if(workstring.charAt(i) == ' ')
			{
				//capitalize after a space
				doCap = true;
			}
			else
			{
				doCap = false;
			}
				
			//split and capitalize before an upper (for camel case)
			if(i+1 < workstring.length() && Character.isLowerCase(workstring.charAt(i)) && Character.isUpperCase(workstring.charAt(i+1)))
			{
				nbuf.append(' ');
				doCap = true;
			}
		}

		return nbuf.toString();
	}
	
	//Returns the number of pages in this run of the wizard
	public int getNumOfPages()
	{
		return this._numberOfPages;
	}
	
	//Sets the number of pages for this wizard
	public void setNumOfPages(int numPages)
	{
		this._numberOfPages = numPages;
	}
	
	//get the resource utilities
	public ResourceUtils getResourceUtils()
	{
		return _resourceUtils;
	}
	
	//set the project config
	public void setProjectConfiguration(ProjectConfiguration config)
	{
		_projectConfiguration = config;
	}
	
	//get the project config
	public ProjectConfiguration getProjectConfiguration()
	{
		return _projectConfiguration;
	}
	
	//set the project name
	public void setProjectName(String name)
	{
		_projectName = name;
	}
	
	//get the project name
	public String getProjectName()
	{
		return _projectName;
	}
	
	//set the project location
	public void setProjectLocation(String location)
	{
		_projectLocation = location;
	}
	
	//get the project location
	public String getProjectLocation()
	{
		return _projectLocation;
	}
	
	//set the connection to the database
	public void setCurrentConnection(RDBConnection con)
	{
		// Setting the same connection again does nothing, which avoids remapping the data sources.
		// When the new connection is null, the old one is dropped and no mapping is done.
		if(_currentConnection != null && _currentConnection.equals(con))
			return;
			
		_currentConnection = con;
		
		if(_currentConnection == null)
			return;
		
		DataSource ds;
		
		List dsConfigs = ConfigurationUtil.getConfigurableDataSources(_projectConfiguration);
		
		for(int i = 0; i < dsConfigs.size(); i++)
		{
			ds = (DataSource)((DataSourceConfiguration)dsConfigs.get(i)).getRADBase();
			
			// Every configurable data source is mapped against the database of the new connection.
			// When no database can be obtained, the mapping is skipped.
			if(getDatabase() != null)
				RDBUtil.mapDataSourceToDataBase(ds,getDatabase(),((RADProjectGen)((ProjectConfigurationGen)_projectConfiguration).getRADProject()).getProjectStore());
		}
	}
	
	//get the connection to the database
	public RDBConnection getCurrentConnection()
	{	
		return _currentConnection;
	}
		
	//setter for the wizard image
	public void setWizardImage(ImageDescriptor image)
	{
		_wizardImage = image;
	}
	
	//get the wizard image.
	public ImageDescriptor getWizardImage()
	{
		return _wizardImage;
	}
	
	//setter for _isConfigured
	public void setIsConfigured(boolean isConfigured)
	{
		_isConfigured = isConfigured;
	}
	
	//get the value for _isConfigured.
	public boolean isConfigured()
	{
		return _isConfigured;
	}

	//setter for _isNewApplication
	public void setIsNewApplication(boolean isNewApp)
	{
		_isNewApplication = isNewApp;
	}
	
	//get the value for _isNewApplication.
	public boolean isNewApplication()
	{
		return _isNewApplication;
	}
	
	//setter for _applicationsProject
	public void setApplicationsProject(IProject applicationsProject)
	{
		_applicationsProject = applicationsProject;
	}
	
	//get the _applicationsProject.
	public IProject getApplicationsProject()
	{
		return _applicationsProject;
	}
	
	//setter for _libraryProject
	public void setLibraryProject(IProject libraryProject)
	{
		_libraryProject = libraryProject;
	}
	
	//get the _libraryProject.
	public IProject getLibraryProject()
	{
		return _libraryProject;
	}
	
	//setter for _applicationLocation
	public void setApplicationLocation(IFolder applicationLocation)
	{
		_applicationLocation = applicationLocation;
	}
	
	//get the _applicationLocation.
	public IFolder getApplicationLocation()
	{
		return _applicationLocation;
	}
	
	//getter for _libraryLocation
	public String getLibraryLocation()
	{
		return _libraryLocation;
	}
	
	//get the library
	public Library getLibrary()
	{
		return _library;
	}
	
	//setter for _template
	public void setTemplate(Template template)
	{
		_template = template;
	}
	
	//get the template
	public Template getTemplate()
	{
		return _template;
	}
	
	//getter for template name
	public String getTemplateName()
	{
		// A new application takes its name from the chosen template. An existing application takes
		// it from the TEMPLATE key of its properties, so loadProperties must have run first.
		if(isNewApplication())
		{
			return _template.getName();
		}
		else
		{
			return _applicationProperties.getProperty("TEMPLATE");
		}
	}
	
	//get the library icons location
	public String getLibraryIconsLocation()
	{
		return _libraryIconsLocation;
	}
	
	//setter for _isGenerated
	public void setIsGenerated(boolean isGenerated)
	{
		_isGenerated = isGenerated;
	}
	
	//get the value for _isGenerated.
	public boolean isGenerated()
	{
		return _isGenerated;
	}
	
	//setter for _isGenerationPerformed
	public void setGenerationPerformed(boolean performed)
	{
		_isGenerationPerformed = performed;
	}

	//get the value for _isGenerationPerformed.
	public boolean isGenerationPerformed()
	{
		return _isGenerationPerformed;
	}

	//get the database 
	public RDBDatabase getDatabase()
	{
		if(_currentConnection == null)
			return null;
			
		// Only the first database of the connection is used. If it is null, one reconnect is
		// tried, and any failure there gives null.
		RDBDatabase db = (RDBDatabase)(_currentConnection.getDatabase().iterator().next());
		if(db != null)
			return db;
			
		// Skipped: DatabaseUtil (the relational connection layer) is not built, see the pom.
		// try
		// {
		// 	DatabaseUtil.reconnect(_currentConnection);
		// } catch(Exception e) {
		// 	return null;
		// }
		
		return (RDBDatabase)(_currentConnection.getDatabase().iterator().next());
	}
	
	//loads the application.properties file
	public void loadProperties()
	{
		// This needs _applicationLocation to be set first. The project location is then replaced
		// by the value stored in the file.
		_applicationProperties = _resourceUtils.loadApplicationProperties(_applicationLocation.getFile("application.properties"));
		_resourceUtils.loadCustomFieldsObjects();
		_projectLocation = _applicationProperties.getProperty("PROJECT_LOCATION");
	}
	
	//Getter for the data source custom fields
	public HashMap getDSCustomFields()
	{
		return this._dsCustomFields;
	}
	
	//Setter for the data source custom fields
	public void setDSCustomFields(HashMap fields)
	{
		_dsCustomFields = fields;
	}
	
	//Getter for the view custom field displays
	public HashMap getViewCustomFieldDisplays()
	{
		return this._viewCustomFieldDisplays;
	}
	
	//Setter for the view custom field displays
	public void setViewCustomFieldDisplays(HashMap displays)
	{
		_viewCustomFieldDisplays = displays;
	}
	
	//Getter for the isConnectedToOriginalDB flag
	public boolean isConnectedToOriginalDB()
	{
		return _isConnectedToOriginalDB;
	}

	//Setter for the isConnectedToOriginalDB flag
	public void setIsConnectedToOriginalDB(boolean connected)
	{
		_isConnectedToOriginalDB = connected;
	}
	
	//Setter for the connection thread
	public void setConnectionThread(Thread thread)
	{
		_connectionThread = thread;
	}
	
	//Getter for the connection thread
	public Thread getConnectionThread()
	{
		return _connectionThread;
	}
	
	//Join the connection thread
	public void joinConnectionThread()
	{
		// Blocks until the background connect finishes. If the wait is interrupted, the thread
		// reference is kept so that a later call can wait again, but the connection dialog is
		// closed either way.
		if(_connectionThread == null)
			return;
			
		try
		{
			_connectionThread.join();
			_connectionThread = null;
		} catch(InterruptedException e) {
			//interrupted, keep the thread reference
		} finally {
			if(_connectionDialog != null)
			{
				_connectionDialog.close();
				_connectionDialog = null;
			}
		}
	}
	
	//Getter for the original DB name
	public String getOriginalDbName()
	{
		return _originalDbName;
	}
	
	//Setter for the original DB name
	public void setOriginalDbName(String dbName)
	{
		_originalDbName = dbName;
	}
	
	//Getter for the original project name
	public String getOriginalProjectName()
	{
		return _originalProjectName;
	}
	
	//Setter for the original project name
	public void setOriginalProjectName(String projectName)
	{
		_originalProjectName = projectName;
	}
	
	//Setter for the connection message dialog
	public void setConnectionMessageDialog(ProgressMessageDialog dialog)
	{
		_connectionDialog = dialog;
	}
	
	//Getter for the connection message dialog
	public ProgressMessageDialog getConnectionMessageDialog()
	{
		return _connectionDialog;
	}
	
	//Setter for the loading message dialog
	public void setLoadMessageDialog(ProgressMessageDialog dialog)
	{
		_loadDialog = dialog;
	}
	
	//Getter for the loading message dialog
	public ProgressMessageDialog getLoadMessageDialog()
	{
		return _loadDialog;
	}
}
