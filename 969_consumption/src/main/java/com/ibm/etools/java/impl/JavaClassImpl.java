/*
 * Maps type names onto the workspace's JDT model. reflect and helper turn a name into an array
 * type (one per trailing "[]"), a primitive, or a class whose IType is looked up only when first
 * needed and then cached. getPublicMethodsExtended walks the class and all its supertypes,
 * wrapping each kept IMethod in a MethodImpl. A MethodImpl builds its parameters from JDT type
 * signatures through resolve, which turns each signature back into a name and hands it to helper,
 * so method types come out as the same three kinds of type.
 */
package com.ibm.etools.java.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

import com.ibm.etools.java.ArrayType;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;

/**
 * The tools' Java model over the Java model of the workspace (JDT): classes are found in a Java
 * project (the reflection context) and on its class path, by name.
 */
public class JavaClassImpl implements JavaClass {

	/**
	 * void is listed so that a method's void return type becomes a PrimitiveType.
	 */
	private static final String[] PRIMITIVES = { "boolean", "byte", "char", "short", "int", "long", "float", "double", "void" };

	private String name_;
	private IJavaProject project_;
	private IType type_;
	/**
	 * Set once the lookup has run, so a class that was not found is not looked up again.
	 */
	private boolean looked_;

	/**
	 * Keeps the name as given, '$' or '.'; the lookup waits for type().
	 */
	protected JavaClassImpl(String name, IJavaProject project) {
		name_ = name;
		project_ = project;
	}

	/**
	 * The type is already known, so looked_ is set and no lookup ever runs.
	 */
	protected JavaClassImpl(IType type) {
		type_ = type;
		looked_ = true;
		name_ = type.getFullyQualifiedName('.');
		project_ = type.getJavaProject();
	}

	/**
	 * The type of the given name in the context (an IJavaProject): a class, an array type ("X[]")
	 * or a primitive type. A class name may use '$' or '.' before the name of a nested class. A
	 * class that is not found is returned all the same; it does not exist.
	 */
	public static JavaHelpers reflect(String name, Object context) {
		// The context must be an IJavaProject, else the cast throws ClassCastException.
		return helper(name.trim(), (IJavaProject) context);
	}

	static JavaHelpers helper(String name, IJavaProject project) {
		// Strips one "[]" per call: "int[][]" gives an array of an array of the primitive int.
		if (name.endsWith("[]"))
			return new ArrayTypeImpl(helper(name.substring(0, name.length() - 2), project));
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (PRIMITIVES[i].equals(name))
				return new PrimitiveType(name);
		// Any other name becomes a class, even one that names nothing.
		return new JavaClassImpl(name, project);
	}

	private IType type() {
		if (!looked_) {
			// Marked before the lookup, so a failed or empty lookup still counts as done.
			looked_ = true;
			try {
				// findType takes '.' before nested names, so "a.Outer$Inner" is looked up as
				// "a.Outer.Inner"; with no project the type stays null.
				if (project_ != null)
					type_ = project_.findType(name_.replace('$', '.'));
			}
			catch (JavaModelException e) {
				type_ = null;
			}
		}
		return type_;
	}

	public boolean isExistingType() {
		return type() != null && type().exists();
	}

	public String getQualifiedName() {
		// A class that was not found falls back to its given name with '$' turned to '.'.
		return type() != null ? type().getFullyQualifiedName('.') : name_.replace('$', '.');
	}

	public String getJavaName() {
		return getQualifiedName();
	}

	public String getQualifiedNameForReflection() {
		// A found nested class gives "a.Outer$Inner"; one not found gives back its name exactly as
		// given.
		return type() != null ? type().getFullyQualifiedName('$') : name_;
	}

	public boolean isArray() {
		return false;
	}

	public boolean isPrimitive() {
		return false;
	}

	/**
	 * The public methods (all methods of an interface) of the class, then of its superclasses and
	 * superinterfaces, each signature once, constructors included.
	 */
	public List getPublicMethodsExtended() {
		List methods = new ArrayList();
		if (!isExistingType())
			return methods;
		try {
			ITypeHierarchy hierarchy = type().newSupertypeHierarchy(null);
			List types = new ArrayList();
			// The class comes first so its own methods claim their signatures before inherited
			// ones.
			types.add(type());
			IType[] supers = hierarchy.getAllSupertypes(type());
			for (int i = 0; i < supers.length; i++)
				types.add(supers[i]);
			Set signatures = new HashSet();
			for (int t = 0; t < types.size(); t++) {
				IType type = (IType) types.get(t);
				IMethod[] declared = type.getMethods();
				for (int m = 0; m < declared.length; m++) {
					// Interface members are all kept; a class's non-public members are skipped.
					if (!type.isInterface() && !Flags.isPublic(declared[m].getFlags()))
						continue;
					MethodImpl method = new MethodImpl(declared[m], new JavaClassImpl(type));
					// Set.add answers false for a signature seen before, so a method from a
					// supertype is dropped when a type listed earlier has the same signature.
					if (signatures.add(method.getMethodElementSignature()))
						methods.add(method);
				}
			}
		}
		catch (JavaModelException e) {
			// a class whose members cannot be read has none
		}
		// If reading fails part way, the methods gathered before the failure are returned.
		return methods;
	}

	/**
	 * Equality and hash both use the qualified name, which may trigger the lookup, so a found and
	 * an unfound handle of one class can differ.
	 */
	public boolean equals(Object o) {
		return o instanceof JavaClassImpl && getQualifiedName().equals(((JavaClassImpl) o).getQualifiedName());
	}

