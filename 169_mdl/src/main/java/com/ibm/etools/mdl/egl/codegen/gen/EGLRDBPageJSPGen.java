/*
 * Generates the front-end page for one interface unit, either as a JSF JSP or as an XML
 * description that the PagePattern.xsl stylesheet later turns into that JSP, depending on the
 * context's XSLT setting. doVisit caches the name service, model service and context, builds one
 * builder for the chosen mode, and passes it to construct along with the method name
 * generatePageJSP. generatePageJSP writes the same page into a JSP builder and an XML builder side
 * by side: the head, then for each view of the unit a detail form or a list data table, each with
 * navigation links and buttons. The cached fields and _eglPageHandlerName are set by doVisit and
 * read by every writer method, so the writers depend on a prior visit.
 */
package com.ibm.etools.mdl.egl.codegen.gen;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.builder.text.jsp.JSPBuilder;
import com.ibm.etools.jef.builder.text.xml.XMLBuilder;
import com.ibm.etools.jef.builder.text.xslt.XSLTBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.EGLVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.CodegenConstants;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.egl.codegen.base.coreservices.GeneratorUtils;
import com.ibm.etools.mdl.egl.codegen.model.EGLGenField;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.AbstractDetailFieldDisplay;
import com.ibm.etools.mdl.model.AbstractDetailView;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * This generator produces JSP pages for the MDL front-end. Its target can either be a JSP of an XML, according to the setting in the context.
 */
public class EGLRDBPageJSPGen extends MdlGenerator {

	/**
	 * These three are null until doVisit(EObject) runs; every writer method dereferences them.
	 */
	private com.ibm.etools.mdl.egl.codegen.EGLNameService _nameService = null;
	private ModelService _modelService = null;
	private EGLVisitorContext _context;
	
	/**
	 * Middle segment of detail bindings: with handler "CustomerPage" and EGL field "name" the
	 * value becomes "CustomerPage.EGLdetailRecord.EGLname".
	 */
	String _eglDetailVarName = "detailRecord";
	/**
	 * Resource key for the JSP builder description; the unit name fills its only argument.
	 */
	private static final String JSP_DESC_KEY = "_Gen_Page_JSP";
	
	/**
	 * Recomputed for each visited unit and used as the prefix of every binding and action
	 * expression written for that page.
	 */
	private String _eglPageHandlerName = null;
	/**
	 * Row property passed by zoom links, giving the expression "#{varItem.EGLindexInArray}".
	 */
	String _indexInList = "indexInArray";

	/**
	 * Constructor.
	 * <p>
	 * 
	 * @param context
	 *            the visitor context
	 */
	public EGLRDBPageJSPGen(MdlVisitorContext context){
		super(context);
	}

	/**
	 * Casts the visited object to InterfaceUnit, so any other EObject fails with
	 * ClassCastException; the services must be cached here before the typed doVisit uses them, and
	 * the result is always null.
	 */
	protected Object doVisit(EObject contextObject) throws JefException {
		
		InterfaceUnit iunit = (InterfaceUnit) contextObject;
		_nameService = (EGLNameService)getNameService();
		
        _modelService = getModelService();
		_context = (EGLVisitorContext) getMdlContext();
		
		doVisit (iunit);
		return null;
	}

	protected void doVisit(InterfaceUnit iunit) throws JefException {
		// Must be set before construct, because the writer methods read this field rather than
		// recomputing it.
		_eglPageHandlerName = _nameService.getEGLPageHandlerName(iunit.getName());
		// Holds exactly one builder: the one whose output is kept for this mode.
		Vector arglist= new java.util.Vector(1);
		
		String jspName = _nameService.getJSPName (iunit);
		// Both builders are created, but only one is added to arglist; generatePageJSP builds its
		// own counterpart for the other mode.
		JSPBuilder jspBuilder = new JSPBuilder(_nameService.getJSPPath(_context), jspName, "jsp");
		XSLTBuilder xmlBuilder = new XSLTBuilder(_nameService.getXMLPath(_context), jspName, CodegenConstants.MDL_XML_SUFFIX, _nameService.getXSLPath(_context)+"/PagePattern.xsl");
		// With XSLT the XML file (MDL_XML_SUFFIX) plus PagePattern.xsl is the output; otherwise a
		// plain .jsp is written directly.
		if( _context.hasXSLTGeneration() )
			arglist.add(xmlBuilder);
		else
			arglist.add(jspBuilder);
				
		jspBuilder.setDescription(MdlRDBPlugin.getResourceString(JSP_DESC_KEY,new String[] { iunit.getName() }));
		
		// Hands the single-builder list and the method name "generatePageJSP" to construct, which
		// receives the unit as the remaining argument.
		construct(arglist, "generatePageJSP", iunit);

	}

