/*
 * Holds only string constants used as identifiers, arranged under the menu headings given in its
 * own comments. Most ids are built by joining shorter constants with dots, so a child id starts
 * with its parent's segments; for example INSERT + "." + IMAGE_FILE + ".fromfile" gives
 * insert.imagefile.fromfile. Every constant whose name ends in _EXT is its base id followed by
 * .ext. Nine edit ids, undo through bookmark, are read from Eclipse's ActionFactory and
 * IDEActionFactory when the interface initializes rather than written as literals. All values are
 * plain strings, so the compiler cannot catch a mismatch between an id here and the same text
 * written elsewhere.
 */
package com.ibm.etools.webedit.core.actions;

import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;

/**
 *
 * String constants for actions
 */
public interface ActionConstants {
	/**
	 * A bare literal with no menu prefix; its text is the same as the workbench's standard
	 * additions group name.
	 */
	public static final String ADDITIONS = "additions";



	// File menu
	public static final String SAVE_FRAME			= "saveframe";
	/**
	 * Resolves to saveframe.ext. Both operands are compile-time constants, so the whole value is
	 * one too and javac copies the text into every class that reads it; after SAVE_FRAME changes,
	 * those classes must be recompiled to see the new value.
	 */
	public static final String SAVE_FRAME_EXT		= SAVE_FRAME + ".ext";
	/**
	 * Written out as a literal under a file. prefix instead of being built from SAVE_FRAME, so
	 * renaming SAVE_FRAME leaves this id and the next two unchanged.
	 */
	public static final String SAVE_ACTIVE_FRAME	= "file.saveactiveframe";
	public static final String SAVE_ACTIVE_FRAME_AS	= "file.saveactiveframeas";
	public static final String SAVE_ACTIVE_SUBMODEL	= "file.saveacthivesubmodel";

	/**
	 * Has no menu prefix, unlike the file. ids just above, so it shares a flat namespace with
	 * other bare ids such as misc and toolbar.
	 */
	public static final String PROPERTIES			= "properties";

	
	// Edit Menu
	public static final String UNDO							= ActionFactory.UNDO.getId();
	/**
	 * Like UNDO above, taken from getId() on a workbench ActionFactory entry. A method call is not
	 * a constant expression, so each of these fields is assigned when the interface initializes,
	 * is not inlined into callers, and cannot be used as a case label in a switch over strings.
	 */
	public static final String REDO							= ActionFactory.REDO.getId();
	public static final String CUT							= ActionFactory.CUT.getId();
	public static final String COPY							= ActionFactory.COPY.getId();
	/**
	 * Bare parent id; COPY_ATTRIBUTES_EXT below turns it into copyattributes.ext.
	 */
	public static final String COPY_ATTRIBUTES				= "copyattributes";
	public static final String COPY_ATTRIBUTES_EXT			= COPY_ATTRIBUTES + ".ext";
	/**
	 * The literal repeats the copyattributes segment by hand under edit. rather than joining
	 * COPY_ATTRIBUTES, so changing COPY_ATTRIBUTES does not alter this id or the one below.
	 */
	public static final String TEXT_ATTRIBUTES				= "edit.copyattributes.textattributes";
	public static final String BACKGROUND_AND_TEXT_COLORS	= "edit.copyattributes.backgroundandtextcolors";
	/**
	 * Workbench paste id; the paste-as family that follows is local text, so PASTE_AS_HTML is
	 * edit.pasteas.html and does not contain the value of PASTE.
	 */
	public static final String PASTE						= ActionFactory.PASTE.getId();
	public static final String PASTE_AS						= "pasteas";
	/**
	 * Evaluates to pasteas.ext, while the two children below use the longer edit.pasteas. prefix
	 * written out in full.
	 */
	public static final String PASTE_AS_EXT					= PASTE_AS + ".ext";
	public static final String PASTE_AS_HTML				= "edit.pasteas.html";
	public static final String PASTE_AS_TEXT				= "edit.pasteas.text";
	public static final String DELETE						= ActionFactory.DELETE.getId();
	public static final String REMOVE_TAG					= "edit.removetag";
	public static final String SELECT_ALL					= ActionFactory.SELECT_ALL.getId();
	public static final String FIND							= ActionFactory.FIND.getId();
	/**
	 * The only id taken from IDEActionFactory, which lives in the org.eclipse.ui.ide bundle, so
	 * this interface needs that bundle as well as org.eclipse.ui in order to load.
	 */
	public static final String BOOKMARK						= IDEActionFactory.BOOKMARK.getId();
	
	/**
	 * Bare id that sits beside the separate link and image parents; nothing in this file builds
	 * other ids from it.
	 */
	public static final String LINK_AND_IMAGE				= "linkandimage";
	public static final String LINK							= "link";	
	/**
	 * Gives link.ext; the two link children below are literals under edit.link. and do not include
	 * this value.
	 */
	public static final String LINK_EXT						= LINK + ".ext";
	public static final String EDIT_LINK					= "edit.link.editlink";
	public static final String REMOVE_LINK					= "edit.link.removelink";
	public static final String IMAGE						= "image";
	/**
	 * Gives image.ext. IMAGE is also reused further down, where INSERT + "." + IMAGE + ".pulldown"
	 * forms insert.image.pulldown.
	 */
	public static final String IMAGE_EXT					= IMAGE + ".ext";
	public static final String EDIT_IMAGE					= "edit.image.editimage";
	public static final String EDIT_IMAGE_WITH_WEBART_DESIGNER		= "edit.image.editwithwebartdesigner";
	public static final String EDIT_IMAGE_WITH_ANIMATEDGIF_DESIGNER	= "edit.image.editwithanimatedgifdesigner";
	/**
	 * The image-map and rollover ids follow one pattern: a bare parent literal, then children
	 * written out under edit.image.
	 */
	public static final String IMAGE_MAP					= "imagemap";
	public static final String EDIT_IMAGE_MAP				= "edit.image.editimagemap";
	public static final String DELETE_IMAGE_MAP				= "edit.image.deleteimagemap";
	public static final String ROLLOVER_EFFECT				= "rollovereffect";
	public static final String SETUP_ROLLOVER_EFFECT		= "edit.image.setuprollovereffect";
	public static final String REMOVE_ROLLOVER_EFFECT		= "edit.image.removerollovereffect";

	/**
	 * Another bare grouping id; the open-on-selection entry below lives under edit. while its
	 * parent sourcerelated has no prefix.
	 */
	public static final String SOURCE_RELATED				= "sourcerelated";
	public static final String OPEN_ON_SELECTION		= "edit.openonselection";
	/**
	 * Parent for the style, event and script entries, each a literal under edit. with no segment
	 * taken from this value.
	 */
	public static final String STYLE_EVENT_SCRIPTS			= "styleeventscripts";
	public static final String EDIT_STYLE					= "edit.editstyle";
	public static final String EDIT_EVENT					= "edit.editevent";
	public static final String EDIT_SCRIPTS					= "edit.editscripts";

	/**
	 * Two edit. ids and a bare misc id, none of which has children defined in this file.
	 */
	public static final String CONTROL_PROPERTIES			= "edit.controlproperties";
	public static final String ATTRIBUTES				= "edit.attributes";
	public static final String MISC						= "misc";

	/**
	 * Annotation family: ANNOTATE_EXT gives annotate.ext, while the seven actions below are
	 * literals under edit.annotate. and must each be edited by hand if that prefix changes.
	 */
	public static final String ANNOTATE                     = "annotate";
	public static final String ANNOTATE_EXT                 = ANNOTATE + ".ext";
    public static final String SET_REMOVE_REGION            = "edit.annotate.setremoveregion";
    public static final String SET_KEEP_REGION              = "edit.annotate.setkeepregion";
    public static final String SET_TEXT_REPLACEMENT         = "edit.annotate.settextreplacement";
    public static final String SET_GENERAL_ANNOTATION       = "edit.annotate.setgeneralannotation";
    public static final String EDIT_ANNOTATION              = "edit.annotate.editannotation";
    public static final String REMOVE_ANNOTATION            = "edit.annotate.removeannotation";
    public static final String REMOVE_ALL_ANNOTATIONS           = "edit.annotate.removeallannotaions";

