/*
 * Preference page for the page designer's appearance options: frame display and colors, editing
 * symbols, web page visualization, image rendering, preview warnings, read-only area marking, the
 * status field and the split view. createContents builds one expandable section per group, then
 * initializeValues applies performDefaults and overlays the stored values through getValues.
 * performOk writes each control's state back to the preference store as strings such as
 * "1"/"2"/"3", "true"/"false" or named modes. The two frame colors live in FrameFocusColor and
 * FrameSelectionColor and are kept in step with their swatch buttons by setButtonColor. Section
 * expansion state is restored from the plugin's dialog settings when the page is built and saved
 * in dispose.
 */
package com.ibm.etools.webedit.editor.internal.preference;

import com.ibm.etools.webedit.common.preference.ExpandablePreferencePage;
import com.ibm.etools.webedit.common.preference.ScrolledPageContent;
import com.ibm.etools.webedit.common.JavaEEInstallContributorRegistry;
import com.ibm.etools.webedit.common.internal.utils.AccessibleUtil;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/**
 * Nearly every field below is a widget created in createContents and later read or reset by
 * getValues, performDefaults and performOk. Those methods therefore assume createContents has
 * already run.
 */
public class AppearancePreferencePage extends ExpandablePreferencePage implements IWorkbenchPreferencePage {    

	private RGB fCurrentColor; 
	private Button fFocusColor_Button;
	private Button fSelectionColor_Button;
	private Button fShowFocusFrame_Button;
	private Button fResetFocusFrame_Button;
	private Button fResetSelectionFrame_Button;
	private Label focusFrameLabel;
	private Button fGridColor_Button;
	private Button fReadonlyNone_Button;
	private Button fReadonlyEmph_Button;
	private Button fReadonlyEmphOnClick_Button;
	private Button fTitle_Button;
	private Button fHTMLTag_Button;
	private Button fHierarchy_Button;
	private Button fPath_Button;
	/**
	 * Fallback color for stringToRGB when a string is not exactly seven characters long. Because
	 * this value itself has seven characters, the fallback does not recurse again.
	 */
	private String default_bgcolor = "#ffffff";
	/**
	 * Holds a "#rrggbb" string or the localized default label
	 * ResourceHandler._UI_Appearance_DEFAULT. performOk turns that label into "#000000" before
	 * storing. setButtonColor also rewrites this field whenever it paints the focus swatch.
	 */
	private String FrameFocusColor;
	/**
	 * Same contract as FrameFocusColor, but for the selection frame swatch.
	 */
	private String FrameSelectionColor;
	private Button fAll_Button;
	private Button fNone_Button;
	private Button fShowSelectObj_Button;
	private Button fTable_Button;
	private Button fForm_Button;
	private Button fLayoutBoxes_Button;
	private Button fVct_Button;
	private Button fJspInclude_Button;
	private Button fOthers_Button;
	private Button fReadOnlyFrame_Button;
	private Button fSymbolAll_Button;
	private Button fSymbolNone_Button;
	private Button fSymbolSelect_Button;
	private Button fShowbr_Button;
	private Button fShowcomment_Button;
	private Button fShowscript_Button;
	private Button fShowhidden_Button;
	private Button fShowJSPNone_Button;
	private Button fShowJSPIcon_Button;
	private Button fShowJSPIconText_Button;
	private Button fJspComponent_Button;
	private Button fEmbeddedDocument_Button;
	private Button fRenderExternalImage_Button;
	private Button fShowWarningForPreviewEmbed_Button;
	private Button fShowWarning_Button;
	private Button fSplitVertical_Button;
	private Button fSplitHorizontal_Button;
	private Button fRefreshPreviewInSplitPane_Button;
	private Text fRefreshPreviewDelay_Text;
	private Label fRefreshPreviewDelay_Label1;
	private Label fRefreshPreviewDelay_Label2;
	/**
	 * Key of the dialog-settings section that holds the expand/collapse state of the sections. It
	 * is read in createContents and written in dispose.
	 */
	private static final String SETTINGS_SECTION_NAME = "AppearancePreferencePage";

	/**
	 * Creates a push button that opens a color dialog for itself when clicked. The swatch image is
	 * painted later, by setButtonColor.
	 */
	private Button createColorButton(Composite parent, String str) {

		Button button_temp = new Button(parent,SWT.PUSH);
		button_temp.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				openColorDialog((Button) event.widget);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		return button_temp;
	}
	
