package com.ibm.etools.references.web.javaee.test.scenario;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.management.Scheduler;
import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.LinkNodeModelService;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Runs inside the test platform, where the indexer's activator is refused by its licence check: the
 * indexer's steps for one file are taken through its own services, as its job takes them. Neither
 * project is a web project, so 651's web resource approver is turned off first (as a user does in
 * the links preferences); then the Java EE approver decides for a Java project which files hold
 * links, and a deployment descriptor whose servlet class name has a space in it (the mistake) gets
 * its model, its links (stored as the indexer stores them) and the references its generators make
 * of them; the reference to the class is broken.
 */
public class Scenario {

	public static String run() throws Exception {
		ReferenceManager manager = null;
		for (int i = 0; i < 200 && manager == null; i++) {
			manager = ReferenceManager.getReferenceManager(false);
			if (manager == null) {
				Thread.sleep(50);
			}
		}
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode("com.ibm.etools.references");
		InternalAPI.ResourceApprovalEntry[] entries = InternalAPI.deserializeResourceApprovalPrefs(
				Platform.getPreferencesService().getString("com.ibm.etools.references", "referenceIgnoredPaths", "", null));
		for (InternalAPI.ResourceApprovalEntry entry : entries) {
			if ("com.ibm.etools.references.web:webResourceApprover".equals(entry.approverId)) {
				entry.enabled = false;
			}
		}
		prefs.put("referenceIgnoredPaths", InternalAPI.serializeResourceApprovalPrefs(entries));
		StringBuilder b = new StringBuilder();

		// a Java project that is no web project: only its Java resources hold links
		IProject lib = ResourcesPlugin.getWorkspace().getRoot().getProject("lib");
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("lib");
		description.setNatureIds(new String[] { "org.eclipse.jdt.core.javanature" });
		lib.create(description, null);
		lib.open(null);
		// the project's set-up changed, as the Java element listener reports a new class path
		manager.requestTriggeredEnablement(Collections.<IResource> singleton(lib), "javaee.trigger.ClasspathChanges",
				Collections.<String, String> emptyMap(), null);
		IFile properties = create(lib, "messages.properties", "greeting=Hello\n");
		IFile libWebXml = create(lib, "web.xml", "<web-app/>\n");
		answer(b, properties, manager);
		answer(b, libWebXml, manager);

		IProject shop = ResourcesPlugin.getWorkspace().getRoot().getProject("shop");
		shop.create(null);
		shop.open(null);
		shop.getFolder("WEB-INF").create(true, true, null);
		IFile webXml = create(shop, "WEB-INF/web.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<web-app>\n"
				+ "  <servlet>\n"
				+ "    <servlet-name>Hello</servlet-name>\n"
				+ "    <servlet-class>shop.Hello Servlet</servlet-class>\n"
				+ "  </servlet>\n"
				+ "  <servlet-mapping>\n"
				+ "    <servlet-name>Hello</servlet-name>\n"
				+ "    <url-pattern>/hello</url-pattern>\n"
				+ "  </servlet-mapping>\n"
				+ "</web-app>\n");
		answer(b, webXml, manager);
		for (String modelId : LinkNodeModelService.getInstance().getNodeModelIds(webXml)) {
			if (!"web.jst.webxml".equals(modelId)) {
				continue;
			}
			SharedModel model = LinkNodeModelService.getInstance().getSharedModels(modelId, webXml,
					Collections.<IResolvedReference> emptySet());
			try {
				List<ILink> links = new ArrayList<ILink>(LinkDetectorService.getInstance().detectLinks(model,
						Collections.<IResolvedReference> emptySet(), false));
				// the links are stored as the indexer stores them, before references are made from them
				for (ILink link : links) {
					((InternalAPI.InternalReferenceManagerAccess) manager).injectLink(link);
				}
				Collections.sort(links, new Comparator<ILink>() {
					public int compare(ILink l1, ILink l2) {
						return l1.getLinkLocation().getOffset() - l2.getLinkLocation().getOffset();
					}
				});
				for (ILink link : links) {
					b.append(link.getSpecializedType().getId());
					if (link.getName() != null) {
						b.append(' ').append(link.getName());
					}
					if (link.getLinkText() != null && link.getLinkText().length() > 0) {
						b.append(" \"").append(link.getLinkText()).append('"');
					}
					b.append('\n');
					for (String referenceType : ReferenceGeneratorService.getInstance().getGenerableTypes(link)) {
						for (ReferenceGeneratorService.GeneratedReferenceData data : ReferenceGeneratorService.getInstance()
								.generateReferences(referenceType, link, link.getLinkText())) {
							for (Reference reference : data.getReferences()) {
								b.append("  ").append(reference.getReferenceType());
								if (reference.getBrokenStatus() == BrokenStatus.BROKEN) {
									b.append(": broken");
								}
								else {
									for (String[] parameter : reference.getParametersArray()) {
										b.append(' ').append(parameter[0]).append('=').append(parameter[1]);
									}
								}
								b.append('\n');
							}
						}
					}
				}
			}
			finally {
				model.release();
			}
		}
		return b.toString();
	}

	private static IFile create(IProject project, String path, String text) throws Exception {
		IFile file = project.getFile(path);
		file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		return file;
	}

	/** What the indexer's scheduler decides for the file. */
	private static void answer(StringBuilder b, IFile file, ReferenceManager manager) {
		b.append(file.getFullPath()).append(": holds links ").append(!Scheduler.isIgnoringContainedLinks(file, manager))
				.append(", link target ").append(Scheduler.isTargettable(file, manager)).append('\n');
	}
}