	/**
	 * The start and end ids share the edit.embeddeddocument prefix with the parent below, so the
	 * parent's text begins every id in this block, e.g. edit.embeddeddocument.startediting.
	 */
	public static final String EMBEDDED_DOCUMENT_START	=	"edit.embeddeddocument.start";
	public static final String EMBEDDED_DOCUMENT		=	"edit.embeddeddocument";
	/**
	 * Evaluates to edit.embeddeddocument.ext, the one embedded-document id built by concatenation
	 * rather than written out.
	 */
	public static final String EMBEDDED_DOCUMENT_EXT	=	EMBEDDED_DOCUMENT + ".ext";
	public static final String EDIT_EMBEDDED_DOCUMENT	=	"edit.embeddeddocument.startediting";
	public static final String END_EDIT_OF_EMBEDDED_DOCUMENT	=	"edit.embeddeddocument.endediting";
	public static final String SWITCH_ACTIVE_DOCUMENT	=	"edit.embeddeddocument.switchactivedoc";
	public static final String EMBEDDED_DOCUMENT_END	=	"edit.embeddeddocument.end";
	/**
	 * Toolbar parent: TOOLBAR_EXT, TOOLBAR_RESET, TOOLBAR_SHOW_ALL and TOOLBAR_HIDE_ALL are
	 * derived from it, e.g. toolbar.show.all.
	 */
	public static final String TOOLBAR			= "toolbar";
	public static final String TOOLBAR_EXT		= TOOLBAR + ".ext";
	public static final String TOOLBAR_RESET			= TOOLBAR + ".reset";
	public static final String TOOLBAR_SHOW_ALL			= TOOLBAR + ".show.all";
	public static final String TOOLBAR_HIDE_ALL			= TOOLBAR + ".hide.all";

	/**
	 * Each toolbar block from here on has the same layout: a short toolbar.<name>.start id, a
	 * package-qualified group id, optional item ids, and a toolbar.<name>.end id; only the group
	 * id has the long form.
	 */
	public static final String TOOLBAR_EDIT_START		= "toolbar.edit.start";
	/**
	 * Package-qualified, so unlike its start and end neighbours it does not begin with toolbar.
	 * and a test for that prefix would not match it.
	 */
	public static final String TOOLBAR_EDIT				= "com.ibm.etools.webedit.editor.toolbar.edit";
	/**
	 * Item ids inside the edit block are literals; toolbar.edit.undo is separate text from the
	 * workbench UNDO id above.
	 */
	public static final String TOOLBAR_EDIT_UNDO		= "toolbar.edit.undo";
	public static final String TOOLBAR_EDIT_ATTRIBUTES	= "toolbar.edit.attributes";
	public static final String TOOLBAR_EDIT_END			= "toolbar.edit.end";

	/**
	 * The view block has no item ids between its start and end.
	 */
	public static final String TOOLBAR_VIEW_START		= "toolbar.view.start";
	public static final String TOOLBAR_VIEW				= "com.ibm.etools.webedit.editor.toolbar.view";
	public static final String TOOLBAR_VIEW_END			= "toolbar.view.end";

	public static final String TOOLBAR_INSERT_START		= "toolbar.insert.start";
	public static final String TOOLBAR_INSERT			= "com.ibm.etools.webedit.editor.toolbar.insert";
	/**
	 * toolbar.insert.link is distinct text from INSERT_LINK (insert.link) further down; neither is
	 * derived from the other.
	 */
	public static final String TOOLBAR_INSERT_LINK		= "toolbar.insert.link";
	public static final String TOOLBAR_INSERT_LOGO		= "toolbar.insert.logo";
	public static final String TOOLBAR_INSERT_END		= "toolbar.insert.end";

	public static final String TOOLBAR_FORM_START					= "toolbar.form.start";
	public static final String TOOLBAR_FORM							= "com.ibm.etools.webedit.editor.toolbar.form";
	public static final String TOOLBAR_FORM_INSERT_RADIO_BUTTON		= "toolbar.form.insert.radio.button";
	public static final String TOOLBAR_FORM_INSERT_TEXTAREA			= "toolbar.form.insert.textarea";
	public static final String TOOLBAR_FORM_INSERT_LISTBOX			= "toolbar.form.insert.listbox";
	public static final String TOOLBAR_FORM_END						= "toolbar.form.end";

	public static final String TOOLBAR_JSP_START						= "toolbar.jsp.start";
	public static final String TOOLBAR_JSP								= "com.ibm.etools.webedit.editor.toolbar.jsp";
	/**
	 * JSP toolbar items are literals under toolbar.jsp.; they parallel the jsp. ids further down
	 * without being built from them.
	 */
	public static final String TOOLBAR_JSP_INSERT_SCRIPTLET				= "toolbar.jsp.insert.scriptlet";
	public static final String TOOLBAR_JSP_INCLUDE						= "toolbar.jsp.include";
	public static final String TOOLBAR_JSP_CUSTOM               = "toolbar.jsp.custom";
	public static final String TOOLBAR_JSP_PREFERENCE_ICON      = "toolbar.jsp.preference.icon";
	public static final String TOOLBAR_JSP_INSERT_DYNAMIC_PROPERTY	= "toolbar.jsp.insert.dynamic.property";
	public static final String TOOLBAR_JSP_END							= "toolbar.jsp.end";

	public static final String TOOLBAR_FORMAT_START					= "toolbar.format.start";
	public static final String TOOLBAR_FORMAT						= "com.ibm.etools.webedit.editor.toolbar.format";

	public static final String TOOLBAR_FORMAT_BIDI_END				= "toolbar.format.bidi.end";

	/**
	 * Format toolbar items are plain literals under toolbar.format., some with a further segment
	 * such as align or font.
	 */
	public static final String TOOLBAR_FORMAT_ALIGN_LEFT			= "toolbar.format.align.left";
	public static final String TOOLBAR_FORMAT_ALIGN_TOP				= "toolbar.format.align.top";
	public static final String TOOLBAR_FORMAT_B						= "toolbar.format.b";
	public static final String TOOLBAR_FORMAT_FONT_INCREASE_SIZE	= "toolbar.format.font.increase.size";
	public static final String TOOLBAR_FORMAT_DECREASE_INDENT		= "toolbar.format.font.decrease.indent";

	public static final String TOOLBAR_FORMAT_END					= "toolbar.format.end";

	/**
	 * The paragraph, font, style, table, frame and tools blocks follow the same start, group, end
	 * layout; of these only the table block adds item ids.
	 */
	public static final String TOOLBAR_PARAGRAPH_START	= "toolbar.paragraph.start";
	public static final String TOOLBAR_PARAGRAPH		= "com.ibm.etools.webedit.editor.toolbar.paragraph";
	public static final String TOOLBAR_PARAGRAPH_END	= "toolbar.paragraph.end";

	public static final String TOOLBAR_FONT_START	= "toolbar.font.start";
	public static final String TOOLBAR_FONT			= "com.ibm.etools.webedit.editor.toolbar.font";
	public static final String TOOLBAR_FONT_END		= "toolbar.font.end";

	public static final String TOOLBAR_STYLE_START	= "toolbar.style.start";
	public static final String TOOLBAR_STYLE		= "com.ibm.etools.webedit.editor.toolbar.style";
	public static final String TOOLBAR_STYLE_END	= "toolbar.style.end";

	public static final String TOOLBAR_TABLE_START					= "toolbar.table.start";
	public static final String TOOLBAR_TABLE						= "com.ibm.etools.webedit.editor.toolbar.table";
	/**
	 * Table toolbar items reuse wording from the table menu ids but not their text: this is
	 * toolbar.table.delete.row whereas TABLE_DELETE_ROW is table.deleterow.
	 */
	public static final String TOOLBAR_TABLE_DELETE_ROW				= "toolbar.table.delete.row";
	public static final String TOOLBAR_TABLE_JOIN_CELL_ON_RIGHT		= "toolbar.table.join.cell.on.right";
	public static final String TOOLBAR_TABLE_SPLIT_CELL_INTO_COLUMNS	= "toolbar.table.split.cell.into.columns";
	public static final String TOOLBAR_TABLE_END					= "toolbar.table.end";

