/*
 * Opens a hotspots editor for one activity: a caller hands over the activity with setActivity, and
 * run wraps it in an editor input, opens it on the active workbench page under a fixed editor ID
 * and gives the editor focus.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsEditorInput;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class OpenHotspotsAction extends Action
{
    public final static String copyright = "(c) Copyright Example Corp 2011.";

    private Activity _activity;

    public OpenHotspotsAction()
    {
        this(Messages.NL_ViewAdapterHotspots_menuText);
    }
    
    public OpenHotspotsAction(String actionText)
    {
        super(actionText, Activator.getImageDescriptor("icons/view16/hotspotsview_nav.gif"));  //$NON-NLS-1$
    }
    
    public void setActivity(Activity activity)
    {
        _activity = activity;
    }
    
    /**
     * Called when the menu is selected
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run()
    {
        // Without an activity there is nothing to show, so run does nothing until setActivity has
        // been called with a non-null value.
        if (_activity == null) return;
        // open a hotspots editor
        try
        {
            HotspotsEditorInput input = new HotspotsEditorInput(_activity);
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(input, "com.ibm.etools.multicore.tuning.views.hotspots"); //$NON-NLS-1$
            // openEditor may return null, so focus is only set when an editor part came back; a
            // PartInitException is caught and dropped.
            if (editor != null)
                editor.setFocus();
        }
        catch (PartInitException e)
        {
            // editor could not be opened; ignored
        }        
    }
}
