/*
 * Lists the style folders found for a project type in an SWT composite, shows a preview image of
 * the selected style and writes the choice into a project definition. The constructors call
 * createControls, which fills the list, selects an entry and calls updateCurrentSelection; later
 * list and radio-button events come back through widgetSelected, which dispatches on the Integer
 * tag stored as each widget's data. updateCurrentSelection keeps selectedStyleFileName, the
 * preview and the helper in step, and processDone later stores that name, or "website", in the
 * definition's style info. Messages and errors go through the ICompositeHelper, which may be null,
 * and every preview image is kept in imageObjects until the composite is disposed.
 */
package com.ibm.etools.webfacing.ui;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.impl.StyleName;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.stylesview.StyleUtil;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;
import com.ibm.etools.webfacing.wizard.migration.StyleUpdate;
import com.ibm.etools.webfacing.wizard.util.WFFileReader;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import java.io.File;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;


/**
 * display style related information
 */
public class StyleComposite extends Composite implements SelectionListener {

    public static final String copyRight = //$NON-NLS-1$
    new String("(C) Copyright Example Corporation 1999, 2009 all rights reserved"); //$NON-NLS-1$

    /**
     * Holds the preview label in the right-hand column, centred and given the same height hint as
     * the list.
     */
    private Composite imageComposite;

    /**
     * Prefix for generated user style names; generateUserDefinedStyleFileName appends
     * maxUserStyleFileNumber + 1.
     */
    private static String USER_DEFINED_STYLE_PREFIX = "UStyle"; //$NON-NLS-1$

    /**
     * Starts at 0, so with no other change the generated name is "UStyle1".
     */
    private int maxUserStyleFileNumber = 0;

    private String newUserDefinedStyleFileName = null;

    /**
     * Name last applied by updateCurrentSelection, without the " *" suffix, or "website" when that
     * radio is selected; null until the first update, and the value processDone stores in the
     * definition.
     */
    private String selectedStyleFileName = null;

    private List lsStyles = null; // Listbox containing style descriptions

    private Label lPreview = null; // shows the preview image of the selected style

    private Button pbPreview = null;

    private Text tNewStyleName = null; // Text field for a new style name

    private Label lStyles = null; // prompt label for the style list

    private Label lNewStyle = null; // label for the new style name

    /**
     * These tags are compared by reference (==) in widgetSelected, so a widget must carry these
     * exact Integer instances; an equal but separately created Integer would not match.
     */
    public static final Integer PREVIEW_BUTTON_COMMAND = new Integer(0);

    public static final Integer STYLES_LISTBOX = new Integer(4);

    public static final Integer DELETE_ITEM_COMMAND = new Integer(5);

    public static final Integer RB_USE_WEBSITE = new Integer(6);

    public static final Integer RB_USE_CLASSIC = new Integer(7);

    private boolean pageTurned = false;

    /**
     * True only when the five-argument constructor is given true; together with allowWebSiteStyle
     * it decides whether the two radio buttons are built, and they stay null otherwise.
     */
    private boolean projectCreationWizard = false;

    private Menu popUp = null;

    private MenuItem deleteMenuItem = null;

    // String containing the description of the style to be deleted.
    private String deleteStyleDescription = ""; //$NON-NLS-1$

    /**
     * Each preview Image made by updateCurrentSelection is added here; the dispose listener
     * releases them all when the composite goes away, so the vector grows with each change of
     * style.
     */
    private Vector imageObjects = new Vector();

    /**
     * Name taken from the definition's first style entry in processDone before that entry is
     * replaced.
     */
    private String previousStyleName = null;

    private Button rbUseWebSiteStyle = null;

    private Button rbUseClassicStyle = null;

    private String projectType = ""; //$NON-NLS-1$

    /**
     * Set by processDone when "website" is stored; it then skips the style-update fetch.
     */
    private boolean useWebSiteTooling = false;

