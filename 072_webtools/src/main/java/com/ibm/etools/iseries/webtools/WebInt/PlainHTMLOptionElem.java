/*
 * Keeps the OPTION entries of a select-style element as three parallel vectors (value, display
 * name, selected flag) and moves them between two forms in the DOM: plain OPTION child tags, and a
 * single jsp:expression that calls a runtime getValue API with the options packed into
 * semicolon-terminated strings. parseOptions fills the vectors from existing OPTION tags.
 * updateValue then deletes those tags and any earlier matching expression, and appends a new
 * expression built from the vectors. Going the other way, removeJStag parses an expression back
 * into the vectors through saveOptions, and createOptionsTags rebuilds the OPTION tags. xdoc and
 * xRoot must be set by the subclass before any of these run.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

import org.eclipse.wst.xml.core.internal.document.TextImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public abstract class PlainHTMLOptionElem extends PlainHTMLOutputPageField
{
	public final static String Copyright ="(C) Copyright Example Vendor Inc. 2004, 2005  All Rights Reserved.";

	/**
	 * Factory for every element and text node this class creates, so updateValue and
	 * createOptionsTags need it set first.
	 */
	protected IDOMDocument xdoc;

	/**
	 * Selector for updateValue: this value picks the combobox API name, and any other value picks
	 * the listbox one.
	 */
	public static final int COMBOBOX_OPTIONELEM = 0;
	public static final int LISTBOX_OPTIONELEM = 1;

	/**
	 * Method name written into the generated expression, and also the text removeJStag looks for
	 * in existing expressions.
	 */
	public static String  COMBOBOXJS_APINAME	= "com.ibm.webtools.as400.ComboboxRuntimeValue.getValue";
	public static String  LISTBOXJS_APINAME	= "com.ibm.webtools.as400.ListboxRuntimeValue.getValue";

	/**
	 * Element whose children are the OPTION tags and the generated jsp:expression; every removal
	 * and append happens directly under it.
	 */
	protected Element xRoot;

	/**
	 * Parallel lists where index i of each vector describes the same option, so they are added to
	 * and cleared together by addOption and clearOptions.
	 */
	protected Vector xOptionNames;
	protected Vector xOptionValues;
	protected Vector xOptionSelected;

	/**
	 * Separator saveOptions splits on; the three get methods hard-code the same character, so the
	 * two must stay equal for expressions to read back.
	 */
	protected String    xStrDelim  = ";";

	public PlainHTMLOptionElem()
	{
		xOptionNames = new Vector();
		xOptionValues = new Vector();
		xOptionSelected = new Vector();
	}

	/**
	 * Puts a semicolon after every name, e.g. [a, b] gives "a;b;" and an empty list gives an empty
	 * string; the trailing separator lets saveOptions find the last entry.
	 */
	protected String getOptionNames()
	{
		String tmp = "";
		for (int i=0; i<xOptionNames.size(); i++)
		{
			tmp += xOptionNames.get(i) + ";";
		}

		return tmp;
	}


	/**
	 * Same joining as getOptionNames, over the option values.
	 */
	protected String getOptionValues()
	{
		String tmp = "";
		for (int i=0; i<xOptionValues.size(); i++)
		{
			tmp += xOptionValues.get(i) + ";";
		}

		return tmp;
	}

	/**
	 * Same joining over the "true"/"false" flags.
	 */
	protected String getOptionSelected()
	{
		String tmp = "";
		for (int i=0; i<xOptionSelected.size(); i++)
		{
			tmp += xOptionSelected.get(i) + ";";
		}

		return tmp;
	}

	/**
	 * A null in any argument drops the whole option, keeping the three vectors the same length.
	 */
	protected void addOption(String optionValue, String optionName, String optionSelected)
	{
		// Sanity check:
		if ( (optionValue == null) || (optionName == null) || (optionSelected == null) )
			return;
		xOptionValues.add(optionValue);
		xOptionNames.add(optionName);
		xOptionSelected.add(optionSelected);
	}

	/**
	 * The loop is driven by the values list only; names and flags advance in step, so all three
	 * lists need the same entry count. Example: values "1;2;", names "One;;", selected
	 * "true;false;" add (1, One, true) and then (2, "", false).
	 */
	protected void saveOptions(String javascriptValue)
	{
		// Init
		String optionValues;
		String optionNames;
		String optionSelected;

		// Break it down into its pieces
		optionValues = parseOptionValues( javascriptValue );
		optionNames = parseOptionNames( javascriptValue );
		optionSelected = parseOptionSelected( javascriptValue );

		// Initialize while loop
		int idxSV = 0;
		int idxEV = optionValues.indexOf(xStrDelim);
		int idxSN = 0;
		int idxEN = optionNames.indexOf(xStrDelim);
		int idxSS = 0;
		int idxES = optionSelected.indexOf(xStrDelim);

		// Loop
		while (idxEV >= 0)
		{
			String nextValue;
			// Two adjacent separators give an empty entry.
			if (idxEV == idxSV)
				nextValue = "";
			else
				nextValue = optionValues.substring(idxSV, idxEV);

			// nextName can be an empty name:
			String nextName;
			if (idxEN == idxSN)
				nextName = "";
			else
				nextName = optionNames.substring(idxSN, idxEN);

			// nextSelected cannot be an empty name
			String nextSelected = optionSelected.substring(idxSS, idxES);
			addOption(nextValue, nextName, nextSelected);
			// Update counts
			idxSV = idxEV + 1;
			idxEV = optionValues.indexOf(xStrDelim, idxSV);
			idxSN = idxEN + 1;
			idxEN = optionNames.indexOf(xStrDelim, idxSN);
			idxSS = idxES + 1;
			idxES = optionSelected.indexOf(xStrDelim, idxSS);
		}

	}

	/**
	 * Takes the last quoted argument: for ...(session, "f", "v", "1;", "One;", "true;") the text
	 * after the last comma up to the last quote is ` "true;`, and trimming and dropping the
	 * leading quote gives true;.
	 */
	protected String parseOptionSelected(String javascriptValue)
	{
		return javascriptValue.substring(javascriptValue.lastIndexOf(",")+1, javascriptValue.lastIndexOf("\"")).trim().substring(1);
	}

	/**
	 * Skips three commas (after session, field name and current value), keeps the text up to the
	 * fourth and strips its quotes; in the layout updateValue writes, ` "1;", "One;", ...` yields
	 * 1;.
	 */
	protected String parseOptionValues(String javascriptValue)
	{
		String tmp;
		int idxS;

		idxS = javascriptValue.indexOf(",");
		tmp = javascriptValue.substring(idxS + 1);

		idxS = tmp.indexOf(",");
		tmp = tmp.substring(idxS + 1);

		idxS = tmp.indexOf(",");
		tmp = tmp.substring(idxS + 1);

		idxS = tmp.indexOf(",");
		tmp = tmp.substring(0, idxS);
		
		tmp = tmp.trim();
		return tmp.substring( tmp.indexOf("\"")+1, tmp.lastIndexOf("\"") );
	}

	/**
	 * After the same three commas, keeps what lies between the fourth comma and the last comma, so
	 * in the layout updateValue writes the quoted names argument "One;" yields One;.
	 */
	protected String parseOptionNames(String javascriptValue)
	{
		String tmp;
		int idxS;

		idxS = javascriptValue.indexOf(",");
		tmp = javascriptValue.substring(idxS + 1);

		idxS = tmp.indexOf(",");
		tmp = tmp.substring(idxS + 1);

		idxS = tmp.indexOf(",");
		tmp = tmp.substring(idxS + 1);

		idxS = tmp.indexOf(",");
		tmp = tmp.substring(idxS + 1, tmp.lastIndexOf(","));
		tmp = tmp.trim();
		return tmp.substring( tmp.indexOf("\"")+1, tmp.lastIndexOf("\"") );
	}


	private void clearOptions()
	{
		xOptionNames.clear();
		xOptionValues.clear();
		xOptionSelected.clear();
	}

