package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.archwiz.ui.IArchdefStatementListener;
import com.ibm.etools.team.sclm.bwb.util.CreateArchdefFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Contains, messages and broadcasts changes to statement list
 */

class ArchdefStatementList {
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "5724-T07(C) Copyright Acme Corp. 2009 "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private final ArrayList<ArchdefStatement> statementList;
	private final HashSet<IArchdefStatementListener> listeners;

	public ArchdefStatementList() {
		statementList = new ArrayList<ArchdefStatement>();
		listeners = new HashSet<IArchdefStatementListener>();
	}

	/**
	 * @param list
	 */
	public ArchdefStatementList(ArchdefStatementList list) {
		statementList = new ArrayList<ArchdefStatement>();
		listeners = new HashSet<IArchdefStatementListener>();

		// The statements are shared with the source list; listeners are not copied.
		statementList.addAll(list.getStatementList());
	}

	public void clear() {
		// Each listener is told about every statement before the list is emptied, so listeners can
		// still see the statements while removing them.
		Iterator<IArchdefStatementListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			Iterator<ArchdefStatement> iterStmt = statementList.iterator();
			IArchdefStatementListener listener = iter.next();
			while (iterStmt.hasNext()) {
				listener.removeStatement(iterStmt.next());
			}
		}

		statementList.clear();
	}

	/**
	 * @param s
	 * @return true = equal Archdef statements
	 */
	public boolean contains(ArchdefStatement s) {
		Iterator<ArchdefStatement> iterStmt = statementList.iterator();
		while (iterStmt.hasNext()) {
			ArchdefStatement st = iterStmt.next();
			// Equality compares the keyword and the formatted text, not object identity.
			if (st.getKeyword().equals(s.getKeyword()) &&
				st.formatStatementString().equals(s.formatStatementString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * adds a new statement to the list
	 * and informs listeners
	 * @param s
	 */
	public void addStatement(ArchdefStatement s) {
		statementList.add(s);

		Iterator<IArchdefStatementListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next().addStatement(s);
		}
	}

	/**
	 * removes given Statement from the list
	 * and informs listeners
	 * @param s
	 */
	public void removeStatement(ArchdefStatement s) {
		// Listeners are notified even when s was not in the list.
		statementList.remove(s);

		Iterator<IArchdefStatementListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next().removeStatement(s);
		}
	}

	/**
	 * Inserts given statement at a specific point in list
	 * @param index
	 * @param s
	 */
	public void insertStatement(int index, ArchdefStatement s) {
		statementList.add(index, s);

		Iterator<IArchdefStatementListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next().insertStatement(index, s);
		}
	}

	/**
	 * @param oldie
	 * @param newie
	 */
	public void replace(ArchdefStatement oldie, ArchdefStatement newie) {
		// The index must be read before removal; if oldie is absent it is -1 and the insert throws
		// IndexOutOfBoundsException after listeners were told of the removal.
		int index = statementList.indexOf(oldie);

		removeStatement(oldie);
		insertStatement(index, newie);
	}

	/**
	 * @param s
	 */
	public void moveUp(ArchdefStatement s) {
		moveUp(statementList.indexOf(s));
	}

	/**
	 * @param s
	 */
	public void moveDown(ArchdefStatement s) {
		moveDown(statementList.indexOf(s));
	}

	/**
	 * @param index
	 */
	public void moveUp(int index) {
		// At index 0 this throws before any listener is notified.
		swap(index, index - 1);

		Iterator<IArchdefStatementListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next().moveUp(index);
		}
	}

	/**
	 * @param index
	 */
	public void moveDown(int index) {
		// At the last index this throws before any listener is notified.
		swap(index, index + 1);

		Iterator<IArchdefStatementListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next().moveDown(index);
		}
	}

	/**
	 * Adds given listener for statement list changes
	 * @param listener
	 */
	public void addChangeListener(IArchdefStatementListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removes given listener for statement list changes
	 * @param listener
	 */
	public void removeChangeListener(IArchdefStatementListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Swap two entries in the list
	 * @param a
	 * @param b
	 */
	private void swap(int a, int b) {
		ArchdefStatement s = statementList.get(a);
		statementList.set(a, statementList.get(b));
		statementList.set(b, s);
	}

	/**
	 * returns the statements
	 * @return Object[]
	 */
	public Object[] getStatements() {
		return statementList.toArray();
	}

	/**
	 * @return the statementList as Archdef text
	 */
	public String createArchdefText() {
		Iterator<ArchdefStatement> iter = statementList.iterator();

		StringBuffer archdefText = new StringBuffer(1000);
		while (iter.hasNext()) {
			String line = iter.next().formatStatementString();
			// Each line is padded to 79 characters before the newline.
			archdefText.append(CreateArchdefFile.fillWithSpaces(line, 79));

			archdefText.append("\n");
		}

		return archdefText.toString();
	}

	/**
	 * @param index
	 * @return ArchdefStatement
	 */
	public ArchdefStatement getStatement(int index) {
		return statementList.get(index);
	}

	/**
	 * @return int
	 */
	public int getTotalStatements() {
		return statementList.size();
	}

	/**
	 * @return ArrayList
	 */
	public ArrayList<ArchdefStatement> getStatementList() {
		return new ArrayList<ArchdefStatement>(statementList);
	}
}
