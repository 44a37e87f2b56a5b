package com.ibm.etools.portal.server.tools.common;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializes a DOM tree as UTF-8 XML text, one node at a time through a buffered print writer;
 * output reaches the stream only on flush or close.
 */
public class XMLDocumentFileWriter {
  /** Line separator. */
  protected String lineSeparator = System.getProperty("line.separator");

  /** Print writer. */
  protected PrintWriter writer;

  // Constructors
  /** Creates a writer that writes UTF-8 to the given stream. */
  public XMLDocumentFileWriter(PrintStream out) throws IOException {
    try {
      // The encoding passed here must stay UTF-8 because the declaration written for a document
      // node names UTF-8.
      writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "UTF-8")));
    } catch (Exception e) {
      // Only the message text of the cause is kept; the original exception is not chained.
      throw new IOException(e.toString());
    }
  }

  /** Flush the print writer and close the writer. */
  public void close() {
    writer.close();
  }

  /** writes a DOM document to a file */
  public static void writeFile(Document doc, String fileName) throws IOException {
    // Creates or truncates the file; if write throws, the stream is left open.
    PrintStream out = new PrintStream(new FileOutputStream(fileName));
    XMLDocumentFileWriter documentWriter = new XMLDocumentFileWriter(out);
    documentWriter.write(doc);
    documentWriter.close();
  }

  /** Normalize the given string. */
  protected String normalize(String s) {
    // Escapes the characters that would break markup or a double-quoted attribute: "a<b & \"c\""
    // becomes "a&lt;b &amp; &quot;c&quot;". A null string yields "", not "null".
    StringBuffer stringbuffer = new StringBuffer();
    int i = s == null ? 0 : s.length();
    for (int j = 0; j < i; j++) {
      char c = s.charAt(j);
      switch (c) {
        case '<': // '\u003C'
          stringbuffer.append("&lt;");
          break;

        case '>': // '\u003E'
          stringbuffer.append("&gt;");
          break;

        case '&': // '\u0026'
          stringbuffer.append("&amp;");
          break;

        case '"': // '\"'
          stringbuffer.append("&quot;");
          break;

        default:
          stringbuffer.append(c);
          break;
      }
    }

    return stringbuffer.toString();
  }

  /** Prints the text, replacing each newline with the platform line separator. */
  private void printText(String s) {
    StringBuffer stringbuffer = new StringBuffer();
    int i = s == null ? 0 : s.length();
    for (int j = 0; j < i; j++) {
      char c = s.charAt(j);
      switch (c) {
        case '\n': // '\n'
          stringbuffer.append(lineSeparator);
          break;

        default:
          stringbuffer.append(c);
          break;
      }
    }
    writer.print(stringbuffer.toString());
  }

  /** Prints the specified node, recursively. */
  public void write(Node node) {
    // is there anything to do?
    if (node == null) {
      return;
    }

    int type = node.getNodeType();
    switch (type) {
        // print document
      case Node.DOCUMENT_NODE:
        {
          // The trailing newline goes through printText, so it also becomes the platform
          // separator.
          printText("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
          write(((Document) node).getDocumentElement());
          writer.println();
          break;
        }

        // print element with attributes
      case Node.ELEMENT_NODE:
        {
          printText("<" + node.getNodeName());
          NamedNodeMap attrs = node.getAttributes();
          if (attrs != null) {
            int size = attrs.getLength();
            for (int i = 0; i < size; i++) {
              Attr attr = (Attr) attrs.item(i);
              // Attribute values are escaped and always wrapped in double quotes, which is why
              // normalize escapes '"'.
              printText(
                  " " + attr.getNodeName() + "=\"" + normalize(attr.getNodeValue()) + "\"");
            }
          }
          // An element with no children is written in the self-closing form "<name/>", never as an
          // empty start and end tag pair.
          if (!node.hasChildNodes()) {
            printText("/>");
          } else {
            printText(">");

            NodeList children = node.getChildNodes();
            int len = children.getLength();
            for (int i = 0; i < len; i++) {
              write(children.item(i));
            }
            printText("</" + node.getNodeName() + ">");
          }
          break;
        }

        // handle entity reference nodes
      case Node.ENTITY_REFERENCE_NODE:
        {
          // Entity references are not written as references; their expanded children are written
          // in their place.
          NodeList children = node.getChildNodes();
          if (children != null) {
            int len = children.getLength();
            for (int i = 0; i < len; i++) {
              write(children.item(i));
            }
          }
          break;
        }

        // print cdata sections
      case Node.CDATA_SECTION_NODE:
        {
          // CDATA content is escaped and written as plain text, so the CDATA markers do not appear
          // in the output.
          printText(normalize(node.getNodeValue()));
          break;
        }

        // print text
      case Node.TEXT_NODE:
        {
          printText(normalize(node.getNodeValue()));
          break;
        }

        // print processing instruction
      case Node.PROCESSING_INSTRUCTION_NODE:
        {
          printText("<?" + node.getNodeName());
          String data = node.getNodeValue();
          if (data != null && data.length() > 0) {
            printText(" " + data);
          }
          printText("?>");
          break;
        }
        // print comments
      case Node.COMMENT_NODE:
        {
          // Comment text is written as is, without escaping.
          printText("<!--" + node.getNodeValue() + "-->");
          break;
        }

      default:
        // Any other node type is written as its escaped value alone; a null value writes nothing.
        printText(normalize(node.getNodeValue()));
        break;
    }
  }
}
