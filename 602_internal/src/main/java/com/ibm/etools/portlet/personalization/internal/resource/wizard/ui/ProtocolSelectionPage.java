/*
 * Wizard page where the user picks a connection protocol from the registered protocol extensions,
 * a resource type of web content or web users, and optionally an imported database model file. The
 * radio buttons and the checkbox are bound to data model properties through the synch helper,
 * while the model tree drives the DBSelected property through a selection listener. When the user
 * moves on, getNextPage loads the chosen model into the ImportedDB property, records its path in
 * the domain settings, and clears existing resources if the ClearResources flag is set.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.ProtocolExtensionElement;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.ProtocolRegistryReader;
import com.ibm.etools.portlet.personalization.internal.util.DBMUtil;
import com.ibm.etools.portlet.personalization.internal.util.PznDataModelUtil;
import com.ibm.etools.portlet.personalization.internal.wizard.PznDataModelSynchHelper;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * This page allows the user to select an LDAP or JDBC connection.
 */
public class ProtocolSelectionPage extends DataModelWizardPage {
	private static final String PAGE_NAME = "ProtocolSelectionWizardPage"; //$NON-NLS-1$

	private TreeViewer viewer;

	/**
	 * Orders files by name with a case-sensitive String.compareTo; pairs that are not both IFile
	 * compare as equal, and any failure is logged and the same array is returned.
	 */
	protected static Object[] sort(IFile[] array) {
		try {
			Arrays.sort(array, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					if (o1 instanceof IFile && o2 instanceof IFile) {
						IFile file1 = (IFile) o1;
						IFile file2 = (IFile) o2;
						return file1.getName().compareTo(file2.getName());
					} else {
						return 0;
					}
				}
			});
		} catch (Exception e) {
			PznPlugin.getLogger().log(e);
		}
		return array;
	}
	private class AvailableModelsLabelProvider extends LabelProvider {
		@Override
		public Image getImage(Object element) {
			if (element instanceof Database) {
				return PznPlugin.getImage("icons/database.gif");
			} else if (element instanceof IFile) {
				return PznPlugin.getImage("icons/physicalModel.gif");
			}

			return null;
		}

		@Override
		public String getText(Object element) {
			if (element instanceof Database) {
				return ((Database) element).getName();
			} else if (element instanceof IFile) {
				IFile file = (IFile) element;
				String name = file.getName();
				// Drops the extension and its dot; for example, "sample.dbm" is 10 characters with
				// a 3-character extension, so substring(0, 10 - 3 - 1 = 6) gives "sample".
				return name.substring(0, name.length() - file.getFileExtension().length() - 1);
			}

			return ""; //$NON-NLS-1$
		}
	}
	/**
	 * Presents a flat list: no element has children or a parent, so the tree shows only top-level
	 * model files.
	 */
	private class AvailableModelsContentProvider implements ITreeContentProvider {
		@Override
		public Object[] getChildren(Object parentElement) {
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			return false;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// Only an IFile array produces rows, and those rows are sorted by file name; any other
			// input yields an empty tree.
			if (inputElement != null && inputElement instanceof IFile[]) {
				return sort((IFile[]) inputElement);
			}

			return new Object[0];
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
	}
	public ProtocolSelectionPage(IDataModel model) {
		super(model, PAGE_NAME);
		setTitle(PersonalizationUI.ConnectionTypePage_Title);
		setDescription(PersonalizationUI.ConnectionTypePage_Desc);
	}
	/**
	 * Override this method to initialize the synch helper with a specific
	 * synch helper.
	 * 
	 * @param dm the data model that will be used by the synch helper
	 * @return the created data model synch helper
	 */
	public DataModelSynchHelper initializeSynchHelper(IDataModel dm) {
		return new PznDataModelSynchHelper(dm);
	}
	public boolean canFlipToNextPage() {
		// Decides only on page completeness instead of also calling getNextPage, which on this
		// page writes to the data model and may clear resources.
		return isPageComplete();
	}
	public IWizardPage getNextPage() {
		// The base page is resolved first, so the next page is the same whether or not the data
		// model updates below run.
		IWizardPage nextPage = super.getNextPage();

		if (getDataModel().getBooleanProperty("IResourceDataModelProperties.UseImportedDBModel")) { //$NON-NLS-1$
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			// The tree is SWT.SINGLE, so the first element is the chosen model file, which becomes
			// the ImportedDB property and the domain settings' data model path.
			IFile file = (IFile) selection.getFirstElement();
			Database db = DBMUtil.getDatabase(DBMUtil.getDataModelResource(file));
			getDataModel().setProperty("IResourceDataModelProperties.ImportedDB", db); //$NON-NLS-1$
			IDomainSettings ds = (IDomainSettings) getDataModel().getProperty(
					"IResourceDataModelProperties.DomainSettings"); //$NON-NLS-1$
			ds.setDataModelPath(file.getFullPath().toString());
		}

		if (getDataModel().getBooleanProperty("IResourceDataModelProperties.ClearResources")) { //$NON-NLS-1$
			PznDataModelUtil.clearResources(getDataModel());
			// Resetting the flag after clearing means the clear happens once, until something sets
			// ClearResources again.
			getDataModel().setBooleanProperty("IResourceDataModelProperties.ClearResources", false); //$NON-NLS-1$
		}

		return nextPage;
	}
	protected String[] getValidationPropertyNames() {
		// Changes to any of these properties cause the page to be validated again, including
		// DBSelected, which the tree selection listener maintains.
		return new String[]{"IResourceDataModelProperties.Protocol", //$NON-NLS-1$
				"IResourceDataModelProperties.ResourceType", "IResourceDataModelProperties.UseImportedDBModel", //$NON-NLS-1$ //$NON-NLS-2$
				"IResourceDataModelProperties.ImportedDB", "IResourceDataModelProperties.DBSelected"}; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** 
	 * Create the top level composite for this page. Subclasses should override
	 * this method to provide a custom top level composite.
	 * 
	 * @param parent  the parent of the composite
	 * @return  the created composite
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		// Protocol controls come first, so the protocol group sits above the resource type group
		// in the single-column layout.
		createProtocolControls(composite);
		createResourceTypeControls(composite);

		composite.setFocus();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.personalization.pres0001"); //$NON-NLS-1$
		return composite;
	}
	private void createResourceTypeControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(2, false));
		group.setText(PersonalizationUI.ProtocolSelectionPage_ResourceTypeSelection_label);
		Button button = new Button(group, SWT.RADIO);
		button.setText(PersonalizationUI.ProtocolSelectionPage_WebContent_label);
		// The data string set on each radio button tells apart the two choices that are bound to
		// the same ResourceType property.
		button.setData("CONTENT"); //$NON-NLS-1$
		button.setLayoutData(new GridData());

		synchHelper.synchRadio(button, "IResourceDataModelProperties.ResourceType", null); //$NON-NLS-1$

		button = new Button(group, SWT.RADIO);
		button.setText(PersonalizationUI.ProtocolSelectionPage_WebUsers_label);
		button.setData("USER"); //$NON-NLS-1$
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchRadio(button, "IResourceDataModelProperties.ResourceType", null); //$NON-NLS-1$
	}
	private void createProtocolControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group group = new Group(composite, SWT.NONE);
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(PersonalizationUI.ProtocolSelectionPage_ProtocolSelection_label);

		// Adds one radio button per registered protocol extension, each carrying its protocol id
		// as data, and all of them are bound to the Protocol property.
		for (Iterator protocols = ProtocolRegistryReader.getInstance().getProtocolExtensions().iterator(); protocols
				.hasNext();) {
			ProtocolExtensionElement protocol = (ProtocolExtensionElement) protocols.next();
			Button button = new Button(group, SWT.RADIO);
			button.setText(protocol.getLabel());
			button.setData(protocol.getProtocolId());
			GridData data = new GridData();
			// Only the last radio button grabs the spare horizontal space, which keeps the earlier
			// buttons at their natural width in the two-column group.
			if (!protocols.hasNext()) {
				data.grabExcessHorizontalSpace = true;
				data.horizontalAlignment = GridData.FILL;
			}
			button.setLayoutData(data);
			synchHelper.synchRadio(button, "IResourceDataModelProperties.Protocol", null); //$NON-NLS-1$
		}

		final Button button = new Button(group, SWT.CHECK);
		button.setText(PersonalizationUI.ProtocolSelectionPage_UseImportedModel);
		GridData data = new GridData();
		// Spanning both columns puts the checkbox, label and tree each on a row of their own below
		// the protocol radio buttons.
		data.horizontalSpan = 2;
		button.setLayoutData(data);
		synchHelper.synchCheckbox(button, "IResourceDataModelProperties.UseImportedDBModel", null); //$NON-NLS-1$

		Label label = new Label(group, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		label.setText(PersonalizationUI.ProtocolSelectionPage_AvailableModels);

		final Tree tree = new Tree(group, SWT.BORDER | SWT.SINGLE);
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		tree.setLayoutData(data);

		viewer = new TreeViewer(tree);
		// The tree starts disabled; whether it is enabled then follows the checkbox through the
		// selection listener added at the end of this method.
		tree.setEnabled(false);

		viewer.setLabelProvider(new AvailableModelsLabelProvider());
		viewer.setContentProvider(new AvailableModelsContentProvider());
		// The input is an IFile array, the only input type the content provider turns into rows.
		viewer.setInput(DBMUtil.getDataModelResourceFiles(true));
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				getDataModel().setBooleanProperty("IResourceDataModelProperties.DBSelected", //$NON-NLS-1$
						!viewer.getSelection().isEmpty());
			}
		});

		// Preselects the first model file when any exist, so a model is chosen without the user
		// clicking.
		if (tree.getItemCount() > 0) {
			TreeItem item = tree.getItem(0);
			tree.setSelection(item);
		}

		// Selecting items through the widget does not fire the viewer's selection listener, so
		// DBSelected is set here directly to match the preselection.
		getDataModel().setBooleanProperty("IResourceDataModelProperties.DBSelected", !viewer.getSelection().isEmpty()); //$NON-NLS-1$

		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				tree.setEnabled(button.getSelection());
			}
		});
	}
}