    /**
     * Marker that loadStyleListBox appends to entries for styles in NEW_STYLES;
     * removeNewStyleSuffix strips it before a list entry is used as a folder name.
     */
    public static final String NEWSTYLESUFFIX = " *"; //$NON-NLS-1$
    public static final String[] IBM_STYLES = { "avenue", "corporate1", "fun", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            "gradient", "sage", "sage1", "textbuttons", "sports", "swirl", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            "financialGreyRedtones", "finance", "industry", "medical", "research", "transport" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    // styles that are marked as new in the style list
    public static final String[] NEW_STYLES = { "medical", "research", "transport" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    /**
     * Receives messages, error messages and change notifications; each use checks it for null
     * first.
     */
    private ICompositeHelper compositeHelper = null;

    /**
     * Set to the same value as selectedStyleFileName whenever the selection is reloaded.
     */
    protected String lastSelectedStyle = null;


    /**
     * Constructs an object containing WebFACING style container to this composite.
     * 
     * @param parent
     * @param style
     * @param helper
     */
    public StyleComposite(Composite parent, int style, ICompositeHelper helper) {
        // Leaves the wizard flag false and the project type empty, so no radio buttons are built
        // and the style folder is looked up with an empty project type.
        super(parent, style);
        projectCreationWizard = false;
        projectType = ""; //$NON-NLS-1$
        compositeHelper = helper;
        // Must run after the fields above are set, because building the controls reads
        // projectCreationWizard and projectType.
        createControls();
    }


    /**
     * With flag true and a project type whose registered element type allows it, the Web site and
     * classic radio buttons are built above the list.
     */
    public StyleComposite(Composite parent, int style, boolean flag, String _projectType,
            ICompositeHelper helper) {
        super(parent, style);
        projectCreationWizard = flag;
        projectType = _projectType;
        compositeHelper = helper;
        createControls();
    }


    /**
     * Compares the given name with each entry after its " *" suffix is removed, so callers pass
     * the plain folder name, e.g. "medical" matches "medical *"; only the first match is selected,
     * and nothing changes when none matches.
     */
    public void selectStyle(String style) {
        String[] items = this.lsStyles.getItems();
        for (int i = 0; items != null && i < items.length; i++) {
            String s = removeNewStyleSuffix(items[i]);
            if (style.compareTo(s) == 0) {
                lsStyles.select(i);
                // A programmatic select does not raise an SWT selection event, so the preview and
                // helper are refreshed here.
                updateCurrentSelection();
                break;
            }
        }
    }


    private void attachListenersAndHandleEvents() {
        /* All styles listbox - WidgetListener interface */
        lsStyles.addSelectionListener(this);
        // Same condition as in createControls, so listeners are added only when the radio buttons
        // exist.
        if (projectCreationWizard && allowWebSiteStyle()) {
            rbUseWebSiteStyle.addSelectionListener(this);
            rbUseClassicStyle.addSelectionListener(this);
        }
    }


    public void widgetDefaultSelected(SelectionEvent event) {
    }


    /**
     * Works out the source by the tag in the widget's data; events from widgets with any other
     * data fall through and are ignored.
     */
    public void widgetSelected(SelectionEvent event) {
        event.widget.getStyle();
        Object obj = event.widget.getData();
        if (obj == STYLES_LISTBOX) {
            this.updateCurrentSelection();
            return;
        }
        if (obj == DELETE_ITEM_COMMAND) {
            processDeleteButton();
            return;
        }
        // SWT sends selection events to the radio being cleared as well as the one being set, so
        // both handlers check getSelection before acting.
        if (obj == RB_USE_CLASSIC) {
            useClassicStyle();
            return;
        }
        if (obj == RB_USE_WEBSITE) {
            useWebSiteStyle();
            return;
        }
    }


    /**
     * Builds a two-column grid with the list on the left and the preview on the right, plus a
     * full-width row of radio buttons above them when the Web site style is allowed.
     */
    private void createControls() {
        GridData gd = null;
        Composite composite = this;
        gd = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gd);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.horizontalSpacing = 10;
        gridLayout.marginWidth = 10;
        gridLayout.marginHeight = 5;
        composite.setLayout(gridLayout);
        // allowWebSiteStyle scans the registered element types on every call; the result must
        // match the check in attachListenersAndHandleEvents.
        if (projectCreationWizard && allowWebSiteStyle()) {
            Composite radioComposite = new Composite(composite, SWT.NONE);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalIndent = 0;
            gd.horizontalSpan = 2;
            radioComposite.setLayoutData(gd);
            gridLayout = new GridLayout();
            gridLayout.numColumns = 1;
            gridLayout.marginWidth = 0;
            gridLayout.marginHeight = 10;
            gridLayout.verticalSpacing = 10;
            radioComposite.setLayout(gridLayout);
            rbUseWebSiteStyle = new Button(radioComposite, SWT.RADIO);
            rbUseWebSiteStyle.setData(RB_USE_WEBSITE);
            rbUseWebSiteStyle.setText(WFResourceBundle.STYLE_WIZARD_WEBSITE_STYLE);
            rbUseClassicStyle = new Button(radioComposite, SWT.RADIO);
            rbUseClassicStyle.setData(RB_USE_CLASSIC);
            rbUseClassicStyle.setText(WFResourceBundle.STYLE_WIZARD_CLASSIC_STYLE);
            // Classic starts selected, so the first updateCurrentSelection shows a list style
            // rather than "website".
            rbUseClassicStyle.setSelection(true);
        }

        lStyles = new Label(composite, SWT.NONE);
        gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
        gd.horizontalSpan = 2;
        lStyles.setLayoutData(gd);
        lStyles.setText(WFResourceBundle.PREDEFINED_LIST);
        lsStyles = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        gd = new GridData(GridData.FILL_BOTH);
        // Sized to show about 20 entries at the list's item height.
        gd.heightHint = lsStyles.getItemHeight() * 20; // 20 rows
        gd.widthHint = 200;
        lsStyles.setLayoutData(gd);
        // Tag that widgetSelected matches to route list selections to updateCurrentSelection.
        lsStyles.setData(STYLES_LISTBOX);
        loadStyleListBox();

        // Parented to the shell and hidden until showPopUp, which also sets whether its delete
        // item is enabled.
        popUp = new Menu(lsStyles.getShell(), SWT.POP_UP);

        deleteMenuItem = new MenuItem(popUp, SWT.PUSH);
        deleteMenuItem.setText(WFResourceBundle.DELETE_BUTTON);
        deleteMenuItem.setData(DELETE_ITEM_COMMAND);

        popUp.setVisible(false);

        imageComposite = new Composite(composite, SWT.NONE);
        gd = new GridData(GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL
                | GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER);
        // Same 20-row height as the list so both columns line up.
        gd.heightHint = lsStyles.getItemHeight() * 20; // 20 rows
        imageComposite.setLayoutData(gd);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.verticalSpacing = 0;
        imageComposite.setLayout(gridLayout);

        lPreview = new Label(imageComposite, SWT.NONE);

        gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER);
        // Starting size hint of 300 by 250; updateCurrentSelection also resizes the label to each
        // loaded image.
        gd.heightHint = 250;
        gd.widthHint = 300;
        lPreview.setLayoutData(gd);

        WFHelp.setHelp(composite, new StringBuffer(String.valueOf(WebFacingPlugin.HELPPREFIX))
                .append("psty0000").toString());
        attachListenersAndHandleEvents();
        // SWT images hold system resources that garbage collection does not free, so all preview
        // images are disposed here together.
        this.addDisposeListener(new DisposeListener() {

            public void widgetDisposed(DisposeEvent e) {
                WFPreferencePage.disposeObjects(imageObjects);
            }
        });
        // only select if no selection, don't want to alter the current
        // selection
        if (lsStyles.getSelectionCount() == 0) {
            // An existing selection is kept; index 0 is chosen only when nothing is selected.
            lsStyles.select(0);
        }
        // Sets selectedStyleFileName and the preview for the initial entry and notifies the
        // helper.
        updateCurrentSelection();
        lsStyles.setFocus();
    }


