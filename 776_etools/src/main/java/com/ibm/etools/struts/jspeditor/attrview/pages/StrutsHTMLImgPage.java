/*
 * Builds and drives the attributes-view page for the Struts html:img tag. The constructor looks up
 * the project of the file in the active editor. create lays out a type selector, then a stacked
 * area that shows one source option at a time: a src file, an action plus module pair on Struts
 * 1.2 or higher, or a page. Below that come name, property and alt fields, and create registers
 * each pair with the page. fireValueChange turns edits into editor commands and records when the
 * type changed, and updateControl uses that record to swap the visible option and clear the module
 * text.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsFormActionPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsImageFilePair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsImgTypePair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsModuleStringPair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsFormActionPart;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsModuleTextPart;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ReplaceAttributeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class StrutsHTMLImgPage extends HTMLPage {

	private static final String ACTION = ResourceHandler.ui_proppage_link_action_colon;
	private static final String ALT = ResourceHandler.ui_proppage_core_image_alternative;
	private static final String IMG = ResourceHandler.ui_proppage_core_tab_img;
	private static final String MODULE = ResourceHandler.ui_proppage_link_module_colon;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String PAGE = ResourceHandler.ui_proppage_core_image_page;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String SRC = ResourceHandler.ui_proppage_img_src_colon;
	private static final String TYPE = ResourceHandler.ui_proppage_core_type;

	private Composite actionModuleComposite;
	private StrutsFormActionPair actionPair;
	private StringPair alttextPair;
	private AVSeparatedContainer fileContainer;
	private IProject fProject;
	private StrutsModuleStringPair modulePair;
	private StringPair namePair;
	private Composite optionComp;
	private StringPair pagePair;
	private AVSeparatedContainer propContainer;
	private StringPair propertyPair;

	/**
	 * Set by fireValueChange whenever the type selector changes and consumed by updateControl, so
	 * the module text is cleared once per switch to src or page rather than on every refresh.
	 */
	private boolean radioButtonUpdateOccurred = false;
	private StrutsImageFilePair srcPair;
	private StackLayout stackLayout;
	private StrutsImgTypePair typePair;

	public StrutsHTMLImgPage() {
		super(IMG);

		// The project decides whether Struts 1.2 features apply. Any failure along this chain is
		// caught: no active window, page or editor, or an input that is not an IFileEditorInput.
		// Each of these leaves fProject null, and that null is then passed to every version check.
		try {
			IFile ifile = ((IFileEditorInput) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput()).getFile();
			fProject = ifile.getProject();
		} catch (Throwable t) {
			fProject = null;
		}
	}

	protected void create() {
		final String[] tagNames = new String[] { "html:img" };
		AVSeparatedContainer typeContainer = new AVSeparatedContainer(this, getPageContainer(), TYPE);
		Composite typeComposite = createComposite(typeContainer.getContainer(), 1);
		// The type pair works on the src attribute slot and is told whether the project is Struts
		// 1.2 or higher, the same condition that decides below whether an action option exists.
		typePair = new StrutsImgTypePair(this, tagNames, "src", typeComposite, "", StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject));

		fileContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
		GridData gd = (GridData) fileContainer.getContainer().getLayoutData();
		gd.widthHint = 400;

		optionComp = createComposite(fileContainer.getContainer(), 1, true);
		// optionComp holds every option control, but a StackLayout shows only its topControl;
		// updateControl picks which one from the type value.
		stackLayout = new StackLayout();
		optionComp.setLayout(stackLayout);

		srcPair = new StrutsImageFilePair(this, tagNames, "src", optionComp, SRC);

		// Action and module share one two-column composite that forms a single stacked child, so
		// choosing action shows both together. On older projects actionPair, modulePair and
		// actionModuleComposite stay null.
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			actionModuleComposite = createComposite(optionComp, 2, true);
			actionPair = new StrutsFormActionPair(this, tagNames, "action", actionModuleComposite, ACTION);

			modulePair = new StrutsModuleStringPair(this, tagNames, "module", actionModuleComposite, MODULE);
			//Connect the Action and Module AVParts
			AVPart part = actionPair.getPart();
			// Links the action part to the module part, passing false as the second argument; the
			// cast requires modulePair's part to be a StrutsModuleTextPart.
			if (part instanceof StrutsFormActionPart) {
				StrutsFormActionPart actionPart = (StrutsFormActionPart) part;
				actionPart.associateModuleTextPart((StrutsModuleTextPart) ((StrutsModuleTextPart) modulePair.getPart()), false);
			}
		}

		pagePair = new StringPair(this, tagNames, "page", optionComp, PAGE);

		propContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
		Composite propComposite = createComposite(propContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", propComposite, NAME);
		propertyPair = new StringPair(this, tagNames, "property", propComposite, PROPERTY);
		alttextPair = new StringPair(this, tagNames, "alt", propComposite, ALT);

		this.addPairComponent(typePair);
		this.addPairComponent(srcPair);
		// Action and module pairs are registered under the same version check that created them.
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			this.addPairComponent(actionPair);
			this.addPairComponent(modulePair);
		}
		this.addPairComponent(pagePair);
		this.addPairComponent(propertyPair);
		this.addPairComponent(namePair);
		this.addPairComponent(alttextPair);

		alignWidth(new HTMLPair[] { srcPair, actionPair, pagePair });
		alignWidth(new HTMLPair[] { namePair, alttextPair });
	}

	/**
	 * Disposes the base page first, then each container and pair, clearing its field. The action
	 * and module pairs are disposed only under the version check because only it created them;
	 * optionComp, stackLayout and actionModuleComposite are just dereferenced.
	 */
	public void dispose() {
		super.dispose();

		this.dispose(fileContainer);
		fileContainer = null;

		this.dispose(propContainer);
		propContainer = null;

		this.dispose(srcPair);
		srcPair = null;

		this.dispose(propertyPair);
		propertyPair = null;

		this.dispose(namePair);
		namePair = null;

		this.dispose(alttextPair);
		alttextPair = null;

		this.dispose(pagePair);
		pagePair = null;

		this.dispose(typePair);
		typePair = null;

		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject)) {
			this.dispose(actionPair);
			actionPair = null;
			this.dispose(modulePair);
			modulePair = null;
		}

		optionComp = null;
		stackLayout = null;
		actionModuleComposite = null;
	}

	public void fireValueChange(AVData data) {

		// Identity comparison, so only the type selector's own data object counts as a type
		// change. The flag is set for any value, but only src, page or action launch a command.
		if (data == typePair.getData()) {
			radioButtonUpdateOccurred = true;

			if (data.getValue().equals("src") || data.getValue().equals("page") || data.getValue().equals("action"))
				launchCommand(new ReplaceAttributeCommand(data, getNodeListPicker(data), data.getValue()));
		} else {
			// Any other field writes its own attribute through a simple attribute command.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	/**
	 * Refreshes the fields via super, then shows the option matching the type value; a null or
	 * unknown value leaves the visible option as it was.
	 */
	public void updateControl() {
		super.updateControl();
		StrutsModuleTextPart sp = null;

		// On older projects sp stays null, which skips the module clearing below.
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject))
		{
			AVPart p = modulePair.getPart();
			if( p instanceof StrutsModuleTextPart ) {
				sp = ( StrutsModuleTextPart )p;
			}
		}
		
		if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("src")) {
			// Runs once per type switch: for example, going from action to src empties the module
			// text and syncs it to the source, while later refreshes with src leave it alone.
			if (sp != null && radioButtonUpdateOccurred)
			{
				radioButtonUpdateOccurred = false;
				sp.setString("");
				sp.syncSourceWithPart();
			}
			
			stackLayout.topControl = srcPair.getContainer();
			// A new topControl takes effect only once the composite is laid out again.
			optionComp.layout();
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("action")) {
			// Choosing action keeps the flag set and leaves the module text intact while action is
			// shown.
			stackLayout.topControl = actionModuleComposite;
			optionComp.layout();
		} else if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("page")) {
			if (sp != null && radioButtonUpdateOccurred)
			{
				radioButtonUpdateOccurred = false;
				sp.setString("");
				sp.syncSourceWithPart();
			}
			
			stackLayout.topControl = pagePair.getContainer();
			optionComp.layout();
		}
	}
}
