/*
 * Creates a plug-in folder whose name carries a version and which holds an nl jar. It then runs
 * SetConfig.run to write serviceconfig.xml and parses the result with DOM to check the
 * PluginConfiguration element: its requires attribute, its classpath Variable entries and the
 * Option holding the version.
 */
package com.ibm.etools.logging.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The parsers' Agent Controller configuration: generated into the controller's config file. */
public class SetConfigTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesThePluginConfiguration() throws Exception {
        // The part of the folder name after the underscore is the 6.0.0 that the version check
        // expects.
        File plugin = tmp.newFolder("com.ibm.etools.logging.parsers_6.0.0");
        // An empty file is enough; only its name and presence are looked at.
        new File(plugin, "logparsers_nl1.jar").createNewFile();
        // The file does not exist yet; run writes it.
        File config = new File(tmp.getRoot(), "serviceconfig.xml");

        new SetConfig().run(config, plugin);

        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(config).getDocumentElement();
        Element pc = (Element) root.getElementsByTagName("PluginConfiguration").item(0);
        assertTrue(pc.getAttribute("requires").startsWith("org.eclipse.hyades.logging.core"));
        NodeList vars = pc.getElementsByTagName("Variable");
        Element first = (Element) vars.item(0);
        assertEquals("CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS", first.getAttribute("name"));
        assertEquals("replace", first.getAttribute("position"));
        // The first variable replaces the classpath and points at logparsers.jar inside the
        // plug-in folder, even though the test creates no such file.
        assertTrue(first.getAttribute("value").endsWith(plugin.getName() + File.separator + "logparsers.jar"));
        // the nl jar is appended after the two fixed jars
        assertTrue(((Element) vars.item(2)).getAttribute("value").endsWith("logparsers_nl1.jar"));
        assertEquals("append", ((Element) vars.item(2)).getAttribute("position"));
        // the plug-in's version option comes from its folder name
        NodeList options = pc.getElementsByTagName("Option");
        boolean version = false;
        // Options may come in any order; the flag is set if any one of them carries the plug-in
        // name with value 6.0.0.
        for (int i = 0; i < options.getLength(); i++) {
            Element o = (Element) options.item(i);
            version |= o.getAttribute("name").equals("com.ibm.etools.logging.parsers") && o.getAttribute("value").equals("6.0.0");
        }
        assertTrue(version);
    }
}
