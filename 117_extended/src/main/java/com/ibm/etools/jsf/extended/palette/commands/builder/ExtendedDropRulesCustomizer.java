/*
 * Supplies the palette drop rules for the extended JSF tag library in the page editor. It decides
 * which insert command a drop gets, whether a tag needs a form, which children a target tag
 * accepts, and which child tags and default attributes a newly created tag receives. The drop
 * decisions read the editor's current selection range through EditDomainUtil and walk up the
 * ancestors of the node it resolves to, so they depend on the live selection and not only on their
 * arguments. addDependentTags only appends insert and range-change commands to a
 * JsfCompoundCommand, in order. Each id it generates is registered on that command, so later ids
 * in the same drop can take it into account.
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
import com.ibm.etools.rpe.util.NodeNamespaceUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Keeps no fields of its own. Every answer comes from the arguments, the edit domain's selection
 * range and, in the data table rule, the compound command returned by the inherited getCommand. A
 * null command result means this customizer offers no command for that drop.
 */
public class ExtendedDropRulesCustomizer extends DropRulesCustomizerBase {

	
	/**
	 * Covers drops where the dragged tag is an extended tag. The link-style tags outputLinkEx,
	 * requestLink and sortHeader, dropped on a label-like node, wrap that node via
	 * InsertAsParentCommand. A formItem dropped on an existing formItem goes beside it, but only
	 * once the selection is confirmed to lie inside it. Every other combination returns null.
	 */
	public HTMLCommand getCommandForDroppedNode(CustomTagFactory factory, String tagName, Node targetNode) {
		
		// tagName is compared as given, with no library URI, so a same-named tag from another
		// library follows this rule too.
		if (tagName.equals("outputLinkEx") || tagName.equals("requestLink") || tagName.equals("sortHeader")) {
			// The target's prefix is resolved to a URI against the target's own document, so the
			// element is recognised whatever prefix the page declares for its library.
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			
			// This label-like set is h:graphicImage, h:outputText, h:outputFormat, f:verbatim and
			// the extended graphicImageEx. isAllowedAsChild accepts the same set under the link
			// tags, and addDependentTags looks for it when deciding whether a new link wraps an
			// existing label. Change all three lists together.
			if (targetTaglibUri.equals("http://java.sun.com/jsf/html")) {
				if (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || 
						targetTagName.equals("outputFormat"))
					return new InsertAsParentCommand(factory, targetNode);
			} else if (targetTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (targetTagName.equals("verbatim"))
					return new InsertAsParentCommand(factory, targetNode);
			}  else if (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
			    if (targetTagName.equals("graphicImageEx"))
			    	return new InsertAsParentCommand(factory, targetNode);
			}
		} else if (tagName.equals("formItem")) {
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
		    // The constant-first equals keeps this false, rather than throwing, when the target
		    // has no resolvable URI or local name.
		    boolean isFormItem = "http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && "formItem".equals(targetTagName); //$NON-NLS-1$
			if (isFormItem) { 
				// be sure source location is inside form item
				Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
				if (trueRange == null)
					return null;
				Node target = JsfCommandUtil.getTargetNode(trueRange);
				if (target != null) {
					// Walks up from the node at the selection. Example: with the selection in an
					// input inside the target formItem, the walk goes from the input to the
					// formItem, which is targetNode, so the new item is inserted beside it with
					// position code 1. A panelFormBox met first refuses the drop. A walk that
					// reaches the top without meeting either falls through to the final null.
					while (target != null) {
						if (target == targetNode) 
							return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
						else if ("panelFormBox".equals(target.getLocalName()))
							return null;
						target = target.getParentNode();
					}

				} else 
					return null;
			}
		}
		return null;
	}


