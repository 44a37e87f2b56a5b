/*
 * Edits the wrapper and iterative templates of an element together. Both are filled from the
 * closest ancestor under separate template ids, shown in one wrapper dialog, and on OK written
 * back through the helper with child iterative processing off. It returns the helper's string
 * result, or null when the dialog is cancelled, in which case nothing is stored.
 */
package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.databind.templates.ui.EditWrapperTemplateDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IterativeTemplateEditorDelegate implements
                IAdvancedCustomizationObject {
        /**
         * Default Constructor
         */
        public IterativeTemplateEditorDelegate() {
                super();
        }

        /**
         * Get tag properties and add kids
         *    
         * @see com.ibm.xwt.dde.customization.IAdvancedCustomizationObject#invoke(java.lang.String, org.w3c.dom.Node, org.w3c.dom.Element, org.eclipse.ui.IEditorPart)
         */
        public String invoke(String value, Node itemNode,
                        Element closestAncestor, IEditorPart editorPart) {

                // value and itemNode are ignored; closestAncestor is the only source of the
                // current templates.
                DataTemplate wTemplate = TemplateEditHelper.fillTemplateObject("jsf_wrapper", closestAncestor);
                DataTemplate iTemplate = TemplateEditHelper.fillTemplateObject("jsf_iterative", closestAncestor);
                
                // edit wrapper
                EditWrapperTemplateDialog tDialog = new EditWrapperTemplateDialog(
                                editorPart.getEditorSite().getShell(), 
                                wTemplate, 
                                iTemplate, 
                                true, 
                                true,
                                TemplateProvider.getDefault().getContextTypeRegistry());
                
                // open the dialog
                if (tDialog.open() == Window.OK) {
                        DataTemplate newWrapperTemplate = tDialog.getTemplate();
                        // The iterative template is fetched from the dialog separately from the
                        // wrapper, which getTemplate returns.
                        DataTemplate newIterativeTemplate = tDialog.getNewIterativeTemplate();
                        // store the edited templates, child iterative processing disabled
                        return TemplateEditHelper.storeIterativeTemplateData(newWrapperTemplate, newIterativeTemplate, closestAncestor, 
                                        0);
                }

                // dialog cancelled
                return null;
        }
}
