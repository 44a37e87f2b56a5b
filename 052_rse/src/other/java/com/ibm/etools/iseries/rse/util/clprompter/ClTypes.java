package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/**
 * Constants and helpers for the CL prompter: type codes, relational operator codes, message
 * numbers, and comparisons of parameter values by type.
 */
public final class ClTypes
{
	public final static String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	/**
	 * Operator codes start at 200 so they never collide with the type codes 1 to 24 that getType
	 * returns.
	 */
	static final int ALWAYS = 200;
	static final int SPCFD =  201;
	static final int UNSPCFD = 202;

	static final int GT = 203;
	static final int EQ = 204;
	static final int NL = 205;
	static final int LT = 206;
	static final int NE = 207;
	static final int LE = 208;
	static final int NG = 209;
	static final int GE = 210;

	/**
	 * Returned by getType for a null or empty key; distinct from 0, which means a non-empty key
	 * that is not recognised.
	 */
	static final int NONE = 999;
	public static final int NSCHAR = 25;

	static final int MESSAGE_INVALID_EXPR_LOC            =01;  //  Expression must be quoted
	static final int MESSAGE_INVALID_SEL_PROMPT_LOC      =03;  //  The selective prompt must be the first character, insert blank
	static final int MESSAGE_INVALID_SEL_PROMPT_BLANK    =04;  //  The selective prompt is not a blank, change to blank
	static final int MESSAGE_INVALID_COMMENT             =07;  //  Comment is not allowed
	static final int MESSAGE_INVALID_MINUS_SEL_PROMPT    =8;   //  The selective prompt (-) is not allowed in the first position
	static final int MESSAGE_MAX_NESTING                 =10;  //  Nesting of iterations is too deep
	static final int MESSAGE_UNMATCHED_PAREN             =13;  //  Unmatched parentheses
	static final int MESSAGE_UNMATCHED_APOST             =14;  //  Unmatched apostrophe
	static final int MESSAGE_INVALID_LABEL_NAME          =15;  //  Label name is incorrect, correct it
	static final int MESSAGE_INVALID_SELECTIVE_PROMPT    =16;  //  Check selective prompt usage
	static final int MESSAGE_NO_END_COMMENT              =17;  //  No end comment was found, insert end comment
	static final int MESSAGE_INVALID_NOT_QUOTED          =18;  //  Literal is not enclosed in apostrophes, remove line continuation
	static final int MESSAGE_INVALID_BIF                 =19;  //  Built-in function not allowed
	static final int MESSAGE_NOTVALID_FOLLOWING          =20;  //  Expression not followed by blank, insert blank
	static final int MESSAGE_EXPR_BRACKETS               =22;  //  Expression contains invalid brackets
	static final int MESSAGE_LIBRARY_NOT_FOUND           =28;  //  Word after ':' is not a valid library name
	static final int MESSAGE_COMMAND_NOT_FOUND           =30;  //  Command not valid or not found on Library List
	static final int MESSAGE_NOT_AUTHORIZED_CMD          =32;  //  You do not have authority to use this command
	static final int MESSAGE_INVALID_CMD_NAME            =33;  //  Command name is incorrect. Correct name
	static final int MESSAGE_TOO_MANY_LABELS             =34;  //  Too many labels, remove excess labels
	static final int MESSAGE_INVALID_LIB_NAME            =35;  //  Word before ':' is not a valid library name
	static final int MESSAGE_LABEL_TOO_LONG              =38;  //  Label name is too long, shorten name
	static final int MESSAGE_MULTIPLE_SPECIFIED          =42;  //  Parameter specified multiple times, remove repetition
	static final int MESSAGE_INVALID_KEYWORD             =43;  //  Keyword not found
	static final int MESSAGE_POS_AFTER_KWD               =44;  //  Parm positional after a keyword, remove positional parm
	static final int MESSAGE_TOO_MANY_QUALIFIERS         =45;  //  More qualified parms are specified than allowed
	static final int MESSAGE_TOO_MANY_VALUES             =46;  //  Too many parms specified
	static final int MESSAGE_LIST_NOT_NEEDED             =47;  //  List of values not required, remove parens
	static final int MESSAGE_LIST_NOT_NEEDED_QUAL        =48;  //  List of values not required, remove list of qualified values
	static final int MESSAGE_TOO_MANY_ITEMS              =49;  //  List of values too long
	static final int MESSAGE_EXP_NOT_ALLOWED_PARM        =50;  //  Expression is not valid for this parameter or format
	static final int MESSAGE_BIF_ARG_LEN                 =51;  //  Arg is too long for this built-in function. Replace current arg.
	static final int MESSAGE_BIF_ARG_NOT_ALLOWED         =52;  //  Arg is not allowed as an arg for this built-in function.
	static final int MESSAGE_BIF_VAR_NOT_ALLOWED         =53;  //  &xxx not allowed for this built-in function.
	static final int MESSAGE_BIF_ARG_VAR_LEN             =54;  //  &xxx is too long for this built-in function. Replace &xxx.
	static final int MESSAGE_BIF_INVALID                 =56;  //  Invalid built-in function
	static final int MESSAGE_BIF_MIN_NUM_PARMS           =57;  //  Insufficient number of parameters for built-in function
	static final int MESSAGE_BIF_MAX_NUM_PARMS           =58;  //  Exceeded maximum number of parameters for built-in function
	static final int MESSAGE_BIF_VAR_REQUIRED            =59;  //  Variable name must be used as argument for series of arguments
	static final int MESSAGE_NOT_ENOUGH_IN_LIST          =62;  //  Not enough items are specified.
	static final int MESSAGE_TOO_MANY_LIST_ITEMS         =63;  //  Too many list items are specified.
	static final int MESSAGE_TOO_MANY_POS_PARMS          =65;  //  Too many parameters are specified.
	static final int MESSAGE_BIF_ARGUMENT_TYPE           =66;  //  Invalid expression
	static final int MESSAGE_QUALIFIER_REQUIRED          =70;  //  Parameter requires a qualified name, specify qualified name
	static final int MESSAGE_PARM_REQUIRED               =71;  //  Parameter required, specify parameter value
	static final int MESSAGE_VALUE_TOO_LONG              =74;  //  Value specified is too long, reduce length
	static final int MESSAGE_VALUE_REQ_LENGTH            =75;  //  Value must be exact length, correct value
	static final int MESSAGE_VALUE_NOT_NUMERIC           =76;  //  Entry must be a numeric value, use numeric value
	static final int MESSAGE_INVALID_DEC_POINT           =77;  //  Decimal position cannot exceed total digits, correct value
	static final int MESSAGE_INVALID_NAME                =78;  //  The value must be a valid (simple) name
	static final int MESSAGE_INVALID_GNAME               =79;  //  The value must be a valid generic name
	static final int MESSAGE_INVALID_LOGICAL             =80;  //  Value '&1' must be a logical value (YES or NO)
	static final int MESSAGE_VARIABLE_REQUIRED           =81;  //  Value cannot be a variable, change variable to a constant
	static final int MESSAGE_INVALID_DATE                =82;  //  Date format incorrect
	static final int MESSAGE_INVALID_TIME                =83;  //  Time format incorrect
	static final int MESSAGE_RESTRICTED_VALUE            =84;  //  Value is not a valid restricted value
	static final int MESSAGE_WITHIN_RANGE                =85;  //  Value must be within &1 to &2, correct value
	static final int MESSAGE_RANGE_GT                    =86;  //  Value must be > &1, correct value
	static final int MESSAGE_RANGE_EQ                    =87;  //  Value must be = &1, correct value
	static final int MESSAGE_RANGE_GE                    =88;  //  Value must be >= &1, correct value
	static final int MESSAGE_RANGE_LT                    =89;  //  Value must be < &1, correct value
	static final int MESSAGE_RANGE_NE                    =90;  //  Value must be not = &1, correct value
	static final int MESSAGE_RANGE_LE                    =91;  //  Value must be <= &1, correct value
	static final int MESSAGE_SPC_VALUE_IN_LIST           =94;  //  Special values cannot be used in lists, remove special value
	static final int MESSAGE_NUM_TOO_LARGE               =95;  //  Maximum value exceeded, reduce length
	static final int MESSAGE_INVALID_HEX                 =97;  //  Hexadecimal value specified is not valid
	static final int MESSAGE_INVALID_DEC                 =98;  //  Decimal value specified is not valid
	static final int MESSAGE_FLOAT_LARGE                 =100; //  Floating point value too large for double word, reduce value
	static final int MESSAGE_VAR_NOT_ALLOWED             =103; //  CL variable name cannot be specified on the command line
	static final int MESSAGE_EXP_NOT_ALLOWED             =104; //  Expressions are not allowed in this parameter or format,
	static final int MESSAGE_BIF_NOT_ALLOWED             =105; //  Variable '&1' not allowed in expressions
	static final int MESSAGE_VARIABLE_TOO_LONG           =106; //  Value '&1' is too long for the &2 variable
	static final int MESSAGE_FLOAT_SMALL                 =111; //  Floating-point number contains no significant digits, reduce value
	static final int MESSAGE_FLOAT_EXPONENT              =112; //  Floating-point exponent value too large, reduce value
	static final int MESSAGE_QUESTION_SEL_PROMPT_REQ     =116; //  Value '&1' must start with a selective prompt
	static final int MESSAGE_REQ_PARM_SEL_PROMPT         =117; //  Invalid - Required command parameter
	static final int MESSAGE_EXPRESSION_SYNTAX			 =120;

