package com.ibm.etools.jsf.ri.palette.commands.builder;

import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.NoOpCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Drop rules for the JSF HTML and core tag libraries: whether a dropped tag needs an enclosing
 * form, which command places it, which children a target tag accepts, and which dependent tags are
 * appended after the insert.
 */
public class RiDropRulesCustomizer extends DropRulesCustomizerBase {


	/**
	 * Returns false only for the listed tags, which can be placed without a form; any other name,
	 * including an unknown one, is treated as needing a form. The comparison is case-sensitive,
	 * and a null tagName throws.
	 */
	public boolean requiresForm(final String tagName) {
		if (!tagName.equals("column") && !tagName.equals("dataTable") && !tagName.equals("form") && !tagName.equals("graphicImage") && !tagName.equals("message") && //$NON-NLS-1$
				!tagName.equals("messages") && !tagName.equals("outputLabel") && !tagName.equals("outputLink") && //$NON-NLS-1$ //$NON-NLS-2$
				!tagName.equals("outputFormat") && !tagName.equals("outputText") && !tagName.equals("button") && //$NON-NLS-1$ //$NON-NLS-2$
				!tagName.equals("link") && !tagName.equals("panelGrid") && !tagName.equals("panelGroup") && !tagName.equals("head") && !tagName.equals("body") && //$NON-NLS-1$
				!tagName.equals("outputScript") && !tagName.equals("outputStylesheet")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Returns a command that overrides the default placement for form, message, outputLabel and
	 * the link tags. A null return means the caller keeps its own placement, either because no
	 * special rule matched or because the target accepts the dropped tag as a plain child.
	 */
	public HTMLCommand getCommandForDroppedNode(final CustomTagFactory factory, final String tagName, final Node targetNode) {
		if ("form".equalsIgnoreCase(tagName)) {
			// if inside a form element, insert a form as sibling of the existing form.
			// having nested forms is not legal html but it is valid jsf.  for the purposes of
			// this feature, if we are inserting into the content of another form, we will make the new form
			// a sibling to the existing one. otherwise, we will continue to see if a more applicable insert should be used.
			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			// The prefix mapper comes from the document of the selection target, not from
			// targetNode, so prefix lookups follow the document the caret is in.
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(trueTarget)); 
			// Checked before anything else, so a form dropped anywhere inside an existing JSF HTML
			// form becomes its sibling, whatever P, table or jspPanel lies between them.
			for (Node cursor = trueTarget; cursor != null; cursor = cursor.getParentNode()) {
				if (("form".equals(cursor.getLocalName())) && ("http://java.sun.com/jsf/html".equals(mapper.getUriForPrefix(cursor.getPrefix())))) { //$NON-NLS-1$ //$NON-NLS-2$
					return new InsertAsSiblingCommand(factory, cursor, (short) 2);
				}
			}

			// if the target range in inside a DOM P element, we want to insert the form as a parent.
			// track if we do an insert as parent on a P element, in case we are going to be able to insert
			// a higher level table. 
			Node trueTarget2 = trueTarget;
			// The P, table and jspPanel searches run in sequence, and each later match replaces
			// the command set by an earlier one. The outermost wrapper found therefore wins, with
			// jspPanel highest in priority.
			Node pTag = null;
			HTMLCommand command = null;
			for (Node cursor = trueTarget2; cursor != null; cursor = cursor.getParentNode()) {
				// Only the nearest P counts, because the loop breaks at the first one found.
				if ("P".equalsIgnoreCase(cursor.getNodeName())) { //$NON-NLS-1$ 
					// make sure we are not inside of a P that isn't editable.
					if (!((IDOMNode)cursor.getParentNode()).isChildEditable()) {
						// A P whose parent cannot take new children cannot be wrapped in a form,
						// so the drop does nothing rather than falling back to another placement.
						return new NoOpCommand();
					}
					command = new InsertAsParentCommand(factory, cursor, false);
					pTag = cursor;
					break;
				}
			}

			// if inserting into a table, insert a form around the highest level
			// table that is editable or insert as a child if the highest table is non-editable.
			if (pTag != null) {
				// The table search starts at the P when there is one. Any table found is then an
				// ancestor of that P, so the form can wrap the whole table instead of only the
				// paragraph.
				trueTarget2 = pTag;
			} else {
				trueTarget2 = trueTarget;
			}
			Node highestNode = null;
			// The loop does not stop at the first match. Each editable table found further up
			// overwrites highestNode, so it ends on the outermost table whose parent is editable.
			for (Node cursor = trueTarget2; cursor != null; cursor = cursor.getParentNode()) {
				if ("TABLE".equalsIgnoreCase(cursor.getNodeName())) { //$NON-NLS-1$ 
					if (((IDOMNode)cursor.getParentNode()).isChildEditable()) { 
						highestNode = cursor;
					}
				}
			}
			if (highestNode != null) {
				// highestNode is only ever set when its parent is editable, so this test is always
				// true and the InsertAsChildCommand branch is never reached.
				if (((IDOMNode)highestNode.getParentNode()).isChildEditable()) {
					command = new InsertAsParentCommand(factory, highestNode, false);
				} else {
					command = new InsertAsChildCommand(factory);
				}
			}

			// if inside a jspPanel, insert the form as a parent of the outermost jspPanel.
			// unlike the table case, we might try to do this multiple times but we just want to pick the
			// highest level jspPanel.
			if (highestNode != null) {
				// The jspPanel search starts at the deepest node chosen so far: the table, else
				// the P, else the selection target.
				trueTarget2 = highestNode;
			} else if (pTag != null) {
				trueTarget2 = pTag;
			} else {
				trueTarget2 = trueTarget;
			}
			highestNode = null;
			// As with tables, the last match wins, so the form wraps the outermost jspPanel from
			// the html_extended library.
			for (Node cursor = trueTarget2; cursor != null; cursor = cursor.getParentNode()) {
				if (JsfComponentUtil.isJsfTag(cursor)) {
					if ("http://www.ibm.com/jsf/html_extended".equals(mapper.getUriForPrefix(cursor.getPrefix())) && "jspPanel".equals(cursor.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$
						highestNode = cursor;
					}
				}
			}
			if (highestNode != null) {
				command = new InsertAsParentCommand(factory, highestNode, false);
			}

			// A wrapping command from any of the P, table or jspPanel searches takes precedence
			// over the target-based fallbacks below.
			if (command != null) {
				return command;
			}

			// if we are dropping onto certain types of containers, don't wrap a parent.  Just drop as a
			// child.
			String targetTaglibUri = mapper.getUriForPrefix(targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			if ((("http://java.sun.com/jsf/core".equals(targetTaglibUri) || "http://xmlns.jcp.org/jsf/core".equals(targetTaglibUri)) && ("view".equals(targetTagName) || "subview".equals(targetTagName))) ||  //$NON-NLS-1$ //$NON-NLS-2$
					(("http://java.sun.com/jsf/html".equals(targetTaglibUri) || "http://xmlns.jcp.org/jsf/html".equals(targetTaglibUri)) && ("body".equals(targetTagName))) || //$NON-NLS-1$ //$NON-NLS-2$
					("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && (("scriptCollector".equals(targetTagName) || ("viewFragment".equals(targetTagName)))))) { //$NON-NLS-1$//$NON-NLS-2$

				// view, subview, body, scriptCollector and viewFragment are whole-page containers,
				// so the form goes inside them as a child instead of wrapping them.
				return null;
			}
	
			Range r = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			// A non-empty selection is wrapped by the new form. A collapsed caret makes the form
			// wrap targetNode instead.
			if (r.getStartOffset() != r.getEndOffset()) {
				return new InsertAsParentCommand(factory, r, false);
			}
			return new InsertAsParentCommand(factory, targetNode, false);
		}
		if (tagName.equals("message")) { //$NON-NLS-1$
			// The target's own library customizer decides first; if it accepts message as a child,
			// null lets the default child insert happen.
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(targetTaglibUri);
			if (customizer != null) {
				if (customizer.isAllowedAsChild(targetTagName, "http://java.sun.com/jsf/html", "message")) { //$NON-NLS-1$ //$NON-NLS-2$
					return null;
				}
			}
			// This casts without checking the node type, so targetNode must be an Element here. A
			// non-empty id becomes the message's for attribute, linking the message to the
			// component it follows.
			String id = ((Element)targetNode).getAttribute("id"); //$NON-NLS-1$
			if ((id != null) && !"".equals(id)) { //$NON-NLS-1$
				factory.pushAttribute("for", id); //$NON-NLS-1$
			}
			// Position 2 is also used in this file to place a node after the target, as it is for
			// the sibling form above.
			return new InsertAsSiblingCommand(factory, targetNode, (short) 2);
		}
		else if (tagName.equals("outputLabel")) { //$NON-NLS-1$
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(targetTaglibUri);
			if (customizer != null) {
				if (customizer.isAllowedAsChild(targetTagName, "http://java.sun.com/jsf/html", tagName)) { //$NON-NLS-1$
					return null;
				}
			}
			// The equals call on the URI throws if the target's prefix maps to no URI.
			if (targetTaglibUri.equals("http://java.sun.com/jsf/html") && (targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// A label wraps a text component (outputText, outputFormat or verbatim), so the
				// text becomes the label's content. The same tags are accepted as label children
				// in isAllowedAsChild.
				return new InsertAsParentCommand(factory, targetNode);
			}
			if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
				return new InsertAsParentCommand(factory, targetNode);
			}
			String id = ((Element)targetNode).getAttribute("id"); //$NON-NLS-1$
			// Unlike the message case, an empty id is still written to for. The DOM getAttribute
			// call returns an empty string, not null, for a missing attribute.
			if (id != null) {
				factory.pushAttribute("for", id); //$NON-NLS-1$
			}
			// Position 1 is also used in this file to place a node before the target, since a
			// label usually precedes its input.
			return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
		}
		else if (tagName.equals("commandLink") || tagName.equals("outputLink") || tagName.equals("link")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String targetTaglibUri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			// A link wraps an image or text target so that target becomes the clickable content.
			// These are the same tags isAllowedAsChild accepts under a link.
			if (targetTaglibUri.equals("http://java.sun.com/jsf/html") && (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return new InsertAsParentCommand(factory, targetNode);
			}
			if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
				return new InsertAsParentCommand(factory, targetNode);
			}
			if (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("graphicImageEx")) { //$NON-NLS-1$ //$NON-NLS-2$
				return new InsertAsParentCommand(factory, targetNode);
			}
		}
		// No commandButton or other tag gets a special rule here.
		return null;
	}

	/**
	 * Answers whether targetTagName accepts the dropped tag as a direct child. Only local names
	 * are compared for the target, so a tag with the same name from another library matches too.
	 * Rules are tried in order, and the first one that matches returns true.
	 */
	public boolean isAllowedAsChild(final String targetTagName, final String droppedTaglibUri, final String droppedTagName) {
		// A form accepts anything except another form; forms dropped onto a form become siblings
		// in getCommandForTargetNode.
		if (targetTagName.equals("form") && !droppedTagName.equals("form")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		// An input field accepts helper, converter and validator tags. The inputHelper and
		// validate extras come only from html_extended, and the standard ones only from the JSF
		// core URI.
		if (targetTagName.equals("inputText") && //$NON-NLS-1$
				((droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && //$NON-NLS-1$
						(droppedTagName.equals("inputHelperAssist") || droppedTagName.equals("inputHelperDatePicker") || droppedTagName.equals("inputHelperSlider") || droppedTagName.equals("inputHelperSpinner") || droppedTagName.equals("inputHelperTypeahead") || droppedTagName.equals("convertMask") || droppedTagName.equals("convertDateTime") || droppedTagName.equals("convertNumber") || droppedTagName.equals("validateConstraint") || droppedTagName.equals("validateExpression") || droppedTagName.equals("validateDateTimeRange"))) || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
						(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && //$NON-NLS-1$
								(droppedTagName.equals("convertDateTime") || droppedTagName.equals("convertNumber") || droppedTagName.equals("converter") || droppedTagName.equals("validateDoubleRange") || droppedTagName.equals("validateLength") || droppedTagName.equals("validator") || droppedTagName.equals("validateLongRange"))))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			return true;
		}
		if (targetTagName.equals("outputText") && ((droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && (droppedTagName.equals("convertDateTime") || droppedTagName.equals("convertNumber") || droppedTagName.equals("convertMask"))) || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				(droppedTaglibUri.equals("http://java.sun.com/jsf/core") && (droppedTagName.equals("convertDateTime") || droppedTagName.equals("converter") || droppedTagName.equals("convertNumber"))))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		// Panels, tables, columns, head and body act as general containers and accept any child.
		if (targetTagName.equals("panelGroup") || targetTagName.equals("panelGrid")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		if (targetTagName.equals("outputLabel")) { //$NON-NLS-1$
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat"))) {	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return true;
			}
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}
		if (targetTagName.equals("commandLink") || targetTagName.equals("outputLink") || targetTagName.equals("link")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("graphicImage") || droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return true;
			}
			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
			if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("graphicImageEx")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}
		if (targetTagName.equalsIgnoreCase("dataTable")) {
			return true;
		}
		if (targetTagName.equalsIgnoreCase("column")) {
			return true;
		}

		if (targetTagName.equalsIgnoreCase("selectManyCheckbox") || //$NON-NLS-1$
			targetTagName.equalsIgnoreCase("selectManyListbox") || //$NON-NLS-1$
			targetTagName.equalsIgnoreCase("selectManyMenu") || //$NON-NLS-1$
			targetTagName.equalsIgnoreCase("selectOneListbox") || //$NON-NLS-1$
			targetTagName.equalsIgnoreCase("selectOneMenu") || //$NON-NLS-1$
			targetTagName.equalsIgnoreCase("selectOneRadio")) { //$NON-NLS-1$

			if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && (droppedTagName.equals("selectItem") || droppedTagName.equals("selectItems"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return true;
			}
			if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("inputHelperAssist")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}

		if (targetTagName.equalsIgnoreCase("selectBooleanCheckbox")) { //$NON-NLS-1$ 
			if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("inputHelperAssist")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}

		if (targetTagName.equals("inputSecret")) { //$NON-NLS-1$ 
			if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("inputHelperAssist")) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}

		// behavior tags may be dropped or pasted as children of any tag
		if( droppedTagName.equals("behavior") || //$NON-NLS-1$
				droppedTagName.equals("behaviorKeyPress") || //$NON-NLS-1$
				droppedTagName.equals("behaviorRightMouse")){ //$NON-NLS-1$
			return true;
		}

		if (targetTagName.equals("head")) { //$NON-NLS-1$
			return true;
		}

		if (targetTagName.equals("body")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Appends extra commands after the dropped tag is inserted, such as a header facet, default
	 * link text, label text or a starter column. The standard stylesheets are added first, even
	 * when the property suppressTag is set.
	 */
	public void addDependentTags(final Document d, final JsfCompoundCommand command, final String tagName) {
		JsfCommandUtil.addStandardJsfStylesheets(d, command);

		// Only Boolean.TRUE suppresses the extra tags. A missing value or false lets them be
		// added.
		if (Boolean.TRUE.equals(command.getCustomProperties().get("suppressTag"))) { //$NON-NLS-1$
			return;
		}

		if (tagName.equals("form")) { //$NON-NLS-1$
			command.setNewForm(true);
		} else if (tagName.equals("column")) { //$NON-NLS-1$
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) d);
			String jsfVersion = JsfProjectUtil.getJsfFacetVersion(project);
			String uri = "http://java.sun.com/jsf/core"; //$NON-NLS-1$
			// For JSF 2.2 and later, the core taglib is registered under the xmlns.jcp.org
			// namespace instead of java.sun.com.
			if (JsfProjectUtil.isJSFVersionEqualsOrHiger(jsfVersion, "2.2")) { //$NON-NLS-1$
				uri = "http://xmlns.jcp.org/jsf/core"; //$NON-NLS-1$
			}
			// The returned prefix is used in place of "f" and may differ from it if "f" is already
			// taken.
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, uri, "f");  //$NON-NLS-1$
			String fullTagName = taglibPrefix + ':' + "facet";  //$NON-NLS-1$
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(factory));
			// The range is moved into the inserted facet, so later steps and the user's caret land
			// inside the header.
			command.append(new ChangeRangeCommand(1, (short) 1));
		} else if (tagName.equals("commandLink") || tagName.equals("outputLink") || tagName.equals("link")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// if inside a node the link can wrap, and all of its parents accept the link,
			// nothing more needs to be added.

			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			Node cursorNode = trueTarget;
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			boolean validTarget = false;
			// This walks up from the selection target looking for a wrappable tag. If one is
			// found, getCommandForDroppedNode has already made the link wrap it, so the link
			// already has content.
			while (cursorNode != null && !validTarget) {
				if (JsfComponentUtil.isJsfTag(cursorNode)) {
					String targetTaglibUri = mapper.getUriForPrefix(cursorNode.getPrefix());
					String targetTagName = cursorNode.getLocalName();
					// getUriForPrefix must return non-null for JSF tags, otherwise equals throws.
					if (targetTaglibUri.equals("http://java.sun.com/jsf/html") && (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						validTarget = true;
						break;
					}
					if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
						validTarget = true;
						break;
					}
					if (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && targetTagName.equals("graphicImageEx")) { //$NON-NLS-1$ //$NON-NLS-2$
						validTarget = true;
						break;
					}
				}
				cursorNode = cursorNode.getParentNode();
			}

			if (validTarget) {
				// check customizers to make sure that the parents are all valid.
				cursorNode = cursorNode.getParentNode();
				while (cursorNode != null) {
					if (JsfComponentUtil.isJsfTag(cursorNode)) {
						IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(mapper.getUriForPrefix(cursorNode.getPrefix()));
						// The customizer is dereferenced without a null check, so every JSF
						// library on the ancestor chain must have a registered customizer.
						if (!customizer.isAllowedAsChild(cursorNode.getLocalName(), "http://java.sun.com/jsf/html", tagName)) { //$NON-NLS-1$
							validTarget = false;
							break;
						}
					}
					cursorNode = cursorNode.getParentNode();
				}
				if (validTarget) {
					return;
				}
			}
			// otherwise give the link a default outputText as its content
			if (tagName.equals("outputLink") || tagName.equals("commandLink")) { //$NON-NLS-1$ //$NON-NLS-2$
				IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)d);
				// A commandLink in a JSF 1.2 project gets no default outputText. A plain link
				// never gets one either, because it is not named in the condition above.
				if (tagName.equals("commandLink") && JsfProjectUtil.hasJsf12Facet(project)) { //$NON-NLS-1$
					return;
				}
				String taglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
				if (taglibPrefix == null) {
					taglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String fullTagName = taglibPrefix + ':' + "outputText"; //$NON-NLS-1$

				String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project); //$NON-NLS-1$ //$NON-NLS-2$
				// IDs already reserved by this compound command are passed in, so two tags created
				// in the same drop get different IDs.
				String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
				command.addId(id);
				CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
				childFactory.pushAttribute("id", id); //$NON-NLS-1$
				childFactory.pushAttribute("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
				childFactory.pushAttribute("value", Messages.RiDropRulesCustomizer_link_label_1); //$NON-NLS-1$
				command.append(new InsertAsChildCommand(childFactory));
				// The range is moved into the new outputText so the caret sits in the link text.
				command.append(new ChangeRangeCommand(1, (short) 1));
			}
		} else if (tagName.equals("outputLabel")) { //$NON-NLS-1$			
			// The label text is put in the custom properties by the caller. Without it, no text
			// child is created. In a JSF 1.1 project setDefaultAttributes removes the property
			// once it has been used as the value attribute.
			String labelText = (String)command.getCustomProperties().get("outputLabel_label"); //$NON-NLS-1$
			if (labelText == null) {
				return;
			}
			Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			Node cursorNode = trueTarget;
			boolean wrappingLabel = false;
			while (cursorNode != null && !wrappingLabel) {
				if (JsfComponentUtil.isJsfTag(cursorNode)) {
					String targetTaglibUri = mapper.getUriForPrefix(cursorNode.getPrefix());
					String targetTagName = cursorNode.getLocalName();
					if (targetTaglibUri.equals("http://java.sun.com/jsf/html") && (targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						wrappingLabel = true;
						break;
					}
					if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && targetTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
						wrappingLabel = true;
						break;
					}
				}
				cursorNode = cursorNode.getParentNode();
			}

			// if one of the parent controls isn't legal according to its customizer,
			// just treat it as if we are in a regular, non-wrapping container.
			Node wrappedNode = cursorNode;
			if (wrappingLabel) {
				// Same ancestor check as for links: if any JSF ancestor refuses an outputLabel
				// child, the label text goes inside the label instead of beside the wrapped text.
				cursorNode = cursorNode.getParentNode();
				while (cursorNode != null) {
					if (JsfComponentUtil.isJsfTag(cursorNode)) {
						IDropRulesCustomizer customizer = ExtensionRegistry.getRegistry().getDropCustomizer(mapper.getUriForPrefix(cursorNode.getPrefix()));
						if (!customizer.isAllowedAsChild(cursorNode.getLocalName(), "http://java.sun.com/jsf/html", tagName)) { //$NON-NLS-1$
							wrappingLabel = false;
							break;
						}
					}
					cursorNode = cursorNode.getParentNode();
				}
			}
			String taglibPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
			if (taglibPrefix == null) {
				taglibPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String fullTagName = taglibPrefix + ':' + "outputText"; //$NON-NLS-1$

			String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", JsfProjectUtil.getProjectForPage((IDOMDocument)d)); //$NON-NLS-1$ //$NON-NLS-2$
			String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			childFactory.pushAttribute("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
			childFactory.pushAttribute("value", labelText); //$NON-NLS-1$
			if (wrappingLabel) {
				// When the label wraps existing text, its own text is placed before that text
				// rather than replacing it.
				command.append(new InsertAsSiblingCommand(childFactory, wrappedNode, (short) 1));
			} else {
				command.append(new InsertAsChildCommand(childFactory));
			}
			command.append(new ChangeRangeCommand(1, (short) 1));
		} else if (tagName.equals("dataTable")) { //$NON-NLS-1$
			// add a column with a header facet

			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)d);
			String jsfVersion = JsfProjectUtil.getJsfFacetVersion(project);

			// need to add column
			String htmlPrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
			// For JSF 2.2 and later, the prefix is looked up only under the jcp namespace. If that
			// namespace has no prefix, the fallback below still registers the java.sun.com URI.
			if (JsfProjectUtil.isJSFVersionEqualsOrHiger(jsfVersion, "2.2")) { //$NON-NLS-1$
				htmlPrefix = mapper.getPrefixForUri("http://xmlns.jcp.org/jsf/html"); //$NON-NLS-1$
			}

			if (htmlPrefix == null) {
				htmlPrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String fullTagName = htmlPrefix + ':' + "column"; //$NON-NLS-1$
			String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "column", project); //$NON-NLS-1$ //$NON-NLS-2$
			String id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);

			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			// Column, facet and outputText are each inserted as a child of the previous insert,
			// giving the nesting dataTable > column > facet > outputText.
			command.append(new InsertAsChildCommand(childFactory));

			// need to add f:facet
			String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
			if (JsfProjectUtil.isJSFVersionEqualsOrHiger(jsfVersion, "2.2")) { //$NON-NLS-1$
				corePrefix = mapper.getPrefixForUri("http://xmlns.jcp.org/jsf/core"); //$NON-NLS-1$
			}
			if (corePrefix == null) {
				corePrefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			fullTagName = corePrefix + ':' + "facet"; //$NON-NLS-1$
			childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new InsertAsChildCommand(childFactory));

			// need to add h:outputText
			fullTagName = htmlPrefix + ':' + "outputText"; //$NON-NLS-1$
			idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project); //$NON-NLS-1$ //$NON-NLS-2$
			id = JsfComponentUtil.generateUniqueId(d, idPrefix, command.getIds());
			command.addId(id);
			childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			childFactory.pushAttribute("styleClass", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
			childFactory.pushAttribute("value", Messages.RiDropRulesCustomizer_Column1); //$NON-NLS-1$
			command.append(new InsertAsChildCommand(childFactory));
			// The range is moved three levels down, which puts the caret in the header text of the
			// new column.
			command.append(new ChangeRangeCommand(3, (short) 1));
		}
	}
	
	/**
	 * Default attributes are only pushed when the factory has not already set them, so values
	 * supplied by the caller win.
	 */
	public void setDefaultAttributes(final CustomTagFactory factory, final String tagName, final Node targetNode) {
		if ("commandButton".equalsIgnoreCase(tagName)) { //$NON-NLS-1$
			pushAttributeIfUnset(factory, "type", "submit");   //$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "value", Messages.RiDropRulesCustomizer_Submit); //$NON-NLS-1$
		}
		else if ("dataTable".equals(tagName)) { //$NON-NLS-1$
			// defaults for table layout, columnClasses, headerClass, footerClass, rowClasses
			pushAttributeIfUnset(factory, "border", "0");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "cellpadding", "2");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "cellspacing", "0");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "columnClasses", "columnClass1");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "headerClass", "headerClass");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "footerClass", "footerClass");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "rowClasses", "rowClass1, rowClass2");//$NON-NLS-1$ //$NON-NLS-2$
		} else if ("selectOneRadio".equals(tagName)) { 	//$NON-NLS-1$
			pushAttributeIfUnset(factory, "disabledClass", "selectOneRadio_Disabled");//$NON-NLS-1$ //$NON-NLS-2$
			pushAttributeIfUnset(factory, "enabledClass", "selectOneRadio_Enabled");//$NON-NLS-1$ //$NON-NLS-2$
		} else if ("selectManyCheckbox".equals(tagName)) { //$NON-NLS-1$
			pushAttributeIfUnset(factory, "disabledClass", "selectManyCheckbox_Disabled");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if ("outputLabel".equals(tagName)) {
			// getCommand() must already hold the current compound command. For JSF 1.1 the label
			// text becomes the value attribute, and the property is removed so addDependentTags
			// does not add an outputText child as well.
			String labelText = (String)getCommand().getCustomProperties().get("outputLabel_label");
			if (labelText != null) {
				Document document = JsfCommandUtil.getDocument(targetNode);
				if (JsfProjectUtil.hasJsf11Facet(JsfProjectUtil.getProjectForPage((IDOMDocument)document))) {
					pushAttributeIfUnset(factory, "value", labelText);
					getCommand().getCustomProperties().remove("outputLabel_label");
				}
			}
		}
	}

	/**
	 * Default placement for a form when no drop-specific rule applies. The order is the same as in
	 * getCommandForDroppedNode: P, then outermost editable table, then outermost jspPanel, with
	 * the later match winning. This method does not look for an enclosing form, and it returns
	 * null when nothing matches.
	 */
	public HTMLCommand getDefaultInsertCommand(final CustomTagFactory factory, final String tagName, final Node targetNode) {
		if ("form".equalsIgnoreCase(tagName)) { //$NON-NLS-1$
			Range range = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();

			Node trueTarget = JsfCommandUtil.getTargetNode(range);

			// if the target range in inside a DOM P element, we want to insert the form as a parent.
			HTMLCommand command = null;
			Node trueTarget2 = trueTarget;
			Node pTag = null;
			for (Node cursor = trueTarget2; cursor != null; cursor = cursor.getParentNode()) {
				if ("P".equalsIgnoreCase(cursor.getNodeName())) { //$NON-NLS-1$ 
					// make sure we are not inside of a P that isn't editable.
					if (!((IDOMNode)cursor.getParentNode()).isChildEditable()) {
						return new NoOpCommand();
					}

					// When the P itself is the selection target and the range does not end inside
					// it, the P is wrapped with the flag set to true, unlike the other branch.
					if ((trueTarget == cursor) && (trueTarget != range.getEndContainer())) {
						pTag = cursor;
						command = new InsertAsParentCommand(factory, cursor, true);
					} else {
						command = new InsertAsParentCommand(factory, cursor, false);
						pTag = cursor;
					}
					break;
				}
			}

			// if inserting into a table, insert a form around the highest level
			// table that is editable or insert as a child if the highest table is non-editable.
			if (pTag != null) {
				trueTarget2 = pTag;
			} else {
				trueTarget2 = trueTarget;
			}
			Node highestNode = null;
			for (Node cursor = trueTarget2; cursor != null; cursor = cursor.getParentNode()) {
				if ("TABLE".equalsIgnoreCase(cursor.getNodeName())) { //$NON-NLS-1$ 
					if (((IDOMNode)cursor.getParentNode()).isChildEditable()) { 
						highestNode = cursor;
					}
				}
			}
			if (highestNode != null) {
				if (((IDOMNode)highestNode.getParentNode()).isChildEditable()) {
					command = new InsertAsParentCommand(factory, highestNode, false);
				} else {
					command = new InsertAsChildCommand(factory);
				}
			}

			// if inside a jspPanel, insert the form as a parent of the outermost jspPanel.
			// unlike the table case, we might try to do this multiple times but we just want to pick the
			// highest level jspPanel.
			if (highestNode != null) {
				trueTarget2 = highestNode;
			} else if (pTag != null) {
				trueTarget2 = pTag;
			} else {
				trueTarget2 = trueTarget;
			}
			highestNode = null;
			// Here the mapper comes from targetNode's document, whereas getCommandForDroppedNode
			// uses the document of the selection target.
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode)); 
			for (Node cursor = trueTarget2; cursor != null; cursor = cursor.getParentNode()) {
				if (JsfComponentUtil.isJsfTag(cursor)) {
					if ("http://www.ibm.com/jsf/html_extended".equals(mapper.getUriForPrefix(cursor.getPrefix())) && "jspPanel".equals(cursor.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$
						highestNode = cursor;
					}
				}
			}
			if (highestNode != null) {
				command = new InsertAsParentCommand(factory, highestNode, false);
			}
			return command;
		}
		return null;
	}
	
	/**
	 * Decides placement by what the target is. A null return means either that the caller uses its
	 * default, for example a child insert, or, where commented, that no command is made.
	 */
	public HTMLCommand getCommandForTargetNode(final CustomTagFactory factory, final Node targetNode, final String droppedTaglibUri, final String droppedTagName) {
		String targetTagName = targetNode.getLocalName();
		if("form".equals(targetTagName) && "http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "form".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return new InsertAsSiblingCommand(factory,targetNode,(short) 2);	
		} else if ("panelGrid".equals(targetTagName) && "http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "form".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return new InsertAsParentCommand(factory, targetNode, false);
		} else if (!targetTagName.equals("commandLink") && !targetTagName.equals("outputLink") && !targetTagName.equals("link")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if ("column".equals(targetTagName) && //$NON-NLS-1$
					(("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "column".equals(droppedTagName))  ||  //$NON-NLS-1$ //$NON-NLS-2$
					 ("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && "columnEx".equals(droppedTagName)))) { //$NON-NLS-1$ //$NON-NLS-2$
				Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
				if(trueRange == null) {
					return null;
				}
				Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
				// A caret inside the column's text resolves to the text node, so the search moves
				// up to the column element before comparing it with targetNode.
				if (trueTarget != null && trueTarget.getNodeType() == Node.TEXT_NODE && trueTarget.getParentNode() != null) {
					trueTarget = trueTarget.getParentNode();
				}
				// Dropping a column onto the column the caret is in adds a new column after it
				// rather than nesting it.
				if(trueTarget == targetNode) {
					return new InsertAsSiblingCommand(factory,targetNode,(short) 2);
				}
			}
			
			if ("dataTable".equals(targetTagName)) { //$NON-NLS-1$
				// if inserting a form, insert as a parent of the table
				// just like other containers.
				if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "form".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$
					return new InsertAsParentCommand(factory, targetNode, false);
				}
				
				Range trueRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
				if(trueRange == null) {
					return null;
				}
				Node trueTarget = JsfCommandUtil.getTargetNode(trueRange);
				if (trueTarget == targetNode
				 || (targetNode == trueTarget.getParentNode() && trueRange.getEndOffset() == 0)) {
					JsfCompoundCommand command = getCommand();
					// For palette drops, only facet, column and columnEx go inside the table;
					// everything else is placed before it.
					if(command.getCustomProperties().get("paletteDrop") != null) { //$NON-NLS-1$
						if ("http://java.sun.com/jsf/core".equals(droppedTaglibUri) && "facet".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$
							return null; // no command
						} else if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri) && "column".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$
							return null;
						} else if ("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri) && "columnEx".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$
							return null;// insert column inside the selection instead
						}
						
						return new InsertAsSiblingCommand(factory,targetNode,(short) 1);
					} 
					// For other drops, such as paste, the html and extended tag sets that belong
					// inside a table return null so they land in it; any other tag goes before the
					// table.
					if ("http://java.sun.com/jsf/core".equals(droppedTaglibUri) && "facet".equals(droppedTagName)) { //$NON-NLS-1$ //$NON-NLS-2$
						return null; // no command
					} else if ("http://java.sun.com/jsf/html".equals(droppedTaglibUri)) { //$NON-NLS-1$
						if ("column".equals(droppedTagName)) { //$NON-NLS-1$
							return null;
						} else if ("panelGroup".equals(droppedTagName)) { //$NON-NLS-1$
							return null;
						} else if ("outputText".equals(droppedTagName)) {	//$NON-NLS-1$
							return null;
						} else if ("outputFormat".equals(droppedTagName)) {	//$NON-NLS-1$
							return null;
						}
					} else if ("http://www.ibm.com/jsf/html_extended".equals(droppedTaglibUri)) { //$NON-NLS-1$
						if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.PAGER_TAGS)) {
							return null;
						} else if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.SELECTION_TAGS)) {
							return null;
						} else if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.STATISTICS_TAGS)) {
							return null;
						} else if (StringUtil.belongsToIgnoreCase(droppedTagName, ExtendedTags.ROW_TAGS)) {
							return null;
						} else if ("panelBox".equals(droppedTagName)) { //$NON-NLS-1$
							return null;
						} else if ("jspPanel".equals(droppedTagName)) { //$NON-NLS-1$
							return null;
						}  else if ("commandExButton".equals(droppedTagName)) { //$NON-NLS-1$
							return null;
						} else if ("columnEx".equals(droppedTagName)) { //$NON-NLS-1$
							return null;
						}
					}
					return new InsertAsSiblingCommand(factory,targetNode,(short) 1);
				}
			}
			
			
			return null;
		}
		// all of the link tags have the same rules
		if (droppedTaglibUri.equals("http://java.sun.com/jsf/html") && (droppedTagName.equals("graphicImage") || droppedTagName.equals("outputText") || droppedTagName.equals("outputFormat"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return null;
		}
		if (droppedTaglibUri.equals("http://java.sun.com/jsf/core") && droppedTagName.equals("verbatim")) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		if (droppedTaglibUri.equals("http://www.ibm.com/jsf/html_extended") && droppedTagName.equals("graphicImageEx")) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		
		// if inserting at the end of a link, insert after the link instead of in it.
		Node trueTarget = JsfCommandUtil.getTargetNode(EditDomainUtil.getEditDomain().getSelectionMediator().getRange());
		// A caret at the link's last child means the new tag goes after the link; any other caret
		// position inside it places the tag before the link.
		if (trueTarget == targetNode.getLastChild()) {
			return new InsertAsSiblingCommand(factory, targetNode, (short) 2);
		}
		return new InsertAsSiblingCommand(factory, targetNode, (short) 1);
	}
}
