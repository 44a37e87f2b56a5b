/*
 * Fills the inherited HistoryPage fields for a DEL element: a cite file, a check button for
 * datetime, separate date and time string pairs, and a date-time button. create lays these out in
 * three containers, registers the five pairs and aligns three labels.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.attrview.pairs.FilePair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeStringPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DocumentHistoryPage extends HistoryPage {
	public DocumentHistoryPage() {
		super(ResourceHandler._UI_DHP_0);
	}
	protected void create() {
		tagNames = new String[] { "DEL" }; //$NON-NLS-1$

		// These fields are not declared here, so they come from HistoryPage.
		descriptionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(descriptionContainer.getContainer(), 1, true);
		filePair = new FilePair(this, tagNames, "cite", composite,
			ResourceHandler._UI_DHP_1);

		dateTimeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_DHP_3);
		composite = createComposite(dateTimeContainer.getContainer(), 1);
		// Three pairs bind "datetime": this check button, the date part and the time part.
		specifyDateTimePair = new CheckButtonPair(this, tagNames, "datetime", composite,
			ResourceHandler._UI_DHP_4);
		timeContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$

		composite = createComposite(timeContainer.getContainer(), 2, true);
		setHorizontalIndent(composite);
		datePair = new DateTimeStringPair(this, tagNames, "datetime", composite,
			ResourceHandler._UI_DHP_5);
		// A second indented composite in timeContainer is shared by timePair and the button pair.
		composite = createComposite(timeContainer.getContainer(), 2, true);
		setHorizontalIndent(composite);
		// The extra true argument separates this time pair from the date pair built above.
		timePair = new DateTimeStringPair(this, tagNames, "datetime", composite,
			ResourceHandler._UI_DHP_6, true);
		// The button pair has a null attribute name and an empty label string.
		dateTimeButtonPair = new DateTimeButtonPair(this, tagNames, null, composite, "", ResourceHandler._UI_DTBP_0); //$NON-NLS-1$

		addPairComponent(filePair);
		addPairComponent(specifyDateTimePair);
		addPairComponent(datePair);
		addPairComponent(timePair);
		addPairComponent(dateTimeButtonPair);

		// The cite label is aligned with the titles of both date-time containers.
		alignWidth(new Control[] { filePair.getLabel(), dateTimeContainer.getLabel(), timeContainer.getLabel() });
	}
}
