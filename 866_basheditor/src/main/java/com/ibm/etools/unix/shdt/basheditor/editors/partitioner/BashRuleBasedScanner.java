/*
 * An empty RuleBasedScanner subclass that each bash token scanner here extends.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.RuleBasedScanner;

public class BashRuleBasedScanner extends RuleBasedScanner {

}
