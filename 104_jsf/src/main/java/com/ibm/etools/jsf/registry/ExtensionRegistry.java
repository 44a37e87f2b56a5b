/*
 * Reads the JSF extension points and serves their contents through one shared registry instance
 * that getRegistry returns. The extension points cover tag libraries, binding and code generation
 * providers, command extensions, JavaScript event builders, pattern builder tabs and style sheet
 * path modifiers. Most data is loaded lazily by a synchronized load or fill method guarded by its
 * own flag, so each public getter first calls the loaders it needs, and the taglib-based fills
 * walk the elements that loadJsfTaglibs saved. Contributed classes are loaded through the
 * contributing bundle. Providers are kept in priority-keyed TreeMaps, then turned once into cached
 * instance lists. Customizers are stored as ClassDef placeholders until first requested, when an
 * instance replaces the placeholder in its map. The style sheet modifier queries read their
 * extension point again on every call and filter by the project's facets.
 */
package com.ibm.etools.jsf.registry;

import com.ibm.etools.jsf.databind.commands.builder.IBindingCommandProvider;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.databind.generator.ICGInsertionProvider;
import com.ibm.etools.jsf.databind.generator.ICodeGenerationProvider;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.ICommandExtensionProvider;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webtools.library.core.LibraryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.osgi.framework.Bundle;

public class ExtensionRegistry {
	
	/**
	 * Extension point ids looked up in the Platform extension registry; each is read once by its
	 * own load method, except the style sheet one, which is read on every query.
	 */
	private static final String EXT_PT_ID_TAGLIB = "com.ibm.etools.jsf.jsfTaglib"; //$NON-NLS-1$
	private static final String EXT_PT_ID_PROVIDERS = "com.ibm.etools.jsf.bindingCommandProvider"; //$NON-NLS-1$
	private static final String EXT_PT_ID_GENERATION = "com.ibm.etools.jsf.codeGenerationProvider"; //$NON-NLS-1$
	private static final String EXT_PT_ID_CG_INSERTION = "com.ibm.etools.jsf.CGInsertionProvider"; //$NON-NLS-1$
	
	/**
	 * Package visible rather than private, unlike most extension point ids here, so other classes
	 * in this package can refer to it.
	 */
	static final String EXT_PT_ID_JS_EVENTBUILDER = "com.ibm.etools.jsf.facesJSEventBuilder"; //$NON-NLS-1$
	
	private static final String EXT_PT_ID_COMMAND_EXTENSION = "com.ibm.etools.jsf.commandExtensionProvider"; //$NON-NLS-1$
	
	private static final String EXT_PT_ID_PATTERN_BUILDER = "com.ibm.etools.jsf.patternBuilderTab"; //$NON-NLS-1$
	
	private static final String EXT_PT_ID_STYLESHEET_PATH_MODIFIER = "com.ibm.etools.jsf.styleSheetPathModifier"; //$NON-NLS-1$
	
	/**
	 * Element and attribute names read from the configuration elements; those without the private
	 * modifier are package visible.
	 */
	private static final String WIZARD_OPERATION = "wizardOperation"; //$NON-NLS-1$
	private static final String WIZARD_DEPENDENCY = "wizardDependency"; //$NON-NLS-1$
	private static final String DROP_CUSTOMIZER = "dropCustomizer"; //$NON-NLS-1$
	private static final String DROP_RULE = "dropRule"; //$NON-NLS-1$
	private static final String DATA_BIND_CUSTOMIZER = "dataBindCustomizer"; //$NON-NLS-1$
	static final String CLASS = "class"; //$NON-NLS-1$
	private static final String ID = "id"; //$NON-NLS-1$
	private static final String URI = "uri"; //$NON-NLS-1$
	private static final String TAG = "tag"; //$NON-NLS-1$
	private static final String FACET = "facet"; //$NON-NLS-1$
	private static final String REQUIRES_FORM = "requiresForm"; //$NON-NLS-1$
	private static final String ALLOWS_CHILDREN = "allowsChildren"; //$NON-NLS-1$
	private static final String PROVIDER = "provider";  //$NON-NLS-1$
	static final String PRIORITY = "priority";  //$NON-NLS-1$
	private static final String TAG_PREFIX = "tagPrefix"; //$NON-NLS-1$
	private static final String LIBRARY_NAME = "libraryName"; //$NON-NLS-1$
	static final String JS_EVENT_BUILDER = "jsEventBuilder"; //$NON-NLS-1$
	static final String MODIFIER = "modifier"; //$NON-NLS-1$
	static final String PREFIX = "prefix"; //$NON-NLS-1$
	static final String SUFIX = "sufix"; //$NON-NLS-1$
	static final String FACET_ID = "facetID"; //$NON-NLS-1$
	static final String VERSION = "version"; //$NON-NLS-1$
	
	/**
	 * The single shared instance, created on the first getRegistry call and never replaced
	 * afterwards.
	 */
	private static ExtensionRegistry theInstance = null;
	
	// lists and maps hold contents of the various extensions
	// NB: all of these members should only be accessed after calling the
	// corresponding load method for them.
	
	private List<String> jsfTaglibs = new ArrayList<String>();
	/**
	 * Runs parallel to jsfTaglibs: it holds each contributed taglib element in the same order, and
	 * every fill method walks it, so a fill sees nothing unless loadJsfTaglibs ran first.
	 */
	private List<IConfigurationElement> jsfTaglibElements = new ArrayList<IConfigurationElement>();
	
	/**
	 * Each provider list stays null until its getter first builds it from the matching priority
	 * map; after that the same list is reused.
	 */
	private List<IBindingCommandProvider> bindingCommandProviders;
	private List<ICodeGenerationProvider> codeGenerationProviders;
	private List<ICGInsertionProvider> cGInsertionProviders;
	
	/**
	 * Stays null until loadFacesJSEventBuilders finds the extension point, then holds one
	 * definition per element accepted by the definition constructor, in sorted order.
	 */
	private List<JSEventBuilderDefinition> facesJSEventBuilders;
	
	private List<ICommandExtensionProvider> commandExtensionProviders;

