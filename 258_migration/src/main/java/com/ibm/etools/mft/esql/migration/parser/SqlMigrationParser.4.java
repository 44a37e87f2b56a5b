package com.ibm.etools.mft.esql.migration.parser;

public class SqlMigrationParser
{
   boolean yydebug; // do I want debug output?

   int statestk[]; // parser state stack

   int stateptr; // index of the top of statestk

   String yytext;

   SyntaxNode yylval;

   protected String parseString = null; // string to be parsed

   protected int parsePos = 0; // current position

   protected int errorPos = -1; // position where an error occured

   protected boolean verbose = false; // if true, print some debug info
                                          // during parse

   protected int tokenStart = 0; // The start position of the current token

   protected int lastTokenEnd = 0; // The end position of the last token

   // when false, keywords are not matched and are treated like any other token
   protected boolean keywordMatching = true;

   // Implicit ESQL keywords to match
   public static final String[] keywords;

   // Implicit ESQL punctuation to match
   public static final String[] punctuation;

   protected int curState; // parser state at the beginning of lex()

   protected int tmpState; // state recorded when code assist stops at whitespace or an opening bracket
   
   protected int setState; // last state assigned to curState at the code assist position

   protected int docOffset = 0;

   protected boolean codeassist = false;

   // Tokens to match the keywords above
   static final int[] keywordTokens;

   // Tokens to match the punctuation above
   public static final int[] punctuationTokens;

   protected ISyntaxNodeFactory factory;

   // Lexical analyser state variables for keeping track of what type
   // of identifiers we're expecting in various lexical analyser situations.

   protected int state = 0; // the lexer state, see lex()

   // set so that the next AND is returned as its own token
   protected boolean betweenAnd = false;

   protected boolean positionIn = false;

   protected boolean whenThen = false;

   protected boolean identifier_ca_off_declare = false; // a declaration is open; cleared by ';' and several keywords

   protected boolean identifier_ca_off_routine = false; // set by a routine keyword, cleared by ')'

   protected boolean identifier_ca_label = false; // set by some keywords, cleared by any punctuation

   protected boolean identifier_label_def = true; // a label may be defined here, e.g. after ';'

   protected boolean inCaseClauseFlag = false; // whether we are inside a CASE clause

   protected boolean inStringLiteral = false;

   protected boolean importStatement = false;

   protected boolean importName = false;

