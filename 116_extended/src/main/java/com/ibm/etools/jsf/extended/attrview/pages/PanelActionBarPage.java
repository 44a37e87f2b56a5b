/*
 * Builds the properties page for the extended panelActionbar tag and sends every edit back to the
 * document. create splits the page into three column composites and fills them in order: id,
 * style, class and size in the left column; orientation and separator settings in the middle;
 * settings used when the bar is nested in the right. Each pair is bound to the single tag in
 * tagName and to one attribute. fireValueChange launches an edit command for each change. For
 * nested-title changes it also edits the parent action bar. dispose releases every pair before the
 * superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

/**
 *   PanelActionbar attributeView Page
 *
 */

public class PanelActionBarPage extends JsfPage {

	//
	// Common Components
	//
	protected Composite container = null;
	
	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;
	
	// 
	// Items Components
	//
	private DropDownPair orientationPair = null;
	private DropDownPair lineStylePair = null;
	private NumberSuffixPair sizePair = null;
		
	private CheckButtonPair separatorPair = null;


	// Nested View Components
	private CheckButtonPair expandedPair = null;
	private DropDownPair positionPair = null;
	private FileBrowseImportPair imagePair = null;
	private StringPair labelPair = null;
	
	// Orientation [layout]
	static final String[] ORIENTATION_CHOICES_VALUES = new String[] {"", "pageDirection", "lineDirection"}; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	/**
	 * Display labels parallel to ORIENTATION_CHOICES_VALUES, so both arrays must keep the same
	 * length and order: index 0 shows Strings.DEFAULT and stores "", index 1 shows Vertical for
	 * "pageDirection", and index 2 shows Horizontal for "lineDirection".
	 */
	static final String[] ORIENTATION_CHOICES = new String[] {Strings.DEFAULT, ResourceHandler.getString("Vertical_9"), ResourceHandler.getString("Horizontal_10")}; //$NON-NLS-2$ //$NON-NLS-1$
	

	// Style
	static final String[] LINE_STYLE_CHOICES = new String[] {
		ResourceHandler.getString("PanelActionbarFormatPage.JsfActionBarSolidLine"), //$NON-NLS-1$
		ResourceHandler.getString("PanelActionbarFormatPage.JsfActionBarWhiteSpace") //$NON-NLS-1$
	};
	
	/**
	 * Stored values parallel to LINE_STYLE_CHOICES: the solid-line label writes "line" and the
	 * white-space label writes "space". Unlike orientation, there is no default entry at index 0.
	 */
	static final String[] LINE_STYLE_CHOICES_VALUES = new String[] {
		"line", //$NON-NLS-1$
		"space" //$NON-NLS-1$
	};

	// Position
	static final String[] POSITION_CHOICES_VALUES = new String[] {"image_label", "label_image"}; //$NON-NLS-2$ //$NON-NLS-1$	
	/**
	 * Labels parallel to POSITION_CHOICES_VALUES: the first writes "image_label" and the second
	 * writes "label_image", so reordering either array changes what gets stored.
	 */
	static final String[] POSITION_CHOICES = new String[] {
		ResourceHandler.getString("PanelActionbarFormatPage.JsfActionBarBeforeLabel_B"), //$NON-NLS-1$
		ResourceHandler.getString("PanelActionbarFormatPage.JsfActionBarAfterLabel_A") //$NON-NLS-1$	
	};
		
	/**
	* (Constructor)
	*
	*/	
	public PanelActionBarPage() {
		// Passes an empty string to the JsfPage constructor, where PanelActionBarItemsPage passes
		// a resource string instead.
		super("");
		// Sets the inherited tagName to EXTENDED_PREFIX followed by "panelActionbar". Every pair
		// below receives it as a one-element array, so all edits on this page target that element.
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString(); //$NON-NLS-1$
	}
		
		
	protected void create() {

	// The column builders below depend on these three composites existing, so they must run after
	// this point.
	container = createPageContainer(3);
	Composite leftComposite = createAreaComposite(container, 7);
	Composite midComposite = createAreaComposite(container, 7);
	Composite rightComposite = createAreaComposite(container, 7);
	
			
		createLeftColumn(leftComposite);
		createMidColumn(midComposite);
		createRightColumn(rightComposite);

	}


