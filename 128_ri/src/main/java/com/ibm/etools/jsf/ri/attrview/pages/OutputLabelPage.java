/*
 * Builds the general attribute page for h:outputLabel. The id column holds id, an optional value
 * binding, style and style class, and the middle column holds an editable combo for the for
 * attribute. create lays out both columns once, and updateData then runs on each refresh,
 * reloading the combo's choices from getIds and pointing the value pair at the selected node.
 * fireValueChange forwards every edit unchanged to launchCommand for the outputLabel tag.
 * bindToPair exists only in projects with the JSF 1.1 facet, so each later use checks it for null.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

/**
 * The page corresponding to <h:outputLabel> 
 *
 */
public class OutputLabelPage extends JsfPage {
	private Composite container = null;	
	private IdPair idPair = null; 
	private EditableComboPair forPair = null; 
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private BindToPair bindToPair = null; //textfield

	public OutputLabelPage() {
		super("");//$NON-NLS-1$
		tagName = HTML_PREFIX + "outputLabel"; //$NON-NLS-1$
	}
	
	@Override
	protected void create() {
		container = createPageContainer(3);
		createIdColumn(createAreaComposite(container, 7));
		createMidColumn(createAreaComposite(container, 7));
		//no right
	}
	
	/**
	 * Containers are set and widths aligned first, then each pair is registered. Id and value are
	 * aligned together only when the value pair was built.
	 */
	protected void createIdColumn(Composite parent) {
		//id
		idPair = new IdPair(this, new String[]{tagName}, parent);
		//value (is value attr available in JSF1.1)?
		if(JsfProjectUtil.hasJsf11Facet(JsfProjectUtil.getProject())){
		  bindToPair = new BindToPair(this, new String [] {tagName}, "value", parent, Messages.OutputLabelPage_Value__4, true);//$NON-NLS-1$
		}
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.OutputLabelPage_Style__6); 
		stylePair = new StylePair(this, new String[]{tagName}, twoCols);
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, twoCols);
		
		resetPairContainer(idPair, 1, 3);
		if(bindToPair != null) resetPairContainer(bindToPair, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		
		if(bindToPair != null) alignWidth(new HTMLPair[] { idPair, bindToPair });
		alignWidth(new HTMLPair[] { classPair, stylePair }); 
		
		addPairComponent(idPair);
		if(bindToPair != null) addPairComponent(bindToPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
	}

	protected void createMidColumn(Composite parent) {
		// label
		Label label = JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.OutputLabelPage_0); 
		// A GridData is created when the label has none, so the cast below has an object on which
		// to set the height hint of 20.
		if (label.getLayoutData() == null) {  
			label.setLayoutData(new GridData());
		}		
		((GridData) label.getLayoutData()).heightHint = 20;

		// combo
		String[] ids = getIds();

		forPair = new EditableComboPair(this,							  
										new String [] {tagName}, 
										"for",
										parent,
										Messages.OutputLabelPage_I_d_to_label__5,
										ids,
										ids);
		// As with the label, layout data is created if missing, so the combo can be set to grab
		// extra width and fill it horizontally.
		if (((AVEditableComboPart) forPair.getPart()).getComboControl().getLayoutData() == null) {
			((AVEditableComboPart) forPair.getPart()).getComboControl().setLayoutData(new GridData());
		}		
		
		((GridData) ((AVEditableComboPart) forPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) ((AVEditableComboPart) forPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;

		resetPairContainer(forPair, 1, 1);
		
		setHorizontalIndent(new Control[] {forPair.getLabel()}, 6);
		addPairComponent(forPair);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	/**
	 * Asks getJsfConponentIds for ids using the single class name javax.faces.component.UIInput.
	 * updateData treats a null result as having no ids.
	 */
	private String[] getIds() {
		return getJsfConponentIds(new String[] { 
				"javax.faces.component.UIInput", //$NON-NLS-1$
		});
	}
	
	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		String[] ids = getIds();
		// When getIds returns null, vi stays null and is passed on as the item list, and the combo
		// keeps its previous entries because its setItems call is skipped. For three ids a, b and
		// c, three ValueItems are built, each taking the id as both its first and second argument.
		ValueItem[] vi = null;
		if(ids != null) {
			vi = new ValueItem[ids.length];
			for(int i = 0; i<ids.length; i++) {
				vi[i] = new ValueItem(ids[i], ids[i], true);
			}
		}
		((SelectData)forPair.getData()).setItems((AVValueItem[]) vi);
		if(ids != null) ((AVEditableComboPart) forPair.getPart()).getComboControl().setItems(ids);
		if(bindToPair != null) { 
			Node targetNode = getSelectedNode();
			if(targetNode != null) bindToPair.setTargetNode(targetNode);
		}
	}	
	
	/**
	 * Each pair is disposed and its field cleared before the superclass dispose runs. bindToPair
	 * is skipped when it was never created.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		if(bindToPair != null) { 
			dispose(bindToPair);
			bindToPair = null;
		}		
		dispose(stylePair);
		stylePair = null;
		dispose(classPair);
		classPair = null;
		dispose(forPair);
		forPair = null;
		super.dispose();
	}
	public String getHelpId() {
		return "outputLabel"; //$NON-NLS-1$
	}
	
	
}
