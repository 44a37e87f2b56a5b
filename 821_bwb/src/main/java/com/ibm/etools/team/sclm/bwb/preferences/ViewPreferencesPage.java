/*
 * Builds a preference page with two matching groups: one for the columns of the member table view
 * and one for the columns of the filter view. Each group has a multi-select list of column names
 * with Add, Remove, Up and Down buttons. Index 0 of every parallel array belongs to the member
 * group and index 1 to the filter group. The lists are filled from the preference store when the
 * page is built. Edits stay in the widgets until OK or Apply maps the names back to column
 * identifiers, stores them and pushes them to any open view.
 */
package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmTableView;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumnIdentifier;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumns;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmFilterColumns;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmTableColumns;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbench;

public class ViewPreferencesPage  extends SCLMPreferencePage  {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String MEMBER_FIELDS = "member fields";
	public static final String FILTER_FIELDS = "filter fields";
	
	/**
	 * Parallel to columns: the loop in createContents runs over this array's length, so every
	 * per-group widget array needs at least as many slots.
	 */
	private static final String[] groupTitles = new String[] {	NLS.getString("ViewPreferencePage.MemberViewPreferences"), //$NON-NLS-1$
																NLS.getString("ViewPreferencePage.FilterViewPreferences") //$NON-NLS-1$
																  };
	private static final SclmColumns[] columns = new SclmColumns[] { SclmTableColumns.getInstance(), 
																	 SclmFilterColumns.getInstance() };
	
	/**
	 * One widget per group, created in createContents; each slot is null until the page contents
	 * have been built.
	 */
	protected List[] 			fieldLists 		= new List[2];
	protected Button[]			addButtons 		= new Button[2];
	protected Button[]			removeButtons 	= new Button[2];
	protected Button[]			upButtons 		= new Button[2];
	protected Button[]			downButtons 	= new Button[2];
	
