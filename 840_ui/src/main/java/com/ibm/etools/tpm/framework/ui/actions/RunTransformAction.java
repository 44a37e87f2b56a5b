package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.util.TransformContextWrapper;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContributionConfiguration;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;
import com.ibm.etools.tpm.framework.ui.wizards.NewTPMConfigurationWizard;
import com.ibm.etools.tpm.framework.ui.wizards.TPMConfigurationWizardConfiguration;
import com.ibm.etools.tpm.framework.ui.wizards.TransformSourceTargetWizardPage;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformationServiceUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This Action is responsible for:
 * RUN the Transforms when hitting the RUN toolbar button
 * It also opens the configuration wizard and reacts 
 * appropriately to the results.
 */
public class RunTransformAction extends Action {

	//Configuration required by Actions
	private NewTPMConfigurationWizard wizard;
	private TPMConfigurationWizardConfiguration wizardResults;
	private TPMEditor editor;
	private TPMEditorInput editorInput;
		
	/**
	 * This Inner class is responsible for performing
	 * all tasks associated with running the transformations 
	 */
	class RunTransformOperation extends WorkspaceModifyOperation {
		
	    /* (non-Javadoc)
	     * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	     */
	    protected void execute(final IProgressMonitor monitor)
	            throws CoreException, InvocationTargetException,
	            InterruptedException {
			/*The core UMLEditor is built upon a CommandStack that detects editingDomain and
			 * records both a memento of Undo State and a Command that can be replayed.
			 * The following structure establishes this transaction for the duration required.
			 */
			TransactionalEditingDomain eglDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain"); //$NON-NLS-1$
			Command cmd = new RecordingCommand(eglDomain){
				protected void doExecute() {
					performExecute(monitor);
				}
			};
			try {
				((TransactionalCommandStack)eglDomain.getCommandStack()).execute(cmd, null);
			}catch(RollbackException rbe){
				Debug.log("Transaction Rollback:  Details page commit rolled back due to validation errors", rbe);
			} catch (InterruptedException e) {
				Debug.log("Transaction Interrupted:  Details page commit interrupted", e);
			}
	    }
	    
		/**
		 * This method runs within the trasaction and should perform all work.
		 */
		private void performExecute(IProgressMonitor monitor){
			// The total is unknown (-1), so the dialog shows an indeterminate bar and the
			// worked(1) calls below only advance it.
			monitor.beginTask("", -1);
			// Null when the wizard was cancelled or the saved target container no longer exists;
			// then nothing runs and only the wizard is disposed.
			if (wizardResults != null)
			{
				//Add new Applied Transforms to Editor Model
				updateAppliedTransforms(wizardResults);
				monitor.worked(1);
				
				//Save Target and Sources to Editor Preferences
				updateEditorPreferences(wizardResults);
				monitor.worked(1);
				
				//Mark the model changed if the source/target options were edited
				boolean optionsDirty = ((TransformSourceTargetWizardPage)wizard.getPage("sourceTargetPage")).isDirty(); //$NON-NLS-1$
				// A dirty editor already reports the change, so the flag is set only when it is
				// clean.
				if(optionsDirty && !editor.isDirty())
					editor.setModelChanged(true);
				monitor.worked(1);
				
				//Create a Transformation object for each transformation
				Object[] createdTransforms = createTransform();
				monitor.worked(1);
				
				//Prepare CreatedTransform Context and Run against it
				for (int i=0; i < createdTransforms.length; i++){
					// Each transform gets its own context, so properties set for one run do not
					// carry into the next.
					ITransformContext createdContext = createTransformContext((AbstractTransform)createdTransforms[i], wizardResults);
					createdContext.setPropertyValue("CONTEXT_PROGRESS_MONITOR", monitor); //$NON-NLS-1$
					
					//Get any additional Data from the Dialog Elements by 
					//querying the transforms which created them
					Object[] nonCompositeIDs = getTransformationID(false);
					for (int j=0; j < nonCompositeIDs.length; j++){
						ITransformDialogContributionConfiguration config = wizardResults.getTransformContributionConfiguration((String)nonCompositeIDs[j]);
						// A transform that added no page to the dialog has no configuration and
						// sets no property.
						if (config != null)
							createdContext.setPropertyValue(config.getPropertyID(), config);
					}
					
					//Run the Transformation
					exec((AbstractTransform)createdTransforms[i], createdContext);
					monitor.worked(1);
				}
			}
			// Runs even when nothing was executed, so the next run builds a new wizard.
			if (wizard != null)
				wizard.dispose();
			monitor.worked(1);
		}
		
	}//end class RunTransformOperation
	
