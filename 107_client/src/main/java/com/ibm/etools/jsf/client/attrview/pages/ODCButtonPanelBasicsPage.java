/*
 * Builds the Basics tab for the buttonPanel tag as a three-column grid whose first column stacks
 * an id text field, a separator and an alignment combo. create() drives the layout, and each
 * helper adds its widget to the composite it is given. The id and alignContent pairs are
 * registered through addPairComponent, each bound to the ODC_PREFIX buttonPanel tag name.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.client.attrview.pairs.ComboPair;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ODCButtonPanelBasicsPage extends ODCPage {
	StringPair fIdText;
	ComboPair fAlignCombo;
	
	static final String[] ALIGN_TITLES = {Messages.ODCButtonPanelBasicsPage_Top, Messages.ODCButtonPanelBasicsPage_Right, Messages.ODCButtonPanelBasicsPage_Bottom, Messages.ODCButtonPanelBasicsPage_Left};
	/**
	 * The alignment strings in the same order as ALIGN_TITLES; the All page's ALIGN_CHOICES_VALUES
	 * is this array, so both pages write the same values.
	 */
	static final String[] ALIGN_VALUES = {"top", "right", "bottom", "left"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	protected void create() {
		// Only the first of the three equal-width columns is filled here.
		Composite fLeft = createCompositeEqualCols(getPageContainer(), 3, 0, 0);
		createLeftColumn(fLeft);
	}
	
	private void createLeftColumn(Composite parent) {
		Composite column = createComposite(parent, 1, 0, 0);
		createID(column);
		createSeparator(column);
		createAlign(column);
	}
	
	private void createID(Composite comp) {
		// A two-column row so the label and the text field sit side by side.
		Composite twoCols = createComposite(comp, 2, 0, 0);
		WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages._UI_ODC_TOOLS_ATTRVIEW_0);
		fIdText = new StringPair(this, new String[] {ODC_PREFIX + "buttonPanel"}, "id", twoCols, ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		((AVStringPart) fIdText.getPart()).getTextControl().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			@Override
			public void getName(AccessibleEvent e) {
				e.result = Messages._UI_ODC_TOOLS_ATTRVIEW_Id__0;
			}
		});
		
		addPairComponent(fIdText);
	}
	
	private void createSeparator(Composite comp) {
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), comp);
		// Spans two columns with no indent.
		layoutField(sep, 2, 0);
	}
	
	private void layoutField(Control con, int horizontalSpan, int horizontalIndent) {
		// Existing GridData is reused so its other settings survive. The cast assumes any layout
		// data already set is GridData.
		GridData gd = (GridData)con.getLayoutData();
		if(gd == null)
			gd = new GridData();
		gd.horizontalSpan = horizontalSpan;
		gd.horizontalIndent = horizontalIndent;
		con.setLayoutData(gd);
	}
	
	private void createAlign(Composite comp) {
		// Titles and values are passed as parallel arrays, so an entry's position must match in
		// both.
		fAlignCombo = new ComboPair(this, new String[] {ODC_PREFIX + "buttonPanel"}, "alignContent", comp, Messages.ODCButtonPanelBasicsPage_AlignLabel, ALIGN_TITLES, ALIGN_VALUES); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(fAlignCombo);
	}
	
}
