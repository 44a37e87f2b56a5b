/*
 * Validates each class or interface annotated @Decorator in projects with the CDI facet. A class
 * must first pass JcdiAPUtils.isManagedBean. Fields, then constructor parameters, then method
 * parameters are scanned for @Delegate, and verifyDelegateAnnotation checks the findings after
 * each phase, stopping at the first error. Findings live in three instance fields that
 * processClassDeclaration resets, so one instance handles decorators one after another. Type
 * agreement between delegate and decorator is judged by comparing qualified-name strings up the
 * superclass and superinterface chains.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.AnnotationCache;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.JcdiAPUtils;
import com.ibm.etools.javaee.internal.cdi.ui.Messages;
import com.ibm.ws.ast.facets.core.FacetUtilities;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.type.TypeMirror;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

/**
 * APT for Decorator annotation
 * <p>
 * When a Bean is annotated @javax.decorator.Decorator, the following is checked
 * for validity
 * <ul>
 * <li>We need to retrieve the field variable or parameter of constructor or
 * method that is annotated by @Delegate. If there is more than one, report a
 * compile error
 * <li>If retrieved, but this field has type or parameterized type that does not
 * match IS_A relationship to the decorator's class or inherited class, or
 * interface
 * <li>@Delegate member are not annotated by @Inject (field variable or
 * constructor parameter or method parameter)
 * </ul>
 */
public class DecoratorAP extends AbstractAP {
	/**
	 * Marks the start of type arguments in a qualified name, as in a.Box<T>.
	 */
	private static final String LEFT_BRACKET = "<";//$NON-NLS-1$

	public static final String annotationName = "javax.decorator.Decorator";//$NON-NLS-1$
	/**
	 * Inject's qualified name, required on the field, constructor or method that holds the
	 * delegate.
	 */
	public static final String annotationNameInject = "javax.inject.Inject";// $NON-NLS-1$

	private Declaration delegateAnnotation = null;
	private Declaration containingDelegate = null;
	private boolean hasMultipleDelegate = false;

