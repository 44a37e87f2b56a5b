package com.ibm.etools.mft.eou.util;

import java.io.File;

/**
 * <p>Title: Win32EouUtil</p>

 */
public final class Win32EouUtil
    extends EouUtil {


  /**
   *
   * @param path String
   * @return the path without a leading separator and ending with a separator
   */
  public String ensureAbsolutePath(String path) {
    // An empty path is returned unchanged. For example, "\a\b" becomes "a\b\". Only one leading
    // separator is removed.
    if(path.length() > 0) {
      if(path.startsWith(File.separator))
        path = path.substring(1);
      if(!path.endsWith(File.separator))
        path = path + File.separator ;
    }
    return path;
  }

}
