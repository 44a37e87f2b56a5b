/*
 * Supplies the property set, default values and creation operation for a data model that makes an
 * xJCL stub file. The model knows two properties, the stub path and the target project. When no
 * path has been set, a path is computed whenever it is read. It is the first unused numbered XML
 * name in the target project, or a time-based name when no project is set. TARGET_PROJECT
 * therefore has to be set before the path is read to get a project-based name.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.operation.CreateXJCLStubFileDataModelOperation;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * This is the data model provider for the create xJCL stub file data model.
 */
public class CreateXJCLStubFileDataModelProvider extends AbstractDataModelProvider
        implements ICreateXJCLStubFileDataModelProperties {

    
    /**
     * Folder prefix, relative to the project root, used for generated stub names.
     */
    private static final String Default_Folder = "xJCL/";
    
        @Override
    public Object getDefaultProperty(String propertyName) {
        // if no value provided, use the next free job name in the target project, or one based upon a time stamp
        if (ICreateXJCLStubFileDataModelProperties.XJCL_PATH.equals(propertyName)) {
            
            return getNextStubName();
            
        }
        return super.getDefaultProperty(propertyName);
    }
    
    private String getNextStubName() {
        IProject proj = null;
        String newFileName = null;
        
        if (this.model.isPropertySet(ICreateXJCLStubFileDataModelProperties.TARGET_PROJECT)) {
            proj = (IProject) this.model.getProperty(ICreateXJCLStubFileDataModelProperties.TARGET_PROJECT);
            newFileName = getNextAvailableJobName(proj);
        }
            
        // This is null only when TARGET_PROJECT is unset, because the probe loop below returns
        // only after it finds a free name.
        if (newFileName == null) {
            // no target project
            newFileName = "Job_" + System.currentTimeMillis(); //$NON-NLS-1$
        }
        
        return newFileName;
    }
    
    private String getNextAvailableJobName(IProject proj) {
        boolean found=true;
        String newPath=null;
        
        // The project name is joined directly to "Job_", so project Batch gives the candidates
        // xJCL/BatchJob_1.xml, xJCL/BatchJob_2.xml and so on.
        String pathPrefix = Default_Folder + proj.getName() + "Job_"; //$NON-NLS-1$
        IFile file = null;
        
        int index = 1;
        // Probes from index 1 upward and stops at the first file that does not exist: with
        // BatchJob_1 and BatchJob_2 present, the result is xJCL/BatchJob_3.xml.
        while (found) {
            file = proj.getFile(pathPrefix + index + ".xml"); //$NON-NLS-1$
            if (! file.exists() ) {
                newPath = pathPrefix + index + ".xml"; //$NON-NLS-1$
                found=false;
            }
                index ++;
        }
        
        return newPath;
        
    }    
    
    
    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
     */
    public Set getPropertyNames() {
        Set propertyNames = super.getPropertyNames();
        propertyNames.add(XJCL_PATH);
        propertyNames.add(TARGET_PROJECT);
        
        return propertyNames;
    }
    
    
    public IDataModelOperation getDefaultOperation() {
       
        return new CreateXJCLStubFileDataModelOperation(this.model);
    }

}
