package com.ibm.etools.portal.runtime.ui.internal.util;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.ui.internal.WPSRuntimeUIPlugin;
import com.ibm.ws.ast.st.ui.internal.util.SampleRuntimeWizard;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

/**
 * This wizard page is used to set the installation directory of a Portal
 * Server instance. A Portal Server instance is defined by the Portal runtime
 * that it uses, and the path to the WebSphere installation being used.
 */
public class SamplePortalRuntimeWizardPage extends WizardPage {

	protected int oldRuntimeComboIndex;

	/**
	 * Target Portal Server runtime type this wizard is creating.
	 */
	protected IRuntimeType[] requiredRuntimeTypes = null;

	/**
	 * Description label
	 */
	protected Text description;

	/**
	 * Select Drop Down Label
	 */
	protected Label runtimeSelectLabel;

	/**
	 * Select Drop Down
	 */
	protected Combo runtimeCombo;

	/**
	 * Select To Install Runtime
	 */
	protected Button OptionSelectRuntime = null;

	/**
	 * Select To Install Stub
	 */
	protected Button OptionSelectStub = null;
	
	/**
	 * Instructions for runtime installation mode
	 */
	protected Text runtimeInstallInstructions;
	
	/**
	 * Text used to edit and display paths.
	 */
	protected Text wpsRuntimePath;

	/**
	 * Text used to edit and display paths.
	 */
	protected Text runtimePath;

	/**
	 * Portal configuration location label
	 */
	protected Label runtimePortalPathLabel;
	
	/**
	 * WebSphere configuration location label
	 */
	protected Label runtimeWASPathLabel;
	
	/**
	 * Runtime name label
	 */
	protected Label runtimeNameLabel;
	
	/**
	 * Runtime name text
	 */
	protected Text runtimeName;

	/**
	 * Portal runtime name text
	 */
	protected Text wpsRuntimeName;
	
	/**
	 * Instructions for stub installation
	 */
	protected Text stubInstallInstructions;
	
	/**
	 * List of runtime type names shown with the stub option
	 */
	protected TextLabelList runtimeList;

	/**
	 * Temporary runtime information
	 */
	protected String installationPath = "";

	/**
	 * The wizard that this page is in.
	 */
	protected SampleRuntimeWizard wizard;

	/**
	 * Button for launching a directory browser.
	 */
	protected Button browsePortalServer, browseAppServer;

	/**
	 * Labels for various text fields on this wizard page.
	 */
	protected Label labelPortalLocation, labelAppServerLocation;

	/**
	 * The true runtime being modified on this wizard page.
	 */
	protected IRuntimeWorkingCopy runtimeWC;
	
	protected WPSRuntime runtime;

	// Preferred width of the hint label.
	protected final int HINT_WIDTH = 500;
	// Pixel indent of internal items
	protected final int INDENT = 15;

	protected SamplePortalRuntimeWizardPage(String pageName, SampleRuntimeWizard wizard, IRuntimeType[] types) {
		super(pageName);

		requiredRuntimeTypes = types;
		this.wizard = wizard;
	}

	/**
	 * Set the runtime types this wizard page is creating.
	 * 
	 * @param types the target runtime types
	 */
	public void setTargetRuntimeTypes(IRuntimeType [] types) {
		requiredRuntimeTypes = types;
	}

	/**
	 * Returns the target runtime types this page is creating.
	 * 
	 * @return the target runtime types
	 */
	public IRuntimeType[]
	getTargetRuntimeType() {
		return requiredRuntimeTypes;
	}

	/**
	 * Returns the runtime working copy that was modified, or null if the
	 * page is not valid.
	 * 
	 * @return the runtime working copy
	 */
	public IRuntimeWorkingCopy getTargetRuntimeWorkingCopy() {
		 // Returns the working copy only while the last validate() found it valid. The stub option
		 // also leaves this null, because it never sets isValid.
		 if (isValid)
		 	return runtimeWC;
		 
		 return null;
	}

	protected boolean isValid;
	
	/**
	 * Return if the information entered is a valid configuration.
	 */
	public boolean getValid() {
		return isValid;
	}

	/**
	 * Holds one read-only Text per runtime type name, each in its own composite. This lets the
	 * stub option's list be enabled or disabled as a group.
	 */
	class TextLabelList {
		ArrayList list = new ArrayList();
		Text[] cache;
		int span;
		int indent;
		Composite parent;
		boolean isDirty;
		
		public TextLabelList(Composite parent, int span, int indent) {
			this.span = span;
			this.indent = indent;
			this.parent = parent;
			this.isDirty = true;
		}
		
