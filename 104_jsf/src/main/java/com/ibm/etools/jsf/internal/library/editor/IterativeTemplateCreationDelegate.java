/*
 * Builds a new iterative-template entry under a given element, marks it enabled and adds an empty
 * wrapper-pattern element. It then opens the iterative template editor and, if that returns a
 * pattern, stores it as CDATA inside the wrapper-pattern element.
 */
package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IterativeTemplateCreationDelegate implements
                ICustomCreationObject {


        public Element create(Element parentElement, IEditorPart editorPart) {
                Document d = parentElement.getOwnerDocument();
                
                // create template entry
                Element template =  d.createElement("iterative-template"); //$NON-NLS-1$
                parentElement.appendChild(template);
                
                template.setAttribute("enabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                
                // create wrapper pattern entry
                Element patternEl = d.createElement("wrapper-pattern"); //$NON-NLS-1$
                template.appendChild(patternEl);
                
                // get the pattern
                String pattern = new IterativeTemplateEditorDelegate().invoke("", patternEl, template, editorPart);
                if (pattern != null) {
                        Node textNode = d.createCDATASection(pattern);
                        patternEl.appendChild(textNode);
                }
                
                return template;
        }

}
