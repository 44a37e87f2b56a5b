/*
 * Builds the compound command that drops a JSF tag into the page of the active editor.
 * buildCommand takes a target node from the current selection and lets the tag library's
 * customizer veto the drop. It then makes sure the taglib is declared and queues any missing view
 * or subview, script collector and form before the tag itself and its dependent tags. Placement
 * comes from walking from the target up to the root, where customizers of the dropped and target
 * tags may supply commands; otherwise the tag goes in as a child or sibling. Ids handed out are
 * recorded on the command, so generated ids stay unique within one drop.
 */
package com.ibm.etools.jsf.palette.commands.builder;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.EncloseChildrenCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.NoOpCommand;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Support class to create commands for inserting JSF components.<br>
 *
 */
public class TagInsertionCommandBuilder {

  private TagInsertionCommandBuilder() {
    super();
  }

  /**
   * Appends commands to the specified JsfCompoundCommand for insering into the specified doc.
   *
   * @param command - see {@link com.ibm.etools.jsf.palette.commands.JsfCompoundCommand}.
   * @param uri - URI of the namespace that the JSF component belongs to.
   * @param localName - unqualified element name of the component being inserted
   * @param attributes - Map of attribute/value pairs
   */
  public static final void buildCommand (JsfCompoundCommand command,
                        String uri, String defaultPrefix, String localName, Map attributes) {

    buildCommand(command, uri, defaultPrefix, localName, attributes, true);
  }
  /**
   * Appends commands to the specified JsfCompoundCommand for insering into the specified doc.
   *
   * @param command - see {@link com.ibm.etools.jsf.palette.commands.JsfCompoundCommand}.
   * @param uri - URI of the namespace that the JSF component belongs to.
   * @param localName - unqualified element name the JSF component.
   * @param attributes - Map of attribute/value pairs
   * @param insertTag - if the tag will be inserted, or an empty region is added at the insertion point.
   */
  public static final void buildCommand (JsfCompoundCommand command, String uri,
  								String suggestedPrefix, String localName, Map attributes, boolean insertTag) {
    
  	// With no active editor or no selection, the target falls back to the render root node, then
  	// to the HTML correspondent node of the document.
  	Node target = getTargetNode();
  	Debug.trace("\n[DnD] Determining drop command for: " + localName + " (" + uri + ") at " + target, "cmdbuilder");  
    if (target == null) {
      XMLDocument doc = getDocument();
  	  DocumentQuery query = EditQueryUtil.getEditQuery(doc);
      target = query.getRenderRootNode(doc, false);
      if (target == null) {
      	target = query.getHtmlCorrespondentNode(doc, false);
      }
      if (target == null) {
      	Debug.trace("[DnD] Drop target is null, no subcommands added.", "cmdbuilder");
      	return;
      }
    }
    
    IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
    if (customizer != null) {
    	// Any non-null message vetoes the drop silently, and nothing is appended to the command.
    	String errorMsg = customizer.getValidationMessage(localName, target);
    	if (errorMsg != null) {
    		return;
    	}
    }

    // A null prefix means the page has no prefix for the uri and no suggested prefix was given to
    // declare one.
    String prefix = appendTaglibCommand(command, uri, suggestedPrefix);
    if (prefix == null) {
    	Debug.trace("[DnD] Error - null tag prefix, no subcommands added.", "cmdbuilder");
    	return;
    }
    
	// insertView returns true when it queued a new view or subview, or when the command already
	// had one. That result becomes the new-view flag that insertScriptCollector reads next.
	command.setNewView(insertView(command, target));
      
    // The result is negated into the reparent flag. insertScriptCollector returns true at once
    // when that flag is already false, so a collector is only considered while the flag is true.
    command.setReparentScriptCollector(!insertScriptCollector(command, target));      

    // A false result from insertForm (already inside a form, or a form to reparent) sets the
    // reparent-form flag.
    if (requiresForm(uri, localName)) {
      command.setReparentForm(!insertForm(command, target));
    }
    // A fresh map is needed because addInsertionCommand writes the id and styleClass into it.
    if (attributes == null)
      attributes = new HashMap();

    boolean tagInserted = false;
    
    if(insertTag){
      tagInserted = addInsertionCommand(command, uri, prefix, localName, attributes, target);
    }
    else{
	  command.getCustomProperties().put("suppressTag", Boolean.TRUE);
    }
    // Dependent tags are added unless the insertion ended in a NoOpCommand, and also whenever
    // insertTag is false.
    if (!tagInserted)
      addDependentTags(command, uri, localName);
}

