/*
 * Base for the WSDL wizard pages. It holds the localized error texts they show and builds each
 * page's grid composite. It also offers DOM helpers that find a WSDL element by its name
 * attribute, ignoring namespace prefixes. onClickNext and canFinish are defaults that subclasses
 * can override.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import com.ibm.etools.jsf.client.nls.ResourceHandler;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

abstract class ODCWSDLWizardPageBase extends WizardPage {

	/**
	 * The error texts are fetched from the resource bundle once, when the class is loaded.
	 */
	protected static final String ERRMSG_INPUT_WSDL_FILE_URI = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Input_WSDL_file_URI._1");
	protected static final String ERRMSG_INVALID_WSDL_FILE_URI = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Invalid_WSDL_file_URI._2");
	protected static final String ERRMSG_INPUT_WSDL_FILE_NAME = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Input_WSDL_file_name._3");
	protected static final String ERRMSG_INVALID_WSDL_FILE_NAME = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Invalid_WSDL_file._4");
	protected static final String ERRMSG_PARSE_WSDL_FILE_FAILED = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Can__t_parse_the_WSDL_file._5");
	protected static final String ERRMSG_NO_HREF = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_<wsdl>_tag_has_no_href_attribute._6");
	protected static final String ERRMSG_NO_VALID_SERVICE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_No_valid_<service>_tag_in_WSDL_file._7");
	protected static final String ERRMSG_NO_PORT = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Select_required_operations._8");
	protected static final String ERRMSG_NO_WSID = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWSDLWizardPageBase_Input_WebService_Alias._9");
	
	public ODCWSDLWizardPageBase(String pageName) {
		super(pageName);
	}
	
	/**
	 * Creates a root composite that fills its parent with the given number of grid columns, clears
	 * any error or message on the page, and makes the composite the page control.
	 */
	protected Composite createComposite(Composite parent, int numColumns) {
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout l = new GridLayout();
		l.numColumns = numColumns;
		c.setLayout(l);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		setErrorMessage(null);
		setMessage(null);
		setControl(c);
		
		return c;	
	}

	protected boolean onClickNext(){
		return true;
	}
	
	protected boolean canFinish() {
		return false;
	}
	
	/**
	 * getElementsByTagName matches the tag name as written in the document, prefix included, so
	 * tagNameCriteria must use that form. The first element whose name attribute matches by
	 * compareWSDLName is returned.
	 */
	protected static Element findNamedTag(Document doc, String nameAttrString, String tagNameCriteria) {

		NodeList child;
		if ((child = doc.getElementsByTagName(tagNameCriteria)) == null)
			return null;

		Element element;
		for (int i = 0; i < child.getLength(); i++) {
			if (!(child.item(i) instanceof Element))
				continue;
			element = (Element) child.item(i);
			String attr;
			if ((attr = element.getAttribute("name")) == null)
				continue;

			if (compareWSDLName(nameAttrString, attr))
				return element;

		}

		return null;

	}
	
	/**
	 * Compares what follows the first colon of each name, so prefixes do not matter: tns:Foo
	 * equals Foo, and a:b:c reduces to b:c. Two nulls are equal; a single null is not.
	 */
	public static boolean compareWSDLName(String left, String right) {
		
		if (left == null || right == null)
			return (left == right);
		
		int colon;
		
		colon = left.indexOf(':');
		if (colon >=0 )
			left = left.substring(colon + 1);
			
		colon = right.indexOf(':');
		if (colon >=0 )
			right = right.substring(colon + 1);
		
		return (left.equals(right));

	}


}
