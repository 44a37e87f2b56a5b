/*
 * Base wizard page that keeps a page's named controls, checks its input controls in tab order and
 * sets the page's messages and completion from the result. createControl must run first: it
 * records the parent composite that validatePage later walks to build its validation list, and
 * creates the listener that revalidates on text changes. Nested operation classes judge whether an
 * EouCommands run failed by looking for the operation's alltokens text or regular expression in
 * the command's standard output and error. Helpers also find a free TCP port, show a log file in a
 * dialog, locate wizard buttons by id and report whether Next or Back has focus, with strings
 * coming from the owning IEouWizard under the page's NL key.
 */
package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.EOUMessageDialog;
import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.widgets.EouSampleList;
import com.ibm.etools.mft.eou.widgets.EouTextControl;
import com.ibm.etools.mft.eou.widgets.IEouControl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public abstract class EouPage extends WizardPage implements IEouPage {

// -----------------------------------------------------------------------------
// Variable definitions 
// -----------------------------------------------------------------------------

	// static final
	public static final String copyright = "Licensed Material - Property of Sample Vendor Ltd. All Rights Reserved.";

	/**
	 * Shared listener created in createControl; each text change it receives reruns validatePage.
	 * Null until createControl has run.
	 */
	protected ModifyListener modifyListener;

	/**
	 * Prefix put before resource keys such as pagecomplete.promptmsg and err_file_io to find this
	 * page's strings.
	 */
	private String nlPageKey;
	/**
	 * Pixel width of one average character, set in createControl after dialog units are
	 * initialized; zero before that.
	 */
	private int meanCharWidth;
	/**
	 * Result of the last validatePage, returned by completePage and passed to setPageComplete.
	 */
	private boolean complete;
	/**
	 * True only while validatePage calls setPageComplete, so code reached from there can tell
	 * through validatingPage.
	 */
	private boolean validating;

	/**
	 * Set through setPageSettings; decides where getPlatformString gets its value and whether
	 * setVisible prints the control maps.
	 */
	private boolean standalone;

	/**
	 * When set, a fully valid page still stays incomplete and shows the pagecomplete.promptmsg2
	 * text.
	 */
	private boolean bAltPageCompletePrompt = false;
	/**
	 * When set, a fully valid page shows pagecomplete.promptmsg2 in place of the first completion
	 * prompt.
	 */
	private boolean bSecondPageCompletePrompt = false;

	//Composite of the page's control
	private Composite control = null;

	// Map of all controls on the page
	private HashMap controlMap = null;

	// List of EouTextControl, EouMultiLineTextBox or EouSampleList objects to be validated
	private Vector validateList = null;

// -----------------------------------------------------------------------------
// Methods 
// -----------------------------------------------------------------------------

	public final class DefaultOperation extends PatternMatchOperation {
		public DefaultOperation() {
			super();
		}

		/**
		 * For pages that pass themselves, as the OS-specific configuration pages do; the operation
		 * belongs to its enclosing page already, which is the page passed.
		 */
		public DefaultOperation(EouPage page) {
			this();
		}
	}

	/**
	 * Operation that fails when alltokens appears in neither the standard output nor the standard
	 * error of the command.
	 */
	public final class TokenPresentOperation extends EouOperation{
		public TokenPresentOperation() {
			super();
		}

		/** For pages that pass themselves (see DefaultOperation(EouPage)). */
		public TokenPresentOperation(EouPage page) {
			this();
		}

		/**
		 * Standard output is searched first and standard error only when the text is absent there.
		 * Example: output "done", error "" and alltokens "ERR" give -1 twice, so status is true.
		 */
		public boolean hasOperationFailed(EouCommands command) {
			boolean status = false;
			int index = command.getStdOutput().indexOf(alltokens);
			if (index == -1) {
				index = command.getStdError().indexOf(alltokens);
				if (index == -1) {
					status = true;
				}
			}
			return status;
		}
	}

	/**
	 * Inverse of TokenPresentOperation: the operation fails as soon as alltokens appears in either
	 * stream.
	 */
	public final class TokenNotPresentOperation extends EouOperation {
		public TokenNotPresentOperation() {
			super();
		}

		/** For pages that pass themselves (see DefaultOperation(EouPage)). */
		public TokenNotPresentOperation(EouPage page) {
			this();
		}

		/**
		 * Example: alltokens "ERR", output "ok", error "ERR 12" give -1 on the first search and 0
		 * on the second, so status is true.
		 */
		public boolean hasOperationFailed(EouCommands command) {
			boolean status = false;
			int index = command.getStdOutput().indexOf(alltokens);
			if (index == -1) {
				index = command.getStdError().indexOf(alltokens);
				if (index == -1) {
					status = false;
				} else {
					status = true;
				}
			} else {
				status = true;
			}
			return status;
		}
	}

	/**
	 * Failure follows the command set's own failure state, as EouSimpleOperation's does; for pages
	 * that pass themselves (see DefaultOperation(EouPage)).
	 */
	public final class SimpleOperation extends EouOperation {
		public SimpleOperation(EouPage page) {
			super();
		}

		public boolean hasOperationFailed(EouCommands command) {
			return command.hasFailed();
		}
	}

	/**
	 * Operation that fails unless the whole combined output matches alltokens as a regular
	 * expression.
	 */
	public class PatternMatchOperation extends EouOperation {
		public boolean hasOperationFailed(EouCommands command) {
			// With no pattern set the command is never judged failed.
			if(null == alltokens) return false;
			// Standard error is appended directly after standard output, so a pattern must cover
			// both in that order.
			String response = command.getStdOutput() + command.getStdError();
			int len = response.length();
			// A command that printed nothing counts as failed before the pattern is compiled.
			if (len == 0) return true;
			Pattern p;
			try{
				// DOTALL lets . cross line breaks, so "OK.*" matches "OK\nstarted\n"; a pattern
				// that fails to compile counts as failure.
				p = Pattern.compile(alltokens, Pattern.DOTALL);
			}catch (PatternSyntaxException pse) {
				return true;
			}
			Matcher m = p.matcher(response);
			// matches() requires the full response to match, not just a part of it.
			return !m.matches();
		}
	}

	/**
	 * Same checks as PatternMatchOperation with the final result inverted; the passed page is not
	 * used.
	 */
	public class PatternNotMatchOperation extends EouOperation {
		/** For pages that pass themselves (see DefaultOperation(EouPage)). */
		public PatternNotMatchOperation(EouPage page) {
			super();
		}

		public boolean hasOperationFailed(EouCommands command) {
			if(null == alltokens) return false;
			String response = command.getStdOutput() + command.getStdError();
			int len = response.length();
			if (len == 0) return true;
			Pattern p;
			try{
				p = Pattern.compile(alltokens, Pattern.DOTALL);
			}catch (PatternSyntaxException pse) {
				return true;
			}
			Matcher m = p.matcher(response);
			// Failure here is a full match; a null pattern still means not failed, while empty
			// output or a bad pattern still means failed.
			return m.matches();
		}
	}

	// ------------------------------------------------
	//  IEouPage
	// ------------------------------------------------
	public IEouPage getLastPage() {
		return null;
	}
	/**
	 * Null until addPageControl has been called at least once.
	 */
	public HashMap getPageControl() {
		return controlMap;
	}
	public void setPageSettings(ImageDescriptor imageDescriptor, boolean standalone) {
		this.standalone = standalone;
		setImageDescriptor(imageDescriptor);
	}

	public void setAltPageCompletePrompt(boolean bPrompt) {
		bAltPageCompletePrompt = bPrompt;
	}
	public void setSecondPageCompletePrompt(boolean bPrompt) {
		bSecondPageCompletePrompt = bPrompt;
	}

	/**
	 * Tries ports upward from init and returns the first one a ServerSocket can bind to; the
	 * socket is closed at once, so the port is only known to be free at the moment of the check.
	 * Example: with 8080 taken and 8081 free, the first bind fails, port becomes 8081 and 8081 is
	 * returned.
	 */
	public int getFreePort(int init) {

		int port = init;

		while (true) {
			try{
				// Attempt to open a server socket. If this succeeds, then no one is using the desired port
				ServerSocket ss = new ServerSocket(port);
				ss.close();
				return port;
			}

			catch (IOException e){
				// port is not free
				port = port + 1;
			}
		}
	}


	/**
	 * Display the contents of the given log file in an information dialog.
	 */
	public void displayLogInScrollableWindow(String logFilePathString) {
		// A null or empty path shows nothing, not even an error.
		if (logFilePathString == null || logFilePathString.length() == 0) return;

		File logFile = new File(logFilePathString);
		if (!logFile.exists()) {
			// Each failure path shows an error box whose text comes from the page's NL key plus
			// err_file_no_exist, err_not_found or err_file_io, with the file name substituted.
			String message  = getMessage(nlPageKey + "err_file_no_exist", new String[] {logFile.getName()});
			MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR);
			messageBox.setMessage(message);
			messageBox.open();
			return;
		}

		FileInputStream logfis = null;
		try {
			logfis = new FileInputStream(logFile.getPath());
		} catch (FileNotFoundException fnfe) {
			String message  = getMessage(nlPageKey + "err_not_found", new String[] {logFile.getName()});;
			MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR);
			messageBox.setMessage(message);
			messageBox.open();
			return;
		}

		try {
			BufferedReader in = null;
			in = new BufferedReader(new InputStreamReader(logfis,System.getProperty("file.encoding")));
			char[] buffer = new char[2048];
			// Sized from the file's length in bytes to limit buffer growth while reading.
			StringBuffer logBuffer = new StringBuffer((int)logFile.length());
			int chars_read;
			// Reads 2048 chars at a time until read returns -1 at end of stream.
			while ((chars_read=in.read(buffer)) > 0) {
				logBuffer.append(buffer,0,chars_read);
			}
			String logContents = logBuffer.toString();
			logfis.close();

			Shell shell = getShell();
			
			// The dialog title comes from the plugin's DefaultCfgWizPgThree.lbl_LogPath resource,
			// not from this page's key.
			EOUMessageDialog.openInformation(shell ,EouPlugin.getEouInstance().getResourceString("DefaultCfgWizPgThree.lbl_LogPath"), logContents);
		} catch (IOException ioe) {
			String message  = getMessage(nlPageKey + "err_file_io", new String[] {logFile.getName()});;
			MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR);
			messageBox.setMessage(message);
			messageBox.open();
		}

	}

	//--------------------------------------------------------------------------
	private void createValidationList(Composite control) {

		// Tab-list order fixes the order validatePage checks controls in, so the first invalid one
		// in tab order sets the message.
		Control[] array = control.getTabList();

		for (int i = 0; i < array.length; i++) {

			// A matching control is added without looking into its children; any other Composite
			// is searched recursively, and other widgets are ignored.
			if (array[i] instanceof EouTextControl
				|| array[i] instanceof EouMultiLineTextBox
				|| array[i] instanceof EouSampleList) {

				validateList.addElement(array[i]);
			} else if (array[i] instanceof Composite) {
				Composite subComp = (Composite) array[i];
				createValidationList(subComp);
			}
		}
	}

	//--------------------------------------------------------------------------
	private boolean searchButtons(Composite control, Integer buttonID) {

		// Depth-first over all children, not the tab list.
		Control[] array = control.getChildren();

		for (int i = 0; i < array.length; i++) {

			if (array[i] instanceof Composite) {

				Composite subComp = (Composite) array[i];
				if (searchButtons(subComp, buttonID)) {
					return true;
				}
			} else if (array[i] instanceof Button) {
				Button button = (Button) array[i];
				// The first button whose data equals the id decides the result: true if it holds
				// focus, false otherwise, and the search stops there.
				if (button.getData().equals(buttonID)) {
					if(button.isFocusControl())
						return true;
					else return false;
				}
			}
		}
		return false;
	}

	// ------------------------------------------------
	// EouPage
	// ------------------------------------------------	
	public EouPage(String nlKey) {
		// The page name is the NL key; the description is nlKey plus integrated.description from
		// the plugin, or "Test Wizard" when no plugin instance exists.
		super(
					nlKey,
					EouPlugin.getEouInstance() != null ?
							EouPlugin.getEouInstance().getResourceString(nlKey+"integrated.description") : new String("Test Wizard"),
							null
				);

		complete = false;
		validating = false;
		nlPageKey = nlKey;
	}

	// ------------------------------------------------
	// getNLPageKey
	// ------------------------------------------------	
	public String getNLPageKey() {
		return nlPageKey;
	}

	// ------------------------------------------------
	// getPlatformString
	// ------------------------------------------------	
	public String getPlatformString() {
		// In standalone mode the result is "win32" whatever os.name holds; otherwise it is
		// Eclipse's OS string for the running platform.
		if (standalone) {
			if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
				return "win32";
			} else {
				return "win32";
			}
		} else {
			return Platform.getOS();
		}
	}

	// ------------------------------------------------
	// getResourceString
	// ------------------------------------------------	
	public String getResourceString(String key) {
		// Requires the owning wizard to implement IEouWizard, as do getMessage and validatePage.
		return ((IEouWizard) getWizard()).getResourceString(key);
	}

	// ------------------------------------------------
	// getMessage
	// ------------------------------------------------	
	public String getMessage(String key, Object[] substitutionOjects) {
		return ((IEouWizard) getWizard()).getMessage(key,substitutionOjects);
	}

	// ------------------------------------------------
	// getMeanCharWidth
	// ------------------------------------------------	
	public int getMeanCharWidth() {
		return meanCharWidth;
	}

	// ------------------------------------------------
	// isStandalone
	// ------------------------------------------------	
	public boolean isStandalone() {
		return standalone;
	}

	// ------------------------------------------------
	// completePage
	// ------------------------------------------------	
	public boolean completePage() {
		return complete;
	}

	// ------------------------------------------------
	// addPageControl
	// ------------------------------------------------	
	public void addPageControl(String name, IEouControl element) {
		// The map is created on first add; a later add under the same name replaces the earlier
		// control.
		if (null == controlMap) controlMap = new HashMap();

		controlMap.put(name, element);
	}

	// ------------------------------------------------
	// getPageControl
	// ------------------------------------------------	
	public IEouControl getPageControl(String name) {
		if (null == controlMap)
			return (IEouControl) null;

		return (IEouControl) controlMap.get(name);
	}

	// ------------------------------------------------
	// getButton
	// ------------------------------------------------	
	public Button getButton(Composite control, Integer buttonID) {

		// Depth-first search returning the first Button whose data equals buttonID, or null if
		// none matches.
		Control[] array = control.getChildren();

		for (int i = 0; i < array.length; i++) {

			if (array[i] instanceof Composite) {

				Button button = getButton((Composite) array[i], buttonID);
				if (button != null) {
					return button;
				}
			} else if (array[i] instanceof Button) {
				Button button = (Button) array[i];
				if (button.getData().equals(buttonID)) {
					return button;
				}
			}
		}
		return null;
	}

	//--------------------------------------------------------------------------
	public boolean isNextPressed() {
		// Requires the wizard container to be a Dialog; true only when the Next button in its
		// button bar has focus.
		Dialog dialog = ((Dialog) getWizard().getContainer());
		return searchButtons((Composite) dialog.buttonBar, new Integer(IDialogConstants.NEXT_ID));
	}

	//--------------------------------------------------------------------------
	public boolean isBackPressed() {
		Dialog dialog = ((Dialog) getWizard().getContainer());
		// Same check as isNextPressed, for the Back button.
		return searchButtons((Composite) dialog.buttonBar, new Integer(IDialogConstants.BACK_ID));
	}

	public boolean validatingPage() {
		return validating;
	}

	/** Re-checks the page after one of its controls changed. */
	protected void updatePageDetails() {
		validatePage();
	}

	//--------------------------------------------------------------------------
	public void validatePage() {

		// The list is built once, on first validation, from the composite saved by createControl,
		// so controls added after that are not checked.
		if (validateList == null) {

			validateList = new Vector();
			createValidationList(control);
		}

		int i = 0;
		while (i < validateList.size()) {

			IEouControl tc = (IEouControl) validateList.elementAt(i);

			// Disabled controls are skipped and count as passed.
			if(!tc.getControl().isEnabled()) {
				i++;
				continue;
			}

			int status = tc.validateControl();
			// Status zero passes; a negative status shows the control's prompt as a normal message
			// and a positive one its error text, and either stops the loop at that control.
			if (status != 0) {

				if (status < 0) {

					setErrorMessage(null);
					setMessage(tc.getPromptMsg());
				} else {

					setMessage(null);
					setErrorMessage(tc.getErrorMsg());
				}

				complete = false;
				break;
			}
			i++;
		}

		// i reaches the list size only when no control stopped the loop, including when the list
		// is empty. Example: three controls where the second is disabled and the third returns 1
		// leave i at 2, so the page stays incomplete with the third control's error.
		if (i == validateList.size()) {
			complete = true;
			setErrorMessage(null);
			String promptMsg = ((IEouWizard) getWizard()).getResourceString(nlPageKey+"pagecomplete.promptmsg");
			setMessage(promptMsg);
			if (bSecondPageCompletePrompt) {
				promptMsg = ((IEouWizard) getWizard()).getResourceString(nlPageKey+"pagecomplete.promptmsg2");
				setMessage(promptMsg);
			}
			// Checked last, so when both flags are set the page shows promptmsg2 and still stays
			// incomplete.
			if (bAltPageCompletePrompt) {
				complete = false;
				promptMsg = ((IEouWizard) getWizard()).getResourceString(nlPageKey+"pagecomplete.promptmsg2");
				setMessage(promptMsg);
			}
		}
		// validating is set only around setPageComplete, so listeners it triggers see
		// validatingPage() as true.
		validating = true;
		setPageComplete(completePage());
		validating = false;

	}

	// ------------------------------------------------
	// createControl
	// ------------------------------------------------	
	public void createControl(Composite parent) {
		// The parent itself is kept, not a new child composite; validatePage later walks it.
		control = parent;

		// Must come before the character-to-pixel conversion, which relies on the initialized font
		// metrics.
		initializeDialogUnits(control);

		meanCharWidth = convertWidthInCharsToPixels(1);

		nlPageKey = getNLPageKey();

		// Any text control this listener is added to reruns the full validation on every change.
		modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		};
	}

	// ------------------------------------------------
	// setVisible
	// ------------------------------------------------	
	public void setVisible(boolean visible) {

		super.setVisible(visible);

		// Standalone mode prints every page's control map to standard output when a page is shown;
		// every page must be an EouPage or the cast fails.
		if (standalone && visible) {

			IWizardPage[] pages = getWizard().getPages();

			for (int i = 0; i < pages.length; i++) {

				EouPage gwp = (EouPage) pages[i];
				HashMap hm = gwp.getPageControl();

				if (hm != null) {

					// The map's toString is split on commas and braces are blanked, so "{a=x,
					// b=y}" prints "a=x" and "b=y" on separate lines; a comma inside a value also
					// splits it.
					StringTokenizer st = new StringTokenizer(hm.toString(), ",");

					while (st.hasMoreTokens()) {

						String token = st.nextToken();
						token = token.replace('{', ' ');
						token = token.replace('}', ' ');
						System.out.println(token.trim());
					}
				}
			}
		}
	}

	// -----------------------------------------------------------------------------
} // End of Class
