package com.ibm.etools.webservice.rt.resource;

import java.io.File;

/**
 * A ResourceDescriptor implementation that uses the
 * file modification time as the timestamp for update.
 */
public class ClassResourceDescriptor extends ResourceDescriptorSupport
{
  private boolean isFile = false;
  private long lastModified = 0;



  public ClassResourceDescriptor( String resource, ClassResourceLoader loader )
  {
    super( resource, loader );
    init();
  }



  private void init()
  {
    // Restarts the reload interval clock each time the file state is sampled.
    resetLastUpdate();

    // Remember whether the file version of the
    // resource exists and if it does, remember
    // the last modified timestamp.
    ClassResourceLoader loader = (ClassResourceLoader)getLoader();
    // Null when no readable file backs the resource, in which case lastModified keeps its previous
    // value.
    File file = loader.getResourceAsFile( getResource() );
    isFile = (file != null);
    if ( isFile )
      lastModified = file.lastModified();
  }



  /**
   * Use the existence and timestamp of the class file as
   * the update predicate.
   *
   * We cache the value of isFile and lastModified so that
   * we can decide whether to reload the resource or not.
   */
  public boolean update()
  {
    // Save current cached values.
    boolean isFile0 = isFile;
    // init overwrites both fields, so the old values must be copied first.
    long lastModified0 = lastModified;

    // Refresh file modification time.
    init();

    // Check if existence of file version changed.
    if ( isFile != isFile0 )
      return true;

    // Check if file modification time changed.
    if ( isFile )
    {
      if ( lastModified != lastModified0 )
        return true;
      return false;
    }

    // Resource is not available as a file.
    return false;
  }
}
