/*
 * Edits a child-tags template in a modal dialog. It fills a template object from the closest
 * ancestor element and shows it in the JSF template dialog with the class, default and input
 * options hidden. On OK it stores the edited template back through the helper and returns the
 * helper's result; on cancel it returns null and nothing is stored.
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

public class ChildTagsTemplateEditorDelegate implements
                IAdvancedCustomizationObject {
        /**
         * Default Constructor
         */
        public ChildTagsTemplateEditorDelegate() {
                super();
        }

        /**
         * Get tag properties and add kids
         *    
         * @see com.ibm.xwt.dde.customization.IAdvancedCustomizationObject#invoke(java.lang.String, org.w3c.dom.Node, org.w3c.dom.Element, org.eclipse.ui.IEditorPart)
         */
        public String invoke(String value, Node itemNode,
                        Element closestAncestor, IEditorPart editorPart) {

                // The template is read from closestAncestor only; value and itemNode are not used
                // here.
                DataTemplate dataTemplate = TemplateEditHelper.fillChildTagsTemplateObject(closestAncestor);
                
                // edit dialog
                JsfEditTemplateDialog tDialog = new JsfEditTemplateDialog(
                                editorPart.getEditorSite().getShell(), 
                                dataTemplate, 
                                true, 
                                true,
                                TemplateProvider.getDefault().getContextTypeRegistry());
                
                // set up the UI
                tDialog.setShowClass(false);
                tDialog.setShowDefault(false);
                tDialog.setShowIsInput(false);
                
                // open the dialog
                if (tDialog.open() == Window.OK) {
                        DataTemplate newDataTemplate = tDialog.getTemplate();
                        // store the edited template
                        return TemplateEditHelper.storeChildTagsTemplateData(newDataTemplate, closestAncestor);
                }

                // dialog cancelled
                return null;
        }
}
