package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPPropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * 
 * The export data model for the project interchange.
 */
public class ProjectInterchangeExportDataModel extends WTPOperationDataModel
{
  /**
   * QualifiedName: ProjectInterchangeExportDataModel.FILE_NAME Type java.lang.String
   * <p>
   * The zip file destination name
   */

  public static final String FILE_NAME = "ProjectInterchangeExportDataModel.FILE_NAME"; //$NON-NLS-1$

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.FILE Type java.lang.String
   * <p>
   * The zip file location name
   */
  public static final String FILE = "ProjectInterchangeExportDataModel.FILE"; //$NON-NLS-1$

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.FILE_DESTINATION Type java.lang.String
   */
  public static final String FILE_DESTINATION = "ProjectInterchangeExportDataModel.FILE_DESTINATION"; //$NON-NLS-1$
  /**
   * QualifiedName: ProjectInterchangeExportDataModel.FILE_DESTINATION_HISTORY Type java.lang.String[]
   */
  public static final String FILE_DESTINATION_HISTORY =
    "ProjectInterchangeExportDataModel.FILE_DESTINATION_HISTORY"; //$NON-NLS-1$
  /**
   * QualifiedName: ProjectInterchangeExportDataModel.ALL_PROJECT_LIST Type java.util.List
   * <p>
   * All the projects in this workspace
   */
  public static final String ALL_PROJECT_LIST = "ProjectInterchangeExportDataModel.ALL_PROJECT_LIST"; //$NON-NLS-1$

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST Type java.util.List
   * <p>
   * The list of selected projects
   */

  public static final String SELECTED_PROJECT_LIST =
    "ProjectInterchangeExportDataModel.SELECTED_PROJECT_LIST"; //$NON-NLS-1$  

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.USE_COMPRESSION Type java.lang.Boolean
   */
  public static final String USE_COMPRESSION = "ProjectInterchangeExportDataModel.USE_COMPRESSION"; //$NON-NLS-1$

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.CREATE_LEADUP_STRUCTURE Type java.lang.Boolean
   */
  public static final String CREATE_LEADUP_STRUCTURE =
    "ProjectInterchangeExportDataModel.CREATE_LEADUP_STRUCTURE"; //$NON-NLS-1$

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.GEN_MANIFEST_FILE Type java.lang.Boolean
   * <p>
   * For generating a manifest file
   */
  public static final String GEN_MANIFEST_FILE = "ProjectInterchangeExportDataModel.GEN_MANIFEST_FILE"; //$NON-NLS-1$

  /**
   * QualifiedName: ProjectInterchangeExportDataModel.INCLUDE_DERIVED_FILES Type java.lang.Boolean
   * <p>
   * For including derived files in the export
   */
  public static final String INCLUDE_DERIVED_FILES = "ProjectInterchangeExportDataModel.INCLUDE_DERIVED_FILES"; //$NON-NLS-1$

  /**
   * Every property key must be registered here before the model accepts it. The base properties
   * are added after these.
   */
  protected void initValidBaseProperties()
  {
    this.addValidBaseProperty(FILE_NAME);
    this.addValidBaseProperty(FILE);
    this.addValidBaseProperty(FILE_DESTINATION);
    this.addValidBaseProperty(FILE_DESTINATION_HISTORY);
    this.addValidBaseProperty(ALL_PROJECT_LIST);
    this.addValidBaseProperty(SELECTED_PROJECT_LIST);
    this.addValidBaseProperty(USE_COMPRESSION);
    this.addValidBaseProperty(CREATE_LEADUP_STRUCTURE);
    this.addValidBaseProperty(GEN_MANIFEST_FILE);
    this.addValidBaseProperty(INCLUDE_DERIVED_FILES);
    super.initValidBaseProperties();
  }

  /**
   * Supplies the defaults: compression and leadup structure on, manifest and derived files off,
   * all open workspace projects and an empty selection.
   */
  protected Object getDefaultProperty(String propertyName)
  {
    if (propertyName.equals(USE_COMPRESSION))
    {
      return Boolean.TRUE;
    }
    else
      if (propertyName.equals(CREATE_LEADUP_STRUCTURE))
      {
        return Boolean.TRUE;
      }
      else
        if (propertyName.equals(GEN_MANIFEST_FILE))
        {
          return Boolean.FALSE;
        }
        else
          if (propertyName.equals(ALL_PROJECT_LIST))
          {
            return initPossibleProjects();
          }
          else
            if (propertyName.equals(SELECTED_PROJECT_LIST))
            {
              return new ArrayList();
            }
            else
              if (propertyName.equals(INCLUDE_DERIVED_FILES))
                {
                  return Boolean.FALSE;
                }
              else
                return super.getDefaultProperty(propertyName);
  }

  /**
   * The choices offered for FILE_DESTINATION are built from the history, so a history change has
   * to refresh them.
   */
  protected boolean doSetProperty(String propertyName, Object propertyValue)
  {
    boolean status = super.doSetProperty(propertyName, propertyValue);
    // Notify valid values change to update the valid values list
    if (propertyName.equals(FILE_DESTINATION_HISTORY))
      notifyValidValuesChange(FILE_DESTINATION);
    return status;
  }

