package com.ibm.etools.logging.adapter.formatters.eec;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.hyades.logging.adapter.IProcessUnit;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the enrichment XML and turns each Rule element into an EventEnrichmentBaseObjImpl.
 */
public class EventEnrichmentConfigReader {

	private String _filePath;
	
	private IProcessUnit _logger;
	
	public EventEnrichmentConfigReader(){
		
	}
	
	public EventEnrichmentConfigReader(IProcessUnit logger){
		_logger = logger;
	}
	
	/**
	 * Returns null for a null name or any read or parse failure; callers must treat null as no
	 * rules.
	 */
	public Vector init(String fileName){
		if(fileName==null)
			return null;
		_filePath = fileName;
		File file = null;
		try{
			file = new File(_filePath);
		}catch(RuntimeException e){
			return null;
		}
		
		try{
			Document doc = getDocument(file);
			Element rootNode = doc.getDocumentElement();
			return parseEventEnrichmentObject(rootNode);
		}catch (Exception e){
			return null;
		}
	}
	
	public Vector parseEventEnrichmentObject(Element baseElement){
	
		Vector eventEnrichmentObjMap = new Vector();
		try	{
			// Rule elements are found at any depth below the root, in document order.
			NodeList elements = baseElement.getElementsByTagName("Rule");
			for (int i = 0; i < elements.getLength(); i++){
				try{
					EventEnrichmentBaseObjImpl eventEnrichmentBaseObjImpl =new EventEnrichmentBaseObjImpl(); 
					Element element = (Element)elements.item(i);
					// A missing attribute gives an empty string, not null.
					eventEnrichmentBaseObjImpl.setExpressionStr(element.getAttribute("expression"));
					eventEnrichmentBaseObjImpl.setId(element.getAttribute("id"));
					NodeList felems = element.getElementsByTagName("Update");
					for (int j = 0; j < felems.getLength(); j++){
						Element subElement = (Element)felems.item(j);
						eventEnrichmentBaseObjImpl.addResultMapping(subElement.getAttribute("field"), subElement.getAttribute("value"));
					}
					eventEnrichmentObjMap.add(eventEnrichmentBaseObjImpl);
				}catch(Exception e){
					System.out.println(e);
				}
			} 
		}catch(RuntimeException e){
			
		}
		return eventEnrichmentObjMap;
	}


	/**
	 * Reads the given file and returns a DOM Document
	 * that represents its contents.
	 * @param file the XML file to read
	 * @return Document parsed from the file, or null on failure
	 */
	protected static Document getDocument(File file) {
	
		Document doc = null;
		InputStream docStream = null;
					
		try {
			// If the file cannot be opened, docStream stays null and close in finally throws,
			// which the Throwable catch absorbs.
			docStream = new FileInputStream(file);
			doc = getDocument(docStream); 
						
			// Return the Document object.
			return doc;
							
		} catch (Exception e) {
			e.printStackTrace();
			return doc;
		}finally {
			
			try {
				docStream.close();
			} catch (Throwable e) {
				/*
				 * Do nothing
				 */
			}
		}
	}
	
	/**
	 * Generates a Document object (DOM) from the
	 * contents of the InputStream parameter. The
	 * InputStream is expected be an XML format document.
	 * @param docStream
	 * 			XML format document
	 * @return Document object
	 * 			Document generated from the InputStream object.
	 */
	protected static Document getDocument(InputStream docStream) {

		Document doc = null;
		
		// On a parse error the partial or null document is still returned, so callers must handle
		// a null or incomplete tree.
		DOMParser domPrsr = new DOMParser();
		try{
			// Do not resolve external entities or DTDs
			domPrsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domPrsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domPrsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			InputSource inputSource = new InputSource(docStream);
			domPrsr.parse(inputSource);
		}catch(Exception e){
			e.printStackTrace();
		}
		doc = domPrsr.getDocument();
		return doc;
	}
	public IProcessUnit getLogger() {
		return _logger;
	}

	public void setLogger(IProcessUnit _logger) {
		this._logger = _logger;
	}

}
