package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

/**
 * This class is used to find and return the information (if any) from the license properties
 * file.
 */
public class LicenseReader
{
  public static final String copyRight = new String("(C) Copyright Example Vendor 2005 - 2006. All rights reserved");
  /**
   * This is the fallback hard limit, returned whenever the license string is missing or
   * unreadable.
   */
  public static final int DEFAULT_LICENSES = 2;
  public static final String blankedCache = "";
  private static int licensesInt = DEFAULT_LICENSES;
  private static String cachedString = blankedCache;

  private transient byte[] keyBuffer = null;

  /**
   * Define the returned value from the limit as valid as any positive zero (or more). This is valid
   * licenses as opposed to loss of license or bad license file etc. This value is not supposed to be
   * returned back outside this class. Getting the limit value requires the use of some function in
   * this class.
   */
  public static final int VALID_LICENSES = -1;

  /**
   * The soft limit default value. This value is used if the soft limit is somehow invalid. This
   * value is not used for the hard limit.
   */
  private static final int DEFAULT_SOFT_LIMIT = 1;

  /**
   * The name of the properties file to be read. It is looked up at the root of the class path,
   * then in the conf directory.
   */
  private static final String LICENSE_FILENAME = "runtime.properties";

  /**
   * This is in the properties file indicating the hard limit numerally. If this is not there it
   * defaults to a field of 2.
   */
  private static final String LICENSE_HARD_LIMIT = "licenseHardLimit";

  /**
   * This is in the properties file indicating the soft (default) limit numerally. If this is not
   * there it defaults to a field of 1.
   */
  private static final String LICENSE_SOFT_LIMIT = "numLicenses";

  private static final String WAR_CONF_DIRECTORY = "conf";

  private static LicenseReader sm_instance = null;
  public final static int CRYPT_NONE = 0;
  public final static int CRYPT_WEAK = 1;
  public final static int CRYPT_STRONG = 2;

  /**
   * The constructor clears the shared cache, so a value previously decoded is decoded again on the
   * next call.
   */
  private LicenseReader()
  {
    cachedString = "";
  }

  /**
   * @return An instance of this class.  The return from this is true regardless of the success
   * in finding or loading or retrieving license information.
   */
  public static LicenseReader getInstance()
  {
    // Lazy creation is not synchronized, so concurrent first calls may create more than one
    // instance.
    if (sm_instance == null)
    {
      sm_instance = new LicenseReader();
    }
    return sm_instance;
  }

  /**
   * Find the value of the license from passed in string. It is recommended
   * to call reset when the Web Application has been started up or shut down.  Otherwise
   * the result may be unpredictable.
   * @param intString The string representing licenses.
   * @return An integer representing the number of licenses -1 if unlimited licensed,
   * the default is 2 if this is messed up.
   */
  public int getLicenses(String intString)
  {
    int retVal = DEFAULT_LICENSES;
    if (intString != null && intString.length() > 0)
    {
      // The decoded value is reused while the same string is passed again. reset() forces the next
      // call to decode again.
      if (!intString.equals(cachedString))
      {
        licensesInt = unobfuscateInt(intString);
        cachedString = intString;
      }
      retVal = licensesInt;
    }
    return retVal;
  }
  /**
   * Reset the value back to nothing. This is the same as starting up anew. This function PUBLIC
   * not for customer usage!
   */
  public static void reset()
  {
    cachedString = "";
  }

  /**
   * Get the unobfuscated version of the integer
   * @param licenses The obfuscated string (NOT the number)
   * @return the number of licenses
   */
  private int unobfuscateInt(String licenses)
  {
    int licensesInt = DEFAULT_LICENSES;
    byte[] licensesByteArray = (byte[]) null;
    try
    {
      if (licenses != null && licenses.length() > 0)
      {
        // The property value is Base64 decoded and then passed through the mask buffer. The result
        // must be UTF-8 digits parseable as an int.
        licensesByteArray = Base64.decode(licenses);
        setKeyBuffer(licensesByteArray, CRYPT_WEAK);
        // The key is extracted from the decoded bytes themselves, not from the buffer built by
        // setKeyBuffer.
        licensesByteArray = getKeyFromBuffer(licensesByteArray);
        String licensesString = new String(licensesByteArray, "UTF-8");
        try
        {
          licensesInt = Integer.parseInt(licensesString);
        }
        catch (NumberFormatException nfe)
        {
          licensesInt = 2;
        }
      }
      else
      {
        licensesInt = 2;
      }
    }
    catch (Exception e)
    {
      licensesInt = 2;
    }
    return licensesInt;
  }
  private static transient Random random = new Random();

