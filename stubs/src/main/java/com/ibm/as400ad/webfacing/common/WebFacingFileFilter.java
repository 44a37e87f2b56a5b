/*
 * Stand-in for the WebFacing runtime's common library (com.ibm.as400ad.webfacing.common), the
 * maker's library, not fetched. Only what the project uses is present: the project lists a
 * directory through it as a java.io.FilenameFilter.
 */
package com.ibm.as400ad.webfacing.common;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the file names that end with one of the given extensions (all names when none given). */
public class WebFacingFileFilter implements FilenameFilter
{
    private final String[] extensions;

    public WebFacingFileFilter(String... extensions)
    {
        this.extensions = extensions;
    }

    public boolean accept(File dir, String name)
    {
        if (extensions == null || extensions.length == 0)
            return true;
        for (int i = 0; i < extensions.length; i++)
        {
            if (name.toLowerCase().endsWith(extensions[i].toLowerCase()))
                return true;
        }
        return false;
    }
}
