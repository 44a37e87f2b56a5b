/*
 * Decides when the tree's "new child" action is enabled, what it is labelled, and which creation
 * wizard it opens, all based on the type of the selected element. selectionChanged enables the
 * action only when exactly one selected element is both an MfsAdapter and an ITuiContainer. It
 * then relabels the action from the resource bundle and stores the selection through setSelection.
 * run later reads that stored selection and opens the matching wizard with the active editor and
 * the adapter. The wizards follow this chain: message to logical page, logical page to segment,
 * segment to message field, format to device, device to division, division to device page, device
 * page to physical page, and physical page to device field.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDeviceFieldWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDevicePageWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDeviceWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDivisionWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSLogicalPageWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSMessageFieldWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSPhysicalPageWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSSegmentWizard;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;

/**
 * This class is ActionDelegate for Add of TUI Tree. 
 */
public class NewActionDelegate extends TuiActionDelegate implements IViewActionDelegate {
    /**
     * Set by init(IViewPart) to the view that hosts this action.
     */
    IViewPart part;
    /**
     * Static, so it is fetched once, when the class is loaded, from the plugin singleton; the
     * plugin instance must therefore exist by then. It supplies every label set in
     * updateActionName.
     */
    private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

    public void init(IAction action) {
        super.init(action);
    }

    public void init(IViewPart view) {
        this.part = view;
    }

    public void dispose() {
        super.dispose();
    }

    /*
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
        // Reads the selection stored by selectionChanged; any other kind of selection makes run do
        // nothing.
        if (getSelection() instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) getSelection();
            // Repeats the two-type test from selectionChanged but checks only the first element,
            // whatever the selection size.
            if ((sel.getFirstElement() instanceof MfsAdapter)&&(sel.getFirstElement() instanceof ITuiContainer)) {
                MfsAdapter adapter = (MfsAdapter) sel.getFirstElement();
                IWorkbench workbench = MfsUiPlugin.getInstance().getWorkbench();
                // Each branch below casts this editor to ITuiEditor, so an active editor of any
                // other type fails with ClassCastException.
                IEditorPart activeEditor = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                // The first matching type wins; an adapter of none of these eight types opens no
                // wizard.
                if (adapter instanceof MfsMessageAdapter) {
                    CreateMFSLogicalPageWizard wizard = new CreateMFSLogicalPageWizard((ITuiEditor) activeEditor, (MfsMessageAdapter) adapter);
                    // With a null parent, the dialog is created without an owning shell.
                    WizardDialog dialog = new WizardDialog(null, wizard);
                    dialog.open();
                }
				else if (adapter instanceof MfsLogicalPageAdapter) {
					CreateMFSSegmentWizard wizard = new CreateMFSSegmentWizard((ITuiEditor) activeEditor, (MfsLogicalPageAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null, wizard);
					dialog.open();
				}
				else if (adapter instanceof MfsSegmentAdapter)  {
				    CreateMFSMessageFieldWizard wizard = new
				    CreateMFSMessageFieldWizard((ITuiEditor)activeEditor, (MfsSegmentAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null, wizard);
					dialog.open();
                }
				else if (adapter instanceof MfsFormatAdapter)  {
				    CreateMFSDeviceWizard wizard = new CreateMFSDeviceWizard((ITuiEditor)activeEditor,
				            (MfsFormatAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null,wizard);
					dialog.open();
				}
				else if (adapter instanceof MfsDeviceAdapter)  {
				    CreateMFSDivisionWizard wizard = new CreateMFSDivisionWizard((ITuiEditor)activeEditor,
				            (MfsDeviceAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null,wizard);
					dialog.open();
				}
				else if (adapter instanceof MfsDivisionAdapter)  {
				    CreateMFSDevicePageWizard wizard = new CreateMFSDevicePageWizard((ITuiEditor)activeEditor,
				            (MfsDivisionAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null,wizard);
					dialog.open();
				}
				else if (adapter instanceof MfsDevicePageAdapter)  {
				    CreateMFSPhysicalPageWizard wizard = new CreateMFSPhysicalPageWizard((ITuiEditor)activeEditor,
				            (MfsDevicePageAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null,wizard);
					dialog.open();
				}
				else if (adapter instanceof MfsPhysicalPageAdapter)  {
				    CreateMFSDeviceFieldWizard wizard = new CreateMFSDeviceFieldWizard((ITuiEditor)activeEditor,
				            (MfsPhysicalPageAdapter) adapter);
					WizardDialog dialog = new WizardDialog(null,wizard);
					dialog.open();
				}           
			}
        }
    }

    /*
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // A structured selection of exactly one container adapter enables the action, and a single
        // non-container disables it. A non-structured selection also disables it. A structured
        // selection of zero or several elements leaves the enabled state as it was.
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structSelection = (IStructuredSelection) selection;
            if (structSelection.size() == 1) {
                if ((structSelection.getFirstElement() instanceof MfsAdapter)&&(structSelection.getFirstElement() instanceof ITuiContainer)) {
                    action.setEnabled(true);
                    // Only reached once the action is enabled, so the label always matches the
                    // element that run will act on.
                    updateActionName(action, selection);
                }
                else { 
                    action.setEnabled(false);
                }	
            }
        }
        else { 
            action.setEnabled(false);
        }
        // Stored whatever the enablement outcome, so run always sees the latest selection.
        setSelection(selection);
    }
    /**
     * This method is used to dynamically alter the name of the Action depending on which type of 
     * element is addable as a child of the selected object
     * @param item     
     * @param selection
     */
    private void updateActionName(IAction item, ISelection selection) {
        // Each branch picks the label key for the child type that run's wizard creates. For
        // example, a selected MfsDivisionAdapter gets the "MfsEditor_New_DPage" text, and run then
        // opens CreateMFSDevicePageWizard.
        if (((IStructuredSelection)selection).getFirstElement() instanceof MfsFormatAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_Device"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsDeviceAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_Division"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsDivisionAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_DPage"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsDevicePageAdapter) {
    	    MfsDevicePageAdapter firstElement = (MfsDevicePageAdapter)((IStructuredSelection)selection).getFirstElement();
            item.setText(bundle.getString("MfsEditor_New_PPage"));		
            item.setEnabled(true);
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsPhysicalPageAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_Dfld"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsMessageAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_Lpage"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsLogicalPageAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_Segment"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsSegmentAdapter) {
            item.setEnabled(true);
            item.setText(bundle.getString("MfsEditor_New_Mfld"));
    	}
    	else if (((IStructuredSelection)selection).getFirstElement() instanceof MfsMessageFieldAdapter||
    		    ((IStructuredSelection)selection).getFirstElement() instanceof MfsDeviceFieldAdapter) {
            // Field adapters only get their text changed; run has no branch for these types, so no
            // wizard opens for them. If no branch matches, the text from the previous selection
            // stays.
            item.setText(bundle.getString("MfsEditor_New_Item"));
    	}
    }
}
