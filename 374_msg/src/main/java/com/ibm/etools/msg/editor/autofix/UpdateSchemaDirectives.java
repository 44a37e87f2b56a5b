package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;
import com.ibm.etools.msg.validation.ITaskListMessages;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * Marker resolution for an unresolved schema directive; it recovers the schema location from the
 * marker text and lets the user replace the directive with a wizard.
 */
public class UpdateSchemaDirectives implements IMarkerResolution {

    /* (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolution#getLabel()
     */
    public String getLabel() {
        return MSGEditorPluginMessages.Messages_Autofix_UpdateSchemas;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
     */
    public void run(IMarker marker) {
        
        String missingXSDInclude = null;
        String messageTypeValue = null;
        
        
        // find out what this is about
        try {
            missingXSDInclude = (String)marker.getAttribute("message");
            // The message template is read from a marker attribute whose key is the name of the
            // task marker type.
            messageTypeValue = (String)marker.getAttribute("org.eclipse.core.resources.taskmarker");
        }
        catch(Exception ex) {
            // ignore exception, and we will simply return
        }
        
        if (missingXSDInclude == null || messageTypeValue == null) {
            return;
        }

        String schemaLocationValue = null;
        // is it an unresolved schema directive
        if (messageTypeValue.equals(ITaskListMessages.UNRESOLVED_SCHEMA_DIRECTIVE)) {

            // Finds the length of the common prefix shared by the rendered message and the
            // template. The template must be at least as long as that prefix, or charAt throws.
            int i = 0;
            for (i = 0; i < missingXSDInclude.length(); i++) {
                if (missingXSDInclude.charAt(i) != messageTypeValue.charAt(i)) {
                    break;
                }
            }
            
            // The template tail after the prefix, with the quoted placeholder removed, is treated
            // as a separator. Removing it from the message tail leaves the location string.
            String separator = messageTypeValue.substring(i);
            // remove the parameter marker {0}
            separator = separator.replace("'{0}'", "");
            String str = missingXSDInclude.substring(i);
            schemaLocationValue = str.replace(separator, "");
        }
        
        
        // An empty location cannot match a directive, so there is nothing to fix.
        if (schemaLocationValue == null || schemaLocationValue.isEmpty()) {
            return;
        }


        // Get the schema information
        IFile msEditFile = (IFile) marker.getResource();

        ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(msEditFile);

        Object xsdResource = null;
        
        try {
           xsdResource = resourceSetHelper.loadResource(msEditFile);
        }
        catch(Exception ex) {
            // ignore exception
        }

        XSDSchemaDirective origDirective = null;
        if (!(xsdResource instanceof XSDSchema)) {
            return;
        }
        
        XSDSchema xsdSchema = (XSDSchema) xsdResource;
        Iterator i1 = xsdSchema.getContents().iterator();
        while (i1.hasNext()) {
            XSDSchemaContent xsdSchemaContent = (XSDSchemaContent) i1.next();
            if (xsdSchemaContent instanceof XSDSchemaDirective) {
                // Matching schema location
                if (schemaLocationValue.equals(((XSDSchemaDirective) xsdSchemaContent).getSchemaLocation())) {
                    // save the original location to compare after the wizard is done
                    origDirective = (XSDSchemaDirective) xsdSchemaContent;
                    // Only the first directive whose location matches exactly is used.
                    break;
                }
            }
        }
        
        // if no matching schemas i.e. user removed the directive, then we
        // return
        if (origDirective == null) {
            return;
        }


        // call the include/import wizard so user can replace the include with a new one.        
        String origSchemaLocation = origDirective.getSchemaLocation(); 

        // launch the include/import wizard so the user can fix the schema directive
        IncludeImportSelectionWizard includeImportSelectionWizard = new IncludeImportSelectionWizard(xsdSchema, origDirective);
        
        // Display.getCurrent() is non-null only on the UI thread, so run must be called from that
        // thread.
        WizardDialog wizardDialog = new WizardDialog(Display.getCurrent().getActiveShell(), includeImportSelectionWizard);
        includeImportSelectionWizard.init(PlatformUI.getWorkbench(), null);
        wizardDialog.create();
        // Blocking open makes the check below see the result of the wizard.
        wizardDialog.setBlockOnOpen(true); 
        wizardDialog.open();

        // if the original scheam location value has updated then we need to
        // save the resources
        if (origDirective.getSchemaLocation() != null && !origDirective.getSchemaLocation().equals(origSchemaLocation)) {
            try {
                resourceSetHelper.saveEMFFile(xsdSchema, msEditFile);
            }
            catch(Exception ex) {
                // ignore the exception
            }

        }

    }

}
