package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.etools.mft.pattern.support.FileHandler;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Static helpers that read resources packaged inside an OSGi bundle.
 */
public final class WizardUtility
{

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  /**
   * Fixed charset for decoding resource bytes, independent of the platform default.
   */
  private static final String UNICODE_ENCODING = "UTF-8"; //$NON-NLS-1$ 
  public static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.capture.ui"; //$NON-NLS-1$

  /* Make the constructor private so that this class cannot be instantiated */
  private WizardUtility()
  {

  }

  /**
   * Loads the resource within this bundle denoted by the given relative path.
   * The resource bytes are decoded using "UTF-8".
   * 
   * @param resourcePathRelativeToBundle
   *          path of the resource within the bundle
   * @return string content of resource, or an empty string if content could
   *         not be retrieved
   * @throws CoreException
   * @throws IOException
   */

  public static String loadBundleResourceString(String resourcePathRelativeToBundle)
      throws IOException, CoreException
  {
    byte[] fileContent = loadBundleResource(resourcePathRelativeToBundle);

    // Failed loads give an empty array, which decodes to an empty string rather than throwing.
    return new String(fileContent, UNICODE_ENCODING);
  }

  /**
   * Loads the resource within this bundle denoted by the given relative path.
   * Returns the resource as a byte array.
   * 
   * @param resourcePathRelativeToBundle
   *          path of the resource within the bundle
   * @return byte content of resource, or an empty array if content could not
   *         be retrieved
   */
  public static byte[] loadBundleResource(String resourcePathRelativeToBundle)
  {
    return loadBundleResource(BUNDLE_NAME, resourcePathRelativeToBundle);
  }

  /**
   * Loads the resource within a given bundle, denoted by the given relative
   * path. Returns the resource as a byte array.
   * 
   * @param bundleName
   *          symbolic name of the bundle containing the resource
   * @param resourcePathRelativeToBundle
   *          path of the resource within the bundle
   * @return byte content of resource, or an empty array if content could not
   *         be retrieved
   */
  public static byte[] loadBundleResource(String bundleName, String resourcePathRelativeToBundle)
  {
    InputStream inputStream = null;
    /* Look up the bundle that holds the resource */
    Bundle myself = Platform.getBundle(bundleName);
    // Starts empty so every failure path returns a zero-length array, never null.
    byte[] data = new byte[0];
    try
    {
      /* Read the resource from the bundle entry */
      inputStream = myself.getEntry(resourcePathRelativeToBundle).openStream();
      // available gives the bytes readable without blocking, used here as the full resource size;
      // a single read may also return fewer bytes than requested, leaving the rest of the array
      // zero.
      int len = inputStream.available();
      data = new byte[len];
      inputStream.read(data, 0, len);
    }
    catch (Exception exception)
    {
      // A missing bundle or entry gives a NullPointerException that lands here and yields the
      // empty array.
      exception.printStackTrace();
    }
    finally
    {
      // Runs on every path; the stream may still be null if opening failed.
      FileHandler.closeQuietly(inputStream);
    }
    return data;
  }
}
