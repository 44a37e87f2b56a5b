package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.sfm.language.model.bidi.impl.BidiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 */
public interface BidiFactory extends EFactory {

	/**
	 * This is also an implicit public static final field. It does not affect the factory's
	 * behaviour, and the singleton below is built as soon as the interface is first initialised.
	 */
	final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * The singleton instance of the factory.
	 */
	public static final BidiFactory eINSTANCE = new BidiFactoryImpl();

	/**
	 * Returns a new object of class '<em>Message Set Rep</em>'.
	 */
	public BidiMessageSetRep createBidiMessageSetRep();

	/**
	 * Returns a new object of class '<em>Message Rep</em>'.
	 */
	public BidiMessageRep createBidiMessageRep();

	/**
	 * Returns a new object of class '<em>Structure Rep</em>'.
	 */
	public BidiStructureRep createBidiStructureRep();

	/**
	 * Returns a new object of class '<em>Desc</em>'.
	 */
	public BidiDesc createBidiDesc();

	/**
	 * Returns the package supported by this factory.
	 */
	public BidiPackage getBidiPackage();

}
