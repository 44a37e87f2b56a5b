/*
 * Builds, on first request, one shared registry from five extension points of the
 * com.ibm.etools.qev plug-in, indexing event categories, events, actions, detectors and builders
 * by id, and editors by lowercased language. Event categories and their events are loaded before
 * actions, because action mappings resolve event and category ids against what is already
 * registered. For every map, the first contribution for a key wins; later ones are logged and
 * skipped. Icons are put into the plug-in's ImageRegistry under derived keys, and definitions
 * store only those keys. Every add method is private and reached only from loading, so the maps do
 * not change after the first getRegistry call.
 */
package com.ibm.etools.qev.registry;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.QEVPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;

/**
 * This registry maintains a singleton list of registered definitions (eg. event
 * definitions, language builders, actions).  It is a simple mechanism to enable
 * UI components to show what types of items are available.
 */
public class DefinitionsRegistry {

	/**
	 * Set on the first getRegistry call and reused afterwards.
	 */
	private static DefinitionsRegistry registry;
	private HashMap eventIdsToDefsMap = new HashMap();
	private HashMap categoryIdsToDefsMap = new HashMap();
	private HashMap actionIdsToDefsMap = new HashMap();
	private HashMap builderIdsToDefsMap = new HashMap();
	/**
	 * Keys are lowercased language names; one editor definition per language.
	 */
	private HashMap languageToEditorMap = new HashMap();
	private HashMap detectorIdsToDefsMap = new HashMap();

	/**
	 * Constructor for DefinitionsRegistry.
	 */
	private DefinitionsRegistry() {
		super();
	}

	/**
	 * 
	 * @return the singleton registry of definitions.
	 */
	public static DefinitionsRegistry getRegistry() {
		// Loading runs inside the first call, before the instance is returned, so callers receive
		// a registry that has already been filled.
		if (registry == null) {
			registry = new DefinitionsRegistry();
			registry.loadDefinitions();
		}
		return registry;
	}

	public Iterator getEventCategories() {
		return categoryIdsToDefsMap.values().iterator();
	}

	public EventCategoryDefinition getEventCategory(String categoryId) {
		return (EventCategoryDefinition) categoryIdsToDefsMap.get(categoryId);
	}

	public Iterator getEvents() {
		return eventIdsToDefsMap.values().iterator();
	}

	public EventDefinition getEvent(String id) {
		return (EventDefinition) eventIdsToDefsMap.get(id);
	}

	public Iterator getActions() {
		return actionIdsToDefsMap.values().iterator();
	}

	public ActionDefinition getAction(String actionId) {
		return (ActionDefinition) actionIdsToDefsMap.get(actionId);
	}

	public Iterator getBuilders() {
		return builderIdsToDefsMap.values().iterator();
	}

	public ModelBuilderDefinition getBuilder(String id) {
		return (ModelBuilderDefinition) builderIdsToDefsMap.get(id);
	}