	protected void createLeftColumn(Composite composite) {
				
		idPair = new IdPair(this, new String[] {tagName}, composite);
	
		//separator
		JsfWidgetUtil.createSeparator(getWidgetFactory(), composite);	
			
	
	// Style, class, width and height go into this nested composite, while the id pair and the top
	// separator sit directly in the column.
	Composite detailComposite = createAreaComposite(composite, 2, 7, false);

	JsfWidgetUtil.createBufferedLabel(
					getWidgetFactory(),
					detailComposite,ResourceHandler.getString("PanelActionBarPage.Style"));
	
	stylePair = new StylePair(this, new String[] {	tagName }, detailComposite);

	
	
	// Empty label at non-actual column
		JsfWidgetUtil.createLabel(getWidgetFactory(), detailComposite, "");
		classPair = new ClassPair(this, new String[] {	tagName }, detailComposite);
		
		
		// Widens the separator label to two grid cells so it runs across the detail composite. The
		// cast assumes WidgetUtil gave the label GridData.
		Label separatorLabel= WidgetUtil.createSeparator(getWidgetFactory(), detailComposite);
		GridData layoutData = (GridData)separatorLabel.getLayoutData();
		layoutData.horizontalSpan = 2;
		separatorLabel.setLayoutData(layoutData);

	
	
	
	
	// Size
			JsfWidgetUtil.createLabel(getWidgetFactory(), detailComposite, ResourceHandler.getString("PanelBoxPage.Size__4"));
			
			// Binds the "width" attribute. The pair is named PixelPercentPair, and the
			// all-attributes page validates width with validateValueChangeLengthPercent.
			widthPair = new PixelPercentPair(
				this,
				new String[] {tagName},
				"width", //$NON-NLS-1$
				detailComposite,
				ResourceHandler.getString("PanelActionBarPage.Width"));
			
			// Empty label at non-actual column
			JsfWidgetUtil.createLabel(getWidgetFactory(), detailComposite, "");

			heightPair = new PixelPercentPair(
				this,
				new String[] {tagName},
				"height", //$NON-NLS-1$
				detailComposite,
				ResourceHandler.getString("PanelActionBarPage.Height"));
	
	
	resetPairContainer(idPair, 1, 3);
	resetPairContainer(stylePair,0 ,0);
	resetPairContainer(classPair,0 ,0);

	resetPairContainer(widthPair, 1, 3);
	resetPairContainer(heightPair, 1, 3);
	
	
	// Style and class are aligned as one group and width and height as another, so each group's
	// widths are matched only among its own members.
	alignWidth(new HTMLPair[] {stylePair ,classPair});
	alignWidth(new HTMLPair[] {widthPair, heightPair});
	
	// Of the pairs built in this column, these five are handed to addPairComponent.
	addPairComponent(idPair);	
	addPairComponent(stylePair);	
	addPairComponent(classPair);	
	addPairComponent(widthPair);	
	addPairComponent(heightPair);

	}
	

	protected void createMidColumn(Composite composite) {

	// Orientation
		orientationPair = new DropDownPair(this, new String[] {tagName},
				"layout", //$NON-NLS-1$
				composite, ResourceHandler.getString("PanelActionBarPage.Orientation"),  //$NON-NLS-1$
				ORIENTATION_CHOICES_VALUES, ORIENTATION_CHOICES, false);
		
		//separator
				JsfWidgetUtil.createSeparator(getWidgetFactory(), composite);
		
		
//Separator
		
		separatorPair =new CheckButtonPair(
			this,
			new String[] {tagName},
			"autoseparate", //$NON-NLS-1$
			composite,
			ResourceHandler.getString("PanelActionBarPage.Separator"), //$NON-NLS-1$
			false,2);
		
		//Styles
		lineStylePair = new DropDownPair(
			this,
			new String[] {tagName},
			"separatorStyle", //$NON-NLS-1$
			composite,
			ResourceHandler.getString("PanelActionBarPage.LineStyle"), //$NON-NLS-1$
			LINE_STYLE_CHOICES_VALUES,
			LINE_STYLE_CHOICES, false);
		

		// Edits "separatorSize" as a number with a pixels suffix label.
		sizePair = new NumberSuffixPair(
			this,
			new String[] {tagName},
			"separatorSize", //$NON-NLS-1$
			composite,
						ResourceHandler.getString("PanelActionBarPage.Size"), //$NON-NLS-1$
						ResourceHandler.getString("PanelActionBarPage.Pixels")); //$NON-NLS-1$

		
		resetPairContainer(orientationPair ,1,2);	
				
		resetPairContainer(separatorPair ,0,0);	
		resetPairContainer(lineStylePair ,1,2);	
		
		resetPairContainer(sizePair, 1, 3);

				
		// Indents the line-style and size labels by 6 under the separator check box.
		setHorizontalIndent(
				new Control[] {lineStylePair.getLabel(), sizePair.getLabel()}, 
				6);

		// The orientation pair is left out of this width group, so only the line style and size
		// fields are aligned.
		alignWidth(new HTMLPair[] {lineStylePair, sizePair});

		addPairComponent(orientationPair);						
		addPairComponent(lineStylePair);						
		addPairComponent(sizePair);
			
		addPairComponent(separatorPair);
		
	}