	public DecoratorAP(Set<AnnotationTypeDeclaration> atds,
			AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	protected void processAnnotation(final AnnotationCache annotation) {

		// isValidTarget admits only TypeDeclaration, so process() never hands anything else to
		// this cast.
		TypeDeclaration typeDecl = (TypeDeclaration) annotation
				.getDeclaration();
        // Check for facet - if not installed, return
        IProject proj = _env.getJavaProject().getProject();
        try {
            if (!FacetUtilities.hasFacet(proj, "com.ibm.etools.javaee.cdi")) {//$NON-NLS-1$
                return;
            }
        } catch (CoreException e) {// not enough information to determine if this facet is installed, so just return 
            // A CoreException is treated like a missing facet: no checks run.
            return;
        }
        
		// In CDI 1.0, Decorators can not be specializations, ignore.
		// Decorators can not be producer or disposer methods or producer fields
		// and Bean has to have class or interface type

		if (typeDecl instanceof ClassDeclaration
				|| typeDecl instanceof InterfaceDeclaration) {

			if (typeDecl instanceof ClassDeclaration) {
				final ClassDeclaration classDecl = (ClassDeclaration) typeDecl;

				// @Decorator classes also need to be MANAGED_BEANs...
				boolean isManagedBean = JcdiAPUtils.isManagedBean(classDecl, _env.getJavaProject());
				// Only classes take the managed-bean test; a failing class gets this one error and
				// no delegate checks.
				if (!isManagedBean){
					getMessager()
					.printError(classDecl.getPosition(),
							NLS.bind(Messages.DECORATOR_NOT_MANAGED_BEAN,
									classDecl.getSimpleName()));
					return;	
				}
			}

			processClassDeclaration(typeDecl);
		}
	}

	/**
	 * Phase order decides which delegate counts as first. Returning after a failed verification
	 * keeps the same error from printing again, since hasMultipleDelegate stays set across phases.
	 */
	private void processClassDeclaration(final TypeDeclaration classDecl) {
		// For fields:
		delegateAnnotation = null;
		hasMultipleDelegate = false;
		containingDelegate = null;
		final ArrayList<Declaration> variables = new ArrayList<Declaration>();
		final Collection<FieldDeclaration> fields = classDecl.getFields();
		for (final FieldDeclaration field : fields) {
			variables.add(field);
		}
		// A null owner makes each field its own container, so @Inject is expected on the field.
		processVariables(variables, null);
		if (!verifyDelegateAnnotation(classDecl))
			return;

		// For Constructor:
		if (classDecl instanceof ClassDeclaration) {
			final Collection<ConstructorDeclaration> constructors = ((ClassDeclaration) classDecl)
					.getConstructors();
			for (ConstructorDeclaration item : constructors) {
				// Cleared so each constructor adds only its own parameters; delegate state still
				// accumulates across constructors.
				variables.clear();
				final Collection<ParameterDeclaration> parameters = item
						.getParameters();
				for (ParameterDeclaration parameter : parameters) {
					variables.add(parameter);
				}
				processVariables(variables, item);
			}

			if (!verifyDelegateAnnotation(classDecl))
				return;
		}

		// For Methods:
		boolean notFound = delegateAnnotation == null;
		final Collection<? extends MethodDeclaration> methods = classDecl
				.getMethods();
		for (MethodDeclaration item : methods) {
			variables.clear();
			final Collection<ParameterDeclaration> parameters = item
					.getParameters();
			for (ParameterDeclaration parameter : parameters) {
				variables.add(parameter);
			}
			processVariables(variables, item);
		}

		if (!verifyDelegateAnnotation(classDecl))
			return;

		// Validate if the location is right (post processing checking):
		if (notFound && delegateAnnotation != null
				&& classDecl instanceof ClassDeclaration)
			getMessager().printError(
					delegateAnnotation.getPosition(),
					NLS.bind(Messages.DECORATOR_NOT_INJECTION_POINT,
							delegateAnnotation.getSimpleName()));
		else if (delegateAnnotation == null)
			getMessager().printError(
					classDecl.getPosition(),
					NLS.bind(Messages.DECORATOR_NONE_DELEGATE,
							classDecl.getSimpleName()));
	}

	private boolean verifyDelegateAnnotation(Declaration classDecl) {
		if (hasMultipleDelegate) {
			// Reported at the first delegate, in addition to the errors processVariables printed
			// at each later one.
			getMessager().printError(
					delegateAnnotation.getPosition(),
					NLS.bind(
							Messages.DECORATOR_MULTIPLE_DELEGATE,
							delegateAnnotation.getSimpleName()));
			return false;
		}

		if (delegateAnnotation != null) {
			if (!JcdiAPUtils.isAnnotatedWith(containingDelegate,
					annotationNameInject)) {
				getMessager().printError(
						containingDelegate.getPosition(),
						NLS.bind(Messages.DECORATOR_NOT_INJECTION_POINT,
								containingDelegate.getSimpleName()));
				return false;
			}

			TypeMirror mirrorType = null;
			if (delegateAnnotation instanceof FieldDeclaration) {
				mirrorType = ((FieldDeclaration) delegateAnnotation).getType();
			} else if (delegateAnnotation instanceof ParameterDeclaration) {
				mirrorType = ((ParameterDeclaration) delegateAnnotation)
						.getType();
			} else {
				return true;
			}

			// The type comparison runs only when the mirror is also a TypeDeclaration; otherwise
			// the delegate is accepted.
			if (mirrorType != null && mirrorType instanceof TypeDeclaration) {
				String variableType = ((TypeDeclaration) mirrorType)
						.getQualifiedName();
				// Field/Parameter Object must match object type
				if (classDecl instanceof ClassDeclaration) {
					if (!isValidSuperClass((ClassDeclaration) classDecl, null,
							variableType)) {
						getMessager().printError(
								delegateAnnotation.getPosition(),
								NLS.bind(
										Messages.DECORATOR_MISMATCHED_TYPE,
										delegateAnnotation.getSimpleName()));
						return false;
					}
				} else if (classDecl instanceof InterfaceDeclaration) {
					if (!isValidInterfaceType((InterfaceDeclaration) classDecl,
							null, variableType)) {
						getMessager().printError(
								delegateAnnotation.getPosition(),
								NLS.bind(
										Messages.DECORATOR_MISMATCHED_TYPE,
										delegateAnnotation.getSimpleName()));
						return false;
					}
				}
			}
		}

		return true;
	}

	private void processVariables(Collection<Declaration> parameters,
			Declaration method) {
		for (Declaration parameter : parameters) {
			if (JcdiAPUtils.isAnnotatedWith(parameter,
					DelegateAP.annotationName)) {
				if (delegateAnnotation == null) {
					delegateAnnotation = parameter;
					containingDelegate = (method == null) ? parameter : method;
				} else {
					getMessager().printError(
							parameter.getPosition(),
							NLS.bind(Messages.DECORATOR_MULTIPLE_DELEGATE,
									parameter.getSimpleName()));
					hasMultipleDelegate = true;
				}
			}
		}
	}

	protected boolean isValidTarget(final Declaration declaration) {
		return declaration instanceof TypeDeclaration;
	}

	protected String getAnnotationName() {
		return DecoratorAP.annotationName;
	}

	/*
	 * Determine whether the given class or super type is derived from variable
	 * type name
	 */
	private boolean isValidSuperClass(ClassDeclaration classDeclaration,
			String parameterizedName, String variableType) {
		// When not supplied, the type arguments come from the class's own name: a.Box<T> gives
		// <T>, and a name without the bracket leaves it null.
		if (parameterizedName == null) {
			String fullName = classDeclaration.getQualifiedName();
			if (fullName.indexOf(LEFT_BRACKET) > 0)
				parameterizedName = fullName.substring(
						fullName.indexOf(LEFT_BRACKET), fullName.length());
		}

		// Wildcard variable types are cut to their raw name: java.util.List<? extends A> becomes
		// java.util.List.
		if (variableType.indexOf(LEFT_BRACKET) > 0
				&& variableType.indexOf("?") > 0)// $NON-NLS-1$
			variableType = variableType.substring(0,
					variableType.indexOf(LEFT_BRACKET));

		if (isNameIncluded(classDeclaration.getQualifiedName(),
				parameterizedName, variableType)) {
			return true;
		}
		// Climbs the superclass chain, carrying the parameterizedName found on the starting class.
		ClassType classSuperType = classDeclaration.getSuperclass();

		if (classSuperType != null && classSuperType instanceof ClassDeclaration) {
			if (isValidSuperClass(
					(ClassDeclaration) classSuperType,
					parameterizedName, variableType)) {
				return true;
			}
		}

		// With no superclass match, the interfaces of this class are tried, with parameterizedName
		// recomputed from the class name.
		return isValidInterfaceType((TypeDeclaration) classDeclaration, null,
				variableType);
	}

	/*
	 * Determine interface is an implementation of the variable type name
	 */
	private boolean isValidInterfaceType(TypeDeclaration interfaceDeclaration,
			String parameterizedName, String variableName) {
		if (parameterizedName == null) {
			String fullName = interfaceDeclaration.getQualifiedName();
			if (fullName.indexOf(LEFT_BRACKET) > 0)
				parameterizedName = fullName.substring(
						fullName.indexOf(LEFT_BRACKET), fullName.length());
		}

		if (isNameIncluded(interfaceDeclaration.getQualifiedName(),
				parameterizedName, variableName))
			return true;

		Collection<InterfaceType> interfaces = interfaceDeclaration
				.getSuperinterfaces();
		if (interfaces == null || interfaces.size() == 0) {
			return false;
		}

		// Depth-first: each superinterface and its ancestors are tried before the next one,
		// following only entries that are also InterfaceDeclarations.
		for (InterfaceType typeInterface : interfaces) {
			if (typeInterface instanceof InterfaceDeclaration) {
				if (isValidInterfaceType((InterfaceDeclaration) typeInterface,
						parameterizedName, variableName))
					return true;
			}
		}

		return false;
	}

	/**
	 * If both names are generic, the type's arguments are replaced by parameterizedName when
	 * present, so a.Box<T> with <String> equals a.Box<String>. If only the type is generic, its
	 * raw name must equal the variable's, so a.Box<T> matches a.Box. Otherwise the names must be
	 * identical.
	 */
	private boolean isNameIncluded(String typeName, String parameterizedName,
			String variableName) {
		int index1 = typeName.indexOf(LEFT_BRACKET);
		int index2 = variableName.indexOf(LEFT_BRACKET);
		if (index1 > 0) {
			if (index2 > 0) {
				if (parameterizedName != null) {
					typeName = typeName.substring(0, index1) + parameterizedName;
				}

				return typeName.equals(variableName);
			}

			return typeName.substring(0, index1).equals(variableName);
		} else {
			return typeName.equals(variableName);
		}
	}
}
