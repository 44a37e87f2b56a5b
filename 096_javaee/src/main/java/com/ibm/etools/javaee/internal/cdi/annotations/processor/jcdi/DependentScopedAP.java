/*
 * Binds the shared multiple-scope check of AbstractScopedAP to javax.enterprise.context.Dependent.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.AnnotationCache;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.Set;

/**
 * APT for DependentScoped annotation.
 * 
 */
public class DependentScopedAP extends AbstractScopedAP {

	public static final String annotationName = "javax.enterprise.context.Dependent";//$NON-NLS-1$

	public DependentScopedAP(Set<AnnotationTypeDeclaration> atds,
			AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	@Override
	protected String getAnnotationName() {
		return DependentScopedAP.annotationName;
	}

	@Override
	protected void processAnnotation(AnnotationCache annotation) {
		// Only delegates; all checking comes from AbstractScopedAP.
		super.processAnnotation(annotation);
	}

	@Override
	protected boolean isValidTarget(Declaration declaration) {
        // Same filter as the other scope processors: types, methods and fields. Parameters are
        // skipped before processAnnotation runs.
        return declaration instanceof TypeDeclaration ||
               declaration instanceof MethodDeclaration ||
               declaration instanceof FieldDeclaration ;
	}

}
