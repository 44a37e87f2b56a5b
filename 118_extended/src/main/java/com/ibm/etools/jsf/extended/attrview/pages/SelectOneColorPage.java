package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.extended.attrview.pairs.SelectColorItemPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * JSF Extended Select One Color property page
 * 
 */
public class SelectOneColorPage extends JsfPage {

	private IdPair namePair = null;
	private BindToPair bindTo = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private SelectColorItemPair tablePair = null;
	private CheckButtonPair showLabelsPair = null;
	
	/**
	 * Default constructor
	 */
	public SelectOneColorPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "selectOneColor"; //$NON-NLS-1$
	}


	/**
	 * Create the table containing Select One Color specific properties
	 */
	protected void create() {
		// The page container has three columns; the id column takes one and the items table spans
		// the other two.
		Composite container = createPageContainer(3);
		Composite idBackground= createAreaComposite(container,7);
		Composite tableBackground= createAreaComposite(container,0);
		// The layout data set by createAreaComposite is reused and widened rather than replaced,
		// so its other settings are kept.
		GridData gridData = (GridData)tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createIdColumn(idBackground);
		createTableColumn(tableBackground);
	}

	/**
	 * Create container and layout elements controlling basic attributes: id, value binding, style, styleClass and showLabels
	 * @param parent The Composite to layout properties on
	 */
	private void createIdColumn(Composite parent) {
		// Each pair edits attributes of the selectOneColor tag named by tagName.
		namePair = new IdPair(this, new String[]{tagName}, parent);
		bindTo = new BindToPair(this, new String[]{tagName}, parent);
		((BindToPart)bindTo.getPart()).setCategories(clientServerConstants);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.SelectOneColorPage_Style);
		stylePair = new StylePair(this, new String[]{tagName}, "style", twoCols); //$NON-NLS-1$
		// Empty label fills the first cell of the second row so the class pair lines up under the
		// style pair in the two-column grid.
		@SuppressWarnings("unused")
		Label bufferLabel = new Label(twoCols,SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass", twoCols); //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		showLabelsPair = new CheckButtonPair(this, new String[]{tagName},"showLabels", parent, Messages.SelectOneColorPage_ShowLabels, false, 2); //$NON-NLS-1$
		// Pairs are registered so the page routes their value changes to fireValueChange and
		// refreshes them in updateData.
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(showLabelsPair, 0, 0);
		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(showLabelsPair); 
		alignWidth(new HTMLPair[] {namePair,bindTo });
		alignWidth(new HTMLPair[] {classPair,stylePair });
	}

	/**
	 * Create parts manipulating Table specific attributes
	 * @param parent The Composite to layout the items table on
	 */
	private void createTableColumn(Composite parent) {
		// The item table edits the selectOneColor tag itself and also its selectItem and
		// selectItems children.
		String [] tagNames = new String[] { EXTENDED_PREFIX + "selectOneColor", //$NON-NLS-1$
										    CORE_PREFIX  + "selectItem", //$NON-NLS-1$
										    CORE_PREFIX  + "selectItems" //$NON-NLS-1$
		};
		tablePair = new SelectColorItemPair(this, parent, Messages.SelectOneColorPage_Items, tagNames);
		tablePair.setName(Messages.SelectOneColorPage_Items);
		addPairComponent(tablePair);		
	}

	/**
	 * Standard dispose method
	 */
	public void dispose() {
		dispose(namePair);
		dispose(bindTo);
		dispose(classPair);
		dispose(stylePair);
		dispose(tablePair);
		super.dispose();
	}

	/**
	 * Responds to user interaction within a property page
	 * and determines the specific attribute changes requested
	 * on the selected JSF element.  This most typically results
	 * in an attribute change on the selected tag, but a more 
	 * specific tag is derived in order to support list properties
	 * on parent or child elements.
	 * 
	 * @param data AVData to extract changes from
	 */
	public void fireValueChange(AVData data) {
		// The selection may be inside the color tag, so the nearest selectOneColor ancestor is
		// used; the search stops at scriptCollector, view, subview or viewFragment, and nothing
		// happens if none is found.
		Node targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] {"selectOneColor"}, new String[] {"scriptCollector","view","subview","viewFragment"});  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if(targetNode == null)return;
		if (data == bindTo.getData()) {
			String value = bindTo.getPart().getValue();
			Node odcValueTag = FindNodeUtil.findChildNode(targetNode, "clientBinder"); //$NON-NLS-1$
			// A binding holding a client expression is stored on a clientBinder child instead of
			// the value attribute; the existing child is edited, or one is created if absent.
			if (isVblWithClientExp(value)) {
				removeAttr(targetNode, "value", false); //$NON-NLS-1$
				String vblExp = replaceClientExpWithVbl(value);
				HashMap map = new HashMap();
				map.put("value", vblExp); //$NON-NLS-1$
				if (odcValueTag != null) {
					editTag(odcValueTag, map); 
				} else {
					addSubTag(ODC_PREFIX + "clientBinder",map, targetNode); //$NON-NLS-1$
				}
				// Returns here so the plain value attribute removed above is not written back by
				// launchCommand.
				return;
			} else {
				// A plain binding makes any clientBinder child stale, so it is removed before the
				// value attribute is set.
				if (odcValueTag != null) {
					removeSubTag(odcValueTag);
				}
			}
		}
		launchCommand(tagName, data);
	}
	/**
	 * Refreshes the bind field from the nearest selectOneColor ancestor; a clientBinder child with
	 * a non-empty value overrides what the base class loaded, shown back as a client expression.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] {"selectOneColor"}, new String[] {"scriptCollector","view","subview","viewFragment"});  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if(targetNode == null)return;
		bindTo.setTargetNode(targetNode);
		Node odcValueTag = FindNodeUtil.findChildNode(targetNode, "clientBinder"); //$NON-NLS-1$
		if (odcValueTag != null) {
			// Resets first so an empty or missing value on clientBinder leaves the field blank
			// rather than showing the value attribute.
			bindTo.getData().reset();
			NamedNodeMap nnm = odcValueTag.getAttributes();
			if (nnm != null) {
				Node valueAttr = nnm.getNamedItem("value"); //$NON-NLS-1$
				if (valueAttr != null) {
					String value = valueAttr.getNodeValue();
					if (value != null && value.length() > 0) {
						bindTo.getData().setValue(replaceVblWithClientExp(value));
						bindTo.getData().setValueSpecified(true);
					}
				}
			}
		}
	}


	public String getHelpId() {
		return "selectOneColor"; //$NON-NLS-1$
	}
}
