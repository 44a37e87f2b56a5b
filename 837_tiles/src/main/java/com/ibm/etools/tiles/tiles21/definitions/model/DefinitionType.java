/*
 * Declares an EMF model object with a single icon, display-name and description child and two
 * child lists, put-attribute and put-list-attribute, which have getters but no setters. It also
 * carries string properties for extends, id, name, preparer, role, template, template expression
 * and template type.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DefinitionType extends EObject
{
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

  String getTemplateExpression();

  void setTemplateExpression(String value);

  String getTemplateType();

  void setTemplateType(String value);
}
