/*
 * Hosts two panels in one StackLayout: a result-form designer built by the superclass and a
 * three-column mapper that links output parameters to output page fields. createControl builds
 * both panels, and resetViewers picks the top one from the region data's result-form flag and
 * rebinds the viewer inputs. Selections in the parameter table or page-field tree arrive through
 * handleInvalidData, which updates the matching property sheet, highlights any existing mapping
 * and recomputes Link and Unlink. handleEvent then adds or removes a mapping. createControl must
 * run before setVisible, resetViewers, isPageComplete or any handler, because they use the wizard
 * reference and widgets it sets.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;
import com.ibm.etools.iseries.webtools.template.wizard.SelectIWCLTemplatePage;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page that either designs a result form or maps output parameters
 * to the fields of an output page.
 */

public class NewOutputSpecPage extends NewGenPageWizardPage implements
		Listener, ISelectionChangedListener {
	public static final String Copyright = "(C) Copyright Acme Widgets 2002, 2004  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Switches between the gen and map panels inside composite p; only topControl changes, and
	 * both panels stay built for the page's lifetime.
	 */
	protected StackLayout stack = null;
	protected Composite p = null;

	/**
	 * Result-form designer panel returned by the superclass's createContents; shown when the
	 * region data asks for a result form.
	 */
	protected Composite gen = null;;

	/**
	 * Mapper panel whose grid has three columns: parameters, link buttons with the mapping table,
	 * and page fields.
	 */
	protected Composite map = null;

	protected PageFieldPropertySheet wtPageFieldPropertySheet = null;;

	protected ParmPropertySheet wtParmPropertySheet = null;;

	protected Button linkb = null;;

	protected Button unlinkb = null;

	/**
	 * Name of the output page this instance serves; shown in the designer's label and compared
	 * case-insensitively with the wizard's last page name in isPageComplete.
	 */
	protected String strPageName = null;
	
	/**
	 * Assigned in createControl, so it is null until the control exists.
	 */
	private WebInterActionWiz wizard;
	
	/**
	 * Position of this page's name among the region's generated output page names. It stays 0 when
	 * that list is null or empty and when the no-argument constructor is used, and becomes -1 if
	 * the name is not found.
	 */
	private int pageIndex;
	
	/**
	 * Builds a named output page over the region's results data and locates its index among the
	 * generated output pages.
	 */
	public NewOutputSpecPage(WTWebIntRegionData regionData, String pageName) {
		super(regionData, pageName, regionData.getJBResultsData(), 2);
		setTitle(pageName);
		setPageName(pageName); //Named output page
		setPageIndex(regionData, pageName);
	}

	/**
	 * Builds the mapper variant without region data; setPageIndex is not called, so pageIndex
	 * keeps its default of 0.
	 */
	public NewOutputSpecPage() {
		super(null, "OutPutPage", null, 2); //$NON-NLS-1$
		setPageName("OutputPage");  //$NON-NLS-1$ //Mapper
	}

	public PageFieldPropertySheet getPageFieldPropertySheet() {
		return wtPageFieldPropertySheet;
	}

	public ParmPropertySheet getParmPropertySheet() {
		return wtParmPropertySheet;
	}
	
	/**
	 * On show, registers this page and its index with the wizard, clears the
	 * generated-pages-changed flag and reloads the superclass's visual data before refreshing the
	 * active panel. On hide, the wizard's current page is already the destination, so the checks
	 * below look at where the user is going.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			wizard.setCurrentPage(this);
			wizard.setOutputPageIndex(pageIndex);
			// Only the next statement is guarded; the changed flag below is cleared in both modes.
			// The name stored here is what isPageComplete later matches to mark the wizard's last
			// page.
			if (!getWebIntRegionData().isResultFormToBeMade())
			wizard.setLastPageName(pageName);
			/*
			 * output pages are current now, clear the changed flag
			 */
			getWebIntRegionData().setGenOutPagesChanged(false);
			
			super.setVisualPageData(getWebIntRegionData().getJBResultsData());

			// Mapper mode: refresh both viewers, both property sheets and the mapping table so
			// changes made elsewhere show, then recompute button state.
			if (!getWebIntRegionData().isResultFormToBeMade()) {
				wtViewer.refresh();
				wtParmViewer.refresh();
	
				if (getPageFieldPropertySheet() != null)
					getPageFieldPropertySheet().refresh();
	
				if (getParmPropertySheet() != null)
					getParmPropertySheet().refresh();
	
				wtLinked.refresh();
				
				linkb.setEnabled(isLinkable());
				unlinkb.setEnabled(isUnlinkable());
				
				setTitle(WebIntResources.Output_Mapper_Title); //  $NON-NLS-1$
				setDescription(WebIntResources.Output_Mapper_Description); //  $NON-NLS-1$
			}
			if (getWebIntRegionData().isResultFormToBeMade()){
				setTitle(WebIntResources.Design_the_Result_Form_UI_);//$NON-NLS-1$
				// Program type 2 labels the field list as output parameters and uses the pcml
				// description; every other type uses the properties-and-method-results wording.
				if (getWebIntRegionData().getProgramType() == 2)
				{
					wtMapperFieldDataViewer.setFieldDescriptionLabel(WebIntResources.Output_parameters);
					setDescription(WebIntResources.Design_the_result_form_using_pcml); //  $NON-NLS-1$
				}	
				else
				{
					setDescription(WebIntResources.Design_the_result_form_by__UI_);//$NON-NLS-1$
					wtMapperFieldDataViewer.setFieldDescriptionLabel(WebIntResources.Properties_and_method_resu_UI_);//$NON-NLS-1$
				}
				
				if (strPageName!=null)
					wtMapperFieldDataViewer.setPageNameLabel(WebIntResources.Output_page_UI +" "+strPageName); //$NON-NLS-1$

			}
	
		} else {
			// Regenerates when leaving for the template selection page with a template-based
			// result form, or for the flow control page when multiple result forms are also
			// requested. Because && binds tighter than ||, each side carries its own full set of
			// flag checks.
			if (getWebIntRegionData().isResultFormToBeMade() && getWebIntRegionData().isUseTemplate() && (wizard.getCurrentPage() instanceof SelectIWCLTemplatePage)||
				        (getWebIntRegionData().isResultFormToBeMade() && getWebIntRegionData().isUseTemplate() && getWebIntRegionData().isMultipleResultFormToBeMade() && (wizard.getCurrentPage() instanceof NewFlowControlPage))){
				/*
				 * reset source file model and re-generate source
				 */
				 getWebIntRegionData().resetSourceFileModel();
				 FileCreationProgress fileProgress = new FileCreationProgress(getWebIntRegionData(), pageName, 2);
				
				// use the progress monitor
				try {

				// Runs in the UI thread (fork false) and can be cancelled (true); both a failure
				// inside the runnable and a cancel are reported with the same message id.
				getContainer().run(false, true, fileProgress);
				} catch (InvocationTargetException e) {
					WebIntPlugin.handleGenericException(e,
					"IWTL0006", getShell()); //$NON-NLS-1$
 
				} catch (InterruptedException e) {
					WebIntPlugin.handleGenericException(e,
					"IWTL0006", getShell()); //$NON-NLS-1$
 
				}
			} else
			/*
			 * check if previous output forms are regenerated
			 * for multiple forms
			 */
			
			if (getWebIntRegionData().isResultFormToBeMade() && getWebIntRegionData().isUseTemplate() && getWebIntRegionData().isMultipleResultFormToBeMade() && (wizard.getCurrentPage() instanceof NewOutputSpecPage) && (wizard.getOutputPageIndex() > pageIndex)){
				/*
				 * reset source file model and re-generate source
				 */
				 getWebIntRegionData().resetSourceFileModel();
				 // This branch covers moving forward to a later output page in multi-form template
				 // mode: it runs only when the destination's index is greater than this page's, so
				 // stepping back to an earlier page does not regenerate.
				 FileCreationProgress fileProgress = new FileCreationProgress(getWebIntRegionData(), pageName, 2);
				
				// use the progress monitor
				try {

				getContainer().run(false, true, fileProgress);
				} catch (InvocationTargetException e) {
					WebIntPlugin.handleGenericException(e,
					"IWTL0006", getShell()); //$NON-NLS-1$
 
				} catch (InterruptedException e) {
					WebIntPlugin.handleGenericException(e,
					"IWTL0006", getShell()); //$NON-NLS-1$
 
				}
			 }
			// Whichever branch ran, a template selection page as destination is asked to
			// revalidate itself.
			if (wizard.getCurrentPage() instanceof com.ibm.etools.iseries.webtools.template.wizard.SelectIWCLTemplatePage) {
				SelectIWCLTemplatePage page = (SelectIWCLTemplatePage) wizard.getCurrentPage();
				page.revalidatePage();
			}

		}
		// The superclass visibility change runs last, after the wizard state and region data above
		// are updated.
		super.setVisible(visible);

	}

	
	/**
	 * Selects the mapping-table row for a page field. Only WTField entries take part in mappings,
	 * so anything else returns at once. Any exception during the scan is written to stderr and the
	 * plugin log, and the selection is left as the scan made it.
	 */
	private void selectFieldMapping(WTPageFieldData pfd) {
		if (pfd == null)
			return;

		if (!(pfd instanceof WTField))
			return;

		try {
			WTField field = (WTField) pfd;

			if (wtLinked != null) {
				Table t = wtLinked.getTable();
				if (t != null) {
					TableItem[] tableItems = t.getItems();
					if (tableItems != null) {
						for (int i = 0; i < tableItems.length; i++) {
							// Matches the mapped field's name against the selected field's label,
							// not name against name.
							WTField f = ((WTMapping) tableItems[i].getData()).getField();
							if (f.getFieldName().equals(field.getLabel())) {
								t.select(i);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			System.err.println("NewOutputSpecPage.selectFieldMapping : error selecting mapping : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("NewOutputSpecPage.selectFieldMapping : error selecting mapping : " + e.getMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Selects the mapping-table row whose parameter equals p, using WTParm's equals; errors are
	 * logged just as in selectFieldMapping.
	 */
	private void selectParmMapping(WTParm p) {
		if (p == null)
			return;

		try {
			if (wtLinked != null) {
				Table t = wtLinked.getTable();
				if (t != null) {
					TableItem[] tableItems = t.getItems();
					if (tableItems != null) {
						for (int i = 0; i < tableItems.length; i++) {
							WTParm parm = ((WTMapping) tableItems[i].getData()).getParm();
							if (parm.equals(p)) {
								t.select(i);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			System.err.println("NewOutputSpecPage.selectParmMapping : error selecting mapping : " + e.getMessage()); //$NON-NLS-1$
			WebIntPlugin.logError("NewOutputSpecPage.selectParmMapping : error selecting mapping : " + e.getMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * The else-if re-tests the negated flag, so exactly one panel is put on top. The mapper then
	 * gets fresh parameter and mapping inputs and the current selections in its property sheets.
	 * The designer only gets the mapper's current parameter in its field property sheet.
	 */
	public void resetViewers() {
		if (getWebIntRegionData().isResultFormToBeMade()) {
			stack.topControl = gen;
			p.layout();
		} else if (!getWebIntRegionData().isResultFormToBeMade()) {
			stack.topControl = map;
			p.layout();
		}

		if (stack.topControl == map) {
			wtParmViewer.setInput(getWebIntRegionData().getOutputParmsData());

			if (getPageFieldPropertySheet() != null)
				getPageFieldPropertySheet().setPageFieldData(getCurrentPageField());

			if (getParmPropertySheet() != null)
				getParmPropertySheet().setParm(getCurrentParm());

			wtLinked.setInput(getWebIntRegionData().getOutputMappingsData());
		} else {
			wtFieldPropertySheet.setParm(getMapperCurrentParm());
		}
	}

	/**
	 * create controls
	 */
	public void createControl(Composite parent) {
		// The cast assumes the hosting wizard is a WebInterActionWiz; any other wizard throws
		// ClassCastException here.
		wizard = (WebInterActionWiz) getWizard();

		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_BOTH);

		stack = new StackLayout();
		p = new Composite(parent, SWT.NONE);
		p.setLayout(stack);

		gen = (Composite) super.createContents(p);
		WorkbenchHelp.setHelp(gen, WebIntWizardHelpIDs.RESULT_FORM_PAGE_ID);

		map = new Composite(p, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.horizontalSpacing = 1;

		map.setLayout(layout);

		data = new GridData(GridData.FILL_BOTH);
		map.setLayoutData(data);

		createMapperControls(map);
		WorkbenchHelp.setHelp(map, WebIntWizardHelpIDs.OUTPUT_MAPPER_PAGE_ID);

		String tabName = wtPagePropertyTab.getText();

		// a tab text wrapped in '!' is an unresolved resource key
		if (tabName.startsWith("!") && tabName.endsWith("!")) //$NON-NLS-1$ //$NON-NLS-2$
			wtPagePropertyTab.setText(WebIntResources.Page_UI_); //$NON-NLS-1$

		wtFolder.setSelection(wtPagePropertyTab);

		// The designer is on top at first; resetViewers later switches to the mapper when no
		// result form is to be made.
		stack.topControl = gen;
		setControl(p);
		setMnemonics(p);
		
		// Registers this page with the region data so the page can be reached from there.
		getWebIntRegionData().setOutputSpecPage(this);

	}

	/**
	 * Creates the three columns left to right, because creation order is placement order in map's
	 * three-column grid. First the parameter viewer with its property sheet, then Link and Unlink
	 * above the mapping table, then the page-field tree with its property sheet.
	 */
	private void createMapperControls(Composite composite) {
		Composite pm = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		layout.verticalSpacing = 1;
		pm.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		pm.setLayoutData(data);

		// Both viewers report selection changes to this page as data-invalid events, and
		// handleInvalidData tells them apart by the event text.
		wtParmViewer = new MapperFieldDataViewer(pm, 2, 0, strPageName, getWebIntRegionData() , 2);
		wtParmViewer.setContentProvider(new ParmTableContentProvider());
		wtParmViewer.getControl();
		wtParmViewer.setInput(getWebIntRegionData().getOutputParmsData());
		wtParmViewer.addDataInvalidListener(this);
		wtParmViewer.setFieldDescriptionLabel(WebIntResources.Output_parameters);

		wtParmPropertySheet = new ParmPropertySheet(this);
		wtParmPropertySheet.createControl(pm);
		wtParmPropertySheet.refresh();

		data = new GridData(GridData.FILL_BOTH);
		wtParmPropertySheet.getControl().setLayoutData(data);
		WorkbenchHelp.setHelp(wtParmPropertySheet.getControl(), WebIntWizardHelpIDs.OUTPUT_MAPPER_PAGE_ID);

		Composite lk = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 1;

		lk.setLayout(layout);

		data = new GridData(GridData.FILL_BOTH);
		lk.setLayoutData(data);

		Composite lkb = new Composite(lk, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		lkb.setLayout(layout);

		data = new GridData(GridData.FILL_BOTH);
		lkb.setLayoutData(data);

		linkb = new Button(lkb, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 100;
		linkb.setLayoutData(data);
		linkb.setText(WebIntResources.Link_UI_);
		linkb.addListener(SWT.Selection, this);

		unlinkb = new Button(lkb, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		unlinkb.setLayoutData(data);
		unlinkb.setText(WebIntResources.Unlink_UI_);
		unlinkb.addListener(SWT.Selection, this);

		// Single selection ensures getSelectionIndex names exactly one mapping for Unlink to
		// remove.
		wtLinked = new TableViewer(lkb, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE | SWT.H_SCROLL);

		wtLinked.getTable().setHeaderVisible(true);
		wtLinked.getTable().setLinesVisible(true);

		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 200;
		data.horizontalSpan = 2;
		wtLinked.getTable().setLayoutData(data);

		TableColumn parmc = new TableColumn(wtLinked.getTable(), 4);
		parmc.setText(WebIntResources.Parameters_UI_);

		TableColumn fieldc = new TableColumn(wtLinked.getTable(), 4);
		fieldc.setText(WebIntResources.Fields_UI_);

		TableLayout tlayout = new TableLayout();
		// Weights 45 and 55 split the table width between the parameter and field columns; true
		// lets the user resize both.
		ColumnLayoutData name1 = new ColumnWeightData(45, true);
		tlayout.addColumnData(name1);
		ColumnLayoutData name2 = new ColumnWeightData(55, true);
		tlayout.addColumnData(name2);

		wtLinked.getTable().setLayout(tlayout);

		wtLinked.setContentProvider(new MappingTableContentProvider());
		MappingTableLabelProvider l = new MappingTableLabelProvider();
		l.setInputMapping(false);
		wtLinked.setLabelProvider(l);
		wtLinked.setInput(getWebIntRegionData().getOutputMappingsData());

		// Selection changes in the mapping table only update Unlink, through selectionChanged.
		wtLinked.addSelectionChangedListener(this);

		Composite ps = new Composite(composite, SWT.NONE);

		layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		layout.verticalSpacing = 1;
		ps.setLayout(layout);

		data = new GridData(GridData.FILL_BOTH);
		ps.setLayoutData(data);

		wtViewer = new MapperFieldDataViewer(ps, 1, 0, strPageName, getWebIntRegionData(), 2);
		wtViewer.setContentProvider(new PagesTreeContentProvider());
		wtViewer.getControl();
		wtViewer.setInput(getWebIntRegionData().getOutputPagesData());
		wtViewer.addDataInvalidListener(this);
		wtViewer.setFieldDescriptionLabel(WebIntResources.Output_page_fields);

		wtPageFieldPropertySheet = new PageFieldPropertySheet(2);
		wtPageFieldPropertySheet.setParentPage(this);
		wtPageFieldPropertySheet.createControl(ps);
		wtPageFieldPropertySheet.refresh();
		
		data = new GridData(GridData.FILL_BOTH);
		wtPageFieldPropertySheet.getControl().setLayoutData(data);
		WorkbenchHelp.setHelp(wtPageFieldPropertySheet.getControl(), WebIntWizardHelpIDs.OUTPUT_MAPPER_PAGE_ID);

	}

	/**
	 * Returns the page field selected in the output page field viewer.
	 */
	public WTPageFieldData getCurrentPageField() {
		return wtViewer.getCurrentPageField();
	}

	/**
	 * Returns the parameter selected in the output parameter viewer.
	 */
	public WTParm getCurrentParm() {
		return wtParmViewer.getCurrentParm();
	}

	/**
	 * In designer mode the superclass handles the event. In mapper mode "tree" means the
	 * page-field selection changed and "table" means the parameter selection changed. Each case
	 * updates its property sheet and highlights the matching mapping row, and both buttons are
	 * recomputed afterwards.
	 */
	public void handleInvalidData(DataInvalidEvent event) { 
		if (stack.topControl == gen) {
			super.handleInvalidData(event); 
		} else {
			if (event.text.equals("tree")) //$NON-NLS-1$
			{
				WTPageFieldData pf = getCurrentPageField();

				getPageFieldPropertySheet().setPageFieldData(pf);
				getPageFieldPropertySheet().refresh(); 

				selectFieldMapping(pf);

			} else {
				if (event.text.equals("table")) //$NON-NLS-1$
				{

					WTParm p = getCurrentParm();

					getParmPropertySheet().setParm(p);
					getParmPropertySheet().refresh(); 
					
					selectParmMapping(p);
				}
			}

			linkb.setEnabled(isLinkable());
			unlinkb.setEnabled(isUnlinkable());
		}
	} 
	/**
	 * Link is enabled only when every condition holds: a WTField and a parameter are selected, the
	 * field is not yet mapped, not restored from session, not a message control field, and has no
	 * subfields.
	 */
	private boolean isLinkable() {

		boolean bLinkable = false;

		if (getCurrentPageField() instanceof WTField
				&& getCurrentParm() != null
				&& !getWebIntRegionData().getOutputMappingsData()
						.isFieldMapped((WTField) getCurrentPageField())
				&& !getCurrentPageField().restoreFromSession()
				&& !getWebIntRegionData().isMsgCtrlField((WTField) getCurrentPageField())
				&& !((WTField) getCurrentPageField()).hasSubfield()

		) {
			bLinkable = true;
		}

		return bLinkable;
	} 

	/**
	 * Link re-checks only the field type, the mapped state and the session flag, and relies on
	 * isLinkable having disabled the button for the other conditions. After either button both
	 * viewers refresh and both buttons are recomputed.
	 */
	public void handleEvent(Event ev) {

		Widget source = ev.widget;

		if (source == linkb) {

			/*
			 * you can link if the PageFieldData is a WTField and it is *not*
			 * mapped and *not* a field restored from a session
			 */

			if (getCurrentPageField() instanceof WTField

					&& !getWebIntRegionData().getOutputMappingsData().isFieldMapped(
							(WTField) getCurrentPageField())

					&& !getCurrentPageField().restoreFromSession()) {

				getWebIntRegionData().getOutputMappingsData()
						.addMapping(
								new WTMapping((WTField) getCurrentPageField(),
										getCurrentParm()));

				// The superclass sets up the link on pageFields and parms
				super.setupLink();
			}
		}

		else if (source == unlinkb) {

			// The table row index is used directly as the index into the output mappings, so rows
			// must stay in mapping order, which holds while the table's input is that same
			// mappings data.
			int inx = wtLinked.getTable().getSelectionIndex(); 
			if (inx > -1) {
				WTField f = getWebIntRegionData().getOutputMappingsData()
						.getMapping(inx).getField();
				WTParm p = getWebIntRegionData().getOutputMappingsData()
						.getMapping(inx).getParm();
				// Field and parameter are read before removal so setupUnlink can clear the link on
				// both sides.
				getWebIntRegionData().getOutputMappingsData().removeMapping(inx);

				setupUnlink(p, f); 
			}
		}

		wtViewer.refresh();
		wtParmViewer.refresh();
		linkb.setEnabled(isLinkable());
		unlinkb.setEnabled(isUnlinkable());
	}

	private boolean isUnlinkable() {
		// getSelectionIndex returns -1 when no row is selected, which disables Unlink.
		return (wtLinked.getTable().getSelectionIndex() > -1);
	}

	public void selectionChanged(SelectionChangedEvent evt) {
		unlinkb.setEnabled(isUnlinkable());
	}

	/**
	 * Recomputes only Link; Unlink depends solely on the mapping-table selection.
	 */
	public void refreshLinkButton() {
		linkb.setEnabled(isLinkable());
	}

	/**
	 * Completion follows the superclass's noErrors flag. As a side effect, each query on a
	 * complete page whose name matches the wizard's last page name, ignoring case, marks the
	 * wizard's last page. A null last name never matches.
	 */
	public boolean isPageComplete() {
		if (noErrors){
			/*
			 * we have come back to last output page 
			 * entered from Flow Control page, show as last page on wizard
			 */
			if ((wizard.getLastPageName()!=null) && (wizard.getLastPageName().equalsIgnoreCase(strPageName))) 
			wizard.setLastPage(true);
			return true;
		}
		else{
		return false;
		}
	}
	/**
	 * Stores the name used for labels and last-page matching.
	 */
	protected void setPageName(String pageName){
		strPageName = pageName;
	}
	protected String getPageName(){
		return strPageName;
	}
	
	/**
	 * Builds a copy of the generated output page names with leading slashes removed, then looks up
	 * pageName. For example, if pageName equals the third stripped entry, pageIndex becomes 2. A
	 * null or empty list leaves pageIndex unchanged, and a name not in the list gives -1.
	 */
	protected void setPageIndex(WTWebIntRegionData regionData, String pageName){
	ArrayList outputPages = regionData.getGenOutputPageNames();
	ArrayList outPages = new ArrayList();
	if (outputPages!=null && outputPages.size() > 0){
		for (Iterator it = outputPages.iterator(); it.hasNext();){
			String strPage = (String)it.next();
			outPages.add(WebIntUtils.stripLeadingSlash(strPage));
		}
	}
	if ((outPages != null && outPages.size() > 0 )){	
		pageIndex = outPages.indexOf(pageName);
	}
	}

}
