/*
 * Writes the value of a text entry or text area into the DOM as a call to a runtime getValue API.
 * For an entry the call goes into the value attribute as a JSP expression; for a text area it goes
 * in as a jsp:expression child that replaces all existing content. isWebIntGeneratedValue
 * recognises such generated text. xstrInitialValue, filled by subclasses, is passed as the last
 * argument so the original value can be put back later.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public abstract class PlainHTMLTextElem extends PlainHTMLOutputPageField
{
	public final static String Copyright = "(C) Copyright Example Vendor Inc. 2004  All Rights Reserved.";

	public static final int TEXTENTRY_OPTIONELEM = 0;
	public static String TEXTENTRYJS_APINAME = "com.ibm.webtools.as400.EntryFieldRuntimeValue.getValue";

	public static final int TEXTAREA_OPTIONELEM = 1;
	public static String TEXTAREAJS_APINAME = "com.ibm.webtools.as400.TextAreaRuntimeValue.getValue";

	protected IDOMDocument xdoc;

	protected Element xRoot;

	/**
	 * Null means no initial value; updateValue then writes "" as the last argument.
	 */
	protected String xstrInitialValue = null;

	/**
	 * True when either API name appears after the first character, as in a value attribute written
	 * by updateValue, which starts with "<%= ".
	 */
	protected boolean isWebIntGeneratedValue( String	strValue )
	{
		if (strValue == null)
			return false;

		if (strValue.indexOf(TEXTAREAJS_APINAME) > 0 || strValue.indexOf(TEXTENTRYJS_APINAME) > 0)
			return true;
		else
			return false;
	}

	protected void updateValue( String	strValue , String fieldName, int textElemType )
// textElemType - TEXTENTRY_OPTIONELEM
// or TEXTAREA_OPTIONELEM
	{
		String JSAPIName;
		//Value i.e. xmlValue
		String strOutParam ;
		//Value i.e. initialValue
		String strOutParam2;

		if (textElemType == TEXTENTRY_OPTIONELEM)
			JSAPIName = TEXTENTRYJS_APINAME;
		else
			JSAPIName = TEXTAREAJS_APINAME;

		//xmlValue
		strOutParam = "\"" + strValue + "\"";

		//initial value
		if (xstrInitialValue != null)
			strOutParam2 = "\"" + xstrInitialValue + "\"";
		else
			strOutParam2 = "\"\"";
			
		// Example: field f, value v and initial value 5 set the value attribute to <%=
		// ...EntryFieldRuntimeValue.getValue(session, "f", "v", "5") %>.
		if (textElemType == TEXTENTRY_OPTIONELEM)
		{
			strOutParam = "<%= " + JSAPIName + "(session, \"" +  fieldName + "\", " + strOutParam + ", " + strOutParam2 + ") %>";
			xRoot.setAttribute("value", strOutParam);
		}

		else
		{
			// Text area: replace its content with a jsp:expression
			NodeList lstOption;
			lstOption = xRoot.getChildNodes();

			// Remove all children
			if (lstOption !=null)
			{
				// Children are removed from the end backward so the indices still to be visited
				// stay valid as the list shrinks.
				for (int kk=lstOption.getLength()-1; kk>=0; kk--)
					xRoot.removeChild(lstOption.item(kk));

			}

			String strParam = "session, ";
			strParam += "\"" + fieldName + "\", \"" + strValue + "\"";

			Element jspexpression = xdoc.createElement("jsp:expression");
			((IDOMElement)jspexpression).setJSPTag(true);
			// The API name is written literally here, so changing TEXTAREAJS_APINAME alone does
			// not change this text.
			Text javacode = xdoc.createTextNode( " com.ibm.webtools.as400.TextAreaRuntimeValue.getValue(" + strParam + ", " + strOutParam2 + ") ");
			jspexpression.appendChild(javacode);

			xRoot.appendChild(jspexpression);

		}

	}
}
