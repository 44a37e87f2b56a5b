package com.ibm.etools.jsf.ri.menu.actions;

public class BuildInfo
{	
	public final static String 
		copyright = 

"Licensed Materials -- Property of Example Vendor\n"+
"(c) Copyright Example Vendor Ltd., 2001,2004\n"+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public final static String  
		
		fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
	
	public static String level()
	{
		return fgBuildLevel;
	}
	public static String getWSABuildLevel()
	{
		// Returns whatever level returns, keeping both methods in step.
		return level();
	}
}
