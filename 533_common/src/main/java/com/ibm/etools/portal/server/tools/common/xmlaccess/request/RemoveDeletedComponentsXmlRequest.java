/*
 * Collects component object ids, grouped by the page they sit on, through addComponent. It then
 * builds one locate content-node per page, with one delete component child per collected id.
 * hasDeleteNodes tells the caller whether anything was collected, because an empty map yields a
 * locate action with no children.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class RemoveDeletedComponentsXmlRequest extends AbstractXmlRequest
{
	/**
	 * Maps each page object id to its list of component object ids; pages appear in the document
	 * in HashMap iteration order, not insertion order.
	 */
	protected Map pidMap = new HashMap();

	public RemoveDeletedComponentsXmlRequest()
	{
		super("update", false, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	
	public RemoveDeletedComponentsXmlRequest(String type, boolean createOids, String schemaVersion)
	{
		super(type,createOids,schemaVersion);
	}

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Iterator pids = pidMap.keySet().iterator();
		while (pids.hasNext())
		{
			String pid = (String) pids.next();
			Element contentNode = createElement(portal, "content-node");
			contentNode.setAttribute("action", "locate");
			contentNode.setAttribute("objectid", pid);
			List oids = (List) pidMap.get(pid);
			for (int i = 0; i < oids.size(); i++)
			{
				String oid = (String) oids.get(i);
				Element component = createElement(contentNode, "component");
				component.setAttribute("action", "delete");
				component.setAttribute("objectid", oid);
			}
		}

	}

	//keep a mapping from page pids to the oids of their components
	public void addComponent(String oid, String pid)
	{
		// Duplicate pairs are not filtered, so adding the same oid twice for one page yields two
		// delete elements.
		List oids = (List) pidMap.get(pid);
		if (oids == null)
		{
			oids = new ArrayList();
		}
		oids.add(oid);
		pidMap.put(pid, oids);
	}

	/**
	 * 
	 * @return true if the command should be sent, false if it should not 
	 */
	public boolean hasDeleteNodes()
	{
		if (pidMap.keySet().size()>0)
		{
			return true;
		}
		return false;
	}
}
