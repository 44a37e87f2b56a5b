/*
 * Writes CL command text to a Writer as fixed-width source lines, splitting long commands into
 * continuation lines that end in '-'. Each line may be prefixed with a six-digit sequence number
 * and a six-digit year-month-day stamp. The stamp comes from a calendar captured once at
 * construction, so every line from one writer shares it. IOExceptions from the underlying writer
 * are swallowed, both while writing and while closing.
 */
package com.ibm.etools.iseries.remotebuild;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;

public class CLWriter
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private Writer writer;
  private boolean hasPrefix;
  private int dataLength;
  private int lineNumber;
  private Calendar now;

  /**
   * Defaults to 80-character lines with the number and date prefix.
   */
  public CLWriter(Writer aWriter)
  {
    hasPrefix = true;
    dataLength = 80;
    lineNumber = 0;
    now = Calendar.getInstance();
    writer = aWriter;
  }

  public CLWriter(Writer aWriter, int aLineLength, boolean includeLineNumbers)
  {
    lineNumber = 0;
    now = Calendar.getInstance();
    writer = aWriter;
    dataLength = aLineLength;
    hasPrefix = includeLineNumbers;
  }

  public void write(CLCommand aCommand)
  {
    write(aCommand.toString());
  }

  public void write(String aString)
  {
    // An empty string still produces one blank line, prefixed if prefixes are enabled.
    if (aString.length() == 0)
    {
      writeChunk("", true);
      return;
    }

    // Determine # of chunks
    int length = dataLength - 1;
    // Each non-final chunk holds one character fewer than the line width to leave room for the
    // '-', while the last chunk may use the full width. With width 80: 79 or 80 characters give
    // one chunk, 159 give chunks of 79 and 80, and 160 give 79, 79 and 2.
    int chunks = (aString.length() - 1) / length;
    if (chunks * length < aString.length() - 1)
      chunks++;

    // write all but last chunk
    int start = 0;
    // The loop starts at 1 so that the final chunk, which takes whatever remains, is written
    // separately without a '-'.
    for (int i = 1; i < chunks; i++)
    {
      writeChunk(aString.substring(start, start + length), false);
      start += length;
    }

    // write last chunk
    writeChunk(aString.substring(start), true);
  }

  public void close()
  {
    try
    {
      writer.close();
    }
    catch (IOException ignore)
    {
    }
  }
  private void writeChunk(String chunk, boolean lastChunk)
  {

    try
    {
      if (hasPrefix)
      {
        writer.write(getLineNumberString());
        writer.write(getDateString());
      }
      writer.write(chunk);
      if (!lastChunk)
        writer.write('-');
      writer.write('\n');
    }
    catch (IOException ignore)
    {
    }
  }

  private String getLineNumberString()
  {
    // Sequence numbers rise by 100 per line, giving 000100, then 000200, and so on.
    lineNumber += 100;
    return format(lineNumber, 6);
  }

  private String getDateString()
  {
    int year = now.get(Calendar.YEAR);
    // Calendar months are zero-based, so this shifts them into the range 1 to 12.
    int month = now.get(Calendar.MONTH) - Calendar.JANUARY + 1;
    int date = now.get(Calendar.DAY_OF_MONTH);

    StringBuffer buffer = new StringBuffer(6);
    // format keeps only the last two digits of the year.
    buffer.append(format(year, 2));
    buffer.append(format(month, 2));
    buffer.append(format(date, 2));
    return buffer.toString();
  }

  /**
   * Left-pads with zeros, or drops leading digits, to fit exactly length characters: format(7, 2)
   * gives "07" and format(1234, 2) gives "34".
   */
  private String format(int value, int length)
  {
    StringBuffer buffer = new StringBuffer(length);
    buffer.append(value);
    while (buffer.length() < length)
      buffer.insert(0, '0');
    while (buffer.length() > length)
      buffer.deleteCharAt(0);

    return buffer.toString();
  }
}
