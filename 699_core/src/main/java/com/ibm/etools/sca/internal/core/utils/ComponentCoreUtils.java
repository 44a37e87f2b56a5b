package com.ibm.etools.sca.internal.core.utils;

import com.ibm.etools.javaee.core.PojProjectVirtualComponent;
import com.ibm.etools.javaee.core.PojProjectVirtualReference;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.componentcore.SCAVirtualReference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class ComponentCoreUtils {
	
	//Utility method to extract a virtual reference
	public static IVirtualReference getVirtualReference(IProject sourceProject, IProject referencedProject)
	{
		IVirtualReference result = null;
		IVirtualComponent rootComponent = ComponentCore.createComponent(sourceProject);
		if (rootComponent != null)
		{
	            result = rootComponent.getReference(referencedProject.getName());
		}
		return result;
	}
	
	//
	//Utility method to extract a virtual reference between components
	//
	public static IVirtualReference getVirtualReference(IVirtualComponent rootComponent, IProject referencedProject)
	{
		IVirtualReference result = null;
		if (rootComponent != null)
		{
	            result = rootComponent.getReference(referencedProject.getName());
		}
		return result;
	}
	
	
	//
	//Utility Method to add references from a Project.
	//
	//Do not try to add a reference if one already exists.
	//
	public static void addVirtualRerefences(IProject sourceProject, List<IProject> referencedProjects)
	{
		IVirtualComponent component = ComponentCore.createComponent(sourceProject);
		List<IVirtualReference> references = new ArrayList<IVirtualReference>(referencedProjects.size());
		
		for (int i=0; i<referencedProjects.size(); i++)
		{
			IProject referencedProject = referencedProjects.get(i);
			if (component.getReference(referencedProject.getName()) == null)
			{
				IVirtualReference virtualReference = createReference(component, referencedProject);
				references.add(virtualReference);
			}
		}
		
		IVirtualReference[] referencesArray = new IVirtualReference[references.size()];
		component.addReferences(references.toArray(referencesArray));
	}

	/**
	 * Create a virtual reference based on a specific referenced path.
	 * 
	 * @param component
	 * @param referencedPath
	 * @return the new referenced component
	 */
	public static IVirtualReference createReference(IVirtualComponent component, IPath referencedPath) {
		// The archive component's path is "lib/" followed by the given path. The reference's
		// archive name is the last segment of that path, e.g. "a/b/x.jar" gives "x.jar".
		if (referencedPath == null) return null;
		String type = "lib/"; //these archives are going into the module lib folder
		IVirtualComponent referencePathComponent =  ComponentCore.createArchiveComponent(component.getProject(),type + referencedPath);
		String archiveName = referencedPath.lastSegment();
		return createReference(component, referencePathComponent, archiveName);
	}
	
	/**
	 * Create a new reference from a component to a project
	 * @param component - the component in which this reference will be created
	 * @param referencedProject - project to reference.
	 * @return the new reference
	 */
	public static IVirtualReference createReference(IVirtualComponent component, IProject referencedProject) {
		IVirtualComponent referencedProjectComponent = null;
		if (ModuleCoreNature.isFlexibleProject(referencedProject)) {
			referencedProjectComponent = ComponentCore.createComponent(referencedProject);
		} else {
			referencedProjectComponent = new PojProjectVirtualComponent(referencedProject, null);
		}
		String archiveName = referencedProject == null ? null : referencedProject.getName();
		return createReference(component, referencedProjectComponent, archiveName);
	}

	/**
	 * Create a reference, setting the archive name as a deployment attribute
	 * 
	 * @param component
	 * @param referencedComponent
	 * @param archiveName
	 * @return reference
	 */
	public static IVirtualReference createReference(IVirtualComponent component, IVirtualComponent referencedComponent, String archiveName) {
		// Returns null when either component is null. Pojo project components get their own
		// reference type. All other components go through ComponentCore.
		if (component == null || referencedComponent == null) return null;
		IVirtualReference ref = null;
		if (referencedComponent instanceof PojProjectVirtualComponent) {
			ref = new PojProjectVirtualReference(component, referencedComponent);
		} else {
			ref = ComponentCore.createReference(component, referencedComponent);
		}
		if (archiveName != null) {
			ref.setArchiveName(archiveName);
		}
		return ref;
	}
	
	/**
	 * Deployment-assembly references come first, followed by the project's own referenced
	 * projects. Duplicates are dropped, and the first-seen order is kept. Returns an empty list
	 * for a null project. A CoreException leaves only the references gathered so far.
	 */
	public static List<IProject> getReferencedProjects(IProject project) {
		ArrayList<IProject> returnObj = new ArrayList<IProject>();
		if (project != null) {
			if (SCAVirtualReference.isDeploymentAssemblySupported(project)) {
				List <SCAVirtualReference> virtualRefs = SCAVirtualReference.getAllSCAVirtualReferences(project);
				for (SCAVirtualReference virtualRef : virtualRefs) {
					IProject ref = virtualRef.getReferencedProject();
					if (!returnObj.contains(ref)) returnObj.add(ref);
				}
			}
			try {
				IProject[] refProjects = project.getReferencedProjects();
				for (IProject ref : refProjects) {
					if (!returnObj.contains(ref)) returnObj.add(ref);
				}
			} catch (CoreException e) {
			    if (Trace.DEBUG) {
			        Activator.getTrace().trace(null,e.getMessage(),e);
			    }
			}
		}
		return returnObj;
	}	
}
