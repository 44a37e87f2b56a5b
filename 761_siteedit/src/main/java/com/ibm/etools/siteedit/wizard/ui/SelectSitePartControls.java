/*
 * Builds and drives the wizard panel that lists a template's top page and site parts in a checkbox
 * table, shows the selected row's description and previews its thumbnail. Table rows hold
 * ISiteWizardComponent objects. The SiteWizardTemplate row is shown checked and grayed, and each
 * SiteWizardSitePart row's check box mirrors that part's selected flag. Check events and the
 * Select All / Deselect All buttons write to the model, and updateTableView copies model state
 * back onto the rows. A selection change sets the description text and redraws the canvas, whose
 * paint handler loads a GIF for the selected component. createControlForSelectingSiteParts must
 * run before the other methods, because they use the widgets it creates.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.model.ISiteWizardComponent;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;

import java.util.ArrayList;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 *  Controls for selecting the top page and the site parts of a template. <br>
 */
public class SelectSitePartControls {
	
	private CheckboxTableViewer sitePartTableViewer;
	private Canvas sitePartCanvas;
	private Text sitePartDesc;
	private Button btnSelectAll;
	private Button btnDeSelectAll;
	
	/**
	 * Last thumbnail image built by the paint handler. This class owns it and disposes it before
	 * each replacement and in dispose().
	 */
	private Image partImage;
	
	
	// disposes the widgets and the preview image.
	public void dispose() {
		if(sitePartTableViewer != null)
			sitePartTableViewer = null;
		
		if (sitePartCanvas != null) {
			sitePartCanvas.dispose();
			sitePartCanvas= null;
		}
		
		if (sitePartDesc != null) {
			sitePartDesc.dispose();
			sitePartDesc = null;
		}

		if (btnSelectAll != null) {
			btnSelectAll.dispose();
			btnSelectAll = null;
		}

		if (btnDeSelectAll != null) {
			btnDeSelectAll.dispose();
			btnDeSelectAll = null;
		}
		
		// The preview image holds a native resource, so it must be disposed explicitly and not
		// just dropped.
		if(partImage != null) {
			partImage.dispose();
			partImage = null;
		}
	} 
	
