package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.LabelProvider;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * The tree of a composite selection control: its root (projects, or what the caller sets), its
 * providers and listeners, the selected elements and composites, and composites left out by name.
 */
public class CompositeTreeGroup {

	protected final Composite parent;

	protected final int style;

	protected final boolean useHeightHint;

	protected Object root;

	protected TreeViewer treeViewer;

	protected ITreeContentProvider treeContentProvider;

	protected IBaseLabelProvider treeLabelProvider;

	protected ISelectionChangedListener selectionListener;

	protected final List<Object> listeners = new ArrayList<Object>();

	protected List<QName> ignoredQNames = new ArrayList<QName>();

	private Object initialSelection;

	public CompositeTreeGroup(Composite parent, Object root, int style, boolean useHeightHint) {
		this.parent = parent;
		this.root = root;
		this.style = style;
		this.useHeightHint = useHeightHint;
	}

	/** Makes the viewer of the tree (a check-box tree in the checked group). */
	protected TreeViewer createViewer() {
		return new TreeViewer(parent, style);
	}

	public void initialize() {
		treeViewer = createViewer();
		GridData data = new GridData(GridData.FILL_BOTH);
		if (useHeightHint) {
			data.heightHint = 200;
		}
		data.widthHint = 300;
		treeViewer.getTree().setLayoutData(data);
		// Kept in the field too: subclasses read it (the contribution group's select all).
		treeContentProvider = treeContentProvider != null ? treeContentProvider : new DefaultContentProvider();
		treeViewer.setContentProvider(treeContentProvider);
		treeViewer.setLabelProvider(treeLabelProvider != null ? treeLabelProvider : new DefaultLabelProvider());
		treeViewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return !(element instanceof ISCAComposite && ignoredQNames.contains(((ISCAComposite) element).getName()));
			}
		});
		if (selectionListener != null) {
			treeViewer.addSelectionChangedListener(selectionListener);
		}
		for (Object listener : listeners) {
			hook(listener);
		}
		treeViewer.setInput(root);
		if (initialSelection != null) {
			select(initialSelection);
		}
	}

	/** Adds a listener of the viewer (a selection listener here; check-state listeners in the checked group). */
	protected void hook(Object listener) {
		if (listener instanceof ISelectionChangedListener) {
			treeViewer.addSelectionChangedListener((ISelectionChangedListener) listener);
		}
	}

	protected void unhook(Object listener) {
		if (listener instanceof ISelectionChangedListener) {
			treeViewer.removeSelectionChangedListener((ISelectionChangedListener) listener);
		}
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public void setRootObject(Object root) {
		this.root = root;
	}

	/** Sets the tree's root and shows it. */
	public void setRoot(Object root) {
		this.root = root;
		if (treeViewer != null) {
			treeViewer.setInput(root);
		}
	}

	public void setTreeContentProvider(ITreeContentProvider treeContentProvider) {
		this.treeContentProvider = treeContentProvider;
		if (treeViewer != null) {
			treeViewer.setContentProvider(treeContentProvider);
		}
	}

	public void setTreeLabelProvider(IBaseLabelProvider treeLabelProvider) {
		this.treeLabelProvider = treeLabelProvider;
		if (treeViewer != null) {
			treeViewer.setLabelProvider(treeLabelProvider);
		}
	}

	public void setSelectionListener(ISelectionChangedListener selectionListener) {
		this.selectionListener = selectionListener;
		if (treeViewer != null) {
			treeViewer.addSelectionChangedListener(selectionListener);
		}
	}

	public void addListener(Object listener) {
		listeners.add(listener);
		if (treeViewer != null) {
			hook(listener);
		}
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
		if (treeViewer != null) {
			unhook(listener);
		}
	}

	public void setIgnoredQNames(List<QName> qnames) {
		ignoredQNames = qnames == null ? new ArrayList<QName>() : qnames;
		if (treeViewer != null) {
			treeViewer.refresh();
		}
	}

	/** Selects (and shows) the element once the tree is there. */
	public void initialSelection(Object element) {
		initialSelection = element;
		if (treeViewer != null) {
			select(element);
		}
	}

	protected void select(Object element) {
		treeViewer.setSelection(new StructuredSelection(toTreeElement(element)), true);
	}

	/** A composite file stands for its composite in the tree; other elements are themselves. */
	protected Object toTreeElement(Object element) {
		if (element instanceof IFile) {
			ISCAComposite composite = SCAModelUtil.getComposite((IFile) element);
			if (composite != null) {
				return composite;
			}
		}
		return element;
	}

	/**
	 * The tree used when the caller gives no content provider: the root is a list (or array) of
	 * projects, which are also a list root's children; a project's children are its SCA composites;
	 * a composite has no children.
	 */
	protected static class DefaultContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Collection<?>) {
				return ((Collection<?>) inputElement).toArray();
			}
			if (inputElement instanceof Object[]) {
				return (Object[]) inputElement;
			}
			return inputElement == null ? new Object[0] : getChildren(inputElement);
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Collection<?>) {
				return ((Collection<?>) parentElement).toArray();
			}
			if (parentElement instanceof IProject) {
				IProject project = (IProject) parentElement;
				ISCAProject scaProject = SCAModelManager.getLoadedProject(project);
				try {
					if (scaProject == null) {
						scaProject = SCAModelManager.createProject(project);
					}
				} catch (CoreException e) {
					return new Object[0];
				}
				if (scaProject != null) {
					return scaProject.getComposites().toArray();
				}
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			if (element instanceof ISCAComposite) {
				return ((ISCAComposite) element).getParent();
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof IProject && getChildren(element).length > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/** Labels used when the caller gives no label provider: a project's name, a composite's name. */
	protected static class DefaultLabelProvider extends LabelProvider {

		public String getText(Object element) {
			if (element instanceof IProject) {
				return ((IProject) element).getName();
			}
			if (element instanceof ISCAComposite) {
				ISCAComposite composite = (ISCAComposite) element;
				QName name = composite.getName();
				if (name != null) {
					return name.getLocalPart();
				}
				return composite.getResource() != null ? composite.getResource().getName() : String.valueOf(composite.getLogicalName());
			}
			return super.getText(element);
		}
	}

	/** The selected elements. */
	public List<Object> getSelected() {
		List<Object> selected = new ArrayList<Object>();
		if (treeViewer != null) {
			selected.addAll(((IStructuredSelection) treeViewer.getSelection()).toList());
		}
		return selected;
	}

	/** The selected composites. */
	public List<ISCAComposite> getSelectedComposites() {
		List<ISCAComposite> composites = new ArrayList<ISCAComposite>();
		for (Object selected : getSelected()) {
			if (selected instanceof ISCAComposite) {
				composites.add((ISCAComposite) selected);
			}
		}
		return composites;
	}

	/** The number of top-level items of the tree. */
	public int getItemsCount() {
		return treeViewer == null ? 0 : treeViewer.getTree().getItemCount();
	}

	public boolean isNothingSelected() {
		return getSelected().isEmpty();
	}

	public void expandAll() {
		treeViewer.expandAll();
	}

	public void collapseAll() {
		treeViewer.collapseAll();
	}
}
