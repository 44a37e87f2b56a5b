package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A bean property. This slightly counter intuitive tag is used declare JavaBean
 * properties on all manner of objects configured through the faces-config file.
 * Obviously these JavaBean properties are somehow made available to the code in
 * these objects.
 */
public interface Property extends EObject {

	/**
	 * Default value declared for the bean property.
	 */
	String getDefaultValue();

	void setDefaultValue(String value);

	String getId();

	void setId(String value);

	/**
	 * Java class of the property, held as a string name.
	 */
	String getPropertyClass();

	void setPropertyClass(String value);

	/**
	 * JavaBean property name declared on the configured object.
	 */
	String getPropertyName();

	void setPropertyName(String value);

	String getSuggestedValue();

	/**
	 * Suggested value, kept apart from the default value.
	 */
	void setSuggestedValue(String value);

	/**
	 * Collection of Descriptions
	 */
	EList getDescription();

	/**
	 * Collection of DisplayNames
	 */
	EList getDisplayName();

	/**
	 * Collection of Icons
	 */
	EList getIcon();

	/**
	 * Collection of PropertyExtensions
	 */
	EList getPropertyExtension();
}