    /**
     * Deletes the folder <styles directory>/<styleName> and returns true only when everything in
     * it and the folder itself were removed; returns false at once when the path is not a
     * directory.
     */
    protected boolean deleteStyle(String styleName) {
        String styledir = new StringBuffer(String.valueOf(WebFacingPlugin.getPlugin()
                .getStylesDirectory()))
                .append(File.separator).append(styleName).toString();

        if (styledir == null || styledir.length() == 0) {
            WFTrace.logInfo(new StringBuffer(
                    "Cannot find selected style path, style is not deleted ").append(styledir)
                    .toString()); //$NON-NLS-1$
            System.out.println(new StringBuffer(
                    "Cannot find selected style path, style is not deleted ").append(styledir)
                    .toString()); //$NON-NLS-1$
            return false;
        }

        File d = new File(styledir);
        if (!d.isDirectory()) {
            return false;
        }
        // One flag for the whole call: after the first failed delete it stays false, later
        // subfolders keep their folder though their files are still deleted, and the top folder is
        // kept.
        boolean rc = true;
        File[] files = d.listFiles();

        if (files != null) {
            File[] moreFiles = null;
            for (int i = 0; i < files.length; i++) {
                System.out.println(files[i]);

                // Only one level of nesting is emptied; a non-empty folder two levels down cannot
                // be deleted by File.delete, which makes the call return false.
                if (files[i].isDirectory()) {
                    // delete the contents of the subdirectory first
                    moreFiles = files[i].listFiles();

                    for (int j = 0; j < moreFiles.length; j++) {
                        boolean rc2 = moreFiles[j].delete();
                        if (!rc2) {
                            rc = false;
                        }
                    }
                    if (rc) {
                        files[i].delete();
                    }
                } else {
                    boolean rc2 = files[i].delete();
                    if (!rc2) {
                        rc = false;
                    }
                }
            }

        }
        // Runs only when every entry was removed; the result of deleting the folder itself becomes
        // the return value, and the helper gets the deleted message.
        if (rc) {
            rc = d.delete();
            setMessage(WFResourceBundle.I_STYLE_DELETED);
        }
        return rc;
    }


