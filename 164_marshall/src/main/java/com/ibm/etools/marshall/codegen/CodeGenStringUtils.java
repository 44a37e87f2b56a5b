/*
 * Builds Java source statements, as strings, that call MarshallStringUtils to write a string field
 * into a byte array or read one back. The call is chosen by the field's encoding style (0 fixed
 * length, 1 length prefixed, 2 null terminated) and by character size; sizes above 1 are split
 * again by whether the code page name looks like Unicode. Both public generators read every layout
 * and encoding fact from MarshallParms, using the instance descriptor and the string type
 * descriptor, and return their statements in the order those statements must run. On marshall, an
 * optional bidi rewrite and then an optional format rewrite run before the buffer write; on
 * unmarshall, the buffer read comes first, followed by the format rewrite and then the bidi
 * rewrite. Both generators build the bidi argument list with the same private helper.
 */
package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.marshall.util.bidi.BidiFlag;
import com.ibm.etools.marshall.util.bidi.BidiFlagSet;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.Vector;

/**
 * Generates source lines that marshall and unmarshall string fields through
 * MarshallStringUtils, including optional format and bidi transforms.
 */
public class CodeGenStringUtils {

	private static final String copyright   = ("Licensed Material - Property of Example Corp. " +
	                                          "All Rights Reserved.").intern();

	/**
	 * Maps the justification code to the name of a MarshallStringUtils constant, for pasting into
	 * generated source: 0 gives STRING_JUSTIFICATION_LEFT, 1 gives RIGHT and 2 gives CENTER.
	 */
	private static String getStringJustification(int justification) {
		StringBuffer sb = new StringBuffer("MarshallStringUtils.STRING_JUSTIFICATION_");
		switch (justification) {
			case 0:
			  sb.append("LEFT");
			  break;
			case 1:
			  sb.append("RIGHT");
			  break;
			case 2:
			  sb.append("CENTER");
			  break;
			default:
			  break;
		}
		return sb.toString();
	}

	/**
	 * Returns the argument list for a ConversionUtils bidi call, from the opening parenthesis
	 * through the closing semicolon, so the caller appends it directly after the method name. The
	 * five flags are written as fully qualified BidiFlag constants in the fixed order type,
	 * orientation, swap, numerals, text. A flag matching none of the tested values falls to its
	 * last branch: for example, a set with type IMPLICIT and no other flag matched yields (v,
	 * ...TYPE_IMPLICIT, ...ORIENTATION_LTR, ...SWAP_YES, ...NUMERALS_NOMINAL, ...TEXT_NOMINAL);.
	 */
	private static String generateBidiTransformMethodParms(String valueName, BidiFlagSet bidiFS) {
		StringBuffer sb = new StringBuffer("(" + valueName);
		BidiFlag bf;
		// add type entry
		sb.append(", ");
		bf = bidiFS.getType();
		sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.TYPE_");
		// Only IMPLICIT is tested, so every other type is emitted as VISUAL.
		if (bf.equals(BidiFlag.TYPE_IMPLICIT)) {
			sb.append("IMPLICIT");
		} else {
			sb.append("VISUAL");
		}
		// add orientation entry
		sb.append(", ");
		bf = bidiFS.getOrientation();
		sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.ORIENTATION_");
		if (bf.equals(BidiFlag.ORIENTATION_RTL)) {
			sb.append("RTL");
		} else if (bf.equals(BidiFlag.ORIENTATION_CONTEXT_LTR)) {
			sb.append("CONTEXT_LTR");
		} else if (bf.equals(BidiFlag.ORIENTATION_CONTEXT_RTL)) {
			sb.append("CONTEXT_RTL");
		} else {
			sb.append("LTR");
		}
		// add swap entry
		sb.append(", ");
		bf = bidiFS.getSwap();
		sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.SWAP_");
		if (bf.equals(BidiFlag.SWAP_NO)) {
			sb.append("NO");
		} else {
			sb.append("YES");
		}
		// add numerals entry
		sb.append(", ");
		bf = bidiFS.getNumerals();
		sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.NUMERALS_");
		if (bf.equals(BidiFlag.NUMERALS_CONTEXTUAL)) {
			sb.append("CONTEXTUAL");
		} else if (bf.equals(BidiFlag.NUMERALS_NATIONAL)) {
			sb.append("NATIONAL");
		} else {
			sb.append("NOMINAL");
		}
		// add text entry
		sb.append(", ");
		bf = bidiFS.getText();
		sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.TEXT_");
		if (bf.equals(BidiFlag.TEXT_SHAPED)) {
			sb.append("SHAPED");
		} else if (bf.equals(BidiFlag.TEXT_INITIAL)) {
			sb.append("INITIAL");
		} else if (bf.equals(BidiFlag.TEXT_MIDDLE)) {
			sb.append("MIDDLE");
		} else if (bf.equals(BidiFlag.TEXT_FINAL)) {
			sb.append("FINAL");
		} else if (bf.equals(BidiFlag.TEXT_ISOLATED)) {
			sb.append("ISOLATED");
		} else {
			sb.append("NOMINAL");
		}
		sb.append(");");
		return sb.toString();
	}

