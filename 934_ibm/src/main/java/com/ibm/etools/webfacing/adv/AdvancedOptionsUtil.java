/*
 * A lazily created single instance holding process-wide option flags: whether expert mode is
 * active, whether conversion uses cached XML, and whether XML conversion runs. Expert mode is read
 * once, when the instance is built, from the webfacing_expert environment variable.
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.iseries.core.NativeWindowsCalls;

/**
 * This is a singleton class for the advanced options.
 * <pre>
 * To call it from a single line:
 * 		AdvancedOptionsUtil.getInstance().XXXXXX
 * </pre>
 */
public class AdvancedOptionsUtil
{
	public static final String COPYRIGHT = new String("(C) Copyright Sample Vendor 2003-2008 all rights reserved");
	private static AdvancedOptionsUtil instance;
	private boolean fIsAdvancedOptionsActive;
	private boolean fConvertWithCache;
	private boolean fConvert;

	
	private AdvancedOptionsUtil()
	{
		fIsAdvancedOptionsActive = false;
		fConvertWithCache = false;
		fConvert = true;
		
    try{
    		String envValue = NativeWindowsCalls.getEnvironmentVariable("webfacing_expert");
        System.out.println(":" + envValue + ":");
        // Only a case-insensitive "true" enables expert mode. Any exception from the lookup or the
        // comparison is swallowed, and the flag stays false.
        if (envValue.equalsIgnoreCase("true"))
        {
          	fIsAdvancedOptionsActive = true;
        }
    }catch(Exception e){}
	}
	
	public static AdvancedOptionsUtil getInstance()
	{
		if(instance == null)
		{
			instance = new AdvancedOptionsUtil();
		}
		return instance;
	}
	
	public boolean isAdvancedOptionsActive()
	{
		return fIsAdvancedOptionsActive;	
	}
	
	public void setConvertWithCache(boolean state)
	{
		fConvertWithCache = state;
		
	}
	public boolean getConvertWithCache()
	{
		return fConvertWithCache;
	}
	
	public void setConvertXML(boolean state)
	{
		fConvert = state;
		
	}
	
	public boolean getConvertXML()
	{
		return fConvert;
	}	
	
}