   /**
    * Main token-finding routine of the SQL parser. The parser calls this routine to get the next
    * item in the string. Returns 0 at the end of the input.
    * <p>
    * 
    * Most functionality is implemented as a state machine. The states are:
    * <dl>
    * <dt>0 : <dd>Find an item by looking through the keyword and punctuation tables <dt>2 : <dd>Match up to the next
    * quote character <dt>3 : <dd>Match a DATE literal <dt>4 : <dd>Match a TIME literal <dt>5 : <dd>
    * Match a TIMESTAMP literal <dt>6 : <dd>Match an INTERVAL literal </dl>
    */
   private int lex()
   {
      int tok = -3; // the token code I will return to the parser

      // lastTokenEnd is taken before whitespace is skipped, so it marks the last character of the
      // previous token, not the start of the gap that follows it.
      lastTokenEnd = parsePos - 1;

      ignoreWhiteSpace();

      if (codeassist)
      {
         // In code assist mode, tokens are read only while they begin before docOffset. Once the
         // cursor is reached, lex() reports end of input, so the parser stops at the cursor with
         // its state stack showing what may be typed there.
         if ((parsePos < docOffset) && hasMoreTokens())
         {
            curState = statestk[stateptr];
            tmpState = curState;
            tokenStart = parsePos;
         }
         else
         {
            // This reads the character just before the cursor, so docOffset must be at least 1
            // when codeassist is set.
            char character = parseString.charAt(docOffset-1);

            int candidateState = statestk[stateptr];

            // tmpState is recorded only after whitespace or an opening bracket, and never when the
            // top state is 28. A completion proposed after a separator therefore uses the state
            // reached before it.
            if ((candidateState != 28)
               && ((Character.isWhitespace(character) || (character == '(') || (character == '{') || (character == '['))))
            {
               tmpState = candidateState;
            }

            // setState remembers the last curState taken at the cursor. The update is skipped when
            // the two already match, so repeated end-of-input calls do not keep rewriting
            // curState.
            if (((Character.isWhitespace(character) || (character == '(') || (character == '{') || (character == '['))) &&
                (setState != curState))
            {
               curState = statestk[stateptr];
               setState = curState;
            }

            // yylval is cleared with every end-of-input return, so the parser never sees the
            // previous token's value attached to the end marker.
            yylval = null;
            return 0; // end of input
         }
      }
      else
      {
         if (!hasMoreTokens())
         {
            yylval = null;
            return 0; // end of input
         }
         curState = statestk[stateptr];
         tokenStart = parsePos;
      }
      // This is reached only after hasMoreTokens() has been checked in this call, so nextToken()
      // is expected to return a non-empty string and charAt(0) is safe.
      String s = nextToken(); // read the next token
      int length = s.length();
      char c = s.charAt(0);

      if (yydebug)
         System.out.print("\nState = " + state + ";  parsePos=" + parsePos + ";  tokenStart = " + tokenStart
            + ";  read [" + s + "] from input.");

      // Keyword handlers that introduce literals set state and use continue stateLoop, so the same
      // token is examined again in the literal state. Every other path returns, and state is reset
      // to 0 before each literal state returns.
      stateLoop: while (true)
      {
         switch (state)
         {

            case 0:
            {

               /* ---- Beginning of state 0 ------------------------------- */

               // Check if our string matches any of the known strings:
               // keywords > punctuation > identifiers/variables

               // Check for keywords first. They appear in a table:

               if (verbose)
                  System.out.print("\nReserved words...");

               int i = 0;

               // Keywords are matched without regard to case and win over punctuation, strings,
               // functions, numbers and identifiers. Once keyword matching is switched off, a
               // keyword-spelled word falls through to the identifier checks below.
               if (keywordMatching)
               { // keyword matching may be switched off
                  for (i = 0; i < keywords.length; i++)
                  {
                     if (keywords[i].equalsIgnoreCase(s))
                     {
                        // By default a keyword stops a label from being defined next. The cases
                        // below that set identifier_label_def back to true are the keywords after
                        // which a label may follow.
                        identifier_label_def = false;
                        tok = keywordTokens[i];
                        yytext = keywords[i];
                        // keyword-specific handling, by token code
                        switch (tok)
                        {
                           // After the 263 keyword sets betweenAnd, the next 258 keyword is
                           // returned as 446, a separate token, and the flag is then cleared. Only
                           // that one following occurrence is recoded.
                           case 258:
                              if (betweenAnd)
                              {
                                 betweenAnd = false;
                                 tok = 446;
                              }
                              // The end offset here is a fixed length, not s.length(). Because the
                              // match ignores case, the spelling in the input always has the same
                              // length as the table entry, so the two give the same result.
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 3);
                              return tok;
                           case 263:
                              betweenAnd = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 264:
                              identifier_label_def = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 265:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 3);
                              return tok;
                           case 266:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 267:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 274:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 275:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 8);
                              return tok;
                           // The keyword token is swapped for the DATE-literal code 424, and state
                           // 3 decides what to return. If no quoted literal follows, state 3
                           // returns 289 as a plain keyword, so 424 is never returned for that
                           // case.
                           case 289:
                              // possible DATE literal
                              identifier_ca_off_declare = false;
                              tok = 424;
                              state = 3;
                              continue stateLoop;
                           case 291:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 292:
                              // This is the only keyword that opens a declaration. The other
                              // keyword cases, and ';', close it.
                              identifier_ca_off_declare = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 295:
                              identifier_label_def = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 297:
                              // Inside a CASE clause, this keyword does not allow a following
                              // label definition.
                              if (!inCaseClauseFlag)
                              {
                                 identifier_label_def = true;
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 300:
                              identifier_ca_label = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 3);
                              return tok;
                           case 305:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 5);
                              return tok;
                           case 311:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 5);
                              return tok;
                           case 313:
                              identifier_ca_off_routine = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 8);
                              return tok;
                           case 314:
                              // possible TIME literal
                              identifier_ca_off_declare = false;
                              tok = 426;
                              state = 4;
                              continue stateLoop;
                           case 315:
                              // possible TIMESTAMP literal
                              identifier_ca_off_declare = false;
                              tok = 429;
                              state = 5;
                              continue stateLoop;
                           case 319:
                              if (positionIn)
                              {
                                 positionIn = false;
                                 tok = 447;
                              }
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 2);
                              return tok;
                           case 321:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 323:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 327:
                              identifier_ca_label = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 331:
                              identifier_ca_label = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 5);
                              return tok;
                           case 334:
                              identifier_label_def = true;

