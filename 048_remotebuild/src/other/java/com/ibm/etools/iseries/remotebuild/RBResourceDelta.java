package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * A delta hierarchy on resources. This object
 * correlates resources from pre- and post-build
 * information.
 *
 * <p>Usage:
 * <blockquote><pre>
 *   RBResource oldRoot = ....;
 *   RBResource newRoot = ....;
 *
 *   RBResourceDelta delta = RBResourceDelta.merge(oldRoot, newRoot);
 *   delta.apply(new RBResourceDeltaFilter() { ... });
 *   ...
 *   delta.flatten();
 *   ...
 *   delta.apply(new RBResourceDeltaFilter() { ... });
 * </pre></blockquote>
 */
public class RBResourceDelta {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Creates a delta hierarchy for the two resource hierarchies.
	 * If both sides are present, they must be equivalent.
	 */
	public static RBResourceDelta merge(RBResource left, RBResource right) {
		// Returns null only when both sides are absent, so a parent never records a delta for a
		// slot that exists on neither side.
		if (left == null && right == null)
			return null;
		// Both sides must describe the same resource. A mismatch throws rather than producing a
		// delta that mixes two resources.
		if (null != left && null != right)
			if (!left.isEquivalentTo(right))
				throw new IllegalArgumentException();
		
		// A missing side is treated as having no children, so the walk below still recurses into
		// every child of the side that exists.
		RBResource[] leftChildren= null;
		RBResource[] rightChildren= null;
		
		if (null != left)
			leftChildren= left.getChildren();
		else
			leftChildren= new RBResource[0];
		
		if (null != right)
			rightChildren= right.getChildren();
		else
			rightChildren= new RBResource[0];
		
		int idxLeft= 0;
		int idxRight= 0;
		List merged= new Vector();
		// both child arrays are walked in short key order
		while(idxLeft < leftChildren.length ||
		 	  idxRight < rightChildren.length) {
			RBResource resourceLeft= null;
			RBResource resourceRight= null;
			if (idxLeft < leftChildren.length)
				resourceLeft= leftChildren[idxLeft];
			if (idxRight < rightChildren.length)
				resourceRight= rightChildren[idxRight];
				
			if (null != resourceLeft) {
				if (null != resourceRight) {
					String keyLeft= resourceLeft.getShortKey();
					String keyRight= resourceRight.getShortKey();
					// This is a merge step over two arrays sorted by short key. The smaller key is
					// paired with null and only its index advances. Equal keys pair up and both
					// indexes advance. For example, left [A, C] and right [B, C] yield the pairs
					// (A, null), (null, B) and (C, C).
					int keySign= keyLeft.compareTo(keyRight);
					if (keySign < 0) {
						resourceRight= null;
						idxLeft += 1;
					}
					else if (keySign == 0) {
						idxLeft += 1;
						idxRight += 1;
					}
					else {
						resourceLeft= null;
						idxRight += 1;
					}
				}
				else
					idxLeft += 1;
			}
			else if (null != resourceRight)
				idxRight += 1;
			else // both null
				break;
				
			// A pair of nulls is never passed here, since the loop breaks first, so every
			// recursive result is non-null.
			RBResourceDelta delta= merge(resourceLeft, resourceRight);
			if (null != delta)
				merged.add(delta);
		}
		return new RBResourceDelta(left, right, merged);
	}

	/** The left resource (pre-build). */
	private RBResource left;
	
	/** The right resource (post-build). */
	private RBResource right;
	
	/** Whether we have been flattened. */
	private boolean done= false;
	
	/** Was this resource considered during build? */
	private boolean touched;
	
	/** Which resource properties changed? */
	private Set modifiedProperties=  new HashSet();

	/** Parent resource. */
	private RBResourceDelta parent;
	
	/** Child resources. */
	private RBResourceDelta[] children;

	/**
	 * Private constructor, use factory.
	 */
	private RBResourceDelta(RBResource left, RBResource right, List merged) {
		this.left= left;
		this.right= right;
		// The children keep the merged order, which is ascending short key. Each child is linked
		// back to this node before the node finishes construction.
		this.children= new RBResourceDelta[merged.size()];
		for (int idx= 0; idx < this.children.length; idx++) {
			RBResourceDelta delta= (RBResourceDelta)merged.get(idx);
			delta.setParent(this);
			this.children[idx]= delta;
		}
		// Source type is checked before the model properties are read, and both must run before
		// touched is set. A node counts as touched only when at least one property differs.
		checkSourceType();
		initializeModifiedProperties();
		touched= modifiedProperties.size() > 0;
	}
	
	private void checkSourceType() {
		if (null==left || null==right)
			return;
		// 6 is the member gender
		if (getGender() != 6)
			return;
		String srcTypeLeft= ((RBMember)left).getSourceType();
		String srcTypeRight= ((RBMember)right).getSourceType();
		// A change is recorded when exactly one side is null, or when the two differ ignoring
		// case. "rpgle" and "RPGLE" count as unchanged.
		if (null==srcTypeLeft && null==srcTypeRight)
			return;
		if (null!=srcTypeLeft && null!=srcTypeRight)
			if (srcTypeLeft.equalsIgnoreCase(srcTypeRight))
				return;
		modifiedProperties.add("com.ibm.etools.iseries.remotebuild.SourceType");
	}

