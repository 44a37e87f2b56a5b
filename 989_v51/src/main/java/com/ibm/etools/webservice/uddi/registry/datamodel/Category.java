package com.ibm.etools.webservice.uddi.registry.datamodel;

/**
 * A user-defined category of a private UDDI registry: its display name, the data file of its
 * values, whether it is checked, its key, and the column and string delimiters of the data file.
 */
public class Category
{
  private final String name_;
  private final String dataFile_;
  private final boolean checked_;
  private final String key_;
  private final char columnDelimiter_;
  private final char stringDelimiter_;

  public Category(String name, String dataFile, boolean checked, String key, char columnDelimiter, char stringDelimiter)
  {
    name_ = name;
    dataFile_ = dataFile;
    checked_ = checked;
    key_ = key;
    columnDelimiter_ = columnDelimiter;
    stringDelimiter_ = stringDelimiter;
  }

  public String getName() { return name_; }
  public String getDataFile() { return dataFile_; }
  public boolean getChecked() { return checked_; }
  public String getKey() { return key_; }
  public char getColumnDelimiter() { return columnDelimiter_; }
  public char getStringDelimiter() { return stringDelimiter_; }
}