  private static Node getTargetNode() {
  	  	
    HTMLCommandTarget hdomain = ActionUtil.getActiveHTMLEditDomain();
    if (hdomain == null)
    	return null;
    // The cast assumes the edit domain's selection mediator is a RangeMediator.
    RangeMediator mediator = (RangeMediator) hdomain.getSelectionMediator();
    Range range = mediator.getRange();
    if (range == null)
    	return null;

    return JsfCommandUtil.getTargetNode(range);
  }


  protected static String appendTaglibCommand(JsfCompoundCommand command,
		String uri, String suggestedPrefix) {
		// An existing declaration for the uri is reused. A new one is appended only when the page
		// has none and a suggested prefix exists.
		String prefix = getPrefixForUri(uri);
		if (prefix == null && suggestedPrefix != null){
		  prefix = JsfCommandUtil.appendTaglibCommand(getDocument(), command, uri, suggestedPrefix);
		}
		return prefix;
  }

  protected static boolean insertView(JsfCompoundCommand command, Node target){
    // add view tag 
    if (command.isNewView()) return true;
    		
    String coreUri = "http://java.sun.com/jsf/core";
    String coreTaglib = getPrefixForUri(coreUri);
    // Declares the core taglib under "f" when the page lacks it, so the tag names below get a
    // prefix.
    if (coreTaglib == null)
      coreTaglib = JsfCommandUtil.appendTaglibCommand(getDocument(), command, coreUri, "f");

    EditModelQuery query = EditQueryUtil.getEditQuery(target);
    XMLDocument doc =getDocument();
    boolean isFragment = ((FragmentQuery)query).isFragment(doc);
    
    String tag1Name = coreTaglib + ":subview"; // will insert in a fragment
    String tag2Name = coreTaglib + ":view";    // will insert in a full page

    String tagName = isFragment ? tag1Name : tag2Name;    
    
    // A wrapper is queued only if neither a view nor a subview exists under the current prefix;
    // otherwise false is returned.
    if (JsfComponentUtil.getFirstNodeInstance(doc, tag2Name) == null &&
    	JsfComponentUtil.getFirstNodeInstance(doc, tag1Name) == null) {
      CustomTagFactory factory = new CustomTagFactory(tagName);
      
      if(isFragment){
  		// Only a subview gets an id. It is generated against ids already claimed by this command
  		// and then recorded, so later tags in the same drop skip it.
  		String id = JsfComponentUtil.generateUniqueId(doc, "subview", command.getIds());
  		command.addId(id);
  		((AbstractNodeFactory)factory).pushAttribute("id", id);         
      }
      RangeCommand insertCommand = null;
      // In a normal page the wrapper goes around the render root, or around the document's
      // children when the root is the document itself. With no root it is inserted at the
      // selection. In a template it encloses the document's children.
      if (!TemplateTypeUtil.isInstance(((XMLNode) target).getModel()) ){
    	Node root = ((DocumentQuery) query).getRenderRootNode(doc, false);
		if (root != null) {
          if(root != doc){
          	insertCommand = new InsertAsParentCommand(factory, root, false);
          } else {
            insertCommand = new EncloseChildrenCommand(factory, root);
          }              
        }else
          insertCommand = new InsertAsChildCommand(factory);
      } else {
        insertCommand = new EncloseChildrenCommand(factory, doc);
      }
      command.append(insertCommand);
      
      return true;
    } else
    	return false;
  }
  
