package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;
import com.ibm.etools.rad.codegen.GenerationRegistry;
import com.ibm.etools.rad.codegen.RADGenerator;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.GenerationConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.pages.SetPropertiesPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.TWWizardPage;
import com.ibm.etools.rad.templates.wizard.ui.util.ResourceUtils;
import com.ibm.etools.rad.templates.wizard.ui.util.RunCodegen;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Super class for wizards related to Template Wizard
 */
public abstract class TWWizard extends Wizard implements INewWizard {
	
	protected static final String SPACE = " ";
	
	protected  final static String WIZARD_NAME = 
		ResourceHandler.getString("WIZARD_NAME");
	
	protected final static String SAVED_MSG = 
		ResourceHandler.getString("SAVED_MSG");
	
	protected final static String NOT_SAVED_MSG =
		ResourceHandler.getString("NOT_SAVED_MSG");
	
	protected final static String GENERATED_MSG =
		ResourceHandler.getString("GENERATED_MSG");
	
	protected final static String NOT_GENERATED_MSG =
		ResourceHandler.getString("NOT_GENERATED_MSG_WARN_");
	
	protected final static String SAVE_DIALOG_QUESTION =
		ResourceHandler.getString("SAVE_DIALOG_QUESTION");
	
	protected IStructuredSelection _selection;

	protected IWorkbench _workbench;

	protected WizardManager _wizardManager;

	/**
	 * Constructor for TWWizard
	 */
	public TWWizard() {
		super();
		setWindowTitle(WIZARD_NAME);
		_wizardManager = WizardManager.getInstance();
		
	}

	public IStructuredSelection getSelection() {
		return _selection;
	}

	public IWorkbench getWorkbench() {
		return _workbench;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		_workbench = workbench;
		_selection = selection;
	}


	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
			//Prevent generating twice
			if (_wizardManager.isGenerationPerformed()) {
				return true;
			}
			
			//Set flag before running to prevent twice generation
			_wizardManager.setGenerationPerformed(true);
			// generator stays null here, because doGeneration only assigns its own parameter. The
			// message below therefore always shows NOT_GENERATED_MSG.
			RADGenerator generator = null;
			
			// Must run before generation so the current page's edits reach the model and the
			// connection thread has ended.
			finalise();
			
			int generationOutcomeCode = doGeneration(generator);
			
			boolean isSaved = doSave();
			
			//prepare message
			StringBuffer message = new StringBuffer();
			if (!isSaved) {
				message.append(NOT_SAVED_MSG).append(SPACE);
			}
			// Any nonzero code is treated as failure, including the -1 doGeneration returns when
			// it throws.
			if (generationOutcomeCode != 0) {
				message.append(
					(generator == null)
						? NOT_GENERATED_MSG
						: generator.getErrorDescription());
			}
			if (message.length() > 0) {
				MessageDialog.openInformation(getShell(), WIZARD_NAME, message.toString());
			}
		// Always returns true, so the wizard closes even when saving or generation failed.
		// Failures only show up in the message.
		return true;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performCancel()
	 */

	public boolean performCancel() {
		// if it is a SetPropertiesPage page, then this page has not the "last"
		// object set!!!
		if (getContainer().getCurrentPage() instanceof SetPropertiesPage) {
			((SetPropertiesPage) getContainer().getCurrentPage())
				.setIsConfigured();
		}

		if (WizardManager.getInstance().isConfigured()) {
			String [] buttons = {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL};
			MessageDialog dialog = new MessageDialog(getShell(),WIZARD_NAME,null, SAVE_DIALOG_QUESTION, MessageDialog.QUESTION, buttons, 0);
			int buttonChoise =  dialog.open();

			// The button indexes follow the buttons array: 0 is Yes (save), 1 is No (discard), and
			// Cancel or closing the dialog keeps the wizard open by returning false.
			switch (buttonChoise) {
				case 0 : 
					finalise();
					doSave();
					break;
				case 1 : 
					finalise();
					doNoSave();
					break;
				default : 
					return false;
			}
		} else {
			finalise();
			doNoSave();
		}
		return true;
	}
	
