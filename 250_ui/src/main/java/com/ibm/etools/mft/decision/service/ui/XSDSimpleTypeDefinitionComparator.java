package com.ibm.etools.mft.decision.service.ui;

import com.ibm.icu.text.Collator;

import java.util.Comparator;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class is a comparator for XSDSimpleTypeDefinitions,
 * which compares their names.
 */
public class XSDSimpleTypeDefinitionComparator implements Comparator<XSDSimpleTypeDefinition> {

	/**
	 * Compares a simple type to another by comparing their names.
	 */
	public int compare(XSDSimpleTypeDefinition a, XSDSimpleTypeDefinition b) {
		
		// Either name may be null for an anonymous type, and that would fail inside the collator,
		// so callers should sort only named types.
		String aname = a.getName();
		String bname = b.getName();
		
		// The collator uses the default locale, so the sort order follows the user's language
		// rather than raw character codes.
		Collator collator = Collator.getInstance();
		
		// use ICU collator for comparison - for National Language support
		return (collator.compare(aname, bname));
	}
	
}
