/*
 * Siebel-specific field selection wizard page. It adds a view mode combo to the inherited field
 * tree and records the chosen mode and selected fields in the SiebelRegionDataContrib of the
 * current code generation model. createMediatorMetaData then turns those choices into
 * SiebelMediatorMetaData. Discovery goes through the SiebelDiscoveryAgent that
 * DiscoveryAgentsManager holds for the selected connection name, walking from business object to
 * business component to fields. When existing data is being configured, setVisible and
 * checkExistingBusinessFields copy the view mode, sort spec and active fields back from stored
 * metadata into the page, and performPreFinish registers picklist metadata files for selected
 * fields.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.etools.portlet.eis.siebel.ISiebelConstants;
import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.siebel.wizard.model.SiebelRegionDataContrib;
import com.ibm.etools.portlet.eis.ui.SearchExpressionDialog;
import com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.portlet.eis.wizard.model.AuxiliaryMediatorMetaDataInfo;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.siebel.SortSpec;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * The wizard page which extends the EISBusinessObjectFieldSelectionPage to allow specific
 * Siebel options to be selected.
 */
public class FieldSelectionPage extends EISBusinessObjectFieldSelectionPage {
	/**
	 * Combo of ViewMode names whose item order matches getViewModeNames, so a selection index maps
	 * straight into that array.
	 */
	private Combo viewmodeCombo;
	/**
	 * Cache of ViewMode.VALUES names, filled on the first call to getViewModeNames.
	 */
	private String[] viewModeNames;
	/**
	 * Set once setVisible has copied the view mode and sort spec from existing metadata, so later
	 * showings of the page don't overwrite the user's changes.
	 */
	private boolean synchronizedFromMetadata = false;

	public FieldSelectionPage(String pageTitle) {
		super(pageTitle);
	}

