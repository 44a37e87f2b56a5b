package com.ibm.etools.systems.migration2.provider.handlers;

import org.eclipse.rse.persistence.dom.RSEDOM;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler to extract profile attributes
 * from an XMI file
 */
public class ProfileHandler extends RSEXMIHandler {
	private RSEDOM _dom;
	
	/**
	 * Constructor for ProfileHandler.
	 */
	public ProfileHandler(RSEDOM dom){
		// There is no node here; attributes go straight onto the DOM, so _node stays null for this
		// handler.
		super(null);
		_dom = dom;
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
	 	if(localName.equals ("SystemProfile")){ //$NON-NLS-1$
			String defaultPrivate = attributes.getValue ("defaultPrivate"); //$NON-NLS-1$
			// A missing defaultPrivate defaults to "false", and a missing isActive to "true".
			if(defaultPrivate!=null)
				_dom.addAttribute ("defaultPrivate", defaultPrivate); //$NON-NLS-1$
				else
					_dom.addAttribute ("defaultPrivate", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			
			String isActive = attributes.getValue ("isActive"); //$NON-NLS-1$
			if(isActive!=null)
				_dom.addAttribute ("isActive",isActive); //$NON-NLS-1$
				else
					_dom.addAttribute ("isActive", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
