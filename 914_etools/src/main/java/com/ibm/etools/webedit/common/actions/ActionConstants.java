/*
 * Defines the string ids of the web page editor's actions and of the groups, submenus and toolbars
 * that hold them, as constants on one interface. Most values are dotted lowercase literals. Some
 * are built by joining a base id with a suffix, so a derived id changes whenever its base changes.
 * Others are read at class initialization from the Eclipse workbench action factories. Many
 * clusters follow the same shape: a short base name, a ".ext" variant of it, and fully dotted ids
 * for the items under it. No behaviour lives here; other code compares these values or passes them
 * on.
 */
package com.ibm.etools.webedit.common.actions;

import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written on
 * each line change nothing. Fields set from a literal or from a concatenation of other literal
 * constants are compile-time constants, and javac copies their text into every class that reads
 * them. Classes compiled against an old value keep it until they are rebuilt. Fields set from a
 * method call are not constants: they are read at run time and cannot serve as switch case labels.
 */
public interface ActionConstants {

	/**
	 * Holds the same "additions" string that the Eclipse workbench uses for its standard additions
	 * group, so code matching either name sees one value.
	 */
	public final static String ADDITIONS = "additions";//$NON-NLS-1$
	
	public final static String EMPTY = "webedit.empty"; //$NON-NLS-1$
	
	public final static String GROUP_ADD = "group.add"; //$NON-NLS-1$
	
	/**
	 * The START and END ids are short literals, while the id between them carries a
	 * package-qualified prefix. The same three-part pattern repeats for every toolbar further
	 * down, from TOOLBAR_EDIT to TOOLBAR_TOOLS. All three are independent literals, so renaming
	 * one does not rename the others.
	 */
	public final static String TOOLBAR_DISPLAY_START = "toolbar.display.start";//$NON-NLS-1$
	public final static String TOOLBAR_DISPLAY = "com.ibm.etools.webedit.editor.toolbar.display";//$NON-NLS-1$
	public final static String TOOLBAR_DISPLAY_END = "toolbar.display.end";//$NON-NLS-1$

	public final static String DISPLAY = "display"; //$NON-NLS-1$
	/**
	 * Each "_EXT" id in this interface is its base id plus ".ext" unless noted otherwise, so
	 * DISPLAY_EXT is "display.ext". The base must be declared above the derived field. Java
	 * rejects a simple-name forward reference inside a field initializer, so moving a derived line
	 * above its base stops compilation.
	 */
	public final static String DISPLAY_EXT = DISPLAY+".ext"; //$NON-NLS-1$
	/**
	 * These five ids differ only in their final digit, display.list0 through display.list4. Code
	 * that builds one from an index would need to stay within 0 to 4 to land on a declared value.
	 */
	public final static String DISPLAY_LIST_0 = "display.list0";//$NON-NLS-1$
	public final static String DISPLAY_LIST_1 = "display.list1";//$NON-NLS-1$
	public final static String DISPLAY_LIST_2 = "display.list2";//$NON-NLS-1$
	public final static String DISPLAY_LIST_3 = "display.list3";//$NON-NLS-1$
	public final static String DISPLAY_LIST_4 = "display.list4";//$NON-NLS-1$
        
	public final static String HIDE_ALL = "display.hideall"; //$NON-NLS-1$        
	/**
	 * EDITING_SYMBOLS_FOR is the base for its ".ext", ".jsp" and ".hidden" variants, so changing
	 * it changes all three. The option ids on the lines after it are spelled out in full and do
	 * not follow it.
	 */
	public final static String EDITING_SYMBOLS_FOR = "display.editingsymbolsfor"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_EXT = EDITING_SYMBOLS_FOR+".ext"; //$NON-NLS-1$
	/**
	 * These option values are separate literals under a package-qualified "editingsymbolsfor"
	 * namespace, not concatenations of EDITING_SYMBOLS_FOR. Editing the base id leaves them
	 * unchanged.
	 */
	public final static String EDITING_SYMBOLS_FOR_ALL = "com.ibm.etools.webedit.editor.editingsymbolsfor.all"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_NONE = "com.ibm.etools.webedit.editor.editingsymbolsfor.none"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_LINEBREAKS = "com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_COMMENTS = "com.ibm.etools.webedit.editor.editingsymbolsfor.comments"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_SCRIPTS = "com.ibm.etools.webedit.editor.editingsymbolsfor.scripts"; //$NON-NLS-1$
	/**
	 * Resolves to "display.editingsymbolsfor.jsp", and EDITING_SYMBOLS_FOR_HIDDEN resolves to
	 * "display.editingsymbolsfor.hidden".
	 */
	public final static String EDITING_SYMBOLS_FOR_JSP = EDITING_SYMBOLS_FOR + ".jsp"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_HIDDEN = EDITING_SYMBOLS_FOR + ".hidden"; //$NON-NLS-1$
	
	/**
	 * Derives in two steps: "display.editingsymbolsfor" becomes ".jsp" and then ".ext", giving
	 * "display.editingsymbolsfor.jsp.ext". A change to either base flows through to this value.
	 */
	public final static String EDITING_SYMBOLS_FOR_JSP_EXT = EDITING_SYMBOLS_FOR_JSP + ".ext"; //$NON-NLS-1$
	/**
	 * These three JSP display choices are full literals in the qualified namespace. They do not
	 * derive from EDITING_SYMBOLS_FOR_JSP, so they stay fixed if that id changes.
	 */
	public final static String EDITING_SYMBOLS_FOR_JSP_HIDE = "com.ibm.etools.webedit.editor.editingsymbolsfor.jsp.hide"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_JSP_ICON = "com.ibm.etools.webedit.editor.editingsymbolsfor.jsp.icon"; //$NON-NLS-1$
	public final static String EDITING_SYMBOLS_FOR_JSP_ICONANDTEXT = "com.ibm.etools.webedit.editor.editingsymbolsfor.jsp.iconandtext"; //$NON-NLS-1$

	/**
	 * Follows the same shape as the editing-symbols block. FRAMES_AROUND_EXT is
	 * "display.framesaround.ext", while the individual frame options are literals under a
	 * package-qualified "framesaround" namespace.
	 */
	public final static String FRAMES_AROUND = "display.framesaround"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_EXT = FRAMES_AROUND+".ext"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_ALL = "com.ibm.etools.webedit.editor.framesaround.all"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_NONE = "com.ibm.etools.webedit.editor.framesaround.none"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_TABLES = "com.ibm.etools.webedit.editor.framesaround.tables"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_FORMS = "com.ibm.etools.webedit.editor.framesaround.forms"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_LAYOUTBOXES = "com.ibm.etools.webedit.editor.framesaround.layoutboxes"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_CUSTOMUNKNOWNTAGS = "com.ibm.etools.webedit.editor.framesaround.customunknowntags"; //$NON-NLS-1$
	public final static String FRAMES_AROUND_EMBEDDEDFILES = "com.ibm.etools.webedit.editor.framesaround.embeddedfiles"; //$NON-NLS-1$

	/**
	 * These three ids derive from DISPLAY, so SHOW_GRID is "display.showgrid". Unlike the literal
	 * "display." ids above them, they follow any change to DISPLAY.
	 */
	public final static String SHOW_FRAMES_IN_READONLY_AREAS = DISPLAY+".showframesinreadonlyareas"; //$NON-NLS-1$
	public final static String SHOW_GRID = DISPLAY+".showgrid"; //$NON-NLS-1$
	public final static String SHOW_FREE_LAYOUT_TABLES = DISPLAY+".showfreelayouttables"; //$NON-NLS-1$
	
	/**
	 * SAVE_FRAME_EXT is "saveframe.ext". The save commands beside it live under a "file." prefix
	 * instead and are not derived from SAVE_FRAME.
	 */
	public final static String SAVE_FRAME = "saveframe"; //$NON-NLS-1$
	public final static String SAVE_FRAME_EXT = SAVE_FRAME+".ext"; //$NON-NLS-1$
	public final static String SAVE_ACTIVE_FRAME = "file.saveactiveframe"; //$NON-NLS-1$
	public final static String SAVE_ACTIVE_FRAME_AS = "file.saveactiveframeas"; //$NON-NLS-1$
	public final static String SAVE_ACTIVE_SUBMODEL = "file.saveacthivesubmodel"; //$NON-NLS-1$
	
