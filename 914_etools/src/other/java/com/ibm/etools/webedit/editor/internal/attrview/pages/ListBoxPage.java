/*
 * Builds the main tab for SELECT list boxes, editing the name, size, multiple and disabled
 * attributes. create puts name, size and multiple in one separated container and disabled in its
 * own titled container, then aligns their labels. Each pair edits SELECT through the
 * SelectNodeListPicker that this page returns.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * . ORG リストボックスの「リストボックス」タブを定義する
 */
public class ListBoxPage extends HTMLPage {

	private AVContainer disableContainer;

	private AVSeparatedContainer nameContainer;

	private StringPair namePair;

	private NumberPair sizePair;

	private CheckButtonPair disabledPair;

	private CheckButtonPair choicePair;

	/**
	 * ListBoxPageのコンストラクタ
	 */
	public ListBoxPage() {
		super(ResourceHandler._UI_LBP_0); // List Box
	}

	protected void create() {
		tagNames = new String[] { "SELECT"};
		// The container gets a null title, so name, size and multiple appear without a heading.
		nameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// A long composite gives the name field more width than the size row below it.
		Composite comp = createCompositeLong(nameContainer.getContainer(), 1); // Name:
		namePair = new StringPair(this, tagNames, "name", comp, ResourceHandler._UI_LBP_1); // Name

		// Size and the multiple-selection check box share one composite.
		comp = createComposite(nameContainer.getContainer(), 1);
		sizePair = new NumberPair(this, tagNames, "size", comp, ResourceHandler._UI_LBP_2); // Size(1-9999)
		choicePair = new CheckButtonPair(this, tagNames, "multiple", comp, ResourceHandler._UI_LBP_3); // Allow multiple selections
		// The disabled check box goes in a separate container titled by _UI_LBP_4.
		disableContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_LBP_4); // State
		comp = createComposite(disableContainer.getContainer(), 1);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", comp, ResourceHandler._UI_LBP_5); // Disabled

		addPairComponent(namePair);
		addPairComponent(sizePair);
		addPairComponent(choicePair);
		addPairComponent(disabledPair);
		// The name and size pair labels are aligned with the disable container's label, so all
		// three line up in one column.
		alignWidth(new Control[] { namePair.getLabel(), sizePair.getLabel(), disableContainer.getLabel()});
	}

	public void dispose() {
		// The base page is disposed first, then each pair and the disable container are released
		// and their fields cleared.
		super.dispose();
		dispose(namePair);
		namePair = null;
		dispose(sizePair);
		sizePair = null;
		dispose(choicePair);
		choicePair = null;
		dispose(disableContainer);
		disableContainer = null;
		dispose(disabledPair);
		disabledPair = null;
	}

	/**
	 * . ORG このメソッドをoverride しないとList Boxタグの内容を見られない。
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		return new SelectNodeListPicker(tags);
	}

}
