/*
 * Builds a lazily created singleton that reads four Eclipse extension points when it is
 * constructed: taglibs, binding command providers, code generation providers and insert
 * operations. Each contributed class is loaded through its plugin's class loader, checked against
 * an expected base type, and recorded in lookup maps keyed by taglib URI, wizard ID, priority or
 * operation ID. Most rejected contributions are traced through Debug and skipped. The public
 * getters answer from these maps, which are filled only during construction. Provider lists are
 * instantiated on first request, ordered by descending priority, and then cached.
 */
package com.ibm.etools.jsf.registry;

import com.ibm.etools.jsf.databind.commands.builder.IBindingCommandProvider;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.databind.generator.ICodeGenerationProvider;
import com.ibm.etools.jsf.palette.commands.builder.GenericDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.support.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Platform;

/*
 * Singleton registry of extension points used by the JSF tooling. 
 */
public class ExtensionRegistry {

    /**
     * Extension point IDs read by loadExtensions, one pass per point.
     */
    private static final String EXT_PT_ID_TAGLIB    = "com.ibm.etools.jsf.jsfTaglib";
    private static final String EXT_PT_ID_PROVIDERS = "com.ibm.etools.jsf.bindingCommandProvider";
	private static final String EXT_PT_ID_GENERATION = "com.ibm.etools.jsf.codeGenerationProvider";
    private static final String EXT_PT_ID_OPERATIONS = "com.ibm.etools.jsf.insertOperation";
    /**
     * Element and attribute names expected inside contributions. The operation and provider
     * handlers accept only elements named OPERATION or PROVIDER.
     */
    private static final String WIZARD_OPERATION    = "wizardOperation";
    private static final String WIZARD_DEPENDENCY   = "wizardDependency";
    private static final String DROP_CUSTOMIZER     = "dropCustomizer";
    private static final String DATA_BIND_CUSTOMIZER = "dataBindCustomizer";
    private static final String CLASS               = "class";
    private static final String ID                  = "id";
    private static final String URI                 = "uri";
    private static final String PROVIDER            = "provider";
    private static final String PRIORITY            = "priority";
    private static final String OPERATION           = "operation";

    /**
     * Created by the first getRegistry call and reused by every later call.
     */
    private static ExtensionRegistry theInstance = null;

    /**
     * Every contributed taglib URI in load order; a URI contributed twice appears twice.
     */
    private List jsfTaglibs = new ArrayList();
    // TODO - Should we cache these instances in this class?
    private List bindingCommandProviders;
    /**
     * Both provider lists stay null until their getter first runs, and then hold the cached
     * instances.
     */
    private List codeGenerationProviders;
    /**
     * Sorted ascending by Integer priority, with one provider class per priority; the first class
     * registered at a priority is kept.
     */
    private Map priorityToProvidersMap = new TreeMap();
    private Map codeGenerationPriorityMap = new TreeMap();
    /**
     * First half of a two-step lookup: taglib URI to wizard ID, then wizardIdToClassMap maps the
     * ID to the operation class.
     */
    private Map taglibUriToWizardIdMap = new HashMap();
    private Map wizardIdToClassMap = new HashMap();
    /**
     * Maps a wizard ID to the IDs named in its wizardDependency children, in declared order.
     */
    private Map wizardIdToDependentIdsMap = new HashMap();
    /**
     * This map and the one below hold customizer instances created at load time, at most one per
     * taglib URI.
     */
    private Map taglibUriToDropCustomizersMap = new HashMap();
    private Map taglibUriToBindingCustomizersMap = new HashMap();
    // key=insert operation ID, value=class of CodeGenInsertOperation
    private Map insertOperationIdToClassMap = new HashMap();

    /**
     * Fallback returned by getDropCustomizer for URIs without their own customizer; a single
     * instance is shared by all such calls.
     */
    private GenericDropRulesCustomizer genericCustomizer = new GenericDropRulesCustomizer();

