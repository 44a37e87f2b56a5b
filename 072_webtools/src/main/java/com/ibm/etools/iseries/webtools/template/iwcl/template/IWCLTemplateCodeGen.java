/*
 * Builds the starting source text of a new JSP page as one string, from the fixed text constants
 * below and from values read from the region data and the data-util helpers that
 * WebDataUtilFactory returns. The generate method picks one of three layouts: an XML-syntax
 * document wrapped in jsp:root, a JSP fragment, or a standard HTML or XHTML page. Only the
 * standard page can add two script references and a Foundation wrapper, when the iwcl flag is set.
 * Every helper is fetched after the factory's util id is set to JSP. getProjectContextRoot
 * supplies the context root used in the script paths.
 */
package com.ibm.etools.iseries.webtools.template.iwcl.template;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webtools.wizards.basic.JSPDataUtil;
import com.ibm.etools.webtools.wizards.basic.WebDataUtilFactory;
import com.ibm.etools.webtools.wizards.basic.WebFileDataUtil;
import com.ibm.etools.webtools.wizards.basic.nls.ResourceHandler;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * Every field is a final String, so an instance holds no changing state. The output depends on the
 * region data passed to generate, on the preferences and resource strings read when the instance
 * is built, and on the JSP comment preference read during each call.
 */
public class IWCLTemplateCodeGen implements IWebRegionTemplate {

  /**
   * Copyright statement.
   */
  public static final String Copyright = "(C) Copyright IBM Corporation 2004.  All Rights Reserved.";

