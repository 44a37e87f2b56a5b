/*
 * Target map statement for messages that finds its message target root in a map operation by name
 * and dispatches only to message statement visitors.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.impl.AbstractTargetMapStatementImpl;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.core.runtime.Assert;

public class MsgTargetMapStatementImpl  extends AbstractTargetMapStatementImpl implements MsgTargetMapStatement {

	protected MsgTargetMapStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MsgPackage.Literals.MSG_TARGET_MAP_STATEMENT;
	}
	
	/**
	 * @see com.ibm.etools.mapping.maplang.TargetMapStatement#getMapRoot(com.ibm.etools.mapping.maplang.MapOperation)
	 */
	public MapRoot getMapRoot(MapOperation mapOp) {
		MsgTargetMapRoot targetMapRoot = null;
	    // Eclipse Assert throws if the target map name, or the name of any message root scanned,
	    // is null.
	    Assert.isNotNull(this.getTargetMapName());
		// The scan does not stop at a match, so if several message roots share the name the last
		// one is returned, and null if none match. Roots of other kinds are skipped before their
		// names are checked.
		for (Iterator iter = mapOp.getTargetMapRoots().iterator(); iter.hasNext();) {
			MapRoot mapRoot = (MapRoot)iter.next();
			if (mapRoot instanceof MsgTargetMapRoot) {			
				MsgTargetMapRoot map = (MsgTargetMapRoot)mapRoot;
	            Assert.isNotNull(map.getName());
				if (this.getTargetMapName().equals(map.getName())) {
					targetMapRoot = map;
				}
			}
		}
		
		return targetMapRoot;
	}
	
	/**
	 * Visitors that are not message statement visitors are ignored.
	 */
	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMsgMapStatementVisitor) {
			((IMsgMapStatementVisitor)visitor).visit(this);
		}
	}
}
