package com.ibm.etools.webservice.rt.dxx.xmlrowset;

import java.io.Writer;
import java.sql.ResultSet;

/** 
 *  <p>This interface defines the common signature for the various
 *  concrete RowSet implementations supported.</p>
 */ 

public interface XMLRowSetInterface 
{ 
  /**
   * Writes one result set as an XML document to the writer; implementations may flush the writer.
   */
  public void writeXml(ResultSet rs, Writer writer) throws Exception;

  /**
   * True when the common schema is held outside the implementation rather than written by
   * getCommonSchema.
   */
  public boolean isCommonSchemaexternal();

  public String getCommonSchemaNamespace();

  public String getCommonSchemaLocation ();

  public void getCommonSchema (Writer writer) throws Exception;

}
