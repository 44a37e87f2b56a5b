/*
 * Connects a display-name element to a DisplayName model object. It follows the same layout as the
 * description adapter: a lang entry and a text value entry mapped to the two DisplayName features.
 * There are no child adapter classes. The map array is built once and then shared by every
 * instance.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class DisplayNameNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public DisplayNameNodeAdapter(Node node) {
        super(node);
    }
    public DisplayNameNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        // The lang entry carries the same extra byte argument 1 as in the description adapter, and
        // the value sits under the $TEXT_ATTRIBUTE_VALUE key. Keep both lists in step when either
        // changes.
        return new MapInfo[] {
            new MapInfo("lang", fcp.getDisplayName_Lang(),
            (byte)1),
            new MapInfo("$TEXT_ATTRIBUTE_VALUE", fcp.getDisplayName_Value())
        };
    }
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createDisplayName();
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
}
