package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.editor.FormEditor;

// purpose:  The action to occur when a Transform is enable initiated by right-click

//           menu action or double-click

public class EnableTransformAction extends Action

{

    private FormEditor editor;

    private TreeItem selectedItem;

    private Transform selectedTransform;



    /**

     * Creates an object used when the user wants the selected Transform

     * to be re-enabled

     */

    public EnableTransformAction(FormEditor editor, TreeItem selectedItem)

    {

        // The label, description and tooltip all come from ActionMessages, so they follow the
        // platform locale.
        super(ActionMessages.EnableTransformAction_Title);

        setDescription(ActionMessages.EnableTransformAction_Description);

        setToolTipText(getDescription());



        this.editor = editor;

        this.selectedItem = selectedItem;

    }



    /**

     * Runs the action, re-enables the selected Transform and restores its tree item color.

     */

    public void run()
    {

        // A missing transform is not an error; the editor is still marked dirty and the item
        // turned black.
        if (selectedTransform != null)

            selectedTransform.setIsEnabled(true);



        // fire dirty event to the editor after these changes are complete

        if (editor != null)

        {
        	((TPMEditor)editor).setModelChanged(true);

            editor.editorDirtyStateChanged();

        }



        // Black text undoes the gray that the disable action sets on the same item.
        selectedItem.setForeground(selectedItem.getDisplay().getSystemColor(SWT.COLOR_BLACK));

        selectedItem.getParent().redraw();

    }



    /**

     * Getter method for passing the selected Transform to the run() method

     *

     * @return  The Transform that the user wants re-enabled

     */

    public Transform getSelectedTransform()

    {

        return selectedTransform;

    }



    /**

     * Setter method for passing the selected Transform to the run() method

     *

     * @param t  The Transform that the user wants re-enabled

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
