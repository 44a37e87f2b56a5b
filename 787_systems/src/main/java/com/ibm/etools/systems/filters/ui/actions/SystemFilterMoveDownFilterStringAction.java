package com.ibm.etools.systems.filters.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemSortableSelection;
import com.ibm.etools.systems.core.ui.actions.SystemBaseAction;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.filters.SystemFilterStringReference;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 *  This is the action to move filter strings down in the order list
 */

public class SystemFilterMoveDownFilterStringAction extends SystemBaseAction implements ISystemConstants {

	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Constructor for SystemFilterMoveDownFilterStringAction
	 */
	public SystemFilterMoveDownFilterStringAction(Shell parent) {
		super(SystemPlugin.getResourceBundle(), 
		      "com.ibm.etools.systems.ui.action.moveDown", //$NON-NLS-1$
			  ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.downIcon"), //$NON-NLS-1$
			  parent);
	    // Several filter strings can be moved together in one run.
	    allowOnMultipleSelection(true);
	    setContextMenuGroup("group.reorder"); //$NON-NLS-1$
	}

	/**
	 * Sets the context-sensitive help Id
	 */
	public void setHelpContextId(String id) {
		setHelp(id);
	}
	
	/**
	 * Return true if this action applies to the type of object selected
	 */
    public boolean checkObjectType(Object selectedObject)
    {
    	if (!(selectedObject instanceof SystemFilterString) &&
		    !(selectedObject instanceof SystemFilterStringReference)
		   )
			return false;
		SystemFilterString filterString = getSystemFilterString(selectedObject);
		SystemFilter filter = filterString.getParentSystemFilter();
		SystemFilterPoolManager fpMgr = filter.getSystemFilterPoolManager();
		int pos = fpMgr.getSystemFilterStringPosition(filterString);
		// Enabled only when the string is not already last in its filter; with 3 strings,
		// positions 0 and 1 qualify and position 2 does not.
		if (pos<(filter.getFilterStringCount()-1))
		  return true;
		else
		  return false;
    }

	// return the filter string for a selected filter string or filter string reference
	private SystemFilterString getSystemFilterString(Object selectedObject) {
		if (selectedObject instanceof SystemFilterString)
			return (SystemFilterString)selectedObject;
		else
			return ((SystemFilterStringReference)selectedObject).getReferencedFilterString();	
	}
	
	/**
	 * The run method is invoked when the actual menu selection is made
	 * to move the selected filter strings down by one position
	 */
	public void run()
	{
		IStructuredSelection selections = getSelection();
		SystemSortableSelection[] sortableArray = new SystemSortableSelection[selections.size()];		
		Iterator i = selections.iterator();
		int idx = 0;
		SystemFilterString filterString = null;		
		SystemFilterPoolManager fpMgr = null;				
		while (i.hasNext())
		{
			// References are resolved to the filter string they point to, so both kinds of
			// selection are moved the same way.
			sortableArray[idx] = new SystemSortableSelection(getSystemFilterString(i.next()));
			filterString = (SystemFilterString)sortableArray[idx].getSelectedObject();			
			fpMgr = filterString.getParentSystemFilter().getSystemFilterPoolManager();
			// Each entry records its current position so the selection can be ordered by position
			// rather than by click order.
			sortableArray[idx].setPosition(fpMgr.getSystemFilterStringPosition(filterString));
			idx++;
		}
		SystemSortableSelection.sortArray(sortableArray);
		// The sorted array is handed to the manager as one batch with a step of 1, so the strings
		// keep their relative order.
		SystemFilterString[] filterStrings = (SystemFilterString[])SystemSortableSelection.getSortedObjects(sortableArray,new SystemFilterString[sortableArray.length]);			
		
		// An empty selection leaves idx at 0 and nothing is moved.
		if (idx>0)
		{
			// The manager comes from the first sorted string; the whole batch goes through that
			// one manager.
			fpMgr = filterStrings[0].getParentSystemFilter().getSystemFilterPoolManager();					
			try {
				// Any exception from the move is caught here and the action ends silently.
				fpMgr.moveSystemFilterStrings(filterStrings,1);
			} catch (Exception e) {
			}
		}		
	}	
	
}
