/*
 * Shows a checkable table of site parts, built by SelectSitePartControls from the list given
 * through setContents. Viewer selection changes and table events of the registered type both
 * re-run validateDialog. validateDialog counts grayed rows as unavailable and completes the page
 * only when at least one available row is checked. getSelectedParts returns the checked,
 * non-grayed rows that hold SiteWizardSitePart data, and the wizard reads it on finish.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.siteedit.wizard.ui.SelectSitePartControls;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

public class AddSitePartWizardPage extends WizardPage {
  protected SelectSitePartControls sspc;
  
  // list of SiteWizardSitePart
  protected ArrayList partArrayList;
  
  public AddSitePartWizardPage() {
    super(MessageUtil.getString("WSW.Page.AddPart.PageName"));
	setTitle(MessageUtil.getString("WSW.Page.AddPart.Title"));
    setDescription(MessageUtil.getString("WSW.Page.AddPart.Desc"));
    setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("create_website_wiz.gif"));
	
	// Created in the constructor so the part getters can use it, but its table exists only after
	// createControl.
	sspc = new SelectSitePartControls();
  }

  /**
   * Re-validates on every table event of the type registered in createControl, keeping page
   * completion in step with the table.
   */
  private Listener tableRedrawListner = new Listener() {
	public void handleEvent(Event e) {
		validateDialog();
	}
  };

  public void createControl(Composite composite) {
	int numColumns = 2;
	Composite panel = new Composite(composite, SWT.NULL);
	GridLayout gl = new GridLayout();
	gl.numColumns = numColumns;
	panel.setLayout(gl);
	  
	Label label1 = new Label(panel, SWT.LEFT);
	label1.setText(MessageUtil.getString("WSW.DLG.AddSitePart.Label"));
	GridData gd = new GridData();
	gd.horizontalSpan = numColumns;
	label1.setLayoutData(gd);

	sspc.createControlForSelectingSiteParts(panel);
	sspc.getSitePartTableViewer().addSelectionChangedListener(new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			validateDialog();
		}
	});
	sspc.getSitePartTable().addListener(9, tableRedrawListner);
	// setContents must have been called before the control is created, or the table gets a null
	// list.
	sspc.setSitePartsTableContents(partArrayList);
	validateDialog();
	
	// This overrides the result of the validateDialog call just above, so the page starts complete
	// until the next validation.
	setPageComplete(true);
	setControl(panel);
  }
  /**
   * With no available rows an error message is set; with rows available but none checked the page
   * is incomplete but shows no error. E.g. 3 available and 0 checked leave the description in
   * place and block completion.
   */
  protected void validateDialog() {
	boolean error = false;
	  
	ArrayList availableParts = getAvailableParts();
	ArrayList selectedParts = getSelectedParts();
	
	if (availableParts.size() == 0) {
		setErrorMessage(MessageUtil.getString("WSW.Page.AddPart.NoAvailPart"));
		error = true;
	}
	else if (selectedParts.size() == 0) {
		setDescription(MessageUtil.getString("WSW.Page.AddPart.Desc"));
		error = true;
	}
	else {
		setDescription(MessageUtil.getString("WSW.Page.AddPart.Desc"));
	}
	
	setPageComplete(!error);
  }
  
  public void setContents(ArrayList list){
	partArrayList = list;
  }
  
  /**
   * Returns an empty list when sspc is null. Grayed rows and rows whose data is not a
   * SiteWizardSitePart are skipped.
   */
  protected ArrayList getAvailableParts(){
    ArrayList list = new ArrayList();
    
	if (sspc == null) {
		return list;
	}
	
	TableItem[] items = sspc.getSitePartTable().getItems();
	
    TableItem item;
	for (int i = 0; i < items.length; i++ ) {
		item = items[i];
		if (!item.getGrayed()) {
			if (item.getData() instanceof SiteWizardSitePart) {
				list.add((SiteWizardSitePart)item.getData());
			}
		}
	}
	
	return list;
  }
  
  /**
   * Uses the same filter as getAvailableParts plus the checked state, so a row that is checked and
   * grayed is left out.
   */
  public ArrayList getSelectedParts(){
	ArrayList list = new ArrayList();
	
	if (sspc == null) {
		return list;
	}
	
	TableItem[] items = sspc.getSitePartTable().getItems();
	
	TableItem item;
	for (int i = 0; i < items.length; i++ ) {
		item = items[i];
		if (item.getChecked() && !item.getGrayed()) {
			if (item.getData() instanceof SiteWizardSitePart) {
				list.add((SiteWizardSitePart)item.getData());
			}
		}
	}
	
	return list;
  }
}