	static final int MESSAGE_SIGN                        =127; //  Sign of value ignored
	static final int MESSAGE_EXPRESSION_NOT              =128; //  NOT expression not supported

	static final int MESSAGE_EXPR_CHARACTER		         =129;
	static final int MESSAGE_EXPR_ARITHMATIC	         =130;
	static final int MESSAGE_EXPR_RELATIONAL			 =131;
	static final int MESSAGE_EXPR_LOGICAL				 =132;

	static final int MESSAGE_INVALID_SNAME         	     =133; //  Must be a valid simple name
	static final int MESSAGE_INVALID_CNAME               =134; //  Must be a valid common objects character set name

	static final int MESSAGE_REL_GT                      =141; //  Relational operator greater than
	static final int MESSAGE_REL_EQ                      =142; //  Relational operator equal to
	static final int MESSAGE_REL_GE                      =143; //  Relational operator greater than or equal to
	static final int MESSAGE_REL_LT                      =144; //  Relational operator less than
	static final int MESSAGE_REL_NE                      =145; //  Relational operator not equal to
	static final int MESSAGE_REL_LE                      =146; //  Relational operator less than or equal to
	static final int MESSAGE_BIF_ARG_INVALID             =181; //  Argument invalid for built-in function
	static final int MESSAGE_CMD_TOO_LONG                =183; //  Qualified command name is too long
	static final int MESSAGE_PATH_ASTERISK               =186; //  A * in path followed by other chars
	static final int MESSAGE_WILDCARD_IN_PATH            =188; //  A * or ? is used in the parameter
	static final int MESSAGE_PATH_MISMATCHED             =189; //  Apostrophes mismatched.
	static final int MESSAGE_NO_CMD                      =781; //  Value '&1' is not the name of a command

