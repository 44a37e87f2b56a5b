/*
 * Checks that the signature id in an application's metadata file is present and registered in
 * IWDSignatureRegistry. The metadata path is derived from the application file, as in
 * SignatureExistsRule. If the metadata file does not exist, this rule posts nothing. Otherwise it
 * posts an invalid-signature message when the id is empty or unresolvable.
 */
package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

public class SignatureResolvableRule extends AbstractValidationRule {

    public SignatureResolvableRule() {
        this("com.ibm.etools.iwd.core.SignatureResolvableRule");
    }

    protected SignatureResolvableRule( String id ) {
        super(id);
    }

    // ====================================================================
    // Accessors
    // ====================================================================

    @Override
    public String getDescription() {
        return Messages.MSG_WORKLOAD_DEPLOYER_DESCRIPTOR_NOT_RESOLVABLE;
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
        // getFile gives a handle even for a nonexistent path, so exists() below decides whether to
        // validate.
        IFile metadataFile = ResourcesPlugin.getWorkspace().getRoot().getFile(metadataPath);

        if (metadataFile != null && metadataFile.exists()) {
            ApplicationModel model = ApplicationModelUtil.getMetadataModelForMetadataFile(metadataPath);
            String sigID = model.getSignatureId();

            // && binds tighter than ||, so the test is null, or empty, or (unregistered and not
            // "<None>"). Examples: "abc" unregistered is reported, "<None>" unregistered is
            // accepted, and "" is reported.
            if (sigID == null || sigID.isEmpty() || (!IWDSignatureRegistry.getInstance().isIDRegistered(sigID)) &&
                !sigID.equals("<None>")) {
                createMessage(context);
            }
        }
    }

    private void createMessage( IValidationContext context ) {
        ValidatorMessage msg =
            context.postMessage(Messages.MSG_WORKLOAD_DEPLOYER_DESCRIPTOR_NOT_RESOLVABLE,
                                               "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1);
        // This reuses QUICK_FIX_INVALID_SIGNATURE, so the same quick fix applies as for a missing
        // signature.
        msg.setAttribute(QuickFixConstants.QUICK_FIX_ID, QuickFixConstants.QUICK_FIX_INVALID_SIGNATURE);
    }
}
