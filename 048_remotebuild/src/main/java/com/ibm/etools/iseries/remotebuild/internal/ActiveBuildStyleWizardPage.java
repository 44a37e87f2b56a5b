/*
 * Lets the user choose and configure a build style while a new project is being created, keeping
 * every configuration the user touches in memory until the project exists. createControl builds a
 * form-laid-out panel, lists the factory's ids in order and selects the default style. Each
 * selection fetches the cached configuration for that id or creates a default one, so edits
 * survive switching between styles, and validate sets the button, message and page completion.
 * When the project resource is created, resourceCreated sets the active style on it and saves each
 * cached configuration.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.ui.AbstractISVWizardPage;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This panel allows users to select a build style from a list of known ones,
 * and configure it 
 */
public class ActiveBuildStyleWizardPage extends AbstractISVWizardPage {

	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private static final String HelpContextId = "com.ibm.etools.iseries.remotebuild.BuildStyleProjectPropertyPage"; //$NON-NLS-1$

	/**
	 * Configurations that a user has set up.  Mapped by style ID (String)
	 */
	private Map configurations = new HashMap();
	
	private BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();
	/**
	 * Read once; row i of knownStylesList shows the name of styleIds[i], and all selection indexes
	 * refer to this array.
	 */
	private String[] styleIds = factory.getIds();
	/**
	 * style and configuration track the current selection and are null when no row is selected.
	 */
	private IBuildStyle style;
	private IBuildStyleConfiguration configuration;
	
	private Button configureButton;
	private List knownStylesList;
	private Label description;
	private Label vendorInfo;
		
	/**
	 * Kept from createControl so doConfigure has a parent shell for the configuration dialog.
	 */
	private Shell shell;

	/**
	 * Constructor
	 */
	public ActiveBuildStyleWizardPage() {
		super();
        setImageDescriptor(RBPlugin.getDefault().getImageDescriptor("full/wizban/build_config_wiz.gif")); //$NON-NLS-1$
        setTitle(ISeriesPerspectivePlugin.getResourceString("ProjectWizard.PropetriesPage.title")); //$NON-NLS-1$
		setDescription(RBMessage.bind("BuildStyle.Project.instructions")); //$NON-NLS-1$
	}
	
    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
    	shell = parent.getShell();
    	Composite _panel;

	   	_panel = new Composite(parent, SWT.NONE);
    	// Registers the panel as this page's control before its children are built.
    	setControl(_panel);

		// Add the help context id for a wizard page.
		_panel.setLayout(new FormLayout());
		WorkbenchHelp.setHelp(_panel, HelpContextId);
		
		// Title of list of styles.
		Label _activeStyleLabel = new Label(_panel, SWT.LEFT);
		String _activeStyleText = RBMessage.bind("BuildStyle.Project.activeStyle"); //$NON-NLS-1$
		FormData _data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.top = new FormAttachment(0, 5);
		_data.height = getHeight(_activeStyleText, _activeStyleLabel);
		_activeStyleLabel.setLayoutData(_data);
		_activeStyleLabel.setText(_activeStyleText);
		
		// Configure button.
		configureButton = new Button(_panel, SWT.PUSH | SWT.LEFT);
		String _configBtnText = RBMessage.bind("BuildStyle.Project.configure"); //$NON-NLS-1$
		_data = new FormData();
		_data.top = new FormAttachment(_activeStyleLabel, 5);
		_data.right = new FormAttachment(100, -5);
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
		vendorInfo = new Label(_panel, SWT.WRAP);
		_data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.bottom = new FormAttachment(100, -5);
		_data.height = getHeight(2, vendorInfo);
		vendorInfo.setLayoutData(_data);
		
		// Style description.
		description = new Label(_panel, SWT.WRAP);
		_data = new FormData();
		_data.left = new FormAttachment(0, 5);
		_data.right = new FormAttachment(100, -5);
		_data.bottom = new FormAttachment(vendorInfo, -5);
		_data.height = getHeight(4, description);
		_data.width = 100;
		description.setLayoutData(_data);

		// List of build styles.
		knownStylesList = new List(_panel, SWT.BORDER | SWT.SINGLE);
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

		_panel.setTabList(new Control[] {
			knownStylesList,
			configureButton
		});

		// Now select the default style.
		doSelectStyle(findStyleIndex(BuildStyle.getDefaultStyleId()));

