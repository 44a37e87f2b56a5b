/*
 * Creates NamespaceExport model objects through the namespace contribution factory singleton, and
 * copies one by building a new instance and transferring its namespace.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionFactory;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportObjectFactory;

public class ExportObjectFactory implements IImportExportObjectFactory {

    public Object newObject() {
        return NamespaceContributionFactory.eINSTANCE.createNamespaceExport();
    }
    
    public Object cloneObject(Object importexport) {
        NamespaceExport oldObj = (NamespaceExport)importexport;
        NamespaceExport newObj = (NamespaceExport)newObject();
        // The result is a distinct object; only the namespace value is carried over.
        newObj.setNamespace(oldObj.getNamespace());
        
        return newObj;
    }
}