	/**
	 * Loads the definition registry from the extension points currently
	 * registered in the com.ibm.etools.qev plug-in.
	 */
	private void loadDefinitions() {
		IExtensionRegistry reg = Platform.getExtensionRegistry();

		// Events must be loaded first, because processActionDefinition maps actions onto events
		// and categories that must already exist.
		IExtensionPoint eventsPoint = reg.getExtensionPoint("com.ibm.etools.qev", "eventDefinition"); //$NON-NLS-1$ //$NON-NLS-2$
		if (eventsPoint != null) {
			IConfigurationElement[] catElements = eventsPoint.getConfigurationElements();
			for (int i = 0; i < catElements.length; i++) {
				processEventCategoryDefinition(catElements[i]);
			}
		}

		// An action mapping that names an event or category not loaded above is dropped without a
		// message.
		IExtensionPoint actionsPoint = reg.getExtensionPoint("com.ibm.etools.qev", "simpleAction"); //$NON-NLS-1$ //$NON-NLS-2$
		if (actionsPoint != null) {
			IConfigurationElement[] actElements = actionsPoint.getConfigurationElements();
			for (int i = 0; i < actElements.length; i++) {
				processActionDefinition(actElements[i]);
			}
		}

		// The same variable is reused for detectors; actions keep only a detector id, so loading
		// detectors after actions is fine.
		actionsPoint = reg.getExtensionPoint("com.ibm.etools.qev", "actionDetector"); //$NON-NLS-1$ //$NON-NLS-2$
		if (actionsPoint != null) {
			IConfigurationElement[] actElements = actionsPoint.getConfigurationElements();
			for (int i = 0; i < actElements.length; i++) {
				processDetectorDefinition(actElements[i]);
			}
		}

		IExtensionPoint buildPoint = reg.getExtensionPoint("com.ibm.etools.qev", "webeditEventBuilder"); //$NON-NLS-1$ //$NON-NLS-2$
		if (buildPoint != null) {
			IConfigurationElement[] buildElements = buildPoint.getConfigurationElements();
			for (int i = 0; i < buildElements.length; i++) {
				processBuilderDefinition(buildElements[i]);
			}
		}

		// Editors are keyed per language rather than per id; see addEditor.
		IExtensionPoint editorPoint = reg.getExtensionPoint("com.ibm.etools.qev", "qevEditor"); //$NON-NLS-1$ //$NON-NLS-2$
		if (editorPoint != null) {
			IConfigurationElement[] editElements = editorPoint.getConfigurationElements();
			for (int i = 0; i < editElements.length; i++) {
				processEditorDefinition(editElements[i]);
			}
		}

	}

	private void processEventCategoryDefinition(IConfigurationElement catElement) {
		String elementName = catElement.getName();
		// Only "category" elements are read at top level; any other element name is ignored
		// silently.
		if (elementName.equals("category")) { //$NON-NLS-1$
			addEventCategory(catElement);

			// Children are processed even when addEventCategory skipped a duplicate id, so those
			// events attach to the first category registered with that id.
			IConfigurationElement[] evElements = catElement.getChildren();
			for (int j = 0; j < evElements.length; j++)
				processEventDefinition(catElement.getAttribute("id"), evElements[j]); //$NON-NLS-1$
		}
	}

	private void processEventDefinition(String categoryID, IConfigurationElement eventElement) {
		String elementName = eventElement.getName();
		if (elementName.equals("event")) { //$NON-NLS-1$
			addEvent(categoryID, eventElement);
		}
	}

