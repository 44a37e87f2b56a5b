/*
 * A prompt dialog that collects two IBM i source members, each with its connection, for a compare.
 * The constructor stores the caller's selection. createInner builds the widgets and prefills them
 * from the first two source members in that selection. Changes on the right side re-run
 * isPageComplete, which enables or disables OK. processOK resolves both members on their
 * connections and stores them in outputs. After OK, the caller reads getOutputs, isUseReadOnly and
 * isUseLPEXCompare.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSMemberPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSMemberPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteSourceMember;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * The QSYSCompareMemberDialog class collects two IBM i
 * source members for compare.
 */
public class QSYSCompareMemberDialog extends SystemPromptDialog {


	/**
	 * These are the left and right columns. The left connection and member are locked whenever a
	 * member was preselected.
	 */
	private IBMiConnectionCombo connectionCombo1;
	private IBMiConnectionCombo connectionCombo2;
	private QSYSMemberPrompt mbrPrompt1;
	private QSYSMemberPrompt mbrPrompt2;
	/**
	 * The browse-only checkbox. Its state is copied into useReadOnly when OK is pressed.
	 */
	private Button openBrowseOnly;
	/**
	 * Both radios exist only when the dialog was built with useLPEXCompare true. Otherwise they
	 * stay null, and processOK tests lpexButton before touching either radio.
	 */
	private Button lpexButton = null;
	private Button compareButton = null;    
	/**
	 * Starts as the constructor flag that decides whether the radio group is shown. After OK it
	 * holds the LPEX radio's selection.
	 */
	private boolean useLPEXCompare = false;

	
	/**
	 * The selection handed to the dialog. Only QSYSRemoteSourceMember entries in it are used.
	 */
	private List<Object> inputs;
	/**
	 * Null until processOK succeeds. It then holds the left member followed by the right member.
	 */
	private List<IQSYSMember> outputs;
	
	private boolean useReadOnly = false;
	private boolean lpexCompare = false;

	/**
	 * Constructor
	 * @param shell - the shell of the parent window
	 * @param selected - the selected objects
	 */
	public QSYSCompareMemberDialog(Shell shell, List<Object> selected) {
		// Passes false, so no compare-type radio group is shown.
		this(shell, selected, false);
	}
	
	/**
	 * Constructor
	 * @param shell - the shell of the parent window
	 * @param selected - the selected objects
	 * @param useLPEXCompare
	 */
	public QSYSCompareMemberDialog(Shell shell, List<Object> selected, boolean useLPEXCompare) {
		super(shell,IBMiUIResources.RESID_COMPARE_DIALOG_TITLE, false);
		this.inputs = selected;
		this.useLPEXCompare = useLPEXCompare;
	}

	/**
	 * Returns the control to give focus to as soon as the dialog is
	 * opened: the member field of the second member prompt.
	 */
	protected Control getInitialFocusControl() {
		// Focus goes to the right member field, because the left side is normally prefilled and
		// disabled.
		return mbrPrompt2.getMemberCombo();
	}

