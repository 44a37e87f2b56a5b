/*
 * Attribute-view page for the siteedit:navmenu tag's style settings: a CSS browse field for
 * styleClass, a type combo, and a keepSelection boolean. create() builds these controls inside one
 * composite with 3-pixel margin height and spacing, registers the three pairs, then aligns the
 * style and type label widths. dispose() runs the base dispose first, then releases each container
 * and pair and nulls its field.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavMenuTypeComboAVPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagBooleanPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagCSSBrowsePair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class NavMenuStyleAVPage extends AbstractNavTagAVPage {
	/**
	 * Used for both the margin height and the vertical spacing of the style composite.
	 */
	private static final int MENU_CONTROL_MARGIN = 3;
	
	private AVSeparatedContainer styleFilePathContainer;
	private AVContainer styleTypeContainer;
	private AVContainer styleTransparencyContainer;

	private NavTagCSSBrowsePair styleFilePart;
	private NavMenuTypeComboAVPair styleTypePart;
	private NavTagBooleanPair keepSelectionPart;
	
	private String[] tagNames = new String[] { "siteedit:navmenu" };
	
	public NavMenuStyleAVPage() {
		super(PropertyPageStrings.NAV_MENU_STYLE_PAGE_TAB);

	}

	protected void create() {
		createStyleContents(getPageContainer());
		// Must follow createStyleContents, which assigns all three pairs; registering earlier
		// would pass null fields.
		addPairComponent();
		// Reads labels from styleFilePart and styleTypePart, so it also needs the controls to
		// exist first.
		alignWidth();

	}

	private void createStyleContents(Composite styleFileComposite) {

		Composite comp = createEightyComposite(styleFileComposite, 1);
		((GridLayout)comp.getLayout()).marginHeight = MENU_CONTROL_MARGIN;
		((GridLayout)comp.getLayout()).verticalSpacing = MENU_CONTROL_MARGIN;
		createStyleFilePathField(comp);
		createStyleTypeField(comp);
	}

	private void addPairComponent() {
		addPairComponent(styleFilePart);
		addPairComponent(styleTypePart);
		addPairComponent(keepSelectionPart);
	}

	protected void alignWidth() {
		// Only the style and type labels share a width; the keepSelection control is not part of
		// this alignment.
		Control[] labels = {styleFilePart.getLabel(), styleTypePart.getLabel() };
		alignWidth(labels);
	}

	private void createStyleFilePathField(Composite specFileComposite) {
		// CSS
		styleFilePathContainer = new AVSeparatedContainer(this, specFileComposite, null, 1, true);
		Composite styleFilePathComposite = createSubArea(styleFilePathContainer.getContainer(), 1, GridData.FILL);
		
		styleFilePart = new NavTagCSSBrowsePair(this, tagNames, "styleClass", styleFilePathComposite, PropertyPageStrings.STYLE_LABEL);
	}

	private void createStyleTypeField(Composite specFileComposite) {
		styleTypeContainer = new AVContainer(this, specFileComposite, null, 1, true);
		
		// Type
		Composite typeComposite = createComposite(styleTypeContainer.getContainer(), 1);		
		styleTypePart = new NavMenuTypeComboAVPair(this, typeComposite, PropertyPageStrings.TYPE_LABEL, tagNames, "type");

		// KeepSelection
		keepSelectionPart = new NavTagBooleanPair(this, tagNames, "keepSelection", typeComposite, PropertyPageStrings.KEEPSELECTION_LABEL);
}

	@Override
	public void dispose() {
		// After the base dispose, each field is released and then set to null so the page keeps no
		// reference to disposed widgets.
		super.dispose();
		// Dispose containers
		dispose(styleFilePathContainer);
		styleFilePathContainer = null;
		dispose(styleTypeContainer);
		styleTypeContainer = null;
		dispose(styleTransparencyContainer);
		styleTransparencyContainer = null;
	
		// Dispose AVPart
		dispose(styleFilePart);
		styleFilePart = null;
		dispose(styleTypePart);
		styleTypePart = null;
		dispose(keepSelectionPart);
		keepSelectionPart = null;
	}

	public NodeListPicker getNodeListPicker()
	{
		// Returns a new picker on each call, limited to siteedit:navmenu nodes.
		return new DefaultNodeListPicker(tagNames);
	}

}
