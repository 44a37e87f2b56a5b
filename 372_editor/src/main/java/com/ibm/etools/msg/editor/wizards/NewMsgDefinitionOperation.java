/*
 * Workspace operation that creates a new message definition file: it builds an empty XML schema
 * with the chosen prefixes and optional target namespace, wraps it in a message collection through
 * the file's resource set helper, and saves it. The constructor settles the prefixes once, execute
 * drives the create-and-save under a progress monitor, and createMRMsgCollection builds the model
 * without saving it. A failure during execute deletes any file already written.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDSchema;

public class NewMsgDefinitionOperation extends WorkspaceModifyOperation {

    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "                  + //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2006" +                                                  //$NON-NLS-1$ //$NON-NLS-2$
        " - All Rights Reserved. " +
        "US Government Users Restricted Rights" +                                           //$NON-NLS-1$
        " - Use,duplication or disclosure restricted by GSA ADP Schedule" +                 //$NON-NLS-1$
        " Contract with Example Corp.";                                                     //$NON-NLS-1$

    /**
     * Settled by the constructor; null means no target namespace, no target prefix, or no explicit
     * schema prefix.
     */
    private String fTargetNamespacePrefix;
    private String fTargetNamespace;
    private String fSchemaForSchemaPrefix;
    private IFile fMXSDFile;

    /**
     * Schema-only form: no target namespace and no target prefix.
     */
    public NewMsgDefinitionOperation(IFile msgFile, String schemaForSchemaPrefix) {
        this(msgFile, null, null, schemaForSchemaPrefix);
    }

    /**
     * Empty strings are treated as null. Without a target namespace, or with a namespace but no
     * target prefix, the schema prefix defaults to xsd; only when both the namespace and the
     * target prefix are given may the schema prefix stay null. Example: prefix tns, namespace
     * empty, schema prefix empty gives no namespace, no target prefix and schema prefix xsd.
     */
    public NewMsgDefinitionOperation(IFile msgFile, String targetNamespacePrefix, String targetNamespace, String schemaForSchemaPrefix) {

        this.fMXSDFile = msgFile;

        targetNamespacePrefix = "".equals(targetNamespacePrefix) ? null : targetNamespacePrefix; //$NON-NLS-1$
        targetNamespace = "".equals(targetNamespace) ? null : targetNamespace; //$NON-NLS-1$
        schemaForSchemaPrefix = "".equals(schemaForSchemaPrefix) ? null : schemaForSchemaPrefix; //$NON-NLS-1$

        if (targetNamespace == null) {
            this.fTargetNamespacePrefix = null;
            this.fTargetNamespace = null;
            this.fSchemaForSchemaPrefix = (schemaForSchemaPrefix == null) ? "xsd" : ///$NON-NLS-1$
            schemaForSchemaPrefix;

        }
        else {
            this.fTargetNamespace = targetNamespace;
            if (targetNamespacePrefix == null) {
                this.fTargetNamespacePrefix = null;
                this.fSchemaForSchemaPrefix = (schemaForSchemaPrefix == null) ? "xsd" : ///$NON-NLS-1$
                schemaForSchemaPrefix;
            }
            else {
                this.fTargetNamespacePrefix = targetNamespacePrefix;
                this.fSchemaForSchemaPrefix = schemaForSchemaPrefix;
            }
        }

    }

    /**
     * Execute this operation.
     * 
     * @param monitor - Progress monitor for the operation
     * @exception CoreException - core exception, if any happen during execution of this operation
     */
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

        try {
            // A missing file posts an error and returns before beginTask; the finally block still
            // calls done on the monitor.
            if (this.fMXSDFile == null) { // make sure we have the necessary inputs
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$ 
                Object rParms[] = { getClass().toString() + "execute()" }; //$NON-NLS-1$ 
                CoreModelUtilitiesPlugin.getPlugin().postError(114, title, null, rParms, null);
                return;
            }
            monitor.beginTask("", 10); //$NON-NLS-1$ 

            // The helper is looked up for the target file and also creates the resource in
            // createMRMsgCollection.
            ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fMXSDFile);

            MRMsgCollection msgCollection = createMRMsgCollection(resourceSetHelper);

            // Only a non-null collection is saved to the file.
            if (msgCollection != null) {
                resourceSetHelper.saveEMFFile(monitor, msgCollection, this.fMXSDFile, 5);
            }
        }
        catch (Exception exe) {
            // Any failure removes a file left by the save, so no partial definition stays in the
            // workspace; a CoreException is rethrown to the caller, and any other exception is
            // posted as a creation error naming the file's path.
            if (this.fMXSDFile.exists()) {
                this.fMXSDFile.delete(false, monitor);
            }
            if (!(exe instanceof CoreException)) {
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$ 
                Object rParms[] = { (this.fMXSDFile.getFullPath().toOSString()) };
                CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, rParms, exe);
            }
            else {
                throw (CoreException) exe;
            }
        }
        finally {
            monitor.done();
        }
    }

    /**
     * Builds the schema and message collection in memory and returns them unsaved; execute does
     * the saving. Creating the resource ties the schema to fMXSDFile through the helper.
     */
    public MRMsgCollection createMRMsgCollection(ResourceSetHelper helper) {

        // Schema-only branch: no target namespace is set and only the schema prefix is declared.
        if (this.fTargetNamespace == null) {
            XSDSchema xsdSchema = EMFUtil.getXSDFactory().createXSDSchema();
            if (this.fSchemaForSchemaPrefix == null) {
                xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
            }
            else {
                xsdSchema.setSchemaForSchemaQNamePrefix(this.fSchemaForSchemaPrefix);

            }
            Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
            // Binds the chosen prefix to the XML Schema namespace in the schema's prefix map.
            qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
            // The cast relies on the helper returning the MXSD resource type for this file.
            MXSDResourceImpl res = (MXSDResourceImpl) helper.createResource(this.fMXSDFile, xsdSchema);

            MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel();

            msgCollection.setXSDSchema(xsdSchema);

            return msgCollection;

        }
        XSDSchema xsdSchema = EMFUtil.getXSDFactory().createXSDSchema();
        xsdSchema.setTargetNamespace(this.fTargetNamespace);
        // With a target namespace and a target prefix, a null schema prefix leaves the schema's
        // own default prefix in place.
        if (this.fSchemaForSchemaPrefix != null) {
            xsdSchema.setSchemaForSchemaQNamePrefix(this.fSchemaForSchemaPrefix);
        }

        Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

        // A null target prefix puts the namespace under a null key, which makes it the default
        // namespace.
        qNamePrefixToNamespaceMap.put(this.fTargetNamespacePrefix, xsdSchema.getTargetNamespace());
        // Brings the schema's DOM element in line with the namespace and prefix changes made
        // above.
        xsdSchema.updateElement();
        MXSDResourceImpl res = (MXSDResourceImpl) helper.createResource(this.fMXSDFile, xsdSchema);

        MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel();

        msgCollection.setXSDSchema(xsdSchema);

        return msgCollection;

    }

}
