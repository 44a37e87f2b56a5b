package com.ibm.etools.mft.esql.editor.contentassist;

import java.util.Comparator;

import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * A Comparator for comparing two ICompletionProposal objects
 */
public class EsqlContentAssistProposalsComparator implements Comparator {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	
	/**
	 * Compares two proposals by their display strings, ignoring the case
	 * @param o1 The first object
	 * @param o2 The second object
	 * @return 0 if equal, a negative value if o1 sorts before o2, or a positive value if o1 sorts after o2
	 */	
	public int compare(Object o1, Object o2) {
		// Both arguments must be ICompletionProposal with a non-null display string, or this
		// throws; case is ignored, so "Foo" and "foo" compare as equal.
		String item1 = ((ICompletionProposal)o1).getDisplayString();
		String item2 = ((ICompletionProposal)o2).getDisplayString();		
		return item1.compareToIgnoreCase(item2);
	}
}
