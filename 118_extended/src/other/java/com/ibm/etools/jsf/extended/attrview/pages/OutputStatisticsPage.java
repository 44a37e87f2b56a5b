/*
 * Adds the outputStatistics tag's own fields to the right column of the shared pager page: four
 * checkboxes for paging, selected, total and shown, and bindings for filtered and statusText. The
 * base create calls createRightColumn, so these pairs exist only after the page is created.
 * updateData then points both bindings at the selected node. dispose releases and clears these
 * pairs before the base class releases its own fields.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class OutputStatisticsPage extends PagerBasePage {

	private CheckButtonPair pagingPair;
	private CheckButtonPair selectedPair;
	private CheckButtonPair totalPair;
	private CheckButtonPair shownPair;
	private BindToPair filteredPair;
	private BindToPair statusTextPair;
	
	public OutputStatisticsPage() {
		super();
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("outputStatistics").toString();
	}

	/**
	 * Each pair is created, given its container settings, width-aligned and then registered, in
	 * that order. A label with the status-text hint follows the status field.
	 */
	protected void createRightColumn(Composite parent) {
		pagingPair = new CheckButtonPair(this,new String[] {tagName},"paging",parent,Messages.OutputStatisticsPage_Paging,false, 2);
		selectedPair = new CheckButtonPair(this,new String[] {tagName},"selected",parent,Messages.OutputStatisticsPage_Selected,false, 2);
		totalPair = new CheckButtonPair(this,new String[] {tagName},"total",parent,Messages.OutputStatisticsPage_Total,false, 2);
		shownPair = new CheckButtonPair(this,new String[] {tagName},"shown",parent,Messages.OutputStatisticsPage_Shown,false, 2);
		filteredPair = new BindToPair(this,new String[] {tagName},"filtered",parent,Messages.OutputStatisticsPage_Filtered);
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		statusTextPair = new BindToPair(this,new String[] {tagName},"statusText",parent,Messages.OutputStatisticsPage_StatusText,true);
		JsfWidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.OutputStatisticsPage_StatusTextLabel);
		resetPairContainer(pagingPair, 0, 0);
		resetPairContainer(selectedPair, 0, 0);
		resetPairContainer(totalPair, 0, 0);
		resetPairContainer(shownPair, 0, 0);
		resetPairContainer(filteredPair, 0, 1);
		resetPairContainer(statusTextPair, 0, 1);
		// Only the four checkboxes share a width, and the two bindings keep their own sizes.
		alignWidth(new HTMLPair[] {pagingPair, selectedPair, totalPair, shownPair});
		// The cast assumes that the filtered control carries GridData. Turning off horizontal
		// grabbing keeps that field from stretching across the column.
		GridData gd = (GridData)filteredPair.getControl().getLayoutData();
		gd.grabExcessHorizontalSpace = false;
		addPairComponent(pagingPair);
		addPairComponent(selectedPair);
		addPairComponent(totalPair);
		addPairComponent(shownPair);
		addPairComponent(filteredPair);
		addPairComponent(statusTextPair);
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// Both bindings are refreshed after the base update, so they follow the node that is
		// selected now.
		filteredPair.setTargetNode(getSelectedNode());
		statusTextPair.setTargetNode(getSelectedNode());
	}

	public void dispose() {
		dispose(pagingPair);
		// Each field is nulled after disposal, so the page keeps no references to released pairs.
		pagingPair = null;
		dispose(selectedPair);
		selectedPair = null;
		dispose(totalPair);
		totalPair = null;
		dispose(shownPair);
		shownPair = null;
		dispose(filteredPair);
		filteredPair = null;
		dispose(statusTextPair);
		statusTextPair = null;
		super.dispose();
	}
	public String getHelpId() {
		return "outputStatistics";
	} 

}