	/**
	 * Creation order decides grid placement. The canvas spans four rows, so the table, button box,
	 * description label and description text stack in the other column beside it. Returns the same
	 * parent it was given.
	 */
	public Composite createControlForSelectingSiteParts(Composite parent) {

		// Left Panel for Site Part Table
		Label leftLabel = new Label(parent, SWT.LEFT);
		leftLabel.setText(
			MessageUtil.getString("WSW.Page.SelectTemplate.Table.Text"));
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		leftLabel.setLayoutData(gd);

		// Right Panel for description and preview of parts
		Label rightLabel = new Label(parent, SWT.LEFT);
		rightLabel.setText(
			MessageUtil.getString("WSW.Page.SelectTemplate.Preview.Text"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		rightLabel.setLayoutData(gd);

		// left panel: table 
		sitePartTableViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
		sitePartTableViewer
		.setContentProvider(new TableViewerSiteComponentContentProvider());
		sitePartTableViewer.setLabelProvider(new TableViewerSiteComponentLabelProvider());
		// A double-click only repeats the selection handling.
		sitePartTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				processTableDoubleClickEvent();
			}
		});
		sitePartTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				processTableSelectionChanged();
			}
		});
		// Check-box clicks go to the model through processCheckStateChanged, which may reset the
		// row afterwards.
		sitePartTableViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				processCheckStateChanged(event);
			}
		});

		Table table = sitePartTableViewer.getTable();
		GridData tableGD = new GridData(GridData.FILL_HORIZONTAL);
		tableGD.widthHint = 150;
		tableGD.heightHint = 80;
		table.setLayoutData(tableGD);
		table.setToolTipText(
			MessageUtil.getString("WSW.Page.SelectTemplate.Table.Tips"));

		// right panel: preview canvas 
		this.sitePartCanvas = new Canvas(parent, SWT.BORDER);
		GridData canvasGD = new GridData();
		canvasGD.widthHint = 300;
		canvasGD.heightHint = 300;
		canvasGD.grabExcessHorizontalSpace = true;
		canvasGD.grabExcessVerticalSpace = true;
		canvasGD.horizontalAlignment = GridData.FILL;
		canvasGD.verticalAlignment = GridData.FILL;
		// Four rows, one for each widget stacked beside it: table, button box, description label,
		// description text.
		canvasGD.verticalSpan = 4;
		canvasGD.horizontalIndent=10; 
		this.sitePartCanvas.setLayoutData(canvasGD);
		this.sitePartCanvas.setToolTipText(
			MessageUtil.getString("WSW.Page.SelectTemplate.Preview.Tips"));		
		this.sitePartCanvas.setBackground(ColorConstants.white);
		// The paint handler reads the current table selection on every paint, so calling redraw is
		// enough to change the preview.
		this.sitePartCanvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent pe) {
				paintControlForPreviewArea(pe);
			}
		});
		
		// left panel: button box for selectAll and deselectAll
		Composite buttonBox = new Composite(parent, SWT.NULL);
		GridLayout butlayout= new GridLayout();
		butlayout.numColumns = 2;
		buttonBox.setLayout(butlayout);
		buttonBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		btnSelectAll = new Button(buttonBox, SWT.PUSH);
		btnSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnSelectAll.setText(MessageUtil.getString("WSW.Page.SelectTemplate.Button.Parts.SelectAll"));
		btnSelectAll.addSelectionListener(new SelectionListener(){
				// Select All sets every enabled part row, and its model flag, to checked; Deselect
				// All below does the same with false.
				public void widgetSelected(SelectionEvent e) {SelectAllParts(true);};
				public void widgetDefaultSelected(SelectionEvent e) {};
		});
		
		btnDeSelectAll = new Button(buttonBox, SWT.PUSH );
		btnDeSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		btnDeSelectAll.setText(MessageUtil.getString("WSW.Page.SelectTemplate.Button.Parts.DeselectAll"));
		btnDeSelectAll.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {SelectAllParts(false);};
			public void widgetDefaultSelected(SelectionEvent e) {};
		});


		// left panel: description of the selected table item
		Label descLabel = new Label(parent, SWT.NULL);
		descLabel.setText(
			MessageUtil.getString("WSW.Page.SelectTemplate.Desc.Text"));
		descLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		sitePartDesc = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		GridData descGD = new GridData(GridData.FILL_BOTH);
		descGD.widthHint = 150;
		descGD.heightHint = 50;
		sitePartDesc.setLayoutData(descGD);
		// Read-only; its text is set only by viewUpdateForNewParts.
		sitePartDesc.setEditable(false);
		sitePartDesc.setToolTipText(
			MessageUtil.getString("WSW.Page.SelectTemplate.Desc.Tips"));		
				
		return parent;
	}

	/**
	 * 
	 * @param value
	 */
	public void SelectAllParts(boolean value) {

		Object obj;
		// update the state in the model 
		TableItem[] items = getSitePartTable().getItems();
		// Walks the table rows, not the input list. Only SiteWizardSitePart rows that are not
		// disabled get both the check mark and the selected flag set to value. The template row
		// and disabled parts keep their state.
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			obj = item.getData();
			if (obj instanceof SiteWizardSitePart) {
				SiteWizardSitePart sp = (SiteWizardSitePart) obj;
				if (!sp.isDisabled()) {
					item.setChecked(value);
					sp.setSelected(value);
				}
			}
		}
	}

	/**
	 * (event handling method)
	 * User double clicked a table item. 
	 */
	public void processTableDoubleClickEvent() {
		processTableSelectionChanged();
	}

	/**
	 * (event handling method) <br>
	 * The table selection was changed, must update preview panel. <br>
	 * 
	 */
	public void processTableSelectionChanged() {
		// Returns at once when nothing is selected. Otherwise it updates the description and
		// preview first, then resyncs every row's check mark from the model.
		ISiteWizardComponent ss = getSelectionOnTableView();
		if (ss == null)
			return;
		viewUpdateForNewParts(ss);
		updateTableView();
	}

	
	/**
	 * 
	 * @param event
	 */
	public void processCheckStateChanged(CheckStateChangedEvent event) {
		Object obj = event.getElement();

		// A click on the template row changes no model state here. Its checked and grayed look
		// returns the next time updateTableView runs.
		if (obj instanceof SiteWizardTemplate) {
			// the top page is not a selectable part
		}
		else if (obj instanceof SiteWizardSitePart) {
			SiteWizardSitePart sp = (SiteWizardSitePart) obj;
			// A disabled part keeps its model value. updateTableView then sets the row back to
			// that value, which undoes the user's click.
			if (!sp.isDisabled()) 
				sp.setSelected(event.getChecked());
			updateTableView();
		}
	}

	
	/**
	 * public API
	 * @param in
	 */
	public void setSitePartsTableContents(ArrayList in) {
		// updateTableView must run after setInput, so the rows it syncs are the new ones.
		sitePartTableViewer.setInput(in);
		updateTableView();
		
		TableItem[] items = sitePartTableViewer.getTable().getItems();
		// Both buttons are enabled only when at least one row exists.
		btnSelectAll.setEnabled(items.length > 0 ? true : false);
		btnDeSelectAll.setEnabled(items.length > 0 ? true : false);

		ISiteWizardComponent comp = null;
		// With rows, the first row is selected and its component is shown. With no rows, comp
		// stays null and the description is cleared.
		if (items.length > 0) {
			//select 1st element.
			getSitePartTable().setSelection(0);
			TableItem tableItem= getSitePartTable().getItem(0);
			
			if (tableItem != null) {
				Object obj = tableItem.getData();
				if (obj != null && obj instanceof ISiteWizardComponent) {
					comp = (ISiteWizardComponent) obj;
				}
			}
		}
		viewUpdateForNewParts(comp);
	}

	/**
	 * Syncs the check and gray state of the table items with the model.
	 */
	protected void updateTableView() {
		// Copies model state onto the rows. The template row is forced checked and grayed. Each
		// part row takes its check from isSelected and its gray from isDisabled. Rows of any other
		// type are left untouched.
		Object obj;
		TableItem[] items = sitePartTableViewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			obj = item.getData();

			if (obj instanceof SiteWizardTemplate) {   //top module
				item.setChecked(true);
				item.setGrayed(true);
			}
			else if (obj instanceof SiteWizardSitePart) {   //site parts
				SiteWizardSitePart sp = (SiteWizardSitePart) obj;
				item.setChecked(sp.isSelected());
				item.setGrayed(sp.isDisabled());
			}
		}
	}
	

	
	/**
	 * @return Returns the tableViewer.
	 */
	public CheckboxTableViewer getSitePartTableViewer() {
		return sitePartTableViewer;
	}
	/**
	 * @return Returns the table.
	 */
	public Table getSitePartTable() {
		// Throws a NullPointerException if called before createControlForSelectingSiteParts,
		// because the viewer is null until then.
		return sitePartTableViewer.getTable();
	}
	/**
	 * @return Returns the descriptionArea.
	 */
	public Text getDescriptionArea() {
		return sitePartDesc;
	}

	public Button getSelectAllButton() {
		return btnSelectAll;
	}

	public Button getDeselectAllButton() {
		return btnDeSelectAll;
	}
	
	
	/**
	 * (event handling method) <br>
	 * Paints the thumbnail of the selected component on the preview canvas.
	 * 
	 * @param pe (PaintEvent)
	 */
	protected void paintControlForPreviewArea(PaintEvent pe) {
		// Reads the selection on each paint; with no selection nothing is drawn over the white
		// background.
		ISiteWizardComponent ss = getSelectionOnTableView();
		if (ss == null)
			return;
		
		ImageDescriptor id = this.getPartThumbnail(ss);
		ImageData imageData = id == null ? null : id.getImageData();
		
		// When no image data can be obtained for the thumbnail, the canvas is left blank.
		if (imageData != null) {
			// 1) create an image from the thumbnail data.
	        if (partImage != null) {
	        	partImage.dispose();
	        }
	        
			partImage = new Image(null, imageData);
	        	
			// 2) Do paint event. scrollbars
			GC gc = pe.gc;
			// Drawn at full size from the top-left corner, so a thumbnail larger than the canvas
			// is cut off at its right and bottom edges.
			gc.drawImage (this.partImage, 0, 0);
			
			ScrollBar hBar= ((Scrollable)sitePartCanvas).getHorizontalBar();
			ScrollBar vBar= ((Scrollable)sitePartCanvas).getVerticalBar();
			
			Rectangle r1= sitePartCanvas.getBounds();
			Rectangle r2= partImage.getBounds();
			
			// A bar is enabled when the image exceeds the canvas in that direction, for example an
			// image 400 pixels wide on a canvas 300 wide. A null bar is skipped.
			boolean enableHBar= r2.width > r1.width;
			if (enableHBar && hBar != null) {
				hBar.setEnabled(enableHBar);
			}
			
			boolean enableVBar= r2.height > r1.height;
			if (enableVBar && vBar != null) {
				vBar.setEnabled(enableVBar);
			}
		}
	}
	
	protected void viewUpdateForNewParts(ISiteWizardComponent ss) {
		// Null clears the description and returns without a redraw. A template shows a generated
		// "Top page of <title> Web site." line, and a part shows its own description. The canvas
		// is then redrawn so the paint handler loads the new thumbnail.
		if (ss == null) {
			sitePartDesc.setText( "");
			return;			
		}
		if (ss instanceof SiteWizardTemplate) {
			SiteWizardTemplate t = (SiteWizardTemplate) ss;
			String desc = "Top page of "+t.getTitle()+" Web site.";
			sitePartDesc.setText( desc);
		}
		else if (ss instanceof SiteWizardSitePart) {
			sitePartDesc.setText( ss.getDescription());
		}

		sitePartCanvas.redraw();
	}

	/**
	 * This method returns the component selected in the table, or null.
	 * @return ISiteWizardComponent or null
	 */
	protected ISiteWizardComponent getSelectionOnTableView() {
		// Returns null for an empty selection, a non-structured selection, or a first element that
		// is not an ISiteWizardComponent.
		ISelection is = sitePartTableViewer.getSelection();
		if (is.isEmpty())
			return null;
		
		if (!(is instanceof StructuredSelection))
			return null;

		Object obj = ((StructuredSelection) is).getFirstElement();
		if (obj == null)
			return null;
		
		if (obj instanceof ISiteWizardComponent) {
			ISiteWizardComponent sst = (ISiteWizardComponent) obj;
			return sst;
		}
		return null;
	}

	
	protected ImageDescriptor getPartThumbnail(ISiteWizardComponent ss) {
		// The thumbnail name is the component path's last segment without its extension, plus
		// .gif, inside the site-part thumbnail folder. For example, a path ending in nav.html
		// gives nav.gif. A null component or a null last segment falls back to part-undefined.
		String fname ="part-undefined";
		
		if(ss != null) {
			fname = ss.getPath().removeFileExtension().lastSegment();
			if (fname == null)
				fname = "part-undefined";
		}
		
		String fullName = new Path(SiteTemplateUtil.getSitePartThumbnailFolderPath().toString()).
										append(fname).addFileExtension ("gif").toString();
		
		// With a null class, createFromFile treats fullName as a file-system path rather than a
		// class resource.
		ImageDescriptor desc = org.eclipse.jface.resource.ImageDescriptor.createFromFile(null, fullName);
		return desc;
	}	
}
