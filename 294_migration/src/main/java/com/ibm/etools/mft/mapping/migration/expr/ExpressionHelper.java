/*
 * Builds mapping-language expressions for the migration, mostly by assembling text and handing it
 * to MappingExpressionParser, and parses or inspects ESQL text. Mappable references are built as a
 * chain of path segments whose kind, message or database, is picked by a nested factory from the
 * map root. Assignment and condition migration and field-reference extraction are passed on to
 * EsqlMigrationVisitor and EsqlFieldReferenceVisitor. The single shared INSTANCE holds no instance
 * fields, so calls do not depend on each other's order.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.ContainedExpression;
import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mft.mapping.migration.AbstractArgumentManager;
import com.ibm.etools.mft.mapping.migration.MapAssignmentBlock;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.mapping.migration.msg.XsdModelHelper;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

/**
 * Provides generation of mapping language expressions. <p/> This class provides operations for creating new maplang
 * expressions. There are also operations for parsing ESQL expressions and finding/validating information in those
 * expressions. <p/> Instances of this class do not retain state. <p/> 
 */
public class ExpressionHelper
{

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. " //$NON-NLS-1$
		+ "2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Reference kinds for parseFieldReference; each selects the command mask passed to the field
	 * reference visitor.
	 */
	public static final int ES_SOURCE = 0;

	public static final int ES_TARGET = 1;

	public static final int ES_LOOP_CONTROL = 2;

	/**
	 * Shared instance; the constructor is private, so this is the only one.
	 */
	public static ExpressionHelper INSTANCE = new ExpressionHelper();

	private ExpressionHelper()
	{
	}

	public Expression migrateAssignment(String esql, MapAssignmentBlock rule, AbstractArgumentManager argManager)
	{
		return EsqlMigrationVisitor.INSTANCE.migrateAssignment(esql, rule, argManager);
	}

	public Expression migrateCondition(String esql, BlockOpenStatement rule, AbstractArgumentManager argManager)
	{
		return EsqlMigrationVisitor.INSTANCE.migrateCondition(esql, rule, argManager);
	}

	/**
	 * Builds a reference whose head is the expression itself, named after the map root, followed
	 * by one segment per mappable in the absolute path, linked both forward and back.
	 */
	public MappableReferenceExpression createMappableReference(MappablePath mapPath)
	{
		MappableReferenceExpression referenceExpression = MaplangFactory.eINSTANCE
			.createMappableReferenceExpression();
		MapRoot root = mapPath.getMapRoot();
		// Chosen once from the kind of root, so every segment in the chain is of the same kind.
		AbstractMapPathSegmentFactory factory = AbstractMapPathSegmentFactory.getFactory(root);

		referenceExpression.setMappable(root);
		referenceExpression.setName(root.getRootName());

		MapPathSegment lastSegment = referenceExpression;
		Iterator pathIter = mapPath.getAbsolute().allMappables();
		while (pathIter.hasNext())
		{
			EObject mappable = (EObject) pathIter.next();
			MapPathSegment segment = factory.createMapPathSegment(mappable);
			((MapPathSegment) lastSegment).setNextSegment(segment);
			segment.setPreviousSegment((MapPathSegment) lastSegment);
			lastSegment = segment;
		}

		// Set only after every segment is linked, so the text is read from the complete chain.
		referenceExpression.setText(referenceExpression.getPath());

		return referenceExpression;
	}

	/**
	 * A select statement reference is a head with no further segments.
	 */
	public MappableReferenceExpression createMappableReference(SelectStatement selectStmt)
	{
		MappableReferenceExpression referenceExpression = MaplangFactory.eINSTANCE
			.createMappableReferenceExpression();

		referenceExpression.setMappable(selectStmt);
		referenceExpression.setName(selectStmt.getSelectName());
		referenceExpression.setText(referenceExpression.getPath());

		return referenceExpression;
	}

	public Expression createLenientEquality(String expr1, String expr2, BlockOpenStatement currentBlock,
		AbstractArgumentManager argManager)
	{
		// A missing or blank side drops the comparison and the other side is migrated as the whole
		// condition; e.g. ('', 'A > 1') yields the condition A > 1.
		if (expr1 == null || expr1.trim().length() == 0)
		{
			return migrateCondition(expr2, currentBlock, argManager);
		}

		if (expr2 == null || expr2.trim().length() == 0)
		{
			return migrateCondition(expr1, currentBlock, argManager);
		}

		return createStrictEquality(expr1, expr2, currentBlock, argManager);
	}

	public Expression createLenientEquality(Expression expr1, Expression expr2)
	{
		// If One is empty, return the other
		if (expr1 == null)
		{
			// Returns null when both sides are null.
			return expr2;
		}
		else if (expr2 == null)
		{
			return expr1;
		}

		return createStrictEquality(expr1, expr2);
	}

