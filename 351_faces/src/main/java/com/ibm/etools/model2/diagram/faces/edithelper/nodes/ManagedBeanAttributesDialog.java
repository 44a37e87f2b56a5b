/*
 * A dialog that lets the user pick a managed bean and one of its action methods from a project's
 * faces config files, or create a new one through the bean creation wizard. Call
 * setManagedBeans(project) before the dialog opens, because it fills the parallel name and handle
 * arrays, the default bean and action, and the component the wizard button needs. createDialogArea
 * builds two editable combos, and picking a bean refills the action combo from that bean's handle.
 * okPressed copies the combo texts into fields, and getResult joins them as "bean.action".
 */
package com.ibm.etools.model2.diagram.faces.edithelper.nodes;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.CreateManagedBeanFromTemplateCommand;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.filter.impl.ManagedBeanTypeFilter;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.wizards.mb.MBCreationWizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ManagedBeanAttributesDialog extends SelectionDialog {

	private String managedBean;
	private String action;
	/**
	 * Parallel to managedBeanHandles: entry i is the name of handle i, so a combo selection index
	 * can index the handle array directly.
	 */
	private String[] managedBeans; 
	private ManagedBeanHandle [] managedBeanHandles;
	private CCombo managedBeanTextField;
	private CCombo actionTextField;
	
	/**
	 * Resolved in setManagedBeans and used only by the wizard button, for the project name, the
	 * wizard selection and the default package.
	 */
	private IVirtualComponent component;
	
	public ManagedBeanAttributesDialog(Shell parentShell) {
		super(parentShell);
	    // RESIZE is added to the default style, and the combos attach to the right edge at 100 so
	    // they stretch when the dialog is widened.
	    setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/**
	 * JFace builds the dialog area before the button bar, so both combos exist by the time
	 * createButtonBar reads them.
	 */
	public Control createDialogArea(Composite parent) {
		getShell().setText(ResourceHandler.FacesActionAttributes);
		Composite composite = new Composite(parent,SWT.NONE);
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		createDataArea(composite);
		return composite;
	}
	
	private void createDataArea(Composite parent){
		FormData formData;
		String managedBeanLabelText = new StringBuffer(String.valueOf(ResourceHandler.ManagedBean)).append("   ").toString();
		String actionLabelText = new StringBuffer(String.valueOf(ResourceHandler.Method)).append("   ").toString();
		Label typeLabel = new Label(parent,SWT.NONE);
		typeLabel.setText(managedBeanLabelText);
		formData = new FormData();
		formData.top = new FormAttachment(0,5);
		formData.left = new FormAttachment(0,5);
		typeLabel.setLayoutData(formData);
		Label actionLabel = new Label(parent,SWT.NONE);
		actionLabel.setText(actionLabelText);
		formData = new FormData();
		formData.top = new FormAttachment(typeLabel,10);
		formData.left = new FormAttachment(0,5);
		actionLabel.setLayoutData(formData);
		// The combos attach to whichever label has more characters, so both start at the same x
		// position; this compares character counts, not pixel widths.
		Label attachToLabel = typeLabel;
		if(actionLabelText.length() > attachToLabel.getText().length()){
			attachToLabel = actionLabel;
		}
		CCombo managedBeanTextField = new CCombo(parent,SWT.NONE);
		setManagedBeanTextField( managedBeanTextField);
		// getManagedBeans clones managedBeans, so this fails if setManagedBeans was not called
		// before the dialog opened.
		managedBeanTextField.setItems(getManagedBeans());
		managedBeanTextField.setText(getManagedBean());
		formData = new FormData();
		formData.top = new FormAttachment(typeLabel,0,SWT.CENTER);
		formData.left = new FormAttachment(attachToLabel,5);
		formData.right = new FormAttachment(100,-5);
		managedBeanTextField.setLayoutData(formData);
		// Enter confirms the dialog at once through okPressed; key release re-enables OK based on
		// the bean text only.
		managedBeanTextField.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e) {
				if(e.character=='\r'){
					okPressed();
				}
			}
			public void keyReleased(KeyEvent e) {
				if(getManagedBeanTextField().getText().equals("")){ //$NON-NLS-1$
					getOkButton().setEnabled(false);
				}else{
					getOkButton().setEnabled(true);
				}
			}
		});
		// Picking a listed bean replaces the action items and preselects the first one, and OK is
		// enabled only if that bean has at least one action.
		managedBeanTextField.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){
				updateActions();
				if(getActionTextField().getText().equals("")){ //$NON-NLS-1$
					getOkButton().setEnabled(false);
				}else{
					getOkButton().setEnabled(true);
				}
			}
			public void widgetDefaultSelected(SelectionEvent e){}
		});
		CCombo actionTextField = new CCombo(parent,SWT.NONE);
		setActionTextField(actionTextField);
		// getActions reads the bean combo's selection index, so the first list depends on whether
		// the text just set is selected; with no selection the list is empty.
		actionTextField.setItems(getActions());
		actionTextField.setText(getAction());
		formData = new FormData();
		formData.top = new FormAttachment(actionLabel,0,SWT.CENTER);
		formData.left = new FormAttachment(attachToLabel,5);
		formData.right = new FormAttachment(100,-5);
		actionTextField.setLayoutData(formData);
		actionTextField.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e){
				if(e.character=='\r'){
					okPressed();
				}
			}
			public void keyReleased(KeyEvent e) {
				if(getActionTextField().getText().equals("")){ //$NON-NLS-1$
					getOkButton().setEnabled(false);
				}else{
					getOkButton().setEnabled(true);
				}
			}
		});
		actionTextField.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				
			}
			public void focusLost(FocusEvent e){
				
			}
		}); 
		// Choosing an action from the list re-evaluates OK the same way typing does.
		actionTextField.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e){	
				if(getActionTextField().getText().equals("")){ //$NON-NLS-1$
					getOkButton().setEnabled(false);
				}else{
					getOkButton().setEnabled(true);
				}
			}
			public void widgetDefaultSelected(SelectionEvent e){}
		});
		// The wizard button has a fixed width of 75, sits 10 pixels below the action combo and is
		// aligned to the right edge.
		Button newButton = new Button(parent,SWT.NONE);
		formData = new FormData();
		formData.top = new FormAttachment(actionTextField,10);
		formData.right = new FormAttachment(100,-5);
		formData.width = 75;
		newButton.setLayoutData(formData);
		newButton.setText(ResourceHandler.Wizard);
		newButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){	
				MBCreationWizard wizard = new MBCreationWizard();
				wizard.getDataModel().setStringProperty("IMBDataModelProperties.PROJECT_NAME", component.getProject().getName());
				// The wizard is seeded from the fields, not from what is currently typed in the
				// combos, so before the first OK it gets the defaults from setManagedBeans.
				wizard.getDataModel().setStringProperty("IMBDataModelProperties.BEAN_NAME" , getManagedBean());
				wizard.getDataModel().setStringProperty("IMBDataModelProperties.ACTION" , getAction());
				wizard.getDataModel().setStringProperty("IMBDataModelProperties.BEAN_CLASS", getDefaultBeanClass());
				StructuredSelection ss = new StructuredSelection(component);
				wizard.init(PlatformUI.getWorkbench(), ss);
				Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				WizardDialog dialog = new WizardDialog(parent, wizard);
				dialog.create();
				// When the wizard finishes, the created bean name and action are copied into the
				// combos and this dialog closes with OK, so getResult reports the new bean.
				if (dialog.open() == Window.OK) {
					getManagedBeanTextField().setText(wizard.getDataModel().getStringProperty("IMBDataModelProperties.BEAN_NAME"));
					getActionTextField().setText(wizard.getDataModel().getStringProperty("IMBDataModelProperties.ACTION"));
					okPressed();					
				}
			}
			
			// When the project has at least one bean, this returns the default package prefix, a
			// dot, and a name derived from the current bean name; with prefix "p" and derived name
			// "X" the result is "p.X". With no beans it returns an empty string.
			private String getDefaultBeanClass() {
					if(managedBeanHandles.length > 0){
						// even if we have only the action name, try to find the package name where beans should be created
						String prefix = CreateManagedBeanFromTemplateCommand.getDefaultFacesActionPackageName(component);
						String actionCUName = CreateManagedBeanFromTemplateCommand.getActionFromPath(getManagedBean());
						return new StringBuffer(String.valueOf(prefix)).append(".").append(actionCUName).toString();
					} else {
						// could not find any managedbeans - for now just default it to blank
						return "";
					}
			}

			public void widgetDefaultSelected(SelectionEvent e){}
		});
		managedBeanTextField.setFocus();

	}

	/**
	 * Uses the bean combo's current selection: the first action becomes the text when there is
	 * one, and otherwise the action text is cleared.
	 */
	protected void updateActions() {
		String [] actions = getActions();
		actionTextField.setItems(actions);
		if(actions.length > 0){
			actionTextField.setText( actions[0]);
		}else{
			actionTextField.setText(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * Copies the combo texts before super closes the dialog, because closing disposes the widgets
	 * while getResult and the getters read only the fields.
	 */
	protected void okPressed(){
		setManagedBean(getManagedBeanTextField().getText());
		setAction(getActionTextField().getText());
		super.okPressed();
	}
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	private CCombo getActionTextField() {
		return actionTextField;
	}
	
	private void setActionTextField(CCombo actionTextField){
		this.actionTextField = actionTextField;
	}
	
	public String getManagedBean() {
		return managedBean;
	}

	public void setManagedBean(String managedBean) {
		this.managedBean = managedBean;
	}

	/**
	 * Returns a copy, so callers cannot change the array that backs the combo.
	 */
	public String[] getManagedBeans() {
		return (String [])managedBeans.clone();
	}

	/**
	 * Gathers the bean handles of every faces config file in list order; with two files holding 2
	 * and 1 beans this gives 3 handles, and the first one supplies the default bean and its first
	 * action. With no beans, both defaults become empty strings.
	 */
	public void setManagedBeans(IProject project) {
		List configHandles = FacesImageUtility.getFacesConfigFileHandles(project);
		List tempHandles = new ArrayList();
		for (Iterator i = configHandles.iterator();i.hasNext();){
			FacesConfigFileHandle configHandle = (FacesConfigFileHandle)i.next();
			IHandle [] handles = configHandle.getChildren(new ManagedBeanTypeFilter());
			tempHandles.addAll(Arrays.asList(handles));
		}
		// The typed toArray requires every child that the filter returns to be a
		// ManagedBeanHandle, or an ArrayStoreException is thrown.
		managedBeanHandles = (ManagedBeanHandle[])tempHandles.toArray(new ManagedBeanHandle[tempHandles.size()]);		
		managedBeans = new String[managedBeanHandles.length];
		for(int i=0;i<managedBeanHandles.length;i++){
			managedBeans[i] = managedBeanHandles[i].getName();
		}
		if(managedBeanHandles.length > 0){
			setManagedBean(managedBeanHandles[0].getName());
			List actionHandles = managedBeanHandles[0].getFacesActionHandles();
			if(actionHandles.size() > 0){
				setAction(((FacesActionHandle)actionHandles.get(0)).getActionName());
			}else{
				setAction(""); //$NON-NLS-1$
			}
		}else{
			setManagedBean(""); //$NON-NLS-1$
			setAction(""); //$NON-NLS-1$
		}
		this.component = Model2Util.findComponent(project);
	}

	/**
	 * Returns the action names of the bean selected in the combo. When the text was typed rather
	 * than picked, the selection index is -1 and an empty array comes back. A null handle also
	 * gives an empty array.
	 */
	public String[] getActions() {
		String [] ret = new String[0];
		int selectionIndex = managedBeanTextField.getSelectionIndex();
		if( selectionIndex >= 0){
			ManagedBeanHandle handle = managedBeanHandles[managedBeanTextField.getSelectionIndex()];
			if(handle != null){
				List actionHandles = handle.getFacesActionHandles();
				ret = new String[actionHandles.size()];
				for( int i=0;i<actionHandles.size();i++){
					FacesActionHandle actionHandle = ((FacesActionHandle)actionHandles.get(i));
					ret[i] = actionHandle.getActionName();
				}
				return ret;
			}
		}
		return ret;
	}

	public void setActions(String[] actions) {
		
	}

	public CCombo getManagedBeanTextField() {
		return managedBeanTextField;
	}

	public void setManagedBeanTextField(CCombo managedBeanTextField) {
		this.managedBeanTextField = managedBeanTextField;
	}
	
	/**
	 * The OK button exists only after super.createButtonBar runs, so the initial enablement check
	 * has to come after that call; OK starts disabled when either combo is empty.
	 */
	protected Control createButtonBar(Composite parent){
		Control control = super.createButtonBar(parent);
		if(managedBeanTextField.getText().equals("") || actionTextField.getText().equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
			getOkButton().setEnabled(false);
		}
		return control;
	}
	
	/**
	 * Joins the stored bean and action with a dot, so bean "b" and action "run" give "b.run"; a
	 * null bean or action appears as the text "null".
	 */
	public Object[] getResult() {	
		return new Object[]{new StringBuffer(String.valueOf(getManagedBean())).append(".").append(getAction()).toString()};	 //$NON-NLS-1$
	}
}
