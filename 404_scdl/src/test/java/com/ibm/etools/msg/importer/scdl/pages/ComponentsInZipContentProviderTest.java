/*
 * Checks that ComponentsInZipContentProvider lists the SCA component entries of a selected archive
 * as its children, sorted rather than in archive order, and gives nothing for an archive outside
 * the selection.
 */
package com.ibm.etools.msg.importer.scdl.pages;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class ComponentsInZipContentProviderTest {

    @Test
    public void listsOnlyScaComponentsOfSelectedArchive() throws Exception {
        // Writes a temporary zip that holds a text file and two component entries, the components
        // out of name order.
        File zip = File.createTempFile("sca", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String n : new String[] { "m/B.import", "readme.txt", "m/A.export" }) {
                out.putNextEntry(new ZipEntry(n));
                out.closeEntry();
            }
        }
        IPath archive = new Path(zip.getPath());
        HashSet<IPath> sel = new HashSet<IPath>();
        sel.add(archive);
        ComponentsInZipContentProvider p = new ComponentsInZipContentProvider(sel);
        Object[] kids = p.getChildren(archive);
        // The readme.txt entry is left out, leaving only the .export and .import entries.
        assertEquals(2, kids.length);
        assertTrue(kids[0].toString().endsWith("A.export"));
        assertTrue(kids[1].toString().endsWith("B.import"));
        // Each child gives the archive path it came from as its parent, and a child has no
        // children of its own.
        assertSame(archive, p.getParent(kids[0]));
        assertTrue(p.hasChildren(archive));
        assertFalse(p.hasChildren(kids[0]));
        assertEquals(0, p.getChildren(new Path("/not/selected.zip")).length);
    }
}
