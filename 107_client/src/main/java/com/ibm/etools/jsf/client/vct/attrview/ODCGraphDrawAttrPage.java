/*
 * Builds the attribute form for a graph-draw control and keeps it and an ODCGraphDraw model in
 * step in both directions. The constructor lays out the widgets in a three-column grid, then
 * setup() attaches one updater command per widget. Each updater compares the widget with the
 * model, returns early when they already agree, and otherwise writes the model and usually calls
 * updateDocument. update(model) stores the model and copies its values back into the widgets, with
 * the inherited updating flag raised around the writes, then enables or disables the axis
 * controls. The updaters dereference fModel, so update must have run before any of them fires.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDraw;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ODCGraphDrawAttrPage extends ODCAttrPage {

	public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Basics_1"); //$NON-NLS-1$

	// model
	ODCGraphDraw fModel;

	// id
	Text fIdText;
	// bind to
	Text fBindToText;
	Button fBindToButton;

	// width/height
	Text fWidthText;
	Combo fWidthCombo;
	Text fHeightText;
	Combo fHeightCombo;

	// title
	Text fTitleText;
	Text fXAxisTitleText;
	Text fYAxisTitleText;
	Button fTitleButton;
	Button fXAxisTitleButton;
	Button fYAxisTitleButton;

	Label fChartTypeLabel;
	Button fShowPieButton;
	Button fShowBarButton;
	Button fShowLineButton;
	Combo fFirstChartCombo;
	Button fShowLegendButton;
	Combo fYAxisDivisionsCombo;
	Button fShowLabelCheckBox;

	/**
	 * Localized value stored as the model's first chart when no default chart is chosen; it is
	 * entry 0 of fFirstChartValues.
	 */
	static final String DEFAULT_FIRST_CHART_SELECTION = ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage._2"); //$NON-NLS-1$
	/**
	 * Parallel to the items of fFirstChartCombo by index: 0 is the no-default entry, 1 pie, 2 bar,
	 * 3 line. The combo shows localized labels, but the model stores these strings, so choosing
	 * the combo's item 2 writes "Bar". The updaters and update() rely on this alignment.
	 */
	static final String[] fFirstChartValues = { DEFAULT_FIRST_CHART_SELECTION, "Pie", "Bar", "Line" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * These strings are both the combo items and the model values, so a selection index maps
	 * straight to a model value.
	 */
	static final String[] fYAxisDivisionsValues = { "10", "20", "30"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public ODCGraphDrawAttrPage(Composite parent) {
		super(parent);
		
		Composite composite;
		GridLayout layout;
		GridData gd;
		
		// compose
		composite = baseComposite;
		// The Show Chart row below depends on this count: its label takes the first column and its
		// canvas spans the other two.
		layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		
		// id
		fIdText = createTextField(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0")); //$NON-NLS-1$
		//bind to
		Object[] objs = createTextWithButton(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_to__0")); //$NON-NLS-1$
		fBindToText = (Text)objs[1];
		fBindToButton = (Button)objs[2];

		// Size
		createSeparator(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Size_6")); //$NON-NLS-1$
		objs = createSizeFieldWithUnit(composite, true, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Width__7")); //$NON-NLS-1$
		fWidthText  = (Text)objs[1];
		fWidthCombo  = (Combo)objs[2];
		objs = createSizeFieldWithUnit(composite, true, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Height__8")); //$NON-NLS-1$
		fHeightText  = (Text)objs[1];
		fHeightCombo  = (Combo)objs[2];
		
		// Draw
		createSeparator(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Chart_Options_9")); //$NON-NLS-1$
		fChartTypeLabel = new Label(composite, SWT.NONE);
		fChartTypeLabel.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Show_Chart__10")); //$NON-NLS-1$
		
		// Nested container that lets the three chart-type check boxes share one row of the outer
		// grid; it has six columns and each button spans two.
		Canvas canvas = new Canvas(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 6;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 2;
		canvas.setLayout(layout);
	    gd =  new GridData(GridData.FILL_HORIZONTAL);
	    gd.grabExcessHorizontalSpace = true;
	    gd.horizontalSpan = 2;
	    canvas.setLayoutData(gd);	
	

		fShowPieButton = new Button(canvas, SWT.CHECK);
		
		fShowPieButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Pie_11")); //$NON-NLS-1$
	    gd =  new GridData(GridData.FILL_HORIZONTAL);
	    gd.grabExcessHorizontalSpace = true;
	    gd.horizontalSpan = 2;
	    fShowPieButton.setLayoutData(gd);

		fShowBarButton = new Button(canvas, SWT.CHECK);
		
		fShowBarButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Bar_12")); //$NON-NLS-1$
	    gd =  new GridData(GridData.FILL_HORIZONTAL);
	    gd.grabExcessHorizontalSpace = true;
	    gd.horizontalSpan = 2;
	    fShowBarButton.setLayoutData(gd);

		fShowLineButton = new Button(canvas, SWT.CHECK);
		fShowLineButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Line_13")); //$NON-NLS-1$
	    gd =  new GridData(GridData.FILL_HORIZONTAL);
	    gd.grabExcessHorizontalSpace = true;
	    gd.horizontalSpan = 2;
	    fShowLineButton.setLayoutData(gd);
		    

		fFirstChartCombo = createComboBox(
				composite,
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Default_Chart__14"), 3 //$NON-NLS-1$
				);
		// Item order must match fFirstChartValues, because the selection index is used to look up
		// that array; the blank first item stands for DEFAULT_FIRST_CHART_SELECTION.
		fFirstChartCombo.setItems(new String[]{"",//$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage_Pie_1"),//$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage_Bar_2"),//$NON-NLS-1$
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage_Line_3")//$NON-NLS-1$
		});
		fFirstChartCombo.select(0);
		
		fYAxisDivisionsCombo = createComboBox(
				composite,
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Number_of_Horizontal_Divisions__15"), 3 //$NON-NLS-1$
				);
		// No entry is selected here; update() selects the entry that matches the model.
		fYAxisDivisionsCombo.setItems(fYAxisDivisionsValues);
		
		fShowLegendButton = createCheckBox(
		composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Show_Legend_16")); //$NON-NLS-1$

		fShowLabelCheckBox = createCheckBox(
				composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage_Show_Data_Values_1")); //$NON-NLS-1$

		// Titles
		createSeparator(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Titles_17")); //$NON-NLS-1$
		objs = createTextWithButton(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Chart_title__18")); //$NON-NLS-1$
		fTitleText = (Text)objs[1];
		fTitleButton = (Button)objs[2];
		objs = createTextWithButton(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Category_(X)_axis_title__19")); //$NON-NLS-1$
		fXAxisTitleText = (Text)objs[1];
		fXAxisTitleButton = (Button)objs[2];
		objs = createTextWithButton(composite, ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawAttrPage.Value_(Y)_axis_title__20")); //$NON-NLS-1$
		fYAxisTitleText = (Text)objs[1];
		fYAxisTitleButton = (Button)objs[2];

		setupScrolledComposite();

		// set up
		setup();
	}
	
	
	String getPageHelpId() {
		return "com.ibm.etools.jsf.client.extended.odct0050"; //$NON-NLS-1$
	}

	/**
	 * Registers an updater command or selection listener for each widget. Every updater turns a
	 * widget change into a model change, and most of them end with updateDocument.
	 */
	private void setup() {

		// id
		class IdUpdater implements ODCUpdateCommand {
			public void execute() {
				// Returning early when the text already equals the model avoids a redundant
				// document write, for example when update() has just set this field from the
				// model.
				if(fIdText.getText().equals(fModel.getId())) return;
				fModel.setId(fIdText.getText());
				fModel.updateDocument();
			}
		}
		setupListenerForText(fIdText, new IdUpdater());
		
		// bind to
		class ValueRefUpdater implements ODCUpdateCommand {
			public void execute() {
					if(fBindToText.getText().equals(fModel.getValue())) return;
					fModel.setValue(fBindToText.getText());
					fModel.updateDocument();
			}
		}
		setupListenerForValue(fBindToText, new ValueRefUpdater());
		fBindToButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				openBindDataDialog(fModel, fBindToText, true);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		// size
		class WidthUpdater implements ODCUpdateCommand {
			public void execute() {
					// While the inherited executing_command flag is set, the widgets are not read;
					// the model's current state is only pushed to the document.
					if(executing_command) {
						fModel.updateDocument();
						return;
					}
					// Joins the number and the unit. Text "50" with the combo on "%" gives "50%".
					// With any other unit the bare text is used, such as "200".
					String str = fWidthCombo.getText().equals("%") ? fWidthText.getText() + "%" : fWidthText.getText(); //$NON-NLS-1$ //$NON-NLS-2$
					if(str.equals(fModel.getWidth())) return;
					// A lone "%" means the number field is empty. If the model holds a width, the
					// width is cleared to "" rather than stored as "%". For example, an empty
					// field with unit "%" and a model width of "120" sets the width to "".
					if(str.equals("%") && fModel.getWidth().length() > 0) str = ""; //$NON-NLS-1$ //$NON-NLS-2$
					fModel.setWidth(str);	
			}
		}
		setupListenerForPercentageText(fWidthText, fWidthCombo, new WidthUpdater());
		
		class HeightUpdater implements ODCUpdateCommand {
			public void execute() {
					if(executing_command) {
						fModel.updateDocument();
						return;
					}
					// Same rule as for width: number plus "%" when the percent unit is chosen, and
					// a lone "%" clears a non-empty model height.
					String str = fHeightCombo.getText().equals("%") ? fHeightText.getText() + "%" : fHeightText.getText(); //$NON-NLS-1$ //$NON-NLS-2$
					if(str.equals(fModel.getHeight())) return;
					if(str.equals("%") && fModel.getHeight().length() > 0) str = ""; //$NON-NLS-1$ //$NON-NLS-2$
					fModel.setHeight(str);	
			}
		}
		setupListenerForPercentageText(fHeightText, fHeightCombo, new HeightUpdater());
		
		// draw
		class ShowPieUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fShowPieButton.getSelection() == fModel.isShowPie()) return;
				fModel.setShowPie(fShowPieButton.getSelection());
				// If pie is unchecked while the default-chart combo points at pie (index 1), the
				// model's first chart falls back to the no-default value, so the default never
				// names a hidden chart type.
				if(fFirstChartCombo.getSelectionIndex() == 1 && !fModel.isShowPie()) {
					fModel.setFirstChart(DEFAULT_FIRST_CHART_SELECTION);
				}
				fModel.updateDocument();
			}
		}
		setupListenerForCheckBox(fShowPieButton, new ShowPieUpdater());

		class ShowBarUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fShowBarButton.getSelection() == fModel.isShowBar()) return;
				fModel.setShowBar(fShowBarButton.getSelection());
				// Same rule as for pie, for bar at combo index 2.
				if(fFirstChartCombo.getSelectionIndex() == 2 && !fModel.isShowBar()) {
					fModel.setFirstChart(DEFAULT_FIRST_CHART_SELECTION);
				}
				fModel.updateDocument();
			}
		}
		setupListenerForCheckBox(fShowBarButton, new ShowBarUpdater());

		class ShowLineUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fShowLineButton.getSelection() == fModel.isShowLine()) return;
				fModel.setShowLine(fShowLineButton.getSelection());
				// Same rule as for pie, for line at combo index 3.
				if(fFirstChartCombo.getSelectionIndex() == 3 && !fModel.isShowLine()) {
					fModel.setFirstChart(DEFAULT_FIRST_CHART_SELECTION);
				}
				fModel.updateDocument();
			}
		}
		setupListenerForCheckBox(fShowLineButton, new ShowLineUpdater());

		class FirstChartUpdater implements ODCUpdateCommand {
			public void execute() {
				// Maps the combo index to the model string through fFirstChartValues; index 0
				// yields DEFAULT_FIRST_CHART_SELECTION.
				String firstChart = fFirstChartValues[fFirstChartCombo.getSelectionIndex()];
				if(firstChart.equals(fModel.getFirstChart())) return;
				fModel.setFirstChart(firstChart);
				
				// Choosing a default chart also switches that chart type on in the model. For
				// example, picking Line while line is off sets showLine to true. In this file the
				// check box changes only when update() copies the model back into it.
				if(fFirstChartCombo.getSelectionIndex() == 1 && !fModel.isShowPie()) { // pie
					fModel.setShowPie(true);
				} else if(fFirstChartCombo.getSelectionIndex() == 2 && !fModel.isShowBar()) { // bar
					fModel.setShowBar(true);
				} else if(fFirstChartCombo.getSelectionIndex() == 3 && !fModel.isShowLine()) { // line
					fModel.setShowLine(true);
				}
					
				fModel.updateDocument();
			}
		}
		setupListenerForCombo(fFirstChartCombo, new FirstChartUpdater());

		class YAxisDivisionsUpdater implements ODCUpdateCommand {
			public void execute() {
				// Looks up the model value by index, so the combo's item order must stay equal to
				// fFirstChartValues' sibling array fYAxisDivisionsValues.
				String divisions = fYAxisDivisionsValues[fYAxisDivisionsCombo.getSelectionIndex()];
				if(divisions.equals(fModel.getYAxisDivisions())) return;
				fModel.setYAxisDivisions(divisions);
				fModel.updateDocument();
			}
		}
		setupListenerForCombo(fYAxisDivisionsCombo, new YAxisDivisionsUpdater());

		class ShowLegendUpdater implements ODCUpdateCommand {
			public void execute() {
				// Legend and data-value check boxes map one to one onto model booleans and affect
				// no other setting.
				if(fShowLegendButton.getSelection() == fModel.isShowLegend()) return;
				fModel.setShowLegend(fShowLegendButton.getSelection());
				fModel.updateDocument();
			}
		}
		setupListenerForCheckBox(fShowLegendButton, new ShowLegendUpdater());
		
		class ShowLabelUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fShowLabelCheckBox.getSelection() == fModel.isShowLabel())return;
				fModel.setShowLabel(fShowLabelCheckBox.getSelection());
				fModel.updateDocument();				
			}
		}
		setupListenerForCheckBox(fShowLabelCheckBox, new ShowLabelUpdater());
		
		// title
		class TitleKeyUpdater implements ODCUpdateCommand {
			public void execute() {
					if(fTitleText.getText().equals(fModel.getTitle())) return;
					fModel.setTitle(fTitleText.getText());
					fModel.updateDocument();	
			}
		}
		setupListenerForText(fTitleText, new TitleKeyUpdater());
		fTitleButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
					// The dialog result is compared with the model first. When they are equal, the
					// text field is left as it is. Otherwise the field is set and the model is
					// written from the field.
					String str = openBindStringDataDialog(fModel, false);
					if(str.equals(fModel.getTitle())) return;
					fTitleText.setText(str);
					fModel.setTitle(fTitleText.getText());
					fModel.updateDocument();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		class XAxisTitleKeyUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fXAxisTitleText.getText().equals(fModel.getXAxisTitle())) return;
				fModel.setXAxisTitle(fXAxisTitleText.getText());
				fModel.updateDocument();
			}
		}
		setupListenerForText(fXAxisTitleText, new XAxisTitleKeyUpdater());
		fXAxisTitleButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
					// Same order as the chart-title button: compare first, then set the field and
					// the model.
					String str = openBindStringDataDialog(fModel, false);
					if(str.equals(fModel.getXAxisTitle())) return;
					fXAxisTitleText.setText(str);
					fModel.setXAxisTitle(fXAxisTitleText.getText());
					fModel.updateDocument();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		class YAxisTitleKeyUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fYAxisTitleText.getText().equals(fModel.getYAxisTitle())) return;
				fModel.setYAxisTitle(fYAxisTitleText.getText());
				fModel.updateDocument();
			}
		}
		setupListenerForText(fYAxisTitleText, new YAxisTitleKeyUpdater());
		fYAxisTitleButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
					String str = openBindStringDataDialog(fModel, false);
					// Unlike the other two title buttons, this one sets the text field before the
					// comparison. The field therefore shows the dialog result even when the model
					// already holds it.
					fYAxisTitleText.setText(str);
					if(str.equals(fModel.getYAxisTitle())) return;
					fModel.setYAxisTitle(fYAxisTitleText.getText());
					fModel.updateDocument();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}
	

	/**
	 * Stores the given control as the current model and makes every widget show its values. Each
	 * widget is written only when it differs from the model. The last step decides whether the
	 * axis-related controls are enabled.
	 */
	public void update(ODCControl model) {
		fModel = (ODCGraphDraw)model;
		boolean enabled;

		// The flag is raised before any widget write below and cleared only after the last one.
		updating = true;

		// id
		if(!fIdText.getText().equals(fModel.getId())) fIdText.setText(fModel.getId());
		// Binding
		if(!fBindToText.getText().equals(fModel.getValue())) fBindToText.setText(fModel.getValue());

		// size
		if(!(fWidthText.getText() + fWidthCombo.getText()).equals(fModel.getWidth())) {
			// Splits the model width into number and unit. "50%" gives text "50" and unit index 1.
			// "200" gives text "200" and unit index 0. An empty width leaves the text empty and
			// deselects the unit combo.
			String str = fModel.getWidth();
			int index = str.endsWith("%") ? 1 : 0; //$NON-NLS-1$
			if(index == 1) {
				str = str.substring(0, str.length() - 1);
				fWidthText.setText(str);
			} else {
				fWidthText.setText(str);
			}
			if(str.length() > 0) {
				fWidthCombo.select(index);
			} else {
				fWidthCombo.deselectAll();
			}
		}
		// Same split as for width: a trailing "%" selects unit index 1, no "%" selects index 0,
		// and an empty height deselects the unit.
		if(!(fHeightText.getText() + fHeightCombo.getText()).equals(fModel.getHeight())) {
			String str = fModel.getHeight();
			int index = str.endsWith("%") ? 1 : 0; //$NON-NLS-1$
			if(index == 1) {
				str = str.substring(0, str.length() - 1);
				fHeightText.setText(str);
			} else {
				fHeightText.setText(str);
			}
			if(str.length() > 0) {
				fHeightCombo.select(index);
			} else {
				fHeightCombo.deselectAll();
			}
		}

		// chart draw
		if(fShowPieButton.getSelection() != fModel.isShowPie()) fShowPieButton.setSelection(fModel.isShowPie());

		if(fShowBarButton.getSelection() != fModel.isShowBar()) fShowBarButton.setSelection(fModel.isShowBar());

		if(fShowLineButton.getSelection() != fModel.isShowLine()) fShowLineButton.setSelection(fModel.isShowLine());

		// Resyncs when the combo has no selection or its mapped value differs from the model.
		// Index 0 is selected first, so a model value found nowhere in fFirstChartValues shows as
		// the blank entry. The loop then moves the selection to the matching index, for example 3
		// for "Line".
		if(
				(fFirstChartCombo.getSelectionIndex() == -1 && fModel.getFirstChart() != null) ||
				!fFirstChartValues[fFirstChartCombo.getSelectionIndex()].equals(fModel.getFirstChart())
		) {
			fFirstChartCombo.select(0);
			for(int i = 0; i < fFirstChartValues.length; i++) {
				if(fFirstChartValues[i].equals(fModel.getFirstChart())) {
					fFirstChartCombo.select(i);
					break;
				}
			}
		}

		// Same resync as the first-chart combo. A model value that is not "10", "20" or "30"
		// leaves entry 0 selected.
		if(
				(fYAxisDivisionsCombo.getSelectionIndex() == -1 && fModel.getYAxisDivisions() != null) ||
				!fYAxisDivisionsValues[fYAxisDivisionsCombo.getSelectionIndex()].equals(fModel.getYAxisDivisions())
		) {
			fYAxisDivisionsCombo.select(0);
			for(int i = 0; i < fYAxisDivisionsValues.length; i++) {
				if(fYAxisDivisionsValues[i].equals(fModel.getYAxisDivisions())) {
					fYAxisDivisionsCombo.select(i);
					break;
				}
			}
		}
		
		// Check boxes are written only when they differ from the model.
		if(fShowLegendButton.getSelection() != fModel.isShowLegend()) fShowLegendButton.setSelection(fModel.isShowLegend());
		if(fShowLabelCheckBox.getSelection() != fModel.isShowLabel()) fShowLabelCheckBox.setSelection(fModel.isShowLabel());
		// titles
		if(!fTitleText.getText().equals(fModel.getTitle())) fTitleText.setText(fModel.getTitle());
		if(!fXAxisTitleText.getText().equals(fModel.getXAxisTitle())) fXAxisTitleText.setText(fModel.getXAxisTitle());
		if(!fYAxisTitleText.getText().equals(fModel.getYAxisTitle())) fYAxisTitleText.setText(fModel.getYAxisTitle());
		// axis settings do not apply to a pie-only chart
		enabled = (fModel.isShowPie() && !fModel.isShowBar() && !fModel.isShowLine()) ? false : true;
		// Example: pie on, bar off, line off gives enabled false. Pie on with bar on gives true,
		// as does any state with pie off. All five axis controls share the one flag.
		fXAxisTitleText.setEnabled(enabled);
		fXAxisTitleButton.setEnabled(enabled);
		fYAxisTitleText.setEnabled(enabled);
		fYAxisTitleButton.setEnabled(enabled);
		fYAxisDivisionsCombo.setEnabled(enabled);

		// Cleared last, after every widget and enabled state has been written from the model.
		updating = false;
	}
}
