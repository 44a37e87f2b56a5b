package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.osgi.framework.BundleContext;

/**
 * The Java code behind plug-in (activator), as far as its callers use it: the shared instance and the
 * Java model of a project's page code base class.
 */
public class JavaCodeBehindPlugin extends AbstractUIPlugin {

	private static JavaCodeBehindPlugin SINGLETON;

	public static JavaCodeBehindPlugin getDefault() {
		return SINGLETON;
	}

	/** The bundle image /icons/<key>.gif, kept in the plug-in's image registry. */
	public Image getImage(String key) {
		ImageRegistry registry = getImageRegistry();
		if (registry.get(key) == null && getBundle() != null)
			registry.put(key, ImageDescriptor.createFromURL(getBundle().getEntry("/icons/" + key + ".gif"))); //$NON-NLS-1$ //$NON-NLS-2$
		return registry.get(key);
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		SINGLETON = this;
	}

	/** The Java model of the project's page code base class (pagecode.PageCodeBase), or null when it has no source file. */
	public JavaModel getSuperModel(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IType type = javaProject == null ? null : javaProject.findType("pagecode." + CodeBehindPreferences.getCodebehindBaseClass()); //$NON-NLS-1$
			IFile base = type == null ? null : (IFile) type.getUnderlyingResource();
			if (base == null)
				return null;
			return JavaModelManager.getInstance().getModel(JavaModelManager.DEFAULT_JAVA_MODEL, project, base.getProjectRelativePath().makeAbsolute());
		} catch (JavaModelException e) {
			getLog().log(e.getStatus());
			return null;
		}
	}

	/** The managed bean name of the page's Java code behind class, or null; the look-up is the page code plug-in's. */
	public static String getCodeBehindBeanName(IDOMDocument xmlDoc) {
		return com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
	}
}
