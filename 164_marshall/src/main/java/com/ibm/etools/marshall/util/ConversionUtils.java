/*
 * Evaluates integer formulas with a recursive-descent parser. An expression is terms joined by +
 * or -, a term is factors joined by * or /, and a factor is a signed factor, a parenthesized
 * expression or a run of digits. Arithmetic is done in long and checked against the int range only
 * at the end. Malformed input, division by zero and a final value outside int raise
 * IllegalArgumentException with the formula in the message.
 */
package com.ibm.etools.marshall.util;

/**
 * Conversions the marshalling code shares. Sizes, offsets and strides of type descriptors are
 * integer formulas: numbers with +, -, *, / (integer division), parentheses and unary minus,
 * such as "4", "2*(3+1)" or "12 / 8".
 */
public class ConversionUtils {

	private ConversionUtils() {
	}

	/**
	 * Evaluates an integer formula; a formula that is missing or is no such expression throws
	 * IllegalArgumentException.
	 */
	public static int evaluateFormula(String formula) throws IllegalArgumentException {
		if (formula == null)
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_FORMULA_NOT_VALID", "null")); //$NON-NLS-1$ //$NON-NLS-2$
		FormulaParser parser = new FormulaParser(formula);
		long value = parser.parseExpression();
		// The parser stops at the first character it cannot use, so any text left after trailing
		// blanks makes the formula invalid. For example, "4 )" parses 4 and leaves ")".
		parser.skipBlanks();
		// Values are kept in long, so "3000000000" parses but exceeds Integer.MAX_VALUE and is
		// refused.
		if (!parser.atEnd() || value > Integer.MAX_VALUE || value < Integer.MIN_VALUE)
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_FORMULA_NOT_VALID", formula)); //$NON-NLS-1$
		return (int) value;
	}

	private static final class FormulaParser {
		private final String text;
		/**
		 * Index of the next unread character, shared by all the parse methods.
		 */
		private int pos;

		FormulaParser(String text) {
			this.text = text;
		}

		boolean atEnd() {
			return pos >= text.length();
		}

		void skipBlanks() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
				pos++;
		}

		private IllegalArgumentException error() {
			return new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_FORMULA_NOT_VALID", text)); //$NON-NLS-1$
		}

		/**
		 * Left-associative: "10-2-3" is (10-2)-3 = 5. Returns at end of text or at any other
		 * character, such as ')', leaving it for the caller.
		 */
		long parseExpression() {
			long value = parseTerm();
			for (;;) {
				skipBlanks();
				if (atEnd())
					return value;
				char c = text.charAt(pos);
				if (c == '+') {
					pos++;
					value += parseTerm();
				} else if (c == '-') {
					pos++;
					value -= parseTerm();
				} else {
					return value;
				}
			}
		}

		/**
		 * Binds tighter than + and -, so "2+3*4" gives 2+12 = 14. Division truncates toward zero
		 * as in Java, so "-7/2" gives -3.
		 */
		private long parseTerm() {
			long value = parseFactor();
			for (;;) {
				skipBlanks();
				if (atEnd())
					return value;
				char c = text.charAt(pos);
				if (c == '*') {
					pos++;
					value *= parseFactor();
				} else if (c == '/') {
					pos++;
					long divisor = parseFactor();
					// A zero divisor is refused with the formula message instead of an
					// ArithmeticException.
					if (divisor == 0)
						throw error();
					value /= divisor;
				} else {
					return value;
				}
			}
		}

		private long parseFactor() {
			skipBlanks();
			if (atEnd())
				throw error();
			char c = text.charAt(pos);
			// Unary signs recurse, so "--3" is 3 and "-(2+1)" is -3.
			if (c == '-') {
				pos++;
				return -parseFactor();
			}
			if (c == '+') {
				pos++;
				return parseFactor();
			}
			if (c == '(') {
				pos++;
				long value = parseExpression();
				skipBlanks();
				// A missing closing parenthesis, as in "(1+2", is refused.
				if (atEnd() || text.charAt(pos) != ')')
					throw error();
				pos++;
				return value;
			}
			int start = pos;
			while (pos < text.length() && Character.isDigit(text.charAt(pos)))
				pos++;
			// No digits means an unexpected character or the end of text. More than 18 digits are
			// refused so Long.parseLong cannot overflow, since eighteen nines still fit in a long.
			if (start == pos || pos - start > 18)
				throw error();
			return Long.parseLong(text.substring(start, pos));
		}
	}
}
