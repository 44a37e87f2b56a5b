/*
 * Backs a wizard page where the user defines a JDBC provider by its name, description,
 * implementation class, classpath entries and native path entries. Edits to the name, description
 * and class fields, and each add or remove in the two path tables, go straight into the
 * DatabaseInfo the page holds, and getDatabaseInfo hands that object back. After each add or
 * remove, the path tables are rebuilt from that object. The updating flag stops the name and class
 * listeners from writing back while the page fills widgets itself. isPageComplete needs a class
 * name, a name and no duplicate-name error, and initializeTemplate can only copy a JDBCProvider in
 * after createControl has built the widgets.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ImageResource;
import com.ibm.etools.websphere.tools.v5.common.internal.util.StringClasspathDialog;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Wizard page for defining a JDBC provider
 */
public class  JDBCProviderWizardPage extends WizardPage {
	/**
	 * Model edited in place by the listeners and the add and remove methods; initialize replaces
	 * it with a new instance only when it is null.
	 */
	protected DatabaseInfo databaseInfo;
	/**
	 * Name the model had at construction; validateName skips the duplicate search while the field
	 * still equals it, so an existing provider being edited is not reported as a duplicate of
	 * itself.
	 */
	protected String initialName = null;

	/**
	 * True while the page or a listener is changing widget text, so the name and class listeners
	 * return at once instead of writing back or running again.
	 */
	protected boolean updating = false;

	protected Text nameText;
	protected Text descriptionText;
	protected Combo classNameCombo;
	/**
	 * A table, not a text field: each row is one classpath entry, and after each add or remove the
	 * rows match the model's classpath array in order.
	 */
	protected Table classpathText;
	protected Table nativepathText;

	/**
	 * Existing providers, cast to JDBCProvider in validateName; null turns the duplicate check
	 * off.
	 */
	protected List jdbcProviders;
	/**
	 * True while the current name matches an existing provider; validateName only touches the
	 * error message when this value flips.
	 */
	protected boolean hasError = false;
	
	private JDBCProviderHelper jdbcProviderHelper;

