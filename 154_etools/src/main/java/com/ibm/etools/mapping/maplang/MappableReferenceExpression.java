package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;

/**
 * Mappable reference expression which uses absolute or relative path.
 */
public interface MappableReferenceExpression extends Expression, MapPathSegment {

	/**
	 * Returns the value of the '<em><b>Map Root</b></em>' reference.
	 * 
	 * @return the map root
	 * @see #setMapRoot(MapRoot)
	 *  
	 */
	MapRoot getMapRoot();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.MappableReferenceExpression#getMapRoot <em>Map Root</em>}' reference.
	 * 
	 * @param value
	 *            to set
	 * @see #getMapRoot()
	 *  
	 */
	void setMapRoot(MapRoot value);

	/**
	 * Makes the given map root the mappable this reference starts from (same as setMapRoot).
	 *
	 * @param mapRoot the map root
	 */
	default void setMappable(MapRoot mapRoot) {
		setMapRoot(mapRoot);
	}

	/**
	 * Returns the value of the '<em><b>Mappables</b></em>' reference list.
	 * 
	 * @return List of mappables
	 *  
	 */
	EList getMappables();

}
