/*
 * Fills the shared web service model from a workbench selection before a client is generated.
 * execute turns the one selected element into a workspace resource. It then records that resource,
 * the selection list and the resource's project on the model's WebServiceElement, using the
 * project as both the proxy and the sample project. With no single resolvable selection, the model
 * is left unchanged.
 */
package com.ibm.etools.webservice.consumption.command;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WebServiceClientProjectHandlerTask extends SingleTask {
    private IStructuredSelection selection_;
    private IResource resource_;

    public WebServiceClientProjectHandlerTask(IStructuredSelection selection) {
        super("WebServiceClientProjectHandlerTask", "WebServiceClientProjectHandlerTask");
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
        // and its project is used as the proxy and sample project.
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
            // One project fills both roles, so later proxy and sample steps write into the same
            // project.
            modelElement.setProxyProject(resource_.getProject());
            modelElement.setSampleProject(resource_.getProject());
        }
    }

    public boolean hasCommandLine() {
        return false;
    }

}