	/**
	 * Starts from an empty DatabaseInfo, then replaces the title and description set by the
	 * delegated constructor with this constructor's own.
	 */
	public JDBCProviderWizardPage(List jdbcProviders, JDBCProviderHelper curJdbcProviderHelper) {
		this(jdbcProviders, new DatabaseInfo(), curJdbcProviderHelper);
		setTitle(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderWizardPage_0));
		setDescription(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderWizardPage_1));
	}

	/**
	 * databaseInfo must not be null here, since its name is read at once to record initialName.
	 */
	public JDBCProviderWizardPage(List jdbcProviders, DatabaseInfo databaseInfo, JDBCProviderHelper curJdbcProviderHelper) {
		super(Messages.JDBCProviderWizardPage_2);
		
		this.jdbcProviders = jdbcProviders;
		this.jdbcProviderHelper = curJdbcProviderHelper;
		setTitle(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderWizardPage_3));
		setDescription(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderWizardPage_4));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("db_template_wiz"));

		this.databaseInfo = databaseInfo;
		initialName = databaseInfo.getName();
	}

	/**
	 * Does nothing until createControl has created the combo. Puts the provider's cleaned name
	 * into the description and copies its class name, or a fallback text, and both path lists into
	 * the widgets and the model. The name field is left alone. The setText calls fire the modify
	 * listeners, and the model setters that follow them decide the final stored values.
	 */
	public void initializeTemplate(JDBCProvider provider) {
		if (provider == null || classNameCombo == null)
			return;

		setTextFieldValue(descriptionText, cleanString(provider.getName()));
		databaseInfo.setDescription(cleanString(provider.getName()));

		if (provider.getImplementationClassName() != null) {
			classNameCombo.setText(provider.getImplementationClassName());
			databaseInfo.setClassName(provider.getImplementationClassName());
		} else {
			classNameCombo.setText(Messages.JDBCProviderWizardPage_5);
			databaseInfo.setClassName(Messages.JDBCProviderWizardPage_6);
		}

		// convertPath turns a null list into an empty array, so a provider with no paths clears
		// the table.
		String[] path = convertPath(provider.getClasspath());
		databaseInfo.setClasspaths(path);
		initializeTable(classpathText, path);
		path = convertPath(provider.getNativepath());
		databaseInfo.setNativepaths(path);
		initializeTable(nativepathText, path);
	}

	/**
	 * Always false, so the Next button stays disabled however complete the page is.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}

	protected IWizardContainer getContainer() {
		return super.getContainer();
	}

	/**
	 * @see DialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Must come before the convert*DLUsToPixels calls below, which depend on the font metrics
		// recorded here.
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Each row fills three cells: a label, a field, and either a spacer label or a button
		// panel. Leaving out a cell would shift every later widget.
		layout.numColumns = 3;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.dbdg0000");

		// Name controls
		Label label = new Label(composite, SWT.NONE);
		label.setText (WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_7));
		nameText = createTextField(composite);
		// Stores the trimmed name, rechecks it for duplicates and refreshes the buttons, since
		// page completeness depends on the name.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				databaseInfo.setName(nameText.getText().trim());
				validateName();
				getContainer().updateButtons();
				updating = false;
			}
		});
		whs.setHelp(nameText, "com.ibm.etools.websphere.tools.v51.dbdg0001");

		// Spacer
		label = new Label(composite, SWT.NONE);

		// Description controls
		label = new Label(composite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_8)); 
		descriptionText = createTextField(composite);
		// Unlike the other listeners it ignores updating, so it also stores the text set during
		// initialize and initializeTemplate, untrimmed.
		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				databaseInfo.setDescription(descriptionText.getText());
			}
		});
		whs.setHelp(descriptionText, "com.ibm.etools.websphere.tools.v51.dbdg0002");
		
		//spacer
		label = new Label(composite, SWT.NONE);

		// Implementation Class Name controls
		label = new Label(composite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_9)); 
		// Editable combo, so a class name not in the item list can be typed in.
		classNameCombo = new Combo(composite, SWT.NULL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		classNameCombo.setLayoutData(data);

		// The item list comes from the helper, which must be set before createControl runs.
		classNameCombo.setItems(jdbcProviderHelper.getImplementationClassNames());
		// Picking an item from the list is caught here, and typing is caught by the modify
		// listener below; both store the trimmed text and refresh the buttons.
		classNameCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				databaseInfo.setClassName(classNameCombo.getText().trim());
				getContainer().updateButtons();
				updating = false;
			}
		});
		classNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				databaseInfo.setClassName(classNameCombo.getText().trim());
				getContainer().updateButtons();
				updating = false;
			}
		});
		whs.setHelp(classNameCombo, "com.ibm.etools.websphere.tools.v51.dbdg0003");
		
		// spacer
		label = new Label(composite, SWT.NONE);

		// Classpath control
		label = new Label(composite, SWT.NONE);
		label.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_10)); 
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		classpathText = createTable(composite);
		whs.setHelp(classpathText, "com.ibm.etools.websphere.tools.v51.dbdg0004");

		Composite rightPanel = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = 0;
		rightPanel.setLayout(layout);
		rightPanel.setLayoutData(new GridData(GridData.FILL_BOTH));

		Button add = new Button(rightPanel, SWT.PUSH);
		add.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_11)); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 22;
		add.setLayoutData(data);
		// Lets the user pick several files at once. getFileNames gives bare names, so the chosen
		// directory is put in front of each one, with File.separator added when the normalised
		// directory does not already end with the checked text. For example, the directory C:\lib
		// with a.jar becomes C:\lib\a.jar when the separator is added.
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				FileDialog dialog = new FileDialog(getShell(), SWT.MULTI);
				dialog.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_12)); 
				dialog.setFilterExtensions(new String[] { Messages.JDBCProviderWizardPage_13 });
				dialog.setFilterPath(null);
				// The result of open() is ignored; the names are read from getFileNames so that
				// every selected file is used.
				dialog.open();
				String[] files = dialog.getFileNames();
				if (files != null) {
					String pathPrefix = dialog.getFilterPath();
					if (pathPrefix == null || pathPrefix.length() <= 0)
						pathPrefix = Messages.JDBCProviderWizardPage_15;
					else if (!pathPrefix.replace('\\', '/').endsWith(Messages.JDBCProviderWizardPage_14))
						pathPrefix += File.separator;
					// Null or empty names are skipped; each remaining file is added separately, so
					// the table is rebuilt once per file.
					for (int i = 0; i < files.length; i++) {
						if (files[i] != null && files[i].length() > 0)
							addClasspath(pathPrefix + files[i]);
					}
				}
			}
		});
		Button add2 = new Button(rightPanel, SWT.PUSH);
		add2.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_16)); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 22;
		add2.setLayoutData(data);
		add2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Adds the typed entry exactly as entered, with no prefix or check.
				StringClasspathDialog dialog = new StringClasspathDialog(getShell(), false);
				if (dialog.open() == WizardDialog.OK) {
					String pathPrefix = dialog.getClasspath();
					addClasspath(pathPrefix);
				}
			}
		});
		final Button remove = new Button(rightPanel, SWT.PUSH);
		remove.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_17)); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 22;
		remove.setLayoutData(data);
		// Starts disabled; the table's selection listener below enables it only while at least one
		// row is selected.
		remove.setEnabled(false);
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Sends every selected row index to removeClasspath, which keeps only the rows not
				// listed.
				int i[] = classpathText.getSelectionIndices();
				if (i != null)
					removeClasspath(i);
			}
		});
		classpathText.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (classpathText.getSelectionCount() > 0)
					remove.setEnabled(true);
				else
					remove.setEnabled(false);
			}
		});

		// Native path control
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderWizardPage_18)); 
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		nativepathText = createTable(composite);
		whs.setHelp(nativepathText, "com.ibm.etools.websphere.tools.v51.dbdg0005");

		rightPanel = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = 0;
		rightPanel.setLayout(layout);
		rightPanel.setLayoutData(new GridData(GridData.FILL_BOTH));

		add = new Button(rightPanel, SWT.PUSH);
		add.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_19)); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 22;
		add.setLayoutData(data);
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Picks a single file; open returns its full path, or null when cancelled, in
				// which case nothing is added.
				FileDialog dialog = new FileDialog(getShell(), SWT.SINGLE);
				dialog.setText(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderWizardPage_20)); 
				dialog.setFilterPath(null);
				String file = dialog.open();
				if (file != null) {
					addNativepath(file);
				}
			}
		});
		add2 = new Button(rightPanel, SWT.PUSH);
		add2.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_21)); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 22;
		add2.setLayoutData(data);
		add2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				StringClasspathDialog dialog = new StringClasspathDialog(getShell(), false);
				if (dialog.open() == WizardDialog.OK) {
					String pathPrefix = dialog.getClasspath();
					addNativepath(pathPrefix);
				}
			}
		});
		final Button remove2 = new Button(rightPanel, SWT.PUSH);
		remove2.setText(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_22)); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 22;
		remove2.setLayoutData(data);
		remove2.setEnabled(false);
		remove2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				int i[] = nativepathText.getSelectionIndices();
				if (i != null)
					removeNativepath(i);
			}
		});
		nativepathText.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (nativepathText.getSelectionCount() > 0)
					remove2.setEnabled(true);
				else
					remove2.setEnabled(false);
			}
		});

		// Runs only after every widget exists, because it writes into each of them.
		initialize();

		Dialog.applyDialogFont(composite);
		// The composite becomes the page's control after the dialog font has been applied to its
		// whole tree.
		setControl(composite);
	}

	/**
	 * Compares the raw field text, case-sensitive, with each provider's name and stops at the
	 * first match. For example, with providers A and B and initialName A, typing B sets the error,
	 * and going back to A skips the search and clears it. Buttons refresh only when the state
	 * changes.
	 */
	protected void validateName() {
		if (jdbcProviders == null)
			return;

		String name = nameText.getText();
		if (name == null)
			return;

		boolean duplicate = false;
		if (initialName == null || !initialName.equals(name)) {
			Iterator iterator = jdbcProviders.iterator();
			while (!duplicate && iterator.hasNext()) {
				JDBCProvider provider = (JDBCProvider) iterator.next();
				String oldName = provider.getName();
				if (name.equals(oldName))
					duplicate = true;
			}
		}

		// Nothing changed, so the message and buttons stay as they are.
		if (duplicate == hasError)
			return;

		hasError = duplicate;
		if (hasError) {
			setErrorMessage(WebSphereUIPlugin.getResourceStr(Messages.JDBCProviderWizardPage_23, name ));
		} else
			setErrorMessage(null);
		getContainer().updateButtons();
	}

	/**
	 * Single-line bordered field with a 300-pixel width hint, aligned to the top of its cell.
	 */
	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 300;
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Multi-select scrolling table, 300 by 60 pixels, so several rows can be removed at once.
	 */
	private Table createTable(Composite parent) {
		Table table = new Table(parent, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 300;
		data.heightHint = 60;
		table.setLayoutData(data);
		return table;
	}

	/**
	 * Copies the model into the widgets with updating set, so the name and class listeners do not
	 * validate or refresh buttons during setup. With no model it fills default texts and creates
	 * an empty DatabaseInfo.
	 */
	private void initialize() {
		updating = true;
		if (databaseInfo != null) {
			setTextFieldValue(nameText, databaseInfo.getName());
			setTextFieldValue(descriptionText, databaseInfo.getDescription());
			
			if (databaseInfo.getClassName() != null) {
				classNameCombo.setText(databaseInfo.getClassName());
			} else {
				classNameCombo.setText(Messages.JDBCProviderWizardPage_24);
			}
			
			String[] path = databaseInfo.getClasspaths();
			initializeTable(classpathText, path);
			path = databaseInfo.getNativepaths();
			initializeTable(nativepathText, path);
		} else {
			nameText.setText(Messages.JDBCProviderWizardPage_25);
			descriptionText.setText(Messages.JDBCProviderWizardPage_26);
			classNameCombo.setText(Messages.JDBCProviderWizardPage_27);
			databaseInfo = new DatabaseInfo();
			
			initializeTable(classpathText, new String[] {});
			initializeTable(nativepathText, new String[] {});
		}
		updating = false;
	}

	/**
	 * A null string gives a constant text. Otherwise each pass cuts out the one character at the
	 * found index and searches again, until no match is left.
	 */
	protected static String cleanString(String s) {
		if (s == null)
			return Messages.JDBCProviderWizardPage_28;

		for (int i = s.indexOf(Messages.JDBCProviderWizardPage_29); i >= 0; i = s.indexOf(Messages.JDBCProviderWizardPage_30)) {
			s = s.substring(0, i) + s.substring(i + 1);
		}
		return s;
	}

	private void setTextFieldValue(Text textField, String value) {
		if (textField != null) {
			if (value != null)
				textField.setText(value);
			else
				textField.setText(Messages.JDBCProviderWizardPage_31); 
		}
	}

	/**
	 * Clears the table first, so a null array leaves it empty; each value becomes one row with the
	 * jar image.
	 */
	private void initializeTable(Table table, String[] values) {
		table.removeAll();
		if (values == null)
			return;
		int size = values.length;
		for (int i = 0; i < size; i++) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(values[i]);
			item.setImage(0, ImageResource.getImage("classpathJar"));
		}
	}

	/**
	 * Returns the live model object the page has been editing, not a copy.
	 */
	public DatabaseInfo getDatabaseInfo() {
		return databaseInfo;
	}

	/**
	 * Reads the widgets directly, so it only makes sense after createControl. For example, a class
	 * name of only spaces trims to empty and leaves the page incomplete.
	 */
	public boolean isPageComplete() {
		String s = classNameCombo.getText().trim();
		if (s.length() == 0)
			return false;
		s = nameText.getText().trim();
		if (s.length() == 0)
			return false;
		return !hasError;
	}

	/**
	 * Null gives an empty array; the list must hold only Strings, or toArray into a String array
	 * throws ArrayStoreException.
	 */
	protected static String[] convertPath(List list) {
		if (list == null) {
			return new String[0];
		}
		String[] s = new String[list.size()];
		list.toArray(s);
		return s;
	}

	/**
	 * Builds an array one longer and appends at the end, without checking for duplicates. For
	 * example, [a.jar] plus b.jar gives [a.jar, b.jar]. It then rebuilds the table and refreshes
	 * the buttons.
	 */
	protected void addClasspath(String st) {
		String[] s = databaseInfo.getClasspaths();
		if (s == null) {
			s = new String[0];
		}
		String[] t = new String[s.length + 1];
		System.arraycopy(s, 0, t, 0, s.length);
		t[s.length] = st;
		databaseInfo.setClasspaths(t);
		initializeTable(classpathText, t);
		getContainer().updateButtons();
	}

	/**
	 * Keeps each entry whose index is not in indices and ignores out-of-range indices. For
	 * example, [a, b, c] with indices [2, 0, 7] leaves [b].
	 */
	protected void removeClasspath(int[] indices) {
		String[] s = databaseInfo.getClasspaths();
		if (s == null) {
			s = new String[0];
		}
		
		int size = s.length;
		
		List curClasspathLst = new ArrayList();

		for (int i=0; i<size; i++) {
			boolean match = false;
			for (int j=0; !match && j<indices.length; j++) {
				int index = indices[j];
				if (index >= 0 && index <size) {
					if (i == index)
						match = true;
				}
			}
			if (!match) {
				curClasspathLst.add(s[i]);
			}
		}
		String[] curClasspaths = (String[])curClasspathLst.toArray(new String[curClasspathLst.size()]);
		databaseInfo.setClasspaths(curClasspaths);
		initializeTable(classpathText, curClasspaths);
		getContainer().updateButtons();
	}

	/**
	 * Same append as addClasspath, but the buttons are not refreshed afterwards.
	 */
	protected void addNativepath(String st) {
		String[] s = databaseInfo.getNativepaths();
		if (s == null) {
			s = new String[0];
		}
		String[] t = new String[s.length + 1];
		System.arraycopy(s, 0, t, 0, s.length);
		t[s.length] = st;
		databaseInfo.setNativepaths(t);
		initializeTable(nativepathText, t);
	}

	/**
	 * Same filtering as removeClasspath, applied to the native paths; for example, [x, y] with
	 * indices [1] leaves [x].
	 */
	protected void removeNativepath(int[] indices) {
		String[] s = databaseInfo.getNativepaths();
		if (s == null) {
			s = new String[0];
		}
		
		int size = s.length;
		
		List curNativePathLst = new ArrayList();

		for (int i=0; i<size; i++) {
			boolean match = false;
			for (int j=0; !match && j<indices.length; j++) {
				int index = indices[j];
				if (index >= 0 && index <size) {
					if (i == index)
						match = true;
				}
			}
			if (!match) {
				curNativePathLst.add(s[i]);
			}
		}
		String[] curNativePaths = (String[])curNativePathLst.toArray(new String[curNativePathLst.size()]);
		databaseInfo.setNativepaths(curNativePaths);
		initializeTable(nativepathText, curNativePaths);
		getContainer().updateButtons();
	}
}