	/**
	 * Overrides method in parent.
	 * Creates inner contents of the dialog.
	 */
	protected Control createInner(Composite parent) {

		// Scan the input for IBM i source members to compare
		QSYSRemoteSourceMember mbr1 = null;
		QSYSRemoteSourceMember mbr2 = null;
		IBMiConnection conn1 = null;
		IBMiConnection conn2 = null;
		// Counts the source members taken so far. For example, a selection of [folder, A, B, C]
		// gives A on the left and B on the right, and C is ignored. A selection of only [A] puts A
		// on both sides. If no member is selected, everything stays null.
		int found = 0;
		for (int i = 0; i < inputs.size(); i++) {
			Object obj = inputs.get(i);
			if (obj instanceof QSYSRemoteSourceMember) {
				QSYSRemoteSourceMember mbr = (QSYSRemoteSourceMember)obj;
				if (found == 0) {
					mbr1 = mbr;
					mbr2 = mbr;
					conn1 = mbr.getConnection();
					conn2 = conn1;
					found++;
				}
				else if (found == 1) {
					mbr2 = mbr;
					conn2 = mbr.getConnection();
					break;
				}
			}
		}
		
		// Set input field from input objects
		Composite composite = SystemWidgetHelpers.createComposite(parent, 3);
		connectionCombo1 = new IBMiConnectionCombo(composite, conn1, false);
		SystemWidgetHelpers.createLabel(composite, "    ");
		connectionCombo2 = new IBMiConnectionCombo(composite, conn2, false);
		connectionCombo2.setLabel("");
		
		mbrPrompt1 = new QSYSMemberPrompt (composite, SWT.NONE, false, false, 2);
		SystemWidgetHelpers.createLabel(composite, "    ");
		mbrPrompt2 = new QSYSMemberPrompt (composite, SWT.NONE, false, false, 2);

		mbrPrompt1.setCharWidthHint(10);
		mbrPrompt2.setCharWidthHint(10);
		
		mbrPrompt2.setLibraryPromptLabel("");
		mbrPrompt2.setFilePromptLabel("");
		mbrPrompt2.setMemberPromptLabel_WithoutColon("");

		// The left side is filled and disabled, so only the right side can be edited. With no
		// member selected, it stays empty and enabled.
		if (mbr1 != null) {
			mbrPrompt1.setLibraryName(mbr1.getLibrary());
			mbrPrompt1.setFileName(mbr1.getFile());
			mbrPrompt1.setMemberName(mbr1.getName());
			connectionCombo1.select(conn1);
			connectionCombo1.setEnabled(false);
			mbrPrompt1.setEnabled(false);
		}
		
		if (mbr2 != null) {
			mbrPrompt2.setLibraryName(mbr2.getLibrary());
			mbrPrompt2.setFileName(mbr2.getFile());
			mbrPrompt2.setMemberName(mbr2.getName());
			connectionCombo2.select(conn2);
		}

		Composite compositeButton = SystemWidgetHelpers.createComposite(parent, 1);
		openBrowseOnly = SystemWidgetHelpers.createCheckBox(compositeButton, null, IBMiUIResources.RESID_NFS_COPY_BROWSEONLY_LABEL, IBMiUIResources.RESID_NFS_COPY_BROWSEONLY_TOOLTIP);
		// The browse-only checkbox starts from this preference.
		boolean isBrowseOpen = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.browse.open");		
		openBrowseOnly.setSelection(isBrowseOpen);

		boolean isMBRCompare = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.usemember.compare");
		if (this.useLPEXCompare) {
			Group group = (Group)SystemWidgetHelpers.createComposite(compositeButton, 1, 1, true, IBMiUIResources.RESID_NFS_COPY_GROUP_COMP_LABEL, -1, -1);
			lpexButton = new Button(group, SWT.RADIO);
			lpexButton.setText(IBMiUIResources.RESID_NFS_COPY_USE_LPEX_LABEL);
			compareButton = new Button(group, SWT.RADIO);
			compareButton.setText(IBMiUIResources.RESID_NFS_COPY_USE_COMP_LABEL);
			// In this branch useLPEXCompare is true. If the member-compare preference is set, that
			// radio wins; otherwise LPEX is preselected.
			if (isMBRCompare) compareButton.setSelection(isMBRCompare);
			else lpexButton.setSelection(this.useLPEXCompare);
		}
		// Changes to the right connection or to any right name field re-run the completeness
		// check.
		connectionCombo2.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				setPageComplete();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		mbrPrompt2.setMemberChangeListener(new IQSYSMemberPromptListener() {
			public void libraryNameChanged(SystemMessage errorMessage) {
				setPageComplete();			
			}
			public void objectNameChanged(SystemMessage errorMessage) {
				setPageComplete();
			}
			public void memberNameChanged(SystemMessage errorMessage) {
				setPageComplete();
			}
		});
		
		// After a browse dialog closes, the prompt's private select action is read through
		// reflection so the right combo can follow the connection browsed in. getDeclaredField
		// does not search superclasses, so each field name is looked up on the class that declares
		// it.
		mbrPrompt2.addBrowseButtonSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				clearErrorMessage();
				try {
					// private access hacks
					Field privateField = null;
					Widget w = e.widget;
					if (w == mbrPrompt2.getMemberBrowseButton()) {
						privateField = QSYSMemberPrompt.class.getDeclaredField("browseMemberAction");
					}
					else if (w == mbrPrompt2.getObjectBrowseButton()) {
						privateField = QSYSObjectPrompt.class.getDeclaredField("browseObjectAction");
					}
					else if (w == mbrPrompt2.getLibraryBrowseButton()) {
						privateField = QSYSBasePrompt.class.getDeclaredField("browseAction");
					}
					if (privateField != null) {
						privateField.setAccessible(true);
						IIBMiSelectAction selAction = (IIBMiSelectAction)privateField.get(mbrPrompt2);
						// A cancelled browse leaves the combo as it was.
						if (!selAction.wasCancelled()) {
							IHost host = selAction.getSelectedConnection();
							IBMiConnection conn = IBMiConnection.getConnection(host);
							if (conn != null) {
								connectionCombo2.select(conn);
							}
						}
					} 
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
				
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
				
		// Validates once at startup. For example, a single selected member puts the same member on
		// both sides, so OK starts disabled.
		setPageComplete();
		return parent;
	}

	/**
	 * Validates the input
	 */
	protected boolean processOK() {
		
		// Get checkbox selection
		useReadOnly  = openBrowseOnly.getSelection();
		// The radio state is read only when the group exists. The member-compare choice is saved
		// to the same preference createInner reads, so the next dialog opens with it.
		if (lpexButton!=null) {
			useLPEXCompare = lpexButton.getSelection();
			// Store the MBR/CMP selection preference
			boolean mbrCmp = compareButton.getSelection();
			QSYSSubSystemPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.subsystems.qsys.usemember.compare", mbrCmp);
		}
		clearErrorMessage();
		try {
			// Resolves the left member. A null result reports LIB/FILE(MBR), such as
			// MYLIB/QRPGLESRC(PGM1), as not found. Focus goes to Cancel because the left prompt
			// may be disabled, and a cancelled sign-on resets that connection's sign-on prompts.
			IBMiConnection con1 = connectionCombo1.getISeriesConnection();
			IQSYSMember mbr1 = con1.getMember(mbrPrompt1.getLibraryName(), mbrPrompt1.getFileName(), mbrPrompt1.getMemberName(), null);
			if (mbr1 == null) {
				String name = mbrPrompt1.getLibraryName() + "/" + mbrPrompt1.getFileName() + "(" + mbrPrompt1.getMemberName() + ")";
		 		setErrorMessage(NLS.bind(IBMiUIResources.MSG_FILE_NOTFOUND, name));
		 		getCancelOrCloseButton().setFocus();
		 		if (con1.isCancelled()) con1.resetSignonPrompts();
			 	return false;
			}
			
			// The right member is resolved the same way, but focus goes to its member field so the
			// user can correct it.
			IBMiConnection con2 = connectionCombo2.getISeriesConnection();
			IQSYSMember mbr2 = con2.getMember(mbrPrompt2.getLibraryName(), mbrPrompt2.getFileName(), mbrPrompt2.getMemberName(), null);
			if (mbr2 == null) {
				String name = mbrPrompt2.getLibraryName() + "/" + mbrPrompt2.getFileName() + "(" + mbrPrompt2.getMemberName() + ")";
		 		setErrorMessage(NLS.bind(IBMiUIResources.MSG_FILE_NOTFOUND, name));
		 		mbrPrompt2.setMemberFocus();
		 		if (con2.isCancelled()) con2.resetSignonPrompts();
			 	return false;
			}
			
			//Add the selected members for returning to the caller
			outputs = new ArrayList<IQSYSMember>();
			outputs.add(mbr1);
			outputs.add(mbr2);

			// Everything seems ok, so we're going to return true.
			return true;
		}
		catch (SystemMessageException ex) {
			// The message id picks which right-side field takes focus: CPF9810 goes to the library
			// field, CPF9812 to the file field, and any other id to the member field.
			setErrorMessage(ex.getMessage());
			String msgid = ex.getSystemMessage().getFullMessageID(); 
			if ("CPF9810".equals(msgid)) mbrPrompt2.setLibraryFocus();
			else if ("CPF9812".equals(msgid)) mbrPrompt2.setFileFocus();
			else mbrPrompt2.setMemberFocus();
		 	return false;
		}
		catch (InterruptedException ex) {
			return true;
		}
	}

    /**
     * Return the members the user selected
     */
    public List<IQSYSMember> getOutputs() {
    	// Null unless processOK has succeeded.
    	return outputs;
    }
    
	protected boolean isPageComplete() {
		// The right side needs a connection and a library name, plus at least one of a file or a
		// member name.
		if (connectionCombo2.getISeriesConnection() == null 
			|| mbrPrompt2.getLibraryName().isEmpty() 
			|| (mbrPrompt2.getFileName().isEmpty() && mbrPrompt2.getMemberName().isEmpty())) {
			return false;
		}
		// Cannot compare member to itself!
		if ((connectionCombo1.getISeriesConnection() == connectionCombo2.getISeriesConnection()) &&
				mbrPrompt1.getLibraryName().equalsIgnoreCase(mbrPrompt2.getLibraryName()) &&
				mbrPrompt1.getFileName().equalsIgnoreCase(mbrPrompt2.getFileName()) &&
				mbrPrompt1.getMemberName().equalsIgnoreCase(mbrPrompt2.getMemberName())) {
			// Connections are compared by identity and names without regard to case. So
			// mylib/qrpglesrc(pgm1) against MYLIB/QRPGLESRC(PGM1) on the same connection is
			// rejected.
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Passes the check's result to the dialog, which enables or disables OK.
	 */
	protected void setPageComplete() {
		setPageComplete(isPageComplete());
	}

	/**
	 * The browse-only choice captured when OK was pressed.
	 */
	public boolean isUseReadOnly() {
		return this.useReadOnly;
	}

	public void setUseReadOnly(boolean useReadOnly) {
		this.useReadOnly = useReadOnly;
	}

	/**
	 * Returns the constructor value unless the radio group existed and OK was pressed.
	 */
	public boolean isUseLPEXCompare() {
		return useLPEXCompare;
	}

	/**
	 * Changed only through setLpexCompare, and separate from useLPEXCompare.
	 */
	public boolean isLpexCompare() {
		return lpexCompare;
	}

	public void setLpexCompare(boolean lpexCompare) {
		this.lpexCompare = lpexCompare;
	}

}
