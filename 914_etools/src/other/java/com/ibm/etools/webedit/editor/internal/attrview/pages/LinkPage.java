/*
 * Builds the property tab for A (link) elements and turns user edits into editor commands. create
 * lays out three areas: the link type, the href field with an alias button, and target plus
 * subject. Four of the pairs are built on the href attribute and one on target. fireValueChange
 * sends the alias, type and subject pairs to their own handlers, and every other change goes to
 * the base page. updateControl then lets the selected link type decide whether target or subject
 * stays usable.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.LinkSubjectCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.LinkTypeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AliasButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkHrefPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkSubjectPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkTypePair;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * . ORG Link タブ
 */
public class LinkPage extends HTMLElementPage {

	private AVSeparatedContainer typeContainer;

	private LinkTypePair typePair;

	private AVContainer urlContainer;

	private AVContainer targetContainer;

	private LinkHrefPair toPair;

	private TargetPair targetPair;

	private AliasButtonPair aliasButtonPair;

	private LinkSubjectPair subjectPair;

	/**
	 * LinkPageのコンストラクタ
	 */
	public LinkPage() {
		super(ResourceHandler._UI_LIP_0); // Link
		// The tag names are set in the constructor rather than in create, so every pair that
		// create builds already edits A elements.
		tagNames = new String[] { "A"};
	}

	protected void create() {
		typeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_LIP_1, true); // Link type
		Composite comp = createComposite(typeContainer.getContainer(), 1, true);
		// typePair, toPair, aliasButtonPair and subjectPair are all built on "href", so each one
		// shows the same attribute in a different way; only targetPair uses "target".
		typePair = new LinkTypePair(this, tagNames, "href", comp, null); //$NON-NLS-1$

		urlContainer = new AVContainer(this, getPageContainer(), null, true);
		// A two-column composite puts the href field and the alias button side by side on one row.
		comp = createComposite(urlContainer.getContainer(), 2, true);
		toPair = new LinkHrefPair(this, tagNames, "href", comp, ResourceHandler._UI_LIP_3); // to
		aliasButtonPair = new AliasButtonPair(this, tagNames, "href", comp, null);

		targetContainer = new AVContainer(this, getPageContainer(), null, true);
		// Target and subject each get their own one-column composite inside the same container, so
		// they stack vertically.
		comp = createComposite(targetContainer.getContainer(), 1, true);
		targetPair = new TargetPair(this, tagNames, "target", comp, ResourceHandler._UI_LIP_4); // Target
		comp = createComposite(targetContainer.getContainer(), 1, true);
		subjectPair = new LinkSubjectPair(this, tagNames, "href", comp, ResourceHandler._UI_LIP_5); // Subject

		addPairComponent(typePair);
		addPairComponent(toPair);
		addPairComponent(aliasButtonPair);
		addPairComponent(targetPair);
		addPairComponent(subjectPair);

		// Widths are aligned three times: the containers, then the two container labels, then the
		// labels of the three labelled pairs.
		alignWidth(new AVContainer[] { typeContainer, urlContainer, targetContainer });
		alignWidth(new Control[] { typeContainer.getLabel(), urlContainer.getLabel()});
		alignWidth(new Control[] { toPair.getLabel(), targetPair.getLabel(), subjectPair.getLabel()});
	}

	public void dispose() {
		// The base page is disposed first, then each container and pair is disposed and its field
		// cleared.
		super.dispose();
		dispose(typeContainer);
		typeContainer = null;
		dispose(targetContainer);
		targetContainer = null;
		dispose(typePair);
		typePair = null;
		dispose(urlContainer);
		urlContainer = null;
		dispose(toPair);
		toPair = null;
		dispose(aliasButtonPair);
		aliasButtonPair = null;
		dispose(targetPair);
		targetPair = null;
		dispose(subjectPair);
		subjectPair = null;
	}

	// The passed NodeData value has been changed by user.
	// Do what is necessary here.
	public void fireValueChange(AVData nodeData) {
		// Matching is by identity against each pair's data object. The alias branch returns
		// without calling super, so pressing the button saves an alias but issues no attribute
		// command.
		if (nodeData == aliasButtonPair.getData()) {
			// [Alias]が押された
			if (nodeData.getValue() != null) {
				String url = (String) nodeData.getValue();
				// A null or empty URL is skipped. Otherwise the URL is passed as both the first
				// and second argument of saveAlias.
				if ((url != null) && (0 < url.length())) {
					UrlTemplate urlhandle = new UrlTemplate();
					urlhandle.saveAlias(url, url, getPageContainer().getShell());
				}
			}
			return;
		}

		else if (nodeData == typePair.getData()) {
			// タイプにより属性付加方法が異なる
			int selIndex = ((AVSelectComponent) typePair.getPart()).getSelectionIndex();
			// The current href text from toPair is sent to LinkTypeCommand together with the type
			// index the user selected.
			String value = (String) toPair.getData().getValue();
			launchCommand(new LinkTypeCommand(nodeData, getNodeListPicker(nodeData), selIndex, value));
			return;
		}
		else if (nodeData == subjectPair.getData()) {
			// A subject change is handled by LinkSubjectCommand instead of the base page's
			// attribute handling.
			launchCommand(new LinkSubjectCommand(nodeData, getNodeListPicker(nodeData)));
			return;
		}

		// All other data, such as the href text or the target, falls through to the base page.
		super.fireValueChange(nodeData);
	}

	public void updateControl() {
		super.updateControl();
		// This runs after the base refresh. The mailto type disables target, and any other type
		// disables subject, so the two are never both enabled afterwards.
		if (((AVSelectComponent) typePair.getPart()).getSelectionIndex() == URLUtil.TYPE_MAILTO) {
			targetPair.setEnabled(false);
		}
		else {
			subjectPair.setEnabled(false);
		}
	}

}
