package com.ibm.etools.diagram.ui.internal.services;

import org.eclipse.core.runtime.IStatus;

import com.ibm.etools.diagram.model.internal.emf.Property;

/**
 * How one diagram kind shows, checks and reads back its item and node properties (the diagram
 * framework UI, in no part): the members its display providers implement.
 */
public interface IPropertyDisplayProvider {

	String getEditString(Property property);

	int getFontColor(Property property);

	String getFontName(Property property);

	String getPrintString(Property property);

	String getTooltip(Property property);

	boolean hasHandles(Property property);

	boolean isFontBold(Property property);

	boolean isFontItalic(Property property);

	IStatus isValid(Property property, String editedText);

	String parseEditedString(Property property, String editedText);
}
