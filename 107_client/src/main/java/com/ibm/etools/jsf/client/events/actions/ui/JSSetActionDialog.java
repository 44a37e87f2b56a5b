/*
 * Edits a JSSetAction, which copies the value of a source object into another client-side data
 * object. createDialogArea reads the action, so setAction must be given a JSSetAction before the
 * dialog opens. The dialog fills a source combo from the event node and a bind-to text field,
 * either typed or picked from page data. Both are prefilled from the action's stored property
 * name, value reference and attribute name. okPressed turns the widget text back into those three
 * strings, using the formats that createDialogArea parses.
 */
package com.ibm.etools.jsf.client.events.actions.ui;

import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.jsf.client.events.actions.JSAction;
import com.ibm.etools.jsf.client.events.actions.JSSetAction;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.pagedata.model.IODCBindingAttribute;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrPage;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class JSSetActionDialog extends AbstractJSActionDialog implements IActionVariableDialog {
	
	private static final String TITLE_LOAD_ACTION_DIALOG = ResourceHandler.getString("_UI_ODC_TOOLS_SETACTIONDIALOG_SELECTANDSET_EVENT_1"); //$NON-NLS-1$
	private static final String LABEL_BINDTO = ResourceHandler.getString("_UI_ODC_TOOLS_SETACTIONDIALOG_BIND_TO___5");//$NON-NLS-1$
	private static final String LABEL_SOURCEOBJ = ResourceHandler.getString("_UI_ODC_TOOLS_JSSetActionDialog_Source_Object__1"); // $NON-NLS-1$
	private static final String DESCRIPTION = ResourceHandler.getString("_UI_ODC_TOOLS_JSSetActionDialog_Takes_the_value_of_the_selected_object_n_and_binds_it_to_another_data_object._1");

	/**
	 * Item 0 acts as the prefix of every source reference and also as the choice meaning "no
	 * property".
	 */
	private Combo propCombo;
	
	Text bindField;
	
	JSSetAction action;
	IDOMNode eventnode;
	

	public JSSetActionDialog() {
		this(null);
		super.setHelpId("com.ibm.etools.jsf.client.odct0211");//$NON-NLS-1$
	}

	/**
	 * Constructor for JSSetActionDialog.
	 * @param parentShell
	 */
	public JSSetActionDialog(Shell parentShell) {
		super(parentShell, 3);
		super.setHelpId("com.ibm.etools.jsf.client.odct0211");//$NON-NLS-1$
	}


	/**
	 * Other action types are ignored, so the field keeps its previous value, which is null on a
	 * fresh dialog.
	 */
	public void setAction(SimpleAction action) {
		if (action instanceof JSSetAction) {
			this.action = (JSSetAction) action;
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		eventnode = ((JSAction)action).getEventNode();

		// First Row, Description
		//
		Text textD = new Text(composite, SWT.MULTI | SWT.READ_ONLY);
		GridData gdD = new GridData(GridData.FILL_HORIZONTAL);
		gdD.horizontalSpan = super.numBaseCols;
		textD.setLayoutData(gdD);
		textD.setText(DESCRIPTION);

		// Second Row, Source Object
		//
		Label propLabel = new Label(composite, SWT.NONE);
		propLabel.setText(LABEL_SOURCEOBJ);
		propCombo = new Combo(composite, SWT.DROP_DOWN);
		propCombo.setFocus();
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = super.numBaseCols - 1;
		propCombo.setLayoutData(gd1);

		// Fills the combo before the saved property is applied, because that step reads item 0.
		AbstractJSActionDialog.prepareRefCombo(propCombo, eventnode);

		String srcRef = action.getPropertyName();		
		// The literal string "null" is what okPressed stores when no property is chosen.
		if(srcRef != null && !srcRef.equals("null")){ //$NON-NLS-1$
			// Rebuilds the combo entry by joining item 0 and the stored name, the reverse of
			// okPressed; item "x" plus "value" gives "x.value".
			propCombo.setText(propCombo.getItem(0) + "." + 
							super.stripVariable(srcRef));  //$NON-NLS-1$
		}
		
			
		// row 3 setValue(text) with button Data Browser
		
		Object os[] = ODCAttrPage.createTextWithButton(composite, LABEL_BINDTO);
		bindField = (Text) os[1];
			
		
		((Button)os[2]).addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent evt){
				   // set to text field
				  String ret = openBindDataDialog(JSSetActionDialog.this.getShell(),eventnode);
				  // "null" is the sentinel returned on cancel, so cancelling leaves the field
				  // unchanged.
				  if (ret != "null") {			//$NON-NLS-1$
					  JSSetActionDialog.this.bindField.setText(ret);
				  }
			}
			
			public void widgetDefaultSelected(SelectionEvent evt){
				
			}
		});
		
		String valref = action.getValueRef();
		String attr = action.getAttributeName();
		if(valref != null){
			// Recovers the expression that okPressed wrote inside quotes before the model name.
			String vbl = extractVBL(valref);
			// The default attribute written by okPressed is a single space, so the length check
			// skips it.
			if(attr != null && attr.length() > 1){
				String attrText = super.stripVariable(attr);
				int idx = vbl.lastIndexOf("}");//$NON-NLS-1$
				// Inserts the attribute before the closing brace; "{a.b}" with attribute "c"
				// becomes "{a.b.c}".
				vbl = vbl.substring(0, idx) + "." + attrText + "}";//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			}			
			bindField.setText(vbl);
		}
		return composite;
	}
	
	/**
	 * Returns the text between the first double quote and the last double quote before the last
	 * comma, or the input unchanged if no such pair exists. For "{a.b}", 'm' (with the quotes) the
	 * last comma is at 7, its preceding quote at 6, so the result is {a.b}.
	 */
	private String extractVBL(String vblcalcExpr){
		if(vblcalcExpr == null){
			return null;
		}
		int start = vblcalcExpr.indexOf('"');
		int end = vblcalcExpr.lastIndexOf(',');

		if(end > 0){
			end = vblcalcExpr.lastIndexOf('"',end);
		}else{
			end = vblcalcExpr.lastIndexOf('"');
		}
		if(start < 0 || start >= end){
			return vblcalcExpr;
		}else{
			return vblcalcExpr.substring(start+1,end);
		}
	}
	
	/**
	 * Offers only the "Client Side" category and returns a generated JS value reference, or "null"
	 * if the dialog is not confirmed with OK.
	 */
	public String openBindDataDialog(Shell shell,IDOMNode eventnode) {
		IPageDataModel model = PageDataModelUtil.getPageDataModel(eventnode);
		String[] categories = new String[] {
				"Client Side"//$NON-NLS-1$
		};
		SelectPageDataDialog sdDialog = new SelectPageDataDialog(shell, model, categories);
		int retCode = sdDialog.open();
		if (retCode == Window.OK) {
			IPageDataNode node = sdDialog.getSelectedNode();
			String ret = ODCPDUtil.generateJSValueRef(node);
			return ret;
		}
		return "null";				//$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TITLE_LOAD_ACTION_DIALOG);
	}
	
	protected void okPressed() {
		String propNm = propCombo.getText();
		// Keeps only the text after the first dot, quoted; "x.value" gives "\"value\"". Item 0
		// itself, text without a dot, or text ending in a dot all store "null".
		if(propNm == null || propNm.equals(propCombo.getItem(0))){
			propNm = "null";			 //$NON-NLS-1$
		}else{
			int idx = propNm.indexOf(".") + 1; //$NON-NLS-1$
			if(idx > 0 && propNm.length() > idx){
				propNm = "\"" + propNm.substring(idx) + "\"";//$NON-NLS-1$//$NON-NLS-2$
			}else{
				propNm = "null";//$NON-NLS-1$
			}
		}
		action.setPropertyName(propNm);
		
		
		// Resolve the model name from the first two segments of the bound value
		String modelName = null;
		// Keeps at most the first two dot-separated segments, so "a.b.c" becomes "a.b"; "a" and
		// "a.b" stay as they are.
		String vblName = ODCPDUtil.stripVbl(bindField.getText());
		if(vblName != null && vblName.length() > 0){
			int idx = vblName.indexOf('.');
			if(idx > 0){
				idx = vblName.indexOf('.', idx+1);
			}
			if(idx > 0){
				vblName = vblName.substring(0, idx);
			}			
			IPageDataNode node = ODCPDUtil.resolveClientValue(vblName,eventnode);
			if(node != null){
				modelName = ODCPDUtil.getModelName(node);
			}
		}
		String valueRef = bindField.getText();
		if(valueRef == null || valueRef.length() == 0){
			// Returns without calling super.okPressed, so the dialog stays open for the user to
			// correct.
			super.createErrorDialog(LABEL_BINDTO, TITLE_LOAD_ACTION_DIALOG);
			return;
		}
		StringBuffer out = new StringBuffer();
		String attrName = " "; //$NON-NLS-1$
		IPageDataNode node = ODCPDUtil.resolveJSValue(valueRef,eventnode);
		// A leaf node with an ODC binding is stored as its parent's reference plus a relative
		// attribute string of the form , "rel". createDialogArea rejoins these when the dialog is
		// reopened.
		if(node != null && !node.hasChildren()){
			IPageDataNode parent = node.getParent();
			Object attr = node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if(parent != null && attr != null && (attr instanceof IODCBindingAttribute)){
				valueRef = ODCPDUtil.generateJSValueRef(parent);
				IODCBindingAttribute binding = (IODCBindingAttribute)attr;
				StringBuffer nb = new StringBuffer(", \""); //$NON-NLS-1$
				nb.append(binding.getRelativeReferenceString(parent, node, true));
				nb.append('"');
				attrName = nb.toString();
			}
		}
		
		// Builds "ref" or "ref", 'model', the form that extractVBL takes apart.
		out.append('"').append(valueRef).append('"');
		if(modelName != null && modelName.length() > 0){
			out.append(", '").append(modelName).append('\'');//$NON-NLS-1$
		}
		action.setValueRef(out.toString());
		action.setAttributeName(attrName);
		
		super.okPressed();
		return;	
	}

}
