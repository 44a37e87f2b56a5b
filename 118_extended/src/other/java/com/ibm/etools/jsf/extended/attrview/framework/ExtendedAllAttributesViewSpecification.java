/*
 * Maps a JSF tag, read from a DOM node, to the descriptor of the "All" attribute folder to show
 * for that tag. Each pair of constants joins one page descriptor, which names a page class by its
 * qualified name, with a folder that holds only that page. Every folder shares one folder id and
 * the label "All", so the folders differ only in the page they hold. findAllFolder reads the
 * node's tag name through JsfAttributesViewUtil and tests it against fixed names in order. It
 * returns the first matching folder, the default JSF folder for an unmatched name, or null when no
 * tag name is found.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Holds only static descriptors and one static lookup, with no per-instance state, so every caller
 * sees the same descriptor objects.
 */
public class ExtendedAllAttributesViewSpecification extends JsfAllAttributesViewSpecification {
	/**
	 * Id given to every folder in this class, including the default JSFALLFOLDER, so the folders
	 * differ from each other only by the page they hold.
	 */
	private static final String EXTENDEDALLFOLDER = "com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder";
	
	/**
	 * Page held by the default folder. The first argument names a page class as a string, so the
	 * compiler does not check that the class exists or that a rename kept it in step. The third
	 * argument is the same help id on every page here.
	 */
	public static final HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage", "All", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned by findAllFolder for any non-null tag name that none of its tests match. Each
	 * folder wraps exactly one page in a one-element array. The page constant has to be declared
	 * above its folder, because Java rejects a forward reference by simple name to a static field
	 * in an initializer.
	 */
	public static final HTMLFolderDescriptor JSFALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{JSFALLPAGE});

	/**
	 * Page for the playerGenericPlayer tag; like every page here it uses the label "All" and the
	 * shared help id.
	 */
	public static final HTMLPageDescriptor GENERICPLAYERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.GenericPlayerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor GENERICPLAYERALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{GENERICPLAYERALLPAGE});

	/**
	 * Page for the playerFlash tag, reached through FLASHALLFOLDER in findAllFolder.
	 */
	public static final HTMLPageDescriptor FLASHALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.FlashAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FLASHALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{FLASHALLPAGE});

	/**
	 * Page for the playerMediaPlayer tag; the constant names drop the Player part, so search by
	 * tag name rather than by constant name.
	 */
	public static final HTMLPageDescriptor MEDIAALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.MediaPlayerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor MEDIAALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{MEDIAALLPAGE});

	/**
	 * Page for the playerRealPlayer tag, although the constant and class names say audio.
	 */
	public static final HTMLPageDescriptor REALAUDIOALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.RealAudioAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor REALAUDIOALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{REALAUDIOALLPAGE});

	/**
	 * Page for the playerShockwave tag.
	 */
	public static final HTMLPageDescriptor SHOCKWAVEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ShockwaveAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SHOCKWAVEALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{SHOCKWAVEALLPAGE});

	/**
	 * Page for the inputHelperAssist tag.
	 */
	public static final HTMLPageDescriptor INPUTHELPERASSISTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperAssistAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTHELPERASSISTALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{INPUTHELPERASSISTALLPAGE});

	/**
	 * Page for the outputSeparator tag; the constant leaves out the output prefix.
	 */
	public static final HTMLPageDescriptor SEPARATORALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SeparatorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SEPARATORALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{SEPARATORALLPAGE});

	/**
	 * Pages for the inputHelperSpinner, inputHelperSlider and inputHelperDatePicker tags follow,
	 * one folder each.
	 */
	public static final HTMLPageDescriptor SPINNERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SpinnerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SPINNERALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{SPINNERALLPAGE});

	public static final HTMLPageDescriptor SLIDERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SliderAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SLIDERALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{SLIDERALLPAGE});

	public static final HTMLPageDescriptor DATEPICKERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.DatePickerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATEPICKERALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{DATEPICKERALLPAGE});

	/**
	 * Page for the outputLinkEx tag.
	 */
	public static final HTMLPageDescriptor OUTPUTLINKEXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputLinkExAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTLINKEXALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{OUTPUTLINKEXALLPAGE});

	/**
	 * Pages for the three panel tags panelActionbar, panelBox and panelLayout follow, one folder
	 * each.
	 */
	public static final HTMLPageDescriptor PANELACTIONBARALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelActionbarAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELACTIONBARALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PANELACTIONBARALLPAGE});

	public static final HTMLPageDescriptor PANELBOXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelBoxAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELBOXALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PANELBOXALLPAGE});

	public static final HTMLPageDescriptor PANELLAYOUTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelLayoutAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELLAYOUTALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PANELLAYOUTALLPAGE});

	/**
	 * One page shared by the row-level tags panelRowCategory, commandExRowAction and
	 * inputRowSelect, so a change to it shows for all three.
	 */
	public static final HTMLPageDescriptor DATATABLESUBTAGSALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.DataTableSubTagsAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATATABLESUBTAGSALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{DATATABLESUBTAGSALLPAGE});

	/**
	 * Pages for graphicImageEx and commandExButton; the tag puts Ex before Button while the
	 * constant puts it after.
	 */
	public static final HTMLPageDescriptor GRAPHICIMAGEEXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.GraphicImageExAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor GRAPHICIMAGEEXALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{GRAPHICIMAGEEXALLPAGE});

	public static final HTMLPageDescriptor COMMANDBUTTONEXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.CommandButtonExAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COMMANDBUTTONEXALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{COMMANDBUTTONEXALLPAGE});

	/**
	 * Shared by the requestLink and requestRowAction tags.
	 */
	public static final HTMLPageDescriptor REQUESTLINKALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.RequestLinkAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor REQUESTLINKALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{REQUESTLINKALLPAGE});

	/**
	 * Pages for the pager tags: pagerWeb and pagerDeluxe each have their own, while pagerGoto and
	 * pagerSimple share PAGERSIMPLEALLPAGE.
	 */
	public static final HTMLPageDescriptor PAGERWEBALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerWebAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERWEBALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PAGERWEBALLPAGE});

	public static final HTMLPageDescriptor PAGERDELUXEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerDeluxeAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERDELUXEALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PAGERDELUXEALLPAGE});

	public static final HTMLPageDescriptor PAGERSIMPLEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerSimpleAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERSIMPLEALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PAGERSIMPLEALLPAGE});

	/**
	 * Pages for outputSelecticons and outputSelectmenu; the tag names use a lowercase i and m, and
	 * findAllFolder matches case-sensitively.
	 */
	public static final HTMLPageDescriptor OUTPUTSELECTICONSALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputSelectIconsAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSELECTICONSALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{OUTPUTSELECTICONSALLPAGE});

	public static final HTMLPageDescriptor OUTPUTSELECTMENUALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputSelectMenuAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSELECTMENUALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{OUTPUTSELECTMENUALLPAGE});

	/**
	 * Page for the inputHelperKeybind tag, spelled with a lowercase b, unlike the page class name.
	 */
	public static final HTMLPageDescriptor INPUTHELPERKEYBINDALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperKeyBindAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTHELPERKEYBINDALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{INPUTHELPERKEYBINDALLPAGE});

	/**
	 * Page for behaviorKeyPress. findAllFolder returns this folder for that tag, not the grouped
	 * BEHAVIORALLFOLDER, because this tag's own test comes first.
	 */
	public static final HTMLPageDescriptor BEHAVIORKEYPRESSALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.BehaviorKeyPressAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor BEHAVIORKEYPRESSALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{BEHAVIORKEYPRESSALLPAGE});

	/**
	 * Pages for outputStatistics, progressBar and inputMiniCalendar, one folder each.
	 */
	public static final HTMLPageDescriptor OUTPUTSTATISTICSALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputStatisticsAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSTATISTICSALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{OUTPUTSTATISTICSALLPAGE});

	public static final HTMLPageDescriptor PROGRESSBARALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ProgressBarAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PROGRESSBARALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PROGRESSBARALLPAGE});

	public static final HTMLPageDescriptor INPUTMINICALENDARALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputMiniCalendarAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTMINICALENDARALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{INPUTMINICALENDARALLPAGE});

	/**
	 * Pages for the panelSection, panelMenu and panelDialog tags.
	 */
	public static final HTMLPageDescriptor PANELSECTIONALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelSectionAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELSECTIONALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PANELSECTIONALLPAGE});

	public static final HTMLPageDescriptor PANELMENUALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelMenuAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELMENUALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PANELMENUALLPAGE});

	public static final HTMLPageDescriptor PANELDIALOGALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelDialogAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELDIALOGALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{PANELDIALOGALLPAGE});

	/**
	 * Page for the panelFormBox tag, whose constant drops the panel prefix.
	 */
	public static final HTMLPageDescriptor FORMBOXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.FormBoxAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FORMBOXALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{FORMBOXALLPAGE});

	/**
	 * Pages for the formItem and formMessagesArea tags.
	 */
	public static final HTMLPageDescriptor FORMITEMALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.FormItemAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FORMITEMALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{FORMITEMALLPAGE});

	public static final HTMLPageDescriptor FORMMESSAGESAREAALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.FormMessagesAreaAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FORMMESSAGESAREAALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{FORMMESSAGESAREAALLPAGE});

	/**
	 * Pages for dataTableEx and columnEx; the constants drop the Ex suffix that the tag names
	 * carry.
	 */
	public static final HTMLPageDescriptor DATATABLEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.DataTableAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATATABLEALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{DATATABLEALLPAGE});

	public static final HTMLPageDescriptor COLUMNALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ColumnAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COLUMNALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{COLUMNALLPAGE});

	/**
	 * Pages for the selectOneColor, sortHeader and inputHelperTypeahead tags.
	 */
	public static final HTMLPageDescriptor SELECTONECOLORALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SelectOneColorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SELECTONECOLORALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{SELECTONECOLORALLPAGE});

	public static final HTMLPageDescriptor SORTHEADERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SortHeaderAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SORTHEADERALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{SORTHEADERALLPAGE});

	public static final HTMLPageDescriptor INPUTHELPERTYPEAHEADALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperTypeaheadAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTHELPERTYPEAHEADALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{INPUTHELPERTYPEAHEADALLPAGE});

	/**
	 * Page for validateConstraint, the first tag findAllFolder tests.
	 */
	public static final HTMLPageDescriptor VALIDATECONSTRAINTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ValidateConstraintAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor VALIDATECONSTRAINTALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{VALIDATECONSTRAINTALLPAGE});

	/**
	 * Pages for the three converter tags convertDateTime, convertNumber and convertMask.
	 */
	public static final HTMLPageDescriptor CONVERTDATETIMEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ConvertDateTimeAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTDATETIMEALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{CONVERTDATETIMEALLPAGE});

	public static final HTMLPageDescriptor CONVERTNUMBERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ConvertNumberAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTNUMBERALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{CONVERTNUMBERALLPAGE});

	public static final HTMLPageDescriptor CONVERTMASKALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ConvertMaskAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTMASKALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{CONVERTMASKALLPAGE});

	/**
	 * Pages for the three ajax tags ajaxRefreshRequest, ajaxRefreshSubmit and ajaxExternalRequest.
	 */
	public static final HTMLPageDescriptor AJAXREFRESHREQUESTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.AjaxRefreshRequestAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXREFRESHREQUESTALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{AJAXREFRESHREQUESTALLPAGE});

	public static final HTMLPageDescriptor AJAXREFRESHSUBMITALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.AjaxRefreshSubmitAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXREFRESHSUBMITALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{AJAXREFRESHSUBMITALLPAGE});

	public static final HTMLPageDescriptor AJAXEXTERNALREQUESTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.AjaxExternalRequestAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXEXTERNALREQUESTALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{AJAXEXTERNALREQUESTALLPAGE});

	/**
	 * Page for the behavior tag group; the tests in findAllFolder decide which tag names actually
	 * reach it.
	 */
	public static final HTMLPageDescriptor BEHAVIORALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.BehaviorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor BEHAVIORALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{BEHAVIORALLPAGE});

	/**
	 * Page shared by the backchannelHttpRequest and backchannelWebService tags.
	 */
	public static final HTMLPageDescriptor BACKCHANNELALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.BackchannelAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor BACKCHANNELALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{BACKCHANNELALLPAGE});

	/**
	 * Page shared by validateExpression and validateModulusSelfCheck, the last named tags tested
	 * before the default.
	 */
	public static final HTMLPageDescriptor OTHERSALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OthersAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OTHERSALLFOLDER = new HTMLFolderDescriptor(EXTENDEDALLFOLDER, "All", new HTMLPageDescriptor[]{OTHERSALLPAGE});
	
	/**
	 * Returns the folder for the node's tag, or null when JsfAttributesViewUtil yields no tag
	 * name. Names are compared with String.equals, so matching is exact and case-sensitive: a tag
	 * named "PanelBox" falls through to JSFALLFOLDER instead of reaching PANELBOXALLFOLDER. Tests
	 * run top to bottom and the first match returns, so their order decides the result for any
	 * name tested more than once.
	 */
	public static HTMLFolderDescriptor findAllFolder(Node newElement) {
		// Only the tag name drives the choice; the node's attributes and children play no part.
		String tagName = JsfAttributesViewUtil.getTagName(newElement);
		// A null name skips every test, so the method returns null rather than the default folder,
		// and callers must handle that.
		if(tagName != null) {
			// Example: a node whose tag name is validateConstraint returns
			// VALIDATECONSTRAINTALLFOLDER here, before any other test runs.
			if(tagName.equals("validateConstraint"))
				return VALIDATECONSTRAINTALLFOLDER;
			if(tagName.equals("playerGenericPlayer"))
				return GENERICPLAYERALLFOLDER;
			if(tagName.equals("playerFlash"))
				return FLASHALLFOLDER;
			if(tagName.equals("playerMediaPlayer"))
				return MEDIAALLFOLDER;
			if(tagName.equals("playerRealPlayer"))
				return REALAUDIOALLFOLDER;
			if(tagName.equals("playerShockwave"))
				return SHOCKWAVEALLFOLDER;
			if(tagName.equals("inputHelperAssist"))
				return INPUTHELPERASSISTALLFOLDER;
			if(tagName.equals("outputSeparator"))
				return SEPARATORALLFOLDER;
			if(tagName.equals("inputHelperSpinner"))
				return SPINNERALLFOLDER;
			if(tagName.equals("inputHelperSlider"))
				return SLIDERALLFOLDER;
			if(tagName.equals("inputHelperDatePicker"))
				return DATEPICKERALLFOLDER;
			if(tagName.equals("outputLinkEx"))
				return OUTPUTLINKEXALLFOLDER;
			if(tagName.equals("panelActionbar"))
				return PANELACTIONBARALLFOLDER;
			if(tagName.equals("panelBox"))
				return PANELBOXALLFOLDER;
			if(tagName.equals("panelLayout"))
				return PANELLAYOUTALLFOLDER;
			// Three row-level table tags share one folder, so editing DataTableSubTagsAllPage
			// affects all three.
			if(tagName.equals("panelRowCategory") || tagName.equals("commandExRowAction") || tagName.equals("inputRowSelect"))
				return DATATABLESUBTAGSALLFOLDER;
			if(tagName.equals("graphicImageEx"))
				return GRAPHICIMAGEEXALLFOLDER;
			if(tagName.equals("commandExButton"))
				return COMMANDBUTTONEXALLFOLDER;
			// requestRowAction shares the requestLink folder.
			if(tagName.equals("requestLink") || tagName.equals("requestRowAction"))
				return REQUESTLINKALLFOLDER;
			if(tagName.equals("pagerWeb"))
				return PAGERWEBALLFOLDER;
			if(tagName.equals("pagerDeluxe"))
				return PAGERDELUXEALLFOLDER;
			// pagerGoto has no page of its own and reuses the one for pagerSimple.
			if(tagName.equals("pagerGoto") || tagName.equals("pagerSimple"))
				return PAGERSIMPLEALLFOLDER;
			if(tagName.equals("outputSelecticons"))
				return OUTPUTSELECTICONSALLFOLDER;
			if(tagName.equals("outputSelectmenu"))
				return OUTPUTSELECTMENUALLFOLDER;
			if(tagName.equals("inputHelperKeybind"))
				return INPUTHELPERKEYBINDALLFOLDER;
			// behaviorKeyPress is matched here, ahead of the grouped behavior test further down,
			// so this folder is what that tag gets.
			if(tagName.equals("behaviorKeyPress"))
				return BEHAVIORKEYPRESSALLFOLDER;
			if(tagName.equals("outputStatistics"))
				return OUTPUTSTATISTICSALLFOLDER;
			if(tagName.equals("progressBar"))
				return PROGRESSBARALLFOLDER;
			if(tagName.equals("inputMiniCalendar"))
				return INPUTMINICALENDARALLFOLDER;
			
			// Panel, form and table tags follow, each with its own folder.
			if(tagName.equals("panelSection"))
				return PANELSECTIONALLFOLDER;
			if(tagName.equals("panelMenu"))
				return PANELMENUALLFOLDER;
			if(tagName.equals("panelDialog"))
				return PANELDIALOGALLFOLDER;
			if(tagName.equals("panelFormBox"))
				return FORMBOXALLFOLDER;
			if(tagName.equals("formItem"))
				return FORMITEMALLFOLDER;
			if(tagName.equals("formMessagesArea"))
				return FORMMESSAGESAREAALLFOLDER;
			// The tag names carry an Ex suffix that the folder constants drop.
			if(tagName.equals("dataTableEx"))
				return DATATABLEALLFOLDER;
			if(tagName.equals("columnEx"))
				return COLUMNALLFOLDER;
			if(tagName.equals("selectOneColor"))
				return SELECTONECOLORALLFOLDER;
			if(tagName.equals("sortHeader"))
				return SORTHEADERALLFOLDER;
			if(tagName.equals("inputHelperTypeahead"))
				return INPUTHELPERTYPEAHEADALLFOLDER;

			// Converter tags, each with its own folder.
			if(tagName.equals("convertDateTime"))
				return CONVERTDATETIMEALLFOLDER;
			if(tagName.equals("convertNumber"))
				return CONVERTNUMBERALLFOLDER;
			if(tagName.equals("convertMask"))
				return CONVERTMASKALLFOLDER;

			// Ajax tags, each with its own folder.
			if(tagName.equals("ajaxRefreshRequest"))
				return AJAXREFRESHREQUESTALLFOLDER;
			if(tagName.equals("ajaxRefreshSubmit"))
				return AJAXREFRESHSUBMITALLFOLDER;
			if(tagName.equals("ajaxExternalRequest"))
				return AJAXEXTERNALREQUESTALLFOLDER;

			// behavior and behaviorRightMouse reach this folder; a test placed above this one
			// takes precedence for any name it also lists.
			if(tagName.equals("behavior") || tagName.equals("behaviorKeyPress") || tagName.equals("behaviorRightMouse"))
				return BEHAVIORALLFOLDER;

			// Both backchannel tags share one page.
			if(tagName.equals("backchannelHttpRequest") || tagName.equals("backchannelWebService"))
				return BACKCHANNELALLFOLDER;

			// validateExpression and validateModulusSelfCheck get the shared OthersAllPage rather
			// than pages of their own; validateConstraint never gets here because it returned at
			// the top.
			if(tagName.equals("validateExpression") || tagName.equals("validateModulusSelfCheck"))
				return OTHERSALLFOLDER;

			// Any other non-null name, including standard JSF tags or a misspelled one, falls back
			// to the folder holding ExtendedAllPage. Example: a tag named inputText matches none
			// of the tests above and returns JSFALLFOLDER.
			return JSFALLFOLDER;
		}
		// Reached only when getTagName returned null.
		return null;
	}
}
