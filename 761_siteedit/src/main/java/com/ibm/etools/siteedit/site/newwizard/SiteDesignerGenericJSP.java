/*
 * Builds the starting source of a new JSP page for the site designer by appending fixed template
 * pieces and values read from the wizard's region data into one StringBuffer. generate first picks
 * one of three shapes: an XML-syntax page wrapped in jsp:root, a standard-syntax full page, or a
 * standard-syntax fragment, and the XML-syntax shape splits again into full page and fragment.
 * Each shape writes, in order, taglib declarations, an optional page directive, optional jspInit
 * and jspDestroy stubs, and then the page markup. Full pages get content-type and generator meta
 * tags, stylesheet links, a title, and either a body holding a siteedit layout with one layout
 * area or a frameset. The TEXT_ fields are the literal pieces between these values, and the order
 * of the appends is the order of the output.
 */
package com.ibm.etools.siteedit.site.newwizard;

import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.basic.JSPDataUtil;
import com.ibm.etools.webtools.wizards.basic.WebDataUtilFactory;
import com.ibm.etools.webtools.wizards.basic.WebFileDataUtil;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;

import java.util.Vector;

/**
 * Implements the region-template contract with one generate method and keeps no state besides its
 * final string fields; NL is read from the HTML end-of-line preference when an instance is built,
 * so a later change to that preference reaches only instances created afterwards.
 */
public class SiteDesignerGenericJSP implements IWebRegionTemplate {

	// Site Layout specific tags
	private final String LAYOUT_BEGIN = "<siteedit:layout>";
	/**
	 * The layout area gets the id body; TEXT_69, TEXT_92 and TEXT_194 open the layout and its
	 * area, and TEXT_70, TEXT_93 and TEXT_195 close them, so these begin and end tags must stay
	 * paired.
	 */
	private final String LAYOUTAREA_BEGIN = "<siteedit:layoutarea id=\"body\">";
	private final String LAYOUT_END = "</siteedit:layout>";
	private final String LAYOUTAREA_BEGIN_END = "</siteedit:layoutarea>";
	
