/*
 * Checks that an application file has a metadata file in the workspace that declares a non-empty
 * signature id. ApplicationModelUtil derives the metadata path from the application file's path,
 * and the model is then loaded from that path. It posts one invalid-signature message when the
 * file is absent or the id is null or empty.
 */
package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

public class SignatureExistsRule extends AbstractValidationRule {

    public SignatureExistsRule() {
        this("com.ibm.etools.iwd.core.SignatureExistsRule");
    }

    protected SignatureExistsRule( String id ) {
        super(id);
    }

    // ====================================================================
    // Accessors
    // ====================================================================

    @Override
    public String getDescription() {
        return Messages.MSG_NO_VALID_WORKLOAD_DEPLOYER_DESCRIPTOR;
    }

    @Override
    public int getDefaultSeverity() {
        return 1;
    }

    // ====================================================================
    // Behavior
    // ====================================================================

    @Override
    public void run( IValidationContext context, IProgressMonitor monitor ) {

        // Assumes the validated resource is a file; any other resource type throws
        // ClassCastException.
        IFile appFile = (IFile) context.getResource();

        IPath metadataPath = ApplicationModelUtil.getCorrespondingMetadataFileName(appFile.getFullPath());
        // The workspace root returns a handle whether or not the file exists, so exists() is what
        // decides presence.
        IFile metadataFile = ResourcesPlugin.getWorkspace().getRoot().getFile(metadataPath);
        if (metadataFile != null && metadataFile.exists()) {
            ApplicationModel model = ApplicationModelUtil.getMetadataModelForMetadataFile(metadataPath);

            String sigID = model.getSignatureId();
            // Null and the empty string are both treated as no signature.
            if (sigID == null || sigID.isEmpty()) {
                createMessage(context);
            }
        } else {
            // A missing metadata file gets the same message as a missing id.
            createMessage(context);
        }
    }

    private void createMessage( IValidationContext context ) {
        ValidatorMessage msg =
            context.postMessage(Messages.MSG_NO_VALID_WORKLOAD_DEPLOYER_DESCRIPTOR,
                                               "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1);
        // The same quick-fix id is used by SignatureResolvableRule, so a single quick fix serves
        // both problems.
        msg.setAttribute(QuickFixConstants.QUICK_FIX_ID, QuickFixConstants.QUICK_FIX_INVALID_SIGNATURE);
    }
}