	public Expression createStrictEquality(String expr1, String expr2, BlockOpenStatement currentBlock,
		AbstractArgumentManager argManager)
	{
		// Both sides are migrated in the same block and argument context before being joined.
		Expression migratedExpr1 = migrateCondition(expr1, currentBlock, argManager);
		Expression migratedExpr2 = migrateCondition(expr2, currentBlock, argManager);

		return createStrictEquality(migratedExpr1, migratedExpr2);
	}

	public Expression createStrictEquality(Expression expression1, Expression expression2)
	{
		Expression[] expressions = new Expression[] { expression1, expression2 };
		String[] texts = new String[] { expression1.getText(), expression2.getText() };

		for (int expResolvedXref = 0; expResolvedXref < expressions.length; expResolvedXref++)
		{
			Expression expression = expressions[expResolvedXref];

			// Only gplang expression kinds are checked; expressions from other packages keep their
			// text unwrapped.
			if (expression.eClass().getEPackage() != GplangPackage.eINSTANCE)
			{
				continue;
			}

			switch (expression.eClass().getClassifierID())
			{
				// For these classifier IDs the text is put in parentheses so the added '=' applies
				// to the whole expression; e.g. texts x and y, with the first of a listed kind,
				// give (x) = y.
				case 17:
				case 18:
				case 24:
				case 25:
				case 26:
				case 27:
				case 29:
				case 34:

					// Keep original text in parenthesis
					texts[expResolvedXref] = "(" + texts[expResolvedXref] + ")";
			}
		}

		// Generate an equality expression: expr1 = expr2
		MappingExpressionParser parser = new MappingExpressionParser(texts[0] + " = " + texts[1]);
		// The result is a new expression parsed from the joined text, not a node linking the two
		// input objects.
		return parser.getExpression();
	}

	/**
	 * E.g. minOccurs 1 gives msgmap:occurrence(ref) = 1, where ref is the reference's text.
	 */
	public Expression createOccurrenceCheck(MappableReferenceExpression mappable, long minOccurs)
	{
		// Generate a equality expression: occurrence(mappable) = minOccurs
		LiteralExpression occurExpr = createLongLiteral(new Long(minOccurs));
		Expression occurCallExpr = createOccurrenceCall(mappable);
		return createStrictEquality(occurCallExpr, occurExpr);
	}

	/**
	 * Needs at least two paths; with one, no conjunct is built and IllegalStateException is
	 * thrown. Three paths give (L = B) and (L = C), where L is the first path's occurrence call;
	 * two give L = B without parentheses.
	 */
	public Expression createOccurrenceCheck(MappablePath[] mappablePaths)
	{
		// Generate a conjunction comparing the first path's occurrence with each other path's:
		// occurrence(e1) = occurrence(e2) and occurrence(e1) = occurrence(e3) ...
		MappableReferenceExpression source = createMappableReference(mappablePaths[0]);
		String left = createOccurrenceCall(source).getText();
		StringBuffer conditionFragment = null;

		int pathCount = mappablePaths.length;
		for (int mapPathIdx = 1; mapPathIdx < pathCount; mapPathIdx++)
		{
			MappableReferenceExpression target = createMappableReference(mappablePaths[mapPathIdx]);
			String current = createOccurrenceCall(target).getText();

			String conjunct = left + " = " + current;
			if (pathCount > 2)
			{
				// Include parentheses to be safe
				conjunct = "(" + conjunct + ")";
			}
			if (conditionFragment == null)
			{
				conditionFragment = new StringBuffer(conjunct);
			}
			else
			{
				conditionFragment.append(" and " + conjunct);
			}
		}

		if (conditionFragment == null)
		{
			throw new IllegalStateException();
		}

		MappingExpressionParser parser = new MappingExpressionParser(conditionFragment.toString());
		Expression expression = parser.getExpression();
		return expression;
	}

	public Expression createOccurrenceCall(MappableReferenceExpression mappableRef)
	{
		String esql = "msgmap:occurrence(" + mappableRef.getText() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		MappingExpressionParser parser = new MappingExpressionParser(esql);
		return parser.getExpression();
	}

	/**
	 * Arguments are the references' texts separated by ', '; e.g. name f with two paths gives
	 * f(r1, r2), and no paths give f().
	 */
	public Expression createFunctionCall(String methodName, MappablePath[] mappablePaths)
	{
		StringBuffer esql = new StringBuffer(methodName + "("); //$NON-NLS-1$
		int count = mappablePaths.length;
		for (int argNo = 0; argNo < count; argNo++)
		{
			esql.append(createMappableReference(mappablePaths[argNo]).getText());
			if (argNo + 1 < count)
			{
				esql.append(", "); //$NON-NLS-1$
			}
		}
		esql.append(")"); //$NON-NLS-1$
		MappingExpressionParser parser = new MappingExpressionParser(esql.toString());
		return parser.getExpression();
	}

