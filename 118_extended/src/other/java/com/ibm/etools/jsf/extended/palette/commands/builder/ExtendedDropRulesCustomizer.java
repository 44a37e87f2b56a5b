/*
 * Decides how palette drops involving the extended JSF tags are turned into editor commands, and
 * what markup a new extended tag brings with it. The two getCommand methods inspect the proposed
 * target node, the dropped tag and the caret range from the edit domain's selection mediator, and
 * return an insert command or null. A null result leaves placement to the default rules.
 * requiresForm and isAllowedAsChild answer fixed questions from tag-name lists. addDependentTags
 * and setDefaultAttributes fill in child tags, taglib directives, generated ids and default
 * attribute values on the JsfCompoundCommand being built, and that command's id list keeps the ids
 * unique within one drop.
 */
package com.ibm.etools.jsf.extended.palette.commands.builder;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Holds no fields, so every decision is recomputed from the DOM, the current selection range, and
 * the compound command passed in or obtained through getCommand() from the base class.
 */
public class ExtendedDropRulesCustomizer extends DropRulesCustomizerBase {  
	
	
	/**
	 * Decides from the dropped tag's side; tagName is a local name without prefix. Only two cases
	 * produce a command: link-style tags dropped on a text, graphic or verbatim component are
	 * wrapped around that target, and a formItem dropped on a formItem becomes its sibling when
	 * the caret lies inside it. Everything else returns null.
	 */
	public HTMLCommand getCommandForDroppedNode(CustomTagFactory factory, String tagName, Node targetNode) {
		
		// These three link tags and the three wrappable targets below are the same sets used by
		// isAllowedAsChild's link section and by the label search in addDependentTags.
		if(tagName.equals("outputLinkEx") || tagName.equals("requestLink") || tagName.equals("sortHeader")) {
			// The target's URI is resolved from its own prefix in its owner document, so a tag
			// with the same local name from another taglib does not match. Example: dropping
			// outputLinkEx on h:outputText, with h mapped to the JSF HTML taglib, wraps the text
			// in the link.
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			// If dropping onto a text or graphic component, swap - the link becomes the parent
			if(targetTaglibUri.equals("http://java.sun.com/jsf/html") && (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) {
				return new InsertAsParentCommand(factory, targetNode);
			}
			// If dropping onto "verbatim" in core taglib, swap
			if(targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("verbatim")) {
				return new InsertAsParentCommand(factory, targetNode);
			}
			if(targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("graphicImageEx")) {
				return new InsertAsParentCommand(factory, targetNode);
			}
		}
		if(tagName.equals("formItem")) {
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			if("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri)) {
				if("formItem".equals(targetTagName)) {
					// We're dropping onto a formItem. Check to see whether it's a sibling or a child
					Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
					if(trueRange == null)
						return null;
					Node target = JsfCommandUtil.getTargetNode(trueRange);
					if(target == null)
						return null;
					// Walks up from the caret node. If the caret is in text inside formItem F, the
					// walk reaches F and the result is a sibling of F with position code 1. If it
					// meets a panelFormBox first, the caret is in a box nested inside this
					// formItem, and the result is null. Reaching the root without meeting either
					// also gives null.
					while(target != null ) {
						if(target == targetNode) {
							return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
						}
						if("panelFormBox".equals(target.getLocalName()))
							return null; // Don't nest formItem in another formItem!
						target = target.getParentNode();
					}
					return null; // Other cases, don't know how to handle		
				}
			}
		}
		return null;
	}

	
	/**
	 * Decides from the target's side, given the dropped tag's URI and local name. The checks run
	 * in order by target tag, and the first one that returns a command wins. Some blocks return
	 * null on purpose to hand over to the default rules, while others fall through to later checks
	 * and finally to null.
	 */
	public HTMLCommand getCommandForTargetNode(CustomTagFactory factory, 
												Node targetNode,
												String droppedTaglibUri, 
												String droppedTagName) {
		String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
		String targetTagName = targetNode.getLocalName();
		// outputLinkEx
		if("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && ("outputLinkEx".equals(targetTagName) || "requestLink".equals(targetTagName) || "sortHeader".equals(targetTagName))) {
			// If dropped tag is a text or graphic component, leave it to the default rules
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("graphicImage") || droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat"))) {
				return null;
			}
			// If dropping "verbatim" in core taglib, leave it to the default rules
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) {
				return null;
			}
			// If dropped tag is a graphicImageEx, leave it to the default rules
			if(droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("graphicImageEx")) {
				return null;
			}
			// If dropping onto end of outputLinkEx, make it a sibling instead
			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			if(trueTarget == targetNode.getLastChild()) {
				return new InsertAsSiblingCommand(factory, targetNode, (short) 2);
			}
			return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
		}
		// panelLayout
		if("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && "panelLayout".equals(targetTagName)) {
			// A form dropped on a panelLayout is wrapped around the layout; the false flag is
			// passed through to InsertAsParentCommand unchanged.
			if("http://java.sun.com/jsf/html".equals(droppedTaglibUri)) {
				if("form".equals(droppedTagName)) {
					return new InsertAsParentCommand(factory, targetNode, false);
				}
			}
			Node target = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			// Walks up from the caret. Meeting a facet first returns null. Reaching the
			// panelLayout itself means the caret is in its body outside any facet, which gives a
			// sibling. A walk that meets neither falls through to the later checks.
			while(target != null) {
				if("facet".equals(target.getLocalName())) {
					return null; // Not allowed to drop components inside facet of panelLayout - UNLESS
					//               we're dropping onto the facet itself, in which case it will be handled by default drop rules
				}
				if(target == targetNode) {
					return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
				}
				target = target.getParentNode();
			}
		}
		
