/*
 * Builds the property page for the extended row-edit command tag. The left area holds the id and
 * two style/class groups. The right area holds a navigation pair covering the tag and its param
 * children. Each pair is registered with addPairComponent, and every value change is sent as a
 * command on the row-edit tag under its attribute name. create must run before dispose, because
 * dispose releases pairs that create assigns.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.pairs.CommandExRowEditNavigationPair;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CommandExRowEditPage extends JsfPage {

	private static final String LBL_ID = ResourceHandler.getString("CommandExRowEditPage.Id_1"); // $NON-NLS-1$
	private static final String LBL_BUTTON = ResourceHandler.getString("CommandExRowEditPage.Button_2"); // $NON-NLS-1$
	private static final String LBL_LAYER = ResourceHandler.getString("CommandExRowEditPage.Style_3"); // $NON-NLS-1$
	
	private Composite container = null;
	private StringPair namePair = null;
	private ClassPair editClassPair = null;
	private StylePair editStylePair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	/**
	 * Navigation pair built in createTableColumn; it covers both the row-edit tag and core param
	 * sub-tags.
	 */
	private CommandExRowEditNavigationPair tablePair = null;
	
	public CommandExRowEditPage() {
		super(""); // $NON-NLS-1$
		// Every attribute pair on this page targets this tag name.
		tagName = EXTENDED_PREFIX + "commandExRowEdit"; // $NON-NLS-1$
	}

	protected void create() {
		// Three-column container: the id area takes one column and the table area spans the other
		// two.
		container = createPageContainer(3);
		Composite id_parent = createAreaComposite(container, 7);
		Composite table_parent = createAreaComposite(container, 0);
		// The layout data is read, widened to span two columns and set back before the navigation
		// pair is built inside it.
		GridData grid = (GridData) table_parent.getLayoutData();
		grid.horizontalSpan = 2;
		table_parent.setLayoutData(grid);
		
		createIdColumn(id_parent);
		createTableColumn(table_parent);
		// Widths are aligned in two groups, edit style with edit class and style with class. This
		// runs only after both columns have created their pairs.
		alignWidth(new HTMLPair[]{
			editClassPair, editStylePair
		});
		alignWidth(new HTMLPair[]{
			classPair, stylePair
		});

	}

	private void createIdColumn(Composite parent) {
		namePair = new StringPair(this, new String[]{tagName}, "id", parent, LBL_ID); // $NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		// Two-column grid for the edit group and the normal style group. Each empty Label fills
		// the first column before the class pair that follows it.
		Composite styles = createAreaComposite(parent, 2, 7, false);
				
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), styles, LBL_BUTTON);
		editStylePair = new StylePair(this, new String[]{tagName}, "editStyle", styles, ResourceHandler.getString("CommandExRowEditPage.0")); // $NON-NLS-1$
		new Label(styles, SWT.NONE);
		editClassPair = new ClassPair(this, new String[]{tagName}, "editStyleClass", styles); //$NON-NLS-1$
		Label line = WidgetUtil.createSeparator(getWidgetFactory(), styles);
		GridData grid = (GridData) line.getLayoutData();
		// The separator spans both columns, dividing the edit group from the normal group.
		grid.horizontalSpan = 2;
		line.setLayoutData(grid);
		
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), styles, LBL_LAYER);
		stylePair = new StylePair(this, new String[]{tagName}, "style", styles, ResourceHandler.getString("CommandExRowEditPage.1")); // $NON-NLS-1$
		new Label(styles, SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass", styles, ResourceHandler.getString("CommandExRowEditPage.2")); // $NON-NLS-1$

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(editClassPair, 0, 0);
		resetPairContainer(editStylePair, 0, 0);
		resetPairContainer(classPair, 0, 0);
		resetPairContainer(stylePair, 0, 0);

		addPairComponent(namePair);
		addPairComponent(editClassPair);
		addPairComponent(editStylePair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}
	
	private void createTableColumn(Composite parent) {
		// Tag types given to the navigation pair: the row-edit tag itself and its core param
		// children.
		String[] typeArray = new String[] {
			EXTENDED_PREFIX + "commandExRowEdit", //$NON-NLS-1$
			CORE_PREFIX + "param", //$NON-NLS-1$
		};
		
		tablePair = new CommandExRowEditNavigationPair(this, parent, typeArray);
		addPairComponent(tablePair);
	}
	
	/**
	 * Releases the id and navigation pairs, then lets the superclass finish its own cleanup.
	 */
	public void dispose() {
		dispose(namePair);
		dispose(tablePair);
		super.dispose();
	}

	/**
	 * Expects AttributeData carrying a String value. The change is applied to tagName under that
	 * attribute name, with the value passed through unchanged.
	 */
	public void fireValueChange(AVData data) {
		String name = ((AttributeData) data).getAttributeName();
		String val = (String) data.getValue();
		launchCommand(tagName, name, val);
	}

}
