/*
 * Reads a display-file conversion log as an XML DOM tree and walks it from Problems through File
 * and Member down to Load, Conversion, Record and Error elements. It builds one DSPFErrorInfo per
 * Member element, with RecordInfo children and LogError entries, and adds up each message's
 * severity in an OverAllStat. Errors under Load become compile errors and errors under Conversion
 * become convert errors, both for members and for records. process has to run first, because it
 * creates the OverAllStat that the handlers update. dspfInfos is never cleared, so each further
 * call to process appends to the same list.
 */
package com.ibm.etools.webfacing.log.parser;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DSPFLogParser
{
	private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved");
	/**
	 * Set by readDocument and read by readData; if parsing fails it keeps its earlier value, which
	 * is null on the first call, and the exception readData then throws is logged by process.
	 */
	private Document xmlDocument = null;

	private IProject project = null;
	
	private String buffer = "";
	private IWebFacingProject wfProject = null;

	/**
	 * Replaced with a new OverAllStat on each call to process; handleError and handleRecord
	 * increment its counters, so they must not run before process has set it.
	 */
	private OverAllStat logStat;
	/**
	 * Holds members from every process call in document order; starts with room for 10 and grows
	 * by 10.
	 */
	private Vector	dspfInfos = new Vector(10,10); 

	/**
	 * Returns the value of the first direct text child, or null when the element has none, for
	 * example an empty element. Whitespace text counts as a text child, so an element whose first
	 * child is a newline yields that whitespace. Each value found is also printed to standard
	 * output.
	 */
	private String getValue(Node node)
	{
		NodeList tmp = node.getChildNodes();
		Node     textValue;
		for (int m = 0; m < tmp.getLength(); m++)
		{
			textValue = tmp.item(m);
			if(textValue.getNodeType()==Node.TEXT_NODE)
			{
				System.out.println("---- > "+textValue.getNodeValue());
				return textValue.getNodeValue();
			}
		}
		return null;
	}
		
	/**
	 * Passes false to handleError so each Error child is filed as a convert error; other children
	 * are ignored. It takes IErrorInfo so the same code serves members and records.
	 */
	private void handleConversion(IErrorInfo dspf, Node node)
	{
		int i;
		Node error;
		NodeList errors = node.getChildNodes();
		for(i=0; i<errors.getLength(); i++)
		{
			error = errors.item(i);
			if(error.getNodeType()==Node.ELEMENT_NODE && error.getNodeName().equalsIgnoreCase("Error"))
			{
				handleError(false, dspf, error);
			}
		}
	}

	/**
	 * Returns the live list that the parser keeps appending to, not a snapshot.
	 */
	public Vector getDSPFInfos()
	{
		return dspfInfos;
	}
	
	/**
	 * Attribute names match without regard to case, and any that are missing stay as empty strings
	 * rather than null. For example, serverName="SYS" and fileName="QDDSSRC" with no libraryName
	 * give every member under this File the names SYS, "" and QDDSSRC.
	 */
	private void handleFiles(Node node)
	{
		String                  sysName = "";
		String                  libName = "";
		String                  srcpfName = "";
		int 					j;
		NamedNodeMap   			attrs;
		Node           			attr;

		attrs = node.getAttributes();
		for (j = 0; j < attrs.getLength(); j++)
		{
			attr = attrs.item(j);
			if(attr.getNodeName().equalsIgnoreCase("serverName"))
			{
				sysName = attr.getNodeValue();
			}
			else if(attr.getNodeName().equalsIgnoreCase("libraryName"))
			{
				libName = attr.getNodeValue();
			}
			else if(attr.getNodeName().equalsIgnoreCase("fileName"))
			{
				srcpfName = attr.getNodeValue();
			}
		}
		int i;
		Node mbr;
		NodeList mbrs = node.getChildNodes();
		for(i=0; i<mbrs.getLength(); i++)
		{
			mbr = mbrs.item(i);
			if(mbr.getNodeType()==Node.ELEMENT_NODE && mbr.getNodeName().equalsIgnoreCase("Member"))
			{
				handleMember(sysName, libName, srcpfName, mbr);
			}
		}
	}

	/**
	 * Same loop as handleConversion, but passes true so that errors under Load are counted and
	 * stored as compile errors.
	 */
	private void handleLoad(IErrorInfo dspf, Node node)
	{
		int i;
		Node error;
		NodeList errors = node.getChildNodes();
		for(i=0; i<errors.getLength(); i++)
		{
			error = errors.item(i);
			if(error.getNodeType()==Node.ELEMENT_NODE && error.getNodeName().equalsIgnoreCase("Error"))
			{
				handleError(true, dspf, error);
			}
		}
	}

	/**
	 * Builds one LogError from an Error element and files it in the compile or convert list
	 * according to the flag, even when none of its children are recognised. Warning and
	 * Informational set infoNotError true, while Severe, Terminal and Error set it false, and each
	 * bumps the matching compile or convert counter. A Severity text not in that set is still
	 * stored but counted nowhere, and infoNotError keeps its default.
	 */
	private void handleError(boolean compileNotConvert, IErrorInfo infoHome, Node error)
	{
		int					j;
		Node				attr;

		LogError newError = new LogError();
		NamedNodeMap errAttrs = error.getAttributes();
		for (j = 0; j < errAttrs.getLength(); j++)
		{

			attr = errAttrs.item(j);
			if(attr.getNodeName().equalsIgnoreCase("errorLine"))
			{
				newError.lineNum = attr.getNodeValue();
			}
		}
		int j1;
		Node     errorKid;
		NodeList errorKids = error.getChildNodes();
		for(j1=0; j1<errorKids.getLength(); j1++)
		{
			errorKid = errorKids.item(j1);
			if(errorKid.getNodeType()==Node.ELEMENT_NODE)
			{
				if(errorKid.getNodeName().equalsIgnoreCase("Severity"))
				{
					String sev = getValue(errorKid);
					newError.severity = sev;
					// getValue returns null for a Severity element with no text; the check skips
					// counting in that case instead of failing on the comparison.
					if(sev != null)
					{
						if(sev.equalsIgnoreCase("Warning"))
						{
							newError.infoNotError = true;
							if(compileNotConvert)
								logStat.newCompileWarnMsg();
							else
								logStat.newConvertWarnMsg();
						}
						else if(sev.equalsIgnoreCase("Severe"))
						{
							newError.infoNotError = false;
							if(compileNotConvert)
								logStat.newCompileSevereMsg();
							else
								logStat.newConvertSevereMsg();
						}
						else if(sev.equalsIgnoreCase("Informational"))
						{
							newError.infoNotError = true;
							if(compileNotConvert)
								logStat.newCompileInfoMsg();
							else
								logStat.newConvertInfoMsg();
						}
						else if(sev.equalsIgnoreCase("Terminal"))
						{
							newError.infoNotError = false;
							if(compileNotConvert)
								logStat.newCompileTerminalMsg();
							else
								logStat.newConvertTerminalMsg();
						}
						else if(sev.equalsIgnoreCase("Error"))
						{
							newError.infoNotError = false;
							if(compileNotConvert)
								logStat.newCompileErrorMsg();
							else
								logStat.newConvertErrorMsg();
						}
					}
				}
				else if(errorKid.getNodeName().equalsIgnoreCase("MessageID"))
				{
					newError.id = getValue(errorKid);
				}
				else if(errorKid.getNodeName().equalsIgnoreCase("FirstLvlTxt"))
				{
					newError.firstLvl = getValue(errorKid);
				}
				else if(errorKid.getNodeName().equalsIgnoreCase("SecondLvlTxt"))
				{
					int i1;
					NodeList links = errorKid.getChildNodes();
					// Only the href attribute of Link children is kept, and since each one
					// overwrites secondLvl, the last link in the SecondLvlTxt wins.
					for(i1=0; i1<links.getLength(); i1++)
					{
						Node link = links.item(i1);
						if(link.getNodeType()==Node.ELEMENT_NODE && link.getNodeName().equalsIgnoreCase("Link"))
						{
							NamedNodeMap m_attrs = link.getAttributes();
							Node m_attr;
							for (int m = 0; m < m_attrs.getLength(); m++)
							{
				
								m_attr = m_attrs.item(m);
								if(m_attr.getNodeName().equalsIgnoreCase("href"))
								{
									newError.secondLvl = m_attr.getNodeValue();
								}
							}
						}
					}
				}
			}
		}
		
		// The flag comes from the caller: handleLoad passes true and handleConversion passes
		// false.
		if(compileNotConvert)
		{
			infoHome.addCompileError(newError);
		}
		else
		{
			infoHome.addConvertError(newError);
		}
	}
	
	/**
	 * Creates a fresh DSPFErrorInfo carrying the names taken from the enclosing File.
	 * hasLoadErrors is stored as compileState and hasConvErrors as convertState; if an attribute
	 * is absent, its field is never set here. Load, Conversion and Record children are handled in
	 * document order.
	 */
	private void handleMember(String sysName, String libName, String srcpfName, Node node)
	{
		int					j;
		NamedNodeMap		attrs;
		Node				attr;
		DSPFErrorInfo dspf = new DSPFErrorInfo();
		dspf.sysName = sysName;
		dspf.libName = libName;
		dspf.srcpfName = srcpfName;

		attrs = node.getAttributes();
		for (j = 0; j < attrs.getLength(); j++)
		{

			attr = attrs.item(j);
			if(attr.getNodeName().equalsIgnoreCase("memberName"))
			{
				dspf.memName = attr.getNodeValue();
			}
			else if(attr.getNodeName().equalsIgnoreCase("hasLoadErrors"))
			{
				dspf.compileState = attr.getNodeValue();
			}
			else if(attr.getNodeName().equalsIgnoreCase("hasConvErrors"))
			{
				dspf.convertState = attr.getNodeValue();
			}
		}

		int i;
		Node mbr;
		NodeList mbrs = node.getChildNodes();
		for(i=0; i<mbrs.getLength(); i++)
		{
			mbr = mbrs.item(i);
			if(mbr.getNodeType()==Node.ELEMENT_NODE)
			{
				if(mbr.getNodeName().equalsIgnoreCase("Load"))
				{
					handleLoad(dspf, mbr);
				}
				else if(mbr.getNodeName().equalsIgnoreCase("Conversion"))
				{
					handleConversion(dspf, mbr);
				}
				else if(mbr.getNodeName().equalsIgnoreCase("Record"))
				{
					handleRecord(dspf, mbr);
				}
			}
		}
		
		// The member is added only after all its children have been processed, so dspfInfos never
		// holds a partly filled entry.
		dspfInfos.addElement(dspf);
	}
		
	/**
	 * Only direct File children of Problems are processed; any deeper File elements are not
	 * reached.
	 */
	private void handleProblems(Node node)
	{
		int i;
		Node kid;
		NodeList kids = node.getChildNodes();
		for(i=0; i<kids.getLength(); i++)
		{
			kid = kids.item(i);
			if(kid.getNodeType()==Node.ELEMENT_NODE && kid.getNodeName().equalsIgnoreCase("File"))
			{
				handleFiles(kid);
			}
		}
	}

	/**
	 * The record is counted in logStat before its attributes are read, so a Record element with no
	 * attributes still counts. Its Load and Conversion errors go into the RecordInfo rather than
	 * the member, and Record elements nested inside a Record are ignored.
	 */
	private void handleRecord(DSPFErrorInfo dspf, Node node)
	{
		int					j;
		NamedNodeMap		attrs;
		Node				attr;
		logStat.newRecord();
		
		RecordInfo recInfo = new RecordInfo();
		
		attrs = node.getAttributes();
		for (j = 0; j < attrs.getLength(); j++)
		{

			attr = attrs.item(j);
			if(attr.getNodeName().equalsIgnoreCase("recordName"))
			{
				recInfo.recName = attr.getNodeValue();
			}
			else if(attr.getNodeName().equalsIgnoreCase("hasLoadErrors"))
			{
				recInfo.compileState = attr.getNodeValue();
			}
			else if(attr.getNodeName().equalsIgnoreCase("hasConvErrors"))
			{
				recInfo.convertState = attr.getNodeValue();
			}
		}

		int i;
		Node record;
		NodeList records = node.getChildNodes();
		for(i=0; i<records.getLength(); i++)
		{
			record = records.item(i);
			if(record.getNodeType()==Node.ELEMENT_NODE)
			{
				if(record.getNodeName().equalsIgnoreCase("Load"))
				{
					handleLoad(recInfo, record);
				}
				else if(record.getNodeName().equalsIgnoreCase("Conversion"))
				{
					handleConversion(recInfo, record);
				}
			}
		}
		
		dspf.addRecord(recInfo);

	}

	/**
	 * Parses a log at a fixed path and prints the ten severity counts, then each member's compile
	 * errors and the compile errors of each of its records; convert errors are not printed.
	 */
	public static void main(String[] args)
	{
		DSPFLogParser p = new DSPFLogParser();
		OverAllStat stat = p.process("c:\\out\\webfacinglog.xml");

		System.out.println("Compile Infos    = "+stat.getNumCompileInfoMsgs());
		System.out.println("Compile Warnings = "+stat.getNumCompileWarnMsgs());
		System.out.println("Compile Errors   = "+stat.getNumCompileErrorMsgs());
		System.out.println("Compile Severe   = "+stat.getNumCompileSevereMsgs());
		System.out.println("Compile Terminal = "+stat.getNumCompileTerminalMsgs());
		
		System.out.println("Convert Infos    = "+stat.getNumConvertInfoMsgs());
		System.out.println("Convert Warnings = "+stat.getNumConvertWarnMsgs());
		System.out.println("Convert Errors   = "+stat.getNumConvertErrorMsgs());
		System.out.println("Convert Severe   = "+stat.getNumConvertSevereMsgs());
		System.out.println("Convert Terminal = "+stat.getNumConvertTerminalMsgs());

		System.out.println("*****************************");
		
		Vector dspfList = p.getDSPFInfos();
		int i, j;
		for(i=0; i<dspfList.size(); i++)
		{
			DSPFErrorInfo d = (DSPFErrorInfo)dspfList.elementAt(i);
			System.out.println(d.sysName+d.libName+"/"+d.srcpfName+"("+d.memName+")");
			Vector errors = d.cmpErrors;
			LogError e;
			RecordInfo r;
			for(j=0; j<errors.size(); j++)
			{
				e = (LogError) errors.elementAt(j);
				System.out.println("-->"+e.id+" "+e.firstLvl);
				System.out.println("----->"+e.severity);
				System.out.println("----->"+e.secondLvl);
			}
			// The errors variable is reused here to walk the member's RecordInfo list.
			errors = d.records;
			for(j=0; j<errors.size(); j++)
			{
				r = (RecordInfo) errors.elementAt(j);
				System.out.println(">"+r.recName);
				
				Vector recErrors = r.cmpErrors;
				LogError m;
				for(int mj=0; mj<recErrors.size(); mj++)
				{
					m = (LogError) recErrors.elementAt(mj);
					System.out.println("-->"+m.id+" "+m.firstLvl);
					System.out.println("----->"+m.severity);
					System.out.println("----->"+m.secondLvl);
				}
			}
		}
	}

	/**
	 * A null or nonexistent path returns the new OverAllStat untouched, with no counts added. Any
	 * exception from reading or walking the tree is logged, and the stats gathered up to that
	 * point are still returned.
	 */
	public OverAllStat process(String file)
	{
		logStat = new OverAllStat();
		
		try
		{
			if(file == null) return logStat;
			File f = new File(file);
			if(!f.exists()) return logStat;
			readDocument(f);
			readData();
		}
		catch(Exception e)
		{
			WFTrace.logError("DSPFLogParser.process()", e);
		}
		return logStat;
	}
	
	/**
	 * Looks only at the Document's own children, so Problems must be the root element; comments
	 * and processing instructions at the top level are skipped.
	 */
	private void readData()
	{
		int i;
		Node node;
		NodeList nodes = xmlDocument.getChildNodes();
		for(i=0; i<nodes.getLength(); i++)
		{
			node = nodes.item(i);
			if(node.getNodeType()==Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("Problems"))
			{
				handleProblems(node);
			}
		}
	}

	/**
	 * FileReader decodes the file with the platform default charset. On a parse failure the
	 * exception is logged and xmlDocument is left as it was.
	 */
	private void readDocument(File cfg)
	{
		try
		{
			DOMParser domParser = new DOMParser();
			// do not resolve external entities from the log file
			domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domParser.parse(new InputSource(new FileReader(cfg)));
			xmlDocument = domParser.getDocument();
		}
		catch(Exception e)
		{
			WFTrace.logError("DSPFLogParser.readDocument()", e);
		}
	}
}
