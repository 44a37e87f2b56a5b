package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mapping.emf.MappableResourceSetManager;
import com.ibm.etools.mapping.msg.MessageHandle;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * Manager that creates one MRMappableResourceSet per message set name, each sharing the edit
 * domain.
 */
public class MRResourceSetManager extends MappableResourceSetManager
{
  public static final String copyright = "Licensed Material - Property of Example Corp. " + //$NON-NLS-1$
  "5724-E11, 5724-E26 " + //$NON-NLS-1$
  "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
  "Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
  private final EditDomain editDomain;
  
  /**
   * Constructor for MRResourceSetManager.
   */
  public MRResourceSetManager(EditDomain editDomain, IProject project)
  {
    super(project);
    this.editDomain = editDomain;
  }

  /**
   * Creates the MRMappableResourceSet for the given resource set id.
   * 
   * @param resourceSetId the id of the resource set to create.
   * @return a new MRMappableResourceSet for the id.
   */
  @Override
  protected MappableResourceSet createResourceSet(String resourceSetId)
  {
    return new MRMappableResourceSet(this.editDomain, fProject, resourceSetId);
  }

  /**
   * Returns the MappableResourceSet for the message set named by the MessageHandle passed in.
   * @param handle the handle whose message set name identifies the resource set.
   * @return the resource set for the handle's message set.
   */
  public MRMappableResourceSet getResourceSet(MessageHandle handle)
  {
    String rSetId = handle.getMessageSetName();
    // The cast holds because createResourceSet only ever builds MRMappableResourceSet.
    return (MRMappableResourceSet) getResourceSet(rSetId);
  }

  /**
   * Iterates over all the MappableResourceSet instances.
   * 
   * @return the iterator for the collection of MappableResourceSet objects in this MappableResourceSetManager.
   */
  public Iterator iterator()
  {
    // Exposes the live collection, so removing through the iterator changes the manager's sets.
    return fResourceSets.iterator();
  }
}
