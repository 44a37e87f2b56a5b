package com.ibm.etools.webservice.rt.dtd2xsd;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public	class	PrintXSD {
	private PrintWriter	writer;
	private	String targetNamespace;

public	PrintXSD(PrintWriter writer, String targetNamespace) {
		this.writer = writer;
		this.targetNamespace = targetNamespace;
}

public void printXSD(Hashtable elementTable, Vector notationList) {
	printXSDHeader();

	String[] notationArgs;
	for (int i=0; i<notationList.size(); i++) {
		notationArgs	= (String[]) notationList.elementAt(i);
		printNotation(notationArgs[0], notationArgs[1], notationArgs[2]);
	}
	if (notationList.size() > 0)
		writer.println("");

	for (Iterator e = elementTable.entrySet().iterator(); e.hasNext(); ) {
		Map.Entry entry = (Map.Entry) e.next();
		String elementName = (String) entry.getKey();
		Object[] elementInfoPair = (Object[]) entry.getValue();
		printElement(elementName, (ContentModelNode) elementInfoPair[0],
			(Vector) elementInfoPair[1]);
	}
	
	printXSDTail();
}

private void printXSDHeader() {
	writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	writer.println("<schema targetNamespace=\"" + targetNamespace + "\"");
	writer.println("        xmlns:tns=\"" + targetNamespace + "\"");
	writer.println("        xmlns=\"http://www.w3.org/2001/XMLSchema\">");
}

private void printXSDTail() {
	writer.println("</schema>");
}

private void printNotation(String name, String publicId, String systemId) {

	writer.print("  <notation name=\"" + name + "\"");
	if (publicId != null) {
		writer.print(" public=\"" + publicId + "\"");
	}
	if (systemId != null) {
		writer.print(" system=\"" + systemId + "\"");
	}
	writer.println("/>");
}

private void printElement(String elementName, ContentModelNode contentNode,
			Vector attributes) {
	if (contentNode.contentKind	== ContentModelNode.ANY) {
		writer.println("  <element name=\"" + elementName + "\">");
		writer.println("    <complexType>");
		writer.println("      <sequence>");
		writer.println("        <any/>");
		writer.println("      </sequence>");
		writer.println("    </complexType>");
		writer.println("  </element>");
	}
	else if (contentNode.childContent != null && contentNode.childContent.size() == 1 && 
			((ContentModelNode) contentNode.childContent.elementAt(0)).isPCDATA()) {
		if (attributes.size() == 0) {
			writer.println("  <element name=\"" + elementName + "\" type=\"string\"/>");
		}
		else {
			writer.println("  <element name=\"" + elementName + "\">");
			writer.println("    <complexType>");
			writer.println("      <simpleContent>");
			writer.println("        <extension base=\"string\">");
			printAttributes(attributes, 5);
			writer.println("        </extension>");
			writer.println("      </simpleContent>");
			writer.println("    </complexType>"); 
			writer.println("  </element>"); 
		}
	}
	else {
		writer.println("  <element name=\"" + elementName + "\">");

		writer.print("    <complexType");
		if (contentNode.childContent != null && contentNode.childContent.size() > 1 &&
			((ContentModelNode) contentNode.childContent.elementAt(0)).isPCDATA()) {
			writer.println(" mixed=\"true\">");
		}
		else {
			writer.println(">");
		}

		printContentModel(contentNode, 3);
		printAttributes(attributes, 3);
		writer.println("    </complexType>");
		writer.println("  </element>");
	}
}

private void printContentModel(ContentModelNode contentNode, int indent) {
	String indentPadding = getIndent(indent);
	switch (contentNode.contentKind) {
		case ContentModelNode.SEQUENCE:
			printGroup(contentNode, "sequence", indent);
			break;
		case ContentModelNode.CHOICE:
			printGroup(contentNode, "choice", indent);
			break;
		case ContentModelNode.SIMPLE:
			if (!contentNode.isPCDATA()) {
				writer.print(indentPadding + "<element ref=\"tns:" +
					contentNode.name + "\"");
				printOccurences(contentNode);
				writer.println("/>");
			}
			break;
	}
}

private void printAttributes(Vector attributes, int indent) {
	String indentPadding = getIndent(indent);
	int numAttrs = attributes.size();

	for (int i=0; i<numAttrs; i++) {
		AttributeInfo attr = ((AttributeInfo)attributes.elementAt(i));

		if (attr.type.equals("CDATA")) {
			/* CDATA maps to the schema string type */
			attr.type = "string";
		}

		if (attr.type != null && attr.type.charAt(0) == '(') {
			printEnumAttribute(attr, indent);
		} else if (attr.type.startsWith("NOTATION")) {
			printNotationAttribute(attr, indent);
 		} else {
			writer.print(indentPadding + "<attribute name=\""
				+ attr.name + "\" type=\"" + attr.type + "\""); 

			printAttributeDefault(attr);
			if (attr.value != null)
				writer.print(" value=\"" + attr.value + "\"");

			writer.println("/>");
		}
	}
}

private void printAttributeDefault(AttributeInfo attr) { 
	if (attr.defaultValue == null || attr.defaultValue.equals("")) {
		if (attr.value != null)
			writer.print(" use=\"default\"");
	} else {
		if (attr.defaultValue.equals("#REQUIRED")) {
			writer.print(" use=\"required\"");
		} else if (attr.defaultValue.equals("#IMPLIED")) {
			writer.print(" use=\"optional\"");
		} else if (attr.defaultValue.equals("#FIXED")) {
			writer.print(" use=\"fixed\"");
		}
	}
}

private void printNotationAttribute(AttributeInfo attribute, int indent) {
	String indentPadding = getIndent(indent);

	/* skip the "NOTATION " prefix before the enumerated names */
	StringTokenizer st = new StringTokenizer(attribute.type.substring(9), "()|");
	writer.print(indentPadding + "<attribute name=\"" + attribute.name + "\"");
	printAttributeDefault(attribute);
	writer.println(">");
	writer.println(indentPadding + "  <simpleType>");
	writer.println(indentPadding + "    <restriction base=\"NOTATION\">");
	while (st.hasMoreTokens()) { 
		String token = st.nextToken(); 
		writer.println(indentPadding + "      <enumeration value=\"" + token + "\"/>");
	}		
	writer.println(indentPadding + "    </restriction>");
	writer.println(indentPadding + "  </simpleType>");
	writer.println(indentPadding + "</attribute>");
}

private void printEnumAttribute(AttributeInfo attribute, int indent) {
	String indentPadding = getIndent(indent);

	StringTokenizer st = new StringTokenizer(attribute.type, "()|");
	writer.print(indentPadding + "<attribute name=\"" + attribute.name + "\"");
	if (attribute.value != null)
		writer.println(" use=\"default\" value=\"" + attribute.value + "\">");
	else
		writer.println(">");

	writer.println(indentPadding + "  <simpleType>");
	writer.println(indentPadding + "    <restriction base=\"string\">");
	while (st.hasMoreTokens()) { 
		String token = st.nextToken(); 
		writer.println(indentPadding + "      <enumeration value=\"" + token + "\"/>");
	}		
	writer.println(indentPadding + "    </restriction>");
	writer.println(indentPadding + "  </simpleType>");
	writer.println(indentPadding + "</attribute>");
}

private	void printGroup(ContentModelNode contentNode, String groupKind, int indent) {
	String indentPadding = getIndent(indent);
	writer.print(indentPadding + "<" + groupKind);
	printOccurences(contentNode);
	writer.println(">");
	int numChildren = contentNode.childContent.size();
	for (int i=0; i<numChildren; i++)
		printContentModel((ContentModelNode)contentNode.childContent.elementAt(i),indent+1);
	writer.println(indentPadding + "</" + groupKind + ">");
}

private void printOccurences(ContentModelNode contentNode) {
	switch (contentNode.occurences) {
		case ContentModelNode.OPTIONAL:
			writer.print(" minOccurs=\"0\" maxOccurs=\"1\"");
			break;
		case ContentModelNode.ZERO_OR_MORE:
			writer.print(" minOccurs=\"0\" maxOccurs=\"unbounded\"");
			break;
		case ContentModelNode.ONE_OR_MORE:
			writer.print(" minOccurs=\"1\" maxOccurs=\"unbounded\"");
			break;
	}
}

/* returns indent*2 spaces */
private String	getIndent(int	indent) {
	StringBuffer	indentSB = new StringBuffer();
	indentSB.setLength(indent*2);
	return indentSB.toString().replace('\u0000',' ');
}
}