    /**
     * Clears any error shown through the helper, then toggles the new-name field when it exists.
     */
    protected void enableStyleTextEntry(boolean on) {
        setErrorMessage(null);
        if (tNewStyleName != null) {
            tNewStyleName.setEnabled(on);
        }
    }


    /**
     * Does not change maxUserStyleFileNumber, so repeated calls return the same name; with it at 0
     * the result is "UStyle1".
     */
    public String generateUserDefinedStyleFileName() {
        String name = USER_DEFINED_STYLE_PREFIX;
        String number = Integer.toString(maxUserStyleFileNumber + 1);

        name = new StringBuffer(String.valueOf(name)).append(number).toString();
        return name;
    }


    /**
     * Builds <styles directory>/<selected>/apparea/ from getFromStylePath, which already ends in a
     * separator.
     */
    public String getFromAppareaPath() {
        return new StringBuffer(String.valueOf(getFromStylePath())).append("apparea") //$NON-NLS-1$
                .append(File.separator).toString();
    }


    public String getFromChromePath() {
        return new StringBuffer(String.valueOf(getFromStylePath())).append("chrome") //$NON-NLS-1$
                .append(File.separator).toString();
    }


    /**
     * Uses the plugin's general styles directory, not the per-project-type directory; with nothing
     * selected StringBuffer appends the text "null" in place of the name.
     */
    public String getFromStylePath() {
        String styleDir = WebFacingPlugin.getPlugin().getStylesDirectory();
        return new StringBuffer(String.valueOf(styleDir)).append(File.separator).append(
                getSelectedStyleFileName()).append(File.separator).toString();
    }


    /**
     * Built the same way as the source paths, from the same selected name under the plugin's
     * styles directory.
     */
    public String getToAppareaPath() {
        return new StringBuffer(String.valueOf(getToStylePath())).append("apparea") //$NON-NLS-1$
                .append(File.separator).toString();
    }


    public String getToChromePath() {
        return new StringBuffer(String.valueOf(getToStylePath())).append("chrome") //$NON-NLS-1$
                .append(File.separator).toString();
    }


    public String getToStylePath() {
        String styleDir = WebFacingPlugin.getPlugin().getStylesDirectory();
        return new StringBuffer(String.valueOf(styleDir)).append(File.separator).append(
                getSelectedStyleFileName()).append(File.separator).toString();
    }


