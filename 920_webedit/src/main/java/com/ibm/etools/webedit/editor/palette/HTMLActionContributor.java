/*
 * Maps palette item ids to the editor actions and drag feedback objects they create, building each
 * one by reflection from class names held in static tables. Four static maps share the same id
 * keys and are filled once, in textual order, when the class initializes. One map gives the action
 * class name, one the constructor arguments, one an optional command definition id, and one an
 * optional feedback class name. getAction loads the class and picks a public constructor whose
 * parameter list fits the stored arguments, or falls back to the no-argument one, then attaches
 * the definition id. getFeedback creates the feedback class through its no-argument constructor,
 * and both methods turn the failures they catch into null.
 */
package com.ibm.etools.webedit.editor.palette;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

/**
 * Serves both palette contracts from shared static tables, so every instance behaves the same; no
 * instance state is kept. Ids not found in a table simply produce null from both lookup methods.
 */
public class HTMLActionContributor implements ActionContributor, FeedbackContributor {
	/**
	 * Ids for the layout palette group. Each group's strings carry their own prefix, so names
	 * repeated across groups stay distinct map keys. Examples are TABLE here and in HTML, or IMAGE
	 * and FILE in both HTML and FORM.
	 */
	private static final class LAYOUT {
		private static final String TABLE = "layout.table"; //$NON-NLS-1$
		private static final String CELL = "layout.cell"; //$NON-NLS-1$
		private static final String POINTER = "layout.pointer"; //$NON-NLS-1$
	}

	/**
	 * Ids for plain HTML palette items. Each constant is a key in the class, parameter and
	 * feedback tables, and some are also keys in the definition-id table.
	 */
	private static final class HTML {
		private static final String LINK = "html.link"; //$NON-NLS-1$
		private static final String ANCHOR = "html.anchor"; //$NON-NLS-1$
		private static final String IMAGE = "html.image"; //$NON-NLS-1$
		private static final String BGIMAGE = "html.bgimage"; //$NON-NLS-1$
		private static final String BGSOUND = "html.bgsound"; //$NON-NLS-1$
		private static final String PARAGRAPH = "html.paragraph"; //$NON-NLS-1$
		private static final String HEADING1 = "html.heading1"; //$NON-NLS-1$
		private static final String HEADING2 = "html.heading2"; //$NON-NLS-1$
		private static final String HEADING3 = "html.heading3"; //$NON-NLS-1$
		private static final String HEADING4 = "html.heading4"; //$NON-NLS-1$
		private static final String HEADING5 = "html.heading5"; //$NON-NLS-1$
		private static final String HEADING6 = "html.heading6"; //$NON-NLS-1$
		private static final String ADDRESS = "html.address"; //$NON-NLS-1$
		private static final String BLOCKQUOTE = "html.blockquote"; //$NON-NLS-1$
		private static final String PRE = "html.pre"; //$NON-NLS-1$
		private static final String UL = "html.ul"; //$NON-NLS-1$
		private static final String OL = "html.ol"; //$NON-NLS-1$
		private static final String DL = "html.dl"; //$NON-NLS-1$
		private static final String TABLE = "html.table"; //$NON-NLS-1$
		private static final String HR = "html.hr"; //$NON-NLS-1$
		private static final String SCRIPT = "html.script"; //$NON-NLS-1$
		private static final String LAYOUTBOX = "html.layoutbox"; //$NON-NLS-1$
		private static final String LINEBREAK = "html.linebreak"; //$NON-NLS-1$
		private static final String SPECIALCHAR = "html.specialchar"; //$NON-NLS-1$
		private static final String NBSP = "html.nbsp"; //$NON-NLS-1$
		private static final String FILE = "html.file"; //$NON-NLS-1$
		private static final String KEYWORD = "html.keyword"; //$NON-NLS-1$
		private static final String DATETIME = "html.datetime"; //$NON-NLS-1$
		private static final String APPLET = "html.applet"; //$NON-NLS-1$
        private static final String PLUGIN = "html.plugin";
        private static final String FLASH = "html.flash"; //$NON-NLS-1$
		private static final String OBJECT = "html.object"; //$NON-NLS-1$
		private static final String IFRAME = "html.iframe"; //$NON-NLS-1$
		private static final String MARQUEE = "html.marquee"; //$NON-NLS-1$
        private static final String DIV = "html.div"; //$NON-NLS-1$
        private static final String STYLEDSPAN = "html.styledspan"; //$NON-NLS-1$
        private static final String SPAN = "html.span"; //$NON-NLS-1$
		private static final String COMMENT = "html.comment"; //$NON-NLS-1$
		private static final String HTMLSRC = "html.htmlsrc"; //$NON-NLS-1$
		private static final String TABLEROW = "html.tablerow"; //$NON-NLS-1$
		private static final String TABLECOL = "html.tablecol"; //$NON-NLS-1$
        private static final String CSSLINK = "html.csslink"; //$NON-NLS-1$
	}

	/**
	 * Ids for form and input-field items. Most map to the same action class and differ only by the
	 * arguments stored for them.
	 */
	private static final class FORM {
		private static final String FORM = "form.form"; //$NON-NLS-1$
		private static final String SUBMIT = "form.submit"; //$NON-NLS-1$
		private static final String RESET = "form.reset"; //$NON-NLS-1$
		private static final String IMAGE = "form.image"; //$NON-NLS-1$
		private static final String BUTTON = "form.button"; //$NON-NLS-1$
		private static final String RADIO = "form.radio"; //$NON-NLS-1$
		private static final String CHECKBOX = "form.checkbox"; //$NON-NLS-1$
		private static final String TEXTAREA = "form.textarea"; //$NON-NLS-1$
		/**
		 * The key string is form.text, not form.textfield, so callers must pass that exact text.
		 */
		private static final String TEXTFIELD = "form.text"; //$NON-NLS-1$
		private static final String FILE = "form.file"; //$NON-NLS-1$
		private static final String LIST = "form.list"; //$NON-NLS-1$
		private static final String COMBO = "form.combo"; //$NON-NLS-1$
		private static final String GROUPBOX = "form.groupbox"; //$NON-NLS-1$
		private static final String PASSWORD = "form.password"; //$NON-NLS-1$
		private static final String EXBUTTON = "form.exbutton"; //$NON-NLS-1$
	}