  protected static boolean insertScriptCollector(JsfCompoundCommand command, 
      Node target)  {
    // apply command only if not already done
    if (!command.isReparentScriptCollector())
      return true;

    // This value never changes, so every path that reaches the end returns true.
    boolean inserted = true;

    // check if already enclosed
    if (JsfCommandUtil.isEnclosedInEditableScriptCollector(target))
      return false;
    
    // look for nested scriptCollectors
    Node collectorStartNode = JsfCommandUtil.findScriptCollectorToReparent(target);
    // A collector that can be reparented returns false, which buildCommand turns into the reparent
    // flag.
    if (collectorStartNode != null)
      return false;

    String uri = "http://www.ibm.com/jsf/html_extended";
    String taglibtag = "hx";

    String prefix = getPrefixForUri(uri);

    if (prefix == null)
      prefix = JsfCommandUtil.appendTaglibCommand(getDocument(), command, uri, taglibtag);

    String tagName = prefix + ":" + "scriptCollector";

    CustomTagFactory factory = new CustomTagFactory(tagName);
    
    XMLDocument doc = getDocument();
    
    // The id base comes from the uri, the tag name and the page's project, and is checked against
    // ids already taken in this command.
    String id = JsfComponentUtil.generateUniqueId(doc, JsfComponentUtil.getIdPrefix(uri, "scriptCollector", 
		JsfProjectUtil.getProjectForPage(doc)), command.getIds());
    command.addId(id);
    
    ((AbstractNodeFactory) factory).pushAttribute("id", id);

    DocumentQuery query = EditQueryUtil.getEditQuery(doc);
    // In a fragment the collector encloses the children of the existing subview or view when the
    // target lies inside it, and is otherwise inserted as a child at the selection. When this
    // command queued the view itself, the collector is always inserted as a child.
    if (((FragmentQuery) query).isFragment(doc)) {

      RangeCommand insertCommand = null;
      if (!command.isNewView()) {
        String coreUri = "http://java.sun.com/jsf/core";
        String corePrefix = getPrefixForUri(coreUri);
        Node view;

        String viewTag = corePrefix + ":" + "view";
        String subviewTag = corePrefix + ":" + "subview";
        Node fragment;
        // A subview is preferred over a view when both exist.
        if ((fragment = JsfComponentUtil.getFirstNodeInstance(doc, subviewTag)) == null)
          fragment = JsfComponentUtil.getFirstNodeInstance(doc, viewTag);

        view = fragment;
        Node parent = target;
        // Walks up from the target. If no view was found, view is null, the loop never matches and
        // the child insertion below applies.
        while (parent != null) {
          if (parent == view) {
            insertCommand = new EncloseChildrenCommand(factory, view);              
            break;
          }
          parent = parent.getParentNode();
        }
        // if inserting outside the view/subview insert as child instead          
        if (insertCommand == null) 
          insertCommand = new InsertAsChildCommand(factory);
      } else {
        insertCommand = new InsertAsChildCommand(factory);
      }
      command.append(insertCommand);
      
    }else{			
      // not a fragment - try if page of template content
      Node root = null;
      // Template pages use the content area that contains the target as the root, and other pages
      // use the render root.
      if (TemplateTypeUtil.isInstance(((XMLNode)target).getModel())) {
        root = JsfCommandUtil.getContainingContentAreaNode(target);
      } else {
        // if not then it is a real page
        root = query.getRenderRootNode(doc, false);
      }
    
      // The collector encloses the root's children only when they are editable; otherwise it is
      // inserted as a child at the selection.
      if (root != null && ((XMLNode) root).isChildEditable()) {
        RangeCommand rangecmd = new EncloseChildrenCommand(factory, root);
        command.append(rangecmd);
      } else
        command.append(new InsertAsChildCommand(factory));
    }
    
    return inserted;
  }
  
