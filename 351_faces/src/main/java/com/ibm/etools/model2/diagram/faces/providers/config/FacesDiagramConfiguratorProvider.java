/*
 * Makes sure each diagram element has a FacesImageHandleListener when it is created and when it is
 * loaded. It looks the listener up as an adapter keyed by its class and constructs a new one for
 * the diagram if none is found. Elements that are not diagrams, and configuration of existing
 * elements, are left untouched.
 */
package com.ibm.etools.model2.diagram.faces.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.config.FacesImageHandleListener;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Map;

public class FacesDiagramConfiguratorProvider extends WebProvider implements IConfiguratorProvider {

    public FacesDiagramConfiguratorProvider() {
        super();
    }

    public void configureNew(CommonElement element) {
        if(element instanceof MDiagram){
            // The class key is stored in the static field on the first lookup and reused after
            // that.
            FacesImageHandleListener hl = (FacesImageHandleListener)element.getAdapter(imageHandleListenerClass==null?imageHandleListenerClass = FacesImageHandleListener.class:imageHandleListenerClass);
            // Constructing only on null means a diagram that already has a listener does not get a
            // second one.
            if(hl==null){
                hl = new FacesImageHandleListener((MDiagram)element);
            }
        }
    }

    public void configureLoad(CommonElement element) {
        if(element instanceof MDiagram){
            // Repeats the creation-time lookup, so diagrams read from storage also end up with a
            // listener.
            FacesImageHandleListener hl = (FacesImageHandleListener)element.getAdapter(imageHandleListenerClass==null?imageHandleListenerClass = FacesImageHandleListener.class:imageHandleListenerClass);
            if(hl==null){
                hl = new FacesImageHandleListener((MDiagram)element);
            }
        }
    }

    public void configureExisting(CommonElement element, Object existing, Map options) {
    }
    /**
     * Static and shared by all instances; it stays null until the first diagram lookup.
     */
    static Class imageHandleListenerClass ;
}
