package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.model.IGeneratedObject;
import com.ibm.etools.webfacing.model.IWebfacingProject;

import java.util.Enumeration;

import org.eclipse.core.resources.IResource;

/**
 * Tree node for a generated resource; the flags and members are set by callers and never computed
 * here.
 */
public class GeneratedObject extends WebfacingElement implements IGeneratedObject 
{
  private boolean isFolder = false;
  /**
   * Holds whatever Enumeration the caller supplies; it can be read through only once, so callers
   * sharing it see it drained.
   */
  private Enumeration members = null;
  private boolean isPublishObject = false;
  private IResource resource;
  private boolean hasKids = false;

  /**
   * Gets the hasKids
   * @return Returns a boolean
   */
  public boolean hasKids()
  {
    return hasKids;
  }

  /**
   * Gets the isFolder
   * @return Returns a boolean
   */
  public boolean isFolder() 
  {
    return isFolder;
  }

  /**
   * Gets the isPublishObject
   * @return Returns a boolean
   */
  public boolean isPublishObject() 
  {
    return isPublishObject;
  }

  /**
   * Sets the hasKids
   * @param value The hasKids to set
   */
  public void setHasKids(boolean value) 
  {
    hasKids = value;
  }

  /**
   * Sets the isFolder
   * @param newIsFolder The isFolder to set
   */
  public void setIsFolder(boolean newIsFolder) 
  {
    isFolder = newIsFolder;
  }

  /**
   * Sets the isPublishObject
   * @param isPublish The isPublishObject to set
   */
  public void setIsPublishObject(boolean isPublish) 
  {
    this.isPublishObject = isPublish;
  }
  
  /**
   * This form sets neither the name nor the project, unlike the three-argument constructor.
   */
  public GeneratedObject(String name, IResource res)
  {
    resource=res;
  }
  public GeneratedObject(String name, IResource res, IWebfacingProject project)
  {
    resource=res;
    setWebfacingProject(project);
    setName(name);
  }
  
  public IResource getResource() 
  {
    return resource;
  }
  public Enumeration getMembers()
  {
    return members;
  }

  /**
   * @param resource The resource to set.
   */
  public void setResource(IResource resource) 
  {
    this.resource = resource;
  }
 
  /**
   * @param members The members to set.
   */
  public void setMembers(Enumeration members) 
  {
    this.members = members;
  }

}
