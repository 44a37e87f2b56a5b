package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

/**
 * Control specification
 * <!ELEMENT DepParm ( Text+ )? >
 * <!ATTLIST DepParm >
 * Node type 14
 */

class ClDepParm extends ClDocNode
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	// Private Data Members

	private String m_Kwd;
	private int    m_Rel;
	private String m_CmpKwd;
	private String m_CmpVal;

	ClDepParm()
	{
	}

	ClDepParm(ClAttributeList attrs)
	{
		super(attrs);
		setNodeType(14);
		setKwd(getAttributeValue("Kwd"));
		setRel(getAttributeValue("Rel"));
		setCmpKwd(getAttributeValue("CmpKwd"));
		setCmpVal(getAttributeValue("CmpVal"));
		// Built after setKwd, so a missing Kwd gives the name "depparm.null".
		setName("depparm." + m_Kwd);
	}

	void setKwd(String kwd) 
	{
		// may be optional
		if (kwd == null || kwd.equals("")) {
			m_Kwd = null;
		} else {
			m_Kwd = kwd;
		}
	}

	String getKwd() 
	{
		return m_Kwd;
	}

	void setRel(String rel) 
	{
		m_Rel = ClTypes.getType(rel);
	}

	int getRel() 
	{
		return m_Rel;
	}

	void setCmpKwd(String cmpkwd) 
	{
		// optional
		if (cmpkwd == null || cmpkwd.equals("")) {
			m_CmpKwd = null;
		} else {
			m_CmpKwd = cmpkwd;
		}
	}

	String getCmpKwd() 
	{
		return m_CmpKwd;
	}

	void setCmpVal(String cmpval) 
	{
		String tmp;

		// optional
		if (cmpval == null || cmpval.equals("")) {
			m_CmpVal = null;
		} else {
			m_CmpVal = cmpval;
			// As in ClDep, a blank convertHex result keeps the raw trimmed-before-conversion text.
			tmp = ClSyntax.convertHex(m_CmpVal.trim());
			if (!tmp.trim().equals("")) {
				m_CmpVal = tmp;
			}
		}
	}

	String getCmpVal() 
	{
		return m_CmpVal;
	}

	/**
	 * Checks this keyword of the grandparent command against CmpVal, the value of CmpKwd, or null,
	 * in that order of preference.
	 */
	boolean verify()
	{

		String MyValue;
		int type;
		String dft; 
		boolean isVariable;
		boolean isVariableOrExpression;

		// a null keyword cannot be checked and is treated as satisfied
		if (this.getKwd() == null)
		{
			IBMiRSEPlugin.logError("ClDepParm verify: DepParm: keyword is null, cannot continue verification");
			return true;
		}

		// The grandparent is the command owning both the Dep and this DepParm.
		MyValue = ((ClCmd)this.getParent().getParent()).getParmCompareValue(this.getKwd());
		type = ((ClCmd)this.getParent().getParent()).getParmType(this.getKwd());
		dft = ((ClCmd)this.getParent().getParent()).getParmDft(this.getKwd());
		isVariable = ((ClCmd)this.getParent().getParent()).getIsVariable(this.getKwd());	
		// Unlike ClDep, the variable flag is not folded in here, so a variable that is not an
		// expression falls through to the comparisons.
		isVariableOrExpression = ((ClCmd)this.getParent().getParent()).getIsExpression(this.getKwd());

		// treat *N without a default as an empty value
		if ((MyValue != null) &&
				(MyValue.equals("*N")) &&
				((dft == null) || (dft.length() == 0)))
		{		
			MyValue = "";
		}



		// an expression or non-type-16 variable cannot be checked, so it is treated as true
		if (isVariableOrExpression && 
				(!isVariable || (type != 16))) {
			return true;
		} else {
			if (this.getCmpVal() != null)
			{
				if (!ClTypes.compare(type, this.getRel(), MyValue, this.getCmpVal(), dft))
				{
					IBMiRSEPlugin.logInfo("ClDepParm verify: specified value: '" + MyValue + "' does not equal '" + this.getCmpVal() + "' for kwd " + this.getKwd());
					return false;
				}
				// if has a CmpKwd then use the value of that keyword as the comparison value
			} else if (this.getCmpKwd() != null) {
				String CmpVal = ((ClCmd)this.getParent().getParent()).getParmCompareValue(this.getCmpKwd());
				if (!ClTypes.compare(type, this.getRel(), MyValue, CmpVal, dft))
				{
					return false;
				}
			}
			else if (!ClTypes.compare(type, this.getRel(), MyValue, null, dft))
			{
				return false;	
			}
		}
		return true;
	}
}
