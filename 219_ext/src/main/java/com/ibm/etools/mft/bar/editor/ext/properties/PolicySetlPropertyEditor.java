/*
 * Edits a string property, such as a policy set or binding name, through a text field with an Edit
 * button beside it. The button opens a list dialog filled from BrokerRuntimeManager, showing sets
 * or bindings according to the property's name. It copies the chosen entry into the text field,
 * where the modify listener registered in createControls picks it up. When no current or no
 * default value is set, createControls may fill the field with in-field help text taken from the
 * resource bundle.
 */
package com.ibm.etools.mft.bar.editor.ext.properties;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class PolicySetlPropertyEditor extends StringPropertyEditor{

	public static final String copyright = "Licensed Material - Property of IBM" + //$NON-NLS-1$
	    " 5724-E11, 5724-E26" +	//$NON-NLS-1$ 
	    " (c)Copyright IBM Corporation 2002, 2015" +	//$NON-NLS-1$
	    " - All Rights Reserved. " + //$NON-NLS-1$
	    "US Government Users Restricted Rights - " +	//$NON-NLS-1$
	    "Use,duplication or disclosure restricted by " +	//$NON-NLS-1$
	    "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		//add * onto the display name if this is required
		if (required)
			label.setText(displayName+"*"); //$NON-NLS-1$
		else
			label.setText(displayName);
					
		// Two columns with all margins and spacing at zero keep the text field and button flush,
		// and the text takes the spare width.
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		c.setLayout(layout);
		int textStyles = SWT.SINGLE | SWT.BORDER;
		if(readOnly)
			textStyles = textStyles | SWT.READ_ONLY;
		
		text = new Text(c, textStyles);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// currentValue is cast to String, so it must be a String when set.
		if (currentValue != null){
			text.setText((String)currentValue);
		}

		text.addModifyListener(this);
		
		Button edit = new Button(c, SWT.PUSH);
		edit.setText(BAREditorMessages.PolicySetlPropertyEditor_editButton_label);
		edit.addSelectionListener(getEditSelectionListener());
		
		//if no values currently set, and inFieldHelpText is non-null, then set it
		if (currentValue == null || defaultValue == null){
			EAttribute  property = (EAttribute) getProperty();
			if (property != null){
				if (property.getEContainingClass() != null){
					// For a property named policySet the key is "Property.policySet.inFieldHelp";
					// a lookup that returns null, an empty string or the key itself means there is
					// no help text, and nothing below runs.
					String key = "Property." + property.getName() + ".inFieldHelp"; //$NON-NLS-1$ //$NON-NLS-2$
					String inFieldHelpValue = getResourceString(key);
					if ((inFieldHelpValue != null) && (!inFieldHelpValue.equals("")) && (!inFieldHelpValue.equals(key)) ) //$NON-NLS-1$
					{	
						setInFieldHelpText(inFieldHelpValue);
						text.addModifyListener(this);
						text.addFocusListener(this);
						//set the field to the inFiledHelpText
						if ((text.getText().trim().length() == 0 ) ||
								(text.getText().trim().equals(getInFieldHelpText())) ||
								(text.getText().trim().startsWith(getInFieldHelpText())) ||
								(text.getText().trim().endsWith(getInFieldHelpText())) ){
							setFieldToInFieldHelpText();
						}
					}
				}
			}
		}	
	}

	/**
	 * Fetched again each time the dialog opens, so the list reflects the runtime manager's state
	 * at that moment.
	 */
	private String[] getPolicySets(){
		return BrokerRuntimeManager.getInstance().getAllPolicySetsInDomain();
	}
	
	private String[] getPolicyBindings(){
		return BrokerRuntimeManager.getInstance().getAllPolicyBindingsInDomain();
	}
	
	/**
	 * Returns a new listener on every call; only EAttributeImpl properties react to a click.
	 */
	protected SelectionListener getEditSelectionListener() {

		return new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
			
			public void widgetSelected(SelectionEvent e) {
				
				Object pObject = getProperty();
				if ( pObject instanceof EAttributeImpl){
					EAttributeImpl pImp = (EAttributeImpl) pObject;
					String pName = pImp.getName();
					
					ListDialog openDialog = new ListDialog(Display.getCurrent().getActiveShell());
					openDialog.setLabelProvider(new LabelProvider());
					openDialog.setContentProvider( new ArrayContentProvider() );
					openDialog.setHelpAvailable(false);
					// Names are matched ignoring case; for a name in neither group, no title,
					// message or input is set before the dialog opens.
					if ( ("consumerPolicySet").equalsIgnoreCase(pName) || //$NON-NLS-1$
							("providerPolicySet").equalsIgnoreCase(pName) || //$NON-NLS-1$
							("policySet").equalsIgnoreCase(pName)){ //$NON-NLS-1$
						openDialog.setMessage(BAREditorMessages.PolicySetlPropertyEditor_PolicySet_message_label);
						openDialog.setTitle(BAREditorMessages.PolicySetlPropertyEditor_PolicySet_title_label);
						openDialog.setInput(getPolicySets());
					}
					else if (("consumerPolicySetBindings").equalsIgnoreCase(pName) || ("providerPolicySetBindings").equalsIgnoreCase(pName) //$NON-NLS-1$ //$NON-NLS-2$
							|| ("policySetBindings").equalsIgnoreCase(pName)){ //$NON-NLS-1$
						openDialog.setMessage(BAREditorMessages.PolicySetlPropertyEditor_PolicyBinding_message_label);
						openDialog.setTitle(BAREditorMessages.PolicySetlPropertyEditor_PolicyBinding_title_label);
						openDialog.setInput(getPolicyBindings());
					}
					
					// 0 is the OK return code; a cancel leaves the text unchanged, and only the
					// first selected entry is used.
					if (openDialog.open() == 0) {
						Object[] selections = openDialog.getResult();
						//OK may be pressed with nothing selected
						if (selections != null && selections.length > 0) {
							text.setText((String)selections[0]);
						}
					}
				}
				
			}
		};
	}
}
