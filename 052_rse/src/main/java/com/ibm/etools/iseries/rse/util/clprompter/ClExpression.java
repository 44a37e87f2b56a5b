/*
 * Parses the text of a CL parameter expression into a tree of operands and operators, and checks
 * it. The public constructors strip outer brackets and scan the text one character at a time. Each
 * run of text is sorted into a built-in function (starting with %), a variable (&), a bracketed
 * subexpression (parsed recursively one nesting level deeper), a literal or an operator, and added
 * to a flat vector. checkExpression then folds operator/operand groups into private-constructor
 * ClExpression nodes, one priority at a time, and the first element left becomes the parsed
 * object. A ClParseException means "this text is not an expression", while a ClSyntaxException
 * carries a message for the user.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

/**
 * The ClExpression class is a CL expression.
 * 
 */
public class ClExpression {

  public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

  /**
   * Expression type codes. m_type takes one of them from ClOperator.getType, and checkExpression
   * compares operator types against them to pick error messages.
   */
  public static final int ARITHMATIC = 1;

  public static final int LOGICAL = 2;

  public static final int CHARACTER = 3;

  public static final int RELATIONAL = 4;

  public static final int POINTER = 5;

  /**
   * Used as the message substitution text for the sign and NOT errors in checkExpression.
   */
  public static final String VALUE = "VALUE"; //$NON-NLS-1$

  /**
   * Depth limit tested after the scan as m_nestingLevel > MAX_NESTING - startNesting, so the
   * allowed level is 5, or 4 when a top-level call stripped brackets.
   */
  private static final int MAX_NESTING = 5;

  /**
   * Type of the most recently folded operator, set by the private constructors and by
   * checkExpression. It stays 0 when nothing was folded.
   */
  private int m_type;

  // Parsed object - either a BIF, variable, value or expression.
  private Object m_parsedObject;

  /**
   * Flat list of operands and ClOperator items built by the scan, then rewritten in place by
   * checkExpression. In private-constructor nodes it holds [operand1, operator, operand2] or
   * [operator, operand].
   */
  private Vector m_expression       = null;

  /**
   * Keyword name, passed to nested parses, variables and built-in functions, and substituted into
   * error messages.
   */
  private String m_kwd;

  /**
   * Bracket depth. It is checked against MAX_NESTING, and toString puts brackets around child
   * expressions whose level is above 1.
   */
  private int    m_nestingLevel     = 0;

  /**
   * Binary node built by checkExpression. Operands are stored in infix order so toString rebuilds
   * the text left to right; the nesting level stays 0 unless setNestingLevel is called.
   */
  private ClExpression(ClOperator operator, Object operand1, Object operand2, String kwd) {
    m_type = operator.getType();

    m_expression = new Vector();
    m_expression.add(operand1);
    m_expression.add(operator);
    m_expression.add(operand2);
  }

  /**
   * Unary node for a NOT or sign operator, stored in prefix order: operator first, then operand.
   */
  private ClExpression(ClOperator operator, Object operand, String kwd) {
    m_type = operator.getType();

    m_expression = new Vector();
    m_expression.add(operator);
    m_expression.add(operand);
  }

  /**
   * Constructor
   * 
   * @param expression
   * @throws ClParseException
   * @throws ClSyntaxException
   */
  public ClExpression(String expression, String kwd, boolean checkBrackets) throws ClParseException, ClSyntaxException {
    // Top-level entry point: parsing starts at nesting level 1.
    this(expression, kwd, 1, checkBrackets);
  }

