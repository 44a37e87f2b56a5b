/*
 * Builds EMF resource sets whose context resolves URIs through a workspace search path for one
 * project and loads "mxsd" files with an MXSD resource factory. createResourceSetWithContext makes
 * a new set and then passes it to setResourceSetContext, which gives it a fresh context.
 * registerBuilderResourceSet instead keeps whatever context and factory register a builder set
 * already has, creating only the missing pieces before adding the mxsd factory.
 */
package com.ibm.etools.mft.esql.emf;

import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.ContextResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.utilities.mxsd.MXSDResourceFactoryImpl;

import org.eclipse.core.resources.IProject;

/**
 * Creates a ResourceSet for tooling purposes.
 */
public class MappingResourceSetHelper {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Create a ResourceSet
   * 
   * @return ResourceSet
   */
  public ResourceSet createResourceSet() {
    return ResourceFactoryRegister.getResourceSetFactory().makeResourceSet();
  }

  /**
   * Set up the given ResourceSet with the given project
   */
  public static void setResourceSetContext(
    IProject project,
    ResourceSet rset) {

    // The converter resolves URIs by searching the workspace relative to this project.
    WorkspaceSearchPath wsp = new WorkspaceSearchPath(project);
    PluggableURIConverter converter = new PluggableURIConverter(wsp);
    Context context = ResourceFactoryRegister.getContextFactory().makeContext();
    context.setURIConverter(converter);
    ContextResourceFactoryRegister contextReg = new ContextResourceFactoryRegister();
    contextReg.registerExtension("mxsd", new MXSDResourceFactoryImpl());
    context.setResourceFactoryRegister(contextReg);
    // A fresh context replaces any context the set already had, discarding its converter and
    // registered factories.
    rset.setContext(context);
  }

  /**
   * Create a ResourceSet for use with the given project
   * 
   * @param project IProject project
   * @return ResourceSet
   */
  public ResourceSet createResourceSetWithContext(IProject project) {

    // The set must exist before its context can be assigned.
    ResourceSet resourceSet = createResourceSet();
    setResourceSetContext(project, resourceSet);
    return resourceSet;
  }

  /**
   * Unlike setResourceSetContext, this leaves the existing URI converter and any other registered
   * extensions in place.
   */
  public static void registerBuilderResourceSet(BuilderResourceSet resourceSet) {
    Context context = resourceSet.getContext();
    if (context == null) {
      context = ResourceFactoryRegister.getContextFactory().makeContext();
      resourceSet.setContext(context);
    }
    ContextResourceFactoryRegister contextReg = context.getResourceFactoryRegister();
    if (contextReg == null) {
      contextReg = new ContextResourceFactoryRegister();
      context.setResourceFactoryRegister(contextReg);
    }
    // The mxsd factory is registered on every call, with a new factory instance each time.
    contextReg.registerExtension("mxsd", new MXSDResourceFactoryImpl());
  }
}
