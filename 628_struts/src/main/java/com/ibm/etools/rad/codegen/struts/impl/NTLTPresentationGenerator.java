/*
 * Generates the Struts presentation layer for one interaction unit of a RAD model: JSP markup,
 * ActionForm and Action classes, message-resource lines, form-bean entries, action mappings and
 * global forwards. A visit first stores the unit, its component and the package name in fields,
 * runs a JavaBean generator over the unit's business logic units, and then handles each generated
 * data view in turn. For each view it sets _genFields and builds a form class and an action class,
 * both of which read _genFields, so that field must be set before either is built. It then builds
 * a "Views" JSP holding every view's markup and an embedding JSP that places menus and that JSP
 * into a layout template. Resource lines, mappings, form beans and forwards all go to shared
 * builders taken from the context.
 */
package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.struts.GenField;
import com.ibm.etools.rad.codegen.struts.Generator;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextSectionBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.FlowUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.BooleanFieldDescriptor;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.ConstantField;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DateFieldDescriptor;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.NumFieldDescriptor;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADLabel;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.TimeFieldDescriptor;
import com.ibm.etools.rad.model.core.TimestampDescriptor;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.TriggerDisplay;
import com.ibm.etools.rad.model.core.TriggerNode;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.FieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.FieldDisplayGen;
import com.ibm.etools.rad.model.core.gen.FieldGen;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.FormDisplayGen;
import com.ibm.etools.rad.model.core.gen.InteractionUnitGen;
import com.ibm.etools.rad.model.core.gen.ListViewGen;
import com.ibm.etools.rad.model.core.gen.MenuViewGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADSubMenuGen;
import com.ibm.etools.rad.model.core.gen.RADViewGen;
import com.ibm.etools.rad.model.core.gen.TitleGen;
import com.ibm.etools.rad.model.core.gen.TriggerDisplayGen;
import com.ibm.etools.rad.model.core.gen.ViewFieldGen;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Per-visit state lives in the protected fields below, and each doVisit overwrites it. Context,
 * naming, model fields, the generator centre and construct all come from the NTLTGenerator
 * superclass.
 */
public class NTLTPresentationGenerator extends NTLTGenerator {
	/**
	 * Name of the property that holds the data-source object in generated form classes.
	 * generateClassFormForView also uses it in the generated constructor and in the lazy
	 * getDataObject getter.
	 */
	protected static final String DATA_OBJECT =  "dataObject";

	// InteractionUnit
	protected InteractionUnit _iu;

	// RADComponent
	protected RADComponent _cluster;

	// Generated fields of the current view
	protected EList _genFields;

	// Name of package
	protected String _packageName;

	// JSP of InteractionUnit
	protected TextBuilder[] _textBuilderArray;


	// Name of the embedding JSP
	protected String _embeddingJSPName = null;

	// Names of packages
	protected static final String ACTION_PACKAGE = "org.apache.struts.action";
	/**
	 * Used only in generated scriptlets to call ResponseUtils.filter, which HTML-escapes mailto
	 * and URL values before they go into an href or the page text.
	 */
	protected static final String UTIL_PACKAGE = "org.apache.struts.util";

	// Struts Class Names

	protected static final String STRUTS_ACTION = "Action";
	/**
	 * Simple class names. ACTION_PACKAGE is joined to some of them to form imports, and the
	 * generated declarations use them unqualified, so a name used in a declaration needs a
	 * matching addImport.
	 */
	protected static final String STRUTS_ACTION_FORM = "ActionForm";
	protected static final String STRUTS_ACTION_FORWARD = "ActionForward";
	protected static final String STRUTS_ACTION_MAPPING = "ActionMapping";
	protected static final String PROPERTY_UTILS = "PropertyUtils";
	protected static final String STRUTS_ACTION_ERROR = "ActionError";
	protected static final String STRUTS_ACTION_ERRORS = "ActionErrors";

	/**
	 * File extension given to the TextBuilder of the Views JSP and of the embedding JSP that
	 * doVisit creates.
	 */
	protected String _jspSuffix = "jsp";

	protected String _actionPathSuffix = ".do";

/**
 * All state is set later by doVisit. Only the context is handed up to the superclass here.
 */
public NTLTPresentationGenerator(NTLTContext ntltContext) {
	super(ntltContext);
}
/**
 * Fixed label that identifies this generator to its caller.
 */
public String getDisplayName() {
	return "Visual and Data Generator";
}
/**
 * Entry point for a visit. The order of the steps matters: _iu and _packageName must be stored
 * before propagateVisit and doVisit(InteractionUnit) run, because both use these fields, for
 * example in handleActionMappings. The method always returns null.
 */
protected Object doVisit(RefObject visitedObject) throws JefException {
	_iu = (InteractionUnit)visitedObject;
	_cluster = getNTLTContext().getRADComponent();
	_packageName = getNameService().getPackageName(getNTLTContext());
	propagateVisit(_iu);
	doVisit(_iu);
	return null;
}
/**
 * Writes the head element, with the page directive, the UTF-8 content-type meta tag and the title
 * taken from the unit's name. The theme stylesheet link is written only when the context names a
 * stylesheet that is neither null nor empty.
 */
public void generateJSPHeader (TextBuilder jspView, InteractionUnit iu) {
	jspView.__("<head>");
	jspView.__("<%@page ");
	jspView.__("	language=\"java\"");
	jspView.__("	contentType=\"text/html\"");
	jspView.__("%>");

    jspView.__("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
	if (getNTLTContext().getStyleSheetName() != null && !getNTLTContext().getStyleSheetName().equals("")) {
    jspView.__("<link type=\"text/css\" rel=\"stylesheet\" href=\"theme/" +
                    getNTLTContext().getStyleSheetName() + "\"/>");
	}
	jspView.__("<title>" + ((RADEntityGen)iu).getName() + "</title>");
	jspView.__("</head>");
}
/**
 * Walks one menu level that has been filtered by generation level. Each RADMenuItem adds a
 * key=caption resource line and a forward link through handleLinkForward. Each RADSubMenu gets an
 * h2 heading, written only when the enclosing menu has a name, and is then walked recursively. The
 * two instanceof tests are separate ifs, so an entry is checked for both kinds.
 */
private void generateRecursiveMenu (TextBuilder jspView, RADSubMenu menu) {
    List menuItems;
	String resourceKey;
	String menuEntryCaption;
	TextBuilder resources = getNTLTContext().getStrutsResources();

	// getGeneratedEntities keeps only the entries that belong to the context's generation level,
	// so entries filtered out here produce neither resource lines nor links.
	menuItems =  ModelUtil.getGeneratedEntities(((RADSubMenuGen)menu).getRADMenuEntry(), getNTLTContext().getGenerationLevel());
	for	(int h  = 0; h < menuItems.size() ; h++
	) {
		RADMenuEntry menuItem = (RADMenuEntry)menuItems.get(h);
		if (	menuItem instanceof RADMenuItem){
			Trigger trigger = ((TriggerDisplay)menuItem).getTrigger();
			resourceKey = getNameService().getResourceKey((TriggerDisplay)menuItem);
			menuEntryCaption = getNameService().getCaption((TriggerDisplay)menuItem);
			resources.__(resourceKey + "=" + menuEntryCaption);
			handleLinkForward(trigger, jspView, resourceKey);
		}
		if (menuItem instanceof RADSubMenu){
			// The heading key is getClassName applied to the enclosing menu's name joined with the
			// submenu's name. Its resource value is the enclosing menu's caption, and the h2 shows
			// the key text.
			if (((RADEntityGen)menu).getName() != null) {
				String submenuTitle =  getNameService().getClassName(((RADEntityGen)menu).getName() + ((RADSubMenu)menuItem).getName());
				resources.__(submenuTitle + "=" + ((RADSubMenuGen)menu).getCaption() );
				jspView.__("	<h2 class=\"MenuEntry\">" + submenuTitle + "</h2>");
			}
			generateRecursiveMenu (jspView, (RADSubMenu)menuItem);
		}
	}
}
/**
 * Writes one menu view. The optional label becomes an h2, and the whole menu tree sits inside an
 * html:form whose action path is "/" followed by the action class name of the unit that contains
 * the menu view.
 */
public void generateJSPForMenu (TextBuilder jspView, MenuView menuView) {
	String menuFormClass;
	String menuFormInstance;
	String menuContent = "";

	menuFormClass = getNameService().getFormClassName(_iu, menuView);
	menuFormInstance = getNameService().getFormClassName(_iu, menuView);

	if (((RADViewGen)menuView).getLabel() != null) {
		jspView.__("	<h2 class=\"MenuEntry\">" + ((RADViewGen)menuView).getLabel() + "</h2>");
	}
	jspView.__("<html:form action=\"/"+ getNameService().getActionClassName((InteractionUnit)ModelUtil.getContainingEntity(menuView), menuView) +"\">");
	generateRecursiveMenu (jspView, ((MenuViewGen)menuView).getMenu());
	jspView.__("</html:form>");
}
/**
 * Writes the label cell for a form row. The for attribute is added only when a field name is
 * given, so labels for constant or other non-Field values have none. required is "*" or "" and is
 * placed after the bolded message.
 */
protected void generateLabel(TextBuilder jspGeneric, String fieldNameForJSP, String resourceKey, String required){
	jspGeneric.__("		<td class=\"FormViewData\">");
	if (fieldNameForJSP != null) {
		jspGeneric.__("			<label class=\"FormViewLabel\" for=\""+fieldNameForJSP+"\">");
	}
	else {
		jspGeneric.__("			<label class=\"FormViewLabel\">");
	}
	jspGeneric.__("				<b><bean:message key=\""+resourceKey+"\"/>" + required + "</b> ");

	jspGeneric.__("			</label>");
	jspGeneric.__("		</td>");
}
/**
 * Writes the label and value cells for one field display of a form view and returns whether the
 * display is marked required. The markup depends on the value display type: 0 text input, 1 text
 * area, 2 and 3 single and multiple selection lists, 5 password, 6 read-only, 10 e-mail link, 11
 * URL link and 12 image. Any other code writes nothing, not even a label. A property is bound to
 * its string accessor by adding "String" to its name, as set out below.
 */
protected boolean generateWidget(
	TextBuilder jspGeneric,
	FormView formView,
	FieldDisplay fd,
	String formClass,
	String resourceKey) {

	SimpleVariable rfield;
	String imageFieldName = null;
	FieldDescriptor fieldDescriptor = null;
	String fieldNameForJSP = null;
	// Used as the prefix of the scriptlet variables (email, image) in the link and image cases.
	// Those names must match what generateFormViewInitializer declares.
	String formClassName = getNameService().getFormClassName(_iu, formView);

	boolean isRequired = false;
	String required = "";

	Trigger trigger = ((FieldDisplayGen)fd).getTrigger();
	rfield = ((ViewFieldGen)((FieldDisplayGen)fd).getViewField()).getField();
	if (rfield instanceof Field) {
		fieldNameForJSP = getNameService().getFieldNameForJSP(fd);
		imageFieldName = getNameService().getFieldNameForJSP(fd);
		fieldDescriptor = ((Field)rfield).getFieldDescriptor();
		// createField gives the Java type for the view field. A Field whose type is not byte[] and
		// whose descriptor is not alphanumeric is bound through its String accessor: for example,
		// JSP name "age" on a numeric descriptor becomes property "ageString". For a non-Field
		// value, imageFieldName stays null.
		if (!(getModelService().createField(formView, ((FieldDisplayGen)fd).getViewField())).getJavaType().equals("byte[]")) {
			if(!(fieldDescriptor instanceof AlphanumFieldDescriptor))
				imageFieldName = getNameService().getFieldNameForJSP(fd) + "String";
		}
	}

	// A required display only adds the "*" marker here. The real check is generated into validate
	// by validateIsRequired.
	if (((FieldDisplayGen)fd).isRequired())	{
		isRequired = true;
		required = "*";
	}

	// Codes 4 and 7 are used by trigger displays elsewhere. They have no case here, so a field
	// display carrying them produces no cells.
	switch (((FormDisplayGen)fd).getValueDisplayType()) {
		case 0: // text input
			generateLabel(jspGeneric, imageFieldName, resourceKey,required );
			jspGeneric.__("			<td class=\"FormViewData\">");

			// The initial value is used only by the plain html:text branch below. The Boolean,
			// date, time and timestamp branches ignore it.
			String initialValue = getInitialValue(fieldDescriptor);
			// The type is found from the model variable. A Boolean becomes a pair of radio buttons
			// with values true and false, labelled by the "Yes" and "No" message keys.
			String fieldType = (GeneratorUtils.findType(rfield, getModelService()));
			if ( fieldType.equals("Boolean")){
				jspGeneric.__("\t\t\t\t\t<html:radio property=\"" + imageFieldName + "\" value=\"true\" />");
				jspGeneric.__("\t\t\t\t    <bean:message key=\"Yes\"/>");

				jspGeneric.__("\t\t\t\t\t<html:radio property=\"" + imageFieldName + "\" value=\"false\" />");
				jspGeneric.__("\t\t\t\t    <bean:message key=\"No\"/>");
			} else if (fieldType.equals("java.sql.Date")){

				//Year
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Year\" size=\"1\" maxlength=\"4\" styleId=\""+imageFieldName+"\"/>");

				//-
				jspGeneric.__("	                <b>-</b>");

				//Month
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Month\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//-
				jspGeneric.__("	                <b>-</b>");

				//Day
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Day\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				// The date branch splits one value into <property>Year, <property>Month and
				// <property>Day inputs with maxlength 4, 2 and 2. For example, property
				// birthString gives birthStringYear. All three share one styleId, so the label's
				// for attribute points at that id. The DateFormat message follows as a hint.
				jspGeneric.__("\t\t\t\t    <bean:message key=\"DateFormat\"/>");

			} else if (fieldType.equals("java.sql.Time")){


				//Hour
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Hour\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//:
				jspGeneric.__("	                <b>:</b>");

				//Minute
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Minute\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//:
				jspGeneric.__("	                <b>:</b>");

				//Second
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Second\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");


				// The time branch works the same way with Hour, Minute and Second inputs, each
				// with maxlength 2, separated by bold colons and followed by the TimeFormat
				// message.
				jspGeneric.__("\t\t\t\t    <bean:message key=\"TimeFormat\"/>");

			}else if (fieldType.equals("java.sql.Timestamp")){

				//Year
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Year\" size=\"1\" maxlength=\"4\" styleId=\""+imageFieldName+"\"/>");

				//-
				jspGeneric.__("	                <b>-</b>");

				//Month
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Month\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//-
				jspGeneric.__("	                <b>-</b>");

				//Day
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Day\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				// This bold space separates the date part of a timestamp from its time part. The
				// timestamp has seven inputs in all: Year, Month, Day, Hour, Minute, Second and
				// MilSecond.
				jspGeneric.__("	                <b> </b>");

				//Hour
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Hour\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//:
				jspGeneric.__("	                <b>:</b>");

				//Minute
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Minute\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//:
				jspGeneric.__("	                <b>:</b>");

				//Second
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "Second\" size=\"1\" maxlength=\"2\" styleId=\""+imageFieldName+"\"/>");

				//.
				jspGeneric.__("	                <b>.</b>");

				//MilSecond
				jspGeneric.__("                 <html:text styleClass=\"Text\" property=\"" + imageFieldName + "MilSecond\" size=\"1\" maxlength=\"9\" styleId=\""+imageFieldName+"\"/>");



				// The MilSecond input allows 9 digits, which fits the 0 to 999999999 range that
				// validate checks for timestamps.
				jspGeneric.__("\t\t\t\t    <bean:message key=\"TimestampFormat\"/>");

			} else {
				// The value attribute is written only when the descriptor has an initial value.
				// Without it, the tag shows the form property's current value.
				if (initialValue != null)
					jspGeneric.__("				<html:text styleClass=\"Text\" property=\"" + imageFieldName + "\" value=\"" + initialValue + "\" styleId=\""+imageFieldName+"\"/>");
				else
					jspGeneric.__("				<html:text styleClass=\"Text\" property=\"" + imageFieldName + "\" styleId=\""+imageFieldName+"\"/>");
			}
			jspGeneric.__("			</td>");
			break;
		// With a trigger, the text area's onchange sets the hidden _$action field to the trigger's
		// name and submits the form, so editing the text fires that trigger without a button. The
		// form is addressed by the form class name, which is also the form-bean name registered in
		// generateClassFormForView.
		case 1: // text area
			generateLabel(jspGeneric, imageFieldName, resourceKey,required );
			jspGeneric.__("			<td class=\"FormViewData\">");
			if (trigger != null)	{
				jspGeneric.__("				<html:textarea styleClass=\"Text\" property=\"" + imageFieldName + "\" styleId=\""+imageFieldName+"\" onchange=\"document." + getNameService().getFormClassName(_iu, formView) + "._$action.value='" +
					 getNameService().getTriggerName(formView, trigger) +"';" + "document." + getNameService().getFormClassName(_iu, formView) + ".submit()\"/>");
			}
			else	{
				jspGeneric.__("				<html:textarea styleClass=\"Text\" property=\"" + imageFieldName  + "\" styleId=\""+imageFieldName+"\"/>");
			}
			jspGeneric.__("			</td>");
			break;
		// Emits a scriptlet that reads the data-object Vector from the session under the
		// collection name. It puts each object into a Hashtable keyed by this field's value,
		// skipping null values, so objects with equal values collapse to one. It then copies them
		// into a Vector, sorts them ascending and exposes the result as the request attribute
		// "<javaName>List" for html:options. For example, values b, a, b give a two-entry list a,
		// b.
		case 2: // single selection list
			// Every scriptlet variable gets the display name, with blanks removed, as a suffix.
			// For example, "Country Code" gives formListCountryCode, so two list widgets in one
			// JSP do not redeclare the same local.
			String keyed_fd = (GeneratorUtils.removeBlanks(((RADEntityGen)fd).getName()));
			String formList = new String("formList" + keyed_fd);
			String values = new String("values" + keyed_fd);
			String left = new String("left" + keyed_fd);
			String a = new String("a" + keyed_fd);