	public static final String TOOLBAR_FRAME_START	= "toolbar.frame.start";
	public static final String TOOLBAR_FRAME		= "com.ibm.etools.webedit.editor.toolbar.frame";
	public static final String TOOLBAR_FRAME_END	= "toolbar.frame.end";

	public static final String TOOLBAR_TOOLS_START	= "toolbar.tools.start";
	public static final String TOOLBAR_TOOLS		= "com.ibm.etools.webedit.editor.toolbar.tools";
	public static final String TOOLBAR_TOOLS_END	= "toolbar.tools.end";

	/**
	 * Root segment for the insert menu; every id named INSERT_ from here to the freelayout section
	 * begins with this text, and INSERT_EXT is insert.ext.
	 */
	public static final String INSERT									= "insert";
	public static final String INSERT_EXT								= INSERT + ".ext";
	/**
	 * A literal equal to INSERT + ".link"; INSERT_LINK_ANCHOR extends it to insert.link.anchor, so
	 * the anchor id follows any change to this literal but not to INSERT.
	 */
	public static final String INSERT_LINK								= "insert.link";
	public static final String INSERT_LINK_ANCHOR						= INSERT_LINK + ".anchor";
	public static final String LINK_INSERTION_WIZARD					= "insert.linkinsertionwizard";

	/**
	 * Bare parent whose value is also the middle segment of the three image insert ids below, e.g.
	 * insert.imagefile.fromurl.
	 */
	public static final String IMAGE_FILE								= "imagefile";
	public static final String IMAGE_FILE_EXT							= IMAGE_FILE + ".ext";
	public static final String INSERT_IMAGE_FROM_FILE					= INSERT + "." + IMAGE_FILE + ".fromfile";
	public static final String INSERT_IMAGE_FROM_GALLERY				= INSERT + "." + IMAGE_FILE + ".fromgallery";
	public static final String INSERT_IMAGE_FROM_URL					= INSERT + "." + IMAGE_FILE + ".fromurl";
	/**
	 * Same pattern with backgroundimagefile as the middle segment, giving
	 * insert.backgroundimagefile.fromgallery for the gallery variant.
	 */
	public static final String BACKGROUND_IMAGE_FILE					= "backgroundimagefile";
	public static final String BACKGROUND_IMAGE_FILE_EXT				= BACKGROUND_IMAGE_FILE + ".ext";
	public static final String INSERT_BACKGROUND_IMAGE_FILE_FROM_FILE	= INSERT + "." + BACKGROUND_IMAGE_FILE + ".fromfile";
	public static final String INSERT_BACKGROUND_IMAGE_FILE_FROM_GALLERY= INSERT + "." + BACKGROUND_IMAGE_FILE + ".fromgallery";
	/**
	 * Photograph family: five children of the form insert.photograph.<item>, for instance
	 * insert.photograph.checkerboard.image, which has two trailing segments.
	 */
	public static final String PHOTOGRAPH								= "photograph";
	public static final String PHOTOGRAPH_EXT							= PHOTOGRAPH + ".ext";
	public static final String INSERT_PHOTOGRAPH_INSERTION_WIZARD		= INSERT + "." + PHOTOGRAPH + ".insertionwizard";
	public static final String INSERT_PHOTOGRAPH_ALBUM					= INSERT + "." + PHOTOGRAPH + ".album";
	public static final String INSERT_PHOTOGRAPH_SLIDE_SHOW				= INSERT + "." + PHOTOGRAPH + ".slideshow";
	public static final String INSERT_PHOTOGRAPH_THUMBNAIL				= INSERT + "." + PHOTOGRAPH +".thumbnail";
	public static final String INSERT_PHOTOGRAPH_CHECKERBOARD_IMAGE		= INSERT + "." + PHOTOGRAPH +".checkerboard.image";
	/**
	 * Background music children resolve to insert.backgroundmusic.fromfile and
	 * insert.backgroundmusic.fromgallery.
	 */
	public static final String BACKGROUND_MUSIC							= "backgroundmusic";
	public static final String BACKGROUND_MUSIC_EXT						= BACKGROUND_MUSIC + ".ext";
	public static final String INSERT_BACKGROUND_MUSIC_FROM_FILE		= INSERT + "." + BACKGROUND_MUSIC + ".fromfile";
	public static final String INSERT_BACKGROUND_MUSIC_FROM_GALLERY		= INSERT + "." + BACKGROUND_MUSIC + ".fromgallery";
	/**
	 * These three hang directly off insert with no grouping segment, e.g. insert.logo.
	 */
	public static final String INSERT_ROLLOVER_IMAGE					= INSERT + ".rolloverimage";
	public static final String INSERT_LOGO								= INSERT + ".logo";
	public static final String INSERT_PHOTO_FRAME						= INSERT + ".photoframe";
	
	/**
	 * PARAGRAPH_LIST is a bare id; the paragraph children below are built as INSERT + "." +
	 * PARAGRAPH + "." + tag.
	 */
	public static final String PARAGRAPH_LIST	= "paragraphlist";
	public static final String PARAGRAPH		= "paragraph";
	public static final String PARAGRAPH_EXT	= PARAGRAPH + ".ext";
	public static final String INSERT_P			= INSERT + "." + PARAGRAPH + ".p";
	/**
	 * Shared h segment: INSERT_H1 becomes insert.paragraph.h1, and the CHANGE_PARAGRAPH_H ids
	 * further down reuse it to form format.changeparagraph.h1 through h6.
	 */
	public static final String H				="h";
	public static final String INSERT_H1		= INSERT + "." + PARAGRAPH + "." + H + "1";
	public static final String INSERT_H2		= INSERT + "." + PARAGRAPH + "." + H + "2";
	public static final String INSERT_H3		= INSERT + "." + PARAGRAPH + "." + H + "3";
	public static final String INSERT_H4		= INSERT + "." + PARAGRAPH + "." + H + "4";
	public static final String INSERT_H5		= INSERT + "." + PARAGRAPH + "." + H + "5";
	public static final String INSERT_H6		= INSERT + "." + PARAGRAPH + "." + H + "6";
	/**
	 * ADDRESS is shared by INSERT_ADDRESS here (insert.paragraph.address) and
	 * CHANGE_PARAGRAPH_ADDRESS later; blockquote and pre are inlined as literals in both places
	 * instead.
	 */
	public static final String ADDRESS			= "address";
	public static final String INSERT_ADDRESS	= INSERT + "." + PARAGRAPH + "." + ADDRESS;
	public static final String INSERT_BLOCKQUOTE= INSERT + "." + PARAGRAPH + "." + "blockquote";
	public static final String INSERT_PRE		= INSERT + "." + PARAGRAPH + "." + "pre";

	public static final String LIST		= "list";
	public static final String LIST_EXT	= LIST + ".ext";
	/**
	 * List ids resolve to insert.list.ul, insert.list.ol and insert.list.dl.
	 */
	public static final String INSERT_UL= INSERT + "." + LIST + "." + "ul";
	public static final String INSERT_OL= INSERT + "." + LIST + "." + "ol";
	public static final String INSERT_DL= INSERT + "." + LIST + "." + "dl";

	/**
	 * Table and horizontal-rule inserts sit directly under insert: insert.table and insert.hr.
	 */
	public static final String INSERT_TABLE	= INSERT + ".table";
	public static final String INSERT_HR	= INSERT + ".hr";

