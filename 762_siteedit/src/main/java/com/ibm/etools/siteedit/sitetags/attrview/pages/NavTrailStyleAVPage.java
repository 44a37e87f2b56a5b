/*
 * Builds the navtrail style page: a spec file field in its own container, a separator, then plain
 * string fields for the trail's separator, start and end attributes. create() builds the widgets,
 * registers the four pairs and only then lines up their label widths, so alignment runs after
 * every pair exists.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetSpecFileAVPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import java.util.ArrayList;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class NavTrailStyleAVPage extends AbstractNavTagAVPage {

	private AVContainer specFilePathContainer;
	private NavTagTargetSpecFileAVPair specFilePair;

	private StringPair separatorCharPair;
	private StringPair startCharPair;
	private StringPair endCharPair;

	private AVContainer trailContainer;
	/**
	 * Every pair on this page edits only the navtrail tag.
	 */
	private String[]  tagNames = {"siteedit:navtrail"};
	
	public NavTrailStyleAVPage() {
		super(PropertyPageStrings.NAV_TRAIL_TAB);
	}


	protected void create() {
		Composite container = createEightyComposite(getPageContainer(),1);
		createTrailContents(container);

		addPairComponent();

		alignWidth();
	}


	private void createTrailContents(Composite container) {
		Composite comp = createComposite(container,1);
		GridLayout layout = (GridLayout)comp.getLayout();
		layout.verticalSpacing = 5;
		createSpecFileContents(comp);
		WidgetUtil.createSeparator(getWidgetFactory(),comp);
		createTrailField(comp);
	}

	/**
	 * Passes the labels of all four pairs to the base alignment in one array, so they are sized
	 * together.
	 */
	private void alignWidth() {

		Control[] labels = new Control[] {specFilePair.getLabel(),separatorCharPair.getLabel(),startCharPair.getLabel(),endCharPair.getLabel()};
		alignWidth(labels);
	}

	/**
	 * Has an empty body, so a call with a list of parts does nothing on this page; label alignment
	 * goes through the Control array instead.
	 */
	protected void alignWidth(ArrayList avPartList) {
	}

	private void addPairComponent() {
		super.addPairComponent(specFilePair);
		super.addPairComponent(separatorCharPair);
		super.addPairComponent(startCharPair);
		super.addPairComponent(endCharPair);
	}

	private void createSpecFileContents(Composite container) {
		specFilePathContainer = new AVContainer(this,container,null,1,true);
		Composite specFilePathComposite = createSubArea(specFilePathContainer.getContainer(),1,4);
		GridLayout layout = (GridLayout)specFilePathComposite.getLayout();
		layout.verticalSpacing = 5;
		specFilePair = new NavTagTargetSpecFileAVPair(this,tagNames,"spec",specFilePathComposite,PropertyPageStrings.SPEC_LABEL);
	}

	private void createTrailField(Composite container) {
		trailContainer = new AVContainer(this,container,null,1,false);		
		Composite controlArea = createComposite(trailContainer.getContainer(),1,true);
		GridLayout gl = (GridLayout)controlArea.getLayout();
		gl.verticalSpacing = 5;
		// Each string pair ties one navtrail attribute (separator, start, end) to its label in the
		// one-column control area.
		separatorCharPair = new StringPair(this,tagNames,"separator",controlArea,PropertyPageStrings.SEPARATOR_LABEL);		
		startCharPair = new StringPair(this,tagNames,"start",controlArea,PropertyPageStrings.START_CHAR_LABEL);
		endCharPair = new StringPair(this,tagNames,"end",controlArea,PropertyPageStrings.END_LABEL);
	}
}
