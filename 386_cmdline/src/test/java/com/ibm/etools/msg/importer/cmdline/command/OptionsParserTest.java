/*
 * Checks that OptionsParser reads settings from an options XML document in which each language
 * section, here COBOL and C, holds its own values.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class OptionsParserTest {

    /**
     * Parses the XML text into a DOM document and hands it to OptionsParser together with a file
     * name.
     */
    private static OptionsParser parser(String xml) throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        return new OptionsParser(d, "opts.xml");
    }

    @Test
    public void readsSectionOptions() throws Exception {
        OptionsParser p = parser("<OPTIONS><COBOL><PRESERVE_CASE_IN_VARIABLE_NAMES>true</PRESERVE_CASE_IN_VARIABLE_NAMES>"
                + "<SCHEMA_TARGET_NAMESPACE_URI>http://example.org/ns</SCHEMA_TARGET_NAMESPACE_URI></COBOL>"
                + "<C><PRESERVE_CASE_IN_VARIABLE_NAMES>false</PRESERVE_CASE_IN_VARIABLE_NAMES>"
                + "<SCHEMA_TARGET_NAMESPACE_URI></SCHEMA_TARGET_NAMESPACE_URI></C></OPTIONS>");
        // The text true or false under PRESERVE_CASE_IN_VARIABLE_NAMES gives that section's
        // boolean.
        assertTrue(p.getPreserveCaseInVariablesNames("COBOL"));
        assertFalse(p.getPreserveCaseInVariablesNames("C"));
        assertEquals("http://example.org/ns", p.getSchemaTargetNamespaceURI("COBOL"));
        // An empty SCHEMA_TARGET_NAMESPACE_URI element reads as null, not as an empty string.
        assertNull(p.getSchemaTargetNamespaceURI("C"));
    }
}
