/*
 * Builds the attribute-view page for the siteedit:navbar tag, which holds one field editing the
 * tag's spec attribute. create() lays a single-column composite on the page container, builds the
 * spec-file pair inside a container and a filled sub-area, then registers that pair with the base
 * page. Both width-alignment methods are empty, so no label widths change.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetSpecFileAVPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;

import java.util.ArrayList;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NavBarStyleAVPage extends AbstractNavTagAVPage
{
	private AVContainer specFilePathContainer;

	private NavTagTargetSpecFileAVPair specFilePart;

	String[] tagNames = new String[] { "siteedit:navbar" };

	public NavBarStyleAVPage(){
		super(PropertyPageStrings.NAV_BAR_TAB);
	}
	
	protected void create()
	{
		Composite container = createComposite(getPageContainer(), 1, true);
		createSpecFileContents(container);
		// Must follow createSpecFileContents, because specFilePart stays null until
		// createSpecFileField assigns it.
		addPairComponent();
		alignWidth();
	}


	private void alignWidth() {
	}


	private void createSpecFileContents(Composite container) {
		createSpecFileField(container);
	}


	private void addPairComponent()
	{
		super.addPairComponent(specFilePart);
	}


	private void createSpecFileField(Composite container)
	{
		// The cast throws ClassCastException unless the container's layout is a GridLayout; rows
		// are then spaced 5 pixels apart.
		GridLayout gl = (GridLayout) container.getLayout();
		gl.verticalSpacing = 5;
		specFilePathContainer = new AVContainer(this, container, null, 1, true);
		Composite specFilePathComposite = createSubArea(specFilePathContainer.getContainer(), 1, GridData.FILL);
		
		specFilePart = new NavTagTargetSpecFileAVPair(this, tagNames, "spec", specFilePathComposite, PropertyPageStrings.SPEC_LABEL);
	}

	@Override
	protected void alignWidth(ArrayList avPartList) {
	}
}