	/**
	 * FORM is only a segment; INSERT_FORM becomes insert.formandinputfields.form, and every
	 * INSERT_ id in this block shares the insert.formandinputfields. prefix.
	 */
	public static final String FORM									= "form";
	public static final String FORM_AND_INPUT_FIELDS				= "formandinputfields";
	public static final String FORM_AND_INPUT_FIELDS_EXT			= FORM_AND_INPUT_FIELDS + ".ext";
	public static final String INSERT_FORM							= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + FORM;
	public static final String SUBMIT_BUTTON						= "submitbutton";
	public static final String INSERT_SUBMIT_BUTTON					= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + SUBMIT_BUTTON;
	public static final String INSERT_RESET_BUTTON					= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "resetbutton";
	public static final String INSERT_IMAGE_BUTTON					= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "imagebutton";
	public static final String INSERT_GENERAL_BUTTON				= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "generalbutton";
	public static final String INSERT_EXTENDED_BUTTON				= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "extendedbutton";
	/**
	 * SUBMIT_BUTTON, RADIO_BUTTON, TEXTAREA and LISTBOX double as the last segment of their insert
	 * ids, e.g. insert.formandinputfields.radiobutton; the other fields use inline literals.
	 */
	public static final String RADIO_BUTTON							= "radiobutton";
	public static final String INSERT_RADIO_BUTTON					= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + RADIO_BUTTON;
	public static final String INSERT_CHECKBOX						= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "checkbox";
	public static final String TEXTAREA								= "textarea";
	public static final String INSERT_TEXTAREA						= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + TEXTAREA;
	public static final String INSERT_TEXTFIELD						= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "textfield";
	public static final String INSERT_FILESELECTIONFIELD			= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "fileselectionfield";
	public static final String LISTBOX								= "listbox";
	public static final String INSERT_LISTBOX						= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + LISTBOX;
	public static final String INSERT_OPTION_MENU					= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "optionmenu";
	public static final String INSERT_FIELDSET						= INSERT + "." + FORM_AND_INPUT_FIELDS + "." + "fieldset";

	/**
	 * Dynamic elements: children are insert.dynamicelements.<item>, e.g.
	 * insert.dynamicelements.dynamicloop, while INSERT_DTC is the shorter insert.dtc.
	 */
	public static final String DYNAMIC								= "dynamic";
	public static final String DYNAMIC_ELEMENTS						= "dynamicelements";
	public static final String DYNAMIC_ELEMENTS_EXT					= DYNAMIC_ELEMENTS + ".ext";
	public static final String INSERT_DYNAMIC_PROPERTY				= INSERT + "." + DYNAMIC_ELEMENTS + "." + "dynamicproperty";
	public static final String INSERT_DYNAMIC_IMAGE					= INSERT + "." + DYNAMIC_ELEMENTS + "." + "dynamicimage";
	public static final String DYNAMIC_TEXT							= "dynamictext";
	public static final String INSERT_DYNAMIC_TEXT					= INSERT + "." + DYNAMIC_ELEMENTS + "." + DYNAMIC_TEXT;
	public static final String INSERT_DYNAMIC_LOOP					= INSERT + "." + DYNAMIC_ELEMENTS + "." + "dynamicloop";
	public static final String INSERT_DTC							= INSERT + ".dtc";

	public static final String INSERT_SCRIPT						= INSERT + ".script";

	public static final String LAYOUT_FRAME							= "layoutframe";
	/**
	 * Evaluates to insert.layoutframe.
	 */
	public static final String INSERT_LAYOUT_FRAME					= INSERT + "." + LAYOUT_FRAME;

	public static final String BR									= "br";
	/**
	 * Evaluates to insert.br.
	 */
	public static final String INSERT_BR							= INSERT + "." + BR;
	public static final String SPECIAL_CHARACTER					= "specialcharacter";
	public static final String INSERT_SPECIAL_CHARACTER				= INSERT + "." + SPECIAL_CHARACTER;
	/**
	 * Built from another derived constant, so it nests three levels as
	 * insert.specialcharacter.nbsp and follows any change to INSERT or SPECIAL_CHARACTER.
	 */
	public static final String INSERT_SPECIAL_CHARACTER_NBSP		= INSERT_SPECIAL_CHARACTER + "." + "nbsp";
	public static final String INSERT_FILE							= INSERT + ".file";
	public static final String INSERT_KEYWORD						= INSERT + ".keyword";
	/**
	 * Literal rather than built from INSERT, so a change to INSERT would not reach it or
	 * INSERT_DATE_AND_TIME below, which equals INSERT + "." + DATE_AND_TIME but is written out.
	 */
	public static final String INSERT_HTML_TAG						= "insert.htmltag";
	public static final String DATE_AND_TIME						= "dateandtime";
	public static final String INSERT_DATE_AND_TIME					= "insert.dateandtime";
	public static final String SSI									= "ssi";
	public static final String SSI_EXT								= SSI + ".ext";
	/**
	 * Server-side include ids each resolve to insert.ssi.<directive>, e.g. insert.ssi.flastmod;
	 * SSI_EXT gives ssi.ext.
	 */
	public static final String INSERT_SSI_INCLUDE					= INSERT + "." + SSI + ".include";
	public static final String INSERT_SSI_EXEC						= INSERT + "." + SSI + ".exec";
	public static final String INSERT_SSI_FLASTMOD					= INSERT + "." + SSI + ".flastmod";
	public static final String INSERT_SSI_FSIZE						= INSERT + "." + SSI + ".fsize";
	public static final String INSERT_SSI_ECHO						= INSERT + "." + SSI + ".echo";
	public static final String INSERT_SSI_CONFIG					= INSERT + "." + SSI + ".config";


	public static final String OTHERS						= "others";
	public static final String OTHERS_EXT					= OTHERS + ".ext";
	/**
	 * Most ids here resolve to insert.others.<item>, e.g. insert.others.iframe; INSERT_SPAN_STYLE,
	 * INSERT_SPAN and INSERT_BDO skip the others segment and become insert.span.style, insert.span
	 * and insert.bdo.
	 */
	public static final String INSERT_APPLET				= INSERT + "." + OTHERS + ".applet";
	public static final String INSERT_HOTMEDIA				= INSERT + "." + OTHERS + ".hotmedia";
	public static final String INSERT_EMBED					= INSERT + "." + OTHERS + ".embed";
	public static final String INSERT_ACTIVEX_CONTROL		= INSERT + "." + OTHERS + ".activexcontrol";
	public static final String INSERT_OBJECT				= INSERT + "." + OTHERS + ".object";
	public static final String INSERT_IFRAME				= INSERT + "." + OTHERS + ".iframe";
	public static final String INSERT_MARQUEE               = INSERT + "." + OTHERS + ".marguee";
	public static final String INSERT_DIV					= INSERT + "." + OTHERS + ".div";
	public static final String INSERT_SPAN_STYLE			= INSERT + ".span.style";
	public static final String INSERT_SPAN				    = INSERT + ".span";
	public static final String INSERT_BDO			        = INSERT + ".bdo";
	public static final String COMMENT						= "comment";
	/**
	 * COMMENT supplies the last segment, giving insert.others.comment.
	 */
	public static final String INSERT_COMMENT				= INSERT + "." + OTHERS + "." + COMMENT;
	public static final String INSERT_HTML_SOURCE			= INSERT + "." + OTHERS + "." + "htmlsource";
	public static final String TABLE_OF_CONTENTS			= "tableofcontents";
	/**
	 * Literal equal to INSERT + "." + OTHERS + "." + TABLE_OF_CONTENTS but written out, so it does
	 * not follow changes to those constants.
	 */
	public static final String INSERT_TABLE_OF_CONTENTS		= "insert.others.tableofcontents";

//freelayout
	public static final String FREELAY_TABLE_CELL		    = "freelayout.table.cell";
	/**
	 * Freelayout ids are literals; FREELAY_TABLE_CELL has no insert prefix while its two insert
	 * siblings do.
	 */
	public static final String INSERT_FREELAY_TABLE		    = "insert.freelayout.table";
	public static final String INSERT_FREELAY_CELL			= "insert.freelayout.cell";

//JSP 
	public static final String JSP								= "jsp";
	/**
	 * Gives jsp.ext. The JSP ids that follow are literals beginning with jsp. rather than built
	 * from JSP, so changing JSP alters only this id and the parent itself.
	 */
	public static final String JSP_EXT							= JSP + ".ext";
//insert submenu
	public static final String JSP_INSERT_BEAN					= "jsp.insert.bean";

