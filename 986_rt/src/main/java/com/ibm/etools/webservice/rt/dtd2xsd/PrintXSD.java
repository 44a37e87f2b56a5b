/*
 * Writes an XML Schema document to a PrintWriter from a DTD already parsed into element content
 * models, attribute lists and notations. printXSD is the single public entry point: it emits the
 * schema header, one notation declaration per notation, one top-level element declaration per
 * element, and then the closing tag. printElement chooses one of three shapes for each element,
 * while printContentModel and printGroup recurse through sequence and choice groups and add
 * occurrence bounds through printOccurences. Every nested line is indented by getIndent at two
 * spaces per depth level. All output goes straight to the shared writer field, which nothing here
 * flushes or closes.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

//: Top-level construction of resultant XSD

/**
 * This class prints the XSD file.  Private utils are below.
 */
public class
    PrintXSD
{
    public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

    //------------------------------------------------------------------------
    //--- Class properties
    //------------------------------------------------------------------------

    //--- Printer to write results to
    private PrintWriter writer;

    //--- Target namespace of the given DTD
    private String targetNamespace;


    //------------------------------------------------------------------------
    //--- Class initialization
    //------------------------------------------------------------------------
    public
	PrintXSD(PrintWriter parm_writer,
		 String parm_targetNamespace)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "PrintXSD(PrintWriter, String)",
				   "trace entry");
	writer = parm_writer;
	targetNamespace = parm_targetNamespace;
    }


    //------------------------------------------------------------------------
    //--- Print-the-XSD routines
    //------------------------------------------------------------------------
    public void
	printXSD(Hashtable elementHash,
		 Vector notationVector)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printXSD(Hashtable, Vector)",
				   "trace entry");

	printXSDHeader();

	// Each notation entry is a three-element String array holding the name, the public id and the
	// system id; either id may be null and is then left out of the declaration.
	for (int his_i=0; his_i < notationVector.size(); his_i++)
	    {
		String his_oneNotation[] = 
		    (String[]) notationVector.elementAt(his_i);
		
		printNotation(his_oneNotation[0], his_oneNotation[1],
			      his_oneNotation[2]);
	    }

	// A blank line separates the notation block from the elements only when at least one notation
	// was written.
	if (notationVector.size() > 0)
	    {
		writer.println("");
	    }
	    
	// Each hash value is an Object array with the element's ContentModelNode at index 0 and its
	// Vector of AttributeInfo at index 1. Hashtable iteration order is unspecified, so elements
	// come out in no guaranteed order.
	for (Iterator his_i = elementHash.entrySet().iterator(); 
	     his_i.hasNext();)
	    {
		Map.Entry his_map = (Map.Entry) his_i.next();
		
		String his_nodeName = (String) his_map.getKey();
		Object[] his_entry = (Object[]) his_map.getValue();

		printElement(his_nodeName, (ContentModelNode) his_entry[0],
			     (Vector) his_entry[1]);
	    }

	printXSDTail();
    }


    private void
	printXSDHeader()
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printXSDHeader()",
				   "trace entry");
	// The declaration always says UTF-8; the bytes actually produced depend on the encoding of the
	// writer the caller supplied.
	writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

	// The namespace is used both as targetNamespace and as the tns prefix binding, so the element
	// refs written as tns:name resolve to the top-level elements declared in this schema.
	writer.println
	    ("<schema targetNamespace=\"" +  targetNamespace + "\"");
	writer.println
	    ("        xmlns:tns=\"" + targetNamespace + "\"");
	// XML Schema is the default namespace, so built-in types such as string and NOTATION are
	// referenced below without a prefix.
	writer.println
	    ("        xmlns=\"http://www.w3.org/2001/XMLSchema\">");
    }


    private void
	printXSDTail()
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printXSDTail()",
				   "trace entry");
	
	writer.println("</schema>");
    }


    private void
	printNotation(String parm_nodeName,
		      String parm_pubString,
		      String parm_sysString)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printNotation(String, String, String)",
				   "trace entry");

	writer.print("  <notation name=\"" + parm_nodeName + "\"");
	if (parm_pubString != null)
	    {
		writer.print(" public=\"" + parm_pubString + "\"");
	    }
	
	if (parm_sysString != null)
	    {
		writer.print(" system=\"" + parm_sysString + "\"");
	    }

	writer.println("/>");
    }


    private void
	printElement(String parm_nodeName, ContentModelNode parm_contentModel,
		     Vector parm_attributeVector)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printElement(String, ContentModelNode, Vector)",
				   "trace entry");


	// Content kind 4: element declared with ANY content
	if (parm_contentModel.contentKind == 4)
	    {
		writer.println("  <element name=\"" + parm_nodeName + "\">");
		writer.println("    <complexType>");
		writer.println("      <sequence>");
		writer.println("        <any/>");
		writer.println("      </sequence>");
		writer.println("    </complexType>");
		writer.println("  </element>");
	    }
	else if ((parm_contentModel.childContent != null) &&
		 (parm_contentModel.childContent.size() == 1) &&
		 ((ContentModelNode)parm_contentModel.childContent.elementAt(0)).
		 isPCDATA())
	    {
		// This branch handles text-only content, where the child list is exactly one PCDATA node.
		// Without attributes the element collapses to a string-typed element; with attributes it
		// needs simpleContent extending string so the attributes can be attached.
		if (parm_attributeVector.size() == 0)
		    {
			writer.println
			    ("  <element name=\"" + parm_nodeName + 
			     "\" type=\"string\"/>");
		    } 
		else
		    {
			writer.println
			    ("  <element name=\"" + parm_nodeName + "\">");
			writer.println("    <complexType>");
			writer.println("      <simpleContent>");
			writer.println
			    ("        <extension base=\"string\">");

			// Depth 5 gives ten spaces, one level inside the extension tag, which is printed at
			// eight spaces.
			printAttributes(parm_attributeVector, 5);

			writer.println("        </extension>");
			writer.println("      </simpleContent>");
			writer.println("    </complexType>");
			writer.println("  </element>");
		    }
	    } 
	else 
	    {
		// All other content, including element-only and mixed content, becomes a complexType. Its
		// model comes from printContentModel at depth 3 (six spaces), followed by the attributes
		// at the same depth.
		writer.println("  <element name=\"" + parm_nodeName + "\">");
		writer.print("    <complexType");
		// Content is treated as mixed when there is more than one child and the first child is
		// PCDATA. That PCDATA child prints nothing in printContentModel, so only the element refs
		// remain.
		if ((parm_contentModel.childContent != null) &&
		    (parm_contentModel.childContent.size() > 1) &&
		    ((ContentModelNode)
		     parm_contentModel.childContent.elementAt(0)).isPCDATA())
		    {
			writer.println(" mixed=\"true\">");
		    } 
		else 
		    {
			writer.println(">");
		    }
		
		// The attributes follow the content model, which is the order XML Schema requires inside
		// complexType.
		printContentModel(parm_contentModel, 3);

		printAttributes(parm_attributeVector, 3);

		writer.println("    </complexType>");
		writer.println("  </element>");

	    }
    }

   
    private void
	printContentModel(ContentModelNode contentModelElement,
			  int indentDepth)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printContentModel(ContentModelNode, int)",
				   "trace entry");

        String localIndent= getIndent(indentDepth);

	// Kinds other than sequence, choice and leaf fall to the default case and print nothing, so no
	// particle is written for them.
	switch(contentModelElement.contentKind)
	    {
	    case 0: // sequence
		{
		    printGroup(contentModelElement, "sequence", indentDepth);
		}
		break;
		
	    case 1: // choice
		{
		    printGroup(contentModelElement, "choice", indentDepth);
		}
		break;
		
	    case 2: // leaf node
		{
		    // A PCDATA leaf writes nothing here; text is allowed instead through the mixed="true"
		    // or simpleContent form chosen in printElement.
		    if (! contentModelElement.isPCDATA())
			{
			    // A leaf becomes a reference to the top-level declaration of the same name,
			    // qualified by the tns prefix bound in the header.
			    writer.print
				(localIndent + "<element ref=\"tns:" +
				 contentModelElement.name + "\"");
			    printOccurences(contentModelElement);
			    writer.println("/>");
			}
		} 
		break;

	    default:
		{
		}
		break;
	    }
	
    }


    private void
	printAttributes(Vector ref_attlist, int indentDepth)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printAttributes(Vector, int)",
				   "trace entry");

        String localIndent= getIndent(indentDepth);
	
	int ref_attlistSize = ref_attlist.size();
	
	for (int his_i=0; his_i < ref_attlistSize; his_i++)
	    {
		AttributeInfo theAttInfo =
		    (AttributeInfo) ref_attlist.elementAt(his_i);
		
		// Resolve bare CDATA to string
		if (theAttInfo.type.equals("CDATA"))
		    {
			// This rewrites the type on the AttributeInfo object inside the caller's vector, so
			// anything that reads it later sees "string" rather than "CDATA".
			theAttInfo.type = "string";
		    }

		// If the type starts with "(", that indicates a enum_attribute
		if ((theAttInfo.type != null) && (theAttInfo.type.charAt(0) == '('))
		    {
			printEnumAttribute(theAttInfo, indentDepth);
		    }
		else if (theAttInfo.type.startsWith("NOTATION"))
		    {
			printNotationAttribute(theAttInfo, indentDepth);
		    }
		else 
		    {
			// Any other type name is copied unchanged into the type attribute, so it is resolved
			// against the XML Schema default namespace.
			writer.print(localIndent + "<attribute name=\"" +
				     theAttInfo.name + "\" type=\"" + 
				     theAttInfo.type + "\"");

			printAttributeDefault(theAttInfo);

			// The value attribute is written whenever a value was given, whatever use keyword
			// printAttributeDefault chose.
			if (theAttInfo.value != null)
			    {
				writer.print(" value=\"" + theAttInfo.value +
					     "\"");
			    }

			writer.println("/>");
		    }
	    }
    }

    private void
	printAttributeDefault(AttributeInfo parm_attInfo)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printAttributeDefault(AttributeInfo)",
				   "trace entry");
	// No declared default keyword: mark as default if a value is given
	if ((parm_attInfo.defaultValue == null) ||
	    (parm_attInfo.defaultValue.equals("")))
	    {
		if (parm_attInfo.value != null)
		    {
			// XXXX: Need to put default value here!
			writer.print(" use=\"default\"");
		    }
	    }
	else if (parm_attInfo.defaultValue.equals("#REQUIRED"))
	    {
		// #REQUIRED, #IMPLIED and #FIXED map to required, optional and fixed; any other non-empty
		// keyword writes no use attribute.
		writer.print(" use=\"required\"");
	    }
	else if (parm_attInfo.defaultValue.equals("#IMPLIED"))
	    {
		writer.print(" use=\"optional\"");
	    }
	else if (parm_attInfo.defaultValue.equals("#FIXED"))
	    {
		writer.print(" use=\"fixed\"");
	    }
    }

    //------------------------------------------------------------------------
    // NOTATION ATTR
    //
    private void
	printNotationAttribute(AttributeInfo theAttInfo, int indentDepth)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printNotationAttribute(AttributeInfo, int)",
				   "trace entry");
        String localIndent= getIndent(indentDepth);

	// substring(9) drops the first nine characters, the NOTATION keyword and one following
	// character. For "NOTATION (gif|jpeg)" the rest is "(gif|jpeg)", which splits on the
	// delimiters into gif and jpeg, one enumeration each.
	StringTokenizer tokens = 
	    new StringTokenizer(theAttInfo.type.substring(9),"()|",false);
	
	writer.print(localIndent + "<attribute name=\"" + theAttInfo.name +
		     "\"");
	
	// Here the use attribute comes from printAttributeDefault and no value attribute is written,
	// unlike in printEnumAttribute.
	printAttributeDefault(theAttInfo);

	writer.println(">");

	writer.println(localIndent + "  <simpleType>");
	writer.println(localIndent + "    <restriction base=\"NOTATION\">");
	
	while (tokens.hasMoreTokens())
	    {
		String aVal = tokens.nextToken();
		writer.println(localIndent + "      <enumeration value=\"" +
			       aVal + "\"/>");
	    }

	writer.println(localIndent + "    </restriction>");
	writer.println(localIndent + "  </simpleType>");
	writer.println(localIndent + "</attribute>");
    }

    // 
    // enum attr
    //
    private void
	printEnumAttribute(AttributeInfo theAttInfo, int indentDepth)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printEnumAttribute(AttributeInfo, int)",
				   "trace entry");
        String localIndent= getIndent(indentDepth);

	// Delimiters are not returned as tokens, so only the values remain: "(red|green)" yields red,
	// then green.
	StringTokenizer tokens = 
	    new StringTokenizer(theAttInfo.type,"()|", false);
	
	writer.print(localIndent + "<attribute name=\"" + theAttInfo.name +
		     "\"");

	// A given value always produces use="default" here; this method never reads the #REQUIRED,
	// #IMPLIED or #FIXED keyword.
	if (theAttInfo.value != null)
	    {
		writer.println(" use=\"default\" value=\"" + 
			       theAttInfo.value + "\">");
	    }
	else
	    {
		writer.println(">");
	    }

	writer.println(localIndent + "  <simpleType>");
	writer.println(localIndent + "    <restriction base=\"string\">");
	
	while (tokens.hasMoreTokens())
	    {
		String aVal = tokens.nextToken();
		writer.println(localIndent + "      <enumeration value=\"" +
			       aVal + "\"/>");
	    }

	writer.println(localIndent + "    </restriction>");
	writer.println(localIndent + "  </simpleType>");
	writer.println(localIndent + "</attribute>");
    }

    // 
    // Inner Content Model
    //

    private void
	printGroup(ContentModelNode parm_schemaModelNode,
		   String parm_groupName,
		   int indentDepth)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printGroup(ContentModelNode, String, int)",
				   "trace entry");
        String localIndent= getIndent(indentDepth);

	// Occurrence bounds go on the group tag itself, so a choice node with occurences 2 opens as a
	// choice with minOccurs 0 and maxOccurs unbounded.
	writer.print(localIndent + "<" + parm_groupName);
	printOccurences(parm_schemaModelNode);
	writer.println(">");

	// childContent must be non-null here, because size() is called on it without a check.
	int node_size = parm_schemaModelNode.childContent.size();

	for (int his_i=0; his_i < node_size; his_i++) 
	    {
		ContentModelNode his_child = (ContentModelNode)
		    parm_schemaModelNode.childContent.elementAt(his_i);

		// Each child nests one depth deeper (two more spaces), and groups inside groups recurse
		// back through printContentModel.
		printContentModel(his_child, indentDepth + 1);
	    }
	writer.println(localIndent  + "</" + parm_groupName + ">");
    }

	
    private void
	printOccurences (ContentModelNode parm_occurencesNode)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "printOccurences(ContentModelNode)",
				   "trace entry");
        // Occurrence 0, or any unlisted value, writes no bounds, which leaves the schema default
        // of exactly one occurrence.
        switch (parm_occurencesNode.occurences)
	    {
	    case 1: // ?
		{
		    writer.print (" minOccurs=\"0\" maxOccurs=\"1\"");
		}
		break;

	    case 2: // *
		{
		    writer.print (" minOccurs=\"0\" maxOccurs=\"unbounded\"");
		}
		break;

	    case 3: // +
		{
		    writer.print (" minOccurs=\"1\" maxOccurs=\"unbounded\"");
		}
		break;

	    default:
		{
		}
		break;
	    }
    }


    //------------------------------------------------------------------------
    //--- Local utils
    //------------------------------------------------------------------------

    //
    // Make the indent amount
    //
    private String
	getIndent (int theSize)
    {
	WORFLogger.getLogger().log((short) 4, this, "getIndent(int)",
				   "trace entry");
        // setLength pads the empty buffer with NUL characters, which replace turns into spaces:
        // depth 3 yields six spaces and depth 0 an empty string.
        StringBuffer theResult = new StringBuffer();
	theResult.setLength(2 * theSize);

	return(theResult.toString().replace((char)0,' '));
    }


}
