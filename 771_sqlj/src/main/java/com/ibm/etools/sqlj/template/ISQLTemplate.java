package com.ibm.etools.sqlj.template;

/**
 * The code that generates class source implements this.
 */
public interface ISQLTemplate {
  /**
   * Generates source text from the given bean data.
   * 
   * @return java.lang.String
   * @param sqldata
   *          the data the source is generated from
   */
  public String generate(IBeanData sqldata);
}
