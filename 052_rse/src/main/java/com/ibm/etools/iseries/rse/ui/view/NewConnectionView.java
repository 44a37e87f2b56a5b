/*
 * Presents a workbench view with a compact form for connecting to a remote system: host name, an
 * SSL choice, user ID, password, and optional library and file names, with a side panel of
 * security notes and help links. Editing a field runs that field's own check and, if it passes,
 * validateAll, which runs every check in a fixed order and enables Connect only when all pass;
 * Enter in any field revalidates and then connects. processOk reuses or creates an RSE host for
 * the typed name, sets the credentials and connects asynchronously, and on success hands the
 * connection to the object table view and hides this view. The host combo is filled from existing
 * connections once RSE core init phase 0 completes, and a registry listener keeps it current until
 * dispose removes that listener. The ignoreHostnameChange flag suppresses validation while the
 * code itself rewrites the combo.
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.connectorservice.ui.QSYSChangePasswordDialog;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobUser;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.view.objtable.NewIbmiEasyConnectionForm;
import com.ibm.etools.iseries.rse.ui.view.objtable.PQFTableView;
import com.ibm.etools.iseries.rse.util.EclipseUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.util.ClientSystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemModelChangeEvent;
import org.eclipse.rse.core.events.ISystemModelChangeListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IRSECallback;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemPerspectiveHelpers;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.messages.SystemMessageLine;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.validators.ValidatorConnectionName;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.UIJob;

/**
 * The host-resolution runnable may run on a forked thread, and the connect callback comes back
 * through asyncExec before it touches any widget.
 */
public class NewConnectionView extends ViewPart {

	/**
	 * Part id passed to EclipseUtil.showView by the static showView method.
	 */
	public static final String NEW_IBMI_CONNECTION_VIEW_ID = "com.ibm.etools.iseries.rse.ui.NewConnectionView"; //$NON-NLS-1$

	/**
	 * Raised while the code rewrites the host combo so its modify listener skips validateHostName;
	 * the SSL checkbox is still refreshed during that time.
	 */
	private boolean ignoreHostnameChange = false;
	/**
	 * Raised around processOk's clearing of the password field so that emptying it does not run
	 * validatePassword and post an empty-password error.
	 */
	private boolean ignorePasswordFieldChange;

	// WIDGETS
	private Combo cbHostName;  // used as input/text
	/**
	 * Checked by default; for a name that matches an existing host it mirrors and locks that
	 * host's SSL setting, and for a new host its value is applied right after createHost.
	 */
	private Button sslButton;
	private Text textPassword;
	private Text textUserId;
	private Text textLibrary;
	private Text textFile;
	private Button connectButton;
	private Link switchLink;

	/**
	 * Shows only the first failing check's message and is cleared when every check passes.
	 */
	private SystemMessageLine messageLine; 

	/**
	 * checkHostName and checkUserId fall back to a plain emptiness test only when their validator
	 * field is null.
	 */
	private ISystemValidator hostValidator = new ValidatorConnectionName(null);
	private ISystemValidator userIdValidator = new ValidatorIBMiJobUser();	

	/**
	 * checkLibrary and checkFile have no emptiness fallback: with a null validator any value
	 * passes, and whether an empty entry passes is decided by these validators.
	 */
	private ISystemValidator libraryValidator = new ValidatorIBMiLibrary(true,true);
	private ISystemValidator fileValidator = new ValidatorIBMiFile(true,true);

	/**
	 * Text of the middle label column beside required fields; the library and file rows use an
	 * empty label there instead.
	 */
	private static final String MANDATORY_FIELD = "*";
	/**
	 * Set by addRSEModelListener after the connection names are first loaded; dispose removes it
	 * and nulls it.
	 */
	private ISystemModelChangeListener _rseModelListener;

	public NewConnectionView() {
		super();
	}

	/**
	 * Wraps the form in a scrolled composite whose minimum size is the form's preferred size, so a
	 * small view gets scroll bars instead of clipping; that size can only be computed after
	 * createPartControlInner has built every widget.
	 */
	@Override
	public void createPartControl(Composite parent) {
		ScrolledComposite scrollComp = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		scrollComp.setExpandHorizontal(true);
		scrollComp.setExpandVertical(true);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		scrollComp.setLayoutData(gd);

		Composite composite = new Composite(scrollComp, 0);
		scrollComp.setContent(composite);
		composite.setLayout(new GridLayout());
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gd);

