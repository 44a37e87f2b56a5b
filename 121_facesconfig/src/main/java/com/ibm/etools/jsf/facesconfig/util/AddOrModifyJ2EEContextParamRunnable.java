/*
 * Adds a named context parameter to a J2EE web application model when run, or updates an existing
 * one. Version 1.4 and later keep ParamValue objects in getContextParams, and earlier versions
 * keep ContextParam objects in getContexts. Both branches find the first entry with the same name.
 * If that entry exists and overwriting is off, they change nothing; otherwise they create the
 * entry when it is absent and then set its value.
 */
package com.ibm.etools.jsf.facesconfig.util;

import java.util.Iterator;

import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.Description;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.ContextParam;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;

public class AddOrModifyJ2EEContextParamRunnable implements Runnable{

	WebApp webApp;
	String paramName;
	String paramDescription;
	String paramValue;
	/**
	 * Stays false with the four-argument constructor, so an existing parameter is kept unchanged.
	 */
	boolean overwriteExisting = false;
	
	public AddOrModifyJ2EEContextParamRunnable(WebApp webApp, String paramName, String paramDescription, String paramValue)
	{
		this.webApp = webApp;
		this.paramName = paramName;
		this.paramDescription = paramDescription;
		this.paramValue = paramValue;
	}
	
	public AddOrModifyJ2EEContextParamRunnable(WebApp webApp, String paramName, String paramDescription, String paramValue, boolean overwriteExisting)
	{
		this.webApp = webApp;
		this.paramName = paramName;
		this.paramDescription = paramDescription;
		this.paramValue = paramValue;
		this.overwriteExisting = overwriteExisting;
	}
	
	public void run()
	{
		// J2EE 1.4 and later store context params as ParamValue objects
		if (webApp.getJ2EEVersionID() >= 14)
		{
			ParamValue existingParam = null;
			
			Iterator iter = webApp.getContextParams().iterator();
			while (iter.hasNext())
			{
				ParamValue param = (ParamValue) iter.next();
				// paramName must not be null, since equals is called on it; names are compared
				// case-sensitively.
				if (paramName.equals(param.getName()))
				{
					if (overwriteExisting)
					{
					    existingParam = param; 
						break;
					}
					else
					     return;						
				}
			}
			
			// Only a new entry receives the name and description; an overwritten entry keeps its
			// old description, and only its value changes.
			if (existingParam == null)
			{
				existingParam = CommonFactory.eINSTANCE.createParamValue();;
                existingParam.setName(paramName);
                existingParam.setDescription(paramDescription);
                // The description is stored both as the single description string and as a
                // Description element in the descriptions list.
                Description description = CommonFactory.eINSTANCE.createDescription();
                description.setValue(paramDescription);
                existingParam.getDescriptions().add(description);
                webApp.getContextParams().add(existingParam);			
			}
   		
    		existingParam.setValue(paramValue);		
		}
		else
		{
			ContextParam existingParam = null;
			
			Iterator iter = webApp.getContexts().iterator();
			while (iter.hasNext())
			{
				ContextParam param = (ContextParam) iter.next();
				if (paramName.equals(param.getParamName()))
				{
					if (overwriteExisting)
					{
					    existingParam = param; 
						break;
					}
					else
					     return;						
				}
			}
			
			if (existingParam == null)
			{
				existingParam = WebapplicationFactory.eINSTANCE.createContextParam();
				existingParam.setParamName(paramName);
				existingParam.setDescription(paramDescription);
				webApp.getContexts().add(existingParam);			
			}
			
			existingParam.setParamValue(paramValue);		
		}
	}
}
