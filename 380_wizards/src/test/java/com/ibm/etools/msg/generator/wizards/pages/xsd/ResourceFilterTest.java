package com.ibm.etools.msg.generator.wizards.pages.xsd;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.junit.Test;

public class ResourceFilterTest {

    private static IFile file(final String name) {
        return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> {
            switch (m.getName()) {
            case "getAdapter": return a[0] == IResource.class ? p : null;
            case "getName": return name;
            case "getFileExtension": return name.substring(name.lastIndexOf('.') + 1);
            default: return null;
            }
        });
    }

    @Test
    public void showsMessageDefinitionsButNotExcludedOnes() {
        ResourceFilter f = new ResourceFilter(null, Arrays.asList("mxsd", "msg*"), Arrays.asList("*_old.mxsd"));
        assertTrue(f.select(null, null, file("a.mxsd")));
        assertTrue(f.select(null, null, file("msgdefs.txt")));
        assertFalse(f.select(null, null, file("a_old.mxsd")));
        assertFalse(f.select(null, null, file("a.xsd")));
    }
}