	/**
	 * <p>
	 * Generates one JSP page for the given IU. This has a default implementation which should be fine for most cases. It must be overload if a different kind of page should be generated.
	 * </p>
	 * 
	 * @param genObjects
	 *            the builders prepared by doVisit
	 * @param iunit
	 *            the interface unit
	 */
	
	public void generatePageJSP(Vector genObjects, InterfaceUnit iunit ) {
		
		// Every writer call goes to both builders; the one taken from genObjects came from
		// doVisit, and the other is created below so the two outputs stay in step.
		JSPBuilder jspBuilder;
		XSLTBuilder xmlBuilder;
		/*
		 *  For the code generation from rdb, the outputs in the constructor are JSPs if XSLT generation is not chosen.
		 *  Otherwise, the output is XML and the JSP is a target of the XSL step 
		 */
		
		String jspName = _nameService.getJSPName (iunit);
		// XSLT mode: the XSLT builder's output file name is pointed at the JSP path and
		// JSP_SUFFIX, so the transform result replaces the JSP; the new JSPBuilder supplies the
		// name recorded in the batch.
		if( _context.hasXSLTGeneration() ) {
			// In this case, the first item is the XSLT builder, whose output file is the JSP
			jspBuilder = new JSPBuilder(_nameService.getJSPPath(_context), jspName, CodegenConstants.JSP_SUFFIX);
			xmlBuilder = (XSLTBuilder)genObjects.get(0);
			xmlBuilder.setOutputFileName(_nameService.getJSPPath(_context), jspName, CodegenConstants.JSP_SUFFIX);
			
			// Appends one association to the shared batch, pairing the XML file, the stylesheet
			// and the resulting JSP by relative path, for example
			// "<xmlFile>relXml/Name.suffix</xmlFile>".
			XMLBuilder batchBuilder = _context.getGenerationBatch();
			batchBuilder.__("\t<association>");
			batchBuilder.__("\t\t<xmlFile>" + _nameService.getRelativeXMLPath(_context) + "/" + xmlBuilder.getBaseName()+"."+xmlBuilder.getSuffix()+"</xmlFile>");
			batchBuilder.__("\t\t<xslFile>" + _nameService.getRelativeXSLPath(_context) + "/"+"PagePattern.xsl"+"</xslFile>");
			batchBuilder.__("\t\t<jspFile>" + _nameService.getRelativeJSPPath(_context) + "/" + jspBuilder.getBaseName()+"."+jspBuilder.getSuffix()+"</jspFile>");
			batchBuilder.__("\t</association>");		
			
		}
		else {
			// If no XSL is chosen, then the first item is the JSP builder 
			jspBuilder = (JSPBuilder)genObjects.get(0);

			// Without XSLT the XML content is still written, but into this local builder that is
			// not registered anywhere in this method.
			xmlBuilder = new XSLTBuilder(_nameService.getXMLPath(_context), jspName, CodegenConstants.XML_SUFFIX, _nameService.getXSLPath(_context)+"/PagePattern.xsl");
		}
		
			

		// The JSP builder is registered for template application in both modes.
		getMdlContext().getJSPToApplyTemplate().add(jspBuilder);
		// The XML declaration must be written before the <page> root element that follows.
		writeHeaderForMdlXml(xmlBuilder);

		xmlBuilder.__("<page>");
		xmlBuilder.__("<pageTitle>"+iunit.getName()+"</pageTitle>");
		
		// Head markup uses top_ and the closing BODY, f:view and HTML tags use bottom_ here,
		// before any view content is written with __ in the loop below.
		jspBuilder.top_("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");

		jspBuilder.top_("<%@taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\"%>");
		jspBuilder.top_("<%@taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>");
		jspBuilder.top_("<%@taglib uri=\"http://www.ibm.com/jsf/html_extended\" prefix=\"hx\"%>");
		jspBuilder.top_("<HTML>");
		jspBuilder.top_("<HEAD>");

		// The builder's default encoding is used for contentType, pageEncoding and the META tag,
		// so all three agree.
		jspBuilder.top_ ("<%@ page language=\"java\" session=\"true\" contentType=\"text/html;charset=" + jspBuilder.getDefaultCharacterEncoding() + "\" pageEncoding=\"" +jspBuilder.getDefaultCharacterEncoding() + "\"%>");
		jspBuilder.top_ ("<META http-equiv=\"Content-Type\" content=\"text/html;charset=" + jspBuilder.getDefaultCharacterEncoding() + "\">");

		jspBuilder.top_("<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">");
		// The stylesheet link and <title> are written only when the cluster has no colour map or
		// the map has no entry for Integer 0; the null test short-circuits before get is called.
		Hashtable colorMap = _context.getInterfaceCluster().getColors();
		if (colorMap==null || (colorMap.get(Integer.valueOf("0"))==null))
			writeCssDeclarationAndCopyFile (iunit, jspBuilder, xmlBuilder );
		
		// Path of the page handler source: EGL source folder, then the handler package converted
		// by getPackageNameAsURL, then the handler name plus ".egl", e.g. "…/CustomerPage.egl".
		String eglPath = _nameService.getEGLSourceFolder(_context) + "/" + _nameService.getPackageNameAsURL(_nameService.getEGLPageHandlerPackageName(_context)) + "/" + _nameService.getEGLPageHandlerName(iunit.getName()) + ".egl";
		
		xmlBuilder.__("<codeBehindLocation>"+ eglPath +"</codeBehindLocation>");
		// The JSP code-behind location gets a leading "/"; the XML element above does not.
		jspBuilder.top_("<%-- jsf:codeBehind language=\"EGL\" location=\"/"+ eglPath +"\" --%><%-- /jsf:codeBehind --%>");
		
		jspBuilder.top_("</HEAD>");
		jspBuilder.top_("<f:view>");
		jspBuilder.top_("\t<BODY>");
		jspBuilder.bottom_("<P><BR>");
		jspBuilder.bottom_("<h:messages id=\"errors1\"></h:messages>");
		jspBuilder.bottom_("</P>");

		jspBuilder.bottom_("</BODY>");
		jspBuilder.bottom_("</f:view>");
		jspBuilder.bottom_("</HTML>");

		int attributeIndex = 0;
		// Views are written in list order; any view that is not an AbstractDetailView is cast to
		// ListView, so another View subtype would throw ClassCastException.
		EList viewList = iunit.getViews ();
		int length = viewList.size();

		for( int i=0; i< length; i++ ) {

			View iunitView = (View) viewList.get (i);
			if (iunitView instanceof AbstractDetailView){
				writeJSPForDetail (iunit, (AbstractDetailView)iunitView, jspBuilder, xmlBuilder); 
			}
			else {
				int lengthDataItem;
				lengthDataItem = 1;
				writeJSPForList (iunit, (ListView)iunitView, jspBuilder, xmlBuilder);
			}
		}
		// Closes the <page> element opened before the head was written.
		xmlBuilder.__("</page>");
	}

	/**
	 * Writes one detail view as a JSF form: title, navigation links, one table row per field, then
	 * the action buttons, mirroring each part in the XML.
	 */
	protected void writeJSPForDetail (InterfaceUnit iunit, AbstractDetailView dview,
			TextBuilder jspBuilder, XMLBuilder xmlBuilder){

		String resourceKey=null;
		
		String arg[] = { dview.getDataSet().getName() };
		String text;
		
		// Title key precedence: ExtractView first, then any view with an action trigger named
		// "Create" (current or removed), else the generic detail title; the data set name is the
		// argument.
		if (dview instanceof ExtractView)
			resourceKey= "_EXTRACT_DETAIL_PAGE_NAME";
		else 
			if (hasActionTriggerType (dview, "Create")) {
				resourceKey = "_CREATE_DETAIL_PAGE_NAME";
			}
			else
				resourceKey = "_DETAIL_PAGE_NAME";
			text = MdlUIPlugin.getResourceString(resourceKey, arg);
 
			xmlBuilder.__("<detail>");
			xmlBuilder.__("<title>" + text + "</title>");
			jspBuilder.__("\t\t<H1 align=\"left\">" + text + "</H1>");
			xmlBuilder.__("<contents> ");
			jspBuilder.__("\t<hx:scriptCollector id=\"detail\">");
			jspBuilder.__("  <h:form id=\"formDetail\">");

			// Navigation links come before the field table inside the same form.
			writeNavigationLinks (iunit, dview, jspBuilder, xmlBuilder);
			jspBuilder.__("\t<br><br>");
			jspBuilder.__("\t<TABLE border=\"0\">");
			jspBuilder.__("\t\t<TBODY>");

			// createFields decides which fields appear and their order; each becomes one TR and
			// one <field> element.
			Iterator itrFields = _modelService.createFields(dview).iterator();
			while (itrFields.hasNext()){
				xmlBuilder.__("<field> ");

				EGLGenField field = (EGLGenField) itrFields.next ();
				
				String labelName = field.getFieldDisplay().getLabel ();
				String bindName = field.getFieldDisplay().getName ();
				String eglName = _eglPageHandlerName + ".EGL" + _eglDetailVarName + ".EGL" +
				field.getEGLFieldName ();
				// A message cell is added after the row unless the field is output-only; output
				// fields have ids ending in "Text", so no h:message could target them.
				boolean addMessage=true;
				xmlBuilder.__("<label>" + labelName + "</label>");
				xmlBuilder.__("<id>" + bindName + "</id>");
				xmlBuilder.__("<valueRef>" + eglName + "</valueRef>");


				jspBuilder.__("\t\t\t<TR>");
				jspBuilder.__("\t\t\t\t<TD><b>" + labelName + "&nbsp;&nbsp;</b></TD>");

				// Display type values 0, 1 and 2 are output, input and secret; any other value
				// writes neither a value cell nor a <display> element, but still gets the message
				// cell.
				switch (((AbstractDetailFieldDisplay)field.getFieldDisplay()).getDisplayType().getValue()){
					case 0: // output only
						addMessage = false;
						xmlBuilder.__("<display>output</display>");					
						jspBuilder.__("\t\t\t\t<TD>");
						jspBuilder.__("\t\t\t\t<h:outputText id=\"" + bindName  + "Text\" value=\"#{" + eglName +"}\"></h:outputText>&nbsp;</TD>");
						break;
					case 1: // input
						xmlBuilder.__("<display>input</display>");					
						jspBuilder.__("\t\t\t\t<TD><h:inputText id=\"" + bindName  + "\" value=\"#{" + eglName + "}\"");
						// Length is optional; for 10 the input gets size="10" and the XML
						// <maxLength>10</maxLength>.
						Integer inputLength = field.getLength();
						if (inputLength!=null){
							xmlBuilder.__("<maxLength>" + inputLength + "</maxLength>");					
				
							// _append extends the line opened by __ above, so the optional
							// attribute lands inside the tag before it is closed.
							jspBuilder._append(" size=\""  + inputLength + "\"");
						}
				
						jspBuilder._append("></h:inputText>&nbsp;</TD>");
						break;
					case 2: // secret
						xmlBuilder.__("<display>secret</display>");					
						jspBuilder.__("\t\t\t\t<TD><h:inputSecret id=\"" + bindName  + "\" value=\"#{" + eglName + "}\"");
						Integer length = field.getLength();
						if (length!=null){
							xmlBuilder.__("<maxLength>" +length + "</maxLength>");					
							// Secret fields get both size and maxlength from the same length;
							// plain input fields only get size.
							jspBuilder._append(" size=\""  + length + "\"");
							jspBuilder._append(" maxlength=\""  + length + "\"");
						}
				
						jspBuilder._append("></h:inputSecret>&nbsp;</TD>");
						break;
				}

				xmlBuilder.__("</field> ");

				// The message's for attribute equals bindName, which is the id given to the input
				// or secret component.
				if( addMessage )
					jspBuilder.__("<td><h:message for=\""+ bindName +"\"/> </td>");
				jspBuilder.__("\t\t\t</TR>");
			}
			xmlBuilder.__("</contents> ");

			jspBuilder.__("\t\t</TBODY>");
			jspBuilder.__("\t</TABLE>");
			jspBuilder.__("\t<BR>");
			// Buttons are written after the table but before the form closes, so they submit the
			// same form.
			writeButtonsForDetail (iunit, dview, jspBuilder, xmlBuilder);
			jspBuilder.__("\t</h:form>");
			jspBuilder.__("\t\t</hx:scriptCollector>");
			xmlBuilder.__("</detail> ");

	}


	/**
	 * Writes one list view as an h:dataTable bound to the handler, with one column per field,
	 * optional zoom link on the first column, and Top/Previous/Next command links below.
	 */
	protected void writeJSPForList (InterfaceUnit iunit, ListView lview,
			TextBuilder jspBuilder, XMLBuilder xmlBuilder){

		String lviewName = lview.getName();
		String[] args = { lview.getDataSet().getName()  };
		String text;
		String lviewNameFirstDown = _nameService.getEGLNameFirstDown(lviewName);

		text = MdlUIPlugin.getResourceString ("_LIST_PAGE_NAME", args);
		xmlBuilder.__("<list>");
		xmlBuilder.__("<title>" + text + "</title>");
		jspBuilder.__("\t\t<H1 align=\"left\">" + text + "</H1>");
		jspBuilder.__("\t<hx:scriptCollector id=\"list\">");
		jspBuilder.__("\t     <h:form id=\"formList\">");
		jspBuilder.__("\t<br><br>");

		writeNavigationLinks (iunit, lview, jspBuilder, xmlBuilder);

		jspBuilder.__("\t\t<DIV align=\"left\"><TABLE border=\"0\" >");
		jspBuilder.__("\t\t\t<TBODY>");
		jspBuilder.__("\t\t\t\t\t<TR>");
		jspBuilder.__("\t\t\t\t\t<TD>");

		// Table value is the handler name plus ".EGL" plus the first-down form of the view name.
		String eglName = _eglPageHandlerName + ".EGL" + lviewNameFirstDown;
		xmlBuilder.__("<dataGrid>");
		xmlBuilder.__("<valueRef>" + eglName + "</valueRef>");
		xmlBuilder.__("<var>varItem</var>");

		jspBuilder.__("\t\t\t\t\t\t\t<h:dataTable cellpadding=\"2\" border=\"1\" id=\"dataTable1\" value=\"#{" + eglName + "}\" var=\"varItem\">");

		EList fieldList = _modelService.createFields (lview);
		String recordName = _nameService.getEGLRecordName(lview.getDataSet());

		String lViewDataEGLName = _nameService.getEGLNameFirstDown(recordName);
		Iterator itrFields = fieldList.iterator();
		boolean isFirst =true;
		// Computed once; together with isFirst it limits the zoom link to the first column only.
		boolean hasZoom = hasZoom (lview);
		while (itrFields.hasNext()){

			EGLGenField field = (EGLGenField) itrFields.next ();
			// For attribute "id" the column id is "columnid" and its header text id is "headerid".
			String hxId = "column" + field.getAttributeName();	

			String columnTitle = field.getFieldDisplay().getLabel();
			String fieldName = field.getAttributeName();
			// Cell values read from the row variable "varItem" that the dataTable declares.
			String columnValue = "varItem.EGL" + field.getEGLFieldName ();

			xmlBuilder.__("<cell>");
			xmlBuilder.__("  <hxId>" + hxId + "</hxId>");
			xmlBuilder.__("  <label>" + columnTitle + "</label>");
			xmlBuilder.__("  <id>" + fieldName + "</id>");
			xmlBuilder.__("  <value>" + columnValue + "</valueRef>");
			xmlBuilder.__("</cell>");

			jspBuilder.__("\t\t\t\t\t\t\t<h:column id=\"" + hxId + "\" >");
			jspBuilder.__("                           <f:facet name=\"header\">");
			jspBuilder.__("                             <h:outputText value=\"" + columnTitle + "\" id=\"header" + fieldName + "\"></h:outputText>");
			jspBuilder.__("                           </f:facet>");
			// The first column is wrapped in a link to the JSP of the unit targeted by the first
			// zoom trigger, passing the row index as parameter "rowIndex".
			if( isFirst && hasZoom  ) {
				// we need a link to the IUnit of type detail, which is stored in the actionTrigger
				InterfaceUnit detailIU = getTargetIUOfZoom (lview);

				String jspName = _nameService.getJSPName(detailIU);
				jspBuilder.__("                           <hx:outputLinkEx id=\"link\" value=\""+ jspName+ ".jsp\">");
	
			}
			jspBuilder.__("\t\t\t\t\t\t\t  <h:outputText id=\"" + fieldName + "\" value=\"#{" + columnValue + "}\"></h:outputText>");
			// Same condition as the opening link above, so the outputLinkEx tags stay balanced;
			// isFirst is cleared after the first column.
			if( isFirst && hasZoom ) {
				jspBuilder.__("\t\t\t\t\t\t\t  <f:param name=\"rowIndex\" value=\"#{varItem.EGL"+_indexInList+"}\"/>");
				jspBuilder.__("\t\t\t\t\t\t\t  </hx:outputLinkEx>");
			}
			jspBuilder.__("\t\t\t\t\t\t\t</h:column>");
			isFirst = false;
		}
		xmlBuilder.__("</dataGrid>");
		jspBuilder.__("\t\t\t\t\t\t\t</h:dataTable>");

		jspBuilder.__("\t\t\t\t\t\t</TD>");
		jspBuilder.__("\t\t\t\t\t</TR>");
		jspBuilder.__("\t\t\t</TBODY>");
		jspBuilder.__("\t\t</TABLE>");
		jspBuilder.__("\t\t<BR>");
		jspBuilder.__("\t\t<TABLE>");
		jspBuilder.__("\t\t\t<TBODY>");
		jspBuilder.__("\t\t\t\t\t<tr>");
		jspBuilder.__("\t\t\t\t\t\t<td>");


		// Paging action names are fixed handler properties, shared by every list on the page.
		String topCommand = _eglPageHandlerName + ".EGLlistTop";
		String previousCommand = _eglPageHandlerName + ".EGLlistPrevious";
		String nextCommand = _eglPageHandlerName + ".EGLlistNext";

		xmlBuilder.__("<topCommand>"+ topCommand +"</topCommand>");
		xmlBuilder.__("<previousCommand>"+ previousCommand +"</previousCommand>");
		xmlBuilder.__("<nextCommand>"+ nextCommand +"</nextCommand>");
		String actionListener = _eglPageHandlerName + ".commandActionListener";

		// The Top link is always written; Top, Previous and Next send action parameter 1, 2 and 3
		// to the same actionListener.
		jspBuilder.__("\t\t\t <h:commandLink styleClass=\"commandLink\"");
		jspBuilder.__("\t\t\t \taction=\"#{" + topCommand + "}\"");
		jspBuilder.__("\t\t\t \tactionListener=\"#{" + actionListener + "}\"");
		jspBuilder.__("\t\t\t \tid=\"TopLink\">");
		jspBuilder.__("\t\t\t \t  <h:outputText id=\"TopLabel\"");
		jspBuilder.__("\t\t\t \t     value=\"Top\"></h:outputText>");
		jspBuilder.__("\t\t\t\t  <f:param name=\"action\" value=\"1\"/>");
		jspBuilder.__("\t\t\t </h:commandLink>");

		// Only paginated lists get Previous and Next, and the scriptlet shows each one at request
		// time only when the request attribute "egl.previous" or "egl.next" is non-null.
		if (lview.isPaginated()){		
			jspBuilder.__("<% Object previous = request.getAttribute (\"egl.previous\");");
			jspBuilder.__("   if (previous != null) { %>");
			jspBuilder.__("\t\t\t <h:commandLink styleClass=\"commandLink\"");
			jspBuilder.__("\t\t\t \taction=\"#{" + previousCommand + "}\"");
			jspBuilder.__("\t\t\t \tactionListener=\"#{" + actionListener + "}\"");
			jspBuilder.__("\t\t\t \tid=\"PreviousLink\">");
				jspBuilder.__("\t\t\t \t<h:outputText id=\"PreviousLabel\"");
			jspBuilder.__("\t\t\t \t     value=\"Previous\"></h:outputText>");
			jspBuilder.__("\t\t\t\t<f:param name=\"action\" value=\"2\"/>");
			jspBuilder.__("\t\t\t </h:commandLink>");
			jspBuilder.__("<%}");
			jspBuilder.__("  Object next = request.getAttribute (\"egl.next\");");
			jspBuilder.__("  if (next != null) { %>");
			jspBuilder.__("\t\t\t <h:commandLink styleClass=\"commandLink\"");
			jspBuilder.__("\t\t\t \taction=\"#{" + nextCommand + "}\"");
			jspBuilder.__("\t\t\t \tactionListener=\"#{" + actionListener + "}\"");
			jspBuilder.__("\t\t\t \tid=\"NextLink\">");
				jspBuilder.__("\t\t\t \t  <h:outputText id=\"NextLabel\"");
			jspBuilder.__("\t\t\t \t     value=\"Next\"></h:outputText>");
			jspBuilder.__("\t\t\t\t<f:param name=\"action\" value=\"3\"/>");
			jspBuilder.__("\t\t\t </h:commandLink>");
			jspBuilder.__("<%}%>");
		}

		jspBuilder.__("\t\t\t\t\t  </TD>");
		jspBuilder.__("\t\t\t\t\t</TR>");
		jspBuilder.__("\t\t\t</TBODY>");
		jspBuilder.__("\t\t</TABLE></DIV>");
		jspBuilder.__("\t\t</h:form>");
		jspBuilder.__("\t\t</hx:scriptCollector>");
		xmlBuilder.__("</list>");
	}

	/**
	 * Writes a one-row table with a cell for each action trigger of type value 1; with none, the
	 * row stays empty.
	 */
	protected void writeNavigationLinks (InterfaceUnit iunit, View view, 
			TextBuilder jspBuilder, XMLBuilder xmlBuilder){

		jspBuilder.__("<TABLE>");
		jspBuilder.__("\t<TBODY>");
		jspBuilder.__("\t\t<TR>");

		int length = view.getActionTriggers().size();
		for (int i=0; i< length; i++){
			ActionTrigger action = (ActionTrigger)view.getActionTriggers().get(i);
			// trigger type 1 is a navigation link
			if (action.getType().getValue() == 1){
				jspBuilder.__("<TD>&nbsp;&nbsp;");
				writeNavigationWidget (iunit, view, (ActionTrigger) action, jspBuilder, xmlBuilder);
				jspBuilder.__("&nbsp;&nbsp;</TD>");
			}
		}
		jspBuilder.__("\t\t</TR>");
		jspBuilder.__("\t</TBODY>");
		jspBuilder.__("</TABLE>");
	}

	/**
	 * Writes nothing, XML included, when the trigger's target view has no interface unit; the
	 * caller's surrounding cell is still emitted.
	 */
	protected void writeNavigationWidget (InterfaceUnit iunit, View view, ActionTrigger action, 
			TextBuilder jspBuilder, XMLBuilder xmlBuilder){

		InterfaceUnit targetIU = action.getView().getInterfaceUnit();
		if (targetIU != null){

			String targetPage = _nameService.getJSPName (targetIU) + ".jsp";
			xmlBuilder.__("<navigationLink>");
			xmlBuilder.__("<targetPage>" + targetPage + "</targetPage>");
			xmlBuilder.__("<label>" + action.getName() + "</label>");
			xmlBuilder.__("</navigationLink>");
			
			// The command action is the handler name plus ".EGL" plus the first-up form of the
			// target unit name, while the XML records the target's JSP file name.
			String targetIUFirstUp = _nameService.getEGLNameFirstUp(targetIU.getName()); 
			
			jspBuilder.__("\t\t\t <h:commandLink styleClass=\"commandLink\"");
			jspBuilder.__("\t\t\t \taction=\"#{" + _eglPageHandlerName + ".EGL" + targetIUFirstUp + "}\"");
			jspBuilder.__("\t\t\t \tactionListener=\"#{" + _eglPageHandlerName + ".commandActionListener}\"");
			// Component ids come from the trigger name, the label component adding the suffix
			// "Label".
			jspBuilder.__("\t\t\t \tid=\"" + action.getName() + "\">");
			jspBuilder.__("\t\t\t \t  <h:outputText id=\"" + action.getName() + "Label\"");
			jspBuilder.__("\t\t\t \t     value=\"" + action.getLabel() + "\"></h:outputText>");
			jspBuilder.__("\t\t\t </h:commandLink>");
		}
	}

	/**
	 * Writes a submit button for every trigger with type value 0 or 3, in trigger order, and wraps
	 * matching <command> elements in <actions>.
	 */
	protected void writeButtonsForDetail (InterfaceUnit iunit, AbstractDetailView dview,  
			TextBuilder jspBuilder, XMLBuilder xmlBuilder){
		EList actionList = dview.getActionTriggers();
		int i = 0, length = actionList.size();
		xmlBuilder.__("<actions>");
		String actionListener = _nameService.getEGLPageHandlerName(iunit.getName()) +  ".commandActionListener";
		for (i=0; i< length; i++){
			ActionTrigger action = (ActionTrigger)actionList.get(i);
			if (action.getType().getValue() == 0 || action.getType().getValue() == 3){
				// These trigger types are expected to carry a domain action descriptor; a null one
				// would fail on getActionType.
				DomainActionDescriptor actionDesc = action.getDomainActionDescriptor();
				boolean toBeValidated = false;
				if (actionDesc.getActionType().getValue() == 2 ||
				actionDesc.getActionType().getValue() == 1 )
					toBeValidated = true;

				String actionLabel = action.getLabel ();
				// For view "Detail" and trigger "save", the id is "saveButton" and the action is
				// handler plus ".EGL" plus first-up "Detail" then first-up "save".
				String actionId = action.getName() + "Button";
				String actionName = _eglPageHandlerName + ".EGL" + _nameService.getEGLNameFirstUp(dview.getName()) + _nameService.getEGLNameFirstUp(action.getName());

				jspBuilder.__("  <hx:commandExButton type=\"submit\" value=\"" + actionLabel + "\" id=\"" + actionId + 
						"\" action=\"#{" + actionName + "}\" actionListener=\"#{" + actionListener + "}\">");

				jspBuilder.__("  </hx:commandExButton>");

				xmlBuilder.__("<command>");
				xmlBuilder.__("  <label>" + actionLabel + "</label>");
				xmlBuilder.__("  <id>" + actionId + "</id>");
				xmlBuilder.__("  <actionRef>" + actionName + "</actionRef>");
				xmlBuilder.__("</command>");
				
			}
		}
		xmlBuilder.__("</actions>");
	}

	/**
	 * True as soon as any trigger has type value 2 (zoom); false for a view without triggers.
	 */
	protected boolean hasZoom (ListView lview){
		EList actions = lview.getActionTriggers();
		Iterator itrActions = actions.iterator();

		while (itrActions.hasNext()){
			ActionTrigger actionTrigger = (ActionTrigger) itrActions.next();
			// trigger type 2 is a zoom
			if (actionTrigger.getType().getValue()== 2)
				return true;
		}

		return false;
	}

	/**
	 * Writes the XML declaration, with ISO-8859-1 as the encoding, and a fixed notice comment.
	 */
	protected void writeHeaderForMdlXml (XMLBuilder xmlBuilder) {
		xmlBuilder.__("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		xmlBuilder.__("<!-- This output is delivered for experimentation, without any guarantee of compatibility with further versions -->");
	}

	/**
	 * Picks the first type-2 trigger, the same rule hasZoom uses, so both agree; returns null when
	 * there is none.
	 */
	protected InterfaceUnit getTargetIUOfZoom(ListView lview) {
		ActionTrigger zoom = null;
		
		// Find the ActionTrigger pointing to the detail page
		EList actions = lview.getActionTriggers();
		Iterator itrActions = actions.iterator();
		while (itrActions.hasNext()){
			ActionTrigger actionTrigger = (ActionTrigger) itrActions.next();
			if (actionTrigger.getType().getValue()==2){
				zoom = actionTrigger;
				break;
			}
		}
		if (zoom==null)
			return null;
		
		
		return zoom.getView().getInterfaceUnit();
	}
	
	/**
	 * Writes the stylesheet link and title, and copies a custom stylesheet into the web
	 * application's theme folder.
	 */
	protected void writeCssDeclarationAndCopyFile(InterfaceUnit iunit, TextBuilder jspBuilder, XMLBuilder xmlBuilder ) {
		
		String cssFolder;
		boolean hasStyleSheet = false;
		String title = iunit.getTitle();
		
		String cssFile="a05.css";
		cssFolder = null;

		// A path such as "styles/blue.css" splits at the last "/" into folder "styles" and file
		// "blue.css"; with no "/" or one at index 0 the default name is kept and nothing is
		// copied.
		String style = iunit.getStyleSheet();
		if (style != null ){
			int index = style.lastIndexOf ("/");
			if (index>0){
				hasStyleSheet = true;
				cssFile = style.substring(index+1);
				cssFolder = style.substring(0,index);
			}
		}
		jspBuilder.top_("<META http-equiv=\"Content-Style-Type\" content=\"text/css\">");
		// The link always points into getThemeFolder, which is where the copy below places a
		// custom stylesheet.
		jspBuilder.top_("<link href=\"" + getThemeFolder() +  cssFile + "\" rel=\"stylesheet\" type=\"text/css\">");
		jspBuilder.top_("<title>" + title + "</title>");
		if (xmlBuilder != null) {
			xmlBuilder.__("<styleSheet>" + getThemeFolder() +  cssFile + "</styleSheet>");
			xmlBuilder.__("<title>" + title + "</title>");
		}
		
		// The copy step runs only when a folder was found in the stylesheet path.
		if (!hasStyleSheet)
			return;
		
		// A failed copy is reported on standard output and does not stop generation.
		try {
			GeneratorUtils.copyFile (cssFile, cssFolder, GeneratorUtils.getWebApplicationFolderName() + "/theme", getMdlContext().getProject() );
		} catch (Exception e) {
			System.out.println ("File "+ cssFile + " cannot be copied from " + cssFolder + " folder to them folder" );
		}

	}

	/**
	 * Relative prefix with trailing slash, used for both the JSP link and the XML styleSheet
	 * element; the copy destination is built separately.
	 */
	public String getThemeFolder(){
		return "theme/";
	}

	/**
	 * Matches by trigger name, not type, checking current triggers and then removed actions;
	 * Objects.equals lets null names simply not match.
	 */
	public boolean hasActionTriggerType (View view, String type) {
		Iterator it = view.getActionTriggers().iterator();
		while (it.hasNext()){
			ActionTrigger anAction = (ActionTrigger) it.next();
			if (Objects.equals(anAction.getName(), type)) {
				return true;
			}
		}
		it = view.getRemovedActions().iterator();
		while (it.hasNext()){
			ActionTrigger anAction = (ActionTrigger) it.next();
			if (Objects.equals(anAction.getName(), type)) {
				return true;
			}
		}
		return false;
	
	}
}
