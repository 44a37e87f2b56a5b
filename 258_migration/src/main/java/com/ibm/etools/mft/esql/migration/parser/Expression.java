/*
 * Base class for expression nodes. It adds an optional id to a SyntaxNode, writes and reads that
 * id in a binary stream, and requires subclasses to report their property getters.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public abstract class Expression extends SyntaxNode {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright "
			+ "Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected String xmiid;
	
	public String getXmiId() { return xmiid; }
	
	public Expression(String xmiid, int tokenStart, int tokenEnd) {
		super(tokenStart, tokenEnd);
		this.xmiid = xmiid;
	}

	/**
	 * An expression without an id.
	 */
	public Expression(int tokenStart, int tokenEnd) {
		this(null, tokenStart, tokenEnd);
	}
	
    /**
     * Reads fields in exactly the order save writes them: the SyntaxNode part first, then a
     * presence flag, then the id in modified UTF-8 only if the flag is true; otherwise the id
     * stays null.
     */
    public Expression(DataInputStream istr) throws IOException
    {
    	super(istr);
        boolean isNotNull = istr.readBoolean();
        if(isNotNull)
        	xmiid = istr.readUTF();
    }
    
    public void save(DataOutputStream ostr) throws IOException
    {
    	super.save(ostr);
        // The boolean flag lets a null id round-trip, since writeUTF cannot take null.
        if(xmiid == null)
        	ostr.writeBoolean(false);
        else
        {
        	ostr.writeBoolean(true);
        	ostr.writeUTF(xmiid);
        }
    }
    
	/**
	 * Returns the ESQL property getter methods of this expression.
	 * 
	 * @return Method[]
	 */
	public abstract Method[] getPropertyGetters();
}