  /**
   * Line separator taken from the HTML end-of-line preference. As an instance field it is read
   * once per instance, and every constant below that embeds NL keeps that value. It must stay
   * above those constants, because Java rejects a forward reference to a field by simple name in
   * an initializer.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForHTML();
  /**
   * TEXT_1 to TEXT_8 form the opening jsp:root tag for JSP 1.1 with the 1.0 DTD namespace. TEXT_2
   * to TEXT_4 wrap each taglib as an xmlns attribute, TEXT_5 to TEXT_7 wrap it as a taglib
   * directive, and TEXT_8 closes the start tag.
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
   * TEXT_9 to TEXT_16 are the JSP 1.2 counterpart, using the JSP/Page namespace and closing the
   * start tag with a version attribute instead of a bare bracket.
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
   * TEXT_17 to TEXT_47 hold the page-directive attributes and declaration stubs for the XML-syntax
   * branch. Each attribute fragment starts with NL, so every attribute written lands on its own
   * line.
   */
  protected final String TEXT_17 = "	";
  protected final String TEXT_18 = NL + "language=\"";
  protected final String TEXT_19 = "\"";
  protected final String TEXT_20 = " import=\"";
  protected final String TEXT_21 = ", ";
  protected final String TEXT_22 = "\"";
  protected final String TEXT_23 = NL + "contentType=\"";
  protected final String TEXT_24 = "; charset=";
  protected final String TEXT_25 = "\"";
  protected final String TEXT_26 = NL + "pageEncoding=\"";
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
  /**
   * Empty jspInit and jspDestroy bodies. They are emitted when the region data asks for the
   * GenericServlet init or destroy stub.
   */
  protected final String TEXT_44 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_45 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_46 = NL;
  protected final String TEXT_47 = " 	";
  /**
   * Placeholder paragraph for a fragment in the XML-syntax branch. TEXT_48 and TEXT_49 are the
   * bare form for XHTML or XML, and TEXT_50 and TEXT_51 are the form placed between page-text
   * tags.
   */
  protected final String TEXT_48 = "<p>Place ";
  protected final String TEXT_49 = "'s content here.</p>";
  protected final String TEXT_50 = NL + "	   	<p>Place ";
  protected final String TEXT_51 = "'s content here.</p>" + NL + "	   	";
  /**
   * TEXT_52 to TEXT_71 form the XHTML or XML page layout inside jsp:root: the XML declaration, the
   * html and head tags, the meta tags, the stylesheet links, the title region and the body.
   */
  protected final String TEXT_52 = "<?xml version=\"1.0\" encoding=\"";
  protected final String TEXT_53 = "\" ?>";
  protected final String TEXT_54 = NL + "			";
  protected final String TEXT_55 = NL + "			<html";
  protected final String TEXT_56 = ">" + NL + "			<head>";
  protected final String TEXT_57 = "<meta http-equiv=\"Content-Type\" content=\"";
  protected final String TEXT_58 = "; charset=";
  protected final String TEXT_59 = "\"";
  protected final String TEXT_60 = "<meta name=\"GENERATOR\" content=\"";
  protected final String TEXT_61 = "\" ";
  protected final String TEXT_62 = "			";
  protected final String TEXT_63 = NL + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" ";
  protected final String TEXT_64 = NL + "<link href=\"";
  protected final String TEXT_65 = "\" rel=\"stylesheet\" type=\"text/css\" ";
  /**
   * In this layout the headarea markers exist only in HTML-comment form. The plain HTML layout
   * below chooses between JSP and HTML comments.
   */
  protected final String TEXT_66 = "<!-- tpl:insert attribute=\"headarea\" -->" + NL + "			<title>";
  protected final String TEXT_67 = "</title><!-- /tpl:insert -->" + NL + "			</head>";
  protected final String TEXT_68 = NL + "            ";
  protected final String TEXT_69 = "<body>" + NL + "   <p>";
  protected final String TEXT_70 = "</p>" + NL + "</body>		";
  protected final String TEXT_71 = NL + "          </html>";
  protected final String TEXT_72 = NL + "		";
  protected final String TEXT_73 = NL + "		";
  /**
   * TEXT_72 to TEXT_90 form the plain HTML page layout inside jsp:root.
   */
  protected final String TEXT_74 = "<html";
  protected final String TEXT_75 = ">" + NL + "		    <head>";
  protected final String TEXT_76 = "<meta http-equiv=\"Content-Type\" content=\"";
  protected final String TEXT_77 = "; charset=";
  protected final String TEXT_78 = "\"";
  protected final String TEXT_79 = "<meta name=\"GENERATOR\" content=\"";
  protected final String TEXT_80 = "\" ";
  protected final String TEXT_81 = "	        ";
  protected final String TEXT_82 = NL + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" ";
  protected final String TEXT_83 = NL + "<link href=\"";
  protected final String TEXT_84 = "\" rel=\"stylesheet\" type=\"text/css\" ";
  /**
   * The _1 variants mark the headarea with JSP comments and the _2 variants with HTML comments.
   * generate picks one pair from the JSP comment preference.
   */
  protected final String TEXT_85_1 = "<%-- tpl:insert attribute=\"headarea\" --%>" + NL + "			<title>";
  protected final String TEXT_86_1 = "</title>" + NL + "<%-- /tpl:insert --%>" + NL + "			</head>" + NL + "		";
  protected final String TEXT_85_2 = "<!-- tpl:insert attribute=\"headarea\" -->" + NL + "			<title>";
  protected final String TEXT_86_2 = "</title>" + NL + "<!-- /tpl:insert -->" + NL + "			</head>" + NL + "		";
  protected final String TEXT_87 = NL + "            ";
  protected final String TEXT_88 = "<body>" + NL + "   <p>";
  protected final String TEXT_89 = "</p>" + NL + "</body>		";
  protected final String TEXT_90 = NL + "		  </html>" + NL + "			";
  /**
   * TEXT_91 and TEXT_92 end the XML-syntax document. The closing root tag is appended only when
   * the syntax is XML.
   */
  protected final String TEXT_91 = "	";
  protected final String TEXT_92 = "</jsp:root>";
  /**
   * TEXT_93 to TEXT_131 serve the fragment branch, where no root element or html tags are written,
   * only taglibs, directives, declarations and a text placeholder.
   */
  protected final String TEXT_93 = NL + "		";
  protected final String TEXT_94 = "   xmlns:";
  protected final String TEXT_95 = "=\"";
  protected final String TEXT_96 = "\"";
  protected final String TEXT_97 = "<%@ taglib uri=\"";
  protected final String TEXT_98 = "\" prefix=\"";
  protected final String TEXT_99 = "\" %>";
  protected final String TEXT_100 = "		";
  protected final String TEXT_101 = NL + "language=\"";
  protected final String TEXT_102 = "\"";
  protected final String TEXT_103 = " import=\"";
  protected final String TEXT_104 = ", ";
  protected final String TEXT_105 = "\"";
  protected final String TEXT_106 = NL + "contentType=\"";
  protected final String TEXT_107 = "; charset=";
  protected final String TEXT_108 = "\"";
  protected final String TEXT_109 = NL + "pageEncoding=\"";
  protected final String TEXT_110 = "\"";
  protected final String TEXT_111 = NL + "buffer=\"";
  protected final String TEXT_112 = "\"";
  protected final String TEXT_113 = NL + "errorPage=\"";
  protected final String TEXT_114 = "\"";
  protected final String TEXT_115 = NL + "isThreadSafe=\"";
  protected final String TEXT_116 = "\"";
  protected final String TEXT_117 = NL + "isErrorPage=\"";
  protected final String TEXT_118 = "\"";
  protected final String TEXT_119 = NL + "session=\"";
  protected final String TEXT_120 = "\"";
  protected final String TEXT_121 = NL + "autoFlush=\"";
  protected final String TEXT_122 = "\"";
  protected final String TEXT_123 = NL;
  protected final String TEXT_124 = "		";
  protected final String TEXT_125 = NL;
  protected final String TEXT_126 = " ";
  protected final String TEXT_127 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_128 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_129 = NL;
  protected final String TEXT_130 = " 	    Place ";
  protected final String TEXT_131 = "'s content here." + NL + "	";
  /**
   * TEXT_132 onward serve the standard page branch. There the taglib declarations and page
   * directives are written after the opening head tag, not before the html element.
   */
  protected final String TEXT_132 = "<?xml version=\"1.0\" encoding=\"";
  protected final String TEXT_133 = "\" ?>" + NL + "		   ";
  protected final String TEXT_134 = NL + "		";
  protected final String TEXT_135 = "<html";
  protected final String TEXT_136 = ">" + NL + "		<head>" + NL + "		";
  protected final String TEXT_137 = "   xmlns:";
  protected final String TEXT_138 = "=\"";
  protected final String TEXT_139 = "\"";
  protected final String TEXT_140 = "<%@ taglib uri=\"";
  protected final String TEXT_141 = "\" prefix=\"";
  protected final String TEXT_142 = "\" %>";
  protected final String TEXT_143 = "		";
  protected final String TEXT_144 = NL + "language=\"";
  protected final String TEXT_145 = "\"";
  protected final String TEXT_146 = " import=\"";
  protected final String TEXT_147 = ", ";
  protected final String TEXT_148 = "\"";
  protected final String TEXT_149 = NL + "contentType=\"";
  protected final String TEXT_150 = "; charset=";
  protected final String TEXT_151 = "\"";
  protected final String TEXT_152 = NL + "pageEncoding=\"";
  protected final String TEXT_153 = "\"";
  protected final String TEXT_154 = NL + "buffer=\"";
  protected final String TEXT_155 = "\"";
  protected final String TEXT_156 = NL + "errorPage=\"";
  protected final String TEXT_157 = "\"";
  protected final String TEXT_158 = NL + "isThreadSafe=\"";
  protected final String TEXT_159 = "\"";
  protected final String TEXT_160 = NL + "isErrorPage=\"";
  protected final String TEXT_161 = "\"";
  protected final String TEXT_162 = NL + "session=\"";
  protected final String TEXT_163 = "\"";
  protected final String TEXT_164 = NL + "autoFlush=\"";
  protected final String TEXT_165 = "\"";
  protected final String TEXT_166 = NL;
  protected final String TEXT_167 = "		";
  protected final String TEXT_168 = NL;
  protected final String TEXT_169 = " ";
  protected final String TEXT_170 = NL + "       public void jspInit() {" + NL + "       " + NL + "       }";
  protected final String TEXT_171 = NL + "       public void jspDestroy() {" + NL + "       " + NL + "       }";
  protected final String TEXT_172 = NL;
  protected final String TEXT_173 = " 		";
  protected final String TEXT_174 = "<meta http-equiv=\"Content-Type\" content=\"";
  protected final String TEXT_175 = "; charset=";
  protected final String TEXT_176 = "\"";
  protected final String TEXT_177 = "<meta name=\"GENERATOR\" content=\"";
  protected final String TEXT_178 = "\" ";
  protected final String TEXT_179 = "		";
  protected final String TEXT_180 = NL + "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" ";
  protected final String TEXT_181 = NL + "<link href=\"";
  protected final String TEXT_182 = "\" rel=\"stylesheet\" type=\"text/css\" ";
  /**
   * The same two comment styles for the headarea markers, here with the title on the same line as
   * the opening marker.
   */
  protected final String TEXT_183_1 = "<%-- tpl:insert attribute=\"headarea\" --%>		<title>";
  protected final String TEXT_184_1 = "</title><%-- /tpl:insert --%>" + NL + "		</head>";
  protected final String TEXT_183_2 = "<!-- tpl:insert attribute=\"headarea\" -->		<title>";
  protected final String TEXT_184_2 = "</title><!-- /tpl:insert -->" + NL + "		</head>";
  /**
   * Wrapper opened and closed around the body in every page layout when the faces flag is set. It
   * is written even when the body itself is left out for a frameset.
   */
  protected final String TEXT_185 = "<f:use_view>";
  protected final String TEXT_186 = "<body>";
  protected final String TEXT_187 = "</body>		";
  protected final String TEXT_188 = "</f:use_view>";
  protected final String TEXT_189 = "</html>";
  /**
   * Bodyarea region whose default content is a resource string, resolved once when the instance is
   * built. The _1 form uses JSP comments and the _2 form HTML comments.
   */
  protected final String TEXT_190_1 = NL + "<%-- tpl:insert attribute=\"bodyarea\" --%>" + WebIntPlugin.getResourceString("_UI_Default_content_of_bodyarea") + "<%-- /tpl:insert --%>" + NL + "			";
  protected final String TEXT_190_2 = NL + "<!-- tpl:insert attribute=\"bodyarea\" -->" + WebIntPlugin.getResourceString("_UI_Default_content_of_bodyarea") + "<!-- /tpl:insert -->" + NL + "			";

