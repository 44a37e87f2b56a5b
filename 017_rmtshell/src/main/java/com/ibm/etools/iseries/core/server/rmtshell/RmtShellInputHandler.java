package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Reads lines from this JVM's standard input on its own thread and forwards each one to the
 * command thread until finish() is called, "exit" is read, or an IOException occurs.
 */
public class RmtShellInputHandler extends Thread
{
    public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved."; 


   private boolean _keepRunning = true;

   /**
    * The time the thread should wait between reads of standard input.
    */
   private int _waitIncrement = 200;  // 1/5th of a second
   private BufferedInputStream _input;

   private byte[] _byteBuffer;
   /**
    * The maximum byte buffer in which to read chunks of data from the
    * InputStream.
    */
   private int _maxBuffer = 100000;

   private RmtShellThread _cmdThread = null;
   
   /**
    * Constructor.
    */
   public RmtShellInputHandler(RmtShellThread cmdThread)
   {
      // The buffer is allocated once and reused by every readLine call; a line longer than
      // _maxBuffer bytes overflows it with an ArrayIndexOutOfBoundsException.
      _byteBuffer = new byte[_maxBuffer];
      _cmdThread = cmdThread;
      
      try
      {
          _input = new BufferedInputStream(System.in);
      }
      catch (Exception e)
      {   
          return;
      }
   }

   /**
    * Stops the input handler loop.
    */
   public void finish() 
   {
      if (_keepRunning)
      {
         _keepRunning = false;
      }
   }

   /**
    * Returns one line without its terminator, or null when the line is empty or end of stream is
    * reached before any byte; on IOException it also stops this handler and cancels the command
    * thread.
    */
   public String readLine()
   {
       BufferedInputStream reader = _input;
       boolean done = false;
       int offset = 0;
       
       String line = null;
       
       // Read the first valid line of data into the byte array.
       try
       {
           // Reading one byte at a time keeps any bytes after the terminator in the stream for the
           // next call, so no input is consumed ahead.
           while (!done)
           {
               // read 1 char at a time
               int in = reader.read(); // returns int 0-255 or -1 on
                                         // EOF
               if (in == -1) // EOF
               {
                   done = true;
               }
               else
               {
                   byte b = (byte) in; // convert to byte
                   // Break when we've read a newline, a null byte, or
                   // a carriage return.
                   if ( (in <= 0) || (b == (byte) '\n') 
                       || (b == 0) || b == (byte) '\r')
                   {
                       // A "\r\n" pair ends the line at '\r', so the following '\n' is read next
                       // time as an empty line, which returns null and is dropped by handle().
                       done = true;
                   }
                   else
                   {
                       _byteBuffer[offset] = b;
                       ++offset;
                   }
               }
           }
       }
       catch (IOException e)
       {
          this.finish();
          // Setting the flag on the command thread makes its run loop exit and clean up, which
          // destroys the child process.
          _cmdThread._isCancelled = true;
          
          return null;
       }

       // If there are any bytes read, convert them to a String.
       if (offset > 0)
       {
           // Convert the bytes to a String using UTF-8.
           String result = null;
           try
           {
               // Input is decoded as UTF-8 here but re-encoded as Cp037 when the command thread
               // writes it to the process.
               result = new String(_byteBuffer, 0, offset, "UTF-8");
           }
           catch (IOException e)
           {
           }

           line = result;
       }
       
       return line;
   }
   
   /**
    * Reads one line of input and passes it to the command thread.
    */
   public void handle()
   {
      String input = readLine();
      
      if (input != null)
      {
          _cmdThread.sendInput(input);
          // The exact text "exit" also ends this reader, so no further input is taken after the
          // shell is told to quit; " exit" with spaces does not.
          if (input.equals("exit"))
          {
              this.finish();
          }
      }
   }

   /**
    * The main control method for this input handler.  When run as a
    * Thread, will sleep for the current wait increment, then call the
    * handle() method until finished.
    */
   public void run() 
   {      
      // Polls every _waitIncrement ms; readLine blocks inside handle(), so the sleep only delays
      // the start of each read.
      while (_keepRunning)
      {
         try
         {
             Thread.sleep(_waitIncrement);
             Thread.yield();
         }
         catch (InterruptedException e)
         {
             this.finish();
             return;
         }
             
         // Read the next line of input.
         handle();
      }
   }
  
}