			String collectionName = getNameService().getCollectionName(((DataViewGen)formView).getDataViewVariable());
			DataSource rds = ((DataViewVariableGen)((DataViewGen)formView).getDataViewVariable()).getDataSource();
			String dClassName = getNameService().getDataObjectClassName(rds);
			generateLabel(jspGeneric, imageFieldName, resourceKey, required );
			jspGeneric.__("			<% java.util.Vector " + formList +" = (java.util.Vector)request.getSession().getAttribute(\"" + collectionName + "\");");
			jspGeneric.__("			java.util.Vector " + a +" = new java.util.Vector();");

			jspGeneric.__("			if (" + formList + " != null) {");
			jspGeneric.__("				java.util.Hashtable " + values + " = new java.util.Hashtable();");
			jspGeneric.__("				for (int i = 0; i < " + formList + ".size(); i++)");
			jspGeneric.__("				{");
			jspGeneric.__("					" + _packageName + "."+ dClassName+" obj = (" + _packageName + "."+ dClassName+")" + formList + ".get(i);");

			String name2 =  getNameService().getFieldNameForJava(fd);
			String name =  getNameService().getFieldNameForJSP(fd);
			// The getter name comes from upper-casing the first character of the Java field name:
			// "city" becomes getCity(). name2 must be non-empty, because substring(0,1) throws on
			// an empty string.
			String prefix = name2.substring(0,1).toUpperCase();
			jspGeneric.__("					if (obj.get" + prefix + name2.substring(1) +"() != null)");
			jspGeneric.__("						" + values + ".put(obj.get" + prefix + name2.substring(1) + "(), obj);");
			jspGeneric.__("				}");
			jspGeneric.__("				java.util.Enumeration " + left + " = " + values + ".elements();");
			jspGeneric.__("				while (" + left + ".hasMoreElements())");
			jspGeneric.__("				{");
			jspGeneric.__("					" + a + ".addElement(" + left + ".nextElement());");
			jspGeneric.__("				}");

			// The generated sort makes size-1 passes, and each pass swaps adjacent out-of-order
			// pairs using compareTo on the field's value. Three items therefore need at most two
			// passes of two comparisons each.
			jspGeneric.__("         	for (int j = 0; j < " + a + ".size() - 1; j++) {");
			jspGeneric.__("            		for (int i = 0; i < " + a + ".size() - 1; i++) {");
			jspGeneric.__("						" + _packageName + "."+ dClassName+" first = (" + _packageName + "."+dClassName+ ")" + a + ".elementAt(i);");
			jspGeneric.__("\t\t\t\t \t\t" + _packageName + "."+ dClassName+" second = (" + _packageName + "."+dClassName+ ")" + a + ".elementAt(i + 1);");
			jspGeneric.__("                		if (first.get" + getNameService().getUpperName(name2)+ "().compareTo(second.get"
			+ getNameService().getUpperName(name2)+ "()) > 0) {");
			jspGeneric.__("                    		" + a + ".setElementAt(first, i + 1);");
			jspGeneric.__("                    		" + a + ".setElementAt(second, i);");
			jspGeneric.__("                		}");
			jspGeneric.__("            		}");
			jspGeneric.__("         	}");

			jspGeneric.__("         }");

			String listName =  name2 + "List";
			jspGeneric.__("			request.setAttribute(\"" + listName + "\", " + a + "); %>");

			jspGeneric.__("			<td class=\"FormViewData\">");
			// property and labelProperty are both the JSP field name, so every option shows the
			// same value it submits.
			jspGeneric.__("				<html:select property=\"" + imageFieldName + "\" styleId=\""+name+"\">");

			jspGeneric.__("					<html:options styleClass=\"Text\" collection=\"" + listName + "\" property=\"" + name + "\" labelProperty=\"" + name + "\"/>");
			jspGeneric.__("				</html:select>");
			jspGeneric.__("			</td>");
			break;

		// This case is the same as case 2 except that the select is multiple.
		// generateClassFormForView gives such fields a String[] property, so the choices can be
		// submitted as an array.
		case 3: // multiple selection list
			keyed_fd = (GeneratorUtils.removeBlanks(((RADEntityGen)fd).getName()));
			formList = new String("formList" + keyed_fd);
			values = new String("values" + keyed_fd);
			left = new String("left" + keyed_fd);
			a = new String("a" + keyed_fd);

			collectionName = getNameService().getCollectionName(((DataViewGen)formView).getDataViewVariable());
			rds = ((DataViewVariableGen)((DataViewGen)formView).getDataViewVariable()).getDataSource();
			dClassName = getNameService().getDataObjectClassName(rds);
			generateLabel(jspGeneric,imageFieldName, resourceKey, required );
			jspGeneric.__("			<% java.util.Vector " + formList +" = (java.util.Vector)request.getSession().getAttribute(\"" + collectionName + "\");");
			jspGeneric.__("			java.util.Vector " + a +" = new java.util.Vector();");

			jspGeneric.__("			if (" + formList + " != null) {");
			jspGeneric.__("				java.util.Hashtable " + values + " = new java.util.Hashtable();");
			jspGeneric.__("				for (int i = 0; i < " + formList + ".size(); i++)");
			jspGeneric.__("				{");
			jspGeneric.__("					" + _packageName + "."+ dClassName+" obj = (" + _packageName + "."+ dClassName+ ")" + formList +".get(i);");

 			name2 =  getNameService().getFieldNameForJava(fd);
			name =  getNameService().getFieldNameForJSP(fd);
			prefix = name2.substring(0,1).toUpperCase();
			jspGeneric.__("					if (obj.get" + prefix + name2.substring(1) +"() != null)");
			jspGeneric.__("					" + values + ".put(obj.get" + prefix + name2.substring(1) + "(), obj);");
			jspGeneric.__("				}");
			jspGeneric.__("				java.util.Enumeration " + left + " = " + values + ".elements();");
			jspGeneric.__("				while (" + left + ".hasMoreElements())");
			jspGeneric.__("				{");
			jspGeneric.__("					" + a + ".addElement(" + left + ".nextElement());");
			jspGeneric.__("				}");

			jspGeneric.__("         	for (int j = 0; j < " + a + ".size() - 1; j++) {");
			jspGeneric.__("            		for (int i = 0; i < " + a + ".size() - 1; i++) {");

			jspGeneric.__("\t\t\t\t \t\t" + _packageName + "."+ dClassName+" first = (" + _packageName + "."+dClassName+ ")" + a + ".elementAt(i);");
			jspGeneric.__("\t\t\t\t \t\t" + _packageName + "."+ dClassName+" second = (" + _packageName + "."+ dClassName+ ")" + a + ".elementAt(i + 1);");

			jspGeneric.__("                		if (first.get" + getNameService().getUpperName(name2)+ "().compareTo(second.get"
			+ getNameService().getUpperName(name2) + "()) > 0) {");
			jspGeneric.__("                    		" + a + ".setElementAt(first, i + 1);");
			jspGeneric.__("                    		" + a + ".setElementAt(second, i);");
			jspGeneric.__("                		}");
			jspGeneric.__("            		}");
			jspGeneric.__("         	}");

			jspGeneric.__("         }");

			listName =  name2 + "List";
			jspGeneric.__("			request.setAttribute(\"" + listName + "\", " + a + "); %>");

			jspGeneric.__("			<td class=\"FormViewData\">");
			jspGeneric.__("				<html:select multiple=\"true\" property=\"" + imageFieldName + "\" styleId=\""+name+"\">");

			jspGeneric.__(" 					<html:options styleClass=\"Text\" collection=\"" + listName + "\" property=\"" + name + "\" labelProperty=\"" + name + "\"/>");
			jspGeneric.__("				</html:select>");
			jspGeneric.__("			</td>");
			break;

		// The password input binds to the same property as a text input would. It has no initial
		// value or trigger handling.
		case 5: // password
			generateLabel(jspGeneric, imageFieldName, resourceKey, required );
			jspGeneric.__("			<td class=\"FormViewData\">");
			jspGeneric.__("				<html:password styleClass=\"Text\" property=\"" + imageFieldName +  "\" styleId=\""+imageFieldName+"\"/>");
			jspGeneric.__("			</td>");
			break;

		// The label here uses fieldNameForJSP, without the "String" suffix. A TransientField with
		// an initial value is shown as an editable text box, while other fields are shown with
		// bean:write from the form bean. A ConstantField writes its expression straight into the
		// page.
		case 6: // read-only output
			generateLabel(jspGeneric, fieldNameForJSP, resourceKey, required);
			
			if (rfield instanceof TransientField)	{
				initialValue = getInitialValue(fieldDescriptor);
				if (initialValue != null) {
					jspGeneric.__("			<td class=\"FormViewData\">");
					jspGeneric.__("				<html:text styleClass=\"Text\" property=\"" + imageFieldName + "\" value=\"" + initialValue + "\" styleId=\""+imageFieldName+"\"/>");
					jspGeneric.__("			</td>");
				}
				else {
					jspGeneric.__("			<td class=\"FormViewData\">");
					jspGeneric.__("				<bean:write name=\"" + formClass + "\" property=\"" + imageFieldName + "\" />");
					jspGeneric.__("			</td>");
				}
			}
			else if (rfield instanceof ConstantField)	{
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("              " + ((ConstantField)rfield).getExpression());
				jspGeneric.__("			</td>");
			}
			else	{
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("				<bean:write name=\"" + formClass + "\" property=\"" + imageFieldName + "\" />");
				jspGeneric.__("			</td>");
			}
			break;

		// For a Field, the scriptlet loads the form object from the session under the form class
		// name. It assigns "mailto:" followed by the getter's value to the <formClassName>email
		// variable, which generateFormViewInitializer declares. Any value that is not a Field is
		// cast to ConstantField and written as a static mailto link.
		case 10: // e-mail link

			generateLabel(jspGeneric, imageFieldName, resourceKey, required);
			if (rfield instanceof Field)	{
				String sessionFormClass = getNameService().getFormClassName(_iu, formView);

				jspGeneric.__("         <%" +_packageName+ "."  + sessionFormClass + " " + imageFieldName + "form = (" + _packageName+ "."  + sessionFormClass + ")request.getSession().getAttribute(\"" + sessionFormClass +  "\");");
				// The getter name is getUpperName of the bound property name, so a numeric field
				// bound as "ageString" is read through getAgeString().
				jspGeneric.__("            " + formClassName + "email = \"mailto:\" + " + imageFieldName +  "form.get" + getNameService().getUpperName(imageFieldName) + "(); %>");

				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("			<%if (" + formClassName + "email" + " != null) {%>");
				// ResponseUtils.filter HTML-escapes the mailto text before it goes into the href
				// attribute.
				jspGeneric.__("				<a class=\"PageLink\" href=\"<%=" + UTIL_PACKAGE + ".ResponseUtils.filter(" + formClassName + "email)%>\">");
				jspGeneric.__("				<bean:write name=\"" + formClass + "\" property=\"" + imageFieldName + "\" />");
				jspGeneric.__("             </a>");
				jspGeneric.__("			<%}%>");
				jspGeneric.__("			</td>");
			}
			else	{
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("				<a class=\"PageLink\" href=\"mailto:" + ((ConstantField)rfield).getExpression() + "\">");
				jspGeneric.__("              " + ((ConstantField)rfield).getExpression());
				jspGeneric.__("             </a>");
				jspGeneric.__("			</td>");
			}
			break;

		// Unlike the other cases, the URL link writes no label cell, and the link text is the
		// display's resource message. For a Field, formClass is replaced by the form class name,
		// and the href is taken from the form's getter through the <formClassName>ref variable.
		case 11: // URL link
			if (rfield instanceof Field)	{
				formClass = getNameService().getFormClassName(_iu, formView);
				jspGeneric.__("         <%" +_packageName+ "."  + formClass + " " + imageFieldName + "form = (" + _packageName+ "."  + formClass + ")request.getSession().getAttribute(\"" + formClass +  "\");");
				jspGeneric.__("            " + formClassName + "ref = " + imageFieldName +  "form.get" + getNameService().getUpperName(imageFieldName) + "(); %>");
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("			<% if (" + formClassName + "ref" + " != null) {%>");
				jspGeneric.__("	           <html:link styleClass=\"PageLink\" href=\"<%=" + formClassName + "ref%>\">");
				jspGeneric.__("					<bean:message key=\"" + resourceKey + "\"/>");
				jspGeneric.__("				</html:link>");
				jspGeneric.__("			<%}%>");
				jspGeneric.__("			</td>");
			}
			else 	{
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("	           <html:link styleClass=\"PageLink\" href=\"" + ((ConstantField)rfield).getExpression() + "\">");
				jspGeneric.__("					<bean:message key=\"" + resourceKey + "\"/>");
				jspGeneric.__("				</html:link>");
				jspGeneric.__("			</td>");
			}
			break;

		// For a Field, the image source is read from the session form through the
		// <formClassName>image variable, and the image is drawn only when that value is not null.
		// A constant image uses its expression as src. Both use the caption as alt text.
		case 12: // image

