package com.ibm.etools.miniwelcome.model.internal;

import com.ibm.etools.miniwelcome.Activator;
import com.ibm.etools.miniwelcome.autoopen.internal.ProjectCreationAutoOpen;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Lazily built singleton holding the tabs, auto-open rules and custom URL handlers read from the
 * extension registry.
 */
public class RegistryReader {

	private static RegistryReader instance = null;

	private static final String TAB_EXT_PT_ID = "com.ibm.etools.miniwelcome.tabs"; //$NON-NLS-1$
	private static final String TUTORIAL_EXT_PT_ID = "com.ibm.etools.miniwelcome.tutorials"; //$NON-NLS-1$
	private static final String AUTO_OPEN_EXT_PT_ID = "com.ibm.etools.miniwelcome.autoopen"; //$NON-NLS-1$
	private static final String CUSTOM_URL_EXT_PT_ID = "com.ibm.etools.miniwelcome.customURL"; //$NON-NLS-1$

	private static final String ID = "id"; //$NON-NLS-1$
	private static final String TAB_ID = "tabId"; //$NON-NLS-1$
	private static final String LABEL = "label"; //$NON-NLS-1$
	private static final String SUB_LABEL = "subLabel"; //$NON-NLS-1$
	private static final String FACET = "facet"; //$NON-NLS-1$
	private static final String PRIORITY = "priority"; //$NON-NLS-1$
	private static final String SORT_ORDER = "sortOrder"; //$NON-NLS-1$
	private static final String TUTORIAL_LNK = "tutorialLink"; //$NON-NLS-1$
	private static final String PROJECT_LNK = "projectLink"; //$NON-NLS-1$
	private static final String PROJECT_CREATION = "projectCreation"; //$NON-NLS-1$
	private static final String DEFAULT_TAB = "defaultTab"; //$NON-NLS-1$
	private static final String IS_NEW = "isNew"; //$NON-NLS-1$
	private static final String DESCRIPTION = "description"; //$NON-NLS-1$
	private static final String DISABLE = "disable"; //$NON-NLS-1$
	private static final String OPTIONS = "options"; //$NON-NLS-1$
	private static final String PREFIX = "prefix"; //$NON-NLS-1$
	private static final String PLACEMENT = "placement"; //$NON-NLS-1$
	
	private static final String JSON_VAR_DATA_NAME = "miniWelcomeData = "; //$NON-NLS-1$

	private static final String PATH_TO_JSON_DATA_FILE = "$nl$/html/miniWelcomeData.js"; //$NON-NLS-1$
	
	// the list of tabs
	private List<Tab> model = new ArrayList<Tab>();
	private List<ProjectCreationAutoOpen> projectCreationAutoOpenModel  = new ArrayList<ProjectCreationAutoOpen>();
	private Map<String,IConfigurationElement> customURLModel = new HashMap<String,IConfigurationElement>();

	// Has the model been initialized
	private boolean modelBuilt = false;

	/**
	 * Lazy creation without synchronization; this relies on being called from a single thread.
	 */
	private static RegistryReader getInstance() {
		if (instance == null)
			instance = new RegistryReader();
		return instance;
	}

	/**
	 * Determines what tabs and tutorials should be shown so that the model is
	 * ready to display the panels.
	 */
	public static void buildModel() {
		// Parses once per session; extensions added later are not picked up.
		if (!getInstance().modelBuilt) {
			instance.parseExtensionPoints();
			instance.modelBuilt = true;
		}
	}

	public static List<ProjectCreationAutoOpen> getProjectCreationAutoOpenModel() {
		if (!getInstance().modelBuilt) {
			instance.parseExtensionPoints();
			instance.modelBuilt = true;
		}
		return instance.projectCreationAutoOpenModel;		
	}

	
	/**
	 * Tabs must be read before tutorials, because addTutorial attaches each tutorial to a tab that
	 * already exists and drops it otherwise.
	 */
	private void parseExtensionPoints() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// tabs
		IExtensionPoint extPoint = registry.getExtensionPoint(TAB_EXT_PT_ID);
		if (extPoint != null) {
			IConfigurationElement[] elements = extPoint
					.getConfigurationElements();
			// Parse elements
			for (int i = 0; i < elements.length; i++) {
				addTab(elements[i]);
			}
		}		
		
		// tutorials
		extPoint = registry.getExtensionPoint(TUTORIAL_EXT_PT_ID);
		if (extPoint != null) {
			IConfigurationElement[] elements = extPoint
					.getConfigurationElements();
			// Parse elements
			for (int i = 0; i < elements.length; i++) {
				addTutorial(elements[i]);
			}
		}