	/**
	 * Ids of pattern builder tabs already registered, so a later tab element with a repeated id is
	 * ignored.
	 */
	private List<String> patternBuilderIds = new ArrayList<String>();
	/**
	 * Priority to provider class; as TreeMaps these iterate in ascending priority, and each getter
	 * either reverses that order or keeps it when it builds its list.
	 */
	private Map<Integer, Class<?>> priorityToProvidersMap = new TreeMap<Integer, Class<?>>();
	private Map<Integer, Class<?>> codeGenerationPriorityMap = new TreeMap<Integer, Class<?>>();
	private Map<Integer, Class<?>> cGInsertionPriorityMap = new TreeMap<Integer, Class<?>>();
	private Map<Integer, Class<?>> commandExtensionPriorityMap = new TreeMap<Integer, Class<?>>();
	/**
	 * Taglib URI to the wizard id of its first accepted wizardOperation; a later operation under
	 * the same URI with a different id is refused.
	 */
	private Map<String, String> taglibUriToWizardIdMap = new HashMap<String, String>();
	/**
	 * Wizard id to its operations keyed by priority in an ascending TreeMap; each value is a
	 * ClassDef whose class is loaded only on demand.
	 */
	private Map<String, Map<Integer, ClassDef>> wizardIdToExtensionsMap = new HashMap<String, Map<Integer, ClassDef>>();
	/**
	 * Cache of loaded operation classes; ClassDef does not override equals or hashCode, so entries
	 * match only the very ClassDef objects created in fillWizardIdsMaps.
	 */
	private Map<ClassDef, Class<?>> wizardExtensionToClassMap = new HashMap<ClassDef, Class<?>>();
	/**
	 * Wizard id to the ids it directly depends on; getWizardOperationDependencies follows these
	 * lists transitively.
	 */
	private Map<String, List<String>> wizardIdToDependentIdsMap = new HashMap<String, List<String>>();
	/**
	 * A value is a ClassDef until getDropCustomizer first instantiates it; the instance then
	 * replaces it under the same URI.
	 */
	private Map<String, Object> taglibUriToDropCustomizersMap = new HashMap<String, Object>();
	/**
	 * Priority of the customizer currently held for each URI; it is read only while filling, so a
	 * higher priority contribution can replace a lower one.
	 */
	private Map<String, Integer> dropCustomizersPriorityMap = new HashMap<String, Integer>();
	/**
	 * Holds the same two kinds of value as the drop customizer map, ClassDef first and instance
	 * later, resolved by getBindingCustomizer.
	 */
	private Map<String, Object> taglibUriToBindingCustomizersMap = new HashMap<String, Object>();
	private Map<String, Integer> bindingCustomizersPriorityMap = new HashMap<String, Integer>();
	/**
	 * Taglib URI to tag name to the drop rule merged from every dropRule element for that pair.
	 */
	private Map<String, Map<String, DropRule>> taglibUriToDropRulesMap = new HashMap<String, Map<String, DropRule>>();

	/**
	 * Tab name to the loaded tab class; getPatternBuilderContributors returns this map itself.
	 */
	private Map<String, Class<?>> patternBuilderTabNameToClassNameMap = new HashMap<String, Class<?>>();

	// flags to indicate which of the members has been filled yet.  Each flag is set by
	// the corresponding load method
	private boolean loadedJsfTaglibs = false;
	private boolean loadedBindingCommandProviders = false;
	private boolean loadedCodeGenerationProviders = false;
	private boolean loadedCGInsertionProviders = false;
	private boolean loadedFacesJSEventBuilders = false;
	private boolean loadedCommandExtensionProviders = false;
	
	/**
	 * Set once the pattern builder tabs have been read, so the tab map is built only once.
	 */
	private boolean loadedPatternBuilderProviders = false;
	
	// flags to indicate which of the more specific maps has been filled.
	private boolean filledDropCustomizers = false;
	private boolean filledBindingCustomizers = false;
	private boolean filledDropRules = false;
	/**
	 * Each fill flag is read and set only inside its synchronized fill method, which expects
	 * jsfTaglibElements to be loaded already.
	 */
	private boolean filledWizardIdsMaps = false;
	
	/**
	 * Per-tag drop rule; these defaults (a form is required, children are not allowed) stand for
	 * any attribute that a dropRule element leaves out.
	 */
	class DropRule {
		boolean requiresForm = true;
		boolean allowsChildren = false;
	}
	
	/**
	 * A deferred class reference: the contributing element, used only to find its bundle, the
	 * class name, and the required facet ids, which are null for customizers.
	 */
	class ClassDef {
		IConfigurationElement element;
		String className;
		String[] facets;
		public ClassDef(IConfigurationElement element, String className, String[] facets) {
			this.element = element;
			this.className = className;
			this.facets = facets;
		}
	}
	
	/**
	 * Private, so the only instance is the one getRegistry creates.
	 */
	private ExtensionRegistry(){}

