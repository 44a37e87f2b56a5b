/*
 * Keeps one object and a file name, and uses Java serialization to write that object to, or read
 * it back from, a file in the mapping plugin's state location. saveState writes the current
 * object, and loadState replaces it with what was read. Both return false rather than throwing, so
 * callers must set the file name, and for saving the object, first.
 */
package com.ibm.etools.mapping.util;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.core.runtime.IPath;

// Saves and restores a serialized object in the plugin's state location
public class MetadataStoreImpl implements IMetadataStore {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " +
    "(c)Copyright Sample Vendor 2002, 2008 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with " +
    "Sample Vendor.";

  /**
   * Null until set by the two-argument constructor or setStoredObject; saveState refuses to write
   * while it is null.
   */
  Object storedObject;
  String fileName;

  public MetadataStoreImpl(Object object, String filename) {
    super();
    storedObject = object;
    fileName = filename;
  }

  public MetadataStoreImpl() {
    super();
  }

  public String getFileName() {
    return fileName;
  }

  /**
   * Looked up on every call, so the directory follows the plugin's current state location.
   */
  public IPath getSavePath() {
    return MappingPlugin.getInstance().getStateLocation();
  }

  public Object getStoredObject() {
    return storedObject;
  }

  /**
   * True only if the file exists, is readable and deserializes; any exception, including an
   * unknown class, gives false and leaves the stored object unchanged.
   */
  public boolean loadState() {
    if (fileName == null)
      return false;

    FileInputStream istream = null;
    ObjectInputStream s = null;
    try {
      File stateFile = getSavePath().append(getFileName()).toFile();
      if (stateFile.exists() && stateFile.canRead()) {
        istream = new FileInputStream(stateFile);
        s = new ObjectInputStream(istream);
        setStoredObject(s.readObject());
        s.close();
        istream.close();
        return true;
      }
      return false;
    }
    catch (Exception ex) {
      return false;
    }
  }

  /**
   * Serializes the stored object to the state file.
   */
  public boolean saveState() {

    if (storedObject == null || fileName == null)
      return false;

    FileOutputStream ostream = null;
    ObjectOutputStream s = null;
    try {
      File stateFile = getSavePath().append(getFileName()).toFile();
      // Does nothing when the file already exists; the output stream then truncates it, so earlier
      // state is overwritten.
      stateFile.createNewFile();
      ostream = new FileOutputStream(stateFile);
      s = new ObjectOutputStream(ostream);
      s.writeObject(getStoredObject());
      s.close();
      ostream.close();
      return true;
    }
    catch (IOException ex) {
      return false;
    }
  }

  public void setFileName(String newFileName) {
    fileName = newFileName;
  }

  public void setStoredObject(Object newStoredObject) {
    storedObject = newStoredObject;
  }
}
