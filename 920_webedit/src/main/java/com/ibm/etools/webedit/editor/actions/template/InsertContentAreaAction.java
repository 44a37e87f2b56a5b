/*
 * Lets the user insert a named content area into a page template. getCommandForExec first checks
 * that the current selection may hold a content area. It then reads the names of the existing
 * content areas from the page's template model, asks for a new name in InsertContentAreaDialog and
 * returns an InsertContentAreaCommand for that name. A refused selection or a cancelled dialog
 * yields null. validateSelection reports each refusal in an information dialog before returning
 * false.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webedit.selection.NodeListMediator;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.InsertContentAreaCommand;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.xml.XMLElement;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InsertContentAreaAction extends HTMLEditorAction implements IExtendedEditorAction {

	/**
	 * Although typed as InsertContainerCommand, this field only ever holds the placeholder
	 * InsertContentAreaCommand made in getCommandForUpdate.
	 */
	private InsertContainerCommand commandForUpdate;
	private HTMLEditDomain domain;
	
	public InsertContentAreaAction() {
		super("pagetemplate.insertcontentarea", ResourceHandler.getString("_UI_&Content_Area..._1"), ResourceHandler.getString("_UI_Insert_Content_Area_of_Page_Template_2"), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected Command getCommandForExec() {
		Command newCommand = null;
		// The resolved edit domain is preferred over the action's target; with neither, nothing is
		// done.
		HTMLCommandTarget target = domain != null ? (HTMLCommandTarget) (Object) domain : ((HTMLCommandTarget) getTarget());
		if (target == null) return null;

		// selection validation.
		if (validateSelection(target) == false)
			return null;

		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(target.getActiveModel());

		// get existing get names
		List existingGets = TemplateModelUtil.collectGetNode(tplModel);
		// The names are gathered so the dialog can propose an unused default and refuse
		// duplicates.
		String[] getNames = new String[existingGets.size()];
		for (int i = 0; i < existingGets.size(); i++) {
			getNames[i] = ((TplGet) existingGets.get(i)).getName();
		}

		InsertContentAreaDialog dialog = new InsertContentAreaDialog(target.getDialogParent());
		dialog.setExistingContentNames(getNames);
		String fileType = FileTypeHandler.getFileType(tplModel.getLocation());
		// The save-as-template confirmation is wanted only when the document has no content area
		// yet and is not already an htpl or jtpl file. For example, a page with no areas whose
		// type is "htpl" gets false.
		dialog.setFirstTime(getNames.length == 0 && !"htpl".equals(fileType) && !"jtpl".equals(fileType)); //$NON-NLS-1$ //$NON-NLS-2$
		if (dialog.open() == Window.OK) {
			newCommand = new InsertContentAreaCommand(dialog.getContentName());
		}

		return newCommand;
	}
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null)
			commandForUpdate = new InsertContentAreaCommand("dummyName");//$NON-NLS-1$
		return commandForUpdate;
	}
	public boolean isVisible() {
		return true;
	}
	public void setActiveExtendedEditor(IExtendedSimpleEditor extEditor) {
		if (extEditor != null)
			domain = (HTMLEditDomain) ((IAdaptable) extEditor.getEditorPart()).getAdapter(htmlEditDomainClass == null ? (htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain")) : htmlEditDomainClass);	//$NON-NLS-1$
	}

	private boolean validateSelection(HTMLCommandTarget target) {

		// The same selection mediator is cast to both NodeListMediator and RangeMediator, so it
		// must implement both. A non-null node list means a block selection, which is accepted
		// without further checks.
		NodeListMediator listMediator = (NodeListMediator) target.getSelectionMediator();
		NodeList nodeList = listMediator.getNodeList();
		if (nodeList != null) { // selection is block. "OK"
			return true;
		}

		RangeMediator rangeMediator = (RangeMediator) target.getSelectionMediator();
		Range range = rangeMediator.getRange();
		Node node = range.getStartContainer();
		// Walks from the start container up to the root. The first enclosing element that is a
		// comment tag named "tpl:..." refuses the selection. A tag ending in "insert" that carries
		// an "attribute" attribute gets the nested-content message, and any other tpl tag gets the
		// already-applied-template message.
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE && ((XMLElement) node).isCommentTag() && node.getNodeName().startsWith("tpl:")) {//$NON-NLS-1$
				// selection is nested in TPL tag.
				if (node.getNodeName().endsWith("insert") && ((Element) node).getAttributeNode("attribute") != null) { //$NON-NLS-2$ //$NON-NLS-1$
					MessageDialog.openInformation(target.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, InsertContentAreaDialog.INFO_NESTEDCONTENT);
				} else {
					MessageDialog.openInformation(target.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, InsertContentAreaDialog.INFO_INSTANCEPAGE);
				}
				return false;
			}
			node = node.getParentNode();
		}

		// check if the end of the selection is outside TPL tag.
		if (range.getCollapsed() == false) {
			node = range.getEndContainer();
			while (node != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE && ((XMLElement) node).isCommentTag() && node.getNodeName().startsWith("tpl:")) {//$NON-NLS-1$
					// selection is nested in TPL tag.
					if (node.getNodeName().endsWith("insert") && ((Element) node).getAttributeNode("attribute") != null) { //$NON-NLS-2$ //$NON-NLS-1$
						MessageDialog.openInformation(target.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, InsertContentAreaDialog.INFO_NESTEDCONTENT);
					} else {
						MessageDialog.openInformation(target.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, InsertContentAreaDialog.INFO_INSTANCEPAGE);
					}
					return false;
				}
				node = node.getParentNode();
			}
		}

		// check if the selection includes TPL tag.
		if (range.getCollapsed() == false) {

			// collect top level nodes from the range.
			node = rangeMediator.getFocusedNode();
			// Top-level nodes of the range are checked so that a selection spanning a tpl tag,
			// rather than lying inside one, is also refused. The ancestor walks run first, so a
			// selection inside a tpl tag gets the more specific message.
			nodeList = SelectionUtil.extractNodeList(null, range, node, false);
			for (int i = 0; i < nodeList.getLength(); i++) {
				node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE && ((XMLElement) node).isCommentTag() && node.getNodeName().startsWith("tpl:")) {//$NON-NLS-1$
					MessageDialog.openInformation(target.getDialogParent(), InsertContentAreaDialog.LABEL_TITLE, InsertContentAreaDialog.INFO_INCLUDE);
					return false;
				}
			}
		}
		return true;
	}

	static Class htmlEditDomainClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
