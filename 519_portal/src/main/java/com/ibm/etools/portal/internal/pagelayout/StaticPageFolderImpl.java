/*
 * Wraps a workspace folder holding static page files. Every create variant first calls init, which
 * deletes any existing folder, then fills it by copying a URL, copying a local file, or extracting
 * a zip. Each variant that writes files refreshes the folder one level deep, because the files are
 * written through the file system. makeZip walks the folder's disk location recursively and writes
 * each file as an entry with a slash-separated relative path. getLayoutFile tries locale-specific
 * names before the plain name.
 */
package com.ibm.etools.portal.internal.pagelayout;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class StaticPageFolderImpl
      implements
      	StaticPageFolder {
  
  private IFolder folder;

  StaticPageFolderImpl( IFolder folder ) {
    this.folder = folder;
  }
  
  public void init() throws CoreException{
    // Deleting first makes each later create start from nothing; when the folder is absent, init
    // does nothing.
    if(exists()){ 
      delete();
    }
  }

  public String getName() {
    // Tolerates a null folder and returns null.
    return folder != null? folder.getName(): null;
  }

  public IFolder getFolder() {
    return folder;
  }

  public IFile getLayoutFile( final String fileName, final boolean localized ) {
    // When no localized variant exists, or the name has no extension, the plain file is returned.
    // The returned handle may point to a file that does not exist.
    if (localized) {
      IFile file = getLocalizedFile( folder, fileName );
      if( file != null ) {
        return file;
      }
    }
    return folder.getFile( fileName );
  }

  public boolean exists() {
    if(folder != null && folder.exists()){
      return true;
    }
    return false;
  }
  
  /**
   * 
   * @throws CoreException 
   * This method removes any existing folder
   */
  public void create() throws CoreException{
    // Only removes an existing folder; nothing is written.
    init();
  }
  
  /**
   * 
   * @param srcFileUrl - the srcFileUrl to copy
   * @param initialFileName - the name to give to copy of srcFileUrl
   * This method creates folder and  copies srcFileUrl to new folder as a file with name - initialFileName
   */
  public void create(URL srcFileUrl, final String initialFileName ) throws CoreException{
    init();

    IPath destPath = folder.getLocation().append( initialFileName );
    FileUtil.copyFile(srcFileUrl, destPath);
    // The refresh makes the workspace see the file copied straight to disk.
    folder.refreshLocal( IResource.DEPTH_ONE, null );
  }
  
  /**
   * 
   * @param filePath - the file to copy
   * 
   * This method creates a folder and copies filePath to new folder as a file with the name - file name.
   * @throws CoreException 
   */
  public void createFromFile(IPath filePath ) throws CoreException{
    init();

    URL srcFileURL = null;
    try {
      srcFileURL = filePath.toFile().toURI().toURL();
      // The copy keeps the source's last path segment as its name, so /tmp/a/layout.html becomes
      // layout.html in the folder.
      FileUtil.copyFile(srcFileURL, folder.getLocation().append( filePath.segment(filePath.segmentCount()-1 )) );
      folder.refreshLocal( IResource.DEPTH_ONE, null );
    } catch (MalformedURLException e) {
      PortalPlugin.getDefault().log(e);
    }
    
  }
  
  /**
   * 
   * @param zipPath - the zip file to unzip
   * This method creates folder and extracts the zip into it.
   */
  public void create(IPath zipPath ) throws CoreException{
    init();

    ZipFile zipFile = null;
    File f = zipPath.toFile();
    
    // If the zip file is missing, nothing is extracted and the folder stays removed.
    if(f.exists()){
      try {
        zipFile = new ZipFile(f);
        FileUtil.extractFiles(zipFile, folder);
        folder.refreshLocal( IResource.DEPTH_ONE, null );
        
      } catch (ZipException e) {
        PortalPlugin.getDefault().log(e);
      } catch (IOException e) {
        PortalPlugin.getDefault().log(e);
      } finally{
        // The zip is closed whether or not extraction succeeded; a failure to close is only
        // logged.
        if(zipFile != null){
          try {
            zipFile.close();
          } catch (IOException e) {
            PortalPlugin.getDefault().log(e);
          }
        }
      }
    }
  }
  
  /**
   * @param ostream - the Zip output stream to write
   * This method makes zip from folder
   */
  public void makeZip(final ZipOutputStream ostream) throws IOException{
    // Starting with a null prefix gives top-level files bare entry names.
    makeZip(ostream, folder.getLocation().toFile(), null);
  }
  
  private void makeZip(final ZipOutputStream ostream, File file, String prefix) throws IOException{
  
    File[] files = file.listFiles();
    
    for(int i=0; i< files.length; i++){
      
      File f = files[i];
      
      if(f.isFile()) {
        
        String name = f.getName();
        
        if((prefix == null) || (prefix.length() < 0)){
          //nothing
        }else{
          // Adds '/' when needed, so prefix "images" and file "a.gif" give the entry
          // "images/a.gif".
          if(prefix.charAt(prefix.length() -1 ) != '/'){
            prefix = prefix + '/';
          }
          name = prefix + name;
        }
        

        FileInputStream istream = null;
        ZipEntry zipEntry = new ZipEntry(name);
        try {
          // ZipOutputStream.putNextEntry closes the previous entry, so entries are not closed
          // here. The caller owns ostream and finishes it.
          ostream.putNextEntry(zipEntry);
          istream = new FileInputStream(f);
          FileUtil.copyStream(istream, ostream);
        } finally {
          // The input stream is closed even when copying throws, and the IOException still
          // propagates.
          if(istream != null) {
            istream.close(); 
          }
        }

      }else if(f.isDirectory()) {
        
        String newPrefix = prefix;
        
        // A top-level directory starts the prefix with its own name; a nested one appends to the
        // parent's prefix, giving for example "images" then "images/icons".
        if((newPrefix == null) || (newPrefix.length() == 0)) {
          newPrefix = f.getName();          
          
        } else {
          if(newPrefix.charAt(prefix.length() -1 ) != '/'){
            newPrefix = newPrefix + '/';
          }
          newPrefix += f.getName();
        }
        makeZip(ostream, f, newPrefix);
      }
    }
  }

  public void delete() throws CoreException {
    FileUtil.deleteFolder(folder);
  }

  /**
   * Candidates are tried from most to least specific, with the suffix inserted before the last
   * '.'. For locale fr_FR and "layout.html", this tries layout_fr_FR.html and then layout_fr.html.
   * It returns null when none exists or the name has no dot.
   */
  private IFile getLocalizedFile( final IFolder folder, final String fileName ) {
    int index = fileName.lastIndexOf( '.' );
    if( index < 0 ) {
      return null;
    }
    String fname = fileName.substring( 0, index );
    String ext = fileName.substring( index );

    Locale loc = PortalPlugin.getDefault().getUILocale();
    String language = loc.getLanguage();
    String country = loc.getCountry();
    String variant = loc.getVariant();

    if( (language.length() != 0) && (country.length() != 0) && (variant.length() != 0) ) {
      // With language, country and variant all set, Locale.toString joins them with underscores.
      String localizedName = fname + '_' + loc.toString() + ext;
      IFile file = folder. getFile( localizedName );
      if( file.exists() ) {
        return file;
      }
    }
    if( (language.length() != 0) && (country.length() != 0) ) {
      String localizedName = fname + '_' + language + '_' + country + ext;
      IFile file = folder. getFile( localizedName );
      if( file.exists() ) {
        return file;
      }
    }
    if( language.length() != 0 ) {
      String localizedName = fname + '_' + language + ext;
      IFile file = folder. getFile( localizedName );
      if( file.exists() ) {
        return file;
      }
    }
    return null;
  }

}
