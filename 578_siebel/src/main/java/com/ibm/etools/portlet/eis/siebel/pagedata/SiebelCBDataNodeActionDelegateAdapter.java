/*
 * Supplies the EIS mediator action adapter with a Siebel access model for a mediator-bean node.
 * getAccessModel derives the SDO field name from the node's code-behind method name, the same way
 * the page data node and configure dialog do. It then builds a SiebelAccessModel from that name,
 * the code-behind Java model and a fixed property map. Any failure is shown in an error dialog and
 * null is returned.
 */
package com.ibm.etools.portlet.eis.siebel.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanActionAdapter;
import com.ibm.etools.portlet.eis.siebel.codebehind.model.SiebelAccessModel;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;

public class SiebelCBDataNodeActionDelegateAdapter extends EISMediatorBeanActionAdapter {

    /**
     * Holds no state of its own; all behavior beyond getAccessModel comes from the superclass.
     */
    public SiebelCBDataNodeActionDelegateAdapter() {
        super();
    }

	/**
	 * Returns null when any of the four caught exceptions occurs, after an error dialog, so
	 * callers must allow for a null model.
	 */
	public IEISAccessModel getAccessModel(ICBDataNode dataNode, JavaModel javaModel) {
		IEISAccessModel eisDeleteModel = null;
		try
		{
		    // dummy properties for the access model
		    Map properties = new HashMap(3);
		    // Each of the three keys gets the value 1; the map is sized for exactly these entries.
		    properties.put("paramBean", "1");
		    properties.put("resultBean","1");
		    properties.put("action","1");
		    
		   	String cbMethodName = dataNode.getCodeBehindMethod().getElementName();
            String sdoDataFieldName = new ReverseNamingConventionForEntities(cbMethodName).sdoDataFieldName();
		    eisDeleteModel = new SiebelAccessModel( sdoDataFieldName, javaModel, properties);
		} 
		catch (IllegalArgumentException e) 
		{
		    // No shell is passed in, so the active workbench window's shell hosts the dialog and
		    // the status is tagged with the EIS tools bundle id. The messages come from the EIS
		    // ResourceHandler, not the Siebel one.
		    IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
  		    ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle , ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
        } 
		catch (JavaModelException e) 
		{
            // JavaModelException is a CoreException subtype, so it must be caught before the
            // CoreException clause below for the code to compile.
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle, ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
        } 
		catch (CoreException e) 
		{
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle, ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
        } 
		catch (IOException e) 
		{
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN , e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle, ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN, status);
        }
		return eisDeleteModel;
	}
}
