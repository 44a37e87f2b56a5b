/*
 * Builds and drives the attributes-view page for the Struts html:link tag. A type selector chooses
 * between forward, action, href and page. A StackLayout area shows the one matching input, with
 * the module field beside action on Struts 1.2 or higher. Target, name and label fields sit below.
 * fireValueChange maps each edit to a command: it rewrites the type slot, saves an href as an
 * alias, or changes the tag's text or an attribute. updateControl, run after the document changes,
 * swaps the visible input, clears the module text after a switch away from action, and enables the
 * alias button only for href.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsAliasButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsFormActionPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsLinkPagePair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsLinkTypePair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsModuleStringPair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsFormActionPart;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsModuleTextPart;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TextPair;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class StrutsHTMLLinkPage extends HTMLPage {

	private static final String ACTION = ResourceHandler.ui_proppage_link_action_colon;
	private static final String LABEL = ResourceHandler.ui_proppage_core_button_value;
	private static final String LINK = ResourceHandler.ui_proppage_core_tab_link;
	private static final String MODULE = ResourceHandler.ui_proppage_link_module_colon;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String TARGET = ResourceHandler.ui_proppage_link_target;
	private static final String TOWHERE = ResourceHandler.ui_proppage_link_to;
	private static final String TYPE = ResourceHandler.ui_proppage_core_type;
	private static final String URL = ResourceHandler.ui_proppage_link_url;

	private Composite actionModuleComposite;
	private StrutsFormActionPair actionPair;
	private StrutsAliasButtonPair aliasPair;
	private StringPair forwardPair;

	private IProject fProject;
	private StringPair hrefPair;
	private TextPair labelPair;
	private StrutsModuleStringPair modulePair;
	private StringPair namePair;
	private Composite optionComp;
	private StrutsLinkPagePair pagePair;
	/**
	 * Set by fireValueChange on each type change and consumed by updateControl, so the module text
	 * is cleared once per switch rather than on every refresh.
	 */
	private boolean radioButtonUpdateOccurred = false;

	private StackLayout stackLayout;

	private AVSeparatedContainer targetContainer;
	private TargetPair targetPair;
	private AVSeparatedContainer typeContainer;
	private StrutsLinkTypePair typePair;

	private AVSeparatedContainer URLContainer;

	public StrutsHTMLLinkPage() {
		super(LINK);

		// Any failure while reading the active editor's file, such as missing workbench state or a
		// non-file input, is caught and leaves fProject null for the version checks.
		try {
			IFile ifile = ((IFileEditorInput) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput()).getFile();
			fProject = ifile.getProject();
		} catch (Throwable t) {
			fProject = null;
		}
	}

	protected void create() {
		final String[] tagNames = new String[] { "html:link" };
		typeContainer = new AVSeparatedContainer(this, getPageContainer(), TYPE);
		Composite typeComposite = createComposite(typeContainer.getContainer(), 1);
		// The type selector works on the href attribute slot, and its last argument is always true
		// here.
		typePair = new StrutsLinkTypePair(this, tagNames, "href", typeComposite, "", true);

		URLContainer = new AVSeparatedContainer(this, getPageContainer(), URL);
		GridData gd = (GridData) URLContainer.getContainer().getLayoutData();
		gd.widthHint = 400;

		optionComp = createComposite(URLContainer.getContainer(), 1, true);
		stackLayout = new StackLayout();
		optionComp.setLayout(stackLayout);

		forwardPair = new StringPair(this, tagNames, "forward", optionComp, TOWHERE);
		// The action pair always exists; only its composite's column count changes, with two
		// columns making room for the module field on Struts 1.2 or higher and one column
		// otherwise.
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			actionModuleComposite = createComposite(optionComp, 2, true);
		} else {
			actionModuleComposite = createComposite(optionComp, 1, true);
		}
		actionPair = new StrutsFormActionPair(this, tagNames, "action", actionModuleComposite, ACTION);

		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			modulePair = new StrutsModuleStringPair(this, tagNames, "module", actionModuleComposite, MODULE);

			//Connect the Action and Module AVParts
			AVPart part = actionPair.getPart();
			// Links the action part to the module part with false as the second argument; the cast
			// requires modulePair's part to be a StrutsModuleTextPart.
			if (part instanceof StrutsFormActionPart) {
				StrutsFormActionPart actionPart = (StrutsFormActionPart) part;
				actionPart.associateModuleTextPart((StrutsModuleTextPart) ((StrutsModuleTextPart) modulePair.getPart()), false);
			}
		}
		// forward, href and page are separate stacked children with the same label, so only the
		// one for the current type is visible.
		hrefPair = new StringPair(this, tagNames, "href", optionComp, TOWHERE);
		pagePair = new StrutsLinkPagePair(this, tagNames, "page", optionComp, TOWHERE);

		// The alias button sits outside the stack, so it is always visible; updateControl enables
		// it only while the type is href.
		Composite aliasComp = createComposite(URLContainer.getContainer(), 1);
		aliasPair = new StrutsAliasButtonPair(this, tagNames, null, aliasComp, "");
		aliasPair.setEnabled(false);

		targetContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
		Composite targetComp = createComposite(targetContainer.getContainer(), 2, true);
		targetPair = new TargetPair(this, tagNames, "target", targetComp, TARGET);
		namePair = new StringPair(this, tagNames, "name", targetComp, NAME);
		// The label pair names no attribute; its data is handled as text by fireValueChange, so it
		// edits the tag's text content.
		labelPair = new TextPair(this, tagNames, targetComp, LABEL);

		// Only registered pairs take part in the page's updates; modulePair is added only when it
		// was created.
		this.addPairComponent(typePair);

		this.addPairComponent(forwardPair);
		this.addPairComponent(actionPair);
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			this.addPairComponent(modulePair);
		}
		this.addPairComponent(hrefPair);
		this.addPairComponent(pagePair);
		this.addPairComponent(aliasPair);

		this.addPairComponent(targetPair);
		this.addPairComponent(namePair);
		this.addPairComponent(labelPair);

		this.alignWidth(new AVSeparatedContainer[] { typeContainer, URLContainer });
		this.alignWidth(new HTMLPair[] { actionPair, targetPair, labelPair });
	}

	/**
	 * Disposes the base page first, then every container and pair, clearing the fields; actionPair
	 * is created on every project, so only modulePair needs the version check.
	 */
	public void dispose() {
		super.dispose();
		this.dispose(typeContainer);
		typeContainer = null;

		this.dispose(URLContainer);
		URLContainer = null;

		this.dispose(targetContainer);
		targetContainer = null;

		this.dispose(typePair);
		typePair = null;

		this.dispose(labelPair);
		labelPair = null;

		this.dispose(forwardPair);
		forwardPair = null;

		this.dispose(actionPair);
		actionPair = null;

		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			this.dispose(modulePair);
			modulePair = null;
		}

		this.dispose(hrefPair);
		hrefPair = null;

		this.dispose(pagePair);
		pagePair = null;

		this.dispose(aliasPair);
		aliasPair = null;

		this.dispose(targetPair);
		targetPair = null;

		this.dispose(namePair);
		namePair = null;

		optionComp = null;
		stackLayout = null;
		actionModuleComposite = null;
	}

	public void fireValueChange(AVData data) {
		// Identity comparison against the type selector's data object. forward, page and action
		// replace the type slot with that value. href instead carries a URL: the current href
		// value passed through URLUtil.replaceScheme, or URLUtil.getDefaultURL when there is none.
		if (data == typePair.getData()) {
			radioButtonUpdateOccurred = true;

			if (data.getValue().equals("forward") || data.getValue().equals("page") || data.getValue().equals("action"))
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), data.getValue()));
			else if (data.getValue().equals("href")) {
				String url = hrefPair.getData().getValue();
				if (url != null) {
					url = URLUtil.replaceScheme(url, 2);
				} else {
					url = URLUtil.getDefaultURL(2);
				}
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), url));
			}
		} else if (data == aliasPair.getData()) {
			String url;
			if (hrefPair.getData().getValue() != null) {
				url = hrefPair.getData().getValue();
				if (url != null && url.length() > 0) {
					UrlTemplate template = new UrlTemplate();
					template.saveAlias(url, url, data.getPage().getPageContainer().getShell());
				}
			}
		} else if ((Object) data instanceof TextData) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	/**
	 * Refreshes the fields via super, then shows the input matching the type value; a null or
	 * unrecognised value leaves the stack and the alias button unchanged.
	 */
	public void updateControl() {
		super.updateControl();
		StrutsModuleTextPart sp = null;

		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			AVPart p = modulePair.getPart();
			if (p instanceof StrutsModuleTextPart) {
				sp = (StrutsModuleTextPart) p;
			}
		}

		if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("forward")) {
			// After a switch to forward, href or page, the module text is emptied and synced to
			// the source once, then the flag is cleared; action keeps the flag and its module.
			if (sp != null && radioButtonUpdateOccurred) {
				radioButtonUpdateOccurred = false;
				sp.setString("");
				sp.syncSourceWithPart();
			}

			stackLayout.topControl = forwardPair.getContainer();
			// A StackLayout shows a new topControl only after the composite is laid out again.
			optionComp.layout();
			aliasPair.setEnabled(false);
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("action")) {
			stackLayout.topControl = actionModuleComposite;
			optionComp.layout();
			aliasPair.setEnabled(false);
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("href")) {
			if (sp != null && radioButtonUpdateOccurred) {
				radioButtonUpdateOccurred = false;
				sp.setString("");
				sp.syncSourceWithPart();
			}

			stackLayout.topControl = hrefPair.getContainer();
			optionComp.layout();
			// href is the only type with the alias button enabled.
			aliasPair.setEnabled(true);
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("page")) {
			if (sp != null && radioButtonUpdateOccurred) {
				radioButtonUpdateOccurred = false;
				sp.setString("");
				sp.syncSourceWithPart();
			}

			stackLayout.topControl = pagePair.getContainer();
			optionComp.layout();
			aliasPair.setEnabled(false);
		}
	}
}
