/*
 * Fills the history page for DEL elements. It adds a cite file pair, a check box plus date and
 * time string pairs all bound to the datetime attribute, and a date-time button pair placed in the
 * time row. The containers and pairs are inherited fields that this class only assigns. Disposal
 * and change handling are left to HistoryPage.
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

public class DocumentHistoryPage extends HistoryPage{
	public DocumentHistoryPage(){
		super(ResourceHandler._UI_DHP_0); 
	}
	
	protected void create(){
		tagNames = new String[]{"DEL"}; //$NON-NLS-1$

		descriptionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite descriptionComposite = createCompositeLong(descriptionContainer.getContainer(), 1, true);
		filePair = new FilePair(this, tagNames, "cite", descriptionComposite, ResourceHandler._UI_DHP_1);		 //$NON-NLS-1$
		
		dateTimeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_DHP_3);
		Composite dateTimeComposite = createComposite(dateTimeContainer.getContainer(), 1);
		// Three pairs share the datetime attribute: this check box, then the date pair, and then
		// the time pair, which is marked by its extra true argument.
		specifyDateTimePair = new CheckButtonPair(this, tagNames, "datetime", dateTimeComposite, ResourceHandler._UI_DHP_4); //$NON-NLS-1$
		

		// This container has an empty title and groups the date and time rows, both of which are
		// indented.
		timeContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$

		Composite dateComposite = createComposite(timeContainer.getContainer(), 2, true);
		setHorizontalIndent(dateComposite);
		datePair = new DateTimeStringPair(this, tagNames, "datetime", dateComposite, ResourceHandler._UI_DHP_5);		 //$NON-NLS-1$
		Composite timeComposite = createComposite(timeContainer.getContainer(), 2, true);
		setHorizontalIndent(timeComposite);
		timePair = new DateTimeStringPair(this, tagNames, "datetime", timeComposite, ResourceHandler._UI_DHP_6, true);	 //$NON-NLS-1$

		// No attribute name is given, and the button shares timeComposite with the time pair.
		dateTimeButtonPair = new DateTimeButtonPair(this, tagNames, null, timeComposite, "", ResourceHandler._UI_DTBP_0); //$NON-NLS-1$

		addPairComponent(filePair);
		addPairComponent(specifyDateTimePair);
		addPairComponent(datePair);
		addPairComponent(timePair);
		addPairComponent(dateTimeButtonPair);
		alignWidth(new Control[]{
			filePair.getLabel(),
			dateTimeContainer.getLabel(),
			timeContainer.getLabel()
		});
	}
}
