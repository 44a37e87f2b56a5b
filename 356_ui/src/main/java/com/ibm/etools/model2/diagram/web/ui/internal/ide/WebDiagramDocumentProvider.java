/*
 * Loads web diagram files into diagram documents under a workbench progress dialog. When the
 * normal load fails, it falls back to migrating legacy files. It then normalizes the loaded model
 * and wires editing-domain listeners. createElementInfo runs the superclass work in a forked
 * runnable and parks that runnable's monitor in a field, so loading code running inside it can
 * report progress through getProgressMonitor. setDocumentContentFromStorage loads or migrates the
 * diagram. In one no-undo update it re-sources edges, prunes semantic edges, clears resource-node
 * children and refreshes element realization. Finally it registers listeners and hands the
 * resource to the editing domain manager.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.util.Model2Type;
import com.ibm.etools.diagram.model.internal.services.ConfiguratorService;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.model2.diagram.web.internal.WDEEditingDomainManager;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.migration.FutureWDEVersionPeeker;
import com.ibm.etools.model2.diagram.web.ui.internal.migration.LegacyWDEMigrator;
import com.ibm.etools.model2.diagram.web.ui.internal.migration.LegacyWDEVersionPeeker;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.AdapterDumper;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.ModelObjectRemovalListener;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.PreCommitDumper;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.ViewEdgePostCommitListener;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.ViewEdgePreCommitListener;
import com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners.ViewNodePreCommitListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.AbstractDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPartSite;
import org.osgi.framework.FrameworkUtil;

/**
 * A document provider for WDE Diagram Editors. It is responsible for loading
 * diagram documents and setting up EditDomain for newly loaded model elements.
 */
public class WebDiagramDocumentProvider extends FileDiagramDocumentProvider {

	/**
	 * When true, the loader also attaches a dumping adapter to the diagram resource and adds two
	 * extra pre-commit listeners.
	 */
	private static boolean DEBUGOPTIONS = false;
	
	/**
	 * Non-null only while the runnable in createElementInfo is running; when null,
	 * getLoadingProgressMonitor substitutes a NullProgressMonitor.
	 */
	private IProgressMonitor loadingProgressMonitor;

	/**
	 * Must be set through setSite before createElementInfo gets a file input, because that path
	 * dereferences getSite() without a check.
	 */
	private IWorkbenchPartSite site;

