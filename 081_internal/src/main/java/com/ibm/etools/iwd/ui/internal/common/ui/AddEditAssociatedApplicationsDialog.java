/*
 * Modal dialog that collects a component name and a workspace project for one association,
 * prefilled from an existing AssociationWrapper or defaulted for a new one. createDialogArea
 * builds the name field, a project tree fed by ProjectContentProvider, and one check button per
 * application-type provider; the checked buttons become the tree's filter criteria. prefillFields
 * then seeds the name and the tree selection. Listeners added afterwards keep appNameString and
 * projectLocationString in step with the widgets and call updateOkState. getModel turns those two
 * strings plus the active filter criteria into a new AssociationWrapper.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeProviderHelper;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.providers.ProjectContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Also serves as the selection listener for every filter check button, so their toggles arrive in
 * widgetSelected.
 */
public class AddEditAssociatedApplicationsDialog extends TitleAreaDialog implements
		SelectionListener {
	
	/**
	 * Null means a new association, which gets a generated name and the first project; otherwise
	 * this entry is skipped by isNameUnique.
	 */
	private AssociationWrapper wrapperItem;
	/**
	 * When true no name field is built, so appNameText stays null and updateOkState skips both
	 * name checks.
	 */
	private boolean editAssociationOnly;
	/**
	 * Replaced by the constructor argument as given; feeds both the uniqueness check and the
	 * generated default name.
	 */
	private List<AssociationWrapper> existingWrappers = new ArrayList<AssociationWrapper>();
	
	private Text appNameText;
	private TreeViewer treeViewer;
	
	/**
	 * With projectLocationString, these are what getModel reads; the project string is the
	 * selected tree item's label text.
	 */
	private String appNameString;
	private String projectLocationString;
	private ProjectContentProvider treeContentProvider;
	
	private List<Button> filterButtons;
	/**
	 * When non-empty, only buttons whose provider matches an entry, or every button if an entry is
	 * null, are enabled; empty leaves all enabled.
	 */
	private List<IApplicationTypeUIProvider> knownProviders = new ArrayList<IApplicationTypeUIProvider>();
	private List<String> excludeList = new ArrayList<String>();
	private String title;
	private String description;
	
	/**
	 * Base for a new component's generated name; see computeUniqueName.
	 */
	private String defaultName = "Component"; //$NON-NLS-1$
	
	// For filtering
	private String signature = null;
	/**
	 * Together with signature, these pick which providers the factory offers as filter buttons and
	 * which one matches the wrapper's type.
	 */
	private String patternType;
	private String version;
	
	public AddEditAssociatedApplicationsDialog(Shell parentShell, String theTitle, 
											   String theDescription, 
											   AssociationWrapper wrapper, 
											   boolean theEditAssociationOnly, 
											   List<AssociationWrapper> theExistingWrappers, 
											   List<IApplicationTypeUIProvider> providers, 
											   String theSignature, 
											   String thePatternType, 
											   String theVersion,
											   List<String> theExcludeList) {
		super(parentShell);	
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		
		this.title = theTitle;
		this.description = theDescription;
		this.wrapperItem = wrapper;
		this.editAssociationOnly = theEditAssociationOnly;
		this.existingWrappers = theExistingWrappers;
		// A null providers or exclude list keeps the empty default.
		if (providers != null) {
			this.knownProviders = providers;
		}
		if (theExcludeList != null){
			excludeList = theExcludeList;
		}
		this.signature = theSignature;
		this.patternType = thePatternType;
		this.version = theVersion;
	}
	
	/**
	 * Must run after the tree has its input and filters so its top-level items exist. The tree
	 * listener is added only afterwards, so projectLocationString is set by hand beside each
	 * select call.
	 */
	private void prefillFields() {
		if (this.wrapperItem != null) {
			if (wrapperItem.getApplicatioName() != null) {
				if (appNameText != null) {
					appNameText.setText(wrapperItem.getApplicatioName());
					appNameString = wrapperItem.getApplicatioName();
				}
			}
			else {
				if (appNameText != null) {
					String uniqueName = computeUniqueName(this.defaultName);
					appNameText.setText(uniqueName);
					appNameString = uniqueName;
				}
			}
			
			if (wrapperItem.getProjectLocation() != null) {
				String location = wrapperItem.getProjectLocation();				
				// Compares each top-level item's label as a path; with no match nothing is
				// selected and projectLocationString stays null.
				IPath locationPath = new Path(location);

				TreeItem[] items = treeViewer.getTree().getItems();
				for (int i = 0; i < items.length; i++) {
					IPath itemPath = new Path(items[i].getText());
					if ( itemPath.equals(locationPath)) {
						treeViewer.getTree().select(items[i]);
						projectLocationString = items[i].getText();
						break;
					}
				}
			}
			else {
				if (treeViewer != null && treeViewer.getTree() != null) {
					TreeItem[] items = treeViewer.getTree().getItems();
					if (items.length > 0) {
						treeViewer.getTree().select(items[0]);
						projectLocationString = items[0].getText();
					}
				}
			}
			
			// Covers the case with no name field: the name comes straight from the wrapper.
			if (this.appNameString == null && wrapperItem.getApplicatioName() != null) {
				this.appNameString = wrapperItem.getApplicatioName();
			}	
		}
		else {
			if (appNameText != null) {
				String uniqueName = computeUniqueName(this.defaultName);
				appNameText.setText(uniqueName);
				appNameString = uniqueName;
			}
			
			if (treeViewer != null && treeViewer.getTree() != null) {
				TreeItem[] items = treeViewer.getTree().getItems();
				if (items.length > 0) {
					treeViewer.getTree().select(items[0]);
					projectLocationString = items[0].getText();
				}
			}
		}
	}
	
	@Override 
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());		
		
		this.setMessage(this.description);
		
		this.setTitleImage( Activator.getDefault()
                .getImage("icons/wizban/associate_app_banner.png")); //$NON-NLS-1$
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 450;
		gridData.widthHint =400;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		composite.setLayoutData(gridData);		
		
		layout = new GridLayout();
		int marginWidth = 5;
		layout.marginTop = marginWidth;
		composite.setLayout(layout);
		
		if (!this.editAssociationOnly) {
			Composite appNameComposite = new Composite(composite, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			appNameComposite.setLayout(layout);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			appNameComposite.setLayoutData(gridData);
			
			Label nodeNameLabel = new Label(appNameComposite, SWT.NONE);
			nodeNameLabel.setText(Messages.COMPONENT_NAME);
			
			appNameText = new Text(appNameComposite, SWT.BORDER | SWT.SINGLE);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.grabExcessHorizontalSpace = true;
			appNameText.setLayoutData(gridData);
		} 
		
		Composite projectSelectionComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		projectSelectionComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;		
		projectSelectionComposite.setLayoutData(gridData);		
		
		Label selectProjectLabel = new Label(projectSelectionComposite, SWT.NONE);
		selectProjectLabel.setText(Messages.SELECT_APPLICATION_PROJECT);

		gridData = new GridData();
		selectProjectLabel.setLayoutData(gridData);		
		
		// One check button is created per provider in this list, in its order.
		List<IApplicationTypeUIProvider> allProviders = ApplicationTypeUIFactory.getApplicationTypeUIProviders(this.signature, this.patternType, this.version);
		
		treeViewer = new TreeViewer(projectSelectionComposite);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeContentProvider = new ProjectContentProvider();
		
		treeContentProvider.setExcludeList(this.excludeList);
		treeViewer.setContentProvider(treeContentProvider);
		treeViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		treeViewer.setInput(getTreeInput());
		
		Group filterGroup = new Group(projectSelectionComposite, SWT.NONE);
		filterGroup.setText(Messages.FILTER);
		filterGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		filterGroup.setLayout(layout);
		
		String selectingType = null;
		if (this.wrapperItem != null) {
			// Short label of the wrapper's own type, used below to check only that button.
			IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(wrapperItem.getType(), this.signature, this.patternType, this.version);
			if (provider != null) {
				selectingType = provider.getShortLabel();
			}
		}
		
		boolean buttonSelected = false;
		this.filterButtons = new ArrayList<Button>();
		for (Iterator<IApplicationTypeUIProvider> providersIt = allProviders.iterator(); providersIt.hasNext();){
			IApplicationTypeUIProvider provider = providersIt.next();
			String label = provider.getShortLabel();
			Button button = new Button(filterGroup, SWT.CHECK);
			button.setText(label);
			// With known providers, a button starts disabled and is enabled on the first match.
			// Example: known [A], offered [A, B] gives A enabled and B disabled.
			if (knownProviders.size() > 0) {
				button.setEnabled(false);
				Iterator<IApplicationTypeUIProvider> knownProvidersIt = knownProviders.iterator();
				while (knownProvidersIt.hasNext()) {
					IApplicationTypeUIProvider item = knownProvidersIt.next();
					if (item == null || ApplicationTypeProviderHelper.isEqual(item, provider)) {
						button.setEnabled(true);
						
						// A known wrapper type checks only its own button; otherwise each enabled
						// button is checked.
						String selectedType = selectingType;
						if (selectedType != null && !selectedType.isEmpty()) {
							if (button.getText().equals(selectedType)) {
								button.setSelection(true);
								buttonSelected = true;
							}
						}
						else {
							button.setSelection(true);
						}
						break;
					}
				}
			}
			button.addSelectionListener(this);
			this.filterButtons.add(button);
		}
		
		// If no button matched the wrapper's type, every button is checked, disabled ones
		// included.
		if (!buttonSelected) {
			for (Iterator<Button> it = this.filterButtons.iterator(); it.hasNext();) {
				Button button = it.next();
				button.setSelection(true);
			}
		}
		
		// Criteria must exist before prefillFields picks tree items. Listeners come after it so
		// the prefill's setText does not reach updateOkState while getButton would still return
		// null.
		refreshTreeWithFilterCriteria();
		prefillFields();
		if (appNameText != null) {
			appNameText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent arg0) {
					appNameString = appNameText.getText();	
					updateOkState();
				}
			});
		}
		
		// Only the first selected item counts; an empty selection clears the project so
		// updateOkState reports it.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				TreeItem[] items = treeViewer.getTree().getSelection();
				if ( items.length > 0 ) {
					TreeItem selectedItem = items[0];
					projectLocationString = selectedItem.getText();
				}
				else {
					projectLocationString = null;
				}

				updateOkState();				
			}
		});
		
		return composite;
	}

	/**
	 * The workspace is the root; the content provider decides which children appear.
	 */
	private Object getTreeInput() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * The button bar exists only after super returns, so OK gets its first state here for the
	 * prefilled values.
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		updateOkState();
		return control;
	}

	/**
	 * Runs checks in order (empty name, duplicate name, no project); the first failure disables OK
	 * and shows its message, while passing all enables OK and clears the error.
	 */
	private void updateOkState() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		
		if (appNameText != null && appNameText.getText() != null) {
			String text = appNameText.getText();
			if (text.trim().isEmpty()) {
				okButton.setEnabled(false);
				setErrorMessage(Messages.COMPONENT_NAME_CANNOT_BE_EMPTY);
				return;
			}
			else if (!isNameUnique(text)) {
				okButton.setEnabled(false);
				setErrorMessage(Messages.COMPONENT_NAME_IS_NOT_UNIQUE);
				return;
			}
		}
		
		if (treeViewer != null && treeViewer.getTree() != null) {
			if( treeViewer.getTree().getSelection() != null ){
				TreeItem[] items = treeViewer.getTree().getSelection();
				if ( items.length == 0 ) {
					okButton.setEnabled(false);
					setErrorMessage(Messages.PROJECT_NOT_SELECTED);
					return;					
				}
			}
		}
		
		okButton.setEnabled(true);
		setErrorMessage(null);		
	}

	/**
	 * Exact, case-sensitive match against every other association; the edited one is skipped so
	 * keeping its own name passes. Example: names Web and Db, editing Db: Db is unique, Web is
	 * not.
	 */
	private boolean isNameUnique(String name) {
		for (Iterator<AssociationWrapper> it = this.existingWrappers.iterator(); it.hasNext();){
			AssociationWrapper item = it.next();
			if (item.equals(wrapperItem)) {
				continue;
			}
			
			String existingName = item.getApplicatioName();
			if (existingName != null && !existingName.isEmpty()) {
				if (existingName.equals(name)) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Builds a fresh wrapper. With exactly one active filter the type is that provider's;
	 * otherwise it is the first filter type that the selected project's own providers also report,
	 * else left unset.
	 */
	public AssociationWrapper getModel() {
		AssociationWrapper wrapper = new AssociationWrapper();
		wrapper.setApplicatioName(this.appNameString);
		wrapper.setProjectLocation(this.projectLocationString);
		
		List<IApplicationTypeUIProvider> curProviders = treeContentProvider.getApplicationTypeProviderCriteriea();
		if (curProviders != null) {
			if (curProviders.size()==1) {
				wrapper.setType(curProviders.get(0).getTypeAttributeString());
			}
			else {
				IApplicationTypeUIProvider[] providers = ApplicationTypeUIFactory.getApplicationTypeUIProvidersForWorkspaceProject(ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectLocationString));
				String type = null;
				for (IApplicationTypeUIProvider cp : curProviders) {
					String attribute = cp.getTypeAttributeString();
					for (IApplicationTypeUIProvider sp : providers) {
						if (attribute.equals(sp.getTypeAttributeString())) {
							type = attribute;
							break;
						}
					}
					
					if (type != null) {
						wrapper.setType(type);
						break;
					}
				}
			}
		}
		return wrapper;
	}

	/**
	 * Required by SelectionListener; nothing happens on default selection.
	 */
	public void widgetDefaultSelected(SelectionEvent arg0) {
		
	}

	/**
	 * Adds or removes only the toggled button's provider, found by its label, then re-filters the
	 * tree.
	 */
	public void widgetSelected(SelectionEvent event) {
		if( event.widget instanceof Button ){
			Button b = (Button)event.widget;
			IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForShortLabelString(b.getText());
			if( b.getSelection() ){
				treeContentProvider.addApplicationTypeProviderCriteria(provider);
			} 
			else {
				treeContentProvider.removeApplicationTypeProviderCriteria(provider);
			}
		}
		
		treeViewer.refresh();	
	}

	/**
	 * Appends each new counter to the already extended name, so suffixes accumulate: with
	 * Component and Component1 taken, the result is Component12. The list is rescanned after every
	 * append.
	 */
	private String computeUniqueName(String name) {
		StringBuffer theName = new StringBuffer(name);

		int count = 0;
		boolean foundExisting = true;
		while (foundExisting) {
			foundExisting = false;
			Iterator<AssociationWrapper> it = this.existingWrappers.iterator();
			while (it.hasNext()) {
				AssociationWrapper wrapper = it.next();
				String wrapperName = wrapper.getApplicatioName();
				if(wrapperName.equals(theName.toString())) {
					foundExisting = true;
					break;
				}
			}
			if (foundExisting) {
				count++;
				theName = theName.append(count);
			}
		}
		
		return theName.toString();
	}

	/**
	 * Clears and rebuilds the criteria from the checked buttons, so earlier calls leave no trace,
	 * then refreshes the tree.
	 */
	private void refreshTreeWithFilterCriteria() {
		treeContentProvider.removeAllApplicationTypeProviderCriteria();
		for (Iterator<Button> it = this.filterButtons.iterator(); it.hasNext();) {
			Button b = it.next();
			if (b.getSelection()) {
				IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForShortLabelString(b.getText());
				treeContentProvider.addApplicationTypeProviderCriteria(provider);
			}
		}
		treeViewer.refresh();
	}

}
