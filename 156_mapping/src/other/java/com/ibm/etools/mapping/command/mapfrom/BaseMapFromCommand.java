package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.commands.TargetMapStructureHelper;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.xsd.XSDApiHelper;

import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

/**
 * This base class is extended by the map from commands.  It modifies the
 * given target MapStructureStatement as a result of a map from action.
 *
 */
class BaseMapFromCommand extends AbstractMapStatementCommand {

	private final EList sourceSelection;
	private final MappableReferenceExpression target;
	private final String targetExp;
	protected ISchemaHandler schemaHandler;
	protected RDBSelectScopeHandler selectHandler;

	/**
	 * Constructs a BaseMapFromCommand with the given EditDomain,
	 * sources, target MappableReferenceExpression and source
	 * MappableReferenceExpression string.
	 *
	 * @param editDomain
	 * @param sources
	 * @param target
	 * @param targetExp
	 * @param schemaHandler
	 */
	public BaseMapFromCommand(EditDomain editDomain,
							  EList sources,
							  MappableReferenceExpression target,
							  String targetExp,
							  ISchemaHandler schemaHandler) {

		// The source list is kept by reference, not copied, so later changes to it by the caller
		// are seen by this command.
		super(editDomain);

		Assert.isNotNull(sources);
		this.sourceSelection = sources;

		Assert.isNotNull(target);
		this.target = target;
		this.targetExp = targetExp;

		Assert.isNotNull(schemaHandler);
		this.schemaHandler = schemaHandler;

		// The select scope handler shares the same source list that prepareStatements later passes
		// to the schema handler.
		this.selectHandler = new RDBSelectScopeHandler(this, sources);
	}

	/**
	 * Constructs a BaseMapFromCommand with the given EditDomain,
	 * source MappableReferenceExpression, target MappableReferenceExpression,
	 * source MappableReferenceExpression string and a SchemaHandler.
	 * @param editDomain
	 * @param source
	 * @param target
	 * @param targetExp
	 * @param schemaHandler
	 */
	public BaseMapFromCommand(EditDomain editDomain,
							  MappableReferenceExpression source,
							  MappableReferenceExpression target,
							  String targetExp,
							  ISchemaHandler schemaHandler) {

		super(editDomain);

		Assert.isNotNull(source);
		// A single source is wrapped in a one-element list so both constructors feed the handlers
		// the same shape.
		this.sourceSelection = new BasicEList(1);
		this.sourceSelection.add(source);

		Assert.isNotNull(target);
		this.target = target;
		this.targetExp = targetExp;

		Assert.isNotNull(schemaHandler);
		this.schemaHandler = schemaHandler;

		this.selectHandler = new RDBSelectScopeHandler(this, sourceSelection);
	}

	/**
	 * For each target statement, the existing mfrom is removed and a new one
	 * is created from the target expression, unless the target is a fixed value
	 * element or attribute that already has a value.
	 */
	protected void prepareStatements() {

		XSDApiHelper xsdHelper = XSDApiHelper.getInstance();

		TargetMapStructureHelper targetHelper = new TargetMapStructureHelper(editDomain, this);
		Set<MapStructureStatement> statements = targetHelper.getStatements(target);
		for (MapStructureStatement statement : statements) {

			// If the target is a fixed value element or attribute, then
			// it has to be preserved.
			boolean targetIsFixedValueElementOrAttribute = false;

			boolean foundMapFrom = false;

			EList blockContentsList = statement.getBlockContents();

			// look for the first mfrom statement
			for (int i=0; i<blockContentsList.size(); i++) {
				Object obj = blockContentsList.get(i);
				if (obj instanceof MapFromStatement) {
					MapFromStatement mapFromStmt = (MapFromStatement)obj;

					// Only the first mfrom in the block is examined; the break below stops the
					// scan after it whether it was removed or kept.
					if (mapFromStmt.getValue() == null) {
						// If the mfrom has no value, delete it.
						blockContentsList.remove(i);
						// The undo point records the removal at index i so undo can reinsert the
						// old mfrom at the same position.
						addUndoPoint(statement, mapFromStmt, null, i);
					} else {
						// Whether the target is fixed is taken from the command target, not from
						// the statement, so it is the same for every statement in the loop.
						EObject mappable = target.getLastSegment().getMappable();
						EClass mappableEClass = mappable.eClass();
						if (mappableEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
							XSDElementDeclaration element = ((XSDElementDeclaration)mappable);
							// References are resolved first so a fixed value declared on the
							// global declaration is still detected.
							element = element.getResolvedElementDeclaration();
							// A fixed value target keeps its existing mfrom, and no replacement is
							// created for it.
							if (xsdHelper.hasFixedValue(element)) {
								targetIsFixedValueElementOrAttribute = true;
							} else {
								// If the target is not a fixed value element nor a fixed value attribute,
								// remove the existing mfrom.
								foundMapFrom = true;
								blockContentsList.remove(i);

								addUndoPoint(statement, mapFromStmt, null, i);
							}
						} else if (mappableEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
							XSDAttributeDeclaration attribute = ((XSDAttributeDeclaration)mappable);
							attribute = attribute.getResolvedAttributeDeclaration();
							if (xsdHelper.hasFixedValue(attribute)) {
								targetIsFixedValueElementOrAttribute = true;
							} else {
								// If the target is not a fixed value element nor a fixed value attribute,
								// remove the existing mfrom.
								foundMapFrom = true;
								blockContentsList.remove(i);

								addUndoPoint(statement, mapFromStmt, null, i);
							}
						} else {
							// If the target is not a fixed value element nor a fixed value attribute,
							// remove the existing mfrom.
							foundMapFrom = true;
							blockContentsList.remove(i);

							addUndoPoint(statement, mapFromStmt, null, i);
						}
					}
					break;
				}
			}

			// Creates the new mfrom unless a fixed value target was found with a valued mfrom; a
			// statement with no mfrom or only an empty one is always remapped.
			if (!targetIsFixedValueElementOrAttribute || foundMapFrom) {
				mapTargetInExistingStatement(statement);
				selectHandler.scopeSelect(statement);
				schemaHandler.handleSchemaConstructs(this, sourceSelection, statement);
			}
		}
	}

	/**
	 * Creates a new MapFrom statement at the start of the given statement's
	 * block contents.
	 *
	 * @param statement
	 */
	private void mapTargetInExistingStatement(MapStructureStatement statement) {
		// set the parsed target expression as the value, if there is one
		MapFromStatement newStatement = MaplangFactory.eINSTANCE.createMapFromStatement();
		// A null or empty expression still creates an mfrom statement, only without a value.
		if (targetExp != null && targetExp.length() > 0) {
			MappingExpressionParser expressionParser = new MappingExpressionParser(targetExp);
			newStatement.setValue(expressionParser.getExpression());
		}

		EList blockContentsList = statement.getBlockContents();
		// The new mfrom always goes first in the block, and the undo point records index 0 to
		// match.
		blockContentsList.add(0, newStatement);

		addUndoPoint(statement, null, newStatement, 0);
	}
}
