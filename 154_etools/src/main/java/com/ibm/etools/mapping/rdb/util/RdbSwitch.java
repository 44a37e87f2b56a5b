package com.ibm.etools.mapping.rdb.util;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.IVisitableMapRoot;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.ITypedRegion;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class in the
 * model, starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 */
public class RdbSwitch {
	/**
	 * The cached model package
	 */
	protected static RdbPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public RdbSwitch() {
		// The package is cached in a static field shared by every switch instance, so
		// doSwitch(EClass, EObject) can compare containment by identity rather than by name.
		if (modelPackage == null) {
			modelPackage = RdbPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		// The object's own class is the starting point, so a subclass defined outside this package
		// still reaches the nearest case method of this model through its supertypes.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes owned by this exact package instance are dispatched by classifier ID; IDs
		// from any other package would select the wrong case, so they are never used here.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// Only the first supertype is followed, so a foreign class whose model ancestry is on
			// a second or later supertype falls through to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			// With no supertypes left the walk ends at defaultCase, which also bounds the
			// recursion to the depth of the first-supertype chain.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// These IDs must match the classifier IDs assigned in RdbPackage; if the package is
		// regenerated with a different order, each case casts to the wrong interface and throws
		// ClassCastException.
		switch (classifierID) {
			case 0: {
				// The cast cannot fail when the ID came from this package, because the ID is read
				// from the object's own class.
				UpdateStatement updateStatement = (UpdateStatement)theEObject;
				// Cases are tried from most specific to most general; the first non-null result
				// wins, so an override of a general case is never reached for a subtype whose
				// specific case already returns a value.
				Object result = caseUpdateStatement(updateStatement);
				if (result == null) result = caseAbstractRdbTargetStatement(updateStatement);
				if (result == null) result = caseIRdbStatement(updateStatement);
				if (result == null) result = caseAbstractTargetMapStatement(updateStatement);
				// Target root and map root cases come before the gplang statement cases, so an
				// override on TargetRoot takes precedence over one on Statement for update, delete
				// and insert statements.
				if (result == null) result = caseTargetRoot(updateStatement);
				if (result == null) result = caseIRdbMapRoot(updateStatement);
				if (result == null) result = caseMapStructureStatement(updateStatement);
				if (result == null) result = caseMapRoot(updateStatement);
				if (result == null) result = caseBlockOpenStatement(updateStatement);
				if (result == null) result = caseIIntegrity(updateStatement);
				if (result == null) result = caseIVisitableMapRoot(updateStatement);
				if (result == null) result = caseStatement(updateStatement);
				if (result == null) result = caseSyntaxNode(updateStatement);
				if (result == null) result = caseIVisitableGpStatement(updateStatement);
				// caseETypedRegion is the last typed case before the default; it is reached only
				// when every model and gplang case has returned null.
				if (result == null) result = caseETypedRegion(updateStatement);
				// defaultCase is tried even after all typed cases, so a subclass can supply one
				// fallback for every kind of object.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				RdbPathComponent rdbPathComponent = (RdbPathComponent)theEObject;
				Object result = caseRdbPathComponent(rdbPathComponent);
				// A path component goes through map path segment and syntax node only, never
				// through the statement cases.
				if (result == null) result = caseMapPathSegment(rdbPathComponent);
				if (result == null) result = caseSyntaxNode(rdbPathComponent);
				if (result == null) result = caseETypedRegion(rdbPathComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Interface-only classes such as this one have no supertypes to try, so an unhandled
			// instance goes straight to defaultCase.
			case 2: {
				IRdbStatement iRdbStatement = (IRdbStatement)theEObject;
				Object result = caseIRdbStatement(iRdbStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				// Visitor classes climb through the map and gplang visitor cases only, never
				// through any node or statement case.
				IRdbMapStatementVisitor iRdbMapStatementVisitor = (IRdbMapStatementVisitor)theEObject;
				Object result = caseIRdbMapStatementVisitor(iRdbMapStatementVisitor);
				if (result == null) result = caseIMapStatementVisitor(iRdbMapStatementVisitor);
				if (result == null) result = caseIGpStatementVisitor(iRdbMapStatementVisitor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				IRdbMapRootVisitor iRdbMapRootVisitor = (IRdbMapRootVisitor)theEObject;
				Object result = caseIRdbMapRootVisitor(iRdbMapRootVisitor);
				if (result == null) result = caseIMapRootVisitor(iRdbMapRootVisitor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				IRdbMapRoot iRdbMapRoot = (IRdbMapRoot)theEObject;
				Object result = caseIRdbMapRoot(iRdbMapRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				DeleteStatement deleteStatement = (DeleteStatement)theEObject;
				Object result = caseDeleteStatement(deleteStatement);
				// Delete statements share the full chain used for update and insert statements, so
				// overriding caseAbstractRdbTargetStatement covers all three in one place.
				if (result == null) result = caseAbstractRdbTargetStatement(deleteStatement);
				if (result == null) result = caseIRdbStatement(deleteStatement);
				if (result == null) result = caseAbstractTargetMapStatement(deleteStatement);
				if (result == null) result = caseTargetRoot(deleteStatement);
				if (result == null) result = caseIRdbMapRoot(deleteStatement);
				if (result == null) result = caseMapStructureStatement(deleteStatement);
				if (result == null) result = caseMapRoot(deleteStatement);
				if (result == null) result = caseBlockOpenStatement(deleteStatement);
				if (result == null) result = caseIIntegrity(deleteStatement);
				if (result == null) result = caseIVisitableMapRoot(deleteStatement);
				if (result == null) result = caseStatement(deleteStatement);
				if (result == null) result = caseSyntaxNode(deleteStatement);
				if (result == null) result = caseIVisitableGpStatement(deleteStatement);
				if (result == null) result = caseETypedRegion(deleteStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				AbstractRdbTargetStatement abstractRdbTargetStatement = (AbstractRdbTargetStatement)theEObject;
				// An object whose class is exactly the abstract target class skips
				// caseIRdbStatement, unlike its update, delete and insert subclasses.
				Object result = caseAbstractRdbTargetStatement(abstractRdbTargetStatement);
				if (result == null) result = caseAbstractTargetMapStatement(abstractRdbTargetStatement);
				if (result == null) result = caseTargetRoot(abstractRdbTargetStatement);
				if (result == null) result = caseIRdbMapRoot(abstractRdbTargetStatement);
				if (result == null) result = caseMapStructureStatement(abstractRdbTargetStatement);
				if (result == null) result = caseMapRoot(abstractRdbTargetStatement);
				if (result == null) result = caseBlockOpenStatement(abstractRdbTargetStatement);
				if (result == null) result = caseIIntegrity(abstractRdbTargetStatement);
				if (result == null) result = caseIVisitableMapRoot(abstractRdbTargetStatement);
				if (result == null) result = caseStatement(abstractRdbTargetStatement);
				if (result == null) result = caseSyntaxNode(abstractRdbTargetStatement);
				if (result == null) result = caseIVisitableGpStatement(abstractRdbTargetStatement);
				if (result == null) result = caseETypedRegion(abstractRdbTargetStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				InsertStatement insertStatement = (InsertStatement)theEObject;
				Object result = caseInsertStatement(insertStatement);
				if (result == null) result = caseAbstractRdbTargetStatement(insertStatement);
				if (result == null) result = caseIRdbStatement(insertStatement);
				if (result == null) result = caseAbstractTargetMapStatement(insertStatement);
				if (result == null) result = caseTargetRoot(insertStatement);
				if (result == null) result = caseIRdbMapRoot(insertStatement);
				if (result == null) result = caseMapStructureStatement(insertStatement);
				if (result == null) result = caseMapRoot(insertStatement);
				if (result == null) result = caseBlockOpenStatement(insertStatement);
				if (result == null) result = caseIIntegrity(insertStatement);
				if (result == null) result = caseIVisitableMapRoot(insertStatement);
				if (result == null) result = caseStatement(insertStatement);
				if (result == null) result = caseSyntaxNode(insertStatement);
				if (result == null) result = caseIVisitableGpStatement(insertStatement);
				if (result == null) result = caseETypedRegion(insertStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				ColumnStatement columnStatement = (ColumnStatement)theEObject;
				Object result = caseColumnStatement(columnStatement);
				// A column statement is dispatched as a named structure statement before the rdb
				// statement case, and it never reaches the target root or map root cases.
				if (result == null) result = caseNamedMapStructureStatement(columnStatement);
				if (result == null) result = caseIRdbStatement(columnStatement);
				if (result == null) result = caseIMappableStatement(columnStatement);
				if (result == null) result = caseMapStructureStatement(columnStatement);
				if (result == null) result = caseBlockOpenStatement(columnStatement);
				if (result == null) result = caseIIntegrity(columnStatement);
				if (result == null) result = caseStatement(columnStatement);
				if (result == null) result = caseSyntaxNode(columnStatement);
				if (result == null) result = caseIVisitableGpStatement(columnStatement);
				if (result == null) result = caseETypedRegion(columnStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				CallOperationStatement callOperationStatement = (CallOperationStatement)theEObject;
				// A call operation statement is not treated as an rdb target, so
				// caseAbstractRdbTargetStatement, caseIRdbStatement and caseIRdbMapRoot are never
				// called for it.
				Object result = caseCallOperationStatement(callOperationStatement);
				if (result == null) result = caseAbstractTargetMapStatement(callOperationStatement);
				if (result == null) result = caseTargetRoot(callOperationStatement);
				if (result == null) result = caseMapStructureStatement(callOperationStatement);
				if (result == null) result = caseMapRoot(callOperationStatement);
				if (result == null) result = caseBlockOpenStatement(callOperationStatement);
				if (result == null) result = caseIIntegrity(callOperationStatement);
				if (result == null) result = caseIVisitableMapRoot(callOperationStatement);
				if (result == null) result = caseStatement(callOperationStatement);
				if (result == null) result = caseSyntaxNode(callOperationStatement);
				if (result == null) result = caseIVisitableGpStatement(callOperationStatement);
				if (result == null) result = caseETypedRegion(callOperationStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID with no case here, which can happen only if the package gains classes, yields
			// defaultCase rather than an exception.
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Update Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseUpdateStatement(UpdateStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Rdb Path Component</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseRdbPathComponent(RdbPathComponent object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IRdb Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIRdbStatement(IRdbStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IRdb Map Statement Visitor</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIRdbMapStatementVisitor(IRdbMapStatementVisitor object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IRdb Map Root Visitor</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIRdbMapRootVisitor(IRdbMapRootVisitor object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IRdb Map Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIRdbMapRoot(IRdbMapRoot object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Delete Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseDeleteStatement(DeleteStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Rdb Target Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseAbstractRdbTargetStatement(AbstractRdbTargetStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Insert Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseInsertStatement(InsertStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Column Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseColumnStatement(ColumnStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Call Operation Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseCallOperationStatement(CallOperationStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>ETyped Region</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseETypedRegion(ITypedRegion object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Syntax Node</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseSyntaxNode(SyntaxNode object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVisitable Gp Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIVisitableGpStatement(IVisitableGpStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseStatement(Statement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Block Open Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseBlockOpenStatement(BlockOpenStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IIntegrity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIIntegrity(IIntegrity object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map Structure Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseMapStructureStatement(MapStructureStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Target Map Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseAbstractTargetMapStatement(AbstractTargetMapStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVisitable Map Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIVisitableMapRoot(IVisitableMapRoot object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseMapRoot(MapRoot object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Target Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseTargetRoot(TargetRoot object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map Path Segment</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseMapPathSegment(MapPathSegment object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IGp Statement Visitor</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIGpStatementVisitor(IGpStatementVisitor object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMap Statement Visitor</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIMapStatementVisitor(IMapStatementVisitor object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMap Root Visitor</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIMapRootVisitor(IMapRootVisitor object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Named Map Structure Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseNamedMapStructureStatement(NamedMapStructureStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMappable Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object caseIMappableStatement(IMappableStatement object) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
