package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectBasicUtil;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.systems.core.ui.Mnemonics;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Properties page.
 *  
 */
public class BasePropertyPage extends PropertyPage {
	/** Copyright notice.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	private static final String HelpContextId = "com.ibm.etools.iseries.remotebuild.BuildStyleProjectPropertyPage";
/**
 * Constructor.
 */
public BasePropertyPage() {
	super();
}

	/** Create the contents of the page.
	 * Fetch the active style information from the project.
	 * Show the available styles.
	 * Highlight the active style.
	 */
	protected Control createContents(Composite parent) {
		shell = parent.getShell();
		IProject project = (IProject)getElement().getAdapter(IProject.class);
		modelProject = ISeriesProjectBasicUtil.findISeriesProject(project);
		buildProject = new RBProject(modelProject);
		// The active style may be null for a project with none set; the page then falls back to
		// the workspace default below.
		style = buildProject.getActiveStyle();

		Composite composite = new Composite(parent, SWT.NONE);
		FormLayout layout = new FormLayout();
		composite.setLayout(layout);

		WorkbenchHelp.setHelp(composite, HelpContextId);
		Label instructions = new Label(composite, SWT.WRAP);
		String text = RBMessage.bind("BuildStyle.Project.instructions");
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.top = new FormAttachment(0, 5);
		fd.height = getHeight(3, instructions);
		fd.width = 100;
		instructions.setLayoutData(fd);
		instructions.setText(text);
			
		Label activeStyleLabel = new Label(composite, SWT.LEFT);
		text = RBMessage.bind("BuildStyle.Project.activeStyle");
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.top = new FormAttachment(instructions, 5);
		fd.height = getHeight(text, activeStyleLabel);
		activeStyleLabel.setLayoutData(fd);
		activeStyleLabel.setText(text);

		configureButton = new Button(composite, SWT.LEFT | SWT.PUSH);
		text = RBMessage.bind("BuildStyle.Project.configure");
		fd = new FormData();
		fd.top = new FormAttachment(activeStyleLabel, 5);
		fd.right = new FormAttachment(100, -5);
		configureButton.setLayoutData(fd);
		configureButton.setText(text);
		configureButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				doConfigure();
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		vendorInfo = new Label(composite, SWT.WRAP);
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(100, -5);		
		fd.height = getHeight(2, vendorInfo);
		vendorInfo.setLayoutData(fd);
		
		description = new Label(composite, SWT.WRAP);
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(vendorInfo, -5);
		fd.height = getHeight(4, description);
		fd.width = 120;
		description.setLayoutData(fd);

		knownStylesList = new List(composite, SWT.BORDER | SWT.SINGLE);
		fd = new FormData();
		fd.top = new FormAttachment(activeStyleLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(configureButton, -5);
		fd.bottom = new FormAttachment(description, -5);
		fd.height = getHeight(5, knownStylesList);
		knownStylesList.setLayoutData(fd);
		knownStylesList.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				List l = (List)event.widget;
				int i = l.getSelectionIndex();
				doSelectStyle(i);
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		// List rows are added in the same order as styleIds, so a list index maps directly to
		// styleIds[i].
		for (int i=0; i<styleIds.length; i++) {
			knownStylesList.add(factory.getName(styleIds[i]));
		}
		
		Control[] tabList = {knownStylesList, configureButton};
		composite.setTabList(tabList);
		// With no active style, the workspace default style is selected, through findStyleIndex,
		// which falls back to index 0.
		if (style == null) {
			performDefaults();
		} else {
			doSelectStyle(findStyleIndex(style.getId()));
		}
		new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
		return composite;
	}

	/** Find the index of the given style id. 
	 * @param styleId the id of the requested build style.
	 * @return the index of the given style, or 0 if it is not found.
	 */
	private int findStyleIndex(String styleId) {
		int i=0;
		for (i=0; i<styleIds.length; i++) {
			if (styleIds[i].equals(styleId)) {
				break;
			}
		}
		// If the loop finished without a match, index 0 is used, so an unknown id selects the
		// first style.
		if (i == styleIds.length) {
			i=0;
		}
		return i;
	}
	
	private void doSelectStyle(int i) {
		// getSelectionIndex returns -1 when nothing is selected; that case and any index past the
		// end clear the selection and details.
		if (i >= 0 && i < styleIds.length) {
			configuration = buildProject.getConfiguration(styleIds[i]);
			style = configuration.getStyle();
			description.setText(style.getDescription());
			vendorInfo.setText(style.getVendorString());
			// The list is reselected from the configuration's own style id, which may differ from
			// index i if the two do not match.
			knownStylesList.select(findStyleIndex(style.getId()));
		} else {
			configuration = null;
			style = null;
			description.setText("");
			vendorInfo.setText("");
			knownStylesList.deselectAll();
		}
		validate();
	}
	
	/** Handle a configuration button selection.
	 * Run the configuration dialog for the selected style.
	 */
	private void doConfigure() {
		if (configuration == null) {return;}
		if (shell == null) {return;}
		// Passing true marks this as project-level configuration, unlike the preference page,
		// which passes false.
		configuration.configure(shell, true);
		validate();
		// The project configuration is saved right after the dialog returns, so Cancel on this
		// page does not undo it.
		buildProject.saveConfiguration(configuration);
	}
	
	/** Determine if the page state is valid, and if so, enable the OK button.
	 */
	private void validate() {
		if (configuration != null) {
			if (configuration.getStyle().isConfigurable()) {
				configureButton.setEnabled(true);
				if (configuration.isComplete()) {
					setMessage(null);
					setValid(true);
				} else {
					String message = RBMessage.bind("BuildStyle.Project.configurationNeeded");
					// An incomplete configuration for a configurable style blocks OK until the
					// user configures it.
					setMessage(message, ERROR);
					setValid(false);
				}
			} else {
				configureButton.setEnabled(false);
				setMessage(null);
				setValid(true);
			}
		} else {
			configureButton.setEnabled(false);
			String message = RBMessage.bind("BuildStyle.Project.selectStyle");
			setMessage(message, WARNING);
			// Having no style selected is only a warning; the page stays valid and OK leaves the
			// active style unchanged.
			setValid(true);
		}
	}

	public boolean performOk() {
		// The active style changes only when a configuration is selected and complete, so OK with
		// nothing selected keeps the existing style.
		if (configuration != null && configuration.isComplete()) {
			buildProject.setActiveStyle(configuration.getStyle());
		}
		return true;
	}

	protected void performDefaults() {
		String styleId = BuildStyle.getDefaultStyleId();
		int i = findStyleIndex(styleId);
		doSelectStyle(i);
		super.performDefaults();
	}

	/** Return the height, in pixels, required to fully display the given text string.
	 * @param text the text to measure.
	 * @param c a control in which to measure the text.
	 * @return the required height in pixels.
	 */
	private int getHeight(String text, Control c) {
		GC gc = new GC(c);
		int height = gc.textExtent(text).y;
		gc.dispose();
		return height;
	}

	/** Return the height, in pixels, required to display the given number of lines of text,
	 * using the font of the given control.
	 * @param n the number of lines to fit.
	 * @param c a control in which to measure the text.
	 * @return the required height in pixels.
	 */
	private int getHeight(int n, Control c) {
		GC gc = new GC(c);
		FontMetrics fm = gc.getFontMetrics();
		gc.dispose();
		int height = fm.getHeight();
		return n * height;
	}
	
	/** Return the width, in pixels, required to fully display the given text string.
	 * @param text the string to measure
	 * @param c a control in which to measure the text.
	 * @return the required width in pixels.
	 */
	private int getWidth(String text, Control c) {
		GC gc = new GC(c);
		int width = gc.textExtent(text).x;
		gc.dispose();
		return width;
	}

	/// -------------- instance data -------------------------------
	private AbstractISeriesProject modelProject;
	private RBProject buildProject;
	private BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();
	/**
	 * styleIds is taken once when the page is constructed, so styles added to the factory later do
	 * not appear until the page is reopened.
	 */
	private String[] styleIds = factory.getIds();
	private IBuildStyle style;
	private IBuildStyleConfiguration configuration;
	private Button configureButton;
	private List knownStylesList;
	private Label description;
	private Label vendorInfo;
	private Shell shell;
}