	/**
	 * Builds the sections in a fixed order. Every widget field that getValues touches must exist
	 * before initializeValues runs at the end. The web page visualization checkboxes are created
	 * only when JavaEE is installed, so every later use of them sits behind the same check.
	 */
	protected Control createContents(Composite parent) {		
		ScrolledPageContent sc1 = new ScrolledPageContent(parent);
		// With both expand flags off, the body keeps its preferred size and scrolls instead of
		// stretching to the dialog.
		sc1.setExpandVertical(false);
		sc1.setExpandHorizontal(false);
		Composite base = sc1.getBody();
		base.setLayout(new GridLayout());


		
		ExpandableComposite exFrames = createExpandableComposite(base, ResourceHandler._UI_Appearance_Frames, 1);	
		// Attaches a context help id so F1 on this section opens the matching help topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(exFrames, "com.ibm.etools.webedit.editor.japp1000");
		
		Composite framesComposite = WebeditCommonPrefsTool.createDummyComposite(exFrames, 1);
		framesComposite.setLayout( new GridLayout());
		// setClient makes this composite the content that the section shows and hides when it is
		// expanded or collapsed.
		exFrames.setClient(framesComposite);
		
		Composite showFocusFrameComp = WebeditCommonPrefsTool.createDummyComposite(framesComposite, 1);
		((GridLayout) showFocusFrameComp.getLayout()).verticalSpacing = 0;
		((GridLayout) showFocusFrameComp.getLayout()).marginHeight = 0;
		fShowFocusFrame_Button = WebeditCommonPrefsTool.createCheckBox(showFocusFrameComp, ResourceHandler._UI_Appearance_Frames_SHOW_FOCUS_FRAME);
		// setSelection fires no selection event, so this listener handles only user clicks.
		// getValues and performDefaults call setDefaultFocusFrameSetting themselves to sync the
		// enablement.
		fShowFocusFrame_Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setDefaultFocusFrameSetting(fShowFocusFrame_Button.getSelection());
			}
		});		

		
		// Three columns per row: the label, the color swatch button and its reset button.
		Composite colorComposite = WebeditCommonPrefsTool.createDummyComposite(framesComposite, 3);
		((GridLayout) colorComposite.getLayout()).verticalSpacing = 10;
		((GridLayout) colorComposite.getLayout()).horizontalSpacing = 10;
		String frameFocusColorLabel = ResourceHandler._UI_Appearance_Frames_FOCUS_FRAME_COLOR;
		focusFrameLabel = WebeditCommonPrefsTool.createLabel(colorComposite  ,frameFocusColorLabel );
		((GridData)focusFrameLabel.getLayoutData()).horizontalIndent = 20;

		fFocusColor_Button = createColorButton(colorComposite,"#000000");
		// The swatch shows only an image, so the label text is registered as its accessible name.
		AccessibleUtil.addAccessibleListener(fFocusColor_Button, frameFocusColorLabel);
		// Must run after fFocusColor_Button is assigned. setButtonColor paints that button and
		// compares against the field to decide which color string to update.
		setDefaultFocusFrameColor();

		// Reset repaints the swatch black and resets FrameFocusColor through
		// setDefaultFocusFrameColor.
		fResetFocusFrame_Button = WebeditCommonPrefsTool.createPushButton(colorComposite,ResourceHandler._UI_Appearance_Frames_RESET);
		fResetFocusFrame_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				setDefaultFocusFrameColor();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		String frameSelectionColorLabel = ResourceHandler._UI_Appearance_Frames_SELECTION_FRAME_COLOR;		
		WebeditCommonPrefsTool.createLabel(colorComposite, frameSelectionColorLabel) ;

		fSelectionColor_Button = createColorButton(colorComposite,"#000000");
		AccessibleUtil.addAccessibleListener(fSelectionColor_Button, frameSelectionColorLabel);
		setDefaultSelectionFrameColor();
		
		fResetSelectionFrame_Button = WebeditCommonPrefsTool.createPushButton(colorComposite,ResourceHandler._UI_Appearance_Frames_RESET);
		fResetSelectionFrame_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				setDefaultSelectionFrameColor();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});


		Composite ObjFramesComposite = WebeditCommonPrefsTool.createDummyComposite(framesComposite, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ObjFramesComposite, "com.ibm.etools.webedit.editor.japp1300");

		// The listeners in this group refer to fTable_Button and its siblings, which are assigned
		// further down. This works because the anonymous classes read those fields only when an
		// event fires, after createContents has finished.
		fAll_Button= WebeditCommonPrefsTool.createRadioButton( ObjFramesComposite, ResourceHandler._UI_Appearance_Frames_SHOWALL);
		fAll_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				fTable_Button.setEnabled(false);
				fForm_Button.setEnabled(false);
				fLayoutBoxes_Button.setEnabled(false);
				fVct_Button.setEnabled(false);
				fJspInclude_Button.setEnabled(false);
				fOthers_Button.setEnabled(false);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		fNone_Button = WebeditCommonPrefsTool.createRadioButton( ObjFramesComposite, ResourceHandler._UI_Appearance_Frames_HIDEALL);
		fNone_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				fTable_Button.setEnabled(false);
				fForm_Button.setEnabled(false);
				fLayoutBoxes_Button.setEnabled(false);
				fVct_Button.setEnabled(false);
				fJspInclude_Button.setEnabled(false);
				fOthers_Button.setEnabled(false);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});		

		fShowSelectObj_Button = WebeditCommonPrefsTool.createRadioButton( ObjFramesComposite, ResourceHandler._UI_Appearance_Frames_SHOW_FRAMES_FOR);		
		// The "show frames for" choice enables the per-object checkboxes. Without JavaEE, the
		// unknown-tags and JSP include boxes are disabled and also cleared, so they are stored as
		// false on OK.
		fShowSelectObj_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				fTable_Button.setEnabled(true);
				fForm_Button.setEnabled(true);
				fLayoutBoxes_Button.setEnabled(true);
				if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
					fVct_Button.setEnabled(true);
					fJspInclude_Button.setEnabled(true);
				} else {
					fVct_Button.setEnabled(false);
					fVct_Button.setSelection(false);
					fJspInclude_Button.setEnabled(false);
					fJspInclude_Button.setSelection(false);
				}
				fOthers_Button.setEnabled(true);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		Composite showObjFrameComposite = WebeditCommonPrefsTool.createDummyComposite(ObjFramesComposite, 1);
		// An 18-pixel indent shows these checkboxes as children of the "show frames for" radio.
		WebeditCommonPrefsTool.setHorizontalIndent(showObjFrameComposite, 18);
		
		fTable_Button = WebeditCommonPrefsTool.createCheckBox( showObjFrameComposite, ResourceHandler._UI_Appearance_Frames_SHOW_TABLES);

		fForm_Button = WebeditCommonPrefsTool.createCheckBox( showObjFrameComposite, ResourceHandler._UI_Appearance_Frames_SHOW_FORMS);

		fLayoutBoxes_Button = WebeditCommonPrefsTool.createCheckBox( showObjFrameComposite, ResourceHandler._UI_Appearance_Frames_SHOW_LAYOUTBOXES);

		fVct_Button = WebeditCommonPrefsTool.createCheckBox( showObjFrameComposite, ResourceHandler._UI_Appearance_Frames_SHOW_UNKNOWNTAGS);
	
		fJspInclude_Button = WebeditCommonPrefsTool.createCheckBox( showObjFrameComposite, ResourceHandler._UI_Appearance_Frames_SHOW_JSPINCLUDE );

		fOthers_Button = WebeditCommonPrefsTool.createCheckBox( showObjFrameComposite, ResourceHandler._UI_Appearance_Frames_SHOW_OTHERS);

		// This checkbox sits in ObjFramesComposite, not in the indented child composite, and none
		// of the frame radio listeners change it.
		fReadOnlyFrame_Button = WebeditCommonPrefsTool.createCheckBox( ObjFramesComposite, ResourceHandler._UI_Appearance_Frames_READONLY);


		ExpandableComposite exEditingSymbols = createExpandableComposite(base, ResourceHandler._UI_Appearance_EditingSymbols, 1);	
		PlatformUI.getWorkbench().getHelpSystem().setHelp(exEditingSymbols, "com.ibm.etools.webedit.editor.japp1100");
		
		Composite editingSymbolsComposite = WebeditCommonPrefsTool.createDummyComposite(exEditingSymbols, 1);
		editingSymbolsComposite.setLayout( new GridLayout());
		exEditingSymbols.setClient(editingSymbolsComposite);
		
		Composite editSymbolComponent = WebeditCommonPrefsTool.createDummyComposite(editingSymbolsComposite, 1);

		fSymbolAll_Button = WebeditCommonPrefsTool.createRadioButton( editSymbolComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOWALL);
		// Same pattern as the frame radios. "All" and "None" disable every individual symbol
		// option, including the JSP checkbox and its two radios.
		fSymbolAll_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {

				fShowbr_Button.setEnabled(false);
				fShowcomment_Button.setEnabled(false);
				fShowscript_Button.setEnabled(false);
				fShowhidden_Button.setEnabled(false);
				fShowJSPNone_Button.setEnabled(false);
				fShowJSPIcon_Button.setEnabled(false);
				fShowJSPIconText_Button.setEnabled(false);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});		

		fSymbolNone_Button = WebeditCommonPrefsTool.createRadioButton( editSymbolComponent, ResourceHandler._UI_Appearance_EditingSymbols_HIDEALL);
		fSymbolNone_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {

				fShowbr_Button.setEnabled(false);
				fShowcomment_Button.setEnabled(false);
				fShowscript_Button.setEnabled(false);
				fShowhidden_Button.setEnabled(false);
				fShowJSPNone_Button.setEnabled(false);
				fShowJSPIcon_Button.setEnabled(false);
				fShowJSPIconText_Button.setEnabled(false);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});			

		fSymbolSelect_Button = WebeditCommonPrefsTool.createRadioButton( editSymbolComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_EDITINGSYMBOLS_FOR);
		// The JSP icon radios are enabled only when JavaEE is installed and the JSP checkbox is
		// checked. Otherwise the JSP controls are cleared and disabled.
		fSymbolSelect_Button.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				fShowbr_Button.setEnabled(true);
				fShowcomment_Button.setEnabled(true);
				fShowscript_Button.setEnabled(true);
				fShowhidden_Button.setEnabled(true);
				if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
					fShowJSPNone_Button.setEnabled(true);
					if (fShowJSPNone_Button.getSelection()) {
						fShowJSPIcon_Button.setEnabled(true);
						fShowJSPIconText_Button.setEnabled(true);
					}
				} else {
					fShowJSPNone_Button.setSelection(false);
					fShowJSPNone_Button.setEnabled(false);
					fShowJSPIcon_Button.setEnabled(false);
					fShowJSPIcon_Button.setSelection(false);
					fShowJSPIconText_Button.setEnabled(false);
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});			

		Composite symbolSelectComponent = WebeditCommonPrefsTool.createDummyComposite(editSymbolComponent, 1 );
		WebeditCommonPrefsTool.setHorizontalIndent( symbolSelectComponent, 18);
		fShowbr_Button = WebeditCommonPrefsTool.createCheckBox( symbolSelectComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_BR);

		fShowcomment_Button = WebeditCommonPrefsTool.createCheckBox( symbolSelectComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_COMMENT);

		fShowscript_Button = WebeditCommonPrefsTool.createCheckBox( symbolSelectComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_SCRIPT);

		fShowhidden_Button = WebeditCommonPrefsTool.createCheckBox( symbolSelectComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_HIDDEN);


		
		// When checked, performOk stores "showJspIcon" or "showIconText", depending on the radios.
		// When unchecked, it stores "showJspNone".
		fShowJSPNone_Button = WebeditCommonPrefsTool.createCheckBox( symbolSelectComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_JSP);
		fShowJSPNone_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Enables or disables both JSP radios together, following the checkbox's current
				// state.
				fShowJSPIcon_Button.setEnabled(fShowJSPNone_Button.getSelection());
				fShowJSPIconText_Button.setEnabled(fShowJSPNone_Button.getSelection());
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});	

		// SWT groups radio buttons by parent composite. Giving the two JSP radios their own
		// composite keeps them independent of the symbol-type radios in editSymbolComponent.
		Composite jspComponent = WebeditCommonPrefsTool.createDummyComposite(symbolSelectComponent, 1);
		WebeditCommonPrefsTool.setHorizontalIndent(jspComponent, 18);
		fShowJSPIcon_Button = WebeditCommonPrefsTool.createRadioButton( jspComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_JSPICON);
		fShowJSPIconText_Button = WebeditCommonPrefsTool.createRadioButton( jspComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_JSPICONTEXT);


		fShowWarning_Button = WebeditCommonPrefsTool.createCheckBox( editSymbolComponent, ResourceHandler._UI_Appearance_EditingSymbols_SHOW_WARNINGDIALOG);


		// Only built when JavaEE is installed. Otherwise fJspComponent_Button and
		// fEmbeddedDocument_Button stay null, which is why getValues, performDefaults and
		// performOk check isJavaEEInstalled before touching them.
		if (JavaEEInstallContributorRegistry.isJavaEEInstalled()){
			
			ExpandableComposite exWebPageVisual = createExpandableComposite(base, ResourceHandler._UI_Appearance_WebPageVisualization, 1);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(exWebPageVisual, "com.ibm.etools.webedit.editor.japp1600");

			Composite jspVisualComposite = WebeditCommonPrefsTool.createDummyComposite(exWebPageVisual, 1);
			jspVisualComposite.setLayout( new GridLayout());
			exWebPageVisual.setClient(jspVisualComposite);
			exWebPageVisual.setVisible(true);

			Composite jspVisualComponent = WebeditCommonPrefsTool.createDummyComposite(jspVisualComposite, 1);

			fJspComponent_Button = WebeditCommonPrefsTool.createCheckBox( jspVisualComponent, ResourceHandler._UI_Appearance_WebPageVisualization_NONHTMLCOMPONENTS);

			fEmbeddedDocument_Button = WebeditCommonPrefsTool.createCheckBox( jspVisualComponent, ResourceHandler._UI_Appearance_WebPageVisualization_EMBEDDEDDOCUMENTS);
		}
		
		ExpandableComposite exImageRender = createExpandableComposite(base, ResourceHandler._UI_Appearance_ImageRender_0, 1);
		Composite renderImageComposite = WebeditCommonPrefsTool.createDummyComposite(exImageRender, 1);
		renderImageComposite.setLayout( new GridLayout());
		exImageRender.setClient(renderImageComposite);

		fRenderExternalImage_Button = WebeditCommonPrefsTool.createCheckBox( renderImageComposite, ResourceHandler._UI_Appearance_ImageRender_1);

		// Adds a link that jumps to the links preference page. The cast assumes the page is hosted
		// in a workbench preference container.
		new PreferenceLinkArea(renderImageComposite, SWT.NONE,
				"com.ibm.etools.webedit.editor.internal.preference.LinksPreferencePage",
				LinksPreferenceUtil._UI_SEE_LINKS_TO_CONTROL_MORE_GENERAL_IMAGE_SETTINGS, 
				(IWorkbenchPreferenceContainer)getContainer(),null);

			ExpandableComposite exShowPreviewWarning = createExpandableComposite(base, ResourceHandler.Preview_UI_, 1);
			Composite showWarningComposite = WebeditCommonPrefsTool.createDummyComposite(exShowPreviewWarning, 1);
			showWarningComposite.setLayout( new GridLayout());
			exShowPreviewWarning.setClient(showWarningComposite);
			fShowWarningForPreviewEmbed_Button = WebeditCommonPrefsTool.createCheckBox( showWarningComposite, ResourceHandler._UI_Show_Warning_Preview_Embedded_File);

		// The three read-only radios map in performOk to "readonlyEmphasizeNone",
		// "readonlyEmphasizeAllways" and, when neither of the first two is selected,
		// "readonlyEmphasizeOnClick".
		ExpandableComposite exReadOnly = createExpandableComposite(base, ResourceHandler._UI_Read_only_Areas_1, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(exReadOnly, "com.ibm.etools.webedit.editor.japp1500");
		Composite readOnlyComposite = WebeditCommonPrefsTool.createDummyComposite(exReadOnly, 1);
		readOnlyComposite.setLayout( new GridLayout());

		exReadOnly.setClient(readOnlyComposite );
		
		Composite readonlyComponent = WebeditCommonPrefsTool.createDummyComposite(readOnlyComposite, 1);

		fReadonlyNone_Button = WebeditCommonPrefsTool.createRadioButton(readonlyComponent, ResourceHandler._UI_D_on__t_mark_2);

		fReadonlyEmphOnClick_Button = WebeditCommonPrefsTool.createRadioButton( readonlyComponent, ResourceHandler._UI_Mark_r_ead_only_area_when_clicked_3);   

		fReadonlyEmph_Button = WebeditCommonPrefsTool.createRadioButton( readonlyComponent, ResourceHandler._UI_Mar_k_all_read_only_areas_4);

		ExpandableComposite exStatusField = createExpandableComposite(base, ResourceHandler._UI_Appearance_STATUSFIELD, 1);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(exStatusField, "com.ibm.etools.webedit.editor.japp1400");
		Composite statusFieldComposite = WebeditCommonPrefsTool.createDummyComposite(exStatusField, 1);
		statusFieldComposite.setLayout( new GridLayout());

		exStatusField.setClient(statusFieldComposite );
		
		Composite statusComponent = WebeditCommonPrefsTool.createDummyComposite(statusFieldComposite, 1);

		// Status field radios. performOk stores them as "1" for title, "2" for path, "3" for
		// hierarchy and "5" for HTML tag.
		fTitle_Button = WebeditCommonPrefsTool.createRadioButton( statusComponent, ResourceHandler._UI_Appearance_PAGETITLE);

		fHTMLTag_Button = WebeditCommonPrefsTool.createRadioButton( statusComponent, ResourceHandler._UI_Appearance_HTMLTAG);   

		fHierarchy_Button = WebeditCommonPrefsTool.createRadioButton( statusComponent, ResourceHandler._UI_Appearance_TAGHIERARCHY);

		fPath_Button = WebeditCommonPrefsTool.createRadioButton( statusComponent, ResourceHandler._UI_Appearance_PAGEPATH);

		ExpandableComposite exSplitView = createExpandableComposite(base, ResourceHandler._UI_Appearance_SPLITVIEW, 1);
		
		Composite splitViewComposite = WebeditCommonPrefsTool.createDummyComposite(exSplitView, 1);
		exSplitView.setLayout(new GridLayout());
		exSplitView.setClient(splitViewComposite);

		// Each Group is a separate parent, so the orientation radios form a radio group of their
		// own.
		Group splitPaneOrientationGroup = WebeditCommonPrefsTool.createGroup(splitViewComposite, 1);
		splitPaneOrientationGroup.setText(ResourceHandler._UI_Orientation);

		fSplitHorizontal_Button = WebeditCommonPrefsTool.createRadioButton( splitPaneOrientationGroup, ResourceHandler._UI_Appearance_Orientation_Horizontal);
		fSplitVertical_Button = WebeditCommonPrefsTool.createRadioButton( splitPaneOrientationGroup, ResourceHandler._UI_Appearance_Orientation_Vertical);
		
		Group previewRefreshGroup = WebeditCommonPrefsTool.createGroup(splitViewComposite, 1);
		previewRefreshGroup.setText(ResourceHandler._UI_Preview_Refresh);
		
		fRefreshPreviewInSplitPane_Button = WebeditCommonPrefsTool.createCheckBox( previewRefreshGroup, 
				ResourceHandler._UI_Automatically_Refresh_Preview_With_Source_Changes);
		// Toggling auto-refresh enables or disables the delay label and text field.
		fRefreshPreviewInSplitPane_Button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				setPreviewDelayState();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// A four-column grid that holds the delay label, the delay text field and the trailing
		// label on one line.
		Composite refreshDelayComposite = WebeditCommonPrefsTool.createGridComposite( previewRefreshGroup, 4, false, true);
		WebeditCommonPrefsTool.setHorizontalIndent(refreshDelayComposite, 18);
		
		fRefreshPreviewDelay_Label1 = WebeditCommonPrefsTool.createLabel( refreshDelayComposite, ResourceHandler._UI_Preference_Preview_Delay1, 1);

		fRefreshPreviewDelay_Text = WebeditCommonPrefsTool.createText(refreshDelayComposite, 3, 1);
		
		fRefreshPreviewDelay_Label2 = WebeditCommonPrefsTool.createLabel( refreshDelayComposite, ResourceHandler._UI_Preference_Preview_Delay2, 2);

		// Applies the defaults first, then the stored values, so any preference that is empty or
		// unrecognized keeps its default.
		initializeValues();
		
		// getSection returns null when no state has been stored yet, so
		// restoreSectionExpansionStates receives null on first open.
		IDialogSettings dialogSettings = WebEditPlugin.getDefault().getDialogSettings();
		IDialogSettings section = dialogSettings.getSection(SETTINGS_SECTION_NAME);
		restoreSectionExpansionStates(section);

		return sc1;
	}

	/**
	 * All preference reads and writes go through this single shared manager instance.
	 */
	private PageDesignerPreferenceManager getPreferenceManager(){
		return PageDesignerPreferenceManager.getInstance();
	}
	
	/**
	 * Copies stored preferences into the widgets. Each radio group is cleared first and then the
	 * stored choice is selected. Enablement is set by hand, because setSelection triggers none of
	 * the listeners built in createContents.
	 */
	private void getValues() {
		fShowFocusFrame_Button.setSelection( getPreferenceManager().isShowFocusFrame() );
		// Keeps the focus color controls' enablement in step with the loaded checkbox value.
		setDefaultFocusFrameSetting(fShowFocusFrame_Button.getSelection());
		
		String str = getPreferenceManager().getFocusFrameColorPrefValue();
		// An empty value or "#000000" both fall back to the default, so a stored black shows the
		// same as the default. For example, a stored "#ff0000" paints the swatch red and sets
		// FrameFocusColor to "#ff0000".
		if (str.length() != 0 && !str.equals("#000000")) {
			FrameFocusColor = str;
			setButtonColor(fFocusColor_Button, str);
		}
		else {
			setDefaultFocusFrameColor();
			
		}

		str = getPreferenceManager().getSelectionFrameColorPrefValue();
		if (str.length() != 0 && !str.equals("#000000")) {
			FrameSelectionColor = str;
			setButtonColor(fSelectionColor_Button, str);
		}
		else {
			setDefaultSelectionFrameColor();
		}

		fReadonlyNone_Button.setSelection(false);
		fReadonlyEmph_Button.setSelection(false);
		fReadonlyEmphOnClick_Button.setSelection(false);


		// The manager returns an int mode: 1 selects "don't mark", 2 selects "mark all", and any
		// other value selects "mark when clicked".
		int m = getPreferenceManager().getReadonlyEmphasizeMode();
		
		switch (m) {
		case 1:
			fReadonlyNone_Button.setSelection(true);
			break;
		case 2:
			fReadonlyEmph_Button.setSelection(true);
			break;
		default:
			fReadonlyEmphOnClick_Button.setSelection(true);
		}

		// Mapping: "4" and "2" both select the path radio, "1" selects title, "5" selects HTML tag
		// and "3" selects hierarchy. Anything else, including an empty string, falls back to
		// setDefaultStatusField, which selects path.
		str = (String) getPreferenceManager().getStatusLineMode();
		if (str.length() != 0) {
			fTitle_Button.setSelection(false);
			fPath_Button.setSelection(false);
			fHierarchy_Button.setSelection(false);
			fHTMLTag_Button.setSelection(false);
			if (str.equals("4")) {
				fPath_Button.setSelection(true);
			}
			else if (str.equals("2")) {
				fPath_Button.setSelection(true);
			}
			else if (str.equals("1")) {
				fTitle_Button.setSelection(true);
			}
			else if (str.equals("5")) {
				fHTMLTag_Button.setSelection(true);
			}
			else if (str.equals("3")) {
				fHierarchy_Button.setSelection(true);
			}
			else{
				setDefaultStatusField();
			}
		} else {
			setDefaultStatusField();
		}
		
		// "1" selects show all and "2" selects hide all; for both, the child checkboxes stay
		// disabled. "3" selects "show frames for" and re-enables the children. Any other non-empty
		// value leaves all three radios cleared and the children disabled.
		str = (String) getPreferenceManager().getFrameType();
		if (str.length() != 0) {
			fAll_Button.setSelection(false);
			fNone_Button.setSelection(false);
			fShowSelectObj_Button.setSelection(false);
			fTable_Button.setSelection(false);
			fForm_Button.setSelection(false);
			fLayoutBoxes_Button.setSelection(false);
			fVct_Button.setSelection(false);
			fJspInclude_Button.setSelection(false);
			fOthers_Button.setSelection(false);

			fTable_Button.setEnabled(false);
			fForm_Button.setEnabled(false);
			fLayoutBoxes_Button.setEnabled(false);
			fVct_Button.setEnabled(false);
			fJspInclude_Button.setEnabled(false);
			fOthers_Button.setEnabled(false);

			if (str.equals("1")) {
				fAll_Button.setSelection(true);
			}
			else if (str.equals("2")) {
				fNone_Button.setSelection(true);
			}
			else if (str.equals("3")) {
				fShowSelectObj_Button.setSelection(true);
				fTable_Button.setEnabled(true);
				fForm_Button.setEnabled(true);
				fLayoutBoxes_Button.setEnabled(true);
				if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
					fVct_Button.setEnabled(true);
					fJspInclude_Button.setEnabled(true);
				} else {
					fVct_Button.setEnabled(false);
					fJspInclude_Button.setEnabled(false);
				}
				fOthers_Button.setEnabled(true);
			}
		} else {
			setDefaultFrameSetting();
		}

		// These checkbox values are applied after the radio handling, so they override the
		// selections made by setDefaultFrameSetting or the clearing above. Enablement is left as
		// the radio handling set it.
		fReadOnlyFrame_Button.setSelection( getPreferenceManager().isShowReadOnlyFrame() );
		fTable_Button.setSelection( getPreferenceManager().isShowTables() );
		fForm_Button.setSelection( getPreferenceManager().isShowForms() );
		fLayoutBoxes_Button.setSelection( getPreferenceManager().isShowLayoutBoxes() );
		fVct_Button.setSelection( getPreferenceManager().isShowUnknownTags() );
		fJspInclude_Button.setSelection( getPreferenceManager().isShowJspInclude() );
		fOthers_Button.setSelection( getPreferenceManager().isShowJspOthers() );

		// Uses the same "1"/"2"/"3" scheme as the frame type. The four symbol checkboxes are
		// cleared and disabled before the stored choice re-enables them, and only for "3".
		String strEditingSymbols = (String) getPreferenceManager().getSymbolType();
		if (strEditingSymbols.length() != 0) {
			fSymbolAll_Button.setSelection(false);
			fSymbolNone_Button.setSelection(false);
			fSymbolSelect_Button.setSelection(false);
			fShowbr_Button.setSelection(false);
			fShowbr_Button.setEnabled(false);
			fShowcomment_Button.setSelection(false);
			fShowcomment_Button.setEnabled(false);
			fShowscript_Button.setSelection(false);
			fShowscript_Button.setEnabled(false);
			fShowhidden_Button.setSelection(false);
			fShowhidden_Button.setEnabled(false);
			fShowJSPNone_Button.setEnabled(false);
			fShowJSPIcon_Button.setEnabled(false);
			fShowJSPIconText_Button.setEnabled(false);

			if (strEditingSymbols.equals("1")) {
				fSymbolAll_Button.setSelection(true);
			}
			else if (strEditingSymbols.equals("2")) {
				fSymbolNone_Button.setSelection(true);
			}
			else if (strEditingSymbols.equals("3")) {
				fSymbolSelect_Button.setSelection(true);

				fShowbr_Button.setEnabled(true);
				fShowcomment_Button.setEnabled(true);
				fShowscript_Button.setEnabled(true);
				fShowhidden_Button.setEnabled(true);

				if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
					fShowJSPNone_Button.setEnabled(true);
					// fShowJSPNone_Button's selection is not cleared in this block. It still
					// carries whatever performDefaults set, and the JSP controls are set again
					// from the showJsp preference below.
					if (fShowJSPNone_Button.getSelection()) {
						fShowJSPIcon_Button.setEnabled(true);
						fShowJSPIconText_Button.setEnabled(true);
					}
				} else {
					fShowJSPNone_Button.setSelection(false);
					fShowJSPNone_Button.setEnabled(false);
					fShowJSPIcon_Button.setEnabled(false);
					fShowJSPIcon_Button.setSelection(false);
					fShowJSPIconText_Button.setEnabled(false);
				}
			}
		} else {
			// An empty symbol type restores the "show for selected" default with all four symbol
			// checkboxes on and the JSP defaults applied.
			setDefaultSymbolSetting();

			fShowbr_Button.setSelection( true );
			fShowbr_Button.setEnabled(true);
			fShowcomment_Button.setSelection( true );
			fShowcomment_Button.setEnabled(true);
			fShowscript_Button.setSelection( true );
			fShowscript_Button.setEnabled(true);
			fShowhidden_Button.setSelection( true );
			fShowhidden_Button.setEnabled(true);

			setDefaultJSPSetting();
		}

		// Whatever branch ran above, the four symbol checkboxes are overwritten from their own
		// "viewoption" preferences. Boolean.valueOf yields false for null and for any string other
		// than a case-insensitive "true".
		fShowbr_Button.setSelection(
				Boolean.valueOf(
						PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "showNewline")
						).booleanValue());

		fShowcomment_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "showComment")).booleanValue());
		fShowscript_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "showScript")).booleanValue());
		fShowhidden_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "showHidden")).booleanValue());

		// The three JSP controls are cleared so that only the branch below decides their
		// selection.
		fShowJSPNone_Button.setSelection(false);
		fShowJSPIcon_Button.setSelection(false);
		fShowJSPIconText_Button.setSelection(false);

		strEditingSymbols  = PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "showJsp");
		// "showJspNone" leaves the checkbox unchecked and the icon radio selected, but disables
		// both radios. "showJspIcon" and "showIconText" check the box and select the matching
		// radio. Any other value falls back to the JavaEE or non-JavaEE defaults.
		if(strEditingSymbols.equals("showJspNone")){
			fShowJSPNone_Button.setSelection(false);
			fShowJSPIcon_Button.setSelection(true);
			fShowJSPIconText_Button.setEnabled(false);
			fShowJSPIcon_Button.setEnabled(false);
		}else if(strEditingSymbols.equals("showJspIcon")){
			fShowJSPIcon_Button.setSelection(true);
			fShowJSPNone_Button.setSelection(true);
			fShowJSPIconText_Button.setEnabled(true);
			fShowJSPIcon_Button.setEnabled(true);
		}else if(strEditingSymbols.equals("showIconText")){
			fShowJSPIconText_Button.setSelection(true);
			fShowJSPNone_Button.setSelection(true);
			fShowJSPIconText_Button.setEnabled(true);
			fShowJSPIcon_Button.setEnabled(true);
		} else {
			if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
				setDefaultJSPSetting();
			} else {
				setDefaultNONJSPSetting();
			}
		}

		// Boolean.valueOf(String) returns a Boolean here, which is auto-unboxed for setSelection.
		fShowWarning_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "ShowWarningDialog")));

		// These checkboxes exist only when JavaEE is installed, so they are loaded only under the
		// same check.
		if (JavaEEInstallContributorRegistry.isJavaEEInstalled()){
			fJspComponent_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "ShowVCTComponent")).booleanValue());

			fEmbeddedDocument_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "ShowEmbeddedDocument")).booleanValue());
		}

		// The key literals "RenderEsternalImage" and, below, "showWarningForPrviewOfEmbeded" must
		// match character for character the ones performOk writes. Otherwise the values would be
		// saved and loaded under different keys.
		fRenderExternalImage_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "RenderEsternalImage")).booleanValue());

		fShowWarningForPreviewEmbed_Button.setSelection(
				Boolean.valueOf(
						PageDesignerPreferenceManager.getPrefValue(
								getPreferenceStore(), 
								"design", 
								"showWarningForPrviewOfEmbeded"
								)
						).booleanValue()
		);
		
		fSplitVertical_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "paneVertical")).booleanValue());
		fSplitHorizontal_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "paneHorizontal")).booleanValue());
		fRefreshPreviewInSplitPane_Button.setSelection(Boolean.valueOf(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "panePreviewAutoRefresh")).booleanValue());
		// Called after loading the checkbox, because setSelection does not fire the checkbox's
		// listener that normally updates the delay controls.
		setPreviewDelayState();		
		// The delay is shown exactly as stored and is only normalized when the user presses OK.
		fRefreshPreviewDelay_Text.setText(PageDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "viewoption", "panePreviewAutoRefreshDelay"));
	
	}

	/**
	 * The workbench calls init before createContents. getValues and performOk both rely on the
	 * preference store set here.
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(WebEditPlugin.getDefault().getPreferenceStore());
	}


	private void initializeValues() {
		// Running performDefaults first means getValues only needs to override what it finds
		// stored; unmatched or empty values keep the default state.
		performDefaults();		
		getValues();
	}

	/**
	 * Only a grid color button would seed the dialog with fCurrentColor. The frame color buttons
	 * open the dialog with no initial color.
	 */
	private void openColorDialog(Button button) {
		boolean bGridColor = button.equals(fGridColor_Button);
		
		ColorDialog dlg = new ColorDialog(button.getShell());
		if (bGridColor)
			dlg.setRGB(fCurrentColor);
		dlg.open();
		RGB rgb = dlg.getRGB();
		if (rgb != null) {
			// Converts the pick to lower-case hex; for example, RGB(255, 8, 0) becomes "#ff0800".
			String str = rgbToString(rgb);
			if (bGridColor)
				fCurrentColor = rgb;
			else if (button.equals(fSelectionColor_Button))
				FrameSelectionColor = str;
			else if (button.equals(fFocusColor_Button))
				FrameFocusColor = str;

			// setButtonColor repaints the swatch and writes the same hex string into the matching
			// field again, so the assignments above and this call agree.
			setButtonColor(button, str);
		}
	}

	/**
	 * Resets every widget to its built-in default without writing to the store. The store changes
	 * only in performOk. initializeValues also runs this before getValues.
	 */
	protected void performDefaults() {
		super.performDefaults();

		// Disables the focus color controls so they match the show-focus-frame checkbox, which is
		// unchecked a few lines below.
		setDefaultFocusFrameSetting(false);		
		setDefaultSelectionFrameColor();
		setDefaultFocusFrameColor();
		fShowFocusFrame_Button.setSelection(false);

		setDefaultStatusField();

		setDefaultReadonlySetting();

		setDefaultStatusField();

		setDefaultFrameSetting();
		// Frames around read-only areas are on by default.
		fReadOnlyFrame_Button.setSelection(true);
		
		setDefaultSymbolSetting();

		fShowbr_Button.setSelection(true);
		fShowbr_Button.setEnabled(true);
		fShowcomment_Button.setSelection(true);
		fShowcomment_Button.setEnabled(true);
		fShowscript_Button.setSelection(true);
		fShowscript_Button.setEnabled(true);
		fShowhidden_Button.setSelection(true);
		fShowhidden_Button.setEnabled(true);

		// Without JavaEE, the JSP symbol controls are cleared and disabled rather than given the
		// icon default.
		if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			setDefaultJSPSetting();
		} else {
			setDefaultNONJSPSetting();
		}
		
		fShowWarning_Button.setSelection(true);
		fShowWarning_Button.setEnabled(true);

		// These two checkboxes exist only when JavaEE is installed.
		if (JavaEEInstallContributorRegistry.isJavaEEInstalled()){
			fJspComponent_Button.setSelection(true);
			fJspComponent_Button.setEnabled(true);
			fEmbeddedDocument_Button.setSelection(true);
			fEmbeddedDocument_Button.setEnabled(true);
		}

		fRenderExternalImage_Button.setSelection(true);
		fRenderExternalImage_Button.setEnabled(true);
		
		fShowWarningForPreviewEmbed_Button.setSelection(true);
		fShowWarningForPreviewEmbed_Button.setEnabled(true);
				
		setDefaultSplitPaneSettings();
	}

	/**
	 * Writes each control's state to the preference store through setPrefValue, using a category
	 * ("appearance", "viewoption" or "design") and a key. Returns true, so the dialog closes.
	 */
	public boolean performOk() {

		// A FrameFocusColor still holding the localized default label is stored as "#000000", the
		// same value getValues treats as "use the default".
		String str_dfltframe = FrameFocusColor;
		if (str_dfltframe.equals(ResourceHandler._UI_Appearance_DEFAULT))
			str_dfltframe = "#000000";
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "defaultFocusFrame", str_dfltframe);
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showFocusFrame", fShowFocusFrame_Button.getSelection() ? "true" : "false");

		String str_SelectionFrame = FrameSelectionColor;
		if (str_SelectionFrame.equals(ResourceHandler._UI_Appearance_DEFAULT))
			str_SelectionFrame = "#000000";
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "defaultSelectionFrame", str_SelectionFrame);

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "readonlyEmphasizeMode",
				fReadonlyNone_Button.getSelection() ? "readonlyEmphasizeNone"
						: fReadonlyEmph_Button.getSelection() ? "readonlyEmphasizeAllways": "readonlyEmphasizeOnClick");

		// If no status radio is selected, an empty string is stored, which getValues maps back to
		// the path default.
		String str_status = "";
		if (fTitle_Button.getSelection()) {
			str_status = "1";
		} else if (fPath_Button.getSelection()) {
			str_status = "2";
		} else if (fHierarchy_Button.getSelection()) {
			str_status = "3";
		} else if (fHTMLTag_Button.getSelection()) {
			str_status = "5";
		}
		
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "statusField",str_status );

		// Same scheme as the status field: an empty string is stored when no frame radio is
		// selected, and getValues then restores the frame defaults.
		String str_frame = "";
		if (fAll_Button.getSelection()) {
			str_frame = "1";
		} else if (fNone_Button.getSelection()) {
			str_frame = "2";
		} else if (fShowSelectObj_Button.getSelection()) {
			str_frame = "3";
		}
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "frameType", str_frame);

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showFrameReadOnlyArea", fReadOnlyFrame_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showTables", fTable_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showForms", fForm_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showLayoutBoxces", fLayoutBoxes_Button.getSelection() ? "true" : "false");

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showUnknownTags", fVct_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showJspInclude", fJspInclude_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "showJspOthers", fOthers_Button.getSelection() ? "true" : "false");

		String str_symbol = "";
		if (fSymbolAll_Button.getSelection()) {
			str_symbol = "1";
		} else if (fSymbolNone_Button.getSelection()) {
			str_symbol = "2";
		} else if (fSymbolSelect_Button.getSelection()) {
			str_symbol = "3";
		}

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "editingSymbol", str_symbol);
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "showNewline", fShowbr_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "showComment", fShowcomment_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "showScript", fShowscript_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "showHidden", fShowhidden_Button.getSelection() ? "true" : "false");

		// Unchecked JSP checkbox gives "showJspNone". Checked with the icon radio gives
		// "showJspIcon". Checked without the icon radio gives "showIconText", even if neither
		// radio is selected.
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "showJsp",
				fShowJSPNone_Button.getSelection() ? 
						fShowJSPIcon_Button.getSelection() ? "showJspIcon" : "showIconText"
								: "showJspNone");

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "ShowWarningDialog", fShowWarning_Button.getSelection() ? "true" : "false");

		// Skipped without JavaEE, because those checkboxes were never created; any previously
		// stored values stay untouched.
		if (JavaEEInstallContributorRegistry.isJavaEEInstalled()){
			PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "ShowVCTComponent", fJspComponent_Button.getSelection() ? "true" : "false");

			PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "ShowEmbeddedDocument", fEmbeddedDocument_Button.getSelection() ? "true" : "false");
		}

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "RenderEsternalImage", fRenderExternalImage_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "design", "showWarningForPrviewOfEmbeded", fShowWarningForPreviewEmbed_Button.getSelection() ? "true" : "false");

		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "paneVertical", fSplitVertical_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "paneHorizontal", fSplitHorizontal_Button.getSelection() ? "true" : "false");
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "panePreviewAutoRefresh", fRefreshPreviewInSplitPane_Button.getSelection() ? "true" : "false");
		// Stores the normalized delay and also rewrites the text field to show it.
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "viewoption", "panePreviewAutoRefreshDelay", setIntegerString(fRefreshPreviewDelay_Text));

		return true;
	}

	// Normalizes the text to a non-negative integer; unparsable input becomes "1000".
	private String setIntegerString(Text textControl){
		// Empty text returns "" at once and leaves the field untouched, so an empty delay is
		// stored as an empty string. For example, "-250" becomes "250", and "3000000000", which is
		// beyond int range, fails to parse and becomes "1000".
		String intString = "";
		String text = textControl.getText();
		if(text == null || text.isEmpty()){
			return intString;
		}
		
		try {
			int textInt = Integer.parseInt(text);
			intString = String.valueOf(Math.abs(textInt));
		} catch (NumberFormatException e) {
			intString = "1000";
		}
		
		// Shows the normalized value in the field, so the user sees what was stored.
		textControl.setText(intString);
		return intString;
	}
	
	
	/**
	 * Pads each component to two lower-case hex digits. For example, RGB(10, 200, 5) gives "0a",
	 * "c8" and "05", which makes "#0ac805". stringToRGB relies on this fixed seven-character
	 * shape.
	 */
	private String rgbToString(RGB rgb) {
		String str_tmp = Integer.toHexString(rgb.red);
		if (str_tmp.length() == 1){
			str_tmp = '0' + str_tmp;
		}
		String str =  '#' +str_tmp;
		str_tmp = Integer.toHexString(rgb.green);
		if (str_tmp.length() == 1){
			str_tmp = '0' + str_tmp;
		}
		str += str_tmp;
		str_tmp = Integer.toHexString(rgb.blue);
		if (str_tmp.length() == 1){
			str_tmp = '0' + str_tmp;
		}
		str +=  str_tmp;
		return str;
	}

	private void setButtonColor(Button button, String str) {
		// Converts through stringToRGB, so a string that is not seven characters long paints the
		// swatch white.
		setButtonColor(button, stringToRGB(str));
	}

	/**
	 * Paints a solid swatch sized from the page font, replaces the button image, and updates the
	 * color string field for that button. For example, a text height of 15 gives a width of 15 × 3
	 * − 6 = 39, so a 39×15 swatch.
	 */
	private void setButtonColor(Button button, RGB color) {
		Display display = button.getDisplay();
		// A temporary GC measures the height of "X" in the page font; it is disposed at once
		// because only the extent is needed.
		GC gc_t = new GC(button);
		gc_t.setFont(getFont());
		Point p = gc_t.textExtent("X");
		gc_t.dispose();
		p.x = p.y * 3 - 6;
		Image fImage = new Image(display, p.x, p.y);
		GC gc = new GC(fImage);
		Rectangle rect = new Rectangle(0, 0, p.x, p.y);
		// The Color can be disposed right after filling, because the image keeps the painted
		// pixels.
		Color fColor = new Color(display, color);
		gc.setBackground(fColor);
		gc.fillRectangle(rect);
		gc.dispose();

		if (fColor != null)
			fColor.dispose();

		// The old swatch is disposed only after the new image is set, so the button never shows a
		// disposed image. The last image is freed in dispose.
		Image prevImg = button.getImage();
		button.setImage(fImage);

		if (prevImg != null)
			prevImg.dispose();

		// Keeps FrameSelectionColor or FrameFocusColor in step with what the swatch shows, in
		// "#rrggbb" form.
		if (button.equals(fGridColor_Button)) {

			fCurrentColor = color;
		}
		else if (button.equals(fSelectionColor_Button)) {
			String str = rgbToString(color);
			FrameSelectionColor = str;
		}
		else if (button.equals(fFocusColor_Button)) {
			String str = rgbToString(color);
			FrameFocusColor = str;
		}
	}

	/**
	 * Stores the default label and then paints black. Because setButtonColor rewrites
	 * FrameFocusColor for this button, the field ends up as "#000000" once the button exists, and
	 * performOk stores "#000000" in either case.
	 */
	private void setDefaultFocusFrameColor() {
		FrameFocusColor = ResourceHandler._UI_Appearance_DEFAULT;		
		String str = "#000000";
		RGB rgb = stringToRGB(str);
		setButtonColor(fFocusColor_Button, rgb);
	}
	
	private void setDefaultSelectionFrameColor(){
		// Same as setDefaultFocusFrameColor, but for the selection swatch; the field ends up as
		// "#000000" once the button exists.
		FrameSelectionColor = ResourceHandler._UI_Appearance_DEFAULT;
		String str = "#000000";
		RGB rgb = stringToRGB(str);
		setButtonColor(fSelectionColor_Button, rgb);
		
	}
	
	/**
	 * Only the focus color label, swatch and reset button are affected; the selection color row
	 * stays enabled.
	 */
	private void setDefaultFocusFrameSetting(boolean b){
		focusFrameLabel.setEnabled(b);
		fFocusColor_Button.setEnabled(b);
		fResetFocusFrame_Button.setEnabled(b);		
	}

	/**
	 * The default marks read-only areas only when they are clicked.
	 */
	private void setDefaultReadonlySetting() {
		fReadonlyNone_Button.setSelection(false);
		fReadonlyEmph_Button.setSelection(false);
		fReadonlyEmphOnClick_Button.setSelection(true);
	}

	/**
	 * The default status field shows the page path.
	 */
	private void setDefaultStatusField() {
		fTitle_Button.setSelection(false);
		fHTMLTag_Button.setSelection(false);
		fHierarchy_Button.setSelection(false);
		fPath_Button.setSelection(true);
	}
	
	/**
	 * Defaults: horizontal split, preview auto-refresh on, a delay of "1000", and the delay
	 * controls enabled to match.
	 */
	private void setDefaultSplitPaneSettings() {
		fSplitHorizontal_Button.setSelection(true);
		fSplitVertical_Button.setSelection(false);
		fRefreshPreviewInSplitPane_Button.setSelection(true);
		fRefreshPreviewDelay_Text.setText("1000");
		setPreviewDelayState();		
	}

	/**
	 * All three delay controls follow the auto-refresh checkbox, so a delay can be edited only
	 * while auto-refresh is on.
	 */
	private void setPreviewDelayState() {
		fRefreshPreviewDelay_Label1.setEnabled(fRefreshPreviewInSplitPane_Button.getSelection());
		fRefreshPreviewDelay_Label2.setEnabled(fRefreshPreviewInSplitPane_Button.getSelection());
		fRefreshPreviewDelay_Text.setEnabled(fRefreshPreviewInSplitPane_Button.getSelection());
	}	

	/**
	 * Any string not exactly seven characters long falls back to default_bgcolor, which is white.
	 * The parse starts after the first '#'. With no '#', indexOf gives -1 and the first six
	 * characters are parsed, so "ff00001" gives RGB(255, 0, 0). A non-hex pair throws
	 * NumberFormatException.
	 */
	private RGB stringToRGB(String str) {
		if (str.length() != 7)
			return stringToRGB(default_bgcolor);
		int mark = str.indexOf('#');
		return new RGB(Integer.parseInt(str.substring(mark+1, mark+3), 16) ,
				Integer.parseInt(str.substring(mark+3, mark+5), 16), 
				Integer.parseInt(str.substring(mark+5, mark+7), 16));
	}

	/**
	 * Frees the swatch images, saves the section expansion states into a new dialog-settings
	 * section under SETTINGS_SECTION_NAME, and then lets the superclass dispose the page.
	 */
	public void dispose() {
		Button[] buttons = new Button[]{fGridColor_Button, fSelectionColor_Button, fFocusColor_Button};
		int nButtons = buttons.length;
		for (int i = 0; i < nButtons; i++){
			// A button field can be null, so the image lookup is guarded before disposing.
			Image img = buttons[i] == null ? null : buttons[i].getImage();
			if (img != null)
				img.dispose();
		}


		IDialogSettings dialogSettings = WebEditPlugin.getDefault().getDialogSettings();
		IDialogSettings section = dialogSettings.addNewSection(SETTINGS_SECTION_NAME);
		storeSectionExpansionStates(section);

		super.dispose();
	}
	
	/**
	 * Defaults: "show frames for" selected, with tables, forms and layout boxes checked. With
	 * JavaEE, unknown tags are unchecked and JSP include is checked. Without it, both are disabled
	 * and keep their current selection. "Others" is unchecked but enabled.
	 */
	private void setDefaultFrameSetting(){
		fNone_Button.setSelection(false);
		fAll_Button.setSelection(false);
		fShowSelectObj_Button.setSelection(true);
		fTable_Button.setSelection(true);
		fTable_Button.setEnabled(true);
		fForm_Button.setSelection(true);
		fForm_Button.setEnabled(true);
		fLayoutBoxes_Button.setSelection(true);
		fLayoutBoxes_Button.setEnabled(true);
		if (JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			fVct_Button.setSelection(false);
			fVct_Button.setEnabled(true);
			fJspInclude_Button.setSelection(true);
			fJspInclude_Button.setEnabled(true);
		}
		else {
			fVct_Button.setEnabled(false);
			fJspInclude_Button.setEnabled(false);
		}
		fOthers_Button.setSelection(false);
		fOthers_Button.setEnabled(true);
	}
	
	/**
	 * JSP symbols are on by default, with the icon-only radio selected and all three controls
	 * enabled.
	 */
	private void setDefaultJSPSetting(){
		fShowJSPNone_Button.setSelection(true);
		fShowJSPNone_Button.setEnabled(true);
		fShowJSPIcon_Button.setSelection(true);
		fShowJSPIcon_Button.setEnabled(true);
		fShowJSPIconText_Button.setSelection(false);
		fShowJSPIconText_Button.setEnabled(true); 
	}
	
	/**
	 * Without JavaEE, all three JSP controls are cleared and disabled, so performOk stores
	 * "showJspNone".
	 */
	private void setDefaultNONJSPSetting(){
		fShowJSPNone_Button.setSelection(false);
		fShowJSPNone_Button.setEnabled(false);
		fShowJSPIcon_Button.setSelection(false);
		fShowJSPIcon_Button.setEnabled(false); 
		fShowJSPIconText_Button.setSelection(false);
		fShowJSPIconText_Button.setEnabled(false);		
	}
	
	/**
	 * The default editing-symbol mode is "show for selected", stored as "3" by performOk.
	 */
	private void setDefaultSymbolSetting(){
		fSymbolAll_Button.setSelection(false);
		fSymbolNone_Button.setSelection(false);
		fSymbolSelect_Button.setSelection(true);
	}


}
