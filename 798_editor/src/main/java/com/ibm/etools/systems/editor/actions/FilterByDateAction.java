/*
 * Adds a date filter to an LPEX view's popup menu and, when it is chosen, shows only lines whose
 * sequence text falls in a date range picked in a dialog. The constructor registers the action
 * with the active view. registerView inserts the menu item only when available finds sequence
 * numbers. doAction collects the dialog's choice, and filterView turns it into one or two
 * six-digit ranges for the locate all sequenceText command.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import java.util.ResourceBundle;

import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**************************************************************************************************
 * This class adds a popup menu item that opens a dialog to enter date information as filter.
 * 
 *************************************************************************************************/


public class FilterByDateAction extends TextEditorAction implements LpexAction
{
	public static final String copyright="\u00a9 Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$
	/**
	 * available compares the trimmed current.sequenceNumbers setting with this value, and a match
	 * disables the action.
	 */
	public static final String NO_SEQUENCE_NUMBERS = "1 0 1 0";
	/**
	 * filterView treats a two-digit year prefix below this as later than any prefix at or above
	 * it, so a range that crosses that point is split in two.
	 */
	public static final int MAGIC_YEAR = 54;
	public static final String FILTER_BY_DATE_ID = "FilterByDateAction_";
	public static final String FILTER_ACTION_NAME = "filterByDate";
	protected final static ResourceBundle _bundle  = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources");
	
	/**
	 * Constructor for FilterByDateAction.
	 * @param editor
	 */
	public FilterByDateAction(ITextEditor editor) 
	{
		// TextEditorAction reads its label and tooltip from bundle keys that start with this
		// prefix.
		super(_bundle, FILTER_BY_DATE_ID, editor);
		
		if (editor instanceof LpexTextEditor) 
		{	
			LpexView view = ((LpexTextEditor) editor).getActiveLpexView();
			registerView(view);
		}
	}

	/**
	 * @see com.ibm.lpex.core.LpexAction
	 */
    public void registerView(LpexView view) 
	{
		// get current popup menu setting		
		if (available(view))
		{
			view.defineAction(FILTER_ACTION_NAME, this);
			String popupString = view.query("current.popup"); //$NON-NLS-1$
			String beginning;
			String end;
			int filterLocation = popupString.indexOf("popup.filterViewMenu"); //$NON-NLS-1$
	
			if (filterLocation > -1) 
			{ 
				// simply add the extra menu items
				filterLocation += "popup.filterViewMenu".length() + 1; //$NON-NLS-1$
				beginning = popupString.substring(0, filterLocation);
				end = popupString.substring(filterLocation);
	
				// If the popup already holds the date item, it is left alone, so registering the
				// same view again adds no duplicate.
				if (end.indexOf(SystemEditorResources.DATE) == -1) 
				{
                	end = SystemEditorResources.DATE + " " + FILTER_ACTION_NAME + " " + end; //$NON-NLS-1$
					popupString = beginning + end;
					view.doDefaultCommand("set popup " + popupString); //$NON-NLS-1$
				}
			} 
			else 
			{ 
				// add a filterViewMenu submenu
				filterLocation = popupString.indexOf("popup.showAll"); //$NON-NLS-1$
				
				if (filterLocation > -1) 
				{
				    // Steps back one character so the new submenu text goes in just before
				    // popup.showAll.
				    filterLocation--;
					beginning = popupString.substring(0, filterLocation);
					end = popupString.substring(filterLocation);
	
					popupString = beginning + " beginSubmenu " + "popup.filterViewMenu" + " " //$NON-NLS-1$
						+ SystemEditorResources.DATE + " " + FILTER_ACTION_NAME + " " + "endSubmenu " + end;
					view.doDefaultCommand("set popup " + popupString); //$NON-NLS-1$
	
				}
			}
		}
	}
	
	public boolean available(LpexView view) 
	{
		if (view != null)
		{
			// Trimmed so padding in the queried value does not defeat the comparison.
			String seqNum = view.query("current.sequenceNumbers").trim(); //$NON-NLS-1$
			
			if (seqNum.equals(NO_SEQUENCE_NUMBERS)) {
				return false;
			}
			else {
				return true;
			}
		}
		else
		{
			return false;
		}
	}
	
