package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * A list of attributes for a <label> element
 */
public class ClLabelAttributes extends ClAttributeList {

	public ClLabelAttributes()
	{
		// The initial capacity of 9 is only a sizing hint; fourteen attributes are added.
		super(9);

		addAttribute(new ClAttribute("Type", "LABEL",true));
		addAttribute(new ClAttribute("Len", "10",true));
		addAttribute(new ClAttribute("Prompt", CLPrompterResources.COMMANDPROMPTER_LABEL,true));
		addAttribute(new ClAttribute("AlwVar", "NO",true));
		addAttribute(new ClAttribute("Expr", "NO",true));
		// should be 0 to indicate it is not required
		addAttribute(new ClAttribute("Min", "0",true));
		// should be 1 since 0 elements is not a possibility
		addAttribute(new ClAttribute("Max", "1",true));
		addAttribute(new ClAttribute("PosNbr", "0",true));
		addAttribute(new ClAttribute("Rstd", "NO",true));
		addAttribute(new ClAttribute("Full", "NO",true));
		// should be yes to indicate it is not a password parameter
		addAttribute(new ClAttribute("AlwUnprt", "YES",true));
		addAttribute(new ClAttribute("KeyParm", "NO",true));
		// Keyword used to mark a label element within the command's parameters.
		addAttribute(new ClAttribute("Kwd", "LABELXXXXXXXXXX",true));
		addAttribute(new ClAttribute("DspInput", "YES",true));
	}

}
