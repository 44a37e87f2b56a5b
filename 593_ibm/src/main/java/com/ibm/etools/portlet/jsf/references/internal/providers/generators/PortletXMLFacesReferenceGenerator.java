/*
 * Turns a link to a portlet.xml Faces page into at most one reference. The transformed link text
 * is taken as a path under the web module's root folder, resolved to an absolute file-system
 * location, and rewritten as a file URL by getURL. Only the web.reference.workspacePath type goes
 * through the inherited createReference; every other type gets a reference marked broken. Both
 * rename hooks return null.
 */
package com.ibm.etools.portlet.jsf.references.internal.providers.generators;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.services.providers.IReferenceGeneratorProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.providers.generators.WebLinkGeneratorProvider;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletXMLFacesReferenceGenerator extends
		WebLinkGeneratorProvider implements IReferenceGeneratorProvider {

	public PortletXMLFacesReferenceGenerator() {

	}

	public List<Reference> generateReferences(ILink link,
			String referenceType, String transformResult) {
		
		// The path is resolved against the root folder of the project's virtual component, so
		// transformResult is read relative to that web content root, for example '/view.jsp'.
		IVirtualComponent module = ComponentCore.createComponent(link
				.getContainer().getResource().getProject());
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
		IFile file = rootFolder.getFile(new Path(transformResult));
		IPath path = new Path(file.getLocation().toString());
		transformResult = getURL(path);
		
		Reference reference = null;
		if ("web.reference.workspacePath".equals(referenceType)) {
			reference = createReference(link, transformResult, referenceType);
		} else {

			reference = new Reference(link, referenceType);
			reference.setBrokenStatus(BrokenStatus.BROKEN);
			// The broken reference takes a copy of the link's location as its fragment location,
			// so it still points at the link's own position.
			reference.setFragmentLocation(link.getLinkLocation().copy());

		}

		// A null from createReference becomes an empty list instead of a singleton list.
		if (reference == null) {
			return Collections.emptyList();
		}
		return Collections.singletonList(reference);
	}

	public String renameReference(LinkNode<IResource> newSourceContainer,
			Reference reference, Map<String, Object> renameParameters,
			EnumSet<ProviderArguments> renameArguments) {
		return null;
	}

	public IStatus checkRenameReference(
			LinkNode<IResource> newSourceContainer, Reference reference,
			Map<String, Object> renameParameters,
			EnumSet<ProviderArguments> renameArguments) {
		return null;
	}
	
	private String getURL(IPath path) {
		String FILEURLSCHEME = "file";
		String URLCOLON = ":";
		String FILEURLPREFIX = FILEURLSCHEME + URLCOLON + "//";
		String URLSEPARATOR ="/";
		if (path.isUNC()) {
			return FILEURLSCHEME + URLCOLON + path.toString();
		}

		final String device = path.getDevice();
		// A device counts as a drive only when it is two characters, a letter followed by a colon,
		// on an absolute path. Any other device falls through to the plain prefix.
		if (device != null && device.length() == 2 && path.isAbsolute()) {
			// see if the first character is a letter
			final char first = device.charAt(0);
			if (Character.isLetter(first)) {
				// Make sure it's of the form 'X:'
				final char second = device.charAt(1);
				if (second == ':')
					// a drive-letter path needs an extra separator after the prefix
					return FILEURLPREFIX + URLSEPARATOR + path.toString();
			}
		}
		// this must be a unix-style path
		return FILEURLPREFIX + path.toString();
	}
	

}
