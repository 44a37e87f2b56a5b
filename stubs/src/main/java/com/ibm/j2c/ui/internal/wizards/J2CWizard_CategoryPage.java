// Stand-in for outside code: the J2C wizard framework's resource adapter selection page (com.ibm.j2c.ui, no registry).
package com.ibm.j2c.ui.internal.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.providers.RAElementLabelProvider;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

/**
 * Page that lists the resource adapters (configurations) in a tree; selecting one makes it the page's selected
 * object, which {@link #processSelectedObject()} turns into the configuration and discovery agent to use.
 */
public class J2CWizard_CategoryPage extends WizardPage {

	protected DiscUIMessageBundle messageBundle_;
	protected TreeViewer treeViewer_;
	protected ILabelProvider raLabelProvider_;
	protected IAction importAction_;
	protected Object selectedObject_;
	protected IConfiguration configuration_;
	protected IDiscoveryAgent agent_;
	protected String VIEWBY_NAME_;
	protected String VIEWBY_VENDOR_;
	protected String VIEWBY_EISTYPE_;
	protected String VIEWBY_JCAVERSION_;
	protected String VIEWBY_OTHERS_FOLDER_;

	private final List<Object> elements_ = new ArrayList<Object>();
	private Object processedObject_;

	public J2CWizard_CategoryPage(String pageName, J2CUIMessageBundle messageBundle) {
		super(pageName);
		messageBundle_ = messageBundle;
		importAction_ = new Action() {
		};
		initPageTitle();
	}

	/** The elements (resource adapter elements, configurations or connections) the tree lists. */
	public void setElements(List<?> elements) {
		elements_.clear();
		elements_.addAll(elements);
		if (treeViewer_ != null) {
			treeViewer_.refresh();
		}
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		treeViewer_ = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER);
		treeViewer_.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		initTreeViewer(treeViewer_);
		treeViewer_.setInput(elements_);
		treeViewer_.addSelectionChangedListener(event -> {
			selectedObject_ = ((IStructuredSelection) event.getSelection()).getFirstElement();
			processSelectedObject();
			setPageComplete(selectedObject_ != null);
		});
		createHelpLink(null, composite);
		setInfoHelp(new Control[] { treeViewer_.getControl() }, null);
		setControl(composite);
	}

	/** Whether the selected object differs from the one last processed. */
	protected boolean isModified() {
		return selectedObject_ != processedObject_;
	}

	/** Takes in the selected object; subclasses call this first, then read {@link #isModified()}. */
	protected void processSelectedObject() {
		if (selectedObject_ instanceof IConfiguration) {
			configuration_ = (IConfiguration) selectedObject_;
		}
	}

	@Override
	public void setPageComplete(boolean complete) {
		processedObject_ = selectedObject_;
		super.setPageComplete(complete);
	}

	protected void initPageTitle() {
	}

	protected void initTreeViewer(TreeViewer viewer) {
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((List<?>) input).toArray();
			}

			public Object[] getChildren(Object parent) {
				return new Object[0];
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return false;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(raLabelProvider_ = new RAElementLabelProvider((J2CUIMessageBundle) messageBundle_));
	}

	protected void setInfoHelp(Control[] helpList, String[] helpRefresh) {
	}

	protected void createHelpLink(IPropertyUIWidgetFactory widgetFactory, Composite composite) {
	}
}
