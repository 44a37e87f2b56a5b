/*
 * Collects the text of two compilation logs, a user log and a service log, in memory and writes
 * them to caller-supplied streams on request. A caller creates it with the name of the archive or
 * resource being processed and calls start. It then adds entries through updateUserLog,
 * updateServiceLog and addElapsedTime, and finally calls generateLogs to copy each buffer to its
 * stream. Each entry is built with a StringBuilder and converted to bytes with the platform
 * default charset before it is appended.
 */
package com.ibm.etools.mft.bar.compiler.log;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.icu.text.DecimalFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Log for bar compilation
 *
 */
public class BARCompilerLog implements BARConstants
{
  public static final String copyright =
                               "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Bytes of the service log. It receives the same success and failure lines as the user log, plus
   * exception stack traces.
   */
  private ByteBuffer serviceLogBuffer = null;
  private ByteBuffer userLogBuffer = null;
  /**
   * Name placed in the processing, success and failure messages. Either constructor sets it once.
   */
  private String fileName = null;
  /**
   * Holds the construction time in milliseconds since the epoch until addElapsedTime overwrites it
   * with the elapsed time in seconds.
   */
  private double timeInSeconds;

  public BARCompilerLog(String barFileName)
  {
    this.fileName = barFileName;

    userLogBuffer = new ByteBuffer(0);
    serviceLogBuffer = new ByteBuffer(0);

    timeInSeconds = new Date().getTime();
  }

  /**
   * A project's .project file stands for the whole project, so only the project name is used. Any
   * other file becomes the project name, the platform separator and the project-relative path. For
   * example, project P and file maps/a.map give P/maps/a.map where the separator is a slash.
   */
  public BARCompilerLog(IResource file)
  {
    if (file.getName().equals(".project"))
    {
      fileName = file.getProject().getName();
    }
    else
    {
      fileName = new StringBuilder(file.getProject().getName())
        .append(java.io.File.separator)
        .append(file.getProjectRelativePath().toOSString()).toString();
    }

    userLogBuffer = new ByteBuffer(0);
    serviceLogBuffer = new ByteBuffer(0);

    timeInSeconds = new Date().getTime();
  }

  /**
   * Opens the user log with a line naming the file being processed. The service log is left
   * untouched.
   */
  public void start()
  {
    byte[] buffer = new StringBuilder("\n")
      .append(BARMessages.BrokerArchiveFile_processingfile).append(" ")
      .append(fileName).append(".").toString()
      .getBytes();

    userLogBuffer.append(buffer, buffer.length);
  }

  /**
   * Either stream may be null, and that log is then skipped.
   */
  public void generateLogs(OutputStream userLogStream,
                           OutputStream serviceLogStream)
  {
    if (userLogStream != null)
    {
      generateUserLog(userLogStream);
    }

    if (serviceLogStream != null)
    {
      generateServiceLog(serviceLogStream);
    }
  }

  private void generateServiceLog(OutputStream serviceLogStream)
  {
    BARTrace.debug(this.getClass(), "generateServiceLog", "");
    // A failed write is traced and swallowed, so logging never passes an IOException to the
    // caller.
    try
    {
      serviceLogStream.write(serviceLogBuffer.getBytes());
    }
    catch (IOException e)
    {
      BARTrace.error(this.getClass(), "generateServiceLog", e.getMessage(), e); //$NON-NLS-1$
    }
  }

