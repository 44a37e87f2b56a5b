/*
 * Base for apt processors that each handle one annotation. process() resolves the annotation type
 * named by getAnnotationName(), asks the environment for every declaration carrying it, and drops
 * any that isValidTarget rejects. For each remaining declaration, every annotation mirror with
 * that qualified name is wrapped with the declaration in an AnnotationCache and passed to
 * processAnnotation. The environment is kept as the Eclipse variant so helpers can reach the
 * messager, the Java project and its workspace project. getServerTargetID adds the id of the
 * project's server runtime type.
 */
package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.AnnotationCache;
import com.ibm.etools.javaee.internal.cdi.annotations.processor.utils.JcdiAPUtils;
import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.Messager;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;

import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.apt.core.env.EclipseAnnotationProcessorEnvironment;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Base class for annotations processors that involves JavaEE6 or JCDI
 * <p>
 */
@SuppressWarnings("restriction")
public abstract class AbstractAP implements AnnotationProcessor {

    /**
     * Annotation types given at construction; protected so subclasses can read them.
     */
    protected final Set<AnnotationTypeDeclaration> _atds;
    protected final EclipseAnnotationProcessorEnvironment _env;

    public AbstractAP(final Set<AnnotationTypeDeclaration> atds,
            final AnnotationProcessorEnvironment env) {
        _atds = atds;
        // The cast requires an Eclipse-hosted environment; any other
        // AnnotationProcessorEnvironment throws ClassCastException here, before subclass field
        // initializers run.
        _env = (EclipseAnnotationProcessorEnvironment) env;
    }

    public void process() {
        AnnotationTypeDeclaration annoDecl = (AnnotationTypeDeclaration) _env
                .getTypeDeclaration(getAnnotationName());
        // A null type means the annotation cannot be resolved in this project, so there is nothing
        // to check.
        if (annoDecl == null) {
            return;
        }

        Collection<Declaration> annotatedDecls = _env
                .getDeclarationsAnnotatedWith(annoDecl);
        // A null result is treated like an empty one: no processAnnotation calls.
        if (annotatedDecls == null) {
            return;
        }
        for (Declaration decl : annotatedDecls) {
            // does it pass the filter?
            if (!this.isValidTarget(decl))
                continue;

            Collection<AnnotationMirror> mirrors = decl.getAnnotationMirrors();
            // A declaration may carry several annotations; only mirrors whose qualified name
            // equals getAnnotationName() are handed on, one processAnnotation call per such
            // mirror.
            for (AnnotationMirror mirror : mirrors) {
                if (getAnnotationName().equals(
                        JcdiAPUtils.getQualifiedName(mirror))) {
                    AnnotationCache annotation = new AnnotationCache(decl,
                            mirror);
                    this.processAnnotation(annotation);
                }
            }
        }
    }

    /**
     * @return qualified name of the annotation this annotation processor is
     *         interested in
     */
    protected abstract String getAnnotationName();

    protected EclipseAnnotationProcessorEnvironment getEnv() {
        return _env;
    }

    protected Messager getMessager() {
        return getEnv().getMessager();
    }

    protected IJavaProject getJavaProject() {
        return _env.getJavaProject();
    }

    protected IProject getProject() {
        return getJavaProject().getProject();
    }

    protected abstract void processAnnotation(AnnotationCache annotation);

    protected abstract boolean isValidTarget(Declaration declaration);

    /*
     * Get the EnterpriseServerTarget ID configured for the project Used to
     * resolve default extension information
     */
    protected String getServerTargetID() {
        // Returns the id of the runtime type the project targets, or null when no runtime is set
        // or the lookup throws CoreException, which is logged.
        try {
            IRuntime target = JcdiAPUtils.getServerRuntime(getProject());
            if (null == target)
                return null;
            return target.getRuntimeType().getId();
        } catch (CoreException ce) {
            Logger.getLogger().log(ce);
        }
        return null;
    }
}
