/*
 * Defines, as static constants, the HTMLFolderDescriptor the attributes view uses for each
 * extended JSF tag, and maps a DOM node for such a tag to one of them. Each folder pairs a folder
 * class-name string with a tag name and an ordered array of page descriptors, and all of them are
 * built once during class initialization. findFolder first compares the node's tag name with the
 * names these folders carry. Failing that, it checks the parent's name and namespace URI, so that
 * validators, helpers, converters and params nested in a standard or extended HTML tag show the
 * parent's folder. Tags whose prefix resolves to the JSF core URI go to
 * RiAttributesViewSpecification.findFolder, and everything else goes to
 * ExtendedAllAttributesViewSpecification.findAllFolder.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.ri.attrview.framework.RiAttributesViewSpecification;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Every member shown here is static, so callers use the constants and findFolder without an
 * instance. To add a tag, declare its page descriptors, then a folder that lists them, then a name
 * test in findFolder. A folder without such a test is never returned by this class.
 */
public class ExtendedAttributesViewSpecification extends JsfAttributesViewSpecification {
	/**
	 * Folder class-name string passed as the first argument to every folder here except
	 * JSPPANELFOLDER, SCRIPTCOLLECTORFOLDER and VIEWFRAGMENTFOLDER. Editing it changes all of
	 * those folders at once.
	 */
	public static final String EXTENDEDFOLDER		= "com.ibm.etools.jsf.extended.attrview.folders.JsfExtendedFolder";
	/**
	 * Used as the folder class-name string by exactly three folders: JSPPANELFOLDER,
	 * SCRIPTCOLLECTORFOLDER and VIEWFRAGMENTFOLDER.
	 */
	public static final String NOSTYLESFOLDER		= "com.ibm.etools.jsf.extended.attrview.folders.FolderWithoutStyles";

