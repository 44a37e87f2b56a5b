/*
 * Builds the logic:redirect tab, where one type choice decides which of four target fields is
 * shown and a check box switches the parameter fields between two attribute sets. The constructor
 * resolves the project of the active editor, and whether that project is Struts 1.2 or later
 * decides if the action field exists at all; create, dispose and updateControl repeat that test
 * before touching actionPair. Three stacked composites show one field at a time: updateControl
 * picks the target field from the type value, and updateData picks name and property or paramName
 * and paramProperty from the check box, which it syncs from the tag visualizer. fireValueChange
 * rewrites attributes to match each switch.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsCheckButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsFormActionPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsIncludePagePair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsLinkTypePair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsCheckButtonPart;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.struts.jspeditor.vct.logictags.StrutsLogicRedirectTagVisualizer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RemoveAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Page for the Struts logic:redirect tag
 */
public class StrutsLogicRedirectPage extends HTMLPage {
	private static final String ACTION = ResourceHandler.ui_proppage_link_action_colon;
	private static final String REDIRECT = ResourceHandler.ui_proppage_core_tab_redirect;
	private static final String TYPE = ResourceHandler.ui_proppage_core_type;
	private static final String TOWHERE = ResourceHandler.ui_proppage_redirect_to;
	private static final String PARAMETER = ResourceHandler.ui_proppage_redirect_parameter;
	private static final String SPECIFY = ResourceHandler.ui_proppage_redirect_specify;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	/**
	 * The type and map containers are aligned and disposed; the option container holds the stacked
	 * target fields.
	 */
	private AVSeparatedContainer typeContainer, mapContainer, optionContainer;
	private StrutsLinkTypePair typePair;
	private StrutsFormActionPair actionPair;
	/**
	 * The forward, href and page fields share one label and one stack, so only the field matching
	 * the type is visible.
	 */
	private StringPair forwardPair, hrefPair;
	private StrutsIncludePagePair pagePair;
	/**
	 * namePair and paramNamePair share nameComp, propertyPair and paramPropertyPair share
	 * propComp; one of each stack is visible at a time.
	 */
	private StringPair namePair, propertyPair, paramNamePair, paramPropertyPair;
	/**
	 * Its state lives in the visualizer's specify map option, not in the property attribute it
	 * names.
	 */
	private StrutsCheckButtonPair specifyMapPair;
	private Composite optionComp, nameComp, propComp;
	private StackLayout optionStackLayout, nameStackLayout, propStackLayout;
	/**
	 * Project of the active editor, or null when it could not be resolved; it drives every Struts
	 * 1.2 check.
	 */
	private IProject fProject;

	public StrutsLogicRedirectPage() {
		super(REDIRECT);
		// Any failure along the chain, such as no active window or editor, or an editor input that
		// is not file based, is caught and leaves fProject null.
		try {
			fProject = ((IFileEditorInput) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput()).getFile().getProject();
		} catch (Throwable e) {
			fProject = null;
		}
	}

	protected void create() {
		String[] tagNames = {"logic:redirect"};

		// Type container
		typeContainer = new AVSeparatedContainer(this, getPageContainer(), TYPE);
		// Type composite
		Composite typeComposite = createComposite(typeContainer.getContainer(), 1);

		// The link type pair is told whether the project is Struts 1.2 or later, and its empty
		// label string means it shows no label.
		typePair = new StrutsLinkTypePair(this, tagNames, "href", typeComposite, "", StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)); // no label

		// Options container and composite
		optionContainer = new AVSeparatedContainer(this, getPageContainer(), "");
		((GridData) optionContainer.getContainer().getLayoutData()).widthHint = 350;
		optionComp = createComposite(optionContainer.getContainer(), 1, true);
		// With a StackLayout only topControl is visible, so the target fields created next overlap
		// and updateControl chooses among them.
		optionStackLayout = new StackLayout();
		optionComp.setLayout(optionStackLayout);

		forwardPair = new StringPair(this, tagNames, "forward", optionComp, TOWHERE);

