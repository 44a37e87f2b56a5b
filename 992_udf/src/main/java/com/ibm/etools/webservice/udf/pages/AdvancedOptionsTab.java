package com.ibm.etools.webservice.udf.pages;

import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This page contains the advanced options:
 * <ul>
 * <li>UDF specific name</li>
 * </ul>
 */
public class AdvancedOptionsTab extends Composite 
{

/** The <code>Function</code> being configured on the page */
private WSFunction myFunction;
/**
 * Holds whatever the user typed; it is read back only through getSpecificName, never written to
 * the function here.
 */
private Text mySpecificName;
private final static  String INFOPOP_SPECIFIC_NAME = "com.ibm.etools.webservice.udf.udf_specificname";


/**
 * This constructor leaves myFunction null and builds no controls, so getSpecificName fails on an
 * instance made only through it.
 */
public AdvancedOptionsTab(Composite parent, int style) {
  super(parent,style);
}

	/**
	 * <p>Constructs a new advanced options tab and initializes the content.</p>
	 * 
	 * @param aParent The parent <code>Composite</code> that contains this.
	 * @param aFunction The <code>Function</code> being configured.
	 */
	public AdvancedOptionsTab(Composite aParent, WSFunction aFunction) 
	{
		// Chains to the plain constructor first, so the composite exists before any child controls
		// are added to it.
		this (aParent, SWT.NONE);
		myFunction = aFunction;
		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 1;
		this.setLayout(pageLayout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		{	
			// the UDF specific name 
  	Composite specName = new Composite(this, SWT.NONE);
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			specName.setLayout(gl);
			specName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			{
				Label lb = new Label(specName, SWT.NONE);
				lb.setText(WSUDFMessages._UI_SPECIFICNAME);
			}
			{
				mySpecificName = new Text(specName, SWT.SINGLE|SWT.BORDER);
	      mySpecificName.setToolTipText(WSUDFMessages._UI_SPECIFICNAMETIP);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(mySpecificName,INFOPOP_SPECIFIC_NAME);				
				// A function with no specific name leaves the field empty instead of calling
				// setText with null.
				mySpecificName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				// prefill the specific name from the function, if it has one
				if (myFunction.getUDFSpecName() != null)
					mySpecificName.setText(myFunction.getUDFSpecName());
			}
		}

	}

	/**
	 * <p>Returns specific name as it appears in UDF dialog</p>
	 * 
	 * @return <code>String</code> 
	 */
	public String getSpecificName() {
		// Returned untrimmed, unlike the UDF name on the general tab, so surrounding blanks reach
		// the function as typed.
		return mySpecificName.getText();

	}
	/**
	 * Set function
	 */
	protected void setFunction(WSFunction aFunction) {
		// Only replaces the reference; the text field keeps the name prefilled from the function
		// given at construction.
		myFunction = aFunction;
	}

	/**
	 * Return the page status
	 * @return Status
	 */
	public IStatus getStatus()  {
		// Nothing on this tab is validated, so the page status never comes from here.
		return Status.OK_STATUS;
	}

}
