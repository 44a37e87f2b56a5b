/*
 * Names the message a map writes to: an EMF parameter whose MessageHandle type serves as the
 * handle and whose name serves as the root name, with its destination reported as target.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.impl.EParameterImpl;

public class MsgTargetMapRootImpl extends EParameterImpl implements MsgTargetMapRoot {
	protected MsgTargetMapRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MsgPackage.Literals.MSG_TARGET_MAP_ROOT; 
	}
	
	/**
	 * Only message root visitors are dispatched to; other visitors are ignored.
	 */
	public void accept(IMapRootVisitor mapRootVisitor) {
		if (mapRootVisitor instanceof IMsgMapRootVisitor) {
			((IMsgMapRootVisitor)mapRootVisitor).visit(this);
		}
	}

	/**
	 * Null unless the parameter's type is a MessageHandle.
	 */
	public MessageHandle getHandle() {
		EClassifier eType = this.getEType();
		MessageHandle mh = null;
		if (eType instanceof MessageHandle) {
			mh = (MessageHandle)eType;
		}
		
		return mh;
	}	
	
	public DestinationKind getDestination() {
		return DestinationKind.TARGET_LITERAL;
	}	

	public String getRootName() {
		return this.getName();
	}
	
	public void setRootName(String name) {
		this.setName(name);
	}	
}
