/*
 * Defines the lexer's Bash tokens: integer type codes and fixed spellings as constants, one
 * private subclass per kind, and overloaded buildToken factories. Each factory maps a type code
 * plus the data the scanner collected (a char, a delimiter word with a here-document body, a
 * whitespace flag, text, or only a span) to the right subclass. Parser code then asks a token what
 * it is through boolean query methods, whose defaults here return false; each subclass overrides
 * just the queries that describe it. Outline and getText results come from getUnderlyingText,
 * which many structural tokens answer with a fixed spelling rather than the source slice.
 */
package com.ibm.etools.unix.shdt.parser;

public abstract class BashToken extends Token {
	/**
	 * Type codes for buildToken. Each overload accepts only the codes in its own switch and throws
	 * a RuntimeException for the rest, so a code must go to the overload that matches the data the
	 * scanner has.
	 */
	public static final int SQ = 1;
	public static final int WS = 2;
	public static final int ID = 3;
	public static final int CM = 4;
	public static final int AS = 5;
	public static final int FP = 6;
	public static final int SS = 7;
	public static final int CS = 8;
	public static final int GS = 9;
	public static final int AE = 10;
	public static final int SE = 11;
	public static final int CE = 12;
	public static final int GE = 13;
	public static final int PS = 14;
	public static final int PE = 15;
	public static final int JC = 16;
	public static final int DQ = 17;
	public static final int SC = 18;
	public static final int NM = 19;
	public static final int EQ = 20;
	public static final int AG = 21;
	public static final int PP = 22;
	public static final int LE = 23;
	public static final int V = 24;
	public static final int HD = 25;
	/**
	 * Codes for quoted strings and here-documents whose scan failed; they build error tokens,
	 * whose inError returns true.
	 */
	public static final int SQErr = 101;
	public static final int DQErr = 102;
	public static final int HDErr = 103;
	/**
	 * Fixed spellings. The bracket strings below are returned as the text of the matching
	 * structural tokens, and node classes join them for summaries, e.g. SSString+SEString gives
	 * "()".
	 */
	public static final String EmptyString = "";
	public static final String BlankString = " ";
	public static final String TabString = "\t";
	public static final String NewLineString = "\n";
	public static final String ColonString = ":";
	public static final String CommaString = ",";
	public static final String EqualsString = "=";
	public static final String MinusString = "-";
	public static final String DoubleEqualsString = "==";
	public static final String OpenAngleString = "<";
	public static final String DoubleOpenAngleString = "<<";
	public static final String CloseAngleString = ">";
	public static final String DollarString = "$";
	public static final String SOFString = "SOF";
	public static final String EOFString = "EOF";
	public static final String FunctionStartString = " {";
	public static final String FunctionEndString = " }";
	public static final String ASString = "((";
	public static final String SSString = "(";
	public static final String CSString = "[[";
	public static final String GSString = "{";
	public static final String PSString = "[";
	public static final String AEString = "))";
	public static final String SEString = ")";
	public static final String CEString = "]]";
	public static final String GEString = "}";
	public static final String PEString = "]";
	public static final String InternalTokenErrorString = "Internal Error: Unexpected Token: ";
	/**
	 * Shared singleton tokens for end and start of input. They override isEOF and isSOF
	 * respectively and carry fixed positions: (-1,-1) for the end and (0,0) for the start.
	 */
	public static final BashToken EOFToken = new TokenEOF();
	public static final BashToken SOFToken = new TokenSOF();

	private static final class TokenEOF extends BashToken {
		TokenEOF() {
			super(new Position(-1,-1));
		}
		public String toDetailsString(String backingFileContent) {
			return EOFString;
		}
		public boolean isEOF() {
			return true;
		}
	}

	private static final class TokenSOF extends BashToken {
		 TokenSOF() {
			super(new Position(0,0));
		}
		public String toDetailsString(String backingFileContent) {
			return SOFString;
		}
		public boolean isSOF() {
			return true;
		}
	}

