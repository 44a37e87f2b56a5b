package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ResourceChange;

/**
 * One piece of work queued for the reference processor: a changed resource, a link whose
 * references must be resolved again, or a condition a waiting thread is told about when the
 * queue reaches it.
 */
public class ItemToIndex {

	/** The changed resource, for resource items. */
	public ResourceChange change;

	/** The link added or removed, for link delta items. */
	public ILink affectedLink;

	/** Whether the link was added or removed, for link delta items. */
	public ReferenceEvent.Kind linkType;

	/** The model instance the link delta is about. */
	public String modelinstanceref;

	/** The condition made ready when the queue reaches this item. */
	public SchedulerCondition condition;

	/** The link models to index the resource with. */
	public String[] modelIds;

	/** Whether the model ids were chosen by a dependency rather than found for the resource. */
	public boolean addedModelDeps;

	/** Whether the links in the resource are not to be indexed (only the resource node). */
	public boolean ignoreContainedLinks;

	/** Set when the item was the last one of its project in the queue. */
	public boolean lastInProject;

	/** Number of links depending on the item, -1 until computed for sorting. */
	public int cachedDependencies = -1;

	/**
	 * Takes over the content of another item.
	 */
	public void copyFrom(ItemToIndex other) {
		this.change = other.change;
		this.affectedLink = other.affectedLink;
		this.linkType = other.linkType;
		this.modelinstanceref = other.modelinstanceref;
		this.condition = other.condition;
		this.modelIds = other.modelIds;
		this.addedModelDeps = other.addedModelDeps;
		this.ignoreContainedLinks = other.ignoreContainedLinks;
		this.lastInProject = other.lastInProject;
		this.cachedDependencies = other.cachedDependencies;
	}

	@Override
	public String toString() {
		if (condition != null) {
			return "ItemToIndex[condition " + condition + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (change != null) {
			return "ItemToIndex[" + change + (ignoreContainedLinks ? ", ignore links" : "") + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return "ItemToIndex[" + linkType + " " + affectedLink + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
