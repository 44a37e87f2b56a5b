/*
 * Deletes the workspace file whose path is recorded as the SoapBindingImpl file in the shared
 * JavaWSDLParameterBase. DefaultsForServerJavaWSDLTask records that path only when no such file
 * existed, so this task removes a generated implementation and leaves a pre-existing one alone.
 */
package com.ibm.etools.webservice.was.creation.ui.task;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class DeleteSoapBindingImplTask extends SimpleCommand {
    private JavaWSDLParameterBase javaWSDLParam_;
    private final String LABEL = "TASK_LABEL_DELETE_SOAP_BINDING_IMPL";//$NON-NLS-1$
    private final String DESCRIPTION = "TASK_DESC_DELETE_SOAP_BINDING_IMPL";//$NON-NLS-1$
    private MessageUtils msgUtils_;

    public DeleteSoapBindingImplTask() {
        super();
        String pluginId = "com.ibm.etools.webservice.was.creation.ui";//$NON-NLS-1$
        msgUtils_ = new MessageUtils(pluginId + ".plugin", this);//$NON-NLS-1$
        this.setName(msgUtils_.getMessage(LABEL));
        this.setDescription(msgUtils_.getMessage(DESCRIPTION));
    }

    /**
     * @param javaWSDLParam
     *            JavaWSDLParameterBase
     */
    public DeleteSoapBindingImplTask(JavaWSDLParameterBase javaWSDLParam) {
        super();
        String pluginId = "com.ibm.etools.webservice.was.creation.ui";
        msgUtils_ = new MessageUtils(pluginId + ".plugin", this);
        this.setName(msgUtils_.getMessage(LABEL));
        this.setDescription(msgUtils_.getMessage(DESCRIPTION));
        javaWSDLParam_ = javaWSDLParam;
    }

    /**
     * Deletes the generated SoapBindingImpl file, if one was recorded.
     * 
     * @param env
     *            Environment
     */
    public Status execute(Environment env) {
        // No recorded path means nothing to remove, so an empty status is returned.
        if (javaWSDLParam_.getSoapBindingImplFile() == null)
            return new SimpleStatus("");//$NON-NLS-1$
        // The recorded path is a workspace-relative path, resolved against the workspace root.
        IPath filePath = new Path(javaWSDLParam_.getSoapBindingImplFile());
        IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
        IFile soapBindingImplFile = wsroot.getFile(filePath);
        ResourceContext rc = new TransientResourceContext();
        try {
            rc.setOverwriteFilesEnabled(true);
            rc.setCheckoutFilesEnabled(true);
            // The force flag true deletes the file even when the workspace is out of sync with the
            // file system.
            soapBindingImplFile.delete(true, new NullProgressMonitor());
        }
        catch (Exception e) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_DELETE_SOAP_BINDING_IMPL",//$NON-NLS-1$
                    new String[]{javaWSDLParam_.getSoapBindingImplFile()}), 4, e);
        }
        return new SimpleStatus("");//$NON-NLS-1$
    }

    /**
     * @param javaWSDLParam
     *            JavaWSDLParameterBase
     */
    public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
        javaWSDLParam_ = javaWSDLParam;
    }
}
