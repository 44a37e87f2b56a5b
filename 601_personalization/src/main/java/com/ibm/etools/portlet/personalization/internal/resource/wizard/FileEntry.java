/*
 * Describes one file the resource wizard will generate: a file-type code from IResourceConstants,
 * a relative path, the generator that produces its text and the resource table it is built from.
 * The file name and the localized description are derived on demand from the type and the current
 * target table, so replacing the table renames the file. isJavaFile splits entries between the two
 * creation paths in ResourceCreationOperation: compilation units for Java types, and a plain
 * workspace file for HRF.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard;

import com.ibm.etools.portlet.personalization.internal.codegen.templates.IGenerator;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

public class FileEntry {

    /**
     * Expected to be one of the IResourceConstants file-type codes HRF, BEAN, BEAN_INFO, MANAGER
     * or CONTENT_SPOT; any other value gives an empty name and description.
     */
    private int type;
    private String relativePath;
    private IGenerator generator;
    private IResourceTable targetTable;

    /**
     * Constructor
     */
    public FileEntry(int type, String aRelativePath,
            IGenerator generator, IResourceTable aTargetTable) {
        this.type = type;
        relativePath = aRelativePath;
        this.generator = generator;
        targetTable = aTargetTable;
    }


    /**
     * Get targetTable.
     * @return targetTable 
     */
    public IResourceTable getTargetTable() {
        return targetTable;
    }

    /**
     * Set targetTable.
     * @param targetTable targetTable to set
     */
    public void setTargetTable(IResourceTable targetTable) {
        this.targetTable = targetTable;
    }


    /**
     * Maps the type code to its localized text, and returns an empty string for an unrecognized
     * code rather than null.
     */
    public String getDescription() {
        switch (type) {
            case IResourceConstants.HRF:
                return PersonalizationUI.FileEntry_Hrf_desc;
            case IResourceConstants.BEAN:
                return PersonalizationUI.FileEntry_Bean_desc;
            case IResourceConstants.BEAN_INFO:
                return PersonalizationUI.FileEntry_BeanInfo_desc;
            case IResourceConstants.MANAGER:
                return PersonalizationUI.FileEntry_Manager_desc;
            case IResourceConstants.CONTENT_SPOT:
                return PersonalizationUI.FileEntry_ContentSpot_desc;
        }

        return "";
    }


    /**
     * Only HRF counts as non-Java, so every other code, unrecognized ones included, goes down the
     * compilation-unit path.
     */
    public boolean isJavaFile() {
        switch (type) {
            case IResourceConstants.HRF:
                return false;
            default:
                return true;
        }
    }


    /**
     * Builds the name from the target table, for example a BEAN_INFO entry whose table has bean
     * name "Customer" gives "CustomerBeanInfo.java". Known types dereference targetTable, so it
     * must be set first; an unknown type returns "" without touching it.
     */
    public String getName() {
        switch (type) {
            case IResourceConstants.HRF:
                return targetTable.getCollectionName() + ".hrf";
            case IResourceConstants.BEAN:
                return targetTable.getBeanName() + ".java";
            case IResourceConstants.BEAN_INFO:
                return targetTable.getBeanName() + "BeanInfo.java";
            case IResourceConstants.MANAGER:
                return targetTable.getManagerName() + ".java";
            case IResourceConstants.CONTENT_SPOT:
                return targetTable.getBeanName() + "Spot.java";
        }

        return "";
    }


    /**
     * Get relativePath.
     * @return relativePath 
     */
    public String getRelativePath() {
        return relativePath;
    }

    
    /**
     * Set relativePath.
     * @param relativePath relativePath to set
     */
    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }


    /**
     * Get generator
     * @return generator 
     */
    public IGenerator getGenerator() {
        return generator;
    }


    /**
     * Set generator.
     * @param generator generator to set
     */
    public void setGenerator(IGenerator generator) {
        this.generator = generator;
    }


    /**
     * Shows the same name as getName, so it has the same reliance on the target table.
     */
    public String toString() {
        return getName();
    }

}
