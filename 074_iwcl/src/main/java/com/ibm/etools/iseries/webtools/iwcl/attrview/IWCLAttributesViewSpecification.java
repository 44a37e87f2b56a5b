/*
 * Declares the attributes-view layout for each supported widget tag as page descriptors grouped
 * into folder descriptors, and maps a DOM node to its folder. IWCLAttributesViewManager passes the
 * selected node to findFolder and hands the result to IWCLAttributesViewFactory, which loads the
 * folder class named in the descriptor. Page descriptors are static constants, so one instance
 * such as STYLEPAGE can appear in several folders. Each page must stay declared above the folders
 * that list it, because static fields initialize in source order and Java rejects a forward
 * reference by simple name.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * The Constants class for Attribute View
 */
public class IWCLAttributesViewSpecification {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";


	/**
	 * The main page of each folder is the only page given a third argument. Every other page
	 * descriptor passes null there.
	 */
	public static final HTMLPageDescriptor TEXT_PAGE = new HTMLPageDescriptor(
		"TextEntryPage", "Text", "com.ibm.etools.iseries.webtools.iwcl.iwcl2000"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * This uses the same DataAttributesPage class name as LABEL_DATAPAGE; the two differ only in
	 * their second argument.
	 */
	public static final HTMLPageDescriptor TEXT_DATAPAGE = new HTMLPageDescriptor(
		"DataAttributesPage", "TextData", null); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Events pages appear in every folder except Table, Label and Image.
	 */
	public static final HTMLPageDescriptor TEXT_EVENTSPAGE = new HTMLPageDescriptor(
		"TextEntryEventsPage", "TextEvents", null); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * STYLEPAGE is shared by the Text, TextArea, Table, SelectionBox, RadioButtonGroup, Label,
	 * Hyperlink, ComboBox, CheckBox and Button folders, and is always their last page.
	 */
	public static final HTMLPageDescriptor STYLEPAGE = new HTMLPageDescriptor(
		"StylePage", "Style", null); //$NON-NLS-1$ //$NON-NLS-2$


	/** TextEntry Folder Descriptor */
	public static final HTMLFolderDescriptor TEXTFOLDER = new HTMLFolderDescriptor(
		"TextEntryFolder", "Text", //$NON-NLS-1$ //$NON-NLS-2$
		new HTMLPageDescriptor[]{
			TEXT_PAGE, TEXT_DATAPAGE, TEXT_EVENTSPAGE, STYLEPAGE});


	/**
	 * This is the main TextArea page. Unlike the Text folder, the TextArea folder has no data
	 * page.
	 */
	public static final HTMLPageDescriptor TEXTAREA_PAGE = new HTMLPageDescriptor(
			"TextAreaPage", "TextArea", "com.ibm.etools.iseries.webtools.iwcl.iwcl2007"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor TEXTAREA_EVENTSPAGE = new HTMLPageDescriptor(
		"TextAreaEventsPage", "TextAreaEvents", null); //$NON-NLS-1$ //$NON-NLS-2$


		/** TextArea Folder Descriptor */
	public static final HTMLFolderDescriptor TEXTAREAFOLDER = new HTMLFolderDescriptor(
		"TextAreaFolder", "TextArea", //$NON-NLS-1$ //$NON-NLS-2$
		new HTMLPageDescriptor[]{
			TEXTAREA_PAGE, TEXTAREA_EVENTSPAGE, STYLEPAGE});


	/** Table pages **/
	public static final HTMLPageDescriptor TABLE_PAGE = new HTMLPageDescriptor(
			"TablePage", "Table", "com.ibm.etools.iseries.webtools.iwcl.iwcl2008"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Together with TABLE_PAGE and STYLEPAGE, these make up TableFolder's five pages, the largest
	 * layout declared here.
	 */
	public static final HTMLPageDescriptor TABLE_PARAMETERSPAGE = new HTMLPageDescriptor(
			"TableParametersPage", "TableParameters", null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLPageDescriptor TABLE_FEATURESPAGE = new HTMLPageDescriptor(
			"TableFeaturesPage", "TableFeatures", null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLPageDescriptor TABLE_COLUMNSPAGE = new HTMLPageDescriptor(
			"TableColumnsPage", "TableColumns", null); //$NON-NLS-1$ //$NON-NLS-2$

		/** Table Folder Descriptor */
	public static final HTMLFolderDescriptor TABLEFOLDER = new HTMLFolderDescriptor(
		"TableFolder", "Table", //$NON-NLS-1$ //$NON-NLS-2$
		new HTMLPageDescriptor[]{
				TABLE_PAGE, TABLE_PARAMETERSPAGE, TABLE_FEATURESPAGE, TABLE_COLUMNSPAGE,
				STYLEPAGE});


	/**
	 * SelectionBox, RadioButtonGroup and ComboBox each follow the same four-page pattern: main
	 * page, data page, events page, then STYLEPAGE.
	 */
	public static final HTMLPageDescriptor SELECTIONBOX_PAGE = new HTMLPageDescriptor(
			"SelectionBoxPage", "SelectionBox", "com.ibm.etools.iseries.webtools.iwcl.iwcl2005"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Data pages exist only for the Text, SelectionBox, RadioButtonGroup, Label and ComboBox
	 * folders.
	 */
	public static final HTMLPageDescriptor SELECTIONBOX_DATAPAGE = new HTMLPageDescriptor(
			"SelectionBoxDataPage", "SelectionBoxData", null); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor SELECTIONBOX_EVENTSPAGE = new HTMLPageDescriptor(
			"SelectionBoxEventsPage", "SelectionBoxEvents", null); //$NON-NLS-1$ //$NON-NLS-2$

		/** SelectionBox Folder Descriptor */
	public static final HTMLFolderDescriptor SELECTIONBOXFOLDER = new HTMLFolderDescriptor(
		"SelectionBoxFolder", "SelectionBox", //$NON-NLS-1$ //$NON-NLS-2$
		new HTMLPageDescriptor[]{
				SELECTIONBOX_PAGE, SELECTIONBOX_DATAPAGE, SELECTIONBOX_EVENTSPAGE,
				STYLEPAGE});

	public static final HTMLPageDescriptor RADIOBUTTONGROUP_PAGE = new HTMLPageDescriptor(
			"RadioButtonGroupPage", "RadioButtonGroup", "com.ibm.etools.iseries.webtools.iwcl.iwcl2006"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor RADIOBUTTONGROUP_DATAPAGE = new HTMLPageDescriptor(
			"RadioButtonGroupDataPage", "RadioButtonGroupData", null); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor RADIOBUTTONGROUP_EVENTSPAGE = new HTMLPageDescriptor(
			"RadioButtonGroupEventsPage", "RadioButtonGroupEvents", null); //$NON-NLS-1$ //$NON-NLS-2$

		/** RadioButtonGroup Folder Descriptor */
	public static final HTMLFolderDescriptor RADIOBUTTONGROUPFOLDER = new HTMLFolderDescriptor(
		"RadioButtonGroupFolder", "RadioButtonGroup", //$NON-NLS-1$ //$NON-NLS-2$
		new HTMLPageDescriptor[]{
				RADIOBUTTONGROUP_PAGE, RADIOBUTTONGROUP_DATAPAGE, RADIOBUTTONGROUP_EVENTSPAGE,
				STYLEPAGE});

	public static final HTMLPageDescriptor LABEL_PAGE = new HTMLPageDescriptor(
			"LabelPage", "Label", "com.ibm.etools.iseries.webtools.iwcl.iwcl2001"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The Label folder has a data page but no events page.
	 */
	public static final HTMLPageDescriptor LABEL_DATAPAGE = new HTMLPageDescriptor(
			"DataAttributesPage", "LabelData", null); //$NON-NLS-1$ //$NON-NLS-2$

	/** Label Folder Descriptor */
	public static final HTMLFolderDescriptor LABELFOLDER = new HTMLFolderDescriptor(
			"LabelFolder", "Label", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{
					LABEL_PAGE, LABEL_DATAPAGE, STYLEPAGE});

	/**
	 * The ImageButton folder lists only this page and its events page, without STYLEPAGE.
	 */
	public static final HTMLPageDescriptor IMAGEBUTTON_PAGE = new HTMLPageDescriptor(
			"ImageButtonPage", "ImageButton", "com.ibm.etools.iseries.webtools.iwcl.iwcl2011"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor IMAGEBUTTON_EVENTSPAGE = new HTMLPageDescriptor(
			"ImageButtonEventsPage", "ImageButtonEvents", null); //$NON-NLS-1$ //$NON-NLS-2$
	/** ImageButton Folder Descriptor */
	public static final HTMLFolderDescriptor IMAGEBUTTONFOLDER = new HTMLFolderDescriptor(
			"ImageButtonFolder", "ImageButton", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{
					IMAGEBUTTON_PAGE, IMAGEBUTTON_EVENTSPAGE});
	/**
	 * This is the only page of ImageFolder, which also leaves out STYLEPAGE.
	 */
	public static final HTMLPageDescriptor IMAGE_PAGE = new HTMLPageDescriptor(
			"ImagePage", "Image", "com.ibm.etools.iseries.webtools.iwcl.iwcl2010"); //$NON-NLS-1$ //$NON-NLS-2$
	/** Image Folder Descriptor */
	public static final HTMLFolderDescriptor IMAGEFOLDER = new HTMLFolderDescriptor(
			"ImageFolder", "Image", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{
					IMAGE_PAGE});

	/**
	 * Hyperlink, CheckBox and Button share a three-page pattern: main page, events page, then
	 * STYLEPAGE.
	 */
	public static final HTMLPageDescriptor HYPERLINK_PAGE = new HTMLPageDescriptor(
			"HyperlinkPage", "Hyperlink", "com.ibm.etools.iseries.webtools.iwcl.iwcl2012"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor HYPERLINK_EVENTSPAGE = new HTMLPageDescriptor(
			"HyperlinkEventsPage", "HyperlinkEvents", null); //$NON-NLS-1$ //$NON-NLS-2$
	/** Hyperlink Folder Descriptor */
	public static final HTMLFolderDescriptor HYPERLINKFOLDER = new HTMLFolderDescriptor(
			"HyperlinkFolder", "Hyperlink", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{
					HYPERLINK_PAGE, HYPERLINK_EVENTSPAGE,
					STYLEPAGE});

	/**
	 * The ComboBox folder mirrors the SelectionBox layout page for page, with its own class names.
	 */
	public static final HTMLPageDescriptor COMBOBOX_PAGE = new HTMLPageDescriptor(
			"ComboBoxPage", "ComboBox", "com.ibm.etools.iseries.webtools.iwcl.iwcl2004"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor COMBOBOX_DATAPAGE = new HTMLPageDescriptor(
			"ComboBoxDataPage", "ComboBoxData", null); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor COMBOBOX_EVENTSPAGE = new HTMLPageDescriptor(
			"ComboBoxEventsPage", "ComboBoxEvents", null); //$NON-NLS-1$ //$NON-NLS-2$
	/** ComboBox Folder Descriptor */
	public static final HTMLFolderDescriptor COMBOBOXFOLDER = new HTMLFolderDescriptor(
			"ComboBoxFolder", "ComboBox", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{
					COMBOBOX_PAGE, COMBOBOX_DATAPAGE, COMBOBOX_EVENTSPAGE,
					STYLEPAGE});

	public static final HTMLPageDescriptor CHECKBOX_PAGE = new HTMLPageDescriptor(
			"CheckBoxPage", "CheckBox", "com.ibm.etools.iseries.webtools.iwcl.iwcl2003"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor CHECKBOX_EVENTSPAGE = new HTMLPageDescriptor(
			"CheckBoxEventsPage", "CheckBoxEvents", null); //$NON-NLS-1$ //$NON-NLS-2$
	/** CheckBox Folder Descriptor */
	public static final HTMLFolderDescriptor CHECKBOXFOLDER = new HTMLFolderDescriptor(
			"CheckBoxFolder", "CheckBox", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{
					CHECKBOX_PAGE, CHECKBOX_EVENTSPAGE,
					STYLEPAGE});

	public static final HTMLPageDescriptor BUTTON_PAGE = new HTMLPageDescriptor(
			"ButtonPage", "Button", "com.ibm.etools.iseries.webtools.iwcl.iwcl2002"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final HTMLPageDescriptor BUTTON_EVENTSPAGE = new HTMLPageDescriptor(
			"ButtonEventsPage", "ButtonEvents", null); //$NON-NLS-1$ //$NON-NLS-2$
	/** Button Folder Descriptor */
	public static final HTMLFolderDescriptor BUTTONFOLDER = new HTMLFolderDescriptor(
			"ButtonFolder", "Button", //$NON-NLS-1$ //$NON-NLS-2$
			new HTMLPageDescriptor[]{ 
					BUTTON_PAGE, BUTTON_EVENTSPAGE,
					STYLEPAGE});

	/**
	 * Finds attribute views by node.
	 * 
	 * @param node Node object to find
	 */
	public static HTMLFolderDescriptor findFolder(Node node){
		// A null node yields no folder. createFolder then returns null as well, and the manager
		// shows nothing.
		if(node == null) return null;
		// getLocalName drops any namespace prefix, so an "iwcl:WButton" element yields "WButton".
		// IWCLTagLabelProvider compares the full prefixed node name instead.
		String name = node.getLocalName();
		// Matching is exact and case-sensitive. The twelve names are distinct, so each maps to
		// exactly one folder and the order of the tests does not change the result.
		if(name.equals("WTextEntry")) {
			return TEXTFOLDER;
		}
		else if(name.equals("WLabel")) {
			return LABELFOLDER;
		}
		else if(name.equals("WButton")) {
			return BUTTONFOLDER;
		}
		else if(name.equals("WImageButton")) {
			return IMAGEBUTTONFOLDER;
		}
		else if(name.equals("WCheckBox")) {
			return CHECKBOXFOLDER;
		}
		else if(name.equals("WComboBox")) {
			return COMBOBOXFOLDER;
		}		
		else if(name.equals("WSelectionBox")) {
			return SELECTIONBOXFOLDER;
		}
		else if(name.equals("WRadioButtonGroup")) {
			return RADIOBUTTONGROUPFOLDER;
		}
		else if(name.equals("WTextArea")) {
			return TEXTAREAFOLDER;
		}
		else if(name.equals("WImage")) {
			return IMAGEFOLDER;
		}
		else if(name.equals("WHyperlink")) {
			return HYPERLINKFOLDER;
		}
		else if(name.equals("WTable")) {
			return TABLEFOLDER;
		}
		// The prefix is never checked, so an element from another namespace with a listed local
		// name still gets a folder. Any other name falls through to null.
		return null;
	}

}