	/**
	 * These ids come from the workbench's ActionFactory at run time rather than from literals, so
	 * they hold whatever id the workbench reports. Because they are not compile-time constants,
	 * reading any of them initializes this interface and loads ActionFactory. They also cannot
	 * appear as switch case labels. Compare them with equals.
	 */
	public final static String UNDO = ActionFactory.UNDO.getId(); //$NON-NLS-1$
	public final static String REDO = ActionFactory.REDO.getId(); //$NON-NLS-1$
	public final static String CUT = ActionFactory.CUT.getId(); //$NON-NLS-1$
	public final static String COPY = ActionFactory.COPY.getId(); //$NON-NLS-1$
	/**
	 * COPY_ATTRIBUTES_EXT is "copyattributes.ext". The two copy-attribute choices sit under the
	 * literal prefix "edit.copyattributes." and do not derive from the base.
	 */
	public final static String COPY_ATTRIBUTES = "copyattributes"; //$NON-NLS-1$
	public final static String COPY_ATTRIBUTES_EXT = COPY_ATTRIBUTES+".ext"; //$NON-NLS-1$
	public final static String TEXT_ATTRIBUTES = "edit.copyattributes.textattributes"; //$NON-NLS-1$
	public final static String BACKGROUND_AND_TEXT_COLORS = "edit.copyattributes.backgroundandtextcolors"; //$NON-NLS-1$
	/**
	 * PASTE also comes from ActionFactory at run time. The paste-as ids after it are literals,
	 * with PASTE_AS_EXT equal to "pasteas.ext".
	 */
	public final static String PASTE = ActionFactory.PASTE.getId(); //$NON-NLS-1$
	public final static String PASTE_AS = "pasteas"; //$NON-NLS-1$
	public final static String PASTE_AS_EXT = PASTE_AS+".ext"; //$NON-NLS-1$
	public final static String PASTE_AS_HTML = "edit.pasteas.html"; //$NON-NLS-1$
	public final static String PASTE_AS_TEXT = "edit.pasteas.text"; //$NON-NLS-1$
	public final static String DELETE = ActionFactory.DELETE.getId(); //$NON-NLS-1$
	public final static String REMOVE_TAG = "edit.removetag"; //$NON-NLS-1$
	public final static String SELECT_ALL = ActionFactory.SELECT_ALL.getId(); //$NON-NLS-1$
	public final static String FIND = ActionFactory.FIND.getId(); //$NON-NLS-1$
	/**
	 * Comes from IDEActionFactory in the org.eclipse.ui.ide plug-in rather than ActionFactory.
	 * This interface therefore needs that plug-in on its class path as well as the generic
	 * workbench UI.
	 */
	public final static String BOOKMARK = IDEActionFactory.BOOKMARK.getId();

	/**
	 * LINK_EXT is "link.ext" and IMAGE_EXT is "image.ext". The commands under them use the literal
	 * prefixes "edit.link." and "edit.image.".
	 */
	public final static String LINK_AND_IMAGE = "linkandimage"; //$NON-NLS-1$
	public final static String LINK = "link"; //$NON-NLS-1$
	public final static String LINK_EXT = LINK+".ext"; //$NON-NLS-1$
	public final static String EDIT_LINK = "edit.link.editlink"; //$NON-NLS-1$
	public final static String REMOVE_LINK = "edit.link.removelink"; //$NON-NLS-1$
	public final static String IMAGE = "image"; //$NON-NLS-1$
	public final static String IMAGE_EXT = IMAGE+".ext"; //$NON-NLS-1$
	public final static String EDIT_IMAGE = "edit.image.editimage"; //$NON-NLS-1$
	/**
	 * IMAGE_MAP has no "_EXT" companion. Its edit and delete ids share the "edit.image." prefix
	 * with EDIT_IMAGE, as do the rollover ids below.
	 */
	public final static String IMAGE_MAP = "imagemap"; //$NON-NLS-1$
	public final static String EDIT_IMAGE_MAP = "edit.image.editimagemap"; //$NON-NLS-1$
	public final static String DELETE_IMAGE_MAP = "edit.image.deleteimagemap"; //$NON-NLS-1$

	/**
	 * ROLLOVER_EFFECT is a short bare id. Its set-up and remove commands are placed under
	 * "edit.image." rather than under "rollovereffect.".
	 */
	public final static String ROLLOVER_EFFECT = "rollovereffect"; //$NON-NLS-1$
	public final static String SETUP_ROLLOVER_EFFECT = "edit.image.setuprollovereffect"; //$NON-NLS-1$
	public final static String REMOVE_ROLLOVER_EFFECT = "edit.image.removerollovereffect"; //$NON-NLS-1$

	/**
	 * SOURCE_RELATED is a bare group-style id, and OPEN_ON_SELECTION is a dotted command under
	 * "edit.".
	 */
	public final static String SOURCE_RELATED = "sourcerelated"; //$NON-NLS-1$	
	public final static String OPEN_ON_SELECTION = "edit.openonselection";
    // CSS scripts for DHTML
    public final static String STYLE_EVENT_SCRIPTS = "styleeventscripts"; //$NON-NLS-1$
    /**
     * The style, event and script edit commands share the "edit." prefix and are grouped by
     * STYLE_EVENT_SCRIPTS.
     */
    public final static String EDIT_STYLE = "edit.editstyle"; //$NON-NLS-1$
    public final static String EDIT_EVENT = "edit.editevent"; //$NON-NLS-1$
    public final static String EDIT_SCRIPTS = "edit.editscripts"; //$NON-NLS-1$

	/**
	 * PROPERTIES is a bare id, while CONTROL_PROPERTIES and ATTRIBUTES sit under "edit.".
	 */
	public final static String PROPERTIES = "properties"; //$NON-NLS-1$
	public final static String CONTROL_PROPERTIES = "edit.controlproperties"; //$NON-NLS-1$
	public final static String ATTRIBUTES = "edit.attributes"; //$NON-NLS-1$

	public final static String MISC = "misc"; //$NON-NLS-1$
	public final static String ANNOTATE = "annotate"; //$NON-NLS-1$
	/**
	 * ANNOTATE_EXT is "annotate.ext". The annotation commands use the literal prefix
	 * "edit.annotate." and do not derive from ANNOTATE.
	 */
	public final static String ANNOTATE_EXT = ANNOTATE + ".ext"; //$NON-NLS-1$
	public final static String SET_REMOVE_REGION = "edit.annotate.setremoveregion"; //$NON-NLS-1$
	public final static String SET_KEEP_REGION = "edit.annotate.setkeepregion"; //$NON-NLS-1$
	public final static String SET_TEXT_REPLACEMENT = "edit.annotate.settextreplacement"; //$NON-NLS-1$
	public final static String SET_GENERAL_ANNOTATION = "edit.annotate.setgeneralannotation"; //$NON-NLS-1$
	public final static String EDIT_ANNOTATION = "edit.annotate.editannotation"; //$NON-NLS-1$
	public final static String REMOVE_ANNOTATION = "edit.annotate.removeannotation"; //$NON-NLS-1$
	public final static String REMOVE_ALL_ANNOTATIONS = "edit.annotate.removeallannotaions"; //$NON-NLS-1$
	
	/**
	 * The start and end ids use the same "edit.embeddeddocument" namespace as the commands between
	 * them. EMBEDDED_DOCUMENT_EXT therefore resolves to "edit.embeddeddocument.ext", which sits in
	 * the same dotted family as its siblings.
	 */
	public final static String EMBEDDED_DOCUMENT_START = "edit.embeddeddocument.start"; //$NON-NLS-1$
	public final static String EMBEDDED_DOCUMENT = "edit.embeddeddocument"; //$NON-NLS-1$
	public final static String EMBEDDED_DOCUMENT_EXT = EMBEDDED_DOCUMENT + ".ext"; //$NON-NLS-1$
	public final static String EDIT_EMBEDDED_DOCUMENT = "edit.embeddeddocument.startediting"; //$NON-NLS-1$
	public final static String END_EDIT_OF_EMBEDDED_DOCUMENT = "edit.embeddeddocument.endediting"; //$NON-NLS-1$
	public final static String SWITCH_ACTIVE_DOCUMENT = "edit.embeddeddocument.switchactivedoc"; //$NON-NLS-1$
	public final static String EMBEDDED_DOCUMENT_END = "edit.embeddeddocument.end"; //$NON-NLS-1$
	
