package com.ibm.etools.remote.search.ui.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.junit.Test;

/** The scheduling rule of the index and search jobs: jobs on a shared container never run together. */
public class IndexingRuleTest {

	@Test
	public void jobsConflictOnlyWhereTheyShareAContainer() {
		ContainerObject primary = new ContainerObject("/src", null); //$NON-NLS-1$
		ContainerObject other = new ContainerObject("/lib", null); //$NON-NLS-1$
		ContainerObject third = new ContainerObject("/doc", null); //$NON-NLS-1$
		IndexingRule index = new IndexingRule(primary, null);
		IndexingRule search = new IndexingRule(other, new ContainerObject[] { primary });
		IndexingRule elsewhere = new IndexingRule(third, null);
		// a search over a folder being indexed waits for the index
		assertTrue(index.isConflicting(search));
		assertTrue(search.isConflicting(index));
		assertFalse(index.isConflicting(elsewhere));
		// containers are compared as objects: the same path in another ContainerObject does not conflict
		assertFalse(index.isConflicting(new IndexingRule(new ContainerObject("/src", null), null))); //$NON-NLS-1$
		// any other kind of rule never conflicts and is never contained
		ISchedulingRule foreign = new ISchedulingRule() {
			public boolean contains(ISchedulingRule rule) {
				return rule == this;
			}

			public boolean isConflicting(ISchedulingRule rule) {
				return rule == this;
			}
		};
		assertFalse(index.isConflicting(foreign));
		assertFalse(index.contains(foreign));
		assertTrue(index.contains(elsewhere));
	}
}
