/*
 * Wraps a JDT type as an image handle with an explicit parent. Its name is the type's simple
 * element name. Every instance reports the same shared handle type constant, so filters can select
 * these handles by type, and getJavaClassType returns the wrapped IType.
 */
package com.ibm.etools.web.diagram.core.providers.image.jdt;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;

import org.eclipse.jdt.core.IType;

public class JavaClassHandle extends AbstractHandle {

	private IType type;
	private IHandle parent;
	
	public static final IHandleType TYPE_JAVA_CLASS_HANDLE = new ClassBasedHandleType(JavaClassHandle.class);
	
	
	public JavaClassHandle(IType type, IHandle parent) {
		super();
		this.type = type;
		this.parent = parent;
	}

	public String getName(){
		return type.getElementName();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.image.IHandle#getType()
	 */
	public IHandleType getType() {
		return TYPE_JAVA_CLASS_HANDLE;
	}

	public IHandle getParent(){
		return parent;
	}

	public IType getJavaClassType(){
		return type;
	}
}
