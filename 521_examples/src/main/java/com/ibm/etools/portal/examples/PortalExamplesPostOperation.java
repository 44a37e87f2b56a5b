/*
 * Post-import operation that turns off a fixed set of validators in one project named by a
 * subclass. execute runs the work inside a workspace modify operation, resolves the project from
 * the name, and passes it with VALIDATOR_NAMES to disableValidators. That method edits the
 * project's validation configuration in place: it removes the named validators from the manual and
 * build lists, marks the project as overriding the global settings, and saves the result.
 * filterOutValidators and stringArrayContains do the name matching.
 */
package com.ibm.etools.portal.examples;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.validation.internal.ConfigurationManager;
import org.eclipse.wst.validation.internal.ProjectConfiguration;
import org.eclipse.wst.validation.internal.ValidatorMetaData;

public abstract class PortalExamplesPostOperation extends WTPOperation {

    /**
     * List of validators to disable in project
     * 
     */
    protected static final String[] VALIDATOR_NAMES = new String[] {
        "org.eclipse.jst.j2ee.internal.web.validation.UIWarValidator",
        "org.eclipse.jst.jsp.core.internal.validation.JSPBatchValidator",
        "org.eclipse.wst.dtd.core.internal.validation.eclipse.Validator",
        "org.eclipse.wst.html.internal.validation.HTMLValidator",
        "org.eclipse.wst.wsdl.validation.internal.eclipse.WSDLDelegatingValidator",
        "org.eclipse.wst.xml.core.internal.validation.eclipse.Validator",
        "org.eclipse.wst.xsd.core.internal.validation.eclipse.XSDDelegatingValidator",
        "com.ibm.ast.ws.ext.validator.WsExtValidator",
        "com.ibm.etools.portlet.cooperative.validation.C2aPortletApplicationValidator" };

    public PortalExamplesPostOperation(WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
    }

    public PortalExamplesPostOperation() {
        super();
    }
    
    /**
     * Must return the workspace name of the project to change; a null name makes execute do
     * nothing.
     */
    protected abstract String getProjectName();

    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
        // Wrapping the change in a workspace modify operation makes the configuration edit run as
        // one workspace operation, reporting to the same monitor.
        new WorkspaceModifyOperation() {
            
            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
                disableValidators(getProject(getProjectName()), VALIDATOR_NAMES, monitor); 
            }
        }.run(monitor);
    }
    
    /**
     * Returns a workspace handle for the name, which may point to a project that does not exist;
     * only a null name returns null.
     */
    protected IProject getProject(String projectName) {
        if (projectName == null) {
            return null;
        }
        
        return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    }

    protected void disableValidators(IProject project, String[] validatorUniqueNames, IProgressMonitor monitor) {
        // A null project or an empty name list leaves the configuration untouched and unsaved.
        if (project == null || validatorUniqueNames == null || validatorUniqueNames.length == 0) {
            return;
        }
        try {
            ProjectConfiguration config = ConfigurationManager.getManager().getProjectConfiguration(project);
            // Manual and build lists are filtered separately, since a validator can be enabled in
            // one mode and not the other.
            ValidatorMetaData[] validatorsToUse = filterOutValidators(config.getManualEnabledValidators(), validatorUniqueNames);
            if (validatorsToUse != null) {
                config.setEnabledManualValidators(validatorsToUse);
            }
            validatorsToUse = filterOutValidators(config.getBuildEnabledValidators(), validatorUniqueNames);
            if (validatorsToUse != null) {
                config.setEnabledBuildValidators(validatorsToUse);
            }
            // Set and stored even when neither list changed, so the project's own settings take
            // effect from then on.
            config.setDoesProjectOverride(true);
            config.store();
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Returns the given validators minus those whose unique name is in the removal list, keeping
     * their order; for example, [HTMLValidator, A] with HTMLValidator listed gives [A].
     */
    private ValidatorMetaData[] filterOutValidators(ValidatorMetaData[] validatorsMetaData, String[] validatorNamesToRemove) {
        if (validatorsMetaData == null || validatorNamesToRemove == null) {
            return null;
        }
        List list = new ArrayList(validatorsMetaData.length);
        for (int i = 0; i < validatorsMetaData.length; i++) {
            ValidatorMetaData validatorMetaData = validatorsMetaData[i];
            if (!stringArrayContains(validatorNamesToRemove, validatorMetaData.getValidatorUniqueName()))
                list.add(validatorMetaData);
        }
        // An empty result comes back as null, and the caller then skips the setter, leaving that
        // list as it was.
        if (list.isEmpty()) {
            return null;
        }
        return (ValidatorMetaData[]) list.toArray(new ValidatorMetaData[list.size()]);
    }

    /**
     * Linear scan that stops at the first element equal to token.
     */
    private boolean stringArrayContains(String[] stringArray, String token) {
        for (int i = 0; i < stringArray.length; i++) {
            if (token.equals(stringArray[i])) {
                return true;
            }
        }
        return false;
    }

}
