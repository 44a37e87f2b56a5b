package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSAfter;
import com.ibm.etools.iseries.dds.dom.annotation.WSBefore;
import com.ibm.etools.iseries.dds.dom.annotation.WSInside;
import com.ibm.etools.iseries.dds.dom.annotation.WSProgramDefined;
import com.ibm.etools.iseries.dds.dom.annotation.WSSendHidden;
import com.ibm.etools.iseries.dds.dom.annotation.WSUserDefined;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Category that shows the Override output value web settings of a field or constant.
 * 
 * <p> The editing area consists of
 * <UL>
 * <LI>htmlCheckbox - checkbox indicating if section is enabled
 * <UL>
 * <LI>htmlGroup
 * <UL>
 * <LI>htmlPgmRadio - radio button indicating WS program
 * <LI>htmlUsrRadio - radio button indicating WSUserDefined
 * <LI>htmlInsertRadio - radio button indicating WSBefore/Inside/After
 * </UL>
 * <LI>htmlTypeStack
 * <UL>
 * <LI>htmlUsrGroup
 * <UL>
 * <LI>htmlUsrInsertButton - button to open insert attribute value dialog
 * <LI>htmlUsrText - text entry field
 * </UL>
 * <LI>htmlInsertGroup
 * <UL>
 * <LI>htmlInsertButton - button to open insert attribute value dialog
 * <LI>htmlInsertFolder
 * <UL>
 * <LI>htmlInsertBeforeTab
 * <UL>
 * <LI>htmlBeforeText - text entry field
 * <LI>htmlBeforeEgComp - container for example before string
 * <UL>
 * <LI>insertHtmlImage
 * <LI>htmlBeforeEgImage
 * </UL>
 * </UL>
 * <LI>htmlInsertInsideTab
 * <UL>
 * <LI>htmlInsideText - text entry field
 * <LI>htmlInsideEgComp - container for example inside string
 * <UL>
 * <LI>htmlInsideEgImage
 * <LI>insertHtmlImage
 * <LI>htmlInsideEgImage2
 * </UL>
 * </UL>
 * <LI>htmlInsertAfterTab
 * <UL>
 * <LI>htmlAfterText - text entry field
 * <LI>htmlAfterEgComp - container for example after string
 * <UL>
 * <LI>htmlAfterEgImage
 * <LI>insertHtmlImage
 * </UL>
 * </UL>
 * </UL>
 * </UL>
 * </UL>
 * </UL>
 * 
 */
public class WSHtmlOverrideCategory extends WSCategory {

	/**
	 * Plain string constant; no code in this class reads it.
	 */
	public static final String COPYRIGHT = "(c) Copyright Example Corp 2005-2007.";//$NON-NLS-1$

	// convenience variables to track web settings
	private WSProgramDefined ws_pgm = null;
	private WSUserDefined ws_usr = null;

	private WSBefore ws_before = null;
	private WSInside ws_inside = null;
	private WSAfter ws_after = null;

	// controls for the viewer
	private Button htmlCheckbox;
	private Button htmlPgmRadio;
	private Button htmlUsrRadio;
	private Button htmlInsertRadio;
	private Button htmlInsertButton;
	private Button htmlUsrInsertButton;

	private Group htmlGroup;
	private Group htmlUsrGroup;
	private Group htmlInsertGroup;

	private Composite htmlTypeStack;
	private Composite htmlBeforeEgComp;
	private Composite htmlBeforeComp;
	private Composite htmlInsideEgComp;
	private Composite htmlInsideComp;
	private Composite htmlAfterEgComp;
	private Composite htmlAfterComp;

	private StackLayout htmlTypeStackLayout;

	private Text htmlUsrText;
	private Text htmlBeforeText;
	private Text htmlInsideText;
	private Text htmlAfterText;

	private CTabFolder htmlInsertFolder;

	private CTabItem htmlInsertBeforeTab;
	private CTabItem htmlInsertInsideTab;
	private CTabItem htmlInsertAfterTab;

	private Label insertHtmlImage;

	private Label htmlBeforeEgImage;
	private Label htmlInsideEgImage;
	private Label htmlInsideEgImage2;
	private Label htmlAfterEgImage;

	// temporary variables used to hold values while user interacts with the viewer
	private DspfConstant constant;
	/**
	 * Chosen in load() from the statement's runtime type. When true, constant is set and field is
	 * null, and the other way round otherwise.
	 */
	private boolean isConstant = false;

	private DspfField field;

	/**
	 * Text shown for the value in the example labels. For a constant it is the displayed text. For
	 * a field it is built as attropen + name + attrsep + currentvalue suffix + attrclose, so a
	 * field named ABC yields those five pieces joined with ABC in second place.
	 */
	private String valueLabel;

	// flag for indicating viewer state for disable call
	private boolean persistDisable = true;

	/**
	 * Creates a new instance of the category object that will control the html override web
	 * settings.
	 * 
	 * @param wsv
	 *            the parent viewer.
	 */
	public WSHtmlOverrideCategory(WSViewer wsv) {

		name = Wsview.wstreeitem_outputoverrides;

		wsViewer = wsv;

	}

	/**
	 * Calls routines to create each of the section's controls, labels and other widgets.
	 */
	public void create() {

		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.V_SCROLL
				| SWT.H_SCROLL);

		// Below 450 x 210 pixels the scroll bars appear instead of squeezing the content.
		sc.setMinSize(450, 210);

		wsComposite = new Composite(sc, SWT.NONE);

