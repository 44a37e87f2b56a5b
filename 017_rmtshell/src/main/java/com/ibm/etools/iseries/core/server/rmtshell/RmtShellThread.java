package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

/**
 * Runs the command under /bin/qsh and keeps the JVM alive until the output handlers finish, the
 * command exits, or it is cancelled, then calls System.exit(0).
 */
public class RmtShellThread extends Thread 
{
    public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved."; 


   private volatile Thread _commandThread;
   
   /**
    * Set from the input handler on read failure; not volatile, so the 500 ms loop in run() may see
    * it late.
    */
   protected boolean _isCancelled = false;
 
   private boolean _isShell;
   private boolean _isDone;
   private boolean _didExit;

   private String _cwd;
   private String _lsDir;
   
   private Process _theProcess;

   private BufferedInputStream _stdInputStream;
   private BufferedInputStream _stdErrorStream;

   
   private RmtShellOutputHandler _stdOutputHandler;
   private RmtShellOutputHandler _stdErrorHandler;

   private String _invocation;
   
   private String _encoding;
   
   public RmtShellThread(String cwd, String invocation, String encoding)
   {
      _invocation = invocation;
      _encoding = encoding;
      _didExit = false;

      setCWD(cwd);
      init(cwd);
   }
   
   /**
    * Gets whether this is a shell command
    */    
   private boolean isShell()
   {
      return _isShell;
   }

   
   /**
    * gets whether this command is done
    */    
   private boolean isDone()
   {
      // Done means finished normally or cancelled.
      if (!_isDone && !_isCancelled) 
         return false;
      return true;
   }
 
   
   /**
    * gets the command
    */    
   private String getInvocation()
   {
      return _invocation;
   }
   
   /**
    * Gets the working directory
    */    
   public String getCWD()
   {
      return _cwd;
   }
   
   
   /**
    * Sets the working directory
    */    
   public void setCWD(String cwd)
   {
       _cwd = cwd;
   }
   
   
   /**
    * Gets the directory specified for the ls command
    */    
   public String getLsDir()
   {
      return _lsDir;
   }
   
   
   /**
    * Sets the directory specified for the ls command
    */    
   public void setLsDir(String lsDir)
   {
       _lsDir = lsDir;
   }
   
   /**
    * init
    * This method sets up the QSH environment by 
    * setting up the directory we wish to run
    * qsh on, and setting some environment 
    * variables.
    */
   private void init(String cwd)
   {
      try
      {
         File theDirectory = new File(cwd);
         // The result is discarded; this call has no effect.
         System.getProperty("os.name");           
         
         // parse the command
         if ((_invocation.equals(">"))||(_invocation.equals("shell")))
         {
            String[] shellCmd = new String[3]; 
            shellCmd[0] = "/bin/qsh";
            shellCmd[1] = "-c";
            shellCmd[2] = "qsh";
                
            _isShell = true;
            
            _theProcess = Runtime.getRuntime().exec(shellCmd, null, theDirectory);
         }
         else
         {
            _invocation = "/bin/qsh -c " + _invocation;
            _isShell = false;
            _theProcess = Runtime.getRuntime().exec(_invocation, null, theDirectory);
         }
         
         // Set environment variables.
         initEnvironment();
         
         // Get command input and error streams.
         _stdInputStream = new BufferedInputStream(_theProcess.getInputStream());
         _stdErrorStream = new BufferedInputStream(_theProcess.getErrorStream());
      }
      catch (IOException e)
      {
         // On failure no output handlers are created; run() then sees doThreadedWork() false and
         // cleanupThread fails with NullPointerException before System.exit.
         _theProcess = null;
         e.printStackTrace();
         return;
      }

      // Create an OutputHandler thread that reads the command's output
      // and prints it to System.out.
      _stdOutputHandler = new RmtShellOutputHandler(_stdInputStream,
                                                    System.out, this, false, _encoding);
      _stdOutputHandler.start();

      System.out.println();
      // Shows the initial prompt in the same "<dir>>" form that later prompts take.
      System.out.println(cwd + ">");
      
      // Create an OutputHandler thread that reads the command's
      // error messages and prints them to System.err.
      _stdErrorHandler = new RmtShellOutputHandler(_stdErrorStream,
                                                   System.err, this, true, _encoding);
      _stdErrorHandler.start();
   }
   
   private void initEnvironment()
   {
       // Set the stdio conversion environment variables in the process
       sendInput("export QIBM_JAVA_STDIO_CONVERT=Y");
       sendInput("export QIBM_USE_DESCRIPTOR_STDIO=I");
   }
   
   
   /**
    * stopThread will stop the command thread.  It marks the command as
    * cancelled, nullifies the _commandThread reference, then calls notify.
    */
   private synchronized void stopThread()
   {
      if (_commandThread != null)
      {
         _isCancelled = true;
         try
         {
            _commandThread = null;
         }
         catch (Exception e)
         {
            System.out.println(e);
         }
      }
      // Wakes any thread waiting on this object; _commandThread being null ends the loop in run().
      this.notify();
   }
 
