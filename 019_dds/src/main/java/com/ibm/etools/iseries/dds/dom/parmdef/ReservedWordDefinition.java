/*
 * Matches one reserved-word parm whose id equals the id taken from the definition's name,
 * advancing the assembly by one on success. It also creates a reserved-word parm with that id when
 * a default parm is needed.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;

/**
 * Matches reserved words.
 */

public class ReservedWordDefinition extends ParmLeafDefiniton {

	private ReservedWordId _reservedWordId;

	public ReservedWordDefinition(ParmName parmName) {
		super(parmName, DecoratorType.NULL_LITERAL, false, false);
		// The id is fixed here. The NULL_LITERAL decorator passed to the parent plays no part in
		// this class's own match or createParm.
		_reservedWordId = parmName.getAssociatedReservedWord();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition#createParm(boolean)
	 */
	protected ParmAssembly createParm(boolean addTerminus) {
		return createParmAssembly(DomPackage.eINSTANCE
				.getDomFactory().createReservedWordParm(_reservedWordId));
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmLeafDefiniton#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("<ReservedWordDefinition id='"); //$NON-NLS-1$
		result.append(_reservedWordId);
		result.append("'/>"); //$NON-NLS-1$
		return result.toString();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmLeafDefiniton#match(com.ibm.etools.iseries.dds.dom.parmdef.ParmAssembly)
	 */
	public int match(ParmAssembly parms) {
		KeywordParmComposite parm = parms.peek();
		if (parm instanceof ReservedWordParm) {
			ReservedWordParm reservedWord = (ReservedWordParm) parm;
			// Ids are compared by identity. Any other parm kind or id returns 0 and leaves the
			// assembly position unchanged.
			if (reservedWord.getId() == _reservedWordId) {
				parms.next();
				return 1;
			}
		}
		return 0;
	}
}