	/**
	 * The constructor creates the action 
	 */
	public RunTransformAction(TPMEditor editor) {
		super();
		this.editor = editor;
		// The editor input must be a TPMEditorInput, or the constructor throws ClassCastException.
		editorInput = (TPMEditorInput)editor.getEditorInput();
	}
	
	public void run() {
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(editor.getSite().getShell());
		
		try {
			openConfigDialog();
			if (wizardResults != null) {
				// Forks a worker thread and cannot be cancelled. Model edits go through the
				// transaction in RunTransformOperation.
				pmd.run(true, false, new RunTransformOperation());
			}
			// Dirty state is checked after the operation returns, on the UI thread.
			if (editor.isModelChanged()) {
				editor.editorDirtyStateChanged();
			}
		} catch (InterruptedException | InvocationTargetException e) {
			Debug.log("An error occurred while trying to run the tranfsormations");
		}
	}
	
	private void openConfigDialog(){
		/*The core UMLEditor is built upon a CommandStack that detects editingDomain and
		 * records both a memento of Undo State and a Command that can be replayed.
		 * The following structure establishes this transaction for the duration required.
		 */
		TransactionalEditingDomain eglDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain"); //$NON-NLS-1$
		Command cmd = new RecordingCommand(eglDomain){
			protected void doExecute() {
				// Saved defaults count only when there is a target path and at least one source
				// element; otherwise the wizard opens empty.
				if (editorInput.getEditorModel().getModelOptions().getDefaultTargetContainer() != null &&
						editorInput.getEditorModel().getModelOptions().getDefaultSourceElements() != null &&
						!editorInput.getEditorModel().getModelOptions().getDefaultSourceElements().isEmpty()) {
					///////
					//Certain defaults are saved on the editor
					//Fill in the following defaults before opening
					//the dialog
					wizardResults = new TPMConfigurationWizardConfiguration();
					wizardResults.setDefaultSourceElements(editorInput.getEditorModel().getModelOptions().getDefaultSourceElements());
					//////
					//Specifically for target container we need to recreate a handle
					IResource containerResource = ResourcesPlugin.getWorkspace().getRoot().findMember(editorInput.getEditorModel().getModelOptions().getDefaultTargetContainer());
					if (containerResource == null)
						wizardResults = null;
					else {
						wizardResults.setDefaultTargetContainer(containerResource);
					}
					// The wizard result replaces the defaults. It is null if the user cancels, and
					// then run() does nothing.
					wizardResults = openDefaultTransformConfigurationWizard(wizardResults);
				}
				else
					wizardResults = openDefaultTransformConfigurationWizard();
			}
		};
		try {
			((TransactionalCommandStack)eglDomain.getCommandStack()).execute(cmd, null);
		}catch(RollbackException rbe){
			Debug.log("Transaction Rollback:  Details page commit rolled back due to validation errors", rbe);
		} catch (InterruptedException e) {
			Debug.log("Transaction Interrupted:  Details page commit interrupted", e);
		}
		}
	