			generateLabel(jspGeneric, imageFieldName, resourceKey, required);
			if (rfield instanceof Field)	{
				formClass = getNameService().getFormClassName(_iu, formView);

				jspGeneric.__("         <%" +_packageName+ "."  + formClass + " " + imageFieldName + "form = (" + _packageName+ "."  + formClass + ")request.getSession().getAttribute(\"" + formClass +  "\");");
				jspGeneric.__("            " + formClassName + "image = " + imageFieldName +  "form.get" + getNameService().getUpperName(imageFieldName) + "(); %>");
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("			<% if (" + formClassName + "image" + " != null) {%>");
				jspGeneric.__("				<html:img src=\"<%=" + formClassName + "image%>\" alt=\""+ getNameService().getCaption(fd) +"\" styleId=\""+imageFieldName+"\"/>");
				jspGeneric.__("			<%}%>");
				jspGeneric.__("			</td>");
			}	else 	{
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("				<html:img src=\"" + ((ConstantField)rfield).getExpression() + "\" alt=\""+ getNameService().getCaption(fd) +"\" styleId=\""+imageFieldName+"\"/>");
				jspGeneric.__("			</td>");
			}
			break;

		default:
			break;
	}
	return isRequired;
}

/**
 * Writes a form view as an html:form that contains a table. For each generated display it adds a
 * key=caption resource line and a row break chosen by calculateTableRowBreaks, then writes a
 * widget, a trigger cell or a label. It ends with the hidden _$action field and, when any widget
 * is required, the requiredFieldsDescriptionMessage. It throws JefException when a field display's
 * view field has no model field.
 */
public  void generateJSPForDetail(TextBuilder jspGeneric, FormView formView) throws JefException {

	int i;
	RADDisplay fd = null;

	TextBuilder resources = getNTLTContext().getStrutsResources();
	TextSectionBuilder actionMapping = getNTLTContext().getActionMappings();
	getNameService();
	boolean isRequired = false;

	String formClassName = getNameService().getFormClassName(_iu, formView);
	String formClass =  getNameService().getFormClassName(_iu, formView);

	if (((RADEntityGen)formView).getDescription() != null) {
		jspGeneric.__("<!-- " + ((RADEntityGen)formView).getDescription() + " -->");
	}

	if  (((RADViewGen)formView).getTitle() != null &&  ((TitleGen)((RADViewGen)formView).getTitle()).getTitle() != null) {
		jspGeneric.__("<h2 class=\"FormViewTitle\">" + ((TitleGen)((RADViewGen)formView).getTitle()).getTitle() + "</h2>");
	}
	EList fields = ModelUtil.getGeneratedEntities(ModelUtil.getDataViewTriggerDisplays(formView), getNTLTContext().getGenerationLevel());
	// target="_top" makes the submit replace the whole layout page rather than one template
	// section.
	jspGeneric.__("<html:form action=\"/"+ getNameService().getActionClassName((InteractionUnit)ModelUtil.getContainingEntity(formView), formView) +"\" target=\"_top\">");

	// With version > 1, the initializer's scriptlet declares the email, ref and image variables
	// used in generateWidget's link and image cases, and refreshes the session form bean. For this
	// reason it must be written before any widget.
	generateFormViewInitializer(formView, jspGeneric);

	int lastFieldDisplay;
	EList fieldDisplays;

	fieldDisplays =	ModelUtil.getGeneratedEntities(((DataViewGen)formView).getRADDisplays(), getNTLTContext().getGenerationLevel());
	// The position is -1 when there are no field displays or labels. In that case lastFieldDisplay
	// < i holds for every i, so every trigger counts as past the last field.
	lastFieldDisplay = calculatePositionOfLastFieldDisplay(fieldDisplays);

	int counter = 0;

	jspGeneric.__("	<table class=\"FormTable\" border=\"0\">");
	jspGeneric.__("		<tr>");

	RADDisplay previousFd = null;
	RADDisplay nextFd = null;
	Trigger trigger = null;

	for ( i=0 ; i < fieldDisplays.size() ; i++)	{

		fd = (RADDisplay) fieldDisplays.get(i);
		nextFd = null;
		if (i+1 < fieldDisplays.size())
			nextFd = (RADDisplay) fieldDisplays.get(i+1);

		trigger = null;

		// Only field and trigger displays carry a trigger. Labels and other displays keep null,
		// and the trigger found is used only by the link case below.
		if (fd instanceof FieldDisplay)		trigger = ((FieldDisplay)fd).getTrigger();
		else if (fd instanceof TriggerDisplay)		trigger = ((TriggerDisplay)fd).getTrigger();

		String resourceKey = getNameService().getResourceKey(fd);
		String jsp_i = getNameService().getCaption(fd);

		// Every display adds a resource line before its markup is written. For example, key
		// "CustomerName" with caption "Name" adds CustomerName=Name, which the bean:message tags
		// below look up.
		resources.__(resourceKey + "=" + jsp_i);

		// Open a new table row where needed
		jspGeneric.__(calculateTableRowBreaks (previousFd, fd,	nextFd, lastFieldDisplay < i));

		if ( fd instanceof FieldDisplay ) {
			// A field display whose view field has no model field stops generation with error
			// CodeGen_ERROR_0120, naming the view and the unit.
			if (((ViewFieldGen)((FieldDisplay)fd).getViewField()).getField() == null)	{
				String errMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0120" , ((RADEntityGen)formView).getName(), ((RADEntityGen)_iu).getName());
				throw new JefException (errMessage);
			}

			// isRequired is only ever set to true, so one required widget is enough to print the
			// required-fields message after the form.
			if (generateWidget(jspGeneric, formView, (FieldDisplay) fd, formClassName, resourceKey))
				isRequired = true;


		} else 	if (fd instanceof TriggerDisplay) {
			// Only link (4) and submit (7) trigger displays produce a cell. Other codes fall into
			// the empty default case and produce nothing.
			switch (((TriggerDisplay)fd).getValueDisplayType()) {
				case 4: // link
					jspGeneric.__("			<td class=\"FormViewData\">");
					handleLinkForward(trigger, jspGeneric, resourceKey);
					jspGeneric.__("			</td>");
					break;

				case 7: // submit button
					jspGeneric.__("			<td class=\"FormViewData\">");
					// The onclick writes the trigger name into the hidden _$action field before
					// the submit. The generated perform method compares that value with each
					// trigger name to choose the forward.
					jspGeneric.__("				<html:submit styleClass=\"FormViewButton\" onclick=\"document." + getNameService().getFormClassName(_iu, formView) + "._$action.value='" + getNameService().getTriggerName(formView, ((TriggerDisplay)fd).getTrigger()) + "'\" >");
					jspGeneric.__("					<bean:message key=\""+resourceKey+"\"/>");
					jspGeneric.__("				</html:submit>");
					jspGeneric.__("			</td>");
					break;
				default:
			}
		} 	else {
				// Any display that is neither a field nor a trigger, such as a label, is written
				// as a bold message cell.
				jspGeneric.__("			<td class=\"FormViewData\">");
				jspGeneric.__("				<label class=\"FormViewLabel\">");
				jspGeneric.__("					<b><bean:message key=\""+resourceKey+"\"/></b>");
				jspGeneric.__("				</label>");
				jspGeneric.__("			</td>");
	   		}

		// previousFd is kept so that the next call to calculateTableRowBreaks can compare the
		// kinds and display types of neighbouring displays.
		previousFd = fd;
	}

	jspGeneric.__("		</tr>");

	jspGeneric.__("	</table>");

	jspGeneric.__(" <p>");
	// This hidden field carries the chosen trigger name, which the generated form's get_$action
	// and set_$action accessors bind.
	jspGeneric.__("	<html:hidden property=\"_$action\"/>");
	jspGeneric.__(" </p>");

	if (isRequired) {
		jspGeneric.__("	<bean:message key=\"requiredFieldsDescriptionMessage\"/>");
	}

	jspGeneric.__ ("</html:form>");
}



/**
 * Form views need nothing beyond the shared form-class generation.
 */
public void generateClassFormForDetail(	ClassBuilder classFormForDetail,	FormView formView)	{
	this.generateClassFormForView(classFormForDetail, formView);

}
/**
 * List forms also get an Integer selectedIndex property. The list JSP's hidden selectedIndex
 * field, set by the generated selectRow script, fills it, and the generated perform reads it to
 * pick the selected row from the session collection.
 */
public void generateClassFormForList(ClassBuilder classFormForList, ListView listView) {
	this.generateClassFormForView(classFormForList, listView);
MethodBuilder getSelectedIndex = new MethodBuilder();
	MethodBuilder setSelectedIndex = new MethodBuilder();
	getSelectedIndex.setDeclaration("public Integer getSelectedIndex()");
	setSelectedIndex.setDeclaration("public void setSelectedIndex (Integer val)");
	classFormForList.addProperty("private Integer selectedIndex");
	getSelectedIndex.__("return selectedIndex;");
	setSelectedIndex.__(" this.selectedIndex = val;");
	classFormForList.addMethod(getSelectedIndex);
	classFormForList.addMethod(setSelectedIndex);

}
/**
 * Builds an ActionForm subclass. It has a data-object property when the view has a data source,
 * and accessors for each entry of _genFields, chosen by how the field is displayed. Form views
 * also get an update method for each date, time or timestamp field. The class also gets the
 * _$action property, a validate method, a constructor and a form-bean entry. _genFields must
 * already hold this view's fields.
 */
