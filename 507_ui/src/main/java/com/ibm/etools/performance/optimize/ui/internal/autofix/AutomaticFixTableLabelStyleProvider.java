/*
 * Gives each table attribute its label as plain text and as an unstyled StyledString for styled
 * viewers. Every row gets the same shared attribute icon.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

public class AutomaticFixTableLabelStyleProvider extends LabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		return ((IAutomaticFixTableAttribute)element).getLabel();
	}

	/**
	 * @see IStyledLabelProvider#getStyledText(Object)
	 */
	public StyledString getStyledText(Object element) {
		// No styles are applied, so styled and plain viewers show identical text.
		StyledString styledString = new StyledString(getText(element));
		return styledString;
	}

	/**
	 * @see ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// The same image is returned for every element, whatever its attribute type or value.
		return FrameworkUI.getSharedImages().getImage("attribute.image"); //$NON-NLS-1$
	}
}