		// actionPair is only created here, so on older projects it stays null and every later use
		// is guarded by the same test.
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			// since Struts 1.2 for Action Form
			actionPair = new StrutsFormActionPair(this, tagNames, "action", optionComp, ACTION);
		}

		hrefPair = new StringPair(this, tagNames, "href", optionComp, TOWHERE);
		pagePair = new StrutsIncludePagePair(this, tagNames, "page", optionComp, TOWHERE);

		// Map container
		mapContainer = new AVSeparatedContainer(this, getPageContainer(), PARAMETER);
		((GridData) mapContainer.getContainer().getLayoutData()).widthHint = 300;
		Composite mapComp = createComposite(mapContainer.getContainer(), 1);
		// The check box sits in its own composite above the two stacks, so it stays visible while
		// the name and property fields switch.
		specifyMapPair = new StrutsCheckButtonPair(this, tagNames, "property", mapComp, SPECIFY);
		nameComp = createComposite(mapContainer.getContainer(), 1, true);
		nameStackLayout = new StackLayout();
		nameComp.setLayout(nameStackLayout);
		namePair = new StringPair(this, tagNames, "name", nameComp, NAME);
		paramNamePair = new StringPair(this, tagNames, "paramName", nameComp, NAME);
		propComp = createComposite(mapContainer.getContainer(), 1, true);
		propStackLayout = new StackLayout();
		propComp.setLayout(propStackLayout);
		propertyPair = new StringPair(this, tagNames, "property", propComp, PROPERTY);
		paramPropertyPair = new StringPair(this, tagNames, "paramProperty", propComp, PROPERTY);

		// specifyMapPair is not registered with addPairComponent; its changes are still routed
		// through fireValueChange by data identity.
		addPairComponent(typePair);
		addPairComponent(forwardPair);
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			// since Struts 1.2 for Action Form
			addPairComponent(actionPair);
		}
		addPairComponent(hrefPair);
		addPairComponent(pagePair);
		addPairComponent(namePair);
		addPairComponent(paramNamePair);
		addPairComponent(propertyPair);
		addPairComponent(paramPropertyPair);

		// Containers and pairs are aligned separately; the pair group mixes both stacks so
		// switching between them keeps the same field width.
		alignWidth(new AVSeparatedContainer[]{typeContainer, mapContainer});
		alignWidth(new HTMLPair[]{specifyMapPair, namePair, propertyPair, paramNamePair, paramPropertyPair});
	}

	@Override
	public void dispose() {
		super.dispose();

		dispose(typeContainer);
		typeContainer = null;

		dispose(mapContainer);
		mapContainer = null;

		dispose(typePair);
		typePair = null;

		dispose(forwardPair);
		forwardPair = null;

		// The action pair was only created under this condition, so the same test guards its
		// disposal.
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			// since Struts 1.2 for Action Form
			dispose(actionPair);
			actionPair = null;
		}

		dispose(hrefPair);
		hrefPair = null;

		dispose(pagePair);
		pagePair = null;

		dispose(namePair);
		namePair = null;

		dispose(propertyPair);
		propertyPair = null;

		dispose(paramNamePair);
		paramNamePair = null;

		dispose(paramPropertyPair);
		paramPropertyPair = null;

		// The composites and stack layouts are only dropped here, not disposed.
		optionComp = null;
		nameComp = null;
		propComp = null;
		optionStackLayout = null;;
		nameStackLayout = null;;
		propStackLayout = null;;
	}

	public void fireValueChange(AVData data) {
		// The visualizer is looked up for every change but is used only by the check box branch.
		StrutsLogicRedirectTagVisualizer v = getLogicRedirectTagVisualizer(data);
		// Changes are told apart by comparing the data object itself with each pair's data, not by
		// attribute name.
		if (data == typePair.getData()) {
			// forward, page and action are written through directly; any value outside these three
			// and href launches no command.
			if (!data.getValue().equals("forward") && !data.getValue().equals("page") && !data.getValue().equals("action")) { // $NON-NLS-2$//$NON-NLS-1$
				// for href, keep the current URL with its scheme replaced, or use a default URL
				if (data.getValue().equals("href")) { // $NON-NLS-1$
					// The URL is taken from the href field as it currently stands; if it is null,
					// URLUtil supplies a default URL instead of a replaced one.
					String url = hrefPair.getData().getValue();
					if (url != null) {
						url = URLUtil.replaceScheme(url, 1);
					} else {
						url = URLUtil.getDefaultURL(1);
					}
					// The replacement value is the URL itself, not the word href, so switching to
					// href writes an actual address into the tag.
					launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), url));
				}
			} else {
				// For example, choosing page launches a ReplaceAttributeCommand carrying the value
				// page for the selected nodes.
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), data.getValue()));
			}
		} else if (data == specifyMapPair.getData()) {
			boolean display = ((StrutsCheckButtonPart) specifyMapPair.getPart()).getBoolean();
			if (v != null) {
				// Without a visualizer the option is not stored, and the updateData call below
				// then keeps the check box's current state.
				v.setSpecifyMapOption(display);
			}
			// Refreshing first brings the visible stack entries in line with the new check box
			// state before the attributes change.
			updateData(data.getSelection().getEditorContextProvider());
			// Checked keeps name and property and removes paramName and paramProperty; unchecked
			// does the reverse, so only one set stays on the tag.
			if (display) {
				launchCommand(new ChangeAttributeCommand(namePair.getData(), getNodeListPicker(namePair.getData())));
				launchCommand(new ChangeAttributeCommand(propertyPair.getData(), getNodeListPicker(propertyPair.getData())));
				launchCommand(new RemoveAttributeCommand(paramNamePair.getData(), getNodeListPicker(paramNamePair.getData())));
				launchCommand(new RemoveAttributeCommand(paramPropertyPair.getData(), getNodeListPicker(paramPropertyPair.getData())));
			} else {
				launchCommand(new RemoveAttributeCommand(namePair.getData(), getNodeListPicker(namePair.getData())));
				launchCommand(new RemoveAttributeCommand(propertyPair.getData(), getNodeListPicker(propertyPair.getData())));
				launchCommand(new ChangeAttributeCommand(paramNamePair.getData(), getNodeListPicker(paramNamePair.getData())));
				launchCommand(new ChangeAttributeCommand(paramPropertyPair.getData(), getNodeListPicker(paramPropertyPair.getData())));
			}
		} else {
			// Every other field change becomes one simple attribute command for that field's data.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	/**
	 * Returns the visualizer of the first selected node, or null if there is none.
	 */
	private StrutsLogicRedirectTagVisualizer getLogicRedirectTagVisualizer(AVData data) {
		AVSelection selection = data.getSelection();
		// The cast requires a NodeSelection, and only the first selected node is used.
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		// An empty node list makes item(0) give null, and that null is what reaches
		// getVisualizerObject.
		Node node = nodeList.item(0);
		AVEditorContextProvider provider = data.getSelection().getEditorContextProvider();
		// Null is returned for any other provider type or when the first node has no
		// StrutsLogicRedirectTagVisualizer.
		if (provider instanceof AbstractHTMLEditorContextProvider) {
			Object o = ((AbstractHTMLEditorContextProvider) provider).getVisualizerObject(node);
			if (o instanceof StrutsLogicRedirectTagVisualizer)
				return (StrutsLogicRedirectTagVisualizer) o;
		}
		return null;
	}

	@Override
	public void updateControl() {
		super.updateControl();

		// Each branch checks for null before equals; a null or unknown type value leaves the
		// current topControl in place.
		if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("forward")) {
			optionStackLayout.topControl = forwardPair.getContainer();
			// layout() is needed after changing topControl, otherwise the stack would keep showing
			// the previous field.
			optionComp.layout();
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("action") && StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			// since Struts 1.2 for Action Form
			optionStackLayout.topControl = actionPair.getContainer();
			optionComp.layout();
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("href")) {
			optionStackLayout.topControl = hrefPair.getContainer();
			optionComp.layout();
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("page")) {
			optionStackLayout.topControl = pagePair.getContainer();
			optionComp.layout();
		}
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// The check box pair's data gives the selection, since this method only receives the
		// editor context.
		StrutsLogicRedirectTagVisualizer v = getLogicRedirectTagVisualizer(specifyMapPair.getData());
		if (v != null) {
			((StrutsCheckButtonPart) specifyMapPair.getPart()).setBoolean(v.getSpecifyMapOption());
		}
		// The check box decides the stacks even when no visualizer was found, using whatever state
		// it already holds.
		if (((StrutsCheckButtonPart) specifyMapPair.getPart()).getBoolean()) {
			nameStackLayout.topControl = namePair.getContainer();
			propStackLayout.topControl = propertyPair.getContainer();
			nameComp.layout();
			propComp.layout();
		} else {
			nameStackLayout.topControl = paramNamePair.getContainer();
			propStackLayout.topControl = paramPropertyPair.getContainer();
			nameComp.layout();
			propComp.layout();
		}
	}

}
