/*
 * Works out where the selected DADX service will be published and records its WSDL URL and WSDL
 * file path in the web service model. The selected DADX file and group come from the DADX config
 * element, and the service project and server come from the WebServiceElement. Both are read from
 * the task's model. The URL is made from the web project URL, the group name and the DADX file
 * name. The path is made from the project's WSDL folder, optionally the group name, and the file's
 * base name plus the service WSDL suffix.
 */
package com.ibm.etools.webservice.consumption.dadx.admin.tasks;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.MappingUtils;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;

import java.io.OutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class UpdateModelWithDadxInfoTask extends Task {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    /**
     * Create a UpdateModelWithDadxInfoTask
     */
    public UpdateModelWithDadxInfoTask() {
        super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_DADX_UPDATE_MODEL"), WebServiceConsumptionPlugin.getMessage("%TASK_DESC_DADX_UPDATE_MODEL"));
        // An error status saying the command was not executed is reported as soon as the task is
        // constructed, before execute is called.
        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_DADX_COMMAND_NOT_EXECUTED"), null));
    }

    public void execute() {
        //Calculate Service URL
        Model env = getModel();
        DadxConfigElement dadxConfigModel = DadxConfigElement.getConfigElement(env);
        String dadxFileName = dadxConfigModel.getSelectedDadx();
        String dadxGroupName = dadxConfigModel.getSelectedDadxGroup().getGroup();
        IPath dadxTokens = new Path(dadxFileName);
        WebServiceElement wseModel = WebServiceElement.getWebServiceElement(env);

        String baseServiceURL = ResourceUtils.getWebProjectURL(wseModel.getServiceProject(), wseModel.getServiceServerTypeID(), wseModel.getServiceExistingServer());
        // For example, with base URL B, group sales and selected file dadx/orders.dadx, serviceURL
        // is B/sales/orders.dadx/ and the stored WSDL URL is B/sales/orders.dadx/WSDL.
        String serviceURL = baseServiceURL + "/" + dadxGroupName + "/" + dadxTokens.lastSegment() + "/";

        wseModel.setWSDLServiceURL(serviceURL + "WSDL");
        IPath serviceWSDLPath;
        // Calculate service WSDL pathname
        String fileName = dadxTokens.removeFileExtension().lastSegment();
        serviceWSDLPath = MappingUtils.getWSDLFolderPath(wseModel.getServiceProject());
        // A null WSDL folder means there is no web nature. The task logs and reports an error, and
        // the WSDL URL set above stays in the model while the pathname is left unset.
        if (serviceWSDLPath == null) {
            Log.write(this, "execute", 4, "ERR!Web Application does not exist; project has no Web nature");
            getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_NO_WEB_NATURE"), null));
            return;
        }
        fileName += MappingUtils.getServiceWSDLSuffix();
        // Outside the V4 mapping style, the group becomes an extra folder, giving
        // <wsdlFolder>/sales/orders<suffix>; in V4 style the file sits directly in the WSDL
        // folder.
        if (!WebServiceConsumptionPlugin.getInstance().getCompatibilityContext().isV4MappingStyle())
            serviceWSDLPath = serviceWSDLPath.append(dadxGroupName);

        serviceWSDLPath = serviceWSDLPath.append(fileName);
        // Concatenating with an empty string stores the path's string form.
        wseModel.setWSDLServicePathname("" + serviceWSDLPath);

    }

    public void undo() {
    }

    /**
     * Flags that the command can undo.  False.
     */
    public boolean canUndo() {
        // Undo does nothing, so the WSDL URL and pathname written to the model stay after an undo
        // request.
        return false;
    }

    @Override
    public boolean hasCommandLine() {
        return false;
    }

    @Override
    public void writeCommandLine(OutputStream aStream) {
    }
}
