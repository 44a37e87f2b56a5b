/*
 * One node of an in-memory XML tree that the log node classes fill and then write out recursively
 * to a byte stream. Callers create nodes through addChild on a parent and give each a tag name,
 * attributes and optional text with setElement. Calling write on the root then emits the node, its
 * escaped text and every child in insertion order.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class DDSLogNodeElement
{

    String name = null;
    String value = null;
    DDSLogNodeAttribute[] attributes = null;
    /**
     * Children in the order addChild created them, which is also the output order. Past ten
     * entries the vector grows one slot at a time.
     */
    private Vector children = null;

    public DDSLogNodeElement()
    {
        super();

        children = new Vector(10, 1);

    }

    /**
     * @return the newly added child element
     */
    DDSLogNodeElement addChild()
    {
        DDSLogNodeElement xmlElement = new DDSLogNodeElement();

        children.add(xmlElement);
        return xmlElement;
    }

    /**
     * Accessor method for children.
     * 
     * @return Vector children.
     */
    public Vector getChildren()
    {
        return children;
    }

    /**
     * Accessor method for children.
     * 
     * @param newChildren
     *            Vector children.
     */
    public void setChildren(Vector newChildren)
    {
        children = newChildren;
    }

    /**
     * @param name
     *            java.lang.String
     * @param attributes
     *            DDSLogNodeAttribute[]
     * @param value
     *            java.lang.String
     */
    void setElement(String name, DDSLogNodeAttribute[] attributes, String value)
    {
        // The array is kept by reference, so later changes to it show in the output. A null array
        // means no attributes, and a null value means no text.
        this.name = name;
        this.value = value;
        this.attributes = attributes;
    }

    /**
     * @param writer
     *            FileOutputStream
     */
    public void write(FileOutputStream writer, int depth)
    {
        String attribString = "";
        String tabSequence = "";
        String text = "";
        Enumeration elements = null;
        DDSLogNodeElement xmlElement = null;

        if (attributes != null)
        {
            // Create an attribute string
            for (int i = 0; i < attributes.length; i++)
            {
                // Each attribute becomes name="escaped value" followed by a space; attribute names
                // are written unescaped.
                attribString = attribString
                        + attributes[i].name
                        + "=\""
                        + XMLSpecialCharsXlate
                                .replaceSpecialChars(attributes[i].value)
                        + "\" ";
            }
        }

        elements = children.elements();

        // Calculate tabbing sequence

        for (int i = 0; i < depth; i++)
        {
            tabSequence = "\t" + tabSequence;
        }

        try
        {

            // parent
            text = "<" + name + " " + attribString + ">";
            // The opening tag always has a space after the name. For example, File with attribute
            // a=1 gives <File a="1" >, and a node with no attributes gives <File >.
            writer.write(text.getBytes("UTF8"));

            // value
            if (value != null)
            {
                text = XMLSpecialCharsXlate
                        .replaceSpecialChars(value);
                writer.write(text.getBytes("UTF8"));
            }

            // children

            while (elements.hasMoreElements())
            {
                xmlElement = (DDSLogNodeElement) elements.nextElement();
                // Each child is written in full, one depth level deeper, before this node's
                // closing tag.
                xmlElement.write(writer, depth + 1);
            }

            text = "</" + name + ">";
            writer.write(text.getBytes("UTF8"));

            // A line break follows only the closing tag, so the opening tag, text and first child
            // share one line. This break uses the platform default charset, not UTF-8.
            writer.write(DDSLogGenerator.newLineChar().getBytes());

            writer.flush();
        }
        catch (IOException e)
        {
            // The IOException is logged and not rethrown, so the rest of this node is skipped
            // while the caller goes on with its next child.
            WFTrace.logError("DDSLogNodeElement.write()", e);
        }
    }
}
