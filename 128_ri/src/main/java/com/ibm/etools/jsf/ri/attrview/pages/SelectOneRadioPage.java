/*
 * Builds the Basics page for a selectOneRadio tag. create lays out a three-column container: the
 * left area holds the id, binding, style, class and layout-direction pairs, and the right area,
 * spanning two columns, holds a table for the selectItem and selectItems children. fireValueChange
 * launches a command only when the selection lies within a selectOneRadio. updateData refreshes
 * the pairs and points the binding pair at that same ancestor, and dispose releases every pair
 * before the superclass.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.ri.attrview.pairs.SelectItemPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

/**
 * Basics page for selectOneRadio
 */
public class SelectOneRadioPage extends JsfPage {

	/**
	 * Display labels for the direction drop-down; AUTO is also reused as the stored value of the
	 * first choice.
	 */
	private static final String HORIZONTAL = Messages.UI_PROPPAGE_Select_Horizontal_11;
	private static final String VERTICAL = Messages.UI_PROPPAGE_Select_Vertical_12;
	private static final String AUTO = Strings.DEFAULT;
    /**
     * Serves as both the table heading and the table pair's name.
     */
    private final String TITLE = Messages.SelectOneRadioPage_Add_a__choice_for_each_radio_button_in_the_group__1;
    

	private Composite container = null;

	private IdPair namePair = null;
	private BindToPair bindTo = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private DropDownPair directionPair = null;
    /**
     * Set in createTableColumn and released in dispose.
     */
    SelectItemPair tablePair = null;

	/**
	 * Constructor 
	 */
	public SelectOneRadioPage() {
		super(Messages.SelectOneRadioPage_Basics_2);
		tagName = HTML_PREFIX+"selectOneRadio";
	}

	protected void create() {
		// The three grid columns are split one for the left area and two for the right.
		container = createPageContainer(3);
		{
			// create composite for left column
			Composite idBackground = createAreaComposite(container, 7);
			// create composite for right column
			Composite tableBackground = createAreaComposite(container, 0);
			// The right area's layout data is changed in place and set back, so it spans two of
			// the container's three columns.
			GridData gd = (GridData) tableBackground.getLayoutData();
			gd.horizontalSpan = 2;
			tableBackground.setLayoutData(gd);

			// create and add components
			createIdColumn(idBackground);
			createTableColumn(tableBackground);
		}
		// Aligns label widths within each group; the pairs are null until createIdColumn runs, so
		// this must come after it.
		alignWidth(new HTMLPair[] { namePair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair, directionPair });
	}

	private void createIdColumn(Composite parent) {
		String[] tagNames = new String[] { tagName };

		namePair = new IdPair(this, tagNames, parent);
		bindTo = new BindToPair(this, tagNames, parent);
		((BindToPart) bindTo.getPart()).setCategories(bindToCategories);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		// This two-column grid places the label and style pair on the first row. The empty Label
		// fills the first cell of the second row, so the class pair lines up under the style pair.
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.SelectOneRadioPage_Style__10);
		stylePair = new StylePair(this, tagNames, twoCols);
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, tagNames, twoCols);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		// The display labels and the attribute values below are parallel arrays. For example,
		// choosing VERTICAL writes layout="pageDirection" and choosing HORIZONTAL writes
		// "lineDirection".
		String[] layoutValues = new String[] { AUTO, VERTICAL, HORIZONTAL };  
		
		// attribute values matching the displayed choices
		String[] jsonValues = new String[] { AUTO, "pageDirection", "lineDirection" };
		directionPair = new DropDownPair(this, tagNames, "layout", parent, Messages.SelectOneRadioPage__Direction__13, jsonValues, layoutValues);
	
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(directionPair, 1, 3);
		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(directionPair);
	}

	private void createTableColumn(Composite parent) {

	    // The selectItem and selectItems core tags are listed with the radio tag so the table can
	    // work with the child items as well as the parent.
	    String[] tagNames = new String[] { HTML_PREFIX+"selectOneRadio", CORE_PREFIX+"selectItem", CORE_PREFIX+"selectItems"};
        tablePair = new SelectItemPair(this,parent, TITLE, tagNames);
        tablePair.setName(TITLE);
		addPairComponent(tablePair);
	}
	/**
	 * Releases each pair that create built before the superclass dispose runs.
	 */
	public void dispose() {
		dispose(namePair);
		dispose(bindTo);
		dispose(classPair);
		dispose(stylePair);
		dispose(directionPair);
		dispose(tablePair);
		super.dispose();
	}

	public void fireValueChange(AVData data) {

		Node targetNode = getSelectedNode();

		// The selected node may be a child, such as a selectItem, so the edit is resolved to the
		// enclosing selectOneRadio.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"selectOneRadio"}, new String[]{"scriptCollector","view","subview","viewFragment"});
		// With no selectOneRadio ancestor the change is dropped, so no command is launched for an
		// unrelated tag.
		if (targetNode == null) return;

		// The command is keyed by tagName rather than by the node that was found.
		launchCommand(tagName, data);
	}

	public void updateData(AVEditorContextProvider editorContext) {
		// The superclass refresh runs first, and the binding target is adjusted only afterward.
		super.updateData(editorContext);
		
		Node targetNode = getSelectedNode();

		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"selectOneRadio"}, new String[]{"scriptCollector","view","subview","viewFragment"});
		// If no ancestor exists, bindTo keeps whatever target it had before.
		if (targetNode == null) return;

		// Binding is read from the selectOneRadio element even when an inner node is selected.
		bindTo.setTargetNode(targetNode);
	}

	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneRadio" : "selectOneRadio_nohx";
	}
	
}
