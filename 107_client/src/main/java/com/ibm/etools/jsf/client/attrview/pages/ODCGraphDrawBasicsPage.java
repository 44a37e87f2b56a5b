/*
 * Builds and runs a three-column attribute page for the graphDraw tag, with identity and size
 * fields on the left, chart-type check boxes and an initial-chart drop-down in the middle, and
 * title, legend and grid-line options on the right. Every pair shares the same tag-name array, so
 * each one reads and writes attributes on that one tag. When a chart-type box changes, the
 * drop-down is rebuilt from the boxes that are checked, and the new firstChart value is written in
 * the same command as the box's own attribute. The horizontal grid box writes two attributes at
 * once, and updateData rebuilds the drop-down whenever the page loads new data.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData; // mend: the data TrueFalsePair makes (was jsf.attrview.data)
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ODCGraphDrawBasicsPage extends ODCPage {
	
	/**
	 * Holds a single tag name, set in create, which every pair receives so they all bind to the
	 * same element.
	 */
	private String[] fTagNames;
	private Composite fContainer;
	private IdPair fIdPair;
	private BindToPair fBindToPair;
	private ClassPair fClassPair;
	private PixelPercentPair fWidthPair;
	private PixelPercentPair fHeightPair;
	private TrueFalsePair fBarPair;
	private TrueFalsePair fPiePair;
	private TrueFalsePair fLinePair;
	/**
	 * Edits the firstChart attribute; its items are replaced by updateInitialChartPair, so they
	 * always match the checked chart types.
	 */
	private DropDownPair fInitialChartPair;
	private StringPair fChartTitle;
	private TrueFalsePair fShowLegendPair;
	private TrueFalsePair fShowHGridPair;
	private TrueFalsePair fShowVGridPair;
	
	/**
	 * Parallel to CHART_TYPE_VALUES: the same index gives a chart's translated label and its
	 * stored attribute value, and both are indexed by the CHART_TYPE_ constants below.
	 */
	private static final String[] CHART_TYPE_DISPLAY = {Messages._UI_ODC_TOOLS_ATTRVIEW_Bar_0, Messages._UI_ODC_TOOLS_ATTRVIEW_Pie_0, Messages._UI_ODC_TOOLS_ATTRVIEW_Line_0};
	private static final String[] CHART_TYPE_VALUES = {"Bar", "Pie", "Line"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * Indexes into the two arrays above and are the only inputs isShowChart maps to a specific
	 * check box.
	 */
	private static final short CHART_TYPE_BAR = 0;
	private static final short CHART_TYPE_PIE = 1;
	private static final short CHART_TYPE_LINE = 2;
	
	public ODCGraphDrawBasicsPage() {
		super();
	}

	/**
	 * Lays out the page and creates every pair; the pair fields stay null until this runs, and
	 * later methods such as updateControl dereference them.
	 */
	protected void create() {

		fTagNames = new String[] {ODC_PREFIX + "graphDraw"}; //$NON-NLS-1$
		
		/*
         *    -----------------------------------------
		 *   |          |             |                |
		 *   |  Column  |    Column   |     Column     |
		 *   |    1     |      2      |       3        |
		 *   |          |             |                |
		 *   -----------------------------------------
		 */
		int numberOfColumns = 3;
		fContainer = createPageContainer(numberOfColumns);
		
		// Create areas for each container page.
		Composite leftColumn = createAreaComposite(fContainer, 7);
		Composite midColumn = createAreaComposite(fContainer, 7);
		Composite rightColumn = createAreaComposite(fContainer, 7);
		
		// The columns are filled left to right in the same order the three area composites were
		// added to the three-column container.
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	/**
	 * Builds ID, Bind To, Class, Width and Height, with separators between the groups, and
	 * registers each pair so the page updates it.
	 */
	private void createLeftColumn(Composite parent) {
		
		/*
         *                    -----------------------------------------------
         *      ID....:      |                                               |
         *	   -----------------------------------------------
         *   BindTo.:      |                                               |
         *	   -----------------------------------------------
         *separator line.............................................       |
         *	   ------------------------------------------------
         *   Class.:      |                                               |
         *	   ------------------------------------------------
         *separator line.............................................       |
         *	   ------------------------------------------------
         *   Size:  |               |         |               |   |
         *          |    Width:     |         |    Height:    |   |
         *          |               |         |               |   |
         *          ------------------------------------------------
         * 
         */
		
		Composite idContainer;
		Composite widthHeightContainer;
		
		// ID
		fIdPair = new IdPair(this, fTagNames, parent);
		// Bind To
		fBindToPair = createBindToPair(fTagNames, "value", parent, Messages._UI_ODC_TOOLS_ATTRVIEW_1, new String[] {"Server Side", "Scripting"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		fBindToPair.removeValidators();
		
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		// Class
		idContainer = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), idContainer, Messages._UI_ODC_TOOLS_ATTRVIEW_2);
		fClassPair = new ClassPair(this, fTagNames, idContainer);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		// Size
		widthHeightContainer = createAreaComposite(parent, 2, 7, false);
		Label widthLabel = WidgetUtil.createLabel(getWidgetFactory(), widthHeightContainer, Messages._UI_ODC_TOOLS_ATTRVIEW_4);
		if (widthLabel.getLayoutData() == null)
			widthLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		// Fixes the Width label's hint to its own text width plus 2 pixels; the line above ensures
		// it has GridData, so the cast cannot fail on a missing layout.
		int width = stringLengthInPixels(parent, widthLabel.getText())+2;
		((GridData)widthLabel.getLayoutData()).widthHint = width;
		fWidthPair = new PixelPercentPair(this, fTagNames, "width", widthHeightContainer, Messages._UI_ODC_TOOLS_ATTRVIEW_5); //$NON-NLS-1$
		// An empty label takes one grid cell between the width and height controls.
		new Label(widthHeightContainer, SWT.NONE);
		fHeightPair = new PixelPercentPair(this, fTagNames, "height", widthHeightContainer, Messages._UI_ODC_TOOLS_ATTRVIEW_6); //$NON-NLS-1$

		// Add components
		resetPairContainer(fIdPair, 1, 3);
		resetPairContainer(fBindToPair, 0, 1);
		resetPairContainer(fClassPair, 0, 1);
		resetPairContainer(fHeightPair, 0, 3);
		resetPairContainer(fWidthPair, 0, 3);
		
		addPairComponent(fIdPair);
		addPairComponent(fBindToPair);

		addPairComponent(fClassPair);

		addPairComponent(fHeightPair);
		addPairComponent(fWidthPair);
		
		// The five left-column pairs are passed together so they are aligned as one group.
		alignWidth(new HTMLPair[]{fIdPair, fBindToPair, fClassPair, fWidthPair, fHeightPair});
	}
	
	/**
	 * Builds the three chart-type check boxes and the initial-chart drop-down beneath them.
	 */
	private void createMidColumn(Composite parent) {
		
		/*
         *                    -----------------------------------------------
         *Chart Type.........separator line.............................................
         *	   -----------------------------------------------
		 *		 Bar       Pie		   Line              -
         *	   -----------------------------------------------
         *initial chart...separator line.............................................
         *	   -----------------------------------------------
         *   			  |               |                       -
         *	   			  |	 (drop down)  |                       -
         *	   			  |				 |                       -
         *	   			  -----------------------------------------------
         * 
         */
		
		Composite chartTypeContainer;
		Composite initialChartContainer;
		AVDropdownListPart dropDownPart;
		int maxWidth;
		
		// Chart Type
		chartTypeContainer = createAreaComposite(parent, 4, 7, false);
		WidgetUtil.createLabel(getWidgetFactory(), chartTypeContainer, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_0);
		
		// Each box edits its own boolean attribute named after the chart type; fireValueChange
		// compares incoming data against these pairs' data to route changes.
		fBarPair = new TrueFalsePair(this, fTagNames, "bar", chartTypeContainer, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_2); //$NON-NLS-1$
		fPiePair = new TrueFalsePair(this, fTagNames, "pie", chartTypeContainer, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_1); //$NON-NLS-1$
		fLinePair = new TrueFalsePair(this, fTagNames, "line", chartTypeContainer, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_3); //$NON-NLS-1$
		
		// Initial chart
		initialChartContainer = createAreaComposite(parent, 2, 7, false);
		fInitialChartPair = new DropDownPair(this, fTagNames, "firstChart", initialChartContainer, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_4, null, null, false);
		// The cast relies on DropDownPair supplying a dropdown list part; GridData is added if
		// missing so the width hint below can be set.
		dropDownPart = ((AVDropdownListPart)fInitialChartPair.getPart());
		if (dropDownPart.getComboControl().getLayoutData() == null)
			dropDownPart.getComboControl().setLayoutData(new GridData());
		
		// Sizes the combo to its widest possible item label plus 25 pixels, so any of Bar, Pie or
		// Line fits whichever subset is listed.
		maxWidth = JsfWidgetUtil.getTextExtentMax(initialChartContainer, new String[] {Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_2, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_1, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_3}).x + 25;
		((GridData)dropDownPart.getComboControl().getLayoutData()).widthHint = maxWidth;
		
		resetPairContainer(fBarPair, 0, 0);
		resetPairContainer(fPiePair, 0, 0);
		resetPairContainer(fLinePair, 0, 0);
		resetPairContainer(fInitialChartPair, 0, 3);
		
		addPairComponent(fBarPair);
		addPairComponent(fPiePair);
		addPairComponent(fLinePair);
		addPairComponent(fInitialChartPair);
	}
	
	/**
	 * Builds the Other section: a title text field and three check boxes, each indented 10 pixels
	 * under the section label.
	 */
	private void createRightColumn(Composite parent) {
		
		/*
		 *    	           -----------------------------------------------
		 *    Other........separator line.............................................
		 *    			  |               |                       -
		 *	   			  |	              |                       -
		 *	   			  |				 |                       -
		 *	   			  -----------------------------------------------
		 */
		
		// Other
		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_5);
		
		fChartTitle = new StringPair(this, fTagNames, "title", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_6); //$NON-NLS-1$
		fShowLegendPair = new TrueFalsePair(this, fTagNames, "showLegend", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_7); //$NON-NLS-1$
		fShowHGridPair = new TrueFalsePair(this, fTagNames, "showHGridlinesLine", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_8); //$NON-NLS-1$
		fShowVGridPair = new TrueFalsePair(this, fTagNames, "showVGridlinesLine", parent, Messages._UI_ODC_TOOLS_ODCGraphDrawBasicsPage_9); //$NON-NLS-1$
		
		setHorizontalIndent(new Control[]{fChartTitle.getPart().getContainer(), fShowLegendPair.getPart().getContainer(), fShowHGridPair.getPart().getContainer(), fShowVGridPair.getPart().getContainer()}, 10);
		
		resetPairContainer(fChartTitle, 1, 3);
		resetPairContainer(fShowLegendPair, 0, 0);
		resetPairContainer(fShowHGridPair, 0, 0);
		resetPairContainer(fShowVGridPair, 0, 0);
		
		addPairComponent(fChartTitle);
		addPairComponent(fShowLegendPair);
		addPairComponent(fShowHGridPair);
		addPairComponent(fShowVGridPair);
	}
	
	/**
	 * Enables the initial chart drop down only when it has a value.
	 */
	public void updateControl() {
		super.updateControl();
		// The drop-down is enabled only while it holds a non-null value, which
		// updateInitialChartPair leaves null when no chart type is checked.
		boolean enabled = fInitialChartPair.getData().getValue() != null;
		fInitialChartPair.setEnabled(enabled);
	}
	
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		
		// Runs after the base class has loaded the check boxes, because it reads their state to
		// rebuild the drop-down items.
		updateInitialChartPair();
	}
	
	/**
	 * Intercepts check-box changes that must touch more than one attribute; any other data,
	 * including the legend and vertical grid boxes, goes to the base handler.
	 */
	public void fireValueChange(AVData adata) {

		// Chart type and horizontal grid line check boxes change
		// several attributes in one command.
		if (adata instanceof TrueFalseData) {
			// Matching is by identity with each pair's data object, not by value.
			if (adata == fBarPair.getData())
				handleDisplayChartsChange(adata, "bar");  //$NON-NLS-1$
			else if (adata == fPiePair.getData())
				handleDisplayChartsChange(adata, "pie"); //$NON-NLS-1$
			else if (adata == fLinePair.getData())
				handleDisplayChartsChange(adata, "line");  //$NON-NLS-1$
			else if (adata == fShowHGridPair.getData()) {
				String attrValue = (String)adata.getValue();
				List<NamedValue> attributes = new ArrayList<NamedValue>();
				// The third argument is true only when the value is non-null; the same value and
				// flag are used for both attributes.
				NamedValue namedValue = new NamedValue("showHGridlinesLine", attrValue, (attrValue != null));	//$NON-NLS-1$
				attributes.add(namedValue);
				// The one horizontal grid box also drives the bar-chart grid attribute, so both
				// names change together in one command.
				namedValue = new NamedValue("showHGridlinesBar", attrValue, (attrValue != null));	//$NON-NLS-1$
				attributes.add(namedValue);
				NodeListPicker picker = getNodeListPicker(adata);
				RangeCommand command = new ChangeMultiAttributesCommand(adata, picker, attributes);
				launchCommand(command);
			}
			else
				super.fireValueChange(adata);
		}
		else
			super.fireValueChange(adata);
	}
	
	/**
	 * Writes a chart-type box's attribute and, when the chosen initial chart changes as a result,
	 * firstChart too, all in one command.
	 */
	private void handleDisplayChartsChange(AVData adata, String attrName) {
		// Captured before the drop-down items are replaced, so the comparison below is against the
		// value the page held before this change.
		String currentInitialChart = (String)fInitialChartPair.getData().getValue();
		String initialChart = updateInitialChartPair();
			
		String attrValue = (String)adata.getValue();
		List<NamedValue> attributes = new ArrayList<NamedValue>();
		NamedValue namedValue = new NamedValue(attrName, attrValue, (attrValue != null));
		attributes.add(namedValue);
		// firstChart is added only when the value differs: for example, unchecking Bar while it is
		// the initial chart and Pie is checked gives Pie versus Bar, so it is written; if it stays
		// the same, only the box's attribute is sent.
		if ((initialChart == null && currentInitialChart != null) || ((initialChart != null) && !initialChart.equals(currentInitialChart))) {
			namedValue = new NamedValue("firstChart", initialChart, (initialChart != null));
			attributes.add(namedValue);
		}
		NodeListPicker picker = getNodeListPicker(adata);
		RangeCommand command = new ChangeMultiAttributesCommand(adata, picker, attributes);
		launchCommand(command);
	}
	
	/**
	 * Reports whether the check box for a chart type is checked, reading its boolean data.
	 */
	private boolean isShowChart(short type) {
		TrueFalsePair cbPair;
		switch (type) {
		case CHART_TYPE_BAR:
			cbPair = fBarPair;
			break;
		case CHART_TYPE_PIE:
			cbPair = fPiePair;
			break;
		case CHART_TYPE_LINE:
			cbPair = fLinePair;
			break;
		// Any value other than the three constants falls back to the Bar box.
		default:
			cbPair = fBarPair;
		}
		return ((TrueFalseData)cbPair.getData()).getBoolean();
	}
	
	/**
	 * Rebuilds the drop-down items from the checked chart types, in Bar, Pie, Line order, and
	 * returns the initial chart to use, or null when none is checked.
	 */
	private String updateInitialChartPair() {
		SelectData selData = (SelectData)fInitialChartPair.getData();
		String currentInitialChart = (String)selData.getValue();
		String initialChart = null;
		ArrayList<ValueItem> showList = new ArrayList<ValueItem>();
		
		// The first checked type becomes the default; a later checked type replaces it only if it
		// equals the current value, so a still-checked current choice is kept.
		if (isShowChart(CHART_TYPE_BAR)) {
			showList.add(new ValueItem(CHART_TYPE_DISPLAY[0], CHART_TYPE_VALUES[0], false));
			initialChart = CHART_TYPE_VALUES[0]; 
		}
		if (isShowChart(CHART_TYPE_PIE)) {
			showList.add(new ValueItem(CHART_TYPE_DISPLAY[1], CHART_TYPE_VALUES[1], false));
			// Example: Bar unchecked, Pie and Line checked, current value Line; Pie is taken here
			// because nothing was chosen yet, then Line replaces it at the next step because it
			// matches the current value.
			if (initialChart == null || CHART_TYPE_VALUES[1].equals(currentInitialChart))
				initialChart = CHART_TYPE_VALUES[1]; 
		}
		if (isShowChart(CHART_TYPE_LINE)) {
			showList.add(new ValueItem(CHART_TYPE_DISPLAY[2], CHART_TYPE_VALUES[2], false));
			if (initialChart == null || CHART_TYPE_VALUES[2].equals(currentInitialChart))
				initialChart = CHART_TYPE_VALUES[2]; 
		}
		ValueItem[] showCharts;
		int itemCount = showList.size();
		// With no chart checked, a single blank item is used instead of an empty array, and the
		// method still returns null.
		if (itemCount == 0) {
			showCharts = new ValueItem[1];
			showCharts[0] = new ValueItem("", "", false); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			showCharts = (ValueItem[])showList.toArray(new ValueItem[itemCount]);
		}
		// The new items are set on the shared data object, then updateContents is called on it.
		selData.setItems(showCharts);
		selData.updateContents();
		
		return initialChart;
	}

	/**
	 * Returns the help context id
	 */
	public String getHelpId() {
		// Returns the context id used to look up this page's help.
		return "graphDraw"; //$NON-NLS-1$
	}
}
