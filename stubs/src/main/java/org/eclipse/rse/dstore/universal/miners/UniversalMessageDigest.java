/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.dstore.universal.miners;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 checksum (lower-case hex) of a stream, as the DStore server computes file checksums. */
public class UniversalMessageDigest
{
    /** The checksum of the stream's bytes (the stream is read to its end and closed); null when it can't be read. */
    public String getMessageDigest(InputStream in)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5"); //$NON-NLS-1$
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                md.update(buffer, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest())
                hex.append(String.format("%02x", b & 0xff)); //$NON-NLS-1$
            return hex.toString();
        }
        catch (IOException e)
        {
            return null;
        }
        catch (NoSuchAlgorithmException e)
        {
            return null;
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // already read
            }
        }
    }
}
