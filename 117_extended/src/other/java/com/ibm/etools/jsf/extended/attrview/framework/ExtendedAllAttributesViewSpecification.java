/*
 * Maps a JSF tag's DOM node to the "All" attributes folder descriptor that should be shown for it.
 * At class load, the static fields build a fixed set of page and folder descriptor pairs. Each
 * folder wraps exactly one page, and every folder carries the same folder id and the label "All".
 * findAllFolder reads the node's tag name through JsfAttributesViewUtil and tests it against
 * literal tag names in source order. It returns the shared folder of the first match, JSFALLFOLDER
 * for any other non-null name, and null otherwise. All members shown are static, so there is no
 * per-instance state and calls can come in any order.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * ExtendedAllAttributesViewSpecification is context between client(some displaying features) and extended all attributes view specification.
 */
public class ExtendedAllAttributesViewSpecification extends JsfAllAttributesViewSpecification{
	
	/**
	 * Holds the same literal id that each folder descriptor below is built with, so the folders
	 * differ only in the page they contain, not in their id.
	 */
	private static final String EXTENDEDALLFOLDER ="com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder";

	/**
	 * Default page, reached through JSFALLFOLDER when no listed tag matches. Unlike the other
	 * pages, its id lies in the framework package rather than pages.allpage. Every page here
	 * shares the label "All" and the same help id.
	 */
	public static final HTMLPageDescriptor JSFALLPAGE= 
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage", "All", "com.ibm.etools.jsf.helpID");
	/**
	 * Fallback folder returned by findAllFolder for any non-null tag name that none of the literal
	 * tests match. It is declared after JSFALLPAGE because static initializers run top to bottom,
	 * and the array literal captures the page reference at that moment.
	 */
	public static final HTMLFolderDescriptor JSFALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{JSFALLPAGE});

	/**
	 * Page and folder for the tag "playerGenericPlayer". Each folder holds a one-element page
	 * array, so the view it describes has a single page.
	 */
	public static final HTMLPageDescriptor GENERICPLAYERALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.GenericPlayerAllPage", "All", "com.ibm.etools.jsf.helpID");
	/**
	 * Being static final, this folder is created once, and every matching call to findAllFolder
	 * returns that same instance. The same holds for each folder below.
	 */
	public static final HTMLFolderDescriptor GENERICPLAYERALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{GENERICPLAYERALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "playerFlash".
	 */
	public static final HTMLPageDescriptor FLASHALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.FlashAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FLASHALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{FLASHALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "playerMediaPlayer".
	 */
	public static final HTMLPageDescriptor MEDIAALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.MediaPlayerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor MEDIAALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{MEDIAALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "playerRealPlayer", despite the audio wording in the
	 * field and page names.
	 */
	public static final HTMLPageDescriptor REALAUDIOALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.RealAudioAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor REALAUDIOALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{REALAUDIOALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "playerShockwave".
	 */
	public static final HTMLPageDescriptor SHOCKWAVEALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ShockwaveAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SHOCKWAVEALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SHOCKWAVEALLPAGE});

	/**
	 * Page and folder chosen for the tag "inputHelperAssist".
	 */
	public static final HTMLPageDescriptor INPUTHELPERASSISTALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperAssistAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTHELPERASSISTALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{INPUTHELPERASSISTALLPAGE});

	/**
	 * Page and folder chosen for the tag "outputSeparator".
	 */
	public static final HTMLPageDescriptor SEPARATORALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SeparatorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SEPARATORALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SEPARATORALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "inputHelperSpinner".
	 */
	public static final HTMLPageDescriptor SPINNERALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SpinnerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SPINNERALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SPINNERALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "inputHelperSlider".
	 */
	public static final HTMLPageDescriptor SLIDERALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SliderAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SLIDERALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SLIDERALLPAGE});

	/**
	 * Page and folder chosen for the tag "inputHelperDatePicker".
	 */
	public static final HTMLPageDescriptor DATEPICKERALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.DatePickerAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATEPICKERALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{DATEPICKERALLPAGE});

	/**
	 * Page and folder chosen for the tag "outputLinkEx".
	 */
	public static final HTMLPageDescriptor OUTPUTLINKEXALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputLinkExAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTLINKEXALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{OUTPUTLINKEXALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "panelActionbar".
	 */
	public static final HTMLPageDescriptor PANELACTIONBARALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelActionbarAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELACTIONBARALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PANELACTIONBARALLPAGE});

	/**
	 * Page and folder chosen for the tag "panelBox".
	 */
	public static final HTMLPageDescriptor PANELBOXALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelBoxAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELBOXALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PANELBOXALLPAGE});

	/**
	 * Page and folder chosen for the tag "panelLayout".
	 */
	public static final HTMLPageDescriptor PANELLAYOUTALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelLayoutAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELLAYOUTALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PANELLAYOUTALLPAGE});
	
	/**
	 * Shared by three tags: "panelRowCategory", "commandExRowAction" and "inputRowSelect" all
	 * resolve to this one folder.
	 */
	public static final HTMLPageDescriptor DATATABLESUBTAGSALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.DataTableSubTagsAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATATABLESUBTAGSALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{DATATABLESUBTAGSALLPAGE});
		
	/**
	 * Page and folder chosen for the tag "graphicImageEx".
	 */
	public static final HTMLPageDescriptor GRAPHICIMAGEEXALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.GraphicImageExAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor GRAPHICIMAGEEXALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{GRAPHICIMAGEEXALLPAGE});
		
	/**
	 * Page and folder chosen for the tag "commandExButton".
	 */
	public static final HTMLPageDescriptor COMMANDBUTTONEXALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.CommandButtonExAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COMMANDBUTTONEXALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{COMMANDBUTTONEXALLPAGE});
		
	/**
	 * Shared by two tags, "requestLink" and "requestRowAction".
	 */
	public static final HTMLPageDescriptor REQUESTLINKALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.RequestLinkAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor REQUESTLINKALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{REQUESTLINKALLPAGE});
		
	/**
	 * Page and folder chosen for the tag "pagerWeb".
	 */
	public static final HTMLPageDescriptor PAGERWEBALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerWebAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERWEBALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PAGERWEBALLPAGE});
		
	/**
	 * Shared by two tags, "pagerGoto" and "pagerSimple".
	 */
	public static final HTMLPageDescriptor PAGERSIMPLEALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerSimpleAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERSIMPLEALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PAGERSIMPLEALLPAGE});

	/**
	 * Page and folder chosen for the tag "outputSelecticons". The match is case-sensitive, so the
	 * lowercase "icons" must be kept.
	 */
	public static final HTMLPageDescriptor OUTPUTSELECTICONSALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputSelectIconsAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSELECTICONSALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{OUTPUTSELECTICONSALLPAGE});
		
	/**
	 * Page and folder chosen for the tag "outputSelectmenu". As with the icons tag, the case of
	 * "menu" matters.
	 */
	public static final HTMLPageDescriptor OUTPUTSELECTMENUALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputSelectMenuAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSELECTMENUALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{OUTPUTSELECTMENUALLPAGE});

	/**
	 * Page and folder chosen for the tag "inputHelperKeybind".
	 */
	public static final HTMLPageDescriptor INPUTHELPERKEYBINDALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperKeyBindAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTHELPERKEYBINDALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{INPUTHELPERKEYBINDALLPAGE});

	/**
	 * Returned for the tag "behaviorKeyPress" because that tag's test comes earlier in
	 * findAllFolder than the behavior group.
	 */
	public static final HTMLPageDescriptor BEHAVIORKEYPRESSALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.BehaviorKeyPressAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor BEHAVIORKEYPRESSALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{BEHAVIORKEYPRESSALLPAGE});

	/**
	 * Page and folder chosen for the tag "progressBar".
	 */
	public static final HTMLPageDescriptor PROGRESSBARALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ProgressBarAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PROGRESSBARALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PROGRESSBARALLPAGE});

	/**
	 * Page and folder chosen for the tag "panelMenu".
	 */
	public static final HTMLPageDescriptor PANELMENUALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelMenuAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELMENUALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PANELMENUALLPAGE});

	/**
	 * Page and folder chosen for the tag "panelDialog".
	 */
	public static final HTMLPageDescriptor PANELDIALOGALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelDialogAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELDIALOGALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{PANELDIALOGALLPAGE});

	/**
	 * Page and folder chosen for the tag "panelFormBox".
	 */
	public static final HTMLPageDescriptor FORMBOXALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.FormBoxAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FORMBOXALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{FORMBOXALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "dataTableEx". Its row-level child tags use
	 * DATATABLESUBTAGSALLFOLDER instead.
	 */
	public static final HTMLPageDescriptor DATATABLEALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.DataTableAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATATABLEALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{DATATABLEALLPAGE});

	/**
	 * Page and folder chosen for the tag "columnEx".
	 */
	public static final HTMLPageDescriptor COLUMNALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ColumnAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COLUMNALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{COLUMNALLPAGE});

	/**
	 * Page and folder chosen for the tag "selectOneColor".
	 */
	public static final HTMLPageDescriptor SELECTONECOLORALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SelectOneColorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SELECTONECOLORALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SELECTONECOLORALLPAGE});

	/**
	 * Page and folder chosen for the tag "sortHeader".
	 */
	public static final HTMLPageDescriptor SORTHEADERALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.SortHeaderAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SORTHEADERALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SORTHEADERALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "inputHelperTypeahead".
	 */
	public static final HTMLPageDescriptor INPUTHELPERTYPEAHEADALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperTypeaheadAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTHELPERTYPEAHEADALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{INPUTHELPERTYPEAHEADALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "validateConstraint", which is the first name tested in
	 * findAllFolder.
	 */
	public static final HTMLPageDescriptor VALIDATECONSTRAINTALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ValidateConstraintAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor VALIDATECONSTRAINTALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{VALIDATECONSTRAINTALLPAGE});

	/**
	 * Page and folder chosen for the tag "convertDateTime".
	 */
	public static final HTMLPageDescriptor CONVERTDATETIMEALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ConvertDateTimeAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTDATETIMEALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{CONVERTDATETIMEALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "convertNumber".
	 */
	public static final HTMLPageDescriptor CONVERTNUMBERALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ConvertNumberAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTNUMBERALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{CONVERTNUMBERALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "convertMask".
	 */
	public static final HTMLPageDescriptor CONVERTMASKALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ConvertMaskAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTMASKALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{CONVERTMASKALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "ajaxRefreshRequest".
	 */
	public static final HTMLPageDescriptor AJAXREFRESHREQUESTALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.AjaxRefreshRequestAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXREFRESHREQUESTALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{AJAXREFRESHREQUESTALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "ajaxRefreshSubmit".
	 */
	public static final HTMLPageDescriptor AJAXREFRESHSUBMITALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.AjaxRefreshSubmitAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXREFRESHSUBMITALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{AJAXREFRESHSUBMITALLPAGE});
	
	/**
	 * Page and folder chosen for the tag "ajaxExternalRequest".
	 */
	public static final HTMLPageDescriptor AJAXEXTERNALREQUESTALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.AjaxExternalRequestAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXEXTERNALREQUESTALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{AJAXEXTERNALREQUESTALLPAGE});

	/**
	 * Reached for the tags "behavior" and "behaviorRightMouse". "behaviorKeyPress" is resolved by
	 * an earlier test.
	 */
	public static final HTMLPageDescriptor BEHAVIORALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.BehaviorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor BEHAVIORALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{BEHAVIORALLPAGE});

	/**
	 * Page and folder chosen for the tag "scriptCollector".
	 */
	public static final HTMLPageDescriptor SCRIPTCOLLECTORALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.ScriptCollectorAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SCRIPTCOLLECTORALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{SCRIPTCOLLECTORALLPAGE});

	/**
	 * Shared by the tags "validateExpression" and "validateModulusSelfCheck". Other unlisted tags
	 * fall through to JSFALLFOLDER, not here.
	 */
	public static final HTMLPageDescriptor OTHERSALLPAGE=
		new HTMLPageDescriptor("com.ibm.etools.jsf.extended.attrview.pages.allpage.OthersAllPage", "All", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OTHERSALLFOLDER= 
		new HTMLFolderDescriptor("com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllFolder", "All", new HTMLPageDescriptor[]{OTHERSALLPAGE});
		

		
	/** 
	 * finds folder from tag name; returns null when the node has no tag name.
	 */
	public static HTMLFolderDescriptor findAllFolder(Node node) {
		// Only the tag name is examined, so the node's attributes and children play no part in
		// choosing the folder.
		String tagName = JsfAttributesViewUtil.getTagName(node);
		// A null name skips every test and ends at the final return. A non-null name always yields
		// some folder, because the branch ends with an unconditional return.
		if(tagName!=null) {
			//validate
			if("validateConstraint".equals(tagName))	return VALIDATECONSTRAINTALLFOLDER;
			if("playerGenericPlayer".equals(tagName))	return GENERICPLAYERALLFOLDER;
			if("playerFlash".equals(tagName))	return FLASHALLFOLDER;
			if("playerMediaPlayer".equals(tagName))	return MEDIAALLFOLDER;
			if("playerRealPlayer".equals(tagName))	return REALAUDIOALLFOLDER;
			if("playerShockwave".equals(tagName))	return SHOCKWAVEALLFOLDER;
			if("inputHelperAssist".equals(tagName))	return INPUTHELPERASSISTALLFOLDER;
			if("outputSeparator".equals(tagName))	return SEPARATORALLFOLDER;
			if("inputHelperSpinner".equals(tagName))	return SPINNERALLFOLDER;
			if("inputHelperSlider".equals(tagName))	return SLIDERALLFOLDER;
			if("inputHelperDatePicker".equals(tagName)) return DATEPICKERALLFOLDER;
			if("outputLinkEx".equals(tagName)) return OUTPUTLINKEXALLFOLDER;
			if("panelActionbar".equals(tagName)) return PANELACTIONBARALLFOLDER;
			if("panelBox".equals(tagName)) return PANELBOXALLFOLDER;
			if("panelLayout".equals(tagName)) return PANELLAYOUTALLFOLDER;
			// Three row-level tags share one folder. Any of them, say "inputRowSelect", returns
			// DATATABLESUBTAGSALLFOLDER.
			if("panelRowCategory".equals(tagName)||"commandExRowAction".equals(tagName)||"inputRowSelect".equals(tagName)) return DATATABLESUBTAGSALLFOLDER;
			if("graphicImageEx".equals(tagName)) return GRAPHICIMAGEEXALLFOLDER;
			if("commandExButton".equals(tagName)) return COMMANDBUTTONEXALLFOLDER;
			// Either link tag returns the same REQUESTLINKALLFOLDER instance.
			if("requestLink".equals(tagName)||"requestRowAction".equals(tagName)) return REQUESTLINKALLFOLDER;
			if("pagerWeb".equals(tagName)) return PAGERWEBALLFOLDER;
			// "pagerGoto" has no folder of its own and is shown with the simple pager's page.
			if("pagerGoto".equals(tagName)||"pagerSimple".equals(tagName)) return PAGERSIMPLEALLFOLDER;
			if("outputSelecticons".equals(tagName)) return OUTPUTSELECTICONSALLFOLDER;
			if("outputSelectmenu".equals(tagName)) return OUTPUTSELECTMENUALLFOLDER;
			if("inputHelperKeybind".equals(tagName)) return INPUTHELPERKEYBINDALLFOLDER;
			// This test precedes the behavior group below, which also names "behaviorKeyPress".
			// Trace: tag "behaviorKeyPress" returns BEHAVIORKEYPRESSALLFOLDER here. Moving this
			// line after the group would change the result to BEHAVIORALLFOLDER.
			if("behaviorKeyPress".equals(tagName)) return BEHAVIORKEYPRESSALLFOLDER;
			if("progressBar".equals(tagName)) return PROGRESSBARALLFOLDER;
			if("panelMenu".equals(tagName)) return PANELMENUALLFOLDER;
			if("panelDialog".equals(tagName)) return PANELDIALOGALLFOLDER;
			if("panelFormBox".equals(tagName)) return FORMBOXALLFOLDER;
			if("dataTableEx".equals(tagName)) return DATATABLEALLFOLDER;
			if("columnEx".equals(tagName)) return COLUMNALLFOLDER;
			if("selectOneColor".equals(tagName)) return SELECTONECOLORALLFOLDER;
			if("sortHeader".equals(tagName)) return SORTHEADERALLFOLDER;
			if("inputHelperTypeahead".equals(tagName)) return INPUTHELPERTYPEAHEADALLFOLDER;
			if("convertDateTime".equals(tagName)) return CONVERTDATETIMEALLFOLDER;
			if("convertNumber".equals(tagName)) return CONVERTNUMBERALLFOLDER;
			if("convertMask".equals(tagName)) return CONVERTMASKALLFOLDER;
			if("ajaxRefreshRequest".equals(tagName)) return AJAXREFRESHREQUESTALLFOLDER;
			if("ajaxRefreshSubmit".equals(tagName)) return AJAXREFRESHSUBMITALLFOLDER;
			if("ajaxExternalRequest".equals(tagName)) return AJAXEXTERNALREQUESTALLFOLDER;
			// With the earlier test in place, only "behavior" and "behaviorRightMouse" reach
			// BEHAVIORALLFOLDER through this line.
			if("behavior".equals(tagName)||"behaviorKeyPress".equals(tagName)||"behaviorRightMouse".equals(tagName)) return BEHAVIORALLFOLDER;
			if("scriptCollector".equals(tagName)) return SCRIPTCOLLECTORALLFOLDER;
			// These two validator tags go to the shared others folder. A different validator tag,
			// such as "validateLength", is not listed and gets JSFALLFOLDER.
			if("validateExpression".equals(tagName)||"validateModulusSelfCheck".equals(tagName)) return OTHERSALLFOLDER;
			// Fallback for every non-null tag name not matched above, including standard JSF tags
			// such as "inputText".
			return JSFALLFOLDER;
		}
		// Reached only when getTagName gave null. Callers must handle a null folder.
		return null;
	}
}
