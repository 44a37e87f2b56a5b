package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Lets the user select the transforms applied
 * in the editor.
 */
public class SelectTransformAction extends Action {
	private TPMEditorInput input;
	private TPMEditor editor;
	private StructuredViewer viewer;
	
	TransformLabelProvider provider = new TransformLabelProvider();

	/**
	 * Constructor for the SelectTransformAction object
	 * 
	 * @param editor
	 *            The editor whose applied transforms
	 *            are updated.
	 */
	public SelectTransformAction(TPMEditor editor, StructuredViewer viewer) {
		super();
		this.editor = editor;
		this.viewer = viewer;
		input = (TPMEditorInput)editor.getEditorInput();
	}
	
	/**
	 * Label provider class which returns the name of transform
	 * in the dialog
	 */
	public class TransformLabelProvider extends LabelProvider {
		@Override
		public String getText(Object element){
			if (element instanceof AppliedTransform)
				return ((AppliedTransform)element).getTransformName();
			else if (element instanceof IConfigurationElement)
				return ((IConfigurationElement)element).getAttribute("name");
			else if (element instanceof IConfigurationElement[] && ((IConfigurationElement[])element).length == 1) {
				IConfigurationElement[] elementArray = (IConfigurationElement[])element;
				return elementArray[0].getAttribute("name");
			}
			return super.getText(element);
		}
	}
	
	/**
	 * Opens the transform selection dialog and applies the chosen transforms
	 */
	public void run(){
		TransformSelectionDialog dialog = new TransformSelectionDialog(viewer.getControl().getShell(), editor);
		int result = dialog.open();
		// 0 is the OK return code, so a cancel leaves the model unchanged.
		if (result == 0) {
			/*The core UMLEditor is built upon a CommandStack that detects editingDomain and
			 * records both a memento of Undo State and a Command that can be replayed.
			 * The following structure establishes this transaction for the duration required.
			 */
			TransactionalEditingDomain eglDomain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain"); //$NON-NLS-1$
			Command cmd = new RecordingCommand(eglDomain){
				protected void doExecute() {
					// Read inside the transaction; the dialog is effectively final and is
					// captured.
					Object[] selectedTransforms = dialog.getResult();
					performSelectTransformAction(selectedTransforms);
					// Set inside the recorded command so the dirty change shares the same
					// transaction.
					editor.setModelChanged(true);
					editor.editorDirtyStateChanged();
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
	}
	
	/**
	 * Makes the editor model's applied transforms match the selection,
	 * in the selected order.
	 * 
	 * @param selectedTransforms
	 * The selected configuration elements or applied transforms
	 */
	public void performSelectTransformAction(Object[] selectedTransforms){
		ArrayList appliedTransformList = new ArrayList();
		// A copy, because entries are replaced below and the dialog's result array must stay
		// unchanged.
		for (int selectedTransformIndex = 0; selectedTransformIndex < selectedTransforms.length; selectedTransformIndex++) {
			appliedTransformList.add(selectedTransforms[selectedTransformIndex]);
		}
		EList currentlyAppliedTransforms = input.getEditorModel().getAppliedTransforms();
		for (int appliedTransformIndex = 0; appliedTransformIndex < appliedTransformList.size(); appliedTransformIndex++) {
			if (appliedTransformList.get(appliedTransformIndex) instanceof IConfigurationElement) {
				// A new AppliedTransform is never equal to an existing one under indexOf, so a
				// picked extension is always inserted.
				AppliedTransform newTransform = ModelFactory.eINSTANCE.createAppliedTransform();
				newTransform.setTransformID(((IConfigurationElement) appliedTransformList.get(appliedTransformIndex)).getAttribute("id"));
				appliedTransformList.set(appliedTransformIndex, newTransform);
			}
			// Each pass puts the selected entry at index i, so the first n entries follow the
			// selection order. With A,B current and B,A selected, B moves from 1 to 0, giving B,A.
			int targetIndex = currentlyAppliedTransforms.indexOf(appliedTransformList.get(appliedTransformIndex));
			if (targetIndex < 0)
				currentlyAppliedTransforms.add(appliedTransformIndex, appliedTransformList.get(appliedTransformIndex));
			else if (targetIndex != appliedTransformIndex)
				currentlyAppliedTransforms.move(appliedTransformIndex, targetIndex);
		}
		//Remove transforms not in target list
		for (int currentTransformIndex = currentlyAppliedTransforms.size()-1; currentTransformIndex >= 0; currentTransformIndex--) {
			if (!appliedTransformList.contains(currentlyAppliedTransforms.get(currentTransformIndex)))
				currentlyAppliedTransforms.remove(currentTransformIndex);
		}

	}
}//end class  SelectTransformAction
