package com.ibm.etools.model2.diagram.web.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

/**
 * This is the IConfiguratorProvider for the MNode which represents a WebApplication. WebApplications
 * represent a web project
 * 
 *
 */
public class WebApplicationConfiguratorProvider extends WebProvider implements IConfiguratorProvider {
	
	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement,
	 *      java.lang.Object, java.util.Map)
	 */
	public void configureExisting(CommonElement element, Object existing,
			Map options) {
		// For the web project node all adaptables happen in the node
		// configure phase.
		MNode node = (MNode) element;
		// adapt existing to an IProject
		// Get the project for the existing object
		IProject project = null;
		// IAdaptable is checked first. A project that is itself adaptable also takes this branch
		// and adapts to itself.
		if (existing instanceof IAdaptable) {
			project = (IProject) ((IAdaptable) existing)
					.getAdapter(IProject.class);
		} else if (existing instanceof IProject) {
			project = (IProject) existing;
		}
		if (project == null) {
			return;
		}
		// Update the original query and set the raw title
		if ("nodePhase".equals(options.get("configure phase"))) { //$NON-NLS-1$ //$NON-NLS-2$
			// update the title property
			boolean updated = updateStringProperty("web.project.key", project //$NON-NLS-1$
					.getName(), node);
			// If there is no existing "web.project.key" property to update, a new one is created
			// and becomes the title.
			if (updated == false) {
				Property property = DiagramModelFactory.eINSTANCE
						.createProperty();
				property.setName("web.project.key"); //$NON-NLS-1$
				property.setValue(project.getName());
				node.getPersistedProperties().add(property);
				node.setTitleProperty(property);
			}
			node.refreshRealization();
		}
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		// nothing to do for load
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureNew(CommonElement element) {
		// the title property needs to be set here for project queries, the element for
		// relationships don't need the title property it is for the query and the element
		
		MNode node = (MNode) element;
		// setup the title property 
		String newPath = "NewWebProject"; //$NON-NLS-1$
		// The counter goes up until the name is used by no node on the diagram and no project in
		// the workspace. Because createPath ignores 1, the values 0 and 1 both give
		// "NewWebProject", so the first suffixed name is "NewWebProject2".
		int appendNum = 0;
	
		// Add the title property to the element.
		while (!isUniquePath(node, newPath, appendNum)) {
			appendNum++;
		}
		
		Property property = DiagramModelFactory.eINSTANCE.createProperty();
		property.setName("web.project.key"); //$NON-NLS-1$
		property.setValue(createPath(newPath, appendNum));
		element.getPersistedProperties().add(property);
		element.setTitleProperty(property);
	
	}	
	
	/**
	 * Creates a unique path for this node by appending the appendNum to the given project name
	 * 
	 * @param newPath
	 * @param appendNum
	 * @return unique path for this node by appending the appendNum to the given project name
	 */
	private String createPath(String newPath, int appendNum) {
		// The suffix is only added above 1. For example, appendNum 3 gives "NewWebProject3".
		if (appendNum > 1) {
			IPath p = new Path(newPath);
			newPath = p.toString() + appendNum;
		}
		return newPath;		
	}

	/**
	 * Method isUniquePath
	 * 
	 * @param nodeToConfigure
	 * @param newPath
	 * @param appendNum
	 * @return boolean
	 */
	private boolean isUniquePath(MNode nodeToConfigure, String newPath, int appendNum) {
		MDiagram d = nodeToConfigure.getParent();
		List nodes = d.getNodes();
		String incedPath = createPath(newPath, appendNum);
		String projectName;
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			MNode node = (MNode) iter.next();
			projectName = getStringProperty("web.project.key", node); //$NON-NLS-1$
			// Nodes with no project key are skipped. This includes the node being configured,
			// whose key has not been set yet.
			if (projectName != null && incedPath.equals(projectName)) {
				return false;
			}
		}
		
		// The name must also not clash with an existing workspace project, even one that is not on
		// the diagram.
		IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = wroot.getProject(incedPath);
		if(project.exists())
			return false;
		return true;
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#provides(org.eclipse.gmf.runtime.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Returning false means this provider is never chosen through the operation lookup.
		return false;
	}
	
	
}