	protected void createRightColumn(Composite composite) {

		// Heading for the settings used when the action bar is nested

		JsfWidgetUtil.createLabel(
			getWidgetFactory(),
			composite,
			ResourceHandler.getString("PanelActionBarPage.WhenNested")); //$NON-NLS-1$
		
		
		// Edits "nestedExpanded". Together with the image, label and position pairs, it forms the
		// group of attributes headed by the WhenNested label.
		expandedPair =new CheckButtonPair(
			this,
			new String[] {tagName},
			"nestedExpanded", //$NON-NLS-1$
			composite,
			ResourceHandler.getString("PanelActionBarPage.Expanded"), //$NON-NLS-1$
			false,2);
		
		
		// The image pair writes "nestedTitleImage". Changes to it, to the label and to the
		// position trigger the parent refresh in fireValueChange.
		imagePair= new FileBrowseImportPair(this, new String[] {tagName}, 
				composite,ResourceHandler.getString("PanelActionBarPage.File"),//$NON-NLS-1$
		"nestedTitleImage", 2);
		
		
		labelPair = new StringPair(this ,new String[] {tagName},
				"nestedTitleText", //$NON-NLS-1$
				composite,ResourceHandler.getString("PanelActionBarPage.Label"));
		
		positionPair = new DropDownPair(this, new String[] {tagName},
				"nestedImagePosition", //$NON-NLS-1$
				composite, ResourceHandler.getString("PanelActionBarPage.Position"), //$NON-NLS-1$
				POSITION_CHOICES_VALUES, POSITION_CHOICES, false);
		
		resetPairContainer(expandedPair,0 ,0);	
		resetPairContainer(imagePair,0 ,0);	
		resetPairContainer(labelPair,1,2);	
		resetPairContainer(positionPair,1,2);					
		
		// The expanded row has no separate label, so its check button control is indented instead.
		// This relies on the pair's part being an AVCheckButtonPart.
		setHorizontalIndent(
				new Control[] {imagePair.getLabel(), labelPair.getLabel(),((AVCheckButtonPart)expandedPair.getPart()).getButtonControl(), positionPair.getLabel()}, 
				6);
	
		// The position drop-down is indented but not in this width group.
		alignWidth(new HTMLPair[] {	expandedPair,imagePair,labelPair});


		addPairComponent(expandedPair);						
		addPairComponent(positionPair);	
		addPairComponent(imagePair);
		addPairComponent(labelPair);						
	}
	
	

	/**
	 * Each pair is disposed and its field cleared before super.dispose runs last, so the page
	 * holds no references to released pairs.
	 */
	public void dispose() {

		
		dispose(idPair);
		idPair = null;
		
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(heightPair);
		heightPair = null;
		dispose(widthPair);
		widthPair = null;
		
		dispose(orientationPair);
		orientationPair = null;
		dispose(lineStylePair);
		lineStylePair = null;
		dispose(sizePair);
		sizePair = null;
		dispose(separatorPair);
		separatorPair = null;
		
		dispose(expandedPair);
		expandedPair = null;
		dispose(positionPair);
		positionPair = null;
		dispose(imagePair);
		imagePair = null;
		dispose(labelPair);
		labelPair = null;
		
		super.dispose();
	}
	
	/**
	 * Every change first launches an edit on tagName with the changed data, so the extra parent
	 * edits below come after the attribute itself is written.
	 */
	public void fireValueChange(AVData data) {
		
				launchCommand(tagName, data);

		// Compares by identity against the data objects of the nested-title pairs. Changes from
		// the expanded pair or any other pair skip the parent step.
		if (data ==labelPair.getData() || data ==imagePair.getData() || data==positionPair.getData()){

			
			Node selectedNode=getSelectedNode();
			if(selectedNode!=null){
				Node parent=selectedNode.getParentNode();		
				// Only a direct parent whose local name is exactly "panelActionbar" is touched,
				// which means this bar is nested in another action bar. The parent's prefix is not
				// checked.
				if(parent!=null && ("panelActionbar".equals(parent.getLocalName())) ){
					// Set and remove a dummy attribute so the parent action bar gets refreshed
					launchCommand(new EditNodeAttributesCommand(parent, "dummy", "dummy"));
					// Setting the attribute and then removing it by passing null leaves the
					// parent's attributes as they were, but produces two edits on it.
					launchCommand(new EditNodeAttributesCommand(parent, "dummy", null));
					
				}	
			}	
		}	
	}
	
	
}
