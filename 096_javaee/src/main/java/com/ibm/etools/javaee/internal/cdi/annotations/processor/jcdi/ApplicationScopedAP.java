/*
 * Binds the shared multiple-scope check of AbstractScopedAP to
 * javax.enterprise.context.ApplicationScoped.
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
 * APT for ApplicationScoped annotation.
 * 
 */
public class ApplicationScopedAP extends AbstractScopedAP {

	/**
	 * Compared by AbstractAP.process() with each mirror's qualified name, so it must be the exact
	 * fully qualified name.
	 */
	public static final String annotationName = "javax.enterprise.context.ApplicationScoped";//$NON-NLS-1$

	public ApplicationScopedAP(Set<AnnotationTypeDeclaration> atds,
			AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	@Override
	protected String getAnnotationName() {
		return ApplicationScopedAP.annotationName;
	}

	@Override
	protected void processAnnotation(AnnotationCache annotation) {
		// Adds nothing; all checking comes from AbstractScopedAP.
		super.processAnnotation(annotation);
	}

	@Override
	protected boolean isValidTarget(Declaration declaration) {
        // Types, methods and fields pass; parameters and other declaration kinds are skipped by
        // process() before processAnnotation runs. Of these, only classes and producers are
        // checked further.
        return declaration instanceof TypeDeclaration ||
               declaration instanceof MethodDeclaration ||
               declaration instanceof FieldDeclaration ;
	}

}
