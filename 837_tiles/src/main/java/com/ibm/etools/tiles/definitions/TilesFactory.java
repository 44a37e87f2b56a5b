package com.ibm.etools.tiles.definitions;

import com.ibm.etools.tiles.definitions.impl.TilesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * A representation of the model {@link com.ibm.etools.tiles.definitions.TilesFactory <em>Factory</em>}.
 */
public interface TilesFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     */
	TilesFactory eINSTANCE = new TilesFactoryImpl();

	/**
     * Creates a new instance of '<em>Definitions</em>'.
     */
	TilesDefinitions createTilesDefinitions();

	/**
     * Creates a new instance of '<em>Definition</em>'.
     */
	Definition createDefinition();

	/**
     * Creates a new instance of '<em>Put</em>'.
     */
	Put createPut();

	/**
     * Creates a new instance of '<em>Put List</em>'.
     */
	PutList createPutList();

	/**
     * Creates a new instance of '<em>Add</em>'.
     */
	Add createAdd();

	/**
     * Creates a new instance of '<em>Bean</em>'.
     */
	Bean createBean();

	/**
     * Creates a new instance of '<em>Set Property</em>'.
     */
	SetProperty createSetProperty();

	/**
     * Creates a new instance of '<em>Item</em>'.
     */
	Item createItem();

	/**
     * Returns the package supported by this factory.
     */
	TilesPackage getTilesPackage();

} //TilesFactory