	/**
	 * Single-quoted string token. It keeps the text handed in by the scanner rather than reading
	 * the source, and reports that text through getText and outlines.
	 */
	private static final class TokenSQ extends BashToken {
		private final String text;

		TokenSQ(int start, int end, String t) {
			super(new Position(start, end));
			this.text = t;
		}

		public String toDetailsString(String backingFileContent) {
			return "SQ: " + position().toString() + text; //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return text;
		}
		public boolean hasText() {
			return true;
		}
	}

	/**
	 * Base for tokens from a failed scan. It keeps the scanner's text and reports inError. Its
	 * details are errorType, a comma, errorNumber, a space, the position and the text, with both
	 * values supplied by each subclass.
	 */
	private abstract static class BashErrorToken extends BashToken {
		protected final String text;

		BashErrorToken(Position pos, String t) {
			super(pos);
			this.text = t;
		}

		public String toDetailsString(String backingFileContent) {
			return errorType() + "," + errorNumber() + " " + position().toString() + text; //$NON-NLS-1$ //$NON-NLS-2$
		}
		protected String getUnderlyingText() {
			return text;
		}
		public boolean hasText() {
			return true;
		}
		public boolean inError() {
			return true;
		}
	}

	private final static class TokenSQErr extends BashErrorToken {
		TokenSQErr(int start, int end, String t) {
			super(new Position(start, end),t);
		}

		int errorNumber() {
			return 102;
		}

		String errorType() {
			return "SQErr";  //$NON-NLS-1$
		}
	}
	/**
	 * Double-quoted counterpart of TokenSQ: it keeps the scanner's text and answers hasText, with
	 * details prefixed "DQ".
	 */
	private static final class TokenDQ extends BashToken {
		private final String text;

		TokenDQ(int start, int end, String t) {
			super(new Position(start, end));
			this.text = t;
		}

		public String toDetailsString(String backingFileContent) {
			return "DQ: " + position().toString() + text; //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return text;
		}
		public boolean hasText() {
			return true;
		}
	}
	
	private static final class TokenDQErr extends BashErrorToken {
		TokenDQErr(int start, int end, String t) {
			super(new Position(start, end),t);
		}
		int errorNumber() {
			return 101;
		}
		String errorType() {
			return "DQErr";  //$NON-NLS-1$
		}
	}

	/**
	 * Here-document token. word is the delimiter and text is the body, both copied out of the
	 * scanner's StringBuffers so later edits to those buffers do not reach the token. strip
	 * records the "<<-" form.
	 */
	private static final class TokenHD extends BashToken {          
		private final String text;
		private final String word;
		private final boolean strip;
		TokenHD(StringBuffer word, StringBuffer text, int start, int end, boolean strip) {
			super(new Position(start, end));
			this.word = new String(word);
			this.text = new String(text);
			this.strip = strip;
		}

		public String toDetailsString(String backingFileContent) {
			return "HD: " + position().toString() + "<"+word+">"+text; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		/**
		 * Rebuilds the redirection as written, leaving out the body. For example, word "END" with
		 * strip set gives "<<-END", and without it gives "<<END".
		 */
		protected String getUnderlyingText() {
			return "<<"+(strip?"-":"")+word;
		}
		public boolean hasText() {
			return true;
		}
	}
	
	/**
	 * Here-document whose scan failed. Only the body text is kept; word and strip are dropped, so
	 * its text is the body rather than the "<<word" form.
	 */
	private final static class TokenHDInErr extends BashErrorToken {
		TokenHDInErr(StringBuffer word, StringBuffer text, int start, int end, boolean strip) {
			super(new Position(start, end),new String(text));
		}
		
		int errorNumber() {
			return 100;
		}
		String errorType() {
			return "HDErr";  //$NON-NLS-1$
		}
	}
	/**
	 * Whitespace run. isEOL, set by the scanner, lets the parser tell a line end apart from blanks
	 * inside a line.
	 */
	private static final class TokenWS extends BashToken {          
		boolean isEOL;
		TokenWS(int start, int end, boolean isEOL) {
			super(new Position(start, end));
			this.isEOL= isEOL;
		}