  /**
   * Line separator used inside most TEXT_ pieces. It must stay declared above every field that
   * uses it, because an instance field initializer that names a later field by its simple name
   * does not compile.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();
  /**
   * TEXT_1 to TEXT_8 form the JSP 1.1 jsp:root start tag: TEXT_2 to TEXT_4 wrap one xmlns
   * attribute per taglib, TEXT_5 to TEXT_7 wrap a taglib directive for non-XML syntax, and TEXT_8
   * closes the tag.
   */
  protected final String TEXT_1 = "<jsp:root xmlns:jsp=\"http://java.sun.com/products/jsp/dtd/jsp_1_0.dtd\"  ";
  protected final String TEXT_2 = "   xmlns:";
  protected final String TEXT_3 = "=\"";
  protected final String TEXT_4 = "\"";
  protected final String TEXT_5 = "<%@ taglib uri=\"";
  protected final String TEXT_6 = "\" prefix=\"";
  protected final String TEXT_7 = "\" %>";
  protected final String TEXT_8 = ">";
  /**
   * TEXT_9 to TEXT_16 are the same pieces for JSP 1.2, whose root uses a different jsp namespace
   * and ends with a version attribute.
   */
  protected final String TEXT_9 = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" ";
  protected final String TEXT_10 = "   xmlns:";
  protected final String TEXT_11 = "=\"";
  protected final String TEXT_12 = "\"";
  protected final String TEXT_13 = "<%@ taglib uri=\"";
  protected final String TEXT_14 = "\" prefix=\"";
  protected final String TEXT_15 = "\" %>";
  protected final String TEXT_16 = " version=\"1.2\">";
  /**
   * TEXT_17 to TEXT_47 surround the page directive and declaration in the XML-syntax branch; each
   * attribute piece starts with NL, so every attribute lands on its own line inside the directive.
   */
  protected final String TEXT_17 = "	";
  protected final String TEXT_18 = NL + "language=\"";
  protected final String TEXT_19 = "\"";
  protected final String TEXT_20 = " import=\"";
  protected final String TEXT_21 = ", ";
  protected final String TEXT_22 = "\"";
  /**
   * TEXT_48 to TEXT_51 are the fragment placeholder in the XML-syntax branch: TEXT_50 and TEXT_51
   * for versions other than XHTML and XML, where the text sits between page-text tags, and TEXT_48
   * and TEXT_49 for XHTML and XML.
   */
  protected final String TEXT_23 = NL + "contentType=\"";
  protected final String TEXT_24 = "; charset=";
  protected final String TEXT_25 = "\"";
  protected final String TEXT_26 = NL + "pageEncoding=\"";
  /**
   * TEXT_52 to TEXT_75 build the XML declaration, head, body or frameset of an XHTML or XML page
   * in the XML-syntax branch.
   */
  protected final String TEXT_27 = "\"";
  protected final String TEXT_28 = NL + "buffer=\"";
  protected final String TEXT_29 = "\"";
  protected final String TEXT_30 = NL + "errorPage=\"";
  protected final String TEXT_31 = "\"";
  protected final String TEXT_32 = NL + "isThreadSafe=\"";
  protected final String TEXT_33 = "\"";
  protected final String TEXT_34 = NL + "isErrorPage=\"";
  protected final String TEXT_35 = "\"";
  protected final String TEXT_36 = NL + "session=\"";
  protected final String TEXT_37 = "\"";
  protected final String TEXT_38 = NL + "autoFlush=\"";
  protected final String TEXT_39 = "\"";
  protected final String TEXT_40 = NL;
  protected final String TEXT_41 = "	";
  protected final String TEXT_42 = NL;
  protected final String TEXT_43 = " ";
  protected final String TEXT_44 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_45 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_46 = NL;
  protected final String TEXT_47 = " 	";
  protected final String TEXT_48 = "<p>Place ";
  protected final String TEXT_49 = "'s content here.</p>";
  protected final String TEXT_50 = NL + "	   	<p>Place ";
  /**
   * TEXT_76 to TEXT_99 are the matching pieces for every other version in the XML-syntax branch,
   * where the doctype is optional and the whole markup sits inside one page-text section.
   */
  protected final String TEXT_51 = "'s content here.</p>" + NL + "	   	";
  protected final String TEXT_52 = "<?xml version=\"1.0\" encoding=\"";
  protected final String TEXT_53 = "\" ?>";
  protected final String TEXT_54 = NL + "			";
  protected final String TEXT_55 = NL + "			<html";
  protected final String TEXT_56 = ">" + NL + "			<head>";
  protected final String TEXT_57 = NL + "<meta http-equiv=\"Content-Type\" content=\"";
  protected final String TEXT_58 = "; charset=";
  protected final String TEXT_59 = "\"";
  protected final String TEXT_60 = "<meta name=\"GENERATOR\" content=\"";
  protected final String TEXT_61 = "\" ";
  protected final String TEXT_62 = "			";
  protected final String TEXT_63 = NL + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" ";
  protected final String TEXT_64 = NL + "<link href=\"";
  protected final String TEXT_65 = "\" rel=\"stylesheet\" type=\"text/css\" ";
  protected final String TEXT_66 = "			<title>";
  protected final String TEXT_67 = "</title>" + NL + "			</head>";
  protected final String TEXT_68 = NL + "            ";
  /**
   * A frameset with two frame elements; generate closes each frame with the data util's end-of-tag
   * string and then appends TEXT_74, the noframes body.
   */
  protected final String TEXT_71 = "<frameset>" + NL + "       <frame ";
  protected final String TEXT_72 = NL + "       <frame ";
  protected final String TEXT_73 = NL + "       ";
  protected final String TEXT_74 = "<noframes>" + NL + "    <body>" + NL + "   		<p>This page uses frames. The current browser you are using does not support frames.</p>" + NL
      + "	</body>" + NL + "</noframes></frameset>";
  protected final String TEXT_75 = NL + "          </html>";
  /**
   * TEXT_101 closes the jsp:root element opened by TEXT_1 or TEXT_9.
   */
  protected final String TEXT_76 = NL + "		";
  protected final String TEXT_77 = NL + "		";
  /**
   * TEXT_102 to TEXT_140 serve the standard-syntax fragment: taglib directives, page directive,
   * stubs and a bare placeholder line with no paragraph tags.
   */
  protected final String TEXT_78 = "<html";
  protected final String TEXT_79 = ">" + NL + "		    <head>";
  protected final String TEXT_80 = NL + "<meta http-equiv=\"Content-Type\" content=\"";
  protected final String TEXT_81 = "; charset=";
  protected final String TEXT_82 = "\"";
  protected final String TEXT_83 = "<meta name=\"GENERATOR\" content=\"";
  protected final String TEXT_84 = "\" ";
  protected final String TEXT_85 = "	        ";
  protected final String TEXT_86 = NL + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" ";
  protected final String TEXT_87 = NL + "<link href=\"";
  protected final String TEXT_88 = "\" rel=\"stylesheet\" type=\"text/css\" ";
  protected final String TEXT_89 = "			<title>";
  protected final String TEXT_90 = "</title>" + NL + "			</head>" + NL + "		";
  protected final String TEXT_91 = NL + "            ";
  protected final String TEXT_94 = NL + "            ";
  protected final String TEXT_95 = "<frameset>" + NL + "       <frame ";
  protected final String TEXT_96 = NL + "       <frame ";
  protected final String TEXT_97 = NL + "       ";
  protected final String TEXT_98 = "<noframes>" + NL + "    <body>" + NL + "   		<p>This page uses frames. The current browser you are using does not support frames.</p>" + NL
      + "	</body>" + NL + "</noframes></frameset>		";
  protected final String TEXT_99 = NL + "		  </html>" + NL + "			";
  protected final String TEXT_100 = "	";
  protected final String TEXT_101 = "</jsp:root>";
  protected final String TEXT_102 = NL + "		";
  protected final String TEXT_103 = "   xmlns:";
  protected final String TEXT_104 = "=\"";
  protected final String TEXT_105 = "\"";
  protected final String TEXT_106 = "<%@ taglib uri=\"";
  protected final String TEXT_107 = "\" prefix=\"";
  protected final String TEXT_108 = "\" %>";
  protected final String TEXT_109 = "		";
  protected final String TEXT_110 = NL + "language=\"";
  protected final String TEXT_111 = "\"";
  protected final String TEXT_112 = " import=\"";
  protected final String TEXT_113 = ", ";
  protected final String TEXT_114 = "\"";
  protected final String TEXT_115 = NL + "contentType=\"";
  protected final String TEXT_116 = "; charset=";
  protected final String TEXT_117 = "\"";
  /**
   * TEXT_141 to TEXT_200 serve the standard-syntax full page, from the XML declaration used for
   * XHTML and XML versions to the closing html tag.
   */
  protected final String TEXT_118 = NL + "pageEncoding=\"";
  protected final String TEXT_119 = "\"";
  protected final String TEXT_120 = NL + "buffer=\"";
  protected final String TEXT_121 = "\"";
  protected final String TEXT_122 = NL + "errorPage=\"";
  protected final String TEXT_123 = "\"";
  protected final String TEXT_124 = NL + "isThreadSafe=\"";
  protected final String TEXT_125 = "\"";
  protected final String TEXT_126 = NL + "isErrorPage=\"";
  protected final String TEXT_127 = "\"";
  protected final String TEXT_128 = NL + "session=\"";
  protected final String TEXT_129 = "\"";
  protected final String TEXT_130 = NL + "autoFlush=\"";
  protected final String TEXT_131 = "\"";
  protected final String TEXT_132 = NL;
  protected final String TEXT_133 = "		";
  protected final String TEXT_134 = NL;
  protected final String TEXT_135 = " ";
  protected final String TEXT_136 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_137 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_138 = NL;
  protected final String TEXT_139 = " 	    Place ";
  protected final String TEXT_140 = "'s content here." + NL + "	";
  protected final String TEXT_141 = "<?xml version=\"1.0\" encoding=\"";
  protected final String TEXT_142 = "\" ?>" + NL + "		   ";
  protected final String TEXT_143 = NL + "		";
  protected final String TEXT_144 = "<html";
  protected final String TEXT_145 = ">" + NL + "		<head>" + NL + "		";
  protected final String TEXT_146 = "   xmlns:";
  protected final String TEXT_147 = "=\"";
  protected final String TEXT_148 = "\"";
  protected final String TEXT_149 = "<%@ taglib uri=\"";
  protected final String TEXT_150 = "\" prefix=\"";
  protected final String TEXT_151 = "\" %>";
  protected final String TEXT_152 = "		";
  protected final String TEXT_153 = NL + "language=\"";
  protected final String TEXT_154 = "\"";
  protected final String TEXT_155 = " import=\"";
  protected final String TEXT_156 = ", ";
  protected final String TEXT_157 = "\"";
  protected final String TEXT_158 = NL + "contentType=\"";
  protected final String TEXT_159 = "; charset=";
  protected final String TEXT_160 = "\"";
  protected final String TEXT_161 = NL + "pageEncoding=\"";
  protected final String TEXT_162 = "\"";
  protected final String TEXT_163 = NL + "buffer=\"";
  protected final String TEXT_164 = "\"";
  protected final String TEXT_165 = NL + "errorPage=\"";
  protected final String TEXT_166 = "\"";
  protected final String TEXT_167 = NL + "isThreadSafe=\"";
  protected final String TEXT_168 = "\"";
  protected final String TEXT_169 = NL + "isErrorPage=\"";
  protected final String TEXT_170 = "\"";
  protected final String TEXT_171 = NL + "session=\"";
  protected final String TEXT_172 = "\"";
  protected final String TEXT_173 = NL + "autoFlush=\"";
  protected final String TEXT_174 = "\"";
  protected final String TEXT_175 = NL;
  protected final String TEXT_176 = "		";
  protected final String TEXT_177 = NL;
  protected final String TEXT_178 = " ";
  protected final String TEXT_179 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_180 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_181 = NL;
  protected final String TEXT_182 = " 		";
  protected final String TEXT_183 = NL + "<meta http-equiv=\"Content-Type\" content=\"";
  protected final String TEXT_184 = "; charset=";
  protected final String TEXT_185 = "\"";
  protected final String TEXT_186 = "<meta name=\"GENERATOR\" content=\"";
  protected final String TEXT_187 = "\" ";
  protected final String TEXT_188 = "		";
  protected final String TEXT_189 = NL + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" ";
  protected final String TEXT_190 = NL + "<link href=\"";
  protected final String TEXT_191 = "\" rel=\"stylesheet\" type=\"text/css\" ";
  protected final String TEXT_192 = "		<title>";
  protected final String TEXT_193 = "</title>" + NL + "		</head>";
  protected final String TEXT_196 = "<frameset>" + NL + "       <frame ";
  protected final String TEXT_197 = NL + "       <frame ";
  protected final String TEXT_198 = NL + "       ";
  protected final String TEXT_199 = "<noframes>" + NL + "    <body>" + NL + "   		<p>This page uses frames. The current browser you are using does not support frames.</p>" + NL
      + "	</body>" + NL + "</noframes></frameset>";
  protected final String TEXT_200 = "</html>";
  /**
   * Body templates for the three full-page paths. Each opens body, the siteedit layout and its
   * area, and leaves the page name to be inserted between the pair; for a formatted name index the
   * area then holds <p>Place index's content here.</p>.
   */
  protected final String TEXT_69 = "<body>" + NL + LAYOUT_BEGIN + NL + LAYOUTAREA_BEGIN + NL + "   <p>Place ";
  protected final String TEXT_70 = "'s content here.</p>" + NL + LAYOUTAREA_BEGIN_END + NL + LAYOUT_END + NL + "</body>		";
  protected final String TEXT_92 = "<body>" + NL + LAYOUT_BEGIN + NL + LAYOUTAREA_BEGIN + NL + "   <p>Place ";
  protected final String TEXT_93 = "'s content here.</p>" + NL + LAYOUTAREA_BEGIN_END + NL + LAYOUT_END + NL + "</body>		";
  protected final String TEXT_194 = "<body>" + NL + LAYOUT_BEGIN + NL + LAYOUTAREA_BEGIN + NL + "   <p>Place ";
  protected final String TEXT_195 = "'s content here.</p>" + NL + LAYOUTAREA_BEGIN_END + NL + LAYOUT_END + NL + "</body>		";
  
