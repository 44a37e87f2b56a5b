package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import java.util.Collection;

import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Tracks which mappable reference expressions are mapped as sources or targets, and notifies
 * listeners when either side changes.
 */
public interface IMappingTable {
	public static final String PROPERTY_SOURCE = "SOURCE"; //$NON-NLS-1$
	public static final String PROPERTY_TARGET = "TARGET"; //$NON-NLS-1$


	void addSourceListener(IPropertyChangeListener listener);
	void addTargetListener(IPropertyChangeListener listener);
	void removeSourceListener(IPropertyChangeListener listener);
	void removeTargetListener(IPropertyChangeListener listener);	

	/**
	 * Returns a collection which might contains maps from the specified mre;
	 * Or returns empty if the specified mre is not mapped to any other mres.
	 * 
	 * When using this method, we should be cautious about making the assumption
	 * that the collection returned only contains GraphNode objects, since a
	 * rdbValidState message map can have operation object as targets.
	 * 
	 * @param sourceMre
	 * @return Collection
	 */
	Collection getMapFromMRE(MappableReferenceExpression sourceMre);

	/**
	 * Returns a collection which might contains maps to the specified mre;
	 * Or returns empty if the specified mre is not mapped to any other mres.
	 * 
	 * When using this method, we should be cautious about making the assumption
	 * that the collection returned only contains GraphNode objects, since a
	 * rdbValidState message map can have operation object as targets.
	 * 
	 * @param targetMre
	 * @return Collection
	 */
	Collection getMapToMRE(MappableReferenceExpression targetMre);

	/**
	 * @return true if the specified source has a message map from it.
	 */
	boolean isSourceMapped(MappableReferenceExpression source);

	/**
	 * @return true if the specified target has a message map to it.
	 */
	boolean isTargetMapped(MappableReferenceExpression target);
}
