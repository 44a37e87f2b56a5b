/*
 * An SWT form panel for editing a CicsDeploymentOptions model object through seven labelled,
 * decorated text fields laid out in a two-column grid. createContents builds the widgets and must
 * run before updateWidgets or commit, because those two methods use the Text fields it assigns.
 * updateWidgets copies the model's string values into the fields, and commit copies the field text
 * back into the same model object and returns it. Every field reports edits through modifyText,
 * which calls the inherited modelChanged.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.DecoratedTextField;
import com.ibm.etools.wdz.uml.transform.ui.util.Decorations;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The same instance acts as the modify listener for its own text fields, so edits flow back into
 * ModelComposite without separate listener objects.
 */
public class CicsDeploymentComposite extends ModelComposite implements
		SelectionListener, ModifyListener {

	// Text fields
	private Text transactionText;
	/**
	 * Each Text is the embedded control of the DecoratedTextField with the matching name below,
	 * and stays null until createContents runs.
	 */
	private Text dsnSystemText;
	private Text userText;
	private Text groupText;
	private Text bindOptionsText;
	private Text bindPackageText;
	private Text uriPrefixText;
	
	// Decorations
	private DecoratedTextField transactionTextDec;
	/**
	 * Each decoration wraps its Text, so GridData goes on the decoration's layout control rather
	 * than on the Text itself.
	 */
	private DecoratedTextField dsnSystemTextDec;
	private DecoratedTextField userTextDec;
	private DecoratedTextField groupTextDec;
	private DecoratedTextField bindOptionsTextDec;
	private DecoratedTextField bindPackageTextDec;
	private DecoratedTextField uriPrefixTextDec;

	public CicsDeploymentComposite(Composite parent, FormToolkit toolkit,
			int style) {
		super(parent, toolkit, style);
	}

	//====================
	// Overridden Methods
	
	protected void createContents(FormToolkit toolkit) {
		// With two columns of unequal width, each label fills the left cell and its field the
		// right cell, giving seven rows.
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 2;
		setLayout(layout);

		toolkit.createLabel(this, ZapgMessages.TransactionName)
				.setToolTipText(ZapgMessages.TransactionName_tooltip);
		
		// The field starts with empty text and spans one grid column. The Text is pulled out of
		// the wrapper so that the limit, the listener and the tooltip apply to the editable
		// control.
		transactionTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		transactionText = (Text) transactionTextDec.getEmbeddedControl();
		// Input is capped at 4 characters. The user field, the group field and the two bind fields
		// use 8.
		transactionText.setTextLimit(4);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The wrapper is the grid child, so layout data set on the inner Text would not size the
		// cell.
		transactionTextDec.getLayoutControl().setLayoutData(gd);
		// Every keystroke in this field calls modifyText, which calls modelChanged.
		transactionText.addModifyListener(this);
		transactionText.setToolTipText(ZapgMessages.TransactionName_tooltip);
		ContextHelp.setHelp(transactionText,"zapg_cicsdeploy_transactionname");
		
		toolkit.createLabel(this, ZapgMessages.DsnSystemName).setToolTipText(
				ZapgMessages.DsnSystemName_tooltip);
		dsnSystemTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		dsnSystemText = (Text) dsnSystemTextDec.getEmbeddedControl();
		dsnSystemText.setTextLimit(4);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		dsnSystemTextDec.getLayoutControl().setLayoutData(gd);
		dsnSystemText.addModifyListener(this);
		dsnSystemText.setToolTipText(ZapgMessages.DsnSystemName_tooltip);
		
		toolkit.createLabel(this, ZapgMessages.UserName).setToolTipText(
				ZapgMessages.UserName_tooltip);
		userTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		userText = (Text) userTextDec.getEmbeddedControl();
		userText.setTextLimit(8);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		userTextDec.getLayoutControl().setLayoutData(gd);
		userText.addModifyListener(this);
		userText.setToolTipText(ZapgMessages.UserName_tooltip);
		ContextHelp.setHelp(userText,"zapg_cicsdeploy_user");

		toolkit.createLabel(this, ZapgMessages.GroupName).setToolTipText(
				ZapgMessages.GroupName_tooltip);
		groupTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		groupText = (Text) groupTextDec.getEmbeddedControl();
		groupText.setTextLimit(8);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		groupTextDec.getLayoutControl().setLayoutData(gd);
		groupText.addModifyListener(this);
		groupText.setToolTipText(ZapgMessages.GroupName_tooltip);
		ContextHelp.setHelp(groupText,"zapg_cicsdeploy_group");
		
		toolkit.createLabel(this, ZapgMessages.BindOptionsName).setToolTipText(
				ZapgMessages.BindOptionsName_tooltip);
		bindOptionsTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		bindOptionsText = (Text) bindOptionsTextDec.getEmbeddedControl();
		bindOptionsText.setTextLimit(8);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		bindOptionsTextDec.getLayoutControl().setLayoutData(gd);
		bindOptionsText.addModifyListener(this);
		bindOptionsText.setToolTipText(ZapgMessages.BindOptionsName_tooltip);
		ContextHelp.setHelp(bindOptionsText,"zapg_cicsdeploy_db2bind");

		toolkit.createLabel(this, ZapgMessages.BindPackageName)
				.setToolTipText(ZapgMessages.BindPackageName_tooltip);
		bindPackageTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		bindPackageText = (Text) bindPackageTextDec.getEmbeddedControl();
		bindPackageText.setTextLimit(8);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		bindPackageTextDec.getLayoutControl().setLayoutData(gd);
		bindPackageText.addModifyListener(this);
		bindPackageText.setToolTipText(ZapgMessages.BindPackageName_tooltip);
		ContextHelp.setHelp(bindPackageText,"zapg_cicsdeploy_db2bind");

		toolkit.createLabel(this, ZapgMessages.UriPrefix).setToolTipText(
				ZapgMessages.UriPrefix_tooltip);
		uriPrefixTextDec = Decorations.createDecoratedText(
				toolkit, this, "",
				SWT.FLAT, 1);
		// No setTextLimit call here, so the URI prefix has no length cap set by this code.
		uriPrefixText = (Text) uriPrefixTextDec.getEmbeddedControl();
		gd = new GridData(GridData.FILL_HORIZONTAL);
		uriPrefixTextDec.getLayoutControl().setLayoutData(gd);
		uriPrefixText.addModifyListener(this);
		uriPrefixText.setToolTipText(ZapgMessages.UriPrefix_tooltip);
		ContextHelp.setHelp(uriPrefixText,"zapg_cicsdeploy_uri");

	}
	
	/**
	 * The factory supplies a fresh CicsDeploymentOptions, which the casts in updateWidgets and
	 * commit rely on.
	 */
	protected Object createModelInstance() {
		return ModelFactory.eINSTANCE.createCicsDeploymentOptions();
	}
	
	/**
	 * SWT raises a Modify event on setText, so loading the model calls modelChanged once per
	 * field, seven times in all. SWT's setText rejects null, so each getter must return a non-null
	 * string.
	 */
	protected void updateWidgets() {
		transactionText.setText(((CicsDeploymentOptions)getModel()).getTransactionName());
		dsnSystemText.setText(((CicsDeploymentOptions)getModel()).getDsnSystem());
		userText.setText(((CicsDeploymentOptions)getModel()).getUser());
		groupText.setText(((CicsDeploymentOptions)getModel()).getGroup());
		bindOptionsText.setText(((CicsDeploymentOptions)getModel()).getBindOptions());
		bindPackageText.setText(((CicsDeploymentOptions)getModel()).getBindPackage());
		uriPrefixText.setText(((CicsDeploymentOptions)getModel()).getUriPrefix());
	}	

	/**
	 * Writes the field values in the same order as updateWidgets reads them. An empty field stores
	 * an empty string, not null. The returned object is the same model instance, updated in place.
	 */
	protected Object commit() {
		((CicsDeploymentOptions)getModel()).setTransactionName(transactionText.getText());
		((CicsDeploymentOptions)getModel()).setDsnSystem(dsnSystemText.getText());
		((CicsDeploymentOptions)getModel()).setUser(userText.getText());
		((CicsDeploymentOptions)getModel()).setGroup(groupText.getText());
		((CicsDeploymentOptions)getModel()).setBindOptions(bindOptionsText.getText());
		((CicsDeploymentOptions)getModel()).setBindPackage(bindPackageText.getText());
		((CicsDeploymentOptions)getModel()).setUriPrefix(uriPrefixText.getText());
		// The caller gets the edited model itself, not a new or separate object.
		return getModel();
	}	

	
	//=======================================
	// Listener Methods
	
	/*
	 * Signal that the model has been changed in the content-model.
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
	 *      .ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Used for all text field updates to support the Model
		modelChanged();
	}

	/*
	 * Default selection is ignored.
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * Signal that the model has been changed.
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// A selection gets the same response as a text edit, so either kind of event marks the
		// model as changed.
		modelChanged();
	}

}
