/*
 * Edits the LEGEND child of a FIELDSET element: one pair toggles whether the legend exists, and
 * two more edit its text and its align attribute. fireValueChange turns the toggle into a
 * restore-legend or delete-legend command and a text edit into a text-node command; other changes
 * go to HTMLPage. updateControl runs the base update, then re-checks the toggle. It disables the
 * legend fields when there is no legend or when the active document is WML, and under WML it also
 * disables the toggle.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.TextPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.DeleteLegendCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RestoreLegendCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ExistNodePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FeildSetAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FieldSetNodeListPicker;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FieldSetPage extends HTMLPage{
	private AVContainer fieldSetContainer;
	private AVContainer titleContainer;
	
	private TextPair titlePair;
	private FeildSetAlignPair alignPair;
	private ExistNodePair enableTitlePair;

	public FieldSetPage() {
		super(ResourceHandler._UI_FSP_0);  
	}

	protected void create(){
		tagNames = new String[]{"FIELDSET"};			 //$NON-NLS-1$
		// The text and align pairs target only LEGEND, while the toggle pair is given both the
		// FIELDSET and the LEGEND names.
		String[] childTagNames = new String[] {"LEGEND"};		 //$NON-NLS-1$

		fieldSetContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_FSP_1, true);
		Composite fieldSetComposite = createComposite(fieldSetContainer.getContainer(), 1);
		
		enableTitlePair = new ExistNodePair(this, tagNames, childTagNames, fieldSetComposite, ResourceHandler._UI_FSP_2);

		// This container has an empty title and holds the legend text and align rows, each
		// indented by setHorizontalIndent.
		titleContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite titleComposite = createComposite(titleContainer.getContainer(), 2, true);
		setHorizontalIndent(titleComposite);
		titlePair = new TextPair(this, childTagNames, titleComposite, ResourceHandler._UI_FSP_3);
		Composite alignComposite = createComposite(titleContainer.getContainer(), 2, true);
		setHorizontalIndent(alignComposite);
		alignPair = new FeildSetAlignPair(this, childTagNames, "align", alignComposite, ResourceHandler._UI_FSP_4); //$NON-NLS-1$
		addPairComponent(enableTitlePair);
		addPairComponent(titlePair);
		addPairComponent(alignPair);
		// The labels of the two containers and the labels of the two legend pairs are aligned as
		// separate groups.
		alignWidth(new Control[]{
			fieldSetContainer.getLabel(),
			titleContainer.getLabel()
		}
		);

		alignWidth(new Control[]{
			titlePair.getLabel(),
			alignPair.getLabel()
		}
		);
	}

	@Override
	public void dispose() {
		super.dispose();
		dispose(fieldSetContainer);
		fieldSetContainer = null;
		dispose(titleContainer);
		titleContainer = null;
		
		dispose(enableTitlePair);
		enableTitlePair = null;
		dispose(titlePair);
		titlePair = null;
		dispose(alignPair);
		alignPair = null;
	}

	@Override
	public void fireValueChange(AVData data) {
		if(data == enableTitlePair.getData()) {
			// A non-null toggle value means a legend is wanted, so it is restored; a null value
			// removes it.
			if(data.getValue() != null) {
				launchCommand(new RestoreLegendCommand(data, getNodeListPicker(data)));
			}else {
				launchCommand(new DeleteLegendCommand(data, getNodeListPicker(data)));
			}
			return;
		}
		if(data == titlePair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
			return;
		}
		super.fireValueChange(data);
	}

	@Override
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new FieldSetNodeListPicker(tagNames);
	}

	@Override
	public void updateControl() {
		super.updateControl();
		// The legend counts as present when the toggle's value is non-null, which is the same test
		// fireValueChange uses.
		boolean enabled = enableTitlePair.getData().getValue() != null;
		boolean isWML = false;
		// isWML stays false when no edit domain or active model is found, so the legend fields
		// then depend only on the toggle.
		HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(enableTitlePair.getData());
		if(domain != null) {
			IDOMModel model = domain.getActiveModel();
			if(model!=null)
				isWML = ModelManagerUtil.isWML(model.getDocument());
		}
		if(isWML) {
			enableTitlePair.setEnabled(false);
		}
		// For example, a non-WML fieldset with no legend leaves the toggle alone but disables text
		// and align, while under WML all three are disabled. Nothing here re-enables a pair.
		if(isWML || !enabled) {
			titlePair.setEnabled(false);
			alignPair.setEnabled(false);
		}
	}
}
