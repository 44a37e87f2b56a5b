/*
 * Edits a single property template. It fills the template from the closest ancestor element under
 * the jsf_property id and edits it in the JSF template dialog. On OK it saves the template back
 * through the helper and returns the helper's string result; cancelling returns null and stores
 * nothing.
 */
package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.databind.templates.ui.JsfEditTemplateDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PropertyTemplateEditorDelegate implements
                IAdvancedCustomizationObject {
        /**
         * Default Constructor
         */
        public PropertyTemplateEditorDelegate() {
                super();
        }

        /**
         * Get tag properties and add kids
         *    
         * @see com.ibm.xwt.dde.customization.IAdvancedCustomizationObject#invoke(java.lang.String, org.w3c.dom.Node, org.w3c.dom.Element, org.eclipse.ui.IEditorPart)
         */
        public String invoke(String value, Node itemNode,
                        Element closestAncestor, IEditorPart editorPart) {

                // Only closestAncestor is read; the value and itemNode arguments play no part.
                DataTemplate dataTemplate = TemplateEditHelper.fillTemplateObject("jsf_property", closestAncestor);
                
                // edit dialog
                JsfEditTemplateDialog tDialog = new JsfEditTemplateDialog(
                                editorPart.getEditorSite().getShell(), 
                                dataTemplate, 
                                true, 
                                true,
                                TemplateProvider.getDefault().getContextTypeRegistry());
                
                // open the dialog
                if (tDialog.open() == Window.OK) {
                        // Anything other than OK, including closing the window, skips this block,
                        // so no store call is made.
                        DataTemplate newDataTemplate = tDialog.getTemplate();
                        // store the edited template
                        return TemplateEditHelper.storePropertyTemplateData(newDataTemplate, closestAncestor);
                }

                // dialog cancelled
                return null;
        }
}
