package com.ibm.etools.systems.migration2.provider.handlers;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler to extract connection attributes
 * from an XMI file
 */
public class ConnectionHandler extends RSEXMIHandler {
	/**
	 * Constructor for ConnectionHandler.
	 */
	public ConnectionHandler(RSEDOMNode node){
		super(node);
	}
	
	/**
	 * Start of element 
	 * @param uri
	 * @param localName
	 * @param qName
	 * @param attributes
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
		// Only SystemConnection elements add attributes to the node. A missing offline or
		// promptable attribute defaults to "false"; hostname and description are added only when
		// present.
		if(localName.equals ("SystemConnection")){ //$NON-NLS-1$
			String offline = attributes.getValue ("offline"); //$NON-NLS-1$
			if(offline!=null)
				_node.addAttribute ("offline", offline); //$NON-NLS-1$
				else
					_node.addAttribute ("offline", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			
			String promptable = attributes.getValue ("promptable"); //$NON-NLS-1$
			if(promptable!=null)
				_node.addAttribute ("promptable",promptable); //$NON-NLS-1$
				else
					_node.addAttribute ("promptable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			
			String hostName = attributes.getValue ("hostName"); //$NON-NLS-1$
			if(hostName!=null)
				_node.addAttribute ("hostname",hostName); //$NON-NLS-1$
			
			String description = attributes.getValue ("description"); //$NON-NLS-1$
			if(description!=null)
				_node.addAttribute ("description",description); //$NON-NLS-1$
			
			String systemType = attributes.getValue ("systemType"); //$NON-NLS-1$
			if(systemType!=null)
			{
				// save old system type for information
				_node.addAttribute ("type",systemType); //$NON-NLS-1$
				String translatedSystemType = migrateSystemType(systemType);
				_node.addAttribute ("systemType",translatedSystemType); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Migrates system type from old values to RSE
	 */
	 protected String migrateSystemType(String systemType)
	 {
	 	// For example "Unix" becomes "org.eclipse.rse.systemtype.unix". This is the prefix that
	 	// getSystemTypes in BasePostMigrator strips off again.
	 	return "org.eclipse.rse.systemtype." + systemType.toLowerCase(); //$NON-NLS-1$
	 }
}