  protected static boolean insertForm(JsfCompoundCommand command, Node target){
    
    if (command.isNewForm()) 
      return true;

    // check if already enclosed in a form
    if (JsfCommandUtil.isEnclosedInForm(target)) 
      return false;
    
    String uri = "http://java.sun.com/jsf/html";
    String taglibtag = "h";

    // The html taglib prefix is resolved, or declared as "h", before the form tag name is built
    // from it.
    String prefix = getPrefixForUri(uri);
    if (prefix == null)
      prefix = JsfCommandUtil.appendTaglibCommand(getDocument(), command, uri, taglibtag);
    
    // look for nested forms
    if (!JsfCommandUtil.hasFormToReparent(target)) {
    // addForm
    addInsertionCommand(command, uri, prefix, "form", new HashMap(), target);
    // Marks the form as added, so later calls with this command return true early.
    command.setNewForm(true);
    } else {
      // reparent kids to form.
      command.setReparentForm(true);
      return false;
    }
    return true;   
  }

  
  protected static boolean addInsertionCommand(JsfCompoundCommand command, String uri, 
            String prefix, String localName, Map attrs, Node target) {
    String tagName = prefix + ":" + localName;
    CustomTagFactory newfactory = new CustomTagFactory(tagName);

    boolean hasId = false;
    
    // A supplied id key, even with a null value, turns off id generation. A non-null id is
    // registered so generated ids avoid it.
    if (attrs.containsKey("id")) {
    	Object value = attrs.get("id");
    	if (value != null) {
    		String id = (String) value;
    		command.addId(id);
    	}
    	hasId = true;
    }
    
    if (!hasId) {
    	XMLDocument doc = getDocument();
    	String base = JsfComponentUtil.getIdPrefix(uri, localName, JsfProjectUtil.getProjectForPage(doc));
    	String id = JsfComponentUtil.generateUniqueId(doc, base, command.getIds());
    	// The generated id is written back into the caller's map as well as registered on the
    	// command.
    	attrs.put("id", id);
    	command.addId(id);
    }
    // Dropping "form" without a styleClass gives styleClass="form".
    if (!attrs.containsKey("styleClass")) {
        attrs.put("styleClass", localName);    	
    }
    IDropRulesCustomizer custom = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
    
    if (custom != null) {
    	// The customizer's defaults are pushed onto the factory before the map's attributes, so a
    	// map entry with the same key is pushed after them.
    	custom.setDefaultAttributes(newfactory, localName, target);
    }

    if (!attrs.isEmpty()) {
      Iterator iterator = attrs.keySet().iterator();
      while (iterator.hasNext()) {
        String key = (String) iterator.next();
        // Values must be Strings; null values are skipped.
        String value = (String) attrs.get(key);
        if (value != null)
          ((AbstractNodeFactory) newfactory).pushAttribute(key, value);
      }
    }


   
    /**
     * Looks for a viable JSF/other tag to drop on.  If not found then performs a sibling or child drop.
     */
    
    HTMLCommand dropCommand = getCommandForTarget(newfactory, uri, localName, target);
    Debug.trace("[DnD] Returned drop command: " + dropCommand, "cmdbuilder");
    // With no command from the targets, the uri's customizer may supply a default. Failing that,
    // containers and text nodes take the tag as a child at the selection, and other nodes take it
    // as a sibling.
    if (dropCommand == null) {
    	if (custom != null) {
            dropCommand = custom.getDefaultInsertCommand(newfactory, localName, target);    		
    	}
    	if (dropCommand == null) {
    	    dropCommand = ((XMLNode) target).isContainer() || target.getNodeType() == Node.TEXT_NODE 
    		? (HTMLCommand) new InsertAsChildCommand(newfactory)
     		: (HTMLCommand) new InsertAsSiblingCommand(newfactory, target, (short) 1);
    	}
        Debug.trace("[DnD] Defaulting drop command to: " + dropCommand, "cmdbuilder");  
    }  
    command.append(dropCommand);
    
    // A NoOpCommand, such as the one from a refused facet drop, reports true so that buildCommand
    // skips dependent tags.
    if (dropCommand instanceof NoOpCommand)
      return true; // no command added
    else
      return false; // dependent tags still to be added
}

