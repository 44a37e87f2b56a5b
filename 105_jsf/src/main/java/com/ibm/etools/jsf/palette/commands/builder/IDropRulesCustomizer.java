/*
 * Defines the hooks a tag library registers to shape how its tags are dropped into a page. The
 * hooks decide whether a form is needed, which command places the tag at or around a target node
 * and which children a tag accepts. They also add extra tags and can refuse a drop.
 */
package com.ibm.etools.jsf.palette.commands.builder;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface IDropRulesCustomizer {

  // custom property key set on the compound command when the tag itself is not inserted
  public static final String SUPPRESSTAG = "suppressTag";
  
  public boolean requiresForm(String inserted_localName);

  public HTMLCommand getCommandForDroppedNode(CustomTagFactory inserted, String inserted_localName, Node dropped);

  public HTMLCommand getCommandForTargetNode(CustomTagFactory inserted, Node target, String target_uri, String target_localName);
  
  public boolean isAllowedAsChild(String parent_localName, String insert_uri, String insert_localName);
  
  public void addDependentTags(Document doc, JsfCompoundCommand command, String localName);
  
  /**
   * A non-null message makes the builder abandon the drop without adding any commands.
   */
  public String getValidationMessage(String localName, Node target);
  
  public HTMLCommand getDefaultInsertCommand(CustomTagFactory inserted, String inserted_localName, Node target);
  
  public void setDefaultAttributes(CustomTagFactory inserted, String inserted_localName, Node target);

}
