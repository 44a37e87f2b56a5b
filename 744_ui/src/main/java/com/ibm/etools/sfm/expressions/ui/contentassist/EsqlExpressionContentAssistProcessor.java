/*
 * Supplies content-assist completions for an ESQL expression editor by parsing the text before the
 * cursor and working out what may legally come next. An empty prefix gets every message path and
 * every expression starter. A prefix that parses fully gets operators chosen by the type of the
 * parsed expression, plus completions of a trailing field reference. A prefix that fails to parse
 * gets proposals for the tokens the parser reports as expected, plus completions of the partly
 * typed token. Several of these paths call computeCompletionProposals again at an earlier offset
 * and trim the already typed text off the results, with the instance flag
 * alreadyComputingProposals limiting that recursion.
 */
package com.ibm.etools.sfm.expressions.ui.contentassist;

import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.expressions.esql.And;
import com.ibm.etools.sfm.expressions.esql.ComparisonExpression;
import com.ibm.etools.sfm.expressions.esql.Concat;
import com.ibm.etools.sfm.expressions.esql.Divide;
import com.ibm.etools.sfm.expressions.esql.EsqlExpressionsFactory;
import com.ibm.etools.sfm.expressions.esql.Expression;
import com.ibm.etools.sfm.expressions.esql.LeftValue;
import com.ibm.etools.sfm.expressions.esql.Minus;
import com.ibm.etools.sfm.expressions.esql.Not;
import com.ibm.etools.sfm.expressions.esql.NumericExpression;
import com.ibm.etools.sfm.expressions.esql.Or;
import com.ibm.etools.sfm.expressions.esql.Plus;
import com.ibm.etools.sfm.expressions.esql.Position;
import com.ibm.etools.sfm.expressions.esql.StringExpression;
import com.ibm.etools.sfm.expressions.esql.Times;
import com.ibm.etools.sfm.expressions.esql.UnaryMinus;
import com.ibm.etools.sfm.expressions.esql.UnaryPlus;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlMessageReferencer;
import com.ibm.etools.sfm.expressions.esql.parser.ExpressionParser;
import com.ibm.etools.sfm.expressions.esql.parser.ParseException;
import com.ibm.etools.sfm.expressions.esql.parser.Token;
import com.ibm.etools.sfm.expressions.esql.parser.TokenMgrError;
import com.ibm.etools.sfm.expressions.ui.ExpressionsUIPlugin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

