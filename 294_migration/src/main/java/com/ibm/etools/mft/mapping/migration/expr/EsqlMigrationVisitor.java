/*
 * Translates one ESQL expression string at a time into mapping-language expression text, and then
 * into a mapping expression model, for use either as the value of a map assignment block or as the
 * condition of a block statement. doMigrate parses the ESQL text into a tree. This visitor walks
 * the tree and appends the equivalent XPath-style text to a shared buffer, and the buffer is then
 * reparsed with MappingExpressionParser. Per-call state lives in fields of one shared instance:
 * the expression text, root node, a stack of assignment blocks, the context statement, the
 * argument manager and the buffer. A lock flag therefore rejects overlapping use. Some node kinds
 * also rewrite the surrounding map (CASE splits the assignment into condition blocks; SELECT wraps
 * the context statement in new select, for-each and qualify statements), and rejected constructs
 * end as a logged error expression.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamFunction;
import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamQualifier;
import com.ibm.etools.esql.lang.esqlexpression.BIT;
import com.ibm.etools.esql.lang.esqlexpression.BLOB;
import com.ibm.etools.esql.lang.esqlexpression.Between;
import com.ibm.etools.esql.lang.esqlexpression.BitStreamParser;
import com.ibm.etools.esql.lang.esqlexpression.BooleanOperand;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.Case;
import com.ibm.etools.esql.lang.esqlexpression.Cast;
import com.ibm.etools.esql.lang.esqlexpression.CastEncoding;
import com.ibm.etools.esql.lang.esqlexpression.Concatenate;
import com.ibm.etools.esql.lang.esqlexpression.ConditionValue;
import com.ibm.etools.esql.lang.esqlexpression.ContainedExpression;
import com.ibm.etools.esql.lang.esqlexpression.Correlation;
import com.ibm.etools.esql.lang.esqlexpression.CreateOptions;
import com.ibm.etools.esql.lang.esqlexpression.CurrentDate;
import com.ibm.etools.esql.lang.esqlexpression.CurrentGMTDate;
import com.ibm.etools.esql.lang.esqlexpression.CurrentGMTTime;
import com.ibm.etools.esql.lang.esqlexpression.CurrentGMTTimestamp;
import com.ibm.etools.esql.lang.esqlexpression.CurrentTime;
import com.ibm.etools.esql.lang.esqlexpression.CurrentTimestamp;
import com.ibm.etools.esql.lang.esqlexpression.DATE;
import com.ibm.etools.esql.lang.esqlexpression.DECIMAL;
import com.ibm.etools.esql.lang.esqlexpression.Detach;
import com.ibm.etools.esql.lang.esqlexpression.DomainExpression;
import com.ibm.etools.esql.lang.esqlexpression.DynamicModifier;
import com.ibm.etools.esql.lang.esqlexpression.ElseClause;
import com.ibm.etools.esql.lang.esqlexpression.Equal;
import com.ibm.etools.esql.lang.esqlexpression.EsqlDataType;
import com.ibm.etools.esql.lang.esqlexpression.EsqlReferenceType;
import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqlexpression.Eval;
import com.ibm.etools.esql.lang.esqlexpression.Exists;
import com.ibm.etools.esql.lang.esqlexpression.ExprListBuiltInFunction;
import com.ibm.etools.esql.lang.esqlexpression.Extract;
import com.ibm.etools.esql.lang.esqlexpression.FLOAT;
import com.ibm.etools.esql.lang.esqlexpression.FactoryDefinedMethod;
import com.ibm.etools.esql.lang.esqlexpression.FieldSpecification;
import com.ibm.etools.esql.lang.esqlexpression.FieldType;
import com.ibm.etools.esql.lang.esqlexpression.FirstTerm;
import com.ibm.etools.esql.lang.esqlexpression.From;
import com.ibm.etools.esql.lang.esqlexpression.Function;
import com.ibm.etools.esql.lang.esqlexpression.INT;
import com.ibm.etools.esql.lang.esqlexpression.INTERVAL;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.IdentityClause;
import com.ibm.etools.esql.lang.esqlexpression.In;
import com.ibm.etools.esql.lang.esqlexpression.IndexExpression;
import com.ibm.etools.esql.lang.esqlexpression.IntervalExpression;
import com.ibm.etools.esql.lang.esqlexpression.IntervalQualifier;
import com.ibm.etools.esql.lang.esqlexpression.IsBoolean;
import com.ibm.etools.esql.lang.esqlexpression.IsNotBoolean;
import com.ibm.etools.esql.lang.esqlexpression.IsNotNull;
import com.ibm.etools.esql.lang.esqlexpression.IsNull;
import com.ibm.etools.esql.lang.esqlexpression.Item;
import com.ibm.etools.esql.lang.esqlexpression.LIST;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.Like;
import com.ibm.etools.esql.lang.esqlexpression.LocalTimezone;
import com.ibm.etools.esql.lang.esqlexpression.MsgDelete;
import com.ibm.etools.esql.lang.esqlexpression.NULL;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.NotBetween;
import com.ibm.etools.esql.lang.esqlexpression.NotIn;
import com.ibm.etools.esql.lang.esqlexpression.NotLike;
import com.ibm.etools.esql.lang.esqlexpression.Overlay;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.ParseBitstream;
import com.ibm.etools.esql.lang.esqlexpression.ParseOption;
import com.ibm.etools.esql.lang.esqlexpression.PassThru;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.Position;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlexpression.QualifierExpression;
import com.ibm.etools.esql.lang.esqlexpression.Quantified;
import com.ibm.etools.esql.lang.esqlexpression.ROW;
import com.ibm.etools.esql.lang.esqlexpression.RandExpression;
import com.ibm.etools.esql.lang.esqlexpression.RepeatSuffix;
import com.ibm.etools.esql.lang.esqlexpression.ResultSet;
import com.ibm.etools.esql.lang.esqlexpression.Return;
import com.ibm.etools.esql.lang.esqlexpression.RoutineSignature;
import com.ibm.etools.esql.lang.esqlexpression.SchemaDeclaration;
import com.ibm.etools.esql.lang.esqlexpression.SecondTerm;
import com.ibm.etools.esql.lang.esqlexpression.Select;
import com.ibm.etools.esql.lang.esqlexpression.SelectCount;
import com.ibm.etools.esql.lang.esqlexpression.SelectFromList;
import com.ibm.etools.esql.lang.esqlexpression.SelectMax;
import com.ibm.etools.esql.lang.esqlexpression.SelectMin;
import com.ibm.etools.esql.lang.esqlexpression.SelectSum;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.esql.lang.esqlexpression.Substring;
import com.ibm.etools.esql.lang.esqlexpression.TIME;
import com.ibm.etools.esql.lang.esqlexpression.TIMESTAMP;
import com.ibm.etools.esql.lang.esqlexpression.TheSelect;
import com.ibm.etools.esql.lang.esqlexpression.ThrowException;
import com.ibm.etools.esql.lang.esqlexpression.ThrowQualifierClause;
import com.ibm.etools.esql.lang.esqlexpression.Trim;
import com.ibm.etools.esql.lang.esqlexpression.TypeClause;
import com.ibm.etools.esql.lang.esqlexpression.TypeNameSuffix;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqlexpression.UnaryMinus;
import com.ibm.etools.esql.lang.esqlexpression.UnaryPlus;
import com.ibm.etools.esql.lang.esqlexpression.UuidAsChar;
import com.ibm.etools.esql.lang.esqlexpression.UuidasBlob;
import com.ibm.etools.esql.lang.esqlexpression.Values;
import com.ibm.etools.esql.lang.esqlexpression.WhereClause;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mft.mapping.migration.AbstractArgumentManager;
import com.ibm.etools.mft.mapping.migration.MapAssignmentBlock;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.StatementCache;
import com.ibm.etools.mft.mapping.migration.common.MapRootNameGeneratorPool;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.mapping.migration.rdb.RdbMapRootNameGenerator;
import com.ibm.etools.mft.mapping.migration.rdb.SqlModelHelper;
import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.DivideExpression;
import com.ibm.etools.model.gplang.EqualExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.GreaterThanOrEqualExpression;
import com.ibm.etools.model.gplang.LessThanExpression;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.MinusExpression;
import com.ibm.etools.model.gplang.NotEqualExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.TimesExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;
import com.ibm.etools.rdbschema.RDBTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Most visit methods either append output text, recurse into children through accept, or throw to
 * reject the construct. Inherited lookup tables and sets (function, cast and interval names,
 * comparison operators, identifier lists) steer which text is written.
 */
public class EsqlMigrationVisitor extends AbstractEsqlExpressionVisitor {
	
	public static final String copyright =
		"Licensed Material - Property of Example Org 5724-E11, 5724-E26 (c)"
			+ "Copyright Example Org 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Org.";
	
	/**
	 * Shared instance. The constructor is protected, so callers go through this object, and
	 * doMigrate guards it with isLocked.
	 */
	public static final EsqlMigrationVisitor INSTANCE = new EsqlMigrationVisitor();
	
	/**
	 * Set for the length of one doMigrate call and cleared in its finally block. A second call
	 * made while it is set, including one made from inside a visit, gets IllegalStateException.
	 */
	private boolean isLocked;
	
