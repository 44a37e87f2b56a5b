/*
 * Turns off a fixed set of validators on one workspace project. execute runs the work inside a
 * workspace operation, resolves the project named by the subclass's getProjectName, and hands it
 * with VALIDATOR_NAMES to disableValidators. That method reads the project's validation
 * configuration, drops the named validators from both the manual and the build enabled lists,
 * marks the project as overriding, and stores the result. Subclasses supply only the project name.
 */
package com.ibm.etools.portal.examples.spa;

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

public abstract class SPAPortalExamplesPostOperation extends WTPOperation {

    /**
     * Unique names compared exactly against each enabled validator; any enabled validator whose
     * name appears here is removed from the enabled lists.
     */
    protected static final String[] VALIDATOR_NAMES = {
        "org.eclipse.jst.j2ee.internal.web.validation.UIWarValidator",
        "org.eclipse.jst.jsp.core.internal.validation.JSPBatchValidator",
        "org.eclipse.wst.dtd.core.internal.validation.eclipse.Validator",
        "org.eclipse.wst.html.internal.validation.HTMLValidator",
        "org.eclipse.wst.wsdl.validation.internal.eclipse.WSDLDelegatingValidator",
        "org.eclipse.wst.xml.core.internal.validation.eclipse.Validator",
        "org.eclipse.wst.xsd.core.internal.validation.eclipse.XSDDelegatingValidator",
        "com.ibm.ast.ws.ext.validator.WsExtValidator",
        "com.ibm.etools.portlet.cooperative.validation.C2aPortletApplicationValidator"
    };

    public SPAPortalExamplesPostOperation(WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
    }

    public SPAPortalExamplesPostOperation() {
        super();
    }
    
    /**
     * Names the project to reconfigure; a null name makes getProject return null, and then
     * disableValidators returns without changing anything.
     */
    protected abstract String getProjectName();

    
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException
    {
        // Wrapping the change in a WorkspaceModifyOperation runs it as one batched workspace
        // modification; run below calls the inner execute with the same monitor.
        WorkspaceModifyOperation operation = 
            new WorkspaceModifyOperation()
            {
                protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException
                {
                    // disable validation on the project
                    disableValidators(getProject(getProjectName()), VALIDATOR_NAMES, monitor);
                }
            };
        operation.run(monitor);
    }
    
    protected IProject getProject(String name)
    {
        if (name == null)
            return null;
        // Returns a handle whether or not a project with this name exists.
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }
    
    protected void disableValidators(IProject project, String[] validatorNames, IProgressMonitor monitor)
    {
        // Without a project or any names there is nothing to filter, so the configuration is
        // neither read nor stored.
        if (project == null || validatorNames == null || validatorNames.length == 0)
            return;
        
        try
        {
            ProjectConfiguration config = ConfigurationManager.getManager().getProjectConfiguration(project);
            // Example: if the manual list holds the HTMLValidator and one validator whose unique
            // name is not in VALIDATOR_NAMES, only that second validator is kept and set back.
            ValidatorMetaData[] validators = filterOutValidators(config.getManualEnabledValidators(), validatorNames);
            if (validators != null)
                config.setEnabledManualValidators(validators);
            validators = filterOutValidators(config.getBuildEnabledValidators(), validatorNames);
            if (validators != null)
                config.setEnabledBuildValidators(validators);
            // Marked after both lists are set, and store runs last so every change above is
            // persisted together.
            config.setDoesProjectOverride(true);
            config.store();
        }
        catch (InvocationTargetException e)
        {
        }
    }
    
    private ValidatorMetaData[] filterOutValidators(ValidatorMetaData[] validators, String[] validatorNames)
    {
        if (validators == null || validatorNames == null)
            return null;
        List list = new ArrayList(validators.length);
        
        for (int i = 0; i < validators.length; i++)
        {
            ValidatorMetaData validator = validators[i];
            if (!stringArrayContains(validatorNames, validator.getValidatorUniqueName()))
                list.add(validator);
        }
        // Returns null both for null input and when no validator survives the filter; callers then
        // skip the matching setter and leave that list as it was.
        if (list.isEmpty())
            return null;
        return (ValidatorMetaData[])list.toArray(new ValidatorMetaData[list.size()]);
    }

    private boolean stringArrayContains(String[] array, String target)
    {
        for (int i = 0; i < array.length; i++)
        {
            // Calling equals on target lets the array hold null entries; the comparison is exact
            // and case-sensitive.
            if (target.equals(array[i]))
                return true;
        }
        return false;
    }
    

}
