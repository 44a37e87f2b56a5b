/*
 * Wraps a JDT method as a method of the Java model: the constructor reads the name, flags, return
 * type, parameters and exceptions once, resolving each type signature against the declaring type
 * through JavaClassImpl.forSignature, and the signature strings are later built from these stored
 * values. The element signature (name plus parameter types) is the key JavaClassImpl uses, so a
 * class's own method hides a supertype's of the same shape.
 */
package com.ibm.etools.java.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EOperationImpl;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.Method;

/**
 * A method of the Java model, read from a JDT method.
 */
public class MethodImpl extends EOperationImpl implements Method {

	protected IMethod method;
	protected JavaClassImpl owner;
	protected EList parameters;
	protected EList exceptions;
	protected JavaHelpers returnType;
	protected int flags;

	protected MethodImpl(IMethod method, JavaClassImpl owner) throws JavaModelException {
		super();
		this.method = method;
		this.owner = owner;
		setName(method.getElementName());
		flags = method.getFlags();
		// Interface methods get public and abstract added even when their source omits them, so
		// getSignature prints "public abstract" for them as reflection does.
		if (owner.isInterface())
			flags |= Flags.AccPublic | Flags.AccAbstract;
		returnType = JavaClassImpl.forSignature(method.getReturnType(), method.getDeclaringType());
		String[] types = method.getParameterTypes();
		String[] names = method.getParameterNames();
		parameters = new BasicEList(types.length);
		// Names and types are parallel arrays of equal length, in declaration order.
		for (int i = 0; i < types.length; i++)
			parameters.add(new JavaParameterImpl(names[i], JavaClassImpl.forSignature(types[i], method.getDeclaringType())));
		String[] excs = method.getExceptionTypes();
		exceptions = new BasicEList(excs.length);
		for (int i = 0; i < excs.length; i++)
			exceptions.add(JavaClassImpl.forSignature(excs[i], method.getDeclaringType()));
	}

	public EList getParameters() {
		return parameters;
	}

	public JavaHelpers getReturnType() {
		return returnType;
	}

	public EList getJavaExceptions() {
		return exceptions;
	}

	public JavaClass getContainingJavaClass() {
		return owner;
	}

	public boolean isConstructor() {
		return false;
	}

	public String getSignature() {
		StringBuffer sb = new StringBuffer();
		// Only these eight modifier bits are kept, and Flags.toString orders them, so public plus
		// static gives "public static".
		String mods = Flags.toString(flags & (Flags.AccPublic | Flags.AccProtected | Flags.AccPrivate | Flags.AccStatic
				| Flags.AccFinal | Flags.AccSynchronized | Flags.AccNative | Flags.AccAbstract));
		if (mods.length() > 0)
			sb.append(mods).append(' ');
		sb.append(returnType.getJavaName()).append(' ').append(owner.getJavaName()).append('.');
		appendNameAndParameters(sb);
		// The first exception follows " throws ", later ones a bare comma, e.g. "public void
		// a.B.run() throws java.io.IOException,a.C".
		for (int i = 0; i < exceptions.size(); i++)
			sb.append(i == 0 ? " throws " : ",").append(((JavaHelpers) exceptions.get(i)).getJavaName()); //$NON-NLS-1$ //$NON-NLS-2$
		return sb.toString();
	}

	public String getMethodElementSignature() {
		StringBuffer sb = new StringBuffer();
		appendNameAndParameters(sb);
		return sb.toString();
	}

	private void appendNameAndParameters(StringBuffer sb) {
		sb.append(getName()).append('(');
		for (int i = 0; i < parameters.size(); i++) {
			if (i > 0)
				sb.append(',');
			sb.append(((JavaParameterImpl) parameters.get(i)).getJavaType().getJavaName());
		}
		sb.append(')');
	}

	public String toString() {
		return getSignature();
	}
}
