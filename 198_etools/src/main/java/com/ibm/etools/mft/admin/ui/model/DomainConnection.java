package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.model.CMPConnectionParameters;

import org.eclipse.core.resources.IFile;

/**
 * The class that corresponds to the Connection parameters for a Domain.
 */
public class DomainConnection extends BAFile 
{
    public static final String copyright = 
    	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003" +
    	" - All Rights Reserved. US Government Users Restricted Rights - Use," +
    	"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Built during field initialisation, so getFile() is read before the constructor body runs; it
     * relies on the superclass constructor having already stored the file.
     */
    private CMPConnectionParameters ivParameters = new CMPConnectionParameters(getFile());
    private BAElementsModel ivModel = BAElementsModel.getInstance();

    public DomainConnection(IFile file) 
    {
        // The number passed up is used as it stands; changing it changes how the superclass
        // classifies this element.
        super(23, file);
    }
    
    public boolean isValid()
    {
        return ivParameters.isValid();
    }
    
    public String getKey() 
    {
        return "MBDATreeObject.domains.connection";
    }

    public CMPConnectionParameters getParameters() 
    {
        return ivParameters;
    }
    
    /**
     * Replaces the object created from the file; a null here makes isValid and toString throw.
     */
    public void setParameters(CMPConnectionParameters params) 
    {
        ivParameters = params;
    }

    /**
     * Overrides the default implementation. The adapter is "this" 
     * if it is the right type, otherwise its the adapter 
     * from the superclass.
     */
    public Object getAdapter(Class adapterType) 
    {
        // if it's a DomainConnection, return this.
        if (adapterType == DomainConnection.class) 
        {
            return this;
        }
        
        // else try the superclass.
        return super.getAdapter(adapterType);
    }                              
      
    public String toString()
    {
        String s = super.toString();
        // Drops the last two characters of the superclass text so the parameters can be spliced in
        // before the closing ")]" is put back; a superclass string shorter than two characters
        // would throw here.
        StringBuffer b = new StringBuffer(s.substring(0, s.length()-2));
        b.append("(params=");
        b.append(ivParameters.toString());
        b.append(')');
        b.append(']');
        return b.toString();            
    }                 

    public boolean canDrag()
    {
        return true;
    }
}
