/*
 * Contract for a folder of static page layout files: existence, name, possibly localized file
 * lookup, and zipping.
 */
package com.ibm.etools.portal.internal.pagelayout;

import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;

public interface StaticPageFolder {
  
  boolean exists();

  String getName();

  IFile getLayoutFile(String fileName, boolean localized);

  void makeZip(final ZipOutputStream ostream) throws IOException;
}
