/*
 * Models a domain connection file as a file element of type 23 that carries a set of connection
 * parameters. The parameters start out built from the element's file and can be replaced through
 * setParameters. Validity is delegated to those parameters. getAdapter answers the
 * DomainConnection class with the element itself, and toString adds the parameters to the
 * superclass text.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;

import org.eclipse.core.resources.IFile;

/**
 * Represents a connection to a Domain from a connection file
 * 
 */
public class DomainConnection extends BAFile
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


    // parameters are passed via the CMPConnectionParameters class
    private CMPConnectionParameters ivParameters = new CMPConnectionParameters(this.getFile());

    /**
     * CONSTRUCTORS
     */
    public DomainConnection(IFile file)
    {
        // Field initializers run after this super call returns, so the parameter object below is
        // built only once the file has been stored by the superclass.
        super(23, file);
    }

    public boolean isValid()
    {
        return ivParameters.isValid();
    }

    public String getKey()
    {
        return "MBDATreeObject.domains.connection"; //$NON-NLS-1$
    }

    /**
     * Returns the parameters.
     * @return CMPConnectionParameters
     */
    public CMPConnectionParameters getParameters()
    {
        return ivParameters;
    }

    /**
     * Sets the parameters.
     * @param parameters The parameters to set
     */
    public void setParameters(CMPConnectionParameters parameters)
    {
        ivParameters = parameters;
    }

    static Class domainConnectionClassCache;
    public Object getAdapter(Class adapter)
    {
        Class adapterClass = domainConnectionClassCache;
        if (adapterClass == null) {
            try{ adapterClass = Class.forName("com.ibm.etools.mft.admin.model.artifacts.DomainConnection");} catch (ClassNotFoundException x) {throw new NoClassDefFoundError(x.getMessage());};
            domainConnectionClassCache = adapterClass;
        }
        // The Class object is loaded once and cached in the static field, as in the other adapters
        // of this model.
        if (adapter == adapterClass) { return this; }
        
        return super.getAdapter(adapter);
    }


    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#toString()
     */
    public String toString() {
        String superString = super.toString();
        // Drops the last two characters of the superclass text so the parameters can be inserted
        // before a new closing "]". The superclass string must be at least two characters long, or
        // substring throws.
        StringBuffer result = new StringBuffer(superString.substring(0,superString.length()-2));
        result.append("(params="); //$NON-NLS-1$
        result.append(ivParameters.toString());
		result.append(')');
		result.append(']');
        return result.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.BAFile#canDrag()
     */
    public boolean canDrag() {
        return true;
    }

}
