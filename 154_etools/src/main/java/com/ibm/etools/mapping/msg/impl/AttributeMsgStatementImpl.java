package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Attribute Msg Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class AttributeMsgStatementImpl extends NamedMapStructureStatementImpl implements AttributeMsgStatement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected AttributeMsgStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MsgPackage.Literals.ATTRIBUTE_MSG_STATEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MapFromStatement getMapFrom() {
		Iterator i = getBlockContents().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof MapFromStatement)
				return (MapFromStatement)o;
		}
		return null;
	}

	/**
	* @generated NOT
	*/
	public void accept(IGpStatementVisitor v) {
		if (v instanceof IMsgMapStatementVisitor)
			((IMsgMapStatementVisitor) v).visit(this);
	}
} //AttributeMsgStatementImpl