	public FieldSelectionPage(String pageTitle, String description, ImageDescriptor image) {
		super(pageTitle, description, image);
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#createMediatorMetaData(java.lang.String)
	 */
	protected CommandMediatorMetaData createMediatorMetaData(String mediatorName) throws MediatorException {
		// Builds the metadata from the region data contrib, so the view mode, search expression,
		// sort spec and active fields all come from choices made on this page and the earlier
		// pages.
		SiebelRegionDataContrib rcontrib = (SiebelRegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		Action action = Action.get(rcontrib.getTranslatedAction());
		if (action == null) {
			// THIS MUST NOT HAPPEN
			SiebelPlugin.getDefault().write(NLS.bind(UIResourceHandler.FieldSelectionPage_UI_E_value, new String[] { Integer.toString(rcontrib.getTranslatedAction()) }));
		}
		String vmStr = rcontrib.getViewMode();
		// With no stored view mode, ALL is used, which matches the combo default set in
		// createPageControl.
		ViewMode vm = ViewMode.ALL_LITERAL;//the default
		if (vmStr != null) {
			vm = ViewMode.get(vmStr);
		}
		// The target business object is passed as a business component whose parent names the
		// business object; see getBusCompDiscoveryAgent.
		BusCompDiscoveryAgent agent = getBusCompDiscoveryAgent(getRContrib().getTargetBusinessObject());
		SiebelMediatorMetaDataHelper smdHelper = SiebelMediatorMetaDataHelper.INSTANCE;
		String namespace = getMetadataNamespace();
		if (namespace == null) {
			namespace = "com.ibm.wps.wpai.mediator.siebel";
		}
		String boName = rcontrib.getTargetBusinessObject().getParent().getName();
		SiebelMediatorMetaData smd = smdHelper.createSiebelMediatorMetaData(mediatorName, namespace, action, boName, vm, agent, false);
		BusinessComponentMetaData bcmd = smd.getBusinessComponentMetaData();
		// The search expression and sort spec are applied only when the action code is not 1.
		if (rcontrib.getSearchExpression() != null && rcontrib.getAction() != 1) {
			bcmd.setSearchExpression(rcontrib.getSearchExpression().getSearchExpressionInSQL());
		}
		if (rcontrib.getSortSpec() != null && rcontrib.getAction() != 1) {
			bcmd.setDefaultSortSpec(SortSpec.parse(rcontrib.getSortSpec().getAsString()));
		}
		bcmd.setViewMode(vm);
		List fmdList = bcmd.getFieldMetaData();
		DiscoveryObject[] fields = rcontrib.getSelectedBusinessObjectFields();
		// Marks active each field metadata entry whose name equals a selected field's name. For
		// example, selected fields Name and Status activate just those two entries, and entries
		// with no match are left as the helper created them.
		for (int i = 0; i < fmdList.size(); i++) {
			FieldMetaData fmd = (FieldMetaData) fmdList.get(i);
			String fieldName = fmd.getFieldName();
			for (int j = 0; j < fields.length; j++) {
				if (fields[j].getName().equals(fieldName)) {
					fmd.setActive(true);
				}
			}
		}
		return smd;
	}
	
	/**
	 * Resolves the business component agent from the SiebelDiscoveryAgent cached for the selected
	 * connection name, which SiebelEISDiscoveryAgent.getAgent stores. It requires busComponent to
	 * have its business object as parent.
	 */
	private BusCompDiscoveryAgent getBusCompDiscoveryAgent(DiscoveryObject busComponent) throws MediatorException {
		String boName = busComponent.getParent().getName();
		SiebelDiscoveryAgent sdagent = (SiebelDiscoveryAgent)DiscoveryAgentsManager.getInstance().getAgentForConnection(
				getRContrib().getSelectedConnection().getName());
		return sdagent.getBusObjDiscoveryAgent(boName).getBusCompDiscoveryAgent(busComponent.getName());
	}

	/**
	 * Filter fields are the field names of the given object, treated as a business component whose
	 * parent is the business object.
	 */
	protected List getFilterFieldsForBusinessObject(DiscoveryObject businessObject) throws MediatorException {
		return getBusCompDiscoveryAgent(businessObject).getFields();
	}
	
	protected IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent(){
		// Each call returns a new agent with no target set, so nothing cached in an earlier agent
		// carries over.
		return new SiebelBusinessObjectDiscoveryAgent();
	}
	
	protected ILabelProvider getTreeLabelProvider() {
		return new SiebelTreeLabelProvider();
	}
	
	public void createControl(Composite page){
		super.createControl(page); // the page is obtained from the parent page
		// Binds the control created by the superclass to the Siebel field selection help context.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
            getControl(), "com.ibm.etools.portlet.eis.siebel.siebelFieldSelect");
	}

	protected void createPageControl(Composite page) {
		super.createPageControl(page); //This creates a local composite
		// This extra row holds the view mode label and combo in two columns; it spans three
		// columns of the enclosing layout and fills horizontally.
		Composite parent = new Composite(page, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		parent.setLayout(layout);
		GridData gData = new GridData();
		gData.horizontalAlignment = SWT.FILL;
		gData.grabExcessHorizontalSpace = true;
		gData.horizontalSpan = 3;
		parent.setLayoutData(gData);

		Label label = new Label(parent, SWT.NONE);
		label.setText(UIResourceHandler.FieldSelectionPage_viewmode);
		viewmodeCombo = new Combo(parent, SWT.BORDER);
		String[] items = getViewModeNames();
		viewmodeCombo.setItems(items);
		// Defaults to ALL; if that name isn't among the items, index 3 is selected instead.
		int idx = Arrays.asList(items).indexOf(ViewMode.ALL_LITERAL.getName());
		viewmodeCombo.select(idx>=0?idx:3);//all == 3
		// Selection events reach handleEvent on this page.
		viewmodeCombo.addListener(SWT.Selection, this);
	}

	/**
	 * Names follow ViewMode.VALUES order, and the array is built only once, so combo indexes stay
	 * valid for the page's lifetime.
	 */
	public String[] getViewModeNames() {
		if (viewModeNames == null) {
			List modes = ViewMode.VALUES;
			viewModeNames = new String[modes.size()];
			for (int i = 0; i < modes.size(); i++) {
				viewModeNames[i] = ((ViewMode) modes.get(i)).getName();
			}
		}
		return viewModeNames;
	}

	public void handleEvent(Event e) {
		if (e.widget == viewmodeCombo) {
			// The view mode is stored in the region data before super.handleEvent runs.
			handleViewModeSelected();
		}
		super.handleEvent(e);
	}

	protected void handleViewModeSelected() {
		// With no item selected the index is -1, and the stored view mode stays as it was.
		int idx = viewmodeCombo.getSelectionIndex();
		if (idx >= 0) {
			String vmString = getViewModeNames()[idx];
			((SiebelRegionDataContrib) getRContrib()).setViewMode(vmString);
		}
	}
	/**Registers auxiliary metadata for the picklists of the selected fields.*/
	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException {
		super.performPreFinish(monitor);
		// Nothing is added when an existing SDO from scope is reused, or when the action code is 2
		// or 4.
		if(((ISDOData)getRegionData()).isUseExistingSDOFromScope())
			return;
		RegionDataContrib rcontrib = getRContrib();
		if (rcontrib.getAction() == 2 || rcontrib.getAction() == 4) {
			return;
		}
		DiscoveryObject[] selectedFields = rcontrib.getSelectedBusinessObjectFields();
		// Builds picklist mediator metadata from the main mediator metadata. Each picklist is kept
		// only if the first field of its business component is one of the selected fields.
		List picklistMediators = SiebelMediatorMetaDataHelper.INSTANCE.createAllPickListMediatorMetaData(
		        (SiebelMediatorMetaData)rcontrib.getMediatorMetaData());
		EISSDOToolsFactory factory = rcontrib.getMainSDOToolsFactory();
		String metadataFile = factory.getMetadataFileName();
		// The base is the metadata file name without its last extension; a name with no dot, or
		// whose last dot is first, stops here. Example: orders.xml gives base orders, so a
		// picklist on field Status gets orders_PL_ plus CBModelUtil.fixupFieldName(Status) plus
		// .xml.
		int idx = metadataFile.lastIndexOf(".");
		String base = null;
		if (idx > 0) {
			base = metadataFile.substring(0, idx);
		} else {
			return ;
		}
		if (picklistMediators != null && picklistMediators.size() > 0) {
			// Selected field names are collected once, so each picklist check is a simple list
			// lookup.
			List fieldList = new ArrayList(selectedFields.length);
			for (int i = 0; i<selectedFields.length; i++) {
				fieldList.add(selectedFields[i].getName());
			}
			for (int i = 0; i < picklistMediators.size(); i++) {
				SiebelMediatorMetaData plmd = (SiebelMediatorMetaData)picklistMediators.get(i);
				List fields = plmd.getBusinessComponentMetaData().getFieldMetaData();
				// Only the first field of the picklist's business component is matched, so that
				// field list must not be empty or get(0) throws.
				FieldMetaData field = (FieldMetaData)fields.get(0);
				if (fieldList.contains(field.getFieldName())) {
					// Each match is registered with the main SDO tools factory and its own
					// metadata file path.
					AuxiliaryMediatorMetaDataInfo info = new AuxiliaryMediatorMetaDataInfo();
					info.metadata = plmd;
					info.sdoToolsFactory = factory;
					StringBuffer buf = new StringBuffer(base);
					buf.append("_PL_");
					buf.append(CBModelUtil.fixupFieldName(field.getFieldName()));
					buf.append(".xml");
					info.metaDataFilePath = buf.toString();
					rcontrib.addAuxiliaryMediatorMetaDataInfo(info);
				}
			}
		}
    }

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.EISBusinessObjectFieldSelectionPage#checkExistingBusinessFields(org.eclipse.jface.viewers.CheckboxTreeViewer)
	 */
	protected void checkExistingBusinessFields(CheckboxTreeViewer listViewer) {
		// Restores check marks from stored metadata. Each top-level tree item whose field name
		// matches an active field gets a synthetic check event, so checkStateChanged runs as if
		// the user had checked it, and is then checked in the viewer. Nothing happens when the
		// metadata or its business component is missing.
		RegionDataContrib rcontrib = getRContrib();
			SiebelMediatorMetaData metadata = (SiebelMediatorMetaData) rcontrib.getMediatorMetaData();
			if(metadata != null){
				BusinessComponentMetaData bcmd = metadata.getBusinessComponentMetaData();
				if(bcmd != null){
					//checks the columns mapping in the metadatafile.
					List metadataFieldsList = bcmd.getFieldMetaData();
					DiscoveryObject toBeCheckedField = null; //call on the column check state changed here that should have just decorated the icons, should also check them.
					//batched updates, not one by one false for the mode here.
					setInBatchMode(true);
					List activeFields = getActiveFields(metadataFieldsList);
					int activeFieldsCount = activeFields.size();
					TreeItem[] items = listViewer.getTree().getItems();
					for (int i = 0; i < items.length; i++) {
						toBeCheckedField = (DiscoveryObject)items[i].getData();
						for (int j = 0; j < activeFieldsCount; j++) {
							FieldMetaData onefmd = (FieldMetaData)activeFields.get(j);
							if(onefmd.getFieldName().equals(toBeCheckedField.getName())){
								CheckStateChangedEvent event = new CheckStateChangedEvent(listViewer, toBeCheckedField, true);
								checkStateChanged(event);
								listViewer.setChecked(toBeCheckedField, true);
								// A field matches at most one active entry, so the inner search
								// stops at the first match.
								break;
							}
						}
					}
				setInBatchMode(false);
				setPageComplete(validatePage());
				} //bcmd not null
			} // md not null
	}

	private RegionDataContrib getRContrib() {
		// The contrib is read from the current code generation model on every call, so it follows
		// model changes.
		RegionDataContrib rcontrib = (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
		return rcontrib;
	}
	
	/**
	 * Inline utility method
	 * Work is done only for active fields in the metadata
	 * @param metadataFieldsList List
	 * @return List list of active fields
	 */
	private List getActiveFields(List metadataFieldsList) {
		// Keeps only active entries in their original order and returns an empty list when none
		// are active.
		FieldMetaData  currentMetadataField = null;
		List activeFields = new ArrayList(0);
		int listSize = metadataFieldsList.size();
		for (int i = 0; i<listSize; i++) {
			currentMetadataField = (FieldMetaData) metadataFieldsList.get(i);
			if (currentMetadataField.isActive()) {
				activeFields.add(currentMetadataField);
			}
		} //for
		return activeFields;
	}

	/**
	 * this specific form of expression has to be parsed from this page.
	 * override the super class
	 */
	protected SearchExpression parseSearchExpression(){
		SiebelMediatorMetaData metadata = (SiebelMediatorMetaData)getRContrib().getMediatorMetaData();
		metadata.getBusinessComponentMetaData().getSearchExpression();
		return null;
	}
	
  public void setVisible(boolean visible){
  	super.setVisible(visible);
  	// Copies values only on showings before a successful sync, and only when existing data or an
  	// existing file is being configured; for new data nothing is copied.
  	if (visible && !synchronizedFromMetadata) {
  		EISRegionData rdata = (EISRegionData) getRegionData();
  		if (rdata.isConfigureExistingData() || rdata.isUseExistingFile()) {
  			SiebelMediatorMetaData md = (SiebelMediatorMetaData)getRContrib().getMediatorMetaData();
  			String viewModel = md.getBusinessComponentMetaData().getViewMode().getName();
  			List viewmodes = Arrays.asList(getViewModeNames());
  			// If the stored mode name isn't in the list, indexOf gives -1, SWT ignores the select
  			// and the current choice stays.
  			viewmodeCombo.select(viewmodes.indexOf(viewModel));
  			SortSpec sortSpec = md.getBusinessComponentMetaData().getDefaultSortSpec();
          	if (sortSpec != null) {
          		// The mediator's sort spec is converted to the metadata SortSpec through its
          		// string form.
          		getRContrib().setSortSpec(new com.ibm.etools.portlet.eis.metadata.SortSpec(sortSpec.toString()));
          	}
          	synchronizedFromMetadata = true;
  		}
  	}
  }

	protected SearchExpressionDialog createFilterConfigurationDialog(List fields, String name) {
		// The filter dialog is given the Siebel comparison operators.
		return new SearchExpressionDialog(getShell(),
				name, fields, true,ISiebelConstants.SEARCH__COMPARISON_OPERATORS);
	}
}
