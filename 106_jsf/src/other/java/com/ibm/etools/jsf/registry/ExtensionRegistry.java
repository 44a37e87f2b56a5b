/*
 * Reads the JSF-related Eclipse extension points once and indexes what they contribute for later
 * lookup. The registry is a single lazily created instance, and every extension is read in its
 * constructor. Taglib contributions supply a list of taglib URIs, wizard operation classes per
 * wizard id ordered by priority, wizard dependency chains, drop customizers, data binding
 * customizers and per-tag drop rules. Provider contributions supply binding command, code
 * generation and code-generation insertion classes keyed by priority; these are instantiated on
 * first request and cached, highest priority first. Contributions that fail to load, have the
 * wrong type or clash with an earlier one are traced and skipped.
 */
package com.ibm.etools.jsf.registry;

import com.ibm.etools.jsf.databind.commands.builder.IBindingCommandProvider;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.databind.generator.ICGInsertionProvider;
import com.ibm.etools.jsf.databind.generator.ICodeGenerationProvider;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.support.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Instances come only from getRegistry. Once the private constructor has filled the maps, the only
 * later changes come from the lazily built provider lists and the URI set on the generic drop
 * customizer.
 */
public class ExtensionRegistry {
    /**
     * Extension point ids. loadExtensions reads them in this order: taglibs, binding command
     * providers, code generation, code-generation insertion, then JS event builders.
     */
    private static final String EXT_PT_ID_TAGLIB = "com.ibm.etools.jsf.jsfTaglib";
    private static final String EXT_PT_ID_PROVIDERS = "com.ibm.etools.jsf.bindingCommandProvider";
    private static final String EXT_PT_ID_GENERATION = "com.ibm.etools.jsf.codeGenerationProvider";
    private static final String EXT_PT_ID_CG_INSERTION = "com.ibm.etools.jsf.CGInsertionProvider";
    static final String EXT_PT_ID_JS_EVENTBUILDER = "com.ibm.etools.jsf.facesJSEventBuilder";
    /**
     * Child element names looked for under each taglib contribution. PROVIDER, further down, is
     * the only element name the three provider readers accept.
     */
    private static final String WIZARD_OPERATION = "wizardOperation";
    private static final String WIZARD_DEPENDENCY = "wizardDependency";
    private static final String DROP_CUSTOMIZER = "dropCustomizer";
    private static final String DROP_RULE = "dropRule";
    private static final String DATA_BIND_CUSTOMIZER = "dataBindCustomizer";
    /**
     * Attribute names read from configuration elements. ID serves both as the wizard id on a
     * wizard operation and as the dependent id on a wizard dependency.
     */
    static final String CLASS = "class";
    private static final String ID = "id";
    private static final String URI = "uri";
    private static final String TAG = "tag";
    private static final String REQUIRES_FORM = "requiresForm";
    private static final String ALLOWS_CHILDREN = "allowsChildren";
    private static final String PROVIDER = "provider";
    static final String PRIORITY = "priority";
    private static final String OPERATION = "operation";
    static final String JS_EVENT_BUILDER = "jsEventBuilder";

    /**
     * Null until the first getRegistry call, which assigns it once while holding the class lock.
     */
    private static ExtensionRegistry theInstance = null;

    /**
     * Taglib URIs in the order contributions are processed. There is no duplicate check, so a URI
     * given by several elements appears once per element.
     */
    private List jsfTaglibs = new ArrayList();
    /**
     * These lists are null until the matching getter first builds and caches them; that getter
     * returns the cached list on every later call. facesJSEventBuilders is the exception, since it
     * is assigned in loadExtensions instead.
     */
    private List bindingCommandProviders;
    private List codeGenerationProviders;
    private List cGInsertionProviders;
    private List facesJSEventBuilders;
    /**
     * TreeMaps from Integer priority to provider Class, so values() walks from the lowest priority
     * to the highest. Each priority holds at most one class, namely the first one registered.
     */
    private Map priorityToProvidersMap = new TreeMap();
    private Map codeGenerationPriorityMap = new TreeMap();
    private Map cGInsertionPriorityMap = new TreeMap();
    /**
     * Maps a taglib URI to the first wizard id registered for it. A later wizard operation for the
     * same URI with a different id is rejected.
     */
    private Map taglibUriToWizardIdMap = new HashMap();
    // Map of Maps - outer key is wizard id, as returned by the above map, inner
    // key is an Integer
    // representing priority, inner value is the Class.
    private Map wizardIdToClassMap = new HashMap();
    // a map of lists of dependent wizard ids, the key is a wizard id
    private Map wizardIdToDependentIdsMap = new HashMap();
    // a map of (IDropRulesCustomizer), the key is a taglib uri
    private Map taglibUriToDropCustomizersMap = new HashMap();
    // a map of (IBindingCustomizer), the key is a taglib uri
    private Map taglibUriToBindingCustomizersMap = new HashMap();
    // a map of maps (tag name to DropRule), the key is a taglib uri
    private Map taglibUriToDropRulesMap = new HashMap();
    // a generic customizer, which is used if a real customizer is not available
    private DropRulesCustomizerBase genericCustomizer = new DropRulesCustomizerBase();

