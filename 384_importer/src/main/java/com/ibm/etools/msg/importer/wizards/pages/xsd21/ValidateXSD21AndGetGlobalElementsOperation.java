/*
 * Runs as a workspace operation that loads the given XSD file and validates it with
 * XSD21ImportValidator using the options' import preferences. If no unsupported-feature
 * diagnostics result, it rebuilds the options' import definitions from the schema's global
 * elements. Results reach the caller through the shared options, as either error messages or a
 * fresh definition list. Failures other than CoreException are posted through the utilities plugin
 * instead of being thrown.
 */
package com.ibm.etools.msg.importer.wizards.pages.xsd21;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wizards.pages.xsd.XSDImportOptions;
import com.ibm.etools.msg.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.logical.mxsd.BaseXSDLogicalModelValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Validates the schema and creates global element list.
 */
public class ValidateXSD21AndGetGlobalElementsOperation extends WorkspaceModifyOperation {

    public static final String copyright =

    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Example Vendor.";

    private IFile fXSDFile;
    private XSDImportOptions importOptions = null;
    /**
     * Set by execute and read by updateImportDefinitions, so updateImportDefinitions needs a
     * schema already loaded by execute.
     */
    private XSDSchema fXSDSchema = null;
    private List unSupportedFeature = new ArrayList();
    private List errorMessages = new ArrayList();

    public ValidateXSD21AndGetGlobalElementsOperation(IFile file, XSDImportOptions opts) {
        super();
        this.fXSDFile = file;
        this.importOptions = opts;

    }

    protected void execute(IProgressMonitor monitor) throws CoreException {
        try {
            // A null file posts error 114 and returns before beginTask, although the finally block
            // still calls done on the monitor.
            if (this.fXSDFile == null) {
                String msg = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title");
                String sourceClass = this.getClass().toString();
                Object[] sub = { sourceClass + "execute()" };
                MSGUtilitiesPlugin.getPlugin().postError(114, msg, null, sub, null);
                return;
            }
            // Ten work units are split into 5 for validation and 5 for building the element list.
            monitor.beginTask("", 10);
            monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.Validate.Schema"));
            monitor.subTask(fXSDFile.getFullPath().toString());
            // Earlier error messages are cleared so they do not outlive a run that finds no
            // unsupported features.
            getImportOptions().clearErrorMessages();
            fXSDSchema = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fXSDFile).loadXSDFile(fXSDFile);
            BaseXSDLogicalModelValidator bVal = new XSD21ImportValidator(fXSDSchema, importOptions.getXSD21ImportPreferences());
            bVal.validateModel();
            monitor.worked(5);

            // When unsupported features are found, they become the options' error messages and the
            // import definitions are left untouched, so callers tell the two outcomes apart by the
            // error list.
            if (!bVal.getUnsupportedDiagnostics().isEmpty()) {
                getImportOptions().setErrorMessages(bVal.getUnsupportedDiagnostics());
                return;
            } else {
                monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.Get.Global.Element.List"));
                monitor.subTask(fXSDFile.getFullPath().toString());
                updateImportDefinitions();
                monitor.worked(5);
            }

        } catch (Exception exception) {
            // A CoreException propagates to the caller, while any other exception is posted as
            // error 116 with the file's OS path.
            if (exception instanceof CoreException) {
                throw (CoreException) exception;
            }
            String msg = MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title");
            Object[] sub = { fXSDFile.getFullPath().toOSString() };
            MSGUtilitiesPlugin.getPlugin().postError(116, msg, null, sub, exception);
        } finally {

            monitor.done();
        }
    }

    public void updateImportDefinitions() {
        // This will only get the Global elements for naming the message.
        List list = XSDHelper.getSchemaHelper().getGlobalElements(fXSDSchema);
        // The list is emptied first, so the definitions reflect only the schema loaded last.
        getImportOptions().removeAllImportDefinitions();

        for (Iterator iter = list.iterator(); iter.hasNext();) {
            // Only elements of a user-defined complex type get an import definition.
            XSDElementDeclaration ed = (XSDElementDeclaration) iter.next();
            if (!XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(ed.getTypeDefinition()))
                continue;
            // The cast holds because the field behind getImportOptions is declared as
            // XSDImportOptions.
            XSDImportOptions.XSDImportDefinitionAndMessageName def = ((XSDImportOptions) getImportOptions()).createTypeAndMessageName(ed);
            getImportOptions().getImportDefinitions().add(def);
        }

    }

    /**
     * @return Returns the importOptions.
     */
    public ImportOptions getImportOptions() {
        return importOptions;
    }

    /**
     * Formats the message text for messageID with the inserts through the importer plugin, then
     * wraps it with the context object in an EMFObjectDiagnostic using the constant 2.
     */
    protected MSGDiagnostic createDiagnostic(EObject context, String messageID, Object[] inserts) {
        String message = GenMsgDefinitionPlugin.getPlugin().getMessageFormat(messageID, inserts);
        return new EMFObjectDiagnostic(context, message, 2);
    }
}
