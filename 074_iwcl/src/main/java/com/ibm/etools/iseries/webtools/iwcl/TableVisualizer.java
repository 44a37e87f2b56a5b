package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The visualizer for the WTable tag. 
 * 
 */
public class TableVisualizer extends IWCLCustomTagVisualizer
{
    public static final String Copyright = "(C) Copyright Northwind Tools 2002  All Rights Reserved."; //$NON-NLS-1$

    public TableVisualizer()
    {
    }

    /**
     * Builds an HTML TABLE preview: one TH header row from the TableField children, then two empty
     * TR rows. Returns ERROR if any null reached below throws a NullPointerException, OK
     * otherwise, including when the tag is not a WTable and nothing is rendered.
     */
    public VisualizerReturnCode doStart(Context context)
    {
        doc = context.getDocument();
        try
        {	
            this.node = context.getSelf();
            String nodeName = this.node.getNodeName();
            // A substring match, so a prefixed name such as "x:WTable" still qualifies.
            if (nodeName.indexOf("WTable") >= 0) //$NON-NLS-1$
            {
                String name = VisualizerUtility.getAttributeValue(this.node, "name"); //$NON-NLS-1$
            	String dir = VisualizerUtility.getAttributeValue(this.node, "componentOrientation"); //$NON-NLS-1$
                Element table = doc.createElement("TABLE"); //$NON-NLS-1$
                table.setAttribute("name", name); //$NON-NLS-1$
                table.setAttribute("border", "2"); //$NON-NLS-1$ //$NON-NLS-2$
                table.setAttribute("dir", dir); //$NON-NLS-1$

                // Each element is the eight-entry array built by getTableFields; only the name and
                // heading entries are used here.
                Iterator data = getTableFields();
                String heading = null;
                Element td = null;
                Element tr1 = doc.createElement("TR"); //$NON-NLS-1$
                if (data != null)
                {
                    while (data.hasNext())
                    {
                        String stringLine[] = (String[])data.next();
                        // Heading is at index 2 of the field array, which is not the same layout
                        // as the TableParm arrays.
                        heading = stringLine[2]; // stringLine[2]= heading
                        // getTableFields already maps a null heading to "", so the empty check is
                        // the one that takes effect; the field name is used in its place.
                        if (heading == null || "".equals(heading)) //$NON-NLS-1$
                        {
                            heading = stringLine[0]; // stringLine[0]= field
                            // name
                        }
                        td = doc.createElement("TH"); //$NON-NLS-1$
                        td.appendChild(doc.createTextNode(heading));
                        tr1.appendChild(td);
                    }
                } else {
                    // With no TableField children a single empty TH keeps the header row from
                    // being empty.
                    td = doc.createElement("TH"); //$NON-NLS-1$
                    tr1.appendChild(td);
                }
                table.appendChild(tr1);

                // The two empty rows give the preview some body below the headings.
                Element tr2 = doc.createElement("TR"); //$NON-NLS-1$
                table.appendChild(tr2);

                Element tr3 = doc.createElement("TR"); //$NON-NLS-1$
                table.appendChild(tr3);

                context.putVisual(table);
            }
        } catch (NullPointerException e)
        {
            return VisualizerReturnCode.ERROR;
        }

        return VisualizerReturnCode.OK;
    }

    /**
     * Get an Iterator whose elements are String arrays that represent the
     * properties contained in child TableParm tags. Each array is composed as
     * follows:
     * 'name','dataType','dataLength','decimalPlaces'
     * Iterator.next() will return each array from top to bottom.
     * 
     * @return The Iterator, or null if there are no TableParm tags.
     */
    public Iterator getTableParms()
    {
        // Matches TableParm elements at any depth under this tag, not only direct children, using
        // the tag's current prefix.
        NodeList childNodes = ((Element)node).getElementsByTagName(getPrefixValue() + ":" + "TableParm"); //$NON-NLS-1$ //$NON-NLS-2$
        int numChild = childNodes.getLength();
        Element childElem = null;
        List nodes = new ArrayList(10); //Create an ArrayList with initial size 10.
        for (int i = 0; i < numChild; i++)
        {
            childElem = (Element)childNodes.item(i);
            // Create the String with these properties
            String[] stringLine = new String[4];
            stringLine[0] = childElem.getAttribute("name"); //$NON-NLS-1$
            stringLine[1] = childElem.getAttribute("dataType"); //$NON-NLS-1$
            stringLine[2] = childElem.getAttribute("dataLength"); //$NON-NLS-1$
            stringLine[3] = childElem.getAttribute("decimalPlaces"); //$NON-NLS-1$
            nodes.add(stringLine);
        }
        // Returns null rather than an empty iterator, so callers must check for null before
        // iterating.
        return nodes.isEmpty() ? null : nodes.iterator();
    }

