package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.internal.model.util.AbstractDownloadUtil;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;
import com.ibm.etools.systems.core.SystemIFileProperties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * This class manages a delta between a left and a right RBResource,
 * together with the deltas of their children.
 */

public class RBResourceDelta {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	private static final int Created = 1;
	private static final int Deleted = 2;
	private static final int Continuing = 3;

/**
 * Recursively pairs children of both sides by short key, assuming each getChildren list is sorted
 * ascending by that key; unmatched children become created or deleted deltas.
 */
public static RBResourceDelta merge(RBResource left, RBResource right) {
		// Check parameters.
	if (left == null && right == null) {
		return null;
	}
	// Both sides present but not equivalent cannot be merged, so the pairing is rejected rather
	// than producing a bogus delta.
	if (left != null && right != null && !left.isEquivalentTo(right)) {
		throw new IllegalArgumentException();	// Degree of matching failed.
	}
	RBResourceDelta result = null;
		//itemize the two children lists, noting that it is possible
		// that either side is null.
	LinkedList lChildren = new LinkedList();
	LinkedList rChildren = new LinkedList();
	if (left != null) {
		lChildren.addAll((Collection) Arrays.asList(left.getChildren()));
	}
	if (right != null) {
		rChildren.addAll((Collection) Arrays.asList(right.getChildren()));
	}
		// Iterate over both lists until they are empty.
	List children = new Vector();
	// Each pass consumes at least one child from one list, so the loop ends once both lists are
	// drained.
	while ((lChildren.size()+rChildren.size()) > 0) {
		RBResource lChild = lChildren.isEmpty() ? null : (RBResource)lChildren.removeFirst();
		RBResource rChild = rChildren.isEmpty() ? null : (RBResource)rChildren.removeFirst();
			// The unlucky case where neither list is empty and the short
			// keys aren't equivalent
		if (lChild != null && rChild != null) {
			String lKey = lChild.getShortKey();
			String rKey = rChild.getShortKey();
			int c = lKey.compareTo(rKey);
			// The smaller key is handled alone and the other child is pushed back. For example,
			// left keys A,C against right key C: A is merged with null first, then C meets C.
			if (c < 0) {
				// lChild doesn't exist in right.  Pretend the right entry
				// is null, and add the rChild back into the list to be
				// processed on the next iteration. 
				rChildren.addFirst(rChild);
				rChild = null;
			}
			if (c > 0) {
				// rChild doesn't exist in left.  Pretend the left entry
				// is null, and add the lChild back into the list to be
				// processed on the next iteration. 
				lChildren.addFirst(lChild);
				lChild = null;
			}
		}
		// Never null here, because at most one side was cleared above.
		RBResourceDelta mergeChild = merge(lChild, rChild);
		if (mergeChild != null) {
			children.add(mergeChild);
		}
	}
	result = new RBResourceDelta(left, right, children);
	return result;
}
private Set modifiedProperties = new HashSet();
private Map children;
private RBResourceDelta parent;
private RBMarking intentMarking = new RBMarking();	// marking of intention.
private RBMarking actualMarking = new RBMarking();	// marking actually implemented.
private RBResource left;
private RBResource right;
private int existence = Continuing;
private boolean changedContents = false;
private boolean changedProperties = false;
private boolean changedSourceType = false;
/**
 * Children are keyed by short key in a TreeMap, so traversal in apply, accept and flatten follows
 * sorted key order.
 */
private RBResourceDelta(RBResource l, RBResource r, List childList) {
	this.left = l;
	this.right = r;
	this.children = new TreeMap();
	// Build the map by adding children back to me.
	for (Iterator iterator = childList.iterator(); iterator.hasNext();) {
		RBResourceDelta child = (RBResourceDelta)iterator.next();
		children.put(child.getKey(), child);
		child.setParent(this);
	}
	// Compute how I should be marked.
	checkExistence();
	checkContents();
	checkSourceType();
	checkModifiedProperties();
}
	/**
	 * This method is called from the constructor during creation of the delta.
	 * It compares the source types of the left and right resources, or of a
	 * newly created local resource and its stored source type.
	 **/	
private void checkSourceType() {
	if (existence == Continuing) {
		// Source type is compared only for gender 6, ignoring case; a null on exactly one side
		// counts as a change.
		if (this.getGender() == 6) {
			String leftType = left.getSourceType();
			String rightType = right.getSourceType();
			if (leftType != null || rightType != null) {
				if ((leftType == null) && (rightType != null)) {
					changedSourceType = true;
				} else if ((leftType != null) && (rightType == null)) {
					changedSourceType = true;
				} else if (!leftType.equalsIgnoreCase(rightType)) {
					changedSourceType = true;
				}
			}
		}
	} else if (existence == Created && right.isLocal()) {
		//if the file is downloaded from remote system
		//the source type should be saved as a local property of the file for
		//changing detection.
		IResource baseResource = right.getBaseResource();
		String sourceType = null;
		try {
			// A failed property read is only printed and treated as a missing stored type, so no
			// change is reported.
			sourceType = baseResource.getPersistentProperty(AbstractDownloadUtil.SOURCETYPE_PROPKEY);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if (sourceType != null){
			changedSourceType = !(right.getSourceType().equalsIgnoreCase(sourceType));
		}
		//if the property doesn't exist in the workspace, ignore it.
	}
}
	/**
	 * This method is called from the constructor to determine whether
	 * or not a transfer of properties takes place.
	 **/	
private void checkModifiedProperties() {
	// if the right is null, we don't want to do anything (pushDelete will be used).
	if (right == null) {
		return;
	}
	// Resources of gender 1 never carry modified properties.
	if ( right.getGender() == 1) {
		changedProperties = false;
		return;
	}
	// Get the collection of modified properties.  Rebuild our properties set.
	IISeriesPropertiesModel properties = right.getPropertiesModel();
	if (properties == null) {
		// If no properties, can't compute a delta
		return;
	}
	Enumeration e = properties.getModifiedProperties();
	while (e.hasMoreElements()) {
		String name = (String)e.nextElement();
		modifiedProperties.add(name);
	}
		// if the size is greater than zero, then the properties were touched.
	changedProperties = (modifiedProperties.size() > 0);
}
	/**
	 * This method is called from the constructor to determine whether
	 * or not a transfer of contents takes place.
	 **/	
private void checkContents() {
	// We need to check if I am changed.
	if (left != null && right != null) {
		// Get the stamps from both sides
		left.getLocalStamp();
		right.getLocalStamp();
		// Contents differ when the local stamps are unequal; the two calls above have no effect on
		// the result.
		changedContents = left.getLocalStamp() != right.getLocalStamp();
	} else if (right != null && right.isLocal()){
		//Individual project and sub-projects case
		IResource baseResource = right.getBaseResource();
		SystemIFileProperties prop = new SystemIFileProperties(baseResource);
		long modifyTimeStamp = baseResource.getLocation().toFile().lastModified(); 
		long downloadTimeStamp = prop.getDownloadFileTimeStamp();
		// A zero download stamp means no recorded download, so a created local file is left as
		// unchanged in contents.
		if (downloadTimeStamp != 0) {
			changedContents = !(modifyTimeStamp == downloadTimeStamp);
		}
	}
}
/**
 * Figure out if I have been created, deleted, etc.
 */
private void checkExistence() {
	if (left == null && right == null) {
		// not a valid resource delta anyway.
	} else if (left == null && right != null) {
		// I've been created.
		existence = Created;
	} else if (left != null && right == null) {
		// Can any of my children exist?  Nope.
		existence = Deleted;
	} else {
		// I'm neither created nor deleted.
		existence = Continuing;
	}
}
/**
 * Returns the live set; callers changing it alter this delta.
 */
public Set getModifiedProperties() {
	return modifiedProperties;
}
/**
 * My resource has been deleted.
 */
public boolean wasDeleted() {
	if (existence == Deleted) {
		return true;
	} else {
		return false;
	}
}
/**
 * My resource has been created.
 */
public boolean wasCreated() {
	if (existence == Created) {
		return true;
	} else {
		return false;
	}
}
/**
 * My resource's properties or source type have changed.
 * This does not include changes to contents.
 */
public boolean wasTouched() {
	if (changedProperties || changedSourceType) {
		return true;
	} else {
		return false;
	}
}
/**
 * My resource's contents have changed.
 */
public boolean wasChanged() {
	return changedContents;
}
/**
 * Neither the resource's contents, nor its source type, nor its properties
 * have changed, nor has it been deleted or created.  Basically, this is to
 * determine if this entry should be pushed to the remote.
 */
public boolean wasUnchanged() {
	if (existence == Deleted) return false;
	if (existence == Created) return false;
	if (changedContents) return false;
	if (changedSourceType) return false;
	if (changedProperties) return false;
	return true;
}
/**
 * Return my left resource.
 */
public RBResource getLeft() {
	return left;
}
/**
 * Return my right resource.
 */
public RBResource getRight() {
	return right;
}
public boolean hasLeft() {
	if (left != null) {
		return true;
	} else {
		return false;
	}
}
public boolean hasRight() {
	if (right != null) {
		return true;
	} else {
		return false;
	}
}
/**
 * The user has visited all of the entries, and applied the markings to
 * all of the members.  Done is called to finalize the process.  We
 * basically set up a new marking which records verify and contents
 * as done.
 */
public void done() {
	// Marks verify and contents as done on this delta only; children are not marked.
	RBMarking marking = new RBMarking();
	marking.pushVerify = true;
	marking.pushContents = true;
	addActualMarking(marking);
}
/**
 * Collapse the remnants of the deltas we were given back into a new set
 * of resources.  The resources have been "worked" on.  Depending on the
 * actual marks, the resources we create here may come from the left or
 * right side original resources.
 */
public RBResource flatten() {
	// Actual markings are checked in priority order delete, create, verify; the first match
	// decides which side is copied.
	RBResource result = null;	
	// If the resource was marked for deletion, just return null.
	if (actualMarking.pushDelete) {
		// nothing to do if pushDelete computed.
	} else if (actualMarking.pushCreate) {
		// If the actual created matches the intended creation, it
		// is safe to return the right side.
		if (intentMarking.pushSourceType == actualMarking.pushSourceType &&
			intentMarking.pushContents == actualMarking.pushContents) {
			result = right.copy();
		}
	} else if (actualMarking.pushVerify) {
		// If the resource was verified and a left side exists, we
		// need to blend the results together.
		if (left != null) {
			// Start with the left version.
			result = left.copy();
			// Merge stuff in from the right one.
			if (actualMarking.pushContents) {
				result.setLocalStamp(right.getLocalStamp());
				result.setTargetStamp(right.getTargetStamp());
			}
			if (actualMarking.pushSourceType) {
				result.setSourceType(right.getSourceType());
			}
			if (actualMarking.pushProperties) {
			}			
		} else {
			// When the left side does not exist, the right side
			// gets used.
			result = right.copy();
		}
	} else if (left != null) {
		// When neither push was computed, the resource should be
		// on the left.
		result = left.copy();
	} else {
		// Otherwise, we are invalid.  We were deleted or never
		// existed.  Leave result as null.
	}
	// If result is non-null, that means that we will be returning it.
	// It also means that we should flatten the children and add them to it.
	if (result != null) {
		// Children are flattened only under a surviving parent; a null parent discards its whole
		// subtree.
		for (Iterator iterator = children.values().iterator(); iterator.hasNext();) {
			RBResourceDelta deltaChild = (RBResourceDelta)iterator.next();
			RBResource child = deltaChild.flatten();
			if (child != null) {
				result.addChild(child);
			}
		}
		return result;
	} else {
		return result;
	}
	// If result is null, that means that the resource, via this path,
	// will no longer exist.
}
/**
 * Return a list of resource deltas that match a filter.
 */
public List apply(RBResourceDeltaFilter filter) {
	// Create a list with some head room.
	List result = new Vector(50);
	// Test myself.
	if (filter.accept(this)) {
		result.add(this);
	}
	// Then test the children recursively.
	for (Iterator iterator = children.values().iterator(); iterator.hasNext();) {
		RBResourceDelta child = (RBResourceDelta)iterator.next();
		result.addAll(child.apply(filter));
	}
	return result;
}
/**
 * Allow the visitor to the tree.
 */
public final void accept(RBResourceDeltaVisitor visitor) {
	boolean result = visitor.visit(this);
		// If true, then go through the children, one at a time.
	if (result) {
		for (Iterator iterator = children.values().iterator(); iterator.hasNext();) {
			RBResourceDelta child = (RBResourceDelta)iterator.next();
			child.accept(visitor);
		}
	} else {
			// The visitor declined, so don't examine my children.
		return;
	}
}
/**
 * Get the resource that represents the "ultimate" entry.  If I have both
 * a left and a right, the return value is the right one (since that
 * contains all efforts to resolve the issue).  If I have a null right,
 * then we return whatever was on the left.
 */
public RBResource getResource() {
	if (right != null) {
		return right;
	} else {
		return left;
	}
}
/**
 * Return the key that we are known by.
 */
public String getKey() {
	// Throws if both sides are null; merge never builds such a delta.
	return getResource().getShortKey();
}
/**
 * Return the remote name of the resource, or the empty string if there
 * is no resource.
 */
public String getRemoteName() {
	RBResource r = getResource();
	if (r == null) {
		return ""; //$NON-NLS-1$
	}
	return r.getRemoteName();
}
/**
 * Return the gender of the resource from the ultimate resource.
 */
public int getGender() {
	RBResource r = getResource();
	if (r != null) {
		return r.getGender();
	}
	return 0;
}
/**
 * Return the name space of the item from the ultimate resource.
 */
public int getNameSpace() {
	RBResource r = getResource();
	if (r != null) {
		return r.getNameSpace();
	}
	return 0;
}
/**
 * Return 'true' or 'false' as to whether the underlying resource is
 * a project.
 */
public boolean isProject() {
	RBResource r = getResource();
	if (r != null) {
		return r.isProject();
	}
	return false;
}
/**
 * Check the underlying resources associated with me, and see if
 * any of them are marked.  Return true if any are or false if
 * neither are.
 */
public boolean isMarked() {
	boolean lMarked = left != null && left.isMarked();
	boolean rMarked = right != null && right.isMarked();
	if (lMarked || rMarked) {
		return true;
	} else {
		return false;
	}
}
/**
 * Check to see if the available resources have a valid name.
 */
public RBStatus checkName() {
	RBResource r = getResource();
	if (r == null) {
		// 9996 is the status code this delta reports when neither side exists.
		return new RBStatus(9996, "Cannot determine the name of a blended resource.");
	}
	return r.checkName();
}
/**
 * Set the parent delta pointer.
 */
private void setParent(RBResourceDelta parent) {
	this.parent = parent;
}
/**
 * Return the parent delta.
 */
public RBResourceDelta getParent() {
	return parent;
}
/**
 * Add a marking of intent to the delta, if this delta can
 * accept it.
 */
public void addIntentMarking(RBMarking marking) {
	// Markings that canAccept rejects are silently dropped.
	if (canAccept(marking)) {
		intentMarking.add(marking);
	}
}
/** 
 * Get the marking that represents the individual actions
 * that are intended.
 */
public RBMarking getIntentMarking() {
	return intentMarking;
}
/**
 * Add an actual marking to the delta.
 */
public void addActualMarking(RBMarking marking) {
	actualMarking.add(marking);
}
/**
 * Get the marking that represents the actions (thus far)
 * that have been taken.
 */
public RBMarking getActualMarking() {
	return actualMarking;
}
/**
 * Locate an individual entry by a path.  The
 * path is assumed to be case-specific
 */
public RBResourceDelta locate(IPath path) {
	// Returns null as soon as a segment has no matching child key; keys compare exactly, with no
	// case folding.
	RBResourceDelta result = null;
		// Be sure we don't do a split (which would put the path
		// in non-relative mode).
	int n = path.segmentCount();
	if (n == 0) {
		result = this;
	} else {
		String key = path.segment(0);
		RBResourceDelta child = (RBResourceDelta)children.get(key);
		if (child != null) {
			result = child.locate(path.removeFirstSegments(1));
		}
	}
	return result;
}
/**
 * Return 'true' if the passed in marking can be accepted by this delta.
 * If the object has been marked as deleted, it can only be accepted if
 * create, verification, properties, source type and contents are all
 * turned off.  Otherwise a delete marking cannot be accepted.
 */
private boolean canAccept(RBMarking m) {
	// A deleted delta takes only markings with every push but delete cleared, and a non-deleted
	// one never takes a delete.
	if (wasDeleted()) {
		if (m.pushCreate == false &&
			m.pushVerify == false &&
			m.pushProperties == false &&
			m.pushSourceType == false &&
			m.pushContents == false) {
			return true;
		} else {
			return false;
		}
	} else if (m.pushDelete) {
		return false;
	} else {
		return true;
	}
}
}
