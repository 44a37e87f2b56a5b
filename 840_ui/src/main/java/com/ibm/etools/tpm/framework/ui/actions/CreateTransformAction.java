package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;
import com.ibm.etools.tpm.framework.ui.editor.pages.TPMEditorMasterDetailsBlock;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;
import com.ibm.etools.tpm.framework.ui.utilities.TPExtensionUtility;

import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

// purpose:  Action used to handle creating/removing transforms

public class CreateTransformAction extends Action

{

    private TPMEditorMasterDetailsBlock master;

    private FormEditor editor;

    private TreeItem selectedItem;

    // ID of transform we're dealing with
    private String transformID;



    /**

     * Creates a CreateTransformAction object used to handle this work for us.

     *

     * @param master         The master/details block of the editor

     * @param editor         The MDD editor with which we'll interact

     * @param selectedItem   The tree item the transform is applied to

     */

    public CreateTransformAction(TPMEditorMasterDetailsBlock master, FormEditor editor, TreeItem selectedItem)

    {

        // The empty label is given because the action is used as a toggle; its checked state shows
        // whether the transform is applied.
        super("", AS_CHECK_BOX);

        this.master = master;

        this.editor = editor;

        this.selectedItem = selectedItem;

    }



    /**

     * Sets the transform ID for this action

     */

    public void setTransformID(String name)

    {

        transformID = name;

    }



    /**

     * Returns the transform ID of this action

     */

    public String getTransformID()

    {

        return transformID;

    }



    /**

     * Runs the action and adds the selected Transform to the model, or removes it

     * after confirmation if it is already there.

     */

    public void run()

