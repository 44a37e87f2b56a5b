/*
 * Supplies the tree's labels and icons by asking ParentFolder and ProjectFile nodes for their own
 * name and image. Any other object falls back to the JFace default, which uses its toString text
 * and no image.
 */
package com.ibm.etools.iseries.varpg.internal.view;

import com.ibm.etools.iseries.varpg.model.ParentFolder;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ViewLabelProvider extends LabelProvider {

	/**
	 * Constructor for ViewLabelProvider.
	 */
	public ViewLabelProvider() {
		super();
	}

	public String getText(Object obj) {
		if (obj instanceof ParentFolder)
			return ((ParentFolder)obj).getName();
		else if (obj instanceof ProjectFile)
			return ((ProjectFile)obj).getName();
		else
			return super.getText(obj);
	}

	public Image getImage(Object obj) {
		if (obj instanceof ParentFolder) {
			return ((ParentFolder)obj).getImage();
		}
		else if (obj instanceof ProjectFile)
			return ((ProjectFile)obj).getImage();
		else
			return super.getImage(obj);
	}
}
