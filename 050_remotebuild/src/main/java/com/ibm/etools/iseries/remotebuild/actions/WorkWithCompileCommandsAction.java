/*
 * Wraps the systems layer's work-with-compile-commands action for a list of resources that belong
 * to one project. The constructor checks the list and captures the shared project before it builds
 * the wrapped action. run hands the resources to the wrapped action as a selection. It does so
 * only when the project has a model project and that model project has an associated connection.
 * Text and image are taken from the wrapped action.
 */
package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.core.ISeriesSubSystemHelpers;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.systems.as400filesubsys.FileSubSystem;
import com.ibm.etools.systems.as400filesubsys.FileSubSystemFactory;
import com.ibm.etools.systems.core.ui.actions.SystemBaseAction;
import com.ibm.etools.systems.core.ui.compile.SystemWorkWithCompileCommandsAction;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class WorkWithCompileCommandsAction extends ResourceAction {
   
	private List resources;
	private RBProject project;
	private SystemBaseAction wwcc;
	/**
	 * Create a new action
	 * @param shell the shell where decisions should be made.
	 * @param resourceList a non-null, non-empty list of resources
	 * @throws IllegalArgumentException if the list is empty, contains an element that 
	 * is not an RBResource or all the elements do not have the same project.
	 */
	public WorkWithCompileCommandsAction(Shell shell, List resourceList) throws IllegalArgumentException {
	    // The check runs before resources and the wrapped action are set, so an invalid list
	    // throws before the wrapped action is built.
	    checkResourceList(resourceList);
	    resources = resourceList;
        wwcc = new SystemWorkWithCompileCommandsAction(shell, true);
	}

	/**
	 * Checks that all resources are RBResources of one project and remembers that project.
	 */
	private void checkResourceList(List resourceList) throws IllegalArgumentException {
		// Starts out null so that the first resource's project becomes the reference for all later
		// ones.
		project = null;
	    // An empty list would leave project null, and run dereferences project, so it is rejected
	    // here.
	    if (resourceList.size() == 0) {
			throw new IllegalArgumentException();
		}
		Iterator iterator = resourceList.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (! (object instanceof RBResource) ) {
				throw new IllegalArgumentException();
			}
			RBResource resource = (RBResource) object;
			RBProject resourceProject = resource.getProject();
			if (resourceProject == null) {
				throw new IllegalArgumentException();
			}
			
			// Example: resources in projects P, P and Q. P is stored from the first resource, the
			// second passes isEquivalentTo, and the third throws. Equivalence is decided by
			// isEquivalentTo, not by reference equality.
			if (project == null) {
				project = resourceProject;
			} else if (!project.isEquivalentTo(resourceProject)) {
				throw new IllegalArgumentException();
			}			
		}
	}

    public void run() {
        AbstractISeriesProject modelProject = project.getModelProject();
        // If there is no model project or no connection, run returns without doing anything and
        // without any message.
        if (modelProject != null) {
	        ISeriesConnection connection = ISeriesProjectRSEUtil.getAssociatedConnection(modelProject);
	        if (connection != null) {
	            // The selection is rebuilt from the stored list on every run, so later changes to
	            // that list show up in it.
	            StructuredSelection selection = new StructuredSelection(resources);
	            wwcc.setSelection(selection);
	            wwcc.run();
	        }
        }
    }

    public String getText() {
        return wwcc.getText();
    }
    
    public ImageDescriptor getImageDescriptor() {
        return wwcc.getImageDescriptor();
    }

	/**
	 * Returns the first FileSubSystem among the connection's subsystems from the objects subsystem
	 * factory. It returns null when none of them is a FileSubSystem.
	 */
	private FileSubSystem getFileSubsystem(SystemConnection connection) {
	    FileSubSystemFactory factory = ISeriesSubSystemHelpers.getISeriesObjectsSubSystemFactory();
	    SubSystem subsystems[] = factory.getSubSystems(connection, true);
	    FileSubSystem fileSubSystem = null;
		for (int i = 0; i < subsystems.length; i++) {
		    if (subsystems[i] instanceof FileSubSystem){
		        fileSubSystem = (FileSubSystem) subsystems[i];
		        break;
		    }
		}
		return fileSubSystem;
	}	
}