	/**
	 * The text is the decimal form of value and the type is a Long object.
	 */
	public LiteralExpression createLongLiteral(Long value)
	{
		LiteralExpression literalExpression = GplangFactory.eINSTANCE.createLiteralExpression();
		literalExpression.setText(value.toString());
		literalExpression.setEType(EcorePackage.eINSTANCE.getELongObject());
		return literalExpression;
	}

	public LiteralExpression createStringLiteral(String value)
	{
		LiteralExpression literalExpression = GplangFactory.eINSTANCE.createLiteralExpression();
		// The text is value placed between single quotes, with its contents left unchanged.
		literalExpression.setText("'" + value + "'");
		literalExpression.setEType(EcorePackage.eINSTANCE.getEString());
		return literalExpression;
	}

	public ErrorInExpression createError(String esql)
	{
		// Wraps the given ESQL text in an error node.
		ErrorInExpression errorInExpression = GplangFactory.eINSTANCE.createErrorInExpression();
		errorInExpression.setText(esql);
		return errorInExpression;
	}

	/**
	 * Creates an expression that literally means 'true'
	 */
	public Expression createTautology()
	{
		return new MappingExpressionParser("fn:true()").getExpression(); //$NON-NLS-1$
	}

	/**
	 * True when the condition is empty, or when each part split on ' AND ' (case-sensitive, after
	 * whitespace is collapsed) has the form X IS NOT NULL with X found in the expression text;
	 * e.g. 'A.b IS NOT NULL AND A.c IS NOT NULL' with expression 'A.b || A.c' is redundant. A part
	 * of any other form returns false.
	 */
	public boolean isRedundantCondition(ConditionalAssignmentStatement statement)
	{
		String condition = statement.getCondition();
		String expression = statement.getExpression();

		if (condition == null || condition.length() == 0)
		{
			return true;
		}

		// Normalise whitespace
		condition = condition.replaceAll("\\s+", " ");
		expression = expression.replaceAll("\\s+", " ");

		String[] conditions = condition.split(" AND ");
		int count = conditions.length;
		for (int idx = 0; idx < count; idx++)
		{
			if (conditions[idx].endsWith(" IS NOT NULL"))
			{
				conditions[idx] = conditions[idx].substring(0, conditions[idx].indexOf(" IS NOT NULL"));
			}
			else
			{
				return false;
			}
			if (expression.indexOf(conditions[idx]) == -1)
			{
				return false;
			}
		}

		return true;
	}

	public List extractFieldReferences(String esql, MappablePath mappablePath)
	{
		return EsqlFieldReferenceVisitor.INSTANCE.extractFieldReferences(esql, mappablePath);
	}

	public EsqlPath parseFieldReference(String esqlText, int referenceType)
	{
		// ES_SOURCE gives mask 2, ES_LOOP_CONTROL gives mask 3, and ES_TARGET or any other value
		// keeps 0.
		int commandMask = 0x0;
		switch (referenceType)
		{
			case ES_SOURCE:
				commandMask = 2;
				break;
			case ES_LOOP_CONTROL:
				commandMask = 3;
				break;
		}

		List paths = EsqlFieldReferenceVisitor.INSTANCE.extractFieldReferences(esqlText, null, commandMask);

		// Finding no reference is error 120, reported with the given text.
		if (paths.isEmpty())
		{
			throw new MigrationException(LogEntryType.ERROR, 120, new Object[] { esqlText });
		}

		// Answer the first path
		return (EsqlPath) paths.get(0);
	}

	public Expression parse(String esql, boolean strict, boolean enhanced)
	{
		Expression esqlExpression = null;
		// Wrapped as an assignment so the ESQL statement parser accepts a lone expression; the
		// assigned expression is then taken back out.
		String statementText = "SET X = " + esql + ";";

		try
		{
			EsqlParser parser;
			EsqlAssignmentStatement statement;

			parser = new EsqlParser(statementText);
			parser.clearSyntaxErrors();

			statement = (EsqlAssignmentStatement) ((StatementList) parser.parse(false)).getStatements()
				.get(0);
			esqlExpression = statement.getExpression();
			if (esqlExpression == null)
			{
				throw new IllegalStateException();
			}
			// The text is set to the caller's input, without the SET wrapper.
			esqlExpression.setText(esql);
		}
		catch (Throwable t)
		{
			// Any failure counts, including a missing expression. Non-strict mode throws error
			// 119. Strict mode logs error 121 unless enhanced, and in both strict cases returns
			// esqlExpression, which is null if the failure came before it was assigned.
			if (!strict)
			{
				Object[] subst = new Object[] { esql, t.getClass().getName(), t.getMessage() };
				throw new MigrationException(LogEntryType.ERROR,
					119, subst);
			}
			else if (!enhanced)
			{
				Object[] subst = new Object[] { esql, t.getClass().getName(), t.getMessage() };
				MigrationLogger.INSTANCE.log(LogEntryType.ERROR,
					121, subst);
			}
		}

		return esqlExpression;
	}

