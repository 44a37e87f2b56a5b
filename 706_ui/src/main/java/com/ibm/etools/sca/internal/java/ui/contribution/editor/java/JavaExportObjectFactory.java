/*
 * Creates empty JavaExport objects and copies existing ones; a copy is a new object that gets only
 * the package name from its source.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportObjectFactory;

public class JavaExportObjectFactory implements IImportExportObjectFactory {

    public Object newObject() {
        return JavaContributionFactory.eINSTANCE.createJavaExport();
    }

    public Object cloneObject(Object object) {
        // The argument must be a JavaExport, or the cast throws ClassCastException.
        JavaExport oldExport = (JavaExport) object;
        JavaExport newExport = (JavaExport) newObject();
        newExport.setPackageName(oldExport.getPackageName());
        return newExport;
    }

}
