package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.serverattach.v5.internal.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses XML response of Full-export
 * <br /> 
 * Use DOM API to parse XML<br />
 * <br />
 * snapshot of full-export xml<br/>
 * &lt;web-app objectid="DefaultApplication_1.3.xmi#WebApp_18645409" type="portlet" uid="wps.kingapp16/kingapp16" version="5.0.0"/&gt;<br />
 * &lt;web-app objectid="DefaultApplication_1.3.xmi#WebApp_19260495" type="web-app" uid="PortletPreviewMessage" version="5.0.0"/&gt;<br />
 */
public class Wps50ResponseParser extends WpsResponseParser
{
	/**
	 * Creates WpsResponseParser objects
	 * @param idPrefix prefix of unique id
	 */
	public Wps50ResponseParser(String idPrefix)
	{
		super(idPrefix);
	}
	/**
	 * Creates a default object
	 */
	public Wps50ResponseParser()
	{
		super(null);
	}
	/**
	 * Extracts delete-elements for full purge
	 * Note: objects of debug-components will not be parsed
	 * @param in input stream containing full-export response
	 * @return List of DeleteElement objects
	 */
	public List parse(InputStream in) throws Exception{
		// Without a prefix nothing can be matched, so null is returned instead of an empty list
		// and the reset does nothing.
		if ( globalIdPrefix == null ){
			return null;
		}
		DOMParser parser = null;
		try{
			parser = new DOMParser();
			// External DTDs and entities are switched off so parsing reads only the response
			// stream itself.
			parser.setFeature(
			        "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(in));
		}catch(Exception e){
			throw e;
		}
		//-----------------------------------------------------
		// create delete elements for web modules and pages
		// whose ids contain the prefix
		//-----------------------------------------------------
		List deleteElementLst = new ArrayList();
		Document doc = parser.getDocument();
		
		NodeList webappList=doc.getDocumentElement().getElementsByTagName("web-app");
		int countWebAppNodes=(webappList!=null)? webappList.getLength() :0;
		// Returning here skips the content-node pass too, so pages are never collected when the
		// response has no web-app elements.
		if (countWebAppNodes==0){
			return deleteElementLst;
		}
		NodeList urlLst;
		WebappLoop: for(int i=0;i<countWebAppNodes;i++){
			Element item=(Element)webappList.item(i);
			urlLst=item.getElementsByTagName("url");
			int urlcount=(urlLst!=null)?urlLst.getLength():0;
			if (urlcount==0){
				// Stops the whole loop at the first web-app without a url child, so later web
				// modules are never checked.
				break WebappLoop;
			}
			try{
				// Only the first url text is matched; an empty url element gives a null child and
				// a NullPointerException, which the DOMException catch does not stop.
				String name=((Element)urlLst.item(0)).getFirstChild().getNodeValue();	
				
				if(name!=null){
					int index=name.indexOf(globalIdPrefix);
					
					// Matches the prefix anywhere in the url, not just at its start.
					if( index >= 0) 
					{
						String uid = item.getAttribute("uid");
						Logger.println(1,this,"parse()","ResponseParser delete uid="+uid);
						deleteElementLst.add(new WpsResponseParser.DeleteElement("web-app",uid));
					}
				}
			}catch(org.w3c.dom.DOMException e2){Logger.println(0,this,"parse()",e2.getMessage());}
			
		}
		NodeList pageList=doc.getDocumentElement().getElementsByTagName("content-node");
		int countPageNodes=0;
		
		countPageNodes=(pageList!=null)?pageList.getLength() :0;
		if (countPageNodes==0){
			return deleteElementLst;
		}
		for(int i=0;i<countPageNodes;i++){
			Element item=(Element)pageList.item(i);
	
			try{
				String name=item.getAttribute("uniquename");
				// getAttribute returns an empty string when uniquename is absent, so such nodes
				// never match.
				if(name.indexOf(globalIdPrefix) >= 0 )
				{
					Logger.println(1,this,"parse()","ResponseParser delete page="+name);
					deleteElementLst.add(new WpsResponseParser.DeleteElement("content-node",name));
				
				}
			}catch(org.w3c.dom.DOMException e2){
				Logger.println(0,this,"parse()",e2.getMessage());
			}
			
		}
		return deleteElementLst;
	}
	
	
}
