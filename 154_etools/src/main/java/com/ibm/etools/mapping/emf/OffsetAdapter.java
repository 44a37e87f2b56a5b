/*
 * Keeps a flat, depth-first list of gplang statements in step with block edits, so that each
 * tracked statement's start offset equals its index in that list. The adapter attaches itself to
 * each block-opening statement it walks, so it receives change notifications for those blocks'
 * contents. For each add or remove, it first collects the affected subtree into
 * affectedStatements. It then splices the list, renumbers everything from the splice point on, and
 * tells listeners which ranges were added, removed or renumbered.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class OffsetAdapter extends AdapterImpl implements
		IOffsetNotifier {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private final EditDomain fEditDomain;
	/**
	 * Statements in depth-first order, each block followed by its contents; the index of an entry
	 * is the offset written back to it.
	 */
	private final ImprovedArayList fStatements;
	private final List<IOffsetListener> fListeners;
	/**
	 * Non-null only while one attach or notification is being handled; processAddition and
	 * processRemoval fail if it is null.
	 */
	private List<Object> affectedStatements;
	
	/**
	 * Offset written to statements once they leave the list.
	 */
	private static int UNINITIALIZED = 0;
	private boolean fActive;
	
	public OffsetAdapter(EditDomain editDomain) {
		
		fEditDomain = editDomain;
		fStatements = new ImprovedArayList(300);
		fListeners = new ArrayList(3);
		fActive = true;
	}
		
	public void attachMapOperation(MapOperation mapOperation)
	{
		affectedStatements = new ArrayList<Object>();
		processAddition(mapOperation);
		// The whole map operation tree is inserted at the front of the list; if it is not a
		// Statement, nothing is collected and handleAddition returns at once.
		handleAddition(0);
		affectedStatements = null;
	}
		
	/**
	 * processAddition accumulates into affectedStatements the set of statements
	 * in the subtree rooted by the parameter Object *if* the parameter is a Statement.
	 */
	private void processAddition(Object possibleStmt) {
		if (!(possibleStmt instanceof Statement))
			return;
		
		affectedStatements.add(possibleStmt);
		
		if (possibleStmt instanceof BlockOpenStatement) {
			BlockOpenStatement bos = (BlockOpenStatement)possibleStmt;
			EList adapters = bos.eAdapters();
			
			// A block that already carries this adapter is still collected, but its contents are
			// not walked again.
			if (!(adapters.contains(this))) {
				adapters.add(this);
				for (Object object : bos.getBlockContents())
					processAddition(object);
			} else
				return;
		}
	}
	
	private void processRemoval(Object possibleStmt) {
		if (!(possibleStmt instanceof Statement))
			return;
		
		affectedStatements.add(possibleStmt);
		
		if (possibleStmt instanceof BlockOpenStatement) {
			BlockOpenStatement bos = (BlockOpenStatement)possibleStmt;
			EList adapters = bos.eAdapters();
			
			// Contents are walked only if this adapter was actually attached to the block.
			if (adapters.remove(this)) {
				for (Object object : bos.getBlockContents())
					processRemoval(object);
			} else
				return;
		}
	}
	
	/**
	 * getLastIDinTree returns the ID of the last Statement
	 * in a Statement's tree, which is the ID of the statement
	 * itself if it is a simple statement or if it is a block opening
	 * statement with an empty block, or is a recursive call on the 
	 * last element of a block.
	 */
	private int getLastIDinTree(Statement s) {
		if (s instanceof BlockOpenStatement) {
			BlockOpenStatement bos = (BlockOpenStatement)s;
			int idx = bos.getBlockContents().size();
			
			if (idx == 0) {
				return bos.getStartOffset();
			} else {
				Statement sLast = (Statement)bos.getBlockContents().get(idx - 1);
				return getLastIDinTree(sLast);
			}
			
		} else {
			return s.getStartOffset();
		}
	}
	
	/**
	 * The notification arrives after the new children are already in the block, so
	 * offsetStatementCount skips past them. Example: parent at 4, old children at 5 and 6, one
	 * child inserted at position 1: contents size is 3, 1+1 < 3, so the result is 6, the old
	 * offset of the displaced sibling.
	 */
	private int computeInsertionID(BlockOpenStatement parent, int position, int offsetStatementCount) {
		if (position == 0) {
			return parent.getStartOffset() + 1;
		} else if ((position + offsetStatementCount) < parent.getBlockContents().size()) {
			return ((Statement)parent.getBlockContents().get(position + offsetStatementCount)).getStartOffset();
		} else {
			return getLastIDinTree((Statement)parent.getBlockContents().get(position - 1)) + 1;
		}
	}
	
	/**
	 * handleAddition updates the fStatements list to account for the newly added
	 * statements and updates the enhancement list with the new IDs.
	 * 
	 * The structure of the Statement addition is:
	 *     Statement<insertionID>
	 *     	.
	 *     	.
	 *     	. (statements in subtree)
	 *     	.
	 */
	private void handleAddition(int insertionID) {
		int insertionCount = affectedStatements.size();
		if (insertionCount == 0) return;
		
		fStatements.addAll(insertionID, affectedStatements);
		
		// The tail is renumbered only when statements follow the inserted block.
		if ((insertionID + insertionCount) < fStatements.size()) {
			int lowIndex = insertionID + insertionCount;
			int highIndex = fStatements.size() - 1;
			
			for (int i = lowIndex; i <= highIndex; ++i) {
				Statement stmt = (Statement)fStatements.get(i);
				stmt.setStartOffset(i);
			}
			
			// The range is given in old numbering. Example: 10 statements, 2 inserted at 4: the
			// new size is 12, entries 6..11 are renumbered, and the event reports old 4..9 shifted
			// by +2.
			fireOffsetEvent(new OffsetEvent(OffsetEvent.RANGE_RENUMBERED, insertionID, highIndex - insertionCount, insertionCount));
		}
		
		int ceilID = insertionID + insertionCount - 1;
		for (int i = insertionID; i <= ceilID; ++i) {
			Statement stmt = (Statement)fStatements.get(i);
			stmt.setStartOffset(i);
		}
		
		fireOffsetEvent(new OffsetEvent(OffsetEvent.RANGE_ADDED, insertionID, ceilID));
	}
	
	private void handleRemoval() {
		int removalCount = affectedStatements.size();
		if (removalCount == 0) return;
		
		// The first collected statement is the root of the removed subtree, so its offset marks
		// where the contiguous removed run begins.
		int fLostID = ((Statement)affectedStatements.get(0)).getStartOffset();

		for (int i = 0; i < removalCount; ++i)
			((Statement)affectedStatements.get(i)).setStartOffset(UNINITIALIZED);
		
		
		fStatements.removeRange(fLostID, fLostID + removalCount);
		
		// The removed range is fired before the survivors are renumbered, so listeners see the old
		// IDs.
		fireOffsetEvent(new OffsetEvent(OffsetEvent.RANGE_REMOVED, fLostID, fLostID + removalCount - 1));
		
		if (fLostID < fStatements.size()) {
			for (int i = fLostID; i < fStatements.size(); ++i) {
				Statement stmt = (Statement)fStatements.get(i);
				stmt.setStartOffset(i);
			}
			
			// Example: 10 statements, 3 removed at 2: entries 2..6 are renumbered, and the event
			// reports old 5..9 with a change of -3.
			fireOffsetEvent(new OffsetEvent(OffsetEvent.RANGE_RENUMBERED, fLostID + removalCount, fStatements.size() - 1 + removalCount, -removalCount));
		}		
	}

	public void notifyChanged(Notification newNotification) {
		// While inactive, edits are not tracked, so the offsets go stale until something rebuilds
		// them.
		if (!fActive) return;
		
		EStructuralFeature feature = (EStructuralFeature)newNotification.getFeature();

		// Only changes to block contents affect the numbering; all other features are ignored.
		if (feature == GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents()) {
			BlockOpenStatement bos = (BlockOpenStatement)newNotification.getNotifier();
			int position = newNotification.getPosition();
			
			switch (newNotification.getEventType()) {
			case Notification.ADD:
				affectedStatements = new ArrayList<Object>();
				processAddition(newNotification.getNewValue());
				handleAddition(computeInsertionID(bos, position, 1));
				break;
				
			case Notification.ADD_MANY:
				affectedStatements = new ArrayList<Object>();
				// For ADD_MANY the new value is the list of inserted objects, and its size tells
				// computeInsertionID how many to skip.
				List<Object> objects = (List<Object>)newNotification.getNewValue();
				Iterator itr = objects.iterator();
				while (itr.hasNext())
					processAddition(itr.next());
				handleAddition(computeInsertionID(bos, position, objects.size()));
				break;
				
			case Notification.REMOVE:
				affectedStatements = new ArrayList<Object>();
				processRemoval(newNotification.getOldValue());
				handleRemoval();
				break;
				
			case Notification.REMOVE_MANY:
				affectedStatements = new ArrayList<Object>();
				Iterator itr2 = ((List)(newNotification.getOldValue())).iterator();
				
				while (itr2.hasNext())
					processRemoval(itr2.next());

				handleRemoval();
				break;
				
			default:
				// Other event types, such as a move or a set, leave the list and the offsets
				// unchanged.
				return;	
			}
			
			affectedStatements = null;
		}
	}
	
	public void addOffsetListener(IOffsetListener listener) {
		if (listener == null) return;
		
		// A listener registered twice is notified only once.
		if (fListeners.contains(listener)) return;
		
		fListeners.add(listener);
	}

	public void removeOffsetListener(IOffsetListener listener) {
		if (listener == null) return;
		
		fListeners.remove(listener);
	}
	
	private void fireOffsetEvent(OffsetEvent event) {
		// Listeners are called synchronously, in the order they were registered.
		for (int i = 0; i < fListeners.size(); ++i) {
			((IOffsetListener)fListeners.get(i)).statementRangeModified(event);
		}
	}

	public void setAdapterActive(boolean active) {
		fActive = active;
	}
}
