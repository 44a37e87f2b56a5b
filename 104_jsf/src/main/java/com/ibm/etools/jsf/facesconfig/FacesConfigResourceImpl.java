/*
 * DOM-backed resource for faces-config documents. Its root DOM node is wrapped by a
 * FacesConfigRootDOMNodeAdapter, and it supplies JavaServer Faces 1.0 DTD public and system
 * identifiers as defaults along with a fixed type code.
 */
package com.ibm.etools.jsf.facesconfig;

import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.jsf.facesconfig.mof2dom.FacesConfigRootDOMNodeAdapter;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

public class FacesConfigResourceImpl extends XMLDOMResource{

	public FacesConfigResourceImpl(URI anURI)
	{
		super(anURI);
	}	
	
	protected AbstractDOMNodeAdapter createRootDOMAdapter(Node node)
	{
		return new FacesConfigRootDOMNodeAdapter(node, this);
	}


    protected String getDoctype()
    {
        // No doctype string is given here; the DTD is named through the default identifiers below.
        return null;
    }

    protected String getDefaultPublicId() 
    {
        return "-//Sun Microsystems, Inc.//DTD JavaServer Faces Config 1.0//EN";
    }
    
    protected String getDefaultSystemId() 
    {
        return "http://java.sun.com/dtd/web-facesconfig_1_0.dtd";
    }
	
	public int getType()
	{
		return 10;
	}
	
	public boolean isJ2EE1_3()
	{
		return false;
	}
	

}