  /** Get a random number in the given range
   */
  private final static int rnd(int lower, int upper)
  {
    // The range is computed as a long so that a wide span such as the full int range cannot
    // overflow. Results outside [lower, upper] are drawn again.
    long rge = (long) upper - lower;
    int answer;
    do
    {
      answer = random.nextInt();
      if (lower >= 0 && answer < 0)
      {
        answer = -answer;
      }
      answer = (int) (answer % (rge + 1) + lower);
    }
    while (answer < lower || answer > upper);

    return answer;
  }

  private final static int[][] masks =
  // Four arrays of 8-bit integers, for fast xor-masking (akin to a one-time cipher pad).
  { { 0x00, 0x00, 0x00, 0x00 },
    { 0x00, 0x00, 0x00, 0x00 },
    { 0x00, 0x00, 0x00, 0x00 },
    { 0x00, 0x00, 0x00, 0x00 } };

  /**
   * Set up the private buffer. NOTE: this is *not* password protection, and not intended to be;
   * it's micro-scrambling that's at least more subtle than a single character xor-mask.
   * ALSO NOTE: We do care about exact byte lengths coming back out of this. Can't throw away
   * any byte elements.
   * @param inBuff keyToStore - key value as a byte array.
   * @param strength - crypt strength must be at least CRYPT_WEAK, or this just returns null.
   * @returns a byte array of the masked buffer, or null if something went wrong.
   */

  private final byte[] obfuscateBuffer(byte[] inBuff, int strength)
  {

    if (inBuff != null && (CRYPT_WEAK == strength || CRYPT_STRONG == strength))
    {
      int maskNo, xtra, len;
      byte algo;
      byte[] outBuff;

      if (inBuff.length < 1)
        return null;

      maskNo = rnd(0, 3);
      xtra = rnd(0, 7);
      // The layout is 11 header bytes, then xtra filler bytes, the payload, and xtra trailing
      // filler bytes. For example, a 1-byte payload with xtra 3 gives a length of 11 + 1 + 3 + 3 =
      // 18.
      len = 11 + inBuff.length + xtra + xtra;

      outBuff = new byte[len];
      random.nextBytes(outBuff);

      // The low 3 bits of byte 1 choose which of bytes 2..9 holds the control byte. extraCount and
      // maskIndex read that same position.
      int off = (int) outBuff[1] & 7;
      algo = (byte) ((CRYPT_STRONG == strength) ? 0x89 : 0x81);
      byte xtraByte = (byte) xtra;
      byte maskByte = (byte) maskNo;
      // The control byte stores xtra in bits 4-6 and the mask number in bits 1-2, which are the
      // fields that getKeyFromBuffer decodes.
      outBuff[(2 + off)] = (byte) (algo | (xtraByte << 4) | (maskByte << 1));

      System.arraycopy(inBuff, 0, outBuff, 11 + xtra, inBuff.length);

      int[] iarray = masks[maskNo];
      int iarrayLen = iarray.length;
      // The mask index uses the absolute position i, so unmasking must use the same offsets.
      for (int i = 11 + xtra; i < len; i++)
        outBuff[i] = (byte) (outBuff[i] ^ iarray[i % iarrayLen]);

      return outBuff;
    }
    return null;
  }

  /**
   * Set up the private buffer. Any previous buffer is zeroed first. Expects strength to be at
   * least WEAK, or it just returns after clearing.
   * @param keyBuff keyToStore - key value as a byte array.
   * @param strength the strength
   */

