package com.ibm.etools.jsf.client.wizard.command;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.NoOpCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * TagInsertionCommandBuilder adds a command to place
 * a component on the page.
 */

public class TagInsertionCommandBuilder {

	private TagInsertionCommandBuilder() {
	}

	public final static void buildCommand(ODCCompoundCommand ccmd, String uri, String prefix) {

		// If the selection gives no node, the drop falls back to the document body, and nothing is
		// built when there is no body either.
		Node targetNode = getTargetNode();
		if (targetNode == null) {
			XMLDocument xmlDocument = ActionUtil.getActiveHTMLEditDomain().getModel().getDocument();
			DocumentQuery query = (DocumentQuery) EditQueryUtil.getEditQuery(xmlDocument);
			Element body = query.getBodyElement(xmlDocument, true);
			if (body == null) {
				Debug.trace("[DnD] Drop target is null, no subcommands added.", "cmdbuilder");
				return;
			}
			else {
				targetNode = body;
			}
		}

		prefix = appendTaglibCommand(ccmd, uri, prefix);
		if (prefix == null) {
			Debug.trace("[DnD] Error - null tag prefix, no subcommands added.", "cmdbuilder");
			return;
		}

		// The view wrapper is planned after the taglib, so its prefix is already mapped when it is
		// looked up.
		ccmd.setNewUseFaces(insertUseFaces(ccmd, targetNode));
	}

	// Returns null if there is no drop target
	private static Node getTargetNode() {
		HTMLCommandTarget target = ActionUtil.getActiveHTMLEditDomain();
		if (target == null) {
			return null;
		}

		Range r = ((RangeMediator) target.getSelectionMediator()).getRange();
		if (r == null) {
			return null;
		}

		Node dropAt = r.getEndContainer();

		return dropAt;
	}

	/**
	 * Append a taglib command unless it is there
	 * already.
	 * @return The prefix mapped to the uri (may be new
	 * or existing).
	 * @param ccmd A composite command
	 */
	protected static String appendTaglibCommand(ODCCompoundCommand ccmd, String uri, String preferredPrefix) {
		// An existing mapping for the uri always wins over preferredPrefix. A null result means
		// there was no mapping and no preferred prefix, and buildCommand then adds nothing else.
		String prefix = getPrefixForUri(uri);
		if (prefix == null && preferredPrefix != null) {
			prefix = internalAppendTaglibCommand(ccmd, uri, preferredPrefix);
		}
		return prefix;
	}

	/**
	 * Append a taglib command. If the preferred prefix
	 * already maps to a uri, 'x' is appended to it until
	 * an unused prefix is found.
	 * @return The prefix mapped to the uri (may not
	 * be the preferred).
	 * @param ccmd A composite command
	 */
	protected static String internalAppendTaglibCommand(ODCCompoundCommand ccmd, String uri, String preferredPrefix) {
		String retval = preferredPrefix;
		String oldUri = getUriForPrefix(retval);

		// getUriForPrefix never returns null (it maps null to ""), so the loop ends at the first
		// prefix with no uri mapped. Example: if "h" and "hx" are taken, the result is "hxx".
		while (!oldUri.equals("")) {
			retval += 'x';
			oldUri = getUriForPrefix(retval);
		}
		InsertHeadObjectCommand insertTaglibCmd = new InsertHeadObjectCommand();
		insertTaglibCmd.setElementFilter(insertTaglibCmd.getDirectiveTaglibFilter(uri, retval));
		ccmd.append(insertTaglibCmd);

		// Add the taglib now as well, so that subsequent
		// commands can use it
		TaglibPrefixUtil.getMapperUtil(getDocument()).addMapping(retval, uri);

		// Check that tag visualization is on, otherwise the drop may not be visible
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null) {
			int vmode = domain.getVisualizeMode();
			// Bit 2 of the visualize mode is set while the other bits are kept, so the tag drop
			// can be seen.
			if ((vmode & 2) == 0) {
				domain.setVisualizeMode(vmode | 2);
			}
		}