	protected Control createContents(Composite parent) {
		setTitle(NLS.getString("ViewPreferencePage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("ViewPreferencePage.Description")); //$NON-NLS-1$
		
		Composite mainComposite = createComposite(parent, 1);
		for(int i = 0; i < groupTitles.length; i++) {
			// Each listener captures this copy, so every button acts only on its own group's list
			// and column set.
			final int finalI = i;
			Group mainGroup = createGroup(mainComposite, 2, groupTitles[i]);
			Composite listComposite = createComposite(mainGroup, 1);
			Composite buttonComposite = createComposite(mainGroup, 1);
			fieldLists[i] = new List(listComposite, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
			@SuppressWarnings("unused")
			ListViewer fieldListViewer = new ListViewer(fieldLists[i]);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			// The size hints scale with the font height, so a 10-point font gives a 150 by 300
			// hint.
			data.heightHint = fieldLists[i].getFont().getFontData()[0].getHeight() * 15;
			data.widthHint = fieldLists[i].getFont().getFontData()[0].getHeight() * 30;
			fieldLists[i].setLayoutData(data);
			addButtons[i] = createButton(buttonComposite, NLS.getString("ViewPreferencePage.AddButton")); //$NON-NLS-1$
			removeButtons[i] = createButton(buttonComposite, NLS.getString("ViewPreferencePage.RemoveButton")); //$NON-NLS-1$
			upButtons[i] = createButton(buttonComposite, NLS.getString("ViewPreferencePage.UpButton")); //$NON-NLS-1$
			downButtons[i] = createButton(buttonComposite, NLS.getString("ViewPreferencePage.DownButton")); //$NON-NLS-1$
			addButtons[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// The dialog is given the identifiers already shown in this list and the
					// column set for this group.
					AddMemberFieldPage page = new AddMemberFieldPage(getIdentifiersFromList(fieldLists[finalI], columns[finalI]), columns[finalI]);
					SCLMDialog dialog = new SCLMDialog(getShell(), page);
					if (dialog.open() == Window.OK) {
						java.util.List<SclmColumnIdentifier> additions = page.getResultIdentifiers();
						Iterator<SclmColumnIdentifier> iter = additions.iterator();
						while (iter.hasNext()) {
							SclmColumnIdentifier id = iter.next();
							// Chosen names are appended to the end in the order the page returns
							// them; this loop does no duplicate check.
							fieldLists[finalI].add(id.getFeatureName());
						}
					}
				}
				public void widgetDefaultSelected(SelectionEvent e) {} 
			});
			removeButtons[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					int[] selectedIndices = fieldLists[finalI].getSelectionIndices();
					fieldLists[finalI].remove(selectedIndices);
				}
				public void widgetDefaultSelected(SelectionEvent e) {} 
			});
			upButtons[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					java.util.List<Integer> newIndices = new ArrayList<Integer>();
					int[] selectedIndices = fieldLists[finalI].getSelectionIndices();
					// Walking top-down moves each selected item past the item above it before the
					// next one is handled. For A,B,C with B and C selected, B swaps to give B,A,C,
					// then C swaps to give B,C,A, and the new selection is 0 and 1.
					for (int index : selectedIndices) {
						// An item already at index 0 is left in place, and its index is not added
						// to the new selection.
						if (index > 0) {
							try {
								String selectedItem = fieldLists[finalI].getItem(index);
								String aboveItem = fieldLists[finalI].getItem(index-1);
								fieldLists[finalI].setItem(index-1, selectedItem);
								fieldLists[finalI].setItem(index, aboveItem);
								newIndices.add(index-1);
							} catch (Exception exc) {
								exc.printStackTrace();
							}
						}
					}
					// The selection is replaced only when something moved; if nothing moved, the
					// old selection stays as it was.
					if (newIndices.size() > 0) {
						int[] newSelection = new int[newIndices.size()];
						for (int j = 0; j < newIndices.size(); j++) {
							newSelection[j] = newIndices.get(j).intValue();
						}
						fieldLists[finalI].setSelection(newSelection);
					}
				}
				public void widgetDefaultSelected(SelectionEvent e) {} 
			});
			downButtons[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					java.util.List<Integer> newIndices = new ArrayList<Integer>();
					int[] selectedIndices = fieldLists[finalI].getSelectionIndices();
					// walk from the bottom so adjacent selected items keep their order
					for (int k = selectedIndices.length - 1; k >= 0; k--) {
						int index = selectedIndices[k];
						// The last item cannot move down, so it is skipped.
						if (index < fieldLists[finalI].getItemCount()-1) {
							try {
								String selectedItem = fieldLists[finalI].getItem(index);
								String belowItem = fieldLists[finalI].getItem(index + 1);
								fieldLists[finalI].setItem(index, belowItem);
								fieldLists[finalI].setItem(index+1, selectedItem);
								// For A,B,C with A and B selected, B swaps to give A,C,B, then A
								// swaps to give C,A,B, and the new selection is 2 and 1.
								newIndices.add(index+1);
							} catch (Exception exc) {
								exc.printStackTrace();
							}
						}
					}
					if (newIndices.size() > 0) {
						int[] newSelection = new int[newIndices.size()];
						for (int j = 0; j < newIndices.size(); j++) {
							newSelection[j] = newIndices.get(j).intValue();
						}
						fieldLists[finalI].setSelection(newSelection);
					}
				}
				public void widgetDefaultSelected(SelectionEvent e) {
				} 
			});
		}
		
		// This must run after the loop, because it writes into the lists that the loop creates.
		populateLists();
		
		return mainComposite;
	}
	
	private Button createButton(Composite parent, String title) {
		Button result = new Button(parent, SWT.PUSH);
		result.setText(title);
		return result;
	}
	
	private void populateLists() {
		populateMembers();
		populateFilters();
	}
	
	private void populateMembers() {
		// An unset key comes back as the store's default string, and stringToIdentifiers decides
		// what that yields.
		String memberFields = getPreferenceStore().getString(MEMBER_FIELDS);
		java.util.List<SclmColumnIdentifier> identifiers = columns[0].stringToIdentifiers(memberFields);
		
		Iterator<SclmColumnIdentifier> iter = identifiers.iterator();
		while (iter.hasNext()) {
			SclmColumnIdentifier id = iter.next();
			// Names are appended after whatever the list already holds; the list is not cleared
			// first.
			fieldLists[0].add(id.getFeatureName());
		}
	}
	
	private void populateFilters() {
		String filterFields = getPreferenceStore().getString(FILTER_FIELDS);
		// Same as populateMembers, but it reads the filter key and uses the filter column set,
		// writing into list 1.
		java.util.List<SclmColumnIdentifier> identifiers = columns[1].stringToIdentifiers(filterFields);
		
		Iterator<SclmColumnIdentifier> iter = identifiers.iterator();
		while (iter.hasNext()) {
			SclmColumnIdentifier id = iter.next();
			fieldLists[1].add(id.getFeatureName());
		}
	}

	public void init(IWorkbench workbench) {
	}
	
	/**
	 * Apply runs the same save as OK.
	 */
	protected void performApply() {
		performOk();
	}

	public boolean performOk() {
		// Names that match no known column are dropped here, so only recognised columns are
		// stored.
		java.util.List<SclmColumnIdentifier> selectedIdentifiers = getIdentifiersFromList(fieldLists[0], columns[0]);
		String fieldsValue = columns[0].identifiersToString(selectedIdentifiers);
		// An empty result, for example after every field was removed, is never stored; the stored
		// fields are re-added to the list instead.
		if (fieldsValue.length() > 0) {
			getPreferenceStore().setValue(MEMBER_FIELDS, fieldsValue);
			// The static accessor gives the open table view, or null when none is open; only an
			// open view gets the new columns.
			SclmTableView view = (SclmTableView) SclmSelectionListener.getTable();
			if (view != null) {
				view.setNewTableColumns(selectedIdentifiers);
			}
		} else {
			populateMembers();
		}
		// The filter group is saved the same way, using its own key, column set and view.
		selectedIdentifiers = getIdentifiersFromList(fieldLists[1], columns[1]);
		fieldsValue = columns[1].identifiersToString(selectedIdentifiers);
		if (fieldsValue.length() > 0) {
			getPreferenceStore().setValue(FILTER_FIELDS, fieldsValue);
			SclmFilterView filterView = (SclmFilterView) SclmSelectionListener.getFilter();
			if (filterView != null) {
				filterView.setNewTableColumns(selectedIdentifiers);
			}
		} else {
			populateFilters();
		}
		
		return true;
	}
	
	/**
	 * Builds identifiers in list order. Each name is compared, ignoring case, with the feature
	 * names of all known columns, and the first match wins. For example, "name" would match a
	 * column whose feature name is "Name". Names with no match add nothing, so the result can be
	 * shorter than the list.
	 */
	public static java.util.List<SclmColumnIdentifier> getIdentifiersFromList(List fieldList, SclmColumns columns) {
		java.util.List<SclmColumnIdentifier> allIdentifiers = columns.getIdentifiers();
		java.util.List<SclmColumnIdentifier> selectedIdentifiers = new ArrayList<SclmColumnIdentifier>();
		for (int i = 0; i < fieldList.getItemCount(); i++) {
			String fieldName = fieldList.getItem(i);
			Iterator<SclmColumnIdentifier> iter = allIdentifiers.iterator();
			while (iter.hasNext()) {
				SclmColumnIdentifier id = iter.next();
				if (id.getFeatureName().equalsIgnoreCase(fieldName)) {
					selectedIdentifiers.add(id);
					break;
				}
			}
		}
		return selectedIdentifiers;
	}
	
	/**
	 * Works like getIdentifiersFromList but reads only the selected strings, in the order
	 * getSelection returns them.
	 */
	public static java.util.List<SclmColumnIdentifier> getSelectedIdentifiersFromList(List fieldList, SclmColumns columns) {
		java.util.List<SclmColumnIdentifier> allIdentifiers = columns.getIdentifiers();
		java.util.List<SclmColumnIdentifier> selectedIdentifiers = new ArrayList<SclmColumnIdentifier>();
		for (String s : fieldList.getSelection()) {
			Iterator<SclmColumnIdentifier> iter = allIdentifiers.iterator();
			while (iter.hasNext()) {
				SclmColumnIdentifier id = iter.next();
				if (id.getFeatureName().equalsIgnoreCase(s)) {
					selectedIdentifiers.add(id);
					break;
				}
			}
		}
		return selectedIdentifiers;
	}

	/**
	 * Both the member and the filter field keys are read from and written to this plugin store.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return SCLMTeamPlugin.getSCLMData();
	}

}
