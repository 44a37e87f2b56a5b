/*
 * Builds printer-file keyword objects. The create method maps classifier ID 0 to a CCSID keyword
 * and rejects any other ID. createKeywordForId first tries this factory's own keyword subclass,
 * then the display-keyword factory. As a last step it builds a generic conditionable keyword
 * stamped with the requested ID and the printer-file type.
 */
package com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Factory for the PRTF keyword model.
 *  
 */
public class PrtkwdFactoryImpl extends EFactoryImpl implements PrtkwdFactory {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Creates an instance of the factory.
	 */
	public PrtkwdFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 : return createPRTF_CCSID();
			default:
				// Any classifier other than 0 is not part of this package, so the error names the
				// class.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public PRTF_CCSID createPRTF_CCSID() {
		PRTF_CCSIDImpl prtF_CCSID = new PRTF_CCSIDImpl();
		return prtF_CCSID;
	}

	public PrtkwdPackage getPrtkwdPackage() {
		return (PrtkwdPackage)getEPackage();
	}

	public static PrtkwdPackage getPackage() {
		return PrtkwdPackage.eINSTANCE;
	}
	
	public Keyword createKeywordSubclassForId(KeywordId id) {
		Keyword kwd = null;
		// Only value 382 yields a keyword here; every other ID leaves kwd null so the caller can
		// fall back.
		switch (id.getValue()) {
			// CCSID
			case 382:
				kwd = createPRTF_CCSID();
				break;
		}
		return kwd;
	}
	public Keyword createKeywordForId(KeywordId id){
        Keyword kwd = createKeywordSubclassForId(id); 
        //did we get the specific keyword
        if (kwd == null){
            //no, ask device keywords
            kwd = DspkwdPackage.eINSTANCE.getDspkwdFactory().createKeywordSubclassForId(id);
            // A display-keyword subclass is returned unchanged, without setting the printer-file
            // type on it.
            if (kwd != null) return kwd;
                //no, ask highlevel device keywords
                kwd = DevPackage.eINSTANCE.getDevFactory().createConditionableKeyword();
                kwd.setId(id);
                kwd.setDdsType(DdsType.PRTF_LITERAL);
        }
        return kwd;
   }

}
