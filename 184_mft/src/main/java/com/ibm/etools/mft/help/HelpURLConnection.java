package com.ibm.etools.mft.help;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

/**
 * Serves wbimbhelp URLs: the whole URL file part is parsed once at construction and every read is
 * handed to the resulting MFTHelpURL.
 */
public class HelpURLConnection extends URLConnection
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private MFTHelpURL helpURL = null;

  // ============================================================
  // BUILD (constructors and factory methods)
  // ============================================================

  /**
   * Provides a URL connection for wbim URL's.
   * <p>
   * 
   * @param aURL The URL for which this object is to be created.
   */
  public HelpURLConnection(URL aURL)
  {
    super(aURL);

    // getFile() keeps the query string, so createHelpURL can split it off here.
    helpURL = createHelpURL(aURL.getFile());

    // Caching is decided per URL by MFTHelpURL rather than left at the platform default.
    setDefaultUseCaches(helpURL.isCacheable());
  }

  // ============================================================
  // QUERY (methods to get information about this object)
  // ============================================================

  /**
   * Retrieves an expiration time date, ten seconds after the current time.
   * <p>
   * 
   * @return An expiry date ten seconds in the future.
   */
  @Override
  public long getExpiration()
  {
    Date now = new Date();
    // 10000 ms, so content counts as expired ten seconds after each call, e.g. a call at time
    // 1,000,000 returns 1,010,000.
    return now.getTime() + 10000;
  }

  // ============================================================
  // ACTION (methods which make things happens)
  // ============================================================

  /**
   * Opens the connection. Normally after opening the connection the input and output streams would
   * be established. For a dynamic URL type like wbimbhelp, all the processing takes place in the
   * getInputStream method.
   */
  @Override
  public void connect() throws IOException
  {
  }

  /**
   * Gives access to the content for reading.
   * <p>
   * 
   * @return An input stream containing the help content.
   */
  @Override
  public InputStream getInputStream() throws IOException
  {
    // A new stream is opened on every call; nothing is held open by connect().
    return helpURL.openStream();
  }

  /**
   * Returns the content type of the data.
   * <p>
   * 
   * @return The content type of the data.
   */
  @Override
  public String getContentType()
  {
    return helpURL.getContentType();
  }

  // ============================================================
  // WORK (private methods which do the work)
  // ============================================================

  private MFTHelpURL createHelpURL(String mftHelpURL)
  {
    // A null or empty file part still yields a usable object with an empty path and query, so
    // callers never see null here.
    if (mftHelpURL == null || mftHelpURL.length() == 0)
      return new MFTHelpURL("", ""); // empty page

    // Only one leading slash is removed, so "/a/b.htm" becomes "a/b.htm".
    if (mftHelpURL.startsWith("/"))
      mftHelpURL = mftHelpURL.substring(1);

    String query = "";

    // Only the first '?' splits: "a.htm?x=1?y" gives path "a.htm" and query "x=1?y". Without a '?'
    // the query stays empty, never null.
    int indx = mftHelpURL.indexOf("?");
    if (indx != -1)
    {
      query = mftHelpURL.substring(indx + 1);
      mftHelpURL = mftHelpURL.substring(0, indx);
    }

    return new MFTHelpURL(mftHelpURL, query);
  }

}