    private ExtensionRegistry() {
        // Every map is filled here, before getRegistry hands the instance to callers.
        loadExtensions();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and read the extension
     * points once.
     */
    public static synchronized ExtensionRegistry getRegistry(){
        if (theInstance == null) {
            theInstance = new ExtensionRegistry();
        }
        return theInstance;
    }

    public List getJsfTaglibUris() {
        // Returns the internal list itself, not a copy.
        return jsfTaglibs;
    }

    public Class getWizardOperationClass(String taglibUri) {
        // Returns null when the URI is unknown or its wizard ID has no registered class.
        return (Class)wizardIdToClassMap.get(taglibUriToWizardIdMap.get(taglibUri));
    }

    /*
     * Answer an array of Class objects representing the dependencies for the given
     * wizard operation ID. Direct dependencies are collected first, then indirect
     * dependencies (where the dependent wizard operation has dependencies of its own);
     * the resulting array holds them in reverse of that order.
     */
    public Class[] getWizardOperationDependencies(String wizardId) {

        ArrayList depList = new ArrayList();

        List depIds = (List)wizardIdToDependentIdsMap.get(wizardId);
        if (depIds != null) {
            depList.addAll(depIds);
        }
        // The loop bound is re-read as the list grows, so every appended ID is expanded in turn,
        // giving the transitive closure breadth-first; the contains check keeps each ID once and
        // stops cycles. For example, A->[B,C], B->[D], C->[B,E] gives [B,C,D,E] for A.
        for (int i = 0; i < depList.size(); i++) {
            List indirectDeps = (List)wizardIdToDependentIdsMap.get(depList.get(i));
            if (indirectDeps != null) {
                for (int j = 0; j < indirectDeps.size(); j++) {
                    if (! depList.contains(indirectDeps.get(j))) {
                        depList.add(indirectDeps.get(j));
                    }
                }
            }
        }
        // Without this, a cycle leading back to the starting wizard would list it as its own
        // dependency.
        if (depList.contains(wizardId)) {
            depList.remove(wizardId);
        }
        int numDeps = depList.size();
        Class[] depClassList = new Class[numDeps];
        // Copies in reverse, so the example yields the classes for [E,D,C,B]. An ID with no
        // registered class leaves a null entry in the array.
        for (int i = depList.size() - 1; i > -1; i--) {
            depClassList[numDeps - i - 1] = (Class)wizardIdToClassMap.get(depList.get(i));
        }

        return depClassList;
    }

    public Class[] getWizardOperationDependencies(Class wizardClass) {
        return getWizardOperationDependencies(getIdForWizardClass(wizardClass));
    }

    public String getIdForWizardClass(Class wizardClass) {
        String wizardId = null;
        // The containsValue check lets an unregistered class return null without scanning. The
        // scan returns the first matching ID in HashMap order, so when two IDs share a class
        // either one may come back.
        if (wizardIdToClassMap.containsValue(wizardClass)) {
            Iterator it = wizardIdToClassMap.keySet().iterator();
            while (it.hasNext()) {
                String id = (String)it.next();
                // Values are never null because only loaded classes are stored, so equals always
                // has a real receiver.
                if (wizardIdToClassMap.get(id).equals(wizardClass)) {
                    wizardId = id;
                    break;
                }
            }
        }
        return wizardId;
    }
    
    public IDropRulesCustomizer getDropCustomizer(String taglibUri) {
        IDropRulesCustomizer customizer =
            (IDropRulesCustomizer)taglibUriToDropCustomizersMap.get(taglibUri);
        if (customizer == null) {
            // Each call resets the shared instance's URI, so a generic customizer obtained earlier
            // now reports the most recently requested URI.
            genericCustomizer.setTaglibUri(taglibUri);
            customizer = genericCustomizer;
        }
        return customizer;
    }

    private void loadExtensions() {
        IPluginRegistry iRegistry = Platform.getPluginRegistry();

        // Points are processed in this order: taglibs, binding providers, code generation
        // providers, insert operations. An absent point is skipped.
        IExtensionPoint xpt = iRegistry.getExtensionPoint(EXT_PT_ID_TAGLIB);
        if (xpt != null) {
            IConfigurationElement[] elements = xpt.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                processTaglibDefinition(elements[i]);
            }
        }

        xpt = iRegistry.getExtensionPoint(EXT_PT_ID_PROVIDERS);
        if (xpt != null) {
            IConfigurationElement[] elements = xpt.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                processProviderDefinition(elements[i]);
            }
        }

        
        xpt = iRegistry.getExtensionPoint(EXT_PT_ID_GENERATION);
	    if (xpt != null) {
	        IConfigurationElement[] elements = xpt.getConfigurationElements();
	        for (int i = 0; i < elements.length; i++) {
	            processGenerationProviderDefinition(elements[i]);
	        }
	    }        

