package com.ibm.etools.webtools.wizards.basic;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * Writes the parts of one method stub of a generated class (modifiers, return type, parameters,
 * exceptions, body), naming types as the type wizard util imports them.
 */
public class MethodStubDataUtil extends TypeDataUtil {

	protected JMethod method;

	public MethodStubDataUtil(ITypeRegionData rd) {
		super(rd, new TypeWizardUtil(rd));
	}

	public MethodStubDataUtil(JMethod method, TypeWizardUtil typeWizardUtil) {
		super(null, typeWizardUtil);
		this.method = method;
	}

	public JMethod createJMethod(String accessSpecifier, String methodName, String[] parameterTypes, String[] parameterNames,
			String returnType, String[] exceptions, boolean isConstructor) {
		int n = parameterTypes == null ? 0 : parameterTypes.length;
		JParameter[] params = new JParameter[n];
		for (int i = 0; i < n; i++) {
			createJType(parameterTypes[i]);
			params[i] = new JParameter(parameterTypes[i], parameterNames[i]);
		}
		if (!isConstructor && returnType != null)
			createJType(returnType);
		if (exceptions != null)
			for (int i = 0; i < exceptions.length; i++)
				createJType(exceptions[i]);
		return new JMethod(accessSpecifier, isConstructor ? null : (returnType == null ? "void" : returnType), methodName, params, //$NON-NLS-1$
				exceptions);
	}

	/** The type of that name; a class type found in the project is added to the imports. */
	protected JType createJType(String typeName) {
		String elem = typeName == null ? "" : typeName.replaceAll("\\[\\]", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IType type = elem.indexOf('.') > 0 && typeWizardUtil != null ? typeWizardUtil.getType(elem) : null;
		if (type != null)
			typeWizardUtil.addToImportsList(type);
		return new JType(typeName, type);
	}

	public String getModifierString() {
		return method.getModifiers() == null ? "" : method.getModifiers(); //$NON-NLS-1$
	}

	public String getReturnTypeString() {
		return method.isConstructor() ? "" : typeName(method.getReturnType()); //$NON-NLS-1$
	}

	public String getParamString() {
		StringBuffer sb = new StringBuffer();
		JParameter[] ps = method.getParams();
		for (int i = 0; i < ps.length; i++) {
			if (i > 0)
				sb.append(", "); //$NON-NLS-1$
			sb.append(typeName(ps[i].getType())).append(' ').append(ps[i].getName());
		}
		return sb.toString();
	}

	public String getParamNamesString() {
		StringBuffer sb = new StringBuffer();
		JParameter[] ps = method.getParams();
		for (int i = 0; i < ps.length; i++) {
			if (i > 0)
				sb.append(", "); //$NON-NLS-1$
			sb.append(ps[i].getName());
		}
		return sb.toString();
	}

	public String getExceptionString() {
		String[] ex = method.getExceptions();
		if (ex.length == 0)
			return ""; //$NON-NLS-1$
		StringBuffer sb = new StringBuffer("throws "); //$NON-NLS-1$
		for (int i = 0; i < ex.length; i++) {
			if (i > 0)
				sb.append(", "); //$NON-NLS-1$
			sb.append(typeName(ex[i]));
		}
		return sb.toString();
	}

	public String getMethodBody() {
		return method.getMethodBody();
	}

	/** The name to write: the simple name when the type is imported, else the name as given. */
	protected String typeName(String name) {
		if (name == null)
			return ""; //$NON-NLS-1$
		String elem = name.replaceAll("\\[\\]", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String[] imports = typeWizardUtil == null ? new String[0] : typeWizardUtil.getImports();
		for (int i = 0; i < imports.length; i++)
			if (imports[i].equals(elem))
				return Signature.getSimpleName(elem) + name.substring(name.indexOf(elem) + elem.length());
		return name;
	}
}
