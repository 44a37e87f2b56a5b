/*
 * Builds a node-template section and records the user's choice in templateSelection. Every control
 * starts disabled; enableNodeTemplateSection enables only the checkbox, and ticking it enables the
 * input and output radios and the policy-tab box. initializationComplete stays false while the
 * constructor builds the controls, so every listener returns early until construction ends.
 * Validation only clears the error message. The name, display name and tooltip Text fields are not
 * created here, so they must be assigned before their accessors are called, or those calls throw
 * NullPointerException.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.node.resource.UDNPropertiesUtil;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UseNodeTemplate implements WMQIConstants, ModifyListener, SelectionListener, FocusListener {
    

    public static final String copyright =
    		"Licensed Material - Property of Acme Works 5724-E11, 5724-E26 " //$NON-NLS-1$
    		+"(c)Copyright Acme Works 2014, 2015 - All Rights Reserved. " //$NON-NLS-1$
    		+"US Government Users Restricted Rights - Use," //$NON-NLS-1$
    		+"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
    		+"Contract with Acme Works."; //$NON-NLS-1$
    
    public static final boolean INTERNAL_USE_CREATE_MQTT_NODE = true;
    
	private String errorMessage = null;

	protected Text displayName;
	protected Text name;
	protected Text toolTip;

	protected String fileName;
	
	private Group templateGroup;
	private Group selectTabGroup;
	private Button useNodeTemplate;
	private Button inputNodeTemplate;
	private Button outputNodeTemplate;
	
	protected IProject project;
	private IFile flowFile;
	private String schema;

	protected boolean initializationComplete = false;
	protected Label largeIconMessage;
	/**
	 * Holds one of the UDNPropertiesUtil template constants: none, input or output.
	 */
	private int templateSelection = UDNPropertiesUtil.NO_TEMPLATE_SELECTED;
	private Button addPolicyTab;
	

	public UseNodeTemplate(IProject project, IFile flow, String schema, Composite parent) {
		this.project = project;
		this.flowFile = flow;
		this.schema = schema;
		initializationComplete = false;

		createNodeTemplateSelection(parent);

		// Set only after every control exists, so handlers never run against unbuilt widgets.
		initializationComplete = true;
	}
	
	protected void createNodeTemplateSelection(Composite parent) {

		templateGroup = UDNUIUtils.createGroup(parent, NodeToolingStrings.nodeTemplate);
		// Two columns: the checkbox and the tab group span both, while the input radio (indent 15)
		// sits in the first cell and the output radio (indent 30) in the second.
		GridLayout layout = new GridLayout(2, false);
		layout.marginTop = 8;
		layout.marginBottom = 8;
		templateGroup.setLayout(layout);
	
		useNodeTemplate = UDNUIUtils.createCheckBox(templateGroup, NodeToolingStrings.useNodeTemplate, this);
		GridData grd = new GridData(GridData.FILL_HORIZONTAL);
		grd.horizontalSpan = 2;

		useNodeTemplate.setLayoutData(grd);
		
		inputNodeTemplate = UDNUIUtils.createRadio(templateGroup, NodeToolingStrings.useInputNodeTemplate, this);
		grd = new GridData();
		grd.horizontalIndent = 15;

		inputNodeTemplate.setLayoutData(grd);

		outputNodeTemplate = UDNUIUtils.createRadio(templateGroup, NodeToolingStrings.useOutputNodeTemplate, this);
		grd = new GridData();
		grd.horizontalIndent = 30;
		outputNodeTemplate.setLayoutData(grd);
		
		// The input radio is preselected, so input is the default choice once the radios are
		// enabled.
		templateGroup.setEnabled(false);
		useNodeTemplate.setEnabled(false);
		inputNodeTemplate.setSelection(true);
		inputNodeTemplate.setEnabled(false);
		outputNodeTemplate.setEnabled(false);
		
		// The tab group nests inside the template group and copies the parent's background.
		selectTabGroup = new Group(templateGroup, SWT.SHADOW_ETCHED_IN);
		selectTabGroup.setBackground(parent.getBackground());
		
		grd = new GridData(SWT.FILL, SWT.FILL, true, true);
		grd.horizontalSpan = 2;
		grd.horizontalIndent = 15;
		selectTabGroup.setLayoutData(grd);
		selectTabGroup.setLayout(new GridLayout());
		selectTabGroup.setText(NodeToolingStrings.addAdditionalTabsGroup);
		selectTabGroup.setEnabled(false);
		
		addPolicyTab = UDNUIUtils.createCheckBox(selectTabGroup, NodeToolingStrings.addPolicyTab, this);
		grd = new GridData(GridData.FILL_HORIZONTAL);
		addPolicyTab.setLayoutData(grd);
		addPolicyTab.setEnabled(false);

	}
	
	public void updateSchema(String schema) {
		this.schema = schema;
	}

	public void updateProject(IProject project) {
		this.project = project;
	}

	/**
	 * Loads the default icon from the message flow API plugin bundle; any failure returns null,
	 * and the caller owns and must close a returned stream.
	 */
	protected InputStream getDefaultSmallIconInputStream() {
		try {
			Path path = new Path("icons/full/elcl16/msgnode.gif"); //$NON-NLS-1$
			return FileLocator.openStream(MessageFlowAPIPlugin.getInstance().getBundle(), path, false);
		} catch (Exception e) {
		}
		return null;
	}

	protected InputStream getDefaultLargeIconInputStream() {
		try {
			Path path = new Path("icons/full/obj32/msgnode.gif"); //$NON-NLS-1$
			return FileLocator.openStream(MessageFlowAPIPlugin.getInstance().getBundle(), path, false);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * A default selection is handled exactly like a normal selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (!initializationComplete) {
			return;
		}
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		if (!initializationComplete) {
			return;
		}
		if (e.getSource() == useNodeTemplate) {
						
			// Ticking always sets INPUT_NODE_TEMPLATE_SELECTED, whichever radio is currently
			// selected; unticking resets to NO_TEMPLATE_SELECTED.
			if (useNodeTemplate.getSelection()) {
				
				inputNodeTemplate.setEnabled(true);
				outputNodeTemplate.setEnabled(true);
				templateSelection = UDNPropertiesUtil.INPUT_NODE_TEMPLATE_SELECTED;
				selectTabGroup.setEnabled(true);
				addPolicyTab.setEnabled(true);
				
			} else {
		
				inputNodeTemplate.setEnabled(false);
				outputNodeTemplate.setEnabled(false);
				templateSelection = UDNPropertiesUtil.NO_TEMPLATE_SELECTED;
				selectTabGroup.setEnabled(false);
				addPolicyTab.setEnabled(false);
				
			}

		} else if (e.getSource() == inputNodeTemplate) {
		
			// SWT sends selection events to both the radio being cleared and the one being set, so
			// only the newly selected button changes templateSelection.
			if (inputNodeTemplate.getSelection()) {
				importInputNodeTemplate();
			}
			
		} else if (e.getSource() == outputNodeTemplate) {
		
			if (outputNodeTemplate.getSelection()) {
				importOutputNodeTemplate();
			}
			
		}
		// Runs after every selection event, whichever control fired it.
		validate(e);
	}
	
	
	private void importInputNodeTemplate() {
		templateSelection = UDNPropertiesUtil.INPUT_NODE_TEMPLATE_SELECTED;
	}

	private void importOutputNodeTemplate() {
		templateSelection = UDNPropertiesUtil.OUTPUT_NODE_TEMPLATE_SELECTED;
	}

	/**
	 * Clears the error, so getError returns null after any validation run.
	 */
	public void doValidation() {
		setError(null);
	}

	protected void validate(Object e) {
		if (!initializationComplete) {
			return;
		}
		doValidation();
	}

	public String getError() {
		return errorMessage;
	}

	public IProject getProject() {
		return project;
	}

	protected void setError(String msg) {
		errorMessage = msg;
	}

	public void modifyText(ModifyEvent e) {
		if (!initializationComplete) {
			return;
		}
		validate(e);
	}

	public String getToolTip() {
		// Returns trimmed text, so a value of only spaces becomes an empty string.
		return toolTip.getText().trim();
	}

	public String getDisplayName() {
		return displayName.getText().trim();
	}

	public void focusGained(FocusEvent e) {
		if (!initializationComplete) {
			return;
		}
	}

	public void focusLost(FocusEvent e) {
		if (!initializationComplete) {
			return;
		}
	}
	
	public void setDisplayName(String text) {
		displayName.setText(text);
	}
	
	public void setToolTip(String text) {
		toolTip.setText(text);
	}
	
	public void setName(String text) {
		name.setText(text);
	}
	
	public void setTemplateKind(String templateKind) {
		// Acts only when the kind ends with UDNManager.MSGFLOW; it enables the radios and policy
		// box but neither ticks the checkbox nor changes templateSelection, and any other kind
		// changes nothing.
		if (templateKind.endsWith(UDNManager.MSGFLOW) ) {
			inputNodeTemplate.setSelection(true);
			inputNodeTemplate.setEnabled(true);
			outputNodeTemplate.setSelection(false);
			outputNodeTemplate.setEnabled(true);
			selectTabGroup.setEnabled(true);
			addPolicyTab.setEnabled(true);
		}
	}
	
	public Text getName() {
		return name;
	}

	public int getTemplateSelection() {
		return templateSelection;
	}

	public void enableNodeTemplateSection() {
		// Enables only the checkbox; the radios and policy box stay disabled until it is ticked.
		templateGroup.setEnabled(true);
		useNodeTemplate.setEnabled(true);
		templateGroup.redraw();
	}

	public void disableNodeTemplateSection() {
		templateGroup.setEnabled(false);
		// Unticks the checkbox and policy box but leaves templateSelection unchanged, so
		// getTemplateSelection can still report the last choice.
		useNodeTemplate.setSelection(false);
		useNodeTemplate.setEnabled(false);
		inputNodeTemplate.setEnabled(false);
		outputNodeTemplate.setEnabled(false);
		selectTabGroup.setEnabled(false);
		addPolicyTab.setEnabled(false);
		addPolicyTab.setSelection(false);
		
		templateGroup.redraw();
	}

	public boolean isAddPolicy() {
		// Reports the checkbox state even while the box is disabled; it is false after
		// disableNodeTemplateSection.
		return addPolicyTab.getSelection();
	}

}
