/*
 * Attribute page for the extended inputRowSelect tag, laid out in three columns: id, bind-to,
 * style and the single-select option; the selected and unselected images plus a class for the
 * selected row; and two buttons that add a toolbar or a combo panel to the footer of the enclosing
 * data table. updateData saves the selected inputRowSelect node and its nearest dataTable or
 * dataTableEx ancestor, and the button handler works on those saved nodes, so updateData must have
 * run before a button is pressed. All attribute edits go through launchCommand on the page's tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class RowSelectPage extends JsfPage {

	Composite container = null;

	private IdPair idPair = null;
	private BindToPair bindToPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private FileBrowseImportPair selectedImagePair = null;
	private FileBrowseImportPair unselectedImagePair = null;
	private ClassPair selectedClassPair = null;
	private TrueFalsePair selectOnePair = null;

	private Button addToolbarButton;
	private Button addComboButton;

	/**
	 * Set only by updateData, and null when no table ancestor is found. If the selection is null,
	 * updateData returns early and this keeps its earlier value.
	 */
	private Node dataTableNode;
	private Node rowSelectNode;

	/**
	 * Constructor for RowSelectPage
	 */
	public RowSelectPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "inputRowSelect"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3, true);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] { tagName }, parent);
		bindToPair = new BindToPair(this, new String[] { tagName }, parent, true);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.RowSelectPage_Style_4);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// Empty placeholder cell, so the class pair lines up under the style pair rather than
		// under the style label.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		selectOnePair = new TrueFalsePair(this, new String[] { tagName }, "selectOne", parent, //$NON-NLS-1$
				Messages.RowSelectPage_Single);

		addPairComponent(idPair);
		addPairComponent(bindToPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(selectOnePair);

		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindToPair, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(selectOnePair, 0, 0);

		alignWidth(new HTMLPair[] { idPair, bindToPair });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	protected void createMidColumn(Composite parent) {
		WidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.RowSelectPage_IconDisplayed_1);
		selectedImagePair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.RowSelectPage_SelectedImage_2,
				"srcSelected", 2); //$NON-NLS-1$
		unselectedImagePair = new FileBrowseImportPair(this, new String[] { tagName }, parent,
				Messages.RowSelectPage_UnselectedImage_3, "srcUnselected", 2); //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		WidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.RowSelectPage_SelectRowStyle_5);
		// This ClassPair is bound by name to the columnClasses attribute of inputRowSelect.
		selectedClassPair = new ClassPair(this, new String[] { tagName }, "columnClasses", parent, Messages.RowSelectPage_Classes_1); //$NON-NLS-1$

		addPairComponent(selectedImagePair);
		addPairComponent(unselectedImagePair);
		addPairComponent(selectedClassPair);

		resetPairContainer(selectedImagePair, 0, 0);
		resetPairContainer(unselectedImagePair, 0, 0);
		resetPairContainer(selectedClassPair, 0, 1);

		// The three labels are indented by 6 beneath the section labels above them.
		setHorizontalIndent(new Control[] { selectedImagePair.getLabel(), unselectedImagePair.getLabel(), selectedClassPair.getLabel() },
				6);

		alignWidth(new HTMLPair[] { selectedImagePair, unselectedImagePair });
	}

	protected void createRightColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);
		Label label = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.RowSelectPage_Support);
		// The label may have no layout data, so a new GridData is made in that case. A span of 2
		// lets the heading cover both cells of the two-column area.
		GridData gd = (GridData) label.getLayoutData();
		if (gd == null) {
			gd = new GridData();
		}
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		addToolbarButton = JsfWidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.RowSelectPage_Add, SWT.FLAT, null);
		gd = (GridData) addToolbarButton.getLayoutData();
		if (gd == null) {
			gd = new GridData();
		}
		// The button gets a fixed height from getButtonHeight(17) and is held at the top without
		// taking extra vertical space, so it does not stretch to the height of the row.
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		addToolbarButton.setLayoutData(gd);
		WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.RowSelectPage_Toolbar);

		addComboButton = JsfWidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.RowSelectPage_Add, SWT.FLAT, null);
		gd = (GridData) addComboButton.getLayoutData();
		if (gd == null) {
			gd = new GridData();
		}
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		addComboButton.setLayoutData(gd);

		WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.RowSelectPage_Combo);

		// A single listener serves both buttons, and handleAddSelectionButton tells them apart by
		// the event's widget.
		SelectionAdapter selectionButtonHandler = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddSelectionButton(e);
			}
		};

		addToolbarButton.addSelectionListener(selectionButtonHandler);
		addComboButton.addSelectionListener(selectionButtonHandler);

		setHorizontalIndent(new Control[] { addToolbarButton, addComboButton }, 6);

	}

	/**
	 * Adds a panel to the footer of the saved data table. The toolbar button uses
	 * outputSelecticons, the combo button uses outputSelectmenu, and the button's own text is
	 * passed along.
	 */
	private void handleAddSelectionButton(SelectionEvent e) {
		Button btn = (Button) e.widget;
		if (btn == addToolbarButton) {
			// A static helper on the standard data table page, given whatever table node
			// updateData last found.
			com.ibm.etools.jsf.ri.attrview.pages.DataTablePage.addBorderPanel(dataTableNode, "outputSelecticons", "footer",
					btn.getText());
		} else if (btn == addComboButton) {
			com.ibm.etools.jsf.ri.attrview.pages.DataTablePage.addBorderPanel(dataTableNode, "outputSelectmenu", "footer",
					btn.getText());
		}
		// Runs after either branch and uses the row-select node saved by updateData.
		JsfCommandUtil.setRangeToNode(rowSelectNode, 0);
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// Saved so the button handler can return to this node after editing the table.
		rowSelectNode = this.getSelectedNode();
		if (rowSelectNode == null) {
			return;
		}
		bindToPair.setTargetNode(rowSelectNode);

		// Looks for a dataTable or dataTableEx ancestor, passing view, subview and viewFragment as
		// the second name list. The result is where footer panels are added.
		dataTableNode = FindNodeUtil.findAncestor(rowSelectNode, new String[] { "dataTable", "dataTableEx" }, //$NON-NLS-1$
				new String[] { "view", "subview", "viewFragment" }); //$NON-NLS-1$
	}

	/**
	 * No pair needs special handling here: each change goes to launchCommand with the
	 * inputRowSelect tag name.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Each pair is disposed and its field set to null, then the base page is disposed.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(bindToPair);
		bindToPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(selectedImagePair);
		selectedImagePair = null;
		dispose(unselectedImagePair);
		unselectedImagePair = null;
		dispose(selectedClassPair);
		selectedClassPair = null;
		dispose(selectOnePair);
		selectOnePair = null;
		super.dispose();
	}

	@Override
	public String getHelpId() {
		return "rowSelector"; //$NON-NLS-1$
	}

}
