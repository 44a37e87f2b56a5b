package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class TemplateSearchList extends Composite implements ModifyListener {
	
	/** Copyright statement */
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006."; //$NON-NLS-1$
	
	public static final String STRING_EMPTY = ""; //$NON-NLS-1$
	
	/**
	 * SearchComparator: special compare for a binary search 
	 * 
	 * Note: search does a compare with 'Element' then 'Target'
	 */
	protected class SearchComparator implements Comparator {

		public int compare(Object arg0, Object arg1) {
			String strList = null;
			String strKey = null;
			
			// When the list element is longer than the key, only its prefix of the key's length is
			// compared, case-insensitively, so any element that starts with the key compares
			// equal. For example "ABCD" against "ab" gives 0.
			if ( ((String)arg0).length() >= ((String)arg1).length())
			{
				strList = ((String)arg0).substring(0, ((String)arg1).length()).toUpperCase();
				strKey = ((String)arg1).toUpperCase();
				return strList.compareTo (strKey);
			}
			else
			{
				strList = ((String)arg0).toUpperCase();
				strKey = ((String)arg1).substring(0, ((String)arg0).length()).toUpperCase();
				int iTest = strList.compareTo(strKey);
				
				// An element shorter than the key can never match. If it is a prefix of the key it
				// sorts before it, so returning 1 sends the search toward longer elements.
				if (iTest == 0)
					return 1;
				else
					return iTest;
			}
		}
	}

	protected class SortComparator implements Comparator {

		public int compare(Object arg0, Object arg1) {
			return ((String)arg0).toUpperCase().compareTo(((String)arg1).toUpperCase());
		}
	}
	
	protected ModifyListener _pageParent = null;
	
	protected Text _textEntryField = null;
	
	protected List _listMatches = null;
	
	protected String[] _straElements = null;
	
	protected TemplateSearchList(Composite compositeParent, PageAbstract pageParent)
	{
		super(compositeParent, SWT.NONE);
		
		_pageParent = (ModifyListener) pageParent;
		
		// initialize the Composite
		this.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));

		this.setLayoutData(SWTHelperUtil.gridData(true, true, 1 ));

		_textEntryField = new Text(this, SWT.BORDER);
		_textEntryField.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		_listMatches = new List(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
		gridData.widthHint = 125;
		gridData.heightHint = 50;
		_listMatches.setLayoutData(gridData);
		
		_listMatches.addSelectionListener((SelectionListener) pageParent);
	}
	
	public String getSelectedString()
	{
		String selectedItem = null;
		
		int index = _listMatches.getSelectionIndex();
		if ( index != -1 )
		{
			selectedItem = _listMatches.getItem(index);
		}
		
		return selectedItem;
	}
	
	/**
	 * listMatch:  Check whether the element at the given index starts with the user text
	 * @param	iIndex
	 * @param	strUserText
	 * @return	true if the element matches
	 */
	protected boolean listMatch(int iIndex, String strUserText)
	{
		SearchComparator c = new SearchComparator();
		
		// The length check also rejects shorter elements, which the comparator would otherwise
		// report as greater rather than equal.
		if (_straElements[iIndex].length() >= strUserText.length() && c.compare(_straElements[iIndex], strUserText) == 0)
			return true;
		else
			return false;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e)
	{
		updateMatchList();
	}

	/**
	 * setList: establish the contents of the list by sorting the items.
	 * Clear the text entry field
	 * @param strListElements this may be a null array
	 */
	public void setList(String[] strListElements)
	{
		if (strListElements == null)
		{
			// A null list becomes one empty string, so the search and widening code always have an
			// array to index.
			_straElements = new String[] {STRING_EMPTY};
			_listMatches.removeAll();						// clear the list
		}
		else
		{
			// save the array
			_straElements = strListElements;
			if (_straElements.length > 1)
			{
				SortComparator c = new SortComparator();
				
				// sort in ascending order
				Arrays.sort(_straElements, c);
			}
			_listMatches.setItems(_straElements);
			
			// Listeners are detached while the field is cleared, so the programmatic change
			// triggers neither updateMatchList nor the parent page.
			removeListeners();
			
			// empty the current entry field
			_textEntryField.setText(STRING_EMPTY);
			
			addListeners();						
		}
	}
	
	/**
	 * setTextToSelection: set the text area to the current selected
	 * string in the list area.
	 */
	public void setTextToSelection()
	{
		String selectedItem = getSelectedString();
		
		if ( selectedItem != null )
		{
			removeListeners();
			_textEntryField.setText(selectedItem);
			addListeners();

		}
		else
		{
			removeListeners();
			_textEntryField.setText(STRING_EMPTY);
			addListeners();
		}
	}
	
	/**
	 * updateMatchList: update the match list based on the current
	 * text that has been entered
	 */
	protected void updateMatchList()
	{
		String strUserText = _textEntryField.getText();

		if (strUserText.length() > 0)
		{
			SearchComparator c = new SearchComparator();
			
			// Binary search needs _straElements sorted in the same case-insensitive order, which
			// setList provides. The hit can be anywhere inside the run of matches, so the loops
			// below widen it to both ends.
			int i = Arrays.binarySearch(_straElements, strUserText, c);
			
			if (i >= 0)
			{
				// We have at least one entry, so we need to know the indices
				// of the first and last entries that match
				int iBottomIndex = i;
				int iTopIndex = i;
				
				
				while (iBottomIndex-1 >= 0 && listMatch(iBottomIndex-1, strUserText))
					iBottomIndex--;

				while (iTopIndex+1 <= _straElements.length-1 && listMatch(iTopIndex+1, strUserText))
					iTopIndex++;

				String[] matchedList = new String[iTopIndex - iBottomIndex + 1];
				
				// set the object's array to include only the matched element(s)
				for (int j = 0; j < matchedList.length; j++)
				{
					matchedList[j] = _straElements[j + iBottomIndex];
				}
				
				// set the List with the matched list
				_listMatches.setItems(matchedList);
				// highlight the first element in the list
				_listMatches.setSelection(0);
			}
			else 
			{	// empty the list
				_listMatches.removeAll();
			}
		}
		else // user hasn't entered any text
		{	// all elements should be in the match list
			_listMatches.setItems(_straElements);
			// highlight the first element in the list
			_listMatches.setSelection(0);
		}
	}
	
	/**
	 * selectString: find the String in the List and select it.
	 * @param itemToSelect
	 */
	public void selectString(String itemToSelect)
	{
		// assure that the specified parm is represented in the SearchList
		int i = Arrays.binarySearch(_listMatches.getItems(), itemToSelect);
		
		if (i > -1)
		{
			_listMatches.setSelection(i);
			
			this.setTextToSelection();
		}
	}
	
	public void clearTextArea()
	{
		removeListeners();
		
		_textEntryField.setText(STRING_EMPTY);
		
		addListeners();
	}
	
	public void addListeners()
	{
		_textEntryField.addModifyListener(this);
		// The parent page is notified as well as this list, and removeListeners must detach both.
		_textEntryField.addModifyListener(_pageParent);
	}
	
	public void removeListeners()
	{
		_textEntryField.removeModifyListener(this);
		_textEntryField.removeModifyListener(_pageParent);		
	}
	

}
