package com.ibm.etools.webservice.dadxtools.common;

import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.AnyFilter;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.osgi.util.NLS;

/**
 * Resource filter for selecting DADX resources.
 * Resources must be properly located within the DB2 Web Service Tools group folder.
 * <p/>
 * <i>*** Subclassing is expected only in compelling circumstances.
 * Any sub-class must conform to semantics of superclass's
 * {@link Filter Filter} class. ***</i>
 * 
 */
public class DADXResourceFilter extends AnyFilter
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  /**
  * Flag for {@link #DADXResourceFilter(boolean)
  * DADXResourceFilter()}; it has the same value as {@link #ANYWHERE}.
  */

  public static final boolean IN_GROUP = true;

  /**
  * DADX file extension.
  */

  public static final String DADX_TYPE = ".dadx";

  /**
  * To be used with {@link #DADXResourceFilter(boolean)
  * DADXResourceFilter()} to indicate that the DADX file can be anywhere.
  */

  public static final boolean ANYWHERE = true;

  /**
   * Both ANYWHERE and IN_GROUP are true, so every constructor path sets this to true and the
   * group-folder check is never reached.
   */
  private boolean anywhere_;

  /**
  * Construct a new DADXResourceFilter.
  * Equivalent to invoking
  * {@link #DADXResourceFilter(boolean) DADXResourceFilter()}
  * with {@link #IN_GROUP IN_GROUP}.
  */

  public DADXResourceFilter()
  {
    this(IN_GROUP);
  }

  /**
  * Construct a new DADXResourceFilter with
  * anywhere semantics specified by <tt>anywhere</tt>. Use
  * DADXResourceFilter.ANYWHERE
  * or DADXResourceFilter.IN_GROUP to set filter behavior.
  */

  public DADXResourceFilter(boolean anywhere)
  {
    anywhere_ = anywhere;
  }

  /**
  * Returns the name of this object.
  */

  public String getName()
  {
    return DadxtoolsMessages.DADX_FILTER_NAME;
  }

  /**
  * Returns the description of this object.
  */

  public String getDescription()
  {
    return DadxtoolsMessages.DADX_FILTER_DESC;
  }

  /**
  * Returns a status object providing information about the resource.
  * <p/>
  * A successfully passed status should have a severity 
  * level of SEV_SUCCESS and indicate what has passed.
  * A status object having SEV_ERROR, SEV_WARNING or SEV_INFORMATION 
  * indicates that it was not passed.
  * The description of the status should indicate why
  * it was not passed or, more precisely, what failed.
  * <p>
  * To be passed successfully, the DADX file must</p>
  * <ul>
  * <li>not be null
  * <li>be a file
  * <li>the extension must be dadx
  * <li>must be in a DADX group, unless the filter accepts any location
  * </ul>
  */

  public IStatus statusOf(Object object)
  {
    // Checks run in order: null, non-file resource, extension, then location. The first failure
    // decides the message.
    if (object == null)
      return new Status(IStatus.ERROR, 
        "com.ibm.etools.webservice.dadx", 
        0, 
        DadxtoolsMessages.FILTER_MSG_ERROR_NULL_OBJECT, 
        null);
    
    String name = null;

    if (object instanceof IResource)
    {
      IResource resource = (IResource)object;
      name = resource.getFullPath().toString();
      if (resource.getType() != IResource.FILE)
        return new Status(IStatus.ERROR, 
          "com.ibm.etools.webservice.dadx", 
          0, 
          NLS.bind(DadxtoolsMessages.FILTER_MSG_ERROR_NOT_FILE, new Object[] {name}), 
          null);
    }

    // For objects that are not resources, the extension check uses toString(). For example,
    // "/P/a.dadx" passes and "/P/a.xml" fails.
    if (name == null)
      name = object.toString();

    // The match is case sensitive: ".DADX" is rejected.
    if (!name.endsWith(DADX_TYPE))
      return new Status(IStatus.ERROR, 
        "com.ibm.etools.webservice.dadx", 
        0, 
        NLS.bind(DadxtoolsMessages.DADX_FILTER_MSG_ERROR_WRONG_EXTENSION, new Object[] {name}), 
        null);

    if (anywhere_) return new Status(IStatus.OK, "com.ibm.etools.webservice.dadx", 0, "", null);

    IResource resource;
    if (object instanceof IResource)
    {
      resource = (IResource)object;
    }
    else
    {
      // A path string is only accepted in location mode if it resolves to an existing workspace
      // resource.
      resource = ResourceUtils.findResource(name);
      if (resource == null)
      {
        return new Status(IStatus.ERROR, 
          "com.ibm.etools.webservice.dadx", 
          0, 
          NLS.bind(DadxtoolsMessages.DADX_FILTER_MSG_ERROR_NO_SUCH_RESOURCE, new Object[] {name}), 
          null);
      }
    }

    // Accepted only when the parent holds group.properties and the file is outside the Java output
    // folder, so build copies are rejected.
    if (!isInGroupFolder(resource) || isInOutputPath(resource))
    {
     return new Status(IStatus.ERROR, 
          "com.ibm.etools.webservice.dadx", 
          0, 
          NLS.bind(DadxtoolsMessages.DADX_FILTER_MSG_ERROR_NOT_IN_GROUP, new Object[] {name}), 
          null);
    }

    return new Status(IStatus.OK, "com.ibm.etools.webservice.dadx", 0, "", null);
  }

  /**
  * isInGroupFolder
  * @return true if this DADX resource is located in a folder that 
  * has a properties file
  * @param resource an IResource object.
  */

  private boolean isInGroupFolder(IResource resource)
  {
    // Only the immediate parent is checked, not ancestors.
    IContainer container = resource.getParent();
    if (container != null) 
    {
      if (container.findMember("group.properties") != null)
        return true;
    }
    return false;
  }

  /**
  * Checks the possibility of file existing within output path of project.
  * @return true if this DADX resource is located in build output path of 
  * the project, false otherwise.
  * @param resource an IResource object.
  */

  private boolean isInOutputPath(IResource resource)
  {
    IPath outputPath;
    IProject project = resource.getProject();
    if (project != null)
    {
      // Assumes a non-null output location; a null location throws here.
      outputPath = ResourceUtils.getJavaOutputLocation(project);
      return outputPath.isPrefixOf(resource.getFullPath());
    } 
    return false;
  }
}