		public String toDetailsString(String backingFileContent) {
			return "WS: " + position().toString(); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		public boolean isEOL() {
			return isEOL;
		}
		public boolean isWhitespace() {
			return true;
		}
	}
	/**
	 * Statement-end token; stmtEnd is the one query it answers true. It has no text.
	 */
	private static final class TokenSC extends BashToken {
		TokenSC(int start, int end) {
			super(new Position(start, end));
		}
		public String toDetailsString(String backingFileContent) {
			return "SC: " +position().toString(); //$NON-NLS-1$
		}
		public boolean stmtEnd() {
			return true;
		}
	}

	/**
	 * Token for one character at a single position, where start equals end. It has no text, so
	 * getText returns null and it adds nothing to outlines.
	 */
	private static final class TokenJC extends BashToken {          
		private final char c;
		
		TokenJC(int start, char c) {
			super(new Position(start, start));
			this.c= c;
		}

		public String toDetailsString(String backingFileContent) {
			return "JC: " + position().toString() + "<"+c+">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Comment token. Its details read its span from the source through tokenString, while
	 * toOutlineString always gives "" for it.
	 */
	private static final class TokenCM extends BashToken {
		TokenCM(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "CM: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isComment() {
			return true;
		}
	}

	/**
	 * Opens an arithmetic expression. Like the other bracket tokens below, its text is the
	 * constant spelling, here "((", not the source slice.
	 */
	private static final class TokenAS extends BashToken {
		TokenAS(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "AS: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return ASString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean arithmeticExpressionStart() {
			return true;
		}
	}
	
	/**
	 * Answers isParens but has no text, so it contributes nothing to getText or outlines.
	 */
	private static final class TokenFP extends BashToken {
		TokenFP(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "FP: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isParens() {
			return true;
		}
	}
	/**
	 * Answers both isOpenParen and subShellStart and has the text "(". TokenSE below mirrors it
	 * with isCloseParen, subShellEnd and ")".
	 */
	private static final class TokenSS extends BashToken {
		TokenSS(int start, int end) {
			super(new Position(start, end));
		}
		public boolean isOpenParen() {
			return true;
		}

		public String toDetailsString(String backingFileContent) {
			return "SS: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return SSString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean subShellStart() {
			return true;
		}
	}
	private static final class TokenCS extends BashToken {
		TokenCS(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "CS: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return CSString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean conditionalExpressionStart() {
			return true;
		}
	}
	/**
	 * The only token answering openBrace and groupCommandStart, with the text "{". TokenGE mirrors
	 * it with closeBrace, groupCommandEnd and "}".
	 */
	private static final class TokenGS extends BashToken {
		TokenGS(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "GS: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean openBrace() {
			return true;
		}
		protected String getUnderlyingText() {
			return GSString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean groupCommandStart() {
			return true;
		}
	}
	private static final class TokenAE extends BashToken {
		TokenAE(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "AE: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return AEString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean arithmeticExpressionEnd() {
			return true;
		}
	}
	private static final class TokenSE extends BashToken {
		TokenSE(int start, int end) {
			super(new Position(start, end));
		}
		public boolean isCloseParen() {
			return true;
		}

		public String toDetailsString(String backingFileContent) {
			return "SE: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return SEString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean subShellEnd() {
			return true;
		}
	}
	private static final class TokenCE extends BashToken {
		TokenCE(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "CE: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		protected String getUnderlyingText() {
			return CEString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean conditionalExpressionEnd() {
			return true;
		}
	}
	private static final class TokenGE extends BashToken {
		TokenGE(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "GE: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean closeBrace() {
			return true;
		}
		protected String getUnderlyingText() {
			return GEString;
		}
		public boolean hasText() {
			return true;
		}
		public boolean groupCommandEnd() {
			return true;
		}
	}
	/**
	 * Pattern bracket tokens: this one answers patternStart with the text "[", and TokenPE answers
	 * patternEnd with "]".
	 */
	private static final class TokenPS extends BashToken {
		TokenPS(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "PS: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean patternStart() {
			return true;
		}
		protected String getUnderlyingText() {
			return PSString;
		}
		public boolean hasText() {
			return true;
		}
	}
		
	private static final class TokenPE extends BashToken {
		TokenPE(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "PE: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean patternEnd() {
			return true;
		}
		protected String getUnderlyingText() {
			return PEString;
		}
		public boolean hasText() {
			return true;
		}
	}
	
	/**
	 * Text is always "==" here and "=" for TokenAG, whatever the source span holds.
	 */
	private static final class TokenEQ extends BashToken {
		TokenEQ(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "EQ: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean hasText() {
			return true;
		}
		protected String getUnderlyingText() {
			return DoubleEqualsString;
		}
	}

	private static final class TokenAG extends BashToken {
		TokenAG(int start, int end) {
			super(new Position(start, end));
		}

		public String toDetailsString(String backingFileContent) {
			return "AG: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean hasText() {
			return true;
		}
		protected String getUnderlyingText() {
			return EqualsString;
		}
	}
	
	/**
	 * List-end token; it answers isListEnd and has no text.
	 */
	private static final class TokenLE extends BashToken {
		TokenLE(int start, int end) {
			super(new Position(start, end));
		}
		public String toDetailsString(String backingFileContent) {
			return "LE: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isListEnd() {
			return true;
		}
	}
	
	/**
	 * Variable token with three constructors: a one-character name at a single position, a name
	 * string over a span, or no name for a bare "$".
	 */
	private static final class TokenV extends BashToken {
		private final String id;

		TokenV(int start, char c) {
			super(new Position(start, start));
			this.id= String.valueOf(c);
		}

		TokenV(int start, int t, String s) {
			super(new Position(start, t));
			this.id= s;
		}

		public TokenV(int start, int t) {
			super(new Position(start, t));
			this.id= null;
		}

		/**
		 * Details show the same text as getUnderlyingText, with no kind prefix or position.
		 */
		public String toDetailsString(String backingFileContent) {
			return getUnderlyingText();
		}
		/**
		 * Only a named variable has text. A bare "$" gives false here, so getText returns null for
		 * it even though getUnderlyingText would return "$".
		 */
		public boolean hasText() {
			if (id!=null)
				return true;
			return false;
		}

		/**
		 * Puts every named form in braces. For example, id "x" from either the char or the string
		 * constructor gives "${x}".
		 */
		protected String getUnderlyingText() {
			if (id!=null)
				return ""+DollarString+GSString+id+GEString; //$NON-NLS-1$
			return DollarString;
		}

		public boolean isVariable() {
			return true;
		}
	}
	
	/**
	 * Pipe token; it answers isPipe and has no text.
	 */
	private static final class TokenPP extends BashToken {
		TokenPP(int start, int end) {
			super(new Position(start, end));
		}
		public String toDetailsString(String backingFileContent) {
			return "PP: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isPipe() {
			return true;
		}
	}
	/**
	 * Identifier token. It is not final because TokenRW extends it, so reserved words also answer
	 * isID and keep their text.
	 */
	private static class TokenID extends BashToken {
		private final String text;
		TokenID(int start, int end, String a) {
			super(new Position(start, end));
			this.text= a;
		}
		
		public String toDetailsString(String backingFileContent) {
			return "ID: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isID() {
			return true;
		}
		protected String getUnderlyingText() {
			return text;
		}
		public boolean hasText() {
			return true;
		}
	}
	
	/**
	 * Reserved-word token, built only by buildIDToken. Its details use the prefix "RW" instead of
	 * "ID", and isReservedWord returns true.
	 */
	private static final class TokenRW extends TokenID {
		TokenRW(int start, int end, String a) {
			super(start,end,a);
		}
		public String toDetailsString(String backingFileContent) {
			return "RW: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isReservedWord() {
			return true;
		}
	}
	
	/**
	 * Number token; it keeps the scanner's text and answers isNM.
	 */
	private static final class TokenNM extends BashToken {
		private final String text;

		TokenNM(int start, int end, String t) {
			super(new Position(start, end));
			this.text= t;
		}

		public String toDetailsString(String backingFileContent) {
			return "NM: " + position().toString() + tokenString(backingFileContent); //$NON-NLS-1$
		}
		public boolean isNM() {
			return true;
		}
		protected String getUnderlyingText() {
			return text;
		}
		public boolean hasText() {
			return true;
		}
	}

	public BashToken(Position pos) {
		super(pos);
	}
	/**
	 * Wraps the token's source text in angle brackets. It reads from index start-1 up to, but not
	 * including, end. For example, a token with start 3 and end 5 in "ab$xy" yields "<$xy>".
	 */
	public String tokenString(String bashFileContent) {
		Position pos= position();
		return BashToken.OpenAngleString+bashFileContent.substring(pos.start()-1,pos.end())+BashToken.CloseAngleString;
	}
	/**
	 * Factory for tokens made from one character. Only JC and V are accepted; V here gives a
	 * one-letter variable name.
	 */
	public static BashToken buildToken(int type, int start, char c) {
		switch (type) {
			case JC: return new TokenJC(start,c);
			case V: return new TokenV(start,c);

			default:	
				throw new RuntimeException("Internal Error: Unexpected Token: "+type);  //$NON-NLS-1$
		}
	}
	/**
	 * Factory for here-documents. HD and HDErr both take the delimiter word, the body and the
	 * strip flag.
	 */
	public static BashToken buildToken(int type, StringBuffer word, StringBuffer hereDoc, int start, int end, boolean strip) {
		switch (type) {
			case HD: return new TokenHD(word,hereDoc,start,end,strip);
			case HDErr: return new TokenHDInErr(word,hereDoc,start,end,strip);

			default:	
				throw new RuntimeException("Internal Error: Unexpected Token: "+type);  //$NON-NLS-1$
		}
	}
	/**
	 * Only WS uses this overload, which carries the end-of-line flag.
	 */
	public static BashToken buildToken(int type, int start, int end, boolean isEOL) {
		switch (type) {
			case WS: return new TokenWS(start,end,isEOL);

			default:	
				throw new RuntimeException("Internal Error: Unexpected Token: "+type);  //$NON-NLS-1$
		}
	}
	/**
	 * Factory for tokens that keep scanner text. ID goes through buildIDToken so that reserved
	 * words become TokenRW, and V here gives a named variable.
	 */
	public static BashToken buildToken(int type, int start, int end, String a) {
		switch (type) {
			case SQ: return new TokenSQ(start,end,a);
			case DQ: return new TokenDQ(start,end,a);
			case ID: return buildIDToken(start, end, a);
			case V: return new TokenV(start,end,a);
			case NM: return new TokenNM(start,end,a);
			case SQErr: return new TokenSQErr(start,end,a);
			case DQErr: return new TokenDQErr(start,end,a);

			default:	
				throw new RuntimeException("Internal Error: Unexpected Token: "+type);  //$NON-NLS-1$
		}
	}
	
	/**
	 * Case-sensitive linear scan of IBashReservedWord.reservedWord using equals. The first match
	 * gives TokenRW; no match gives TokenID.
	 */
	private static BashToken buildIDToken(int start, int end, String a) {
		for (String rw: IBashReservedWord.reservedWord) {
			if (rw.equals(a))
				return new TokenRW(start, end, rw);
		}
		return new TokenID(start, end, a);
	}

	/**
	 * Factory for tokens described fully by their span. V here builds a bare "$" with no name.
	 */
	public static BashToken buildToken(int type, int start, int end) {
		switch (type) {
			case CM: return new TokenCM(start,end);
			case AS: return new TokenAS(start,end);
			case FP: return new TokenFP(start,end);
			case SS: return new TokenSS(start,end);
			case CS: return new TokenCS(start,end);
			case GS: return new TokenGS(start,end);
			case AE: return new TokenAE(start,end);
			case SE: return new TokenSE(start,end);
			case CE: return new TokenCE(start,end);
			case GE: return new TokenGE(start,end);
			case SC: return new TokenSC(start,end);
			case PS: return new TokenPS(start,end);
			case PE: return new TokenPE(start,end);
			case EQ: return new TokenEQ(start,end);
			case AG: return new TokenAG(start,end);
			case V: return new TokenV(start,end);
			case PP: return new TokenPP(start,end);
			case LE: return new TokenLE(start,end);

			default:	
				throw new RuntimeException("Internal Error: Unexpected Token: "+type);  //$NON-NLS-1$
		}
	}
	/**
	 * Per-kind debug text. Most subclasses prefix a two-letter kind and the position, and several
	 * append tokenString, which reads the backing content.
	 */
	public abstract String toDetailsString(String backingFileContent);

	/**
	 * Shows only the position, not the kind or text.
	 */
	public String toString() {
		return position().toString();
	}
	/**
	 * Outline text is the underlying text of tokens that have text, else "". Comments always give
	 * "".
	 */
	public String toOutlineString(String backingFileString) {
		if (hasText() && !(this instanceof BashToken.TokenCM))
			return getUnderlyingText();
		return ""; //$NON-NLS-1$
	}
	
	// ----
	// Query methods
	// ----
	public boolean isVariable() {
		// Query defaults: each returns false, and is overridden to return true only by the
		// subclasses it describes, so callers can test any token without casts.
		return false;
	}
	public boolean isID() {
		return false;
	}
	public boolean isNM() {
		return false;
	}
	public boolean isParens() {
		return false;
	}
	public boolean isOpenParen() {
		return false;
	}
	public boolean isCloseParen() {
		return false;
	}
	public boolean isPipe() {
		return false;
	}
	public boolean isListEnd() {
		return false;
	}
	public boolean openBrace() {
		return false;
	}
	public boolean closeBrace() {
		return false;
	}
	public boolean isEOL() {
		return false;
	}
	public boolean stmtEnd() {
		return false;
	}
	/**
	 * The default false pairs with the default null below; each subclass that overrides one of
	 * hasText and getUnderlyingText also overrides the other.
	 */
	public boolean hasText() {
		return false;
	}
	protected String getUnderlyingText() {
		return null;
	}
	public boolean patternStart() {
		return false;
	}

	public boolean patternEnd() {
		return false;
	}
	public boolean arithmeticExpressionStart() {
		return false;
	}
	public boolean arithmeticExpressionEnd() {
		return false;
	}
	public boolean subShellStart() {
		return false;
	}
	public boolean subShellEnd() {
		return false;
	}
	public boolean conditionalExpressionStart() {
		return false;
	}
	public boolean conditionalExpressionEnd() {
		return false;
	}
	public boolean groupCommandStart() {
		return false;
	}
	public boolean groupCommandEnd() {
		return false;
	}
	/**
	 * Public text accessor: null unless hasText. Callers therefore see null for a bare "$",
	 * whitespace, comments and punctuation that has no fixed spelling.
	 */
	public String getText() {
		if (hasText())
			return getUnderlyingText();
		return null;
	}
	
	public boolean isReservedWord() {
		return false;
	}
	public boolean isComment() {
		return false;
	}
	/**
	 * True only for BashErrorToken subclasses. errorType and errorNumber are package-private and
	 * read by that class's toDetailsString.
	 */
	public boolean inError() {
		return false;
	}
	String errorType() {
		return null;
	}
	int errorNumber() {
		return 0;
	}
}
