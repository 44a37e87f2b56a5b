/*
 * Before a page template is saved, this finds content areas (template get nodes) whose parent is
 * rendered but which cannot take a block element. If any are found, it shows a warning dialog that
 * lets the user proceed with the save or cancel it. prepare drives the check through
 * getProblematicTplGetNodes, which builds a temporary template model session and tests each get
 * node with isVisible and canInsertBlockElement. The nested dialog joins the names of the flagged
 * nodes into its message. prepareAfterLinkFixup lets every save continue unchanged.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class PageTemplateContentAreaValidationSavePreparation implements SavePreparation {
    /**
     * Returning false stops the save and returning true lets it continue; an empty list skips the
     * dialog and allows the save.
     */
    public boolean prepare(IFile currentFile, IFile targetFile, IStructuredModel model, SaveConfiguration config) {
    	List tplGetNodes = getProblematicTplGetNodes(model);
    	if (!tplGetNodes.isEmpty()) {
    		// The parent shell comes from the save configuration under the "dialogParentShell"
    		// key.
    		MessageDialog dialog = new TemplateSaveWarningDialog((Shell)config.get("dialogParentShell"), tplGetNodes); //$NON-NLS-1$
    		// MessageDialog.open returns the index of the pressed button, so Proceed at index 0
    		// matches OK_ID, which is 0; any other result, such as Cancel at index 1, blocks the
    		// save.
    		if (dialog.open() == IDialogConstants.OK_ID) {
    			return true;
    		}
    		return false;
    	}
    	return true;
    }

    public boolean prepareAfterLinkFixup(IFile currentFile, IFile targetFile, IStructuredModel model, SaveConfiguration config) {
    	// Do nothing
    	return true;
    }
    
    //Collect visible content-areas where a block element can't be inserted
	protected List getProblematicTplGetNodes(IStructuredModel model) {
		ArrayList result = new ArrayList(1);
		Document document = ((IDOMModel)model).getDocument();
		EditModelQuery query = EditQueryUtil.getEditQuery(document);
		// A new session builds the template model for this structured model, and it is cleared
		// after the loop, once every get node has been tested.
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		List tplGetNodes = TemplateModelUtil.collectGetNode(tplModel);
		for (Iterator it = tplGetNodes.iterator(); it.hasNext();) {
			TplGet getNode = (TplGet) it.next();
			Element element = null;
			// The get node's reference node is mapped to its DOM node, and only element nodes are
			// kept for the checks below.
			Node node = getNode.getRefNode().getDomNode();
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				element = (Element) node;
			}
			// if the parent element is visible and block element can't be inserted, add to result.
			if (isVisible(element.getParentNode(), query) && !canInsertBlockElement(element, document, query)) {
				result.add(getNode);
			}
		}
		session.clear();
		return result;
	}
	
	private static boolean isVisible(Node node, EditModelQuery query) {
		// The walk starts at the given node itself and climbs through getParentNode until it finds
		// a render root or runs out of parents, so a node that is itself a render root counts as
		// visible.
		for (Node n = node; n != null; n = n.getParentNode()) {
			if (query.isRenderRoot(n)) {
				return true;
			}
		}
		return false;
	}
	
	private static boolean canInsertBlockElement(Node tplGetNode, Document document, EditModelQuery query) {
		// if the refNode contains block element, returns true		
		NodeIterator it = ((DocumentTraversal) document).createNodeIterator(tplGetNode, NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = it.nextNode(); n != null; n = it.nextNode()) {
			if (query.isBlockElement(n)) {
				return true;
			}
		}
		// if the expected parent can't contain table element, returns false
		Element table = document.createElement(query.getTableElementName());
		if (table != null) {
			return query.canContain(tplGetNode.getParentNode(), table);
		}
		return false;
	}

	static class TemplateSaveWarningDialog extends MessageDialog {
		static final String TITLE = ResourceHandler._UI_PTCAVSP_0; 
		static final String MESSAGE1 = ResourceHandler._UI_PTCAVSP_1; 
		/**
		 * The two line separators put a blank line between the two resource strings.
		 */
		static final String MESSAGE2 = ResourceHandler._UI_PTCAVSP_2 + System.getProperty("line.separator") + System.getProperty("line.separator") + ResourceHandler._UI_PTCAVSP_3; 
		
		public TemplateSaveWarningDialog(Shell parentShell, List tplGetNodes) {
			// The dialog uses the information icon, offers Proceed and Cancel, and makes Proceed
			// (index 0) the default button.
			super (parentShell, 
					TITLE, 
					null, 
					getMessage(tplGetNodes), 
					INFORMATION, 
					new String[] {IDialogConstants.PROCEED_LABEL, IDialogConstants.CANCEL_LABEL},
					0);
		}
		
		private static String getMessage(List tplGetNodes) {
			StringBuffer buffer = new StringBuffer();
			ListIterator iter = tplGetNodes.listIterator();
			while (iter.hasNext()) {
				TplGet tplGet = (TplGet) iter.next();
				// A separator is added only before the second and later names, so the names a, b
				// and c become "a, b, c".
				if (buffer.length() > 0) {
					buffer. append(", "); //$NON-NLS-1$
				}
				buffer.append(tplGet.getName());
			}
			// The joined names fill the placeholder in MESSAGE1, and MESSAGE2 is appended
			// unchanged.
			return NLS.bind(MESSAGE1, buffer.toString())  + MESSAGE2; 
		}
	}
}
