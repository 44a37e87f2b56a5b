package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

/**
 * What the style properties dialog's fields ask of the style being edited: whether a property is
 * read only, and whether a value the content model does not know is accepted anyway.
 */
public interface ICSSEditPolicy {

	boolean isReadOnly(PropCMProperty propCM, String value);

	boolean validateValue(String value);
}
