package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SimpleTimingModel;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IGroupingStrategy;
import com.ibm.etools.multicore.tuning.views.hotspots.view.FilterCriteria;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;

/**
 * Root node of the profile tree. Owns the system node and dispatches group change events.
 */
public class ProfileNodeRoot extends ProfileNode {

	/**
	 * Model information represented by this root.
	 */
	private final IPerformanceTuningHotspotsModel hotspotsModel;

	/**
	 * List of listeners to fires events to.
	 */
	private final ListenerList listeners = new ListenerList();

	/**
	 * Original group state imported from the hotspots file.
	 * In cases where the the group state changes (specifically, when a custom group is deleted),
	 * this state is needed to know where to restore any thread groups in the case where the user
	 * selects the old configuration.
	 */
	private TreeState initialState;

	/**
	 * The filter parameters represented by this tree.
	 */
	private FilterCriteria filterCriteria;

	/**
	 * The system node under this root.
	 */
	private ProfileNodeSystem system;

	/**
	 * Constructor that initalizes from the given hotspots file.
	 * @param hotspotsModel the new hotspots file
	 * @param initialState group state imported with the hotspots file -- null if no state was imported
	 * @param filterCriteria initial filter configuration -- null if no filter is currently active
	 */
	public ProfileNodeRoot(final IPerformanceTuningHotspotsModel hotspotsModel, final TreeState initialState, final FilterCriteria filterCriteria) {
		super(IProfileTreeNode.Type.ROOT);
		this.hotspotsModel = hotspotsModel;
		// Null state and filter are replaced with empty objects, so later code never checks for
		// null.
		this.initialState = initialState == null ? TreeState.empty() : initialState;
		this.filterCriteria = filterCriteria == null ? FilterCriteria.empty() : filterCriteria;
	}

	public ProfileNodeRoot(final IPerformanceTuningHotspotsModel hotspotsModel) {
		this(hotspotsModel, null, null);
	}

	public void applyFilter(final FilterCriteria newFilter) {
		// Rebuilding happens only on a real change, and the current grouping is captured first so
		// it survives the rebuild.
		if (!this.filterCriteria.equals(newFilter))
			recycle(newFilter, getCurrentTreeState());
	}

	public void recycle(final FilterCriteria filter, final TreeState state) {
		this.initialState = state == null ? TreeState.empty() : state;
		this.filterCriteria = filter == null ? FilterCriteria.empty() : filter;
		// Dropping the system makes the whole tree rebuild lazily from the new state and filter on
		// the next getSystem() call.
		this.system = null;
		fireGroupEvent(this);
	}

	/**
	 * @return the model backing this root
	 */
	public IPerformanceTuningHotspotsModel getHotspotsModel() {
		return this.hotspotsModel;
	}

	/**
	 * @return the filter criteria for this root
	 */
	public FilterCriteria getFilterCriteria() {
		return this.filterCriteria;
	}

	/**
	 * @return the initial state imported from the hotspots model
	 */
	protected TreeState getInitialTreeState() {
		return this.initialState;
	}

	/**
	 * @return the current process grouping represented by this root
	 */
	public TreeState getCurrentTreeState() {
		final TreeState.Builder builder = new TreeState.Builder();
		getSystem().buildTreeState(builder);
		// Live nodes are added to the builder first, then the initial state is merged in, so
		// groups for processes never expanded are kept.
		builder.mergeWith(this.initialState);
		return builder.build();
	}

