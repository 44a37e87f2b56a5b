package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;

/**
 * The purpose of this scanner is to partition the Bash
 * source code for the edit view into relative contexts: code, comments, and strings.
 * Note the direct use of a whitespace rule, rather than via a WhiteSpaceScanner. 
 */
public class PartitionScanner extends RuleBasedPartitionScanner {
	
	// Here document
	public static final String Shell_HD = "__shell_hd";
	
	// Comment
	public static final String Shell_CM = "__shell_cm";
	
	// Identifier
	public static final String Shell_ID = "__shell_id";
	
	// Number
	public static final String Shell_NM = "__shell_nm";
	
	// Literal double quote
	public static final String Shell_ST = "__shell_st";
	
	// Literal single quote
	public static final String Shell_LST = "__shell_lst";

	// Whitespace
	public static final String Shell_WS = "__shell_ws";
	
	// Unknown
	public static final String Shell_UK = "__shell_uk";
	
	// Keyword
	public static final String Shell_KW = "__shell_kw";
	
	/**
	 * Creates a new instance of the PartitionScanner class.
	 */
	public PartitionScanner(ColourManager manager) {
		super();

		HDToken hd = new HDToken(manager, Shell_HD);
		CMToken cm = new CMToken(manager, Shell_CM);
		IToken kw = new ColourToken(manager, Shell_KW);
		IToken id = new ColourToken(manager, Shell_ID);
		IToken nm = new ColourToken(manager, Shell_NM);
		IToken st = new ColourToken(manager, Shell_ST);
		IToken lst = new ColourToken(manager, Shell_LST);
		IToken ws = new ColourToken(manager, Shell_WS);
		
		// The rules are tried in this order.

		int i = 0;
		// The array is sized to hold exactly the eight rules added below; adding a rule means
		// enlarging it too.
		IPredicateRule[] tokenRules = new IPredicateRule[8];
		// Here documents and comments come before keywords and identifiers so their openings are
		// not claimed as ordinary words.
		tokenRules[i++] = new HDRule(hd);
		tokenRules[i++] = new CMRule(cm);
		tokenRules[i++] = new KWRule(kw);
		tokenRules[i++] = new IDRule(id);
		tokenRules[i++] = new NMRule(nm);
		tokenRules[i++] = new DQRule(st);
		tokenRules[i++] = new SQRule(lst);
		tokenRules[i++] = new WSRule(ws);
		setPredicateRules(tokenRules);
	}
	
	/**
	 * Distance from the start of the current token to the scanner's read position, e.g. 3 when
	 * fOffset is 13 and the token began at 10; WSRule resumes its count from this.
	 */
	public int getOffsetInToken() {
		return fOffset - getTokenOffset();
	}

}
