package com.ibm.etools.patterns;

import com.ibm.etools.patterns.model.base.IPatternBundle;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.transform.ITransformOperation;
import com.ibm.etools.patterns.model.transform.JetTransformOperation;
import com.ibm.etools.patterns.utils.ResourceUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;

/**
 * This class is a singleton and is responsible for
 * reading the Pattern Extension point.
 * <br>It stores all contributions to this extension in HashMaps, patterns
 * keyed on the Pattern Id.
 * <p>The manager is accessed by other classes to get the information
 * from Patterns programmatically, such as:
 * <p>  - Transform operations</br>
 * <p>  - Pattern documentation as a locator to a provided document</br>
 * <p>  - The POV schema (location of pov.xsd)</br>
 * <p>  - Path for the icon to use
 */
public class PatternTemplateManager {

	public  static final String   PATTERN_EXTENSION_POINT_POSTFIX          = "Pattern"; //$NON-NLS-1$
	public	static final String   PATTERN_ELEMENT_TAG					  = "pattern";	 //$NON-NLS-1$

	public 	static final String	 ID_ATTR								  = "id";		 //$NON-NLS-1$
	public 	static final String	 NAME_ATTR								  = "name";		 //$NON-NLS-1$
	public  static final String   TRANSFORM_PATTERN_ID_ATTR	              = "transformId";  //$NON-NLS-1$
	public  static final String   RESOURCE_LOADER_ID_ATTR	              = "resourceLoaderId";  //$NON-NLS-1$
	public  static final String   TRANSFORM_OPERATION_ID_ATTR	          = "transformOperationId";  //$NON-NLS-1$
	public	static final String	 PARENT_PATTERN_ID_ATTR				  = "parentPatternId"; //$NON-NLS-1$
	public	static final String	 PRODUCT_ID_ATTR				          = "productId"; //$NON-NLS-1$    
	public	static final String	 DOC_ID_ATTR					          = "doc";			//$NON-NLS-1$
	public	static final String	 POVDOC_ID_ATTR					      = "povdoc";			//$NON-NLS-1$
	public	static final String	 POVDOC_SHOW_COLLAPSE_EXPAND_ALL         = "povDocHasCollapsableSections"; //$NON-NLS-1$
	public	static final String	 POV_SUMMARY_DOC_ID_ATTR				  = "summarydoc";		//$NON-NLS-1$
	public  static final String   ROOT_PATTERNID                          = "com.ibm.etools.pattern";	 //$NON-NLS-1$
	public  static final String   RESOURCELOADER_ELEMENT_TAG              = "resourceloader";	 //$NON-NLS-1$
	public  static final String   RESOURCELOADER_CLASS_ATTR               = "class";	 //$NON-NLS-1$
	public  static final String   RESOURCELOADER_ID_ATTR                  = "id";	 //$NON-NLS-1$
	public  static final String	  POV_SCHEMA_ID_ATTR				      = "povSchema";	 //$NON-NLS-1$
	public  static final String	  POV_META_XML_ID_ATTR				      = "povMetaXML";	 //$NON-NLS-1$
	public  static final String	  PLUGIN_ID_ATTR					      = "plugin";	 //$NON-NLS-1$
	public  static final String	  PATTERN_ICON_ATTR					      = "icon";	 //$NON-NLS-1$
	public  static final String	  PLATFORM_PLUGIN                         = "platform:/plugin/"; //$NON-NLS-1$
	public  static final String	  POV_XSD 					              = "pov.xsd"; //$NON-NLS-1$
	public  static final String	  POV_META_XML 					          = "pov_meta.xml"; //$NON-NLS-1$
	
