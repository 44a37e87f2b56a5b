/*
 * Reads a web interaction definition from an XML file into public fields that other code reads
 * directly. The constructor first sets the fields to empty strings, empty Vectors or false, then
 * opens the file and hands it to parse. parse builds a DOM with Xerces and passes it to
 * traverseNode, which walks the tree depth first and fills fields by matching tag names. When a
 * named InputParm or OutputParm is read, its new WTParm is passed down to the child elements, so
 * valueSet, FlowCtrlSpec and MsgCtrlSpec entries attach to the parameter that encloses them.
 * migrateInputMappingsForJavaBeans runs separately, after parsing, to rename the parameters of the
 * input mappings.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;

import java.io.FileReader;
import java.io.Reader;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WebInteraction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2005  All Rights Reserved.";

	/**
	 * Set only after the file opens and parse returns without throwing, so it stays null if
	 * opening or traversal fails.
	 */
	public String wintName;

	public String PCMLProgram;
	public String Bean;
	/**
	 * One name string for each Method element, in document order.
	 */
	public Vector Methods;

	public Vector inputPages;
	public Vector outputPages;
	public Vector genInputPages;
	public Vector genOutputPages;
	public Vector formBeansScopes;
	/**
	 * One WTPair for each OutputPage, added in the same step as outputPages, so index i in both
	 * Vectors refers to the same element.
	 */
	public Vector outputPagePair;

	public boolean bInvalidate;
	public boolean bTerminateConnection;
	public boolean bUseErrorPage;
	public boolean bNoPgmCall;

	public Vector inputParms;
	public Vector outputParms;
	public Vector inputFields;
	public Vector outputFields;
	public Vector inputMappings;
	public Vector outputMappings;

	public String packageName;

	public String errorPage;
	public String errorText;
	public String errorParm;
	public String errorNoerr;
	public String errorMsgLib;
	public String errorMsgfile;
	public String errorPropFile;

	public String version;
	public boolean bFailedMigration;

	public Vector errorCodeParms;
	public boolean bErrorHandling;

	public String servletURL;
	public String javaPackagePrefix;
	
	String sep = System.getProperty("line.separator");
        
	/**
	 * Defaults are set before reading, so a missing or malformed file still leaves a usable object
	 * with empty values. Any exception is logged under IWTL0006 and printed, and it is not
	 * rethrown.
	 */
	public WebInteraction(String WIFile, String wintName)
	{
		PCMLProgram = ""; 
		Bean = ""; 
		Methods = new Vector();

		inputPages = new Vector();
		outputPages = new Vector();
		genInputPages = new Vector();
		genOutputPages = new Vector();
		formBeansScopes = new Vector();
		outputPagePair = new Vector();

		bInvalidate = false;
		bTerminateConnection = false;
		bUseErrorPage = false; 
		bNoPgmCall = false; 
	
		inputParms = new Vector();
		outputParms = new Vector();
		inputFields = new Vector();
		outputFields = new Vector();
		inputMappings = new Vector();
		outputMappings = new Vector();
	
		packageName = ""; 
	
		errorPage = "";
		errorText = ""; 
		errorParm = ""; 
		errorNoerr = ""; 
		errorMsgLib = ""; 
		errorMsgfile = ""; 
		errorPropFile = "";
	
		version = ""; 
		bFailedMigration = false; 
	
		errorCodeParms = new Vector();
		bErrorHandling = false; 
		
		servletURL = ""; 
		javaPackagePrefix = ""; 

		try
		{
			// FileReader decodes the file with the platform default charset.
			Reader rdr = new FileReader(WIFile);
			parse(rdr);
			this.wintName = wintName;
		}
		catch (Exception e)
		{
			WebIntPlugin.logExceptionError("IWTL0006", e);
			System.out.println(e.toString());
		}
	}

	/**
	 * A failure to set a parser feature or to parse is logged, and the method carries on.
	 * Traversal runs only when the parser returns a non-null document.
	 */
	public void parse(Reader reader) 
	{
		DOMParser parser = new DOMParser();

		// do not resolve external entities
		try
		{
			// With both features off, the parser does not load the files or URLs named by external
			// entity declarations.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}

		try 
		{
			parser.parse(new InputSource(reader));
		}
		catch (Exception e) 
		{
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}
		Document document = parser.getDocument();
		if (document == null) 
		{
			System.out.println("Document is NULL");
		}
		else 
		{
			traverseTree(document);
		}
	}

	public void traverseTree(Document document) 
	{
		// Starts at the root element at level 0, with no enclosing parameter.
		traverseNode(document, document.getDocumentElement(), 0, null);
	}

	/**
	 * For each input mapping, a method counts as a setter when its name is longer than 3, starts
	 * with "set" and has an uppercase fourth letter. For setCustName, "CustName" is compared with
	 * the mapping parm id ignoring case, so "CUSTNAME" matches. On a match, the id becomes the
	 * first parameter's display id, then " - ", then the method's display id. The method must have
	 * at least one parameter.
	 */
	public void migrateInputMappingsForJavaBeans(WTJBMethod method)
	{
		for (int i = 0; i < inputMappings.size(); i++)
		{
			WTMapping thismapping = (WTMapping)inputMappings.get(i);

			if (method.getMethodName().length() > 3)
			{
				if ((method.getMethodName().substring(0,3).equals("set")) && 
				(Character.isUpperCase(method.getMethodName().charAt(3))))
				{
					if ((thismapping.getParm().getId()).equalsIgnoreCase(method.getMethodName().substring(3)))
					{
						thismapping.getParm().setId(method.getMethodParameters()[0].getDisplayId() + " - " + method.getDisplayId());
					}
				}
			}
		}
	}

	/**
	 * thisParm is local, so a parameter created here reaches only this node's descendants and
	 * never its siblings. Tags that match no branch are ignored, but their children are still
	 * visited.
	 */
	public void traverseNode(Document document, Node node, int level, WTParm parm)
	{
		if (node == null)
		{
			return;
		}
	
		short type = node.getNodeType();
		WTParm thisParm = parm;
	
		if (type == Node.ELEMENT_NODE)
		{
			Element anElement = (Element) node;
			String tag = anElement.getTagName();
			
			// compareTo(...)==0 is an exact, case-sensitive match on the tag name.
			if (tag.compareTo("WebInteraction")==0)
			{
				// getAttribute returns an empty string for a missing attribute, so each flag is
				// true only when the attribute is exactly "Y".
				this.bInvalidate = (anElement.getAttribute("invalidate").compareTo("Y")==0);
				this.bNoPgmCall = (anElement.getAttribute("noProgramCall").compareTo("Y")==0);
				this.packageName = anElement.getAttribute("packageName");
				this.version = anElement.getAttribute("version");
				this.bFailedMigration = (anElement.getAttribute("failedMigration").compareTo("Y")==0);
				this.bTerminateConnection = (anElement.getAttribute("terminateconnection").compareTo("Y")==0);
			}
			else if (tag.compareTo("PCMLProgram")==0)
			{
				this.PCMLProgram =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("Bean")==0)
			{
				this.Bean =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("Method")==0)
			{
				this.Methods.add(new String(anElement.getAttribute("name")));
			}
			else if (tag.compareTo("ServletLink")==0)
			{
				this.servletURL =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("JavaPackagePrefix")==0)
			{
				this.javaPackagePrefix =  anElement.getAttribute("prefix");
			}
			else if (tag.compareTo("InputPage")==0)
			{
				this.inputPages.addElement(anElement.getAttribute("name"));
			}
			else if (tag.compareTo("OutputPage")==0)
			{
				// If the forward attribute is absent, the pair holds an empty string as its first
				// value.
				String lastPg = anElement.getAttribute("name");
				String firstFormForward = anElement.getAttribute("forward");
				this.outputPages.addElement(lastPg);
				WTPair pair = new WTPair(firstFormForward, lastPg);
				outputPagePair.addElement(pair);
			}
			else if (tag.compareTo("FormBean")==0)
			{
				this.formBeansScopes.addElement(anElement.getAttribute("scope"));
			}
			else if ((tag.compareTo("InputParm")==0)||(tag.compareTo("OutputParm")==0))
			{
				String id = anElement.getAttribute("name");
				// An element with no name creates no parameter, so its children attach to the
				// enclosing parameter, if there is one.
				if (id.length() > 0)
				{
					// 1 = input parameter, 2 = output parameter
					thisParm = new WTParm(id,tag.compareTo("InputParm")==0 ? 1 : 2);
					thisParm.setDisplayId(id);
					thisParm.setLabel(anElement.getAttribute("caption"));
					if (anElement.getAttribute("size").length() > 0)
					{
						// A value that is not numeric throws NumberFormatException. No try in
						// parse surrounds the traversal, so the exception reaches the constructor,
						// is logged there, and leaves the fields read so far in place with
						// wintName unset.
						thisParm.setSize(Integer.parseInt(anElement.getAttribute("size")));
					}
					if (anElement.getAttribute("maxlength").length() > 0)
					{
						thisParm.setMaxLength(Integer.parseInt(anElement.getAttribute("maxlength")));
					}
					thisParm.setSaveToSession((anElement.getAttribute("toSession").compareTo("Y")==0));
					thisParm.setRestoreFromSession((anElement.getAttribute("fromSession").compareTo("Y")==0));
					thisParm.setNameInSession(anElement.getAttribute("session"));
					thisParm.setFlowCtrl((anElement.getAttribute("flowCtrl").compareTo("Y")==0));
					thisParm.setMsgCtrl((anElement.getAttribute("msgController").compareTo("Y")==0));
					thisParm.setBrowserInfo((anElement.getAttribute("browserInfo").compareTo("Y")==0));

					if (tag.compareTo("InputParm")==0)
					{
						this.inputParms.addElement(thisParm);
					}
					else
					{
						this.outputParms.addElement(thisParm);
					}
				}
			}
			else if ((tag.compareTo("InputField")==0)||(tag.compareTo("OutputField")==0))
			{
				String id = anElement.getAttribute("name");
				if (id.length() > 0)
				{
					WTField field = new WTField(id,anElement.getAttribute("page"));
					field.setSaveToSession((anElement.getAttribute("toSession").compareTo("Y")==0));
					field.setRestoreFromSession((anElement.getAttribute("fromSession").compareTo("Y")==0));
					field.setNameInSession(anElement.getAttribute("session"));
					if (tag.compareTo("InputField")==0)
					{
						this.inputFields.addElement(field);
					}
					else
					{
						this.outputFields.addElement(field);
					}
				}
			}
			else if ((tag.compareTo("InputMapping")==0)||(tag.compareTo("OutputMapping")==0))
			{
				String parmId = anElement.getAttribute("parm");
				String fieldId = anElement.getAttribute("field");
				String pageName = anElement.getAttribute("pageName");
				// The mapping builds a new WTField and WTParm from the ids alone; it does not link
				// to the objects already held in the parm and field Vectors.
				WTMapping mapping = new WTMapping(new WTField(fieldId,pageName), new WTParm(parmId,(tag.compareTo("InputMapping")==0 ? 1 : 2)));
				if (tag.compareTo("InputMapping")==0)
				{
					this.inputMappings.addElement(mapping);
				}
				else
				{
					this.outputMappings.addElement(mapping);
				}
			}
			else if (tag.compareTo("valueSet")==0)
			{
				// A valueSet outside any named parameter is dropped.
				if (thisParm != null)
				{
					thisParm.getValueSet().addElement(new ValueItem(anElement.getAttribute("caption"),anElement.getAttribute("value")));
				}
			}
			else if (tag.compareTo("FlowCtrlSpec")==0)
			{
				if (thisParm != null)
				{
					thisParm.getFlowCtrlSpec().addElement(new FlowControlItem(anElement.getAttribute("value"), anElement.getAttribute("pageName")));
				}
			}
			else if (tag.compareTo("MsgCtrlSpec")==0)
			{
				if (thisParm != null)
				{
					thisParm.getMsgCtrlSpec().addElement(new MessageControlItem(anElement.getAttribute("msgCode"), anElement.getAttribute("msgId"), anElement.getAttribute("msgCtrl")));
					// Marks the parameter as message controlled once any MsgCtrlSpec child is
					// read, separately from the msgController attribute read earlier.
					thisParm.setIsMsgCtrl(true);
				}
			}
			else if (tag.compareTo("Errorpage")==0)
			{
				this.errorPage =  anElement.getAttribute("name");
				this.errorText =  anElement.getAttribute("text");
				this.bUseErrorPage = (anElement.getAttribute("usage").compareTo("Y") == 0);
			}	
			else if (tag.compareTo("Errorhandling")==0)
			{
				this.bErrorHandling = (anElement.getAttribute("on").compareTo("Y") == 0);
			}	
			else if (tag.compareTo("Errorparm")==0)
			{
				this.errorParm =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("Errornoerr")==0)
			{
				this.errorNoerr =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("Errormsgfile")==0)
			{
				this.errorMsgfile =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("Errormsglib")==0)
			{
				this.errorMsgLib =  anElement.getAttribute("name");
			}
			else if (tag.compareTo("Errorpropfile")==0)
			{
				this.errorPropFile =  anElement.getAttribute("name");
			}	
			else if (tag.compareTo("Errorcodeparm")==0)
			{
				// Stored as a ValueItem, with the parm attribute in the first slot and errcode in
				// the second.
				this.errorCodeParms.addElement(new ValueItem(anElement.getAttribute("parm"),anElement.getAttribute("errcode")));
			}	
		}
		NodeList children = node.getChildNodes();
		// Children are visited in document order, with the level one deeper and the current
		// parameter passed down.
		for (int i = 0; i < children.getLength(); i++)
		{
			traverseNode(document, children.item(i), level+1, thisParm);
		}
	}
}