	private void addEventCategory(IConfigurationElement catElement) {
		String categoryID = catElement.getAttribute("id"); //$NON-NLS-1$
		// The first category with an id wins; its name and icons are kept.
		if (categoryIdsToDefsMap.containsKey(categoryID)) {
			Debug.log(2, "Event category '" + categoryID + "' already defined - duplicate contribution ignored."); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		String categoryName = catElement.getAttribute("name"); //$NON-NLS-1$
		String catSetIcon = catElement.getAttribute("setIcon"); //$NON-NLS-1$
		String catUnsetIcon = catElement.getAttribute("unsetIcon"); //$NON-NLS-1$

		EventCategoryDefinition def = new EventCategoryDefinition();
		def.setCategoryID(categoryID);
		def.setDisplayName(categoryName);
		ImageDescriptor setIcon = null;
		ImageDescriptor unsetIcon = null;
		// Icons are resolved inside the contributing bundle; if that bundle is not found, both
		// descriptors stay null and null is registered.
		Bundle pd = Platform.getBundle(catElement.getContributor().getName());
		if (pd != null) {
			setIcon = getImageDescriptorFromPluginPath(pd, catSetIcon);
			unsetIcon = getImageDescriptorFromPluginPath(pd, catUnsetIcon);
		}
		ImageRegistry reg = QEVPlugin.getDefault().getImageRegistry();
		// Keys are built from the display name, not the id, so a category named "Mouse" uses
		// "Mouse_set" and "Mouse_unset".
		String iKey = categoryName + "_set"; //$NON-NLS-1$
		String unsetKey = categoryName + "_unset"; //$NON-NLS-1$
		reg.put(iKey, setIcon);
		reg.put(unsetKey, unsetIcon);
		def.setSetIconKey(iKey);
		def.setUnsetIconKey(unsetKey);
		categoryIdsToDefsMap.put(categoryID, def);
	}

	private ImageDescriptor getImageDescriptorFromPluginPath(Bundle pd, String pathToImage) {
		// FileLocator.find searches the bundle and its fragments for the relative path first.
		URL imagePathString = org.eclipse.core.runtime.FileLocator.find(pd, new Path(pathToImage), null);
		if (imagePathString != null) {
			return ImageDescriptor.createFromURL(imagePathString);
		}
		else {
			// Fallback: resolve the path against the bundle root entry, so "icons/a.gif" becomes
			// that file under the bundle root.
			URL path = pd.getEntry("/");
			try {
				imagePathString = new URL(path, pathToImage);
				return ImageDescriptor.createFromURL(imagePathString);
			} catch (MalformedURLException e) {
			}
		}
		// Reached only when the fallback URL is malformed, since the exception is swallowed.
		return null;
	}


	private void addEvent(String categoryID, IConfigurationElement eventElement) {
		String eventID = eventElement.getAttribute("id"); //$NON-NLS-1$
		// Duplicate event ids are skipped before any definition is built.
		if (eventIdsToDefsMap.containsKey(eventID)) {
			Debug.log(2, "Event '" + eventID + "' already defined - duplicate contribution ignored..");  //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		String eventName = eventElement.getAttribute("name"); //$NON-NLS-1$
		String eventDisplayName = eventElement.getAttribute("displayName"); //$NON-NLS-1$
		String eventClassName = eventElement.getAttribute("class"); //$NON-NLS-1$

		EventDefinition def = new EventDefinition();
		def.setEventID(eventID);
		def.setEventName(eventName);
		def.setDisplayName(eventDisplayName);
		def.setEventClassName(eventClassName);
		def.setConfigurationElement(eventElement);

		// If the category is unknown, the event is dropped entirely: it is neither attached to a
		// category nor put into eventIdsToDefsMap.
		EventCategoryDefinition catDef = getEventCategory(categoryID);
		if (catDef == null)
			return;

		// The link runs both ways, so events can be reached through their category and the
		// category through the event.
		def.setCategory(catDef);
		catDef.addEvent(def);
		eventIdsToDefsMap.put(eventID, def);
	}

	private void processActionDefinition(IConfigurationElement actElement) {
		String elementName = actElement.getName();
		if (elementName.equals("action")) { //$NON-NLS-1$
			addAction(actElement);

			// Mappings are processed even when addAction skipped a duplicate id, so they attach to
			// the first action registered with that id.
			IConfigurationElement[] mapElements = actElement.getChildren();
			for (int j = 0; j < mapElements.length; j++)
				processActionMapping(actElement.getAttribute("id"), mapElements[j]); //$NON-NLS-1$
		}
	}

	private void processActionMapping(String actionId, IConfigurationElement mapElement) {
		String elementName = mapElement.getName();
		if (elementName.equals("mapping")) { //$NON-NLS-1$
			addActionMapping(actionId, mapElement);
		}
	}

	private void addAction(IConfigurationElement actElement) {
		String actionID = actElement.getAttribute("id"); //$NON-NLS-1$
		String actionClass = actElement.getAttribute("class"); //$NON-NLS-1$
		String actionDisplayName = actElement.getAttribute("displayName"); //$NON-NLS-1$
		String iconPath = actElement.getAttribute("icon"); //$NON-NLS-1$
		String language = actElement.getAttribute("language"); //$NON-NLS-1$
		String dialogClassName = actElement.getAttribute("dialogClass"); //$NON-NLS-1$
		String extractorName = actElement.getAttribute("detectorID"); //$NON-NLS-1$

		// The attributes are read first, but a duplicate returns before any icon or definition is
		// registered.
		if (actionIdsToDefsMap.containsKey(actionID)) {
			Debug.log(2, "Action '" + actionID + "' already defined - duplicate contribution ignored.");  //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		ImageDescriptor iconDescriptor = null;
		Bundle pd = Platform.getBundle(actElement.getContributor().getName());
		if (pd != null) {
			iconDescriptor = getImageDescriptorFromPluginPath(pd, iconPath);
		}
		ImageRegistry reg = QEVPlugin.getDefault().getImageRegistry();
		// The descriptor is stored under the action id, which is also set as the icon key below;
		// ActionDefinition.getIcon reads it back from there.
		reg.put(actionID, iconDescriptor);

		ActionDefinition def = new ActionDefinition();
		def.setActionID(actionID);
		def.setActionClassName(actionClass);
		def.setActionName(actionDisplayName);
		def.setIconKey(actionID);
		def.setLanguage(language);
		def.setDialogClass(dialogClassName);
		def.setConfigurationElement(actElement);
		def.setDetectorId(extractorName);
		actionIdsToDefsMap.put(actionID, def);
	}

	private void addActionMapping(String actionID, IConfigurationElement mapElement) {

		ActionDefinition actionDef = getAction(actionID);
		if (actionDef == null)
			return;

		// An eventID attribute takes precedence; categoryID is consulted only when eventID is
		// absent. An unknown event id yields null, which addActionEventMapping ignores.
		if (mapElement.getAttribute("eventID") != null) { //$NON-NLS-1$
			String eventID = mapElement.getAttribute("eventID"); //$NON-NLS-1$
			addActionEventMapping(actionDef, getEvent(eventID));
		}
		else if (mapElement.getAttribute("categoryID") != null) { //$NON-NLS-1$
			String catID = mapElement.getAttribute("categoryID"); //$NON-NLS-1$
			EventCategoryDefinition catDef = getEventCategory(catID);
			if (catDef == null)
				return;

			// A category mapping expands to the events attached to the category at this point,
			// which is all of them, since events are loaded before actions.
			Iterator eventsIter = catDef.getEvents();
			while (eventsIter.hasNext()) {
				addActionEventMapping(actionDef, (EventDefinition) eventsIter.next());
			}
		}
	}

	/**
	 * The containment checks keep both lists free of duplicates when the same pair is mapped
	 * twice, for example once by event and once by its category.
	 */
	private void addActionEventMapping(ActionDefinition actionDef, EventDefinition eventDef) {
		if (eventDef != null) {
			if (!eventDef.containsActionMapping(actionDef))
				eventDef.addAction(actionDef);
			if (!actionDef.containsEventMapping(eventDef))
				actionDef.addEvent(eventDef);
		}
	}

	private void processBuilderDefinition(IConfigurationElement buildElement) {
		String elementName = buildElement.getName();
		if (elementName.equals("builder")) { //$NON-NLS-1$
			addBuilder(buildElement);
		}
	}

	private void addBuilder(IConfigurationElement buildElement) {
		String builderID = buildElement.getAttribute("id"); //$NON-NLS-1$
		String builderClass = buildElement.getAttribute("class"); //$NON-NLS-1$
		String taglibUris = buildElement.getAttribute("taglibUri"); //$NON-NLS-1$

		if (builderIdsToDefsMap.containsKey(builderID)) {
			Debug.log(2, "Event builder " + builderID + " already defined."); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		ModelBuilderDefinition def = new ModelBuilderDefinition();
		def.setBuilderID(builderID);
		def.setBuilderClassName(builderClass);
		def.setConfigurationElement(buildElement);

		// A missing attribute adds no URI; a blank one adds a single empty URI; otherwise the
		// value is split on commas and each part trimmed, so " a , b" gives "a" and "b".
		// StringTokenizer skips empty tokens, so "a,,b" also gives two.
		if (taglibUris != null) {
			if (taglibUris.trim().length() == 0)
				def.addURI(""); //$NON-NLS-1$
			else {
				StringTokenizer st = new StringTokenizer(taglibUris, ","); //$NON-NLS-1$
				while (st.hasMoreTokens()) {
					String uri = st.nextToken();
					uri = uri.trim();
					def.addURI(uri);
				}
			}
		}
		builderIdsToDefsMap.put(builderID, def);
	}

	private void addEditor(IConfigurationElement editorElement) {
		String editorId = editorElement.getAttribute("id"); //$NON-NLS-1$
		String editorName = editorElement.getAttribute("name"); //$NON-NLS-1$
		String editorClass = editorElement.getAttribute("class"); //$NON-NLS-1$
		// Each listed language gets its own definition; without a languages attribute the editor
		// is not registered at all.
		String languages = editorElement.getAttribute("languages"); //$NON-NLS-1$
		if (languages != null) {
			StringTokenizer st = new StringTokenizer(languages, ","); //$NON-NLS-1$
			while (st.hasMoreTokens()) {
				String language = st.nextToken();
				// Lowercasing here pairs with the lowercasing in getEditor, so lookups ignore
				// case.
				language = language.trim().toLowerCase();
				// A taken language is skipped, but the element's remaining languages are still
				// registered.
				if (languageToEditorMap.containsKey(language)) {
					Debug.log(2, "language to editor mapping '" + language + "' already defined - duplicate contribution ignored."); //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				}

				QEVEditorDefinition def = new QEVEditorDefinition();
				def.setEditorId(editorId);
				def.setLanguage(language);
				def.setEditorClassName(editorClass);
				def.setEditorName(editorName);
				def.setConfigurationElement(editorElement);
				languageToEditorMap.put(language, def);
			}
		}
	}

	private void addDetector(IConfigurationElement actElement) {
		String id = actElement.getAttribute("id"); //$NON-NLS-1$
		String name = actElement.getAttribute("name"); //$NON-NLS-1$
		String className = actElement.getAttribute("class"); //$NON-NLS-1$

		// The first detector with an id wins.
		if (detectorIdsToDefsMap.containsKey(id)) {
			Debug.log(2, "Action detector '" + id + "' already defined - duplicate contribution ignored."); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		DetectorDefinition def = new DetectorDefinition();
		def.setDetectorId(id);
		def.setDetectorName(name);
		def.setDetectorClassName(className);
		def.setConfigurationElement(actElement);
		detectorIdsToDefsMap.put(id, def);
	}

	private void processDetectorDefinition(IConfigurationElement actElement) {
		String elementName = actElement.getName();
		if (elementName.equals("detector")) { //$NON-NLS-1$
			addDetector(actElement); 
		}
	}

	public Iterator getDetectors() {
		return detectorIdsToDefsMap.values().iterator();
	}

	public DetectorDefinition getDetector(String id) {
		// A null id returns null without a lookup, so a detector stored under a null id is never
		// returned.
		if (id != null)
			return (DetectorDefinition) detectorIdsToDefsMap.get(id);
		return null;
	}

	private void processEditorDefinition(IConfigurationElement editorElement) {
		String elementName = editorElement.getName();
		if (elementName.equals("editor")) { //$NON-NLS-1$
			addEditor(editorElement);
		}
	}

	public Iterator getEditors() {
		return languageToEditorMap.values().iterator();
	}

	public QEVEditorDefinition getEditor(String language) {
		if (language != null) {
			// Matches the lowercased keys from addEditor, so "JavaScript" finds the entry stored
			// as "javascript".
			language = language.toLowerCase();
			return (QEVEditorDefinition) languageToEditorMap.get(language);
		}
		return null;
	}

}
