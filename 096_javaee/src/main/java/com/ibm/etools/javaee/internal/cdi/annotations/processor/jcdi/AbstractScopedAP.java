/*
 * Shared check for CDI scope annotations: when a class, or a producer method or field, carries the
 * subclass's scope annotation together with another scope, a fixable error tagged MULTI_SCOPE_ERR
 * is printed at the annotation. Classes are checked only in projects with the CDI facet, while
 * producers are checked without that test. Subclasses supply the annotation name and the target
 * filter.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.AnnotationCache;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.JcdiAPUtils;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;
import com.ibm.etools.javaee.internal.cdi.ui.Messages;
import com.ibm.ws.ast.facets.core.FacetUtilities;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.apt.core.util.EclipseMessager;

/**
 * APT for Scoped annotations.
 * 
 */
public abstract class AbstractScopedAP extends AbstractAP {

	/**
	 * Runs after the super constructor has stored _env, so getMessager() works here; the cast
	 * assumes the Eclipse messager.
	 */
	EclipseMessager em = (EclipseMessager) getMessager();
	/**
	 * Problem id attached to every fixable error this class prints.
	 */
	public static final String MULTI_SCOPE_ERR = "MULTI_SCOPE_ERR";//$NON-NLS-1$
	
	public AbstractScopedAP(final Set<AnnotationTypeDeclaration> atds, final AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	protected abstract String getAnnotationName();


	protected void processAnnotation(final AnnotationCache annotation) {
		Declaration decl = annotation.getDeclaration();
		// Only classes take this branch; interfaces and other type declarations fall through to
		// the producer test.
		if (decl instanceof ClassDeclaration) {
            IProject proj = _env.getJavaProject().getProject();
            try {
                // Only report when the CDI facet is installed
                if (FacetUtilities.hasFacet(proj, "com.ibm.etools.javaee.cdi")//$NON-NLS-1$
                        && JcdiAPUtils.isAnnotatedWithMultipleScopes(decl, getAnnotationName())) {
                    em.printFixableError(annotation.getSourcePosition(), Messages
                            .bind(
                                    Messages.MULTIPLE_SCOPED_ANNOTATIONS,
                                    ((ClassDeclaration) decl).getQualifiedName()), "com.ibm.etools.javaee.cdi.ext.ui", MULTI_SCOPE_ERR);//$NON-NLS-1$
                }
            } catch (CoreException e) {
                // A failed facet lookup is only logged; no error is printed for the class.
                CDIUIExtPlugin.logError(e.getMessage());
            }
		} else if (JcdiAPUtils.isProducer(decl)) {
			if (JcdiAPUtils.isAnnotatedWithMultipleScopes(decl, getAnnotationName())) {
				// A producer that is neither a method nor a field gets no message; here the member
				// is named by its simple name, while the class case uses the qualified name.
				if (decl instanceof MethodDeclaration) {
					em.printFixableError(annotation.getSourcePosition(), Messages.bind(
							Messages.MULTIPLE_SCOPED_PRODUCER_METHOD, decl
									.getSimpleName()),"com.ibm.etools.javaee.cdi.ext.ui", MULTI_SCOPE_ERR);//$NON-NLS-1$
				} else if (decl instanceof FieldDeclaration) {
					em.printFixableError(annotation.getSourcePosition(), Messages.bind(
							Messages.MULTIPLE_SCOPED_PRODUCER_FIELD, decl
									.getSimpleName()), "com.ibm.etools.javaee.cdi.ext.ui", MULTI_SCOPE_ERR);//$NON-NLS-1$
				}
			}
		}
	}

	protected abstract boolean isValidTarget(final Declaration declaration);
}
