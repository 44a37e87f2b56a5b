/*
 * Supplies thumbnail image items and labels for Tiles templates in the template viewer. A
 * descriptor key is first turned into a definition element for its project's component. The
 * element is then wrapped in a file info that uses this provider as its label provider, and the
 * item is rendered by the Tiles thumbnail renderer on the inherited render manager's thread
 * manager. Other keys go to the file-based superclass.
 */
package com.ibm.etools.webpage.template.tiles;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.selection.ui.viewer.FileImageItemProvider;
import com.ibm.etools.webpage.template.selection.ui.viewer.ThumbnailRenderManager;
import com.ibm.iwt.thumbnail.ImageItem;
import com.ibm.iwt.thumbnail.ImageThreadManager;

import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class TilesDefinitionImageItemProvider extends FileImageItemProvider {

	public TilesDefinitionImageItemProvider() {
		super();
	}

	public TilesDefinitionImageItemProvider(ThumbnailRenderManager manager) {
		super(manager);
	}

	public ImageItem getImageItem(Object key){
		if(key instanceof TilesTemplateDescriptor){
			TilesTemplateDescriptor template = (TilesTemplateDescriptor)key; 
			// Recurses with an element, so both kinds of key reach the same branch below.
			IVirtualComponent component = ComponentCore.createComponent(template.getProject());
			return getImageItem(new TilesDefinitionElement(template.getName(), component));
		}
		if(key instanceof TilesDefinitionElement){
			TilesDefinitionElement ele = (TilesDefinitionElement)key;
			// Passing this as label provider makes the file info's label come from getText below,
			// which returns the definition name.
			TilesDefinitionFileInfo info = new TilesDefinitionFileInfo(ele.getComponent(),
																	ele.getFile().getLocation(), 
																	ele.getDefinitionName(), this);
			ImageThreadManager manager = this.manager.getManager();
			return new ImageItem(info, new TilesDefinitionThumbnailRenderer(), manager);
		}
		return super.getImageItem(key);
	}
	
	public String getText(Object element) {
		// Checked first; a Tiles descriptor implements this interface, so its name is returned
		// here.
		if (element instanceof ITemplateDescriptor){
			return ((ITemplateDescriptor)element).getName();
		}
		if (element instanceof TilesDefinitionElement){
			return ((TilesDefinitionElement)element).getDefinitionName();
		}
		if (element instanceof TilesDefinitionFileInfo){
			TilesDefinitionFileInfo fileInfo = (TilesDefinitionFileInfo)element;
			return fileInfo.getDefinitionName();
		}
		return super.getText(element);
	}

}
