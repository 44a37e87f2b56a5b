/*
 * Notifies every registered XSDModelListener of exactly one event per element, picked by its kind:
 * global element, local element, or otherwise element reference. The element sits on the walker's
 * component stack while the listeners run. The constructors only pass the schema or resource set
 * to XSDModelWalker.
 */
package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import com.ibm.dfdl.model.property.internal.utils.DFDLSchemaHelper;
import com.ibm.dfdl.model.xsdmodel.XSDModelListener;
import com.ibm.dfdl.model.xsdmodel.XSDModelWalker;

import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Model walker that, for each element it walks, fires the global element,
 * local element or element reference event defined in XSDModelListener.
 * 
 */

public class XSDShallowModelWalker1 extends XSDModelWalker {

    /**
     * @param xsdSchema
     */
    public XSDShallowModelWalker1(XSDSchema xsdSchema) {
        super(xsdSchema);
    }

    /**
     * @param xsdSchema
     * @param sourceProjectResourceSet
     */
    public XSDShallowModelWalker1(XSDSchema xsdSchema,
            ResourceSet sourceProjectResourceSet) {
        super(xsdSchema, sourceProjectResourceSet);
    }

    /**
     * @param resourceSet
     */
    public XSDShallowModelWalker1(ResourceSet resourceSet) {
        super(resourceSet);
    }

    /**
     * Only the element itself is handled here; nothing in this method descends into its type or
     * content.
     */
    public void walkElement(XSDElementDeclaration element) {

        pushToComponentStack(element);

        if (DFDLSchemaHelper.getInstance().isGlobalElement(element)) {
            for (XSDModelListener listener : (List<XSDModelListener>) (List) getXSDModelListeners()) {
                listener.handleGlobalElement(element);
            }
        } else if (DFDLSchemaHelper.getInstance().isLocalElement(element)) {
            for (XSDModelListener listener : (List<XSDModelListener>) (List) getXSDModelListeners()) {
                listener.handleLocalElement(element);
            }
        } else {
            // Any element that the helper reports as neither global nor local is treated as an
            // element reference.
            for (XSDModelListener listener : (List<XSDModelListener>) (List) getXSDModelListeners())
                listener.handleElementRef(element);
        }

        // This matches the push above and restores the stack for the caller; it runs only if no
        // listener throws.
        popComponentStack();
    }
}
