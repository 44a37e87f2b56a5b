/*
 * Main attribute page for a command button tag. The left column holds the id, the style and style
 * class fields, and a true/false pair for "includeViewParams". The right column spans two of the
 * three grid columns and holds a navigation rule table bound to "outcome". Each pair is registered
 * as a page component, and fireValueChange sends each edit as a command on the button tag with no
 * further logic.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.NavigationRuleTablePair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Page for CommandButton 
 *
 */
public class ButtonPage extends JsfPage {

	private Composite container = null;
	private IdPair idPair = null;
	private ClassPair classPair = null; 
	private StylePair stylePair = null;
	private NavigationRuleTablePair navigationPair = null; 
	private TrueFalsePair viewParamsPair = null;
	
	public ButtonPage() {
		super(""); //$NON-NLS-1$
		this.tagName = HTML_PREFIX + "button"; //$NON-NLS-1$
	}

	@Override
	protected void create() {
        container = createPageContainer(3);
        Composite idBackground = createAreaComposite(container, 7);
	    
        Composite tableBackground = createAreaComposite(container, 7);
        // The layout data already attached by createAreaComposite is changed in place so the table
        // area spans two of the three page columns.
        GridData gridData = (GridData)tableBackground.getLayoutData();
        gridData.horizontalSpan = 2;
        tableBackground.setLayoutData(gridData);
        
        createIdColumn(idBackground);
        createTableColumn(tableBackground);
        
	}
	
	private void createIdColumn(Composite parent) {
        idPair = new IdPair(this, new String[] { tagName }, parent);
        WidgetUtil.createSeparator(getWidgetFactory(), parent);
        
        // A two-column grid: the label column followed by the field column.
        Composite twoCols = createAreaComposite(parent, 2, 7, false);
        JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.CommandButtonPage_Style);	                
        stylePair = new StylePair(this, new String[] {tagName}, "style", twoCols);
        // An empty label fills the label column of the second row, so the class field sits under
        // the style field.
        JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
        classPair = new ClassPair(this, new String[] {tagName}, "styleClass", twoCols);
        
	    WidgetUtil.createSeparator(getWidgetFactory(), parent);
	    viewParamsPair = new TrueFalsePair(this, new String[] { tagName }, "includeViewParams", parent, Messages.ButtonPage_0);
        
        
	    addPairComponent(idPair);
	    addPairComponent(classPair);
	    addPairComponent(stylePair);
	    addPairComponent(viewParamsPair);
	    
        // Each pair's container is reset after creation; the numbers differ for the id pair and
        // the view-params pair compared with the style and class pairs.
        resetPairContainer(idPair, 1, 3);
        resetPairContainer(stylePair, 0, 1);
        resetPairContainer(classPair, 0, 1);
        resetPairContainer(viewParamsPair,0,0);
        // Style and class fields are given matching widths because they share the two-column grid.
        alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	private void createTableColumn(Composite parent) {
		navigationPair = new NavigationRuleTablePair(this, parent, new String[] { tagName }, "outcome", false); //$NON-NLS-1$
	    addPairComponent(navigationPair);	
	}
	

	/**
	 * Each created pair is disposed before the inherited cleanup.
	 */
	public void dispose() {
		dispose(idPair);
		dispose(classPair);
		dispose(stylePair);
		dispose(viewParamsPair);
		dispose(navigationPair);
		super.dispose();
	}
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	
	/**
	 * Adds nothing to the inherited update; the registered pairs refresh through the base page.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
	}

	@Override
	public String getHelpId() {
		return "button"; //$NON-NLS-1$
	}

}
