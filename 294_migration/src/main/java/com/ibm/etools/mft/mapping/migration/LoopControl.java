package com.ibm.etools.mft.mapping.migration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A LoopControl contains the information for controlling the loop
 * of a [i] construct, which is the use of a list index without
 * corresponding loops for repeating elements appearing in a 
 * source occurrence path.
 * A straight-forward example is when the iterator variable of
 * the loop has dimension 1, as shown below:
 * <code>
 * set $Target.a[] = $Source.b[i].c;
 * </code>
 * In this example, the iterator should loop over the
 * occurrences of $Source.b. Another example is the use of division:
 * <code>
 * set $Target.a.b.c[i] = $Source1.d[i / 2] || $Source2.e[i / 2] || $Source3.f[i / 2];
 * </code>
 * Although all three repeating occurrence paths ($Source1.d, ...)
 * have dimension 1, we can't control the loop from them individually.
 * If we did, each source occurrence path would produce a new repeating
 * target, which would be incorrect.
 * In the general case, more complex expressions where multiple
 * source occurrence paths are involved, are possible.
 * A final example demonstrates the case where a constant is used:
 * <code>
 * set $m.a.b.c[] = $m.d[3];
 * </code>
 * In this case, the constant value 3 is used to guide loop control.
 * If any one of the source occurrence paths within an expression has
 * dimension greater than 1, then no loop control is available.
 */
public class LoopControl {
	
	/**
	 * The constant constructor leaves the variable lists null, so isVariable is false, addVariable
	 * does nothing, and getVariables throws.
	 */
	public final static String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Ltd.";
	
	private Long constant;
	
	private List originalVariables;
	
	private List consolidatedVariables; // set by consolidateWithSourcePaths
	
	private Set traversedSources;
	
	private int hashCode = 0;
	
	/**
	 * The default constructor makes a variable loop control, with a constant of 0 that is not used
	 * while variables exist.
	 */
	public LoopControl() {
		constant = new Long(0); // default
		
		originalVariables = new LinkedList();
		
		traversedSources = new LinkedHashSet();
	}
	
	public LoopControl(Long constant) {
		this.constant = constant;
	}
	
	public boolean isVariable() {
		return originalVariables != null;
	}
	
	public void addVariable(MappablePath mappablePath) {
		if (isVariable()) {
			originalVariables.add(mappablePath);
		}
	}
	
	/**
	 * Returns the constant that loop control should use.
	 * There is a default value if no constant is explicitly assigned.
	 * Is only used if there are no variables.
	 */
	public Long getConstant() {
		return constant;
	}
	
	/**
	 * Throws until consolidateWithSourcePaths has run.
	 */
	public MappablePath[] getVariables() {
		if (consolidatedVariables == null) {
			throw new IllegalStateException();
		}
		MappablePath[] rv = (MappablePath[])consolidatedVariables.toArray(new MappablePath[consolidatedVariables.size()]);
		return rv;
	}
	
	/**
	 * Each original variable is replaced by every equal source path, or kept itself if none is
	 * equal. A variable equal to two source paths is therefore added twice.
	 */
	public LoopControl consolidateWithSourcePaths(MappablePath[] allMappablePaths) {
		if (isVariable()) {
			consolidatedVariables = new ArrayList(originalVariables.size());
			for (Iterator it = originalVariables.iterator(); it.hasNext();) {
				MappablePath originalVar = (MappablePath)it.next();
				boolean found = false;
				for (int j=0, l=allMappablePaths.length; j<l; j++) {
					if (originalVar.equals(allMappablePaths[j])) {
						consolidatedVariables.add(allMappablePaths[j]);
						found = true;
					}
				}
				if (!found) {
					consolidatedVariables.add(originalVar);
				}
			}
		}
		return this;
	}
	
	/**
	 * The hash sums the hashes of the distinct traversed sources, so it is independent of
	 * traversal order, as is equals. Both change while sources are added, so an instance used as a
	 * map key must not be traversed afterwards.
	 */
	public void consolidateWithTraversedSource(MappablePath sourceMappablePath) {
		if (!isVariable()) {
			return;
		}
		if (traversedSources.add(sourceMappablePath)) {
			hashCode += sourceMappablePath.hashCode();
		}
	}
	
	public boolean haveMultipleSourcesBeenTraversed() {
		return traversedSources.size() > 1;
	}
	
	public MappablePath[] getTraversedSources() {
		MappablePath[] rv = (MappablePath[])traversedSources.toArray(new MappablePath[traversedSources.size()]);
		return rv;
	}
	
	public int hashCode() {
		return hashCode;
	}
	
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!obj.getClass().equals(getClass())) {
			return false;
		}
		LoopControl that = (LoopControl)obj;
		return this.traversedSources.equals(that.traversedSources); 
	}
	
}
