package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;

/**
 * An expression definition is a specific kind of parm group definition
 * that is "identified" by the fact that it's first element must be
 * a reserved word that provides the identity of the expression.
 * 
 */
public class ParmExpressionDefinition extends ParmGroupDefinition
{
	ReservedWordId _definingReservedWord;
	public ParmExpressionDefinition(ParmName parmName, ReservedWordId definingReservedWord) {
		super(parmName);
		_definingReservedWord = definingReservedWord;
	}
	/**
	 * Match if the next parm is an expression identified by the defining
	 * reserved word. Returns the size of that expression.
	 * 
	 * @see ParmDefinition#match(ParmAssembly)
	 */
	public int match(ParmAssembly parms) {
		// Looks at only the current parm; a null or a non-expression there matches nothing.
		KeywordParmComposite parm = parms.peek();
		if (parm instanceof ParmExpression)
		{
			if( _definingReservedWord.equals(((ParmExpression)parm).getExpressionId())) {
				// Advances once per child of the expression, so the count consumed equals the
				// expression's size rather than 1.
				for(int i=0; i<parm.size(); i++) { parms.next(); }
				return parm.size();
			}
		}
		return 0;
	}
	protected ParmContainer createThisParm() {
		return DomPackage.eINSTANCE.getDomFactory().createParmExpression();
	}

}
