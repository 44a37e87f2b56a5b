/*
 * Wizard page where the user picks a site template from a list and sees its description and the
 * site parts it includes. createControl lays out a two-column grid: list and description text side
 * by side, then a spacer, a separator and the SelectSitePartControls table. The list stays empty
 * until the first getNextPage call, which initializes webSiteInfo, fills the list with template
 * titles and selects the first entry. List events reach handleEvent, which calls
 * handleSelectSiteType to store the chosen template in webSiteInfo, show its description and
 * refill the parts table.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;
import com.ibm.etools.siteedit.wizard.ui.SelectSitePartControls;

import java.util.ArrayList;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * The new webSite wizard page.
 */

public class WizPageSelectSiteParts extends WizardPage implements MouseListener, PaintListener, Listener {
	private IWebSiteTemplateInfo webSiteInfo;

	/**
	 * Templates loaded from webSiteInfo on first setup; their order matches the list positions,
	 * which handleSelectSiteType relies on.
	 */
	private ArrayList siteTemplateItems;
	/**
	 * Guards getNextPage so initialization and list setup happen once.
	 */
	private boolean init= false;
	private org.eclipse.swt.widgets.List templateList;
	private org.eclipse.swt.widgets.Text siteTypeDesc;
	private SelectSitePartControls sspc;

	/**
	 * Constructor
	 */
	public WizPageSelectSiteParts(IWebSiteTemplateInfo webSiteInfo) {
		super(MessageUtil.getString("WSW.Page.SelectTemplate.Title"));
		setTitle(MessageUtil.getString("WSW.Page.SelectTemplate.Title"));
		setDescription(MessageUtil.getString("WSW.Page.SelectTemplate.Desc"));
		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("create_website_wiz.gif"));

		this.webSiteInfo= webSiteInfo;
	}


	/**
	 * Create the contents of the main page.
	 */
	public void createControl(Composite parent) {
		Composite composite= new Composite(parent, SWT.NONE);
		GridLayout gridLayout= new GridLayout();
		gridLayout.numColumns= 2;
		composite.setLayout(gridLayout);
		// Add the template list label
		Label templateListLabel= new Label(composite, SWT.LEFT);
		templateListLabel.setText(MessageUtil.getString("WSW.Page.SelectTemplate.List.Text"));
		GridData gd= new GridData(GridData.FILL_HORIZONTAL);
		templateListLabel.setLayoutData(gd);

		// Add the selected template description label
		Label descListLabel= new Label(composite, SWT.LEFT);
		descListLabel.setText(MessageUtil.getString("WSW.Page.SelectTemplate.Desc.Text"));
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent= 10;
		descListLabel.setLayoutData(gd);

		// Add the template list
		templateList= new List(composite, SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY);
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint= 150;
		gd.heightHint= 50;
		templateList.setLayoutData(gd);
		templateList.setToolTipText(MessageUtil.getString("WSW.Page.SelectTemplate.List.Tips"));
		// Both Modify and Selection events on the list go to handleEvent.
		templateList.addListener(SWT.Modify, this);
		templateList.addListener(SWT.Selection, this);

		siteTypeDesc= new Text(composite, SWT.WRAP | SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		siteTypeDesc.setToolTipText(MessageUtil.getString("WSW.Page.SelectTemplate.Desc.Tips"));
		siteTypeDesc.setEditable(false);
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint= 50;
		gd.widthHint= 300;
		gd.grabExcessHorizontalSpace= true;
		gd.horizontalIndent= 10;
		siteTypeDesc.setLayoutData(gd);

		/* vertical spacer above the separator */
		Composite spacer= new Composite(composite, SWT.NONE);
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan= 2;
		gd.heightHint= 5;
		spacer.setLayoutData(gd);

		Label separator= new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan= 2;
		separator.setLayoutData(gd);

		sspc= new SelectSitePartControls();
		sspc.createControlForSelectingSiteParts(composite);

		setPageComplete(true);
		setControl(composite);

	}

	/**
	 * Table rows are the selected template at index 0 followed by every part status; three
	 * statuses give four rows.
	 */
	protected void FillTable() {
		ArrayList displayArray= new ArrayList();
		displayArray.add(0, webSiteInfo.getSelectedTemplate());
		displayArray.addAll(webSiteInfo.getSitePartsStatus());
		sspc.setSitePartsTableContents(displayArray);
	}

	/**
	 * Only events from the template list trigger work; other widgets fall through.
	 */
	public void handleEvent(Event e) {
		Widget widget= e.widget;
		if (widget.equals(templateList))
			handleSelectSiteType();
		else if (widget.equals(sspc.getSitePartTableViewer())) {
				
		}
	}

	protected void handleSelectSiteType() {
		// getSelectionIndex returns -1 when nothing is selected, so the method exits without
		// changing anything.
		int idx= templateList.getSelectionIndex();
		if (idx == -1) {
			return;

		}
		// The list index is used directly as a position in siteTemplateItems, since both were
		// filled in the same order.
		SiteWizardTemplate selectedObject= (SiteWizardTemplate) (siteTemplateItems.toArray()[idx]);
		if (selectedObject == null) {
			return;
		}
		webSiteInfo.setSelectedTemplate(selectedObject);
		siteTypeDesc.setText(selectedObject.getDescription());
		FillTable();
	}

	/**
	 * fill the template list with the titles of the site templates
	 */
	protected void setupInitialConditions(){
		if (siteTemplateItems==null)
			siteTemplateItems= webSiteInfo.getSiteTemplates();
			
		// One title per template; entries that are not SiteWizardTemplate leave a null slot.
		String[] strArray= new String[siteTemplateItems.size()];
		Object contents[]= siteTemplateItems.toArray();
		for (int i= 0; i < siteTemplateItems.size(); i++) {
			Object webFile = null;
			if (contents[i] instanceof SiteWizardTemplate)
				strArray[i]= ((SiteWizardTemplate) contents[i]).getTitle();
		}
		templateList.setItems(strArray);
		// SWT's programmatic select sends no Selection event, so handleSelectSiteType is called
		// explicitly to show the first template.
		templateList.select(0);
		handleSelectSiteType();
	}
	
	public void dispose() {
		super.dispose();
		// Also releases the part controls' resources after the page itself is disposed.
		sspc.dispose();
	}
	
	public IWizardPage getNextPage() {
		// Setup is deferred to the first call, then init stays true so later calls only defer to
		// the superclass.
		if (!init) {
			webSiteInfo.initialize();
			setupInitialConditions();
			init= true;
		}
		return super.getNextPage();
	}

	public void paintControl(PaintEvent e) {
	}


	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}

}
