/*
 * Builds a new property-template entry under a given element, marks it enabled and adds an empty
 * pattern element. It then opens the property template editor on it and stores any returned
 * pattern as CDATA in that pattern element.
 */
package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PropertyTemplateCreationDelegate implements
                ICustomCreationObject {


        public Element create(Element parentElement, IEditorPart editorPart) {
                Document d = parentElement.getOwnerDocument();
                
                // create template entry
                Element template =  d.createElement("property-template"); //$NON-NLS-1$
                parentElement.appendChild(template);
                
                template.setAttribute("enabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                
                // create pattern entry
                Element patternEl = d.createElement("pattern"); //$NON-NLS-1$
                template.appendChild(patternEl);
                
                // get the pattern
                String pattern = new PropertyTemplateEditorDelegate().invoke("", patternEl, template, editorPart);
                // Null comes back when the dialog is cancelled; the new entry is still appended
                // and returned, with an empty pattern and enabled set.
                if (pattern != null) {
                        Node textNode = d.createCDATASection(pattern);
                        patternEl.appendChild(textNode);
                }
                
                return template;
        }

}
