/*
 * Builds the history page for INS elements by filling fields inherited from HistoryPage. These are
 * a cite file pair, a check box on datetime, date and time rows that also edit datetime, and a
 * button pair bound to no attribute. The pairs are registered in display order, and the cite,
 * date-time and time group labels share one width.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.attrview.pairs.FilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.DateTimeStringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class InsertionHistoryPage extends HistoryPage {
	/**
	 * Constructor for InsertionHistoryPage
	 */
	public InsertionHistoryPage() {
		super(ResourceHandler._UI_IHP_0); 
	}

	protected void create() {
		tagNames = new String[]{"INS"};

		//- description group-//
		descriptionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);

		Composite composite = createCompositeLong(descriptionContainer.getContainer(), 1, true);
		filePair = new FilePair(this, tagNames, "cite", composite, ResourceHandler._UI_IHP_1);

		//- date & time group-//
		dateTimeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_IHP_2);

		composite = createComposite(dateTimeContainer.getContainer(), 1);
		// The check box, the date pair and the time pair all bind datetime, so they read and write
		// the same attribute.
		specifyDateTimePair = new CheckButtonPair(this, tagNames, "datetime", composite, ResourceHandler._UI_IHP_3);

		timeContainer = new AVContainer(this, getPageContainer(), "", true);

		composite = createComposite(timeContainer.getContainer(), 2, true);
		// Both the date row and the time row get a horizontal indent inside the time container.
		setHorizontalIndent(composite);

		//- date-//
		datePair = new DateTimeStringPair(this, tagNames, "datetime", composite, ResourceHandler._UI_IHP_4);

		composite = createComposite(timeContainer.getContainer(), 2, true);
		setHorizontalIndent(composite);

		//- time-//
		timePair = new DateTimeStringPair(this, tagNames, "datetime", composite, ResourceHandler._UI_IHP_5, true);
		dateTimeButtonPair = new DateTimeButtonPair(this, tagNames, null, composite, "", ResourceHandler._UI_DTBP_0);

		//- add components to page -//
		addPairComponent(filePair);
		addPairComponent(specifyDateTimePair);
		addPairComponent(datePair);
		addPairComponent(timePair);
		addPairComponent(dateTimeButtonPair);

		alignWidth(new Control[] { filePair.getLabel(), dateTimeContainer.getLabel(), timeContainer.getLabel()});
	}
}
