/*
 * Moves a selected container element of an MFS format (a device, division, device page or physical
 * page) by removing it from its parent and adding it back. It then writes back the identifiers the
 * element had before the move. selectionChanged enables the action only for a single selected
 * element that is both an MfsAdapter and an ITuiContainer, and stores that selection for run to
 * read back. The move happens only while an MfsEditor is the active editor and its active filter
 * is showing an item other than the element's own filterable item id.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class BringToFrontActionDelegate extends TuiActionDelegate implements IViewActionDelegate {	
	/**
	 * View part handed over by init(IViewPart); it is only stored here.
	 */
	IViewPart part;

	public void init(IAction action) {
		super.init(action);
		
	}
	
	public void init( IViewPart part) {
		this.part = part;
	}

	public void dispose() {
		super.dispose();		
	}
	
	
	public void run(IAction action) {
		
				
		if ( getSelection() instanceof IStructuredSelection) {
			IStructuredSelection sel = ( IStructuredSelection) getSelection();
		
			// Only the first selected element is handled; a container of any other adapter type
			// falls through every branch and nothing happens.
			if ( sel.getFirstElement() instanceof MfsAdapter && sel.getFirstElement() instanceof ITuiContainer) {
				MfsAdapter adapter = (MfsAdapter)sel.getFirstElement();
				IEditorPart activeEditor = ( MfsUiPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
				if ( adapter instanceof MfsDeviceAdapter)
				{
					MfsDeviceAdapter adap = (MfsDeviceAdapter)adapter;
					// A device's parent is cast to a format adapter; the branches below rely on
					// the same fixed nesting of format, device, division, device page and physical
					// page.
					MfsFormatAdapter parent = ( MfsFormatAdapter)adap.getParent();
					// The id is read before the move and written back after it, so the element
					// ends with the id it had whatever removeChild and addChild do to it.
					String filterName = adap.getFilterableItemId();	
					if (activeEditor instanceof MfsEditor)
					{
						ITuiFilter filter = ((MfsEditor)activeEditor).getFilterSet().getActiveFilter();
						// Equal ids mean the filter is already showing this element, so it stays
						// where it is.
						if (!filter.getActiveItemId().equals(filterName))
						{
							// Removing and then re-adding the child is the whole move; where it
							// lands depends on the parent's addChild.
							parent.removeChild(adap);
							parent.addChild(adap);
						}
					}
					adap.setFilterableItemId(filterName);

				}
				else if ( adapter instanceof MfsDivisionAdapter)
				{
					MfsDivisionAdapter adap = (MfsDivisionAdapter)adapter;
					MfsDeviceAdapter parent = ( MfsDeviceAdapter)adap.getParent();
					String filterName = adap.getFilterableItemId();	
					if (activeEditor instanceof MfsEditor)
					{
						ITuiFilter filter = ((MfsEditor)activeEditor).getFilterSet().getActiveFilter();
						if (!filter.getActiveItemId().equals(filterName))
						{
							parent.removeChild(adap);
							parent.addChild(adap);
						}
					}
					adap.setFilterableItemId(filterName);
				}
				else if (adapter instanceof MfsDevicePageAdapter)
				{
					MfsDevicePageAdapter adap = (MfsDevicePageAdapter)adapter;
					MfsDivisionAdapter parent = ( MfsDivisionAdapter)adap.getParent();
					String filterName = adap.getFilterableItemId();
					if (activeEditor instanceof MfsEditor)
					{
						ITuiFilter filter = ((MfsEditor)activeEditor).getFilterSet().getActiveFilter();
						if ( !filter.getActiveItemId().equals(filterName))
						{
							parent.removeChild(adap);
							parent.addChild(adap);
						}
					}
					adap.setFilterableItemId(filterName);
				}
				else if (adapter instanceof MfsPhysicalPageAdapter)
				{
					MfsPhysicalPageAdapter adap = (MfsPhysicalPageAdapter)adapter;
					// A physical page also keeps its page number across the move; it is restored
					// below together with its filter id.
					int ppNumber = adap.getPhysicalPageNumber();
					String filterName = adap.getFilterableItemId();
					MfsDevicePageAdapter parent = (MfsDevicePageAdapter )adap.getParent();
					if (activeEditor instanceof MfsEditor)
					{
						ITuiFilter filter = ((MfsEditor)activeEditor).getFilterSet().getActiveFilter();
						// In this branch a missing filter or a missing active item id skips the
						// move instead of being compared.
						if (filter!=null && filter.getActiveItemId()!=null && !filter.getActiveItemId().equals(filterName))
						{
							parent.removeChild(adap);
							parent.addChild(adap);
						}
					}
					adap.setPhysicalPageNumber(ppNumber);
					adap.setFilterableItemId(filterName);
				
				}
			}			
		}		
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if ( selection instanceof IStructuredSelection) {
			IStructuredSelection structSelection = ( IStructuredSelection) selection;			

			// A structured selection of any size other than one leaves the enabled state as it
			// was.
			if (structSelection.size() == 1 ) {
				if ( structSelection.getFirstElement() instanceof MfsAdapter && structSelection.getFirstElement() instanceof ITuiContainer) {
					action.setEnabled( true);
				}
				else {
					action.setEnabled( false);
				}					
			}
		}
		else {
			action.setEnabled( false);
		}
		// Stored so that run can read it back through getSelection.
		setSelection( selection);
	}	
	
	}
