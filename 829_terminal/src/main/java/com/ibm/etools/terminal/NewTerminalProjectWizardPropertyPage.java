/*
 * Wizard page that collects a new terminal project's host address, port, host code page, screen
 * size, CTG server name and CTG code page, plus an editor auto-start check box. The constructor
 * sets the session type, "4" when ctg is true and "1" otherwise, and loadTables fills the choice
 * lists from it before createControl builds the widgets. Every text and combo shares one modify
 * listener that reruns verifyComplete. The getters hand the live widgets to the wizard, which
 * reads the values from them.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.common.ITerminalConstants;
import com.ibm.etools.terminal.common.TerminalCodePages;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenSizes;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * @see IWizardPage
 */
@SuppressWarnings({"deprecation","unchecked"})
public class NewTerminalProjectWizardPropertyPage
	extends WizardPage
	implements ITerminalConstants {
    public static final String copyright =
    	"Licensed Materials - Property of IBM 5724-B75 "
    	+ "AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. "
    	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
    	+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String PAGE_NAME = "NewTerminalProjectWizardPropertyPage"; //$NON-NLS-1$

    private Text ctgServerName;
    private Combo ctgCodePage;
    private Text destAddr;
    private Text destPort;
    private Combo scrnSize;
    private Combo codePage;
    private Button editorAutoStart;
    // The three tables are static, so all instances share them and each loadTables call replaces
    // them; a page constructed later changes the lists that an earlier page's createControl will
    // read.
    private static Vector screenSizeTable = new Vector(4);
    private static Vector codePageTable = new Vector();
    private static Vector ctg_codePageTable = new Vector();
    // Read only while createControl builds the widgets, so setViewOnlyMode must be called before
    // then to take effect.
    private boolean viewOnlyMode = false;
    // Session type passed to listScreenSizes; it does not change which code page lists are loaded.
    private String initialSessionType = "1";

   public NewTerminalProjectWizardPropertyPage(IWorkspaceRoot root, boolean ctg) {
        super(PAGE_NAME);
        // The page starts incomplete; the verifyComplete call at the end of createControl sets the
        // real state.
        setPageComplete(false);
        setTitle(TerminalMessages.getMessage("WizardTitle")); //$NON-NLS-1$
        setDescription(TerminalMessages.getMessage("WizardDescription")); //$NON-NLS-1$
        if (ctg) {
        	initialSessionType = "4";
        }
        loadTables();

    }

    private Combo createCombo(Composite parent, Enumeration list) {
        Combo combo = new Combo(parent, SWT.DROP_DOWN);

        // Load the contents of the combo
        while (list.hasMoreElements()) {
        	combo.add((String)list.nextElement());
        }
        // Selects the first entry as the default. The style lacks READ_ONLY, so the user can also
        // type a value that is not in the list.
        combo.select(0);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return combo;
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {

        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 9;
        layout.horizontalSpacing = 9;
        composite.setLayout(layout);

        // Shared by every text and combo below. Each widget gets it only after its initial value
        // is set, so no check runs while later widgets are still null.
        ModifyListener listener =  new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
                verifyComplete();
            }
        };

	    createLabel(composite, TerminalMessages.getMessage("HostAddress")); //$NON-NLS-1$
        destAddr = createText(composite, ""); //$NON-NLS-1$
        destAddr.addModifyListener(listener);
        destAddr.setEnabled(!viewOnlyMode);
        WorkbenchHelp.setHelp(destAddr,
        	"com.ibm.etools.terminal.common.TerminalPlugin.proj0001");

        createLabel(composite, TerminalMessages.getMessage("Port")); //$NON-NLS-1$
        // Port defaults to 23, so with non-empty code page and screen size lists only the host
        // address starts empty.
        destPort = createText(composite, "23"); //$NON-NLS-1$
        destPort.addModifyListener(listener);
        destPort.setEnabled(!viewOnlyMode);
        WorkbenchHelp.setHelp(destPort,
        	"com.ibm.etools.terminal.common.TerminalPlugin.proj0002");

        createLabel(composite, TerminalMessages.getMessage("HostCodePage")); //$NON-NLS-1$
        codePage = createCombo(composite, codePageTable.elements());
        codePage.addModifyListener(listener);
        codePage.setEnabled(!viewOnlyMode);
        WorkbenchHelp.setHelp(codePage,
        	"com.ibm.etools.terminal.common.TerminalPlugin.hod30014");

        createLabel(composite, TerminalMessages.getMessage("ScreenSize")); //$NON-NLS-1$
        scrnSize = createCombo(composite, screenSizeTable.elements());
        scrnSize.addModifyListener(listener);
        scrnSize.setEnabled(!viewOnlyMode);
        WorkbenchHelp.setHelp(scrnSize,
        	"com.ibm.etools.terminal.common.TerminalPlugin.proj0003");

		// The CTG fields fire the same listener, but verifyComplete never reads them, so they may
		// be left blank.
		createLabel(composite, TerminalMessages.getMessage("CTGServerName")); //$NON-NLS-1$
		ctgServerName = createText(composite, ""); //$NON-NLS-1$
		ctgServerName.addModifyListener(listener);
		ctgServerName.setEnabled(!viewOnlyMode);
		WorkbenchHelp.setHelp(ctgServerName,
			"com.ibm.etools.terminal.common.TerminalPlugin.proj0007");

		createLabel(composite, TerminalMessages.getMessage("CTGCodePage")); //$NON-NLS-1$
		ctgCodePage = createCombo(composite, ctg_codePageTable.elements());
		ctgCodePage.addModifyListener(listener);
		ctgCodePage.setEnabled(!viewOnlyMode);
		WorkbenchHelp.setHelp(ctgCodePage,
			"com.ibm.etools.terminal.common.TerminalPlugin.proj0006");

        // Built with SWT.CHECK, so this is a check box; it has no listener because it does not
        // affect completeness.
        editorAutoStart = createRadioButton(composite, TerminalMessages.getMessage("EditorAutoStart")); //$NON-NLS-1$
        editorAutoStart.setEnabled(!viewOnlyMode);

        // Sets the initial completeness state from the default values just filled in.
        verifyComplete();
        setControl(composite);
    }

    /**
     * Create and return a new group component
     */
    private Group createGroup(Composite parent,
    		String          title) {
        Group group = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.makeColumnsEqualWidth = true;
        layout.numColumns = 2;
        group.setLayout(layout);
        group.setText(title);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return group;
    }

    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(text);
        return label;
    }

    /**
     * Create a list populated with default values
     */
    private List createList(Composite parent, Enumeration list) {
    	List l = new List(parent, SWT.SINGLE);
    	for(; list.hasMoreElements();) {
    		l.add((String)list.nextElement());
    	}
    	l.setLayoutData(new GridData(GridData.FILL_BOTH));
    	return l;
    }

    /**
     * Create a check box button
     */
    private Button createRadioButton(
    		Composite parent,
    		String    text) {
    	Button radio = new Button(parent, SWT.CHECK | SWT.LEFT);
    	radio.setText(text);
    	return radio;
    }

    private Text createText(Composite parent, String value) {
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        Text text = new Text(parent, SWT.BORDER);
        text.setText(value);
        text.setLayoutData(data);
        return text;
    }

    // These getters return the widgets themselves, which are null until createControl runs, so
    // callers read current values through them.
    public Combo getCodePage() {
        return codePage;
    }

	public Combo getCTGCodePage() {
		return ctgCodePage;
	}

	public Text getCTGServerName() {
		return ctgServerName;
	}

    public Text getDestAddr() {
        return destAddr;
    }
    public Text getDestPort() {
        return destPort;
    }

    public Button getEditorAutoStart() {
        return editorAutoStart;
    }

    public Combo getScreenSize() {
        return scrnSize;
    }

    /**
     * Get the view only mode flag.
     */
    public boolean isViewOnlyMode() {
        return viewOnlyMode;
    }

    public void loadTables(){

        // Screen sizes follow initialSessionType, for example "4" when the page was built with ctg
        // true; host code pages always come from "1" and CTG code pages from "4".
        screenSizeTable = new Vector(Arrays.asList(TerminalScreenSizes.listScreenSizes(initialSessionType,true)));

        codePageTable = new Vector();
        String[] codePages = TerminalCodePages.listCodePages("1");
        for (int i=0; i< codePages.length; i++)
                codePageTable.addElement(codePages[i]);

        ctg_codePageTable = new Vector();
        String[] ctg_codePages = TerminalCodePages.listCodePages("4");
        for (int i=0; i< ctg_codePages.length; i++)
            ctg_codePageTable.addElement(ctg_codePages[i]);

    }

    /**
     * Set the view only mode for this wizard page (defaults to false).
     */
    public void setViewOnlyMode(boolean value) {
        viewOnlyMode = value;
    }

    // The page is complete only when address, port, screen size and code page all have text; there
    // is no format check, so a port of "abc" passes. Must run after createControl has created all
    // four widgets.
    private void verifyComplete() {
        setPageComplete(
            destAddr.getText().length() > 0
                && destPort.getText().length() > 0
                && scrnSize.getText().length() > 0
                && codePage.getText().length() > 0);
    }
}
