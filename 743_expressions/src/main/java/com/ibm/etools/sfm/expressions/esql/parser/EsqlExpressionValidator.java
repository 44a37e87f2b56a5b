/*
 * Checks an expression's text in two stages: ExpressionParser turns the text into a tree of
 * expression nodes, then a family of overloaded validate methods walks that tree and checks that
 * each operator gets operands of the boolean, numeric or string kind it needs. A syntax error
 * stops at the first stage and yields one marker built from the parser's expected-token sequences.
 * Type errors are gathered over the whole tree, with each node's own markers placed before its
 * children's, so one call can return many markers. Field paths are typed by resolving them against
 * the message models given to the constructor, through a new EsqlMessageReferencer for each
 * lookup. The public is*Expression predicates share this typing with the validator, and
 * validateIndexBounds checks a literal index against an upper bound.
 */
package com.ibm.etools.sfm.expressions.esql.parser;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.expressions.ExpressionsPlugin;
import com.ibm.etools.sfm.expressions.esql.And;
import com.ibm.etools.sfm.expressions.esql.BlobLiteral;
import com.ibm.etools.sfm.expressions.esql.BooleanExpression;
import com.ibm.etools.sfm.expressions.esql.Case;
import com.ibm.etools.sfm.expressions.esql.Cast;
import com.ibm.etools.sfm.expressions.esql.ComparisonExpression;
import com.ibm.etools.sfm.expressions.esql.ComparisonType;
import com.ibm.etools.sfm.expressions.esql.Concat;
import com.ibm.etools.sfm.expressions.esql.DataType;
import com.ibm.etools.sfm.expressions.esql.Divide;
import com.ibm.etools.sfm.expressions.esql.Expression;
import com.ibm.etools.sfm.expressions.esql.Identifier;
import com.ibm.etools.sfm.expressions.esql.IndexExpression;
import com.ibm.etools.sfm.expressions.esql.IsNotNull;
import com.ibm.etools.sfm.expressions.esql.IsNull;
import com.ibm.etools.sfm.expressions.esql.LeftValue;
import com.ibm.etools.sfm.expressions.esql.Minus;
import com.ibm.etools.sfm.expressions.esql.Not;
import com.ibm.etools.sfm.expressions.esql.Null;
import com.ibm.etools.sfm.expressions.esql.NumericExpression;
import com.ibm.etools.sfm.expressions.esql.Or;
import com.ibm.etools.sfm.expressions.esql.Overlay;
import com.ibm.etools.sfm.expressions.esql.PathComponentList;
import com.ibm.etools.sfm.expressions.esql.PathElement;
import com.ibm.etools.sfm.expressions.esql.Plus;
import com.ibm.etools.sfm.expressions.esql.Select;
import com.ibm.etools.sfm.expressions.esql.SimpleFunction;
import com.ibm.etools.sfm.expressions.esql.StringExpression;
import com.ibm.etools.sfm.expressions.esql.Substring;
import com.ibm.etools.sfm.expressions.esql.Times;
import com.ibm.etools.sfm.expressions.esql.UnaryMinus;
import com.ibm.etools.sfm.expressions.esql.UnaryPlus;
import com.ibm.etools.sfm.expressions.esql.WhenThenList;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDSchema;

/**
 * Holds the in-scope messages and the bidi flag for one validation context. Every validate and
 * is*Expression call reads only these fields and the static tables, so an instance can validate
 * any number of expressions in turn.
 */
public class EsqlExpressionValidator {
	
	public final static String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 " + "(C) Copyright Example Corp. 2008 " + "All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure "
	        + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	// this is the platform specific end of line string
	protected static final String EOL = System.getProperty("line.separator", "\n");
	
	/**
	 * Keys are entries of the parser's tokenImage table: keywords keep their surrounding double
	 * quotes, and token kinds are written in angle brackets. Values are the text shown in a
	 * syntax-error message. An expected token whose image has no key here is left out of the
	 * message.
	 */
	protected static HashMap<String, String> expectedTokenToError = new HashMap<String, String>();
	
	/**
	 * Function names whose result isStringExpression treats as a string; names are compared after
	 * upper-casing.
	 */
	protected static HashSet<String> stringSimpleFunctions = new HashSet<String>();
	
	/**
	 * Function names whose result isNumericExpression treats as numeric. Apart from LENGTH, their
	 * argument must also be numeric.
	 */
	protected static HashSet<String> numericSimpleFunctions = new HashSet<String>();
	
	/**
	 * Passed to every EsqlMessageReferencer this class creates, and so decides which paths
	 * resolve; may be null.
	 */
	private List<MRMessage> messagesInScope;
	