	static final int MESSAGE_ERROR_HIDDEN_PARM           =6824; //  Error found for hidden parameter &1 &2.
	static final int MESSAGE_VALUE_NOT_ALLOWED           =6833; //  Value &5 not allowed
	static final int MESSAGE_HELP_NOT_DEFINED            =6839; //  Help text not found for Command &1

	static final char DEFAULT_SELECTIVE_PROMPT = ' ';

	/**
	 * Maps a type or relation keyword to its code. Matching is exact and case-sensitive, so "dec"
	 * returns 0, not 1.
	 */
	static final int getType(String key)
	{
		if ((key == null) || (key.equals(""))) return NONE;
		if (key.equals("DEC")) return 1;
		if (key.equals("LGL")) return 2;
		if (key.equals("CHAR")) return 3;
		if (key.equals("NAME")) return 4;
		if (key.equals("SNAME")) return 5;
		if (key.equals("CNAME")) return 6;
		if (key.equals("PNAME")) return 7;
		if (key.equals("GENERIC")) return 8;
		if (key.equals("CMDSTR")) return 9;
		if (key.equals("DATE")) return 10;
		if (key.equals("TIME")) return 11;
		if (key.equals("HEX")) return 12;
		if (key.equals("X")) return 13;
		if (key.equals("INT2")) return 14;
		if (key.equals("INT4")) return 15;
		if (key.equals("VARNAME")) return 16;
		if (key.equals("CMD")) return 17;
		if (key.equals("ELEM")) return 18;
		if (key.equals("QUAL")) return 19;
		if (key.equals("ZELEM")) return 20;
		if (key.equals("UINT2")) return 21;
		if (key.equals("UINT4")) return 22;

		if (key.equals("LABEL")) return 23;
		if (key.equals("COMMENT")) return 24;

		if (key.equals("ALWAYS")) return ALWAYS;
		if (key.equals("SPCFD")) return SPCFD;
		if (key.equals("UNSPCFD")) return UNSPCFD;
		if (key.equals("GT")) return GT;
		if (key.equals("GE")) return GE;
		if (key.equals("EQ")) return EQ;
		if (key.equals("NL")) return NL;
		if (key.equals("LT")) return LT;
		if (key.equals("NE")) return NE;
		if (key.equals("LE")) return LE;
		if (key.equals("NG")) return NG;

		return 0;
	}

