/*
 * Finds the CWF inclusion rep of an include within a given CWF message set rep, either returned
 * directly or wrapped in a helper. Both lookups pass the include's inclusion reps, the CWF
 * inclusion rep class and the message set rep to the inherited getMRInclusionRep. The class is
 * looked up by name on first use and cached in a static field shared by all instances. Each
 * instance also builds its own simple and aggregate type descriptors from the EMF factory.
 */
package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMsgCollectionPhysicalRepHelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

public class MRCWFPhysicalRepHelper extends MRMsgCollectionPhysicalRepHelper {

	public static final String copyright =
"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " +
"(c)Copyright Acme Systems 2002, 2004 - All Rights Reserved. US Government Users " +
"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Acme Systems.";

	/**
	 * Field initializers run in declaration order, so this factory must stay declared above
	 * simpleTD and aggrTD, which are created from it.
	 */
	protected TypeDescriptorFactory typeDescFactory = EMFUtil.getTypeDescriptorFactory();
	protected SimpleInstanceTD simpleTD = typeDescFactory.createSimpleInstanceTD();
	protected AggregateInstanceTD aggrTD = typeDescFactory.createAggregateInstanceTD();


	public MRCWFPhysicalRepHelper(MRMsgCollection aMRMsgCollection) {
		super(aMRMsgCollection);
	}


	public MRCWFInclusionRep getMRCWFInclusionRep(MRBaseInclude aMRBaseInclude, MRCWFMessageSetRep aMRCWFMessageSetRep) {
		// A null include gives a null result, and the inherited lookup is never called.
		if (aMRBaseInclude == null) return null;
		MRInclusionRep anMRInclusionRep =
			super.getMRInclusionRep(aMRBaseInclude.getMRInclusionRep(),
					(cwfInclusionRepClass == null ?
							(cwfInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) :
							cwfInclusionRepClass),
					aMRCWFMessageSetRep);
		return (anMRInclusionRep != null ? (MRCWFInclusionRep)anMRInclusionRep : null);
	}


	/**
	 * Unlike getMRCWFInclusionRep, a null include does not return null here; it still builds a
	 * helper, passing it a null rep and the given message set rep.
	 */
	public MRCWFInclusionRepHelper getMRCWFInclusionRepHelper(MRBaseInclude aMRBaseInclude, MRCWFMessageSetRep aMRCWFMessageSetRep) {
		MRInclusionRep anMRInclusionRep = null;
		if (aMRBaseInclude != null)
			anMRInclusionRep = super.getMRInclusionRep(aMRBaseInclude.getMRInclusionRep(),
								(cwfInclusionRepClass == null ?
										(cwfInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) :
										cwfInclusionRepClass),
								aMRCWFMessageSetRep);

		return new MRCWFInclusionRepHelper((MRCWFInclusionRep)anMRInclusionRep, aMRCWFMessageSetRep);
	}

	// Lazily resolved MRCWFInclusionRep class
	static Class cwfInclusionRepClass;

	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class classForName(String className) {
	       
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Wrapping the checked exception in an Error lets the inline lazy-lookup expressions
			// call this method without try/catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