                              // yylval still holds the previous token's value at this point. When
                              // that previous token was the keyword END, no label definition is
                              // allowed after this keyword. This is why yylval must not be
                              // overwritten before this check.
                              if (yylval instanceof KeyWord)
                              {
                                 if (((KeyWord) yylval).getIdString().equalsIgnoreCase("END"))
                                 {
                                    identifier_label_def = false;
                                 }
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 345:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 355:
                              identifier_ca_off_routine = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 9);
                              return tok;
                           case 357:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 9);
                              return tok;
                           case 358:
                              identifier_label_def = true;

                              if (yylval instanceof KeyWord)
                              {
                                 if (((KeyWord) yylval).getIdString().equalsIgnoreCase("END"))
                                 {
                                    identifier_label_def = false;
                                 }
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 371:

                              if (!inCaseClauseFlag)
                              {
                                 identifier_label_def = true;
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              // The 371 keyword becomes 448 once after the 388 keyword has set
                              // whenThen. The flag is cleared so that later occurrences return 371
                              // again.
                              if (whenThen)
                              {
                                 whenThen = false;
                                 return 448;
                              }
                              return 371;
                           case 372:
                              // possible TIME literal
                              identifier_ca_off_declare = false;
                              // The TIME handler in state 4 returns 372 itself when no literal
                              // follows, so the 425 set here is returned only for a literal.
                              tok = 425;
                              state = 4;
                              continue stateLoop;
                           case 373:
                              // possible TIMESTAMP literal
                              identifier_ca_off_declare = false;
                              tok = 428;
                              state = 5;
                              continue stateLoop;
                           case 378:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 380:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 388:
                              whenThen = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 404:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 1);
                              return tok;
                           default:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                        }
                     }
                  }
               }

               // Punctuation is compared with case, using equals(). A match ends any label
               // context, and only ')' closes a routine context.
               for (i = 0; i < punctuation.length; i++)
               {
                  if (punctuation[i].equals(s))
                  {
                     identifier_ca_label = false;
                     tok = punctuationTokens[i];
                     // ';' ends a statement, so every per-statement flag is reset here and a label
                     // may begin the next statement.
                     if (s.equals(";"))
                     {
                        identifier_label_def = true;
                        identifier_ca_label = false;
                        positionIn = false;
                        identifier_ca_off_declare = false;
                        importName = false;
                        importStatement = false;
                     }
                     else
                     {
                        identifier_label_def = false;
                        if (s.equals(")"))
                        {
                           identifier_ca_off_routine = false;
                        }
                     }
                     yytext = punctuation[i];
                     yylval = factory.getPunctuation(s, tokenStart, tokenStart + s.length());
                     return tok;
                  }
               }

               // Check for identifiers/variables:

               // Start with the easy ones: Delimited ids and strings

               if (verbose)
                  System.out.print("Identifiers...");

               // A double quote starts a delimited identifier. The break leaves the switch, and
               // the enclosing loop then runs state 2 with the same token.
               if (c == '"')
               {
                  state = 2;
                  break;
               }

               if (verbose)
                  System.out.print("String literal...");

               // A single-quoted string is rebuilt from several tokens. A doubled quote '' inside
               // it stands for one quote character, and escapedSingleQuotes counts them so the end
               // offset can still cover the source text.
               if (c == '\'')
               {
                  // push through the text to match up giant string token
                  inStringLiteral = true;

                  // A lone quote at the very end of input is returned as an empty character
                  // literal that spans one character.
                  if (!hasMoreTokens())
                  {
                     // string containing only single quote, return as string
                     // immediately
                     // ie. '
                     yytext = "";
                     yylval = factory.getChar(yytext, tokenStart, tokenStart + 1);
                     inStringLiteral = false;
                     return 433;
                  }
                  StringBuffer buf = new StringBuffer();
                  int escapedSingleQuotes = 0;
                  // errorPos points at the opening quote while the string is being consumed, and
                  // it is cleared only once the literal ends normally. An unterminated literal
                  // therefore leaves errorPos set.
                  errorPos = parsePos - 1;
                  s = nextToken();
                  c = s.charAt(0);

                  // This branch handles input where the token after the opening quote is itself a
                  // quote. The loop below then counts the quotes that follow. An odd run means the
                  // literal continues, and its text is kept up to the next quote.
                  if ((c == '\'') && hasMoreTokens() && (peekToken().charAt(0) != '\''))
                  {
                     // empty string ('') followed by something other than a quote

                     if (hasMoreTokens())
                     {
                        boolean matched = true;
                        String st = peekToken();
                        
                        while (st.equals("'"))
                        {
                           // matched toggles on each quote. Every second quote is appended, so a
                           // run such as ''' after the opening pair adds one quote to the text.
                           matched = !matched;
                           if (!matched)
                           {
                              escapedSingleQuotes++;
                              buf.append(st);                              
                           }
                           
                           nextToken(); // place state after "'"
                           
                           if (!hasMoreTokens())
                           {
                              st = "";
                              yytext = buf.toString();
                              // When input ends early, the node spans only two characters from
                              // tokenStart, whatever was collected.
                              yylval = factory.getChar(yytext, tokenStart, tokenStart +2);
                              inStringLiteral = false;
                              return 433;
                           }
                           
                           st = peekToken();
                        }
                        
                        if(!matched)
                        {
                           buf.append(st);   
                           while (!st.equals("'"))
                           {
                              nextToken(); // place state after "'"
                              
                              if (!hasMoreTokens())
                              {
                                 st = "";                                 
                                 yytext = buf.toString();
                                 yylval = factory.getChar(yytext, tokenStart, tokenStart +2);
                                 inStringLiteral = false;
                                 return 433;
                              }
                              
                              st = peekToken();
                           }
                           
                           nextToken(); //place state after "'"
                        }
                                                                        
                     }

                     yytext = buf.toString();

                     // clear the error position
                     errorPos = -1;
                     // The span is the text length plus one extra source character for each
                     // escaped quote, plus the two delimiting quotes. For example, 'it''s' gives
                     // the text it's: 4 + 1 + 2 = 7 characters.
                     yylval = factory.getChar(yytext, tokenStart, tokenStart + yytext.length() + escapedSingleQuotes + 2);

                     inStringLiteral = false;
                     return 433;
                  }

                  // iterate through text till the next single quote * not * a double
                  // single quote
                  // return to parser as one giant string token

                  while ((c == '\'') && hasMoreTokens() && (peekToken().charAt(0) == '\''))
                  {
                     // push through escaped single quotes
                     escapedSingleQuotes++;
                     nextToken();
                     s = nextToken();
                     c = s.charAt(0);
                     buf.append("'");
                  }

                  // Tokens are appended as-is, whitespace tokens included, until a closing quote
                  // is found that is not followed by another quote.
                  while (c != '\'')
                  {
                     buf.append(s);
                     if (!hasMoreTokens())
                     {
                        yytext = buf.toString();
                        yylval = factory.getChar(yytext, tokenStart, tokenStart + 2);
                        inStringLiteral = false;
                        return 433;
                     }
                     s = nextToken();
                     c = s.charAt(0);
                     if (c == '\'')
                     {

                        // grab the rest of the single quotes
                        while ((c == '\'') && hasMoreTokens() && peekToken().equals("'"))
                        {
                           if (!hasMoreTokens())
                           {
                              yytext = buf.toString();
                              yylval = factory.getChar(yytext, tokenStart, tokenStart + 2);
                              inStringLiteral = false;
                              return 433;
                           }
                           nextToken();
                           if (!hasMoreTokens())
                           {
                              yytext = buf.toString();
                              yylval = factory.getChar(yytext, tokenStart, tokenStart + 2);
                              inStringLiteral = false;
                              return 433;
                           }
                           buf.append('\'');
                           escapedSingleQuotes++;
                           s = nextToken();
                           c = s.charAt(0);
                        }
                     }
                  }

                  yytext = buf.toString();

                  // clear the error position
                  errorPos = -1;
                  // The span is worked out the same way as above, for example 'ab''c' gives 4 + 1
                  // + 2 = 7.
                  yylval = factory.getChar(yytext, tokenStart, tokenStart + yytext.length() + escapedSingleQuotes + 2);

                  inStringLiteral = false;
                  return 433;
               }

               // Now the compound ones: functions.

               if (verbose)
                  System.out.print("Function...");

               // matchSimpleFunction and matchFunction return 0 for no match, so 0 can never be a
               // function token code here.
               if ((tok = matchSimpleFunction(s)) != 0)
               {
                  yytext = s;
                  yylval = factory.getFunction(s, tokenStart, tokenStart + s.length());
                  return tok;
               }
               if ((tok = matchFunction(s)) != 0)
               {
                  yytext = s;
                  yylval = factory.getFunction(s, tokenStart, tokenStart + s.length());
                  return tok;
               }

               // Now for numbers.

               if (verbose)
                  System.out.print("Number...");

               // Numbers are detected only by a leading digit, so these checks come after keywords
               // and functions.
               if (isDigit(c))
               {
                  tok = matchNumber(s, tokenStart);
                  return tok;
               }

               // Now check for BIT literals.
               if (verbose)
                  System.out.print("BIT...");

               // B or X counts as a BIT or BLOB prefix only when it is a single-character token
               // directly followed by a quote. Otherwise the letter is treated as an identifier.
               if ((c == 'B' || c == 'b') && (length == 1))
               {
                  if (hasMoreTokens() && peekToken().equals("\'"))
                  {
                     tok = matchBitArraySpecifier(s, tokenStart);
                     return tok;
                  }
               }

               // Check for BLOB literals. Blob literals begin with x or X and
               // look like X'....'
               if (verbose)
                  System.out.print("BLOB...");

               if ((c == 'X' || c == 'x') && (length == 1))
               {

                  if (hasMoreTokens() && peekToken().equals("'"))
                  {
                     tok = matchHexArraySpecifier(s, tokenStart);
                     return tok;
                  }

               }

               // We should now be left with an IDENTIFIER_CA_xxx token

               if (verbose)
                  System.out.println("IDENTIFIER_CA_xxx...");

               // An identifier's token code depends on the current lexer context flags, so
               // getIdentifierToken() has to read them before any of them change.
               if (isValidIdentifier(s))
               {
                  tok = getIdentifierToken();
                  yytext = s;
                  yylval = factory.getIdentifier(s, tokenStart, tokenStart + yytext.length());
                  return tok;
               }

               // Nothing matched.
               if (verbose)
                  System.out.println("Error");

               yytext = s;
               // When nothing matched, tok is still -3 and is returned as is, except for the
               // escaped or &-prefixed case below.
               debug("\nChar value: " + (int) c);

               /* allow escaped quoted identifiers */
               if (s.endsWith("\\") || s.startsWith("&"))
               {
                  yytext = s;
                  yylval = factory.getIdentifier(s, tokenStart, tokenStart + yytext.length());
                  return 439;
               }

               return tok;

               /* ---- End of state 0 ------------------------------- */
            }

            case 2:

               /* ---- Beginning of state 2 ------------------------- */
               state = 0;
               tok = matchQuotedString(s);
               return tok;

            /* ---- End of state 2 ------------------------------- */

            case 3:
            {

               /* ---- Beginning of state 3 ---- DATE LITERALS ------ */
               state = 0;
               ignoreWhiteSpace();
               StringBuffer dateLiteral = new StringBuffer();
               if (!hasMoreTokens())
               {
                  // no literal follows: plain DATE keyword
                  yytext = "DATE";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + "DATE".length());
                  return 289;
               }
               String date = peekToken();
               if (date.charAt(0) != '\'')
               {
                  // no literal follows: plain DATE keyword
                  yytext = "DATE";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + "DATE".length());
                  return 289;
               }
               // The first nextToken() consumes the opening quote. The next one reads the year,
               // which must be exactly four digits.
               date = nextToken();

               errorPos = parsePos;
               date = nextToken();
               if (date.length() != 4)
                  dateError();
               for (int ii = 0; ii < 4; ii++)
               {
                  if (!isDigit(date.charAt(ii)))
                     dateError();
               }
               dateLiteral.append(date);
               // The year, month and day are parsed only after their digits have been checked. For
               // example, DATE '2004-02-29' gives year 2004, month 2 and day 29. No calendar range
               // is checked.
               int dateYear = new Integer(date).intValue();

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (!date.equals("-"))
                  dateError();
               dateLiteral.append(date);

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (date.length() != 2)
                  dateError();
               if (!isDigit(date.charAt(0)))
                  dateError();
               if (!isDigit(date.charAt(1)))
                  dateError();
               dateLiteral.append(date);
               int dateMonth = new Integer(date).intValue();

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (!date.equals("-"))
                  dateError();
               dateLiteral.append(date);

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (date.length() != 2)
                  dateError();
               if (!isDigit(date.charAt(0)))
                  dateError();
               if (!isDigit(date.charAt(1)))
                  dateError();
               dateLiteral.append(date);
               int dateDay = new Integer(date).intValue();

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (date.charAt(0) != '\'')
                  dateError();

               yytext = dateLiteral.toString();
               errorPos = -1;

               // The date node spans from the DATE keyword through the closing quote, which ends
               // at parsePos - 1.
               yylval = factory.getDate(dateYear, dateMonth, dateDay, tokenStart, parsePos - 1);
               // tok still holds 424, which was set by the keyword handler before it moved to this
               // state.
               return tok;

            /* ---- End of state 3 ------------------------------- */
            }

            case 4:
            {

               /* ---- Beginning of state 4 ---- TIME LITERALS ------- */
               state = 0;
               ignoreWhiteSpace();
               if (!hasMoreTokens())
               {
                  // no literal follows: plain TIME keyword
                  yytext = "TIME";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 372;
               }

               String time = peekToken();
               if (time.charAt(0) != '\'')
               {
                  // no literal follows: plain TIME keyword
                  yytext = "TIME";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 372;
               }
               errorPos = parsePos - 1;
               time = nextToken();
               // timeLiteral starts with the opening quote. The hour, minutes and seconds are
               // checked on the joined string and are not added to timeLiteral.
               StringBuffer timeLiteral = new StringBuffer(time);

               if (!hasMoreTokens())
                  timeError();
               time = nextToken();
               if (!hasMoreTokens())
                  timeError();
               // The separators are read but not compared with ':'. Any token in that position is
               // accepted, and the rebuilt string always uses ':'.
               nextToken(); // separator
               if (!hasMoreTokens())
                  timeError();
               String minutesTime = nextToken();
               if (!hasMoreTokens())
                  timeError();
               nextToken(); // separator
               if (!hasMoreTokens())
                  timeError();
               String secondsTime = nextToken();
               time = time + ":" + minutesTime + ":" + secondsTime;
               int timeLength = time.length();
               // The joined string must be exactly 8 characters, HH:MM:SS. This rules out
               // single-digit fields such as 9:05:00.
               if (timeLength != 8)
                  timeError();
               char[] timeChars = new char[timeLength];
               time.getChars(0, timeLength, timeChars, 0);
               int timeCharLength = timeChars.length;
               if (timeCharLength >= 1)
               {
                  if (!isDigit(timeChars[0]))
                     timeError();
               }
               if (timeCharLength >= 2)
               {
                  if (!isDigit(timeChars[1]))
                     timeError();
               }
               if (timeCharLength >= 3)
               {
                  if (timeChars[2] != ':')
                     timeError();
               }
               int timeHour = 0;
               if (timeCharLength >= 2)
                  timeHour = (timeChars[0] - '0') * 10 + (timeChars[1] - '0');
               if (timeCharLength >= 4)
               {
                  if (!isDigit(timeChars[3]))
                     timeError();
               }
               if (timeCharLength >= 5)
               {
                  if (!isDigit(timeChars[4]))
                     timeError();
               }
               if (timeCharLength >= 6)
               {
                  if (timeChars[5] != ':')
                     timeError();
               }
               int timeMins = 0;
               if (timeCharLength >= 5)
                  timeMins = (timeChars[3] - '0') * 10 + (timeChars[4] - '0');
               if (timeCharLength >= 7)
               {
                  if (!isDigit(timeChars[6]))
                     timeError();
               }
               if (timeCharLength >= 8)
               {
                  if (!isDigit(timeChars[7]))
                     timeError();
               }
               int timeSecs = 0;
               if (timeCharLength >= 8)
                  timeSecs = (timeChars[6] - '0') * 10 + (timeChars[7] - '0');

               if (!hasMoreTokens())
                  timeError();
               time = nextToken();
               double timeFraction = 0;
               if (time.equals("."))
               {
                  timeLiteral.append(time);
                  if (!hasMoreTokens())
                     timeError();
                  time = nextToken();
                  for (int tf = 0; tf < time.length(); tf++)
                     if (!isDigit(time.charAt(tf)))
                        timeError();
                  timeLiteral.append(time);
                  // The fraction digits are read as a decimal after "0.", so .250 gives 0.25. With
                  // no fraction part, the value stays 0.
                  timeFraction = (new Double("0." + time + "D")).doubleValue();
                  if (!hasMoreTokens())
                     timeError();
                  time = nextToken();
               }

               if (time.charAt(0) != '\'')
                  timeError();
               timeLiteral.append(time);

               yytext = timeLiteral.toString();
               errorPos = -1;

               yylval = factory.getTime(timeHour, timeMins, timeSecs, timeFraction, tokenStart, parsePos - 1);
               return tok;

            /* ---- End of state 4 ------------------------------- */
            }

            case 5:
            {

               /* ---- Beginning of state 5 ---- TIMESTAMP LITERALS - */

               state = 0;
               ignoreWhiteSpace();
               StringBuffer timestampLiteral = new StringBuffer();
               if (!hasMoreTokens())
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 373;
               }
               String timestamp = peekToken();
               if (timestamp.charAt(0) != '\'')
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 373;
               }
               // The opening quote is appended from the peeked token before it is consumed by the
               // first of the two nextToken() calls below.
               timestampLiteral.append(timestamp);
               errorPos = parsePos;
               timestamp = nextToken();
               timestamp = nextToken();
               if (timestamp.length() != 4)
                  timestampError();
               for (int ii = 0; ii < 4; ii++)
               {
                  if (!isDigit(timestamp.charAt(ii)))
                     timestampError();

               }
               timestampLiteral.append(timestamp);
               int timestampYear = new Integer(timestamp).intValue();

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (!timestamp.equals("-"))
                  timestampError();
               timestampLiteral.append(timestamp);

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (timestamp.length() != 2)
                  timestampError();
               if (!isDigit(timestamp.charAt(0)))
                  timestampError();
               if (!isDigit(timestamp.charAt(1)))
                  timestampError();
               timestampLiteral.append(timestamp);
               int timestampMonth = new Integer(timestamp).intValue();

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (!timestamp.equals("-"))
                  timestampError();
               timestampLiteral.append(timestamp);

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (timestamp.length() != 2)
                  timestampError();
               if (!isDigit(timestamp.charAt(0)))
                  timestampError();
               if (!isDigit(timestamp.charAt(1)))
                  timestampError();
               timestampLiteral.append(timestamp);
               int timestampDay = new Integer(timestamp).intValue();
               // Any whitespace between the date part and the time part is skipped, and a single
               // space is written in its place.
               ignoreWhiteSpace();
               timestampLiteral.append(" ");
               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();

               // verify and extract the timestamp hour
               int timestampLength = timestamp.length();
               if (timestampLength != 2)
                  timestampError();
               char[] timestampChars = new char[timestampLength];
               timestamp.getChars(0, timestampLength, timestampChars, 0);
               int timestampHour = 0;
               // The hour must be two digits. Any exception from reading the characters is also
               // reported as a timestamp error.
               try
               {
                  if (!isDigit(timestampChars[0]))
                     timestampError();
                  if (!isDigit(timestampChars[1]))
                     timestampError();
                  timestampHour = (timestampChars[0] - '0') * 10 + (timestampChars[1] - '0');
                  timestampLiteral.append(timestamp);
               }
               catch (Exception e)
               {
                  timestampError();
               }

               // verify and extract the timestamp minutes
               int timestampMins = 0;
               if (!hasMoreTokens())
                  timestampError();
               else
               {
                  // Each separator is taken without checking it, and it is appended along with the
                  // field. This also happens for minutes and seconds.
                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestampLength = timestamp.length();
                  if (timestampLength != 2)
                     timestampError();
                  else
                  {
                     timestampChars = new char[timestampLength];
                     timestamp.getChars(0, timestampLength, timestampChars, 0);
                     if (!isDigit(timestampChars[0]))
                        timestampError();
                     if (!isDigit(timestampChars[1]))
                        timestampError();
                     timestampMins = (timestampChars[0] - '0') * 10 + (timestampChars[1] - '0');
                  }
               }

               // verify and extract the timestamp seconds
               int timestampSecs = 0;
               if (!hasMoreTokens())
                  timestampError();
               else
               {
                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestampLength = timestamp.length();
                  if (timestampLength != 2)
                     timestampError();
                  else
                  {
                     timestampChars = new char[timestampLength];
                     timestamp.getChars(0, timestampLength, timestampChars, 0);
                     if (!isDigit(timestampChars[0]))
                        timestampError();
                     if (!isDigit(timestampChars[1]))
                        timestampError();
                     timestampSecs = (timestampChars[0] - '0') * 10 + (timestampChars[1] - '0');
                  }
               }

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               double timestampFraction = 0;
               if (timestamp.equals("."))
               {
                  timestampLiteral.append(timestamp);

                  if (!hasMoreTokens())
                     timestampError();
                  timestamp = nextToken();
                  for (int tf = 0; tf < timestamp.length(); tf++)
                     if (!isDigit(timestamp.charAt(tf)))
                        timestampError();
                  timestampLiteral.append(timestamp);
                  timestampFraction = (new Double("0." + timestamp + "D"))
                     .doubleValue();
                  if (!hasMoreTokens())
                     timestampError();
                  timestamp = nextToken();
               }
               if (timestamp.charAt(0) != '\'')
                  timestampError();
               timestampLiteral.append(timestamp);

               yytext = timestampLiteral.toString();
               errorPos = -1;

               // The end offset is built from the keyword length plus the rebuilt literal length.
               // The literal includes a single space between date and time, so the span matches
               // the source only when exactly one whitespace character separated them.
               yylval = factory.getTimestamp(timestampYear, timestampMonth, timestampDay, timestampHour, timestampMins, timestampSecs,
                  timestampFraction, tokenStart, tokenStart + s.length() + yytext.length() - 1);
               // tok is 428 or 429 depending on which keyword led here. Both share this state.
               return tok;
            /* ---- End of state 5 ------------------------------- */
            }

            case 6:
            {

               /* ---- Beginning of state 6 ---- INTERVAL LITERALS - */

               state = 0;
               ignoreWhiteSpace();

               // no literal follows
               if (!hasMoreTokens())
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return tok;
               }

               String interval = peekToken();
               StringBuffer intervalLiteral = new StringBuffer();
               boolean optionalSign = false;
               // A leading minus sign is kept in the literal, and it makes the literal required
               // even if a quote does not follow.
               if (interval.equals("-"))
               {
                  optionalSign = true;
                  interval = nextToken();
                  intervalLiteral.append(interval);
                  ignoreWhiteSpace();
                  hasMoreTokens();
                  interval = peekToken();
               }

               if (!(interval.equals("'")) && !(optionalSign))
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return tok;
               }
               errorPos = parsePos;
               interval = nextToken();
               intervalLiteral.append(interval);

               hasMoreTokens();
               StringBuffer intervalStringBuf = new StringBuffer();

               interval = nextToken();
               ignoreWhiteSpace();
               // Everything up to the next quote is collected as the interval value. The loop does
               // not check for end of input.
               while (!interval.equals("'"))
               {
                  intervalStringBuf.append(interval);
                  hasMoreTokens();
                  interval = nextToken();
               }
               String intervalString = intervalStringBuf.toString();

               intervalLiteral.append(intervalString);
               intervalLiteral.append(interval);

               ignoreWhiteSpace();
               intervalLiteral.append(" ");
               errorPos = -1;

               hasMoreTokens();

               interval = nextToken();
               StringBuffer intervalQualifierBuf = new StringBuffer(interval);
               // Only these start units can take a TO clause. When no TO follows, parsePos is
               // restored so the next token is read again on the next call.
               if (interval.equalsIgnoreCase("YEAR") || interval.equalsIgnoreCase("DAY") || interval.equalsIgnoreCase("HOUR") || interval.equalsIgnoreCase("MINUTE"))
               {
                  if (hasMoreTokens())
                  {
                     int rememberPos = parsePos;
                     ignoreWhiteSpace();
                     if (hasMoreTokens())
                     {
                        interval = peekToken();
                        if (interval.equalsIgnoreCase("TO"))
                        {
                           nextToken();
                           intervalQualifierBuf.append(" ");
                           intervalQualifierBuf.append(interval);
                           intervalQualifierBuf.append(" ");

                           ignoreWhiteSpace();
                           hasMoreTokens();
                           interval = nextToken();
                           intervalQualifierBuf.append(interval);
                        }
                        else
                        {
                           parsePos = rememberPos; // backtrack if 'TO' not
                                                        // present
                        }
                     }
                  }
               }

               String intervalQualifier = intervalQualifierBuf.toString();

               // try parsing the value according to the qualifier; failures are ignored

               if (intervalQualifier.equalsIgnoreCase("YEAR"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("YEAR TO MONTH"))
               {
                  // For YEAR TO MONTH the value has to contain '-'. If it does not, indexOf
                  // returns -1 and substring throws.
                  int dash = intervalString.indexOf("-");
                  String year = intervalString.substring(0, dash);
                  String month = intervalString.substring(dash + 1);

                  try
                  {
                     Integer.parseInt(year);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
                  try
                  {
                     Integer.parseInt(month);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("MONTH"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("DAY"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("DAY TO HOUR")
                  || intervalQualifier.equalsIgnoreCase("DAY TO MINUTE")
                  || intervalQualifier.equalsIgnoreCase("DAY TO SECOND"))
               {
               }

               else if (intervalQualifier.equalsIgnoreCase("HOUR"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }

               else if (intervalQualifier.equalsIgnoreCase("HOUR TO MINUTE"))
               {
                  // For HOUR TO MINUTE the value has to contain ':'. If it does not, substring
                  // throws in the same way.
                  int colon = intervalString.indexOf(":");
                  String hour = intervalString.substring(0, colon);
                  String minute = intervalString.substring(colon + 1);

                  try
                  {
                     Integer.parseInt(hour);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
                  try
                  {
                     Integer.parseInt(minute);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }

               else if (intervalQualifier.equalsIgnoreCase("HOUR TO SECOND"))
               {

               }

               else if (intervalQualifier.equalsIgnoreCase("MINUTE"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("MINUTE TO SECOND"))
               {

               }
               else if (intervalQualifier.equalsIgnoreCase("SECOND"))
               {
                  try
                  {
                     (new Double(intervalString)).doubleValue();
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else
               {
                  factory.getTranslatedString("ESQL0030");
                  (new Object[1])[0] = intervalQualifier;
               }

               intervalLiteral.append(intervalQualifier);
               yytext = intervalLiteral.toString();
               tok = 427;
               // The interval node's end offset uses the literal length, which counts the sign,
               // both quotes, one space and the qualifier.
               yylval = factory.getInterval(intervalQualifier, tokenStart, tokenStart + intervalLiteral.length());
               return tok;

               /* ---- End of state 6 ------------------------------- */
            }

            // Unknown states loop back without consuming input. Only states 0 to 6 are ever set in
            // this method.
            default:
               continue;
         }
      }
   }

}
