/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** The code page converters; only the default one (Java's charset of the encoding) here. */
public class CodePageConverterManager
{
    private static final IFileServiceCodePageConverter DEFAULT = new IFileServiceCodePageConverter()
    {
        public byte[] convertClientStringToRemoteBytes(String remotePath, String clientString, String remoteEncoding, IFileService fs)
        {
            try
            {
                return clientString.getBytes(remoteEncoding);
            }
            catch (java.io.UnsupportedEncodingException e)
            {
                return clientString.getBytes();
            }
        }
    };

    public static IFileServiceCodePageConverter getCodePageConverter(String encoding, IFileService fs)
    {
        return DEFAULT;
    }
}
