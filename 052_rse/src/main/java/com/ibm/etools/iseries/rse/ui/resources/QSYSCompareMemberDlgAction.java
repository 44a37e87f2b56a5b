/*
 * Workbench action that lets the user compare up to two selected remote members. updateSelection
 * keeps the online items from a selection of at most two, and run hands them to a dialog that
 * returns the members to compare. It then builds a read-only or editable compare configuration
 * according to the dialog's choice, adds each editable member to a compare input and opens the
 * compare editor. If no compare result comes back, it closes the streams of members that
 * checkOpenInEditor reports as -1.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSCompareMemberDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.systems.editor.ISystemEditorConstants;
import com.ibm.etools.systems.editor.SystemEditorPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.files.ui.compare.SystemCompareInput;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class QSYSCompareMemberDlgAction extends SystemBaseAction
{
    /**
     * Filled by updateSelection and handed to the dialog by run, so it reflects the most recent
     * selection.
     */
    private List<Object> selectedInputs;

    public QSYSCompareMemberDlgAction(Shell shell)
    {
        super(IBMiUIResources.RESID_ACTION_COMPARE_LABEL, shell);
        selectedInputs = new ArrayList<Object>();
        allowOnMultipleSelection(true);
    }

    public void run()
    {
        // Falls back to the active workbench window's shell when the action has none, and stores
        // it for later calls.
        Shell shell = getShell(false);
        if (shell == null)
        {
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            setShell(shell);
        }
        QSYSCompareMemberDialog dlg = new QSYSCompareMemberDialog(shell, selectedInputs);
        dlg.open();

        if (dlg.wasCancelled())
        {
            return;
        }

            List<IQSYSMember> outputs = dlg.getOutputs();
            if (outputs == null)
            {
                return;
            }
            // A single flag drives both sides: read-only gives browse icons and non-editable
            // panes, and otherwise gives edit icons, editable panes and save confirmation.
            boolean useReadOnly = dlg.isUseReadOnly();

            Image editIcon = SystemEditorPlugin.getDefault().getImage(ISystemEditorConstants.ICON_EDITOR_EDIT_ID);
            Image browseIcon = SystemEditorPlugin.getDefault().getImage(ISystemEditorConstants.ICON_EDITOR_BROWSE_ID);
            Image toUse = null;

            if (useReadOnly)
            {
                toUse = browseIcon;
            }
            else
            {
                toUse = editIcon;
            }

            CompareConfiguration cc = new CompareConfiguration();
            cc.setProperty("org.eclipse.compare.internal.CONFIRM_SAVE_PROPERTY", !useReadOnly); //$NON-NLS-1$
            cc.setRightEditable(!useReadOnly);
            cc.setRightImage(toUse);
            cc.setLeftEditable(!useReadOnly);
            cc.setLeftImage(toUse);

            
            SystemCompareInput fInput = new QSYSSystemCompareInput(cc);
            List<ISystemEditableRemoteObject> editableRemoteObjects = new ArrayList<ISystemEditableRemoteObject>();
            
            for (int i = 0; i < outputs.size(); i++)
            {
                Object obj = outputs.get(i);
                // Outputs that aren't adaptable, have no adapter, or can't be edited are skipped,
                // so the input may hold fewer than two editables.
                if (obj instanceof IAdaptable)
                {
                    ISystemRemoteElementAdapter adapter =
                        (ISystemRemoteElementAdapter) ((IAdaptable) obj)
                            .getAdapter(ISystemRemoteElementAdapter.class);
                    if ((adapter != null) && (adapter.canEdit(obj)))
                    {
                    	ISystemEditableRemoteObject editable = adapter.getEditableRemoteObject(obj);
                    	editableRemoteObjects.add(editable);
                    	
        				// In read-only mode each editable is marked read-only before it is added
        				// to the input.
        				if (useReadOnly)
        				{
        					((QSYSEditableRemoteSourceFileMember)editable).setReadOnly(true);
        				}

                        fInput.addRemoteEditable(editable);
                    }
                }
            }
            CompareUI.openCompareEditor(fInput);
            
    		// The loop reaches at most the first two editables and runs only when at least two
    		// were collected; with one or none, nothing is closed.
    		if (fInput.getCompareResult() == null)
    		{
    			// Because compareInput may a asynchronous operation, 
    			// tests for fInput not null are done via getCompareResult().
    			// A member is not locked until the bring up of the Compare dialog 
    			// in the prepare input,
    			// so any member locked as a result of selection are unlocked.
    			try 
    			{
    				for (int i = 0; i < 2 && editableRemoteObjects.size() > 1; i++)
    				{
    					ISystemEditableRemoteObject obj = (ISystemEditableRemoteObject) editableRemoteObjects.get(i);
    					if (obj instanceof QSYSEditableRemoteSourceFileMember)
    					{
    						// Closes the stream only for a member whose checkOpenInEditor returns
    						// -1 and leaves the others as they are.
    						if (((QSYSEditableRemoteSourceFileMember) obj).checkOpenInEditor() == -1)
    							((QSYSEditableRemoteSourceFileMember) obj).closeStream();
    					}
    				}
    			}
    			catch (Exception e)
    			{
    				// Failures while closing are logged, not rethrown.
    				SystemBasePlugin.logError("QSYSCompareMemberDlgAction.run exception ", e); 
    			}
    		}
    }

    public boolean updateSelection(IStructuredSelection selection)
    {
        selectedInputs.clear();
        // A selection of more than two items disables the action; the list has already been
        // cleared, so no stale items remain.
        if (selection.size() > 2)
        {
            return false;
        }
        for (Iterator<?> e = selection.iterator(); e.hasNext();)
        {
            Object item = e.next();
            if (item instanceof IAdaptable)
            {
                ISystemRemoteElementAdapter adapter =
                    (ISystemRemoteElementAdapter) ((IAdaptable) item)
                        .getAdapter(ISystemRemoteElementAdapter.class);
            	// Items whose subsystem is offline are left out, so the dialog can receive fewer
            	// items than were selected.
            	if (!adapter.getSubSystem(item).isOffline())
            	{
            		selectedInputs.add(item);
            	}
            }
        }
        return true;
    }
}
