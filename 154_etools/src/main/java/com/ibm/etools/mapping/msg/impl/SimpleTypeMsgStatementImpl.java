/*
 * Simple-type message statement that finds its map-from statement among its block contents and
 * dispatches only to message statement visitors.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

public class SimpleTypeMsgStatementImpl extends TypeStatementImpl implements SimpleTypeMsgStatement {

	protected SimpleTypeMsgStatementImpl() {
		super();
	}
		
	protected EClass eStaticClass() {
		return MsgPackage.Literals.SIMPLE_TYPE_MSG_STATEMENT;
	}	
	
	public MapFromStatement getMapFrom() {
		// Returns the first MapFromStatement in block order, or null if the block holds none.
		for (Iterator iter = this.getBlockContents().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof MapFromStatement) {
				return (MapFromStatement)obj;
			}
		}
		return null;
	}
	
	/**
	 * Other visitor kinds are ignored.
	 */
	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMsgMapStatementVisitor) {
			((IMsgMapStatementVisitor)visitor).visit(this);
		}
	}
}
