package com.ibm.etools.portlet.eis.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.codebehind.model.DeleteFieldInitializerCommand;
import com.ibm.etools.portlet.eis.codebehind.model.Field;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.codebehind.model.Method;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.util.ModelUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * The EIS specific actions adapter. This class is used to remove "allowRemoveResults"
 * "setToPageData" etc..
 */
public abstract class EISMediatorBeanActionAdapter implements IActionDelegateAdapter {
	/**
	 * Action 0 strips the generated access code, action 1 rebinds child SDO nodes to page data;
	 * other codes do nothing. Always reports the action as handled.
	 */
	public boolean handleAction(IPageDataNode node, int actionType) {
		switch (actionType) {
			case 0 : { // remove results
				IDOMDocument xmlDoc = ((EISMediatorBeanPageDataNode) node).getDOMNode()
						.getModel().getDocument();
				JavaModel javaModel = CBModelUtil.getCBModel(xmlDoc);
				try {
					// A null access model means nothing is deleted, but the document is still
					// marked dirty in the finally block.
					IEISAccessModel accessModel = getAccessModel((ICBDataNode) node, javaModel);
					if(accessModel!=null){
						//remove methods as well as fields and field initialisers
						Method[] methods = accessModel.getMethods();
						for (int i = 0; i < methods.length; i++) {
							// Methods go first, then each field's initializer before the field
							// itself, so no initializer is left pointing at a removed field.
							deleteMethod(javaModel, methods[i].name);
						}
						Field[] fields = accessModel.getFields();
						for (int i = 0; i < fields.length; i++) {
							deleteFieldInitializer(javaModel, fields[i].name);
							deleteField(javaModel, fields[i].name);
						}
					}
					
				} finally {
					((EISMediatorBeanPageDataNode)node).getDOMNode().getModel().setDirtyState(true);
					// The model is released even if a deletion throws; the dirty flag is set first
					// so the page is saved either way.
					if (javaModel != null) {
						javaModel.release();
						
					}

				}
				break;
			}
			case 1 : { // set to page data
				List children = node.getChildren();
				// (Re)configure sdo node to use pd get/set
				if(children!=null){
					// Metadata is reset only when configurePageData returns 0; any other result
					// leaves the children untouched.
					if (com.ibm.etools.webtools.pagedataview.util.ModelUtil.configurePageData(node)==0) {
						Iterator itr = children.iterator();
						while (itr.hasNext()) {
							Object child = itr.next();
							if (child instanceof SDOPageDataNode) {
								try {
									SDOPageDataNode sdoNode = (SDOPageDataNode) child;
									// Reset meta data model in case it already exists
									sdoNode.getSDODataFactory().setMetaDataModel(null);
									// The factory's metadata model was cleared first so this call
									// rebuilds it instead of reusing the stale one.
									sdoNode.changedMetaDataModel(); // Refresh UI and re-generate MetaData
								} catch (MediatorException e) {
									EISToolsPlugin.handleException(e);
								}
							}
						}
					}
				}
				break;
			}
			default : {
				break;
			}
		}
		return true;
	}

	/**
	 * Returns a new <code>IEISAccessModel</code> through which the access
	 * methods and fields associated with this data source can be read 
	 * and manipulated. The <code>AccessModel</code> will work within the
	 * given JavaModel instance.
	 * 
	 * @param node
	 * @param cbModel
	 * @return IEISAccessModel
	 */
	public abstract IEISAccessModel getAccessModel(ICBDataNode node, JavaModel cbModel);
	
	

	/**
	 * Every action type is accepted; handleAction ignores the ones it does not know.
	 */
	public boolean canHandleAction(IPageDataNode node, int actionType) {
		return true;
	}

	/**
	 * Removes the method associated with this <code>EISAccessModel</code>
	 * from the underlying java model.
	 */
	private void deleteMethod(JavaModel javaModel, String methodName) {

		// Each deletion reports its own failure in a dialog and returns, so the loops in
		// handleAction go on with the remaining members.
		try {
			DeleteMethodCommand delMethodCmd = new DeleteMethodCommand();
			delMethodCmd.setIdentifier(methodName);
			delMethodCmd.execute(javaModel, null);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle()
					.getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN,
					e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
					ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
					ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
		}
	}

	/**
	 * Removes the field associated with this <code>EISAccessModel</code>
	 * from the underlying java model.
	 */
	private void deleteField(JavaModel javaModel, String fieldName) {
		try {
			DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
			deleteFieldCmd.setIdentifier(fieldName);
			deleteFieldCmd.execute(javaModel, null);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle()
					.getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN,
					e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
					ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
					ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
		}
	}

	/**
	 * Removes the field initializer for this <code>EISAccessModel</code>
	 * from the underlying java model.
	 */
	private void deleteFieldInitializer(JavaModel javaModel, String fieldName) {
		try {
			DeleteFieldInitializerCommand deleteFieldInitializerCmd = new DeleteFieldInitializerCommand();
			deleteFieldInitializerCmd.setIdentifier(fieldName);
			deleteFieldInitializerCmd.execute(javaModel, null);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle()
					.getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN,
					e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
					ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
					ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
		}
	}
}