    public String getNewStyleDescription() {
        return tNewStyleName.getText().trim();
    }


    private boolean getPageTurned() {
        return pageTurned;
    }


    /**
     * SWT returns a new array from getSelection, so overwriting its first element changes only the
     * returned value; null when nothing is selected.
     */
    public String getSelectedStyleDescription() {
        String[] styles = lsStyles.getSelection();
        if (styles != null && styles.length >= 1) {
            styles[0] = removeNewStyleSuffix(styles[0]);
            return styles[0];
        }
        return null;
    }


    /**
     * Entries are folder names plus an optional " *", so after stripping the suffix this returns
     * the same value as getSelectedStyleDescription.
     */
    public String getSelectedStyleFileName() {

        String[] styles = lsStyles.getSelection();
        if (styles != null && styles.length >= 1) {
            styles[0] = removeNewStyleSuffix(styles[0]);
            return styles[0];
        }
        return null;
    }


    /**
     * Method allowWebSiteStyle.
     * 
     * @return boolean true if the project type supports the use of a Web site
     *         style.
     */
    private boolean allowWebSiteStyle() {
        // Defaults to true, so a project type with no registered element type still gets the radio
        // buttons; the first case-insensitive match decides, e.g. an empty project type with no
        // match gives true.
        boolean allowWebSiteStyle = true;
        boolean found = false;
        IDefinedElementType elementType = null;
        Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
        for (int i = 0; i < types.size() && !found; i++) {
            elementType = (IDefinedElementType) types.elementAt(i);
            if (elementType.getProjectType().equalsIgnoreCase(projectType)) {
                allowWebSiteStyle = elementType.useWebSiteStyle();
                found = true;
            }
        }
        return allowWebSiteStyle;
    }


    /**
     * Returns the style template path of the first registered element type whose project type
     * matches case-insensitively; with no match it falls back to the plugin's general styles
     * directory.
     */
    private static String getStyleDirectory(String projectType) {
        String styleDir = WebFacingPlugin.getPlugin().getStylesDirectory();
        boolean found = false;
        IDefinedElementType elementType = null;
        Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
        for (int i = 0; i < types.size() && !found; i++) {
            elementType = (IDefinedElementType) types.elementAt(i);
            if (elementType.getProjectType().equalsIgnoreCase(projectType)) {
                styleDir = elementType.getStyleTemplatePath();
                found = true;
            }
        }
        return styleDir;
    }


    /**
     * Load style list box. Styles that are new in this release get the
     * new style suffix.
     */
    public void loadStyleListBox() {
        // Adds one entry per style folder in the order received; names in NEW_STYLES get " *", so
        // "medical" is shown as "medical *".
        String[] styles = getProjectStyles(projectType);
        for (int i = 0; i < styles.length; i++) {
            if (isNewInThisRelease(styles[i])) {
                lsStyles.add(new StringBuffer(String.valueOf(styles[i])).append(" *").toString());
            } else {
                lsStyles.add(styles[i]);
            }
        }
    }


    /**
     * Method getProjectStyles.
     * 
     * @param projectType
     * @return String[] will return all the style names avaialable to the plugin
     */
    public static String[] getProjectStyles(String projectType) {
        // Takes the folder names under the project type's style directory and drops those
        // StyleUtil.isWebSiteDesignerFolder flags, keeping the rest in their original order.
        String styleDir = getStyleDirectory(projectType);
        Vector paths = WFFileReader.getObjectDirectoryNames(styleDir);
        Vector styles = new Vector();
        for (int i = 0; i < paths.size(); i++) {
            String tmp = (String) paths.elementAt(i);
            if (!StyleUtil.isWebSiteDesignerFolder(tmp)) {
                styles.add((String) paths.elementAt(i));
            }
        }
        String[] styleFileNames = new String[styles.size()];
        for (int i = 0; i < styles.size(); i++) {
            styleFileNames[i] = (String) styles.get(i);
        }
        return styleFileNames;
    }


    public void previewStyle()

    {
    }


