/*
 * Attribute-view page for the siteedit:sitemap tag with a single field editing its spec attribute.
 * create() builds a one-column composite, places the spec-file pair inside a container and a
 * filled sub-area, then registers the pair with the base page; alignWidth is left empty.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetSpecFileAVPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;

import java.util.ArrayList;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NavMapStyleAVPage extends AbstractNavTagAVPage {

	private AVContainer specFilePathContainer;


	private NavTagTargetSpecFileAVPair specFilePair;

	private String[] tagNames = new String[] { "siteedit:sitemap" };
	public NavMapStyleAVPage() {
		super(PropertyPageStrings.NAV_MAP_TAB);
	}
	
	protected void create()
	{
		Composite container = createEightyComposite(getPageContainer(), 1);

		createSpecFileContent(container);
		// Runs after createSpecFileContent, since specFilePair is only assigned there.
		addPairComponent(specFilePair);
		
	}


	private void createSpecFileContent(Composite container)
	{
		// The cast requires the composite's layout to be a GridLayout; rows are then spaced 5
		// pixels apart.
		GridLayout gl = (GridLayout) container.getLayout();
		gl.verticalSpacing = 5;
		
		specFilePathContainer = new AVContainer(this, container, null, 1, true);
		Composite specFilePathComposite = createSubArea(specFilePathContainer.getContainer(), 1, GridData.FILL);		
		specFilePair = new NavTagTargetSpecFileAVPair(this, tagNames, "spec", specFilePathComposite, PropertyPageStrings.SPEC_LABEL);
	}

	@Override
	protected void alignWidth(ArrayList avPartList) {
	}
}
