/*
 * Turns the abstract builder navigator into a concrete view. It supplies content providers and a
 * set of default filter patterns. The tree provider lists the members of each accessible
 * container. The container provider wraps it and drops files, which gives the destination tree
 * used by ContainerSelectionDialog. The file and project providers are the abstract ones,
 * unchanged.
 */
package com.ibm.etools.mft.builder.ui.test.scenario;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.mft.builder.ui.navigator.AbstractBuilderNavigatorViewPart;
import com.ibm.etools.mft.builder.ui.navigator.providers.AbstractFileContentProvider;
import com.ibm.etools.mft.builder.ui.navigator.providers.AbstractProjectContentProvider;
import com.ibm.etools.mft.builder.ui.navigator.providers.AbstractTreeContentProvider;

/** A flow tool's navigator: the builder navigator with its plain content providers. */
public class FlowNavigatorView extends AbstractBuilderNavigatorViewPart {

	protected String[] getDefaultFilters() {
		return new String[] { ".*", "*.prefs" };
	}

	public AbstractTreeContentProvider getTreeContentProvider() {
		return new ResourceContentProvider();
	}

	/** The flow tool's tree: the workspace's projects, folders and files. */
	static class ResourceContentProvider extends AbstractTreeContentProvider {
		public Object[] getChildren(Object element) {
			// Closed or missing containers are not accessible and fall through to the superclass.
			// A CoreException from members() gives no children instead of an error.
			if (element instanceof IContainer && ((IContainer) element).isAccessible()) {
				try {
					return ((IContainer) element).members();
				}
				catch (CoreException e) {
					return new Object[0];
				}
			}
			return super.getChildren(element);
		}

		public Object getParent(Object element) {
			return element instanceof IResource ? ((IResource) element).getParent() : super.getParent(element);
		}
	}

	public IContentProvider getFileContentProvider() {
		return new AbstractFileContentProvider() {
		};
	}

	public IContentProvider getContainerContentProvider() {
		// Keeps only IContainer children, so the selection dialog offers projects and folders but
		// never files.
		return new ResourceContentProvider() {
			public Object[] getChildren(Object element) {
				Object[] children = super.getChildren(element);
				java.util.List containers = new java.util.ArrayList();
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof IContainer) {
						containers.add(children[i]);
					}
				}
				return containers.toArray();
			}
		};
	}

	public IContentProvider getProjectContentProvider() {
		return new AbstractProjectContentProvider() {
		};
	}

	public void createPartControl(Composite parent) {
		// This view id is the one that BuilderUiApplication opens with showView.
		createPartControl(parent, "test.builderui.navigator");
	}
}