	/**
	 * Compares first against second (or against third, the default, for SPCFD and UNSPCFD) using
	 * the rules of compType. An unknown type is logged and yields false.
	 */
	static final boolean compare(int compType, int operator, String first, String second, String third)
	{
		switch(compType)
		{
			// DEC, LGL and the integer types compare numerically in base 10.
			case 1:
			case 2:
			case 14:
			case 15:
			case 21:
			case 22:
			{
				return compareLong(operator,first, second, third,10);
			}
			case 12:
			{
				// Each HEX operand is replaced by its converted form only when conversion yields a
				// non-empty string; otherwise the literal text is compared.
				String tFirst = first;
				if (tFirst != null)
				{
					tFirst = ClSyntax.convertHex(tFirst);
					if (!tFirst.equals("")) first = tFirst;
				}
				String tSecond = second;
				if (tSecond != null)
				{
					tSecond = ClSyntax.convertHex(tSecond);
					if (!tSecond.equals("")) second= tSecond;
				}
				String tThird = third;
				if (tThird  != null)
				{
					tThird = ClSyntax.convertHex(tThird );
					if (!tThird .equals("")) third = tThird ;
				}
				return compareString(operator,first, second, third);
			}
			case 18:
			case 19:
			{
				// Some items defined as constant elem values will validate against
				// two values.  We need to convert the second if the first is blank.
				if (!(first == null || first.equals("")) || second == null) return compareString(operator, first, second, third);
				// The converted second value is used only if conversion changed it and the result
				// is all blanks. For example, a hex value that converts to "  " compares as
				// blanks, while any other conversion is discarded.
				String tSecond = ClSyntax.convertHex(second);
				if (!tSecond.equals(second))
				{
					boolean blanks = true;
					int len = tSecond.length();
					// An empty conversion is not counted as blanks, so second keeps its original
					// text.
					if (len == 0) blanks = false;
					for (int i=0; i< len; i++)
						if (tSecond.charAt(i) != ' ') blanks=false;
					if (blanks)
						second = tSecond;
				}
				return compareString(operator,first, second, third);
			}
			// Unquoted CHAR operands are uppercased with the English locale so that locale rules
			// cannot alter the letters. Quoted operands keep their case and lose their quotes.
			case 3:
			{
				String tFirst = first;
				if (tFirst != null)
				{
					if (!ClSyntax.quoted(tFirst)) tFirst = tFirst.toUpperCase(Locale.ENGLISH);
					else tFirst = ClSyntax.stripQuotes(tFirst, false);
					first = tFirst;
				}
				String tThird = third;
				if (tThird != null)
				{
					if (!ClSyntax.quoted(tThird)) tThird = tThird.toUpperCase(Locale.ENGLISH);
					else tThird = ClSyntax.stripQuotes(tThird, false);
					third = tThird;
				}
				String tSecond = second;
				if (tSecond != null)
				{
					if (!ClSyntax.quoted(tSecond)) tSecond = tSecond.toUpperCase(Locale.ENGLISH);
					else tSecond = ClSyntax.stripQuotes(tSecond, false);
				}
				second = tSecond;
				// falls through to the blank hex check below
			}
			case 16:
			case 17:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 13:
			{
				// The blank hex substitution applies only when first is null or empty, which is
				// when a blank value is being checked against a hex constant.
				String tSecond = second;
				if ((first == null || first.equals("")) && (second != null))
				{
					tSecond = ClSyntax.convertHex(tSecond);
					if (!tSecond.equals(second))
					{
						boolean blanks = true;
						int len = tSecond.length();
						if (len == 0) blanks = false;
						for (int i=0; i< len; i++)
							if (tSecond.charAt(i) != ' ') blanks=false;
						if (blanks)
							second = tSecond;
					}
				}
				return compareString(operator,first, second, third);
			}
			case 10:
			case 11:
			{
				try
				{
					// If the date and time formats cannot be loaded, the comparison fails rather
					// than guessing a separator.
					if (!ClSyntax.getDateAndTimeFormats()) return false;
				}
				catch (SystemMessageException sme)
				{
					SystemMessageDialog.displayErrorMessage(null, sme.getSystemMessage());
					return false;
				}
				// first must be non-null here, because it is dereferenced after the quotes are
				// stripped.
				first = ClSyntax.stripQuotes(first, false);
				if (compType == 11)
				{
					// Every time separator is removed so the time compares as a plain number. For
					// example, with ':' as the separator, "12:30:00" becomes 123000. second is not
					// stripped, so it must already be separator-free.
					int index = first.indexOf(ClPanel.m_timeSeparator);
					while (index != -1)
					{
						first = first.substring(0,index) + first.substring(index+1,first.length());
						index = first.indexOf(ClPanel.m_timeSeparator);
					}
					return compareLong(operator,first, second, third,10);
				}
				else
				{
					int index = first.indexOf(ClPanel.m_dateSeparator);
					while (index != -1)
					{
						first = first.substring(0,index) + first.substring(index+1,first.length());
						index = first.indexOf(ClPanel.m_dateSeparator);
					}
					return compareLong(operator,first, second, third,10);
				}
			}
		}
		IBMiRSEPlugin.logError("ClTypes compare: Unknown type in compare "+compType);
		return false;
	}

