/*
 * Manages links between a portal and its portlets at two levels: Eclipse project references kept
 * in the project description, and virtual-component references from the component model.
 * "Referenced" methods read or change the portal's own references to portlets. "Referencing"
 * methods work the other way, on a portlet's references back to the portal. Each is* check scans
 * the set built by the matching get* method. The component sets keep only non-binary components
 * that PortletArtifactEdit accepts as portlet modules.
 */
package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class PortletManager {

	/**
	 * Created on the first getInstance call and reused afterwards; the class keeps no other state.
	 */
	private static PortletManager portletManager;
	
	public static PortletManager getInstance() {
		if (portletManager == null) {
			portletManager = new PortletManager();
		}
		return portletManager;
	}

	/**
	 * Returns the portal's referenced projects minus the portal itself, compared by identity. A
	 * CoreException from the lookup is caught, and the set built so far, here empty, is returned.
	 */
	public Set getReferencedPortletProjects(IProject portalProject) {
		Set portlets = new HashSet();
		try {
			IProject[] portletProjects = portalProject.getReferencedProjects();
			if (portletProjects != null) {
				for (int i = 0; i < portletProjects.length; i++) {
					if (portletProjects[i] != portalProject)
						portlets.add(portletProjects[i]);
				}
				return portlets;
			} else
				return portlets;

		} catch (CoreException e) {
			return portlets;
		}
	}
	
	/**
	 * return all of portlet components, which portal component referenced.
	 * 
	 * @param portalComponent
	 * @return Set element= IVirtualComponent
	 */
	public Set getReferencedPortletComponents(IVirtualComponent portalComponent) {
		Set portlets = new HashSet();
		IVirtualReference[] refs = portalComponent.getReferences();
		if ( refs != null) {
			for (int i = 0; i < refs.length; i++) {
				IVirtualComponent portletComponent = refs[i].getReferencedComponent();
				// Binary components and components not recognized as portlet modules are left out.
				if( !portletComponent.isBinary() && PortletArtifactEdit.isValidPortletModule(portletComponent) ) {
					portlets.add(refs[i].getReferencedComponent());
				}
			}
			return portlets;
		} else
			return portlets;
	}

	/**
	 * Linear scan; returns false when the portal has no referenced projects or the lookup failed.
	 */
	public boolean isReferencedPortletProject(IProject portalProject, IProject portletProject) {
		Set portlets = getReferencedPortletProjects(portalProject);
		Iterator iterator = portlets.iterator();
		IProject project = null;
		while (iterator.hasNext()) {
			project = (IProject) iterator.next();
			if (project != null && project.equals(portletProject))
				return true;
		}
		return false;
	}

	public boolean isReferencedPortletComponent(IVirtualComponent portalComponent, IVirtualComponent portletComponent) {
		Set portlets = getReferencedPortletComponents( portalComponent );
		Iterator iterator = portlets.iterator();
		IVirtualComponent component = null;
		while (iterator.hasNext()) {
			component = (IVirtualComponent) iterator.next();
			if (component != null && component.equals(portletComponent))
				return true;
		}
		return false;
	}

	/**
	 * Rewrites the portal's description with portletProject placed after the existing references,
	 * so [A, B] becomes [A, B, P]. The change is saved with no progress monitor, and any
	 * CoreException propagates to the caller.
	 */
	public void  addReferencedPortletProject(IProject portalProject, IProject portletProject) throws CoreException {
		IProject[] projects = null;

		projects = portalProject.getReferencedProjects();
		if (projects != null) {
			Vector vector = new Vector();
			for (int i = 0; i < projects.length; i++) {
				vector.add(projects[i]);
			}
			//add this project to vector;
			vector.add(portletProject);
			projects = (IProject[]) vector.toArray(new IProject[0]);
		} else {
			projects = new IProject[] { portletProject };
		}
		IProjectDescription description = portalProject.getDescription();

		description.setReferencedProjects(projects);
		portalProject.setDescription(description, null);
	}
	
	/**
	 * Adds one new reference from the portal component to the portlet component through the
	 * component API.
	 */
	public void  addReferencedPortletComponent(IVirtualComponent portalComponent, IVirtualComponent portletComponent) {
		IVirtualReference[] refs = new IVirtualReference[1];
		refs[0] = ComponentCore.createReference( portalComponent, portletComponent );
		portalComponent.addReferences(refs);
	}	
	
	/**
	 * Keeps null entries and every project not equal to portletProject, so all copies of it are
	 * dropped. The reduced list is then written back to the portal's description.
	 */
	public void  removeReferencedPortletProject(IProject portalProject, IProject portletProject) throws CoreException {

		IProject[] projects = null;
		projects = portalProject.getReferencedProjects();
		if (projects == null) {
			return;
		}
		Vector vector = new Vector();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i] == null || !projects[i].equals(portletProject)) {
				vector.add(projects[i]);
			}
		}
		projects = (IProject[]) vector.toArray(new IProject[0]);

		//get the description of portal folder
		IProjectDescription description = portalProject.getDescription();

		//set the references to project description.
		description.setReferencedProjects(projects);
		//set the description to portal folder
		portalProject.setDescription(description, null);
	}
	/**
	 * Filters out every reference whose target equals portletComponent. setReferences is called
	 * only when at least one reference was removed; otherwise the component is left untouched.
	 */
	public void  removeReferencedPortletComponent(IVirtualComponent portalComponent, IVirtualComponent portletComponent) {

		IVirtualReference[] refs = portalComponent.getReferences();
		if( refs == null || refs.length == 0 )
			return;
		List list = new ArrayList( refs.length );
		for( int i=0; i< refs.length; i++ ) {
			IVirtualComponent c = refs[i].getReferencedComponent();
			if( ! portletComponent.equals(c)){
				list.add( refs[i] );
			}
		}
		if( list.size() != refs.length ) {
			portalComponent.setReferences( (IVirtualReference[])list.toArray(new IVirtualReference[ list.size() ] ) );
		}
	}

	/**
	 * return all of projects, which reference portalProject.
	 * 
	 * @param portalProject
	 * @return Set element= IProject
	 */
	public Set getReferencingPortletProjects(IProject portalProject) {
		// Unlike getReferencingPortletComponents, this does no filtering: every project that
		// references the portal is returned.
		Set portlets = new HashSet();
		IProject[] portletProjects = portalProject.getReferencingProjects();
		if (portletProjects != null) {
			for (int i = 0; i < portletProjects.length; i++) {
				portlets.add(portletProjects[i]);
			}
			return portlets;
		} else
			return portlets;
	}
	
	/**
	 * return all of portlet components, which reference the portal component.
	 * 
	 * @param portalComponent
	 * @return Set element= IVirtualComponent
	 */
	public Set getReferencingPortletComponents(IVirtualComponent portalComponent) {
		Set portlets = new HashSet();
		IVirtualComponent[] refs = portalComponent.getReferencingComponents();
		if (refs != null) {
			for (int i = 0; i < refs.length; i++) {
				IVirtualComponent portletComponent = refs[i];
				if( !portletComponent.isBinary() && PortletArtifactEdit.isValidPortletModule(portletComponent) ) {
					portlets.add(refs[i]);
				}
			}
			return portlets;
		} else
			return portlets;
	}	

	/**
	 * Linear scan over the set of projects that reference the portal.
	 */
	public boolean isReferencingPortletProject(IProject portalProject, IProject portletProject) {
		Set portlets = getReferencingPortletProjects(portalProject);
		Iterator iterator = portlets.iterator();
		IProject project = null;
		while (iterator.hasNext()) {
			project = (IProject) iterator.next();
			if (project != null && project.equals(portletProject))
				return true;
		}
		return false;
	}

	public boolean isReferencingPortletComponent(IVirtualComponent portalComponent, IVirtualComponent portletComponent) {
		Set portlets = getReferencingPortletComponents( portalComponent );
		Iterator iterator = portlets.iterator();
		IVirtualComponent component = null;
		while (iterator.hasNext()) {
			component = (IVirtualComponent) iterator.next();
			if (component != null && component.equals(portletComponent))
				return true;
		}
		return false;
	}

	/**
	 * Writes to the portlet's description, not the portal's: portalProject is placed after the
	 * portlet's existing referenced projects.
	 */
	public void  addReferencingPortletProject(IProject portalProject, IProject portletProject) throws CoreException {
		IProject[] projects = null;

		projects = portletProject.getReferencedProjects();
		if (projects != null) {
			Vector vector = new Vector();
			for (int i = 0; i < projects.length; i++) {
				vector.add(projects[i]);
			}
			//add this project to vector;
			vector.add(portalProject);
			projects = (IProject[]) vector.toArray(new IProject[0]);
		} else {
			projects = new IProject[] { portalProject };
		}

		IProjectDescription description = portletProject.getDescription();
		description.setReferencedProjects(projects);
		portletProject.setDescription(description, null);
	}
	
	/**
	 * Leaves the portlet unchanged if any of its references already targets the portal. Otherwise
	 * it keeps the existing references and appends a new one to the portal, so [X, Y] becomes [X,
	 * Y, portal].
	 */
	public void  addReferencingPortletComponent(IVirtualComponent portalComponent, IVirtualComponent portletComponent) {
		IVirtualReference[] refs = portletComponent.getReferences();
		List list = new ArrayList( refs.length +1 );
		if( refs != null && refs.length > 0 ){
			for(int i=0; i< refs.length; i++) {
				if( ! portalComponent.equals( refs[i].getReferencedComponent() ) ){
					list.add(refs[i]);
				}
			}
			// A shorter filtered list means a reference to the portal already exists, so nothing
			// is added.
			if( refs.length != list.size() )
				return;
		}
		list.add(ComponentCore.createReference( portletComponent, portalComponent ));
		portletComponent.setReferences( (IVirtualReference[])list.toArray(new IVirtualReference[ list.size() ] ) );
	}
	
	/**
	 * Removes every occurrence of portalProject from the portlet's referenced projects, keeping
	 * null entries, and saves the portlet's description.
	 */
	public void  removeReferencingPortletProject(IProject portalProject, IProject portletProject) throws CoreException {
		
		IProject[] projects = null;
		projects = portletProject.getReferencedProjects();
		if (projects == null) {
			return;
		}
		Vector vector = new Vector();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i] == null || !projects[i].equals(portalProject)) {
				vector.add(projects[i]);
			}
		}
		projects = (IProject[]) vector.toArray(new IProject[0]);

		IProjectDescription description = portletProject.getDescription();
		description.setReferencedProjects(projects);
		portletProject.setDescription(description, null);

	}
	
	/**
	 * Drops each of the portlet's references that targets the portal and writes back only when at
	 * least one was removed.
	 */
	public void  removeReferencingPortletComponent(IVirtualComponent portalComponent, IVirtualComponent portletComponent) {

		IVirtualReference[] refs = portletComponent.getReferences();
		List list = new ArrayList( refs.length);
		if( refs == null || refs.length == 0 )
			return;
		for( int i=0; i< refs.length; i++ ) {
			if( !portalComponent.equals( refs[i].getReferencedComponent() )) {
				list.add( refs[i] );
			}
		}
		if( refs.length == list.size() )
			return;
		portletComponent.setReferences( (IVirtualReference[])list.toArray(new IVirtualReference[ list.size() ] ) );
	}	
}