  /**
   * Written around the body of the standard page only when the iwcl flag is set.
   */
  protected static final String FOUNDATION_TAG = "<iwcl:Foundation>";
  protected static final String FOUNDATION_END_TAG = "</iwcl:Foundation>";

  /**
   * Create an instance of the generator.
   */
  public IWCLTemplateCodeGen () {
  }

  /**
   * Generate the text for the template.
   * @return java.lang.String - Generated text for the template.
   */
  public String generate(IWTRegionData iwtRegionData) {

    // The same object is later cast to JSPRegionData and IWebFileRegionData as well, so the
    // argument must implement all three types or a ClassCastException is thrown.
    IJSPRegionData data = (IJSPRegionData) iwtRegionData;

    StringBuffer stringBuffer = new StringBuffer();
    // Sets the factory's util id before any getDataUtil call below. Every later lookup is cast to
    // JSPDataUtil, which depends on the factory handing out its JSP helper.
    WebDataUtilFactory.setUtilId("JSP");

    if (WebDataUtilFactory.getDataUtil((IWebFileRegionData)data).isUTF16())
	{
		  // The byte order mark is appended while the buffer is still empty, so it is the first
		  // character of the result and precedes any XML declaration or root tag.
		  stringBuffer.append("\uFEFF");
	}


    // This helper decides the top-level layout and is used again throughout the standard page
    // branch. The other helpers below are fetched separately from the factory.
    JSPDataUtil jspDataUtil = (JSPDataUtil)WebDataUtilFactory.getDataUtil((IJSPRegionData) data);

		// Three-way choice: XML syntax goes here; otherwise a fragment takes the next branch;
		// anything else becomes a standard HTML or XHTML page.
		if (jspDataUtil.isSyntaxXML()){

	JSPDataUtil rootDataUtil = (JSPDataUtil)WebDataUtilFactory.getDataUtil((IJSPRegionData) data);

		if (rootDataUtil.isSyntaxXML()){
			// JSP 1.1 root. The 1.2 test below is a separate if, so the root written depends only
			// on which version flags the helper reports.
			if (rootDataUtil.isJSP11())
		    {
		      stringBuffer.append(TEXT_1);
			// Add in namespaces
           JSPDataUtil dataUtil = (JSPDataUtil)WebDataUtilFactory.getDataUtil((IJSPRegionData) data);

           if (((IJSPRegionData)data).isTagLibEntry()) {

               Iterator it = ((IJSPRegionData)data).getTagLibImports().iterator();
               while (it.hasNext()) {
                    ITaglibInfo entry = (ITaglibInfo)it.next();

				    // The urn:jsptld: prefix is added only when the page is not JSP 1.1 and the
				    // taglib URI came neither from a TLD nor from a web.xml entry. For example,
				    // prefix h with URI /WEB-INF/a.tld under JSP 1.2 gives
				    // xmlns:h="urn:jsptld:/WEB-INF/a.tld".
				    String adj_URI = (dataUtil.isJSP11() || entry.isURIFromTLD() || entry.isWebXMLEntry()) ? "" : "urn:jsptld:";

                   // XML syntax declares a taglib as a namespace attribute on the root. Otherwise
                   // it becomes a taglib directive, which takes the plain URI without adj_URI.
                   if (dataUtil.isSyntaxXML()) {
					  stringBuffer.append(TEXT_2);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_3);
					  stringBuffer.append(adj_URI);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_4);
				   } else {
					  stringBuffer.append(TEXT_5);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_6);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_7);
                   }
               }
			}
		    // Closes the jsp:root start tag only after all namespace attributes have been written
		    // inside it.
		    stringBuffer.append(TEXT_8);
			}

		    // The JSP 1.2 root takes the same namespace loop but ends with a version attribute,
		    // through TEXT_16.
		    if (rootDataUtil.isJSP12()){
			  stringBuffer.append(TEXT_9);
			// Add in namespaces
           JSPDataUtil dataUtil = (JSPDataUtil)WebDataUtilFactory.getDataUtil((IJSPRegionData) data);

           if (((IJSPRegionData)data).isTagLibEntry()) {

               Iterator it = ((IJSPRegionData)data).getTagLibImports().iterator();
               while (it.hasNext()) {
                    ITaglibInfo entry = (ITaglibInfo)it.next();

				    String adj_URI = (dataUtil.isJSP11() || entry.isURIFromTLD() || entry.isWebXMLEntry()) ? "" : "urn:jsptld:";

                   if (dataUtil.isSyntaxXML()) {
					  stringBuffer.append(TEXT_10);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_11);
					  stringBuffer.append(adj_URI);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_12);
				   } else {
					  stringBuffer.append(TEXT_13);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_14);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_15);
                   }
               }
			}
		    stringBuffer.append(TEXT_16);
			}

		}
		    // Layout text is appended even when no root was written, so the directive block below
		    // always follows it.
		    stringBuffer.append(TEXT_17);
		// get the data util object to use to decide how much is printable


		JSPDataUtil dataUtilObj = (JSPDataUtil)(WebDataUtilFactory.getDataUtil((IJSPRegionData) data));


		// determine the kind of file being generated  -- what is editable
		IJSPRegionData regionData = (IJSPRegionData)(data);

		// The directive block is written only when directives are enabled and the helper reports
		// at least one to write. This stops an empty start and end tag pair from appearing.
		if (regionData.isPageDirectives() && dataUtilObj.isThereAtLeastOneDirective()) {
			stringBuffer.append(dataUtilObj.pageDirectiveStartTag());
		if(regionData.isLanguage()){
		  stringBuffer.append(TEXT_18);
		  stringBuffer.append(regionData.getLanguage());
		  stringBuffer.append(TEXT_19);
		}
		// Imports are joined with ", " and no trailing separator: the loop writes all but the last
		// with a separator, then the last alone. With three entries a, b, c this gives import="a,
		// b, c".
		int numberOfClassesToImport = ((IJSPRegionData)data).getClassAndPackageToImport().size();

		if ( numberOfClassesToImport > 0) {
		  stringBuffer.append(TEXT_20);
		  for(int i=0; i<(numberOfClassesToImport - 1) ; i++ )
		  {
			  stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(((IJSPRegionData)data).getClassAndPackageToImport().get(i)));
			  stringBuffer.append(TEXT_21);
		  }
		  stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(((IJSPRegionData)data).getClassAndPackageToImport().get(numberOfClassesToImport - 1)));
		  stringBuffer.append(TEXT_22);
		}
		if(regionData.isContentTypeDirective()){
		  stringBuffer.append(TEXT_23);
		  stringBuffer.append(regionData.getContentTypeDirectiveContent());
		  stringBuffer.append(TEXT_24);
		  stringBuffer.append(dataUtilObj.getCharacterEncoding());
		  stringBuffer.append(TEXT_25);
		  // pageEncoding repeats the character encoding and is added only when the page is not JSP
		  // 1.1. A content type of text/html with encoding UTF-8 on JSP 1.2 gives both
		  // contentType="text/html; charset=UTF-8" and pageEncoding="UTF-8".
		  if (dataUtilObj.isJSP11() == false){

		  stringBuffer.append(TEXT_26);
		  stringBuffer.append(dataUtilObj.getCharacterEncoding());
		  stringBuffer.append(TEXT_27);
		  }
		}
		if(regionData.isBufferDirectiveChecked()){
		  stringBuffer.append(TEXT_28);
		  stringBuffer.append(dataUtilObj.getBufferDirectiveContent());
		  stringBuffer.append(TEXT_29);
		}
		if(regionData.isErrorPageDirectiveChecked()){
		  stringBuffer.append(TEXT_30);
		  stringBuffer.append(dataUtilObj.getErrorPageDirectiveContent());
		  stringBuffer.append(TEXT_31);
		}
		// The isThreadSafe attribute depends on the single-thread-model checkbox, but its value
		// comes from isThreadSafe(). StringBuffer.append(boolean) writes the literal true or
		// false.
		if(regionData.isUseSingleThreadModelChecked()){
		  stringBuffer.append(TEXT_32);
		  stringBuffer.append(regionData.isThreadSafe());
		  stringBuffer.append(TEXT_33);
		}
		if(regionData.isPageErrorPageChecked()){
		  stringBuffer.append(TEXT_34);
		  stringBuffer.append(regionData.isPageErrorPage());
		  stringBuffer.append(TEXT_35);
		}
		if(regionData.isCreateSessionChecked()){
		  stringBuffer.append(TEXT_36);
		  stringBuffer.append(regionData.isCreateSession());
		  stringBuffer.append(TEXT_37);
		}
		if(regionData.isAutoFlushChecked()){
		  stringBuffer.append(TEXT_38);
		  stringBuffer.append(regionData.isAutoFlush());
		  stringBuffer.append(TEXT_39);
		}
		  // A newline comes before the end tag so the last attribute is not joined to it.
		  stringBuffer.append(TEXT_40);
		  stringBuffer.append(dataUtilObj.pageDirectiveEndTag());
		}
		  stringBuffer.append(TEXT_41);
		// get the data util object to use to decide how much is printable

		JSPDataUtil decDataUtilObj = (JSPDataUtil)(WebDataUtilFactory.getDataUtil((IJSPRegionData) data));

		// determine the kind of file being generated  -- what is editable
		JSPRegionData regionDataObj = (JSPRegionData)(data);

		// Declarations are written only for non-fragment pages that ask for at least one stub. The
		// two checks inside are independent, so one or both stub bodies can appear.
		if(!regionDataObj.isJSPFragment() && (regionDataObj.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") || regionDataObj.isCreateStub("javax.servlet.GenericServlet#destroy()"))) {
		  stringBuffer.append(TEXT_42);
		  stringBuffer.append(decDataUtilObj.pageDeclarationStartTag());
		  stringBuffer.append(TEXT_43);
		  if (regionDataObj.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") ) {
		  stringBuffer.append(TEXT_44);
		  }
		  if (regionDataObj.isCreateStub("javax.servlet.GenericServlet#destroy()") ) {
		  stringBuffer.append(TEXT_45);
		  }
		  stringBuffer.append(TEXT_46);
		  stringBuffer.append(decDataUtilObj.pageDeclarationEndTag());
		}
		  stringBuffer.append(TEXT_47);
		// A fragment inside the XML-syntax branch gets only a placeholder, with no html, head or
		// body tags.
		if (((IJSPRegionData)data).isJSPFragment()) {

		// determineVersion is compared as a string. For XHTML and XML the paragraph is written
		// bare; for any other value it sits between the helper's page-text start and end tags.
		if (     (dataUtilObj.determineVersion().equals("XHTML"))||     (dataUtilObj.determineVersion().equals("XML"))){
						  stringBuffer.append(TEXT_48);
						  stringBuffer.append(dataUtilObj.getFormattedWebFileName());
						  stringBuffer.append(TEXT_49);
		} else{
		  stringBuffer.append(dataUtilObj.pageTextStartTag());
		  stringBuffer.append(TEXT_50);
		  stringBuffer.append(dataUtilObj.getFormattedWebFileName());
		  stringBuffer.append(TEXT_51);
		  stringBuffer.append(dataUtilObj.pageTextEndTag());
		}
		}else if (
		    (dataUtilObj.determineVersion().equals("XHTML"))        ||
		    (dataUtilObj.determineVersion().equals("XML"))
		   ) {

		  // The XML declaration and the doctype are each wrapped in page-text tags, so they are
		  // emitted as literal text within the XML-syntax JSP.
		  stringBuffer.append(dataUtilObj.pageTextStartTag());
		  stringBuffer.append(TEXT_52);
		  stringBuffer.append(dataUtilObj.getCharacterEncoding());
		  stringBuffer.append(TEXT_53);
		  stringBuffer.append(dataUtilObj.pageTextEndTag());
		  stringBuffer.append(TEXT_54);

			  stringBuffer.append(dataUtilObj.pageTextStartTag());
			  // In this layout the doctype is written unconditionally. The HTML layout below
			  // checks includeDocTypeTag first.
			  stringBuffer.append(dataUtilObj.getDocTypeTag());
			  stringBuffer.append(dataUtilObj.pageTextEndTag());
		  stringBuffer.append(TEXT_55);
		  stringBuffer.append(dataUtilObj.getXMLNS());
		  stringBuffer.append(TEXT_56);

		WebFileDataUtil wfdu = WebDataUtilFactory.getDataUtil((IWebFileRegionData) data);

		// The content-type meta tag takes its MIME type from the region data and its charset from
		// the helper, and ends with whatever tag terminator the helper returns.
		if (wfdu.includeContentTypeMetaTag() ){
		  stringBuffer.append(TEXT_57);
		  stringBuffer.append(((IWebFileRegionData)data).getContentTypeDirectiveContent());
		  stringBuffer.append(TEXT_58);
		  stringBuffer.append(wfdu.getCharacterEncoding());
		  stringBuffer.append(TEXT_59);
		  stringBuffer.append(wfdu.getEndOfTagString());
		}

		// The generator meta tag is included only when the helper says so.
		if (wfdu.includeGeneratorInSource()){
		  stringBuffer.append(TEXT_60);
		  stringBuffer.append(wfdu.getGeneratorString());
		  stringBuffer.append(TEXT_61);
		  stringBuffer.append(wfdu.getEndOfTagString());
		}

		  stringBuffer.append(TEXT_62);

		WebFileDataUtil wfdu1 = WebDataUtilFactory.getDataUtil((IWebFileRegionData) data);

		// The Content-Style-Type meta is based on getStyleSheetEntries, while the link tags come
		// from the separate context-root CSS list. Each check is made on its own.
		if (((IWebFileRegionData)data).getStyleSheetEntries().size() > 0 ) {
		  stringBuffer.append(TEXT_63);
		  stringBuffer.append(wfdu1.getEndOfTagString());
		}
        // One link tag is written per entry, in list order. An empty list writes none.
        Vector localCSSList = wfdu1.getCSSListWithContextRoot();
        for (int i = 0; i < localCSSList.size(); i++) {
          stringBuffer.append(TEXT_64);
          stringBuffer.append((String)localCSSList.get(i));
          stringBuffer.append(TEXT_65);
          stringBuffer.append(wfdu1.getEndOfTagString());
        }

		  stringBuffer.append(TEXT_66);
		  stringBuffer.append(dataUtilObj.getFormattedWebFileName());
		  stringBuffer.append(TEXT_67);
		  // The faces wrapper opens after the head closes and before the body, and it is closed
		  // after the body.
		  if (((IJSPRegionData)data).isUse_faces()) {
			  stringBuffer.append(TEXT_185);
		   }
		// For a frameset page the body with its placeholder paragraph is left out, but the html
		// tag is still closed.
		if(!dataUtilObj.isFrameSet()) {
		  stringBuffer.append(TEXT_68);
		  stringBuffer.append(TEXT_69);
		  stringBuffer.append(ResourceHandler.getString("Place_content_here"));
		  stringBuffer.append(TEXT_70);
		}
		  if (((IJSPRegionData)data).isUse_faces()) {
			  stringBuffer.append(TEXT_188);
		  }

		  stringBuffer.append(TEXT_71);
		}
		else
		{
		  // Plain HTML layout inside jsp:root. All of its markup sits between one pair of
		  // page-text tags, which closes after the html end tag.
		  stringBuffer.append(dataUtilObj.pageTextStartTag());
		  stringBuffer.append(TEXT_72);
		// The doctype here depends on the helper's preference check, and a newline follows it only
		// when it is written.
		if(dataUtilObj.includeDocTypeTag()) {
		  stringBuffer.append(dataUtilObj.getDocTypeTag());
		  stringBuffer.append(TEXT_73);
		}
		  stringBuffer.append(TEXT_74);
		  stringBuffer.append(dataUtilObj.getXMLNS());
		  stringBuffer.append(TEXT_75);
		WebFileDataUtil wfdu = WebDataUtilFactory.getDataUtil((IWebFileRegionData) data);

		if (wfdu.includeContentTypeMetaTag() ){
		  stringBuffer.append(TEXT_76);
		  stringBuffer.append(((IWebFileRegionData)data).getContentTypeDirectiveContent());
		  stringBuffer.append(TEXT_77);
		  stringBuffer.append(wfdu.getCharacterEncoding());
		  stringBuffer.append(TEXT_78);
		  stringBuffer.append(wfdu.getEndOfTagString());
		}

		if (wfdu.includeGeneratorInSource()){
		  stringBuffer.append(TEXT_79);
		  stringBuffer.append(wfdu.getGeneratorString());
		  stringBuffer.append(TEXT_80);
		  stringBuffer.append(wfdu.getEndOfTagString());
		}

		  stringBuffer.append(TEXT_81);

		WebFileDataUtil wfdu1 = WebDataUtilFactory.getDataUtil((IWebFileRegionData) data);

		if (((IWebFileRegionData)data).getStyleSheetEntries().size() > 0 ) {
		  stringBuffer.append(TEXT_82);
		  stringBuffer.append(wfdu1.getEndOfTagString());
		}
        Vector localCSSList1 = wfdu1.getCSSListWithContextRoot();
        for (int i = 0; i < localCSSList1.size(); i++) {
          stringBuffer.append(TEXT_83);
          stringBuffer.append((String)localCSSList1.get(i));
          stringBuffer.append(TEXT_84);
          stringBuffer.append(wfdu1.getEndOfTagString());
        }

		// The JSP comment preference is read on every call, so the headarea markers follow its
		// current value, not one cached at construction.
		if(TemplatePlugin.getDefault().getJSPCommentPreference()) {
		  stringBuffer.append(TEXT_85_1);
		  stringBuffer.append(dataUtilObj.getFormattedWebFileName());
		  stringBuffer.append(TEXT_86_1);
		} else {
		  stringBuffer.append(TEXT_85_2);
		  stringBuffer.append(dataUtilObj.getFormattedWebFileName());
		  stringBuffer.append(TEXT_86_2);
		}
		  if (((IJSPRegionData)data).isUse_faces()) {
			  stringBuffer.append(TEXT_185);
		   }
		if(!dataUtilObj.isFrameSet()) {
		  stringBuffer.append(TEXT_87);
		  stringBuffer.append(TEXT_88);
		  stringBuffer.append(ResourceHandler.getString("Place_content_here"));
		  stringBuffer.append(TEXT_89);
		}
		  if (((IJSPRegionData)data).isUse_faces()) {
			  stringBuffer.append(TEXT_188);
		   }
		  stringBuffer.append(TEXT_90);
		  stringBuffer.append(dataUtilObj.pageTextEndTag());
		}
		  stringBuffer.append(TEXT_91);
		// The root close is tied to the same XML-syntax test that decided whether a root was
		// opened at the start of this branch.
		if(rootDataUtil.isSyntaxXML()){
		stringBuffer.append(TEXT_92);}

		}else if (((IJSPRegionData)data).isJSPFragment()) {

          // Fragment branch: no root element, doctype or html tags; it starts straight with the
          // taglib declarations.
          stringBuffer.append(TEXT_93);
		// Add in namespaces
           JSPDataUtil dataUtil = (JSPDataUtil)WebDataUtilFactory.getDataUtil((IJSPRegionData) data);

           if (((IJSPRegionData)data).isTagLibEntry()) {

               Iterator it = ((IJSPRegionData)data).getTagLibImports().iterator();
               while (it.hasNext()) {
                    ITaglibInfo entry = (ITaglibInfo)it.next();

				    String adj_URI = (dataUtil.isJSP11() || entry.isURIFromTLD() || entry.isWebXMLEntry()) ? "" : "urn:jsptld:";

                   if (dataUtil.isSyntaxXML()) {
					  stringBuffer.append(TEXT_94);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_95);
					  stringBuffer.append(adj_URI);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_96);
				   } else {
					  stringBuffer.append(TEXT_97);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_98);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_99);
                   }
               }
			}
		  // The directive and declaration steps below match those of the XML-syntax branch, using
		  // their own TEXT constants.
		  stringBuffer.append(TEXT_100);
		// get the data util object to use to decide how much is printable


		JSPDataUtil dataUtilObj = (JSPDataUtil)(WebDataUtilFactory.getDataUtil((IJSPRegionData) data));


		// determine the kind of file being generated  -- what is editable
		IJSPRegionData regionData = (IJSPRegionData)(data);

		if (regionData.isPageDirectives() && dataUtilObj.isThereAtLeastOneDirective()) {
			stringBuffer.append(dataUtilObj.pageDirectiveStartTag());
		if(regionData.isLanguage()){
		  stringBuffer.append(TEXT_101);
		  stringBuffer.append(regionData.getLanguage());
		  stringBuffer.append(TEXT_102);
		}
		int numberOfClassesToImport = ((IJSPRegionData)data).getClassAndPackageToImport().size();

		if ( numberOfClassesToImport > 0) {
		  stringBuffer.append(TEXT_103);
		  for(int i=0; i<(numberOfClassesToImport - 1) ; i++ )
		  {
			  stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(((IJSPRegionData)data).getClassAndPackageToImport().get(i)));
			  stringBuffer.append(TEXT_104);
		  }
		  stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(((IJSPRegionData)data).getClassAndPackageToImport().get(numberOfClassesToImport - 1)));
		  stringBuffer.append(TEXT_105);
		}
		if(regionData.isContentTypeDirective()){
		  stringBuffer.append(TEXT_106);
		  stringBuffer.append(regionData.getContentTypeDirectiveContent());
		  stringBuffer.append(TEXT_107);
		  stringBuffer.append(dataUtilObj.getCharacterEncoding());
		  stringBuffer.append(TEXT_108);
		  if (dataUtilObj.isJSP11() == false){

		  stringBuffer.append(TEXT_109);
		  stringBuffer.append(dataUtilObj.getCharacterEncoding());
		  stringBuffer.append(TEXT_110);
		  }
		}
		if(regionData.isBufferDirectiveChecked()){
		  stringBuffer.append(TEXT_111);
		  stringBuffer.append(dataUtilObj.getBufferDirectiveContent());
		  stringBuffer.append(TEXT_112);
		}
		if(regionData.isErrorPageDirectiveChecked()){
		  stringBuffer.append(TEXT_113);
		  stringBuffer.append(dataUtilObj.getErrorPageDirectiveContent());
		  stringBuffer.append(TEXT_114);
		}
		if(regionData.isUseSingleThreadModelChecked()){
		  stringBuffer.append(TEXT_115);
		  stringBuffer.append(regionData.isThreadSafe());
		  stringBuffer.append(TEXT_116);
		}
		if(regionData.isPageErrorPageChecked()){
		  stringBuffer.append(TEXT_117);
		  stringBuffer.append(regionData.isPageErrorPage());
		  stringBuffer.append(TEXT_118);
		}
		if(regionData.isCreateSessionChecked()){
		  stringBuffer.append(TEXT_119);
		  stringBuffer.append(regionData.isCreateSession());
		  stringBuffer.append(TEXT_120);
		}
		if(regionData.isAutoFlushChecked()){
		  stringBuffer.append(TEXT_121);
		  stringBuffer.append(regionData.isAutoFlush());
		  stringBuffer.append(TEXT_122);
		}
		  stringBuffer.append(TEXT_123);
		  stringBuffer.append(dataUtilObj.pageDirectiveEndTag());
		}
		  stringBuffer.append(TEXT_124);
		// get the data util object to use to decide how much is printable

		JSPDataUtil decDataUtilObj = (JSPDataUtil)(WebDataUtilFactory.getDataUtil((IJSPRegionData) data));

		// determine the kind of file being generated  -- what is editable
		JSPRegionData regionDataObj = (JSPRegionData)(data);

		if(!regionDataObj.isJSPFragment() && (regionDataObj.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") || regionDataObj.isCreateStub("javax.servlet.GenericServlet#destroy()"))) {
		  stringBuffer.append(TEXT_125);
		  stringBuffer.append(decDataUtilObj.pageDeclarationStartTag());
		  stringBuffer.append(TEXT_126);
		  if (regionDataObj.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") ) {
		  stringBuffer.append(TEXT_127);
		  }
		  if (regionDataObj.isCreateStub("javax.servlet.GenericServlet#destroy()") ) {
		  stringBuffer.append(TEXT_128);
		  }
		  stringBuffer.append(TEXT_129);
		  stringBuffer.append(decDataUtilObj.pageDeclarationEndTag());
		}
		  // The fragment ends with a plain-text placeholder built from the formatted web file
		  // name.
		  stringBuffer.append(TEXT_130);
		  stringBuffer.append(dataUtilObj.getFormattedWebFileName());
		  stringBuffer.append(TEXT_131);
		}
		else

		{
	    // Standard page branch. For XHTML or XML it writes an XML declaration carrying the
	    // character encoding, followed by the doctype, which is written unconditionally.
	    if (     (jspDataUtil.determineVersion().equals("XHTML"))||     (jspDataUtil.determineVersion().equals("XML"))){
		  stringBuffer.append(TEXT_132);
		  stringBuffer.append(jspDataUtil.getCharacterEncoding());
		  stringBuffer.append(TEXT_133);
		  stringBuffer.append(jspDataUtil.getDocTypeTag());
		  stringBuffer.append(TEXT_134);
		} else{
		 // if doc type preference set to true get doc type string and print
		if(jspDataUtil.includeDocTypeTag()) {
		  // For any other version the doctype is written only when includeDocTypeTag allows it,
		  // and no XML declaration comes before it.
		  stringBuffer.append(jspDataUtil.getDocTypeTag());
		}
		}
		  // The html and head tags open first. The taglib declarations and page directives that
		  // follow are therefore placed inside the head.
		  stringBuffer.append(TEXT_135);
		  stringBuffer.append(jspDataUtil.getXMLNS());
		  stringBuffer.append(TEXT_136);
		// Add in namespaces
           JSPDataUtil dataUtil = (JSPDataUtil)WebDataUtilFactory.getDataUtil((IJSPRegionData) data);

           if (((IJSPRegionData)data).isTagLibEntry()) {

               Iterator it = ((IJSPRegionData)data).getTagLibImports().iterator();
               while (it.hasNext()) {
                    ITaglibInfo entry = (ITaglibInfo)it.next();

				    // Same URI rule as in the other branches: a non-1.1 page whose taglib URI
				    // comes neither from a TLD nor from web.xml gets the urn:jsptld: prefix.
				    String adj_URI = (dataUtil.isJSP11() || entry.isURIFromTLD() || entry.isWebXMLEntry()) ? "" : "urn:jsptld:";

                   if (dataUtil.isSyntaxXML()) {
					  stringBuffer.append(TEXT_137);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_138);
					  stringBuffer.append(adj_URI);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_139);
				   } else {
					  stringBuffer.append(TEXT_140);
					  stringBuffer.append(entry.getURI());
					  stringBuffer.append(TEXT_141);
					  stringBuffer.append(entry.getPrefix());
					  stringBuffer.append(TEXT_142);
                   }
               }
			}
		  stringBuffer.append(TEXT_143);
		// get the data util object to use to decide how much is printable


		JSPDataUtil dataUtilObj1 = (JSPDataUtil)(WebDataUtilFactory.getDataUtil((IJSPRegionData) data));


		// determine the kind of file being generated  -- what is editable
		IJSPRegionData regionData1 = (IJSPRegionData)(data);

		// Page directives are written inside the head, under the same enabled and at-least-one
		// conditions as elsewhere.
		if (regionData1.isPageDirectives() && dataUtilObj1.isThereAtLeastOneDirective()) {
			stringBuffer.append(dataUtilObj1.pageDirectiveStartTag());
		if(regionData1.isLanguage()){
		  stringBuffer.append(TEXT_144);
		  stringBuffer.append(regionData1.getLanguage());
		  stringBuffer.append(TEXT_145);
		}
		int numberOfClassesToImport = ((IJSPRegionData)data).getClassAndPackageToImport().size();

		if ( numberOfClassesToImport > 0) {
		  stringBuffer.append(TEXT_146);
		  for(int i=0; i<(numberOfClassesToImport - 1) ; i++ )
		  {
			  stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(((IJSPRegionData)data).getClassAndPackageToImport().get(i)));
			  stringBuffer.append(TEXT_147);
		  }
		  stringBuffer.append(JSPDataUtil.getClassOrPackageNameToImport(((IJSPRegionData)data).getClassAndPackageToImport().get(numberOfClassesToImport - 1)));
		  stringBuffer.append(TEXT_148);
		}
		if(regionData1.isContentTypeDirective()){
		  stringBuffer.append(TEXT_149);
		  stringBuffer.append(regionData1.getContentTypeDirectiveContent());
		  stringBuffer.append(TEXT_150);
		  stringBuffer.append(dataUtilObj1.getCharacterEncoding());
		  stringBuffer.append(TEXT_151);
		  if (dataUtilObj1.isJSP11() == false){

		  stringBuffer.append(TEXT_152);
		  stringBuffer.append(dataUtilObj1.getCharacterEncoding());
		  stringBuffer.append(TEXT_153);
		  }
		}
		if(regionData1.isBufferDirectiveChecked()){
		  stringBuffer.append(TEXT_154);
		  stringBuffer.append(dataUtilObj1.getBufferDirectiveContent());
		  stringBuffer.append(TEXT_155);
		}
		if(regionData1.isErrorPageDirectiveChecked()){
		  stringBuffer.append(TEXT_156);
		  stringBuffer.append(dataUtilObj1.getErrorPageDirectiveContent());
		  stringBuffer.append(TEXT_157);
		}
		if(regionData1.isUseSingleThreadModelChecked()){
		  stringBuffer.append(TEXT_158);
		  stringBuffer.append(regionData1.isThreadSafe());
		  stringBuffer.append(TEXT_159);
		}
		if(regionData1.isPageErrorPageChecked()){
		  stringBuffer.append(TEXT_160);
		  stringBuffer.append(regionData1.isPageErrorPage());
		  stringBuffer.append(TEXT_161);
		}
		if(regionData1.isCreateSessionChecked()){
		  stringBuffer.append(TEXT_162);
		  stringBuffer.append(regionData1.isCreateSession());
		  stringBuffer.append(TEXT_163);
		}
		if(regionData1.isAutoFlushChecked()){
		  stringBuffer.append(TEXT_164);
		  stringBuffer.append(regionData1.isAutoFlush());
		  stringBuffer.append(TEXT_165);
		}
		  stringBuffer.append(TEXT_166);
		  stringBuffer.append(dataUtilObj1.pageDirectiveEndTag());
		}
		  stringBuffer.append(TEXT_167);
		// get the data util object to use to decide how much is printable

		JSPDataUtil decDataUtilObj1 = (JSPDataUtil)(WebDataUtilFactory.getDataUtil((IJSPRegionData) data));

		// determine the kind of file being generated  -- what is editable
		JSPRegionData regionDataObj1 = (JSPRegionData)(data);

		// Stub declarations follow the directives, still inside the head, and are written only
		// when this is not a fragment page and a stub is requested.
		if(!regionDataObj1.isJSPFragment() && (regionDataObj1.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") || regionDataObj1.isCreateStub("javax.servlet.GenericServlet#destroy()"))) {
		  stringBuffer.append(TEXT_168);
		  stringBuffer.append(decDataUtilObj1.pageDeclarationStartTag());
		  stringBuffer.append(TEXT_169);
		  if (regionDataObj1.isCreateStub("javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)") ) {
		  stringBuffer.append(TEXT_170);
		  }
		  if (regionDataObj1.isCreateStub("javax.servlet.GenericServlet#destroy()") ) {
		  stringBuffer.append(TEXT_171);
		  }
		  stringBuffer.append(TEXT_172);
		  stringBuffer.append(decDataUtilObj1.pageDeclarationEndTag());
		}
		  stringBuffer.append(TEXT_173);
		// Head metadata follows the directives and declarations: the content type, then the
		// generator, then the stylesheets.
		WebFileDataUtil wfdu2 = WebDataUtilFactory.getDataUtil((IWebFileRegionData) data);

		if (wfdu2.includeContentTypeMetaTag() ){
		  stringBuffer.append(TEXT_174);
		  stringBuffer.append(((IWebFileRegionData)data).getContentTypeDirectiveContent());
		  stringBuffer.append(TEXT_175);
		  stringBuffer.append(wfdu2.getCharacterEncoding());
		  stringBuffer.append(TEXT_176);
		  stringBuffer.append(wfdu2.getEndOfTagString());
		}

		if (wfdu2.includeGeneratorInSource()){
		  stringBuffer.append(TEXT_177);
		  stringBuffer.append(wfdu2.getGeneratorString());
		  stringBuffer.append(TEXT_178);
		  stringBuffer.append(wfdu2.getEndOfTagString());
		}

		  stringBuffer.append(TEXT_179);

		WebFileDataUtil wfdu3 = WebDataUtilFactory.getDataUtil((IWebFileRegionData) data);

		if (((IWebFileRegionData)data).getStyleSheetEntries().size() > 0 ) {
		  stringBuffer.append(TEXT_180);
		  stringBuffer.append(wfdu3.getEndOfTagString());
		}
        Vector localCSSList2 = wfdu3.getCSSListWithContextRoot();
        for (int i = 0; i < localCSSList2.size(); i++) {
          stringBuffer.append(TEXT_181);
          stringBuffer.append((String)localCSSList2.get(i));
          stringBuffer.append(TEXT_182);
          stringBuffer.append(wfdu3.getEndOfTagString());
        }

		// With the iwcl flag set, two script tags are added whose paths begin with the project's
		// context root. A root of MyApp gives src="/MyApp/messages.js" and
		// src="/MyApp/wdt400br.js".
		if (((IJSPRegionData)data).isUse_iwcl()) {
		  // When no context root can be read, the fallback string from getProjectContextRoot is
		  // placed in both paths unchanged.
		  String context = getProjectContextRoot(data.getProject());
		  String noTabScript0 = "<SCRIPT language=\"javascript\" src=\"/";
		  String noTabScript1 = "/messages.js\"></SCRIPT>";
		  String noTabScript2 = "<SCRIPT language=\"javascript\" src=\"/";
		  String noTabScript3 = "/wdt400br.js\"></SCRIPT>";
		  stringBuffer.append(noTabScript0 + context + noTabScript1);
		  stringBuffer.append(noTabScript2 + context + noTabScript3);
		 }

		// The comment style of the title region follows the JSP comment preference, read now.
		if(TemplatePlugin.getDefault().getJSPCommentPreference()) {
		  stringBuffer.append(TEXT_183_1);
		  stringBuffer.append(jspDataUtil.getFormattedWebFileName());
		  stringBuffer.append(TEXT_184_1);
		} else {
		  stringBuffer.append(TEXT_183_2);
		  stringBuffer.append(jspDataUtil.getFormattedWebFileName());
		  stringBuffer.append(TEXT_184_2);
		}
		  // Wrappers open in this order: the faces view first, then the Foundation tag. Each is
		  // added only when its own flag is set.
		  if (((IJSPRegionData)data).isUse_faces()) {
			  stringBuffer.append(TEXT_185);
		   }
		  if (((IJSPRegionData)data).isUse_iwcl()) {
			  stringBuffer.append(FOUNDATION_TAG);
		   }
		// The body holds a placeholder paragraph from a resource string, followed by the bodyarea
		// region. A frameset page omits both.
		if(!dataUtilObj1.isFrameSet()) {
		  stringBuffer.append(TEXT_186);
		  stringBuffer.append("<p>" + ResourceHandler.getString("Place_content_here") + "</p>");
		// The bodyarea markers use the same comment style as the headarea ones, both taken from
		// the preference.
		if(TemplatePlugin.getDefault().getJSPCommentPreference()) {
		  stringBuffer.append(TEXT_190_1);
		} else {
		  stringBuffer.append(TEXT_190_2);
		}
		  stringBuffer.append(TEXT_187);
		}
		  // Closing tags are added under the same flags that opened the wrappers.
		  if (((IJSPRegionData)data).isUse_faces()) {
			  stringBuffer.append(TEXT_188);
		   }
		  if (((IJSPRegionData)data).isUse_iwcl()) {
			  stringBuffer.append(FOUNDATION_END_TAG);
		}

		  // The html tag is closed in every case, whatever the version or the flags.
		  stringBuffer.append(TEXT_189);
		}

	    // The result is never null. It holds whatever the chosen branch appended, led by a byte
	    // order mark when the encoding is UTF-16.
	    return stringBuffer.toString();
	  }

	/**
	 * Returns the project context root for the given IProject.
	 * 			Falls back to the project name, or an empty String, if the context root cannot be read.
	 */
	protected String getProjectContextRoot(IProject project) {
		// Starts empty, so a null project or an exception from getName leaves the result as the
		// empty string.
		String projectName = "";
		try {
			// The project name is stored before the nature lookup, so it becomes the fallback if
			// anything after this fails.
			projectName = project.getName();
			// A failing lookup or cast is caught below. If the lookup returns null, the call on
			// runtime throws and the project name is kept.
			J2EEWebNatureRuntime runtime = (J2EEWebNatureRuntime) project
					.getNature("com.ibm.wtp.web.WebNature");
			// On success the context root replaces the project name as the result.
			projectName = runtime.getContextRoot();
		} catch (Exception e) {
		}
		// Returns the last value assigned before any exception: the context root, the project
		// name, or the empty string.
		return projectName;
	}

}