	// JSP VCT
	public static final String JSP_VCT                          = "jsp.vct";
	/**
	 * jsp.visualize.vct and jsp.show.embedded.fragment sit beside the jsp.vct parent rather than
	 * under it, since neither starts with jsp.vct.
	 */
	public static final String JSP_VISUALIZE_VCT                = "jsp.visualize.vct";
	public static final String JSP_SHOW_EMBEDDED_FRAGMENT       = "jsp.show.embedded.fragment";

	/**
	 * Several JSP ids from here come in pairs: a parent such as jsp.expression and an action under
	 * jsp.insert., e.g. jsp.insert.expression.
	 */
	public static final String JSP_EXPRESSION					= "jsp.expression";
	public static final String JSP_INSERT_EXPRESSION			= "jsp.insert.expression";

	public static final String JSP_INSERT_SCRIPTLET				= "jsp.insert.scriptlet";
	public static final String JSP_INSERT_DECLARATION			= "jsp.insert.declaration";

	public static final String JSP_INCLUDE						= "jsp.include";
	public static final String JSP_INSERT_INCLUDE				= "jsp.insert.include";
	
	public static final String JSP_INSERT_GET_PROPERTY			= "jsp.insert.getproperty";
	
	public static final String JSP_INSERT_SET_PROPERTY			= "jsp.insert.setproperty";
	
	public static final String JSP_INSERT_FORWARD				= "jsp.insert.forward";
	
	public static final String JSP_INSERT_PLUGIN				= "jsp.insert.plugin";
	
	public static final String JSP_CUSTOM                                       = "jsp.custom";
	public static final String JSP_INSERT_CUSTOM                                = "jsp.insert.custom";

	public static final String JSP_COMMENT						= "jsp.comment";
	public static final String JSP_INSERT_COMMENT				= "jsp.insert.comment";

	/**
	 * Pair for the include directive: jsp.include.directive and jsp.insert.include.directive;
	 * jsp.include above is a text prefix of the first.
	 */
	public static final String JSP_INCLUDE_DIRECTIVE			= "jsp.include.directive";
	public static final String JSP_INSERT_INCLUDE_DIRECTIVE		= "jsp.insert.include.directive";

	/**
	 * Literal jsp.preference.icon; the toolbar has its own separate toolbar.jsp.preference.icon.
	 */
	public static final String JSP_PREFERENCE_ICON              = "jsp.preference.icon";

	public static final String FORMAT					= "format";
	/**
	 * Gives format.ext; FORMAT is the root for the emphasis, style, alignment, indent, direction
	 * and paragraph ids below.
	 */
	public static final String FORMAT_EXT				= FORMAT + ".ext";

	/**
	 * Physical emphasis: the value is physicalemphasis, and each child is FORMAT + "." + that +
	 * "." + tag, e.g. format.physicalemphasis.b.
	 */
	public static final String PHISYCAL_EMPHASIS		= "physicalemphasis";
	public static final String PHISYCAL_EMPHASIS_EXT	= PHISYCAL_EMPHASIS + ".ext";
	public static final String FORMAT_B					= FORMAT + "." + PHISYCAL_EMPHASIS + ".b";
	public static final String FORMAT_I					= FORMAT + "." + PHISYCAL_EMPHASIS + ".i";
	public static final String FORMAT_U					= FORMAT + "." + PHISYCAL_EMPHASIS + ".u";
	public static final String FORMAT_TT				= FORMAT + "." + PHISYCAL_EMPHASIS + ".tt";
	public static final String FORMAT_S					= FORMAT + "." + PHISYCAL_EMPHASIS + ".s";
	public static final String FORMAT_BLINK				= FORMAT + "." + PHISYCAL_EMPHASIS + ".blink";
	public static final String FORMAT_SUP				= FORMAT + "." + PHISYCAL_EMPHASIS + ".sup";
	public static final String FORMAT_SUB				= FORMAT + "." + PHISYCAL_EMPHASIS + ".sub";
	public static final String FORMAT_SPAN				= FORMAT + "." + PHISYCAL_EMPHASIS + ".span";

	/**
	 * Logical emphasis children follow the same scheme, e.g. format.logicalemphasis.strong.
	 */
	public static final String LOGICAL_EMPHASIS			= "logicalemphasis";
	public static final String LOGICAL_EMPHASIS_EXT		= LOGICAL_EMPHASIS + ".ext";
	public static final String FORMAT_EM				= FORMAT + "." + LOGICAL_EMPHASIS + ".em";
	public static final String FORMAT_STRONG			= FORMAT + "." + LOGICAL_EMPHASIS + ".strong";
	public static final String FORMAT_CODE				= FORMAT + "." + LOGICAL_EMPHASIS + ".code";
	public static final String FORMAT_SAMP				= FORMAT + "." + LOGICAL_EMPHASIS + ".samp";
	public static final String FORMAT_KBD				= FORMAT + "." + LOGICAL_EMPHASIS + ".kbd";
	public static final String FORMAT_VAR				= FORMAT + "." + LOGICAL_EMPHASIS + ".var";
	public static final String FORMAT_DFN				= FORMAT + "." + LOGICAL_EMPHASIS + ".dfn";
	public static final String FORMAT_CITE				= FORMAT + "." + LOGICAL_EMPHASIS + ".cite";
	/**
	 * Single-segment format ids: format.font here and format.removeformat below.
	 */
	public static final String FORMAT_FONT				= FORMAT + ".font";
	public static final String REMOVE_FORMAT			= FORMAT + "." + "removeformat";
	public static final String FORMAT_STYLE				= FORMAT + ".style";
	/**
	 * Resolves to format.style.ext, a two-level derivation from FORMAT.
	 */
	public static final String FORMAT_STYLE_EXT			= FORMAT_STYLE + ".ext";
	public static final String FORMAT_APPLY_CLASS		= FORMAT + ".applyclass";
	/**
	 * Resolves to format.applyclass.ext.
	 */
	public static final String FORMAT_APPLY_CLASS_EXT	= FORMAT_APPLY_CLASS + ".ext";
	public static final String FORMAT_CLASS_NOT_SPECIFIED= FORMAT + ".classnotspecified";
	public static final String FORMAT_APPLICABLE_CLASSES= FORMAT + ".applicableclasses";
	/**
	 * Unlike every other id here, the value ends in a dot, format.class., so appending a suffix
	 * yields format.class.<suffix> with no extra separator.
	 */
	public static final String FORMAT_CLASS	= FORMAT + ".class.";
	/**
	 * Style-rule and link-to ids are single segments after format., e.g. format.addstylerule and
	 * format.linktonewss.
	 */
	public static final String FORMAT_STYLE_RULE		= FORMAT + ".stylerule";
	public static final String FORMAT_ADD_STYLE_RULE	= FORMAT + ".addstylerule";
	public static final String FORMAT_EDIT_STYLE_RULE	= FORMAT + ".editstylerule";
	public static final String FORMAT_LINK_TO			= FORMAT + ".linkto";
	public static final String FORMAT_LINK_TO_SS		= FORMAT + ".linktoss";
	public static final String FORMAT_LINK_TO_NEW_SS	= FORMAT + ".linktonewss";
	/**
	 * Resolves to format.showappliedclass; the view variant below appends view to the same
	 * segment, format.showappliedclassview.
	 */
	public static final String FORMAT_SHOW_APPLIED_STYLES = FORMAT + ".showappliedclass";
	public static final String FORMAT_SHOW_APPLIED_STYLES_VIEW = FORMAT + ".showappliedclassview";

