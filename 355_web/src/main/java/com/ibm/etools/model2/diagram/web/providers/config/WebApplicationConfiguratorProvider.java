/*
 * Configures diagram nodes that stand for web projects by keeping the project name in a
 * "web.project.key" property that also serves as the node's title. configureExisting takes an
 * IProject from the given object and, only in the "nodePhase" configure phase, updates or adds
 * that property and refreshes the node. configureNew picks a default name that no node in the same
 * diagram and no workspace project already uses, trying numbered variants through isUniquePath and
 * createPath.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

	public class WebApplicationConfiguratorProvider
		extends WebProvider
		implements IConfiguratorProvider {
	
		public void configureExisting(
			CommonElement element,
			Object existing,
			Map options) {
			MNode node = (MNode) element;
			IProject project = null;
			// The IAdaptable check comes first, so an object that is both adaptable and a project
			// is resolved through getAdapter; if that yields null, the method returns without
			// changes.
			if (existing instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) existing;
				project = (IProject) adaptable.getAdapter(IProject.class);
			} else if (existing instanceof IProject) {
				project = (IProject) existing;
			}
			if (project == null)
				return;
			// Outside the "nodePhase" phase nothing is written and the realization is not
			// refreshed.
			if ("nodePhase".equals(options.get("configure phase"))) { //$NON-NLS-1$ //$NON-NLS-2$
				boolean updated = updateStringProperty("web.project.key", project.getName(), node); //$NON-NLS-1$
				// When the inherited update reports false, a new persisted property is added and
				// made the title, so the node ends up with the key whether or not it had one.
				if (!updated) {
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("web.project.key"); //$NON-NLS-1$
					property.setValue(project.getName());
					node.getPersistedProperties().add(property);
					node.setTitleProperty(property);
				}
			node.refreshRealization();
		}
	}
	
	
	public void configureNew(CommonElement element) {
		MNode node = (MNode) element;
		String projectName = "NewWebProject"; //$NON-NLS-1$
		int i = 0;
		// The search starts at suffix 0 and stops at the first free name; suffixes 0 and 1 both
		// give "NewWebProject", and 2 gives "NewWebProject2".
		while (!isUniquePath(node, projectName, i)) {
			i++;
		}
		Property property = DiagramModelFactory.eINSTANCE.createProperty();
		property.setName("web.project.key"); //$NON-NLS-1$
		property.setValue(createPath(projectName, i));
		element.getPersistedProperties().add(property);
		element.setTitleProperty(property);
	}
	
	// A path is unique if no node of the diagram and no workspace project uses it.
	private boolean isUniquePath(MNode nodeToConfigure, String newPath, int suffix) {
		// Only siblings in the node's parent diagram are checked, and nodes without the key are
		// ignored; the workspace check then covers projects that are not on the diagram.
		MDiagram d = nodeToConfigure.getParent();
		List nodes = d.getNodes();
		Iterator iter = nodes.iterator();
		String incedPath = createPath(newPath, suffix);
		String projectName;
		while (iter.hasNext()) {
			MNode node = (MNode) iter.next();
			projectName = getStringProperty("web.project.key", node); //$NON-NLS-1$
			if (projectName != null) {
				if (incedPath.equals(projectName))
					return false;
			}
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(incedPath);
		if (project.exists()) {
			return false;
		} else
			return true;
	}
	
	private String createPath(String newPath, int suffix) {
		String incedPath;
		// Example: ("NewWebProject", 3) gives "NewWebProject3", while any suffix of 1 or less
		// returns the name unchanged.
		if (suffix > 1) {
			IPath p = new Path(newPath);
			incedPath = new StringBuffer(p.toString()).append(suffix).toString();
		} else
			incedPath = newPath;
		return incedPath;
	}
	
	public void configureLoad(CommonElement element) {
	}
	public boolean provides(IOperation operation) {
		return false;
	}
	}
