package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SimpleTimingModel;

import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.PlatformObject;

/**
 * Generalized profile tree node.
 * 
 * Most of the functionality of this class is common but except for getParent() which returns a different type (although covariant) in each subclass.
 */
public abstract class ProfileNode extends PlatformObject implements IProfileTreeNode {

	/**
	 * Type of this node in the tree.
	 */
	private final Type type;

	/**
	 * Constructor.
	 * @param type type of this node in the tree
	 */
	protected ProfileNode(final Type type) {
		this.type = type;
	}

	@Override
	public Type getType() {
		return this.type;
	}

	@Override
	public boolean isRoot() {
		return false;
	}

	@Override
	public ProfileNodeRoot getRoot() {
		return getParent().getRoot();
	}

	@Override
	public IDataModel getProfileData() {
		return null;
	}

	@Override
	public IProfileQueryResultItem getQueryResult() {
		return null;
	}

	@Override
	public boolean isFilteredOut() {
		return false;
	}

	@Override
	public ITimingModel getTimingModel() {
		return getTimingModel(true);
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren() {
		return getChildren(true);
	}

	@Override
	public ProfileNodeCategory getCategory() {
		return (ProfileNodeCategory) getAncestorOfType(IProfileTreeNode.Type.CATEGORY);
	}

	@Override
	public IProfileTreeNode getAncestorOfType(final Type type) {
		// Relies on Type ordinals rising from the root down to the leaves; a requested type with a
		// higher ordinal than this node's can only lie below it, so there is no such ancestor.
		if (this.type.ordinal() < type.ordinal())
			return null; // my descendant
		if (this.type == type)
			return this; // it's me!
		// Recursion climbs one level per call and ends at the matching node; the root's
		// getParent() is null, so asking the root for a deeper type it passes is stopped by the
		// ordinal check above.
		return getParent().getAncestorOfType(type);
	}

	protected ITimingModel computeTimingModelFromChildren(final boolean filtered) {
		double selfTime = 0;
		double totalTime = 0;
		// return sum of children's times
		for (final IProfileTreeNode child: getChildren(filtered)) {
			final ITimingModel time = child.getTimingModel(filtered);
			selfTime += time.getTimeSelf();
			totalTime += time.getTimeTotal();
		}
		// Only self and total times are summed; the two other values passed are always zero. With
		// no children the result is all zeros.
		return new SimpleTimingModel(selfTime, 0, totalTime, 0);
	}

	protected static Comparator<IProfileTreeNode> getComparator(final boolean filtered) {
		return new Comparator<IProfileTreeNode>() {
			@Override
			public int compare(final IProfileTreeNode node1, final IProfileTreeNode node2) {
				// compare by total time
				final ITimingModel timingModel1 = node1.getTimingModel(filtered);
				final double time1 = timingModel1.getTimeTotal();
				final ITimingModel timingModel2 = node2.getTimingModel(filtered);
				final double time2 = timingModel2.getTimeTotal();
				// Exact double equality is intended here: only identical totals fall through to
				// the name order, which keeps the sort stable for display.
				if (time1 == time2) {
					// times are equal -- compare alphabetically
					final String n1 = node1.getName();
					final String n2 = node2.getName();
					return n1.compareTo(n2);
				}
				// descending order by total time
				return Double.compare(time2, time1);
			}
		};
	}
}
