/*
 * Builds the options page for the extended dataTableEx tag in three areas. The first holds class
 * pairs for columns, rows, header and footer. The second holds a rows number field and five image
 * buttons that add pager or statistics panels. The third holds a scroll-size pair and a button
 * that adds row categorization. updateData caches the selected table node, and one shared
 * selection handler turns a button click into a DataTablePage call on that node. Pair value
 * changes go straight to launchCommand, and dispose releases the pairs and all six buttons.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CSSSizePair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.parts.ClassPart;
import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

/**
 * dataTableEx options page including Style, Paging, Scrolling and Categorization groups
 * 
 * dataTableEx
 */
public class DataTableOptionsPage extends JsfPage {
	/**
	 * Set by updateData from the selected node; it stays null until the first update, and the
	 * feature buttons pass it on as is.
	 */
	private Node dataTableNode = null;
	private ClassPair columnClassesPair = null;
	private ClassPair rowClassesPair = null;
	private ClassPair headerClassPair = null;
	private ClassPair footerClassPair = null;

	private NumberPair rowsPair = null;
	private CSSSizePair scrollPair = null;

	private Button categoryBtn = null;
	private Button pagerWebBtn, pagerGotoBtn, pagerDeluxeBtn, pagerSimpleBtn, statisticsBtn;

