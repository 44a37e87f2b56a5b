/*
 * Applies palette drop rules for facelets UI tags. No tag needs an enclosing form, and nothing may
 * be dropped into a "debug" tag. An "insert" tag dropped onto a facelets "insert" tag is inserted
 * as its sibling, and every dropped "insert" is wrapped in a core "subview" tag that gets a
 * generated unique id.
 */
package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class UIDropRulesCustomizer extends DropRulesCustomizerBase {

	/**
	 * Always false, so no form is added around any tag handled here, whatever the tag name.
	 */
	@Override
	public boolean requiresForm(String tagName) {
		return false;
	}
	
	/**
	 * Only the target tag name is checked; the dropped tag's URI and name are ignored, so any tag
	 * is refused inside "debug" and allowed everywhere else.
	 */
	public boolean isAllowedAsChild(String targetTagName, String droppedTaglibUri, String droppedTagName) {
		if ("debug".equals(targetTagName)) //$NON-NLS-1$
			return false;
		else
			return true;
	}

	public HTMLCommand getDefaultInsertCommand(CustomTagFactory factory, String tagName, Node targetNode) {
		// an insert tag dropped onto another facelets insert tag is placed beside it
		if ("insert".equals(tagName)) { //$NON-NLS-1$
			Document document = JsfCommandUtil.getDocument(targetNode);
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			// The target's prefix is resolved through the page's taglib declarations, so a
			// facelets tag is matched by its URI even when it uses a non-default prefix.
			String targetUri = mapper.getUriForPrefix(targetNode.getPrefix()); 
			if ("http://java.sun.com/jsf/facelets".equals(targetUri) && "insert".equals(targetNode.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$
				return new InsertAsSiblingCommand(factory, (short) 1);
			}
		}
		// Null means no special command is chosen here, for any other tag or target.
		return null;
	}

	public void addDependentTags(Document document, JsfCompoundCommand command, String tagName) {
		if ("insert".equals(tagName)) { //$NON-NLS-1$
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
			String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
			// If the page does not yet declare the core taglib, a declaration is appended to the
			// compound command with preferred prefix "f". The returned prefix is what the subview
			// tag name uses.
			if (corePrefix == null) {
				corePrefix = JsfCommandUtil.appendTaglibCommand(document, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String fullTagName = new StringBuilder(String.valueOf(corePrefix)).append(":").append("subview").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)document);
			String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/core", "subview", project); //$NON-NLS-1$ //$NON-NLS-2$
			// Ids already reserved in this compound command are passed in, and the new id is then
			// recorded. This way two subviews built by the same command never get the same id,
			// even though neither exists in the document yet.
			String id = JsfComponentUtil.generateUniqueId(document, idPrefix, command.getIds());
			command.addId(id);
			CustomTagFactory childFactory = new CustomTagFactory(fullTagName);
			childFactory.pushAttribute("id", id); //$NON-NLS-1$
			// The subview is inserted as the parent of the dropped tag. It is appended after any
			// taglib declaration added above.
			command.append(new InsertAsParentCommand(childFactory, false));
		}
	}
}