	public final static String TOOLBAR = "toolbar"; //$NON-NLS-1$
	/**
	 * TOOLBAR_EXT is "toolbar.ext". The reset, show-all and hide-all ids beside it are separate
	 * literals under "toolbar.".
	 */
	public final static String TOOLBAR_EXT = TOOLBAR+".ext"; //$NON-NLS-1$
	public final static String TOOLBAR_RESET = "toolbar.reset"; //$NON-NLS-1$
	public final static String TOOLBAR_SHOW_ALL = "toolbar.show.all"; //$NON-NLS-1$
	public final static String TOOLBAR_HIDE_ALL = "toolbar.hide.all"; //$NON-NLS-1$
	/**
	 * Between the edit toolbar's START and END ids sit item ids such as "toolbar.edit.undo". These
	 * are literals in the same short "toolbar.edit." namespace, not in the qualified TOOLBAR_EDIT
	 * namespace.
	 */
	public final static String TOOLBAR_EDIT_START = "toolbar.edit.start";//$NON-NLS-1$
	public final static String TOOLBAR_EDIT = "com.ibm.etools.webedit.editor.toolbar.edit";//$NON-NLS-1$
	public final static String TOOLBAR_EDIT_UNDO = "toolbar.edit.undo";//$NON-NLS-1$
	public final static String TOOLBAR_EDIT_ATTRIBUTES = "toolbar.edit.attributes";//$NON-NLS-1$
	public final static String TOOLBAR_EDIT_END = "toolbar.edit.end";//$NON-NLS-1$
	public final static String TOOLBAR_VIEW_START = "toolbar.view.start";//$NON-NLS-1$
	public final static String TOOLBAR_VIEW = "com.ibm.etools.webedit.editor.toolbar.view";//$NON-NLS-1$
	public final static String TOOLBAR_VIEW_END = "toolbar.view.end";//$NON-NLS-1$
	/**
	 * The insert toolbar repeats the edit toolbar's shape. TOOLBAR_INSERT_LINK and
	 * TOOLBAR_INSERT_LOGO take the short "toolbar.insert." prefix shared by the start and end ids.
	 */
	public final static String TOOLBAR_INSERT_START = "toolbar.insert.start";//$NON-NLS-1$
	public final static String TOOLBAR_INSERT = "com.ibm.etools.webedit.editor.toolbar.insert";//$NON-NLS-1$
	public final static String TOOLBAR_INSERT_LINK = "toolbar.insert.link";//$NON-NLS-1$
	public final static String TOOLBAR_INSERT_LOGO = "toolbar.insert.logo";//$NON-NLS-1$
	public final static String TOOLBAR_INSERT_END = "toolbar.insert.end";//$NON-NLS-1$
	/**
	 * The form toolbar items "toolbar.form.insert.*" are literals and do not derive from the
	 * INSERT_* ids in the insert menu block.
	 */
	public final static String TOOLBAR_FORM_START = "toolbar.form.start";//$NON-NLS-1$
	public final static String TOOLBAR_FORM = "com.ibm.etools.webedit.editor.toolbar.form";//$NON-NLS-1$
	public final static String TOOLBAR_FORM_INSERT_RADIO_BUTTON = "toolbar.form.insert.radio.button";//$NON-NLS-1$
	public final static String TOOLBAR_FORM_INSERT_TEXTAREA = "toolbar.form.insert.textarea";//$NON-NLS-1$
	public final static String TOOLBAR_FORM_INSERT_LISTBOX = "toolbar.form.insert.listbox";//$NON-NLS-1$	
	public final static String TOOLBAR_FORM_END = "toolbar.form.end";//$NON-NLS-1$
	/**
	 * The JSP toolbar items use "toolbar.jsp." and stay distinct from the menu ids such as
	 * JSP_INSERT_SCRIPTLET, which have no "toolbar." prefix.
	 */
	public final static String TOOLBAR_JSP_START = "toolbar.jsp.start";//$NON-NLS-1$
	public final static String TOOLBAR_JSP = "com.ibm.etools.webedit.editor.toolbar.jsp";//$NON-NLS-1$
	public final static String TOOLBAR_JSP_INSERT_SCRIPTLET = "toolbar.jsp.insert.scriptlet";//$NON-NLS-1$
	public final static String TOOLBAR_JSP_INCLUDE = "toolbar.jsp.include";//$NON-NLS-1$	
	public final static String TOOLBAR_JSP_CUSTOM = "toolbar.jsp.custom";//$NON-NLS-1$
	public final static String TOOLBAR_JSP_PREFERENCE_ICON = "toolbar.jsp.preference.icon";//$NON-NLS-1$
	public final static String TOOLBAR_JSP_INSERT_DYNAMIC_PROPERTY = "toolbar.jsp.insert.dynamic.property";//$NON-NLS-1$
	public final static String TOOLBAR_JSP_END = "toolbar.jsp.end";//$NON-NLS-1$
	/**
	 * The format toolbar holds item ids for alignment, bold, font size and indent, each a separate
	 * literal under "toolbar.format.".
	 */
	public final static String TOOLBAR_FORMAT_START = "toolbar.format.start";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT = "com.ibm.etools.webedit.editor.toolbar.format";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT_BIDI_END = "toolbar.format.bidi.end";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT_ALIGN_LEFT = "toolbar.format.align.left";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT_ALIGN_TOP = "toolbar.format.align.top";//$NON-NLS-1$	
	public final static String TOOLBAR_FORMAT_B = "toolbar.format.b";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT_FONT_INCREASE_SIZE = "toolbar.format.font.increase.size";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT_DECREASE_INDENT = "toolbar.format.font.decrease.indent";//$NON-NLS-1$
	public final static String TOOLBAR_FORMAT_END = "toolbar.format.end";//$NON-NLS-1$
	public final static String TOOLBAR_PARAGRAPH_START = "toolbar.paragraph.start";//$NON-NLS-1$
	public final static String TOOLBAR_PARAGRAPH = "com.ibm.etools.webedit.editor.toolbar.paragraph";//$NON-NLS-1$
	public final static String TOOLBAR_PARAGRAPH_END = "toolbar.paragraph.end";//$NON-NLS-1$
	public final static String TOOLBAR_FONT_START = "toolbar.font.start";//$NON-NLS-1$
	public final static String TOOLBAR_FONT = "com.ibm.etools.webedit.editor.toolbar.font";//$NON-NLS-1$
	public final static String TOOLBAR_FONT_END = "toolbar.font.end";//$NON-NLS-1$
	public final static String TOOLBAR_STYLE_START = "toolbar.style.start";//$NON-NLS-1$
	public final static String TOOLBAR_STYLE = "com.ibm.etools.webedit.editor.toolbar.style";//$NON-NLS-1$
	public final static String TOOLBAR_STYLE_END = "toolbar.style.end";//$NON-NLS-1$
	/**
	 * The table toolbar items mirror some table menu ids but are spelled with dots between words.
	 * For example, "toolbar.table.join.cell.on.right" against the menu's "table.joincell.onright",
	 * so the two cannot be matched by stripping a prefix.
	 */
	public final static String TOOLBAR_TABLE_START = "toolbar.table.start";//$NON-NLS-1$
	public final static String TOOLBAR_TABLE = "com.ibm.etools.webedit.editor.toolbar.table";//$NON-NLS-1$
	public final static String TOOLBAR_TABLE_DELETE_ROW = "toolbar.table.delete.row";//$NON-NLS-1$
	public final static String TOOLBAR_TABLE_JOIN_CELL_ON_RIGHT = "toolbar.table.join.cell.on.right";//$NON-NLS-1$
	public final static String TOOLBAR_TABLE_SPLIT_CELL_INTO_COLUMNS = "toolbar.table.split.cell.into.columns";//$NON-NLS-1$
	public final static String TOOLBAR_TABLE_END = "toolbar.table.end";//$NON-NLS-1$
	public final static String TOOLBAR_FRAME_START = "toolbar.frame.start";//$NON-NLS-1$
	public final static String TOOLBAR_FRAME = "com.ibm.etools.webedit.editor.toolbar.frame";//$NON-NLS-1$
	public final static String TOOLBAR_FRAME_END = "toolbar.frame.end";//$NON-NLS-1$
	public final static String TOOLBAR_TOOLS_START = "toolbar.tools.start";//$NON-NLS-1$
	public final static String TOOLBAR_TOOLS = "com.ibm.etools.webedit.editor.toolbar.tools";//$NON-NLS-1$
	public final static String TOOLBAR_TOOLS_END = "toolbar.tools.end";//$NON-NLS-1$

