package com.ibm.etools.webtools.wizards.basic;

/**
 * Base of the helpers a class-generating wizard uses on its region data; the type helper works in
 * the region data's Java project.
 */
public class TypeDataUtil {

	protected ITypeRegionData typeRegionData;
	protected TypeWizardUtil typeWizardUtil;

	public TypeDataUtil(ITypeRegionData rd, TypeWizardUtil wu) {
		typeRegionData = rd;
		typeWizardUtil = wu;
		if (rd != null && wu != null && wu.getJavaProject() == null)
			wu.setJavaProject(rd.getJavaProject());
	}

	/** The superclass the generated class extends (empty for none). */
	public String getExtendsString() {
		return typeRegionData == null ? null : typeRegionData.getExtendsString();
	}

	/** The interfaces the generated class implements (empty for none). */
	public String getImplementsString() {
		return typeRegionData == null ? null : typeRegionData.getImplementsString();
	}

	public ITypeRegionData getRegionData() {
		return typeRegionData;
	}

	public boolean usesDefaultJavaPackage() {
		String pn = typeRegionData == null ? null : typeRegionData.getJavaPackageName();
		return pn == null || pn.length() == 0;
	}

	/** One import line for each type the util has collected. */
	public String getImportsString() {
		StringBuffer sb = new StringBuffer();
		String[] imports = typeWizardUtil == null ? new String[0] : typeWizardUtil.getImports();
		for (int i = 0; i < imports.length; i++)
			sb.append("import ").append(imports[i]).append(";").append(System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return sb.toString();
	}

	/** The class modifiers, each followed by a space ("public abstract "). */
	public String getModifiersString() {
		StringBuffer sb = new StringBuffer();
		if (typeRegionData == null || typeRegionData.isPublic())
			sb.append("public "); //$NON-NLS-1$
		if (typeRegionData != null && typeRegionData.isAbstract())
			sb.append("abstract "); //$NON-NLS-1$
		if (typeRegionData != null && typeRegionData.isFinal())
			sb.append("final "); //$NON-NLS-1$
		return sb.toString();
	}

	/** The public and protected constructors of the superclass, as stubs that call super. */
	public JMethod[] getSuperClassConstructors() {
		java.util.List ret = new java.util.ArrayList();
		org.eclipse.jdt.core.IType sc = typeRegionData == null ? null : typeRegionData.getSuperClass();
		if (sc != null && sc.exists()) {
			try {
				org.eclipse.jdt.core.IMethod[] ms = sc.getMethods();
				for (int i = 0; i < ms.length; i++) {
					org.eclipse.jdt.core.IMethod m = ms[i];
					if (!m.isConstructor() || org.eclipse.jdt.core.Flags.isPrivate(m.getFlags()))
						continue;
					JMethod jm = toJMethod(sc, m, org.eclipse.jdt.core.Flags.isProtected(m.getFlags()) ? "protected" : "public"); //$NON-NLS-1$ //$NON-NLS-2$
					StringBuffer args = new StringBuffer();
					for (int j = 0; j < jm.getParams().length; j++)
						args.append(j > 0 ? ", " : "").append(jm.getParams()[j].getName()); //$NON-NLS-1$ //$NON-NLS-2$
					jm.appendMethodBody("super(" + args + ");"); //$NON-NLS-1$ //$NON-NLS-2$
					ret.add(jm);
				}
			} catch (org.eclipse.jdt.core.JavaModelException e) {
				// no constructors to offer
			}
		}
		return (JMethod[]) ret.toArray(new JMethod[ret.size()]);
	}

	/**
	 * The stub methods collected by the util, then (when the region data asks for inherited abstract
	 * methods) the abstract methods of the superclass that no stub covers.
	 */
	public JMethod[] getMethodsToImplement() {
		java.util.List ret = new java.util.ArrayList();
		if (typeWizardUtil != null)
			ret.addAll(java.util.Arrays.asList(typeWizardUtil.getStubMethods()));
		org.eclipse.jdt.core.IType sc = typeRegionData == null ? null : typeRegionData.getSuperClass();
		if (sc != null && sc.exists() && typeRegionData.getIAMs()) {
			try {
				org.eclipse.jdt.core.IMethod[] ms = sc.getMethods();
				for (int i = 0; i < ms.length; i++) {
					if (!org.eclipse.jdt.core.Flags.isAbstract(ms[i].getFlags()))
						continue;
					JMethod jm = toJMethod(sc, ms[i], org.eclipse.jdt.core.Flags.isProtected(ms[i].getFlags()) ? "protected" : "public"); //$NON-NLS-1$ //$NON-NLS-2$
					boolean covered = false;
					for (int j = 0; j < ret.size() && !covered; j++)
						covered = ((JMethod) ret.get(j)).isSimilar(jm);
					if (!covered)
						ret.add(jm);
				}
			} catch (org.eclipse.jdt.core.JavaModelException e) {
				// nothing inherited to add
			}
		}
		return (JMethod[]) ret.toArray(new JMethod[ret.size()]);
	}

	private JMethod toJMethod(org.eclipse.jdt.core.IType owner, org.eclipse.jdt.core.IMethod m, String modifiers)
			throws org.eclipse.jdt.core.JavaModelException {
		String[] pts = m.getParameterTypes();
		String[] pns = m.getParameterNames();
		JParameter[] ps = new JParameter[pts.length];
		for (int i = 0; i < pts.length; i++)
			ps[i] = new JParameter(resolve(owner, pts[i]), pns[i]);
		String[] ets = m.getExceptionTypes();
		String[] ex = new String[ets.length];
		for (int i = 0; i < ets.length; i++)
			ex[i] = resolve(owner, ets[i]);
		return new JMethod(modifiers, m.isConstructor() ? null : resolve(owner, m.getReturnType()),
				m.isConstructor() ? null : m.getElementName(), ps, ex);
	}

	private static String resolve(org.eclipse.jdt.core.IType owner, String sig) throws org.eclipse.jdt.core.JavaModelException {
		String name = org.eclipse.jdt.core.Signature.toString(sig);
		String elem = name.replaceAll("\\[\\]", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String[][] r = owner.resolveType(elem);
		if (r != null && r.length > 0)
			return (r[0][0].length() > 0 ? r[0][0] + "." : "") + r[0][1] + name.substring(elem.length()); //$NON-NLS-1$ //$NON-NLS-2$
		return name;
	}
}
