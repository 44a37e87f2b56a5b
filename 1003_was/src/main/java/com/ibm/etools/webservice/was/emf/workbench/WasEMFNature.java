package com.ibm.etools.webservice.was.emf.workbench;

import com.ibm.wtp.emf.resource.ReferencedXMIFactoryImpl;
import com.ibm.wtp.emf.utilities.DefaultOverridableResourceFactoryRegistry;
import com.ibm.wtp.emf.workbench.ProjectResourceSet;
import com.ibm.wtp.internal.emf.workbench.WorkspaceResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.internal.adapters.jdom.JavaJDOMAdapterFactory;

/**
 * This implementation of EMFNature provides a suitable WAS project Nature
 */
public class WasEMFNature extends EMFNature {

  /**
   * Constructor for WasEMFNature
   */
  public WasEMFNature(IProject newProject) {
    super(newProject);
  }

  /**
   * Returns a ProjectResourceSet for this project.  
   * @see EMFNature#getResourceSet()
   */
  public ProjectResourceSet getResourceSet() {
  	// Repeats the lazy creation of the base class instead of calling it so the adapter factory is
  	// installed before the set is first returned.
  	if(resourceSet == null) {
    	resourceSet = createResourceSet();
	    initializeResourceSet(resourceSet);
	    // Only the WAS resource set implementation accepts an adapter factory; an overriding
	    // createResourceSet that returns another type gets none.
	    if (resourceSet instanceof WasProjectResourceSetImpl) {
	      IJavaProject javaProj = JavaCore.create(getProject());
	      JavaJDOMAdapterFactory adapaterFactory = new JavaJDOMAdapterFactory(javaProj);
	      ((WasProjectResourceSetImpl)resourceSet).setAdapterFactory(adapaterFactory);
	    }
    }	
    return resourceSet;
  }
  
	/**
	 * Initializes the given ProjectResourceSet for this project.
	 * @see EMFNature#initializeResourceSet(com.ibm.wtp.emf.workbench.ProjectResourceSet)
	 */
	protected void initializeResourceSet(ProjectResourceSet rs) {
		//Install Synchronizer
		createResourceSetSynchronizer(rs);
		//Install converter
		rs.setURIConverter(createURIConverter(rs));
		//Install resource factories
		Resource.Factory.Registry registry = new DefaultOverridableResourceFactoryRegistry();
		// Same factory setup as the base class: "*" routes every unmapped extension to the
		// referenced XMI factory.
		ReferencedXMIFactoryImpl rxmif = new ReferencedXMIFactoryImpl();
		registry.getExtensionToFactoryMap().put("*", rxmif); //$NON-NLS-1$
		registry.getExtensionToFactoryMap().put("xmi", rxmif); //$NON-NLS-1$
		rs.setResourceFactoryRegistry(registry);
	
		//Install handlers
		rs.add(new WorkspaceResourceHandler());
	}
  
  /**
   * Returns a ProjectResourceSet to use for this project.
   * @see EMFNature#createResourceSet()
   */
  protected ProjectResourceSet createResourceSet() {
    return new WasProjectResourceSetImpl(getProject());
  }
  
  /**
   * @see EMFNature#dispose()
   */
  public void dispose() {
    // Releases the WAS set here and then the base dispose releases it again before clearing the
    // field, so release runs twice on this type.
    if (resourceSet instanceof WasProjectResourceSetImpl) {
      ((WasProjectResourceSetImpl)resourceSet).release();
    }
    super.dispose();
  }
}