		// project creation auto open
		extPoint = registry.getExtensionPoint(AUTO_OPEN_EXT_PT_ID);
		if (extPoint != null) {
			IConfigurationElement[] elements = extPoint.getConfigurationElements();
			// Parse elements
			for (int i = 0; i < elements.length; i++) {
				addAutoOpen(elements[i]);
			}
		}

		// custom URLs
		extPoint = registry.getExtensionPoint(CUSTOM_URL_EXT_PT_ID);
		if (extPoint != null) {
			IConfigurationElement[] elements = extPoint.getConfigurationElements();
			// Parse elements
			for (int i = 0; i < elements.length; i++) {
				String prefixToCurlEntry = elements[i].getAttribute(PREFIX);
				// see if we have a duplicate
				try {
    			// On a duplicate prefix only a trace is printed; the put below still runs, so the
    			// later element in registry order wins.
    			if (customURLModel.containsKey(prefixToCurlEntry)) {
    				throw new Exception("Duplicate Custom URL specified for: " + elements[i].getNamespaceIdentifier() +" " +  //$NON-NLS-1$ //$NON-NLS-2$
    						elements[i].getDeclaringExtension().getUniqueIdentifier());
    			}
        } catch (Exception e) {
        	// just print the error and continue.
        	e.printStackTrace();
        }
				// Even though we printed the error, we still store in the hashmap since the last one specified wins.
				customURLModel.put(prefixToCurlEntry, elements[i]);
			}
		}
		
