/*
 * Names the message a map reads from. It is an EMF parameter whose type, when that type is a
 * MessageHandle, serves as the handle, and whose name doubles as the root name. It reports its
 * destination as source, dispatches only to message root visitors and equates roots of this class
 * by name.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.impl.EParameterImpl;

public class MsgSourceMapRootImpl extends EParameterImpl implements MsgSourceMapRoot {
	protected MsgSourceMapRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MsgPackage.Literals.MSG_SOURCE_MAP_ROOT; 
	}
	
	/**
	 * Visitors of other kinds are ignored without error.
	 */
	public void accept(IMapRootVisitor mapRootVisitor) {
		if (mapRootVisitor instanceof IMsgMapRootVisitor) {
			((IMsgMapRootVisitor)mapRootVisitor).visit(this);
		}
	}

	public MessageHandle getHandle() {
		// Null when no type is set or the type is not a MessageHandle.
		EClassifier eType = this.getEType();
		MessageHandle mh = null;
		if (eType instanceof MessageHandle) {
			mh = (MessageHandle)eType;
		}
		
		return mh;
	}
	
	public DestinationKind getDestination() {
		return DestinationKind.SOURCE_LITERAL;
	}	
	
	public String getRootName() {
		return this.getName();
	}
	
	public void setRootName(String name) {
		this.setName(name);
	}	
	
	/**
	 * Roots of this class are equal when their names match, and hashCode uses the same name, so
	 * the name must be set before either is called.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof MsgSourceMapRootImpl) {
			MsgSourceMapRootImpl that = (MsgSourceMapRootImpl)obj;
			if (this.name.equals(that.name)) {
				result = true;
			}
		}
		else {
			result = super.equals(obj);
		}
		
		return result;
	}
	
	public int hashCode() {
		return this.name.hashCode();		
	}
}
