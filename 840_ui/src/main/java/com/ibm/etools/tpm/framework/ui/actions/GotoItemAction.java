package com.ibm.etools.tpm.framework.ui.actions;

import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.uml2.uml.Element;

/**
 * Placeholder action; the constructor keeps no arguments and neither run method does anything.
 */
public class GotoItemAction extends Action

{

    /**

     * Creates a GotoItemAction object; it currently does nothing.

     *

     * @param editor          The TPM editor

     * @param targetElement   The element to navigate to

     */

    public GotoItemAction(TPMEditor editor, Element targetElement)

    {

    }



    /**
     * This overload takes an IAction and does not override Action.run(), so invoking the action
     * runs the inherited no-argument run() instead.
     */
    public void run(IAction action)

    {

    }

}
