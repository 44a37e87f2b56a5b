/*
 * Builds the page for a FIELDSET element, whose title is its LEGEND child. An ExistNodePair
 * toggles whether a legend exists, and a TextPair and an align pair edit the legend's text and
 * align attribute. fireValueChange turns toggles into restore or delete legend commands and title
 * edits into a text-node command. All other data goes to the inherited handling. updateControl
 * runs after the inherited update and disables pairs for WML documents or when no legend exists.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.TextPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DeleteLegendCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RestoreLegendCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ExistNodePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FeildSetAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FieldSetNodeListPicker;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FieldSetPage extends HTMLPage {
	private AVContainer fieldSetContainer;
	private AVContainer titleContainer;
	private TextPair titlePair;
	private FeildSetAlignPair alignPair;
	private ExistNodePair enableTitlePair;
	
	public FieldSetPage() {
		super(ResourceHandler._UI_FSP_0);
	}
	protected void create() {
		tagNames = new String[] { "FIELDSET" }; //$NON-NLS-1$
		// The title and align pairs take only LEGEND, so they act on the child element, while the
		// existence pair receives both arrays.
		String[] childTagNames = new String[] { "LEGEND" }; //$NON-NLS-1$
		
		fieldSetContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_FSP_1, true);
		Composite composite = createComposite(fieldSetContainer.getContainer(), 1);
		enableTitlePair = new ExistNodePair(this, tagNames, childTagNames, composite, ResourceHandler._UI_FSP_2);
		
		// This container has an empty title; its two indented composites put the title and align
		// pairs under the existence check.
		titleContainer = new AVContainer(this, getPageContainer(), "", true);
		composite = createComposite(titleContainer.getContainer(), 2, true);
		setHorizontalIndent(composite);
		titlePair = new TextPair(this, childTagNames, composite, ResourceHandler._UI_FSP_3);
		composite = createComposite(titleContainer.getContainer(), 2, true);
		setHorizontalIndent(composite);
		alignPair = new FeildSetAlignPair(this, childTagNames, "align", composite, ResourceHandler._UI_FSP_4); //$NON-NLS-1$
		
		addPairComponent(enableTitlePair);
		addPairComponent(titlePair);
		addPairComponent(alignPair);
		
		alignWidth(new Control[] { fieldSetContainer.getLabel(), titleContainer.getLabel() });
		alignWidth(new Control[] { titlePair.getLabel(), alignPair.getLabel() });
	}
	public void dispose() {
		super.dispose();

		dispose(fieldSetContainer); fieldSetContainer = null;
		dispose(titleContainer); titleContainer = null;
		dispose(enableTitlePair); enableTitlePair = null;
		dispose(titlePair); titlePair = null;
		dispose(alignPair); alignPair = null;
	}
	public void fireValueChange(AVData dataValue) {
		// A non-null value means the legend should exist and is restored; a null value deletes it.
		if (dataValue == enableTitlePair.getData()) {
			if (dataValue.getValue() != null) {
				RestoreLegendCommand command = new RestoreLegendCommand(dataValue, getNodeListPicker(dataValue));
				launchCommand(command);
			} else {
				DeleteLegendCommand command = new DeleteLegendCommand(dataValue, getNodeListPicker(dataValue));
				launchCommand(command);
			}
		} else if (dataValue == titlePair.getData()){
			ChangeTextNodeCommand command = new ChangeTextNodeCommand(dataValue, getNodeListPicker(dataValue));
			launchCommand(command);			
		} else {
			super.fireValueChange(dataValue);
		}
	}
	/**
	 * Each call returns a new FieldSetNodeListPicker for the given tag names.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new FieldSetNodeListPicker(tagNames);
	}	
	public void updateControl() {
		super.updateControl();

		// available is true when the existence pair holds a non-null value, that is, a legend is
		// present.
		boolean available = enableTitlePair.getData().getValue() != null;
		boolean disable = false;

		// disable becomes true only when both the edit domain and its active model are non-null
		// and the document is WML; otherwise it stays false.
		HTMLEditDomain editdomain = SubModelContextUtil.getHTMLEditDomain(enableTitlePair.getData());
		if (editdomain != null) {			
			IDOMModel model = editdomain.getActiveModel();
			if (model != null) {
				disable = ModelManagerUtil.isWML(model.getDocument());
			}
		}
			
		// Outcomes: for WML, all three pairs are disabled; for a non-WML page without a legend,
		// only title and align are disabled. This method only calls setEnabled(false), never
		// setEnabled(true).
		if (disable) {
			enableTitlePair.setEnabled(false);
		}
		if (disable || !available) {
			titlePair.setEnabled(false);
			alignPair.setEnabled(false);
		}
	}
}
