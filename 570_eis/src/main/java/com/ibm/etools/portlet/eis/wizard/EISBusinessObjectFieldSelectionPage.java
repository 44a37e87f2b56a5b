/*
 * Shows the fields of the chosen target business object in a checkbox tree and records the checked
 * fields in the region data contribution. createPageControl wires a content provider to the
 * discovery agent a subclass supplies. setVisible reloads the tree whenever the target business
 * object changes, checks required fields, then either restores earlier selections or checks
 * everything. checkStateChanged keeps required fields checked and passes a parent's state down to
 * its children; a shared batch-mode flag holds back validation until a group of changes is done.
 * performPreFinish then builds the mediator metadata and the SDO tools factory used for
 * generation.
 */
package com.ibm.etools.portlet.eis.wizard;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.ui.SearchExpressionDialog;
import com.ibm.etools.portlet.eis.ui.SortSpecDialog;
import com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectContentProvider;
import com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Subclasses supply the discovery agent, the tree labels, the filter fields, the metadata model,
 * the handling of existing fields and the filter dialog.
 */
public abstract class EISBusinessObjectFieldSelectionPage extends AbstractWizardPage
	implements ICheckStateListener, Listener, IWizardFinishListener, PropertyChangeListener {
		
	/**
	 * Read only once, when createPageControl builds the label, so setListLabel must be called
	 * before the control is created.
	 */
	private String listLabel = "";

	private CheckboxTreeViewer listViewer;

	private Button allButton, noneButton, sortButton;
	protected Button filterButton;
	
	/**
	 * The business object whose fields the tree last loaded; setVisible compares it by identity to
	 * decide whether to reload.
	 */
	private DiscoveryObject oldSelectedBusObj;
	/**
	 * Set while cascaded or bulk check changes run, so checkStateChanged skips validating after
	 * each item; the code that starts the batch validates once at the end.
	 */
	private boolean inBatchMode = false;
	
	public EISBusinessObjectFieldSelectionPage(String pageName) {
		super(pageName);
	}
	

	public EISBusinessObjectFieldSelectionPage(
		String pageName,
		String title,
		ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/*
	 * The discovery agent used by this page's content provider; subclasses
	 * supply their own implementation.
	 */
	protected abstract IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent();
	
	
	protected abstract ILabelProvider getTreeLabelProvider();
	
	
	protected abstract List getFilterFieldsForBusinessObject(DiscoveryObject busObj) throws MediatorException;
	
	protected void createPageControl(Composite page) {
		Composite parent = new Composite(page, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		parent.setLayout(layout);

		GridData gData = new GridData();
		gData.horizontalAlignment = GridData.FILL;
		gData.verticalAlignment = GridData.FILL;
		gData.grabExcessHorizontalSpace = true;
		gData.grabExcessVerticalSpace = true;
		gData.horizontalSpan = 3;
		parent.setLayoutData(gData);

		Label label = new Label(parent, SWT.NONE);
		label.setText(listLabel);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gData.horizontalSpan = 2;
		label.setLayoutData(gData);
		
		// create the listViewer
		listViewer = new CheckboxTreeViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		
		BusinessObjectContentProvider cProvider = new BusinessObjectContentProvider();
		/*
		 * Time to poke in a specific agent with the content provider
		 */
		IBusinessObjectDiscoveryAgent agent = getBusinessObjectDiscoveryAgent();
		// The agent is given to the content provider before the provider is installed, so every
		// child lookup for the tree goes through the subclass's agent.
		cProvider.setBusinessObjectDiscoveryAgent(agent);
		listViewer.setContentProvider(cProvider);
		listViewer.setLabelProvider(getTreeLabelProvider());
		listViewer.addCheckStateListener(this);
		
		WebRegionCodeGenModel cgmodel = getRegionData().getCurrentCodeGenModel();
		IWizardPage[] pages = cgmodel.getWizard_page_contrib().getPages();
		// The agent is stored on the region contribution only when this page is one of the current
		// code-gen model's contributed pages; otherwise the contribution keeps whatever agent it
		// had.
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == this) {
				RegionDataContrib rContrib = (RegionDataContrib) cgmodel.getRegion_data_contrib();
				rContrib.setBusinessObjectDiscoveryAgent(agent);
			}	
		}
		
		
		RegionDataContrib rContrib = (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		DiscoveryObject busComp = rContrib.getTargetBusinessObject();
		
		// Without a target business object the tree stays empty until setVisible supplies input.
		if (busComp != null) {
			BusinessObjectDiscoveryInput input = new BusinessObjectDiscoveryInput(rContrib.getSelectedConnection(), busComp);
			listViewer.setInput(input);
		}
		gData = new GridData();
		// Spanning five rows lets the tree sit beside the button column: all, none, spacer,
		// criteria and sort.
		gData.verticalSpan = 5;
		gData.grabExcessHorizontalSpace = true;
		gData.grabExcessVerticalSpace = true;
		gData.verticalAlignment = GridData.FILL;
		gData.horizontalAlignment = GridData.FILL;
		listViewer.getTree().setLayoutData(gData);		
		
		allButton = new Button(parent, SWT.NONE);
		allButton.setText(UIResourceHandler.EISBusinessObjectFieldSelectionPage_UI_all);
		gData = new GridData();
		gData.verticalAlignment = GridData.BEGINNING;
		gData.horizontalAlignment = GridData.FILL;
		allButton.setLayoutData(gData);
		allButton.addListener(SWT.Selection, this);

		noneButton = new Button(parent, SWT.NONE);
		noneButton.setText(UIResourceHandler.EISBusinessObjectFieldSelectionPage_UI_none);
		gData = new GridData();
		gData.verticalAlignment = GridData.BEGINNING;
		gData.horizontalAlignment = GridData.FILL;
		noneButton.setLayoutData(gData);
		noneButton.addListener(SWT.Selection, this);

		// Empty spacer cell that separates the all/none pair from the criteria and sort buttons.
		new Label(parent, SWT.NONE);
		// The criteria and sort buttons exist only when the region data allows searching or
		// sorting; otherwise their fields stay null and handleEvent never matches them.
		if (((EISRegionData)getRegionData()).isSearchable()) {
			filterButton = new Button(parent, SWT.NONE);
			filterButton
					.setText(UIResourceHandler.EISBusinessObjectFieldSelectionPage_UI_criteria);
			gData = new GridData();
			gData.verticalAlignment = GridData.BEGINNING;
			gData.horizontalAlignment = GridData.FILL;
			filterButton.setLayoutData(gData);
			filterButton.addListener(SWT.Selection, this);
		}
		if (((EISRegionData)getRegionData()).isSortable()) {
			sortButton = new Button(parent, SWT.NONE);
			sortButton
					.setText(UIResourceHandler.EISBusinessObjectFieldSelectionPage_UI_sort_criteria);
			gData = new GridData();
			gData.verticalAlignment = GridData.BEGINNING;
			gData.horizontalAlignment = GridData.FILL;
			sortButton.setLayoutData(gData);
			sortButton.addListener(SWT.Selection, this);
		}
		// When the target business object changes, propertyChange empties the tree.
		getRegionDataContrib().addPropertyChangeListener("eis.targetBusObj", this);
	}
		
	public void restoreWidgetValues() {
		
	}
	protected String getWizardPageID() {
		return "fieldSelectionPage"; //$NON-NLS-1$
	}

	
	/**
	 * Example: checked elements [business object A, field x, field y] are filtered to [x, y],
	 * stored, and true is returned. If nothing is checked, the stored fields are set to null and
	 * false is returned. If only non-field nodes are checked, false is returned and the stored
	 * fields are left as they were.
	 */
	protected boolean validatePage() {
		boolean ret = false;
		RegionDataContrib rContrib = (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		
		Object[] selection = listViewer.getCheckedElements();
		
	    
		if (selection != null && selection.length > 0) {
			List filtered = new ArrayList(Arrays.asList(selection));
			for (int i = 0; i < filtered.size(); i++) {
				DiscoveryObject object = (DiscoveryObject) filtered.get(i);   			
				if(!object.getType().equals("discovery.field")) {
					// Stepping back after the removal keeps the element that moved into this slot
					// from being skipped.
					filtered.remove(i);
					i--;
				}
			}
			
			if (filtered.size() > 0) {
				rContrib.setSelectedBusinessObjectFields((DiscoveryObject[])filtered.toArray(new DiscoveryObject[0]));
				ret = true;
			}
		} else {
			rContrib.setSelectedBusinessObjectFields(null);
		}
		return ret;
	}

	public void saveWidgetValues() {
	}	
	
	
	// Listener
	public void handleEvent(Event e) {
		if (e.widget == filterButton) {
			handleFilterButtonSelected();
		} else if (e.widget == allButton) {
			handleAllButtonSelected();
		} else if (e.widget == noneButton) {
			handleNoneButtonSelected();
		} else if (e.widget == sortButton) {
			handleSortButtonSelected();
		}

	}

	/**
	 * Handles both user clicks and synthetic events that this page builds for bulk and cascaded
	 * changes.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		BusinessObjectContentProvider contentProvider = (BusinessObjectContentProvider) listViewer
				.getContentProvider();
		DiscoveryObject field = (DiscoveryObject) event.getElement();
		boolean getChecked = event.getChecked();

		if (field.getType().equals("discovery.field")) {
			// A required field is forced back to checked. The one exception is action 1 with a
			// field not valid for create or update: such a field may be unchecked even though it
			// is required.
			if (field.isRequired() 
					&& (getRegionDataContrib().getAction() != 1 || field.isValidForCreateOrUpdate())) {
				listViewer.setChecked(field, true);
				return;
			}
			
			// The viewer is written only when its state differs from the requested one, and update
			// redraws the label to match.
			if (listViewer.getChecked(field) != getChecked)
			{
				listViewer.setChecked(field, event.getChecked());
				listViewer.update(field, new String[0]);	
			}
			
		} else if (contentProvider.hasChildren(field)) {

			// Expanding one level makes the child TreeItems exist, so that getItems below can
			// return them.
			listViewer.expandToLevel(field, 1);
			// Only top-level items are searched, so cascading works for parents at the root of the
			// tree.
			TreeItem[] parentNodes = listViewer.getTree().getItems();
			TreeItem[] childNodes = null;
			for (int i = 0; i < parentNodes.length; i++)
			{
				if (field == parentNodes[i].getData()) {
					childNodes = parentNodes[i].getItems();
					// Records whether this call opened the batch. Only that outermost call clears
					// the flag, so nested recursive calls never end an enclosing batch early.
					boolean startedBatchMode = !isInBatchMode();
					if (!isInBatchMode())
					{
						setInBatchMode(true);
					}
					for (int j = 0; j < childNodes.length; j++)
					{
						Object child = childNodes[j].getData();
						checkStateChanged(new CheckStateChangedEvent(listViewer, child, getChecked));
					}
					if (startedBatchMode)
					{
						setInBatchMode(false);
					}
					// The parent's own box is set after its children, so it ends up with the
					// requested state.
					if (listViewer.getChecked(field) != getChecked)
					{
						listViewer.setChecked(field, getChecked);
						listViewer.update(field, new String[0]);	
					}	
					break;
				}
			}
		}
		
		
		// revalidate only when not part of a batch update
		if (!isInBatchMode()) {
			setPageComplete(validatePage());
		}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			hideOrShowFilterButton();
			RegionDataContrib rContrib = getRegionDataContrib();

			DiscoveryObject busComp = rContrib.getTargetBusinessObject();
			Connection conn = rContrib.getSelectedConnection();

			BusinessObjectDiscoveryInput input = getBusinessObjectDiscoveryInput(busComp, conn);

			// The comparison is by reference, so showing the page again for the same object keeps
			// the user's checks.
			if (busComp != oldSelectedBusObj) {

				// viewers tree is different than business object selected. Update the	tree

				oldSelectedBusObj = busComp;
				listViewer.setInput(input);
				// Required fields are checked first, so restoring or checking all afterwards adds
				// to them and never removes them.
				checkRequiredItems(listViewer.getTree().getItems());
				EISRegionData sdoData = (EISRegionData) getRegionData();
				// Existing-file and configure modes restore the earlier field choices; a new
				// region starts with every field checked.
				if (sdoData.isUseExistingFile() || sdoData.isConfigureExistingData()) {
					/* get info from Metadata file, if any, if we are in use existing mode or configure existing mode*/
					parseSearchExpression();
					
					checkExistingBusinessFields(listViewer);
				} else
					handleAllButtonSelected();
			}
		}
	}


	protected void hideOrShowFilterButton() {
		if (filterButton != null) {
			// Action 1 hides the criteria button; it is the same action value that lets required
			// fields be unchecked in checkStateChanged.
			if (getRegionDataContrib().getAction() == 1)
				filterButton.setVisible(false);
			else
				filterButton.setVisible(true);
		}
	}

	protected BusinessObjectDiscoveryInput getBusinessObjectDiscoveryInput(DiscoveryObject busComp, Connection conn)
	{
		BusinessObjectDiscoveryInput input = new BusinessObjectDiscoveryInput(conn, busComp);
	    return input;
	}
	
	/**
	 * This method should turn already checked any fields from the metadata file in use mode , and configure mode
	 */
	protected abstract void checkExistingBusinessFields(CheckboxTreeViewer lViewer);

	protected abstract SearchExpression parseSearchExpression();


	/**
	 * Walks the whole tree recursively: expandAll creates the nested items, and each call descends
	 * into its items' children. Each required field, under the same rule as checkStateChanged, is
	 * checked, sent through checkStateChanged and grayed. handleAllButtonSelected skips grayed
	 * items.
	 */
	private void checkRequiredItems(TreeItem[] items) {
		listViewer.expandAll();
		setInBatchMode(true);
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				DiscoveryObject data = (DiscoveryObject) items[i].getData();
				if (data.getType().equals("discovery.field")
						&& data.isRequired()
						&& (getRegionDataContrib().getAction() != 1 || data.isValidForCreateOrUpdate())) {
					items[i].setChecked(true);
					CheckStateChangedEvent event = new CheckStateChangedEvent(
							listViewer, items[i].getData(), true);
					this.checkStateChanged(event);
					items[i].setGrayed(true);
					listViewer.refresh(data);
				}
				checkRequiredItems(items[i].getItems());
			}
		}
		setInBatchMode(false);
	}

	protected void initContent() {

	}

	private RegionDataContrib getRegionDataContrib() {
		
		RegionDataContrib rContrib = (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		return rContrib;
		
	}
	
	/**
	 * The mediator failure is rethrown as an InterruptedException that keeps the same message and
	 * stack trace, because this method may only throw InterruptedException.
	 */
	public void performPreFinish(IProgressMonitor monitor)
			throws InterruptedException {

		/* if we are searching for an existing sdo from scope then we don't have
		 * to do anything
		 */
		
		EISRegionData sdoData = (EISRegionData) getRegionData();
		
		if (sdoData.isUseExistingSDOFromScope()) {
			return;
		}
		RegionDataContrib rcontrib = getRegionDataContrib();
		String metadataName = sdoData.getId();

		CommandMediatorMetaData smd;
		try {
			smd = createMediatorMetaData(metadataName);
		} catch (MediatorException e) {
			InterruptedException ie = new InterruptedException(e.getMessage());
			ie.setStackTrace(e.getStackTrace());
			throw ie;
		}
		rcontrib.setMediatorMetaData(smd);
		// create a SdoToolsFactory and setup metadataFileName for file
		// generation
		EISSDOToolsFactory factory = getRegionDataContrib().createEISSDOToolsFactory();
		factory.setModule(getRegionData().getWebComponent());
		factory.setMetaDataModel(smd);

		String metaDataFile = null;

		// A new region gets a fresh metadata file name; configuring an existing region reuses the
		// stored path. The chosen path is written back to the contribution and given to the
		// factory.
		if (!sdoData.isConfigureExistingData()) {
			// create a metaDataFile
			metaDataFile = getMetadataResourceName();
		} else
		// we are configuring an existing Region edit
		{
			metaDataFile = rcontrib.getMetaDataFilePath();
		}
		rcontrib.setMetaDataFilePath(metaDataFile);
		
		factory.setMetadataFileName(metaDataFile);

		rcontrib.setMainSDOToolsFactory(factory);
	}
	
	protected String getMetadataResourceName() {
		EISRegionData sdoData = (EISRegionData) getRegionData();
		String metaDataFile = null;
		if (!sdoData.isConfigureExistingData()) {
			// Builds a unique .xml metadata file name from the region id.
			metaDataFile = SourceEditorUtil.getUniqueMetaFileFromName(new Path(sdoData.getId()).toString(), ".xml");
		} else {
			metaDataFile = getRegionDataContrib().getMetaDataFilePath();
		}
		return metaDataFile;
	}

	/**
	 * Example: a resource path "a/b/orders1.xml" in project "P" gives "P.orders1".
	 */
	protected String getMetadataNamespace() {
		
		String metadataResource = getMetadataResourceName();
		Path path = new Path(metadataResource);
		String part1 = path.removeFileExtension().lastSegment();
		String project = getRegionData().getProject().getName();
		return project + "." + part1;		
	}
	
	
	public void performPostFinish(IProgressMonitor monitor)
			throws InterruptedException {

	}

	protected abstract CommandMediatorMetaData createMediatorMetaData(String metadataName) throws MediatorException;

	/**
	 * If fetching the fields fails, the error is reported and no dialog opens.
	 */
	protected void handleFilterButtonSelected() {
		DiscoveryObject busObj = getRegionDataContrib().getTargetBusinessObject();
		List fields = null;
		try {
			fields = getFilterFieldsForBusinessObject(busObj);
		} catch (MediatorException e1) {
			EISToolsPlugin.handleException(e1);
			return;
		}
		String name = busObj.getName();
		
		SearchExpressionDialog dialog = createFilterConfigurationDialog(fields, name);
		// The dialog edits a copy of the stored expression, and the result is stored only on OK,
		// so Cancel leaves the expression untouched.
		if (getRegionDataContrib().getSearchExpression() != null) {
			dialog.setSearchSpec(getRegionDataContrib().getSearchExpression()
					.copy());
		}
		if (dialog.open() == Window.OK) {
			getRegionDataContrib().setSearchExpression(dialog.getSearchExpression());
			setPageComplete(validatePage());
		}

	}
	protected abstract SearchExpressionDialog createFilterConfigurationDialog(List fields, String name);

	/**
	 * Fetches the fields and reports failure in the same way as the criteria button; the sort spec
	 * is stored only when the dialog closes with OK.
	 */
	protected void handleSortButtonSelected() {
		DiscoveryObject busObj = getRegionDataContrib().getTargetBusinessObject();
		List fields = null;
		try {
			fields = getFilterFieldsForBusinessObject(busObj);
		} catch (MediatorException e) {
			EISToolsPlugin.handleException(e);
			return;
		}
		String name = busObj.getName();
		
		SortSpecDialog dialog = new SortSpecDialog(getShell(), name, fields);
		dialog.setSortSpec(getRegionDataContrib().getSortSpec());
		if (dialog.open() == Window.OK) {
			getRegionDataContrib().setSortSpec(dialog.getSortSpec());
			setPageComplete(validatePage());
		}

	}


	/**
	 * Only non-grayed top-level items receive a check event; the parent cascade in
	 * checkStateChanged reaches their children. Grayed required items are already checked.
	 * Validation runs once, after the batch ends.
	 */
	protected void handleAllButtonSelected() {
		
		TreeItem[] items = listViewer.getTree().getItems();

		setInBatchMode(true);
		
		for (int i = 0; i < items.length; i++) {
			if (!items[i].getGrayed())
			{
				CheckStateChangedEvent event = new CheckStateChangedEvent(
						listViewer, items[i].getData(), true);
				this.checkStateChanged(event);
			}
		}
		
		setInBatchMode(false);
		
		setPageComplete(validatePage());

	}

	
	
	/**
	 * Every top-level item is unchecked, and the cascade carries this to its children.
	 * checkStateChanged puts required fields back to checked, so those survive.
	 */
	protected void handleNoneButtonSelected() {
		listViewer.expandAll();
		TreeItem[] items = listViewer.getTree().getItems();

		setInBatchMode(true);

		for (int i = 0; i < items.length; i++) {
			CheckStateChangedEvent event = new CheckStateChangedEvent(
					listViewer, items[i].getData(), false);
			this.checkStateChanged(event);
		}

		setInBatchMode(false);
		
		setPageComplete(validatePage());
	}
	
	/**
	 * Includes non-field parent nodes, unlike the filtered list that validatePage stores.
	 */
	protected Object[] getAllCheckedItems()
	{
		return listViewer.getCheckedElements();
	}

	public boolean isInBatchMode() {
		return inBatchMode ;
	}

	public void setInBatchMode(boolean inBatchMode) {
		this.inBatchMode = inBatchMode;
	}


	/**
	 * Only the tree items are removed. If nothing remains checked, validatePage clears the stored
	 * fields and marks the page incomplete. oldSelectedBusObj is left unchanged, so the next
	 * setVisible reloads only when the new object differs from it.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("eis.targetBusObj")) {
			listViewer.getTree().removeAll();
			setPageComplete(validatePage());
		}
	}


	/**
	 * Has effect only before createPageControl runs, because the label text is read only there.
	 */
	public void setListLabel(String listLabel) {
		this.listLabel = listLabel;
	}
	
	

}