	/**
	 * INSERT is the base for INSERT_EXT ("insert.ext") and, further down, for the "others", span,
	 * bdo and freelayout ids. Most other insert ids are literals that only start with the same
	 * text.
	 */
	public final static String INSERT = "insert"; //$NON-NLS-1$
	public final static String INSERT_EXT = INSERT+".ext"; //$NON-NLS-1$
	/**
	 * "insert.link" is a prefix of "insert.link.anchor". Code that matches ids by startsWith
	 * rather than equals would treat the two as related.
	 */
	public final static String INSERT_LINK = "insert.link"; //$NON-NLS-1$
	public final static String INSERT_LINK_ANCHOR = "insert.link.anchor"; //$NON-NLS-1$
	public final static String LINK_INSERTION_WIZARD = "insert.linkinsertionwizard"; //$NON-NLS-1$
	public final static String IMAGE_FILE = "imagefile"; //$NON-NLS-1$
	/**
	 * IMAGE_FILE_EXT is "imagefile.ext". The three image sources share the literal prefix
	 * "insert.imagefile.".
	 */
	public final static String IMAGE_FILE_EXT = IMAGE_FILE+".ext"; //$NON-NLS-1$
	public final static String INSERT_IMAGE_FROM_FILE = "insert.imagefile.fromfile"; //$NON-NLS-1$
	public final static String INSERT_IMAGE_FROM_GALLERY = "insert.imagefile.fromgallery"; //$NON-NLS-1$
	public final static String INSERT_IMAGE_FROM_URL = "insert.imagefile.fromurl"; //$NON-NLS-1$
	public final static String BACKGROUND_IMAGE_FILE = "backgroundimagefile"; //$NON-NLS-1$
	/**
	 * BACKGROUND_IMAGE_FILE_EXT is "backgroundimagefile.ext". Its two choices are literals under
	 * "insert.backgroundimagefile.".
	 */
	public final static String BACKGROUND_IMAGE_FILE_EXT = BACKGROUND_IMAGE_FILE+".ext"; //$NON-NLS-1$
	public final static String INSERT_BACKGROUND_IMAGE_FILE_FROM_FILE ="insert.backgroundimagefile.fromfile"; //$NON-NLS-1$
	public final static String INSERT_BACKGROUND_IMAGE_FILE_FROM_GALLERY ="insert.backgroundimagefile.fromgallery"; //$NON-NLS-1$
	public final static String PHOTOGRAPH = "photograph"; //$NON-NLS-1$
	/**
	 * PHOTOGRAPH_EXT is "photograph.ext". The five photograph commands share the literal prefix
	 * "insert.photograph.".
	 */
	public final static String PHOTOGRAPH_EXT = PHOTOGRAPH+".ext"; //$NON-NLS-1$
	public final static String INSERT_PHOTOGRAPH_INSERTION_WIZARD = "insert.photograph.insertionwizard"; //$NON-NLS-1$
	public final static String INSERT_PHOTOGRAPH_ALBUM = "insert.photograph.album"; //$NON-NLS-1$
	public final static String INSERT_PHOTOGRAPH_SLIDE_SHOW = "insert.photograph.slideshow"; //$NON-NLS-1$
	public final static String INSERT_PHOTOGRAPH_THUMBNAIL = "insert.photograph.thumbnail"; //$NON-NLS-1$
	public final static String INSERT_PHOTOGRAPH_CHECKERBOARD_IMAGE = "insert.photograph.checkerboard.image"; //$NON-NLS-1$
	public final static String BACKGROUND_MUSIC = "backgroundmusic"; //$NON-NLS-1$
	/**
	 * BACKGROUND_MUSIC_EXT is "backgroundmusic.ext", with file and gallery choices under
	 * "insert.backgroundmusic.".
	 */
	public final static String BACKGROUND_MUSIC_EXT = BACKGROUND_MUSIC+".ext"; //$NON-NLS-1$
	public final static String INSERT_BACKGROUND_MUSIC_FROM_FILE = "insert.backgroundmusic.fromfile"; //$NON-NLS-1$
	public final static String INSERT_BACKGROUND_MUSIC_FROM_GALLERY = "insert.backgroundmusic.fromgallery"; //$NON-NLS-1$
	public final static String PARAGRAPH_LIST = "paragraphlist"; //$NON-NLS-1$
	public final static String PARAGRAPH = "paragraph"; //$NON-NLS-1$
	/**
	 * PARAGRAPH_EXT is "paragraph.ext". The paragraph tag ids from "insert.paragraph.p" through
	 * "insert.paragraph.pre" are literals, so adding a heading level means adding a new literal
	 * line.
	 */
	public final static String PARAGRAPH_EXT = PARAGRAPH+".ext"; //$NON-NLS-1$
	public final static String INSERT_P = "insert.paragraph.p"; //$NON-NLS-1$
	public final static String H = "h"; //$NON-NLS-1$
	public final static String INSERT_H1 = "insert.paragraph.h1"; //$NON-NLS-1$
	public final static String INSERT_H2 = "insert.paragraph.h2"; //$NON-NLS-1$
	public final static String INSERT_H3 = "insert.paragraph.h3"; //$NON-NLS-1$
	public final static String INSERT_H4 = "insert.paragraph.h4"; //$NON-NLS-1$
	public final static String INSERT_H5 = "insert.paragraph.h5"; //$NON-NLS-1$
	public final static String INSERT_H6 = "insert.paragraph.h6"; //$NON-NLS-1$
	public final static String ADDRESS = "address"; //$NON-NLS-1$
	public final static String INSERT_ADDRESS = "insert.paragraph.address"; //$NON-NLS-1$
	public final static String INSERT_BLOCKQUOTE = "insert.paragraph.blockquote"; //$NON-NLS-1$
	public final static String INSERT_PRE = "insert.paragraph.pre"; //$NON-NLS-1$
	public final static String LIST = "list"; //$NON-NLS-1$
	/**
	 * LIST_EXT is "list.ext", and the three list kinds are literals under "insert.list.".
	 */
	public final static String LIST_EXT = LIST + ".ext"; //$NON-NLS-1$
	public final static String INSERT_UL = "insert.list.ul"; //$NON-NLS-1$
	public final static String INSERT_OL = "insert.list.ol"; //$NON-NLS-1$
	public final static String INSERT_DL = "insert.list.dl"; //$NON-NLS-1$
	public final static String INSERT_TABLE = "insert.table"; //$NON-NLS-1$
	public final static String INSERT_HR = "insert.hr"; //$NON-NLS-1$
	//form
	public final static String FORM = "form"; //$NON-NLS-1$
	public final static String FORM_AND_INPUT_FIELDS = "formandinputfields"; //$NON-NLS-1$
	/**
	 * FORM_AND_INPUT_FIELDS_EXT is "formandinputfields.ext". Every form control id after it is a
	 * literal under "insert.formandinputfields.".
	 */
	public final static String FORM_AND_INPUT_FIELDS_EXT = FORM_AND_INPUT_FIELDS+".ext"; //$NON-NLS-1$
	public final static String INSERT_FORM = "insert.formandinputfields.form"; //$NON-NLS-1$
	/**
	 * The short ids SUBMIT_BUTTON, RADIO_BUTTON, TEXTAREA and LISTBOX are bare words. They are
	 * separate from the dotted insert commands that follow each of them.
	 */
	public final static String SUBMIT_BUTTON = "submitbutton"; //$NON-NLS-1$
	public final static String INSERT_SUBMIT_BUTTON = "insert.formandinputfields.submitbutton"; //$NON-NLS-1$
	public final static String INSERT_RESET_BUTTON = "insert.formandinputfields.resetbutton"; //$NON-NLS-1$
	public final static String INSERT_IMAGE_BUTTON = "insert.formandinputfields.imagebutton"; //$NON-NLS-1$
	public final static String INSERT_GENERAL_BUTTON = "insert.formandinputfields.generalbutton"; //$NON-NLS-1$
	public final static String INSERT_EXTENDED_BUTTON = "insert.formandinputfields.extendedbutton"; //$NON-NLS-1$
	public final static String RADIO_BUTTON = "radiobutton"; //$NON-NLS-1$
	public final static String INSERT_RADIO_BUTTON = "insert.formandinputfields.radiobutton"; //$NON-NLS-1$
	public final static String INSERT_CHECKBOX = "insert.formandinputfields.checkbox"; //$NON-NLS-1$
	public final static String TEXTAREA = "textarea"; //$NON-NLS-1$
	public final static String INSERT_TEXTAREA = "insert.formandinputfields.textarea"; //$NON-NLS-1$
	public final static String INSERT_TEXTFIELD = "insert.formandinputfields.textfield"; //$NON-NLS-1$
	public final static String INSERT_FILESELECTIONFIELD = "insert.formandinputfields.fileselectionfield"; //$NON-NLS-1$
	public final static String LISTBOX = "listbox"; //$NON-NLS-1$
	public final static String INSERT_LISTBOX = "insert.formandinputfields.listbox"; //$NON-NLS-1$
	public final static String INSERT_OPTION_MENU = "insert.formandinputfields.optionmenu"; //$NON-NLS-1$
	public final static String INSERT_FIELDSET= "insert.formandinputfields.fieldset"; //$NON-NLS-1$
	
