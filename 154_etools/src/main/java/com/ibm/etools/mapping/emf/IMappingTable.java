package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Interface which defines operations for querying and listening to mappings.
 */
public interface IMappingTable { 
	/**
	 * Property names for the change events that reach source and target listeners.
	 */
	public final static String PROPERTY_SOURCE = "SOURCE";
	public final static String PROPERTY_TARGET = "TARGET";

	    
	/**
	 * Used for listening to source map changes from target element 
	 */
	public void addSourceListener(IPropertyChangeListener listener);

	/** 
	 * Used for listening to target map changes from source element
	 */
	public void addTargetListener(IPropertyChangeListener listener);

	/** 
	 * Returns a Collection of the target mappable reference expressions that
	 * mappableReferenceExpression initiates mapping to
	 */
	public Collection getMapFromMRE(MappableReferenceExpression mappableReferenceExpression);

	/** 
	 * Returns a Collection of the source mappable reference expressions that
	 * mappableReferenceExpression initiates mapping from
	 */
	public Collection getMapToMRE(MappableReferenceExpression mappableReferenceExpression);
	
	/** 
	 * Returns a HashSet of the target mappable reference expression's string representations that
	 * mappableReferenceExpression initiates mapping to
	 */
	public HashSet getMapFrom(MappableReferenceExpression mappableReferenceExpression);

	/** 
	 * Returns a HashSet of the source mappable reference expression's string representations that
	 * mappableReferenceExpression initiates mapping from
	 */
	public HashSet getMapTo(MappableReferenceExpression mappableReferenceExpression);

	/** 
	 * Returns true if the input mappable reference expression is a target of some map
	 */
	public boolean isTargetMapped(MappableReferenceExpression mappableReferenceExpression);

	/** 
	 * Returns true if the input mappable reference expression is a source of some map
	 */
	public boolean isSourceMapped(MappableReferenceExpression mappableReferenceExpression);

	/** 
	 * No longer listen to source mappings from the target element
	 * @see addSourceListener
	 */
	public void removeSourceListener(IPropertyChangeListener listener);

	/** 
	 * No longer listen to target mappings from the source element
	 * @see addTargetListener
	 */
	public void removeTargetListener(IPropertyChangeListener listener);
}
