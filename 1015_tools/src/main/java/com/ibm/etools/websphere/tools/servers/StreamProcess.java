/*
 * Presents a server run through a CommonServerModel as a java.lang.Process, handing out the given
 * streams or empty defaults when null is passed. Exit state lives in isExited: setIsExited changes
 * it and wakes threads blocked in waitFor. Once exited, waitFor closes all three streams and
 * returns 0. Until then exitValue throws, and destroy asks a remote model to destroy its server
 * only while the flag is still false.
 */
package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.websphere.tools.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamProcess extends Process
{
  public static final String copyright = "(c) Copyright IBM Corporation 2001.";
  CommonServerModel model = null;
  /**
   * With these empty defaults, reads reach end of stream at once and writes collect in memory, so
   * the getters never return null.
   */
  private InputStream processInputStream = new ByteArrayInputStream(new byte[0]);
  private InputStream processErrorStream = new ByteArrayInputStream(new byte[0]);
  private OutputStream processOutputStream = new ByteArrayOutputStream();
  private Boolean isExited = new Boolean(false);

  /**
   * Constructor for StreamProcess.
   */
  public StreamProcess(
    CommonServerModel serverModel,
    InputStream inpStream,
    InputStream errStream,
    OutputStream outStream)
  {
    super();

    model = serverModel;

    if (inpStream != null)
      processInputStream = inpStream;

    if (errStream != null)
      processErrorStream = errStream;

    if (outStream != null)
      processOutputStream = outStream;
  }

  /**
   * @see java.lang.Process#destroy()
   */
  public void destroy()
  {
    try
    {
      if (isExited == false && model != null)
      {
        // Only a RemoteServerModel is destroyed here; for any other model, destroy does nothing.
        if (model instanceof RemoteServerModel)
          ((RemoteServerModel) model).destroyServer();
      }
    }
    catch (ServerModelException e)
    {
      Logger.println(0, this, "createPartControl()", "Error: cannot kill the server.", e);
    }
  }

  /**
   * @see java.lang.Process#exitValue()
   */
  public int exitValue()
  {
    // Follows the Process contract by throwing while the process is running; after exit the code
    // is always 0, because no real exit value is kept.
    if (isExited == false)
      throw new IllegalThreadStateException();
    else
      return 0;
  }

  /**
   * @see java.lang.Process#getErrorStream()
   */
  public InputStream getErrorStream()
  {
    return processErrorStream;
  }

  /**
   * @see java.lang.Process#getInputStream()
   */
  public InputStream getInputStream()
  {
    return processInputStream;
  }

  /**
   * @see java.lang.Process#getOutputStream()
   */
  public OutputStream getOutputStream()
  {
    return processOutputStream;
  }

  /**
   * Sets the isExited.
   */
  synchronized void setIsExited(boolean flag)
  {
    // Notifies only on a real change, so repeated calls with the same flag wake no one.
    if (isExited.booleanValue() != flag)
    {
      isExited = new Boolean(flag);
      notifyAll();
    }
  }

  /**
   * @see java.lang.Process#waitFor()
   */
  public int waitFor() throws InterruptedException
  {
    // Check the flag under the lock so a notify between check and wait is not lost
    synchronized (this)
    {
      // Re-checks the flag after each wake, covering spurious wakeups and a notify caused by a
      // change back to false.
      while (isExited == false)
      {
        wait();
      }
    }

    // Each close is tried on its own and its failure ignored, so one failing stream does not stop
    // the others from closing.
    try
    {
      getErrorStream().close();
    }
    catch (Exception e)
    {
    }
    try
    {
      getInputStream().close();
    }
    catch (Exception e)
    {
    }
    try
    {
      getOutputStream().close();
    }
    catch (Exception e)
    {
    }

    return 0;
  }
}
