/*
 * Sends a build request for one member and reads from the XML reply the data set names listed
 * under a SYSLIB data definition for that member's translators. execute fills funcProps from the
 * selected member, then sends the request and reads the reply while holding the location's
 * connector lock. Unless the return code is 8, readResponse(false) parses the reply; if that finds
 * nothing, readResponse(true) runs as a fallback. getSyslibs returns the result, which is an empty
 * array until a search succeeds. Parse problems are reported in error dialogs on the workbench
 * display thread.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Gets SYSlib Datasets from a member via BWB
 *
 */
public class SyslibOperation extends SCLMOperation 
{
	   public static final String copyright =
	     "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
	     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
	     + "ADP Schedule Contract with IBM Corp.";

	   public static final String BUILDINFORMATION = "build-information";
	   public static final String MEMBERTAG = "member";
	   public static final String NAME = "name";
	   public static final String LANG= "lang";
	   public static final String TRANSLATOR = "translator";
	   public static final String OPTIONSET = "option-set";
	   public static final String OPTIONSTRING = "option-string";
	   public static final String DATADEFINITION = "data-definition";
	   public static final String DSN = "dsn";
	   
	   private ISCLMLocation location;
	   /**
	    * Starts as an empty array, and readResponse never returns null, so getSyslibs returns an
	    * array even after a failed connection or a failed search.
	    */
	   String[] syslibs = new String[0];
	   private SCLMFileDescriptor selectedMember;
	   
	public SyslibOperation(ISCLMLocation xlocation, SCLMFileDescriptor des) {
		super(xlocation);
	    location = xlocation;
	    selectedMember = des;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProgressMonitor monitor) throws SCLMException,
			InterruptedException 
	{
	    // Returning here skips the monitor setup and leaves syslibs empty.
	    if (isFailedConnection()) {
	      return;  // Don't even bother
	    }

	    monitor.beginTask("", 3);
	    monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));
		
	    funcProps= new SCLMFunctionProperties();

	    funcProps.setProperty("SCLMFUNC", "build");  
	    funcProps.setProperty("PROJECT", selectedMember.getProjectName());  
	    funcProps.setProperty("PROJDEF", selectedMember.getProjDef());  
	    funcProps.setProperty("REPDGRP", selectedMember.getDevGroup());  
	    funcProps.setProperty("MEMBER", selectedMember.getMemberName());  
	    funcProps.setProperty("TYPE", selectedMember.getTypeName());
	    funcProps.setProperty("GROUP", selectedMember.getGroupName()); 
	    funcProps.setProperty("LANG", selectedMember.getLanguage());
	    
	    funcProps.setProperty("BLDSCOPE", "N");  
	    funcProps.setProperty("BLDMODE", "I");  
	    funcProps.setProperty("BLDLIST", "Y");  
	    funcProps.setProperty("BLDREPT", "Y");  
	    funcProps.setProperty("BLDMSG", "Y");
	    
	    // GROUPBLD gets the same development group that REPDGRP carries.
	    funcProps.setProperty("GROUPBLD", selectedMember.getDevGroup()); 
	    
	    // The connector key is shared by every operation on this location, so locking it keeps one
	    // request's put and get from interleaving with another's.
	    Object ck = SCLMTeamPlugin.getConnections().getConnectorKey(location);
	    synchronized(ck) {
	      con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
	      con.setMonitor(monitor);
	      // The properties must be sent before doGet reads the reply; readResponse later reads
	      // that reply through getInfo().
	      con.connect(connection);
	      con.doPut(funcProps);   // send the properties
	      con.doGet(connection);
	      // return code 8: no usable response
	      if (getRC() != 8) 
	      {
	    	  // The first pass takes the SYSLIB of a known compiler, or else the first SYSLIB
	    	  // found; only an empty result triggers the fallback pass.
	    	  syslibs = readResponse(false);
	    	  if(syslibs == null || syslibs.length == 0 )
	    	  {
	    		 syslibs = readResponse(true);  
	    	  }
	      }
	    }	    
	  }

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#cancel()
	 */
	public void cancel() 
	{
	    // Uses the connector assigned in execute, so it only acts once execute has obtained one.
	    con.disconnect();
	}
	
	public String[] getSyslibs()
	{
		return syslibs;
	}
	
	/**
	 * Returns the SYSLIB data set names for the member held in funcProps; with noSyslibWasFound
	 * set, a known compiler's first data definition is taken even if it is not named SYSLIB.
	 */
	private String[] readResponse(boolean noSyslibWasFound)
	{
		ArrayList<String> syslibList =new ArrayList<String>(); // list of supplied data set names
		String[] syslibs = new String[0]; //return list
		String[] firstSyslibs = null;
		//Find the member name
		String inMember = funcProps.getProperty("MEMBER");
		String inLang = funcProps.getProperty("LANG");
		
		//open document
		final String inputString = getInfo().toString();
		// The reply can hold text around the document, so only the span from the XML declaration
		// through the closing build-information tag is parsed; e.g. "RC=0
		// <?xml?><build-information>...</build-information> END" keeps everything except "RC=0 "
		// and " END".
		int xmlStart = inputString.indexOf("<?xml");
		int xmlEnd = inputString.indexOf("</" + BUILDINFORMATION + ">");
		
		if(xmlStart > -1 && xmlEnd > -1)
		{
			String newXML = inputString.substring(xmlStart, xmlEnd +
					("</" + BUILDINFORMATION + ">").length());
			   DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			   DocumentBuilder builder;
			   Document doc;
			try 
			{
				// do not resolve external entities or DTDs from the server response
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				builder = factory.newDocumentBuilder();
				doc = builder.parse(new InputSource(new StringReader(newXML)));
			} catch (Exception e) 
			{
				// The exception is copied to a final local for the Runnable; asyncExec posts the
				// dialog without waiting, and the empty array is returned at once.
				final Exception el = e;
				  SCLMTeamPlugin.getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() 
				  {
					  public void run() {
						  MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(), "parse" ,
								  el.getLocalizedMessage());
					  }
				  });
				return syslibs;
			}
			boolean found = false;
			//Get the member
			//we look for
