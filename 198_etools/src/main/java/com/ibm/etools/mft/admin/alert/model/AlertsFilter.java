/*
 * Hides elements in a viewer using a table that maps element ids to "1" (shown) or another string
 * (hidden). Elements with no entry, and objects that are not elements, always pass. restoreState
 * fills the table from a memento, setFilterPreferenceTable replaces it with a copy, and saveState
 * writes back only the hidden entries, each with allowed set to "0".
 */
package com.ibm.etools.mft.admin.alert.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IMemento;

public class AlertsFilter extends ViewerFilter implements ICMPModelConstants, IAlertConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Keys are element id strings and values are "1" or other strings; an empty table means
	 * nothing is filtered.
	 */
	private Hashtable filterPreferenceTable = new Hashtable(10);
	

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if( element instanceof IMBDAElement) return isAllowed((IMBDAElement)element);
		return true;
	}
	
	public void restoreState( IMemento aMemento) {
		IMemento[] mementos = aMemento.getChildren(TAG_FILTER_ELEMENT);
		if( mementos == null) return;
		for (int i = 0; i < mementos.length; i++) {
			String id = mementos[i].getString(TAG_FILTER_ELEMENT_ID);
			String allowed = mementos[i].getString(TAG_FILTER_ELEMENT_ALLOWED);
			// Children missing either attribute are skipped, and a later duplicate id overwrites
			// an earlier one.
			if( id != null && allowed != null) filterPreferenceTable.put(id, allowed);
		}
	}
	
	public void saveState( IMemento aMemento) {
		if( aMemento == null) return;
		for (Enumeration entries = filterPreferenceTable.keys(); entries.hasMoreElements();) {
			String elementId = (String)entries.nextElement();
			// Only hidden ids are written, so after a save and restore the table holds only hidden
			// entries.
			if( !isAllowed(filterPreferenceTable.get(elementId))) {
				IMemento element = aMemento.createChild(TAG_FILTER_ELEMENT);
				element.putString(TAG_FILTER_ELEMENT_ID, elementId);
				element.putString(TAG_FILTER_ELEMENT_ALLOWED, "0"); //$NON-NLS-1$
			}
		}
	}
	

	public boolean isAllowed(IMBDAElement element) {
		return isAllowed(filterPreferenceTable.get(element.getId()));
	}
	
	/**
	 * A missing entry or "1" means shown, while "0" or any other string means hidden; a non-String
	 * value fails the cast and the catch treats it as shown.
	 */
	private boolean isAllowed(Object state) {
		if( state == null) return true;
		try {
			return "1".equals((String)state); //$NON-NLS-1$
		}
		catch(Exception e){
			return true;
		}
	}
	
	public boolean isShowingAll() {
		// Returns true only when the table is empty; a table that holds only "1" entries still
		// returns false, even though nothing is hidden.
		return filterPreferenceTable.isEmpty();
	}
	
	public void setFilterPreferenceTable(Hashtable table) {
		// Keeps a shallow copy, so later changes to the caller's table do not alter the filter; a
		// null argument throws NullPointerException.
		filterPreferenceTable = (Hashtable)table.clone();
	}
	
	public Hashtable getFilterPreferenceTable() {
		if( filterPreferenceTable == null) filterPreferenceTable = new Hashtable(10);
		return filterPreferenceTable;
	}
}
