/*
 * Shows a JFace dialog with one row per documentation style element, each row offering read-only
 * font, size and style combos, and keeps those choices in the wizard bean's list of layout style
 * elements. The constructor reads the list from the bean and builds the widgets. createStyleBody
 * records each row's widgets in rowObjects by list position, and the initialize methods later
 * match rows to elements by element name, showing each combo's stored or default selection. Every
 * combo carries its element as widget data, so the selection handlers write changes straight into
 * that element and put it back into layoutElements at the position of the entry with the same
 * name. Manage fonts rebuilds the element list from the content provider and refreshes the rows,
 * Restore defaults resets each row by position, and OK writes layoutElements back to the bean.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElement;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElements;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleSettingsContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * create() in the constructor calls createDialogArea, so every field that area reads must be
 * assigned before create() runs.
 */
public class DocumentationStyleSettings extends Dialog{
	
	static final String COPYRIGHT= //$NON-NLS-1$
	"Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$
	

	/**
	 * Selectors passed to createComboBox to choose which item list and listener a combo gets. As
	 * final fields with constant values, they can serve as switch case labels.
	 */
	private final int FONT_NAME									= 1;
	private final int FONT_SIZE									= 2;
	private final int FONT_STYLE								= 3;
	
	/**
	 * Left and right margin of the outer composite, and the cell gaps used by the header and body
	 * grids.
	 */
	private final int MARGIN_WIDTH								= 15;
	private final int HORIZONTAL_SPACING							= 10;	
	private final int VERTICAL_SPACING							= 10;
	/**
	 * Supplies the element list, and receives the result from both Manage fonts and OK.
	 */
	private ReportWizardBean wizardBean							= null;	

	/**
	 * Working list of style elements shown by the dialog, holding DocumentationStyleElements
	 * located by element name. The Manage fonts handler replaces it with whatever the bean then
	 * returns.
	 */
	private ArrayList<Object> layoutElements					= null;
	/**
	 * Widgets of each row, in the order the rows were built. The array keeps its length when
	 * Manage fonts replaces layoutElements, which is why Restore defaults compares the two sizes.
	 */
	LayoutRowObjects[] rowObjects								= null;

	/**
	 * layoutElements must be set before create(), because create() builds the dialog area and
	 * createStyleBody sizes rowObjects from that list.
	 */
	public DocumentationStyleSettings(Shell shell, ReportWizardBean wizardBean) {
		super(shell);
		layoutElements = wizardBean.getLayoutStyleElements();
		this.wizardBean = wizardBean;
		create();
		// The OK button exists only after create() has built the button bar, so the listener is
		// attached here.
		getButton(IDialogConstants.OK_ID).addSelectionListener(okButtonListener);
	}

	/**
	 * Stacks the column captions, the element rows and the button section in one column between
	 * two horizontal separators. The returned composite is the dialog area.
	 */
	public Control createDialogArea(Composite parent) {
		parent.getShell().setText(Messages.DocumentationStyleSettings_DocumentationStyleSettings);
		Label space = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		space.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = MARGIN_WIDTH;
		composite.setLayout(layout);

		createStyleHeader(composite);		
		createStyleBody(composite);
		createManageFontsSection(composite);
		
		space = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		space.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}
	
	/**
	 * Four equal columns, matching the body grid, so the Font, Size and Style captions line up
	 * with the combos below them.
	 */
	private void createStyleHeader(Composite parent){	
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 0;
		layout.horizontalSpacing = HORIZONTAL_SPACING;
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayout(layout);
		composite.setLayoutData(gd);
	
		// Blank cell above the column of element names.
		Label label = new Label(composite, SWT.NONE);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		label.setLayoutData(gd);
		
		label = new Label(composite, SWT.NONE);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gd);
		label.setText(Messages.DocumentationStyleSettings_FontLabel);
		
