package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.portal.examples.postop.util.SetPortal61ServerTargetOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.validation.internal.ConfigurationManager;
import org.eclipse.wst.validation.internal.ProjectConfiguration;
import org.eclipse.wst.validation.internal.ValidatorMetaData;

/**
 * Common post-operation class for the Static Page Aggregation portlet samples.
 * 
 */
public abstract class SPAPortalExamplesPostOperation extends WTPOperation
		implements IOperation {

	/**
	 * Projects retargeted to a Portal 6.1 server; this list does not include the project returned
	 * by getProjectName.
	 */
	private static final String[] PROJECT_NAMES = new String[] {
			"MyCustomPortlet", //$NON-NLS-1$
			"MyCustomPortletEAR", //$NON-NLS-1$
			"StaticPageAggregationSample", //$NON-NLS-1$
			"StaticPageAggregationSampleEAR", };  //$NON-NLS-1$ 

	/**
	 * Matched exactly against each validator's unique name.
	 */
	protected static final String[] VALIDATOR_NAMES = new String[] {
			"org.eclipse.jst.j2ee.internal.web.validation.UIWarValidator", //$NON-NLS-1$
			"org.eclipse.jst.jsp.core.internal.validation.JSPBatchValidator", //$NON-NLS-1$
			"org.eclipse.wst.dtd.core.internal.validation.eclipse.Validator", //$NON-NLS-1$
			"org.eclipse.wst.html.internal.validation.HTMLValidator", //$NON-NLS-1$
			"org.eclipse.wst.wsdl.validation.internal.eclipse.WSDLDelegatingValidator", //$NON-NLS-1$
			"org.eclipse.wst.xml.core.internal.validation.eclipse.Validator", //$NON-NLS-1$
			"org.eclipse.wst.xsd.core.internal.validation.eclipse.XSDDelegatingValidator", //$NON-NLS-1$
			"com.ibm.ast.ws.ext.validator.WsExtValidator", //$NON-NLS-1$
			"com.ibm.etools.portlet.cooperative.validation.C2aPortletApplicationValidator" }; //$NON-NLS-1$
	
	public SPAPortalExamplesPostOperation(WTPOperationDataModel operationDataModel) {
		super(operationDataModel);

	}

	public SPAPortalExamplesPostOperation() {
		super();
	}
	




	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// Disables the validators inside one workspace modify operation.
		new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				disableValidators(getProject(getProjectName()),
						VALIDATOR_NAMES, monitor);
			}
		}.run(monitor);

	}

	protected abstract String getProjectName();
	

	/**
	 * Returns the workspace project with the given name, or null if no name
	 * is given.
	 * 
	 * @param name
	 * @return
	 */
	protected IProject getProject(final String name) {
		// A null name yields null, which disableValidators treats as nothing to do.
		if (name == null) {
			return null;
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		return workspace.getRoot().getProject(name);
	}


	/**
	 * Removes the named validators from the project's enabled manual and
	 * build validators and makes the project override the workspace settings.
	 * 
	 * @param project
	 * @param validatorNames
	 * @param monitor
	 */
	protected void disableValidators(IProject project, String[] validatorNames,
			IProgressMonitor monitor) {
		// A null project or an empty name list leaves the validation configuration unchanged,
		// including the override flag.
		if (project == null || validatorNames == null
				|| validatorNames.length == 0) {
			return;
		}
		ProjectConfiguration config;
		try {
			config = ConfigurationManager.getManager()
					.getProjectConfiguration(project);
			ValidatorMetaData[] validators;
			
			// first clear out the Manual Validators, if they are enabled
			validators = filterOutValidators(config
					.getManualEnabledValidators(), validatorNames);
			// A null result means no validators remained or none were enabled, and the enabled
			// manual list is then left as it was rather than set empty. So if every enabled
			// validator is on the list, none of them is disabled.
			if (validators != null) {
				config.setEnabledManualValidators(validators);
			}
			
			
			// then clear out the Build Validators if they are enabled
			
			validators = filterOutValidators(config
					.getBuildEnabledValidators(), validatorNames);
			// The same null rule applies to build validators.
			if (validators != null) {
				config.setEnabledBuildValidators(validators);
			}
		
			// Override local/workspace settings on project
			config.setDoesProjectOverride(true);
			
			// Now, store this for later
			config.store();

		} catch (InvocationTargetException e) {
			// ignored
		}
	}

	
	/**
	 * Returns the given validators without the named ones, or null if none
	 * remain.
	 * 
	 * @param enabledValidators
	 * @param validatorNames
	 * @return
	 */
	private ValidatorMetaData[] filterOutValidators(
			ValidatorMetaData[] enabledValidators, String[] validatorNames) {
		// Null input is reported the same way as an empty result.
		if (enabledValidators == null || validatorNames == null) {
			return null;
		}
		
		// Keeps the validators in their original order, for example [A, X, B] minus {X} gives [A,
		// B].
		List list = new ArrayList(enabledValidators.length);
		
		for (int i = 0; i < enabledValidators.length; i++) {
			ValidatorMetaData vmd = enabledValidators[i];
			if (!stringArrayContains(validatorNames, vmd.getValidatorUniqueName())) {
				list.add(vmd);
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		return (ValidatorMetaData[]) list.toArray(new ValidatorMetaData[list.size()]);
	}


	/**
	 * @param array
	 * @param string
	 * @return whether the array contains the string
	 */
	private boolean stringArrayContains(String[] array, 
			String string) {
		for (int i = 0; i < array.length; i++) {
			// A null unique name would throw here, because equals is called on it.
			if (string.equals(array[i])) {
				return true;
			}
		}
		return false;
	}


	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			// Validators are disabled first, then the projects are retargeted; an interruption or
			// failure in the first step skips the retargeting.
			execute(monitor);

			SetPortal61ServerTargetOperation setPortalTargetOperation = new SetPortal61ServerTargetOperation();
			setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
			setPortalTargetOperation.execute(monitor);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
