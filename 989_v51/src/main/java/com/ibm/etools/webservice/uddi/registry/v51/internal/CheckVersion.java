/*
 * Reads the installed version from a text file in a fixed subdirectory of a destination directory
 * and compares it with an expected version string. A mismatch or any failure to read the file
 * reports the installation as outdated.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

// Check the version of the current UDDI registry

public class CheckVersion {

    private String destinationDir_;
    
    public static final String VERSION_DIR = "uddiear/";
    
    /**
     * Constructor for CheckVersion.
     */
    public CheckVersion(String destinationDir) {
        super();
        // Plain string concatenation, so destinationDir must end with a separator: "/x/" gives
        // "/x/uddiear/".
        destinationDir_ = destinationDir + VERSION_DIR;
    }
    
    public static final String VERSION_TXT = "version.txt";
    
    /*
     * Returns the version of the currently installed UDDI registry, as a String.
     */
    public String getVersion() throws IOException { 
        File file = new File(destinationDir_ + VERSION_TXT);
        FileReader fileReader = new FileReader(file);
        BufferedReader b = new BufferedReader(fileReader);
        StringBuffer strbuffer = new StringBuffer();
        String s = null;    
        // Lines are joined with no separator, so a file with the lines "5" and "1" reads as "51".
        while ((s = b.readLine() ) != null)    {
            strbuffer.append(s);
        }
        return strbuffer.toString();
    }
    
    public boolean isVersionOutdated(String latestVersionText) {
        
        try
        {
            String currentVersionText = getVersion();
            // The comparison is exact and case-sensitive, and a null argument never matches, so
            // null yields true.
            if (!currentVersionText.equals(latestVersionText))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a missing version file, counts as outdated, the same as a
            // mismatch.
            return true;
        }
    }
    
}