private void generateClassFormForView(ClassBuilder classView, DataView dataView)	{
	TextSectionBuilder formBeans = getNTLTContext().getFormBeans();
	String className = classView.getName();

	classView.setPackage(_packageName);

	// The validate declaration and its body use ActionErrors, ActionError, ActionMapping and
	// HttpServletRequest unqualified, so these imports are needed.
	classView.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_FORM);

	classView.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_ERRORS);
	classView.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_ERROR);

	classView.addImport(ACTION_PACKAGE + "." + STRUTS_ACTION_MAPPING);

	classView.addImport("javax.servlet.http.HttpServletRequest");
	classView.addImport("java.sql.*");
	classView.addImport("java.util.Hashtable");
	classView.addImport("java.util.Enumeration");

	classView.setDeclaration("public class " + className + " extends " + STRUTS_ACTION_FORM);

	// The generated validate first copies every ActionError stored in this table into its result
	// under the key "type", then replaces the table with an empty one, so each held error is
	// reported once.
	classView.addProperty("private Hashtable onHoldErrors = new Hashtable()");

	// cls collects the generated constructor. It is added to the class only after validate, near
	// the end of this method.
	MethodBuilder cls = new MethodBuilder();
	cls.setDeclaration("	public " + className + " ()");
	cls.__("	super ();");
	DataSource dataSource =  ((DataViewVariableGen)((DataViewGen)dataView).getDataViewVariable()).getDataSource();
	// Without a data source, the form has no dataObject property or data-object accessors. With
	// one, the constructor creates the object, and getDataObject recreates it if it has been set
	// to null.
	if ( dataSource != null ) {
String dClassName = getNameService().getDataObjectClassName(dataSource);
		classView.addProperty("private " + dClassName + " " + DATA_OBJECT);
		cls.__(DATA_OBJECT + " = new " + dClassName + " ();");
		MethodBuilder med = new MethodBuilder();
		med.setDeclaration("public " + dClassName+ " getDataObject ()");
		med.__("if ( " + DATA_OBJECT+ "== null)");
		med.__(DATA_OBJECT+ "= new " + dClassName+ " ();");
		med.__("return " + DATA_OBJECT + ";");
		classView.addMethod(med);

		MethodBuilder mes = new MethodBuilder();
		mes.setDeclaration("public void setDataObject (" + dClassName+ " " + "value" + ")");
		mes.__(" this." + DATA_OBJECT+ " = " + "value" + ";");
		classView.addMethod(mes);
	}


	GenField gen;
	boolean isSelectedField;
	EList displayList = ((DataViewGen)dataView).getRADDisplays();


	// Each GenField gives its getter and setter names, Java type and attribute name. These drive
	// which accessors are generated.
	for ( int k = 0 ;k < _genFields.size(); k++	) {
		gen = (GenField)_genFields.get(k);
		String fmg = gen.getMethodGetName();
		String fms = gen.getMethodSetName();
		String jT = gen.getJavaType();
		String fname = gen.getAttributeName();
		Field f = null;
		if  (((FieldGen)gen.getField())	!=	null)
			f =	gen.getField();
		FieldDescriptor fd = ((FieldGen)f).getFieldDescriptor();
		FieldDisplay jd = null;
		int jj = 0;
		isSelectedField = false;
		int index = 0;
		// The field is looked up among the view's displays. When no display is found (NOT_FOUND),
		// jj stays 0 and isSelectedField stays false, so the field gets plain accessors.
		index = ModelUtil.getFieldFieldDisplayIndex (dataView, f);

		if (index != ModelUtil.NOT_FOUND)	{
			Object o = displayList.get(index);
			jd = (FieldDisplay)ModelUtil.getGeneratableEntity((RADBase)o, getNTLTContext().getGenerationLevel());

		if (jd != null) {
			// Display type 3, a multiple selection, gives the field a String[] property instead of
			// typed accessors.
			if (((FormDisplayGen)jd).getValueDisplayType() == 3) {
				isSelectedField = true;
				jj= 1;
			}

			// Types 2, 0, 1 and 5 (selection list, text, text area, password) are editable. For a
			// list view they switch to the per-row array accessors below.
			if ( ((FormDisplayGen)jd).getValueDisplayType() == 2 ||
						 ((FormDisplayGen)jd).getValueDisplayType() == 0 ||
						 ((FormDisplayGen)jd).getValueDisplayType() == 1 ||
						 ((FormDisplayGen)jd).getValueDisplayType() == 5) {
					jj = 1;
			}
		}}


		MethodBuilder gete = new MethodBuilder();
		MethodBuilder sete = new MethodBuilder();

		// Scalar accessors, both typed and String, are generated for every form-view field, for
		// list-view fields with no editable display (jj 0) and for volatile fields. An editable
		// list-view field then also gets array accessors. Those are the String variants unless the
		// type is byte[] or the descriptor is alphanumeric, which matches how
		// generateCopyResultsToList calls them.
		if (!isSelectedField ) {
			if  (((dataView instanceof FormView) ||(jj == 0) )||	(gen.isVolatileField()))
			{


				// getXXX()
				GeneratorUtils.createGetMethod(classView, gen, dataView);
				// getXXString()
				GeneratorUtils.createGetStringMethod(classView, gen);
				// setXXX()
				GeneratorUtils.createSetMethod(classView, gen, dataView);
				// setXXString()
				GeneratorUtils.createSetStringMethod(classView, gen, dataView, getNameService());
			}
		if ((dataView instanceof ListView)&& (jj !=0)) {

			if (!jT.equals("byte[]") && !(fd instanceof AlphanumFieldDescriptor)) {
				// getXXString()
				GeneratorUtils.createGetStringMethodForArray(classView, gen);
				// setXXString()
				GeneratorUtils.createSetStringMethodForArray(classView, gen);
			}
			else	{
				// getXXX()
				GeneratorUtils.createGetMethodForArray(classView, gen);
				// setXXX()
				GeneratorUtils.createSetMethodForArray(classView, gen);
			}
		}

		}
		else	{

			// A multiple selection holds its choices as a String[] that starts empty, with a plain
			// getter and setter under the GenField's names.
			gete = new MethodBuilder();
			sete = new MethodBuilder();
			gete.setDeclaration("public String[] " + fmg +	"()");
			classView.addProperty("private String[] " + fname +	"= new String[0]");
			gete.__("return " + fname + ";");
			classView.addMethod(gete);
			sete.setDeclaration("public void " + fms + "(String[] " + "value" + ")");
			sete.__(" this." + fname + " = " + "value" +	";");
			classView.addMethod(sete);

		}

		// For form views, each date, time or timestamp field gets an int counter "<name>Update"
		// that starts at 0, and an update<Name>() method. When the counter reaches the number of
		// parts, that method joins the parts and passes the text to the String setter. For
		// example, parts y, m and d become "y-m-d".
		if (! (dataView instanceof ListView))	{
			if  (
			  (jT.equals("java.sql.Date") || (jT.equals("Date")))	) {
				Field field = (Field)gen.getField();
				String fName = (GeneratorUtils.validVariable(((RADEntityGen)field).getName()));
				MethodBuilder ud = new MethodBuilder();
				classView.addProperty("private int " + fName +	"Update" + " = 0");
				ud.setDeclaration("public void " +	"update" + getNameService().getUpperName(fName)	+ "()");
				// The date method resets the counter to 0 before building the string. It does
				// nothing unless the counter equals 3 exactly and all three parts are present.
				ud.__("if (" + fName + "Update" + " == 3) {");
				ud.__(fName + "Update" + " = 0;");
				ud.__("if ((_" + fName + "Year != null) && (_" + fName + "Month != null) && (_" + fName + "Day != null)) {");
				ud.__("String " + fName + "date = new String(_" + fName + "Year" + " + \"-\" + _" + fName + "Month" + " + \"-\" + _" + fName + "Day);");
				ud.__(gen.getMethodSetName() + "String(" +	fName + "date" + ");");
				ud.__("}");
				ud.__("}");
				classView.addMethod(ud);
			}
			if  (
			  (jT.equals("java.sql.Time") || (jT.equals("Time")))	)	{
				Field field = (Field)gen.getField();
				String fName = (GeneratorUtils.validVariable(((RADEntityGen)field).getName()));
				MethodBuilder ud = new MethodBuilder();
				classView.addProperty("private int " + fName +	"Update" + " = 0");
				ud.setDeclaration("public void " +	"update" +	getNameService().getUpperName(fName) +	"()");
				// The time method waits for the counter to reach 3 and for Hour, Minute and Second
				// to be present, then joins them as "h:m:s".
				ud.__("if (" + fName + "Update" + " == 3) {");
				ud.__("if ((_" + fName + "Hour != null) && (_" + fName + "Minute != null) && (_" + fName + "Second != null)) {");
				ud.__("String " + fName + "time = new String(_" + fName + "Hour" + " + \":\" + _" + fName + "Minute" + " + \":\" + _" + fName + "Second);");
				ud.__(gen.getMethodSetName() + "String(" + fName + "time" +	");");
				ud.__("}");
				ud.__("}");
				classView.addMethod(ud);
			}
			if  (
			  (jT.equals("java.sql.Timestamp") || (jT.equals("Timestamp")))
			) {
				Field field = (Field)gen.getField();
				String fName = (GeneratorUtils.validVariable(((RADEntityGen)field).getName()));
				MethodBuilder ud = new MethodBuilder();
				classView.addProperty("private int " + fName +	"Update" + " = 0");
				ud.setDeclaration("public void " +	"update" +	getNameService().getUpperName(fName) +	"()");
				// A timestamp needs all seven parts and a counter of 7. The result has the form
				// "y-m-d h:m:s.f", built from the Year through MilSecond fields.
				ud.__("if (" + fName + "Update" + " == 7) {");
				ud.__("if ((_" + fName + "Year != null) && (_" + fName + "Month != null) && (_" + fName + "Day != null) && (_" + fName + "Hour != null) && (_" + fName + "Minute != null) && (_" + fName + "Second != null) && (_" +fName +"MilSecond != null)) {");
				ud.__("String " + fName + "timestamp = new String(_" + fName + "Year" + " + \"-\" + _" + fName + "Month" + " + \"-\" + _" + fName + "Day " + " + \" \" + _" + fName + "Hour" + " + \":\" + _" + fName + "Minute" + " + \":\" + _" + fName + "Second" + " + \".\" + _" + fName + "MilSecond);");
				ud.__(gen.getMethodSetName() + "String(" + fName + "timestamp" + ");");
				ud.__("}");
				ud.__("}");
				classView.addMethod(ud);
			}
		}
	}

	// The form always gets an _$action property. Every generated JSP writes it into a hidden
	// field, and perform reads it to pick a trigger.
	MethodBuilder actionGet = new MethodBuilder();
	MethodBuilder actionSet = new MethodBuilder();
	actionGet.setDeclaration("public String get_$action()");
	actionSet.setDeclaration("public void set_$action(String val)");
	classView.addProperty("private String _$action");
	actionGet.__("return _$action;");
	actionSet.__(" this._$action = val;");
	classView.addMethod(actionGet);
	classView.addMethod(actionSet);


	// The generated validate filters the displays by generation level. Only form views add
	// per-field checks. A list view's validate just returns the held errors.
	List displays =	ModelUtil.getGeneratedEntities	(displayList, getNTLTContext().getGenerationLevel());
	MethodBuilder method2 = new MethodBuilder();
	method2.setDeclaration("public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)");
	method2.__(STRUTS_ACTION_ERRORS + " errors = new " + STRUTS_ACTION_ERRORS + "();");
	method2.__("Enumeration prevErrors = onHoldErrors.elements();");
	method2.__("while (prevErrors.hasMoreElements())");
	method2.__("errors.add(\"type\", (" + STRUTS_ACTION_ERROR + ")prevErrors.nextElement());");
	method2.__("onHoldErrors = new Hashtable();");
	if (dataView instanceof FormView) {
		for	(int counter = 0; counter <	displays.size(); counter++){

			RADDisplay jdisplay = (RADDisplay)displays.get(counter);
			if (jdisplay instanceof FieldDisplay)	{
				SimpleVariable var;
				var = ((ViewFieldGen)(	(FieldDisplayGen)jdisplay).getViewField()).getField();
				if  (var instanceof Field) {
					// Required-field checks are generated only when the context version is greater
					// than 1. The date and time checks below do not depend on the version.
					if ((dataView instanceof FormView) && (getNTLTContext().getVersion() > 1))
					{
						validateIsRequired((FieldDisplay)jdisplay, method2);
					}
					String jvT = (GeneratorUtils.findType(var,	getModelService()));
					// For a date field, if any one of the three parts is given, the other two must
					// also be given, or validate adds errors.miss_error with the caption. Range
					// checks follow for each part.
					if ((jvT.equals("java.sql.Date"))) {
						String fName = (GeneratorUtils.validVariable(((RADEntityGen)var).getName()));
						method2.__("if (_" + fName + "Year != null) {");
						method2.__("if ((_" + fName + "Month == null) || (_" + fName + "Day == null))");
						method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.miss_error\", \"" + getNameService().getCaption(jdisplay) + "\"));");
						method2.__("}");

						method2.__("if (_" + fName + "Month != null) {");
						method2.__("if ((_" + fName + "Year == null) || (_" + fName + "Day == null))");
						method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.miss_error\", \"" + getNameService().getCaption(jdisplay) + "\"));");
						method2.__("}");

						method2.__("if (_" + fName + "Day != null) {");
						method2.__("if ((_" + fName + "Month == null) || (_" + fName + "Year == null))");
						method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.miss_error\", \"" + getNameService().getCaption(jdisplay) + "\"));");
						method2.__("}");



						// The checks are inclusive: Year from 1000 to 3000, Month from 0 to 12 and
						// Day from 0 to 31. For example, Month 13 adds errors.value_error with the
						// text "<caption> Month".
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Year", 1000, 3000);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Month", 0,	12);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Day", 0, 31);
					}
					if ((jvT.equals("java.sql.Time"))) {
						String fName = (GeneratorUtils.validVariable(((RADEntityGen)var).getName()));
						method2.__("if (_" + fName + "Hour != null) {");
						method2.__("if ((_" + fName + "Minute == null) || (_" + fName + "Second == null))");
						method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.miss_error\", \"" + getNameService().getCaption(jdisplay) + "\"));");
						method2.__("}");

						method2.__("if (_" + fName + "Minute != null) {");
						method2.__("if ((_" + fName + "Hour == null) || (_" + fName + "Second == null))");
						method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.miss_error\", \"" + getNameService().getCaption(jdisplay) + "\"));");
						method2.__("}");

						method2.__("if (_" + fName + "Second != null) {");
						method2.__("if ((_" + fName + "Minute == null) || (_" + fName + "Hour == null))");
						method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.miss_error\", \"" + getNameService().getCaption(jdisplay) + "\"));");
						method2.__("}");




						// The time parts are checked the same way: every present part needs the
						// other two, then Hour must be 0 to 24 and Minute and Second 0 to 59.
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Hour", 0,	24);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Minute", 0, 59);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Second", 0, 59);
					}

					// A timestamp gets only range checks on its seven parts. There is no
					// partial-entry check.
					if ((jvT.equals("java.sql.Timestamp"))) {

						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Year", 1000, 3000);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Month", 0,	12);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Day", 0, 31);

						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Hour", 0,	24);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Minute", 0, 59);
						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "Second", 0, 59);

						addValueCheck((Field)var, method2, (FieldDisplay)jdisplay, "MilSecond", 0, 999999999);
					}
				}
			}
		}
	}
	method2.__("return errors;");

	classView.addMethod(method2);
	classView.addMethod(cls);

	// The form bean is registered under the class name, with the fully qualified type, so the JSP
	// forms and actions can find it by the same name that generateWidget's scripts use.
	formBeans.__("  <form-bean    name=\"" + className + "\"");
	formBeans.__("                type=\"" + classView.getPackage() + "." + className + "\"/>");

}
/**
 * Writes a list view as a table inside an html:form: an optional header row, a logic:iterate row
 * for each element of the session collection, and an optional trigger bar below. It ends with
 * hidden selectedIndex and _$action fields and a selection script. The layout style, Option1,
 * Option2 or Option3, changes the headers, the tags and where triggers appear. It throws
 * JefException for a field display with no model field.
 */