	public void doAction(LpexView view) 
	{
		FilterDateDialog dialog = new FilterDateDialog(view.window().getShell()); //show date picker dialog
		dialog.open();

		if (!dialog.wasCancelled())
		{
			filterView(view,dialog.getDateFrom(), dialog.getDateTo(), dialog.getOptionSelected());
		}
	}
    
	public static void filterView(LpexView view, String fromDate, String toDate, int optionSelected) 
	{
		String magic_start_end = "540000";
		String start = "000000";
		String end = "999999";
		String start2 = null;
		String end2 = null;
		String range = "";
		
		// Option 3 is a single date, 2 is after, 1 is before and 4 is between; any other value
		// keeps the full 000000 to 999999 range.
		if (optionSelected  == 3) // a single date
		{
			range = fromDate;
		}
		else 
		{
			if (optionSelected == 2) // after the date
			{
				// For example, fromDate 010203 parses to 10203, plus one gives 10204, and padding
				// gives 010204. Its prefix 01 is below 54, so the range is 010204 to 540000.
				start = Integer.toString(Integer.parseInt(fromDate)+1);
				if (start.length() == 5) //prevents yddd format with no leading 0s from breaking rule
				{
					start= "0" + start;
				}
				if(Integer.valueOf(start.substring(0,2)).intValue() < MAGIC_YEAR) 
				{
					end = magic_start_end;
				}
				else 
				{
					start2 = "000000";
					end2 = magic_start_end;
				}				
			}
			else if (optionSelected == 1) // before the date
			{
				end = Integer.toString(Integer.parseInt(fromDate)-1);
				if (end.length() == 5) //prevents yddd format with no leading 0s from breaking rule
				{
					end = "0" + end;
				}
				// For example, fromDate 990101 gives end 990100, and prefix 99 makes start 540000.
				// A prefix below 54 instead yields 000000 to end plus 540000 to 999999.
				if(Integer.valueOf(end.substring(0,2)).intValue() >= MAGIC_YEAR) 
				{
					start = magic_start_end;
				}
				else 
				{
					start2 = magic_start_end;
					end2 = "999999";
				}				
			}
			else if (optionSelected == 4) // between two dates
			{
				start = fromDate;
				end = toDate;
				//start in the 1900s, end in the 2000s
				if ((Integer.valueOf(start.substring(0,2)).intValue() >= MAGIC_YEAR) &&
					(Integer.valueOf(end.substring(0,2)).intValue() < MAGIC_YEAR)) 
				{
					// For example, 980101 to 020101 becomes 980101 to 999999 followed by 000000 to
					// 020101.
					start2 = "000000";
					end2 = end;
					end = "999999";
				}
				//start in the 2000s, end in the 1900s
				if ((Integer.valueOf(start.substring(0,2)).intValue() < MAGIC_YEAR) &&
					(Integer.valueOf(end.substring(0,2)).intValue() >= MAGIC_YEAR)) 
				{
					// A start before the split point and an end after it are treated as a reversed
					// order, so the range stops at 540000.
					end = magic_start_end;
				}
			}
			
			range = start + " to " + end;
			if (start2 != null) 
			{
				range += " " + start2 + " to " + end2;
			}
		}
		
		SystemEditorPlugin.logInfo("FilterByDateAction range = " +range);
		// Each part of range is a pair of six-digit values joined by to; a second pair follows
		// after a space.
		view.doDefaultCommand("locate all sequenceText " + range);
	}

	/**
	 * @see org.eclipse.ui.texteditor.TextEditorAction#update() 
	 */
	@Override
	public void update() 
	{
		super.update();
		
		// Checked only when the base update left the action enabled, so available can disable it
		// but never enable it.
		if (isEnabled()) 
		{
		    LpexTextEditor editor = (LpexTextEditor) getTextEditor();
		    setEnabled(available(editor.getActiveLpexView()));
		}
	}
	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() 
	{
		ITextEditor editor = getTextEditor();
		if (editor instanceof LpexTextEditor)
		{
			// Editors that are not LPEX editors are ignored.
			doAction(((LpexTextEditor)editor).getActiveLpexView());
		}
	}
}
