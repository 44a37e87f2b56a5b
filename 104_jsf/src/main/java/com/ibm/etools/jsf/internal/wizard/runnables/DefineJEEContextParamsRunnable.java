/*
 * Adds JSF context parameters to a Java EE web application model, or resets their values. Each
 * definition is matched by parameter name against the existing entries, and the first match wins.
 * A missing parameter is created with its name, a Description element and the default value; an
 * existing one gets the default value only when overwriting is enabled. There is no version branch
 * here, and the description is stored only as a Description element.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import com.ibm.etools.jsf.util.constants.JsfContextParams;

import java.util.Iterator;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.WebApp;

public class DefineJEEContextParamsRunnable implements Runnable {
    WebApp webApp;
    JsfContextParams.ContextParam[] params;
    /**
     * False with the two-argument constructor, so parameters already present keep their values.
     */
    boolean overwriteExisting = false;

    public DefineJEEContextParamsRunnable(WebApp webApp, JsfContextParams.ContextParam[] params) {
        super();
        this.webApp = webApp;
        this.params = params;
    }

    public DefineJEEContextParamsRunnable(WebApp webApp, JsfContextParams.ContextParam[] params, boolean overwrite) {
        super();
        this.webApp = webApp;
        this.params = params;
        this.overwriteExisting = overwrite;
    }

    public void run() {
        for (int i = 0; i < params.length; i++) {
            ParamValue existingParam = null;
            Iterator iter = webApp.getContextParams().iterator();
            String targetName = params[i].getName();
            while (iter.hasNext()) {
                ParamValue param = (ParamValue) iter.next();
                // Definition names must be non-null, since each is compared with equals.
                if (targetName.equals(param.getParamName())) {
                    existingParam = param;
                    break;
                }
            }
            if (overwriteExisting || (null == existingParam)) {
                if (null == existingParam) {
                    existingParam = JavaeeFactory.eINSTANCE.createParamValue();
                    existingParam.setParamName(params[i].getName());
                    Description description = JavaeeFactory.eINSTANCE
                            .createDescription();
                    description.setValue(params[i].getDescription());
                    existingParam.getDescriptions().add(description);
                    webApp.getContextParams().add(existingParam);
                }
                // Sets the value on the new entry, or on the matched entry when overwriting.
                existingParam.setParamValue(params[i].getDefaultValue());
            }
        }
    }
}
