/*
 * Builds a wizard page of three groups of sample options. Each group has a main checkbox, an
 * indented follow-on checkbox and an indented help hyperlink, and the checkboxes are tied to
 * data-model properties through synchHelper. The page registers itself as the listener of every
 * hyperlink. linkActivated tells the links apart by comparing the event widget with the stored
 * fields and opens the matching help context. The page reports no properties for validation.
 */
package com.ibm.etools.portlet.wizard.ibm.ext;

import com.ibm.etools.portlet.wizard.ibm.nls.WizardUI;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class SampleGenerationPage extends DataModelWizardPage implements IHyperlinkListener {

	// Sample for Action listener
	private Button addActionListener;
	/**
	 * Follow-on option of the action-listener group, laid out with INDENT so it reads as part of
	 * the checkbox above it.
	 */
	private Button addSampleForm;

	// Sample for Message listener
	private Button addMsgListener;
	private Button addMsgSender;

	// Sample for Event Log Viewer 
	private Button addLogViewer;
	private Button addEditLogCount;

	/**
	 * The hyperlinks are kept as fields only so linkActivated can tell which one fired by object
	 * identity.
	 */
	private Hyperlink learnAction;
	private Hyperlink learnMessage;
	private Hyperlink learnLogEvent;
	
	//indent used for the checkbox 
	private static int INDENT = 20;
	
	public SampleGenerationPage(IDataModel model, String pagename) {
		super(model, pagename);

		setTitle(WizardUI.LegacySampleGenerationPage_0);
		setDescription(WizardUI.LegacySampleGenerationPage_1);
		// A null descriptor leaves the page with no banner image.
		setImageDescriptor(null);
	}


	protected String[] getValidationPropertyNames() {
		// Returning null means the data model checks no properties on behalf of this page, so it
		// never blocks the wizard through validation.
		return null; // no validation needed
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite  area =  new Composite (parent, SWT.NONE) ;

		area.setLayout(new GridLayout());
		GridData  gd = new GridData (GridData.FILL_BOTH);
		area.setLayoutData(gd);

		// Sample code for Action Listener 
		addActionListener = new Button(area, SWT.CHECK);
		addActionListener.setText(WizardUI.LegacySampleGenerationPage_2); 
		gd = new GridData( GridData.FILL_HORIZONTAL);
		addActionListener.setLayoutData(gd);
		// The string is the data-model property key, so a checked box sets that property and the
		// model's value sets the box; a key the model does not define breaks the binding.
		synchHelper.synchCheckbox(addActionListener, "IBasicLegacyPortletCreationDataModelProperties.aListener", null);
	
		addSampleForm = new Button(area, SWT.CHECK);
		addSampleForm.setText(WizardUI.LegacySampleGenerationPage_3);
		gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL);
		// A 20-pixel indent places the dependent option under its main option.
		gd.horizontalIndent = INDENT;
		addSampleForm.setLayoutData(gd);
		synchHelper.synchCheckbox(addSampleForm, "IBasicLegacyPortletCreationDataModelProperties.fSample", null);

		// Hyperlink for the action sample
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// Matching the parent's background keeps the toolkit-made hyperlinks from showing a
		// different colour than the plain SWT controls around them.
		toolkit.setBackground(parent.getBackground());		
		/* Dispose the form toolkit on which the created controls depend. */
		area.addDisposeListener(new DisposeListener() {
			// The toolkit is a local variable, so this listener is the only place it is released;
			// it runs when the page's area is torn down.
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}			
		});
		learnAction = toolkit.createHyperlink(area, WizardUI.SampleGenerationPage_link_1,
				SWT.WRAP);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalIndent = INDENT;
		learnAction.setLayoutData(data);
		// All three links share this page as listener; adding a link also needs a matching branch
		// in linkActivated.
		learnAction.addHyperlinkListener(this);

		// Adds the spacer for the message sample
		new Label(area, SWT.NONE);		
		
		// Sample code for Message Listener 
		addMsgListener = new Button(area, SWT.CHECK);
		addMsgListener.setText(WizardUI.LegacySampleGenerationPage_4); 
		gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL);
		addMsgListener.setLayoutData(gd);
		synchHelper.synchCheckbox(addMsgListener, "IBasicLegacyPortletCreationDataModelProperties.mListener", null);
	
		addMsgSender = new Button(area, SWT.CHECK);
		addMsgSender.setText(WizardUI.LegacySampleGenerationPage_5);
		gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = INDENT;
		addMsgSender.setLayoutData(gd);
		synchHelper.synchCheckbox(addMsgSender, "IBasicLegacyPortletCreationDataModelProperties.mSender", null);

		// Hyperlink for sending message
		learnMessage = toolkit.createHyperlink(area,
				WizardUI.SampleGenerationPage_link_2,
				SWT.WRAP);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalIndent = INDENT;
		learnMessage.setLayoutData(data);
		learnMessage.addHyperlinkListener(this);		
		
		// Adds the spacer for the log event
		new Label(area, SWT.NONE);		
				
		// Sample code for Log Event Viewer 
		addLogViewer = new Button(area, SWT.CHECK);
		addLogViewer.setText(WizardUI.LegacySampleGenerationPage_6); 
		gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL);
		addLogViewer.setLayoutData(gd);
		synchHelper.synchCheckbox(addLogViewer, "IBasicLegacyPortletCreationDataModelProperties.elViewer", null);
	
		addEditLogCount = new Button(area, SWT.CHECK);
		addEditLogCount.setText(WizardUI.LegacySampleGenerationPage_7);
		gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = INDENT;
		addEditLogCount.setLayoutData(gd);
		synchHelper.synchCheckbox(addEditLogCount, "IBasicLegacyPortletCreationDataModelProperties.eCount", null);

				
		learnLogEvent = toolkit.createHyperlink(area, WizardUI.SampleGenerationPage_link3,
				SWT.WRAP);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalIndent = INDENT;
		learnLogEvent.setLayoutData(data);
		learnLogEvent.addHyperlinkListener(this);
		
		// Attaches the F1 help context for the whole page area, separate from the per-link
		// contexts opened on click.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.portlet.wizard.portletwizardibmeventshandling");		 
		
		return area;
	}

	/**
	 * Hover enter and exit are required by IHyperlinkListener but need no action here.
	 */
	public void linkEntered(HyperlinkEvent e) {
	}

	public void linkExited(HyperlinkEvent e) {
	}

	/**
	 * Maps the clicked link to a help context id. A widget matching none of the three fields
	 * leaves context null, and so does HelpSystem.getContext when the id is not registered. In
	 * both cases nothing is displayed instead of failing.
	 */
	public void linkActivated(HyperlinkEvent e) {
		if (e == null)
			return;
		IContext context = null;
		if (e.widget == learnAction) {
			context = HelpSystem.getContext("com.ibm.etools.portlet.wizard.portletwizardibmaction");
		} else if (e.widget == learnMessage) {
			context = HelpSystem.getContext("com.ibm.etools.portlet.wizard.portletwizardibmmessagelistener");
		} else if (e.widget == learnLogEvent) {
			context = HelpSystem.getContext("com.ibm.etools.portlet.wizard.portletwizardibmeventlogviewer");
		}

		if (context != null) {
			PlatformUI.getWorkbench().getHelpSystem().displayHelp(context);
		}
	}

}
