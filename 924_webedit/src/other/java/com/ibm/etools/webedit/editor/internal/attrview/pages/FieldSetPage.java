/*
 * Attribute page for FIELDSET that manages its LEGEND child: a checkbox reports whether a LEGEND
 * exists, a text field edits the legend text, and an align field edits the LEGEND align attribute.
 * fireValueChange routes the checkbox to RestoreLegendCommand or DeleteLegendCommand, the text to
 * ChangeTextNodeCommand, and the rest to HTMLSimpleAttributeCommand. Node-list pickers requested
 * by tag name come from FieldSetNodeListPicker. updateControl enables the legend controls only
 * when a legend exists and the active document is not WML.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.TextPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DeleteLegendCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RestoreLegendCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ExistNodePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FeildSetAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FieldSetNodeListPicker;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * <FIELDSET> Fieldset page
 */
public class FieldSetPage extends HTMLPage {
	private AVContainer fieldSetContainer;
	private AVContainer titleContainer;

	private TextPair titlePair;
	private FeildSetAlignPair alignPair;
	private ExistNodePair enableTitlePair;
	
	public FieldSetPage() {
		super(ResourceHandler.getString("_UI_FSP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		String tags[] = new String[] {"FIELDSET"}; //$NON-NLS-1$
		// The title and align pairs target the LEGEND tag rather than FIELDSET.
		String check_tags[] = new String[] {"LEGEND"}; //$NON-NLS-1$

		fieldSetContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_FSP_1"), true); //$NON-NLS-1$
		Composite composite = createComposite(fieldSetContainer.getContainer(), 1); 
		// The existence pair takes both tag lists: the FIELDSET it sits on and the LEGEND it
		// checks for.
		enableTitlePair = new ExistNodePair(this, tags, check_tags, composite, ResourceHandler.getString("_UI_FSP_2"));
		
		titleContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		composite = createComposite(titleContainer.getContainer(), 2, true);
		// No attribute name is given because this pair edits the legend's text, which
		// fireValueChange writes through ChangeTextNodeCommand.
		titlePair = new TextPair(this, check_tags, composite, ResourceHandler.getString("_UI_FSP_3"));
		composite = createComposite(titleContainer.getContainer(), 2, true);
		alignPair = new FeildSetAlignPair(this, check_tags, "align", composite, ResourceHandler.getString("_UI_FSP_4")); //$NON-NLS-1$
		
		addPairComponent(enableTitlePair);
		addPairComponent(titlePair);
		addPairComponent(alignPair);
		alignWidth(new Control[] {enableTitlePair.getLabel(), titleContainer.getLabel(), titlePair.getLabel(), alignPair.getLabel()});		
	}
		
	public void dispose() {
		super.dispose();

		AVPage.dispose(fieldSetContainer);
		fieldSetContainer = null;
		AVPage.dispose(titleContainer);
		titleContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(enableTitlePair);
		enableTitlePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(titlePair);
		titlePair= null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
		alignPair = null;
	}
	
	public void fireValueChange(AVData data) {
		if (data == enableTitlePair.getData()) {
			// A non-null value means the checkbox asks for a legend, so one is restored; null
			// deletes it.
			if(data.getValue() != null) {
				launchCommand(new RestoreLegendCommand(data, getNodeListPicker(data)));
			} else {
				launchCommand(new DeleteLegendCommand(data, getNodeListPicker(data)));
			}
		} else if (data == titlePair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	/**
	 * Every picker requested by tag names is a FieldSetNodeListPicker.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new FieldSetNodeListPicker(tagNames);
	}

	public void updateControl() {
		super.updateControl();
		// The legend fields start enabled only when the existence pair reports a LEGEND.
		boolean enabled = enableTitlePair.getData().getValue() != null;
		boolean isWML = false;
		// With no active edit domain or model, the document is treated as non-WML.
		HTMLEditDomain edit = ActionUtil.getActiveHTMLEditDomain();
		if(edit != null) {
			XMLModel model = edit.getActiveModel();
			if(model != null) isWML = ModelManagerUtil.isWML(model.getDocument());
		}
		
		enabled = enabled && !isWML;
		// In a WML document the checkbox is disabled too, so no legend can be added or removed
		// there.
		enableTitlePair.getPart().setEnabled(!isWML);
		titlePair.getPart().setEnabled(enabled);
		alignPair.getPart().setEnabled(enabled);
	}
}
