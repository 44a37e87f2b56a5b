package com.ibm.etools.rpe.mobile.patterns.internal.viewers;

import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternCategory;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of the category tree of a MobilePatternSet (see MobilePatternSetTreeContentProvider): each category is
 * shown by its name.
 */
public class MobilePatternSetLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof MobilePatternCategory) {
			String name = ((MobilePatternCategory) element).getName();
			return name != null ? name : ""; //$NON-NLS-1$
		}
		return super.getText(element);
	}
}
