package com.ibm.etools.java.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaPackage;
import com.ibm.etools.java.Method;

/**
 * A Java type of the Java model, reflected from a JDT type of a project (or, for a primitive
 * type, an array or a type the project does not hold, from its name alone).
 */
public class JavaClassImpl extends EClassImpl implements JavaClass {

	private static final String PRIMITIVES = " boolean byte char short int long float double void ";

	protected String javaName;
	protected IType type;
	protected IJavaProject project;
	private Method[] methods;

	protected JavaClassImpl(String javaName, IType type, IJavaProject project) {
		super();
		this.javaName = javaName;
		this.type = type;
		this.project = project;
		int dot = javaName.lastIndexOf('.');
		setName(dot < 0 ? javaName : javaName.substring(dot + 1));
	}

	/**
	 * The type of the given name (as written in source, qualified) in the project; a primitive
	 * type or array type for such names. A type the project does not hold is still answered, with
	 * no methods.
	 */
	public static JavaClassImpl forName(String javaName, IJavaProject project) {
		if (javaName == null)
			return null;
		javaName = javaName.trim();
		IType type = null;
		if (project != null && javaName.indexOf('[') < 0 && PRIMITIVES.indexOf(" " + javaName + " ") < 0) {
			try {
				type = project.findType(javaName);
			} catch (JavaModelException e) {
				type = null;
			}
		}
		return new JavaClassImpl(javaName, type, project);
	}

	public static JavaClassImpl forType(IType type) {
		return new JavaClassImpl(type.getFullyQualifiedName('.'), type, type.getJavaProject());
	}

	/**
	 * The type of a JDT type signature used in the declaring type: unresolved source names are
	 * resolved against the declaring type's imports.
	 */
	static JavaClassImpl forSignature(String signature, IType declaring) {
		int dims = Signature.getArrayCount(signature);
		String element = Signature.getTypeErasure(Signature.getElementType(signature));
		String name = Signature.toString(element);
		if (element.charAt(0) == Signature.C_UNRESOLVED && declaring != null) {
			try {
				String[][] resolved = declaring.resolveType(name);
				if (resolved != null && resolved.length > 0)
					name = resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + "." + resolved[0][1]; //$NON-NLS-1$
			} catch (JavaModelException e) {
				// keep the name as written
			}
		}
		StringBuffer sb = new StringBuffer(name.replace('$', '.'));
		for (int i = 0; i < dims; i++)
			sb.append("[]"); //$NON-NLS-1$
		return forName(sb.toString(), declaring == null ? null : declaring.getJavaProject());
	}

	public String getJavaName() {
		return javaName;
	}

	public String getQualifiedName() {
		return javaName;
	}

	public boolean isPrimitive() {
		return PRIMITIVES.indexOf(" " + javaName + " ") >= 0; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isArray() {
		return javaName.endsWith("]"); //$NON-NLS-1$
	}

	public boolean isExistingType() {
		return type != null && type.exists();
	}

	public boolean isInterface() {
		try {
			return type != null && type.isInterface();
		} catch (JavaModelException e) {
			return false;
		}
	}

	public List getImplementsInterfaces() {
		List list = new ArrayList();
		if (isExistingType()) {
			try {
				String[] names = type.getSuperInterfaceTypeSignatures();
				for (int i = 0; i < names.length; i++)
					list.add(forSignature(names[i], type));
			} catch (JavaModelException e) {
				// the interfaces read so far
			}
		}
		return list;
	}

	public JavaPackage getJavaPackage() {
		int dot = javaName.lastIndexOf('.');
		return new JavaPackageImpl(dot < 0 ? "" : javaName.substring(0, dot)); //$NON-NLS-1$
	}

	public IType getType() {
		return type;
	}

	public Method[] listMethodExtended() {
		if (methods != null)
			return methods;
		Map found = new LinkedHashMap();
		if (isExistingType()) {
			try {
				addMethods(type, found);
				IType[] supers = type.newSupertypeHierarchy(null).getAllSupertypes(type);
				for (int i = 0; i < supers.length; i++)
					if (!"java.lang.Object".equals(supers[i].getFullyQualifiedName())) //$NON-NLS-1$
						addMethods(supers[i], found);
			} catch (JavaModelException e) {
				// the methods read so far
			}
		}
		List list = new ArrayList(found.values());
		methods = (Method[]) list.toArray(new Method[list.size()]);
		return methods;
	}

	private void addMethods(IType aType, Map found) throws JavaModelException {
		IMethod[] ms = aType.getMethods();
		JavaClassImpl owner = aType.equals(type) ? this : forType(aType);
		for (int i = 0; i < ms.length; i++) {
			if (ms[i].isConstructor() || "<clinit>".equals(ms[i].getElementName()) || Flags.isSynthetic(ms[i].getFlags())) //$NON-NLS-1$
				continue;
			MethodImpl m = new MethodImpl(ms[i], owner);
			String key = m.getMethodElementSignature();
			if (!found.containsKey(key))
				found.put(key, m);
		}
	}

	public String toString() {
		return javaName;
	}
}
