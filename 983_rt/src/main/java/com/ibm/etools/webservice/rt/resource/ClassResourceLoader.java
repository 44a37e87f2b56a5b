package com.ibm.etools.webservice.rt.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A resource loader that provides access
 * to classes loaded by a given classloader.
 */
public class ClassResourceLoader implements ResourceLoader
{
  /**
   * The scheme name (&quot;class&quot;).
   */
  public static final String SCHEME = "class";

  private File directory;
  private ClassLoader classLoader;



  /**
   * A null docRoot, or one that is neither a directory nor a file, leaves no directory, so every
   * lookup goes through the class loader.
   */
  public ClassResourceLoader( ClassLoader classLoader, String docRoot )
  {
    this.classLoader = classLoader;
    if ( docRoot == null )
      return;
    File docRootFile = new File( docRoot );
    docRootFile = docRootFile.getAbsoluteFile();
    File docRootDirectory = null;
    if ( docRootFile.isDirectory() )
    {
      docRootDirectory = docRootFile;
    }
    else if ( docRootFile.isFile() )
    {
      // A file docRoot is treated as living in the document root, so its parent is used.
      docRootDirectory = docRootFile.getParentFile();
    }
    if ( docRootDirectory == null )
      return;

    // If we can access WEB-INF/classes directly,
    // then remember that as a directory.
    directory = new File( docRootDirectory, "WEB-INF/classes" );
    if (  directory.exists()
      &&  directory.isDirectory()
      &&  directory.canRead() )
      return;

    // If we can access ../servlets directly,
    // then remember that as a directory.
    directory = new File( docRootDirectory.getParentFile(), "servlets" );
    // getParentFile may be null at a filesystem root; File(null, child) then resolves servlets
    // relative to the working directory.
    if (  directory.exists()
      &&  directory.isDirectory()
      &&  directory.canRead() )
      return;

    directory = null;
  }



  public ClassLoader getClassLoader()
  {
    return classLoader;
  }



  /**
   * Get the resource as a file if possible.
   *
   * @return null if we can't get the resource as a file.
   */
  public File getResourceAsFile( String resource )
  {
    if ( directory == null )
      return null;

    File file = new File( directory, resource );
    // Directories and unreadable files are rejected so that callers can open the result as a
    // stream.
    if ( file.exists() && file.isFile() && file.canRead() )
      return file;
    return null;
  }



  public InputStream getResourceAsStream( String resource )
  {
    // Try to access the resource as a file directly.
    File file = getResourceAsFile( resource );
    if ( file != null )
    {
      try
      {
        // If the file vanishes between the check and the open, the class loader is used instead.
        return new FileInputStream( file );
      }
      catch ( FileNotFoundException exc )
      {
        // Ignore, access via class loader.
      }
    }

    // Use classLoader to access resource.
    return classLoader.getResourceAsStream( resource );
  }



  public String getScheme()
  {
    return SCHEME;
  }



  public ResourceDescriptor makeResourceDescriptor( String resource )
  {
    return new ClassResourceDescriptor( resource, this );
  }
}
