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

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.javaee.ejb.SessionBean;

/**
 * APT for the passivating scopes (session and conversation): besides the multiple-scope checks of
 * AbstractScopedAP, a bean class of a passivating scope must be passivation capable, so a
 * stateless or singleton session bean is reported, and a managed bean that is not Serializable.
 * (Written for the build: in no part; SessionScopedAP and ConversationScopedAP extend it.)
 */
public abstract class PassivatingScopeAP extends AbstractScopedAP {

	public PassivatingScopeAP(final Set<AnnotationTypeDeclaration> atds, final AnnotationProcessorEnvironment env) {
		super(atds, env);
	}

	/**
	 * Classes are only checked when the CDI facet is installed, as in AbstractScopedAP; a
	 * CoreException from that check is logged.
	 */
	@Override
	protected void processAnnotation(final AnnotationCache annotation) {
		super.processAnnotation(annotation);
		Declaration decl = annotation.getDeclaration();
		if (!(decl instanceof ClassDeclaration)) {
			return;
		}
		ClassDeclaration classDecl = (ClassDeclaration) decl;
		try {
			if (!FacetUtilities.hasFacet(getProject(), "com.ibm.etools.javaee.cdi")) { //$NON-NLS-1$
				return;
			}
			if (isStatelessOrSingletonSessionBean(classDecl)) {
				getMessager().printError(annotation.getSourcePosition(),
						Messages.bind(Messages.PASSIVATION_SCOPED_ERROR_SESSION_BEAN, classDecl.getQualifiedName()));
			} else if (JcdiAPUtils.isManagedBean(classDecl, getJavaProject())
					&& !JcdiAPUtils.isManagedBeanPassivationCapable(classDecl)) {
				getMessager().printError(annotation.getSourcePosition(),
						Messages.bind(Messages.PASSIVATION_SCOPED_ERROR_MANAGED_BEAN, classDecl.getQualifiedName()));
			}
		} catch (CoreException e) {
			CDIUIExtPlugin.logError(e.getMessage());
		}
	}

	/**
	 * A session bean by annotation (@Stateless, @Singleton) or by the module's deployment
	 * descriptor (session type 1 or 2, as JcdiAPUtils.isStatelessOrSingletonSessionBean reads it).
	 */
	private boolean isStatelessOrSingletonSessionBean(ClassDeclaration classDecl) {
		if (JcdiAPUtils.isAnnotatedWith(classDecl, "javax.ejb.Stateless") //$NON-NLS-1$
				|| JcdiAPUtils.isAnnotatedWith(classDecl, "javax.ejb.Singleton")) { //$NON-NLS-1$
			return true;
		}
		if (JcdiAPUtils.isAnnotatedWith(classDecl, "javax.ejb.Stateful")) { //$NON-NLS-1$
			return false;
		}
		SessionBean sessionBean = JcdiAPUtils.getSessionBean(classDecl, getProject());
		return sessionBean != null && sessionBean.getSessionType() != null
				&& (sessionBean.getSessionType().getValue() == 1 || sessionBean.getSessionType().getValue() == 2);
	}
}
