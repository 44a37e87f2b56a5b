package com.ibm.etools.unix.shdt.parser;

/**
 * The words bash reserves; the lexer turns an identifier spelled exactly like one of them into a
 * reserved-word token, and the editor colours them as keywords.
 */
public interface IBashReservedWord {
	String If = "if"; //$NON-NLS-1$
	String Then = "then"; //$NON-NLS-1$
	String Else = "else"; //$NON-NLS-1$
	String Elif = "elif"; //$NON-NLS-1$
	String Fi = "fi"; //$NON-NLS-1$
	String Case = "case"; //$NON-NLS-1$
	String Esac = "esac"; //$NON-NLS-1$
	String For = "for"; //$NON-NLS-1$
	String Select = "select"; //$NON-NLS-1$
	String While = "while"; //$NON-NLS-1$
	String Until = "until"; //$NON-NLS-1$
	String Do = "do"; //$NON-NLS-1$
	String Done = "done"; //$NON-NLS-1$
	String In = "in"; //$NON-NLS-1$
	String Function = "function"; //$NON-NLS-1$
	String Time = "time"; //$NON-NLS-1$

	String[] reservedWord = { If, Then, Else, Elif, Fi, Case, Esac, For, Select, While, Until, Do, Done, In,
			Function, Time };
}
