/*
 * Builds a selection dialog whose area stacks a row (icon, label, read-only condition type combo)
 * above a detail composite managed by a StackLayout. The combo is filled from searchCategories
 * when the area is created, and this dialog receives its selection events as an SWT Listener.
 * Subclasses build the detail control, which becomes the stack's top control. The lazily made
 * status observer forwards IStatus values to the dialog's status line. searchCategories must be
 * set before the dialog area is created.
 */
package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for choosing a condition type; subclasses supply the detail
 * area shown below the condition type combo.
 */
abstract public class AddConditionDialog extends org.eclipse.ui.dialogs.SelectionStatusDialog implements org.eclipse.swt.widgets.Listener {
	/**
	 * Filled from searchCategories when created; selection events go to this dialog's handleEvent.
	 */
	protected Combo wtConditionTypeCombo;
	/**
	 * Shows only its topControl, which createCondtionDetailControl sets to the subclass's detail
	 * control.
	 */
	protected org.eclipse.swt.custom.StackLayout stackLayout;
	protected Composite wtDetailComposite;
	/**
	 * Combo labels, in the order that indexOfSearchCategory uses for its indices.
	 */
	protected String[] searchCategories;
		
	protected Observer fStatusObserver;
	
	/**
	 * Uses two localized default categories and, unlike the other constructor, does not make the
	 * shell resizable.
	 */
	public AddConditionDialog(Shell parentShell) {
		super(parentShell);
		setStatusLineAboveButtons(true);
		searchCategories = new String[] {
						ResourceHandler.getString("By_Date_1"),
						ResourceHandler.getString("Multiple_Words_2")};
	}

	/**
	 * Created once and then reused; an Observable that notifies it with an IStatus argument
	 * updates the status line, and other arguments are ignored.
	 */
	protected Observer getStatusObserver() {
		if(fStatusObserver == null) {
			fStatusObserver = new Observer() {
				public void update(java.util.Observable o, Object arg) {
					if(arg instanceof IStatus) {
						updateStatus((IStatus)arg);						
					}
				}
			};
		}
		return fStatusObserver;
	}

	public AddConditionDialog(Shell parentShell, String [] categories)
	{
		super(parentShell);
		// make the dialog resizable
		this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
		setStatusLineAboveButtons(true);
		// Stored without a copy; a null array makes indexOfSearchCategory throw
		// NullPointerException.
		searchCategories = categories;
	}

	protected Control createDialogArea(Composite window) {
		Composite parent = new Composite(window, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		parent.setLayout(layout);
		parent.setLayoutData(new GridData(
				GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		// The type row is created first, so the one-column grid places it above the detail area.
		createConditionTypeControl(parent);
		createCondtionDetailControl(parent);
		return parent;
	}

	protected void createConditionTypeControl(Composite parent) {
		Composite conditionComp = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		conditionComp.setLayoutData(gridData);
		
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 3;
		// Three columns: icon, label and combo; the separator below spans all three.
		conditionComp.setLayout(gridLayout2);

		Label conditionPic = PartsUtil.createLabel(conditionComp, "", SWT.NONE, new GridData()); //$NON-NLS-1$
		Image conditionImage = WdoTagsPlugin.getDefault().getImage( ResourceHandler.getString("condition_4")); //$NON-NLS-1$
		conditionPic.setImage(conditionImage);
	
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		PartsUtil.createLabel(conditionComp, ResourceHandler.getString("Condition___5"), SWT.NONE, gridData);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		wtConditionTypeCombo = PartsUtil.createCombo(conditionComp, new String[0], SWT.READ_ONLY, gridData);
		wtConditionTypeCombo.addListener(SWT.Selection, this);
		
		// The combo reads the array only here, so a later setSearchCategories call does not change
		// its items.
		wtConditionTypeCombo.setItems(searchCategories);

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 3;
		PartsUtil.createLabel(conditionComp, null , SWT.SEPARATOR | SWT.HORIZONTAL, gridData);
	}

	protected void createCondtionDetailControl(Composite parent) {
		wtDetailComposite = new Composite(parent,SWT.NONE);
			stackLayout = new StackLayout();
			wtDetailComposite.setLayout(stackLayout);

			GridData gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			wtDetailComposite.setLayoutData(gridData);

			Composite compDate = new Composite(wtDetailComposite,SWT.NONE);
			gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			gridData.widthHint = 400;
			gridData.heightHint = 400;

			compDate.setLayoutData(gridData);

			// The subclass must create its control as a child of wtDetailComposite, because
			// StackLayout can only show children of that composite.
			Control ctl = createDetailTypeControl();
			stackLayout.topControl = ctl;
	}
	/**
	 * Creates the control showing the details of the selected condition type.
	 * @return org.eclipse.swt.widgets.Control
	 */
	abstract protected Control createDetailTypeControl();

	abstract protected void updateColumnConditionPart();

/**
 * Sets no result; subclasses that need one must override this.
 */
protected void computeResult() {
}
/**
 * Getter for searchCategories.
 * @return the searchCategories
 */
public String[] getSearchCategories() {
	return searchCategories;
}
/**
 * Setter for searchCategories.
 * @param searchCategories the searchCategories to set
 */
public void setSearchCategories(String[] searchCategories) {
	// Takes effect only if called before the dialog area is built.
	this.searchCategories = searchCategories;
}
/**
 * @return the wtDetailComposite
 */
public Composite getDetailComposite() {
	return wtDetailComposite;
}
public Combo getConditionTypeCombo() {
	return wtConditionTypeCombo;
}

/**
 * Linear scan that returns the index of the first element equal to name, or -1. With categories
 * {"A", "B"}, "B" gives 1 and "C" gives -1; a null name gives -1, but a null element throws
 * NullPointerException.
 */
protected int indexOfSearchCategory(String name){
	int result = -1;

	for(int i = 0; i<searchCategories.length; i++){
		if(searchCategories[i].equals(name)){
			result = i;
			break;
		}
	}
	return result;
}
}