	/**
	 * Returns one to three statements: an optional bidi rewrite of valueName, an optional format
	 * rewrite, then the MarshallStringUtils write into byteArrayName at offsetString. valueName
	 * and byteArrayName are pasted in verbatim, so they must be valid expressions in the generated
	 * code.
	 */
	public static String[] generateStringMarshallMethod(String valueName, String byteArrayName, String offsetString, SimpleInstanceTD instanceTD, String javaType, StringTD typeDescriptor)
	  throws IllegalArgumentException {
		String[] result = null;
		Vector genMethods = new Vector();
		StringBuffer sb = new StringBuffer("MarshallStringUtils.");
		int maxSize = 0;
		// Array instances take their per-element stride as the byte limit; other instances take
		// their size.
		if (MarshallParms.isArray(instanceTD)) {
			maxSize = MarshallParms.getStride(instanceTD);
		} else {
			maxSize = MarshallParms.getSize(instanceTD);
		}
		// A null offsetString makes the offset come from the instance descriptor as a decimal
		// literal; for example, an offset of 12 becomes the text 12 in the generated call.
		if (offsetString == null) {
			int offset = MarshallParms.getOffset(instanceTD);
			offsetString = Integer.toString(offset);
		}
		String codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
		int encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
		int charSize = MarshallParms.getCharacterSize(typeDescriptor);
		String padCharStr = MarshallParms.getPaddingCharacter(typeDescriptor);
		// An empty padding string is replaced by a single space. A null value is kept and later
		// emitted as the literal null in the generated call.
		if ((padCharStr != null) && padCharStr.equals(""))
			padCharStr = " ";
		String format = MarshallParms.getFormatString(instanceTD);
		int justification = MarshallParms.getStringJustification(typeDescriptor);
		boolean DBCSOnly = MarshallParms.getDBCSOnly(typeDescriptor);
		boolean isDBUnicode = false;
		// The Unicode check runs only for multi-byte characters, so isCodepageDBUnicode never sees
		// a single-byte field's code page.
		if (charSize > 1) {
			isDBUnicode = isCodepageDBUnicode(codePage);
		}

		Bi_DirectionStringTD bidiTD = MarshallParms.getBidiStringTD(typeDescriptor, instanceTD);
		// If bidiTD is not null, then Bi_DirectionTD functionality applies to the original string before
		// it is transformed.  For that reason it is added to the generation list here (before the
		// generation of the marshall/unmarshall method or format transform generation below).
		if (bidiTD != null) {
			BidiFlagSet bidiFS = MarshallParms.createBidiFlagSet(bidiTD);
			// The generated statement reassigns the value, for example name =
			// ConversionUtils.transformBidiTextMarshall (name, ...);, so the format and write
			// statements that follow see the transformed text.
			StringBuffer bidiSB = new StringBuffer(valueName + " = ConversionUtils.transformBidiTextMarshall ");
			bidiSB.append(generateBidiTransformMethodParms(valueName, bidiFS));
			genMethods.add(bidiSB.toString());
		}
		// If format is not null, then FormatTransform.transformFormatMarshall needs to be applied before marshalling.
		if (format != null) {
			// With valueName s and format X this yields s =
			// FormatTransform.transformFormatMarshall (s, "X");. It is placed after any bidi
			// statement and before the write.
			StringBuffer fmtSB = new StringBuffer(valueName + " = FormatTransform.transformFormatMarshall (");
			fmtSB.append(valueName + ", " + "\"" + format + "\");");
			genMethods.add(fmtSB.toString());
		}

		// The encoding style selects the MarshallStringUtils method family. Within each family,
		// charSize 1 uses the single-byte method, and larger sizes use a DBCS method whose Unicode
		// variant is chosen by isDBUnicode.
		switch (encodingStyle) {

			case 0 : { // fixed length
				// single or double?
				if (charSize == 1) {
					// For example, with s, buf, offset 0, code page Cp1252, maxSize 10,
					// justification 0 and padding " ", the result is
					// MarshallStringUtils.marshallFixedLengthStringIntoBuffer (s, buf, 0,
					// "Cp1252", 10, MarshallStringUtils.STRING_JUSTIFICATION_LEFT, " ");.
					sb.append("marshallFixedLengthStringIntoBuffer (");
					sb.append(valueName);
					sb.append(", ");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					String strJustification = getStringJustification(justification);
					sb.append(strJustification);
					sb.append(", ");
					if (padCharStr == null) {
						sb.append("null");
					} else {
						sb.append("\"" + padCharStr + "\"");
					}
					sb.append(");");
				}
				else {
					// double
					if (isDBUnicode) {
						// isDBUnicode only swaps in the Unicode DBCS method name; the argument
						// list that follows is the same either way.
						sb.append("marshallFixedLengthUnicodeDBCSStringIntoBuffer (");
					} else {
                        sb.append("marshallFixedLengthDBCSStringIntoBuffer (");
					}
					sb.append(valueName);
					sb.append(", ");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					// Unlike the single-byte call, the DBCS variants take the character size
					// before maxSize and end with the DBCSOnly flag.
					sb.append(Integer.toString(charSize));
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					// Spells out the same constant names that getStringJustification produces for
					// codes 0 to 2.
					switch (justification) {
						case 0:
						  sb.append("MarshallStringUtils.STRING_JUSTIFICATION_LEFT");
						  break;
						case 1:
						  sb.append("MarshallStringUtils.STRING_JUSTIFICATION_RIGHT");
						  break;
						case 2:
						  sb.append("MarshallStringUtils.STRING_JUSTIFICATION_CENTER");
						  break;
						default:
						  break;
					}
					sb.append(", ");
					if (padCharStr == null) {
						sb.append("null");
					} else {
						sb.append("\"" + padCharStr + "\"");
					}
					sb.append(", ");
					// The Boolean text becomes the literal true or false in the generated source.
					sb.append((new Boolean(DBCSOnly)).toString());
					sb.append(");");
				}
				break;
			}
			case 1 : { // length prefixed
				// Byte order and prefix width are read only for this style, because only
				// length-prefixed calls pass them; they are appended after the padding argument.
				boolean bigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
				int prefixLength = MarshallParms.getPrefixLength(typeDescriptor);

				// single or double?
				if (charSize == 1) {
					// Carries the same arguments as the fixed-length single-byte call, plus byte
					// order and prefix width at the end.
					sb.append("marshallLengthPrefixedStringIntoBuffer (");
					sb.append(valueName);
					sb.append(", ");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					String strJustification = getStringJustification(justification);
					sb.append(strJustification);
					sb.append(", ");
					if (padCharStr == null) {
						sb.append("null");
					} else {
						sb.append("\"" + padCharStr + "\"");
					}
					sb.append(", ");
					sb.append((new Boolean(bigEndian)).toString());
					sb.append(", ");
					sb.append(Integer.toString(prefixLength));
					sb.append(");");
				} else {
					// double
					if (isDBUnicode) {
						sb.append("marshallLengthPrefixedUnicodeDBCSStringIntoBuffer (");
					} else {
						sb.append("marshallLengthPrefixedDBCSStringIntoBuffer (");
					}
					sb.append(valueName);
					sb.append(", ");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(charSize));
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					String strJustification = getStringJustification(justification);
					sb.append(strJustification);
					sb.append(", ");
					if (padCharStr == null) {
						sb.append("null");
					} else {
						sb.append("\"" + padCharStr + "\"");
					}
					sb.append(", ");
					sb.append((new Boolean(bigEndian)).toString());
					sb.append(", ");
					sb.append(Integer.toString(prefixLength));
					sb.append(", ");
					sb.append((new Boolean(DBCSOnly)).toString());
					sb.append(");");
				}

				break;
			}
			case 2 : { // null terminated
				//single or double?
				if (charSize == 1) {
					// Null-terminated calls take neither justification nor padding, only the code
					// page and the byte limit.
					sb.append("marshallNullTerminatedStringIntoBuffer (");
					sb.append(valueName);
					sb.append(", ");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(");");
				} else {
					// double
					if (isDBUnicode) {
						sb.append("marshallNullTerminatedUnicodeDBCSStringIntoBuffer (");
					} else {
						sb.append("marshallNullTerminatedDBCSStringIntoBuffer (");
					}
					sb.append(valueName);
					sb.append(", ");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(charSize));
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					sb.append((new Boolean(DBCSOnly)).toString());
					sb.append(");");
				}

				break;
			}
		}

		// The buffer call is added last, so any transform statements added above run before it.
		genMethods.add(sb.toString());

		// copyInto keeps the Vector's insertion order, so the array lists the statements in the
		// order the generated code must run them.
		result = new String[genMethods.size()];
		genMethods.copyInto(result);
		return result;
	}

	/**
	 * Counterpart of the marshall generator: the first statement assigns the value read from
	 * byteArrayName at offsetString to valueName. Optional format and bidi statements follow, in
	 * the reverse of the marshall order. Padding and justification are not read here, but the same
	 * maxSize and offset rules apply.
	 */
	public static String[] generateStringUnmarshallMethod(String valueName, String byteArrayName, String offsetString, SimpleInstanceTD instanceTD, String javaType, StringTD typeDescriptor)
	  throws IllegalArgumentException {
		String[] result = null;
		Vector genMethods = new Vector();
		// The assignment prefix is built before the method name is known, so each branch below
		// appends only the method and its arguments.
		StringBuffer sb = new StringBuffer(valueName + " = " + "MarshallStringUtils.");
		int maxSize = 0;
		if (MarshallParms.isArray(instanceTD)) {
			maxSize = MarshallParms.getStride(instanceTD);
		} else {
			maxSize = MarshallParms.getSize(instanceTD);
		}
		if (offsetString == null) {
			int offset = MarshallParms.getOffset(instanceTD);
			offsetString = Integer.toString(offset);
		}
		String codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
		int encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
		int charSize = MarshallParms.getCharacterSize(typeDescriptor);
		boolean DBCSOnly = MarshallParms.getDBCSOnly(typeDescriptor);
		boolean isDBUnicode = false;
		if (charSize > 1) {
			isDBUnicode = isCodepageDBUnicode(codePage);
		}

		switch (encodingStyle) {

			case 0 : { // fixed length
				// single or double?
				if (charSize == 1) {
					sb.append("unmarshallFixedLengthStringFromBuffer (");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(");");
				} else {
					//double
					if (isDBUnicode) {
						sb.append("unmarshallFixedLengthUnicodeDBCSStringFromBuffer (");
					} else {
						sb.append("unmarshallFixedLengthDBCSStringFromBuffer (");
					}
					// Fixed-length DBCS reads take no charSize argument, unlike the marshall side;
					// the code page is followed by the limit and then the DBCSOnly flag.
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					sb.append((new Boolean(DBCSOnly)).toString());
					sb.append(");");
				}
				break;
			}
			case 1 : { // length prefixed
				boolean bigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
				int prefixLength = MarshallParms.getPrefixLength(typeDescriptor);
				// single or double?
				if (charSize == 1) {
					sb.append("unmarshallLengthPrefixedStringFromBuffer (");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					sb.append((new Boolean(bigEndian)).toString());
					sb.append(", ");
					sb.append(Integer.toString(prefixLength));
					sb.append(");");
				} else {
					//double
					if (isDBUnicode) {
						// As on the marshall side, the length-prefixed DBCS read adds byte order
						// and prefix width before the DBCSOnly flag, but here it takes no
						// charSize.
						sb.append("unmarshallLengthPrefixedUnicodeDBCSStringFromBuffer (");
					} else {
						sb.append("unmarshallLengthPrefixedDBCSStringFromBuffer (");
					}
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					sb.append((new Boolean(bigEndian)).toString());
					sb.append(", ");
					sb.append(Integer.toString(prefixLength));
					sb.append(", ");
					sb.append((new Boolean(DBCSOnly)).toString());
					sb.append(");");
				}
				break;
			}
			case 2 : { // null terminated
				// single or double?
				if (charSize == 1) {
					sb.append("unmarshallNullTerminatedStringFromBuffer (");
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(");");
				} else {
					// double
					if (isDBUnicode) {
						sb.append("unmarshallNullTerminatedUnicodeDBCSStringFromBuffer (");
					} else {
						sb.append("unmarshallNullTerminatedDBCSStringFromBuffer (");
					}
					sb.append(byteArrayName);
					sb.append(", ");
					sb.append(offsetString);
					sb.append(", ");
					sb.append("\"" + codePage + "\"");
					sb.append(", ");
					sb.append(Integer.toString(maxSize));
					sb.append(", ");
					sb.append((new Boolean(DBCSOnly)).toString());
					sb.append(", ");
					// In the null-terminated DBCS read, charSize comes last, after the DBCSOnly
					// flag, an order that differs from the marshall call.
					sb.append(Integer.toString(charSize));
					sb.append(");");
				}
				break;
			}
		}
		genMethods.add(sb.toString());
		// If format is not null, then FormatTransform.transformFormatUnmarshall is applied
		// after unmarshalling.
		String format = MarshallParms.getFormatString(instanceTD);
		if (format != null) {
			// For example, s = FormatTransform.transformFormatUnmarshall (s, "X"); runs on the
			// value just read from the buffer.
			StringBuffer fmtSB = new StringBuffer(valueName + " = FormatTransform.transformFormatUnmarshall (");
			fmtSB.append(valueName + ", " + "\"" + format + "\");");
			genMethods.add(fmtSB.toString());
		}

		Bi_DirectionStringTD bidiTD = MarshallParms.getBidiStringTD(typeDescriptor, instanceTD);
		// If bidiTD is not null, then Bi_DirectionTD is applied as the last step
		if (bidiTD != null) {
			BidiFlagSet bidiFS = MarshallParms.createBidiFlagSet(bidiTD);
			// Added after the format statement, so the bidi rewrite sees the formatted text. It
			// reuses the marshall side's argument helper and differs only in the ConversionUtils
			// method name.
			StringBuffer bidiSB = new StringBuffer(valueName + " = ConversionUtils.transformBidiTextUnmarshall ");
			bidiSB.append(generateBidiTransformMethodParms(valueName, bidiFS));
			genMethods.add(bidiSB.toString());
		}

		result = new String[genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}
	
	/**
	 * Treats a code page as Unicode by a case-sensitive prefix check: "UTF-16", "utf-8" and
	 * "UnicodeBig" match, while "Cp1047" does not. A null codePage throws NullPointerException on
	 * the first startsWith call.
	 */
	public static boolean isCodepageDBUnicode(String codePage) {
		if (codePage.startsWith("UTF")
			|| codePage.startsWith("utf")
			|| codePage.startsWith("Unicode")) {
			return true;
		}
		return false;
	}
}