  /**
   * Constructor
   * 
   * @param expression
   * @throws ClParseException
   * @throws ClSyntaxException
   */
  public ClExpression(String expression, String kwd, int nestingLevel, boolean checkBrackets)
                                                                                             throws ClParseException,
                                                                                             ClSyntaxException {
    // Runs on every parse, before any ClOperator query below.
    ClOperator.genCCSIDOperators();

    m_kwd = kwd;
    m_nestingLevel = nestingLevel;

    String newExpression = ClSyntax.stripOuterBrackets(expression);

    // Each stripped pair removes two characters, so for "((A))" the count is (5 - 1) / 2 = 2.
    int numBracketsStripped = (expression.length() - newExpression.length()) / 2;
    boolean bracketStripped = numBracketsStripped != 0;
    int startNesting = 0;

    // At the top level the first stripped pair is counted as the level already held by
    // m_nestingLevel = 1. This also lowers the depth limit checked after the scan by one.
    if (bracketStripped && nestingLevel == 1) // Must always be at least 1
      startNesting = 1;

    // Adds extra stripped pairs to the depth. Example: level 1 with two pairs stripped gives 1 +
    // (2 - 1) = 2; a nested level 2 with two pairs gives 2 + 2 = 4; a single pair leaves the level
    // unchanged.
    if (bracketStripped && numBracketsStripped > 1) m_nestingLevel += (numBracketsStripped - startNesting);

    m_expression = new Vector();

    /*
     * First check to see if the whole expression is just a literal. If it is then just return it. Otherwise let the
     * expression parsing logic split it apart.
     */
    try {
      // Only a Long result short-circuits: emptying newExpression skips the scan, so the number
      // becomes the parsed object. Other literal kinds, and literal errors, fall through to the
      // scanner.
      Object literal = ClLiteral.getObject(newExpression);
      if (literal instanceof Long) {
        m_expression.add(literal);
        newExpression = "";
      }
    } catch (ClSyntaxException se) {
      // Nothing, just continue and try parsing it.
    }

    // Collects ClSyntaxExceptions from the pieces so the scan can go on. After the scan they are
    // rethrown in a fixed order.
    Vector errors = new Vector();
    boolean parsingVar = false;
    boolean parsingBif = false;
    boolean parsingExpression = false;
    boolean parsingLiteral = false;
    boolean inSQuotes = false;
    boolean inDQuotes = false;
    // -1 while between tokens; otherwise the index where the current operand began. The parsing*
    // flags record which kind of operand it is and so how it is converted when it ends.
    int startIndex = -1;
    int expressionLength = newExpression.length();
    // Depth of open parentheses inside the current operand. A token that contains brackets is not
    // ended by blanks or operators until this returns to 0.
    int numBrackets = 0;

    // Each character is handled by one of two branches: the first classifies the start of a new
    // token, the second looks for the end of the current one.
    for (int i = 0; i < expressionLength; i++) {

      // A quote opens a literal token when no token is in progress. Single quotes inside double
      // quotes, and double quotes inside single quotes, do not toggle.
      if (!inDQuotes && newExpression.charAt(i) == '\'') {
        if (startIndex == -1) {
          startIndex = i;
          parsingLiteral = true;
        }
        inSQuotes = !inSQuotes;
      }
      else if (!inSQuotes && expression.charAt(i) == '\"') {
        if (startIndex == -1) {
          startIndex = i;
          parsingLiteral = true;
        }
        inDQuotes = !inDQuotes;
      }

      // Characters inside quotes are skipped, except the last one, so that an unterminated quoted
      // token still reaches the end-of-token logic.
      if ((inSQuotes || inDQuotes) && i != expressionLength - 1) continue;

      /*
       * We are not currently parsing anything - if we have hit a %, ", ', ), or a variable then keep track of it.
       */
      if (startIndex == -1 && i + 1 != expressionLength) {
        if (newExpression.charAt(i) == '%') {
          parsingBif = true;
          startIndex = i;
        }
        else if (newExpression.charAt(i) == '(') {
          // The bracket is counted now, so the matching ')' in the end-detection branch brings
          // numBrackets back to 0.
          parsingExpression = true;
          numBrackets++;
          startIndex = i;
        }
        else if (newExpression.charAt(i) == '&'
            && (m_expression.size() == 0 || m_expression.elementAt(m_expression.size() - 1) instanceof ClOperator || (i > 0 && newExpression
                                                                                                                         .charAt(i - 1) == ' '))
            && (i + 1 < expressionLength && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(newExpression.toUpperCase().charAt(i + 1)) > -1 || ClSyntax
                                                                                                                                   .getSpecialChars()
                                                                                                                                   .indexOf(newExpression
                                                                                                                                                         .toUpperCase()
                                                                                                                                                         .charAt(i + 1)) > -1)) {
          // '&' starts a variable only at the start, after an operator or after a blank, and only
          // when the next character is a letter or one of ClSyntax's special characters. Any other
          // '&' is handled like any other non-blank character below.
          parsingVar = true;
          startIndex = i;
        }
        else if (newExpression.charAt(i) != ' ') {

          /*
           * Character, relation, logical and then arithmetic operators must be the last thing we check for. This
           * ordering will prevent any of the operators from spanning other operators.
           */
          String operator = ClOperator.queryStartsWithPredefinedCharacterOperator(newExpression.substring(i).toUpperCase());
          if (operator == null) {
            operator = ClOperator.queryStartsWithPredefinedLogicalOperator(newExpression.substring(i).toUpperCase());
            if (operator == null) {
              operator = ClOperator.queryStartsWithPredefinedRelationalOperator(newExpression.substring(i).toUpperCase());
              if (operator == null) {
                operator = ClOperator.queryStartsWithCharacterOperator(newExpression.substring(i));
                if (operator == null) {
                  operator = ClOperator.queryStartsWithRelationalOperator(newExpression.substring(i));
                  if (operator == null) {
                    operator = ClOperator.queryStartsWithLogicalOperator(newExpression.substring(i));
                    if (operator == null) {
                      operator = ClOperator.queryStartsWithArithmaticOperator(newExpression.substring(i));
                      if (operator == null) {
                        // Nothing here is an operator, so a literal starts.
                        parsingLiteral = true;
                        startIndex = i;
                        if (i + 1 == expression.length()) { // Last char found in the
                          // expression.
                          try {
                            m_expression.addElement(ClLiteral.getObject(newExpression.substring(i, i + 1)));
                          } catch (ClSyntaxException se) {
                            // A failed literal conversion is fatal only when nothing has been
                            // parsed yet; later failures keep the raw one-character string as the
                            // operand.
                            if (m_expression.size() == 0) throw se;
                            else
                              // Nested expression.
                              m_expression.addElement(newExpression.substring(i, i + 1));
                          }
                        }
                        continue;
                      }
                      else if (operator.equals("*") && i + 1 < expressionLength
                          && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(newExpression.toUpperCase().charAt(i + 1)) > -1
                          && (i == 0 || newExpression.charAt(i) == ' ')) {
                        // An asterisk followed by a letter starts a special value, such as *USER,
                        // rather than a multiplication.
                        parsingLiteral = true;
                        startIndex = i;
                        continue;
                      }
                      else if (operator.equals("*") && i + 1 < expressionLength
                          && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(newExpression.toUpperCase().charAt(i + 1)) > -1) {
                        startIndex = i;
                        parsingLiteral = true;
                        continue;
                      }
                    }
                  }
                }
                // Records the symbol operator and skips its remaining characters. For a
                // two-character operator, i moves on by 1 here and by 1 more from the loop.
                m_expression.add(new ClOperator(operator));
                i += operator.length() - 1;
                continue;
              }
            }
          }
          // A Predefined keyword operator counts only when it has a blank after it and is at the
          // start or has a blank before it. The trailing blank is consumed as well.
          if (i < expressionLength - operator.length() && newExpression.charAt(i + operator.length()) == ' '
              && (i == 0 || newExpression.charAt(i - 1) == ' ')) {
            m_expression.add(new ClOperator(operator));
            i += operator.length() - 1;
            if (newExpression.charAt(i + 1) == ' ') i++;
          }
          else if (i + 1 < expressionLength && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(newExpression.toUpperCase().charAt(i + 1)) > -1
              && (i == 0 || newExpression.charAt(i - 1) == ' ')) {
            // Beginning of a literal - Could be *USER, MASKED, DSPF,
            // WRKSTNCDL.
            parsingLiteral = true;
            // A keyword-like match not followed by a blank is read as the start of a literal whose
            // next character is a letter.
            startIndex = i;
            if (i + 1 == expression.length()) { // Last char found in the expression.
              try {
                m_expression.addElement(ClLiteral.getObject(newExpression.substring(i, i + 1)));
              } catch (ClSyntaxException se) {
                if (m_expression.size() == 0) throw se;
                else
                  // Nested expression.
                  m_expression.addElement(newExpression.substring(i, i + 1));
              }
            }
          }
          else m_expression.add(new ClOperator("*"));
        }
      }
      else {
        // adjust is added to i to get the end of the token's substring. moveOperand means an
        // operator has just been appended, so the finished operand must be inserted before it.
        boolean endFound = false;
        int adjust = 0;
        boolean moveOperand = false;

        if (newExpression.charAt(i) == '(') {
          // A '(' after a blank, outside brackets, ends the current token. adjust -1 stops the
          // substring before that blank.
          if (numBrackets == 0 && i > 0 && newExpression.charAt(i - 1) == ' ') {
            endFound = true;
            adjust = -1;
          }
          numBrackets++;
        }
        else if (newExpression.charAt(i) == ')') {
          // The closing bracket that brings the count back to 0 ends the token and is included in
          // it. For "%SST(&A 1 2)" the blanks inside the brackets do not end it, and the final ')'
          // does.
          numBrackets--;
          if (numBrackets == 0) endFound = true;
          adjust = 1;
        }
        else if (newExpression.charAt(i) == ' ' && numBrackets == 0) endFound = true;
        else if (newExpression.charAt(i) == '%' && i == expressionLength - 1) {
          // A '%' that is the last character becomes a one-character token of its own.
          startIndex = i;
          adjust = 1;
          endFound = true;
          parsingBif = true;
        }
        else if (numBrackets == 0 || i == newExpression.length() - 1) {
          // Outside brackets, an operator found here ends the current operand.
          String operator = ClOperator.queryStartsWithCharacterOperator(newExpression.substring(i));
          if (operator == null) {
            operator = ClOperator.queryStartsWithRelationalOperator(newExpression.substring(i));
            if (operator == null) {
              operator = ClOperator.queryStartsWithLogicalOperator(newExpression.substring(i));
              if (operator == null) {
                operator = ClOperator.queryStartsWithArithmaticOperator(newExpression.substring(i));
                if (operator != null) {
                  // A variable followed by '/' may be a qualified name. If the text so far is a
                  // valid variable and the slash comes right after it with no blank,
                  // ClParseException reports "not an expression". So "&LIB/&OBJ" is rejected, and
                  // "&A / &B" stays a division.
                  if (parsingVar && operator.equals("/")) {
                    // Not an expression - it's a qualified value.
                    boolean varok = false;
                    try {
                      new ClVariable(newExpression.substring(startIndex, i).trim());
                      varok = true;
                      if (i > 1 && newExpression.charAt(i - 1) != ' ')
                        // Looks like they may be attempting a qual.
                        throw new ClParseException("Not an Expression, most likely a QUAL");
                      // If we get here, we know that we DO have an expression because
                      // qualified values have no spaces around the slash and
                      // no variable name can contain a slash.
                    } catch (ClParseException e) {
                      // Only the deliberate "qualified" exception is rethrown. One raised while
                      // building the variable is ignored, while an invalid variable name is
                      // recorded in errors.
                      if (varok) throw e;
                    } catch (ClSyntaxException e) {
                      errors.add(e);
                    }
                  }
                  else if (parsingLiteral
                      && operator.equals("/")
                      && ((i < newExpression.length() - 1 && newExpression.charAt(i + 1) != ' ') || i == newExpression
                                                                                                                       .length() - 1)) {
                    // A literal followed by '/' with no blank after it, or a slash at the end, may
                    // be a qualified value such as LIB/OBJ. If the text on either side of the
                    // slash parses to a character value (a plain String, or a CHARACTER expression
                    // or built-in function), the whole text is reported as not an expression. A
                    // slash at index 0 is not an expression either.
                    try {
                      if (i > 0) {
                        // Parsed with checkBrackets false, so operators without brackets on this
                        // side do not raise EVFCL0022.
                        ClExpression beforeSlash = new ClExpression(newExpression.substring(0, i), m_kwd, false);
                        Object beforeSlashObject = beforeSlash.getParsedObject();
                        if ((beforeSlashObject instanceof String)
                            || (((beforeSlashObject instanceof ClExpression) && ((ClExpression)beforeSlashObject).getType() == CHARACTER)
                                || (beforeSlashObject instanceof ClBuiltInFunction)
                                && ((ClBuiltInFunction)beforeSlashObject).getType() == CHARACTER))
                          throw new ClParseException("Not an expression: a qualified value.");
                        // If we get here, must not be a QUAL.
                      }
                      else throw new ClParseException("Not an expression: justa  slash.");
                    } catch (ClParseException pe) {
                      throw pe;
                    } catch (ClSyntaxException se) {
                      throw se;
                    }
                    try {
                      // The text after the slash gets the same test as the text before it.
                      ClExpression followingSlash = new ClExpression(newExpression.substring(i + 1), m_kwd, false);
                      Object afterSlashObject = followingSlash.getParsedObject();
                      if ((afterSlashObject instanceof String)
                          || (((afterSlashObject instanceof ClExpression) && ((ClExpression)afterSlashObject).getType() == CHARACTER)
                              || (afterSlashObject instanceof ClBuiltInFunction)
                              && ((ClBuiltInFunction)afterSlashObject).getType() == CHARACTER))
                        throw new ClParseException("Not an expression: a qualified value.");
                      // If we get here, must not be a QUAL.
                    } catch (ClParseException pe) {
                      throw pe;
                    } catch (ClSyntaxException se) {
                      throw se;
                    }
                  }
                  else if (parsingLiteral
                      && operator.equals("*")
                      && (i == expressionLength - 1 || (i + 1 < expressionLength && "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                                                                                               .indexOf(newExpression
                                                                                                                     .toUpperCase()
                                                                                                                     .charAt(i + 1)) > -1))) {
                    // Decides whether a '*' after a literal is a generic name or special value, or
                    // a multiplication. "12*X" passes because "12" is a Long. A final '*' after a
                    // name made of letters, digits, _, . or special characters, such as "ABC*",
                    // gives ClParseException. "AB*C" gives syntax error EVFCL0020. A '*' at index
                    // 0 or after a blank also gives ClParseException.
                    boolean generic = true;
                    boolean ok = true;
                    if (i != 0 && newExpression.charAt(i - 1) != ' ') {
                      // We have an asterix (*) found where there is
                      // usually not an operator.
                      if (i > 0 && startIndex >= 0) {
                        String test = newExpression.substring(startIndex, i);
                        Object literal = ClLiteral.getObject(test);
                        ok = literal instanceof Long;
                        if (!ok && i == expressionLength - 1) {
                          generic = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(test.toUpperCase().charAt(0)) > -1;
                          for (int j = 1; j < test.length() && generic; j++)
                            generic = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(test.toUpperCase().charAt(j)) > -1
                                || "0123456789_.".indexOf(test.toUpperCase().charAt(j)) > -1
                                || ClSyntax.getSpecialChars().indexOf(test.toUpperCase().charAt(j)) > -1;
                        }
                        else generic = false;
                        if (!ok && !generic) throw new ClSyntaxException(ClPanel
                                                                                .getMessage(
                                                                                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING,
                                                                                            CLPrompterResources.CLPROMPTER_MESSAGE_NOTVALID_FOLLOWING_DETAILS,
                                                                                            "EVFCL0020", IStatus.ERROR, //$NON-NLS-1$
                                                                                            "\'"
                                                                                                + newExpression.substring(0,
                                                                                                                          i + 1)
                                                                                                + "\'", "\'"
                                                                                                            + newExpression
                                                                                                                           .substring(i + 1)
                                                                                                            + "\'"));
                      }
                    }
                    else ok = false;
                    if (!ok) { // Not an expression: Found a special
                      // value or
                      // generic followed by the '*'.
                      throw new ClParseException("Not an expression: special value or generic");
                    }
                  }
                }
              }
            }
          }
          // With no operator here, the token ends only at the last character. If no token was
          // started, that character becomes a one-character literal. A one-character expression is
          // read this way even when it is an operator symbol.
          if (operator == null || newExpression.length() == 1) {
            if (i == newExpression.length() - 1) {
              if (startIndex == -1) { // Found just one character?
                startIndex = i;
                parsingLiteral = true;
              }
              adjust = 1;
              endFound = true;
            }
          }
          else {
            // The operator is appended first, and adjust = 1 - length makes the substring stop
            // just before it. For "&A+1", at i = 2: length 1, adjust 0, value "&A". For a
            // two-character operator at 2, i becomes 3 and adjust -1, so the end is again 2.
            m_expression.addElement(new ClOperator(operator));
            i += operator.length() - 1;
            adjust = 1 - operator.length();
            moveOperand = true;
            // With no token open, this step only records the operator.
            endFound = startIndex != -1;
          }
        }
        if (endFound) {
          String value = newExpression.substring(startIndex, i + adjust).trim();

          // Where the finished operand goes: the end of the list, or one place before the operator
          // that was just appended.
          int location = m_expression.size();
          if (moveOperand) --location;

          if (parsingBif) {
            // Two operands in a row without an operator between them means this is not an
            // expression.
            if (location > 0 && m_expression.size() > 0 && !(m_expression.elementAt(location - 1) instanceof ClOperator))
              throw new ClParseException("Not an expression");
            // The BIF is not closed yet - take in more of the expression and stop parsing here.
            if (value.charAt(value.length() - 1) != ')' && i + adjust + 10 < expressionLength) {
              value = newExpression.substring(startIndex, i + adjust + 10).trim();
              i = expressionLength;
            }

            try {
              // If built-in function parsing reports "not a function", the text is tried as a
              // literal. A syntax error in it is recorded and the scan goes on.
              m_expression.add(location, new ClBuiltInFunction(value, kwd, m_nestingLevel));
            } catch (ClParseException e) {
              try {
                m_expression.add(location, ClLiteral.getObject(value));
              } catch (ClSyntaxException se) {
                // As elsewhere, a failed literal is fatal only for the first element; otherwise
                // the raw text is appended at the end of the list.
                if (m_expression.size() == 0) throw se;
                else
                  // Nested expression.
                  m_expression.addElement(value);
              }
            } catch (ClSyntaxException e) {
              errors.add(e);
            }

            parsingBif = false;
          }
          else if (parsingExpression) {
            // Reaching the end while still inside quotes means the bracketed text is not an
            // expression.
            if ((inSQuotes || inDQuotes) && i == expressionLength - 1)
              throw new ClParseException("Not an expression, mitmatched quotes");
            if (location > 0 && m_expression.size() > 0 && !(m_expression.elementAt(location - 1) instanceof ClOperator))
              throw new ClParseException("Not an expression");

            try {
              // Only a balanced bracket group is parsed, one level deeper, so the depth check
              // applies at every level. The child's single parsed object is inserted. A child's
              // EVFCL0010 lands in errors and is rethrown first after the scan.
              if (numBrackets == 0) m_expression.add(location, new ClExpression(value, kwd, m_nestingLevel + 1, false)
                                                                                                                      .getParsedObject());
            } catch (ClParseException e) {
              try {
                m_expression.add(location, ClLiteral.getObject(value));
              } catch (ClSyntaxException se) {
                if (m_expression.size() == 0) throw se;
                else
                  // Nested expression.
                  m_expression.addElement(value);
              }
            } catch (ClSyntaxException e) {
              errors.add(e);
            }
            // Brackets still open at the end: unmatched parenthesis if no quote is open, unmatched
            // apostrophe inside single quotes, and ClParseException inside double quotes.
            if (numBrackets != 0) {
              if (!inSQuotes && !inDQuotes) throw new ClSyntaxException(ClPanel.getMessage(
                                                                                           CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                                                                           CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS,
                                                                                           "EVFCL0013", IStatus.ERROR), //$NON-NLS-1$
                                                                        true, false, false, false, true);
              if (!inDQuotes) throw new ClSyntaxException(ClPanel.getMessage(
                                                                             CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST,
                                                                             CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_APOST_DETAILS,
                                                                             "EVFCL0014", IStatus.ERROR), //$NON-NLS-1$
                                                          true, false, false, false, true);
              throw new ClParseException();
            }
            parsingExpression = false;
          }
          else if (parsingVar) {
            if (location > 0 && m_expression.size() > 0 && !(m_expression.elementAt(location - 1) instanceof ClOperator))
              throw new ClParseException("Not an expression");
            try {
              // A variable that is not valid is tried as a literal. A variable syntax error is
              // rewrapped with different ClSyntaxException flags before it is recorded.
              m_expression.add(location, new ClVariable(value, m_kwd));
            } catch (ClParseException e) {
              try {
                m_expression.add(location, ClLiteral.getObject(value));
              } catch (ClSyntaxException se) {
                if (m_expression.size() == 0) throw se;
                else
                  // Nested expression.
                  m_expression.addElement(value);
              }
            } catch (ClSyntaxException e) {
              errors.add(new ClSyntaxException(e.getSystemMessage(), false, true, true, false, false));
            }

            parsingVar = false;

          }
          else if (parsingLiteral) {
            if (location > 0 && m_expression.size() > 0 && !(m_expression.elementAt(location - 1) instanceof ClOperator))
              throw new ClParseException("Not an expression");
            try {
              m_expression.add(location, ClLiteral.getObject(value));
            } catch (ClSyntaxException se) {

              // Fatal only when this literal would be the sole element: an empty list, or just the
              // operator appended for it. Otherwise the raw text is kept as the operand.
              if (m_expression.size() == 0 || (moveOperand && m_expression.size() == 1)) throw se;
              m_expression.add(location, value);
            }
            parsingLiteral = false;
          }
          else IBMiRSEPlugin.logError("ClExpression: Invalid type:" + value);
          // Resetting startIndex lets the next non-blank character start a new token.
          startIndex = -1;
        }
      }
    }
    // Checked after the scan, using the depth adjusted for stripped brackets. Example: a top-level
    // call that stripped one pair fails once the level passes 4.
    if (m_nestingLevel > (MAX_NESTING - startNesting)) throw new ClSyntaxException(ClPanel.getMessage(
                                                                                                      CLPrompterResources.CLPROMPTER_MESSAGE_MAX_NESTING,
                                                                                                      CLPrompterResources.CLPROMPTER_MESSAGE_MAX_NESTING_DETAILS,
                                                                                                      "EVFCL0010", IStatus.ERROR, //$NON-NLS-1$
                                                                                                      kwd),
                                                                                   true, false, false, false, true);