	private void updateAppliedTransforms(TPMConfigurationWizardConfiguration wizardResults) {
		boolean isDifferent = false;
		ArrayList newTransformList = wizardResults.getAppliedTransforms();
		ArrayList oldTransformList = new ArrayList();
		oldTransformList.addAll(editorInput.getEditorModel().getAppliedTransforms());
		
		// A null new list never marks a change, so the existing transforms stay as they are.
		if (newTransformList != null && newTransformList.size() != oldTransformList.size()) {
			isDifferent = true;
		}
		//Check to see if all IDs match in the same order
		for (int i=0; !isDifferent && newTransformList != null && i < newTransformList.size(); i++) {
			if(!((AppliedTransform)oldTransformList.get(i)).getTransformID().equalsIgnoreCase(((AppliedTransform)newTransformList.get(i)).getTransformID())) {
				isDifferent = true;
			}
		}
		if (isDifferent) {
			/**
			 * In order for this to work properly, we need to
			 * wipe out the old arrayList and insert a NEW set of 
			 * AppliedTransform EMF objects.
			 * The reason for this is because the old ones are still
			 * parented/contained by the Transform Model.
			 */
			ArrayList newTransforms = new ArrayList();
			for (int j = 0; j < newTransformList.size(); j++)
			{
			// Only the ID is copied into a new object; any other attributes of the wizard's
			// AppliedTransform are dropped.
			AppliedTransform newAppliedTransform = ModelFactory.eINSTANCE.createAppliedTransform();
				newAppliedTransform.setTransformID(((AppliedTransform)newTransformList.get(j)).getTransformID());
				newTransforms.add(newAppliedTransform);
			}
			editorInput.getEditorModel().getAppliedTransforms().clear();
			editorInput.getEditorModel().getAppliedTransforms().addAll(newTransforms);
		}
	}
	
	private void updateEditorPreferences(TPMConfigurationWizardConfiguration wizardResults){
		// Throws NullPointerException if the wizard returns no target container. The path is
		// stored in OS form and read back later through findMember.
		editorInput.getEditorModel().getModelOptions().setDefaultTargetContainer(wizardResults.getDefaultTargetContainer().getFullPath().toOSString());
		// Sources are replaced in place rather than merged, so elements removed in the wizard are
		// dropped.
		editorInput.getEditorModel().getModelOptions().getDefaultSourceElements().clear();
		editorInput.getEditorModel().getModelOptions().getDefaultSourceElements().addAll(wizardResults.getDefaultSourceElementsAsStrings());
	}
	
	/**
	 * This methos creates a transformation for each
	 * composite transformation extension
	 * 
	 * @return the created transformations
	 */
	private Object[] createTransform(){
		
	ArrayList transformationList = new ArrayList();
	
	// Returns null when the extension point is missing, and then reading .length throws.
	Object[] transformationIDs = getTransformationID(true);
		for (int i=0; i < transformationIDs.length; i++)
		{
		ITransformationDescriptor desc = TransformationServiceUtil.getTransformationDescriptor((String)transformationIDs[i]);			
				// A descriptor is looked up for each ID and passed on without a null check.
				transformationList.add(TransformationServiceUtil.createTransformation(desc));
		}
		return transformationList.toArray();
	}