    /**
     * Caches of the interface and base classes used in isAssignableFrom checks. Each is resolved
     * through classForName the first time a contribution of that kind is processed. Being static,
     * they are shared by all instances.
     */
    static Class iBindingCommandProviderClass;
    static Class iCodeGenerationProviderClass;
    static Class iCGInsertionProviderClass;
    static Class jsfWizardOperationBaseClass;
    static Class iDropRulesCustomizerClass;
    static Class iBindingCustomizerClass;

    /**
     * Every extension is loaded here, so the instance getRegistry returns already has all its maps
     * populated.
     */
    private ExtensionRegistry() {
        this.loadExtensions();
    }

    /**
     * The method is synchronized so that concurrent first calls build only one registry. Later
     * calls return the same instance without reading the extension points again.
     */
    public static synchronized ExtensionRegistry getRegistry() {
        if (ExtensionRegistry.theInstance == null) {
            ExtensionRegistry.theInstance = new ExtensionRegistry();
        }
        return ExtensionRegistry.theInstance;
    }

    /**
     * Hands back the registry's own list rather than a copy or an unmodifiable view, unlike the
     * provider getters.
     */
    public List getJsfTaglibUris() {
        return this.jsfTaglibs;
    }
    
    /**
     * Returns the classes in descending priority order. The inner map is a TreeMap, so its keys
     * come out in ascending order, and each one is written from the end of the array backwards.
     * Example: priorities 1, 5 and 10 give size 3, so key 1 goes to index 2, key 5 to index 1 and
     * key 10 to index 0, producing [c10, c5, c1].
     */
    public Class [] getWizardOperationClasses(String wizardId) {
        Map m = (Map)this.wizardIdToClassMap.get(wizardId);
        // An unknown wizard id gives an empty array rather than null, so callers can loop over the
        // result without a null check.
        if (m == null) {
            // this is allowed because a taglib does not always have a
            // registered wizard etc.
            return new Class[0];
        }
        // get the size of the sequence
        Set keySet = m.keySet();
        int size = keySet.size();
        // create an array to hold the classes
        Class [] classes = new Class[size];
        // Starting at 1 means the first, lowest key is stored at index size - 1 and the last,
        // highest key at index 0.
        int i = 1;
        // iterate, recording the class values
        for (Iterator iSet = keySet.iterator(); iSet.hasNext(); i++) {
            Integer nextKey = (Integer)iSet.next();
            classes[size - i] = (Class)m.get(nextKey);
        }
        return classes;
    }
    
    /**
     * Returns null when no wizard operation registered a wizard id for this URI.
     */
    public String getWizardId(String taglibUri) {
        return (String)taglibUriToWizardIdMap.get(taglibUri);
    }

    /**
     * Collects every wizard that the given wizard depends on, directly or through other wizards.
     * The result is returned with the most recently discovered ids first. A wizard with no
     * recorded dependencies gives an empty array.
     */
    public String [] getWizardOperationDependencies(String wizardId) {
        ArrayList dependIds = new ArrayList();
        // add any known dependencies
        List dependIdsInit = (List)wizardIdToDependentIdsMap.get(wizardId);
        if (dependIdsInit != null) {
            dependIds.addAll(dependIdsInit);
        }
        // now iterate the list to pick up any dependencies on those wizards
        for (int i = 0; i < dependIds.size(); i++) {
            List nextList = (List)wizardIdToDependentIdsMap.get(dependIds.get(i));
            if (nextList != null) {
                // add any dependencies that haven't yet been added
                for (int j = 0; j < nextList.size(); j++) {
                    if (!dependIds.contains(nextList.get(j))) {
                        dependIds.add(nextList.get(j));
                    }
                }
            }
        }
        // remove a reference to the passed wizard if we have one
        if (dependIds.contains(wizardId)) {
            dependIds.remove(wizardId);
        }
        // reverse the list
        int iMax = dependIds.size();
        String [] reverseIds = new String[iMax];
        for (int iList = dependIds.size() - 1; iList > -1; iList--) {
            reverseIds[iMax - iList - 1] = (String)dependIds.get(iList);
        }
        // return the reverse list of dependency ids.
        return reverseIds;
    }
    
    /**
     * If the class belongs to no registered wizard, getIdForWizardClass gives null, and that null
     * is passed on as the wizard id.
     */
    public String [] getWizardOperationDependencies(Class companionClass) {
        // find the wizard for the companionClass
        String wizardId = getIdForWizardClass(companionClass);
        return getWizardOperationDependencies(wizardId);
    }

