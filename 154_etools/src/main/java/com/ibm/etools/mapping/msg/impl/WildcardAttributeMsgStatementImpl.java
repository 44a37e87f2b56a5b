/*
 * Wildcard-attribute message statement that finds its map-from statement among its block contents
 * and dispatches only to message statement visitors.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

public class WildcardAttributeMsgStatementImpl extends WildcardStatementImpl implements WildcardAttributeMsgStatement {

	
	protected WildcardAttributeMsgStatementImpl() {
		super();
	}
		
	protected EClass eStaticClass() {
		return MsgPackage.Literals.WILDCARD_ATTRIBUTE_MSG_STATEMENT;
	}	
	
	public MapFromStatement getMapFrom() {
		// Scans in block order and returns the first MapFromStatement, or null when there is none.
		for (Iterator iter = this.getBlockContents().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof MapFromStatement) {
				return (MapFromStatement)obj;
			}
		}
		
		return null;
	}
	
	/**
	 * Visitors of other kinds are ignored.
	 */
	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMsgMapStatementVisitor) {
			((IMsgMapStatementVisitor)visitor).visit(this);
		}
	}	
}