	public String extractText(Expression expr, IReferenceResolver refResolver)
	{
		// Stored text is used first; otherwise the text is cut from the nearest ancestor
		// expression that has text.
		if (expr.getText() != null)
		{
			return expr.getText();
		}

		SyntaxNode currentNode = (SyntaxNode) refResolver.getContainer(expr);

		if (currentNode == null)
		{
			return null;
		}

		String esql = null;
		int offset = 0;
		// Walks up through the resolver until an Expression with text is found or the chain of
		// containers ends.
		while (currentNode != null)
		{
			if (GplangPackage.eINSTANCE.getExpression().isInstance(currentNode) && currentNode.getText() != null)
			{
				esql = currentNode.getText();
				offset = currentNode.getStartOffset();
				break;
			}
			currentNode = (SyntaxNode) refResolver.getContainer(currentNode);
		}

		if (esql == null)
		{
			return null;
		}

		// Offsets are made relative to the ancestor's start; e.g. ancestor text 'a.b + c' starting
		// at 100, with expr spanning 106 to 107, gives 'c'.
		return esql.substring(expr.getStartOffset() - offset, expr.getStopOffset() - offset);
	}

	public Expression stripParentheses(Expression expr)
	{
		Expression currentExpr = expr;
		// Unwraps parentheses to any depth; ((x)) returns x.
		while (currentExpr.eClass() == EsqlexpressionPackage.eINSTANCE.getContainedExpression())
		{
			currentExpr = ((ContainedExpression) currentExpr).getExpression();
		}
		return currentExpr;
	}

	private static abstract class AbstractMapPathSegmentFactory
	{

		/**
		 * Message roots get message segments; database roots and select statements get database
		 * segments; any other root gives null.
		 */
		public static AbstractMapPathSegmentFactory getFactory(MapRoot root)
		{
			if (MsgPackage.eINSTANCE.getIMsgMapRoot().isInstance(root))
			{
				return MsgMapPathSegmentFactory.INSTANCE;
			}
			else if (RdbPackage.eINSTANCE.getIRdbMapRoot().isInstance(root))
			{
				return RdbMapPathSegmentFactory.INSTANCE;
			}
			else if (root.eClass() == MaplangPackage.eINSTANCE.getSelectStatement())
			{
				return RdbMapPathSegmentFactory.INSTANCE;
			}
			return null;
		}

		public abstract MapPathSegment createMapPathSegment(EObject mappable);
	}

	private static class MsgMapPathSegmentFactory extends AbstractMapPathSegmentFactory
	{
		public static AbstractMapPathSegmentFactory INSTANCE = new MsgMapPathSegmentFactory();

		private MsgMapPathSegmentFactory()
		{
		}

		/**
		 * Each segment holds the mappable's qualified name; only element and attribute
		 * declarations are set as the mappable, so other kinds leave the component without one.
		 */
		public MapPathSegment createMapPathSegment(EObject mappable)
		{
			MsgPathComponent msgPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent();
			String qName = XsdModelHelper.INSTANCE.getQName(mappable);
			if (mappable.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration())
			{
				msgPathComponent.setMappable(qName, (XSDElementDeclaration) mappable);
			}
			else if (mappable.eClass() == XSDPackage.eINSTANCE.getXSDAttributeDeclaration())
			{
				msgPathComponent.setMappable(qName, (XSDAttributeDeclaration) mappable);
			}
			return msgPathComponent;
		}
	}

	private static class RdbMapPathSegmentFactory extends AbstractMapPathSegmentFactory
	{
		public static AbstractMapPathSegmentFactory INSTANCE = new RdbMapPathSegmentFactory();

		private RdbMapPathSegmentFactory()
		{
		}

		/**
		 * The mappable object is stored directly, with no name lookup.
		 */
		public MapPathSegment createMapPathSegment(EObject mappable)
		{
			RdbPathComponent rdbPathComponent = RdbFactory.eINSTANCE.createRdbPathComponent();
			rdbPathComponent.setMappable(mappable);
			return rdbPathComponent;
		}
	}
}