public void generateJSPForList(TextBuilder jspGeneric, ListView listView) throws JefException {
	int i;
	TextBuilder resources = getNTLTContext().getStrutsResources();
	TextSectionBuilder actionMapping = getNTLTContext().getActionMappings();
	String formClassName = getNameService().getFormClassName(_iu, listView);
	String actionClassName = getNameService().getActionClassName(_iu, listView);
	String variableName = getNameService().getCollectionName(((DataViewGen)listView).getDataViewVariable());
	// logic:iterate exposes each element as a page bean named after the action class.
	// generateListWidget reads it back through name="actionClassName".
	String iterateId =  actionClassName;
	String iterateName = actionClassName;
	if (((RADEntityGen)listView).getDescription() != null) {
		jspGeneric.__("<!-- " + ((RADEntityGen)listView).getDescription() + " -->");
	}
	EList fields = ModelUtil.getGeneratedEntities(((DataViewGen)listView).getRADDisplays(), getNTLTContext().getGenerationLevel());

	// These are the submit-type (7) trigger displays. Here they are used only to decide whether
	// the Option1 selection message is shown, and the variable is reused later for the bar below
	// the table.
	List triggers = new EListImpl();
	for  (int trigger = 0; trigger < fields.size(); trigger++)		{
		if (fields.get(trigger) instanceof TriggerDisplay)
		if ( (((TriggerDisplay)fields.get(trigger)).getValueDisplayType())	== 7)
			triggers.add(fields.get(trigger));
	}
	String beginRowTag = "td class=\"ListViewData\"";
	String endRowTag = "</td>";
	String rowPrefix = "";
	String rowSuffix = "";
	String checkAlign = " align=\"left\"";
	String buttonAlign = " align=\"center\"";
	String headingAlign = " align=\"center\"";
	String message = "";
	String frame = "";
	String style;

	// The view's own layout wins, and the context default applies when it is null or empty. A
	// style that matches none of the three options keeps the default tags and alignments.
	style = ((ListViewGen)listView).getLayout();

	if (style == null || style.equals(""))	{
		style =  getNTLTContext().getListViewStyle();
	}

	// Option1 shows a selection prompt, moves every trigger out of the rows into the bar below the
	// table, and makes the selection script highlight the clicked row.
	if (style.equals("Option1"))	{
		message = "<bean:message key=\"listViewSelectMessage\"/>";
	}
	else if (style.equals("Option2"))	{
		// Option2 draws horizontal rules between rows, left-aligns the headings, drops link
		// triggers from the rows and shows them in the bar below the table.
		frame = " frame=\"hsides\" rules=\"rows\"";
		headingAlign = " align=\"left\"";
	}
	else if (style.equals("Option3"))	{
		// Option3 has no header row. Each row is one td that contains a p element for each
		// display, with no alignment attributes.
		frame = " frame=\"hsides\" rules=\"rows\"";
		beginRowTag = "p class=\"ListViewData\"";
		endRowTag = "</p>";
		rowPrefix = "<td class=\"ListViewData\">";
		rowSuffix = "</td>";
		checkAlign = "";
		buttonAlign = "";
	}

	if  (((RADViewGen)listView).getTitle() != null &&  ((TitleGen)((RADViewGen)listView).getTitle()).getTitle() != null) {
		jspGeneric.__("<h2 class=\"ListViewTitle\">" + ((TitleGen)((RADViewGen)listView).getTitle()).getTitle() + "</h2>");
	}



	jspGeneric.__("<html:form action=\"/"+ getNameService().getActionClassName((InteractionUnit)ModelUtil.getContainingEntity(listView), listView) +"\" target=\"_top\">");

	// Both initializers must come before the table: the first declares the row counter and helpers
	// it uses, and the second ensures the session collection exists.
	generateListViewInitializer(listView, jspGeneric);
	generateListViewDataInitializer(listView, jspGeneric);
	if (style.equals("Option1") && triggers.size() > 0)	{
		jspGeneric.__("	<b>" + message + "</b>");
	}

	jspGeneric.__("	<table class=\"ListTable\" border=\"1\" width=\"100%\"" + frame + ">");
	// initTableIndex returns "" and resets the row counter to 0, so the row ids of each rendered
	// table start at rowId0.
	jspGeneric.__("	<%=init" +formClassName+"TableIndex()%>");
	if (!style.equals("Option3"))	{
		jspGeneric.__("	<tr>");
		for (i = 0; i < fields.size(); i++ )	{
			String resourceKey = getNameService().getResourceKey((RADDisplay)fields.get(i));

			if (fields.get(i) instanceof FieldDisplay)	{
				resources.__(resourceKey  + "=" + getNameService().getCaption((FieldDisplay)fields.get(i)));
			 	jspGeneric.__("			<th class=\"ListViewHeader\" " + headingAlign +  ">");
				jspGeneric.__("  			<bean:message key=\""+resourceKey+"\"/>");
				jspGeneric.__("			</th>");
			} else if (fields.get(i) instanceof TriggerDisplay)	{
				// Option1 writes no header for triggers. Otherwise, a submit trigger gets a narrow
				// empty header, and other triggers get an empty header unless the style is
				// Option2, which drops them from the rows anyway.
				if (!style.equals("Option1"))	{
					if ((((TriggerDisplay)fields.get(i)).getValueDisplayType() == 7))	{
						jspGeneric.__("			<th class=\"ListViewHeader\" width=\"1%\">");
					 	jspGeneric.__("			</th>");
					}
					else if (!style.equals("Option2"))	{
						jspGeneric.__("			<th>");
					 	jspGeneric.__("			</th>");
					}

				}
			} else	{
				jspGeneric.__("			<th class=\"ListViewHeader\" " + headingAlign + ">");
				jspGeneric.__("				<label class=\"FormViewLabel\">");
				jspGeneric.__("					<b><bean:message key=\""+resourceKey+"\"/></b>");
				jspGeneric.__("				</label>");
				jspGeneric.__("			</th>");
	   		}
		}
		jspGeneric.__("	</tr>");
	}

	jspGeneric.__("		<logic:iterate id=\"" + iterateId+ "\" name=\""  + variableName + "\">");

	// writeRowIndex returns id="rowIdN" and an onclick that calls select<Form>Row(N), then
	// increments the counter. The first row therefore gets rowId0 and select...Row(0).
	jspGeneric.__("			<tr <%=write" + formClassName +	"RowIndex()%>>");

	jspGeneric.__(rowPrefix);
	for ( i=0 ; i<fields.size() ; i++)	{

		Trigger trigger;
		String jsp_i;
		String resourceKey = getNameService().getResourceKey((RADDisplay)fields.get(i));
		// In styles other than Option3, the first display of each row is written as a th, so it
		// works as a row header, and the rest are td cells.
		if (!style.equals("Option3"))		{
			if (i == 0)	{
				beginRowTag = "th class=\"ListViewHeader\"";
				endRowTag = "</th>";
			}
			else 	{
				beginRowTag = "td class=\"ListViewData\"";
				endRowTag = "</td>";
			}
		}

		// A field display uses the same "String" suffix rule as generateWidget. A non-Field value
		// has no property name, and imageFieldName is null.
		if ( fields.get(i) instanceof FieldDisplay )	{
			FieldDisplay fd = (FieldDisplay)fields.get(i);
			SimpleVariable rfield;
			if ((((ViewFieldGen)((FieldDisplayGen)fd).getViewField()).getField()) == null)
			{
				String errMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0120" , ((RADEntityGen)listView).getName(), ((RADEntityGen)_iu).getName());
				throw new JefException (errMessage);
			}
			rfield = ((ViewFieldGen)((FieldDisplayGen)fd).getViewField()).getField();

			String imageFieldName;
			FieldDescriptor fieldDescriptor;
			if (rfield instanceof Field)	{
				fieldDescriptor = ((Field)rfield).getFieldDescriptor();
				getNameService().getFieldNameForJSP(fd);
				imageFieldName = getNameService().getFieldNameForJSP(fd);
				if (!(getModelService().createField(listView, ((FieldDisplayGen)fd).getViewField())).getJavaType().equals("byte[]")) {
					if(!(fieldDescriptor instanceof AlphanumFieldDescriptor))
					imageFieldName = getNameService().getFieldNameForJSP(fd) + "String";
				}
			}
			else		{
				imageFieldName = null;
			}
			generateTableCellForWidget(jspGeneric, fd, beginRowTag + checkAlign, endRowTag, imageFieldName, listView);
		} else 	if ( fields.get(i)	instanceof	TriggerDisplay )	{
			// Option1 puts all triggers in the bar below, so none appear in the rows. Option2
			// keeps submit buttons in the rows but skips links, which go to the bar.
			if (!style.equals("Option1"))	{
				TriggerDisplay ba = (TriggerDisplay)fields.get(i);
				trigger = ((TriggerDisplayGen)ba).getTrigger();
				jsp_i =	getNameService().getCaption(ba);
				resources.__(	resourceKey  + "=" + jsp_i	);

				switch (((FormDisplayGen)ba).getValueDisplayType())	{
					case 4: // link
						if (style.equals("Option2"))
							break;
						jspGeneric.__("			<" + beginRowTag + buttonAlign + ">");
						handleLinkForward(trigger, jspGeneric, resourceKey);
						jspGeneric.__("			" + endRowTag);
						break;
					case 7: // submit button
						jspGeneric.__("			<" + beginRowTag + buttonAlign + ">");
						jspGeneric.__("				<html:submit styleClass=\"ListViewButton\" onclick=\"document." + getNameService().getFormClassName(_iu, listView) + "._$action.value='" + getNameService().getTriggerName(listView, ((TriggerDisplayGen)ba).getTrigger()) + "'\" >");
						jspGeneric.__("					<bean:message key=\""+resourceKey+"\"/>");
						jspGeneric.__("				</html:submit>");
						jspGeneric.__("			" + endRowTag);
						break;
					default:
				}
			}
		} else	{
	   		jsp_i =	getNameService().getCaption((RADDisplay)fields.get(i));
			resources.__(	resourceKey + "=" + jsp_i);
			jspGeneric.__("			<" + beginRowTag + buttonAlign + ">");
			jspGeneric.__("				<label class=\"FormViewLabel\">");
			jspGeneric.__("					<b><bean:message key=\""+resourceKey+"\"/></b>");
			jspGeneric.__("				</label>");
			jspGeneric.__("			" + endRowTag);
	   }
	}
	jspGeneric.__("			" + rowSuffix);

	jspGeneric.__("			</tr>");
	jspGeneric.__("		</logic:iterate>");
	jspGeneric.__("	</table>");

	// The trigger bar is built from all trigger displays in Option1, or only the link displays in
	// Option2. Each trigger adds a resource line and a link or submit cell.
	if (style.equals("Option1") || style.equals("Option2"))	{
		TriggerDisplay ba;
		triggers = null;
		List ibuttons = ViewUtil.getTriggerDisplays(fields);
		if (!style.equals("Option1"))	{
			triggers = new EListImpl();
			for  (int iimage = 0; iimage < ibuttons.size(); iimage++)		{
				if (((TriggerDisplay)(ibuttons.get(iimage))).getValueDisplayType() == 4)
					triggers.add(ibuttons.get(iimage));
			}
		}
		else
			triggers = ibuttons;
		if (triggers.size() > 0)  {
			jspGeneric.__("	<table border=\"0\">");
	  		jspGeneric.__("		<tr>");

			Trigger trigger;
			TriggerDisplay previousBa = null;
			ba = null;
	  		for ( i=0 ; i <triggers.size() ; i++)	{
				String resourceKey;
				ba = (TriggerDisplay) triggers.get(i);
				trigger = ((TriggerDisplayGen)ba).getTrigger();
				TriggerDisplay nextBa = null;
				if (i+1 < triggers.size())
					nextBa = (TriggerDisplay) triggers.get(i+1);

				resourceKey = getNameService().getResourceKey(ba);

				// isLastGenerableElement is true, so only the trigger-after-trigger rule applies.
				// For example, link, link, submit keeps both links on one row and starts a new row
				// for the submit.
				jspGeneric.__(calculateTableRowBreaks	(previousBa, ba , nextBa, true));
				String jsp_i = getNameService().getCaption(ba);
				resources.__(resourceKey + "=" + jsp_i);

				switch (((FormDisplayGen)ba).getValueDisplayType())	{
					case 4: // link
						jspGeneric.__("			<td class=\"ListViewData\">");
						handleLinkForward(trigger, jspGeneric, resourceKey);
						jspGeneric.__("			</td>");
	      				break;
	     			case 7: // submit button
						jspGeneric.__("			<td class=\"ListViewData\">");
	    		 		jspGeneric.__("				<html:submit styleClass=\"ListViewButton\" onclick=\"document." + getNameService().getFormClassName(_iu, listView) + "._$action.value='" + getNameService().getTriggerName(listView, ((TriggerDisplayGen)ba).getTrigger()) + "'\" >");
						jspGeneric.__("					<bean:message key=\""+resourceKey+"\"/>");
						jspGeneric.__("				</html:submit>");
						jspGeneric.__("			</td>");
	      			break;
	      		default:
	      		}
				previousBa = ba;
			}
			jspGeneric.__("		</tr>");
	  		jspGeneric.__("\t</table>");
		}
	}

	jspGeneric.__(" <p>");
	// selectedIndex is set by the script below, and _$action by the submit buttons. The list
	// form's properties of the same names bind both.
	jspGeneric.__("	<html:hidden property=\"selectedIndex\"/>");
	jspGeneric.__("	<html:hidden property=\"_$action\"/>");
	jspGeneric.__(" </p>");
	jspGeneric.__("</html:form>");
	// select<Form>Row copies the clicked row number into the hidden selectedIndex. In Option1 it
	// also paints that row light blue and restores the previously selected row to the page
	// background colour.
	jspGeneric.__("<script type=\"text/javascript\">");
	jspGeneric.__("lastSelectedRow = null;");
	jspGeneric.__("function select" + formClassName + "Row(rowId)");
	jspGeneric.__("{");
	if (style.equals("Option1"))	{
		jspGeneric.__("	if (lastSelectedRow != null) lastSelectedRow.setAttribute(\"bgColor\", document.bgColor);");
		jspGeneric.__("	row = document.getElementById(\"rowId\" + rowId);");
		jspGeneric.__("	row.setAttribute(\"bgColor\", \"lightblue\");");
		jspGeneric.__("	lastSelectedRow = row;");
	}
	jspGeneric.__("	document." + formClassName + ".selectedIndex.value = rowId;");
	jspGeneric.__("}");
	jspGeneric.__("</script>");
}
/**
 * An empty colTag suppresses the opening cell tag, but endTag is always written, so the caller
 * must pass matching pairs.
 */
protected void generateTableCellForWidget(TextBuilder jspGeneric, FieldDisplay fd, String colTag, String endTag, String imageFieldName, DataView formView)	{
	if (!colTag.equals("")) {
		jspGeneric.__("			<" + colTag + ">");
	}
	generateListWidget(jspGeneric, fd, imageFieldName, formView);
	jspGeneric.__  ("\t\t\t" + endTag);

}
/**
 * Writes one field's value inside the iterate row, with no label. Text-like widgets name the
 * iterate bean (the action class name) so they read the current row's property. Scriptlet cases
 * instead read the row's object from the session collection at the current row counter. Display
 * type 3 has no case here, so it writes nothing.
 */
protected void generateListWidget(TextBuilder jspGeneric, FieldDisplay fd, String imageFieldName, DataView listView)	{
 	 FieldDescriptor fieldDescriptor;
 	 String resouceKey;
	String formClassName = getNameService().getFormClassName(_iu, listView);
	String actionClassName = getNameService().getActionClassName(_iu, listView);
	String dataObjectsRefVariable = getNameService().getCollectionName(((DataViewGen)listView).getDataViewVariable());

	SimpleVariable rfield;
	rfield = ((ViewFieldGen)((FieldDisplayGen)fd).getViewField()).getField();

	resouceKey = getNameService().getResourceKey(fd);
	fieldDescriptor = null;
	if (rfield instanceof Field)	{
		fieldDescriptor = ((Field)rfield).getFieldDescriptor();
	}

	switch (((FormDisplayGen)fd).getValueDisplayType())	{
		case 0: // text input
			jspGeneric.__("				<html:text styleClass=\"Text\" name=\"" + actionClassName + "\" property=\"" + imageFieldName + "\" styleId=\""+imageFieldName+"\"/>");
  			break;
		case 1: // text area
			jspGeneric.__("				<html:textarea styleClass=\"Text\" name=\"" + actionClassName + "\" property=\"" + imageFieldName + "\" styleId=\""+imageFieldName+"\"/>");
			break;
		case 2: // single selection list
			String keyed_fd = (GeneratorUtils.removeBlanks(((RADEntityGen)fd).getName()));
			String formList = new String("formList" + keyed_fd);
			String values = new String("values" + keyed_fd);
			String left = new String("left" + keyed_fd);
			String a = new String("a" + keyed_fd);

			DataSource rds = ((DataViewVariableGen)((DataViewGen)listView).getDataViewVariable()).getDataSource();
			String dClassName = getNameService().getDataObjectClassName(rds);

			// Unlike the form-view version, this scriptlet does not test the session Vector for
			// null. generateListViewDataInitializer creates an empty one when it is missing.
			jspGeneric.__("			<% java.util.Vector " + formList +" = (java.util.Vector)request.getSession().getAttribute(\"" + dataObjectsRefVariable + "\");");
			jspGeneric.__("			java.util.Hashtable " + values + " = new java.util.Hashtable();");
			jspGeneric.__("			for (int i = 0; i < " + formList + ".size(); i++)");
			jspGeneric.__("			{");
			jspGeneric.__("				" + _packageName + "."+dClassName + " obj = (" + _packageName + "."+ dClassName+ ")" + formList +".get(i);");

			String name2 =  getNameService().getFieldNameForJava(fd);
			String name =  getNameService().getFieldNameForJSP(fd);
			String prefix = name2.substring(0,1).toUpperCase();
			jspGeneric.__("				if (obj.get" + prefix + name2.substring(1) +"() != null)");
			jspGeneric.__("					" + values + ".put(obj.get" + prefix + name2.substring(1) + "(), obj);");
			jspGeneric.__("			}");
			jspGeneric.__("			java.util.Enumeration " + left + " = " + values + ".elements();");
			jspGeneric.__("			java.util.Vector " + a +" = new java.util.Vector();");
			jspGeneric.__("			while (" + left + ".hasMoreElements())");
			jspGeneric.__("			{");
			jspGeneric.__("				" + a + ".addElement(" + left + ".nextElement());");
			jspGeneric.__("			}");
			jspGeneric.__("         for (int j = 0; j < " + a + ".size() - 1; j++) {");

			jspGeneric.__("            for (int i = 0; i < " + a + ".size() - 1; i++) {");

			jspGeneric.__("				 " + _packageName + "."+dClassName+" first = (" + _packageName + "."+ dClassName+ ")" + a + ".elementAt(i);");
			jspGeneric.__("				 " + _packageName + "."+dClassName+" second = (" + _packageName + "."+ dClassName+ ")" + a + ".elementAt(i + 1);");

			jspGeneric.__("                if (first.get" + getNameService().getUpperName(name2)+ "().compareTo(second.get"
			+ getNameService().getUpperName(name2)+ "()) > 0) {");
			jspGeneric.__("                    " + a + ".setElementAt(first, i + 1);");
			jspGeneric.__("                    " + a + ".setElementAt(second, i);");
			jspGeneric.__("                }");
			jspGeneric.__("            }");
			jspGeneric.__("         }");
			String listName =  name2 + "List";
			jspGeneric.__("			request.setAttribute(\"" + listName + "\", " + a + "); %>");

			// name="actionClassName" makes the select read its current value from the iterated row
			// bean. The options come from the "<javaName>List" request attribute built just above.
			jspGeneric.__("				<html:select name=\"" + actionClassName + "\" property=\"" + imageFieldName + "\" >");

			jspGeneric.__("					<html:options styleClass=\"Text\" collection=\"" + listName + "\" property=\"" + name + "\" labelProperty=\"" + name + "\"/>");
			jspGeneric.__("				</html:select>");

			break;

		case 5: // password
			jspGeneric.__("				<html:password styleClass=\"Text\" name=\"" + actionClassName + "\" property=\"" + imageFieldName + "\" styleId=\""+imageFieldName+"\"/>");
			break;

		case 6: // read-only output
			if (rfield instanceof Field)	{
				// filter="true" makes bean:write HTML-escape the row value before it is written.
				jspGeneric.__("				<bean:write name=\"" + actionClassName + "\" property=\"" + imageFieldName + "\" filter=\"true\"/>");
			}
			else	{
				jspGeneric.__("              " + ((ConstantField)rfield).getExpression());
			}
			break;

		case 10: // e-mail link

			if (rfield instanceof Field)	{
				DataSource rds3 = ((DataViewVariableGen)((DataViewGen)listView).getDataViewVariable()).getDataSource();
				String dClassName3 = getNameService().getDataObjectClassName(rds3);

				jspGeneric.__("         <%java.util.Vector list = (java.util.Vector)request.getSession().getAttribute(\"" + dataObjectsRefVariable + "\");");
				// writeRowIndex has already incremented the counter when the tr was written, so
				// TableIndex - 1 is the current row: the first row has counter 1 and reads element
				// 0. The email variable is declared by generateListViewInitializer.
				jspGeneric.__("            " + formClassName + "email = \"mailto:\" + ((" +_packageName+ "."  + dClassName3 + ")list.elementAt(" + formClassName + "TableIndex - 1)).get" + getNameService().getUpperName(imageFieldName) + "();");

				jspGeneric.__("			if (" + formClassName + "email" + " != null) {%>");
				jspGeneric.__("				<a class=\"PageLink\" href=\"<%=" + UTIL_PACKAGE + ".ResponseUtils.filter(" + formClassName + "email)%>\">");
				jspGeneric.__("				<bean:write name=\"" + actionClassName + "\" property=\"" + imageFieldName + "\" />");
				jspGeneric.__("             </a>");
				jspGeneric.__("				<%}%>");

			}else	{
				jspGeneric.__("				<a class=\"PageLink\" href=\"mailto:" + ((ConstantField)rfield).getExpression() + "\">");
				jspGeneric.__("              " + ((ConstantField)rfield).getExpression());
				jspGeneric.__("             </a>");
			}
			break;

		case 11: // URL link
			if (rfield instanceof Field)	{
				DataSource rds3 = ((DataViewVariableGen)((DataViewGen)listView).getDataViewVariable()).getDataSource();
				String dClassName3 = getNameService().getDataObjectClassName(rds3);

				jspGeneric.__("         <%java.util.Vector uriList = (java.util.Vector)request.getSession().getAttribute(\"" + dataObjectsRefVariable + "\");");
				// The URL is read from the row's data object in the same way as the e-mail case,
				// and the link text is that URL escaped by ResponseUtils.filter.
				jspGeneric.__("            " + formClassName + "uri = ((" +_packageName+ "."  +  dClassName3+ ")uriList.elementAt(" + formClassName + "TableIndex - 1)).get" + getNameService().getUpperName(imageFieldName) + "();");

				jspGeneric.__("				if (" + formClassName + "uri" + " != null) { %>");
				jspGeneric.__("				<html:link href=\"<%=" + formClassName + "uri%>\" styleId=\""+imageFieldName+"\">");
				jspGeneric.__("					<%=" + UTIL_PACKAGE + ".ResponseUtils.filter(" + formClassName + "uri)%>");
				jspGeneric.__("				</html:link>");
				jspGeneric.__("				<%}%>");

			}else 	{
				jspGeneric.__("	           <html:link styleClass=\"PageLink\" href=\"" + ((ConstantField)rfield).getExpression() + "\">");
				jspGeneric.__("					<bean:message key=\"" + resouceKey + "\"/>");
				jspGeneric.__("				</html:link>");
			}
			break;

		case 12: // image
			if (rfield instanceof Field)	{
				DataSource rds5 = ((DataViewVariableGen)((DataViewGen)listView).getDataViewVariable()).getDataSource();
				String dClassName5 = getNameService().getDataObjectClassName(rds5);

				jspGeneric.__("         <%java.util.Vector imageList = (java.util.Vector)request.getSession().getAttribute(\"" + dataObjectsRefVariable + "\");");
				// The image source comes from the current row's data object, and the image is
				// drawn only when that value is not null.
				jspGeneric.__("            " + formClassName + "image = ((" +_packageName+ "."  +  dClassName5+ ")imageList.elementAt(" + formClassName + "TableIndex - 1)).get" + getNameService().getUpperName(imageFieldName) + "();");
				jspGeneric.__("				if (" + formClassName + "image" + " != null) { %>");
				jspGeneric.__("				<html:img src=\"<%=" + formClassName + "image%>\" styleId=\""+imageFieldName+"\"/>");
				jspGeneric.__("\t\t\t\t<%}%>");
			}	else 	{
				jspGeneric.__("				<html:img src=\"" + ((ConstantField)rfield).getExpression() + "\" alt=\""+ getNameService().getCaption(fd) +"\"/>");
			}
			break;

		default:
			break;

	}

}
/**
 * Used by generateClassAction for a unit-level action. For each generated trigger node, it emits
 * an if that compares _$action with the trigger's name and forwards to the mapping of the same
 * name. When nothing matches, forward stays null.
 */
