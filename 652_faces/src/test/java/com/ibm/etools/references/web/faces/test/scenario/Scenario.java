package com.ibm.etools.references.web.faces.test.scenario;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.LinkNodeModelService;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Runs inside the test platform, where the indexer's activator is refused by its licence check: the
 * indexer's steps for the files of a web application are taken through its own services, as its
 * job takes them. web.xml names a second faces configuration file in javax.faces.CONFIG_FILES; the
 * faces configuration model is picked for both and not for another XML file; then the faces-config
 * detector finds the links of faces-config.xml, where one managed bean lacks its class (the mistake).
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
		StringBuilder b = new StringBuilder();
		IProject shop = ResourcesPlugin.getWorkspace().getRoot().getProject("shop");
		shop.create(null);
		shop.open(null);
		shop.getFolder("WEB-INF").create(true, true, null);
		create(shop, "WEB-INF/web.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<web-app>\n"
				+ "  <context-param>\n"
				+ "    <param-name>javax.faces.CONFIG_FILES</param-name>\n"
				+ "    <param-value>/WEB-INF/nav.xml</param-value>\n"
				+ "  </context-param>\n"
				+ "</web-app>\n");
		IFile facesConfig = create(shop, "WEB-INF/faces-config.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<faces-config>\n"
				+ "  <managed-bean>\n"
				+ "    <managed-bean-name>shopper</managed-bean-name>\n"
				+ "    <managed-bean-class>shop.Shopper</managed-bean-class>\n"
				+ "    <managed-bean-scope>session</managed-bean-scope>\n"
				+ "  </managed-bean>\n"
				+ "  <managed-bean>\n"
				+ "    <managed-bean-name>cart</managed-bean-name>\n"
				+ "    <managed-bean-scope>session</managed-bean-scope>\n"
				+ "  </managed-bean>\n"
				+ "  <navigation-rule>\n"
				+ "    <from-view-id>/index.jsp</from-view-id>\n"
				+ "    <navigation-case>\n"
				+ "      <from-outcome>buy</from-outcome>\n"
				+ "      <to-view-id>/cart.jsp</to-view-id>\n"
				+ "    </navigation-case>\n"
				+ "  </navigation-rule>\n"
				+ "</faces-config>\n");
		IFile nav = create(shop, "WEB-INF/nav.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faces-config/>\n");
		IFile other = create(shop, "WEB-INF/other.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faces-config/>\n");
		for (IFile file : new IFile[] { facesConfig, nav, other }) {
			Set<String> ids = new TreeSet<String>(java.util.Arrays.asList(LinkNodeModelService.getInstance().getNodeModelIds(file)));
			ids.retainAll(Collections.singleton("jsf.facesconfig"));
			b.append(file.getFullPath()).append(": ").append(ids).append('\n');
		}
		SharedModel model = LinkNodeModelService.getInstance().getSharedModels("jsf.facesconfig", facesConfig,
				Collections.<IResolvedReference> emptySet());
		try {
			List<ILink> links = new ArrayList<ILink>(LinkDetectorService.getInstance().detectLinks(model,
					Collections.<IResolvedReference> emptySet(), false));
			// in the detector's order: the document's, each case's links after its rule
			for (ILink link : links) {
				((InternalAPI.InternalReferenceManagerAccess) manager).injectLink(link);
			}
			for (ILink link : links) {
				b.append(link.getSpecializedType().getId());
				if (link.getName() != null) {
					b.append(' ').append(link.getName());
				}
				if (link.getLinkText() != null && link.getLinkText().length() > 0) {
					b.append(" \"").append(link.getLinkText()).append('"');
				}
				b.append('\n');
			}
		}
		finally {
			model.release();
		}
		return b.toString();
	}

	private static IFile create(IProject project, String path, String text) throws Exception {
		IFile file = project.getFile(path);
		file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		return file;
	}
}
