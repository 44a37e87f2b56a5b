/*
 * A web-region code generation operation with no behaviour beyond its superclass.
 */
package com.ibm.etools.webtools.sessionbean.actions.internal;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenOp;

public class SessionBeanCodeGenOp extends WebRegionCodeGenOp
{
	public SessionBeanCodeGenOp()
	{
		super();
	}
}