	public final static String DYNAMIC = "dynamic"; //$NON-NLS-1$
	public final static String DYNAMIC_ELEMENTS = "dynamicelements"; //$NON-NLS-1$
	/**
	 * DYNAMIC_ELEMENTS_EXT is "dynamicelements.ext", and the dynamic insert commands share the
	 * literal prefix "insert.dynamicelements.".
	 */
	public final static String DYNAMIC_ELEMENTS_EXT = DYNAMIC_ELEMENTS+".ext"; //$NON-NLS-1$
	public final static String INSERT_DYNAMIC_PROPERTY = "insert.dynamicelements.dynamicproperty"; //$NON-NLS-1$
	public final static String INSERT_DYNAMIC_IMAGE = "insert.dynamicelements.dynamicimage"; //$NON-NLS-1$
	public final static String DYNAMIC_TEXT = "dynamictext"; //$NON-NLS-1$
	public final static String INSERT_DYNAMIC_TEXT = "insert.dynamicelements.dynamictext"; //$NON-NLS-1$
	public final static String INSERT_DYNAMIC_LOOP = "insert.dynamicelements.dynamicloop"; //$NON-NLS-1$
	/**
	 * These are single-level ids under "insert." with no group base of their own, apart from the
	 * bare short ids placed beside some of them.
	 */
	public final static String INSERT_DTC = "insert.dtc"; //$NON-NLS-1$
	public final static String INSERT_SCRIPT = "insert.script"; //$NON-NLS-1$
	public final static String LAYOUT_FRAME = "layoutframe"; //$NON-NLS-1$
	public final static String INSERT_LAYOUT_FRAME = "insert.layoutframe"; //$NON-NLS-1$
	public final static String BR = "br"; //$NON-NLS-1$
	public final static String INSERT_BR = "insert.br"; //$NON-NLS-1$
	public final static String SPECIAL_CHARACTER = "specialcharacter"; //$NON-NLS-1$
	public final static String INSERT_SPECIAL_CHARACTER = "insert.specialcharacter"; //$NON-NLS-1$
	public final static String INSERT_SPECIAL_CHARACTER_NBSP = "insert.specialcharacter.nbsp"; //$NON-NLS-1$
	public final static String INSERT_FILE = "insert.file"; //$NON-NLS-1$
	public final static String INSERT_KEYWORD = "insert.keyword";
	public final static String INSERT_HTML_TAG = "insert.htmltag";
	public final static String DATE_AND_TIME = "dateandtime"; //$NON-NLS-1$
	public final static String INSERT_DATE_AND_TIME = "insert.dateandtime"; //$NON-NLS-1$
	public final static String SSI = "ssi"; //$NON-NLS-1$
	/**
	 * SSI_EXT is "ssi.ext". The six server-side include commands are literals under "insert.ssi.".
	 */
	public final static String SSI_EXT = SSI+".ext"; //$NON-NLS-1$
	public final static String INSERT_SSI_INCLUDE = "insert.ssi.include"; //$NON-NLS-1$
	public final static String INSERT_SSI_EXEC = "insert.ssi.exec"; //$NON-NLS-1$
	public final static String INSERT_SSI_FLASTMOD = "insert.ssi.flastmod"; //$NON-NLS-1$
	public final static String INSERT_SSI_FSIZE = "insert.ssi.fsize"; //$NON-NLS-1$
	public final static String INSERT_SSI_ECHO = "insert.ssi.echo"; //$NON-NLS-1$	
	public final static String INSERT_SSI_CONFIG = "insert.ssi.config";
	public final static String OTHERS = "others"; //$NON-NLS-1$
	/**
	 * OTHERS_EXT is "others.ext". The ids that follow are built from INSERT, not from OTHERS, so
	 * INSERT_APPLET resolves to "insert.others.applet". INSERT_TABLE_OF_CONTENTS reaches the same
	 * prefix with a plain literal.
	 */
	public final static String OTHERS_EXT = OTHERS+".ext"; //$NON-NLS-1$
	public final static String INSERT_APPLET = INSERT+".others.applet"; //$NON-NLS-1$
	public final static String INSERT_EMBED = INSERT+".others.embed"; //$NON-NLS-1$
	public final static String INSERT_FLASH = INSERT+".others.flash"; //$NON-NLS-1$
	public final static String INSERT_ACTIVEX_CONTROL = INSERT+".others.activexcontrol"; //$NON-NLS-1$
	public final static String INSERT_OBJECT = INSERT+".others.object"; //$NON-NLS-1$
	public final static String INSERT_IFRAME = INSERT+".others.iframe"; //$NON-NLS-1$
	public final static String INSERT_MARQUEE = INSERT+".others.marguee"; //$NON-NLS-1$
	public final static String INSERT_DIV = INSERT+".others.div"; //$NON-NLS-1$
	/**
	 * INSERT_SPAN_STYLE resolves to "insert.span.style" and INSERT_SPAN to "insert.span". The
	 * second is a prefix of the first, so only exact comparison tells them apart.
	 */
	public final static String INSERT_SPAN_STYLE = INSERT+".span.style"; //$NON-NLS-1$
	public final static String INSERT_SPAN = INSERT+".span"; //$NON-NLS-1$
	public final static String INSERT_BDO = INSERT+".bdo"; //$NON-NLS-1$
	public final static String COMMENT = "comment"; //$NON-NLS-1$
	public final static String INSERT_COMMENT = INSERT+".others.comment"; //$NON-NLS-1$
	public final static String INSERT_HTML_SOURCE = INSERT+".others.htmlsource"; //$NON-NLS-1$
	public final static String TABLE_OF_CONTENTS = "tableofcontents"; //$NON-NLS-1$
	public final static String INSERT_TABLE_OF_CONTENTS = "insert.others.tableofcontents"; //$NON-NLS-1$
	
	// Insert table and cell for freeLayout
	public final static String FREELAY_TABLE_CELL = "freelayout.table.cell"; //$NON-NLS-1$
	/**
	 * Both derive from INSERT, giving "insert.freelayout.table" and "insert.freelayout.cell".
	 * FREELAY_TABLE_CELL above them is an independent literal.
	 */
	public final static String INSERT_FREELAY_TABLE = INSERT + ".freelayout.table"; //$NON-NLS-1$
	public final static String INSERT_FREELAY_CELL = INSERT + ".freelayout.cell"; //$NON-NLS-1$	
	
	public final static String JSP = "jsp";
	/**
	 * JSP_EXT is "jsp.ext". The JSP commands after it are literals that begin with "jsp.", so only
	 * JSP_EXT and the three ids at the end of this block change if JSP changes.
	 */
	public final static String JSP_EXT = JSP+".ext"; //$NON-NLS-1$
	public final static String JSP_INSERT_BEAN = "jsp.insert.bean";
	public final static String JSP_EXPRESSION = "jsp.expression";
	public final static String JSP_INSERT_EXPRESSION = "jsp.insert.expression";
	public final static String JSP_INSERT_SCRIPTLET = "jsp.insert.scriptlet";
	public final static String JSP_INSERT_DECLARATION = "jsp.insert.declaration";
	public final static String JSP_INCLUDE = "jsp.include";
	public final static String JSP_INSERT_INCLUDE = "jsp.insert.include";
	public final static String JSP_INSERT_GET_PROPERTY = "jsp.insert.getproperty";
	public final static String JSP_INSERT_SET_PROPERTY = "jsp.insert.setproperty";
	public final static String JSP_INSERT_FORWARD = "jsp.insert.forward";
	public final static String JSP_INSERT_PLUGIN = "jsp.insert.plugin";
	public final static String JSP_CUSTOM = "jsp.custom";
	public final static String JSP_INSERT_CUSTOM = "jsp.insert.custom";
	public final static String JSP_COMMENT = "jsp.comment";
	public final static String JSP_INSERT_COMMENT = "jsp.insert.comment";
	public final static String JSP_INCLUDE_DIRECTIVE = "jsp.include.directive";
	public final static String JSP_INSERT_INCLUDE_DIRECTIVE = "jsp.insert.include.directive";
	public final static String JSP_PREFERENCE_ICON = "jsp.preference.icon";
        /**
         * JSP_VCT is a literal, while the two lines after it derive from JSP and resolve to
         * "jsp.visualize.vct" and "jsp.show.embedded.fragment".
         */
        public final static String JSP_VCT = "jsp.vct";
        public final static String JSP_VISUALIZE_VCT = JSP + ".visualize.vct";
        public final static String JSP_SHOW_EMBEDDED_FRAGMENT = JSP + ".show.embedded.fragment";
	
	public final static String FORMAT = "format"; //$NON-NLS-1$
	/**
	 * FORMAT_EXT is "format.ext". PHISYCAL_EMPHASIS_EXT below resolves to "physicalemphasis.ext",
	 * and the emphasis tag ids are literals under "format.physicalemphasis.".
	 */
	public final static String FORMAT_EXT = FORMAT+".ext"; //$NON-NLS-1$
	public final static String PHISYCAL_EMPHASIS = "physicalemphasis"; //$NON-NLS-1$
	public final static String PHISYCAL_EMPHASIS_EXT = PHISYCAL_EMPHASIS+".ext"; //$NON-NLS-1$
	public final static String FORMAT_B = "format.physicalemphasis.b"; //$NON-NLS-1$
	public final static String FORMAT_I = "format.physicalemphasis.i"; //$NON-NLS-1$
	public final static String FORMAT_U = "format.physicalemphasis.u"; //$NON-NLS-1$
	public final static String FORMAT_TT = "format.physicalemphasis.tt"; //$NON-NLS-1$
	public final static String FORMAT_S = "format.physicalemphasis.s"; //$NON-NLS-1$
	public final static String FORMAT_BLINK = "format.physicalemphasis.blink"; //$NON-NLS-1$
	public final static String FORMAT_SUP = "format.physicalemphasis.sup"; //$NON-NLS-1$
	public final static String FORMAT_SUB = "format.physicalemphasis.sub"; //$NON-NLS-1$
	public final static String FORMAT_SPAN = "format.physicalemphasis.span"; //$NON-NLS-1$
	public final static String LOGICAL_EMPHASIS = "logicalemphasis"; //$NON-NLS-1$
	/**
	 * LOGICAL_EMPHASIS_EXT is "logicalemphasis.ext". The logical tags em through cite are literals
	 * under "format.logicalemphasis.".
	 */
	public final static String LOGICAL_EMPHASIS_EXT = LOGICAL_EMPHASIS+".ext"; //$NON-NLS-1$
	public final static String FORMAT_EM = "format.logicalemphasis.em"; //$NON-NLS-1$
	public final static String FORMAT_STRONG = "format.logicalemphasis.strong"; //$NON-NLS-1$
	public final static String FORMAT_CODE = "format.logicalemphasis.code"; //$NON-NLS-1$
	public final static String FORMAT_SAMP = "format.logicalemphasis.samp"; //$NON-NLS-1$
	public final static String FORMAT_KBD = "format.logicalemphasis.kbd"; //$NON-NLS-1$
	public final static String FORMAT_VAR = "format.logicalemphasis.var"; //$NON-NLS-1$
	public final static String FORMAT_DFN = "format.logicalemphasis.dfn"; //$NON-NLS-1$
	public final static String FORMAT_CITE = "format.logicalemphasis.cite"; //$NON-NLS-1$
	public final static String FORMAT_FONT = "format.font"; //$NON-NLS-1$
	public final static String REMOVE_FORMAT = "format.removeformat"; //$NON-NLS-1$
	public final static String FORMAT_STYLE = "format.style"; //$NON-NLS-1$
	/**
	 * FORMAT_STYLE_EXT is "format.style.ext", and FORMAT_APPLY_CLASS_EXT below is
	 * "format.applyclass.ext". Both stay in the "format." family because their bases already carry
	 * that prefix.
	 */
	public final static String FORMAT_STYLE_EXT = FORMAT_STYLE+".ext"; //$NON-NLS-1$
	public final static String FORMAT_APPLY_CLASS = "format.applyclass"; //$NON-NLS-1$
	public final static String FORMAT_NEW_AND_APPLY_CLASS = "format.newandapplyclass"; //$NON-NLS-1$
	public final static String FORMAT_APPLY_CLASS_EXT = FORMAT_APPLY_CLASS+".ext"; //$NON-NLS-1$
	public final static String FORMAT_CLASS_NOT_SPECIFIED = "format.classnotspecified"; //$NON-NLS-1$
	public final static String FORMAT_APPLICABLE_CLASSES = "format.applicableclasses"; //$NON-NLS-1$
	public final static String FORMAT_CLASS_BROWSE = "format.classbrowse"; //$NON-NLS-1$
	/**
	 * The value ends in a period, so appending a class name gives "format.class.name".
	 * CHANGE_CLASS further down is "format.class" without the period, and the two strings are not
	 * equal.
	 */
	public final static String FORMAT_CLASS = "format.class."; //$NON-NLS-1$
	public final static String FORMAT_STYLE_RULE = "format.stylerule"; //$NON-NLS-1$
	public final static String FORMAT_ADD_STYLE_RULE = "format.addstylerule"; //$NON-NLS-1$
	public final static String FORMAT_EDIT_STYLE_RULE = "format.editstylerule"; //$NON-NLS-1$
	public final static String FORMAT_LINK_TO = "format.linkto"; //$NON-NLS-1$
	public final static String FORMAT_LINK_TO_SS = "format.linktoss"; //$NON-NLS-1$
	public final static String FORMAT_LINK_TO_NEW_SS = "format.linktonewss"; //$NON-NLS-1$
	public final static String FORMAT_SHOW_APPLIED_STYLES = "format.showappliedclass";  //$NON-NLS-1$
	public final static String FORMAT_SHOW_APPLIED_STYLES_VIEW = "format.showappliedclassview";  //$NON-NLS-1$
	public final static String FORMAT_SHOW_RULELIST_STYLES_VIEW = "format.showrulelistclassview";  //$NON-NLS-1$
	/**
	 * The align and size group ids include two separator entries, numbered 1 and 2. Each is a
	 * literal under "group.align.".
	 */
	public final static String GROUP_ALIGN_ALONG_LEFT = "group.align.left"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_ALONG_HORIZONTAL_CENTER = "group.align.horizontal.center"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_ALONG_RIGHT = "group.align.right"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_SEPARATOR1 = "group.align.separator1"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_ALONG_TOP = "group.align.top"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_ALONG_VERTICAL_CENTER = "group.align.vertical.center"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_ALONG_BOTTOM = "group.align.bottom"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_SEPARATOR2 = "group.align.separator2"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_WIDTH = "group.align.width"; //$NON-NLS-1$
	public final static String GROUP_ALIGN_HEIGHT = "group.align.height"; //$NON-NLS-1$