	/**
	 * This method will get the isComposite attribute
	 * of all extensions and return the ID's of only those with 
	 * no isComposite or value="false"  when parameter = false
	 * and  only Composites when parameter =true.
	 * Returns null if the extension point is not found.
	 */
	private Object[] getTransformationID(boolean isComposite){
		
		ArrayList compositeTransformationIDList = new ArrayList();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.tpm.framework.ui.transformation"); //$NON-NLS-1$

		if (point == null)
			return null;
		
		IExtension[] extensions = point.getExtensions();
		for (int currentExtensionIndex = 0; currentExtensionIndex < extensions.length; currentExtensionIndex++) {
			IConfigurationElement[] configurationElements;
			configurationElements = extensions[currentExtensionIndex].getConfigurationElements();
		
			IConfigurationElement transformationProviderConfigurationElement = null;
			for (int currentTransformationProviderIndex = 0; currentTransformationProviderIndex < configurationElements.length; currentTransformationProviderIndex++) {
				// Within one extension only the last element named "transformation" is used;
				// matching ignores case.
				if (configurationElements[currentTransformationProviderIndex].getName().equalsIgnoreCase("transformation")) { //$NON-NLS-1$
					transformationProviderConfigurationElement = configurationElements[currentTransformationProviderIndex];
				}
			
			// This check sits inside the element loop, so one extension can add the same ID once
			// for each element that comes after its match.
			if (transformationProviderConfigurationElement != null) {
				String transformationID = transformationProviderConfigurationElement.getAttribute("id"); //$NON-NLS-1$
				String transformCompositeState = transformationProviderConfigurationElement.getAttribute("isComposite"); //$NON-NLS-1$
					if(isComposite){
						// Missing means non-composite. Any value other than true or false falls in
						// neither group.
						if (transformCompositeState != null && transformCompositeState.equalsIgnoreCase("true")) { //$NON-NLS-1$
							compositeTransformationIDList.add(transformationID);
						}
					}else{
						if (transformCompositeState == null || transformCompositeState.equalsIgnoreCase("false")){ //$NON-NLS-1$
							compositeTransformationIDList.add(transformationID);
						}
					}
				}
			}	
		}
		return compositeTransformationIDList.toArray();
	}
	
	/**
	 * This method creates a context for the supplied Transformation
	 * and aligns any defaults with the Context
	 */
	private ITransformContext createTransformContext(AbstractTransform transform, TPMConfigurationWizardConfiguration wizardResults){
		// The wrapper lets the editor preferences and the transform model travel with the context.
		TransformContextWrapper tContext = new TransformContextWrapper(transform.createContext(null));

		///
		//Default property values
		///
		//This should be updated without hardcoding it here
		tContext.setPropertyValue("CONTEXT_SOURCE", wizardResults.getDefaultSourceElementsAsElements(editorInput.getTargetModel())); //$NON-NLS-1$
		tContext.setPropertyValue("CONTEXT_TARGET_CONTAINER", wizardResults.getDefaultTargetContainer()); //$NON-NLS-1$
		tContext.setEditorPreferences(editor.getEditorPreferences());
		tContext.setTransformModel(editorInput.getEditorModel());
		return tContext;
	}
	
	
	/***
	 * This method validates the context against the transform
	 * and executes the transform only if validation passes.
	 */
	private void exec(AbstractTransform transform, ITransformContext context){		
		try {
			 
			// A transform that fails validation is skipped with no message.
			IStatus validationStatus = TransformationServiceUtil.validateContext(transform.getTransformationDescriptor(), context);
			
			//TODO:  THINK ABOUT WHAT THE APP SHOULD DO WHEN IT CAN'T PASS VALIDATION!				
			if (validationStatus.isOK())
				transform.execute(context);
			
			} catch (Exception e) {				
				e.printStackTrace();
			}	
	}
	
	private TPMConfigurationWizardConfiguration openDefaultTransformConfigurationWizard(){
		return openDefaultTransformConfigurationWizard(null);
	}

	private TPMConfigurationWizardConfiguration openDefaultTransformConfigurationWizard(TPMConfigurationWizardConfiguration initialConfiguration){
		TPMConfigurationWizardConfiguration wizardConfiguration = null;

		// A wizard whose shell is gone has already been closed or disposed, so a new one is made.
		if (wizard == null || wizard.getShell() == null)
			wizard = new NewTPMConfigurationWizard(editor);
		WizardDialog wizardDialog = new WizardDialog(editor.getSite().getShell(), wizard);
		
		if (initialConfiguration != null)
			wizard.setConfiguration(initialConfiguration);
		//
		int result = wizardDialog.open();
		// Any other result, such as a cancel, returns null.
		if (result == WizardDialog.OK) {
			wizardConfiguration = wizard.getConfiguration();
		}
		return wizardConfiguration;
	}
}
