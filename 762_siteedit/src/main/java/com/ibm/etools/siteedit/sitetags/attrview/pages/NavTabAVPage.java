/*
 * Attribute-view page for the siteedit:navtab tag: a spec-file field, an image-file pair, and a
 * preview group showing the normal and selected tab images. The page is a two-column grid in which
 * the preview area takes the second column and spans two rows beside the spec field and the image
 * content. The preview pairs are built from the image pair's data, so the image pair must exist
 * first. changImgByReplaceSpec passes new image lists to the image table part to build a change
 * command.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagImgFileAVPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTabPreviewPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetSpecFileAVPair;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagImgTableAVPart;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class NavTabAVPage extends AbstractNavTagAVPage {
	
	private static final int PREVIEW_MARGIN = 15;
		
	private NavTagImgFileAVPair imgFilePair;
	private AVSeparatedContainer specFilePathContainer;

	private NavTagTargetSpecFileAVPair specFilePair;	
	private NavTagTabPreviewPair tabPreviewPair;
	private NavTagTabPreviewPair tabSelPreviewPair;
	
	private String[] tagNames = new String[] { "siteedit:navtab" };		
		
	public NavTabAVPage() {
		super(PropertyPageStrings.NAV_TAB_PAGE_TAB);
	}
	
	/**
	 * Lets subclasses reuse this layout under a different tab name.
	 */
	protected NavTabAVPage(String tabName) {
		super(tabName);
	}
	
	private void createPreviewField(Composite parent) {

		// Set composite for preview field
		Group group = new Group(parent, SWT.NONE);
		GridLayout layoutInfo = new GridLayout();
		layoutInfo.marginHeight = PREVIEW_MARGIN;
		layoutInfo.marginWidth = PREVIEW_MARGIN;
		group.setLayout(layoutInfo);
		GridData gd = new GridData(1, 16, false, false);
		group.setLayoutData(gd);
		group.setBackground(parent.getBackground());
		group.setText(PropertyPageStrings.PREVIEW_LABEL);

		// Takes imgFilePair.getDatas()[0] for img and [1] for imgsel, so the image pair must
		// already exist and hold at least two data entries.
		tabPreviewPair = new NavTagTabPreviewPair(this, tagNames, 
							group, null, ResourceHandler.NavTabAVPage_0, "img", imgFilePair.getDatas()[0]);
		
		tabSelPreviewPair = new NavTagTabPreviewPair(this, tagNames, 
							group, null, ResourceHandler.NavTabAVPage_1, "imgsel", imgFilePair.getDatas()[1]);

		// Fixes the group's width hint at 200 pixels, then packs it to its computed size.
		WidgetUtil.setWidthHint(group, 200);
		group.pack();
	}

	protected void create() {
		// main layout
		((GridLayout)getPageContainer().getLayout()).numColumns = 2;

		// line 1
		createSpecFileContents(getPageContainer());
		
		// Created between the spec contents and the image content so it takes the second column;
		// verticalSpan 2 stretches it across both rows.
		Composite previewContainer = createSubArea(getPageContainer(), 1, GridData.FILL);
		((GridData)previewContainer.getLayoutData()).verticalSpan = 2;
		
		// line 2
		createImgFileContent(getPageContainer());

		// Runs after createImgFileContent because the previews read imgFilePair's data.
		createPreviewField(previewContainer);
		addPairComponent(new HTMLPair[] { specFilePair, imgFilePair, tabPreviewPair, tabSelPreviewPair });
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		// Only the spec container goes through the base dispose helper; the preview pairs are
		// disposed directly, so they must be non-null, which holds only after create() has run.
		dispose(specFilePathContainer);
		specFilePair = null;
		
		imgFilePair = null;
		
		tabPreviewPair.dispose();
		tabPreviewPair = null;
		
		tabSelPreviewPair.dispose();
		tabSelPreviewPair = null;
	}
	
	public AVData[] getData(){
		// Returns the image pair's data array, whose entries 0 and 1 also feed the normal and
		// selected previews.
		return imgFilePair.getDatas();
	}
	
	private void createSpecFileContents(Composite container) {
		Composite baseComp = createSubArea(container, 1);
		
		specFilePathContainer = new AVSeparatedContainer(this, baseComp, null, 1, true);
		Composite specFilePathComposite = createSubArea(specFilePathContainer.getContainer(), 1, GridData.FILL);
		specFilePair = new NavTagTargetSpecFileAVPair(this, tagNames, "spec", specFilePathComposite, PropertyPageStrings.SPEC_LABEL);
	}
	
	private void createImgFileContent(Composite container) {
		imgFilePair = new NavTagImgFileAVPair(this, tagNames, container);
	}

	public List changImgByReplaceSpec(List normalImg, List highImg) {
		// Returns null when the image pair is absent, both lists are null, or the pair's part is
		// not a NavTagImgTableAVPart; otherwise returns the command from createChangeImgCommand.
		if (imgFilePair != null && (normalImg != null || highImg != null)) {
			AVPart imgTablePart = imgFilePair.getPart();
			if (imgTablePart instanceof NavTagImgTableAVPart) {
				return ((NavTagImgTableAVPart) imgTablePart).createChangeImgCommand(normalImg, highImg);
			}
		}
		return null;
	}

}
