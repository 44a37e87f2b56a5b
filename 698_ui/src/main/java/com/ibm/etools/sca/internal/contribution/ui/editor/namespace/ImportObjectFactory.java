/*
 * Creates NamespaceImport model objects through the namespace contribution factory singleton, and
 * clones one by creating a fresh instance and copying over its namespace and location.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionFactory;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportObjectFactory;

public class ImportObjectFactory implements IImportExportObjectFactory {

    public Object newObject() {
        return NamespaceContributionFactory.eINSTANCE.createNamespaceImport();
    }
    
    public Object cloneObject(Object importexport) {
        NamespaceImport oldObj = (NamespaceImport)importexport;
        NamespaceImport newObj = (NamespaceImport)newObject();
        newObj.setNamespace(oldObj.getNamespace());
        // Unlike the export clone, imports also carry a location, which must be copied as well.
        newObj.setLocation(oldObj.getLocation());
        return newObj;
    }
}