	protected AbstractDocumentProvider.ElementInfo createElementInfo(
			final Object element) throws CoreException {
		// Inputs that are not file editor inputs, or that have no file, are created directly by
		// the superclass with no progress dialog.
		if (!(element instanceof IFileEditorInput))
			return super.createElementInfo(element);
		IFileEditorInput input = (IFileEditorInput) element;
		IFile file = input.getFile();
		if (file == null)
			return super.createElementInfo(element);

		// make this a child task of the editor open task
		final ElementInfo[] eholder = new ElementInfo[1];
		// The runnable cannot return a value, so the superclass result is passed out through the
		// one-element array eholder.
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					// The monitor is published before the superclass call so nested loading code
					// reports into this dialog; the finally block clears it so later calls fall
					// back to a null monitor.
					setLoadingProgressMonitor(monitor);
					eholder[0] = WebDiagramDocumentProvider.super
							.createElementInfo(element);
				} catch (CoreException e) {
					// run may only throw InvocationTargetException or InterruptedException, so the
					// CoreException is wrapped here and its cause is unwrapped again below.
					throw new InvocationTargetException(e);
				} finally {
					setLoadingProgressMonitor(null);
				}
			}
		};
		try {
			// The arguments fork the work into a separate thread and make it non-cancelable; this
			// call blocks until the runnable completes.
			getSite().getWorkbenchWindow().run(true, false, runnable);
		} catch (InvocationTargetException e) {
			// Only the wrapped cause is kept as the status exception; the message is empty.
			IStatus stat = new Status(IStatus.ERROR, FrameworkUtil.getBundle(getClass()).getSymbolicName(),
					IStatus.ERROR, "", e.getCause()); //$NON-NLS-1$
			throw new CoreException(stat);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before converting the interruption into a CoreException.
			Thread.currentThread().interrupt();
			IStatus stat = new Status(IStatus.ERROR, FrameworkUtil.getBundle(getClass()).getSymbolicName(),
					IStatus.ERROR, "", e); //$NON-NLS-1$
			throw new CoreException(stat);
		}
		return eholder[0];
	}

	/**
	 * Never returns null, so callers can call beginTask and worked without checks; outside a load
	 * each call yields a fresh monitor, so no progress is tracked.
	 */
	protected IProgressMonitor getLoadingProgressMonitor() {
		return (loadingProgressMonitor == null) ? new NullProgressMonitor()
				: loadingProgressMonitor;
	}

	/**
	 * Public access to the same monitor as getLoadingProgressMonitor.
	 */
	public IProgressMonitor getProgressMonitor() {
		return getLoadingProgressMonitor();
	}

	public IWorkbenchPartSite getSite() {
		return site;
	}

	@SuppressWarnings("deprecation")
	protected void saveDocumentToFile(final IDocument document,
			final IFile file, final boolean overwrite,
			final IProgressMonitor monitor) throws CoreException {
		// Delegates unchanged; the annotation only suppresses deprecation warnings for this
		// override.
		super.saveDocumentToFile(document, file, overwrite, monitor);
	}

	protected void setDocumentContentFromStorage(IDocument document,
			IStorage storage) throws CoreException {

		IProgressMonitor parent = getProgressMonitor();

		// The 2000 units are split as 500 for reading, 500 for post-processing and 1000 for
		// realization.
		parent.beginTask(Messages.WebDiagramDocumentProvider_LoadingDiagram,
				2000);
		try {
			final SubProgressMonitor readMonitor = new SubProgressMonitor(
					parent, 500);

			try {
				readMonitor.beginTask("", 2); //$NON-NLS-1$

				Diagram diagram;
				{
					// check if the same document is renewed
					diagram = (Diagram) document.getContent();
					// A document already holding a diagram may only be reloaded from the same
					// file; a different file is an error, while the same file clears the content
					// first. If the resource has no workspace file, the content is left and later
					// replaced.
					if (diagram != null) {
						Resource resource = diagram.eResource();
						IFile resourceFile = WorkspaceSynchronizer
								.getFile(resource);
						if (resourceFile != null) {
							if (!resourceFile.equals(storage))
								throw new CoreException(new Status(
										IStatus.ERROR, WebPlugin.getDefault()
												.getBundle().getSymbolicName(),
										IStatus.ERROR,
										"FileDocumentProvider.handleElementContentChanged", null)); //$NON-NLS-1$
							document.setContent(null);
						}
					}
				}
				IDiagramDocument diagramDocument = (IDiagramDocument) document;
				TransactionalEditingDomain domain = diagramDocument
						.getEditingDomain();
				// Any CoreException from this load, or from the file check above, sends control to
				// the legacy migration branch below.
				diagram = DiagramIOUtilClone.load(domain, storage, false,
						getProgressMonitor());
				readMonitor.worked(1);
				document.setContent(diagram);
				readMonitor.worked(1);
			} catch (CoreException e) {
				IDiagramDocument diagramDocument = (IDiagramDocument) document;
				TransactionalEditingDomain domain = diagramDocument
						.getEditingDomain();
				LegacyWDEVersionPeeker peeker = new LegacyWDEVersionPeeker(
						storage);
				// A legacy version of 0 means the file is not a recognized legacy diagram. A
				// newer-format version other than "7.0" then gets a specific error. Otherwise the
				// original exception is rethrown.
				final int version = peeker.getVersion();
				if (version == 0) {
					FutureWDEVersionPeeker futurePeeker = new FutureWDEVersionPeeker(
							storage);
					String futureVersion = futurePeeker.getVersion();
					if (futureVersion != null && !"7.0".equals(futureVersion)) { //$NON-NLS-1$
						IStatus futureVersionStatus = new Status(IStatus.ERROR, WebPlugin.getDefault()
								.getBundle().getSymbolicName(),0,
								NLS.bind(Messages.FutureDiagramVersionCannotBeLoaded, futureVersion), e);
						throw new CoreException(futureVersionStatus);
					}
					// can't load it
					throw e;
				}
				readMonitor
				.subTask(Messages.WebDiagramDocumentProvider_MigratingDiagram);
				LegacyWDEMigrator reader = new LegacyWDEMigrator();
				// The migrated diagram is loaded into a new resource in the editing domain,
				// addressed by the platform URI of the file's full workspace path.
				IFile newFile = (IFile) storage.getAdapter(IFile.class);
				final Resource resource = domain.createResource(URI
						.createPlatformResourceURI(newFile.getFullPath()
								.toString(), true).toString());
				final Diagram diagram = reader.loadDiagram(storage, resource);

				// here, resource needs to be modified!
				// so that we can remember the original document version
				Runnable setDiagramRunnble = new Runnable() {
					// Records the legacy version as a transient "original.version" property on the
					// semantic diagram; for example, version 5 is stored as the string "5".
					public void run() {
						MDiagram semanticDiagram = (MDiagram) diagram
								.getElement();
						Property originalVersion = DiagramModelFactory.eINSTANCE
								.createProperty();
						originalVersion.setName("original.version"); //$NON-NLS-1$
						originalVersion.setValue(Integer.toString(version));
						semanticDiagram.getTransientProperties().add(
								originalVersion);
					}
				};
				// The property is added without undo history, so the user cannot undo the
				// migration marker.
				ModelUpdateUtils.updateModelNoUndo(resource, setDiagramRunnble,
						true);
				readMonitor.worked(1);
				document.setContent(diagram);
				readMonitor.worked(1);
			} finally {
				readMonitor.done();
			}

			// check if diagram is valid
			final Diagram diagram = (Diagram) document.getContent();
			// A null diagram after either branch is reported as an error status whose cause is a
			// fresh NullPointerException.
			if (diagram == null) {
				NullPointerException npe = new NullPointerException();
				IStatus nullDiagram = new Status(IStatus.ERROR, WebPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						Messages.EditorDocumentContentIsNull, npe);
				throw new CoreException(nullDiagram);
			}
			
			// All normalization below happens in one no-undo update on the diagram's resource,
			// before any listeners are attached.
			ModelUpdateUtils.updateModelNoUndo(diagram.eResource(),
					new Runnable() {

						// Walks from the view up through its containers and returns the first view
						// whose registered element type specializes the resource-node type, or
						// null. The list never holds more than one entry, so this is a plain climb
						// up the containment chain.
						private View getResourceNodeView(View view) {
							List<EObject> list = new ArrayList<EObject>();
							list.add(view);
							while (!list.isEmpty()) {
								View v = (View) list.remove(0);
								String typeId = v.getType();
								IElementType type = ElementTypeRegistry.getInstance().getType(typeId);
								if (type instanceof ISpecializationType) {
									ISpecializationType specType = (ISpecializationType) type;
									if (specType.isSpecializationOf(Model2Type.RESOURCENODE)) {
										return v;
									}
								}
								EObject o = v.eContainer();
								if (o != null) {
									list.add(o);
								}
							}
							return null;
						}
						
						// Built lazily on the first call from the diagram's top-level children
						// only, mapping each semantic element to its view; later changes to the
						// children are not reflected.
						private Map<EObject, View> map;

						private Map<EObject, View> getSemanticNodeToViewMap(Diagram diagram) {
							if (map == null) {
								map = new HashMap<EObject, View>();
								List nodes = diagram.getChildren();
								for (Iterator iter = nodes.iterator(); iter.hasNext();) {
									View nodeView = (View) iter.next();
									if (nodeView.getElement() != null) {
										map.put(nodeView.getElement(), nodeView);
									}
								}
							}
							return map;
						}
						
						// Returns the view of the semantic edge's source node, or null when the
						// diagram is null, the element is not an MEdge, or the source has no
						// top-level view.
						private View getViewForSemanticEdge(Diagram diagram, EObject element) {
							if (diagram != null && element instanceof MEdge) {
								MNode node = ((MEdge) element).getSource();
								return getSemanticNodeToViewMap(diagram).get(node);
							}
							return null;
						}

						// The order matters: edges are re-sourced first, semantic edges are then
						// pruned against the collected list, resource-node children are destroyed,
						// and source-less edges are patched afterwards. Realization of every
						// common element runs last.
						public void run() {
							// start with looking at edges
							List<Object> semanticEdgesWithView = new ArrayList<Object>();
							List edges = diagram.getPersistedEdges();
							SubProgressMonitor postProcess = new SubProgressMonitor(parent, 500);

							// Edges count twice because two loops walk them. For example, 3 edges,
							// 4 top-level children and 5 semantic edges give 3*2+4+5 = 15 units.
							int size = edges.size() * 2 + diagram.getChildren().size();

							Object maybeDiagram = diagram.getElement();
							if (maybeDiagram instanceof MDiagram) {
								MDiagram semanticDiagram = (MDiagram) maybeDiagram;
								List semanticEdges = semanticDiagram.getModel().getEdges();
								size += semanticEdges.size();
							}

							postProcess.beginTask("", size);
							// Each edge whose source sits inside a resource node is re-pointed to
							// that resource node's view; the edge's semantic element is recorded
							// to mark it as having a view.
							for (Iterator iter = edges.iterator(); iter.hasNext();) {
								Edge edge = (Edge) iter.next();
								View v = edge.getSource();
								if (v != null) {
									View newSource = getResourceNodeView(v);
									if (newSource != null) {
										edge.setSource(newSource);
									}
								}
								Object semanticEdge = edge.getElement();
								if (semanticEdge != null) {
									semanticEdgesWithView.add(semanticEdge);
								}
								postProcess.worked(1);
							}

							// one more pass to remove semantic edges that don't have
							// edge views or lack a source or target
							if (maybeDiagram instanceof MDiagram) {
								MDiagram semanticDiagram = (MDiagram) maybeDiagram;
								List semanticEdges = semanticDiagram.getModel().getEdges();
								// A semantic edge is dropped if no edge view refers to it or if it
								// lacks a source or target; removal goes through the iterator so
								// the model list can be edited while it is walked.
								for (Iterator iter = semanticEdges.iterator(); iter.hasNext();) {
									MEdge edge = (MEdge) iter.next();
									boolean remove = false;
									if (!semanticEdgesWithView.contains(edge)) {
										remove = true;
									}
									if (edge.getSource() == null || edge.getTarget() == null) {
										remove = true;
									}
									if (remove) {
										// remove this element
										iter.remove();
									}
								}
							}

							List nodes = diagram.getChildren();
							// For every top-level view that is, or lies inside, a resource node,
							// all children of that resource node are destroyed.
							for (Iterator iter = nodes.iterator(); iter.hasNext();) {
								View view = (View) iter.next();
								View resourceView = getResourceNodeView(view);
								if (resourceView != null) {
									// need to remove its children!
									ArrayList children = new ArrayList(resourceView.getChildren());
									for (Iterator iterator = children.iterator(); iterator.hasNext();) {
										View child = (View) iterator.next();
										DestroyElementCommand.destroy(child);
									}
								}
								
								postProcess.worked(1);
							}
							
							// do another loop to give source-less edges a source view
							for (Iterator iter = edges.iterator(); iter.hasNext();) {
								Edge edge = (Edge) iter.next();
								// Edges still without a source get the top-level view of their
								// semantic edge's source node, which may itself be null.
								if (edge.getSource() == null) {
									// see if we can provide a link to the view this
									// content belongs to
									edge.setSource(getViewForSemanticEdge(diagram, edge.getElement()));
								}
								postProcess.worked(1);
							}
							
							// Every CommonElement under the container of the diagram's semantic
							// element is collected first, so the elements are changed only after
							// the tree walk finishes.
							TreeIterator itr = diagram.getElement().eContainer().eAllContents();
							List<EObject> list = new ArrayList<EObject>();
							while (itr.hasNext()) {
								EObject element = (EObject) itr.next();
								if (element instanceof CommonElement) {
									list.add(element);
								}
							}
							postProcess.done();
							
							SubProgressMonitor realization = new SubProgressMonitor(parent, 1000);
							realization.beginTask("", list.size());
							realization.subTask(Messages.WebDiagramDocumentProvider_CheckingExistanceOfNodes);
							for (Iterator<EObject> iter = list.iterator(); iter.hasNext();) {
								CommonElement element = (CommonElement) iter.next();
								// Each element is configured for load and its realization
								// refreshed; only link compartments and the forwards compartment
								// type named here have their items refreshed.
								ConfiguratorService.getInstance().configureLoad(element);
								element.refreshRealization();
								if (element instanceof MNode) {
									List compartments = ((MNode) element).getCompartments();
									for (Iterator iterator = compartments.iterator(); iterator.hasNext();) {
										Compartment c = (Compartment) iterator.next();
										if (WebProvider.isLinkCompartment(c) || "com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c.getType())) { //$NON-NLS-1$
											c.refreshItems();
										}
									}
								}
								realization.worked(1);
							}
							realization.done();
						}
					}, true);

			IDiagramDocument diagramDocument = (IDiagramDocument) document;
			TransactionalEditingDomain domain = diagramDocument
					.getEditingDomain();
			// These listeners are added after normalization, so they do not see the load-time
			// changes made above.
			domain.addResourceSetListener(new ModelObjectRemovalListener(
					(MDiagram) diagram.getElement()));
			domain.addResourceSetListener(new ViewNodePreCommitListener());
			domain.addResourceSetListener(new ViewEdgePostCommitListener());
			if (DEBUGOPTIONS) {
				diagram.eResource().eAdapters().add(new AdapterDumper());
				domain.addResourceSetListener(new ViewEdgePreCommitListener());
				domain.addResourceSetListener(new PreCommitDumper());
			}
			// Clears the dirty flag left by migration and normalization, so a freshly opened
			// diagram is not shown as modified.
			diagram.eResource().setModified(false);

			WDEEditingDomainManager.INSTANCE.addResource(diagram.eResource());
		} catch (RuntimeException e) {
			IStatus message = new Status(IStatus.ERROR, WebPlugin.getDefault()
					.getBundle().getSymbolicName(), 0,
					Messages.WebDiagramDocumentProvider_ReadError,
					e);

			throw new CoreException(message);
		} finally {
			// Always completes the parent task, even when loading fails.
			parent.done();
		}
	}

	protected void setLoadingProgressMonitor(
			IProgressMonitor progressMonitor) {
		// Set to the dialog's monitor for the duration of a load and reset to null afterwards.
		this.loadingProgressMonitor = progressMonitor;
	}

	public void setSite(IWorkbenchPartSite site) {
		// Needed before any file input is opened, since createElementInfo runs its load in this
		// site's workbench window.
		this.site = site;
	}

	
}
