package com.ibm.etools.model2.diagram.struts.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebPageInStrutsModuleConfiguratorProvider extends StrutsProvider implements
		IConfiguratorProvider {

	public void configureExisting(CommonElement element, Object existing, Map options) {
	}

	public void configureLoad(CommonElement element) {
	}

	/**
	 * Only web page nodes get a default path, the first unused "page.jsp", "page2.jsp", ... in the
	 * module's folder.
	 */
	public void configureNew(CommonElement element) {
		if(!WebProvider.isWebPageNode(element))
			return;
		
		String moduleName = StrutsProvider.getModuleName(((CommonElement)element.eContainer()));
		IVirtualComponent component = WebProvider.getVirtualComponent(element);
		IFolder folder = Model2Util.folderFor(component,moduleName);
		
		// The default name is "page.jsp" and newly opened pages will increment this.  Users will step over this of course.
		String newPath = "page.jsp"; //$NON-NLS-N$
		// Starts at 0, and createPath adds no suffix at 0 or 1, so both check "page.jsp"; the
		// first numbered name tried is "page2.jsp".
		int increment = 0;
		while(!isUniquePath((MNode)element, folder, newPath, increment)){
			increment++;		
		}
		IPath theNewPath = new Path(createPath(newPath, increment));
		theNewPath = folder.getFullPath().append(theNewPath);
		IFile theNewFile = ResourcesPlugin.getWorkspace().getRoot().getFile(theNewPath);
		// The stored path is relative to the document root, not the workspace path used for the
		// checks.
		theNewPath = WebProvider.getDocumentRootRelativePath(theNewFile);

		// Now set up the path of the page
		boolean updatedName = WebProvider.updateStringProperty("web.path.key", theNewPath.toString(), element); //$NON-NLS-1$
		if(!updatedName){
			// The element doesn't yet exist, so set up the id property to be we want
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("web.path.key"); //$NON-NLS-1$
			property.setValue(theNewPath.toString());
			property.setEditable(true);
			element.getPersistedProperties().add(property);
			// Correct the title property so it gets the new value we setup. 
			element.setTitleProperty(property);
		}
	}
	
	/**
	 * Puts the suffix before the extension: ("page.jsp", 3) gives "page3.jsp"; a suffix of 1 or
	 * less returns the name unchanged.
	 */
	private String createPath(String newPath, int suffix){
		if(suffix > 1){
			IPath p = new Path(newPath);
			String ext = p.getFileExtension();
			p = p.removeFileExtension();
			return p.toString()+suffix+"."+ext; //$NON-NLS-N$
		}
		return newPath;
	}

	private boolean isUniquePath(MNode nodeToConfigure, IFolder folder, String newPath, int suffix){
		// Make sure no other node in the diagram uses the same file
		MDiagram d = nodeToConfigure.getParent();
		List nodes = d.getNodes();
		String incedPath = createPath(newPath,suffix);
		
		IFile newFile = folder.getFile(incedPath);
		Iterator iter = nodes.iterator();
		while(iter.hasNext()){
			MNode node = (MNode) iter.next();
			// The node being configured is skipped so it never clashes with itself.
			if(nodeToConfigure.equals(node))
				continue;
			IFile file = getFileForNode(node);
			if(file != null && file.equals(newFile)){
				return false;
			}
		}
		// Make sure the file does not exist in the workspace either
		IPath path = folder.getFullPath();
		path = path.append(incedPath);
		// A name is also taken when a file of that name already exists in the folder, even if no
		// node shows it.
		if(ResourcesPlugin.getWorkspace().getRoot().getFile(path).exists()){
			return false;
		}
		
		return true;
	}

}
