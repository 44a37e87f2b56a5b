package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * A single parameter that may be written in any form: a name, a number, a literal or a reserved
 * word, such as a display size condition name (*DS3 or a name of one's own).
 */
public class AnyLeafDefinition extends ParmLeafDefiniton {

	public AnyLeafDefinition(ParmName name, String defaultValue) {
		super(name, DecoratorType.NULL_LITERAL, false, defaultValue);
	}

	public int match(ParmAssembly parms) {
		KeywordParmComposite parm = parms.peek();
		if (parm instanceof ParmLeaf) {
			parms.next();
			return 1;
		}
		return 0;
	}
}
