/*
 * Tests the viewer filter of a UnixOpenDialog built without a shell. Each remote file is a proxy
 * that answers only isDirectory, isFile and getExtension. The tests show that a directory passes,
 * that a file passes only if its extension is in the first group, and that a null extension array
 * lets every file through.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.junit.Test;

/** The open dialog's tree filter: folders always, files only of the first extension group. */
public class UnixOpenDialogTest
{
    /**
     * Any other IRemoteFile method returns null, so the filter may only rely on these three
     * answers.
     */
    private static IRemoteFile file(final boolean directory, final String extension)
    {
        return (IRemoteFile) Proxy.newProxyInstance(IRemoteFile.class.getClassLoader(), new Class[] { IRemoteFile.class },
                new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        String name = method.getName();
                        if (name.equals("isDirectory"))
                            return directory;
                        if (name.equals("isFile"))
                            return !directory;
                        if (name.equals("getExtension"))
                            return extension;
                        return null;
                    }
                });
    }

    @Test
    public void filterShowsFoldersAndListedExtensions()
    {
        // With groups {zip, jar} and {txt}, a jar file passes but a txt file does not, even though
        // txt is listed in the second group.
        ViewerFilter filter = new UnixOpenDialog(null, new String[][] { { "zip", "jar" }, { "txt" } }).getViewerFilter();
        // The directory has an empty extension and passes anyway.
        assertTrue(filter.select(null, null, file(true, "")));
        assertTrue(filter.select(null, null, file(false, "jar")));
        assertFalse(filter.select(null, null, file(false, "txt")));
    }

    @Test
    public void noExtensionsShowsEveryFile()
    {
        // null is given both as the parent and as the extension groups.
        ViewerFilter filter = new UnixOpenDialog(null, null).getViewerFilter();
        assertTrue(filter.select(null, null, file(false, "txt")));
    }
}
