/*
 * Builds and reads the options page of a UDF creation wizard: specific name, jar ID, Java package,
 * static or dynamic SQL access, and whether to build. createControl reads the wizard's assist
 * object and creates each widget only when its condition holds (not 390, language other than SQL,
 * Java, DB version 8). Widgets that were not created stay null, and the getters, validatePage and
 * setJarID all branch on that null. The build checkbox writes its state straight back into the
 * assist's "bBuild" detail, while the other values are read through the getters.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfCreateOption;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 *
 * Wizard page to get options for the UDF
 * specific name
 * jar ID
 * package
 * static/dynamic SQL
 * build/defer
 * 
 */
public class UdfCreatePageOptions extends WizardPage implements IUdfCreateOption,
		                                                       SelectionListener {
	
	protected Composite control;
	/**
	 * Assist object taken from the wizard; null until createControl or initAssist runs, and
	 * validatePage treats null as nothing to check.
	 */
	protected UdfCreateWizardAssist guide;
	protected UdfCreateWizard wizard;
		
	protected Label lblSpecific;
	protected Text txtSpecific;
	
	protected Label lblJarID;
	protected Text txtJarID;

	protected Label lblPackage;
	/**
	 * Each widget field stays null when its condition in createControl is false, which lets
	 * getters and validatePage tell which options the page shows.
	 */
	protected Text txtPackage = null;

	protected Group grpAccess;
	protected Button btnStatic    = null;
	protected Button btnDynamic   = null;
	protected Button btnBuilt     = null;
	protected Text   txtCollid;
	
	/**
	 * Keyed store used only through getAdvOption and putAdvOption, with an initial capacity of 10.
	 */
	Hashtable advOptions;
	
	/**
	 * Holds a jar ID passed to setJarID before txtJarID exists; createControl copies it into the
	 * field when it builds it.
	 */
	String initJarID = "";

	public UdfCreatePageOptions(String title) {
		super(title);
		advOptions = new Hashtable(10);
		// guide is still null here, so validatePage returns true and the page starts out complete.
		setPageComplete(validatePage());
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
				
		GridData data;
		GridLayout layout;
		
		// Collects the focusable controls in creation order; it becomes the composite's tab list
		// at the end.
		Vector vecSetValidTab = new Vector();

		setTitle(CMResources.getString(582));
		setDescription(CMResources.getString(583));
		
		// Requires the page to belong to a UdfCreateWizard, or the cast fails.
		wizard = (UdfCreateWizard) getWizard();
		guide  = wizard.getAssist();
		
		control = new Composite(parent, SWT.NONE); 
		
		WorkbenchHelp.setHelp(
			            control, 
			            "com.ibm.etools.subuilder.udf_default_sql");  
		
		layout = new GridLayout();
		layout.numColumns = 3;
		control.setLayout(layout); 

		// specific name
		if (!guide.is390())
		{
			// specific name
			data = new GridData();
			// On 390 targets none of the option widgets are built, so every widget field stays
			// null and the composite is empty.
			lblSpecific = new Label(control, SWT.NULL);
			lblSpecific.setText(SUBuilderPlugin.createMnemonic(584));
			lblSpecific.setLayoutData(data);
		
			data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			// Spanning two columns fills the rest of the three-column row after the label.
			data.horizontalSpan = 2;
			txtSpecific = new Text(control, SWT.BORDER);
			txtSpecific.setText(""); //$NON-NLS-1$
			// The specific name is capped at 18 characters.
			txtSpecific.setTextLimit(18);
			txtSpecific.setLayoutData(data);
			vecSetValidTab.add(txtSpecific);		
			
			WorkbenchHelp.setHelp(
						txtSpecific,
						"com.ibm.etools.subuilder.udf_optionspage_specific");

			// jar ID
			if (!guide.getDetail("sLanguage", "SQL").equals("SQL"))  //$NON-NLS-1$ //$NON-NLS-2$
			{
				// The jar ID row appears only when the language detail is not "SQL"; a missing
				// language counts as SQL through the default argument.
				data = new GridData();
				lblJarID = new Label(control, SWT.NULL);
				lblJarID.setText(SUBuilderPlugin.createMnemonic(585));
				lblJarID.setLayoutData(data);
			
				data = new GridData();
				data.horizontalAlignment = GridData.FILL;
				data.grabExcessHorizontalSpace = true;
				data.horizontalSpan = 2;
				txtJarID = new Text(control, SWT.BORDER);
				txtJarID.setText(initJarID);
				txtJarID.setLayoutData(data);
				vecSetValidTab.add(txtJarID);		
				
				WorkbenchHelp.setHelp(
							txtJarID,
							"com.ibm.etools.subuilder.udf_optionspage_jarid");
			}

			// package
			if (guide.is390())
			{
				

			}
			else
			{

				if (guide.isJava()) // only for Java
				{
					data = new GridData();
					lblPackage = new Label(control, SWT.NULL);
					lblPackage.setText(SUBuilderPlugin.createMnemonic(586));					
					lblPackage.setLayoutData(data);

					data = new GridData();
					data.horizontalAlignment = GridData.FILL;
					data.grabExcessHorizontalSpace = true;
					data.horizontalSpan = 2;
					txtPackage = new Text(control, SWT.BORDER);
					txtPackage.setText(""); //$NON-NLS-1$
					txtPackage.setLayoutData(data);
					vecSetValidTab.add(txtPackage);
					
					WorkbenchHelp.setHelp(
								txtPackage,
								"com.ibm.etools.subuilder.udf_optionspage_package");
	
				}				

			}

			// The access group appears only for Java at DB version 8.
			if (guide.isJava() && (guide.getDBVersion()== 8))
			{
				// static or dynamic
				layout = new GridLayout();
				layout.numColumns = 1;
				data = new GridData();
				data.horizontalSpan = 3;
				grpAccess = new Group(control, SWT.BORDER);
				grpAccess.setText(CMResources.getString(438));
				grpAccess.setLayoutData(data);
				grpAccess.setLayout(layout);
				// The group joins the tab list as one stop, with its radio buttons inside it.
				vecSetValidTab.add(grpAccess);
				
				data = new GridData();
				btnStatic = new Button(grpAccess, SWT.RADIO);
				btnStatic.setText(SUBuilderPlugin.createMnemonic(440));
				btnStatic.setLayoutData(data);

				data = new GridData();
				btnDynamic = new Button(grpAccess, SWT.RADIO);
				btnDynamic.setText(SUBuilderPlugin.createMnemonic(439));
				btnDynamic.setLayoutData(data);
				// Dynamic is preselected, so isStatic returns false until the user picks static.
				btnDynamic.setSelection(true);
				
				WorkbenchHelp.setHelp(
							btnStatic,
							"com.ibm.etools.subuilder.udf_optionspage_static");
				WorkbenchHelp.setHelp(
							btnDynamic,
							"com.ibm.etools.subuilder.udf_optionspage_dynamic");
			}

			// build or defer
			if (guide.is390())
			{

			}
			else
			{
				data = new GridData();
				data.horizontalSpan = 3;
				btnBuilt = new Button(control, SWT.CHECK);
				btnBuilt.setText(SUBuilderPlugin.createMnemonic(442));
				btnBuilt.setLayoutData(data);
				// The "bBuild" detail must be present in the assist as a Boolean; a null or
				// another type fails here.
				btnBuilt.setSelection(((Boolean) guide.getDetail("bBuild")).booleanValue()); //$NON-NLS-1$
				// Only this checkbox registers the page as listener, so widgetSelected sees no
				// other source.
				btnBuilt.addSelectionListener(this);
				vecSetValidTab.add(btnBuilt);
				
				WorkbenchHelp.setHelp(
							btnBuilt,
							"com.ibm.etools.subuilder.udf_optionspage_build");
			}
		}
		
		control.setTabList(SUBuilderPlugin.createValidTabList(vecSetValidTab,control));

		setControl(control);
		control.setVisible(true);
		
	}
		
	public Control getControl()
	{
		return control;
	}
	
	// validate page input
	public boolean validatePage()
	{
		// Checks only that the expected widgets exist, not what they contain; for a Java UDF
		// before createControl, txtSpecific is null and the result is false.
		boolean isValid = true;
	
		if (guide != null)
		{
			if (!guide.is390())
			{
				if (txtSpecific == null)
				{
					isValid = false;				
				}
			
				if (!guide.getDetail("sLanguage", "SQL").equals("SQL"))  //$NON-NLS-1$ //$NON-NLS-2$
				{
					if (txtJarID == null)
					{
						isValid = false;									
					}
				}
			}
			
			if (guide.is390())
			{
	
				
			}
		
			// The Java checks run whether or not the target is 390.
			if (guide.isJava())
			{
				if (txtPackage == null)
				{
					isValid = false;				
				}
		
				if (guide.isJava() &&
					(guide.getDBVersion()== 8))
				{
					if ((btnStatic == null) ||
						(btnDynamic == null))
					{
						isValid = false;
					}
				}
			
				if (btnBuilt == null)
				{
					isValid = false;
				}
			}
		}
		
		return isValid;
	}	 	
	
	public void setVisible(boolean visible) 
	{
		// Recomputed before showing so the wizard's buttons match the widgets actually built.
		setPageComplete(validatePage());
		super.setVisible(visible);
	}
	

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// not used
	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource().equals(btnBuilt)) {
			guide.putDetail("bBuild", new Boolean(btnBuilt.getSelection())); //$NON-NLS-1$
		}
	}
		
	public Object getAdvOption(String key)
	{

		return advOptions.get(key);
	}

	public void putAdvOption(String key, Object obj)
	{
		advOptions.put(key, obj);
	}
	
	public void setJarID(String id)
	{
		// Before createControl, the value is buffered in initJarID instead.
		if (txtJarID != null)
		{
			txtJarID.setText(id);
		}
		else
		{
			initJarID = id;
		}
	}
	
	public String getJarID()
	{
		if (txtJarID == null)
		{
			// Null means the page has no jar ID field, as for SQL UDFs.
			return null;
		}
		else
		{
			return txtJarID.getText();
		}
	}	

	public String getSpecific()
	{
		if (txtSpecific == null)
		{
			// Returns an empty string rather than null when no field was built.
			return "";
		}
		else
		{
			return txtSpecific.getText();
		}
	}

	public void setPackage(String pkg)
	{
		// Assumes txtPackage was built whenever the assist reports Java.
		if (guide.isJava())
		{
			txtPackage.setText(pkg);
		}
	}
	
	public String getPackage()
	{
		if (guide.isJava())
		{
			// Trimmed, so "  com.x  " gives "com.x".
			return txtPackage.getText().trim();
		}
		else
		{
			return null;
		}
	}
	
	public boolean isStatic()
	{
		if ((guide.isJava()) &&
			(btnStatic != null) &&
			(btnStatic.getSelection() == true))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public String getCollid()
	{
		// A blank value falls back to "NULLID"; for example "   " trims to "" and returns
		// "NULLID".
		String collid = txtCollid.getText().trim();
		if (collid.equals(""))
		{
			collid = "NULLID";
		}
		
		return collid;
	}
		
	public boolean isBuildForDebug() {
		return false;
	}
	

	public void initAssist()
	{
		// Lets guide be set without building the widgets, so validatePage can run its checks
		// before createControl.
		guide = ((UdfCreateWizard) getWizard()).getAssist();
	}


}
