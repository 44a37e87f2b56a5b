package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.JSPEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.editor.actions.design.ShowStylesViewAction;
import com.ibm.etools.webedit.render.internal.bidi.BidiTool;
import com.ibm.sse.editor.GotoAnnotationAction;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor 
{
  private static final String INSERT_MENU_LABEL = ResourceHandler.getString("&Insert_UI_"); 
  private static final String JSP_MENU_LABEL = ResourceHandler.getString("&JSP_UI_"); 
  private static final String FRAME_MENU_LABEL = ResourceHandler.getString("Fra&me_UI_"); 
  private static final String PAGE_MENU_LABEL= ResourceHandler.getString("Pa&ge_UI_"); 
  private static final String WML_MENU_LABEL = ResourceHandler.getString("_UI_W&ML_1");
  private IMenuManager jspMenu;
  private GotoAnnotationAction fNextAnnotation = null;
  private GotoAnnotationAction fPreviousAnnotation = null;

  // Menu manager that is always visible.
  static public class StyleMenuManager extends MenuManager {
    private final PageDesignerContributor owner;

    public StyleMenuManager(PageDesignerContributor owner) {
        super();
        this.owner = owner;
    }
	public StyleMenuManager (PageDesignerContributor owner, String title) {
		super(title);
        this.owner = owner;
	}
	public StyleMenuManager (PageDesignerContributor owner, String title, String id) {
		super(title, id);
        this.owner = owner;
	}

	public boolean isVisible() {
		return true;
	}
  }

  /**
   * Builds the Style submenu and adds it to mgr. Its Apply Class child has no fixed items; they
   * are rebuilt from the current selection each time it opens.
   */
  private void addStyleMenus(IMenuManager mgr) {
  	// The ids given here ("format.style", "format.applyclass" and the group markers) let other
  	// contributions find and extend these menus by path.
  	IMenuManager parent = new MenuManager(ResourceHandler.getString("_UI_&Style_31"),"format.style");
  	parent.add(new GroupMarker("format.style.ext"));
  	MenuManager manager = new StyleMenuManager(this, ResourceHandler.getString("_UI_Apply_&Class_32"), "format.applyclass"); //$NON-NLS-1$ //$NON-NLS-2$
  	// Runs on every open. The menu is cleared first so entries from the last open do not pile up;
  	// the order of the rebuilt items is then fixed by the adds below.
  	manager.addMenuListener(new IMenuListener() {
  		public void menuAboutToShow(IMenuManager manager) {
  			manager.removeAll();
  			// When the selection is not valid, every entry is still listed but disabled, and none
  			// is checked.
  			boolean isValid = StyleClassUtil.isValid();
  			String cs = null;
  			if (isValid)
  				cs = StyleClassUtil.getSelectedClass();
			manager.add(new GroupMarker("format.applyclass.ext"));
  			IAction action = new ApplyClassAction("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED);
  			action.setEnabled(isValid);
  			// "Class not specified" is checked only when a class can be applied and none is
  			// currently selected.
  			action.setChecked(isValid && cs == null);
  			manager.add(action);
  			String classes[] = StyleClassUtil.getApplicableClasses();
  			// A null result leaves only the "not specified" entry, with no separator after it.
  			if (classes != null) {
  				manager.add(new Separator("format.applicableclasses"));
  				for (int i = 0 ; i < classes.length ; i++)  {
  					action = new ApplyClassAction("format.class." + classes[i], classes[i]);
  					action.setEnabled(isValid);
  					// An entry is checked when its text equals the selected class. With no
  					// selection (cs null), nothing here is checked.
  					action.setChecked(cs != null && action.getText().equals(cs));
  					manager.add(action);
  				}
  			}
  			manager.add(new GroupMarker("additions"));
  		}
  	});
  	parent.add(manager);
  	parent.add(new Separator("format.stylerule"));
  	parent.add(getAction("format.addstylerule"));
  	parent.add(getAction("format.editstylerule"));
  	parent.add(new Separator("format.linkto"));
  	parent.add(getAction("format.linktoss"));
  	parent.add(getAction("format.linktonewss"));
  	parent.add(new Separator("format.showappliedclass"));
  	parent.add(new ShowStylesViewAction("format.showappliedclassview", ResourceHandler.getString("_UI_SHOW_APPLIED_STYLES")));

  	parent.add(new GroupMarker("additions"));
  	mgr.add(parent);
  	parent.addMenuListener(this);
  }

  // Setting the design mode  frame menu items
  private void setDesignFrameMenuItems(IMenuManager menuMgr) {		
	  // Any existing "frame" menu is removed before a new one is built, so repeated calls replace
	  // the menu rather than adding a second copy. The insert, JSP and page setters use the same
	  // pattern.
	  IMenuManager mgr = menuMgr.findMenuUsingPath("frame");
	  if (null != mgr)
		  menuMgr.remove(mgr);
	  mgr = new MenuManager(FRAME_MENU_LABEL, "frame");
	  mgr.add(new GroupMarker("frame.ext"));

	  // Frame menu is hidden in WML.
	  boolean v = !isWMLEnabled();
	  mgr.setVisible(v);

	  mgr.addMenuListener(this);
	  mgr.add( getAction("page.openinframe"));
	  mgr.add( getAction("page.newinframe"));

	  mgr.add(new Separator("frame"));

	  IMenuManager menu = new MenuManager(
	  		ResourceHandler.getString("&Split_Frame_UI_"),
	  		"splitframe");
		menu.add(new GroupMarker("splitframe.ext"));

		menu.add( getAction("frame.split.vertically"));
		menu.add( getAction("frame.split.horizontally"));
		menu.add( getAction("frame.split.specify"));
		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
		menu.addMenuListener(this);

		mgr.add( getAction("frame.delete"));
		mgr.add( getAction("frame.attributes"));
		mgr.add(new Separator("prevnextframe"));
		mgr.add( getAction("frame.prev"));
		mgr.add( getAction("frame.next"));

	  mgr.add(new Separator("properties"));
	  mgr.add( getAction("frame.settingpageproperties"));
	  mgr.add(new GroupMarker("additions"));
	  
	  // insertAfter needs an item with id "table" already in menuMgr; JFace throws
	  // IllegalArgumentException if the id is missing. The page menu is later placed after
	  // "frame", so this method must run before setDesignPageMenuItems.
	  menuMgr.insertAfter("table", mgr);
  }

  // Setting the design mode  insert menu items
  protected void setDesignInsertMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("insert");
	  if (null != mgr)
		  menuMgr.remove(mgr);
	  mgr = new MenuManager(INSERT_MENU_LABEL, "insert");
	  mgr.add(new GroupMarker("insert.ext"));
	  mgr.setVisible(true);
	  mgr.addMenuListener(this);

	  mgr.add( getAction("insert.link"));
	  mgr.add( getAction("insert.link.anchor"));

	  IMenuManager menu = new MenuManager(
	  		ResourceHandler.getString("&Image_File_UI_"),
	  		"imagefile");
	  menu.add(new GroupMarker("imagefile.ext"));

		menu.add( getAction("insert.imagefile.fromfile"));
		menu.add( getAction("insert.imagefile.fromurl"));
		menu.add(new GroupMarker("additions"));

  	mgr.add(menu);
  	menu.addMenuListener(this);

	  menu =new MenuManager(
	  	ResourceHandler.getString("Back&ground_Image_File_UI_"),
	  	"backgroundimagefile");
	  menu.add(new GroupMarker("backgroundimagefile.ext"));

		menu.add( getAction("insert.backgroundimagefile.fromfile"));

		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
  	menu.addMenuListener(this);

	  menu = new MenuManager(
	  		ResourceHandler.getString("Background_&Music_UI_"),
	  		"backgroundmusic");
	  menu.add(new GroupMarker("backgroundmusic.ext"));

		menu.add( getAction("insert.backgroundmusic.fromfile"));

		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
  	menu.addMenuListener(this);

	  mgr.add(new Separator("freelayout.table.cell"));
	  mgr.add( getAction("insert.freelayout.table"));
	  mgr.add( getAction("insert.freelayout.cell"));
	  mgr.add(new Separator("paragraphlist"));

		menu = new MenuManager(
			ResourceHandler.getString("&Paragraph_UI_"),
			"paragraph");
		menu.add(new GroupMarker("paragraph.ext"));

		menu.add( getAction("insert.paragraph.p"));
		menu.add(new Separator("h"));
		menu.add( getAction("insert.paragraph.h1"));
		menu.add( getAction("insert.paragraph.h2"));
		menu.add( getAction("insert.paragraph.h3"));
		menu.add( getAction("insert.paragraph.h4"));
		menu.add( getAction("insert.paragraph.h5"));
		menu.add( getAction("insert.paragraph.h6"));

		menu.add(new Separator("address"));
		menu.add( getAction("insert.paragraph.address"));
		menu.add( getAction("insert.paragraph.blockquote"));
		menu.add( getAction("insert.paragraph.pre"));
		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
		menu.addMenuListener(this);

		menu = new MenuManager(
			ResourceHandler.getString("Li&st_UI_"),
			"list");
		menu.add(new GroupMarker("list.ext"));

		menu.add( getAction("insert.list.ul"));
		menu.add( getAction("insert.list.ol"));
		menu.add( getAction("insert.list.dl"));
		menu.add(new GroupMarker("additions"));

		mgr.add(menu);
		menu.addMenuListener(this);

	  mgr.add( getAction("insert.table"));

	  mgr.add( getAction("insert.hr"));

	  mgr.add(new Separator("form"));

		menu = new MenuManager(
			ResourceHandler.getString("&Form_and_Input_Fields_UI_"),
			"formandinputfields");
		menu.add(new GroupMarker("formandinputfields.ext"));

		menu.add( getAction("insert.formandinputfields.form"));
		menu.add(new Separator("submitbutton"));
		menu.add( getAction("insert.formandinputfields.submitbutton"));
		menu.add( getAction("insert.formandinputfields.resetbutton"));
		menu.add( getAction("insert.formandinputfields.imagebutton"));
		menu.add( getAction("insert.formandinputfields.generalbutton"));
		menu.add( getAction("insert.formandinputfields.extendedbutton"));
		
		menu.add(new Separator("radiobutton"));
		menu.add( getAction("insert.formandinputfields.radiobutton"));
		menu.add( getAction("insert.formandinputfields.checkbox"));

		menu.add(new Separator("textarea"));		
		menu.add( getAction("insert.formandinputfields.textarea"));
		menu.add( getAction("insert.formandinputfields.textfield"));
		menu.add( getAction("insert.formandinputfields.fileselectionfield"));

		menu.add(new Separator("listbox"));
		menu.add( getAction("insert.formandinputfields.listbox"));
		menu.add( getAction("insert.formandinputfields.optionmenu"));
		menu.add( getAction("insert.formandinputfields.fieldset"));

		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
		menu.addMenuListener(this);

	  mgr.add(new Separator("dynamic"));
	  mgr.add( getAction("insert.script"));

	  mgr.add(new Separator("layoutframe"));
	  mgr.add( getAction("insert.layoutframe"));

	  mgr.add(new Separator("br"));
	  mgr.add( getAction("insert.br"));

	  mgr.add( getAction("insert.specialcharacter"));
	  mgr.add( getAction("insert.specialcharacter.nbsp"));
	  mgr.add( getAction("insert.file"));
	  mgr.add( getAction("insert.keyword"));

	  mgr.add(new Separator("dateandtime"));
	  mgr.add( getAction("insert.dateandtime"));

		menu = new MenuManager(
			ResourceHandler.getString("&SSI_UI_"),
			"ssi");
		menu.add(new GroupMarker("ssi.ext"));

		menu.add( getAction("insert.ssi.include"));

		menu.add( getAction("insert.ssi.exec"));
		menu.add( getAction("insert.ssi.flastmod"));
		menu.add( getAction("insert.ssi.fsize"));
		menu.add( getAction("insert.ssi.echo"));
		menu.add( getAction("insert.ssi.config"));
		menu.add(new GroupMarker("additions"));

  	mgr.add(menu);
		menu.addMenuListener(this);

		menu = new MenuManager(
			ResourceHandler.getString("O&thers_UI_"),
			"others");
		menu.add(new GroupMarker("others.ext"));

		menu.add( getAction("insert.others.applet"));
		menu.add( getAction("insert.others.hotmedia"));
		menu.add( getAction("insert.others.embed"));
		menu.add( getAction("insert.others.object"));
		menu.add( getAction("insert.others.iframe"));
		menu.add( getAction("insert.others.marguee"));

		menu.add( getAction("insert.others.div"));
		menu.add( getAction("insert.span.style"));
		menu.add( getAction("insert.span"));
		// The bdo (bidirectional override) entry is added only when bidi support is on. The check
		// happens when the menu is built, so a later change in that setting does not show up until
		// the menu is rebuilt.
		if (BidiTool.getInstance().isBidiEnabled()) {
			menu.add(getAction("insert.bdo"));
		}
		menu.add(new Separator("comment"));
		menu.add( getAction("insert.others.comment"));
		menu.add( getAction("insert.htmltag"));
		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
  	menu.addMenuListener(this);
	  mgr.add(new GroupMarker("additions"));
	  
	  // Requires an item with id "toolbar" in menuMgr. The JSP and WML menus are placed after
	  // "insert", so this method must run before those setters.
	  menuMgr.insertAfter("toolbar", mgr);	
  }

// WML
  private boolean isWMLEnabled() {
  	// Returns false rather than failing when no target is set or the target is some other edit
  	// domain.
  	if (getActionTarget() != null && getActionTarget() instanceof WMLEditDomain) {
  		return ((WMLEditDomain) getActionTarget()).isWML();
	}
	return false;
  }

  /**
   * Builds the WML tag menu. It is shown only when the target is a WML edit domain.
   */
  private void setDesignWMLMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("wml");
	  if (null != mgr)
		  menuMgr.remove("wml");
	  
	  mgr = new MenuManager(WML_MENU_LABEL, "wml.tags");
	  boolean visible = isWMLEnabled();
	  mgr.setVisible(visible);

	  mgr.addMenuListener(this);

	  mgr.add(new GroupMarker("wml.tags.ext"));

	  mgr.add( getAction("insert.wml.card"));
	  mgr.add( getAction("insert.wml.do"));
	  mgr.add( getAction("insert.wml.anchor"));
	  mgr.add( getAction("insert.wml.onevent"));

	  mgr.add(new Separator("wml.card"));
	  
	  mgr.add( getAction("remove.wml.card"));

	  mgr.add(new Separator("move.wml.card"));
	  
	  mgr.add( getAction("move.wml.card.forward"));
	  mgr.add( getAction("move.wml.card.backward"));
	  mgr.add(new GroupMarker("additions"));
	  
	  mgr.addMenuListener(this);
	  
	  mgr.add(new GroupMarker("additions"));
	  
	  if (isJSPEnabled())
	  	menuMgr.insertAfter("insert", mgr);
	  else
	  	menuMgr.insertAfter("insert", mgr);
  }

  // Setting the design mode  navigation menu items
  private void setDesignNavigateMenuItems(IMenuManager menuMgr) {
  	// With no action bars there is nothing to reset, so the method returns before touching the
  	// annotation actions.
  	IActionBars bars = getActionBars();
  	if(null == bars)
		return;

	  // fNextAnnotation and fPreviousAnnotation start as null. They must be assigned before this
	  // runs, or these calls throw NullPointerException. Detaching the editor and clearing the
	  // four global handlers leaves Next, Previous and the annotation commands without a handler
	  // in design mode.
	  fNextAnnotation.setEditor(null);
	  fPreviousAnnotation.setEditor(null);
  	bars.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
  	bars.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);
	  bars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null);
	  bars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null);
  }

  private boolean isJSPEnabled() {
  	// Same rule as isWMLEnabled: false unless the target is a JSPEditDomain that reports JSP as
  	// enabled.
  	if (getActionTarget() != null && getActionTarget() instanceof JSPEditDomain) {
  		return ((JSPEditDomain) getActionTarget()).isJSPEnabled();
	}
	return false;
  }

  private void setDesignJSPMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("jsp");
	  if (null != mgr)
		  menuMgr.remove("jsp");
  		
	  // The menu is always built and inserted. Only its visibility depends on JSP being enabled,
	  // so the "jsp" id stays in place for other contributions to find.
	  mgr = new MenuManager(JSP_MENU_LABEL, "jsp");
	  mgr.add(new GroupMarker("jsp.ext"));
	  boolean v = isJSPEnabled();
	  mgr.setVisible(v);
	  mgr.addMenuListener(this);

	  mgr.add( getAction("jsp.insert.bean"));
	  mgr.add(new Separator("jsp.expression"));
	  mgr.add( getAction("jsp.insert.expression"));
	  mgr.add( getAction("jsp.insert.scriptlet"));
	  mgr.add( getAction("jsp.insert.declaration"));
	  mgr.add(new Separator("jsp.include.directive"));
	  mgr.add( getAction("jsp.insert.include.directive"));
	  mgr.add( getAction("jsp.insert.include"));
	  mgr.add( getAction("jsp.insert.getproperty"));
	  mgr.add( getAction("jsp.insert.setproperty"));
	  mgr.add( getAction("jsp.insert.forward"));
	  mgr.add( getAction("jsp.insert.plugin"));

	  mgr.add(new Separator("jsp.comment"));
	  mgr.add( getAction("jsp.insert.comment"));

	  mgr.add(new Separator("jsp.custom"));
	  mgr.add( getAction("jsp.insert.custom"));
	  mgr.add( getAction("jsp.visualize.vct"));
	  mgr.add( getAction("jsp.show.embedded.fragment"));

	  mgr.add(new GroupMarker("additions"));
	  menuMgr.insertAfter("insert", mgr);

	  // Keeps a reference to the menu just inserted. Each call replaces it with the new instance.
	  jspMenu = mgr;
  }
  
  // Setting the design mode  page menu items
  protected void setDesignPageMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("page");
	  if (null != mgr)
		  menuMgr.remove(mgr);

	  mgr = new MenuManager(PAGE_MENU_LABEL, "page");
	  mgr.add(new GroupMarker("page.ext"));
	  mgr.setVisible(true);
	  mgr.addMenuListener(this);
	  
	  mgr.add( getAction("page.design"));
	  mgr.add( getAction("page.source"));
	  mgr.add( getAction("page.preview"));
  	
	  mgr.add(new Separator("properties"));
	  IMenuManager lmgr = new MenuManager(
	  	ResourceHandler.getString("_UI_&Layout_Mode_2"),
	  	"page.layoutMode");
	  lmgr.add(getAction("page.editStandard"));
	  lmgr.add(getAction("page.editFreelayout"));
	  mgr.add(lmgr);
	  lmgr.addMenuListener(this);
	  
	  // Layout mode (standard or free layout) is hidden for WML pages. The rest of the page menu
	  // stays visible.
	  lmgr.setVisible(!isWMLEnabled());

	  mgr.add(new Separator("properties"));
	  addPageTemplateMenus(mgr);
	  
	  mgr.add(new Separator("properties"));
	  mgr.add( getAction("page.setBodyMargin"));
	  mgr.add( getAction("page.properties"));
	  mgr.add( getAction("page.size"));
	  addDeviceMenus(mgr);
	  mgr.add(new GroupMarker("additions"));
	  
	  menuMgr.insertAfter("frame", mgr);
  }

  /**
   * The device submenu starts with a single "None" entry. Its remaining content is handled by
   * targetDeviceMenuAboutToShow each time the menu opens.
   */
  private void addDeviceMenus(IMenuManager manager) {
  	IMenuManager dmgr = new MenuManager(
  	  ResourceHandler.getString("&Target_Device"), "com.ibm.etools.deviceprofileROOT_CATEGORY");
  	dmgr.add(new ChangeDeviceAction(null, "None", null));
  	dmgr.addMenuListener(new IMenuListener() {
	  	public void menuAboutToShow(IMenuManager m) {
		  targetDeviceMenuAboutToShow(m);
	  	}
  	});
  	
  	manager.add(dmgr);
  }
  
  /**
   * This menu has no id, so it cannot be found by path the way the other menus are.
   */
  private void addPreviewViewerMenus(IMenuManager manager) {
  	IMenuManager dmgr = new MenuManager(ResourceHandler.getString("_UI_Preview_viewer"));
  	dmgr.add(new ChangeDeviceAction(null, "None", null));
  	dmgr.addMenuListener(new IMenuListener() {
	  	public void menuAboutToShow(IMenuManager m) {
		  previewViewerMenuAboutToShow(m);
	  	}
  	});
  	manager.add(dmgr);
  }
}
