/*
 * Declares the factory for the db keyword classes. It has one create method per keyword type and
 * two that build a keyword from a KeywordId. eINSTANCE is a DbkwdFactoryImpl made when the
 * interface is initialized.
 */
package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the model objects of the DDS model's kwd package.
 */
public interface DbkwdFactory extends EFactory {

	DbkwdFactory eINSTANCE = new DbkwdFactoryImpl();

	DB_CCSID createDB_CCSID();

	DB_CHECK createDB_CHECK();

	DB_COLHDG createDB_COLHDG();

	DB_REFSHIFT createDB_REFSHIFT();

	DB_VARLEN createDB_VARLEN();

	com.ibm.etools.iseries.dds.dom.Keyword createKeywordSubclassForId(KeywordId id);

	com.ibm.etools.iseries.dds.dom.Keyword createKeywordForId(KeywordId id);

}