    // A nesting error found in any child outranks every other recorded error.
    if (errors.size() > 0) {
      for (int i = 0; i < errors.size(); i++)
        if (((ClSyntaxException)errors.elementAt(i)).getSystemMessage().getFullMessageID().equals("EVFCL0010")) //$NON-NLS-1$ - MAX_NESTING
          throw (ClSyntaxException)errors.elementAt(i); // If we have found this problem, we don't want to
                                                       // try and understand the others.
    }

    
    // When the caller asks for it and no outer brackets were stripped, any operator at this level
    // raises EVFCL0022, naming the first one found. So "&A + 1" fails and "(&A + 1)" passes.
    if (!bracketStripped && checkBrackets) {
      ClOperator operator = null;
      for (int i = 0; i < m_expression.size() && operator == null; i++)
        if ((m_expression.elementAt(i) instanceof ClOperator)) operator = (ClOperator)m_expression.elementAt(i);
      if (operator != null) throw new ClSyntaxException(ClPanel.getMessage(
                                                                           CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_BRACKETS,
                                                                           CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_BRACKETS_DETAILS,
                                                                           "EVFCL0022", IStatus.ERROR, operator.getStringWithoutSpaces()), //$NON-NLS-1$
                                                        false, false, false, false, true);
    }

    // Built-in function errors come next in priority.
    if (errors.size() > 0) {
      for (int i = 0; i < errors.size(); i++)
        if (((ClSyntaxException)errors.elementAt(i)).isBifException()) throw (ClSyntaxException)errors.elementAt(i);
    }

