/*
 * Builds a three-column attribute view page for the extended-prefixed panelActionbar tag and turns
 * each edit into a command. create builds the container and then fills the left, middle and right
 * columns. Each column creates pairs bound to tagName and an attribute name, adjusts their grid
 * layout and registers them with addPairComponent. fireValueChange sends every change through
 * launchCommand, and for the nested title label, image or position it also edits the parent
 * panelActionbar node. updateData records the selected node and retargets the label pair, and
 * dispose releases each pair before the superclass does.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class PanelActionBarPage extends JsfPage {
	/**
	 * This is the Composite container that will contain all the Attribute Pairs
	 *
	 */
	protected Composite container = null;
	
	/**
	 *	For the left column
	 */
	
	//panelActionbar
	private IdPair idPair = null;
	
	//Style
	private ClassPair classPair = null;
	/**
	 * Style and size settings; the width and height fields are PixelPercentPairs that accept pixel
	 * or percent values.
	 */
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;
	
	/**
	 * For the middle column
	 */
	
	//Layout
	private DropDownPair orientationPair = null;
	/**
	 * Separator settings; the line style dropdown and size field are created right after the
	 * autoseparate checkbox and are indented under it.
	 */
	private DropDownPair lineStylePair = null;
	private NumberSuffixPair sizePair = null;
	
	//Separator
	private CheckButtonPair separatorPair = null;
	
	/**
	 * For the right column
	 */
	
	//When nested
	private CheckButtonPair expandedPair = null;
	/**
	 * Settings that apply when the bar is nested; fireValueChange compares data against the
	 * position, image and label pairs by reference.
	 */
	private DropDownPair positionPair = null;
	private FileBrowseImportPair imagePair = null;
	private BindToPair labelPair = null;

	/**
	 * Set by updateData from the current selection and given to labelPair as its target; when
	 * nothing is selected it keeps its previous value.
	 */
	private Node actionBarNode = null;	

	/**
	 * Attribute values for layout, matched by index to ORIENTATION_CHOICES, so choosing
	 * Messages.Horizontal_10 writes lineDirection and the first value goes with Strings.DEFAULT.
	 */
	static final String[] ORIENTATION_CHOICES_VALUES = new String[] {"", "pageDirection", "lineDirection"};
	static final String[] ORIENTATION_CHOICES = new String[] {Strings.DEFAULT, Messages.Vertical_9, Messages.Horizontal_10};
	/**
	 * Labels matched by index to LINE_STYLE_CHOICES_VALUES; this list has no default entry, so the
	 * dropdown offers only line and space.
	 */
	static final String[] LINE_STYLE_CHOICES = new String[] {Messages.PanelActionbarFormatPage_JsfActionBarSolidLine, Messages.PanelActionbarFormatPage_JsfActionBarWhiteSpace};
	static final String[] LINE_STYLE_CHOICES_VALUES = new String[] {"line", "space"};
	/**
	 * The values and labels are matched by index, so choosing the "before label" message writes
	 * image_label and the "after label" message writes label_image.
	 */
	static final String[] POSITION_CHOICES_VALUES = new String[] {"image_label", "label_image"};
	static final String[] POSITION_CHOICES = new String[] {Messages.PanelActionbarFormatPage_JsfActionBarBeforeLabel_B, Messages.PanelActionbarFormatPage_JsfActionBarAfterLabel_A};

	public PanelActionBarPage() {
		super(""); //$NON-NLS-1$
		// Each pair constructor in the create methods is given tagName, so it has to be set here,
		// before create runs.
		tagName = EXTENDED_PREFIX + "panelActionbar"; //$NON-NLS-1$
	}

	/**
	 * Creates a three-column container and one area composite for each column, then fills them
	 * from left to right. All three composites exist before any column is filled, so the grid
	 * keeps them in left, middle, right order.
	 */
	protected void create() {
		container = createPageContainer(3);
		
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
    }
    
    protected void createLeftColumn(Composite parent){
    	//panelActionbar
    	idPair = new IdPair(this, new String[]{tagName}, parent);
    	// Separates the id field from the two-column style and size grid below it.
    	JsfWidgetUtil.createSeparator(getWidgetFactory(), parent); 
     	
		// Each row in twoCols is a label cell followed by a pair. Empty labels fill the first cell
		// where there is no heading, so class sits under style and height sits under width.
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
    	
    	//Style
    	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelActionBarPage_Style); 
    	stylePair = new StylePair(this, new String[]{tagName}, twoCols);
        // Filler for the label cell, so classPair goes into the second column next to nothing.
        JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    	classPair = new ClassPair(this, new String[]{tagName}, twoCols);

		// The separator's existing GridData is widened to both columns. Without this it would take
		// only the first cell, and the Size label would move into the second column.
		Label separatorLabel = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		GridData gd = (GridData) separatorLabel.getLayoutData();
		gd.horizontalSpan = 2;
		separatorLabel.setLayoutData(gd);

    	//Size
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Size__4); 
    	// Writes the width attribute as a pixel or percent value; the height pair below does the
    	// same for height.
    	widthPair = new PixelPercentPair(this, new String[]{tagName}, "width", twoCols, Messages.PanelActionBarPage_Width); //$NON-NLS-1$
        JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    	heightPair = new PixelPercentPair(this, new String[]{tagName}, "height", twoCols, Messages.PanelActionBarPage_Height); //$NON-NLS-1$
		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(widthPair, 1, 3);
		resetPairContainer(heightPair, 1, 3);
		
		// Two alignment groups: style with class, and width with height.
		alignWidth(new HTMLPair[] {stylePair, classPair});
		alignWidth(new HTMLPair[] {widthPair, heightPair});
		
		// Each of the five pairs built in this column is registered; the separator and the labels
		// are plain widgets and are not registered.
		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
	}
    /**
     * Lays out the orientation dropdown for layout, a separator, and then the autoseparate
     * checkbox followed by its separatorStyle and separatorSize options.
     */
    protected void createMidColumn(Composite parent){
        //Orientation (Layout)
        orientationPair = new DropDownPair(this, new String[]{tagName}, "layout", parent, Messages.PanelActionBarPage_Orientation, ORIENTATION_CHOICES_VALUES, ORIENTATION_CHOICES, false);  //$NON-NLS-1$

        JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		
        //Separators
        separatorPair=new CheckButtonPair(this, new String[]{tagName}, "autoseparate", parent, Messages.PanelActionBarPage_Separator, false, 2);
        lineStylePair = new DropDownPair(this, new String[]{tagName}, "separatorStyle", parent, Messages.PanelActionBarPage_LineStyle, LINE_STYLE_CHOICES_VALUES, LINE_STYLE_CHOICES, false);  //$NON-NLS-1$
        sizePair = new NumberSuffixPair(this, new String[]{tagName}, "separatorSize", parent, Messages.PanelActionBarPage_Size, Messages.PanelActionBarPage_Pixels);  //$NON-NLS-1$  //$NON-NLS-2$
        // Of the pairs in this column, only separatorSize gets a number validator.
        sizePair.getData().setValidator( new JsfNumberValidator());
        
        
		resetPairContainer(orientationPair, 1, 2);

		resetPairContainer(separatorPair, 0, 0);
		resetPairContainer(lineStylePair, 1, 2);
		resetPairContainer(sizePair, 1, 3);

		// Only the labels of the two separator options are indented by 6, not the checkbox itself.
		setHorizontalIndent(new Control[] {lineStylePair.getLabel(), sizePair.getLabel()}, 6);

		// Line style and size are aligned with each other; orientation and the checkbox are left
		// out of this group.
		alignWidth(new HTMLPair[] {lineStylePair, sizePair});
		addPairComponent(orientationPair);
		addPairComponent(lineStylePair);
		addPairComponent(sizePair);
		addPairComponent(separatorPair);
    }
    /**
     * Under a "When nested" heading, creates the pairs for nestedExpanded, nestedTitleImage,
     * nestedTitleText and nestedImagePosition, all bound to tagName.
     */
    protected void createRightColumn(Composite parent){
        JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelActionBarPage_WhenNested);

        expandedPair=new CheckButtonPair(this, new String[]{tagName}, "nestedExpanded", parent, Messages.PanelActionBarPage_Expanded, false, 2);
        imagePair = new FileBrowseImportPair (this, new String[]{tagName}, parent, Messages.PanelActionBarPage_File, "nestedTitleImage", 2); //$NON-NLS-1$
        labelPair = new BindToPair(this, new String[]{tagName}, "nestedTitleText", parent, Messages.PanelActionBarPage_Label, true); //$NON-NLS-1$
        positionPair = new DropDownPair(this, new String[]{tagName}, "nestedImagePosition", parent, Messages.PanelActionBarPage_Position, POSITION_CHOICES_VALUES, POSITION_CHOICES, false);  //$NON-NLS-1$
		
		resetPairContainer(expandedPair, 0, 0);
		resetPairContainer(imagePair, 0, 0);
		resetPairContainer(labelPair, 0, 1);
		resetPairContainer(positionPair, 1, 2);
		// Indents the nested options by 6. For the expanded pair the button control is indented,
		// which needs its part to be an AVCheckButtonPart.
		setHorizontalIndent(new Control[] { imagePair.getLabel(), labelPair.getLabel(), ((AVCheckButtonPart) expandedPair.getPart()).getButtonControl(), positionPair.getLabel() }, 6);
		// positionPair is not in this alignment group, although it is indented with the others.
		alignWidth(new HTMLPair[] {expandedPair, imagePair, labelPair});
		
		addPairComponent(expandedPair);
		addPairComponent(positionPair);
		addPairComponent(imagePair);
		addPairComponent(labelPair);
    }
        
    /**
     * Disposes all thirteen pairs and nulls their fields before the superclass dispose.
     * fireValueChange and updateData both read labelPair, so neither may run after this.
     */
    public void dispose() {
		dispose(idPair); idPair = null;
		dispose(classPair); classPair = null;
		dispose(stylePair); stylePair = null;
		dispose(heightPair); heightPair = null;
		dispose(widthPair); widthPair = null;
		dispose(orientationPair); orientationPair = null;
		dispose(lineStylePair); lineStylePair = null;
		dispose(sizePair); sizePair = null;
		dispose(separatorPair); separatorPair = null;
		dispose(expandedPair); expandedPair = null;
		dispose(positionPair); positionPair = null;
		dispose(imagePair); imagePair = null;
		dispose(labelPair); labelPair = null;

        super.dispose();
    }

    public void fireValueChange(AVData data) {
        // Every change is applied to the tag's attributes first, whether or not the nested-title
        // handling below runs.
        launchCommand(tagName, data);

        // If a nested-title attribute has been changed, touch the enclosing
        // action bar by setting and then removing a "dummy" attribute on it
        if ( data == labelPair.getData() ||
            data == imagePair.getData() ||
            data == positionPair.getData() ) {
            // With no selection, only the attribute edit above takes place.
            Node node = getSelectedNode();
            if (node == null) return;

            // getLocalName ignores the prefix, so a prefixed panelActionbar parent matches. A
            // missing parent or a parent with a null local name returns without any dummy edit.
            Node parentNode = node.getParentNode();
            if (parentNode == null ||
                "panelActionbar".equals(parentNode.getLocalName()) == false) return;

            // Both commands target parentNode, not the selected node. The null-valued edit runs
            // second, so the dummy attribute does not remain.
            launchCommand(new EditNodeAttributesCommand(parentNode, "dummy", "dummy"));
            launchCommand(new EditNodeAttributesCommand(parentNode, "dummy", null));
        }
    }

    public void updateData(AVEditorContextProvider editorContext) {
        // Inherited data is refreshed before the selected node is read.
        super.updateData(editorContext);

        actionBarNode = getSelectedNode();
        if (actionBarNode == null) return;
        // The label binding follows the current selection; with no selection it keeps the previous
        // target.
        labelPair.setTargetNode(actionBarNode);
    }
    
    
    public String getHelpId () {
        return "panelActionBar"; //$NON-NLS-1$;
    }
}
