package com.ibm.etools.references.web.struts.internal.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.providers.generators.WebAppRelativeGeneratorProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Makes workspace-path references for Struts module-relative page paths: the path names a resource
 * below the Struts module (e.g. "/admin") of the file holding the link, under its document root.
 */
final class ModuleRelativeReferenceUtil {

	private static final Generator GENERATOR = new Generator();

	private ModuleRelativeReferenceUtil() {
	}

	static Reference createModuleRelativeReference(ILink source, String referenceType, String linkText) {
		return GENERATOR.createReference(source, linkText, referenceType);
	}

	private static final class Generator extends WebAppRelativeGeneratorProvider {
		@Override
		protected Reference createReference(ILink link, String linkText, String referenceType) {
			return super.createReference(link, linkText, referenceType);
		}

		@Override
		protected IPath getAbsolutePathFromLink(URIUtil.ParsedURI parsedURI, ILink link) {
			IResource container = link.getContainer().getResource();
			if (container == null || parsedURI.path == null || parsedURI.path.indexOf(':') >= 0) {
				return null;
			}
			IContainer docRoot = WebUtil.getDocumentRootContainer(container.getProject());
			if (docRoot == null) {
				return null;
			}
			IPath base = docRoot.getFullPath();
			String module = StrutsReferencesUtil.getModuleForILink(link, null);
			if (module != null && module.length() > 0) {
				base = base.append(new Path(module).makeRelative());
			}
			return base.append(new Path(parsedURI.path).makeRelative());
		}
	}
}
