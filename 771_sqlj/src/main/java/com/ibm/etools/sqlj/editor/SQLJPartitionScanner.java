/*
 * Extends the Java partition scanner with one extra rule that marks SQLJ clauses as partitions of
 * content type SQLJ, the type the viewer configuration keys its damager, repairer and formatter
 * on.
 */
package com.ibm.etools.sqlj.editor;

import org.eclipse.jdt.internal.ui.text.JavaPartitionScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.Token;

public class SQLJPartitionScanner extends JavaPartitionScanner {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	public final static String SQLJ = "__sqlj";
	
	public SQLJPartitionScanner() {
		Token sqljToken = new Token(SQLJ);
		// The cast requires the inherited rules to be predicate rules.
		IPredicateRule[] rules = (IPredicateRule[]) fRules;
		

		// copy the inherited rules and append the SQLJ clause rule
		IPredicateRule[] resut = new IPredicateRule[rules.length + 1];
		for (int i=0; i<rules.length; i++) {
			resut[i] = rules[i];							
		}

		// Appended last, so the inherited rules are tried before the SQLJ clause rule.
		resut[rules.length] = new SQLJClauseRule(sqljToken);
		setPredicateRules(resut);
	}
}
