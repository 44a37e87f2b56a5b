package com.ibm.etools.mft.adapters.utils;

import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.IAdapterConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;

/**
 * This class provides functionality to package or repackage input/output
 * streams into an adapter archive file. It wraps a call to the
 * ZipOutputStream to provide user friendly access to the correct files.
 * 
 * The class is responsible for both the creation of a new archive from
 * the entries of an existing file, or the update of an existing file with
 * a new import or export
 * 
 */
public final class AdapterFilePackager implements IAdapterConstants {

  /**
   * returns a byte array stream which is a zipped version of the
   * contents of the InputStream materials and the entries of the
   * Adapter file.
   * 
   * This method is responsible for storing the streams with the
   * required Zip entry names. Any entry whose name ends with import or
   * export is stored with the materials InputStream; all other entries
   * keep the data from the existing file.
   * 
   * @param file
   * @param materials
   * @return ByteArrayInputStream, or null if the file cannot be read
   */
  public static final ByteArrayInputStream createAdapterArchive(IFile file, InputStream materials) {
    // Every import or export entry in the file maps to the same materials stream.
    try {
      HashMap<String, InputStream> streams = loadStreamsFromFile(file, materials);

      return createAdapterArchive(streams);
    }
    catch (IOException e) {
      AdapterPlugin.getLogger().log(Level.SEVERE, AdapterStrings.packager_createError, e);
      return null;
    }
  }

  /**
   * this method simply zips up all the input streams into a ZipStream
   * which is returned as a ByteArrayInputStream
   * 
   * @param streams
   * @return ByteArrayInputStream
   */
  public static final ByteArrayInputStream createAdapterArchive(HashMap<String, InputStream> streams) {
    // Each stream is copied in 1024-byte chunks into its own zip entry named by its map key.
    byte[] buffer = new byte[1024];
    ZipOutputStream zipOutputStream = null;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    try {
      zipOutputStream = new ZipOutputStream(baos);

      // loop through the input stream and create corresponding zip entries
      // use the key in the InputStream map as the entry name
      for (Map.Entry<String, InputStream> entry : streams.entrySet()) {
        InputStream is = entry.getValue();
        ZipEntry ze = new ZipEntry(entry.getKey());
        zipOutputStream.putNextEntry(ze);
        int len;
        // The loop stops on a read of 0 or less, not only on -1.
        while ((len = is.read(buffer)) > 0) {
          zipOutputStream.write(buffer, 0, len);
        }
        zipOutputStream.closeEntry();
        // A stream shared by several entries is closed after the first one is copied, so later
        // entries that use it may fail or come out empty.
        is.close(); // close all the input streams
      }

    }
    catch (IOException e) {
      // After an IOException the bytes written so far are still returned as a partial archive
      // instead of null.
      AdapterPlugin.getLogger().log(Level.SEVERE, AdapterStrings.packager_createError, e);
    }
    finally {
      try {
        // Throws a NullPointerException if the ZipOutputStream was never created; the empty catch
        // swallows it, and the input streams are then not closed.
        zipOutputStream.close();
        for (InputStream is : streams.values()) {
          is.close();
        }
      }
      catch (Exception e) {}
    }

    return new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   * Repackages the contents of the IFile file, with inputStream inputs.
   * This method will repackage a Zip file with any new information
   * contained within the InputStream. Entries whose names end with
   * import or export get the contents of the InputStream; all other
   * entries are saved in whatever state they were in when read from the
   * file.
   * 
   * @param file
   * @param inputStream
   * @return ByteArrayInputStream
   */
  public static final ByteArrayInputStream saveAdapterArchive(IFile file, InputStream inputStream) {
    // Entry names, contents and times are held in three lists that share one index per entry, so
    // they must be added to together.
    ZipInputStream zis = null;
    File f = file.getRawLocation().toFile();
    byte[] buffer = new byte[4096]; // note that the input buffer is the
                                    // buffer size read in
    byte[] contents = (byte[]) null;
    LinkedList<String> nameList = new LinkedList<String>();
    LinkedList<byte[]> contentsList = new LinkedList<byte[]>();
    LinkedList<Long> timeList = new LinkedList<Long>();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ZipOutputStream zipOutputStream = null;

    try {
      zis = new ZipInputStream(new FileInputStream(f));

      ZipEntry zipEntry = (ZipEntry) null;
      while ((zipEntry = zis.getNextEntry()) != null) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        nameList.add(zipEntry.getName());
        timeList.add(zipEntry.getTime());
        int i;
        // if this is an import, write the value coming into this file to the
        // method, otherwise write the value in the archive
        if (zipEntry.getName().endsWith("import") || zipEntry.getName().endsWith("export")) {
          // The first import or export entry drains inputStream, so any later import or export
          // entry gets empty contents.
          while ((i = inputStream.read(buffer, 0, 4096)) != -1) {
            bos.write(buffer, 0, i);
          }
        }
        else {
          while ((i = zis.read(buffer, 0, 4096)) != -1) {
            bos.write(buffer, 0, i);
          }
        }
        contentsList.add(bos.toByteArray());
      }

      Object[] nameArray = (Object[]) nameList.toArray();

      zipOutputStream = new ZipOutputStream(baos);

      // create each zip entry
      for (int i = 0; i < nameArray.length; i++) {
        ZipEntry entry = new ZipEntry(nameArray[i].toString());
        contents = contentsList.get(i);
        // Only entries that keep their original contents keep their original time; import and
        // export entries get the current time.
        if (!(entry.getName().endsWith("import")) && !(entry.getName().endsWith("export")))
          entry.setTime(timeList.get(i).longValue());
        zipOutputStream.putNextEntry(entry);
        // Entries are never explicitly closed; putNextEntry and close finish each entry in turn.
        zipOutputStream.write(contents, 0, contents.length);
      }
    }

    catch (Exception e) {
      String msg = (String) NLS.bind(AdapterStrings.packager_saveError,
                                     new Object[]{file.getName()});
      AdapterPlugin.getLogger().log(Level.SEVERE, msg, e);
    }
    finally {
      try {
        // Throws a NullPointerException if reading failed before the output stream existed; it is
        // swallowed, zis stays open and an empty array is returned.
        zipOutputStream.flush();
        zipOutputStream.close();
        zis.close();
      }
      catch (Exception ignore) {}
    }
    return new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   * Loads all of the IFile input streams from the Zipped adapter archive
   * into a HashMap, where each entry is an InputStream. The key for each
   * entry is the entry name (String), and the value is an InputStream.
   * The InputStream for the .import or .export entry in the Zip is
   * replaced by the materials InputStream.
   * 
   * @param file
   * @param materials
   * @return HashMap<String, InputStream>
   */
  private static final HashMap<String, InputStream> loadStreamsFromFile(IFile file, InputStream materials)
                                                                                                          throws IOException, ZipException {
    HashMap<String, InputStream> streams = new HashMap<String, InputStream>(4);
    // The ZipFile is left open because the returned entry streams read from it.
    ZipFile zipFile = new ZipFile(file.getRawLocation().toFile());

    for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements();) {
      Object o = e.nextElement();
      if (o instanceof ZipEntry) {
        ZipEntry ze = (ZipEntry) o;
        if (ze.getName().endsWith("import") || ze.getName().endsWith("export")) {
          // Several import or export entries would all share one materials stream.
          streams.put(ze.getName(), materials);
        }
        else {
          streams.put(ze.getName(), zipFile.getInputStream(ze));
        }
      }
    }
    return streams;
  }
}
