/*
 * Tree content for import and export entries. hasLocation always returns false, so hasChildren is
 * false for every element and getChildren returns an empty array. getChildren casts without
 * checking, so its element must wrap a JavaImport.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportContentProviderDelegate;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

public class JavaImportExportContentProviderDelegate implements IImportExportContentProviderDelegate {

    private boolean hasLocation(JavaImport javaImport) {
        return false;
    }

    public boolean hasChildren(ImportExportWrapper element) {
        Object data = element.getData();
        if (!(data instanceof JavaImport))
            return false;
        return hasLocation((JavaImport) data);
    }

    public ImportExportWrapper[] getChildren(ImportExportWrapper element) {
        JavaImport javaImport = (JavaImport) element.getData();
        if (hasLocation(javaImport)) {
            // A child would wrap the location URI under the parent's class name and point back to
            // the parent.
            ImportExportWrapper wrapper = new ImportExportWrapper(element.getClassName(), javaImport.getLocationURI());
            wrapper.setParent(element);
            return new ImportExportWrapper[] { wrapper };
        }

        return new ImportExportWrapper[0];
    }

}
