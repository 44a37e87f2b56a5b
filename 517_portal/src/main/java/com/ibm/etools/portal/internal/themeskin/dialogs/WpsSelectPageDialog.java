package com.ibm.etools.portal.internal.themeskin.dialogs;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Chooses a page (navigation element) of the portal topology of a project for the selection
 * attributes of the portal tags. A page is named by the "uniquename" parameter of its layout
 * element when it has one, else by the layout element's object ID.
 */
public class WpsSelectPageDialog extends Dialog {

	private final IVirtualComponent component;
	/** The unique name or object ID of the page selected when the dialog opens. */
	private String initialSelection;
	private String selectedPageUniqueName;
	private String selectedPageObjectId;
	private TreeViewer viewer;

	public WpsSelectPageDialog(Shell parent, IVirtualComponent component) {
		super(parent);
		this.component = component;
	}

	public void setInitialSelection(String page) {
		this.initialSelection = page;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages._UI_WpsSelectPageDialog_1);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(Messages._UI_WpsSelectPageDialog_0);
		viewer = new TreeViewer(area, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = convertHeightInCharsToPixels(15);
		viewer.getControl().setLayoutData(gd);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((IbmPortalTopology) input).getNavigationElement().toArray();
			}
			public Object[] getChildren(Object o) {
				return ((NavigationElement) o).getNavigationElement().toArray();
			}
			public Object getParent(Object o) {
				return ((NavigationElement) o).eContainer();
			}
			public boolean hasChildren(Object o) {
				return !((NavigationElement) o).getNavigationElement().isEmpty();
			}
			public void dispose() {
			}
			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object o) {
				String t = ModelUtil.getTitleString(ModelUtil.getTitle((NavigationElement) o));
				if (t != null && t.length() > 0)
					return t;
				LayoutElement le = getLayoutElement((NavigationElement) o);
				return le != null ? String.valueOf(le.getUniqueName()) : ""; //$NON-NLS-1$
			}
		});
		IbmPortalTopology topology = getTopology();
		if (topology != null) {
			viewer.setInput(topology);
			NavigationElement current = find(topology.getNavigationElement());
			if (current != null)
				viewer.setSelection(new StructuredSelection(current), true);
		}
		return area;
	}

	private IbmPortalTopology getTopology() {
		PortalArtifactEdit edit = component != null ? PortalArtifactEdit.getPortalArtifactEditForRead(component) : null;
		if (edit == null)
			return null;
		try {
			return edit.getIbmPortalTopology();
		} finally {
			edit.dispose();
		}
	}

	private static LayoutElement getLayoutElement(NavigationElement ne) {
		return ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
	}

	/** The page named by the initial selection (unique name or object ID), searched depth first. */
	private NavigationElement find(List elements) {
		if (initialSelection == null || initialSelection.length() == 0)
			return null;
		for (int i = 0; i < elements.size(); i++) {
			NavigationElement ne = (NavigationElement) elements.get(i);
			LayoutElement le = getLayoutElement(ne);
			if (le != null && (initialSelection.equals(ModelUtil.getUniqueName(le)) || initialSelection.equals(le.getUniqueName())))
				return ne;
			NavigationElement child = find(ne.getNavigationElement());
			if (child != null)
				return child;
		}
		return null;
	}

	protected void okPressed() {
		Object o = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		LayoutElement le = o instanceof NavigationElement ? getLayoutElement((NavigationElement) o) : null;
		if (le != null) {
			selectedPageUniqueName = ModelUtil.getUniqueName(le);
			selectedPageObjectId = le.getUniqueName();
		}
		super.okPressed();
	}

	/** The "uniquename" parameter of the chosen page; null or empty when it has none. */
	public String getSelectedPageUniqueName() {
		return selectedPageUniqueName;
	}

	/** The object ID of the chosen page's layout element; null when none was chosen. */
	public String getSelectedPageObjectId() {
		return selectedPageObjectId;
	}
}