	/**
	 * Ids for server-side include items; all six share one action class and are told apart by
	 * their stored arguments.
	 */
	private static final class SSI {
		private static final String INSERT = "ssi.insert"; //$NON-NLS-1$
		private static final String EXECUTE = "ssi.execute"; //$NON-NLS-1$
		private static final String LASTMODIFIED = "ssi.lastmodified"; //$NON-NLS-1$
		private static final String FILESIZE = "ssi.filesize"; //$NON-NLS-1$
		private static final String ECHO = "ssi.echo"; //$NON-NLS-1$
		private static final String CONFIG = "ssi.config"; //$NON-NLS-1$
	}

	/**
	 * Ids for JSP items, each of which also maps to the same JSP feedback class in the feedback
	 * table.
	 */
	private static final class JSP {
		private static final String BEAN = "jsp.bean"; //$NON-NLS-1$
		private static final String EXPRESSION = "jsp.expression"; //$NON-NLS-1$
		private static final String SCRIPTLET = "jsp.scriptlet"; //$NON-NLS-1$
		private static final String DECLARATION = "jsp.declaration"; //$NON-NLS-1$
		private static final String DIRINCLUDE = "jsp.dirinclude"; //$NON-NLS-1$
		private static final String INCLUDE = "jsp.include"; //$NON-NLS-1$
		private static final String GETPROP = "jsp.getprop"; //$NON-NLS-1$
		private static final String BEANRESULT = "jsp.beanresult"; //$NON-NLS-1$
		private static final String SETPROP = "jsp.setprop"; //$NON-NLS-1$
		private static final String FORWARD = "jsp.forward"; //$NON-NLS-1$
		private static final String PLUGIN = "jsp.plugin"; //$NON-NLS-1$
		private static final String COMMENT = "jsp.comment"; //$NON-NLS-1$
		private static final String CUSTOM = "jsp.custom"; //$NON-NLS-1$
	}

