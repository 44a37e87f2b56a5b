/*
 * Checks that saving an 8.1.0 ejb-jar resource writes a UTF-8 XML declaration first and a DOCTYPE
 * built from the class's PUBLIC_ID and SYSTEM_ID constants.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;

public class Weblogic810EjbJarResourceImplTest {

    /** Saving the descriptor writes the XML declaration in UTF-8 and the 8.1.0 DOCTYPE. */
    @Test
    public void saveWritesDeclarationAndWeblogicDoctype() throws Exception {
        Weblogic810EjbJarResourceImpl resource =
                new Weblogic810EjbJarResourceImpl(URI.createURI("META-INF/weblogic-ejb-jar.xml"));
        // A single Ecore EAnnotation gives the save something to write without building a
        // descriptor tree.
        EAnnotation root = EcoreFactory.eINSTANCE.createEAnnotation();
        root.setSource("weblogic-ejb-jar");
        resource.getContents().add(root);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resource.save(out, null);
        String xml = new String(out.toByteArray(), "UTF-8");

        // startsWith means nothing, not even whitespace, may come before the declaration.
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        // Built from the constants, so the test follows them if they change; the public ID must be
        // followed by the quoted system ID.
        assertTrue(xml, xml.contains("PUBLIC \"" + Weblogic810EjbJarResourceImpl.PUBLIC_ID + "\" \""
                + Weblogic810EjbJarResourceImpl.SYSTEM_ID + "\""));
    }
}