    /**
     * Replaces the definition's style info with one StyleName: "website" when the Web site radio
     * exists and is selected, otherwise selectedStyleFileName. The old first entry's name is kept
     * in previousStyleName. For styles StyleUtil.isIBMStyle rejects, StyleUpdate fetches updates
     * into that style's folder under the project type's directory. Any exception is logged and not
     * rethrown, so the definition may be left partly updated.
     */
    public void processDone(Object wfProject) {
        try {
            if (wfProject instanceof WebFacingProjectDefinition) {
                WebFacingProjectDefinition wfDef = (WebFacingProjectDefinition) wfProject;
                Vector v = wfDef.getStyleInfo();
                if (v == null) {
                    v = new Vector();
                } else {
                    IStyleName wfStyle = (IStyleName) v.elementAt(0);
                    previousStyleName = wfStyle.getStyleName();
                    // Emptied so the vector ends up holding only the entry added below.
                    v.removeAllElements(); // assume there is only one
                }
                StyleName fStyle = new StyleName(); // assume there is
                // only one project
                // name

                // if the project type permits the Web site style and
                // the "Use Web site style" radio is selected
                // then choose the website folder as the style
                if (projectCreationWizard && allowWebSiteStyle()
                        && rbUseWebSiteStyle.getSelection()) {
                    fStyle.setStyleName("website"); //$NON-NLS-1$
                    // Also makes useWebSiteTooling return true and keeps the update fetch below
                    // from running.
                    useWebSiteTooling = true;
                } else {
                    fStyle.setStyleName(selectedStyleFileName);
                }
                v.addElement(fStyle);
                wfDef.setStyleInfo(v);
                // Tests the list's current entry, not the name just stored, so this branch can run
                // even when "website" was stored.
                if (!StyleUtil.isIBMStyle(getSelectedStyleFileName())) {
                    // fetch the latest updates for a non-IBM style
                    if (!useWebSiteTooling) {
                        String name = this.getSelectedStyleFileName();
                        // Source path is the project type's style directory plus the folder name,
                        // e.g. <dir>/medical.
                        StyleUpdate.getLatestUpdates(name, new StringBuffer(String
                                .valueOf(getStyleDirectory(projectType))).append(
                                File.separator).append(name).toString(), false);
                    }
                }
            }
        } catch (Exception e) {
            WFTrace.logError("Style page - processDone()", e); //$NON-NLS-1$
        }
    }


    /**
     * Asks for confirmation, disposes the image shown in the preview because its style folder is
     * about to be removed, and takes the entry out of the list only when deleteStyle returns true.
     */
    public void processDeleteButton() {
        String styleName = getSelectedStyleFileName();
        if (styleName.length() > 0) {

            boolean yes = MessageDialog.openConfirm(getShell(), WFResourceBundle.DELETE,
                    WebFacingPage.formatMessage(WFResourceBundle.I_DELETE_STYLE,
                            deleteStyleDescription));

            if (yes) {
                Image styleImage = lPreview.getImage();
                if (styleImage != null) {
                    styleImage.dispose();
                    styleImage = null;
                }

                boolean ok = deleteStyle(styleName);
                if (ok) {
                    refreshStyleListBox(styleName);
                }
            }
        }
    }


    /**
     * SWT List.remove(String) throws when no entry has that text; the exception is caught and
     * logged with the style name, and the list is left as it was.
     */
    protected void refreshStyleListBox(String styleName) {
        try {
            lsStyles.remove(this.deleteStyleDescription);
            lsStyles.update();

        } catch (Exception e) {
            WFTrace.logError(new StringBuffer(
                    "Error in removing style from listbox: ").append(styleName)
                    .toString(), e); //$NON-NLS-1$
            System.out.println(new StringBuffer(
                    "Error in removing style from listbox: ").append(styleName)
                    .append(" ").append(e)
                    .toString()); //$NON-NLS-1$//	$NON-NLS-1$
        }
    }


