/*
 * Shows an Eclipse preference page for MFS source styling: a background color (system default or
 * custom) and, for five source categories, a foreground color and a bold flag, with a read-only
 * preview. The constructor loads the five categories from the plugin preference store into
 * SourceStyleOptionTracker entries. createContents builds the widgets, fills them through
 * initialize, creates the preview viewer and then attaches the listeners. Each foreground or bold
 * edit updates the selected tracker, copies it into tempPreferences, pushes that into the
 * preview's MfsConfiguration and repaints. storeValues writes the trackers and background settings
 * to the store on OK or Apply, and performDefaults reloads every control from the store defaults.
 */
package com.ibm.etools.mfseditor.ui.preferences;

import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.source.MfsConfiguration;
import com.ibm.etools.mfseditor.ui.source.MfsDocumentProvider;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.internal.help.WorkbenchHelpSystem;

/**
 * Preference page for MFS coloring / style options
 */
public class MfsSourceStylePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

  /**
   * Identifier string for this page, exposed for code that needs to refer to it.
   */
  public static final String PREFERENCE_PAGE_ID = "com.ibm.etools.mfseditor.ui.preferences.SourcePage";
  private List fStyleColorList;
  private ColorSelector fStyleForegroundColorEditor;
  private ColorSelector fBackgroundColorEditor;

  private Button fBackgroundDefaultRadioButton;
  private Button fBackgroundCustomRadioButton;
  private Button fBackgroundColorButton;
  private Button fBoldCheckBox;
 
  private SourceViewer fPreviewViewer;
  /**
   * Records the color last applied to the preview by initializeViewerColors; it is null while the
   * default background radio is selected.
   */
  private Color fBackgroundColor;
  private IPreferenceStore store;
  /**
   * Created in createPreviewer; the foreground and bold listeners and performDefaults dereference
   * it, so they depend on createContents having run.
   */
  private MfsConfiguration sourceConfig;
  /**
   * Suffix appended to a tracker's preference key to form its bold key, e.g.
   * "...preferences.macroColor" + "Bold" gives "...preferences.macroColorBold", the key the
   * constructor reads.
   */
  private String BOLD = "Bold"; //$NON-NLS-1$

  /**
   * Indexed the same way as the rows of fStyleColorList, because initialize adds the rows in array
   * order; the listeners rely on that match when they turn a list selection index into a tracker.
   */
  SourceStyleOptionTracker[] fStyleColorListModel;
  /**
   * Separate preferences object that collects edits made on this page so they can be passed to the
   * preview configuration through updateColors.
   */
  private MfsEditorPreferences tempPreferences;
  
  /**
   * Returns the preference store of this preference page.
   * @return the preference store of this preference page
   */
  protected IPreferenceStore doGetPreferenceStore() {
      // getPreferenceStore in the constructor falls back to this method when no store was set on
      // the page, so the plugin's store is available before any widget exists.
      return MfsUiPlugin.getInstance().getPreferenceStore();
  }

  /*
   * Constructor
   */
  public MfsSourceStylePreferencePage() {
      
    // Read here rather than in init so that the trackers below can be loaded before createContents
    // runs.
    store = getPreferenceStore();
    setDescription(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Configure_Source")); //$NON-NLS-1$

    // The five entries are created in a fixed order; that order sets the list rows and the indexes
    // storeValues and performDefaults use for each preference key.
    fStyleColorListModel = new SourceStyleOptionTracker[5];
   
    
    fStyleColorListModel[0] = new SourceStyleOptionTracker(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Macro_Names"), "com.ibm.etools.mfseditor.ui.preferences.macroColor"); //$NON-NLS-1$ //$NON-NLS-2$
    // Colors are held in the store as strings and turned into RGB values with convertStringToRGB;
    // the bold flag for each category sits under the same key plus the "Bold" suffix.
    fStyleColorListModel[0].setColor(MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.macroColor"))); //$NON-NLS-1$
    fStyleColorListModel[0].setBold(store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.macroColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[1] = new SourceStyleOptionTracker(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Attribute_Names"), "com.ibm.etools.mfseditor.ui.preferences.attrColor"); //$NON-NLS-1$ //$NON-NLS-2$
    fStyleColorListModel[1].setColor(MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.attrColor"))); //$NON-NLS-1$
    fStyleColorListModel[1].setBold(store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.attrColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[2] = new SourceStyleOptionTracker(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Default"), "com.ibm.etools.mfseditor.ui.preferences.defaultColor"); //$NON-NLS-1$ //$NON-NLS-2$
    fStyleColorListModel[2].setColor(MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.defaultColor"))); //$NON-NLS-1$
    fStyleColorListModel[2].setBold(store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.defaultColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[3] = new SourceStyleOptionTracker(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Strings"), "com.ibm.etools.mfseditor.ui.preferences.stringColor"); //$NON-NLS-1$ //$NON-NLS-2$
    fStyleColorListModel[3].setColor(MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.stringColor"))); //$NON-NLS-1$
    fStyleColorListModel[3].setBold(store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.stringColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[4] = new SourceStyleOptionTracker(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Comments"), "com.ibm.etools.mfseditor.ui.preferences.commentColor"); //$NON-NLS-1$ //$NON-NLS-2$
    fStyleColorListModel[4].setColor(MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.commentColor"))); //$NON-NLS-1$
    fStyleColorListModel[4].setBold(store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.commentColorBold")); //$NON-NLS-1$
    // Built after the trackers are loaded; it is the object the foreground and bold listeners
    // write into.
    tempPreferences = new MfsEditorPreferences(store);
  }

  /**
   * Nothing to set up from the workbench; all state is prepared in the constructor.
   */
  public void init(IWorkbench workbench) {
  }

  /**
   * Builds the UI in this order: background group, category list with its color and bold controls,
   * preview label, initialize, the preview viewer, and finally the listeners. initialize must run
   * before createPreviewer because initializeViewerColors reads the radio selection and background
   * color that initializeFields sets.
   */
  protected Control createContents(Composite parent) {
    Composite colorComposite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    colorComposite.setLayout(layout);

    // Background color table
    Group backgroundComposite = new Group(colorComposite, SWT.SHADOW_ETCHED_IN);
    backgroundComposite.setLayout(new RowLayout());
    backgroundComposite.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Background_Color")); //$NON-NLS-1$
    WorkbenchHelpSystem.getInstance()
    .setHelp(backgroundComposite, "com.ibm.etools.mfseditor.ui.mfs_prefs_sourcebackground"); //$NON-NLS-1$
    	
    // Shared by both radio buttons: the background color button is enabled only while the custom
    // radio is selected.
    SelectionListener backgroundSelectionListener = new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        boolean custom = fBackgroundCustomRadioButton.getSelection();
        fBackgroundColorButton.setEnabled(custom);
      }
      public void widgetDefaultSelected(SelectionEvent e) {
      }
    };

    // add a radio buttons for default vs. custom color
    fBackgroundDefaultRadioButton = new Button(backgroundComposite, SWT.RADIO
        | SWT.LEFT);
    fBackgroundDefaultRadioButton.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_System_Default")); //$NON-NLS-1$
    fBackgroundDefaultRadioButton
        .addSelectionListener(backgroundSelectionListener);

    fBackgroundCustomRadioButton = new Button(backgroundComposite, SWT.RADIO
        | SWT.LEFT);
    fBackgroundCustomRadioButton.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Custom")); //$NON-NLS-1$
    fBackgroundCustomRadioButton
        .addSelectionListener(backgroundSelectionListener);


    fBackgroundColorEditor = new ColorSelector(backgroundComposite);
    // The ColorSelector supplies its own button; keeping a reference lets the page enable or
    // disable it and listen for clicks on it.
    fBackgroundColorButton = fBackgroundColorEditor.getButton();
    WorkbenchHelpSystem.getInstance()
    .setHelp(fBackgroundDefaultRadioButton,"com.ibm.etools.mfseditor.ui.BMS_Preferences_System_Default"); //$NON-NLS-1$

    // Foreground color table
    Label label = new Label(colorComposite, SWT.LEFT);
    label.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Foreground")); //$NON-NLS-1$
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    WorkbenchHelpSystem.getInstance()
    .setHelp(label,"com.ibm.etools.mfseditor.ui.mfs_prefs_foreground"); //$NON-NLS-1$
    	

    Composite editorComposite = new Composite(colorComposite, SWT.NONE);
    layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    editorComposite.setLayout(layout);
    GridData gd = new GridData(GridData.FILL_BOTH);
    editorComposite.setLayoutData(gd);

    // Single selection, so getSelectionIndex identifies one tracker.
    fStyleColorList = new List(editorComposite, SWT.SINGLE | SWT.V_SCROLL
        | SWT.BORDER);
    gd = new GridData(GridData.FILL_BOTH);
    // Sized to about five rows, one per category.
    gd.heightHint = convertHeightInCharsToPixels(5);
    fStyleColorList.setLayoutData(gd);

    // Composite to display colour and styles
    Composite stylesComposite = new Composite(editorComposite, SWT.NONE);
    layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.numColumns = 2;
    stylesComposite.setLayout(layout);
    stylesComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Foreground color
    label = new Label(stylesComposite, SWT.LEFT);
    label.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Color")); //$NON-NLS-1$
    gd = new GridData();
    gd.horizontalAlignment = GridData.BEGINNING;
    label.setLayoutData(gd);

    fStyleForegroundColorEditor = new ColorSelector(stylesComposite);
    Button foregroundColorButton = fStyleForegroundColorEditor.getButton();
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalAlignment = GridData.BEGINNING;
    foregroundColorButton.setLayoutData(gd);

    // Font style preference - determines if text is to be bold
    fBoldCheckBox = new Button(stylesComposite, SWT.CHECK);
    fBoldCheckBox.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Bold")); //$NON-NLS-1$
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalAlignment = GridData.BEGINNING;
    gd.horizontalSpan = 2;
    fBoldCheckBox.setLayoutData(gd);
    WorkbenchHelpSystem.getInstance()
    .setHelp(fBoldCheckBox,"com.ibm.etools.mfseditor.ui.mfs_prefs_bold"); //$NON-NLS-1$


    // Preview Area
    label = new Label(colorComposite, SWT.LEFT);
    label.setText(MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Preferences_Preview")); //$NON-NLS-1$
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    WorkbenchHelpSystem.getInstance()
    .setHelp(label,"com.ibm.etools.mfseditor.ui.mfs_prefs_sourcepreview"); //$NON-NLS-1$
    	

    // Loads the background controls from the store and fills the list before the preview reads
    // those controls.
    initialize();

    Control previewer = createPreviewer(colorComposite);
    gd = new GridData(GridData.FILL_BOTH);
    // Width and height hints of 20 characters by 5 lines give the preview a small starting size
    // while FILL_BOTH lets it grow.
    gd.widthHint = convertWidthInCharsToPixels(20);
    gd.heightHint = convertHeightInCharsToPixels(5);
    previewer.setLayoutData(gd);

    // Add listeners
    fStyleColorList.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        handleStyleColorListSelection();
      }
    });

    foregroundColorButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        // The new color is copied in three steps: into the tracker (for storeValues), into
        // tempPreferences under the tracker's key, and into the preview configuration, after which
        // the preview is repainted.
        int i = fStyleColorList.getSelectionIndex();
        SourceStyleOptionTracker optionTracker = fStyleColorListModel[i];
        optionTracker.setColor(fStyleForegroundColorEditor
            .getColorValue());
        tempPreferences.setRGB(optionTracker.getPreferenceKey(), optionTracker.getColor());
    	sourceConfig.updateColors(tempPreferences);
        fPreviewViewer.invalidateTextPresentation();
      }
    });

    // Choosing the default radio resets the preview background through initializeViewerColors,
    // which passes null when this radio is selected.
    fBackgroundDefaultRadioButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        initializeViewerColors(fPreviewViewer);
        fPreviewViewer.invalidateTextPresentation();
      }
    });

    fBackgroundColorButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      // Applies the chosen custom color to the preview background. The background is set on the
      // text widget directly and does not pass through tempPreferences.
      public void widgetSelected(SelectionEvent e) {
        initializeViewerColors(fPreviewViewer);
        fPreviewViewer.invalidateTextPresentation();
      }
    });

    fBoldCheckBox.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        // Same flow as the color listener, but it stores the flag under the tracker key plus BOLD,
        // e.g. "...stringColorBold".
        int i = fStyleColorList.getSelectionIndex();
        SourceStyleOptionTracker optionTracker = fStyleColorListModel[i];
        optionTracker.setBold(fBoldCheckBox.getSelection());
        tempPreferences.setBoolean(optionTracker.getPreferenceKey() + BOLD, optionTracker.isBold());
    	sourceConfig.updateColors(tempPreferences);
        fPreviewViewer.invalidateTextPresentation();
      }
    });

    // Applies the dialog font to every control built above, so it runs after all of them exist.
    Dialog.applyDialogFont(colorComposite);

    return colorComposite;
  }

  private Control createPreviewer(Composite parent) {

    // The preview has no vertical ruler, hence the null second argument.
    fPreviewViewer = new SourceViewer(parent, null, SWT.BORDER
        | SWT.H_SCROLL | SWT.V_SCROLL);
    
    // The configuration starts from a fresh MfsEditorPreferences over the store; later edits reach
    // it only through updateColors.
    sourceConfig = new MfsConfiguration(new MfsEditorPreferences(store),null);
    fPreviewViewer.configure(sourceConfig);

    Font font = JFaceResources.getTextFont();
    fPreviewViewer.getTextWidget().setFont(font);
    // Read-only so the sample text cannot be changed; it serves only to show the styles.
    fPreviewViewer.setEditable(false);

    initializeViewerColors(fPreviewViewer);

    String content = getSampleText();
    IDocument document = new Document(content);
    // The partitioner is attached and connected before setDocument, so the document is already
    // partitioned when the viewer receives it.
    IDocumentPartitioner partitioner = MfsDocumentProvider
        .createDocumentPartitioner(null);
    document.setDocumentPartitioner(partitioner);
    partitioner.connect(document);
    fPreviewViewer.setDocument(document);

    return fPreviewViewer.getControl();
  }

  /**
   * A null background, used when the default radio is selected, puts the SWT text widget back to
   * its default color; otherwise the custom RGB is turned into a Color through TuiResourceManager.
   */
  private void initializeViewerColors(ISourceViewer viewer) {
   

    StyledText styledText = viewer.getTextWidget();

    Color color = fBackgroundDefaultRadioButton.getSelection() ? null
        : TuiResourceManager.getInstance().getColor(
            fBackgroundColorEditor.getColorValue());
    styledText.setBackground(color);
    fBackgroundColor = color;
  }

  /**
   * Copies the selected tracker's color and bold flag into the editing controls; it changes
   * neither the trackers nor the preferences.
   */
  private void handleStyleColorListSelection() {

    int i = fStyleColorList.getSelectionIndex();

    SourceStyleOptionTracker optionTracker = fStyleColorListModel[i];
    fStyleForegroundColorEditor.setColorValue(optionTracker.getColor());
    fBoldCheckBox.setSelection(optionTracker.isBold());
  }

  /**
   * Delegates to the static sample so the same text can be fetched without a page instance.
   */
  public String getSampleText() {
    return internal();

  }

  /**
   * Fixed MFS sample for the preview: asterisk comment lines, labelled statements with
   * keyword=value operands, lines ending in an asterisk, and quoted literals. Each line ends with
   * a newline.
   */
  public static String internal() {
    return "***********************************************************************\n" + //$NON-NLS-1$
        "* MODULE NAME = Preview                                                 *\n" + //$NON-NLS-1$
        "***********************************************************************\n" + //$NON-NLS-1$
        "OE4CNI   FMT                                                           \n" + //$NON-NLS-1$
        "*--------------------------------------********************************\n" + //$NON-NLS-1$
        "               DEVICE INPUT+OUTPUT FORMAT FOR 3270-A2                  \n" + //$NON-NLS-1$
        "*--------------------------------***************************************\n" + //$NON-NLS-1$
        "         DEV   TYPE=(3270,2),                                         *\n" + //$NON-NLS-1$
        "               DSCA=X'00A0',                                          *\n" + //$NON-NLS-1$
        "               SYSMSG=SYSMSG,                                         *\n" + //$NON-NLS-1$
        "               FEAT=IGNORE                                             \n" + //$NON-NLS-1$
        "         DIV   TYPE=INOUT                                              \n" + //$NON-NLS-1$
        "A1200    DPAGE CURSOR=((23,20))                                        \n" + //$NON-NLS-1$
        "         DFLD  'CUSTOMER INQUIRY',POS=(2,26)                           \n" + //$NON-NLS-1$
        "         DFLD  'NUMBER',POS=(4,21)                                     \n" + //$NON-NLS-1$
        "         FMTEND                                                        \n"; //$NON-NLS-1$

  }

  /**
   * Fills the list in tracker order so list indexes match fStyleColorListModel.
   */
  private void initialize() {
    initializeFields();

    for (int i = 0; i < fStyleColorListModel.length; i++)
      fStyleColorList.add(fStyleColorListModel[i].getText());

    // Selecting the first row is deferred to the display's event loop, so it runs after
    // createContents has returned and the controls are laid out.
    fStyleColorList.getDisplay().asyncExec(new Runnable() {
      public void run() {
        // The page may have been closed and its widgets disposed before the deferred runnable
        // runs, so it checks the list before touching it.
        if (fStyleColorList != null && !fStyleColorList.isDisposed()) {
          fStyleColorList.select(0);
          handleStyleColorListSelection();
        }
      }
    });
  }

  /*
   * Initialize the fields with the values from the preference store.
   */
  private void initializeFields() {
    
    // The stored custom color is loaded even when the default background is in use, so the color
    // editor still shows the last custom choice.
    RGB rgb = MfsEditorPreferences.convertStringToRGB(store.getString("com.ibm.etools.mfseditor.ui.preferences.backgroundColor")); //$NON-NLS-1$
    fBackgroundColorEditor.setColorValue(rgb);

    boolean default_ = store.getBoolean("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor"); //$NON-NLS-1$
    fBackgroundDefaultRadioButton.setSelection(default_);
    fBackgroundCustomRadioButton.setSelection(!default_);

    // Keeps the color button's enabled state consistent with the radios, matching what the shared
    // radio listener does on later clicks.
    fBackgroundColorButton.setEnabled(!default_);  
  }

  /**
   * Resets every control and tracker from the store's default values, rebuilds the preview
   * settings from them and repaints. Values go back to the store only when storeValues runs on OK
   * or Apply.
   */
  protected void performDefaults() {
	  
    fBackgroundDefaultRadioButton.setSelection(store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor")); //$NON-NLS-1$
    fBackgroundCustomRadioButton.setSelection(!store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor")); //$NON-NLS-1$
    fBackgroundColorEditor.setColorValue(MfsEditorPreferences.convertStringToRGB(store.getDefaultString("com.ibm.etools.mfseditor.ui.preferences.backgroundColor"))); //$NON-NLS-1$
    fBackgroundColorButton.setEnabled(!store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor")); //$NON-NLS-1$

    fStyleColorListModel[0].setColor(MfsEditorPreferences.convertStringToRGB(store.getDefaultString("com.ibm.etools.mfseditor.ui.preferences.macroColor"))); //$NON-NLS-1$
    fStyleColorListModel[0].setBold(store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.macroColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[1].setColor(MfsEditorPreferences.convertStringToRGB(store.getDefaultString("com.ibm.etools.mfseditor.ui.preferences.attrColor"))); //$NON-NLS-1$
    fStyleColorListModel[1].setBold(store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.attrColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[2].setColor(MfsEditorPreferences.convertStringToRGB(store.getDefaultString("com.ibm.etools.mfseditor.ui.preferences.defaultColor"))); //$NON-NLS-1$
    fStyleColorListModel[2].setBold(store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.defaultColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[3].setColor(MfsEditorPreferences.convertStringToRGB(store.getDefaultString("com.ibm.etools.mfseditor.ui.preferences.stringColor"))); //$NON-NLS-1$
    fStyleColorListModel[3].setBold(store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.stringColorBold")); //$NON-NLS-1$
    
    fStyleColorListModel[4].setColor(MfsEditorPreferences.convertStringToRGB(store.getDefaultString("com.ibm.etools.mfseditor.ui.preferences.commentColor"))); //$NON-NLS-1$
    fStyleColorListModel[4].setBold(store.getDefaultBoolean("com.ibm.etools.mfseditor.ui.preferences.commentColorBold")); //$NON-NLS-1$
	
	// Builds its own MfsEditorPreferences from the reset values rather than using the
	// tempPreferences field, so that field keeps any values set before the reset.
	MfsEditorPreferences tempPrefs = new MfsEditorPreferences(store);
	// The default background RGB goes into the preview settings too, next to each category's color
	// and bold flag.
	tempPrefs.setRGB("com.ibm.etools.mfseditor.ui.preferences.backgroundColor", fBackgroundColorEditor.getColorValue()); //$NON-NLS-1$
    for(int i = 0; i < fStyleColorListModel.length; i++) {
      tempPrefs.setRGB(fStyleColorListModel[i].getPreferenceKey(), fStyleColorListModel[i].getColor());
      tempPrefs.setBoolean(fStyleColorListModel[i].getPreferenceKey() + BOLD, fStyleColorListModel[i].isBold());
    }
      
	sourceConfig.updateColors(tempPrefs);
	// Repaints the preview background from the radios and color editor that were just reset.
	initializeViewerColors(fPreviewViewer);
    fPreviewViewer.invalidateTextPresentation();
    // Shows the reset color and bold flag for the row that is currently selected.
    handleStyleColorListSelection();
    super.performDefaults();
  }

  public void dispose() {
    super.dispose();
  }

  /**
   * Saves through storeValues and returns true so the preference dialog may close.
   */
  public boolean performOk() {
    storeValues();    
    return true;
  }

  /**
   * Saves the same values as OK but keeps the page open.
   */
  protected void performApply() {
    storeValues();
  }
  
  /*
   * Stores the values of the viewer into the preference store.
   */
  protected void storeValues() {
    
    // Writes the background choice and all five trackers; the bold keys written here are the same
    // strings the trackers' keys form with the BOLD suffix.
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor", fBackgroundDefaultRadioButton //$NON-NLS-1$
        .getSelection());

    // The custom color is saved even when the default radio is selected, so it is kept for the
    // next time custom is chosen.
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.backgroundColor", MfsEditorPreferences //$NON-NLS-1$
        .convertRGBToString(fBackgroundColorEditor.getColorValue()));
    
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.macroColor", MfsEditorPreferences //$NON-NLS-1$
    		.convertRGBToString(fStyleColorListModel[0].getColor()));
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.macroColorBold", fStyleColorListModel[0].isBold()); //$NON-NLS-1$
    
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.attrColor", MfsEditorPreferences //$NON-NLS-1$
    		.convertRGBToString(fStyleColorListModel[1].getColor()));
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.attrColorBold", fStyleColorListModel[1].isBold()); //$NON-NLS-1$
    
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.defaultColor", MfsEditorPreferences //$NON-NLS-1$
    		.convertRGBToString(fStyleColorListModel[2].getColor()));
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.defaultColorBold", fStyleColorListModel[2].isBold()); //$NON-NLS-1$
    
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.stringColor", MfsEditorPreferences //$NON-NLS-1$
    		.convertRGBToString(fStyleColorListModel[3].getColor()));
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.stringColorBold", fStyleColorListModel[3].isBold()); //$NON-NLS-1$
    
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.commentColor", MfsEditorPreferences //$NON-NLS-1$
    		.convertRGBToString(fStyleColorListModel[4].getColor()));
    store.setValue("com.ibm.etools.mfseditor.ui.preferences.commentColorBold", fStyleColorListModel[4].isBold()); //$NON-NLS-1$
    
  }
}
