package com.ibm.etools.mft.rad.model;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.mft.rad.resources.MessageSetDeployableProject;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableFactoryDelegate;
import com.ibm.etools.server.core.model.IDeployableFactoryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**	Define deployable projects of type MessageSetDeployableProject
 * 
 */
public class MessageSetDeployableFactory implements IDeployableFactoryDelegate, RADConstants {

public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26" + 
	" (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." + 
	" US Government Users Restricted Rights - Use,duplication or" + 
	" disclosure restricted by GSA ADP Schedule Contract with" +
	" IBM Corp."; 

	// Maintain map of deployables
	static final Map deployables = new HashMap();	
	List listeners = new ArrayList();
	IWorkspaceRoot fWsroot = null;

	public MessageSetDeployableFactory() {
		super();
		
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Creates a deployable of the given type and name.
	 */
	public IDeployable createDeployable(String name) {
		try {
			IProject p = fWsroot.getProject(name);
			createDeployableProject(p);
			
			// Null when the project is closed or lacks the message set nature.
			return (IDeployable) deployables.get(p);
		} catch (Exception e) {
			return null;
		}
	}

	/** Create a deployable project from a project object.
		
	 */
	private void createDeployableProject(IProject oldProject) {
		try {
			
			// Once cached, a project is returned even if later closed.
			if (deployables.containsKey(oldProject)) {
				return;
			}
			
			if (!oldProject.isOpen()) {
				return;
			}
			
			// Only projects with the message set nature are stored.
			if (oldProject.hasNature("com.ibm.etools.msg.validation.msetnature")) {
				deployables.put(oldProject, new MessageSetDeployableProject(oldProject));
			}
		} catch (Exception e) {
			Trace.trace(Trace.SEVERE, "Error computing deployable message projects", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns an array of deployables of the given type that exist in the workspace.
	 */
	public IDeployable[] getDeployables() {

		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		
		for (IProject project : projects) {
			
			if (!deployables.containsKey(project)) {
				createDeployableProject(project);
			}
		}

		// Includes every cached message set project, not just those currently open.
		IDeployable[] d = new IDeployable[deployables.size()];
		deployables.values().toArray(d);

		return d;
	}

	/**
	 * Adds a deployable factory listener.
	 */
	public void addDeployableFactoryListener(IDeployableFactoryListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Returns the deployable of the given type with the given name.
	 */
	public IDeployable getDeployable(String name) {

		IProject newProject = fWsroot.getProject(name);
		
		createDeployableProject(newProject);
		
		return (IDeployable) deployables.get(newProject);
	}

	/**
	 * Removes a deployable factory listener.
	 */
	public void removeDeployableFactoryListener(IDeployableFactoryListener listener) {
		listeners.remove(listener);
	}

}
