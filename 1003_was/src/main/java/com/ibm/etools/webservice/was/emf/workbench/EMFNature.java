package com.ibm.etools.webservice.was.emf.workbench;

import com.ibm.wtp.emf.resource.ReferencedXMIFactoryImpl;
import com.ibm.wtp.emf.utilities.DefaultOverridableResourceFactoryRegistry;
import com.ibm.wtp.emf.workbench.ProjectResourceSet;
import com.ibm.wtp.emf.workbench.ResourceSetWorkbenchSynchronizer;
import com.ibm.wtp.emf.workbench.WorkbenchURIConverter;
import com.ibm.wtp.internal.emf.workbench.ProjectResourceSetImpl;
import com.ibm.wtp.internal.emf.workbench.WorkspaceResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Project Nature for using the WTP Ecore Meta Model.  This includes converters and resource sets.
 */
public class EMFNature {

  protected IProject project;
  protected ProjectResourceSet resourceSet;
  
  /**
   * Creates a nature for the given project.
   */
  public EMFNature(IProject newProject) {
    project = newProject;
  }
  
  /**
   * Releases the resource set if one was built and clears both fields, so after this call
   * getProject returns null and a later getResourceSet would build a set for a null project.
   */
  public void dispose() {
    if (resourceSet != null) 
      resourceSet.release();
    resourceSet = null;
    project = null;
  }
  
  public IProject getProject() {
    return project;
  }
  
  /**
   * Returns the resource set linked to this project.
   */
  public ProjectResourceSet getResourceSet() {
    // Builds the set lazily on first request and keeps it until dispose; later calls return the
    // same instance.
    if (resourceSet == null) {
      resourceSet = createResourceSet();
      initializeResourceSet(resourceSet);
    }
    return resourceSet;
  }
  
  /**
   * Answer true if this EMFNature has a resource set, otherwise answer false
   */
  public boolean hasResourceSet() {
    if (resourceSet != null) {
      return true;
    }
    else {
      return false;
    }
  }
  
  /**
   * Initializes the given ProjectResourceSet for this project.
   */
  protected void initializeResourceSet(ProjectResourceSet rs) {
    //Install Synchronizer
    createResourceSetSynchronizer(rs);
    //Install converter
    rs.setURIConverter(createURIConverter(rs));
    //Install resource factories
    Resource.Factory.Registry registry = new DefaultOverridableResourceFactoryRegistry();
    ReferencedXMIFactoryImpl rxmif = new ReferencedXMIFactoryImpl();
    // The "*" entry makes every extension without its own mapping load through the referenced XMI
    // factory; "xmi" is also mapped explicitly to the same instance.
    registry.getExtensionToFactoryMap().put("*", rxmif); //$NON-NLS-1$
    registry.getExtensionToFactoryMap().put("xmi", rxmif); //$NON-NLS-1$
    rs.setResourceFactoryRegistry(registry);

    //Install handlers
    rs.add(new WorkspaceResourceHandler());
  }

  /**
   * Returns a ProjectResourceSet to use for this project.  Subclasses that want a specific
   * ProjectResourceSet implementation should override this method and return it.
   */
  protected ProjectResourceSet createResourceSet() {
    // Uses getProject rather than the field so subclasses that override getProject supply the
    // project here too.
    return new ProjectResourceSetImpl(getProject());
  }

  /**
   * Returns a WorkbenchURIConverter to use for this project.  Subclasses that want a specific
   * WorkbenchURIConverter implementation should override this method and return it.
   */
  protected WorkbenchURIConverter createURIConverter(ProjectResourceSet rs) {
    // Reads the synchronizer from the resource set, so the synchronizer must already be installed
    // before this is called, as initializeResourceSet does.
    return new WasWorkbenchURIConverterImpl(getProject(), rs.getSynchronizer());
  }

  /**
   * Returns a ResourceSetWorkbenchSynchronizer to use for this project.  Subclasses that want a
   * specific ResourceSetWorkbenchSynchronizer implementation should override this method and 
   * return it.
   */
  protected ResourceSetWorkbenchSynchronizer createResourceSetSynchronizer(ProjectResourceSet rs) {
    // The returned synchronizer is ignored by initializeResourceSet, so creating it must attach it
    // to the given set.
    return new WasResourceSetWorkbenchSynchronizer(rs, getProject());
  }
}