  // Files should include the CSS file in the style folder
  protected final String SITE_CSS = "style/site.css";
  /**
   * Attribute added to a stylesheet link whose href contains SITE_CSS; its trailing spaces keep it
   * apart from the end-of-tag string appended right after it.
   */
  protected final String SITE_ID = "id=\"website_style\"  "; 
  
  /**
   * Returns the whole page source for the wizard's region data. On every path the argument is cast
   * to JSPRegionData, IJSPRegionData and IWebFileRegionData, and the factory's util to both
   * JSPDataUtil and WebFileDataUtil, so any other type throws ClassCastException. Every
   * getDataUtil call passes the same argument, so the many util locals below are repeated lookups
   * for one page.
   */
  public String generate(IWTRegionData argument) {
    // Every piece goes into this buffer and nowhere else, so the returned string is the complete
    // output.
    StringBuffer stringBuffer = new StringBuffer();

    // A static call on the factory, so it sets factory state for every caller; it comes before
    // each getDataUtil lookup in this method, and those results are cast to JSPDataUtil right
    // after.
    WebDataUtilFactory.setUtilId("JSP"); //$NON-NLS-1$

    // For UTF-16 output the byte order mark U+FEFF is written as the very first character; any
    // append placed above this test would put text ahead of the mark.
    if (WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument).isUTF16()) {
      stringBuffer.append("\uFEFF");
    }

