package com.ibm.etools.jsf.pagecode.api;

import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/** The page code (code-behind) helpers of the JSF tools (written for the build: only what callers use). */
public class CodeBehindUtil {

	/** The workspace file the page document was read from, or null. */
	public static IFile getFileForPage(IDOMDocument doc) {
		String base = doc == null || doc.getModel() == null ? null : doc.getModel().getBaseLocation();
		Path path = base == null ? null : new Path(base);
		return path == null || path.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	/**
	 * The page code declaration to put at the top of a new page: a jsf:pagecode tag naming the Java
	 * page code class (in the project's page code package, named after the page) in an XML comment
	 * when xmlComment is set (facelets, JSP documents), else in a JSP comment.
	 */
	public static String generateInitMetadata(IFile page, boolean xmlComment) {
		String location = "/src/" + CodeBehindPreferences.getCodebehindPackagePrefix(page.getProject()).replace('.', '/') //$NON-NLS-1$
				+ "/" + getPageCodeClassName(page) + ".java"; //$NON-NLS-1$ //$NON-NLS-2$
		String tag = "jsf:pagecode language=\"java\" location=\"" + location + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		return xmlComment ? "<!-- " + tag + " --><!-- /jsf:pagecode -->" //$NON-NLS-1$ //$NON-NLS-2$
				: "<%-- " + tag + " --%><%-- /jsf:pagecode --%>"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates the page's page code class (where generateInitMetadata points: the page code package
	 * of the project's src folder, named after the page) unless it already exists.
	 */
	public static void createPageCodeFile(IFile page) {
		String pkg = CodeBehindPreferences.getCodebehindPackagePrefix(page.getProject());
		String name = getPageCodeClassName(page);
		IFile java = page.getProject().getFile("src/" + pkg.replace('.', '/') + "/" + name + ".java"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (java.exists()) {
			return;
		}
		String text = (pkg.length() > 0 ? "package " + pkg + ";\n\n" : "") + "public class " + name + " {\n}\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		try {
			for (IContainer c = java.getParent(); c instanceof IFolder && !c.exists(); c = java.getParent()) {
				IContainer top = c;
				while (top.getParent() instanceof IFolder && !top.getParent().exists()) {
					top = top.getParent();
				}
				((IFolder) top).create(true, true, null);
			}
			java.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null); //$NON-NLS-1$
		} catch (Exception e) {
			// the page still works without its page code; nothing is created then
		}
	}

	/**
	 * The managed bean name of the page's page code, as the location generator of the page's code
	 * behind language gives it; null when the page has no code behind language, the language no
	 * factory or location generator, or the page cannot be read.
	 */
	public static String getManagedBeanName(IFile page) {
		IStructuredModel model = null;
		try {
			model = page == null ? null : StructuredModelManager.getModelManager().getModelForRead(page);
			if (!(model instanceof IDOMModel))
				return null;
			return getManagedBeanName(((IDOMModel) model).getDocument());
		} catch (Exception e) {
			return null;
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
	}

	/** As getManagedBeanName(IFile), for the page document open in the editor. */
	public static String getManagedBeanName(IDOMDocument doc) {
		try {
			ICBLanguage language = com.ibm.etools.webtools.codebehind.api.CodeBehindUtil.getICBLanguage(doc);
			ICBLanguageFactory factory = language == null || language.getCBInfo() == null ? null
					: CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(language.getCBInfo().language);
			ILocationGenerator loc = factory == null ? null : factory.getLocationGenerator();
			return loc == null ? null : loc.getManagedBeanName(doc);
		} catch (Exception e) {
			return null;
		}
	}

	/** The page code file the page's code behind tag names, or null (no tag, or the page cannot be read). */
	public static IFile getPageCodeFile(IFile page) {
		IStructuredModel model = null;
		try {
			model = page == null ? null : StructuredModelManager.getModelManager().getModelForRead(page);
			return model instanceof IDOMModel
					? com.ibm.etools.webtools.codebehind.api.CodeBehindUtil.getPageCodeFile(((IDOMModel) model).getDocument()) : null;
		} catch (Exception e) {
			return null;
		} finally {
			if (model != null)
				model.releaseFromRead();
		}
	}

	/** The page's file name without extension as a Java class name: capitalised, other characters as '_'. */
	static String getPageCodeClassName(IFile page) {
		String base = page.getFullPath().removeFileExtension().lastSegment();
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < base.length(); i++) {
			char c = base.charAt(i);
			name.append(i == 0 ? (Character.isJavaIdentifierStart(c) ? Character.toUpperCase(c) : '_')
					: (Character.isJavaIdentifierPart(c) ? c : '_'));
		}
		return name.length() == 0 ? "Page" : name.toString(); //$NON-NLS-1$
	}
}