		// Runs last so that the data file holds the fully built tab model.
		createJSONDataFile();
	}

	/**
	 * Inserts the tab before the first tab that has a nonzero sort order equal or higher, e.g.
	 * orders 1,3 plus a new 2 give 1,2,3. Tabs without an order keep arrival order. A sort order
	 * that is not numeric throws NumberFormatException.
	 */
	private void addTab(IConfigurationElement anElement) {
		
		String id = anElement.getAttribute(ID);
		String label = anElement.getAttribute(LABEL);
		String sortOrder = anElement.getAttribute(SORT_ORDER);
		String description = anElement.getAttribute(DESCRIPTION);

		Tab tab = new Tab(id, label, description);
		if (sortOrder != null) {
			tab.setSortOrder(Integer.valueOf(sortOrder).intValue());
		}
		
		// a sort order of 0 means none was specified
		if (tab.getSortOrder() != 0) {
			// If the new tab has a sort order, insert before the
			// next nearest tab in the list.
			boolean placed = false;
			int order = tab.getSortOrder();
			for (int i = 0; i < model.size(); i++) {
				Tab workingTab = (Tab)model.get(i);
				if (workingTab.getSortOrder() != 0) {
					// The "<=" puts a new tab before existing tabs with the same order, so among
					// equal orders the later one comes first.
					if (order <= workingTab.getSortOrder()) {
						// add it to the list in the correct location
						model.add(i, tab);
						placed = true;
						break;
					}
				}
			}
			// if we get here, then we didn't find a tab with the same or higher sort order; add it to the end of the list
			if (!placed) {
				model.add(tab);
			}
		} else {
			// If the new tab has no sort order, just add it to the list at the end
			model.add(tab);
		}
		
		// Look for any options
		IConfigurationElement optionsArray[] = anElement
				.getChildren(OPTIONS);
		if (optionsArray != null && optionsArray.length > 0) {
			// There can only be one instance of this element
			IConfigurationElement optionEntry = optionsArray[0];
			TabOptions tabOptions = new TabOptions();
			String[] attributes = optionEntry.getAttributeNames();
			for (String attr : attributes) {
				tabOptions.addOption(attr, optionEntry.getAttribute(attr));
			}
			tab.setOptions(tabOptions);
		}
	}

	private void addTutorial(IConfigurationElement anElement) {
		String id = anElement.getAttribute(ID);
		String label = anElement.getAttribute(LABEL);
		String subLabel = anElement.getAttribute(SUB_LABEL);
		String tabID = anElement.getAttribute(TAB_ID);
		
		String tutorialURLAsString = anElement.getAttribute(TUTORIAL_LNK);
    URL tutorialURL = null;
    // An empty or malformed link leaves the URL null; the tutorial is still created.
    if (tutorialURLAsString != null && //
		    !tutorialURLAsString.equals("")) { //$NON-NLS-1$
      try {
    		tutorialURL = new URL(tutorialURLAsString);
      } catch (MalformedURLException e) {
      	e.printStackTrace();
      }
    }
    Tutorial tutorial = new Tutorial(id, label, subLabel, tutorialURL);

		String projectURLAsString = anElement.getAttribute(PROJECT_LNK);
		if (projectURLAsString != null && //
				!projectURLAsString.equals("")) { //$NON-NLS-1$
			URL projectURL = null;
			try {
				projectURL = new URL(projectURLAsString);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// A malformed project link sets the link to null rather than skipping the call.
			tutorial.setProjectLink(projectURL);
		}
		
		String sortOrder = anElement.getAttribute(SORT_ORDER);
		if (sortOrder != null) {
			tutorial.setSortOrder(Integer.valueOf(sortOrder).intValue());
		}
		
		String isNew = anElement.getAttribute(IS_NEW);
		if (isNew != null) {
			tutorial.setNew(Boolean.valueOf(isNew).booleanValue());
		}
		
		String placement = anElement.getAttribute(PLACEMENT);
		if (placement != null) {
			tutorial.setPlacement(placement);
		}
		
		// Find the tabID that this tutorial/project should go into.
		Tab tab = findTab(tabID);
		// A tutorial whose tabId matches no tab is silently dropped.
		if (tab != null) {
			tab.addTutorial(tutorial);
		}
	}
	
	private void addAutoOpen(IConfigurationElement anElement) {
		String name = anElement.getName();
		// Only projectCreation elements are read; other elements under this point are ignored.
		if (name.equals(PROJECT_CREATION)) {
			String defaultTab = anElement.getAttribute(DEFAULT_TAB);
			ProjectCreationAutoOpen projectAutoOpen = new ProjectCreationAutoOpen();
			projectAutoOpen.setDefaultTab(defaultTab);
			String priority = anElement.getAttribute(PRIORITY);
			if (priority != null) {
				projectAutoOpen.setPriority(Integer.valueOf(priority).intValue());
			}
			String isDisable = anElement.getAttribute(DISABLE);
			if (isDisable != null) {
				projectAutoOpen.setDisable(Boolean.valueOf(isDisable).booleanValue());
			}
			List<String> facets = new ArrayList<String>();
			IConfigurationElement[] children = anElement.getChildren(FACET);
			for (IConfigurationElement element : children) {
				String facetID = element.getAttribute(ID);
				facets.add(facetID);
			}
			projectAutoOpen.setFacets(facets);
			projectCreationAutoOpenModel.add(projectAutoOpen);
		}
	}
	
	/**
	 * @param tabId
	 * @return The tab object that matches the tabId or null if none found
	 */
	private Tab findTab(String tabId) {
		Iterator<Tab> it = model.iterator();
		while (it.hasNext()) {
			Tab tab = (Tab) it.next();
			// Compares from the stored id, so a tab registered without an id throws
			// NullPointerException.
			if (tab.getId().equals(tabId)) {
				return tab;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
  private String getModelasJSON() {
		JSONObject theObject = new JSONObject();
		JSONArray theObjects = new JSONArray();
		Iterator<Tab> it = instance.model.iterator();
		while (it.hasNext()) {
			Tab aTab = it.next();
			theObjects.add(aTab.toJSON());
		}
		theObject.put(JSONConstants.TABS, theObjects);
		
		String modelJSONAsString = null;
		try {
			// If serialization fails, the string stays null and the file then holds
			// "miniWelcomeData = null".
			modelJSONAsString = ((JSONObject) theObject).serialize();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		StringBuilder builder = new StringBuilder();
		// Written as a script assignment so the page can load it with a script tag, e.g.
		// miniWelcomeData = {"miniWelcomeTabs":[...]}.
		builder.append(JSON_VAR_DATA_NAME);
		builder.append(modelJSONAsString);

		return builder.toString();
	}

	/**
	 * Overwrites miniWelcomeData.js inside the bundle's extracted file location with the current
	 * model; any IOException is ignored.
	 */
	private void createJSONDataFile() {
		
		String jsonData = instance.getModelasJSON();

		
		// Locate miniWelcomeData.js in the bundle
    URL nlJsonDataFileURL = FileLocator.find(Activator.getDefault()
    		.getBundle(), new Path(PATH_TO_JSON_DATA_FILE), null);

    URL localJSONFileURL = null;
		try {
			// toFileURL may extract the bundle entry to a cache, so the write goes to that local
			// copy.
			localJSONFileURL = FileLocator.toFileURL(nlJsonDataFileURL);
			String file = localJSONFileURL.getPath();
    
    	java.io.BufferedWriter out = new java.io.BufferedWriter(new java.io.FileWriter(file));
    	out.write(jsonData);	
    	out.close();		
		} catch (IOException e) {
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public static List<Tab> getTabs() {
		if (!getInstance().modelBuilt) {
			buildModel();
		}
		return getInstance().model;
	}

	public static Tab getTab(String tabId) {
		if (!getInstance().modelBuilt) {
			buildModel();
		}
		return getInstance().findTab(tabId);
	}

	public static Map<String, IConfigurationElement> getCustomURLModel() {
		if (!getInstance().modelBuilt) {
			buildModel();
		}
		return getInstance().customURLModel;
	}
}
