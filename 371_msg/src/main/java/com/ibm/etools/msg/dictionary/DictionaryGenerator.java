/*
 * Builds a message set's runtime dictionary by walking the model once while registered listeners
 * collect data: a progress reporter, an RTD, and one format dictionary for each CWF, XML or TDS
 * representation. The RTD and every format dictionary share one IdentifierSet, and each format
 * also receives the RTD. The constructor only registers these listeners; the walk runs lazily in
 * build the first time extract, dump or report is called, and _built keeps it to one walk per
 * generator. Each output method writes the RTD first and then the formats in representation order.
 */
package com.ibm.etools.msg.dictionary;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.dictionary.cwf.CWF;
import com.ibm.etools.msg.dictionary.rtd.RTD;
import com.ibm.etools.msg.dictionary.tds.TDS;
import com.ibm.etools.msg.dictionary.util.Dictionary;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.xml.XWF;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class DictionaryGenerator
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  private MRMessageSet _msgSet = null;
  private MSGMessageSetHelper _helper;
  private ModelWalker _walker = null;
  private IdentifierSet _idSet = null;
  private RTD _rtd = null;
  /**
   * Holds format dictionaries in the order their representations appear, which is also the order
   * they are written.
   */
  private List _formats = new ArrayList();
  private boolean _built = false;
  private ProgressHelper _progress;
  
  public DictionaryGenerator(MRMessageSet msgSet, IProgressMonitor monitor, DictionaryReport log) throws DictionaryException
  {
    // Build the walker and add it's dependent objects
    _msgSet = msgSet;
    _helper = new MSGMessageSetHelper(_msgSet);
    _walker = new ModelWalker(msgSet, _helper);

    // Show progress
    _progress = new ProgressHelper(monitor, log);
    _walker.register(_progress);

    // The Runtime Template Definition
    _idSet = new IdentifierSet();
    _rtd = new RTD(_idSet, log);
    
    _walker.register(_rtd);

    // Building Walker involves walking message set reps to build dictionaries
    Iterator itor = msgSet.getMRMessageSetRep().iterator();
    // Representations of any other type are skipped and produce no dictionary.
    while (itor.hasNext())
    {
      MRMessageSetRep rep = (MRMessageSetRep) itor.next();
      if (rep instanceof MRCWFMessageSetRep)
      {
        // Build the WFF - MRWFs are added to the Walker
        CWF wff = new CWF((MRCWFMessageSetRep) rep, _rtd, _idSet);
        _formats.add(wff);
        _walker.register(wff);
      }
      else if (rep instanceof MRXMLMessageSetRep)
      {
        XWF wff = new XWF((MRXMLMessageSetRep) rep, _rtd, _idSet);
        _formats.add(wff);
        _walker.register(wff);
      }
      else if (rep instanceof MRTDSMessageSetRep)
      {
	      TDS wff = new TDS((MRTDSMessageSetRep) rep, _rtd, _idSet);
	      _formats.add(wff);
	      _walker.register(wff);
      }
    }
  }

  public void extract(OutputStream out) throws DictionaryException, IOException, InterruptedException
  {
    // Construct PDF Dictionary Definitions (PDFs)
    Writer output = new BufferedWriter(new OutputStreamWriter(out, "UTF-8")); //$NON-NLS-1$
    // The third argument turns on indenting, and the writer encodes in UTF-8 to match the encoding
    // declared in the XML header.
    OutputFormat format = new OutputFormat("XML", "UTF-8", true); //$NON-NLS-1$ //$NON-NLS-2$
    
    XMLSerializer serializer = new XMLSerializer(output, format);
    // Building before startDocument means a failed or cancelled walk throws before any XML reaches
    // out.
    if (! _built) build();
    
      try
      {
        serializer.startDocument();
        AttributesImpl attr = new AttributesImpl();
        // The root MessageFormat element carries the message set's current ID as its uuid
        // attribute.
        attr.addAttribute("", "", "uuid", "CDATA", MSGMessageSetUtils.getMessageSetIDString(_msgSet.getCurrentMessageSetId()));
        serializer.startElement("", "", "MessageFormat", attr);
        
        //check if we have any version number or documentation befor we start the element 
        boolean hasVersionNo = false, hasDescription = false;
        if (_msgSet.getMsetVersionNo() != null && _msgSet.getMsetVersionNo().length() > 0)
        	hasVersionNo = true;
        if(_msgSet.getDescription() != null)
        {
        	// The pattern looks for a marker such as "$MQSI_KEY=value MQSI$", with optional
        	// whitespace around the key and "="; a description without such a marker gets no
        	// Documentation element.
        	Pattern pattern = Pattern.compile(new String("\\$MQSI[\\s_]?[\\s]*([^=]+?)[\\s]*=[\\s]*(.*?)[\\s]*MQSI\\$"));
        	hasDescription = pattern.matcher(_msgSet.getDescription() ).find();
        }	
	    //prepare the annotation
	    if(hasVersionNo || hasDescription)
	    {
	        // attr is reused across elements, so it is cleared each time to keep earlier
	        // attributes such as uuid off the next element.
	        attr.clear();        
        	attr.addAttribute("", "", "type", "CDATA", "mset");
        	serializer.startElement("", "", "Annotation", attr);
        	if(hasVersionNo)
        	{
		        attr.clear();        
	        	serializer.startElement("", "", "Version", attr);
	        	// The version is wrapped in the same marker form, so version 2.1 is written as
	        	// "$MQSI_VERSION=2.1 MQSI$".
	        	String strVersion = new StringBuffer().append("$MQSI_VERSION=")
				.append(_msgSet.getMsetVersionNo())
				.append(" MQSI$")
				.toString();
	  			serializer.characters(strVersion.toCharArray(), 0, strVersion.length());
			    serializer.endElement("", "", "Version");        	
        	}
        	if(hasDescription)
        	{
			    attr.clear();
			    // The whole description, not just its markers, is written as Documentation text,
			    // with escaping turned off and whitespace preserved while its characters are
			    // written.
			    format.setNonEscapingElements(new String[] {"Documentation"});
			    serializer.startElement("", "", "Documentation", attr);
				format.setPreserveSpace(true);
				String desc = _msgSet.getDescription() ;
				serializer.characters(desc.toCharArray(), 0, desc.length());
				format.setPreserveSpace(false);
	        	serializer.endElement("", "", "Documentation");	        
        	}
        	serializer.endElement("", "", "Annotation");
        }
        
        if (_progress != null) _progress.showWritingRTD();
        // The RTD is written before all format dictionaries, and the formats follow in
        // registration order.
        _rtd.writePDF(serializer);
        Iterator itor = _formats.iterator();
        while (itor.hasNext())
        {
          Dictionary wff = (Dictionary) itor.next();
          if (_progress != null) _progress.showWritingWFF(wff);
          wff.writePDF(serializer);
        }
        serializer.endElement("", "", "MessageFormat");
        serializer.endDocument();
      }
      catch (SAXException e)
      {
        // SAX failures are wrapped, and DictionaryCompiler unwraps them again through
        // getRootCause.
        throw new DictionaryException(e);
      }
    // The flush pushes buffered text into out but leaves out open; DictionaryCompiler closes it
    // afterwards.
    output.flush();
  }

  public String dump() throws DictionaryException, InterruptedException
  {
    StringBuffer output = new StringBuffer();
    if (!_built) build();
    // dump assembles the text by hand with the same uuid root and the same order as extract, but
    // writes no Annotation.
    output.append("<MessageFormat uuid=\""
        + MSGMessageSetUtils.getMessageSetIDString(_msgSet.getCurrentMessageSetId())
        + "\">\n");
    _rtd.writeXML(output);
    Iterator itor = _formats.iterator();
    while (itor.hasNext())
    {
      Dictionary wff = (Dictionary) itor.next();
      wff.writeXML(output);
    }
    output.append("</MessageFormat>\n");
    return output.toString();
  }
  
  public void report(OutputStream out) throws DictionaryException, InterruptedException
  {
    try
    {
      // The report is encoded in UTF-8, and IOExceptions are wrapped as DictionaryException.
      Writer output = new BufferedWriter(new OutputStreamWriter(out, "UTF-8")); //$NON-NLS-1$
      if (!_built) build();
      _rtd.writeReport(output);
      Iterator itor = _formats.iterator();
      while (itor.hasNext())
      {
        Dictionary wff = (Dictionary) itor.next();
        wff.writeReport(output);
      }
      // Only a flush is done here, so closing out is left to the caller.
      output.flush();
    }
    catch (IOException ex)
    {
      throw new DictionaryException(ex);
    }    
  }
  
  private void build() throws DictionaryException, InterruptedException
  {
    // The walk can throw DictionaryException or InterruptedException on cancellation; _built is
    // set only after it finishes, so a failed walk is retried on the next call.
    _walker.walk();
    _built = true;
  }
}