	/**
	 * ALIGN_INDENT is bare; ALIGN gives align.ext, but its children go under format. rather than
	 * align., e.g. ALIGN_LEFT is format.align.left.
	 */
	public static final String ALIGN_INDENT			= "alignindent";
	public static final String ALIGN				= "align";
	public static final String ALIGN_EXT			= ALIGN + ".ext";
	public static final String ALIGN_LEFT			= FORMAT + "." + ALIGN + ".left";
	public static final String ALIGN_VERTICAL_CENTER= FORMAT + "." + ALIGN + ".verticalcenter";
	public static final String ALIGN_RIGHT			= FORMAT + "." + ALIGN + ".right";
	/**
	 * TOP is shared by ALIGN_TOP (format.align.top) and LAYOUT_ALIGN_TOP (table.layout.align.top);
	 * the other directions are inline literals.
	 */
	public static final String TOP					="top";
	public static final String ALIGN_TOP			= FORMAT + "." + ALIGN + "." + TOP;
	public static final String ALIGN_HORIZONTAL_CENTER= FORMAT + "." + ALIGN + ".horizontalcenter";
	public static final String ALIGN_BOTTOM			= FORMAT + "." + ALIGN + ".bottom";

	public static final String INDENT				= "indent";
	public static final String INDENT_EXT			= INDENT + ".ext";
	/**
	 * Resolves to format.indent.increase; DECREASE_INDENT below is format.indent.decrease, while
	 * INDENT_EXT is indent.ext.
	 */
	public static final String INCREASE_INDENT		= FORMAT + "." + INDENT + ".increase";
	public static final String DECREASE_INDENT		= FORMAT + "." + INDENT + ".decrease";

	public static final String DIRECTION			= "direction";
	public static final String DIRECTION_EXT		= DIRECTION + ".ext";
	/**
	 * Direction children skip the direction segment and use underscores: format.left_to_right and
	 * format.right_to_left.
	 */
	public static final String LEFT_TO_RIGHT		= FORMAT + "." + "left_to_right";
	public static final String RIGHT_TO_LEFT		= FORMAT + "." + "right_to_left";

	/**
	 * Three format ids at one level: format.paragraph, format.list and
	 * format.backgroundandtextcolors.
	 */
	public static final String FORMAT_PARAGRAPH= FORMAT + ".paragraph";
	public static final String FORMAT_LIST= FORMAT + ".list";
	public static final String FORMAT_BACKGROUND_AND_TEXT_COLORS= FORMAT + ".backgroundandtextcolors";

	/**
	 * Mixed case and without a format prefix, unlike its neighbours; String.equals is
	 * case-sensitive, so a match needs Layout.Tables.and.Cells exactly.
	 */
	public static final String FORMAT_FREELAY_TABLES= "Layout.Tables.and.Cells";
	
	public static final String TABLE						= "table";
	/**
	 * Gives table.ext; TABLE is the root for the table menu ids below and for the layout and
	 * pulldown ids later.
	 */
	public static final String TABLE_EXT					= TABLE + ".ext";
	public static final String CAPTION						= "caption";
	/**
	 * Resolves to table.insertcaption; CAPTION above is a separate bare id, not part of this
	 * value.
	 */
	public static final String TABLE_INSERT_CAPTION			= TABLE + "." + "insertcaption";
	/**
	 * ADD is used only by the two pulldown ids further down, e.g. table.add.row.pulldown, not by
	 * the add-row and add-column ids here, which use addrow and addcolumn.
	 */
	public static final String ADD							="add";
	public static final String ADD_ROW						= "addrow";
	public static final String ADD_ROW_EXT					= ADD_ROW + ".ext";
	/**
	 * Row children resolve to table.addrow.above, table.addrow.below and table.addrow.specify.
	 */
	public static final String TABLE_ADD_ROW_ABOVE			= TABLE + "." + ADD_ROW + ".above";
	public static final String TABLE_ADD_ROW_BELOW			= TABLE + "." + ADD_ROW + ".below";
	public static final String TABLE_ADD_ROW_SPECIFY		= TABLE + "." + ADD_ROW + ".specify";
	public static final String ADD_COLUMN					= "addcolumn";
	public static final String ADD_COLUMN_EXT				= ADD_COLUMN + ".ext";
	/**
	 * Column children follow suit, e.g. table.addcolumn.left.
	 */
	public static final String TABLE_ADD_COLUMN_LEFT		= TABLE + "." + ADD_COLUMN + ".left";
	public static final String TABLE_ADD_COLUMN_RIGHT		= TABLE + "." + ADD_COLUMN + ".right";
	public static final String TABLE_ADD_COLUMN_SPECIFY		= TABLE + "." + ADD_COLUMN + ".specify";
	/**
	 * Literal add.specify after table., giving table.add.specify, not derived from ADD.
	 */
	public static final String TABLE_ADD_SPECIFY			= TABLE + "." + "add.specify";
	public static final String SELECT						= "select";
	/**
	 * TABLE_SELECT is table.select; the row and column ids append with no dot, so they become
	 * table.selectrow and table.selectcolumn.
	 */
	public static final String TABLE_SELECT					= TABLE + "." + SELECT;
	public static final String TABLE_SELECT_ROW				= TABLE + "." + SELECT + "row";
	public static final String TABLE_SELECT_COLUMN			= TABLE + "." + SELECT + "column";
	public static final String TABLE_DELETE_ROW				= TABLE + "." + "deleterow";
	public static final String TABLE_DELETE_COLUMN			= TABLE + "." + "deletecolumn";
	public static final String DELETE_TABLE					= "deletetable";
	/**
	 * Resolves to table.deletetable.
	 */
	public static final String TABLE_DELETE_TABLE			= TABLE + "." + DELETE_TABLE;
	public static final String SPLIT						= "split";
	/**
	 * SPLIT joins its suffix with no dot: table.splitcellintorows, table.splitcellintocolumns,
	 * table.splitcellspecify. SPLIT is reused for SPLIT_FRAME below.
	 */
	public static final String TABLE_SPLIT_CELL_INTO_ROWS	= TABLE + "." + SPLIT + "cellintorows";
	public static final String TABLE_SPLIT_CELL_INTO_COLUMNS= TABLE + "." + SPLIT+"cellintocolumns";
	public static final String TABLE_SPLIT_CELL_SPECIFY		= TABLE + "." + SPLIT + "cellspecify";
	public static final String JOIN							= "join";
	/**
	 * JOIN and cell join directly into joincell; children add a dotted suffix, so
	 * TABLE_JOIN_CELL_WITH_ABOVE is table.joincell.withabove, and JOIN_CELL_EXT is joincell.ext.
	 */
	public static final String JOIN_CELL					= JOIN + "cell";
	public static final String JOIN_CELL_EXT				= JOIN_CELL + ".ext";
	public static final String TABLE_JOIN_CELL_WITH_ABOVE	= TABLE + "." + JOIN_CELL + ".withabove";
	public static final String TABLE_JOIN_CELL_WITH_BELOW	= TABLE + "." + JOIN_CELL + ".withbelow";
	public static final String TABLE_JOIN_CELL_ON_LEFT		= TABLE + "." + JOIN_CELL + ".onleft";
	public static final String TABLE_JOIN_CELL_ON_RIGHT		= TABLE + "." + JOIN_CELL + ".onright";
	/**
	 * Single-segment table ids: table.joinselectedcells, table.copyrow and table.copycolumn.
	 */
	public static final String TABLE_JOIN_SELECTED_CELLS	= TABLE + "." + "joinselectedcells";
	public static final String TABLE_COPY_ROW				= TABLE + "." + "copyrow";
	public static final String TABLE_COPY_COLUMN			= TABLE + "." + "copycolumn";
	public static final String PASTE_ROW					= "pasterow";
	public static final String PASTE_ROW_EXT				= PASTE_ROW + ".ext";
	/**
	 * Paste-row children resolve to table.pasterow.above and table.pasterow.below.
	 */
	public static final String TABLE_PASTE_ROW_ABOVE		= TABLE + "." + PASTE_ROW + ".above";
	public static final String TABLE_PASTE_ROW_BELOW		= TABLE + "." + PASTE_ROW + ".below";
	public static final String PASTE_COLUMN					= "pastecolumn";
	public static final String PASTE_COLUMN_EXT				= PASTE_COLUMN + ".ext";
	/**
	 * Paste-column children resolve to table.pastecolumn.left and table.pastecolumn.right.
	 */
	public static final String TABLE_PASTE_COLUMN_LEFT		= TABLE + "." + PASTE_COLUMN + ".left";
	public static final String TABLE_PASTE_COLUMN_RIGHT		= TABLE + "." + PASTE_COLUMN + ".right";
	// layout
	public static final String LAYOUT_SELECT_CELL		= TABLE + ".layout." + SELECT + "." + "cell";
	/**
	 * Every LAYOUT_ id begins with table.layout.; this one repeats TABLE as the last segment,
	 * giving table.layout.select.table.
	 */
	public static final String LAYOUT_SELECT_TABLE		= TABLE + ".layout." + SELECT + "." + TABLE;
	/**
	 * Forward and backward resolve to table.layout.select.forward and
	 * table.layout.select.backward.
	 */
	public static final String LAYOUT_SELECT_FORWARD	= TABLE + ".layout." + SELECT + "." + "forward";
	public static final String LAYOUT_SELECT_BACKWARD   = TABLE + ".layout." + SELECT + "." + "backward";
	/**
	 * table.layout.align is itself an id and also the text that every LAYOUT_ALIGN_ child begins
	 * with, e.g. table.layout.align.vcenter.
	 */
	public static final String LAYOUT_ALIGN             = TABLE + ".layout." + ALIGN;
	public static final String LAYOUT_ALIGN_LEFT        = TABLE + ".layout." + ALIGN + "." + "left";
	public static final String LAYOUT_ALIGN_RIGHT       = TABLE + ".layout." + ALIGN + "." + "right";
	public static final String LAYOUT_ALIGN_TOP         = TABLE + ".layout." + ALIGN + "." + TOP;
	public static final String LAYOUT_ALIGN_BOTTOM      = TABLE + ".layout." + ALIGN + "." + "bottom";
	public static final String LAYOUT_ALIGN_VCENTER     = TABLE + ".layout." + ALIGN + "." + "vcenter";
	public static final String LAYOUT_ALIGN_HCENTER     = TABLE + ".layout." + ALIGN + "." + "hcenter"; 
	/**
	 * Size ids skip any grouping segment: table.layout.samesize, table.layout.samewidth and
	 * table.layout.sameheight.
	 */
	public static final String LAYOUT_SIZE              = TABLE + ".layout." + "samesize" ;
	public static final String LAYOUT_SAME_WIDTH        = TABLE + ".layout." + "samewidth" ;
	public static final String LAYOUT_SAME_HEIGHT       = TABLE + ".layout." + "sameheight" ;
	public static final String LAYOUT_FORMAT            = TABLE + ".layout." + "format" ;
	/**
	 * Resolves to table.layout.delete.cell.
	 */
	public static final String LAYOUT_DELETE_CELL       = TABLE + ".layout." + "delete" + "." + "cell";