    // dataUtil serves the whole method: isSyntaxXML chooses the XML-syntax branch here, and
    // determineVersion and isFrameSet later choose the page shape in each branch.
    JSPDataUtil dataUtil = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
    if (dataUtil.isSyntaxXML()) {

      JSPDataUtil jspRootUtil = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      if (jspRootUtil.isSyntaxXML()) {
        // Each version test writes its own jsp:root start tag with its namespace, taglib
        // attributes and closing piece.
        if (jspRootUtil.isJSP11()) {
    stringBuffer.append(TEXT_1);

          JSPDataUtil jspDUtil = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);

          IJSPRegionData aJSPRegionData = (IJSPRegionData) argument;
          if (aJSPRegionData.isTagLibEntry()) {
            // Unchecked cast of the taglib list; an element that is not an ITaglibInfo throws
            // ClassCastException when the loop reaches it.
            for (ITaglibInfo info : (Vector<ITaglibInfo>) aJSPRegionData.getTagLibImports()) {
              String libStr = ""; //$NON-NLS-1$
              // The urn:jsptld: prefix is added only for versions other than JSP 1.1, and only
              // when both isURIFromTLD and isWebXMLEntry are false. Example: prefix c with URI
              // /WEB-INF/c.tld under JSP 1.2 and XML syntax gives
              // xmlns:c="urn:jsptld:/WEB-INF/c.tld".
              if (!jspDUtil.isJSP11() && !info.isURIFromTLD() && !info.isWebXMLEntry()) {
                libStr = "urn:jsptld:"; //$NON-NLS-1$
              }

              // In XML syntax a taglib becomes an xmlns attribute on the root start tag; otherwise
              // it becomes a taglib directive carrying uri first and prefix second.
              if (jspDUtil.isSyntaxXML()) {
    stringBuffer.append(TEXT_2);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_3);
    stringBuffer.append(libStr);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_4);
              } else {
    stringBuffer.append(TEXT_5);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_7);
              }
            }
          }
    // Closes the JSP 1.1 root start tag after all namespace attributes have been written.
    stringBuffer.append(TEXT_8);
        }
        if (jspRootUtil.isJSP12()) {
    stringBuffer.append(TEXT_9);

          JSPDataUtil jspDUtil = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);

          IJSPRegionData aJSPRegionData = (IJSPRegionData) argument;
          if (aJSPRegionData.isTagLibEntry()) {
            for (ITaglibInfo info : (Vector<ITaglibInfo>) aJSPRegionData.getTagLibImports()) {
              String libStr = ""; //$NON-NLS-1$
              // Same prefix rule as for JSP 1.1 above.
              if (!jspDUtil.isJSP11() && !info.isURIFromTLD() && !info.isWebXMLEntry()) {
                libStr = "urn:jsptld:"; //$NON-NLS-1$
              }

              if (jspDUtil.isSyntaxXML()) {
    stringBuffer.append(TEXT_10);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(libStr);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_12);
              } else {
    stringBuffer.append(TEXT_13);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_14);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_15);
              }
            }
          }
    // Writes version="1.2" and the closing bracket of the JSP 1.2 root start tag.
    stringBuffer.append(TEXT_16);
        }
      }
    stringBuffer.append(TEXT_17);

      JSPDataUtil jspUtil = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      IJSPRegionData jspCFData = (IJSPRegionData) argument;
      // The directive needs both the page-directives flag and the util's report of at least one
      // directive; its start and end tags come from the util, so their form follows the chosen
      // syntax.
      if (jspCFData.isPageDirectives() && jspUtil.isThereAtLeastOneDirective()) {
    stringBuffer.append(jspUtil.pageDirectiveStartTag());
        if (jspCFData.isLanguage()) {
    stringBuffer.append(TEXT_18);
    stringBuffer.append(jspCFData.getLanguage());
    stringBuffer.append(TEXT_19);
        }

        JSPDataUtil jspDataUtil3 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
        IJSPRegionData jspCFDataModel = (IJSPRegionData) argument;
        // Imports are joined with commas: the loop writes every name but the last followed by a
        // separator, and the last name closes the quote. For entries a, b, c this gives import="a,
        // b, c"; with zero entries the attribute is skipped, which also keeps get(importSize - 1)
        // from running with -1.
        int importSize = jspCFDataModel.getClassAndPackageToImport().size();
        if (importSize > 0) {
    stringBuffer.append(TEXT_20);

          for (int i = 0; i < importSize - 1; i++) {
    stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(jspCFDataModel.getClassAndPackageToImport().get(i)));
    stringBuffer.append(TEXT_21);
          }
    stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(jspCFDataModel.getClassAndPackageToImport().get(importSize - 1)));
    stringBuffer.append(TEXT_22);
        }

        // contentType carries the util's character encoding as charset, so text/html with UTF-8
        // gives contentType="text/html; charset=UTF-8"; for any version other than JSP 1.1 the
        // same encoding is also written as pageEncoding.
        if (jspCFData.isContentTypeDirective()) {
    stringBuffer.append(TEXT_23);
    stringBuffer.append(((IWebFileRegionData) jspCFData).getContentTypeDirectiveContent());
    stringBuffer.append(TEXT_24);
    stringBuffer.append(((WebFileDataUtil) jspUtil).getCharacterEncoding());
    stringBuffer.append(TEXT_25);

          if (!jspUtil.isJSP11()) {
    stringBuffer.append(TEXT_26);
    stringBuffer.append(((WebFileDataUtil) jspUtil).getCharacterEncoding());
    stringBuffer.append(TEXT_27);
          }
        }
        // Each remaining attribute appears only when its own checked flag is set; the buffer and
        // errorPage values come from the util, the rest from the region data.
        if (jspCFData.isBufferDirectiveChecked()) {
    stringBuffer.append(TEXT_28);
    stringBuffer.append(jspUtil.getBufferDirectiveContent());
    stringBuffer.append(TEXT_29);
        }
        if (jspCFData.isErrorPageDirectiveChecked()) {
    stringBuffer.append(TEXT_30);
    stringBuffer.append(jspUtil.getErrorPageDirectiveContent());
    stringBuffer.append(TEXT_31);
        }
        // The isThreadSafe attribute is controlled by the single-thread-model flag; whatever
        // isThreadSafe returns is turned into text by StringBuffer.append.
        if (jspCFData.isUseSingleThreadModelChecked()) {
    stringBuffer.append(TEXT_32);
    stringBuffer.append(jspCFData.isThreadSafe());
    stringBuffer.append(TEXT_33);
        }
        if (jspCFData.isPageErrorPageChecked()) {
    stringBuffer.append(TEXT_34);
    stringBuffer.append(jspCFData.isPageErrorPage());
    stringBuffer.append(TEXT_35);
        }
        if (jspCFData.isCreateSessionChecked()) {
    stringBuffer.append(TEXT_36);
    stringBuffer.append(jspCFData.isCreateSession());
    stringBuffer.append(TEXT_37);
        }
        if (jspCFData.isAutoFlushChecked()) {
    stringBuffer.append(TEXT_38);
    stringBuffer.append(jspCFData.isAutoFlush());
    stringBuffer.append(TEXT_39);
        }
    // Puts the directive end tag on a new line after the last attribute.
    stringBuffer.append(TEXT_40);
    stringBuffer.append(jspUtil.pageDirectiveEndTag());
      }
    stringBuffer.append(TEXT_41);

      JSPDataUtil jspUtil1 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      // Cast to the concrete JSPRegionData for the isCreateStub calls below; any other
      // implementation of the region interfaces fails here.
      JSPRegionData jsprdata = (JSPRegionData) argument;

      // The declaration block opens only for a non-fragment with at least one stub requested; each
      // stub is then tested again, so init alone yields only jspInit and destroy alone only
      // jspDestroy. The keys in the guard must match the keys tested inside.
      if (!jsprdata.isJSPFragment()
          && (jsprdata.isCreateStub("javax." + "servlet.GenericServlet#init(javax.servlet.ServletConfig)")
          || jsprdata.isCreateStub("javax." + "servlet.GenericServlet#destroy()"))) {
    stringBuffer.append(TEXT_42);
    stringBuffer.append(jspUtil1.pageDeclarationStartTag());
    stringBuffer.append(TEXT_43);

        if (jsprdata.isCreateStub("javax." + "servlet.GenericServlet#init(javax.servlet.ServletConfig)")) {
    stringBuffer.append(TEXT_44);
        }
        if (jsprdata.isCreateStub("javax." + "servlet.GenericServlet#destroy()")) {
    stringBuffer.append(TEXT_45);
        }
    stringBuffer.append(TEXT_46);
    stringBuffer.append(jspUtil1.pageDeclarationEndTag());
      }
    stringBuffer.append(TEXT_47);

      // Full page in XML syntax; a fragment instead gets only the placeholder paragraph further
      // down.
      if (!((IJSPRegionData) argument).isJSPFragment()) {
        // Any version string other than XHTML and XML takes this path, where doctype, html, head
        // and body share one page-text section; XHTML and XML take the else path, which writes an
        // XML declaration and the doctype in separate page-text sections first.
        if (!((WebFileDataUtil) dataUtil).determineVersion().equals("XHTML") && !((WebFileDataUtil) dataUtil).determineVersion().equals("XML")) { //$NON-NLS-1$ //$NON-NLS-2$
    stringBuffer.append(dataUtil.pageTextStartTag());
    stringBuffer.append(TEXT_76);
          // On this path the doctype follows includeDocTypeTag, whereas the XHTML and XML path
          // writes it unconditionally.
          if (((WebFileDataUtil) dataUtil).includeDocTypeTag()) {
    stringBuffer.append(((WebFileDataUtil) dataUtil).getDocTypeTag());
    stringBuffer.append(TEXT_77);
          }
    stringBuffer.append(TEXT_78);
    // Whatever getXMLNS returns is placed right after <html and before the bracket that closes the
    // start tag.
    stringBuffer.append(((WebFileDataUtil) dataUtil).getXMLNS());
    stringBuffer.append(TEXT_79);

          WebFileDataUtil wfDataUtils = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

    stringBuffer.append(TEXT_80);
    // The content-type meta reads the same content type and encoding getters as the page
    // directive; the util's end-of-tag string then closes the meta element.
    stringBuffer.append(((IWebFileRegionData) argument).getContentTypeDirectiveContent());
    stringBuffer.append(TEXT_81);
    stringBuffer.append(wfDataUtils.getCharacterEncoding());
    stringBuffer.append(TEXT_82);
    stringBuffer.append(wfDataUtils.getEndOfTagString());
          // The generator meta is written only when includeGeneratorInSource is true, and it
          // carries the util's generator string as its content.
          if (wfDataUtils.includeGeneratorInSource()) {
    stringBuffer.append(TEXT_83);
    stringBuffer.append(wfDataUtils.getGeneratorString());
    stringBuffer.append(TEXT_84);
    stringBuffer.append(wfDataUtils.getEndOfTagString());
          }
    stringBuffer.append(TEXT_85);

          WebFileDataUtil afileDataUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

          // The Content-Style-Type meta is written once when any style sheet entry exists, however
          // many links follow.
          if (((IWebFileRegionData) argument).getStyleSheetEntries().size() > 0) {
    stringBuffer.append(TEXT_86);
    stringBuffer.append(afileDataUtil.getEndOfTagString());
          }

          // Handle getting the required CSS files
          Vector cssvector = afileDataUtil.getCSSListWithContextRoot();
          // One link per entry of the CSS list; each element is cast to String. The SITE_CSS test
          // is a substring match, so /ctx/theme/style/site.css gets SITE_ID and so does any other
          // name containing style/site.css.
          for (int i = 0; i < cssvector.size(); i++) {
            String cssName = ((String) cssvector.get(i));
    stringBuffer.append(TEXT_87);
    stringBuffer.append(cssName);
    stringBuffer.append(TEXT_88);
            if (cssName.indexOf(SITE_CSS) >= 0) {
              stringBuffer.append(SITE_ID);
            }
    stringBuffer.append(afileDataUtil.getEndOfTagString());
          }

    stringBuffer.append(TEXT_89);
    // The title holds the formatted web file name, the same value the placeholder paragraph uses.
    stringBuffer.append(((WebFileDataUtil) dataUtil).getFormattedWebFileName());
    stringBuffer.append(TEXT_90);
          // isFrameSet picks the frameset; otherwise the layout body template is written with the
          // page name between TEXT_92 and TEXT_93.
          if (!((WebFileDataUtil) dataUtil).isFrameSet()) {
    stringBuffer.append(TEXT_91);

            WebFileDataUtil webFDUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

    stringBuffer.append(TEXT_92);
    stringBuffer.append(webFDUtil.getFormattedWebFileName());
    stringBuffer.append(TEXT_93);
          } else {
    stringBuffer.append(TEXT_94);
            WebFileDataUtil webfrDUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    // Each of the two frame elements is closed with the util's end-of-tag string before the
    // noframes part is appended.
    stringBuffer.append(TEXT_95);
    stringBuffer.append(webfrDUtil.getEndOfTagString());
    stringBuffer.append(TEXT_96);
    stringBuffer.append(webfrDUtil.getEndOfTagString());
    stringBuffer.append(TEXT_97);
    WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    stringBuffer.append(TEXT_98);
          }
    stringBuffer.append(TEXT_99);
    // Ends the single page-text section that began with the doctype and html start tag.
    stringBuffer.append(dataUtil.pageTextEndTag());
        } else {
    // XHTML and XML path: the XML declaration takes the util's encoding, so UTF-8 gives <?xml
    // version="1.0" encoding="UTF-8" ?>, and the declaration and the doctype each sit in their own
    // page-text section.
    stringBuffer.append(dataUtil.pageTextStartTag());
    stringBuffer.append(TEXT_52);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getCharacterEncoding());
    stringBuffer.append(TEXT_53);
    stringBuffer.append(dataUtil.pageTextEndTag());
    stringBuffer.append(TEXT_54);
    stringBuffer.append(dataUtil.pageTextStartTag());
    stringBuffer.append(((WebFileDataUtil) dataUtil).getDocTypeTag());
    stringBuffer.append(dataUtil.pageTextEndTag());
    // From here to the closing html tag the markup is appended without page-text tags, unlike the
    // path for other versions.
    stringBuffer.append(TEXT_55);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getXMLNS());
    stringBuffer.append(TEXT_56);

          WebFileDataUtil wfDataUtils = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

    stringBuffer.append(TEXT_57);
    stringBuffer.append(((IWebFileRegionData) argument).getContentTypeDirectiveContent());
    stringBuffer.append(TEXT_58);
    stringBuffer.append(wfDataUtils.getCharacterEncoding());
    stringBuffer.append(TEXT_59);
    stringBuffer.append(wfDataUtils.getEndOfTagString());
          if (wfDataUtils.includeGeneratorInSource()) {
    stringBuffer.append(TEXT_60);
    stringBuffer.append(wfDataUtils.getGeneratorString());
    // The generator attribute is closed with a quote and a space written directly, followed by the
    // util's end-of-tag string.
    stringBuffer.append("\"" + " "); //$NON-NLS-1$ //$NON-NLS-2$
    stringBuffer.append(wfDataUtils.getEndOfTagString());
          }

    stringBuffer.append(TEXT_62);

          WebFileDataUtil afileDataUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

          if (((IWebFileRegionData) argument).getStyleSheetEntries().size() > 0) {
    stringBuffer.append(TEXT_63);
    stringBuffer.append(afileDataUtil.getEndOfTagString());
          }

          // Handle getting the required CSS files
          Vector cssvector = afileDataUtil.getCSSListWithContextRoot();
          // Same stylesheet loop and SITE_CSS substring test as on the other version path.
          for (int i = 0; i < cssvector.size(); i++) {
            String cssName = ((String) cssvector.get(i));
    stringBuffer.append(TEXT_64);
    stringBuffer.append(cssName);
    stringBuffer.append(TEXT_65);
            if (cssName.indexOf(SITE_CSS) >= 0) {
              stringBuffer.append(SITE_ID);
            }
    stringBuffer.append(afileDataUtil.getEndOfTagString());
          }

    stringBuffer.append(TEXT_66);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getFormattedWebFileName());
    stringBuffer.append(TEXT_67);
          // Body with the siteedit layout unless the util reports a frameset.
          if (!((WebFileDataUtil) dataUtil).isFrameSet()) {
    stringBuffer.append(TEXT_68);

            WebFileDataUtil webFDUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

    stringBuffer.append(TEXT_69);
    stringBuffer.append(webFDUtil.getFormattedWebFileName());
    stringBuffer.append(TEXT_70);
          } else {
            WebFileDataUtil webfrDUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    stringBuffer.append(TEXT_71);
    stringBuffer.append(webfrDUtil.getEndOfTagString());
    stringBuffer.append(TEXT_72);
    stringBuffer.append(webfrDUtil.getEndOfTagString());
    stringBuffer.append(TEXT_73);
    WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    stringBuffer.append(TEXT_74);
          }
    stringBuffer.append(TEXT_75);
        }
      } else if (!((WebFileDataUtil) dataUtil).determineVersion().equals("XHTML") && !((WebFileDataUtil) dataUtil).determineVersion().equals("XML")) { //$NON-NLS-1$ //$NON-NLS-2$
    stringBuffer.append(dataUtil.pageTextStartTag());
    stringBuffer.append(TEXT_50);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getFormattedWebFileName());
    stringBuffer.append(TEXT_51);
    stringBuffer.append(dataUtil.pageTextEndTag());
      } else {
    // XHTML or XML fragment: the placeholder paragraph is written with no page-text tags.
    stringBuffer.append(TEXT_48);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getFormattedWebFileName());
    stringBuffer.append(TEXT_49);
      }
    stringBuffer.append(TEXT_100);

      // The util is looked up again, and jsp:root is closed only if that lookup reports XML
      // syntax.
      if (((JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument)).isSyntaxXML()) {
    stringBuffer.append(TEXT_101);
      }

    } else if (!((IJSPRegionData) argument).isJSPFragment()) {

      // Standard-syntax full page: XHTML and XML versions get an XML declaration with the encoding
      // plus the doctype, and any other version gets the doctype only when includeDocTypeTag is
      // true.
      if (!((WebFileDataUtil) dataUtil).determineVersion().equals("XHTML") && !((WebFileDataUtil) dataUtil).determineVersion().equals("XML")) { //$NON-NLS-1$ //$NON-NLS-2$
        if (((WebFileDataUtil) dataUtil).includeDocTypeTag()) {
    stringBuffer.append(((WebFileDataUtil) dataUtil).getDocTypeTag());
        }
      } else {
    stringBuffer.append(TEXT_141);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getCharacterEncoding());
    stringBuffer.append(TEXT_142);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getDocTypeTag());
    stringBuffer.append(TEXT_143);
      }
    // Here the taglib directives, page directive and declaration are written after the html and
    // head start tags, so they end up inside the head of the generated page.
    stringBuffer.append(TEXT_144);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getXMLNS());
    stringBuffer.append(TEXT_145);
      {
        JSPDataUtil jspUtil2 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);

        IJSPRegionData aJSPRegionData = (IJSPRegionData) argument;
        if (aJSPRegionData.isTagLibEntry()) {
          // Same taglib rule as in the XML-syntax branch: xmlns attributes when the util reports
          // XML syntax, taglib directives otherwise.
          for (ITaglibInfo info : (Vector<ITaglibInfo>) aJSPRegionData.getTagLibImports()) {
            String libStr = ""; //$NON-NLS-1$
            if (!jspUtil2.isJSP11() && !info.isURIFromTLD() && !info.isWebXMLEntry()) {
              libStr = "urn:jsptld:"; //$NON-NLS-1$
            }

            if (jspUtil2.isSyntaxXML()) {
    stringBuffer.append(TEXT_146);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_147);
    stringBuffer.append(libStr);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_148);
            } else {
    stringBuffer.append(TEXT_149);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_150);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_151);
            }
          }
        }
      }
    stringBuffer.append(TEXT_152);

      JSPDataUtil jspUtil1 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      IJSPRegionData jspCFData1 = (IJSPRegionData) argument;
      // Same directive rules as in the XML-syntax branch, built from TEXT_153 to TEXT_175.
      if (jspCFData1.isPageDirectives() && jspUtil1.isThereAtLeastOneDirective()) {
    stringBuffer.append(jspUtil1.pageDirectiveStartTag());
        if (jspCFData1.isLanguage()) {
    stringBuffer.append(TEXT_153);
    stringBuffer.append(jspCFData1.getLanguage());
    stringBuffer.append(TEXT_154);
        }

        JSPDataUtil jspDataUtil3 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
        IJSPRegionData jspCFDataModel = (IJSPRegionData) argument;
        int importSize = jspCFDataModel.getClassAndPackageToImport().size();
        if (importSize > 0) {
    stringBuffer.append(TEXT_155);

          for (int i = 0; i < importSize - 1; i++) {
    stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(jspCFDataModel.getClassAndPackageToImport().get(i)));
    stringBuffer.append(TEXT_156);
          }
    stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(jspCFDataModel.getClassAndPackageToImport().get(importSize - 1)));
    stringBuffer.append(TEXT_157);
        }

        if (jspCFData1.isContentTypeDirective()) {
    stringBuffer.append(TEXT_158);
    stringBuffer.append(((IWebFileRegionData) jspCFData1).getContentTypeDirectiveContent());
    stringBuffer.append(TEXT_159);
    stringBuffer.append(((WebFileDataUtil) jspUtil1).getCharacterEncoding());
    stringBuffer.append(TEXT_160);

          if (!jspUtil1.isJSP11()) {
    stringBuffer.append(TEXT_161);
    stringBuffer.append(((WebFileDataUtil) jspUtil1).getCharacterEncoding());
    stringBuffer.append(TEXT_162);
          }
        }
        if (jspCFData1.isBufferDirectiveChecked()) {
    stringBuffer.append(TEXT_163);
    stringBuffer.append(jspUtil1.getBufferDirectiveContent());
    stringBuffer.append(TEXT_164);
        }
        if (jspCFData1.isErrorPageDirectiveChecked()) {
    stringBuffer.append(TEXT_165);
    stringBuffer.append(jspUtil1.getErrorPageDirectiveContent());
    stringBuffer.append(TEXT_166);
        }
        if (jspCFData1.isUseSingleThreadModelChecked()) {
    stringBuffer.append(TEXT_167);
    stringBuffer.append(jspCFData1.isThreadSafe());
    stringBuffer.append(TEXT_168);
        }
        if (jspCFData1.isPageErrorPageChecked()) {
    stringBuffer.append(TEXT_169);
    stringBuffer.append(jspCFData1.isPageErrorPage());
    stringBuffer.append(TEXT_170);
        }
        if (jspCFData1.isCreateSessionChecked()) {
    stringBuffer.append(TEXT_171);
    stringBuffer.append(jspCFData1.isCreateSession());
    stringBuffer.append(TEXT_172);
        }
        if (jspCFData1.isAutoFlushChecked()) {
    stringBuffer.append(TEXT_173);
    stringBuffer.append(jspCFData1.isAutoFlush());
    stringBuffer.append(TEXT_174);
        }
    stringBuffer.append(TEXT_175);
    stringBuffer.append(jspUtil1.pageDirectiveEndTag());
      }
    stringBuffer.append(TEXT_176);

      JSPDataUtil jspUtil11 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      JSPRegionData jsprdata1 = (JSPRegionData) argument;

      // Same stub rule as above; an init or destroy stub request without a fragment opens the
      // declaration block.
      if (!jsprdata1.isJSPFragment()
          && (jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#init(javax.servlet.ServletConfig)")
          || jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#destroy()"))) {
    stringBuffer.append(TEXT_177);
    stringBuffer.append(jspUtil11.pageDeclarationStartTag());
    stringBuffer.append(TEXT_178);

        if (jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#init(javax.servlet.ServletConfig)")) {
    stringBuffer.append(TEXT_179);
        }
        if (jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#destroy()")) {
    stringBuffer.append(TEXT_180);
        }
    stringBuffer.append(TEXT_181);
    stringBuffer.append(jspUtil11.pageDeclarationEndTag());
      }
    stringBuffer.append(TEXT_182);

      // Content-type meta, optional generator meta and optional style-type meta follow the same
      // rules as on the XML-syntax paths.
      WebFileDataUtil headerDataUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    stringBuffer.append(TEXT_183);
    stringBuffer.append(((IWebFileRegionData) argument).getContentTypeDirectiveContent());
    stringBuffer.append(TEXT_184);
    stringBuffer.append(headerDataUtil.getCharacterEncoding());
    stringBuffer.append(TEXT_185);
    stringBuffer.append(headerDataUtil.getEndOfTagString());
      if (headerDataUtil.includeGeneratorInSource()) {
    stringBuffer.append(TEXT_186);
    stringBuffer.append(headerDataUtil.getGeneratorString());
    stringBuffer.append("\"" + " "); //$NON-NLS-1$ //$NON-NLS-2$
    stringBuffer.append(headerDataUtil.getEndOfTagString());
      }

    stringBuffer.append(TEXT_188);

      WebFileDataUtil cssDataUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

      if (((IWebFileRegionData) argument).getStyleSheetEntries().size() > 0) {
    stringBuffer.append(TEXT_189);
    stringBuffer.append(cssDataUtil.getEndOfTagString());
      }

      // Handle getting the required CSS files
      Vector cssVector = cssDataUtil.getCSSListWithContextRoot();
      // Stylesheet links with the same SITE_CSS substring test; each list element must be a
      // String.
      for (int i = 0; i < cssVector.size(); i++) {
        String cssName = ((String) cssVector.get(i));
    stringBuffer.append(TEXT_190);
    stringBuffer.append(cssName);
    stringBuffer.append(TEXT_191);
        if (cssName.indexOf(SITE_CSS) >= 0) {
          stringBuffer.append(SITE_ID);
        }
    stringBuffer.append(cssDataUtil.getEndOfTagString());
      }

    stringBuffer.append(TEXT_192);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getFormattedWebFileName());
    stringBuffer.append(TEXT_193);
      // Layout body or frameset, chosen by isFrameSet as on the other full-page paths.
      if (!((WebFileDataUtil) dataUtil).isFrameSet()) {

        WebFileDataUtil webFDUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);

    stringBuffer.append(TEXT_194);
    stringBuffer.append(webFDUtil.getFormattedWebFileName());
    stringBuffer.append(TEXT_195);
      } else {
        WebFileDataUtil webfrDUtil = WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    stringBuffer.append(TEXT_196);
    stringBuffer.append(webfrDUtil.getEndOfTagString());
    stringBuffer.append(TEXT_197);
    stringBuffer.append(webfrDUtil.getEndOfTagString());
    stringBuffer.append(TEXT_198);
    WebDataUtilFactory.getDataUtil((IWebFileRegionData) argument);
    stringBuffer.append(TEXT_199);
      }
    // Closes the html element opened by TEXT_144; no page-text tags are used in standard syntax.
    stringBuffer.append(TEXT_200);
    } else {
    // Standard-syntax fragment: only taglibs, directives, stubs and a plain placeholder line are
    // written, with no html, head or body.
    stringBuffer.append(TEXT_102);
      {
        JSPDataUtil jspUtil2 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);

        IJSPRegionData aJSPRegionData = (IJSPRegionData) argument;
        if (aJSPRegionData.isTagLibEntry()) {
          for (ITaglibInfo info : (Vector<ITaglibInfo>) aJSPRegionData.getTagLibImports()) {
            String libStr = ""; //$NON-NLS-1$
            if (!jspUtil2.isJSP11() && !info.isURIFromTLD() && !info.isWebXMLEntry()) {
              libStr = "urn:jsptld:"; //$NON-NLS-1$
            }

            if (jspUtil2.isSyntaxXML()) {
    stringBuffer.append(TEXT_103);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_104);
    stringBuffer.append(libStr);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_105);
            } else {
    stringBuffer.append(TEXT_106);
    stringBuffer.append(info.getURI());
    stringBuffer.append(TEXT_107);
    stringBuffer.append(info.getPrefix());
    stringBuffer.append(TEXT_108);
            }
          }
        }
      }
    stringBuffer.append(TEXT_109);

      JSPDataUtil jspUtil1 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      IJSPRegionData jspCFData1 = (IJSPRegionData) argument;
      if (jspCFData1.isPageDirectives() && jspUtil1.isThereAtLeastOneDirective()) {
    stringBuffer.append(jspUtil1.pageDirectiveStartTag());
        if (jspCFData1.isLanguage()) {
    stringBuffer.append(TEXT_110);
    stringBuffer.append(jspCFData1.getLanguage());
    stringBuffer.append(TEXT_111);
        }

        JSPDataUtil jspDataUtil3 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
        IJSPRegionData jspCFDataModel = (IJSPRegionData) argument;
        int importSize = jspCFDataModel.getClassAndPackageToImport().size();
        if (importSize > 0) {
    stringBuffer.append(TEXT_112);

          for (int i = 0; i < importSize - 1; i++) {
    stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(jspCFDataModel.getClassAndPackageToImport().get(i)));
    stringBuffer.append(TEXT_113);
          }
    stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(jspCFDataModel.getClassAndPackageToImport().get(importSize - 1)));
    stringBuffer.append(TEXT_114);
        }

        if (jspCFData1.isContentTypeDirective()) {
    stringBuffer.append(TEXT_115);
    stringBuffer.append(((IWebFileRegionData) jspCFData1).getContentTypeDirectiveContent());
    stringBuffer.append(TEXT_116);
    stringBuffer.append(((WebFileDataUtil) jspUtil1).getCharacterEncoding());
    stringBuffer.append(TEXT_117);

          if (!jspUtil1.isJSP11()) {
    stringBuffer.append(TEXT_118);
    stringBuffer.append(((WebFileDataUtil) jspUtil1).getCharacterEncoding());
    stringBuffer.append(TEXT_119);
          }
        }
        if (jspCFData1.isBufferDirectiveChecked()) {
    stringBuffer.append(TEXT_120);
    stringBuffer.append(jspUtil1.getBufferDirectiveContent());
    stringBuffer.append(TEXT_121);
        }
        if (jspCFData1.isErrorPageDirectiveChecked()) {
    stringBuffer.append(TEXT_122);
    stringBuffer.append(jspUtil1.getErrorPageDirectiveContent());
    stringBuffer.append(TEXT_123);
        }
        if (jspCFData1.isUseSingleThreadModelChecked()) {
    stringBuffer.append(TEXT_124);
    stringBuffer.append(jspCFData1.isThreadSafe());
    stringBuffer.append(TEXT_125);
        }
        if (jspCFData1.isPageErrorPageChecked()) {
    stringBuffer.append(TEXT_126);
    stringBuffer.append(jspCFData1.isPageErrorPage());
    stringBuffer.append(TEXT_127);
        }
        if (jspCFData1.isCreateSessionChecked()) {
    stringBuffer.append(TEXT_128);
    stringBuffer.append(jspCFData1.isCreateSession());
    stringBuffer.append(TEXT_129);
        }
        if (jspCFData1.isAutoFlushChecked()) {
    stringBuffer.append(TEXT_130);
    stringBuffer.append(jspCFData1.isAutoFlush());
    stringBuffer.append(TEXT_131);
        }
    stringBuffer.append(TEXT_132);
    stringBuffer.append(jspUtil1.pageDirectiveEndTag());
      }
    stringBuffer.append(TEXT_133);

      JSPDataUtil jspUtil11 = (JSPDataUtil) WebDataUtilFactory.getDataUtil((IJSPRegionData) argument);
      JSPRegionData jsprdata1 = (JSPRegionData) argument;

      // The guard repeats the fragment test, so the stub declaration appears here only if
      // isJSPFragment now reports false.
      if (!jsprdata1.isJSPFragment()
          && (jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#init(javax.servlet.ServletConfig)")
          || jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#destroy()"))) {
    stringBuffer.append(TEXT_134);
    stringBuffer.append(jspUtil11.pageDeclarationStartTag());
    stringBuffer.append(TEXT_135);

        if (jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#init(javax.servlet.ServletConfig)")) {
    stringBuffer.append(TEXT_136);
        }
        if (jsprdata1.isCreateStub("javax." + "servlet.GenericServlet#destroy()")) {
    stringBuffer.append(TEXT_137);
        }
    stringBuffer.append(TEXT_138);
    stringBuffer.append(jspUtil11.pageDeclarationEndTag());
      }
    // Bare placeholder line for the fragment; for a formatted name index it reads Place index's
    // content here. without paragraph tags.
    stringBuffer.append(TEXT_139);
    stringBuffer.append(((WebFileDataUtil) dataUtil).getFormattedWebFileName());
    stringBuffer.append(TEXT_140);
    }
    // The buffer holds the BOM, if any, followed by every piece in the order written above.
    return stringBuffer.toString();
  }
}
