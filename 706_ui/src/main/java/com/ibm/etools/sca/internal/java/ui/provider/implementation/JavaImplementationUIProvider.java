/*
 * Supplies the composite editor's UI pieces for Java implementations: a label, an icon, a lazily
 * loaded SVG image, a shared properties extender and add actions bound to the active editor.
 * openImplementationEditor maps the class name to a source path in the current file's project and
 * opens the matching element. Failures there are swallowed and traced only in debug mode.
 */
package com.ibm.etools.sca.internal.java.ui.provider.implementation;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IImplementationUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.java.ui.Activator;
import com.ibm.etools.sca.internal.java.ui.Trace;
import com.ibm.etools.sca.internal.java.ui.provider.implementation.actions.SCAAddAndSetJavaImplementationAction;
import com.ibm.etools.sca.internal.java.ui.provider.implementation.actions.SCAAddJavaImplementationAction;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.gmf.runtime.draw2d.ui.render.factory.RenderedImageFactory;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

public class JavaImplementationUIProvider implements IImplementationUIProvider {

	private static final String JAVA_IMPLEMENTATION_SVG = "icons/svg/java.svg"; //$NON-NLS-1$
	private static final String JAVA_IMPLEMENTATION_ICON_PATH = "icons/java_impl_obj.gif"; //$NON-NLS-1$
	/**
	 * Loaded on the first call to getScalableImage and reused afterwards.
	 */
	private RenderedImage renderedImage;
	/**
	 * One extender per provider, created on first request, so every caller shares its controls and
	 * input.
	 */
	private JavaImplPropertiesSectionAreaExtender extender;

	public boolean appliesTo(Object object) {
		if (object instanceof JavaImplementation)
			return true;

		if (object instanceof JavaImplementation) {
			return true;
		}

		return false;
	}
	
	public IPropertiesSectionAreaExtender getPropertiesSectionAreaExtender(){
		if (extender == null)
			extender = new JavaImplPropertiesSectionAreaExtender();

		return extender;
	}

	public Action getAddImplementationAction(Component component) {

		IEditorPart part = ScaUtil.getActiveEditor();
		SCAAddJavaImplementationAction action = new SCAAddJavaImplementationAction(
				part, component);
		return action;
	}

	public Action getAddAndSetImplementationAction(
			Component component) {
		IEditorPart part = ScaUtil.getActiveEditor();
		// Unlike the plain add action, this one also gets a label and an icon from the plug-in's
		// images.
		SCAAddAndSetJavaImplementationAction action = new SCAAddAndSetJavaImplementationAction(
				part, JavaUIProviderMessages.JAVA, component);

		ImageDescriptor desc = Activator
				.getImageDescriptor(JAVA_IMPLEMENTATION_ICON_PATH);
		action.setImageDescriptor(desc);

		return action;
	}


	public String getLabel() {
		return JavaUIProviderMessages.JAVA;
	}

	public RenderedImage getScalableImage() {
		if (renderedImage == null) {
			// Looks the SVG up inside this plug-in's bundle. If the file is absent, the URL is
			// null and goes to the factory as is.
			URL url = FileLocator.find(Activator.getDefault().getBundle(), new Path(JAVA_IMPLEMENTATION_SVG), null);
			renderedImage = RenderedImageFactory.getInstance(url);
		}

		return renderedImage;
	}

	public void openImplementationEditor(Implementation impl) {
		if (impl instanceof JavaImplementation) {
			JavaImplementation javaImpl = (JavaImplementation) impl;
			String classAttribute = javaImpl.getClassName();

			IProject iProject = getCurrentIProject();
			if (iProject != null) {
				// The Java handle is created even for a project without the Java nature, hence the
				// exists test next.
				IJavaProject javaProject = JavaCore.create(iProject);

				if (javaProject != null && javaProject.exists()) {
					// Dots become slashes, so "a.b.Foo" yields "a/b/Foo.java". The element found
					// is the compilation unit, not the type itself.
					try {
						// findElement expects a classpath-relative path such as "pkg/Type.java"
						IJavaElement element = javaProject
								.findElement(new Path(
										String.valueOf(classAttribute).replace('.', '/') + ".java")); //$NON-NLS-1$

						if (element != null) {
							JavaUI.openInEditor(element);
						}
					} catch (Exception e) {
						if (Trace.DEBUG) {
							Activator.getTrace().trace(null, e.getMessage(),
									e);
						}
					}
				}
			}
		}
	}
	
	private IProject getCurrentIProject() {
		// The project comes from the file the editor reports as current, not from the
		// implementation. Without such a file this returns null and nothing opens.
		IFile file = ScaUtil.getIFile();
		return file == null ? null : file.getProject();
	}	
}
