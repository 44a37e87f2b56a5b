/*
 * Fills the shared web service model from a workbench selection before a service is generated.
 * execute turns the one selected element into a workspace resource. It then records that resource,
 * the selection list and the resource's project, as the service project, on the model's
 * WebServiceElement. If the selection is missing, has more than one element or cannot be resolved,
 * the model is left unchanged.
 */
package com.ibm.etools.webservice.consumption.command;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WebServiceServerProjectHandlerTask extends SingleTask {
    private IStructuredSelection selection_;
    private IResource resource_;

    public WebServiceServerProjectHandlerTask(IStructuredSelection selection) {
        super("WebServiceServerProjectHandlerTask", "WebServiceServerProjectHandlerTask");
        selection_ = selection;
    }
    /**
     * If the resource cannot be resolved, the error is logged and resource_ keeps its earlier
     * value, so a first run that fails skips the model update below.
     */
    public void execute() {
        String methodName = "";
        //
        // If exactly one element is selected, its resource becomes the initial resource,
        // and its project is used as the service project.
        //
        if (selection_ != null && selection_.size() == 1) {
            Object obj = selection_.getFirstElement();
            if (obj != null) {
                try {
                    resource_ = ResourceUtils.getResourceFromSelection(obj);
                }                catch (CoreException e) {
                    Log.write(this, "execute", 4, e);
                }
            }
        }

        WebServiceElement modelElement = WebServiceElement.getWebServiceElement(getModel());
        if (resource_ != null) {
            modelElement.setInitialResource(resource_);
            modelElement.setInitialSelectionList(selection_.toList());
            // Only the service project is set here; proxy and sample projects are left as they
            // were.
            modelElement.setServiceProject(resource_.getProject());
        }
    }

    public boolean hasCommandLine() {
        return false;
    }

}
