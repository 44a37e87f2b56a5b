/*
 * At preload, reads CobolPreload.properties from the root of the plugin bundle and hands its
 * entries to the LPEX install profile. Every failure along the way stops the load and leaves the
 * profile untouched. This covers having no activator, a root URL that cannot be resolved, and a
 * file that cannot be opened or read. Some failures return silently and others print a stack trace
 * first.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.etools.unix.cobol.editor.Activator;
import com.ibm.lpex.alef.LpexPreload;
import com.ibm.lpex.core.LpexView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;

public class UnixLpexPluginPreload implements LpexPreload
{
	public static final String copyright =
      "(c) Copyright Example Corporation 2002, 2003.";
      
  public void preload()
  {
    loadParserAssociationProperties();
  } 
  
  // load property file that associates Cobol parser with files
  private void loadParserAssociationProperties()
  {
    Properties propertiesFile = new Properties();
    //load COBOL properties file
    
    Activator activator = Activator.getDefault();
    if (null == activator)
    {
      return;
    }
    
    URL url = null;
    URL localURL = null;
    url = activator.getBundle().getEntry("/"); //$NON-NLS-1$
      try
    {
      // The bundle entry is converted to a file URL, so the properties file name below resolves
      // against a local location.
      localURL = FileLocator.toFileURL(url);
    } catch (IOException e)
    {
      return;
    }
    try{
        url = new URL(localURL, "CobolPreload.properties"); //$NON-NLS-1$
    }catch (MalformedURLException e){
      e.printStackTrace();
      return;
    }

    InputStream inputStream;
    try {
        inputStream = url.openStream();
    } catch (IOException e) {
        e.printStackTrace();
        return;
    }
    
    try{
        propertiesFile.load(inputStream);
    } catch (IOException e){
        e.printStackTrace();
        return;
    }
    
    // This line is reached only when every earlier step succeeded and the properties loaded fully.
    LpexView.extendInstallProfile(propertiesFile);
  }
}
