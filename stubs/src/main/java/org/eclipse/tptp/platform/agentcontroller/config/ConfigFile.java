/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the Agent Controller's
 * configuration file, read into a DOM document whose root holds the plug-ins' configurations.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigFile {
    public static final String ROOT_TAG = "AgentControllerConfiguration";
    private final File file;
    private Document doc;
    private final Hashtable values = new Hashtable();

    /** Reads the file, or starts an empty configuration when it does not exist. */
    public ConfigFile(File file) throws Exception {
        this.file = file;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        if (file.exists()) {
            doc = f.newDocumentBuilder().parse(file);
        } else {
            doc = f.newDocumentBuilder().newDocument();
            doc.appendChild(doc.createElement(ROOT_TAG));
        }
    }

    /** A setting: the one set in this run, else the value of a Variable of that name in the file read. */
    public String getValue(String name) {
        if (values.containsKey(name)) return (String) values.get(name);
        org.w3c.dom.NodeList vars = doc.getElementsByTagName(Variable.TAG);
        for (int i = 0; i < vars.getLength(); i++) {
            Element v = (Element) vars.item(i);
            if (name.equals(v.getAttribute("name"))) return v.getAttribute("value");
        }
        return null;
    }

    public void setValue(String name, String value) {
        values.put(name, value);
    }

    public Document getDoc() {
        return doc;
    }

    /** The element the plug-ins' configurations are added to. */
    public Element getHolder() {
        return doc.getDocumentElement();
    }

    public void saveToFile() {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(doc), new StreamResult(file));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
