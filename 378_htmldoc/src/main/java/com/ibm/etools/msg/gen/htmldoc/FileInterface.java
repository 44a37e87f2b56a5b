/*
 * Callback that FileCopy.copyDir calls once for each regular file it finds while walking a
 * directory tree, passing the File.
 */
package com.ibm.etools.msg.gen.htmldoc;

public interface FileInterface
{
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public void examine(Object file);
}
