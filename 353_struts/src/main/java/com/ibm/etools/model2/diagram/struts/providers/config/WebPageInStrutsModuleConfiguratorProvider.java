package com.ibm.etools.model2.diagram.struts.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Handles configuration of pages inside strut modules nodes
 * 
 *
 */
public class WebPageInStrutsModuleConfiguratorProvider extends StrutsProvider implements IConfiguratorProvider {
	/**
	 * not use
	 * 
	 * @param nodeToConfigure
	 * @param existingHandle
	 * @param options
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(CommonElement, Object, Map)
	 */
	public void configureExisting(CommonElement nodeToConfigure, Object existingHandle, Map options) {
	}

	/**
	 * Not used
	 * 
	 * @param element
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(CommonElement)
	 */
	public void configureLoad(CommonElement element) {
	}

	/**
	 * Assigns a unique page path within the struts module to a new page node.
	 * @param element
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(CommonElement)
	 */
	public void configureNew(CommonElement element) {
		// Only web page nodes get a generated path. The module name comes from the containing
		// node, and the page lands in that module's folder.
		if (isWebPageNode(element)) {
			String moduleName = StrutsProvider.getModuleName((CommonElement) element.eContainer());
			IVirtualComponent component = getVirtualComponent(element);
			FolderHandle handle = StrutsUtil.getFolderHandleForModule(component, moduleName);
			IFolder folder = handle.getFolder();
			String newPath = "page.jsp";
			
			int increment = 0;
			// Tries page.jsp first. createPath ignores suffixes 0 and 1, so increments 0 and 1
			// test the same name twice before page2.jsp. The loop ends only when a free name is
			// found.
			while (!isUniquePath((MNode)element, folder, newPath, increment)) {
				increment++;
			}
			IPath theNewPath = new Path(createPath(newPath, increment));
			theNewPath = folder.getFullPath().append(theNewPath);
			IFile theNewFile = ResourcesPlugin.getWorkspace().getRoot().getFile(theNewPath);

			
			// The stored value is relative to the document root, not to the workspace.
			theNewPath = getDocumentRootRelativePath(theNewFile);
			// If no web.path.key property exists yet, one is created, made editable, and also set
			// as the node's title.
			if (!updateStringProperty("web.path.key", theNewPath.toString(), element)) {
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("web.path.key");
				property.setValue(theNewPath.toString());
				property.setEditable(true);
				element.getPersistedProperties().add(property);
				element.setTitleProperty(property);

		
			}
		}
	}

	/**
	 * Inserts the suffix before the file extension when it is greater than 1
	 * @param newPath
	 * @param suffix
	 * @return path
	 */
	private String createPath(String newPath, int suffix) {
		// A name with no extension gets a trailing ".null", because getFileExtension returns null
		// in that case.
		if (suffix > 1) {
			IPath path = new Path(newPath);
			String ext = path.getFileExtension();
			path = path.removeFileExtension();
			return new StringBuffer(path.toString()).append(suffix).append(".").append(ext).toString();
		}
		return newPath;
	}

	/**
	 * Returns true if the path for the new file isn't previously used
	 * @param nodeToConfigure
	 * @param folder
	 * @param newPath
	 * @param suffix
	 * @return boolean
	 */
	private boolean isUniquePath(MNode nodeToConfigure, IFolder folder, String newPath, int suffix) {

		// A path counts as taken if another node in the diagram already uses it, or if the file
		// already exists in the workspace.
		MDiagram diagram = (MDiagram) nodeToConfigure.getParent();
		List nodes = diagram.getNodes();
		IFile newFile = null;
		String incedPath = createPath(newPath, suffix);
		newFile = folder.getFile(incedPath);
		Iterator iter = nodes.iterator();
		while (iter.hasNext()) {
			MNode node = (MNode) iter.next();
			// The node itself is skipped so it does not collide with its own path.
			if (nodeToConfigure.equals(node))
				continue;
			IFile file = getFileForNode(node);
			// Is there a node for the new file?
			if (file != null && file.equals(newFile))
				return false;

		}
		IPath path = folder.getFullPath();
		path = path.append(incedPath);
		IFile resourcePath = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		if (resourcePath.exists()) {
			return false;
		}
		return true;
	}
}
