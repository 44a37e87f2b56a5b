package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.editor.FormEditor;

// purpose:  The action to occur when the Transform is disable initiated by right-click

//           menu action or double-click

public class DisableTransformAction extends Action

{

    /**
     * The editor is expected to be a TPMEditor, because run() casts it to one.
     */
    private FormEditor editor;

    private TreeItem selectedItem;

    private Transform selectedTransform;



    /**

     * Creates an object used when the user wants the selected Transform

     * to be disabled

     */

    public DisableTransformAction(FormEditor editor, TreeItem selectedItem)

    {

        super(ActionMessages.DisableTransformAction_Title);

        setDescription(ActionMessages.DisableTransformAction_Description);

        setToolTipText(getDescription());



        this.editor = editor;

        this.selectedItem = selectedItem;

    }



    /**

     * Runs the action, disables the selected Transform and greys out its tree item.

     */

    public void run()
    {

        // A missing transform is not an error; the editor is still marked dirty and the item
        // turned gray.
        if (selectedTransform != null)

        	selectedTransform.setIsEnabled(false);



        // fire dirty event to the editor after these changes are complete

        if (editor != null)

        {

            ((TPMEditor)editor).setModelChanged(true);

            editor.editorDirtyStateChanged();

        }



        // Gray text is the only sign in the tree that a transform is disabled; the enable action
        // sets it back to black.
        selectedItem.setForeground(selectedItem.getDisplay().getSystemColor(SWT.COLOR_GRAY));

        selectedItem.getParent().redraw();

    }



    /**

     * Getter method for passing the selected Transform to the run() method

     *

     * @return  The Transform that the user wants disabled

     */

    public Transform getSelectedTransform()

    {

        return selectedTransform;

    }



    /**

     * Setter method for passing the selected Transform to the run() method

     *

     * @param  t    The Transform that the user wants disabled

     */

    public void setSelectedTransform(Transform t)

    {

        selectedTransform = t;

    }



    /**

     * Getter method for the selected tree item to which this applies

     *

     * @return  The TreeItem that we're dealing with

     */

    public TreeItem getSelectedItem()

    {

        return selectedItem;

    }



    /**

     * Setter method for the selected tree item to which this applies

     *

     * @param item The TreeItem that we're dealing with

     */

    public void setSelectedItem(TreeItem item)

    {

        selectedItem = item;

    }

}
