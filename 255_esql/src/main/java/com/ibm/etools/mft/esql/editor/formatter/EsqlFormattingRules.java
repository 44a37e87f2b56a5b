/*
 * Holds the keyword sets that the ESQL formatter checks, as public static vectors of upper-case
 * strings filled once in static initializers. EsqlFormatter upper-cases the first
 * whitespace-separated token of each code line and tests it against OutdentedInBlockKeywords and
 * BlockEndKeywords to pull that line back one indentation level.
 */
package com.ibm.etools.mft.esql.editor.formatter;

import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.util.Vector;

/**
 * Defines ESQL formatting rules
 */
public class EsqlFormattingRules implements IEsqlKeywords {
	
	//keywords that start a block, the next line is indented
	public static Vector BlockStartKeywords = new Vector();
	static {
		BlockStartKeywords.add("IF");
		BlockStartKeywords.add("CASE");
		BlockStartKeywords.add("FOR");
		BlockStartKeywords.add("MODULE");
		BlockStartKeywords.add("BEGIN");
		BlockStartKeywords.add("WHILE");
		BlockStartKeywords.add("LOOP");
		BlockStartKeywords.add("REPEAT");
	}

	public static Vector OutdentedInBlockKeywords = new Vector();
	static {
		OutdentedInBlockKeywords.add("ELSEIF");
		OutdentedInBlockKeywords.add("ELSE");
		OutdentedInBlockKeywords.add("WHEN");
	}

	//keywords that end a block, the current line is outdented
	public static Vector BlockEndKeywords = new Vector();
	static {
		BlockEndKeywords.add("END");
		// The first token is split on whitespace only, so a line such as "END;" yields the token
		// "END;" rather than "END" and needs its own entry to be outdented.
		BlockEndKeywords.add("END;");
	}

	public static Vector StringManipulationStartKeywords = new Vector();
	static {
		StringManipulationStartKeywords.add("FROM");
		StringManipulationStartKeywords.add("FOR");
	}

	public static Vector StringManipulationEndKeywords = new Vector();
	static {
		StringManipulationEndKeywords.add("FOR");
		StringManipulationEndKeywords.add("ANY");
		StringManipulationEndKeywords.add("ALL");
		StringManipulationEndKeywords.add("SOME");
	}

}