    ClParseException exception = null;
    try
    {
    	// Syntax errors from folding are thrown at once. A ClParseException is held back so that
    	// errors recorded during the scan take precedence over it.
    	checkExpression(m_expression);
    }
    catch (ClParseException pe)
    {
    	exception = pe;
    }
    if (errors.size()>0) throw (ClSyntaxException)errors.elementAt(0);
    else if (exception != null) throw exception;
    // Nothing parsed but a bracket left open gives the unmatched-parenthesis error.
    if (m_expression.size() == 0 && numBrackets != 0) throw new ClSyntaxException(ClPanel
                                                                                          .getMessage(
                                                                                                      CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN,
                                                                                                      CLPrompterResources.CLPROMPTER_MESSAGE_UNMATCHED_PAREN_DETAILS,
                                                                                                      "EVFCL0013", IStatus.ERROR), //$NON-NLS-1$
                                                                                  true, false, false, false, true);
    // After a successful fold the list is expected to hold the single root. If the list is empty,
    // m_parsedObject stays null.
    if (m_expression != null && m_expression.size() > 0) m_parsedObject = m_expression.elementAt(0);
    // Passes the depth to the root node, so a parent's toString puts brackets around it when its
    // level is above 1.
    if (m_parsedObject instanceof ClExpression) ((ClExpression)m_parsedObject).setNestingLevel(m_nestingLevel);

  }

  /**
   * Folding starts only if some operator is present. With no operator, more than one element means
   * this is not an expression, and a single element is left as it is.
   */
  private void checkExpression(Vector expression) throws ClSyntaxException, ClParseException {
    // Start with the highest priority.
    int priority = 1;

    // Find an operator in the list.
    boolean operatorFound = false;
    for (int i = 0; i < expression.size() && !operatorFound; i++)
      if (expression.elementAt(i) instanceof ClOperator) operatorFound = true;
    if (operatorFound) checkExpression(expression, priority);
    else if (expression.size()>1) // Not an expression - no operator.
      throw new ClParseException("Not an expression - no operator");
  }

  /**
   * One pass per priority, from 1 up to 7, each pass recursing to the next. Pass 1 (highest) folds
   * unary NOT and sign operators; later passes fold binary operators. getPriority(highest) gives
   * each operator's priority for the current pass. The vector is changed in place, so later passes
   * see the nodes built by earlier ones.
   */
  private void checkExpression(Vector expression, int priority) throws ClSyntaxException,
                                                               ClParseException {
    boolean highest = (priority == 1);
    Object operand1 = null;
    Object operand2 = null;
    ClOperator operator = null;
    ClOperator tempOperator = null;

    for (int i = 0; i < expression.size(); i++) {
      Object item = expression.elementAt(i);
      if (item instanceof ClOperator) {
        if (((ClOperator)item).getPriority(highest) == priority) {
          if (highest) {
            tempOperator = (ClOperator)expression.elementAt(i);
            // Unary form: the operator is first and followed by a valid non-operator operand, or
            // it follows another operator and is followed by a valid operand. Example: [&A, *, -,
            // 1] becomes [&A, *, (-1)].
            if ((i == 0 && expression.size() > 1 && !(expression.elementAt(i + 1) instanceof ClOperator) && tempOperator
                                                                                                                        .isValidOperand(expression
                                                                                                                                                  .elementAt(i + 1)))
                || (i > 0 && i + 1 < expression.size() && expression.elementAt(i - 1) instanceof ClOperator && tempOperator
                                                                                                                                     .isValidOperand(expression
                                                                                                                                                               .elementAt(i + 1)))) {
              operator = tempOperator;
              operator.setIsSign(operator.isSign());
              operand1 = expression.elementAt(i + 1);

              // The operator and operand are replaced by a single unary node at the same position,
              // so the loop goes on with the next element.
              expression.removeElement(operator);
              expression.removeElement(operand1);
              expression.insertElementAt(new ClExpression(operator, operand1, m_kwd), i);
              m_type = operator.getType();
            }
            else {
              // A leading operator followed directly by another operator is a syntax error.
              if (i == 0 && expression.size() > 1 && expression.elementAt(1) instanceof ClOperator) throw new ClSyntaxException(ClPanel
                                                                                                                                           .getMessage(
                                                                                                                                                       CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX,
                                                                                                                                                       CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX_DETAILS,
                                                                                                                                                       "EVFCL0120", IStatus.ERROR, //$NON-NLS-1$
                                                                                                                                                       VALUE),
                                                                                                                                false, false, false, false, true);
              // An operator with no operand after it means this is not an expression.
              if ((i == 0 && expression.size() < 2) || (i + 1 >= expression.size())) throw new ClParseException("Not an expression!");
              else if (i > 0 && !(expression.elementAt(i - 1) instanceof ClOperator)) {
                // An operator after an operand is left for a binary pass if it is a sign; any
                // other is a syntax error here.
                if (!tempOperator.isSign()) throw new ClSyntaxException(ClPanel
                                                                                       .getMessage(
                                                                                                   CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX,
                                                                                                   CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX_DETAILS,
                                                                                                   "EVFCL0120", IStatus.ERROR, m_kwd), //$NON-NLS-1$
                                                                        false, false, false, false, true);
              }
              // Deal only with NOT or SIGN operators
              else {
                // What remains is a unary operator whose operand was not valid: NOT gives
                // EVFCL0128 and a sign gives EVFCL0127.
                if (((ClOperator)expression.elementAt(i)).isNot()) throw new ClSyntaxException(ClPanel
                                                                                                                .getMessage(
                                                                                                                            CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_NOT,
                                                                                                                            CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_NOT_DETAILS,
                                                                                                                            "EVFCL0128", IStatus.ERROR, VALUE), //$NON-NLS-1$
                                                                                               false, false, false, false, true);
                if (((ClOperator)expression.elementAt(i)).isSign()) throw new ClSyntaxException(ClPanel
                                                                                                             .getMessage(
                                                                                                                         CLPrompterResources.CLPROMPTER_MESSAGE_SIGN,
                                                                                                                         CLPrompterResources.CLPROMPTER_MESSAGE_SIGN_DETAILS,
                                                                                                                         "EVFCL0127", IStatus.ERROR, VALUE), //$NON-NLS-1$
                                                                                                false, false, false, false, true);
                IBMiRSEPlugin.logError("ClExpression error rc=1"); //$NON-NLS-1$
                // Should never be here.
              }
            }
          }
          else { // Looking for NON-not and NON-sign operator (in order).
            tempOperator = (ClOperator)expression.elementAt(i);
            // Binary form: both neighbours must be valid operands for the operator. A relational
            // operator also needs an operand pair that is valid for comparison.
            if (i>0 && i + 1 < expression.size() && tempOperator.isValidOperand(expression.elementAt(i - 1)) && tempOperator
                                                                                                                                      .isValidOperand(expression
                                                                                                                                                                .elementAt(i + 1))) {
              if (tempOperator.getType()==RELATIONAL) {
                if (!ClOperator.isValidRelationalOperands(expression.elementAt(i-1), expression.elementAt(i + 1))) {
                  throw new ClSyntaxException(ClPanel
                                                                          .getMessage(
                                                                                      CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_RELATIONAL,
                                                                                      CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_RELATIONAL_DETAILS,
                                                                                      "EVFCL0131", IStatus.ERROR, m_kwd),
                                              false, false, false, false, true);
                }
              }
              operator = tempOperator;
              operand1 = expression.elementAt(i - 1);
              operand2 = expression.elementAt(i + 1);

              // After the three items are removed, i is stepped back and the node is inserted
              // where operand1 was. The loop then meets the next operator of the same priority, so
              // folding runs left to right. Example: [1, -, 2, -, 3] becomes [(1-2), -, 3] and
              // then [((1-2)-3)].
              expression.removeElement(operand1);
              expression.removeElement(operator);
              expression.removeElement(operand2);
              --i;
              expression.insertElementAt(new ClExpression(operator, operand1, operand2, m_kwd), i);
              // Because lower priorities fold later, m_type ends up as the type of the last
              // operator folded.
              m_type = operator.getType();
            }
            else {
              // A lone operator means this is not an expression.
              if (i==0 && (i + 1) >= expression.size()) {
                throw new ClParseException("Not an expression!");
              }
              else {
                // An operator at either end of the list, or two operators next to each other, is
                // an expression syntax error. The last argument marks character operators.
                if (i == 0 || (i + 1) >= expression.size()) throw new ClSyntaxException(ClPanel
                                                                                                            .getMessage(
                                                                                                                        CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX,
                                                                                                                        CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX_DETAILS,
                                                                                                                        "EVFCL0120", IStatus.ERROR, //$NON-NLS-1$
                                                                                                                        m_kwd), false, false, false, false, 
                                                                                                                        true,
                                                                                                                        tempOperator.getType()==CHARACTER);
                if (((expression.elementAt(i) instanceof ClOperator) && (expression.elementAt(i + 1) instanceof ClOperator)) ) throw new ClSyntaxException(ClPanel
                                                                                                                        .getMessage(
                                                                                                                                    CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX,
                                                                                                                                    CLPrompterResources.CLPROMPTER_MESSAGE_EXPRESSION_SYNTAX_DETAILS,
                                                                                                                                    "EVFCL0120", IStatus.ERROR, //$NON-NLS-1$
                                                                                                                                    m_kwd), false, false, false, false, 
                                                                                                                                    true,
                                                                                                                                    tempOperator.getType()==CHARACTER);                
                // Otherwise an operand is not valid for the operator; the message depends on the
                // operator type.
                if (tempOperator.getType() == ClExpression.ARITHMATIC) throw new ClSyntaxException(ClPanel
                                                                                                                              .getMessage(
                                                                                                                                          CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_ARITHMATIC,
                                                                                                                                          CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_ARITHMATIC_DETAILS,
                                                                                                                                          "EVFCL0130", IStatus.ERROR, //$NON-NLS-1$
                                                                                                                                          m_kwd), false, false, false, false, true);
                if (tempOperator.getType() == ClExpression.CHARACTER) throw new ClSyntaxException(ClPanel
                                                                                                                             .getMessage(
                                                                                                                                         CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_CHARACTER,
                                                                                                                                         CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_CHARACTER_DETAILS,
                                                                                                                                         "EVFCL0129", IStatus.ERROR, //$NON-NLS-1$
                                                                                                                                         m_kwd), false, false, false, false, true, true);
                if (tempOperator.getType() == ClExpression.LOGICAL) throw new ClSyntaxException(ClPanel
                                                                                                                           .getMessage(
                                                                                                                                       CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_LOGICAL,
                                                                                                                                       CLPrompterResources.CLPROMPTER_MESSAGE_EXPR_LOGICAL_DETAILS,
                                                                                                                                       "EVFCL0132", IStatus.ERROR, //$NON-NLS-1$
                                                                                                                                       m_kwd), false, false, false, false, true);
                IBMiRSEPlugin.logError("ClExpression error rc=2"); //$NON-NLS-1$
                // Should never be here.
              }
            }
          }
        }
      }
    }
    // Continue down to the lowest priority.
    if (priority < 7) checkExpression(expression, priority + 1);
  }

  /**
   * Method getParsedObject
   * 
   * @return clPart
   */
  public Object getParsedObject() {
    // Returns null when nothing was parsed. Otherwise it returns the single operand (a Long,
    // String, variable or built-in function) or the root ClExpression.
    return m_parsedObject;
  }

  /**
   * Method toString
   * 
   * @return String
   */
  @Override
  public String toString() {
    // A parsed object that is not an expression prints itself. Otherwise the elements are joined
    // in stored order, and child expressions deeper than level 1 go in brackets; nodes built by
    // folding stay at level 0 and print without them.
    if (m_parsedObject != null && !(m_parsedObject instanceof ClExpression)) return m_parsedObject.toString();
    StringBuffer result = new StringBuffer();
    String expression;
    for (int i = 0; i < m_expression.size(); i++) {
      expression = m_expression.elementAt(i).toString();
      if ((m_expression.elementAt(i) instanceof ClExpression && ((ClExpression)m_expression.elementAt(i)).getNestingLevel() > 1))
        expression = "(" + expression + ")";
      result.append(expression);
    }
    return result.toString();
  }

  /**
   * Method getType
   * 
   * @return int
   */
  public int getType() {
    // The type of the last operator folded into this object, or 0 if none was.
    return m_type;
  }

  /**
   * Method getNestingLevel
   * 
   * @return int
   */
  public int getNestingLevel() {
    // Read by a parent's toString to decide on brackets.
    return m_nestingLevel;
  }

  /**
   * Method setNestingLevel
   * 
   * @param level
   */
  public void setNestingLevel(int level) {
    // Called at the end of parsing to copy the parser's depth onto the root node.
    m_nestingLevel = level;
  }
}