//				<build-information >
			NodeList buildInformation = doc.getElementsByTagName(BUILDINFORMATION);
			// Exactly one build-information element is required; zero or several lead to the error
			// dialog below.
			if(buildInformation != null && buildInformation.getLength() == 1)
			{
				NodeList memberNodes = ((Element)buildInformation.item(0)).getElementsByTagName(MEMBERTAG);
				if(memberNodes != null && memberNodes.getLength() > 0)
				{
					//for each member node look for the matching member
					for(int i = 0;i < memberNodes.getLength() && !found; i++)
					{
						Element memberElement = (Element)memberNodes.item(i);
						String membername = memberElement.getAttribute(NAME);
						String language = memberElement.getAttribute(LANG);
						// The member must have a non-blank name and a non-blank lang attribute,
						// and the name must equal the requested member; the language value itself
						// is not compared.
						if(	!isEmptyString(membername) && !isEmptyString(language) && membername.equals(inMember))
						{
							NodeList translatorNodes = memberElement.getElementsByTagName(TRANSLATOR);
							Element knownCompilerNode = null;
							//for each translator node look for the matching language
							for(int tn = 0; tn < translatorNodes.getLength() && !found; tn++)
							{
								// if we find a proper translator say IGYCRCTL
								// we are willing to use any syslibs if we dont 
								// find the known EC of IGYCRCTL
								Element transnode = (Element)translatorNodes.item(tn);
								String compilerName = transnode.getAttribute(NAME);
								if(!isEmptyString(compilerName))
								{
									if(knownCompilerNode == null)
										knownCompilerNode = transnode;
									NodeList ddnameNodes = transnode.getElementsByTagName(DATADEFINITION);
									//loop through the dd nodes looking for the SYSLIB DD
									for(int ddidx = 0; ddidx < ddnameNodes.getLength() && !found; ddidx++)
									{
										String ddname = ((Element)ddnameNodes.item(ddidx)).getAttribute(NAME);
										//we found IT!
										if(!isEmptyString(ddname) && ddname.equals("SYSLIB"))
										{
											NodeList dsnameNodes = ((Element)ddnameNodes.item(ddidx)).getElementsByTagName(DSN);
											for(int dsidx = 0; dsidx < dsnameNodes.getLength(); dsidx++)
											{
												// A data set name comes from the dsn element's name
												// attribute, or from its text when that attribute is
												// blank; blank results are dropped.
												String dsname = ((Element)dsnameNodes.item(dsidx)).getAttribute(NAME);
												if(isEmptyString(dsname))
												{
													dsname = ((Element)dsnameNodes.item(dsidx)).getTextContent();
												}
												if(!isEmptyString(dsname))
													syslibList.add(dsname);
											}
											//IGYCRTCL is the usual EC
											//IBMZPLI is for Pl
											//IEL0AA is assembler
											//yes, there are more that use SYSLIB
											if(compilerName.equals("IGYCRCTL") || 
													compilerName.equals("IBMZPLI") || 
														compilerName.equals("IEL0AA") )
											{
												// Only these three translator names end the search;
												// SYSLIBs under other translators are kept but the
												// search goes on.
												found = true;
											}
											// syslibList keeps growing across translators, so the
											// snapshot holds every name so far: translator X with
											// SYSLIB A, then IGYCRCTL with SYSLIB B, gives [A]
											// first and then [A, B].
											if(firstSyslibs == null || found)
											{
												firstSyslibs = 
														syslibList.toArray(new String[syslibList.size()]);
											}
										}
									}
									//This time, we really need a SYSLIB if a known EC
									//was not there.  This is required even if the first pass
									//found SYSLIBS for some other compiler
									// sort of a escape hatch
									if(noSyslibWasFound && 
									(compilerName.equals("IGYCRCTL") || 
											compilerName.equals("IBMZPLI") || 
												compilerName.equals("IEL0AA")) )
									{
										//grab the first ddname
										String ddname = ((Element)ddnameNodes.item(0)).getAttribute(NAME);
										// In the fallback pass a known compiler's first data
										// definition is used whatever its name, and the method
										// returns at once with all names collected so far,
										// including those from earlier translators.
										if(!isEmptyString(ddname))
										{
											NodeList dsnameNodes = ((Element)ddnameNodes.item(0)).getElementsByTagName(DSN);
											for(int dsidx = 0; dsidx < dsnameNodes.getLength(); dsidx++)
											{
												String dsname = ((Element)dsnameNodes.item(dsidx)).getAttribute(NAME);
												if(isEmptyString(dsname))
												{
													dsname = ((Element)dsnameNodes.item(dsidx)).getTextContent();
												}
												if(!isEmptyString(dsname))
													syslibList.add(dsname);
											}
											//Put what we have in the return array...
											return syslibList.toArray(new String[syslibList.size()]);
										}
									}
								}
							}
						}
					}
				}
				// With no known compiler, the first SYSLIB snapshot is used; if no SYSLIB was
				// seen, the empty array is returned.
				if(firstSyslibs != null)
					syslibs = firstSyslibs;
				return syslibs;
			} else
			{
		          // syncExec blocks this thread until the dialog runnable has run on the display
		          // thread.
		          SCLMTeamPlugin.getActiveWorkbenchShell().getDisplay().syncExec(new Runnable() {
		        	    public void run() {
		        	        MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(), "XML Parse Error", "Invalid XML was returned for the SYSLIB retrieval service");
		        	    }
		        	});	
		          return syslibs;
			} 
		}
		
		// Reached when the declaration or the closing tag is missing; the empty array is returned
		// without a dialog.
		return syslibs;
	}
	
	public static final boolean isEmptyString( String str ) 
	{
	    return !isNonEmptyString(str);
	  }
	
	  public static final boolean isNonEmptyString( String str )
	  {
	    // Null and whitespace-only strings count as empty, so "  " is empty and " A " is not.
	    if ( str == null || str.trim().length() <= 0 )
	    {
	      return false;
	    }
	    return true;
	  }

}