    {

        TransformModel tmodel = ((TPMEditorInput)editor.getEditorInput()).getEditorModel();

        // Grab the shared editing domain already in use

        TransactionalEditingDomain eglDomain = 

            TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain("com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain");



        // if necessary model stuff is null, selected tree item is null or the selected item isn't an

        // EModelElement, we can't do anything

        if (tmodel == null || selectedItem == null || ! (selectedItem.getData() instanceof EModelElement))

        {

            // Nothing is changed in this case; the action only logs and returns.
            Debug.log("Error, CreateTransformAction.run() can only handle an EModelElement");
        }

        // else, we've got to create a new RecordingCommand because all changes to the model must go 

        // through a recording command

        else

        {

        	// store off the data in the tree item before we initialize the recording command

            final EModelElement data1 = (EModelElement)selectedItem.getData();

            // The parent item's data is read now because the tree item must not be touched inside
            // the recording command.
            TreeItem siParent = selectedItem.getParentItem();

            Object data2 = siParent == null ? null : siParent.getData();



            // All model changes run in one RecordingCommand so they can be undone together and are
            // rolled back if validation fails.
            Command cmd = new RecordingCommand(eglDomain)

            {

                protected void doExecute()

                {



                    // if transform isn't in the applied transforms, add it to list

                    boolean appliedTransformFound = false;

                    Object currentAppliedTransform = null;



                    // Transform IDs are compared without case, so differently cased IDs count as
                    // the same transform.
                    for (Iterator it = tmodel.getAppliedTransforms().iterator();

                    it.hasNext() && !appliedTransformFound;)

                    {

                        currentAppliedTransform = it.next();

                        if (null != currentAppliedTransform && 

                                ((AppliedTransform)currentAppliedTransform).getTransformID().equalsIgnoreCase(transformID))

                            appliedTransformFound = true;

                    }



                    // if we haven't added this applied transform to the list (yes) add it

                    if (! appliedTransformFound)

                    {

                        // This call's result is unused.
                        editor.getEditorInput();



                        AppliedTransform newAppliedTransform = 

                            ModelFactory.eINSTANCE.createAppliedTransform();



                        newAppliedTransform.setTransformID(transformID);

                        tmodel.getAppliedTransforms().add(newAppliedTransform);



                        // A newly applied transform adds a column, so the column list is refreshed
                        // right after the model change.
                        master.updateColumnList();

                        

                    }



                    // now we've gotta grab the transform and either add it or remove it (if it is already there) from list

                    int targetTransformIndex = -1;

                    boolean transformFound = false;



                    // Case here due to models store propertys referenced from an association and not the property itself
                    // If the data1 is an Property and data2 is an Association which has the Property in its member ends
                    // then data1 must be moved to the Association for correct markings of referenced elements in models

                    EModelElement element = data1;


                    // A Property shown under an Association is recorded against the Association,
                    // because the models reference association ends through the Association.
                    if ( element instanceof Property )							// is Property and referenced from an Association
                    {
                    	Object parentElement = data2;
                    	if ( parentElement instanceof Association)	 	// is association
                        {
                        	Association ae = ((Property)element).getAssociation();	
                            if (ae.getMemberEnds().contains(element)) 	// Association contains property in member ends
                            {
                            	element = ae;    						// then process as an Association NOT a Property
                                master.setCurrentElement(ae);
                            }

                        }

                    }



                    // Parameters are kept per target element; an entry is created on first use so
                    // the transform list below is never null.
                    ModelObjectParameters mop = TPExtensionUtility.findElement(tmodel, element);

                    if (mop == null)

                    {

                        mop = ModelFactory.eINSTANCE.createModelObjectParameters();

                        mop.setTargetModelObject(element);

                        tmodel.getModelObjectParameters().add(mop);

                    }



                    EList mopTransforms = mop.getTransform();



                    // Only the first matching transform is acted on; any later duplicates with the
                    // same ID stay in place.
                    for (int i = 0; i < mopTransforms.size(); i++)

                    {

                    	// Transform modified element via a Transform ID

                        if (((Transform)mopTransforms.get(i)).getTransformID().equalsIgnoreCase(transformID))

                        {

                            targetTransformIndex = i;

                            transformFound = true;

                            break;

                        }

                    }



                    // Added/Removed transform

                    Shell dialogShell = null;

                    Transform newTransform = null;



                    if (transformFound && targetTransformIndex != -1)

                    {

                        // Put up confirmation dialog on removing of a transform

                        dialogShell = ((TPMEditor)editor).getEditorPage().getSite().getShell();

                        // The Remove button is index 0 and Cancel is index 1, so a result of 1
                        // means the user kept the transform.
                        int result = 

                            OptionalMessageDialog.open("blah", dialogShell, 

                                    ActionMessages.CreateTransformAction_RemoveTransformationDialog_Title,

                                    null,

                                    ActionMessages.CreateTransformAction_RemoveTransformationDialog_Description,

                                    MessageDialog.WARNING,

                                    new String[] {ActionMessages.CreateTransformAction_RemoveTransformationDialog_Remove, 

                                    IDialogConstants.CANCEL_LABEL }, 0);



                        // Any result other than Cancel, including closing the dialog, removes the
                        // transform.
                        if (result != 1 && mop != null && ! mop.getTransform().isEmpty())

                        {

                            mop.getTransform().remove(targetTransformIndex);

                        }



                        else if (result == 1)

                        {

                            // On cancel the checkbox is set again because the toggle has already
                            // cleared it.
                            setChecked(true);

                        }

                    }



                    else

                    {

                        // If no transform with this ID exists on the element, clicking the action
                        // adds one.
                        newTransform = ModelFactory.eINSTANCE.createTransform();

                        newTransform.setTransformID(transformID);

                        mop.getTransform().add(newTransform);

                    }



                    // fire dirty event to editor after these changes

                    if (editor != null)

                    {

                    	// mark the model as changed

                        ((TPMEditor)editor).setModelChanged(true);      

                        editor.editorDirtyStateChanged();               

                    }



                    // The details panel is updated to show this transform even when it was just
                    // removed.
                    master.setCurrentProperty(transformID, true);

                }

            };



            // The command runs through the transactional stack so it is recorded for undo and
            // checked by validation.
            try

            {

                // execute this command through the transactional command stack

                ((TransactionalCommandStack)eglDomain.getCommandStack()).execute(cmd, null);

            }

            catch (RollbackException rbe)

            {

                // On rollback every change made inside the command is undone, and the failure is
                // only logged.
                Debug.log("Transaction Rollback:  Create Transform Action rolled back due to validation errors", rbe);

            }

            catch (InterruptedException e)

            {

                Debug.log("Transaction Interrupted:  Create Transform Action interrupted", e);

            }

        }

    }

}
