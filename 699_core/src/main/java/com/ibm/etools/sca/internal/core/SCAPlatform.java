package com.ibm.etools.sca.internal.core;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IBindingType;
import com.ibm.etools.sca.internal.core.platform.extensions.IExportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.core.platform.extensions.IImportType;
import com.ibm.etools.sca.internal.core.platform.extensions.IInterfaceType;
import com.ibm.etools.sca.internal.core.platform.extensions.ModelSerializationConfigurator;
import com.ibm.etools.sca.internal.core.preferences.PlatformPreferences;
import com.ibm.etools.sca.internal.core.project.facet.FacetUtils;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Use this class to create SCA projects that can be deployed to an SCA runtime. 
 * 
 */
public final class SCAPlatform {
	
	/**
	 * One preferences object serves every call, both for a project and for the bundle-wide
	 * configuration.
	 */
	private static PlatformPreferences preferences = new PlatformPreferences();
	
	/**
	 * The empty prefix puts the SCA namespace as the default xmlns, so elements are written
	 * without a prefix.
	 */
	private static final String DEFAULT_PREFIX = "";
	
	private SCAPlatform() { }
	

	/**
	 * Creates a new SCA project.
	 * 
	 * @param projectName the name of the project you wish to create. Cannot be {@code null}.
	 * @param progressMonitor the progress monitor. 
	 * @return the project created.
	 * @throws CoreException
	 */
	public static IProject createSCAProject(String projectName, IProgressMonitor progressMonitor) throws CoreException {
		if(projectName == null) {
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_PROJECT_NAME);
		}
		
