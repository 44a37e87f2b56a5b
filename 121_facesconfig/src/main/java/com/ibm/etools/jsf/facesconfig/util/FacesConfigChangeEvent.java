package com.ibm.etools.jsf.facesconfig.util;

/*
 * This event stores boolean indicating which 
 * faces config Resource has been modified to avoid unnecesari
 * updates of several subscribing model objects.
 */
public class FacesConfigChangeEvent implements IFacesConfigChangeEvent {
    /**
     * Both flags start true, so an event that is never configured reports both kinds changed and
     * makes subscribers refresh.
     */
    private boolean bManagedBeandChanged = true;
    private boolean bNavigationRuleChanged = true;
    
    public boolean isManagedBeanChanged() {
        return bManagedBeandChanged;
    }

    public boolean isNavigationRuleChanged() {
        return bNavigationRuleChanged;
    }
    
    public void setManagedBeanChanged(boolean managedBeanChanged) {
        bManagedBeandChanged = managedBeanChanged;
    }
    
    public void setNavigationRuleChanged(boolean navigationRuleChanged) {
        bNavigationRuleChanged = navigationRuleChanged;
    }
}
