/*
 * Generates the HTML help pages for one integration service: a main page, plus an optional
 * SOAP/HTTP page and an optional JavaScript client page. generate_HTML is the only public entry
 * point. It builds each page by string concatenation and stores it in htmlMap under a fixed page
 * name. For each operation of the port type, the JavaScript page shows a description, tables of
 * the message elements with their cardinality, and a code example derived from the XSD schema of
 * the first part of each message. processElementDeclaration, the nested ComplexTypeHelper walker
 * and get_JSON_Data_Value together turn schema declarations into sample JSON. Every link is
 * written by inline script that relies on a hostPort variable declared in the page head.
 */
package com.ibm.etools.mft.service.ui.utils;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ElementDeclarationHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Output;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Node;

public class HTMLGenerator {

	/**
	 * These two flags decide which pages generate_HTML builds. The main page is built when either
	 * flag is set, and it links only to the pages that are enabled.
	 */
	private boolean generateSOAPHTTPPage = false;
	private boolean generateJavaScriptPage = false;

	/**
	 * The service name appears in every page title, in the downloadable script file name and in
	 * the dotted JavaScript method paths, so it must be set before any page is generated.
	 */
	private Service service;
	/**
	 * This may be null; the JavaScript page then shows neither a methods list nor any method
	 * sections.
	 */
	private PortType portType;

	// We want the html links (in the HTML) to point to the soap/http endpoint URL
	//
	private String soapURLPath;

	/**
	 * These are the message kinds. They are printed as bold headings in the message tables and
	 * compared with equals to choose fault formatting and extra indentation. INPUT_MESSAGE also
	 * names the last property of the unexpected-error sample.
	 */
	private final String INPUT_MESSAGE = "Input";
	private final String OUTPUT_MESSAGE = "Output";
	private final String FAULT_MESSAGE = "Fault";

	/**
	 * ERROR_NAME_PROPERTY is both the key written first into each fault sample and the variable
	 * tested by the generated callback's if/else chain, so the two stay in step by sharing this
	 * constant.
	 */
	private final String UNMODELLED_FAULT_SOME_EXCEPTION_NAME = "{Exception name}";
	private final String UNMODELLED_FAULT_VAR_NAME = "unexpectedErrorVar";
	private final String ERROR_NAME_PROPERTY = "errName";

	private final String NEWLINE = "\n";
	private final String EMPTY_STRING = "";
	private final String VAR_OPENING_BRACE = "{";
	private final String VAR_CLOSING_BRACE_AND_SEMICOLON = "};";

	/**
	 * The constructor creates this map and generate_HTML returns the same instance, so calling
	 * generate_HTML twice writes into and returns one shared map.
	 */
	private Map<String, String> htmlMap = null; // <<< THE HTML PAGE(S) that will get returned...

	public static final String MAIN_HTML_PAGE_NAME = "main.html";
	public static final String SOAP_HTTP_PAGE_NAME = "soaphttp.html";
	public static final String JAVASCRIPT_PAGE_NAME = "javascript.html";

	/**
	 * Only stores the arguments and creates the result map; no page text is built until
	 * generate_HTML is called.
	 */
	public HTMLGenerator(Service service, PortType portType, String soapURLPath, boolean generateSOAPHTTPPage, boolean generateJavaScriptPage) {
		this.service = service;
		this.portType = portType;
		this.soapURLPath = soapURLPath;
		this.generateSOAPHTTPPage = generateSOAPHTTPPage;
		this.generateJavaScriptPage = generateJavaScriptPage;
		htmlMap = new HashMap<String, String>();
	}