	public final static String ALIGN_INDENT = "alignindent"; //$NON-NLS-1$
	public final static String ALIGN = "align"; //$NON-NLS-1$
	/**
	 * ALIGN_EXT is "align.ext". The alignment choices are literals under "format.align.", distinct
	 * from the group, toolbar and layout alignment ids that share the word.
	 */
	public final static String ALIGN_EXT = ALIGN+".ext"; //$NON-NLS-1$
	public final static String ALIGN_LEFT = "format.align.left"; //$NON-NLS-1$
	public final static String ALIGN_VERTICAL_CENTER = "format.align.verticalcenter"; //$NON-NLS-1$
	public final static String ALIGN_RIGHT = "format.align.right"; //$NON-NLS-1$
	public final static String TOP = "top"; //$NON-NLS-1$
	public final static String ALIGN_TOP = "format.align.top"; //$NON-NLS-1$
	public final static String ALIGN_HORIZONTAL_CENTER = "format.align.horizontalcenter"; //$NON-NLS-1$
	public final static String ALIGN_BOTTOM = "format.align.bottom"; //$NON-NLS-1$
	public final static String INDENT = "indent"; //$NON-NLS-1$
	/**
	 * INDENT_EXT is "indent.ext", and DIRECTION_EXT below is "direction.ext". Their commands are
	 * literals under "format.".
	 */
	public final static String INDENT_EXT = INDENT+".ext"; //$NON-NLS-1$
	public final static String INCREASE_INDENT = "format.indent.increase"; //$NON-NLS-1$
	public final static String DECREASE_INDENT = "format.indent.decrease"; //$NON-NLS-1$
	public final static String DIRECTION = "direction"; //$NON-NLS-1$
	public final static String DIRECTION_EXT = DIRECTION+".ext"; //$NON-NLS-1$
	public final static String LEFT_TO_RIGHT = "format.left_to_right"; //$NON-NLS-1$
	public final static String RIGHT_TO_LEFT = "format.right_to_left"; //$NON-NLS-1$
	public final static String FORMAT_PARAGRAPH = "format.paragraph"; //$NON-NLS-1$
	public final static String FORMAT_LIST = "format.list"; //$NON-NLS-1$
	public final static String FORMAT_BACKGROUND_AND_TEXT_COLORS = "format.backgroundandtextcolors"; //$NON-NLS-1$
	/**
	 * Unlike the lowercase ids around it, this value has capital letters. String comparison with
	 * equals is case-sensitive, so "layout.tables.and.cells" would not match it.
	 */
	public final static String FORMAT_FREELAY_TABLES = "Layout.Tables.and.Cells"; //$NON-NLS-1$
	public final static String TABLE = "table"; //$NON-NLS-1$
	/**
	 * TABLE_EXT is "table.ext". Most table commands after it are literals under "table." and are
	 * not built from TABLE.
	 */
	public final static String TABLE_EXT = TABLE+".ext"; //$NON-NLS-1$
	public final static String CAPTION = "caption"; //$NON-NLS-1$
	public final static String TABLE_INSERT_CAPTION = "table.insertcaption"; //$NON-NLS-1$
	public final static String CHANGE_TEXTCELL_PROPORTIONATE = "table.changetextcell"; //$NON-NLS-1$
	public final static String ADD = "add"; //$NON-NLS-1$
	public final static String ADD_ROW = "addrow"; //$NON-NLS-1$
	/**
	 * ADD_ROW_EXT is "addrow.ext", and ADD_COLUMN_EXT below is "addcolumn.ext". Their choices are
	 * literals under "table.addrow." and "table.addcolumn.".
	 */
	public final static String ADD_ROW_EXT = ADD_ROW+".ext"; //$NON-NLS-1$
	public final static String TABLE_ADD_ROW_ABOVE = "table.addrow.above"; //$NON-NLS-1$
	public final static String TABLE_ADD_ROW_BELOW = "table.addrow.below"; //$NON-NLS-1$
	public final static String TABLE_ADD_ROW_SPECIFY = "table.addrow.specify"; //$NON-NLS-1$
	public final static String ADD_COLUMN = "addcolumn"; //$NON-NLS-1$
	public final static String ADD_COLUMN_EXT = ADD_COLUMN+".ext"; //$NON-NLS-1$
	public final static String TABLE_ADD_COLUMN_LEFT = "table.addcolumn.left"; //$NON-NLS-1$
	public final static String TABLE_ADD_COLUMN_RIGHT = "table.addcolumn.right"; //$NON-NLS-1$
	public final static String TABLE_ADD_COLUMN_SPECIFY = "table.addcolumn.specify"; //$NON-NLS-1$
	public final static String TABLE_ADD_SPECIFY = "table.add.specify"; //$NON-NLS-1$
	/**
	 * SELECT, SPLIT and JOIN are bare short ids. The table commands next to them use a "table."
	 * prefix that does not include those words as a segment.
	 */
	public final static String SELECT = "select"; //$NON-NLS-1$
	public final static String TABLE_SELECT = "table.select"; //$NON-NLS-1$
	public final static String TABLE_SELECT_ROW = "table.selectrow"; //$NON-NLS-1$
	public final static String TABLE_SELECT_COLUMN = "table.selectcolumn"; //$NON-NLS-1$
	public final static String TABLE_DELETE_ROW = "table.deleterow"; //$NON-NLS-1$
	public final static String TABLE_DELETE_COLUMN = "table.deletecolumn"; //$NON-NLS-1$
	public final static String DELETE_TABLE = "deletetable"; //$NON-NLS-1$
	public final static String TABLE_DELETE_TABLE = "table.deletetable"; //$NON-NLS-1$
	public final static String SPLIT = "split"; //$NON-NLS-1$
	public final static String TABLE_SPLIT_CELL_INTO_ROWS = "table.splitcellintorows"; //$NON-NLS-1$
	public final static String TABLE_SPLIT_CELL_INTO_COLUMNS = "table.splitcellintocolumns"; //$NON-NLS-1$
	public final static String TABLE_SPLIT_CELL_SPECIFY = "table.splitcellspecify"; //$NON-NLS-1$
	public final static String JOIN = "join"; //$NON-NLS-1$
	public final static String JOIN_CELL = "joincell"; //$NON-NLS-1$
	/**
	 * JOIN_CELL_EXT is "joincell.ext". The four direction ids share the literal prefix
	 * "table.joincell.".
	 */
	public final static String JOIN_CELL_EXT = JOIN_CELL+".ext"; //$NON-NLS-1$
	public final static String TABLE_JOIN_CELL_WITH_ABOVE = "table.joincell.withabove"; //$NON-NLS-1$
	public final static String TABLE_JOIN_CELL_WITH_BELOW = "table.joincell.withbelow"; //$NON-NLS-1$
	public final static String TABLE_JOIN_CELL_ON_LEFT = "table.joincell.onleft"; //$NON-NLS-1$
	public final static String TABLE_JOIN_CELL_ON_RIGHT = "table.joincell.onright"; //$NON-NLS-1$
	public final static String TABLE_JOIN_SELECTED_CELLS = "table.joinselectedcells"; //$NON-NLS-1$
	public final static String TABLE_COPY_ROW = "table.copyrow"; //$NON-NLS-1$
	public final static String TABLE_COPY_COLUMN= "table.copycolumn"; //$NON-NLS-1$
	public final static String PASTE_ROW = "pasterow"; //$NON-NLS-1$
	/**
	 * PASTE_ROW_EXT is "pasterow.ext", and PASTE_COLUMN_EXT below is "pastecolumn.ext".
	 */
	public final static String PASTE_ROW_EXT = PASTE_ROW+".ext"; //$NON-NLS-1$
	public final static String TABLE_PASTE_ROW_ABOVE = "table.pasterow.above"; //$NON-NLS-1$
	public final static String TABLE_PASTE_ROW_BELOW = "table.pasterow.below"; //$NON-NLS-1$
	public final static String PASTE_COLUMN = "pastecolumn"; //$NON-NLS-1$
	public final static String PASTE_COLUMN_EXT = PASTE_COLUMN+".ext"; //$NON-NLS-1$
	public final static String TABLE_PASTE_COLUMN_LEFT = "table.pastecolumn.left"; //$NON-NLS-1$
	public final static String TABLE_PASTE_COLUMN_RIGHT = "table.pastecolumn.right"; //$NON-NLS-1$
	/**
	 * The layout ids share the literal prefix "table.layout.". LAYOUT_SIZE holds
	 * "table.layout.samesize", alongside the separate same-width and same-height ids.
	 */
	public final static String LAYOUT_SELECT_CELL = "table.layout.select.cell"; //$NON-NLS-1$
	public final static String LAYOUT_SELECT_TABLE = "table.layout.select.table"; //$NON-NLS-1$
	public final static String LAYOUT_SELECT_FORWARD = "table.layout.select.forward"; //$NON-NLS-1$
	public final static String LAYOUT_SELECT_BACKWARD = "table.layout.select.backward"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN = "table.layout.align"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN_LEFT = "table.layout.align.left"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN_RIGHT = "table.layout.align.right"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN_TOP = "table.layout.align.top"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN_BOTTOM = "table.layout.align.bottom"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN_VCENTER = "table.layout.align.vcenter"; //$NON-NLS-1$
	public final static String LAYOUT_ALIGN_HCENTER = "table.layout.align.hcenter"; //$NON-NLS-1$
	public final static String LAYOUT_SIZE = "table.layout.samesize"; //$NON-NLS-1$
	public final static String LAYOUT_SAME_WIDTH = "table.layout.samewidth"; //$NON-NLS-1$
	public final static String LAYOUT_SAME_HEIGHT = "table.layout.sameheight"; //$NON-NLS-1$
	public final static String LAYOUT_FORMAT = "table.layout.format"; //$NON-NLS-1$
	
