package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Helper class for a TDS attribute rep.
 * 
 *
 */
public class MRTDSAttributeRepHelper extends MRBaseTDSElementRepHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor for accessing a particular TDS attribute rep.
	 */
	public MRTDSAttributeRepHelper(MRTDSAttributeRep mrTDSAttributeRep, MRTDSMessageSetRep tdsMessageSetRep, XSDTypeDefinition xsdBaseType){
		super(tdsMessageSetRep);

		/*
		 * If no actual MRTDSAttributeRep was provided on this request, just create a new one in this context.
		 */
		if ( mrTDSAttributeRep == null )
		{
			// Creates a new attribute rep when the caller gave none. Base defaults from
			// xsdBaseType are applied first, then message set defaults, so the message set values
			// win where the two overlap.
			mrTDSAttributeRep = getMSGModelFactory().createMRTDSAttributeRep();
			
			setMRBaseTDSElementRepDefaults(mrTDSAttributeRep, xsdBaseType);
			// The single-argument attribute constructor passes a null message set rep, so message
			// set defaults are applied only when one is supplied.
			if ( tdsMessageSetRep != null )
			{
				mrTDSAttributeRep.setMessageSetDefaults(tdsMessageSetRep);
			}
		}
		
		// Runs for both a supplied rep and a new one, so getMRTDSAttributeRep always returns a
		// non-null rep afterwards.
		setMRBaseTDSElementRep(mrTDSAttributeRep);
	}
	
	public MRTDSAttributeRepHelper(MRTDSAttributeRep mrTDSAttributeRep, MRTDSMessageSetRep tdsMessageSetRep){
		this(mrTDSAttributeRep, tdsMessageSetRep, null);
	}
	
	public MRTDSAttributeRepHelper(MRTDSAttributeRep mrTDSAttributeRep){
		this(mrTDSAttributeRep, null);
	}

	public MRTDSAttributeRepHelper(MRTDSMessageSetRep tdsMessageSetRep){
		this(null, tdsMessageSetRep);
	}
	
	/**
	 * Accessor for the MRTDSAttributeRep.
	 */
	public MRTDSAttributeRep getMRTDSAttributeRep(){
		// The cast holds because the constructor only ever stores an MRTDSAttributeRep.
		return (MRTDSAttributeRep)getMRBaseTDSElementRep();
	}
}