  /**
   * Only OK, ERROR and INFO change the buffer; any other status is ignored. OK and ERROR write the
   * bound success or failure template, and ERROR then appends message on its own line when it is
   * not null.
   */
  public void updateServiceLog(int status, String message)
  {
    BARTrace.debug(this.getClass(), "updateServiceLog", message);

    if (status == IStatus.OK)
    {
      byte[] buffer = new StringBuilder("\n")
        .append((NLS.bind(BARMessages.BrokerArchiveFile_success, new String[]{fileName})))
        .append("\n").toString().getBytes();

      serviceLogBuffer.append(buffer, buffer.length);
    }
    else if (status == IStatus.ERROR)
    {
      byte[] buffer = new StringBuilder("\n")
      .append((NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[]{fileName})))
        .append("\n").toString().getBytes();

      serviceLogBuffer.append(buffer, buffer.length);

      if (message != null)
      {
        buffer = new StringBuilder(message).append("\n")
          .toString().getBytes();
        serviceLogBuffer.append(buffer, buffer.length);
      }
    }
    else if (status == IStatus.INFO)
    {
      byte[] buffer = new StringBuilder("\n").append(message)
        .append("\n").toString().getBytes();

      // Unlike the other branches, this one hands the text to setBuffer instead of append.
      serviceLogBuffer.setBuffer(buffer);
    }
  }

  /**
   * message must not be null, because its bytes are taken directly. It is written first, followed
   * by the exception's stack trace printed into an in-memory stream.
   */
  public void updateServiceLog(Exception e, String message)
  {
    BARTrace.debug(this.getClass(), "updateServiceLog", message); //$NON-NLS-1$

    serviceLogBuffer.append(message.getBytes(), message.getBytes().length);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    e.printStackTrace(ps);

    byte[] buffer = baos.toByteArray();
    serviceLogBuffer.append(buffer, buffer.length);
  }

  private void generateUserLog(OutputStream userLogStream)
  {
    BARTrace.debug(this.getClass(), "generateUserLog", "");
    try
    {
      userLogStream.write(userLogBuffer.getBytes());
    }
    catch (IOException e)
    {
      BARTrace.error(this.getClass(), "generateUserLog", e.getMessage(), e); //$NON-NLS-1$
    }
  }

  /**
   * Example: a log created at 1000 ms and finished at 3500 ms gives (3500 - 1000) / 1000.0 = 2.5,
   * which is formatted as 2.5. The pattern keeps at most four fractional digits and drops trailing
   * zeros. After this call the start time is gone, because the field now holds seconds.
   */
  public void addElapsedTime()
  {
    timeInSeconds = (new Date().getTime() - timeInSeconds) / 1000.0;

    DecimalFormat df = new DecimalFormat("####.####"); //$NON-NLS-1$
    String elapsedTime = df.format(timeInSeconds);

    byte[] buffer = new StringBuilder(BARCompilerMessages.BARCompiler_BAR_elapsed_time)
      .append(" ").append(elapsedTime).append(" ")
      .append(BARCompilerMessages.BARCompiler_BAR_seconds).append(".")
      .append("\n").toString().getBytes();

    userLogBuffer.append(buffer, buffer.length);
  }

  /**
   * An OK status with a null message writes the success template; a non-null OK message is written
   * as is, between newlines. ERROR writes the failure template plus any message, and INFO appends
   * the message.
   */
  public void updateUserLog(int status, String message)
  {
    BARTrace.debug(this.getClass(), "updateUserLog", message); //$NON-NLS-1$

    if (status == IStatus.OK)
    {
      String localMessage = message;

      if (localMessage == null)
      {
        localMessage = new StringBuilder("\n").append((NLS
          .bind(BARMessages.BrokerArchiveFile_success, new String[]{fileName})))
          .append("\n").toString();
      }
      else
      {
        localMessage = new StringBuilder("\n").append(message)
          .append("\n").toString();
      }

      byte[] buffer = localMessage.getBytes();
      userLogBuffer.append(buffer, buffer.length);
    }
    else if (status == IStatus.ERROR)
    {
      byte[] buffer = new StringBuilder("\n").append((NLS
        .bind(BARMessages.BrokerArchiveFile_failure, new String[]{fileName})))
        .append("\n").toString().getBytes();

      userLogBuffer.append(buffer, buffer.length);

      if (message != null)
      {
        buffer = new StringBuilder(message).append("\n")
          .toString().getBytes();

        userLogBuffer.append(buffer, buffer.length);
      }
    }
    else if (status == IStatus.INFO)
    {
      byte[] buffer = new StringBuilder("\n").append(message)
        .append("\n").toString().getBytes();

      userLogBuffer.append(buffer, buffer.length);
    }
  }
}
