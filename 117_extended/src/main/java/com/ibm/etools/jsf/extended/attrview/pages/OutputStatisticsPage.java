/*
 * Attribute page for the outputStatistics tag. PagerBasePage builds the left column with the id,
 * style and class pairs and then calls createRightColumn. Here that hook fills the right column
 * with four checkbox pairs (paging, selected, total, shown) and two bind-to pairs (filtered,
 * statusText). updateData re-targets both bind-to pairs whenever the selection changes. dispose
 * releases the page's own pairs before the base class releases the shared ones.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * tagName is set in the constructor after super() returns, and every pair built here binds its
 * attribute to that tag.
 */
public class OutputStatisticsPage extends PagerBasePage {
	private TrueFalsePair pagingPair; 
	
	private TrueFalsePair selectedPair; 
	
	private TrueFalsePair totalPair; 
	
	private TrueFalsePair shownPair; 
	
	private BindToPair filteredPair; 
	
	private BindToPair statusTextPair; 

	public OutputStatisticsPage() {
		super(); 
		
		tagName = EXTENDED_PREFIX + "outputStatistics"; //$NON-NLS-1$
	}

	protected void createRightColumn(Composite parent){
		pagingPair = new TrueFalsePair(this, new String[] {tagName}, "paging", parent, Messages.OutputStatisticsPage_Paging, false, false); //$NON-NLS-1$
		selectedPair = new TrueFalsePair(this, new String[] {tagName}, "selected", parent, Messages.OutputStatisticsPage_Selected, false, false); //$NON-NLS-1$
		totalPair = new TrueFalsePair(this, new String[] {tagName}, "total", parent, Messages.OutputStatisticsPage_Total, false, false); //$NON-NLS-1$
		shownPair = new TrueFalsePair(this, new String[] {tagName}, "shown", parent, Messages.OutputStatisticsPage_Shown, false, false); //$NON-NLS-1$
        filteredPair = new BindToPair(this, new String[] { tagName },
				"filtered", parent, Messages.OutputStatisticsPage_Filtered); //$NON-NLS-1$
        JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

        statusTextPair = new BindToPair(this, new String[] { tagName },
				"statusText", parent, Messages.OutputStatisticsPage_StatusText, true); //$NON-NLS-1$
        JsfWidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.OutputStatisticsPage_StatusTextLabel);

        
        
        // The four checkboxes share the (0, 0) container settings, while the two bind-to pairs use
        // (0, 1).
        resetPairContainer(pagingPair, 0, 0);
        resetPairContainer(selectedPair, 0, 0);
        resetPairContainer(totalPair, 0, 0);
        resetPairContainer(shownPair, 0, 0);
        resetPairContainer(filteredPair, 0, 1);
        resetPairContainer(statusTextPair, 0, 1);
        
        // Only the four checkbox pairs are width-aligned as a group; the bind-to pairs keep their
        // own widths.
        alignWidth(new HTMLPair[]{pagingPair, selectedPair, totalPair, shownPair});

        
		// The cast assumes the filtered pair's control carries GridData. Turning off horizontal
		// grabbing stops that control from stretching across the right column's extra width.
		GridData gd = (GridData) filteredPair.getControl().getLayoutData();
		gd.grabExcessHorizontalSpace = false;

		addPairComponent(pagingPair);
        addPairComponent(selectedPair);
        addPairComponent(totalPair);
        addPairComponent(shownPair);
        addPairComponent(filteredPair);
        addPairComponent(statusTextPair);

	}
	/**
	 * The base update runs first, so getSelectedNode reflects the new context. Whatever it
	 * returns, including null, is passed to both bind-to pairs.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
        super.updateData(editorContext);
        
        filteredPair.setTargetNode(getSelectedNode());
        statusTextPair.setTargetNode(getSelectedNode());
	}
	
	/**
	 * Each field is nulled after disposal. The subclass pairs are released before super.dispose
	 * releases the id, style and class pairs.
	 */
	public void dispose() {
		dispose(pagingPair);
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
		return "outputStatistics"; //$NON-NLS-1$
	}

}
