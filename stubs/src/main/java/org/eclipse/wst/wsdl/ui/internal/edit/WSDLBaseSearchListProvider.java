// Stand-in for the Web Tools WSDL editor's base search-list provider (org.eclipse.wst.wsdl.ui, which
// no registry serves; WTP searches through its search engine and index): here the WSDL 1.1 files of
// the scope are read with the JDK's DOM parser and each element of the searched kind (a top-level
// binding, portType, message, service; a port inside a service) is listed by name, target
// namespace and file.
package org.eclipse.wst.wsdl.ui.internal.edit;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.core.search.pattern.QualifiedName;
import org.eclipse.wst.common.core.search.scope.SearchScope;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentList;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentSearchListProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class WSDLBaseSearchListProvider implements IComponentSearchListProvider {

	/**
	 * Lists the elements of the meta name's kind in the scope's WSDL files; an exclusions entry
	 * (key "{namespace}name" or the name) leaves that element out.
	 */
	protected void searchOutsideCurrentResource(IComponentList list, SearchScope scope, QualifiedName metaName, Map exclusions) {
		if (scope == null) {
			return;
		}
		for (IFile file : scope.enclosingFiles()) {
			if (file != null && "wsdl".equalsIgnoreCase(file.getFileExtension()) && file.isAccessible()) {
				search(list, file, metaName, exclusions);
			}
		}
	}

	private void search(IComponentList list, IFile file, QualifiedName metaName, Map exclusions) {
		Element root;
		try (InputStream in = file.getContents(true)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			root = builder.parse(in).getDocumentElement();
		} catch (Exception e) {
			return;
		}
		String wsdl = metaName.getNamespace();
		if (root == null || !wsdl.equals(root.getNamespaceURI()) || !"definitions".equals(root.getLocalName())) {
			return;
		}
		String targetNamespace = root.getAttribute("targetNamespace");
		boolean port = "port".equals(metaName.getLocalName());
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !wsdl.equals(n.getNamespaceURI())) {
				continue;
			}
			Element element = (Element) n;
			if (port && "service".equals(element.getLocalName())) {
				for (Node p = element.getFirstChild(); p != null; p = p.getNextSibling()) {
					if (p instanceof Element && wsdl.equals(p.getNamespaceURI()) && "port".equals(p.getLocalName())) {
						add(list, (Element) p, targetNamespace, file, metaName, exclusions);
					}
				}
			} else if (!port && metaName.getLocalName().equals(element.getLocalName())) {
				add(list, element, targetNamespace, file, metaName, exclusions);
			}
		}
	}

	private void add(IComponentList list, Element element, String targetNamespace, IFile file, QualifiedName metaName, Map exclusions) {
		String name = element.getAttribute("name");
		if (name.length() == 0) {
			return;
		}
		if (exclusions != null && (exclusions.containsKey("{" + targetNamespace + "}" + name) || exclusions.containsKey(name))) {
			return;
		}
		ComponentSpecification specification = new ComponentSpecification(targetNamespace, name, file);
		specification.setMetaName(metaName);
		list.add(specification);
	}
}
