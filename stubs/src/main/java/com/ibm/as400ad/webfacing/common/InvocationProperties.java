// Stand-in for the WebFacing server runtime's InvocationProperties (maker's runtime library, not served): the name parts of an invocation's context parameters (prefix + number + suffix)
package com.ibm.as400ad.webfacing.common;

public interface InvocationProperties {
	String PREFIX = "Invocation";
	String INVOCATIONCLC = ".clc";
	String INVOCATIONUSERID = ".userid";
	String INVOCATIONTITLE = ".title";
	String INVOCATIONPROMPT = ".prompt";
	String INVOCATIONPASSWORD = ".password";
	String INVOCATIONINSERTMODE = ".insertmode";
	String INVOCATIONHOSTNAME = ".hostname";
	String INVOCATIONFORCEDFRWRT = ".forcedfrwrt";
	String INVOCATIONFIXEDHEIGHT = ".fixedheight";
}