        xpt = iRegistry.getExtensionPoint(EXT_PT_ID_OPERATIONS);
        // Returning here skips only the insert operations, since the other points are already
        // loaded.
        if (xpt == null) {
            return;
        }
        IConfigurationElement[] elements = xpt.getConfigurationElements();
        for (int i = 0; i < elements.length; i++) {
            processOperationDefinition(elements[i]);
        }
    }

    private void processOperationDefinition(IConfigurationElement definition) {

        // Elements with any other name are skipped without a trace.
        if (definition.getName().equals(OPERATION)) {
            String id = definition.getAttribute(ID);
            // An operation without an id cannot be looked up, so it is dropped.
            if (id == null) {
                Debug.trace("[reg] Null ID on insert operation - contribution ignored.", "registry");
                return;
            }
            String className = definition.getAttribute(CLASS);
            Class customizerClass = null;
            try {
                // Loading through the declaring plugin's class loader resolves the name against
                // the contributing plugin's classes.
                customizerClass = definition.getDeclaringExtension().getDeclaringPluginDescriptor()
                    .getPluginClassLoader().loadClass(className);
                if (customizerClass != null) {
                    // The expected base type is resolved once and cached in a static field. If it
                    // is missing, classForName throws NoClassDefFoundError, which the handler
                    // below turns into a trace.
                    if (codeGenInsertOperationClass == null) {
                        codeGenInsertOperationClass = classForName("com.ibm.etools.jsf.pagedataview.dnd.CodeGenInsertOperation");
                    }
                    if (codeGenInsertOperationClass.isAssignableFrom(customizerClass)) {
                        // There is no duplicate check here, so a later operation with the same ID
                        // replaces the earlier class.
                        insertOperationIdToClassMap.put(id, customizerClass);
                        Debug.trace("[reg] insert operation: " + id + "->" + className, "registry");
                    }
                    else {
                        Debug.trace("[reg] JSF insert operation '" + className +
                                    "' is not of the correct type - ignored.", "registry");
                    }
                }
            }
            catch (ClassNotFoundException e) {
                Debug.trace("[reg] Failed to find class for JSF insert operation '" + className +
                    "'.", "registry");
            } catch (NoClassDefFoundError e) {
	            Debug.trace("[reg] Failed to load class for JSF insert operation '" + className +
	                "'.", "registry");
	        }
        }
    }

    private void processProviderDefinition(IConfigurationElement definition) {
        if (definition.getName().equals(PROVIDER)) {
            // The priority must parse as a decimal integer, for example "100".
            String prty = definition.getAttribute(PRIORITY);
            if (prty == null) {
                Debug.trace("[reg] Priority attribute is mandatory for " +
                            "JSF binding command providers - contribution ignored.", "registry");
                return;
            }
            Integer priority = new Integer(prty);
            String className = definition.getAttribute(CLASS);
            Class providerClass = null;
            try {
                providerClass = definition.getDeclaringExtension().getDeclaringPluginDescriptor()
                    .getPluginClassLoader().loadClass(className);
                if (providerClass != null) {
                    if (bindingCommandProviderClass == null) {
                        bindingCommandProviderClass = classForName("com.ibm.etools.jsf.databind.commands.builder.IBindingCommandProvider");
                    }
                    if (bindingCommandProviderClass.isAssignableFrom(providerClass)) {
                        // A second provider at an already used priority is dropped, so each
                        // priority maps to the first class loaded for it.
                        if (priorityToProvidersMap.get(priority) == null) {
                            priorityToProvidersMap.put(priority, providerClass);
                            Debug.trace("[reg] binding command provider: " + className +
                                        ", priority=" + priority, "registry");
                        }
                        else {
                            Debug.trace("[reg] JSF binding command provider '" + className +
                                        "' has been registered with duplicate priority - ignored.", "registry");
                        }
                    }
                    else {
                        Debug.trace("[reg] JSF binding command provider '" + className +
                                    "' is not of the correct type - ignored.", "registry");
                    }
                }
            }
            catch (ClassNotFoundException e) {
                Debug.trace("[reg] Failed to find class for JSF binding command provider '" + className +
                    "'.", "registry");
            } catch (NoClassDefFoundError e) {
	            Debug.trace("[reg] Failed to load class for JSF binding command provider '" + className +
	                "'.", "registry");
	        }
        }
    }

    public List getBindingCommandProviders() {
        if (bindingCommandProviders == null) {
            bindingCommandProviders = new ArrayList();
            // TreeMap values come out ascending by priority, and add(0, ...) prepends each one, so
            // the list is highest priority first: priorities 10, 50 and 100 give [100, 50, 10].
            Iterator it = priorityToProvidersMap.values().iterator();
            while (it.hasNext()) {
                Class providerClass = (Class)it.next();
                try {
                    // The provider class needs a public no-argument constructor; a class that
                    // cannot be instantiated is left out without a trace.
                    IBindingCommandProvider provider = (IBindingCommandProvider)providerClass.newInstance();
                    bindingCommandProviders.add(0, provider);
                }
                catch (InstantiationException e) {
                }
                catch (IllegalAccessException e) {
                }
            }
        }
        // The list is built once; every call returns a read-only view of the same cached
        // instances.
        return Collections.unmodifiableList(bindingCommandProviders);
    }
    
    private void processGenerationProviderDefinition(IConfigurationElement definition) {
        if (definition.getName().equals(PROVIDER)) {
            // Same rules as processProviderDefinition, applied to a separate priority map, so both
            // kinds may use the same priority value.
            String prty = definition.getAttribute(PRIORITY);
            if (prty == null) {
                Debug.trace("[reg] Priority attribute is mandatory for " +
                            "JSF code generation providers - contribution ignored.", "registry");
                return;
            }
            Integer priority = new Integer(prty);
            String className = definition.getAttribute(CLASS);
            Class providerClass = null;
            try {
                providerClass = definition.getDeclaringExtension().getDeclaringPluginDescriptor()
                    .getPluginClassLoader().loadClass(className);
                if (providerClass != null) {
                    if (codeGenerationProviderClass == null) {
                        codeGenerationProviderClass = classForName("com.ibm.etools.jsf.databind.generator.ICodeGenerationProvider");
                    }
                    if (codeGenerationProviderClass.isAssignableFrom(providerClass)) {
                        // Duplicate priorities keep the first code generation provider loaded.
                        if (codeGenerationPriorityMap.get(priority) == null) {
                            codeGenerationPriorityMap.put(priority, providerClass);
                            Debug.trace("[reg] codegen provider: " + className +
                                        ", priority=" + priority, "registry");
                        }
                        else {
                            Debug.trace("[reg] JSF code generation provider '" + className +
                                        "' has been registered with duplicate priority - ignored.", "registry");
                        }
                    }
                    else {
                        Debug.trace("[reg] JSF code generation provider '" + className +
                                    "' is not of the correct type - ignored.", "registry");
                    }
                }
            }
            catch (ClassNotFoundException e) {
                Debug.trace("[reg] Failed to find class for JSF code generation provider '" + className +
                    "'.", "registry");
            } catch (NoClassDefFoundError e) {
	            Debug.trace("[reg] Failed to load class for JSF code generation provider '" + className +
	                "'.", "registry");
	        }
        }
    }

    /**
     * Same lazy build and highest-priority-first order as getBindingCommandProviders.
     */
    public List getCodeGenerationProviders() {
        if (codeGenerationProviders == null) {
        	codeGenerationProviders = new ArrayList();
            Iterator it = codeGenerationPriorityMap.values().iterator();
            while (it.hasNext()) {
                Class providerClass = (Class)it.next();
                try {
                    ICodeGenerationProvider provider = (ICodeGenerationProvider)providerClass.newInstance();
                    // Prepending reverses the ascending TreeMap order.
                    codeGenerationProviders.add(0, provider);
                }
                catch (InstantiationException e) {
                }
                catch (IllegalAccessException e) {
                }
            }
        }
        return Collections.unmodifiableList(codeGenerationProviders);
    }    

    private void processTaglibDefinition(IConfigurationElement definition) {
        // A taglib without a uri attribute contributes nothing, including its customizers.
        String uri = definition.getAttribute(URI);
        if (uri != null) {
            jsfTaglibs.add(uri);
            IConfigurationElement[] wizardOps = definition.getChildren(WIZARD_OPERATION);
            if (wizardOps.length > 0) {
                // Only the first wizardOperation child is read; any further ones are ignored.
                String id = wizardOps[0].getAttribute(ID);
                String className = wizardOps[0].getAttribute(CLASS);
                Class operationClass = null;
                try {
                    operationClass = definition.getDeclaringExtension().getDeclaringPluginDescriptor().getPluginClassLoader().loadClass(className);
                    if (operationClass != null) {
                        if (jsfWizardOperationBaseClass == null) {
                            jsfWizardOperationBaseClass = classForName("com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase");
                        }
                        if (jsfWizardOperationBaseClass.isAssignableFrom(operationClass)) {
                            // The URI is mapped to the ID before the ID is checked, so if the ID
                            // is already taken the URI resolves to the class registered first
                            // under that ID.
                            if (taglibUriToWizardIdMap.get(uri) == null) {
                                taglibUriToWizardIdMap.put(uri, id);
                                if (wizardIdToClassMap.get(id) == null) {
                                    wizardIdToClassMap.put(id, operationClass);
                                    Debug.trace("[reg] wizard operation: " + id + " -> " + className, "registry");
                                }
                                else {
                                    Debug.trace("[reg] JSF wizard ID '" + id +
                                    		"' already in use - contribution ignored.", "registry");
                                }
                            }
                            else {
                                Debug.trace("[reg] Wizard operation already defined for JSF taglib '" + uri +
                                        "' - contribution ignored.", "registry");
                            }
                        }
                        else {
                            Debug.trace("[reg] Contributed JSF wizard operation '" + className +
                                        "' is not of the correct type - ignored.", "registry");
                        }
                    }
                }
                catch (ClassNotFoundException e) {
                }
                catch (NoClassDefFoundError e) {
                }
                // Dependencies are read even if loading the class failed. They are filed under
                // whichever ID the URI currently maps to, replacing any earlier list for that ID.
                IConfigurationElement[] deps = wizardOps[0].getChildren(WIZARD_DEPENDENCY);
                if (deps.length > 0) {
                    String mainId = (String)taglibUriToWizardIdMap.get(uri);
                    List depIdList = new ArrayList();
                    for (int i = 0; i < deps.length; i++) {
                        // IDs are stored as given and are turned into classes only when
                        // getWizardOperationDependencies runs.
                        depIdList.add(deps[i].getAttribute(ID));
                    }
                    wizardIdToDependentIdsMap.put(mainId, depIdList);
                }
            }
            IConfigurationElement[] dropCustomizers = definition.getChildren(DROP_CUSTOMIZER);
            // Each drop customizer is loaded and instantiated immediately, unlike providers; load
            // and instantiation failures are swallowed without a trace.
            for (int i = 0; i < dropCustomizers.length; i++) {
                String className = dropCustomizers[i].getAttribute(CLASS);
                Class customizerClass = null;
                IDropRulesCustomizer customizer = null;
                try {
                    customizerClass = definition.getDeclaringExtension().getDeclaringPluginDescriptor().getPluginClassLoader().loadClass(className);
                    if (dropRulesCustomizerClass == null) {
                        dropRulesCustomizerClass = classForName("com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer");
                    }
                    if (dropRulesCustomizerClass.isAssignableFrom(customizerClass)) {
                        // The instance is created before the duplicate check, so a rejected
                        // duplicate is still constructed once.
                        customizer = (IDropRulesCustomizer)customizerClass.newInstance();
                        if (taglibUriToDropCustomizersMap.get(uri) == null) {
                            taglibUriToDropCustomizersMap.put(uri, customizer);
                            Debug.trace("[reg] DnD drop customizer: " + uri + " -> " + className, "registry");
                        }
                        else {
                            Debug.trace("[reg] Drop customizer already defined for JSF taglib '" + uri +
                                        "' - contribution ignored.", "registry");
                        }
                    }
                    else {
                        Debug.trace("[reg] Contributed drop customizer '" + className +
                                    "' is not of the correct type - ignored.", "registry");
                    }
                }
                catch (ClassNotFoundException e) {
                }
                catch (InstantiationException e) {
                }
                catch (IllegalAccessException e) {
                }
                catch (NoClassDefFoundError e) {
                }
            }
            IConfigurationElement[] dtBindCustomizers = definition.getChildren(DATA_BIND_CUSTOMIZER);
            // Handled like drop customizers, keyed by the same taglib URI, with the first
            // customizer per URI kept.
            for (int i = 0; i < dtBindCustomizers.length; i++) {
                String className = dtBindCustomizers[i].getAttribute(CLASS);
                Class customizerClass = null;
                IBindingCustomizer customizer = null;
                try {
                    customizerClass = definition.getDeclaringExtension().getDeclaringPluginDescriptor().getPluginClassLoader().loadClass(className);
                    if (bindingCustomizerClass == null) {
                        bindingCustomizerClass = classForName("com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer");
                    }
                    if (bindingCustomizerClass.isAssignableFrom(customizerClass)) {
                        customizer = (IBindingCustomizer)customizerClass.newInstance();
                        if (taglibUriToBindingCustomizersMap.get(uri) == null) {
                            taglibUriToBindingCustomizersMap.put(uri, customizer);
                            Debug.trace("[reg] databinding customizer: " + uri + " -> " + className, "registry");
                        }
                        else {
                            Debug.trace("[reg] Data binding customizer already defined for JSF taglib '" + uri +
                                        "' - contribution ignored.", "registry");
                        }
                    }
                    else {
                        Debug.trace("[reg] Contributed data binding customizer '" + className +
                                    "' is not of the correct type - ignored.", "registry");
                    }
                }
                catch (ClassNotFoundException e) {
                }
                catch (InstantiationException e) {
                }
                catch (IllegalAccessException e) {
                }
                catch (NoClassDefFoundError e) {
                }
            }
        }
    }

    public IBindingCustomizer getBindingCustomizer(String uri) {
        // Returns null when the taglib has no customizer; unlike getDropCustomizer, there is no
        // fallback.
        return (IBindingCustomizer)taglibUriToBindingCustomizersMap.get(uri);
    }

    public Class getInsertOperationClass(String id) {
        // Returns null for an unknown operation ID.
        return (Class)insertOperationIdToClassMap.get(id);
    }
    
    
    /**
     * Expected base types, resolved lazily by the handler methods and shared across instances.
     */
    static Class codeGenInsertOperationClass;    
    static Class bindingCommandProviderClass;
    static Class codeGenerationProviderClass;
    static Class jsfWizardOperationBaseClass;
    static Class dropRulesCustomizerClass;
    static Class bindingCustomizerClass;
    
    static Class classForName(String className) {
    	try {
    		// Class.forName(String) uses this class's own loader. Converting the error lets
    		// callers catch it with their existing NoClassDefFoundError handlers.
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }	
}
