/*
 * Shows a modal dialog in which the user picks either a JSF action method or a method with a given
 * return type and parameter list from the managed beans of a project. The tree is filled in the
 * background: a DeferredTreeContentManager asks a per-element FacesDeferredAdapter for children,
 * and the adapter runs a reference search whose matches a RequestorToCollectorBridge feeds into
 * the viewer. While the tree is open, each adapter also listens to the ReferenceManager and adds,
 * removes or refreshes nodes on the UI thread as beans and methods change. A button opens
 * AddMethodDialog on the selected bean, and the new method is selected once its reference event
 * arrives. The dialog's result is the chosen FacesAction, or an empty array.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.support.dialogs.AddMethodDialog;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.events.ReferenceEvent.Kind;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IReferenceElement.ElementType;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.javaee.providers.resolvers.SearchUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;
import org.eclipse.ui.progress.PendingUpdateAdapter;

public class SelectFacesActionDialog extends SelectionDialog {


	/**
	 * Adapts reference search matches to a deferred tree collector, so each match becomes a child
	 * node as soon as the search reports it.
	 */
	public class RequestorToCollectorBridge extends SearchRequestor {
		/**
		 * Receives the children found for one parent node.
		 */
		private final IElementCollector collector;
		private final boolean excludePageCode;
		/**
		 * Bean whose methods are being searched; when set, each match is wrapped with it into a
		 * FacesAction, and when null the match is passed on as it is.
		 */
		private final ILink managedBean;
		public RequestorToCollectorBridge(IElementCollector collector, ILink managedBean, boolean excludePageCode) {
			this.collector = collector;
			this.managedBean= managedBean;
			this.excludePageCode = excludePageCode;
		}
		
		@Override
		public void acceptSearchMatch(IReferenceElement match) {
			// Matches are assumed to be ILink instances, so a match of another type fails with a
			// ClassCastException here.
			ILink link = (ILink) match;
			// Matches with a null or empty name are dropped and never reach the collector.
			if (link.getName() != null && link.getName().length() != 0) {
				if (excludePageCode) {
					ILink handle = (ILink) match;
					// In page-code exclusion mode, any match whose name starts with "pc" is
					// skipped.
					if (handle.getName().startsWith("pc")) {
						return;
					}
				}
				if (managedBean != null) {
					FacesAction facesAction = new FacesAction(managedBean, link);
					collector.add(facesAction, null);
				} else {
					collector.add(match, null);
				}
			}
		}
	}
	
	/**
	 * Supplies the children of one tree element and keeps them current. It works for two kinds of
	 * parent: the project, whose children are managed beans, and a bean link, whose children are
	 * its methods. It registers with the ReferenceManager on construction, so dispose must be
	 * called to unregister it.
	 */
	public class FacesDeferredAdapter implements IDeferredWorkbenchAdapter, IReferenceListener {
		/**
		 * Element whose children this adapter fetches. FacesActionContentManager creates one
		 * adapter per tree element, so this may also be a FacesAction leaf.
		 */
		private final Object parentElement;
		private final boolean excludePageCode;
		private final ILink codebehindHandle;
		private final AbstractTreeViewer viewer;
		/**
		 * Return type and parameter list used to filter methods when isFacesAction is false; they
		 * are not used in action mode.
		 */
		private String returnType = null;
		private String params = null;
		private String exceptions = null;
		/**
		 * True to list faces action methods, false to list methods that match returnType and
		 * params.
		 */
		private boolean isFacesAction = true;
		
		public FacesDeferredAdapter(Object parentElement, AbstractTreeViewer viewer, ILink codebehindHandle, boolean excludePageCode) {
			this.parentElement = parentElement;
			this.viewer = viewer;
			this.codebehindHandle = codebehindHandle;
			this.excludePageCode = excludePageCode;
			// Every adapter registers as a reference listener here, so each one must later be
			// disposed.
			ReferenceManager.getReferenceManager().addReferenceListener(this);
		}

		public FacesDeferredAdapter(Object parentElement, AbstractTreeViewer viewer, ILink codebehindHandle, boolean excludePageCode,
									String returnType, String params, String exceptions, boolean isFacesAction) {
			this.parentElement = parentElement;
			this.viewer = viewer;
			this.codebehindHandle = codebehindHandle;
			this.excludePageCode = excludePageCode;

			this.returnType = returnType;
			this.params = params;
			this.exceptions = exceptions;
			this.isFacesAction = isFacesAction;
			ReferenceManager.getReferenceManager().addReferenceListener(this);
		}
		
		/**
		 * Reacts to reference changes that happen while the dialog is open. Every viewer update is
		 * posted with asyncExec because widgets may only be touched on the UI thread.
		 */
		public void handleReferenceEvents(List<ReferenceEvent> events) {
			// find a java reference event
			for (ReferenceEvent referenceEvent : events) {
				// A changed NODE event is a changed file. It only matters when this adapter lists
				// the methods of a bean link.
				if (referenceEvent.getReferenceElement().getElementType() == ElementType.NODE && referenceEvent.getKind() == Kind.CHANGE) {
					if (parentElement instanceof ILink) {
						@SuppressWarnings("unchecked")
						LinkNode<? extends IResource> node = (LinkNode<? extends IResource>) referenceEvent.getReferenceElement();
						IResource resource = node.getResource();
						IJavaElement element = JavaCore.create(resource);
						if (element != null) {
							if (ICompilationUnit.COMPILATION_UNIT == element.getElementType()) {
								ICompilationUnit cu = (ICompilationUnit) element;
								String id = cu.getHandleIdentifier();
								// get the type on the link
								Collection<IResolvedReference> rrs = ((ILink)parentElement).resolveReference("javaee.javatype.nodeid", null); //$NON-NLS-1$
								if (!rrs.isEmpty()) {
									ILink typeLink = rrs.iterator().next().getTarget();
									IType type = (IType) JavaCore.create(typeLink.getParameter("javaee.handle")); //$NON-NLS-1$
									if (type != null && id.equals(type.getParent().getHandleIdentifier())) {
										viewer.getControl().getDisplay().asyncExec(new Runnable() {
											public void run() {
												viewer.refresh(parentElement);
											}
										});
									}
								}
							}
						}
					}
				} else if (referenceEvent.getReferenceElement().getElementType() == ElementType.LINK){
					final ILink update = (ILink) referenceEvent.getReferenceElement();
					if (parentElement instanceof FacesAction) {
						// make sure the event is a managed bean link, and that it we are listening on this bean
						final ILink parent = ((FacesAction) parentElement).managedbean;
						if ("jsf.managedbean".equals(parent.getSpecializedType().getId())) { //$NON-NLS-1$
							ILink javaLink = FacesLinkUtil.getJavaTarget(parent);
							IType type = (IType) JavaCore.create(javaLink.getParameter("javaee.handle")); //$NON-NLS-1$
							
							boolean match = false;
							
							// make sure the link is the same bean
							// find which java type the link is talking about
							if ("javaee.jdt.publicmethod".equals(update.getSpecializedType().getId())) { //$NON-NLS-1$
								IMethod method = (IMethod) JavaCore.create(update.getParameter("javaee.handle")); //$NON-NLS-1$
								IType updateType = (IType) method.getParent();
								if (type.equals(updateType)) {
									match = true;
								} else {
									try {
										ITypeHierarchy heir = updateType.newSupertypeHierarchy(null);
										if (heir.contains(type)) {
											match = true;
										}
									} catch (JavaModelException ex) {
										JsfPlugin.log(ex);
									}
								}
							}
							
							if (match) {
								// ADD inserts a new action under the bean. If the action's method
								// name and bean name equal those recorded after AddMethodDialog
								// closed, it is also selected and revealed.
								if (referenceEvent.getKind() == Kind.ADD) {
									viewer.getControl().getDisplay().asyncExec(new Runnable() {
										public void run() {
											FacesAction action = new FacesAction(parent, update);
											viewer.add(parent, action);
											if(actionToSelect != null &&
													actionToSelect.equals(action.getActionName())) {
												if (beanToSelect != null && beanToSelect.equals(action.getBeanName()))
													viewer.setSelection(new StructuredSelection(action), true);
											}
										}});
								} else if (referenceEvent.getKind() == Kind.REMOVE) {
									// The viewer finds the item to remove or update by comparing
									// it with a fresh FacesAction built from the same bean and
									// method links.
									viewer.getControl().getDisplay().asyncExec(new Runnable() {
										public void run() {
											FacesAction action = new FacesAction(parent, update);
											viewer.remove(action);
										}});
								} else if (referenceEvent.getKind() == Kind.CHANGE) {
									viewer.getControl().getDisplay().asyncExec(new Runnable() {
										public void run() {
											FacesAction action = new FacesAction(parent, update);
											viewer.update(action, null);
										}});
									
								}
							}
						}	
					} else if (parentElement instanceof IProject) {
						if ("jsf.managedbean".equals(update.getSpecializedType().getId())) { //$NON-NLS-1$
							if (referenceEvent.getKind() == Kind.ADD) {
								viewer.getControl().getDisplay().asyncExec(new Runnable() {
									public void run() {
										viewer.add(parentElement, update);
									}});
							} else if (referenceEvent.getKind() == Kind.REMOVE) {
								viewer.getControl().getDisplay().asyncExec(new Runnable() {
									public void run() {
										viewer.remove(update);
									}});
							} else if (referenceEvent.getKind()== Kind.CHANGE) {
								// nothing to do for a changed bean
							}
						}
					}
				}
			}
		}

		/**
		 * A null rule lets the fetch job run without a scheduling rule.
		 */
		public ISchedulingRule getRule(Object object) {
			return null;
		}

		/**
		 * Only bean links report that they can have children, so FacesAction leaves show no expand
		 * arrow.
		 */
		public boolean isContainer() {
			return parentElement instanceof ILink;
		}

		
		/**
		 * Runs in the background job that DeferredTreeContentManager starts. A cancelled search is
		 * swallowed so that collector.done() is still reached, which removes the pending
		 * "Searching" placeholder.
		 */
		public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
			if (parentElement instanceof IProject) {
				RequestorToCollectorBridge bridge = new RequestorToCollectorBridge(collector, null, excludePageCode);
				try {
					// The last argument passed to the search is the opposite of excludePageCode,
					// and the bridge drops names starting with "pc" as well.
					FacesLinkUtil.getAllFacesManagedBeans((IProject)parentElement, !excludePageCode, bridge, monitor);
				} catch (OperationCanceledException ex) {
				}
				// The page-code bean handle, if given, is added as a further top-level node after
				// the search.
				if (codebehindHandle != null) {
					collector.add(codebehindHandle, null);
				}
				collector.done();
			} else if (parentElement instanceof ILink){
				// The bridge gets the bean link, so every match reaches the tree as a FacesAction
				// bound to that bean.
				RequestorToCollectorBridge bridge = new RequestorToCollectorBridge(collector, (ILink) parentElement, false);
				try {
					if(isFacesAction)
						FacesLinkUtil.getFacesActionsForManageBean((ILink) parentElement, bridge, monitor);
					else
						getMethodsForManageBean((ILink) parentElement, bridge, monitor, returnType, params, exceptions);
				} catch (OperationCanceledException ex) {
					
				}
				collector.done();
			}
		}
	
		/**
		 * Finds the methods in the bean type's hierarchy whose return type and parameter types
		 * match the requested ones by simple name. Progress is split into two units: one to
		 * resolve the bean's type and one to search for methods. When the type cannot be resolved,
		 * the second unit is charged with worked(1). endReporting is called on every path that
		 * returns normally.
		 */
		private void getMethodsForManageBean(ILink managedBean, SearchRequestor<ILink> req, IProgressMonitor monitor,  String returnType, String params, String exceptions) {
			SubMonitor sub = SubMonitor.convert(monitor, 2);
			Collection<IResolvedReference> rrs = managedBean.resolveReference("javaee.javatype.nodeid", sub.newChild(1)); //$NON-NLS-1$
			if (!rrs.isEmpty()) {
				ILink typeLink = rrs.iterator().next().getTarget();
				if (typeLink != null) {
					// The Java project is taken from the project of the resource that contains the
					// bean link.
					IJavaProject project = JavaCore.create(((LinkNode<IResource>)managedBean.getContainer()).getResource().getProject());
					Collection<ILink> methodLinks = SearchUtil.findMethodsInTypeHierarchy(
							project, AbstractWebProvider.trimQuotes(managedBean.getLinkText()),
							ReferenceManager.getReferenceManager(), sub.newChild(1));
					for (ILink methodLink : methodLinks) {
	    				// Only the simple names are compared, so "java.lang.String" and "String"
	    				// match. The return type is compared with the method link's text.
	    				if(Signature.getSimpleName(returnType).equals(Signature.getSimpleName(methodLink.getLinkText()))) {
	    					String handleId = methodLink.getParameter("javaee.handle");
	    					IJavaElement e = JavaCore.create(handleId);
		    				if(e instanceof IMethod) {
		    					IMethod method = (IMethod) e;
		    					String[] types = method.getParameterTypes();
		    					// each entry of params is "Type name"; compare the simple type names in order
			    				StringTokenizer t = new StringTokenizer(params, ",");
			    				boolean bMatch = false;
			    				if(t.countTokens() == types.length) {
			    					bMatch = true;
			    					int num = 0;
			    					while (t.hasMoreTokens()) {
			    						String token = t.nextToken().trim();
			    						// Converts a JDT type signature such as "QString;" into
			    						// readable form before comparing simple names.
			    						String ses = Signature.toString(types[num++]);
			    						String sps = token.substring(0, token.indexOf(' ')); 
			    						if(!Signature.getSimpleName(ses).equals(
			    								Signature.getSimpleName(sps))) {
			    							bMatch = false;
			    							break;
			    						}
			    					}
			    				}
			    				if(bMatch)
			    					req.acceptSearchMatch(methodLink);
		    				}
	    				}
	    			}
				}
			} else {
				sub.worked(1);
			}
			req.endReporting();
		}
		

		public ImageDescriptor getImageDescriptor(Object object) {
			return null;
		}

		/**
		 * Asks the viewer's current label provider for the text, whichever of the three provider
		 * kinds is installed. Returns null if none of them applies.
		 */
		public String getLabel(Object o) {
			IBaseLabelProvider base = viewer.getLabelProvider();
			if (base instanceof ILabelProvider) {
				return ((ILabelProvider)viewer.getLabelProvider()).getText(o);
			}
			if (base instanceof DelegatingStyledCellLabelProvider.IStyledLabelProvider) {
				return ((DelegatingStyledCellLabelProvider.IStyledLabelProvider)viewer.getLabelProvider()).getStyledText(o).getString();
			} 
			if (base instanceof DelegatingStyledCellLabelProvider) {
				DelegatingStyledCellLabelProvider d = (DelegatingStyledCellLabelProvider)base;
				return 	d.getStyledStringProvider().getStyledText(o).getString();
			}
			return null;
		}

		public Object getParent(Object o) {
			return null;
		}

		public Object[] getChildren(Object o) {
			return null;
		}
		
		/**
		 * Unregisters the listener that the constructor added.
		 */
		public void dispose() {
			ReferenceManager.getReferenceManager().removeReferenceListener(this);
		}
	}
	
	/**
	 * Feeds the tree from background fetches and keeps one FacesDeferredAdapter per element. The
	 * filter settings are handed on to every adapter it creates.
	 */
	public class FacesActionContentManager extends DeferredTreeContentManager {

		/**
		 * Cache of adapters keyed by tree element. It lets each element keep a single listener and
		 * lets dispose reach every adapter.
		 */
		private Map<Object, FacesDeferredAdapter> adapters = new HashMap<Object, FacesDeferredAdapter>();		
		private final boolean excludePageCode;
		private final ILink codebehindHandle;
		private final AbstractTreeViewer viewer;
		
		private String returnType = null;
		private String params = null;
		private String exceptions = null;
		private boolean isFacesAction = true;

		public FacesActionContentManager(AbstractTreeViewer viewer, IWorkbenchPartSite site, ILink codebehindHandle, boolean excludePageCode) {
			super(viewer, site);
			this.viewer = viewer;
			this.codebehindHandle = codebehindHandle;
			this.excludePageCode = excludePageCode;
		}

		public FacesActionContentManager(AbstractTreeViewer viewer, IWorkbenchPartSite site, ILink codebehindHandle, boolean excludePageCode,
										String returnType, String params, String exceptions, boolean isFacesAction) {
			super(viewer, site);
			this.viewer = viewer;
			this.codebehindHandle = codebehindHandle;
			this.excludePageCode = excludePageCode;

			this.returnType = returnType;
			this.params = params;
			this.exceptions = exceptions;
			this.isFacesAction = isFacesAction;
		}

		/**
		 * Adds no behaviour and uses the inherited job name.
		 */
		@Override
		protected String getFetchJobName(Object parent, IDeferredWorkbenchAdapter adapter) {
			return super.getFetchJobName(parent, adapter);
		}
		@Override
		protected PendingUpdateAdapter createPendingUpdateAdapter() {
			// messages to update the UI IE "Searching..."
			PendingUpdateAdapter updateAdapter = new PendingUpdateAdapter() {
				public String getLabel(Object o) {		
					return Messages.SelectFacesActionDialog_Searching; 
				}
			};
			return updateAdapter;
		}

		/**
		 * The adapter is created on first request and reused afterwards. Each new adapter
		 * registers a reference listener until dispose runs.
		 */
		protected IDeferredWorkbenchAdapter getAdapter(Object element) {
			FacesDeferredAdapter adapter = adapters.get(element);
			if (adapter == null) {
				adapter = new FacesDeferredAdapter(element, viewer, codebehindHandle, excludePageCode,
													returnType, params, exceptions, isFacesAction);
				adapters.put(element, adapter);
			}
			return adapter;
		}

		/**
		 * Unregisters every adapter's listener and empties the cache. It is reached through the
		 * content provider's dispose.
		 */
		public void dispose() {
			for (FacesDeferredAdapter adapter : adapters.values()) {
				adapter.dispose();
			}
			adapters.clear();
			
		}
		
	}
	
	/**
	 * Provides icons and two-part styled labels for bean links, actions, the placeholder and the
	 * project. It owns a LocalResourceManager, so dispose must be called to release the images it
	 * created.
	 */
	public class SelectFacesActionTreeLabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {
		private LocalResourceManager manager;

		public SelectFacesActionTreeLabelProvider(Display display) {
			this.manager = new LocalResourceManager(JFaceResources.getResources(display));
		}
		
		public Image getImage(Object element) {
			if (element instanceof ILink) {
				return manager.createImageWithDefault(JsfPlugin.getDefault().getImageDescriptor("jbroot")); //$NON-NLS-1$
			} else if (element instanceof FacesAction) {
				return manager.createImageWithDefault(JsfPlugin.getDefault().getImageDescriptor("JSFactn_obj")); //$NON-NLS-1$
			}
			return null;
			
		}
		
		public StyledString getStyledText(Object element) {
			if (element instanceof ILink) {
				ILink handle = (ILink) element;
				String name = handle.getName();
				if (name == null) {
					name = ""; //$NON-NLS-1$
				}
				name = AbstractWebProvider.trimQuotes(name);
				// The page-code handle is matched by identity, not by equals. Its label text comes
				// from a localized message: the part before the name is styled as a qualifier and
				// the rest, starting at the name, is plain.
				if (handle == codebehindHandle) {
					String text = NLS.bind(Messages.SelectFacesActionDialog_PageCode, name);
					int endOfLabel = text.indexOf(name);
					String labelPart = text.substring(0, endOfLabel);
					String namePart = text.substring(endOfLabel);
					StyledString string = new StyledString(labelPart, StyledString.QUALIFIER_STYLER);
					string.append(namePart);
					return string;
				}
				String qualifier = AbstractWebProvider.trimQuotes(handle.getLinkText());
				String text = NLS.bind("{0} ({1})", name, qualifier); //$NON-NLS-1$
				// Example: name "myBean" and qualifier "com.x.MyBean" give "myBean
				// (com.x.MyBean)". endOfLabel is 0 + 6, so "myBean" is plain and " (com.x.MyBean)"
				// is grey. With an empty name, endOfLabel is 0 and the whole text is grey.
				int endOfLabel = name.equals("") ? 0 : text.indexOf(name) + name.length(); //$NON-NLS-1$
				String labelPart = text.substring(0, endOfLabel);
				String namePart = text.substring(endOfLabel);
				StyledString string = new StyledString(labelPart);
				string.append(namePart, StyledString.QUALIFIER_STYLER);
				return string;
			} else if (element instanceof FacesAction) { 
				FacesAction handle = (FacesAction) element;
				// The label uses the Java method's name, with the fully qualified name of its
				// declaring type, or an empty string if there is none, as the grey qualifier.
				String name = handle.javaMethod.getName();
				IMethod method = (IMethod) JavaCore.create(handle.javaMethod.getParameter("javaee.handle")); //$NON-NLS-1$
				IType declaringType = method.getDeclaringType();
				String qualifier = (declaringType == null ? "" : declaringType.getFullyQualifiedName()); //$NON-NLS-1$
				String text = NLS.bind("{0} ({1})", name, qualifier); //$NON-NLS-1$
				int endOfLabel = name.equals("") ? 0 : text.indexOf(name) + name.length(); //$NON-NLS-1$
				String labelPart = text.substring(0, endOfLabel);
				String namePart = text.substring(endOfLabel);
				StyledString string = new StyledString(labelPart);
				string.append(namePart, StyledString.QUALIFIER_STYLER);
				return string;
			}
			else if (element instanceof PendingUpdateAdapter) {
				return new StyledString(Messages.SelectFacesActionDialog_Searching);
			} else if (element instanceof IProject) {
				return new StyledString(((IProject)element).getName());
			}
			return null;
		}		
		
		/**
		 * Label changes are never announced, so listeners are ignored.
		 */
		public void addListener(ILabelProviderListener listener) {
			
		}

		public void dispose() {
			manager.dispose();
		}

		/**
		 * No property change ever requires a relabel.
		 */
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
			
		}
	}

	// wrapper around a managed bean handle
	public static class RootManagedBeanHandle {
		
		/**
		 * Bean link that this wrapper holds; it is set once and never changed.
		 */
		private final ILink managedBeanHandle;
		
		public RootManagedBeanHandle(ILink managedBeanHandle) {
			this.managedBeanHandle = managedBeanHandle;
		}
		
		public ILink getHandle() {
			return managedBeanHandle;
		}
	}
			
	
	/**
	 * Hands every content request to the deferred manager. Top-level elements are simply the
	 * children of the input.
	 */
	public static class DefferedManagerContentProvider implements ITreeContentProvider {
	    private FacesActionContentManager manager;

		public DefferedManagerContentProvider(FacesActionContentManager manager) {
			this.manager = manager;
		}

        public Object[] getChildren(Object parentElement) {
			return manager.getChildren(parentElement);
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			// Uses the adapter's isContainer answer, so only bean links show an expand arrow.
			return manager.mayHaveChildren(element);
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		/**
		 * Disposes the manager, which in turn unregisters all adapter listeners.
		 */
		public void dispose() {
			manager.dispose();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}

	private final IProject project;
	private TreeViewer viewer;
	private FacesAction selectedAction = null;
	/**
	 * Second tree that may share the selection. The listener keeps at most one of the two trees
	 * selected.
	 */
	private TreeViewer pageActionsViewer;
	/**
	 * Method name and bean name recorded after AddMethodDialog closes with OK. The ADD event
	 * handler selects the new action once both names match it.
	 */
	private String actionToSelect;
	private String beanToSelect;
	/**
	 * The 6- and 7-argument constructors set this to false, and the two shorter constructors set
	 * it back to true.
	 */
	private boolean isFacesAction = true;
	
	private String returnType = null;
	private String params = null;
	private String exceptions = null;
	private String initialContent = null;
	
	/**
	 * Handles selection in either tree and updates the OK and add buttons.
	 */
	private final ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			Object source = event.getSource();
			ISelection selection = null;
			if (source == viewer) {				
				selection = viewer.getSelection();				
				if (pageActionsViewer != null) {
					// The listener is removed while the other tree's selection is cleared.
					// Otherwise clearing it would fire this listener again and clear the tree just
					// selected.
					pageActionsViewer.removeSelectionChangedListener(selectionListener);
					pageActionsViewer.setSelection(null, true);
					pageActionsViewer.addSelectionChangedListener(selectionListener);
				}					
			} else if (source == pageActionsViewer) {
				selection = pageActionsViewer.getSelection();				
				viewer.removeSelectionChangedListener(selectionListener);
				viewer.setSelection(null, true);
				viewer.addSelectionChangedListener(selectionListener);
			}

			if (selection instanceof IStructuredSelection) {
				Object selectedObj = ((IStructuredSelection)selection).getFirstElement();
				Button okButton = getButton(IDialogConstants.OK_ID);
				if (okButton != null) {
					// OK is enabled only when a FacesAction is selected, and selectedAction
					// follows that choice; anything else clears it.
					if (selectedObj != null && selectedObj instanceof FacesAction) {
						okButton.setEnabled(true);
						selectedAction = (FacesAction) selectedObj;
					}
					else {
						okButton.setEnabled(false);
						selectedAction = null;
					}
				}
				// The add-method button needs some selection. For a bean link it also requires
				// that the bean's type can be found and has a workspace resource; a type with no
				// resource, such as one from a library, leaves the button disabled.
				if (selectedObj == null) addAction.setEnabled(false);
				else {
					addAction.setEnabled(true);
					if (selectedObj instanceof ILink) {
						String stringType = ((ILink) selectedObj).getLinkText();
						IJavaProject javaproject = JavaCore.create(((LinkNode<IResource>)((ILink) selectedObj).getContainer()).getResource().getProject());
						if (stringType != null && javaproject != null) {
							try {
								IType type = javaproject.findType(stringType);
								addAction.setEnabled(type != null && type.getResource() != null);
							} catch (JavaModelException ex) {
								JsfPlugin.log(ex);
							}
						}
					}
				}
			}
		}
	};

	private final ILink codebehindHandle;

	private Button addAction;
	private IFile jspContext;

	/**
	 * Action mode, with a page file used as the context for new methods. It passes "String" as the
	 * return type and no parameters to the general constructor, then switches back to action mode.
	 */
	public SelectFacesActionDialog(Shell parentShell, IProject project, ILink codebehindHandle,
			IFile jspContext) {
		this(parentShell, project, codebehindHandle, "String", null, null);
		this.isFacesAction = true;
		
		this.jspContext = jspContext;
	}

	/**
	 * Same as the constructor above, but without a page context; the add handler may later take
	 * one from the active HTML editor.
	 */
	public SelectFacesActionDialog(Shell parentShell, IProject project, ILink codebehindHandle) {
		this(parentShell, project, codebehindHandle, "String", null, null);		 //$NON-NLS-1$
		this.isFacesAction = true;
	}
	
	/**
	 * @param parentShell
	 * @param project
	 * @param codebehindHandle
	 */
	public SelectFacesActionDialog(Shell parentShell, IProject project, ILink codebehindHandle,
								   String returnType, String params, String exceptions) {
		// Method mode without initial content for new methods.
		this(parentShell, project, codebehindHandle, returnType, params, exceptions, null);
	}

	/**
	 * @param parentShell
	 * @param project
	 * @param codebehindHandle
	 */
	public SelectFacesActionDialog(Shell parentShell, IProject project, ILink codebehindHandle,
								   String returnType, String params, String exceptions, String initialContent) {
		super(parentShell);
		this.codebehindHandle = codebehindHandle;
		this.project = project;		
		
		this.returnType = returnType;
		this.params = params;
		this.exceptions = exceptions;
		this.initialContent = initialContent;
		// Any constructor that delegates here and wants action mode must set isFacesAction back to
		// true afterwards.
		this.isFacesAction = false;
	}

	/**
	 * The title depends on the mode, so isFacesAction must already be set, which the constructors
	 * ensure.
	 */
	protected void configureShell(Shell shell) {
		if(isFacesAction) {
			shell.setText(Messages.SelectFacesActionDialog_Title);
		} else {
			shell.setText(Messages.SelectFacesActionDialog_Title2);
		}
		super.configureShell(shell);
	}
	
	/**
	 * Builds the label, the tree and the add button side by side. Setting the input starts the
	 * background search for beans.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);		 
		GridLayoutFactory.swtDefaults().spacing(LayoutConstants.getSpacing()).margins(LayoutConstants.getMargins()).applyTo(composite);
		// Asks for a preferred size of 400 by 300 pixels while still filling the available space.
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 300).applyTo(composite);
		
		Label text = new Label(composite, SWT.LEFT);
		if(isFacesAction) {
			text.setText(Messages.SelectFacesActionDialog_SelectAction);
		} else {
			text.setText(Messages.SelectFacesActionDialog_SelectAction2);
		}

		Composite col2 = new Composite(composite, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(col2);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(col2);		 
		
		viewer = new TreeViewer(col2, SWT.SINGLE | SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(viewer.getTree());
		
		viewer.setLabelProvider(
				new DelegatingStyledCellLabelProvider(
							new SelectFacesActionTreeLabelProvider(parent.getDisplay())));
		
		viewer.setContentProvider(
			new DefferedManagerContentProvider(
				new FacesActionContentManager(viewer, null, codebehindHandle, true,
												returnType, params, exceptions, isFacesAction)));
		viewer.setComparator(
				new ViewerComparator() {
					// Sorts by category first, so the page-code handle comes after every other
					// node. Within a category, ILink and String nodes sort by name; other nodes,
					// such as FacesAction, count as empty names and compare equal.
					public int compare(Viewer viewer, Object o1, Object o2) {
						int cat1 = category(o1);
						int cat2 = category(o2);
						if (cat1 != cat2) {					
							return cat1 - cat2;
						}
						String name1 = null;
						String name2 = null;
						if (o1 instanceof String) {
							name1 = (String) o1; 
						} else if (o1 instanceof ILink) {
							name1 = ((ILink)o1).getName();
						}					
						if (o2 instanceof String) {
							name2 = (String) o2; 
						} else if (o2 instanceof ILink) {
							name2 = ((ILink)o2).getName();
						}
						if (name1 == null) {
							name1 = ""; //$NON-NLS-1$
						}
						if (name2 == null) {
							name2= ""; //$NON-NLS-1$
						}
						return name1.compareTo(name2);
					}
					public int category(Object element) {
			            if (element == codebehindHandle) return 1;
			            return 0;
					}
				});
		viewer.addSelectionChangedListener(selectionListener);
		
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				// A double-click on a node finishes the dialog only when OK is enabled, that is,
				// when an action is selected.
				if (getButton(IDialogConstants.OK_ID).isEnabled()) {
					okPressed();
				}
					
			}});

		// Setting the project as input makes the manager start fetching the beans in the
		// background.
		viewer.setInput(project);
		setResult(Arrays.asList(viewer.getSelection()));

		Composite bgroup = new Composite(col2, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(bgroup);
		GridDataFactory.fillDefaults().applyTo(bgroup);

		addAction = new Button(bgroup, SWT.PUSH);
		if(isFacesAction) {
			addAction.setText(Messages.SelectFacesActionDialog_NewActionMethod);
		} else {
			addAction.setText(Messages.SelectFacesActionDialog_NewMethod);
		}
		GridDataFactory.defaultsFor(addAction).align(SWT.FILL, SWT.BEGINNING).applyTo(addAction);
		addAction.addSelectionListener(new SelectionAdapter() {
			// Works out the target bean from the selected action, or else from a selected bean
			// link, and finds its Java type. If either cannot be found, nothing happens.
			public void widgetSelected(SelectionEvent e) {
				IJavaProject project = null;
				String stringType = null;
				String beanName = null;
				if (selectedAction != null) {
					beanName = selectedAction.managedbean.getName();
					stringType = selectedAction.managedbean.getLinkText();
					project = JavaCore.create(((LinkNode<IResource>)selectedAction.managedbean.getContainer()).getResource().getProject());
				} else {
					IStructuredSelection s = (IStructuredSelection) viewer.getSelection();
					Object o = s.getFirstElement();
					if (o instanceof ILink) {
						beanName = ((ILink) o).getName();
						stringType = ((ILink)o).getLinkText();
						project = JavaCore.create(((LinkNode<IResource>)((ILink)o).getContainer()).getResource().getProject());
					}
				}
				if (stringType != null && project != null) {
					try {
						IType type = project.findType(stringType);
						if (type != null) {
							AddMethodDialog dialog;
							String bean = beanName;
							// In action mode without a page context, the page open in the active
							// HTML editor is used. Its base location is looked up in the workspace
							// of the current JSF project, and the result is kept for later calls.
							if(isFacesAction && jspContext == null) {
								// try to get the context from the current page
								HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
								if (actionTarget != null) {
									IProject currentProject = JsfProjectUtil.getProject();
									String fullPath = actionTarget.getActiveModel().getBaseLocation();
									jspContext = (IFile) currentProject.getWorkspace().getRoot().findMember(fullPath);
								}
							}
							dialog = new AddMethodDialog(getShell(), jspContext, type, isFacesAction,
														returnType, params, exceptions, initialContent);
							// After OK, the new method's name and bean name are recorded, and the
							// tree is refreshed so the new method can be selected when its ADD
							// event arrives.
							if (dialog.open() == Window.OK) {
								actionToSelect = dialog.getMethodName();
								beanToSelect = bean;
								viewer.refresh(true);
							}
						}
					} catch (JavaModelException ex) {
						JsfPlugin.log(ex);
					}
				}
			}});
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled; the selection listener enables it once an action is chosen.
		Button okButton = getButton(IDialogConstants.OK_ID);
		okButton.setEnabled(false);
	}

	
	/**
	 * Returns the selected FacesAction as a one-element array, or an empty array when nothing
	 * usable is selected. It ignores any result set through setResult.
	 */
	public Object[] getResult() {
		if (selectedAction != null ) {
			return new Object[] {selectedAction};
		} else {
			return new Object[]{};
		}
	}

}