		wsComposite.setLayout(new GridLayout());
		wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);

		// The master switch. While it is unchecked, the type group and its radios stay disabled.
		htmlCheckbox = new Button(wsComposite, SWT.CHECK);
		htmlCheckbox.setText(Wsview.checkbox_ovroutput);

		htmlGroup = addGroup(SWT.NONE, 3, Wsview.group_ovrtype);
		htmlGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		htmlGroup.setEnabled(false);

		htmlPgmRadio = new Button(htmlGroup, SWT.RADIO);
		htmlPgmRadio.setText(Wsview.radio_pgmdefined);
		// Program-defined is the default choice whenever the section is switched on.
		htmlPgmRadio.setSelection(true);
		htmlPgmRadio.setEnabled(false);

		htmlUsrRadio = new Button(htmlGroup, SWT.RADIO);
		htmlUsrRadio.setText(Wsview.radio_usrdefined);
		htmlUsrRadio.setEnabled(false);

		htmlInsertRadio = new Button(htmlGroup, SWT.RADIO);
		htmlInsertRadio.setText(Wsview.radio_insert);
		htmlInsertRadio.setEnabled(false);

		// The stack shows the user-defined group, the insert group, or nothing (topControl null),
		// depending on which radio is chosen.
		htmlTypeStack = new Composite(wsComposite, SWT.NONE);
		htmlTypeStack.setLayoutData(new GridData(GridData.FILL_BOTH));
		htmlTypeStackLayout = new StackLayout();
		htmlTypeStack.setLayout(htmlTypeStackLayout);

		// WSUserDefined
		htmlUsrGroup = new Group(htmlTypeStack, SWT.NONE);
		htmlUsrGroup.setText(Wsview.group_usrdefined);
		htmlUsrGroup.setLayout(new GridLayout());
		htmlUsrGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlUsrInsertButton = new Button(htmlUsrGroup, SWT.NONE);
		htmlUsrInsertButton.setText(Wsview.button_insertfieldattr);
		htmlUsrInsertButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		htmlUsrText = new Text(htmlUsrGroup, SWT.BORDER | SWT.V_SCROLL);
		htmlUsrText.setLayoutData(new GridData(GridData.FILL_BOTH));

		// WSBefore/Inside/After
		htmlInsertGroup = new Group(htmlTypeStack, SWT.NONE);
		htmlInsertGroup.setLayout(new GridLayout());
		htmlInsertGroup.setText(Wsview.group_insert);
		htmlInsertGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlInsertButton = new Button(htmlInsertGroup, SWT.NONE);
		htmlInsertButton.setText(Wsview.button_insertfieldattr);
		htmlInsertButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		htmlInsertFolder = new CTabFolder(htmlInsertGroup, SWT.BORDER);
		// Non-simple tabs with a gradient selection background drawn between the two title colors;
		// the 100 is the single gradient stop percentage.
		htmlInsertFolder.setSimple(false);
		htmlInsertFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		htmlInsertFolder.setSelectionBackground(new Color[] {
				Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND),
				Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT) }, new int[] { 100 },
				true);

		htmlInsertFolder.setSelectionForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));

		// WSBefore
		htmlInsertBeforeTab = new CTabItem(htmlInsertFolder, SWT.NONE);
		htmlInsertBeforeTab.setText(Wsview.tab_before);

		htmlBeforeComp = new Composite(htmlInsertFolder, SWT.NONE);
		htmlBeforeComp.setLayout(new GridLayout());
		((GridLayout) (htmlBeforeComp.getLayout())).marginWidth = 0;
		((GridLayout) (htmlBeforeComp.getLayout())).marginHeight = 0;
		htmlBeforeComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		htmlInsertBeforeTab.setControl(htmlBeforeComp);

		htmlBeforeText = new Text(htmlBeforeComp, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		htmlBeforeText.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlBeforeEgComp = new Composite(htmlBeforeComp, SWT.NONE);
		htmlBeforeEgComp.setLayout(new RowLayout());
		((RowLayout) (htmlBeforeEgComp.getLayout())).marginWidth = 0;
		((RowLayout) (htmlBeforeEgComp.getLayout())).marginHeight = 0;

		// insertHtmlImage is reassigned in each tab below. The field ends up referring to the
		// After tab's label, and the earlier two are held only by their parent composites.
		insertHtmlImage = new Label(htmlBeforeEgComp, SWT.NONE);
		insertHtmlImage.setImage(WSViewer.images[8]);
		htmlBeforeEgImage = new Label(htmlBeforeEgComp, SWT.NONE);

		// WSInside
		htmlInsertInsideTab = new CTabItem(htmlInsertFolder, SWT.NONE);
		htmlInsertInsideTab.setText(Wsview.tab_inside);

		htmlInsideComp = new Composite(htmlInsertFolder, SWT.NONE);
		htmlInsideComp.setLayout(new GridLayout());
		((GridLayout) (htmlInsideComp.getLayout())).marginWidth = 0;
		((GridLayout) (htmlInsideComp.getLayout())).marginHeight = 0;
		htmlInsideComp.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlInsertInsideTab.setControl(htmlInsideComp);

		htmlInsideText = new Text(htmlInsideComp, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		htmlInsideText.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlInsideEgComp = new Composite(htmlInsideComp, SWT.NONE);
		htmlInsideEgComp.setLayout(new RowLayout());
		((RowLayout) (htmlInsideEgComp.getLayout())).marginWidth = 0;
		((RowLayout) (htmlInsideEgComp.getLayout())).marginHeight = 0;

		// The Inside example is split into two labels around the image, so the inserted text
		// appears between the prefix and the rest of the value.
		htmlInsideEgImage = new Label(htmlInsideEgComp, SWT.NONE);
		insertHtmlImage = new Label(htmlInsideEgComp, SWT.NONE);
		insertHtmlImage.setImage(WSViewer.images[8]);
		htmlInsideEgImage2 = new Label(htmlInsideEgComp, SWT.NONE);

		// WSAfter
		htmlInsertAfterTab = new CTabItem(htmlInsertFolder, SWT.NONE);
		htmlInsertAfterTab.setText(Wsview.tab_after);

		htmlAfterComp = new Composite(htmlInsertFolder, SWT.NONE);
		htmlAfterComp.setLayout(new GridLayout());
		((GridLayout) (htmlAfterComp.getLayout())).marginWidth = 0;
		((GridLayout) (htmlAfterComp.getLayout())).marginHeight = 0;
		htmlAfterComp.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlInsertAfterTab.setControl(htmlAfterComp);

		htmlAfterText = new Text(htmlAfterComp, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		htmlAfterText.setLayoutData(new GridData(GridData.FILL_BOTH));

		htmlAfterEgComp = new Composite(htmlAfterComp, SWT.NONE);
		htmlAfterEgComp.setLayout(new RowLayout());
		((RowLayout) (htmlAfterEgComp.getLayout())).marginWidth = 0;
		((RowLayout) (htmlAfterEgComp.getLayout())).marginHeight = 0;

		htmlAfterEgImage = new Label(htmlAfterEgComp, 1024);
		insertHtmlImage = new Label(htmlAfterEgComp, 1024);
		insertHtmlImage.setImage(WSViewer.images[8]);

		// The Before tab is selected initially. The insert button relies on one tab always being
		// selected to know which text field receives the value.
		htmlInsertFolder.setSelection(htmlInsertBeforeTab);

	}

	/**
	 * Loads global variables with information about the current statement and loads the tree items
	 * and controls to indicate the status of various web overrides.
	 */
	public void load() {

		persist = false;

		// enable category
		if (!enabled) {

			enable();

		}

		if (wsViewer.getStatement() instanceof DspfConstant) {

			isConstant = true;
			constant = (DspfConstant) wsViewer.getStatement();
			valueLabel = constant.getDisplayedText();

			field = null;

		} else {

			isConstant = false;
			constant = null;

			// Any statement that is not a DspfConstant is cast to DspfField here. Other statement
			// types would raise ClassCastException.
			field = (DspfField) wsViewer.getStatement();

			valueLabel = Wsview_mrm.static_attropen;
			valueLabel += field.getName();
			valueLabel += Wsview_mrm.static_attrsep;
			valueLabel += Wsview_mrm.suffix_currentvalue;
			valueLabel += Wsview_mrm.static_attrclose;

		}

		String egPrefixStr = Wsview_mrm.static_spanprefix;
		String egBraceStr = Wsview_mrm.static_spanprebrace;
		String egSuffixStr = Wsview_mrm.static_spansuffix;

		// The example strings default to the span form. Some field usages, or a hidden send
		// setting, switch them to the input form.
		if (!isConstant && (field != null)) {

			Usage usage = field.getUsage();
			switch (usage.getValue()) {
			case 1:
			case 3:
				// alter my example string if the field is input capable
				egPrefixStr = Wsview_mrm.static_inputprefix;
				egBraceStr = Wsview_mrm.static_inputprebrace;
				egSuffixStr = Wsview_mrm.static_inputsuffix;
				break;
			case 4: {
				// check if we are in one of the "send hidden" cases
				WebSettingContainer wsc = new WebSettingContainer(field.getAnnotationContainer());
				WSSendHidden ws_sendhidden = (WSSendHidden) wsc.getValidWebSetting(19);
				if (ws_sendhidden != null) {
					// alter my example string if the field goes to browser (send hidden)
					egPrefixStr = Wsview_mrm.static_inputprefix;
					egBraceStr = Wsview_mrm.static_inputprebrace;
					egSuffixStr = Wsview_mrm.static_inputsuffix;
				}
				break;
			}
			default:
				break;
			}

		}

		htmlBeforeEgImage.setText(egPrefixStr + egBraceStr + valueLabel + egSuffixStr);
		htmlInsideEgImage.setText(egPrefixStr);
		htmlInsideEgImage2.setText(egBraceStr + valueLabel + egSuffixStr);
		htmlAfterEgImage.setText(egPrefixStr + egBraceStr + valueLabel + egSuffixStr);

		// Clearing the texts fires the modify listeners. With persist false they only null the old
		// references and reset tab images. This must happen before the settings are fetched below;
		// otherwise those listeners would null the freshly loaded references.
		htmlUsrText.setText(""); //$NON-NLS-1$
		htmlBeforeText.setText(""); //$NON-NLS-1$
		htmlInsideText.setText(""); //$NON-NLS-1$
		htmlAfterText.setText(""); //$NON-NLS-1$

		// reset the controls
		htmlCheckbox.setSelection(false);
		htmlGroup.setEnabled(false);
		htmlPgmRadio.setEnabled(false);
		htmlUsrRadio.setEnabled(false);
		htmlInsertRadio.setEnabled(false);

		htmlPgmRadio.setSelection(true);
		htmlUsrRadio.setSelection(false);
		htmlInsertRadio.setSelection(false);

		// No override panel is visible until a radio listener below chooses one.
		htmlTypeStackLayout.topControl = null;
		htmlTypeStack.layout();
		htmlBeforeEgComp.layout();
		htmlBeforeComp.layout();
		htmlInsideEgComp.layout();
		htmlInsideComp.layout();
		htmlAfterEgComp.layout();
		htmlAfterComp.layout();

		// get all html override web settings for field
		ws_pgm = (WSProgramDefined) wsViewer.wsc.getValidWebSetting(16);
		ws_usr = (WSUserDefined) wsViewer.wsc.getValidWebSetting(17);

		ws_before = (WSBefore) wsViewer.wsc.getValidWebSetting(6);
		ws_inside = (WSInside) wsViewer.wsc.getValidWebSetting(7);
		ws_after = (WSAfter) wsViewer.wsc.getValidWebSetting(8);

		// if webfacing statement has no html overrides, disable the category
		if (ws_pgm == null && ws_usr == null && ws_before == null && ws_inside == null
				&& ws_after == null) {

			htmlCheckbox.setSelection(false);
			htmlCheckbox.notifyListeners(SWT.Selection, null);
			persist = true;
			return;

		}
		// if webfacing statement has an html override, enable the category
		htmlCheckbox.setSelection(true);
		htmlGroup.setEnabled(true);
		htmlPgmRadio.setEnabled(true);
		htmlUsrRadio.setEnabled(true);
		htmlInsertRadio.setEnabled(true);

		htmlPgmRadio.setSelection(true);
		htmlUsrRadio.setSelection(false);
		htmlInsertRadio.setSelection(false);

		wsTreeItem.setImage(WSViewer.images[1]);

		if (ws_pgm != null) {

			htmlPgmRadio.setSelection(true);

			// persistDisable is false so the conflicting categories are disabled without losing
			// their own settings. It is restored right after because the listener runs
			// synchronously.
			persistDisable = false;
			htmlPgmRadio.notifyListeners(SWT.Selection, null);
			persistDisable = true;

		}

		if (ws_usr != null) {

			htmlUsrRadio.setSelection(true);
			htmlPgmRadio.setSelection(false);

			persistDisable = false;
			htmlUsrRadio.notifyListeners(SWT.Selection, null);
			persistDisable = true;

			// The model stores line breaks and tabs in the web-setting form. They are converted to
			// the platform form for editing and back again whenever text is written to the model.
			String stringToSet = ws_usr.getHtml().replaceAll(WSViewer.wsNewline,
					WSViewer.systemNewline);
			stringToSet = stringToSet.replaceAll(WSViewer.wsTab, WSViewer.systemTab);

			htmlUsrText.setText(stringToSet);

		}

		if ((ws_before != null) || (ws_inside != null) || (ws_after != null)) {

			htmlInsertRadio.setSelection(true);
			htmlPgmRadio.setSelection(false);
			// persistDisable is not lowered here. This listener only touches conflicting
			// categories when persist is true, and it is false during load().
			htmlInsertRadio.notifyListeners(SWT.Selection, null);

			if (ws_before != null) {

				String stringToSet = ws_before.getHtmlBefore().replaceAll(WSViewer.wsNewline,
						WSViewer.systemNewline);
				stringToSet = stringToSet.replaceAll(WSViewer.wsTab, WSViewer.systemTab);

				htmlBeforeText.setText(stringToSet);

			}

			if (ws_inside != null) {

				String stringToSet = ws_inside.getHtmlInside().replaceAll(WSViewer.wsNewline,
						WSViewer.systemNewline);
				stringToSet = stringToSet.replaceAll(WSViewer.wsTab, WSViewer.systemTab);

				htmlInsideText.setText(stringToSet);

			}

			if (ws_after != null) {

				String stringToSet = ws_after.getHtmlAfter().replaceAll(WSViewer.wsNewline,
						WSViewer.systemNewline);
				stringToSet = stringToSet.replaceAll(WSViewer.wsTab, WSViewer.systemTab);

				htmlAfterText.setText(stringToSet);

			}

		}

		persist = true;

	}

	/**
	 * Adds event listeners to the section's controls.
	 */
	public void addListeners() {

		// when the user checks or unchecks the category checkbox
		htmlCheckbox.addSelectionListener(new SelectionAdapter() {

			// Unchecking drops every override from the model, when persist is true, and re-enables
			// the conflicting categories. Checking disables them and, if no override exists yet,
			// adds a program-defined one as the default.
			public void widgetSelected(SelectionEvent e) {

				// isComplexAction brackets this multi-step model change until the undo checkpoint
				// is recorded.
				wsViewer.isComplexAction = true;

				if (!htmlCheckbox.getSelection()) {

					wsTreeItem.setImage(WSViewer.images[0]);

					htmlGroup.setEnabled(false);
					htmlPgmRadio.setEnabled(false);
					htmlUsrRadio.setEnabled(false);
					htmlInsertRadio.setEnabled(false);

					if (persist) {

						enableConflictingWSs(true);

					}

					// The radios are cleared only visually. The program radio keeps its selection
					// so that re-checking starts from program-defined.
					htmlUsrRadio.setSelection(false);
					htmlInsertRadio.setSelection(false);
					htmlTypeStackLayout.topControl = null;
					htmlTypeStack.layout();

					// remove all html override web settings for field
					if (ws_pgm != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_pgm);

						}

						ws_pgm = null;

					}

					if (ws_usr != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_usr);

						}

						ws_usr = null;

					}

					if (ws_before != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_before);

						}

						ws_before = null;

					}

					if (ws_inside != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_inside);

						}

						ws_inside = null;

					}

					if (ws_after != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_after);

						}

						ws_after = null;

					}

				} else {

					htmlGroup.setEnabled(true);
					htmlPgmRadio.setEnabled(true);
					htmlUsrRadio.setEnabled(true);
					htmlInsertRadio.setEnabled(true);

					htmlPgmRadio.setSelection(true);
					htmlUsrRadio.setSelection(false);
					htmlInsertRadio.setSelection(false);

					if (persist) {

						enableConflictingWSs(false);

					}

					wsTreeItem.setImage(WSViewer.images[1]);

					// add WSProgramDefined, if the category is
					// not already enabled
					if (ws_pgm == null && ws_usr == null && ws_before == null && ws_after == null
							&& ws_inside == null) {

						if (persist) {

							ws_pgm = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSProgramDefined();
							ws_pgm.setDdsLevel("FLD"); //$NON-NLS-1$

							wsViewer.wsc.connectToSource(ws_pgm);

							wsViewer.wsc.getAnnotations().add(ws_pgm);

						}

					}

				}

				wsViewer.isComplexAction = false;
				// register the action in the undo list
				setUndoCheckpoint();

			}

		});

		// when the user selects the WSProgramDefined radio button
		htmlPgmRadio.addSelectionListener(new SelectionAdapter() {

			// SWT also notifies the radio being deselected, so the work is guarded by
			// getSelection(). Choosing program-defined removes the user-defined and insert
			// settings because only one override type is kept.
			public void widgetSelected(SelectionEvent e) {

				if (htmlPgmRadio.getSelection()) {

					wsViewer.isComplexAction = true;

					wsTreeItem.setImage(WSViewer.images[1]);

					htmlTypeStackLayout.topControl = null;
					htmlTypeStack.layout();

					enableConflictingWSs(false);

					// add WSProgramDefined, if not already present
					if (ws_pgm == null && persist) {

						ws_pgm = AnnotationPackage.eINSTANCE.getAnnotationFactory()
								.createWSProgramDefined();
						ws_pgm.setDdsLevel("FLD"); //$NON-NLS-1$

						wsViewer.wsc.connectToSource(ws_pgm);
						wsViewer.wsc.getAnnotations().add(ws_pgm);

					}

					if (ws_usr != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_usr);

						}

						ws_usr = null;

					}

					if (ws_before != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_before);

						}

						ws_before = null;

					}

					if (ws_inside != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_inside);

						}

						ws_inside = null;

					}

					if (ws_after != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_after);

						}

						ws_after = null;

					}

					wsViewer.isComplexAction = false;
					// register the action in the undo list
					setUndoCheckpoint();

				}

			}

		});

		// when the user selects the WSUserDefined radio button
		htmlUsrRadio.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				if (htmlUsrRadio.getSelection()) {

					wsViewer.isComplexAction = true;

					wsTreeItem.setImage(WSViewer.images[1]);

					// The user-defined panel is raised before focus is set, since focus cannot go
					// to a hidden text field.
					htmlTypeStackLayout.topControl = htmlUsrGroup;
					htmlTypeStack.layout();
					// set the focus on the user defined text area
					if (persist) {

						htmlUsrText.setFocus();

					}

					enableConflictingWSs(false);

					/*
					 * if text field is empty, assume that the text entry field is used to create a
					 * new web setting. Fill it in with a value reference.
					 */

					if (htmlUsrText.getText().length() == 0) {

						String fieldName;
						String recordName;

						if (isConstant) {

							if (constant.isDateConstant()) {

								htmlUsrText.setText(Wsview_mrm.static_attropen + Wsview_mrm.special_date
										+ Wsview_mrm.static_attrclose);

							} else if (constant.isTimeConstant()) {

								htmlUsrText.setText(Wsview_mrm.static_attropen + Wsview_mrm.special_time
										+ Wsview_mrm.static_attrclose);

							} else if (constant.isUserConstant()) {

								htmlUsrText.setText(Wsview_mrm.static_attropen + Wsview_mrm.special_user
										+ Wsview_mrm.static_attrclose);

							} else if (constant.isSystemConstant()) {

								htmlUsrText.setText(Wsview_mrm.static_attropen + Wsview_mrm.special_sysname
										+ Wsview_mrm.static_attrclose);

							} else {

								htmlUsrText.setText(constant.getDisplayedText());

							}

						} else {

							fieldName = field.getName();
							recordName = field.getRecord().getName();

							// A field reference is built as attropen + record + attrsep + field +
							// attrsep + currentvalue suffix + attrclose.
							htmlUsrText.setText(Wsview_mrm.static_attropen + recordName
									+ Wsview_mrm.static_attrsep + fieldName
									+ Wsview_mrm.static_attrsep + Wsview_mrm.suffix_currentvalue
									+ Wsview_mrm.static_attrclose);

						}

					}

					// add WSUserDefined, if not already present
					if (ws_usr == null && persist) {

						ws_usr = AnnotationPackage.eINSTANCE.getAnnotationFactory()
								.createWSUserDefined();
						ws_usr.setDdsLevel("FLD"); //$NON-NLS-1$

						String stringToSet = htmlUsrText.getText().replaceAll(
								WSViewer.systemNewline, WSViewer.wsNewline);
						stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

						ws_usr.setHtml(stringToSet);

						wsViewer.wsc.connectToSource(ws_usr);
						wsViewer.wsc.getAnnotations().add(ws_usr);

					}

					if (ws_pgm != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_pgm);

						}

						ws_pgm = null;

					}

					if (ws_before != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_before);

						}

						ws_before = null;

					}

					if (ws_inside != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_inside);

						}

						ws_inside = null;

					}

					if (ws_after != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_after);

						}

						ws_after = null;

					}

					wsViewer.isComplexAction = false;
					// register the action in the undo list
					setUndoCheckpoint();

				}

			}

		});

		// when the user selects the WSBefore/Inside/After radio button
		htmlInsertRadio.addSelectionListener(new SelectionAdapter() {

			// The insert type is shown with the plain tree image until at least one of Before,
			// Inside or After has text or an existing setting. Only non-empty parts get a setting
			// and a tab marker.
			public void widgetSelected(SelectionEvent e) {

				if (htmlInsertRadio.getSelection()) {

					wsViewer.isComplexAction = true;

					htmlTypeStackLayout.topControl = htmlInsertGroup;
					htmlTypeStack.layout();

					// Insert overrides do not conflict with the other categories, so they are
					// re-enabled, but only when persisting.
					if (persist) {

						enableConflictingWSs(true);

					}

					wsTreeItem.setImage(WSViewer.images[0]);

					// if any of the text entry fields for
					// WSBefore/Inside/After
					// have text in them, and the web settings do not exists
					// for one or more of those property, add the web setting

					if ((htmlBeforeText.getText().length() > 0) || (ws_before != null)) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertBeforeTab.setImage(WSViewer.images[4]);

						if (ws_before == null && persist) {

							ws_before = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSBefore();
							ws_before.setDdsLevel("FLD"); //$NON-NLS-1$

							String stringToSet = htmlBeforeText.getText().replaceAll(
									WSViewer.systemNewline, WSViewer.wsNewline);
							stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);
							ws_before.setHtmlBefore(stringToSet);

							wsViewer.wsc.connectToSource(ws_before);
							wsViewer.wsc.getAnnotations().add(ws_before);

						}

					}

					if ((htmlInsideText.getText().length() > 0) || (ws_inside != null)) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertInsideTab.setImage(WSViewer.images[4]);

						if (ws_inside == null && persist) {

							ws_inside = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSInside();
							ws_inside.setDdsLevel("FLD"); //$NON-NLS-1$

							String stringToSet = htmlInsideText.getText().replaceAll(
									WSViewer.systemNewline, WSViewer.wsNewline);
							stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);
							ws_inside.setHtmlInside(stringToSet);

							wsViewer.wsc.connectToSource(ws_inside);
							wsViewer.wsc.getAnnotations().add(ws_inside);

						}

					}

					if ((htmlAfterText.getText().length() > 0) || (ws_after != null)) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertAfterTab.setImage(WSViewer.images[4]);

						if (ws_after == null && persist) {

							ws_after = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSAfter();
							ws_after.setDdsLevel("FLD"); //$NON-NLS-1$

							String stringToSet = htmlAfterText.getText().replaceAll(
									WSViewer.systemNewline, WSViewer.wsNewline);
							stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);
							ws_after.setHtmlAfter(stringToSet);

							wsViewer.wsc.connectToSource(ws_after);
							wsViewer.wsc.getAnnotations().add(ws_after);

						}

					}

					if (ws_pgm != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_pgm);

						}

						ws_pgm = null;

					}

					if (ws_usr != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_usr);

						}

						ws_usr = null;

					}

					wsViewer.isComplexAction = false;
					// register the action in the undo list
					setUndoCheckpoint();

				}

			}

		});

		// As the user types into the user defined text entry field, update
		// WSUserDefined web override for the currently selected field or constant
		htmlUsrText.addModifyListener(new ModifyListener() {

			// Only an existing ws_usr is updated. Typing never creates one; the radio listener
			// does that.
			public void modifyText(ModifyEvent e) {

				if (ws_usr != null && persist) {

					String stringToSet = htmlUsrText.getText().replaceAll(WSViewer.systemNewline,
							WSViewer.wsNewline);
					stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

					ws_usr.setHtml(stringToSet);

				}

			}

		});

		// When the user transfers focus from the user defined text entry field, register the
		// action in the undo list
		htmlUsrText.addFocusListener(new FocusListener() {

			// Selecting all on focus lets the whole value be replaced by typing.
			public void focusGained(FocusEvent e) {

				htmlUsrText.selectAll();

			}

			// The undo checkpoint is taken when focus leaves, not per keystroke, so a typing
			// session forms one step.
			public void focusLost(FocusEvent e) {

				setUndoCheckpoint();

			}

		});

		// When the InsertFieldAttr dialog is opened from the user defined section,
		// open the dialog and insert any selected/entered string into the
		// the user defined text entry field for the currently selected field or constant
		htmlUsrInsertButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// The value is inserted at the caret. An empty result, such as a cancelled dialog,
				// changes nothing and records no checkpoint.
				InsertFieldAttrDialog insertFieldValueDialog = createInsertDialog(null, 2);

				insertFieldValueDialog.open();

				if (insertFieldValueDialog.getValue().length() > 0) {

					htmlUsrText.insert(insertFieldValueDialog.getValue());

					// register the action in the undo list
					setUndoCheckpoint();

				}

				htmlUsrText.setFocus();

			}

		});

		// As the user types into the WSBefore text entry field, update
		// WSBefore web override for the currently selected field or constant
		htmlBeforeText.addModifyListener(new ModifyListener() {

			// Non-empty text creates the setting on first use; empty text removes it. The tree
			// image falls back to the plain one only when Inside and After are also absent. With
			// persist false, text changes never create a setting, and emptying only nulls the
			// reference.
			public void modifyText(ModifyEvent e) {

				if (htmlBeforeText.getCharCount() > 0 && persist) {

					// The setting is added to the model after its text is set, so the annotation
					// is never attached with an empty value.
					boolean addWS = false;

					if (ws_before == null) {

						htmlInsertBeforeTab.setImage(WSViewer.images[4]);
						wsTreeItem.setImage(WSViewer.images[1]);

						ws_before = AnnotationPackage.eINSTANCE.getAnnotationFactory()
								.createWSBefore();
						ws_before.setDdsLevel("FLD"); //$NON-NLS-1$

						addWS = true;

					}

					String stringToSet = htmlBeforeText.getText().replaceAll(WSViewer.systemNewline,
							WSViewer.wsNewline);
					stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

					ws_before.setHtmlBefore(stringToSet);

					if (addWS) {

						wsViewer.wsc.connectToSource(ws_before);
						wsViewer.wsc.getAnnotations().add(ws_before);

					}

				} else if (htmlBeforeText.getCharCount() <= 0) {

					if (ws_before != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_before);

						}

						ws_before = null;

					}

					if (ws_inside == null && ws_after == null && !wsTreeItem.isDisposed()) {

						wsTreeItem.setImage(WSViewer.images[0]);

					}

					htmlInsertBeforeTab.setImage(null);

				}

			}

		});

		// When the user transfers focus from the WSBefore text entry field, register the
		// action in the undo list
		htmlBeforeText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

				htmlBeforeText.selectAll();

			}

			public void focusLost(FocusEvent e) {

				setUndoCheckpoint();

			}

		});

		// As the user types into the WSInside text entry field, update
		// WSInside web override for the currently selected field or constant
		htmlInsideText.addModifyListener(new ModifyListener() {

			// Same rules as the Before field, applied to the Inside setting.
			public void modifyText(ModifyEvent e) {

				if (htmlInsideText.getCharCount() > 0 && persist) {

					boolean addWS = false;

					if (ws_inside == null) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertInsideTab.setImage(WSViewer.images[4]);

						ws_inside = AnnotationPackage.eINSTANCE.getAnnotationFactory()
								.createWSInside();
						ws_inside.setDdsLevel("FLD"); //$NON-NLS-1$

						addWS = true;

					}

					String stringToSet = htmlInsideText.getText().replaceAll(WSViewer.systemNewline,
							WSViewer.wsNewline);
					stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

					ws_inside.setHtmlInside(stringToSet);

					if (addWS) {

						wsViewer.wsc.connectToSource(ws_inside);
						wsViewer.wsc.getAnnotations().add(ws_inside);

					}

				} else if (htmlInsideText.getCharCount() <= 0) {

					if (ws_inside != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_inside);

						}

						ws_inside = null;

					}

					if (ws_before == null && ws_after == null) {

						wsTreeItem.setImage(WSViewer.images[0]);

					}

					htmlInsertInsideTab.setImage(null);

				}

			}

		});

		// When the user transfers focus from the WSInside text entry field, register the
		// action in the undo list
		htmlInsideText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

				htmlInsideText.selectAll();
			}

			public void focusLost(FocusEvent e) {

				setUndoCheckpoint();

			}

		});

		// As the user types into the WSAfter text entry field, update
		// WSAfter web override for the currently selected field or constant
		htmlAfterText.addModifyListener(new ModifyListener() {

			// Same rules as the Before field, applied to the After setting.
			public void modifyText(ModifyEvent e) {

				if (htmlAfterText.getCharCount() > 0 && persist) {

					boolean addWS = false;

					if (ws_after == null) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertAfterTab.setImage(WSViewer.images[4]);

						ws_after = AnnotationPackage.eINSTANCE.getAnnotationFactory()
								.createWSAfter();
						ws_after.setDdsLevel("FLD"); //$NON-NLS-1$

						addWS = true;

					}

					String stringToSet = htmlAfterText.getText().replaceAll(WSViewer.systemNewline,
							WSViewer.wsNewline);
					stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

					ws_after.setHtmlAfter(stringToSet);

					if (addWS) {

						wsViewer.wsc.connectToSource(ws_after);
						wsViewer.wsc.getAnnotations().add(ws_after);

					}

				} else if (htmlAfterText.getCharCount() <= 0) {

					if (ws_after != null) {

						if (persist) {

							wsViewer.wsc.getAnnotations().remove(ws_after);

						}

						ws_after = null;

					}

					if (ws_inside == null && ws_before == null) {

						wsTreeItem.setImage(WSViewer.images[0]);

					}

					htmlInsertAfterTab.setImage(null);

				}

			}

		});

		// When the user transfers focus from the WSAfter text entry field, register the
		// action in the undo list
		htmlAfterText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

				htmlAfterText.selectAll();

			}

			public void focusLost(FocusEvent e) {

				setUndoCheckpoint();

			}

		});

		// When the InsertFieldAttr dialog is opened from the WSBefore/Inside/After section,
		// open the dialog and insert any selected/entered string into the
		// the proper text entry field for the currently selected field or constant
		htmlInsertButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				InsertFieldAttrDialog insertFieldValueDialog = createInsertDialog(null, 2);

				insertFieldValueDialog.open();

				// The value goes into whichever tab is selected. If no tab is selected, nothing is
				// inserted and focus is not moved.
				if (htmlInsertFolder.getSelection() == htmlInsertBeforeTab) {

					if (insertFieldValueDialog.getValue().length() > 0) {

						htmlBeforeText.insert(insertFieldValueDialog.getValue());

						// register the action in the undo list
						setUndoCheckpoint();

					}

					htmlBeforeText.setFocus();

				} else if (htmlInsertFolder.getSelection() == htmlInsertInsideTab) {

					if (insertFieldValueDialog.getValue().length() > 0) {

						htmlInsideText.insert(insertFieldValueDialog.getValue());

						// register the action in the undo list
						setUndoCheckpoint();

					}

					htmlInsideText.setFocus();

				} else if (htmlInsertFolder.getSelection() == htmlInsertAfterTab) {

					if (insertFieldValueDialog.getValue().length() > 0) {

						htmlAfterText.insert(insertFieldValueDialog.getValue());

						// register the action in the undo list
						setUndoCheckpoint();

					}

					htmlAfterText.setFocus();

				}

			}

		});

	}

	/**
	 * Disables the section's controls, sets the associated tree item image to the disabled
	 * appearance and, when editing, removes the web setting objects from the model.
	 * 
	 * @param editing
	 *           true - disable deletes the current web setting objects. When set false, the
	 *           web setting objects are kept.
	 */
	public void disable(boolean editing) {

		if (!enabled) {

			return;

		}

		enabled = false;

		htmlCheckbox.setEnabled(false);
		htmlGroup.setEnabled(false);
		htmlPgmRadio.setEnabled(false);
		htmlUsrRadio.setEnabled(false);
		htmlInsertRadio.setEnabled(false);
		htmlTypeStackLayout.topControl = null;
		htmlTypeStack.layout();

		// The disabled tree image and gray foreground mark the category as blocked by another
		// category's override.
		this.wsTreeItem.setImage(WSViewer.images[2]);
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));

		// remove all html override web settings for field
		if (ws_pgm != null && editing) {

			if (persist) {

				wsViewer.wsc.getAnnotations().remove(ws_pgm);

			}

			ws_pgm = null;

		}

		if (ws_usr != null && editing) {

			if (persist) {

				wsViewer.wsc.getAnnotations().remove(ws_usr);

			}

			ws_usr = null;

		}

		if (ws_before != null && editing) {

			if (persist) {

				wsViewer.wsc.getAnnotations().remove(ws_before);

			}

			ws_before = null;

		}

		if (ws_inside != null && editing) {

			if (persist) {

				wsViewer.wsc.getAnnotations().remove(ws_inside);

			}

			ws_inside = null;

		}

		if (ws_after != null && editing) {

			if (persist) {

				wsViewer.wsc.getAnnotations().remove(ws_after);

			}

			ws_after = null;

		}

	}

	/**
	 * Examines the contents of the current control states and re-builds the web setting objects
	 * associated to the data model where they are missing. Enable also updates all images
	 * associated with tree items.
	 */
	public void enable() {

		if (enabled) {

			return;

		}

		enabled = true;

		htmlCheckbox.setEnabled(true);

		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));

		if (htmlCheckbox.getSelection()) {

			wsTreeItem.setImage(WSViewer.images[1]);

			htmlGroup.setEnabled(true);
			htmlPgmRadio.setEnabled(true);
			htmlUsrRadio.setEnabled(true);
			htmlInsertRadio.setEnabled(true);

			if (htmlPgmRadio.getSelection()) {

				enableConflictingWSs(false);

				// add WSProgramDefined, if the category is
				// not already enabled
				if (persist && ws_pgm == null) {

					ws_pgm = AnnotationPackage.eINSTANCE.getAnnotationFactory()
							.createWSProgramDefined();
					ws_pgm.setDdsLevel("FLD"); //$NON-NLS-1$

					wsViewer.wsc.connectToSource(ws_pgm);
					wsViewer.wsc.getAnnotations().add(ws_pgm);

				}

			} else if (htmlUsrRadio.getSelection()) {

				htmlTypeStackLayout.topControl = htmlUsrGroup;
				htmlTypeStack.layout();

				enableConflictingWSs(false);

				// add WSUsr if it does not already exist
				if (persist && ws_usr == null) {

					ws_usr = AnnotationPackage.eINSTANCE.getAnnotationFactory()
							.createWSUserDefined();
					ws_usr.setDdsLevel("FLD"); //$NON-NLS-1$

					ws_usr.setHtml(htmlUsrText.getText());

					wsViewer.wsc.connectToSource(ws_usr);
					wsViewer.wsc.getAnnotations().add(ws_usr);

				}

			} else if (htmlInsertRadio.getSelection()) {

				// Insert settings are rebuilt only when none of the three remains. If any one
				// survived, the others are left as they are.
				if (ws_inside == null && ws_before == null && ws_after == null) {

					htmlTypeStackLayout.topControl = htmlInsertGroup;
					htmlTypeStack.layout();

					wsTreeItem.setImage(WSViewer.images[0]);

					// if any of the text entry fields for WSBefore/Inside/After
					// have text in them, and the web settings do not exists
					// for one or more of those property, add the web setting

					if (htmlBeforeText.getText().length() > 0) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertBeforeTab.setImage(WSViewer.images[4]);

						if (ws_before == null && persist) {

							ws_before = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSBefore();
							ws_before.setDdsLevel("FLD"); //$NON-NLS-1$

							String stringToSet = htmlBeforeText.getText().replaceAll(
									WSViewer.systemNewline, WSViewer.wsNewline);
							stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

							ws_before.setHtmlBefore(stringToSet);

							wsViewer.wsc.connectToSource(ws_before);
							wsViewer.wsc.getAnnotations().add(ws_before);

						}

					}

					if (htmlInsideText.getText().length() > 0) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertInsideTab.setImage(WSViewer.images[4]);

						if (ws_inside == null && persist) {

							ws_inside = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSInside();
							ws_inside.setDdsLevel("FLD"); //$NON-NLS-1$

							String stringToSet = htmlInsideText.getText().replaceAll(
									WSViewer.systemNewline, WSViewer.wsNewline);
							stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

							ws_inside.setHtmlInside(stringToSet);

							wsViewer.wsc.connectToSource(ws_inside);
							wsViewer.wsc.getAnnotations().add(ws_inside);

						}

					}

					if (htmlAfterText.getText().length() > 0) {

						wsTreeItem.setImage(WSViewer.images[1]);
						htmlInsertAfterTab.setImage(WSViewer.images[4]);

						if (ws_after == null && persist) {

							ws_after = AnnotationPackage.eINSTANCE.getAnnotationFactory()
									.createWSAfter();
							ws_after.setDdsLevel("FLD"); //$NON-NLS-1$

							String stringToSet = htmlAfterText.getText().replaceAll(
									WSViewer.systemNewline, WSViewer.wsNewline);
							stringToSet = stringToSet.replaceAll(WSViewer.systemTab, WSViewer.wsTab);

							ws_after.setHtmlAfter(stringToSet);

							wsViewer.wsc.connectToSource(ws_after);
							wsViewer.wsc.getAnnotations().add(ws_after);

						}

					}

				}

			}

		} else {

			wsTreeItem.setImage(WSViewer.images[0]);

		}

	}

	/**
	 * Enables/disables any categories that are not allowed when html override is selected as a web
	 * setting.
	 * 
	 * @param enable
	 *           true = enable the category
	 */
	private void enableConflictingWSs(boolean enable) {

		Iterator wsCategoryIterator = wsViewer.getWsCategories().iterator();

		while (wsCategoryIterator.hasNext()) {

			IWSCategory wsCategory = (IWSCategory) (wsCategoryIterator.next());

			if (wsCategory instanceof WSDynamicKeyLabelsCategory
					|| wsCategory instanceof WSAppearanceCategory
					|| wsCategory instanceof WSHyperlinkCategory
					|| wsCategory instanceof WSImageCategory
					|| wsCategory instanceof WSOptionLabelsCategory) {

				if (enable) {

					wsCategory.enable();

				} else {

					wsCategory.disable(persistDisable);

				}

			}

		}

	}

}
