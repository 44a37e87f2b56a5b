/*
 * Handles the session-scope CDI annotation by supplying its fully qualified name to the inherited
 * processing and forwarding each cached annotation unchanged to the parent class, while accepting
 * types, methods and fields as targets.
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

public class SessionScopedAP extends PassivatingScopeAP {

    public static final String annotationName = "javax.enterprise.context.SessionScoped";

    public SessionScopedAP(Set<AnnotationTypeDeclaration> atds, AnnotationProcessorEnvironment env) {
        super(atds, env);
    }

    @Override
    protected String getAnnotationName() {
        return annotationName;
    }

    @Override
    protected void processAnnotation(AnnotationCache annotation) {
        // Adds no checks of its own; all of the work comes from the inherited implementation.
        super.processAnnotation(annotation);
    }

    @Override
    protected boolean isValidTarget(Declaration declaration) {
        
        // Any other declaration kind, such as a constructor or parameter, is rejected as a target.
        return ((declaration instanceof TypeDeclaration) ||
                (declaration instanceof MethodDeclaration) ||
                (declaration instanceof FieldDeclaration));
    }
}
