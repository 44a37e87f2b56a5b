/*
 * Builds the attributes-view page for the extended-prefix ajaxRefreshSubmit tag, showing only an
 * id field and a target combo of the document's UIPanel component ids. create still makes both
 * columns, but the right one is left empty and is not widened, unlike the request pages.
 * updateData re-reads the ids into the combo each time, edits go to launchCommand with the tag
 * name, and dispose frees both pairs before the base class.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class AjaxRefreshSubmitPage extends JsfPage {
		
	private IdPair idPair = null;
	private EditableComboPair targetPair = null;


	public AjaxRefreshSubmitPage() {
		super(""); //$NON-NLS-1$
		// Must be set here, before create, since both pairs take tagName when they are built.
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("ajaxRefreshSubmit").toString();		 //$NON-NLS-1$

	}

	protected void create() {
		Composite container = createPageContainer(3, true);
		Composite leftColumn = createAreaComposite(container, 7);
		// Built for layout only; no span is set and nothing is added to it.
		Composite rightColumn = createAreaComposite(container, 7);

		createLeftColumn(leftColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] { tagName }, parent);

			String[] ids = getJsfConponentIds(new String[]{"javax.faces.component.UIPanel"}); //$NON-NLS-1$
			targetPair = new EditableComboPair(this, new String[] { tagName }, "target", parent, Messages.AjaxRefreshRequestPage_Target, ids, ids); //$NON-NLS-1$
			// Attaches a GridData when the combo has none so the next two lines can cast it and
			// stretch the combo to fill its row.
			if( ((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData() == null) ((AVEditableComboPart)targetPair.getPart()).getComboControl().setLayoutData(new GridData());
			((GridData)((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = true;
			((GridData)((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;


			resetPairContainer(idPair,1,3);
			resetPairContainer(targetPair,1,1);

			alignWidth(new HTMLPair[] { idPair, targetPair});

			addPairComponent(idPair);
			addPairComponent(targetPair);
	}

	
	/**
	 * Left empty because this tag has no parameter tables.
	 */
	protected void createRightColumn(Composite parent) {
	}


	/**
	 * Calls super, then rebuilds the combo choices: one ValueItem per id with the id as both text
	 * and value, e.g. {"x"} gives one item. A null ids leaves vi null, and null is passed to both
	 * setters.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		String[] ids = getJsfConponentIds(new String[]{"javax.faces.component.UIPanel"}); //$NON-NLS-1$
		
		ValueItem[] vi= null;

		if (ids != null) {
			vi = new ValueItem[ids.length];
			for (int i = 0; i < ids.length; i++) {
				vi[i] = new ValueItem(ids[i],ids[i],true);
			}
		}
		((SelectData)targetPair.getData()).setItems(vi);
		((AVEditableComboPart)targetPair.getPart()).getComboControl().setItems(ids);
		
		
	}

	

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);		
	}

	/**
	 * Disposes and clears both pairs, then the base dispose runs.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(targetPair);
		targetPair = null;

		
		
		super.dispose();
	}

	public String getHelpId() {
		return "ajaxRefreshSubmit"; //$NON-NLS-1$
	}



}
