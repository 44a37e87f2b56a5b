/*
 * Answers resource property lookups with null for every name. Separate branches pick out compile
 * library, additional JCL, user library and option names, but each of them also returns null. The
 * name must not be null, because equals is called on it.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.proxy;

import com.ibm.ftt.common.team.integration.IResourcePropertiesInput;

public class SclmResourcePropertiesInput implements IResourcePropertiesInput {

	public String getProperty(String name) {
		if (name.equals("COBOL.COMPILE.COPYLIBRARIES") || name.equals("PLI.COMPILE.INCLIBRARIES") || name.equals("CPP.COMPILE.SYSLIB") || name.equals("CPP.COMPILE.CSYSLIB"))
		{
			return null;
		}
		else if (name.equals("COBOL.COMPILE.ADDITIONALJCL") || name.equals("PLI.COMPILE.ADDITIONALJCL")|| name.equals("CPP.COMPILE.ADDITIONALJCL") || name.equals("CPP.COMPILE.CADDITIONALJCL"))
		{
			return null;
		}
		else if (name.equals("CPP.COMPILE.USERLIB") || name.equals("CPP.COMPILE.CUSERLIB"))
		{
			return null;
		}
		else if (name.equals("COBOL.COMPILE.OPTIONS")|| name.equals("PLI.COMPILE.OPTIONS")|| name.equals("CPP.COMPILE.OPTIONS")|| name.equals("CPP.COMPILE.COPTIONS"))
		{
			return null;
		}
		return null;
	}

}