	static final boolean compareLong(int operator, String first, String second)
	{
		return compareLong(operator, first, second, null, 10);
	}

	/**
	 * Parses the three operands as longs and applies the operator. A null or blank operand counts
	 * as 0. With radix 10 the text goes through Double, so "12.9" truncates to 12 and exponent
	 * forms are accepted.
	 */
	static final boolean compareLong(int operator, String first, String second, String third, int radix)
	{
		long iFirst = 0;
		long iSecond= 0;
		long iThird = 0;
		try
		{

			String ttFirst = first;
			if (ttFirst != null)
			{
				ttFirst = ttFirst.trim();
				if (!ttFirst.equals(""))
				{
					if (radix == 10)
						iFirst = Double.valueOf(ttFirst).longValue();
					else
						iFirst = Long.valueOf(ttFirst, radix).longValue();
				}
			}
			String ttSecond = second;
			if (ttSecond != null)
			{
				ttSecond= ttSecond.trim();
				if (!ttSecond.equals(""))
				{
					if (radix == 10)
						iSecond = Double.valueOf(ttSecond).longValue();
					else
						iSecond = Long.valueOf(ttSecond, radix).longValue();
				}
			}
			String ttThird = third;
			if (ttThird != null)
			{
				ttThird = ttThird.trim();
				if (!ttThird.equals(""))
				{
					if (radix == 10)
						iThird = Double.valueOf(ttThird).longValue();
					else
						iThird = Long.valueOf(ttThird, radix).longValue();
				}
			}
		}
		catch (NumberFormatException t)
		{
			IBMiRSEPlugin.logError("ClTypes : Number format exception in compareInt 1:'"+first+"'  2:'"+second+"' d:'"+third+"'");
			t.printStackTrace();
		}
		switch(operator)
		{
			case ALWAYS: { return true; }
			// SPCFD is true when first is non-blank and differs numerically from the default in
			// third. UNSPCFD is its exact negation.
			case SPCFD: {if (first == null || first.trim().equals("")) return false; else if (iThird == iFirst) return false; else return true; }
			case UNSPCFD: {if (first == null || first.trim().equals("")) return true; else if (iThird == iFirst) return true; else return false; }
			case GT:
			// NL (not less) is handled like GT here, so equal values return false. In
			// compareString, NL behaves like GE instead.
			case NL:
				{if (iFirst > iSecond) return true; else return false;}
			case GE:
				{if (iFirst >= iSecond) return true; else return false;}
			case EQ:
				{if (iFirst == iSecond) return true; else return false;}
			case LT: {if (iFirst < iSecond) return true; else return false;}
			case NE:
				{if (iFirst != iSecond) return true; else return false;}
			case LE:
			case NG:
				{if (iFirst <= iSecond) return true; else return false;}

		}
		// An unknown operator is logged and yields true, which differs from compareString's false.
		IBMiRSEPlugin.logError("ClTypes: Unknown relation "+operator+" in compareInt");
		return true;
	}

