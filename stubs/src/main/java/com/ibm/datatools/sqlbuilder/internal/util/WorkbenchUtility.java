/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.sqlbuilder.internal.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;

/** Workbench helpers of the SQL builder. */
public class WorkbenchUtility
{
    /** The file's text in its charset; with stripComments, "--" line comments are left out. Null if unreadable. */
    public static String readFileContentsToString(IFile file, boolean stripComments)
    {
        try
        {
            InputStream in = file.getContents();
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;)
                    out.write(buf, 0, n);
                String text = new String(out.toByteArray(), file.getCharset());
                return stripComments ? text.replaceAll("(?m)--.*$", "") : text; //$NON-NLS-1$ //$NON-NLS-2$
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
