package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for filling the view with the contents of a stored
 * profiling session. Assumes that the input is an {@link ProfileNodeRoot}
 * instance.
 */
public class ProfileContentProvider implements ITreeContentProvider {
	
	/**
	 * Number of children shown under a limited node before a PendingNode stands in for the rest.
	 * Each expand adds DEFAULT_PENDING_INCREASE.
	 */
	public static final int DEFAULT_PENDING_LIMIT = 20;
	public static final int DEFAULT_PENDING_INCREASE = 10;
	
	/** Set of elements for which nodes are pending display.
	 *  We keep track of the max number of pending nodes to display
	 *  Maps from a node to an Integer. */
	private final Map<IProfileTreeNode, Integer> pendingLimits;

	/** Indicates whether singleton elements should be automatically collapsed. */
	private boolean autoCollapse = false;

	private final boolean wantFiltered;

	/**
	 * Constructor.
	 */
	public ProfileContentProvider(boolean enforceLimits, boolean wantFiltered) {
		// A null map means no limits apply; every limit-related method checks for this.
		pendingLimits = enforceLimits ? new HashMap<IProfileTreeNode, Integer>() : null;
		this.wantFiltered = wantFiltered;
	}

	@Override
	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	@Override
	public Object[] getChildren(Object element) {
		// The only elements that ever actually exist in the content provider tree
		// should be IProfileTreeNode instances
		if(element instanceof IProfileTreeNode) {
			final IProfileTreeNode profElem = (IProfileTreeNode)element;
			final IProfileTreeNode.Type type = profElem.getType();
			// ROOT and SYSTEM children are never truncated or auto-collapsed. Only the lower
			// levels go through the limit logic.
			switch(type) {
			case ROOT:
			case SYSTEM:
				final List<? extends IProfileTreeNode> children = profElem.getChildren(wantFiltered);
				return children.toArray();
			case CATEGORY:
			case PROCESS:
			case THREAD_GROUP:
			case THREAD:
			case MODULE:
				return getChildrenLimitSize(profElem);
			}
		}
		// Also returned for non-node input, for PendingNode, and for a type with no case.
		return null;
	}

	/**
	 * Called when the 'expand' action is invoked.
	 */
	public void expand(PendingNode pendingNode) {
		final IProfileTreeNode parent = pendingNode.parent;
		if(pendingLimits != null) {
			// Each expand raises the limit for the parent by 10, so the first expand moves it from
			// 20 to 30.
			pendingLimits.put(parent, getLimit(parent) + DEFAULT_PENDING_INCREASE);
		}
	}

	/** Called when the 'collapse' action is invoked. */
	public void collapse(PendingNode pendingNode) {
		if(pendingLimits != null) {
			pendingLimits.remove(pendingNode.parent);
		}
	}

	/** Returns true if the parent is expanded.
	 * @param pendingNode the pending node whose parent is checked
	 * @return true if the parent has an expanded limit
	 */
	public boolean isExpanded(PendingNode pendingNode) {
		if ( pendingLimits == null )
			return false;
		if ( pendingLimits.containsKey(pendingNode.parent) )
			return true;
		return false;
	}
	
	/**
	 * Gets the list of children of the specified parent. If pending limits
	 * apply, this will append a PendingNode as the last array entry if necessary.
	 */
	private Object[] getChildrenLimitSize(IProfileTreeNode parent) {
		final List<? extends IProfileTreeNode> children = parent.getChildren(wantFiltered);
		// No children is reported as null rather than an empty array, matching the other leaf
		// returns.
		if(children.isEmpty()) { return null; }

		// Apply auto-collapse filter
		if(autoCollapse
		   && parent.getType() != IProfileTreeNode.Type.THREAD 
		   && children.size() == 1) {
			// A single child is skipped and its own children are shown in its place, repeating
			// down the chain. THREAD is exempt, so a thread's only module still appears.
			return getChildrenLimitSize(children.get(0));
		}

		// Shortcut if we don't enforce limits
		if(pendingLimits == null) {
			return children.toArray();
		}
		
		// This code is only used towards the lowest rungs of the tree and is concerned with the expand/collapse of 
		// "... N pending..." nodes.
		final int limit = getLimit(parent);
		final int more = children.size() - limit;
		if(more > 0) {
			// There are enough children that we have to return a PendingNode
			final Object[] newArray =
				children.subList(0, limit).toArray(new Object[limit + 1]);
			// The placeholder takes the type of the first child, so it shows that type's icon.
			newArray[limit] = new PendingNode(parent, children.get(0).getType(), more);
			return newArray;
		} else {
			return children.toArray();
		}
	}
	
	/**
	 * Walks up from a node until it reaches one the viewer would actually display, skipping
	 * filtered-out nodes and nodes hidden by auto-collapse.
	 */
	public IProfileTreeNode getClosestVisibleNode(IProfileTreeNode node)
	{
		switch(node.getType()) {
		case ROOT:
			// Root node is never visible - can't be
			return null;
		case SYSTEM:
		case CATEGORY:
		case MODULE:		
			if(node.isFilteredOut() == false)
			{
				return node;
			}
			// A filtered-out SYSTEM, CATEGORY or MODULE falls through to the parent walk below.
			break;
		}
		final IProfileTreeNode parent = node.getParent();
		// This uses getChildren() without the filter flag, so the singleton check can differ from
		// what getChildrenLimitSize saw.
		if((isAutoCollapse() && parent.getChildren().size() == 1)
				|| node.isFilteredOut() )
			return getClosestVisibleNode(parent);
		return node;
	}

	/** Gets the currently-configured limit for the specified node. */
	private final int getLimit(IProfileTreeNode parent) {
		final Integer limit = pendingLimits.get(parent);
		return limit == null ? DEFAULT_PENDING_LIMIT : limit.intValue();
	}

	@Override
	public boolean hasChildren(Object element) {
		// MODULE is always a leaf. Other node types claim children even when they have none, and
		// expanding them yields null.
		if(element instanceof PendingNode) { return false; }
		final IProfileTreeNode profElem = (IProfileTreeNode)element;
		if ( profElem.getType() == IProfileTreeNode.Type.MODULE )
			return false;
		return true;
	}

	@Override
	public Object getParent(Object element) {
		if(element instanceof PendingNode) {
			return ((PendingNode)element).parent;
		}
		return ((IProfileTreeNode)element).getParent();
	}

	@Override
	public void dispose() {}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if(pendingLimits != null) {
			// Expanded limits belong to nodes of the previous input, so they are discarded when
			// the input changes.
			pendingLimits.clear();
		}
	}

	public void setAutoCollapse(boolean autoCollapse) {
		this.autoCollapse = autoCollapse;
	}

	public boolean isAutoCollapse() {
		return autoCollapse;
	}

	/** "Pending" node placeholder. */
	public static class PendingNode {
		/** Parent node for which additional nodes are pending.
		 * The parent node should not hold onto the PendingNode instance however. */
		final IProfileTreeNode parent;
		/** The number of additional pending nodes. */
		final int more;
		/** Type of pending nodes. */
		final IProfileTreeNode.Type type;
		
		/** Constructor.
	     * @param parent
	     * @param type
	     * @param count
	     */
    private PendingNode(IProfileTreeNode parent, IProfileTreeNode.Type type, int count) {
	    this.parent = parent;
	    this.type = type;
	    this.more = count;
    }

		public IProfileTreeNode getParent() {
			return parent;
		}

		public IProfileTreeNode.Type getType() {
			return type;
		}
	}
}
