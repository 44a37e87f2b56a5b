/*
 * Converts a project definition between an XML configuration document and a
 * WebFacingProjectDefinition object, in both directions. To read, a getProjectDefinition overload
 * parses the file into a DOM with readDocument, then readData finds the project element and
 * dispatches its children to the handle methods, which build model objects and store them on the
 * definition field as Vectors. To write, saveProjectDefinition swaps in the caller's definition,
 * and the generate methods append tag lines to the shared buffer through prtln in the order
 * header, DDS, UIM, style, closing. The buffer is then stored as UTF-8 bytes in the given
 * workspace file or in config/configuration.xml under a directory. Static helpers return the first
 * text of a named element, and findExtraNodes copies unknown project children into the buffer.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.CLCommand;
import com.ibm.etools.webfacing.core.model.impl.DDSFile;
import com.ibm.etools.webfacing.core.model.impl.DDSRecord;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.core.model.impl.UIMFile;
import com.ibm.etools.webfacing.editor.stats.model.RuntimeInfo;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/*
 * Reads and writes project definitions to/from XML
 */


public class WebFacingXMLParser
{
	public static final String copyRight = new String(
			"(C) Copyright IBM Corporation 1999-2008 all rights reserved");//$NON-NLS-1$

	/**
	 * Parsed DOM from the last successful read; a failed parse or a missing IFile leaves it as it
	 * was (null on a fresh parser), and readData then returns without touching the definition.
	 */
	private Document xmlDocument = null;

	/**
	 * Workspace project that owns the configuration file, taken from the IFile passed to
	 * getProjectDefinition.
	 */
	private IProject project = null;

	/**
	 * Definition filled while reading or serialized while writing; the constructor creates one,
	 * the IFile overload of getProjectDefinition replaces it with a fresh one, and
	 * saveProjectDefinition replaces it with the caller's object.
	 */
	private WebFacingProjectDefinition definition = null;

	private PrintWriter xmlFile;

	/**
	 * Holds the XML text built by prtln; it is created on the first appended line, and all later
	 * lines from the generate methods and findExtraNodes land in it in call order.
	 */
	private StringBuffer buffer;

	/**
	 * Project handed to every model object created while reading; it stays null when only the File
	 * overload of getProjectDefinition is used.
	 */
	private IWebFacingProject wfProject = null;

	/**
	 * Label shown as the first progress subtask while saving; the constructor replaces this
	 * default with the message from WebFacingView.
	 */
	private String initValue = "Saving, please wait";

	/**
	 * Progress monitor from the current save, also passed on to setContents so the workspace write
	 * reports to it.
	 */
	private IProgressMonitor monitor;

	/**
	 * Project child element names that count as known; findExtraNodes compares each child of
	 * project against these case-insensitively and copies only the others.
	 */
	public final String [] WEBFACING_PRJ_NODES =
	{	"ddsfiles", "uimfiles", "clcommands", "style"
	};

	public WebFacingXMLParser() 
	{
		// Gives the File overload of getProjectDefinition a target, since that overload fills this
		// object without creating a new one.
		definition = new WebFacingProjectDefinition();
		initValue = WebFacingView.com_ibm_etools_webfacing_definition_WebFacingXMLParser_xml1;
	}
	
	/**
	 * @param cfg  The configuration file
	 */
	public WebFacingProjectDefinition getProjectDefinition(
		File cfg)
	{
		// Parsing must come first because readData works only from xmlDocument; if the parse
		// fails, the definition returned is whatever the parser already held.
		readDocument(cfg);
		readData();
		return definition;	
	}
	
