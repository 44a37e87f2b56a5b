/*
 * Gives a do-nothing default for every drop-rule hook, so subclasses override only the hooks they
 * need, and adds helpers for them. By default each tag asks for an enclosing form, no node gets a
 * custom command, nothing is allowed as a child and no validation message is raised. The helpers
 * fetch the active editor's document on each call and hand id generation, taglib prefix lookup and
 * script or stylesheet references to shared utility classes. The compound command is kept in a
 * static field, so every customizer instance sees the one most recently set.
 */
package com.ibm.etools.jsf.palette.commands.builder;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DropRulesCustomizerBase implements IDropRulesCustomizer {

  private String taglibUri;

  // the compound command of the drop being built; TagInsertionCommandBuilder.buildCommand sets it
  private static JsfCompoundCommand command;

  /**
   * Package-private, so only classes in this package can replace the shared command.
   */
  static void setCommand(JsfCompoundCommand command) {
    DropRulesCustomizerBase.command = command;
  }

  protected JsfCompoundCommand getCommand() {
    return command;
  }

  /** The tag library this customizer was registered for (set by the extension registry). */
  public void setTaglibUri(String taglibUri) {
    this.taglibUri = taglibUri;
  }

  public String getTaglibUri() {
    return taglibUri;
  }

  public DropRulesCustomizerBase() {
    super();
  }

  /**
   * Returning true means the builder wraps the dropped tag in a form unless a subclass opts out.
   */
  public boolean requiresForm(String localName) {
    return true;
  }

  public HTMLCommand getCommandForDroppedNode(CustomTagFactory inserted,
      String inserted_localName, Node dropped) {
    return null;
  }

  public HTMLCommand getCommandForTargetNode(CustomTagFactory inserted, 
      Node target, String target_uri, String target_localName) {
    return null;
  }

  /**
   * Returning false means that, for a JSF target with this customizer, the builder inserts the new
   * tag as the target's sibling rather than nesting it.
   */
  public boolean isAllowedAsChild(String parent_localName, String insert_uri, String insert_localName) {
    return false;
  }
  
  public void addDependentTags(Document doc, JsfCompoundCommand command, String localName) {}
  
  public String getValidationMessage(String localName, Node target) {
  	return null;
  }
  
  public HTMLCommand getDefaultInsertCommand(CustomTagFactory inserted,
      String inserted_localName, Node target) {
  	return null;  		
  }
  
  public void setDefaultAttributes(CustomTagFactory inserted,
      String inserted_localName, Node target) {
  	return;  		
  }
  
  /**
   * An unknown prefix gives an empty string rather than null, so callers can call equals on the
   * result.
   */
  protected String getUriForPrefix(Document aDoc, String prefix){
	  TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(aDoc);
	  String uri = util.getUriForPrefix(prefix);
	  if (uri==null){
	  	return "";
	  }else{
	    return uri;
	  }
  }
  
  /**
   * Returns null when no HTML editor is active; getUniqueId and getUniqueIds pass that null on to
   * the id generator.
   */
  protected IDOMDocument getDocument(){
  	HTMLCommandTarget editDomain = ActionUtil.getActiveHTMLEditDomain();
	if (editDomain==null) return null;
	return editDomain.getActiveModel().getDocument();

  }
  
  protected String getUniqueId(String prefix){
    IDOMDocument aDoc = getDocument();
    return JsfComponentUtil.generateUniqueId(aDoc, prefix);
  }

  protected String[] getUniqueIds(String prefix, int noIds){
	IDOMDocument aDoc = getDocument();
  	return JsfComponentUtil.generateUniqueIds(aDoc, prefix, noIds);
  }
  
  protected void checkAndAddScriptRef(Document doc, JsfCompoundCommand command,
			String scriptLibraryRef) {
    JsfCommandUtil.checkAndAddScriptRef(doc, command, scriptLibraryRef);
  	
  }

  protected void checkAndAddStylesheet(Document doc, JsfCompoundCommand command,
			String styleSheetRef) {
  	JsfCommandUtil.checkAndAddStylesheet(doc, command, styleSheetRef);
  }

  /**
   * Leaves alone any attribute the factory already holds a value for. The cast assumes the factory
   * is an AbstractNodeFactory.
   */
  protected void pushAttributeIfUnset(CustomTagFactory inserted, String name, String value) {
    if (((AbstractNodeFactory) inserted).getAttribute().getValue(name) == null)
      ((AbstractNodeFactory) inserted).pushAttribute(name, value);
  }

}
