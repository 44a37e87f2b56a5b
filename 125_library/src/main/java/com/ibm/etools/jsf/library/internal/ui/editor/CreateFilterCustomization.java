/*
 * Builds a new filter element under the given element, in that element's own DOM document, with
 * empty url-mappings and servlet-mappings children in that order. It returns the filter, not the
 * parent.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Customizes the creation of a filter element, adding its url-mappings and
 * servlet-mappings children.
 */
public class CreateFilterCustomization implements ICustomCreationObject {

    public Element create(Element firstElement, IEditorPart part) {
        // Nodes must be created by the document that owns the parent; appendChild rejects nodes
        // from another document.
        Document doc = firstElement.getOwnerDocument();

        Element filterEl = doc.createElement("filter"); //$NON-NLS-1$
        firstElement.appendChild(filterEl);
        
        Element patternEl = doc.createElement("url-mappings"); //$NON-NLS-1$
        filterEl.appendChild(patternEl);
        
        Element servletEl = doc.createElement("servlet-mappings"); //$NON-NLS-1$
        filterEl.appendChild(servletEl);
        
        return filterEl;
    }

}
