package com.ibm.etools.pd.utils.resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * Replays the bytes captured by readHeader before reading from the wrapped stream. It allows a
 * single header read only.
 */
public class MyBufferedInputStream extends InputStream {

  private InputStream inputStream;

  private byte[] inBuf;

  private int inBufCount;

  private int inBufPos;

  boolean first = true;

  public MyBufferedInputStream(InputStream param, int headerSize) {
    inputStream = param;
    inBuf = new byte[headerSize];
  }

  /**
   * While header bytes remain, only their count is reported. A wrapped count of 1 is passed
   * through once, on the first call.
   */
  public int available() throws IOException {
    int inputStreamAvailable = inputStream.available();
    if (first) {
      first = false;
      if (inputStreamAvailable == 1) {
        return inputStreamAvailable;
      }
    }

    if (inBufCount > 0) {
      return inBufCount;
    }
    return inputStreamAvailable;
  }

  public int read() throws IOException {
    if (available() == 0) {
      return -1;
    }
    // if we just filled inBuf
    if (inBufCount > 0) {
      inBufCount--;
      return inBuf[inBufPos++] & 0xff;
    } else {
      return inputStream.read();
    }
  }

  /**
   * A read never mixes header and stream bytes in one call, so it may return fewer bytes than
   * requested.
   */
  public int read(byte[] destinationBuf, int offset, int length) throws IOException {
    if (available() == 0) {
      return -1;
    } else if (inBufCount > 0) {
      return readBuffer(destinationBuf, offset, length);
    } else {
      return inputStream.read(destinationBuf, offset, length);
    }
  }

  public int read(byte[] destinationBuf) throws IOException {
    return read(destinationBuf, 0, destinationBuf.length);
  }

  /**
   * Reads the header into the internal buffer and copies it to destinationBuf.
   * 
   * @param destinationBuf
   * 
   * @param offset
   * 
   * @param length
   * @return number of bytes read is < 0 if an error occurred
   * @throws IOException
   *           if called more than one time.
   */
  public int readHeader(byte[] destinationBuf, int offset, int length) throws IOException {
    // This is a limit, not the amount left. A nonzero offset would put data at inBuf[offset] while
    // the copy reads from inBuf[0], so only offset 0 lines up.
    int amountLeftInBuffer = offset + length;
    if (inBufCount > 0) {
      throw new IOException("header already read !");
    }
    if (amountLeftInBuffer > inBuf.length) {
      amountLeftInBuffer = inBuf.length;
    }

    inBufCount = inputStream.read(inBuf, offset, amountLeftInBuffer);
    if (inBufCount > 0) {
      System.arraycopy(inBuf, 0, destinationBuf, offset, inBufCount);
    }
    // all we read into inBuf was stored into destinationBuf
    return inBufCount;
  }

  private int readBuffer(byte[] destinationBuf, int offset, int length) {
    int copyCount = Math.min(inBufCount, length);
    System.arraycopy(inBuf, inBufPos, destinationBuf, offset, copyCount);
    inBufPos += copyCount;
    inBufCount -= copyCount;
    return copyCount;
  }
}
