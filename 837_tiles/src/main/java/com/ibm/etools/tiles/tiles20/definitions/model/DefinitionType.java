/*
 * EMF model object for one definition: optional icon, display name and description children,
 * ordered put-attribute and put-list-attribute lists, and extends, id, name, preparer, role and
 * template strings.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DefinitionType extends EObject {
	
	IconType getIcon();

	void setIcon(IconType value);

	
	DisplayNameType getDisplayName();

	void setDisplayName(DisplayNameType value);

	
	DescriptionType getDescription();

	void setDescription(DescriptionType value);

	
	EList<PutAttributeType> getPutAttribute();

	
	EList<PutListAttributeType> getPutListAttribute();

	
	String getExtends();

	void setExtends(String value);

	
	String getId();

	void setId(String value);

	
	String getName();

	void setName(String value);

	
	String getPreparer();

	void setPreparer(String value);

	
	String getRole();

	void setRole(String value);

	
	String getTemplate();

	void setTemplate(String value);

}
