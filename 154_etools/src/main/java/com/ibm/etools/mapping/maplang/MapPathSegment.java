package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.SyntaxNode;

import org.eclipse.emf.ecore.EObject;

/**
 * Map path 'atom' that represents path segment - single axis specifier.
 * 
 *  
 */
public interface MapPathSegment extends SyntaxNode {

	/**
	 * Get the next segment
	 * 
	 * @return next path - the next path segment
	 */
	public MapPathSegment getNextSegment();

	/**
	 * Set the next segment
	 * 
	 * @param nextPath
	 *            - the next path segment (MapPathSegment)
	 */
	public void setNextSegment(MapPathSegment nextPath);

	/**
	 * Get the previous segment
	 * 
	 * @return the previous path segment
	 */
	public MapPathSegment getPreviousSegment();

	/**
	 * Set the previous segment
	 * 
	 * @param prev
	 *            - the previous path segment
	 */
	public void setPreviousSegment(MapPathSegment prev);

	/**
	 * Get the entity name
	 * 
	 * @return entityName - the entity name of the path segment
	 */
	public String getEntityName();

	/**
	 * Get the path
	 * 
	 * @return pathString - the path built from the linked segments
	 */
	public String getPath();

	/**
	 * Get the separator to use with the full path
	 * 
	 * @return sep - the path separator
	 */
	public char getSeparator();

	/**
	 * Get the last segment
	 * 
	 * @return lastSegment - the last segment in the path
	 */
	public MapPathSegment getLastSegment();

	/**
	 * Get the segment count
	 * 
	 * @return number - the number of segments (an int)
	 */
	public int getSegmentCount();

	/**
	 * @return A string identifying this expression
	 */
	public String getHashString();

	/**
	 * Get the associated mappable
	 * 
	 * @return mappable - the associated EObject
	 */
	public EObject getMappable();

	/**
	 * Set the associated mappable (the model object getMappable returns).
	 * 
	 * @param mappable - the mappable EObject
	 */
	public void setMappable(EObject mappable);

	/**
	 * Duplicate the path.
	 * 
	 * @return the duplicate path as a MapPathSegment
	 */
	public MapPathSegment duplicate();
}
