/*
 * Builds and runs the attribute page for the nested:errors tag. The constructor looks up the
 * project of the file open in the active editor. create() then builds labelled string fields for
 * property, name, locale and bundle, and adds header, footer, prefix and suffix fields only when
 * that project is judged Struts 1.2 or higher. Each field is registered with addPairComponent, and
 * an edit to a registered field reaches fireValueChange, which writes the attribute back through a
 * simple attribute command. dispose() releases every container and field.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class StrutsNestedErrorsPage extends 	HTMLPage
{	
	/**
	 * Localized labels: ERRORS is the tab title passed to the superclass, and each of the others
	 * labels one field.
	 */
	private static final String ERRORS = ResourceHandler.ui_proppage_core_tab_errors;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String LOCALE = ResourceHandler.ui_proppage_errors_locale;
	
	private static final String BUNDLE = ResourceHandler.ui_proppage_errors_bundle;
	private static final String HEADER = ResourceHandler.ui_proppage_errors_header;
	private static final String FOOTER = ResourceHandler.ui_proppage_errors_footer;
	private static final String PREFIX = ResourceHandler.ui_proppage_errors_prefix;
	private static final String SUFFIX = ResourceHandler.ui_proppage_errors_suffix;	

	private AVSeparatedContainer errorsContainer;
	private StringPair propertyPair;
	private StringPair namePair;
	private StringPair localePair;
	private StringPair bundlePair;
	
	private AVSeparatedContainer headerFooterContainer;
	private AVSeparatedContainer prefixSuffixContainer;
	
	private StringPair footerPair;
	/**
	 * Project of the file in the active editor, read once in the constructor and null when the
	 * lookup failed; it decides whether the Struts 1.2 fields are built.
	 */
	private IProject fProject;
	private StringPair headerPair;
	private StringPair prefixPair;
	private StringPair suffixPair;

	
	public StrutsNestedErrorsPage()
	{
		super(ERRORS);
		// Any failure in this chain leaves fProject null and page construction goes on. A missing
		// window, page or editor gives a NullPointerException, and an editor input that is not a
		// file gives a ClassCastException.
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
		String[] tagNames = new String[] { "nested:errors"};
		
		//property, name, locale and bundle, has 4 fields
		errorsContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
		// Two-column composite inside the unlabelled separated section; the four pairs below are
		// added to it in the order they are created.
		Composite errComposite = createComposite(errorsContainer.getContainer(), 2, true);
		
		// Each StringPair binds one attribute of nested:errors, named by the third argument, to a
		// text field with the given label.
		propertyPair = new StringPair(this, tagNames, "property", errComposite, PROPERTY);
		namePair = new StringPair(this, tagNames, "name", errComposite, NAME);
		
		
		localePair = new StringPair(this, tagNames, "locale", errComposite, LOCALE);
		bundlePair = new StringPair(this, tagNames, "bundle", errComposite, BUNDLE);

		//1.2 or higher will create the below settings
		if(StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject))
		{
			//header+footer, has 2 fields
			headerFooterContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
			// Header and footer get their own separated section with the same two-column layout as
			// the errors section.
			Composite hdrComposite = createComposite(headerFooterContainer.getContainer(), 2, true);
			headerPair = new StringPair(this, tagNames, "header", hdrComposite, HEADER);
			footerPair = new StringPair(this, tagNames, "footer", hdrComposite, FOOTER);
			
			//prefix+suffix, has 2 fields
			prefixSuffixContainer = new AVSeparatedContainer(this, getPageContainer(), "", true);
			Composite prefixComposite = createComposite(prefixSuffixContainer.getContainer(), 2, true);
			prefixPair = new StringPair(this, tagNames, "prefix", prefixComposite, PREFIX);
			suffixPair = new StringPair(this, tagNames, "suffix", prefixComposite, SUFFIX);
		}
	
	
		// add to general node list for later effects
		addPairComponent(propertyPair);
		addPairComponent(namePair);
		addPairComponent(localePair);
		addPairComponent(bundlePair);
		//1.2 or higher will create the below settings
		if(StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject))
		{
			// These four pairs are null unless the earlier 1.2 block ran, so their registration is
			// guarded by the same version check.
			addPairComponent(headerPair);
			addPairComponent(footerPair);
			addPairComponent(prefixPair);
			addPairComponent(suffixPair);
		}
		
		// align the components for rows with more than one
		alignWidth(new HTMLPair[] { propertyPair, localePair });
		// Width groups pair property with locale and name with bundle, that is the first and third
		// fields of the errors section, then the second and fourth.
		alignWidth(new HTMLPair[] { namePair, bundlePair });
		//1.2 or higher will create the below settings
		if(StrutsProjectCoreUtil.isStruts1_2OrHigher(fProject))
		{
			// For 1.2 and later, the first fields of the header/footer and prefix/suffix sections
			// are aligned with each other, then the second fields of both sections.
			alignWidth(new HTMLPair[] { headerPair, prefixPair });
			alignWidth(new HTMLPair[] { footerPair, suffixPair });
		}
	}
	
	
	public void dispose()
	{
		// The superclass is disposed first. Each container and pair is then disposed, and its
		// field is set to null so the page no longer refers to it.
		super.dispose();
		
		dispose(errorsContainer);
		errorsContainer = null;
		
		dispose(headerFooterContainer);
		headerFooterContainer = null;
		
		dispose(prefixSuffixContainer);
		prefixSuffixContainer = null;
		
		dispose(propertyPair);
		propertyPair=null;
		
		dispose(namePair);
		namePair=null;
		
		dispose(localePair);
		localePair=null;
		
		dispose(bundlePair);
		bundlePair=null;
		
		dispose(headerPair);
		headerPair=null;
		
		dispose(footerPair);
		footerPair=null;
		
		dispose(prefixPair);
		prefixPair=null;
		
		dispose(suffixPair);
		suffixPair=null;
		
	}

	
	public void fireValueChange(AVData data)
	{
		// Every edit from a registered pair ends here. The changed data and the picker for the
		// selected nodes form one attribute command, which is run through launchCommand.
		launchCommand( new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)) );
	}
	
}
