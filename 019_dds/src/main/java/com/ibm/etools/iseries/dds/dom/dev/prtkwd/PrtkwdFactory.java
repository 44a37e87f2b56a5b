/*
 * Factory for the prtkwd model objects: a shared instance created when the interface is first
 * used, a PRTF_CCSID creator, and two creators of keywords by KeywordId.
 */
package com.ibm.etools.iseries.dds.dom.dev.prtkwd;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the model objects of the DDS model's prtkwd package.
 */
public interface PrtkwdFactory extends EFactory {

	PrtkwdFactory eINSTANCE = new PrtkwdFactoryImpl();

	PRTF_CCSID createPRTF_CCSID();

	Keyword createKeywordSubclassForId(KeywordId id);

	Keyword createKeywordForId(KeywordId id);

}