		public void add (String label) {
			list.add(createTextLabel(parent, label, span, indent));
			isDirty = true;
		}
		
		/**
		 * Copies the list into an array, which is rebuilt only after add() marks it dirty.
		 */
		private void createListCache() {
			isDirty = false;
			int size = list.size();
			cache = new Text[size];
			for(int i=0; i<size; i++)
				cache[i] = (Text) list.get(i);
		}
		
		public void setEnabled (boolean isEnabled) {
			if (isDirty)
				createListCache();
			// cache is never null after createListCache(), because an empty list yields an empty
			// array, so this guard only matters before the first rebuild.
			if (cache != null) {
				int size = cache.length;
				for(int i=0; i<size; i++)
					cache[i].setEnabled(isEnabled);
			}
		}
	}
	
	public void createControl(Composite parent) {
		setTitle(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeWizardPageTitle")); //$NON-NLS-1$

		Composite comp = new Composite(parent, SWT.NONE);
		GridData data1 = new GridData();
		comp.setLayoutData(data1);
		GridLayout layout1 = new GridLayout();
		comp.setLayout(layout1);
		layout1.numColumns = 2;
		
		/////////////////////////////////////

		description = new Text(comp, SWT.WRAP | SWT.READ_ONLY);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.widthHint = HINT_WIDTH;
		data.horizontalSpan = 2;
		description.setText(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeWizardPageDescription")); //$NON-NLS-1$
		description.setLayoutData(data);
		
		/////////////////////////////////////
		
		// Spacer between the hint text and the next controls
		Label spacinglabel = new Label(comp, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		spacinglabel.setLayoutData(data);

		/////////////////////////////////////
		
		// Prepare options panel
		Composite compOptions = new Composite(comp,SWT.NONE);
		GridLayout layoutOptions = new GridLayout();
		layoutOptions.numColumns = 2;
		GridData dataOptions = new GridData();
		compOptions.setLayout(layoutOptions);
		compOptions.setLayoutData(dataOptions);
		
		/////////

		// Option #1: Runtime
		data = new GridData();			
		// Spans both columns of the options panel so the radio button sits on its own row.
		data.horizontalSpan = 2;

		// Select the options to install a runtime 
		OptionSelectRuntime = new Button(compOptions, SWT.RADIO | SWT.LEFT);
		OptionSelectRuntime.setText(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeOptionRuntime")); //$NON-NLS-1$
		OptionSelectRuntime.setSelection(true);
		OptionSelectRuntime.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setEnabled();
				validate();
			}
		});
		OptionSelectRuntime.setLayoutData(data);
		
		/////////
		
		// Runtime home composite
		Composite compRuntimeHome = new Composite(compOptions,SWT.NONE);
		GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data2.grabExcessHorizontalSpace = true;
		data2.widthHint = HINT_WIDTH;
		data2.horizontalIndent = INDENT;
		GridLayout layout2 = new GridLayout();
		// Three columns hold label, field and browse button. The name and combo rows use a span of
		// 2 to fill the field and button columns.
		layout2.numColumns = 3;
		compRuntimeHome.setLayout(layout2);
		compRuntimeHome.setLayoutData(data2);
		
		/////////
		
		// Portal home selection panel
		// Select runtime drop down
		runtimeSelectLabel = new Label(compRuntimeHome, SWT.NONE);
		runtimeSelectLabel.setText(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeType")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 1;
		runtimeSelectLabel.setLayoutData(data);
		
		runtimeCombo = new Combo(compRuntimeHome, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		runtimeCombo.setLayoutData(data);
		runtimeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				comboBoxUpdated();
				validate();
			}
		});
		
		// Name of the runtime
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 1;
		runtimeNameLabel = new Label(compRuntimeHome, SWT.LEFT | SWT.SHADOW_OUT);
		runtimeNameLabel.setText(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeName")); //$NON-NLS-1$
		runtimeNameLabel.setLayoutData(data);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		runtimeName = new Text(compRuntimeHome, SWT.SINGLE | SWT.BORDER);
		runtimeName.setLayoutData(data);
		runtimeName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (event.widget == runtimeName) {
					validate();
				}
			}
		});
		
		// Portal home label
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.grabExcessHorizontalSpace = false;
		data.horizontalSpan = 1;
		runtimePortalPathLabel = new Label(compRuntimeHome, SWT.LEFT | SWT.SHADOW_OUT);
		runtimePortalPathLabel.setText(WPSRuntimeUIPlugin.getResource("%runtimeTypeWPSLocation")); //$NON-NLS-1$
		runtimePortalPathLabel.setLayoutData(data);
		
		// Portal home path edit box
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wpsRuntimePath = new Text(compRuntimeHome, SWT.SINGLE | SWT.BORDER);
		wpsRuntimePath.setLayoutData(data);
		wpsRuntimePath.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (event.widget == wpsRuntimePath) {
					// Every keystroke pushes the typed path into the WPSRuntime adapter and
					// refreshes its test environment status before validation. This requires
					// runtime to be non-null, so a failed init() leaves this listener unusable.
					runtime.setWpsLocation(new Path(wpsRuntimePath.getText()));
					runtime.updateTestEnvironmentStatus();
					validate();
				}
			}
		});
		
		// Portal home browse	
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = false;
		browsePortalServer = new Button(compRuntimeHome, SWT.NONE);
		browsePortalServer.setText(WPSRuntimeUIPlugin.getResource("%browse1")); //$NON-NLS-1$
		browsePortalServer.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent se) {
				DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.NONE);
				dialog.setMessage(WPSRuntimeUIPlugin.getResource("%runtimeLocationWPS")); //$NON-NLS-1$

				// The dialog opens at the path currently typed. Cancelling returns null and leaves
				// the field unchanged.
				dialog.setFilterPath(wpsRuntimePath.getText());
				String selectedDirectory = dialog.open();
				
				if (selectedDirectory != null) {
					wpsRuntimePath.setText(selectedDirectory);
				}
			}
		});
		browsePortalServer.setLayoutData(data);
		
		/////////
		
		// WebSphere home label
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.grabExcessHorizontalSpace = false;
		data.horizontalSpan = 1;
		runtimeWASPathLabel = new Label(compRuntimeHome, SWT.LEFT | SWT.SHADOW_OUT);
		runtimeWASPathLabel.setText(WPSRuntimeUIPlugin.getResource("%runtimeTypeWASLocation")); //$NON-NLS-1$
		runtimeWASPathLabel.setLayoutData(data);		
		
		// WebSphere home path edit box
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		runtimePath = new Text(compRuntimeHome, SWT.SINGLE | SWT.BORDER);
		runtimePath.setLayoutData(data);
		runtimePath.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (event.widget == runtimePath) {
					// The WebSphere path is stored as the working copy's own location. The Portal
					// path is kept separately on the WPSRuntime adapter.
					runtimeWC.setLocation(new Path(runtimePath.getText()));
					runtime.updateTestEnvironmentStatus();
					validate();
				}
			}
		});
		
		// WebSphere home browse button	
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = false;
		browseAppServer = new Button(compRuntimeHome, SWT.NONE);
		browseAppServer.setText(WPSRuntimeUIPlugin.getResource("%browse2")); //$NON-NLS-1$
		browseAppServer.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent se) {
				DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.NONE);
				dialog.setMessage(WPSRuntimeUIPlugin.getResource("%runtimeLocationWAS")); //$NON-NLS-1$

				dialog.setFilterPath(runtimePath.getText());
				String selectedDirectory = dialog.open();
				
				if (selectedDirectory != null) {
					runtimePath.setText(selectedDirectory);
				}
			}
		});
		browseAppServer.setLayoutData(data);
		
		/////////
		/////////
		
		// Spacer
		spacinglabel = new Label(compOptions,SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		spacinglabel.setLayoutData(data);
		
		/////////
		
		// Option #2: Stub installation
		data = new GridData();			
		data.horizontalSpan = 2;

		// Select installation of a stub runtime 
		OptionSelectStub = new Button(compOptions, SWT.RADIO | SWT.LEFT);
		OptionSelectStub.setText(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeOptionStub")); //$NON-NLS-1$
		OptionSelectStub.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setEnabled();
				validate();
			}
		});
		OptionSelectStub.setLayoutData(data);
		
		/////////
		
		// Instructions for the stub option
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.widthHint = HINT_WIDTH;
		data.horizontalSpan = 2;
		data.horizontalIndent = INDENT;
		stubInstallInstructions = new Text(compOptions, SWT.WRAP | SWT.READ_ONLY);
		stubInstallInstructions.setText(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeInstructionsStub")); //$NON-NLS-1$
		stubInstallInstructions.setLayoutData(data);

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		
		/////////
		
		// List of the runtime type names
		runtimeList = new TextLabelList(compOptions, 2, INDENT);

		/////////////////////////////////////
		
		init();
		validate();
		setControl(comp);
	}

	/**
	 * Create a read-only text label in its own composite.
	 */
	protected Text createTextLabel(Composite parent, String labelKey, int span, int indent) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 1;
		layout1.marginHeight = 0;
		layout1.marginWidth = 0;
		comp.setLayout(layout1);
		GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data2.horizontalSpan = span;
		data2.horizontalIndent = indent;
		comp.setLayoutData(data2);
		
		// The text is shown exactly as given, not looked up as a resource key, and callers pass
		// plain runtime type names.
		Text label = new Text(comp, SWT.READ_ONLY);
		label.setText(labelKey);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Creates the initial runtime working copy and fills the controls.
	 */
	public void init() {
		// The combo starts on the first required type, so index 0 is recorded as already applied.
		// Re-selecting it in comboBoxUpdated() then does not recreate the working copy.
		oldRuntimeComboIndex = 0;
		// With a null or empty type array, no working copy is created and the combo stays empty.
		// validate() then leaves the page invalid in runtime mode.
		if (requiredRuntimeTypes != null && requiredRuntimeTypes.length > 0) {
			if (requiredRuntimeTypes[0] != null) {
				IRuntimeType runtimeType = requiredRuntimeTypes[0];
				
				try {
				if (runtimeType != null) {
						runtimeWC = runtimeType.createRuntime(null, new NullProgressMonitor());
						runtime = (WPSRuntime) runtimeWC.loadAdapter(WPSRuntime.class, null);
				}			
				// Runs even when the runtime type was null or createRuntime threw, so runtimeWC
				// may still be unset at this point.
				if (runtimeWC.getLocation() != null)	{
					runtimePath.setText(runtimeWC.getLocation().toOSString());
							RuntimeDelegate runtimeWCD = (RuntimeDelegate) runtimeWC.getAdapter(RuntimeDelegate.class);
							if ( runtimeWCD instanceof WPSRuntime) {
							// Fills the Portal field only when the working copy adapts to
							// WPSRuntime; otherwise that field keeps whatever text it had.
							wpsRuntimePath.setText((((WPSRuntime)runtimeWCD).getWpsLocation().toOSString()));
							}
					} else {
				runtimePath.setText(""); //$NON-NLS-1$
						wpsRuntimePath.setText(""); //$NON-NLS-1$
					}
				} catch (CoreException e) {
				}

				if (runtimeWC != null && runtimeName != null) {
					runtimeName.setText(runtimeWC.getName());
				}
				
				if (runtimeCombo != null && runtimeList != null) {
					int size = requiredRuntimeTypes.length;
					for (int i = 0 ; i < size ; i ++) {
						if (requiredRuntimeTypes[i] != null) {
							String name = requiredRuntimeTypes[i].getName();
							runtimeCombo.add(name);
							runtimeList.add(name);
						}
					}
					
					// The combo shows the first type's name, which matches oldRuntimeComboIndex =
					// 0 as long as requiredRuntimeTypes[0] is non-null; that is checked above, so
					// the entries line up with the indices.
					runtimeCombo.setText(requiredRuntimeTypes[0].getName());
				}
			}
		}
		setMessage(WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeDefaultMessage"), NONE); //$NON-NLS-1$
			
		// The runtime option is selected at start, so the stub instructions and name list begin
		// disabled to match.
		if (stubInstallInstructions != null && runtimeList != null) {
			stubInstallInstructions.setEnabled(false);
			runtimeList.setEnabled(false);
		}
			
	}

	public void comboBoxUpdated()
	{
		// The combo box changed!
		if (runtimeCombo != null) {
			int curRuntimeComboIndex = runtimeCombo.getSelectionIndex();
			// The selection index is used directly as an index into requiredRuntimeTypes. This
			// only lines up when no null entries were skipped while the combo was filled in
			// init(), because each skipped null shifts every later combo entry down by one.
			if (curRuntimeComboIndex != oldRuntimeComboIndex &&
				requiredRuntimeTypes != null &&
				requiredRuntimeTypes[curRuntimeComboIndex] != null)
			{
				oldRuntimeComboIndex = curRuntimeComboIndex;
				IRuntimeType type = requiredRuntimeTypes[curRuntimeComboIndex];
				try {
					// Choosing another type discards the current working copy and creates a fresh
					// one, so the name and both paths entered so far are lost. The fields are
					// cleared below to match.
					runtimeWC = type.createRuntime(null, new NullProgressMonitor());
					runtime = (WPSRuntime) runtimeWC.loadAdapter(WPSRuntime.class, null);
				} catch (CoreException e) {
				}

				// If createRuntime throws, runtimeWC still holds the previous type's working copy
				// while oldRuntimeComboIndex already points at the new one.
				if (runtimeWC != null) {
					runtimeName.setText(runtimeWC.getName());
					// Clearing these fields fires their modify listeners. Those listeners write an
					// empty path into the new working copy and re-validate it.
					wpsRuntimePath.setText(""); //$NON-NLS-1$
					runtimePath.setText(""); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Notifies the wizard of the status of this page.
	 */
	public void validate() {
		String m = WPSRuntimeUIPlugin.getResource("%sampleTargetRuntimeDefaultMessage");		
		int s = NONE;
		
		if (OptionSelectRuntime != null && OptionSelectRuntime.getSelection()) {
			isValid = false;
			
			if (runtimeWC != null) {
				// Only the WebSphere path is read here. An empty value becomes a single space, so
				// installationPath is never empty after a check in runtime mode.
				installationPath = runtimePath.getText().trim();
				if (installationPath.length() == 0) 
						installationPath = " "; //$NON-NLS-1$
				
				// Whether the page is valid depends entirely on the working copy's own validation.
				// OK makes it valid, INFO shows a message but keeps it invalid, and any other
				// severity shows the status message as an error.
				IStatus status = runtimeWC.validate(new NullProgressMonitor());
				if (status.getSeverity() == IStatus.OK) {
					// runtime is OK and ready to be install
					isValid = true;
				} else if (status.getSeverity() == IStatus.INFO ) {
					// runtime reports information
					s = INFORMATION;
					m = status.getMessage();
				} else {
					s = ERROR;
					m = status.getMessage();
				}
			}
			
			// The wizard is told about the result and the buttons are refreshed on every
			// validation, so Finish follows the current state. With no working copy, isValid stays
			// false.
			wizard.setValid(isValid);
			wizard.getContainer().updateButtons();
		} else if (OptionSelectStub != null && OptionSelectStub.getSelection()) {
			// Stub mode is always valid, whatever the runtime fields contain, and shows a warning
			// message instead of the default one.
			wizard.setValid(true);
			wizard.getContainer().updateButtons();
			m = WPSRuntimeUIPlugin.getResource("%sampleTargetWarningSample"); 
			s = WARNING;
		}
		setMessage(m, s);
	}

	/**
	 * Set the enabled state of the controls on this page based on the
	 * selected option.
	 */
	public void setEnabled()	{
		// When neither radio is selected, nothing changes. That case only arises before the
		// buttons exist.
		if (OptionSelectRuntime != null && OptionSelectRuntime.getSelection()) {
			setOptionRuntimeEnabled(true);
			setOptionStubEnabled(false);
		} else if (OptionSelectStub != null && OptionSelectStub.getSelection()) {
			setOptionRuntimeEnabled(false);
			setOptionStubEnabled(true);
		}		
	}
	
	/*
	 * Sets enabled state to all items of the runtime option
	 */
	public void setOptionRuntimeEnabled(boolean isEnabled)	{

		if 	(runtimePortalPathLabel != null) 
		runtimePortalPathLabel.setEnabled(isEnabled);
		
		if 	(runtimeWASPathLabel != null) 
		runtimeWASPathLabel.setEnabled(isEnabled);
		
		if (runtimePath != null) 
		 	runtimePath.setEnabled(isEnabled); 
		
		if (wpsRuntimePath != null) 
		 	wpsRuntimePath.setEnabled(isEnabled); 
		
		if 	(runtimeNameLabel != null) 
		 	 runtimeNameLabel.setEnabled(isEnabled); 
		
		if 	(runtimeName != null) 
		  	runtimeName.setEnabled(isEnabled);	 
		
		if 	(browsePortalServer != null) 
			browsePortalServer.setEnabled(isEnabled); 
		
		if 	(browseAppServer != null) 
		 	browseAppServer.setEnabled(isEnabled); 

		if 	(runtimeCombo != null) 
		 	 runtimeCombo.setEnabled(isEnabled); 
		
		if 	(runtimeSelectLabel != null) 
		 	 runtimeSelectLabel.setEnabled(isEnabled); 
		
	}

	/*
	 * Set enabled state to all items of the stub option
	 */
	public void setOptionStubEnabled(boolean isEnabled)	{
		
		if (stubInstallInstructions != null)
			stubInstallInstructions.setEnabled(isEnabled);
		
		if (runtimeList != null)
			runtimeList.setEnabled(isEnabled);
	}

}
