/*
 * Base for patterns built from a left and a right subpattern, which subclasses combine in their
 * own way. Equality and hashing use both subpatterns and require the same concrete class. toString
 * puts "\r" before the subclass's indented rendering.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.search.SearchPattern;

import java.util.HashSet;
import java.util.Set;

public abstract class ICompoundPattern extends SearchPattern {

	protected final SearchPattern leftPattern;
	protected final SearchPattern rightPattern;

	public ICompoundPattern(SearchPattern leftPattern, SearchPattern rightPattern) {
		this.leftPattern = leftPattern;
		this.rightPattern = rightPattern;
	}
	
	@Override
	public String toString() {
		return "\r" + toString(0); //$NON-NLS-1$
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.leftPattern == null) ? 0 : this.leftPattern.hashCode());
		result = prime * result + ((this.rightPattern == null) ? 0 : this.rightPattern.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ICompoundPattern other = (ICompoundPattern) obj;
		if (this.leftPattern == null) {
			if (other.leftPattern != null) {
				return false;
			}
		} else if (!this.leftPattern.equals(other.leftPattern)) {
			return false;
		}
		if (this.rightPattern == null) {
			if (other.rightPattern != null) {
				return false;
			}
		} else if (!this.rightPattern.equals(other.rightPattern)) {
			return false;
		}
		return true;
	}

	/**
	 * Collects the element type limits of all BasicPattern leaves, recursing into compound
	 * subpatterns, with duplicates collapsed by the set. Every subpattern must be a BasicPattern
	 * or an ICompoundPattern, since anything else is cast to ICompoundPattern and fails with
	 * ClassCastException.
	 */
	public Set<IReferenceElement.ElementType> getLimitTo() {
		final HashSet<IReferenceElement.ElementType> limitTo = new HashSet<IReferenceElement.ElementType>();
		if (this.leftPattern instanceof BasicPattern) {
			limitTo.add(((BasicPattern)this.leftPattern).getLimitTo());
		} else {
			limitTo.addAll(((ICompoundPattern)this.leftPattern).getLimitTo());
		}
		if (this.rightPattern instanceof BasicPattern) {
			limitTo.add(((BasicPattern)this.rightPattern).getLimitTo());
		} else {
			limitTo.addAll(((ICompoundPattern)this.rightPattern).getLimitTo());
		}
		return limitTo;
	}

	
}
