/*
 * Answers two expression properties on workspace resources for the platform's property-test
 * mechanism. "webContentType" holds for a file whose name maps to a content type that is a kind of
 * one of five web content types. "withinDocumentRoot" holds for a resource whose project-relative
 * path starts with that of its web document root. Other receivers or properties give false, and
 * the outcome is then compared with the expected value.
 */
package com.ibm.etools.references.web.ui.internal.contributions;

import com.ibm.etools.references.web.WebUtil;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

public class ReferencesWebContentPropertyTester extends PropertyTester {

	/**
	 * Content type ids checked by webContentType. They are filled once by the static block and
	 * only read afterwards.
	 */
	private static final HashSet<String> supportedContentTypes = new HashSet<String>();
	private static final String WITHIN_DOCUMENT_ROOT = "withinDocumentRoot";
	private static final String WEB_CONTENT_TYPE = "webContentType";

	static {
		supportedContentTypes.add("org.eclipse.wst.html.core.htmlsource"); //$NON-NLS-1$
		supportedContentTypes.add("org.eclipse.wst.css.core.csssource"); //$NON-NLS-1$
		supportedContentTypes.add("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
		supportedContentTypes.add("org.eclipse.jst.jsp.core.tldsource"); //$NON-NLS-1$
		supportedContentTypes.add("org.eclipse.wst.jsdt.core.jsSource"); //$NON-NLS-1$
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		boolean result = false;

		if (receiver instanceof IResource) {
			if (property.equals(WEB_CONTENT_TYPE) && receiver instanceof IFile) {
				// Is the file of one of the supported web content types
				IFile file = (IFile) receiver;

				// The lookup uses only the file name, so the contents are never read. A name with
				// no registered content type gives null, and the result stays false.
				IContentType actualContentType = Platform.getContentTypeManager().findContentTypeFor(file.getName());
				if (actualContentType != null) {
					for (Iterator<String> iterator = supportedContentTypes.iterator(); iterator.hasNext();) {
						String contentType = (String) iterator.next();
						// isKindOf also accepts types derived from the listed ones. The loop stops
						// at the first match; otherwise result keeps the last comparison, which is
						// false.
						result = actualContentType.isKindOf(Platform.getContentTypeManager().getContentType(contentType));
						if (result)
							break;
					}
				}
			} else if (property.equals(WITHIN_DOCUMENT_ROOT)) {
				IResource resource = (IResource) receiver;

				// A null document root leaves result false.
				IContainer documentRootContainer = WebUtil.getDocumentRootContainer(resource);
				if (documentRootContainer != null) {
					// Is this file in the web root?
					String documentRootProjectRelativePath = documentRootContainer.getProjectRelativePath().toPortableString();
					String resourceProjectRelativePath = resource.getProjectRelativePath().toPortableString();
					// The check is a plain string prefix on portable paths. With root
					// "WebContent", "WebContent/a.html" matches, and so does the root folder
					// itself.
					result = resourceProjectRelativePath.startsWith(documentRootProjectRelativePath);
				}
			}

		}

		// The result is compared with the expected value, so an expected value of false returns
		// true for a resource that does not match. expectedValue must be a non-null Boolean, or
		// the cast and unboxing throw.
		result = ((Boolean) expectedValue).booleanValue() == result;
		return result;
	}
}
