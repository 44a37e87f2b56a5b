/*
 * Keeps an attachment's id with its bytes, read fully into memory at construction, so getStream
 * can hand out a fresh stream over the same content on every call.
 */
package com.ibm.etools.webservice.rt.framework.abstraction;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class wraps both the SOAP attachment id and its input stream.
 *
 */
public class AttachmentWrapper
{
  private String id;
  private byte[] content;

  /**
   * Reads the whole stream into memory.
   */
  public AttachmentWrapper(String id, InputStream is)
  {
    WORFLogger.getLogger().log((short) 4, this, "AttachmentWrapper(String, InputStream)", "trace entry");
    this.id = id;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] bytes = new byte[4096];
    int count = 0;

    try
    {
      // The loop ends when read returns -1 at end of stream; if a read fails, the error is logged
      // and the bytes copied so far are kept.
      while ( (count = is.read(bytes)) > 0)
        baos.write(bytes, 0, count);
    }
    catch (IOException ioe)
    {
      WORFLogger.getLogger().log((short) 7, this, "AttachmentWrapper", ioe);
    }
    content = baos.toByteArray();
  }

  public InputStream getStream()
  {
    WORFLogger.getLogger().log((short) 4, this, "getStream()", "trace entry");
    // Each call wraps the stored array in a new stream positioned at the start, so the content can
    // be read repeatedly.
    return new ByteArrayInputStream(content);
  }
}
