/*
 * Decides the tree children of wrapped namespace entries: only a NamespaceImport could have one
 * child, a wrapper holding its location that is linked back to its parent. Because hasLocation
 * returns false unconditionally, every entry currently reports no children and getChildren returns
 * an empty array.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportContentProviderDelegate;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

public class ImportExportContentProviderDelegate implements
        IImportExportContentProviderDelegate {

	// Import locations are currently never shown as child nodes.
	private boolean hasLocation(NamespaceImport nameImport) {
		return false;
	}

    public boolean hasChildren(ImportExportWrapper element) {
        Object data = element.getData();
        if (!(data instanceof NamespaceImport)){
            return false;
        }
        NamespaceImport namespaceImport = (NamespaceImport)data;
        return hasLocation(namespaceImport);
    }

    public ImportExportWrapper[] getChildren(ImportExportWrapper element) {
        // Assumes the wrapper holds a NamespaceImport; any other data type fails this cast, unlike
        // hasChildren, which checks first.
        NamespaceImport namespaceImport = (NamespaceImport)element.getData();
        if (hasLocation(namespaceImport)) {
            ImportExportWrapper wrapper = new ImportExportWrapper(
                    element.getClassName(), namespaceImport.getLocation());
            // setParent also copies the parent's generated flag onto the child.
            wrapper.setParent(element);
            return new ImportExportWrapper[]{wrapper};
        }
        else {
            return new ImportExportWrapper[0];
        }
    }
}
