/*
 * Binds the handling inherited from PassivatingScopeAP to
 * javax.enterprise.context.ConversationScoped, with types, methods and fields as targets.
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
 * APT for ConversationScoped annotation.
 * 
 */
public class ConversationScopedAP extends PassivatingScopeAP {

	/**
	 * Qualified name that AbstractAP.process() compares against each annotation mirror, so it must
	 * match the annotation's fully qualified name exactly.
	 */
	public static final String annotationName = "javax.enterprise.context.ConversationScoped";//$NON-NLS-1$

	public ConversationScopedAP(Set<AnnotationTypeDeclaration> atds,
			AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	@Override
	protected String getAnnotationName() {
		return ConversationScopedAP.annotationName;
	}

	@Override
	protected void processAnnotation(AnnotationCache annotation) {
		// Only delegates, so all checking comes from PassivatingScopeAP and whatever it inherits.
		super.processAnnotation(annotation);
	}

	/*
	 * Types, methods and fields are valid targets.
	 * @see com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi.AbstractAP#isValidTarget(com.sun.mirror.declaration.Declaration)
	 */
	@Override
	protected boolean isValidTarget(Declaration declaration) {
	    // Parameters and any other declaration kind carrying the annotation are dropped by
	    // process() before processAnnotation is called.
	    return declaration instanceof TypeDeclaration ||
               declaration instanceof MethodDeclaration ||
               declaration instanceof FieldDeclaration;	    
	}

}
