package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A data template for one property.
 */
public interface PropertyTemplateType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getPattern();

	void setPattern(String value);

	String getDataType();

	void setDataType(String value);

	boolean isDefault();

	void setDefault(boolean value);

	void unsetDefault();

	boolean isSetDefault();

	boolean isEnabled();

	void setEnabled(boolean value);

	void unsetEnabled();

	boolean isSetEnabled();

	String getId();

	void setId(String value);

	boolean isInput();

	void setInput(boolean value);

	void unsetInput();

	boolean isSetInput();

	String getName();

	void setName(String value);
}