  private final void setKeyBuffer(byte[] keyBuff, int strength)
  {

    // The old buffer is zeroed before it is dropped, so its bytes do not stay in memory.
    if (this.keyBuffer != null)
    {
      int i = this.keyBuffer.length;
      while (i > 0)
        this.keyBuffer[--i] = (byte) 0;
      this.keyBuffer = null;
    }

    if (keyBuff != null && (CRYPT_WEAK == strength || CRYPT_STRONG == strength))
    {

      if (keyBuff.length < 1)
        return;

      this.keyBuffer = obfuscateBuffer(keyBuff, strength);

      return;
    }
  }

  /**
   * Extract the unmasked key bytes; the passed buffer is left unchanged.
   * @param buf the masked buffer.
   * @returns a byte array of the essential key bytes, or null if something went wrong.
   */
  private final static byte[] getKeyFromBuffer(byte[] buf)
  {

    if (buf == null)
    {
      return null;
    }

    int len = buf.length;
    if (len < 12)
    {
      return null;
    }

    int extra = extraCount(buf);
    int mask = maskIndex(buf);
    len -= (extra + extra + 11);
    // Any header value that would place the payload outside the buffer rejects the whole buffer
    // and returns null.
    if (len < 1 || extra < 0 || extra > 7 || mask < 0 || mask > 3)
    {
      return null;
    }

    byte[] key = new byte[len];
    
    System.arraycopy(buf, 11 + extra, key, 0, len);

    int[] iarray = masks[mask];
    int iarrayLen = iarray.length;
    for (int i = 11 + extra, j = 0; i < len + 11 + extra; j++)
    {
      key[j] = (byte) (key[j] ^ iarray[i++ % iarrayLen]);
    }

    return key;
  }

  /**
   * Get the extra-count bits from the masked buffer.
   */
  private final static int extraCount(byte[] buf)
  {

    // The control byte is sign-extended, but the & 7 mask keeps the extra count within 0..7.
    int extra = (int) buf[2 + (buf[1] & 7)];
    extra = (extra >> 4) & 7;

    return extra;
  }

  /**
   * Get the mask-index bits from the masked buffer.
   */
  private final static int maskIndex(byte[] buf)
  {

    // Bits 1-2 of the control byte give a mask index from 0 to 3.
    int mask = 6 & ((int) buf[2 + (buf[1] & 7)]);
    mask = mask >> 1;

    return mask;
  }

  /**
   * Return the hard and the soft limit
   * @return An array holding the hard limit and the soft limit
   */
  public static int[] getLicenseHardAndSoftLimits()
  {
    // Index 0 holds the hard limit and index 1 the soft limit. The defaults are 2 and 1.
    int[] licenses = new int[2];
    licenses[0] = DEFAULT_LICENSES;
    licenses[1] = 1;

    InputStream instream = WFCommonConstants.loadDirectFromClassPath(LICENSE_FILENAME);
    if (null == instream)
    {
      // If the file is not found at the class path root, the lookup falls back to
      // conf/runtime.properties.
      String fileSeparator = System.getProperty("file.separator", "\\");
      String completeFileName = new StringBuffer(WAR_CONF_DIRECTORY).append(fileSeparator).append(LICENSE_FILENAME).toString();
      instream = WFCommonConstants.loadDirectFromClassPath(completeFileName);
    }
    if (null != instream)
    {
      Properties prop = new Properties();
      try
      {
        prop.load(instream);
        if (!prop.isEmpty())
        {
          licenses[0] = LicenseReader.getInstance().getLicenses(prop
              .getProperty(LicenseReader.LICENSE_HARD_LIMIT));
          try
          {
            int tmp = Integer.parseInt(prop.getProperty(LICENSE_SOFT_LIMIT));
            // A soft limit of -1 (VALID_LICENSES) or any value above it is accepted. Anything
            // lower, or any value that is missing or not a number, keeps the default of 1.
            if(tmp >= LicenseReader.VALID_LICENSES) {
              licenses[1] = tmp;
            }
          }
          catch (Exception e)
          {
          }
        }
        // The stream is closed only when loading succeeds. An IOException skips the close.
        instream.close();
      }
      catch (IOException ioe)
      {
      }
    }
    return licenses;
  }

}
