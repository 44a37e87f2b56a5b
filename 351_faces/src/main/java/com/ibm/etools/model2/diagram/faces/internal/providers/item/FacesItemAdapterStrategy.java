/*
 * Resolves adapters for outcome sub items, checking a cached FacesNavigation handle before
 * returning it. A handle stored in the adaptable's adapter map is returned only when each of its
 * non-null parts reports isValid; an invalid one is removed from the map. That case, a missing
 * handle and any other requested class all fall through to getAdapterWith.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.item;

import com.ibm.etools.diagram.model.internal.emf.Adaptable;
import com.ibm.etools.diagram.model.internal.emf.GetAdapterStrategy;
import com.ibm.etools.diagram.model.internal.emf.impl.AdaptableImpl;
import com.ibm.etools.references.web.faces.FacesNavigation;

public class FacesItemAdapterStrategy implements GetAdapterStrategy {

    /**
     * One shared instance, set as the strategy of each outcome sub item that refreshNodeItems
     * creates.
     */
    public static FacesItemAdapterStrategy INSTANCE = new FacesItemAdapterStrategy();
    /* (non-Javadoc)
     * @see com.ibm.etools.diagram.model.internal.emf.GetAdapterStrategy#getAdapter(java.lang.Class, com.ibm.etools.diagram.model.internal.emf.Adaptable)
     */
    public Object getAdapter(Class clazz, Adaptable adaptable) {
        java.lang.Class clazzc = FacesNavigation.class;
        if(clazzc.equals(clazz)) {
            // The adaptable must be an AdaptableImpl, since the cached handle is read from and
            // removed from its adapter map directly.
            FacesNavigation element = (FacesNavigation) ((AdaptableImpl)adaptable).getAdapters().get(clazz);
            if(element == null) {
                // we don't currently have this, so look for the adapter
            } else if ((element.fromAction == null || element.fromAction.isValid()) && 
                    (element.fromOutcome == null || element.fromOutcome.isValid()) && 
                    (element.navCase == null || element.navCase.isValid()) && 
                    (element.navRule == null || element.navRule.isValid()) && 
                    (element.toView == null || element.toView.isValid())) {
                // all the elements are valid
                return element;
            } else {
                ((AdaptableImpl)adaptable).getAdapters().remove(clazz);
            }
        }
        return adaptable.getAdapterWith(clazz,null);
    }
}