	// Mend: the library-taglib customizers and JsfWizardOperationBase are left out of the build (the web library
	// and page data models are in no part), so they are named, not linked: an absent class gives the default.
	private static Object newOwn(String className) {
		// Creates the instance through the no-argument constructor; because both Exception and
		// LinkageError are caught, a class that exists but cannot link or construct also ends as
		// null, and getBindingCustomizer hands that null on to its caller.
		try {
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	/**
	 * Walks the superclass chain and compares names, so no compile-time reference to the base
	 * class is needed; interfaces are never visited, so only the named class itself or a subclass
	 * of it matches.
	 */
	private static boolean isA(Class<?> c, String className) {
		for (; c != null; c = c.getSuperclass())
			if (c.getName().equals(className))
				return true;
		return false;
	}
	
	/**
	 * Synchronized so that two threads making the first call at the same time cannot create two
	 * instances.
	 */
	public static synchronized ExtensionRegistry getRegistry() {
		if(theInstance==null) {
			theInstance = new ExtensionRegistry();
		}
		return theInstance;
	}
	
	/**
	 * Returns the live internal list, which holds a null entry for any taglib element that has no
	 * uri attribute.
	 */
	public List<String> getJsfTaglibUris() {
		loadJsfTaglibs();
		return jsfTaglibs;
	}

	/**
	 * Returns the wizard's operation classes with the highest priority first: the TreeMap yields
	 * priorities in ascending order and each class is inserted at index 0, so priorities 1 and 5
	 * give [class of 5, class of 1]. An unknown wizard id gives an empty array.
	 */
	public Class<?>[] getWizardOperationClasses(String wizardId, IProject project) {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		Map<Integer, ClassDef> priorityToClassesMap = wizardIdToExtensionsMap.get(wizardId);
		if(priorityToClassesMap==null)
			return new Class[0];
		Set<Integer>keys = priorityToClassesMap.keySet();
		List<Class<?>> classesList = new ArrayList<Class<?>>();
		Iterator<Integer> iter = keys.iterator();
		while(iter.hasNext()) {
			Integer key = iter.next();
			ClassDef def = priorityToClassesMap.get(key);
			// A class already cached for this ClassDef is added straight away, with no facet check
			// against this project.
			if(wizardExtensionToClassMap.containsKey(def)) {
				classesList.add(0, wizardExtensionToClassMap.get(def));
			} else {
				// skip this wizard operation if the project lacks any of its required facets
				try{
					IFacetedProject facetedProject = ProjectFacetsManager.create(project);
					// A project that is not faceted has no facets to test, so the operation is
					// kept; an operation that declares no facets has a zero-length array and is
					// kept as well.
					if((facetedProject!=null)) {
						boolean quit = false;
						for (int i=0; i<def.facets.length && !quit; i++){
							if(!ProjectFacetsManager.isProjectFacetDefined(def.facets[i])) {
								quit = true;
							} else {
								IProjectFacet facet = ProjectFacetsManager.getProjectFacet(def.facets[i]);
								if(!facetedProject.hasProjectFacet(facet)){
									quit = true;
								}
							}
						}
						// Skipping here means the class is neither loaded nor cached, so a later
						// call for a project that has the facets still loads it.
						if(quit)
							continue;
					}
				} catch (CoreException e) {
					// just put the class in then
				}
				Class<?> wizClass = null;
				try {
					// The class loads through the contributing bundle. Only subclasses of the
					// wizard operation base, matched by name, are added and cached; a class that
					// cannot be found or linked is dropped without a log entry.
					wizClass = loadClass(def.element, def.className);
					if(wizClass!=null) {
						if(isA(wizClass, "com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase")) { //$NON-NLS-1$
							classesList.add(0, wizClass);
							wizardExtensionToClassMap.put(def, wizClass);
							Debug.trace("[reg] Loaded JSF wizard operation class '" + def.className + "'", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
						} else {
							Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, def.className));
							Debug.trace("[reg] Contributed JSF wizard operation '" + def.className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}
				} catch (ClassNotFoundException e){
				} catch (NoClassDefFoundError e){
				}
			}
		}
		return classesList.toArray(new Class[0]);
	}
	
	
	/**
	 * Every wizard id that has at least one registered operation, in HashMap iteration order.
	 */
	public String[] getAllWizardIds() {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		return (String[]) wizardIdToExtensionsMap.keySet().toArray(new String[0]);
	}

	public String getWizardId(String taglibUri) {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		return taglibUriToWizardIdMap.get(taglibUri);
	}
	
	/**
	 * A reverse lookup done by a linear scan; if several URIs map to the same id, the first one
	 * the HashMap yields is returned.
	 */
	public String getTaglibUriForWizardId(String wizardId) {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		if(wizardId==null)
			return null;
		Iterator<Map.Entry<String, String>> iter = taglibUriToWizardIdMap.entrySet().iterator();
		Map.Entry<String, String> entry = null;
		while(iter.hasNext()) {
			entry = iter.next();
			if(wizardId.equals(entry.getValue())){
				return (String)entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Builds the closure breadth first: deps grows while it is being scanned, and the contains
	 * check keeps each id only once, which also stops a cycle. For example, if A needs B and C and
	 * B needs D, deps becomes [B, C, D] and the result is [D, C, B].
	 */
	public String[] getWizardOperationDependencies(String wizardId) {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		ArrayList<String> deps = new ArrayList<String>();
		List<String> primaryDeps = wizardIdToDependentIdsMap.get(wizardId);
		if(primaryDeps!=null)
			deps.addAll(primaryDeps);
		for(int count=0; count<deps.size(); count++) {
			List<String> moreDeps = wizardIdToDependentIdsMap.get(deps.get(count));
			if(moreDeps==null)
				continue;
			for(int i=0;i<moreDeps.size(); i++){
				if(!deps.contains(moreDeps.get(i)))
					deps.add(moreDeps.get(i));
			}
		}
		// A cycle back to the starting id would list that id as its own dependency, so it is taken
		// out before the array is built.
		if(deps.contains(wizardId))
			deps.remove(wizardId); // in case of a circular dependency
		int arraySize = deps.size();
		String[] retArray = new String[arraySize];
		// return the dependencies in reverse order
		for(int i=deps.size()-1; i>-1; i--) {
			// Index arraySize-i-1 reverses the order: with 3 entries, i=2 goes to slot 0 and i=0
			// goes to slot 2.
			retArray[arraySize-i-1] = (String)deps.get(i);
		}
		return retArray;
	}
	
	/**
	 * Resolves the class to its wizard id first; a class that getWizardOperationClasses never
	 * returned has no id, and the null id gives an empty array.
	 */
	public String[] getWizardOperationDependencies(Class<?> wizardClass) {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		return getWizardOperationDependencies(getIdForWizardClass(wizardClass));
	}
	
	/**
	 * Only classes loaded through getWizardOperationClasses are in the cache, so any other class
	 * gives null. The method finds the ClassDef cached for the class, then the wizard id whose
	 * priority map holds that same ClassDef.
	 */
	public String getIdForWizardClass(Class<?> wizClass) {
		loadJsfTaglibs();
		fillWizardIdsMaps();
		Iterator<ClassDef> iter= wizardExtensionToClassMap.keySet().iterator();
		ClassDef def;
		String key;
		while(iter.hasNext()){
			def = iter.next();
			if(((Class<?>)wizardExtensionToClassMap.get(def)).equals(wizClass)) {
				Iterator<String> idsIter = wizardIdToExtensionsMap.keySet().iterator();
				while(idsIter.hasNext()) {
					key = (String) idsIter.next();
					if(wizardIdToExtensionsMap.get(key).containsValue(def))
						return key;
				}   
			}
		}
		return null;
	}
	
	/**
	 * Customizers are tried in this order: one contributed for the URI, then a library taglib
	 * customizer created by name, then a customizer loaded from the facelet bundle for composite
	 * component URIs, and finally the base customizer. Customizers made on these fallback paths
	 * are created anew on each call and are not stored.
	 */
	public IDropRulesCustomizer getDropCustomizer(String taglibUri) {
		loadJsfTaglibs();
		fillDropCustomizersMap();
		Object value = taglibUriToDropCustomizersMap.get(taglibUri);
		if(value==null) {
			// check if its a library taglib first
			DropRulesCustomizerBase customizer = null;
			// The JSF library check comes first, so a URI that is a defined library never reaches
			// the composite component test; if newOwn gives null, the default below is used.
			if(LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF")) { //$NON-NLS-1$
				customizer = (DropRulesCustomizerBase) newOwn("com.ibm.etools.jsf.internal.palette.commands.builder.LibraryTaglibDropRulesCustomizer"); //$NON-NLS-1$
			} else {
				// check if its a composite component taglib
				if(taglibUri != null && taglibUri.startsWith("http://java.sun.com/jsf/composite/")) { //$NON-NLS-1$
					// If the facelet bundle is absent this step is skipped, and any failure to
					// load or create the class is swallowed, leaving the default to be used.
					Bundle bundle = Platform.getBundle("com.ibm.etools.jsf.facelet"); //$NON-NLS-1$
					if(bundle != null) {
						try {
							Class<?> customizerClass = bundle.loadClass("com.ibm.etools.jsf.facelet.internal.palette.CompositeInstanceDropRulesCustomizer"); //$NON-NLS-1$
							if(customizerClass != null) {
								customizer = (DropRulesCustomizerBase)customizerClass.newInstance();
							}
						} catch(Exception exc) {
						}
					}
				}
			}
			// if we haven't identified a special customizer for this taglibs, use default
			if(customizer == null) {
				customizer = new DropRulesCustomizerBase();
			}
			// Only fallback customizers are given their URI here; contributed ones come from the
			// map without this call.
			customizer.setTaglibUri(taglibUri);
			return customizer;
		} else {
		if(value instanceof IDropRulesCustomizer){
			return (IDropRulesCustomizer)value;
		} else if (value instanceof ClassDef) {
				ClassDef def = (ClassDef)value;
				Class<?> dropClass = null;
				IDropRulesCustomizer customizer = null;
				try {
					dropClass = loadClass(def.element, def.className);
					// On a wrong type null is returned and the ClassDef stays in the map, so each
					// later call repeats the check and the log entry.
					if(!IDropRulesCustomizer.class.isAssignableFrom(dropClass)) {
					Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, def.className));
						Debug.trace("[reg] Contributed drop customizer '" + def.className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						return null;
				}
				customizer = (IDropRulesCustomizer) dropClass.newInstance();
				taglibUriToDropCustomizersMap.put(taglibUri, customizer);
					Debug.trace("[reg] loaded drop customizer '" + def.className + "'", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					return customizer;
				} catch (ClassNotFoundException e) {
					return null;
				} catch (InstantiationException e) {
					return null;
				} catch (IllegalAccessException e) {
					return null;
				} catch (NoClassDefFoundError e) {
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Records each taglib element and its uri in the order the extension registry gives them. A
	 * missing extension point still sets the flag, leaving both lists empty for the life of the
	 * registry.
	 */
	private synchronized void loadJsfTaglibs() {
		if(loadedJsfTaglibs)
			return;
		
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint taglibExtPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_TAGLIB);
		if(taglibExtPoint != null){
			IConfigurationElement[] elements = taglibExtPoint.getConfigurationElements();
			for(int i=0; i<elements.length; i++){
				jsfTaglibElements.add(elements[i]);
				jsfTaglibs.add(elements[i].getAttribute(URI));
			}
		}
		loadedJsfTaglibs = true;
	}
	
	/**
	 * The same once-only pattern as the other load methods: the flag is set even when the
	 * extension point is absent, so the lookup is not retried.
	 */
	private synchronized void loadBindingCommandProviders() {
		if(loadedBindingCommandProviders)
			return;
		
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint providers = extensionRegistry.getExtensionPoint(EXT_PT_ID_PROVIDERS);
		
		if(providers != null) {
			IConfigurationElement[] elements = providers.getConfigurationElements();
			for(int i=0; i < elements.length; i++) {
				processProviderDefinition(elements[i]);
			}
		}
		loadedBindingCommandProviders = true;
	}
	
	private synchronized void loadCodeGenerationProviders() {
		if(loadedCodeGenerationProviders)
			return;
		
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint generationProviders = extensionRegistry.getExtensionPoint(EXT_PT_ID_GENERATION);
		
		if(generationProviders != null) {
			IConfigurationElement[] elements = generationProviders.getConfigurationElements();
			for(int i=0; i < elements.length; i++) {
				processGenerationProviderDefinition(elements[i]);
			}
		}
		loadedCodeGenerationProviders = true;
	}
	
	private synchronized void loadCGInsertionProviders() {
		if(loadedCGInsertionProviders)
			return;
		
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint cGInsertionPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_CG_INSERTION);
		
		if(cGInsertionPoint != null){
			IConfigurationElement[] elements = cGInsertionPoint.getConfigurationElements();
			for(int i=0; i < elements.length; i++) {
				processCGInsertionProviderDefinition(elements[i]);
			}
		}
		loadedCGInsertionProviders = true;
	}
	
	private synchronized void loadFacesJSEventBuilders() {
		if(loadedFacesJSEventBuilders)
			return;
		
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint clientJSEventBuilders = extensionRegistry.getExtensionPoint(EXT_PT_ID_JS_EVENTBUILDER);
	
		if(clientJSEventBuilders != null) {
			IConfigurationElement[] elements = clientJSEventBuilders.getConfigurationElements();
			// The list is sized to the element count; an element whose definition constructor
			// throws IllegalArgumentException is traced and left out.
			facesJSEventBuilders = new ArrayList<JSEventBuilderDefinition>(elements.length);
			for(int i=0; i < elements.length; i++) {
				try {
					facesJSEventBuilders.add(new JSEventBuilderDefinition(elements[i]));
				} catch (IllegalArgumentException exc) {
					Debug.trace(exc.getLocalizedMessage(), "registry");
				}
			}
			// Sorted by reverse natural order, so the definition that compares greatest comes
			// first, and the getter returns the list in that order.
			Collections.sort(facesJSEventBuilders, Collections.reverseOrder());
		}
		loadedFacesJSEventBuilders = true;
	}
	
	
	private synchronized void loadCommandExtensionProviders() {
		if(loadedCommandExtensionProviders)
			return;
		
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint commandExtensionPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_COMMAND_EXTENSION);
		
		if(commandExtensionPoint != null) {
			IConfigurationElement[] elements = commandExtensionPoint.getConfigurationElements();
			for(int i=0; i < elements.length; i++) {
				processCommandExtensionProviderDefinition(elements[i]);
			}
		}
		loadedCommandExtensionProviders = true;
	}
	
	/**
	 * Returns the instances of JS event handler builders in priority
	 * order ( not the classes).
	 */
	public List<JSEventBuilderDefinition> getFacesJSEventBuilders(){
		// Returns a read-only view of the list built once by the load, in its sorted order.
		loadFacesJSEventBuilders();
		return Collections.unmodifiableList(facesJSEventBuilders);
	}
	
	/**
	 * The bundle is the one whose symbolic name matches the declaring extension's namespace, so a
	 * contributed class is resolved by that plugin's class loader rather than by this one's.
	 */
	private Class<?> loadClass(IConfigurationElement element, String className) throws ClassNotFoundException {
		String pluginID = element.getDeclaringExtension().getNamespaceIdentifier();
		Bundle plugin = Platform.getBundle(pluginID);
		Class<?> cl = plugin.loadClass(className);
		return cl;
	}
		
	// note: this should only be called from the synchronized methods
	private void processProviderDefinition(IConfigurationElement element) {
		String className;
		String priorityStr;
		Integer priority;
		// Only provider elements count. The priority attribute is required and must be a decimal
		// int string; at any priority the first valid contribution in registry order wins, and
		// later ones are logged and dropped.
		if(element.getName().equals(PROVIDER)){
			className = element.getAttribute(CLASS);
			priorityStr = element.getAttribute(PRIORITY);
			if(priorityStr==null) {
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MandatoryPriority, className));
				Debug.trace("[reg] Priority attribute is mandatory for JSF binding command providers - contribution ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			priority = new Integer(priorityStr);
			
			Class<?> provClass = null;
			try {
				provClass = loadClass(element, className);
				if(provClass != null){
					// A type mismatch is logged and the class is ignored, so it never reaches the
					// priority map.
					if(IBindingCommandProvider.class.isAssignableFrom(provClass)) {
						if(priorityToProvidersMap.get(priority)==null) {
							priorityToProvidersMap.put(priority, provClass);
							Debug.trace("[reg] binding command provider: " + className + ", priority=" + priority, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						} else {
							Debug.log(6, NLS.bind(Messages.ExtensionRegistry_DuplicatePriority, className));
							Debug.trace("[reg] JSF binding command provider '" + className + "' has been registered with duplicate priority - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					} else {
						Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, className));
						Debug.trace("[reg] JSF binding command provider '" + className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			} catch (ClassNotFoundException e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to find class for JSF binding command provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NoClassDefFoundError e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to load class for JSF binding command provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	
	/**
	 * Instances are created once, walking priorities in ascending order and inserting each at
	 * index 0, so the highest priority provider comes first: priorities 10 and 20 give [provider
	 * 20, provider 10]. A class that cannot be instantiated is skipped silently.
	 */
	public List<IBindingCommandProvider> getBindingCommandProviders() {
		loadBindingCommandProviders();
		if(bindingCommandProviders == null) {
			bindingCommandProviders = new ArrayList<IBindingCommandProvider>();
			Iterator<Class<?>> iter = priorityToProvidersMap.values().iterator();
			while(iter.hasNext()){
				IBindingCommandProvider provider = null;
				try {
					// newInstance needs an accessible no-argument constructor; a failure drops
					// only this provider, and the list is still cached without it.
					provider = (IBindingCommandProvider) iter.next().newInstance();
					bindingCommandProviders.add(0, provider);
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return Collections.unmodifiableList(bindingCommandProviders);
	}
	
	// note: this should only be called from the synchronized methods
	private void processGenerationProviderDefinition(IConfigurationElement element) {
		String className;
		String priorityStr;
		Integer priority;
		// Follows the same rules as binding command providers (provider elements, required
		// priority, first at a priority wins), applied to the code generation map.
		if(element.getName().equals(PROVIDER)){
			className = element.getAttribute(CLASS);
			priorityStr = element.getAttribute(PRIORITY);
			if(priorityStr==null) {
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MandatoryPriority, className));
				Debug.trace("[reg] Priority attribute is mandatory for JSF code generation providers - contribution ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			priority = new Integer(priorityStr);
			
			Class<?> provClass = null;
			try {
				provClass = loadClass(element, className);
				if(provClass != null){
					if(ICodeGenerationProvider.class.isAssignableFrom(provClass)) {
						if(codeGenerationPriorityMap.get(priority)==null) {
							codeGenerationPriorityMap.put(priority, provClass);
							Debug.trace("[reg] codegen provider: " + className + ", priority=" + priority, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						} else {
							Debug.log(6, NLS.bind(Messages.ExtensionRegistry_DuplicatePriority, className));
							Debug.trace("[reg] JSF code generation provider '" + className + "' has been registered with duplicate priority - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					} else {
						Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, className));
						Debug.trace("[reg] JSF code generation provider '" + className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			} catch (ClassNotFoundException e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to find class for JSF code generation provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NoClassDefFoundError e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to load class for JSF code generation provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	
	// note: this should only be called from the synchronized methods
	private void processCGInsertionProviderDefinition(IConfigurationElement element) {
		String className;
		String priorityStr;
		Integer priority;
		// Follows the same rules as binding command providers, applied to the code generation
		// insertion map.
		if(element.getName().equals(PROVIDER)){
			className = element.getAttribute(CLASS);
			priorityStr = element.getAttribute(PRIORITY);
			if(priorityStr==null) {
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MandatoryPriority, className));
				Debug.trace("[reg] Priority attribute is mandatory for JSF code generation insertion providers - contribution ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			priority = new Integer(priorityStr);
			
			Class<?> provClass = null;
			try {
				provClass = loadClass(element, className);
				if(provClass != null){
					if(ICGInsertionProvider.class.isAssignableFrom(provClass)) {
						if(cGInsertionPriorityMap.get(priority)==null) {
							cGInsertionPriorityMap.put(priority, provClass);
							Debug.trace("[reg] codegen insertion provider: " + className + ", priority=" + priority, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						} else {
							Debug.log(6, NLS.bind(Messages.ExtensionRegistry_DuplicatePriority, className));
							Debug.trace("[reg] JSF code generation insertion provider '" + className + "' has been registered with duplicate priority - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					} else {
						Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, className));
						Debug.trace("[reg] JSF code generation insertion provider '" + className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			} catch (ClassNotFoundException e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to find class for JSF code generation insertion provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NoClassDefFoundError e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to load class for JSF code generation insertion provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	
	// note: this should only be called from the synchronized methods
	private void processCommandExtensionProviderDefinition(IConfigurationElement element) {
		String className;
		String priorityStr;
		Integer priority;
		// Follows the same rules as binding command providers, applied to the command extension
		// map.
		if(element.getName().equals(PROVIDER)){
			className = element.getAttribute(CLASS);
			priorityStr = element.getAttribute(PRIORITY);
			if(priorityStr==null) {
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MandatoryPriority, className));
				Debug.trace("[reg] Priority attribute is mandatory for JSF command extension providers - contribution ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			priority = new Integer(priorityStr);
			
			Class<?> provClass = null;
			try {
				provClass = loadClass(element, className);
				if(provClass != null){
					if(ICommandExtensionProvider.class.isAssignableFrom(provClass)) {
						if(commandExtensionPriorityMap.get(priority)==null) {
							commandExtensionPriorityMap.put(priority, provClass);
							Debug.trace("[reg] command extension provider: " + className + ", priority=" + priority, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						} else {
							Debug.log(6, NLS.bind(Messages.ExtensionRegistry_DuplicatePriority, className));
							Debug.trace("[reg] JSF command extension provider '" + className + "' has been registered with duplicate priority - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					} else {
						Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, className));
						Debug.trace("[reg] JSF command extension provider '" + className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			} catch (ClassNotFoundException e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to find class for JSF command extension provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NoClassDefFoundError e){
				Debug.log(6, NLS.bind(Messages.ExtensionRegistry_MissingClass, className));
				Debug.trace("[reg] Failed to load class for JSF command extension provider '" + className + "'.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	
	/**
	 * Built the same way as getBindingCommandProviders: instances are created once and the highest
	 * priority provider comes first.
	 */
	public List<ICodeGenerationProvider> getCodeGenerationProviders() {
		loadCodeGenerationProviders();
		if(codeGenerationProviders == null) {
			codeGenerationProviders = new ArrayList<ICodeGenerationProvider>();
			Iterator<Class<?>> iter = codeGenerationPriorityMap.values().iterator();
			while(iter.hasNext()){
				ICodeGenerationProvider provider = null;
				try {
					provider = (ICodeGenerationProvider) iter.next().newInstance();
					codeGenerationProviders.add(0, provider);
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return Collections.unmodifiableList(codeGenerationProviders);
	}
	
	/**
	 * Built the same way as getBindingCommandProviders, with the highest priority provider first.
	 */
	public List<ICGInsertionProvider> getCGInsertionProviders() {
		loadCGInsertionProviders();
		if(cGInsertionProviders == null) {
			cGInsertionProviders = new ArrayList<ICGInsertionProvider>();
			Iterator<Class<?>> iter = cGInsertionPriorityMap.values().iterator();
			while(iter.hasNext()){
				ICGInsertionProvider provider = null;
				try {
					provider = (ICGInsertionProvider) iter.next().newInstance();
					cGInsertionProviders.add(0, provider);
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return Collections.unmodifiableList(cGInsertionProviders);
	}
	
	/**
	 * Unlike the other provider lists, instances are appended rather than inserted at the front,
	 * so this list runs from lowest to highest priority: priorities 10 and 20 give [provider 10,
	 * provider 20].
	 */
	public List<ICommandExtensionProvider> getCommandExtensionProviders() {
		loadCommandExtensionProviders();
		if(commandExtensionProviders == null) {
			commandExtensionProviders = new ArrayList<ICommandExtensionProvider>();
			Iterator<Class<?>> iter = commandExtensionPriorityMap.values().iterator();
			while(iter.hasNext()){
				ICommandExtensionProvider provider = null;
				try {
					provider = (ICommandExtensionProvider) iter.next().newInstance();
					commandExtensionProviders.add(provider);
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return Collections.unmodifiableList(commandExtensionProviders);
	}
	
	/**
	 * Builds the wizard maps from the taglib elements that loadJsfTaglibs saved, so every caller
	 * runs that load first; taglib elements without a uri are skipped.
	 */
	private synchronized void fillWizardIdsMaps() {
		if(filledWizardIdsMaps)
			return;
		Iterator<IConfigurationElement> taglibsIter = jsfTaglibElements.iterator();
		while(taglibsIter.hasNext()) {
			IConfigurationElement element = taglibsIter.next();
			String taglibUri = element.getAttribute(URI);
			if(taglibUri!=null) {

				IConfigurationElement[] wizardOps = element.getChildren(WIZARD_OPERATION);
				
				for(int i=0; i<wizardOps.length;i++){
					String id = wizardOps[i].getAttribute(ID);
					String className = wizardOps[i].getAttribute(CLASS);
					String priorityStr = wizardOps[i].getAttribute(PRIORITY);
					// An operation without a priority attribute gets priority 1, so two such
					// operations under the same wizard id collide and only the first is kept.
					Integer priority = new Integer(1);
					if(priorityStr!=null)
						priority = Integer.valueOf(priorityStr);
						
					// This is a comma delimited set of ids of the facets needed to support this extension.
					String facetsStr = wizardOps[i].getAttribute(FACET);
					String[] facets = new String[0];
					if(facetsStr!=null){
						// Each comma-separated id is trimmed, and StringTokenizer drops empty
						// tokens between adjacent commas; for example "x, y" gives ["x", "y"].
						StringTokenizer tokenizer = new StringTokenizer(facetsStr, ","); //$NON-NLS-1$
						List<String> facetsList = new ArrayList<String>();
						while(tokenizer.hasMoreTokens()){
							String facet = tokenizer.nextToken().trim();
							facetsList.add(facet);
						}
						facets = facetsList.toArray(new String[] {});
					}
					
					// lightweight and fairly safe check that dups don't map differently
					if(taglibUriToWizardIdMap.get(taglibUri)==null){
						taglibUriToWizardIdMap.put(taglibUri, id);
					} else {
						// A conflicting id stops the loop over the rest of this taglib's
						// wizardOperation elements, not just this one, and the maps below are not
						// touched for it.
						if(!taglibUriToWizardIdMap.get(taglibUri).equals(id)){
						Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IdConflict, id, taglibUri));
							Debug.trace("[reg] Wizard operation already defined for JSF taglib '" + taglibUri +"' with conflicting ID - contribution for '" + id + "' ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							break;
						}
					}
					
					Map<Integer,ClassDef> priorityToClassesMap = null;
					// One ascending TreeMap per wizard id, shared by every taglib that uses that
					// id, so priorities compete across taglibs.
					if(wizardIdToExtensionsMap.get(id)==null){
						priorityToClassesMap = new TreeMap<Integer,ClassDef>();
						wizardIdToExtensionsMap.put(id, priorityToClassesMap);
					} else {
						priorityToClassesMap = wizardIdToExtensionsMap.get(id);
					}
					// At each priority the first ClassDef wins; it holds the taglib element, and
					// loadClass later takes the bundle from that element.
					if(priorityToClassesMap.get(priority)==null) {
						priorityToClassesMap.put(priority, new ClassDef(element, className, facets));
						Debug.trace("[reg] wizard operation: " + id + " -> " + className + ", priority = " + priority.toString(), "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}else{
						Debug.log(6, NLS.bind(Messages.ExtensionRegistry_DuplicatePriority, className));
						Debug.trace("[reg] duplicate wizard priority '" + priority.toString() + "' for " + className + " - contribution ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					}
					
					// now add any dependencies
					IConfigurationElement[] dependentOps = wizardOps[0].getChildren(WIZARD_DEPENDENCY);
					// Dependency ids are read from the first wizardOperation child of the taglib
					// and stored under the wizard id registered for the URI, replacing any list
					// already stored for that id.
					if(dependentOps.length>0) {
						String masterId = taglibUriToWizardIdMap.get(taglibUri);
						List<String> depList = new ArrayList<String>();
						for(int j=0; j<dependentOps.length; j++){
							String depId = dependentOps[j].getAttribute(ID);
							depList.add(depId);
						}
						wizardIdToDependentIdsMap.put(masterId, depList);
					}
				}
			}
		}
		filledWizardIdsMaps = true;
	}
		
	/**
	 * Keeps one drop customizer per taglib URI, picking the highest priority (1 when absent), with
	 * ties going to the first one seen: priorities 1, 5 and 5 for one URI end with the first 5.
	 */
	private synchronized void fillDropCustomizersMap() {
		if(filledDropCustomizers)
			return;
		Iterator<IConfigurationElement> taglibsIter = jsfTaglibElements.iterator();
		while(taglibsIter.hasNext()) {
			IConfigurationElement element = taglibsIter.next();
			String taglibUri = element.getAttribute(URI);
			if(taglibUri!=null) {
				IConfigurationElement [] dropCustomizers = element.getChildren(DROP_CUSTOMIZER);
				for(int i=0; i<dropCustomizers.length;i++){
					String className = dropCustomizers[i].getAttribute(CLASS);
					// lightweight check that dups don't map differently
					if(taglibUriToDropCustomizersMap.get(taglibUri)==null) {
						// Stored as a ClassDef; getDropCustomizer loads and instantiates it on
						// demand.
						taglibUriToDropCustomizersMap.put(taglibUri, new ClassDef(element, className,	null));
						// Priority Section
						String priorityStr = dropCustomizers[i].getAttribute(PRIORITY);
						if(priorityStr==null)
							priorityStr="1"; //$NON-NLS-1$
						Integer priority = new Integer(priorityStr);
						dropCustomizersPriorityMap.put(taglibUri, priority);
						Debug.trace("[reg] DnD drop customizer (Priority: " + priority.intValue() + "): " + taglibUri + " -> " + className, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						} else {
							// If we get here, we need to see if a higher priority customizer is available.
							Integer currentPriority = dropCustomizersPriorityMap.get(taglibUri);
							String newPriorityStr = dropCustomizers[i].getAttribute(PRIORITY);
							if(newPriorityStr==null)
								newPriorityStr="1"; //$NON-NLS-1$
							Integer newPriority = new Integer(newPriorityStr);
							// Only a strictly greater priority replaces the current customizer, so
							// an equal one is ignored.
							if(newPriority.intValue()>currentPriority.intValue()) {
								taglibUriToDropCustomizersMap.put(taglibUri, new ClassDef(element, className, null));
								dropCustomizersPriorityMap.put(taglibUri, newPriority);
								Debug.trace("[reg] DnD drop customizer (Priority: " + newPriority + "): " + taglibUri + " -> " + className, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
								}
							}
						}
					}
			}
		filledDropCustomizers = true;
	}
	
	/**
	 * Uses the same priority selection as the drop customizers, but a taglib element without a uri
	 * is not skipped, so its customizers go under a null key.
	 */
	private synchronized void fillBindingCustomizersMap() {
		if(filledBindingCustomizers)
			return;
		Iterator<IConfigurationElement> taglibsIter = jsfTaglibElements.iterator();
		while(taglibsIter.hasNext()) {
			IConfigurationElement element = taglibsIter.next();
			String taglibUri = element.getAttribute(URI);
			IConfigurationElement [] dataDropCustomizers = element.getChildren(DATA_BIND_CUSTOMIZER);
			for(int j=0; j<dataDropCustomizers.length;j++){
				String dataClassName = dataDropCustomizers[j].getAttribute(CLASS);
				// lightweight check that dups don't map differently
				if(taglibUriToBindingCustomizersMap.get(taglibUri)==null) {
					taglibUriToBindingCustomizersMap.put(taglibUri, new ClassDef(element, dataClassName,	null));
					// Priority Section
					String priorityStr = dataDropCustomizers[j].getAttribute(PRIORITY);
					if(priorityStr==null)
						priorityStr="1"; //$NON-NLS-1$
					Integer priority = new Integer(priorityStr);
					bindingCustomizersPriorityMap.put(taglibUri, priority);
					Debug.trace("[reg] databinding customizer (Priority: " + priority.intValue() + "): " + taglibUri + " -> " + dataClassName, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					} else {
						// If we get here, we need to see if a higher priority customizer is available.
						Integer currentPriority = bindingCustomizersPriorityMap.get(taglibUri);
						String newPriorityStr = dataDropCustomizers[j].getAttribute(PRIORITY);
						if(newPriorityStr==null)
							newPriorityStr="1"; //$NON-NLS-1$
						Integer newPriority = new Integer(newPriorityStr);
						if(newPriority.intValue()>currentPriority.intValue()) {
							taglibUriToBindingCustomizersMap.put(taglibUri, new ClassDef(element, dataClassName, null));
							bindingCustomizersPriorityMap.put(taglibUri, newPriority);
							Debug.trace("[reg] databinding customizer (Priority: " + newPriority.intValue() + "): " + taglibUri + " -> " + dataClassName, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}
						}
					}
			}
		filledBindingCustomizers = true;
	}
	
	/**
	 * Merges the dropRule children by URI and tag; a later element for the same pair overrides
	 * only the attributes it sets and keeps the rest.
	 */
	private synchronized void fillDropRulesMap() {
		if(filledDropRules)
			return;
		
		Iterator<IConfigurationElement> taglibsIter = jsfTaglibElements.iterator();
		while(taglibsIter.hasNext()) {
			IConfigurationElement element = taglibsIter.next();
			String taglibUri = element.getAttribute(URI);
			IConfigurationElement [] dropRules = element.getChildren(DROP_RULE);
			Map<String, DropRule> tagsMap = null;
			// The map is created only when this element has rules, and the loop below runs only in
			// that case, so tagsMap is non-null wherever it is used.
			if(dropRules.length>0){
				tagsMap = (Map<String, DropRule>)taglibUriToDropRulesMap.get(taglibUri);
				if(tagsMap==null) {
					tagsMap = new HashMap<String, DropRule>();
					taglibUriToDropRulesMap.put(taglibUri, tagsMap);
				}
			}
			for(int i=0; i<dropRules.length; i++){
				String tag = dropRules[i].getAttribute(TAG);
				String requiresForm = dropRules[i].getAttribute(REQUIRES_FORM);
				String allowsChildren = dropRules[i].getAttribute(ALLOWS_CHILDREN);
				DropRule rule = null;
				if(tagsMap.containsKey(tag)){
					rule = (DropRule)tagsMap.get(tag);
				} else {
					rule = new DropRule();
					tagsMap.put(tag, rule);
				}
				// The comparison is case-sensitive: only "true" sets true, and any other value
				// given sets false.
				if(requiresForm!=null){
					rule.requiresForm = "true".equals(requiresForm); //$NON-NLS-1$
				}
				if(allowsChildren!=null){
					rule.allowsChildren = "true".equals(allowsChildren); //$NON-NLS-1$
				}
				Debug.trace("[reg] Drop rule for " + tag + " (" + taglibUri + ") - form:" + rule.requiresForm + ", children:" + rule.allowsChildren, "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			}
		}
		filledDropRules = true;
	}
	
	
	/**
	 * Returns the registry's own map, not a copy, filled on the first call.
	 */
	public Map<String, Class<?>> getPatternBuilderContributors() {
		
		return loadPatternBuilderProviders();
	
	}
	
	
	private synchronized Map<String, Class<?>> loadPatternBuilderProviders()
	{
		if ((!loadedPatternBuilderProviders)) {
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint patternBuilderPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_PATTERN_BUILDER);
			
			if(patternBuilderPoint != null) {
				IConfigurationElement[] elements = patternBuilderPoint.getConfigurationElements();
				
				for(int i=0; i < elements.length; i++) {
					// Only tab elements with a class attribute count. The first element with a
					// given id wins, and a later tab with the same tabName but a new id replaces
					// the earlier class in the map.
					if(elements[i].getName().equals("tab")){ //$NON-NLS-1$
						String tabName = elements[i].getAttribute("tabName"); //$NON-NLS-1$
						String id = elements[i].getAttribute("id");//$NON-NLS-1$
						if(!patternBuilderIds.contains(id)&&(elements[i].getAttribute("class")!=null)){ //$NON-NLS-1$
							try {
								Class<?> clazz = loadClass(elements[i], elements[i].getAttribute("class")); //$NON-NLS-1$
								if(clazz != null) {
									patternBuilderTabNameToClassNameMap.put(tabName, clazz);
									patternBuilderIds.add(id);
								}
							} catch (ClassNotFoundException e) {
							}
						}
					}
				}
			}
			loadedPatternBuilderProviders = true;
			
		}
		return patternBuilderTabNameToClassNameMap;
	}

	/**
	 * Resolution order: a URI with no contribution that is a defined JSF library gets a customizer
	 * created by name, which may be null; otherwise the stored value is used. A URI with neither
	 * returns null, since no default customizer is made here, unlike getDropCustomizer.
	 */
	public IBindingCustomizer getBindingCustomizer(String taglibUri) {
		loadJsfTaglibs();
		fillBindingCustomizersMap();
		Object value = taglibUriToBindingCustomizersMap.get(taglibUri);
		if(value == null && LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF")) { //$NON-NLS-1$
			return (IBindingCustomizer) newOwn("com.ibm.etools.jsf.internal.databind.LibraryTaglibBindingCustomizer"); //$NON-NLS-1$
		}
		if(value instanceof IBindingCustomizer) {
			return (IBindingCustomizer)value;
		} else if (value instanceof ClassDef){
			ClassDef def = (ClassDef)value;
			Class<?> customizerClass = null;
			IBindingCustomizer customizer = null;
			try {
				customizerClass = loadClass(def.element, def.className);
				if(!IBindingCustomizer.class.isAssignableFrom(customizerClass)) {
					Debug.log(6, NLS.bind(Messages.ExtensionRegistry_IncorrectType, def.className));
					Debug.trace("[reg] Contributed binding customizer '" + def.className +"' is not of the correct type - ignored.", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					return null;
				}
				customizer = (IBindingCustomizer) customizerClass.newInstance();
				// Replaces the ClassDef so that later calls return this same instance without
				// loading the class again.
				taglibUriToBindingCustomizersMap.put(taglibUri, customizer);
				Debug.trace("[reg] loaded binding customizer '" + def.className + "'", "registry"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return customizer;
			} catch (ClassNotFoundException e) {
				return null;
			} catch (InstantiationException e) {
				return null;
			} catch (IllegalAccessException e) {
				return null;
			} catch (NoClassDefFoundError e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * True only when some dropRule element named this tag under this URI, whatever its attributes.
	 */
	public boolean hasDropRule(String taglibUri, String tagName) {
		loadJsfTaglibs();
		fillDropRulesMap();
		Map<?, ?> tagsMap = (Map<?, ?>) taglibUriToDropRulesMap.get(taglibUri);
		if(tagsMap==null)
			return false;
		DropRule rule = (DropRule)tagsMap.get(tagName);
		if(rule!=null)
			return true;
		return false;
	}
	
	/**
	 * An unknown URI or tag is treated as requiring a form, and a rule without a requiresForm
	 * attribute keeps the DropRule default of true.
	 */
	public boolean requiresForm(String taglibUri, String tagName) {
		loadJsfTaglibs();
		fillDropRulesMap();
		Map<?, ?> tagsMap = (Map<?, ?>) taglibUriToDropRulesMap.get(taglibUri);
		if(tagsMap==null)
			return true; // assume an unknown component requires form - probably a user taglib
		DropRule rule = (DropRule)tagsMap.get(tagName);
		if(rule==null)
			return true;
		return rule.requiresForm;
	}
	
	/**
	 * An unknown URI or tag gives false, as does a rule without an allowsChildren attribute.
	 */
	public boolean allowsChildren(String taglibUri, String tagName){
		loadJsfTaglibs();
		fillDropRulesMap();
		Map<?, ?> tagsMap = (Map<?, ?>) taglibUriToDropRulesMap.get(taglibUri);
		if(tagsMap==null)
			return false;
		DropRule rule = (DropRule)tagsMap.get(tagName);
		if(rule==null)
			return false;
		return rule.allowsChildren;
	}
	
	/**
	 * taglibUri must be non-null, since it is the receiver of equals. Returns the prefix from the
	 * first taglib element with that uri that declares one, skipping any matching element without
	 * it.
	 */
	public String getTagPrefix(String taglibUri){
		loadJsfTaglibs();
		Iterator<IConfigurationElement> taglibsIter = jsfTaglibElements.iterator();
		while(taglibsIter.hasNext()) {
			IConfigurationElement element = taglibsIter.next();
			if(taglibUri.equals(element.getAttribute(URI))){
				if(element.getAttribute(TAG_PREFIX)!=null)
					return element.getAttribute(TAG_PREFIX);
			}
		}
		return null;
	}
	
	/**
	 * The same lookup as getTagPrefix, for the libraryName attribute; taglibUri must be non-null.
	 */
	public String getLibraryName(String taglibUri){
		loadJsfTaglibs();
		Iterator<IConfigurationElement> taglibsIter = jsfTaglibElements.iterator();
		while(taglibsIter.hasNext()) {
			IConfigurationElement element = taglibsIter.next();
			if(taglibUri.equals(element.getAttribute(URI))){
				if(element.getAttribute(LIBRARY_NAME)!=null)
					return element.getAttribute(LIBRARY_NAME);
			}
		}
		return null;
	}
	
	/**
	 * Nothing is cached: each call reads the extension point and the project's facets again. A
	 * project that cannot be made faceted, whether create returns null or throws CoreException,
	 * gives null.
	 */
	public String getStyleSheetPathModifer(IProject project) {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint modifierStyleSheetPathExtPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_STYLESHEET_PATH_MODIFIER);
		IFacetedProject facetedProject = null;
		String modifier = null;
		if (modifierStyleSheetPathExtPoint != null) {
			
			try {
				facetedProject = ProjectFacetsManager.create((IProject)project);
				} catch (CoreException e) {
				e.printStackTrace();
				}
			
			boolean hasRequiredFacet = false;
			
			IConfigurationElement[] elements = modifierStyleSheetPathExtPoint.getConfigurationElements();
			
			
			if (facetedProject != null) {
				
				for (IConfigurationElement element : elements) {
					
					String facetsId = element.getAttribute(FACET_ID);
					String facetVersion = element.getAttribute(VERSION);
					
					if (facetsId != null && facetVersion != null) {
					
					// Facet ids are split on commas exactly as written, so any spaces stay part of
					// each id.
					String[] facets = facetsId.split(","); //$NON-NLS-1$
					
					for (String facetStr : facets) {
						
						if (facetStr != null) {							
							try {
								// getProjectFacet throws IllegalArgumentException for an undefined
								// id, and a facet the project lacks has a null version, so
								// getVersionString throws NullPointerException; both are caught
								// and that facet simply does not match.
								IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetStr.toString());
								String facetInProject = facetedProject.getProjectFacetVersion(facet).getVersionString();
								
								if (facetedProject.hasProjectFacet(facet) && facetInProject.equals(facetVersion))  {
									hasRequiredFacet = true;
									// The break leaves only the loop over this element's facets;
									// the outer loop goes on, but the flag stays true.
									break;
								}
							} catch (IllegalArgumentException iae){ 
								
							} catch (NullPointerException npe){
								
							}
						}
					}
				}
			}
			}
					
			
			// Once any element's facet and version match, the modifier comes from the first
			// element in registry order that declares one, which need not be the element that
			// matched.
			if (hasRequiredFacet) {

				for (IConfigurationElement element : elements) {
	            	
	            	if (element.getAttribute(MODIFIER) != null) {
	            		modifier = element.getAttribute(MODIFIER);
	            		break;
	            	}
	            }
			}
		}
		return modifier;
	}
	
	/**
	 * Uses the same facet and version test as getStyleSheetPathModifer. The result is true when,
	 * after a match, any element has a prefix attribute equal to "true" ignoring case, so "TRUE"
	 * also counts; otherwise, including for an unfaceted project, it is false.
	 */
	public boolean getStyleSheetPathModiferIsPrefix(IProject project) {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint modifierStyleSheetPathExtPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_STYLESHEET_PATH_MODIFIER);
		IFacetedProject facetedProject = null;
		boolean isPrefix = false;
		if (modifierStyleSheetPathExtPoint != null) {
			
			try {
				facetedProject = ProjectFacetsManager.create((IProject)project);
				} catch (CoreException e) {
				e.printStackTrace();
				}
			
			boolean hasRequiredFacet = false;
			
			IConfigurationElement[] elements = modifierStyleSheetPathExtPoint.getConfigurationElements();
			
			
			if (facetedProject != null) {
				
				for (IConfigurationElement element : elements) {
					
					String facetsId = element.getAttribute(FACET_ID);
					String facetVersion = element.getAttribute(VERSION);
					
					if (facetsId != null && facetVersion != null) {
					
					String[] facets = facetsId.split(","); //$NON-NLS-1$
					
					for (String facetStr : facets) {
						
						if (facetStr != null) {							
							try {
								IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetStr.toString());
								String facetInProject = facetedProject.getProjectFacetVersion(facet).getVersionString();
								
								if (facetedProject.hasProjectFacet(facet) && facetInProject.equals(facetVersion))  {
									hasRequiredFacet = true;
									break;
								}
							} catch (IllegalArgumentException iae){ 
								
							} catch (NullPointerException npe){
								
							}
						}
					}
				}
			}
			}
					
			
			if (hasRequiredFacet) {

				for (IConfigurationElement element : elements) {
	            	
	            	if (element.getAttribute(PREFIX) != null) {
	            		String prefix = element.getAttribute(PREFIX);
	            		if (prefix.equalsIgnoreCase("true"))  {//$NON-NLS-1$
	            			isPrefix = true;
	            			break;
	            			}
	            	}
	            }
			}
		}
		return isPrefix;
	}
	
	/**
	 * Uses the same facet and version test as getStyleSheetPathModifer. The result is true when,
	 * after a match, any element has a sufix attribute equal to "true" ignoring case; otherwise it
	 * is false.
	 */
	public boolean getStyleSheetPathModiferIsSufix(IProject project) {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint modifierStyleSheetPathExtPoint = extensionRegistry.getExtensionPoint(EXT_PT_ID_STYLESHEET_PATH_MODIFIER);
		IFacetedProject facetedProject = null;
		boolean isSufix = false;
		if (modifierStyleSheetPathExtPoint != null) {
			
			try {
				facetedProject = ProjectFacetsManager.create((IProject)project);
				} catch (CoreException e) {
				e.printStackTrace();
				}
			
			boolean hasRequiredFacet = false;
			
			IConfigurationElement[] elements = modifierStyleSheetPathExtPoint.getConfigurationElements();
			
			
			if (facetedProject != null) {
				
				for (IConfigurationElement element : elements) {
					
					String facetsId = element.getAttribute(FACET_ID);
					String facetVersion = element.getAttribute(VERSION);
					
					if (facetsId != null && facetVersion != null) {
					
					String[] facets = facetsId.split(","); //$NON-NLS-1$
					
					for (String facetStr : facets) {
						
						if (facetStr != null) {							
							try {
								IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetStr.toString());
								String facetInProject = facetedProject.getProjectFacetVersion(facet).getVersionString();
								
								if (facetedProject.hasProjectFacet(facet) && facetInProject.equals(facetVersion))  {
									hasRequiredFacet = true;
									break;
								}
							} catch (IllegalArgumentException iae){ 
								
							} catch (NullPointerException npe){
								
							}
						}
					}
				}
			}
			}
					
			
			if (hasRequiredFacet) {

				for (IConfigurationElement element : elements) {
	            	
	            	if (element.getAttribute(SUFIX) != null) {
	            		String sufix = element.getAttribute(SUFIX);
	            		if (sufix.equalsIgnoreCase("true"))  {//$NON-NLS-1$
	            			isSufix = true;
	            			break;
	            			}
	            	}
	            }
			}
		}
		return isSufix;
	}

}
