/*
 * Lets the user pick the active build style for one project and edit that style's configuration.
 * createContents resolves the project from the page element and wraps it in an RBProject. It then
 * builds a form-laid-out panel and lists the factory's ids in the order returned, so row i of
 * knownStylesList is styleIds[i]. Selecting a row runs doSelectStyle, which loads the project's
 * stored configuration for that id and calls validate to set the button, message and page
 * validity. Configure saves the configuration at once, while the active style is written only by
 * performOk.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectBasicUtil;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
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
 * This is a property page for selecting the active build style for a project.
 * It also allows for configuring each build style. 
 */
public class ActiveBuildStylePropertyPage extends PropertyPage {

	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private static final String HelpContextId = "com.ibm.etools.iseries.remotebuild.BuildStyleProjectPropertyPage"; //$NON-NLS-1$

	private AbstractISeriesProject modelProject;
	private RBProject buildProject;

	/**
	 * Read once when the page is built; every index given to doSelectStyle or returned by
	 * findStyleIndex refers to this array.
	 */
	private BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();
	private String[] styleIds = factory.getIds();
	/**
	 * style and configuration hold the current selection and are both null when no row is
	 * selected.
	 */
	private IBuildStyle style;
	private IBuildStyleConfiguration configuration;
	
	private Button configureButton;
	private List knownStylesList;
	private Label description;
	private Label vendorInfo;
		
	/**
	 * Kept from createContents so doConfigure has a parent shell for the configuration dialog.
	 */
	private Shell shell;

    /*
     * @see PreferencePage#createContents(Composite)
     */
    protected Control createContents(Composite parent) {
    	shell = parent.getShell();
    	Composite panel = null;

		// The element is adapted to an IProject and looked up in the model; buildProject reads and
		// writes the active style and per-style configurations through this model project.
		modelProject = ISeriesProjectBasicUtil.findISeriesProject((IProject)getElement().getAdapter(IProject.class));
    	buildProject = new RBProject(modelProject);
    	style = buildProject.getActiveStyle();

		panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new FormLayout());
		WorkbenchHelp.setHelp(panel, HelpContextId);
		
		// Instructions at the top.
		Label _instructionsLabel = new Label(panel, SWT.WRAP);
		String _instructions = RBMessage.bind("BuildStyle.Project.instructions"); //$NON-NLS-1$
		FormData _data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.top = new FormAttachment(0, 5);
		// Reserves three lines for the wrapping text; at a font height of 15 pixels this is 45.
		_data.height = getHeight(3, _instructionsLabel);
		_data.width = 100;
		_instructionsLabel.setLayoutData(_data);
		_instructionsLabel.setText(_instructions);

		// Title of list of styles.
		Label _activeStyleLabel = new Label(panel, SWT.LEFT);
		String _activeStyleText = RBMessage.bind("BuildStyle.Project.activeStyle"); //$NON-NLS-1$
		_data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.top = new FormAttachment(_instructionsLabel, 5);
		_data.height = getHeight(_activeStyleText, _activeStyleLabel);
		_activeStyleLabel.setLayoutData(_data);
		_activeStyleLabel.setText(_activeStyleText);
		