		return FacetUtils.createProject(projectName, progressMonitor);
	}

	
	/**
	 * Creates a new SCA project and configures the given implementation types on it.
	 * 
	 * @param projectName
	 * @param implementationTypes a set of implementation types to configure on the new project. Cannot be {@code null}.
	 * @param progressMonitor
	 * @return the project created.
	 * @throws CoreException
	 */
	public static IProject createSCAProject(String projectName, Set<IImplementationType> implementationTypes, IProgressMonitor progressMonitor) throws CoreException {
		// The project is created first; if configuring the implementation types fails, the project
		// remains on disk with the SCA facet but without the types.
		IProject project = createSCAProject(projectName, progressMonitor);		
		configureImplementationTypes(project, implementationTypes, progressMonitor);
		return project;	
	}

	/**
	 * Add SCA support to the given non-SCA project.
	 * 
	 * @param project
	 * @param progressMonitor
	 * @throws CoreException
	 */
	public static void addSCASupport(IProject project, IProgressMonitor progressMonitor) throws CoreException {
		if (project == null){
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_PROJECT);
		}

		FacetUtils.addSCASupport(project, progressMonitor);
	}

	/**
	 * Add SCA support to the given non-SCA project and configure the given
	 * implementation types on it.
	 * 
	 * @param project
	 * @param implementationTypes a set of implementation types to configure on the project. Cannot be {@code null}.
	 * @param progressMonitor
	 * @throws CoreException
	 */
	public static void addSCASupport(IProject project, Set<IImplementationType> implementationTypes, IProgressMonitor progressMonitor) throws CoreException {
		addSCASupport(project, progressMonitor);		
		configureImplementationTypes(project, implementationTypes, progressMonitor);
	}

	/**
	 * Write the set of default implementation types to the workbench preferences for this bundle.
	 * 
	 * @param implementationTypes a set of implementation types to use as the default for this platform. Cannot be {@code null}.
	 * @param progressMonitor 
	 * @throws CoreException
	 */
	public static void configureImplementationTypes(Set<IImplementationType> implementationTypes, IProgressMonitor progressMonitor) throws CoreException {
		// A null project means the types are stored for this bundle, not for any project.
		configureImplementationTypes(null, implementationTypes, progressMonitor);		
	}
	

	/**
	 * Write the set of implementation types to the preferences 
	 * for the given SCA project or this bundle.
	 * 
	 * If a {@code project} is provided, those implementation
	 * types will be configured on that project.
	 * 
	 * @param project the project on which to configure the implementation types. Can be {@code null}.
	 * @param implementationTypes a set of implementation types to configure. Cannot be {@code null}.
	 * @param progressMonitor
	 * @throws CoreException
	 */
	public static void configureImplementationTypes(IProject project, Set<IImplementationType> implementationTypes, IProgressMonitor progressMonitor) throws CoreException {
		if(implementationTypes == null) {
			throw new IllegalArgumentException();
		}
		
		// Preferences are written and flushed before each type's configureOn runs, so the
		// preferences hold the new set even if configuring a type then throws.
		preferences.setConfiguredImplementationTypes(implementationTypes, project);
		preferences.flushPreferences(project);

		// Configure each implementation type on the project to match the preferences			
		if(project != null) { 
			for(IImplementationType implementationType : implementationTypes) {
				implementationType.configureOn(project, progressMonitor);
			}	
		}		
	}
	
	/**
	 * Returns the set of implementation types configured on this project. If {@code project}
	 * is {@code null}, returns the configuration set on this bundle using
	 * {@link #configureImplementationTypes(Set, IProgressMonitor)}.
	 * 
	 * @param project an SCA project from which to obtain the platform configuration. Can be {@code null}.
	 * @return the implementation types configured on this platform.
	 */
	public static Set<IImplementationType> getConfiguredImplementationTypes(IProject project) {
		return preferences.getConfiguredImplementationTypes(project);
	}

	/**
	 * Returns the set of implementation types configured in this bundle using {@link #configureImplementationTypes(Set, IProgressMonitor)}.
	 * 
	 * @return the implementation types configured in this bundle.
	 * @throws CoreException
	 */
	public static Set<IImplementationType> getConfiguredImplementationTypes() throws CoreException {
		return preferences.getConfiguredImplementationTypes(null);
	}

	/**
	 * Remove the SCA facet from the given SCA project leaving it a non-SCA project.
	 * 
	 * @param project
	 * @param progressMonitor
	 * @throws CoreException
	 */
	public static void removeSCASupport(IProject project, IProgressMonitor progressMonitor) throws CoreException {
		// No null check is made here, unlike addSCASupport; a null project goes straight to
		// FacetUtils.
		FacetUtils.removeSCAFacet(project, progressMonitor);
	}

	/**
	 * Deletes the given SCA project.
	 * 
	 * @param project
	 * @param progressMonitor
	 * @throws CoreException
	 */
	public static void deleteSCAProject(IProject project, IProgressMonitor progressMonitor) throws CoreException {
		// isSCAProject throws IllegalArgumentException on a null project, so this also rejects
		// null.
		if (!isSCAProject(project)) {
			throw new IllegalArgumentException(SCAPlatformMessages.NOT_SCA_PROJECT);
		}
		
		// The true argument forces deletion even if the resources are out of sync with the file
		// system.
		project.delete(true, progressMonitor);
	}

	
	/**
	 * Test for existence of SCA facet in the identified project. 
	 * 
	 * @param project
	 * @return {@code true} if project has an SCA facet
	 * @throws CoreException
	 */
	public static boolean isSCAProject(IProject project) throws CoreException {
		if (project == null) {
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_PROJECT);
		}

		return FacetUtils.hasSCAFacet(project);
	}

	/**
	 * Get a list of SCAProjects in the workbench.
	 * 
	 * @return the list of {@link IProject}s.
	 * @throws CoreException
	 */
	public static List<IProject> getSCAProjects() throws CoreException {
		return FacetUtils.getSCAProjects();
	}
		
	/**
	 * Get the instance of {@link IImplementationType} implementation specified by the given extension point ID.
	 * 
	 * @param id the implementation type's unique ID. Must not be {@code null}.
	 * @return implementation instance or {@code null} if there is no matching implementation available.  
	 */
	public static IImplementationType getImplementationType(String id) {
		if (id == null)
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_EXTENSION_ID);
		
		return InternalSCAPlatform.getImplementationType(id);
	}

	/**
	 * Return the list of implementation types installed in the platform.
	 * 
	 * @return the list of implementation types installed in the platform.
	 */
	public static List<IImplementationType> getRegisteredImplementationTypes() {
		return InternalSCAPlatform.getRegisteredImplementationTypes();
		
	}
	
	/**
	 * Get the instance of {@link IBindingType} specified by the given extension point ID.
	 * 
	 * @param id
	 * @return binding type instance or {@code null} if there is no matching type available.
	 */
	public static IBindingType getBindingType(String id) {
		if (id == null)
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_EXTENSION_ID);

		return InternalSCAPlatform.getBindingType(id);
	}
	
	/**
	 * Returns the list of binding types installed in the platform.
	 * 
	 * @return the list of binding types installed in the platform.
	 */
	public static List<IBindingType> getRegisteredBindingTypes() {
		return InternalSCAPlatform.getRegisteredBindingTypes();
	}

	/**
	 * Get the instance of {@link IInterfaceType} implementation specified by the given extension point ID.
	 * 
	 * @param id the interface type's unique ID. Must not be {@code null}.
	 * @return interface type instance or {@code null} if there is no matching interface type available.  
	 */
	public static IInterfaceType getInterfaceType(String id) {
		if (id == null)
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_EXTENSION_ID);

		return InternalSCAPlatform.getInterfaceType(id);
	}

	/**
	 * Return the list of interface types installed in the platform.
	 * 
	 * @return the list of interface types installed in the platform.
	 */
	public static List<IInterfaceType> getRegisteredInterfaceTypes() {
		return InternalSCAPlatform.getRegisteredInterfaceTypes();
	}
	
	/**
	 * Get the instance of {@link IImportType} implementation specified by the given extension point ID.
	 * 
	 * @param id the import type's unique ID. Must not be {@code null}.
	 * @return import type instance or {@code null} if there is no matching import type available.  
	 */
	public static IImportType getImportType(String id) {
		if (id == null)
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_EXTENSION_ID);

		return InternalSCAPlatform.getImportType(id);
	}

	/**
	 * Return the list of import types installed in the platform.
	 * 
	 * @return the list of import types installed in the platform.
	 */
	public static List<IImportType> getRegisteredImportTypes() {
		return InternalSCAPlatform.getRegisteredImportTypes();
	}
	
	/**
	 * Get the instance of {@link IExportType} implementation specified by the given extension point ID.
	 * 
	 * @param id the export type's unique ID. Must not be {@code null}.
	 * @return export type instance or {@code null} if there is no matching export type available.  
	 */
	public static IExportType getExportType(String id) {
		if (id == null)
			throw new IllegalArgumentException(SCAPlatformMessages.NULL_EXTENSION_ID);

		return InternalSCAPlatform.getExportType(id);
	}

	/**
	 * Return the list of export types installed in the platform.
	 * 
	 * @return the list of export types installed in the platform.
	 */
	public static List<IExportType> getRegisteredExportTypes() {
		return InternalSCAPlatform.getRegisteredExportTypes();
	}
	
	/**
	 * Creates a basic SCA contribution file without deployable composites.
	 */
	public static void createSCAContribution(IPath sourceFolderPath) throws CoreException {
		// An empty list gives a contribution with no deployable elements.
		createSCAContribution(sourceFolderPath,  new ArrayList<QName>());
	}

	/**
	 * Creates a basic SCA contribution file.
	 *
	 * @param sourceFolderPath - Path to the source folder.  This cannot be null.
	 * @param compositeQNames - List of QNames for deployable composites.  This cannot be null; pass an empty list if there are no composites.
	 */
	public static void createSCAContribution(IPath sourceFolderPath, List<QName> compositeQNames) throws CoreException {
		if (sourceFolderPath == null){
			throw new IllegalArgumentException();
		}
		
		if (compositeQNames == null){
			throw new IllegalArgumentException();
		}
		
		try {
			ResourceSet resourceSet = getConfiguredResourceSet();
			
			// The file name is fixed, so any existing sca-contribution.xml in that folder is
			// replaced by the save.
			IPath path = sourceFolderPath.append("sca-contribution.xml");
			// The path is treated as workspace-relative; true encodes characters not allowed in a
			// URI.
			URI uri = URI.createPlatformResourceURI(path.toString(), true);
		
			Resource resource = 
				resourceSet.createResource(uri, "com.ibm.etools.sca.assembly.model.contribution");
		
			ScaFactory factory = ScaFactory.eINSTANCE;
			DocumentRoot documentRoot = factory.createDocumentRoot();
			                                                                             
			Map<String, String> xmlnsPrefixMap = documentRoot.getXMLNSPrefixMap();
			// The 200912 SCA namespace is written as the default namespace of the document.
			xmlnsPrefixMap.put(DEFAULT_PREFIX, "http://docs.oasis-open.org/ns/opencsa/sca/200912");
			
			Contribution contribution = factory.createContribution();
			documentRoot.setContribution(contribution);
			
			List<Deployable> deployables = contribution.getDeployables();
			// Each QName becomes one deployable, in list order; duplicate QNames are not removed.
			for (QName compositeQName : compositeQNames){
				Deployable deployable = factory.createDeployable();
				deployable.setCompositeQName(compositeQName);
				deployables.add(deployable);				
			}
	
			EList<EObject> contents = resource.getContents();
			contents.add(documentRoot);
			// Saved with null options, so the encoding and save-only-if-changed settings of
			// getSaveOptions do not apply here.
			resource.save(null);
		
		} catch (IOException e) {
			throw new CoreException(StatusUtil.errorStatus(e));
		}
	}
	
	/**
	 * Creates an SCA composite file
	 * 
	 * @param name - name of the file.
	 * @param sourceFolderPath - Path to the source folder.
	 * @param compositeName - Composite name.
	 * @param targetNamespace - Composite target namespace.
	 * @param autowire - Whether autowire is enabled.
	 * @throws CoreException
	 */
	public static void createSCAComposite(String name, IPath sourceFolderPath, String compositeName, String targetNamespace, boolean autowire) throws CoreException {
		// Passing null intents means no requires attribute is set.
		createSCAComposite(name, sourceFolderPath, compositeName, targetNamespace, autowire, null);
	}

	/**
	 * Creates an SCA composite file.  If an intentsList of qualified intents is specified, then
	 * those intents will be added to the @requires of the composite element.
	 * 
	 * @param name - name of the file.
	 * @param sourceFolderPath - Path to the source folder.
	 * @param compositeName - Composite name.
	 * @param targetNamespace - Composite target namespace.
	 * @param autowire - Whether autowire is enabled.
	 * @param intentsList - List of qualified @requires intents (may be null)
	 * @throws CoreException
	 */
	public static void createSCAComposite(String name, IPath sourceFolderPath, String compositeName, String targetNamespace, boolean autowire, List<QName> intentsList) throws CoreException {
		if (name == null){
			throw new IllegalArgumentException();
		}
		
		if (sourceFolderPath == null){
			throw new IllegalArgumentException();
		}
		
		try {
			ResourceSet resourceSet = getConfiguredResourceSet();
			
			// The name is appended as given; no composite file extension is added.
			IPath path = sourceFolderPath.append(name);
			URI uri = URI.createPlatformResourceURI(path.toString(), true);
		
			Resource resource = 
				resourceSet.createResource(uri, "com.ibm.etools.sca.assembly.model.composite");
		
			ScaFactory factory = ScaFactory.eINSTANCE;
			DocumentRoot documentRoot = factory.createDocumentRoot();
			                                                                             
			Map<String, String> xmlnsPrefixMap = documentRoot.getXMLNSPrefixMap();
			xmlnsPrefixMap.put(DEFAULT_PREFIX, "http://docs.oasis-open.org/ns/opencsa/sca/200912");
			
			Composite composite = factory.createComposite();
			documentRoot.setComposite(composite);
			// compositeName and targetNamespace are not checked and may be null.
			composite.setName(compositeName);
			composite.setTargetNamespace(targetNamespace);
			// The autowire attribute is set only when it is true; false leaves it unset instead of
			// writing autowire="false".
			if (autowire){
				composite.setAutowire(autowire);
			}
			// An empty intents list is treated the same as null, so no requires attribute is
			// written.
			if (intentsList != null && intentsList.size() > 0){
				composite.setRequireQNames(intentsList);
			}
	
			EList<EObject> contents = resource.getContents();
			contents.add(documentRoot);
			// As in createSCAContribution, the save uses no options.
			resource.save(null);
		
		} catch (IOException e) {
			throw new CoreException(StatusUtil.errorStatus(e));
		}
	}
	
	/**
	 * Create a resource set for use when working with models.
	 */
	public static ResourceSet getConfiguredResourceSet(){
	    ResourceSet resourceSet = new ResourceSetImpl();
	    // First check locally + extensions indirectly.
	    Resource.Factory.Registry factoryRegistry = resourceSet.getResourceFactoryRegistry();
	    // Content type factories from the global registry are copied into this set's local
	    // registry, so the content type IDs passed to createResource can be resolved.
	    Map<String, Object> localContentTypeToFactoryMap = factoryRegistry.getContentTypeToFactoryMap();
	    // Then check mappings from plugins
	    Resource.Factory.Registry plugInRegistry = Resource.Factory.Registry.INSTANCE;
	    Map<String, Object> plugInContentTypeToFactoryMap = plugInRegistry.getContentTypeToFactoryMap();
	    localContentTypeToFactoryMap.putAll(plugInContentTypeToFactoryMap);

	    Map<Object, Object> loadOptions = resourceSet.getLoadOptions();

	    // The configurator is passed under a plain string key that other code must read back with
	    // the same spelling.
	    loadOptions.put("SCA_SERIALIZATION_CONFIGURATOR", new ModelSerializationConfigurator());
	    
	    return resourceSet;	
	}
	
	/**
	 * Get the default save options.
	 */
	public static Map<?, ?> getSaveOptions(){
		   HashMap<String, Object> saveOptions = new HashMap<String, Object>();
		   
		   // we want UTF-8 encoding
		   saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
		   
		   // With the memory buffer option, the file is written only when the serialized bytes
		   // differ from what is already stored.
		   saveOptions.put(XMLResource.OPTION_SAVE_ONLY_IF_CHANGED, XMLResource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		   
		   // A fresh configurator is created on each call, just as in getConfiguredResourceSet.
		   saveOptions.put("SCA_SERIALIZATION_CONFIGURATOR", new ModelSerializationConfigurator());

		   return saveOptions;
	}
	
	/**
	 * Wraps the given composite in a new document root and saves it to filepath, using the default
	 * save options.
	 */
	public static void writeCompositeToFile(IPath filepath, Composite composite) throws CoreException {
		if (filepath == null){
			throw new IllegalArgumentException();
		}

		try {
			ResourceSet resourceSet = getConfiguredResourceSet();
			
			URI uri = URI.createPlatformResourceURI(filepath.toString(), true);
		
			Resource resource = 
				resourceSet.createResource(uri, "com.ibm.etools.sca.assembly.model.composite");
		
			ScaFactory factory = ScaFactory.eINSTANCE;
			DocumentRoot documentRoot = factory.createDocumentRoot();
			                                                                             
			Map<String, String> xmlnsPrefixMap = documentRoot.getXMLNSPrefixMap();
			xmlnsPrefixMap.put(DEFAULT_PREFIX, "http://docs.oasis-open.org/ns/opencsa/sca/200912");
	
			// Setting the composite on the new root moves it from any container it already had, as
			// EMF containment does.
			documentRoot.setComposite(composite);
			
			EList<EObject> contents = resource.getContents();
			contents.add(documentRoot);
			
			// write out the file
			resource.save(SCAPlatform.getSaveOptions());
		
		} catch (IOException e) {
			throw new CoreException(StatusUtil.errorStatus(e));
		}	    
	}
	

}