private void generateMethodPerform(MethodBuilder method, InteractionUnit iu)	{
	int i;
	TriggerNode node = null;
	List triggerNodes = null;
	Trigger trigger = null;

	method.setDeclaration("public ActionForward perform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException ");

	method.__("String action = request.getParameter(\"action\");");

	method.__("ActionForward forward = null;");

	triggerNodes = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getTriggerNodes(), getNTLTContext().getGenerationLevel());
	for (i= 0 ; i< triggerNodes.size() ; i++)	{
		node = (TriggerNode)triggerNodes.get(i);
		trigger = node.getTrigger();
		getNameService().getTriggerName(iu, trigger);
		method.__("if (_$action.equals(\"" + getNameService().getTriggerName(iu, trigger) + "\")) {");
		method.__("forward = actionMapping.findForward(\"" + getNameService().getTriggerName(iu, trigger) + "\")" + ";");
		method.__("}");
	}

	method.__("return forward;");
}
/**
 * Shared by both perform generators so they emit the same Struts perform signature.
 */
protected void generateMethodPerformDeclaration(MethodBuilder method)	{
	method.setDeclaration("public ActionForward perform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException ");
}
/**
 * Generates the perform method of a view's action. It reads _$action from the form and defaults it
 * to the last trigger's name. It then copies model variables (for form views) or the selected row
 * (for list views) into request or session scope. Finally, for each trigger, it emits an if that
 * prepares the target unit's forms and forwards to the mapping named after the trigger.
 */
protected void generateMethodPerform(MethodBuilder method, DataView dataView)	{
	int j;
	List triggers = null;
	Trigger trigger = null;
	int i;

	generateMethodPerformDeclaration(method);

	method.__("HttpSession session = request.getSession();");
	method.__("ActionForward forward = null;");

	String formClassName =  getNameService().getFormClassName((InteractionUnit)ModelUtil.getContainingEntity(dataView), dataView);
	method.__("String _$action = ((" + formClassName + ")actionForm).get_$action();");

	triggers = ModelUtil.getGeneratedEntities (((RADViewGen)dataView).getTriggers(), getNTLTContext().getGenerationLevel());
	if (triggers.size() > 0)
	{
		// With triggers Save and Cancel in that order, an empty or missing _$action becomes
		// Cancel's name, so pressing Enter without a button still selects a forward.
		trigger = (Trigger)triggers.get(triggers.size()-1);

		method.__("if ((_$action == null) || (_$action.equals(\"\")))"
		+ " _$action = new String(\"" + getNameService().getTriggerName(dataView, trigger) + "\");");
	}

	if (dataView instanceof FormView)	{

		Vector vector = getModelService().getVariablesList(dataView);
		String vName;
		String varName;
		for (i=0; i <vector.size(); i++) {
			String var = (String)vector.elementAt(i);
			vName = GeneratorUtils.removeBlanks(var);
			// The variable name is the text after the first "." of the blank-stripped entry,
			// passed through validVariable. For example, "IU.Customer Name" becomes
			// "IU.CustomerName" and then "CustomerName". An entry with no dot is kept whole,
			// because indexOf gives -1 and substring(0) returns everything.
			varName =  (GeneratorUtils.validVariable(vName.substring(vName.indexOf(".")+1)));

			String var2 = getNameService().getLowerName(varName);
			String var5 = getNameService().getUpperName(varName);
			method.__("if (((" + formClassName + ")actionForm).get" + var5 + "() != null) {");
			// Entries that start with "IU" go to request scope, and all others to session scope.
			// Both are stored under the lower-cased name and only when the getter's value is not
			// null.
			if (vName.startsWith("IU")){
				method.__("request.setAttribute(\"" + var2 + "\", ((" + formClassName + ")actionForm).get" + var5 + "());");
			}
			else	{
				method.__("session.setAttribute(\"" + var2 + "\", ((" + formClassName + ")actionForm).get" + var5 + "());");
			}
			method.__("}");
		}
	}

	if (dataView instanceof ListView)	{
		DataViewVariable data;
		String collectionName = getNameService().getCollectionName(((DataViewGen)dataView).getDataViewVariable());
		String vName;
		data = ((DataViewGen)dataView).getDataViewVariable();
		vName =  GeneratorUtils.validVariable(((RADEntityGen)data).getName());

		method.__("if (((" + formClassName + ")actionForm).getSelectedIndex() != null) {");

		method.__("java.util.Vector " + collectionName + " = (java.util.Vector)request.getSession().getAttribute(\"" + collectionName + "\");");

		// Version 1 stores the selected row and index as request attributes named "selectedRow"
		// and "selectedIndex". Later versions first copy the edited row values back into the
		// collection, then use session attributes named after the variable.
		// generateListViewDataInitializer clears those same names on each list render.
		if (getNTLTContext().getVersion() == 1)
		{
			method.__("request.setAttribute(\"selectedRow\"," + collectionName + ".elementAt(((" + formClassName + ")actionForm).getSelectedIndex().intValue()));");
			method.__("request.setAttribute(\"selectedIndex\", ((" + formClassName + ")actionForm).getSelectedIndex());");

		}
		else
		{
			if ( ((DataViewVariableGen)data).getDataSource() != null)
				method.__("copyResultsToList(" + collectionName + ", (" + formClassName +	")actionForm);");

			method.__("session.setAttribute(\"" + getNameService().getLowerName(vName + "SelectedRow") + "\"," + collectionName + ".elementAt(((" + formClassName + ")actionForm).getSelectedIndex().intValue()));");
			method.__("session.setAttribute(\"" + getNameService().getLowerName(vName + "SelectedIndex") + "\", ((" + formClassName + ")actionForm).getSelectedIndex());");
		}
		method.__("}");
	}

	List targets = null;
	boolean isMap = false;

	for (i=0; i <triggers.size() ; i++)	{
		trigger = (Trigger)triggers.get(i);

		FlowOccurrence forwardElement = FlowUtil.getForwardElement((InteractionUnit)ModelUtil.getContainingEntity(dataView), trigger, false, getNTLTContext().getGenerationLevel());
		if (forwardElement instanceof InteractionUnit)	{
			// The session-to-map copy is emitted once, just before the first trigger whose target
			// is an interaction unit. It is outside that trigger's if, so it runs on every
			// request, and later ifs reuse map.
			if (!isMap) {
				method.__("HashMap map = new HashMap();");
				method.__("Enumeration names = request.getSession().getAttributeNames();");
				method.__("while (names.hasMoreElements()) {");
				method.__("String name = (String) names.nextElement();");
				method.__("map.put(name, request.getSession().getAttribute(name));");
				method.__("}");
				isMap = true;
			}
		}
		method.__("if (_$action.equals(\"" + getNameService().getTriggerName(dataView, trigger) + "\")) {");

 		if (forwardElement instanceof InteractionUnit){
			InteractionUnit targetIu = (InteractionUnit)forwardElement;
			targets = ModelUtil.getGeneratedEntities(((InteractionUnitGen)targetIu).getDataViews(), getNTLTContext().getGenerationLevel());
			for (j=0; j < targets.size(); j++)	{
				DataView targetView = (DataView)targets.get(j);
				String targetFormClassName =  getNameService().getFormClassName(targetIu, targetView);
				// Each data view of the target unit gets a new form bean stored in the session
				// under its class name. Only a form-view source fills it from the session map with
				// BeanUtils.populate. The generated catch ignores any exception.
				method.__("try {");
				method.__(targetFormClassName + " form = new " + targetFormClassName + "();");
				if (dataView instanceof FormView)	{
					method.__("BeanUtils.populate(form, map);");
				}

				method.__("request.getSession().setAttribute(\"" + targetFormClassName + "\", form);");

				method.__("} catch (Exception exc) {");
				method.__("}");
			}
		}

		method.__("forward = actionMapping.findForward(\"" + getNameService().getTriggerName(dataView, trigger) + "\")" + ";");
		method.__("}");
	}
	method.__("return forward;");
}

public void generateFormViewClassAction(	ClassBuilder classAction,	FormView formView)	{
	this.generateViewClassAction(classAction, formView);

}
public void generateListViewClassAction(	ClassBuilder classAction,	ListView listView)	{
	this.generateViewClassAction(classAction, listView);
	// copyResultsToList is generated only for version > 1, which matches perform emitting the call
	// to it only for version > 1 with a data source.
	if (getNTLTContext().getVersion() > 1)
	{
		this.generateCopyResultsToList(classAction, listView);
	}

}
/**
 * Generates copyResultsToList, which writes the per-row array values of the list form back into
 * each data object of the collection. Only fields whose display is editable (0, 1, 2 or 5) are
 * copied, through the String setter or the typed setter chosen by the same byte[] and alphanumeric
 * rule as the array accessors. Nothing is generated when the view has no data source.
 */
protected void generateCopyResultsToList(ClassBuilder classAction,	 ListView listView)	{
	DataSource rds = ((DataViewVariableGen)((DataViewGen)listView).getDataViewVariable()).getDataSource();
	if (rds != null){
		String dClassName = getNameService().getDataObjectClassName(rds);

		MethodBuilder method = new MethodBuilder();
		Field rfield;
		FieldDescriptor fieldDescriptor;
		GenField gen;
		String formClassName =  getNameService().getFormClassName((InteractionUnit)ModelUtil.getContainingEntity(listView), listView);
		method.setDeclaration( "void copyResultsToList(java.util.Vector collection, " + formClassName + " form)");

		method.__("for (int i = 0; i < collection.size(); i++) {");

		for ( int k = 0; k < _genFields.size(); k++	) {
			gen = (GenField)_genFields.get(k);
			String fmg = gen.getMethodGetName();
			String fms = gen.getMethodSetName();

			String jT = gen.getJavaType();
			boolean isConversionRequired = false;

			rfield = gen.getField();
			fieldDescriptor = ((FieldGen)rfield).getFieldDescriptor();

				FieldDisplay jdisplay = null;
			int index = 0;
			index = ModelUtil.getFieldFieldDisplayIndex (listView, rfield);

			if (index != ModelUtil.NOT_FOUND)	{
				Object o = ((DataViewGen)listView).getRADDisplays().get(index);

				jdisplay = (FieldDisplay)ModelUtil.getGeneratableEntity((RADBase)o, getNTLTContext().getGenerationLevel());
				if 	  (						( ((FormDisplayGen)jdisplay).getValueDisplayType() == 2 ||
						 ((FormDisplayGen)jdisplay).getValueDisplayType() == 0 ||
						 ((FormDisplayGen)jdisplay).getValueDisplayType() == 1 ||
						 ((FormDisplayGen)jdisplay).getValueDisplayType() == 5))
					isConversionRequired = true;
			}
			if (isConversionRequired)
			{
				if (!jT.equals("byte[]")) {
					if (!(fieldDescriptor instanceof AlphanumFieldDescriptor))
						method.__("((" + dClassName+ ")collection.get(i))." + gen.getMethodSetName() + "String(form." + gen.getMethodGetName() + "String()[i]);" );

					else
					method.__("((" + dClassName+ ")collection.get(i))." + gen.getMethodSetName() + "(form." + gen.getMethodGetName() + "()[i]);" );
				}
				else	{
					method.__("((" + dClassName+ ")collection.get(i))." + gen.getMethodSetName() + "(form." + gen.getMethodGetName() + "()[i]);" );
				}
			}
		}
		method.__("}");
		classAction.addMethod(method);
	}
}
/**
 * Builds the Action subclass for a data view: the package, the Struts imports from GeneratorUtils
 * and the declaration, with a single perform method generated from the view's triggers.
 */
