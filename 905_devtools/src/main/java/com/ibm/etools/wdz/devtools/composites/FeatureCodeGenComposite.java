/*
 * Edits the six code-generation parts of one Feature, each in its own tab holding a
 * FeatureGenSectionComposite keyed by a section tag from Feature. setFeature loads the feature's
 * parts into the tabs' text areas. After that, each edit in a text area writes the text back into
 * the feature under that tab's tag and marks it dirty. The switchingFeatures flag separates these
 * two directions, so loading text does not count as an edit.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.features.Feature;

import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class FeatureCodeGenComposite extends Composite {
	private TabFolder  tabFolder = null;
	/**
	 * Both arrays are indexed in step with Feature.CODEGEN_SECTION_TITLE and CODEGEN_SECTION_TAG,
	 * of which the first six entries are used.
	 */
	private TabItem[]  tabItem = new TabItem[6];
	private FeatureGenSectionComposite[]  section = new FeatureGenSectionComposite[6];
	/**
	 * Holds only the latest tab page: createSectionComposite sets it and createTabFolder hands it
	 * to the tab item right after, so those two steps must stay in that order.
	 */
	private Composite  c0 = null;
	private Feature feature = null;
	private boolean switchingFeatures = false;

	public FeatureCodeGenComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	private void initialize() {
		FillLayout fillLayout = new org.eclipse.swt.layout.FillLayout();
		fillLayout.type = org.eclipse.swt.SWT.VERTICAL;
		this.setLayout(fillLayout);
		createTabFolder();
	}

	private void createTabFolder() {
		tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.setBounds(new Rectangle(1, 1, 450, 270));
		for (int i=0; i<6; i++) {
			tabItem[i] = new TabItem(tabFolder, org.eclipse.swt.SWT.NONE);
			tabItem[i].setText(Feature.CODEGEN_SECTION_TITLE[i]);
			section[i] = createSectionComposite(Feature.CODEGEN_SECTION_TAG[i]);
			tabItem[i].setControl(c0);
		}
	}

	private FeatureGenSectionComposite createSectionComposite(final String codegenSectionTag) {
		c0 = new Composite(tabFolder, SWT.NONE);
		c0.setLayout(new GridLayout());
		final FeatureGenSectionComposite section = new FeatureGenSectionComposite(c0, SWT.NONE, codegenSectionTag);
		GridData gridData11 = new GridData();
		gridData11.verticalSpan = 1;
		gridData11.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData11.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData11.grabExcessVerticalSpace = true;
		gridData11.horizontalIndent = 0;
		gridData11.grabExcessHorizontalSpace = true;
		section.setLayoutData(gridData11);
		section.getTextArea().addModifyListener(new ModifyListener()
			{ public void modifyText(ModifyEvent e) {
				if (!isSwitchingFeatures()) {
					// The tag comes from the section, so each text area updates only its own part.
					feature.setFeaturePart(section.getSectionTag(), section.getTextArea().getText());
					feature.setDirty(true);
				} } } );
		return section;
	}

	public void setFeature(Feature f) {
		// With null the field is cleared but the text areas keep their last contents.
		feature = f;
		if (feature != null) {
			// Raised before the setText calls so the modify listeners they trigger skip writing
			// back and marking the feature dirty.
			setSwitchingFeatures(true);
			Hashtable parts = f.getFeatureParts();
			for (int i=0; i<6; i++) {
				String toSet = (String) parts.get(Feature.CODEGEN_SECTION_TAG[i]);
				// A missing part shows as an empty area, so the previous feature's text does not
				// linger.
				section[i].getTextArea().setText(toSet == null ? "" : toSet); //$NON-NLS-1$
			}
			setSwitchingFeatures(false);
		}
	}

	public Feature getFeature() {
		return feature;
	}

	public boolean isSwitchingFeatures() {
		return switchingFeatures;
	}

	public void setSwitchingFeatures(boolean switchingFeatures) {
		this.switchingFeatures = switchingFeatures;
	}
}
