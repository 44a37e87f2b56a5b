package com.ibm.etools.diagram.ui.internal.services;

import com.ibm.etools.diagram.model.internal.emf.Property;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * How a diagram property is shown for editing, checked and read back (the diagram framework UI, in no
 * part): only the members the rename dialog calls. No diagram kind contributes display providers here,
 * so the edit string is the property's value as stored, every text is accepted (OK status) and the
 * edited text is stored as typed.
 */
public class PropertyDisplayService {

	private static final PropertyDisplayService INSTANCE = new PropertyDisplayService();

	public static PropertyDisplayService getInstance() {
		return INSTANCE;
	}

	/** The text shown for editing the property: its value ("" when unset). */
	public String getEditString(Property property) {
		return property == null || property.getValue() == null ? "" : property.getValue(); //$NON-NLS-1$
	}

	/** OK when nothing objects to the edited text. */
	public IStatus isValid(Property property, String editedText) {
		return Status.OK_STATUS;
	}

	/** The value to store for the edited text. */
	public String parseEditedString(Property property, String editedText) {
		return editedText;
	}
}