public class EsqlExpressionContentAssistProcessor implements
		IContentAssistProcessor {
	public final static String copyright = "Licensed Materials - Property of Example Vendor " +
    "AIMCSFM00 5724T07 " +
    "(C) Copyright Example Vendor Inc. 2008 All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * Token images as they appear in the parser's tokenImage table: named token kinds are wrapped
	 * in angle brackets and keywords in double quotes. They are compared directly against
	 * ex.tokenImage entries in computeCompletionProposals.
	 */
	private static final String SIMPLE_FUNCTION_TOKEN = "<SIMPLE_FUNCTION>";
	private static final String UNQUOTED_ID_TOKEN = "<UNQUOTED_ID>";
	private static final String QUOTED_ID_TOKEN = "<QUOTED_ID>";
	private static final String STRING_LITERAL_TOKEN = "<STRING_LITERAL>";
	private static final String DECIMAL_LITERAL_TOKEN = "<DECIMAL_LITERAL>";
	private static final String FLOAT_LITERAL_TOKEN = "<FLOAT_LITERAL>";
	private static final String INTEGER_LITERAL_TOKEN = "<INTEGER_LITERAL>";
	private static final String BLOB_LITERAL_TOKEN = "<BLOB_LITERAL>";
	/**
	 * Keyword images are lower case inside quotes; these three pick whole proposal groups instead
	 * of a single map lookup.
	 */
	private static final String SUBSTRING_TOKEN = "\"substring\"";
	private static final String OVERLAY_TOKEN = "\"overlay\"";
	private static final String IS_TOKEN = "\"is\"";

	/**
	 * Each proposal holds its insertion text and two offsets into it. For bare keywords both equal
	 * the text length. For functions they bracket the first placeholder: in
	 * "LCASE(source_string)", 19 is just past "source_string" and 6 is where it begins.
	 */
	private final static ESQLExpressionProposal EEP_CURRENT_DATE = new ESQLExpressionProposal(
			"CURRENT_DATE", 12, 12);
	private final static ESQLExpressionProposal EEP_CURRENT_TIME = new ESQLExpressionProposal(
			"CURRENT_TIME", 12, 12);
	private final static ESQLExpressionProposal EEP_CURRENT_TIMESTAMP = new ESQLExpressionProposal(
			"CURRENT_TIMESTAMP", 17, 17);
	private final static ESQLExpressionProposal EEP_LCASE = new ESQLExpressionProposal(
			"LCASE(source_string)", 19, 6);
	private final static ESQLExpressionProposal EEP_LENGTH = new ESQLExpressionProposal(
			"LENGTH(source_string)", 20, 7);
	private final static ESQLExpressionProposal EEP_LOWER = new ESQLExpressionProposal(
			"LOWER(source_string)", 19, 6);
	/**
	 * Here 8 is the length of "OVERLAY(" and 21 is 8 plus the 13 characters of "source_string".
	 */
	private final static ESQLExpressionProposal EEP_OVERLAY = new ESQLExpressionProposal(
			"OVERLAY(source_string PLACING overlay_string FROM start_position)",
			21, 8);
	private final static ESQLExpressionProposal EEP_OVERLAYFOR = new ESQLExpressionProposal(
	"OVERLAY(source_string PLACING overlay_string FROM start_position FOR string_length)",
	21, 8);
	private final static ESQLExpressionProposal EEP_UCASE = new ESQLExpressionProposal(
			"UCASE(source_string)", 19, 6);
	private final static ESQLExpressionProposal EEP_UPPER = new ESQLExpressionProposal(
			"UPPER(source_string)", 19, 6);
	private final static ESQLExpressionProposal EEP_SPACE = new ESQLExpressionProposal(
			"SPACE(source_string)", 19, 6);
	/**
	 * 10 is the length of "SUBSTRING(", and 23 adds the 13 characters of "source_string".
	 */
	private final static ESQLExpressionProposal EEP_SUBSTRING = new ESQLExpressionProposal(
			"SUBSTRING(source_string FROM start_position)", 23, 10);
	private final static ESQLExpressionProposal EEP_SUBSTRINGFOR = new ESQLExpressionProposal(
		"SUBSTRING(source_string FROM start_position FOR string_length)", 23, 10);
	/**
	 * Expression starters offered when nothing has been typed. The same instances are reused by
	 * the narrower groups below, so changing one constant changes every list that holds it.
	 */
	private final static ESQLExpressionProposal[] stringExpressionProposals = {
			EEP_CURRENT_DATE, EEP_CURRENT_TIME, EEP_CURRENT_TIMESTAMP,
			EEP_LCASE, EEP_LENGTH, EEP_LOWER, EEP_OVERLAY, EEP_OVERLAYFOR, EEP_UCASE, EEP_UPPER, EEP_SPACE,
			EEP_SUBSTRING, EEP_SUBSTRINGFOR };

	/**
	 * 5 is the length of "ACOS(", and 19 adds the 14 characters of "source_numeric".
	 */
	private final static ESQLExpressionProposal EEP_ACOS = new ESQLExpressionProposal(
			"ACOS(source_numeric)", 19, 5);
	private final static ESQLExpressionProposal EEP_ASIN = new ESQLExpressionProposal(
			"ASIN(source_numeric)", 19, 5);
	private final static ESQLExpressionProposal EEP_ATAN = new ESQLExpressionProposal(
			"ATAN(source_numeric)", 19, 5);
	private final static ESQLExpressionProposal EEP_COS = new ESQLExpressionProposal(
			"COS(source_numeric)", 18, 4);
	private final static ESQLExpressionProposal EEP_LOG = new ESQLExpressionProposal(
			"LOG(source_numeric)", 18, 4);
	private final static ESQLExpressionProposal EEP_LOG10 = new ESQLExpressionProposal(
			"LOG10(source_numeric)", 20, 6);
	private final static ESQLExpressionProposal EEP_SIN = new ESQLExpressionProposal(
			"SIN(source_numeric)", 18, 4);
	private final static ESQLExpressionProposal EEP_SQRT = new ESQLExpressionProposal(
			"SQRT(source_numeric)", 19, 5);
	private final static ESQLExpressionProposal EEP_TAN = new ESQLExpressionProposal(
			"TAN(source_numeric)", 18, 4);
	private final static ESQLExpressionProposal[] numericExpressionProposals = {
			EEP_ACOS, EEP_ASIN, EEP_ATAN, EEP_COS, EEP_LOG, EEP_LOG10, EEP_SIN,
			EEP_SQRT, EEP_TAN };
	
	private final static ESQLExpressionProposal EEP_TRUE = new ESQLExpressionProposal("TRUE", 4, 4);
	private final static ESQLExpressionProposal EEP_FALSE = new ESQLExpressionProposal("FALSE", 5, 5);
	/**
	 * The trailing space in "NOT " (and in "AND ", "OR " and the clause keywords) leaves the
	 * cursor ready for the next operand, and the offsets count that space.
	 */
	private final static ESQLExpressionProposal EEP_NOT = new ESQLExpressionProposal("NOT ", 4, 4);
	private final static ESQLExpressionProposal[] booleanExpressionProposals= {
		EEP_TRUE, EEP_FALSE, EEP_NOT
	};	
	
	private final static ESQLExpressionProposal EEP_NULL = new ESQLExpressionProposal("NULL", 4, 4);
	/**
	 * 5 is the length of "CAST(" and 11 the end of "source", so the source placeholder is the
	 * marked span rather than the type.
	 */
	private final static ESQLExpressionProposal EEP_CAST = new ESQLExpressionProposal("CAST(source AS type)", 11, 5);
	private final static ESQLExpressionProposal EEP_CASE = new ESQLExpressionProposal("CASE", 4, 4);
	private final static ESQLExpressionProposal[] typelessExpressionProposals = {
		EEP_NULL, EEP_CAST, EEP_CASE
	};

	private final static ESQLExpressionProposal EEP_CONCAT = new ESQLExpressionProposal(
			"||", 2, 2);
	private final static ESQLExpressionProposal[] stringOperatorProposals = { EEP_CONCAT };
	
	private final static ESQLExpressionProposal EEP_PLUS = new ESQLExpressionProposal("+", 1, 1);
	private final static ESQLExpressionProposal EEP_MINUS = new ESQLExpressionProposal("-", 1, 1);
	private final static ESQLExpressionProposal EEP_TIMES= new ESQLExpressionProposal("*", 1, 1);
	private final static ESQLExpressionProposal EEP_DIVIDE = new ESQLExpressionProposal("/", 1, 1);
	private final static ESQLExpressionProposal[] numericOperatorProposals = {
		EEP_PLUS, EEP_MINUS, EEP_TIMES, EEP_DIVIDE
	};
	
	private final static ESQLExpressionProposal EEP_EQUALS = new ESQLExpressionProposal("=", 1, 1);
	private final static ESQLExpressionProposal EEP_NEQUALS = new ESQLExpressionProposal("<>", 2, 2);
	private final static ESQLExpressionProposal EEP_LT = new ESQLExpressionProposal("<", 1, 1);
	private final static ESQLExpressionProposal EEP_LTE = new ESQLExpressionProposal("<=", 2, 2);
	private final static ESQLExpressionProposal EEP_GT = new ESQLExpressionProposal(">", 1, 1);
	private final static ESQLExpressionProposal EEP_GTE= new ESQLExpressionProposal(">=", 2, 2);
	/**
	 * These two are also offered on their own whenever the parser expects the IS keyword.
	 */
	private final static ESQLExpressionProposal EEP_ISNULL = new ESQLExpressionProposal("IS NULL", 7, 7);
	private final static ESQLExpressionProposal EEP_ISNOTNULL = new ESQLExpressionProposal("IS NOT NULL", 11, 11);
	private final static ESQLExpressionProposal[] booleanOperatorProposals = {
		EEP_EQUALS, EEP_NEQUALS, EEP_LT, EEP_LTE, EEP_GT, EEP_GTE, EEP_ISNULL, EEP_ISNOTNULL
	};

	private final static ESQLExpressionProposal EEP_AND = new ESQLExpressionProposal("AND ", 4, 4);
	private final static ESQLExpressionProposal EEP_OR = new ESQLExpressionProposal("OR ", 3, 3);
	private final static ESQLExpressionProposal[] conjunctionOperatorProposals = {
		EEP_AND, EEP_OR
	};
	
	/**
	 * Offered when the parser expects a one-argument function. It leaves out the CURRENT_ values,
	 * whose texts have no parentheses, and the SUBSTRING and OVERLAY forms, which have their own
	 * groups.
	 */
	private final static ESQLExpressionProposal[] simpleFunctionProposals = {
		EEP_LCASE, EEP_LENGTH, EEP_LOWER, EEP_UCASE, EEP_UPPER, EEP_SQRT,
		EEP_ACOS, EEP_ASIN, EEP_ATAN, EEP_COS, EEP_LOG, EEP_LOG10, EEP_SIN, EEP_TAN, EEP_SPACE
	};
	
	private final static ESQLExpressionProposal[] substringProposals = {
		EEP_SUBSTRING, EEP_SUBSTRINGFOR };

	private final static ESQLExpressionProposal[] overlayProposals = {
		EEP_OVERLAY, EEP_OVERLAYFOR };
	
	private final static ESQLExpressionProposal[] isProposals = {
		EEP_ISNULL, EEP_ISNOTNULL };
	
	/**
	 * Maps a token image the parser may expect to the single proposal that inserts it; an image
	 * with no entry yields no proposal. It is filled once in the static block and only read
	 * afterwards.
	 */
	private static HashMap<String, ESQLExpressionProposal> expectedTokenToProposal = new HashMap<String, ESQLExpressionProposal>();

	static {
		expectedTokenToProposal.put("\"true\"",
				EEP_TRUE);
		expectedTokenToProposal.put("\"false\"",
				EEP_FALSE);
		expectedTokenToProposal.put("<NULL>", EEP_NULL);
		
		expectedTokenToProposal.put("\"=\"", EEP_EQUALS);
		expectedTokenToProposal.put("\"<>\"", EEP_NEQUALS);
		expectedTokenToProposal.put("\">\"", EEP_GT);
		expectedTokenToProposal.put("\">=\"", EEP_GTE);
		expectedTokenToProposal.put("\"<\"", EEP_LT);
		expectedTokenToProposal.put("\"<=\"", EEP_LTE);

		expectedTokenToProposal.put("\"+\"", EEP_PLUS);
		expectedTokenToProposal.put("\"-\"", EEP_MINUS);
		expectedTokenToProposal.put("\"*\"", EEP_TIMES);
		expectedTokenToProposal.put("\"/\"", EEP_DIVIDE);

		expectedTokenToProposal.put("\"||\"", EEP_CONCAT);
		
		expectedTokenToProposal.put("\"not\"", EEP_NOT);
		expectedTokenToProposal.put("\"and\"", EEP_AND);
		expectedTokenToProposal.put("\"or\"", EEP_OR);

		// Clause keywords used inside SUBSTRING, OVERLAY, CASE and CAST get proposals of their own
		// here, since no list above holds them.
		expectedTokenToProposal.put("\"from\"", new ESQLExpressionProposal(
				"FROM ", 5, 5));
		expectedTokenToProposal.put("\"for\"", new ESQLExpressionProposal(
				"FOR ", 4, 4));
		expectedTokenToProposal.put("\"placing\"", new ESQLExpressionProposal(
				"PLACING ", 8, 8));
	
		expectedTokenToProposal.put("\"current_date\"", EEP_CURRENT_DATE);
		expectedTokenToProposal.put("\"current_time\"", EEP_CURRENT_TIME);
		expectedTokenToProposal.put("\"current_timestamp\"", EEP_CURRENT_TIMESTAMP);
		
		expectedTokenToProposal.put("\"case\"",
				EEP_CASE);
		expectedTokenToProposal.put("\"when\"",
				new ESQLExpressionProposal("WHEN ", 5, 5));
		expectedTokenToProposal.put("\"then\"",
				new ESQLExpressionProposal("THEN ", 5, 5));
		expectedTokenToProposal.put("\"else\"",
				new ESQLExpressionProposal("ELSE ", 5, 5));
		expectedTokenToProposal.put("\"end\"",
				new ESQLExpressionProposal("END", 3, 3));
		expectedTokenToProposal.put("\"cast\"",
				EEP_CAST);
		expectedTokenToProposal.put("\"as\"",
				new ESQLExpressionProposal("AS ", 3, 3));
		
		expectedTokenToProposal.put("\"(\"",
				new ESQLExpressionProposal("(", 1, 1));
		expectedTokenToProposal.put("\")\"",
				new ESQLExpressionProposal(")", 1, 1));
		expectedTokenToProposal.put("\"{\"",
				new ESQLExpressionProposal("{", 1, 1));
		expectedTokenToProposal.put("\"}\"",
				new ESQLExpressionProposal("}", 1, 1));
		expectedTokenToProposal.put("\"[\"",
				new ESQLExpressionProposal("[", 1, 1));
		expectedTokenToProposal.put("\"]\"",
				new ESQLExpressionProposal("]", 1, 1));
		expectedTokenToProposal.put("\":\"",
				new ESQLExpressionProposal(":", 1, 1));
		expectedTokenToProposal.put("\";\"",
				new ESQLExpressionProposal(";", 1, 1));
		expectedTokenToProposal.put("\",\"",
				new ESQLExpressionProposal(",", 1, 1));
		expectedTokenToProposal.put("\".\"",
				new ESQLExpressionProposal(".", 1, 1));

		// Type names the parser may expect. Each one inserts upper-case text with the cursor at
		// its end.
		expectedTokenToProposal.put("<CHARACTER>",
				new ESQLExpressionProposal("CHARACTER", 9, 9));
		expectedTokenToProposal.put("<INTEGER>",
				new ESQLExpressionProposal("INTEGER", 7, 7));
		expectedTokenToProposal.put("\"float\"",
				new ESQLExpressionProposal("FLOAT", 5, 5));
	}

	/**
	 * Returned by computeContextInformation, which offers no context information for any offset.
	 */
	private final IContextInformation[] NO_CONTEXTS = new IContextInformation[] {};
	/**
	 * With an empty activation set, no typed character opens assist by itself; proposals appear
	 * only when assist is requested.
	 */
	private final char[] PROPOSAL_ACTIVATION_CHARS = new char[] {};
	
	/**
	 * Messages whose element trees feed name and field-path proposals. While this is null, no
	 * message or field proposals are made on any path.
	 */
	private List<MRMessage> messagesInScope;
	
	/**
	 * Set around nested calls of computeCompletionProposals so that the inner call skips the
	 * trailing field-reference recomputations. It is instance state, shared by every call made on
	 * this processor.
	 */
	private boolean alreadyComputingProposals = false;
	
	public EsqlExpressionContentAssistProcessor() {
		super();
	}
	
	/**
	 * Stores the given list itself; passing null turns message proposals off.
	 */
	public void setMessagesInScope(List<MRMessage> msgs) {
		messagesInScope = msgs;
	}

	/**
	 * Builds proposals for the document text before offset. Every proposal created here, and in
	 * getMessageProposals, is an ExpressionCompletionProposal that inserts at offset and replaces
	 * nothing. That is what lets the nested calls below cast their results back and rebuild them
	 * at a later offset.
	 */
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer,
			int offset) {
		IDocument doc = viewer.getDocument();
		String wholetext = doc.get();
		// Only the text up to the cursor is parsed, so anything after the cursor has no effect on
		// the proposals.
		String text = wholetext.substring(0,offset);
		MappingItemNameHelper nameHelper = new MappingItemNameHelper();

		ArrayList<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
		ArrayList<String> proposalDisplayStrings = new ArrayList<String>();
		
		// Whitespace-only input counts as empty. It is treated as the start of an expression,
		// where a message name or any expression starter may come.
		if (text.trim().equals("")) {
			if (messagesInScope != null) {
				for (MRMessage m : messagesInScope) {
					XSDElementDeclaration decl = MRMessageHelper.getInstance()
							.getXSDElementDeclaration(m);
					// The root name is passed through quoteInvalidIdentifier, so a name that is
					// not a valid identifier is proposed in quoted form.
					String name = decl.getName();
					name = nameHelper.quoteInvalidIdentifier(name);
					if (!proposalDisplayStrings.contains(name))
						proposals
							.add(new ExpressionCompletionProposal(
									name,
									offset,
									0,
									name.length(),
									ExpressionsUIPlugin.getDefault()
											.getImageRegistry().get("icons/message.gif"),
									name, null, null, name.length()));
					// Using the name length as both cursor and selection puts the cursor at the
					// end of each path, unless an index placeholder comes earlier in that path.
					List<ICompletionProposal> props = getMessageProposals(
							decl, name, offset, name.length(), name.length());
					for (ICompletionProposal p : props) {
						if (!proposalDisplayStrings.contains(p.getDisplayString()))
							proposals.add(p);
					}
				}
			}

			// All four starter groups go after the message proposals, so names come first in the
			// list.
			for (ESQLExpressionProposal p : stringExpressionProposals) {
				if (!proposalDisplayStrings.contains(p.replacementString))
					proposals.add(new ExpressionCompletionProposal(
							p.replacementString,
							offset,
							0,
							p.cursorPosition,
							ExpressionsUIPlugin.getDefault().getImageRegistry()
									.get("icons/keyword.gif"),
							p.replacementString, null, null, p.selectionIndex));
			}
			
			for (ESQLExpressionProposal p : numericExpressionProposals) {
				if (!proposalDisplayStrings.contains(p.replacementString))
				proposals.add(new ExpressionCompletionProposal(
						p.replacementString,
						offset,
						0,
						p.cursorPosition,
						ExpressionsUIPlugin.getDefault().getImageRegistry()
								.get("icons/keyword.gif"),
						p.replacementString, null, null,
						p.selectionIndex));
			}
			
			for (ESQLExpressionProposal p : booleanExpressionProposals) {
				if (!proposalDisplayStrings.contains(p.replacementString))
				proposals.add(new ExpressionCompletionProposal(
						p.replacementString,
						offset,
						0,
						p.cursorPosition,
						ExpressionsUIPlugin.getDefault().getImageRegistry()
								.get("icons/keyword.gif"),
						p.replacementString, null, null,
						p.selectionIndex));
			}
			
			for (ESQLExpressionProposal p : typelessExpressionProposals) {
				if (!proposalDisplayStrings.contains(p.replacementString))
				proposals.add(new ExpressionCompletionProposal(
						p.replacementString,
						offset,
						0,
						p.cursorPosition,
						ExpressionsUIPlugin.getDefault().getImageRegistry()
								.get("icons/keyword.gif"),
						p.replacementString, null, null,
						p.selectionIndex));
			}
		} else {
			// A full parse leaves e set, and the type-based operator lists below apply. A parse
			// error leaves e null, and the expected-token lists apply instead.
			ExpressionParser parser = new ExpressionParser(
					new StringReader(text));
			Expression e = null;
			try {
				// A lexical error is swallowed. It leaves e null and raises no ParseException, so
				// the method returns the still empty list.
				e = parser.ParseExpression();
			} catch (TokenMgrError tokenError) {
				// Eat
			} catch (ParseException ex) {
				// currentToken is the last token the parser consumed. Its next token, when that
				// has text, is the one rejected, and it is taken as the word being typed.
				Token tok = ex.currentToken;
				if (ex.currentToken.next != null && ex.currentToken.next.image.length() > 0)
					tok = ex.currentToken.next;
				Position tknpos = EsqlExpressionsFactory.eINSTANCE
						.createPosition();
				tknpos.setBeginCol(tok.beginColumn);
				tknpos.setBeginLine(tok.beginLine);
				tknpos.setEndCol(tok.endColumn);
				tknpos.setEndLine(tok.endLine);
				// Converts the token's 1-based begin line and column into a 0-based offset in
				// text.
				int tknOffset = getOffset(text, tknpos);
				// When the token starts before the cursor, proposals valid at its start are
				// computed and the ones beginning with its text, case-insensitively, are kept with
				// that text cut off. With "SUB" typed and SUBSTRING(source_string FROM
				// start_position) proposed at offsets 23 and 10, the kept proposal inserts
				// "STRING(source_string FROM start_position)" at offsets 20 and 7.
				if (tknOffset < offset) {
					// The flag is set without checking and then cleared, so the inner call skips
					// the field-reference steps. The inner offset is always smaller than the outer
					// one, which ends this chain of calls.
					alreadyComputingProposals = true;
					ICompletionProposal[] props = computeCompletionProposals(
							viewer, tknOffset);
					for (ICompletionProposal p : props) {
						ExpressionCompletionProposal eep = (ExpressionCompletionProposal) p;
						// The prefix test guarantees that the substring below drops only the
						// characters already typed.
						if (eep.getReplacementString().toUpperCase().startsWith(tok.image.toUpperCase()))
							if (!proposalDisplayStrings.contains(
									((ExpressionCompletionProposal) eep).getDisplayString()))
							proposals.add(new ExpressionCompletionProposal(
									eep.getReplacementString().substring(
											tok.image.length()),
									offset, 0, eep.getCursorPosition() - tok.image.length(), eep.getImage(), eep
											.getDisplayString(), null, null,
									eep.getSelectionOffset() - tok.image.length()));
					}
					alreadyComputingProposals = false;
				}
				// Message proposals are added for the first identifier token only. An expected
				// quoted identifier and an expected unquoted identifier would otherwise add the
				// same list twice.
				boolean firstIdToken = true;
				// Each expected sequence is judged by its first token alone, the one that could
				// come at the cursor.
				for (int[] sequence : ex.expectedTokenSequences) {
					String token = ex.tokenImage[sequence[0]];
					// Literal kinds have no fixed text to propose, so they are skipped.
					if (token.equals(STRING_LITERAL_TOKEN)
							|| token.equals(DECIMAL_LITERAL_TOKEN)
							|| token.equals(FLOAT_LITERAL_TOKEN)
							|| token.equals(INTEGER_LITERAL_TOKEN)
							|| token.equals(BLOB_LITERAL_TOKEN)) {
						continue;
					} else if (token.equals(QUOTED_ID_TOKEN)
							|| token.equals(UNQUOTED_ID_TOKEN)) {
						// Nothing is proposed for an identifier when no messages are set.
						if (messagesInScope != null &&
								firstIdToken) {
							ArrayList<ICompletionProposal> msgproposals = new ArrayList<ICompletionProposal>();
							// Unless the last consumed token is a dot, every message root and all
							// its paths are proposed. These root names are not passed through
							// quoteInvalidIdentifier, unlike in the empty-input case.
							if (ex.currentToken.image == null || !ex.currentToken.image.equals(".")) {
								for (MRMessage m : messagesInScope) {
									XSDElementDeclaration decl = MRMessageHelper
											.getInstance()
											.getXSDElementDeclaration(m);
									String name = decl.getName();
									if (!proposalDisplayStrings.contains(name))
										msgproposals
												.add(new ExpressionCompletionProposal(
														name,
														offset,
														0,
														name.length(),
														ExpressionsUIPlugin
																.getDefault()
																.getImageRegistry()
																.get("icons/message.gif"),
														name, null, null,
														name.length()));
									List<ICompletionProposal> props = getMessageProposals(
											decl, name, offset, name.length(),
											name.length());
									for (ICompletionProposal p : props) {
										if (!proposalDisplayStrings.contains(p.getDisplayString()))
										msgproposals.add(p);
									}
								}
							} else {
								// After a dot, the text before the dot is parsed on its own to
								// find the reference that the dot extends.
								Position pos = EsqlExpressionsFactory.eINSTANCE.createPosition();
								pos.setBeginCol(ex.currentToken.beginColumn);
								pos.setBeginLine(ex.currentToken.beginLine);
								pos.setEndCol(ex.currentToken.endColumn);
								pos.setEndLine(ex.currentToken.endLine);
								// dotOffset is where the dot begins, so subtext excludes the dot
								// and can parse as a complete expression.
								int dotOffset = getOffset(text, pos);
								if (dotOffset < offset) {
									String subtext = text.substring(0, dotOffset);
									ExpressionParser parser2 = new ExpressionParser(
											new StringReader(subtext));
									Expression subExpression = null;
									try {
										// If the text before the dot does not parse, the exception
										// is swallowed and no field proposals are added.
										subExpression = parser2.ParseExpression();
										// Only a trailing LeftValue is treated as a reference that
										// can be extended.
										Expression lastExp = getLastExpression(subExpression);
										if (lastExp instanceof LeftValue) {
											// The flag stops this step when it is already running
											// in an outer call; the nested call then adds only its
											// own proposals.
											if (!alreadyComputingProposals) {
												alreadyComputingProposals = true;
												int subOffset = getOffset(text,
														lastExp.getPosition());
												if (offset > subOffset) {
													// lvText runs from the start of the reference to the
													// cursor and so includes the dot. For "Msg." it
													// keeps the proposal "Msg.Order" and inserts only
													// "Order".
													String lvText = text.substring(
														subOffset, offset);
													ICompletionProposal[] props = computeCompletionProposals(
															viewer, subOffset);
													for (ICompletionProposal p : props) {
														ExpressionCompletionProposal eep = (ExpressionCompletionProposal) p;
														if (eep.getReplacementString().toUpperCase().startsWith(lvText.toUpperCase()))
															if (!proposalDisplayStrings.contains(
																	((ExpressionCompletionProposal) eep).getDisplayString()))
														
															msgproposals.add(new ExpressionCompletionProposal(
																	eep.getReplacementString().substring(
																			lvText.length()),
																	offset, 0, eep.getCursorPosition() - lvText.length(), eep.getImage(), eep
																			.getDisplayString(), null, null,
																	eep.getSelectionOffset() - lvText.length()));
													}
												}
												alreadyComputingProposals = false;
											}
										}
									} catch (TokenMgrError tokenError) {
										// Eat
									} catch (ParseException parseError) {
										// Eat
									} 
								}
							}
							// Message and field proposals go to the front of the list, ahead of
							// any keyword or operator proposals already added.
							proposals.addAll(0, msgproposals);
							firstIdToken = false;
						}
					} else if (token.equals(IS_TOKEN)) {
						// An expected IS keyword yields both the IS NULL and IS NOT NULL forms.
						for (ESQLExpressionProposal p : isProposals) {
							if (!proposalDisplayStrings.contains(p.replacementString))
								proposals
									.add(new ExpressionCompletionProposal(
											p.replacementString,
											offset,
											0,
											p.cursorPosition,
											ExpressionsUIPlugin.getDefault()
													.getImageRegistry().get(
															"icons/keyword.gif"),
											p.replacementString, null, null,
											p.selectionIndex));
						}
					} else if (token.equals(SUBSTRING_TOKEN)) {
						// One expected SUBSTRING keyword yields both the FROM-only and the FROM
						// ... FOR forms.
						for (ESQLExpressionProposal p : substringProposals) {
							if (!proposalDisplayStrings.contains(p.replacementString))
							proposals
								.add(new ExpressionCompletionProposal(
										p.replacementString,
										offset,
										0,
										p.cursorPosition,
										ExpressionsUIPlugin.getDefault()
												.getImageRegistry().get(
														"icons/keyword.gif"),
										p.replacementString, null, null,
										p.selectionIndex));
						}
					} else if (token.equals(OVERLAY_TOKEN)) {
						// One expected OVERLAY keyword yields both forms, with and without FOR.
						for (ESQLExpressionProposal p : overlayProposals) {
							if (!proposalDisplayStrings.contains(p.replacementString))
								proposals
									.add(new ExpressionCompletionProposal(
											p.replacementString,
											offset,
											0,
											p.cursorPosition,
											ExpressionsUIPlugin.getDefault()
													.getImageRegistry().get(
															"icons/keyword.gif"),
											p.replacementString, null, null,
											p.selectionIndex));
						}
					} else if (token.equals(SIMPLE_FUNCTION_TOKEN)) {
						// The SIMPLE_FUNCTION token kind stands for any one-argument function, so
						// the whole group is proposed.
						for (ESQLExpressionProposal p : simpleFunctionProposals) {
							if (!proposalDisplayStrings.contains(
									p.replacementString)) {
								proposals
									.add(
										new ExpressionCompletionProposal(
											p.replacementString,
											offset,
											0,
											p.cursorPosition,
											ExpressionsUIPlugin.
												getDefault().
												getImageRegistry().
												get("icons/keyword.gif"),
											p.replacementString,
											null,
											null,
											p.selectionIndex));
						}}
					} else {
						// Any other expected token is looked up in the map; tokens with no entry
						// are ignored.
						ESQLExpressionProposal p = expectedTokenToProposal
								.get(token);
						if (p != null) {
							if (!proposalDisplayStrings.contains(p.replacementString))
							proposals.add(new ExpressionCompletionProposal(
									p.replacementString,
									offset,
									0,
									p.cursorPosition,
									ExpressionsUIPlugin
											.getDefault()
											.getImageRegistry()
											.get("icons/keyword.gif"),
									p.replacementString, null, null,
									p.selectionIndex));
						}
					}
				}
			}
			// The whole prefix parsed as an expression, so what may follow depends on its parsed
			// form.
			if (e != null) {
				Expression lastExp = getLastExpression(e);			
				// When the rightmost operand is a reference, the cursor may still be inside it.
				// Proposals are recomputed at its start, and those extending the typed text are
				// offered without the typed part: with "Msg.Ord" typed and "Msg.Order" proposed,
				// only "er" is inserted.
				if (lastExp instanceof LeftValue) {
					// The nested call sees the flag set and skips this block, so it contributes
					// only its own path and keyword proposals.
					if (!alreadyComputingProposals) {
						alreadyComputingProposals = true;
						int subOffset = getOffset(text,
								lastExp.getPosition());
						// When the cursor is not past the reference start, there is no typed text
						// to extend, so the step is skipped.
						if (offset > subOffset) {
							String lvText = text.substring(
								subOffset, offset);
							ICompletionProposal[] props = computeCompletionProposals(
									viewer, subOffset);
							for (ICompletionProposal p : props) {
								ExpressionCompletionProposal eep = (ExpressionCompletionProposal) p;
								if (eep.getReplacementString().toUpperCase().startsWith(lvText.toUpperCase()))
									if (!proposalDisplayStrings.contains(
											((ExpressionCompletionProposal) eep).getDisplayString()))
								
									proposals.add(new ExpressionCompletionProposal(
											eep.getReplacementString().substring(
													lvText.length()),
											offset, 0, eep.getCursorPosition() - lvText.length(), eep.getImage(), eep
													.getDisplayString(), null, null,
											eep.getSelectionOffset() - lvText.length()));
							}
						}
						alreadyComputingProposals = false;
					}
				}
				// A numeric expression may be followed by an arithmetic operator or by a
				// comparison.
				if (e instanceof NumericExpression) {
					for (ESQLExpressionProposal p: numericOperatorProposals) {
						if (!proposalDisplayStrings.contains(p.replacementString))
						proposals.add(new ExpressionCompletionProposal(
								p.replacementString,
								offset,
								0,
								p.cursorPosition, ExpressionsUIPlugin
										.getDefault().getImageRegistry()
										.get("icons/keyword.gif"),
								p.replacementString, null, null,
								p.selectionIndex));
					}
					for (ESQLExpressionProposal p: booleanOperatorProposals) {
						if (!proposalDisplayStrings.contains(p.replacementString))
						proposals.add(new ExpressionCompletionProposal(
								p.replacementString,
								offset,
								0,
								p.cursorPosition, ExpressionsUIPlugin
										.getDefault().getImageRegistry()
										.get("icons/keyword.gif"),
								p.replacementString, null, null,
								p.selectionIndex));
					}
				} else if (e instanceof StringExpression) {
					// A string expression may be followed by the || concatenation operator or by a
					// comparison.
					for (ESQLExpressionProposal p: stringOperatorProposals) {
						if (!proposalDisplayStrings.contains(p.replacementString))
						proposals.add(new ExpressionCompletionProposal(
								p.replacementString,
								offset,
								0,
								p.cursorPosition, ExpressionsUIPlugin
										.getDefault().getImageRegistry()
										.get("icons/keyword.gif"),
								p.replacementString, null, null,
								p.selectionIndex));
					}
					for (ESQLExpressionProposal p: booleanOperatorProposals) {
						if (!proposalDisplayStrings.contains(p.replacementString))
						proposals.add(new ExpressionCompletionProposal(
								p.replacementString,
								offset,
								0,
								p.cursorPosition, ExpressionsUIPlugin
										.getDefault().getImageRegistry()
										.get("icons/keyword.gif"),
								p.replacementString, null, null,
								p.selectionIndex));
					}
				} else {
					// Any other complete expression, such as a comparison or a boolean value, gets
					// AND, OR and the comparison operators.
					for (ESQLExpressionProposal p: conjunctionOperatorProposals) {
						if (!proposalDisplayStrings.contains(p.replacementString))
						proposals.add(new ExpressionCompletionProposal(
								p.replacementString,
								offset,
								0,
								p.cursorPosition, ExpressionsUIPlugin
										.getDefault().getImageRegistry()
										.get("icons/keyword.gif"),
								p.replacementString, null, null,
								p.selectionIndex));
					}
					for (ESQLExpressionProposal p: booleanOperatorProposals) {
						if (!proposalDisplayStrings.contains(p.replacementString))
						proposals.add(new ExpressionCompletionProposal(
								p.replacementString,
								offset,
								0,
								p.cursorPosition, ExpressionsUIPlugin
										.getDefault().getImageRegistry()
										.get("icons/keyword.gif"),
								p.replacementString, null, null,
								p.selectionIndex));
					}
				}
			}
		}

		// Proposals keep their insertion order; the array is empty when nothing applies.
		return (ICompletionProposal[]) proposals
				.toArray(new ICompletionProposal[proposals.size()]);
	}

	private int getOffset(String text, Position position) {
		return getOffset(text, position, 1, 0);
	}
	
	private int getOffset(String text, Position position, int currentLine, int currentOffset ) {
		int currentColumn = 1;
		int rc = 0;
		if (currentLine == position.getBeginLine()) {
			rc = currentOffset + position.getBeginCol() - currentColumn;
		} else {
			int eol = text.indexOf("\n");
			// A begin line beyond the last newline of text cannot be located and raises
			// AssertionError.
			if (eol < 0) throw new AssertionError();
			rc = getOffset(text.substring(eol + 1), position, currentLine+1, 
					currentOffset + eol + 1);
		}
		return rc;
	}

	/**
	 * Walks down right-hand operands and unary operands to the rightmost leaf of the tree, the
	 * part of the expression nearest the cursor. For Plus(a, Times(b, c)) it returns c. Any type
	 * not listed, and null, is returned unchanged.
	 */
	private Expression getLastExpression(Expression e) {
		if (e instanceof And) {
			return getLastExpression(((And)e).getRhs());
		} else if (e instanceof ComparisonExpression) {
			return getLastExpression(((ComparisonExpression)e).getRhs());
		} else if (e instanceof Not) {
			return getLastExpression(((Not)e).getExpression());
		} else if (e instanceof Or) {
			return getLastExpression(((Or)e).getRhs());
		} else if (e instanceof Divide) {
			return getLastExpression(((Divide)e).getRhs());
		} else if (e instanceof Minus) {
			return getLastExpression(((Minus)e).getRhs());
		} else if (e instanceof Plus) {
			return getLastExpression(((Plus)e).getRhs());
		} else if (e instanceof Times) {
			return getLastExpression(((Times)e).getRhs());
		} else if (e instanceof UnaryMinus) {
			return getLastExpression(((UnaryMinus)e).getExpression());
		} else if (e instanceof UnaryPlus) {
			return getLastExpression(((UnaryPlus)e).getExpression());
		} else if (e instanceof Concat) {
			return getLastExpression(((Concat)e).getRhs());
		}
		return e;
	}

	/**
	 * Recursively proposes every element under parent in depth-first order. Each element's text is
	 * prefix + "." + its name, with invalid names quoted, and that element's own descendants
	 * follow it. Cursor and selection offsets that already fall inside the prefix are kept, so
	 * once an index placeholder appears in a path, every deeper path keeps the cursor on it.
	 */
	private List<ICompletionProposal> getMessageProposals(
			XSDElementDeclaration parent, String prefix, int offset,
			int cursorPosition, int selectionIndex) {
		List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
		MappingItemNameHelper nameHelper = new MappingItemNameHelper();
		List<XSDElementDeclaration> children = EsqlMessageReferencer
				.getEsqlMessageChildren(parent);
		// A null child list is treated as having no children, which also ends the recursion.
		if (children != null) {
			for (XSDElementDeclaration decl : children) {
				boolean isArray = false;
				String newPrefix = prefix;
				int newCursorPosition = cursorPosition;
				int newSelectionIndex = selectionIndex;
				// A child counts as repeating when its enclosing particle allows more than one
				// occurrence.
				if (decl.eContainer() instanceof XSDParticle) {
					isArray = ((XSDParticle) decl.eContainer()).getMaxOccurs() > 1;
				}

				if (isArray) {
					String declName = nameHelper.quoteInvalidIdentifier(decl
							.getName());
					// The unindexed path. Its cursor and selection go to its end unless they
					// already fall inside the prefix.
					String nameNoIndex = prefix + "." + declName;
					proposals
							.add(new ExpressionCompletionProposal(
									nameNoIndex, offset, 0,
									(cursorPosition < prefix.length() ? cursorPosition
											: nameNoIndex.length()),
									ExpressionsUIPlugin.getDefault()
											.getImageRegistry().get(
													"icons/element.gif"),
									nameNoIndex, null, null,
									selectionIndex < prefix.length() ? selectionIndex
											: nameNoIndex.length()));
					// For prefix "Msg" and child "Item" this is "Msg.Item[index_expression]", with
					// selection at 9 and cursor at 25, bracketing the placeholder.
					String nameIndex = prefix + "." + declName
							+ "[index_expression]";
					newSelectionIndex = nameIndex.indexOf("index_expression");
					newCursorPosition = nameIndex.indexOf("index_expression")
							+ "index_expression".length();

					proposals.add(new ExpressionCompletionProposal(nameIndex,
							offset, 0, newCursorPosition,
							ExpressionsUIPlugin.getDefault().getImageRegistry()
									.get("icons/element.gif"), nameIndex, null,
							null, newSelectionIndex));
					// Descendants of a repeating child extend the indexed path. So "Qty" under it
					// becomes "Msg.Item[index_expression].Qty" and keeps cursor 25, since 25 is
					// less than the 26-character prefix.
					newPrefix = nameIndex;
				} else {
					String declName = nameHelper.quoteInvalidIdentifier(decl.getName());
					String name = prefix + "." + declName;
					// Same rule as the unindexed array path: offsets inside the prefix win,
					// otherwise the end of the new name.
					newSelectionIndex = selectionIndex < prefix.length() ? selectionIndex
							: name.length();
					newCursorPosition = cursorPosition < prefix.length() ? cursorPosition
							: name.length();
					proposals.add(new ExpressionCompletionProposal(name, offset,
							0, newCursorPosition, ExpressionsUIPlugin
									.getDefault().getImageRegistry().get(
											"icons/element.gif"), name, null,
							null, newSelectionIndex));
					newPrefix = name;
				}
				// Recursion depth follows the nesting of the element declarations.
				proposals.addAll(getMessageProposals(decl, newPrefix, offset,
						newCursorPosition, newSelectionIndex));
			}
		}
		return proposals;
	}

	/**
	 * No context information is offered, whatever the offset.
	 */
	public IContextInformation[] computeContextInformation(ITextViewer viewer,
			int offset) {
		return NO_CONTEXTS;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return PROPOSAL_ACTIVATION_CHARS;
	}

	/**
	 * No characters activate context information.
	 */
	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	/**
	 * No validator is supplied, in line with offering no context information.
	 */
	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}

	/**
	 * No error message is reported for any computation.
	 */
	public String getErrorMessage() {
		return null;
	}
}
