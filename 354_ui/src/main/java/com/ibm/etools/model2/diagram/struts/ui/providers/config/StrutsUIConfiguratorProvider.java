/*
 * Attaches open and selection-dialog adapters to Struts diagram elements whenever they are
 * created, loaded or reconfigured. All three configure entry points route to addAdapters, which
 * picks adapters by the element's type string. Item types get StrutsItemOpenAdapter,
 * action-mapping nodes get StrutsActionOpenAdapter plus StrutsActionSelectionDialogAdapter, and
 * HTML link or form items get LinkBasedOpenAdapter. Each open adapter works out a file to open and
 * what to select or mark in it. It mostly does this through handles fetched with the element's
 * getAdapter, reaching the Struts config file either through the action mapping's EMF resource or
 * through the module's config file list.
 */
package com.ibm.etools.model2.diagram.struts.ui.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.struts.ui.StrutsUIPlugin;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.jspeditor.vct.dialog.SelectActionDialog;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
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

/**
 * Configurator provider that keeps no state of its own; every adapter it creates holds only the
 * element it was built for.
 */
public class StrutsUIConfiguratorProvider extends StrutsProvider
		implements IConfiguratorProvider {

	/**
	 * Open behaviour for an action-mapping node: getFileToOpen and getSelectionToReveal point at
	 * the mapping in its config file, while openEditor goes to the action's Java class instead.
	 */
	private static class StrutsActionOpenAdapter extends OpenAdapter {
		private MNode node;

		public StrutsActionOpenAdapter(MNode node) {
			this.node = node;
		}

		/**
		 * Returns the config file whose resource holds the mapping, or for a global node with no
		 * mapping the module's first config file, and null in every other case.
		 */
		public IFile getFileToOpen() {
			ActionMappingHandle handle = (ActionMappingHandle) node
					.getAdapter(ActionMappingHandle.class);
			if (handle != null && handle.getActionMapping() != null) {
				Resource res = handle.getActionMapping().eResource();
				// A mapping detached from any resource has no workspace file to open.
				if (res == null)
					return null;
				IFile strutsConfig = WorkspaceSynchronizer.getFile(res);
				return strutsConfig;
			} else if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(this.node.getType())) {
				// The module name comes from the node's parent, so the lookup is limited to that
				// module's config files.
				String module = StrutsProvider.getModuleName(node.getParent());
				IFile[] files = ConfigFileIdentifierQuizMaster
						.getStrutsConfigFilesForModule(StrutsProvider
								.getVirtualComponent(node), module);
				// When a module has several config files, only the first returned one is opened.
				if (files.length > 0)
					return files[0];
				else
					return null;
			}
			return null;
		}

		/**
		 * Selecting the mapping object itself lets the opened config editor reveal that entry.
		 */
		public ISelection getSelectionToReveal() {
			ActionMappingHandle handle = (ActionMappingHandle) node
					.getAdapter(ActionMappingHandle.class);
			if (handle != null && handle.getActionMapping() != null)
				return new StructuredSelection(handle.getActionMapping());
			return null;
		}

		/**
		 * Signatures are built unresolved from simple names, so they match source that declares
		 * the parameter types by simple name, not fully qualified ones.
		 */
		private String[] getStandardParams() {
			String result[] = {Signature.createTypeSignature("ActionMapping",
					false), Signature.createTypeSignature("ActionForm", false),
					Signature.createTypeSignature("HttpServletRequest", false),
					Signature.createTypeSignature("HttpServletResponse", false)};
			return result;
		}

		private String[] getStandardPortletParams() {
			String result[] = {Signature.createTypeSignature("ActionMapping",
					false), Signature.createTypeSignature("ActionForm", false),
					Signature.createTypeSignature("PortletRequest", false),
					Signature.createTypeSignature("PortletResponse", false)};
			return result;
		}

		/**
		 * Three parameters only: the legacy portlet form has no response argument.
		 */
		private String[] getLegacyPortletParams() {
			String result[] = {Signature.createTypeSignature("ActionMapping",
					false), Signature.createTypeSignature("ActionForm", false),
					Signature.createTypeSignature("PortletRequest", false)};
			return result;
		}

		/**
		 * Opens the Java class named by the mapping's type attribute, positioned on its execute
		 * method when one of the known signatures exists.
		 */
		public void openEditor() throws PartInitException {
			IProject project = WorkspaceSynchronizer.getFile(node.eResource())
					.getProject();
			ActionMappingHandle handle = (ActionMappingHandle) node
					.getAdapter(ActionMappingHandle.class);
			if (handle != null && handle.getActionMapping() != null) {
				String className = handle.getActionMapping().getType();
				ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(
						handle.getName());
				// A wildcard action whose type attribute carries tokens has no literal class name,
				// so the concrete action name stored on the node is substituted in before lookup.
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
					try {
						// Try the servlet, portlet and legacy portlet execute signatures in turn
						IMethod method = javaClass.getTypes()[0].getMethod(
								"execute", getStandardParams());
						// getMethod returns a handle whether or not the method exists, so exists()
						// is what decides whether to try the next signature.
						if (!method.exists()) {
							method = javaClass.getTypes()[0].getMethod(
									"execute", getStandardPortletParams());
						}
						if (!method.exists()) {
							method = javaClass.getTypes()[0].getMethod(
									"execute", getLegacyPortletParams());
						}
						// No execute method matched, so the class opens at its default position.
						if (!method.exists())
							JavaUI.openInEditor(javaClass);
						else {
							// The editor is opened on the method first, then scrolled to it.
							IEditorPart part = JavaUI.openInEditor(method);
							JavaUI.revealInEditor(part, method);
						}
					} catch (JavaModelException e) {
						// do nothing
					}
				} else {
					// Class not found in the project: the base adapter's opening behaviour is used
					// instead.
					super.openEditor();
				}
			} else {
				super.openEditor();
			}
		}
	}

	/**
	 * Open behaviour for items inside a node; most items resolve through their parent node's
	 * action mapping.
	 */
	private static class StrutsItemOpenAdapter extends OpenAdapter {
		private NodeItem node;

		public StrutsItemOpenAdapter(NodeItem node) {
			this.node = node;
		}

		public IFile getFileToOpen() {
			// Form bean items open the Java source of the bean's type rather than a config file.
			if (node.getAdapter(FormBeanHandle.class) != null) {
				FormBeanHandle fBeanHandle = (FormBeanHandle) node
						.getAdapter(FormBeanHandle.class);
				String className = fBeanHandle.getFormBean().getType();
				IProject project = WorkspaceSynchronizer.getFile(
						node.eResource()).getProject();
				ICompilationUnit javaClass = Model2Util
						.getJavaElementFromClassName(project, className);
				// If the class cannot be found, control falls through to the final return null.
				if (javaClass != null && javaClass.exists())
					try {
						return (IFile) javaClass.getUnderlyingResource();
					} catch (JavaModelException e) {
						return null;
					}
			} else {
				// Non-form items look up the mapping handle on the parent node, not on the item.
				ActionMappingHandle handle = (ActionMappingHandle) node
						.getNode().getAdapter(ActionMappingHandle.class);
				if (handle != null && handle.getActionMapping() != null) {
					Resource res = handle.getActionMapping().eResource();
					if (res == null)
						return null;
					IFile strutsConfig = WorkspaceSynchronizer.getFile(res);
					return strutsConfig;
				} else if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getNode()
						.getType())) {
					// Unlike the action adapter, the module name passed here is always empty
					// rather than taken from the node's parent.
					IFile[] files = ConfigFileIdentifierQuizMaster
							.getStrutsConfigFilesForModule(StrutsProvider
									.getVirtualComponent(node), "");
					if (files.length > 0)
						return files[0];
					else
						return null;
				}
			}
			return null;
		}

		/**
		 * Checks run in a fixed order and the first match wins: forward, exception, then the
		 * action-input, static-forward and static-include markers. Each of those last three
		 * selects the parent node's action mapping.
		 */
		public ISelection getSelectionToReveal() {
			ForwardHandle fHandle = (ForwardHandle) node
					.getAdapter(ForwardHandle.class);
			if (fHandle != null && fHandle.getForward() != null)
				return new StructuredSelection(fHandle.getForward());
			ExceptionHandle eHandle = (ExceptionHandle) node
					.getAdapter(ExceptionHandle.class);
			if (eHandle != null && eHandle.getException() != null)
				return new StructuredSelection(eHandle.getException());
			StrutsActionNodeItemProvider.ActionInput input = (StrutsActionNodeItemProvider.ActionInput) node
					.getAdapter(StrutsActionNodeItemProvider.ActionInput.class);
			if (input != null) {
				ActionMappingHandle handle = (ActionMappingHandle) this.node
						.getNode().getAdapter(ActionMappingHandle.class);
				return new StructuredSelection(handle.getActionMapping());
			}
			StrutsActionNodeItemProvider.StaticForward forward = (StrutsActionNodeItemProvider.StaticForward) node
					.getAdapter(StrutsActionNodeItemProvider.StaticForward.class);
			if (forward != null) {
				ActionMappingHandle handle = (ActionMappingHandle) this.node
						.getNode().getAdapter(ActionMappingHandle.class);
				return new StructuredSelection(handle.getActionMapping());
			}
			StrutsActionNodeItemProvider.StaticInclude include = (StrutsActionNodeItemProvider.StaticInclude) node
					.getAdapter(StrutsActionNodeItemProvider.StaticInclude.class);
			if (include != null) {
				ActionMappingHandle handle = (ActionMappingHandle) this.node
						.getNode().getAdapter(ActionMappingHandle.class);
				return new StructuredSelection(handle.getActionMapping());
			}
			return null;
		}
	}

	private class LinkBasedOpenAdapter extends OpenAdapter {
		private Item item;

		public LinkBasedOpenAdapter(Item item) {
			this.item = item;
		}

		public IFile getFileToOpen() {
			// The file comes from the item's owning node through the inherited getFileForNode
			// lookup.
			return StrutsUIConfiguratorProvider.getFileForNode(item.getNode());
		}

		/**
		 * Builds a marker at the link's recorded position so the editor can jump to it; without a
		 * link handle, or on failure, the base marker is returned.
		 */
		public IMarker getMarker() {
			try {
				StrutsLinkHandle handle = (StrutsLinkHandle) item
						.getAdapter(StrutsLinkHandle.class);
				if (handle != null) {
					Link link = handle.getLink();
					Map options = new HashMap();
					// The line comes from the link's line offset, and the character range from its
					// column start and end.
					MarkerUtilities.setLineNumber(options, link.getLineOffset());
					MarkerUtilities
							.setCharStart(options, link.getColumnStart());
					// One is added to the column end because the marker's end is exclusive:
					// columns 10 to 14 give charStart 10 and charEnd 15, covering five characters.
					MarkerUtilities.setCharEnd(options, link.getColumnEnd() + 1);

					// Each call adds a new marker to the file returned by getFileToOpen.
					IMarker marker = getFileToOpen().createMarker(
							IMarker.MARKER);
					marker.setAttributes(options);
					return marker;
				}
			} catch (CoreException e) {
				// Marker creation failed; the status is logged and the base marker is used.
				StrutsUIPlugin.getDefault().getLog().log(e.getStatus());
			}
			return super.getMarker();
		}

	}

	/**
	 * Supplies the action picker used to choose the action for a node that is not yet realized.
	 */
	private static class StrutsActionSelectionDialogAdapter extends
			ResourceSelectionDialogAdapter {
		private MNode node;

		public StrutsActionSelectionDialogAdapter(MNode node) {
			this.node = node;
		}

		public SelectionDialog getDialog(Shell shell, Map params) {
			// Realized nodes already have their action, so no dialog is offered.
			if (node.isRealized())
				return null;
			IProject project = WorkspaceSynchronizer.getFile(node.eResource())
					.getProject();
			SelectActionDialog dialog = new SelectActionDialog(shell, project);
			// With no params the dialog shows only the node's own module; with a hiddenModuleName
			// entry it hides that module; otherwise it is unrestricted.
			if (params == null) {
				String module = StrutsProvider.getModuleName(node.getParent());
				dialog.setShowOnlyModule(module);
			} else if (params.get("hiddenModuleName") != null) {
				dialog.setIgnoreModule((String) params.get("hiddenModuleName"));
			}
			return dialog;
		}

		/**
		 * Turns the picked element into the action string: a handle's name or a dialog element's
		 * path; any other value goes to the base adapter.
		 */
		public String getStringForResult(Object value) {
			if (value instanceof ActionMappingHandle) {
				String name = ((ActionMappingHandle) value).getName();
				return name;
			} else if (value instanceof ActionDialogElement) {
				return ((ActionDialogElement) value).getPath();
			}
			return super.getStringForResult(value);
		}
	}

	/**
	 * New, loaded and existing elements all receive the same adapters.
	 */
	public void configureNew(CommonElement element) {
		this.addAdapters(element);
	}

	public void configureLoad(CommonElement element) {
		this.addAdapters(element);
	}

	/**
	 * Adapters are registered under the base adapter classes as keys, so callers look them up by
	 * OpenAdapter or ResourceSelectionDialogAdapter. Elements matching no branch get nothing.
	 */
	public void addAdapters(CommonElement element) {
		if ("com.ibm.etools.model2.diagram.struts.ActionInputItem"
				.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.FormBeanItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.LocalExceptionItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.LocalForwardItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.GlobalForwardItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.StaticForwardItem"
						.equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.StaticIncludeItem"
						.equals(element.getType())) {
			StrutsItemOpenAdapter oAdapter = new StrutsItemOpenAdapter(
					(NodeItem) element);
			element.addAdapter(oAdapter, OpenAdapter.class);
		} else if (this.isActionMapping(element)) {
			StrutsActionOpenAdapter oAdapter = new StrutsActionOpenAdapter(
					(MNode) element);
			element.addAdapter(oAdapter, OpenAdapter.class);

			StrutsActionSelectionDialogAdapter adapter = new StrutsActionSelectionDialogAdapter(
					(MNode) element);
			element.addAdapter(adapter,
					ResourceSelectionDialogAdapter.class);
		} else if ("com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(element.getType())
				|| "com.ibm.etools.model2.diagram.struts.HtmlFormItem".equals(element.getType())) {
			// HTML link and form items open at the link position in the owning node's file.
			LinkBasedOpenAdapter oAdapter = new LinkBasedOpenAdapter((Item)element);
			element.addAdapter(oAdapter, OpenAdapter.class);
		}
	}

	public void configureExisting(CommonElement element, Object existing,
			Map options) {
		this.addAdapters(element);
	}
}
