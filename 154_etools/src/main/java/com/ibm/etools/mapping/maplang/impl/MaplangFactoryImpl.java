/*
 * EMF factory for the map language model. create turns a metaclass's classifier ID into a new,
 * empty implementation object, while createFromString and convertToString translate the two
 * enumerations and the schema integrity data type to and from literal strings. The static init
 * looks up the factory registered for the package namespace, and builds a new instance only when
 * none is found or the lookup fails. Each typed create method instantiates its Impl class with no
 * features set.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MaplangFactoryImpl extends EFactoryImpl implements MaplangFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static MaplangFactory init() {
		// Prefer the factory already registered in the global package registry so callers share
		// one instance; a missing entry returns null and falls through to creating a new factory.
		try {
			MaplangFactory theMaplangFactory = (MaplangFactory) EPackage.Registry.INSTANCE
				.getEFactory("http://www.ibm.com/wbi/2005/maplang"); 
			if (theMaplangFactory != null) {
				return theMaplangFactory;
			}
		}
		catch (Exception exception) {
			// Lookup failures, including a registered factory that fails the cast, are logged
			// rather than thrown, and a fresh factory is returned below.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MaplangFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public MaplangFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Only the listed IDs have concrete classes here; any other ID, for example 4 or 22,
		// reaches the default branch and throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case 0: return createMapOperation();
			case 1: return createDefaultStatement();
			case 2: return createForEachStatement();
			case 3: return createMapFromStatement();
			case 8: return createMappableReferenceExpression();
			case 17: return createQualifyStatement();
			case 18: return createConditionStatement();
			case 19: return createSelectStatement();
			case 20: return createSchemaOverride();
			case 21: return createDatabaseOverride();
			case 23: return createTargetNamespace();
			case 24: return createNamespacePrefix();
			case 26: return createStoredProcedureStatement();
			case 27: return createStoredProcedureParameterStatement();
			case 28: return createStoredProcedureResultSet();
			case 29: return createStoredProcedureResultSetColumn();
			case 30: return createStoredProcedureReturnValue();
			case 31: return createForExpression();
			case 32: return createSimpleForClauseItem();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		// Data type IDs 33 and 34 are the enumerations and 35 is the schema integrity type; any
		// other ID throws.
		switch (eDataType.getClassifierID()) {
			case 33:
				return createDestinationKindFromString(eDataType, initialValue);
			case 34:
				return createSchemaOptionKindFromString(eDataType, initialValue);
			case 35:
				return createESchemaIntegrityFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString: the same three data type IDs are accepted and any other ID
		// throws.
		switch (eDataType.getClassifierID()) {
			case 33:
				return convertDestinationKindToString(eDataType, instanceValue);
			case 34:
				return convertSchemaOptionKindToString(eDataType, instanceValue);
			case 35:
				return convertESchemaIntegrityToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public MapOperation createMapOperation() {
		// Each create method returns a new object with no container until the caller adds it to
		// one.
		MapOperationImpl mapOperation = new MapOperationImpl();
		return mapOperation;
	}

	public DefaultStatement createDefaultStatement() {
		DefaultStatementImpl defaultStatement = new DefaultStatementImpl();
		return defaultStatement;
	}

	public ForEachStatement createForEachStatement() {
		ForEachStatementImpl forEachStatement = new ForEachStatementImpl();
		return forEachStatement;
	}

	public QualifyStatement createQualifyStatement() {
		QualifyStatementImpl qualifyStatement = new QualifyStatementImpl();
		return qualifyStatement;
	}

	public ConditionStatement createConditionStatement() {
		ConditionStatementImpl conditionStatement = new ConditionStatementImpl();
		return conditionStatement;
	}

	public SelectStatement createSelectStatement() {
		SelectStatementImpl selectStatement = new SelectStatementImpl();
		return selectStatement;
	}

	public SchemaOverride createSchemaOverride() {
		SchemaOverrideImpl schemaOverride = new SchemaOverrideImpl();
		return schemaOverride;
	}

	public DatabaseOverride createDatabaseOverride() {
		DatabaseOverrideImpl databaseOverride = new DatabaseOverrideImpl();
		return databaseOverride;
	}

	public TargetNamespace createTargetNamespace() {
		TargetNamespaceImpl targetNamespace = new TargetNamespaceImpl();
		return targetNamespace;
	}

	public NamespacePrefix createNamespacePrefix() {
		NamespacePrefixImpl namespacePrefix = new NamespacePrefixImpl();
		return namespacePrefix;
	}

	public StoredProcedureStatement createStoredProcedureStatement() {
		StoredProcedureStatementImpl storedProcedureStatement = new StoredProcedureStatementImpl();
		return storedProcedureStatement;
	}

	public StoredProcedureResultSet createStoredProcedureResultSet() {
		StoredProcedureResultSetImpl storedProcedureResultSet = new StoredProcedureResultSetImpl();
		return storedProcedureResultSet;
	}

	public StoredProcedureParameterStatement createStoredProcedureParameterStatement() {
		StoredProcedureParameterStatementImpl storedProcedureParameterStatement = new StoredProcedureParameterStatementImpl();
		return storedProcedureParameterStatement;
	}

	public StoredProcedureResultSetColumn createStoredProcedureResultSetColumn() {
		StoredProcedureResultSetColumnImpl storedProcedureResultSetColumn = new StoredProcedureResultSetColumnImpl();
		return storedProcedureResultSetColumn;
	}

	public StoredProcedureReturnValue createStoredProcedureReturnValue() {
		StoredProcedureReturnValueImpl storedProcedureReturnValue = new StoredProcedureReturnValueImpl();
		return storedProcedureReturnValue;
	}

	public ForExpression createForExpression() {
		ForExpressionImpl forExpression = new ForExpressionImpl();
		return forExpression;
	}

	public SimpleForClauseItem createSimpleForClauseItem() {
		SimpleForClauseItemImpl simpleForClauseItem = new SimpleForClauseItemImpl();
		return simpleForClauseItem;
	}

	public DestinationKind createDestinationKindFromString(EDataType eDataType, String initialValue) {
		// get looks up the enumerator by its literal; an unrecognized literal yields null, which
		// becomes an IllegalArgumentException naming both the value and the data type.
		DestinationKind result = DestinationKind.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDestinationKindToString(EDataType eDataType, Object instanceValue) {
		// Null converts to null; otherwise the value's toString supplies the literal.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SchemaOptionKind createSchemaOptionKindFromString(EDataType eDataType, String initialValue) {
		// Same rule as the destination kind: an unrecognized literal throws instead of returning
		// null.
		SchemaOptionKind result = SchemaOptionKind.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSchemaOptionKindToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ISchemaIntegrity createESchemaIntegrityFromString(EDataType eDataType,
															 String literal) {
		// Delegates to EFactoryImpl's generic conversion for this data type and casts the result,
		// so a value of another type fails with ClassCastException.
		return (ISchemaIntegrity) super.createFromString(eDataType, literal);
	}

	public String convertESchemaIntegrityToString(EDataType eDataType, Object instanceValue) {

		// Uses the same generic EFactoryImpl path as the reverse conversion instead of a
		// type-specific format.
		return super.convertToString(eDataType, instanceValue);
	}

	public MapFromStatement createMapFromStatement() {
		// Reached from create for classifier ID 3.
		MapFromStatementImpl mapFromClause = new MapFromStatementImpl();
		return mapFromClause;
	}

	public MappableReferenceExpression createMappableReferenceExpression() {
		// Reached from create for classifier ID 8.
		MappableReferenceExpressionImpl mappableReference = new MappableReferenceExpressionImpl();
		return mappableReference;
	}

	public MaplangPackage getMaplangPackage() {
		// Casts the package this factory belongs to, on the assumption that it is the map language
		// package.
		return (MaplangPackage) getEPackage();
	}

	public static MaplangPackage getPackage() {
		// Static access to the singleton package, usable without a factory instance.
		return MaplangPackage.eINSTANCE;
	}

}