	/**
	 * Add a listener to fire change events to.
	 * @param listener the new listener
	 */
	public void addGroupChangeListener(final IGroupChangeListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Remove a listener from this root.
	 * @param listener the listener to remove. Silently ignored if not active
	 */
	public void removeGroupChangeListener(final IGroupChangeListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Fires a group change event. Typically called by group mutator method via child nodes.
	 * @param refreshNode the node that needs it's view refreshed
	 */
	protected void fireGroupEvent(final IProfileTreeNode refreshNode) {
		fireGroupEvent(new IGroupEvent() {
			@Override
			public IProfileTreeNode getRefreshNode() {
				return refreshNode;
			}
		});
	}

	/**
	 * Fires a group change event. Typically called by group mutator method via child nodes.
	 * @param event the group event
	 */
	protected void fireGroupEvent(final IGroupEvent event) {
		// Iterates over a snapshot of the listeners, so a listener may add or remove listeners
		// while the event is being delivered.
		for (final Object listener: this.listeners.getListeners())
			((IGroupChangeListener)listener).groupChanged(event);
	}

	/**
	 * Returns the system node (the only child of the root).
	 * @return the system node (the only child of the root)
	 */
	public ProfileNodeSystem getSystem() {
		if (this.system == null)
			this.system = new ProfileNodeSystem(this);
		return this.system;
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren(final boolean filtered) {
		return Collections.singletonList(getSystem());
	}

	@Override
	public IPerformanceTuningHotspotsModel getProfileData() {
		return this.hotspotsModel;
	}

	@Override
	public boolean isRoot() {
		return true;
	}

	@Override
	public ProfileNodeRoot getRoot() {
		return this;
	}

	@Override
	public ProfileNode getParent() {
		return null; // no parent
	}

	@Override
	public String getName() {
		return ""; // no name
	}

	@Override
	public ITimingModel getTimingModel(final boolean filtered) {
		// The root has no timing of its own; it always reports zeros.
		return new SimpleTimingModel(0, 0, 0, 0);
	}

	/**
	 * The filtered data (in other) should logically appear under this tree.
	 * This is useful only if the tree is filtered.
	 * For example, if this tree is filtered out the method1() method, and
	 * passed in a node corresponding to the method1() function on a
	 * particular thread, this should return false.
	 * @param other a tree node on this model's profile result
	 * @return true if the filtered data (in other) should logically appear under this tree
	 */
	public boolean contains(final IProfileTreeNode other) {
		// Root and system levels are shared by every tree on the model, so they always match.
		if ((other.getType() == IProfileTreeNode.Type.ROOT) || (other.getType() == IProfileTreeNode.Type.SYSTEM))
			return true;
		return contains(getSystem(), other);
	}

	/**
	 * @see ProfileNodeRoot#contains(IProfileTreeNode)
	 * @param thisNode a node of this tree to search from
	 * @param otherNode another tree node on the same model as this root's model
	 * @return true if otherNode's filtered data should logically appear under thisNode
	 */
	private static boolean contains(final IProfileTreeNode thisNode, final IProfileTreeNode otherNode) {

		// if we've run out of other nodes, big fail!
		// (shouldn't happen, but just in case)
		if (otherNode == null)
			return false;

		// if this node has stopped the filter criteria, no sense in continuing
		if (thisNode.isFilteredOut())
			return false;

		// recurse by searching the other node's ancestors
		final Type childType = thisNode.getType().getChildType();
		// Reached for leaves; thisNode is already known not to be filtered-out here, so this
		// returns true.
		if (childType == null)
			return !thisNode.isFilteredOut(); // this is a leaf node -- we're done!
		final IProfileTreeNode otherChild = otherNode.getAncestorOfType(childType);
		if (otherChild == null)
			return !thisNode.isFilteredOut(); // no other ancestor -- we're done!
		// Children are listed unfiltered so a match is found even when the child itself is
		// filtered out; the recursive call then reports false for it.
		for (final IProfileTreeNode child: thisNode.getChildren(false))
			// note the comparison is disjoint of filtered state
			if (ProfileViewComparer.DEFAULT.equals(child, otherChild))
				return contains(child, otherNode);

		// there is no matching child -- base case
		return false;
	}

	public void applyThreadGroupingStrategy(final IGroupingStrategy strategy) {

		// apply the given grouping strategy to all initialized processes
		final List<ProfileNodeCategory> categories = getSystem().getCategories(false);
		for (final ProfileNodeCategory category: categories) {
			final List<ProfileNodeProcess> procs = category.getProcesses(false);
			for (final ProfileNodeProcess proc: procs)
				if (proc.isInitialized())
					proc.applyThreadGroupingStrategy(strategy, false);
		}
		// A single event for the whole tree replaces the per-process events that are suppressed
		// above.
		fireGroupEvent(this);
	}
}