  /**
   * Each call first asks the target's parent, so a command from the outermost qualifying ancestor
   * wins. Null means the tag goes in at the default position.
   */
  protected static HTMLCommand getCommandForTarget(CustomTagFactory factory, 
  		String uri, String localName, Node target) {
  	    
  	  if (target == null)
  		  return null;

  	  final String target_uri = getUriForPrefix(target.getPrefix());
  	  final String target_localName = target.getLocalName();
  	  
      // The search stops at a core view or subview, so nothing above them is examined.
      if (target_uri.equals("http://java.sun.com/jsf/core") && ((target_localName.equals("view")) || (target_localName.equals("subview")))) {
		return null;
      }

      HTMLCommand dropCommand = getCommandForTarget(factory, uri, localName, target.getParentNode());
  	  if (dropCommand != null)
  		  return dropCommand;
  	  
  	  // A drop into a facet is checked against the facet's first JSF child. Unless that child's
  	  // customizer allows the new tag, an information dialog is shown and a NoOpCommand cancels
  	  // the insertion.
  	  if ("http://java.sun.com/jsf/core".equals(target_uri)) {
  		  if (target_localName.equalsIgnoreCase("facet")) {
  			  Node child = target.getFirstChild();  			  

  			  while (child != null && !JsfComponentUtil.isJsfTag(child))
  				  child = child.getNextSibling();
  			  
  			  if (child != null) {
  				  final String child_uri = getUriForPrefix(child.getPrefix());
  				  final String child_localName = child.getLocalName();
  				  IDropRulesCustomizer childCustomizer = ExtensionRegistry.getRegistry().getDropCustomizer(child_uri);
  				  if (childCustomizer == null || !childCustomizer.isAllowedAsChild(child_localName, uri, localName)) {
  					  MessageDialog.openInformation(((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getDialogParent(), 
  							  ResourceHandler.getString("TagInsertionCommandBuilder.TagInsert"), 
  							  ResourceHandler.getString("TagInsertionCommandBuilder.Error")); //$NON-NLS-1$
  					  return new NoOpCommand();
  				  }
  			  }
  		  }
  	  }
    
  	  // Non-JSF nodes and script collectors give no command at this level.
  	  if (!JsfComponentUtil.isJsfTag(target))
  		  return null;
  	  
  	  if (target_uri.equals("http://www.ibm.com/jsf/html_extended") && target_localName.equals("scriptCollector"))
  		  return null;
  		  
  	  // The dropped tag's customizer is asked first, then the target's. If the target allows the
  	  // tag as a child, null is returned so the default insertion at the selection applies.
  	  IDropRulesCustomizer custom = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
  	  if (custom != null) {
  		  HTMLCommand customCommand = custom.getCommandForDroppedNode(factory, localName, target);
  		  if (customCommand != null){
  			  Debug.trace("[DnD]    cmd for (" + localName + ") at (" + target.getLocalName() + "): " + customCommand, "cmdbuilder");
			  return customCommand;
  		  }
  	  }

      final IDropRulesCustomizer target_custom = ExtensionRegistry.getRegistry().getDropCustomizer(target_uri);
      if (target_custom != null) {
 		  HTMLCommand customCommand = target_custom.getCommandForTargetNode(factory, target, uri, localName);
		  if (customCommand != null) {
  			  Debug.trace("[DnD]    cmd at (" + target.getLocalName() + ") for (" + localName + "): " + customCommand, "cmdbuilder");
			  return customCommand;	  				  
		  }
		  boolean canAppendChild = target_custom.isAllowedAsChild(target_localName, uri, localName);
  		  if (canAppendChild) {
  			  Debug.trace("[DnD]    nesting allowed at (" + target.getLocalName() + ") for (" + localName + "): " + canAppendChild, "cmdbuilder");
  			  return null;
  		  }
  	  }
  	  

  	  // A JSF target with no customizer rule gets the tag as its sibling.
  	  return new InsertAsSiblingCommand(factory, target, (short) 1);

  }


  /**
   * Adds dependent taglib declarations, helper tags, and stylesheets.
   *
   */
  protected static void addDependentTags(JsfCompoundCommand command, String aUri, String aTagName) {
    IDropRulesCustomizer custom = ExtensionRegistry.getRegistry().getDropCustomizer(aUri);
    if (custom == null)
      return;
    XMLDocument document = getDocument();
    custom.addDependentTags(document, command, aTagName);  
    return;
  }

  /**
   * Controls inserting a form where drops request this.
   */
  protected static boolean requiresForm(String uri, String inserted_localName) {
    IDropRulesCustomizer custom = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
    
    if (custom == null || custom.requiresForm(inserted_localName))
      return true;  // by default create forms for every JSF component.
    return false;
  }
  

  /*
   *  This method should be used to get the document at the time it's
   *	needed, rather than caching the document reference.
   */

  protected static XMLDocument getDocument(){
  	// Returns null when no editor is active; getPrefixForUri and getUriForPrefix pass that on to
  	// TaglibPrefixUtil.getMapperUtil.
  	HTMLCommandTarget editDomain = ActionUtil.getActiveHTMLEditDomain();
  	if (editDomain==null) return null;
  	return editDomain.getActiveModel().getDocument();

  }
  
  
  protected static String getPrefixForUri(String uri){
	  XMLDocument aDoc = getDocument();
	  TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(aDoc);
	  return util.getPrefixForUri(uri);
  }
  
  protected static String getUriForPrefix(String prefix){
	  XMLDocument aDoc = getDocument();
	  TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(aDoc);
	  String uri = util.getUriForPrefix(prefix);
	  // An empty string instead of null lets getCommandForTarget call equals on the result.
	  if (uri==null){
	  	return "";
	  }else{
	    return uri;
	  }
  }
  
}
