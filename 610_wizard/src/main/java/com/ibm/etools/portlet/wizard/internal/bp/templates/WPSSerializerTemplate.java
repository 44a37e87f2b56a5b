/*
 * Emits the source of a utility class that marshals a JAXB object into a DOM node. create chooses
 * the line separator, which is captured during construction, and generate returns the stored text
 * followed by one separator.
 */
package com.ibm.etools.portlet.wizard.internal.bp.templates;

public class WPSSerializerTemplate
{
    /**
     * Static hand-off to NL, cleared by create after use.
     */
    protected static String nl;
    public static synchronized WPSSerializerTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        WPSSerializerTemplate result = new WPSSerializerTemplate();
        nl = null;
        return result;
    } 

    /**
     * Falls back to the line.separator system property when no separator was supplied.
     */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    /**
     * The generated getElement builds a JAXB context from the given package name, marshals the
     * object into a new empty DOM document and returns its root element; on any exception it
     * prints the stack trace and returns null.
     */
    protected final String TEXT_1 = NL + "package com.ibm.portal.bp.helper;" + NL + "" + NL + "import javax.xml.bind.JAXBContext;" + NL + "import javax.xml.bind.Marshaller;" + NL + "import javax.xml.parsers.DocumentBuilderFactory;" + NL + "" + NL + "import org.w3c.dom.Document;" + NL + "import org.w3c.dom.Node;" + NL + "" + NL + "public class WPSSerializer {" + NL + "\t" + NL + "\t" + NL + "\t// pre-serialize input message, because custom JAXB classes are not part of BFM's JAXB context" + NL + "\tpublic static Node getElement(String nameSpace, Object jaxbInstance) {" + NL + "\t\ttry {" + NL + "\t\t\t// create JAB Context for specific Java package\t\t\t" + NL + "\t\t\tJAXBContext jc = JAXBContext.newInstance(nameSpace);" + NL + "\t\t\tMarshaller m = jc.createMarshaller();" + NL + "" + NL + "\t\t\tDocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();" + NL + "\t\t\tDocument doc = docFactory.newDocumentBuilder().newDocument();\t\t\t" + NL + "\t\t\tm.marshal(jaxbInstance, (Node) doc);" + NL + "" + NL + "\t\t\treturn doc.getDocumentElement();" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\t// TODO Auto-generated catch block" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t\treturn null;" + NL + "\t}" + NL + "\t" + NL + "" + NL + "}";
    protected final String TEXT_2 = NL;

    public String generate()
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        stringBuffer.append(TEXT_2);
        return stringBuffer.toString();
    }
}
