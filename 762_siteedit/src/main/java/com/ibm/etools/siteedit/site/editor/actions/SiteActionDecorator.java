/*
 * Keeps a registry that maps action ids to decoration records, each supplying menu text, tooltip,
 * command definition id and icons for a JFace IAction. One shared instance is built when the class
 * loads. Its constructor calls init, which fills the decorations map through register, one group
 * of site editor actions at a time. Callers hand an action to decorate, which looks up the record
 * by the action's own id or by a given id and applies it. The icons chosen depend on a bit mask
 * built from the ICON_ constants.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.HashMap;

import org.eclipse.jface.action.IAction;

public class SiteActionDecorator {

	/**
	 * Every value stored in decorations must implement this, because the two-argument decorate
	 * casts each looked-up value to Decoration before calling it.
	 */
	public interface Decoration {
		public void decorate(IAction action);
	}
	/**
	 * Keys are the ids given to register and values are Decoration records. A second register call
	 * with an equal id replaces the earlier record, since HashMap.put overwrites.
	 */
	protected HashMap decorations = new HashMap();

	/**
	 * The constructor is protected so subclasses can override init or the init* methods. Those
	 * overrides run from this constructor, before the subclass's own field initializers have run.
	 */
	protected SiteActionDecorator() {
		init();
	}	
	
	/**
	 * Uses the action's own id as the key. A null action gives a null id, so the two-argument form
	 * returns false without touching anything.
	 */
	public final boolean decorate(IAction action) {
		return decorate(action, (action != null) ? action.getId() : null);
	}
	/**
	 * Returns true only when the action and id are both non-null and a record is registered for
	 * the id. In every other case the action is left as it was and the result is false, so callers
	 * can tell whether an action is known.
	 */
	public boolean decorate(IAction action, String actionId) {
		if (action != null && actionId != null) {
			Decoration data = (Decoration)decorations.get(actionId);
			if (data == null) {
				return false;
			}
			data.decorate(action);
			return true;
		}
		return false;
	}
	
	/**
	 * The id is typed Object, but lookups pass a String, so a record is found only if its key
	 * equals that String. imageType is an OR of the ICON_ bits. A null text, tooltip, image name
	 * or definition id means decorate leaves that property of the action unchanged.
	 */
	public void register(Object actionId, String faceText, String tooltipText, String imageBaseName, int imageType, String actionDefinisionId) {
		DecorationData data = new DecorationData(
								actionId,
								faceText,
								tooltipText,
								imageBaseName,
								imageType,
								actionDefinisionId);
		decorations.put(actionId, data);
	}
	
		// disabled/hoverがある実ImageData種。データにそんなものはないが、状態を整理するために使う。
	protected static final int ICON_NONE  = 0; // NoElement
	/**
	 * ICON_CLC and ICON_CTOOL both feed the normal image, ICON_DLC and ICON_DTOOL the disabled
	 * image, and ICON_ELC and ICON_ETOOL the hover image. For each of these slots, the lc bit
	 * takes precedence over the tool bit when both are set.
	 */
	protected static final int ICON_CLC   = 1; // Color / Gray
	protected static final int ICON_DLC   = 2; // Disabled / Gray
	protected static final int ICON_ELC   = 4; // Hover / Color
	protected static final int ICON_CTOOL = 8; // Color / ToolbarColor / Gray
	protected static final int ICON_DTOOL = 16; // Disabled / ToolbarColor / Gray
	protected static final int ICON_ETOOL = 32; // Hover / ToolbarColor / Gray
	// 実ImageData種類。0x1-0x4,0x8-0x20の和。
	// 1 : c
	protected static final int ICON_CDLC = 3; // c/d
	protected static final int ICON_CDELC = 7; // c/d/h
	protected static final int ICON_CDTOOL = 24; // ct/dt(0x8+0x10)
	/**
	 * Sets all three tool bits. Traced through decorate: 56 & 1 is 0, so the enabled image comes
	 * from 56 & 8 via the CTool descriptor. The disabled and hover images likewise come from the
	 * DTool and ETool descriptors.
	 */
	protected static final int ICON_CDETOOL = 56; // ct/dt/et(0x8+0x10+0x20)	
	
	/**
	 * An immutable record: all fields are final and set once by the constructor.
	 */
	protected static class DecorationData implements Decoration {
		public final Object actionId;
		
		public final String faceText;
		public final String tooltipText;
		public final String imageBaseName;
		public final int imageType;
		public final String actionDefinisionId;
		
		/**
		 * The constructor's iconType parameter is stored in the imageType field.
		 */
		public DecorationData(Object actionId, String faceText, String tooltipText, String imageBaseName, int iconType, String actionDefinisionId) {
			this.actionId = actionId;
			this.faceText = faceText;
			this.tooltipText = tooltipText;
			this.imageBaseName = imageBaseName;
			this.imageType = iconType;
			this.actionDefinisionId = actionDefinisionId;
		}
		
		/**
		 * Each property is set only when its field is non-null, so a record can override the text
		 * and keep the action's existing tooltip. A null imageBaseName skips all three images
		 * whatever the mask says. For ICON_CDLC (3): 3 & 1 gives the Clcl16 enabled image and 3 &
		 * 2 the Dlcl16 disabled image. Both 3 & 4 and 3 & 32 are 0, so no hover image is set.
		 */
		public void decorate(IAction action) {
			if (faceText != null) {
				action.setText(faceText);
			}
			if (tooltipText != null) {
				action.setToolTipText(tooltipText);
			}
			if (actionDefinisionId != null) {
				action.setActionDefinitionId(actionDefinisionId);
			}
			if (imageBaseName != null) {
				// Because this is an if/else, a mask holding both ICON_CLC and ICON_CTOOL uses
				// only the Clcl16 descriptor for the enabled image.
				if ((imageType & ICON_CLC) != 0) {
					action.setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor(imageBaseName));
				}
				else if ((imageType & ICON_CTOOL) != 0) {
					action.setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(imageBaseName));
				}
				if ((imageType & ICON_DLC) != 0) {
					action.setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor(imageBaseName));
				}
				else if ((imageType & ICON_DTOOL) != 0) {
					action.setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(imageBaseName));
				}
				if ((imageType & ICON_ELC) != 0) {
					action.setHoverImageDescriptor(ImageDescriptorUtil.createFullElcl16ImageDescriptor(imageBaseName));
				}
				else if ((imageType & ICON_ETOOL) != 0) {
					action.setHoverImageDescriptor(ImageDescriptorUtil.createFullETool16ImageDescriptor(imageBaseName));
				}
			}
		}
	}
	
	/**
	 * Created at class load, so every registration below has run before getInstance can return it.
	 * The field is non-final and protected, so it can be reassigned.
	 */
	protected static SiteActionDecorator _instance = new SiteActionDecorator();
	public static SiteActionDecorator getInstance() {
		return _instance;
	}
	
	/**
	 * Runs the five groups in this order. Since register overwrites by id, a later group would win
	 * if it reused an id from an earlier one.
	 */
	protected void init() {
		initAddAction();
		initCSSAction();
		initDisplayAction();
		initEditAction();
		initTemplateAction();
	}
	
	protected void initDisplayAction() {
		String actionId = "preference.focusonsubtree.layout";
		String name = ResourceHandler.SiteActionDecorator_0;
		String tooltip = ResourceHandler._UI_SITE_EDITOR_Display_this_page_as_top_2;
		// With a null image name and ICON_NONE, only the text and tooltip are applied. No images
		// are set on the action.
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "preference.focusonwholetree.layout";
		name = ResourceHandler._UI_SITE_EDITOR_Display__Whole_Site_1;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Display_the_whole_site_structure_2;
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "preference.display.pages.pane";
		name = ActionConstants.ACTION_MENU_SHOW_PAGES_TO_ADD;
		tooltip = null;
		// A null tooltip means any tooltip the action already has stays in place.
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "change.dir.r2l";
		name = ResourceHandler._UI_SITE_EDITOR_ChangeDirectionRtoLAction_0;
		tooltip = ResourceHandler._UI_SITE_EDITOR_ChangeDirectionRtoLAction_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "preference.change.layout";
		name = ResourceHandler._UI_SITE_EDITOR_Change_Layout__Orientation_1;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Change_Layout_Orientation_2;
		// ICON_CDLC sets the enabled and disabled images from change_layout.gif but no hover
		// image.
		register(actionId, name, tooltip, "change_layout.gif", ICON_CDLC, null);

		actionId = "change.page.detail";
		name = ActionConstants.ACTION_MENU_DETAIL;
		tooltip = ActionConstants.ACTION_MENU_DETAIL_TOOLTIP;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "change.page.navigation";
		name = ActionConstants.ACTION_MENU_NAVI;
		tooltip = ActionConstants.ACTION_MENU_NAVI_TOOLTIP;
		register(actionId, name, tooltip, null, ICON_NONE, null);
	}
	
	protected void initEditAction() {
		String actionId = "edit.select.descendants";
		String name = ResourceHandler.SiteActionDecorator_1;
		String tooltip = null;
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "edit.select.shared_page";
		name = ResourceHandler.SiteActionDecorator_2;
		tooltip = null;
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "edit.group";
		name = ResourceHandler._UI_SITE_EDITOR_GroupAction_0;
		tooltip = ResourceHandler._UI_SITE_EDITOR_GroupAction_1;
		register(actionId, name, tooltip, "group.gif", ICON_CDLC, null);
		
		actionId = "edit.ungroup";
		name = ResourceHandler._UI_SITE_EDITOR_UngroupAction_0;
		tooltip = ResourceHandler._UI_SITE_EDITOR_UngroupAction_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "edit.sitemap.sw";
		name = ActionConstants.ACTION_MENU_SHOWIN_SITEMAP;
		tooltip = ActionConstants.ACTION_MENU_SHOWIN_SITEMAP_TOOLTIP;
		// ICON_CDETOOL gives this action enabled, disabled and hover images, all from the tool
		// descriptors.
		register(actionId, name, tooltip, "sitemap.gif", ICON_CDETOOL, null);
		
		actionId = "edit.navigation.sw";
		name = ActionConstants.ACTION_MENU_SHOWIN_NAVI;
		tooltip = ActionConstants.ACTION_MENU_SHOWIN_NAVI_TOOLTIP;
		register(actionId, name, tooltip, "navigation.gif", ICON_CDETOOL, null);
		
		actionId = "edit.navigationroot.sw";
		name = ResourceHandler._UI_SITE_EDITOR_Set_Navigation__Root_1;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Set_or_Unset_Navigation_Root_2;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "edit.title";
		name = ResourceHandler.SiteActionDecorator_3;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Edit_Navigation_Label_2;
		// The last argument becomes the action definition id, which links the action to a command.
		// In this code, only this entry and edit.findsharedpage pass one.
		register(actionId, name, tooltip, "edit_title.gif", ICON_CDLC, "com.ibm.etools.siteedit.edit.navigation.label");
		
		actionId = "edit.external.link";
		name = ActionConstants.ACTION_MENU_EDIT_EXTERNAL_LINK;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Edit_External_Link_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "edit.set.servleturl";
		name = ActionConstants.ACTION_SET_SERVLETURL_TEXT;
		tooltip = ActionConstants.ACTION_SET_SERVLETURL_TOOLTIP;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "edit.remove.servleturl";
		name = ActionConstants.ACTION_REMOVE_SERVLETURL_TEXT;
		tooltip = ActionConstants.ACTION_REMOVE_SERVLETURL_TOOLTIP;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "edit.findsharedpage";
		name = ResourceHandler.SiteActionDecorator_4;
		tooltip = null;
		// No image, but a definition id is still applied, since decorate handles each property
		// independently.
		register(actionId, name, tooltip, null, ICON_NONE, "com.ibm.etools.siteedit.edit.find");
		
		actionId = "edit.share.this.page";
		name = ResourceHandler.SiteActionDecorator_6;
		tooltip = null;
		register(actionId, name, tooltip, "add_shared_page_after.gif", ICON_CDLC, null);
		
		actionId = "edit.jumptotarget";
		name = ResourceHandler.SiteActionDecorator_7;
		tooltip = null;
		register(actionId, name, tooltip, null, ICON_NONE, null);
	}
	
	protected void initCSSAction() {
		String actionId = "edit.applycss";
		String name = ActionConstants.ACTION_MENU_ADDCSS;
		String tooltip = ActionConstants.ACTION_MENU_ADDCSS_TOOLTIP;
		// Of the three CSS actions, two get tool-style images in all three slots. edit.deletecss
		// gets text and tooltip only.
		register(actionId, name, tooltip, "apply_css.gif", ICON_CDETOOL, null);
		
		actionId = "edit.deletecss";
		name = ActionConstants.ACTION_MENU_REMOVECSS;
		tooltip = ActionConstants.ACTION_MENU_REMOVECSS_TOOLTIP;
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "edit.editcss";
		name = ResourceHandler._UI_SITE_EDITOR__Edit_CSS_1;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Edit_CSS_file_which_is_used_in_selected_page_2;
		register(actionId, name, tooltip, "edit_css.gif", ICON_CDETOOL, null);
	}
	
	protected void initTemplateAction() {
		String actionId = "edit.applytemplate";
		String name = ResourceHandler._UI_SITE_EDITOR__Apply_Template____1;
		String tooltip = ResourceHandler._UI_SITE_EDITOR_Apply_Page_Template_to_the_selected_pages_2;
		register(actionId, name, tooltip, "apply_page_template.gif", ICON_CDETOOL, null);

		actionId = "edit.changetemplate";
		name = ResourceHandler._UI_SITE_EDITOR__Replace_Template____1;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Replace_Page_Template_2;
		// ICON_CTOOL (8) sets only the enabled image. The disabled and hover images of the action
		// are left as they are.
		register(actionId, name, tooltip, "replace_template.gif", ICON_CTOOL, null);

		actionId = "edit.detachtemplate";
		name = ActionConstants.ACTION_MENU_MERGETEMPLATE;
		tooltip = ActionConstants.ACTION_MENU_MERGETEMPLATE_TOOLTIP;
		// Shares replace_template.gif and the same mask with edit.changetemplate, so both actions
		// show the same icon.
		register(actionId, name, tooltip, "replace_template.gif", ICON_CTOOL, null);
	}
	
	protected void initAddAction() {
		// add new page
		String actionId = "insert.newpage.after";
		// The after, before and child face texts are reused for pages, external links, groups and
		// projects. The tooltips and images are what tell these groups apart.
		String name = ActionConstants.ACTION_MENU_AFTER;
		String tooltip = ResourceHandler._UI_SITE_EDITOR_Add_New_Page_After_Selected_1;
		register(actionId, name, tooltip, "append_after.gif", ICON_CDLC, null);
		
		actionId = "insert.newpage.before";
		name = ActionConstants.ACTION_MENU_BEFORE;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_New_Page_Before_Selected_1;
		register(actionId, name, tooltip, "insert_before.gif", ICON_CDLC, null);

		actionId = "insert.newpage.child";
		name = ActionConstants.ACTION_MENU_CHILD;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_New_Page_as_Child_1;
		register(actionId, name, tooltip, "add_child.gif", ICON_CDLC, null);

		// add existing page
		actionId = "insert.page.after";
		// Existing-page entries reuse the new-page icons and face texts but pass null tooltips, so
		// they keep whatever tooltip the action already has.
		name = ActionConstants.ACTION_MENU_AFTER;
		tooltip = null;
		register(actionId, name, tooltip, "append_after.gif", ICON_CDLC, null);
		
		actionId = "insert.page.before";
		name = ActionConstants.ACTION_MENU_BEFORE;
		tooltip = null;
		register(actionId, name, tooltip, "insert_before.gif", ICON_CDLC, null);

		actionId = "insert.page.child";
		name = ActionConstants.ACTION_MENU_CHILD;
		tooltip = null;
		register(actionId, name, tooltip, "add_child.gif", ICON_CDLC, null);

		actionId = "add.unmappedpage.child";
		name = ResourceHandler.SiteActionDecorator_5;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_Existing_Pages_to_the_selected_page_2;
		// ICON_CDETOOL gives this entry all three tool images, unlike the ICON_CDLC entries around
		// it.
		register(actionId, name, tooltip, "add_existing_page.gif", ICON_CDETOOL, null);

		// external link
		actionId = "insert.link.to.external.page.after";
		name = ActionConstants.ACTION_MENU_AFTER;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_External_Page_After_Selected_1;
		// External-link entries use their own images with the lc mask, so they have enabled and
		// disabled images but no hover image.
		register(actionId, name, tooltip, "add_external_after.gif", ICON_CDLC, null);

		actionId = "insert.link.to.external.page.before";
		name = ActionConstants.ACTION_MENU_BEFORE;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_External_Page_Before_Selected_1;
		register(actionId, name, tooltip, "add_external_before.gif", ICON_CDLC, null);

		actionId = "insert.link.to.external.page.child";
		name = ActionConstants.ACTION_MENU_CHILD;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_External_Page_as_Child_1;
		register(actionId, name, tooltip, "add_external_child.gif", ICON_CDLC, null);

		// group
		actionId = "insert.group.after";
		name = ActionConstants.ACTION_MENU_AFTER;
		tooltip = ResourceHandler._UI_SITE_EDITOR_AddGroupAfterAction_0;
		register(actionId, name, tooltip, "add_group_after.gif", ICON_CDLC, null);

		actionId = "insert.group.before";
		name = ActionConstants.ACTION_MENU_BEFORE;
		tooltip = ResourceHandler._UI_SITE_EDITOR_AddGroupBeforeAction_0;
		register(actionId, name, tooltip, "add_group_before.gif", ICON_CDLC, null);

		actionId = "insert.group.child";
		name = ActionConstants.ACTION_MENU_CHILD;
		tooltip = ActionConstants.ACTION_MENU_CHILD_GROUP;
		// The child group tooltip comes from ActionConstants rather than ResourceHandler, unlike
		// its after and before siblings.
		register(actionId, name, tooltip, "add_group_child.gif", ICON_CDLC, null);

		// project
		actionId = "insert.newproject.after";
		name = ActionConstants.ACTION_MENU_AFTER;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_New_Project_After_Selected_1;
		// All six project entries pass a null image and ICON_NONE, so decorate sets only their
		// text and tooltip.
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "insert.newproject.before";
		name = ActionConstants.ACTION_MENU_BEFORE;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_New_Project_Before_Selected_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "insert.newproject.child";
		name = ActionConstants.ACTION_MENU_CHILD;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_New_Project_as_Child_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		// add existing project
		actionId = "insert.project.after";
		name = ActionConstants.ACTION_MENU_AFTER;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_Existing_Project_After_Selected_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);
		
		actionId = "insert.project.before";
		name = ActionConstants.ACTION_MENU_BEFORE;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_Existing_Project_Before_Selected_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);

		actionId = "insert.project.child";
		name = ActionConstants.ACTION_MENU_CHILD;
		tooltip = ResourceHandler._UI_SITE_EDITOR_Add_Existing_Project_as_Child_1;
		register(actionId, name, tooltip, null, ICON_NONE, null);
	}
}
