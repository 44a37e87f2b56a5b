/*
 * Migrates the flows held in one export file. It reads and DOM-parses the file, then creates a
 * MigrationFlowGenerator for each MessageProcessingNodeType element and calls generate on it. Each
 * read or parse failure is written to the shared report as an error entry with a message code, and
 * the method then returns, so one bad file does not end the caller's loop over the directory.
 */
package com.ibm.etools.mft.flow.migration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is responsible for creating a DOM document
 * to act as a model of the WMQSIT export structure and
 * generating the appropriate data structures.
 * 
 */
public class MigrationParser{
	
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	private IProject project;
	private File exportFile;
	private MigrationReport report;

	private MigrationParser(){
		//not allowed
	}
	
	public MigrationParser(IProject project,File exportFile,MigrationReport report){
		this.project = project;
		this.exportFile = exportFile;
		this.report = report;
	}
	
	/**
	 * The file heading is written before any check, so the errors logged below appear under this
	 * file's name.
	 */
	public void migrateFlows(){
		//get the flow nodes and start the movement
		//cant assume flow element will always be there
		report.addEntry(exportFile);
		
		FileInputStream fis = null;
		Document doc = null;
		// An unreadable file is recorded as error 856 with just the file name, and nothing is
		// parsed.
		if (exportFile.canRead()){
			try{
				fis = new FileInputStream(exportFile);
				
				try{
					// A stream with no bytes available is treated as an empty export file and
					// logged as error 855 instead of being parsed.
					if (fis.available() > 0){
						doc = parseXML(fis);
					}
					else {
						Object[] insert = new Object[]{exportFile.getName()};
						report.addEntry(855,MigrationReport.SEV_ERROR,insert,null);
						return;
					}
				}
				catch (IOException ioe){
					//log error
					Object[] insert = new Object[]{exportFile.getAbsolutePath()};
					Object[] reason = new Object[]{ioe.getClass().getName(),ioe.getMessage()};
					
					report.addEntry(849,MigrationReport.SEV_ERROR,insert,reason);
					return;
				}
				finally{
					try{fis.close();}catch(IOException ioe){
						//log error
						Object[] insert = new Object[]{exportFile.getAbsolutePath()};
						Object[] reason = new Object[]{ioe.getClass().getName(),ioe.getMessage()};

						report.addEntry(850,MigrationReport.SEV_ERROR,insert,reason);
					}
				}
			}
			catch (FileNotFoundException fnf){
				//log error
				Object[] insert = new Object[]{exportFile.getAbsolutePath()};
				Object[] reason = new Object[]{fnf.getClass().getName(),fnf.getMessage()};
				// If the file cannot be opened here, the error is logged with the same code 849
				// used for a read failure.
				report.addEntry(849,MigrationReport.SEV_ERROR,insert,reason);
				return;
			}
		}
		else {
			Object[] insert = new Object[]{exportFile.getName()};
			report.addEntry(856,MigrationReport.SEV_ERROR,insert,null);
			return;
		}

		if (doc != null){
			// Matching elements are gathered from the whole document in document order, at any
			// depth; a document with none generates nothing.
			NodeList nl = doc.getElementsByTagName("MessageProcessingNodeType");
			for (int i = 0; i < nl.getLength(); i++){
				Node n = nl.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE){
					Element elem = (Element)n;
					elem.getAttribute("xmi.uuid");
					MigrationFlowGenerator mfg = new MigrationFlowGenerator(project,elem,report);
					mfg.generate();
				}
			}
		}
	}

	private Document parseXML(InputStream fis) {
		InputSource is = new InputSource(fis);
		DOMParser parser = new DOMParser();
		// External entities resolve to empty content, so a referenced DTD is neither fetched nor
		// required to exist.
		parser.setEntityResolver(new EmptyEntityResolver());
		

		try{
			// Parse failures are logged with distinct codes: 848 for SAX parse errors, 849 when a
			// file is not found, and 850 for other I/O errors.
			parser.parse(is);
		}
		catch (SAXException se){
			//log parse error
			Object[] insert = new Object[]{exportFile.getName()};
			Object[] reason = new Object[]{se.getClass().getName(),se.getMessage()};
			report.addEntry(848,MigrationReport.SEV_ERROR,insert,reason);
		}
		catch (FileNotFoundException fnfe){
			Object[] insert = new Object[]{exportFile.getAbsolutePath()};
			Object[] reason = new Object[]{fnfe.getClass().getName(),fnfe.getMessage()};
			report.addEntry(849,MigrationReport.SEV_ERROR,insert,reason);
		}
		catch (IOException ioe){
			//log error
			Object[] insert = new Object[]{exportFile.getAbsolutePath()};
			Object[] reason = new Object[]{ioe.getClass().getName(),ioe.getMessage()};
			report.addEntry(850,MigrationReport.SEV_ERROR,insert,reason);
		}
		finally {
			try{
				fis.close();
			}
			catch (IOException ioe){
				//log error
				Object[] insert = new Object[]{exportFile.getAbsolutePath()};
				Object[] reason = new Object[]{ioe.getClass().getName(),ioe.getMessage()};
				report.addEntry(850,MigrationReport.SEV_ERROR,insert,reason);
				return null;
			}
		}
		return parser.getDocument();
	}

}
