/*
 * Builds its member list once, in the constructor. It walks every element of the parser's
 * getAllMembers enumeration, keeps only ArrayList elements and, from them, only MemberInformation
 * items, then makes one table row per member. createControl shows those rows in a check-box table.
 * finish maps each checked row back to its member by index and records it as an ARCHDEF reference
 * with the INCLD keyword, which callers then read through getSelectedItems.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.ArchdefMemberInfo;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Lets the user pick members of an SCLM listing (a parsed project listing) for an architecture
 * definition; each picked member becomes an INCLD reference (name, type, long name).
 */
public class MemberSelectionPage extends SCLMPage {

	public static final String INCLUDE_KEYWORD = "INCLD"; //$NON-NLS-1$

	/**
	 * Parallel to rows: the member at index i is the source of row i, and finish depends on this
	 * to map checks back to members.
	 */
	private final ArrayList<MemberInformation> members = new ArrayList<MemberInformation>();

	/**
	 * Each row holds short name, type, group and long name, in the order of columns 0 to 3 made in
	 * createControl.
	 */
	private final ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();

	private CheckboxTableViewer viewer;

	/**
	 * Cleared and refilled by each finish call, so it reflects only the checks seen by the last
	 * finish.
	 */
	private final ArrayList<ArchdefMemberInfo> selected = new ArrayList<ArchdefMemberInfo>();

	public MemberSelectionPage(MemberInfoParser parser) {
		super(MemberSelectionPage.class.getName(), NLS.getString("MemberSelectionPage.Title"), null); //$NON-NLS-1$
		setDescription(NLS.getString("MemberSelectionPage.Description")); //$NON-NLS-1$
		// Elements that are not ArrayLists, and list items that are not MemberInformation, are
		// skipped without notice.
		for (Enumeration<?> e = parser.getAllMembers(); e.hasMoreElements();) {
			Object list = e.nextElement();
			if (list instanceof ArrayList) {
				for (Iterator<?> it = ((ArrayList<?>) list).iterator(); it.hasNext();) {
					Object m = it.next();
					if (m instanceof MemberInformation) {
						members.add((MemberInformation) m);
					}
				}
			}
		}
		for (MemberInformation m : members) {
			ArrayList<Object> row = new ArrayList<Object>();
			row.add(m.getShortName());
			row.add(m.getType());
			row.add(m.getGroup());
			row.add(m.getLongName());
			rows.add(row);
		}
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 1);
		Table table = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH));
		createTableColumn(table, 0, NLS.getString("SCLM.MemName"), 100); //$NON-NLS-1$
		createTableColumn(table, 1, NLS.getString("SCLM.Type"), 100); //$NON-NLS-1$
		createTableColumn(table, 2, NLS.getString("SCLM.Group"), 100); //$NON-NLS-1$
		createTableColumn(table, 3, NLS.getString("SCLM.LongName"), 250); //$NON-NLS-1$
		viewer = new CheckboxTableViewer(table);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new TableMng());
		// The viewer is given the same rows list that finish walks, so a row's index matches its
		// member's index.
		viewer.setInput(rows);
		setControl(composite);
	}

	/** Keeps the checked members as ARCHDEF references. */
	public boolean finish() {
		selected.clear();
		// If createControl never ran there is no viewer, and the result stays empty.
		if (viewer != null) {
			for (int i = 0; i < rows.size(); i++) {
				if (viewer.getChecked(rows.get(i))) {
					MemberInformation m = members.get(i);
					selected.add(new ArchdefMemberInfo(INCLUDE_KEYWORD, m.getShortName(), m.getType(), m.getLongName()));
				}
			}
		}
		return true;
	}

	/** The picked members (ArchdefMemberInfo), after the page was finished. */
	public ArrayList getSelectedItems() {
		// Returns the page's own list, not a copy, so a later finish clears and refills what the
		// caller holds.
		return selected;
	}
}