		// Dropping form into panelBox is same as adding form to panelBox instead, and nesting panelBox inside of it
		if("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && "panelBox".equals(targetTagName)) {
			// Only a form gets special handling for panelBox; any other drop falls through to the
			// remaining checks.
			if("http://java.sun.com/jsf/html".equals(droppedTaglibUri)) {
				if("form".equals(droppedTagName)) {
					return new InsertAsParentCommand(factory, targetNode, false);
				}
			}
		}
		
		// panelActionbar / panelMenu
		if("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && ("panelActionbar".equals(targetTagName) || "panelMenu".equals(targetTagName))) {
			// A verbatim dropped outside of a commandLink is added as a sibling of the panel
			boolean isLinkChild = false;
			// Verbatim is the only dropped tag handled here. Other tags fall through, and their
			// placement then comes from isAllowedAsChild and the default rules.
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) {
				isLinkChild = true;
			}
			if(isLinkChild) {
				Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
				// Both tests compare local names only, so a commandLink under any prefix keeps the
				// verbatim inside the panel, whether the caret is on the link or directly under
				// it.
				if(!"commandLink".equals(trueTarget.getLocalName()) && !"commandLink".equals(trueTarget.getParentNode().getLocalName())) {
					return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
				}
			}
		}
		
		// columnEx
		if("columnEx".equals(targetTagName)) {
			// Add another columnEx as a sibling
			if("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "column".equals(droppedTagName) ||
					"http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && "columnEx".equals(droppedTagName)) {
				Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
				if(trueRange == null)
					return null;
				Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
				// A caret on a text node counts as being on that text's parent element. Example:
				// dropping a columnEx on the header text inside column C makes trueTarget C, which
				// gives a sibling of C with position code 2.
				if(trueTarget != null && trueTarget.getNodeType() == Node.TEXT_NODE && trueTarget.getParentNode() != null) {
					trueTarget = trueTarget.getParentNode();
				}
				// Adding to this column as a sibling
				if(trueTarget == targetNode) {
					return new InsertAsSiblingCommand(factory, targetNode, (short) 2);
				}
			}
		}

		// dataTableEx
		if("dataTableEx".equals(targetTagName)) {
			// A form dropped on a dataTableEx is wrapped around the table, as for panelBox and
			// panelLayout.
			if("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "form".equals(droppedTagName)) {
				return new InsertAsParentCommand(factory, targetNode, false);
			}			
			// Dropping a component or traditional data table column inside a dataTableEx - add a column inside it instead
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if(trueRange == null)
				return null;
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			
			// Dropping somewhere inside the table? Assume we're adding another column
			if ( (trueTarget == targetNode) ||
				 (targetNode == trueTarget.getParentNode()) && (trueRange.getEndOffset() == 0)) {
				// Dropping a Facet on a dataTableEx -> add facet instead
				JsfCompoundCommand command = getCommand();
				// The presence of the "paletteDrop" custom property on the compound command
				// selects which list of tags is handed to the default rules. Only whether the
				// value is non-null is tested.
				if(command.getCustomProperties().get("paletteDrop") != null) {
					// In the palette case only facet, column and columnEx return null; every other
					// tag falls to the sibling command below.
					if("http://java.sun.com/jsf/core".equals(droppedTaglibUri) && "facet".equals(droppedTagName)) {
						return null;
					}
					// Traditional column? Add it directly inside
					else if("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "column".equals(droppedTagName)) {
						return null;
					}
					// columnEx? Add it directly inside
					else if("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && "columnEx".equals(droppedTagName)) {
						return null;
					}
					// Otherwise, add a columnEx WRAPPED AROUND the component
					else {
						return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
					}
				}
				else {
					// From live JSP, this doesn't make sense as a drop
					if("http://java.sun.com/jsf/core".equals(droppedTaglibUri) && "facet".equals(droppedTagName)) {
						// The list in this branch is longer than the palette list. Every tag that
						// is not matched reaches the sibling command at the end of the branch.
						return null;
					}
					if("http://java.sun.com/jsf/html".equals(droppedTaglibUri)) {
						if("column".equals(droppedTagName))
							return null;
						// If dropping a panelGroup, just add it directly INSIDE the column
						if("panelGroup".equals(droppedTagName))
							return null;
						// If dropping OUTPUT TEXT, first ask whether we're adding a column with a facet
						if("outputText".equals(droppedTagName))
							return null;
						// If dropping OUTPUT FORMAT, first ask whether we're adding a column with a facet
						if("outputFormat".equals(droppedTagName))
							return null;
					}
					if("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri)) {
						// Dropping pager summary - assume we're dropping into
						// a footer facet
						if(StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.PAGER_TAGS)) {
							return null;
						}
						// Dropping selection summary - assume we're dropping into
						// a footer facet
						if(StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.SELECTION_TAGS)) {
							return null;
						}
						// Dropping stats summary - assume we're dropping into
						// a footer facet
						if(StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.STATISTICS_TAGS)) {
							return null;
						}
						// Dropping row stuff - assume we're dropping into
						// a header facet
						if(StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.ROW_TAGS)) {
							return null;
						}					
						// If dropping a panelBox, just add it directly INSIDE the column
						if("panelBox".equals(droppedTagName))
							return null;
						// Dropping a jspPanel - assume we're adding it directly inside the column
						if("jspPanel".equals(droppedTagName)) {
							return null;
						}
						// Dropping a command button - assume we're adding it directly inside the column
						if("commandExButton".equals(droppedTagName)) {
							return null;
						}
						// Dropping a columnEx - assume we're adding it directly inside the next column
						if("columnEx".equals(droppedTagName)) {
							return null;
						}
						// Dropping a sortHeader - assume we're adding it directly inside the column
						if("sortHeader".equals(droppedTagName)) {
							return null;
						}
					}
					// Example: with no "paletteDrop" property and the caret on the table, dropping
					// h:inputText matches none of the names above, so it becomes a sibling of the
					// table with position code 1.
					return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
				}
			}
		}
		// panelFormBox - if we're dropping inside a formItem, add as a sibling of that formItem
		if("panelFormBox".equals(targetTagName)) {
			// Dropping a formItem does nothing - we already have one
			if("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && "formItem".equals(droppedTagName)) {
				// A formItem dropped on its own panelFormBox is left to getCommandForDroppedNode
				// and the default rules; this method adds nothing.
				return null;
			}
			// Otherwise, we assume we're dropping inside of the nearest ancestor formItem
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if(trueRange == null)
				return null;
			Node target = JsfCommandUtil.getTargetNode(trueRange);
			if(target == null)
				return null;
			// Searches upward from the caret for the nearest formItem. A facet met first returns
			// null. A walk that reaches the root without either falls through to the
			// formMessagesArea check and then to null.
			while(target != null ) {
				if("formItem".equals(target.getLocalName())) {
					
					// Input components are left to the default drop rules
					if(JsfComponentUtil.checkComponentSuperclass(droppedTaglibUri, 
                            droppedTagName,
							JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(targetNode)),
							"javax.faces.component.UIInput")) {
						return null; 
					}
					return new InsertAsSiblingCommand(factory, target, (short) 1);
				}
				if("facet".equals(target.getLocalName()))
					return null; // Disallow dropping into a facet
				target = target.getParentNode();
			}
		}
		// Dropping over a formMessagesArea places in same region, as a sibling
		if("formMessagesArea".equals(targetTagName)) {
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if(trueRange == null)
				return null;
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			// Because && binds tighter than ||, this matches either the area itself or a text node
			// directly under the area. Any other caret gives null through the final return.
			if(trueTarget == targetNode || 
			   trueTarget.getNodeType() == Node.TEXT_NODE && targetNode == trueTarget.getParentNode() ) {
				return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
			}
		}
		return null;
	}
	/**
	 * Uses exact, case-sensitive matches against 27 tag names, all of which return false. Any
	 * other name, including one from another taglib, returns true.
	 */
	public boolean requiresForm(String tagName) {
		if(tagName.equals("outputSeparator") ||
		   tagName.equals("scriptCollector") || 
           tagName.equals("jspPanel") ||
		   tagName.equals("graphicImageEx") ||
		   tagName.equals("panelBox") ||
		   tagName.equals("outputLinkEx") ||
		   tagName.equals("panelLayout") ||
		   tagName.equals("playerMediaPlayer") || 
		   tagName.equals("playerGenericPlayer") || 
		   tagName.equals("playerFlash") || 
		   tagName.equals("playerShockwave") || 
		   tagName.equals("playerRealPlayer") || 
		   tagName.equals("outputStatistics") || 
		   tagName.equals("panelSection") || 
		   tagName.equals("progressBar") || 
		   tagName.equals("requestRowAction") || 
		   tagName.equals("panelRowCategory") ||
		   tagName.equals("viewFragment") ||
		   tagName.equals("dataTableEx") ||
		   tagName.equals("columnEx") ||
		   tagName.equals("requestLink") ||
		   tagName.equals("ajaxRefreshRequest") ||
		   tagName.equals("ajaxRefreshSubmit") ||
		   tagName.equals("ajaxExternalRequest") ||
		   tagName.equals("behavior") ||
		   tagName.equals("behaviorKeyPress") ||
		   tagName.equals("behaviorRightMouse")
		  ) {
			return false;
        }
		return true;
	}
	// Return TRUE if the following element can appear as a child of the parent element, false otherwise
	public boolean isAllowedAsChild(String targetTagName, String droppedTaglibUri, String droppedTagName) {
		// Panel Box
		if(targetTagName.equals("panelBox")) {
			// Thirteen targets accept any child with no check on the dropped tag: panelBox,
			// commandExRowEdit, jspPanel, panelLayout, scriptCollector, panelSection,
			// dataIterator, panelFormBox, formItem, formMessagesArea, dataTableEx, columnEx and
			// viewFragment.
			return true;
		}		
		// Action Bar
		if(targetTagName.equals("panelActionbar")) {
			// This component can hold any action or navigational component
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("commandLink") ||
					droppedTagName.equals("commandButton") ||
					droppedTagName.equals("outputLink") ||
					droppedTagName.equals("outputText") ||
					droppedTagName.equals("graphicImage") ||
					droppedTagName.equals("outputFormat"))) {
				// The action bar and the context menu below accept slightly different sets. Only
				// the action bar accepts outputLink, and only the menu accepts panelGroup and
				// panelBox. Each panel also accepts a nested panel of its own kind.
				return true;
			}
			if(droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && (droppedTagName.equals("outputSeparator") ||
					droppedTagName.equals("panelActionbar") ||
					droppedTagName.equals("commandExButton") ||
					droppedTagName.equals("requestLink") ||
					droppedTagName.equals("outputLinkEx") ||
					droppedTagName.equals("graphicImageEx"))) {
				return true;
			}
			// "verbatim" in core taglib is allowed too
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) {
				return true;
			}			
		}
		// Context menu
		if(targetTagName.equals("panelMenu")) {
			// This component can hold any action or navigational component
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("commandLink") ||
					droppedTagName.equals("commandButton") ||
					droppedTagName.equals("outputText") ||
					droppedTagName.equals("graphicImage") ||
					droppedTagName.equals("panelGroup") ||
					droppedTagName.equals("outputFormat"))) {
				return true;
			}
			if(droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && (droppedTagName.equals("outputSeparator") ||
					droppedTagName.equals("panelMenu") ||
					droppedTagName.equals("commandExButton") ||
					droppedTagName.equals("outputLinkEx") ||
					droppedTagName.equals("panelBox") ||
					droppedTagName.equals("requestLink") ||
					droppedTagName.equals("graphicImageEx"))) {
				return true;
			}
			// "verbatim" in core taglib is allowed too
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) {
				return true;
			}			
		}
		// OutputLinkEx
		if(targetTagName.equals("outputLinkEx") || targetTagName.equals("requestLink") || targetTagName.equals("sortHeader")) {
			// Text or graphic components are allowed inside the link
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("graphicImage") || droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat"))) {
				// These are the same three sets that getCommandForTargetNode hands to the default
				// rules for link targets, so a text, graphic or verbatim drop ends up inside the
				// link.
				return true;
			}
			// "verbatim" in core taglib is allowed too
			if(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) {
				return true;
			}			
			// graphicImageEx is allowed too
			if(droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("graphicImageEx")) {
				return true;
			}
		}
		
		// panelRowCategory holds text components
		if(targetTagName.equalsIgnoreCase("panelRowCategory")) {
			// Only the dropped local name is checked here, so outputText or outputFormat from any
			// taglib is accepted. The target name is compared without regard to case.
			if(droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat")) {
				return true;
			}
		}

		if(targetTagName.equalsIgnoreCase("commandExRowEdit")) {
			return true;
		}

		if(targetTagName.equalsIgnoreCase("jspPanel")) {
            return true;
        }
		if(targetTagName.equalsIgnoreCase("panelLayout")) {
			return true;
		}
		if(targetTagName.equalsIgnoreCase("scriptCollector")) {
			return true;
		}
		if(targetTagName.equalsIgnoreCase("fileupload")) {
			// fileProp is the child that addDependentTags generates for a new fileupload, and
			// clientBinder is accepted under graphicImageEx from any taglib.
			if(droppedTagName.equals("fileProp"))
				return true;
		}
		if(targetTagName.equalsIgnoreCase("graphicImageEx")) {
			if(droppedTagName.equals("clientBinder"))
				return true;
		}
		
		if(targetTagName.equals("panelSection")) {
			return true;
		}
		
		if(targetTagName.equals("inputMiniCalendar")) {
			// With && binding tighter than ||, convertMask needs the extended taglib and
			// clientBinder needs the BrowserFramework URI. convertDateTime, validateConstraint,
			// validateExpression and validateDateTimeRange are accepted from any taglib.
			if(
					(droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") &&
							droppedTagName.equals("convertMask")) ||
							 droppedTagName.equals("convertDateTime") ||
							 droppedTagName.equals("validateConstraint") ||
							 droppedTagName.equals("validateExpression") ||
							 droppedTagName.equals("validateDateTimeRange") ||
					(droppedTaglibUri.equals("http://java.sun.com/jsf/core") &&
							droppedTagName.equals("convertDateTime"))  ||
					(droppedTaglibUri.equals("http://www.ibm.com/jsf/BrowserFramework") &&
						droppedTagName.equals("clientBinder")) ) {
				return true;
			}
		}
		
		if(targetTagName.equals("dataIterator")) {
			return true;
		}
		if(targetTagName.equals("panelFormBox")) {
			return true;
		}
		if(targetTagName.equals("formItem")) {
			return true;
		}
		if(targetTagName.equals("formMessagesArea")) {
			return true;
		}
		if(targetTagName.equalsIgnoreCase("dataTableEx")) {
			return true;
		}
		if(targetTagName.equalsIgnoreCase("columnEx")) {
			return true;
		}
		if(targetTagName.equalsIgnoreCase("panelDialog")) {
			// A panelDialog accepts every child except another panelDialog, judged by local name
			// only.
			if(!droppedTagName.equals("panelDialog"))
				return true;
		}
		if(targetTagName.equals("viewFragment")) {
            return true;
        }
		if(targetTagName.equalsIgnoreCase("selectOneColor")) {
			// selectOneColor accepts selectItem and selectItems from the core taglib, clientBinder
			// from BrowserFramework, and inputHelperAssist from the extended taglib.
			if(
					(droppedTaglibUri.equals("http://java.sun.com/jsf/core") &&
							(droppedTagName.equals("selectItem") ||
							 droppedTagName.equals("selectItems"))) ||
				    (droppedTaglibUri.equals("http://www.ibm.com/jsf/BrowserFramework") &&
							droppedTagName.equals("clientBinder")) ) {
				return true;
			}
			if(
					(droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") &&
							(droppedTagName.equals("inputHelperAssist")))) {
				return true;
			}
		}
        // This test runs for every target that did not return earlier. That includes targets with
        // no rule of their own, and panels whose own lists rejected the tag. Example: behavior
        // dropped into h:panelGrid returns true, while h:inputText dropped on a panelMenu returns
        // false.
        if ( droppedTagName.equals("behavior") 
             || droppedTagName.equals("behaviorKeyPress") 
             || droppedTagName.equals("behaviorRightMouse")) {
            return true;
        }
		return false;
	}
	
	/**
	 * Appends, after the new tag, the commands that build its default content. The tag blocks are
	 * independent ifs, except that dataTableEx is chained to columnEx by else. A missing prefix is
	 * added through appendTaglibCommand with a default prefix, and that call returns the prefix to
	 * use. Each generated id is checked against command.getIds() and then registered with addId,
	 * so later ids in the same drop cannot repeat it.
	 */
	public void addDependentTags(Document document, JsfCompoundCommand command, String tagName) {
		// The standard stylesheets are added before the suppressTag test, so they are added even
		// when the child tags are suppressed.
		JsfCommandUtil.addStandardJsfStylesheets(document, command);
		// Only a stored Boolean.TRUE suppresses the children; any other value, including the
		// string "true", does not.
		if(Boolean.TRUE.equals(command.getCustomProperties().get("suppressTag"))) {
			return;
		}
		// Adds five facets, named top, bottom, right, left and body. InsertAsChildCommand is given
		// only a factory, so where each facet lands depends on the range left by the
		// ChangeRangeCommand appended before it. Reordering these pairs changes the resulting
		// nesting.
		if(tagName.equals("panelLayout")) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			String taglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			if(taglibPrefix == null) {
				taglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/core", "f");
			}
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("facet").toString();
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "top");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "bottom");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "right");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "left");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "body");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		if(tagName.equals("fileupload")) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			// The fileupload block only looks up the extended prefix and does not append a
			// directive. It then adds two fileProp children, named contentType and fileName.
			String taglibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("fileProp").toString();
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "contentType");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "fileName");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		if(tagName.equals("outputLinkEx") || tagName.equals("requestLink") ) {
			// The label text comes from a per-tag custom property, "outputLinkEx_label" or
			// "requestLink_label". It stays null when that property is missing.
			String linkText = null;
			if(tagName.equals("outputLinkEx")) 
				linkText = (String)command.getCustomProperties().get("outputLinkEx_label");
			else if(tagName.equals("requestLink")) 
				linkText = (String)command.getCustomProperties().get("requestLink_label");
			boolean wrappingLabel = false;
			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			// Look for an enclosing text or graphic component that the link wraps
			Node cursorNode = trueTarget;
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			// Walks up from the caret to the first JSF tag that is a text, graphic or verbatim
			// component. Finding one means the new link is being wrapped around an existing label.
			// Non-JSF nodes are skipped but still climbed through.
			while(cursorNode != null && !wrappingLabel) {
				if(JsfComponentUtil.isJsfTag(cursorNode)) {
					String targetTaglibUri = getUriForPrefix(document, cursorNode.getPrefix());
					String targetTagName = cursorNode.getLocalName();
					// If dropping onto text/graphic component, wrap it
					if(targetTaglibUri.equals("http://java.sun.com/jsf/html") && (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) {
						wrappingLabel = true;
						break;
					}
					// If dropping onto "verbatim" in core taglib, wrap it
					if(targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("verbatim")) {
						wrappingLabel = true;
						break;
					}
					// If dropping onto a graphicImageEx, wrap it
					if(targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("graphicImageEx")) {
						wrappingLabel = true;
						break;
					}
				}
				cursorNode = cursorNode.getParentNode();
			}
			// If we're dropping around a label, make sure the parents don't prohibit this
			Node wrappedNode = cursorNode;
			if(wrappingLabel) {
				// Check for validity - if it was allowed to be dropped into the taglib as a
				// child, let it be wrapped
				cursorNode = cursorNode.getParentNode();
				while(cursorNode != null) {
					if(JsfComponentUtil.isJsfTag(cursorNode)) {
						IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(mapper.getUriForPrefix(cursorNode.getPrefix()));
						if(!customizer.isAllowedAsChild(cursorNode.getLocalName(), "http://java.sun.com/jsf/html", tagName)) {
							wrappingLabel = false;
							break;
						}
					}
					cursorNode = cursorNode.getParentNode();
				}
			}
			// Nothing to do!
			if(linkText == null && wrappingLabel) {
				return;
			}
			if(linkText == null)
				linkText = Messages.ExtendedDropRulesCustomizer_link_text_1;
	
			String taglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if(taglibPrefix == null) {
				taglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/html", "h");
			}
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("outputText").toString();
			
			String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", JsfProjectUtil.getProjectForPage((IDOMDocument)document));
			String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id",id);
			childFactory.pushAttribute("styleClass","outputText");
			childFactory.pushAttribute("value", linkText);
			// When wrapping with explicit text, the new outputText is placed beside the wrapped
			// label with position code 1. Otherwise it goes inside the new link.
			if(wrappingLabel)
				command.append(new InsertAsSiblingCommand(childFactory, wrappedNode, (short) 1));
			else
				command.append(new InsertAsChildCommand(childFactory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		if(tagName.equals("panelSection")) {
			// The header text is optional. Without it, both outputText tags are created with no
			// value attribute.
			String labelText = (String)command.getCustomProperties().get("panelSection_headerText");
			IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)document);
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			
			// Make sure we have a reference to the core taglib available for use
			String coreTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			if(coreTaglibPrefix == null) {
				coreTaglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/core", "f");
			}
			String facetTagName = new StringBuffer(String.valueOf(coreTaglibPrefix)).append(":").append("facet").toString();
			// Prefix of the extended taglib
			String extendedTaglibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			String imgTagName = new StringBuffer(String.valueOf(extendedTaglibPrefix)).append(":").append("graphicImageEx").toString();
			String jspPanelTagName = new StringBuffer(String.valueOf(extendedTaglibPrefix)).append(":").append("jspPanel").toString();

			// Make sure we have a reference to the HTML taglib available for use
			String htmlTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if(htmlTaglibPrefix == null) {
				htmlTaglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/html", "h");
			}			
			String textTagName = new StringBuffer(String.valueOf(htmlTaglibPrefix)).append(":").append("outputText").toString();
			
			// Add the facet for the opened version
			CustomTagFactory factory = new CustomTagFactory(facetTagName);
			factory.pushAttribute("name", "opened");
			command.append(new InsertAsChildCommand(factory));
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "jspPanel", proj);
			String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			// Add a jspPanel inside of it
			factory = new CustomTagFactory(jspPanelTagName);
			factory.pushAttribute("id", id);
			command.append(new InsertAsChildCommand(factory));

			idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText",proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			// Add an outputText WITHIN the nested panel
			factory = new CustomTagFactory(textTagName);
			factory.pushAttribute("id",id);
			factory.pushAttribute("styleClass","outputText");
			if(labelText != null)
				factory.pushAttribute("value", labelText);
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "graphicImageEx", proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(imgTagName);
			factory.pushAttribute("id", id);
			factory.pushAttribute("styleClass","graphicImageEx");
			factory.pushAttribute("align","middle");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(3, (short) 1));

			// Add the facet for the closed version
			factory = new CustomTagFactory(facetTagName);
			factory.pushAttribute("name", "closed");
			command.append(new InsertAsChildCommand(factory));
			// Add a jspPanel inside that
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "jspPanel", proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(jspPanelTagName);
			factory.pushAttribute("id", id);
			command.append(new InsertAsChildCommand(factory));
			idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText",proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			// Add an outputText WITHIN the nested panel
			factory = new CustomTagFactory(textTagName);
			factory.pushAttribute("id",id);
			factory.pushAttribute("styleClass","outputText");
			if(labelText != null)
				factory.pushAttribute("value", labelText);
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "graphicImageEx", proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(imgTagName);
			factory.pushAttribute("id", id);
			factory.pushAttribute("styleClass","graphicImageEx");
			factory.pushAttribute("align","middle");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(3, (short) 1));
		}
		// The convertDateTime added here comes from the extended taglib, which isAllowedAsChild
		// accepts under inputMiniCalendar.
		if(tagName.equals("inputMiniCalendar")) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			String taglibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("convertDateTime").toString();
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			command.append(new InsertAsChildCommand(factory));
		}
		if(tagName.equals("formItem")) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			String taglibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("panelFormBox").toString();
			boolean needsParentBox = true;
			
			// Find the nearest parent panelFormBox - if there is none, add this inside of a new panelFormBox!
			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			Node cursorNode = trueTarget;
			while(cursorNode != null) {
				// Matches on the full prefixed node name, such as hx:panelFormBox. A box written
				// with a different prefix for the same taglib is not recognised as a parent.
				if(fullTagName.equals(cursorNode.getNodeName())) {
					needsParentBox = false;
					break;
				}
				cursorNode = cursorNode.getParentNode();
			}
			if(needsParentBox) {
				CustomTagFactory factory = new CustomTagFactory(fullTagName);
				String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "panelFormBox", JsfProjectUtil.getProjectForPage((IDOMDocument)document));
				String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
				command.addId(id);
				factory.pushAttribute("id", id);
				factory.pushAttribute("styleClass", "panelFormBox");
				// setDefaultAttributes is called with a null target node. The panelFormBox branch
				// there never reads the node, and it adds helpPosition and labelPosition.
				setDefaultAttributes(factory, "panelFormBox", null);
				command.append(new InsertAsParentCommand(factory, false));
			}
		}
		if(tagName.equals("columnEx")) {
			// For a new columnEx, adds an empty header facet as its child, followed by a range
			// change.
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/core", "f");
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("facet").toString();
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "header");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		else if(tagName.equals("dataTableEx")) {
			// A new dataTableEx gets one columnEx with a generated id. Inside it go a header facet
			// and an outputText holding the default column caption, and each needed taglib is
			// added when no prefix maps to it.
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)document);
			String extendedPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			if(extendedPrefix == null) {
				extendedPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://www.ibm.com/jsf/html_extended", "hx");
			}
			String fullTagName = new StringBuffer(String.valueOf(extendedPrefix)).append(":").append("columnEx").toString();
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "columnEx", project);
			String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id);
			command.append(new InsertAsChildCommand(childFactory));	
			// Add a header facet with text in it
			String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			if(corePrefix == null) {
				corePrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/core", "f");
			}
			fullTagName = new StringBuffer(String.valueOf(corePrefix)).append(":").append("facet").toString();
			childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("name", "header");
			command.append(new InsertAsChildCommand(childFactory));

			String htmlPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if(htmlPrefix == null) {
				htmlPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/html", "h");
			}
			fullTagName = new StringBuffer(String.valueOf(htmlPrefix)).append(":").append("outputText").toString();
			idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id",id);
			childFactory.pushAttribute("styleClass","outputText");
			childFactory.pushAttribute("value", Messages.ExtendedDropRulesCustomizer_Column1);
			command.append(new InsertAsChildCommand(childFactory));
			command.append(new ChangeRangeCommand(3, (short) 1));

		}
		// Builds the dialog footer: a panelGroup holding a reset Cancel button and a submit OK
		// button. Each button is followed by a behavior that handles onclick with "hide;stop"
		// aimed at the dialog's id.
		if(tagName.equals("panelDialog")) {
			IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)document);
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			// Add a panelGroup WRAPPED around the commandExButton components
			String htmlTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if(htmlTaglibPrefix == null) {
				htmlTaglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/html", "h");
			}
			
			String extendedTaglibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			
			String buttonTagName = new StringBuffer(String.valueOf(extendedTaglibPrefix)).append(":").append("commandExButton").toString();
			String panelGroupTagName = new StringBuffer(String.valueOf(htmlTaglibPrefix)).append(":").append("panelGroup").toString();
			String behaviorTagName = new StringBuffer(String.valueOf(extendedTaglibPrefix)).append(":").append("behavior").toString();

			// The dialog id is the first id in the command's list that starts with "dialog".
			// Example: for ids [form1, dialog1, dialog2] it is dialog1. If none matches,
			// targetAction keeps this initial value.
			String dialogId = "";
			List ids = command.getIds();
			Iterator iter = ids.iterator();
			while(iter.hasNext()) {
				String id = (String)iter.next();
				if(id.startsWith("dialog")) {
					dialogId = id;
					break;
				}
			}
			
			// Footer panelGroup, then a "reset" button which hides the dialog
			String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "panelGroup", proj);
			String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);		
			
			CustomTagFactory factory = new CustomTagFactory(panelGroupTagName);
			factory.pushAttribute("id",id);
			factory.pushAttribute("styleClass", "panelDialog_Footer");
			command.append(new InsertAsChildCommand(factory));

			
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "commandExButton", proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(buttonTagName);
			factory.pushAttribute("id",id);
			factory.pushAttribute("styleClass", "commandExButton");
			factory.pushAttribute("type", "reset");
			factory.pushAttribute("value", Messages.ExtendedDropRulesCustomizer_Cancel);
			command.append(new InsertAsChildCommand(factory));
			
			factory = new CustomTagFactory(behaviorTagName);
			factory.pushAttribute("event", "onclick");
			factory.pushAttribute("behaviorAction", "hide;stop");
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "behavior", JsfProjectUtil.getProjectForPage((IDOMDocument)document));
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory.pushAttribute("id", id);
			factory.pushAttribute("targetAction",dialogId);
			command.append(new InsertAsChildCommand(factory));
			
			// The two range changes differ (2 after the first behavior, 3 after the second).
			// Because every insert is built with only a factory, moving or dropping one of them
			// changes where the second button and what follows it are placed.
			command.append(new ChangeRangeCommand(2, (short) 1));

			// Second button - "OK" type which hides the dialog
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "commandExButton", proj);
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(buttonTagName);
			factory.pushAttribute("id",id);
			factory.pushAttribute("styleClass", "commandExButton");
			factory.pushAttribute("type", "submit");
			factory.pushAttribute("value", Messages.ExtendedDropRulesCustomizer_OK);
			command.append(new InsertAsChildCommand(factory));

			factory = new CustomTagFactory(behaviorTagName);
			factory.pushAttribute("event", "onclick");
			factory.pushAttribute("behaviorAction", "hide;stop");
			factory.pushAttribute("targetAction",dialogId);
			idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "behavior", JsfProjectUtil.getProjectForPage((IDOMDocument)document));
			id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			factory.pushAttribute("id", id);
			command.append(new InsertAsChildCommand(factory));
			
			command.append(new ChangeRangeCommand(3, (short) 1));
		}
		if(tagName.equals("panelMenu")) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			String taglibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
			String fullTagName = new StringBuffer(String.valueOf(taglibPrefix)).append(":").append("panelMenu").toString();
			boolean needsHeader = false;
			
			// A panelMenu nested in another panelMenu gets a header facet
			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			Node cursorNode = trueTarget;
			// Only a panelMenu nested inside another panelMenu gets a header facet with a
			// sub-panel label; a top-level menu gets no child content. Ancestors are matched by
			// their full prefixed name.
			while(cursorNode != null) {
				if(fullTagName.equals(cursorNode.getNodeName())) {
					needsHeader = true;
					break;
				}
				cursorNode = cursorNode.getParentNode();
			}
			if(needsHeader) {
				String coreTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
				if(coreTaglibPrefix == null) {
					coreTaglibPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/core", "f");
				}
				String facetTagName = new StringBuffer(String.valueOf(coreTaglibPrefix)).append(":").append("facet").toString();
				CustomTagFactory factory = new CustomTagFactory(facetTagName);
				factory.pushAttribute("name", "header");
				command.append(new InsertAsChildCommand(factory));
				
				String htmlPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
				if(htmlPrefix == null) {
					htmlPrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/html", "h");
				}
				IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)document);
				fullTagName = new StringBuffer(String.valueOf(htmlPrefix)).append(":").append("outputText").toString();
				String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
				String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
				command.addId(id);
				CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
				childFactory.pushAttribute("id",id);
				childFactory.pushAttribute("styleClass","outputText");
				childFactory.pushAttribute("value", Messages.PanelActionbarItemsPage_Sub_Panel_Label);
				command.append(new InsertAsChildCommand(childFactory));
				command.append(new ChangeRangeCommand(3, (short) 1));

			}
			
		}
	}
	/**
	 * Each default is applied through pushAttributeIfUnset from the base class. Names are compared
	 * without regard to case for commandExButton, progressBar and panelDialog, but exactly for
	 * dataTableEx and panelFormBox.
	 */
	public void setDefaultAttributes(CustomTagFactory factory, String tagName, Node targetNode) {
		if("commandExButton".equalsIgnoreCase(tagName)) {
			// Looks for a panelDialog among targetNode's ancestors, passing view, subview and
			// viewFragment as the second list of names. Inside a dialog a button defaults to type
			// "button" with the dialog button text; elsewhere it defaults to "submit" with the
			// submit text.
			Node panelDialogParent = FindNodeUtil.findAncestor(targetNode, new String[]{"panelDialog"}, new String[]{"view","subview","viewFragment"});
			if(panelDialogParent != null) {
				pushAttributeIfUnset(factory, "type", "button");
				pushAttributeIfUnset(factory, "value", Messages.CommandButtonExPage_ButtonText);				
			}
			else {
				pushAttributeIfUnset(factory, "type", "submit");
				pushAttributeIfUnset(factory, "value", Messages.ExtendedDropRulesCustomizer_Submit);
			}
		}
		if("progressBar".equalsIgnoreCase(tagName)) {
			// progressBar defaults: auto is turned on, and timeInterval and proportion receive
			// fixed string values.
			pushAttributeIfUnset(factory, "auto", "true");
			pushAttributeIfUnset(factory, "timeInterval", "1000");
			pushAttributeIfUnset(factory, "proportion", "5");			
		}
		
		if("dataTableEx".equals(tagName)) {
			// dataTableEx defaults set the border and spacing, plus alternating row classes given
			// as one comma-separated string.
			pushAttributeIfUnset(factory, "border", "0");
			pushAttributeIfUnset(factory, "cellpadding", "2");
			pushAttributeIfUnset(factory, "cellspacing", "0");
			pushAttributeIfUnset(factory, "columnClasses", "columnClass1");
			pushAttributeIfUnset(factory, "headerClass", "headerClass");
			pushAttributeIfUnset(factory, "footerClass", "footerClass");
			pushAttributeIfUnset(factory, "rowClasses", "rowClass1, rowClass2");
		}
		if("panelDialog".equalsIgnoreCase(tagName)) {
			// panelDialog defaults to the "modal" type when no type is already set.
			pushAttributeIfUnset(factory, "type", "modal");
		}
		if("panelFormBox".equals(tagName)) {
			pushAttributeIfUnset(factory, "helpPosition", "over");
			pushAttributeIfUnset(factory, "labelPosition", "left");
		}
	}
}
