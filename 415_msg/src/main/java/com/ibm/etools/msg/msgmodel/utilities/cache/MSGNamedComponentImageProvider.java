/*
 * Chooses the icon for a cached message set component: getImagePath maps the component's cache
 * class to a base name and builds a path under icons/full/obj16, and getImage turns that path into
 * an SWT Image through the utilities plug-in. A single instance is created on the first
 * getInstance call and shared afterwards.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import org.eclipse.swt.graphics.Image;

import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ModelGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;

/** The icon of a named component of the message set cache, by its kind (message, element, type ...). */
public class MSGNamedComponentImageProvider {

    /**
     * Null until the first getInstance call.
     */
    private static MSGNamedComponentImageProvider fInstance;

    public static MSGNamedComponentImageProvider getInstance() {
        if (fInstance == null) {
            fInstance = new MSGNamedComponentImageProvider();
        }
        return fInstance;
    }

    /** The icon path of the component's kind, or null for a kind without one. */
    public String getImagePath(IMSGNamedComponent component) {
        // The classes are tested in order and the first match wins; a component of any other
        // class, or null, gets null. Example: an ElementDeclarationCache gives element_obj.
        String name = component instanceof MRMessageCache ? "message_obj" //$NON-NLS-1$
                : component instanceof ElementDeclarationCache ? "element_obj" //$NON-NLS-1$
                : component instanceof AttributeDeclarationCache ? "attribute_obj" //$NON-NLS-1$
                : component instanceof ComplexTypeDefinitionCache ? "complextype_obj" //$NON-NLS-1$
                : component instanceof SimpleTypeDefinitionCache ? "simpletype_obj" //$NON-NLS-1$
                : component instanceof ModelGroupDefinitionCache ? "group_obj" //$NON-NLS-1$
                : component instanceof AttributeGroupDefinitionCache ? "attributegroup_obj" : null; //$NON-NLS-1$
        // So element_obj becomes icons/full/obj16/element_obj.gif.
        return name == null ? null : "icons/full/obj16/" + name + ".gif"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public Image getImage(IMSGNamedComponent component) {
        // A null component yields no path and so no image.
        String path = component == null ? null : getImagePath(component);
        // A component without a path never reaches the plug-in's image lookup.
        return path == null ? null : MSGUtilitiesPlugin.getPlugin().getImage(path);
    }
}
