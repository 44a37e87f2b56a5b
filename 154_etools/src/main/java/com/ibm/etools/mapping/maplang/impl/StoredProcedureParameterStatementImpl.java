package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Stored Procedure Parameter Statement</b></em>':
 * one parameter of a stored procedure call in a map (name, mode IN/OUT/INOUT, SQL type name and
 * number), mapped from the MapFrom statement in its block. Its own features are kept in the
 * object's dynamic settings.
 */
public class StoredProcedureParameterStatementImpl extends NamedMapStructureStatementImpl implements StoredProcedureParameterStatement {
	protected StoredProcedureParameterStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement();
	}

	/** The features up to those of NamedMapStructureStatement are the generated ones. */
	protected int eStaticFeatureCount() {
		return MaplangPackage.eINSTANCE.getNamedMapStructureStatement().getFeatureCount();
	}

	public String getName() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_Name(), true);
	}

	public void setName(String name) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_Name(), name);
	}

	public String getMode() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_Mode(), true);
	}

	public void setMode(String mode) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_Mode(), mode);
	}

	public String getTypeName() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_TypeName(), true);
	}

	public void setTypeName(String typeName) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_TypeName(), typeName);
	}

	public Integer getTypeNo() {
		return (Integer) eGet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_TypeNo(), true);
	}

	public void setTypeNo(Integer num) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_TypeNo(), num);
	}

	/** The first MapFrom statement in the block, or null. */
	public MapFromStatement getMapFrom() {
		for (Object stmt : getBlockContents()) {
			if (stmt instanceof MapFromStatement) {
				return (MapFromStatement) stmt;
			}
		}
		return null;
	}

	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMapStatementVisitor) {
			((IMapStatementVisitor) visitor).visit(this);
		}
	}
} //StoredProcedureParameterStatementImpl