	/**
	 * Saves application and related additional resources for further use.
	 * @return true if save successful; otherwise returns false
	 */
	
	private boolean doSave() {
		boolean res = true;
		ResourceUtils ru = _wizardManager.getResourceUtils();
		
		//Makes sure that connection thread finished before starting save operation
		_wizardManager.joinConnectionThread();
		// An existing application opened under a different project name is copied to that name.
		// Otherwise its folder is renamed in place. Only the rename and model save affect the
		// result.
		if (!_wizardManager.isNewApplication()
			&& !_wizardManager.getApplicationLocation().getName()
			.equals(_wizardManager.getProjectName())) {
			ru.copyApplicationFolder(_wizardManager.getApplicationLocation(), _wizardManager.getProjectName());
		} else {
			res &= ru.renameApplicationFolder();
		}	
		ru.createApplicationProperties(this);
		ru.serializeCustomFieldsObjects();
		res &= ru.saveModel();
		ru.closeProjects();
		
		return res;
	}

	/**
	 * Performs all necessary actions when we do not wish saving
	 * any project or any other additional information
	 *
	 */
	private void doNoSave() {
		ResourceUtils ru = _wizardManager.getResourceUtils();

		//If there was some data regarding connection it will process before any other action
		_wizardManager.joinConnectionThread();
		// Only a new application's folder is removed, so an existing one is left untouched when
		// discarding.
		if (_wizardManager.isNewApplication())
			ru.removeApplicationFolder();
		ru.closeProjects();
	}

	/**
	 * Runs code generation and returns the generator's completion state,
	 * or -1 if the generation could not be run
	 */
	private int doGeneration(RADGenerator generator) {
		int resultCode = -1;
		ProjectConfiguration _pc = _wizardManager.getProjectConfiguration();
		String projectName = _wizardManager.getProjectName();
		String projectLocation = _wizardManager.getProjectLocation();
		
		try {
			ProjectConfigurationGen pc = (ProjectConfigurationGen)_pc;
			GenerationConfigurationGen genConf = (GenerationConfigurationGen)pc.getGenerationConfiguration();
			String targetPlatform = genConf.getTargetPlatformName();
			WizardDialog container = (WizardDialog)getContainer();
			setNeedsProgressMonitor(true);
			GenerationRegistry genRegistry = GenerationRegistry.getInstance();
			generator = genRegistry.getGeneratorFor(targetPlatform);
			if (generator == null)
				throw new Exception("Cannot load genarator");

			RunCodegen run =
				new RunCodegen(generator, projectName, projectLocation, _pc);
			IRunnableWithProgress progressMonitor = new TWProgressMonitor(run);
			
			WorkspaceModifyComposedOperation op =
				new WorkspaceModifyComposedOperation();
			op.addRunnable(progressMonitor);
			
			// Runs in a forked thread and cannot be cancelled, inside a workspace-modify
			// operation. The dialog blocks until generation ends.
			container.run(true, false, op);
			resultCode = generator.getCompletionState();
		} catch (Exception e) {
			// Every failure, including a missing generator or a bad cast, is logged and turned
			// into -1 instead of being thrown.
			TWPlugin.getInstance().logError("Generation failed "+e);
		}
		return resultCode;
	}

	/**
	 * Performs tasks that should be done before any finish operation: whether
	 * generation or save. The tasks include
	 * 
	 * model modification by the current page and closing the database connection.
	 */
	private void finalise() {
		if (getContainer()
		.getCurrentPage() instanceof TWWizardPage)
			((TWWizardPage) getContainer().getCurrentPage())
				.modifyModel();
		// Makes sure that connection thread finished before starting
		// save/generation operation

		WizardManager.getInstance().joinConnectionThread();

		// Closes the connection only after the join above, so the connection thread is no longer
		// using it.
		// Skipped: DatabaseUtil (the relational connection layer) is not built, see the pom.
		// if (WizardManager.getInstance().getCurrentConnection() != null)
		// 	DatabaseUtil.closeCurrentConnection();
	}
}