    /**
     * Scans every wizard's priority map for the class and returns the first id whose map contains
     * it. HashMap iteration order decides which id wins if a class is registered under more than
     * one. Returns null when nothing matches.
     */
    public String getIdForWizardClass(Class companionClass) {
        for (Iterator iKeys = wizardIdToClassMap.keySet().iterator(); iKeys.hasNext();) {
            String key = (String)iKeys.next();
            Map m = (Map)wizardIdToClassMap.get(key);
            if (m.containsValue(companionClass)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the customizer registered for the URI. Otherwise it returns the one shared generic
     * customizer, which is never null.
     */
    public IDropRulesCustomizer getDropCustomizer(String taglibUri){
        IDropRulesCustomizer customizer = (IDropRulesCustomizer)taglibUriToDropCustomizersMap.get(taglibUri);
    
        if(customizer == null){
            // The same generic instance serves every URI that has no customizer of its own. Its
            // taglib URI is therefore overwritten on each call and reflects the most recent
            // request.
            genericCustomizer.setTaglibUri(taglibUri);
            customizer = genericCustomizer;
        }
        
        return customizer;
    }
    
    /**
     * Each extension point is skipped when the platform does not define it. Taglibs are processed
     * first, but the later points read only their own elements and do not consult the taglib data.
     */
    private void loadExtensions() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(EXT_PT_ID_TAGLIB);
        if (point != null) {
            IConfigurationElement[] config = point.getConfigurationElements();
            for (int i = 0; i < config.length; i++) {
                this.processTaglibDefinition(config[i]);
            }
        }

        point = registry.getExtensionPoint(EXT_PT_ID_PROVIDERS);
        if (point != null) {
            IConfigurationElement[] config = point.getConfigurationElements();
            for (int i = 0; i < config.length; i++) {
                this.processProviderDefinition(config[i]);
            }
        }

        point = registry.getExtensionPoint(EXT_PT_ID_GENERATION);
        if (point != null) {
            IConfigurationElement[] config = point.getConfigurationElements();
            for (int i = 0; i < config.length; i++) {
                this.processGenerationProviderDefinition(config[i]);
            }
        }

        point = registry.getExtensionPoint(EXT_PT_ID_CG_INSERTION);
        if (point != null) {
            IConfigurationElement[] config = point.getConfigurationElements();
            for (int i = 0; i < config.length; i++) {
                this.processCGInsertionProviderDefinition(config[i]);
            }
        }   
        
        point = registry.getExtensionPoint(EXT_PT_ID_JS_EVENTBUILDER);
        if (point != null) {
            IConfigurationElement[] config = point.getConfigurationElements();
            // The builder list is created only when this extension point exists, and it is sized
            // to the number of its elements.
            facesJSEventBuilders = new ArrayList(config.length);
            for (int i = 0; i < config.length; i++) {
                // A definition whose constructor rejects its element with IllegalArgumentException
                // is traced and left out, while the remaining definitions are still added.
                try {
                facesJSEventBuilders.add(new JSEventBuilderDefinition(config[i]));
                } catch (IllegalArgumentException e) {
                    Debug.trace(e.getLocalizedMessage(),"registry");
                }
            }
            
            // Collections.reverseOrder relies on the definitions' natural ordering, so the
            // greatest definition comes first after sorting.
            Collections.sort(facesJSEventBuilders, Collections.reverseOrder());
        }
    }
    
    /**
     * Read-only view over the list built and sorted in loadExtensions. It is not built lazily like
     * the provider lists.
     */
    public List getFacesJSEventBuilders() {
        return Collections.unmodifiableList(this.facesJSEventBuilders);
    }

    /**
     * Resolves the class through the bundle whose id matches the contributing extension's
     * namespace. The class is therefore loaded with the contributor's class loader rather than
     * this plugin's.
     */
    private Class loadClass(IConfigurationElement element, String className) throws ClassNotFoundException {
        return Platform.getBundle(element.getDeclaringExtension().getNamespace()).loadClass(className);
    }

    /**
     * Only elements named "provider" are considered. Each needs a priority and a class that
     * implements the binding command provider interface. Its class is stored under that priority
     * in priorityToProvidersMap.
     */
    private void processProviderDefinition(IConfigurationElement providerElement) {
        String configElementName = providerElement.getName();
        if (configElementName.equals(PROVIDER)) {
            // A missing priority makes the whole contribution ignored, because priority is the key
            // it would be stored under.
            String sPriority = providerElement.getAttribute(PRIORITY);
            if (sPriority == null) {
                Debug.trace("[reg] Priority attribute is mandatory for JSF binding command providers - contribution ignored.", "registry");
                return;
            }
            // The priority string is parsed as a decimal integer. For example "10" becomes the key
            // 10.
            Integer priority = new Integer(sPriority);
            String className = providerElement.getAttribute(CLASS);
            Class clazz = null;
            try {
                clazz = this.loadClass(providerElement, className);
                if (clazz != null) {
                    // The interface Class is looked up once and cached in the static field. The
                    // local variable of the same name only holds that cached value. classForName
                    // reports failure as NoClassDefFoundError, which the second catch below
                    // traces.
                    Class iBindingCommandProviderClass = ExtensionRegistry.iBindingCommandProviderClass == null ? (ExtensionRegistry.iBindingCommandProviderClass = ExtensionRegistry
                        .classForName("com.ibm.etools.jsf.databind.commands.builder.IBindingCommandProvider"))
                        : ExtensionRegistry.iBindingCommandProviderClass;
                    if (iBindingCommandProviderClass.isAssignableFrom(clazz)) {
                        // The first class registered at a priority keeps the slot. Any later class
                        // with the same number is traced and dropped.
                        if (this.priorityToProvidersMap.get(priority) == null) {
                            this.priorityToProvidersMap.put(priority, clazz);
                            Debug.trace(
                                new StringBuffer().append("[reg] binding command provider: ").append(className).append(
                                    ", priority=").append(priority).toString(), "registry");
                        } else {
                            Debug.trace(
                                new StringBuffer().append("[reg] JSF binding command provider '").append(className).append(
                                    "' has been registered with duplicate priority - ignored.").toString(),
                                "registry");
                        }
                    } else {
                        Debug.trace(
                            new StringBuffer().append("[reg] JSF binding command provider '").append(className).append(
                                "' is not of the correct type - ignored.").toString(), "registry");
                    }
                }
            } catch (ClassNotFoundException ex) {
                Debug.trace(
                    new StringBuffer().append("[reg] Failed to find class for JSF binding command provider '").append(
                        className).append("'.").toString(), "registry");
            } catch (NoClassDefFoundError e) {
                Debug.trace(
                    new StringBuffer().append("[reg] Failed to load class for JSF binding command provider '").append(
                        className).append("'.").toString(), "registry");
            }
        }
    }

    /**
     * Built on first call from the priority map and cached for every later call. values() runs
     * from low to high priority, and each instance is inserted at index 0, so the list ends up
     * highest priority first. Example: priorities 10 and 20 give [p10] after the first step and
     * [p20, p10] after the second.
     */
    public List getBindingCommandProviders() {
        if (this.bindingCommandProviders == null) {
            this.bindingCommandProviders = new ArrayList();
            Iterator classesIter = this.priorityToProvidersMap.values().iterator();
            while (classesIter.hasNext()) {
                Class nextClass = null;
                IBindingCommandProvider icp = null;
                try {
                    nextClass = (Class) classesIter.next();
                    // newInstance needs an accessible no-argument constructor. A class that cannot
                    // be instantiated is silently left out of the list, while the others are still
                    // added.
                    icp = (IBindingCommandProvider) nextClass.newInstance();
                    // pick up the Class, instantiate and return
                    this.bindingCommandProviders.add(0, icp);
                } catch (InstantiationException ex) {
                    // no-op
                } catch (IllegalAccessException ex) {
                    // no-op
                }
            }
        }
        // Callers get a read-only view of the cached list, so they cannot reorder or extend it.
        return Collections.unmodifiableList(this.bindingCommandProviders);
    }

    /**
     * Works like processProviderDefinition, but checks against the code generation provider
     * interface and fills codeGenerationPriorityMap instead.
     */
    private void processGenerationProviderDefinition(IConfigurationElement providerElement) {
        String configElementName = providerElement.getName();
        if (configElementName.equals(PROVIDER)) {
            String sPriority = providerElement.getAttribute(PRIORITY);
            if (sPriority == null) {
                Debug.trace("[reg] Priority attribute is mandatory for JSF code generation providers - contribution ignored.", "registry");
                return;
            }
            Integer priority = new Integer(sPriority);
            String className = providerElement.getAttribute(CLASS);
            Class clazz = null;
            try {
                clazz = this.loadClass(providerElement, className);
                if (clazz != null) {
                    // This cached interface lookup behaves as in the binding command case:
                    // classForName failures surface as NoClassDefFoundError and are caught below.
                    Class iCodeGenerationProviderClass = ExtensionRegistry.iCodeGenerationProviderClass == null ? (ExtensionRegistry.iCodeGenerationProviderClass = ExtensionRegistry
                        .classForName("com.ibm.etools.jsf.databind.generator.ICodeGenerationProvider"))
                        : ExtensionRegistry.iCodeGenerationProviderClass;
                    if (iCodeGenerationProviderClass.isAssignableFrom(clazz)) {
                        // The first code generation provider at a given priority is kept, and any
                        // later one is traced as a duplicate.
                        if (this.codeGenerationPriorityMap.get(priority) == null) {
                            this.codeGenerationPriorityMap.put(priority, clazz);
                            Debug.trace(new StringBuffer().append("[reg] codegen provider: ").append(className).append(
                                ", priority=").append(priority).toString(), "registry");
                        } else {
                            Debug.trace(
                                new StringBuffer().append("[reg] JSF code generation provider '").append(className)
                                    .append("' has been registered with duplicate priority - ignored.").toString(),
                                "registry");
                        }
                    } else {
                        Debug.trace(
                            new StringBuffer().append("[reg] JSF code generation provider '").append(className).append(
                                "' is not of the correct type - ignored.").toString(), "registry");
                    }
                }
            } catch (ClassNotFoundException ex) {
                Debug.trace(
                    new StringBuffer().append("[reg] Failed to find class for JSF code generation provider '").append(
                        className).append("'.").toString(), "registry");
            } catch (NoClassDefFoundError e) {
                Debug.trace(
                    new StringBuffer().append("[reg] Failed to load class for JSF code generation provider '").append(
                        className).append("'.").toString(), "registry");
            }
        }
    }

    /**
     * Works like processProviderDefinition, but checks against the insertion provider interface
     * and fills cGInsertionPriorityMap instead.
     */
    private void processCGInsertionProviderDefinition(IConfigurationElement providerElement) {
        String configElementName = providerElement.getName();
        if (configElementName.equals(PROVIDER)) {
            String sPriority = providerElement.getAttribute(PRIORITY);
            if (sPriority == null) {
                Debug.trace("[reg] Priority attribute is mandatory for JSF code generation insertion providers - contribution ignored.", "registry");
                return;
            }
            Integer priority = new Integer(sPriority);
            String className = providerElement.getAttribute(CLASS);
            Class clazz = null;
            try {
                clazz = this.loadClass(providerElement, className);
                if (clazz != null) {
                    Class iCGInsertionProviderClass = ExtensionRegistry.iCGInsertionProviderClass == null ? (ExtensionRegistry.iCGInsertionProviderClass = ExtensionRegistry
                        .classForName("com.ibm.etools.jsf.databind.generator.ICGInsertionProvider"))
                        : ExtensionRegistry.iCGInsertionProviderClass;
                    if (iCGInsertionProviderClass.isAssignableFrom(clazz)) {
                        // The first insertion provider at a given priority is kept, and any later
                        // one is traced as a duplicate.
                        if (this.cGInsertionPriorityMap.get(priority) == null) {
                            this.cGInsertionPriorityMap.put(priority, clazz);
                            Debug.trace(new StringBuffer().append("[reg] codegen insertion provider: ").append(className)
                                .append(", priority=").append(priority).toString(), "registry");
                        } else {
                            Debug.trace(
                                new StringBuffer().append("[reg] JSF code generation insertion provider '").append(
                                    className).append("' has been registered with duplicate priority - ignored.")
                                    .toString(), "registry");
                        }
                    } else {
                        Debug.trace(
                            new StringBuffer().append("[reg] JSF code generation insertion provider '").append(
                                className).append("' is not of the correct type - ignored.").toString(),
                            "registry");
                    }
                }
            } catch (ClassNotFoundException ex) {
                Debug.trace(
                    new StringBuffer().append("[reg] Failed to find class for JSF code generation insertion provider '")
                        .append(className).append("'.").toString(), "registry");
            } catch (NoClassDefFoundError e) {
                Debug.trace(
                    new StringBuffer().append("[reg] Failed to load class for JSF code generation insertion provider '")
                        .append(className).append("'.").toString(), "registry");
            }
        }
    }

    /**
     * Built lazily and ordered in the same way as getBindingCommandProviders, highest priority
     * first. Classes that cannot be instantiated are skipped silently.
     */
    public List getCodeGenerationProviders() {
        if (this.codeGenerationProviders == null) {
            this.codeGenerationProviders = new ArrayList();
            Iterator classesIter = this.codeGenerationPriorityMap.values().iterator();
            while (classesIter.hasNext()) {
                Class nextClass = null;
                ICodeGenerationProvider icp = null;
                try {
                    nextClass = (Class) classesIter.next();
                    icp = (ICodeGenerationProvider) nextClass.newInstance();
                    // pick up the Class, instantiate and return
                    this.codeGenerationProviders.add(0, icp);
                } catch (InstantiationException ex) {
                    // no-op
                } catch (IllegalAccessException ex) {
                    // no-op
                }
            }
        }
        return Collections.unmodifiableList(this.codeGenerationProviders);
    }

    /**
     * Built lazily and ordered in the same way as getBindingCommandProviders, highest priority
     * first, but from cGInsertionPriorityMap.
     */
    public List getCGInsertionProviders() {
        if (this.cGInsertionProviders == null) {
            this.cGInsertionProviders = new ArrayList();
            Iterator classesIter = this.cGInsertionPriorityMap.values().iterator();
            while (classesIter.hasNext()) {
                Class nextClass = null;
                ICGInsertionProvider icp = null;
                try {
                    nextClass = (Class) classesIter.next();
                    icp = (ICGInsertionProvider) nextClass.newInstance();
                    // pick up the Class, instantiate and return
                    this.cGInsertionProviders.add(0, icp);
                } catch (InstantiationException ex) {
                    // no-op
                } catch (IllegalAccessException ex) {
                    // no-op
                }
            }
        }
        return Collections.unmodifiableList(this.cGInsertionProviders);
    }

    /**
     * Reads one taglib contribution. Its wizard operations, dependencies, drop customizers, drop
     * rules and data binding customizers are all recorded against its URI.
     */
    private void processTaglibDefinition(IConfigurationElement jsfTaglibElement) {
        String tld = jsfTaglibElement.getAttribute(URI);
        // Without a uri attribute the whole element is ignored, including all its children,
        // because every map here is keyed by that URI.
        if (tld != null) {
            this.jsfTaglibs.add(tld);
            // look for wizard ops that add dependent wizards for execution
            IConfigurationElement[] wizOpElements = jsfTaglibElement.getChildren(WIZARD_OPERATION);
            for (int i = 0; i < wizOpElements.length; i++) {
                // record it, and check for uniqueness
                String wizId = wizOpElements[i].getAttribute(ID);
                String className = wizOpElements[i].getAttribute(CLASS);
                String priorityString = wizOpElements[i].getAttribute(PRIORITY);
                // Wizard operations without a priority default to 1. Two such operations under the
                // same wizard id therefore collide, and only the first is kept.
                Integer priority = new Integer(1);
                if (priorityString != null) {
                    priority = Integer.valueOf(priorityString);
                }
                Class clazz = null;
                try {
                    // The class is loaded through the taglib element's bundle, which is the
                    // extension that declares the wizard operation.
                    clazz = this.loadClass(jsfTaglibElement, className);
                    if (clazz != null) {
                        Class jsfWizardOperationBaseClass = ExtensionRegistry.jsfWizardOperationBaseClass == null ? (ExtensionRegistry.jsfWizardOperationBaseClass = ExtensionRegistry
                            .classForName("com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase"))
                            : ExtensionRegistry.jsfWizardOperationBaseClass;
                        if (jsfWizardOperationBaseClass.isAssignableFrom(clazz)) {
                            // The first wizard id seen for a URI is stored. A later operation
                            // naming the same id adds its classes to that id's map, while a
                            // different id is refused.
                            if (this.taglibUriToWizardIdMap.get(tld) == null) {
                                // enter it
                                this.taglibUriToWizardIdMap.put(tld, wizId);
                            } else {
                                // check it is the same
                                if (!((String) this.taglibUriToWizardIdMap.get(tld)).equals(wizId)) {
                                    Debug.trace(
                                        new StringBuffer().append(
                                            "[reg] Wizard operation already defined for JSF taglib '").append(tld)
                                            .append("' with conflicting ID - contribution for '").append(wizId)
                                            .append("' ignored.").toString(), "registry");
                                    // This break leaves the whole wizard operation loop for the
                                    // taglib. Later wizardOperation children of this element, and
                                    // the dependency step for this one, are not processed.
                                    break;
                                }
                            }
                            // get (or create) the map for this wizid.
                            Map priorityMap = null;
                            // One TreeMap of priority to class exists per wizard id. It is shared
                            // by all contributions naming that id, so their classes merge into a
                            // single ordered set.
                            if (this.wizardIdToClassMap.get(wizId) == null) {
                                priorityMap = new TreeMap();
                                this.wizardIdToClassMap.put(wizId, priorityMap);
                            } else {
                                priorityMap = (Map) this.wizardIdToClassMap.get(wizId);
                            }
                            // if it's not a duplicate, record it
                            if (priorityMap.get(priority) == null) {
                                priorityMap.put(priority, clazz);
                                Debug.trace(
                                    new StringBuffer().append("[reg] wizard operation: ").append(wizId).append(" -> ")
                                        .append(className).append(", priority = ").append(priority.toString())
                                        .toString(), "registry");
                            } else {
                                Debug.trace(new StringBuffer().append("[reg] duplicate wizard priority '").append(
                                    priority.toString()).append("' for ").append(className).append(
                                    " - contribution ignored.").toString(), "registry");
                            }
                        } else {
                            Debug.trace(
                                new StringBuffer().append("[reg] Contributed JSF wizard operation '").append(className)
                                    .append("' is not of the correct type - ignored.").toString(), "registry");
                        }
                    }
                } catch (ClassNotFoundException ex) {
                // ignored
                } catch (NoClassDefFoundError e) {
                // we are here because we have an entry but not the plugin
                // willing to provide a class.
                }
 
                // check for any children
                IConfigurationElement[] dependencyElements = wizOpElements[0].getChildren(WIZARD_DEPENDENCY);
                // The dependency ids are stored under the wizard id registered for the taglib URI.
                // The put replaces any list stored earlier for that id rather than adding to it.
                // This step runs even when loading the operation class failed.
                if (dependencyElements.length > 0) {
                    String wizardId = (String) this.taglibUriToWizardIdMap.get(tld);
                    // make a list of the dependent ids
                    List dependentIds = new ArrayList();
                    for (int j = 0; j < dependencyElements.length; j++) {
                        // grab the id
                        String id = dependencyElements[j].getAttribute(ID);
                        dependentIds.add(id);
                    }
                    // remember it
                    this.wizardIdToDependentIdsMap.put(wizardId, dependentIds);
                }
            }

            // look for drop customizers
            IConfigurationElement[] customizerElements = jsfTaglibElement.getChildren(DROP_CUSTOMIZER);
            // At most one drop customizer is kept per taglib URI, namely the first that loads, has
            // the right type and instantiates. Load, type and instantiation failures are ignored
            // without a trace.
            for (int i = 0; i < customizerElements.length; i++) {
                // record it, and check for uniqueness
                String className = customizerElements[i].getAttribute(CLASS);
                Class clazz = null;
                IDropRulesCustomizer dropCustomizer = null;
                try {
                    clazz = this.loadClass(jsfTaglibElement, className);
                    Class iDropRulesCustomizerClass = ExtensionRegistry.iDropRulesCustomizerClass == null ? (ExtensionRegistry.iDropRulesCustomizerClass = ExtensionRegistry
                        .classForName("com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer"))
                        : ExtensionRegistry.iDropRulesCustomizerClass;
                    if (iDropRulesCustomizerClass.isAssignableFrom(clazz)) {
                        // The customizer is instantiated before the duplicate check, so a second
                        // customizer for the same URI is still constructed before being dropped.
                        dropCustomizer = (IDropRulesCustomizer) clazz.newInstance();
                        if (this.taglibUriToDropCustomizersMap.get(tld) == null) {
                            this.taglibUriToDropCustomizersMap.put(tld, dropCustomizer);
                            Debug.trace(
                                new StringBuffer().append("[reg] DnD drop customizer: ").append(tld).append(" -> ")
                                    .append(className).toString(), "registry");
                        } else {
                            Debug.trace(
                                new StringBuffer().append("[reg] Drop customizer already defined for JSF taglib '")
                                    .append(tld).append("' - contribution ignored.").toString(), "registry");
                        }
                    } else {
                        Debug.trace(new StringBuffer().append("[reg] Contributed drop customizer '").append(className)
                            .append("' is not of the correct type - ignored.").toString(), "registry");
                    }
                } catch (ClassNotFoundException e) {
                // no-op
                } catch (InstantiationException e) {
                // no-op
                } catch (IllegalAccessException e) {
                // no-op
                } catch (NoClassDefFoundError e) {
                // we are here because we have an entry but not the plugin
                // willing to provide a class.
                }
            }

            // look for drop rules
            IConfigurationElement[] rulesElements = jsfTaglibElement.getChildren(DROP_RULE);
            Map dropRules = null;
            // The rule map for a URI is created only when this element has drop rules. A map that
            // already exists is reused, so several contributions can add rules for the same URI.
            if (rulesElements.length > 0) {
                // see whether we have any rules for this taglib yet
                dropRules = (Map) this.taglibUriToDropRulesMap.get(tld);
                if (dropRules == null) {
                    dropRules = new HashMap();
                    this.taglibUriToDropRulesMap.put(tld, dropRules);
                }
            }

            for (int i = 0; i < rulesElements.length; i++) {
                // get the tag
                String tagName = rulesElements[i].getAttribute(TAG);
                // see if we have any instructions
                String requiresFormStr = rulesElements[i].getAttribute(REQUIRES_FORM);
                String allowsChildrenStr = rulesElements[i].getAttribute(ALLOWS_CHILDREN);
                // have we got one already? This will allow a fragment
                // (as well as possibly a duplicate plugin) to change an
                // existing rule
                DropRule rule = null;
                // An existing rule for the tag is updated in place rather than replaced.
                // Attributes that are absent leave the earlier or default values untouched.
                if (dropRules.containsKey(tagName)) {
                    rule = (DropRule) dropRules.get(tagName);
                } else {
                    rule = this.new DropRule();
                    dropRules.put(tagName, rule);
                }
                // Only the exact string "true" sets a flag; any other value, such as "TRUE" or
                // "yes", sets it to false. Example: a new rule with only allowsChildren="true"
                // keeps requiresForm at its default of true and gets allowsChildren true.
                if (requiresFormStr != null) {
                    rule.requiresForm = "true".equals(requiresFormStr);
                }
                if (allowsChildrenStr != null) {
                    rule.allowsChildren = "true".equals(allowsChildrenStr);
                }
                Debug.trace(
                    new StringBuffer().append("[reg] Drop rule for ").append(tagName).append(" (").append(tld).append(
                        ") - form:").append(rule.requiresForm).append(", children:").append(rule.allowsChildren)
                        .toString(), "registry");
            }

            // look for data bind customizers
            IConfigurationElement[] bindingCustomizerElements = jsfTaglibElement.getChildren(DATA_BIND_CUSTOMIZER);
            // Data binding customizers follow the same rules as drop customizers. The first one
            // that loads and instantiates per URI is kept, and failures are ignored without a
            // trace.
            for (int i = 0; i < bindingCustomizerElements.length; i++) {
                // record it, and check for uniqueness
                String className = bindingCustomizerElements[i].getAttribute(CLASS);
                Class clazz = null;
                IBindingCustomizer bindingCustomizer = null;
                try {
                    clazz = this.loadClass(jsfTaglibElement, className);
                    Class iBindingCustomizerClass = ExtensionRegistry.iBindingCustomizerClass == null ? (ExtensionRegistry.iBindingCustomizerClass = ExtensionRegistry
                        .classForName("com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer"))
                        : ExtensionRegistry.iBindingCustomizerClass;
                    if (iBindingCustomizerClass.isAssignableFrom(clazz)) {
                        bindingCustomizer = (IBindingCustomizer) clazz.newInstance();
                        if (this.taglibUriToBindingCustomizersMap.get(tld) == null) {
                            this.taglibUriToBindingCustomizersMap.put(tld, bindingCustomizer);
                            Debug.trace(
                                new StringBuffer().append("[reg] databinding customizer: ").append(tld).append(" -> ")
                                    .append(className).toString(), "registry");
                        } else {
                            Debug.trace(
                                new StringBuffer().append("[reg] Data binding customizer already defined for JSF taglib '")
                                    .append(tld).append("' - contribution ignored.").toString(), "registry");
                        }
                    } else {
                        Debug.trace(new StringBuffer().append("[reg] Contributed data binding customizer '").append(
                            className).append("' is not of the correct type - ignored.").toString(), "registry");
                    }
                } catch (ClassNotFoundException e) {
                // no-op
                } catch (InstantiationException e) {
                // no-op
                } catch (IllegalAccessException e) {
                // no-op
                } catch (NoClassDefFoundError e) {
                // we are here because we have an entry but not the plugin
                // willing to provide a class.
                }
            }
        }
    }

    /**
     * Returns null when the URI has no binding customizer. There is no generic fallback here,
     * unlike getDropCustomizer.
     */
    public IBindingCustomizer getBindingCustomizer(String taglibUri) {
        return (IBindingCustomizer) this.taglibUriToBindingCustomizersMap.get(taglibUri);
    }
    
    
    /**
     * True only when a rule was registered for this exact tag under this URI. Having rules for
     * other tags of the same taglib does not count.
     */
    public boolean hasDropRule(String taglibUri, String tagName) {
        Map taglibRules = (Map)this.taglibUriToDropRulesMap.get(taglibUri);
        if (taglibRules == null) {
            return false;
        }
        return taglibRules.get(tagName) != null;
    }

    /**
     * Defaults to true when the taglib or tag has no rule, which matches DropRule's own default.
     */
    public boolean requiresForm(String taglibUri, String tagName) {
        Map taglibRules = (Map)this.taglibUriToDropRulesMap.get(taglibUri);
        if (taglibRules == null) {
            return true;
        }
        DropRule rule = (DropRule)taglibRules.get(tagName);
        if (rule == null) {
            return true;
        }
        return rule.requiresForm;
    }
    
    /**
     * Defaults to false when the taglib or tag has no rule, which matches DropRule's own default.
     */
    public boolean allowsChildren(String taglibUri, String tagName) {
        Map taglibRules = (Map)this.taglibUriToDropRulesMap.get(taglibUri);
        if (taglibRules == null) {
            return false;
        }
        DropRule rule = (DropRule)taglibRules.get(tagName);
        if (rule == null) {
            return false;
        }
        return rule.allowsChildren;
    }

    /**
     * These are the drop settings for one tag. The initial values are used for any attribute a
     * rule element leaves out. It is an inner class, so instances are created through a registry
     * instance with this.new.
     */
    class DropRule {
        boolean requiresForm = true;
        boolean allowsChildren = false;
    }

    /**
     * Resolves a class with Class.forName using this class's loader. A lookup failure is rethrown
     * as NoClassDefFoundError, so the callers' existing NoClassDefFoundError handlers catch it and
     * no separate checked exception is needed.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
