package com.ibm.etools.javaee.annotations.jcdi.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IAnnotationBinding;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * CDI (JSR 299) helpers on the Java model and on DOM ASTs: which classes of a compilation unit are
 * managed beans, and whether a package is vetoed through its package-info.
 * (Written for the build: in no part; only the members the annotation processors call.)
 */
public class JCDIUtils {

	private static final String VETOED = "javax.enterprise.inject.Vetoed"; //$NON-NLS-1$
	private static final String INJECT = "javax.inject.Inject"; //$NON-NLS-1$
	private static final String DECORATOR = "javax.decorator.Decorator"; //$NON-NLS-1$
	private static final String EXTENSION = "javax.enterprise.inject.spi.Extension"; //$NON-NLS-1$
	private static final String[] MANAGED_BEAN_ANNOTATIONS = {
			"javax.annotation.ManagedBean", "javax.faces.bean.ManagedBean" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] COMPONENT_DEFINING_ANNOTATIONS = { "javax.ejb.Stateless", "javax.ejb.Stateful", //$NON-NLS-1$ //$NON-NLS-2$
			"javax.ejb.Singleton", "javax.ejb.MessageDriven", "javax.ejb.EJB", "javax.ejb.EJBs" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * Whether the package's package-info.java, in any source folder of the project, is annotated
	 * with @Vetoed (written qualified, or simple with its import).
	 */
	public static boolean isPackageVetoed(String packageName, IProject project) {
		if (packageName == null || project == null || !project.isAccessible()) {
			return false;
		}
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || !javaProject.exists()) {
			return false;
		}
		try {
			for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()) {
				if (root.getKind() != IPackageFragmentRoot.K_SOURCE) {
					continue;
				}
				IPackageFragment fragment = root.getPackageFragment(packageName);
				if (!fragment.exists()) {
					continue;
				}
				ICompilationUnit packageInfo = fragment.getCompilationUnit("package-info.java"); //$NON-NLS-1$
				if (packageInfo.exists() && isVetoed(packageInfo)) {
					return true;
				}
			}
		} catch (JavaModelException e) {
			return false;
		}
		return false;
	}

	private static boolean isVetoed(ICompilationUnit packageInfo) throws JavaModelException {
		for (IPackageDeclaration declaration : packageInfo.getPackageDeclarations()) {
			for (IAnnotation annotation : declaration.getAnnotations()) {
				String name = annotation.getElementName();
				if (VETOED.equals(name)) {
					return true;
				}
				if ("Vetoed".equals(name) && importsVetoed(packageInfo)) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}

	private static boolean importsVetoed(ICompilationUnit unit) throws JavaModelException {
		String vetoedPackage = VETOED.substring(0, VETOED.lastIndexOf('.'));
		for (IImportDeclaration importDeclaration : unit.getImports()) {
			String name = importDeclaration.getElementName();
			if (VETOED.equals(name) || (importDeclaration.isOnDemand() && (vetoedPackage + ".*").equals(name))) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * The classes of the AST (top-level and static nested) that are managed beans: concrete (or
	 * @Decorator) classes, not vetoed, not EJBs and not portable extensions, with a no-argument or
	 * an @Inject constructor; classes annotated as managed beans always count unless vetoed. Needs
	 * an AST with bindings; unresolved types are left out.
	 */
	public static List<TypeDeclaration> getManagedBeans(CompilationUnit ast) {
		List<TypeDeclaration> beans = new ArrayList<TypeDeclaration>();
		if (ast == null) {
			return beans;
		}
		IProject project = null;
		IJavaElement element = ast.getJavaElement();
		if (element != null && element.getJavaProject() != null) {
			project = element.getJavaProject().getProject();
		}
		for (Object type : ast.types()) {
			collectManagedBeans((AbstractTypeDeclaration) type, project, beans);
		}
		return beans;
	}

	private static void collectManagedBeans(AbstractTypeDeclaration type, IProject project, List<TypeDeclaration> beans) {
		if (!(type instanceof TypeDeclaration)) {
			return;
		}
		TypeDeclaration typeDecl = (TypeDeclaration) type;
		if (isManagedBean(typeDecl, project)) {
			beans.add(typeDecl);
		}
		for (TypeDeclaration member : typeDecl.getTypes()) {
			if (Modifier.isStatic(member.getModifiers())) {
				collectManagedBeans(member, project, beans);
			}
		}
	}

	private static boolean isManagedBean(TypeDeclaration typeDecl, IProject project) {
		ITypeBinding binding = typeDecl.resolveBinding();
		if (binding == null || typeDecl.isInterface()) {
			return false;
		}
		if (hasAnnotation(binding, VETOED)
				|| (binding.getPackage() != null && isPackageVetoed(binding.getPackage().getName(), project))) {
			return false;
		}
		for (String managedBean : MANAGED_BEAN_ANNOTATIONS) {
			if (hasAnnotation(binding, managedBean)) {
				return true;
			}
		}
		if (Modifier.isAbstract(binding.getModifiers()) && !hasAnnotation(binding, DECORATOR)) {
			return false;
		}
		for (String componentDefining : COMPONENT_DEFINING_ANNOTATIONS) {
			if (hasAnnotation(binding, componentDefining)) {
				return false;
			}
		}
		if (implementsOrExtends(binding, EXTENSION)) {
			return false;
		}
		boolean hasConstructor = false;
		for (IMethodBinding method : binding.getDeclaredMethods()) {
			if (method.isConstructor()) {
				hasConstructor = true;
				if (method.getParameterTypes().length == 0 || hasAnnotation(method.getAnnotations(), INJECT)) {
					return true;
				}
			}
		}
		// no constructor written: the default constructor takes no parameters
		return !hasConstructor;
	}

	private static boolean hasAnnotation(ITypeBinding binding, String qualifiedName) {
		return hasAnnotation(binding.getAnnotations(), qualifiedName);
	}

	private static boolean hasAnnotation(IAnnotationBinding[] annotations, String qualifiedName) {
		for (IAnnotationBinding annotation : annotations) {
			ITypeBinding annotationType = annotation.getAnnotationType();
			if (annotationType != null && qualifiedName.equals(annotationType.getQualifiedName())) {
				return true;
			}
		}
		return false;
	}

	private static boolean implementsOrExtends(ITypeBinding binding, String qualifiedName) {
		if (binding == null) {
			return false;
		}
		if (qualifiedName.equals(binding.getErasure().getQualifiedName())) {
			return true;
		}
		for (ITypeBinding superInterface : binding.getInterfaces()) {
			if (implementsOrExtends(superInterface, qualifiedName)) {
				return true;
			}
		}
		return implementsOrExtends(binding.getSuperclass(), qualifiedName);
	}
}
