package com.ibm.etools.patterns.model.edit;

/**
 * Looks up the display texts of the pattern parameters (POVs) of one level of the parameter
 * schema in the pattern's resource bundle.
 */
public interface IPOVEditorResourceHandler {

	/** @return the display name of the parameter, or its name when the bundle has none */
	String lookupDisplayName(String propertyName);

	/** @return the translated default value of the parameter, or the default given */
	String lookupDefaultValue(String propertyName, String defaultValue);

	/** @return the watermark (hint) shown in the empty parameter's field, or <code>null</code> */
	String lookupWatermarkValue(String propertyName);

	/** @return the display name of a value of an enumerated type, or the value itself */
	String lookupEnumDisplayName(String typeName, String value);
}
