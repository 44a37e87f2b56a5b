package com.ibm.etools.iseries.rse.util.clprompter;

import java.util.Enumeration;

/**
 * A prompt control (PMTCTL statement) of a command definition: whether the parameters that name
 * it are shown depends on the value of a controlling parameter (Ctl). Its conditions
 * (ClPmtCtlCond children) are tested against that value; NbrTrue says how many must be true
 * (default: at least one), and LglRel (*AND/*OR) joins it with the prompt control that follows
 * (setNextPmtCtl).
 */
class ClPmtCtl extends ClDocNode
{
	private ClPmtCtl m_next;

	ClPmtCtl(ClAttributeList attrs)
	{
		super(attrs);
		setNodeType(5);
	}

	void setNextPmtCtl(ClPmtCtl next)
	{
		m_next = next;
	}

	ClPmtCtl getNextPmtCtl()
	{
		return m_next;
	}

	String getCtl()
	{
		return getControllingKeyword();
	}

	String getControllingKeyword()
	{
		return getAttributeValue("Ctl"); //$NON-NLS-1$
	}

	/** Whether the parameters under this prompt control are to be shown for the command's values. */
	boolean shouldPrompt(ClCmd cmd)
	{
		boolean result = isTrue(cmd);
		for (ClPmtCtl next = m_next; next != null; next = next.m_next)
		{
			String rel = next.getAttributeValue("LglRel"); //$NON-NLS-1$
			if ("*OR".equalsIgnoreCase(rel)) //$NON-NLS-1$
				result = result || next.isTrue(cmd);
			else
				result = result && next.isTrue(cmd);
		}
		return result;
	}

	private boolean isTrue(ClCmd cmd)
	{
		String kwd = getControllingKeyword();
		ClParm parm = kwd == null ? null : cmd.getParm(kwd);
		String value = parm == null ? "" : parm.getStringValue(false); //$NON-NLS-1$
		boolean specified = parm != null && parm.isUserModified();
		int nTrue = 0, nConds = 0;
		for (Enumeration e = getChildren(); e.hasMoreElements();)
		{
			Object node = e.nextElement();
			if (node instanceof ClPmtCtlCond)
			{
				nConds++;
				if (((ClPmtCtlCond) node).isTrue(value, specified))
					nTrue++;
			}
		}
		if (nConds == 0)
			return true;
		return ClPmtCtlCond.compare(nTrue, getAttributeValue("NbrTrue"), 0); //$NON-NLS-1$
	}

	String getName()
	{
		return "PmtCtl"; //$NON-NLS-1$
	}
}
