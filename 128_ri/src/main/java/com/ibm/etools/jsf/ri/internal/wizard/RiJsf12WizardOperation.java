/*
 * Sets up a wizard operation that copies the runtime plug-in's resources directory into the target
 * project. It accepts only projects that have the JSF 1.2 facet or for which isWAS7ServerProject
 * holds. It picks the JSF 1.2 faces-config template when the facet is present.
 */
package com.ibm.etools.jsf.ri.internal.wizard;

import com.ibm.etools.jsf.ri.wizard.RiWizardOperation;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * The wizard operation for the RI 1.2 JSF library.
 * 
 */
public class RiJsf12WizardOperation extends RiWizardOperation {
    private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.ri";
    private static final String RES_DIR = "/resources";

    public RiJsf12WizardOperation() {
        super(new Object());
        setRuntimeVersion("7.5.0.0"); //$NON-NLS-1$
        // If resolving the resources directory throws IOException, no directory mapping is added.
        try {
            // Map the plug-in's resources directory onto the root of the target project.
            String sourceDir = FileLocator.toFileURL(FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(RES_DIR), null)).getPath().toString(); //$NON-NLS-1$
            addWizardDirectoryMapping(sourceDir, "");
        } catch (IOException e) {
        }
    }

    /**
     * Overridden with an empty body, so nothing runs before resources are copied.
     */
    @Override
    protected void doBeforeResourceCopy(IProgressMonitor monitor) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.jsf.ri.wizard.RiWizardOperation#isCorrectOperation()
     */
    @Override
    public boolean isCorrectOperation() {
        // Either check alone is enough: a WAS 7 server project without the 1.2 facet still
        // qualifies.
        if (!JsfProjectUtil.hasJsf12Facet(getTargetProject()) && !JsfProjectUtil.isWAS7ServerProject(getTargetProject())) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.jsf.ri.wizard.RiWizardOperation#getFacesConfigTemplateName()
     */
    @Override
    protected String getFacesConfigTemplateName() {
        if (JsfProjectUtil.hasJsf12Facet(getTargetProject())) {
            return "/template/faces-config-12.xml"; //$NON-NLS-1$
        }
        // Reached for such facet-less projects, which get the parent class's template.
        return super.getFacesConfigTemplateName();
    }

}