	/*
	 * Separator Page
	 */
	public static final HTMLPageDescriptor SEPARATORPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.SeparatorPage",
			"outputSeparator",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Static finals are initialized in textual order, and a forward reference by simple name would
	 * not compile. So each page descriptor must be declared above the folder array that lists it,
	 * as SEPARATORPAGE is here. The tag string "outputSeparator" must equal, case for case, the
	 * string findFolder tests before returning this folder.
	 */
	public static final HTMLFolderDescriptor SEPARATORFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"outputSeparator",
			new HTMLPageDescriptor[] { SEPARATORPAGE });

	/*
	 * Panel Box Pages
	 */
	public static final HTMLPageDescriptor PANELBOXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelBoxPage",
			"panelBox",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Like every page in this class, it is built from a page class-name string, the owning tag
	 * name and the same help string "com.ibm.etools.jsf.helpID". Only the first two vary from page
	 * to page.
	 */
	public static final HTMLPageDescriptor PANELBOXITEMSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelBoxItemsPage",
			"panelBox",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Its class string is in the com.ibm.etools.jsf.attrview.pages package, not the extended pages
	 * package. The same string is used again by PANELACTIONBARAJAXPAGE and PANELLAYOUTAJAXPAGE,
	 * each a separate descriptor carrying its own tag name.
	 */
	public static final HTMLPageDescriptor PANELBOXAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.attrview.pages.AjaxPage",
			"panelBox",
			"com.ibm.etools.jsf.helpID");

	/**
	 * The pages are passed in the array order shown: general page, items page, then the shared
	 * ajax page. findFolder returns this folder only for the exact name "panelBox".
	 */
	public static final HTMLFolderDescriptor PANELBOXFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelBox",
			new HTMLPageDescriptor[] { PANELBOXPAGE, PANELBOXITEMSPAGE, PANELBOXAJAXPAGE });
		
	/*
	 * JSP Panel Pages
	 */
	public static final HTMLPageDescriptor JSPPANELPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.JspPanelPage",
			"jspPanel",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Uses NOSTYLESFOLDER instead of EXTENDEDFOLDER and holds a single page.
	 */
	public static final HTMLFolderDescriptor JSPPANELFOLDER =
		new HTMLFolderDescriptor(
			NOSTYLESFOLDER,
			"jspPanel",
			new HTMLPageDescriptor[] { JSPPANELPAGE });
			
	/*
	 * Flash Player Pages
	 */
	public static final HTMLPageDescriptor FLASHPLAYERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FlashPlayerPage",
			"playerFlash",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Second of the three pages for "playerFlash". Each of the five player tags follows the same
	 * pattern: a main page, a parameter page and an accessibility page.
	 */
	public static final HTMLPageDescriptor FLASHPLAYERPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FlashPlayerParameterPage",
			"playerFlash",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "playerFlash". It sits last in the folder array below.
	 */
	public static final HTMLPageDescriptor FLASHACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FlashAccessibilityPage",
			"playerFlash",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Folder for "playerFlash". findFolder tests that name before "playerRealPlayer", but every
	 * name it tests is distinct, so the order of the tests never changes which folder comes back.
	 */
	public static final HTMLFolderDescriptor FLASHPLAYERFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"playerFlash",
			new HTMLPageDescriptor[] { FLASHPLAYERPAGE, FLASHPLAYERPARAMETERPAGE, FLASHACCESSIBILITYPAGE });
			
	/*
	 * Shockwave Player Pages
	 */
	public static final HTMLPageDescriptor SHOCKWAVEPLAYERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ShockwavePlayerPage",
			"playerShockwave",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "playerShockwave", second in its folder's array.
	 */
	public static final HTMLPageDescriptor SHOCKWAVEPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ShockwaveParameterPage",
			"playerShockwave",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "playerShockwave", last in its folder's array.
	 */
	public static final HTMLPageDescriptor SHOCKWAVEACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ShockwaveAccessibilityPage",
			"playerShockwave",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Folder for "playerShockwave", built to the same three-page pattern as the other player
	 * folders. Only the tag string and the page class strings differ.
	 */
	public static final HTMLFolderDescriptor SHOCKWAVEPLAYERFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"playerShockwave",
			new HTMLPageDescriptor[] { SHOCKWAVEPLAYERPAGE, SHOCKWAVEPARAMETERPAGE, SHOCKWAVEACCESSIBILITYPAGE });
			
	/*
	 * Real Player Pages
	 */
	public static final HTMLPageDescriptor REALPLAYERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RealPlayerPage",
			"playerRealPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "playerRealPlayer".
	 */
	public static final HTMLPageDescriptor REALPLAYERPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RealPlayerParameterPage",
			"playerRealPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "playerRealPlayer".
	 */
	public static final HTMLPageDescriptor REALPLAYERACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RealPlayerAccessibilityPage",
			"playerRealPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Folder for "playerRealPlayer". It is returned only by the direct name test in findFolder.
	 */
	public static final HTMLFolderDescriptor REALPLAYERFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"playerRealPlayer",
			new HTMLPageDescriptor[] { REALPLAYERPAGE, REALPLAYERPARAMETERPAGE, REALPLAYERACCESSIBILITYPAGE });		

	/*
	 * Generic Player Pages
	 */
	public static final HTMLPageDescriptor GENERICPLAYERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.GenericPlayerPage",
			"playerGenericPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "playerGenericPlayer".
	 */
	public static final HTMLPageDescriptor GENERICPLAYERPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.GenericPlayerParameterPage",
			"playerGenericPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "playerGenericPlayer". Its class string reads
	 * GenericAccessibilityPage, and it is kept exactly as written.
	 */
	public static final HTMLPageDescriptor GENERICPLAYERACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.GenericAccessibilityPage",
			"playerGenericPlayer",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Folder for "playerGenericPlayer", with three pages in main, parameter, accessibility order.
	 */
	public static final HTMLFolderDescriptor GENERICPLAYERFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"playerGenericPlayer",
			new HTMLPageDescriptor[] { GENERICPLAYERPAGE, GENERICPLAYERPARAMETERPAGE, GENERICPLAYERACCESSIBILITYPAGE });
			
	/*
	 * Media Player
	 */
	public static final HTMLPageDescriptor MEDIAPLAYERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.MediaPlayerPage",
			"playerMediaPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "playerMediaPlayer".
	 */
	public static final HTMLPageDescriptor MEDIAPLAYERPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.MediaPlayerParameterPage",
			"playerMediaPlayer",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "playerMediaPlayer".
	 */
	public static final HTMLPageDescriptor MEDIAPLAYERACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.MediaPlayerAccessibilityPage",
			"playerMediaPlayer",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Folder for "playerMediaPlayer", the last of the five three-page player folders.
	 */
	public static final HTMLFolderDescriptor MEDIAPLAYERFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"playerMediaPlayer",
			new HTMLPageDescriptor[] { MEDIAPLAYERPAGE, MEDIAPLAYERPARAMETERPAGE, MEDIAPLAYERACCESSIBILITYPAGE });
			
	/*
	 * Command Button Ex Pages
	 */
	public static final HTMLPageDescriptor COMMANDBUTTONEXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandButtonExPage",
			"commandExButton",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Format page for "commandExButton". It sits between the main page and the parameter page in
	 * the folder array.
	 */
	public static final HTMLPageDescriptor COMMANDBUTTONEXFORMATPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandButtonExFormatPage",
			"commandExButton",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "commandExButton", third in the folder array.
	 */
	public static final HTMLPageDescriptor COMMANDBUTTONEXPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandButtonExParameterPage",
			"commandExButton",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "commandExButton", fourth and last in the folder array.
	 */
	public static final HTMLPageDescriptor COMMANDBUTTONEXACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandButtonExAccessibilityPage",
			"commandExButton",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Four-page folder for "commandExButton". It is returned only when the node's name is exactly
	 * "commandExButton". A "param" nested in such a button gets no match in findFolder's child
	 * rules and continues to the core-URI check.
	 */
	public static final HTMLFolderDescriptor COMMANDBUTTONEXFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"commandExButton",
			new HTMLPageDescriptor[] {
				COMMANDBUTTONEXPAGE,
				COMMANDBUTTONEXFORMATPAGE,
				COMMANDBUTTONEXPARAMETERPAGE,
				COMMANDBUTTONEXACCESSIBILITYPAGE });

	/*
	 * Request Link Pages
	 */
	public static final HTMLPageDescriptor REQUESTLINKPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RequestLinkPage",
			"requestLink",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "requestLink".
	 */
	public static final HTMLPageDescriptor REQUESTLINKPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RequestLinkParameterPage",
			"requestLink",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "requestLink".
	 */
	public static final HTMLPageDescriptor REQUESTLINKACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RequestLinkAccessibilityPage",
			"requestLink",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Returned both for a "requestLink" node itself and, through the child rules in findFolder,
	 * for a "param" node whose parent is named "requestLink" in one of the two accepted HTML
	 * namespaces.
	 */
	public static final HTMLFolderDescriptor REQUESTLINKFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"requestLink",
			new HTMLPageDescriptor[] {
				REQUESTLINKPAGE,
				REQUESTLINKPARAMETERPAGE,
				REQUESTLINKACCESSIBILITYPAGE });

	/*
	 * Request Row Action Pages
	 */
	public static final HTMLPageDescriptor REQUESTROWACTIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RequestRowActionPage",
			"requestRowAction",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "requestRowAction". This folder has no accessibility page.
	 */
	public static final HTMLPageDescriptor REQUESTROWACTIONPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RequestRowActionParameterPage",
			"requestRowAction",
			"com.ibm.etools.jsf.helpID");

	/**
	 * The field name is spelled REQUESTROWACRIONFOLDER, and findFolder refers to it by that exact
	 * name. Renaming it means renaming that reference too.
	 */
	public static final HTMLFolderDescriptor REQUESTROWACRIONFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"requestRowAction",
			new HTMLPageDescriptor[] {
				REQUESTROWACTIONPAGE,
				REQUESTROWACTIONPARAMETERPAGE });

	/*
	 * Command Row Action Pages
	 */
	public static final HTMLPageDescriptor COMMANDEXROWACTIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandExRowActionPage",
			"commandExRowAction",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "commandExRowAction".
	 */
	public static final HTMLPageDescriptor COMMANDEXROWACTIONPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandExRowActionParameterPage",
			"commandExRowAction",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder for "commandExRowAction": main page and parameter page only.
	 */
	public static final HTMLFolderDescriptor COMMANDEXROWACTIONFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"commandExRowAction",
			new HTMLPageDescriptor[] {
				COMMANDEXROWACTIONPAGE,
				COMMANDEXROWACTIONPARAMETERPAGE });

	/*
	 * Command Row Edit Pages
	 */
	public static final HTMLPageDescriptor COMMANDEXROWEDITPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandExRowEditPage",
			"commandExRowEdit",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "commandExRowEdit".
	 */
	public static final HTMLPageDescriptor COMMANDEXROWEDITPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandExRowEditParameterPage",
			"commandExRowEdit",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "commandExRowEdit".
	 */
	public static final HTMLPageDescriptor COMMANDEXROWEDITACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.CommandExRowEditAccessibilityPage",
			"commandExRowEdit",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Three-page folder for "commandExRowEdit", unlike the two-page commandExRowAction folder
	 * above.
	 */
	public static final HTMLFolderDescriptor COMMANDEXROWEDITFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"commandExRowEdit",
			new HTMLPageDescriptor[] {
				COMMANDEXROWEDITPAGE,
				COMMANDEXROWEDITPARAMETERPAGE,
				COMMANDEXROWEDITACCESSIBILITYPAGE });

	/*
	 * Graphic Image Ex Pages
	 */
	public static final HTMLPageDescriptor GRAPHICIMAGEEXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.GraphicImageExPage",
			"graphicImageEx",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "graphicImageEx".
	 */
	public static final HTMLPageDescriptor GRAPHICIMAGEEXACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.GraphicImageExAccessibilityPage",
			"graphicImageEx",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder for "graphicImageEx".
	 */
	public static final HTMLFolderDescriptor GRAPHICIMAGEEXFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"graphicImageEx",
			new HTMLPageDescriptor[] {
				GRAPHICIMAGEEXPAGE,
				GRAPHICIMAGEEXACCESSIBILITYPAGE });

	/*
	 * Output Link Ex Pages
	 */
	public static final HTMLPageDescriptor OUTPUTLINKEXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.OutputLinkExPage",
			"outputLinkEx",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Parameter page for "outputLinkEx".
	 */
	public static final HTMLPageDescriptor OUTPUTLINKEXPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.OutputLinkExParameterPage",
			"outputLinkEx",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "outputLinkEx".
	 */
	public static final HTMLPageDescriptor OUTPUTLINKEXACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.OutputLinkExAccessibilityPage",
			"outputLinkEx",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Returned for an "outputLinkEx" node and also for a "param" child of an "outputLinkEx"
	 * parent. That second case is handled in the child rules of findFolder.
	 */
	public static final HTMLFolderDescriptor OUTPUTLINKEXFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"outputLinkEx",
			new HTMLPageDescriptor[] {
				OUTPUTLINKEXPAGE,
				OUTPUTLINKEXPARAMETERPAGE,
				OUTPUTLINKEXACCESSIBILITYPAGE });

	/*
	 * Panel Action Bar
	 */
	public static final HTMLPageDescriptor PANELACTIONBARPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelActionBarPage",
			"panelActionbar",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Items page for "panelActionbar". The lower-case "b" matters, because findFolder compares
	 * names with case-sensitive equals, so "panelActionBar" would not match.
	 */
	public static final HTMLPageDescriptor PANELACTIONBARITEMSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelActionBarItemsPage",
			"panelActionbar",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Another descriptor built on the shared AjaxPage class string from the non-extended pages
	 * package, here tied to "panelActionbar".
	 */
	public static final HTMLPageDescriptor PANELACTIONBARAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.attrview.pages.AjaxPage",
			"panelActionbar",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Three-page folder for "panelActionbar", in the same general, items, ajax order as the
	 * panelBox folder.
	 */
	public static final HTMLFolderDescriptor PANELACTIONBARFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelActionbar",
			new HTMLPageDescriptor[] { PANELACTIONBARPAGE, PANELACTIONBARITEMSPAGE, PANELACTIONBARAJAXPAGE });
		
	/*
	 * File Upload Pages
	 */
	public static final HTMLPageDescriptor FILEUPLOADPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FileUploadPage",
			"fileupload",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Validation page for "fileupload". That tag name is all lower case, and findFolder tests it
	 * in exactly that form.
	 */
	public static final HTMLPageDescriptor FILEUPLOADVALIDATIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FileUploadValidationPage",
			"fileupload",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Accessibility page for "fileupload".
	 */
	public static final HTMLPageDescriptor FILEUPLOADACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FileUploadAccessibilityPage",
			"fileupload",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Three-page folder for "fileupload": main, validation, accessibility.
	 */
	public static final HTMLFolderDescriptor FILEUPLOADFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"fileupload",
			new HTMLPageDescriptor[] { FILEUPLOADPAGE, FILEUPLOADVALIDATIONPAGE, FILEUPLOADACCESSIBILITYPAGE });

	/*
	 * Script Collector Pages
	 */
	public static final HTMLPageDescriptor SCRIPTCOLLECTORPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ScriptCollectorPage",
			"scriptCollector",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Uses NOSTYLESFOLDER and a single page, like the jspPanel and viewFragment folders.
	 */
	public static final HTMLFolderDescriptor SCRIPTCOLLECTORFOLDER =
		new HTMLFolderDescriptor(
			NOSTYLESFOLDER,
			"scriptCollector",
			new HTMLPageDescriptor[] { SCRIPTCOLLECTORPAGE });
			
	/*
	 * Panel Layout
	 */
	public static final HTMLPageDescriptor PANELLAYOUTPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelLayoutPage",
			"panelLayout",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Items page for "panelLayout".
	 */
	public static final HTMLPageDescriptor PANELLAYOUTITEMSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelLayoutItemsPage",
			"panelLayout",
			"com.ibm.etools.jsf.helpID");


	/**
	 * Third descriptor built on the shared AjaxPage class string, tied to "panelLayout".
	 */
	public static final HTMLPageDescriptor PANELLAYOUTAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.attrview.pages.AjaxPage",
			"panelLayout",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Three-page folder for "panelLayout", in the general, items, ajax order.
	 */
	public static final HTMLFolderDescriptor PANELLAYOUTFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelLayout",
			new HTMLPageDescriptor[] { PANELLAYOUTPAGE, PANELLAYOUTITEMSPAGE, PANELLAYOUTAJAXPAGE });
			
	/*
	 * Row Selection
	 */
	public static final HTMLPageDescriptor ROWSELECTPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RowSelectPage",
			"inputRowSelect",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Parameter page for "inputRowSelect".
	 */
	public static final HTMLPageDescriptor ROWSELECTPARAMETERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RowSelectParameterPage",
			"inputRowSelect",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * The field is named ROWSELECTFOLDER, but findFolder maps it from the tag string
	 * "inputRowSelect", which is what actually has to match.
	 */
	public static final HTMLFolderDescriptor ROWSELECTFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"inputRowSelect",
			new HTMLPageDescriptor[] { ROWSELECTPAGE, ROWSELECTPARAMETERPAGE });

	/*
	 * Output Statistics
	 */
	public static final HTMLPageDescriptor OUTPUTSTATISTICSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.OutputStatisticsPage",
			"outputStatistics",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "outputStatistics".
	 */
	public static final HTMLFolderDescriptor OUTPUTSTATISTICSFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"outputStatistics",
			new HTMLPageDescriptor[] { OUTPUTSTATISTICSPAGE });
			
	/*
	 * Output Select Menu
	 */
	public static final HTMLPageDescriptor OUTPUTSELECTMENUPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.OutputSelectMenuPage",
			"outputSelectmenu",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "outputSelectmenu". The lower-case "m" must be kept for the
	 * findFolder match.
	 */
	public static final HTMLFolderDescriptor OUTPUTSELECTMENUFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"outputSelectmenu",
			new HTMLPageDescriptor[] { OUTPUTSELECTMENUPAGE });
			
	/*
	 * Select Icons
	 */
	public static final HTMLPageDescriptor OUTPUTSELECTICONSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.OutputSelectIconsPage",
			"outputSelecticons",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "outputSelecticons". It is distinct from "outputSelectmenu", so both
	 * tests in findFolder can hit independently.
	 */
	public static final HTMLFolderDescriptor OUTPUTSELECTICONSFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"outputSelecticons",
			new HTMLPageDescriptor[] { OUTPUTSELECTICONSPAGE });
			
	/*
	 * Pager Web
	 */
	public static final HTMLPageDescriptor PAGERWEBPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PagerWebPage",
			"pagerWeb",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Single-page folder for "pagerWeb". Each of the four pager tags has its own folder, so
	 * findFolder checks each name separately.
	 */
	public static final HTMLFolderDescriptor PAGERWEBFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"pagerWeb",
			new HTMLPageDescriptor[] { PAGERWEBPAGE });
			
	/*
	 * Pager Go To
	 */
	public static final HTMLPageDescriptor PAGERGOTOPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PagerGoToPage",
			"pagerGoto",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "pagerGoto". Note the lower-case "oto" in the tag string.
	 */
	public static final HTMLFolderDescriptor PAGERGOTOFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"pagerGoto",
			new HTMLPageDescriptor[] { PAGERGOTOPAGE });
			

	/*
	 * Pager Simple
	 */
	public static final HTMLPageDescriptor PAGERSIMPLEPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PagerSimplePage",
			"pagerSimple",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "pagerSimple".
	 */
	public static final HTMLFolderDescriptor PAGERSIMPLEFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"pagerSimple",
			new HTMLPageDescriptor[] { PAGERSIMPLEPAGE });
			
	/*
	 * Pager Deluxe
	 */
	public static final HTMLPageDescriptor PAGERDELUXEPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PagerDeluxePage",
			"pagerDeluxe",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "pagerDeluxe".
	 */
	public static final HTMLFolderDescriptor PAGERDELUXEFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"pagerDeluxe",
			new HTMLPageDescriptor[] { PAGERDELUXEPAGE });
			
	/*
	 * Row Category
	 */
	public static final HTMLPageDescriptor ROWCATEGORYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RowCategoryPage",
			"panelRowCategory",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "panelRowCategory".
	 */
	public static final HTMLPageDescriptor ROWCATEGORYACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.RowCategoryAccessibilityPage",
			"panelRowCategory",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder for "panelRowCategory". findFolder returns it for that exact name.
	 */
	public static final HTMLFolderDescriptor ROWCATEGORYFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelRowCategory",
			new HTMLPageDescriptor[] { ROWCATEGORYPAGE,	ROWCATEGORYACCESSIBILITYPAGE });
			
	/*
	 * View Fragment
	 */
	public static final HTMLPageDescriptor VIEWFRAGMENTPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ViewFragmentPage",
			"viewFragment",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Uses NOSTYLESFOLDER and holds only VIEWFRAGMENTPAGE.
	 */
	public static final HTMLFolderDescriptor VIEWFRAGMENTFOLDER =
		new HTMLFolderDescriptor(
			NOSTYLESFOLDER,
			"viewFragment",
			new HTMLPageDescriptor[] { VIEWFRAGMENTPAGE });
			
	/*
	 * Progress Bar
	 */
	public static final HTMLPageDescriptor PROGRESSBARPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ProgressBarPage",
			"progressBar",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "progressBar".
	 */
	public static final HTMLPageDescriptor PROGRESSBARACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ProgressBarAccessibilityPage",
			"progressBar",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder for "progressBar".
	 */
	public static final HTMLFolderDescriptor PROGRESSBARFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"progressBar",
			new HTMLPageDescriptor[] { PROGRESSBARPAGE, PROGRESSBARACCESSIBILITYPAGE });
			
	/*
	 * Panel Menu
	 */
	public static final HTMLPageDescriptor PANELMENUPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelMenuPage",
			"panelMenu",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Items page for "panelMenu".
	 */
	public static final HTMLPageDescriptor PANELMENUITEMSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelMenuItemsPage",
			"panelMenu",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "panelMenu".
	 */
	public static final HTMLPageDescriptor PANELMENUACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelMenuAccessibilityPage",
			"panelMenu",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Unlike the panelBox, panelActionbar and panelLayout folders, "panelMenu" has its own ajax
	 * page class in the extended pages package rather than the shared AjaxPage string.
	 */
	public static final HTMLPageDescriptor PANELMENUAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelMenuAjaxPage",
			"panelMenu",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Four-page folder for "panelMenu", ending with its own ajax page.
	 */
	public static final HTMLFolderDescriptor PANELMENUFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelMenu",
			new HTMLPageDescriptor[] { PANELMENUPAGE, PANELMENUITEMSPAGE, PANELMENUACCESSIBILITYPAGE, PANELMENUAJAXPAGE });
			
	/*
	 * Panel Section
	 */
	public static final HTMLPageDescriptor PANELSECTIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelSectionPage",
			"panelSection",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "panelSection".
	 */
	public static final HTMLPageDescriptor PANELSECTIONACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelSectionAccessibilityPage",
			"panelSection",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Ajax page for "panelSection", which also uses its own class string rather than the shared
	 * one.
	 */
	public static final HTMLPageDescriptor PANELSECTIONAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelSectionAjaxPage",
			"panelSection",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Three-page folder for "panelSection".
	 */
	public static final HTMLFolderDescriptor PANELSECTIONFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelSection",
			new HTMLPageDescriptor[] { PANELSECTIONPAGE, PANELSECTIONACCESSIBILITYPAGE, PANELSECTIONAJAXPAGE });

	/*
	 * Mini Calendar
	 */
	public static final HTMLPageDescriptor INPUTMINICALENDARPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.InputMiniCalendarBasicsPage",
			"inputMiniCalendar",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Validation page for "inputMiniCalendar". The first page's class string ends in BasicsPage
	 * even though its field is INPUTMINICALENDARPAGE.
	 */
	public static final HTMLPageDescriptor INPUTMINICALENDARVALIDATIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.InputMiniCalendarValidationPage",
			"inputMiniCalendar",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Behavior page for "inputMiniCalendar".
	 */
	public static final HTMLPageDescriptor INPUTMINICALENDARBEHAVIORPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.InputMiniCalendarBehaviorPage",
			"inputMiniCalendar",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "inputMiniCalendar".
	 */
	public static final HTMLPageDescriptor INPUTMINICALENDARACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.InputMiniCalendarAccessibilityPage",
			"inputMiniCalendar",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Four-page folder for "inputMiniCalendar", in basics, validation, behavior, accessibility
	 * order.
	 */
	public static final HTMLFolderDescriptor INPUTMINICALENDARFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"inputMiniCalendar",
			new HTMLPageDescriptor[] {
				INPUTMINICALENDARPAGE,
				INPUTMINICALENDARVALIDATIONPAGE,
				INPUTMINICALENDARBEHAVIORPAGE,
				INPUTMINICALENDARACCESSIBILITYPAGE });
				
	/*
	 * Data Iterator
	 */
	public static final HTMLPageDescriptor DATAITERATORPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.DataIteratorPage",
			"dataIterator",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Single-page folder for "dataIterator".
	 */
	public static final HTMLFolderDescriptor DATAITERATORFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"dataIterator",
			new HTMLPageDescriptor[] { DATAITERATORPAGE });
			
	/*
	 * Panel Dialog
	 */
	public static final HTMLPageDescriptor PANELDIALOGPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelDialogPage",
			"panelDialog",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Options page for "panelDialog", second in its folder's array.
	 */
	public static final HTMLPageDescriptor PANELDIALOGOPTIONSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelDialogOptionsPage",
			"panelDialog",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Items page for "panelDialog", third in its folder's array.
	 */
	public static final HTMLPageDescriptor PANELDIALOGITEMSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelDialogItemsPage",
			"panelDialog",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Ajax page for "panelDialog", again with its own class string.
	 */
	public static final HTMLPageDescriptor PANELDIALOGAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.PanelDialogAjaxPage",
			"panelDialog",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Four-page folder for "panelDialog".
	 */
	public static final HTMLFolderDescriptor PANELDIALOGFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelDialog",
			new HTMLPageDescriptor[] { PANELDIALOGPAGE, PANELDIALOGOPTIONSPAGE, PANELDIALOGITEMSPAGE, PANELDIALOGAJAXPAGE });
		
	/*
	 * Form Box
	 */
	public static final HTMLPageDescriptor FORMBOXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormBoxPage",
			"panelFormBox",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Items page for the tag "panelFormBox". The field prefix is FORMBOX, but the tag string is
	 * what findFolder compares.
	 */
	public static final HTMLPageDescriptor FORMBOXITEMSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormBoxItemsPage",
			"panelFormBox",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "panelFormBox".
	 */
	public static final HTMLPageDescriptor FORMBOXACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormBoxAccessibilityPage",
			"panelFormBox",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Ajax page for "panelFormBox".
	 */
	public static final HTMLPageDescriptor FORMBOXAJAXPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormBoxAjaxPage",
			"panelFormBox",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Four-page folder for "panelFormBox".
	 */
	public static final HTMLFolderDescriptor FORMBOXFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"panelFormBox",
			new HTMLPageDescriptor[] { FORMBOXPAGE, FORMBOXITEMSPAGE, FORMBOXACCESSIBILITYPAGE, FORMBOXAJAXPAGE });
		
	/*
	 * Form Item
	 */
	public static final HTMLPageDescriptor FORMITEMPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormItemPage",
			"formItem",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "formItem".
	 */
	public static final HTMLPageDescriptor FORMITEMACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormItemAccessibilityPage",
			"formItem",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder for "formItem".
	 */
	public static final HTMLFolderDescriptor FORMITEMFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"formItem",
			new HTMLPageDescriptor[] { FORMITEMPAGE, FORMITEMACCESSIBILITYPAGE });

	/*
	 * Form Messages Area
	 */
	public static final HTMLPageDescriptor FORMMESSAGESAREAPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormMessagesAreaPage",
			"formMessagesArea",
			"com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor FORMMESSAGESAREAACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.FormMessagesAreaAccessibilityPage",
			"panelFormBox",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder returned by findFolder for the tag name "formMessagesArea".
	 */
	public static final HTMLFolderDescriptor FORMMESSAGESAREAFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"formMessagesArea",
			new HTMLPageDescriptor[] { FORMMESSAGESAREAPAGE, FORMMESSAGESAREAACCESSIBILITYPAGE });
			
	/*
	 * Data Table
	 */
	public static final HTMLPageDescriptor DATATABLEPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.DataTablePage",
			"dataTableEx",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Options page for "dataTableEx".
	 */
	public static final HTMLPageDescriptor DATATABLEOPTIONSPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.DataTableOptionsPage",
			"dataTableEx",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Row-action page for "dataTableEx", last in its folder.
	 */
	public static final HTMLPageDescriptor DATATABLEROWACTIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.DataTableRowActionPage",
			"dataTableEx",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Three-page folder for "dataTableEx".
	 */
	public static final HTMLFolderDescriptor DATATABLEFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"dataTableEx",
			new HTMLPageDescriptor[] { DATATABLEPAGE, DATATABLEOPTIONSPAGE, DATATABLEROWACTIONPAGE });
		
	/*
	 * Column
	 */
	public static final HTMLPageDescriptor COLUMNPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ColumnPage",
			"columnEx",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "columnEx".
	 */
	public static final HTMLPageDescriptor COLUMNACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.ColumnAccessibilityPage",
			"columnEx",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Two-page folder for "columnEx".
	 */
	public static final HTMLFolderDescriptor COLUMNFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"columnEx",
			new HTMLPageDescriptor[] { COLUMNPAGE, COLUMNACCESSIBILITYPAGE });

	/*
	 * Select One Color
	 */
	public static final HTMLPageDescriptor SELECTONECOLORPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.SelectOneColorPage",
			"selectOneColor",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Validation page for "selectOneColor".
	 */
	public static final HTMLPageDescriptor SELECTONECOLORVALIDATIONPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.SelectOneColorValidationPage",
			"selectOneColor",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Behavior page for "selectOneColor".
	 */
	public static final HTMLPageDescriptor SELECTONECOLORBEHAVIORPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.SelectOneColorBehaviorPage",
			"selectOneColor",
			"com.ibm.etools.jsf.helpID");
	/**
	 * Accessibility page for "selectOneColor".
	 */
	public static final HTMLPageDescriptor SELECTONECOLORACCESSIBILITYPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.SelectOneColorAccessibilityPage",
			"selectOneColor",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Four-page folder for "selectOneColor", with the same page order as the inputMiniCalendar
	 * folder.
	 */
	public static final HTMLFolderDescriptor SELECTONECOLORFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"selectOneColor",
			new HTMLPageDescriptor[] {
				SELECTONECOLORPAGE,
				SELECTONECOLORVALIDATIONPAGE,
				SELECTONECOLORBEHAVIORPAGE,
				SELECTONECOLORACCESSIBILITYPAGE });

	/*
	 * Sort Header
	 */
	public static final HTMLPageDescriptor SORTHEADERPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.SortHeaderPage",
			"sortHeader",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Single-page folder for "sortHeader".
	 */
	public static final HTMLFolderDescriptor SORTHEADERFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"sortHeader",
			new HTMLPageDescriptor[] { SORTHEADERPAGE });
			
	/*
	 * Input Helper Typeahead
	 */
	public static final HTMLPageDescriptor INPUTHELPERTYPEAHEADPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.InputHelperTypeaheadPage",
			"inputHelperTypeahead",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * "inputHelperTypeahead" is matched by name directly, so it gets this folder whatever its
	 * parent is. The other inputHelper tags only resolve through the parent-based child rules.
	 */
	public static final HTMLFolderDescriptor INPUTHELPERTYPEAHEADFOLDER =
		new HTMLFolderDescriptor(
				EXTENDEDFOLDER,
			"inputHelperTypeahead",
			new HTMLPageDescriptor[] { INPUTHELPERTYPEAHEADPAGE });
			
	/*
	 * Ajax Refresh Request
	 */
	public static final HTMLPageDescriptor AJAXREFRESHREQUESTPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.AjaxRefreshRequestPage",
			"ajaxRefreshRequest",
			"com.ibm.etools.jsf.helpID");

	/**
	 * Single-page folder for "ajaxRefreshRequest".
	 */
	public static final HTMLFolderDescriptor AJAXREFRESHREQUESTFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"ajaxRefreshRequest",
			new HTMLPageDescriptor[] { AJAXREFRESHREQUESTPAGE });

	/*
	 * Ajax Refresh Submit
	 */
	public static final HTMLPageDescriptor AJAXREFRESHSUBMITPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.AjaxRefreshSubmitPage",
			"ajaxRefreshSubmit",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "ajaxRefreshSubmit".
	 */
	public static final HTMLFolderDescriptor AJAXREFRESHSUBMITFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"ajaxRefreshSubmit",
			new HTMLPageDescriptor[] { AJAXREFRESHSUBMITPAGE });
			
	/*
	 * Ajax External Request
	 */
	public static final HTMLPageDescriptor AJAXEXTERNALREQUESTPAGE =
		new HTMLPageDescriptor(
			"com.ibm.etools.jsf.extended.attrview.pages.AjaxExternalRequestPage",
			"ajaxExternalRequest",
			"com.ibm.etools.jsf.helpID");
			
	/**
	 * Single-page folder for "ajaxExternalRequest", the last folder that findFolder matches by
	 * name.
	 */
	public static final HTMLFolderDescriptor AJAXEXTERNALREQUESTFOLDER =
		new HTMLFolderDescriptor(
			EXTENDEDFOLDER,
			"ajaxExternalRequest",
			new HTMLPageDescriptor[] { AJAXEXTERNALREQUESTPAGE });
					
	/**
	 * Resolves a folder in three stages, and the first stage that returns wins. First, an exact
	 * match on the node's own tag name against the 46 names used by the folders above. Second,
	 * when the parent is in the standard or extended HTML namespace, a set of child rules that
	 * hand back a parent's folder. Third, a namespace check that sends core tags to the RI spec,
	 * with the all-attributes folder as the final fallback. Each folder declared in this class is
	 * returned by exactly one name test.
	 */
	public static HTMLFolderDescriptor findFolder(Node tag) {

		// Guards the whole lookup, since every later step calls methods on the node. A null node
		// yields null rather than a fallback folder.
		if (tag == null) {
			return null;
		}

		// When getTagName yields null, both name-based stages are skipped and the lookup goes
		// straight to the core-URI check below.
		String name =JsfAttributesViewUtil.getTagName(tag);
		if (name != null){
			// These tests ignore the node's namespace prefix and compare with case-sensitive
			// equals. For example, a node named "panelBox" returns PANELBOXFOLDER with its three
			// pages, whatever taglib its prefix belongs to.
			if (name.equals("outputSeparator")) {
				return SEPARATORFOLDER;
			}
			if (name.equals("panelBox")) {
				return PANELBOXFOLDER;
			}
			if (name.equals("jspPanel")) {
				return JSPPANELFOLDER;
			}
			if (name.equals("playerFlash")) {
				return FLASHPLAYERFOLDER;
			}
			if (name.equals("playerRealPlayer")) {
				return REALPLAYERFOLDER;
			}
			if (name.equals("playerGenericPlayer")) {
				return GENERICPLAYERFOLDER;
			}
			if (name.equals("playerShockwave")) {
				return SHOCKWAVEPLAYERFOLDER;
			}
			if (name.equals("playerMediaPlayer")) {
				return MEDIAPLAYERFOLDER;
			}
			if (name.equals("commandExButton")) {
				return COMMANDBUTTONEXFOLDER;
			}
			if (name.equals("commandExRowAction")) {
				return COMMANDEXROWACTIONFOLDER;
			}
			if (name.equals("commandExRowEdit")) {
				return COMMANDEXROWEDITFOLDER;
			}
			if (name.equals("graphicImageEx")) {
				return GRAPHICIMAGEEXFOLDER;
			}
			// Direct hit for "outputLinkEx". The same folder is also reachable for a nested
			// "param" through the child rules further down.
			if (name.equals("outputLinkEx")) {
				return OUTPUTLINKEXFOLDER;
			}
			if (name.equals("panelActionbar")) {
				return PANELACTIONBARFOLDER;
			}
			if (name.equals("fileupload")) {
				return FILEUPLOADFOLDER;
			}
			if (name.equals("scriptCollector")) {
				return SCRIPTCOLLECTORFOLDER;
			}
			if (name.equals("panelLayout")) {
				return PANELLAYOUTFOLDER;
			}
			if (name.equals("outputStatistics")) {
				return OUTPUTSTATISTICSFOLDER;
			}
			if (name.equals("outputSelecticons")) {
				return OUTPUTSELECTICONSFOLDER;
			}
			if (name.equals("outputSelectmenu")) {
				return OUTPUTSELECTMENUFOLDER;
			}
			if (name.equals("pagerSimple")) {
				return PAGERSIMPLEFOLDER;
			}
			if (name.equals("pagerGoto")) {
				return PAGERGOTOFOLDER;
			}
			if (name.equals("pagerWeb")) {
				return PAGERWEBFOLDER;
			}
			if (name.equals("pagerDeluxe")) {
				return PAGERDELUXEFOLDER;
			}
			if (name.equals("inputRowSelect")) {
				return ROWSELECTFOLDER;
			}
			if (name.equals("panelRowCategory")) {
				return ROWCATEGORYFOLDER;
			}
			if (name.equals("requestLink")) {
				return REQUESTLINKFOLDER;
			}
			// Returns the folder under its field name as spelled, REQUESTROWACRIONFOLDER.
			if (name.equals("requestRowAction")) {
				return REQUESTROWACRIONFOLDER;
			}
			if (name.equals("viewFragment")) {
				return VIEWFRAGMENTFOLDER;
			}
			if (name.equals("progressBar")) {
				return PROGRESSBARFOLDER;
			}
			if (name.equals("panelMenu")) {
				return PANELMENUFOLDER;
			}
			if (name.equals("panelSection")) {
				return PANELSECTIONFOLDER;
			}
			if (name.equals("inputMiniCalendar")) {
				return INPUTMINICALENDARFOLDER;
			}
			if (name.equals("dataIterator")) {
				return DATAITERATORFOLDER;
			}
			if (name.equals("panelDialog")) {
				return PANELDIALOGFOLDER;
			}
			if (name.equals("panelFormBox")) {
				return FORMBOXFOLDER;
			}
			if (name.equals("formItem")) {
				return FORMITEMFOLDER;
			}
			if (name.equals("formMessagesArea")) {
				return FORMMESSAGESAREAFOLDER;
			}
			if (name.equals("dataTableEx")) {
				return DATATABLEFOLDER;
			}
			if (name.equals("columnEx")) {
				return COLUMNFOLDER;
			}
			if (name.equals("selectOneColor")) {
				return SELECTONECOLORFOLDER;
			}
			if (name.equals("sortHeader")) {
				return SORTHEADERFOLDER;
			}
			// A helper tag matched on its own name, so the parent-based rules below never see it.
			if (name.equals("inputHelperTypeahead")) {
				return INPUTHELPERTYPEAHEADFOLDER;
			}
			if (name.equals("ajaxRefreshRequest")) {
				return AJAXREFRESHREQUESTFOLDER;
			}
			if (name.equals("ajaxRefreshSubmit")) {
				return AJAXREFRESHSUBMITFOLDER;
			}
			if (name.equals("ajaxExternalRequest")) {
				return AJAXEXTERNALREQUESTFOLDER;
			}
			
			// Handle child tags of html and extended tags
			Node parent = tag.getParentNode();
			// A node with no parent skips the child rules and goes to the core-URI check. That
			// covers, for example, a detached node.
			if (parent != null) {
				// Builds the prefix-to-URI mapper from the parent's owner document. Both the
				// parent's and the tag's prefixes are resolved through this one mapper.
				TaglibPrefixUtil thisUtil = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(parent));
				String parentUri = thisUtil.getUriForPrefix(parent.getPrefix());
				// The tag's own URI is used only by the converter rule below, which accepts
				// converters from the extended namespace alone.
				String tagUri = thisUtil.getUriForPrefix(tag.getPrefix());
				// Each literal is on the left of equals, so a null parentUri simply fails the
				// test. A parent in any namespace other than these two HTML URIs skips the child
				// rules.
				if ("http://java.sun.com/jsf/html".equals(parentUri) //$NON-NLS-1$
						|| "http://www.ibm.com/jsf/html_extended".equals(parentUri)) {
					// Let the parent sort things out
					String pname = JsfAttributesViewUtil.getTagName(parent);
					// With no parent name there is nothing to match against, so the lookup falls
					// through to the core-URI check.
					if (pname != null) {
						// The three validator names map to the RI inputText folder only when the
						// parent is named "inputText". Under any other parent no rule in this
						// block returns, and the lookup continues below.
						if (name.equals("validateConstraint")
									|| name.equals("validateDateTimeRange")
									|| name.equals("validateExpression")) {
							if (pname != null && pname.equals("inputText"))
								return RiAttributesViewSpecification.INPUTTEXTFOLDER;
						}
						// The date-picker helper resolves to the RI inputText folder only under an
						// "inputText" parent.
						if (name.equals("inputHelperDatePicker")) {
							if (pname != null && pname.equals("inputText"))
								return RiAttributesViewSpecification.INPUTTEXTFOLDER;
								
						}
						// Same rule for the slider helper: "inputText" parent only.
						if (name.equals("inputHelperSlider")) {
							if (pname != null && pname.equals("inputText"))
								return RiAttributesViewSpecification.INPUTTEXTFOLDER;
								
						}
						// Same rule for the spinner helper: "inputText" parent only.
						if (name.equals("inputHelperSpinner")) {
							if (pname != null && pname.equals("inputText"))
								return RiAttributesViewSpecification.INPUTTEXTFOLDER;
								
						}
						// The assist helper maps to the RI folder named after its parent for eight
						// parent names, for example a "selectOneMenu" parent gives
						// SELECTONEMENUFOLDER. Any other parent falls through.
						if (name.equals("inputHelperAssist")) {
							if (pname != null && pname.equals("inputText"))
								return RiAttributesViewSpecification.INPUTTEXTFOLDER;
							if (pname != null && pname.equals("selectOneRadio"))
								return RiAttributesViewSpecification.SELECTONERADIOFOLDER;
							if (pname != null && pname.equals("selectBooleanCheckbox"))
								return RiAttributesViewSpecification.SELECTBOOLEANCHECKBOXFOLDER;
							if (pname != null && pname.equals("selectManyCheckbox"))
								return RiAttributesViewSpecification.SELECTMANYCHECKBOXFOLDER;
							if (pname != null && pname.equals("selectOneListbox"))
								return RiAttributesViewSpecification.SELECTONELISTBOXFOLDER;
							if (pname != null && pname.equals("selectManyListbox"))
								return RiAttributesViewSpecification.SELECTMANYLISTBOXFOLDER;
							if (pname != null && pname.equals("selectOneMenu"))
								return RiAttributesViewSpecification.SELECTONEMENUFOLDER;
							if (pname != null && pname.equals("selectManyMenu"))
								return RiAttributesViewSpecification.SELECTMANYMENUFOLDER;
						}
						// The param node's own namespace is not checked here. A "param" under
						// "outputLinkEx" or "requestLink" returns this class's folder for that
						// parent. A "param" under any other parent, such as "commandExButton",
						// falls through to the core-URI check.
						if (name.equals("param")) {
							if (pname != null && pname.equals("outputLinkEx"))
								return OUTPUTLINKEXFOLDER;
							if (pname != null && pname.equals("requestLink"))
								return REQUESTLINKFOLDER;
						}
							
						// Converters are taken here only when the tag's own prefix resolves to the
						// extended URI. A "convertDateTime" whose prefix resolves to the core URI
						// skips this rule and reaches the core check, where the RI spec handles
						// it.
						if ("http://www.ibm.com/jsf/html_extended".equals(tagUri) &&
							(name.equals("convertMask")
									|| name.equals("convertDateTime")
									|| name.equals("convertNumber"))) {
							// An extended converter under "inputText" shows the RI inputText
							// folder.
							if (pname != null && pname.equals("inputText"))
								return RiAttributesViewSpecification.INPUTTEXTFOLDER;
							// An extended converter under "outputText" shows the RI outputText
							// folder. Under any other parent the converter falls through to the
							// core check.
							if (pname != null && pname.equals("outputText"))
								return RiAttributesViewSpecification.OUTPUTTEXTFOLDER;
						}
						// Key-binding and key-press behavior tags resolve to the RI form folder
						// only when their parent is named "form".
						if (name.equals("inputHelperKeybind")
									|| name.equals("behaviorKeyPress")) {
							if (pname != null && pname.equals("form"))
								return RiAttributesViewSpecification.FORMFOLDER;
						}
					}
				}
			}
		}
		
		// Now look for core tags
		TaglibPrefixUtil thisUtil = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(tag));
		// This lookup is reached when the name is null, when no name test matched, when there is
		// no parent, or when no child rule returned. It resolves the tag's own prefix through a
		// mapper built from the tag's own document.
		String tagUri = thisUtil.getUriForPrefix(tag.getPrefix());
		// Only nodes whose prefix resolves to the JSF core URI are handed to the RI spec. Every
		// other node goes to the all-attributes fallback.
		if ("http://java.sun.com/jsf/core".equals(tagUri)) {
			// Hand off to RI for handling
			HTMLFolderDescriptor fd = RiAttributesViewSpecification.findFolder(tag);
				// The RI result is returned as is. If it is null, that null is returned, and the
				// all-attributes fallback is not tried for core tags.
				return fd;
		}
		
		// Otherwise use the generic all-attributes folder
		return ExtendedAllAttributesViewSpecification.findAllFolder(tag);
		
	}
}
