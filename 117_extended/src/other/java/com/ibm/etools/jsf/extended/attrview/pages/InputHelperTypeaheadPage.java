package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base Page of attribute view for extended:inputHelperTypeahead<br>
 */
public class InputHelperTypeaheadPage extends JsfPage {

	private Composite	container = null;
	private IdPair 				idPair = null;
	private BindToPair 			bindTo = null;
	private ClassPair 			classPair = null;
	private RadioButtonPair 	typePair = null;
	private TrueFalsePair 		matchwidthPair = null;
	private NumberSuffixPair 	sizePair = null;
	private NumberPair 			maxsuggestionsPair = null;
	private DropDownPair 		inprogressPair = null;
	private NumberSuffixPair 	startdelayPair = null;
	private NumberSuffixPair 	startcharPair = null;
	/**
	 * Defaults to true so the suggestion-only controls start enabled; updateData recomputes it
	 * from the type attribute on every refresh.
	 */
	private boolean bIsSuggestion = true;

	public InputHelperTypeaheadPage() {
		super(""); //$NON-NLS-1$
		
		// set registered custom tag name
		tagName = EXTENDED_PREFIX + "inputHelperTypeahead"; //$NON-NLS-1$
		setName(tagName);
	}

	/**
	 * create contents of page.
	 *<br>
	 *The page is laid out in three columns;
	 *each column is wrapped in a composite
	 *then each column composite is passed to each create method
	 */
	protected void create() {
		// Three equal columns, each area spanning 7 grid units.
		container = createPageContainer(3/*column span*/);
		Composite leftColumn = createAreaComposite(container, 7/*col span*/);
		Composite midColumn = createAreaComposite(container, 7/*col span*/);
		Composite rightColumn = createAreaComposite(container, 7/*col span*/);

		// create columns - pass each column composite area to local create methods
		createLeftColumn(leftColumn); // pass an area for this column
		createMidColumn(midColumn); // pass an area for this column
		createRightColumn(rightColumn); // pass an area for this column
	}

	/**
	 * @param parent an area for this column
	 */
	private void createLeftColumn(Composite parent) {
		idPair 	 = new IdPair(this, new String[]{tagName}, parent);
		bindTo   = new BindToPair(this, new String[]{tagName}, parent);
		((BindToPart)bindTo.getPart()).setCategories(bindToCategories);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		// A two-column area so the buffered style label sits beside the class pair.
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.InputHelperTypeahead_Style_3);
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass", twoCols); //$NON-NLS-1$
		
		// set all indents for this column
		resetPairContainer(idPair, 1/*minLabel*/,3/*maxCtrl*/);
		resetPairContainer(bindTo, 0/*minLabel*/,1/*maxCtrl*/);
		resetPairContainer(classPair, 0/*minLabel*/,1/*maxCtrl*/);
		
