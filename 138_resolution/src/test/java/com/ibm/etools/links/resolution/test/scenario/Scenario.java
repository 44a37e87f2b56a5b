/*
 * Builds a project with one page and two redirect pages and asks the resolution plug-in to resolve
 * five links. It appends one line per link, giving the target path, the failure message, the
 * no-resolver message or the raw result type. It then collects the links of two XML texts placed
 * under site and appends, for each link, the wrapper class the wrapper factory chose and what that
 * wrapper gives.
 */
package com.ibm.etools.links.resolution.test.scenario;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.base.ClassLinkWrapper;
import com.ibm.etools.links.resolution.base.UriLinkWrapper;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.NoResolverKnown;
import com.ibm.etools.links.resolution.model.ResolutionFailure;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.management.LinksBuilder;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Runs inside the test platform: makes a project "site" with a page and two redirect pages, asks
 * the resolution plug-in to resolve page links of several types, then has the wrapper factory
 * wrap the links collected from a faces-config.xml and a web.xml; answers one line each.
 */
public class Scenario {

	/**
	 * The project is always named "site", whatever site holds, and it must not exist yet, since
	 * create throws when it does. site only places the two XML documents.
	 */
	public static String run(String site) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("site");
		project.create(null);
		project.open(null);
		project.getFile("index.html").create(new ByteArrayInputStream("<html/>".getBytes("UTF-8")), true, null);
		// old.redirect names index.html, which exists. gone.redirect names gone.html, which is
		// never created, so following it reaches no file.
		project.getFile("old.redirect").create(new ByteArrayInputStream("index.html".getBytes("UTF-8")), true, null);
		project.getFile("gone.redirect").create(new ByteArrayInputStream("gone.html".getBytes("UTF-8")), true, null);

		LinksResolutionPlugin resolution = LinksResolutionPlugin.getDefault();
		StringBuilder b = new StringBuilder();
		// The five links are an existing page, a redirect to it, a redirect to a missing page, a
		// PageLink subclass with a missing path, and a type with no resolver.
		Link[] links = { new PageLink("/site/index.html"), new PageLink("/site/old.redirect"),
				new PageLink("/site/gone.redirect"), new SubPageLink("/site/missing.html"), new OtherLink("/site/index.html") };
		for (int i = 0; i < links.length; i++) {
			ResolutionResult result = resolution.resolve(links[i]);
			// Each line reads like "/site/index.html (PageLink): target /site/index.html".
			b.append(links[i].getSourceLocation()).append(" (").append(links[i].getClass().getSimpleName()).append("): ");
			switch (result.getType()) {
				case ResolutionResult.TARGET:
					// The cast to IResource holds for the shown resolvers, which give IFile
					// targets.
					b.append("target ").append(((IResource) ((ResolutionTarget) result).getTarget()).getFullPath());
					break;
				case ResolutionResult.FAILURE:
					b.append("failure ").append(((ResolutionFailure) result).getMessage());
					break;
				case ResolutionResult.NO_RESOLVER_KNOWN:
					b.append("no resolver ").append(((NoResolverKnown) result).getMessage());
					break;
				default:
					// A result type outside the three known ones is printed as its number.
					b.append("type ").append(result.getType());
			}
			b.append('\n');
		}

		wrap(b, site + "/WEB-INF/faces-config.xml", "<faces-config>\n<managed-bean>\n"
				+ "<managed-bean-class>com.example.CartBean</managed-bean-class>\n</managed-bean>\n</faces-config>\n");
		// One text holds a managed-bean class name, the other a welcome file, so both class and
		// URI links can reach the wrapper factory.
		wrap(b, site + "/WEB-INF/web.xml", "<web-app>\n<welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>\n</web-app>\n");
		return b.toString();
	}

	private static void wrap(StringBuilder b, String location, String text) {
		// The collector is chosen by the document's location. It must also be an ILinksProcessor
		// for the cast below.
		ILinkCollector collector = LinksBuilder.getLinksBuilderSpecificLinkCollectorManager().getCollector(location, null);
		// The links are read from this XML-typed document filled with text, so nothing has to
		// exist on disk at location.
		IStructuredDocument document = StructuredModelManager.getModelManager().createStructuredDocumentFor(
				"org.eclipse.core.runtime.xml"); //$NON-NLS-1$
		document.set(text);
		// No resolver, project, notifier or encoder is passed; location alone places the document.
		LinksModel model = ((ILinksProcessor) collector).getLinksModel(document, null, location, null, null, null);
		ILinkTag[] tags = model.getLinksArray();
		for (int i = 0; i < tags.length; i++) {
			com.ibm.etools.linkscollection.linksmodel.Link collected = (com.ibm.etools.linkscollection.linksmodel.Link) tags[i];
			String raw = collected.getFullRawLink();
			Link wrapper = LinksResolutionPlugin.getDefault().getLinkWrapperFactory().createWrapper(collected);
			// Each line gives the tag name, the quoted raw link and the wrapper's class name.
			// Class wrappers add the class name and URI wrappers the server-root-relative path;
			// any other wrapper adds nothing more.
			b.append(collected.getTagName()).append(" \"").append(raw).append("\" -> ").append(wrapper.getClass().getSimpleName()).append(' ');
			if (wrapper instanceof ClassLinkWrapper) {
				b.append(((ClassLinkWrapper) wrapper).getFullyQualifiedClassName());
			} else if (wrapper instanceof UriLinkWrapper) {
				b.append(((UriLinkWrapper) wrapper).getServerRootRelativePath());
			}
			b.append('\n');
		}
	}
}