public void generateViewClassAction(ClassBuilder classAction,	DataView dataView)	{
	String className = classAction.getName();

	classAction.setPackage(_packageName);
	GeneratorUtils.generateStrutsImports(classAction);
	classAction.setDeclaration("public class " + className + " extends " + STRUTS_ACTION + " ");

	MethodBuilder method = new MethodBuilder();
	this.generateMethodPerform(method, dataView);
	classAction.addMethod(method);
}
/**
 * Writes the body JSP that the embedding page includes as its content. It writes the tag-library
 * declarations, a page import when the version is greater than 1 (for HashMap, BeanUtils and the
 * generated classes used by the initializers), html:errors and the unit title, then each view's
 * markup and finally a row of links for the unit's own trigger nodes.
 */
public void generateJSPForViews(TextBuilder jspGeneric, InteractionUnit iu) throws JefException {
	DataView dataView;
	int j;
	GeneratorUtils.generateStrutsDeclarations(jspGeneric, getTagLibs());
   if (getNTLTContext().getVersion() > 1) {
	jspGeneric.__("<%@page import=\"java.util.*," +	" org.apache.commons.beanutils.*," +	" " + _packageName + ".*\" %>");
  }

	jspGeneric.__("<html:errors/>");

	if ( ((InteractionUnitGen)iu).getTitle() != null) {
		jspGeneric.__("	<h1 class=\"PageTitle\">" + ((TitleGen)((InteractionUnitGen)iu).getTitle()).getTitle() +	"</h1>");
	}

	List views = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getDataViews(), getNTLTContext().getGenerationLevel());

	for  (j = 0; j < views.size() ; j++)	{
		dataView = (DataView)views.get(j);

		if (dataView instanceof FormView)	 {
			// _genFields is refreshed for each view, so after the loop it holds the last view's
			// fields.
			_genFields = getModelService().createFields((FormView)dataView);

			this.generateJSPForDetail(jspGeneric, (FormView)dataView);

		}	else if (dataView instanceof ListView)	 {
			_genFields = getModelService().createFields((ListView)dataView);
			this.generateJSPForList(jspGeneric, (ListView)dataView);
		}
	}

	List triggers;
	TriggerNode node;
	Trigger trigger;

	triggers = ModelUtil.getGeneratedEntities(((InteractionUnitGen)_iu).getTriggerNodes(), getNTLTContext().getGenerationLevel());

	if (triggers.size() > 0)	{
		jspGeneric.__("	<table border=\"0\">");
		jspGeneric.__("		<tr>");

		TextBuilder resources = getNTLTContext().getStrutsResources();
		for (j= 0 ; j< triggers.size(); j++)	{
			jspGeneric.__("			<td class=\"PageLink\" align=\"left\">");

			node = (TriggerNode)triggers.get(j);
			trigger = node.getTrigger();
			getNameService().getTriggerName(_iu, trigger);
			String resourceKey =  getNameService().getResourceKey(node.getTriggerDisplay());
			String menuCaption = getNameService().getCaption(((TriggerNode)node).getTriggerDisplay());
			// Each unit-level trigger adds a key=caption resource line from its trigger display
			// before the link that uses that key is written.
			resources.__(resourceKey + "=" +  menuCaption);
			handleLinkForward(trigger, jspGeneric, resourceKey);
			jspGeneric.__("			</td>");

		}


		jspGeneric.__("		</tr>");
		jspGeneric.__("	</table>");
	}
}
/**
 * Writes the page that is actually requested. It wraps LayoutTemplate.jsp and puts the optional
 * logo header, up to four menu JSPs and the Views JSP as content. Menus are placed by their
 * number: one gives left; two give left and top; three add bottom; four add right. More than four
 * places no menus, and empty menus are always skipped.
 */
public void generateJSPForIu(TextBuilder jspGeneric, InteractionUnit iu) {
		String jspName;
		GeneratorUtils.generateStrutsDeclarations(jspGeneric, getTagLibs());
		this.generateJSPStart(jspGeneric, iu);

		List referencedMenuViews = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getReferencedMenuViews(), getNTLTContext().getGenerationLevel());

		jspGeneric.__("<template:insert template='/LayoutTemplate.jsp'>");

		if (getNTLTContext().getLogoName() != null)	jspGeneric.__("<template:put name='header' content='Logo.html' />");

		if  (referencedMenuViews.size() > 0)  {
			switch (referencedMenuViews.size()){
				case 1:
					if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(0)))	{
		     	     		 jspName = getNameService().getSubJSPName((MenuView)referencedMenuViews.get(0));
		     	     		 jspGeneric.__("<template:put name='leftMenu' content='/" + jspName + "Vertical.jsp' />");
		     	    	}
				  break;
				case 2:
					if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(0)))	{
						jspName = getNameService().getSubJSPName((MenuView)referencedMenuViews.get(0));
				         jspGeneric.__  ("<template:put name='leftMenu' content='/" + jspName + "Vertical.jsp' />");
		     	     	}

			 	    if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(1)))	{
						jspName = getNameService().getSubJSPName((MenuView)referencedMenuViews.get(1));
						jspGeneric.__("<template:put name='topMenu' content='/" + jspName + "Horizontal.jsp' />");
					}
					break;
				case 3:
					if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(0)))	{
						jspName = getNameService().getSubJSPName((MenuView)referencedMenuViews.get(0));
						jspGeneric.__("<template:put name='leftMenu' content='/" + jspName + "Vertical.jsp' />");
		     	     	}

			 	    if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(1)))	{
						jspName = getNameService().getSubJSPName((MenuView)referencedMenuViews.get(1));
						jspGeneric.__("<template:put name='topMenu' content='/" + jspName + "Horizontal.jsp' />");
					}

				  if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(2)))	{

						jspName = getNameService().getSubJSPName((MenuView)referencedMenuViews.get(2));
						jspGeneric.__("<template:put name='bottomMenu' content='/" + jspName + "Horizontal.jsp' />");
		     	     	}
				  break;
				case 4:
					if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(0)))	{
						jspName =  getNameService().getSubJSPName((MenuView)referencedMenuViews.get(0));
						jspGeneric.__("<template:put name='leftMenu' content='/" + jspName + "Vertical.jsp' />");
					}

			 	    if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(1)))	{
						jspName =  getNameService().getSubJSPName((MenuView)referencedMenuViews.get(1));
						jspGeneric.__("<template:put name='topMenu' content='/" + jspName + "Horizontal.jsp' />");
					}

				    if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(2)))	{
						jspName =  getNameService().getSubJSPName((MenuView)referencedMenuViews.get(2));
						jspGeneric.__("<template:put name='bottomMenu' content='/" + jspName + "Horizontal.jsp' />");
					}

			 	    if (!ViewUtil.isMenuViewEmpty((MenuView)referencedMenuViews.get(3)))	{

						jspName =  getNameService().getSubJSPName((MenuView)referencedMenuViews.get(3));
						jspGeneric.__("<template:put name='rightMenu' content='/" + jspName + "Vertical.jsp' />");
					}
					break;
				default:
			}
		}

		// The content path is the embedding JSP name followed by "Views.jsp", which is the file
		// doVisit builds with generateJSPForViews.
		jspGeneric.__("<template:put name='content' content='/" + getNameService().getEmbeddingJSPName(iu)+"Views.jsp'/>");

		jspGeneric.__("</template:insert>");
		jspGeneric.__("");

		this.generateJSPEnd(jspGeneric, iu);

}
/**
 * Closes the body and the html:html element opened by generateJSPStart. The two are used together
 * in generateJSPForIu.
 */
protected void generateJSPEnd(TextBuilder jspGeneric, InteractionUnit iu) {
	jspGeneric.__("</body>");
	jspGeneric.__("</html:html>");
}
/**
 * Opens html:html with the locale and XHTML options, writes the head, then the optional
 * description as an HTML comment, and opens the body.
 */
protected void generateJSPStart(TextBuilder jspGeneric, InteractionUnit iu) {
	jspGeneric.__("<html:html locale=\"true\" xhtml=\"true\">");
	this.generateJSPHeader(jspGeneric, iu);
	if  (((RADEntityGen)iu).getDescription() != null)
		jspGeneric.__("<!-- " +  ((RADEntityGen)iu).getDescription() +	" -->");
	jspGeneric.__("");
	jspGeneric.__("<body>");
}
/**
 * Produces every artefact for one unit. For each generated view it sets _genFields, builds the
 * form class and the action class through construct, reports a finished step and registers action
 * mappings for the view's trigger displays. It then builds the Views JSP and the embedding JSP and
 * registers mappings for the unit's own trigger nodes.
 */
protected void doVisit(InteractionUnit iu) throws JefException {
	NameService nameService = getNameService();
	int i;

	String formClassName = "";
	RADView radView;
	ClassBuilder vClassForm;
	ClassBuilder vClassAction;

	TextSectionBuilder actionMapping = getNTLTContext().getActionMappings();
	NTLTContext ntoolContext = getNTLTContext();
	_embeddingJSPName = getNameService().getEmbeddingJSPName(iu);
	List views = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getDataViews(), getNTLTContext().getGenerationLevel());

	// The array is sized to the number of views and stored in _textBuilderArray just before the
	// embedding JSP is built.
	TextBuilder[] textBuilderArray = new TextBuilder[views.size()];

	for (i=0; i <views.size(); i++)
	{
		radView = (RADView)views.get(i);

		String jspName = getNameService().getSubJSPName(iu, radView);
		formClassName = getNameService().getFormClassName(iu, radView);
		if (radView instanceof FormView)
		{
			// _genFields must be set before construct runs generateClassFormForDetail, because
			// generateClassFormForView reads it to add the accessors.
			_genFields = getModelService().createFields((FormView)radView);
			vClassForm = new ClassBuilder(formClassName, nameService.getProjectName(ntoolContext),
				ntoolContext.getRelativeJavaFolder(), ntoolContext);
			construct(	vClassForm, "generateClassFormForDetail", (RefObject)radView);
			vClassAction = new ClassBuilder(nameService.getActionClassName(iu, radView),
				nameService.getProjectName(ntoolContext), ntoolContext.getRelativeJavaFolder(), ntoolContext);
			construct(vClassAction, "generateFormViewClassAction", (RefObject)radView);
			this.getNTLTContext().getListener().generationStepFinished();
		}	else if (radView instanceof ListView)	{
			_genFields = getModelService().createFields((ListView)radView);
			vClassForm = new ClassBuilder(formClassName,
				nameService.getProjectName(ntoolContext), ntoolContext.getRelativeJavaFolder(), ntoolContext);
			// For list views, the action class also gets copyResultsToList from
			// generateListViewClassAction. That method reads the _genFields set just above.
			construct(vClassForm, "generateClassFormForList", radView);
			vClassAction = new ClassBuilder(nameService.getActionClassName(iu, radView),
				nameService.getProjectName(ntoolContext), ntoolContext.getRelativeJavaFolder(), ntoolContext);
			construct(vClassAction, "generateListViewClassAction", radView);
			this.getNTLTContext().getListener().generationStepFinished();
		}

		// The triggers of the view's trigger displays form the list that is turned into action
		// mappings for the view's action and form classes.
		List ibs = ModelUtil.getGeneratedEntities(ModelUtil.getDataViewTriggerDisplays((DataView)radView), getNTLTContext().getGenerationLevel());
		EList jTs;
		jTs = new EListImpl();
		for (int k = 0; k < ibs.size(); k++)
		{
			jTs.add(((TriggerDisplay)ibs.get(k)).getTrigger());
		}
		GeneratorUtils.handleActionMappings(jTs, actionMapping,
										 nameService.getActionClassName(iu,radView),
										 formClassName,
										 _packageName,
										 radView,
										 _iu,
										 getNameService(), getNTLTContext().getGenerationLevel());
	}

	List referencedMenuViews = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getReferencedMenuViews(), getNTLTContext().getGenerationLevel());

	// The Views JSP name ends in "Views", which matches the content path that generateJSPForIu
	// writes into the template.
	String jspName_E = _embeddingJSPName + "Views";
	TextBuilder viewsText= new TextBuilder(nameService.getJSPPath(ntoolContext), jspName_E, this._jspSuffix, ntoolContext);
	// The builder gets HTML comment delimiters, for comment text inside a JSP.
	viewsText.setBeginCommentDelimiter("<!-- ");
	viewsText.setEndCommentDelimiter("-->");
	construct( viewsText,	 "generateJSPForViews", (RefObject)iu);

	String embeddingFileName = _embeddingJSPName;
	TextBuilder embeddingJsp = new TextBuilder(nameService.getJSPPath(ntoolContext), embeddingFileName, this._jspSuffix, ntoolContext);
	embeddingJsp.setBeginCommentDelimiter("<!-- ");
	embeddingJsp.setEndCommentDelimiter("-->");
	// The array is stored before construct builds the embedding JSP.
	this._textBuilderArray = textBuilderArray;
	construct(embeddingJsp, "generateJSPForIu", (RefObject)iu);

	List triggers;
	TriggerNode triggerNode;
	triggers = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getTriggerNodes(), getNTLTContext().getGenerationLevel());
	EList triggerList;
	triggerList = new EListImpl();
	for (i=0; i <triggers.size(); i++)
	{
		triggerNode = (TriggerNode)triggers.get(i);
		triggerList.add(((TriggerNode)triggerNode).getTrigger());
	}
	// Unit-level mappings are added only when the unit has trigger nodes. They use the unit's own
	// action class and no form name.
	if (triggers.size() > 0)
	{
		GeneratorUtils.handleActionMappings(triggerList, actionMapping,
										 nameService.getActionClassName(iu),
										 null,
										 _packageName,
										 _iu,
										 _iu,
										 getNameService(),
										getNTLTContext().getGenerationLevel());
	}

}
/**
 * Builds a unit-level Action class whose perform dispatches on the unit's trigger nodes, through
 * the private generateMethodPerform(MethodBuilder, InteractionUnit).
 */
public void generateClassAction(	ClassBuilder classAction,	InteractionUnit iu)	{
	String className = classAction.getName();

	classAction.setPackage(_packageName);
	GeneratorUtils.generateStrutsImports(classAction);
	classAction.setDeclaration("public class " + className + " extends " + STRUTS_ACTION + " ");

	MethodBuilder method = new MethodBuilder();
	generateMethodPerform(method, iu);
	classAction.addMethod(method);
}
/**
 * For each business logic unit of the interaction unit, this method creates a new JavaBean
 * generator, visits the unit with it and reports a finished step. It then registers action
 * mappings for the unit's exit states plus its error state, under the business unit's action class
 * name.
 */