		return retval;
	}

	/**
	 * Insert a <f:view> block around the body
	 * unless there is already a <f:view> (i.e. namespace is our particular jsf core)
	 * @return True if a view is planned by this command
	 * @param ccmd A composite command
	 * @param targetNode The node where the drop occurs
	 */
	protected static boolean insertUseFaces(ODCCompoundCommand ccmd, Node targetNode) {

		// Return now if already planned earlier in this command
		if (ccmd.isNewUseFaces()) {
			return true;
		}

		// Create and plan command to outline the body in
		//   <f:view> </f:view> (or other prefix)
		String prefix = getPrefixForUri("http://java.sun.com/jsf/core");
		if (prefix == null) {
			// Add it if not found
			prefix = "f";
			internalAppendTaglibCommand(ccmd, "http://java.sun.com/jsf/core", prefix);
		}

		String viewTagName = prefix + ":" + "view";
		NodeList vtagInstances = getDocument().getElementsByTagName(viewTagName);
		// An existing view element under this prefix means nothing is added, and false tells the
		// caller no view was planned by this call.
		if (vtagInstances.getLength() > 0) {
			return false;
		}

		CustomTagFactory tagFactory = new CustomTagFactory(viewTagName);
		// A model that is not new is searched for a body to wrap. A new model, or one with no
		// body, gets the view added as a child of the drop point.
		if (!((StructuredModel) ((XMLNode) targetNode).getModel()).isNew()) {
			DocumentQuery query = (DocumentQuery) EditQueryUtil.getEditQuery(targetNode);
			Element bodyElement = query.getBodyElement(targetNode.getOwnerDocument(), true);

			if (bodyElement != null) {
				InsertAsParentCommand wrapCmd = new InsertAsParentCommand(tagFactory, bodyElement);
				ccmd.append(wrapCmd);
			}
			else {
				InsertAsChildCommand addCmd = new InsertAsChildCommand(tagFactory);
				ccmd.append(addCmd);
			}
		}
		else {
			InsertAsChildCommand addCmd = new InsertAsChildCommand(tagFactory);
			ccmd.append(addCmd);
		}

		return true;
	}

	/**
	 * Insert a <h:form> element
	 * unless there is already a <h:form> (with the preferred prefix) 
	 * @return True if a form is planned by this composite 
	 * @param ccmd The composite command
	 * @param elem The node where the drop occurs
	 */
	protected static boolean insertForm(ODCCompoundCommand ccmd, Node elem) {

		// Return now if already planned earlier in this command
		if (ccmd.isNewForm()) {
			return true;
		}

		// Create and plan command to insert
		//   <h:form> </h:form> (or other prefix)
		String prefix = getPrefixForUri("http://java.sun.com/jsf/html");
		if (prefix == null) {
			// Use the default prefix if not found
			prefix = "h";
			internalAppendTaglibCommand(ccmd, "http://java.sun.com/jsf/html", prefix);
		}
		String formTag = prefix + ":" + "form";
		NodeList formTagInstances = getDocument().getElementsByTagName(formTag);
		if (formTagInstances.getLength() > 0) {
			return false;
		}

		// A fresh empty map is passed because addInsertionCommand may put a generated id into it.
		addInsertionCommand(ccmd, "http://java.sun.com/jsf/html", prefix, "form", new HashMap(), elem);
		return true;
	}

	protected static void addInsertionCommand(
		ODCCompoundCommand ccmd,
		String uri,
		String prefix,
		String tagName,
		Map attrib,
		Node targetNode) {

		String elemName = prefix + ':' + tagName;
		CustomTagFactory tagFactory = new CustomTagFactory(elemName);

		// A caller-supplied id is kept as given but is still recorded in the composite, so later
		// generated ids in the same command avoid it.
		if (needsId(elemName, targetNode)) {
			String idValue = (String) attrib.get("id");
			if (idValue == null) {
				XMLDocument doc = (XMLDocument) targetNode.getOwnerDocument();
				// The id must be unique in the document and also among ids already planned in this
				// composite but not yet inserted.
				idValue =
					JsfComponentUtil.generateUniqueId(
						doc,
						JsfComponentUtil.getIdPrefix(uri, tagName, JsfProjectUtil.getProjectForPage(doc)),
						ccmd.getIds());

				attrib.put("id", idValue);
				ccmd.addId(idValue);
			}
			else {
				ccmd.addId(idValue);
			}
		}

		// Does the palette definition give some hints on how to set attributes?
		ExtensionRegistry registry = ExtensionRegistry.getRegistry();
		IDropRulesCustomizer customizer = registry.getDropCustomizer(uri);
		// Customizer defaults are pushed first and the caller's attributes after them, so an
		// explicit attribute follows the defaults for the same key.
		if (customizer != null) {
			customizer.setDefaultAttributes(tagFactory, tagName, targetNode);
		}

		// Add any additional attributes or properties
		if (!attrib.isEmpty()) {
			Iterator iter = attrib.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				tagFactory.pushAttribute(key, (String) attrib.get(key));
			}
		}

		// Does the JSF DOM tree give some hints as to how we
		// should insert (parent/sibling) or whether we
		// should do nothing?
		HTMLCommand cmd = getCommandForTarget(tagFactory, uri, tagName, targetNode);
		Debug.trace("[DnD] Returned drop command: " + cmd, "cmdbuilder");
		// If drop target isn't known, fall back to default
		if (cmd == null) {
			if (customizer != null) {
				cmd = customizer.getDefaultInsertCommand(tagFactory, tagName, targetNode);
			}
			// The default default is insert as a child
			if (cmd == null) {
				cmd = new InsertAsChildCommand(tagFactory);
			}

			Debug.trace("[DnD] Defaulting drop command to: " + cmd, "cmdbuilder");
		}

		ccmd.append(cmd);
	}

	/**
	 * (May return a NoOp to disable the drop)
	 * Navigate the DOM tree looking
	 * for problem areas to which you can/should drop
	 * the new tag.
	 */
	protected static HTMLCommand getCommandForTarget(CustomTagFactory fct, String uri, String tag, Node targetNode) {

		if (targetNode == null) {
			return null;
		}

		Debug.trace("[DnD] getCommandForTarget: DOM ascent, node=" + targetNode.getNodeName(), "cmdbuilder");
		// Make sure we aren't beyond the range of the JSF tags
		String tUri = getUriForPrefix(targetNode.getPrefix());
		String tTag = targetNode.getLocalName();
		// The upward walk stops at the view element, so its ancestors are never looked at.
		if (tUri.equals("http://java.sun.com/jsf/core") && tTag.equals("view")) {
			return null;
		}

		// Keep looking up the tree and then work back
		// passing along any command found on the way up
		// (i.e. A.B.C.D ... X does A>B>C>D>C>B>A)
		HTMLCommand cmd = getCommandForTarget(fct, uri, tag, targetNode.getParentNode());
		Debug.trace("[DnD]   DOM descent, command at (" + targetNode.getNodeName() + ") on entry: " + cmd, "cmdbuilder");

		// Does the tree above us know best?  (Use it)
		if (cmd != null) {
			return cmd;
		}

		// Don't insert tags into facets directly unless the facet's content allows it
		if ("http://java.sun.com/jsf/core".equals(tUri) && "facet".equalsIgnoreCase(tTag)) {
			Node child = targetNode.getFirstChild();
			// Only the first JSF child of the facet decides. A facet with no JSF child lets the
			// drop go on.
			while (child != null && !JsfComponentUtil.isJsfTag(child)) {
				child = child.getNextSibling();
			}
			if (child != null) {
				String cUri = getUriForPrefix(child.getPrefix());
				boolean isAllowed = false;

				ExtensionRegistry registry = ExtensionRegistry.getRegistry();
				IDropRulesCustomizer customizer = registry.getDropCustomizer(cUri);
				if (customizer != null && customizer.isAllowedAsChild(child.getLocalName(), uri, tag)) {
					isAllowed = true;
				}

				if (!isAllowed) {
					HTMLCommandTarget domain = ActionUtil.getActiveHTMLEditDomain();
					MessageDialog.openInformation(
						domain.getDialogParent(),
						ResourceHandler.getString("TagInsertionCommandBuilder.TagInsert"),
						ResourceHandler.getString("TagInsertionCommandBuilder.Error"));

					// Disable the drop.
					return new NoOpCommand();
				}
			}
		}

		// No other decisions to take if not a JSF tag
		if (!JsfComponentUtil.isJsfTag(targetNode)) {
			Debug.trace("[DnD] " + targetNode.getNodeName() + " is not a JSF tag", "cmdbuilder");
			return null;
		}

		// Inside a form, leave the decision to the default
		// insertion, except for a form dropped on a form
		if (tUri.equals("http://java.sun.com/jsf/html") && tTag.equals("form")) {
			// Insert after the form, since this means the user may be trying
			// to drop the form further down the page
			if (uri.equals("http://java.sun.com/jsf/html") && tag.equals("form")) {
				// Position 2 is used when a form is dropped on a form, which the comment above
				// reads as after the target.
				return new InsertAsSiblingCommand(fct, targetNode, (short) 2);
			}

			return null;
		}

		// Ask the JSF tag definitions about this element
		ExtensionRegistry registry = ExtensionRegistry.getRegistry();
		// The dropped tag's own rules are asked first, then the target tag's rules.
		IDropRulesCustomizer customizer = registry.getDropCustomizer(uri);
		HTMLCommand newCmd;
		if (customizer != null) {
			newCmd = customizer.getCommandForDroppedNode(fct, tag, targetNode);
			Debug.trace(
				"[DnD]    cmd for ("
					+ tag
					+ ") at ("
					+ targetNode.getLocalName()
					+ "): "
					+ newCmd,
				"cmdbuilder");
			if (newCmd != null) {
				return newCmd;
			}
		}
		customizer = registry.getDropCustomizer(tUri);
		if (customizer != null) {
			newCmd = customizer.getCommandForTargetNode(fct, targetNode, uri, tag);
			Debug.trace(
				"[DnD]    cmd at (" + targetNode.getLocalName() + ") for (" + tag + "): " + newCmd,
				"cmdbuilder");
			if (newCmd != null) {
				return newCmd;
			}

			// If nesting is allowed, fall back to the default insertion
			boolean canDrop = customizer.isAllowedAsChild(tTag, uri, tag);
			Debug.trace(
				"[DnD]    nesting allowed at (" + targetNode.getLocalName() + ") for (" + tag + "): " + canDrop,
				"cmdbuilder");
			// Null lets the caller or an outer level choose the insertion.
			if (canDrop) {
				return null;
			}
		}

		// A JSF target whose rules neither give a command nor allow nesting makes the new tag a
		// sibling with position 1.
		return new InsertAsSiblingCommand(fct, targetNode, (short) 1);
	}

	/**
	 * Returns null when there is no active edit domain. Callers pass the result straight to the
	 * mapper.
	 */
	protected static XMLDocument getDocument() {
		HTMLCommandTarget domain = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		if (domain == null) {
			return null;
		}
		XMLDocument doc = (XMLDocument) domain.getActiveModel().getDocument();
		return doc;
	}

	protected static String getPrefixForUri(String uri) {
		return TaglibPrefixUtil.getMapperUtil(getDocument()).getPrefixForUri(uri);
	}

	protected static String getUriForPrefix(String prefix) {
		String tUri = TaglibPrefixUtil.getMapperUtil(getDocument()).getUriForPrefix(prefix);
		if (tUri == null) {
			tUri = "";
		}
		return tUri;
	}

	/**
	 * Should the insertion command add an id 
	 * attribute to the new node? (Some JSF
	 * tags are very abstract and don't really
	 * have to have the id, usually they are
	 * referred to inside facets).
	 * Note that a default case of true
	 * will mean that at least one id gets
	 * added to the page, which is desirable
	 * when drop occurs outside a form/dataTable. 
	 * @return True if we should let the custom
	 * client wizard decide and False if we should
	 * never bother.
	 * @param tag The tag (including any prefix)
	 * @param node Any node (contributes to the DOM)
	 */
	protected static boolean needsId(String tag, Node node) {
		// p may be null if the core taglib is unmapped; string concatenation then gives
		// "null:facet", which will not match a real prefixed tag.
		String p = TaglibPrefixUtil.getMapperUtil(node.getOwnerDocument()).getPrefixForUri("http://java.sun.com/jsf/core");
		// Facets rarely need ids
		if (tag.equalsIgnoreCase(p + ':' + "facet")) {
			return false;
		}
		// Views don't get ids
		if (tag.equalsIgnoreCase(p + ':' + "view")) {
			return false;
		}
		// Attributes don't need them either
		if (tag.equalsIgnoreCase(p + ':' + "attribute")) {
			return false;
		}
		return true;
	}

}