/** Removes every jsp:expression under the root that calls the given JS API and
	collects the options encoded in it. Returns true if at least one was found.
*/
	protected boolean removeJStag(String jsTagName)
	{
		boolean foundtag = false;
		// Vectors are cleared only before the first match, so options from several matching
		// expressions add up instead of replacing each other.
		boolean clearAllOptions = false;
		try
		{
			NodeList lbTags = WebUIParser.findNodesGivenName(xRoot, "jsp:expression", true);
			for (int i=0; i<lbTags.getLength(); i++)
			{
				Node theJsTag = lbTags.item(i);
				// The expression text is read from the tag's last child, the text node updateValue
				// appends.
				String javascriptValue = theJsTag.getLastChild().getNodeValue();
				if (javascriptValue.indexOf(jsTagName) > 0)
				{
					if (!clearAllOptions)
					{
						clearOptions();
						clearAllOptions = true;
					}
					xRoot.removeChild(lbTags.item(i));
					saveOptions(javascriptValue);
					foundtag = true;
				}
			}
			return foundtag;
		}
		catch (Exception e)
		{
			// On failure the partly filled vectors are discarded and the error logged; the result
			// still reports whether a tag had already been removed.
			clearOptions();
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}
		return foundtag;
	}

	/**
	 * Appends one option per OPTION found under root without clearing the vectors first. A missing
	 * value becomes an empty string, and a selected attribute with any value counts as "true".
	 */
	protected void parseOptions(Element root)
	{
		// Get all OPTION children:
		NodeList options = WebUIParser.findNodesGivenName(root, "OPTION", true);
		
		// Trivial case ...
		if (options == null)
			return;
		
		// Parse the options:
		for (int i=0; i<options.getLength(); i++)
		{
			String optionName = "";
			String optionValue = "";
			// Flags are kept as strings because they are later joined into the expression text.
			String selectedValue = "false";

			// Get values from option
			Node next = options.item(i);
			if (next != null)
			{			
				NamedNodeMap attributes = next.getAttributes();
				Node valNode = attributes.getNamedItem("value");
				Node selectedNode = attributes.getNamedItem("selected");

				if (valNode != null)
				{
					String tmp = valNode.getNodeValue();
					if (tmp != null)
						optionValue = tmp;
				}
				if (selectedNode != null)
				{
					selectedValue = "true";
				}
			
				// Get option name from option -- child of option is Text elem.
				Node text = next.getFirstChild();
				if (text != null)
				{
					String tmp = text.getNodeValue();
					if (tmp != null)
						optionName = tmp;
				}
			
			}
			
			// Record the option:
			addOption(optionValue, optionName, selectedValue);
		}
	} // parseOptions

	/**
	 * Order matters: OPTION tags are removed first, then removeJStag reloads the vectors from any
	 * earlier expression, and only then are the vectors written out. The new expression therefore
	 * carries the old expression's options when one existed, or otherwise the ones parsed from the
	 * tags.
	 */
	protected void updateValue(String strValue, String fieldName, int optionElemType)
	{
		NodeList lstOption;

		// Find the existing OPTION tags
		lstOption = WebUIParser.findNodesGivenName(xRoot, "OPTION", true);

		String JSAPIName;

		if (optionElemType == COMBOBOX_OPTIONELEM)
			JSAPIName = COMBOBOXJS_APINAME;
		else
			JSAPIName = LISTBOXJS_APINAME;


		// Remove the OPTION tags together with their preceding whitespace
		if (lstOption !=null)
		{
			int lstOptionLength = lstOption.getLength();
			for (int kk=0; kk<lstOptionLength; kk++)
			{
				try
				{
					// Whitespace before an OPTION is removed with it when it contains a newline
					// and a tab, which matches the CRLF-tab indentation createOptionsTags inserts.
					Node wtspc = lstOption.item(kk).getPreviousSibling();
					if ((wtspc != null) && (wtspc instanceof TextImpl))
					{
						String wtspcQuery = wtspc.getNodeValue();
						if (wtspcQuery != null && wtspcQuery.indexOf("\n\t") >= 0)
						{
							xRoot.removeChild(wtspc);
						}
					}
				}
				catch (Exception e)
				{
					// A failure here is logged, and the OPTION itself is still removed below.
					WebIntPlugin.logExceptionError("IWTL0006", e);
				}
				xRoot.removeChild(lstOption.item(kk));
			}
		}
//remove all previous jsp tags calling the API
		removeJStag(JSAPIName);

// now add the new jsp tag.
//making jsp code
//  <%= API(session, "field", "value", "values;", "names;", "selected;")%>

		String strParam = "session, ";
		// Example: field f, value v and one option (1, One, true) give session, "f", "v", "1;",
		// "One;", "true;".
		strParam += "\"" + fieldName + "\", \"" + strValue + "\", \"" + getOptionValues() + "\", \"" + getOptionNames() + "\", \"" + getOptionSelected() + "\"";

		Element jspexpression = xdoc.createElement("jsp:expression");
		((IDOMElement)jspexpression).setJSPTag(true);
		Text javacode = xdoc.createTextNode( " " + JSAPIName + "(" + strParam + ")" );
		jspexpression.appendChild(javacode);
 // now append to root
		xRoot.appendChild(jspexpression);

	}

	/**
	 * Appends one OPTION per stored option, each preceded by a CRLF-tab text node; a flag equal to
	 * "true", ignoring case, sets the selected attribute with a null value.
	 */
	protected void createOptionsTags()
	{
		for (int i=0; i<xOptionValues.size(); i++)
		{
			Text txt1 = xdoc.createTextNode("\r\n\t");
			Element optionNode = xdoc.createElement("OPTION");

			optionNode.setAttribute("value", (String)xOptionValues.get(i));
			if (((String)xOptionSelected.get(i)).equalsIgnoreCase("true"))
				optionNode.setAttribute("selected", null);
			Text name = xdoc.createTextNode((String)xOptionNames.get(i));
			optionNode.appendChild(name);
			xRoot.appendChild(txt1);
			xRoot.appendChild(optionNode);
			xRoot.toString();
		}

	}

}
