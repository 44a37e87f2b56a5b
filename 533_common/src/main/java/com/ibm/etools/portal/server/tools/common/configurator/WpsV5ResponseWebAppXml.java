/*
 * Parses a portal response and returns the uid of each web-app element, at any depth and in
 * document order, as an array. External DTD loading and external entities are switched off on the
 * Xerces parser before parsing, so none of them is fetched. A web-app without a uid attribute
 * contributes an empty string, as DOM getAttribute returns for absent attributes.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * webApp Uid を取得するためレスポンスXmlパーサー
 */
public class WpsV5ResponseWebAppXml {

	/**
	 * InputStreamを受け取ります。
	 * 
	 * @param is
	 * @return String[] WebApp uidランドの配列
	 * @throws IOException
	 * @throws SAXException
	 */
	public String[] parse(InputStream is)throws Exception {
		DOMParser domparser = null;
		try{
			domparser = new DOMParser();	
			domparser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			domparser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			domparser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			domparser.parse(new InputSource(is));
		}catch(Exception e){
			throw e;
		}
		List webApps = new ArrayList();
		Document doc = domparser.getDocument();
		Element rootElement = doc.getDocumentElement();
		NodeList lst = rootElement.getElementsByTagName("web-app");
		for(int i=0; i<lst.getLength(); i++) {
			Element webApp =(Element)lst.item(i);
			webApps.add(webApp.getAttribute("uid"));
		}
		String rslt[] = new String[webApps.size()];
		webApps.toArray(rslt);
		return rslt;
	}

}