	/**
	 * Builds one CLCommand per element child of the given node from its name, htmlprompt and
	 * clcommand children, then replaces the definition's CL command list with the result.
	 */
	private void handleCLCommands(Node node)
	{
		Vector clVector = new Vector(10,10);
		NodeList cls = node.getChildNodes();
		for(int i=0; i<cls.getLength(); i++)
		{
			Node cl = cls.item(i);
			if(cl.getNodeType()==Node.ELEMENT_NODE)
			{
				CLCommand comm = new CLCommand();
				comm.setWebfacingProject(wfProject);
				NodeList clElements = cl.getChildNodes();
				for(int j=0; j<clElements.getLength(); j++)
				{
					Node info = clElements.item(j);
					if(info.getNodeType()==Node.ELEMENT_NODE)
					{
						// Child tags are matched case-insensitively, and unknown tags are skipped.
						if(info.getNodeName().equalsIgnoreCase("name"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);								
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									// Each text child overwrites the previous one, so the last
									// text node wins; for example, <name>A<!--x-->B</name> has two
									// text children and sets "B".
									comm.setInvocationName(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("htmlprompt"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									comm.setHtmlPrompt(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("clcommand"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									comm.setClCommand(textValue.getNodeValue());
								}
							}
						}	
					}
				}
				// A command is added for every element child, even when some of its child tags are
				// absent; those properties keep whatever CLCommand starts with.
				clVector.addElement(comm);
			}
		}
		definition.setClCommands(clVector);
	}

	/**
	 * Builds one DDSFile per element child of the ddsfiles node, taking the lastconvert and
	 * lastmodification attributes and the as400, library, srcpf, name and records children, then
	 * replaces the definition's DDS list.
	 */
	private void handleDDSFiles(Node node)
	{
		Vector ddsVector = new Vector(10,10);
		NodeList dspfs = node.getChildNodes();
		for(int i=0; i<dspfs.getLength(); i++)
		{
			Node dspf = dspfs.item(i);
			if(dspf.getNodeType()==Node.ELEMENT_NODE)
			{
				DDSFile dDef = new DDSFile();
				dDef.setWebfacingProject(wfProject);
				NamedNodeMap attrs = dspf.getAttributes();
				for(int j=0; j<attrs.getLength(); j++)
				{
					Node attr = attrs.item(j);
					// Attribute names are compared case-insensitively; any other attribute is
					// ignored.
					if(attr.getNodeName().equalsIgnoreCase("lastconvert"))
					{
						dDef.setLastConvert(attr.getNodeValue());
					}
					else if(attr.getNodeName().equalsIgnoreCase("lastmodification"))
					{
						dDef.setLastModifiedData(attr.getNodeValue());
					}
				}
				NodeList dspfElements = dspf.getChildNodes();
				for(int j=0; j<dspfElements.getLength(); j++)
				{
					Node info = dspfElements.item(j);
					if(info.getNodeType()==Node.ELEMENT_NODE)
					{
						if(info.getNodeName().equalsIgnoreCase("as400"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setAs400Name(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("library"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setLibraryName(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("srcpf"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setSrcpfName(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("name"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setMemberName(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("records"))
						{
							// Each element inside records becomes a DDSRecord linked to its file
							// and to wfProject, with the record name and type taken from the name
							// and type attributes.
							Vector recordVector = new Vector(10,10);
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.ELEMENT_NODE)
								{
									DDSRecord rec = new DDSRecord();
									rec.setParent(dDef);
									rec.setWebfacingProject(wfProject);
									NamedNodeMap attrs1 = textValue.getAttributes();
									for(int n=0; n<attrs1.getLength(); n++)
									{
										Node attr1 = attrs1.item(n);
										if(attr1.getNodeName().equalsIgnoreCase("name"))
										{
											rec.setRecordName(attr1.getNodeValue());
										}
										else if(attr1.getNodeName().equalsIgnoreCase("type"))
										{
											rec.setRecordType(attr1.getNodeValue());
										}	
									}
									recordVector.addElement(rec);
								}
							}
							dDef.setRecords(null);
						}
					}
				}
				// The file is added even when some child elements are missing, so the list has one
				// entry per element child.
				ddsVector.addElement(dDef);
			}
		}		
		// An empty ddsfiles element yields an empty Vector, not null, so later code sees a list
		// with no files.
		definition.setDDSFiles(ddsVector);
	}

	/**
	 * Builds one UIMFile per element child of the uimfiles node, in the same way as handleDDSFiles
	 * but with only the lastconvert attribute and with no records child.
	 */
	private void handleUIMFiles(Node node)
	{
		Vector uimVector = new Vector(10,10);
		NodeList uims = node.getChildNodes();
		for(int i=0; i<uims.getLength(); i++)
		{
			Node uim = uims.item(i);
			if(uim.getNodeType()==Node.ELEMENT_NODE)
			{
				UIMFile dDef = new UIMFile();
				dDef.setWebfacingProject(wfProject);
				NamedNodeMap attrs = uim.getAttributes();
				for(int j=0; j<attrs.getLength(); j++)
				{
					Node attr = attrs.item(j);
					if(attr.getNodeName().equalsIgnoreCase("lastconvert"))
					{
						dDef.setLastConvert(attr.getNodeValue());
					}
				}
				NodeList uimElements = uim.getChildNodes();
				for(int j=0; j<uimElements.getLength(); j++)
				{
					Node info = uimElements.item(j);
					if(info.getNodeType()==Node.ELEMENT_NODE)
					{
						if(info.getNodeName().equalsIgnoreCase("as400"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setAs400Name(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("library"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setLibraryName(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("srcpf"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setSrcpfName(textValue.getNodeValue());
								}
							}
						}
						else if(info.getNodeName().equalsIgnoreCase("name"))
						{
							NodeList tmp = info.getChildNodes();
							for(int m=0; m<tmp.getLength(); m++)
							{
								Node textValue = tmp.item(m);
								if(textValue.getNodeType() == Node.TEXT_NODE)
								{
									dDef.setMemberName(textValue.getNodeValue());
								}
							}
						}	
					}
				}
				uimVector.addElement(dDef);
			}
		}
		definition.setUIMFiles(uimVector);	
	}
	
	/**
	 * Copies the project element's name, version, release, j2eelevel and type attributes onto the
	 * definition, then passes the ddsfiles, uimfiles and style children to their handlers.
	 */
	private void handleProject(Node node)
	{
		NamedNodeMap attrs = node.getAttributes();
		for(int i=0; i<attrs.getLength(); i++)
		{
			Node attr = attrs.item(i);
			// An attribute that is absent leaves the matching definition field untouched; for
			// example, <project name="P" version="V"> sets only the name and the version.
			if(attr.getNodeName().equalsIgnoreCase("name"))
			{
				definition.setProjectName(attr.getNodeValue());
			}
			else if(attr.getNodeName().equalsIgnoreCase("version"))
			{
				definition.setProjectVersion(attr.getNodeValue());
			}
			else if(attr.getNodeName().equalsIgnoreCase("release"))
			{
				definition.setProjectRelease(attr.getNodeValue());	
			}
			else if(attr.getNodeName().equalsIgnoreCase("j2eelevel"))
			{
				definition.setProjectJ2EELevel(attr.getNodeValue());	
			}
			else if(attr.getNodeName().equalsIgnoreCase("type"))
			{
				definition.setProjectType(attr.getNodeValue());	
			}
		}
		NodeList kids = node.getChildNodes();
		for(int i=0; i<kids.getLength(); i++)
		{
			Node kid = kids.item(i);
			// Other element children, and all text and comment nodes, are skipped here.
			if(kid.getNodeType() == Node.ELEMENT_NODE)
			{
				if(kid.getNodeName().equalsIgnoreCase("ddsfiles"))
				{
					handleDDSFiles(kid);
				}
				else if(kid.getNodeName().equalsIgnoreCase("uimfiles"))
				{
					handleUIMFiles(kid);
				}
				else if(kid.getNodeName().equalsIgnoreCase("style"))
				{
					handleStyle(kid);
				}
			}
		}
	}

	/**
	 * Always stores a one-element style list, even when the style node has no name child; with
	 * several name children, the last text read wins.
	 */
	private void handleStyle(Node node)
	{
		Vector styleVector = new Vector(5,1);
		StyleName st = new StyleName();
		st.setWebfacingProject(wfProject);
		NodeList style = node.getChildNodes();
		for(int j=0; j<style.getLength(); j++)
		{
			Node info = style.item(j);
			if(info.getNodeType()==Node.ELEMENT_NODE)
			{
				if(info.getNodeName().equalsIgnoreCase("name"))
				{
					NodeList tmp = info.getChildNodes();
					for(int m=0; m<tmp.getLength(); m++)
					{
						Node textValue = tmp.item(m);
						if(textValue.getNodeType() == Node.TEXT_NODE)
						{
							st.setStyleName(textValue.getNodeValue());
						}
					}
				}
				else if(info.getNodeName().equalsIgnoreCase("description"))
				{
					NodeList tmp = info.getChildNodes();
					for(int m=0; m<tmp.getLength(); m++)
					{
						Node textValue = tmp.item(m);
						if(textValue.getNodeType() == Node.TEXT_NODE)
						{
						}
					}
				}
			}
		}
		styleVector.addElement(st);
		definition.setStyleInfo(styleVector);			
	}
	
	public static void main(
		String [] args)
	{
		WebFacingXMLParser parser = new WebFacingXMLParser();
		parser.getProjectDefinition(new File("d:\\beanmaker\\prj.xml"));
	}
	
	private void readData()
	{
		// A null document means the read failed or was skipped, so the definition stays as it is.
		if(xmlDocument == null)
		{
			return;
		}
		NodeList nodes = xmlDocument.getChildNodes();
		for(int i=0; i<nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			// A DOM document has at most one root element, so this handles the root when it is
			// named project, in any case.
			if(node.getNodeType() == Node.ELEMENT_NODE)
			{
				if(node.getNodeName().equalsIgnoreCase("project"))
				{
					handleProject(node);
				}
			}
		}	
	}

	
	private void readDocument(IFile cfg)
	{
		// A missing or null file leaves xmlDocument as it was, so readData after it does nothing
		// on a fresh parser.
		if(cfg != null && cfg.exists())
		{
			try
			{
				DOMParser domParser = new DOMParser();
				// Turning off external general and parameter entities keeps entity declarations in
				// the document from making the parser load other files or URLs.
				domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				domParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				try
				{
					// Syncing the resource with the disk first avoids the exception getContents
					// throws for an out-of-sync file; a failed refresh is ignored and the read is
					// still attempted.
					cfg.refreshLocal(IResource.DEPTH_INFINITE,null);
				}
				catch(Exception dontCare){
				}
				InputStream in = cfg.getContents();					
				if(in != null)
				{
					domParser.parse(new InputSource(in));
					xmlDocument = domParser.getDocument();
				}
			    in.close();
			}
			catch(Exception e)
			{
			   	// Any exception is logged and swallowed, so the caller gets an empty or earlier
			   	// definition instead of an error.
			   	WFTrace.logError("WebFacingXMLParser.readDocument(IFile)", e);
			}	
		}		
	}
	
	private void readDocument(
		File cfg)
	{
		try
		{
			// Uses the same entity settings as the IFile overload; a missing file raises an
			// exception that is caught and logged below.
			DOMParser domParser = new DOMParser();
			domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domParser.parse(new InputSource (new FileReader(cfg)));
			xmlDocument = domParser.getDocument();
		}
		catch(Exception e)
		{
		   WFTrace.logError("WebFacingXMLParser.readDocument(File)", e);
		}
	}

	/**
	 * Writes a clcommands block with a cl element for each command, escaping each value through
	 * XMLSpecialCharsXlate; a null list still writes the empty open and close tags.
	 */
	private void generateCL()
	{
		CLCommand clCommand = null;
		prtln("<clcommands>");//$NON-NLS-1$

		Vector vCLs = definition.getClCommands();
		if(vCLs != null)
		{
			for(int i=0; i<vCLs.size(); i++)
			{
				clCommand=(CLCommand)vCLs.elementAt(i);
				prtln("<cl>");//$NON-NLS-1$
				prtln("<name>"+XMLSpecialCharsXlate.replaceSpecialChars(clCommand.getInvocationName())+"</name>");//$NON-NLS-1$ //$NON-NLS-2$
				prtln("<htmlprompt>"+XMLSpecialCharsXlate.replaceSpecialChars(clCommand.getHtmlPrompt())+"</htmlprompt>");//$NON-NLS-1$//$NON-NLS-2$
				prtln("<clcommand>"+XMLSpecialCharsXlate.replaceSpecialChars(clCommand.getClCommand())+"</clcommand>");//$NON-NLS-1$//$NON-NLS-2$
				prtln("</cl>");//$NON-NLS-1$
			} // for ...
		}// if
		prtln("</clcommands>");//$NON-NLS-1$
	}

	/**
	 * Closes the project element opened by generateHeader, so it must be the last generate call.
	 */
	private void generateClosing()
	{
		prtln("</project>");//$NON-NLS-1$
	}

	/**
	 * Writes a ddsfiles block with one dspf element per DDS file; a null list counts as zero files
	 * and writes just the open and close tags.
	 */
	private void generateDDS()
	{
		IDDSFile ddsFile = null;

		prtln("<ddsfiles>");//$NON-NLS-1$

		int totalNumberOfDDS = 0;
		Vector vDDS = definition.getDDSFiles();    
		if(vDDS != null)
		{    	
			totalNumberOfDDS = vDDS.size();
		}

		for(int i=0; i<totalNumberOfDDS; i++)
		{
			ddsFile=(IDDSFile)vDDS.elementAt(i);
			// A missing last-convert value is written as a single space, giving lastconvert=" "
			// instead of the text "null".
			String lstC = " ";
			if(ddsFile.getLastConvert() != null)
			{
				lstC = ddsFile.getLastConvert();
			}
			prtln("<dspf lastconvert=\""+lstC+"\""+" lastmodification=\""+ddsFile.getLastModifiedDataString()+"\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			prtln("<as400>"+XMLSpecialCharsXlate.replaceSpecialChars(ddsFile.getAs400Name())+"</as400>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<library>"+XMLSpecialCharsXlate.replaceSpecialChars(ddsFile.getLibraryName())+"</library>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<srcpf>"+XMLSpecialCharsXlate.replaceSpecialChars(ddsFile.getSrcpfName())+"</srcpf>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<name>"+XMLSpecialCharsXlate.replaceSpecialChars(ddsFile.getMemberName())+"</name>");//$NON-NLS-1$ //$NON-NLS-2$
			// The records element is always written empty, whatever the records of the file are.
			prtln("<records>");//$NON-NLS-1$
			prtln("</records>");//$NON-NLS-1$
			prtln("</dspf>");//$NON-NLS-1$
		}

		prtln("</ddsfiles>");//$NON-NLS-1$
	}

	/**
	 * Writes a uimfiles block with one uim element per UIM file, escaping the lastconvert
	 * attribute and each child text.
	 */
	private void generateUIM()
	{
		IUIMFile uimFile = null;

		prtln("<uimfiles>");//$NON-NLS-1$

		Vector vUIM = definition.getUIMFiles();
		int totalNumberOfUIM = vUIM.size();

		for(int i=0; i<totalNumberOfUIM; i++)
		{
			uimFile=(IUIMFile)vUIM.elementAt(i);
			// As in generateDDS, a null last convert becomes a single space.
			String lstC = " ";
			if(uimFile.getLastConvert() != null)
			{
				lstC = uimFile.getLastConvert();
			}
			prtln("<uim lastconvert=\""+XMLSpecialCharsXlate.replaceSpecialChars(lstC)+"\">");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<as400>"+XMLSpecialCharsXlate.replaceSpecialChars(uimFile.getAs400Name())+"</as400>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<library>"+XMLSpecialCharsXlate.replaceSpecialChars(uimFile.getLibraryName())+"</library>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<srcpf>"+XMLSpecialCharsXlate.replaceSpecialChars(uimFile.getSrcpfName())+"</srcpf>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("<name>"+XMLSpecialCharsXlate.replaceSpecialChars(uimFile.getMemberName())+"</name>");//$NON-NLS-1$ //$NON-NLS-2$
			prtln("</uim>");//$NON-NLS-1$
		}
		prtln("</uimfiles>");//$NON-NLS-1$
	}

	/**
	 * Writes the XML declaration and the opening project tag; a null version falls back to
	 * Version.getDTStamp() and a null release to RuntimeInfo.getFullPcVersion().
	 */
	private void generateHeader()
	{
		String tmp = definition.getProjectVersion();
		if (tmp==null)
		{
			tmp = Version.getDTStamp();
		}
		String rel = definition.getProjectRelease();
		if (rel==null)
		{
			rel = RuntimeInfo.getFullPcVersion();
		}
		// The declared UTF-8 matches the getBytes("UTF8") encoding used when saving the buffer.
		prtln("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");//$NON-NLS-1$
		prtln("<project name=\""+XMLSpecialCharsXlate.replaceSpecialChars(definition.getProjectName())+"\" version=\""+tmp+"\" release=\""+rel+"\" j2eelevel=\""+definition.getProjectJ2EELevel()+"\" type=\""+definition.getProjectType()+"\">");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * For each StyleName, writes a name element with its escaped style name and a description
	 * holding one space.
	 */
	private void generateStyle()
	{
		StyleName style = null;

		prtln("<style>");//$NON-NLS-1$

		Vector vStyle = definition.getStyleInfo();
		if(vStyle != null)
		{
			for(int i=0; i<vStyle.size(); i++)
			{
				style=(StyleName)vStyle.elementAt(i);
				prtln("<name>"+XMLSpecialCharsXlate.replaceSpecialChars(style.getStyleName())+"</name>");//$NON-NLS-1$ //$NON-NLS-2$
				prtln("<description> </description>");//$NON-NLS-1$
			}
		}

		prtln("</style>");//$NON-NLS-1$
	}
	
	/**
	 * @param cfg  The configuration file
	 */
	public WebFacingProjectDefinition getProjectDefinition(
		IFile cfg, IWebFacingProject prj)
	{
	 	// A fresh definition keeps results from earlier reads on this parser out of the one
	 	// returned.
	 	definition = new WebFacingProjectDefinition();
		project = cfg.getProject();
		wfProject = prj;
		readDocument(cfg);
		readData();
		return definition;
	}

	/**
	 * Appends one line and the plugin's newline string to buffer, creating the buffer when none
	 * exists yet.
	 */
	private void prtln(String line)
	{
		if(buffer == null)
		{
			buffer = new StringBuffer();
		}
		buffer = buffer.append(line);
		buffer = buffer.append(WebFacingPlugin.newLineChar());
	}

	/**
	 * Static methods
	 */
	 public static String findElementInConfigurationFile(IProject project,
	 	String elementNode)
	 {
	 	// Resolves config/configuration.xml relative to the given project and delegates to the
	 	// IFile overload.
	 	String rv = null;
    	IFile file = project.getFolder("config").getFile("configuration.xml");//$NON-NLS-1$ //$NON-NLS-2$
    	try
    	{
    		// DEPTH_ZERO refreshes only this file; a refresh failure is printed and the lookup
    		// still goes ahead.
    		file.refreshLocal(IResource.DEPTH_ZERO, null);
    	}
    	catch(Exception e){System.out.println("Error in refreshLocal - configuration.xml"); }//$NON-NLS-1$
    	rv = findElementInConfigurationFile(file, elementNode);		
		return rv;
	 } // findElementInConfigurationFile
	 
	 /**
	  * Returns the text of the first text child of the first element with the given tag that has
	  * one, in document order; for example, <a></a><a>x</a> gives "x". It returns null when
	  * parsing yields no document or no such text exists.
	  */
	 public static String findElementInConfigurationFile(IFile file, 
		String elementNode)
	 {
	 	String rv = null;
	 	Document document = XMLUtils.parseDocument(file);
	 	if (document == null) {
	 		return rv;
	 	} // if
    	// DOM tag matching here is case-sensitive, unlike the equalsIgnoreCase checks in the read
    	// methods.
    	NodeList nodeList = document.getElementsByTagName(elementNode);
    	int length = 0;
    	if(nodeList != null)
    	{
    		length = nodeList.getLength();
    	}
    	boolean found = false;
    	for(int i=0; i<length && !found; i++)
    	{
    		// getElementsByTagName returns only elements, so this cast holds for each item.
    		Element element = (Element)nodeList.item(i);
    		NodeList params = element.getChildNodes();
    		for(int j=0; j<params.getLength() && !found; j++)
    		{
				Node textValue = params.item(j);
				if(textValue.getNodeType() == Node.TEXT_NODE)
				{
					rv = textValue.getNodeValue();
					found = true;
				} // if
			} // for
    	} // for
	 
		return rv;
	 } // findElementInConfigurationFile
	
	 /**
	  * Appends each project child that is not in WEBFACING_PRJ_NODES to buffer at once, so where
	  * these lines land in the saved text depends on when this runs relative to
	  * saveProjectDefinition.
	  */
	 public void findExtraNodes(IFile file) 
	 {
	 	// A null or inaccessible file appends nothing.
	 	if (file != null && file.isAccessible()) {
	 		try {
	 			file.refreshLocal(IResource.DEPTH_ZERO, null);
	 		}
	 		catch (Exception dontCare) {
	 		} // try/catch
	 		Document document = XMLUtils.parseDocument(file);
	 		NodeList nodes = document.getChildNodes();
	 		for (int i=0; i<nodes.getLength(); i++)
	 		{
	 			Node node = nodes.item(i);
	 			if (node.getNodeType()==Node.ELEMENT_NODE)
	 			{
	 				if (node.getNodeName().equalsIgnoreCase("project"))
	 				{
	 					NodeList kids = node.getChildNodes();
	 					for (int m=0; m<kids.getLength(); m++)
	 					{
	 						Node kid = kids.item(m);
	 						if (kid.getNodeType()==Node.ELEMENT_NODE)
	 						{
	 							boolean newNode = true;
	 							for (int n=0; n<WEBFACING_PRJ_NODES.length; n++)
	 							{
	 								if (kid.getNodeName().equalsIgnoreCase(WEBFACING_PRJ_NODES[n]))
	 								{	// this is a production node
	 									newNode = false;
	 									break;
	 								} // if
	 							} // for
	 							if (newNode)
	 							{	// ...save this extra node & its value
	 								// Only the tag name and the first text child are kept; for
	 								// example, <extra a="1">v<b/>w</extra> becomes
	 								// <extra>v</extra>, and a child with no text becomes
	 								// <extra></extra>.
	 								String tmpNode = "<";
	 								tmpNode = tmpNode.concat(kid.getNodeName()).concat(">");
	 								NodeList tmp = kid.getChildNodes();
		 							for (int n=0; n<tmp.getLength(); n++)
		 							{
		 								Node textValue = tmp.item(n);								
		 								if (textValue.getNodeType() == Node.TEXT_NODE)
		 								{
		 									tmpNode = tmpNode.concat(textValue.getNodeValue());
		 									break;
		 								} // if
		 							} // for							
		 							tmpNode = tmpNode.concat("</").concat(kid.getNodeName()).concat(">");
		 							prtln(tmpNode);
	 							} // if
	 						} // if				
	 					} // for				
	 				} // if	
	 			} // if
	 		} // for
	 	} // if
	 } // findExtraNodes
	 
	/**
	 * Builds the whole document in buffer from def, then writes it to configurationFile when one
	 * is given, or else to dir/config/configuration.xml.
	 */
	public void saveProjectDefinition(
		String dir,
		IFile configurationFile,
		WebFacingProjectDefinition def,
		IProgressMonitor mon)
	{
		monitor = mon;
		definition = def;
		if(monitor != null)
		{
			monitor.subTask(initValue);
		}
		// This order produces a well-formed document: the declaration and opening project tag
		// first, then the sections, then the closing tag.
		generateHeader();
		generateDDS();
		generateUIM();
		generateStyle();
		generateClosing();

		if(monitor != null)
		{
			monitor.subTask("Processing... Please wait...");//$NON-NLS-1$
		}

		try
		{
			if(configurationFile != null)
			{
				// force=true writes even when the resource is out of sync with the local file
				// system, and keepHistory=false keeps no local history entry.
				configurationFile.setContents(new java.io.ByteArrayInputStream(buffer.toString().getBytes("UTF8")), true, false, monitor);
			}
			else
			{
			   // Creates the config directory and an empty configuration.xml when they are missing
			   // before writing the bytes.
			   String newDir = dir.concat(File.separator).concat("config");
	           File file = new File(newDir);
	           if(!file.exists())
	           {
					file.mkdirs();
	           }
	           file = new File(newDir+File.separator+"configuration.xml");
	           if(!file.exists())
	           {
	           		file.createNewFile();
	           }
	           FileSystemControl fs = new FileSystemControl();
	           fs.write(file,new ByteArrayInputStream(buffer.toString().getBytes("UTF8")), false, null);
			}
		}
		catch(Exception e)
	    {
		   // Failures are logged and not rethrown, so the caller is not told that the save failed.
		   WFTrace.logError("WebFacingXMLParser.saveProjectDefinition()", e);
	    }
	}
}