		// Configure button.
		configureButton = new Button(panel, SWT.PUSH | SWT.LEFT);
		String _configBtnText = RBMessage.bind("BuildStyle.Project.configure"); //$NON-NLS-1$
		_data = new FormData();
		_data.top = new FormAttachment(_activeStyleLabel, 5);
		_data.right = new FormAttachment(100, -5);
		// Adds ten pixels of padding to the measured text, so text measuring 60 by 15 gives a 70
		// by 25 button.
		_data.width = getWidth(_configBtnText, configureButton) + 10;
		_data.height = getHeight(_configBtnText, configureButton) + 10;
		configureButton.setLayoutData(_data);
		configureButton.setText(_configBtnText);
		configureButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) { }
			public void widgetSelected(SelectionEvent arg0) {
				doConfigure();
			}			
		});

		// Vendor info.
		vendorInfo = new Label(panel, SWT.WRAP);
		_data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.bottom = new FormAttachment(100, -5);
		_data.height = getHeight(2, vendorInfo);
		vendorInfo.setLayoutData(_data);
		
		// Style description.
		description = new Label(panel, SWT.WRAP);
		_data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.bottom = new FormAttachment(vendorInfo, -5);
		_data.height = getHeight(4, description);
		_data.width = 100;
		description.setLayoutData(_data);

		// List of build styles.
		knownStylesList = new List(panel, SWT.BORDER | SWT.SINGLE);
		_data = new FormData();
		_data.top = new FormAttachment(_activeStyleLabel, 5);
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(configureButton, -5);
		_data.bottom = new FormAttachment(description, -5);
		_data.height = getHeight(5, knownStylesList);
		knownStylesList.setLayoutData(_data);
		knownStylesList.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) { }
			public void widgetSelected(SelectionEvent e) {
				int _ix = ((List)e.widget).getSelectionIndex();
				doSelectStyle(_ix);
			}
		});
		
		// Fill the list with build styles.
		for (int idx = 0; idx < styleIds.length; idx++) {
			knownStylesList.add(factory.getName(styleIds[idx]));
		}

		panel.setTabList(new Control[] {
			knownStylesList,
			configureButton
		});

		// Now we show the list.
		if (style == null) {
			performDefaults();
		} else {
			doSelectStyle(findStyleIndex(style.getId()));
		}
		
		return panel;
    }
    
    /**
     * Linear search returning the first index whose id equals id, or 0 when none matches. With ids
     * {a, b, c}, "c" gives 2 and "x" gives 0, so an unknown id selects the first row.
     */
    private int findStyleIndex(String id) {
    	int _ix;
    	for (_ix = 0; _ix < styleIds.length && !styleIds[_ix].equals(id); _ix++) {}
    	if (_ix == styleIds.length) _ix = 0;
    	return _ix;    	
    }
	    
	/**
	 * An out-of-range index, including the -1 a list reports with no selection, clears both fields
	 * and the texts. Otherwise the configuration comes from the project store and the style from
	 * that configuration, and the row is reselected by the style's own id.
	 */
	private void doSelectStyle(int ix) {
		if (ix < 0 || ix >= styleIds.length) {
			configuration = null;
			style = null;
			description.setText(""); //$NON-NLS-1$
			vendorInfo.setText(""); //$NON-NLS-1$
			knownStylesList.deselectAll();
		} else {
			configuration = buildProject.getConfiguration(styleIds[ix]);
			style = configuration.getStyle();
			description.setText(style.getDescription());
			vendorInfo.setText(style.getVendorString());
			knownStylesList.select(findStyleIndex(style.getId()));
		}
		validate();
	}
	
	/**
	 * Does nothing without a selection or a shell. After the dialog, validate rechecks
	 * completeness and the configuration is saved to the project even if the page is later
	 * cancelled.
	 */
	private void doConfigure() {
		if (configuration == null) return;
		if (shell == null) return;
		configuration.configure(shell, true);
		validate();
		buildProject.saveConfiguration(configuration);
	}
	
	/**
	 * Only a configurable style with an incomplete configuration marks the page invalid; having no
	 * selection gives a warning but leaves the page valid.
	 */
	private void validate() {
		if (configuration != null) {
			if (configuration.getStyle().isConfigurable()) {
				configureButton.setEnabled(true);
				if (configuration.isComplete()) {
					setMessage(null);
					setValid(true);
				} else {
					setMessage(RBMessage.bind("BuildStyle.Project.configurationNeeded"), IMessageProvider.ERROR); //$NON-NLS-1$
					setValid(false);
				}
			} else {
				configureButton.setEnabled(false);
				setMessage(null);
				setValid(true);
			}
		} else {
			configureButton.setEnabled(false);
			setMessage(RBMessage.bind("BuildStyle.Project.selectStyle"), IMessageProvider.WARNING); //$NON-NLS-1$
			setValid(true);
		}
	}

	/**
	 * Changes the active style only when a configuration is selected and complete; otherwise the
	 * project's active style stays as it was. Returns true in every case.
	 */
	public boolean performOk() {
		if (configuration != null && configuration.isComplete()) {
			buildProject.setActiveStyle(configuration.getStyle());
		}
		return true;
	}
	
	/**
	 * Selects the default style id, or the first row if that id is not listed, before the
	 * superclass default handling.
	 */
	protected void performDefaults() {
		doSelectStyle(findStyleIndex(BuildStyle.getDefaultStyleId()));
		super.performDefaults();
	}

	/**
	 * Find the height for a line of text for a control.
	 */
	private int getHeight(String text, Control on) {
		// A GC on the control measures with that control's font; it is disposed before returning.
		GC _tmpGC = new GC(on);
		int _ht = _tmpGC.textExtent(text).y;
		_tmpGC.dispose();
		return _ht;
	}
	
	/**
	 * Get the height for the specified number of lines for a control.
	 */
	private int getHeight(int lines, Control on) {
		GC _tmpGC = new GC(on);
		FontMetrics _metrics = _tmpGC.getFontMetrics();
		_tmpGC.dispose();
		// Line height times the line count; 4 lines at 15 pixels gives 60.
		return lines * _metrics.getHeight();
	}

	/**
	 * Get the width for the specified text for a control.
	 */
	private int getWidth(String text, Control on) {
		GC _tmpGC = new GC(on);
		int _wd = _tmpGC.textExtent(text).x;
		_tmpGC.dispose();
		return _wd;
	}
	
}
