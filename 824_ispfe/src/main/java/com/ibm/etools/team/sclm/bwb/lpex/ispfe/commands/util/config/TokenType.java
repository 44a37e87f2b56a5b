/*
 * Turns configuration strings into one of five shared TokenType values and reports which kind a
 * value is. The static pool is built once at class initialization and holds one instance per
 * TokenTypeT constant, so createTokenType and the accessors hand out the same objects and ==
 * comparison works.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

import java.util.HashMap;

public final class TokenType {
	//possible token types whose instances are created in createTokenPool

	public static enum TokenTypeT {chars, word, prefix, suffix, tokenError};

	private final TokenTypeT tokenType;
	/**
	 * The private constructor is called only here, so each kind has exactly one object.
	 */
	private static final HashMap<TokenTypeT, TokenType> theTokenPool = createTokenPool();

	private static final String stringChars = "chars";
	private static final String stringWord = "word";
	private static final String stringPrefix = "prefix";
	private static final String stringSuffix = "suffix";
	private static final String stringSuf = "suf";
	private static final String stringPre = "pre";
	
	private TokenType(TokenTypeT t){
		tokenType = t;
	}

	/**
	 * Matching ignores case and accepts short aliases, e.g. "PRE" gives the prefix instance and
	 * "Suf" the suffix one; any other text, including "" or "word " with a trailing space, yields
	 * the tokenError instance. A null argument throws NullPointerException.
	 */
	public static TokenType createTokenType(String type){
		if (type.compareToIgnoreCase(stringChars)==0) return theTokenPool.get(TokenTypeT.chars);
		if (type.compareToIgnoreCase(stringWord)==0) return theTokenPool.get(TokenTypeT.word);
		if (type.compareToIgnoreCase(stringPrefix)==0) return theTokenPool.get(TokenTypeT.prefix);
		if (type.compareToIgnoreCase(stringPre)==0) return theTokenPool.get(TokenTypeT.prefix);
		if (type.compareToIgnoreCase(stringSuffix)==0) return theTokenPool.get(TokenTypeT.suffix);
		if (type.compareToIgnoreCase(stringSuf)==0) return theTokenPool.get(TokenTypeT.suffix);
		return theTokenPool.get(TokenTypeT.tokenError);

	}
	private static HashMap<TokenTypeT, TokenType> createTokenPool(){
		HashMap<TokenTypeT, TokenType> hash = new HashMap<TokenType.TokenTypeT, TokenType>();
		hash.put(TokenTypeT.chars, new TokenType(TokenTypeT.chars));
		hash.put(TokenTypeT.word, new TokenType(TokenTypeT.word));
		hash.put(TokenTypeT.prefix, new TokenType(TokenTypeT.prefix));
		hash.put(TokenTypeT.suffix, new TokenType(TokenTypeT.suffix));
		hash.put(TokenTypeT.tokenError, new TokenType(TokenTypeT.tokenError));
		return hash;
	}

	/**
	 * Prints the long form, so a value parsed from "pre" prints as "prefix", and passing that back
	 * to createTokenType returns the same instance.
	 */
	public String toString(){
		switch (tokenType) {
		case chars:
			return stringChars;
		case word:
			return stringWord;
		case prefix:
			return stringPrefix;
		case suffix:
			return stringSuffix;
		default:
			return "error";
		}
	}
	public boolean isChars(){
		if (tokenType==TokenTypeT.chars) return true;
		return false;
	}
	public boolean isWord(){
		if (tokenType==TokenTypeT.word) return true;
		return false;
	}
	public boolean isPrefix(){
		if (tokenType==TokenTypeT.prefix) return true;
		return false;
	}
	public boolean isSuffix(){
		if (tokenType==TokenTypeT.suffix) return true;
		return false;
	}
	public boolean isError(){
		if (tokenType==TokenTypeT.tokenError) return true;
		return false;
	}

	/**
	 * No accessor exists for tokenError; it is reached only through createTokenType with
	 * unrecognized text.
	 */
	public static TokenType tokenChars(){
		return theTokenPool.get(TokenTypeT.chars);
	}
	public static TokenType tokenWord(){
		return theTokenPool.get(TokenTypeT.word);
	}
	public static TokenType tokenPrefix(){
		return theTokenPool.get(TokenTypeT.prefix);
	}
	public static TokenType tokenSuffix(){
		return theTokenPool.get(TokenTypeT.suffix);
	}
}
