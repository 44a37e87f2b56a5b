/*
 * Backs an editable table whose rows mirror a NodeList supplied by a subclass through getEntries()
 * and extractValues(). Delete, up and down actions do not edit the table directly. They become
 * remove and swap requests on the command provider, when one is set. Each button handler records
 * in savedSelections the row that should be selected once the model change triggers updateTable().
 * updateTable() rebuilds the rows and reapplies that selection only if it is still in range.
 * Button enablement comes from the current selection and from canBeSwapped().
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVDirectTableEditorPage;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class DirectNodeListEditorPage extends AVDirectTableEditorPage {
	/**
	 * Row indices to reselect after the next table rebuild. Null means no selection is restored.
	 */
	protected int[] savedSelections;
	private DirectNodeListEditorCommandProvider commandProvier;
	
	public DirectNodeListEditorPage(AVFolder parent, String pageKey, boolean add, boolean delete, boolean updown) {
		super(parent, pageKey, add, delete, updown);
	}
	
	/**
	 * Nodes can swap only when they share a parent and nothing but text nodes lies between them.
	 * For example, children [A, text, B] allow the swap, but [A, C, B] do not, because C is an
	 * element.
	 */
	public final boolean canBeSwapped(Node n0, Node n1) {
		if( n0 == null || n1 == null )
			return false;
		Node parent = n0.getParentNode();
		if( parent != n1.getParentNode() ) return false;
		
		NodeList children = parent.getChildNodes();
		boolean firstWasFound = false;
		for( int i=0; i < children.getLength(); i++ ) {
			Node child = children.item(i);
			if( child == n0 || child == n1 ) {
				if( firstWasFound ) return true;
				firstWasFound = true;
			} else if ( firstWasFound && child.getNodeType() != Node.TEXT_NODE ) {
				return false;
			}
		}
		return true;
	}

	private void deleteEntries() {
		// Only selected rows that still map to an entry are collected. A row beyond the entry
		// count, such as one still being added, is dropped.
		int[] selected = table.getSelectionIndices();
		if( selected != null ) {
			HTMLNodeList list = new HTMLNodeList();
			for( int i=0; i < selected.length; i++ ) {
				if( selected[i] < getEntries().getLength() )
					list.add(getEntries().item(selected[i]));
			}
			if( list.getLength() > 0 ) {
				int count = table.getItemCount();
				// When the lone selected row is the last of several, the row above is selected so
				// that a selection remains after removal. For example, with 5 rows and row 4
				// selected, row 3 is selected.
				if( selected.length == 1 && 1 < count && selected[0] == count - 1 )
					table.select(count - 2);
				if( commandProvier != null )
					commandProvier.fireRemove( list );
			}
			enableButtons();
		}
	}
	
	public void doDelete() {
		deleteEntries();
	}
	
	public void doDown() {
		doSwap( table.getSelectionIndex(), table.getSelectionIndex() + 1 );
	}
	
	private void doSwap( int idx0, int idx1 ) {
		// The swap request is sent first. The selection then moves to the destination row.
		if( commandProvier != null )  commandProvier.fireSwap( getEntries().item(idx0), getEntries().item(idx1) );
		table.deselect(idx0);
		table.select(idx1);
		enableButtons();
	}
	
	public void doUp() {
		doSwap( table.getSelectionIndex(), table.getSelectionIndex() - 1 );
	}
	
	public void enableButtons() {
		int selCount = table.getSelectionCount();
		
		deleteButton.setEnabled( 0 < selCount );
		if( updown ) {
			upButton.setEnabled( isUpAvailable() );
			downButton.setEnabled( isDownAvailable() );
		}
	}
	
	protected abstract NodeList getEntries();

	protected String[] extractValues(int idx) {
		return extractValues(getEntries().item(idx));
	}
	
	protected abstract String[] extractValues(Node node);

	public abstract DirectNodeListEditorCommandProvider getCommandProvider();

	protected void handleAddButton(SelectionEvent e) {
		disableCellEditor();
		// Records the index the new row will take. With 3 rows, that is index 3.
		savedSelections = new int[] { table.getItemCount() };
		super.handleAddButton(e);
	}
	
	protected void handleDeleteButton( SelectionEvent e ) {
		disableCellEditor();
		// Null stops updateTable() from reapplying an old selection. The adjustment made in
		// deleteEntries() stands instead.
		savedSelections = null;
		doDelete();
	}
	
	protected void handleDownButton( SelectionEvent e ) {
		disableCellEditor();
		// The selection follows the moved row one position down.
		savedSelections = new int[] { table.getSelectionIndex() + 1 };
		doDown();
	}
	
	public void handleTableSelected( SelectionEvent e ) {
		// Remembers the user's selection so that a later rebuild can restore it.
		savedSelections = table.getSelectionIndices();
		enableButtons();
	}

	protected void handleUpButton( SelectionEvent e ) {
		disableCellEditor();
		savedSelections = new int[] { table.getSelectionIndex() - 1 };
		doUp();
	}

	protected boolean isDownAvailable() {
		if( table.getSelectionCount() == 1 ) {
			int idx = table.getSelectionIndex();
			if( getEntries() != null && idx < getEntries().getLength() ) {
				// A row below exists only when idx is less than length minus 1. Otherwise null is
				// passed, which canBeSwapped rejects.
				return canBeSwapped( getEntries().item(idx), (idx < getEntries().getLength() - 1)? getEntries().item(idx + 1) : null );
			}
		}
		return false;
	}
	
	protected boolean isUpAvailable() {
		if( table.getSelectionCount() == 1 ) {
			int idx = table.getSelectionIndex();
			if( getEntries() != null && idx < getEntries().getLength() ) {
				// At row 0 there is no row above, so null is passed and the move is refused.
				return canBeSwapped( getEntries().item(idx), (0 < idx)? getEntries().item(idx - 1) : null );
			}
		}
		return false;
	}
	
	protected void postVisible() {
		super.postVisible();
		// Drops any selection saved earlier, so it is not reapplied after the page is shown again.
		savedSelections = null;
	}

	protected final void updateTable() {
		if( getEntries() != null ) {
			int count = table.getItemCount();
			for( int i=0; i < getEntries().getLength(); i++ ) {
				String[] values = extractValues( getEntries().item(i) );
				// Existing rows are reused and only missing rows are created.
				TableItem item = (i < count)? table.getItem(i) : WidgetUtil.createTableItem(getWidgetFactory(), table, 0);
				item.setText(values);
			}
			int lastCount = getEntries().getLength();
			// A row just past the entries is kept while a cell editor is open on it. For example,
			// with 3 entries and the editor on row 3, 4 rows remain.
			if( currentCellEditor != null && currentSelection == lastCount ) lastCount++;
			// Removes the surplus rows, from lastCount to the end.
			if( lastCount < table.getItemCount() )   table.remove(lastCount, table.getItemCount() - 1);
			// The saved selection is restored only when nothing is selected. Every saved index
			// must lie in [0, itemCount), otherwise the saved selection is discarded. For example,
			// saved {5} with 4 rows is dropped.
			if( table.getSelectionCount() < 1 && savedSelections != null ) {
				boolean isAvailable = true;
				for( int i=0; i < savedSelections.length; i++ ) {
					if( savedSelections[i] < 0 || table.getItemCount() <= savedSelections[i] ) {
						isAvailable = false;
						break;
					}
				}
				if( isAvailable ) table.select(savedSelections);
				else  savedSelections = null;
			}
		} else {
			// Null entries empty the table.
			removeAll();
		}
		enableButtons();
	}
}
