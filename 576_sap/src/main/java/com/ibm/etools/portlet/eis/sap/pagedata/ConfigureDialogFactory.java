/*
 * Builds the configure dialog for an SAP mediator bean in the page data view.
 * createConfigureDialog recovers the SDO name from the code-behind getter's name. If a getter with
 * a sub path already exists under that name, it returns a dialog over that existing SDO. Otherwise
 * it reads the action, connection, parameters and metadata path from the getter's Javadoc and the
 * code-behind model, prefills an EISSDODataWizard, picks a BAPI or RFM creation model from the
 * metadata, and wraps the wizard in a WizardDialog. isFactoryFor claims only nodes whose
 * mediatorFactory Javadoc tag is "SAPSDOToolsFactory".
 */
package com.ibm.etools.portlet.eis.sap.pagedata;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.codebehind.model.NamingConvention;
import com.ibm.etools.portlet.eis.codebehind.model.NamingConventionForMethods;
import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForMethods;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.portlet.eis.sap.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.ui.ExistingEISSDOConfigureDialog;
import com.ibm.etools.portlet.eis.wizard.EISSDODataWizard;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ConfigureDialogFactory extends com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory {

	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory#createConfigureDialog(org.eclipse.swt.widgets.Shell, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public Dialog createConfigureDialog(Shell shell, IPageDataNode node) {
		// Requires the node to be an SAPCBDataNode; any other node type throws ClassCastException
		// here.
		SAPCBDataNode mediatorNode = (SAPCBDataNode) node;
		
		IFile file = node.getPageDataModel().getResource();
		// When the page resource is null or no longer exists, nothing is built and the method
		// returns null.
		if (file != null && file.exists()) {	
			// Retrieve the SDO object's name
			IMethod cbMethod = mediatorNode.getCodeBehindMethod();
			String cbMethodName = cbMethod.getElementName();
			// Undoes the getter naming convention to get back the SDO field name the getter was
			// generated from.
			String sdoDataFieldName = new ReverseNamingConventionForMethods(cbMethodName).sdoDataFieldName();
						
			IDOMNode xmlnode = mediatorNode.getDOMNode();
			// The DOM node may be the document itself or a node inside it; either way the owning
			// document is needed to find the code-behind model.
			IDOMDocument xmlDoc = (xmlnode instanceof IDOMDocument) ? (IDOMDocument) xmlnode
					: (IDOMDocument) xmlnode.getOwnerDocument();
			JavaModel cbModel = CBModelUtil.getCBModel(xmlDoc);
			
			// Retrieve the SDO object's action
			String actionString = CBModelUtil.readSDOAction(mediatorNode.getJavadoc());
			// Falls back to action code 2 when the Javadoc has no action tag; otherwise the tag
			// text is mapped to its code.
			short action = 2;
			if (actionString != null) {
				action = EISSDOToolsFactory.getActionCodeFromString(actionString);
			}
						
			NamingConvention names =
				new NamingConventionForMethods(sdoDataFieldName);
			String sdoDataName = sdoDataFieldName;
			String sdoGetterName = names.resultGetterName();

			// Check if there is an SDO with the same name		
			ICBDataNode sdoGetterWithSubPath = CBModelUtil.findSDOGetterWithSubPath(sdoGetterName, mediatorNode);
			// A match means this SDO is already configured, so a dialog over the existing getter
			// is returned and no wizard is built. That dialog uses the active workbench window's
			// shell, not the shell argument.
			if (sdoGetterWithSubPath != null) {
				Dialog dialog = new ExistingEISSDOConfigureDialog(names.resultFieldName(),
					(WDOCBPageDataNode) sdoGetterWithSubPath, 
					SAPPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell());
				return dialog;	
			}

			// Configure a new SDO with the same name so retrieve 
			// the connection name and parameters from the code behind
			String connectionName = CBModelUtil.readConnectionName(mediatorNode.getJavadoc());
			Map paramsMap = null;
			try {
				// The parameters come from the code-behind field whose name the naming convention
				// derives for argument names.
				paramsMap = CBModelUtil.readParameters(names.argNamesFieldName(), cbModel);
			} catch (JavaModelException e) {
				// On a read failure the user sees a warning, and the wizard still opens with an
				// empty parameter map instead of aborting.
				IStatus status = new Status(IStatus.WARNING, SAPPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.ConfigureDialogFactory_E_retrieveParams, e);
				ErrorDialog.openError(shell, ResourceHandler.ConfigureDialogFactory_E_dialogTitle, "Failed to retrieve the SDO object's parameters from the page code class.", status); //NON-NLS-1$
				paramsMap = new HashMap();
			}
					
			HTMLEditDomain htmlEditDomain = ActionUtil.getActiveHTMLEditDomain();

			// The wizard
			IVirtualComponent module = ComponentCore.createComponent(  file.getProject() );
			// The wizard is seeded with the recovered SDO name, action, connection and parameters,
			// tied to the project's virtual component.
			EISSDODataWizard wiz = new EISSDODataWizard(sdoDataName, action, connectionName, paramsMap, module);
			wiz.setWindowTitle(UIResourceHandler.ConfigureDialogFactory_UI_title);
			wiz.setHTMLEditDomain(htmlEditDomain);
			
			// This factory is used only to load the metadata file, so the wizard can tell a BAPI
			// from an RFM.
			EISSDOToolsFactory factory = new SAPSDOToolsFactory();
			factory.setModule(module);
			JavaDocInfo javadoc = mediatorNode.getJavadoc();
			String metadataFile = CBModelUtil.readSDOMetadataFilePath(javadoc);
			// Without a metadata path, the wizard's model id is left as it was.
			if (metadataFile != null) {
				factory.setMetadataFileName(metadataFile);
				SAPMediatorMetaData metadata = (SAPMediatorMetaData) factory.getMetaDataModel();
				try {
					// A BAPI main function selects "SAPBAPICreationModel", anything else
					// "SAPRFMCreationModel". If reading the metadata throws CoreException, the
					// model id is left unchanged.
					if (metadata.getSAPCommandMetaData().getMainFunctionMetaData().isBapi()) {
						wiz.getRegionData().setModelId("SAPBAPICreationModel");					
					} else {
						wiz.getRegionData().setModelId("SAPRFMCreationModel");
					}
				} catch (CoreException e) {
					// do nothing
				}
			}
			EISRegionData sdoData = (EISRegionData) wiz.getRegionData();
			// May be given null when the Javadoc has no metadata path.
			sdoData.setExistingFilePath(metadataFile);
			sdoData.setEisType("SAP");
			// Searching, sorting and the list of available actions are switched off for SAP data
			// objects.
			sdoData.setSearchable(false);
			sdoData.setSortable(false);
			sdoData.setAvailableActions(null);

			// The dialog's parent comes from the active HTML edit domain, not from the shell
			// parameter.
			WizardDialog dialog = new WizardDialog(htmlEditDomain.getDialogParent(), wiz);
			return dialog;
		}
		return null;
	}
	
	public boolean isFactoryFor(IPageDataNode node) {
		// Requires the node to be an EISMediatorBeanPageDataNode; otherwise this cast throws.
		EISMediatorBeanPageDataNode pdNode = (EISMediatorBeanPageDataNode) node;
		JavaDocInfo javadoc = pdNode.getJavadoc();
		String factoryId = javadoc.getCommentForTag("mediatorFactory");
		// The null check must come first, since a node without the tag yields null.
		if (factoryId != null && factoryId.equals("SAPSDOToolsFactory")) {
			return true;
		}
		return false;
	}
}
