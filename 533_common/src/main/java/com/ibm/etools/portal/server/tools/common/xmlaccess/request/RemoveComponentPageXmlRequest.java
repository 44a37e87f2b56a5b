/*
 * Builds a request that deletes one content node inside a locate portal action. The node's unique
 * name is built from the component's name plus an MD5 hash of that prefix.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

public class RemoveComponentPageXmlRequest extends AbstractPortletXmlRequest
{

	/**
	 * @param server
	 * @param component
	 */
	public RemoveComponentPageXmlRequest(IWPServer server, IVirtualComponent component)
	{
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.server = server;
		this.component = component;
	}
	
	public RemoveComponentPageXmlRequest(String type, boolean createOids, String schemaVersion, IWPServer server, IVirtualComponent component)
	{
		super(type, createOids, schemaVersion);
		this.server = server;
		this.component = component;
	}	

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Element e = createElement(portal, "content-node");
		e.setAttribute("action", "delete");
		// Example: component Shop gives the prefix ibm.portal.rational.portlets.Shop, followed by
		// a dot and the hash of that prefix in lowercase hex.
		String id = "ibm.portal.rational.portlets." + component.getName();
		e.setAttribute("uniquename", id + "." + hashUniqueName(id));
	}
	
    /**
     * Returns the MD5 digest as an unsigned hexadecimal number; leading zero digits are dropped,
     * so the result can be shorter than 32 characters.
     */
    protected String hashUniqueName(String uName)
    {
    	byte[] md5Hash = new byte[32];
    	try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(uName.getBytes(), 0, uName.length());
			md5Hash = md5.digest();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
    	return new BigInteger(1,md5Hash).toString(16);
    }
}
