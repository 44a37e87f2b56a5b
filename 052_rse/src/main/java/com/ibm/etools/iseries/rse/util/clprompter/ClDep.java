package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.Enumeration;

/**
 * Contains information about a dependency
 * Order dependency
 *
 * <!ELEMENT Dep ( DepParm ) *>
 * <!ATTLIST Dep >
 * Node type 13
 */

class ClDep extends ClDocNode
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	// Private Data Members

	private String  m_MsgId;
	private String  m_NbrTrue;
	private int     m_NbrTrueRel;
	private String  m_CtlKwd;
	private int     m_CtlKwdRel;
	private String  m_CtlKwdVal;


	ClDep()
	{
	}

	ClDep(ClAttributeList attrs)
	{
		super(attrs);
		setNodeType(13);
		setMsgId(getAttributeValue("MsgID"));
		setNbrTrue(getAttributeValue("NbrTrue"));
		setNbrTrueRel(getAttributeValue("NbrTrueRel"));
		setCtlKwd(getAttributeValue("CtlKwd"));
		setCtlKwdRel(getAttributeValue("CtlKwdRel"));
		setCtlKwdVal(getAttributeValue("CmpVal"));
		// Built after setMsgId, so an empty or missing MsgID gives the name "dep.null".
		setName("dep." + m_MsgId);
	}

	void setMsgId(String msgid) 
	{
		// may be optional
		if (msgid == null || msgid.equals("")) {
			m_MsgId = null;
		} else {
			m_MsgId = msgid;
		}
	}

	String getMsgId() 
	{
		return m_MsgId;
	}

	void setNbrTrue(String nbrtrue)
	{
		// optional
		if (nbrtrue == null || nbrtrue.equals("")) {
			m_NbrTrue = null;
		} else {
			m_NbrTrue = nbrtrue;
		}
	}

	String getNbrTrue()
	{
		return m_NbrTrue;
	}

	void setNbrTrueRel(String nbrrel) 
	{
		m_NbrTrueRel = ClTypes.getType(nbrrel);
	}

	int getNbrTrueRel() 
	{
		return m_NbrTrueRel;
	}

	void setCtlKwd(String ctlkwd) 
	{
		// optional
		if (ctlkwd == null || ctlkwd.equals("")) {
			m_CtlKwd = null;
		} else {
			m_CtlKwd = ctlkwd;
		}
	}

	String getCtlKwd() 
	{
		return m_CtlKwd;
	}

	void setCtlKwdRel(String ctlkwdrel) 
	{
		m_CtlKwdRel = ClTypes.getType(ctlkwdrel);
	}

	int getCtlKwdRel() 
	{
		return m_CtlKwdRel;
	}

	void setCtlKwdVal(String ctlkwdval) 
	{
		String tmp;

		// optional
		if (ctlkwdval == null || ctlkwdval.equals("")) {
			m_CtlKwdVal = null;
		} else {
			m_CtlKwdVal = ctlkwdval;
			// Blank results of convertHex are ignored, so the raw attribute text is kept when
			// conversion yields nothing.
			tmp = ClSyntax.convertHex(m_CtlKwdVal.trim());
			if (!tmp.trim().equals("")) {
				m_CtlKwdVal = tmp;
			}
		}
	}

	String getCtlKwdVal() 
	{
		return m_CtlKwdVal;
	}

	/**
	 * Returns true when the dependency holds or cannot be judged, false after showing the message
	 * when too few DepParm entries are true.
	 */
	boolean verify() throws ClSyntaxException
	{

		int NumberTrue = 0;
		Enumeration children;
		boolean isVariable = false;
		boolean isVariableOrExpression = false;
		String value = null;
		// Default type used when there is no controlling keyword; it only matters to the NbrTrue
		// check below through the type-16 test in the loop.
		int type = 8;
		String dft = null; 

		// The controlling keyword's compare value, type, default and variable/expression flags
		// come from the parent command; with no CtlKwd, value stays null and the list is always
		// checked.
		if (this.getCtlKwd() != null) 
		{
			value = ((ClCmd)this.getParent()).getParmCompareValue(this.getCtlKwd());
			type = ((ClCmd)this.getParent()).getParmType(this.getCtlKwd());
			dft = ((ClCmd)this.getParent()).getParmDft(this.getCtlKwd());
			isVariable = ((ClCmd)this.getParent()).getIsVariable(this.getCtlKwd());
			isVariableOrExpression = ((ClCmd)this.getParent()).getIsExpression(this.getCtlKwd()) || isVariable;
		} // if not null

		// treat *N without a default as an empty value
		if ((value != null) &&
				(value.equals("*N")) &&
				((dft == null) || (dft.length() == 0)))
		{		
			value = "";
		}

		// the dependency is satisfied if the controlling keyword is an expression or a
		// non-type-16 variable, or if the control condition does not hold
		if (value != null && ((isVariableOrExpression && 
				(!isVariable || type != 16)) ||
				!ClTypes.compare(type, getCtlKwdRel(), value, getCtlKwdVal(), dft)))
			return true;

		// Check if enough values of the list are true
		ClDepParm cl_DepParm = null;
		for (children = this.getChildren(); children.hasMoreElements(); )	// For all CtlKwd values in the list
		{
			cl_DepParm = (ClDepParm) children.nextElement();

			// A DepParm's command is two levels up (DepParm, then Dep, then Cmd).
			value = ((ClCmd)cl_DepParm.getParent().getParent()).getParmCompareValue(cl_DepParm.getKwd());
			isVariable = ((ClCmd)cl_DepParm.getParent().getParent()).getIsVariable(cl_DepParm.getKwd());		
			isVariableOrExpression = ((ClCmd)cl_DepParm.getParent().getParent()).getIsExpression(cl_DepParm.getKwd()) || isVariable;


			// an expression or non-type-16 variable cannot be checked, so the dependency is satisfied
			if (value != null && isVariableOrExpression &&
					(!isVariable || (type != 16)))
			{
				return true;
			}

			// Each DepParm that verifies adds one to the count compared against NbrTrue.
			if (cl_DepParm.verify())
				NumberTrue++;
		} // for values of ctl kwd



		// fail when the number of true entries does not satisfy the NbrTrue relation
		if (!ClTypes.compareLong(getNbrTrueRel(), String.valueOf(NumberTrue), getNbrTrue()))
		{
			ClPanel panel;
			IBMiRSEPlugin.logInfo("ClDep verify: CtlKwdVal: " + m_CtlKwdVal);
			IBMiRSEPlugin.logInfo("ClDep verify: CtlKwd: " + m_CtlKwd + " NumberTrue: " + NumberTrue + " Required: " + getNbrTrue());
			panel = ((ClCmd)this.getParent()).getPanel();
			// A layout panel with _showError off turns the failure into an exception instead of a
			// displayed message.
			if (panel instanceof ClLayoutPanel)
			{
				boolean currentShowValue = ((ClLayoutPanel)panel)._showError;
				if (!currentShowValue)
					throw new ClSyntaxException(panel.getISeriesMessage(this.getMsgId(), (ClCmd)this.getParent()));
			}

			// Reached for non-layout panels, or layout panels already showing errors; the message
			// comes from MsgId, which may be null.
			panel.displayMessage(null, null, this.getMsgId(), -1, (ClCmd)this.getParent());
			return false;
		} // if opr tst fails with nbr true

		return true;
	}
}
