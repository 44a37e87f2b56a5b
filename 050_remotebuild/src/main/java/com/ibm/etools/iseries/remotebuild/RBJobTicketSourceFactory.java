package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.jobs.IJobTicketSourceFactory;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProjectRoot;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;

import java.util.List;

import org.eclipse.ui.IMemento;

/**
 * Class to define and provide factory functions for Memento-based construction
 * of IJobTicketSource instances.
 */
public class RBJobTicketSourceFactory
  implements com.ibm.etools.iseries.core.jobs.IJobTicketSourceFactory {

  // Keys for saving/restoring ticket sources.
  public static final String RBJobTicketSourceFactoryID = "com.ibm.etools.iseries.remotebuild.RBJobTicketSourceFactory"; //$NON-NLS-1$
  /**
   * These keys must stay the same as the ones written by saveJobTicketSourceAttributes, or saved
   * tickets cannot be restored.
   */
  private static final String IDTag = "tag"; //$NON-NLS-1$
  private static final String IDProject = "project"; //$NON-NLS-1$

  static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2004.  All Rights Reserved.";

  /**
   * Constructor for RBJobTicketSourceFactory.
   */
  public RBJobTicketSourceFactory() {
    super();
  }

  /**
   * @see com.ibm.etools.iseries.core.jobs.IJobTicketSourceFactory#getFactoryID()
   */
  public String getFactoryID() {
    return RBJobTicketSourceFactoryID;
  }

  /**
   * @see com.ibm.etools.iseries.core.jobs.IJobTicketSourceFactory#createJobTicketSource(IMemento)
   */
  public com.ibm.etools.iseries.core.jobs.IJobTicketSource createJobTicketSource(IMemento memento) {
    String tag = memento.getString(IDTag);
    String projectName = memento.getString(IDProject);
    // Returns null when either key is missing, so an incomplete memento gives no ticket source.
    if ((tag != null) && (projectName != null)) {
      
      // Find the RBProject instance for the project name.         
      RBProject theProject = null;
      AbstractISeriesProjectRoot projectRoot = ISeriesModelUtil.getISeriesProjectRoot();
      List projects = projectRoot.getProjects();
      // Takes the first project whose base project name matches, and stops as soon as one is
      // found.
      for (int i = 0; ((i < projects.size()) && (theProject == null)); ++i) {
        AbstractISeriesProject nextProject = (AbstractISeriesProject)projects.get(i);
        if (nextProject.getBaseIProject().getName().equals(projectName)) {
          theProject = (RBProject)RBResource.makeFrom(nextProject);
        }
      }
          
      // If no project matched, theProject is still null and the source is built with a null
      // project.
      RBJobTicketSource result = new RBJobTicketSource(theProject, tag);
      return result;
    }
    else
      return null;
  }

  /**
   * This function saves the RBJobTicketSource attributes to memento.
   * @param ticketSource - The RBJobTicketSource instance.
   * @param memento - The memento used for persisted storage.
   */
  public void saveJobTicketSourceAttributes(IMemento memento, com.ibm.etools.iseries.core.jobs.IJobTicketSource ticketSource) {
    // Save the tag and project name.

    if (!(ticketSource instanceof RBJobTicketSource)) {
      return;
    }

    // Sources of other types are ignored above, so no attributes are written for them.
    RBJobTicketSource theSource = (RBJobTicketSource)ticketSource;

    memento.putString(IDTag, theSource.getTag());
    // Needs a non-null project; a source restored with no matching project would throw here.
    memento.putString(IDProject, theSource.getProject().getName());
  }

  private static IJobTicketSourceFactory _instance = null;

  /**
   * Synchronized so concurrent first calls create only one shared instance.
   */
  public synchronized static IJobTicketSourceFactory getDefault() {
    if (_instance == null) 
      _instance = new RBJobTicketSourceFactory();
    return _instance;
  }

}