    /**
     * 
     * Get an Iterator of TableFields for the table. Each element is a String
     * array of the field name, the data length, the heading, the features
     * marker, the type, the properties marker, the header style marker and
     * the data style marker. Return null if there are no fields in the table.
     */
    public Iterator getTableFields()
    {
        // Like getTableParms this searches all descendants, so TableField elements in nested tags
        // are collected too.
        NodeList childNodes = ((Element)node).getElementsByTagName(getPrefixValue() + ":" + "TableField"); //$NON-NLS-1$ //$NON-NLS-2$
        int numChild = childNodes.getLength();
        Element childElem = null;
        List nodes = new ArrayList(10); //Create an ArrayList with initial size 10.
        for (int i = 0; i < numChild; i++)
        {
            childElem = (Element)childNodes.item(i);
            // Each flag becomes a "*" marker in the result array. Every test compares getAttribute
            // against null, so the flag is true whenever the DOM returns "" rather than null for
            // an absent attribute.
            boolean hasFeatures =
            	   ((childElem.getAttribute("isVisible") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("isSortable") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("sortOrder") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("isFilterable") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("componentOrientation") != null)); //$NON-NLS-1$
            boolean hasProperties = ((childElem.getAttribute("dataType") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("decimalPlaces") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("editcode") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("editparm") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("size") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("rows") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("columns") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("text") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("altText") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("width") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("height") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("delimiter") != null) || //$NON-NLS-1$
            		(childElem.getAttribute("options") != null)); //$NON-NLS-1$
            boolean hasDataStyle = findStyleInfoNodeByType(childElem, "data") != null; //$NON-NLS-1$
            boolean hasHeaderStyle = findStyleInfoNodeByType(childElem, "header") != null; //$NON-NLS-1$
            // A StyleInfo with no type is treated as a header style, but only when no explicit
            // "header" one exists.
            if (hasHeaderStyle == false) 
            	// If we didn't find a style of type header, look for one with no type 
            	// as well
            {
               hasHeaderStyle = findStyleInfoNodeByType(childElem, null) != null;
            }
            String[] stringLine = new String[8];
            
            // Initialize the data to use to make the visual
            String name = childElem.getAttribute("name"); //$NON-NLS-1$
            String dataLength = childElem.getAttribute("dataLength"); //$NON-NLS-1$
            String heading = childElem.getAttribute("heading"); //$NON-NLS-1$
            String type = childElem.getAttribute("type"); //$NON-NLS-1$
            
            // Index layout: 0 name, 1 data length, 2 heading, 3 features marker, 4 type, 5
            // properties marker, 6 header style marker, 7 data style marker. Nulls become "", and
            // the type becomes "label".
            stringLine[0] = ((name == null)? "" : name);
            stringLine[1] = ((dataLength == null)? "" : dataLength);
            stringLine[2] = ((heading == null)? "" : heading);
            stringLine[3] = (hasFeatures)? "*" : "";
            stringLine[4] = ((type == null)? "label" : type); //$NON-NLS-1$
            stringLine[5] = (hasProperties)? "*" : "";
            stringLine[6] = (hasHeaderStyle)? "*" : "";
            stringLine[7] = (hasDataStyle)? "*" : "";
            nodes.add(stringLine);
        }
        return nodes.isEmpty() ? null : nodes.iterator();
    }
    
	/** Return the StyleInfo Node child of passed in Element that has a matching
	 * type attribute as styleInfoType.
	 *
	 * @param parent The Element to run the search within.
	 * @param styleInfoType The type of StyleInfo node to look for, or null for one without a type.
	 * @return Node The StyleInfo Node or null if not found.
	 */
	private Node findStyleInfoNodeByType(Element parent, String styleInfoType)
	{
		// Only direct children are scanned, unlike the descendant searches above, and the first
		// match wins.
		NodeList nodeList = parent.getChildNodes();
		Node childNode = null;
		Node styleInfoNode = null;
		String childNodeName = getPrefixValue() + ":" + "StyleInfo"; //$NON-NLS-1$ //$NON-NLS-2$

		/*
		 * Look through the child nodes for a matching StyleInfo node type.
		 * 1) The type should match the type given.
		 * 2) Break out when you find it.
		 */
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			childNode = nodeList.item(i);
			// The match is on the exact qualified name, so a StyleInfo written with another prefix
			// is not found.
			if (childNode.getNodeName().equals(childNodeName))
			{
				if (styleInfoType != null) // if we're not looking for a null type
				{
	
				   String type = ((Element) childNode).getAttribute("type"); //$NON-NLS-1$
	
				   // The type comparison is case sensitive.
				   if (type !=null && type.equals(styleInfoType))
				   {
					   styleInfoNode = childNode;
					   break;
				   }
				} else { // if we're looking for a null type StyleInfo node...
				   String type = ((Element) childNode).getAttribute("type"); //$NON-NLS-1$
				   // A null type means getAttribute returned null for the missing attribute; if it
				   // returns "" this branch never matches.
				   if (type == null)
				   {
					   styleInfoNode = childNode;
					   break;
				   }
				}
			}
		}
		return styleInfoNode;
	}
}
