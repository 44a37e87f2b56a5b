/*
 * Loads an XML log of help-file entries into memory, lets callers remove or replace entries per
 * member, and writes the log back out. The constructor parses the file into UIMLogNodeHelpFile
 * objects held in one shared vector, then closes the reader and deletes the file. From then on the
 * entries exist only in memory until storeFile writes them to a path. deleteUIMFiles and updateLog
 * both find entries through deleteUIMFile, which matches on server, library, source file and
 * member names. A typical order is construct, then update or delete, then storeFile.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.uim.UIMConversionStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UIMLogGenerator {
	
	public static String ELEM_uimhelplog = "uimhelplog";	

	/**
	 * Entries in document order, followed by any entries appended by updateLog; deleteUIMFile
	 * removes from it and storeFile writes it in this order.
	 */
	private Vector vUIMHelpFiles;
	/**
	 * Set by readDocument and closed by cleanup, which is why cleanup must run only after the
	 * document has been read.
	 */
	private FileReader fReader = null;
	private String fullyQualifiedXMLFileName;
	
	public UIMLogGenerator(String fullyQualifiedXMLFileName){
		super();
		
		vUIMHelpFiles = new Vector(10, 10);

		this.fullyQualifiedXMLFileName = fullyQualifiedXMLFileName;
		
		Document doc = readDocument(fullyQualifiedXMLFileName);
		try {
			if (doc != null) {		
	
				//Get the root node
				NodeList rootNodeList = doc.getChildNodes();
				// Only top-level element nodes named uimhelplog, in any case, are used; the
				// uimhelpfile children of each such root become entries, and other children are
				// skipped.
				for (int iter = 0; iter < rootNodeList.getLength(); iter++) {
					Node node = rootNodeList.item(iter);
					if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(ELEM_uimhelplog)) {
						NodeList uimHelpLogNodeList = node.getChildNodes();
						if (uimHelpLogNodeList != null) {
							for (int uimHelpLogIter = 0; uimHelpLogIter < uimHelpLogNodeList.getLength(); uimHelpLogIter++){
								Node uimHelpLogChild = uimHelpLogNodeList.item(uimHelpLogIter);
								if (uimHelpLogChild.getNodeType() == Node.ELEMENT_NODE && uimHelpLogChild.getNodeName().equalsIgnoreCase(UIMLogNodeHelpFile.ELEM_uimhelpfile)) {															
									UIMLogNodeHelpFile helpFile = new UIMLogNodeHelpFile(uimHelpLogChild);
									if (helpFile != null)
										vUIMHelpFiles.addElement(helpFile);
								}																
							}
						}
					}
				}	
			}
			
		} catch (Exception e) {
			WFTrace.logError("UIMHelpLog.UIMHelpLog(String)", e);
		}
		
		// Also runs when the file was missing or failed to parse, so the reader is closed and the
		// file removed either way.
		cleanup();
		
	}
	
	private void cleanup(){
		try{
			if (fReader != null)
				fReader.close();
			
			// The file is removed whether or not it parsed; only a later storeFile puts a log back
			// on disk.
			File file = new File(fullyQualifiedXMLFileName);
				file.delete();										
				
		}catch(Exception e){
			WFTrace.logError("UIMHelpLog.cleanup()", e);
		}		
	}
	
	private void handleUIMHelpLog(Node node){
		NodeList nl = node.getChildNodes();
		for (int iter = 0; iter < nl.getLength(); iter++) {
			Node childNode = nl.item(iter);
			if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equalsIgnoreCase(UIMLogNodeHelpFile.ELEM_uimhelpfile)) {
				UIMLogNodeHelpFile helpFile = new UIMLogNodeHelpFile(childNode);
				vUIMHelpFiles.addElement(helpFile);
			}					
		}		
	}
	
	/**
	 * Removes the entry for each given IUIMFile, keyed by getAs400Name with the library, source
	 * file and member names. Returns at once if the given vector or the stored entries are null or
	 * empty.
	 */
	public void deleteUIMFiles(Vector vDeletedUIMFiles){
		IUIMFile uimFile = null;
		
		if (vDeletedUIMFiles == null)
			return;
		
		if (vDeletedUIMFiles.size() <= 0)
			return;
		
		if (vUIMHelpFiles == null)
			return;
		
		if (vUIMHelpFiles.size() <= 0)
			return;
		
		for (int iter = 0; iter < vDeletedUIMFiles.size(); iter++){
			uimFile = (IUIMFile)vDeletedUIMFiles.elementAt(iter);
			deleteUIMFile(uimFile.getAs400Name(), uimFile.getLibraryName(), uimFile.getSrcpfName(), uimFile.getMemberName());
		}
	}
	
	/**
	 * Scans from the start and removes only the first entry whose four names all match, ignoring
	 * case, then stops; if two entries share a key, one call removes one of them.
	 */
	private void deleteUIMFile(String serverName, String libraryName, String srcpfName, String memberName){
		UIMLogNodeHelpFile uimHelpFile;
		for (int iter2 = 0; iter2 < vUIMHelpFiles.size(); iter2++){
			uimHelpFile = (UIMLogNodeHelpFile)vUIMHelpFiles.elementAt(iter2);
			if (uimHelpFile.getServerName().equalsIgnoreCase(serverName) &&
				uimHelpFile.getLibraryName().equalsIgnoreCase(libraryName) &&
				uimHelpFile.getSrcpfName().equalsIgnoreCase(srcpfName) &&
				uimHelpFile.getMemberName().equalsIgnoreCase(memberName)){
				vUIMHelpFiles.removeElementAt(iter2);
				break;
			}
		}		
	}

	/**
	 * A UIMConversionStatus replaces its existing entry, if any, with a new one built from the
	 * status, while an IUIMFile only removes its entry; elements of other types are skipped.
	 */
	public void updateLog(Vector vExceptions){
		if (vExceptions == null)
			return;
		
		if (vExceptions.size() <= 0)
			return;
		
		if (vUIMHelpFiles == null)
			return;
				
		UIMLogNodeHelpFile uimHelpFile;
		for (int iter = 0; iter < vExceptions.size(); iter++){
			if (vExceptions.elementAt(iter) instanceof UIMConversionStatus){
				UIMConversionStatus uimConvStatus = (UIMConversionStatus)vExceptions.elementAt(iter);
						
				deleteUIMFile(uimConvStatus.getServerName(), uimConvStatus.getLibraryName(), uimConvStatus.getSrcpfName(), uimConvStatus.getMemberName());
								
				uimHelpFile = new UIMLogNodeHelpFile(uimConvStatus);	

				// The new entry is appended, so a replaced member moves to the end of the written
				// log.
				vUIMHelpFiles.addElement(uimHelpFile);								
	
			}else if (vExceptions.elementAt(iter) instanceof IUIMFile){
				IUIMFile uimFile = (IUIMFile)vExceptions.elementAt(iter);
				// Entries here are keyed by host name, so the name from getAs400Name is first
				// resolved through ISeriesConnection.
				String hostname = ISeriesConnection.getConnection(uimFile.getAs400Name()).getHostName();
				deleteUIMFile(hostname, uimFile.getLibraryName(), uimFile.getSrcpfName(), uimFile.getMemberName());
			}				
		}
	}
	
	/**
	 * Writes the root element around each entry's own output as UTF-8 bytes, with no XML
	 * declaration; any exception is logged and not rethrown.
	 */
	public void storeFile(String xmlFileName){
		
		try{
		    
			FileOutputStream fos = new FileOutputStream(xmlFileName);			
			
			fos.write((new StringBuffer("<")
											.append(ELEM_uimhelplog)											
											.append(">")															
											).toString().getBytes("UTF8"));			
			
			for (int iter = 0; iter < vUIMHelpFiles.size(); iter++){
				UIMLogNodeHelpFile helpFile = (UIMLogNodeHelpFile)vUIMHelpFiles.elementAt(iter);
				helpFile.write(fos);
			}

			fos.write((new StringBuffer("</")
											.append(ELEM_uimhelplog)											
											.append(">")															
											).toString().getBytes("UTF8"));
					
			fos.flush();

			fos.close();
			
		}catch(Exception e){
			WFTrace.logError("UIMHelpLog.storeFile(String)", e);
		}
	}			
	
	private Document readDocument(String fileName){
		try{
			File theFile = new File(fileName);
			// A missing file yields null, which the constructor treats as an empty log.
			if (!theFile.exists()){
				return null;
			}
					
			DOMParser domParser = new DOMParser();
			// The log holds no entities; keep external ones from being resolved
			domParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
			fReader = new FileReader(fileName);
			InputSource inputSource = new InputSource(fReader);
	
			domParser.parse(inputSource);
	
			return domParser.getDocument();

		}catch(Exception e){
			WFTrace.logError("UIMHelpLog.readDocument(String)", e);		
			return null;
		}
	}	

	public static void main(String[] args) {
		new UIMLogGenerator("d:\\WDT400\\log\\webfacinguimlog.xml");
		System.exit(0);
	}	
	
}