    public void showPopUp() {

        if (deleteMenuItem != null) {
            // The delete item is enabled only for styles StyleUtil.isIBMStyle rejects, so the
            // built-in ones cannot be deleted from this menu.
            deleteMenuItem.setEnabled(!StyleUtil.isIBMStyle(getSelectedStyleFileName()));
            popUp.setVisible(true);
        }

    }


    /** The style list box (null until the controls are made). */
    public List getStylesList() {
        return lsStyles;
    }


    public void storeStyleProperties() {
    }


    /**
     * Strips the " *" suffix from the selected entry and reloads only when the name changed or the
     * Web site radio is selected, in which case the name becomes "website". It looks for
     * sample.gif in that style's folder and falls back to <name>.gif, e.g.
     * <dir>/medical/sample.gif, then <dir>/medical/medical.gif. When neither exists the label
     * keeps its old image. The helper is notified on every call, changed or not.
     */
    public void updateCurrentSelection() {

        Image styleImage = null;

        // clear message
        setMessage(null);
        String[] styles = lsStyles.getSelection();
        // remove the suffix ' *' if any
        styles[0] = removeNewStyleSuffix(styles[0]);
        String currentSelection = styles[0];
        // only update the selection if it changed or if it is the website choice
        if (selectedStyleFileName == null
                || !selectedStyleFileName.equals(currentSelection)
                || (rbUseWebSiteStyle != null && rbUseWebSiteStyle.getSelection())) {
            if (rbUseWebSiteStyle != null && rbUseWebSiteStyle.getSelection()) {
                currentSelection = "website"; //$NON-NLS-1$
            }
            selectedStyleFileName = currentSelection;
            String styleDir = getStyleDirectory(projectType);
            // look for sample.gif in styleDir/ currentstyle
            String name = new StringBuffer(String.valueOf(styleDir)).append(
                    File.separator).append(currentSelection).append(File.separator)
                    .toString();
            String fullname = new StringBuffer(String.valueOf(name)).append("sample") //$NON-NLS-1$
                    .append(".gif").toString(); //$NON-NLS-1$
            File samplegif = new File(fullname);
            if (!samplegif.exists()) {
                // fall back to <style>.gif
                fullname = new StringBuffer(String.valueOf(name)).append(currentSelection)
                        .append(".gif").toString(); //$NON-NLS-1$
                samplegif = new File(fullname);
            }
            if (samplegif.exists()) {

                // Each new image is kept in imageObjects and is released only when the composite
                // is disposed, not when another image replaces it.
                styleImage = new Image(lsStyles.getDisplay(), fullname);
                imageObjects.addElement(styleImage);
                if (styleImage != null) {
                    // Resizes the label to the image's own dimensions as reported by WFImages.
                    lPreview.setSize(WFImages.getWidth(styleImage), WFImages
                            .getHeight(styleImage));
                }
                lPreview.setImage(styleImage);

            }
            lastSelectedStyle = currentSelection;
        }
        if (compositeHelper != null) {

            compositeHelper.textChanged(lsStyles);
        }
    }


    /**
     * Makes sure an entry is selected and refreshed before the composite appears; focus is set
     * only after showing, because a hidden control cannot take focus.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            if (lsStyles.getSelectionCount() == 0)
            {
                //select the first one
                lsStyles.select(0);
            }
            updateCurrentSelection();
        }
        super.setVisible(visible);
        if (visible)
        	lsStyles.setFocus();
    }


    /**
     * Clears any helper error message and accepts every name.
     */
    protected boolean validateStyleName() {

        setErrorMessage(null);

        return true;

    }


    /**
     * Returns early when this is the event for the classic radio being cleared; otherwise
     * re-enables the list and reloads the selection, which replaces "website" with the list entry.
     */
    public void useClassicStyle() {
        // only act on the radio button that was selected
        if (rbUseClassicStyle != null && !rbUseClassicStyle.getSelection()) {
            return;
        }

        setWidgetState(true);
        updateCurrentSelection();
        if (compositeHelper != null) {
            compositeHelper.textChanged(rbUseClassicStyle);
        }
    }


