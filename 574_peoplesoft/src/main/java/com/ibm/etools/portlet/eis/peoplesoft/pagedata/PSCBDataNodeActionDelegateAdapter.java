/*
 * Supplies the access model that the inherited EIS mediator-bean actions use on a PeopleSoft node.
 * It builds a PSAccessModel for the SDO field name recovered from the node's code-behind method
 * name, over the given Java model. Any of the four caught failures is reported in an error dialog
 * on the active workbench window. The method then returns null instead of a model.
 */
package com.ibm.etools.portlet.eis.peoplesoft.pagedata;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanActionAdapter;
import com.ibm.etools.portlet.eis.peoplesoft.codebehind.model.PSAccessModel;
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

public class PSCBDataNodeActionDelegateAdapter extends
        EISMediatorBeanActionAdapter {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanActionAdapter#getAccessModel(com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode,com.ibm.etools.webtools.javamodel.api.JavaModel)
     */
    public IEISAccessModel getAccessModel(ICBDataNode cbDataNode,
            JavaModel jmodel) {
        // This stays null unless the PSAccessModel constructor returns normally, so callers get
        // null after any caught failure.
        IEISAccessModel accessModel = null;

        try {
            // placeholder values for the access model's parameters
            Map params = new HashMap(3);
            // The paramBean, resultBean and action keys are all given the value "1".
            params.put("paramBean","1");
            params.put("resultBean","1");
            params.put("action","1");
            IMethod method = cbDataNode.getCodeBehindMethod();
            String sdoMethodName = method.getElementName();
            // The method name is mapped back to the SDO field name, the same way PSCBDataNode and
            // ConfigureDialogFactory do it.
            String sdoDataFieldName =
                new ReverseNamingConventionForEntities(sdoMethodName)
                    .sdoDataFieldName();
            accessModel = new PSAccessModel(sdoDataFieldName, jmodel, params);
        } catch (IllegalArgumentException e) {
            // All four handlers build the same status and dialog; only the attached cause differs.
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin
                    .getDefault().getBundle().getSymbolicName(), 0,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN, e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
                    .getActiveWorkbenchWindow().getShell(),
                    ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN,
                    status);
        } catch (JavaModelException e) {
            // JavaModelException is a subclass of CoreException, so this catch must stay before
            // the CoreException one, or the later clause becomes unreachable and the code will not
            // compile.
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin
                    .getDefault().getBundle().getSymbolicName(), 0,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN, e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
                    .getActiveWorkbenchWindow().getShell(),
                    ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN,
                    status);
        } catch (CoreException e) {
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin
                    .getDefault().getBundle().getSymbolicName(), 0,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN, e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
                    .getActiveWorkbenchWindow().getShell(),
                    ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN,
                    status);
        } catch (IOException e) {
            // The dialog is parented on the active workbench window, because this method is given
            // no shell.
            IStatus status = new Status(IStatus.ERROR, EISToolsPlugin
                    .getDefault().getBundle().getSymbolicName(), 0,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_deletePDN, e);
            ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench()
                    .getActiveWorkbenchWindow().getShell(),
                    ResourceHandler.EISMediatorBeanPageDataNode_E_dialogTitle,
                    ResourceHandler.EISMediatorBeanPageDataNode_E_createPDN,
                    status);
        }
        // The result is either the new model or null; no exception reaches the caller for the four
        // caught types.
        return accessModel;
    }
}
