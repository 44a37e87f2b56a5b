package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.SCAScopedComponentSearchListDialog;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.core.search.pattern.QualifiedName;
import org.eclipse.wst.common.core.search.scope.SearchScope;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSearchListDialogConfiguration;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentDescriptionProvider;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentList;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentSearchListProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Browse dialogs for the global elements and the named types (complex and simple) of the XML
 * schemas in the search scope, for the type or element of an SCA property. A chosen component
 * names its target namespace as qualifier, and its file.
 */
public class XSDSearchDialogProvider {

	private static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	private static final QualifiedName ELEMENT_META_NAME = new QualifiedName(XSD_NAMESPACE, "element"); //$NON-NLS-1$

	private static final QualifiedName COMPLEX_TYPE_META_NAME = new QualifiedName(XSD_NAMESPACE, "complexType"); //$NON-NLS-1$

	private static final QualifiedName SIMPLE_TYPE_META_NAME = new QualifiedName(XSD_NAMESPACE, "simpleType"); //$NON-NLS-1$

	private final IFile iFile;

	public XSDSearchDialogProvider(IFile iFile) {
		this.iFile = iFile;
	}

	public SCAScopedComponentSearchListDialog getXSDElementBrowseDialog() {
		return createDialog(XSDSearchMessages.XSD_ELEMENT_DIALOG_TITLE, XSDSearchMessages.MATCHED_ELEMENTS_LABEL,
				new SchemaSearchListProvider(ELEMENT_META_NAME));
	}

	public SCAScopedComponentSearchListDialog getXSDTypeBrowseDialog() {
		return createDialog(XSDSearchMessages.XSD_TYPE_DIALOG_TITLE, XSDSearchMessages.MATCHED_TYPES_LABEL,
				new SchemaSearchListProvider(COMPLEX_TYPE_META_NAME, SIMPLE_TYPE_META_NAME));
	}

	private SCAScopedComponentSearchListDialog createDialog(String title, String listLabel, IComponentSearchListProvider searchListProvider) {
		ComponentSearchListDialogConfiguration configuration = new ComponentSearchListDialogConfiguration();
		configuration.setFilterLabelText(XSDSearchMessages.NAME_PATTERN_LABEL);
		configuration.setListLabelText(listLabel);
		configuration.setDescriptionProvider(new SchemaComponentDescriptionProvider());
		configuration.setSearchListProvider(searchListProvider);
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		SCAScopedComponentSearchListDialog dialog = new SCAScopedComponentSearchListDialog(shell, title, configuration);
		if (iFile != null) {
			dialog.setCurrentResource(iFile);
		}
		return dialog;
	}

	/** Lists the top-level schema components of the given kinds in the scope's .xsd files. */
	private static class SchemaSearchListProvider implements IComponentSearchListProvider {

		private final QualifiedName[] metaNames;

		SchemaSearchListProvider(QualifiedName... metaNames) {
			this.metaNames = metaNames;
		}

		public void populateComponentList(IComponentList list, SearchScope scope, IProgressMonitor pm) {
			if (scope == null) {
				return;
			}
			for (IFile file : scope.enclosingFiles()) {
				if (pm != null && pm.isCanceled()) {
					return;
				}
				if (file != null && "xsd".equalsIgnoreCase(file.getFileExtension()) && file.isAccessible()) { //$NON-NLS-1$
					search(list, file);
				}
			}
		}

		private void search(IComponentList list, IFile file) {
			Element root;
			try (InputStream in = file.getContents(true)) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				root = factory.newDocumentBuilder().parse(in).getDocumentElement();
			} catch (Exception e) {
				return;
			}
			if (root == null || !XSD_NAMESPACE.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName())) { //$NON-NLS-1$
				return;
			}
			String targetNamespace = root.getAttribute("targetNamespace"); //$NON-NLS-1$
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element) || !XSD_NAMESPACE.equals(n.getNamespaceURI())) {
					continue;
				}
				Element element = (Element) n;
				String name = element.getAttribute("name"); //$NON-NLS-1$
				for (QualifiedName metaName : metaNames) {
					if (metaName.getLocalName().equals(element.getLocalName()) && name.length() > 0) {
						ComponentSpecification specification = new ComponentSpecification(targetNamespace, name, file);
						specification.setMetaName(metaName);
						list.add(specification);
					}
				}
			}
		}
	}

	/** Shows a found component by its name, with its target namespace as qualifier and its file. */
	private static class SchemaComponentDescriptionProvider implements IComponentDescriptionProvider {

		public boolean isApplicable(Object component) {
			return component instanceof ComponentSpecification;
		}

		public String getQualifier(Object component) {
			return component instanceof ComponentSpecification ? ((ComponentSpecification) component).getQualifier() : null;
		}

		public String getName(Object component) {
			return component instanceof ComponentSpecification ? ((ComponentSpecification) component).getName() : String.valueOf(component);
		}

		public IFile getFile(Object component) {
			return component instanceof ComponentSpecification ? ((ComponentSpecification) component).getFile() : null;
		}

		public Image getFileIcon(Object component) {
			return null;
		}

		public ILabelProvider getLabelProvider() {
			return new LabelProvider() {
				public String getText(Object element) {
					return getName(element);
				}
			};
		}
	}
}
