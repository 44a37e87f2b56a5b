/*
 * Main attribute page for OBJECT elements. It has a single unlabelled container with a one-column
 * composite holding eight pairs for classid, border, codebase, codetype, data, type, archive and
 * standby. Unlike the sibling pages it extends HTMLElementPage and fills tagNames in the
 * constructor rather than in create. dispose releases the container and every pair and nulls the
 * fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.MimeTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class ObjectPage extends HTMLElementPage {
	private AVContainer objectContainer;
	private CSStringPair classidPair;
	private CSStringPair codebasePair;
	private MimeTypePair codetypePair;
	private CSStringPair dataPair;
	private MimeTypePair datatypePair;
	private CSStringPair archivesPair;
	private CSStringPair standbyPair;
	private NumberPair borderPair;

	public
	ObjectPage() {
		super(ResourceHandler._UI_OP_0);
		// This must be set before create runs, because create hands the array to each of the eight
		// pairs.
		tagNames = new String[]{"OBJECT"};
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		objectContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(objectContainer.getContainer(), 1, false);
		classidPair = new CSStringPair(this, tagNames, "classid", composite, ResourceHandler._UI_OP_1);
		// The border pair is created and registered second, right after classid, while dispose
		// releases it last.
		borderPair = new NumberPair(this, tagNames, "border", composite, ResourceHandler._UI_OP_8);
		codebasePair = new CSStringPair(this, tagNames, "codebase", composite, ResourceHandler._UI_OP_2);
		codetypePair = new MimeTypePair(this, tagNames, "codetype", composite, ResourceHandler._UI_OP_3);
		dataPair = new CSStringPair(this, tagNames, "data", composite, ResourceHandler._UI_OP_4);
		// The data-type pair edits the "type" attribute, not an attribute named after the field.
		datatypePair = new MimeTypePair(this, tagNames, "type", composite, ResourceHandler._UI_OP_5);
		archivesPair = new CSStringPair(this, tagNames, "archive", composite, ResourceHandler._UI_OP_6);
		standbyPair = new CSStringPair(this, tagNames, "standby", composite, ResourceHandler._UI_OP_7);

		// Registration follows the same order as creation above, starting with classid and border.
		addPairComponent(classidPair);
		addPairComponent(borderPair);
		addPairComponent(codebasePair);
		addPairComponent(codetypePair);
		addPairComponent(dataPair);
		addPairComponent(datatypePair);
		addPairComponent(archivesPair);
		addPairComponent(standbyPair);
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		super.dispose();

		dispose(objectContainer);
		objectContainer = null;

		dispose(classidPair);
		classidPair = null;

		dispose(codebasePair);
		codebasePair = null;

		dispose(codetypePair);
		codetypePair = null;

		dispose(dataPair);
		dataPair = null;

		dispose(datatypePair);
		datatypePair = null;

		dispose(archivesPair);
		archivesPair = null;

		dispose(standbyPair);
		standbyPair = null;

		dispose(borderPair);
		borderPair = null;
	}
}
