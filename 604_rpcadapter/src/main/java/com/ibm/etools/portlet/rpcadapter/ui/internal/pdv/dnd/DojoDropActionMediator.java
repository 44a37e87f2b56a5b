/*
 * Decides whether RPC adapter method nodes may be dropped on a page, and on a copy drop opens the
 * Dojo data grid wizard for that method instead of inserting markup itself. getDropTargetConfig
 * runs while dragging and chooses the allowed operation. getDropActionConfig handles the drop
 * itself: it finds the edited page's workspace file, checks its project's dojo-root setting and
 * seeds the wizard's data model. Both drop methods resolve the target's DOM document the same way,
 * and getDropHint always returns the default hint.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pdv.dnd;

import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.DataGridWizard;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;
import com.ibm.etools.portlet.dojo.util.DojoUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.ServicesUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;
import com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview.MethodPageDataNode;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Overridding the default DnD implementation
 * 
 */
public class DojoDropActionMediator implements IDropActionMediator {

	public DropActionConfig getDropActionConfig(IDropColleague colleague,
			IPageDataNode[] dropObject, DropTargetDescription target, short type) {
		
		DropActionConfig config = new DropActionConfig();
		// Only a copy drop opens the wizard; every other operation returns the empty config
		// unchanged.
		if(type == DND.DROP_COPY) {
			// Only the first dropped node is examined, and the array must hold at least one
			// element here.
			IPageDataNode pdNode = dropObject[0];
			if (pdNode instanceof MethodPageDataNode) {
				Node targetNode = target.getTargetNode();
				Document doc = null;
				// A document node is its own document; any other node yields its owner document.
				if (targetNode.getNodeType() == Node.DOCUMENT_NODE)
					doc = (Document) targetNode;
				else
					doc = targetNode.getOwnerDocument();
				// The cast needs a structured DOM document, whose model gives the base location of
				// the page being edited.
				IDOMModel domModel = ((IDOMDocument) doc).getModel();
				
				// get the dojo-root property
				String currentFileLoc = domModel.getBaseLocation();
				// The base location is looked up as a workspace path; findMember returns null when
				// no resource matches it.
				IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
				
				String dojoRoot = DojoUtil.getProjectDojoSetting(
						file.getProject(), "dojo-root");
				// Without a dojo-root setting, an error naming the required Dojo facet is shown
				// and null is returned instead of a config.
				if(dojoRoot == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.Dojo_Facet_Required,
							Messages.RPCDnD_DojoFacetNotInstalled);
					return null;
				}
				 
				//Bring up the wizard
				MethodPageDataNode methodNode = (MethodPageDataNode) pdNode;
				ServiceMethod method = methodNode.getMethod();
				String httpMethod = method.getHttpMethod();
				
				// The URL is built from the method's owning service together with the method and
				// is passed to the wizard below.
				String URL = ServicesUtil.constructURL(method.getService(), method);
				
				HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
				DataGridWizardModelProvider provider = new DataGridWizardModelProvider(editDomain);
				provider.setHttpMethod(httpMethod);

				IDataModel model = DataModelFactory.createDataModel(provider);
				DataGridRowModel rowModel = new DataGridRowModel();	
				// The wizard reads its column row model and the current file through these
				// property keys; the file is the workspace resource found above.
				model.setProperty("DataGridWizardProperties.column.model", rowModel);
				model.setProperty("DataGridWizardProperties.current.file", file);
				
				DataGridWizard wizard = new DataGridWizard(model, editDomain);
				wizard.setURL(URL);
				WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
				// The dialog opens modally, and the returned config is the same empty one whether
				// the wizard finishes or is cancelled.
				dialog.open();
			}
		}
		return config;
	}

	public DropHint getDropHint(IDropColleague colleague,
			IPageDataNode[] dropObject, DropTargetDescription target, short type) {
		DropHint hint = new DropHint(DropHint.DEFAULT_INSERT_IMAGE, DropHint.DEFAULT_TEXT);
		return hint;
	}

	public DropTargetConfig getDropTargetConfig(IDropColleague colleague,
			IPageDataNode[] dropObject, DropTargetDescription target) {

		// Starts as DROP_NONE, so an empty array or a first node that is not a method node refuses
		// the drop.
		DropTargetConfig config = new DropTargetConfig((short) DND.DROP_NONE, null);
		if(dropObject.length > 0 && dropObject[0] instanceof MethodPageDataNode) {
			Node targetNode = target.getTargetNode();
			Document doc = null;
			if (targetNode.getNodeType() == Node.DOCUMENT_NODE)
				doc = (Document) targetNode;
			else
				doc = targetNode.getOwnerDocument();
			
			// Drops are accepted on structured DOM documents whose content type is HTML or JSP.
			if (doc instanceof IDOMDocument && isAcceptablePageType(doc)) { 
				// A single method node allows only copy, which is the one operation
				// getDropActionConfig reacts to; several nodes allow copy or move.
				if (dropObject.length == 1) {
					if (dropObject[0] instanceof MethodPageDataNode)
						config.dropOperation = DND.DROP_COPY;
				} else {
					config.dropOperation = DND.DROP_COPY | DND.DROP_MOVE;
				}
			} else {
				// For other page types this check shows an error dialog, yet copy and move are
				// still granted.
				MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.RPCDnd_NotSupported_title,
					Messages.RPCDnd_NotSupported);
				config.dropOperation = DND.DROP_COPY | DND.DROP_MOVE;
			}
		}
		return config;
	}
	
	private boolean isAcceptablePageType(Document doc) {
		// The model's content type id is compared exactly with the HTML and JSP ids, so a document
		// of any other type returns false.
		boolean isHTML = ((IDOMDocument)doc).getModel().getContentTypeIdentifier().equals(ContentTypeIdForHTML.ContentTypeID_HTML);
		boolean isJSP = ((IDOMDocument)doc).getModel().getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP);
		if (!isHTML && !isJSP) return false;
		return true;
	}
	
	/**
	 * Ensures a folder exists by creating missing parent folders first through recursion, so the
	 * tree is built from the top down. Containers that are not folders, such as projects, are left
	 * alone.
	 */
	private void createFolderIfNecessary(IContainer container) {
		if (container.getType() != IResource.FOLDER)
			return;
		IFolder folder = (IFolder) container;
		if (folder.exists())
			return;
		if (folder.getParent().getType() == IResource.FOLDER)
			createFolderIfNecessary(folder.getParent());
		try {
			// Forced, local creation; a CoreException is swallowed, so a failure leaves the folder
			// missing without any notice.
			folder.create(true, true, null);
		} catch (CoreException e) {
			// move on
		}
	}
}