	public  static final String   TRANSFORM_ELEMENT_TAG                   = "transformOperation";	 //$NON-NLS-1$
    public  static final String   TRANSFORM_ID_ATTR                       = "id";	 //$NON-NLS-1$
    public  static final String   TRANSFORM_CLASS_ATTR                    = "transform";	 //$NON-NLS-1$
	public  static final String   MICROPATTERN_PROVIDER_ELEMENT_TAG       = "microPatternProvider";	 //$NON-NLS-1$
	public  static final String   MICROPATTERN_PROVIDER_ID_ATTR           = "id";	 //$NON-NLS-1$
	public  static final String   MICROPATTERN_PROVIDER_CLASS_ATTR        = "class";	 //$NON-NLS-1$

	private static PatternTemplateManager eINSTANCE = null;
	private HashMap<String, List<Pattern>> patternByParentIdMap; // All patterns by parent id
	private HashMap<String, Pattern> patternByIdMap; // All patterns by id
	private HashMap<String, ITransformOperation> transformMap; // All transform operations by id
	private HashMap<String, IPatternBundle> resourceLoaderMap; // All resource loaders by id
	// Micro-pattern providers by id; kept across rebuilds so that their observers stay bound.
	private HashMap<String, AbstractMicroPatterProvider> microPatternProviderMap = new HashMap<String, AbstractMicroPatterProvider>();
	private List<IPatternExtensionsChangeListener> extensionsChangeListeners = new ArrayList<IPatternExtensionsChangeListener>();

	/**
	 * Rebuilds the maps when a provider's micro-patterns change.
	 */
	private final Observer microPatternObserver = new Observer() {
		public void update(Observable o, Object arg) {
			refresh();
		}
	};

	/**
	 * Rebuilds the maps when plug-ins contributing patterns come or go.
	 */
	private final IRegistryChangeListener registryChangeListener = new IRegistryChangeListener() {
		public void registryChanged(IRegistryChangeEvent event) {
			if (event.getExtensionDeltas(PatternsPlugin.getInstance().getBundle().getSymbolicName(),
					PATTERN_EXTENSION_POINT_POSTFIX).length > 0) {
				refresh();
			}
		}
	};

	/**
	 * Creates the Pattern registry by reading all extension contributions.
	 */	
	private PatternTemplateManager() {
		initializeExtension();
		Platform.getExtensionRegistry().addRegistryChangeListener(registryChangeListener);
	}

