/*
 * Checks that SCAFileFilter accepts only files whose extension is exactly insca or outsca, in
 * lower case, and lets a non-file element through.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

public class SCAFileFilterTest {

    /**
     * Builds an IFile through a dynamic proxy that answers getFileExtension with the given
     * extension and returns null for every other method.
     */
    private static IFile file(final String ext) {
        return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
                (p, m, a) -> "getFileExtension".equals(m.getName()) ? ext : null);
    }

    @Test
    public void showsOnlyScaFiles() {
        SCAFileFilter f = new SCAFileFilter();
        assertTrue(f.select(null, null, file("insca")));
        assertTrue(f.select(null, null, file("outsca")));
        assertFalse(f.select(null, null, file("INSCA")));
        assertFalse(f.select(null, null, file("wsdl")));
        assertTrue(f.select(null, null, "project"));
    }
}