	public final static String LAYOUT_DELETE_CELL = "table.layout.delete.cell"; //$NON-NLS-1$
	
	/**
	 * The view switch has a parent id and two child ids. The children extend the parent's text:
	 * "table.change.view.free.layout" and "table.change.view.standard".
	 */
	public final static String CHANGE_LAYOUT_VIEW               = "table.change.view"; //$NON-NLS-1$
	public final static String CHANGE_LAYOUT_VIEW_FLM           = "table.change.view.free.layout"; //$NON-NLS-1$
	public final static String CHANGE_LAYOUT_VIEW_STD           = "table.change.view.standard"; //$NON-NLS-1$
	public final static String LAYOUT_ADD_SPACER_FOR_NULLGIF	= "table.add.spacer.for.null.gif"; //$NON-NLS-1$
	public final static String LAYOUT_REMOVE_SPACER_FOR_NULLGIF = "table.remove.spacer.for.null.gif"; //$NON-NLS-1$
	
	public final static String FRAME = "frame"; //$NON-NLS-1$
	/**
	 * FRAME_EXT is "frame.ext" and SPLIT_FRAME_EXT is "splitframe.ext". The frame commands are
	 * literals under "frame.".
	 */
	public final static String FRAME_EXT = FRAME+".ext"; //$NON-NLS-1$
	public final static String SPLIT_FRAME = "splitframe"; //$NON-NLS-1$
	public final static String SPLIT_FRAME_EXT = SPLIT_FRAME+".ext"; //$NON-NLS-1$
	public final static String FRAME_SPLIT_VERTICALLY = "frame.split.vertically"; //$NON-NLS-1$
	public final static String FRAME_SPLIT_HORIZONTALLY = "frame.split.horizontally"; //$NON-NLS-1$
	public final static String FRAME_SPLIT_SPECIFY = "frame.split.specify"; //$NON-NLS-1$
	public final static String DELETE_FRAME = "frame.delete"; //$NON-NLS-1$
	public final static String FRAME_ATTRIBUTES = "frame.attributes"; //$NON-NLS-1$
	public final static String FRAME_SETTING_PAGE_PROPERTIES = "frame.settingpageproperties"; //$NON-NLS-1$
	public final static String RELOAD_FRAMES = "frame.reload"; //$NON-NLS-1$
	public final static String PREV_NEXT_FRAME = "prevnextframe"; //$NON-NLS-1$
	public final static String PREV_FRAME = "frame.prev"; //$NON-NLS-1$
	public final static String NEXT_FRAME = "frame.next"; //$NON-NLS-1$

	public final static String PAGE = "page"; //$NON-NLS-1$
	/**
	 * PAGE_EXT is "page.ext". EDIT holds "page.edit", not "edit", so EDIT_EXT resolves to
	 * "page.edit.ext".
	 */
	public final static String PAGE_EXT = PAGE+".ext"; //$NON-NLS-1$
	public final static String EDIT = "page.edit"; //$NON-NLS-1$
	public final static String EDIT_EXT = EDIT+".ext"; //$NON-NLS-1$
	public final static String PAGE_SPLIT = "page.split"; //$NON-NLS-1$
	public final static String NEXT_PANE = "page.nextpane";

	/**
	 * The design, source and preview ids share the "page." prefix and are independent literals.
	 */
	public final static String PAGE_DESIGN = "page.design";
	public final static String PAGE_SOURCE = "page.source";
	public final static String PREVIEW = "page.preview";
	
	public final static String SPLIT_HORIZONTALLY = "page.splithorizontally"; //$NON-NLS-1$
	public final static String SPLIT_VERTICALLY = "page.splitvertically"; //$NON-NLS-1$
	public final static String PAGE_TRAVERSE_NEXT = "page.traverse.forward"; //$NON-NLS-1$
	public final static String PAGE_TRAVERSE_PREV = "page.traverse.backward"; //$NON-NLS-1$
	/**
	 * SHOW_PANES and SHOW_PANES_GROUP begin with "show.panes" rather than "page.". The latter
	 * extends the former, so startsWith("show.panes") matches both.
	 */
	public final static String SHOW_PANES = "show.panes";
	public final static String SHOW_PANES_GROUP = "show.panes.separator";
	public final static String SHOW_DESIGN_AND_SOURCE = "show.design.source"; //$NON-NLS-1$
	public final static String SHOW_PREVIEW_AND_SOURCE = "show.preview.source"; //$NON-NLS-1$
	
	/**
	 * Unlike the dotted lowercase ids elsewhere, this value contains a space and capital letters.
	 * It must be matched exactly as written.
	 */
	public final static String TRAVERSE_NEXT = "Travrse Next";
	
	/**
	 * CONVERTWIDGET and CONVERTWIDGETMENU use mixed case after the "page." prefix.
	 * PAGE_SET_BODYMARGIN does the same.
	 */
	public final static String CONVERTWIDGET = "page.convertWidget";
	public final static String CONVERTWIDGETMENU = "page.convertWidgetMenu";
	public final static String PAGE_SET_BODYMARGIN = "page.setBodyMargin";
	
	/**
	 * Both ids are page-level literals under "page.", as are LAYOUT_FRAME_LIST, PAGE_PROPERTIES
	 * and the size and device ids after them.
	 */
	public final static String OPEN_IN_FRAME = "page.openinframe";
	public final static String NEW_IN_FRAME = "page.newinframe";
	
    public final static String LAYOUT_FRAME_LIST = "page.layoutframelist";
    
    public final static String PAGE_PROPERTIES = "page.properties"; //$NON-NLS-1$
       
    public final static String PAGE_SIZE = "page.size"; //$NON-NLS-1$
    public final static String PAGE_DEVICE_PROFILE = "page.deviceprofile"; //$NON-NLS-1$
	
