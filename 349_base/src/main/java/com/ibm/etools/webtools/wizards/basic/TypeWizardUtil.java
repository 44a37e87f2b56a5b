package com.ibm.etools.webtools.wizards.basic;

import java.util.Iterator;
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
