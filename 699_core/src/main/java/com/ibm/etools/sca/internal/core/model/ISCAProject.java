package com.ibm.etools.sca.internal.core.model;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An SCA model of a workspace project
 */
public interface ISCAProject extends IAdaptable {
    
    /**
     * The workspace project this model represents.
     */
    public IProject getProject();    
    
    /**
     * Returns the artifacts of one type id, such as ISCAComposite.TYPE_ID or
     * ISCAContribution.TYPE_ID. The caller picks T, and nothing here checks it against typeId. A
     * mismatch only surfaces when an element is used.
     */
    public <T extends ISCAArtifact<?>> List<T> getArtifacts(String typeId);
    /**
     * Same as getArtifacts(String), keeping only the artifacts the filter accepts.
     */
    public <T extends ISCAArtifact<?>> List<T> getArtifacts (String typeId, ISCAFilter<T> filter);
    
    /**
     * @return true if the model is open, meaning it is ready for use
     */
    public boolean isOpen();

    /**
     * open the project for use. any model objects are loaded
     * @param monitor 
     * @throws CoreException
     */
    public void open(IProgressMonitor monitor) throws CoreException;

    /**
     * release any resources taken when opening the project
     * @param monitor 
     * @throws CoreException
     */
    public void close(IProgressMonitor monitor) throws CoreException;
    
    /**
     * delete any resources associated with this model. The model
     * is presumed to be closed and this is an irreversible operation
     * @param monitor
     * @throws CoreException
     */
    public void delete(IProgressMonitor monitor) throws CoreException;
    
    /**
     * @return all of the projects directly contributions (not looking at dependencies)
     */
    public List<ISCAContribution> getContributions();

    /**
     * @param filter a filter instance used to filter our contributions
     * @return all of the projects directly contributions (not looking at dependencies)
     */
    public List<ISCAContribution> getContributions(ISCAFilter<ISCAContribution> filter);

    
    /**
     * @return the composites of the project
     */
    public List<ISCAComposite> getComposites();
    
    /**
     * @param filter a filter instance used to filter the composites
     * @return the composites of the project accepted by the filter
     */
    public List<ISCAComposite> getComposites(ISCAFilter<ISCAComposite> filter);


    /**
     * @param file within the project
     * @return the composite associated with the specified resource
     */
    public ISCAComposite getComposite(IFile file);
    
    /**
     * gets the SCA dependent projects
     * @return list of dependent projects that have SCA nature
     * @throws CoreException
     */
    public List<ISCAProject> getDependentSCAProjects() throws CoreException;

}