		createPartControlInner(composite);
		scrollComp.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		NewConnectionViewMove.moveViewToEditorArea();
	}

	/**
	 * cbHostName is nulled first so that deferred focus jobs, late RSE init callbacks and model
	 * events, which all test it for null, stop before touching disposed widgets.
	 */
	@Override
	public void dispose() {
		cbHostName = null;

		ISystemRegistry sysReg = RSECorePlugin.getTheSystemRegistry();
		if (sysReg != null && _rseModelListener != null) {
			sysReg.removeSystemModelChangeListener(_rseModelListener);
			// cleanup
			_rseModelListener = null;
		}
		super.dispose();
	}

	/**
	 * Focus is handled by a UI job scheduled 1 ms later rather than synchronously, so the check of
	 * which field already has focus runs after the current event has finished.
	 */
	@Override
	public void setFocus() {
		UIJob job = new UIJob("") {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				setFocusDeferred();
				return Status.OK_STATUS;
			}
		};
		job.schedule(1); 
	}

	/**
	 * The isDisposed test covers a job that runs after the view has closed; the other fields are
	 * never null here because createPartControlInner assigns all of them before it returns, and
	 * the job runs later.
	 */
	private void setFocusDeferred() {
		// only set focus if a field is not already selected.
		if (cbHostName != null && !cbHostName.isDisposed() && 
				!cbHostName.isFocusControl() &&
				!textPassword.isFocusControl() && !textUserId.isFocusControl() &&
				!textLibrary.isFocusControl() && !textFile.isFocusControl() &&
				!connectButton.isFocusControl()) {
			cbHostName.setFocus();  // nothing else has focus
		}
	}

	// ACTUAL WIDGET CREATION...
	private void createPartControlInner(Composite parent) {
		// Parent container

		// create a side-by-side layout to allow an area for ssl text.
		Composite bigOuter = new Composite(parent, SWT.NONE);
		// Two equal-width columns: the form column and the security notes group added by
		// createSecurityTextSection.
		bigOuter.setLayout(new GridLayout(2, true));
		GridData gd = new GridData(SWT.FILL, SWT.FILL, false, true);
		bigOuter.setLayoutData(gd);

		Composite outer = new Composite(bigOuter, SWT.NONE);
		outer.setLayout(new GridLayout());

		gd = new GridData(SWT.RIGHT, SWT.FILL, true, true);
		outer.setLayoutData(gd);

		// Each form row has three cells (label, mandatory marker, input); spacer labels span all
		// three.
		int nbrColumns = 3;

		// Composite for label and field widgets
		Composite fldsComposite = SystemWidgetHelpers.createComposite(outer, nbrColumns);
		gd = new GridData();
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = false;
		fldsComposite.setLayoutData(gd);
		// row 1...
		Label labelHostName = SystemWidgetHelpers.createLabel(fldsComposite, SystemWidgetHelpers.appendColon(SystemResources.RESID_CONNECTION_HOSTNAME_LABEL));
		labelHostName.setToolTipText(SystemResources.RESID_CONNECTION_HOSTNAME_TIP);
		SystemWidgetHelpers.createLabel(fldsComposite, MANDATORY_FIELD, SystemResources.RESID_CONNECTION_HOSTNAME_TIP);
		// Same iseries system type id that processOk uses when it creates a new host.
		IRSESystemType defaultSystemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries");
		cbHostName = NewIbmiEasyConnectionForm.createHostNameCombo_OTV(fldsComposite, null, defaultSystemType);
		cbHostName.setToolTipText(SystemResources.RESID_CONNECTION_HOSTNAME_TIP);
		SystemWidgetHelpers.setHelp(cbHostName, "org.eclipse.rse.ui.ccon0004");

		// The SSL row spans all three columns and holds the checkbox plus a button that opens the
		// security preference page.
		Composite sslComp = new Composite(fldsComposite, SWT.NONE);
		GridData gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
		gridData.horizontalSpan = 3;
		sslComp.setLayoutData(gridData);		

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2; 
		gridLayout.marginLeft = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		sslComp.setLayout(gridLayout);
		
		sslButton = SystemWidgetHelpers.createCheckBox(sslComp, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_LABEL,null);
		sslButton.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_TIP);
		gridData = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
		sslButton.setLayoutData(gridData);
	    // setSecureCheckboxState overrides this default as soon as the host name matches an
	    // existing connection.
	    sslButton.setSelection(true);
	    
		Button prefButton = new Button(sslComp, SWT.PUSH);
		prefButton.setImage(IBMiRSEPlugin.getDefault().getImage(IIBMiConstants.ICON_ACTION_EDIT_CONNECTION_ID));
	    prefButton.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SSL_CERTIFICATES_TIP);
	    gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		prefButton.setLayoutData(gridData);
		// createPreferenceDialogOn gets null for the displayed-page filter and the data, so the
		// dialog shows the whole preference tree with the given page selected.
		prefButton.addListener(SWT.Selection,new Listener() {
			public void handleEvent(Event event) {
				Shell shell = Display.getCurrent().getActiveShell();
				String id = "org.eclipse.rse.dstore.security.preference.UniversalSecurityPreferencePage";
				PreferenceDialog prefDialog = PreferencesUtil.createPreferenceDialogOn(shell, id, null,null);
				prefDialog.open();
			}
		});

		SystemWidgetHelpers.createLabel(fldsComposite, " ", nbrColumns);

		// row 2...
		SystemWidgetHelpers.createLabel(fldsComposite, SystemWidgetHelpers.appendColon(SystemResources.RESID_PASSWORD_USERID_LABEL), SystemResources.RESID_PASSWORD_USERID_TIP);
		SystemWidgetHelpers.createLabel(fldsComposite, MANDATORY_FIELD, SystemResources.RESID_PASSWORD_USERID_TIP);
		textUserId = SystemWidgetHelpers.createTextField(fldsComposite, null, SystemResources.RESID_PASSWORD_USERID_TIP);

		// row -- PASSWORD
		SystemWidgetHelpers.createLabel(fldsComposite, SystemWidgetHelpers.appendColon(SystemResources.RESID_PASSWORD_LABEL), SystemResources.RESID_PASSWORD_TIP);
		SystemWidgetHelpers.createLabel(fldsComposite, MANDATORY_FIELD, SystemResources.RESID_PASSWORD_TIP);
		textPassword = SystemWidgetHelpers.createTextField(fldsComposite, null, SystemResources.RESID_PASSWORD_TIP);
		// The password is masked on screen, and getPassword reads it as a char array rather than a
		// String.
		textPassword.setEchoChar('*');

		SystemWidgetHelpers.createLabel(fldsComposite, " ", nbrColumns);

		//  row -- LIBRARY NAME
		SystemWidgetHelpers.createLabel(fldsComposite, SystemWidgetHelpers.appendColon(IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL), IBMiUIResources.RESID_NEW_CONN_VIEW_LIBRARY_TOOLTIP);
		// The empty marker cell keeps the three-column grid aligned for the optional library and
		// file rows.
		SystemWidgetHelpers.createLabel(fldsComposite, "", IBMiUIResources.RESID_NEW_CONN_VIEW_LIBRARY_TOOLTIP);
		textLibrary = SystemWidgetHelpers.createTextField(fldsComposite, null, IBMiUIResources.RESID_NEW_CONN_VIEW_LIBRARY_TOOLTIP);
		textLibrary.setTextLimit(10);

		//  row -- FILE NAME
		SystemWidgetHelpers.createLabel(fldsComposite, SystemWidgetHelpers.appendColon(IBMiUIResources.RESID_DEFAULT_FILTER_RECORD_FILE), IBMiUIResources.RESID_NEW_CONN_VIEW_FILE_TOOLTIP);
		SystemWidgetHelpers.createLabel(fldsComposite, "", IBMiUIResources.RESID_NEW_CONN_VIEW_FILE_TOOLTIP);
		textFile = SystemWidgetHelpers.createTextField(fldsComposite, null, IBMiUIResources.RESID_NEW_CONN_VIEW_FILE_TOOLTIP);
		textFile.setTextLimit(10); 

		// Message line
		messageLine = new SystemMessageLine(outer);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		messageLine.setLayoutData(gd);

		// Connect button
		connectButton = new Button(outer, SWT.PUSH);
		connectButton.setText(SystemResources.ACTION_CONNECT_ALL_LABEL);  
		connectButton.setToolTipText(SystemResources.WIDGET_BUTTON_NEWCONNECTION_TOOLTIP); 
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.CENTER;
		connectButton.setLayoutData(gd);
		//make intialy disabled
		connectButton.setEnabled(false);

		// Advanced link
		createAdvancedSetupLink(outer);

		// SECURITY NOTES
		createSecurityTextSection(bigOuter);

		// The button calls processOk directly, relying on the last modify-driven validation having
		// enabled it; only the Enter path runs validateAll again first.
		connectButton.addListener(SWT.Selection,new Listener() {
			public void handleEvent(Event e) {
				processOk();
			}
		});

		// The switch-perspective link goes into the scrolled content composite, below the
		// two-column area, and only when the RSE perspective is not active.
		if (!isRsePerspectiveCurrent()) setupSwitchPerspectiveButton(parent);

		// tell the view to set the initial focus to the host field
		cbHostName.setFocus();

		// fill the host name list with the existing connections
		preInitConnectionNames();

		// These listeners are attached after preInitConnectionNames, so a synchronous fill of the
		// combo there fires no modify listener and leaves the form without an error message.
		cbHostName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!ignoreHostnameChange) {
					validateHostName();
				}
				// Runs even while validation is suppressed, so the SSL checkbox follows every
				// combo change, including list refreshes made by the code.
				setSecureCheckboxState();
			}
		});

		textUserId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateUserId();
			}
		});

		textPassword.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (ignorePasswordFieldChange) return;

				validatePassword();
			}
		});

		textLibrary.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validateLibrary();
			}
		});

		textFile.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				validateFile();
			}
		});

		//  listen for the ENTER key to auto connect.
		Listener enterListener = new Listener() {
			// Reacts on key release, so the field's modify listener has already handled the latest
			// text before processEnterKey runs.
			public void handleEvent(Event evt) {
				if (evt.keyCode == SWT.CR)
					processEnterKey();
			}
		};
		cbHostName.addListener(SWT.KeyUp, enterListener);
		textUserId.addListener(SWT.KeyUp, enterListener);
		textPassword.addListener(SWT.KeyUp, enterListener);
		textLibrary.addListener(SWT.KeyUp, enterListener);
		textFile.addListener(SWT.KeyUp, enterListener);
	}

	/**
	 * Builds the right-hand group: one read-only wrapped text with an optional bold span, then
	 * three links that each open a help topic in the workbench help system.
	 */
	private void createSecurityTextSection(Composite parent) {
		Group compTxtRight = new Group(parent, 0);
		compTxtRight.setLayout(new GridLayout());

		GridData gd = new GridData(SWT.LEFT, SWT.TOP, false, false);
		compTxtRight.setLayoutData(gd);
		compTxtRight.setText(IBMiUIResources.RESID_NEW_CONN_VIEW_SECURITY_TITLE); 
		// Packing first gives the parent real bounds; the text and link width hints below are half
		// of that width, so the wrapped text gets a definite width to wrap at.
		parent.pack(); // force resize

		// For example, a parent 800 pixels wide after pack gives each width hint 400.
		int txtWidthHnt = (int) (parent.getBounds().width * .5);

		StyledText txt = new StyledText(compTxtRight, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP);
		gd = new GridData(SWT.LEFT, SWT.FILL, false, false);

		StyleRange style1 = new StyleRange();
		String s1 = setBoldSection(IBMiUIResources.RESID_NEW_CONN_VIEW_SECURITY_NOTES1, style1);

		txt.setText(s1);
		// setBoldSection leaves length at 0 when the text has no start tag, and then no style is
		// applied.
		if (style1.length > 0){
			txt.setStyleRange(style1);
		}

		gd.widthHint = txtWidthHnt;
		txt.setLayoutData(gd);

		Link link = new Link(compTxtRight, 0);
		String href1 = "<A>" + IBMiUIResources.RESID_NEW_CONN_VIEW_SECURITY_LINK1 + "</A>";
		link.setText(href1);

		gd = new GridData(SWT.BEGINNING,SWT.CENTER,true,false);
		gd.widthHint = txtWidthHnt;
		link.setLayoutData(gd);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.iseries.rse.doc/topics/tsslonibmi.html");
			}
		});
		
		Link link2 = new Link(compTxtRight, 0);
		String href2 = "<A>" + IBMiUIResources.RESID_NEW_CONN_VIEW_SECURITY_LINK2 + "</A>";
		link2.setText(href2);

		gd = new GridData(SWT.BEGINNING,SWT.CENTER,true,false);
		gd.widthHint = txtWidthHnt;
		link2.setLayoutData(gd);
		link2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.iseries.rse.doc/topics/tsslconnection.html");
			}
		});

		Link link3 = new Link(compTxtRight, 0);
		String href3 = "<A>" + IBMiUIResources.RESID_NEW_CONN_VIEW_SECURITY_LINK3 + "</A>";
		link3.setText(href3);

		gd = new GridData(SWT.BEGINNING,SWT.CENTER,true,false);
		gd.widthHint = txtWidthHnt;
		link3.setLayoutData(gd);
		link3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.iseries.rse.doc/topics/tsslpreferences.html");
			}
		});

		// Copies the group's background so the read-only text blends in like a label.
		txt.setBackground(txt.getParent().getBackground());
	}
	
	private static final String SBOLD = "<b>";
	private static final String EBOLD = "</b>";

	/**
	 * Removes the first start tag and the first end tag and fills sr with the start index and
	 * length of the bold span, returning the plain text; replaceFirst takes a regex, and these
	 * tags match literally. Example: "Use <b>SSL</b> now" gives bs 4, then after the start tag is
	 * removed be is 7, so start is 4, length is (7-4)+1 = 4, and the result is "Use SSL now".
	 * Without a start tag, sr.length stays 0 and the input comes back unchanged.
	 */
	private String setBoldSection(String inp, StyleRange sr) {

		sr.length = 0;

		int bs = inp.indexOf(SBOLD);
		if (bs >= 0) {
			inp = inp.replaceFirst(SBOLD, "");	
			int be = inp.indexOf(EBOLD);
			if (be >= 0) {
				inp = inp.replaceFirst(EBOLD, "");
			}
			sr.start = bs;
			sr.length = (be - bs) + 1;
			sr.fontStyle = (int) SWT.BOLD;		
		}
		return inp;
	}

	/**
	 * The finally block resets the flag even if setText throws. A null combo, as after dispose,
	 * makes this a no-op.
	 */
	private void setCbHostName_WithoutValidate(String value) {
		try {
			// set the text without triggering validation
			ignoreHostnameChange = true;
			if (cbHostName != null) {
				cbHostName.setText(value);
			}
		} finally {
			ignoreHostnameChange = false;
		}
	}

	/**
	 * auto run the connect logic if ENTER is pushed on any field
	 */
	private void processEnterKey() {
		
		// if a CR is selected when some cotrols like hyperlinks and radio buttons were
		// previously selected.
		if (!connectButton.isEnabled()) {
			return;
		}
		// first try validating all
		validateAll();
		// Revalidates because the combo text can change while validation is suppressed, so the
		// enabled state from the last modify event may be stale.
		if (connectButton.isEnabled()) {
			// then process request if valid
			processOk();
		}
	}

	/**
	 * When RSE core init phase 0 is not yet complete, a one-shot init listener waits for phase 0,
	 * fills the names on the display thread through syncExec, and then removes itself so later
	 * phases do not refill the list.
	 */
	private void preInitConnectionNames() {

		if (RSECorePlugin.isInitComplete(0)) {
			initConnectionNames();			
		} else {
			// defer until RSE is initialized
			RSECorePlugin.addInitListener(new IRSEInitListener() {

				public void phaseComplete(int phase) {
					if (phase == 0) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {	
								NewConnectionView.this.initConnectionNames();
							}
						});
						RSECorePlugin.removeInitListener(this);			
					}
				}
			});
		}
	}

	/**
	 * Returns early if the view was disposed before the deferred init arrived. It fills the combo,
	 * selects the kept name without validating, and only then registers the model listener that
	 * keeps the list current.
	 */
	private void initConnectionNames() {

		if (cbHostName == null) return;

		String newSelect = refreshConnectionList();
		setCbHostName_WithoutValidate(newSelect); // select new value in the dropdown

		// listen for changes to the connection list
		addRSEModelListener();
	}

	/**
	 * Listens for changes to the connections in the system registry.
	 */
	private void addRSEModelListener() {
		// Events of any resource type other than 2 are ignored. The isDisposed test covers an
		// event that arrives after the widget is gone but before dispose has removed this
		// listener.
		_rseModelListener = new ISystemModelChangeListener() {

			public void systemModelResourceChanged(ISystemModelChangeEvent event) {
				switch (event.getResourceType()) {
				case 2: // connections
					if (cbHostName == null || cbHostName.isDisposed()) return;

					processConnectionNameEvent(event);
					break;
				default:
					break;
				}
			}
		};
		// The registry holds this listener until dispose removes it through _rseModelListener.
		RSECorePlugin.getTheSystemRegistry().addSystemModelChangeListener(_rseModelListener);
	}

	/**
	 * Process a change to the connection list
	 */
	private void processConnectionNameEvent(ISystemModelChangeEvent event) {
		// Rebuilds the list and keeps the current text if it still names a connection. When the
		// event type is 8 and the old name equals the shown text, the combo shows the host's
		// current alias instead. Example: the combo shows SYS1, and a type-8 event arrives with
		// old name SYS1 and host alias SYS2; refreshConnectionList returns "" because SYS1 is
		// gone, and the combo is then set to SYS2.
		if (cbHostName == null) return;

		String oldSelection = cbHostName.getText();

		String newSelect = refreshConnectionList();

		if (event != null) {
			int eventType = event.getEventType();
			Object resource = event.getResource();
			// the selected connection was renamed
			if (eventType == 8 &&
					oldSelection.equals(event.getOldName())) {
				newSelect = ((IHost)resource).getAliasName();
			}			
		}
		setCbHostName_WithoutValidate(newSelect);
	}

    /**
     * Returns the newSelect that should be used.
     */
    private String refreshConnectionList() {
	
        // Clears and refills the combo from IBMiConnection.getConnections() and returns the
        // previous text when it exactly matches a connection name (case-sensitive), otherwise "",
        // which is also returned for a null or disposed combo. removeAll can change the combo
        // text, so validation is suppressed while the list is rebuilt, and the caller sets the
        // returned value afterwards.
        if (cbHostName != null && !cbHostName.isDisposed()) {
            String oldSelection = cbHostName.getText();
            ignoreHostnameChange = true;    // Turn off validation and start over
            cbHostName.removeAll();
            String newSelect = null;
    
            IBMiConnection[] connections = IBMiConnection.getConnections();
            for (IBMiConnection conn : connections) {
                cbHostName.add(conn.getConnectionName());              
                if (oldSelection.equals(conn.getConnectionName())) {
                    newSelect = oldSelection;
                }

            }
			if (newSelect == null) {
				newSelect = "";
			}
			ignoreHostnameChange = false;

			return newSelect;
		}
		return "";
	}

	/**
	 * Every getter trims its value; the host getter returns "" once dispose has nulled the combo.
	 */
	private String getHostName() {
		return (cbHostName != null) ? cbHostName.getText().trim() : ""; //$NON-NLS-1$
	}

	private String getUserId() {
		return textUserId.getText().trim(); 
	}

	/**
	 * Returns the field's characters passed through QSYSChangePasswordDialog.trimCharArray;
	 * checkPassword wipes its copy with ToolboxConnectorService.clearValue, and processOk hands
	 * its copy to the connector service.
	 */
	private char[] getPassword() {	
		return QSYSChangePasswordDialog.trimCharArray(textPassword.getTextChars());
	}

	private String getLibrary() { 
		return textLibrary.getText().trim();
	}

	private String getFile() {
		return textFile.getText().trim();
	}

	/**
	 * Show or clear the given message
	 * @param msg The message to show. If null then clears existing message.
	 */
	private void showErrorMessage(SystemMessage msg) {
		if (messageLine != null) {
			if (msg != null) {
				messageLine.setErrorMessage(msg);
			} else {
				messageLine.clearErrorMessage();
			}
		}
	}

	/**
	 * Uses hostValidator when it is set, and otherwise flags only an empty name with RSEG1024. A
	 * failing name also moves focus to the combo, and because validateAll runs this check first,
	 * any full validation that fails on the host does the same.
	 */
	private SystemMessage checkHostName() {
		SystemMessage errorMessage = null;
		String hostName = getHostName();
		if (hostValidator != null) {
			errorMessage = hostValidator.validate(hostName);
		} else if (hostName.length() == 0) {
			errorMessage = RSEUIPlugin.getPluginMessage("RSEG1024");
		}

		if (errorMessage != null && cbHostName != null) {
			// If the host name is not valid, then set focus to it
			cbHostName.setFocus();
		}
		return errorMessage;
	}

	/**
	 * Follows the same pattern as checkHostName but leaves focus where it is; RSEG1025 is reached
	 * only when userIdValidator is null.
	 */
	private SystemMessage checkUserId() {
		SystemMessage m = null;
		String userId = getUserId();
		if (userIdValidator != null)
			m = userIdValidator.validate(userId);
		else if (userId.length() == 0)
			m = RSEUIPlugin.getPluginMessage("RSEG1025");
		return m;
	}

	/**
	 * Reads a fresh copy of the password, tests only whether it is empty after trimming, and wipes
	 * the copy before returning whatever the outcome.
	 */
	private SystemMessage checkPassword() {
		SystemMessage m = null;
		char[] password = getPassword();
		if (password.length == 0) {
			m = RSEUIPlugin.getPluginMessage("RSEG1035");
		}
		
		ToolboxConnectorService.clearValue(password);
		
		return m;
	}

	/**
	 * With no validator any library value passes; otherwise ValidatorIBMiLibrary alone decides,
	 * including for an empty entry.
	 */
	private SystemMessage checkLibrary() { 
		SystemMessage m = null;
		String library = getLibrary();
		if (libraryValidator != null)
			m = libraryValidator.validate(library);
		return m;
	}

	private SystemMessage checkFile() {
		SystemMessage m = null;
		String value = getFile();
		if (fileValidator != null)
			m = fileValidator.validate(value);
		return m;
	}

	/**
	 * Resolves the host name with InetAddress.getByName inside a ProgressMonitorDialog run that is
	 * forked (first true) and cancelable (second true). An UnknownHostException is wrapped in
	 * InvocationTargetException and mapped to RSEG1220 with the host name substituted, and an
	 * InterruptedException maps to RSEG1067. Returns null when the name resolves.
	 */
	private SystemMessage checkConnection() {

		SystemMessage errorMessage = null;
		final String hostName = getHostName();

		// Check that the host name can be resolved.
		try {
			IRunnableContext runContext = new ProgressMonitorDialog(ClientSystemUtil.getActiveShell());
			IRunnableWithProgress runnable = new IRunnableWithProgress() {

				public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
					SystemMessage verifyingHostName = RSEUIPlugin.getPluginMessage("RSEG1221");
					pm.beginTask(verifyingHostName.getLevelOneText(), IProgressMonitor.UNKNOWN);
					try {
						InetAddress.getByName(hostName);
					} catch (UnknownHostException exc) {
						pm.done();
						throw new InvocationTargetException(exc);
					}
					pm.done();
				}
			};

			runContext.run(true, true, runnable); // will cancel if cancel button pressed
		} catch (InterruptedException iexc) {
			errorMessage = RSEUIPlugin.getPluginMessage("RSEG1067");
		} catch (InvocationTargetException exc) {
			errorMessage = RSEUIPlugin.getPluginMessage("RSEG1220");
			errorMessage.makeSubstitution(hostName);
		}

		return errorMessage;
	}

	/**
	 * Shows this field's own error at once if it fails; otherwise validateAll checks every field,
	 * so an error from another field can still appear. The other four validate methods follow the
	 * same shape.
	 */
	private void validateHostName() {
		SystemMessage errorMessage = checkHostName();
		if (errorMessage != null) {
			showErrorMessage(errorMessage);
			connectButton.setEnabled(false);
			return;
		}
		validateAll();
	}

	private void validateUserId() {
		SystemMessage m = checkUserId();
		if (m != null) {
			showErrorMessage(m);
			connectButton.setEnabled(false);
			return;
		}
		validateAll();
	}

	private void validatePassword() {
		SystemMessage m = checkPassword();
		if (m != null) {
			showErrorMessage(m);
			connectButton.setEnabled(false);
			return;
		}
		validateAll();
	}

	private void validateLibrary() { 
		SystemMessage m = checkLibrary();
		if (m != null) {
			showErrorMessage(m);
			connectButton.setEnabled(false);
			return;
		}
		validateAll();
	}

	private void validateFile() {
		SystemMessage m = checkFile();
		if (m != null) {
			showErrorMessage(m);
			connectButton.setEnabled(false);
			return;
		}
		validateAll();
	}

	/**
	 * Stops at the first failing check in the order host, user, password, library, file, and shows
	 * only that message; a null result clears the line and enables Connect. Example: with both
	 * user and password empty, only the user error appears.
	 */
	private void validateAll() {
		SystemMessage msg = checkHostName();
		if (msg == null)
			msg = checkUserId();
		if (msg == null)
			msg = checkPassword();
		if (msg == null)
			msg = checkLibrary();
		if (msg == null)
			msg = checkFile();  
		showErrorMessage(msg);
		connectButton.setEnabled(msg == null);
	}

	/**
	 * When the name matches an existing host (the alias compared ignoring case), this copies the
	 * first connector service's SSL flag into the checkbox and disables it, because processOk
	 * applies SSL only to a host it creates itself. For an empty or unknown name the checkbox is
	 * enabled and keeps its current selection.
	 */
	private void setSecureCheckboxState(){
		
		boolean isNewConn = true;
		
		String hostName = getHostName();
		
		if (hostName != null && !hostName.trim().isEmpty()) {
			IHost host = getConnection(hostName);
			if (host != null) {
				isNewConn = false;
				IConnectorService[] cs = host.getConnectorServices();
				if (cs != null && cs.length > 0) {
					sslButton.setSelection(cs[0].isUsingSSL());
				}				
			}
		}

		sslButton.setEnabled(isNewConn);
		
	}

	/**
	 * Called when OK button pressed. Does real action.
	 */
	private void processOk() {
		// Disables Connect at once so a second click or Enter cannot start another attempt. The
		// button is re-enabled here only when host resolution fails; on the other paths it waits
		// for the next field edit to pass validation.
		connectButton.setEnabled(false);

		// Actual Connect processing...the guts ...		
		char[] password = getPassword();
		
		//  clear out the password text field, so we don't have to worry about clearing it later
		ignorePasswordFieldChange = true;
		// Clearing happens before any connect attempt, so even a failed attempt leaves the field
		// empty and the password must be typed again.
		textPassword.setText("");  // May need to clear the field for the next connect
		ignorePasswordFieldChange = false;

		// First see if we have to create an IHost for this one.
		String hostName = getHostName();
		// The lookup ignores case on the alias, so typing sys1 reuses a host named SYS1.
		IHost host = getConnection(hostName);
		if (host == null) {
			// Only a new host is checked for name resolution; an existing host goes straight to
			// connecting.
			SystemMessage errmsg = checkConnection();
			if (errmsg != null){
				showErrorMessage(errmsg);
				// Re-enabled so the user can correct the host name and try again.
				connectButton.setEnabled(true);
				return;
			}
			
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			try {
				IRSESystemType systemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries");
				// The host name is also used as the connection alias, which is what lets
				// getConnection find this host by the typed name later.
				host = sr.createHost(systemType, hostName, hostName, null);
				if (host != null) {
					// SSL is set on the first connector service only for a freshly created host;
					// existing hosts keep their setting, which setSecureCheckboxState already
					// displayed.
					if (sslButton.getSelection()){
				    	IConnectorService[] cs = host.getConnectorServices();
				    	if (cs != null && cs.length > 0){
				    		cs[0].setIsUsingSSL(true);
				    	}
				    }				
				}
			}
			catch (Exception exc) {
				// Any failure in the type lookup or in host creation is logged, shown in a dialog,
				// and ends the attempt after the password copy is wiped.
				String msg = "Exception creating connection "+hostName; //$NON-NLS-1$
				SystemBasePlugin.logError(msg, exc);
				SystemMessageDialog.displayExceptionMessage(ClientSystemUtil.getActiveShell(), exc);
				ToolboxConnectorService.clearValue(password);
				return; // creation failed
			}
		}

		if (host != null) {
			// A null IBMiConnection ends processing with only a log entry, and Connect stays
			// disabled.
			final IBMiConnection connection = IBMiConnection.getConnection(host);
			if (connection == null){
				SystemBasePlugin.logError("NewConnectionView: no connection ");
				return;
			}

			// A live connection under a different user ID (compared ignoring case) is disconnected
			// so the new credentials can be used; with the same user the block below is skipped
			// and no new connect is made.
			if (connection.isConnected()){
				//  DISCONNECT IF A DIFFERENT USER ID
				if (!getUserId().equalsIgnoreCase(connection.getUserID())) {
					try {
						connection.getConnectorService().disconnect(new NullProgressMonitor());
					} catch (Exception e) {
						// A failed disconnect is only logged; the isConnected check below then
						// decides whether to connect.
						SystemBasePlugin.logError("NewConnectionView - Error disconnecting before new connect: " +e.getMessage());  //$NON-NLS-1$
					}			
				}
			}
			
			if (!connection.isConnected()) {
				IConnectorService connectorService = connection.getConnectorService();
				String userid = getUserId();
				// The user ID and password are set on the connector service before connect is
				// called, and the password array is passed as it is.
				connectorService.setUserId(userid);
				connectorService.setPassword(userid, password, false, true); 

				try {

					// Completion is reported through the callback. On success runPostConnect opens
					// the table view and hides this one; otherwise the registry is told that the
					// QSYS object subsystem is not connected.
					connection.connect(new IRSECallback() {

						// switch to the UI thread before touching the view
						public void done(IStatus status, Object result) {

							Display.getDefault().asyncExec(new Runnable() {

								public void run() {

									if (connection.isConnected()){
										runPostConnect(connection);
									}
									else {
										RSECorePlugin.getTheSystemRegistry().connectedStatusChange(connection.getQSYSObjectSubSystem(), false, true);
									}
								}
							});
						}
					});
				} 
				catch (SystemMessageException e) {
					// Only SystemMessageException from connect is caught here, and it is only
					// logged, with no message shown in the view.
					SystemBasePlugin.logError("NewConnectionView: " + e.getMessage()); //$NON-NLS-1$
				}
			}
		}

		password = null; // ensure pointer is cleared
	}

	/**
	 * Scans all registry hosts in order and returns the first whose alias equals name ignoring
	 * case; returns null for a null, empty or blank name and when nothing matches. Example: with
	 * hosts SYS1 and SYS2, the name "sys2" returns the SYS2 host.
	 */
	private IHost getConnection(String name){
		if (name == null || name.trim().isEmpty()) return null;
			
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry(); 
		IHost[] hosts = sr.getHosts();

		for (IHost host : hosts) {
			if (host.getAliasName().equalsIgnoreCase(name)){
				return host;
			}
		}
		return null;
	}

	/**
	 * The order matters: the table view is primed through getLibrary and getFile, which read this
	 * view's text fields, so that must happen before hideView closes this view.
	 */
	private void runPostConnect(IBMiConnection connection) {

		switchToTableView(connection);
		
		IWorkbenchPage page = getViewSite().getPage();
		page.hideView(this);  
	}

	/**
	 * Does nothing unless the active page already holds a reference to the object table view;
	 * getView(true) restores it if needed, and showView brings it to the front. Only a
	 * PQFTableView receives the connection, along with the trimmed library and file names, which
	 * may be empty.
	 */
	private void switchToTableView(IBMiConnection connection)
	{
		IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (activePage == null) return;

		IViewReference viewRef = activePage.findViewReference("com.ibm.etools.iseries.rse.ui.ObjectTableView");
		if (viewRef == null) return ;

		IViewPart viewPart = viewRef.getView(true);
		if(viewPart == null) return;

		try {
			IViewPart objView = activePage.showView("com.ibm.etools.iseries.rse.ui.ObjectTableView");
			if(objView instanceof PQFTableView){
				((PQFTableView)objView).primeToNewConnection(connection, getLibrary(), getFile() );   
			}
		} catch (PartInitException e) {
			SystemBasePlugin.logError("NewConnectionView: "+e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Creates the link to open a "advanced" connection form in a dialog
	 * @param outer - the parent composite.
	 */
	private void createAdvancedSetupLink(Composite outer) {
		// The link opens NewIbmiEasyConnectionForm.promptNewIbmiConnectionComplex on the shell of
		// outer, which the listener captures, so outer must stay effectively final.
		Link link = new Link(outer, 0);
		String href = "<A>" + IBMiUIResources.RESID_NEW_CONN_VIEW_ADVANCED_LINK + "</A>";
		link.setText(href);

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.CENTER;
		link.setLayoutData(gd);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				NewIbmiEasyConnectionForm.promptNewIbmiConnectionComplex(outer.getShell());
			}
		});
	}

	/**
	 * Adds a spacer label, the link aligned to the end of its row, and a second spacer, all inside
	 * the scrolled content composite.
	 */
	private void setupSwitchPerspectiveButton(Composite outer) {
		SystemWidgetHelpers.createLabel(outer, " ");   //$NON-NLS-1$
		switchLink = new Link(outer,SWT.NONE);
		String href = "<A>" + IBMiUIResources.RESID_NEW_CONN_VIEW_SWITCH_RSE + "</A>";  //$NON-NLS-1$  //$NON-NLS-2$
		switchLink.setText(href);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.END;
		switchLink.setLayoutData(gd);
		SystemWidgetHelpers.createLabel(outer, " ", 1);   //$NON-NLS-1$
		switchLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				processButtonSwitchPerspective();
			}
		});
	}	

	/**
	 * Only visibility changes and no relayout is requested, so the hidden link keeps its layout
	 * cell.
	 */
	private void processButtonSwitchPerspective() {
		SystemPerspectiveHelpers.openRSEPerspective();
		// user switched to RSE so button not needed anymore.
		switchLink.setEnabled(false);
		switchLink.setVisible(false);
	}

	/*
	 * Return true if the rse Perspective is the active
	 */
	private boolean isRsePerspectiveCurrent() {
		// A null descriptor counts as not being the RSE perspective, so in that case the switch
		// link is shown.
		IPerspectiveDescriptor ipd = SystemPerspectiveHelpers.getActivePerspective();
		if (ipd != null && SystemPerspectiveHelpers.RSE_PERSP_ID.equals(ipd.getId()))
			return true; // currently running in system perspective
		return false;

	}

	/** 
	 * Calling this will have the same effect as a user choose Window->Show View->(View), the view
	 * will be displayed in the active window's active page.
	 */
	public static void showView() {
		EclipseUtil.showView(NEW_IBMI_CONNECTION_VIEW_ID);
	}

}
