/*
 * Single shared helper for a message-model schema file bundled in this plugin. It builds that
 * file's path under a given folder, copies the file from the plugin into a workspace folder, or
 * opens it as a stream. Both the copy and the stream read the file through the plugin's
 * openStream.
 */
package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class MSGModelPluginFilesHelper
{
  public static final String copyright =
    "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  private static MSGModelPluginFilesHelper fInstance = null;

  private MSGModelPluginFilesHelper()
  {
    super();
  }

  public static MSGModelPluginFilesHelper getInstance()
  {
    if (fInstance == null)
    {
      fInstance = new MSGModelPluginFilesHelper();
    }
    return fInstance;
  }

  // //////////////////Uri of the MSGModel mxsd files////////////////////////
  public String getWMQI21MXSDUri(String folderPath)
  {
    // Appends the file name to the folder path and renders it with the platform's separator; no
    // file is checked or created.
    Path path = new Path(folderPath);
    return path.append(WMQI21Helper.WMQI21_MXSD).toOSString();
  }

  // //////////////////copy of the MSGModel mxsd files///////////////////////
  public IFile copyWMQI21MXSD(IProgressMonitor monitor, IFolder srcFolder) throws Exception
  {
    return internalCopyMSGModelPluginFile(monitor, srcFolder, WMQI21Helper.WMQI21_MXSD);
  }

  private IFile internalCopyMSGModelPluginFile(IProgressMonitor monitor, IFolder srcFolder, String fileName)
    throws Exception
  {
    IFile fileHandle = null;
    // A null folder gives null. A file already in the folder is returned as it is and is not
    // overwritten.
    if (srcFolder != null)
    {
      fileHandle = srcFolder.getFile(fileName);
      if (!fileHandle.exists())
      {
        // The bundled copy is read from the mrm folder inside the plugin.
        Path pathToMXSD = new Path("mrm/" + fileName);
        InputStream source = MSGUtilitiesPlugin.getPlugin().openStream(pathToMXSD);
        // setContents needs a file that already exists, so an empty file is created first. It is
        // then filled with force set to false and local history kept.
        MSGResourceHelper.createEmptyNewFile(monitor, fileHandle);
        fileHandle.setContents(source, false, true, monitor);
      }
    }
    return fileHandle;
  }
  
  public InputStream resolveWMQI21MXSD() throws IOException
  {
    // Unlike the copy, no mrm folder is added here; the name is resolved as it stands against the
    // plugin.
    Path pathToMXSD = new Path(WMQI21Helper.WMQI21_MXSD);
    return MSGUtilitiesPlugin.getPlugin().openStream(pathToMXSD);
    
  }
}
