/*
 * Contract for supplying the tree children of a wrapped import or export entry.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.extensions;

public interface IImportExportContentProviderDelegate {

    public boolean hasChildren(ImportExportWrapper element);
    
    public ImportExportWrapper[] getChildren(ImportExportWrapper element);
}