	private void initializeModifiedProperties() {
		// The modified properties come only from the post-build resource. A deleted resource
		// therefore reports none from the model.
		if (null == right)
			return;
		IISeriesPropertiesModel model= right.getPropertiesModel();
		if (null == model)
			return;
		for(Enumeration props= model.getModifiedProperties(); props.hasMoreElements(); ) {
			String prop= (String)props.nextElement();
			modifiedProperties.add(prop);
		}
	}
	
	/**
	 * Returns the live set rather than a copy. Any change made by a caller alters
	 * wasTouched-related state as seen by later readers.
	 */
	public Set getModifiedProperties() {
		return modifiedProperties;
	}
	
	/**
	 * Is this deleted?
	 */
	public boolean wasDeleted() {
		return left!=null && right==null;
	}
	
	/**
	 * Is this created?
	 */
	public boolean wasCreated() {
		return left==null && right!=null;
	}
	
	/**
	 * Was this resource touched?
	 */
	public boolean wasTouched() {
		return touched;
	}
	
	/**
	 * Was this resource changed?
	 */
	public boolean wasChanged() {
		// Only a resource present on both sides can be changed. A change means the local stamps
		// differ.
		if (null == left || null == right)
			return false;
		if (left.getLocalStamp() == right.getLocalStamp())
			return false;
		return true;
	}
	
	/**
	 * This is not the negation of wasChanged. A touched resource with equal stamps is neither
	 * changed nor unchanged, and created or deleted resources are also neither.
	 */
	public boolean wasUnchanged() {
		if (null == left || null == right)
			return false;
		if (left.getLocalStamp() != right.getLocalStamp())
			return false;
		if (wasTouched())
			return false;
		return true;
	}
	
	/**
	 * Returns the pre-build resource.
	 */
	public RBResource getLeft() {
		return left;
	}
	
	/**
	 * Returns the post-build resource.
	 */
	public RBResource getRight() {
		return right;
	}
	
	/**
	 * Is there a pre-build resource?
	 */
	public boolean hasLeft() {
		return null != left;
	}
	
	/**
	 * Is there a post-build resource?
	 */
	public boolean hasRight() {
		return null != right;
	}
	
	/**
	 * Declares that the merge is done, so that flattening
	 * uses the post-build resource.
	 */
	public void done() {
		done= true;
	}
	
	/**
	 * Flattens this hierarchy into a single resource
	 * hierarchy.
	 */
	public RBResource flatten() {
		RBResource flat= null;
		// Before done() is called the copy is built from the pre-build side, and afterwards from
		// the post-build side. A node missing on the chosen side drops its whole subtree,
		// including any children.
		if (!done && left!=null)
			flat= left.copy();
		if (done && right!=null)
			flat= right.copy();
		if (flat == null)
			return flat;
		for (int idx= 0; idx < children.length; idx++) {
			RBResource child= children[idx].flatten();
			if (null != child)
				flat.addChild(child);
		}
		return flat;
	}
	
	/**
	 * Applies the given filter to this delta and its children
	 * and returns all deltas that match the filter.
	 */
	public List apply(RBResourceDeltaFilter filter) {
		List matches= new Vector(50);
		// Order is pre-order: this node first, then each child's matches in key order.
		if (filter.accept(this))
			matches.add(this);
		for (int idx= 0; idx < children.length; idx++)
			matches.addAll(children[idx].apply(filter));
		return matches;
	}
	
	/**
	 * Applies the given visitor to this delta and its children.
	 */
	public final void accept(RBResourceDeltaVisitor visitor) {
		// Returning false from visit skips this node's subtree only. Its siblings are still
		// visited.
		if (visitor.visit(this))
			for (int idx= 0; idx<children.length; idx++)
				children[idx].accept(visitor);
	}
	
	/**
	 * Returns either the right or, if not present,
	 * the left resource.
	 */
	public RBResource getResource() {
		if (right != null)
			return right;
		return left;
	}
	
	/**
	 * Returns the effective remote name of the resource.
	 */
	public String getRemoteName() {
		RBResource resource= getResource();
		if (resource == null)
			return "";
		return resource.getRemoteName();
	}

	/**
	 * Returns the resource gender.
	 */
	public int getGender() {
		RBResource resource= getResource();
		if (null != resource)
			return resource.getGender();
		// Returns 0 when neither side exists, which cannot happen for deltas built by merge.
		return 0;	
	}

	/**
	 * Returns the effective name space.
	 */
	public int getNameSpace() {
		RBResource resource= getResource();
		if (null != resource)
			return resource.getNameSpace();
		return 0;	
	}
	
	/**
	 * Returns whether this resource is a project.
	 */
	public boolean isProject() {
		RBResource resource= getResource();
		if (null != resource)
			return resource.isProject();
		return false;
	}
	
	/**
	 * Returns whether this resource was updated for some
	 * reason during the build.
	 *
	 * @see com.ibm.etools.iseries.remotebuild.RBResource
	 */
	public boolean isMarked() {
		// A delta counts as marked if either side is marked.
		boolean markedLeft=  (null != left) ? left.isMarked() : false;
		boolean markedRight= (null != right) ? right.isMarked() : false;
		return markedLeft || markedRight;
	}
	
	/**
	 * Returns the name status for this delta.
	 * 
	 * @see com.ibm.etools.iseries.remotebuild.RBResource
	 */
	public RBStatus checkName() {
		RBResource resource= getResource();
		if (resource==null)
			return new RBStatus(
				RBStatus.CODE_INVALID_NAME,
				"");
		return resource.checkName();
	}
	
	private void setParent(RBResourceDelta resource) {
		parent= resource;
	}
	
}
