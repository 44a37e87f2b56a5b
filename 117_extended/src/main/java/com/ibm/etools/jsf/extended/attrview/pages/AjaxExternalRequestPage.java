/*
 * Builds the attributes-view page that edits the extended-prefix ajaxExternalRequest tag. create
 * splits a three-column container into a left column holding the id, target, href and source
 * fields and a right column spanning two columns with the dynamic and static parameter tables.
 * updateData re-reads the page's UIPanel component ids into the target combo each time the page is
 * refreshed. Every edit goes back through fireValueChange to launchCommand with the tag name, and
 * dispose releases all six pairs before the base class cleans up.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.AjaxParameterPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.ParameterPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class AjaxExternalRequestPage extends JsfPage {
		
	private IdPair idPair = null;
	/**
	 * Editable combo bound to the tag's "target" attribute; its choices are filled once when it is
	 * built and again on every updateData.
	 */
	private EditableComboPair targetPair = null;

	private StringPair hrefPair = null;
	private StringPair sourcePair = null;

	/**
	 * Bound to the tag's "params" attribute, while staticParamsPair edits nested param elements
	 * instead.
	 */
	private AjaxParameterPair dynParamsPair = null;
	private ParameterPair staticParamsPair = null;


	public AjaxExternalRequestPage() {
		super(""); //$NON-NLS-1$
		// The pairs receive tagName when they are constructed, so it must be set here, before
		// create builds them.
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("ajaxExternalRequest").toString();		 //$NON-NLS-1$

	}

	protected void create() {
		// The left column takes one of the three columns and the right column is widened to the
		// other two by the horizontalSpan below.
		Composite container = createPageContainer(3, true);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		((GridData)rightColumn.getLayoutData()).horizontalSpan = 2;

		createLeftColumn(leftColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] { tagName }, parent);

			// Ids of UIPanel components in the document, used as both labels and values of the
			// target combo.
			String[] ids = getJsfConponentIds(new String[]{"javax.faces.component.UIPanel"}); //$NON-NLS-1$
			targetPair = new EditableComboPair(this, new String[] { tagName }, "target", parent, Messages.AjaxRefreshRequestPage_Target, ids, ids); //$NON-NLS-1$
			// The combo may come without layout data, so a GridData is attached first; otherwise
			// the casts on the next two lines would fail on null before the combo can be stretched
			// to fill the row.
			if( ((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData() == null) ((AVEditableComboPart)targetPair.getPart()).getComboControl().setLayoutData(new GridData());
			((GridData)((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = true;
			((GridData)((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;


			hrefPair = new StringPair(this, new String[] { tagName }, "href", parent, Messages.AjaxPage_7); //$NON-NLS-1$
			sourcePair = new StringPair(this, new String[] { tagName }, "source", parent, Messages.AjaxPage_8); //$NON-NLS-1$

			resetPairContainer(idPair,1,3);
			resetPairContainer(targetPair,1,1);
			resetPairContainer(hrefPair,1,3);
			resetPairContainer(sourcePair,1,3);

			// The four left-column pairs are passed as one group so their widths are aligned
			// together.
			alignWidth(new HTMLPair[] {idPair, targetPair, hrefPair, sourcePair});

			addPairComponent(idPair);
			addPairComponent(targetPair);
			addPairComponent(hrefPair);
			addPairComponent(sourcePair);
	}

	
	protected void createRightColumn(Composite parent) {
		dynParamsPair = new AjaxParameterPair(this, parent, new String[] { tagName },
				"params", Messages.AjaxPage_1); //$NON-NLS-1$
		// Path of the page tag followed by the core-prefixed param tag, so the static table works
		// on param children of this tag.
		String[] tagNames = {tagName, new StringBuffer(String.valueOf(CORE_PREFIX)).append("param").toString()}; //$NON-NLS-1$
		staticParamsPair = new ParameterPair(
			this,
			parent,
			Messages.AjaxPage_2,
			tagNames,
			false);
		// The table's name is set to the same message used as its label.
		staticParamsPair.setName(Messages.AjaxPage_2);
		((GridData)dynParamsPair.getPart().getControl().getLayoutData()).heightHint = 50 ;
		((GridData)staticParamsPair.getPart().getControl().getLayoutData()).heightHint = 50 ;


		addPairComponent(staticParamsPair);
		addPairComponent(dynParamsPair);
	}


	/**
	 * Calls super first, then re-queries the ids because components may have been added or removed
	 * since the combo was built. Each id becomes a ValueItem with the id as both text and value,
	 * e.g. ids {"p1","p2"} give two items. When no ids come back, vi stays null and null is handed
	 * to both the data and the combo.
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

	

	/**
	 * Every pair's change, whatever attribute it edits, is sent as a command on this page's tag.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);		
	}

	/**
	 * Each pair is disposed and its field cleared, and the base dispose runs last.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(targetPair);
		targetPair = null;

		dispose(staticParamsPair);
		staticParamsPair = null;
		dispose(dynParamsPair);
		dynParamsPair = null;

		dispose(hrefPair);
		hrefPair = null;
		dispose(sourcePair);
		sourcePair = null;
		
		
		super.dispose();
	}
	
	/**
	 * Returns the tag's local name without its prefix.
	 */
	public String getHelpId() {
		return "ajaxExternalRequest"; //$NON-NLS-1$
	}


}