	/**
	 * Palette id to fully qualified action class name. The name is resolved with Class.forName on
	 * every getAction call and is not cached.
	 */
	private static Map mapIDtoClass;
	/**
	 * Palette id to the Object[] passed to the action's constructor. A null value or a missing key
	 * makes getAction use the no-argument constructor.
	 */
	private static Map mapIDtoParams;
	/**
	 * Palette id to the command definition id set on the created action; ids without an entry get
	 * none.
	 */
	private static Map mapIDtoDefinitionID;
	/**
	 * Palette id to feedback class name. A null value, which most ids hold, makes getFeedback
	 * return null.
	 */
	private static Map mapIDtoFeedback;
	static {
		// 89 is an initial capacity, not a limit. The table rounds up to 128 buckets with a resize
		// threshold of 96, which is above the 79 ids put here, so filling it does not rehash.
		mapIDtoClass = new HashMap(89);
		// layout
		mapIDtoClass.put(LAYOUT.TABLE, "com.ibm.etools.webedit.editor.actions.design.InsertFreelayAction"); //$NON-NLS-1$
		mapIDtoClass.put(LAYOUT.CELL, "com.ibm.etools.webedit.editor.actions.design.InsertFreelayAction"); //$NON-NLS-1$
		// The pointer id has a null argument array below, so this class is always built through
		// its no-argument constructor.
		mapIDtoClass.put(LAYOUT.POINTER, "com.ibm.etools.webedit.editor.palette.CancelCreationToolAction"); //$NON-NLS-1$
		// html
		mapIDtoClass.put(HTML.LINK, "com.ibm.etools.webedit.editor.actions.design.InsertLinkAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.ANCHOR, "com.ibm.etools.webedit.editor.actions.design.InsertLinkAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.IMAGE, "com.ibm.etools.webedit.editor.actions.design.InsertImageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.BGIMAGE, "com.ibm.etools.webedit.editor.actions.design.InsertBgimgAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.BGSOUND, "com.ibm.etools.webedit.editor.actions.design.InsertEmbedAction"); //$NON-NLS-1$
		// Paragraph styles, lists, rules, divs, table rows and columns, and the form item all
		// reuse DesignPageAction. Each gets whichever constructor fits the length and element
		// types of its own argument array.
		mapIDtoClass.put(HTML.PARAGRAPH, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HEADING1, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HEADING2, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HEADING3, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HEADING4, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HEADING5, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HEADING6, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.ADDRESS, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.BLOCKQUOTE, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.PRE, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.UL, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.OL, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.DL, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		// The HTML table id stores four arguments and also has a definition id in the table
		// further down.
		mapIDtoClass.put(HTML.TABLE, "com.ibm.etools.webedit.editor.actions.design.InsertTableAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HR, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.SCRIPT, "com.ibm.etools.webedit.editor.actions.design.InsertScriptAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.LAYOUTBOX, "com.ibm.etools.webedit.editor.actions.design.InsertLayerAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.LINEBREAK, "com.ibm.etools.webedit.editor.actions.design.InsertBrAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.SPECIALCHAR, "com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.NBSP, "com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharDirectAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.FILE, "com.ibm.etools.webedit.editor.actions.design.InsertFileAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.KEYWORD, "com.ibm.etools.webedit.editor.actions.design.InsertKeywordAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.DATETIME, "com.ibm.etools.webedit.editor.actions.design.InsertDateAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.APPLET, "com.ibm.etools.webedit.editor.actions.design.InsertAppletAction"); //$NON-NLS-1$
        // Plug-in and background sound share InsertEmbedAction, but the plug-in entry adds a
        // Short, giving four arguments against three.
        mapIDtoClass.put(HTML.PLUGIN, "com.ibm.etools.webedit.editor.actions.design.InsertEmbedAction"); //$NON-NLS-1$
        // Flash has its own class, although its argument array has the same shape as the plug-in
        // one.
        mapIDtoClass.put(HTML.FLASH, "com.ibm.etools.webedit.editor.actions.design.InsertEmbedFlashAction"); //$NON-NLS-1$
        mapIDtoClass.put(HTML.OBJECT, "com.ibm.etools.webedit.editor.actions.design.InsertObjectAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.IFRAME, "com.ibm.etools.webedit.editor.actions.design.InsertIFrameAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.MARQUEE, "com.ibm.etools.webedit.editor.actions.design.InsertMarqueeAction"); //$NON-NLS-1$
        mapIDtoClass.put(HTML.DIV, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
        // Styled and plain span share InsertSpanAction; the styled entry passes four arguments and
        // the plain one two.
        mapIDtoClass.put(HTML.STYLEDSPAN, "com.ibm.etools.webedit.editor.actions.design.InsertSpanAction"); //$NON-NLS-1$
        mapIDtoClass.put(HTML.SPAN, "com.ibm.etools.webedit.editor.actions.design.InsertSpanAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.COMMENT, "com.ibm.etools.webedit.editor.actions.design.InsertCommentAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.HTMLSRC, "com.ibm.etools.webedit.editor.actions.design.InsertHtmlAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.TABLEROW, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		mapIDtoClass.put(HTML.TABLECOL, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
        mapIDtoClass.put(HTML.CSSLINK, "com.ibm.etools.webedit.editor.actions.design.EditStyleAction"); //$NON-NLS-1$
		// form
		mapIDtoClass.put(FORM.FORM, "com.ibm.etools.webedit.editor.actions.design.DesignPageAction"); //$NON-NLS-1$
		// Every form id except FORM.FORM maps to InsertInputFieldAction. Each carries a distinct
		// Short, from 1 to 14, in its argument array.
		mapIDtoClass.put(FORM.SUBMIT, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.RESET, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.IMAGE, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.BUTTON, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.RADIO, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.CHECKBOX, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.TEXTAREA, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.TEXTFIELD, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.FILE, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.LIST, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.COMBO, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.GROUPBOX, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.PASSWORD, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		mapIDtoClass.put(FORM.EXBUTTON, "com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction"); //$NON-NLS-1$
		// ssi
		mapIDtoClass.put(SSI.INSERT, "com.ibm.etools.webedit.editor.actions.design.InsertSSIAction"); //$NON-NLS-1$
		mapIDtoClass.put(SSI.EXECUTE, "com.ibm.etools.webedit.editor.actions.design.InsertSSIAction"); //$NON-NLS-1$
		mapIDtoClass.put(SSI.LASTMODIFIED, "com.ibm.etools.webedit.editor.actions.design.InsertSSIAction"); //$NON-NLS-1$
		mapIDtoClass.put(SSI.FILESIZE, "com.ibm.etools.webedit.editor.actions.design.InsertSSIAction"); //$NON-NLS-1$
		mapIDtoClass.put(SSI.ECHO, "com.ibm.etools.webedit.editor.actions.design.InsertSSIAction"); //$NON-NLS-1$
		mapIDtoClass.put(SSI.CONFIG, "com.ibm.etools.webedit.editor.actions.design.InsertSSIAction"); //$NON-NLS-1$
		// jsp
		mapIDtoClass.put(JSP.BEAN, "com.ibm.etools.webedit.editor.actions.design.InsertJSPBeanAction"); //$NON-NLS-1$
		// JSP expression, scriptlet and declaration reuse the HTML script action class. Their
		// five-element argument arrays select a different constructor from the three-element HTML
		// script entry.
		mapIDtoClass.put(JSP.EXPRESSION, "com.ibm.etools.webedit.editor.actions.design.InsertScriptAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.SCRIPTLET, "com.ibm.etools.webedit.editor.actions.design.InsertScriptAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.DECLARATION, "com.ibm.etools.webedit.editor.actions.design.InsertScriptAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.DIRINCLUDE, "com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeDirectiveAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.INCLUDE, "com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.GETPROP, "com.ibm.etools.webedit.editor.actions.design.InsertJSPGetPropertyAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.BEANRESULT, "com.ibm.etools.webedit.editor.actions.design.null"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.SETPROP, "com.ibm.etools.webedit.editor.actions.design.InsertJSPSetPropertyAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.FORWARD, "com.ibm.etools.webedit.editor.actions.design.InsertJSPForwardAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.PLUGIN, "com.ibm.etools.webedit.editor.actions.design.InsertJSPPluginAction"); //$NON-NLS-1$
		// Both comment ids share InsertCommentAction, the HTML one with three arguments and the
		// JSP one with four.
		mapIDtoClass.put(JSP.COMMENT, "com.ibm.etools.webedit.editor.actions.design.InsertCommentAction"); //$NON-NLS-1$
		mapIDtoClass.put(JSP.CUSTOM, "com.ibm.etools.webedit.editor.actions.design.ShowCustomTagPaletteAction"); //$NON-NLS-1$
	}
	static {
		// Each array is handed to Constructor.newInstance as is. Its length and element classes
		// decide which constructor of the mapped class is used; the matching rules are in
		// getAction.
		mapIDtoParams = new HashMap(89);
		// layout
		mapIDtoParams.put(LAYOUT.TABLE, new Object[] {
				"insert.freelayout.table", //$NON-NLS-1$
				ResourceHandler._UI_Free_Layout_Table_1
		});
		mapIDtoParams.put(LAYOUT.CELL, new Object[] {
				"insert.freelayout.cell", //$NON-NLS-1$
				ResourceHandler._UI_Free_Layout_Cell_2
		});
		// A null entry, also used for JSP.BEANRESULT, sends getAction straight to the no-argument
		// constructor.
		mapIDtoParams.put(LAYOUT.POINTER, null);
		// html
		mapIDtoParams.put(HTML.LINK, new Object[] {
				"insert.link", //$NON-NLS-1$
				ResourceHandler._Link____tCtrl_Q_UI_,
				ResourceHandler.Insert_Link_UI_,
				"link_edit.gif", //$NON-NLS-1$
				new Short((short) 1)
		});
		// One element fewer than LINK, so a four-parameter constructor of the same class is
		// chosen.
		mapIDtoParams.put(HTML.ANCHOR, new Object[] {
				"insert.link.anchor", //$NON-NLS-1$
				ResourceHandler._Anchor____UI_,
				"link_edit.gif", //$NON-NLS-1$
				new Short((short) 2)
		});
		mapIDtoParams.put(HTML.IMAGE, new Object[] {
				"insert.imagefile.fromfile", //$NON-NLS-1$
				ResourceHandler.From__File____tCtrl_G_UI_,
				"image_obj.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.BGIMAGE, new Object[] {
				"insert.backgroundimagefile.fromfile", //$NON-NLS-1$
				ResourceHandler.From__File____UI_,
				"bckimage_obj.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.BGSOUND, new Object[] {
				"insert.backgroundmusic.fromfile", //$NON-NLS-1$
				ResourceHandler.From__File____UI_,
				"bckmusic_obj.gif" //$NON-NLS-1$
		});
		// Two-element entries like this one fit a two-parameter constructor. UL and the other
		// four-element entries below need a four-parameter constructor of the same class.
		mapIDtoParams.put(HTML.PARAGRAPH, new Object[] {
				"insert.paragraph.p", //$NON-NLS-1$
				ResourceHandler._Normal_tCtrl_0_UI_
		});
		mapIDtoParams.put(HTML.HEADING1, new Object[] {
				"insert.paragraph.h1", //$NON-NLS-1$
				ResourceHandler.Heading__1_tCtrl_1_UI_
		});
		mapIDtoParams.put(HTML.HEADING2, new Object[] {
				"insert.paragraph.h2", //$NON-NLS-1$
				ResourceHandler.Heading__2_tCtrl_2_UI_
		});
		mapIDtoParams.put(HTML.HEADING3, new Object[] {
				"insert.paragraph.h3", //$NON-NLS-1$
				ResourceHandler.Heading__3_tCtrl_3_UI_
		});
		mapIDtoParams.put(HTML.HEADING4, new Object[] {
				"insert.paragraph.h4", //$NON-NLS-1$
				ResourceHandler.Heading__4_tCtrl_4_UI_
		});
		mapIDtoParams.put(HTML.HEADING5, new Object[] {
				"insert.paragraph.h5", //$NON-NLS-1$
				ResourceHandler.Heading__5_tCtrl_5_UI_
		});
		mapIDtoParams.put(HTML.HEADING6, new Object[] {
				"insert.paragraph.h6", //$NON-NLS-1$
				ResourceHandler.Heading__6_tCtrl_6_UI_
		});
		mapIDtoParams.put(HTML.ADDRESS, new Object[] {
				"insert.paragraph.address", //$NON-NLS-1$
				ResourceHandler._Address_UI_
		});
		mapIDtoParams.put(HTML.BLOCKQUOTE, new Object[] {
				"insert.paragraph.blockquote", //$NON-NLS-1$
				ResourceHandler.Block__Quotation_UI_
		});
		mapIDtoParams.put(HTML.PRE, new Object[] {
				"insert.paragraph.pre", //$NON-NLS-1$
				ResourceHandler._Preformatted_UI_
		});
		mapIDtoParams.put(HTML.UL, new Object[] {
				"insert.list.ul", //$NON-NLS-1$
				ResourceHandler._Bulleted_List_UI_,
				ResourceHandler.Insert_Bulleted_List_UI_,
				"bulletlist_edit.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.OL, new Object[] {
				"insert.list.ol", //$NON-NLS-1$
				ResourceHandler._Ordered_List_UI_,
				ResourceHandler.Insert_Ordered_List_UI_,
				"orderedlist_edit.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.DL, new Object[] {
				"insert.list.dl", //$NON-NLS-1$
				ResourceHandler._Definition_List_UI_,
				ResourceHandler.Insert_Definition_List_UI_,
				"definitionlist_edit.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.TABLE, new Object[] {
				"insert.table", //$NON-NLS-1$
				ResourceHandler._Table____tCtrl_T_UI_,
				ResourceHandler.Insert_Table_UI_,
				"table_obj.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.HR, new Object[] {
				"insert.hr", //$NON-NLS-1$
				ResourceHandler.Hori_zontal_Rule_UI_,
				ResourceHandler.Insert_Horizontal_Rule_UI_,
				"horzrule_obj.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.SCRIPT, new Object[] {
				"insert.script", //$NON-NLS-1$
				ResourceHandler._Script_UI_,
				"script_obj.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.LAYOUTBOX, new Object[] {
				"insert.layoutframe", //$NON-NLS-1$
				ResourceHandler.La_yout_Frame____UI_,
				ResourceHandler.Insert_Layout_Frame_UI_,
				"frame_edit.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.LINEBREAK, new Object[] {
				"insert.br", //$NON-NLS-1$
				ResourceHandler.Line__Break____tCtrl_Enter_UI_
		});
		mapIDtoParams.put(HTML.SPECIALCHAR, new Object[] {
				"insert.specialcharacter", //$NON-NLS-1$
				ResourceHandler.Special_C_haracters____UI_
		});
		mapIDtoParams.put(HTML.NBSP, new Object[] {
				"insert.specialcharacter.nbsp", //$NON-NLS-1$
				ResourceHandler._Non_breaking_Space_UI_,
				"nbsp" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.FILE, new Object[] {
				"insert.file", //$NON-NLS-1$
				ResourceHandler.Fil_e____UI_
		});
		mapIDtoParams.put(HTML.KEYWORD, new Object[] {
				"insert.keyword", //$NON-NLS-1$
				ResourceHandler._Keyword____UI_
		});
		mapIDtoParams.put(HTML.DATETIME, new Object[] {
				"insert.dateandtime", //$NON-NLS-1$
				ResourceHandler._Date_and_Time____UI_,
				"datetime_obj.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.APPLET, new Object[] {
				"insert.others.applet", //$NON-NLS-1$
				ResourceHandler._Java_Applet____UI_,
				"javapplet_obj.gif" //$NON-NLS-1$
		});
        mapIDtoParams.put(HTML.PLUGIN, new Object[] {
				"insert.others.embed", //$NON-NLS-1$
				ResourceHandler._Plug_ins____UI_,
				"plugin_obj.gif", //$NON-NLS-1$
                new Short((short) 3)
		});
        mapIDtoParams.put(HTML.FLASH, new Object[] {
				"insert.others.flash", //$NON-NLS-1$
				ResourceHandler._Plug_ins____UI_,
				"flash_plugin_obj.gif", //$NON-NLS-1$
                new Short((short) 3)
		});
        // The trailing comma adds no element, so this array has two entries.
        mapIDtoParams.put(HTML.OBJECT, new Object[] {
				"insert.others.object", //$NON-NLS-1$
				ResourceHandler._Object____UI_,
		});
		mapIDtoParams.put(HTML.IFRAME, new Object[] {
				"insert.others.iframe", //$NON-NLS-1$
				ResourceHandler._Inline_Frame____UI_
		});
		mapIDtoParams.put(HTML.MARQUEE, new Object[] {
				"insert.others.marguee", //$NON-NLS-1$
				ResourceHandler._Marquee____UI_
		});
        mapIDtoParams.put(HTML.DIV, new Object[] {
                "insert.others.div", //$NON-NLS-1$
                ResourceHandler.Style_Container___DIV__UI_
        });
        // The null third element matches any reference-typed parameter in getAction but no
        // primitive one, so the constructor's third parameter must be an object type. The Boolean
        // may land on either a boolean or a Boolean parameter.
        mapIDtoParams.put(HTML.STYLEDSPAN, new Object[] {
                "insert.span.style", //$NON-NLS-1$
                ResourceHandler._SPAN_with_Style____UI_,
                null,
                new Boolean(true)
        });
        mapIDtoParams.put(HTML.SPAN, new Object[] {
                "insert.span", //$NON-NLS-1$
                ResourceHandler._UI_SPA_N
        });
		mapIDtoParams.put(HTML.COMMENT, new Object[] {
				"insert.others.comment", //$NON-NLS-1$
				ResourceHandler._Comments____UI_,
				new Short((short) 1)
		});
		mapIDtoParams.put(HTML.HTMLSRC, new Object[] {
				"insert.htmltag", //$NON-NLS-1$
				ResourceHandler._HTML_Source____UI_
		});
		mapIDtoParams.put(HTML.TABLEROW, new Object[] {
				"table.addrow.below", //$NON-NLS-1$
				ResourceHandler.Add__Below_tCtrl_Shift_Z_UI_,
				ResourceHandler.Add_Row_UI_,
				"addrow_edit.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(HTML.TABLECOL, new Object[] {
				"table.addcolumn.right", //$NON-NLS-1$
				ResourceHandler.Add_to__Right_tCtrl_Shift_D_UI_,
				ResourceHandler.Add_Column_UI_,
				"addcolumn_edit.gif" //$NON-NLS-1$
		});
        // As with the styled span, the null third slot only fits a reference-typed parameter.
        mapIDtoParams.put(HTML.CSSLINK, new Object[] {
                "format.linktoss", //$NON-NLS-1$
                ResourceHandler._UI__Link_to_Style_Sheet____10,
                null,
                "add_link_style.gif" //$NON-NLS-1$
        });
		// form
		mapIDtoParams.put(FORM.FORM, new Object[] {
				"insert.formandinputfields.form", //$NON-NLS-1$
				ResourceHandler._Form_tCtrl_O_UI_,
				ResourceHandler.Insert_Form_UI_,
				"form_obj.gif" //$NON-NLS-1$
		});
		// Form input entries put the Short fourth and a second label fifth. Entries without an
		// icon, like IMAGE and BUTTON below, drop to three elements and so to a different
		// constructor.
		mapIDtoParams.put(FORM.SUBMIT, new Object[] {
				"insert.formandinputfields.submitbutton", //$NON-NLS-1$
				ResourceHandler._Submit_Button_UI_,
				"submbutton_obj.gif", //$NON-NLS-1$
				new Short((short) 1), ResourceHandler.Insert_Submit_Button_UI_
		});
		mapIDtoParams.put(FORM.RESET, new Object[] {
				"insert.formandinputfields.resetbutton", //$NON-NLS-1$
				ResourceHandler._Reset_Button_UI_,
				"resetbutton_obj.gif", //$NON-NLS-1$
				new Short((short) 2), ResourceHandler.Insert_Reset_Button_UI_
		});
		mapIDtoParams.put(FORM.IMAGE, new Object[] {
				"insert.formandinputfields.imagebutton", //$NON-NLS-1$
				ResourceHandler._Image_Button_UI_,
				new Short((short) 3)
		});
		mapIDtoParams.put(FORM.BUTTON, new Object[] {
				"insert.formandinputfields.generalbutton", //$NON-NLS-1$
				ResourceHandler._General_Button_UI_,
				new Short((short) 4)
		});
		mapIDtoParams.put(FORM.RADIO, new Object[] {
				"insert.formandinputfields.radiobutton", //$NON-NLS-1$
				ResourceHandler.Radio__Button_UI_,
				"radiobutton_obj.gif", //$NON-NLS-1$
				new Short((short) 5), ResourceHandler.Insert_Radio_Button_UI_
		});
		mapIDtoParams.put(FORM.CHECKBOX, new Object[] {
				"insert.formandinputfields.checkbox", //$NON-NLS-1$
				ResourceHandler._Check_Box_UI_,
				"checkbox_obj.gif", //$NON-NLS-1$
				new Short((short) 6), ResourceHandler.Insert_Check_Box_UI_
		});
		mapIDtoParams.put(FORM.TEXTAREA, new Object[] {
				"insert.formandinputfields.textarea", //$NON-NLS-1$
				ResourceHandler.Text__Area_UI_,
				"textarea_obj.gif", //$NON-NLS-1$
				new Short((short) 9), ResourceHandler.Insert_Text_Area_UI_
		});
		mapIDtoParams.put(FORM.TEXTFIELD, new Object[] {
				"insert.formandinputfields.textfield", //$NON-NLS-1$
				ResourceHandler.Text__Field_UI_,
				"textfield_obj.gif", //$NON-NLS-1$
				new Short((short) 7), ResourceHandler.Insert_Text_Field_UI_
		});
		// A null stands where the other five-element form entries hold an icon name. The same
		// five-parameter constructor still fits as long as that parameter is a reference type.
		mapIDtoParams.put(FORM.FILE, new Object[] {
				"insert.formandinputfields.fileselectionfield", //$NON-NLS-1$
				ResourceHandler.File_Selection_Fiel_d____UI_,
				null,
				new Short((short) 13), ResourceHandler.File_Selection_Field
		});
		mapIDtoParams.put(FORM.LIST, new Object[] {
				"insert.formandinputfields.listbox", //$NON-NLS-1$
				ResourceHandler._List_Box_UI_, 
				"listbox_obj.gif", //$NON-NLS-1$
				new Short((short) 10), ResourceHandler.Insert_List_Box_UI_
		});
		mapIDtoParams.put(FORM.COMBO, new Object[] {
				"insert.formandinputfields.optionmenu", //$NON-NLS-1$
				ResourceHandler._Drop_Down_Menu_UI_,
				"optmenu_obj.gif", //$NON-NLS-1$
				new Short((short) 11), ResourceHandler.Insert_Drop_Down_Menu_UI_
		});
		mapIDtoParams.put(FORM.GROUPBOX, new Object[] {
				"insert.formandinputfields.fieldset", //$NON-NLS-1$
				ResourceHandler.Group_Bo_x_UI_,
				"fieldset_obj.gif", //$NON-NLS-1$
				new Short((short) 12)
		});
		// Password reuses the text-field string, label, icon and second label; only its Short
		// differs.
		mapIDtoParams.put(FORM.PASSWORD, new Object[] {
				"insert.formandinputfields.textfield", //$NON-NLS-1$
				ResourceHandler.Text__Field_UI_,
				"textfield_obj.gif", //$NON-NLS-1$
				new Short((short) 14), ResourceHandler.Insert_Text_Field_UI_
		});
		// Four elements with the Short in third position, a layout no other form entry uses, so it
		// needs a constructor with that parameter order.
		mapIDtoParams.put(FORM.EXBUTTON, new Object[] {
				"insert.formandinputfields.extendedbutton", //$NON-NLS-1$
				ResourceHandler._Extended_Button_UI_,
				new Short((short) 8),
				ResourceHandler._Extended_Button_UI_
		});
		// SSI
		mapIDtoParams.put(SSI.INSERT, new Object[] {
				"insert.ssi.include", //$NON-NLS-1$
				ResourceHandler._Insert_File____UI_,
				new Short((short) 1)
		});
		mapIDtoParams.put(SSI.EXECUTE, new Object[] {
				"insert.ssi.exec", //$NON-NLS-1$
				ResourceHandler.E_xecute_Command____UI_,
				new Short((short) 2)
		});
		mapIDtoParams.put(SSI.LASTMODIFIED, new Object[] {
				"insert.ssi.flastmod", //$NON-NLS-1$
				ResourceHandler.Show__Last_Update_Time____UI_,
				new Short((short) 3)
		});
		mapIDtoParams.put(SSI.FILESIZE, new Object[] {
				"insert.ssi.fsize", //$NON-NLS-1$
				ResourceHandler.Show_File__Size____UI_,
				new Short((short) 4)
		});
		mapIDtoParams.put(SSI.ECHO, new Object[] {
				"insert.ssi.echo", //$NON-NLS-1$
				ResourceHandler._ECHO____UI_,
				new Short((short) 5)
		});
		mapIDtoParams.put(SSI.CONFIG, new Object[] {
				"insert.ssi.config", //$NON-NLS-1$
				ResourceHandler._CONFIG____UI_,
				new Short((short) 6)
		});
		// JSP
		mapIDtoParams.put(JSP.BEAN, new Object[] {
				"jsp.insert.bean", //$NON-NLS-1$
				ResourceHandler.Insert__Bean____UI_,
				ResourceHandler.Insert_Bean_UI_,
				"jspusebean.gif" //$NON-NLS-1$
		});
		// Expression, scriptlet and declaration each add a Short fifth element (5, 4 and 3), which
		// the other JSP entries lack.
		mapIDtoParams.put(JSP.EXPRESSION, new Object[] {
				"jsp.insert.expression", //$NON-NLS-1$
				ResourceHandler.Insert__Expression_UI_,
				ResourceHandler._UI_Insert_Expression,
				"jspexp.gif", //$NON-NLS-1$
				new Short((short) 5)
		});
		mapIDtoParams.put(JSP.SCRIPTLET, new Object[] {
				"jsp.insert.scriptlet", //$NON-NLS-1$
				ResourceHandler.Insert__Scriptlet_UI_,
				ResourceHandler._UI_Insert_Scriptlet,
				"jspscr.gif", //$NON-NLS-1$
				new Short((short) 4)
		});
		mapIDtoParams.put(JSP.DECLARATION, new Object[] {
				"jsp.insert.declaration", //$NON-NLS-1$
				ResourceHandler.Insert__Declaration_UI_,
				ResourceHandler._UI_Insert_Declaration,
				"jspdecl.gif", //$NON-NLS-1$
				new Short((short) 3)
		});
		mapIDtoParams.put(JSP.DIRINCLUDE, new Object[] {
				"jsp.insert.include.directive", //$NON-NLS-1$
				ResourceHandler.Insert_Include__Directive____UI_,
				ResourceHandler.Insert_Include_Directive,
				"jspdir.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(JSP.INCLUDE, new Object[] {
				"jsp.insert.include", //$NON-NLS-1$
				ResourceHandler.Insert__Include____UI_,
				ResourceHandler._UI_Insert_Include,
				"jspincl.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(JSP.GETPROP, new Object[] {
				"jsp.insert.getproperty", //$NON-NLS-1$
				ResourceHandler.Insert__Get_Property____UI_,
				ResourceHandler._UI_Insert_Get_Property,
				"jspgetpr.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(JSP.BEANRESULT, null);
		mapIDtoParams.put(JSP.SETPROP, new Object[] {
				"jsp.insert.setproperty", //$NON-NLS-1$
				ResourceHandler.Insert__Set_Property____UI_,
				ResourceHandler._UI_Insert_Set_Property,
				"jspsetpr.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(JSP.FORWARD, new Object[] {
				"jsp.insert.forward", //$NON-NLS-1$
				ResourceHandler.Insert__Forward____UI_,
				ResourceHandler._UI_Insert_Forward, 
				"jspforw.gif" //$NON-NLS-1$
		});
		mapIDtoParams.put(JSP.PLUGIN, new Object[] {
				"jsp.insert.plugin", //$NON-NLS-1$
				ResourceHandler.Insert__Plugin____UI_,
				ResourceHandler._UI_Insert_Plugin,
				"jspplug.gif" //$NON-NLS-1$
		});
		// The JSP comment carries an icon name before its Short, one element more than the HTML
		// comment entry.
		mapIDtoParams.put(JSP.COMMENT, new Object[] {
				"jsp.insert.comment", //$NON-NLS-1$
				ResourceHandler.Insert__Comments____UI_,
				"jspcomment.gif", //$NON-NLS-1$
				new Short((short) 2)
		});
		mapIDtoParams.put(JSP.CUSTOM, new Object[] {
				"jsp.insert.custom", //$NON-NLS-1$
				ResourceHandler.Insert_C_ustom____UI_,
				ResourceHandler._UI_Insert_Custom_Tag,
				"jsptaglib.gif" //$NON-NLS-1$
		});
	}
	
	static {
		// Only fifteen ids get a definition id. Initial capacity 17 gives a 32-bucket table whose
		// threshold of 24 they stay under.
		mapIDtoDefinitionID = new HashMap(17);
		
		mapIDtoDefinitionID.put(HTML.LINK, "com.ibm.etools.webedit.editor.actions.InsertLink"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.IMAGE, "com.ibm.etools.webedit.editor.actions.InsertImage"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.PARAGRAPH, "com.ibm.etools.webedit.editor.actions.InsertP"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.HEADING1, "com.ibm.etools.webedit.editor.actions.InsertH1"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.HEADING2, "com.ibm.etools.webedit.editor.actions.InsertH2"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.HEADING3, "com.ibm.etools.webedit.editor.actions.InsertH3"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.HEADING4, "com.ibm.etools.webedit.editor.actions.InsertH4"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.HEADING5, "com.ibm.etools.webedit.editor.actions.InsertH5"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.HEADING6, "com.ibm.etools.webedit.editor.actions.InsertH6"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.TABLE, "com.ibm.etools.webedit.editor.actions.InsertTable"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.LINEBREAK, "com.ibm.etools.webedit.editor.actions.InsertBR"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.NBSP, "com.ibm.etools.webedit.editor.actions.InsertNBSP"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.TABLEROW, "com.ibm.etools.webedit.editor.actions.TableAddRowBelow"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(HTML.TABLECOL, "com.ibm.etools.webedit.editor.actions.TableAddColumnRight"); //$NON-NLS-1$
		mapIDtoDefinitionID.put(FORM.FORM, "com.ibm.etools.webedit.editor.actions.InsertForm"); //$NON-NLS-1$
	}
	
	static {
		// Most ids are put with an explicit null. For HashMap.get, a null value and a missing key
		// both yield null, so getFeedback treats them alike.
		mapIDtoFeedback = new HashMap(89);
		// layout
		mapIDtoFeedback.put(LAYOUT.TABLE, "com.ibm.etools.webedit.editor.palette.FeedbackFLMTable"); //$NON-NLS-1$
		mapIDtoFeedback.put(LAYOUT.CELL, "com.ibm.etools.webedit.editor.palette.FeedbackFLMCell"); //$NON-NLS-1$
		mapIDtoFeedback.put(LAYOUT.POINTER, "com.ibm.etools.webedit.editor.palette.FeedbackDisabled"); //$NON-NLS-1$
		// html
		mapIDtoFeedback.put(HTML.LINK, null);
		mapIDtoFeedback.put(HTML.ANCHOR, null);
		mapIDtoFeedback.put(HTML.IMAGE, null);
		mapIDtoFeedback.put(HTML.BGIMAGE, null);
		mapIDtoFeedback.put(HTML.BGSOUND, null);
		mapIDtoFeedback.put(HTML.PARAGRAPH, null);
		mapIDtoFeedback.put(HTML.HEADING1, null);
		mapIDtoFeedback.put(HTML.HEADING2, null);
		mapIDtoFeedback.put(HTML.HEADING3, null);
		mapIDtoFeedback.put(HTML.HEADING4, null);
		mapIDtoFeedback.put(HTML.HEADING5, null);
		mapIDtoFeedback.put(HTML.HEADING6, null);
		mapIDtoFeedback.put(HTML.ADDRESS, null);
		mapIDtoFeedback.put(HTML.BLOCKQUOTE, null);
		mapIDtoFeedback.put(HTML.PRE, null);
		mapIDtoFeedback.put(HTML.UL, null);
		mapIDtoFeedback.put(HTML.OL, null);
		mapIDtoFeedback.put(HTML.DL, null);
		mapIDtoFeedback.put(HTML.TABLE, null);
		mapIDtoFeedback.put(HTML.HR, null);
		mapIDtoFeedback.put(HTML.SCRIPT, null);
		mapIDtoFeedback.put(HTML.LAYOUTBOX, null);
		mapIDtoFeedback.put(HTML.LINEBREAK, null);
		mapIDtoFeedback.put(HTML.SPECIALCHAR, null);
		mapIDtoFeedback.put(HTML.NBSP, null);
		mapIDtoFeedback.put(HTML.FILE, null);
		mapIDtoFeedback.put(HTML.KEYWORD, null);
		mapIDtoFeedback.put(HTML.DATETIME, null);
		mapIDtoFeedback.put(HTML.APPLET, null);
        mapIDtoFeedback.put(HTML.PLUGIN, null);
        mapIDtoFeedback.put(HTML.FLASH, null);
        mapIDtoFeedback.put(HTML.OBJECT, null);
		mapIDtoFeedback.put(HTML.IFRAME, null);
		mapIDtoFeedback.put(HTML.MARQUEE, null);
        mapIDtoFeedback.put(HTML.DIV, null);
        mapIDtoFeedback.put(HTML.STYLEDSPAN, null);
        mapIDtoFeedback.put(HTML.SPAN, null);
		mapIDtoFeedback.put(HTML.COMMENT, null);
		mapIDtoFeedback.put(HTML.HTMLSRC, null);
		mapIDtoFeedback.put(HTML.TABLEROW, null);
		mapIDtoFeedback.put(HTML.TABLECOL, null);
        mapIDtoFeedback.put(HTML.CSSLINK, null);
		// form
		mapIDtoFeedback.put(FORM.FORM, null);
		mapIDtoFeedback.put(FORM.SUBMIT, null);
		mapIDtoFeedback.put(FORM.RESET, null);
		mapIDtoFeedback.put(FORM.IMAGE, null);
		mapIDtoFeedback.put(FORM.BUTTON, null);
		mapIDtoFeedback.put(FORM.RADIO, null);
		mapIDtoFeedback.put(FORM.CHECKBOX, null);
		mapIDtoFeedback.put(FORM.TEXTAREA, null);
		mapIDtoFeedback.put(FORM.TEXTFIELD, null);
		mapIDtoFeedback.put(FORM.FILE, null);
		mapIDtoFeedback.put(FORM.LIST, null);
		mapIDtoFeedback.put(FORM.COMBO, null);
		mapIDtoFeedback.put(FORM.GROUPBOX, null);
		mapIDtoFeedback.put(FORM.PASSWORD, null);
		mapIDtoFeedback.put(FORM.EXBUTTON, null);
		// ssi
		mapIDtoFeedback.put(SSI.INSERT, null);
		mapIDtoFeedback.put(SSI.EXECUTE, null);
		mapIDtoFeedback.put(SSI.LASTMODIFIED, null);
		mapIDtoFeedback.put(SSI.FILESIZE, null);
		mapIDtoFeedback.put(SSI.ECHO, null);
		mapIDtoFeedback.put(SSI.CONFIG, null);
		// jsp
		mapIDtoFeedback.put(JSP.BEAN, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.EXPRESSION, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.SCRIPTLET, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.DECLARATION, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.DIRINCLUDE, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.INCLUDE, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.GETPROP, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.BEANRESULT, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.SETPROP, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.FORWARD, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.PLUGIN, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.COMMENT, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
		mapIDtoFeedback.put(JSP.CUSTOM, "com.ibm.etools.webedit.editor.palette.FeedbackJsp"); //$NON-NLS-1$
	}
	
	/**
	 * Builds a new action for a palette id on each call. It returns null when the id is null or
	 * unknown, when the class cannot be loaded or instantiated, or when the class is not an
	 * IAction. With a stored argument array it tries public constructors of the same length whose
	 * parameter types fit; otherwise, or when none fits, it calls the no-argument constructor. A
	 * definition id is attached last, and exceptions other than the six caught types propagate to
	 * the caller.
	 */
	public IAction getAction(String actionId) {
		IAction action = null;
		// mapIDtoClass is set once class initialization finishes, so in practice only a null id
		// fails this check.
		if (mapIDtoClass!=null && actionId!=null) {
			try {
				String actionClassName = null;
				// If a value were not a String, the ClassCastException would be caught below and
				// the method would return null.
				actionClassName = (String) mapIDtoClass.get(actionId);
				if (actionClassName != null) {
					// Class.forName also runs the loaded class's static initialization. An unknown
					// name ends in ClassNotFoundException and a null result.
					Class actionClass = Class.forName(actionClassName);
					if (actionClass != null) {
						// An id present in the class table but absent here gives null and the
						// no-argument path, the same as an explicit null entry.
						Object[] params = (Object[]) mapIDtoParams.get(actionId);
						// use the first public constructor whose parameter types fit the params
						if (params != null && params.length > 0) {
							// getConstructors returns only public constructors, so a non-public
							// constructor is never matched. The JDK does not fix their order, so
							// if two constructors fit the same array, this code does not determine
							// which one is used.
							Constructor[] constructors = actionClass.getConstructors();
							if (constructors != null) {
								int nConstructors = constructors.length;
								for (int i=0; i<nConstructors; i++) {
									Class[] parameters = constructors[i].getParameterTypes();
									// Arity is checked first, so an array of four elements can
									// only reach four-parameter constructors.
									if (parameters == null || parameters.length != params.length)
										continue;
									boolean match = true;
									int nParams = parameters.length;
									for (int j=0; j<nParams; j++) {
										// A null argument can go to any reference parameter but
										// not to a primitive one, which newInstance would reject.
										if (params[j] == null) {
											if (parameters[j].isPrimitive()){
												match = false;
												break;
											}
										}
										else {
											// A non-null argument must have exactly the declared
											// class, not a subclass: a String fits a String
											// parameter but not an Object or CharSequence one. A
											// wrapper fits its own primitive through
											// isSamePrimitiveType. Short against short passes, but
											// Short against int fails, because no widening is
											// applied.
											if ((parameters[j] == null || !parameters[j].equals(params[j].getClass())) && !isSamePrimitiveType(parameters[j], params[j].getClass())) {
												match = false;
												break;
											}
										}
									}
									// The matched constructor receives the array unchanged. If it
									// throws, the InvocationTargetException is caught below and
									// the method returns null without trying the no-argument
									// constructor.
									if (match) {
										action = (IAction) constructors[i].newInstance(params);
									}
									// newInstance never returns null, so this stops the scan at
									// the first constructor that fits.
									if (action != null)
										break;
								}
							}
						}
						// Reached when there is no argument array, the array is empty, or no
						// constructor fitted. A class without an accessible no-argument
						// constructor then ends in InstantiationException or
						// IllegalAccessException, and the result is null.
						if (action == null)
							action = (IAction) actionClass.newInstance();
					}
				}
			} catch (ClassNotFoundException e) {
				// Each caught failure leaves null, which callers must treat as no action for this
				// id.
				action = null;
			} catch (ClassCastException e) {
				action = null;
			} catch (NullPointerException e) {
				action = null;
			} catch (IllegalAccessException e) {
				action = null;
			} catch (InstantiationException e) {
				action = null;
			} catch (InvocationTargetException e) {
				action = null;
			}
			// The definition id is set only on an action that was created. Ids without a mapping,
			// or mapped to an empty string, leave the action's definition id unchanged, and a
			// non-String value is swallowed so the action is still returned.
			if (action != null) {
				try {
					String defID = (String) mapIDtoDefinitionID.get(actionId);
					if (defID != null && defID.length() > 0)
						action.setActionDefinitionId(defID);
				} catch (ClassCastException e) {
				}
			}
		}
		return action;
	}

	/**
	 * The editor is not stored; actions are built from the static tables alone, so an id yields
	 * the same kind of action whichever editor is active.
	 */
	public void setEditor(IEditorPart editor) {
	}

	/**
	 * True only when dst is a primitive type and src is exactly its wrapper class, for example
	 * short with Short or boolean with Boolean. Any other pair, including a wrapper of a different
	 * primitive or a null argument, gives false.
	 */
	private boolean isSamePrimitiveType(Class dst, Class src) {
		if (dst != null && src != null) {
			if (dst.isPrimitive()) {
				if (dst.equals(Short.TYPE) && src.equals(Short.class))
					return true;
				if (dst.equals(Boolean.TYPE) && src.equals(Boolean.class))
					return true;
				if (dst.equals(Character.TYPE) && src.equals(Character.class))
					return true;
				if (dst.equals(Byte.TYPE) && src.equals(Byte.class))
					return true;
				if (dst.equals(Integer.TYPE) && src.equals(Integer.class))
					return true;
				if (dst.equals(Long.TYPE) && src.equals(Long.class))
					return true;
				if (dst.equals(Float.TYPE) && src.equals(Float.class))
					return true;
				if (dst.equals(Double.TYPE) && src.equals(Double.class))
					return true;
				if (dst.equals(Void.TYPE) && src.equals(Void.class))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates a new feedback object for a palette id through its class's no-argument constructor.
	 * A null or empty id, an id with no mapping or a null one, a class that cannot be loaded or
	 * instantiated, or one that is not a Feedback all give null.
	 */
	public Feedback getFeedback(String id) {
		Feedback feedback = null;
		if (id != null && id.length() > 0) {
			String feedbackClass = (String) mapIDtoFeedback.get(id);
			if (feedbackClass != null && feedbackClass.length() > 0) {
				try {
					Class clazz = Class.forName(feedbackClass);
					if (clazz != null) {
						// A fresh instance is made on every call; nothing is cached between calls.
						feedback = (Feedback) clazz.newInstance();
					}
				} catch (ClassNotFoundException e) {
					// Each of the four caught exceptions is mapped to null, so callers only see
					// whether feedback exists. Exceptions outside these four propagate.
					feedback = null;
				} catch (InstantiationException e) {
					feedback = null;
				} catch (IllegalAccessException e) {
					feedback = null;
				} catch (ClassCastException e) {
					feedback = null;
				}
			}
		}
		return feedback;
	}
}
