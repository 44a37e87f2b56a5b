/*
 * Performs the same add-or-update of a named context parameter as the J2EE variant, but on the
 * Java EE web app model, which has a single ParamValue list. If an entry with the name exists, the
 * method returns without change unless overwriting was requested, in which case only that entry's
 * value is replaced.
 */
package com.ibm.etools.jsf.facesconfig.util;

import java.util.Iterator;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.WebApp;

public class AddOrModifyJEEContextParamRunnable implements Runnable{

	WebApp webApp;
	String paramName;
	String paramDescription;
	String paramValue;
	boolean overwriteExisting = false;
	
	public AddOrModifyJEEContextParamRunnable(WebApp webApp, String paramName, String paramDescription, String paramValue)
	{
		this.webApp = webApp;
		this.paramName = paramName;
		this.paramDescription = paramDescription;
		this.paramValue = paramValue;
	}
	
	public AddOrModifyJEEContextParamRunnable(WebApp webApp, String paramName, String paramDescription, String paramValue, boolean overwriteExisting)
	{
		this.webApp = webApp;
		this.paramName = paramName;
		this.paramDescription = paramDescription;
		this.paramValue = paramValue;
		this.overwriteExisting = overwriteExisting;
	}
	
	public void run()
	{
		ParamValue existingParam = null;
		
		Iterator iter = webApp.getContextParams().iterator();
		while (iter.hasNext())
		{
			ParamValue param = (ParamValue) iter.next();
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
			existingParam = JavaeeFactory.eINSTANCE.createParamValue();;
            existingParam.setParamName(paramName);
            // Unlike the J2EE variant, the description is stored only as a Description element in
            // the descriptions list.
            Description description = JavaeeFactory.eINSTANCE.createDescription();
            description.setValue(paramDescription);
            existingParam.getDescriptions().add(description);
            webApp.getContextParams().add(existingParam);			
		}
			
		// The value is set after a new entry is added to the list, so both the new and the
		// overwritten paths end here.
		existingParam.setParamValue(paramValue);		
		
	}
}
