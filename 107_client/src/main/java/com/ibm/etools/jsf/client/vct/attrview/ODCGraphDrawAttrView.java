/*
 * Builds the attribute view for a graph-drawing control. The constructor adds three page specs
 * (label format, data format and all attributes), and createAdditionalPages adds three tabbed
 * panes (main, labels and series). Each spec passes only a viewer class name to ODCPageSpec, which
 * creates the viewer later. The Class objects behind those names are resolved once, while the
 * class is initialized, and cached in the static fields declared below the specs.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.eclipse.swt.widgets.Composite;

public class ODCGraphDrawAttrView extends ODCFormatAttrView  {
	
	/**
	 * The label-format viewer class is loaded while this class is initialized. If the name cannot
	 * be found, classForName throws NoClassDefFoundError, and the whole view class then fails to
	 * initialize.
	 */
	private static PageSpec ODC_LABEL_FORMAT_PAGE= 
		new ODCPageSpec("INPUT_FORMAT_PAGE", //$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrView_Label_Format_1"),  //$NON-NLS-1$
				"com.ibm.etools.jsf.client.extended.odct0053", //$NON-NLS-1$
				new String[0],
				(ODCGraphDrawAttrView.labelFormatPageClass!=null ? ODCGraphDrawAttrView.labelFormatPageClass : 
					(ODCGraphDrawAttrView.labelFormatPageClass = classForName("com.ibm.etools.jsf.client.vct.attrview.ODCGraphDrawLabelFormatAttrPage")))
						.getName());  //$NON-NLS-1$

	/**
	 * This spec follows the same pattern as the label-format spec, but resolves the data-format
	 * viewer with help id odct0054.
	 */
	private static PageSpec ODC_DATA_FORMAT_PAGE= 
		new ODCPageSpec("INPUT_FORMAT_PAGE", //$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrView_Data_Format_2"), //$NON-NLS-1$
				"com.ibm.etools.jsf.client.extended.odct0054", //$NON-NLS-1$
				new String[0],
				(ODCGraphDrawAttrView.dataFormatPageClass!=null ? ODCGraphDrawAttrView.dataFormatPageClass : 
					(ODCGraphDrawAttrView.dataFormatPageClass = classForName("com.ibm.etools.jsf.client.vct.attrview.ODCGraphDrawDataFormatAttrPage")))
						.getName()); //$NON-NLS-1$
	
	/**
	 * The all-attributes tab reuses the generic data-grid all-attributes page class rather than a
	 * graph-specific one.
	 */
	private static PageSpec ODC_ALL_PAGE =
		new ODCPageSpec("ALL_PAGE", //$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrView_All_1"),  //$NON-NLS-1$
				"com.ibm.etools.jsf.client.extended.odct0311", //$NON-NLS-1$
				new String[0],
				(ODCGraphDrawAttrView.dataGridAllPageClass!=null ? ODCGraphDrawAttrView.dataGridAllPageClass :
					(ODCGraphDrawAttrView.dataGridAllPageClass = classForName("com.ibm.etools.jsf.client.vct.attrview.ODCDataGridAllAttrPage"))).getName()); //$NON-NLS-1$
	
	/**
	 * These cache fields have no initializer, so the values assigned to them during the spec
	 * initializers above are not reset to null afterwards.
	 */
	static Class labelFormatPageClass;
	
	static Class dataFormatPageClass;
	
	static Class dataGridAllPageClass;
	
	/**
	 * The specs are added after the superclass constructor has run, so they are registered in the
	 * order label format, data format, all.
	 */
	public ODCGraphDrawAttrView(Composite parent) {
		super(parent);
		addPageSpec(ODC_LABEL_FORMAT_PAGE);
		addPageSpec(ODC_DATA_FORMAT_PAGE);
		addPageSpec(ODC_ALL_PAGE);
	}

	/**
	 * The tab indices 0, 1 and 2 place main, labels and series first. Their count must match
	 * getNumOfAdditionalPages.
	 */
	protected void createAdditionalPages() {
		// Create and Register Main Attribute Page
		Composite p = createTabbedPane(ODCGraphDrawAttrPage.DEFAULT_PAGE_TITLE, 0);
		// Stores the main page in the inherited fMainPage field as well as registering it.
		fMainPage = new ODCGraphDrawAttrPage(p);
		registerPage(fMainPage);
		
		// Create and Register Label Attribute Page
		p = createTabbedPane(ODCGraphDrawLabelsAttrPage.DEFAULT_PAGE_TITLE, 1);
		ODCAttrPage labelsPage = new ODCGraphDrawLabelsAttrPage(p);
		registerPage(labelsPage);
		
		// Create and register Series Attribute Page
		p = createTabbedPane(ODCGraphDrawSeriesAttrPage.DEFAULT_PAGE_TITLE, 2);
		ODCAttrPage seriesPage = new ODCGraphDrawSeriesAttrPage(p);
		registerPage(seriesPage);
	}

	/**
	 * Must equal the number of panes created in createAdditionalPages, which is three.
	 */
	protected int getNumOfAdditionalPages() {
		return 3;
	}
	

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError. This lets
	 * the method be called inside static field initializers.
	 */
	static Class classForName(String name) {
		Class aClass = null;
		try {
			aClass = Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
		return aClass;
	}
	
}