	public static final String FRAME				= "frame";
	/**
	 * Gives frame.ext; most frame actions below are FRAME + "." + suffix, e.g.
	 * frame.split.vertically.
	 */
	public static final String FRAME_EXT			= FRAME + ".ext";
	/**
	 * SPLIT and FRAME join without a dot into splitframe, and SPLIT_FRAME_EXT is splitframe.ext;
	 * the three split actions below use frame.split. instead and do not contain this value.
	 */
	public static final String SPLIT_FRAME			= SPLIT + FRAME;
	public static final String SPLIT_FRAME_EXT		= SPLIT_FRAME + ".ext";
	public static final String FRAME_SPLIT_VERTICALLY	= FRAME + ".split.vertically";
	public static final String FRAME_SPLIT_HORIZONTALLY	= FRAME + ".split.horizontally";
	public static final String FRAME_SPLIT_SPECIFY  = FRAME + ".split.specify";
	public static final String DELETE_FRAME			= FRAME + "." + "delete";
	public static final String FRAME_ATTRIBUTES		= FRAME + "." + "attributes";
	public static final String FRAME_SETTING_PAGE_PROPERTIES	= FRAME + "." + "settingpageproperties";
 	/**
 	 * Resolves to frame.reload.
 	 */
 	public static final String RELOAD_FRAMES		= FRAME + "." + "reload";
	/**
	 * Bare parent for frame.prev and frame.next.
	 */
	public static final String PREV_NEXT_FRAME			= "prevnextframe";
	public static final String PREV_FRAME			= FRAME + "." + "prev";
	public static final String NEXT_FRAME			= FRAME + "." + "next";

	public static final String PAGE			= "page";
	/**
	 * Gives page.ext; the page ids below are literals starting with page., not built from PAGE.
	 */
	public static final String PAGE_EXT			= PAGE + ".ext";
    public static final String DESIGN       = "page.design";
    public static final String SOURCE       = "page.source";
    public static final String PREVIEW      = "page.preview";
    /**
     * These four values are camel case, e.g. page.layoutMode; String.equals is case-sensitive, so
     * the capitals are part of the id.
     */
    public static final String PAGE_LAYOUT_MODE      = "page.layoutMode";
    public static final String PAGE_STANDARD        = "page.editStandard";
    public static final String PAGE_FREELAYOUT      = "page.editFreelayout";
    public static final String PAGE_SET_BODYMARGIN      = "page.setBodyMargin";
	/**
	 * page.openinframe, page.newinframe and page.layoutframelist are lowercase literals like the
	 * remaining page ids.
	 */
	public static final String OPEN_IN_FRAME     = "page.openinframe";
	public static final String NEW_IN_FRAME     = "page.newinframe";
	public static final String LAYOUT_FRAME_LIST     = "page.layoutframelist";
	public static final String PAGE_PROPERTIES      = "page.properties";
    public static final String PAGE_SIZE            = "page.size";	
	public static final String PAGE_DEVICE_PROFILE  = "page.deviceprofile";	

	public static final String TOOLS				= "tools";
	/**
	 * Gives tools.ext; TOOLS is the root for the tools ids below.
	 */
	public static final String TOOLS_EXT			= TOOLS + ".ext";
	public static final String WEB_BROWSER			= "webbrowser";
	public static final String WEB_BROWSER_EXT		= WEB_BROWSER + ".ext";
	/**
	 * These three use underscores rather than dots: additional_browsers, additional_browsers_start
	 * and additional_browsers_end.
	 */
	public static final String ADDITIONAL_BROWSERS 		    = "additional_browsers";
	public static final String ADDITIONAL_BROWSERS_START    = ADDITIONAL_BROWSERS + "_start";
	public static final String ADDITIONAL_BROWSERS_END      = ADDITIONAL_BROWSERS + "_end";
	/**
	 * Resolves to tools.webbrowser; the four browser-specific ids below each add one more dotted,
	 * lowercase segment.
	 */
	public static final String TOOLS_WEB_BROWSER					= TOOLS + "." + WEB_BROWSER;
	public static final String TOOLS_WEB_BROWSER_NETSCAPE			= TOOLS + "." + WEB_BROWSER + "." + "netscape";
	public static final String TOOLS_WEB_BROWSER_NETSCAPE6			= TOOLS + "." + WEB_BROWSER + "." + "netscape6";
	public static final String TOOLS_WEB_BROWSER_INTERNET_EXPLORER	= TOOLS + "." + WEB_BROWSER + "." + "internetexplorer";
	public static final String TOOLS_WEB_BROWSER_OPERA				= TOOLS + "." + WEB_BROWSER + "." + "opera";
	/**
	 * Resolves to tools.launch.tools.
	 */
	public static final String TOOLS_LAUNCH_TOOLS	= TOOLS + "." + "launch" + "." + "tools";
	/**
	 * Built from three dotted segments after TOOLS; the next id follows the same style, while
	 * TOOLS_HOTMEDIA adds just one.
	 */
	public static final String TOOLS_WEB_ART_DESIGNER = TOOLS + ".web" + ".art" + ".designer";
	public static final String TOOLS_ANIMATED_GIF_DESIGNER = TOOLS + ".animated" + ".gif" + ".designer";
	public static final String TOOLS_HOTMEDIA = TOOLS + ".hotmedia";
	public static final String EDITOR = "editor";
	/**
	 * EDITOR joins with no dot, so this is tools.urleditor and the next is tools.headingeditor.
	 */
	public static final String TOOLS_URL_EDITOR	= TOOLS + "." + "url" + EDITOR;
	public static final String TOOLS_HEADING_EDITOR = TOOLS + "." + "heading" + EDITOR;
	public static final String CHECK = "check";
	/**
	 * CHECK joins with no dot here, giving tools.spellcheck, but follows a dot in
	 * TOOLS_ACCESSIBILITY_CHECK_CHECK, giving tools.accessibilitycheck.check.
	 */
	public static final String TOOLS_SPELL_CHECK = TOOLS + "." + "spell" + CHECK;
	public static final String TOOLS_VALIDATE_HTML_SYNTAX = TOOLS + "." + "validatehtmlsyntax";
	public static final String ACCESSIBILITY_CHECK = "accessibilitycheck";
	/**
	 * Gives accessibilitycheck.ext; TOOLS_ACCESSIBILITY_CHECK_SET_OPTIONS resolves to
	 * tools.accessibilitycheck.setoptions.
	 */
	public static final String ACCESSIBILITY_CHECK_EXT = ACCESSIBILITY_CHECK + ".ext";
	public static final String TOOLS_ACCESSIBILITY_CHECK_CHECK = TOOLS + "." + ACCESSIBILITY_CHECK + "." + CHECK;
	public static final String TOOLS_ACCESSIBILITY_CHECK_SET_OPTIONS = TOOLS + "." + ACCESSIBILITY_CHECK + "." + "setoptions";
	/**
	 * Resolves to tools.converttoxhtml.
	 */
	public static final String TOOLS_CONVERT_TO_XHTML	= TOOLS + "." + "converttoxhtml";

