/*
 * Keeps a timer.txt log in a given directory. Each javacore request time is appended to it as a
 * javacore= line, and those times are later read back to collect the matching javacore files from
 * the configured diagnostic location. The log can also be deleted. Callers must pass the same base
 * directory to rememberJavaCoreRequest, getRequests and deleteReminders for them to act on the
 * same file.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.JavaCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;

/**
 * Support for extra file dumping
 */
public final class ExtraFiles
  {
    private static final ExtraFiles _me = new ExtraFiles();
    private static final String     JAVA_CORE  = "javacore=";
    
    /**
     * Get the singleton instance
     */
    public static ExtraFiles instance ()
      {
        return _me;
      }
    
    /**
     * Private ctor
     */
    private ExtraFiles()
      {
      }
    
    /**
     * Record the time of a javacore request in the timer file
     */
    public void rememberJavaCoreRequest (long time, File base)
      {
        final File extra = new File(base, "timer.txt");
        
        PrintWriter pw = null;
        try
          {
            // Append mode keeps earlier requests, so each call adds one line: the prefix followed
            // by the time as a decimal long.
            pw = new PrintWriter(new FileOutputStream(extra, true /*append*/));      
            pw.print(JAVA_CORE);
            pw.println(time);
            return;
          }
        catch (IOException e)
          {   
            // We don't care.
          }
        finally
          {
            // The writer is closed on both the success and the IOException path.
            Misc.close(pw);
          }
      }
    
    /**
     * Get the java core requests file
     */
    public List<JavaCore> getRequests(File base)
      {
        final File extra = new File(base, "timer.txt");
        // A missing file gives null rather than an empty list, so callers must check for null.
        if (! extra.exists())
          return null;
        
        BufferedReader rdr = null;
        try
          {
            String line = null;
            List<Long> times  = new ArrayList<Long>(20);
            rdr = new BufferedReader(new FileReader(extra));
            while (true)
              {
                line = rdr.readLine();
                if (line == null)
                  break;
                
                // Lines without the prefix are ignored, and the rest of a matching line is parsed
                // as a long; for example, javacore=12345 adds 12345.
                if (line.startsWith(JAVA_CORE))
                  {
                    times.add(Long.parseLong(line.substring(JAVA_CORE.length())));
                  }
              }
            
            // A file with no javacore lines is treated the same as a missing file.
            if (times.size() == 0)
              return null;
            
            // The boxed list is copied into a primitive array because gatherJavaCoreFiles takes
            // long[].
            long[] times2 = new long[times.size()];
            int i = 0;
            for (long time : times)
              {
                times2[i++] = time;
              }
            
            // The search directory is the diagnosticFileLocation preference of
            // com.ibm.etools.performance.core, with null as the default when it is unset.
            return JavaCore.gatherJavaCoreFiles(times2, Platform.getPreferencesService().getString("com.ibm.etools.performance.core", "diagnosticFileLocation", null, null));
          }
        catch (IOException e)
          {
            // A read error also yields null, so callers cannot tell it apart from having no
            // requests.
            return null;
          }
        finally
          {
            Misc.close(rdr);
          }
      }
    
    /**
     * Delete the reminders file
     * @param base directory of the reminders file
     * @return true if we deleted it
     */
    public boolean deleteReminders(File base)
      {
        final File extra = new File(base, "timer.txt");
        // Returns false when the file is absent or cannot be deleted.
        return extra.delete();
      }
  }