    public final static String TOOLS = "tools"; //$NON-NLS-1$
    /**
     * TOOLS_EXT is "tools.ext" and WEB_BROWSER_EXT is "webbrowser.ext". The browser choices are
     * literals under "tools.webbrowser.".
     */
    public final static String TOOLS_EXT = TOOLS+".ext"; //$NON-NLS-1$
    public final static String WEB_BROWSER = "webbrowser"; //$NON-NLS-1$
    public final static String WEB_BROWSER_EXT = WEB_BROWSER+".ext"; //$NON-NLS-1$
    /**
     * These three browser-list ids are joined with underscores instead of dots, so they do not
     * share a dotted prefix with the "tools.webbrowser." ids.
     */
    public final static String ADDITIONAL_BROWSERS = "additional_browsers";
    public final static String ADDITIONAL_BROWSERS_START = "additional_browsers_start";
    public final static String ADDITIONAL_BROWSERS_END = "additional_browsers_end";
    public final static String TOOLS_WEB_BROWSER = "tools.webbrowser"; //$NON-NLS-1$
    public final static String TOOLS_WEB_BROWSER_NETSCAPE = "tools.webbrowser.netscape"; //$NON-NLS-1$
    public final static String TOOLS_WEB_BROWSER_NETSCAPE6 = "tools.webbrowser.netscape6"; //$NON-NLS-1$
    public final static String TOOLS_WEB_BROWSER_INTERNET_EXPLORER = "tools.webbrowser.internetexplorer"; //$NON-NLS-1$
    public final static String TOOLS_WEB_BROWSER_OPERA = "tools.webbrowser.opera";
	public final static String EDITOR = "editor"; //$NON-NLS-1$
	/**
	 * The URL and heading editors, spell check and HTML validation are literals under "tools.".
	 * The bare EDITOR and CHECK ids beside them are not part of their text.
	 */
	public final static String TOOLS_URL_EDITOR = "tools.urleditor"; //$NON-NLS-1$
	public final static String TOOLS_HEADING_EDITOR = "tools.headingeditor"; //$NON-NLS-1$
	public final static String CHECK = "check"; //$NON-NLS-1$
	public final static String TOOLS_SPELL_CHECK = "tools.spellcheck"; //$NON-NLS-1$
	public final static String TOOLS_VALIDATE_HTML_SYNTAX = "tools.validatehtmlsyntax"; //$NON-NLS-1$
	public final static String ACCESSIBILITY_CHECK = "accessibilitycheck"; //$NON-NLS-1$
	/**
	 * ACCESSIBILITY_CHECK_EXT is "accessibilitycheck.ext". Its two commands are literals under
	 * "tools.accessibilitycheck.".
	 */
	public final static String ACCESSIBILITY_CHECK_EXT = ACCESSIBILITY_CHECK+".ext"; //$NON-NLS-1$
	public final static String TOOLS_ACCESSIBILITY_CHECK_CHECK = "tools.accessibilitycheck.check"; //$NON-NLS-1$
	public final static String TOOLS_ACCESSIBILITY_CHECK_SET_OPTIONS = "tools.accessibilitycheck.setoptions"; //$NON-NLS-1$
	public final static String TOOLS_CONVERT_TO_XHTML = "tools.converttoxhtml";
    /**
     * These pulldown ids and the two font size ids below each use their own short prefix, separate
     * from the toolbar and menu namespaces above.
     */
    public final static String INSERT_IMAGE_PULLDOWN = "insert.image.pulldown";
    public final static String TABLE_ADD_ROW_PULLDOWN = "table.add.row.pulldown";
    public final static String TABLE_ADD_COLUMN_PULLDOWN = "table.add.column.pulldown";
    public final static String STYLE_LINK_TO_PULLDOWN = "style.linkto.pulldown";
    
    public final static String FONT_INCREASE_SIZE = "font.increase.size";
    public final static String FONT_DECREASE_SIZE = "font.decrease.size";
    
    /**
     * Holds the standard Eclipse Properties view id, so opening a view by this id reaches that
     * workbench view. The other view ids below are package-qualified literals.
     */
    public final static String SHOW_VIEW_ATTRIBUTE = "org.eclipse.ui.views.PropertySheet";
    public final static String SHOW_VIEW_GALLERY = "com.ibm.iwt.ui.galleryView";
    public final static String SHOW_VIEW_THUMBNAIL = "com.ibm.iwt.ui.thumbnailView";

	// color palette   
	public final static String SHOW_VIEW_COLORPALETTE = "com.ibm.iwt.colorpalette.ColorPalette"; //$NON-NLS-1$

	public final static String SHOW_VIEW_STYLEOUTLINE = "com.ibm.etools.webedit.css.styleoutline";

	public final static String CHANGE_PARAGRAPH = "format.changeparagraph";
	/**
	 * Each paragraph change id derives from CHANGE_PARAGRAPH, so CHANGE_PARAGRAPH_H1 resolves to
	 * "format.changeparagraph.h1". The tag list matches the INSERT_P through INSERT_PRE set above.
	 */
	public final static String CHANGE_PARAGRAPH_P = CHANGE_PARAGRAPH+".p";
	public final static String CHANGE_PARAGRAPH_H1 = CHANGE_PARAGRAPH+".h1";
	public final static String CHANGE_PARAGRAPH_H2 = CHANGE_PARAGRAPH+".h2";
	public final static String CHANGE_PARAGRAPH_H3 = CHANGE_PARAGRAPH+".h3";
	public final static String CHANGE_PARAGRAPH_H4 = CHANGE_PARAGRAPH+".h4";
	public final static String CHANGE_PARAGRAPH_H5 = CHANGE_PARAGRAPH+".h5";
	public final static String CHANGE_PARAGRAPH_H6 = CHANGE_PARAGRAPH+".h6";
	public final static String CHANGE_PARAGRAPH_ADDRESS = CHANGE_PARAGRAPH+".address";
	public final static String CHANGE_PARAGRAPH_BLOCKQUOTE = CHANGE_PARAGRAPH+".blockquote";
	public final static String CHANGE_PARAGRAPH_PRE = CHANGE_PARAGRAPH+".pre";
	/**
	 * Font face and color are literals under "format.font.", so they share that prefix with
	 * FORMAT_FONT, whose value is "format.font".
	 */
	public final static String CHANGE_FONT_FACE = "format.font.face";
	public final static String CHANGE_FONT_COLOR = "format.font.color";
	public final static String CHANGE_CLASS = "format.class";
	
	/**
	 * Show and hide border are two separate literals under "table." rather than one toggled id.
	 */
	public final static String TABLE_SHOW_BORDER = "table.showborder";//$NON-NLS-1$
	public final static String TABLE_HIDE_BORDER = "table.hideborder";//$NON-NLS-1$
	
	public final static String EDIT_HOTMEDIA = "edit.hotmedia";
	
	/**
	 * These five end ids are bare two-part literals. Each has a suffix ".end" with no matching
	 * start id declared in this block.
	 */
	public final static String FRAME_END = "frame.end";
	public final static String EDIT_END = "edit.end";
	public final static String DOCUMENT_END = "document.end";
	public final static String ELEMENT_END = "element.end";
	public final static String ATTRIBUTE_END = "attribute.end";
	
	//WML
	public final static String WML = "wml";
	/**
	 * WML_EXT is "wml.ext". The WML insert commands use the literal prefix "insert.wml." and do
	 * not derive from WML.
	 */
	public final static String WML_EXT = WML+".ext";
	public final static String INSERT_WML_CARD = "insert.wml.card";
	public final static String INSERT_WML_DO= "insert.wml.do";
	public final static String INSERT_WML_ANCHOR= "insert.wml.anchor";
	public final static String INSERT_WML_ONEVENT= "insert.wml.onevent";
	public final static String WML_CARD = "wml.card";
	/**
	 * REMOVE_WML_CARD starts with "remove." and the move ids start with "move.", so they share no
	 * prefix with the "wml." or "insert.wml." ids.
	 */
	public final static String REMOVE_WML_CARD = "remove.wml.card";
	public final static String WML_TAGS = "wml.tags";
	/**
	 * Written as a literal, but its value "wml.tags.ext" is the same as WML_TAGS + ".ext". If
	 * WML_TAGS changes, this line must be edited by hand to keep the pattern.
	 */
	public final static String WML_TAGS_EXT = "wml.tags.ext";
	public final static String MOVE_WML_CARD_BACKWARD = "move.wml.card.backward";
	public final static String MOVE_WML_CARD_FORWARD = "move.wml.card.forward";
	/**
	 * MOVE_WML_CARD is "move.wml.card", a prefix of both direction ids above it, so only exact
	 * matching keeps the three apart.
	 */
	public final static String MOVE_WML_CARD = "move.wml.card";
	
	
	
	/** Action for nothing */
	public final static String NOP 					= "com.ibm.etools.webedit.editor.actions.Nop";
	/** Action for InsertCtrlSpace */
	public final static String INSERT_CTRL_SPACE	= "com.ibm.etools.webedit.editor.actions.InsertCtrlSpace";
	
	/** Snippet */
	public final static String ADD_TO_SNIPPETS = "snippets.add";
}