	/**
	 * Shared by all six feature buttons; the handler tells them apart by comparing the event
	 * source with the button fields.
	 */
	private SelectionAdapter featureButtonHandler = new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e) {
			handleAddFeatureButton(e);
		}
	};
	
	public DataTableOptionsPage() {
		super(Messages.DataTableOptionsPage_Title); 
		
		tagName = new StringBuilder(EXTENDED_PREFIX).append("dataTableEx").toString();   //$NON-NLS-1$
	}

	protected void create() {
		Composite container = createPageContainer(3, false);
		
		Composite classContainer = createAreaComposite(container, 7);
		Composite pagerContainer = createAreaComposite(container, 7);  
		Composite categorizationContainer = createAreaComposite(container, 7);

		createClassColumn(classContainer);
		createPagerColumn(pagerContainer);
		createCategorizationColumn(categorizationContainer);
	}
	
	private void createClassColumn(Composite parent) {
		WidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.DataTableOptionsPage_Style_Column_Label_3); 

		columnClassesPair = new ClassPair(this, new String[]{tagName}, "columnClasses", parent, Messages.DataTableOptionsPage_ColumnClasses_4, false); //$NON-NLS-1$
		rowClassesPair = new ClassPair(this, new String[]{tagName}, "rowClasses", parent, Messages.DataTableOptionsPage_RowClasses_5, false); //$NON-NLS-1$
		headerClassPair = new ClassPair(this, new String[]{tagName}, "headerClass", parent, Messages.DataTableOptionsPage_HeaderClass_6); //$NON-NLS-1$
		footerClassPair = new ClassPair(this, new String[]{tagName}, "footerClass", parent, Messages.DataTableOptionsPage_FooterClass_7); //$NON-NLS-1$

		addPairComponent(columnClassesPair);
		addPairComponent(rowClassesPair);
		addPairComponent(headerClassPair);
		addPairComponent(footerClassPair);
		
		// Outside win32 the column classes text field gets a width hint of 100; the casts assume
		// the pair's part is a ClassPart whose text control carries GridData.
		if (!SWT.getPlatform().equalsIgnoreCase("win32")) { //$NON-NLS-1$
			((GridData)((ClassPart) columnClassesPair.getPart()).getText().getLayoutData()).widthHint = 100;
		}
		
		resetPairContainer(columnClassesPair,0,1);
		resetPairContainer(rowClassesPair,0,1);
		resetPairContainer(headerClassPair,0,1);
		resetPairContainer(footerClassPair,0,1);
		// Indents the four class labels by 6 before aligning the pairs' widths.
		setHorizontalIndent(new Control[]{columnClassesPair.getLabel(), rowClassesPair.getLabel(), headerClassPair.getLabel(), footerClassPair.getLabel()}, 6);	
		alignWidth(new HTMLPair[]{columnClassesPair, rowClassesPair, headerClassPair, footerClassPair});
	}

	private void createPagerColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);

		JsfWidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_Paging_8); 
		rowsPair = new NumberPair(this, new String[]{tagName}, "rows", twoCols, Messages.DataTableOptionsPage_Rows); //$NON-NLS-1$
		((GridData) ((AVNumberPart)rowsPair.getPart()).getTextControl().getLayoutData()).grabExcessHorizontalSpace=false;
		((GridData) ((AVNumberPart)rowsPair.getPart()).getTextControl().getLayoutData()).widthHint = 30;
		
		// Each image button is followed by a label and gets the same message as its accessible
		// name.
		pagerWebBtn = createPagerButton(twoCols,"JSF_Pager_Web"); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_PagerWeb); 
		JsfWidgetUtil.makeButtonAccessible(pagerWebBtn, Messages.DataTableOptionsPage_PagerWeb); 
		
		pagerGotoBtn = createPagerButton(twoCols,"JSF_Pager_Goto"); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_PagerGoto); 
		JsfWidgetUtil.makeButtonAccessible(pagerGotoBtn, Messages.DataTableOptionsPage_PagerGoto); 

		pagerDeluxeBtn = createPagerButton(twoCols,"JSF_Pager_Deluxe"); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_PagerDeluxe); 
		JsfWidgetUtil.makeButtonAccessible(pagerDeluxeBtn, Messages.DataTableOptionsPage_PagerDeluxe); 

		pagerSimpleBtn = createPagerButton(twoCols,"JSF_Pager_Simple"); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_PagerSimple); 
		JsfWidgetUtil.makeButtonAccessible(pagerSimpleBtn, Messages.DataTableOptionsPage_PagerSimple); 

		statisticsBtn = createPagerButton(twoCols,"JSF_Pager_Statistics"); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_Statistics); 
		JsfWidgetUtil.makeButtonAccessible(statisticsBtn, Messages.DataTableOptionsPage_Statistics); 

		addPairComponent(rowsPair);
		
		// The five buttons get the same indent of 6 as the class labels.
		setHorizontalIndent(new Control[]{pagerWebBtn, pagerGotoBtn, pagerDeluxeBtn, pagerSimpleBtn, statisticsBtn}, 6);	
		resetPairContainer(rowsPair,1,3);
	}

	private void createCategorizationColumn(Composite parent) {
		JsfWidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.DataTableOptionsPage_Scrolling); 

		scrollPair = new CSSSizePair(this, new String[]{tagName}, "scrollSize", parent, Messages.DataTableOptionsPage_ScrollSize); //$NON-NLS-1$
		
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);
		// The categorization heading spans both cells of twoCols; when the label has no GridData,
		// a new one is used.
		CLabel label1 = JsfWidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_Categorization_9);  
        GridData gd = (GridData) label1.getLayoutData();
        if (gd == null)  gd = new GridData();
        gd.horizontalSpan = 2;
        label1.setLayoutData(gd);
		// The Add button's height comes from getButtonHeight(17); it is pinned to the top of its
		// cell and not stretched vertically, and the row category label follows it.
		categoryBtn = JsfWidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_Add_1,SWT.FLAT,null);
        gd = (GridData) categoryBtn.getLayoutData();
        if (gd == null)  gd = new GridData();        
        gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
        gd.verticalAlignment = GridData.BEGINNING;
        gd.grabExcessVerticalSpace = false;
        categoryBtn.setLayoutData(gd);
		WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableOptionsPage_RowCategory_2); 

		categoryBtn.addSelectionListener(featureButtonHandler);

		setHorizontalIndent(new Control[]{categoryBtn, scrollPair.getLabel()}, 6);			
		resetPairContainer(scrollPair,1,3);
		
		addPairComponent(scrollPair);
	}

	public void fireValueChange(AVData data) {
		// Passes the AVData unchanged to launchCommand with the dataTableEx tag.
		launchCommand(tagName, data);
	}
	
	public void dispose() {
        dispose(columnClassesPair);
        dispose(rowClassesPair);
        dispose(headerClassPair);
        dispose(footerClassPair);
        dispose(rowsPair);
        dispose(scrollPair);
		// The buttons are disposed directly because they are not pair components; this needs
		// create to have run, or the fields are null.
		categoryBtn.dispose();
		pagerWebBtn.dispose();
		pagerGotoBtn.dispose();
		pagerDeluxeBtn.dispose();
		pagerSimpleBtn.dispose();
		statisticsBtn.dispose();
		
		super.dispose();
	}
	
	private void handleAddFeatureButton(SelectionEvent e) {
		// The source is cast to Button, and each branch matches one button field by identity. The
		// category button calls addFeature with panelRowCategory, and each pager or statistics
		// button calls addBorderPanel with its own tag and footer. For example, a click on
		// pagerGotoBtn calls addBorderPanel(dataTableNode, pagerGoto, footer, its text). A source
		// that matches no field does nothing.
		Button button = (Button) e.getSource();
		if (button == categoryBtn) {
			DataTablePage.addFeature(dataTableNode, "panelRowCategory", null,button.getText()); //$NON-NLS-1$
		}
		else if (button == pagerWebBtn) {
			DataTablePage.addBorderPanel(dataTableNode, "pagerWeb","footer",button.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (button == pagerGotoBtn) {
			DataTablePage.addBorderPanel(dataTableNode, "pagerGoto","footer",button.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (button == pagerDeluxeBtn) {
			DataTablePage.addBorderPanel(dataTableNode, "pagerDeluxe","footer",button.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (button == pagerSimpleBtn) {
			DataTablePage.addBorderPanel(dataTableNode, "pagerSimple","footer",button.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (button == statisticsBtn) {
			DataTablePage.addBorderPanel(dataTableNode, "outputStatistics","footer",button.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// Caches the selected node for the feature buttons after the inherited update; it may be
		// null.
		dataTableNode = getSelectedNode();
		if (dataTableNode == null) return;
	}

	protected Button createPagerButton(Composite parent, String file) {
		// Loads the image by the given key from the extended plugin and builds a 65 by 17 image
		// button. It creates GridData when the button has none, then attaches the shared feature
		// handler so clicks reach handleAddFeatureButton.
		Image img = ExtendedPlugin.getDefault().getImage(file);
		Button btn  = JsfWidgetUtil.createImageButton(getWidgetFactory(), parent, img, null, null);
        GridData gd = (GridData) btn.getLayoutData();
        if (gd == null)  gd = new GridData();
        gd.heightHint = 17;
        gd.widthHint = 65;
        btn.setLayoutData(gd); 
		btn.addSelectionListener(featureButtonHandler);
		return btn;
	}
	public String getHelpId() {
		return "dataTableEx"; //$NON-NLS-1$
	}
}
