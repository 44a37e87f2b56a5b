/*
 * Connects a description element to a Description model object. The lang entry and the element's
 * text go to the two Description features. The maps have no adapter classes, so this adapter is a
 * leaf and never creates child adapters. As in the other adapters, the map array is built once and
 * shared through the static fMaps.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class DescriptionNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public DescriptionNodeAdapter(Node node) {
        super(node);
    }
    public DescriptionNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        // Only the lang entry passes the extra byte argument 1; its effect is decided by MapInfo.
        // The text content is mapped under the $TEXT_ATTRIBUTE_VALUE key instead of an element
        // name.
        return new MapInfo[] {
            new MapInfo("lang", fcp.getDescription_Lang(),
            (byte)1),
            new MapInfo("$TEXT_ATTRIBUTE_VALUE", fcp.getDescription_Value())
        };
    }
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createDescription();
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
}