	/**
	 * Original ESQL text, used only to fill message inserts when a construct is rejected.
	 */
	protected String expressionText;
	/**
	 * Replaced through replaceNode when a CASE at the root is swapped for one of its branch
	 * values, so that migrateAssignment(rootExpression, ...) migrates the whole expression with
	 * that value in place.
	 */
	protected Expression rootExpression; //the SyntaxNode that is currently being traversed

	/**
	 * A raw Stack, so a null entry can be pushed: migrateCondition pushes null, and this is how
	 * Case and PlusExpression tell a condition from an assignment. The bottom entry is the block
	 * given to doMigrate. Case pushes the extracted block of its first branch while visiting that
	 * branch.
	 */
	protected Stack assBlockStack = new Stack(); //block to set the result into
	/**
	 * This is also the statement that handleSelect detaches and re-nests under new select
	 * structure. After one SELECT, its parent block is the innermost new host.
	 */
	protected BlockOpenStatement context; //statement context of where the result will be placed (should be in same map as assBlock's target)

	
	/**
	 * Valid only during a doMigrate call. The delegates and mappable lookups all use the instance
	 * passed to that call.
	 */
	protected AbstractArgumentManager argManager; //the argManager used to locate mappables
	/**
	 * Accumulates the mapping-expression text. It is emptied at the start of each doMigrate and
	 * parsed once the walk ends, so visit methods must append in output order.
	 */
	protected StringBuffer buffer = new StringBuffer();
	/**
	 * Supplies a fresh name for each SelectStatement created by handleSelect.
	 */
	private RdbMapRootNameGenerator rootNameGenerator = MapRootNameGeneratorPool.INSTANCE.getRdbRootNameGenerator();
	
	/**
	 * These delegates are created on first use and kept for the life of the shared instance.
	 */
	private MigrationVisitorDelegate assignmentMigrationDelegate;
	private MigrationVisitorDelegate conditionMigrationDelegate;
	private SelectClauseVisitorDelegate selectClauseDelegate;
	private WhereClauseVisitorDelegate whereClauseDelegate;

	/*
	 * Not intended to be instantiated externally
	 */
	protected EsqlMigrationVisitor(){
		super();
	}
	
	/**
	 * Migrate the specified ESQL expression so that it can be used as an assignment
	 * in the given assignment block.
	 * @param esqlExpression the ESQL expression to migrate
	 * @param assignmentBlock an assignment block of which this expression is going to be the
	 * source expression.
	 * @param argManager an argument manager that knows about arguments used in the map
	 * which will contain the assignment block.
	 * @return the migrated expression, or an error expression
	 * @throws IllegalStateException if the visitor is already being used
	 */
	public Expression migrateAssignment(String esqlExpression, MapAssignmentBlock assignmentBlock, AbstractArgumentManager argManager){
		// The block's own target is passed as the context statement, so a SELECT inside the
		// expression re-nests that target statement.
		return doMigrate(esqlExpression, assignmentBlock, assignmentBlock.getTarget(), argManager);
	}
	
	/**
	 * Migrate the specified ESQL expression so that it can be used as the condition in the specified statement.
	 * @param esqlExpression the ESQL expression to migrate
	 * @param statement a statement of which this expression is going to be the
	 * condition.
	 * @param argManager an argument manager that knows about arguments used in the map
	 * which will contain the statement.
	 * @return the migrated expression, or an error expression
	 * @throws IllegalStateException if the visitor is already being used
	 */
	public Expression migrateCondition(String esqlExpression, BlockOpenStatement statement, AbstractArgumentManager argManager){
		// Passing null as the block leaves a null on the assignment stack, so a CASE in a
		// condition fails with a MigrationException.
		return doMigrate(esqlExpression, null, statement, argManager);
	}

	/**
	 * Implementation for the migration of an expression.
	 * @param esqlExpression the string form of the expression to migrate
	 * @param assignmentBlock the assignment block
	 * @param context the context statement
	 * @param argManager the argument manager to use
	 * @return the migrated expression
	 * @throws IllegalStateException if the visitor is already being used
	 */
	private Expression doMigrate(String esqlExpression, MapAssignmentBlock assignmentBlock, BlockOpenStatement context, AbstractArgumentManager argManager)
	{
		// Overlapping use would overwrite the per-call fields below, so it is refused before any
		// state is touched. The throw happens outside the try, so the existing lock stays set.
		if (isLocked){
			throw new IllegalStateException();
		}

		Expression result = null;
		// Set just before the try so that the finally always clears it, even when parsing or
		// visiting throws.
		isLocked = true;
		try{
			this.expressionText = esqlExpression;
			// Clearing then pushing drops anything left by a previous call. The single entry is
			// null for conditions.
			this.assBlockStack.clear();
			this.assBlockStack.push(assignmentBlock);
			this.context = context;
			this.argManager = argManager;
			// setLength(0) empties the buffer but keeps its capacity for the next expression.
			this.buffer.setLength(0);
			
			// A null parse result skips the walk and falls through to the error expression below,
			// with no log entry written in this method.
			rootExpression = ExpressionHelper.INSTANCE.parse(esqlExpression, true, false);
			if (rootExpression != null){
				try{
					// The walk returns nothing. It only appends text to buffer and may restructure
					// the map statements around context.
					rootExpression.accept(this);
					
					//Reparse the buffer into a mapping expression model
					MappingExpressionParser parser = new MappingExpressionParser(buffer.toString());
					// The text is reparsed rather than built as a model directly, so every
					// fragment a visit method appends must be valid mapping-expression syntax once
					// joined.
					result = parser.getExpression();
					
					//detect whether the migrated expression is an ErrorInExpression and, if so, 
					//log this too
					if (result != null && result.eClass() == GplangPackage.eINSTANCE.getErrorInExpression()){
						MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 124, new Object[]{
								result.getText()});
					}
					
				}catch(MigrationException e){
					MigrationLogger.INSTANCE.log(e);
					result = ExpressionHelper.INSTANCE.createError(esqlExpression);
				}catch(Throwable e){
					Object[] inserts = new Object[]{esqlExpression, e.getClass().getName(), e.getMessage()};
					MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 121, inserts);
					result = ExpressionHelper.INSTANCE.createError(esqlExpression);
				}
				// A parser that returns null without throwing gets its own log entry.
				if (result == null){
					MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 122, new Object[]{esqlExpression});
				}
			}
			// A null result from any earlier step is replaced by an error expression wrapping the
			// original text.
			if (result == null){
				result = ExpressionHelper.INSTANCE.createError(esqlExpression);
			}
		}finally{
			isLocked = false;
		}
		return result;
	}
	
	/*
	 * Assumes that migrateAssignment has already been envoked.
	 */
	private Expression migrateAssignment(Expression assignmentExpression, MapAssignmentBlock assignmentBlock){
		// Migrates an already-parsed tree into a separate expression for the given block, using
		// the argument manager of the current doMigrate call. Case uses this for every branch
		// after the first. The delegate is built once and reused.
		if (assignmentMigrationDelegate == null){
			assignmentMigrationDelegate = new MigrationVisitorDelegate();
		}
		return assignmentMigrationDelegate.migrate(assignmentExpression, assignmentBlock, argManager);

	}
	
	/*
	 * Assumes that migrateCondition has already been envoked.
	 */
	private Expression migrateCondition(Expression conditionExpression){
		// Same pattern for conditions, always against the current context statement. Case uses it
		// for the case operand and for the compared value of each pair.
		if (conditionMigrationDelegate == null){
			conditionMigrationDelegate = new MigrationVisitorDelegate();
		}
		return conditionMigrationDelegate.migrate(conditionExpression, context, argManager);
	}
	
	protected void replaceNode(Expression oldNode, Expression newNode){
		// When the replaced node is the root there is no parent to edit, so only the field
		// changes. Case relies on this to swap itself for a branch value and back.
		if (oldNode == rootExpression){
			rootExpression = newNode;
		}else{
			super.replaceNode(oldNode, newNode);
		}
	}
	/////////////////////////////////////////////////////////////////
	//Implementation of the AbstractEsqlExpressionVisitor methods
	////////////////////////////////////////////////////////////////
	public void visit(Object arg){
		// Fallback for any node class without its own overload. It reports the class name and the
		// ESQL text through MigrationException, which doMigrate logs before returning an error
		// expression.
		Object[] inserts = new Object[]{arg.getClass().getName(), expressionText};
		throw new MigrationException(LogEntryType.ERROR, 123, inserts);
	}
