/*
 * Reports DECORATOR_DELEGATE_WITHOUT_DECORATOR when a @Delegate field or parameter does not sit
 * inside a @Decorator type. A field is checked through the annotations on its declaring type. A
 * parameter is located by searching every @Decorator declaration in the environment for one whose
 * constructor or method contains it. The delegate's type and @Inject are not checked here.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.AnnotationCache;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.JcdiAPUtils;
import com.ibm.etools.javaee.internal.cdi.ui.Messages;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.Collection;
import java.util.Set;

import org.eclipse.osgi.util.NLS;

/**
 * APT for Delegate annotation.
 * 
 * Delegate have to be annotated in a field or parameter of a method or
 * constructor of a Decorator class.
 * 
 */
public class DelegateAP extends AbstractAP {

	public static final String annotationName = "javax.decorator.Delegate";//$NON-NLS-1$

	public DelegateAP(Set<AnnotationTypeDeclaration> atds,
			AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	@Override
	protected String getAnnotationName() {
		return DelegateAP.annotationName;
	}

	@Override
	protected void processAnnotation(AnnotationCache annotation) {
		final Declaration decl = annotation.getDeclaration();
		if (decl instanceof FieldDeclaration) {
			TypeDeclaration declType = ((FieldDeclaration) decl)
					.getDeclaringType();
			if (!JcdiAPUtils.isAnnotatedWith(declType, DecoratorAP.annotationName)) {
				getMessager()
						.printError(
								decl.getPosition(),
								NLS.bind(
										Messages.DECORATOR_DELEGATE_WITHOUT_DECORATOR,
										decl.getSimpleName()));
			}
		} else if (decl instanceof ParameterDeclaration) {
			// If the Decorator annotation type cannot be resolved, parameters get no message,
			// whereas a null list of decorated declarations below is reported.
			AnnotationTypeDeclaration annoDecl = (AnnotationTypeDeclaration) _env
					.getTypeDeclaration(DecoratorAP.annotationName);
			if (annoDecl == null) {
				return;
			}

			Collection<Declaration> annotatedDecls = _env
					.getDeclarationsAnnotatedWith(annoDecl);
			if (annotatedDecls == null) {
				getMessager()
						.printError(
								decl.getPosition(),
								NLS.bind(
										Messages.DECORATOR_DELEGATE_WITHOUT_DECORATOR,
										decl.getSimpleName()));
				return;
			}

			boolean isDecorator = false;
			// Only type declarations are searched, and the loop stops at the first one whose
			// constructor or method contains the parameter; with no match the error is printed.
			for (Declaration declType : annotatedDecls) {
				if (declType instanceof TypeDeclaration) {
					isDecorator = JcdiAPUtils.getContainingExecutable(
							(TypeDeclaration) declType,
							(ParameterDeclaration) decl) != null;
					if (isDecorator)
						break;
				}
			}

			if (!isDecorator) {
				getMessager()
						.printError(
								decl.getPosition(),
								NLS.bind(
										Messages.DECORATOR_DELEGATE_WITHOUT_DECORATOR,
										decl.getSimpleName()));
			}
		}
	}

	@Override
	protected boolean isValidTarget(Declaration declaration) {
		// process() drops every other declaration kind, so processAnnotation sees only fields and
		// parameters.
		return declaration instanceof FieldDeclaration
				|| declaration instanceof ParameterDeclaration;
	}
}
