package com.ibm.etools.msg.importer.framework;

import java.io.InputStream;

/**
 * Modifies the contents of a file read as a stream.
 */
public interface IFileTweaker {

  /**
   * Returns a modified stream for the given input stream.
   * 
   * @param inputStream The original input stream
   * @return The modified input stream
   */
  public InputStream tweak(InputStream inputStream);

}
