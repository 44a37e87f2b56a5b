/*
 * Access model for prompt tables. It reuses PSAccessModel but fixes the action to 2 and the data
 * type to DataObject, has no list feature and generates no parameters getter.
 */
package com.ibm.etools.portlet.eis.peoplesoft.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class PSPromptTableAccessModel extends PSAccessModel {

    public PSPromptTableAccessModel(String sdoFieldName, JavaModel cuModel,
            Map suggestedIds) throws IllegalArgumentException,
            JavaModelException, CoreException, IOException {
        super(sdoFieldName, cuModel, suggestedIds);
    }

    public PSPromptTableAccessModel(String methodName,
            String mediatorName, String connFactoryJndiName, Map mediatorProps,
            JavaModel cuModel, Map suggestedIds)
            throws IllegalArgumentException, CoreException, IOException {

        // The method name fills the oid slot and the mediator name fills the mediator description
        // file path slot of PSAccessModel's constructor.
        super((short) 2, methodName,
                "DataObject", mediatorName, //$NON-NLS-1$
                connFactoryJndiName, mediatorProps, cuModel, suggestedIds);
    }

    /**
     * Returns null for every action, including 3.
     */
    protected String getListFeatureName() {
        return null;
    }

    protected boolean shouldCreateParamsGetterMethod() {
        return false;
    }

}
