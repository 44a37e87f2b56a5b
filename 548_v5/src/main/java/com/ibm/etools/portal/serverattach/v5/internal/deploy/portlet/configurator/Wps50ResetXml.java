package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * Reset XML for admin<br />				  	
 * Use DOM API to create XML<br />
 * <br />
 * sample...<br />
 *	&lt;?xml version="1.0"?&gt;<br />
 *	&lt;!DOCTYPE request [<br />
 *		&lt;!ELEMENT request (page,place)&gt;<br />
 *			&lt;!ATTLIST request type (export|locate|update) "export"&gt;<br />
 *		&lt;!ELEMENT page ANY&gt;<br />
 *			&lt;!ATTLIST page action         (create|delete) #REQUIRED&gt;<br />
 *			&lt;!ATTLIST page pagedata-uri      CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST page palettedata-uri   CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST page job-step          CDATA #IMPLIED&gt;<br />
 *		&lt;!ELEMENT place ANY&gt;<br />
 *			&lt;!ATTLIST place action       (create|delete) #REQUIRED&gt;<br />
 *			&lt;!ATTLIST place path         CDATA #REQUIRED&gt;<br />
 *			&lt;!ATTLIST place pagedata-uri     CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST place palettedata-uri  CDATA #IMPLIED&gt;<br />
 *		&lt;!ATTLIST place uniquename       CDATA #IMPLIED&gt;<br />
 *		&lt;!ATTLIST place name            CDATA #IMPLIED&gt;<br />
 *	]<br />
 *	&gt;<br />
 *	&lt;request type="update"&gt;<br />
 *		&lt;portal action="locate"&gt;<br />
 *			&lt;!-- delete place and page if exists --&gt;<br />
 *			&lt;web-app action="delete" uid="DefaultApplication_1.3.xmi#WebApp_1" /&gt;<br />
 *			&lt;content-node action="delete" uniquename="fd0e1a6c-eb82-4bf8-ba38-a05dfe36c801" /&gt;<br />
 *		&lt;/portal&gt;<br />
 *	&lt;/request&gt;<br />
 *
 * special character:<br />
 *		dot, dash, and underscroll can be included in the term
 * 		uniquename MUST begin with a letter
 */
public class Wps50ResetXml extends WpsResetXml
{
	/**
	 * Creates WpsResetXml object<br />
	 * Call this constructor when you would like to delete nodes for page & place
	 * @param list delete elements
	 */
	public Wps50ResetXml(List list)
	{
		super(list);
	}

	/**
	 * Creates WpsResetXml object without delete elements
	 */
	public Wps50ResetXml()
	{
		// A null list makes both delete helpers return at once, so updatePackage writes only the
		// request and portal elements.
		super(null);
	}

	/**
	 * Creates XML that deletes the listed web modules and pages
	 * @return ByteArrayOutputStream containing XML
	 */
	public ByteArrayOutputStream updatePackage()
	{
		//-----------------------------------
		// create request block
		//-----------------------------------
		doc = new DocumentImpl();

		Element rootNode = doc.createElement("request");
		
		addRequestAttributeUpdate(rootNode);
		
		doc.appendChild(rootNode);
		
		//-----------------------------------
		// portal block
		//-----------------------------------
		Element portalNode = doc.createElement("portal");
		portalNode.setAttribute("action","locate");
		rootNode.appendChild(portalNode );
		
		// delete web modules
		createPackageDelete(portalNode,deleteElementLst);
		
		//create delete xml to delete pages 		
		createPagesDelete(portalNode,deleteElementLst);	
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XMLDocumentWriter(doc,out,"none");
		return out;
	}
	/**
	 * Deletes portlet & war by unique id
	 * @param portalNode parent node
	 * @param list DeleteElement list
	 */
 
	protected void createPackageDeleteById(Element portalNode, List list)
	{
	}
	/**
	 * Deletes portlet & war by name
	 * @param portalNode parent node
	 * @param list DeleteElement list
	 */
	
	protected void createPackageDelete(Element portalNode, List list)
	{
		// Reads the field rather than the list parameter; updatePackage passes the same field, so
		// the two agree there.
		if ( deleteElementLst == null)
			return;

		//-----------------------------------------------
		// delete web modules by web module index
		// index was obtained by get-config
		//-----------------------------------------------
		for(Iterator i = deleteElementLst.iterator();i.hasNext();){
			WpsResponseParser.DeleteElement delEle=(WpsResponseParser.DeleteElement) i.next();
			// The type is matched ignoring case, and other entries are left for createPagesDelete.
			if (delEle.getType().equalsIgnoreCase("web-app")){
				createWebAppDelete(delEle.getId(),portalNode);
			}
				
		}
	}
	/**
	 * Deletes content-nodes(page,place)
	 * @param portalNode parent node
	 * @param list DeleteElement list
	 */
	
	protected void createPagesDelete(Element portalNode, List list)
	{
		if ( list == null)
			return;

		//-----------------------------------------------
		// delete pages by unique name
		//-----------------------------------------------

			for(Iterator it = list.iterator();it.hasNext();){
				WpsResponseParser.DeleteElement delElm=(WpsResponseParser.DeleteElement)it.next();
				if (delElm.getType().equalsIgnoreCase("content-node")){
					Element contentNode = doc.createElement("content-node");
					contentNode.setAttribute("action", "delete");
					contentNode.setAttribute("uniquename", delElm.getId());
					portalNode.appendChild(contentNode);
				 }
			}
		
		
	}
	/**
	 * Deletes a page
	 * @param portalNode parent node
	 */
	
	protected void createPageDelete(Element portalNode)
	{
		Element contentNode = doc.createElement("content-node");
		contentNode.setAttribute("action","delete");
		// The unique name joins "wps.", the place name and the login user id with no separator,
		// e.g. "wps.Preview" + "user1" gives "wps.Previewuser1".
		contentNode.setAttribute("uniquename","wps."+previewPlaceName + getLoginUserId());
		portalNode.appendChild(contentNode);
	}
	/**
	 * Deletes debug components
	 * @param portalNode parent node
	 */
	
	protected void createDeleteDebugComponent(Element portalNode)
	{
	}
	/**
	 * Deletes a place
	 * @param portalNode parent node
	 */
	
	protected void createPlaceDelete(Element portalNode)
	{
		// no-op
	}
	/**
	 * Adds a delete element for the portlet application of the project
	 * @param project project whose portlet application is deleted
	 * @param portalNode parent node
	 */
	
	protected void createPackageTree(IProject project,Element portalNode)
	{
		      String str=getTextValue(getRootElement(project), "portlet-app-name");
		      
		      // A project without a portlet-app-name value gets no delete element.
		      if (str!=null){  
					Element pa = doc.createElement("web-app");  
					pa.setAttribute("action","delete");
					pa.setAttribute("uid",str );
					portalNode.appendChild(pa);
				}
	}
	/**
	 * Helper method to create a delete element
	 * @param webappid web app element id
	 * @param portalNode parent node
	 */
	protected void createWebAppDelete(String  webappid,Element portalNode)
	{
		// A null id adds no element, so delete entries without an id are dropped silently.
		if (webappid==null)
			return;
		Element webappNode = doc.createElement("web-app");
		webappNode.setAttribute("action","delete");
		webappNode.setAttribute("uid",webappid);
		portalNode.appendChild(webappNode);
	}

}
