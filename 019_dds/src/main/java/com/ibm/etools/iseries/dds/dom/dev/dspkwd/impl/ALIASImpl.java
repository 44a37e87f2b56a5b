package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * The display file keyword ALIAS, the ALIAS keyword: the alternative name of a field.
 */
public class ALIASImpl extends ConditionableKeywordImpl implements ALIAS {

	protected ALIASImpl() {
		super(KeywordId.ALIAS_LITERAL, DdsType.DSPF_LITERAL);
	}

	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getALIAS();
	}

	/** The field's alternative name, or null when none is given. */
	public String getAlternativeName() {
		return getNamedParmStringValue(ParmName.ALIAS_NAME_LITERAL);
	}

	public void setAlternativeName(String name) {
		setNamedParmValue(ParmName.ALIAS_NAME_LITERAL, name);
	}
}
