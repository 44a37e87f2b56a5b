/*
 * Lets the user pick a global element in a selection dialog and adds it as a root data type for
 * XPath code assist. When the hint proposal is a LocalHintExpressionProposal, the element is
 * recorded in the shared manager under the hint's parent proposal. Otherwise it becomes a root
 * search object of the XPath model and the expression is re-parsed. In either branch the tree
 * viewer, if one was given, is refreshed and expanded, but only when something new was added.
 */
package com.ibm.etools.mft.xpath.internal.actions;

import com.ibm.etools.mft.xpath.internal.MSetAddRootDataTypeManager;
import com.ibm.etools.mft.xpath.internal.proposals.LocalHintExpressionProposal;
import com.ibm.etools.mft.xpath.plugin.MFTXPathMessages;
import com.ibm.wbit.xpath.model.internal.XPathModel;
import com.ibm.wbit.xpath.ui.IXPathXSDSelectionDialogHandler;
import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.actions.AbstractXPathDomainModelAction;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.HintExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.util.WorkbenchUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDConcreteComponent;

public class MSetAddRootDataTypeAction extends AbstractXPathDomainModelAction {

	private TreeViewer fTreeViewer;
	private XSDConcreteComponent fConcreteComponent;
	/**
	 * Chooses the branch taken in doRun. It is set by the caller before the action runs and may be
	 * null, which takes the root-search-object branch.
	 */
	private HintExpressionProposal fHintExpressionProposal;
	
	public MSetAddRootDataTypeAction(TreeViewer treeViewer, XPathDomainModel dm) {
		super(dm, MFTXPathMessages.AddRootMSetDataTypeAction_addElementPopupTitle); 
		fTreeViewer = treeViewer;
	}
	
	public HintExpressionProposal getHintExpressionProposal() {
		return fHintExpressionProposal;
	}

	public void setHintExpressionProposal(
			HintExpressionProposal hintExpressionProposal) {
		fHintExpressionProposal = hintExpressionProposal;
	}
	
	protected void doRun() {
		
		IXPathXSDSelectionDialogHandler handler = getXPathDomainModel().getXPathModelUIExtensionHandler().getXPathXSDSelectionDialogHandler();
		
		if (handler != null) {
		
		Dialog dialog = handler.createDialog(WorkbenchUtil.getActiveWorkbenchShell());
		int response = dialog.open();
		
		if (response == Window.OK) {

			// This is read before handler.dispose below, because the handler drops its dialog on
			// dispose. When the dialog is cancelled, this field keeps whatever value an earlier
			// run left.
			fConcreteComponent = handler.getXSDSelectedComponent(getXPathDomainModel().getXPathModel());

			if (fConcreteComponent != null) {
				XPathModel xpathModel = getXPathDomainModel().getXPathModel();
										
				if (fHintExpressionProposal instanceof LocalHintExpressionProposal) {
					ExpressionProposal parentXPathProposal = ((LocalHintExpressionProposal)fHintExpressionProposal).getParent();
					// The manager is looked up from the parent proposal's resource set, so the
					// registration is shared with other expressions over the same set.
					MSetAddRootDataTypeManager manager = MSetAddRootDataTypeManager.getInstance(parentXPathProposal);
					
					// Add it if not already registered
					boolean addElement = !manager.containsDataType(parentXPathProposal, fConcreteComponent);
					
					if (addElement) {
						manager.registerDataType(parentXPathProposal, fConcreteComponent);
						
						if (fTreeViewer != null) {
							fTreeViewer.refresh();
							getXPathDomainModel().getXPathModelUIExtensionHandler().defaultExpandSchemaTreeViewer(fTreeViewer, getXPathDomainModel()); 
						}
					}
				}
				else {
						// Add it if not already a root search object
						boolean addElement = !xpathModel.getXPathModelOptions().getRootSearchObjectManager().containsRootSearchObject(fConcreteComponent);
						
						if (addElement) {
							xpathModel.getXPathModelOptions().addRootEObject(fConcreteComponent);
							
							// Force re-parse
							xpathModel.reParseXPath(xpathModel.getXPathExpression(), null);
							
							if (fTreeViewer != null) {
								fTreeViewer.refresh();
								getXPathDomainModel().getXPathModelUIExtensionHandler().defaultExpandSchemaTreeViewer(fTreeViewer, getXPathDomainModel());
							}
						}
					}				
				}
			}
		}
		
		// The handler is disposed whether or not the dialog was confirmed or a component was
		// chosen.
		if (handler != null) {
			handler.dispose();
		}
	}	
	
	public XSDConcreteComponent getConcreteComponent() {
		return fConcreteComponent;
	}	
}
