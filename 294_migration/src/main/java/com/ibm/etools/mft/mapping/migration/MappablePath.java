package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;

/**
 * A MappablePath holds a stack of mappable objects of a MapRoot together with
 * their indexes, loop controls and leading siblings.
 * <p>
 * The first path has no base; a path created from another path depends on it
 * as its base and starts with the base's last mappable.
 */
public class MappablePath {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MapRoot root;

	private MappablePath base;
	private Stack path = new Stack(); // objects are all mappable.
	private Map indexes = new HashMap();
	private Map loopControls = new HashMap();
	private Map leadingSiblings = new HashMap();

	private Map metadata;

	private EsqlPath esqlPath;

	// all the following fields are valid only after the path is completed
	private Stack parents;
	private EObject target;
	private boolean isComplete = false;
	private boolean ignoreRootMappable;

	/**
	 * This signature of MappablePath is meant for creating bases.
	 */
	public MappablePath(EObject base, Map metadata) {
		this(base);
		this.metadata = metadata;
	}
	
	public MappablePath(MappablePath base) {
		// A derived path starts with the base's last mappable and inherits copies of its index,
		// loop control and sibling maps.
		this(base.peek());
		this.root = base.root;
		this.base = base;
		// init common support maps
		indexes.putAll(base.indexes);
		loopControls.putAll(base.loopControls);
		leadingSiblings.putAll(base.leadingSiblings);
	}

	public MappablePath(EObject base) {
		this();
		push(base);
	}

	public MappablePath(EObject base, Set leadingSiblings) {
		this();
		push(base, null, leadingSiblings);
	}

	private MappablePath() {}

	public void setMapRoot(MapRoot mapRoot) {
		this.root = mapRoot;
	}

	public MapRoot getMapRoot() {
		return root;
	}
	
	public void setEsqlPath(EsqlPath path) {
		this.esqlPath = path;
	}
	
	public EsqlPath getEsqlPath() {
		return this.esqlPath;
	}

	/**
	 * Assigns the loop control to every mappable of the path indexed as
	 * INDEX_ITH that has no loop control yet.
	 */
	public void setLoopControl(LoopControl loopControl) {
		Iterator it = path.iterator();
		while (it.hasNext()) {
			EObject link = (EObject) it.next();
			// A mappable keeps the first loop control it received; later calls fill only those
			// still without one.
			if (!this.loopControls.containsKey(link)) {
				if (EsqlPath.INDEX_ITH.equals(indexes.get(link)))
					this.loopControls.put(link, loopControl);
			}
		}
	}

	public LoopControl getLoopControl(EObject mappable) {
		return (LoopControl) this.loopControls.get(mappable);
	}

	public Object getMetaData(String key) {
		// Metadata is held only by the base, so every path in a chain reads the same map; null
		// when the base was built without metadata.
		Map metadata = getBase().metadata;
		return metadata == null ? null : metadata.get(key);
	}

	/**
	 * No other edits will be allowed after this completing event; not even
	 * indexing. All indexing needs to be done at the time of push anyhow.
	 */
	public MappablePath complete() {
		// The path is copied so the stored parents and target stay fixed; after this, push and pop
		// throw.
		this.parents = (Stack) path.clone();
		this.target = (EObject) this.parents.pop(); // target in path
		isComplete = true;
		return this;
	}

	/**
	 * Makes allMappables() skip the first (root) mappable of the path.
	 */
	public void setIgnoreRootMappable() {
		this.ignoreRootMappable = true;
	}

	public boolean isValid() {
		return isComplete;
	}

	public MappablePath getBase() {
		return isBase() ? this : this.base;
	}

	public boolean isBase() {
		return base == null;
	}

	public void push(EObject mappable) {
		if (isComplete)
			throw new IllegalStateException();
		this.path.push(mappable);
	}

	public void push(EObject mappable, Long index) {
		if (isComplete)
			throw new IllegalStateException();
		this.path.push(mappable);
		this.indexes.put(mappable, index);
	}

	public void push(EObject mappable, Long index, Set leadingSiblings) {
		if (isComplete)
			throw new IllegalStateException();
		this.path.push(mappable);
		this.indexes.put(mappable, index);
		this.leadingSiblings.put(mappable, leadingSiblings);
	}

	public EObject peek() {
		return (EObject) this.path.peek();
	}

	public EObject pop() {
		if (isComplete)
			throw new IllegalStateException();
		return (EObject) this.path.pop();
	}

	/**
	 * Only valid if path.isComplete().
	 */
	public Iterator parents() {
		return this.parents.iterator();
	}

	/**
	 * This iterator ignores the first mappable if the base was told to ignore
	 * the root mappable.
	 */
	public Iterator allMappables() {
		// Skipping starts the iterator at index 1, so an empty path here would throw.
		return getBase().ignoreRootMappable ? path.listIterator(1) : path.iterator();
	}

	/**
	 * Only valid if path.isComplete().
	 */
	public EObject getTarget() {
		return target;
	}

	/**
	 * Returns the index pushed with the mappable, or null if none was.
	 */
	public Long getIndex(EObject mappable) {
		return (Long) indexes.get(mappable);
	}

	public Set getLeadingSiblings(EObject mappable) {
		return (Set) leadingSiblings.get(mappable);
	}

	/**
	 * Returns a new path forked from this object up to and including
	 * testMappable, or null if testMappable is not in this path.
	 */
	public MappablePath getUpto(EObject testMappable) {
		if (!path.contains(testMappable))
			return null;
		MappablePath forked = new MappablePath();
		forked.root = root;
		// The fork shares this path's base but gets no indexes, loop controls or leading siblings.
		forked.base = base;
		Iterator forkIter = path.iterator();
		while (forkIter.hasNext()) {
			EObject fork = (EObject) forkIter.next();
			forked.push(fork);
			if (fork == testMappable)
				break;
		}
		return forked;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Equality and hash use only the stacked mappables, not indexes, base or completion state.
		return this.path.hashCode();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!obj.getClass().equals(this.getClass()))
			return false;
		MappablePath lOC = (MappablePath) obj;
		return this.path.equals(lOC.path);
	}

	/**
	 * Returns a new path holding the mappables of all bases followed by those
	 * of this path.
	 */
	public MappablePath getAbsolute() {
		MappablePath mp = new MappablePath();
		mp.root = root;
		mp.path = getAbsolutePath();
		mp.ignoreRootMappable = getBase().ignoreRootMappable;
		return mp;
	}

	/**
	 * Collects the mappables of the bases followed by those of this path.
	 */
	private Stack getAbsolutePath() {
		Stack one = new Stack();
		if (!isBase()) {
			one.addAll(base.getAbsolutePath()); // recursive!
			// A derived path begins with its base's last mappable, so that duplicate is dropped;
			// for bases A,B and path B,C the result is A,B,C.
			one.pop(); // the first base is shared
		}
		one.addAll(path);
		return one;
	}

	/**
	 * Shallow copy: the stack and maps are shared, so pushing on the clone changes this path too.
	 */
	public Object clone() {
		MappablePath mp = new MappablePath();
		mp.root = root;
		mp.base = base;
		mp.path = path;
		mp.indexes = indexes;
		mp.metadata = metadata;
		mp.esqlPath = esqlPath;
		mp.loopControls = loopControls;
		mp.leadingSiblings = leadingSiblings;
		mp.parents = parents;
		mp.target = target;
		mp.isComplete = isComplete;
		mp.ignoreRootMappable = ignoreRootMappable;
		return mp;
	}

}