	/**
	 * Reads the contributions again (into the same maps, which viewers may hold) and tells the
	 * extension change listeners.
	 */
	public void refresh() {
		initializeExtension();
		IPatternExtensionsChangeListener[] listeners;
		synchronized (extensionsChangeListeners) {
			listeners = extensionsChangeListeners.toArray(new IPatternExtensionsChangeListener[extensionsChangeListeners.size()]);
		}
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].templatesChanged();
		}
	}

	public void addExtensionsChangeListener(IPatternExtensionsChangeListener listener) {
		synchronized (extensionsChangeListeners) {
			if (listener != null && !extensionsChangeListeners.contains(listener)) {
				extensionsChangeListeners.add(listener);
			}
		}
	}

	public void removeExtensionsChangeListener(IPatternExtensionsChangeListener listener) {
		synchronized (extensionsChangeListeners) {
			extensionsChangeListeners.remove(listener);
		}
	}

	/**
	 * @return the micro-pattern providers, keyed by provider id
	 */
	public Map<String, AbstractMicroPatterProvider> getMicroPatternProviderMap() {
		return microPatternProviderMap;
	}
	
	/**
	 * Access to the pattern registry singleton
	 * @return singleton.
	 */	
	public static final synchronized PatternTemplateManager getInstance() {
		if (eINSTANCE == null) {
			eINSTANCE = new PatternTemplateManager();
		}
		return eINSTANCE;
	}
	
	/**
	 * Processes all contributions to the extension point.
	 * Called internally during lazy creation of singleton.
	 */	
	private synchronized void initializeExtension() {
		// The maps are rebuilt from scratch, so every call discards earlier results.
		transformMap = new HashMap<String, ITransformOperation>();
		resourceLoaderMap = new HashMap<String, IPatternBundle>();
		// Cleared rather than replaced on a rebuild: the Patterns Explorer holds the by-parent map.
		if (patternByParentIdMap == null) {
			patternByParentIdMap = new HashMap<String, List<Pattern>>();
			patternByIdMap = new HashMap<String, Pattern>();
		} else {
			patternByParentIdMap.clear();
			patternByIdMap.clear();
		}

		// The extension point id is this plugin's symbolic name plus ".Pattern", for example
		// "com.ibm.etools.patterns.Pattern".
		IConfigurationElement[] ext = Platform.getExtensionRegistry().getConfigurationElementsFor(new StringBuilder(
				PatternsPlugin.getInstance().getBundle().getSymbolicName()).append(".") //$NON-NLS-1$
				.append(PATTERN_EXTENSION_POINT_POSTFIX).toString());
		for (int i = 0; i < ext.length; i++) {
			IConfigurationElement config = ext[i];
			String configName = config.getName();
			String pluginName = config.getDeclaringExtension()
					.getNamespaceIdentifier();
			// Platform.getBundle may return null here. createDocument checks for that, and the
			// class-loading branches below catch the failure.
			Bundle bundle = Platform.getBundle(pluginName);
			if (PATTERN_ELEMENT_TAG.equals(configName)) {
				String id = config.getAttribute(ID_ATTR);
				String name = config.getAttribute(NAME_ATTR);
				String transformId = config.getAttribute(TRANSFORM_PATTERN_ID_ATTR);
                String transformOperationId = config.getAttribute(TRANSFORM_OPERATION_ID_ATTR);
				String parentPatternId = config.getAttribute(PARENT_PATTERN_ID_ATTR);
				String resourceLoaderId = config.getAttribute(RESOURCE_LOADER_ID_ATTR);
				String productId = config.getAttribute(PRODUCT_ID_ATTR);
				String doc = config.getAttribute(DOC_ID_ATTR);
				String povdoc = config.getAttribute(POVDOC_ID_ATTR);
				// A missing attribute gives false, and only a case-insensitive "true" gives true.
				Boolean povdocShowCollapseExpand = new Boolean(config.getAttribute(POVDOC_SHOW_COLLAPSE_EXPAND_ALL));
				String summaryDoc = config.getAttribute(POV_SUMMARY_DOC_ID_ATTR);
				String povSchema = config.getAttribute(POV_SCHEMA_ID_ATTR);
				String povMeta = config.getAttribute(POV_META_XML_ID_ATTR);
				String icon = config.getAttribute(PATTERN_ICON_ATTR);
				URL file;
				Pattern pattern = new Pattern(id, name, resourceLoaderId);
				if(icon != null && icon.length() > 0){
					pattern.setIcon(icon);
				}
				pattern.setContainerPluginId(pluginName);
				// add POV schema, meta and POV doc
				if (transformId != null
						&& transformId.trim().length() > 0) {
					pattern.setTransformId(transformId);
					// The schema is resolved inside the contributing plugin. For example, plugin
					// "a.b" with no povSchema gives "platform:/plugin/a.b/pov.xsd".
					pattern.setSchema(createXSDResource(new StringBuilder(PLATFORM_PLUGIN)
									.append(pluginName)
									.append("/")
									.append((povSchema != null && povSchema.trim().length() > 0) ? povSchema : POV_XSD)
									.toString()));
					// This may yield null: the bundle can be absent, or the file can be missing or
					// unparsable. The pattern is still registered.
					pattern.setPovMetaXML(createDocument(bundle,
									(povMeta != null && povMeta.trim().length() > 0) ? povMeta
													: POV_META_XML));
					if(povdoc != null && povdoc.trim().length() > 0){
						file = ResourceUtil.getFileURL(povdoc);
						if(file != null){
							pattern.setPovdocLocation(file);
						}
					}
					pattern.setPovDocHasCollapseExpandAll(povdocShowCollapseExpand);
				}
				// add transform operation id if specified
				if (transformOperationId != null
						&& transformOperationId.trim().length() > 0) {
					pattern.setTransformOperationId(transformOperationId);
				}
				// add location of doc if any
				if (doc != null
                        && doc.trim().length() > 0) {
					file = ResourceUtil.getFileURL(doc);
					if(file != null){
						pattern.setDocLocation(file);
					}
                }
				if (summaryDoc != null
                        && summaryDoc.trim().length() > 0) {
					file = ResourceUtil
                            .getFileURL(summaryDoc);
					if(file != null){
						pattern.setSummarydocLocation(file);
					}
                }
				// if no parent is specified assign parent as root
				if (parentPatternId == null || parentPatternId.trim().length() == 0) {
					parentPatternId = ROOT_PATTERNID;
				}
				pattern.setParentPatternId(parentPatternId); // assign parent no matter what
				
				if (productId != null
						&& productId.trim().length() > 0) {
					pattern.setProductId(productId);
				}
				// A later contribution with the same pattern id replaces the earlier one in
				// patternByIdMap. Only the last one is then filed by parent in the second pass.
				addToCache(id, pattern);
			} else if (RESOURCELOADER_ELEMENT_TAG.equals(configName)) {
				String id = config.getAttribute(RESOURCELOADER_ID_ATTR);
				String resourceLoaderClass = config.getAttribute(RESOURCELOADER_CLASS_ATTR);
				if (resourceLoaderClass != null && resourceLoaderClass.trim().length() > 0) {				
					try {
						Class resourceClass = bundle.loadClass(resourceLoaderClass);
						IPatternBundle patternBundle = (IPatternBundle)resourceClass.newInstance();
						// A null or repeated id is accepted as it is, and a later loader with the
						// same id replaces the earlier one.
						resourceLoaderMap.put(id, patternBundle);
					} catch (Throwable ex) {
						PatternsPlugin.getInstance().getLogger().log(
								Level.SEVERE, ex.getMessage());
					}
				}
			} else if (TRANSFORM_ELEMENT_TAG.equals(configName)) {
				String id = config.getAttribute(TRANSFORM_ID_ATTR);
				String transform = config.getAttribute(TRANSFORM_CLASS_ATTR);
				if (transform != null && transform.trim().length() > 0) {				
					try {
						Class extClass = bundle.loadClass(transform);
						ITransformOperation transformClass = (ITransformOperation)extClass.newInstance();
						transformMap.put(id, transformClass);
					} catch (Exception e) {
						PatternsPlugin.getInstance().getLogger().log(
						Level.SEVERE, e.getMessage());
					}
				}
			} else if (MICROPATTERN_PROVIDER_ELEMENT_TAG.equals(configName)) {
				String id = config.getAttribute(MICROPATTERN_PROVIDER_ID_ATTR);
				String providerClass = config.getAttribute(MICROPATTERN_PROVIDER_CLASS_ATTR);
				if (!microPatternProviderMap.containsKey(id) && providerClass != null && providerClass.trim().length() > 0) {
					try {
						AbstractMicroPatterProvider provider = (AbstractMicroPatterProvider) bundle.loadClass(providerClass).newInstance();
						provider.setId(id);
						provider.addObserver(microPatternObserver);
						microPatternProviderMap.put(id, provider);
					} catch (Throwable e) {
						PatternsPlugin.getInstance().getLogger().log(
						Level.SEVERE, e.getMessage());
					}
				}
			} 		
        }
        // The providers' micro-patterns join the patterns read above, filed by the pass below.
        for (AbstractMicroPatterProvider provider : microPatternProviderMap.values()) {
        	List<Pattern> microPatterns = provider.getPatterns();
        	if (microPatterns != null) {
        		for (Pattern microPattern : microPatterns) {
        			microPattern.setMicropattern(true);
        			if (microPattern.getParentPatternId() == null) {
        				microPattern.setParentPatternId(ROOT_PATTERNID);
        			}
        			addToCache(microPattern.getId(), microPattern);
        		}
        	}
        }
        // Second pass over the collected patterns. It runs only after every contribution has been
        // read, because a child may be contributed before its parent. A parent id that names no
        // registered pattern, including the default root id, files the pattern under
        // ROOT_PATTERNID.
        Set<String> keys= patternByIdMap.keySet();
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
			Pattern pattern = patternByIdMap.get(iter.next());
			String parentId = pattern.getParentPatternId();
			// The parent id stored on the Pattern is left unchanged. Only the grouping key falls
			// back to the root, so a pattern whose parentPatternId names an unknown id still
			// reports that id.
			if (!patternByIdMap.containsKey(parentId)) {
				parentId = ROOT_PATTERNID;
			}
			addToMap(parentId, pattern);
        } 
	}
	
	private void addToMap(String parentId, Pattern pattern){
		// This creates a new list the first time a parent id is seen, otherwise it appends. Lists
		// keep the iteration order of patternByIdMap, not contribution order.
		if (patternByParentIdMap.isEmpty() || !patternByParentIdMap.containsKey(parentId)) {
			List<Pattern> patternList = new ArrayList<Pattern>();
			patternList.add(pattern);
			patternByParentIdMap.put(parentId, patternList);
		} else {
			List<Pattern> patternList = patternByParentIdMap.get(parentId);
			patternList.add(pattern);
		}
	}
	
	private void addToCache(String id, Pattern pattern){
		patternByIdMap.put(id, pattern);
	}
		
	/**
	 * Create XSD resource from the given location.
	 * 
	 * @param uriStr
	 * @return xsd resource, or <code>null</code> if a failure occurs
	 */
	public static Resource createXSDResource(String uriStr) {
		try {
			URI uri = URI.createURI(uriStr);
			Resource resource = new XSDResourceImpl(uri);
			return resource;
		} catch (Exception e) {
			return null;
		}
	}

	public static Document createDocument(Bundle bundle, String path) {
		try {
			if(bundle == null)
				return null;
			// The stream is not closed after parsing.
			InputStream inStream = FileLocator.openStream(
					bundle, new Path(path), false);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			return factory.newDocumentBuilder().parse(inStream);
		} catch (Exception e) {
			PatternsPlugin.getInstance().getLogger().log(
					Level.SEVERE, e.getMessage());
			return null;
		}
	}
	
	/**
	 * Return map of all POV Pattern objects, keyed by POV Pattern id.
	 * @return a Map object
	 */
	public Map<String, Pattern> getPatternByIdMap(){
		return patternByIdMap;
	}
	
	/**
	 * Return map of all POV Pattern object lists, keyed by parent pattern id.
	 * @return a Map object
	 */
	public Map<String, List<Pattern>> getPatternByParentIdMap(){
		return patternByParentIdMap;
	}
	
	/**
	 * Return map of all transform operations, keyed by transform operation id.
	 * @return a Map object
	 */
	public Map<String, ITransformOperation> getTransformMap(){
		return transformMap;
	}

	/**
	 * Return map of all resource loaders, keyed by resource loader id.
	 * @return a Map object
	 */
	public Map<String, IPatternBundle> getResouceLoaderMap(){
		return resourceLoaderMap;
	}
	
	/**
	 * Get transform operation
	 * @param pattern the pattern whose transform operation is wanted
	 * @return the transform, never null.
	 */
	public ITransformOperation getTransform(Pattern pattern) {
		// Any pattern without a registered transform operation id, or a null pattern, gets a new
		// JetTransformOperation. The result is never null.
		if(pattern != null & transformMap != null && !transformMap.isEmpty()) {
			String transformOpId = pattern.getTransformOperationId();
			if(transformOpId != null && transformOpId.trim().length() > 0 && transformMap.containsKey(transformOpId))
				return (ITransformOperation) transformMap.get(transformOpId);
			}
		return new JetTransformOperation();
	}
}
