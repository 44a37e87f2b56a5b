/*
 * Builds the property page for the extended commandExRowEdit tag. The left area holds the id, then
 * a style and style class pair for the button (style, styleClass) and another for the layer
 * (editStyle, editStyleClass), split by separators and headings. The wider right area holds a
 * navigation-rule table. Every pair is registered as a pair component, and value changes go back
 * through launchCommand with the tag name.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.NavigationRuleTablePair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Row Command (Edit)
 * 
 * commandExRowEdit
 *
 */
public class CommandExRowEditPage extends JsfPage {
	private static final String LBL_BUTTON = Messages.CommandExRowEditPage_Button_2; 
	private static final String LBL_LAYER = Messages.CommandExRowEditPage_Style_3; 
	private Composite container = null;
	
	private IdPair namePair = null;

	private ClassPair editClassPair = null;// style,class for button
	private StylePair editStylePair = null;
	
	private ClassPair classPair = null;// style,class for layer
	private StylePair stylePair = null;
	
	private NavigationRuleTablePair tablePair = null;

	public CommandExRowEditPage() {
		super(""); //$NON-NLS-1$

		tagName = new StringBuilder(EXTENDED_PREFIX).append("commandExRowEdit").toString();   //$NON-NLS-1$
	}
	
	protected void create() {
		container = createPageContainer(3);
		
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 7);  
		// As on the action page, the table area spans two grid cells; the cast expects
		// createAreaComposite to have set GridData.
		GridData gridData = (GridData) tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);

		createIdColumn(idBackground);
		createTableColumn(tableBackground);
		
		// These calls must follow createIdColumn, because the four pair fields are still null
		// before it; each call lines up the widths of one style and class group.
		alignWidth(new HTMLPair[]{editClassPair, editStylePair});
		alignWidth(new HTMLPair[]{classPair, stylePair});
	}

	private void createIdColumn(Composite parent) {
		namePair = new IdPair(this, new String[]{tagName}, parent);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols,LBL_BUTTON);

		editStylePair = new StylePair(this, new String[]{tagName}, "style", twoCols, Messages.CommandExRowEditPage_0); //$NON-NLS-1$		
		// The empty label only fills a grid cell, which keeps the class pair below in line with
		// the style pair.
		new Label(twoCols, SWT.NONE);// layout space
		editClassPair=new ClassPair(this, new String[]{tagName}, "styleClass", twoCols); //$NON-NLS-1$
		
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		GridData gd = (GridData) sep.getLayoutData();
		// The separator spans both cells of a row, so it runs across the whole grid between the
		// button group and the layer group.
		gd.horizontalSpan = 2;
		sep.setLayoutData(gd);
		
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols,LBL_LAYER);
		
		// The layer group edits editStyle and editStyleClass, which are separate attributes from
		// the button's style and styleClass on the same tag.
		stylePair = new StylePair(this, new String[]{tagName}, "editStyle", twoCols, Messages.CommandExRowEditPage_1); //$NON-NLS-1$
		new Label(twoCols, SWT.NONE);// layout space
		classPair=new ClassPair(this, new String[]{tagName}, "editStyleClass", twoCols, Messages.CommandExRowEditPage_2); //$NON-NLS-1$
		
		
		resetPairContainer(namePair,1,3);
		resetPairContainer(editClassPair,0,1);
		resetPairContainer(editStylePair,0,1);
		resetPairContainer(classPair,0,1);
		resetPairContainer(stylePair,0,1);
		
		addPairComponent(namePair);
		addPairComponent(editClassPair);
		addPairComponent(editStylePair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}

	private void createTableColumn(Composite parent) {
		// Same tag list as on the action page, built from this command's tag and the core param
		// tag.
		String[] tagNames = {new StringBuilder(EXTENDED_PREFIX).append("commandExRowEdit").toString(), new StringBuilder(CORE_PREFIX).append("param").toString()}; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new NavigationRuleTablePair(this, parent, tagNames, "action"); //$NON-NLS-1$
		addPairComponent(tablePair);
	}

	public void dispose() {
		dispose(namePair);

		dispose(tablePair);

		super.dispose();
	}
	
	public void fireValueChange(AVData data) {
		// Expects an AttributeData; its attribute name, which may be one of the button or layer
		// style attributes, goes with the value to launchCommand.
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());
	}
}
