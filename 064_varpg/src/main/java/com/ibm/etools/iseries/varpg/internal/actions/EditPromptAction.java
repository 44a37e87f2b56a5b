/*
 * Action that runs fvdepmpa.exe without reading the selection. It passes null for both the project
 * and the arguments, so it behaves the same whatever is selected. The label, tooltip and
 * description come from the resource bundle, and a help context id is attached.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;

import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class EditPromptAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to run the edit prompt tool
     * 
     */
    public EditPromptAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("edit.prompt.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("edit.prompt.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("edit.prompt.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.editpromptdesc");
        fContentProvider = prv;
    }

    public void run()
    {
       VARPGRunner r = new VARPGRunner("fvdepmpa.exe", null, null);
       r.run();
    }

}
