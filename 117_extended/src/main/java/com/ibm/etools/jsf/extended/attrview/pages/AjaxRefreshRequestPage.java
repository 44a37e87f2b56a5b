/*
 * Builds the attributes-view page for the extended-prefix ajaxRefreshRequest tag. The left column
 * offers the id field and a target combo listing the document's UIPanel component ids; the right
 * column, spanning two of three columns, holds a dynamic params table and a table of nested param
 * children. updateData refreshes the combo's choices on each call, fireValueChange turns any edit
 * into a command on the tag, and dispose frees all four pairs before the base class.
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

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class AjaxRefreshRequestPage extends JsfPage {
		
	private IdPair idPair = null;
	/**
	 * Bound to the "target" attribute; filled at build time and again in every updateData.
	 */
	private EditableComboPair targetPair = null;

	private AjaxParameterPair dynParamsPair = null;
	private ParameterPair staticParamsPair = null;


	public AjaxRefreshRequestPage() {
		super(""); //$NON-NLS-1$
		// Set before create runs, because every pair takes tagName in its constructor.
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("ajaxRefreshRequest").toString();		 //$NON-NLS-1$

	}

	protected void create() {
		Composite container = createPageContainer(3, true);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		((GridData)rightColumn.getLayoutData()).horizontalSpan = 2;

		createLeftColumn(leftColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] { tagName }, parent);

			String[] ids = getJsfConponentIds(new String[]{"javax.faces.component.UIPanel"}); //$NON-NLS-1$
			targetPair = new EditableComboPair(this, new String[] { tagName }, "target", parent, Messages.AjaxRefreshRequestPage_Target, ids, ids); //$NON-NLS-1$
			// A GridData is attached when the combo has none, so the casts below do not fail on
			// null and the combo fills its row.
			if( ((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData() == null) ((AVEditableComboPart)targetPair.getPart()).getComboControl().setLayoutData(new GridData());
			((GridData)((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = true;
			((GridData)((AVEditableComboPart)targetPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;


			resetPairContainer(idPair,1,3);
			resetPairContainer(targetPair,1,1);

			alignWidth(new HTMLPair[] { idPair, targetPair});

			addPairComponent(idPair);
			addPairComponent(targetPair);
	}

	
	protected void createRightColumn(Composite parent) {
		dynParamsPair = new AjaxParameterPair(this, parent, new String[] { tagName },
				"params", Messages.AjaxPage_1); //$NON-NLS-1$
		// The page tag then the core-prefixed param tag, so the static table addresses param
		// children of this tag.
		String[] tagNames = {tagName, new StringBuffer(String.valueOf(CORE_PREFIX)).append("param").toString()}; //$NON-NLS-1$
		staticParamsPair = new ParameterPair(
			this,
			parent,
			Messages.AjaxPage_2,
			tagNames,
			false);
		staticParamsPair.setName(Messages.AjaxPage_2);
		((GridData)dynParamsPair.getPart().getControl().getLayoutData()).heightHint = 50 ;
		((GridData)staticParamsPair.getPart().getControl().getLayoutData()).heightHint = 50 ;


		addPairComponent(staticParamsPair);
		addPairComponent(dynParamsPair);
	}


	/**
	 * After super, re-reads the UIPanel ids and makes one ValueItem per id, with the id as text
	 * and value, e.g. {"a","b"} gives two items. When ids is null, both the data and the combo are
	 * given null.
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
	 * Any pair's edit becomes a command on this page's tag.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);		
	}

	/**
	 * Disposes each pair and clears its field before the base dispose.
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

		super.dispose();
	}

	public String getHelpId() {
		return "ajaxRefreshRequest"; //$NON-NLS-1$
	}



}
