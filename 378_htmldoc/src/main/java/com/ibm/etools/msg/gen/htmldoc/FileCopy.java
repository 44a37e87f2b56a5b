/*
 * Copies a directory tree: copyDir walks it recursively, skips any folder named CVS in any letter
 * case, and hands each regular file to a FileInterface; FileCopy's examine maps that file from
 * sourceDir to the same relative path under destDir and copies it with copyFile. To copy a tree,
 * build a FileCopy for the two roots and call copyDir on the source root with it.
 */
package com.ibm.etools.msg.gen.htmldoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopy implements FileInterface
{

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private File sourceDir;
    private File destDir;

    /**
     * Constructor FileCopy
     */
    public FileCopy(File aSourceDir, File aDestDir)
    {
        sourceDir = aSourceDir;
        destDir = aDestDir;
    }

    public void examine(Object obj)
    {
        String relativePath;
        File file, dest;
        // Strips the source root and one separator: with sourceDir /a/src and file
        // /a/src/img/x.gif the relative path is img/x.gif, so obj must lie under sourceDir; copy
        // errors are printed and the walk goes on.
        relativePath = ((File) obj).toString().substring(sourceDir.toString().length() + 1);
        try
        {
            file = new File(sourceDir, relativePath);
            dest = new File(destDir, relativePath);
            copyFile(file, dest);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void copyFile(File src, File dest) throws IOException
    {
        FileInputStream in = null;
        FileOutputStream out = null;

        try
        {
            if (dest.isDirectory())
            {
                dest.mkdirs();
            }
            else
            {
                // Parent folders are made first so that FileOutputStream can create the file in a
                // folder that does not exist yet.
                new File(dest.getParent()).mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            // The whole source is read into memory, in a buffer presized to the file length, and
            // written in one call.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) src.length());
            byte[] buf = new byte[4096];
            for (int i = in.read(buf); i > 0; i = in.read(buf))
            {
                bytes.write(buf, 0, i);
            }
            out.write(bytes.toByteArray());
        }
        finally
        {
            try
            {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
    }

    public static void copyDir(File fl, FileInterface fi)
    {
        if (fl.isDirectory())
        {
            if (!(fl.getName().equalsIgnoreCase("CVS")))
            {
                File[] files = fl.listFiles();
                for (int i = 0; i < files.length; i++)
                {
                    File file = files[i];
                    copyDir(file, fi);
                }
            }
        }
        else
        {
            fi.examine(fl);
        }
    }
}
