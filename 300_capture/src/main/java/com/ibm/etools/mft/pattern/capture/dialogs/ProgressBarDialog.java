/*
 * Runs a modal progress dialog that checks each generate extension of a pattern on a background
 * thread. open builds the widgets, lists one table row per extension, starts ProcessThread and
 * pumps UI events until the shell is disposed, then returns result. The worker changes widgets
 * only through display.syncExec, marks a failing row with a warning icon and advances the progress
 * bar after each extension. With no failures it closes the dialog itself after a short pause; with
 * a failure it reveals the error banner and enables OK so the user closes it. The volatile
 * isClosed flag is how the buttons tell the worker to stop.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.utility.ClassSearch;
import com.ibm.etools.mft.pattern.capture.editor.utility.ExtensionPointUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ReferencedProjectUtility;
import com.ibm.etools.mft.pattern.support.ProjectUtility;
import com.ibm.patterns.capture.GenerateExtensionType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.ReferencedProjectType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ProgressBarDialog extends Dialog
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	private Button btnCancel;
	private ProgressBar progressBar;
	private Display display = null;
	private Shell shlValidate;
	private PatternType pattern;
	/**
	 * Stays true unless Cancel is pressed, so the worker's automatic close after a clean run
	 * reports success.
	 */
	private boolean result = true;
	/**
	 * Written by the button handlers on the UI thread and read by the worker between steps;
	 * volatile makes each write visible to the worker without locking.
	 */
	private volatile boolean isClosed = false;
	private Composite composite;
	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	private Label lblBanner;
	private Label lblProgress;
	private Text txtProgress;
	private Label lblErrorMessage;
	private Text txtErrorMessage;
	private ProcessThread processThread;
	private Button btnOK;
	private Table tableCode;
	
	public ProgressBarDialog(Shell parent, PatternType pattern)
	{
		super(parent);
		
		this.pattern = pattern;
	}

	public boolean open()
	{
		createContents();
		shlValidate.open();
		shlValidate.layout();
		// The table is filled before the worker starts, so row index i matches extension index i
		// when displayError marks a row.
		recreateCodeTable();

		// The thread takes its own array of the extensions in its constructor, fixing the list it
		// walks.
		processThread = new ProcessThread(pattern);
		processThread.start();

		display = Display.getDefault();

		while (!shlValidate.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}

	protected void createContents()
	{
		// Without SWT.CLOSE there is no close box, so only the buttons or the worker close this
		// shell.
		shlValidate = new Shell(getParent(), SWT.TITLE | SWT.PRIMARY_MODAL);
		display = shlValidate.getDisplay();
		shlValidate.setSize(640, 529);
		shlValidate.setText(Messages.getString("ProgressBarDialog.shlValidate.text")); //$NON-NLS-1$
		shlValidate.setLayout(null);
		shlValidate.setImage (ResourceManager.getPluginImage ("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/pattern.gif"));	//$NON-NLS-1$ //$NON-NLS-2$

		composite = new Composite(shlValidate, SWT.NONE);
		composite.setBounds(0, 0, 634, 500);

		lblErrorMessage = new Label(composite, SWT.NONE);
		lblErrorMessage.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblErrorMessage.setBounds(20, 36, 16, 16);
		lblErrorMessage.setVisible(false);
		lblErrorMessage.setImage(ResourceManager.getPluginImage ("com.ibm.etools.mft.pattern.capture.ui", "icons/warning.gif"));	//$NON-NLS-1$ //$NON-NLS-2$

		txtErrorMessage = new Text(composite, SWT.READ_ONLY);
		txtErrorMessage.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		txtErrorMessage.setText(Messages.getString("ProgressBarDialog.txtErrorMessage.text")); //$NON-NLS-1$
		txtErrorMessage.setBounds(42, 35, 582, 50);
		txtErrorMessage.setVisible(false);

		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("ProgressBarDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
		txtCodeBannerPrompt.setBounds(20, 35, 604, 50);

		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
		txtCodeBannerTitle.setText(Messages.getString("ProgressBarDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
		txtCodeBannerTitle.setBounds(10, 10, 614, 19);

		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(634, 100);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

		progressBar = new ProgressBar(composite, SWT.SMOOTH);
		progressBar.setBounds(10, 125, 614, 17);
		// The maximum equals the number of extensions, and onEndExtension sets the selection to
		// counter + 1, so with 4 extensions the bar reaches 4 of 4 after the last one.
		if (pattern != null){
			EList list = pattern.getPatternExtensions().getGenerateExtensions().getGenerateExtension();
			progressBar.setMaximum(list.size());
		}
		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.setBounds(543, 463, 81, 27);
		btnCancel.setText(Messages.getString("ProgressBarDialog.btnCancel.text")); //$NON-NLS-1$
		btnCancel.addSelectionListener(new SelectionAdapter()
		{
			// Cancel asks the worker to stop and closes at once only if it has already finished;
			// while it still runs the shell stays open and onFinish closes it when no failure was
			// recorded.
			public void widgetSelected(SelectionEvent e)
			{
				isClosed = true;
				result = false;
				if (!processThread.isAlive())
					shlValidate.close();
			}
		});
				
		lblProgress = new Label(composite, SWT.NONE);
		lblProgress.setBounds(10, 103, 16, 16);
		
		txtProgress = new Text(composite, SWT.READ_ONLY);
		txtProgress.setBounds(32, 103, 592, 19);
		
		btnOK = new Button(composite, SWT.NONE);
		btnOK.setEnabled(false);
		btnOK.setBounds(456, 463, 81, 27);
		btnOK.setText(Messages.getString("ProgressBarDialog.btnOK.text"));
		
		tableCode = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		tableCode.setBounds(10, 148, 614, 309);
		tableCode.setHeaderVisible(false);
		tableCode.setLinesVisible(false);

		// OK is enabled only by displayFinalError, so it is reachable just after a run that found
		// a failure.
		btnOK.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				isClosed = true;
				result = true;
				shlValidate.close();
			}
		});
		
		// Only the buttons are in the tab order; the table is shown but skipped by Tab.
		composite.setTabList(new Control[]{btnOK, btnCancel});
		shlValidate.setTabList(new Control[]{composite});
	}

	
	// Rebuild the table with one row per generate extension of the pattern
	private void recreateCodeTable()
	{
		// Skips everything if the table was never created; removeAll clears rows left from an
		// earlier fill.
		if (tableCode != null)
		{
			if (tableCode.getItemCount() > 0)
				tableCode.removeAll();
			
			EList list = pattern.getPatternExtensions().getGenerateExtensions().getGenerateExtension();

			for (int i = 0; i < list.size(); i++)
			{
				TableItem item = new TableItem (tableCode, SWT.NONE);
				GenerateExtensionType extension = (GenerateExtensionType)list.get(i);
				item.setData(extension);
				String plugin = ExtensionPointUtility.getPlugin(extension);
				// A fixed transform class name marks Java extensions, whose rows name the Java
				// class; all other rows name the script and its plug-in id. The worker picks Java
				// or script checking with IsJavaExtension instead.
				if (extension.getExtensionClass().equals("com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform")){
					item.setImage(ImageResources.getJavaTargetImage());
					String javaClass = ExtensionPointUtility.getJavaClass(extension);
					item.setText(Editor.invokesJavaClass+" "+javaClass);
				} else {
					item.setImage(ImageResources.getScriptTargetImage());
					String script = ExtensionPointUtility.getScript(extension);
					item.setText(Editor.runsScript+" "+script+" ("+plugin+")");
				}
			}
		}		
	}

	class ProcessThread extends Thread
	{
		/**
		 * Pauses in milliseconds for Thread.sleep: the poll interval for a class search, the pause
		 * before an automatic close and the delay that keeps each progress message readable.
		 */
		private static final int THREAD_WAIT_TIME = 100;
		private static final int CLOSE_MESSAGE_TIME = 1000;
		private static final int PAUSE_MESSAGE_TIME = 250;
		private PatternType pattern;
		private GenerateExtensionType[] generateExtensions;

		public ProcessThread(PatternType pattern)
		{
			this.pattern = pattern;
			loadExtensionsFromModel();
		}

		public void loadExtensionsFromModel(){
			EList list = pattern.getPatternExtensions().getGenerateExtensions().getGenerateExtension();
			// The array is a snapshot of the model list, so later edits to the pattern do not
			// change what this run checks.
			generateExtensions = (GenerateExtensionType[])list.toArray(new GenerateExtensionType[0]);
		}

		/**
		 * syncExec blocks the worker until the progress icon and text show the extension about to
		 * be checked.
		 */
		private void onStartExtension(int counter)
		{
			final GenerateExtensionType generateExtension = generateExtensions[counter];
			final String extensionClass = generateExtension.getExtensionClass();
			display.syncExec(new Runnable() {
				public void run(){
					if (extensionClass.equals("com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform")){
						lblProgress.setImage (ImageResources.getJavaTargetImage());
						String javaClass = ExtensionPointUtility.getJavaClass(generateExtension);
						txtProgress.setText(Editor.validatingJava+" "+javaClass);
					} else {
						String plugin = ExtensionPointUtility.getPlugin(generateExtension);
						lblProgress.setImage (ImageResources.getScriptTargetImage());
						String script = ExtensionPointUtility.getScript(generateExtension);
						txtProgress.setText(Editor.validatingScript+" "+script+" ("+plugin+")");
					}
				}
			});
		}
		private void onEndExtension(int counter)
		{
			// counter is zero-based, so finishing extension 0 moves the bar to 1.
			final int finalCounter = counter+1;
			display.syncExec(new Runnable() {
				public void run(){
					progressBar.setSelection(finalCounter);
				}
			});
		}

		/**
		 * Without failures it waits CLOSE_MESSAGE_TIME so the finished bar stays visible, skipping
		 * the wait after Cancel or OK, then disables Cancel and closes the shell on the UI thread.
		 * With failures it only shows the error banner and leaves closing to the user. An
		 * exception here, such as an interrupted sleep, ends the method without closing.
		 */
		private void onFinish(boolean hasErrors)
		{
			try
			{
				if (hasErrors) displayFinalError();
				
				// If no errors then success ...
				if (!hasErrors)
				{
					if (!isClosed)
						Thread.sleep (CLOSE_MESSAGE_TIME);

					display.syncExec(new Runnable() {
						public void run()
						{
							btnCancel.setEnabled(false);
							shlValidate.close();
						}
					});
				}
			}
			catch (Exception ex)
			{
			}
		}

		/**
		 * Marks the table row of the same index with a warning icon and always returns false, so
		 * callers can return its value as their failure result.
		 */
		private boolean displayError(final int count)
		{
			display.syncExec(new Runnable() {
				public void run()
				{
					tableCode.getItem(count).setImage(ResourceManager.getPluginImage ("com.ibm.etools.mft.pattern.capture.ui", "icons/smallwarning.gif"));	//$NON-NLS-1$ //$NON-NLS-2$
				}});

			// Failure
			return false;
		}

		// Display a summary error message and enable the OK key button so the user can
		// return to try and address this error. By enabling the OK button we have a closed
		// loop
		private void displayFinalError()
		{
			display.syncExec(new Runnable() {
				public void run()
				{
					txtCodeBannerPrompt.setVisible(false);
					lblErrorMessage.setVisible(true);
					txtErrorMessage.setVisible(true);
					btnOK.setEnabled(true);
				}});
		}

		/**
		 * Starts a class search for the extension's Java class in its plug-in and polls it every
		 * THREAD_WAIT_TIME ms until finished. Cancel during the wait returns true, so a cancelled
		 * search is not counted as a failure. If startSearch returns false there is no wait and
		 * the project is checked directly; no project found means failure.
		 */
		private boolean processJavaExtension(final int counter) throws Exception{
			GenerateExtensionType extension = generateExtensions[counter];
			String javaClass = ExtensionPointUtility.getJavaClass(extension);
			String plugin = ExtensionPointUtility.getPlugin(extension);
			ClassSearch search = new ClassSearch(plugin, javaClass);
			if (search.startSearch()){
				while (!search.isFinished()){
					Thread.sleep(THREAD_WAIT_TIME);
					if (isClosed) return true;
				}
			}
			if (search.getProject() == null){
				return displayError(counter);
			}
			return true;
		}
		
		/**
		 * Fails when the plug-in id maps to no project, when the script path is not found in that
		 * project, or when a named referenced project is missing from the pattern or disabled. An
		 * empty project name skips the referenced-project check.
		 */
		private boolean processScriptExtension(final int counter){
			GenerateExtensionType extension = generateExtensions[counter];
			String plugin = ExtensionPointUtility.getPlugin(extension);
			String script = ExtensionPointUtility.getScript(extension);
			String projectName = ExtensionPointUtility.getProjectName(extension);
			IProject pluginProject = ProjectUtility.getProjectForPluginId(plugin);
			if (pluginProject == null){
				return displayError(counter);
			}
			IResource file = pluginProject.findMember(script);
			if (file == null || !file.exists()){
				return displayError(counter);
			}
			if (projectName.length() > 0){
				ReferencedProjectType referencedProject = ReferencedProjectUtility.getReferencedProjectByName(pattern, projectName);
				if (referencedProject == null || !referencedProject.isEnabled()){
					return displayError(counter);
				}
			}
			return true;
		}
		
		
		/**
		 * Walks the extensions in order: show the message, stop on cancel or a disposed display,
		 * pause so the message can be read, validate, then advance the bar. A failure is recorded
		 * but the loop goes on, so one run marks every failing row. An exception ends the loop
		 * early, and onFinish still runs with the failures seen so far. Example: three extensions
		 * with the second failing leave row 2 marked, the bar at 3 of 3, and the error banner with
		 * OK enabled.
		 */
		public void run()
		{
			boolean displayFailure = false;
			try
			{
				for (int counter = 0; counter < generateExtensions.length; counter++)
				{
					boolean isJava = ExtensionPointUtility.IsJavaExtension(generateExtensions[counter]);
					onStartExtension(counter);
					// Breaking here skips onEndExtension, so after a cancel the bar stops at the
					// last completed extension.
					if (isClosed || display.isDisposed()) break;

					Thread.sleep(PAUSE_MESSAGE_TIME);

					boolean result;
					if (isJava) result = processJavaExtension(counter);
					else result = processScriptExtension(counter);

					onEndExtension(counter);
					if (!result)
						displayFailure = true;
				}
			}
			catch (Exception ex)
			{
			}
			onFinish(displayFailure);

		}
	}

}
