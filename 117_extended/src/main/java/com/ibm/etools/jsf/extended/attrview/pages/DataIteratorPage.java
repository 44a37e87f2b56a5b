/*
 * Builds the property page for the extended dataIterator tag. The left area holds the id and
 * bind-to pairs, a separator, then number pairs for the first and rows attributes. Each pair is
 * width-aligned within its group and registered as a pair component. On each update the bind-to
 * pair is pointed at the selected node, and value changes go whole to launchCommand with the tag
 * name.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;

import org.eclipse.swt.widgets.Composite;

public class DataIteratorPage extends JsfPage {
	/**
	 * Protected so subclasses can reach the id and bind-to pairs; both stay null until create
	 * runs.
	 */
	protected IdPair idPair = null;
    protected BindToPair bindToPair = null;
	private NumberPair rowsPair = null;
	private NumberPair firstPair = null;
	
	public DataIteratorPage() {
		super(""); //$NON-NLS-1$

		tagName = new StringBuilder(EXTENDED_PREFIX).append("dataIterator").toString();   //$NON-NLS-1$
	}

	protected void create() {
		Composite container = createPageContainer(3);
		
		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);
		
		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}

	private void createLeftColumn(Composite parent) {
        idPair = new IdPair(this, new String[]{tagName}, parent);
        bindToPair = new BindToPair(this, new String[]{tagName}, parent);
        
        JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

        firstPair = new NumberPair(this, new String[]{tagName}, "first", parent, Messages.DataIteratorPage_First);
        rowsPair = new NumberPair(this, new String[]{tagName}, "rows", parent, Messages.DataIteratorPage_Rows);
        
        resetPairContainer(idPair,1,3);
        resetPairContainer(bindToPair,0,1);
        resetPairContainer(firstPair,1,3);
        resetPairContainer(rowsPair,1,3);
        // Widths are aligned per group: id with bind-to, and first with rows.
        alignWidth(new HTMLPair[]{idPair,bindToPair});
        alignWidth(new HTMLPair[]{firstPair,rowsPair});

        addPairComponent(idPair);
        addPairComponent(bindToPair);
        addPairComponent(firstPair);
        addPairComponent(rowsPair);
	}

	private void createMiddleColumn(Composite parent) {
	}

	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData data) {
		// Unlike the row command pages, the AVData is passed on unchanged, with no cast to
		// AttributeData.
		launchCommand(tagName, data);
	}
	
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
        // Needs create to have run, since bindToPair is null before it; the target node is
        // refreshed after the inherited update on every call.
        bindToPair.setTargetNode(getSelectedNode());
	}

	public void dispose() {
        dispose(idPair);
        dispose(bindToPair);
        dispose(firstPair);
        dispose(rowsPair);
        super.dispose();
	}

	public String getHelpId() {
		return "dataIterator"; //$NON-NLS-1$
	}
	
	
}
