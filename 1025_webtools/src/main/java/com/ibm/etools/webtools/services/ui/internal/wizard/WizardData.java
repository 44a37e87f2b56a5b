/*
 * Wizard state shared between a Controller and its pages, adding the list of services found for
 * the project to the inherited method-invocation data.
 */
package com.ibm.etools.webtools.services.ui.internal.wizard;

import com.ibm.etools.webtools.services.api.objects.ServiceData;
import com.ibm.etools.webtools.services.ui.internal.MethodInvokingJBData;

import java.util.List;

public class WizardData extends MethodInvokingJBData {
    
    /**
     * Filled by Controller.populateServices, and an empty list when there is no project.
     */
    public List<ServiceData> fServices;

    public WizardData(Controller controller) {
        // Binds the data to its Controller.
        setController(controller);
    }

    /**
     * @return the list of available services
     */
    public List<ServiceData> getServices() {
        return fServices;
    }

    /**
     * @param services the list of available services
     */
    public void setServices(List<ServiceData> services) {
        fServices = services;
    }

}
