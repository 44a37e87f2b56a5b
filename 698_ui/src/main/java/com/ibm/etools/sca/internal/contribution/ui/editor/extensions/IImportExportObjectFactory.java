/*
 * Contract for creating a fresh import or export model object, or a copy of one.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.extensions;

public interface IImportExportObjectFactory {

    public Object newObject();
    
    public Object cloneObject(Object importexport);
}
