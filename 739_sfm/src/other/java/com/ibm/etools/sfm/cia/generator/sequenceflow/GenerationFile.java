package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * This class gathers the text of a COBOL generation file and writes it out.
 **/
public class GenerationFile
{
    private static final String copyright =
    "Licensed Material - Property of Example Corp " + "\n" +
    "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
    + "5655-F25 " + "\n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  private String GenFileName = null;
  private String GenFileString = null;

  // Default constructor
  public GenerationFile() { }

  // Constructor
  public GenerationFile(String name) {
    name(name);
  }

  // Append String to the file text.
  protected void append(String gString) {
    // Before the first append the text is null, so the first string becomes the whole text instead
    // of being concatenated onto null.
    if (GenFileString == null)
      GenFileString = gString;
    else
      GenFileString = GenFileString.concat(gString);
  }

  // Append String to the file text.
  protected void append(StringBuffer gString) {
    append(gString.toString());
    return;
  }

  // Append String to the file text in UpperCase.
  protected void appendUpper(StringBuffer gString) {
    // Used for output that must be all upper case; only this call changes case, append leaves text
    // as given.
    append(gString.toString().toUpperCase());
    return;
  }


  // Method to set the file name.
  private void name(String name)
  {
    GenFileName = name;
  }

  // Sets the file text.
  public void setGenFileString(String value)
  {
    GenFileString = value;
  }

  // Writes the file text to the named file.
  protected void write() throws IOException
  {
    if (GenFileName == null)
      throw new IOException("null filename");

    FileOutputStream fout = new FileOutputStream(GenFileName);
    DataOutputStream out = new DataOutputStream(fout);
    // Write the String to the file as bytes
    out.writeBytes(GenFileString);
    out.flush();
    out.close();
  }

  // Sets the filename and writes the file.
  protected void write(String name) throws IOException
  {
    name(name);
    write();
  }
}
