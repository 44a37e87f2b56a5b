/*
 * Converts a parsed UIM help panel-group source into HTML help pages, written under a directory
 * built from the library, source file and member names. A parser drives it through handleStartTag,
 * handleText, handleEndTag, handleComment and handleError. handleStartTag picks a handler from a
 * tag map, or makes a fresh Default one, hands it the tag's attributes and calls start, then
 * stores the handler on the tag so the text and end callbacks reach the same object. All handlers
 * write into one shared HTMLSourceCodeCollection that a HELP start opens and a HELP end writes out
 * and discards. IMPORT tags fill name and panel-group tables, which IMHELP and LINK consult
 * together with the module set from setHelpModules to turn references into include comments or
 * help-action links.
 */
package com.ibm.etools.webfacing.uim;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.convert.gen.WebResourceFileWriter;
import com.ibm.etools.webfacing.messages.Uimconversion;
import com.ibm.etools.webfacing.uim.UIM.Attribute;
import com.ibm.etools.webfacing.uim.UIM.Constant;
import com.ibm.etools.webfacing.uim.UIM.StartTag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class UIMDocumentConverter implements IConverter 
{
	public static final String Copyright = "(C) Copyright Sample Works 2000, 2015  All Rights Reserved.";

	/**
	 * Base handler for one kind of UIM tag. handleStartTag fills in the attributes, UIM tag and
	 * HTML tag name before calling start, and handleText sets the content before calling flush.
	 * Several tags can share one instance in the tag map, so these fields hold whatever the last
	 * tag using the instance set.
	 */
	public abstract class AnyTag
	{
		/**
		 * Keyed by attribute name strings. It starts empty, so getAttribute returns null until a
		 * non-empty map is supplied.
		 */
		private Map    _attributes = new HashMap();
		private String _content    = null;

		private UIM.Tag _uimTag  = null;
		private String  _htmlTag = null;

		AnyTag()
		{
			// Nothing
		}

		protected UIM.Tag getUimTag()
		{
			return _uimTag;
		}

		protected void setUimTag(UIM.Tag uimTag)
		{
			_uimTag = uimTag;
			return;
		}
		protected String getHtmlTag()
		{
			return _htmlTag == null ? "" : _htmlTag;
		}

		protected void setHtmlTag(String htmlTag)
		{
			_htmlTag = htmlTag;
			return;
		}

		/**
		 * Looks up the attribute by its toString form, so the map given to setAttributes must use
		 * those strings as keys. Returns null when the attribute is absent.
		 */
		protected String getAttribute(Attribute attribute)
		{
			return (String)_attributes.get(attribute.toString());
		}

		protected String getContent()
		{
			return _content == null ? "" : _content;
		}

		/**
		 * Replaces the whole map rather than merging into it. handleStartTag calls this only for a
		 * non-empty map, so a tag without attributes keeps the map from the instance's previous
		 * use.
		 */
		protected void setAttributes(Map attributes)
		{
			_attributes = attributes;
			return;
		}

		protected void setContent(String content)
		{
			_content = content;
			return;
		}

		public void start()
		{
			return;
		}

		public void end()
		{
			return;
		}

		/**
		 * Copies the tag's text straight into the shared collection. getContent turns null into
		 * the empty literal, so a handler whose content was never set writes nothing, and text
		 * arriving while no collection exists is dropped.
		 */
		public void flush()
		{
			String content = getContent();
			if ((content != "") && (_htmlSource != null))
			{
				_htmlSource.addContent(content);
			}
			return;
		}
	}

	/**
	 * Handles the panel-group tag. It emits no HTML and only records the BIDI setting that isBIDI
	 * and the RT handler read later.
	 */
	public class PNLGRP extends AnyTag
	{
		public PNLGRP()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();

			// Remember the BIDI text flow only when it is NONE; RT tags are
			// then generated with a dir attribute.
			String bidi = getAttribute(Attribute.BIDI);
			// This is the only place _bidi is set, so it stays null when the BIDI attribute is
			// absent or has any other value.
			if (bidi != null)
			{
				if (bidi.equalsIgnoreCase(Constant.NONE))
				{
					_bidi = bidi;
				}
			}
			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			return;

		}
	}

	/**
	 * Handles one help module. start opens the shared collection with the page prologue and a
	 * named anchor, and the tag's text becomes the title. end writes either the collected page or,
	 * when the converter was built with an imported panel group, an include stub in its place.
	 */
	public class HELP extends AnyTag
	{
		/**
		 * Kept from start so that end can name the output file. It holds the NAME attribute
		 * exactly as written.
		 */
		private String moduleName = null;

		public HELP()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();

			_generate = true; // Set generate HTML flag for this module. If set
			// to false the HTML file for this module will not be generated.

			moduleName = getAttribute(Attribute.NAME);  // Get module name

			// This module record receives every handleError message until end clears it.
			_currentModule = new UIMModuleInfo(moduleName);
			_status.addModule(_currentModule);

			// A collection already created by handleComment is reused rather than replaced.
			if (_htmlSource == null)
			{
				_htmlSource = new HTMLSourceCodeCollection();
			}
			_htmlSource.addStartTag("html");
			// Pages are written into _rootDir, which sits three levels (library, file, member)
			// below the temporary directory, and this relative path climbs those three levels.
			_htmlSource.addStyleSheet("../../../UIMHelp.css");
			_htmlSource.addStartTag("body");
			_htmlSource.addDivClass("help_module");

			// The anchor name uses the parsed source names, not the alternate ones. For example,
			// source mylib/qsrc(mem1) and module Mod1 give name="MYLIB/QSRC/MEM1/Mod1".
			_htmlSource.addTagWithAttribute("a",
			          new StringBuffer("name=\"")
			         .append(_srcLibrary)
			         .append("/").append(_srcFile)
			         .append("/").append(_srcMember)
			         .append("/").append(moduleName)
			         .append("\"").toString());

			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			// The file name is the uppercased module name after replaceSpecialCharacters; the
			// writer call adds the .htm extension.
			String moduleFile = WebfacingConstants.replaceSpecialCharacters(moduleName.toUpperCase());
			// Check if the module is imported from another panel group.
			if (_importedPnlgrp == null)
			{

				// start set _generate to true and handleError clears it, so any error reported
				// while this module was open drops its page. The state is reset before returning
				// so the next module starts clean.
				if (!_generate)
				{
					_htmlSource    = null;
					_currentModule = null;
					return;
				}

				
				_htmlSource.addEndTag("div");
				_htmlSource.addEndTag("body");
				_htmlSource.addEndTag("html");

				// Write the current container to a standalone HTML file.

				try
				{
					// A write failure is not rethrown. It becomes message UIM0030 naming the file
					// and is added to the module that is still current.
					_htmlWriter.writeSourceToFile(_htmlSource, moduleFile,".htm");
					
				}
				catch (IOException e)
				{
					String msgId = "UIM0030";
					String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0030, "&1", new StringBuffer(String.valueOf(moduleFile)).append(".htm").toString());
					handleError(msgId,msgStr);
				}
			}
			else
			{
				// create html file with <!-- include moduleName |pnlgrp -->
				HTMLSourceCodeCollection htmlSrc = new HTMLSourceCodeCollection();
				
				// Here the collected module content is discarded, and _generate is not checked. A
				// small page holding only the anchor and an include comment for this module in the
				// imported panel group is written instead.
				htmlSrc.addStartTag("html");
				htmlSrc.addStyleSheet("../../../UIMHelp.css");
				htmlSrc.addStartTag("body");
				htmlSrc.addDivClass("help_module");

				htmlSrc.addTagWithAttribute("a",
				          new StringBuffer("name=\"")
				         .append(_srcLibrary)
				         .append("/").append(_srcFile)
				         .append("/").append(_srcMember)
					     .append("/").append(moduleName)
					     .append("\"").toString());
				
				// The include text takes the form of the NAME attribute's string, =module, a
				// space, the PNLGRP attribute's string, then =GROUP. The module name keeps its
				// original case and the panel group is uppercased.
				String nameStr = new StringBuffer(Attribute.NAME.toString())
				                        .append("=").append(moduleName).toString();
				String pnlgrpStr = new StringBuffer(Attribute.PNLGRP.toString())
		                               .append("=").append(_importedPnlgrp.toUpperCase()).toString();
				htmlSrc.addElement(new StringBuffer("<!-- include ")
				                      .append(nameStr).append(" ")
				                      .append(pnlgrpStr).append(" -->").toString());

				htmlSrc.addEndTag("div");
				htmlSrc.addEndTag("body");
				htmlSrc.addEndTag("html");
				
				// This writer is built fresh on the same _rootDir each time. The field writer is
				// used only by the non-imported branch.
				WebResourceFileWriter htmlWriter = new WebResourceFileWriter(new StringBuffer(_rootDir).append(File.separator).toString());

				try {
					htmlWriter.writeSourceToFile(htmlSrc, moduleFile,".htm");

					
				} catch (IOException e) {
					String msgId = "UIM0030";
					String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0030, "&1", new StringBuffer(String.valueOf(moduleFile)).append(".htm").toString());
					handleError(msgId,msgStr);
				}
			}

			// Reset current container and HTML collection.
			_currentModule = null;
			// Both fields are cleared after either branch. The next HELP start or handleComment
			// must therefore create a new collection, and later errors go to an out-of-modules
			// entry.
			_htmlSource    = null;
			return;

		}

		/**
		 * The HELP tag's own text is treated as the module title. It relies on start having
		 * already created the collection.
		 */
		public void flush()
		{
			String content = getContent();
			if (content != "")
			{
				_htmlSource.wrapperWithSpanClass("help_module_title", content.trim());
			}
			return;
		}
	}

	/**
	 * Records an import of modules from another panel group. For a named import, end also writes a
	 * stub page. One instance serves every IMPORT tag, so key and pnlgrp carry over from one
	 * import to the next.
	 */
	public class IMPORT extends AnyTag
	{
		private String key   = null;
		private String pnlgrp  = null;
		
		public IMPORT ()
		{
			super();
		}

		public void start()
		{
			String newname;
			String name;
			String prdlib;
			super.start();

			newname = getAttribute(Attribute.NEWNAME);
			name    = getAttribute(Attribute.NAME);
			pnlgrp  = getAttribute(Attribute.PNLGRP);
			prdlib  = getAttribute(Attribute.PRDLIB);
			// The external reference is recorded with PNLGRP as written, before it is qualified
			// with a library below.
			_status.addExternalRef(pnlgrp);
			// An unqualified panel group gets a library prefix: PRDLIB when given, otherwise
			// Constant.ASTERISK plus Constant.LIBL. For example, PNLGRP=HLP with PRDLIB=MYLIB
			// becomes MYLIB, then Constant.FWDSLASH, then HLP.
			if (pnlgrp.indexOf(Constant.FWDSLASH) ==  -1)
			{
				if (prdlib != null)
				{
					pnlgrp = new StringBuffer(prdlib).append(Constant.FWDSLASH).append(pnlgrp).toString();
				}
				else
				{
					pnlgrp = new StringBuffer(Constant.ASTERISK).append(Constant.LIBL).append(Constant.FWDSLASH).append(pnlgrp).toString();
				}
			}

			// NAME equal to Constant.ASTERISK, with NEWNAME absent or equal to Constant.SAME, is a
			// default import for any name not found elsewhere. Only the first one is kept and
			// later ones are ignored, so the list holds at most one entry.
			if ( name.equalsIgnoreCase(Constant.ASTERISK) &&
			     ( newname == null || newname.equalsIgnoreCase(Constant.SAME )))
			{
				if ( _importDft == null)
				{
					_importDft = pnlgrp;
					_importsAllPnlgrp.add(pnlgrp);
				}
			}
			else
			{
				// A named import is stored under NEWNAME when it differs from Constant.SAME, and
				// under NAME otherwise. Keys and stored names are uppercased, so lookups must pass
				// uppercased names.
				if ( newname != null && !newname.equals(Constant.SAME))
				{
					key = newname;
				}
				else
				{
					key = name;
				}
				// Example: NAME=ABC NEWNAME=XYZ PNLGRP=LIB/PG stores XYZ to ABC and XYZ to LIB/PG.
				// A later reference to XYZ then resolves to module ABC in LIB/PG, unless XYZ is a
				// local module.
				_importsName.put(key.toUpperCase(),name.toUpperCase());
				_importsPnlgrp.put(key.toUpperCase(), pnlgrp);
			}
			return;
		}

		/**
		 * The stub page is named after the uppercased key. Its include comment names the key and
		 * the qualified, uppercased panel group.
		 */
		public void end()
		{
			super.end();

			// write a stub file only when a named import was recorded

			if (key != null & pnlgrp != null)
			{
				HTMLSourceCodeCollection htmlSrc = new HTMLSourceCodeCollection();

				htmlSrc.addStartTag("html");
				htmlSrc.addStyleSheet("../../../UIMHelp.css");
				htmlSrc.addStartTag("body");
				htmlSrc.addDivClass("help_module");

				htmlSrc.addTagWithAttribute("a",
				          new StringBuffer("name=\"")
				         .append(_srcLibrary)
				         .append("/").append(_srcFile)
				         .append("/").append(_srcMember)
					     .append("/").append(key)
					     .append("\"").toString());

				String nameStr = new StringBuffer(Attribute.NAME.toString())
                        .append("=").append(key.toUpperCase()).toString();
                String pnlgrpStr = new StringBuffer(Attribute.PNLGRP.toString())
                        .append("=").append(pnlgrp.toUpperCase()).toString();
                htmlSrc.addElement(new StringBuffer("<!-- include ")
                    .append(nameStr)
                    .append(" ").append(pnlgrpStr).append(" -->")
                    .toString());

				htmlSrc.addEndTag("div");
				htmlSrc.addEndTag("body");
				htmlSrc.addEndTag("html");

				// The stub is written beside the module pages in _rootDir. A write failure is
				// reported as UIM0030 rather than thrown.
				WebResourceFileWriter htmlWriter =
				new WebResourceFileWriter(new StringBuffer(_rootDir).append(File.separator).toString());

				String fileName = WebfacingConstants.replaceSpecialCharacters(key.toUpperCase());
				
				try
				{
					htmlWriter.writeSourceToFile(htmlSrc, fileName,".htm");
					
				}
				catch (IOException e)
				{
					String msgId = "UIM0030";
					String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0030, "&1", new StringBuffer(String.valueOf(fileName)).append(".htm").toString());
					handleError(msgId,msgStr);
				}
				
			}
			return;

		}

	}

	/**
	 * Shared lookup for IMHELP and LINK. Both methods expect an uppercased name and need
	 * setHelpModules to have been called, because they read _helpModules directly.
	 */
	public class ImbedsAndLinks extends AnyTag
	{
		public ImbedsAndLinks()
		{
		super();
		}

		/**
		 * Resolves a reference in a fixed order. A module of this source returns its own name, and
		 * an explicit import returns the original module name (so a renamed import maps back). If
		 * a default import exists the name itself is returned, and otherwise null, which callers
		 * report as unresolved.
		 */
		protected String lookupName(String name )
		{
		// Name is a module in the current source
		// Name is explicitly imported
		// A default import is defined
		String value = null;
		if ( _helpModules.contains(name))
		{
			return name;
		}
		value = (String) _importsName.get(name);
		if ( value != null)
		{
			return value;
		}
		if (_importDft != null)
		{
			return name;
		}
		return null;
		}

		/**
		 * Returns the panel group paired with lookupName's answer, using the same order. It gives
		 * null for a local module, which callers take as the signal to reference a page under
		 * _qualifiedPath. Otherwise it gives the import's qualified panel group or the default
		 * import, and null when unresolved; callers test lookupName first.
		 */
		protected String lookupPnlgrp(String name)
		{
		// Name is a module in current source
		// Name is explicit imported
		// A default import is defined

		String value = null;
		if ( _helpModules.contains(name))
		{
			return null;
		}
		value = (String) _importsPnlgrp.get(name);
		if ( value != null)
		{
			return value;
		}
		if (_importDft != null)
		{
			return _importDft;
		}
		return null;
		}
	}

	/**
	 * Embeds another help module in the current page by emitting an include comment for it. If the
	 * name cannot be resolved it reports UIM0160 instead.
	 */
	public class IMHELP extends ImbedsAndLinks
	{
		public IMHELP()
		{
			super();
		}

		public void start()
		{
			super.start();

			// Uppercased to match the keys that IMPORT stores.
			String name = getAttribute(Attribute.NAME).toUpperCase();

			String lookupName = lookupName(name);
			String lookupPnlgrp = lookupPnlgrp(name);

			if (lookupName != null)
			{

				String nameStr = new StringBuffer(Attribute.NAME.toString())
	                                .append("=")
				                    .toString();
				String pnlgrpStr = new StringBuffer(Attribute.PNLGRP.toString())
	                                   .append("=")
	                                   .toString();
				// A local module is included by page path. With qualified path P and module M1,
				// the name part is P/, then M1 after replaceSpecialCharacters, then .htm, and the
				// panel-group part is empty. Otherwise the comment names the resolved module and
				// its panel group.
				if (lookupPnlgrp == null)
				{
					pnlgrpStr = "";
					nameStr = new StringBuffer(nameStr)
					              .append(_qualifiedPath).append("/")
					              .append( WebfacingConstants.replaceSpecialCharacters(lookupName))
					              .append(".htm").toString();
				}
				else
				{
					nameStr = new StringBuffer(nameStr).append(lookupName).toString();
					pnlgrpStr = new StringBuffer(pnlgrpStr).append(lookupPnlgrp).toString();
				}

				_htmlSource.addElement(new StringBuffer("<!-- include ")
				                           .append(nameStr).append(" ")
				                           .append(pnlgrpStr).append(" -->")
				                           .toString());
			}
			else
			{
				// Reporting through handleError also clears _generate, so the open module's page
				// is not written by HELP end unless the converter has an imported panel group.
				String msgId = "UIM0160";
				String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0160, "&1", name);
				handleError(msgId,msgStr);
			}
			return;
		}

		public void end()
		{
				// Process end tag
			super.end();
			return;

		}
	}

	/**
	 * Turns a LINK tag into an opening anchor to the help action. The link text arrives through
	 * the inherited flush, and end closes the anchor.
	 */
	public class LINK extends ImbedsAndLinks
	{
		public LINK()
		{
			super();
		}

		public void start()
		{
			super.start();

			// PERFORM is split on spaces. The first token is skipped, the second is the module
			// name and an optional third is a panel group. With fewer than two tokens, nextToken
			// throws NoSuchElementException.
			String perform = getAttribute(Attribute.PERFORM);
			StringTokenizer performStr = new StringTokenizer(perform, " ");
			performStr.nextToken();
			String name = performStr.nextToken().toUpperCase();
			// An explicit panel group bypasses the import tables and is prefixed with
			// Constant.ASTERISK, Constant.LIBL and Constant.FWDSLASH. The module name is
			// uppercased but the panel group keeps its case.
			if ( performStr.hasMoreTokens())
			{
				String pnlgrp = performStr.nextToken();
				if (pnlgrp != null)
				{

					_htmlSource.addElement(new StringBuffer("<a href=\"WFHelp.action?ACTION=link&")
				                            .append(Attribute.NAME.toString()).append("=")
				                            .append(name)
				                            .append("&")
				                            .append(Attribute.PNLGRP.toString()).append("=")
				                            .append(Constant.ASTERISK).append(Constant.LIBL)
				                            .append(Constant.FWDSLASH).append(pnlgrp)
				                            .append("\">")
				                            .toString());
				}
			}
			else
			{
				// Without a third token the name is resolved like an IMHELP reference. A local
				// module is linked by its page path under _qualifiedPath, with no PNLGRP
				// parameter.
				String lookupName = lookupName(name);
				String lookupPnlgrp = lookupPnlgrp(name);
				 if (lookupName != null)
				 {
					if(lookupPnlgrp == null )
					{
						// An explicity specified path that is a module in the current source
						_htmlSource.addElement(new StringBuffer("<a href=\"WFHelp.action?ACTION=link&")
	                                    .append(Attribute.NAME.toString()).append("=")
	                                    .append(_qualifiedPath).append("/")
	                                    .append( WebfacingConstants.replaceSpecialCharacters(lookupName))
	                                    .append(".htm\">")
	                                    .toString());
					    }
					    else
					    {
					    	String nameStr = new StringBuffer(Attribute.NAME.toString())
                                    .append("=").append(lookupName).toString();
					    	String pnlgrpStr = new StringBuffer(Attribute.PNLGRP.toString())
                                    .append("=").append(lookupPnlgrp).toString();
			    	_htmlSource.addElement(new StringBuffer("<a href=\"WFHelp.action?ACTION=link&")
			                            .append(nameStr).append("&")
				                        .append(pnlgrpStr).append("\">")
				                        .toString());
					    }
				 }
				 else
				 {
				 	String msgId = "UIM0160";
					String msgStr = WebfacingConstants.replaceSubstring(Uimconversion.UIM0160, "&1", name);
					handleError(msgId,msgStr);
				 }
			}
			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			_htmlSource.addEndTag("a");
			return;

		}
	}

	/**
	 * Handles any tag missing from the tag map; handleStartTag creates a new one each time. It
	 * brackets the content with the HTML tag name from the UIMTag, and getHtmlTag turns a missing
	 * name into an empty string.
	 */
	public class Default extends AnyTag
	{
		public Default()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();
			_htmlSource.addStartTag(getHtmlTag());
			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			_htmlSource.addEndTag(getHtmlTag());
			return;
		}
	}

	/**
	 * Used for ISCH and ISCHSYN. It writes no tags, and its flush discards the text of those tags.
	 */
	public class Ignore extends AnyTag
	{
		public Ignore()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();
			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			return;
		}

		public void flush()
		{
			// Do Nothing
		}
	}

	public class Paragraph extends AnyTag
	{
		public Paragraph()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();
			_htmlSource.addStartTag(getHtmlTag());
			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			_htmlSource.addEndTag(getHtmlTag());
			return;
		}
	}

	/**
	 * A paragraph that begins with a Note: label styled with the HP2 class, followed by two
	 * non-breaking spaces. It is used for both NT and NOTE.
	 */
	public class Note extends Paragraph
	{
		public Note()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();
			_htmlSource.wrapperWithSpanClass(StartTag.HP2.toString(), "Note:");
			_htmlSource.addContent("&nbsp;&nbsp;");
			return;
		}
	}

	/**
	 * A paragraph whose text is preceded by a plain Figure: label.
	 */
	public class FIGCAP extends Paragraph
	{
		public FIGCAP()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();
			_htmlSource.addContent("Figure:  ");
			return;
		}
	}

	public class UnformattedText extends AnyTag
	{
		public UnformattedText()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();
			_htmlSource.addStartTag(getHtmlTag());
			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			_htmlSource.addEndTag(getHtmlTag());
			return;
		}
	}

	/**
	 * A figure whose unformatted block is bracketed by horizontal rules, or by a non-breaking
	 * space when FRAME is Constant.NONE.
	 */
	public class FIG extends UnformattedText
	{
		/**
		 * Set on every start so that the matching end emits the same separator that start did.
		 */
		private boolean _hasFrame = true;

		public FIG()
		{
			super();
		}

		public void start()
		{
			String frame = getAttribute(Attribute.FRAME);
			if ((frame != null) && (frame.equalsIgnoreCase(Constant.NONE)))
			{
				_hasFrame = false;
			}
			else
			{
				_hasFrame = true;
			}

			// The separator is written before super.start emits the opening tag, and end writes it
			// after the closing tag, so it sits outside the block.
			if (_hasFrame) _htmlSource.addContent("<hr size=1>");
			else           _htmlSource.addContent("&nbsp;");
			super.start();
			return;
		}

		public void end()
		{
			super.end();
			if (_hasFrame) _htmlSource.addContent("<hr size=1>");
			else           _htmlSource.addContent("&nbsp;");
			return;
		}
	}

	/**
	 * Wraps RT content in a span with a dir attribute, only when PNLGRP recorded a BIDI value.
	 */
	public class RT extends AnyTag
	{
		public RT()
		{
			super();
		}

		public void start()
		{
			super.start();
			if (UIMDocumentConverter.this.isBIDI())
			{
				_htmlSource.addElement(new StringBuffer("<span dir=\"")
				                       .append(isBIDI_LTR() ? "rtl" : "ltr").append("\">").toString());
			}
			return;
		}

		public void end()
		{
			super.end();
			// end closes the span under the same isBIDI test as start, so the opening and closing
			// tags stay balanced.
			if (UIMDocumentConverter.this.isBIDI())
			{
				_htmlSource.addEndTag("span");
			}
			return;
		}
	}

	/**
	 * Used for the H1 to H4 and XH1 to XH4 tags.
	 */
	public class Heading extends AnyTag
	{
		public Heading()
		{
			super();
		}

		public void start()
		{
			super.start();
			// The opening tag is built by hand instead of with addStartTag so it can carry a class
			// equal to the UIM tag's string form. end closes it with the plain HTML tag name.
			_htmlSource.addElement(new StringBuffer("<").append(getHtmlTag())
			                       .append(" class=\"").append(getUimTag()).append("\">").toString());
			return;
		}

		public void end()
		{
			super.end();
			_htmlSource.addEndTag(getHtmlTag());
			return;
		}
	}

	/**
	 * Used for SL, UL and OL lists.
	 */
	public class SimpleList extends AnyTag
	{
		public SimpleList()
		{
			super();
		}

		public void start()
		{
			// Process start tag and initialize data structures
			super.start();

			// When COMPACT is present with any value, the start tag gets the lowercased attribute
			// name as both name and value. For example, a lowercased name c gives c="c" followed
			// by a space; without COMPACT no attribute text is added.
			String compact   = getAttribute(Attribute.COMPACT);
			String ulCompact = Attribute.COMPACT.toString().toLowerCase();
			ulCompact        = new StringBuffer(ulCompact).append("=\"").append(ulCompact).append("\" ").toString();
			_htmlSource.addStartTagWithAttribute(getHtmlTag(), compact != null ? ulCompact : "");

			return;
		}

		public void end()
		{
			// Process end tag
			super.end();
			_htmlSource.addEndTag(getHtmlTag());
			return;
		}
	}
	 /**
	  * Lays out definition lists as a borderless table. One instance handles the DL tag and a
	  * second shared instance handles DTHD, DDHD, DT and DD; the term tags open a row that the
	  * description tags close.
	  */
	 public class DL extends AnyTag
           {
		   /**
		    * Set only when this instance handles a DL start, from whether COMPACT is present. It
		    * is read when DDHD or DD ends to decide whether to add a blank spacer row.
		    */
		   private boolean _isCompact = false;	
			public DL()
			{
				super();
			}

			public void start()
			{
				// Process start tag and initialize data structures
				super.start();
				UIM.Tag tag = getUimTag();
				if (tag == UIM.StartTag.DL)
				{
					String compact = getAttribute(Attribute.COMPACT);
					if (compact != null)
					{
					    _isCompact = true;
					} else
					{
					    _isCompact = false;
					}
					// end closes tbody before table, the reverse of this order, so the tags nest
					// correctly.
					_htmlSource.addElement("<table border=0>");
					_htmlSource.addStartTag("tbody");
				} 
				else if (tag == UIM.StartTag.DTHD || tag == UIM.StartTag.DT)
				{
					// DTHD and DT open a row and DDHD and DD close it, so a term and its
					// description share one row, each in the cell that flush writes.
					_htmlSource.addStartTag("tr");
				}
				return;
			}

			public void end()
			{
				// Process end tag
				super.end();
				UIM.Tag tag = getUimTag();
				if (tag == UIM.StartTag.DL)
				{
					_htmlSource.addEndTag("tbody");
					_htmlSource.addEndTag("table");
				} else if(tag == UIM.StartTag.DDHD || tag == UIM.StartTag.DD)
				{
					_htmlSource.addEndTag("tr");
					if (!_isCompact)
					{
						_htmlSource.addBlankRow();
					}
				}
				return;
			}

			/**
			 * Trimmed text becomes one table cell. DTHD and DDHD cells get an HP2-class span, DT
			 * and DD cells are plain, and text directly inside DL is dropped.
			 */
			public void flush()
			{
					String content = getContent();
					if (content != "") 
					{
						UIM.Tag tag = getUimTag();
						if (tag == UIM.StartTag.DL)
						{
							//Do Nothing
						}
						else if(tag == UIM.StartTag.DTHD || tag == UIM.StartTag.DDHD)
						{
							_htmlSource.addElement(new StringBuffer("<td><span class=\"")
							                    .append(StartTag.HP2.toString())
					                            .append("\">")
											    .append(content.trim())
										        .append("</span></td>").toString());
						}
						else
						{
							_htmlSource.addElement(new StringBuffer("<td>")
						                    .append(content.trim())
										    .append("</td>").toString());
						}
					}
					return;
			}
		}

		/**
		 * Parameter lists. PARML has its own instance while PT and PD share another. Each opens
		 * its HTML tag, and PT content is also wrapped in an HP2-class span.
		 */
		public class PARML extends AnyTag
		{
			public PARML()
			{
				super();
			}

			public void start()
			{
				// Process start tag and initialize data structures
				super.start();
				_htmlSource.addStartTag(getHtmlTag());
				UIM.Tag tag = getUimTag();
				if (tag == UIM.StartTag.PT)
				{
					_htmlSource.addSpanClass(UIM.StartTag.HP2.toString());
				}
				return;
			}

			public void end()
			{
				// Process end tag
				super.end();
				UIM.Tag tag = getUimTag();
				if (tag == UIM.StartTag.PT)
				{
					// The span is closed before the outer tag so the nesting stays correct.
					_htmlSource.addEndTag("span");
				}
				_htmlSource.addEndTag(getHtmlTag());
				return;
			}
		}

		/**
		 * Highlighted phrases HP1 to HP9. Every piece, including the opening span, text and
		 * closing span, goes through addToLastElement instead of addElement or addContent.
		 */
		public class HPn extends AnyTag
		{
			public HPn()
			{
				super();
			}

			public void start()
			{
				super.start();

				// The class value is the tag's _name field, written without quotes.
				_htmlSource.addToLastElement(new StringBuffer("<span class=")
				                             .append(getUimTag()._name)
				                             .append(">").toString());
				return;
			}

			public void end()
			{
				// Process end tag
				super.end();

				_htmlSource.addToLastElement("</span>");
				_htmlSource.setAddtoLast(true);
				return;
			}

			/**
			 * The phrase text is followed by an empty HPnPadding span. Like the base flush, this
			 * skips output when no collection exists.
			 */
			public void flush()
			{
				String content = getContent();
				if (content != "" && _htmlSource != null)
				{
					_htmlSource.addToLastElement(new StringBuffer(content)
					                             .append("<span class=\"HPnPadding\"></span>")
					                             .toString());
				
				}
				return;
			}
		}

		/**
		 * A parameter keyword, wrapped in an HP3-class span when DEF is present and in an
		 * HP2-class span otherwise.
		 */
		public class PK extends AnyTag
		{
			public PK()
			{
				super();
			}

			public void start()
			{
				// Process start tag and initialize data structures
				super.start();
				String def = getAttribute(Attribute.DEF);
				String spanClass = null;
				
				if (def != null)
					spanClass = StartTag.HP3.toString();
				else
					spanClass = StartTag.HP2.toString();
				
				_htmlSource.addSpanClass(spanClass);
				return;
			}

			public void end()
			{
				// Process end tag
				super.end();
				_htmlSource.addEndTag("span");
				return;
			}
		}

		/**
		 * A parameter value, always wrapped in an HP1-class span.
		 */
		public class PV extends AnyTag
		{
			public PV()
			{
				super();
			}

			public void start()
			{
				// Process start tag and initialize data structures
				super.start();
				_htmlSource.addSpanClass(UIM.StartTag.HP1.toString());
				return;
			}

			public void end()
			{
				// Process end tag
				super.end();
				_htmlSource.addEndTag("span");
				return;
			}
		}

		private static final String HELP_SERVLET  = "WFHelp.action";

		/**
		 * Maps UIM StartTag values to handler instances. Several tags share one instance, so
		 * fields such as attributes, content and the FIG and DL flags are shared among them.
		 */
		private Map    _tagMap       = new HashMap();

		private String _srcLibrary   = null;
		private String _srcFile      = null;
		private String _srcMember    = null;
		/**
		 * The library/file/member path used to reference local module pages from include comments
		 * and links. It uses the alternate names when all three were given.
		 */
		private String _qualifiedPath= null;
		private String _contextRoot  = "";
		
		/**
		 * The output directory, the temporary directory followed by library, file and member,
		 * built from the same names as _qualifiedPath.
		 */
		private String _rootDir;

		private WebResourceFileWriter _htmlWriter = null;

		/**
		 * Names of help modules defined in this source. IMHELP and LINK test uppercased names
		 * against it, so it must be set before those tags arrive.
		 */
		private Set  _helpModules = null;

		/**
		 * The page being built. HELP start or handleComment creates it, and HELP end writes and
		 * clears it. Most handlers use it without a null check, so they expect a module to be
		 * open.
		 */
		private HTMLSourceCodeCollection _htmlSource       = null;

		/**
		 * The first default import's qualified panel group. While it is null, names that are
		 * neither local nor explicitly imported are reported as errors.
		 */
		private String     _importDft       =  null;
		private Map        _importsName     = new HashMap();
		private Map        _importsPnlgrp   = new HashMap();		
		/**
		 * Qualified panel groups of default imports. Since only the first default import is added,
		 * it holds at most one entry.
		 */
		private ArrayList  _importsAllPnlgrp   = new ArrayList();
		
		private UIMConversionStatus _status        = null;
		private UIMModuleInfo      _currentModule = null;

		/**
		 * Set only by PNLGRP, and only when BIDI equals Constant.NONE ignoring case; it is null
		 * otherwise.
		 */
		private String _bidi = null;

		/**
		 * Cleared by every handleError and set again by the next HELP start, so an error before a
		 * module opens does not stop that module's page.
		 */
		private boolean _generate = false;
		
		/**
		 * When set, HELP end writes include stubs pointing at this panel group instead of the
		 * collected module pages.
		 */
		private String _importedPnlgrp;

		/**
		 * Only builds the tag map. The public constructors delegate here before they parse the
		 * source name.
		 */
		private UIMDocumentConverter()
		{
			//  Define special tag classes here
			AnyTag cvtPNLGRP    = new PNLGRP();
                        AnyTag cvtIMHELP    = new IMHELP();
		        AnyTag cvtIMPORT    = new IMPORT();
			AnyTag cvtParagraph = new Paragraph();
			AnyTag cvtFIGCAP    = new FIGCAP();
			AnyTag cvtRT        = new RT();
			AnyTag cvtHeading   = new Heading();
			AnyTag cvtDL        = new DL();
			AnyTag cvtPARML     = new PARML();
			AnyTag cvtIgnore    = new Ignore();

			// Tags missing from this map fall back to a new Default handler in handleStartTag.
			_tagMap.put(StartTag.PNLGRP   , cvtPNLGRP);
			_tagMap.put(StartTag.HELP     , new HELP());
                        _tagMap.put(StartTag.IMHELP    , cvtIMHELP);
		        _tagMap.put(StartTag.IMPORT    , cvtIMPORT);
			_tagMap.put(StartTag.LINK     , new LINK());
			_tagMap.put(StartTag.NT       , new Note());
			_tagMap.put(StartTag.NOTE     , new Note());
			_tagMap.put(StartTag.P        , cvtParagraph);
			_tagMap.put(StartTag.PC       , cvtParagraph);
			_tagMap.put(StartTag.XMP      , new UnformattedText());
			_tagMap.put(StartTag.LINES    , new UnformattedText());
			_tagMap.put(StartTag.FIG      , new FIG());
			_tagMap.put(StartTag.FIGCAP   , cvtFIGCAP);
			_tagMap.put(StartTag.RT       , cvtRT);
			_tagMap.put(StartTag.HP1      , new HPn());
			_tagMap.put(StartTag.HP2      , new HPn());
			_tagMap.put(StartTag.HP3      , new HPn());
			_tagMap.put(StartTag.HP4      , new HPn());
			_tagMap.put(StartTag.HP5      , new HPn());
			_tagMap.put(StartTag.HP6      , new HPn());
			_tagMap.put(StartTag.HP7      , new HPn());
			_tagMap.put(StartTag.HP8      , new HPn());
			_tagMap.put(StartTag.HP9      , new HPn());
			_tagMap.put(StartTag.XH1      , cvtHeading);
			_tagMap.put(StartTag.XH2      , cvtHeading);
			_tagMap.put(StartTag.XH3      , cvtHeading);
			_tagMap.put(StartTag.XH4      , cvtHeading);
			_tagMap.put(StartTag.H1       , cvtHeading);
			_tagMap.put(StartTag.H2       , cvtHeading);
			_tagMap.put(StartTag.H3       , cvtHeading);
			_tagMap.put(StartTag.H4       , cvtHeading);
			_tagMap.put(StartTag.SL       , new SimpleList());
			_tagMap.put(StartTag.UL       , new SimpleList());
			_tagMap.put(StartTag.OL       , new SimpleList());
			// DL gets its own instance, separate from cvtDL, which DTHD, DDHD, DT and DD share.
			_tagMap.put(StartTag.DL       , new DL());
			_tagMap.put(StartTag.DTHD     , cvtDL);
			_tagMap.put(StartTag.DDHD     , cvtDL);
			_tagMap.put(StartTag.DT       , cvtDL);
			_tagMap.put(StartTag.DD       , cvtDL);
			_tagMap.put(StartTag.PARML    , new PARML());
			_tagMap.put(StartTag.PD       , cvtPARML);
			_tagMap.put(StartTag.PT       , cvtPARML);
			_tagMap.put(StartTag.PK       , new PK());
			_tagMap.put(StartTag.PV       , new PV());
			_tagMap.put(StartTag.ISCH     , cvtIgnore);
			_tagMap.put(StartTag.ISCHSYN  , cvtIgnore);
		}

		/**
		 * Builds output paths from the source names alone, with no alternate names and no imported
		 * panel group.
		 */
		public UIMDocumentConverter(String tempDir, String source)
			{
			this(tempDir,source, null, null, null);
		}

                /**
                 * Same as the five-argument form, plus the panel group that HELP end refers its
                 * stubs to.
                 */
                public UIMDocumentConverter(String tempDir, String source, String altLibrary, String altSrcFile,
                                            String altSrcMem, String importedPnlgrp)
                        {
                        this(tempDir,source, altLibrary, altSrcFile, altSrcMem);
                        _importedPnlgrp = importedPnlgrp;
                }

		public UIMDocumentConverter(String tempDir, String source, String altLibrary, String altSrcFile, String altSrcMem)
		{
		this();


		// Split source into its components: [server/] library / file / member
		StringTokenizer sourceTokens = new StringTokenizer(source, "<,>,/,(,)");
		// The delimiter string is a set of single characters that includes the comma. So
		// srv/mylib/qsrc(mem1) splits into srv, mylib, qsrc and mem1; with four tokens the first
		// is the server, and with fewer than three nextToken throws NoSuchElementException.
		String server = null;
		if ( sourceTokens.countTokens() == 4)
		{
		   server = sourceTokens.nextToken();
		}
		_srcLibrary = sourceTokens.nextToken().toUpperCase();
		_srcFile    = sourceTokens.nextToken().toUpperCase();
		_srcMember  = sourceTokens.nextToken().toUpperCase();
		// Setup initial status information.
		_status       = new UIMConversionStatus();
		_status.setServerName(server);
		_status.setLibraryName(_srcLibrary);
		_status.setSrcpfName(_srcFile);
		_status.setMemberName(_srcMember);

		//  Determine proper path names
		String lib    = _srcLibrary;
		String srcMem = _srcMember;
		String srcFile= _srcFile;
		// The alternate names replace all three only when each one is non-null. Unlike the source
		// names, they are not uppercased.
		if (altLibrary != null && altSrcFile != null && altSrcMem != null)
		{
		    lib    = altLibrary;
		    srcMem = altSrcMem;
		    srcFile= altSrcFile;
		}
		// Example: MYLIB, QSRC and MEM1 give _qualifiedPath MYLIB/QSRC/MEM1, each part passed
		// through replaceSpecialCharacters. _rootDir joins the same parts to the temporary
		// directory with the platform separator.
		_qualifiedPath = new StringBuffer(String.valueOf(WebfacingConstants.replaceSpecialCharacters(lib)))
		                     .append("/")
		                     .append(WebfacingConstants.replaceSpecialCharacters(srcFile))
		                     .append("/")
		                     .append(WebfacingConstants.replaceSpecialCharacters(srcMem))
		                     .toString();
		_rootDir = new StringBuffer(String.valueOf(tempDir))
		                  .append(File.separator)
		                  .append(WebfacingConstants.replaceSpecialCharacters(lib))
		                  .append(File.separator)
		                  .append(WebfacingConstants.replaceSpecialCharacters(srcFile))
		                  .append(File.separator)
		                  .append(WebfacingConstants.replaceSpecialCharacters(srcMem))
		                  .toString();


		//  Create directories
		createDir(_rootDir);

		// Rooted at _rootDir with a trailing separator. The writers built in HELP and IMPORT use
		// the same directory.
		_htmlWriter = new WebResourceFileWriter(new StringBuffer(_rootDir).append(File.separator).toString());
		}

		/**
		 * Returns true only when it created the directory, and false when the directory already
		 * existed or mkdirs failed. The constructor ignores the result.
		 */
		private boolean createDir(String path)
		{
			boolean ok = false;
			File dir = new File(path);
			if (!dir.exists())
			{
				ok = dir.mkdirs();
			}
			return ok;
		}

		//
		// Interface methods
		//

		public void handleComment(String comment)
		{
			// Creating the collection here keeps a comment that arrives before the first HELP, so
			// it ends up at the top of that module's page.
			if (_htmlSource == null)
			{
				_htmlSource = new HTMLSourceCodeCollection();
			}
			_htmlSource.addComment(comment);
			return;
		}

		public void handleEndTag(UIMTag tag)
		{
			// handleStartTag stored this handler on the tag, so the end goes to the same instance
			// that handled the start.
			AnyTag handler = tag.getHandler();
			if(handler != null) handler.end();
			return;
		}

		public void handleError(String error)
		{
			handleError(0, null, error);
			return;
		}

		public void handleError(String id, String error)
		{
			handleError(0, id, error);
			return;
		}

		public void handleError(int lineNo, String id, String error)
		{
			_generate = false;
			// Errors raised outside a module go to an OUT_OF_MODULES entry. That entry stays
			// current until the next HELP start replaces it.
			if (_currentModule == null)
			{
				_currentModule =new UIMModuleInfo(UIMModuleInfo.OUT_OF_MODULES);
				_status.addModule(_currentModule);
			}
			Integer lineNoValue = new Integer(lineNo);
			_currentModule.addMessage(id,"E",lineNoValue.toString(),error);
			return;
		}

		/**
		 * The setters run before start because start reads the attributes and tag names. The
		 * handler is then stored on the tag for handleText and handleEndTag.
		 */
		public void handleStartTag(UIMTag tag, Map   attributes)
		{
			AnyTag handler = (AnyTag)_tagMap.get(tag.getTag());
			if (handler == null) handler = new Default();
			// An empty map leaves the handler's attributes from its previous use in place.
			if (!attributes.isEmpty())
			{
				handler.setAttributes(attributes);
			}
			handler.setUimTag(tag.getTag());
			handler.setHtmlTag(tag.getHtmlTag());
			handler.start();
			tag.setHandler(handler);
			return;
		}

		public void handleText(UIMTag tag, String text)
		{
			// Text for a tag with no stored handler is dropped. Otherwise each text callback is
			// stored and flushed at once, producing output immediately.
			AnyTag handler = tag.getHandler();
			if (handler != null)
			{
				handler.setContent(text);
				handler.flush();
			}
			return;
		}

		//
		// Additional methods for the converter
		//

		//  Registers a set of all names of
	    //  defined help modules.
		public void  setHelpModules( Set helpModules) {
			_helpModules = helpModules;
			return;
		}

		// Returns the results of the conversion
		public UIMConversionStatus getConversionStatus() {
			return _status;
		}

		// Return true if a bidi text flow was recorded from the PNLGRP tag.
		public boolean isBIDI()
		{
			return _bidi != null;
		}

		// Return true if the bidi text flow is left to right or was not
		// recorded.
		public boolean isBIDI_LTR()
		{
			return _bidi == null ? true : _bidi.equalsIgnoreCase(Constant.LTR);
		}
		
		// return array of all prdlib(pnlgrp) imported
		public ArrayList getImportsAllPnlgrp() {
			// Returns the live list, not a copy. It holds only default imports.
			return _importsAllPnlgrp;
		}
		
		// Return library name as specified on the constructor
		public String getSrcLibrary() {
			// The uppercased library parsed from the source argument. The alternate library never
			// changes it.
			return _srcLibrary;
		}
		
		// Return file name as specified on the constructor
		public String getSrcFile() {
			return _srcFile;
		}
		
		// Return member name as specified on the constructor
		public String getSrcMember() {
			return _srcMember;
		}

}
