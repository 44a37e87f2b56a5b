/*
 * A modal dialog that lets the user pick or type a managed bean name and an action, each in an
 * editable combo. The caller fills the bean list and the initial values through the setters, and
 * supplies a helper through setActions, before the dialog is opened, because createDataArea reads
 * them while it builds the widgets. The action list is not fixed: each time it is filled, it asks
 * the helper for the actions of whatever bean text is in the first combo at that moment. On OK the
 * text of both combos is copied into fields that the caller reads back through getManagedBean and
 * getAction.
 */
package com.ibm.etools.model2.faces.graphical.providers.model;

import com.ibm.etools.model2.faces.nls.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ManagedBeanAttributesDialog extends Dialog
{
    private String            managedBean;
    private String            action;
    private String []         managedBeans;
    private String []         actions;
  
    private CCombo            managedBeanTextField;
    private CCombo            actionTextField;

    private FacesManagedBeanHelper helper;
    
    public ManagedBeanAttributesDialog(Shell parentShell) 
    {
        super(parentShell);
        // Adds RESIZE to the default shell style; together with the FILL_BOTH data and the right
        // attachments below, this lets the combos widen with the shell.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }
    
    public Control createDialogArea(Composite parent) 
    {
        getShell().setText(ResourceHandler.getString("Graphical.managedbean.attribute.dialog.title")); 
        Composite mainComposite = new Composite(parent, SWT.NONE);
        FormLayout mainLayout = new FormLayout();
        mainLayout.marginHeight = 5;
        mainLayout.marginWidth = 5;
        mainComposite.setLayout(mainLayout);
        GridData compositeData = new GridData(GridData.FILL_BOTH);
        mainComposite.setLayoutData(compositeData);
        createDataArea(mainComposite);
        return mainComposite;
    }
    
    private void createDataArea(Composite parent)
    {
    	// The trailing spaces widen each label, which puts a gap before the combos attached to its
    	// right edge.
    	String labelTextManagedBean = ResourceHandler.getString("managed.bean.managedBean.key") + "   ";
    	String labelTextAction = ResourceHandler.getString("managed.bean.action.key") + "   ";
               
        Label labelManagedBean = new Label(parent, SWT.NONE);
        labelManagedBean.setText(labelTextManagedBean);
        FormData managedBeanData = new FormData();
        managedBeanData.top = new FormAttachment(0, 5);
        managedBeanData.left = new FormAttachment(0, 5);
        labelManagedBean.setLayoutData(managedBeanData);
        
        Label labelAction = new Label(parent, SWT.NONE);
        labelAction.setText(labelTextAction);
        FormData actionData = new FormData();
        actionData.top = new FormAttachment(labelManagedBean, 10);
        actionData.left = new FormAttachment(0, 5);
        labelAction.setLayoutData(actionData);
        
        // The combos are aligned against the wider of the two labels
        Control labelWidget = labelManagedBean;
        // Compares the number of characters, not the pixel widths: for example, a 16-character
        // bean label against a 10-character action label keeps the bean label as the anchor for
        // both combos.
        if (labelTextAction.length() > labelTextManagedBean.length()) {
            labelWidget = labelAction;
        } // ENDIF
        
        CCombo manageBeanCombo = new CCombo(parent, SWT.NONE);
        setManagedBeanTextField(manageBeanCombo);
        manageBeanCombo.setItems(getManagedBeans());
        manageBeanCombo.setText(getManagedBean());
        FormData managedBeanTextData = new FormData();
        // Attached to the label's centre, so the combo sits vertically centred on its label rather
        // than on its top edge.
        managedBeanTextData.top = new FormAttachment(labelManagedBean, 0, SWT.CENTER);
        managedBeanTextData.left = new FormAttachment(labelWidget, 5);
        managedBeanTextData.right = new FormAttachment(100, -5);
        manageBeanCombo.setLayoutData(managedBeanTextData);
        // Enter in either combo commits the dialog through okPressed, so the typed text is
        // captured just as with the OK button.
        manageBeanCombo.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if (e.character=='\r') {
                    okPressed();
                }
            }
        
            public void keyReleased(KeyEvent e) {
            }
        }); 
              
        // Built after the bean combo because getActions reads the bean combo's text; creating it
        // first would have no bean combo to read.
        CCombo actionCombo = new CCombo(parent, SWT.NONE);
        setActionTextField(actionCombo);
        actionCombo.setItems(getActions());
        actionCombo.setText(getAction());
        FormData actionTextData = new FormData();
        actionTextData.top = new FormAttachment(labelAction, 0, SWT.CENTER);
        actionTextData.left = new FormAttachment(labelWidget, 5);
        actionTextData.right = new FormAttachment(100, -5);
        actionCombo.setLayoutData(actionTextData);
        actionCombo.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if (e.character=='\r') {
                    okPressed();
                }
            }
        
            public void keyReleased(KeyEvent e) {
            }
        });   
        // Refreshes the list each time the action combo gains focus, so it follows any bean the
        // user typed or chose after the dialog opened.
        actionCombo.addFocusListener(new FocusListener() {
        	public void focusGained(FocusEvent e) {
        		updateActions();
        	}
        	public void focusLost(FocusEvent e) {
        	}
        });
        manageBeanCombo.setFocus();            
    }

    protected void updateActions() {
    	this.actionTextField.setItems(getActions());
    }
    
    /**
     * Copies the combo texts before super.okPressed, which closes the dialog; after that the
     * values can only be read through the getters.
     */
    protected void okPressed() 
    {
        setManagedBean(getManagedBeanTextField().getText());
        setAction( getActionTextField().getText());
        super.okPressed();
    } // okPressed

    public String getAction() {
    	return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    private CCombo getActionTextField() {
        return actionTextField;
    }

    private void setActionTextField(CCombo actionTextField) {
        this.actionTextField = actionTextField;
    }

    public String getManagedBean() {
        return managedBean;
    }

    public void setManagedBean(String managedBean) {
        this.managedBean = managedBean;
    }
    
    public String [] getManagedBeans() {
        return managedBeans;
    }

    public void setManagedBeans(String [] managedBeans) {
        this.managedBeans = managedBeans;
    }

    /**
     * Does not return the stored actions field; it queries the helper with the bean combo's
     * current text, so both the helper and the bean combo must exist when it is called.
     */
    public String[] getActions() {
    	return this.helper.getManagedBeanActions(this.managedBeanTextField.getText());
    }
    
    /**
     * The helper stored here is the one getActions uses for every later lookup.
     */
    public void setActions(String[] actions,FacesManagedBeanHelper helper) {
    	this.actions = actions;
    	this.helper = helper;
    }
    
    public CCombo getManagedBeanTextField() {
        return managedBeanTextField;
    }

    public void setManagedBeanTextField(CCombo textField) {
        this.managedBeanTextField = textField;
    }   
}
