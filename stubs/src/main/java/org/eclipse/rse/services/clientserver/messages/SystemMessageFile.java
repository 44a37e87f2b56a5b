/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A plug-in's messages, read from its XML message file:
 * &lt;MessageFile&gt;&lt;Component Abbr="RJT"&gt;&lt;Subcomponent Abbr="G"&gt;&lt;MessageList&gt;
 * &lt;Message ID="0005" Indicator="E"&gt;&lt;LevelOne&gt;..&lt;/LevelOne&gt;&lt;LevelTwo&gt;..&lt;/LevelTwo&gt;
 * &lt;/Message&gt;... A message is found by component, subcomponent and number ("RJTG0005").
 */
public class SystemMessageFile
{
    private final String name;
    private final Map<String, String[]> messages = new HashMap<String, String[]>();

    public SystemMessageFile(String messageFileName, InputStream messageFile) throws Exception
    {
        this.name = messageFileName;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        Document doc = factory.newDocumentBuilder().parse(messageFile);
        NodeList components = doc.getElementsByTagName("Component"); //$NON-NLS-1$
        for (int c = 0; c < components.getLength(); c++)
        {
            Element component = (Element) components.item(c);
            NodeList subcomponents = component.getElementsByTagName("Subcomponent"); //$NON-NLS-1$
            for (int s = 0; s < subcomponents.getLength(); s++)
            {
                Element sub = (Element) subcomponents.item(s);
                NodeList list = sub.getElementsByTagName("Message"); //$NON-NLS-1$
                for (int m = 0; m < list.getLength(); m++)
                {
                    Element msg = (Element) list.item(m);
                    String[] entry = { component.getAttribute("Abbr"), sub.getAttribute("Abbr"), msg.getAttribute("ID"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            msg.getAttribute("Indicator"), text(msg, "LevelOne"), text(msg, "LevelTwo") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    messages.put(entry[0] + entry[1] + entry[2], entry);
                }
            }
        }
    }

    private static String text(Element msg, String tag)
    {
        NodeList nodes = msg.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim(); //$NON-NLS-1$
    }

    public String getName()
    {
        return name;
    }

    /** The message of the id ("RJTG0005"), a new copy each time; null when the file has none. */
    public SystemMessage getMessage(String msgId)
    {
        String[] e = messages.get(msgId);
        if (e == null)
            return null;
        char indicator = e[3].length() == 0 ? 'E' : e[3].charAt(0);
        return new SystemMessage(e[0], e[1], e[2], indicator, e[4], e[5]);
    }
}
