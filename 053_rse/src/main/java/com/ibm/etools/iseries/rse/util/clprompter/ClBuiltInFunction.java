/*
 * Parses and checks one CL built-in function call, such as %SST(&A 1 5), for the CL prompter. The
 * constructor checks the characters of the name and looks it up in the static ClBifs table. It
 * then splits the bracketed text into arguments held in m_parameters, applies the table's minimum
 * and maximum argument counts, and dispatches on the table's code to one private check method per
 * function family. Each check tests the runtime type of the parsed arguments (ClVariable, Long,
 * String, ClExpression or ClBuiltInFunction) and throws a ClSyntaxException carrying a prompter
 * message when a rule fails. A successfully built object reports the table's result-type code
 * through getType and rebuilds its text through toString.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Vector;

public class ClBuiltInFunction
{
	/**
	 * Lookup table of every accepted name with its argument-count bounds, function code and
	 * result-type code. The static initializer builds it once, and the constructor scans it
	 * linearly. An alias such as %SST and %SUBSTRING only needs its own row carrying the same
	 * code.
	 */
	private static ClBuiltInFunctionConstant [] ClBifs = null;
	/**
	 * Function-family codes stored in the table rows and matched by the constructor's switch. Each
	 * must be distinct, and aliases share one code so they reach the same check method.
	 */
	private static final int BC_SUBSTRING = 6; // %SUBSTRING or %SST
	private static final int BC_CHECKx = 7;    // %CHECK or %CHECKR
	private static final int BC_SCAN = 9;     // %SCAN
	private static final int BC_TRIMx = 10;     // %TRIML or %TRIMR or %TRIM
	private static final int BC_SWITCH = 2;     // %SWITCH
	private static final int BC_BINARY = 3;     // %BINARY or %BIN
	private static final int BC_ADDRESS = 4;    // %ADDRESS or %ADDR
	private static final int BC_OFFSET = 5;     // %OFFSET or %OFS	
	private static final int BC_CHAR = 11;     // %CHAR
	private static final int BC_DEC = 12;     // %DEC
	private static final int BC_INT = 13;     // %INT
	private static final int BC_LEN = 14;     // %LEN
	private static final int BC_SIZE = 15;     // %SIZE
	private static final int BC_UINT = 16;     // %UINT or %UNS
	private static final int BC_UPPER = 17;     // %UPPER or %LOWER	
	/**
	 * Exact character count a %SWITCH mask must have when it is not a variable.
	 */
	private static final int SWITCH_LEN = 8;
	/**
	 * Type name inserted into EVFCL0066 messages when an argument must be a small integer.
	 */
	private static final String INT2 = "*INT2";
	
	private String m_function; //name of the built-in function.
	/**
	 * Arguments in source order. Each entry is one of: what ClExpression.getParsedObject returned
	 * for the argument; the whole ClExpression when a bracketed argument reduced to a variable; a
	 * quoted literal kept as a String with its quotes; or the trimmed raw text when parsing the
	 * argument failed in a way that is not rethrown.
	 */
	private Vector<Object> m_parameters;
	private int m_type = 0; //returns the result type of this expression.
	
	/**
	 * Parses with no identifier and at nesting level 0; the three-argument constructor applies all
	 * the rules.
	 */
	public ClBuiltInFunction(String s) throws ClSyntaxException, ClParseException
	{
		this(s,null,0);
	}
	
	/**
	 * Runs once when the class loads, before any constructor, so the name lookup always sees the
	 * full table. Each row is name, minimum arguments, maximum arguments, function code and
	 * result-type code. For example, %BIN accepts 1 to 3 arguments here, and checkBinParms then
	 * narrows that to exactly 1 or 3.
	 */
	static
	{
		// name, minimum parms, maximum parms, bif code, result type
		ClBifs = new ClBuiltInFunctionConstant[] {
				new ClBuiltInFunctionConstant("%SST",3,3,ClBuiltInFunction.BC_SUBSTRING,3),
				new ClBuiltInFunctionConstant("%SUBSTRING",3,3,ClBuiltInFunction.BC_SUBSTRING,3),
				new ClBuiltInFunctionConstant("%SWITCH",1,1,ClBuiltInFunction.BC_SWITCH,2),
				new ClBuiltInFunctionConstant("%BIN",1,3,ClBuiltInFunction.BC_BINARY,1),
				new ClBuiltInFunctionConstant("%BINARY",1,3,ClBuiltInFunction.BC_BINARY,1),
				new ClBuiltInFunctionConstant("%ADDRESS",1,1,ClBuiltInFunction.BC_ADDRESS,5),
				new ClBuiltInFunctionConstant("%ADDR",1,1,ClBuiltInFunction.BC_ADDRESS,5),
				new ClBuiltInFunctionConstant("%OFFSET",1,1,ClBuiltInFunction.BC_OFFSET,5),
				new ClBuiltInFunctionConstant("%OFS",1,1,ClBuiltInFunction.BC_OFFSET,5),
				new ClBuiltInFunctionConstant("%CHECK",2,3,ClBuiltInFunction.BC_CHECKx,1),
				new ClBuiltInFunctionConstant("%CHECKR",2,3,ClBuiltInFunction.BC_CHECKx,1),
				new ClBuiltInFunctionConstant("%SCAN",2,3,ClBuiltInFunction.BC_SCAN,1),
				new ClBuiltInFunctionConstant("%TRIM",1,2,ClBuiltInFunction.BC_TRIMx,3),
				new ClBuiltInFunctionConstant("%TRIML",1,2,ClBuiltInFunction.BC_TRIMx,3),
				new ClBuiltInFunctionConstant("%TRIMR",1,2,ClBuiltInFunction.BC_TRIMx,3),
				new ClBuiltInFunctionConstant("%CHAR",1,1,ClBuiltInFunction.BC_CHAR,3),
				new ClBuiltInFunctionConstant("%DEC",1,3,ClBuiltInFunction.BC_DEC,1),
				new ClBuiltInFunctionConstant("%INT",1,1,ClBuiltInFunction.BC_INT,1),
				new ClBuiltInFunctionConstant("%LEN",1,1,ClBuiltInFunction.BC_LEN,1),
				new ClBuiltInFunctionConstant("%SIZE",1,1,ClBuiltInFunction.BC_SIZE,1),
				new ClBuiltInFunctionConstant("%UINT",1,1,ClBuiltInFunction.BC_UINT,1),
				new ClBuiltInFunctionConstant("%UNS",1,1,ClBuiltInFunction.BC_UINT,1),
				new ClBuiltInFunctionConstant("%UPPER",1,2,ClBuiltInFunction.BC_UPPER,3),
				new ClBuiltInFunctionConstant("%LOWER",1,2,ClBuiltInFunction.BC_UPPER,3) 
				};
	}

	/**
	 * Builds the function from its full source text s, which must start with % and, when it has
	 * arguments, end with the matching closing bracket. identifier is passed to every ClExpression
	 * built for the arguments, and each argument is parsed at level + 1. ClParseException reports
	 * structural problems such as a missing %, extra text after the closing bracket or unbalanced
	 * brackets. ClSyntaxException carries prompter messages for bad names, argument counts and
	 * argument kinds.
	 */
	public ClBuiltInFunction(String s, String identifier, int level) throws ClSyntaxException, ClParseException
	{
		// indexOf is 0 only when % is the first character; text without any % gives -1 and is
		// rejected as well.
		if (s.indexOf("%") != 0)
			throw new ClParseException("Built-in function doesn't begin with %");

		// Stays 1 when no bracket follows the name. The check after the loop reads 1 as "no
		// bracket", so a bracket straight after % is handled the same way, and the whole text then
		// becomes the name.
		int firstBracket = 1;
		// Check for valid name chars, quit at bracket.
		String s1 = s.toUpperCase();
		// Length of the text quoted in the EVFCL0018 and EVFCL0019 messages, capped at 10
		// characters.
		int flen = 0;
		// Scans from the character after %. Letters are always accepted and digits only from the
		// second name character on, so %SST2 passes this scan while %2SST stops at the 2.
		for(int i=1; i<s1.length(); i++)
		{
			if( s1.charAt(i) == '(' )
		    {
				firstBracket = i;
				break;
			}
			if("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(s1.charAt(i)) == -1 &&
				!(i > 1 && "0123456789".indexOf(s1.charAt(i)) != -1))
			{
				// A comma or period after at least one name character gets its own message, naming
				// the text before it and the offending character; for %SS.T that is %SS and a
				// period.
				if( i != 1 && ",.".indexOf(s1.charAt(i)) > -1 )
					throw new ClSyntaxException(
				/* EVFCL0020 */
						ClPanel.getMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
								CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS,
								"EVFCL0020", 
								4, 
								new Object [] {s1.substring(0,i), s1.substring(i,i+1) } ),
								false,true,false,true,false);					
				// The text quoted in the next two messages is the whole input cut to 10
				// characters, not just the part scanned so far; %ABC-DEF(1) is quoted as
				// '%ABC-DEF(1'.
				flen = s1.length(); 
				if(flen > 10)
					flen = 10;
				
				// Characters other than a digit or underscore give EVFCL0018. A digit reaching
				// here (only possible straight after %) or an underscore anywhere falls through to
				// EVFCL0019.
				if("0123456789_".indexOf(s1.charAt(i)) == -1 )
				throw new ClSyntaxException(
						/* EVFCL0018 */
						ClPanel.getMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_NOT_QUOTED_DETAILS,
								"EVFCL0018", 
								4, 
								new Object [] {"'" + s1.substring(0,flen) + "'" } ) ,
								false,true,false,true,false);
				 
				throw new ClSyntaxException(
						/* EVFCL0019 */
						ClPanel.getMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF,
								CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_BIF_DETAILS,
								"EVFCL0019", 
								4, 
								new Object [] { "'" + s1.substring(0,flen) + "'" } ) ,
								false,true,false,true,false);
				
			}
		}
		// With no bracket the name runs to the end of the text and the parameter loop below does
		// not execute. The function then has no arguments, which every table row rejects through
		// its minimum count.
		if(firstBracket == 1)
			firstBracket = s1.length();

		// The name keeps its leading %, is upper case like the table entries, and is the text
		// toString starts from.
		m_function = s1.substring(0, firstBracket);
		
		int bifindex = -1;
		// Linear search; the first matching row wins, and its index supplies the count limits,
		// result type and code used below.
		for (int i = 0; i < ClBifs.length; i++)
		{
			if (m_function.equalsIgnoreCase(ClBifs[i].bifName))
			{
				bifindex = i;
				break;
			}
		}

		// An unknown name such as %FOO reports EVFCL0056 with the upper-cased name.
		if (bifindex == -1)
		{
			throw new ClSyntaxException(
					/* EVFCL0056 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_INVALID_DETAILS,
					"EVFCL0056", 
					4, 
					new Object [] {m_function} ) ,
					false,true,false,true,false);
		}
		
		
		//
		// Check form of basic expression:
		//
		try 
		{
			// Runs only when at least one character lies between the first bracket and the last
			// character, which is taken to be the closing bracket. For %SST() the bracket is at 4
			// and the length is 6, so 5 < 5 skips this check.
			if( (firstBracket + 1) < (s.length() - 1) )
			{
				String strExpression = ClSyntax.trim(s.substring(firstBracket+1, s.length()-1));
				if( strExpression.length() > 0 )
				{
					// The whole argument list is parsed once as a single expression. If it reduces
					// to an expression or another built-in function, the argument is treated as an
					// operation or nested call and rejected with EVFCL0181.
					ClExpression clE = new ClExpression(strExpression,identifier,false);
					Object o = clE.getParsedObject();
					if( o instanceof ClExpression || o instanceof ClBuiltInFunction )
						throw new ClSyntaxException(
								/* EVFCL0181 */
								ClPanel.getMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
								CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
								"EVFCL0181", 
								4, 
								new Object [] {"VALUE",m_function} ) ,
								false,true,false,true,false);
				}
			}
		}
		catch(ClSyntaxException se)
		{
			// Only bif and expression syntax exceptions leave this block, with EVFCL0120 reworded
			// as EVFCL0181 for this function. Any other ClSyntaxException thrown in the try, and
			// every ClParseException, is dropped, and parsing continues with the parameter loop.
			if(se.isBifException() || se.isExpressionException())
			{
				if( se.getSystemMessage().getFullMessageID().equals("EVFCL0120"))
					throw new ClSyntaxException(
							/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {"VALUE",m_function} ) ,
							false,true,false,true,false);

				else // This will be a bif exception or another expression exception...
					throw se;
			}
		}
		catch(ClParseException pe) {}
		
		
		//
		// Parse parameter list: One or more sub-expressions separated by nested brackets or spaces.
		//
		
		boolean inLiteral = false;
		// nestLevel counts open brackets outside literals, with 1 meaning inside the function's
		// own brackets. start is the index where the current argument began, and 0 means none is
		// in progress; this works because index 0 always holds the %. litStart is the index of the
		// quote opening the current literal.
		int nestLevel = 0;
		int start = 0;
		int litStart = 0;
		
		m_parameters = new Vector<Object>();
		
		// Walks from the function's opening bracket to the end, splitting arguments at whitespace
		// on level 1 and at the final closing bracket. Brackets deeper than level 1 stay inside
		// one argument, so in %BIN((&A) 1 2) the first argument is (&A).
		for (int i = firstBracket; i < s.length(); i++)
		{
			// test for brackets, unless we are in a string...
			if (!inLiteral && s.charAt(i) == '(') // Quotes are chars, not quoted chars...
			{
				// 1st level nest is the function brackets...
				if (nestLevel > 0 && start == 0 ) // No unmatched opening
					start = i;
				nestLevel++;
			}
			else if( !inLiteral && s.charAt(i) == ')')
			{
				// Reaching 0 means this is the function's closing bracket, which must be the last
				// character; %SST(&A 1 2)X fails here.
				nestLevel--;
				// if matching bracket, no char beyond is OK...
				if(nestLevel == 0 && (i+1) != s.length())
					throw new ClParseException("Built-in function has extranous data.");
				else if (start > 0 && nestLevel == 0 ) // 1st arg case.
				{
					// The argument still open when the function's bracket closes is the last one,
					// and it runs up to but not including that bracket.
					try
					{
						ClExpression expr = new ClExpression(s.substring(start,i), identifier, level + 1, false);
						Object po = expr.getParsedObject();
						
						//probably one big var expression was passed in
						if(po instanceof ClVariable && s.charAt(start) == '(' ){
							// A bracketed argument that parses to a plain variable is stored as
							// the ClExpression rather than the ClVariable it reduced to; the test
							// needs the argument's first character to be an opening bracket.
							m_parameters.add(expr);
						}else{
							m_parameters.add(po);						
						}
					}
					catch(Exception pe)
					{
						// An expression-type syntax error becomes EVFCL0181 naming this function,
						// and other syntax errors propagate unchanged. Any other exception falls
						// back to storing the raw argument text.
						if(pe instanceof ClSyntaxException)					
						{
							if(((ClSyntaxException)pe).isExpressionException())
								throw new ClSyntaxException(
									ClPanel.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
									CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
									"EVFCL0181", 
									4,
									new Object [] {"VALUE",m_function} ),
									false,true,false,true,false);
							else
								throw (ClSyntaxException)pe;								
						}
						
						// If not a valid expression, just use parameter string:
						m_parameters.add( s.substring(start,i+1).trim() );
					}
					start = 0;
				}
			}
			else if (s.charAt(i) == '\'')
			{
				// A doubled quote is an escaped quote inside the literal.
				if (i + 1 < s.length() && '\'' == s.charAt(i + 1) )
					i++;
				else
				{
					// A single quote toggles literal mode, and the other branches ignore brackets,
					// spaces and other characters inside a literal. Doubled quotes are skipped
					// before this toggle, whether or not a literal is open.
					inLiteral = !inLiteral;
					if (!inLiteral)
					{
						// Closing the literal stores it directly as a String including both
						// quotes, so %TRIM(&A 'AB C') gets 'AB C' as its second argument, space
						// and all.
						m_parameters.add(s.substring(litStart, i + 1));
					}
					else
						litStart = i;
				}
			}
			else if(!inLiteral && i > 0 && nestLevel == 1 && 
					Character.isWhitespace(s.charAt(i)) && !Character.isWhitespace(s.charAt(i-1)) && start > 0)
			{
				// A whitespace character on level 1 that follows a non-blank character closes the
				// current argument, which is parsed at level + 1 like the last one. Here every
				// exception, syntax errors included, falls back to the raw trimmed text.
				try
				{
					ClExpression expr = new ClExpression(s.substring(start,i+1).trim(), identifier, level + 1, false);
					Object po = expr.getParsedObject();

					//probably one big var expression was passed in
					if(po instanceof ClVariable && s.charAt(start) == '(' ){
						m_parameters.add(expr);
					}else{
						m_parameters.add(po);						
					}

				}
				catch(Exception pe)
				{
					// If not a valid expression, just use parameter string:
					m_parameters.add( s.substring(start,i+1).trim() );
				}

				// Resets start so the next non-blank character opens a new argument.
				start = 0;			
			}
			else if( !inLiteral && !Character.isWhitespace(s.charAt(i)) )
			{
				// The first non-blank character outside a literal starts an argument; later
				// characters only extend it.
				if( start == 0)
					start = i;
			}
		}
		// Brackets left open at the end, as in %SST(&A 1 2, fail here.
		if(nestLevel != 0)
			throw new ClParseException("Built-in function has mismatched brackets.");
		
		int bc = ClBifs[bifindex].bifCode;
		// Counts come from the parsed list, so %SST(&A 1) has 2 arguments against a minimum of 3
		// and reports EVFCL0057 with 2, %SST and 3.
		if(m_parameters.size() < ClBifs[bifindex].minParm)
			throw new ClSyntaxException(
					/* EVFCL0057 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS_DETAILS,
					"EVFCL0057", 
					4, 
					new Object [] { new Integer(m_parameters.size()) , m_function, new Integer(ClBifs[bifindex].minParm)} ) ,
					false,true,false,true,false);
		
		// %SWITCH(&A &B) has 2 arguments against a maximum of 1 and reports EVFCL0058.
		if(m_parameters.size() > ClBifs[bifindex].maxParm)
			throw new ClSyntaxException(
					/* EVFCL0058 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MAX_NUM_PARMS,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MAX_NUM_PARMS_DETAILS,
					"EVFCL0058", 
					4, 
					new Object [] {new Integer(m_parameters.size()) , m_function, new Integer(ClBifs[bifindex].maxParm) } ) ,
					false,true,false,true,false); 
		
		// The result-type code is set before the per-function checks, but an exception from any
		// check still leaves the caller with no object.
		m_type = ClBifs[bifindex].resultType;

		// Dispatches on the shared code, so both names of an alias pair run the same check, and
		// %LEN and %SIZE share one as well. Every code in the table has a case, and each check may
		// assume the argument count already lies within its row's limits.
		switch(bc)
		{
		case BC_SWITCH:
			checkSwitchParms();
			break;
		case BC_BINARY:
			checkBinParms(bifindex);
			break;
		case BC_ADDRESS:
			checkAddressParms();
			break;		
		case BC_OFFSET:
			checkOffsetParms();
			break;
		case BC_SUBSTRING:
			checkSSTParms();
			break;		
		case BC_CHECKx:
			checkCheckxParms();
			break;
		case BC_SCAN:
			checkScanParms();
			break;
		case BC_TRIMx:
			checkTrimxParms();
			break;
		case BC_CHAR:
			checkCharParms();
			break;
		case BC_DEC:
			checkDecParms();
			break;
		case BC_INT:
			checkIntParms();
			break;
		case BC_LEN:		
		case BC_SIZE:
			checkLenParms();
			break;
		case BC_UINT:		
			checkUIntParms();
			break;
		case BC_UPPER:
			checkUpperParms();
			break;
		}
		
	}
	
	/**
	 * Accepts %BIN(var) or %BIN(var start length). The first argument must be a variable, the
	 * second a variable or a small integer, and the third the constant 2 or 4. Any other count,
	 * including 2, is reported as EVFCL0057 with the row's maximum of 3 as the limit.
	 */
	private void checkBinParms(int bindex) throws ClSyntaxException
	{		
		// Format is: %BIN(var1) or %BIN(var1 2 2)
		// Last parm must be the constant 2 or 4.
		int np = m_parameters.size();
		if(np < 1)
				throw new ClSyntaxException(
				/* EVFCL0057 */
				ClPanel.getMessage(
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS,
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS_DETAILS,
				"EVFCL0057", 
				4, 
				new Object [] { new Integer(m_parameters.size()) , m_function, new Integer(ClBifs[bindex].minParm)}) ,
				false,true,false,true,false);
			else if(np != 1 && np != 3)
				throw new ClSyntaxException(
				/* EVFCL0057 */
				ClPanel.getMessage(
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS,
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_MIN_NUM_PARMS_DETAILS,
				"EVFCL0057", 
				4, 
				new Object [] { new Integer(m_parameters.size()) , m_function, new Integer(ClBifs[bindex].maxParm) }) ,
				false,true,false,true,false);

		// A literal or number gets the variable-required message EVFCL0059; any other
		// non-variable, such as an expression, gets EVFCL0181.
		Object o1 = m_parameters.elementAt(0); // o1 could be an expr or var
		if(! (o1 instanceof ClVariable)) 
		{
			
			if(o1 instanceof String || o1 instanceof Long)
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {"VALUE",m_function} ),
					false,true,false,true,false);
        
		}
		
		// With the count restricted to 1 or 3, more than one argument means exactly three, so the
		// second and third can be read without further size checks.
		if(np > 1)
		{
			o1 = m_parameters.elementAt(1);
			if(!(o1 instanceof ClVariable || o1 instanceof Long))
				{
					if(o1 instanceof String)
							throw new ClSyntaxException(
									/* EVFCL0066 */
									ClPanel.getMessage(
									CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
									CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
									"EVFCL0066", 
									4, 
									new Object [] {new Integer(2), m_function, this.INT2} ) ,
									false,true,false,true,false);
					
					throw new ClSyntaxException(
							/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(2),m_function} ),
							false,true,false,true,false);
					
					
				}
			
			// A numeric start position must fit the *INT2 range tested by checkInt2.
			if(o1 instanceof Long)
				checkInt2((Long)o1,2);

			// The length must be a literal number; variables get EVFCL0053, and nested calls or
			// expressions get EVFCL0181.
			o1 = m_parameters.elementAt(2);
			if(o1 instanceof ClVariable)
				throw new ClSyntaxException(
						/* EVFCL0053 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED_DETAILS,
						"EVFCL0053", 
						4, 
						new Object [] {new Integer(3), m_function} ) ,
						false,true,false,true,false);
			
			if(o1 instanceof ClBuiltInFunction || o1 instanceof ClExpression)
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(3),m_function} ),
						false,true,false,true,false);
			
			// A number of 2 or 4 is the only way a three-argument %BIN passes.
			if( (o1 instanceof Long) && ( ((Long)o1).intValue() == 2 || ((Long)o1).intValue() == 4 ))
				return;
			
			// Numbers outside the checkInt2 range report EVFCL0066 there. Numbers inside it, such
			// as 3, fall through to EVFCL0181, as do strings.
			if(o1 instanceof Long)
				checkInt2((Long)o1,3);
			
				 throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(3),m_function} ),
						false,true,false,true,false);
		}
					
	}
	
	/**
	 * Accepts a number only when it lies strictly between Short.MIN_VALUE and Short.MAX_VALUE,
	 * that is from -32767 to 32766, and otherwise throws EVFCL0066 naming argument parmnum and
	 * *INT2. Values beyond the int range make Integer.parseInt throw NumberFormatException, which
	 * is caught and also ends in the throw. 40000 parses but fails the range test.
	 */
	private void checkInt2(Long lval, int parmnum) throws ClSyntaxException
	{
		try
		{
			int val = Integer.parseInt(lval.toString());
			if( val < Short.MAX_VALUE &&
			   val > Short.MIN_VALUE)
				return;
		}
		catch(NumberFormatException _nfe){}
		
		throw new ClSyntaxException(
				/* EVFCL0066 */
				ClPanel.getMessage(
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
				CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
				"EVFCL0066", 
				4, 
				new Object [] {new Integer(parmnum), m_function,INT2} ) ,
				false,true,false,true,false);					
	}
	
	/**
	 * Checks %SST(source start length), where the constructor has already ensured exactly three
	 * arguments. The source must be a variable or the string *LDA, and start and length must each
	 * be a variable or a number passing checkInt2.
	 */
	private void checkSSTParms() throws  ClSyntaxException
	{
		// Format is: %SST(var1 2 3)
		Object o1 = m_parameters.elementAt(0);
		if(!(o1 instanceof ClVariable))
	    {
			// A non-variable source passes only as a String equal to *LDA; a literal stored with
			// its quotes does not match. Any other string or a number gives EVFCL0052, and other
			// kinds give EVFCL0181.
			if(!(o1 instanceof String) || 
				!((String)o1).equals("*LDA"))
			{
				if(o1 instanceof String || o1 instanceof Long )
					throw new ClSyntaxException(
							/* EVFCL0052 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED_DETAILS,
							"EVFCL0052", 
							4, 
							new Object [] {new Integer(1), m_function}  ),
							false,true,false,true,false);
				
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {"VALUE",m_function} ),
						false,true,false,true,false);
				
			}
	    }
	       
	    o1 = m_parameters.elementAt(1);
	    // Strings get the *INT2 type message EVFCL0066; expressions and nested functions get
	    // EVFCL0181.
	    if(!(o1 instanceof ClVariable || o1 instanceof Long))
	    {
				if(o1 instanceof String)
					throw new ClSyntaxException(
							/* EVFCL0066 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
							"EVFCL0066", 
							4, 
							new Object [] {new Integer(2), m_function, this.INT2} ) ,
							false,true,false,true,false);
					
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(2),m_function} ),
						false,true,false,true,false);
			}

	    // Numeric positions are range checked, while variables are accepted without further
	    // checks; the third argument below follows the same rules.
	    if(o1 instanceof Long)
			checkInt2((Long)o1,2);

	    o1 = m_parameters.elementAt(2);
	    if(!(o1 instanceof ClVariable || o1 instanceof Long))
	    {
				if(o1 instanceof String)
					throw new ClSyntaxException(
							/* EVFCL0066 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
							"EVFCL0066", 
							4, 
							new Object [] {new Integer(3), m_function, this.INT2} ) ,
							false,true,false,true,false);
					
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(3),m_function} ),
						false,true,false,true,false);
			}
	    if(o1 instanceof Long)
			checkInt2((Long)o1,3);

	}
	
	/**
	 * Checks %SWITCH(mask). A variable is accepted as is, while a String or number must have
	 * exactly SWITCH_LEN characters in its text form. A number is measured by its decimal digits,
	 * so 11000000 passes with 8, while a mask read as the number 00110000 becomes 110000 and fails
	 * with 6.
	 */
	private void checkSwitchParms() throws ClSyntaxException
	{
		// Format is: %SWITCH(mask), where a constant mask must be 8 characters long.
		Object o1 = m_parameters.elementAt(0);
		String s1 = null;
		if(!(o1 instanceof ClVariable))
			{
				if(o1 instanceof String)
					s1 = (String) o1;
				else if(o1 instanceof Long)
					s1 = ((Long)o1).toString();
				else if(o1 instanceof ClBuiltInFunction || o1 instanceof ClExpression)
					throw new ClSyntaxException(
							/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(3),m_function} ),
							false,true,false,true,false);

				// A quoted literal is stored with its quotes, and those count toward the length
				// too.
				if(s1.length() != SWITCH_LEN)
					throw new ClSyntaxException(
							/* EVFCL0051 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_LEN,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_LEN_DETAILS,
							"EVFCL0051", 
							4, 
							new Object [] {new Integer(1) ,m_function, new Integer(SWITCH_LEN) } ),
							false,true,false,true,false);
			}
		
	}
	
	/**
	 * Checks %OFFSET and %OFS: the single argument must be a variable whose text form is at most
	 * 11 characters. Literals and numbers get EVFCL0059, other non-variables get EVFCL0181, and a
	 * longer variable gets EVFCL0054 with the limit 11.
	 */
	private void checkOffsetParms() throws ClSyntaxException
	{
		Object o1 = m_parameters.elementAt(0);
		if(! (o1 instanceof ClVariable)) 
		{
			if(o1 instanceof String || o1 instanceof Long)
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {"VALUE",m_function} ),
					false,true,false,true,false);
		}

		if(((ClVariable)o1).toString().length() > 11)
			throw new ClSyntaxException(
					/* EVFCL0054 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN_DETAILS,
					"EVFCL0054", 
					4, 
					new Object [] {new Integer(1), m_function, new Integer(11)} ) ,
					false,true,false,true,false);					
			
			
		
	}
	
	/**
	 * Applies the same rules as checkOffsetParms to %ADDRESS and %ADDR.
	 */
	private void checkAddressParms() throws ClSyntaxException
	{
		Object o1 = m_parameters.elementAt(0);
		if(! (o1 instanceof ClVariable)) 
		{
			if(o1 instanceof String || o1 instanceof Long )
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {"VALUE",m_function} ),
					false,true,false,true,false);
		}

		if(((ClVariable)o1).toString().length() > 11)
			throw new ClSyntaxException(
					/* EVFCL0054 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_VAR_LEN_DETAILS,
					"EVFCL0054", 
					4, 
					new Object [] {new Integer(1), m_function, new Integer(11)} ) ,
					false,true,false,true,false);					
			
	
	}
	

	/**
	 * Concatenates the string to build and return the built-in function.
	 * 
	 * @return The concatenated strings of the complete built-in function.
	 */
	@Override
	public String toString()
	{
		// Starts from the stored upper-case name, so source text %sst(&a 1 2) comes back beginning
		// with %SST.
		StringBuffer ret = new StringBuffer(m_function);

		// With no arguments only the name is returned. Otherwise each argument's toString is
		// joined by single spaces inside one pair of brackets, so arguments whose texts are &A, 1
		// and 5 give %SST(&A 1 5) whatever spacing the source used.
		if (m_parameters.size() > 0)
		{
			ret.append("(");
			for (int i = 0; i < m_parameters.size(); i++)
			{
				ret.append(m_parameters.elementAt(i).toString());
				if (i < m_parameters.size() - 1)
					ret.append(" ");
			}
			ret.append(")");
		}
		return ret.toString();
	}
	
	/**
	 * Returns the table's result-type code, which the constructor sets once the counts are
	 * accepted. Aliases share a row value, so %TRIM, %TRIML and %TRIMR report the same code.
	 */
	public int getType()
	{
		return m_type;
	}

	/*
	 * %CHECK / %CHECKR(comparator-string base-string [start-position])
	 */
	private void checkCheckxParms() throws ClSyntaxException
	{
		// The comparator may be a variable or any String, quoted literals included; numbers,
		// expressions and nested functions get EVFCL0181.
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable) &&	
			!(o instanceof String) )
		{
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(1),m_function} ),
						false,true,false,true,false);
			
		}

		// The base string must be a variable or *LDA. Other strings and numbers get EVFCL0052, and
		// anything else gets EVFCL0181.
		o = m_parameters.elementAt(1);
		if(!(o instanceof ClVariable))
		{
			if(!(o instanceof String) ||
				!((String)o).equals("*LDA") )
			{
				if( (o instanceof String) || (o instanceof Long) )
					throw new ClSyntaxException(
							/* EVFCL0052 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED_DETAILS,
							"EVFCL0052", 
							4, 
							new Object [] {new Integer(2), m_function}  ),
							false,true,false,true,false);
			
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {"VALUE",m_function} ),
						false,true,false,true,false);
				
			}
		}
		
		// The optional start position must be a variable or a number, and a literal number must be
		// at least 1, so 0 or -3 gets EVFCL0181. No upper bound is applied here, unlike the
		// checkInt2 test used by %SST.
		if(m_parameters.size() > 2)
		{
		    o = m_parameters.elementAt(2);
		    if(!(o instanceof ClVariable || o instanceof Long))
		    {
				if(o instanceof String)
					throw new ClSyntaxException(
							/* EVFCL0066 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
							"EVFCL0066", 
							4, 
							new Object [] {new Integer(3), m_function, this.INT2} ) ,
							false,true,false,true,false);
					
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(3),m_function} ),
						false,true,false,true,false);
			}
		    
		    if(o instanceof Long)
		    {
		    	long offset = ((Long)o).longValue();
		    	if( offset <= 0L )
		    		throw new ClSyntaxException(
		    				/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(3),m_function} ),
							false,true,false,true,false);
		    }			
		}
	}
	
	/*
	 * %SCAN(search-pattern source-string [start-position])
	 */
	private void checkScanParms() throws ClSyntaxException
	{
		// Applies the same three rules as checkCheckxParms: a variable or String pattern, a
		// variable or *LDA source, and an optional start position that must be a variable or a
		// number of at least 1.
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable) &&	
			!(o instanceof String) )
		{
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(1),m_function} ),
						false,true,false,true,false);
			
		}

		o = m_parameters.elementAt(1);
		if(!(o instanceof ClVariable))
		{
			if(!(o instanceof String) ||
				!((String)o).equals("*LDA") )
			{
				if( (o instanceof String) || (o instanceof Long) )
					throw new ClSyntaxException(
							/* EVFCL0052 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_NOT_ALLOWED_DETAILS,
							"EVFCL0052", 
							4, 
							new Object [] {new Integer(2), m_function}  ),
							false,true,false,true,false);
			
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {"VALUE",m_function} ),
						false,true,false,true,false);
				
			}
		}
		
		if(m_parameters.size() > 2)
		{
		    o = m_parameters.elementAt(2);
		    if(!(o instanceof ClVariable || o instanceof Long))
		    {
		    	if(o instanceof String)
					throw new ClSyntaxException(
							/* EVFCL0066 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
							"EVFCL0066", 
							4, 
							new Object [] {new Integer(3), m_function, this.INT2 } ) ,
							false,true,false,true,false);
					
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(3),m_function} ),
						false,true,false,true,false);
		    }
		    
		    if(o instanceof Long)
		    {
		    	long offset = ((Long)o).longValue();
		    	if( offset <= 0L )
		    		throw new ClSyntaxException(
		    				/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(3),m_function} ),
							false,true,false,true,false);
		    }
		}		
	}
	
	/*
	 * %TRIM/%TRIML/%TRIMR(var [characters-to-trim])
	 */
	private void checkTrimxParms() throws ClSyntaxException
	{
		// The value to trim must be a variable; any literal, number or expression gets EVFCL0059.
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable)) //trim does not allow a constant 
		{
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
		}

		// The optional set of characters may be a variable or any String, such as a quoted
		// literal; numbers and expressions get EVFCL0181.
		if(m_parameters.size() > 1)
		{
		    o = m_parameters.elementAt(1);
		    if(!(o instanceof ClVariable || o instanceof String))
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(2),m_function} ),
						false,true,false,true,false);
		}		
	}
	
	/**
	 * %CHAR accepts only a variable, and every other kind gets EVFCL0059.
	 */
	private void checkCharParms() throws ClSyntaxException
	{
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable)) //no quoted strings or mixed operations allowed
		{
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
		}		
	}

	/*
	 * %DEC(var [length [decimals]]), e.g. %DEC(var 5 3)
	 * 
	 * The length, if specified, must be a constant greater than zero and less than 16.
	 * 
	 * The number of decimal positions, if specified, must be a constant from 0 to 9.
	 */
	private void checkDecParms() throws ClSyntaxException
	{
		// A literal or number gets EVFCL0059, and an expression or nested function gets EVFCL0181.
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable)) //no quoted strings or mixed operations allowed
		{
			if(o instanceof String || o instanceof Long)
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {new Integer(1),m_function} ),
					false,true,false,true,false);
		}

		// The length must be a literal number. Strings get EVFCL0066, variables EVFCL0053 and
		// anything else EVFCL0181, and a number outside 1 to 15, such as 16, also gets EVFCL0181.
		if(m_parameters.size() > 1)
		{
		    o = m_parameters.elementAt(1);
		    if(!(o instanceof Long))
		    {
				if(o instanceof String)
					throw new ClSyntaxException(
							/* EVFCL0066 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
							"EVFCL0066", 
							4, 
							new Object [] {new Integer(2), m_function, this.INT2} ) ,
							false,true,false,true,false);
					
		    	if( o instanceof ClVariable )
					throw new ClSyntaxException(
							/* EVFCL0053 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED_DETAILS,
							"EVFCL0053", 
							4, 
							new Object [] {new Integer(2), m_function} ) ,
							false,true,false,true,false);
				
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(2),m_function} ),
						false,true,false,true,false);
			}
		    
		    // Reached only for a Long, since every other kind threw above.
		    long length = ((Long)o).longValue();
		    if(length <= 0L || length > 15 )
		    	throw new ClSyntaxException(
		    			/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(2),m_function} ),
						false,true,false,true,false);
		    
			// Decimal positions are read only when a length is present. They must be a literal
			// number from 0 to 9, checked the same way, so %DEC(&A 5 10) fails on the 10.
			if(m_parameters.size() > 2)
			{
			    o = m_parameters.elementAt(2);
			    if(!(o instanceof Long))
			    {
					if(o instanceof String)
						throw new ClSyntaxException(
								/* EVFCL0066 */
								ClPanel.getMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
								CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
								"EVFCL0066", 
								4, 
								new Object [] {new Integer(3), m_function, this.INT2} ) ,
								false,true,false,true,false);
						
			    	if( o instanceof ClVariable )
						throw new ClSyntaxException(
								/* EVFCL0053 */
								ClPanel.getMessage(
								CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED,
								CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_NOT_ALLOWED_DETAILS,
								"EVFCL0053", 
								4, 
								new Object [] {new Integer(3), m_function} ) ,
								false,true,false,true,false);
					
					throw new ClSyntaxException(
							/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(3),m_function} ),
							false,true,false,true,false);
				}
			    
			    length = ((Long)o).longValue();
			    if(length  < 0L || length > 9 )
			    	throw new ClSyntaxException(
			    			/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(3),m_function} ),
							false,true,false,true,false);
			}
		}
	}
	
	/**
	 * %INT accepts only a variable and reports EVFCL0059 for anything else.
	 */
	private void checkIntParms() throws ClSyntaxException
	{
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable)) // s/b same check as %LEN but required var
		{
				throw new ClSyntaxException(
						/* EVFCL0059 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_VAR_REQUIRED_DETAILS,
						"EVFCL0059", 
						4, 
						new Object [] {new Integer(1), m_function }  ) ,
						false,true,false,true,false);					
			
		}

	}
	
	/**
	 * Shared by %LEN and %SIZE. The argument must be a variable, and unlike %INT the failure is
	 * reported as EVFCL0181 rather than EVFCL0059.
	 */
	private void checkLenParms() throws ClSyntaxException
	{
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable))
		{
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {new Integer(1),m_function} ),
					false,true,false,true,false);
		}

	}
	
	/* %UINT/%UNS(var)
	 */
	private void checkUIntParms() throws ClSyntaxException
	{
		// Any non-variable argument to %UINT or %UNS gets EVFCL0181.
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable))
		{
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {new Integer(1),m_function} ),
					false,true,false,true,false);
		}

	}
	
	/*
	 * %UPPER/%LOWER(var [number from 0 to 65533])
	 */
	private void checkUpperParms() throws ClSyntaxException
	{
		// The value to convert must be a variable, otherwise EVFCL0181.
		Object o = m_parameters.elementAt(0);
		if(!(o instanceof ClVariable)) //no quoted strings or mixed operations allowed
		{
			
			throw new ClSyntaxException(
					/* EVFCL0181 */
					ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
					CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
					"EVFCL0181", 
					4, 
					new Object [] {new Integer(1),m_function} ),
					false,true,false,true,false);
		}

		// The optional second argument may be a variable or a number. A String gets EVFCL0066, and
		// a number outside 0 to 65533, such as 70000, gets EVFCL0181.
		if(m_parameters.size() > 1)
		{
		    o = m_parameters.elementAt(1);
		    if(!(o instanceof ClVariable || o instanceof Long))
		    {
		    	if(o instanceof String)
					throw new ClSyntaxException(
							/* EVFCL0066 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARGUMENT_TYPE_DETAILS,
							"EVFCL0066", 
							4, 
							new Object [] {new Integer(2), m_function, this.INT2} ) ,
							false,true,false,true,false);
					
				throw new ClSyntaxException(
						/* EVFCL0181 */
						ClPanel.getMessage(
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
						CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
						"EVFCL0181", 
						4, 
						new Object [] {new Integer(2),m_function} ),
						false,true,false,true,false);
			}
		    
		    if( o instanceof Long )
		    {
		    	long val = ((Long)o).longValue();
		    	if( val < 0L || val > 65533L )
		    		throw new ClSyntaxException(
		    				/* EVFCL0181 */
							ClPanel.getMessage(
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID,
							CLPrompterResources.CLPROMPTER_MESSAGE_BIF_ARG_INVALID_DETAILS,
							"EVFCL0181", 
							4, 
							new Object [] {new Integer(2),m_function} ),
							false,true,false,true,false);
		    }
		}		
	}
	
	
}
