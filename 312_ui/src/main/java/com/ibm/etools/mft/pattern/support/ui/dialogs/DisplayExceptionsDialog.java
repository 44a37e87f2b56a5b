/*
 * Shows a modal SWT dialog that lists pattern exceptions, one row each, and below the list shows
 * the selected exception's message and, for Java transforms, its stack trace lines. open builds
 * the widgets, fills the exceptions table, shows the first row's details and then runs its own
 * event loop until the shell is disposed. Each row keeps its PatternException as item data, which
 * displayCurrentException reads back whenever the selection changes. The transform kind comes from
 * the exception's extension point and falls back to the PHP transform name when there is none.
 */
package com.ibm.etools.mft.pattern.support.ui.dialogs;

import com.ibm.broker.pattern.api.PatternException;
import com.ibm.broker.pattern.api.PatternInstanceExtensionPoint;
import com.ibm.etools.mft.pattern.support.ui.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class DisplayExceptionsDialog extends Dialog {

	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 "  //$NON-NLS-1$
		+ "(c)Copyright Northwind Group 2010, 2015 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Group."; //$NON-NLS-1$

	/**
	 * Compared against the extension point's class name to choose the row icon and text and
	 * whether stack trace lines are shown.
	 */
	public static final String JAVA_PATTERN_INSTANCE_TRANSFORM = "com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform"; //$NON-NLS-1$

	public static final String PHP_PATTERN_INSTANCE_TRANSFORM = "com.ibm.etools.mft.pattern.support.php.PhpPatternInstanceTransform"; //$NON-NLS-1$

	/**
	 * Keys looked up in the extension point's configuration map to build the script row text.
	 */
	private static final String PLUGIN_KEY_NAME = "pluginId";  //$NON-NLS-1$
	private static final String RELATIVE_PATH_KEY_NAME = "relativePath"; //$NON-NLS-1$
	private static final String PLUGIN_JAVA_CLASS = "class"; //$NON-NLS-1$

	/**
	 * Becomes true only when the Close button is pressed; closing the shell any other way leaves
	 * it at its initial false.
	 */
	private boolean result;
	// Shell
	private Shell shlGroup;
	private String heading;
	private Composite composite;
	private Label lblBanner;
	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	private Display display;
	private Button btnClose;
	private Table tableExceptions;
	private Label lblExceptionMessage;
	private Text textException;
	private Table tableStackTrace;
	private Label lblStackTrace;

	private PatternException[] patternExceptions;

	/**
	 * Sets the dialog text to the same heading that open later puts on the shell it creates.
	 */
	public DisplayExceptionsDialog(Shell parent, PatternException[] patternExceptions) {
		super(parent);
		final String heading = Messages.getString("DisplayExceptionsDialog.txtCodeBannerTitle.text"); //$NON-NLS-1$
		setText(heading);
		this.patternExceptions = patternExceptions;
		this.heading = heading;
	}

	/**
	 * createContents must run first because every later step uses its widgets, and
	 * populateExceptionsTable must come before displayCurrentException, which reads the table
	 * selection. The call blocks until the shell is disposed and then returns result.
	 */
	public boolean open() {
		Shell parent = getParent();
		display = parent.getDisplay();
		createContents();
		shlGroup.pack();
		shlGroup.open();
		shlGroup.setText(heading);
		shlGroup.setTabList(new Control[] { composite });
		populateExceptionsTable();
		displayCurrentException();

		// Standard SWT modal loop: dispatch pending events and sleep when there are none, so
		// control returns only after close.
		while (!shlGroup.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	@SuppressWarnings("unused")
	private void createContents() {
		// APPLICATION_MODAL blocks input to the application's other shells while this dialog is
		// open.
		shlGroup = new Shell(getParent(), SWT.TITLE | SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE);
		shlGroup.setImage(ImageResources.getPatternImage());
		shlGroup.setSize(600, 581);
		composite = new Composite(shlGroup, SWT.NONE);
		// Children are placed with fixed pixel bounds rather than a layout manager, so any new
		// widget needs explicit bounds.
		composite.setBounds(0, 0, 712, 549);

		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("DisplayExceptionsDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
		txtCodeBannerPrompt.setBounds(20, 35, 682, 19);

		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
		txtCodeBannerTitle.setText(Messages.getString("DisplayExceptionsDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
		txtCodeBannerTitle.setBounds(10, 10, 692, 19);

		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(712, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

		// Its listener sets result before closing, so open reports that the dialog was dismissed
		// with Close.
		btnClose = new Button(composite, SWT.NONE);
		btnClose.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = true;
				shlGroup.close();
			}
		});
		btnClose.setBounds(590, 512, 112, 27);
		btnClose.setText(Messages.getString("DisplayExceptionsDialog.btnClose.text")); //$NON-NLS-1$

		tableExceptions = new Table(composite, SWT.BORDER);
		tableExceptions.setBounds(10, 66, 692, 135);

		lblExceptionMessage = new Label(composite, SWT.NONE);
		lblExceptionMessage.setBounds(10, 222, 160, 13);
		lblExceptionMessage.setText(Messages.getString("DisplayExceptionsDialog.lblExceptionMessage.text")); //$NON-NLS-1$

		textException = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		textException.setBounds(176, 222, 526, 19);

		tableStackTrace = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		tableStackTrace.setBounds(10, 275, 692, 227);

		lblStackTrace = new Label(composite, SWT.NONE);
		lblStackTrace.setBounds(10, 256, 692, 13);
		lblStackTrace.setText(Messages.getString("DisplayExceptionsDialog.lblStackTrace.text")); //$NON-NLS-1$

		// Each selection change rebuilds the message and stack trace panel for the newly chosen
		// exception.
		tableExceptions.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				displayCurrentException();
			}
		});
		// Tab order moves from the exception list to the stack trace and then to Close.
		composite.setTabList(new Control[] { tableExceptions, tableStackTrace, btnClose });

	}

	/**
	 * Get the extension class (or PHP if null) from the exception
	 */
	private String getExtensionClass(PatternException e) {
		PatternInstanceExtensionPoint pie = e.getExtensionPoint();
		String extensionClass = PHP_PATTERN_INSTANCE_TRANSFORM;
		if (pie != null) {
			extensionClass = pie.getExtensionClass();
		}
		return extensionClass;
	}

	private void displayCurrentException() {
		// Clears old rows first, otherwise switching exceptions would append one trace to the
		// previous one.
		tableStackTrace.removeAll();
		TableItem[] currSelection = tableExceptions.getSelection();
		// nothing selected, select the first item so the stack trace works
		if (currSelection.length == 0) {
			tableExceptions.setSelection(0);
			currSelection = tableExceptions.getSelection();
		}
		// The data was attached by populateExceptionsTable, so it is always a PatternException
		// here.
		PatternException e = (PatternException) currSelection[0].getData();
		String exceptionMessage = e.getMessage();
		String extensionClass = getExtensionClass(e);
		textException.setText(exceptionMessage);

		// Java transforms get one row per stack trace string; for example, three strings give
		// three rows, each with the frame icon.
		if (extensionClass.equals(JAVA_PATTERN_INSTANCE_TRANSFORM)) {
			for (String st : e.getStackTrace()) {
				TableItem item = new TableItem(tableStackTrace, SWT.NONE);
				item.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.support.ui", "icons/frame.gif")); //$NON-NLS-1$
				item.setText(st);
			}
		}

		// PHP transforms have no stack trace to show, so a single row says so; any other class
		// name leaves the table empty.
		if (extensionClass.equals(PHP_PATTERN_INSTANCE_TRANSFORM)) {
			TableItem item = new TableItem(tableStackTrace, SWT.NONE);
			item.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.support.ui", "icons/frame.gif")); //$NON-NLS-1$
			item.setText(Messages.NoStackTrace);
		}
	}

	/**
	 * A null array leaves the exceptions table empty.
	 */
	private void populateExceptionsTable() {
		if (patternExceptions != null) {
			for (PatternException e : patternExceptions) {
				PatternInstanceExtensionPoint pie = e.getExtensionPoint();
				Map<String, String> config = null;
				TableItem item = new TableItem(tableExceptions, SWT.NONE);
				item.setData(e);

				// default is php if there is no extension point
				String extensionClass = PHP_PATTERN_INSTANCE_TRANSFORM;
				// The configuration is only read when an extension point exists; otherwise config
				// stays null and the PHP branch keeps the exception message as row text.
				if (pie != null) {
					extensionClass = pie.getExtensionClass();
					config = pie.getConfiguration();
				}
				// Java rows show the class named under the "class" key, not the exception message.
				if (extensionClass.equals(JAVA_PATTERN_INSTANCE_TRANSFORM)) {
					item.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.support.ui", "icons/java.gif")); //$NON-NLS-1$
					String className = config.get(PLUGIN_JAVA_CLASS);
					item.setText(Messages.InvokesJavaClass + " " + className); //$NON-NLS-1$
				} else {
					// The message is the fallback text, replaced when configuration exists; for
					// example relativePath "scripts/a.php" and pluginId "p" give the RunsScript
					// text, then " scripts/a.php (p)".
					item.setText(e.getMessage());
					item.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.support.ui", "icons/php.gif")); //$NON-NLS-1$
					if (config != null) {
						String extensionPlugin = config.get(PLUGIN_KEY_NAME);
						String relativePath = config.get(RELATIVE_PATH_KEY_NAME);
						item.setText(Messages.RunsScript + " " + relativePath + " (" + extensionPlugin + ")"); //$NON-NLS-1$
					}
				}
			}
		}
	}

}
