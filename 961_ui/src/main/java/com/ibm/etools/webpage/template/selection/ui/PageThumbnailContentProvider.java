package com.ibm.etools.webpage.template.selection.ui;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.iwt.thumbnail.ThumbnailContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Content provider used to break down the model consumable by the template
 * thumbnail viewer. This will provide the viewer with template descriptors or
 * category tree nodes that are currently selected within the tree viewer.
 */
public class PageThumbnailContentProvider extends ThumbnailContentProvider {

	public Object[] getElements(Object inputElement) {
		// A category node lists only the templates of its direct children; nested category
		// children are left out. A leaf or childless node gives null.
		if (inputElement instanceof TemplateTreeNode) {
			TemplateTreeNode node = (TemplateTreeNode) inputElement;

			if (node.getChildren().length > 0) {
				TemplateTreeNode[] children = node.getChildren();

				List elements = new ArrayList();
				for (int i = 0; i < children.length; i++) {
					ITemplateDescriptor element = children[i].getTemplateDescriptor();

					if (element != null) {
						elements.add(element);
					}
				}
				return elements.toArray();				
			}
			return null;
		} else if (inputElement != null) {
			// A template descriptor is shown as a single thumbnail.
			return new Object[]{inputElement};
		}
		return null;
	}

}
