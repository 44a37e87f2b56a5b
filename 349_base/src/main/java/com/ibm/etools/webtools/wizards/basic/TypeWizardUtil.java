package com.ibm.etools.webtools.wizards.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Helper of a class-generating wizard: finds types on the Java project's class path and keeps the
 * import list of the class being generated.
 */
public class TypeWizardUtil {

	private IJavaProject javaProject;
	private final TreeSet imports = new TreeSet();
	private final List stubMethods = new ArrayList();

	/** The region data of the type being written (may be null). */
	protected ITypeRegionData typeRegionData;

	public TypeWizardUtil() {
	}

	public TypeWizardUtil(ITypeRegionData data) {
		typeRegionData = data;
		if (data != null)
			javaProject = data.getJavaProject();
	}

	public JMethod createJMethod(String accessSpecifier, String methodName, String[] parameterTypes, String[] parameterNames,
			String returnType, String[] exceptions, boolean isConstructor) {
		return new MethodStubDataUtil(typeRegionData).createJMethod(accessSpecifier, methodName, parameterTypes, parameterNames,
				returnType, exceptions, isConstructor);
	}

	/** The stub method already added with the same name and parameter types, or null. */
	public JMethod findSimilarMethod(JMethod method) {
		for (Iterator it = stubMethods.iterator(); it.hasNext();) {
			JMethod m = (JMethod) it.next();
			if (m.isSimilar(method))
				return m;
		}
		return null;
	}

	public void removeSimilarMethod(JMethod method) {
		if (method != null)
			stubMethods.remove(method);
	}

	public void addStubMethod(JMethod method) {
		if (method != null)
			stubMethods.add(method);
	}

	public JMethod[] getStubMethods() {
		return (JMethod[]) stubMethods.toArray(new JMethod[stubMethods.size()]);
	}

	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	/** The type of the given fully qualified name, or null when there is no project or no such type. */
	public IType getType(String fqn) {
		if (javaProject == null || fqn == null || fqn.length() == 0)
			return null;
		try {
			return javaProject.findType(fqn);
		} catch (JavaModelException e) {
			return null;
		}
	}

	public void addToImportsList(IType type) {
		String fqn = type.getFullyQualifiedName('.');
		if (fqn.indexOf('.') > 0 && !fqn.startsWith("java.lang.") || fqn.lastIndexOf('.') > "java.lang".length()) //$NON-NLS-1$ //$NON-NLS-2$
			imports.add(fqn);
	}

	public String[] getImports() {
		return (String[]) imports.toArray(new String[imports.size()]);
	}

	/** The simple name when no other import has that simple name, else the qualified name. */
	public String getTypeNameToUse(IType type) {
		String fqn = type.getFullyQualifiedName('.');
		String simple = type.getElementName();
		for (Iterator it = imports.iterator(); it.hasNext();) {
			String other = (String) it.next();
			if (!other.equals(fqn) && other.endsWith("." + simple)) //$NON-NLS-1$
				return fqn;
		}
		return simple;
	}

	public JMethod createJConstructor(String modifiers, String[] paramTypes, String[] paramNames, String[] exceptions) {
		JParameter[] params = new JParameter[paramTypes.length];
		for (int i = 0; i < params.length; i++)
			params[i] = new JParameter(paramTypes[i], paramNames[i]);
		return new JMethod(modifiers, null, null, params, exceptions);
	}
}