		// register each pair with the page
		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		
		// align all DataPairs objects.
		alignWidth(new HTMLPair[]{idPair,bindTo});


	}

	/**
	 * 
	 * @param parent an area for this column
	 */
	private void createMidColumn(Composite parent) {
		Composite twoCols2 = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols2, Messages.InputHelperTypeahead_Type_0);
		// The last argument is the number of radio choices, taken from the same two-value array as
		// the attribute values (2).
		typePair 			= new RadioButtonPair(this, new String[]{tagName}, "type", twoCols2, null, new String[]{"suggest","autocomplete"}, new String[]{Messages.InputHelperTypeahead_Type_1,Messages.InputHelperTypeahead_Type_2}, new String[]{"suggest","autocomplete"}.length);		 //$NON-NLS-1$
		matchwidthPair 		= new TrueFalsePair(this, new String[]{tagName}, "matchWidth", parent, Messages.InputHelperTypeahead_Matchwidth_7,false,true); //$NON-NLS-1$
		sizePair 			= new NumberSuffixPair(this, new String[]{tagName}, "size", parent, Messages.InputHelperTypeahead_Size_8, Messages.InputHelperTypeahead_Size_2_8); //$NON-NLS-1$
		// Size, startDelay and startCharacters take numbers with a suffix label, so each gets a
		// number validator on its data; maxSuggestions is a plain NumberPair and gets none here.
		sizePair.getData().setValidator(new JsfNumberValidator());
		maxsuggestionsPair	= new NumberPair(this, new String[]{tagName}, "maxSuggestions", parent, Messages.InputHelperTypeahead_Maxsuggestions_9); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		

		// fills attrValues and displayValues used by the drop down below
		retrieveMetaData(tagName, "inProgress", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		// attrValues and displayValues must already hold the inProgress metadata, so this has to
		// follow retrieveMetaData.
		inprogressPair = new DropDownPair(this, new String[]{tagName}, "inProgress", parent, Messages.InputHelperTypeahead_Inprogress_10, attrValues, displayValues, false); //$NON-NLS-1$
		
		// Indents these labels by 10 so they sit under the type radio buttons.
		setHorizontalIndent(new Control[]{matchwidthPair.getLabel()},10);
		setHorizontalIndent(new Control[]{sizePair.getLabel()},10);
		setHorizontalIndent(new Control[]{maxsuggestionsPair.getLabel()},10);		
		setHorizontalIndent(new Control[]{inprogressPair.getLabel()},10);
		
		resetPairContainer(typePair, 0/*minLabel*/,0/*maxCtrl*/);
		resetPairContainer(matchwidthPair, 10/*minLabel*/,0/*maxCtrl*/);
		resetPairContainer(sizePair, 1/*minLabel*/,3/*maxCtrl*/);
		resetPairContainer(maxsuggestionsPair, 1/*minLabel*/,3/*maxCtrl*/);
		resetPairContainer(inprogressPair, 0/*minLabel*/,1/*maxCtrl*/);
				
		addPairComponent(typePair);
		addPairComponent(matchwidthPair);
		addPairComponent(sizePair);
		addPairComponent(maxsuggestionsPair);
		addPairComponent(inprogressPair);
		// Size and maxSuggestions share a width so their fields line up in the middle column.
		alignWidth(new HTMLPair[]{sizePair,maxsuggestionsPair});
		
	}

	/**
	 * 
	 * @param parent an area for this column
	 */
	private void createRightColumn(Composite parent) {		
		// The right column has no pairs that are registered or width-aligned; its pairs are only
		// created, validated and indented.
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.InputHelperTypeahead_Label_6);

		this.startdelayPair 		= new NumberSuffixPair(this, new String[]{tagName}, "startDelay", parent, Messages.InputHelperTypeahead_Startdelay_4, Messages.InputHelperTypeahead_Startdelay_42); //$NON-NLS-1$
		this.startcharPair 			= new NumberSuffixPair(this, new String[]{tagName}, "startCharacters", parent, Messages.InputHelperTypeahead_Startcharacters_5, Messages.InputHelperTypeahead_Startcharacters_52); //$NON-NLS-1$
		startdelayPair.getData().setValidator(new JsfNumberValidator());
		startcharPair.getData().setValidator(new JsfNumberValidator());
				
		setHorizontalIndent(new Control[]{startdelayPair.getLabel()},10);
		setHorizontalIndent(new Control[]{startcharPair.getLabel()},10);
		
	}

	/**
	 * Passes a changed control value on as a command for this tag.
	 */
	public void fireValueChange(AVData value){
		// Every changed value is sent as a command against this page's tag name.
		launchCommand(tagName, value);
	}

	/**
	 * <br>
	 * set null to all free disposed instance
	 */
	public void dispose() {
			dispose(idPair);
			idPair = null;
			dispose(bindTo);
			bindTo = null;
			dispose(classPair);
			classPair = null;
			dispose(typePair);
			typePair = null;
			dispose(sizePair);
			sizePair = null;
			dispose(maxsuggestionsPair);
			maxsuggestionsPair = null;
			dispose(inprogressPair);
			inprogressPair = null;
			dispose(matchwidthPair);
			matchwidthPair = null;
			dispose(startdelayPair);
			startdelayPair = null;
			dispose(startcharPair);
			startcharPair = null;

		super.dispose();
	}

	public String getHelpId(){
		return "inputHelperTypeahead";
	}
	/**
	 * override 
	 * remembers whether the selected type is "suggest" (the default)
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		
		String type = typePair.getData().getValue();

		// A missing type attribute counts as "suggest", so a tag with no type keeps size,
		// maxSuggestions, inProgress and matchWidth enabled; only an explicit other value such as
		// "autocomplete" disables them.
		bIsSuggestion = (type == null) || type.equals("suggest");
		
		// Runs after super.updateData so the bind-to pair targets the node selected for this
		// refresh.
		bindTo.setTargetNode(getSelectedNode());
	}
        
	/**
	 * 
	 * override 
	 * enables the suggestion-only controls when the type is "suggest"
	 *
	 */
	public void updateControl(){
		super.updateControl();
		// Relies on bIsSuggestion having been set by updateData; the four pairs here are the ones
		// that apply only to the "suggest" type.
		sizePair.setEnabled(bIsSuggestion);
		maxsuggestionsPair.setEnabled(bIsSuggestion);
		inprogressPair.setEnabled(bIsSuggestion);
		matchwidthPair.setEnabled(bIsSuggestion);
	}

}