		label = new Label(composite, SWT.NONE);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gd);
		label.setText(Messages.DocumentationStyleSettings_SizeLabel);
		
		label = new Label(composite, SWT.NONE);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gd);
		label.setText(Messages.DocumentationStyleSettings_StyleLabel);
	}
	
	/**
	 * Builds one grid row of four cells for each element in layoutElements, then fills the combos.
	 * With an empty list, rowObjects is empty and the grid has no rows.
	 */
	private void createStyleBody(Composite parent){
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 0;
		layout.horizontalSpacing = HORIZONTAL_SPACING;
		layout.verticalSpacing = VERTICAL_SPACING;
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayout(layout);
		composite.setLayoutData(gd);
		
		rowObjects						= new LayoutRowObjects[layoutElements.size()];
		int cnt							= 0;
		// The cast through raw ArrayList lets the Object list be iterated as
		// DocumentationStyleElements. Each entry is cast as the loop reads it, so every entry must
		// be of that type.
		for (DocumentationStyleElements layoutElement: (ArrayList<DocumentationStyleElements>) (ArrayList) layoutElements) {
			rowObjects[cnt] = createDocumentationStyleRow(composite, layoutElement, fontListener, sizeListener);
			cnt++;
		}
		// Runs only after every row exists, because the initialize methods look rows up in
		// rowObjects by element name.
		initializeStyleBody();
	}

	/**
	 * Reloads all three combos of each element's row. It also runs after Manage fonts, so the
	 * existing rows show the new element objects.
	 */
	private void initializeStyleBody(){
		for (DocumentationStyleElements layoutElement: (ArrayList<DocumentationStyleElements>) (ArrayList) layoutElements) {
			initializeDocumentationStyleRow(layoutElement);
		}
	}
	
	/**
	 * Each step finds the row by element name on its own. An element with no matching row leaves
	 * every combo as it was.
	 */
	private void initializeDocumentationStyleRow(DocumentationStyleElements layoutElement){
		initializeFontCombo(layoutElement);
		initializeFontSizeCombo(layoutElement);
		initializeFontStyleCombo(layoutElement);
	}

	/**
	 * Writes the picked font index into the element attached to the combo, then reloads that row's
	 * style combo. The style items and selection are read from the element after the font change.
	 */
	private SelectionListener fontListener = new SelectionListener(){
		public void widgetSelected(SelectionEvent e) {
			Combo c = (Combo)e.getSource();		
			DocumentationStyleElements row = (DocumentationStyleElements)c.getData();
			row.setFontSelection(c.getSelectionIndex());
			initializeFontStyleCombo(row);

			// Puts the combo's element into layoutElements in place of the entry with the same
			// name, so the list holds the object that carries the new selection. An index of -1
			// means no entry has that name, and the list is left alone.
			int idx = getLayoutElementsIndex(row);
			if (idx >= 0)
			{
				layoutElements.remove(idx);
				layoutElements.add(idx, row);
			}
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};


	/**
	 * Applies the picked size index to every DocumentationStyleElement inside the row's element.
	 * Example: if the fifth size is picked (index 4), a member whose size list holds 3 entries
	 * takes its own default, while a member with 6 entries takes index 4.
	 */
	private SelectionListener sizeListener = new SelectionListener(){
		public void widgetSelected(SelectionEvent e) {
			Combo c = (Combo)e.getSource();
			DocumentationStyleElements row = (DocumentationStyleElements)c.getData();
			
			for (Object object : row.getDocumentationStyleElements())
			{
				if (object instanceof DocumentationStyleElement)
				{
					// Elements offering fewer sizes fall back to their default size
					if (((DocumentationStyleElement)object).getFontSize().size() < c.getSelectionIndex())
						((DocumentationStyleElement)object).setFontSizeSelection(((DocumentationStyleElement)object).getFontDefaultSizeSelection());
					else
						((DocumentationStyleElement)object).setFontSizeSelection(c.getSelectionIndex());
				}
			}

			// Same replacement by name as in the font handler.
			int idx = getLayoutElementsIndex(row);
			if (idx >= 0)
			{
				layoutElements.remove(idx);
				layoutElements.add(idx, row);
			}
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * Works like the size handler, but on style lists. A member whose style list has fewer entries
	 * than the picked index takes its own default style selection.
	 */
	private SelectionListener styleListener = new SelectionListener(){
		public void widgetSelected(SelectionEvent e) {
			Combo c = (Combo)e.getSource();
			DocumentationStyleElements row = (DocumentationStyleElements)c.getData();
			
			for (Object object : row.getDocumentationStyleElements())
			{
				if (object instanceof DocumentationStyleElement)
				{
					if (((DocumentationStyleElement)object).getFontStyle().size() < c.getSelectionIndex())
						((DocumentationStyleElement)object).setFontStyleSelection(((DocumentationStyleElement)object).getFontDefaultStyleSelection());
					else
						((DocumentationStyleElement)object).setFontStyleSelection(c.getSelectionIndex());
				}
			}

			// Same replacement by name as in the font handler.
			int idx = getLayoutElementsIndex(row);
			if (idx >= 0)
			{
				layoutElements.remove(idx);
				layoutElements.add(idx, row);
			}
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * A right-aligned pair of buttons below the rows. Each button gets a tooltip and its own help
	 * context id.
	 */
	private void createManageFontsSection(Composite parent){
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.END;
		composite.setLayout(layout);
		composite.setLayoutData(gd);

		Button manageFonts = new Button(composite, SWT.NONE);
		manageFonts.setLayoutData(new GridData());
		manageFonts.setText(Messages.DocumentationStyleSettings_manageFonts);
		ReportWizardUtils.setDefaultButtonSize(manageFonts);
		manageFonts.addSelectionListener(manageFontsListener);
		manageFonts.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsManageFonts);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(manageFonts, "com.ibm.etools.msg.reporting.infrastructure.wdoc0061"); //$NON-NLS-1$


		Button restoreDefaults = new Button(composite, SWT.NONE);
		restoreDefaults.setLayoutData(new GridData());
		restoreDefaults.setText(Messages.DocumentationStyleSettings_restoreDefaults);
		ReportWizardUtils.setDefaultButtonSize(restoreDefaults);
		restoreDefaults.addSelectionListener(restoreDefaultsListener);	
		restoreDefaults.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsRestoreDefaults);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(restoreDefaults, "com.ibm.etools.msg.reporting.infrastructure.wdoc0062"); //$NON-NLS-1$
	}

	/**
	 * Puts every row back to its default font, size and style, in both the element and the combo.
	 * Rows and elements are paired by position, not by name, so the guard below skips the reset
	 * whenever their counts differ.
	 */
	private SelectionListener restoreDefaultsListener = new SelectionListener(){
		public void widgetSelected(SelectionEvent e) {

			// Only restore when every row has a matching layout element
			if (rowObjects.length != layoutElements.size())
				return;

			for (int cnt = 0; cnt < rowObjects.length; cnt++)
			{
				// Row cnt is taken to show element cnt, which holds while both follow the order
				// used when the body was built.
				LayoutRowObjects layoutRowObjects = rowObjects[cnt];
				DocumentationStyleElements elements = (DocumentationStyleElements)layoutElements.get(cnt);
				int defaultIndex;
				Combo combo;
				
				String[] fonts = elements.getFonts();
				defaultIndex = elements.getFontDefaultSelection();
				elements.setFontSelection(defaultIndex);
				// setText on a read-only combo only takes effect when the text is one of its
				// items, so the items are set before the default text. The combo's data is left as
				// it was.
				layoutRowObjects.getFontCombo().setItems(fonts);
				layoutRowObjects.getFontCombo().setText(fonts[defaultIndex]);

				String[] sizes = elements.getFontSizes();
				defaultIndex = elements.getSizeDefaultSelection();
				elements.setSizeSelection(defaultIndex);
				combo = layoutRowObjects.getSizeCombo();
				combo.setItems(sizes);
				combo.setText(sizes[defaultIndex]);

				String[] styles = elements.getFontStyles();
				defaultIndex = elements.getStyleDefaultSelection();
				elements.setStyleSelection(defaultIndex);
				combo = layoutRowObjects.getStyleCombo();
				combo.setItems(styles);
				combo.setText(styles[defaultIndex]);
			}	
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * Opens the font management dialog, then rebuilds the element list from
	 * DocumentationStyleSettingsContentProvider, so the list may now offer different fonts, sizes
	 * or styles. Choices made in this dialog carry over by element name. A new element with no old
	 * element of the same name keeps what the provider gave it.
	 */
	private SelectionListener manageFontsListener = new SelectionListener(){
		public void widgetSelected(SelectionEvent e) {

			Shell shell = getShell();
			
			FontManagementDialog managementDialog = new FontManagementDialog(shell, wizardBean);
			managementDialog.open();

			DocumentationStyleSettingsContentProvider contentProvider = new DocumentationStyleSettingsContentProvider();
			Object[] contentArray = contentProvider.getElements(null);
			// Copied into an ArrayList so the list can later be cast to ArrayList<Object> for the
			// bean. Arrays.asList alone returns a fixed-size list that is not a
			// java.util.ArrayList.
			List contentList = new ArrayList(Arrays.asList(contentArray));
			
			
			Iterator<Object> contentListIterator = contentList.iterator();
			while (contentListIterator.hasNext()) {
				Object contentListObject = contentListIterator.next();
				if (contentListObject instanceof DocumentationStyleElements)
				{
					DocumentationStyleElements contentListElement = (DocumentationStyleElements)contentListObject;
					// The inner search stops at the first old element with the same name.
					Iterator<Object> layoutElementsIterator = layoutElements.iterator();
					while (layoutElementsIterator.hasNext()) {
						Object layoutElementsObject = layoutElementsIterator.next();
						if (layoutElementsObject instanceof DocumentationStyleElements)
						{
							DocumentationStyleElements layoutElementsElement = (DocumentationStyleElements)layoutElementsObject;
							if (layoutElementsElement.getElementName().equals(contentListElement.getElementName()))
							{
								// We found a match, now sync the selection indices of the remembered selection with the new catalog
								contentListElement.setFontSelection(layoutElementsElement.getFontSelection());
								contentListElement.setSizeSelection(layoutElementsElement);
								contentListElement.setStyleSelection(layoutElementsElement);
								break;
							}
						}
					}					
				}
			}

			// The bean takes the new list at once, before OK is pressed, and layoutElements is
			// read back from it. initializeStyleBody then binds each existing row to the new
			// element of the same name and refills its combos. A new element with no existing row
			// gets no row, since rows are built only in createStyleBody.
			wizardBean.setLayoutStyleElements((ArrayList<Object>)contentList);			
			layoutElements = wizardBean.getLayoutStyleElements();			
			initializeStyleBody();
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * Hands the working list back to the bean when OK is selected. The selection handlers have
	 * already written the combo changes into the element objects.
	 */
	private SelectionListener okButtonListener = new SelectionListener(){
		public void widgetSelected(SelectionEvent e) {

			// Store the changes in the wizardBean
			wizardBean.setLayoutStyleElements(layoutElements);
			
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * The order of creation matters: the label and the three combos fill the four grid columns of
	 * one row, in the same order as the header captions.
	 */
	private LayoutRowObjects createDocumentationStyleRow(Composite parent, DocumentationStyleElements layoutElement, SelectionListener fontListener, SelectionListener sizeListener) {		
		Label elementLabel				= createLabel(parent, layoutElement.getElementName());
		Combo fontCombo					= createComboBox(parent, layoutElement, FONT_NAME);
		Combo sizeCombo					= createComboBox(parent, layoutElement, FONT_SIZE);
		Combo styleCombo				= createComboBox(parent, layoutElement, FONT_STYLE);
		setComboToolTipText(layoutElement, fontCombo, sizeCombo, styleCombo);
		setComboHelp(layoutElement, fontCombo, sizeCombo, styleCombo);
		LayoutRowObjects elementLayout	= new LayoutRowObjects(layoutElement, elementLabel, fontCombo, sizeCombo, styleCombo);
		return elementLayout;
	}

	/**
	 * Chooses a tooltip set by comparing the element name with seven localized labels, and the
	 * first match wins. A name that matches none of them leaves all three combos without tooltips.
	 */
	private void setComboToolTipText(DocumentationStyleElements layoutElement, Combo fontCombo, Combo sizeCombo, Combo styleCombo) {
		if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label1))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsPlainFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsPlainSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsPlainStyle);
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label2))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsChapterFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsChapterSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsChapterStyle);
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label3))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsSourceFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsSourceSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsSourceStyle);
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label4))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsCaptionFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsCaptionSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsCaptionStyle);
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label5))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsDefinitionFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsDefinitionSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsDefinitionStyle);
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label6))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsHeaderFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsHeaderSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsHeaderStyle);
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label7))
		{
			fontCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsTOCFont);
			sizeCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsTOCSize);
			styleCombo.setToolTipText(Messages.Tooltip_DocumentationStyleSettingsTOCStyle);
		}
	}

	/**
	 * Uses the same name matching as the tooltips, attaching a separate help context id to each of
	 * the three combos. An unmatched name gets no help id.
	 */
	private void setComboHelp(DocumentationStyleElements layoutElement,
			Combo fontCombo, Combo sizeCombo, Combo styleCombo) {
		if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label1))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0040"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0041"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0042"); //$NON-NLS-1$
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label2))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0043"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0044"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0045"); //$NON-NLS-1$
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label3))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0046"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0047"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0048"); //$NON-NLS-1$
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label4))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0049"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0050"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0051"); //$NON-NLS-1$
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label5))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0052"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0053"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0054"); //$NON-NLS-1$
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label6))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0055"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0056"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0057"); //$NON-NLS-1$
		}
		else if (layoutElement.getElementName().equals(Messages.ReportingConstants_Label7))
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fontCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0058"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(sizeCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0059"); //$NON-NLS-1$
			PlatformUI.getWorkbench().getHelpSystem().setHelp(styleCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0060"); //$NON-NLS-1$
		}
	}

	private Label createLabel(Composite parent, String label){
		Label returnLabel = new Label(parent, SWT.NONE);
		returnLabel.setLayoutData(new GridData());
		returnLabel.setText(label);
		return returnLabel;
	}

	/**
	 * Read-only, so the user can only pick from the items. The element is stored as widget data,
	 * and the selection handlers read it back with getData to know which element to change. An
	 * unknown kind leaves the combo empty and with no listener.
	 */
	private Combo createComboBox(Composite parent, DocumentationStyleElements layoutElement, int style){
		Combo combo = new Combo(parent, SWT.READ_ONLY);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		combo.setLayoutData(gd);
		combo.setData(layoutElement);
		switch (style){
			case FONT_NAME:
				combo.setItems(layoutElement.getFonts());
				combo.addSelectionListener(fontListener);
				break;
			case FONT_SIZE:
				combo.setItems(layoutElement.getFontSizes());
				combo.addSelectionListener(sizeListener);
				break;
			case FONT_STYLE:
				combo.setItems(layoutElement.getFontStyles());
				combo.addSelectionListener(styleListener);
				break;
			default:
		}
		return combo;
	}
	
	/**
	 * Finds the row whose element has the same name, binds that row to this element, and shows the
	 * element's font selection. The stored index is used when it lies from 0 to length minus 1,
	 * otherwise the default is used. Example: with 4 fonts, a stored index of 6 or -1 becomes the
	 * default index, which is then written back to the element.
	 */
	private void initializeFontCombo(DocumentationStyleElements layoutElement){
		
		String name = null;
		Combo combo = null;
		int index = 0;
		
		// index is still 0 here, so the test only needs at least one row to exist.
		if (rowObjects != null && rowObjects.length > index)
		{
			name = layoutElement.getElementName();
			
			for(int cnt = 0; cnt < rowObjects.length; cnt++)
			{
				if (rowObjects[cnt].getLayoutElement().getElementName().equals(name))
				{
					rowObjects[cnt].setLayoutElement(layoutElement);
					
					String[] items = layoutElement.getFonts();
					index = layoutElement.getFontSelection();
					if (index < 0 || index >= layoutElement.getFonts().length)
						index = layoutElement.getFontDefaultSelection();
					layoutElement.setFontSelection(index);
					combo = rowObjects[cnt].getFontCombo();
					// The items are reset from the element because it may be a new object after
					// Manage fonts. The data is reset so later selections go to this element.
					combo.removeAll();
					combo.setItems(items);
					combo.setData(layoutElement);
					combo.setText(items[index]);
					
					break;
				}
			}
		}
	}

	/**
	 * Uses the same lookup and range check as the font combo, applied to the size list and its
	 * default. The chosen index is stored through setAllSizeSelection.
	 */
	private void initializeFontSizeCombo(DocumentationStyleElements layoutElement){
		
		String name = null;
		Combo combo = null;
		int index = 0;
		
		if (rowObjects != null && rowObjects.length > index)
		{
			name = layoutElement.getElementName();
			
			for(int cnt = 0; cnt < rowObjects.length; cnt++)
			{
				if (rowObjects[cnt].getLayoutElement().getElementName().equals(name))
				{
					rowObjects[cnt].setLayoutElement(layoutElement);
					
					String[] items = layoutElement.getFontSizes();
					index = layoutElement.getSizeSelection();
					if (index < 0 || index >= layoutElement.getFontSizes().length)
						index = layoutElement.getSizeDefaultSelection();
					layoutElement.setAllSizeSelection(index);
					combo = rowObjects[cnt].getSizeCombo();
					combo.removeAll();
					combo.setItems(items);
					combo.setData(layoutElement);
					combo.setText(items[index]);

					break;
				}
			}
		}
	}

	/**
	 * Uses the same lookup and range check, applied to the style list. The font handler also calls
	 * it, so the style combo is refilled after every font change.
	 */
	private void initializeFontStyleCombo(DocumentationStyleElements layoutElement){
		
		String name = null;
		Combo combo = null;
		int index = 0;
		
		if (rowObjects != null && rowObjects.length > index)
		{
			name = layoutElement.getElementName();
			
			for(int cnt = 0; cnt < rowObjects.length; cnt++)
			{
				if (rowObjects[cnt].getLayoutElement().getElementName().equals(name))
				{
					rowObjects[cnt].setLayoutElement(layoutElement);
					
					String[] items = layoutElement.getFontStyles();
					index = layoutElement.getStyleSelection();
					if (index < 0 || index >= layoutElement.getFontStyles().length)
						index = layoutElement.getStyleDefaultSelection();
					layoutElement.setAllStyleSelection(index);
					combo = rowObjects[cnt].getStyleCombo();
					combo.removeAll();
					combo.setItems(items);
					combo.setData(layoutElement);
					combo.setText(items[index]);
					
					break;
				}
			}
		}
	}

	/**
	 * Holds the widgets of one dialog row plus the element they currently show. The initialize
	 * methods swap in a new element when one with the same name arrives.
	 */
	private class LayoutRowObjects
	{
		private DocumentationStyleElements element	= null;
		private Label label							= null;
		private Combo fontCombo						= null;
		private Combo sizeCombo						= null;
		private Combo styleCombo					= null;
		
		public LayoutRowObjects(DocumentationStyleElements element, Label label, Combo fontCombo, Combo sizeCombo, Combo styleCombo)
		{
			this.element								= element;
			this.label									= label;
			this.fontCombo								= fontCombo;
			this.sizeCombo								= sizeCombo;
			this.styleCombo								= styleCombo;
		}

		public DocumentationStyleElements getLayoutElement()
		{
			return this.element;
		}

		public void setLayoutElement(DocumentationStyleElements element)
		{
			this.element								= element;
		}

		public Label getLabel()
		{
			return this.label;
		}

		public Combo getFontCombo()
		{
			return this.fontCombo;
		}

		public Combo getSizeCombo()
		{
			return this.sizeCombo;
		}

		public Combo getStyleCombo()
		{
			return this.styleCombo;
		}		
	}

	/**
	 * Searches layoutElements in order by element name and returns the position of the first
	 * match, or -1. The counter advances only past DocumentationStyleElements entries, so the
	 * result counts those entries alone.
	 */
	private int getLayoutElementsIndex(DocumentationStyleElements layoutElement){
		int foundAt	= -1;
		int cnt		= 0;
		String elementName = null;

		// Now go thru the layout elements looking for a match in the elements
		for (Object o: layoutElements){
			if (o instanceof DocumentationStyleElements){
				elementName = ((DocumentationStyleElements)o).getElementName();

				// Check to see if we have a match
				if (layoutElement.getElementName().equals(elementName)){
					foundAt = cnt;
					break;
				}
				cnt++;
			}
		}

		return foundAt;
	}



	
}
