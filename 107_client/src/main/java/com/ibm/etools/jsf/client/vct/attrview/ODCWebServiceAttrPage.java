/*
 * Edits the id, alias, WSDL URL and operation of an ODCWebService through four text fields. The
 * update method copies model values into the fields while the updating flag is set. The listeners
 * that setup installs call the updateFrom methods, which write field text back to the model and
 * call updateDocument. Each field has an isUpdate check that compares model value and field text,
 * so a value is copied only when they differ, and nothing happens while no model is set.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCWebService;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCWebServiceAttrPage extends ODCAttrPage {

	public static final String DEFAULT_PAGE_TITLE =
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceAttrPage.Basics_1");

	private ODCWebService model;

	private Text idText;
	private Text wsdlURLText;
	private Text wsAliasText;
	private Text webServiceOperationText;

	public ODCWebServiceAttrPage(Composite parent) {
		super(parent);

		Composite c = baseComposite;
		GridLayout l = new GridLayout();
		l.numColumns = 3;
		c.setLayout(l);
		idText = createTextField(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0"));
		wsAliasText = createTextField(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Alias__2"));

		createSeparator(c);

		wsdlURLText = createTextField(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_WSDL_URL__4"));
		webServiceOperationText = createTextField(c, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Operation__5"));

		// setup must run after the four fields exist, since it hands each one to
		// setupListenerForText.
		setupScrolledComposite();
		setup();
	}

	String getPageHelpId() {
     return "com.ibm.etools.jsf.client.extended.odct0070";
	}
	

	private void setup() {
		setupListenerForText(idText, new ODCUpdateCommand() {
			public void execute() {
				updateFromIdText();
			}
		});
		setupListenerForText(wsAliasText, new ODCUpdateCommand() {
			public void execute() {
				updateFromWsAliasText();
			}
		});
		setupListenerForText(wsdlURLText, new ODCUpdateCommand() {
			public void execute() {
				updateFromWsdlURLText();
			}
		});
		setupListenerForText(webServiceOperationText, new ODCUpdateCommand() {
			public void execute() {
				updateFromWebServiceOperationText();
			}
		});

	}

	public void update(ODCControl c) {
		// While executing_command is set, the model is not replaced and no field is rewritten.
		if (executing_command) 
			return;
		// Throws ClassCastException if the control is not an ODCWebService.
		model = (ODCWebService) c;
		updating = true;
		updateToIdText();
		updateToWsAliasText();
		updateToWsdlURLText();
		updateToWebServiceOperationText();
		updating = false;
	}

	private boolean isUpdateId() {
		// For example, model id "ws1" and field text "ws1" give false, so neither direction copies
		// anything; a null model also gives false.
		return model == null ? false : !model.getId().equals(idText.getText());
	}

	protected void updateFromIdText() {
		if (isUpdateId()) {
			model.setId(idText.getText());	
			// updateDocument runs only after a real change, once per edited field.
			model.updateDocument();
		}
	}
	protected void updateToIdText() {
		if (isUpdateId()) {
			// Setting text only when it differs leaves a field that already matches the model
			// untouched.
			idText.setText(model.getId());
		}
	}

	private boolean isUpdateWsAlias() {
		return model == null ? false : !model.getWsAlias().equals(wsAliasText.getText());
	}

	protected void updateFromWsAliasText() {
		if (isUpdateWsAlias()) {
			model.setWsAlias(wsAliasText.getText());	
			model.updateDocument();
		}
	}

	protected void updateToWsAliasText() {
		if (isUpdateWsAlias()) {
			wsAliasText.setText(model.getWsAlias());
		}
	}

	private boolean isUpdateWsdlURL() {
		return model == null ? false : !model.getWsdlURL().equals(wsdlURLText.getText());
	}

	protected void updateFromWsdlURLText() {
		if (isUpdateWsdlURL()) {
			model.setWsdlURL(wsdlURLText.getText());
			model.updateDocument();
		}
	}
	protected void updateToWsdlURLText() {
		if (isUpdateWsdlURL()) {
			wsdlURLText.setText(model.getWsdlURL());
		}
	}

	private boolean isUpdateWebServiceOperation() {
		return model == null ? false : !model.getWebServiceOperation().equals(webServiceOperationText.getText());
	}

	protected void updateFromWebServiceOperationText() {
		if (isUpdateWebServiceOperation()) {
			model.setWebServiceOperation(webServiceOperationText.getText());
			model.updateDocument();
		}
	}
	protected void updateToWebServiceOperationText() {
		if (isUpdateWebServiceOperation()) {
			webServiceOperationText.setText(model.getWebServiceOperation());
		}
	}

}
