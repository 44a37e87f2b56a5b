package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.plugin.ImageCache;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A standard {@link ILabelProvider label provider} used to display
 * the nodes of an {@link FCTreeViewer FC viewer}.
 * 
 * This label provider treats all nodes as an {@link AbstractFCTreeNode abstract tree node}.
 * 
 */
public class FCTreeLabelProvider extends LabelProvider {

	private ImageCache fImgCache;

	protected FCTreeLabelProvider() {
		super();
		// The MapEditor class is looked up by name once and cached in the static field. It keys
		// the shared image cache.
		fImgCache=  ImageCache.getInstance(mapEditorClass == null ? (mapEditorClass = loadClass("com.ibm.etools.mapping.editor.MapEditor")) : mapEditorClass);
	}

	public Image getImage(Object element) {
		if (element instanceof AbstractFCTreeNode) {
			ImageDescriptor imgDescrip= ((AbstractFCTreeNode) element).getImageDescriptor();
			return fImgCache.getImage(imgDescrip);
		}
		return super.getImage(element);
	}

	public String getText(Object element) {
		if (element instanceof AbstractFCTreeNode) {
			return ((AbstractFCTreeNode) element).getText();
		}
		return super.getText(element);
	}
	
	
	static Class mapEditorClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is turned into an error rather than a checked exception, so the
			// constructor needs no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
