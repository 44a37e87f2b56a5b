/*
 * Turns an object dragged over the page designer into a DNDObject that describes it, or returns
 * null when the object is not Dojo-related. Three sources are recognised: a DOM node carrying a
 * Dojo type, a palette item whose id names a dijit or dojox widget, and a DojoMobileView. In each
 * case the data is stored as string-keyed properties on the returned object.
 */
package com.ibm.etools.rpe.dojo.internal.dnd;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dnd.IDNDContributor;
import com.ibm.etools.rpe.dojo.internal.views.DojoMobileView;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.w3c.dom.Node;

/**
 * Dojo DND contributor
 * 
 * <p>
 * 
 * This class will perform the analysis when something is being dragged over the
 * page designer.
 * 
 */
public class DojoDNDContributor implements IDNDContributor {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.rpe.dnd.IDNDContributor#analyzeObject(java.lang.Object)
     */
    public DNDObject analyzeObject(Object object) {

        if (object instanceof Node) {
            Node node = (Node) object;
            String dojoType = DojoAttributeUtils.getDojoType(node);
            // A node with no Dojo type, or an empty one, is not accepted and falls through to the
            // final null.
            if (dojoType != null && dojoType.length() > 0) {
                DNDObject dndObject = new DNDObject(1);

                dndObject.setProperty("property_dom_node", node);
                dndObject.setProperty(
                        "property_html_tag_dojo_type", dojoType);
                String id = DojoAttributeUtils.getAttribute(node, "id");
                // The id is optional, so this property is set only when the node has a non-empty
                // id attribute.
                if (id != null && id.length() > 0) {
                    dndObject.setProperty(
                            "property_html_tag_id", id);
                }
                return dndObject;
            }
        } else if (object instanceof PaletteItemDataImpl) {
            PaletteItemDataImpl paletteItemDataImpl = (PaletteItemDataImpl) object;
            String id = paletteItemDataImpl.getId();
            // Only palette ids in the dijit or dojox namespaces qualify, and the id itself is
            // stored as the Dojo type. For example, "dijit.form.Button" passes, while
            // "dojo.parser" does not.
            if (id.startsWith("dijit.") || id.startsWith("dojox.")) {
                DNDObject dndObject = new DNDObject(1);
                dndObject.setProperty(
                        "property_html_tag_dojo_type", id);
                dndObject.setProperty(
                        "is_palette_item",
                        Boolean.TRUE);
                return dndObject;
            }
        } else if (object instanceof DojoMobileView) {
            DojoMobileView mobileView = ((DojoMobileView) object);
            DNDObject dndObject = new DNDObject(2);
            dndObject.setProperty(
                    "mobile_navigation_control",
                    mobileView);
            return dndObject;
        }
        // Reached for any other kind of object, and for nodes or palette items that failed their
        // checks.
        return null;
    }
}
