/*
 * Validation job that warns about leftover tag library descriptor files in a portlet project. It
 * resolves the project's virtual component and takes the physical folder behind the component's
 * root. For each listed path it checks whether a file exists under that folder, and adds a
 * normal-severity warning naming the path for each file found. Any missing step, such as a
 * non-portlet project or an absent folder, ends the job as cancelled with no messages.
 */
package com.ibm.etools.portlet.validation;

import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.IWorkbenchContext;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;

/**
 * Validator for validating portlet project resources
 */
public class PortletProjectResourceValidator implements IValidatorJob {

    /**
     * Paths relative to the component's root folder. The leading slash is fine, since append joins
     * them onto the folder's full path.
     */
    private static final String[] REDUNDANT_FILES = { "/WEB-INF/tld/portlet.tld", "/WEB-INF/tld/std-portlet.tld",
            "/WEB-INF/tld/c2a.tld" };

    public void cleanup(IReporter reporter) {
    }

	public void validate(IValidationContext context, IReporter reporter) throws ValidationException {
	}

    public IStatus validateInJob(IValidationContext context, IReporter reporter) throws ValidationException {
        
        reporter.removeAllMessages(this, null);
        LocalizedMessage msg = new LocalizedMessage(IMessage.NORMAL_SEVERITY, "Project Resource");
        if (reporter.isCancelled()) {
            msg.setLocalizedMessage("Cancelling");
            reporter.displaySubtask(this, msg);
            return Status.CANCEL_STATUS;
        }
        reporter.displaySubtask(this, msg);
        
        // The context must be an IWorkbenchContext, otherwise this cast throws.
        IVirtualComponent component = ComponentCore.createComponent(((IWorkbenchContext) context).getProject());
        if (!PortletArtifactEdit.isValidPortletModule(component))
            return Status.CANCEL_STATUS;

        IVirtualFolder virtualFolder = component.getRootFolder();
        if (virtualFolder == null)
            return Status.CANCEL_STATUS;

        IContainer folder = virtualFolder.getUnderlyingFolder();
        if (folder == null)
            return Status.CANCEL_STATUS;

        IPath folderPath = folder.getFullPath();
        for (int i = 0; i < REDUNDANT_FILES.length; i++) {
            // Cancellation is checked before each file, so a cancel partway through keeps the
            // warnings already added.
            if (reporter.isCancelled()) {
                msg.setLocalizedMessage("Cancelling");
                reporter.displaySubtask(this, msg);
                return Status.CANCEL_STATUS;
            }

            // For a root folder at /MyProj/WebContent, the first entry becomes
            // /MyProj/WebContent/WEB-INF/tld/portlet.tld.
            IPath path = folderPath.append(REDUNDANT_FILES[i]);
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            if (file.exists()) {
                // The message key is resolved in the named bundle with the path as its argument.
                // The file is the message target, so the warning attaches to that file.
                reporter.addMessage(this, new Message("com.ibm.etools.portlet.validation.nls.validation_msg", IMessage.NORMAL_SEVERITY,
                        "VALIDATION_WARNING_UNNECESSARY_FILE", new String[] { path.toString() }, file));
            }
        }
        return Status.OK_STATUS;
    }

    public ISchedulingRule getSchedulingRule(IValidationContext helper) {
        return null;
    }
}