    /**
     * Acts only when the Web site radio has just been set. If confirmed, the selection becomes
     * "website" and the list is disabled; if not, the radios are reset to classic before
     * updateCurrentSelection runs, so the list entry is applied again. The helper is told in both
     * cases.
     */
    public void useWebSiteStyle() {
        if (rbUseWebSiteStyle == null || !rbUseWebSiteStyle.getSelection()) {
            return;
        }

        // the website style overrides any style the user selects,
        // so ask for user confirmation
        boolean rc = MessageDialog.openQuestion(getShell(),
                WFResourceBundle.STYLE_WIZARD_WEBSITE_STYLE,
                WFResourceBundle.STYLE_WIZARD_STYLE_SELECTION_WARNING);
        if (rc) {
            updateCurrentSelection();
            // disable the style selection widgets
            setWidgetState(false);
        } else {
            // enable the style selection widgets
            setWidgetState(true);
            // force the selection back to the classic radio button
            rbUseWebSiteStyle.setSelection(false);
            rbUseClassicStyle.setSelection(true);
            updateCurrentSelection();
        }
        if (compositeHelper != null) {
            compositeHelper.textChanged(rbUseWebSiteStyle);
        }

    }


    /**
     * Each control is checked for null, so the method works with whichever controls were built.
     */
    private void setWidgetState(boolean state) {
        if (lStyles != null) {
            lStyles.setEnabled(state);
        }
        if (lNewStyle != null) {
            lNewStyle.setEnabled(state);
        }
        if (lsStyles != null) {
            lsStyles.setEnabled(state);
        }
        if (pbPreview != null) {
            pbPreview.setEnabled(state);
        }
        if (tNewStyleName != null) {
            tNewStyleName.setEnabled(state);
        }
    }


    /**
     * False whenever the radio buttons were not built.
     */
    public boolean isWebSiteStyle() {
        if (rbUseWebSiteStyle != null && rbUseWebSiteStyle.getSelection()) {
            return true;
        }
        return false;
    }


    /**
     * @param select
     */
    public void setUseClassicStyle(boolean select) {
        // Changes only the radio state; widget enablement and selectedStyleFileName are not
        // updated here.
        if (rbUseClassicStyle != null) {
            rbUseClassicStyle.setSelection(select);
        }
    }


    /**
     * Sets the list selection without calling updateCurrentSelection, so the preview and
     * selectedStyleFileName stay as they were until the next refresh.
     */
    public void selectClassicStyle(int index) {
        if (lsStyles != null && index < (lsStyles.getItemCount() - 1)) {
            lsStyles.setSelection(index);
        }
    }


    public String getPreviousStyleName() {
        return previousStyleName;
    }


    public boolean useWebSiteTooling() {
        return useWebSiteTooling;
    }


    /**
     * Forwards to the helper when one is present and does nothing otherwise.
     */
    private void setErrorMessage(String msg) {
        if (compositeHelper != null) {
            compositeHelper.setErrorMessage(msg);
        }
    }


    private String getErrorMessage() {
        if (compositeHelper != null) {
            compositeHelper.getErrorMessage();
        }
        return null;
    }


    /**
     * Forwards to the helper when one is present; null clears the message.
     */
    private void setMessage(String msg) {
        if (compositeHelper != null) {
            compositeHelper.setMessage(msg);
        }
    }

    /**
     * Exact, case-sensitive match against NEW_STYLES, e.g. "medical" gives true and "Medical"
     * false; the loop is ended by pushing i past the end.
     */
    boolean isNewInThisRelease(String stylename) {
        boolean rv = false;
        if (NEW_STYLES != null && NEW_STYLES.length > 0) {
            for (int i = 0; i < NEW_STYLES.length; i++) {
                if (NEW_STYLES[i].equals(stylename)) {
                    rv = true;
                    i = i + NEW_STYLES.length;
                }
            }
            return rv;
        } else {
            return rv;
        }
    }


    /**
     * Removes a trailing " *", e.g. "medical *" becomes "medical"; other strings, and null, are
     * returned unchanged.
     */
    public static String removeNewStyleSuffix(String s) {
        if (s != null && s.endsWith(NEWSTYLESUFFIX)) {
            return s.substring(0, s.lastIndexOf(NEWSTYLESUFFIX));
        }
        return s;
    }
}
