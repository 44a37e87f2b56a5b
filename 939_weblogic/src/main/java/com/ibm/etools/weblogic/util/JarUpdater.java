package com.ibm.etools.weblogic.util;

import com.ibm.etools.weblogic.common.internal.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Utility that updates a jar file using a delegate object. 
 */
public class JarUpdater
{
   /**
    * Interface for an object which attempts to update a one or more entries in a JarFile.
    */
   public interface JarUpdaterDelegate
   {
      /**
       * Should be true if this delegate should be called with the given jar entry.
       */
      public boolean shouldUpdate(JarEntry entry);

      /**
       * Update an entry in the jar stream.
       */
      public void update(JarFile jar, JarOutputStream oldOut, JarEntry oldEntry) throws IOException;
   }

   private File jarFile;

   /**
    * Simple constructor sets the file that will be updated.
    */
   public JarUpdater(File jarFile)
   {
      this.jarFile = jarFile;
   }

   /**
    * Quick way to update a jar archive by replacing one or more named entry.
    */
   public void updateArchive(String[] entryNames, File[] entryContent) throws IOException
   {
      updateArchive(entryNames, entryContent, new JarUpdaterDelegate[0]);
   }

   /**
    * Update the jar by delegating to its definition of shouldUpdate and update.
    */
   public void updateArchive(JarUpdaterDelegate[] delegates) throws IOException
   {
      updateArchive(null, null, delegates);
   }

   /**
    * Update the jar by replacing a given set of entries with a given set of files.  The upgrade is preformed by 
    * copying the jar file to a temp file a copying all but the replaced entries.  
    * 
    * @param entryName the names of the files to be replaced if they exist in the jar
    * @param entryContent the files to replace the jar files with.  each file replaces the entry with the name at the
    * same index.
    * @param delegates the delegates to call to allow non jar entry replacement upgrades
    */
   public void updateArchive(String[] entryName, File[] entryContent, JarUpdaterDelegate[] delegates) throws IOException
   {
      // copy the archive to a temp file
      File tempFile = File.createTempFile(jarFile.getName(), ".tmp");

      JarFile oldJar = new JarFile(jarFile);
      
      // Stays false unless an entry was replaced or a delegate ran, which controls whether the
      // original is replaced.
      boolean hasUpdated = false; // used for a quick way to roll back

      try
      {
         // Reading the manifest first makes a broken jar fail here, before the temp copy is
         // written.
         oldJar.getManifest();

         // store the entries in the temp file
         JarOutputStream newJar = new JarOutputStream(new FileOutputStream(tempFile));
         byte[] buffer = new byte[1024];
         try
         {
            HashSet jarResources = new HashSet();
            // put new contents into the jar (wherever they may be)
            if (entryName != null && entryContent != null && entryName.length == entryContent.length)
            {
               for (int i = 0; i < entryContent.length; i++)
               {
                  FileInputStream inStream = new FileInputStream(entryContent[i]);
                  try
                  {
                     newJar.putNextEntry(new JarEntry(entryName[i]));
                     FileUtil.writeStreamToStream(inStream, newJar);
                     // Names written here are skipped in the copy loop below, so a replaced entry
                     // appears only once.
                     jarResources.add(entryName[i]);
                     hasUpdated = true;
                  }
                  finally
                  {
                     // be sure to close current streams and entries
                     FileUtil.safeClose(inStream);
                     newJar.closeEntry();
                  }
               }
            }

            // loop through old jar and write over if not included above.
            for (Enumeration e = oldJar.entries(); e.hasMoreElements();)
            {
               JarEntry oldEntry = (JarEntry) e.nextElement();
               if (!jarResources.contains(oldEntry.getName()))
               {
                  int index = 0;
                  int arrayLength = (delegates == null ? 0 : delegates.length);
                  // The first delegate whose shouldUpdate accepts the entry wins; later ones are
                  // not asked.
                  while (index < arrayLength && !delegates[index].shouldUpdate(oldEntry))
                  {
                     index++;
                  }

                  if (index < arrayLength)
                  // use the delegate to update the file
                  {
                     delegates[index].update(oldJar, newJar, oldEntry);
                     hasUpdated = true;
                  }
                  else
                  // copy all the old content over
                  {
                     // Only the name is carried over; timestamps and other entry attributes are
                     // not copied.
                     newJar.putNextEntry(new JarEntry((oldEntry.getName())));
                     FileUtil.writeStreamToStream(oldJar.getInputStream(oldEntry), newJar);
                     newJar.closeEntry();
                  }
               }
            }
         }
         catch (Exception e)
         {
            // Robustness: point of last resort to inform user
            Log.trace("Unable to update archive.", e); //$NON-NLS-1$
            // there should always be something in the tempfile so it can be removed...but if not, put
            // something in.
            newJar.putNextEntry(new JarEntry("stub"));
         }
         finally
         {
            FileUtil.safeClose(newJar);
         }
      }
      finally
      {
         // The old jar must be closed before it can be deleted and replaced.
         oldJar.close();

         // nothing was changed, discard the temp file
         if (!hasUpdated)
            FileUtil.safeDelete(tempFile);
      }

      // replace the file
      if (hasUpdated)
      {
         // The original is deleted before the rename; the result of the rename is not checked.
         FileUtil.safeDelete(jarFile);
         tempFile.renameTo(jarFile);
      }
   }
}
