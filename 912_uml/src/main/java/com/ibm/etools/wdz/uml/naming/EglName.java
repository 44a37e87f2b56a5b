package com.ibm.etools.wdz.uml.naming;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class EglName extends BasicName {

   /**
    * Any name starting with this prefix, in any letter case, is treated as reserved.
    */
   private static final String badPrefix = "eze";
   
   /**
     * EGL reserved word list.
     */
	private static final String[] reservedWords =
		new String[] {
			"absolute",
			"add",
			"all",
			"any",
			"as",
			"bigInt",
			"bin",
			"bind",
			"blob",
			"boolean",
			"by",
			"byName",
			"byPosition",
			"call",
			"case",
			"char",
			"clob",
			"close",
			"const",
			"continue",
			"converse",
			"current",
			"dataItem",
			"dataTable",
			"date",
			"dbChar",
			"decimal",
			"decrement",
			"delete",
			"display",
			"dliCall",
			"else",
			"embed",
			"end",
			"escape",
			"execute",
			"exit",
			"externallyDefined",
			"false",
			"field",
			"first",
			"float",
			"for",
			"forEach",
			"form",
			"formGroup",
			"forUpdate",
			"forward",
			"freeSql",
			"from",
			"function",
			"get",
			"goto",
			"group",
			"handler",
			"hex",
			"hold",
			"if",
			"import",
			"in",
			"inOut",
			"insert",
			"int",
			"interval",
			"into",
			"is",
			"isa",
			"label",
			"languageBundle",
			"last",
			"library",
			"like",
			"matches",
			"mathLib",
			"mbChar",
			"money",
			"move",
			"new",
			"next",
			"nil",
			"no",
			"noRefresh",
			"not",
			"nullable",
			"num",
			"number",
			"numc",
			"onEvent",
			"onException",
			"open",
			"openUI",
			"otherwise",
			"out",
			"pacf",
			"package",
			"pageHandler",
			"passing",
			"prepare",
			"previous",
			"print",
			"private",
			"program",
			"psb",
			"record",
			"ref",
			"relative",
			"replace",
			"report",
			"return",
			"returning",
			"returns",
			"scroll",
			"self",
			"set",
			"show",
			"singleRow",
			"smallFloat",
			"smallInt",
			"sql",
			"stack",
			"string",
			"strLib",
			"sysLib",
			"sysVar",
			"this",
			"time",
			"timeStamp",
			"to",
			"transaction",
			"transfer",
			"true",
			"try",
			"type",
			"unicode",
			"update",
			"url",
			"use",
			"using",
			"usingKeys",
			"when",
			"while",
			"with",
			"withinParent",
			"yes" };

    /**
     * Set containing the reserved words as lower-case for quick searching.
     */
	private static Set reserved = null;

	/**
     * Constructor.
     */
	public EglName() {
		// The default formatter capitalizes each word, so "order id" becomes "OrderId".
		super();
		// In EGL, CAP is the default.
		setFormatter(new GenericFormatter("${cap}"));
	}

    /**
     * Constructor that takes a list of words.
     * @param words List of words to add to the name.
     */
	public EglName(Collection words) {
		this();
		addWords(words);
	}

    /**
     * Is the proposed name a reserved word?
     * @param name Proposed name.
     * @return <code>true</code> if the proposed name is a reserved word, else <code>false</code>.
     */
	public static final boolean isReservedWord(StringBuffer name) {
		String candidate = name.toString().toLowerCase();
		// The prefix test runs before the set lookup and is case-insensitive because the candidate
		// is already lower-cased.
		if (candidate.startsWith(badPrefix)) return true;
		// The set is filled once, lazily, and stores lower-case forms so the lookup ignores case,
		// for example "ByName" and "byname" both match.
		if (reserved == null) {
			int wordCount = reservedWords.length;
			reserved = new HashSet(wordCount);
			for (int i = 0; i < wordCount; i++) {
				reserved.add(reservedWords[i].toLowerCase());
			}
		}
		// Only an exact whole-name match counts; a reserved word inside a longer name is allowed.
		return reserved.contains(candidate);
	}

    /**
     * Is a character bad.
     * @param ch Character to check.
     * @param isFirst Is this the first character.
     * @return <code>true</code> if the charater is bad, else <code>false</code>.
     */
	public static final boolean isBadChar(char ch, boolean isFirst) {
		// Alpha characters allowed anywhere.
		if (Character.isLetter(ch))
			return false;
		// Beyond first character, digits allowed anywhere.
		if (!isFirst) {
			if (Character.isDigit(ch))
				return false;
			// Currency symbols allowed after first character.
			if (Character.getType(ch) == Character.CURRENCY_SYMBOL)
				return false;
		}
		return true;
	}

    /**
     * Make a string identifier-legal in place.
     * @parameter candidate Candidate string to be legal-izad in place;
     *                      length and state may change.
     */
	public void makeLegal(StringBuffer candidate) {

		for (int vl = 0; vl < candidate.length() ; vl++){
			char ch = candidate.charAt(vl);
			// Bad characters become '_' in place; a leading digit, for example "2nd", becomes
			// "_nd".
			if (isBadChar(ch, (vl == 0))) candidate.setCharAt(vl, '_');
			
		}
		// Runs after character replacement; a reserved result such as "Case" becomes "_Case".
		if (isReservedWord(candidate))
			candidate.insert(0, '_');
	}

	/**
	 * Default splitter for converting a UML name into a word list.
	 */
    static INameSplitter defaultSplitter = new BasicSplitter();

	/**
	 * Create a EGL function query name for the given UML name.
	 * @param umlName UML name to be converted.
	 * @return EGL function query name.
	 */
	public static String queryFunctionName(String umlName) {
		EglName name = new EglName();
		name.addWords(EglName.defaultSplitter.getWordList(umlName));
		return name.toString();
	}

	/**
	 * Create a EGL field name for the given UML name.
	 * @param umlName UML name to be converted.
	 * @return EGL field name.
	 */
	public static String fieldName(String umlName) {
		// Same output as queryFunctionName, but the words are passed through the collection
		// constructor.
		EglName name = new EglName(EglName.defaultSplitter.getWordList(umlName));
		return name.toString();
	}
}