	public int hashCode() {
		return getQualifiedName().hashCode();
	}

	public String toString() {
		return getQualifiedName();
	}

	/**
	 * The type named by a type signature read in the declaring type.
	 */
	static JavaHelpers resolve(String signature, IType declaring) {
		// Erasure drops type arguments: "Ljava.util.List<Ljava.lang.String;>;" becomes
		// "Ljava.util.List;"; "[[I" then counts 2 dimensions with element "I".
		String erased = Signature.getTypeErasure(signature);
		int dims = Signature.getArrayCount(erased);
		String element = Signature.getElementType(erased);
		String name;
		// A base type such as "I" becomes "int".
		if (Signature.getTypeSignatureKind(element) == Signature.BASE_TYPE_SIGNATURE) {
			name = Signature.toString(element);
		}
		else if (element.charAt(0) == Signature.C_RESOLVED) {
			name = Signature.toString(element);
		}
		else {
			// A source signature "QString;" gives "String"; resolveType in the declaring type may
			// give package "java.lang" and name "String", joined as "java.lang.String", or the
			// bare name for the default package.
			name = Signature.toString(element);
			try {
				String[][] resolved = declaring.resolveType(name);
				if (resolved != null && resolved.length > 0)
					name = (resolved[0][0].length() > 0 ? resolved[0][0] + "." : "") + resolved[0][1];
			}
			catch (JavaModelException e) {
				// keep the name as written
			}
		}
		// The dimensions are put back so helper rebuilds the array types.
		for (int i = 0; i < dims; i++)
			name += "[]";
		return helper(name, declaring.getJavaProject());
	}

	static class PrimitiveType implements JavaHelpers {
		private String name_;

		PrimitiveType(String name) {
			name_ = name;
		}

		public String getJavaName() {
			return name_;
		}

		public String getQualifiedNameForReflection() {
			return name_;
		}

		public boolean isArray() {
			return false;
		}

		public boolean isPrimitive() {
			return true;
		}

		public String toString() {
			return name_;
		}
	}

	/**
	 * Names are the component's with "[]" added, so "int[][]" nests two of these over "int".
	 */
	static class ArrayTypeImpl implements ArrayType {
		private JavaHelpers component_;

		ArrayTypeImpl(JavaHelpers component) {
			component_ = component;
		}

		public JavaHelpers getComponentTypeAsHelper() {
			return component_;
		}

		public String getJavaName() {
			return component_.getJavaName() + "[]";
		}

		public String getQualifiedNameForReflection() {
			return component_.getQualifiedNameForReflection() + "[]";
		}

		public String getQualifiedName() {
			return getJavaName();
		}

		public boolean isExistingType() {
			// A nested array's component is itself an ArrayType, hence a JavaClass, so the check
			// recurses down to the element type.
			return component_.isPrimitive() || !(component_ instanceof JavaClass) || ((JavaClass) component_).isExistingType();
		}

		public boolean isArray() {
			return true;
		}

		public boolean isPrimitive() {
			return false;
		}

		public List getPublicMethodsExtended() {
			return new ArrayList();
		}

		public String toString() {
			return getJavaName();
		}
	}

	static class MethodImpl implements Method {
		private IMethod method_;
		private JavaClass containing_;
		/**
		 * Parameters and signature are each built on first request and cached.
		 */
		private List parameters_;
		private String signature_;

		MethodImpl(IMethod method, JavaClass containing) {
			method_ = method;
			containing_ = containing;
		}

		public String getName() {
			return method_.getElementName();
		}

		public JavaClass getContainingJavaClass() {
			return containing_;
		}

		public List getParameters() {
			if (parameters_ == null) {
				parameters_ = new ArrayList();
				IType declaring = method_.getDeclaringType();
				try {
					// The return value goes first as "result", so arguments start at index 1.
					parameters_.add(new Parameter("result", resolve(method_.getReturnType(), declaring)));
					String[] types = method_.getParameterTypes();
					String[] names = method_.getParameterNames();
					for (int i = 0; i < types.length; i++)
						parameters_.add(new Parameter(i < names.length ? names[i] : "arg" + i, resolve(types[i], declaring)));
				}
				catch (JavaModelException e) {
					// a method whose signature cannot be read has no parameters
				}
			}
			return parameters_;
		}

		public JavaParameter getReturnParameter() {
			List parameters = getParameters();
			// An empty list gives a fresh void "result", not a cached one.
			return parameters.isEmpty() ? new Parameter("result", new PrimitiveType("void")) : (JavaParameter) parameters.get(0);
		}

		public String getMethodElementSignature() {
			if (signature_ == null) {
				StringBuffer s = new StringBuffer(getName()).append('(');
				List parameters = getParameters();
				// Starts at 1 to skip "result": add(int, String) gives "add(int,java.lang.String)"
				// when String resolves.
				for (int i = 1; i < parameters.size(); i++) {
					if (i > 1)
						s.append(',');
					s.append(((JavaParameter) parameters.get(i)).getJavaType().getJavaName());
				}
				signature_ = s.append(')').toString();
			}
			return signature_;
		}

		public String toString() {
			return getMethodElementSignature();
		}
	}

	static class Parameter implements JavaParameter {
		private String name_;
		private JavaHelpers type_;

		Parameter(String name, JavaHelpers type) {
			name_ = name;
			type_ = type;
		}

		public String getName() {
			return name_;
		}

		public JavaHelpers getJavaType() {
			return type_;
		}

		public boolean isArray() {
			return type_.isArray();
		}
	}
}
