package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * Attributes of a comment line; the keyword is a fixed placeholder and a length of -1 appears to
 * mean no fixed length.
 */
public class ClCommentAttributes extends ClAttributeList
{
	/**
	 * Create a new comment line
	 */
	public ClCommentAttributes()
	{
		// Initial size is 9 although 14 attributes are added.
		super(9);

		addAttribute(new ClAttribute("Type",     "COMMENT",             true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Len",      "-1",                  true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Prompt",   CLPrompterResources.COMMANDPROMPTER_COMMENT,    true)); //$NON-NLS-1$
		addAttribute(new ClAttribute("AlwVar",   "YES",                   true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Expr",     "YES",                  true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Min",      "0",                    true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Max",      "1",                    true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Rstd",     "NO",                   true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("Full",     "NO",                   true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("AlwUnprt", "YES",                   true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("KeyParm",  "NO",                   true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The keyword is padded to 17 characters, long enough not to match a real command keyword.
		addAttribute(new ClAttribute("Kwd",      "COMMENTXXXXXXXXXX",   true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("DspInput", "YES",                 true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAttribute(new ClAttribute("PmtCtl",   "PMTRQS",              true));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
