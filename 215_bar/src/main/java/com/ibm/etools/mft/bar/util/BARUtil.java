package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.model.ByteBuffer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BARUtil {

    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

    private BARUtil() {
        // Non instantiable class
    }

    /**
     * Returns an input stream to the content of the "keywords.txt" contained within the META-INF
     * directory of the JAR archive. The "keywords.txt" is taken straight from the archive and no
     * resolution of the keywords takes place here.
     * 
     * @param is stream of the JAR archive
     * @return InputStream the keywords.txt in the specified JAR archive, or null if none is found or reading fails
     */
    public static InputStream getJARKeywordsFileContent(final InputStream is) {

        // Stays null unless a matching entry is found, so null means no match or a failed read.
        InputStream outIstr = null;
        ZipInputStream zis = null;

        try {
            // The caller's stream is wrapped here but never closed, so closing it is left to the
            // caller.
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry zipEntry;

            // Read each ZIP entry in the archive and check whether its name starts with
            // "META-INF" and ends with "keywords.txt"
            while ((zipEntry = zis.getNextEntry()) != null) {

                // Entries are matched by name as stored in the archive; a name such as
                // "META-INFO/x/keywords.txt" also matches.
                final String key = zipEntry.getName();
                // Every entry is read in full, even ones that do not match, before the name is
                // tested.
                final ByteBuffer content = new ByteBuffer(0);
                int totalBytesRead = 0;
                int bytesRead = 0;
                // 4096-byte chunks; a 10000-byte entry takes three reads, of 4096, 4096 and 1808
                // bytes.
                final byte[] buf = new byte[4096];
                // Read the actual content of the ZIP file entry into this stream
                while ((bytesRead = zis.read(buf, 0, 4096)) != -1) {

                    if (bytesRead == -1) {
                        break;
                    }
                    content.append(buf, bytesRead);
                    // Counted but never read after the loop.
                    totalBytesRead += bytesRead;
                }
                zis.closeEntry();
                // When more than one entry matches, the last one in archive order wins.
                if (key.startsWith("META-INF") && key.endsWith("keywords.txt")) { //$NON-NLS-1$ //$NON-NLS-2$
                    outIstr = new ByteArrayInputStream(content.getBytes());
                }
            }
        } catch(final Throwable e) {
            // A corrupt archive or any failure during reading, even after a match, gives null
            // instead of a partial result.
            outIstr = null;
        }

        return outIstr;
    }
}
