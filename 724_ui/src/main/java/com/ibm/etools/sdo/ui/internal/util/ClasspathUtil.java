package com.ibm.etools.sdo.ui.internal.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class ClasspathUtil 
{

/**
 * Get the install location for a plugin.
 */
public static String getInstallLocation(String pluginid) {

  String installString = null;

  // Returns null when no bundle with this id is installed; callers must check for null before
  // using the result.
  Bundle bundle = Platform.getBundle(pluginid);
  if (bundle == null) {
    return null;
  }
  
  IPath installPath = new Path(bundle.getEntry("/").toExternalForm());
  
  // If the bundle base contains a trailing separator, remove it
  installPath = installPath.removeTrailingSeparator();

  try {
    // The bundle entry URL is resolved to a local file URL so getFile() gives a file-system path;
    // if that fails, the method returns null.
    installPath = new Path(Platform.asLocalURL(new URL(installPath.toString())).getFile());
    installString = installPath.toOSString();
  } catch (MalformedURLException e) {
    // Shouln't really get here
     e.printStackTrace();
  } catch (IOException e) {
    e.printStackTrace();
  }
  
  return installString;
}


}
