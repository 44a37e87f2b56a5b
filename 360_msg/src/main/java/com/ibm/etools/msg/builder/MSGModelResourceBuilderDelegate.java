package com.ibm.etools.msg.builder;

import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The MSG model resource build delegate.
 */

public abstract class MSGModelResourceBuilderDelegate {

  /** This holds the resource set helper that can be used for loading resources */

  private ResourceSetHelper fResourceSetHelper;


  /**
   * Construct an instance using the provided
   * resource set helper.
   *
   * @param resourceSetHelper a resource set helper that can be used during
   * the build process.
   */

  public MSGModelResourceBuilderDelegate(ResourceSetHelper resourceSetHelper) {
    super();
    // Kept for subclasses, which reach it through getResourceSetHelper().
    fResourceSetHelper = resourceSetHelper;
  }


  /**
   * Build a resource (which ever one that is meant)
   *
   * @param resource the resource to be built
   * @param isValidationRequired a flag to indicate if the resource has changed
   * and its cached state should be refreshed.
   * @param monitor a progress monitor
   */

  protected void buildResource(IFile resource, boolean isValidationRequired, IProgressMonitor monitor) throws Exception {
  }


  /**
   * Process a file that has been added to the project.
   *
   * @param file the resource being added. May not be of the
   * correct type, so use validResourceExtension()
   * @param monitor a progress monitor
   */

  public void processAddedFile(IFile file, IProgressMonitor monitor) throws Exception {
    // An added file is handled exactly like a changed one, so subclasses only override
    // buildResource.
    processChangedFile(file, monitor);
  }


  /**
   * Process a file that has changed.
   *
   * @param file the resource being changed. May not be of the
   * correct type, so use validResourceExtension()
   * @param monitor a progress monitor
   */

  public void processChangedFile(IFile file, IProgressMonitor monitor) throws Exception {
    // A changed file always has its cached state refreshed before validation.
    buildResource(file, true, monitor);
  }


  /**
   * Check that the resource passed in is the correct
   * delegates resource type. This can be used as
   * a gate on a change event so only the correct
   * type of resource is processed.
   * 
   * @return <code>boolean</code> that indicated if the
   * resource is the correct type.
   */

  public abstract boolean validResourceExtension(IFile resource);


  /**
   * If a resource is removed from a project and 
   * the delegate as certain clean up tasks to perform
   * then override this method.
   *
   * @param file the resource being removed. May not be of the
   * correct type, so use validResourceExtension()
   * @param monitor a progress monitor
   */

  public void processRemovedFile(IFile file, IProgressMonitor monitor) throws Exception {
  }



  /**
   * Process a file that might not have changed. During a rebuild of
   * the workspace then this method should be used to
   * re-establish the state of the resource.
   *
   * @param file the resource being examined. May not be of the
   * correct type, so use validResourceExtension()
   * @param monitor a progress monitor
   */

  public void processFileIntegrity(IFile file, IProgressMonitor monitor) throws Exception {
    // Passing false lets a rebuild re-run validation without refreshing symbols or the cache.
    buildResource(file, false, monitor); // the file is not changed, so don't refresh its cached state
  }


  /**
   * Get the resource set helper associated with this delegate.
   *
   * @return the resource set helper.
   */

  public ResourceSetHelper getResourceSetHelper() {
    return fResourceSetHelper;
  }
}
