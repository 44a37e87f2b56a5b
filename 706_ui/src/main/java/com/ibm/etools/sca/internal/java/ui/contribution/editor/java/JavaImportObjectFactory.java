/*
 * Creates empty JavaImport objects and copies existing ones by making a new import and setting its
 * package name and location URI from the source.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportObjectFactory;

public class JavaImportObjectFactory implements IImportExportObjectFactory {

    public Object newObject() {
        return JavaContributionFactory.eINSTANCE.createJavaImport();
    }

    public Object cloneObject(Object object) {
        // The argument must be a JavaImport, or the cast throws ClassCastException.
        JavaImport oldImport = (JavaImport) object;
        JavaImport newImport = (JavaImport) newObject();
        newImport.setPackageName(oldImport.getPackageName());
        newImport.setLocationURI(oldImport.getLocationURI());
        return newImport;
    }
}
