/*
 * Builds an attribute view folder from a folder descriptor by reflection. The descriptor's class
 * name is prefixed with the folders package, and that class is loaded and instantiated through its
 * no-argument constructor. Null is returned when any step fails.
 */
package com.ibm.etools.portlet.cooperative.attributes.legacy;

import com.ibm.etools.portlet.designtime.attributes.DesignTimeFolderFactory;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.editor.util.Logger;

/**
 * The FolderFactory class provides a folder to create folders for the active
 * pages
 */
public class C2AFolderFactory implements DesignTimeFolderFactory {
    private static final String fClassNamePrefix = "com.ibm.etools.portlet.cooperative.attributes.folders."; //$NON-NLS-1$

    public C2AFolderFactory() {
    }

    /**
     * @see com.ibm.etools.portlet.designtime.attributes.DesignTimeFolderFactory#createFolder(HTMLFolderDescriptor)
     */
    public HTMLFolder createFolder(HTMLFolderDescriptor desc) {
        if (desc == null) {
            return null;
        }

        String className = desc.getClassName();

        // A null or empty class name yields no folder instead of trying to load the bare package
        // name.
        if (className != null && className.length() > 0) {
            try {
                Class clazz = Class.forName(getFolderClassName(className));
                HTMLFolder fld = (HTMLFolder) (clazz.newInstance());
                return fld;
            } catch (Exception e) {
                Logger.log(e.toString());
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the folder class name for the given class name.
     */
    public String getFolderClassName(String className) {
        // For example, 'EncodePropertyFolder' becomes
        // com.ibm.etools.portlet.cooperative.attributes.folders.EncodePropertyFolder.
        return fClassNamePrefix + className;
    }
}