/*
 * Alphabetical list follows...
 */
	public void visit(AsBitstreamFunction asBitStreamFunction){
		// Unsupported constructs throw MigrationException with the full ESQL text. Node kinds that
		// should not occur inside an expression throw IllegalStateException with their class name
		// instead. doMigrate catches both but logs them under different codes.
		throw new MigrationException(LogEntryType.ERROR, 135, new Object[]{expressionText});
	}	

	public void visit(AsBitstreamQualifier asBitStreamQualifier){
		throw new IllegalStateException(asBitStreamQualifier.getClass().getName());
	}

	public void visit(Between between){
		// BETWEEN becomes a pair of comparisons; handleBetween also covers the SYMMETRIC form.
		handleBetween(between.getTestExpr(), between.getLower(), between.getUpper(), between.getSymmetry(), false);
	}	

	public void visit(BIT bit){
		// The bit string is read as a base-2 long, so more than 63 significant bits makes
		// Long.valueOf throw NumberFormatException, which doMigrate logs. Example: '101' is 5,
		// giving hex '5'.
		String xsHexBinary = Long.toHexString(Long.valueOf(bit.getBits(), 2)).toUpperCase();
		// hexBinary needs whole bytes, so an odd digit count gets a leading zero: '5' becomes
		// '05', producing xs:hexBinary('05').
		if (xsHexBinary.length()%2 == 1){
			//Let's check that for odd number of digits we add a zero at the beginning
			xsHexBinary = new StringBuffer().append("0").append(xsHexBinary).toString(); //$NON-NLS-1$
		}
		buffer.append(new StringBuffer().append("xs:hexBinary(\'").append(xsHexBinary).append("\')")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Every BIT literal logs a warning that carries both the original bits and the resulting
		// hex digits.
		Object[] inserts = new Object[]{bit.getBits(), xsHexBinary};
		MigrationLogger.INSTANCE.log(LogEntryType.WARNING, 127, inserts);
	}
	
	public void visit(BitStreamParser bitStreamParser){
		throw new IllegalStateException(bitStreamParser.getClass().getName());
	}

	public void visit(BLOB blob){
		// BLOB hex digits are copied as given, only upper-cased. Unlike BIT, no padding or warning
		// applies.
		buffer.append(new StringBuffer().append("xs:hexBinary(\'").append(blob.getHexits().toUpperCase()).append("\')")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void visit(BooleanOperand booleanOperand){
		// The enum values follow the order in the case comments. Any other value appends nothing.
		switch(booleanOperand.getOperandType().getValue()){
			case 0: //true
				buffer.append("fn:true()"); //$NON-NLS-1$
				break;
			case 1: //false
				buffer.append("fn:false()"); //$NON-NLS-1$
				break;
			case 2: //unknown
				// UNKNOWN is written as false, and a warning records that approximation.
				buffer.append("fn:false()"); //Not necessarily accurate //$NON-NLS-1$
				MigrationLogger.INSTANCE.log(LogEntryType.WARNING, 125, null);
				break;
		}
	}

	public void visit(Case _case){
		// Only an assignment can host a CASE. During condition migration the stack top is null,
		// and a MigrationException is raised before anything is changed.
		MapAssignmentBlock assignmentBlock = (MapAssignmentBlock)assBlockStack.peek();
		if (assignmentBlock == null){
			throw new MigrationException(LogEntryType.ERROR, 132, null);
		}
		Expression caseExpr = null;
		// The optional case operand is migrated as a condition. When it is absent, caseExpr stays
		// null and is still passed to createLenientEquality for each branch.
		if (_case.getCaseExpr() != null){
			caseExpr = migrateCondition(_case.getCaseExpr()); 
		}
		// WHEN entries are read as consecutive pairs. The first of each pair is the value
		// assigned, and the second is compared with the case operand. An odd node count makes
		// next() throw NoSuchElementException.
		Iterator iter = _case.getWhen().getSyntaxNodes().iterator();
		Expression first = (Expression)iter.next();
		Expression second = (Expression)iter.next();
	
		// The original block becomes the first condition branch. Its extracted assignment is
		// pushed so that a nested CASE or PlusExpression inside the first value sees that inner
		// block.
		assignmentBlock.convertIntoConditionBlock();
		assBlockStack.push(assignmentBlock.extractAssignmentBlock());
		// The CASE is swapped for its first value, and only that value is visited, so its text
		// lands in the main buffer at the CASE's position within the ongoing walk. The node is
		// then swapped back. The expression returned by doMigrate therefore holds the first
		// branch.
		replaceNode(_case, first);
		first.accept(this);
		replaceNode(first, _case);
		assBlockStack.pop();
		// The branch condition is the case operand compared leniently with the second element of
		// the pair, after that element is migrated as a condition.
		assignmentBlock.setCondition(ExpressionHelper.INSTANCE.createLenientEquality(caseExpr, migrateCondition(second)));

		// Each further pair gets a sibling condition block. Here the whole root expression, with
		// the CASE replaced by this branch's value, is migrated separately by the delegate, so any
		// text around the CASE is repeated in every branch's assignment.
		while(iter.hasNext()){
			first = (Expression)iter.next();
			second = (Expression)iter.next();
			MapAssignmentBlock currentAssignmentBlock = assignmentBlock.spawnConditionBlock();
			replaceNode(_case, first);
			currentAssignmentBlock.assignValue(migrateAssignment(rootExpression, currentAssignmentBlock.extractAssignmentBlock()));
			replaceNode(first, _case);
			currentAssignmentBlock.setCondition(ExpressionHelper.INSTANCE.createLenientEquality(caseExpr, migrateCondition(second)));
		}
		
		// The ELSE value goes to a default block built the same way. Without ELSE, no default
		// block is spawned.
		if (_case.getElseExpr() != null){
			first = _case.getElseExpr();
			MapAssignmentBlock defaultAssignmentBlock = assignmentBlock.spawnDefaultBlock();
			replaceNode(_case, first);
			defaultAssignmentBlock.assignValue(migrateAssignment(rootExpression, defaultAssignmentBlock.extractAssignmentBlock()));
			replaceNode(first, _case);
		}
	}

	public void visit(Cast cast){
		// INTERVAL casts are chosen by their qualifier, such as YEAR TO MONTH, and all other casts
		// by the upper-cased type name. Each lookup uses its own inherited table.
		String name = cast.getDt().getName();
		String resolvedName = null;
		if (name.equals("INTERVAL")){  //$NON-NLS-1$
			String qualifier = ((IntervalQualifier)cast.getDt().getArg1()).getQualifier();
			resolvedName = (String)ESQL_TO_XPATH__INTERVAL_CASTS.get(qualifier.toUpperCase());
		}else{
			resolvedName = (String)ESQL_TO_XPATH__DATATYPE_CASTS.get(name.toUpperCase()); 
		}
		// A type with no entry in the chosen table cannot be migrated and aborts the walk.
		if (resolvedName == null){
			throw new IllegalStateException();
		}
		buffer.append(new StringBuffer().append(resolvedName).append("("));
		// Start and Stop calls are paired around the visit of list children, as elsewhere in this
		// class.
		processExpressionList_Start(cast.getExpressionList());
		// Only the first element of the cast's expression list is written. Its surrounding
		// parentheses are stripped because the function call already brackets it. Any further
		// elements are not written.
		ExpressionHelper.INSTANCE.stripParentheses((Expression)cast.getExpressionList().getSyntaxNodes().get(0)).accept(this);
		processExpressionList_Stop();
		buffer.append(")");
	}
	
	public void visit(CastEncoding castEncoding){
		throw new IllegalStateException(castEncoding.getClass().getName());
	}

	public void visit(CHAR _char){
		// Single quotes inside the value are doubled, so it's becomes 'it''s'.
		buffer.append(new StringBuffer().append("'").append(_char.getVal().replaceAll("'", "\'\'")).append("'")); 
	}	

	public void visit(Concatenate concatenate){
		// true marks the outermost call, which is the only one that writes the fn:concat( wrapper.
		handleConcatenate(concatenate, true);
	}	

	public void visit(ConditionValue conditionValue){
		throw new IllegalStateException(conditionValue.getClass().getName());
	}

	public void visit(ContainedExpression containedExpression){
		// Explicit ESQL parentheses are kept in the output to preserve grouping.
		buffer.append("(");
		containedExpression.getExpression().accept(this);
		buffer.append(")");
	}

	public void visit(Correlation correlation){
		throw new IllegalStateException(correlation.getClass().getName());
	}

	public void visit(CreateOptions createOptions){
		throw new IllegalStateException(createOptions.getClass().getName());
	}

	public void visit(CurrentDate currentDate){
		// The current date and time functions become zero-argument esql: calls. handleFunctionCall
		// with null args writes empty parentheses, as in esql:current-date().
		handleFunctionCall("esql:current-date", null); //$NON-NLS-1$
	}

	public void visit(CurrentGMTDate currentGMTDate){
		handleFunctionCall("esql:current-gmtdate", null); //$NON-NLS-1$
	}

	public void visit(CurrentGMTTime currentGMTTime){
		handleFunctionCall("esql:current-gmttime", null); //$NON-NLS-1$
	}

	public void visit(CurrentGMTTimestamp currentGMTTimestamp){
		handleFunctionCall("esql:current-gmttimestamp", null); //$NON-NLS-1$
	}

	public void visit(CurrentTime currentTime){
		handleFunctionCall("esql:current-time", null); //$NON-NLS-1$
	}

	public void visit(CurrentTimestamp currentTimestamp){
		handleFunctionCall("esql:current-timestamp", null); //$NON-NLS-1$
	}

	public void visit(DATE date){
		// Calendar months are zero-based, hence the minus one. Example: 2004, 3, 7 formats as
		// xs:date('2004-03-07').
		Calendar calendar = new GregorianCalendar(date.getYear(),date.getMonth()-1, date.getDay());
		Date dateToDisplay = calendar.getTime();
		String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(dateToDisplay);
		buffer.append(new StringBuffer().append("xs:date(\'").append(formattedDate).append("\')"));
	}	

	public void visit(DECIMAL decimal){
		// The decimal text is copied unchanged.
		buffer.append(decimal.getVal());
	}	

	public void visit(Detach detach){
		throw new IllegalStateException(detach.getClass().getName());
	}

	public void visit(DomainExpression domainExpression){
		throw new IllegalStateException(domainExpression.getClass().getName());
	}

	public void visit(DynamicModifier dynamicModifier){
		throw new IllegalStateException(dynamicModifier.getClass().getName());
	}

	public void visit(ElseClause elseClause){
		throw new IllegalStateException(elseClause.getClass().getName());
	}

	public void visit(Equal equal){
		// ESQL = keeps the same operator. handleBinaryOperator may wrap either operand in
		// parentheses.
		handleBinaryOperator(equal.getLhs(), "=", equal.getRhs());		
	}

	public void visit(EsqlDataType esqlDataType){
		throw new IllegalStateException(esqlDataType.getClass().getName());
	}

	public void visit(EsqlReferenceType esqlRefType){
		throw new IllegalStateException(esqlRefType.getClass().getName());
	}

	public void visit(Eval eval){
		// EVAL keeps its single argument and becomes esql:eval(...).
		List args = new ArrayList(1);
		args.add(eval.getExpr());
		handleFunctionCall("esql:eval", args);
	}	

	public void visit(Exists exists){
		// EXISTS over a SELECT is handled in the ExprListBuiltInFunction overload. This node kind
		// aborts the walk.
		throw new IllegalStateException();
	}

	public void visit(ExprListBuiltInFunction exprListBuiltInFunction){
		String functionName = ((Function)exprListBuiltInFunction.getFunctionName()).getFunction();
		// args is null when the call has no expression list, and handleFunctionCall writes that as
		// ().
		List args = exprListBuiltInFunction.getExpressionList() != null ? exprListBuiltInFunction.getExpressionList().getSyntaxNodes() : null;

		//Here we deal only with the case of EXISTS( <select> )
		if (functionName.equalsIgnoreCase("EXISTS")){ //$NON-NLS-1$
			Expression arg = (Expression)args.get(0);
			// Only a direct Select argument takes this route. handleSelect is called with no
			// select clause and with isExistsSelect set, so no for-each is added, and fn:exists
			// wraps a reference to the new select statement itself.
			if (arg.eClass() == EsqlexpressionPackage.eINSTANCE.getSelect()){
				Select select = (Select)arg;
				processExpressionList_Start(exprListBuiltInFunction.getExpressionList());
				
				buffer.append("fn:exists("); //$NON-NLS-1$
				handleSelect(null, select.getFrom(), select.getWhere(), true, false);
				buffer.append(")"); //$NON-NLS-1$
				
				processExpressionList_Stop();
				// Returning here skips the generic name mapping below.
				return;
			}
		}
		
		// Known built-ins map to XPath names. Any other name keeps its ESQL form under the esql
		// prefix, and handleFunctionCall lower-cases the whole name, so FOO(x) becomes
		// esql:foo(x).
		String xpathFunctionName = (String)ESQL_TO_XPATH__BUILTIN_FUNCTIONS.get(functionName.toUpperCase());
		if (xpathFunctionName != null){
			functionName = xpathFunctionName;
		}else{
			functionName = new StringBuffer().append("esql:").append(functionName).toString();
		}
		processExpressionList_Start(exprListBuiltInFunction.getExpressionList());
		handleFunctionCall(functionName, args);
		processExpressionList_Stop();
	}	

	public void visit(Extract extract){
		String extractedPart = extract.getQualifier();
		Expression contained = ExpressionHelper.INSTANCE.stripParentheses(extract.getExpression());
		String resolvedType = null;
		
		// The ESQL field becomes the XPath component name, with time fields in plural form such as
		// hours. Any other field aborts with IllegalStateException.
		if (extractedPart.equalsIgnoreCase("YEAR")){
			extractedPart = "year";
		}else if (extractedPart.equalsIgnoreCase("MONTH")){
			extractedPart = "month";
		}else if (extractedPart.equalsIgnoreCase("DAY")){
			extractedPart = "day";
		}else if (extractedPart.equalsIgnoreCase("HOUR")){
			extractedPart = "hours";
		}else if (extractedPart.equalsIgnoreCase("MINUTE")){
			extractedPart = "minutes";
		}else if (extractedPart.equalsIgnoreCase("SECOND")){
			extractedPart = "seconds";
		}else{
			throw new IllegalStateException();
		}
		
		EsqlPath extractedSelectColumn = null;
		// The source type is chosen from the EMF classifier id of the argument's class. A cast
		// uses its target type, and a SELECT or path uses the schema type of the referenced
		// mappable. The other listed ids map directly to a type. Ids not listed leave the type
		// unresolved, and the walk fails below.
		switch(contained.eClass().getClassifierID()){
			case 8:{ //Cast: resolve by the target data type
				// A cast to any type not listed here leaves resolvedType null and fails below.
				String typeName = ((Cast)contained).getDt().getTypeName();
				if (typeName.equals("DATE")){
					resolvedType = "date";
				}else if (typeName.equals("GMTTIME")){
					resolvedType = "time";
				}else if (typeName.equals("GMTTIMESTAMP")){
					resolvedType = "dateTime";
				}else if (typeName.equals("INTERVAL")){
					resolvedType = "duration";
				}else if (typeName.equals("TIME")){
					resolvedType = "time";
				}else if (typeName.equals("TIMESTAMP")){
					resolvedType = "dateTime";
				}
				break;
			}
			case 15:
			case 85:
			case 119:
				resolvedType = "time";
				break;
			case 16:
			case 86:
			case 120:
				resolvedType = "dateTime";
				break;
			case 39:
			case 122:
				resolvedType = "duration";
				break;
			case 82:{ //TheSelect
				Select innerSelect = ((TheSelect)contained).getExpression();
				// No select is passed to extractAliasesToTables here, so resolving the type
				// changes no map root or DSN name.
				Map aliasesToTables = extractAliasesToTables(innerSelect.getFrom(), null);
				List columnsExtracted = extractSelectedColumns(innerSelect.getSelectClause(), aliasesToTables);
				extractedSelectColumn = (EsqlPath)columnsExtracted.get(0);
				 //No break. Objective is to fall into EsqlPath case that will try to resolve type
			}
			case 46:{ //LeftValue
				EsqlPath esqlPath = extractedSelectColumn != null ? extractedSelectColumn : new EsqlPath((LeftValue)contained, this);
				// The path is resolved through the argument manager, and the mappable's model
				// helper gives a normalized simple type code. Codes 1, 2, 5 and 9 give date,
				// dateTime, duration and time. Any other code leaves the type unresolved.
				MappablePath mappablePath = argManager.locateMappable(esqlPath);
				EObject mappable = mappablePath.peek();
				int refType = ModelHelperDispatcher.INSTANCE.getModelHelperForMappable(mappable).getNormalizedSimpleType(mappable);
				switch(refType){
					case 1:
						resolvedType = "date";
						break;
					case 2:
						resolvedType = "dateTime";
						break;
					case 5:
						resolvedType = "duration";
						break;
					case 9:
						resolvedType = "time";
						break;
				}
				break;
			}
			case 104:
			case 117:
			case 118:
				resolvedType = "date";
				break;
		}//end switch
		
		if (resolvedType == null){
			throw new IllegalStateException();
		}else{
			// Duration components are plural. YEAR from an interval gives fn:years-from-duration,
			// while hours already ends in s and is left as it is.
			if (resolvedType.equals("duration") && !extractedPart.endsWith("s")){
				extractedPart = new StringBuffer().append(extractedPart).append("s").toString();
			}
		}

		// Example: EXTRACT(MONTH FROM CAST(x AS DATE)) writes fn:month-from-date( followed by the
		// visited cast and a closing parenthesis.
		buffer.append(new StringBuffer().append("fn:").append(extractedPart).append("-from-").append(resolvedType).append("("));
		// The argument is visited after its parentheses were stripped, so a TheSelect argument
		// restructures the map through handleSelect at this point.
		contained.accept(this);
		buffer.append(")");
	}
	
	public void visit(FactoryDefinedMethod factoryDefinedMethod){
		throw new IllegalStateException(factoryDefinedMethod.getClass().getName());
	}

	public void visit(FieldSpecification fieldSpecification){
		throw new IllegalStateException(fieldSpecification.getClass().getName());
	}

	public void visit(FieldType fieldType){
		throw new IllegalStateException(fieldType.getClass().getName());
	}

	public void visit(FirstTerm firstTerm){
		throw new IllegalStateException(firstTerm.getClass().getName());
	}

	public void visit(FLOAT _float){
		// Double.toString may use exponent form, for example 1.0E10 for large values.
		buffer.append(Double.toString(_float.getValue()));		
	}	

	public void visit(From from){
		throw new IllegalStateException(from.getClass().getName());
	}

	public void visit(Function function){
		throw new IllegalStateException(function.getClass().getName());
	}

	public void visit(Identifier identifier){
		throw new IllegalStateException(identifier.getClass().getName());
	}

	public void visit(IdentityClause identityClause){
		throw new IllegalStateException(identityClause.getClass().getName());
	}

	public void visit(In in){
		// IN, NOT IN, NULL, quantified predicates and AS BITSTREAM are all reported as unsupported
		// with the full ESQL text.
		throw new MigrationException(LogEntryType.ERROR, 135, new Object[]{expressionText});
	}	

	public void visit(IndexExpression indexExpression){
		throw new IllegalStateException(indexExpression.getClass().getName());
	}

	public void visit(INT _int){
		buffer.append(Long.toString(_int.getValue()));	
	}	

	public void visit(INTERVAL interval){
		throw new IllegalStateException(interval.getClass().getName());
	}

	public void visit(IntervalExpression intervalExpression){
		// A quoted literal becomes a duration constructor over a built XML duration literal. Any
		// other operand becomes a cast function applied to the visited operand. Each choice has
		// its own inherited name table keyed by the upper-cased qualifier.
		String qualifier = intervalExpression.getQualifier().getQualifier();
		Expression intervalExpr = ExpressionHelper.INSTANCE.stripParentheses(intervalExpression.getIntervalExpression());
		boolean valueIsStringConstant = intervalExpr.eClass() == EsqlexpressionPackage.eINSTANCE.getCHAR();
		String resolvedName = null;
		if (valueIsStringConstant){
			resolvedName = (String)ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.get(qualifier.toUpperCase());
		}else{
			resolvedName = (String)ESQL_TO_XPATH__INTERVAL_CASTS.get(qualifier.toUpperCase());
		}
		if (resolvedName == null){
			// A qualifier with no entry in the chosen table aborts the walk before anything is
			// appended.
			throw new IllegalStateException();
		}
		
		StringBuffer xsdDuration = null;
		
		//Build an xs:duration literal from the ESQL interval string constant
		if (valueIsStringConstant){
			// Quotes are doubled first so that the value stays valid inside the quoted output.
			String val = ((CHAR)intervalExpr).getVal().replaceAll("'", "''");
			xsdDuration = new StringBuffer("P");
			// A leading minus moves in front of the P, since XML durations carry their sign first:
			// '-5' with YEAR gives -P5Y.
			if (val.trim().startsWith("-")){
				xsdDuration.insert(0, "-");
				val = val.substring(1).trim();
			}
			// Each qualifier splits the value on its ESQL separators and tags the parts. Example:
			// '1-6' with YEAR TO MONTH gives P1Y6M. '2 03:04' with DAY TO MINUTE splits on the
			// first whitespace into 2 and 03:04, giving P2DT03H04M.
			if (qualifier.equals("YEAR")){
				xsdDuration.append(new StringBuffer().append(val).append("Y"));
			}else if (qualifier.equals("YEAR TO MONTH")){
				// A missing part, such as '1' with YEAR TO MONTH, makes tokens[1] throw
				// ArrayIndexOutOfBoundsException, which doMigrate logs.
				String[] tokens = val.split("-");
				xsdDuration.append(new StringBuffer().append(tokens[0]).append("Y").append(tokens[1]).append("M"));
			}else if (qualifier.equals("MONTH")){
				xsdDuration.append(new StringBuffer().append(val).append("M"));
			}else if (qualifier.equals("DAY")){
				xsdDuration.append(new StringBuffer().append(val).append("D"));
			}else if (qualifier.equals("DAY TO HOUR")){
				String[] tokens = val.split("\\s+");
				xsdDuration.append(new StringBuffer().append(tokens[0]).append("DT").append(tokens[1]).append("H"));
			}else if (qualifier.equals("DAY TO MINUTE")){
				String[] tokens = val.split("\\s+", 2);
				xsdDuration.append(new StringBuffer().append(tokens[0]).append("D"));
				val = tokens[1];
				tokens = val.split(":");
				xsdDuration.append(new StringBuffer().append("T").append(tokens[0]).append("H").append(tokens[1]).append("M"));
			}else if (qualifier.equals("DAY TO SECOND")){
				String[] tokens = val.split("\\s+", 2);
				xsdDuration.append(new StringBuffer().append(tokens[0]).append("D"));
				val = tokens[1];
				tokens = val.split(":");
				xsdDuration.append(new StringBuffer().append("T").append(tokens[0]).append("H").append(tokens[1]).append("M").append(tokens[2]).append("S"));
			}else if (qualifier.equals("HOUR")){
				xsdDuration.append(new StringBuffer().append("T").append(val).append("H"));
			}else if (qualifier.equals("HOUR TO MINUTE")){
				String[] tokens = val.split(":");
				xsdDuration.append(new StringBuffer().append("T").append(tokens[0]).append("H").append(tokens[1]).append("M"));			
			}else if (qualifier.equals("HOUR TO SECOND")){
				String[] tokens = val.split(":");
				xsdDuration.append(new StringBuffer().append("T").append(tokens[0]).append("H").append(tokens[1]).append("M").append(tokens[2]).append("S"));			
			}else if (qualifier.equals("MINUTE")){
				xsdDuration.append(new StringBuffer().append("T").append(val).append("M"));
			}else if (qualifier.equals("MINUTE TO SECOND")){
				String[] tokens = val.split(":");
				xsdDuration.append(new StringBuffer().append("T").append(tokens[0]).append("M").append(tokens[1]).append("S"));			
			}else if (qualifier.equals("SECOND")){
				xsdDuration.append(new StringBuffer().append("T").append(val).append("S"));
			}
		}
		
		// The built literal is re-quoted inside the constructor, for example
		// resolvedName('P1Y6M').
		buffer.append(new StringBuffer().append(resolvedName).append("("));
		if (valueIsStringConstant){
			buffer.append(new StringBuffer().append("'").append(xsdDuration).append("'"));
		}else{
			intervalExpr.accept(this);
		}
		buffer.append(")");
	}	

	public void visit(IntervalQualifier intervalQualifier){
		throw new IllegalStateException(intervalQualifier.getClass().getName());
	}

	public void visit(IsBoolean isBoolean){
		// IS TRUE and IS FALSE become equality with the boolean operand, whose visit writes
		// fn:true() or fn:false(): x IS TRUE gives x = fn:true(). IS NOT uses != instead.
		handleBinaryOperator(isBoolean.getExpression(), "=", isBoolean.getBool());		
	}		

	public void visit(IsNotBoolean isNotBoolean){
		handleBinaryOperator(isNotBoolean.getExpression(), "!=", isNotBoolean.getBool());		
	}	

	public void visit(IsNotNull isNotNull){
		// IS NOT NULL tests for a non-empty sequence with fn:exists, and IS NULL below tests for
		// an empty one with fn:empty.
		buffer.append("fn:exists(");
		isNotNull.getExpression().accept(this);
		buffer.append(")");
	}

	public void visit(IsNull isNull){
		buffer.append("fn:empty(");
		isNull.getExpression().accept(this);
		buffer.append(")");
	}

	public void visit(Item item){
		throw new IllegalStateException(item.getClass().getName());
	}

	public void visit(LeftValue leftValue){

		// Only the path's identifier is checked, upper-cased, against the two inherited sets.
		String leftValueContent = leftValue.getIdentifier().getIdentifier();
		
		// Identifiers in DBSTATE_FUNCTIONS are written as lower-cased zero-argument esql: calls
		// rather than as paths.
		if (DBSTATE_FUNCTIONS.contains(leftValueContent.toUpperCase())){
			handleFunctionCall("esql", leftValueContent, null);
			return;			
		}

		// Identifiers in IGNORED_IDENTIFIERS write nothing, so the surrounding text continues
		// without them.
		if (IGNORED_IDENTIFIERS.contains(leftValueContent.toUpperCase())){
			return;			
		}
		
		// Any other path is resolved to a mappable through the argument manager, and only the path
		// text of the resulting reference is appended.
		EsqlPath esqlPath = new EsqlPath(leftValue, this);
		MappablePath mappablePath = argManager.locateMappable(esqlPath);
		MappableReferenceExpression mappableReferenceExpression = ExpressionHelper.INSTANCE.createMappableReference(mappablePath);
		buffer.append(mappableReferenceExpression.getPath());		
	}

	public void visit(Like like){
		// LIKE becomes esql:like(test, pattern[, escape]); handleLike builds it.
		handleLike(like.getLhs(), like.getRhs(), like.getEscapeExpression(), false);
	}

	public void visit(LIST list){
		throw new IllegalStateException(list.getClass().getName());
	}

	public void visit(LocalTimezone localTimezone){
		handleFunctionCall("esql:local-timezone", null); 
	}	

	public void visit(MsgDelete msgDelete){
		throw new IllegalStateException(msgDelete.getClass().getName());
	}

	public void visit(NameClause nameClause){
		throw new IllegalStateException(nameClause.getClass().getName());
	}

	public void visit(NotBetween notBetween){
		// NOT BETWEEN uses the same expansion as BETWEEN, wrapped in fn:not.
		handleBetween(notBetween.getArgument(), notBetween.getLowRange(), notBetween.getHighRange(), notBetween.getSymmetry(), true);
	}	

	public void visit(NotIn notIn){
		throw new MigrationException(LogEntryType.ERROR, 135, new Object[]{expressionText});
	}	

	public void visit(NotLike notLike){
		handleLike(notLike.getLhs(), notLike.getRhs(), notLike.getEscapeExpression(), true);
	}

	public void visit(NULL _null){
		throw new MigrationException(LogEntryType.ERROR, 135, new Object[]{expressionText});
	}	

	public void visit(Overlay overlay){
		// OVERLAY is rebuilt from two substrings around the replacement. Example: OVERLAY(t
		// PLACING s FROM 3 FOR 2) writes fn:concat(fn:substring(t, 1, 3 - 1), s, fn:substring(t, 3
		// + 2)). Without FOR, the tail starts at the FROM position itself.
		buffer.append("fn:concat(fn:substring(");
		overlay.getTarget().accept(this);
		buffer.append(", 1, ");
		overlay.getFrom().accept(this);
		buffer.append(" - 1), ");
		overlay.getSource().accept(this);
		buffer.append(", fn:substring(");
		overlay.getTarget().accept(this);
		buffer.append(", ");
		overlay.getFrom().accept(this);
		if (overlay.getOverlayLength() != null){
			buffer.append(" + ");
			overlay.getOverlayLength().accept(this);
		}
		buffer.append("))");
	}

	public void visit(ParamDecl paramDecl){
		throw new IllegalStateException(paramDecl.getClass().getName());
	}

	public void visit(ParseBitstream parseBitstream){
		throw new IllegalStateException(parseBitstream.getClass().getName());
	}

	public void visit(ParseOption parseOption){
		throw new IllegalStateException(parseOption.getClass().getName());
	}

	public void visit(PassThru passThru){
		String functionName = "esql:passthru";
		// The SQL statement comes first, followed by each value of the optional expression list.
		List args = new ArrayList();
		args.add(passThru.getSqlStatement());
		if (passThru.getExpressionList() != null){
			args.addAll(passThru.getExpressionList().getSyntaxNodes());
		}
		
		processExpressionList_Start(passThru.getExpressionList());
		handleFunctionCall(functionName, args);
		processExpressionList_Stop();
	}
	
	public void visit(PathElement pathElement){
		throw new IllegalStateException(pathElement.getClass().getName());
	}
	
	public void visit(Position position){
		// Arguments are written as search string and source string, then the optional FROM and
		// REPEAT values.
		List args = new ArrayList(4);
		args.add(position.getSearchString());
		args.add(position.getSourceString());
		if (position.getFromExpression() != null){
			args.add(position.getFromExpression());
			if (position.getRepeatExpression() != null){
				args.add(position.getRepeatExpression());
			}
		}else if (position.getRepeatExpression() != null){
			args.add("1");
			args.add(position.getRepeatExpression());
		}
		handleFunctionCall("esql:position", args);
	}
	
	public void visit(Punctuation punctuation){
		throw new IllegalStateException(punctuation.getClass().getName());
	}

	public void visit(QualifierExpression qualifierExpression){
		throw new IllegalStateException(qualifierExpression.getClass().getName());
	}

	public void visit(Quantified quantified){
		throw new MigrationException(LogEntryType.ERROR, 135, new Object[]{expressionText});
	}	

	public void visit(RandExpression randExpression){
		// The optional seed is the only argument. Without a seed, esql:rand() is written.
		handleFunctionCall("esql:rand", randExpression.getExpression() != null ? Arrays.asList(new Object[]{randExpression.getExpression()}) : null); 
	}	

	public void visit(RepeatSuffix repeatSuffix){
		throw new IllegalStateException(repeatSuffix.getClass().getName());
	}

	public void visit(ResultSet resultSet){
		throw new IllegalStateException(resultSet.getClass().getName());
	}

	public void visit(Return _return){
		throw new IllegalStateException(_return.getClass().getName());
	}

	public void visit(RoutineSignature routineSignature){
		throw new IllegalStateException(routineSignature.getClass().getName());
	}

	public void visit(ROW row){
		throw new IllegalStateException(row.getClass().getName());
	}

	public void visit(SchemaDeclaration schemaDeclaration){
		throw new IllegalStateException(schemaDeclaration.getClass().getName());
	}

	public void visit(SecondTerm secondTerm){
		throw new IllegalStateException(secondTerm.getClass().getName());
	}

	public void visit(Select select){
		// A plain SELECT keeps all rows, so no occurrence check is added.
		handleSelect(select.getSelectClause(), select.getFrom(), select.getWhere(), false, false);
	}	

	public void visit(SelectCount selectCount){
		throw new IllegalStateException(selectCount.getClass().getName());
	}

	public void visit(SelectMax selectMax){
		throw new IllegalStateException(selectMax.getClass().getName());
	}

	public void visit(SelectMin selectMin){
		throw new IllegalStateException(selectMin.getClass().getName());
	}

	public void visit(SelectSum selectSum){
		throw new IllegalStateException(selectSum.getClass().getName());
	}

	public void visit(SpaceClause spaceClause){
		throw new IllegalStateException(spaceClause.getClass().getName());
	}

	public void visit(Substring substring){
		// Parts are written in the order value, source, then the optional length.
		buffer.append("fn:substring(");
		substring.getValue().accept(this);
		buffer.append(", ");
		substring.getSource().accept(this);
		if (substring.getSubstringLength() != null){
			buffer.append(", ");
			substring.getSubstringLength().accept(this);
		}
		buffer.append(")");
	}

	public void visit(TheSelect theSelect){
		Select select = theSelect.getExpression();
		// THE(SELECT ...) sets addNullCheck, so handleSelect adds the first-occurrence qualify
		// block under the for-each.
		handleSelect(select.getSelectClause(), select.getFrom(), select.getWhere(), false, true);
	}

	public void visit(ThrowException throwException){
		throw new IllegalStateException(throwException.getClass().getName());
	}	

	public void visit(ThrowQualifierClause throwQualifierClause){
		throw new IllegalStateException(throwQualifierClause.getClass().getName());
	}

	public void visit(TIME time){
		// Year, month and day are zero, and only the time fields are formatted: 9, 5, 3 gives
		// '09:05:03'. GMT times use esql:gmttime, and others use xs:time.
		Calendar calendar = new GregorianCalendar(0,0,0, time.getHour(), time.getMin(), time.getSec());
		Date dateToDisplay = calendar.getTime();
		String formattedDate = new SimpleDateFormat("HH:mm:ss").format(dateToDisplay);
		if (time.isGMTTime()){
			buffer.append(new StringBuffer().append("esql:gmttime(\'").append(formattedDate).append("\')"));
		}else{
			buffer.append(new StringBuffer().append("xs:time(\'").append(formattedDate).append("\')"));
		}
	}	

	public void visit(TIMESTAMP timestamp){
		// Calendar months are zero-based, hence the minus one. GMT timestamps keep a space between
		// date and time for esql:gmttimestamp, while others use the 'T' separator, as in
		// xs:dateTime('2004-03-07T09:05:03').
		Calendar calendar = new GregorianCalendar(timestamp.getYear(), timestamp.getMonth()-1, timestamp.getDay(), timestamp.getHour(), timestamp.getMin(), timestamp.getSec());
		Date dateToDisplay = calendar.getTime();
		String formattedDate;
		if (timestamp.isGMTTimestamp()){
			formattedDate = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").format(dateToDisplay);
			buffer.append(new StringBuffer().append("esql:gmttimestamp(\'").append(formattedDate).append("\')"));
		}else{
			formattedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(dateToDisplay);
			buffer.append(new StringBuffer().append("xs:dateTime(\'").append(formattedDate).append("\')"));
		}
	}	

	public void visit(Trim trim){
		// A missing trim spec defaults to BOTH. An unrecognised spec keeps the bare name trim.
		String trimSpec = trim.getTrimSpec() != null ? trim.getTrimSpec().getKeyWord() : "BOTH";
		String functionName = "trim"; //$NON-NLS-1$
		if (trimSpec.equalsIgnoreCase("BOTH")){ //$NON-NLS-1$
			functionName = new StringBuffer().append(functionName).append("-both").toString(); //$NON-NLS-1$
		}else if (trimSpec.equalsIgnoreCase("LEADING")){ //$NON-NLS-1$
			functionName = new StringBuffer().append(functionName).append("-leading").toString(); //$NON-NLS-1$
		}else if (trimSpec.equalsIgnoreCase("TRAILING")){ //$NON-NLS-1$
			functionName = new StringBuffer().append(functionName).append("-trailing").toString(); //$NON-NLS-1$
		}

		List args = new ArrayList(2);
		// The optional characters to trim come before the source, so TRIM(LEADING 'x' FROM s)
		// gives esql:trim-leading('x', s).
		if (trim.getToTrim() != null){
			args.add(trim.getToTrim());
		}
		args.add(trim.getFrom());
		handleFunctionCall("esql", functionName, args); //$NON-NLS-1$
	}

	public void visit(TypeClause typeClause){
		throw new IllegalStateException(typeClause.getClass().getName());
	}

	public void visit(TypeNameSuffix typeNameSuffix){
		throw new IllegalStateException(typeNameSuffix.getClass().getName());
	}

	public void visit(UDRCall udrCall){
		// User routine calls keep their name under the esql prefix, and handleFunctionCall
		// lower-cases it.
		String functionName = udrCall.getIdentifier().getIdentifier();
		EList args = udrCall.getArguments() != null ? udrCall.getArguments().getSyntaxNodes() : null;
		processExpressionList_Start(udrCall.getArguments());
		handleFunctionCall("esql", functionName, args);
		processExpressionList_Stop();
	}

	public void visit(UnaryMinus unaryMinus){
		// Unary operators are written directly before the operand, with no space or parentheses.
		handleUnaryOperator("-", unaryMinus.getOperand());
	}	

	public void visit(UnaryPlus unaryPlus){
		handleUnaryOperator("+", unaryPlus.getOperand());
	}	

	public void visit(UuidasBlob uuidAsBlob){
		// The argument is optional. An empty list writes esql:uuidasblob().
		List args = new ArrayList(1);
		if (uuidAsBlob.getArgument() != null){
			args.add(uuidAsBlob.getArgument());
		}
		handleFunctionCall("esql:uuidasblob", args);
	}	

	public void visit(UuidAsChar uuidAsChar){
		List args = new ArrayList(1);
		if (uuidAsChar.getArgument() != null){
			args.add(uuidAsChar.getArgument());
		}
		handleFunctionCall("esql:uuidaschar", args);
	}	

	public void visit(Values values){
		throw new IllegalStateException(values.getClass().getName());
	}

	public void visit(WhereClause whereClause){
		throw new IllegalStateException(whereClause.getClass().getName());
	}

	public void visit(AndExpression and){
		// The overloads from here on handle the general expression nodes. Logical operators use
		// the XPath words and and or.
		handleBinaryOperator(and.getLhsExpression(), "and", and.getRhsExpression());
	}

	public void visit(AssignmentExpression assignment){
		throw new IllegalStateException(assignment.getClass().getName());
	}

	public void visit(DivideExpression divide){
		// Division uses the XPath div keyword, because / is the path operator there.
		handleBinaryOperator(divide.getLhsExpression(), "div", divide.getRhsExpression());
	}

	public void visit(EqualExpression equal){
		handleBinaryOperator(equal.getLhsExpression(), "=", equal.getRhsExpression());		
	}

	public void visit(ErrorInExpression error){
		// An error node left by parsing aborts the walk with a MigrationException.
		throw new MigrationException(LogEntryType.ERROR, 122, new Object[]{expressionText});
	}

	public void visit(FunctionCallExpression functionCall){
		// Generic function calls take the esql prefix, and each item of their argument list is
		// visited.
		handleFunctionCall("esql", functionCall.getName(), functionCall.getArgumentList());
	}	

	public void visit(GreaterThanExpression greaterThan){
		handleBinaryOperator(greaterThan.getLhsExpression(), ">", greaterThan.getRhsExpression());
	}	

	public void visit(GreaterThanOrEqualExpression greaterThanOrEqual){
		handleBinaryOperator(greaterThanOrEqual.getLhsExpression(), ">=", greaterThanOrEqual.getRhsExpression());
	}	

	public void visit(LessThanExpression lessThan){
		handleBinaryOperator(lessThan.getLhsExpression(), "<", lessThan.getRhsExpression());
	}	

	public void visit(LessThanOrEqualExpression lessThanOrEqual){
		handleBinaryOperator(lessThanOrEqual.getLhsExpression(), "<=", lessThanOrEqual.getRhsExpression());
	}

	public void visit(LiteralExpression literal){
		// Literal text is copied verbatim, so it is reparsed exactly as written.
		buffer.append(literal.getText());
	}	

	public void visit(MinusExpression minus){
		handleBinaryOperator(minus.getLhsExpression(), "-", minus.getRhsExpression());
	}

	public void visit(NotEqualExpression notEqual){
		handleBinaryOperator(notEqual.getLhsExpression(), "!=", notEqual.getRhsExpression());		
	}

	public void visit(NotExpression not){
		// NOT becomes fn:not around the visited operand.
		buffer.append("fn:not(");
		not.getExpression().accept(this);
		buffer.append(")");
	}	

	public void visit(OrExpression or){
		handleBinaryOperator(or.getLhsExpression(), "or", or.getRhsExpression());
	}

	public void visit(PlusExpression plus){
		// getAggregationArgument decides whether this addition accumulates a path into the current
		// target. When it returns a path, fn:sum over that path replaces a + b. During condition
		// migration the stack top is null, so a null target path is passed.
		MapAssignmentBlock currentAssignmentBlock = (MapAssignmentBlock)assBlockStack.peek();
		MappablePath targetPath = ((currentAssignmentBlock != null)? currentAssignmentBlock.getTargetPath():null);
		LeftValue leftValue = getAggregationArgument(plus.getLhsExpression(), plus.getRhsExpression(), targetPath);
		if (leftValue != null){
			buffer.append("fn:sum(");
			leftValue.accept(this);
			buffer.append(")");
		}else{
			handleBinaryOperator(plus.getLhsExpression(), "+", plus.getRhsExpression());
		}
	}

	public void visit(TimesExpression times){
		handleBinaryOperator(times.getLhsExpression(), "*", times.getRhsExpression());
	}	

	public void visit(UnaryMinusExpression unaryMinus){
		handleUnaryOperator("-", unaryMinus.getExpression());
	}	

	public void visit(UnaryPlusExpression unaryPlus){
		handleUnaryOperator("+", unaryPlus.getExpression());
	}	

	public void visit(VariableDeclarationExpression variableDeclaration){
		throw new IllegalStateException(variableDeclaration.getClass().getName());
	}

	public void visit(VariableReferenceExpression variableReference){
		throw new IllegalStateException(variableReference.getClass().getName());
	}
	
	//////////////////////////////////////////////////////////////
	//Implementation methods
	//////////////////////////////////////////////////////////////
	/*
	 * Handles Between, Not Between
	 */
	private void handleBetween(Expression testExpr, Expression lower, Expression upper, String symmetry, boolean negate){
		// The form is symmetric only when the keyword is present, ignoring case. A null symmetry
		// means the plain form.
		boolean symmetric = symmetry != null && symmetry.equalsIgnoreCase("SYMMETRIC");
		if (negate){
			buffer.append("fn:not(");
		}
		if (symmetric){
			buffer.append("(");
		}
		// Example: x BETWEEN SYMMETRIC 5 AND 1 writes (x >= 5 and x <= 1) or (x >= 1 and x <= 5).
		// The test expression is visited two or four times.
		handleBinaryOperator(testExpr, ">=", lower);
		buffer.append(" and ");
		handleBinaryOperator(testExpr, "<=", upper);
		if (symmetric){
			buffer.append(") or (");
			handleBinaryOperator(testExpr, ">=", upper);
			buffer.append(" and ");
			handleBinaryOperator(testExpr, "<=", lower);			
			buffer.append(")");
		}
		if (negate){
			buffer.append(")");
		}
	}
	
	/*
	 * Handle standard expression of form <expr> <op> <expr>
	 */
	private void handleBinaryOperator(Expression leftExpr, String operator, Expression rightExpr){
		Expression[] children = new Expression[]{leftExpr, rightExpr};
		boolean[] shouldAddParens = new boolean[]{false, false};
		// Only comparison operators add parentheses. An operand whose EMF class has one of the
		// listed classifier ids in its package is wrapped, giving for example (l) = r. Other
		// operators never add parentheses here.
		if (COMPARISON_OPS.contains(operator)){
			for (int i=0; i<children.length; i++){
				// Classifier ids are unique only within a package, so the package is checked
				// before the id.
				if (children[i].eClass().getEPackage() == GplangPackage.eINSTANCE){
					switch(children[i].eClass().getClassifierID()){
						case 24:
						case 25:
						case 26:
						case 27:
						case 29:
						case 34:
							shouldAddParens[i] = true;
							break;
					}
				}else if (children[i].eClass().getEPackage() == EsqlexpressionPackage.eINSTANCE){
					switch(children[i].eClass().getClassifierID()){
						case 21:
							shouldAddParens[i] = true;
							break;
					}
				}
			}
		}
		
		if (shouldAddParens[0]){
			buffer.append("(");
		}
		leftExpr.accept(this);
		if (shouldAddParens[0]){
			buffer.append(")");
		}
		// The operator is surrounded by single spaces, which XPath word operators such as div,
		// and, or need.
		buffer.append(new StringBuffer().append(" ").append(operator).append(" "));
		if (shouldAddParens[1]){
			buffer.append("(");
		}
		rightExpr.accept(this);
		if (shouldAddParens[1]){
			buffer.append(")");
		}
	}

	/*
	 * Handle a concatenate
	 */
	private void handleConcatenate(Concatenate concatenate, boolean isOuterMost){
		// Nested concatenations on either side, even inside parentheses, are flattened into one
		// argument list: a || (b || c) writes fn:concat(a, b, c).
		if (isOuterMost){
			buffer.append("fn:concat(");
		}
		Expression leftExpression = ExpressionHelper.INSTANCE.stripParentheses(concatenate.getLhs());
		if (leftExpression.eClass() == EsqlexpressionPackage.eINSTANCE.getConcatenate()){
			handleConcatenate((Concatenate)leftExpression, false);
		}else{
			leftExpression.accept(this);
		}
		buffer.append(", ");
		Expression rightExpression = ExpressionHelper.INSTANCE.stripParentheses(concatenate.getRhs());
		if (rightExpression.eClass() == EsqlexpressionPackage.eINSTANCE.getConcatenate()){
			handleConcatenate((Concatenate)rightExpression, false);
		}else{
			rightExpression.accept(this);
		}
		if (isOuterMost){
			buffer.append(")");
		}
	}
	
	/*
	 * Handle a standard unary operator of form <op> <expr>
	 */
	private void handleUnaryOperator(String operator, Expression expr){
		buffer.append(operator);
		expr.accept(this);
	}

	/*
	 * Handle a function call of form <lang>:<functionName>(<args....>)
	 */
	private void handleFunctionCall(String language, String functionName, List args){
		// Joins the prefix and the name with a colon. The next overload lower-cases the result.
		handleFunctionCall(new StringBuffer().append(language).append(":").append(functionName).toString(), args);
	}
	
	/*
	 * Handle a function call fragment of form <functionName>(<args...>)
	 */
	private void handleFunctionCall(String fullyQualifiedFunctionName, List args){
		// The whole qualified name is lower-cased: esql with MyProc gives esql:myproc.
		buffer.append(fullyQualifiedFunctionName.toLowerCase());
		handleExpressionList(args);		
	}

	/*
	 * Handle an expression list with form of (arg1, arg2,...)
	 */
	private void handleExpressionList(List args){
		buffer.append("(");
		// A null list writes (). A String element is appended verbatim, as for the fixed 1 in
		// POSITION. Any other element is cast to Expression and visited, with a comma between
		// elements.
		if (args != null){
			for(Iterator iter=args.iterator(); iter.hasNext();){
				Object arg = iter.next();
				if (arg instanceof String){
					buffer.append(arg);
				}else{
					((Expression)arg).accept(this);
				}
				if (iter.hasNext()){
					buffer.append(", ");
				}
			}
		}
		buffer.append(")");
	}
	
	/*
	 * Handle like
	 */
	private void handleLike(Expression testExpression, Expression likePattern, Expression escapeCharExpr, boolean doNegate){
		// NOT LIKE wraps the same call in fn:not. The escape argument is written only when
		// present.
		if (doNegate){
			buffer.append("fn:not(");
		}
		List args = new ArrayList(3);
		args.add(testExpression);
		args.add(likePattern);
		if (escapeCharExpr != null){
			args.add(escapeCharExpr);
		}
		handleFunctionCall("esql:like", args);
		if (doNegate){
			buffer.append(")");
		}		
	}
	
	/*
	 * Handle select
	 */
	private void handleSelect(SyntaxNode selectStatement, SelectFromList selectFromList, WhereClause whereClause, boolean isExistsSelect, boolean addNullCheck){

		// The context statement is moved: it is first removed from its parent block, then re-added
		// below the new structure, so it ends up inside the select instead of beside it.
		BlockOpenStatement blockOpen = context.getBlockOpen();
		blockOpen.getBlockContents().remove(context);

		SelectStatement selectOutputStatment = MaplangFactory.eINSTANCE.createSelectStatement();
		selectOutputStatment.setSelectName(rootNameGenerator.generateSelectRootName());
		// The new select takes the context's place in the parent block, added at the end of its
		// contents.
		blockOpen.getBlockContents().add(selectOutputStatment);

		BlockOpenStatement forOutputHost = selectOutputStatment;
		
		// The aggregate code comes from the select clause. EXISTS passes no clause, which gives 0.
		int aggregateFunction = extractAggregateFunction(selectStatement);
		
		//0: no aggregate function
		if (aggregateFunction == 0 && !isExistsSelect){
			// Without an aggregate, and when not inside EXISTS, a for-each over the select's rows
			// hosts the context.
			ForEachStatement forEachStatement = MaplangFactory.eINSTANCE.createForEachStatement();
			forEachStatement.setSource(ExpressionHelper.INSTANCE.createMappableReference(selectOutputStatment));
			selectOutputStatment.getBlockContents().add(forEachStatement);
			forOutputHost = forEachStatement;
			
			if (addNullCheck){
				//Only take the first occurrence of the selected rows
				QualifyStatement qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
				forEachStatement.getBlockContents().add(qualifyStatement);
				MappableReferenceExpression mref = (MappableReferenceExpression)forEachStatement.getSource();
				// The qualify block holds a condition that the for-each source is at occurrence 1.
				// The context then lives under that condition.
				Expression condition = ExpressionHelper.INSTANCE.createOccurrenceCheck(mref, 1L);
				ConditionStatement conditionStatement = MaplangFactory.eINSTANCE.createConditionStatement();
				conditionStatement.setCondition(condition);
				qualifyStatement.getBlockContents().add(conditionStatement);
				forOutputHost = conditionStatement;				
			}
		}
		// context is re-added to the innermost host: the select for aggregates and EXISTS, the
		// for-each otherwise, or the condition for THE(SELECT). A later SELECT in the same
		// expression therefore nests inside this host.
		forOutputHost.getBlockContents().add(context);
		StatementCache.INSTANCE.removeStructure(context);
		
		
		// Tables are bound to the new select as their map root before the selected column is
		// located, so the column resolves relative to this select.
		Map aliasesToTables = extractAliasesToTables(selectFromList, selectOutputStatment);			

		MappableReferenceExpression mref;
		if (selectStatement != null){
			List selectedCols = extractSelectedColumns(selectStatement, aliasesToTables);
			// Exactly one selected column is supported. None or several abort the walk.
			if (selectedCols.size() != 1){
				throw new IllegalStateException();
			}

			EsqlPath selectColumn = (EsqlPath)selectedCols.get(0);
			
			MappablePath mpath = argManager.locateMappable(selectColumn);
			
			mref = ExpressionHelper.INSTANCE.createMappableReference(mpath);
		}else{
			// With no select clause (the EXISTS case), the reference points at the select
			// statement itself.
			mref = ExpressionHelper.INSTANCE.createMappableReference(selectOutputStatment);
		}
		
		// Aggregate codes 1 to 3 are reported as unsupported, after the map above has already been
		// restructured. Code 4 wraps the reference in fn:sum.
		switch(aggregateFunction){
			case 1:
			case 2:
			case 3:
				throw new MigrationException(LogEntryType.ERROR, 135, new Object[]{expressionText});
			case 4: //sum
				buffer.append("fn:sum(");
				break;
		}
		buffer.append(mref.getPath());
		if (aggregateFunction != 0){
			buffer.append(")");
		}
		
		// The where clause is migrated last, against the select statement and the alias map. No
		// where clause gives a tautology.
		Expression where = migrateWhereClause(whereClause, selectOutputStatment, aliasesToTables);
		selectOutputStatment.setWhereClause(where);
	}

	/*
	 * Collect the alias -> table mappings. When a select statement is given, it is also
	 * set as the map root of the tables, and its DSN name is taken from the last table.
	 */
	private Map extractAliasesToTables(SelectFromList selectFromList, SelectStatement newSelect){
		Map aliasesToTables = new HashMap();
		// The FROM list alternates path and correlation nodes, so each loop consumes two. An odd
		// count makes next() throw NoSuchElementException.
		Iterator theFromClauseIterator = selectFromList.getSyntaxNodes().iterator();
		MappablePath theMappablePath = null;
		while(theFromClauseIterator.hasNext()){
			// Start and Stop bracket only the building of the path from the list item.
			processExpressionList_Start(selectFromList);
			LeftValue theLeftValueOfFromTerm = (LeftValue)theFromClauseIterator.next();
			EsqlPath thePath = new EsqlPath(theLeftValueOfFromTerm, this);
			processExpressionList_Stop();
			Correlation theCorrelation = (Correlation)theFromClauseIterator.next();
			String theAlias = extractAlias(theCorrelation);
			// Tables without a correlation alias are resolved but not put in the map.
			if (theAlias != null){
				aliasesToTables.put(theAlias, thePath);
			}
			// With a select given, each table root gets it as map root. Extract calls this with
			// null, and then nothing is changed.
			if (newSelect != null){
				theMappablePath = argManager.locateMappableRoot(thePath.toString());
				theMappablePath.setMapRoot(newSelect);
			}
		}
		if (newSelect != null){
			// Only the last table's DSN name is set on the select.
			RDBTable rdbTable = (RDBTable)theMappablePath.peek();
			newSelect.setDsnName(SqlModelHelper.INSTANCE.getDsnName(rdbTable));
		}
		return aliasesToTables;
	}
		
	
	private List extractSelectedColumns(SyntaxNode parentSelectNode, Map aliasesToTables){
		// One delegate serves both column extraction and aggregate extraction.
		if (selectClauseDelegate == null){
			selectClauseDelegate = new SelectClauseVisitorDelegate();
		}
		return selectClauseDelegate.extractSelectedColumns(parentSelectNode, aliasesToTables);
	}
	
	private int extractAggregateFunction(SyntaxNode parentSelectNode){
		// No select clause, as for EXISTS, means no aggregate and code 0.
		if (parentSelectNode == null){
			return 0;
		}
		if (selectClauseDelegate == null){
			selectClauseDelegate = new SelectClauseVisitorDelegate();
		}
		return selectClauseDelegate.extractAggregateFunction(parentSelectNode);
	}
	
	private Expression migrateWhereClause(WhereClause whereClause, BlockOpenStatement blockOpen, Map aliasesToTables){
		if (whereClause == null){
			// A missing WHERE becomes an always-true condition, so the select still gets a where
			// expression.
			return ExpressionHelper.INSTANCE.createTautology();
		}else{
			if (whereClauseDelegate == null){
				whereClauseDelegate = new WhereClauseVisitorDelegate();
			}
			return whereClauseDelegate.migrate(whereClause, aliasesToTables, blockOpen, argManager);
		}
	}	

	private String extractAlias(Correlation correlation){
		if (correlation == null){
			return null;
		}
		// The alias is the identifier of the first path element of the correlation. Later elements
		// are ignored.
		PathElement pathElement = (PathElement)correlation.getPath().getTerms().getSyntaxNodes().get(0);
		Identifier tableNameElement = pathElement.getElementName().getIdentifier();
		return tableNameElement.getIdentifier();
	}
	
}