	/**
	 * Decides where an arbitrary dropped tag goes when the target under the pointer is one of the
	 * extended container tags. The branches are tested in a fixed order, and each either returns
	 * or falls through. A branch that falls through reaches only later branches whose tag-name
	 * tests cannot match the same target, so an unmatched case ends with null. Several branches
	 * reread the selection range to tell a drop on the container from a drop inside one of its
	 * children.
	 */
	public HTMLCommand getCommandForTargetNode(CustomTagFactory factory, Node targetNode, String droppedTaglibUri, String droppedTagName) {
		String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
		String targetTagName = targetNode.getLocalName();
		// isGraphicImageEx is true when the target is the extended outputLinkEx, requestLink or
		// sortHeader.
		boolean isGraphicImageEx = "http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && 
					("outputLinkEx".equals(targetTagName) || "requestLink".equals(targetTagName) || "sortHeader".equals(targetTagName)); //$NON-NLS-1$
		if (isGraphicImageEx) { 
			// A dropped label-like tag, from the same set as the dropped-node rule, gets no
			// command from this branch. Every other dropped tag goes beside the link.
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/html")) {
				if (droppedTagName.equals("graphicImage") || droppedTagName.equals("outputText") || 
						droppedTagName.equals("outputFormat"))
					return null;
			} else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (droppedTagName.equals("verbatim"))
					return null;
			} else if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
				if (droppedTagName.equals("graphicImageEx"))
					return null;
			}
			// The position depends on where the selection resolves. If it resolves to the link's
			// last child node, position code 2 is used; otherwise code 1 is used.
			if (JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange()) == targetNode.getLastChild())
				return new InsertAsSiblingCommand(factory, targetNode, (short) 2);
			return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
		}
		// For a panelLayout target, a dropped h:form is wrapped around the whole layout with
		// InsertAsParentCommand and false. Otherwise the selection is climbed. Meeting any facet
		// first returns null. Reaching the layout itself places the tag beside it with code 1.
		boolean isPanelLayout = "http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && ("panelLayout".equals(targetTagName));
		if (isPanelLayout) {
			if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && ("form".equals(droppedTagName))) {
				return new InsertAsParentCommand(factory, targetNode, false);
			}
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			Node target = JsfCommandUtil.getTargetNode(trueRange);
			while (target != null) {
				// Check for facet parent
				boolean isFacet = "facet".equals(target.getLocalName());
				if (isFacet)
					return null; // Drop on child facet's (such as side header) ignore
				if (target == targetNode) 
					return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
				target = target.getParentNode();
			}
		}
		
		// On a panelBox only a dropped h:form is handled, by wrapping the box. Other drops fall
		// through and end as null.
		boolean isPanelBox = "http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && ("panelBox".equals(targetTagName));
		if (isPanelBox) {
			if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && ("form".equals(droppedTagName))) {
				return new InsertAsParentCommand(factory, targetNode, false);
			}
		}
		// For panelActionbar and panelMenu targets only a dropped f:verbatim is considered, and
		// isActionbarChild records that match.
		boolean isPanelActionbar = "http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && 
					("panelActionbar".equals(targetTagName) || "panelMenu".equals(targetTagName)); //$NON-NLS-1$
		boolean isActionbarChild = false;
		if (isPanelActionbar) {
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (droppedTagName.equals("verbatim")) {
					isActionbarChild = true;
				}
			}
			if (isActionbarChild) {
				Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
				// Both the selection node and its parent are checked for commandLink, so a text
				// node directly inside a link also counts as a drop into the link. In that case
				// this branch falls through to null; otherwise the verbatim goes beside the bar or
				// menu with code 1.
				Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
				// In actionbar, drop on command link is insertion in link
				boolean dropInCommandLink = 
					("commandLink".equals(trueTarget.getLocalName()) || "commandLink".equals(trueTarget.getParentNode().getLocalName())); //$NON-NLS-1$
				if (!dropInCommandLink)
					return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
			}
		}

		// The target is matched on local name alone. The dropped tag must be h:column or the
		// extended columnEx, checked by URI and name; any other drop on a columnEx skips this
		// rule.
		boolean isColumnEx = ("columnEx".equals(targetTagName)) && //$NON-NLS-1$
			(("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && ("column".equals(droppedTagName)) ) ||
			 ("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && ("columnEx".equals(droppedTagName)))); //$NON-NLS-1$
		
		// During drop into a columnEx, if a node is dropped on the inside edge of a columnEx, treat it like it was dropped after the columnEx.
		if (isColumnEx) {
			// A missing edit domain or a missing range gives null.
			if(EditDomainUtil.getEditDomain() == null) 
				return null;
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if (trueRange == null)
				return null;
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			// A text-node selection is replaced by its parent element, so a caret in the column's
			// own text counts the same as selecting the columnEx itself.
			if (trueTarget!=null && trueTarget.getNodeType()==Node.TEXT_NODE && trueTarget.getParentNode()!=null )
				trueTarget = trueTarget.getParentNode();
			// Only a drop that resolves to the columnEx itself is redirected, with position code
			// 2. A drop on any other node returns null.
			if(trueTarget != targetNode)
				return null;
			else
				return new InsertAsSiblingCommand(factory, targetNode, (short) 2);
				
		}

		// isPaginator is true for any target named dataTableEx, whatever its prefix or URI. A
		// dropped h:form wraps the table, as it does for panelLayout and panelBox.
		boolean isPaginator = "dataTableEx".equals(targetTagName); //$NON-NLS-1$
		if (isPaginator) {
			if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && ("form".equals(droppedTagName))){
				return new InsertAsParentCommand(factory, targetNode, false);
			}
			if(EditDomainUtil.getEditDomain() == null) 
				return null;
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if (trueRange == null)
				return null;
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			
			// drop on the table itself or at the start of one of its children
			boolean isPanelGroup = ((trueTarget == targetNode) || 
							(targetNode == trueTarget.getParentNode()) && trueRange.getEndOffset() == 0);
			if (isPanelGroup) {
				// A non-null "paletteDrop" custom property on the compound command selects the
				// shorter rejection list that follows. Its absence selects the longer list below.
				JsfCompoundCommand command = getCommand();
				if (command.getCustomProperties().get("paletteDrop") != null) {
					
					// the following restrictions are exclusive,
					// so the order does not matter
					
					
					// JSF core restrictions
					if ("http://java.sun.com/jsf/core".equals(droppedTaglibUri))
						if ("facet".equals(droppedTagName)) return null;
					
					// JSF html restrictions
					if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri))
						if ("column".equals(droppedTagName)) return null;
					
					// extended html restrictions
					if ("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri))
						if ("columnEx".equals(droppedTagName)) return null;
					
					// Palette drops of anything except f:facet, h:column and the extended columnEx
					// go beside the table with code 1.
					return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
				}
				
				// the following restrictions are exclusive,
				// so the order does not matter
				
				
				// JSF core restrictions
				if ("http://java.sun.com/jsf/core".equals(droppedTaglibUri)) {
					if ("facet".equals(droppedTagName)) 
						return null;
					
				}
				// JSF html restrictions
				if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri)) {
					// Unlike the palette list, non-palette drops also reject h:panelGroup,
					// h:outputText and h:outputFormat. For example, a non-palette h:outputText
					// drop on the table gets null, while a palette drop of the same tag goes
					// beside the table.
					if ("column".equals(droppedTagName)) return null;
					if ("panelGroup".equals(droppedTagName)) return null;
					if ("outputText".equals(droppedTagName)) return null;
					if ("outputFormat".equals(droppedTagName)) return null;
				}
				// extended html restrictions
				if ("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri)) { 
					
					// The pager, selection, statistics and row tag groups come from ExtendedTags
					// lists and are matched with belongsToIgnoreCase. The single names below use
					// exact equals.
					if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.PAGER_TAGS)) return null;
					if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.SELECTION_TAGS)) return null;
					if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.STATISTICS_TAGS)) return null;
					if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.ROW_TAGS)) return null;
					if ("panelBox".equals(droppedTagName)) return null;
					if ("jspPanel".equals(droppedTagName)) return null;
					if ("commandExButton".equals(droppedTagName)) return null;
					
					if ("columnEx".equals(droppedTagName)) return null;
					if ("sortHeader".equals(droppedTagName)) return null;
					
					
					
				}
				// A tag that survives every rejection goes beside the table with code 1.
				return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
			}
		}

		// For a panelFormBox target, a dropped extended formItem returns null. Otherwise the
		// selection is climbed until a formItem or a facet is met.
		boolean isFormBox = "panelFormBox".equals(targetTagName); 
		if (isFormBox) {
			boolean isReject = "http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && "formItem".equals(droppedTagName); //$NON-NLS-1$ //$NON-NLS-2$
			if (isReject)
				return null;
			if(EditDomainUtil.getEditDomain() == null) 
				return null;
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if (trueRange == null)
				return null;
			Node target = JsfCommandUtil.getTargetNode(trueRange);
			if (target != null) {
				while (target != null) {
					// Example: with the caret in a label inside a formItem, the climb reaches that
					// formItem. A dropped tag that checkComponentSuperclass reports as a
					// javax.faces.component.UIInput subclass returns null. Anything else, such as
					// an outputText, is inserted beside that formItem (the found item, not the
					// box) with code 1. A facet met first, or no match at all, gives null.
					if ("formItem".equals(target.getLocalName())) { 
						// input components get the default handling; anything else goes after the form item
						boolean isInput = JsfComponentUtil.checkComponentSuperclass(droppedTaglibUri, droppedTagName, 
								JsfProjectUtil.getProjectForPage(((IDOMDocument)JsfCommandUtil.getDocument(targetNode))), "javax.faces.component.UIInput"); 
						if (isInput)
							return null;
						return new InsertAsSiblingCommand(factory, target, (short) 1);
					} else if ("facet".equals(target.getLocalName()))
						return null;
					target = target.getParentNode();
				}

			} else 
				return null;
		}
		// For a formMessagesArea target, a drop that resolves to the area itself, or to a text
		// node directly inside it, goes beside the area with code 1. Any other drop returns null.
		boolean isMsgArea = "formMessagesArea".equals(targetTagName); 
		if (isMsgArea) {
			if(EditDomainUtil.getEditDomain() == null) 
				return null;
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if (trueRange == null)
				return null;
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			// && binds tighter than ||, so the text-node test and the parent test apply together,
			// while the first test alone is enough.
			if ((trueTarget == targetNode) || (trueTarget.getNodeType() == Node.TEXT_NODE) && targetNode == trueTarget.getParentNode()) 
				return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
		}
		return null;
	}
	
	/**
	 * Matches the bare tag name exactly and case-sensitively against a fixed list. Listed names
	 * return false. Every other name, including unknown tags and names from other libraries,
	 * returns true. Example: "panelBox" gives false, while "panelbox" gives true.
	 */
	public boolean requiresForm(String tagName) {
		// Return false for tags that typically should be inserted outside of form tags
		if (tagName.equals("outputSeparator")) return false;
		if (tagName.equals("scriptCollector")) return false;
		if (tagName.equals("jspPanel")) return false;
		if (tagName.equals("graphicImageEx")) return false;
		if (tagName.equals("panelBox")) return false;
		if (tagName.equals("panelDialog")) return false;
		if (tagName.equals("outputLinkEx")) return false;
		if (tagName.equals("panelLayout")) return false;
		if (tagName.equals("playerMediaPlayer")) return false;
		if (tagName.equals("playerGenericPlayer")) return false;
		if (tagName.equals("playerFlash")) return false;
		if (tagName.equals("playerShockwave")) return false;
		if (tagName.equals("playerRealPlayer")) return false;
		if (tagName.equals("outputStatistics")) return false;
		if (tagName.equals("panelSection")) return false;
		if (tagName.equals("progressBar")) return false;
		if (tagName.equals("requestRowAction")) return false;
		if (tagName.equals("panelRowCategory")) return false;
		if (tagName.equals("viewFragment")) return false;
		if (tagName.equals("dataTableEx")) return false;
		if (tagName.equals("columnEx")) return false;
		if (tagName.equals("requestLink")) return false;
		if (tagName.equals("ajaxRefreshRequest")) return false;
		if (tagName.equals("ajaxRefreshSubmit")) return false;
		if (tagName.equals("ajaxExternalRequest")) return false;
		if (tagName.equals("sortHeader")) return false;
		if (tagName.equals("behavior")) return false;
		if (tagName.equals("behaviorKeyPress")) return false;
		if (tagName.equals("behaviorRightMouse")) return false;
		if (tagName.equals("convertDateTime")) return false;
		if (tagName.equals("convertMask")) return false;
		if (tagName.equals("convertNumber")) return false;
		// The default for every name not listed above.
		return true;
	}
	
	/**
	 * Answers whether a dropped tag may become a child of a target identified by its local name
	 * only, with no target URI. The checks run top to bottom and the first true wins. A whitelist
	 * target that misses falls through, so the behavior rule at the end can still accept. Some
	 * names use equals and others equalsIgnoreCase, so case sensitivity differs per target.
	 */
	public boolean isAllowedAsChild(String targetTagName, String droppedTaglibUri, String droppedTagName) {

		// Several targets accept any child regardless of what is dropped: panelBox here, and below
		// commandExRowEdit, jspPanel, panelLayout, scriptCollector, panelSection, dataIterator,
		// panelFormBox, formItem, formMessagesArea, dataTableEx, columnEx and viewFragment.
		if (targetTagName.equals("panelBox")) {
			return true;
		}
		// Whitelists are kept per library URI. An unlisted dropped tag falls through and is
		// refused unless it is a behavior tag. A panelActionbar may hold a nested panelActionbar.
		if (targetTagName.equals("panelActionbar")) {
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/html")) {
				if (droppedTagName.equals("commandLink") || droppedTagName.equals("commandButton") ||
					droppedTagName.equals("button") ||
					droppedTagName.equals("outputLink") || droppedTagName.equals("link") ||
					droppedTagName.equals("outputText") || droppedTagName.equals("graphicImage") ||
					droppedTagName.equals("outputFormat"))
					return true;
			} else if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
				if (droppedTagName.equals("outputSeparator") || droppedTagName.equals("panelActionbar") ||
					droppedTagName.equals("commandExButton") || droppedTagName.equals("requestLink") ||
					droppedTagName.equals("outputLinkEx") || droppedTagName.equals("graphicImageEx"))
					return true;
			} else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (droppedTagName.equals("verbatim"))
					return true;
			} 
		}
		// Compared with the action bar, this list adds h:panelGroup and the extended panelBox,
		// accepts a nested panelMenu in place of panelActionbar, and leaves out h:button,
		// h:outputLink and h:link.
		if (targetTagName.equals("panelMenu")) {
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/html")) {
				if (droppedTagName.equals("commandLink") || droppedTagName.equals("commandButton") ||
					droppedTagName.equals("outputText") || droppedTagName.equals("graphicImage") ||
					droppedTagName.equals("panelGroup") || droppedTagName.equals("outputFormat"))
					return true;
			} else if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
				if (droppedTagName.equals("outputSeparator") || droppedTagName.equals("panelMenu") ||
					droppedTagName.equals("commandExButton") || droppedTagName.equals("outputLinkEx") ||
					droppedTagName.equals("panelBox") || droppedTagName.equals("requestLink") ||
					droppedTagName.equals("graphicImageEx"))
					return true;
			} else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (droppedTagName.equals("verbatim"))
					return true;
			} 
		}
		// Uses the same label-like set as the link drop rule, so a label may be placed inside
		// outputLinkEx, requestLink or sortHeader.
		if (targetTagName.equals("outputLinkEx") || targetTagName.equals("requestLink") || targetTagName.equals("sortHeader")) { 
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/html")) {
				if (droppedTagName.equals("graphicImage") || droppedTagName.equals("outputText") || 
						droppedTagName.equals("outputFormat"))
					return true;
			} else if (droppedTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (droppedTagName.equals("verbatim"))
					return true;
			} else if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
			    if (droppedTagName.equals("graphicImageEx"))
			    	return true;
			}
		}
		// The dropped URI is not checked here, so outputText or outputFormat from any library
		// qualifies.
		if (targetTagName.equalsIgnoreCase("panelRowCategory") ) { //$NON-NLS-1$
			if (droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat"))
				return true;
		}
		if (targetTagName.equalsIgnoreCase("commandExRowEdit")) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equalsIgnoreCase("jspPanel")) //$NON-NLS-1$
			return true;
		if (targetTagName.equalsIgnoreCase("panelLayout")) //$NON-NLS-1$
			return true;
		if (targetTagName.equalsIgnoreCase("scriptCollector")) //$NON-NLS-1$
			return true;
		// Under fileupload, matched case-insensitively, only a dropped fileProp from any library
		// is accepted.
		if (targetTagName.equalsIgnoreCase("fileupload") && droppedTagName.equals("fileProp")) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equals("panelSection")) { //$NON-NLS-1$
			return true;
		}
		// && binds tighter than ||, so the accepted tags are: the extended convertMask,
		// convertDateTime from any library, the three validate names from any library, or core
		// convertDateTime. Example: an h:convertMask under inputMiniCalendar is not accepted here
		// and, since it is not a behavior tag, ends false.
		if (targetTagName.equals("inputMiniCalendar") &&                                                                      //$NON-NLS-1$
		    (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("convertMask") ||      //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    droppedTagName.equals("convertDateTime") ||                                                 //$NON-NLS-1$
		    droppedTagName.equals("validateConstraint") ||                                              //$NON-NLS-1$
		    droppedTagName.equals("validateExpression") ||                                              //$NON-NLS-1$
		    droppedTagName.equals("validateDateTimeRange") ||                               //$NON-NLS-1$
		    droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("convertDateTime")            //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    )) { 
			return true;
		} 
		if (targetTagName.equals("dataIterator")) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equals("panelFormBox")) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equals("formItem")) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equals("formMessagesArea")) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equalsIgnoreCase("dataTableEx") ) { //$NON-NLS-1$
			return true;
		}
		if (targetTagName.equalsIgnoreCase("columnEx") ) { //$NON-NLS-1$
			return true;
		}
		// Accepts any child except another panelDialog, comparing the dropped name
		// case-sensitively.
		if (targetTagName.equalsIgnoreCase("panelDialog") && !droppedTagName.equals("panelDialog") ) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		if (targetTagName.equals("viewFragment")) { //$NON-NLS-1$
			return true;
		}
		// selectOneColor takes only the core selectItem and selectItems and the extended
		// inputHelperAssist.
		if (targetTagName.equalsIgnoreCase("selectOneColor")) { //$NON-NLS-1$
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core")) {
				if (droppedTagName.equals("selectItem") || droppedTagName.equals("selectItems"))
					return true;
			} else if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
				if (droppedTagName.equals("inputHelperAssist"))
					return true;
			}
		}
		// Every target that has not already returned true reaches this test, so behavior,
		// behaviorKeyPress and behaviorRightMouse from any library are accepted under any target.
		if (droppedTagName.equals("behavior") || droppedTagName.equals("behaviorKeyPress") || droppedTagName.equals("behaviorRightMouse")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}
		return false;
	}
	
	/**
	 * Appends the child tags that a newly created tagName needs to the command; nothing runs here.
	 * The inserts and ChangeRangeCommand steps run in append order, so each block's order is part
	 * of the structure it builds. Ids come from generateUniqueId, given the document and
	 * command.getIds(). Each id is added with addId before the next one is generated.
	 */
	public void addDependentTags(Document d, JsfCompoundCommand command, String tagName) {
		// add stylesheets first
		JsfCommandUtil.addStandardJsfStylesheets(d, command);
		
		// if the suppressTag flag is true, then skip over any dependent tag creation code
		if (Boolean.TRUE.equals(command.getCustomProperties().get("suppressTag"))) { //$NON-NLS-1$
			// Only the Boolean value TRUE suppresses: a missing property or the string "true" does
			// not. The stylesheets are added even when suppressing.
			return;
		}
				
		// panelLayout gets five core facets named top, bottom, right, left and body, each insert
		// followed by the same range change. The core prefix is reused if declared; otherwise it
		// is declared with "f" and the prefix that appendTaglibCommand returns is used.
		if (tagName.equals("panelLayout")) { //$NON-NLS-1$
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			String taglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			if (taglibPrefix == null)
				taglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f");
			String fullTagName = taglibPrefix+":"+"facet"; //$NON-NLS-1$ //$NON-NLS-2$
			// A fresh CustomTagFactory is built for each facet because each carries its own name
			// attribute.
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "top"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "bottom"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "right"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "left"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "body"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		
		// fileupload gets two fileProp children, named contentType and fileName, using the
		// extended prefix from getExtendedTagLibPrefix.
		if (tagName.equals("fileupload")) { //$NON-NLS-1$
			String taglibPrefix = getExtendedTagLibPrefix(d);
			String fullTagName = taglibPrefix+":"+"fileProp"; //$NON-NLS-1$ //$NON-NLS-2$
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "contentType"); //$NON-NLS-1$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
			
			factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "fileName"); //$NON-NLS-1$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		
		// Link tags get a text child. The label comes from the command property
		// "outputLinkEx_label" or "requestLink_label". Then the selection's ancestors are scanned
		// for a label-like JSF tag from the same set the drop rules use.
		if (tagName.equals("outputLinkEx") || tagName.equals("requestLink") ) { //$NON-NLS-1$ //$NON-NLS-2$
			String linkText = null;
			String targetTaglibUri, targetTagName;
			if (tagName.equals("outputLinkEx"))
				linkText = (String) command.getCustomProperties().get("outputLinkEx_label"); //$NON-NLS-1$
			else if (tagName.equals("requestLink"))
				linkText = (String) command.getCustomProperties().get("requestLink_label"); //$NON-NLS-1$
			boolean wrappingLabel = false;
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			Node cursorNode = trueTarget;
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			
			// The first JSF node, the selection itself or an ancestor, that matches the set sets
			// wrappingLabel and stops the loop with cursorNode on it. Non-JSF nodes are skipped.
			// If none matches, cursorNode ends as null.
			while(cursorNode != null && !wrappingLabel) {
				if (JsfComponentUtil.isJsfTag(cursorNode)) {
					targetTaglibUri = getUriForPrefix(d, cursorNode.getPrefix());
					targetTagName = cursorNode.getLocalName();
					if (targetTaglibUri.equals("http://java.sun.com/jsf/html")) {
						if (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || 
								targetTagName.equals("outputFormat")) {
							wrappingLabel = true;
							break;
						
						}
					} else if (targetTaglibUri.equals("http://java.sun.com/jsf/core")) {
						if (targetTagName.equals("verbatim")) {
							wrappingLabel = true;
							break;
						}
					}  else if (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended")) {
					    if (targetTagName.equals("graphicImageEx")) {
					    	wrappingLabel = true;
					    	break;
					    }
					}
				}
				cursorNode = cursorNode.getParentNode();
			}
			
			// wrappedNode keeps the found label node for the sibling insert below. It is only used
			// while wrappingLabel is still true.
			Node wrappedNode = cursorNode;
			// Each JSF ancestor above the label is asked, through the drop customizer the registry
			// returns for its URI, whether the link tag may be its child, with the html URI passed
			// as the dropped URI. A single refusal turns wrapping off. Example: under this class's
			// rules, a selectOneColor ancestor refuses outputLinkEx.
			if (wrappingLabel) {
				cursorNode = cursorNode.getParentNode();
				while (cursorNode != null) {
					if (JsfComponentUtil.isJsfTag(cursorNode)) {
						String taglibUri = mapper.getUriForPrefix(cursorNode.getPrefix());
						IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(taglibUri);
						if (!customizer.isAllowedAsChild(cursorNode.getLocalName(), "http://java.sun.com/jsf/html", tagName)) {
				    		wrappingLabel = false;
				    		break;
				    	}
					}
					cursorNode = cursorNode.getParentNode();
				}
			}
			// With no label property and a label to wrap, the method ends without adding text.
			// With no property and nothing to wrap, the default link text message is used. A
			// supplied label is always added, even when wrapping.
			if (linkText==null) {
				if (wrappingLabel) {
					return;
				}
				linkText = Messages.ExtendedDropRulesCustomizer_link_text_1;
			}
            String taglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			// The html prefix is reused if declared, or else declared with "h".
			if (taglibPrefix == null)
				taglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$
			String fullTagName = taglibPrefix+":"+"outputText"; //$NON-NLS-1$ //$NON-NLS-2$
			String idPrefix = JsfComponentUtil.getIdPrefix(
					"http://java.sun.com/jsf/html", 
					"outputText", //$NON-NLS-1$
					JsfProjectUtil.getProjectForPage((IDOMDocument)d)
			);
			// The new outputText id is registered on the command before the factory is built, so
			// later generated ids in this drop see it.
			String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			childFactory.pushAttribute("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
			childFactory.pushAttribute("value", linkText); //$NON-NLS-1$ 
			// When wrapping, the outputText goes beside the found label with code 1; otherwise it
			// becomes a child insert.
			if (wrappingLabel)
				command.append(new InsertAsSiblingCommand(childFactory, wrappedNode,
						(short) 1));
			else
				command.append(new InsertAsChildCommand(childFactory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		
		// panelSection gets two core facets, "opened" then "closed", each built with the same
		// sequence: facet, jspPanel, outputText with the header text, then graphicImageEx. A range
		// change follows the text and another follows the image. The opened block's final
		// ChangeRangeCommand(3, 1) comes before the closed facet, so the second block starts from
		// wherever the first left the range.
		if (tagName.equals("panelSection")) { //$NON-NLS-1$
			String labelText = (String) command.getCustomProperties().get("panelSection_headerText"); //$NON-NLS-1$
			// proj is fetched once and shared by all the id prefix lookups below.
			IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)d);
			
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			String coreTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			if (coreTaglibPrefix == null)
				coreTaglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f");
			String facetTagName = coreTaglibPrefix+":"+"facet";
			
			// The extended prefix comes from getExtendedTagLibPrefix, while the core and html
			// prefixes are declared if missing.
			String extendedTaglibPrefix = getExtendedTagLibPrefix(d);
			String imgTagName = extendedTaglibPrefix+":"+"graphicImageEx";
			String jspPanelTagName = extendedTaglibPrefix+":"+"jspPanel";
			
			String htmlTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if (htmlTaglibPrefix == null)
				htmlTaglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h");
			String textTagName = htmlTaglibPrefix+":"+"outputText";
			
			// facetTagName
			CustomTagFactory factory = new CustomTagFactory(facetTagName);
			factory.pushAttribute("name", "opened");
			command.append(new InsertAsChildCommand(factory));
			String idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"jspPanel",
					proj
			);
			String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			// This branch generates six ids: two jspPanel, two outputText and two graphicImageEx.
			// Each is registered with addId before the next generateUniqueId call, which receives
			// command.getIds().
			command.addId(id);
			
			// jspPanelTagName
			factory = new CustomTagFactory(jspPanelTagName);
	       	factory.pushAttribute("id", id);
	       	command.append(new InsertAsChildCommand(factory));
			
	    	// textTagName
	       	idPrefix = JsfComponentUtil.getIdPrefix(
					"http://java.sun.com/jsf/html", 
					"outputText",
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(textTagName);
	       	factory.pushAttribute("id", id); // $NON-NLS-1$
	       	factory.pushAttribute("styleClass", "outputText");
	       	// A null header text leaves the value attribute off both outputText tags.
	       	if (labelText != null)
	       		factory.pushAttribute("value", labelText);
	       	command.append(new InsertAsChildCommand(factory));
	       	command.append(new ChangeRangeCommand(1, (short) 1));
	       	
			// imgTagName
	       	idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"graphicImageEx",
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(imgTagName);
	    	factory.pushAttribute("id", id); // $NON-NLS-1$
	    	factory.pushAttribute("styleClass", "graphicImageEx");
	    	factory.pushAttribute("align", "middle");
	    	command.append(new InsertAsChildCommand(factory));
	    	command.append(new ChangeRangeCommand(3, (short) 1));
			
	    	// facetTagName
	    	factory = new CustomTagFactory(facetTagName);
			factory.pushAttribute("name", "closed");
			command.append(new InsertAsChildCommand(factory));
	    	
	    	// jspPanelTagName
	    	idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"jspPanel",
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(jspPanelTagName);
	       	factory.pushAttribute("id", id);
	       	command.append(new InsertAsChildCommand(factory));
	    	
	    	// textTagName
	    	idPrefix = JsfComponentUtil.getIdPrefix(
					"http://java.sun.com/jsf/html", 
					"outputText",
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(textTagName);
	       	factory.pushAttribute("id", id); // $NON-NLS-1$
	       	factory.pushAttribute("styleClass", "outputText");
	       	if (labelText != null)
	       		factory.pushAttribute("value", labelText);
	       	command.append(new InsertAsChildCommand(factory));
	       	command.append(new ChangeRangeCommand(1, (short) 1));
	       	
	    	// imgTagName
	       	idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"graphicImageEx",
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			factory = new CustomTagFactory(imgTagName);
	    	factory.pushAttribute("id", id); // $NON-NLS-1$
	    	factory.pushAttribute("styleClass", "graphicImageEx");
	    	factory.pushAttribute("align", "middle");
	    	command.append(new InsertAsChildCommand(factory));
	    	command.append(new ChangeRangeCommand(3, (short) 1));
		}

		// inputMiniCalendar gets one convertDateTime child, named with the extended prefix from
		// getExtendedTagLibPrefix, with no range change after it.
		if (tagName.equals("inputMiniCalendar")) { //$NON-NLS-1$
			String taglibPrefix = getExtendedTagLibPrefix(d);
			String fullTagName = taglibPrefix+":"+"convertDateTime"; //$NON-NLS-1$ //$NON-NLS-2$
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			command.append(new InsertAsChildCommand(factory));
		}
		
		// formItem gets a surrounding panelFormBox unless one already encloses the selection. Each
		// ancestor's full node name is compared with the prefix plus ":panelFormBox", so the test
		// is prefix-sensitive. Example: with the prefix "hx", an ancestor written hx:panelFormBox
		// matches, while one written with another prefix does not.
		if (tagName.equals("formItem")) { //$NON-NLS-1$
			String taglibPrefix = getExtendedTagLibPrefix(d);
			String fullTagName = taglibPrefix+":"+"panelFormBox"; //$NON-NLS-1$ //$NON-NLS-2$
			boolean needsParentBox = true;
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
			Node cursorNode = trueTarget;
			while(cursorNode != null) {
				if (fullTagName.equals(cursorNode.getNodeName())) {
					needsParentBox = false;
					break;
				}
				cursorNode = cursorNode.getParentNode();
			}
		    if (needsParentBox) {
				CustomTagFactory factory = new CustomTagFactory(fullTagName);
				String idPrefix = JsfComponentUtil.getIdPrefix(
						"http://www.ibm.com/jsf/html_extended", 
						"panelFormBox",
						JsfProjectUtil.getProjectForPage((IDOMDocument)d)
				);
				String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
				command.addId(id);
				factory.pushAttribute("id", id); //$NON-NLS-1$
				factory.pushAttribute("styleClass", "panelFormBox");
				setDefaultAttributes(factory, "panelFormBox", null);
				// The new box is inserted as the parent, with InsertAsParentCommand and false,
				// after receiving its id, styleClass and the panelFormBox defaults. The null
				// target node passed to setDefaultAttributes is not read there, since only the
				// commandExButton rule uses it.
				command.append(new InsertAsParentCommand(factory, false));
			}
		} else if (tagName.equals("columnEx")) { //$NON-NLS-1$
			// This branch takes the core prefix straight from appendTaglibCommand, without first
			// asking the mapper. It then adds a header facet and one range change.
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$
			String fullTagName = taglibPrefix+":"+"facet"; //$NON-NLS-1$ //$NON-NLS-2$
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
	 		factory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, (short) 1));
		} else if (tagName.equals("dataTableEx")) { //$NON-NLS-1$
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)d);

			String extendedPrefix = getExtendedTagLibPrefix(d);
			// Here the extended library is declared with "hx" when getExtendedTagLibPrefix returns
			// null.
			if(extendedPrefix == null) {
				extendedPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$
			}
			String fullTagName = extendedPrefix+":"+"columnEx"; //$NON-NLS-1$ //$NON-NLS-2$
			String idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"columnEx", //$NON-NLS-1$
					project
			);
			String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			command.append(new InsertAsChildCommand(childFactory));
			
			String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			if (corePrefix == null)
				corePrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$
			fullTagName = corePrefix+":"+"facet"; //$NON-NLS-1$ //$NON-NLS-2$
			childFactory = new CustomTagFactory(fullTagName);
	 		childFactory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(childFactory));
			
			String htmlPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if (htmlPrefix == null)
				htmlPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$
			fullTagName = htmlPrefix+":"+"outputText"; //$NON-NLS-1$ //$NON-NLS-2$
			idPrefix = JsfComponentUtil.getIdPrefix(
					"http://java.sun.com/jsf/html", 
					"outputText", //$NON-NLS-1$
					project
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			childFactory.pushAttribute("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
			childFactory.pushAttribute("value", Messages.ExtendedDropRulesCustomizer_Column1); //$NON-NLS-1$ 
			command.append(new InsertAsChildCommand(childFactory));
			
			command.append(new ChangeRangeCommand(3, (short) 1));
			
			
		} 

		// panelDialog first calls JsfCommandUtil.insertForm with the command and the selection
		// target. It then builds a footer panelGroup holding a reset Cancel button and a submit OK
		// button. Each button is followed by a behavior that runs "hide;stop" on click against the
		// dialog's id.
		if (tagName.equals("panelDialog")) { //$NON-NLS-1$
			Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			Node targetNode = JsfCommandUtil.getTargetNode(trueRange);
			JsfCommandUtil.insertForm(command, targetNode);
			IProject proj = JsfProjectUtil.getProjectForPage((IDOMDocument)d);

			//Add Cancel and OK buttons in a footer panel group of the panelDialog
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			String htmlTaglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
			if (htmlTaglibPrefix == null)
				htmlTaglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$
			String extendedTaglibPrefix = getExtendedTagLibPrefix(d);
			String buttonTagName = extendedTaglibPrefix+":"+"commandExButton"; //$NON-NLS-1$ //$NON-NLS-2$
			String panelGroupTagName = htmlTaglibPrefix+":"+"panelGroup"; //$NON-NLS-1$ //$NON-NLS-2$
			String behaviorTagName = extendedTaglibPrefix+":"+"behavior"; //$NON-NLS-1$ //$NON-NLS-2$

		    //Find the DialogId and store it in dialogId
			String dialogId = ""; //$NON-NLS-1$
			List ids = command.getIds();
			Iterator iter = ids.iterator();
			while (iter.hasNext()){
				String id = (String)iter.next();
			    if (id.startsWith("dialog")){ //$NON-NLS-1$
			    	dialogId = id;
			    	break;
			    }
			}

			String idPrefix = JsfComponentUtil.getIdPrefix(
					"http://java.sun.com/jsf/html", 
					"panelGroup", //$NON-NLS-1$
					proj
			);
			String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);

			CustomTagFactory factory = new CustomTagFactory(panelGroupTagName);
			factory.pushAttribute("id", id); //$NON-NLS-1$
			factory.pushAttribute("styleClass", "panelDialog_Footer"); //$NON-NLS-1$ //$NON-NLS-2$
		    command.append(new InsertAsChildCommand(factory));

			idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
		            "commandExButton", //$NON-NLS-1$
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
		    factory = new CustomTagFactory(buttonTagName);
			factory.pushAttribute("id", id); //$NON-NLS-1$
			factory.pushAttribute("styleClass", "commandExButton"); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("type", "reset"); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("value", Messages.ExtendedDropRulesCustomizer_Cancel); //$NON-NLS-1$
		    command.append(new InsertAsChildCommand(factory));

		    factory = new CustomTagFactory(behaviorTagName);
		    factory.pushAttribute("event", "onclick"); //$NON-NLS-1$ //$NON-NLS-2$
		    factory.pushAttribute("behaviorAction", "hide;stop"); //$NON-NLS-1$ //$NON-NLS-2$
			idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"behavior",
					JsfProjectUtil.getProjectForPage((IDOMDocument)d)
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
		    factory.pushAttribute("id", id);
		    factory.pushAttribute("targetAction", dialogId);
		    command.append(new InsertAsChildCommand(factory));

		    // The range change between the two button groups, and the final one after the OK
		    // behavior, decide where each button and its behavior land. Keep the append order when
		    // editing.
		    command.append(new ChangeRangeCommand(2, (short) 1));

			idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
		            "commandExButton", //$NON-NLS-1$
					proj
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
		    factory = new CustomTagFactory(buttonTagName);
			factory.pushAttribute("id", id); //$NON-NLS-1$
			factory.pushAttribute("styleClass", "commandExButton"); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("type", "submit"); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("value", Messages.ExtendedDropRulesCustomizer_OK); //$NON-NLS-1$
		    command.append(new InsertAsChildCommand(factory));
			        
		    factory = new CustomTagFactory(behaviorTagName);
		    factory.pushAttribute("event", "onclick"); //$NON-NLS-1$ //$NON-NLS-2$
		    factory.pushAttribute("behaviorAction", "hide;stop"); //$NON-NLS-1$ //$NON-NLS-2$
		    // The second behavior pushes targetAction before its id and the first pushes it after;
		    // only the attribute order differs.
		    factory.pushAttribute("targetAction", dialogId);
			idPrefix = JsfComponentUtil.getIdPrefix(
					"http://www.ibm.com/jsf/html_extended", 
					"behavior",
					JsfProjectUtil.getProjectForPage((IDOMDocument)d)
			);
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
		    factory.pushAttribute("id", id);
		    command.append(new InsertAsChildCommand(factory));
		    
		    command.append(new ChangeRangeCommand(3, (short) 1));
		}

		// panelMenu gets a header only when the selection already lies inside a node named with
		// the prefix plus ":panelMenu". So a menu dropped inside another menu gets a header facet
		// with the sub-panel label, and any other menu gets nothing.
		if (tagName.equals("panelMenu")) { //$NON-NLS-1$
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);

			String taglibPrefix = getExtendedTagLibPrefix(d);
			String fullTagName = taglibPrefix+":"+"panelMenu"; //$NON-NLS-1$ //$NON-NLS-2$
			boolean needsHeader = false;
		    Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
		    Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
		    Node cursorNode = trueTarget;
		    
		    while (cursorNode != null) {
		    	if (fullTagName.equals(cursorNode.getNodeName())) {
		    		needsHeader = true;
		    		break;
		        }
		    	cursorNode = cursorNode.getParentNode();
		    }
		    
		    if (needsHeader) {
		    
				String taglibPrefix2 = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
				if (taglibPrefix2 == null)
					taglibPrefix2 = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f");
				
				String fullTagName2 = taglibPrefix2+":"+"facet"; //$NON-NLS-1$ //$NON-NLS-2$
				CustomTagFactory factory = new CustomTagFactory(fullTagName2);
				factory.pushAttribute("name", "header");
				command.append(new InsertAsChildCommand(factory));
				
				String taglibPrefix3 = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
				if (taglibPrefix3 == null)
					taglibPrefix3 = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h");
		
				IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)d);
				fullTagName = taglibPrefix3+":"+"outputText"; //$NON-NLS-1$ //$NON-NLS-2$
				String idPrefix = JsfComponentUtil.getIdPrefix(
						"http://java.sun.com/jsf/html", 
						"outputText", //$NON-NLS-1$
						project
				);
				String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
				command.addId(id);
				
				CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
				childFactory.pushAttribute("id", id); //$NON-NLS-1$
				childFactory.pushAttribute("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
				childFactory.pushAttribute("value", Messages.PanelActionbarItemsPage_Sub_Panel_Label); //$NON-NLS-1$ 
				command.append(new InsertAsChildCommand(childFactory));
				command.append(new ChangeRangeCommand(3, (short) 1));
			}				
		}
	}

	/**
	 * Fills default attributes on a factory for a few tags, always through pushAttributeIfUnset,
	 * so values already set on the factory stay. commandExButton, progressBar and panelDialog
	 * match case-insensitively; dataTableEx and panelFormBox match exactly.
	 */
	public void setDefaultAttributes(CustomTagFactory factory, String tagName, Node targetNode) {

		if ("commandExButton".equalsIgnoreCase(tagName)) { //$NON-NLS-1$
			// Searches targetNode's ancestors with findAncestor for a panelDialog, passing view,
			// subview and viewFragment as the second name list. A button inside a dialog defaults
			// to type button with the dialog button text. Anywhere else it defaults to type submit
			// with the submit text.
			Node panelDialogParent = FindNodeUtil.findAncestor(targetNode, new String[]{"panelDialog"}, new String[]{"view","subview","viewFragment"});
			if (panelDialogParent!=null) {
				pushAttributeIfUnset(factory, "type", "button"); //$NON-NLS-1$ //$NON-NLS-2$
				pushAttributeIfUnset(factory, "value", Messages.CommandButtonExPage_ButtonText);
			} else {
				pushAttributeIfUnset(factory, "type", "submit"); //$NON-NLS-1$ //$NON-NLS-2$
				pushAttributeIfUnset(factory, "value", Messages.ExtendedDropRulesCustomizer_Submit); //$NON-NLS-1$
			}
		} 
		
		if ("progressBar".equalsIgnoreCase(tagName)) { //$NON-NLS-1$
			pushAttributeIfUnset(factory, "auto", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "timeInterval", "1000"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "proportion", "5"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// The table defaults are border 0, cellpadding 2, cellspacing 0, and row classes listing
		// rowClass1 and rowClass2.
		if ("dataTableEx".equals(tagName)) { //$NON-NLS-1$
			pushAttributeIfUnset(factory, "border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "cellpadding", "2"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "columnClasses", "columnClass1"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "headerClass", "headerClass"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "footerClass", "footerClass"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "rowClasses", "rowClass1, rowClass2"); //$NON-NLS-1$ //$NON-NLS-2$
		} 
	 	
		if ("panelDialog".equalsIgnoreCase(tagName)) { //$NON-NLS-1$
			pushAttributeIfUnset(factory, "type", "modal"); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		
	 	if ("panelFormBox".equals(tagName)) { //$NON-NLS-1$
			pushAttributeIfUnset(factory, "helpPosition", "over"); //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "labelPosition", "left"); //$NON-NLS-1$ //$NON-NLS-2$
		} 
	 	
	}
		
	/**
	 * Finds the prefix bound to the extended library URI. When the edit domain's class name
	 * contains "rpe", the document's prefix-to-URI map from NodeNamespaceUtil is searched, and
	 * "hx" is returned without declaring it when the URI is absent. Otherwise the TaglibPrefixUtil
	 * mapper is asked, and its answer is returned as is, possibly null.
	 */
	private String getExtendedTagLibPrefix(Document d){
		boolean isRPE = false;
		String tagLibPrefix = null;
		
		// Class.toString yields "class " plus the fully qualified name, so any package or class
		// segment containing "rpe" selects the map path. The test is case-sensitive.
		isRPE = (EditDomainUtil.getEditDomain().getClass().toString().contains("rpe")? true : false);
		
		if (isRPE) {
			Map<String,String> taglibUris = NodeNamespaceUtil.getPrefixToUriMap(d);
			if (taglibUris.containsValue("http://www.ibm.com/jsf/html_extended")) {
				Iterator prefixSet = taglibUris.keySet().iterator();
				// The loop stops at the first prefix mapped to the URI. When several prefixes map
				// to it, the map's iteration order decides. Example: a map of h to the html URI
				// and hx to the extended URI returns "hx".
				while(prefixSet.hasNext() && tagLibPrefix == null){
					String currentPrefix = (String)prefixSet.next();
					if (taglibUris.get(currentPrefix).equals("http://www.ibm.com/jsf/html_extended"))
						tagLibPrefix = currentPrefix;
				}
			}else {
				tagLibPrefix = "hx";
			}
		}else {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			tagLibPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		}
		
		return tagLibPrefix;
		
	}
	
}
