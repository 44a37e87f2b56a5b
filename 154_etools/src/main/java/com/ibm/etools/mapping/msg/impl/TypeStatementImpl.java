/*
 * Abstract base for message type statements that only binds them to the type statement EClass; its
 * subclasses here supply their own eStaticClass.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.TypeStatement;

import org.eclipse.emf.ecore.EClass;

public abstract class TypeStatementImpl extends NamedMapStructureStatementImpl implements TypeStatement {

		protected TypeStatementImpl() {
			super();
		}

		protected EClass eStaticClass() {
			return MsgPackage.Literals.TYPE_STATEMENT;
		}
}
