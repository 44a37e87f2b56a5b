/*
 * Builds a new child-tags entry under a given element. It appends a child-tags element that holds
 * an empty pattern element, opens the child-tags template editor on it, and stores the returned
 * pattern as CDATA.
 */
package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ChildTagsTemplateCreationDelegate implements
                ICustomCreationObject {


        public Element create(Element parentElement, IEditorPart editorPart) {
                Document d = parentElement.getOwnerDocument();
                
                // create child tag template entry
                Element template =  d.createElement("child-tags"); //$NON-NLS-1$
                parentElement.appendChild(template);
                
                // create child tag pattern entry
                Element patternEl = d.createElement("pattern"); //$NON-NLS-1$
                template.appendChild(patternEl);
                
                // get the pattern
                String pattern = new ChildTagsTemplateEditorDelegate().invoke("", patternEl, template, editorPart);
                // Null comes back when the dialog is cancelled; the entry then stays in the
                // document with an empty pattern element and is still returned.
                if (pattern != null) {
                        Node textNode = d.createCDATASection(pattern);
                        patternEl.appendChild(textNode);
                }
                
                return template;
        }

}