	// dynamic menu ID
	public static final String INSERT_IMAGE_PULLDOWN	= INSERT + "." + IMAGE + ".pulldown";
	/**
	 * Uses the separate ADD segment, so this is table.add.row.pulldown rather than anything under
	 * table.addrow.
	 */
	public static final String TABLE_ADD_ROW_PULLDOWN	= TABLE + "." + ADD + ".row" + ".pulldown";
	/**
	 * Resolves to table.add.column.pulldown.
	 */
	public static final String TABLE_ADD_COLUMN_PULLDOWN= TABLE + "." + ADD + ".column" + ".pulldown";
	/**
	 * Resolves to style.linkto.pulldown, which starts with style, not format, so it shares no
	 * prefix with FORMAT_LINK_TO (format.linkto).
	 */
	public static final String STYLE_LINK_TO_PULLDOWN	= "style" + ".linkto" + ".pulldown";

	// font size
	public static final String FONT_INCREASE_SIZE = "font.increase.size";
	/**
	 * Bare font ids, distinct from the toolbar form toolbar.format.font.increase.size above.
	 */
	public static final String FONT_DECREASE_SIZE = "font.decrease.size";

	/**
	 * Holds the standard Eclipse Properties view id rather than a menu id; the next four lines are
	 * package-qualified view ids in the same form.
	 */
	public static final String SHOW_VIEW_ATTRIBUTE             = "org.eclipse.ui.views.PropertySheet";   // property sheet view id
    public static final String SHOW_VIEW_GALLERY               = "com.ibm.iwt.ui.galleryView";
    public static final String SHOW_VIEW_THUMBNAIL             = "com.ibm.iwt.ui.thumbnailView";
    public static final String SHOW_VIEW_COLORPALETTE          = "com.ibm.iwt.colorpalette.ColorPalette";
    public static final String SHOW_VIEW_STYLEOUTLINE          = "com.ibm.etools.webedit.css.styleoutline";

	// paragraph change
	public static final String CHANGE_PARAGRAPH                 = "format.changeparagraph";
	/**
	 * Each change-paragraph child repeats the format.changeparagraph. literal instead of using
	 * CHANGE_PARAGRAPH, so editing CHANGE_PARAGRAPH leaves them unchanged; with H the one below
	 * resolves to format.changeparagraph.h1.
	 */
	public static final String CHANGE_PARAGRAPH_P				= "format.changeparagraph." + "p";
	public static final String CHANGE_PARAGRAPH_H1				= "format.changeparagraph." + H +"1";
	public static final String CHANGE_PARAGRAPH_H2				= "format.changeparagraph." + H +"2";
	public static final String CHANGE_PARAGRAPH_H3				= "format.changeparagraph." + H +"3";
	public static final String CHANGE_PARAGRAPH_H4				= "format.changeparagraph." + H +"4";
	public static final String CHANGE_PARAGRAPH_H5				= "format.changeparagraph." + H +"5";
	public static final String CHANGE_PARAGRAPH_H6				= "format.changeparagraph." + H +"6";
	/**
	 * Shares ADDRESS with INSERT_ADDRESS, giving format.changeparagraph.address.
	 */
	public static final String CHANGE_PARAGRAPH_ADDRESS			= "format.changeparagraph." + ADDRESS;	
	public static final String CHANGE_PARAGRAPH_BLOCKQUOTE		= "format.changeparagraph." + "blockquote";
	public static final String CHANGE_PARAGRAPH_PRE				= "format.changeparagraph." + "pre";
	
	/**
	 * Font face and color ids start with format.font, the value of FORMAT_FONT, though written as
	 * literals.
	 */
	public static final String CHANGE_FONT_FACE					= "format.font.face";
	public static final String CHANGE_FONT_COLOR				= "format.font.color";
	
	/**
	 * Literal format.class; it differs from FORMAT_CLASS only by that constant's trailing dot.
	 */
	public static final String CHANGE_CLASS						= "format.class";

	/**
	 * Table border toggles are literals under table.
	 */
	public static final String TABLE_SHOW_BORDER	= "table.showborder";
	public static final String TABLE_HIDE_BORDER	= "table.hideborder";

	// hotmedia
	public static final String EDIT_HOTMEDIA	= "edit.hotmedia";

	/**
	 * FRAME_END resolves to frame.end and EDIT_END to edit.end; the remaining three are literals
	 * of the same .end form.
	 */
	public static final String FRAME_END				= FRAME + ".end";
	public static final String EDIT_END				= "edit" + ".end";
	public static final String DOCUMENT_END				= "document.end";
	public static final String ELEMENT_END				= "element.end";
	public static final String ATTRIBUTE_END			= "attribute.end";

	
	// WML
	
	public static final String WML			= "wml";
	/**
	 * Gives wml.ext; the insert ids below resolve to insert.wml.card, insert.wml.do,
	 * insert.wml.anchor and insert.wml.onevent.
	 */
	public static final String WML_EXT		= WML + ".ext";
	public static final String INSERT_WML_CARD = INSERT + "." + WML + ".card";
	public static final String INSERT_WML_DO = INSERT + "." + WML + ".do";
	public static final String INSERT_WML_ANCHOR = INSERT + "." +WML + ".anchor";
	public static final String INSERT_WML_ONEVENT = INSERT + "." +WML + ".onevent";
	/**
	 * WML_CARD is wml.card, while REMOVE_WML_CARD is the literal remove.wml.card, not built from
	 * it.
	 */
	public static final String WML_CARD = WML + ".card";
	public static final String REMOVE_WML_CARD = "remove.wml.card";
	public static final String WML_TAGS = WML + ".tags";
	/**
	 * Two-level derivation: wml.tags.ext.
	 */
	public static final String WML_TAGS_EXT = WML_TAGS+".ext";
	/**
	 * The move ids are literals; the plain move.wml.card on the last line is a text prefix of the
	 * backward and forward ids.
	 */
	public static final String MOVE_WML_CARD_BACKWARD = "move.wml.card.backward";
	public static final String MOVE_WML_CARD_FORWARD = "move.wml.card.forward";
	public static final String MOVE_WML_CARD = "move.wml.card";
}
