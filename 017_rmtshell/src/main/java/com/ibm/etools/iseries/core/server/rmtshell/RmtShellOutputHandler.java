/*
 * Copies one output stream of the shell process to a print stream on its own polling thread, one
 * line at a time. run sleeps for the wait time, then handle reads whatever bytes are available,
 * decodes them and prints each non-empty line; an ended or failed read makes handle call finish,
 * which stops the loop. On the standard-output handler, lines ending in '>' update the command
 * thread's working directory, and during ls handling directory entries get an '@' suffix.
 * RmtShellThread polls isFinished to decide when the session is over.
 */
package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RmtShellOutputHandler extends Thread
{
    public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved."; 

   /**
    * Shared command thread: it supplies the working and ls directories and receives setCWD when a
    * prompt line arrives.
    */
   private RmtShellThread _thread;
   private InputStream _inputStream;
   private PrintStream _outStream;

   /**
    * Milliseconds run sleeps before each read attempt; 200 by default, changeable through
    * setWaitTime.
    */
   protected int _waitIncrement;

   private boolean _keepRunning;
   /**
    * True for the standard-error handler, whose lines are printed unchanged, with no prompt or ls
    * processing.
    */
   private boolean _isError;
   /**
    * Set by RmtShellThread.sendInput when the last shell command was an ls listing, and cleared
    * for other single-word commands.
    */
   private boolean _isLSHandling;

   /**
    * Candidate charsets for decoding; the constructor adds only the one it is given.
    */
   private List _encodings;
   
   public RmtShellOutputHandler(InputStream inputStream,
                                PrintStream outStream,
                                RmtShellThread thread,
                                boolean error,
                                String encoding)
   {
      _inputStream = inputStream;
      _thread = thread;
      _outStream = outStream;
      
      _keepRunning = true;
      _isLSHandling = false;
      _waitIncrement = 200;
      
      _isError = error;
      
      _encodings = new ArrayList();
      _encodings.add(encoding);
   }

   private void resetReader(InputStream inputStream)
   {
      _inputStream = inputStream;
      _keepRunning = true;
   }

   public void setLSHandling(boolean flag)
   {
       _isLSHandling = flag;
   }
   
   /**
    * Set the Wait time before trying to get more data from the stream
    */
  public void setWaitTime(int value)
  {
     _waitIncrement = value;
  }

  /**
   * This will cause the OutputHandler to read all of the
   *  output that is currently available.
   */
   private void handle()
   {
       // False from readOutput means end of stream, a failed read or an interrupt, so the loop is
       // stopped.
       if(!readOutput())
          finish();
   }

   
   private boolean readOutput()
   {
       if (isFinished())
           return false;
       
       // Get data from the inputStream.
       String _tempStr = null;
       
       try
       {
           int available = _inputStream.available();
           
           // No data yet: wait another 100 ms and report success so run keeps polling; with the
           // default wait time an idle cycle lasts about 300 ms.
           if (available <= 0)
           {
               sleep(100);
               return true;
           }
           
           // The buffer is sized to the bytes available at this moment; read may still return
           // fewer, so numRead bounds the decoding below.
           byte[] readBytes = new byte[available];

           int numRead = _inputStream.read(readBytes, 0, available);
           if (numRead == -1)
           {
               return false;
           }
           
           // Decoding with the first encoding always yields a non-null string, so the method
           // returns inside the first pass.
           for (int idx = 0; idx < _encodings.size(); idx++)
           { 
               String encoding = (String)_encodings.get(idx);
              
               _tempStr = new String(readBytes, 0, numRead, encoding);

               if (_tempStr != null)
               { 
                   // Both CR and LF are delimiters and empty tokens are skipped, so "a\r\n\r\nb"
                   // prints only "a" and "b", and a line split across two reads prints as two
                   // lines.
                   StringTokenizer tokenizer = new StringTokenizer( _tempStr,
                                                                    "\n\r");
                   while (tokenizer.hasMoreTokens())
                   {
                       String lineOutput = tokenizer.nextToken();

                       if (lineOutput != null)
                       {
                           if (_isError == false)
                           {
                               // A line ending in '>' is taken as the prompt echoed after each
                               // shell command by sendInput; "/home/user>" sets the working
                               // directory to "/home/user". The line itself is still printed.
                               if (lineOutput.endsWith(">"))
                               {
                                   // Prompt line: record the working directory
                                   String cwd = lineOutput.substring(0,lineOutput.length() - 1);
                                   _thread.setCWD(cwd);
                               }
                               else if ((_isLSHandling == true) &&
                                        (_thread.getCWD() != null) && 
                                        (_thread.getLsDir() != null) && 
                                        (lineOutput.length() > 0))
                               {
                                   String cwdDir = _thread.getCWD();
                                   String lsDir  = _thread.getLsDir();
                                   
                                   String dirAndName = null;
                                   // Builds the full path of the listed entry: same directory
                                   // gives cwd/name; an absolute lsDir such as "/tmp" gives
                                   // "/tmp/name"; a relative one such as "sub" with cwd "/home"
                                   // gives "/home/sub/name".
                                   if (cwdDir.equals(lsDir))
                                       dirAndName = _thread.getCWD() + File.separator + lineOutput;
                                   else
                                   {
                                       if (lsDir.startsWith(File.separator))
                                       {
                                           // HANDLE CASE WHEN USER DOES ls /;
                                           // LS DIR WILL BE '/' IN THAT CASE AND NOT THE CWD 
                                           dirAndName = _thread.getLsDir() + File.separator + lineOutput;
                                       }
                                       else
                                       {
                                           dirAndName = _thread.getCWD() + File.separator + _thread.getLsDir() + File.separator + lineOutput;
                                       }
                                   }
                                   
                                   File dirSession = new File(dirAndName);
                                   
                                   // Only entries that exist as directories on this machine's file
                                   // system get the '@' marker; files and unresolved paths print
                                   // as they are.
                                   if (dirSession.isDirectory())
                                   {
                                       lineOutput += "@";
                                   }
                               }
                           }
                           _outStream.println(lineOutput);
                       }       
                   }
                   return true;  // Continue if not EOF

                  
               }
           }
           return true;
       }       
       catch (IOException e)
       {
           return false;
       }
       catch (InterruptedException e)
       {
           return false;
       }
   }

   /**
    * Getter for finished or not
    */
   public boolean isFinished()
   {
      // Polled by RmtShellThread.doThreadedWork; the session ends once both handlers report
      // finished.
      return !_keepRunning;
   }

   /**
    * Stops the OutputHandler loop.
    */
   public void finish() 
   {
      if (_keepRunning)
      {
         _keepRunning = false;
      }
   }

   /**
    * The main control method for this OutputHandler.  When run as a
    * Thread, will sleep for the current wait increment, then call the
    * handle() method unless the _keepRunning flag has been set to
    * false.
    */
   public void run() 
   {
      // Each pass sleeps first, so output appears at least one wait increment after it is written;
      // an interrupt during the sleep ends the handler.
      while (_keepRunning)
      {
         try
         {
            Thread.sleep(_waitIncrement);
            Thread.yield();
         }
         catch (InterruptedException e)
         {
            finish();
            return;
         }
 
         // Read in all the data that's out there.
         handle();
      }
   }
}
