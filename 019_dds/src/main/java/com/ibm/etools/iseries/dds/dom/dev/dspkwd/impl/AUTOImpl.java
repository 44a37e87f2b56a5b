package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.AUTO;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * The display file keyword AUTO, the AUTO keyword: automatic record advance and field adjustment.
 */
public class AUTOImpl extends ConditionableKeywordImpl implements AUTO {

	protected AUTOImpl() {
		super(KeywordId.AUTO_LITERAL, DdsType.DSPF_LITERAL);
	}

	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getAUTO();
	}
}
