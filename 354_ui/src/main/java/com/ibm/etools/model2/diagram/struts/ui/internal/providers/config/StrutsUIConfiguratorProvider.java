/*
 * Attaches UI adapters to Struts diagram elements so that opening or picking an element leads to
 * its source file, Java class or a chooser dialog. addAdapters picks the adapters from the
 * element's type string. Listed item types get StrutsItemOpenAdapter, action mappings get an open
 * adapter plus a selection dialog adapter, and HTML link and form items get LinkBasedOpenAdapter.
 * The three configure callbacks all delegate to addAdapters, so new, loaded and existing elements
 * are treated alike. The adapters read the element's ILink adapter, which points at the declaring
 * text, to choose the file, the selection or the marker position.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.ui.internal.StrutsUIPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.jspeditor.vct.dialog.SelectActionDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class StrutsUIConfiguratorProvider extends StrutsProvider
		implements
			IConfiguratorProvider {

	/**
	 * Opens the file of the item's owning node and places the cursor at the item's own link text
	 * through a temporary marker.
	 */
	private class LinkBasedOpenAdapter extends OpenAdapter {

		private final Item item;

		public LinkBasedOpenAdapter(Item item) {
			this.item = item;
		}

		public IFile getFileToOpen() {
			return getFileForNode(item.getNode());
		}

		@Override
		public IMarker getMarker() {
			try {
				// The marker spans the link location: with offset 120 and length 15 it gets char
				// start 120, char end 135 and the link's line number. It is created on the file
				// returned by getFileToOpen, so it lands in the file the editor opens.
				ILink handle = (ILink) item.getAdapter(ILink.class);
				if (handle != null) {
					Map options = new HashMap();
					MarkerUtilities.setLineNumber(options, handle
							.getLinkLocation().getLinenumber());
					MarkerUtilities.setCharStart(options, handle
							.getLinkLocation().getOffset());
					MarkerUtilities.setCharEnd(options, handle.getLinkLocation()
							.getOffset()
							+ handle.getLinkLocation().getLength());
					IMarker marker = getFileToOpen()
							.createMarker(IMarker.MARKER);
					marker.setAttributes(options);
					return marker;
				}

			} catch (CoreException e) {
				// On failure the status is logged and the base adapter's marker is used, as it is
				// when the item has no link.
				StrutsUIPlugin.getDefault().getLog().log(e.getStatus());
			}
			return super.getMarker();

		}

	}

	/**
	 * Open adapter for action mapping nodes: opens the action's Java class at an execute method,
	 * or else the base adapter behaviour.
	 */
	private static class StrutsActionOpenAdapter extends OpenAdapter {

		private final MNode node;

		public StrutsActionOpenAdapter(MNode node) {
			this.node = node;
		}

		public IFile getFileToOpen() {
			// A linked node's file is the resource that contains its link, i.e. the config file
			// that declares it.
			ILink handle = (ILink) node.getAdapter(ILink.class);
			if (handle != null) {
				IFile strutsConfig = (IFile) handle.getContainer()
						.getResource();
				return strutsConfig;
			}
			// An unlinked global node has no declaration of its own, so a config file of its
			// module is looked up; an empty result or a ReferenceException yields null.
			if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getType())) {
				// get the parent, it reveals the module
				String module = getModuleName(node.getParent());
				IProject project = getProjectForElement(node);
				try {
					Set links = StrutsReferencesUtil
							.getStrutsConfigFilesInAModule(project, module,
									null);
					if (links.isEmpty()) {
						return null;
					}
					// we'll just take the first links resource
					return (IFile) ((ILink) links.iterator().next())
							.getContainer().getResource();
				} catch (ReferenceException e) {
					return null;
				}
			}
			return null;
		}

		/**
		 * Unresolved signatures built from simple names (createTypeSignature with false) match
		 * only methods whose source declares the parameters by those simple names. This
		 * three-parameter form is the last one openEditor tries.
		 */
		private String[] getLegacyPortletParams() {
			String[] result = new String[3];
			int index = 0;
			String typeSig = Signature.createTypeSignature(
					"ActionMapping", false);
			result[index++] = typeSig;
			typeSig = Signature.createTypeSignature("ActionForm", false);
			result[index++] = typeSig;
			typeSig = Signature.createTypeSignature("PortletRequest", false);
			result[index++] = typeSig;
			return result;
		}

		/**
		 * Selecting the link lets the opened editor highlight the declaring text; unlinked nodes
		 * reveal nothing.
		 */
		public ISelection getSelectionToReveal() {
			ILink handle = (ILink) node.getAdapter(ILink.class);
			if (handle != null) {
				return new StructuredSelection(handle);
			}
			return null;
		}

		private String[] getStandardParams() {
			String[] result = new String[4];
			int index = 0;
			String typeSig = Signature.createTypeSignature(
					"ActionMapping", false);
			result[index++] = typeSig;
			typeSig = Signature.createTypeSignature("ActionForm", false);
			result[index++] = typeSig;
			typeSig = Signature
					.createTypeSignature("HttpServletRequest", false);
			result[index++] = typeSig;
			typeSig = Signature
					.createTypeSignature("HttpServletResponse", false);
			result[index++] = typeSig;
			return result;
		}

		private String[] getStandardPortletParams() {
			String[] result = new String[4];
			int index = 0;
			String typeSig = Signature.createTypeSignature(
					"ActionMapping", false);
			result[index++] = typeSig;
			typeSig = Signature.createTypeSignature("ActionForm", false);
			result[index++] = typeSig;
			typeSig = Signature.createTypeSignature("PortletRequest", false);
			result[index++] = typeSig;
			typeSig = Signature.createTypeSignature("PortletResponse", false);
			result[index++] = typeSig;
			return result;
		}

		/**
		 * Resolves the action class from the link text, then tries to open it at an execute
		 * method.
		 */
		public void openEditor() throws PartInitException {
			IProject project = WorkspaceSynchronizer.getFile(node.eResource())
					.getProject();
			ILink handle = (ILink) node.getAdapter(ILink.class);
			if (handle != null) {
				String className = AbstractWebProvider
						.trimQuotes(handle.getLinkText());
				// For a wildcard action whose type attribute holds tokens, the tokens are replaced
				// using the concrete action name stored on the node under
				// "struts.action.name.key". Without this the class lookup would search for the raw
				// tokenized name.
				ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(
						handle.getContainer().getResource().getProject(), handle
								.getName());
				if (wcUtil.actionHasWildcards()
						&& wcUtil.attributeHasTokens(className)) {
					String concreteActionName = WebProvider
							.getStringProperty(
									"struts.action.name.key", node);
					className = wcUtil.getConcreteAttributeValue(className,
							concreteActionName);
				}
				ICompilationUnit javaClass = Model2Util
						.getJavaElementFromClassName(project, className);

				if (javaClass != null && javaClass.exists()) {
					// try to get the "execute" method
					try {
						// execute overloads are tried in order: servlet request and response,
						// portlet request and response, then portlet request only. The first that
						// exists wins, and only the first type of the compilation unit is
						// searched.
						IMethod method = javaClass.getTypes()[0].getMethod(
								"execute", getStandardParams());
						if (method.exists() == false) {
							method = javaClass.getTypes()[0].getMethod(
									"execute", getStandardPortletParams());
						}
						if (method.exists() == false) {
							method = javaClass.getTypes()[0].getMethod(
									"execute", getLegacyPortletParams());
						}

						// With no matching execute the class opens at its default position;
						// otherwise the editor opens on the method and reveals it.
						if (method.exists() == false) {
							JavaUI.openInEditor(javaClass);
						} else {
							IEditorPart part = JavaUI.openInEditor(method);
							JavaUI.revealInEditor(part, (org.eclipse.jdt.core.IJavaElement) method);
						}
					} catch (JavaModelException e) {
						// swallow it, we just won't try to do anything
					}

				} else {
					// An unresolvable class, or a node without a link, falls back to the base
					// adapter's openEditor.
					super.openEditor();
				}
			} else {
				super.openEditor();
			}
		}
	}

	/**
	 * Provides the action chooser used for action mapping nodes that are not yet realized.
	 */
	private static class StrutsActionSelectionDialogAdapter extends
			ResourceSelectionDialogAdapter {

		private final MNode node;

		public StrutsActionSelectionDialogAdapter(MNode node) {
			this.node = node;
		}

		public SelectionDialog getDialog(Shell shell, Map params) {
			// realized nodes get no selection dialog
			if (node.isRealized()) {
				return null;
			}
			// The dialog lists actions of the project that holds the diagram resource.
			IProject project = WorkspaceSynchronizer.getFile(node.eResource())
					.getProject();
			SelectActionDialog dialog = new SelectActionDialog(shell, project);

			// Without params the list is limited to the module named by the parent node. With
			// params, only a non-null "hiddenModuleName" changes the dialog, hiding that module;
			// any other params leave it unrestricted.
			if (params == null) {
				// get the parent, it reveals the module
				String module = getModuleName(node.getParent());
				dialog.setShowOnlyModule(module);
			} else {
				if (params.get("hiddenModuleName") != null) {
					dialog.setIgnoreModule((String) params
							.get("hiddenModuleName"));
				}
			}
			return dialog;
		}

		/**
		 * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getStringForResult(java.lang.Object)
		 */
		public String getStringForResult(Object value) {
			// The chosen value becomes its link name or its action path. Other kinds go to the
			// superclass.
			if (value instanceof ILink) {
				String name = ((ILink) value).getName();
				return name;
			}
			if (value instanceof ActionDialogElement) {
				return ((ActionDialogElement) value).getPath();
			}
			return super.getStringForResult(value);
		}

	}

	/**
	 * Open adapter for the Struts items listed in addAdapters; the file depends on the item type.
	 */
	private static class StrutsItemOpenAdapter extends OpenAdapter {

		public StrutsItemOpenAdapter(NodeItem node) {
			this.node = node;
		}

		private final NodeItem node;

		/**
		 * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
		 */
		public IFile getFileToOpen() {
			// A form bean opens its bean class when that class exists; otherwise it opens the
			// config file that declares the bean.
			if ("com.ibm.etools.model2.diagram.struts.FormBeanItem".equals(node.getType())) {
				ILink fBeanHandle = (ILink) node
						.getAdapter(ILink.class);
				String className = AbstractWebProvider
						.trimQuotes(fBeanHandle.getLinkText());
				IProject project = WorkspaceSynchronizer.getFile(
						node.eResource()).getProject();
				ICompilationUnit javaClass = Model2Util
						.getJavaElementFromClassName(project, className);
				if (javaClass.exists()) {
					try {
						// The compilation unit's underlying resource is the .java file; a
						// JavaModelException gives null.
						return (IFile) javaClass.getUnderlyingResource();
					} catch (JavaModelException e) {
						return null;
					}
				} else {
					IFile strutsConfig = (IFile) fBeanHandle.getContainer()
								.getResource();
					return strutsConfig;
				}
			} else if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getNode()
					.getType())) {
				// must be our global-forward
				ILink forwardHandle = (ILink) node
						.getAdapter(ILink.class);
				// Items of a global node use their own link, since the global node may have no
				// link of its own.
				if (forwardHandle != null) {
					return (IFile) forwardHandle.getContainer()
							.getResource();
				}
			} else {
				// Other items open the file that declares their owning node, while
				// getSelectionToReveal still selects the item's own link.
				ILink handle = (ILink) node.getNode()
						.getAdapter(ILink.class);
				if (handle != null) {
					IFile strutsConfig = (IFile) handle
							.getContainer().getResource();
					return strutsConfig;
				}
			}

			return null;
		}

		/**
		 * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getSelectionToReveal()
		 */
		public ISelection getSelectionToReveal() {
			// The selection is the item's own link, so the editor reveals the item's declaration
			// rather than its node's.
			ILink link = (ILink) node
					.getAdapter(ILink.class);
			if (link != null) {
				return new StructuredSelection(link);
			}
			return null;
		}

	}

	public StrutsUIConfiguratorProvider() {
		super();
	}

	/**
	 * The eight item types are checked before isActionMapping, so an element matching both gets
	 * only the item adapter. HTML link and form items come last, and any other type gets no
	 * adapter.
	 */
	public void addAdapters(CommonElement element) {
		if ("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.FormBeanItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(element.getType())) {
			element.addAdapter(new StrutsItemOpenAdapter((NodeItem) element),
					OpenAdapter.class);
		} else if (isActionMapping(element)) {
			element.addAdapter(new StrutsActionOpenAdapter((MNode) element),
					OpenAdapter.class);

			element.addAdapter(new StrutsActionSelectionDialogAdapter(
					(MNode) element), ResourceSelectionDialogAdapter.class);
		} else if ("com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.HtmlFormItem".equals(element.getType())) {
			LinkBasedOpenAdapter adapter = new LinkBasedOpenAdapter((Item)element);
			element.addAdapter(adapter, OpenAdapter.class);
		}
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement,
	 *      java.lang.Object, java.util.Map)
	 */
	public void configureExisting(CommonElement element, Object existing,
			Map params) {
		// The existing object and params are not used; only the element's type decides its
		// adapters.
		addAdapters(element);

	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		// Loaded elements carry no runtime adapters, so they are attached again here.
		addAdapters(element);

	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureNew(CommonElement element) {
		// New elements receive the same adapters as loaded ones.
		addAdapters(element);

	}
}
