/*
 * Adds JSF context parameters to a J2EE web application model, or resets their values. Each
 * definition is matched by name against the existing entries, and the first match wins. A missing
 * parameter is created with its name, description and default value; an existing one gets the
 * default value only when overwriting is enabled. Models with a version id of 14 or above keep
 * parameters as ParamValue objects under getContextParams, lower ones as ContextParam objects
 * under getContexts, so the same logic appears once per model.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import com.ibm.etools.jsf.util.constants.JsfContextParams;

import java.util.Iterator;

import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.Description;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.ContextParam;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;

public class DefineJ2EEContextParamsRunnable implements Runnable
{
	WebApp webApp;
	JsfContextParams.ContextParam[] params;
	/**
	 * False with the two-argument constructor, so a parameter already present keeps its current
	 * value.
	 */
	boolean overwriteExisting = false;
	
	public DefineJ2EEContextParamsRunnable(WebApp webApp, JsfContextParams.ContextParam[] params)
	{
		super();
		this.webApp = webApp;
		this.params = params;
	}
	
	public DefineJ2EEContextParamsRunnable(WebApp webApp, JsfContextParams.ContextParam[] params, boolean overwrite)
	{
		super();
		this.webApp = webApp;
		this.params = params;
		this.overwriteExisting = overwrite;
	}

	public void run() {
        // Picks the element type by the model's version id; the two branches differ only in the
        // classes and accessors they use.
        if (webApp.getJ2EEVersionID() >= 14) {
            for (int i = 0; i < params.length; i++)
            {
                ParamValue existingParam = null;
                Iterator iter = webApp.getContextParams().iterator();
                // Definition names must be non-null, since each is compared with equals.
                String targetName = params[i].getName();
                while (iter.hasNext())
                {
                    ParamValue param = (ParamValue) iter.next();
                    if (targetName.equals(param.getName()))
                    {
                        existingParam = param;
                        break;
                    }
                }
                // Example: if a definition named N is already present with value x, overwrite
                // false leaves x and overwrite true replaces x with the default value. If N is
                // absent, it is added either way.
                if (overwriteExisting || (null == existingParam))
                {
                    if (null == existingParam)
                    {
                        existingParam = CommonFactory.eINSTANCE.createParamValue();
                        existingParam.setName(params[i].getName());
                        // The newer model stores the description both as a plain string and as a
                        // Description element.
                        existingParam.setDescription(params[i].getDescription());
                        Description description = CommonFactory.eINSTANCE.createDescription();
                        description.setValue(params[i].getDescription());
                        existingParam.getDescriptions().add(description );
                        webApp.getContextParams().add(existingParam);
                    }
                    // Runs for new and existing entries alike; the new entry is already in the
                    // model list, and this sets the value on that same object.
                    existingParam.setValue(params[i].getDefaultValue());
                }
            }
        } else {
            for (int i = 0; i < params.length; i++) {
                ContextParam existingParam = null;
                Iterator iter = webApp.getContexts().iterator();
                String targetName = params[i].getName();
                while (iter.hasNext()) {
                    ContextParam param = (ContextParam) iter.next();
                    if (targetName.equals(param.getParamName())) {
                        existingParam = param;
                        break;
                    }
                }
                if (overwriteExisting || (null == existingParam)) {
                    if (null == existingParam) {
                        existingParam = WebapplicationFactory.eINSTANCE.createContextParam();
                        existingParam.setParamName(params[i].getName());
                        existingParam.setDescription(params[i].getDescription());
                        webApp.getContexts().add(existingParam);
                    }
                    existingParam.setParamValue(params[i].getDefaultValue());
                }
            }
        }
	}
}
