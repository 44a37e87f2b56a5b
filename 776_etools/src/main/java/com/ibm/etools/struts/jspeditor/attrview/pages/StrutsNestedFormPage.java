/*
 * Builds and runs the Form attribute page for nested:form. The constructor records the project of
 * the file in the active editor. create() lays out action and method fields, then encoding type
 * and target. For a project judged Struts 1.2 or higher it also adds disabled and readonly flags.
 * Registered pairs report edits to fireValueChange, which writes each attribute through a simple
 * attribute command, and dispose() releases the containers and pairs.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsFormActionPair;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.MethodTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.TrueOnlyPair;
import com.ibm.etools.webedit.editor.attrview.pairs.EnctypePair;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class StrutsNestedFormPage extends 	HTMLPage
{	
	private static final String FORM = ResourceHandler.ui_proppage_core_tab_form;
	private static final String ACTION = ResourceHandler.ui_proppage_core_form_action;
	private static final String METHOD = ResourceHandler.ui_proppage_core_form_method;
	private static final String ENCTYPE = ResourceHandler.ui_proppage_core_form_encoding_type;
	private static final String TARGET = ResourceHandler.ui_proppage_core_form_target;
	private static final String DISABLED = ResourceHandler.ui_proppage_core_disabled;
	private static final String READONLY = ResourceHandler.ui_proppage_core_readonly;

	private StrutsFormActionPair actionPair;
	private MethodTypePair methodPair;
	private EnctypePair enctypePair;
	private TargetPair targetPair;

	private AVSeparatedContainer actionContainer;
	private AVSeparatedContainer formContainer;
	private AVSeparatedContainer disabledReadOnlyContainer;

	/**
	 * Flag pairs for the disabled and readonly attributes. They are created only when the project
	 * is Struts 1.2 or later and are otherwise left null.
	 */
	private TrueOnlyPair disabledPair;
	private TrueOnlyPair readOnlyPair;
	/**
	 * Project of the file in the active editor at construction time; null if the lookup threw.
	 */
	private IProject fProject;
	
	
	public StrutsNestedFormPage()
	{
		super(FORM);
		// Catching Throwable covers a missing window, page or editor and an editor input that is
		// not a file. In each case fProject stays null and the page is still built.
		try
		{
			IEditorPart editor= PlatformUI.getWorkbench().getActiveWorkbenchWindow().
				getActivePage().getActiveEditor();
			fProject = ((IFileEditorInput)editor.getEditorInput()).getFile().getProject();
		}
		catch(Throwable t)
		{
			fProject = null;
		}
	}

	
	protected void create()
	{
		// input fields
		String[] tagNames = new String[] { "nested:form"};
		
		// Action and method share one separated section but get separate two-column composites, so
		// each pair sits in its own grid.
		actionContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
		Composite actionComposite = createComposite(actionContainer.getContainer(), 2, true);
		actionPair = new StrutsFormActionPair(this, tagNames, "action", actionComposite, ACTION);
		
		Composite methodComposite = createComposite(actionContainer.getContainer(), 2, true);
		methodPair = new MethodTypePair(this, tagNames, "method", methodComposite, METHOD);
		
		//2 field separator container
		formContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
		Composite formComposite = createComposite(formContainer.getContainer(), 2, true);
		enctypePair = new EnctypePair(this, tagNames, "enctype", formComposite, ENCTYPE);
		targetPair = new TargetPair(this, tagNames, "target", formComposite, TARGET);
		
		//1.2 or higher will create the below settings
		if(StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject))
		{
			//2 field separator container
			disabledReadOnlyContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
			// Reached only for Struts 1.2 or higher. The two flags get their own section after
			// encoding type and target.
			Composite disComposite = createComposite(disabledReadOnlyContainer.getContainer(), 2, true);
			disabledPair = new TrueOnlyPair(this, tagNames, "disabled", disComposite, DISABLED);
			readOnlyPair = new TrueOnlyPair(this, tagNames, "readonly", disComposite, READONLY);
		}
		
		// add to general node list for later effects
		addPairComponent(actionPair);
		addPairComponent(methodPair);
		addPairComponent(enctypePair);
		addPairComponent(targetPair);
		// The same version test as above is needed here, because the two flag pairs exist only
		// when it passed.
		if(StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject))
		{
			addPairComponent(disabledPair);
			addPairComponent(readOnlyPair);
		}
		
		// align all the components for rows with more than one component
		alignWidth(new HTMLPair[] { actionPair, methodPair, enctypePair });
	}
	
	public void dispose()
	{
		super.dispose();
		
		// After the superclass, the containers are disposed first and then each pair. Every field
		// is set to null after its dispose call.
		dispose(actionContainer);
		actionContainer = null;
		
		dispose(formContainer);
		formContainer = null;
		
		dispose(disabledReadOnlyContainer);
		disabledReadOnlyContainer = null;
		
		dispose(actionPair);
		actionPair=null;
		
		dispose(methodPair);
		methodPair=null;
		
		dispose(enctypePair);
		enctypePair=null;
		
		dispose(targetPair);
		targetPair=null;
		
		dispose(disabledPair);
		disabledPair=null;
		
		dispose(readOnlyPair);
		readOnlyPair=null;
	}

	public void fireValueChange(AVData data)
	{
		// Each edit becomes one attribute command, built from the changed data and the picker for
		// the selected nodes.
		launchCommand( new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)) );
	}
	
}