	// whether bidirectional text support is enabled
	private boolean isBidi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); //$NON-NLS-1$
	
	/**
	 * One diagnostic: a message, a severity and a source range. It is an inner class with
	 * package-private constructors, so only this validator creates instances, and no setters exist
	 * once a marker is built.
	 */
	public class ValidationMarker {
		
		private String message;
		
		/**
		 * Every marker created in this class uses severity 2.
		 */
		private int    severity;
		
		/**
		 * Begin and end positions come from the parser token or the node's getPosition(). endLine
		 * and endColumn are -1 when only the start is known.
		 */
		private int    beginLine;
		
		private int    beginColumn;
		
		private int    endLine;
		
		private int    endColumn;
		
		/**
		 * Used for syntax and lexical errors, where the code only has a start position; the end is
		 * set to -1, -1.
		 */
		ValidationMarker(String message, int severity, int beginLine, int beginColumn) {
			this(message, severity, beginLine, beginColumn, -1, -1);
		}
		
		ValidationMarker(String message, int severity, int beginLine, int beginColumn, int endLine, int endColumn) {
			this.message = message;
			this.severity = severity;
			this.beginLine = beginLine;
			this.beginColumn = beginColumn;
			this.endLine = endLine;
			this.endColumn = endColumn;
		}
		
		public String getMessage() {
			return message;
		}
		
		public int getSeverity() {
			return severity;
		}
		
		public int getBeginLine() {
			return beginLine;
		}
		
		public int getBeginColumn() {
			return beginColumn;
		}
		
		public int getEndLine() {
			return endLine;
		}
		
		public int getEndColumn() {
			return endColumn;
		}
		
	}
	
	/**
	 * For each message, looks up its XSD element declaration and adds that declaration's schema to
	 * the contents of the message's EMF resource, so constructing a validator changes the caller's
	 * models. The lookup result is used directly, so each message needs a declaration. A null list
	 * skips this step, and later lookups receive null.
	 */
	public EsqlExpressionValidator(List<MRMessage> messagesInScope) {
		this.messagesInScope = messagesInScope;
		if (messagesInScope != null) {
			// Add the schema of each message's element declaration to the message's resource.
			for (MRMessage m : messagesInScope) {
				Resource resource = m.eResource();
				XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(m).getSchema();
				resource.getContents().add(schema);
			}
		}
	}
	
	static {
		// Keywords are shown in upper case, so an expected "and" token is listed as AND.
		// Punctuation is shown as the bare symbol.
		expectedTokenToError.put("\"true\"", "TRUE");
		expectedTokenToError.put("\"false\"", "FALSE");
		expectedTokenToError.put("<NULL>", "NULL");
		expectedTokenToError.put("\"=\"", "=");
		expectedTokenToError.put("\"<>\"", "<>");
		expectedTokenToError.put("\">\"", ">");
		expectedTokenToError.put("\">=\"", ">=");
		expectedTokenToError.put("\"<\"", "<");
		expectedTokenToError.put("\"<=\"", "<=");
		expectedTokenToError.put("\"+\"", "+");
		expectedTokenToError.put("\"-\"", "-");
		expectedTokenToError.put("\"*\"", "*");
		expectedTokenToError.put("\"/\"", "/");
		expectedTokenToError.put("\"||\"", "||");
		expectedTokenToError.put("\"not\"", "NOT");
		expectedTokenToError.put("\"and\"", "AND");
		expectedTokenToError.put("\"or\"", "OR");
		expectedTokenToError.put("\"from\"", "FROM");
		expectedTokenToError.put("\"for\"", "FOR");
		expectedTokenToError.put("\"placing\"", "PLACING");
		expectedTokenToError.put("\"current_date\"", "CURRENT_DATE");
		expectedTokenToError.put("\"current_time\"", "CURRENT_TIME");
		expectedTokenToError.put("\"current_timestamp\"", "CURRENT_TIMESTAMP");
		expectedTokenToError.put("\"case\"", "CASE");
		expectedTokenToError.put("\"when\"", "WHEN");
		expectedTokenToError.put("\"then\"", "THEN");
		expectedTokenToError.put("\"else\"", "ELSE");
		expectedTokenToError.put("\"end\"", "END");
		expectedTokenToError.put("\"cast\"", "CAST");
		expectedTokenToError.put("\"as\"", "AS");
		expectedTokenToError.put("\"(\"", "(");
		expectedTokenToError.put("\")\"", ")");
		expectedTokenToError.put("\"{\"", "{");
		expectedTokenToError.put("\"}\"", "}");
		expectedTokenToError.put("\"[\"", "[");
		expectedTokenToError.put("\"]\"", "]");
		expectedTokenToError.put("\":\"", ":");
		expectedTokenToError.put("\";\"", ";");
		expectedTokenToError.put("\",\"", ",");
		expectedTokenToError.put("\".\"", ".");
		expectedTokenToError.put("<CHARACTER>", "CHARACTER");
		expectedTokenToError.put("<INTEGER>", "INTEGER");
		expectedTokenToError.put("\"float\"", "FLOAT");
		expectedTokenToError.put("\"is\"", "IS");
		expectedTokenToError.put("\"substring\"", "SUBSTRING");
		expectedTokenToError.put("\"overlay\"", "OVERLAY");
		// Token kinds that stand for a category rather than one spelling get localized
		// descriptions instead of a fixed word.
		expectedTokenToError.put("<SIMPLE_FUNCTION>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_SIMPLEFUNCTION"));
		expectedTokenToError.put("<UNQUOTED_ID>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_UNQUOTEDID"));
		expectedTokenToError.put("<QUOTED_ID>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_QUOTEDID"));
		expectedTokenToError.put("<STRING_LITERAL>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_STRINGLITERAL"));
		expectedTokenToError.put("<DECIMAL_LITERAL>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_DECIMALLITERAL"));
		expectedTokenToError.put("<FLOAT_LITERAL>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_FLOATLITERAL"));
		expectedTokenToError.put("<INTEGER_LITERAL>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_INTEGERLITERAL"));
		expectedTokenToError.put("<BLOB_LITERAL>", ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_EXPECTEDTOKEN_BLOBLITERAL"));
		
		// A call to any of these counts as a string value. Their argument is still checked by the
		// default branch of validate(SimpleFunction), which requires a string.
		stringSimpleFunctions.add("LCASE");
		stringSimpleFunctions.add("LOWER");
		stringSimpleFunctions.add("UCASE");
		stringSimpleFunctions.add("UPPER");
		stringSimpleFunctions.add("SPACE");
		
		// LENGTH is listed so that LENGTH(x) counts as numeric in isNumericExpression.
		// validate(SimpleFunction) tests LENGTH before this set, so its argument must be a string.
		numericSimpleFunctions.add("LENGTH");
		numericSimpleFunctions.add("SQRT");
		numericSimpleFunctions.add("ACOS");
		numericSimpleFunctions.add("ASIN");
		numericSimpleFunctions.add("ATAN");
		numericSimpleFunctions.add("COS");
		numericSimpleFunctions.add("SIN");
		numericSimpleFunctions.add("TAN");
		numericSimpleFunctions.add("LOG");
		numericSimpleFunctions.add("LOG10");
		
	}
	
	public List<ValidationMarker> validate(String expressionText) {
		//If the environment is bidi, convert the expression to true visual form
		ExpressionParser parser;
		// Only the parser sees the converted text. The lexical error message below quotes the text
		// as the caller passed it.
		if (isBidi) {
			parser = new ExpressionParser(new StringReader(BidiTools.SmartLogicalToVisual(expressionText)));
		} else {
			parser = new ExpressionParser(new StringReader(expressionText));
		}
		
		Expression e = null;
		
		try {
			
			e = parser.ParseExpression();
			
		} catch (TokenMgrError err) {
			String errorString = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_LEXICAL_ENCOUNTERED", expressionText);
			List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
			ValidationMarker marker = new ValidationMarker(errorString, 2, 1, 1);
			markers.add(marker);
			return markers;
		} catch (ParseException ex) {
			// Builds one line per alternative the parser would have accepted, each line indented
			// by four spaces after a line break.
			StringBuffer expected = new StringBuffer();
			// maxSize ends as the length of the longest alternative, and the same number of actual
			// tokens is quoted back as "encountered".
			int maxSize = 0;
			
			for (int i = 0; i < ex.expectedTokenSequences.length; i++) {
				int[] sequence = ex.expectedTokenSequences[i];
				if (maxSize < sequence.length) {
					maxSize = sequence.length;
				}
				for (int t : sequence) {
					String display = expectedTokenToError.get(ex.tokenImage[t]);
					if (display != null) {
						expected.append(display).append(" ");
					}
				}
				
				// Kind 0 is the parser's end-of-input kind. An alternative that does not end there
				// gets "..." to show more may follow. For example, a one-token sequence for ")"
				// renders as ") ...".
				if (sequence[sequence.length - 1] != 0) {
					expected.append("...");
				}
				expected.append(EOL).append("    ");
			}
			
			String encountered = "";
			// currentToken is the last token that was consumed, so its next is the first token
			// that did not fit. Its position is also used for the marker.
			Token tok = ex.currentToken.next;
			
			// Example: alternatives of lengths 1 and 2 give maxSize 2, so two tokens are joined
			// with a space, "a b". Reaching end-of-input appends the end-of-input image from
			// tokenImage and stops early.
			for (int i = 0; i < maxSize; i++) {
				if (i != 0) {
					encountered += " ";
				}
				if (tok.kind == 0) {
					encountered += ex.tokenImage[0];
					break;
				}
				encountered += tok.image;
				tok = tok.next;
			}
			
			String part1 = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_PARSE_ENCOUNTERED", new Object[] { encountered, ex.currentToken.next.beginLine, ex.currentToken.next.beginColumn }) + EOL;
			// Chooses singular or plural wording from the number of alternatives. The trailing
			// line break and indent line up the first alternative with the ones that follow.
			String part2 = ex.expectedTokenSequences.length == 1 ? ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_PARSE_EXPECTING") : ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_PARSE_EXPECTINGPLURAL");
			part2 += EOL + "    ";
			
			String validationMessage = part1 + part2 + expected.toString();
			
			List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, ex.currentToken.next.beginLine, ex.currentToken.next.beginColumn);
			markers.add(marker);
			return markers;
		}
		
		// Parsing succeeded, so the tree goes on to the type checks.
		return validate(e);
		
	}
	
	/**
	 * Dispatches on the node's runtime type, and the first matching instanceof wins. Nodes not
	 * listed here, such as literals, Null, or a null reference for an absent optional child,
	 * return an empty list, which ends the recursion.
	 */
	private List<ValidationMarker> validate(Expression exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (exp instanceof And) {
			return validate((And) exp);
		} else if (exp instanceof Case) {
			return validate((Case) exp);
		} else if (exp instanceof Cast) {
			return validate((Cast) exp);
		} else if (exp instanceof ComparisonExpression) {
			return validate((ComparisonExpression) exp);
		} else if (exp instanceof Concat) {
			return validate((Concat) exp);
		} else if (exp instanceof Divide) {
			return validate((Divide) exp);
		} else if (exp instanceof IndexExpression) {
			return validate((IndexExpression) exp);
		} else if (exp instanceof IsNotNull) {
			return validate((IsNotNull) exp);
		} else if (exp instanceof IsNull) {
			return validate((IsNull) exp);
		} else if (exp instanceof LeftValue) {
			return validate((LeftValue) exp);
		} else if (exp instanceof Minus) {
			return validate((Minus) exp);
		} else if (exp instanceof Not) {
			return validate((Not) exp);
		} else if (exp instanceof Or) {
			return validate((Or) exp);
		} else if (exp instanceof Overlay) {
			return validate((Overlay) exp);
		} else if (exp instanceof Select) {
			return validate((Select) exp);
		} else if (exp instanceof Plus) {
			return validate((Plus) exp);
		} else if (exp instanceof SimpleFunction) {
			return validate((SimpleFunction) exp);
		} else if (exp instanceof Substring) {
			return validate((Substring) exp);
		} else if (exp instanceof Times) {
			return validate((Times) exp);
		} else if (exp instanceof UnaryMinus) {
			return validate((UnaryMinus) exp);
		} else if (exp instanceof UnaryPlus) {
			return validate((UnaryPlus) exp);
		}
		
		return markers;
	}
	
	/**
	 * Both operands must be boolean; otherwise one marker spans the whole AND. Both operands are
	 * then checked even when that marker is added, so nested errors are still reported.
	 */
	private List<ValidationMarker> validate(And exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isBooleanExpression(exp.getLhs()) || !isBooleanExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_ANDOR", "AND");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * An absent operand (the searched form) makes the expected WHEN type boolean. Each WHEN must
	 * match that type, each typed THEN must match the previous typed THEN, and a typed ELSE must
	 * match the last typed THEN. Each WHEN/THEN pair's subtrees are checked after that pair's type
	 * markers.
	 */
	private List<ValidationMarker> validate(com.ibm.etools.sfm.expressions.esql.Case exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		String caseType = null;
		if (exp.getCaseExp() == null) {
			caseType = "boolean";
		} else if (isBooleanExpression(exp.getCaseExp())) {
			caseType = "boolean";
		} else if (isNumericExpression(exp.getCaseExp())) {
			caseType = "numeric";
		} else if (isStringExpression(exp.getCaseExp())) {
			caseType = "string";
		}
		// caseType can only be null when an operand is present but fits no type, so getCaseExp()
		// is non-null here.
		if (caseType == null) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOTYPECASE");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getCaseExp().getPosition().getBeginLine(), exp.getCaseExp().getPosition().getBeginCol(), exp.getCaseExp().getPosition().getEndLine(), exp.getCaseExp().getPosition().getEndCol());
			markers.add(marker);
		}
		
		// For the searched form this is validate(null), which returns an empty list.
		List<ValidationMarker> caseExp = validate(exp.getCaseExp());
		markers.addAll(caseExp);
		WhenThenList whenThen = exp.getWhenThenList();
		String lastThenType = null;
		while (whenThen != null) {
			String whenType = null;
			// The tests run in the order boolean, numeric, string, and NULL passes all three, so a
			// NULL WHEN is classed as boolean. Example: CASE 5 WHEN NULL gives whenType boolean
			// and caseType numeric, so this WHEN gets a CASEWHEN marker.
			if (isBooleanExpression(whenThen.getWhenExp())) {
				whenType = "boolean";
			} else if (isNumericExpression(whenThen.getWhenExp())) {
				whenType = "numeric";
			} else if (isStringExpression(whenThen.getWhenExp())) {
				whenType = "string";
			}
			if (whenType == null) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOTYPEWHEN");
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, whenThen.getWhenExp().getPosition().getBeginLine(), whenThen.getWhenExp().getPosition().getBeginCol(), whenThen.getWhenExp().getPosition().getEndLine(), whenThen.getWhenExp().getPosition().getEndCol());
				markers.add(marker);
			} else if (!whenType.equals(caseType)) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_CASEWHEN");
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, whenThen.getWhenExp().getPosition().getBeginLine(), whenThen.getWhenExp().getPosition().getBeginCol(), whenThen.getWhenExp().getPosition().getEndLine(), whenThen.getWhenExp().getPosition().getEndCol());
				markers.add(marker);
			}
			
			String thenType = null;
			if (isBooleanExpression(whenThen.getThenExp())) {
				thenType = "boolean";
			} else if (isNumericExpression(whenThen.getThenExp())) {
				thenType = "numeric";
			} else if (isStringExpression(whenThen.getThenExp())) {
				thenType = "string";
			}
			if (thenType == null) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOTYPETHEN");
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, whenThen.getThenExp().getPosition().getBeginLine(), whenThen.getThenExp().getPosition().getBeginCol(), whenThen.getThenExp().getPosition().getEndLine(), whenThen.getThenExp().getPosition().getEndCol());
				markers.add(marker);
			} else {
				// Seeding with the first typed THEN means it never mismatches. Example: THEN 1,
				// THEN 'a', THEN 'b' flags only the second; lastThenType then becomes string, so
				// the third matches. A THEN with no type does not change lastThenType.
				if (lastThenType == null) {
					lastThenType = thenType;
				}
				if (!thenType.equals(lastThenType)) {
					String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_THENTHEN");
					ValidationMarker marker = new ValidationMarker(validationMessage, 2, whenThen.getThenExp().getPosition().getBeginLine(), whenThen.getThenExp().getPosition().getBeginCol(), whenThen.getThenExp().getPosition().getEndLine(), whenThen.getThenExp().getPosition().getEndCol());
					markers.add(marker);
				}
				lastThenType = thenType;
			}
			
			List<ValidationMarker> when = validate(whenThen.getWhenExp());
			markers.addAll(when);
			
			List<ValidationMarker> then = validate(whenThen.getThenExp());
			markers.addAll(then);
			
			whenThen = whenThen.getNext();
		}
		
		if (exp.getElseExp() != null) {
			String elseType = null;
			if (isBooleanExpression(exp.getElseExp())) {
				elseType = "boolean";
			} else if (isNumericExpression(exp.getElseExp())) {
				elseType = "numeric";
			} else if (isStringExpression(exp.getElseExp())) {
				elseType = "string";
			}
			
			if (elseType == null) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOTYPEELSE");
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getElseExp().getPosition().getBeginLine(), exp.getElseExp().getPosition().getBeginCol(), exp.getElseExp().getPosition().getEndLine(), exp.getElseExp().getPosition().getEndCol());
				markers.add(marker);
			} else if (lastThenType != null && !elseType.equals(lastThenType)) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_THENELSE");
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getElseExp().getPosition().getBeginLine(), exp.getElseExp().getPosition().getBeginCol(), exp.getElseExp().getPosition().getEndLine(), exp.getElseExp().getPosition().getEndCol());
				markers.add(marker);
			}
			
			List<ValidationMarker> elseExp = validate(exp.getElseExp());
			markers.addAll(elseExp);
		}
		return markers;
	}
	
	/**
	 * The operand is not checked against the target type; only its own subtree is validated.
	 */
	private List<ValidationMarker> validate(Cast exp) {
		List<ValidationMarker> markers = validate(exp.getCastExp());
		
		return markers;
	}
	
	private List<ValidationMarker> validate(ComparisonExpression exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		// Accepted when both sides are boolean, both numeric or both string. NULL satisfies every
		// test, so x = NULL passes whenever x has a type.
		if ((!isBooleanExpression(exp.getLhs()) || !isBooleanExpression(exp.getRhs())) && (!isNumericExpression(exp.getLhs()) || !isNumericExpression(exp.getRhs())) && (!isStringExpression(exp.getLhs()) || !isStringExpression(exp.getRhs()))) {
			// Maps the comparison type to its symbol for the message; any type other than the
			// first five listed falls through to "<=".
			String comparisonOperator = exp.getComparisonType() == ComparisonType.EQUALS_LITERAL ? "=" : exp.getComparisonType() == ComparisonType.NOT_EQUALS_LITERAL ? "<>" : exp.getComparisonType() == ComparisonType.GREATER_THAN_LITERAL ? ">" : exp.getComparisonType() == ComparisonType.GREATER_THAN_OR_EQUAL_TO_LITERAL ? ">=" : exp.getComparisonType() == ComparisonType.LESS_THAN_LITERAL ? "<" : "<=";
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_COMPAREOP", comparisonOperator);
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	private List<ValidationMarker> validate(Concat exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isStringExpression(exp.getLhs()) || !isStringExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_CONCAT", "||");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * Both operands must be numeric; the marker spans the whole division, and both sides are then
	 * checked.
	 */
	private List<ValidationMarker> validate(Divide exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getLhs()) || !isNumericExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMOP", "/");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * The index must be numeric. Its subtree is checked whether or not that test passes.
	 */
	private List<ValidationMarker> validate(IndexExpression exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getExpression())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_INDEX");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> expMarkers = validate(exp.getExpression());
		markers.addAll(expMarkers);
		return markers;
	}
	
	/**
	 * IS NOT NULL accepts an operand of any type; only the operand's subtree is checked.
	 */
	private List<ValidationMarker> validate(IsNotNull exp) {
		return validate(exp.getExpression());
	}
	
	/**
	 * IS NULL accepts an operand of any type; only the operand's subtree is checked.
	 */
	private List<ValidationMarker> validate(IsNull exp) {
		return validate(exp.getExpression());
	}
	
	/**
	 * A new referencer resolves the path, and the code then reads the resolved references back
	 * from the nodes. An unresolved root gives one marker naming its identifier. Otherwise the
	 * path components are walked in order: the first unresolved one is reported and the walk
	 * stops, and index expressions on resolved components are validated. Every marker spans the
	 * whole path, not just one component.
	 */
	private List<ValidationMarker> validate(LeftValue exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		EsqlMessageReferencer referencer = new EsqlMessageReferencer(messagesInScope);
		referencer.updateReferences(exp);
		
		if (exp.getMessageRef() == null) {
			
			Identifier id = exp.getId();
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOTRESOLVED", id.getToken());
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		} else {
			
			PathComponentList list = exp.getPathComponentList();
			while (list != null) {
				PathElement pe = list.getPathElement();
				if (pe.getMessageRef() == null) {
					Identifier name = pe.getNameClause();
					String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOTRESOLVED", name.getToken());
					ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
					markers.add(marker);
					// Later components are not checked once one fails, so a path gives at most one
					// resolution marker.
					break;
				} else if (pe.getIndexExp() != null) {
					List<ValidationMarker> expMarkers = validate(pe.getIndexExp());
					markers.addAll(expMarkers);
				}
				list = list.getNext();
			}
		}
		
		return markers;
	}
	
	/**
	 * Both operands must be numeric for binary minus; the marker spans the whole expression.
	 */
	private List<ValidationMarker> validate(Minus exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getLhs()) || !isNumericExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMOP", "-");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * The single operand must be boolean.
	 */
	private List<ValidationMarker> validate(Not exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isBooleanExpression(exp.getExpression())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NOT", "NOT");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> expMarkers = validate(exp.getExpression());
		markers.addAll(expMarkers);
		
		return markers;
	}
	
	/**
	 * Both operands must be boolean; the marker spans the whole OR.
	 */
	private List<ValidationMarker> validate(Or exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isBooleanExpression(exp.getLhs()) || !isBooleanExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_ANDOR", "OR");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * The operand and the PLACING clause must be strings, FROM must be numeric, and FOR, when
	 * present, must be numeric. Each failing clause adds its own marker, all spanning the whole
	 * OVERLAY. The subtrees are then checked in source order, and FOR is skipped when absent.
	 */
	private List<ValidationMarker> validate(Overlay exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isStringExpression(exp.getOperand())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_STRARG", "OVERLAY");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		if (!isStringExpression(exp.getPlacingExp())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_STRCLAUSE", new Object[] { "OVERLAY", "PLACING" });
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		if (!isNumericExpression(exp.getFromExp())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMCLAUSE", new Object[] { "OVERLAY", "FROM" });
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		if (exp.getForExp() != null && !isNumericExpression(exp.getForExp())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMCLAUSE", new Object[] { "OVERLAY", "FOR" });
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> operMarkers = validate(exp.getOperand());
		markers.addAll(operMarkers);
		List<ValidationMarker> placingMarkers = validate(exp.getPlacingExp());
		markers.addAll(placingMarkers);
		List<ValidationMarker> fromMarkers = validate(exp.getFromExp());
		markers.addAll(fromMarkers);
		if (exp.getForExp() != null) {
			List<ValidationMarker> forMarkers = validate(exp.getForExp());
			markers.addAll(forMarkers);
		}
		
		return markers;
	}
	
	/**
	 * Only the operand is checked, and it must be a string.
	 */
	private List<ValidationMarker> validate(Select exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isStringExpression(exp.getOperand())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_STRARG", "SELECT");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> operMarkers = validate(exp.getOperand());
		markers.addAll(operMarkers);
		
		return markers;
	}
	
	/**
	 * Both operands must be numeric for binary plus.
	 */
	private List<ValidationMarker> validate(Plus exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getLhs()) || !isNumericExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMOP", "+");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * The name is upper-cased, so names match whatever their case. LENGTH needs a string argument;
	 * the other numeric functions need a numeric one. Every other name, including the string
	 * functions and any name in neither set, needs a string argument.
	 */
	private List<ValidationMarker> validate(SimpleFunction exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		String func = exp.getFunctionName().toUpperCase();
		
		// This test must come before the numericSimpleFunctions lookup, because LENGTH is in that
		// set but takes a string.
		if (func.equals("LENGTH")) {
			if (!isStringExpression(exp.getParameter())) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_STRFUNC", func);
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
				markers.add(marker);
			}
		} else if (numericSimpleFunctions.contains(func)) {
			if (!isNumericExpression(exp.getParameter())) {
				String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMFUNC", func);
				ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
				markers.add(marker);
			}
		} else if (!isStringExpression(exp.getParameter())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_STRFUNC", func);
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> paramMarkers = validate(exp.getParameter());
		markers.addAll(paramMarkers);
		
		return markers;
	}
	
	/**
	 * The operand must be a string, FROM must be numeric, and FOR is optional but numeric when
	 * present. Each failing clause adds its own marker over the whole SUBSTRING.
	 */
	private List<ValidationMarker> validate(Substring exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isStringExpression(exp.getOperand())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_STRARG", "SUBSTRING");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		if (!isNumericExpression(exp.getFromExp())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMCLAUSE", new Object[] { "SUBSTRING", "FROM" });
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		if (exp.getForExp() != null && !isNumericExpression(exp.getForExp())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMCLAUSE", new Object[] { "SUBSTRING", "FOR" });
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> operMarkers = validate(exp.getOperand());
		markers.addAll(operMarkers);
		List<ValidationMarker> fromMarkers = validate(exp.getFromExp());
		markers.addAll(fromMarkers);
		if (exp.getForExp() != null) {
			List<ValidationMarker> forMarkers = validate(exp.getForExp());
			markers.addAll(forMarkers);
		}
		
		return markers;
	}
	
	/**
	 * Both operands must be numeric for multiplication.
	 */
	private List<ValidationMarker> validate(Times exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getLhs()) || !isNumericExpression(exp.getRhs())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_NUMOP", "*");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> lhs = validate(exp.getLhs());
		markers.addAll(lhs);
		List<ValidationMarker> rhs = validate(exp.getRhs());
		markers.addAll(rhs);
		return markers;
	}
	
	/**
	 * The operand of unary minus must be numeric.
	 */
	private List<ValidationMarker> validate(UnaryMinus exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getExpression())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_UNARYOP", "-");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> expMarkers = validate(exp.getExpression());
		markers.addAll(expMarkers);
		
		return markers;
	}
	
	/**
	 * The operand of unary plus must be numeric.
	 */
	private List<ValidationMarker> validate(UnaryPlus exp) {
		List<ValidationMarker> markers = new ArrayList<ValidationMarker>();
		
		if (!isNumericExpression(exp.getExpression())) {
			String validationMessage = ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_UNARYOP", "+");
			ValidationMarker marker = new ValidationMarker(validationMessage, 2, exp.getPosition().getBeginLine(), exp.getPosition().getBeginCol(), exp.getPosition().getEndLine(), exp.getPosition().getEndCol());
			markers.add(marker);
		}
		
		List<ValidationMarker> expMarkers = validate(exp.getExpression());
		markers.addAll(expMarkers);
		
		return markers;
	}
	
	/**
	 * Returns false when the text does not parse. A lexical TokenMgrError is not caught here and
	 * reaches the caller.
	 */
	public boolean isBooleanExpression(String expressionText) {
		//If the environment is bidi, convert the expression to true visual form
		ExpressionParser parser;
		if (isBidi) {
			parser = new ExpressionParser(new StringReader(BidiTools.SmartLogicalToVisual(expressionText)));
		} else {
			parser = new ExpressionParser(new StringReader(expressionText));
		}
		Expression e = null;
		try {
			e = parser.ParseExpression();
		} catch (ParseException ex) {
			return false;
		}
		return isBooleanExpression(e);
	}
	
	/**
	 * Parses the text as given, without the bidi conversion used by validate and
	 * isBooleanExpression. A ParseException gives false.
	 */
	public boolean isNumericExpression(String expressionText) {
		ExpressionParser parser = new ExpressionParser(new StringReader(expressionText));
		Expression e = null;
		try {
			e = parser.ParseExpression();
		} catch (ParseException ex) {
			return false;
		}
		return isNumericExpression(e);
	}
	
	/**
	 * Like isNumericExpression(String), this parses the text without bidi conversion, and a
	 * ParseException gives false.
	 */
	public boolean isStringExpression(String expressionText) {
		ExpressionParser parser = new ExpressionParser(new StringReader(expressionText));
		Expression e = null;
		try {
			e = parser.ParseExpression();
		} catch (ParseException ex) {
			return false;
		}
		return isStringExpression(e);
	}
	
	/**
	 * Types a CASE by its first THEN only, never counts a CAST as boolean, and asks the referencer
	 * about a path. NULL counts as boolean as it does for every type. A null argument matches no
	 * branch and gives false.
	 */
	public boolean isBooleanExpression(Expression expression) {
		if (expression instanceof BooleanExpression) {
			return true;
		} else if (expression instanceof com.ibm.etools.sfm.expressions.esql.Case) {
			Case exp = (Case) expression;
			WhenThenList whenThen = exp.getWhenThenList();
			return isBooleanExpression(whenThen.getThenExp());
		} else if (expression instanceof Cast) {
			return false;
		} else if (expression instanceof LeftValue) {
			EsqlMessageReferencer referencer = new EsqlMessageReferencer(messagesInScope);
			return referencer.isBoolean((LeftValue) expression);
		} else if (expression instanceof Null) {
			return true;
		}
		return false;
	}
	
	/**
	 * A CAST counts as numeric only for FLOAT or INTEGER targets. A function call counts as
	 * numeric when its name is in numericSimpleFunctions, which includes LENGTH.
	 */
	public boolean isNumericExpression(Expression expression) {
		if (expression instanceof NumericExpression) {
			return true;
		} else if (expression instanceof com.ibm.etools.sfm.expressions.esql.Case) {
			Case exp = (Case) expression;
			WhenThenList whenThen = exp.getWhenThenList();
			return isNumericExpression(whenThen.getThenExp());
		} else if (expression instanceof Cast) {
			Cast cast = (Cast) expression;
			if (cast.getDataType() == DataType.FLOAT_LITERAL || cast.getDataType() == DataType.INTEGER_LITERAL) {
				return true;
			}
			return false;
		} else if (expression instanceof LeftValue) {
			EsqlMessageReferencer referencer = new EsqlMessageReferencer(messagesInScope);
			return referencer.isNumeric((LeftValue) expression);
		} else if (expression instanceof Null) {
			return true;
		} else if (expression instanceof SimpleFunction) {
			SimpleFunction sf = (SimpleFunction) expression;
			return numericSimpleFunctions.contains(sf.getFunctionName().toUpperCase());
		}
		
		return false;
	}
	
	/**
	 * A CAST counts as a string only with a CHARACTER target. A path counts as a string when the
	 * referencer reports it as a string or as complex. A function call counts as a string when its
	 * name is in stringSimpleFunctions.
	 */
	public boolean isStringExpression(Expression expression) {
		if (expression instanceof StringExpression) {
			return true;
		} else if (expression instanceof BlobLiteral) {
			// blob literals are treated as string expressions
			return true;
		} else if (expression instanceof com.ibm.etools.sfm.expressions.esql.Case) {
			Case exp = (Case) expression;
			WhenThenList whenThen = exp.getWhenThenList();
			return isStringExpression(whenThen.getThenExp());
		} else if (expression instanceof Cast) {
			Cast cast = (Cast) expression;
			if (cast.getDataType() == DataType.CHARACTER_LITERAL) {
				return true;
			}
			return false;
		} else if (expression instanceof LeftValue) {
			EsqlMessageReferencer referencer = new EsqlMessageReferencer(messagesInScope);
			
			// complex references are also accepted as string expressions
			if (referencer.isString((LeftValue) expression) || referencer.isComplex((LeftValue) expression)) {
				return true;
			}
		} else if (expression instanceof Null) {
			return true;
		} else if (expression instanceof SimpleFunction) {
			SimpleFunction sf = (SimpleFunction) expression;
			return stringSimpleFunctions.contains(sf.getFunctionName().toUpperCase());
		}
		return false;
	}
	
	/**
	 * Returns null when the index is within bounds or cannot be checked, and otherwise returns a
	 * localized message. Examples: "0" gives the below-bounds message; "3" with bound 2 gives the
	 * above-bounds message; "3" with bound 1 gives null, since bounds of 1 or less are not
	 * checked. A non-integer such as "abc", or a null value, makes parseInt throw, which also
	 * gives null.
	 */
	public String validateIndexBounds(String indexValue, int upperBound) {
		try {
			int index = Integer.parseInt(indexValue);
			if (index > 0) {
				if (upperBound > 1) {
					if (index <= upperBound) {
						return null;
					} else {
						return ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_INDEX_ABOVEBOUNDS");
					}
				} else {
					// an upper bound of one or less is not checked
					return null;
				}
			} else {
				return ExpressionsPlugin.getString("EsqlExpressionValidator.ERROR_TYPECHECK_INDEX_BELOWBOUNDS");
			}
		} catch (Exception e) {
			// index value is not an integer, so it can't be validated
			return null;
		}
	}
	
}
