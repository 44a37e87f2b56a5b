/*
 * Parses one portal response in readInputStream and keeps its root element. The three parse
 * methods then read that root for web-app uids, an object-id-to-uid map, and content-node unique
 * names. Before a successful readInputStream the root is null, and these methods return empty
 * results. Each readInputStream call replaces the stored root.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * response Xml を取得するためレスポンスXmlパーサー
 */
public class WpsV5ResponseXml {

    protected Element rootElement = null;
	/**
	 * InputStreamを受け取ります。
	 * @param is
	 * @return String エラーメッセージ
	 * @throws IOException
	 * @throws SAXException
	 */
	public String readInputStream(InputStream is)throws Exception {
			 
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
		
		Document doc = domparser.getDocument();
		rootElement = doc.getDocumentElement();
		// Only the first status element anywhere in the document is read; a result of 'ok' yields
		// null.
		NodeList lst = rootElement.getElementsByTagName("status");
		Element status =(Element)lst.item(0);
		String result = status.getAttribute("result");
		if(!result.equals("ok")){
		//Get Messages
		NodeList ml = status.getElementsByTagName("message");
		// Otherwise the message texts are joined, each prefixed ' Response i: ', e.g. ' Response
		// 0: A Response 1: B'; a message without leading text is skipped but still uses up its i.
		result="";
		for(int i=0; i<ml.getLength(); i++){
			Element elm =(Element)ml.item(i);
			Node thisnode = elm.getFirstChild();
			if(thisnode!=null&&thisnode.getNodeType()==Node.TEXT_NODE){
				String head = " Response "+i+": ";						
				result = result+head+new String(thisnode.getNodeValue().trim());
			}	
		}	
		return result;
		}
		else{
			return null;
		}
	}
	
	public String[] parseWebApps() {
		List lst = new ArrayList();
		if(rootElement != null) {
			NodeList wal = rootElement.getElementsByTagName("web-app");
			for(int i=0; i<wal.getLength(); i++) {
				Element webApp =(Element)wal.item(i);
				lst.add(webApp.getAttribute("uid"));
			}
		}
		String rslt[] = new String[lst.size()];
		lst.toArray(rslt);
		return rslt;
		}

	public Map parseObjectIds() {
		Map map = new HashMap();
		if(rootElement != null) {
			NodeList wal = rootElement.getElementsByTagName("web-app");
			for(int i=0; i<wal.getLength(); i++) {
				Element webApp =(Element)wal.item(i);
				String uid=webApp.getAttribute("uid");
				String objectid = webApp.getAttribute("objectid");
				// Keys are object ids and values are uids, the shape that
				// WpsV5PortletResetXml.create(Map, String[]) takes; a repeated objectid keeps the
				// last uid.
				if( uid!=null && objectid!=null ) map.put(objectid,uid);
			}
		}
		return map;
		}
	
	public String[] parseUniqueNames() {
		List lst = new ArrayList();
		if(rootElement != null) {
			NodeList cnl = rootElement.getElementsByTagName("content-node");
			for(int i=0; i<cnl.getLength(); i++) {
				Element contentNode =(Element)cnl.item(i);
				// Includes every content-node at any depth; a node without uniquename adds an
				// empty string.
				lst.add(contentNode.getAttribute("uniquename"));
			}
		}
		String rslt[] = new String[lst.size()];
		lst.toArray(rslt);
		return rslt;
		}
		
}
