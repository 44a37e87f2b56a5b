/*
 * Supplies the access model that the EIS mediator bean action adapter needs for an SAP node. It
 * recovers the SDO name from the node's code-behind getter and builds an SAPAccessModel with the
 * getter-based constructor, passing a fixed three-entry map as the array component association
 * map. If construction throws any of the four caught exceptions, an error dialog opens on the
 * active workbench window and the method returns null.
 */
package com.ibm.etools.portlet.eis.sap.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForMethods;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanActionAdapter;
import com.ibm.etools.portlet.eis.sap.codebehind.model.SAPAccessModel;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;

public class SAPCBDataNodeActionDelegateAdapter 
		extends EISMediatorBeanActionAdapter {
	/**
	 * Returns null whenever SAPAccessModel construction fails, after the user has seen the error,
	 * so callers must handle a null model.
	 */
	public IEISAccessModel getAccessModel(
			ICBDataNode node, JavaModel javaModel) {
		IEISAccessModel accessModel = null;
		
		try {
			// Just use 1 for all of them
			Map dummy = new HashMap(3);
			dummy.put("paramBean", "1");  //$NON-NLS-1$
			dummy.put("resultBean", "1"); //$NON-NLS-1$
			dummy.put("action", "1"); //$NON-NLS-1$
			
			// Retrieve the SDO object's name
			IMethod cbMethod = node.getCodeBehindMethod();
			String cbMethodName = cbMethod.getElementName();
			// Undoes the getter naming convention to get the SDO field name the getter was
			// generated from.
			String sdoDataFieldName = new ReverseNamingConventionForMethods(cbMethodName).sdoDataFieldName();
			
			// The SDO field name goes in as the constructor's first argument.
			accessModel = new SAPAccessModel(sdoDataFieldName, javaModel, dummy);
		} catch (IllegalArgumentException e) {
			// All four catch blocks do the same thing: wrap the exception in an ERROR status under
			// the EIS tools plugin's bundle id and show it, leaving accessModel null.
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN , status);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN , status);
		} catch (CoreException e) {
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN , status);
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN , status);
		}
		
		return accessModel;
	}
	

}
