package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Static helpers over the SCA model; the list helpers return null for null or empty input instead
 * of an empty result.
 */
public class SCAModelUtil {
	
	/**
	 * Get the ISCAComposite for a IFile resource
	 * @param resource
	 * @return ISCAComposite
	 */
	public static ISCAComposite getComposite(IFile resource){
		ISCAComposite composite = null;
		try{
			// createProject returns null for a missing project, so this line can throw a
			// NullPointerException rather than return null.
			ISCAProject scaProject = SCAModelManager.createProject(resource.getProject());
			composite = scaProject.getComposite(resource);
		}catch(CoreException exc){
			exc.printStackTrace();
		}
		return composite;
	}
	
	/**
	 * @param scaProjects - a list of SCA projects
	 * @return a List of SCA projects with their associated SCA composites
	 * @throws CoreException 
	 */
	public static List<ISCAProject> getSCAProjectsWithCompositesList(List<ISCAProject> scaProjects) throws CoreException{
		// Null or empty input gives null, while input with no composites gives an empty list;
		// callers must handle both.
		if(scaProjects == null || scaProjects.isEmpty()){
			return null;
		}
		ArrayList<ISCAProject> scaProjectsWithCompositesList = new ArrayList<ISCAProject>();
		
		for(ISCAProject scaProject : scaProjects){
			List<ISCAComposite> composites = scaProject.getComposites();
			if(!composites.isEmpty()){
				scaProjectsWithCompositesList.add(scaProject);
			}
		}
		return scaProjectsWithCompositesList;
	}
	
	/**
	 * @param scaProjects - a list of SCA projects
	 * @return an array of SCA projects
	 */
	public static ISCAProject[] convertSCAProjectsListToArray(List<ISCAProject> scaProjects){
		if(scaProjects == null || scaProjects.isEmpty()){
			return null;
		}
		int numberOfProjects = scaProjects.size();
		ArrayList<ISCAProject> projectsList = new ArrayList<ISCAProject>();
    	
    	for(ISCAProject scaProject : scaProjects){
    		projectsList.add(scaProject);
    	}
    	
    	ISCAProject[] projects = projectsList.toArray(new ISCAProject[numberOfProjects]);
    	
    	return projects;
	}
	
	/**
	 * This method takes in an array of SCA projects and returns an array of IProjects containing SCA composites
	 * @param scaProjects - an array of SCA projects
	 * @return an array of IProjects that contain SCA composites
	 */
	public static IProject[] convertSCAProjectsListToIProjectsWithCompositesArray(ISCAProject[] scaProjects){
		// Only projects that have at least one composite are kept, so the result may be an empty
		// array even for non-empty input.
		if(scaProjects == null || scaProjects.length <= 0){
			return null;
		}
		
		ArrayList<IProject> projectsList = new ArrayList<IProject>();
    	
    	// take the projects array and put any projects that have SCA composites
    	for(ISCAProject scaProject : scaProjects){
    		List<ISCAComposite> composites = scaProject.getComposites();
    		if(!composites.isEmpty()){
    			projectsList.add(scaProject.getProject());
    		}
    	}
    	
    	int numberOfProjects = projectsList.size();
    	IProject[] projects = projectsList.toArray(new IProject[numberOfProjects]);
    	
    	return projects;
	}
	
	/**
	 * This method takes an SCA composite and returns its absolute path
	 * @param scaComposite - an SCA composite
	 * @return the absolute path for the SCA composite
	 */
	public static IPath getAbsolutePathForComposite(ISCAComposite scaComposite){
		if(scaComposite == null){
			return null;
		}
		IResource compositeResource = scaComposite.getResource();
		// if we have a composite resource, and it is a IFile, then return its location
		if(compositeResource != null && compositeResource.getType() == IResource.FILE){
			IFile ifile = (IFile)compositeResource;
			IPath absPath = ifile.getLocation();
			return absPath;
		}
		return null;
	}
	
	/**
	 * Get SCA Artifacts list from a SCA contribution
	 * @param contribution ISCAContribution
	 * @return List<ISCAArtifact<?>>
	 */
	public static List<ISCAArtifact<?>> getSCAArtifactsListFromContribution(ISCAContribution contribution){
		SCAModelResolver modelResolver = new SCAModelResolver(contribution);
		try {
			// run the model resolver so that artifacts are resolved.
			modelResolver.run(new NullProgressMonitor());
		} catch (CoreException e) {
			if (Trace.MODEL)
				Activator.getTrace().trace(null, e.getMessage(), e);
		}
		
		// Returns the resolver's live internal list; after a CoreException it holds whatever was
		// collected before the failure.
		List<ISCAArtifact<?>> artifactList = modelResolver.getArtifacts();
		return artifactList;
	}
	/**
	 * Get the list of composites resolved from the specified names, together with the composites they include
	 * @param composite the context used to resolve the names
	 * @param includedQnames the names of the included composites
	 * @return A list of the resolved composites and their nested includes
	 */
	public static List<ISCAComposite> getIncludedComposites(ISCAComposite composite, List<QName> includedQnames) {
		List<ISCAComposite> compositeList = new ArrayList<ISCAComposite>();
    	Set<String> namespaceSet = new HashSet<String>();
    	for(QName qname: includedQnames){
    		getIncludedComposites(resolveComposite(composite,  qname), compositeList, namespaceSet);
    	}
				
		return compositeList;
	}
	/**
	 * Implementation of getIncludedComposites
	 * @param composite
	 * @param compositeList
	 * @param namespaceSet
	 */
	private static void getIncludedComposites(ISCAComposite composite, List<ISCAComposite> compositeList,
			Set<String> namespaceSet) {
		if(composite == null)
			return;
		List<Include> includedComposites = null;
		String qname = composite.getName().toString();
		// The composite's name string is the visited key, which stops include cycles and duplicate
		// includes; the first occurrence keeps its position.
		if(!namespaceSet.contains(qname)){
			namespaceSet.add(qname);
			compositeList.add(composite);
			try {
				includedComposites = composite.getModelObject().getIncludes();
			} catch (CoreException exc) {
				// An unreadable composite is kept in the result but contributes no includes.
				includedComposites = new ArrayList<Include>();
				exc.printStackTrace();
			}
	    	for(Include includeComposite : includedComposites){
	    			getIncludedComposites(resolveComposite(composite,  includeComposite.getName()), compositeList, namespaceSet);
	    	}
		}
	}
	/**
	 * Resolve the Composite referred to by the specified QName.
	 * 
	 * @param context The composite context.
	 * @param compositeName
	 */
	private static ISCAComposite resolveComposite(ISCAComposite context, QName compositeName) {
		
		// The composite resolver factory is looked up by this extension id; a missing factory
		// would fail here with a NullPointerException.
		ISCAArtifactResolverFactory factory = ResolverManager.getInstance().getResolverFactory("com.ibm.etools.sca.core.composite"); //$NON-NLS-1$
		ISCAArtifactResolver resolver = factory.newResolver(context);
		ISCAComposite resolvedComposite = null;
		try {
			List<? extends ISCAArtifact<?>> resolvedList = resolver.resolve(compositeName, null);
			// Only the first match is used when a name resolves to several composites; no match
			// gives null, which the recursive caller skips.
			if(resolvedList.size() >= 1){
				resolvedComposite = (ISCAComposite) resolvedList.get(0);
			}
		} catch (CoreException exc) {
			exc.printStackTrace();
		}
		return resolvedComposite;
	}
}