	/**
	 * Builds the sample object passed to the callback for an unmodelled error. The properties
	 * appear in a fixed order: errName set to "Exception", a node label, a placeholder exception
	 * entry, and finally the Input message. The text ends with "};" so the caller can prefix it
	 * with "var name = ".
	 */
	private String get_UnModelledFault_Example() {

		String text = EMPTY_STRING;
		int NumOfSpacesForFirstIndent = 2;
		// Values that are themselves objects are indented two spaces deeper than first-level
		// properties, so 2 gives 4.
		int NumOfSpacesForPropertiesThatHaveObjectValues = NumOfSpacesForFirstIndent+2;

		text = text + VAR_OPENING_BRACE + NEWLINE;

		text = text + NEWLINE;

		// "errName" : "Exception" ,
		//
		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) +
				"\"" + ERROR_NAME_PROPERTY + "\" : \"Exception\"," + NEWLINE;

		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) + "..."  + NEWLINE;

		// "Label" : "{Label of the node where the exception occurred}" ,
		//
		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) +
				"\"Label\" : \"{Label of the node where the exception occurred}\","  + NEWLINE;

		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) + "..."  + NEWLINE;

		// "{Exception name}": {
		//
		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) + "\"" + UNMODELLED_FAULT_SOME_EXCEPTION_NAME +
				"\" : {// 2nd last property" + NEWLINE;
		
		// The exception placeholder is kept second-to-last, with Input after it. The generated
		// callback reads keys[keys.length-2] to find it, so adding a property after Input would
		// make that lookup pick the wrong entry.
		text = text + getSpacesForPadding(NumOfSpacesForPropertiesThatHaveObjectValues) +
				"  ... exception details ...      " + NEWLINE;

		// closing brace
		//
		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) + "},"  + NEWLINE;
	
			
		// The "Input" part
		//
		// "Input" : { ....also unmodelled
		
		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) +
				"\"" + INPUT_MESSAGE + "\" : {" + NEWLINE;
				
		text = text + getSpacesForPadding(NumOfSpacesForPropertiesThatHaveObjectValues) +
				"  ... input message that caused this exception ..." + NEWLINE;
		
		// closing brace
		//
		text = text + getSpacesForPadding(NumOfSpacesForFirstIndent) + "}"  + NEWLINE;

		// closing brace and a semi-colon
		//
		text = text + NEWLINE + VAR_CLOSING_BRACE_AND_SEMICOLON + NEWLINE;
		return text;
	}

	private String get_Integration_Service_Label() {
		return "Integration Service:";
	}

	private String get_Instructions_Label() {
		return "Instructions";
	}

	private String get_Instructions_Line1() {
		return "Set up the JavaScript client environment";
	}

	private String get_Instructions_Line2() {
		return "Install the npm dojo package using 'npm install dojo'  (only if you are developing in a Node.js environment)";
	}

	private String get_Instructions_Line3() {
		String JSfileName = getServiceJSFileName();
		return "Download the " + JSfileName + " file";
	}

	/**
	 * The script file name is the service name plus ".js"; for example, "Orders" gives
	 * "Orders.js". The same name is used by the download instruction, the file link and the
	 * browser script tag, so all three agree.
	 */
	private String getServiceJSFileName() {
		return service.getName() + ".js";
	}
	
	private String get_Instructions_Line4() {
		return "Write a JavaScript application which calls the integration service JavaScript methods";
	}

	/**
	 * Emits one table row holding an h1 with the service name. All three pages call it between
	 * their own <table> and </table>, so callers must already have opened a table.
	 */
	private String get_Integration_Service_Name_Row() {
		String text = EMPTY_STRING;

		text = text + NEWLINE + "<tr>" + NEWLINE;

		text = text + "<td>" + NEWLINE;
		text = text + "<h1>" + get_Integration_Service_Label() + " " + service.getName() + "</h1>";
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;

		return text;
	}

	/**
	 * Four fixed steps in an ordered list. The third step names the per-service script file, which
	 * the page's file table then links to.
	 */
	private String get_JavaScriptAPI_Instructions_Section() {
		String text = EMPTY_STRING;

		text = text + NEWLINE + "<h3>" + get_Instructions_Label() + "</h3>" + NEWLINE;

		text = text + "<ol>" + NEWLINE;
		text = text + "<li>" + get_Instructions_Line1() + "</li>" + NEWLINE;
		text = text + "<li>" + get_Instructions_Line2() + "</li>" + NEWLINE;
		text = text + "<li>" + get_Instructions_Line3() + "</li>" + NEWLINE;
		text = text + "<li>" + get_Instructions_Line4() + "</li>" + NEWLINE;
		text = text + "</ol>" + NEWLINE;
		text = text + NEWLINE;

		return text;
	}

	private String get_Invoke_Using_SOAPHTTP_Label() {
		return "Invoke using SOAP / HTTP";
	}

	private String get_Invoke_Using_SOAPHTTP_Row() {
		String text = EMPTY_STRING;
		
		text = text + NEWLINE + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		text = text + "<h2>" + get_Invoke_Using_SOAPHTTP_Label() + "</h2>";
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;

		return text;
	}

	private String get_Invoke_Using_JavaScriptAPI_Label() {
		return "Invoke using JavaScript Client API";
	}

	private String get_Invoke_Using_JavaScript_API_Row() {
		String text = EMPTY_STRING;
		text = text + NEWLINE + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		text = text + "<h2>" + get_Invoke_Using_JavaScriptAPI_Label() + "</h2>";
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		return text;
	}

	private String get_Integration_Service_Can_Be_Invoked_Using_Label() {
		return "This integration service can be invoked using:";
	}

	private String get_Can_Be_Invoked_Row() {
		String text = EMPTY_STRING;
		text = text + NEWLINE + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		text = text + "<p>" + get_Integration_Service_Can_Be_Invoked_Using_Label() +"</p>" ;
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		return text;
	}

	private String get_SOAPHTTP_Link_Label() {
		return "SOAP / HTTP";
	}

	private String get_JavaScript_Link_Label() {
		return "JavaScript Client API";
	}

	/**
	 * Returns one row per enabled page, each holding a link. The host is only known in the
	 * browser, so each link is written by document.write at load time using the hostPort global.
	 * For example, with soapURLPath "/svc/Orders" the SOAP link points to hostPort +
	 * "/svc/Orders?resource=soaphttp.html". soapURLPath is spliced into a single-quoted script
	 * literal, so it must not contain a quote character.
	 */
	private String get_Invoke_Choices_Rows() {
		String rows = EMPTY_STRING;

		String aHREFtoHTMLpage = "";

		if (generateSOAPHTTPPage) {
			aHREFtoHTMLpage = "<script> document.write( '<a href=\"' + hostPort + '" + this.soapURLPath + 
					"' + '?resource=' + '" +
					SOAP_HTTP_PAGE_NAME + "' + " + "'\">' + " + "'" + get_SOAPHTTP_Link_Label() + "' + " + "'</a>' );</script>";
			rows = rows + NEWLINE + "<tr>" + NEWLINE;
			rows = rows + "<td>" + NEWLINE;
			rows = rows + aHREFtoHTMLpage;
			rows = rows + "</td>" + NEWLINE;
			rows = rows + "</tr>" + NEWLINE;
		}

		// This link is built like the SOAP/HTTP one, but with the JavaScript page name and label.
		// When both flags are set, both rows appear, SOAP/HTTP first.
		if (generateJavaScriptPage) {
			aHREFtoHTMLpage ="<script> document.write( '<a href=\"' + hostPort + '" + this.soapURLPath + 
					"' + '?resource=' + '" + JAVASCRIPT_PAGE_NAME + "' + " + "'\">' + " + "'" + get_JavaScript_Link_Label() + "' + " + "'</a>' );</script>";

			rows = rows + NEWLINE + "<tr>" + NEWLINE;
			rows = rows + "<td>" + NEWLINE;
			rows = rows + aHREFtoHTMLpage;
			rows = rows + "</td>" + NEWLINE;
			rows = rows + "</tr>" + NEWLINE;
		}

		return rows;
	}

	/**
	 * The head must include get_HostPort_JavaScript_Code before the body, because the link rows
	 * rely on the hostPort variable it declares when the browser runs them.
	 */
	private String generate_Main_Page() {

		String text = EMPTY_STRING;
		text = text + "<!DOCTYPE html>" + NEWLINE;

		text = text + "<head>" + NEWLINE;
		text = text + "<TITLE>" + get_Integration_Service_Label() + " " + service.getName() + "</TITLE>";
		text = text + get_ContentType_Meta_UTF8_Line();
		text = text + get_HostPort_JavaScript_Code();
		text = text + "</head>" + NEWLINE;

		text = text + "<body>" + NEWLINE;
		text = text + "<table>" + NEWLINE;
		text = text + get_Integration_Service_Name_Row();
		text = text + get_Can_Be_Invoked_Row();
		text = text + get_Invoke_Choices_Rows();
		text = text + "</table>" + NEWLINE;

		text = text + NEWLINE + "</body>" + NEWLINE;
		text = text + "</html>";
		return text;
	}

	private String get_ContentType_Meta_UTF8_Line() {
		String text = EMPTY_STRING;
		text = text + NEWLINE + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" + NEWLINE;
		return text;
	}

	private String get_HostPort_JavaScript_Code() {
		String text = EMPTY_STRING;
		text = text + NEWLINE + "<script>" + NEWLINE;
		text = text + "var hostPort = window.location.protocol+'//'+window.location.hostname+(window.location.port ? ':'+window.location.port: '') ;" + NEWLINE;
		text = text + "var index= hostPort.lastIndexOf(\"/\");" + NEWLINE;
		text = text + "if ( index == (hostPort.length-1) ){" + NEWLINE;
		text = text + "  hostPort = hostPort.substring(0,index);" + NEWLINE;
		text = text + "}" + NEWLINE + NEWLINE;
		text = text + "var hostPortWithoutProtocol = window.location.hostname+(window.location.port ? ':'+window.location.port: '') ;" + NEWLINE;
		text = text + "index= hostPortWithoutProtocol.lastIndexOf(\"/\");" + NEWLINE;
		text = text + "if ( index == (hostPortWithoutProtocol.length-1) ){" + NEWLINE;
		text = text + "  hostPortWithoutProtocol = hostPortWithoutProtocol.substring(0,index);" + NEWLINE;
		text = text + "}" + NEWLINE;
		text = text + "var theHost = \"hostname\"; //default value" + NEWLINE;
		text = text + "var thePort = 1111; //default value" + NEWLINE;
		// thePort becomes the text after the last colon, so it is a string whenever a port is
		// present.
		text = text + "index = hostPortWithoutProtocol.lastIndexOf(\":\");" + NEWLINE;
		text = text + "if ( index != -1 ){" + NEWLINE;
		text = text + "  theHost = hostPortWithoutProtocol.substring(0,index);" + NEWLINE;
		text = text + "  thePort = hostPortWithoutProtocol.substring(index+1);" + NEWLINE;
		text = text + "}" + NEWLINE;
		text = text + "else {" + NEWLINE;
		text = text + "  theHost = hostPortWithoutProtocol;" + NEWLINE;
		text = text + "}" + NEWLINE;
		text = text + NEWLINE + "</script>" + NEWLINE;
		return text;
	}

	/**
	 * Defines the CodeBackGround id used by each method's code block, and the TableBorder and
	 * TDPadding classes used by the message element tables. Only the JavaScript page includes this
	 * style block, and it is the only page that uses these names.
	 */
	private String getCascadingStyleSheet_JavaScript_Code() {
		String text = EMPTY_STRING;
		text = text + "<style type=\"text/css\">" + NEWLINE;

		text = text + "#CodeBackGround {" + NEWLINE;
		text = text + "background-color: #CCCCCC;" + NEWLINE;
		text = text + "}" + NEWLINE + NEWLINE;

		text = text + ".TableBorder {" + NEWLINE;
		text = text + "border-width: 1px 1px 1px 1px;" + NEWLINE;
		text = text + "border-spacing: 0;" + NEWLINE;
		text = text + "border-collapse: collapse;" + NEWLINE;
		text = text + "border-style: solid;" + NEWLINE;
		text = text + "}" + NEWLINE + NEWLINE;

		text = text + ".TDPadding {" + NEWLINE;
		text = text + "padding-left : 4px;" + NEWLINE;
		text = text + "padding-right: 4px;" + NEWLINE;
		text = text + "padding-top: 0px;" + NEWLINE;
		text = text + "padding-bottom: 0px;" + NEWLINE;
		text = text + "}" + NEWLINE + NEWLINE;

		text = text + "</style>" + NEWLINE;
		return text;
	}

	private String get_File_Label() {
		return "File";
	}

	/**
	 * The SOAP/HTTP page has a heading, a "File" section title row, and a nested table whose
	 * single link points at the service WSDL.
	 */
	private String generate_SOAPHTTP_Page() {
		String text = EMPTY_STRING;
		text = text + "<!DOCTYPE html>" + NEWLINE;
		text = text + "<head>" + NEWLINE;
		text = text + get_ContentType_Meta_UTF8_Line();
		text = text + "<TITLE>" + get_Integration_Service_Label() + " "
				+ service.getName() + " - " + get_Invoke_Using_SOAPHTTP_Label()
				+ "</TITLE>";
		text = text + get_HostPort_JavaScript_Code();
		text = text + "</head>" + NEWLINE;

		text = text + "<body>" + NEWLINE;
		text = text + "<table>" + NEWLINE;
		text = text + get_Integration_Service_Name_Row();
		text = text + get_Invoke_Using_SOAPHTTP_Row();
		
		text = text + NEWLINE + "<tr>";
		text = text + NEWLINE + "<td>";
		text = text + NEWLINE + "<h3>" + get_File_Label() + "</h3>";
		text = text + NEWLINE + "</td>";
		text = text + NEWLINE + "</tr>" + NEWLINE;
				
		text = text + NEWLINE + "<tr>";
		text = text + NEWLINE + "<td>";	
		text = text + get_SOAP_HTTP_Files_Table();
		text = text + NEWLINE + "</td>";
		text = text + NEWLINE + "</tr>" + NEWLINE;
		
		text = text + "</table>" + NEWLINE;
		text = text + NEWLINE + "</body>" + NEWLINE;
		text = text + "</html>";

		return text;
	}

	/**
	 * Assembles the JavaScript page in a fixed order: the head with styles and hostPort, the
	 * header table, the instructions, the script file link, the methods list, then one table row
	 * per operation. The anchor ids in each method section and the hrefs in the methods list both
	 * come from get_JavaScript_Method_Name with brackets, so they match.
	 */
	private String generate_JavaScript_API_Page() {
		String text = EMPTY_STRING;
		text = text + "<!DOCTYPE html>" + NEWLINE;

		text = text + "<head>" + NEWLINE;
		text = text + get_ContentType_Meta_UTF8_Line();
		text = text + "<TITLE>" + get_Integration_Service_Label() + " "
				+ service.getName() + " - " + get_Invoke_Using_JavaScriptAPI_Label()
				+ "</TITLE>";
		text = text + getCascadingStyleSheet_JavaScript_Code();
		text = text + get_HostPort_JavaScript_Code();
		text = text + "</head>" + NEWLINE;

		text = text + "<body>" + NEWLINE;
		text = text + "<table>" + NEWLINE;
		text = text + get_Integration_Service_Name_Row();
		text = text + get_Invoke_Using_JavaScript_API_Row();
		text = text + "</table>" + NEWLINE;

		// Instructions section
		//
		text = text + get_JavaScriptAPI_Instructions_Section();
		text = text + NEWLINE + "<h3>" + get_File_Label() + "</h3>";
		text = text + get_JavaScript_API_File_Table();

		// Service / Operations
		//
		List operations = null;
		// When there is no port type, operations stays null. The methods-list builder then returns
		// an empty string, and the per-operation table below is skipped.
		if ( portType != null ) {
			operations = portType.getOperations();
		}
		text = text
				+ generate_JavaScriptMethods_TOC_Section(operations);

		if ( (operations != null) && (operations.size() > 0) ) {
			text = text + "<table>" + NEWLINE;
			
			ListIterator iterator = null;
			Object item = null;
			// Each operation gets a row holding its section, followed by two empty rows that act
			// as vertical spacing between methods.
			for ( iterator = operations.listIterator() ; iterator.hasNext() ; ) {
				item = iterator.next();
				Operation op = (Operation) item;
				text = text + "<tr>" + NEWLINE;

				text = text + "<td>" + NEWLINE;
				String methodTextBlock = generate_Method_HTML_fragment(op);
				text = text + methodTextBlock;
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;
				text = text + "<tr>" + NEWLINE;

				// spacer row
				text = text + "<td>" + NEWLINE;
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;
				text = text + "<tr>" + NEWLINE;
	
				// spacer row
				text = text + "<td>" + NEWLINE;
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;
			}
			
			text = text + NEWLINE + "</table>" + NEWLINE;
		}
	
		text = text + NEWLINE + "</body>" + NEWLINE;
		text = text + "</html>";
		return text;
	}

	/**
	 * Builds each enabled page and stores it under MAIN_HTML_PAGE_NAME, SOAP_HTTP_PAGE_NAME or
	 * JAVASCRIPT_PAGE_NAME. If both flags are false, nothing is generated and the map is returned
	 * as it stands. A page is stored only if its text is not blank; the builders here always
	 * return non-empty markup.
	 */
	public Map<String, String> generate_HTML() {
		
		String tempText = null;
		
		if ( generateSOAPHTTPPage || generateJavaScriptPage) {
			tempText = generate_Main_Page();
			if ( (tempText != null) && (tempText.trim().length() > 0)  ) {
				htmlMap.put(MAIN_HTML_PAGE_NAME, tempText);
			}
			
			if ( generateSOAPHTTPPage ) {
				tempText = generate_SOAPHTTP_Page();
				if ( (tempText != null) && (tempText.trim().length() > 0)  ) {
					htmlMap.put(SOAP_HTTP_PAGE_NAME, tempText);
				}
			}
	
			if ( generateJavaScriptPage ) {
				tempText = generate_JavaScript_API_Page();
				if ( (tempText != null) && (tempText.trim().length() > 0)  ) {
					htmlMap.put(JAVASCRIPT_PAGE_NAME, tempText);
				}
			}
		}
		return htmlMap;
	}

	private String get_Method_Label() {
		return "Method:";
	}

	private String get_None_Label() {
		return "None.";
	}

	private String get_Description_Label() {
		return "Description";
	}

	private String get_Input_Variable_Comment() {
		return "This is an example of the input JSON variable.";
	}

	private String get_NodeJS_Require_Comment() {
		return "Uncomment these lines if you are developing in a Node.js environment.";
	}

	/**
	 * The angle brackets are written as HTML entities because this text is shown inside a code
	 * block and must appear literally rather than be parsed as a tag.
	 */
	private String get_Browser_Script_Comment() {
		return "Uncomment these lines and put them in the &lt;head&gt; element of your HTML if you are developing in a browser environment.";
	}

	private String get_Output_Variable_Comment() {
		return "This is an example of the output JSON variable.";
	}

	private String get_Fault_Variable_Comment() {
		return "This is an example of the fault JSON variable.";
	}

	private String get_Exception_Variable_Comment_Line1() {
		return "This is an example of the unexpected error JSON variable.";
	}
	
	private String get_Exception_Variable_Comment_Line2() {
		return "The 2nd last property contains the actual exception thrown in IIB.";
	}
	
	private String get_Exception_Variable_Comment_Line3() {
		return "Search the infocenter for 'exception list structure' to view";
	}

	private String get_Exception_Variable_Comment_Line4() {
		return "the different types of exceptions and their contents.";
	}

	/**
	 * Builds one operation's section. It contains an anchor, the method name, a description, and
	 * element tables for the input, output and each fault. Then comes a code block with, in order:
	 * setup lines, an output sample, the unexpected-error and fault samples, an input sample, and
	 * the call itself. The error and fault samples appear only when the operation has an output. A
	 * null operation yields an empty string.
	 */
	private String generate_Method_HTML_fragment(Operation op) {
		String text = EMPTY_STRING;

		if (op == null) {
			return text;
		}

		String operationName = op.getName();
		
		String description = null;
		String inputVarName = null;
		String outputVarName = null;
		Message inputMessage = null;
		Message outputMessage = null;
		List<Message> faultMessages = null;
		Node docNode = null;

		// The description is the node value of the operation's documentation node; a missing node,
		// or an empty or null value, leads to the "None." label further down.
		docNode = IEUtil.getDocumentationNode(op);
		if (docNode != null && docNode.getNodeValue() != null
				&& docNode.getNodeValue().length() > 0) {
			description = docNode.getNodeValue();
		}

		// The anchor id is the full dotted method path with "()" appended, for example ending in
		// "Orders.getOrder()". The methods list links here with "#" plus the same string.
		text = text + NEWLINE + "<a id=\"" + get_JavaScript_Method_Name(operationName, true) + "\">"
				+ NEWLINE;

		text = text + NEWLINE + "<table>" + NEWLINE;
	
		// Method row
		text = text + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		
		text = text + "<h3>" + NEWLINE;
		text = text + get_Method_Label() + " " + get_JavaScript_Method_Name(operationName, true) + NEWLINE;	
		text = text + "</h3>" + NEWLINE;

		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		
		// Description row
		text = text + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		if ( description == null ) {
			description = get_None_Label();
		}
		text = text + "<b>" + get_Description_Label() + "</b>" + NEWLINE;
		text = text + "<i><p>" + NEWLINE;
		text = text + description + NEWLINE;
		text = text + "</p></i>" + NEWLINE;
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;

		// "Input" row
		Input eInput = op.getEInput();
		// inputMessage is kept in this method's scope because the code example later builds the
		// input sample and the call arguments from it.
		if (null != eInput) {
			inputMessage = eInput.getMessage();

			if (inputMessage != null) {
				text = text + "<tr>" + NEWLINE;
				text = text + "<td>" + NEWLINE;
				
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;

				String inputMessageTextBlock = generate_Message_HTML_fragment(
						inputMessage, INPUT_MESSAGE);
				if (inputMessageTextBlock != null) {
					text = text + inputMessageTextBlock;
				}
			}
		}

		// "Output" row
		Output eOutput = op.getEOutput();
		if (null != eOutput) {
			outputMessage = eOutput.getMessage();

			if (outputMessage != null) {
				text = text + "<tr>" + NEWLINE;
				text = text + "<td>" + NEWLINE;
				
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;

				// spacer row
				text = text + "<tr>" + NEWLINE;
				text = text + "<td>" + NEWLINE;
				
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;
				
				String outputTextBlock = generate_Message_HTML_fragment(
						outputMessage, OUTPUT_MESSAGE);
				if (outputTextBlock != null) {
					text = text + outputTextBlock;
				}
			}
		}

		// "Faults" row(s)
		EList faults = op.getEFaults();

		// Only faults that carry a message are collected, in declaration order. The fault samples
		// and the if/else chain later follow this same order, and a fault with no message appears
		// in neither.
		if (faults != null && faults.size() > 0) {
			faultMessages = new ArrayList<Message>();
			Fault fault = null;
			Message faultMessage = null;
			Iterator<Fault> it = faults.iterator();
			while (it.hasNext()) {
				fault = (Fault) it.next();
				faultMessage = fault.getMessage();
				if (faultMessage != null) {
					faultMessages.add(faultMessage);
					
					text = text + "<tr>" + NEWLINE;
					text = text + "<td>" + NEWLINE;
					
					text = text + "</td>" + NEWLINE;
					text = text + "</tr>" + NEWLINE;

					// spacer row
					text = text + "<tr>" + NEWLINE;
					text = text + "<td>" + NEWLINE;
					
					text = text + "</td>" + NEWLINE;
					text = text + "</tr>" + NEWLINE;
					
					String faultTextBlock = generate_Message_HTML_fragment(
							faultMessage, FAULT_MESSAGE);
					if (faultTextBlock != null) {
						text = text + faultTextBlock;
					}
				}
			}
		}

		text = text + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;

		// spacer row
		text = text + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;

		// spacer row
		text = text + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;
		
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		
		
		// Code examples row
		text = text + NEWLINE + "<tr>" + NEWLINE;
		text = text + "<td>" + NEWLINE;

		text = text + "<b>" + get_CodingExample_Label() + "</b>" + NEWLINE;
		// The CodeBackGround id picks up the grey background from the page style block, and pre
		// keeps the sample's spaces and newlines.
		text = text + "<div id=\"CodeBackGround\">" + NEWLINE;
		text = text + "<pre><code>";
		// The setup lines come first in every code block, whatever messages the operation has.
		text = text + get_Require_Statements();

		// JSON data structures
		if (outputMessage != null) {
			// The output sample sits inside a block comment, so it reads as documentation rather
			// than code the reader would run. The builder always returns three entries, so
			// outputVarName becomes non-null, possibly an empty string, whenever an output message
			// exists.
			String[] strArray = generate_JSON_Variable_Example(
					outputMessage, OUTPUT_MESSAGE);
			if (strArray != null && strArray.length == 3) {
				outputVarName = strArray[1];
				String outputTextBlock = strArray[2];

				text = text + "/* " + get_Output_Variable_Comment()
						+ NEWLINE + NEWLINE;
				text = text + outputTextBlock;
				text = text + "*/" + NEWLINE;

				text = text + NEWLINE;
			}
		}

		// The unexpected error example and the modelled fault examples are only
		// shown when the operation has an output (i.e. a callback is used)
		List<String> exceptionNames = new ArrayList<String>();
		if ((outputVarName != null)) {
			String faultTextBlock = get_UnModelledFault_Example();

			text = text + "/*  " + get_Exception_Variable_Comment_Line1() + " " + NEWLINE;
			text = text + getSpacesForPadding(4) + get_Exception_Variable_Comment_Line2() + " " + NEWLINE;
			text = text + getSpacesForPadding(4) + get_Exception_Variable_Comment_Line3() + " " + NEWLINE;
			text = text + getSpacesForPadding(4) + get_Exception_Variable_Comment_Line4() + " " + NEWLINE + NEWLINE;

			// The unexpected-error sample is named by a fixed constant. Each line of its
			// explanation is indented four spaces so it lines up inside the comment block.
			text = text + "var " + UNMODELLED_FAULT_VAR_NAME + " = " + NEWLINE;
			text = text + faultTextBlock + NEWLINE + NEWLINE;
			
			text = text + "*/" + NEWLINE;
			text = text + NEWLINE;

			if ((faultMessages != null) && (faultMessages.size() > 0)) {

				Message msgSkipped = null;
				Object msgObject = null;
				// Each fault sample is built with FAULT_MESSAGE, which adds the errName property.
				// Entry 0 is the fault's top-level element name. It is collected once per distinct
				// name, so two faults sharing an element still produce only one branch in the
				// callback.
				for (Iterator<Message> iter = faultMessages.iterator(); iter.hasNext();) {
					msgObject = iter.next();
					msgSkipped = (Message) msgObject;
					String[] strArray = generate_JSON_Variable_Example(msgSkipped, FAULT_MESSAGE);
					if (strArray != null && strArray.length == 3) {
						String name = strArray[0];
						String faultTextBlock2 = strArray[2];

						text = text + "/* " + get_Fault_Variable_Comment() + NEWLINE + NEWLINE;
						text = text + faultTextBlock2;
						text = text + "*/" + NEWLINE;

						text = text + NEWLINE;

						if (!exceptionNames.contains(name)) {
							exceptionNames.add(name);
						}
					}
				}
			}
		}

		// Unlike the output and fault samples, the input sample is left outside any comment, so
		// the variable it declares is live code passed to the call below. Only the descriptive
		// sentence above it is commented.
		if (inputMessage != null) {
			String[] strArray = generate_JSON_Variable_Example(
					inputMessage, INPUT_MESSAGE);
			if (strArray != null && strArray.length == 3) {
				inputVarName = strArray[1];
				String inputTextBlock = strArray[2];

				text = text + "/* " + get_Input_Variable_Comment() + " */"
						+ NEWLINE + NEWLINE;
				text = text + inputTextBlock;

				text = text + NEWLINE;
			}
		}

		String invokeMethodBlock = null;
		// The call is appended to the text built so far, and invokeMethodBlock then replaces text.
		// With an output, the example passes the input variable and a callback taking (err,
		// outputVar). Without one, it is a single call with the input variable alone. If there is
		// no input message, inputVarName stays null and string concatenation prints the word null
		// as the argument.
		if (outputVarName != null) {
			// "OPERATION_NAME( inputVar, function( err, outputVar )"
			invokeMethodBlock = text
					+ get_JavaScript_Method_Name(op.getName(), false)
					+ "( "
					+ inputVarName
					+ ", function( err, " + outputVarName + " )";

			// add opening brace
			invokeMethodBlock = invokeMethodBlock + "{" + NEWLINE;

			invokeMethodBlock = invokeMethodBlock + NEWLINE;
			invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(2) + "if (err) {" + NEWLINE + NEWLINE;

			invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + "console.log(\" " + "Failure for" + " " + get_JavaScript_Method_Name(op.getName(), true) + " \");" + NEWLINE;

			invokeMethodBlock = invokeMethodBlock
					+ getSpacesForPadding(4) + "var " + ERROR_NAME_PROPERTY + " = err."
					+ ERROR_NAME_PROPERTY + ";" + NEWLINE + NEWLINE;

			// ERROR NAME CHECKS!:
			if (exceptionNames.size() != 0) {

				// Builds an if/else chain on errName. The first fault name gets "if", later ones
				// "else if", and a final "else if" catches "Exception". For example, faults A and
				// B give: if A, else if B, else if Exception. With no fault names, the other
				// branch below emits a lone "if" for "Exception".
				String str = "";
				int count = 0;

				for (Iterator<String> iter = exceptionNames.iterator(); iter
						.hasNext();) {
					str = (String) iter.next();

					if (count == 0) {
						invokeMethodBlock = invokeMethodBlock
								+ getSpacesForPadding(4) + "if ( "
								+ ERROR_NAME_PROPERTY + " == \"" + str + "\") {"
								+ NEWLINE;						
						count++;
					} else {
						invokeMethodBlock = invokeMethodBlock
								+ getSpacesForPadding(4) + "else if ( "
								+ ERROR_NAME_PROPERTY + " == \"" + str + "\") {"
								+ NEWLINE;
					}

					invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "console.log(\"" + "Fault "
							+ str + " occurred.\"" + ");" + NEWLINE;

					invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + "}" + NEWLINE;
				}

				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + "else if ( "
						+ ERROR_NAME_PROPERTY + " == \"Exception\") {" + NEWLINE;

				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "console.log(\""
						+ "Unexpected error occurred." + "\"" + ");" + NEWLINE + NEWLINE;
				
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "//" + 
						"To see the full details of the error, use JSON.stringify(err);"  + NEWLINE + NEWLINE;
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "//" + 
						"To retrieve only the exception, navigate to the 2nd last property within err"  + NEWLINE;
	
				// Object.keys lists string keys in insertion order, so keys[keys.length-2] is the
				// exception entry that precedes Input in the unexpected-error sample.
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "var keys = Object.keys(err);"  + NEWLINE;
				invokeMethodBlock = invokeMethodBlock + 
						getSpacesForPadding(6) + 
						"console.log(\"Exception type: \" + keys[keys.length-2]);"  + NEWLINE;

				
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + "}" + NEWLINE;

				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + NEWLINE;
			}
			else {
				invokeMethodBlock = invokeMethodBlock
						+ getSpacesForPadding(4) + "if ( "
						+ ERROR_NAME_PROPERTY + " == \"Exception\") {" + NEWLINE;

				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "console.log(\""
						+ "Unexpected error occurred." + "\"" + ");" + NEWLINE + NEWLINE;
				
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "//" + 
						"To see the full details of the error, use JSON.stringify(err);"  + NEWLINE + NEWLINE;
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "//" + 
						"To retrieve only the exception, navigate to the 2nd last property within err"  + NEWLINE;

				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(6) + "var keys = Object.keys(err);"  + NEWLINE;
				invokeMethodBlock = invokeMethodBlock + 
						getSpacesForPadding(6) + 
						"console.log(\"Exception type : \" + keys[keys.length-2]);"  + NEWLINE;

				
				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + "}" + NEWLINE;

				invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + NEWLINE;
			}
			// END ERROR NAME CHECKS!

			invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(2) + "}" + NEWLINE;
			invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(2) + "else {" + NEWLINE;
			
			invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(4) + "  console.log(\" " + "Success for" + " " + get_JavaScript_Method_Name(op.getName(), true) + " \");" + NEWLINE;
			invokeMethodBlock = invokeMethodBlock + getSpacesForPadding(2) + "}" + NEWLINE;

			invokeMethodBlock = invokeMethodBlock + NEWLINE;

			// This closes both the callback body and the method call's argument list.
			invokeMethodBlock = invokeMethodBlock + "} );";
			invokeMethodBlock = invokeMethodBlock + NEWLINE;
		} else {
			// "OPERATION_NAME( inputVar );"
			invokeMethodBlock = text + get_JavaScript_Method_Name(op.getName(), false)
					+ "( " + inputVarName + " );";
			invokeMethodBlock = invokeMethodBlock + NEWLINE;
		}

		// invokeMethodBlock already holds everything appended to text earlier, so assigning it
		// back here loses nothing before the code block and table are closed.
		text = invokeMethodBlock + "</code></pre>" + NEWLINE;

		text = text + "</div>" + NEWLINE;
		
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		
		text = text + NEWLINE + "</table>" + NEWLINE;

		return text;
	}

	private String get_CodingExample_Label() {
		return "Coding Example";
	}
	
	/**
	 * Returns numOfSpaces spaces; zero or a negative count gives an empty string.
	 */
	private String getSpacesForPadding(int numOfSpaces) {
		String str = "";
		for ( int i=0; i < numOfSpaces; i++ ){
			str = str + " ";
		}
		return str;
	}

	/**
	 * Returns three strings: the top-level element name, the variable name, and the sample text.
	 * All three are empty when the message is null, has no parts, or its first part has no element
	 * name. The variable name is the element's local name plus "Var", so "getOrderRequest" gives
	 * "getOrderRequestVar". Child elements come from the unwrapped declarations, or else from
	 * walking the element's complex type, and each is rendered by processElementDeclaration.
	 */
	private String[] generate_JSON_Variable_Example(Message message,
			String messageKind) {
		String varName = "";
		String varElementStr = "";
		String text = "";
		String variableFormat = "var ";
		String outStr = "";

		String topLevelElementName = "";
		// This stays true unless a list of child elements is found. Fault samples use it to decide
		// whether to wrap the content in braces.
		boolean hasOnlyOneElement = true;
		int numOfSpacesForFirstIndent = 2;

		if (message != null) {
			Map parts = message.getParts();
			Part onlyPart = null;
			// Only the first value produced by the parts map's iterator is used; any further parts
			// are ignored.
			if ((parts != null) && (!parts.isEmpty())) {
				// only the first part is used
				onlyPart = (Part) parts.values().iterator().next();
				if (onlyPart.getElementName() != null
						&& onlyPart.getElementName()
								.getLocalPart() != null) {
					// has element

					topLevelElementName = onlyPart.getElementName()
							.getLocalPart();

					varName = topLevelElementName + "Var";

					int depth = numOfSpacesForFirstIndent;
					// The unwrapped declarations are preferred. The complex-type walk below is
					// used only when this gives null or an empty list, and its result replaces the
					// list only if it is non-empty.
					List list = WSDLUtils.getUnwrappedElementDeclarations(onlyPart);

					if (list == null || list.isEmpty()) {
						XSDElementDeclaration elDecUnwrapped = onlyPart.getElementDeclaration();
						if ( elDecUnwrapped != null ) {
							elDecUnwrapped = elDecUnwrapped.getResolvedElementDeclaration();
						}

						XSDTypeDefinition ct = null;
						if (elDecUnwrapped != null) {
							ct = elDecUnwrapped.getTypeDefinition();
						}
						
						if (ct != null && ct instanceof XSDComplexTypeDefinition) {
							// has complex-type
							XSDComplexTypeDefinition basctct = (XSDComplexTypeDefinition) ct;

							ComplexTypeHelper ctHelper = new ComplexTypeHelper();
							ctHelper.walkComplexTypeDefinitionIncludingBaseType(new ArrayList<EObject>(), basctct);
							List elemDecAllList = ctHelper.getElementDeclarations();
							if (elemDecAllList != null && !elemDecAllList.isEmpty()) {
								list = elemDecAllList;
							}
						}
					}

					// Without child elements, a value is produced only when the element's complex
					// type is derived by extension. Its base type then supplies a single value,
					// for example an extended string giving "nameValue".
					if (list == null || list.isEmpty()) {
						hasOnlyOneElement = true;

						XSDElementDeclaration xsdElementUnwrapped = onlyPart.getElementDeclaration().getResolvedElementDeclaration();
						
						if ( xsdElementUnwrapped != null ) {
							
							int[] minMax = getMinMax(xsdElementUnwrapped);
							int min = minMax[0];
							int max = minMax[1]; // -1 means unbounded (ie "*" )

							XSDTypeDefinition ct = xsdElementUnwrapped.getTypeDefinition();
							if (ct != null && ct instanceof XSDComplexTypeDefinition) {
								// has complex-type
								XSDComplexTypeDefinition basctct = (XSDComplexTypeDefinition) ct;
								XSDDerivationMethod dm = basctct.getDerivationMethod();

								if (dm == XSDDerivationMethod.EXTENSION_LITERAL) {
									XSDTypeDefinition baseType = ((XSDComplexTypeDefinition) ct).getBaseTypeDefinition();
									if (baseType != null) {
										varElementStr = varElementStr + get_JSON_Data_Value(baseType, topLevelElementName, min, max,
												getDefaultOrFixedValueOfElementOfSimpleType(xsdElementUnwrapped));
									}
								}
							}
						}
					} else {

						// In the multi-element case, each child is rendered at the first indent.
						// Fault samples nest the children one level deeper, under a property named
						// after the element, so they get two extra spaces.
						hasOnlyOneElement = false;

						int count = 0;
						int countMAX = list.size();
						boolean twoElements = false;

						Iterator iterator2 = null;
						Object object2 = null;
						for (iterator2 = list.listIterator(); iterator2.hasNext();) {
							object2 = iterator2.next();
							XSDElementDeclaration element = (XSDElementDeclaration) object2;
							twoElements = false;

							if ( FAULT_MESSAGE.equals(messageKind) ) {
								outStr = processElementDeclaration(element, depth+2);
							}
							else {
								outStr = processElementDeclaration(element, depth);
							}
							
							if (outStr != null && outStr.trim().length() > 0) {
								varElementStr = varElementStr + outStr;
								twoElements = true;
							}
							count++;

							// A comma follows each entry that produced text unless it is the last
							// list item. Prohibited elements produce no text and so add no comma.
							if ((count != countMAX) && (twoElements)) {
								varElementStr = varElementStr + " , ";
							}
						}
					}

					text = variableFormat + varName + " = "
							+ NEWLINE;
					text = text + VAR_OPENING_BRACE + NEWLINE;

					// Fault samples put errName first, with the fault's element name as its value.
					// This is the same string the generated callback compares against.
					if ( FAULT_MESSAGE.equals(messageKind) ) {
						text = text + NEWLINE + getSpacesForPadding(numOfSpacesForFirstIndent) + "\"" + ERROR_NAME_PROPERTY + "\" : \"" +
								topLevelElementName + "\"," + NEWLINE;
					}

					String closingText = NEWLINE + VAR_CLOSING_BRACE_AND_SEMICOLON + NEWLINE + NEWLINE;
	
					// In a fault sample, the element's content becomes the value of a property
					// named after the element, wrapped in braces when there are several children.
					// For input and output, only the multi-element case adds entries between the
					// variable's braces.
					if ( FAULT_MESSAGE.equals(messageKind) ) {
						String text2 = text;
						text2 = text2 + getSpacesForPadding(numOfSpacesForFirstIndent) + "\"" + topLevelElementName + "\"" + " : ";
						if (!hasOnlyOneElement) {
							text2 = text2 + getSpacesForPadding(numOfSpacesForFirstIndent) + "{" + NEWLINE;
						}
						text2 = text2 + varElementStr;
						if (!hasOnlyOneElement) {
							text2 = text2 + NEWLINE + NEWLINE +
									getSpacesForPadding(numOfSpacesForFirstIndent) + "}" + NEWLINE;
						}
						else {
							text2 = text2 + NEWLINE;
						}
						text = text2 + closingText;
					}
					else {
						if (!hasOnlyOneElement) {
							text = text + varElementStr + NEWLINE;
						}
						text = text + closingText;
					}
				}
			}
		}

		// The array is always three entries long. Callers still check its length, then read entry
		// 1 for the variable name and entry 2 for the text.
		String[] strArray = new String[3];
		strArray[0] = topLevelElementName;
		strArray[1] = varName;
		strArray[2] = text;

		return strArray;
	}

	private String processAttributeDeclaration(XSDAttributeDeclaration xsdAttrDec, int depth) {
		String varElementStr = "";

		// Default Constants
		//
		int min = 1;
		int max = 1; // this is used internally - in code (so used for JSON value)

		xsdAttrDec = xsdAttrDec.getResolvedAttributeDeclaration();
		String xsdAttrDecName = xsdAttrDec.getName();

		XSDTypeDefinition attrDecST = xsdAttrDec.getType();
		if (attrDecST != null	&& attrDecST instanceof XSDSimpleTypeDefinition) {
			// nothing is output for the attributes type...
			//
			String tmpStr = getDefaultOrFixedValueOfAttribute(xsdAttrDec);
			varElementStr = varElementStr + NEWLINE +
					getSpacesForPadding(depth) + "\"@" + xsdAttrDecName + "\" : " +
					get_JSON_Data_Value(attrDecST, xsdAttrDecName, min, max, tmpStr);
		}

		return varElementStr;
	}

	// This is an array of TWO elements
	// The 1st is the minimum ( 0 or 1 or more )
	// The 2nd is the maximum ( 0 or  1 , or more , or -1 when unbounded )
	//
	private int[] getMinMax(XSDElementDeclaration xsdElementUnwrapped) {
		// Entry 0 is minOccurs and entry 1 is maxOccurs, both as reported by the element helper.
		int [] minmax = new int[2];
		ElementDeclarationHelper xedHelper = ElementDeclarationHelper.getInstance();
		
		int min = xedHelper.getMinOccurs(xsdElementUnwrapped);
		int max = xedHelper.getMaxOccurs(xsdElementUnwrapped);

		minmax[0] = min;
		minmax[1] = max;
		return minmax;
	}

	/**
	 * Builds two commented-out setup blocks. The first shows the Node.js require lines and sets
	 * the context hostname and port. Those values are written by inline script from theHost and
	 * thePort when the page loads, so the sample shows the serving host. The second shows the dojo
	 * and service script tags, with escaped brackets, loaded from soapURLPath with a "?resource="
	 * query.
	 */
	private String get_Require_Statements() {
		String text = "";
		text = text + "/* " + get_NodeJS_Require_Comment() + NEWLINE + NEWLINE;

		text = text + "require(\"http\");" + NEWLINE;
		text = text + "require(\"./" + service.getName()
				+ "\");" + NEWLINE + NEWLINE;

		// These fragments are emitted as real script tags inside the code block. The browser runs
		// them and replaces them with the host and port values, so get_HostPort_JavaScript_Code
		// must have run earlier in the page head.
		String theHost = "<script> document.write( theHost );</script>";
		String thePort = "<script> document.write( thePort );</script>";

		text = text + "IBMIntegration." + service.getName() + "."
				+ "IBMContext" + "." + "hostname" + " = \"" + theHost + "\";"
				+ NEWLINE;
		text = text + "IBMIntegration." + service.getName() + "."
				+ "IBMContext" + "." + "port     = " + thePort + ";" + NEWLINE
				+ NEWLINE;
		text = text + "*/" + NEWLINE;

		text = text + NEWLINE;

		String dojoFileName = "dojo.js";
		String etoolsMftServiceFileName = getServiceJSFileName();
		
		text = text + "/* " + get_Browser_Script_Comment() + NEWLINE + NEWLINE;

		text = text + "&lt;script type=\"text/javascript\" src=\"" + soapURLPath + "?resource=" + dojoFileName
				+ "\"&gt;&lt;/script&gt;" + NEWLINE;
		text = text + "&lt;script type=\"text/javascript\" src=\"" + soapURLPath + "?resource=" + etoolsMftServiceFileName
				+ "\"&gt;&lt;/script&gt;" + NEWLINE + NEWLINE;

		text = text + "*/" + NEWLINE;

		text = text + NEWLINE;
		return text;
	}

	
	/**
	 * An element counts as prohibited only when both minOccurs and maxOccurs are 0. Such elements
	 * are dropped from the JSON samples.
	 */
	private boolean elementIsProhibited(XSDElementDeclaration elemUnwrapped) {

		boolean isProhibited = false;
		int[] minMax = getMinMax(elemUnwrapped);
		int min = minMax[0];
		int max = minMax[1]; // -1 means unbounded (ie "*" )

		if (min == 0 && max == 0) {
			// has a  min=0 and max=0
			isProhibited = true;
		}
		return isProhibited;
	}

	/**
	 * For example, (0,1) and (1,1) give a single value, while (1,-1), (0,5) and (2,2) give an
	 * array.
	 */
	private boolean needToProvideAnArrayOfValues(int min, int max) {

		boolean shouldProvideArray = false;
		// An array is needed when more than one value is allowed
		// (min > 1, max > 1, or max == -1 for unbounded)
	
		if ((min > 1) || (max > 1) || (max == -1)) {
			// has a maximum that is greater than 1
			shouldProvideArray = true;
		}
		return shouldProvideArray;
	}

	/**
	 * The array sample repeats the value min times, but at least once. For example, (0,-1) gives
	 * 1, (3,-1) gives 3 and (2,5) gives 2.
	 */
	private int getMinimumSizeOfArrayOfValues(int min, int max ) {

		int minimumSize = 0;
		// The example array holds "min" entries, and at least one
	
		if ( max == -1 )  {
			// has an unbounded ( ie. "*" )
			if ( min > 0 ) {
				minimumSize = min;
			}
			else { // min is 0
				minimumSize = 1;
			}
		}
		else { // maximum specified
			if ( min > 0 ) {
				minimumSize = min;
			}
			else {
				minimumSize = 1;
			}
		}
		
		return minimumSize;
	}

	/**
	 * Returns a leading newline, indentation and a "name" : value entry, or an empty string for a
	 * null, untyped or prohibited element. A simple type gives a scalar. A complex type with a
	 * simple base and no attributes gives a scalar from the base. A complex type with nothing in
	 * it gives null. Any other complex type gives an object with attributes first and then child
	 * elements, each rendered recursively two spaces deeper.
	 */
	private String processElementDeclaration(
			XSDElementDeclaration element, int depth) {

		String varElementStr = "";

		// Default Constants
		//
		int min = 1;
		int max = 1; // this is used internally - in code (so used for JSON value)

		if ( element != null ) {
			element = element.getResolvedElementDeclaration();
		}
		if ( element != null ) {

			String xsdElementDecName = element.getName();

			XSDTypeDefinition ct = element.getType();
			if (ct != null ) {
				
				// Because prohibited elements return an empty string, the callers' separator logic
				// relies on that emptiness to skip their commas.
				if ( !elementIsProhibited(element) ) {
					// the var is NOT prohibited.
					
					int[] minMax = getMinMax(element);
					min = minMax[0];
					max = minMax[1]; // -1 means unbounded (ie "*" )
		
					if (ct instanceof XSDSimpleTypeDefinition) {
						// has simple-type
						String defOrFixedVal = getDefaultOrFixedValueOfElementOfSimpleType(element);
						
						varElementStr = varElementStr + NEWLINE +
								getSpacesForPadding(depth) + "\"" + xsdElementDecName + "\" : " +
								get_JSON_Data_Value(ct, xsdElementDecName, min, max, defOrFixedVal);
					}
					else if (ct instanceof XSDComplexTypeDefinition) {
						// has a complex-type
						//
						XSDComplexTypeDefinition basctct = (XSDComplexTypeDefinition) ct;
		
						// The helper walks base types derived by extension before the type itself.
						// Its lists therefore hold inherited attributes and elements ahead of the
						// type's own.
						ComplexTypeHelper ctHelper = new ComplexTypeHelper();
						ctHelper.walkComplexTypeDefinitionIncludingBaseType(new ArrayList<EObject>(), basctct);
		
						//----------------------------------------------------------------------
						// Get the Elements and Attributes of the complex-type
						//----------------------------------------------------------------------
						List badList = ctHelper.getElementDeclarations();
						List badAttributeList = ctHelper.getAttributeDeclarations();
		
						// Get the base type element ( derivation method )
						XSDTypeDefinition baseType = basctct.getBaseTypeDefinition();
		
						// These three flags pick the rendering below. Only a simple base with no
						// attributes is treated as a plain value; a simple base that also has
						// attributes is rendered as an object.
						boolean hasBaseTypeAsSimple = (baseType instanceof XSDSimpleTypeDefinition);
						boolean hasAttributes = (badAttributeList != null && badAttributeList.size() > 0);
						boolean hasElements = (badList != null && badList.size() > 0);
							
						if ( hasBaseTypeAsSimple && !hasAttributes ) {
							// has a complex-type with simpleContent
		
							varElementStr = varElementStr + NEWLINE +
									getSpacesForPadding(depth) + "\"" + xsdElementDecName + "\" : " +
									get_JSON_Data_Value(baseType, xsdElementDecName, min, max, getDefaultOrFixedValueOfElementOfSimpleType(element));
						}
						else if ( !hasBaseTypeAsSimple && !hasAttributes && !hasElements ) {
							// A complex type with no simple base, attributes or elements is shown
							// as null, or as an array of nulls when it repeats, for example "[
							// null ]" for (0,-1).
							varElementStr = varElementStr + NEWLINE +
									getSpacesForPadding(depth) + "\"" + xsdElementDecName + "\" : "  +
									get_JSON_Null_Value(min, max);
						}
						else {
							// has a complex-type with complexContent
							//
							String objectTextBlock = "";
		
							varElementStr = varElementStr + NEWLINE + getSpacesForPadding(depth) + "\"" + xsdElementDecName + "\" : ";
		
							objectTextBlock = objectTextBlock + NEWLINE + getSpacesForPadding(depth) + "{" + NEWLINE;
		
							//-------------------
							// Attributes
							//-------------------
							if (hasAttributes) {
								// Attributes are rendered at depth+2 and separated by " , ". Each
								// one starts on its own line because processAttributeDeclaration
								// begins with a newline.
								int count = 0;
								int countMAX = badAttributeList.size();
		
								Iterator iterator = null;
								Object object = null;
								for (iterator = badAttributeList.listIterator(); iterator.hasNext();) {
									object = iterator.next();
									XSDAttributeDeclaration attrDec = (XSDAttributeDeclaration) object;
									
									String objectTextBlockAndAttr = objectTextBlock;
									objectTextBlockAndAttr += processAttributeDeclaration(attrDec, depth+2);
									objectTextBlock = objectTextBlockAndAttr;
									
									count++;
		
									if (count != countMAX) {
										objectTextBlock = objectTextBlock + " , ";
									}
								}
							}
		
							//-------------------
							// Elements
							//-------------------
							if (hasElements) {
								// When both kinds are present, this comma separates the last
								// attribute from the first element.
								if (hasAttributes) {
									objectTextBlock = objectTextBlock + ", ";
								}
		
								int count = 0;
								int countMAX = badList.size();
								Iterator iterator = null;
								Object object = null;
								boolean twoElements = false;
								for (iterator = badList.listIterator(); iterator.hasNext();) {
									object = iterator.next();
									XSDElementDeclaration elDec = (XSDElementDeclaration) object;
									
									twoElements = false;
									String tempStr = processElementDeclaration(elDec, depth+2);
									String objectTextBlockAndElement = objectTextBlock;
									if ((tempStr != null) && (tempStr.trim().length() > 0)) {
										twoElements = true;
										objectTextBlockAndElement = objectTextBlockAndElement + tempStr;
									}
									objectTextBlock = objectTextBlockAndElement;
									
									count++;
									if ((count != countMAX) && (twoElements)) {
										objectTextBlock = objectTextBlock + " , ";
									}
								}
							}
							else {
								// no elements were processed for the complex-type,
								// check for the simple-type, for a simpleType within a complexType 
								
								if (hasBaseTypeAsSimple && hasAttributes) {
									// For a simple base with attributes, the element's text
									// content is shown under a "#text" key after the attributes.
									// The fixed name "some" means a string base shows "someValue"
									// unless a default or fixed value applies.
									objectTextBlock = objectTextBlock + ", ";
									objectTextBlock = objectTextBlock + NEWLINE +
											getSpacesForPadding(depth+2) + "\"" + "#text" + "\" : " +
											get_JSON_Data_Value(baseType, "some", 1, 1,
												getDefaultOrFixedValueOfElementOfSimpleType(element));
								}
							}
		
							//--------------------------------
							// closing brace ( for the object )
							//--------------------------------
							objectTextBlock = objectTextBlock +
											NEWLINE + NEWLINE +
											getSpacesForPadding(depth) + "}";
		
				
							// When the cardinality allows several occurrences, the finished object
							// is repeated inside brackets. For example, minOccurs 2 and maxOccurs
							// 5 give two copies separated by " , ".
							if ( needToProvideAnArrayOfValues(min, max) ) {
								//------------------------------------------
								// if Cardinality requires, then create an array ( [ ] )
								//------------------------------------------
								String singleObjectTextBlock = objectTextBlock;
								objectTextBlock = "";
		
								min = getMinimumSizeOfArrayOfValues(min, max);
								objectTextBlock = objectTextBlock + NEWLINE + getSpacesForPadding(depth) + "[ " + NEWLINE;
		
								for (int i=0; i < min; i++) {
									objectTextBlock = objectTextBlock + singleObjectTextBlock;
									
									if (i < (min-1)) {
										objectTextBlock = objectTextBlock + " , ";
									}
								}
								objectTextBlock = objectTextBlock + NEWLINE + getSpacesForPadding(depth) + " ]";
		
								varElementStr = varElementStr + objectTextBlock;
							}
							else {
								// simply use the single (non-array) object
								//
								varElementStr = varElementStr + objectTextBlock;
							}
						}
					}
				}
			}
		}

		return varElementStr;
	}

	
	/**
	 * Returns the element's lexical value only when its value constraint is "default" or "fixed"
	 * and the value is not blank; otherwise it returns null, and the generic sample is used.
	 */
	private String getDefaultOrFixedValueOfElementOfSimpleType(XSDElementDeclaration elementDeclaration) {
		String defaultOrFixedValueOfElementOfSimpleType = null;
		
		if ( elementDeclaration != null ) {
			String constraintName = elementDeclaration.getConstraint().getName();
			String lexicalValue = elementDeclaration.getLexicalValue();
			
			if ( (constraintName != null) && ("fixed".equals(constraintName) || "default".equals(constraintName)) &&
					(lexicalValue != null) && (lexicalValue.trim().length() > 0) ) {
				defaultOrFixedValueOfElementOfSimpleType = lexicalValue;
			}
		}

		return defaultOrFixedValueOfElementOfSimpleType;
	}

	/**
	 * Follows the same rule as the element version, but for attribute declarations, so attributes
	 * also show their declared default or fixed value.
	 */
	private String getDefaultOrFixedValueOfAttribute(XSDAttributeDeclaration attributeDeclaration) {
		String defaultOrFixedValueOfAttribute = null;

		if ( attributeDeclaration != null ) {
			String constraintName = attributeDeclaration.getConstraint().getName();
			String lexicalValue = attributeDeclaration.getLexicalValue();

			if ( (constraintName != null) && ("fixed".equals(constraintName) || "default".equals(constraintName)) &&
					(lexicalValue != null) && (lexicalValue.trim().length() > 0) ) {
				defaultOrFixedValueOfAttribute = lexicalValue;
			}
		}

		return defaultOrFixedValueOfAttribute;
	}
	
	/**
	 * Returns "null", or an array of nulls sized by getMinimumSizeOfArrayOfValues. For example,
	 * (2,2) gives "[ null , null ]".
	 */
	private String get_JSON_Null_Value(int min, int max) {
		String value = "null";

		if ( needToProvideAnArrayOfValues(min, max) ) {
			String tmpStr = value;
			
			min = getMinimumSizeOfArrayOfValues(min, max);
			value = "[ ";
			for (int i=0; i < min; i++) {
				value = value + tmpStr;
				
				if (i < (min-1)) {
					value = value + " , ";
				}
			}
			value = value + " ]";
		}
		return value;
	}

	/*
	 * Example JSON data types...
	 * 
	 *  any
 		object
		array 
		number 
		string 
		true
		false
		null
	 *
	 */
	private String get_JSON_Data_Value(
		XSDTypeDefinition element,
		String xsdElementDecName,
		int min,
		int max,
		String defaultOrFixedValueOfElementOfSimpleType ) {

		// Maps a type to a sample JSON literal, starting from a quoted "<name>Value" string. A
		// null or complex type keeps that string and is never wrapped in an array. For a simple
		// type outside the XSD namespace that is a restriction, the base type's name is used,
		// along with the first enumeration value if any. If the type is still not an XSD built-in,
		// the string default stands.
		String value = "\"" + xsdElementDecName + "Value" + "\""; // default is a string example

		if ((element != null) && (!(element instanceof XSDComplexTypeDefinition))) {

			if (element instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition st = null;
				st = (XSDSimpleTypeDefinition) element;

				String qualifiedName = st.getQName();
				String targetNameSpace = st.getTargetNamespace();

				boolean isQuoted = false; // default/fixed and enumeration values are only quoted for string-like types
				List xsdEnumerationFacetList = null;

				//--------------------------------------------------------------------------
				// If targetnamespace not XSD (ie this might be a user defined simple type )
				//		use the base type of a restriction and its enumeration facets
				//--------------------------------------------------------------------------
				if (!"http://www.w3.org/2001/XMLSchema".equals(targetNameSpace)) {
					// Only one level of restriction is followed. A chain of user-defined
					// restrictions leaves the type outside the XSD namespace, so it keeps the
					// quoted default.
					if (SimpleTypeDefinitionHelper.getInstance().isRestriction(st)) {
						// since this is a restriction, is there an enumeration element?
						// ( we only want the first?)
						xsdEnumerationFacetList = SimpleTypeDefinitionHelper.getInstance().getAllEnumerationFacets(st);
						
						XSDTypeDefinition baseST = st.getBaseTypeDefinition();
						qualifiedName = baseST.getQName();
						targetNameSpace = baseST.getTargetNamespace();
					}
				}

				if ("http://www.w3.org/2001/XMLSchema".equals(targetNameSpace)) {
					//------------------------------------------------------------------------
					// XML Schema built-in datatypes
					// Primitives:  string, boolean, decimal, float, double, duration, dateTime, time, date, gYearMonth, gYear, gMonthDay, gDay, gMonth, hexBinary, base64Binary, anyURI, QName, NOTATION
					// Derived:  normalizedString, token, language, IDREFS, ENTITIES, NMTOKEN, NMTOKENS, Name, NCName, ID, IDREF, ENTITY, integer, nonPositiveInteger, negativeInteger, 
					//			long, int, short, byte, nonNegativeInteger, unsignedLong, unsignedInt, unsignedShort, unsignedByte, positiveInteger
					//------------------------------------------------------------------------
					int ix = qualifiedName.indexOf(":");
					// This removes the prefix, so "xsd:int" becomes "int" before the name checks.
					if (-1 != ix) {
						qualifiedName = qualifiedName.substring(ix+1);
					}

					// The order of tests matters. Booleans give true, the non-negative and general
					// integer names give 1, negative and non-positive integers give -1, and
					// decimal, double and float give 1.0. Date, time, dateTime and duration get
					// fixed quoted samples, and everything else gets the quoted name-based string.
					if ("boolean".equals(qualifiedName)) {
						isQuoted = false;
						value = "true";
					}
					else if (!"int".equals(qualifiedName) && !"integer".equals(qualifiedName) && !"long".equals(qualifiedName) && 
							!"nonNegativeInteger".equals(qualifiedName) && !"positiveInteger".equals(qualifiedName) &&
							!"short".equals(qualifiedName) && 
							!"byte".equals(qualifiedName) && !"unsignedByte".equals(qualifiedName) &&
							!"unsignedInt".equals(qualifiedName) && !"unsignedLong".equals(qualifiedName) &&
							!"unsignedShort".equals(qualifiedName)) {

						if (!"negativeInteger".equals(qualifiedName) && !"nonPositiveInteger".equals(qualifiedName)) {

							if (!"decimal".equals(qualifiedName) && !"double".equals(qualifiedName)
									&& !"float".equals(qualifiedName)) {

								if ("date".equals(qualifiedName)) {
									isQuoted = true;
									value = "\"2013-04-20\"";
								}
								else if ("time".equals(qualifiedName)) {
									isQuoted = true;
									value = "\"01:01:01\"";
								}
								else if ("dateTime".equals(qualifiedName)) {
									isQuoted = true;
									value = "\"2013-04-20T01:01:01\"";
								}
								else if ("duration".equals(qualifiedName)) {
									isQuoted = true;
									value = "\"P1Y2MT2H5.6S\"";
								}
								else {
									isQuoted = true;
									value = "\"" + xsdElementDecName + "Value" + "\"";
								}

							} else {
								value = "1.0";
							}
						} else {
							value = "-1";
						}
					}
					else {
						value = "1";
					}

					// A declared default or fixed value replaces the sample. It is quoted only for
					// string-like types, so a numeric default such as 5 is written bare.
					if (defaultOrFixedValueOfElementOfSimpleType != null) {
						if (isQuoted) {
							value = "\"" + defaultOrFixedValueOfElementOfSimpleType + "\"";
						} else {
							value = defaultOrFixedValueOfElementOfSimpleType;
						}
					}

					// The first enumeration value wins over both the sample and any default. It is
					// quoted by the same rule, so a string enumeration "RED" shows as "RED" in
					// quotes.
					if (xsdEnumerationFacetList != null && xsdEnumerationFacetList.size() > 0) {
						XSDEnumerationFacet ef = (XSDEnumerationFacet) xsdEnumerationFacetList.get(0); // only using 0 index entry...
						if (ef != null && ef.getLexicalValue() != null) {
							if (isQuoted) {
								value = "\"" + ef.getLexicalValue() + "\"";
							} else {
								value = ef.getLexicalValue();
							}
						}
					}
				}
			}

			// Scalars get the same array wrapping as objects. For example, an int with (1,-1)
			// gives "[ 1 ]", and a string with (2,2) gives two quoted copies.
			if ( needToProvideAnArrayOfValues(min, max) ) {
				String tmpStr = value;
					
				min = getMinimumSizeOfArrayOfValues(min, max);
				value = "[ ";
				for (int i=0; i < min; i++) {
					value = value + tmpStr;
					
					if (i < (min-1)) {
						value = value + " , ";
					}
				}
				value = value + " ]";
			}
		}
		return value;
	}

	/**
	 * Joins a fixed prefix, the service name and the operation name with dots. With appendBrackets
	 * it adds "()" for display and anchor ids; without it, the path is used for the call. A null
	 * operation name gives an empty string.
	 */
	private String get_JavaScript_Method_Name(String methodName, boolean appendBrackets) {
		String methodResult = null;
		if ( methodName != null ) {
			methodResult = "IBMIntegration." + service.getName() + "." + methodName;
			if ( appendBrackets ) {
				methodResult = methodResult + "()";
			}
		}
		if ( methodResult == null ) {
			methodResult = "";
		}
		return methodResult;
	}

	private String get_Methods_Label() {
		return "Methods";
	}

	private String get_None2() {
		return "None";
	}

	/**
	 * The methods list is shown only when there are two or more operations. With none, a "Methods
	 * ( None )" note appears. With exactly one, or with a null list, the result is empty.
	 */
	private String generate_JavaScriptMethods_TOC_Section(List<Operation> portTypeOperations) {
		String text = "";

		if ( (portTypeOperations == null) || (portTypeOperations.size() <= 1 ) ) {
			// DO NOT SHOW THE "Methods" TABLE OF CONTENTS
			if ( portTypeOperations != null && portTypeOperations.size() == 0 ) {
				text = text + NEWLINE + "<h4>" + get_Methods_Label() + "</h4>";
				text = text + NEWLINE + "<p> ( " + get_None2() + " ) </p>";
			}
			return text;
		}

		text = text + NEWLINE + "<h3>" + get_Methods_Label() + "</h3>";
		text = text + NEWLINE + "<table>" + NEWLINE;
		
		Operation op = null;
		Object item = null;
		ListIterator iter = null;
		for ( iter = portTypeOperations.listIterator() ; iter.hasNext() ; ) {
			item = iter.next();
			op = (Operation) item;

			String opName = op.getName();
			String methodName = get_JavaScript_Method_Name(opName, true);
			
			text = text + NEWLINE + "<tr>" + NEWLINE;
			
			text = text + "<td>" + NEWLINE;
			// Each href is "#" plus the same bracketed method path used for the anchor id in that
			// method's section, so clicking jumps to it.
			text = text + "<A HREF=\"#" + methodName + "\">" + methodName + "</a>";
			
			text = text + "</td>" + NEWLINE;
			text = text + "</tr>" + NEWLINE;
		}

		text = text + NEWLINE + "</table>" + NEWLINE;
		return text;
	}


	private String get_WSDL_Interface_File_Label() {
		return "WSDL interface file";
	}

	private String get_ZIP_File_Label() {
		return "ZIP file containing WSDL and XSD files";
	}

	private String get_ZIP_FileName_PostFix() {
		return "-WSDL-and-XSD-files.zip";
	}

	/**
	 * Builds a single link whose href and visible text are both hostPort + soapURLPath + "?wsdl".
	 * It is written by script so that the visible URL shows the host the page was loaded from.
	 */
	private String get_SOAP_HTTP_Files_Table() {
		String text = "";
		text = text + "<table>" + NEWLINE;
		text = text + "<tr>" + NEWLINE;
	
		String aHREFtoFile = "<script> document.write( '<a href=\"' + hostPort + '" + this.soapURLPath
				+ "' + '?wsdl' + " +
				"'\">' + " + "hostPort + '" + this.soapURLPath + "' + '?wsdl' + "
				+ "'</a>' );</script>";

		text = text + "<td>" + NEWLINE;
		text = text + aHREFtoFile;
		text = text + "</td>" + NEWLINE;

		text = text + "<td>" + NEWLINE;
		text = text + "- " + get_WSDL_Interface_File_Label();
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		
		text = text + "</table>" + NEWLINE;
		return text;
	}

	private String get_Service_JS_File_Label() {
		return "JavaScript method(s) for this integration service";
	}

	private String get_JavaScript_API_File_Table() {
		String text = "";
		text = text + "<table>" + NEWLINE;
		text = text + "<tr>" + NEWLINE;

		String etoolsMftServiceFileName = getServiceJSFileName();

		// The href fetches the script file through soapURLPath with a "?resource=" query, while
		// the visible text is just the file name, for example "Orders.js".
		String aHREFtoFile = "<script> document.write( '<a href=\"' + hostPort + '" + this.soapURLPath
				+ "' + '?resource=' + '" + etoolsMftServiceFileName + "' + " +
				"'\">' + " + "'" + etoolsMftServiceFileName + "' + " + "'</a>' );</script>";

		text = text + "<td>" + NEWLINE;
		text = text + aHREFtoFile;
		text = text + "</td>" + NEWLINE;

		text = text + "<td>" + NEWLINE;
		text = text + "- " + get_Service_JS_File_Label();
		text = text + "</td>" + NEWLINE;
		text = text + "</tr>" + NEWLINE;
		
		text = text + "</table>" + NEWLINE;
		return text;
	}

	/**
	 * Builds the rows describing one message: a bold heading with messageKind, then a table
	 * listing each element's name, type name and cardinality. The element list is found the same
	 * way as in generate_JSON_Variable_Example, so the table and the sample list the same
	 * elements. A null message or kind yields an empty string, as does a first part with no
	 * element name.
	 */
	private String generate_Message_HTML_fragment(Message message,
			String messageKind) {

		String text = "";

		if ((message == null) || (messageKind == null)) {
			return text;
		}

		boolean isFaultMessage = false;
		if (messageKind != null && messageKind.equals(FAULT_MESSAGE)) {
			isFaultMessage = true;
		}

		Map parts = message.getParts();

		Part onlyPart = null;

		if ((parts != null) && (!parts.isEmpty())) {

			// only use first part
			onlyPart = (Part) parts.values().iterator().next();

			if (onlyPart.getElementName() != null
					&& onlyPart.getElementName().getLocalPart() != null) {
				// has element

				String topLevelElementName = onlyPart.getElementName().getLocalPart();

				text = text + NEWLINE + "<tr>" + NEWLINE;
				text = text + "<td>" + NEWLINE;
				
				text = text + "<b>" + messageKind + "</b>" + NEWLINE;
				
				text = text + "</td>" + NEWLINE;
				text = text + "</tr>" + NEWLINE;
				

				List list = WSDLUtils.getUnwrappedElementDeclarations(onlyPart);

				if (list == null || list.isEmpty()) {
					XSDElementDeclaration elDecUnwrapped = onlyPart
							.getElementDeclaration();

					if ( elDecUnwrapped != null ) {
						// Resolve the XSD element declaration if necessary				
						elDecUnwrapped = elDecUnwrapped.getResolvedElementDeclaration();
					}
					
					XSDTypeDefinition ct = null;
					if ( elDecUnwrapped != null ) {
						ct = elDecUnwrapped.getTypeDefinition();
					}
					
					if ( ct != null && ct instanceof XSDComplexTypeDefinition ) {
						// has complex-type
						XSDComplexTypeDefinition basctct = (XSDComplexTypeDefinition) ct;

						ComplexTypeHelper ctHelper = new ComplexTypeHelper();
						ctHelper.walkComplexTypeDefinitionIncludingBaseType(
								new ArrayList<EObject>(), basctct);
						List elemDecAllList = ctHelper.getElementDeclarations();
						if (elemDecAllList != null && !elemDecAllList.isEmpty()) {
							list = elemDecAllList;
						}
					}
				}

				if (list != null && !list.isEmpty()) {

					text = text + "<tr>" + NEWLINE;
					text = text + "<td>" + NEWLINE;

					String tempStr = "";
					
					// Display elements ( with cardinality )
						
					if (isFaultMessage) {
						// A fault's inner table has no border because it is placed inside an outer
						// bordered table that also shows the fault's element name.
						tempStr = tempStr + "<table>" + NEWLINE;
					}
					else {
						tempStr = tempStr + "<table class=\"TableBorder\">" + NEWLINE;
					}
					
					XSDElementDeclaration elDecUnwrapped = null;
					Object object2 = null;
					Iterator iterator2 = null;
					for (iterator2 = list.listIterator(); iterator2.hasNext();) {
						object2 = iterator2.next();
						XSDElementDeclaration element = (XSDElementDeclaration) object2;

						elDecUnwrapped = element.getResolvedElementDeclaration();
						if ( elDecUnwrapped != null ) {
							
							int[] minmax = getMinMax(elDecUnwrapped);
							String cardinalityInfoMsg = getCardinalityInfo(minmax[0], minmax[1]);
							
							String elementName = elDecUnwrapped.getName();
							XSDTypeDefinition elemTypeDefinition = elDecUnwrapped.getType();
							if (elemTypeDefinition != null) {
								
								String typeDefinitionName = elemTypeDefinition.getName();
								// An anonymous type has no name, so the element's own name is
								// shown in the type column instead.
								if ( (typeDefinitionName == null) && (ComplexTypeDefinitionHelper.getInstance().isAnonymousType(elemTypeDefinition)) ) {
									// anonymous type
									typeDefinitionName = elementName; // Display the element name
								}

								// getCardinalityInfo returns an empty string for exactly-one
								// elements, so the third cell is blank for them.
								tempStr = tempStr +
								"<tr><td class=\"TDPadding\">" + elementName + "</td><td class=\"TDPadding\">" + ": " + typeDefinitionName +
								"</td><td class=\"TDPadding\">" + " " + cardinalityInfoMsg + "</td></tr>" +
								NEWLINE;
							}
								
						}
					}

					tempStr = tempStr + "</table>" + NEWLINE;

					if (isFaultMessage) {
						String outputModelledFaultStrB = "";

						outputModelledFaultStrB = outputModelledFaultStrB + "<table class=\"TableBorder\"><tr><td class=\"TDPadding\">" + NEWLINE;
						outputModelledFaultStrB = outputModelledFaultStrB + topLevelElementName + NEWLINE;
						outputModelledFaultStrB = outputModelledFaultStrB + "</td>" + NEWLINE;
						outputModelledFaultStrB = outputModelledFaultStrB + "<td class=\"TableBorder\">" + NEWLINE;
						outputModelledFaultStrB = outputModelledFaultStrB + tempStr;

						outputModelledFaultStrB = outputModelledFaultStrB + "</td>" + NEWLINE;
						outputModelledFaultStrB = outputModelledFaultStrB + "</tr>" + NEWLINE;
						outputModelledFaultStrB = outputModelledFaultStrB + "</table>" + NEWLINE;
						
						text = text + outputModelledFaultStrB;
					}
					else {
						text = text + tempStr;
					}

					text = text + "</td>" + NEWLINE;
					text = text + "</tr>" + NEWLINE;

				} else {
					// simple content

					XSDElementDeclaration elDecUnwrapped = onlyPart
							.getElementDeclaration()
							.getResolvedElementDeclaration();
				
					// With no child elements, only fault messages get a row here. It is shown only
					// when the element's complex type extends a base type, and it reads as name :
					// base type name plus any cardinality. Input and output messages in this case
					// show just their heading.
					if ( elDecUnwrapped != null ) {
						if (isFaultMessage) {
						
							// get the cardinality
							int[] minmax = getMinMax(elDecUnwrapped);
							String cardinalityInfoMsg = getCardinalityInfo(minmax[0], minmax[1]);

							XSDTypeDefinition ct = elDecUnwrapped.getTypeDefinition();
							if (ct != null && ct instanceof XSDComplexTypeDefinition) {
								// has complex-type
								XSDComplexTypeDefinition basctct = (XSDComplexTypeDefinition) ct;
								XSDDerivationMethod dm = basctct.getDerivationMethod();
								if (dm == XSDDerivationMethod.EXTENSION_LITERAL) {
									XSDTypeDefinition baseType = basctct.getBaseTypeDefinition();
		
									if ( baseType != null ) {
		
										text = text + "<tr>" + NEWLINE;
										text = text + "<td>" + NEWLINE;
		
										String outputModelledFaultStrC = "";
		
										outputModelledFaultStrC = "<table class=\"TableBorder\"><tr><td class=\"TDPadding\">" + NEWLINE;
		
										outputModelledFaultStrC = outputModelledFaultStrC +
												elDecUnwrapped.getName() + " : " +
												baseType.getName() + " " + cardinalityInfoMsg + NEWLINE;
		
										outputModelledFaultStrC = outputModelledFaultStrC + " </td>" + NEWLINE;
										outputModelledFaultStrC = outputModelledFaultStrC + "</tr>" + NEWLINE;
										outputModelledFaultStrC = outputModelledFaultStrC + "</table>" + NEWLINE;
										
										text = text + outputModelledFaultStrC;
										
										text = text + "</td>" + NEWLINE;
										text = text + "</tr>" + NEWLINE;
									}
		
								}
							}
						}
					}
				}
			}
		}
		return text;
	}

	/**
	 * For example, (1,1) gives an empty string, (0,-1) gives "[0..*]" and (0,1) gives "[0..1]".
	 */
	private String getCardinalityInfo(int min, int max) {
		// Empty for exactly one, otherwise "[min..max]" with "*" for an unbounded max
		String text = "";

		if (min == 1 && max == 1) {
			// has a  min and max of 1
			text = text + "";
		}
		else {
			String maxStr = "";
			if ( max == -1 ) {
				maxStr = "*";
			}
			else {
				maxStr = ""+max;
			}
			String minStr = ""+min;

			text = text + "[" + minStr + ".." + maxStr + "]";
		}

		return text;
	}

	/**
	 * Receives callbacks from AcyclicXSDWalker and records the components it visits in fResults.
	 * Top-level sequence, all or choice groups that occur once are descended into, while nested or
	 * repeating groups are recorded as group objects. The getters keep only attribute or element
	 * declarations, so elements inside recorded groups never appear in their lists.
	 */
	private static class ComplexTypeHelper implements IXSDModelHandler {

		AcyclicXSDWalker walker = null;
		/**
		 * This is the caller's list, set by init. The handlers append to it, and the getters read
		 * from it.
		 */
		protected List<XSDComponent> fResults;
		/**
		 * This is true outside a group descent. It is cleared while a top-level group is walked,
		 * so groups nested inside it are recorded rather than flattened, and it is restored
		 * afterwards.
		 */
		protected boolean skipSequenceAndAll = true;

		/**
		 * Each helper owns one walker that calls back into this object, so a helper should be used
		 * for one walk at a time.
		 */
		ComplexTypeHelper() {
			super();
			walker = new AcyclicXSDWalker(this);
		}

		public void handleAttributeUse(XSDAttributeUse use) {
			walker.walkAttributeUse(use);

		}

		public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition definition) {
			walker.walkAttributeGroupDefinition(definition);
		}

		public void handleAttributeDeclaration(XSDAttributeDeclaration declaration) {
			if (fResults != null) {
				fResults.add(declaration);
			}
		}

		public void handleAttributeWildcard(XSDWildcard wildcard) {
			if (fResults != null) {
				fResults.add(wildcard);
			}
		}

		public void handleModelGroupDefinition(XSDModelGroupDefinition definition) {
			if (fResults != null) {
				fResults.add(definition);
			}
		}

		/**
		 * A group counts once when its containing particle has maxOccurs 1, or when it is not
		 * inside a particle. An unbounded or repeated group gives a different value and is not
		 * descended into.
		 */
		protected int getMaxOccurs(XSDModelGroup xsdModelGroup) {
			EObject parent = xsdModelGroup.eContainer();
			if (parent instanceof XSDParticle)
				return ((XSDParticle) parent).getMaxOccurs();
			else
				return 1;
		}

		/**
		 * A once-occurring sequence or all group is walked in full. For a choice, only its first
		 * particle is walked, so samples show just the first alternative.
		 */
		public void handleModelGroup(XSDModelGroup group) {
			if (skipSequenceAndAll
					&& (group.getCompositor() == XSDCompositor.SEQUENCE_LITERAL
							|| group.getCompositor() == XSDCompositor.ALL_LITERAL 
							|| group.getCompositor() == XSDCompositor.CHOICE_LITERAL)
					&& (getMaxOccurs(group) == 1)) {
				skipSequenceAndAll = false;
				if (group.getCompositor() == XSDCompositor.CHOICE_LITERAL) {
					// only consider the first particle in the choice
					Iterator it = group.getContents().iterator();
					if (it.hasNext()) {
						XSDParticle firstParticle = (XSDParticle) it.next();
						handleParticle(firstParticle);
					}
				} else
					walker.walkModelGroup(group);
				skipSequenceAndAll = true;
				return;
			}
			if (fResults != null) {
				fResults.add(group);
			}
		}
		
		/**
		 * This passes the particle back to the walker, which then reports its term to the handlers
		 * above.
		 */
		public void handleParticle(XSDParticle particle) {
			walker.walkParticle(particle);
		}
		
		public void handleElementDeclaration(XSDElementDeclaration declaration) {
			if (fResults != null) {
				fResults.add(declaration);
			}
		}

		public void handleElementWildcard(XSDWildcard wildcard) {
			if (fResults != null) {
				fResults.add(wildcard);
			}
		}

		public void handleIdentityConstraintDefinition(
				XSDIdentityConstraintDefinition definition) {
			// nothing to do
		}

		public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition definition) {
			// nothing to do
		}

		/**
		 * For a non-circular type derived by extension from a complex type other than anyType, the
		 * base type is handled first. Inherited content is therefore collected before the type's
		 * own.
		 */
		public void handleComplexTypeDefinition(XSDComplexTypeDefinition definition) {
			// walk an extended complex base type first

			if (!definition.isCircular()) {

				if (definition.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL) {
					XSDTypeDefinition baseType = definition.getBaseTypeDefinition();

					if (baseType.eClass() == XSDPackage.eINSTANCE
							.getXSDComplexTypeDefinition()
							&& !XSDConstants.isAnyType(baseType)) {
						handleComplexTypeDefinition((XSDComplexTypeDefinition) baseType);
					}
				}

			}
			walker.walkComplexTypeDefinition(definition);
		}

		/**
		 * A null list sets the walker's abort flag. Otherwise the flag is cleared and fResults
		 * points at the list, so results collect in the caller's list.
		 */
		private final void init(List results) {
			if (results == null) {
				walker.setAbortFlag(true);
			} else {
				walker.setAbortFlag(false);
			}
			fResults = results;
		}

		/**
		 * Calls init at every recursion level with the same list, then recurses into an extended
		 * complex base type before walking this type. The base type's content therefore comes
		 * first.
		 */
		private void recursiveWalkComplexTypeDefinitionIncludingBaseType(
				List<EObject> l, XSDComplexTypeDefinition xsdCT) {
			init(l);

			XSDTypeDefinition baseType = xsdCT.getBaseTypeDefinition();

			// Circular base types are not followed, so the recursion cannot loop on a type that
			// extends itself.
			if (!baseType.isCircular()) {

				if (baseType.eClass() == XSDPackage.eINSTANCE
						.getXSDComplexTypeDefinition()) {

					if (!XSDConstants.isAnyType(baseType)
							&& (xsdCT.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL)) {

						recursiveWalkComplexTypeDefinitionIncludingBaseType(l, (XSDComplexTypeDefinition) baseType);
					}
				}

			}
			walker.walkComplexTypeDefinition(xsdCT);
		}

		/**
		 * After walking, attribute entries are moved ahead of element entries in the caller's
		 * list. A null list skips that step.
		 */
		public void walkComplexTypeDefinitionIncludingBaseType(
				List<EObject> l, XSDComplexTypeDefinition xsdCT) {
			recursiveWalkComplexTypeDefinitionIncludingBaseType(l, xsdCT);
			if ( l != null ) {
				sortAttributesAheadOfElements(l);
			}
		}

		/**
		 * Returns a new list of only the attribute declarations in fResults. It is empty before
		 * any walk, or when nothing was found.
		 */
		private List<XSDAttributeDeclaration> getAttributeDeclarations() {
			List<XSDAttributeDeclaration> l = new ArrayList<XSDAttributeDeclaration>();

			Object obj = null;
			if (null != fResults) {
				for (Iterator<XSDComponent> it = fResults.iterator(); it
						.hasNext();) {
					obj = it.next();
					if (obj instanceof XSDAttributeDeclaration) {
						l.add((XSDAttributeDeclaration) obj);
					}
				}
				return l;
			} else {
				return l;
			}
		}

		/**
		 * Returns a new list of only the element declarations, in walk order. Groups and wildcards
		 * recorded in fResults are left out.
		 */
		private List<XSDElementDeclaration> getElementDeclarations() {
			List<XSDElementDeclaration> l = new ArrayList<XSDElementDeclaration>();

			Object obj = null;
			if (null != fResults) {
				for (Iterator<XSDComponent> it = fResults.iterator(); it
						.hasNext();) {
					obj = it.next();
					if (obj instanceof XSDElementDeclaration) {
						l.add((XSDElementDeclaration) obj);
					}
				}
				return l;
			} else {
				return l;
			}
		}

		/**
		 * Reorders the list in place, keeping the relative order within each group. Attribute
		 * declarations, and wildcards not contained in a particle, go first. Wildcards inside
		 * particles and all other entries follow.
		 */
		private void sortAttributesAheadOfElements(List<EObject> l) {
			int listSize = l.size();
			List<EObject> attrFirstList = new ArrayList<EObject>(listSize);
			List<EObject> endList = new ArrayList<EObject>(listSize);

			// sort the attributes ahead of the Elements
			EClass clz = null;
			XSDWildcard x = null;
			EObject obj = null;
			for (Iterator<EObject> it = l.iterator(); it.hasNext();) {
				obj = it.next();
				clz = obj.eClass();

				if (clz == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
					attrFirstList.add(obj);
				}
				else if (clz == XSDPackage.eINSTANCE.getXSDWildcard()) {
					x = (XSDWildcard) obj;
					EObject parent = x.eContainer();
					// A wildcard held by a particle is an element wildcard, so it stays with the
					// elements. Any other wildcard is treated as an attribute wildcard and moves
					// to the front.
					if (parent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
						endList.add(obj);
					} else {
						attrFirstList.add(obj);
					}
				}
				else {
					endList.add(obj);
				}
			}

			// The list is rebuilt in place rather than replaced, so fResults, which refers to the
			// same list, sees the new order.
			l.clear();
			l.addAll(attrFirstList);
			l.addAll(endList);
		}
	}
}
