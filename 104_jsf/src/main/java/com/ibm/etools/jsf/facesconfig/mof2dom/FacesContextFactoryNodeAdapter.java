/*
 * Connects a faces-context-factory element to a FacesContextFactory model object. Its single entry
 * maps the element's text, under the $TEXT_ATTRIBUTE_VALUE key, to the value feature. It has no
 * child adapter classes, so it ends the chain that starts at the faces-config adapter and passes
 * through the factory adapter.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class FacesContextFactoryNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public FacesContextFactoryNodeAdapter(Node node) {
        super(node);
    }
    public FacesContextFactoryNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        // There is no lang entry here, unlike description and display-name, so only the text is
        // kept in the model.
        return new MapInfo[] {
            new MapInfo("$TEXT_ATTRIBUTE_VALUE", fcp.getFacesContextFactory_Value())
        };
    }
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createFacesContextFactory();
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
}