protected void propagateVisit(InteractionUnit iu) throws JefException {
	Generator javaBeanGenerator;
	BusinessLogicUnit businessLogicUnit;

	List dataViews = ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getDataViews(), getNTLTContext().getGenerationLevel());
	// Business logic units are filtered with the literal level 1, not the context's generation
	// level that applies to the views and exit states.
	List businessLogicUnits = ModelUtil.getGeneratedEntities(((FlowEntityTypeGen)iu).getBusinessLogicUnits(), 1);

	for  (int k = 0; k < businessLogicUnits.size() ; k++)		{
		javaBeanGenerator = getGeneratorCenter().createJavaBeanGenerator(getNTLTContext());
		businessLogicUnit = (BusinessLogicUnit)businessLogicUnits.get(k);
		javaBeanGenerator.visit(businessLogicUnit);
		this.getNTLTContext().getListener().generationStepFinished();

		TextSectionBuilder actionMapping = getNTLTContext().getActionMappings();
		EList triggerList;

		triggerList = ModelUtil.getGeneratedEntities(((BusinessLogicUnitGen)businessLogicUnit).getExitStates(), getNTLTContext().getGenerationLevel());

		((List)triggerList).add(((BusinessLogicUnitGen)businessLogicUnit).getErrorState());

		GeneratorUtils.handleActionMappings(triggerList, actionMapping,
				getNameService().getActionClassName(businessLogicUnit),
				null, _packageName, businessLogicUnit, _iu, getNameService(), getNTLTContext().getGenerationLevel());

	}

}
/**
 * Returns the markup that closes and reopens a table row before a display, or "". A first display
 * gets "". A field or label always starts a new row. A trigger after a trigger stays on the row
 * only when both have the same display type. A trigger after a field breaks when it is past the
 * last field. Otherwise it breaks only when the next display is a trigger of its type. For
 * example, field, submit, submit breaks before the first submit only.
 */
protected String calculateTableRowBreaks(RADDisplay previousJD, RADDisplay jd, RADDisplay nextJD, boolean isLastGenerableElement){

	if (previousJD == null)
		return "";

	if (jd instanceof FieldDisplay  || jd instanceof RADLabel)	{
		return "  </tr><tr>";
	}
	if (previousJD instanceof TriggerDisplay)
		if (((TriggerDisplay)previousJD).getValueDisplayType() ==	((TriggerDisplay)jd).getValueDisplayType())
			return "";
		else
			return "  </tr><tr>";

	if (previousJD instanceof FieldDisplay  || previousJD instanceof RADLabel) {
		if (isLastGenerableElement)
			return "  </tr><tr>";
		else if (nextJD == null)
			return "";

		if ((nextJD instanceof FieldDisplay  || nextJD instanceof RADLabel))
			return "";

		if	 (((TriggerDisplay) jd).getValueDisplayType() ==	((TriggerDisplay) nextJD).getValueDisplayType())
			return "  </tr><tr>";
		else
			return "";
	}

	return "";
}
/**
 * Returns the index of the last field display or label, or -1 when there is none. For example,
 * field, label, submit gives 1.
 */
protected int calculatePositionOfLastFieldDisplay(EList fields ){

	int lastFieldDisplayPosition = -1;
	RADDisplay fD = null;

	for (int j = 0; j < fields.size(); j++ )
	{
		fD = (RADDisplay)fields.get(j);
		if (fD instanceof FieldDisplay || fD instanceof RADLabel)
		{
			lastFieldDisplayPosition = j;
		}
	}

	return lastFieldDisplayPosition;
}
/**
 * Returns the descriptor's initial value as text, or null when the descriptor is null, has no
 * value or is of another kind. A numeric descriptor whose core type is named "Integer" goes
 * through intValue, so a stored 7.9 is written as "7". Other numeric values use their own
 * toString.
 */
protected String getInitialValue(FieldDescriptor fieldDescriptor) {

String initialValue = null;

		 if (fieldDescriptor instanceof AlphanumFieldDescriptor) {
							initialValue = ((AlphanumFieldDescriptor)fieldDescriptor).getInitialValue();
		 }
		 if ((fieldDescriptor instanceof DateFieldDescriptor)
				&& (((DateFieldDescriptor)fieldDescriptor).getInitialValue() != null))
			initialValue = new String(((DateFieldDescriptor)fieldDescriptor).getInitialValue());
		if ((fieldDescriptor instanceof NumFieldDescriptor)
				&& (((NumFieldDescriptor)fieldDescriptor).getInitialValue() != null)){
			if (((RADEntityGen)((FieldDescriptorGen) fieldDescriptor).getCoreTypeDescriptor()).getName().equals("Integer") ) {
				int i = ((NumFieldDescriptor)fieldDescriptor).getInitialValue().intValue();
				Integer integer = new Integer(i);
				initialValue = integer.toString();
				}
			else	{
				initialValue = ((NumFieldDescriptor)fieldDescriptor).getInitialValue().toString();
			}
		}
		if ((fieldDescriptor instanceof TimeFieldDescriptor)
				&& (((TimeFieldDescriptor)fieldDescriptor).getInitialValue() != null))
			initialValue = new String(((TimeFieldDescriptor)fieldDescriptor).getInitialValue());
		if ((fieldDescriptor instanceof TimestampDescriptor)
				&& (((TimestampDescriptor)fieldDescriptor).getInitialValue() != null))
			initialValue = new String(((TimestampDescriptor)fieldDescriptor).getInitialValue());
		if ((fieldDescriptor instanceof BooleanFieldDescriptor)
				&& (((BooleanFieldDescriptor)fieldDescriptor).getInitialValue() != null))
 			initialValue = ((BooleanFieldDescriptor)fieldDescriptor).getInitialValue().toString();
		return initialValue;
}
/**
 * Registers a global forward for the trigger's target and writes a link labelled by the resource
 * key. An interaction unit maps to "<jspName>.jsp". Any other target is treated as a business
 * logic unit and maps to "<actionClassName>.do". Reusing a forward name replaces its entry in the
 * shared Hashtable.
 */
protected void handleLinkForward(Trigger trigger, TextBuilder jspView,  String resourceKey)	{
	Hashtable globalForwards = getNTLTContext().getGlobalForwardsList();
	FlowOccurrence forwardElement = FlowUtil.getForwardElement	(_iu,	trigger, false, getNTLTContext().getGenerationLevel());
	if (forwardElement != null)	{
		if (forwardElement instanceof InteractionUnit)		{
			String resourceSubKey = getNameService().getJSPName((InteractionUnit)forwardElement);
			globalForwards.put(resourceSubKey, resourceSubKey + ".jsp");
			jspView.__("	<html:link styleClass=\"PageLink\" forward=\"" + resourceSubKey +"\"" + " target=\"_top\">");
		}
		else	{
			String resourceSubKey = getNameService().getActionClassName((BusinessLogicUnit)forwardElement);
			globalForwards.put(resourceSubKey, resourceSubKey + ".do");
			jspView.__("	<html:link styleClass=\"PageLink\" forward=\"" + resourceSubKey +"\"" + " target=\"_top\">");
		}
	}
	jspView.__  ("		<bean:message key=\"" + resourceKey +"\"/>");
	jspView.__  ("	</html:link>");
}
/**
 * The array alternates tag-library file and prefix. GeneratorUtils.generateStrutsDeclarations
 * receives it, and the generated JSPs use the bean, html, logic and template prefixes.
 */
protected String[] getTagLibs() {
	return new String[] {
		"struts-bean.tld",
		"bean",
		"struts-html.tld",
		"html",
		"struts-logic.tld",
		"logic",
		"struts-template.tld",
		"template"
		};
}
	/**
	 * Emits a try block that parses one part of a date or time field, for example _birthMonth, as
	 * an Integer. It adds errors.value_error with "<caption> <part>" when the value lies outside
	 * [min, max]. A missing or non-numeric part throws inside the generated try and is skipped by
	 * its catch.
	 */
	private void addValueCheck(Field field, MethodBuilder method2, FieldDisplay jdisplay, String type, int min, int max) {
	String fName = ("_" + GeneratorUtils.validVariable(((RADEntityGen)field).getName()));

	method2.__("try {");
	method2.__("Integer num = new Integer(" + fName + type + ");");
	method2.__("if ((num.intValue() > " + max + ") || (num.intValue() < " + min + "))");
	method2.__("errors.add(\"value\", new " + STRUTS_ACTION_ERROR + "(\"errors.value_error\", \"" + getNameService().getCaption(jdisplay) + " " + type + "\"));");
	method2.__("} catch (Exception exc) {");
	method2.__("}");
}
/**
 * Emits nothing for optional displays. For a required one, it emits a check that adds
 * errors.required with the caption when the getter returns null or an empty string.
 */
private void validateIsRequired(FieldDisplay jdisplay, MethodBuilder method2) {
	String varName;
	if (((FieldDisplayGen)jdisplay).isRequired()) {
		varName = GeneratorUtils.validVariable(((Field)(	(ViewFieldGen)((FieldDisplayGen)jdisplay).getViewField()).getField()).getName());
		method2.__("if ((get" + getNameService().getUpperName(varName) + "() == null) || get"
		+ getNameService().getUpperName(varName) + "().equals(\"\"))");
	method2.__("errors.add(\"required\", new " + STRUTS_ACTION_ERROR + "(\"errors.required\", \"" + getNameService().getCaption(jdisplay) + "\"));");
	}
}
/**
 * Writes a JSP declaration block with the row counter and the writeRowIndex and initTableIndex
 * helpers. It also declares the image, uri and email variables, but only when the list has a
 * display that uses them. Because they are declarations, they become fields of the compiled page,
 * which is why initTableIndex resets the counter for each table.
 */
protected void generateListViewInitializer(ListView listView, TextBuilder jspView) {
	boolean hasEMailDisplays  = checkEMailDisplaysInView(listView);
	boolean hasURLDisplays = checkURLDisplaysInView(listView);
	boolean hasEImageDisplays = checkEImageDisplaysInView(listView);
	String formClassName = getNameService().getFormClassName(_iu, listView);

	jspView.__("	<%! private int " + formClassName + "TableIndex = 0;");
	// For the form class CustomerForm, the first call returns id="rowId0"
	// onclick="selectCustomerFormRow(0)" and leaves CustomerFormTableIndex at 1.
	jspView.__("		private String write" + formClassName + "RowIndex() {Integer ret = new Integer(" + formClassName + "TableIndex++); return (\"id=\\\"rowId\"+ ret.toString() + \"\\\" onclick=\\\"select" + formClassName  + "Row(\" + ret.toString() + \")\\\"\");}");
	jspView.__("		private String init" + formClassName + "TableIndex() {" + formClassName + "TableIndex = 0; return(\"\");}");

	if (hasEImageDisplays) {
		jspView.__("		String " + formClassName + "image = null;");
	}
	if (hasURLDisplays) {
		jspView.__("		String " + formClassName + "uri = null;");
	}
	if (hasEMailDisplays) {
		jspView.__("		String " + formClassName + "email = null;");
	}
	jspView.__("	%>");
}
/**
 * On every render, this clears the selected-row and selected-index session attributes that the
 * list action's perform sets. It creates an empty Vector under the collection name when none
 * exists, so the iterate tag and the list widgets find a collection.
 */
protected void generateListViewDataInitializer(ListView listView, TextBuilder jspView) {
DataViewVariable dataViewVariable = ((DataViewGen)listView).getDataViewVariable();
	 String varName =  getNameService().getCollectionName(((DataViewGen)listView).getDataViewVariable());
	String var = GeneratorUtils.validVariable(((RADEntityGen)dataViewVariable).getName());
	jspView.__("	<%");
	jspView.__("		session.setAttribute(\"" + getNameService().getLowerName(var + "SelectedRow") + "\", null);");
	jspView.__("		session.setAttribute(\"" + getNameService().getLowerName(var + "SelectedIndex") + "\", null);");
	jspView.__("		if (session.getAttribute(\"" + varName + "\") == null) {");
	jspView.__("			session.setAttribute(\"" + varName + "\", new java.util.Vector());");
	jspView.__("		}");
	jspView.__("	%>");
}
/**
 * Written only for version > 1. It declares the image, ref and email variables that
 * generateWidget's cases need. It copies every session attribute into a map, and populates the
 * session form (or a new one) from that map with BeanUtils. The generated catch ignores any
 * exception from this step.
 */
protected void generateFormViewInitializer(FormView formView, TextBuilder jspGeneric) {
	if (getNTLTContext().getVersion() > 1)	{
	String formClassName = getNameService().getFormClassName(_iu, formView);

	jspGeneric.__("<!-- Initilazing Form View " + ((RADEntityGen)formView).getName() + " -->");
	jspGeneric.__("<%");

	if (checkEImageDisplaysInView(formView)) {
		jspGeneric.__("		String " + formClassName + "image = null;");
	}
	if (checkURLDisplaysInView(formView)) {
		jspGeneric.__("		String " + formClassName + "ref = null;");
	}
	if (checkEMailDisplaysInView(formView)) {
		jspGeneric.__("		String " + formClassName + "email = null;");
	}

	jspGeneric.__("		HashMap map = new HashMap();");
	jspGeneric.__("		Enumeration names = request.getSession().getAttributeNames();");
	jspGeneric.__("		while (names.hasMoreElements()) {");
	jspGeneric.__("			String name = (String) names.nextElement();");
	jspGeneric.__("			map.put(name, request.getSession().getAttribute(name));");
	jspGeneric.__("		}");
	jspGeneric.__("		try {");
	jspGeneric.__("			" + formClassName + " form = (" + formClassName + ")request.getSession().getAttribute(\"" + formClassName + "\");");
	jspGeneric.__("			if (form == null) { ");
	jspGeneric.__("				form = new " + formClassName + "();");
	jspGeneric.__("			}");
	jspGeneric.__("			BeanUtils.populate(form, map);");
	jspGeneric.__("			request.getSession().setAttribute(\"" + formClassName + "\", form);");
	jspGeneric.__("		} catch (Exception exc) {");
	jspGeneric.__("		}");
	jspGeneric.__("	%>");
	}
}
/**
 * Returns true at the first generated field display with value display type 11 (URL link). Labels
 * and triggers are ignored, and an empty view gives false.
 */
protected boolean checkURLDisplaysInView(DataView formView) {
	EList fields = ModelUtil.getGeneratedEntities(((DataViewGen)formView).getRADDisplays(), getNTLTContext().getGenerationLevel());
	RADDisplay field;

	for (int i = 0; i < fields.size(); i++)	{
		field = (RADDisplay)fields.get(i);
		if (field instanceof FieldDisplay)
		if (((FieldDisplay)field).getValueDisplayType() == 11)
			return true;
	}
	return false;
}
/**
 * Returns true at the first generated field display with value display type 10 (e-mail link). The
 * initializers use this to declare the email variable.
 */
protected boolean checkEMailDisplaysInView(DataView formView)	{
	EList fields = ModelUtil.getGeneratedEntities(((DataViewGen)formView).getRADDisplays(), getNTLTContext().getGenerationLevel());
	RADDisplay field;

	for (int i = 0; i < fields.size(); i++)	{
		field = (RADDisplay)fields.get(i);
		if (field instanceof FieldDisplay)
		if (((FieldDisplay)field).getValueDisplayType() == 10)
			return true;
	}
	return false;
}
/**
 * Returns true at the first generated field display with value display type 12 (image). The
 * initializers use this to declare the image variable.
 */
protected boolean checkEImageDisplaysInView(DataView formView) {
	EList fields = ModelUtil.getGeneratedEntities(((DataViewGen)formView).getRADDisplays(), getNTLTContext().getGenerationLevel());
	RADDisplay field;

	for (int i = 0; i < fields.size(); i++) {
		field = (RADDisplay) fields.get(i);
		if (field instanceof FieldDisplay)
		if (((FieldDisplay)field).getValueDisplayType() == 12)
			return true;
	}
	return false;
}
}