   /**
    * sendInput
    * This method sends any input that we may have
    * gotten from the client to the QSH process to
    * be run.
    */
   public void sendInput(String input)
   {
      // After cleanup begins, further input is dropped rather than written to the ended process.
      if (_isDone)
         return;

      // Retrieve the command's stdin.
      OutputStream output = _theProcess.getOutputStream();
      
      try
      {
         // A new writer is wrapped around the same process stdin on each call; it is flushed but
         // never closed, because closing it would close the child's stdin.
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output,
            "Cp037"));
        
         if (_isShell)
         {
             String temp = input.trim();
             StringTokenizer tokenizer = new StringTokenizer(temp);
             
             // Only bare "ls" lists the cwd; "ls dir" lists dir, but "ls -l" and "ls" with two or
             // more other words leave the previous LS state unchanged.
             if (input.equals("ls") && (_stdOutputHandler != null))
             {
                 _stdOutputHandler.setLSHandling(true);
                 setLsDir(_cwd);
             }
             else if (tokenizer.countTokens() >= 2)
             {
                 String token1 = tokenizer.nextToken();
                 String token2 = tokenizer.nextToken();
                 
                 // _stdOutputHandler is not checked for null here as it is in the other branches.
                 if (token1.equals("ls") && (!token2.equals("-l")))
                 {
                     _stdOutputHandler.setLSHandling(true);
                     setLsDir(token2);
                 }
             }
             else if (_stdOutputHandler != null)
             {
                 _stdOutputHandler.setLSHandling(false);
             }
         }
         
         writer.write(input);
         writer.newLine();
         writer.flush();
           
         if (_isShell)
         {
             if (_stdOutputHandler != null)
             {
                 // After each shell command, echoing $PWD followed by ">" produces the prompt line
                 // that the output handler uses to track the cwd.
                 writer.write(getPrompt());
             }
             
             writer.newLine();
             writer.flush();
         }
      }
      catch (IOException e)
      {
         System.out.println(e);
      }
      finally
      {
        
          if (input.equals("exit"))
          {
              // Set even if writing failed, so run() stops after an "exit" attempt.
              _didExit = true;
          }
      }
    
    }

   private String getPrompt()
   {
       return "echo $PWD\'>\'";
   }
   
   
   /**
    * run
    * run keeps the command thread alive while the output handlers are
    * running, then cleans up and exits.
    */
   public void run() 
   {
      /* store ref to currentThread locally */ 
      Thread thisThread = Thread.currentThread();

      /* if we're the currentThread then keep running */
      _commandThread = thisThread;
       
      // Loops until the user exits, the command is cancelled, or doThreadedWork reports both
      // output handlers finished.
      while (!_didExit && _commandThread != null && 
    	     _commandThread == thisThread &&
    	     _commandThread.isAlive() && !_isCancelled) 
      {
         try
         {
            sleep(500);
         }
         catch (InterruptedException e)
         {
            System.out.println(e);
         }
     
         if(!doThreadedWork())
            try
            {
               _commandThread = null;
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
      }
      cleanupThread();
   }
   
   private boolean doThreadedWork()
   {
       if (((_stdOutputHandler != null && !_stdOutputHandler.isFinished()) ||
           ((_stdErrorHandler != null) && !_stdErrorHandler.isFinished())))
       {
           return true;
       }
       
       return false;
   }

   private void cleanupThread()
   {
      // Asks an interactive shell to quit before streams are closed, unless the user already sent
      // "exit".
      if (_isShell && !_didExit)
      {
         sendInput("exit");
      }
      
      _isDone = true;
      
      try
      {
          // Close down the OutputHandlers and their streams.
          _stdOutputHandler.finish();
          _stdErrorHandler.finish();
          _stdInputStream.close();
          _stdErrorStream.close();
         
         if (_theProcess != null)
         {
            try
            {
               if (_isCancelled)
               {
                  _theProcess.destroy();
               }
               else
               {
                  // exitValue throws IllegalThreadStateException if the process is still running,
                  // and the catch below then destroys it.
                  _theProcess.exitValue();
               }
            }
            catch (IllegalThreadStateException e)
            {
               // process is still running, so kill it
               _theProcess.destroy();
            }         
            
            _theProcess = null;
         }   
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      
      // Ends the whole JVM, including the input handler thread that may be blocked reading
      // standard input.
      System.exit(0);

   }
   
   
}
