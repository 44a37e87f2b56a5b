package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Helper class for com.ibm.etools.msg.msgmodel.MRTDSElementRep.
 */
public class MRTDSElementRepHelper extends MRBaseTDSElementRepHelper {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users " //$NON-NLS-1$
		+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
		+ "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Constructor 
	 * 
	 * @param theMRTDSElementRep The MRTDSElementRep for which this helper
	 *          provides assistance. 
	 * @param theMRTDSMessageSetRep The MRTDSMessageSetRep that
	 *          is the parent of theMRTDSElementRep. When creating a new
	 *          MRTDSElementRep you should provide a non-null value
	 *          for this parameter (for example, when you are ADDING a new
	 *          MRTDSElementRep to a MRTDSMessageSet). When examining the
	 *          details of an existing MRTDSElementRep, this may
	 *          be null.
	 * @param theBaseXSDTypeDef The type definition used to default a newly
	 *          created MRTDSElementRep. May be null.
	 * 
	 */
	public MRTDSElementRepHelper(MRTDSElementRep theMRTDSElementRep, MRTDSMessageSetRep theMRTDSMessageSetRep, XSDTypeDefinition theBaseXSDTypeDef) {
		
		// The parent message set rep goes to the base helper before anything else, so it is in
		// place before the rep is created or defaulted below.
		super(theMRTDSMessageSetRep);
		
		// A null rep means create mode; an existing rep is wrapped as given and never
		// re-defaulted.
		if (theMRTDSElementRep == null) {			
			theMRTDSElementRep = getMSGModelFactory().createMRTDSElementRep();
			// Type-based defaults are applied first, then the message set defaults, so values from
			// the message set rep win where both set the same property.
			setMRBaseTDSElementRepDefaults(theMRTDSElementRep, theBaseXSDTypeDef); 
			if (theMRTDSMessageSetRep != null) {
				// With no message set rep, a new rep carries only the type-based defaults.
				theMRTDSElementRep.setMessageSetDefaults(theMRTDSMessageSetRep);
			}
		}
		
		// The helper keeps this rep in the base class; getMRTDSElementRep reads it back from
		// there.
		setMRBaseTDSElementRep(theMRTDSElementRep);

	}
	
	/**
	 * Constructor 
	 * 
	 * @param theMRTDSElementRep The MRTDSElementRep for which this helper
	 *          provides assistance. 
	 * @param theMRTDSMessageSetRep The MRTDSMessageSetRep that
	 *          is the parent of theMRTDSElementRep. When creating a new
	 *          MRTDSElementRep you should provide a non-null value
	 *          for this parameter (for example, when you are ADDING a new
	 *          MRTDSElementRep to a MRTDSMessageSet). When examining the
	 *          details of an existing MRTDSElementRep, this may
	 *          be null.
	 * 
	 */
	public MRTDSElementRepHelper(MRTDSElementRep theMRTDSElementRep, MRTDSMessageSetRep theMRTDSMessageSetRep) {
		

		// A null type definition skips type-based defaulting, leaving only the message set
		// defaults for a new rep.
		this(theMRTDSElementRep, theMRTDSMessageSetRep, null);

	}

	/**
	 * Constructor.
	 * 
	 * @param theMRTDSElementRep The MRTDSElementRep for which this helper
	 *          provides assistance. The parent message set rep is assumed
	 *          null. 
	 */
	public MRTDSElementRepHelper(MRTDSElementRep theMRTDSElementRep) {
		this(theMRTDSElementRep, null);
	}

	/**
	 * Constructor.
	 * 
	 * This form will cause the required MRTDSElementRep instance to be created
	 * and defaulted from the message set rep. Typically, this is done with the message set rep 
	 * is the root of the kind of rep info you want to deal with. For example,
	 * when you want to create a new XSDElementDeclaration and all of its
	 * associated reps. 
	 * 
	 * @param theMRTDSMessageSetRep The root MRTDSMessageSetRep.
	 * @see #MRTDSElementRepHelper(MRTDSElementRep, MRTDSMessageSetRep)
	 * 
	 */
	public MRTDSElementRepHelper(MRTDSMessageSetRep theMRTDSMessageSetRep) {
		this(null, theMRTDSMessageSetRep);
	}

	/**
	 * Gets the MRTDSElementRep being helped.
	 * 
	 * @return MRTDSElementRep. MRElementRep representation of a XSDElementDeclaration
	 */
	public MRTDSElementRep getMRTDSElementRep() {
		// This cast holds because the constructor only ever stores an MRTDSElementRep in the base
		// class.
		return (MRTDSElementRep)getMRBaseTDSElementRep();
	}
}
