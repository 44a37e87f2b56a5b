package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;

import java.util.Arrays;
import java.util.List;

/**
 * A parameter that is one of a set of reserved words, such as the date format of DATFMT (*MDY,
 * *DMY ...). A parameter made for it is the first of the words.
 */
public class ReservedWordsDefinition extends ParmLeafDefiniton {

	private final List _words;

	public ReservedWordsDefinition(ParmName name, ReservedWordId[] words) {
		super(name, com.ibm.etools.iseries.dds.dom.DecoratorType.NULL_LITERAL, false);
		_words = Arrays.asList(words);
	}

	public int match(ParmAssembly parms) {
		KeywordParmComposite parm = parms.peek();
		if (parm instanceof ReservedWordParm && _words.contains(((ReservedWordParm) parm).getId())) {
			parms.next();
			return 1;
		}
		return 0;
	}

	protected ParmAssembly createParm(boolean addTerminus) {
		return createParmAssembly(DomPackage.eINSTANCE.getDomFactory().createReservedWordParm(
				(ReservedWordId) _words.get(0)));
	}
}
