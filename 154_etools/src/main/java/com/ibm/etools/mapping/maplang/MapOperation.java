package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EOperation;

/**
 * A Map operation
 */
public interface MapOperation extends BlockOpenStatement, EOperation {
	/**
	 * Get the version
	 * 
	 * @return version - map operation version
	 */
	public String getVersion();

	/**
	 * Set the version
	 * 
	 * @param value
	 *            a version for the map to be set
	 */
	public void setVersion(String value);

	/**
	 * Get db override
	 * 
	 * @return List of database overrides
	 */
	public EList getDbOverride();

	/**
	 * Get namespaces
	 * 
	 * @return List of target namespaces (TargetNamespace)
	 */
	public EList getNamespaces();

	/**
	 * Get prefixes
	 * 
	 * @return List of namespace prefixes
	 */
	public EList getPrefixes();

	/**
	 * Get source map roots
	 * 
	 * @return List of source map roots
	 */
	public EList getSourceMapRoots();

	/**
	 * Get target map roots
	 * 
	 * @return List of target map roots
	 */
	public EList getTargetMapRoots();

	/**
	 * Get msg map roots
	 * 
	 * @return List of msg map roots
	 */
	public EList getMsgMapRoots();

	/**
	 * Get rdb map roots
	 * 
	 * @return List of rdb map roots
	 */
	public EList getRdbMapRoots();

	/**
	 * Get map roots
	 * 
	 * @return List of map roots (MapRoot)
	 */
	public EList getMapRoots();

	/**
	 * Get msg target maps
	 * 
	 * @return List of msg target maps
	 */
	public EList getMsgTargetMaps();

	/**
	 * Get rdb target maps
	 * 
	 * @return List of rdb target maps
	 */
	public EList getRdbTargetMaps();

	/**
	 * Get target maps
	 * 
	 * @return List of target maps
	 */
	public EList getTargetMaps();

	/**
	 * Get handles
	 * 
	 * @return List of handles (MappableHandle)
	 */
	public EList getHandles();
}
