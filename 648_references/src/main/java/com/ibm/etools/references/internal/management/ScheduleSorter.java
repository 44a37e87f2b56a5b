package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.internal.services.LinkTransformerService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;

/**
 * {@link ScheduleSorter} is responsible for comparing two {@link ItemToIndex}s, according
 * to a list of prioritized folders.
 */
public class ScheduleSorter implements Comparator<ItemToIndex> {
	
	private final List<IPath> priorityList;
	private final LinkTransformerService.TransformerCache transformerCache;
	
	public ScheduleSorter(List<IPath> priorityList) {
		this.transformerCache = LinkTransformerService.getInstance().newCache();
		this.priorityList = priorityList;
	}
	
	public List<String> getPriorityList() {
		List<String> list = new ArrayList<String>(priorityList.size());
		for (IPath path : priorityList) {
			list.add(path.toString());
		}
		return list;
	}
	
	/*
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(ItemToIndex item1, ItemToIndex item2) {
		
		// Workspace-wide conditions sort after everything else, and two of them compare equal.
		if (item1.condition != null && item2.condition != null) {
			// two conditions. Compare on the top-level index (if there is one)
			if (item1.condition.workspace && item1.condition.workspace == item2.condition.workspace) {
				return 0;
			}
		} else if ((item1.condition != null) && (item1.condition.workspace)) {
			// one has a workspace condition.
			return 1;
		} else if ((item2.condition != null) && (item2.condition.workspace)) {
			// two has a workspace condition.
			return -1;
		}

		Set<IPath> c1paths = null;
		Set<IPath>  c2paths = null;
		if (item1.condition != null) {
			c1paths = item1.condition.paths;
		}
		if (item2.condition != null) {
			c2paths = item2.condition.paths;
		}
		
		// Items with an affected link sort before plain resource or condition items. Two such
		// items compare equal to each other.
		if (item1.affectedLink == null && item2.affectedLink != null) {
			// favour a resource if the other one is only a link fix-up
			return 1;
		} else if (item1.affectedLink != null && item2.affectedLink == null) {
			return -1;
		} else if (item1.affectedLink != null && item2.affectedLink != null) {
			// two are link fix-ups, sort them equal
			return 0;
		}
		
		// A resource path is only needed when the item has no condition paths. An item with
		// neither a condition nor a link is expected to have a change.
		IPath r1 = (c1paths == null) ? item1.change.getResource().getFullPath() : null;
		IPath r2 = (c2paths == null) ? item2.change.getResource().getFullPath() : null;
		

		if ((c1paths != null) && (c2paths != null)) {
			// two condition markers (should only be a single path)
			int c1index = -1;
			for (IPath path : c1paths) {
				// Each condition takes the highest index among its paths. This differs from the
				// mixed and condition-only cases below, which take the lowest.
				c1index = Math.max(c1index, indexOf(path));
			}
			int c2index = -1;
			for (IPath path : c2paths) {
				c2index = Math.max(c2index, indexOf(path));
			}
			
			return (c1index == c2index) ? 0 : (c1index < c2index) ? -1 : 1;
		} else if ((c1paths == null) && (c2paths == null)) {
			// two resources
			int i1 = indexOf(r1);
			int i2 = indexOf(r2);
			
			// give a lower priority to any resources outside of the priority list
			if (i1 == Integer.MAX_VALUE && i2 != Integer.MAX_VALUE) {
				return 1;
			}
			if (i1 != Integer.MAX_VALUE && i2 == Integer.MAX_VALUE) {
				return -1;
			}
			
			int val;
			// Within the same priority slot, the item with more dependent links sorts first.
			// Values are cached on the item and -1 means not yet computed.
			if (i1 == i2) {
				// TODO tidy up
				int dep1;
				if (item1.cachedDependencies > -1) {
					dep1 = item1.cachedDependencies;
				} else {
					dep1 = DependencyUtil.getDepedentLinks(item1, transformerCache);
					item1.cachedDependencies = dep1;
				}
				int dep2;
				if (item2.cachedDependencies > -1) {
					dep2 = item2.cachedDependencies;
				} else {
					dep2 = DependencyUtil.getDepedentLinks(item2, transformerCache);
					item2.cachedDependencies = dep2;
				}
				
				// Left to compare by unresolved and getting resolved links
				val = (dep2 < dep1) ? -1 : (dep2 == dep1) ? 0 : 1;
			} else {
				val = (i1 < i2) ? -1 : (i1 == i2) ? 0 : 1;
			}
			
			
			if (val == 0) {
				// String compare if same folder
				val = r1.toString().compareTo(r2.toString());
			}
			
			return val;
		} else {
			// One is a condition, the other a resource
			Set<IPath> cPaths = (c1paths == null) ? c2paths : c1paths;  // One of these is null
			IPath r = (r1 == null) ? r2 : r1;  // One of these is null
			
			if (r != null) {
				// Both sides use the lowest index, so a condition is placed by its best-ranked
				// path.
				int pathIndex = (r1 == null) ? indexOf(r2) : indexOf(r1);

				int condIndex = Integer.MAX_VALUE;
				for (IPath path : cPaths) {
					condIndex = Math.min(condIndex, indexOf(path));
				}
				if (pathIndex == condIndex) {
					// Compare on string match in this case of a condition match... if this is a resource it's likely to be a 
					// file that the condition is looking for...
					boolean lower = true;
					// The resource sorts ahead of the condition only if its path string is below
					// every condition path.
					for (IPath iPath : cPaths) {
						lower = r.toString().compareTo(iPath.toString()) < 0;
						if (!lower) {
							break;
						}
					}
					return (lower) ? (c1paths == null) ? 1 : -1 : (c1paths == null) ? -1 : 1;
				} else if (pathIndex < condIndex) {
					return (c1paths == null) ? -1 : 1;
				} else {
					// When the resource ranks lower in priority, it still goes first if it lies
					// inside one of the condition's paths, because the condition needs it to be
					// indexed.
					boolean conditionMatchesResource = false;
					for (IPath iPath : cPaths) {
						conditionMatchesResource = r.equals(iPath) || iPath.isPrefixOf(r);
						if (conditionMatchesResource) {
							break;
						}
					}
					if (conditionMatchesResource) {
						return (c1paths == null) ? -1 : 1;
					} else {
						return (c1paths == null) ? 1 : -1;
					}
				}
			} else {
				// This branch is reached only when neither item has a resource, so both condition
				// path sets must be present.
				Assert.isNotNull(c1paths, "Invalid condition to condition comparison");
				Assert.isNotNull(c2paths, "Invalid condition to condition comparison");

				int condIndex1 = Integer.MAX_VALUE;
				for (IPath path : c1paths) {
					condIndex1 = Math.min(condIndex1, indexOf(path));
				}
				int condIndex2 = Integer.MAX_VALUE;
				for (IPath path : c2paths) {
					condIndex2 = Math.min(condIndex2, indexOf(path));
				}
				if (condIndex1 == condIndex2) {
					return 0;
				} else {
					return (condIndex1 < condIndex2) ? -1 : 1;
				}
			}
		}
	}

	/**
	 * Finds the index in the priority list of the passed in resource or one of its
	 * parent folders. (The outermost matching folder wins. If there is no match,
	 * a "default" high value is returned)
	 *  
	 */
	private int indexOf(IPath resource) {
		int index = Integer.MAX_VALUE;
		// The outermost matching folder wins because the loop keeps overwriting index while
		// walking up to the root. For example, list [/a, /a/b] gives 0 for /a/b/c.
		while (resource.segments().length > 0) {
			int i = priorityList.indexOf(resource);
			if (i >= 0) {
				index = i;
			}
			resource = resource.removeLastSegments(1);
		}
		return index;
	}
}