	/**
	 * Compares trimmed strings. Ordering uses EBCDIC byte values, so the result matches host
	 * collation rather than Java's UTF-16 order. EQ and NE use plain string equality.
	 */
	static final boolean compareString(int relation, String first, String second, String third)
	{
		String tTFirst = "";
		if (first != null)
		{
			tTFirst = ClSyntax.trim(first);
		}
		String tTSecond = second;
		if (second == null) tTSecond = "";
		else tTSecond = ClSyntax.trim(second);
		String tTThird = third;
		if (third != null)
		{
			tTThird = ClSyntax.trim(third);
		}

		switch(relation)
		{
			case ALWAYS: { return true; }
			// When third is null, tTThird stays null and equals(null) is false, so only the
			// emptiness of first decides the result.
			case SPCFD: {if (tTFirst == null) return false; if (tTFirst.equals(tTThird)) return false; if (tTFirst.length() == 0) { return false; } else return true; }
			case UNSPCFD: {if (tTFirst == null) return true; if (tTFirst.equals(tTThird)) return true; if (tTFirst.length() == 0) { return true;  } else return false; }

			case GT: {if (ebcdicCompare(tTFirst, tTSecond) > 0) return true; else return false;}

			case EQ: {if (tTSecond.equals(tTFirst)) return true; else return false;}
			case NL:
			case GE:
				{if (ebcdicCompare(tTFirst, tTSecond) >= 0) { return true; } else return false;}
			case LT: {if (ebcdicCompare(tTFirst, tTSecond) < 0) return true; else return false;}
			case NE:
				{if (!tTSecond.equals(tTFirst)) return true; else return false;}
			case LE:
			case NG:
				{if (ebcdicCompare(tTFirst, tTSecond) <= 0) return true; else return false;}

		}
		IBMiRSEPlugin.logError("ClTypes: Unknown relation "+relation+" in compareString.");
		return false;
	}

	/**
	 * Returns the sign of one compared with two after hex conversion, using unsigned bytes of code
	 * page 037. A shorter prefix ranks lower. For example, "AB" against "A" returns 1.
	 */
	static final int ebcdicCompare(String one, String two)
	{
		try
		{
			byte[] oneB = (byte[]) null;
			byte[] twoB = (byte[]) null;
			two = ClSyntax.convertHex(two);
			one = ClSyntax.convertHex(one);

			try
			{
				oneB = one.getBytes("cp037");
				twoB = two.getBytes("cp037");
			}
			catch (UnsupportedEncodingException e)
			{
				// Retry with the capitalized charset name
				oneB = one.getBytes("Cp037");
				twoB = two.getBytes("Cp037");
			}

			// A non-empty value is greater than an empty one
			if (twoB.length == 0 && oneB.length > 0) return 1;

			int len = oneB.length;
			for (int i = 0; i < len; i++)
			{
				int ilv1 = (int)oneB[i];
				int ilv2 = (int)twoB[i];
				// Adding 256 to negative bytes makes them unsigned, so that 0xC1 ranks above 0x40
				// as in EBCDIC.
				if (oneB[i] < 0) ilv1 = ilv1+256;
				if (twoB[i] < 0) ilv2 = ilv2+256;

				// The last byte of two decides the result: equal length compares that byte, and a
				// longer one returns 1.
				if (i == twoB.length-1)
				{
					if (i == oneB.length-1)
					{
						if (ilv1 < ilv2) return -1;
						else if (ilv1 > ilv2) return 1;
						return 0;
					}
					else
					{
						return 1;
					}
				}
				else
				{
					if (ilv1 < ilv2) return -1;
					else if (ilv1 > ilv2) return 1;
				}
			}
			// Reached when one is a strict prefix of two, or when both are empty; both cases
			// return -1.
			return -1;
		}
		catch (UnsupportedEncodingException e)
		{
			IBMiRSEPlugin.logError("ClTypes: Unsupported Encoding Exception.");
			return -1;
		}
	}
}
