/*
 * Attaches open-in-editor and selection-dialog adapters to Faces diagram elements as the diagram
 * configures them. The three configure entry points, for new, loaded and existing elements, all
 * call one dispatcher. It tests the element's kind and registers adapters keyed by the OpenAdapter
 * and ResourceSelectionDialogAdapter classes, which are looked up by name once and kept in static
 * fields. The open adapters find the file behind an element through handle adapters on it: a
 * faces-config resource, the Java class of a managed bean named in an action expression, or the
 * page-code class of a faces action. Where they can, they open the bean method in the Java editor.
 * The selection adapter builds a dialog for picking a faces action, seeded with a page-code bean,
 * and turns the chosen action into a "bean.action" string.
 */
package com.ibm.etools.model2.diagram.faces.ui.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;
import com.ibm.etools.model2.diagram.faces.ui.dialogs.SelectFacesActionTreeDialog;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class FacesUIConfiguratorProvider extends FacesProvider implements IConfiguratorProvider {

	/**
	 * Open adapter for the outcome and from-view items; it opens the resource that holds the
	 * faces-config model object behind the item rather than any Java class.
	 */
	private class FacesConfigOpenAdpater extends OpenAdapter {

		private final Item item;

		public FacesConfigOpenAdpater(Item item) {
			this.item = item;
		}

		/**
		 * The managed bean of a faces action is preferred; an action without a bean handle falls
		 * through to the navigation case. Returns null when neither handle yields a file.
		 */
		public IFile getFileToOpen() {
			FacesActionHandle facesAction = (FacesActionHandle) item.getAdapter(FacesActionHandle.class);
			if (facesAction != null) {
				ManagedBeanHandle mbh = facesAction.getManagedBeanHandle();
				if (mbh != null) {
					return WorkspaceSynchronizer.getFile(mbh.getManagedBean().eResource());
				}
			}
			NavigationCaseHandle nav = (NavigationCaseHandle) item.getAdapter(NavigationCaseHandle.class);
			if (nav != null) {
				return WorkspaceSynchronizer.getFile(nav.getNavigationCase().eResource());
			}
			return null;
		}

	}

	public void configureNew(CommonElement node) {
		addAdapters(node);
	}

	public void configureLoad(CommonElement node) {
		addAdapters(node);
	}

	public void configureExisting(CommonElement node, Object object, Map databaseConfig) {
		addAdapters(node);
	}

	/**
	 * The tests run in a fixed order and only the first match applies. Faces action nodes get
	 * FacesActionOpenAdapter plus the selection dialog adapter. Action invocation and request link
	 * items get FacesItemOpenAdapter plus the selection dialog adapter. The three
	 * outcome/from-view item kinds get only FacesConfigOpenAdpater. Any other element gets no
	 * adapter.
	 */
	private void addAdapters(CommonElement node) {
		if (isFacesActionNode(node)) {
			FacesActionOpenAdapter openAdapter = new FacesActionOpenAdapter((MNode) node);
			// The key class is resolved by name on first use and stored in the static field, so
			// later calls skip Class.forName; a missing class surfaces as NoClassDefFoundError.
			Class cls = FacesUIConfiguratorProvider.openAdapterClassCache;
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				FacesUIConfiguratorProvider.openAdapterClassCache = cls;
			}
			node.addAdapter(openAdapter, cls);

			FacesActionSelectionDialogAdapter selectionDialogAdapter = new FacesActionSelectionDialogAdapter((MNode) node);
			Class selectionCls = FacesUIConfiguratorProvider.resourceSelectionDialogAdapterClassCache;
			if (selectionCls == null) {
				try {
					selectionCls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				FacesUIConfiguratorProvider.resourceSelectionDialogAdapterClassCache = selectionCls;
			}
			node.addAdapter(selectionDialogAdapter, selectionCls);
		} else if (isActionInvocationItem(node) || isFacesRequestLinkItem(node)) {
			FacesItemOpenAdapter openAdapter = new FacesItemOpenAdapter((Item) node);
			Class cls = FacesUIConfiguratorProvider.openAdapterClassCache;
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				FacesUIConfiguratorProvider.openAdapterClassCache = cls;
			}
			node.addAdapter(openAdapter, cls);

			// Unlike the faces action branch, the element is passed as a CommonElement without a
			// cast, which matches the constructor's parameter type.
			FacesActionSelectionDialogAdapter selectionDialogAdapter = new FacesActionSelectionDialogAdapter(node);
			Class selectionCls = FacesUIConfiguratorProvider.resourceSelectionDialogAdapterClassCache;
			if (selectionCls == null) {
				try {
					selectionCls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				FacesUIConfiguratorProvider.resourceSelectionDialogAdapterClassCache = selectionCls;
			}
			node.addAdapter(selectionDialogAdapter, selectionCls);
		} else {
			// The remaining kinds only get an open adapter; no selection dialog is registered for
			// them.
			if (isPageCodeOutcomeItem(node)) {
				FacesConfigOpenAdpater openAdapter = new FacesConfigOpenAdpater((Item) node);
				Class cls = FacesUIConfiguratorProvider.openAdapterClassCache;
				if (cls == null) {
					try {
						cls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					FacesUIConfiguratorProvider.openAdapterClassCache = cls;
				}
				node.addAdapter(openAdapter, cls);
			} else {
				if (isFacesActionFromViewItem(node)) {
					FacesConfigOpenAdpater openAdapter = new FacesConfigOpenAdpater((Item) node);
					Class cls = FacesUIConfiguratorProvider.openAdapterClassCache;
					if (cls == null) {
						try {
							cls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						FacesUIConfiguratorProvider.openAdapterClassCache = cls;
					}
					node.addAdapter(openAdapter, cls);
				} else {
					if (isActionOutcomeItem(node)) {
						FacesConfigOpenAdpater openAdapter = new FacesConfigOpenAdpater((Item) node);
						Class cls = FacesUIConfiguratorProvider.openAdapterClassCache;
						if (cls == null) {
							try {
								cls = Class.forName("com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							FacesUIConfiguratorProvider.openAdapterClassCache = cls;
						}
						node.addAdapter(openAdapter, cls);
					}
				}
			}
		}
	}

	// Adapter type keys, resolved lazily by name
	private static Class openAdapterClassCache;

	/**
	 * Lazily resolved key for selection dialog adapters, filled the same way as
	 * openAdapterClassCache.
	 */
	private static Class resourceSelectionDialogAdapterClassCache;

	/**
	 * getFileToOpen stores the bean name, bean class and method name in these fields as a side
	 * effect, and openEditor reads them afterwards. That is why openEditor calls getFileToOpen
	 * before anything else.
	 */
	public class FacesItemOpenAdapter extends OpenAdapter {

		private final Item node;

		private String managedBean = null;

		private String managedBeanClass = null;

		private String methodName = null;

		public FacesItemOpenAdapter(Item node) {
			this.node = node;
		}

		/**
		 * The from-action text comes from the link handle if there is one, else from the
		 * navigation case. For example, if the stripped text is "pc_Page.doSubmit", the split
		 * gives bean "pc_Page" and method "doSubmit". Text without a dot yields the link's HTML
		 * page file, or null when it came from a navigation case.
		 */
		public IFile getFileToOpen() {
			String txt = null;
			LinkToFacesActionHandle facesLink = (LinkToFacesActionHandle) node.getAdapter(LinkToFacesActionHandle.class);

			if (facesLink == null) {
				NavigationCaseHandle navCase = (NavigationCaseHandle) node.getAdapter(NavigationCaseHandle.class);
				if (navCase != null) {
					txt = navCase.getFromAction();
				}
			} else {
				txt = facesLink.getFromAction();
			}
			if (txt == null) {
				return null;
			}
			txt = FacesImageUtility.stripMethodValueExpression(txt);
			// The split is on a literal dot, and only the first two parts are used, so "a.b.c"
			// gives bean "a" and method "b".
			String[] info = txt.split("\\.");
			if (info.length < 2) {
				if (facesLink == null) {
					return null;
				}
				return ((HTMLHandle) facesLink.getParent()).getFile();
			}
			methodName = info[1];
			managedBean = info[0];
			IProject project = WorkspaceSynchronizer.getFile(node.eResource()).getProject();
			// The faces-config edit is opened for reading and released in the finally block, even
			// when the lookup throws.
			FacesConfigArtifactEdit facesConfig = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project);
			IFile file = null;
			try {
				FacesConfigType config;
				config = facesConfig.getFacesConfig();
				List beans = config.getManagedBean();
				// The first bean whose name matches wins. file stays null if no bean matches or
				// its class has no Java element, and a JavaModelException is swallowed, which also
				// leaves null.
				for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
					ManagedBeanType bean = (ManagedBeanType) iterator.next();
					if (managedBean.equals(bean.getManagedBeanName())) {
						managedBeanClass = bean.getManagedBeanClass();
						IJavaElement javaElt = Model2Util.getJavaElementFromClassName(project, managedBeanClass);
						if (javaElt != null) {
							file = (IFile) javaElt.getUnderlyingResource();
						}
						break;
					}
				}
			} catch (JavaModelException e) {
			} finally {
				facesConfig.dispose();
			}
			return file;
		}

		/**
		 * A null file shows an error dialog saying the Java class could not be found. Otherwise
		 * the compilation unit is looked up again from the stored class name, and the method is
		 * revealed.
		 */
		public void openEditor() throws PartInitException {
			IFile file = getFileToOpen();
			if (file == null) {
				Status status = new Status(IStatus.ERROR, FacesUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, ResourceHandler.CouldNotLocatetheJavaClassForThisFacesAction, null);
				ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.Error, null, status);
				return;
			}
			IProject project = file.getProject();
			ICompilationUnit cu = Model2Util.getJavaElementFromClassName(project, managedBeanClass);
			if (cu == null) {
				return;
			}
			try {
				// Only the first type in the unit is searched, and the method is matched by name
				// with no parameter types. A null method handle opens the whole compilation unit
				// instead.
				IType type = cu.getTypes()[0];
				IMethod method = type.getMethod(methodName, new String[0]);
				if (method == null) {
					JavaUI.openInEditor(cu);
				} else {
					IEditorPart part = JavaUI.openInEditor(method);
					JavaUI.revealInEditor(part, method);
				}
			} catch (JavaModelException e) {
			}
		}
	}

	/**
	 * Open adapter for faces action nodes. The action handle's parent is cast to
	 * ManagedBeanHandle, which serves as the page-code bean.
	 */
	private static class FacesActionOpenAdapter extends OpenAdapter {

		private MNode node;

		public FacesActionOpenAdapter(MNode node) {
			this.node = node;
		}

		/**
		 * Returns the workspace file of the bean's model resource, or null when there is no
		 * action, the action has no parent, or the bean is not in a resource.
		 */
		public IFile getFileToOpen() {
			FacesActionHandle action = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);

			if (action != null && action.getParent() != null) {
				ManagedBeanHandle pageCode = (ManagedBeanHandle) action.getParent();
				Resource eResource = pageCode.getManagedBean().eResource();
				if (eResource == null)
					return null;
				IFile res = WorkspaceSynchronizer.getFile(eResource);
				return res;
			}
			return null;
		}

		/**
		 * The action name is offered as the selection to reveal, wrapped in a StructuredSelection;
		 * null when there is no action or name.
		 */
		public ISelection getSelectionToReveal() {
			FacesActionHandle action = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
			if (action != null && action.getActionName() != null) {
				return new StructuredSelection(action.getActionName());
			}
			return null;
		}

		/**
		 * With a parent bean, the class is found by name in the project of the diagram's own file,
		 * and the zero-argument action method is revealed. A JavaModelException is ignored, so no
		 * editor opens. Without a parent, the base class behaviour is used.
		 */
		public void openEditor() throws PartInitException {
			FacesActionHandle action = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
			if (action != null && action.getParent() != null) {
				ManagedBeanHandle pageCode = (ManagedBeanHandle) action.getParent();
				String classname = pageCode.getClassname();
				IFile file = WorkspaceSynchronizer.getFile(node.eResource());
				IProject project = file.getProject();
				ICompilationUnit cu = Model2Util.getJavaElementFromClassName(project, classname);
				try {
					IType type = cu.getTypes()[0];
					IMethod method = type.getMethod(action.getActionName(), new String[0]);
					if (method == null) {
						JavaUI.openInEditor(cu);
					} else {
						IEditorPart part = JavaUI.openInEditor(method);
						JavaUI.revealInEditor(part, method);
					}


				} catch (JavaModelException e) {
				}
			} else {
				super.openEditor();
			}
		}
	}

	/**
	 * Selection adapter that lets the user pick a faces action for a link or action node.
	 */
	private static class FacesActionSelectionDialogAdapter extends ResourceSelectionDialogAdapter {

		private CommonElement node;

		public FacesActionSelectionDialogAdapter(CommonElement node) {
			this.node = node;
		}

		/**
		 * Realized elements get no dialog (null). The seed bean depends on the link: if it targets
		 * a faces action whose bean is a page-code bean, that bean is used. If it targets anything
		 * else, the code-behind bean of the element's page is used. With no link handle, or a bean
		 * that is not page-code, the dialog opens with a null bean.
		 */
		public SelectionDialog getDialog(Shell shell, Map context) {
			if (node.isRealized())
				return null;
			IProject project = WorkspaceSynchronizer.getFile(node.eResource()).getProject();

			LinkToFacesActionHandle linkItem = (LinkToFacesActionHandle) node.getAdapter(LinkToFacesActionHandle.class);
			ManagedBeanHandle parentBean = null;
			if (linkItem != null) {
				IHandle target = linkItem.getTarget();
				if (target instanceof FacesActionHandle) {
					ManagedBeanHandle handle = ((FacesActionHandle) target).getManagedBeanHandle();
					if (handle != null && handle.isPageCodeBean()) {
						parentBean = handle;
					}
				} else {
					MNode parent = null;
					// The page file is found from the owning node for a NodeItem and from the
					// element itself for an MNode.
					if (node instanceof NodeItem) {
						parent = ((NodeItem) node).getNode();
					} else if (node instanceof MNode) {
						parent = (MNode) node;
					}
					IFile html = WebProvider.getFileForNode(parent);
					if (html != null) {
						// fall back to the page's code-behind bean
						String codeBehindBeanName = CodeBehindUtil.getManagedBeanName(html);
						parentBean = FacesImageUtility.getManagedBeanHandle(codeBehindBeanName, project);
					}
				}
			}
			SelectFacesActionTreeDialog dialog = new SelectFacesActionTreeDialog(shell, project, parentBean);
			return dialog;
		}

		/**
		 * For example, a result with bean "pc_Home" and action "doLogin" gives "pc_Home.doLogin".
		 * String.valueOf turns a null bean name into "null", and results that are not faces
		 * actions go to the base class.
		 */
		public String getStringForResult(Object result) {
			if (result instanceof FacesActionHandle) {
				String newResult = new StringBuffer(String.valueOf(((FacesActionHandle) result).getBeanName())).append(".").append(((FacesActionHandle) result).getActionName()).toString();
				return newResult;
			}
			return super.getStringForResult(result);
		}
	}

}
