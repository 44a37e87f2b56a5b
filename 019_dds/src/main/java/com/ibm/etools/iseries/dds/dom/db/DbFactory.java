package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.db.impl.DbFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the model objects of the DDS model's db package.
 */
public interface DbFactory extends EFactory {

	DbFactory eINSTANCE = new DbFactoryImpl();

	PfField createPfField();

	Join createJoin();

	Key createKey();

	SelectOmit createSelectOmit();

	DbFileLevel createDbFileLevel();

	LfRecord createLfRecord();

	LfField createLfField();

	DbRecord createDbRecord();

}
