/*
 * Decides how Java types seen through the annotation-processing mirror API and JDT bindings are
 * classified under CDI rules, for example as managed beans, producers or multiply scoped
 * declarations. Most checks go through isAnnotatedWith, which matches annotation types by their
 * fully qualified names. EJB status is found in two ways: by component-defining annotations, and
 * by looking up the class name in the EJB jar model of the project. That model comes from the
 * project's own model provider for EJB projects, or from the EJB-in-WAR provider for web projects
 * whose jst.web facet version is 30 or higher as an integer. The only shared state is the public
 * builtInScopes array.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.utils;

import com.ibm.etools.javaee.annotations.jcdi.utils.JCDIUtils;
import com.ibm.etools.javaee.model.internal.Web25ModelProvider;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.ExecutableDeclaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.InterfaceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.EntityBean;
import org.eclipse.jst.javaee.ejb.InterceptorType;
import org.eclipse.jst.javaee.ejb.InterceptorsType;
import org.eclipse.jst.javaee.ejb.MessageDrivenBean;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

@SuppressWarnings("restriction")
public class JcdiAPUtils {
	
	public static final String cdiUIExtPlugin = "com.ibm.etools.javaee.cdi.ext.ui"; //$NON-NLS-1$
	public static final String annotationNameMB = "javax.annotation.ManagedBean"; //$NON-NLS-1$
	public static final String annotationNameJSFMB = "javax.faces.bean.ManagedBean"; //$NON-NLS-1$
	public static final String producesAnnotation = "javax.enterprise.inject.Produces"; //$NON-NLS-1$
	public static final String vetoedAnnotation = "javax.enterprise.inject.Vetoed"; //$NON-NLS-1$
	public static final String decoratorAnnotation = "javax.decorator.Decorator"; //$NON-NLS-1$
	public static final String injectAnnotation = "javax.inject.Inject"; // $NON-NLS-1$
	public static final String defaultTypedValue = "java.lang.Object"; //$NON-NLS-1$
	public static final String priorityAnnotation = "javax.annotation.Priority"; //$NON-NLS-1$

	/**
	 * Scope names that isAnnotatedWithMultipleScopes compares against, so any change to the
	 * entries changes which annotations that check counts as scopes.
	 */
	public static String[] builtInScopes = {
		"javax.enterprise.context.RequestScoped", //$NON-NLS-1$
		"javax.enterprise.context.ApplicationScoped", //$NON-NLS-1$
		"javax.enterprise.context.SessionScoped", //$NON-NLS-1$
		"javax.enterprise.context.ConversationScoped", //$NON-NLS-1$
		"javax.enterprise.context.Dependent" //$NON-NLS-1$
	};

	/**
	 * True when either the javax.annotation or the JSF ManagedBean annotation is present; either
	 * one is enough.
	 */
	public static boolean isAnnotatedManagedBean(Declaration decl){
		if (!isAnnotatedWith(decl, annotationNameMB) && !isAnnotatedWith(decl, annotationNameJSFMB)) {
			return false;
		}
		return true;
	}


	public static boolean isManagedBean(Declaration cDecl, IJavaProject jProject) {

		// The cast throws ClassCastException if the caller passes a declaration that is not a
		// class.
		ClassDeclaration classDecl = (ClassDeclaration) cDecl;
		String packageName = classDecl.getPackage().toString();
		if(isAnnotatedWith(cDecl, vetoedAnnotation) || (JCDIUtils.isPackageVetoed(packageName, jProject.getProject()))){
			return false;
		}
		if (isAnnotatedManagedBean(cDecl)) {
			return true;
		}
		if (isNonStaticInnerClass(classDecl)) {
			return false;
		}
		// An abstract class passes this step only when it is annotated @Decorator.
		if (isAbstract(cDecl)) {
			if (!isAnnotatedWith(cDecl, decoratorAnnotation))
				return false;
		}
		// Exceptions to the rules: bean type classes that are EJBs
		if (hasComponentDefiningAnnotation(cDecl) || isEJBClassinXML(classDecl, jProject)) {
			return false;
		}
		// Extensions are not valid managed beans
		if (implementsOrExtends((TypeDeclaration)cDecl, "javax.enterprise.inject.spi.Extension")) {
			// implementsOrExtends also matches the Extension type itself and any type that reaches
			// it through superclasses or superinterfaces.
			return false;
		}
		// A valid constructor has no parameters or is annotated @Inject
		boolean hasValidConstructor = false;
		// One constructor with no parameters or with @Inject is enough, so a class with a private
		// two-argument constructor and a public no-argument one still passes. If the constructor
		// collection is empty, the flag stays false and the method returns false.
		Iterator<ConstructorDeclaration> it = classDecl.getConstructors().iterator();
		while(it.hasNext()){
			ConstructorDeclaration cd = it.next();
				if (cd.getParameters().size()==0 || isAnnotatedWith(cd, injectAnnotation))
					hasValidConstructor = true;	
		}
		if (!hasValidConstructor)
			return hasValidConstructor;
		return true;
	}

	/**
	 * Matches the class's qualified name against the ejb-class of every entity, message-driven and
	 * session bean in the descriptor model. Returns false when the project is neither an EJB nor a
	 * dynamic web project, when a web project's version is below 30, or when the model has no
	 * enterprise beans.
	 */
	public static boolean isEJBClassinXML (ClassDeclaration cDecl, IJavaProject proj) {	
		
		IModelProvider provider = null;
		String qName = cDecl.getQualifiedName();
		EJBJar ejbJar = null;

		IProject project = proj.getProject();
		if (JavaEEProjectUtilities.isEJBProject(project)) {
			ejbJar = ((EJBJar) ModelProviderManager.getModelProvider(project).getModelObject());
		} else if (JavaEEProjectUtilities.isDynamicWebProject(project)) {
			// The facet version string is turned into an integer before it is compared with 30.
			int webVersion = J2EEVersionUtil.convertVersionStringToInt((JavaEEProjectUtilities
					.getProjectFacetVersion(project, "jst.web")).getVersionString()); //$NON-NLS-1$

			if (webVersion >= 30) {
				provider = ModelProviderManager.getModelProvider(project);
				
				// For web projects the provider is cast to Web25ModelProvider so that the EJB
				// model held inside the WAR can be reached.
				ejbJar = ((EJBJar) ((Web25ModelProvider)provider).getEjbInWarModelProvider().getModelObject());
				
			} else {
				ejbJar = null;
			}
		}
		
		if(ejbJar == null || ejbJar.getEnterpriseBeans() == null){
			return false;
		}
		
		EnterpriseBeans eb = ejbJar.getEnterpriseBeans();
		List<EntityBean> entityBeans = eb.getEntityBeans();
		for (int i = 0; i < entityBeans.size(); i++) {
			if (qName.equals(entityBeans.get(i).getEjbClass())) {
				return true;
			}
		}
		List<MessageDrivenBean> mdbs = eb.getMessageDrivenBeans();
		for (int i = 0; i < mdbs.size(); i++) {
			if (qName.equals(mdbs.get(i).getEjbClass())) {
				return true;
			}
		}
		List<SessionBean> sessionBeans = eb.getSessionBeans();
		for (int i = 0; i < sessionBeans.size(); i++) {
			if (qName.equals(sessionBeans.get(i).getEjbClass())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true only when the class has a declaring type, that type reports at least one nested
	 * type, and the class lacks the static modifier; top-level classes always give false.
	 */
	public static boolean isNonStaticInnerClass(ClassDeclaration cDecl){
		if (cDecl.getDeclaringType()!=null){
			Collection<TypeDeclaration> innerClasses = cDecl.getDeclaringType().getNestedTypes();
			if (innerClasses.size()>0){  //need to ensure this is an inner class and not just have inner classes
				return !isStatic(cDecl);
			}
		}
		return false;
	}
	
	/**
	 * Passivation capability rests only on the class being, extending or implementing
	 * java.io.Serializable.
	 */
	public static boolean isManagedBeanPassivationCapable(ClassDeclaration decl) {
		if(implementsOrExtends(decl, "java.io.Serializable")) {//$NON-NLS-1$
			return true;
		}
		
		return false;
	}
	/**
	 * Reads the EJB model straight from the project's model provider, with no EJB-or-web project
	 * check first. A session bean matches when its session type value is 1 or 2 and its ejb-class
	 * equals the qualified name.
	 */
	public static boolean isStatelessOrSingletonSessionBean(ClassDeclaration decl, IJavaProject proj) {
		String qName = decl.getQualifiedName();
		IModelProvider provider = null;
		provider = ModelProviderManager.getModelProvider(proj.getProject());
		EJBJar ejbJar = ((EJBJar) provider.getModelObject());
		if(ejbJar == null) return false;
		List<SessionBean> sbList = ejbJar.getEnterpriseBeans().getSessionBeans();
		for (int i = 0; i < sbList.size(); i++) {
			SessionBean sb = sbList.get(i);
			if ((sb.getSessionType().getValue() == 1 || sb.getSessionType()
					.getValue() == 2) && (qName.equals(sb.getEjbClass())))
				return true;
		}

		return false;
	}
	
	public static boolean hasComponentDefiningAnnotation(Declaration cDecl) {
		// The EJB and EJBs annotations are in this list along with the bean-type annotations, so a
		// class carrying either of them is also treated as having a component-defining annotation.
		String[] componentDefiningAnnos = new String[] { "javax.ejb.Stateless", "javax.ejb.Stateful", "javax.ejb.Singleton",
				"javax.ejb.MessageDriven", "javax.ejb.EJB", "javax.ejb.EJBs" };
		for (int i = 0; i < componentDefiningAnnos.length; i++) {
			if (isAnnotatedWith(cDecl,componentDefiningAnnos[i]))
				return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @param td
	 * @return - null if the bindings is not a valid bean type.
	 *         - the erased type if the bindings is a parameterized type.
	 *         - else returns the qualified name of the type.
	 */
	public static String getLegalBeanType(ITypeBinding td) {
		// Cases are tested in order. A parameterized type such as List<String> gives its erased
		// declaration name, java.util.List. A wildcard gives null. Any other binding returns
		// defaultTypedValue when getName() equals it, and its qualified name otherwise.
		if (td != null) {
			if (td.isParameterizedType()) {
				return td.getTypeDeclaration().getQualifiedName();
			} else if (td.isWildcardType()) {
				return null;
			}
			else if (td.getName().equals(JcdiAPUtils.defaultTypedValue))
				return JcdiAPUtils.defaultTypedValue;
			else
				return td.getQualifiedName();
		}
		return null;
	}

	/**
	 * Builds the bean type list depth first. For a class binding it adds the class's own legal
	 * type and then recurses into the superclass, but only when that type is legal. It then adds
	 * each interface followed by that interface's own superinterfaces. For class A extends B
	 * implements I, the result is A, B, then B's superclasses and interfaces, then I. An interface
	 * reached along two paths appears twice, and a null binding gives an empty list.
	 */
	public static List<String> getValidUnRestrictedTypes(ITypeBinding bindings) {
		ArrayList<String> unrestrictedTypes = new ArrayList<String>();
		if (bindings != null) {
			if (bindings.isClass()) {
				String legalBeanType = getLegalBeanType(bindings);
				if (legalBeanType != null) {
					unrestrictedTypes.add(legalBeanType);
					unrestrictedTypes.addAll(getValidUnRestrictedTypes(bindings.getSuperclass()));
				}
			}
			// This loop runs for interface bindings too, which is how an interface's
			// superinterfaces get collected when the recursion passes through it.
			ITypeBinding[] superInterfaces = bindings
					.getInterfaces();
			for (int i = 0; i < superInterfaces.length; i++) {
				ITypeBinding interfaceType = superInterfaces[i];
				String legalBeanType = getLegalBeanType(interfaceType);
				if (legalBeanType != null) {
					unrestrictedTypes.add(legalBeanType);
					unrestrictedTypes.addAll(getValidUnRestrictedTypes(interfaceType));
				}
			}
		}
		return unrestrictedTypes;
	}
	
	public static boolean isProducer(Declaration decl) {
		if (isAnnotatedWith(decl, producesAnnotation)){
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike the two-argument overload, this applies no veto, constructor or EJB rules; it only
	 * checks the ManagedBean annotations.
	 */
	public static boolean isManagedBean(Declaration cDecl){
		return isAnnotatedManagedBean(cDecl);
	}
	
	public static boolean isAnnotatedWithMultipleScopes (Declaration declaration,String currentScope){
		Collection<AnnotationMirror> mirrors = declaration.getAnnotationMirrors();
		for (AnnotationMirror mirror : mirrors){
			if(mirror.getAnnotationType() != null && mirror.getAnnotationType().getDeclaration() != null && mirror.getAnnotationType().getDeclaration().getQualifiedName() != null){
				for (int i = 0; i < builtInScopes.length; i++){
					//Does annotation that is not the current scope match the array of scopes?
					if (!currentScope.equals(builtInScopes[i]) && mirror.getAnnotationType().getDeclaration().getQualifiedName().equals(builtInScopes[i])){
						return true;
					}
				}
			}
		}
		return false;
	}
	// ============================================================================
	// ==== CLASS/METHOD/FIELD UTILS
	// ============================================================================
	
	
	public static String getQualifiedName(AnnotationMirror mirror) {
		// Each step of the chain can be null for an annotation type that cannot be resolved, so
		// null is returned instead of throwing.
		if (mirror.getAnnotationType() == null)
			return null;
		if (mirror.getAnnotationType().getDeclaration() == null)
			return null;
		return mirror.getAnnotationType().getDeclaration().getQualifiedName();
	}
	/**
	 * Maps the project's faceted runtime to a server-core runtime through FacetUtil, returning
	 * null at the first missing step. Creating the faceted project can throw CoreException, which
	 * is passed on to the caller.
	 */
	public static IRuntime getServerRuntime(IProject project) throws CoreException{
		if(project == null) {
			return null;
		}
		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
		if (facetedProject == null){
			return null;
		}
		org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime = facetedProject.getRuntime();
		if (runtime == null){
			return null;
		}
		else{
			return FacetUtil.getRuntime(runtime);
		}
	}

	/**
	 * Comparison uses exact qualified names, so a simple name such as "Inject" never matches.
	 * Mirrors whose type or declaration cannot be resolved are skipped.
	 */
	public static boolean isAnnotatedWith(Declaration declaration,
			String annotationName) {

		Collection<AnnotationMirror> mirrors = declaration.getAnnotationMirrors();
		for (AnnotationMirror mirror : mirrors){
			if(mirror.getAnnotationType() != null && mirror.getAnnotationType().getDeclaration() != null && mirror.getAnnotationType().getDeclaration().getQualifiedName() != null){
				if(mirror.getAnnotationType().getDeclaration().getQualifiedName().equals(annotationName))
					return true;
			}

		}

		return false;
	}

	public static boolean isAbstract(Declaration declaration) {
		Collection<Modifier> modifiers = declaration.getModifiers();
		if (modifiers != null && modifiers.contains(Modifier.ABSTRACT)) {
			return true;
		}
		return false;
	}

	/**
	 * Null arguments give false instead of throwing; otherwise the call is handed to the array
	 * form.
	 */
	public static boolean implementsOrExtends(TypeDeclaration type1,
			String type2) {
		if (type1 != null && type2 != null) {
			return implementsOrExtends(type1, new String[] { type2 });
		} else {
			return false;
		}
	}

	
	/**
	 * Searches depth first: the type's own name, then each superinterface in turn, then the
	 * superclass chain for classes. For example, with class C extends B, where B implements
	 * Serializable, the search fails on C, finds no superinterfaces, goes to B, and succeeds on
	 * B's interface.
	 */
	public static boolean implementsOrExtends(TypeDeclaration type,
			String[] types) {
		if (type != null && types != null) {
			String typeName = type.getQualifiedName();
			for (String t : types) {
				if (typeName.equals(t)) {
					return true;
				}
			}
			Collection<InterfaceType> interfaces = type.getSuperinterfaces();
			if (interfaces != null && !interfaces.isEmpty()) {
				Iterator<InterfaceType> iterator = interfaces.iterator();
				while (iterator.hasNext()) {
					if (implementsOrExtends(iterator.next()
							.getDeclaration(), types)) {
						return true;
					}
				}
			}
			if (type instanceof ClassDeclaration) {
				ClassType superClass = ((ClassDeclaration)type)
						.getSuperclass();
				// the superclass may be null, e.g. for java.lang.Object
				if (superClass != null
						&& implementsOrExtends(superClass.getDeclaration(),
								types)) {
					return true;
				}
			} 
		}

		return false;
	}
	public static boolean isStatic(Declaration declaration) {
		Collection<Modifier> modifiers = declaration.getModifiers();
		if (modifiers != null && modifiers.contains(Modifier.STATIC)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Applies the same veto rule as isManagedBean, then returns the session bean entry whose
	 * ejb-class equals the qualified name. It returns null when the entry is vetoed, when no model
	 * is available, or when there is no match.
	 */
	public static SessionBean getSessionBean(ClassDeclaration decl, IProject proj) {
		String packageName = decl.getPackage().toString();
		if(isAnnotatedWith(decl, vetoedAnnotation) || (JCDIUtils.isPackageVetoed(packageName, proj.getProject()))){
			return null;
		}
		String qName = decl.getQualifiedName();
		IModelProvider provider = null;
		EJBJar ejbJar = null;
		if (JavaEEProjectUtilities.isEJBProject(proj)) {
			provider = ModelProviderManager.getModelProvider(proj);
			ejbJar = ((EJBJar) provider.getModelObject());
			if(ejbJar == null) return null;
		} else if (JavaEEProjectUtilities.isDynamicWebProject(proj)) {
			int webVersion = J2EEVersionUtil.convertVersionStringToInt((JavaEEProjectUtilities
					.getProjectFacetVersion(proj, "jst.web")).getVersionString()); //$NON-NLS-1$
			// Web projects below version 30 leave ejbJar null, so the method falls through to
			// return null.
			if (webVersion >= 30) {
				provider = ModelProviderManager.getModelProvider(proj);
				ejbJar = ((EJBJar) ((Web25ModelProvider)provider).getEjbInWarModelProvider().getModelObject());
			}
		}
		if (ejbJar != null) {
			EnterpriseBeans eb = ejbJar.getEnterpriseBeans();
			if (eb == null) {
				return null;
			}
			List<SessionBean> sbList = eb.getSessionBeans();
			for (int i = 0; i < sbList.size(); i++) {
				SessionBean sb = sbList.get(i);
				if (qName.equals(sb.getEjbClass())) {
					return sb;
				}
			}
		}
		return null;	
	}


/**
 * Finds the method or constructor that declares the given parameter. Methods are searched first,
 * and constructors only for class declarations. Matching relies on ParameterDeclaration.equals,
 * and null is returned when nothing matches.
 */
public static ExecutableDeclaration getContainingExecutable(TypeDeclaration declType, ParameterDeclaration declParameter) {

		ExecutableDeclaration result = null;
		Collection<? extends ExecutableDeclaration> methods = declType.getMethods();
		result = getContainingExecutable(methods, declParameter);
		if (result != null) {
			return result;
		}
		
		if (declType instanceof ClassDeclaration) {
			Collection<? extends ExecutableDeclaration> constructors = ((ClassDeclaration)declType).getConstructors();
			result = getContainingExecutable(constructors, declParameter);

		}
		return result;
	}

	private static ExecutableDeclaration getContainingExecutable(Collection<? extends ExecutableDeclaration> execTypes, ParameterDeclaration declParameter) {
		for (ExecutableDeclaration exec : execTypes) {
			if (isContainingExecutable(exec, declParameter)) {
				return exec;
			}
		}
		return null;
	}
	
	/**
	 * Only the parameters of this one executable are compared; the first equal parameter decides
	 * the result.
	 */
	private static boolean isContainingExecutable(ExecutableDeclaration declType, ParameterDeclaration declParameter) {
		Collection<ParameterDeclaration> parameters = declType.getParameters();
		for (ParameterDeclaration para : parameters) {
			if (para.equals(declParameter)) {
				return true;
			}
		}	
		return false;
	}

	public static boolean isFinal(Declaration declaration) {
		Collection<Modifier> modifiers = declaration.getModifiers();
		if (modifiers != null && modifiers.contains(Modifier.FINAL)) {
			return true;
		}
		return false;
	}
	
	public static boolean isPublic(Declaration declaration) {
		Collection<Modifier> modifiers = declaration.getModifiers();
		if (modifiers != null && modifiers.contains(Modifier.PUBLIC)) {
			return true;
		}
		return false;
	}
	
		/**
		 *@param proj
		 *@return - a List of InterceptorType Objects, or null
		 *if the project does not have an EJBJar loaded
		 */
		public static List<InterceptorType> getEJBInterceptors(IProject proj) {
			// Only EJB projects are looked at; web projects with EJBs in the WAR give null here.
			if (!JavaEEProjectUtilities.isEJBProject(proj)){
				return null;
			}
			IModelProvider provider = ModelProviderManager.getModelProvider(proj);
			if(provider == null){
				return null;
			}
			Object obj = provider.getModelObject();
			// The instanceof test also guards against a provider whose model object is not an
			// EJBJar, in which case null is returned.
			if(obj != null && obj instanceof EJBJar){
				EJBJar ejbJar = (EJBJar)obj;
				InterceptorsType type = ejbJar.getInterceptors();
				if(type == null){
					return null;
				}
				return type.getInterceptors();
			}
			return null;
		}
}
