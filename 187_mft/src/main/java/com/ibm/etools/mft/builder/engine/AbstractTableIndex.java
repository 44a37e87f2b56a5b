package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.internal.BinaryTree;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * This optional secondary index enables table rows to be looked up from
 * a value of some logical index. An index sits on top of a simple table.
 * <p>
 * To provide an index to a table, the table would need to implement a derivative
 * of this class.
 * </p>
 */
public abstract class AbstractTableIndex {

	/**
	 * The table argument is ignored here, so subclasses must keep their own reference if they need
	 * one.
	 */
	AbstractTableIndex(final BaseTable table) {
	}

	/**
	 * Adds (or replaces) a set of column values into this index.
	 *
	 * @param row new row
	 */
	public abstract void add(IRow row);

	/**
	 * Clear this index.
	 */
	public void clear() {
		// Empties the shared tree that add, remove and search all use.
		indexTree.clear();
	}

	/**
	 * Intended to remove row from index irrespective of whether this index
	 * applies to this row.
	 * @param rowOrdinal to remove from index
	 */
	public void remove(final int rowOrdinal) {
		// Removal is keyed on the row ordinal alone, so no column values are needed to drop a row.
		indexTree.removeTreeNode(rowOrdinal);
	}

	/**
	 * Search for rows in the table using the given matcher.
	 *
	 * @param matcher used to search table (an index) for rows
	 * @return ordinal of rows matching the matcher
	 */
	public int[] search(final IndexMatcher matcher) {
		// The matcher is handed row ordinals, and the result holds ordinals rather than rows.
		return indexTree.searchTree(matcher);
	}

	/** the tree holding the entries of this index */
	private final BinaryTree indexTree = new BinaryTree();

	/**
	 * Save the state of this index using an DataOutputStream. Subclasses should persist their state.
	 *
	 * @param ostr saved to state to output stream
	 */
	public void save(final DataOutputStream ostr) {
	}

	/**
	 * Initialise the state of this index using an DataInputStream. Subclasses should reinitialise their state.
	 *
	 * @param istr loads state from intput stream
	 */
	public void load(final DataInputStream istr) {
	}

}
