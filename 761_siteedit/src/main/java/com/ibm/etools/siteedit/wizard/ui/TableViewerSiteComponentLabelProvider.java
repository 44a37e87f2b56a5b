package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.siteedit.wizard.model.ISiteWizardComponent;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider giving text for site component columns and no images.
 */
public class TableViewerSiteComponentLabelProvider extends LabelProvider implements ITableLabelProvider {

	public TableViewerSiteComponentLabelProvider() {
	}
	
	/**
	 * Returns the image for the label of the given element. The image is owned 
	 * by the label provider and must not be disposed directly.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Returns the image for the label of the given element. The image is owned 
	 * by the label provider and must not be disposed directly.
	 */
	public Image getColumnImage(Viewer viewer, Object element, int columnIndex) {
		return null;
	}

	/**
	 * Returns the text for the label of the given element.
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Elements that are not site components, and column indexes outside 0 to 2, show an empty
		// string.
		String result = "";
		if (element instanceof ISiteWizardComponent) {
			ISiteWizardComponent c = (ISiteWizardComponent)element;
			switch (columnIndex){
				case 0: // caption
					result = c.getLabelString();
					break;
				case 1: // description
					result = c.getDescription();
					break;
				case 2: // title + description
					// Joined with no separator, so title "Home" and description "Main page" show
					// as "HomeMain page".
					result = c.getTitle() + c.getDescription();
					break;
			}			
		}
		return result;
	}

	/**
	 * Returns the text for the label of the given element.
	 */
	public String getColumnText(Viewer viewer, Object element, int columnIndex) {
		return getColumnText(element, columnIndex);
	}
}