  protected WTPPropertyDescriptor[] doGetValidPropertyDescriptors(String propertyName)
  {
    if (propertyName.equals(FILE_DESTINATION))
    {
      String[] fileDestinationHistory = (String[]) getProperty(FILE_DESTINATION_HISTORY);
      WTPPropertyDescriptor[] destNames = WTPPropertyDescriptor.createDescriptors(fileDestinationHistory);
      return destNames;
    }
    else
      return super.doGetValidPropertyDescriptors(propertyName);
  }

  /**
   * A non-empty project selection falls through to the base validation at the end, and so do all
   * other properties.
   */
  protected IStatus doValidateProperty(String propertyName)
  {
    if (propertyName.equals(SELECTED_PROJECT_LIST))
    {
      List tempList = (List) getProperty(SELECTED_PROJECT_LIST);
      if (tempList == null || tempList.isEmpty())
        return WTPCommonPlugin.createErrorStatus(ProjectInterchangeResourceHandler.ERROR_NONE_SELECTED_EXPORT);
    }
    else
      if (propertyName.equals(FILE_DESTINATION))
      {
        String dest = getStringProperty(FILE_DESTINATION);
        if (dest == null || dest.equals(""))
          return WTPCommonPlugin.createErrorStatus(
            ProjectInterchangeResourceHandler.ERROR_NO_DESTINATION);
        else
          if (isSet(FILE_DESTINATION) && !validateZipType(getStringProperty(FILE_DESTINATION)))
        return WTPCommonPlugin.createErrorStatus(
          WTPCommonPlugin.getResourceString("9", new Object[]
          { ".zip" }));
          else
            return validateLocation();
      }
      else
        return super.doValidateProperty(propertyName);
    return super.doValidateProperty(propertyName);
  }

  /**
   * @param archive
   * @return if the <code>archive</code> is a valid file name for an archive file
   */
  private boolean validateZipType(String archive)
  {
    // Names shorter than four characters always fail. ".zip" on its own passes.
    if (archive.length() >= 4)
      if (archive.substring(archive.length() - 4, archive.length()).equalsIgnoreCase(".zip"))
        return true;
      else
        return false;
    
    return false;
  }

  /**
   * Validates the location that the model entered.
   * 
   * Does the following: Chops up the string to check if it exists in the file system and to check if it
   * exists in the workspace. Formats the string to check if it is valid.
   * 
   */
  private IStatus validateLocation()
  {
    // An unset destination is reported as OK here, because the empty check happens in
    // doValidateProperty.
    if (isSet(FILE_DESTINATION))
    {
      String archiveLocation = getStringProperty(FILE_DESTINATION);

      IPath path = null;
      try
      {
        path = new Path(archiveLocation);
      }
      catch (IllegalArgumentException e)
      {
        return WTPCommonPlugin.createErrorStatus(WTPCommonPlugin
          .getResourceString("10"));
      }

      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      // This does not check for collisions
      IStatus status = workspace.validateName(path.lastSegment(), IResource.FILE);
      if (!status.isOK())
      {
        return status;
      }

      // a path without a device is accepted as is
      String device = path.getDevice();
      if (device == null)
      {
        return OK_STATUS;
      }
      // Path takes everything up to the first colon as the device. A string such as ":out.zip"
      // therefore yields the device ":" and is rejected.
      if (device.length() == 1 && device.charAt(0) == ':')
      {
        return WTPCommonPlugin.createErrorStatus(WTPCommonPlugin
          .getResourceString("10"));
      }
      // canWrite is false both for a read-only file and for one that does not exist yet. The
      // exists check below tells the two cases apart.
      if (!path.toFile().canWrite())
      {
        // either the file exists but can't be written to, or it cannot be created.
        if (path.toFile().exists())
        {
          return WTPCommonPlugin.createErrorStatus(WTPCommonPlugin
            .getResourceString("11"));
        }
        // file does not exist, so check the names of the parent folders up to an existing one
        boolean OK = false;
        path = path.removeLastSegments(1);

        // Walks up at most 19 parent folders. The first folder found to exist is still
        // name-checked before the loop stops.
        int i = 1; // just to limit the lookup up the tree
        while (!OK && i < 20 && path.segmentCount() > 0)
        {
          if (path.toFile().exists())
          {
            OK = true;
          }
          status = workspace.validateName(path.lastSegment(), IResource.FOLDER);
          if (!status.isOK())
          {
            return WTPCommonPlugin.createErrorStatus(WTPCommonPlugin
              .getResourceString("10"));
          }

          // and loop again
          path = path.removeLastSegments(1);
          i++;
        }
      }
    }

    return OK_STATUS;
  }

  /**
   * Gets the resource that can be possibly imported.
   * 
   * @return List of Resources. Typically IProject objects.
   */
  private Object initPossibleProjects()
  {
    // Closed projects are left out, so they never appear as export candidates.
    List inputs = new ArrayList();
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int i = 0; i < projects.length; i++)
    {
      if (projects[i].isOpen())
        inputs.add(projects[i]);
    }
    return inputs;
  }

  public WTPOperation getDefaultOperation()
  {
    return new ProjectInterchangeExportOperation(this);
  }
}
