package com.ibm.etools.pacdesign.common.modelpacd;

/**
 * A free text placed on a graph (an occurrence with no entity code): its name is the text, with
 * its own size and alignment. Texts become comments of the UML model.
 */
public class TextePacD extends EntPacDesign
{
	public TextePacD(EntPacDesign ent)
	{
		copyAttributValue(ent);
	}
}