        setImageDescriptor(RBPlugin.getDefault().getImageDescriptor("full/wizban/build_config_wiz.gif")); //$NON-NLS-1$
        setTitle(ISeriesPerspectivePlugin.getResourceString("ProjectWizard.PropetriesPage.title")); //$NON-NLS-1$
		setDescription(RBMessage.bind("BuildStyle.Project.instructions")); //$NON-NLS-1$
    }
    
    /**
     * Linear search returning the first index equal to id, or 0 when none matches; with ids {a, b,
     * c}, "b" gives 1 and "x" gives 0.
     */
    private int findStyleIndex(String id) {
    	int _ix;
    	for (_ix = 0; _ix < styleIds.length && !styleIds[_ix].equals(id); _ix++) {}
    	if (_ix == styleIds.length) _ix = 0;
    	return _ix;    	
    }
	    
	/**
	 * An out-of-range index, such as -1 for no selection, clears the fields, texts and list
	 * selection. Otherwise the style comes from the factory and the configuration from the cache,
	 * falling back to the style's default configuration, which is cached. For example, selecting
	 * b, configuring it, switching to c and back to b returns the same edited b configuration.
	 */
	private void doSelectStyle(int ix) {
		if (ix < 0 || ix >= styleIds.length) {
			style = null;
			configuration = null;
			configureButton.setEnabled(false);
			knownStylesList.deselectAll();
			description.setText(""); //$NON-NLS-1$
			vendorInfo.setText(""); //$NON-NLS-1$
		} else {
			String _styleId = styleIds[ix];
			style = factory.getStyle(_styleId);
			configuration = (IBuildStyleConfiguration)configurations.get(_styleId);
			if (configuration == null) {
				configuration = style.getDefaultConfiguration();
				configurations.put(_styleId, configuration);
			}
			knownStylesList.select(findStyleIndex(_styleId));
			description.setText(style.getDescription());
			vendorInfo.setText(style.getVendorString());
		}
		validate();
	}
	
	/**
	 * Only rechecks completeness after the dialog; nothing is written to a project here, since the
	 * edited configuration is already in the cache that resourceCreated saves.
	 */
	private void doConfigure() {
		if (shell == null) return;
		if (configuration == null) return;
		configuration.configure(shell, true);
		validate();
	}
	
	/**
	 * Needs both a style and a configuration. Only a configurable style with an incomplete
	 * configuration marks the page incomplete; no selection gives a warning but still lets the
	 * wizard proceed.
	 */
	private void validate() {
		if (style != null && configuration != null) {
			if (style.isConfigurable()) {
				configureButton.setEnabled(true);
				if (configuration.isComplete()) {
					setMessage(null);
					setPageComplete(true);
				} else {
					setMessage(RBMessage.bind("BuildStyle.Project.configurationNeeded"), IMessageProvider.ERROR); //$NON-NLS-1$
					setPageComplete(false);
				}
			} else {
				configureButton.setEnabled(false);
				setMessage(null);
				setPageComplete(true);
			}
		} else {
			configureButton.setEnabled(false);
			setMessage(RBMessage.bind("BuildStyle.Project.selectStyle"), IMessageProvider.WARNING); //$NON-NLS-1$
			setPageComplete(true);
		}
	}

	/**
	 * @see AbstractISVWizardPage#resourceCreated(AbstractISeriesResource)
	 */
	public void resourceCreated(AbstractISeriesResource resource) {
		
		// An empty cache means no style was ever selected on this page, so the default style and
		// its default configuration are used and cached.
		if (configurations.size() == 0) {
			String _styleId = BuildStyle.getDefaultStyleId();
			style = factory.getStyle(_styleId);
			configuration = style.getDefaultConfiguration();
			configurations.put(_styleId, configuration);
		}
		
		// A cleared selection leaves style null; the default id is then used, reusing its cached
		// configuration if one exists and otherwise creating and caching a default.
		if (style == null) {
			String _styleId = BuildStyle.getDefaultStyleId();
			configuration = (IBuildStyleConfiguration)configurations.get(_styleId);
			if (configuration == null) {
				style = factory.getStyle(_styleId);
				configuration = style.getDefaultConfiguration();
				configurations.put(_styleId, configuration);
			} else {
				style = configuration.getStyle();
			}
		}

		// The created resource is cast to RBProject. After the active style is set, every cached
		// configuration is saved, including those of styles the user viewed but did not keep.
		RBProject _buildProject = (RBProject)RBResource.makeFrom(resource);
		_buildProject.setActiveStyle(style);
		Iterator _configs = configurations.values().iterator();
		IBuildStyleConfiguration _config;
		while (_configs.hasNext()) {
			_config = (IBuildStyleConfiguration)_configs.next();
			_buildProject.saveConfiguration(_config);
		}
		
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
		// Line height times the line count; 2 lines at 15 pixels gives 30.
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
