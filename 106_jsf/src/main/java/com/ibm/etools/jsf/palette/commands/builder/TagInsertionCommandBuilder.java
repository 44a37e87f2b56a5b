/*
 * Builds the subcommands of a JsfCompoundCommand that drops a JSF tag into the page open in the
 * active HTML editor. buildCommand picks a target node from the current selection, falling back to
 * the render root or the HTML node. It asks the drop customizer registered for the tag's namespace
 * URI whether the drop is valid and makes sure the URI has a taglib prefix. It then appends, in
 * order, a view or subview wrapper, a scriptCollector wrapper, a form when one is required, the
 * tag itself, and any dependent tags. The static helpers read the active document through
 * getDocument and share state only through flags and ids stored on the compound command, so
 * calling them again for the same command does not repeat wrappers that are already pending.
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
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class TagInsertionCommandBuilder {
	
	
	private TagInsertionCommandBuilder() {
		//Empty private constructor to prevent instantiation
	}
	
	/**
	 * Convenience overload that passes insertTag as true, so the tag itself is always inserted;
	 * its tagPrefix argument is forwarded as the namespace URI.
	 */
	public final static void buildCommand(JsfCompoundCommand command,
		 String tagPrefix,
		 String suggestedPrefix,
		 String jspTag,
		 Map attributes) {
		buildCommand (command, tagPrefix, suggestedPrefix, jspTag, attributes, true);			
	}
	
	/**
	 * Returns without appending anything when no target node can be found, when the customizer for
	 * URI reports a validation message, or when no prefix can be obtained for URI. Otherwise the
	 * wrapper commands are appended ahead of the tag's own command.
	 */
	public final static void buildCommand(JsfCompoundCommand command,
		 String URI,
		 String suggestedPrefix,
		 String jspTag,
		 Map attributes,
		 boolean insertTag) {
		// Hands the compound command to the customizer base before any customizer is consulted
		// below.
		DropRulesCustomizerBase.setCommand(command);
		Node singleInsertNode = getTargetNode();
		Debug.trace("\n[DnD] Determining drop command for: " + jspTag + " (" + URI + ") at " + singleInsertNode, "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ 
		
		// With no selection, the render root is tried first and then the HTML correspondent node
		// of the document.
		if (singleInsertNode == null) {
			// no selection, place at root or end of body
			IDOMDocument document = getDocument();
			EditModelQuery query = EditQueryUtil.getEditQuery (document);
			singleInsertNode = query.getRenderRootNode (document, false);
			
			if (singleInsertNode == null) {
			    singleInsertNode = query.getHtmlCorrespondentNode(document, false);
			}
			
			if (singleInsertNode == null) {
				Debug.trace("[DnD] Drop target is null, no subcommands added.", "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ 
				return;
			}
		}
	
		// can this insertion be performed given the page context?
		IDropRulesCustomizer dropCustomizer = 
			ExtensionRegistry.getRegistry().getDropCustomizer(URI);
		// Any non-null validation message vetoes the drop silently, before even the taglib
		// directive is added.
		if (dropCustomizer != null &&
			dropCustomizer.getValidationMessage(jspTag, singleInsertNode) != null)
			return;
		
		// The prefix is null only when URI has no mapped prefix and suggestedPrefix is null, or
		// when appending the directive yields none.
		String prefix = appendTaglibCommand(command, URI, suggestedPrefix);	

		if (prefix == null) {
			Debug.trace("[DnD] Error - null tag prefix, no subcommands added.", "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ 
			return;
		}
		
		// insert <f:view> as necessary
		command.setNewView(insertView(command, singleInsertNode));
		// insert <hx:scriptCollector> as necessary
		command.setReparentScriptCollector(!insertScriptCollector(command, singleInsertNode));
		
		// insert <form> as necessary
		if (requiresForm(URI, jspTag)) 
			command.setReparentForm(!insertForm(command, singleInsertNode));


		// when the tag itself is not to be inserted, it is only marked as suppressed
		Map attributeMap;
		// The caller's map is copied because addInsertionCommand puts "id" and "styleClass" into
		// the map it receives.
		if (attributes == null)
			attributeMap = new HashMap ();
		else
			attributeMap = new HashMap (attributes);
					
		boolean didInsert = false;
		
		if (insertTag)
			didInsert = addInsertionCommand(command, URI, prefix, jspTag, attributeMap, singleInsertNode);
		else {
			command.getCustomProperties().put("suppressTag", Boolean.TRUE); //$NON-NLS-1$
		}
			
		// addInsertionCommand returns true only when it appended a NoOpCommand. When insertTag is
		// false, didInsert stays false, so dependent tags are still added for a suppressed tag.
		if (!didInsert)
			// dependent tags are added unless the insertion was vetoed with a NoOpCommand
			addDependentTags(command, URI, jspTag);
	}
	
	/**
	 * Returns null when there is no active edit domain or no selection range, which makes
	 * buildCommand use its document fallbacks.
	 */
	private static Node getTargetNode () {
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain ();
		if (editDomain == null)
			return null;
		
		Range range = editDomain.getSelectionMediator ().getRange ();
		if (range == null)
			return null;
		
		return JsfCommandUtil.getTargetNode (range);
	}
			
	/**
	 * Despite its name, tagPrefix is a namespace URI here. An existing prefix mapping wins;
	 * otherwise a taglib directive using suggestedPrefix is appended to the command.
	 */
	protected static String appendTaglibCommand (JsfCompoundCommand command, 
			String tagPrefix, String suggestedPrefix) {
			
		String prefix = getPrefixForUri(tagPrefix); 
					
		if (prefix == null && suggestedPrefix != null)
			prefix = JsfCommandUtil.appendTaglibCommand(getDocument(), command, tagPrefix, suggestedPrefix);
	
		return prefix;
	}
	
	/**
	 * Returns true when a view or subview is already pending on the command, or after appending
	 * one. Returns false when the document already holds either tag under the current core prefix.
	 * Fragment pages get a subview with a generated id, and other pages get a view.
	 */
	protected static boolean insertView (JsfCompoundCommand command, Node singleInsertNode) {
		if ( command.isNewView()) return true;
		
		String prefix = getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		
		if (prefix == null)
			prefix = JsfCommandUtil.appendTaglibCommand(getDocument(), command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
		
		EditModelQuery query = EditQueryUtil.getEditQuery (singleInsertNode);
		IDOMDocument document = getDocument();
		boolean fragment = query.isFragment(document);
		
		// For example, prefix "f" gives "f:subview" and "f:view".
		String subViewTagName = prefix + ":" + "subview";			 //$NON-NLS-1$ //$NON-NLS-2$
		String viewTagName = prefix + ":" + "view";			 //$NON-NLS-1$ //$NON-NLS-2$
		
		String tagName = fragment ? subViewTagName : viewTagName;
		
		// Either tag counts as present, whichever kind of page this is.
		if (JsfComponentUtil.getFirstNodeInstance (document, viewTagName) != null ||
				JsfComponentUtil.getFirstNodeInstance (document, subViewTagName) != null) 
			return false;
		
		CustomTagFactory factory = new CustomTagFactory (tagName);
	
		if (fragment) {
	        // The ids already collected on the command are passed in, and the new id is added to
	        // that collection for the id generation that follows.
	        String id =
				JsfComponentUtil.generateUniqueId (
					document, "subview", command.getIds ()); //$NON-NLS-1$

			command.addId (id);
			factory.pushAttribute ("id", id); //$NON-NLS-1$
		}
		
		// In a template model, the wrapper encloses all children of the document instead of
		// wrapping the render root.
		if (TemplateTypeUtil.isInstance(((IDOMNode)singleInsertNode).getModel())) {
			command.append (new EncloseChildrenCommand (factory, document));
			return true;
		}
		
		Node renderRoot = query.getRenderRootNode (document, false);

		if (renderRoot != null) {
			
			// A render root that is the document itself cannot be wrapped as a parent, so its
			// children are enclosed instead.
			if (renderRoot != document)
				command.append (new InsertAsParentCommand (factory, renderRoot, false));
			else
				command.append (new EncloseChildrenCommand (factory, renderRoot));
		}

		else {
			// Without a render root, the wrapper goes in as a child at the selection.
			command.append (new InsertAsChildCommand (factory));
		}

		return true;		
	}
	
	/**
	 * Returns true when the reparent flag is already off, or after appending a collector. Returns
	 * false when the target lies inside an editable collector or an existing collector can be
	 * reparented; nothing is appended in either of those cases.
	 */
	protected static boolean insertScriptCollector (JsfCompoundCommand command, Node singleInsertNode) {
		if (!command.isReparentScriptCollector()) return true;
		
		if (JsfCommandUtil.isEnclosedInEditableScriptCollector (singleInsertNode))
			return false;
		
		Node insertionParent = JsfCommandUtil.findScriptCollectorToReparent (singleInsertNode);
		
		if (insertionParent != null)
			return false;
		
		String prefix = getPrefixForUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		
		if (prefix == null)
			prefix = JsfCommandUtil.appendTaglibCommand(getDocument(), command, "http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$ //$NON-NLS-2$
		          
		String tagName = prefix + ':' + "scriptCollector"; //$NON-NLS-1$
		CustomTagFactory factory = new CustomTagFactory (tagName);	
		
		IDOMDocument document = getDocument();
		// The id prefix is looked up per project for the scriptCollector tag, then made unique
		// against the ids already collected on this command.
		String idString = 
			JsfComponentUtil.getIdPrefix(
				"http://www.ibm.com/jsf/html_extended", //$NON-NLS-1$
				"scriptCollector", //$NON-NLS-1$
				JsfProjectUtil.getProjectForPage(document));
				
		String id =
			JsfComponentUtil.generateUniqueId (
				document, idString, command.getIds ());

		command.addId (id);
		factory.pushAttribute ("id", id); //$NON-NLS-1$

		Node renderRoot;
		EditModelQuery query = EditQueryUtil.getEditQuery (document);
		
		// Fragment pages have no render root to enclose, so the collector either encloses the
		// existing subview or view, or is inserted at the selection.
		if (query.isFragment(document)) {

			RangeCommand cmd = null;

			// If the insertion point lies inside the existing <f:subview>
			// (or <f:view>), the <hx:scriptCollector> encloses that tag's
			// children. This is found by walking up the DOM tree from the
			// insertion point looking for that tag.
			if (!command.isNewView()) {
				// This searches only when the view was not newly added by this command; a pending
				// new view is not yet in the document to be found.
				String prefix1 = getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
			
				String subViewTagToFind = prefix1 + ":" + "subview"; //$NON-NLS-1$ //$NON-NLS-2$
				String viewTagToFind = prefix1 + ":" + "view"; //$NON-NLS-1$ //$NON-NLS-2$

				// A subview is searched for first, and a view only if no subview exists.
				Node subviewNode = JsfComponentUtil.getFirstNodeInstance (document, subViewTagToFind);
				if (subviewNode == null) {
					subviewNode = JsfComponentUtil.getFirstNodeInstance(document, viewTagToFind);
				}
				
				Node nodeToInsertIn = singleInsertNode;
				// Climbs from the target toward the root; the collector encloses the subview's
				// children only if the target sits inside that subview.
				while (nodeToInsertIn != null) {
					if (nodeToInsertIn == subviewNode) {
						cmd = new EncloseChildrenCommand (factory, subviewNode);					
						break;
					}
					nodeToInsertIn = nodeToInsertIn.getParentNode();
				}
				if (cmd == null)
					cmd = new InsertAsChildCommand (factory);
			}
			else {
				cmd = new InsertAsChildCommand (factory);
			}
			
			command.append (cmd);
			return true;
		}

		RangeCommand insertCmd;
		// For template pages, the collector encloses the content area that contains the target
		// instead of the render root.
		if (TemplateTypeUtil.isInstance(((IDOMNode)singleInsertNode).getModel())) {
			renderRoot = JsfCommandUtil.getContainingContentAreaNode (singleInsertNode);
		} 
		else {
			renderRoot = query.getRenderRootNode (document, false);
		}

		// Enclosing is used only when the root's children are editable; otherwise the collector is
		// inserted as a child at the selection.
		if(renderRoot != null && ((IDOMNode)renderRoot).isChildEditable())
			insertCmd = new EncloseChildrenCommand (factory, renderRoot);
		else
			insertCmd = new InsertAsChildCommand (factory);


		command.append (insertCmd);

		return true;		
	}
		
	/**
	 * Returns true when a new form is already pending on the command, or after appending one.
	 * Returns false when the target is inside a form or an existing form can be reparented.
	 */
	protected static boolean insertForm (JsfCompoundCommand command, Node singleInsertNode) {
		if (command.isNewForm()) return true;
		
		if (JsfCommandUtil.isEnclosedInForm(singleInsertNode))
			return false;
		
		String prefix =	getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$

		if (prefix == null)
			prefix = JsfCommandUtil.appendTaglibCommand (getDocument(), command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
					
		boolean hasFormToReparent = JsfCommandUtil.hasFormToReparent (singleInsertNode);
		
		if (hasFormToReparent) 
			command.setReparentForm (true);

		else {
			// Going through addInsertionCommand with an empty map gives the form a generated id
			// and the styleClass "form". Its NoOp result is ignored here.
			addInsertionCommand (command, "http://java.sun.com/jsf/html", prefix, "form", new HashMap<Object, Object>(), singleInsertNode); //$NON-NLS-1$ //$NON-NLS-2$
			command.setNewForm (true);
			return true;
		}
	
		return false;							
	}	
	
	/**
	 * Returns true only when the appended command is a NoOpCommand, which buildCommand takes as a
	 * vetoed insertion.
	 */
	protected static boolean addInsertionCommand (JsfCompoundCommand command, 
		String URI, 
		String actualPrefix, 
		String tagName, 
		Map attributes,
		Node singleInsertNode) {
		
        String newTag = actualPrefix + ':' + tagName;			
		CustomTagFactory factory = new CustomTagFactory (newTag);
		        
        // An id supplied by the caller is kept and recorded. A null id is recorded nowhere and is
        // later skipped, so the tag gets no id at all.
        if (attributes.containsKey ("id")) { //$NON-NLS-1$
            String id = (String) attributes.get ("id"); //$NON-NLS-1$
            
            if (id != null)
            	command.addId (id);
        }
        
        else {
			IDOMDocument document = getDocument();
        	String idString = 
        		JsfComponentUtil.getIdPrefix(
        			URI,
        			tagName,
        			JsfProjectUtil.getProjectForPage(document));
                
            String id =
                JsfComponentUtil.generateUniqueId (
                document, idString, command.getIds ());

            // The generated id is written back into the map so it is pushed onto the factory with
            // the other attributes below.
            attributes.put ("id", id); //$NON-NLS-1$
            command.addId (id);
        }
        
        
        // don't add a "jspPanel" styleClass
        if (!(attributes.containsKey ("styleClass")) && !(tagName.equals("jspPanel")) ) //$NON-NLS-1$ //$NON-NLS-2$
            attributes.put ("styleClass", tagName); //$NON-NLS-1$
        
        IDropRulesCustomizer dropCustomizer = 
        	ExtensionRegistry.getRegistry().getDropCustomizer(URI);
        // Customizer defaults are pushed onto the factory before the map's attributes.
        if (dropCustomizer != null)
        	dropCustomizer.setDefaultAttributes(factory, tagName, 
        		singleInsertNode);

		if (!attributes.isEmpty ()) {	
			for (Iterator i = attributes.keySet ().iterator (); i.hasNext ();) {
				String attributeName = (String) i.next ();
				String attributeValue = (String) attributes.get (attributeName);

				// Entries with null values are skipped rather than pushed as attributes.
				if (attributeValue != null)
					factory.pushAttribute (attributeName, attributeValue);
			}
		}

		HTMLCommand cmd = getCommandForTarget (factory, URI, tagName, singleInsertNode);

		Debug.trace("[DnD] Returned drop command: " + cmd, "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ 
		
		// A null here means no ancestor up to the view or subview chose a placement and nesting
		// was not ruled out.
		if (cmd == null) {
			// fall back to the customizer's default command, otherwise insert
			// as a child of a container or text node, or as a sibling after the node

			if (dropCustomizer != null)
				cmd = dropCustomizer.getDefaultInsertCommand(factory,
					tagName, singleInsertNode);			
			
			if (cmd == null) {
				// Containers and text nodes receive the new tag inside them; any other node gets
				// it as a following sibling.
				if (((IDOMNode)singleInsertNode).isContainer() || singleInsertNode.getNodeType() == Node.TEXT_NODE) {
					cmd = new InsertAsChildCommand (factory);
				}
				else {
					cmd = new InsertAsSiblingCommand (factory, singleInsertNode, (short) 1);
				}
			}
			
			Debug.trace("[DnD] Defaulting drop command to: " + cmd, "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}			
			
		command.append (cmd);
		return (cmd instanceof NoOpCommand);
	}
	
	/**
	 * The recursion asks the parent first and returns any non-null answer, so the JSF ancestor
	 * closest to the view or subview decides placement before nodes nearer the target. Reaching
	 * the view or subview, or running past the root, yields null.
	 */
	protected static HTMLCommand getCommandForTarget (CustomTagFactory factory, String URI, String tagName, Node singleInsertNode) {		
		if (singleInsertNode == null) return null;
			
        // getUriForPrefix returns "" for an unmapped prefix, so this URI is never null and the
        // equals calls below are safe.
        String prefix = getUriForPrefix(singleInsertNode.getPrefix());
      
        String localName = singleInsertNode.getLocalName();
       
		// Stop walking up at the view or subview tag.
		if (prefix.equals("http://java.sun.com/jsf/core")) { //$NON-NLS-1$
			if ( (localName.equals("view")) ||  //$NON-NLS-1$
				 (localName.equals("subview")) ) //$NON-NLS-1$
				return null;			
		}
	  
		HTMLCommand command = getCommandForTarget (factory, URI, tagName, singleInsertNode.getParentNode ());
		if (command != null) return command;

		// For a facet node, check whether insertion is allowed
		// in the first JSF tag inside the facet.
		if (("http://java.sun.com/jsf/core".equals(prefix)) && //$NON-NLS-1$
			("facet".equalsIgnoreCase(localName))) //$NON-NLS-1$
        {
		//go and get the first JSF child node and test it
		  Node targetNode = singleInsertNode.getFirstChild();
		  while (targetNode != null && !JsfComponentUtil.isJsfTag(targetNode))
			  targetNode= targetNode.getNextSibling();
		  if (targetNode != null)
            {
			String targetURI = getUriForPrefix(targetNode.getPrefix());								
								
			ExtensionRegistry registry = ExtensionRegistry.getRegistry();				
			boolean nestingAllowed = false;
			// An explicit drop rule takes precedence over the customizer for that child's URI.
			if (registry.hasDropRule(targetURI, targetNode.getLocalName())) {
				nestingAllowed = registry.allowsChildren(targetURI, targetNode.getLocalName());				
			} else {
				IDropRulesCustomizer dropCustomizer = registry.getDropCustomizer(targetURI);				
				if (dropCustomizer != null && dropCustomizer.isAllowedAsChild(targetNode.getLocalName(), URI, tagName)) 					
					nestingAllowed = true;						
			}
			// The user is told the insertion is refused, and the NoOpCommand makes
			// addInsertionCommand report a veto, so buildCommand skips the dependent tags.
			if (!nestingAllowed) {
				MessageDialog.openInformation(
					ActionUtil.getActiveHTMLEditDomain().getDialogParent(),
					ResourceHandler.getString("TagInsertionCommandBuilder.TagInsert"), //$NON-NLS-1$
					ResourceHandler.getString("TagInsertionCommandBuilder.Error") //$NON-NLS-1$
				);
				return new NoOpCommand();
				}
             }//end if target node is JSF
          } // end if facet
		// Non-JSF nodes give no opinion, leaving the decision to the default in
		// addInsertionCommand.
		if (!JsfComponentUtil.isJsfTag(singleInsertNode))
			return null;


 		// A scriptCollector never decides placement by itself.
 		if (prefix.equals("http://www.ibm.com/jsf/html_extended") && localName.equals("scriptCollector")) //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		
		//get dropCustomizer for insertion 
		IDropRulesCustomizer dropCustomizer = 
			ExtensionRegistry.getRegistry().getDropCustomizer(URI);
		// The dropped tag's own customizer is asked first how it fits at this node.
		if (dropCustomizer != null) {
			command = dropCustomizer.getCommandForDroppedNode(
				factory, tagName, singleInsertNode);
			if (command != null) {
				Debug.trace("[DnD]    cmd for (" + tagName + ") at (" + singleInsertNode.getLocalName () + "): " + command, "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
				return command;
			}				
		}			
		
		// check if the parent can insert other nodes inside
		
		//get dropCustomizer for a selected parent node         
		dropCustomizer = ExtensionRegistry.getRegistry().getDropCustomizer(prefix);
		if (dropCustomizer != null) {
			command = dropCustomizer.getCommandForTargetNode(factory, 
				singleInsertNode, URI, tagName);
			
			if (command != null) {
				Debug.trace("[DnD]    cmd at (" + singleInsertNode.getLocalName () + ") for (" + tagName + "): " + command, "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
				return command;
			}			
			// prevent automatic insertion of the new node at the current
			// selection/caret if nesting at the current selection is allowed:		
			
			boolean nestingAllowed = false;
			ExtensionRegistry registry = ExtensionRegistry.getRegistry();				
			if (registry.hasDropRule(prefix, localName))
				nestingAllowed = registry.allowsChildren(prefix, localName);
			else if (dropCustomizer != null && dropCustomizer.isAllowedAsChild(localName, URI, tagName)) 					
				nestingAllowed = true;				
			// Returning null lets the level below, or the fallback in addInsertionCommand, insert
			// at the selection instead of placing the tag after this node.
			if (nestingAllowed) {
				Debug.trace("[DnD]    nesting allowed at (" + singleInsertNode.getLocalName () + ") for (" + tagName + "): " + nestingAllowed, "cmdbuilder"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
				return null;
			}			
		}
				
		// Reached when the target's customizer neither returns a command nor allows nesting, or
		// when the target's URI has no customizer; the new tag then follows the target.
		return new InsertAsSiblingCommand (factory, singleInsertNode, (short) 1);
	}

	/**
	 * Only a customizer registered for URI can add dependent tags; without one, nothing is
	 * appended.
	 */
	protected static void addDependentTags (JsfCompoundCommand command, String URI, String tagName) {            	
 	        IDropRulesCustomizer dropCustomizer = 
			ExtensionRegistry.getRegistry().getDropCustomizer(URI);
		if (dropCustomizer != null)
			dropCustomizer.addDependentTags(getDocument(), command,
				tagName);
	}

	/**
	 * An explicit drop rule answers directly. Otherwise a customizer may opt out, and the default
	 * is true, including when no customizer exists.
	 */
	protected static boolean requiresForm (String URI, String tagName) {
		ExtensionRegistry registry = ExtensionRegistry.getRegistry ();

		if (registry.hasDropRule (URI, tagName))
			return registry.requiresForm (URI, tagName);
		else {
			IDropRulesCustomizer dropCustomizer = registry.getDropCustomizer (URI);
			if (dropCustomizer != null && !dropCustomizer.requiresForm (tagName)) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Returns null when no HTML editor is active.
	 */
	protected static IDOMDocument getDocument() {
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain ();
		if (editDomain == null) return null;
		return editDomain.getActiveModel().getDocument();	
		
	}
	
	protected static String getPrefixForUri (String URI) {
		return TaglibPrefixUtil.getMapperUtil (getDocument ()).getPrefixForUri (URI);
	}
	
	protected static String getUriForPrefix (String prefix) {
		// An unmapped prefix maps to "" instead of null, so callers can compare the result without
		// null checks.
		String URI = TaglibPrefixUtil.getMapperUtil (getDocument ()).getUriForPrefix (prefix);
		if (URI == null)
			URI = ""; //$NON-NLS-1$
		return URI;
	}



}
