/*
 * Generates the Struts configuration for one component: struts-config.xml, web.xml and
 * ApplicationResources.properties, plus menu JSPs and a logo page. doVisit creates the builders
 * and stores the form-beans, global-forwards and action-mappings sections, the resource builder
 * and an empty forwards table in the shared context. propogateVisit then runs the data source,
 * view, business-logic and menu generators, which append entries, message keys and forwards to
 * that shared state. Only then are the three files filled, each by a method whose name is passed
 * to construct, with web.xml first so that a forward it registers is in the table before
 * generateStrutsConfig writes the forwards and closes every section.
 */
package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.struts.Generator;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextSectionBuilder;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.FlowUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.ConstantField;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.ExternalRADMenuItem;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.ComponentEntryPointGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.FieldDisplayGen;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.FlowEntryReferenceGen;
import com.ibm.etools.rad.model.core.gen.MenuViewGen;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.gen.RADDisplayGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.RADSubMenuGen;
import com.ibm.etools.rad.model.core.gen.RADViewGen;
import com.ibm.etools.rad.model.core.gen.TriggerDisplayGen;
import com.ibm.etools.rad.model.core.gen.ViewFieldGen;
import com.ibm.etools.rdbschema.RDBConnection;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class NTLTConfigGenerator extends NTLTGenerator {

  /**
   * Component being generated; set by doVisit(RefObject) and read by the propagate, menu and link
   * methods to scope model queries and to prefix message keys.
   */
  protected RADComponent _ic;
  
  /**
   * Extension for every JSP builder made here; it is also appended after a "." to build JSP
   * forward paths, so "Order" gives "Order.jsp".
   */
  protected String _jspSuffix = "jsp";
  /**
   * Appended to an action class name to form its forward path, e.g. "OrderAction" becomes
   * "OrderAction.do", which the "*.do" servlet mapping in web.xml routes to the action servlet.
   */
  protected String _actionPathSuffix = ".do";

    public NTLTConfigGenerator(NTLTContext context) {
        super(context);
    }

    public String getDisplayName() {
    	return "Struts Configuration Generator"; //$NON-NLS-1$
    }
    
    /**
     * Visitor entry point: the target must be a RADComponent or the cast throws. It is recorded
     * both in _ic and in the context before the overload runs, because the generators started from
     * there read the component from either place. No result object is produced, so null is
     * returned.
     */
    protected Object doVisit(RefObject target) throws JefException {
        GeneratorUtils.setTraceFlag(true);
        _ic = (RADComponent)target;
        getNTLTContext().setInterfaceCluster((RADComponent)_ic);
        doVisit((RADComponent)_ic);
        return null;
    }
    
    /**
     * Sets up all shared builders before any child generator runs, because those generators find
     * them through the context; the files themselves are produced only at the end, after
     * propogateVisit has filled the sections.
     */
    protected void doVisit(RADComponent ic) throws JefException {

      String baseName;

      NTLTContext ctx = getNTLTContext();
      String xmlExtension = "xml";
      String javaExtension = "java";
      String propertiesExtension = "properties";
      
      // create struts-config.xml builder with form-beans and global forwards sections
      baseName = "struts-config";
      TextBuilder strutsConfigBuilder =
              new TextBuilder(
                  getNameService().getConfigPath(ctx),
                  baseName,
                  xmlExtension,
                  ctx);
              
      TextSectionBuilder formBeansBuilder =
                  new TextSectionBuilder("formBeans");
      // Each section gets only its opening tag here; the matching closing tag is appended in
      // generateStrutsConfig after every generator has added its entries.
      formBeansBuilder.__("<form-beans> ");
      // Sections are added in the order form-beans, global-forwards, action-mappings.
      strutsConfigBuilder.addSection(formBeansBuilder);
              
      TextSectionBuilder globalForwardsBuilder =
                  new TextSectionBuilder("globalForwards");
      globalForwardsBuilder.__("<global-forwards>");
      strutsConfigBuilder.addSection(globalForwardsBuilder);
      
      // create TextSectionBuilder for action mappings
      TextSectionBuilder actionMappingsBuilder =
                  new TextSectionBuilder("actionMappings");
      actionMappingsBuilder.__("<action-mappings>");
      strutsConfigBuilder.addSection(actionMappingsBuilder);
      
      // create ApplicationResources.properties builder
      baseName = "ApplicationResources";
      TextBuilder strutsResourcesBuilder =
              new TextBuilder(
                  getNameService().getJavaPath(ctx),
                  baseName,
                  propertiesExtension,
                  ctx);

      // Publishing the builders in the context lets the access bean, data object, view and bean
      // generators, all created with this same context, append to the same sections and resource
      // file.
      ctx.setFormBeans(formBeansBuilder);
      ctx.setActionMappings(actionMappingsBuilder);
      ctx.setGlobalForwards(globalForwardsBuilder);
      ctx.setStrutsResources(strutsResourcesBuilder);
      // A fresh table for each run: keys are forward names, values are paths. Because put replaces
      // an existing key, a name registered twice still yields a single forward element.
      ctx.setGlobalForwardsList(new Hashtable());
      // Default messages are written before any generator adds its own keys, so they come first in
      // the properties file.
      strutsResourcesBuilder.__("listViewSelectMessage=Click on a row to select it");
      strutsResourcesBuilder.__("Yes=Yes");
      strutsResourcesBuilder.__("No=No");
      strutsResourcesBuilder.__("DateFormat=yyyy-mm-dd");
      strutsResourcesBuilder.__("TimeFormat=hh:mm:ss");
      strutsResourcesBuilder.__("TimestampFormat=yyyy-mm-dd hh:mm:ss.fffffffff");
      strutsResourcesBuilder.__("requiredFieldsDescriptionMessage=* - required");
      strutsResourcesBuilder.__("errors.footer=</ul><hr>");
      strutsResourcesBuilder.__("errors.header=<h3><font color=\"red\">Validation Error</font></h3>You must correct the following error(s) before proceeding:<ul>");
      strutsResourcesBuilder.__("errors.required=<li>Missing required field {0}</li>");
      strutsResourcesBuilder.__("errors.type_mismatch=<li>Value Type Mismatch in Field {0}</li>");
      strutsResourcesBuilder.__("errors.value_error=<li>The field's value is illegal {0}</li>");
      strutsResourcesBuilder.__("errors.miss_error=<li>The field's value is not complete {0}</li>");
      // Must follow the context setup above, since every generator started from here writes
      // through it, and must precede the construct calls so that all entries exist when the
      // sections are closed.
      propogateVisit(actionMappingsBuilder);
      // The web.xml builder goes in the same configuration path as struts-config.xml.
      TextBuilder builder =
              new TextBuilder(
                  getNameService().getConfigPath(ctx),
                  "web",
                  xmlExtension,
                  ctx );
              
      // web.xml is filled first: for a business-logic entry point generateWebXml registers a
      // global forward, and that forward has to be in the table when generateStrutsConfig
      // enumerates it on the next line.
      construct(builder, "generateWebXml", ic);
      construct(strutsConfigBuilder, "generateStrutsConfig", ic);
      // Resources are filled last because generateStrutsResource clears the resource builder from
      // the context, and the two calls before it may still need it.
      construct(strutsResourcesBuilder, "generateStrutsResource", ic);
    }
    /**
     * Writes a vertical submenu below a parent entry. Each nesting level adds four &nbsp; to the
     * indent, so a second-level item is indented by eight. A submenu with an empty or null caption
     * gets no bold heading, but its entries are still written.
     */
    private void generateRecursiveVerticalMenu(TextBuilder builder, 
                                                RADSubMenu menu,
                                                MenuView view,
                                                String indent) {
      TextBuilder strutsResources = getNTLTContext().getStrutsResources();
      // Only entries selected for the current generation level are written; a submenu whose
      // entries are all filtered out writes nothing below its caption.
      List entries = ModelUtil.getGeneratedEntities(
      		((RADSubMenuGen) menu).getRADMenuEntry(),
          getNTLTContext().getGenerationLevel());
      for (int i=0; i<entries.size();i++) {
        RADMenuEntry entry = (RADMenuEntry)entries.get(i);
        // The external check comes before the RADMenuItem check, so an entry that matches both
        // types gets an external link, not a trigger link.
        if(entry instanceof ExternalRADMenuItem) {
          generateLinkForExternalMenuItem(builder,
                                          (ExternalRADMenuItem)entry,
                                          view,
                                          indent);
          builder.__("<br/>");
        }
        else if(entry instanceof RADMenuItem) {
          generateLinkForMenuItem(builder, (RADMenuItem)entry, view, indent);
          builder.__("<br/>");
        }
        else if(entry instanceof RADSubMenu) {
          String caption = getNameService().getCaption((RADSubMenu)entry);
          if( caption!=null && !caption.equals("")) {
            builder.__(indent+"<b>"+caption+"</b><br/>");
          }
          generateRecursiveVerticalMenu(builder,
                                        (RADSubMenu)entry,
                                        view,
                                        indent+"&nbsp;&nbsp;&nbsp;&nbsp;");
        }
      }
    }
    
    /**
     * Writes the opening html, head and body tags of a menu page. The stylesheet link is added
     * only when a stylesheet name is set and not empty, and its href is relative, under "theme/".
     */
    protected void generateMenuHeader(TextBuilder builder) {
          builder.__("<html:html locale=\"true\" xhtml=\"true\">");
          builder.__("<head>");
          builder.__("<%@ page ");
          builder.__("\tlanguage=\"java\"");
          builder.__("\tcontentType=\"text/html\"");
          builder.__("%>");
          builder.__("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
          if(getNTLTContext().getStyleSheetName()!=null &&
             !getNTLTContext().getStyleSheetName().equals("")) {
            builder.__("<link type=\"text/css\" rel=\"stylesheet\" href=\"theme/"+
                       getNTLTContext().getStyleSheetName()+
                       "\"/>");
          }
          builder.__("<title>Page</title>");
          builder.__("</head>");
          builder.__("<body>");
    }
    /**
     * The image path is "theme/" plus the logo name; the ic argument is not used. propogateVisit
     * only constructs this page when a logo name is set.
     */
    public void generateLogoHtml(TextBuilder builder, RADComponent ic) {
          builder.__("<img src=\"theme/"+
                     getNTLTContext().getLogoName()+
                     "\"/>");
    }
    
    /**
     * Writes a vertical menu JSP: tag library declarations, the view label and then the menu
     * caption as h2 headings when they are not empty, then one line per entry. Top-level items get
     * no indent and a top-level submenu starts at four &nbsp;, so its own items are indented by
     * four and the next level by eight.
     */
    public void generateJSPForVerticalMenu(TextBuilder builder, MenuView view) {
          GeneratorUtils.generateStrutsDeclarations(builder, getTagLibs());
      String indent = "";
      String caption;
          if(view.getLabel()!=null && !view.getLabel().equals("")) {
      	builder.__("\t<h2>"+view.getLabel()+"</h2>"); //$NON-NLS-1$ //$NON-NLS-2$
          }
          RADSubMenu menu = ((MenuViewGen)view).getMenu();
          caption = getNameService().getCaption(menu);
          if(caption!=null && !caption.equals("")) {
      	builder.__("\t<h2>"+caption+"</h2>"); //$NON-NLS-1$ //$NON-NLS-2$
          }
          List entries = ModelUtil.getGeneratedEntities(
          		((RADSubMenuGen) menu).getRADMenuEntry(),
          	getNTLTContext().getGenerationLevel());
          // When the filter leaves no entries, only the declarations and headings are written; the
          // page still ends with a blank line.
          if(!(entries.size()<=0)) {
            builder.__("<br/>");
            for(int i=0; i<entries.size(); i++) {
              RADMenuEntry entry = (RADMenuEntry)entries.get(i);
              if(entry instanceof ExternalRADMenuItem) {
                generateLinkForExternalMenuItem(builder,
                                                (ExternalRADMenuItem)entry,
                                                view, 
                                                new String());
                builder.__("<br/>");
              }
              else if(entry instanceof RADMenuItem) {
                generateLinkForMenuItem(builder,
                                        (RADMenuItem)entry,
                                        view,
                                        new String());
                builder.__("<br/>");
              }
              else if(entry instanceof RADSubMenu) {
                caption = getNameService().getCaption((RADSubMenu)entry);
                if(caption!=null && !caption.equals("")) {
                  builder.__("<b>"+caption+"</b><br/>");
                }
                generateRecursiveVerticalMenu(builder,
                                              (RADSubMenu)entry,
                                              view,
                                              new String("&nbsp;&nbsp;&nbsp;&nbsp;"));
              }
            }
          }
          builder.__("");
    }
    
    /**
     * Writes a horizontal menu JSP as a one-row table with one top-aligned cell per leaf item.
     * Nested submenus are flattened first, so a menu [A, Sub[B, C]] gives three cells A, B, C side
     * by side, and submenu captions do not appear.
     */
    public void generateJSPForHorizontalMenu(TextBuilder builder, MenuView view) {
      GeneratorUtils.generateStrutsDeclarations(builder, getTagLibs());
      String indent = "";
      String caption;
          if(view.getLabel()!=null && !view.getLabel().equals("")) {
      	builder.__("\t<h2>"+view.getLabel()+"</h2>"); //$NON-NLS-1$ //$NON-NLS-2$
          }
          RADSubMenu menu = ((MenuViewGen)view).getMenu();
          caption = getNameService().getCaption(menu);
          if(caption!=null && !caption.equals("")) {
      	builder.__("\t<h2>"+caption+"</h2>"); //$NON-NLS-1$ //$NON-NLS-2$
          }
          
      // get a list of all leaf menu items
      List entries = getAllLeafMenuItems((RADMenuEntry)menu);
      // An empty flattened list writes no table at all, just the headings and a trailing blank
      // line.
      if (!(entries.size()<=0)) {
        builder.__("<table border=\"0\">");
        builder.__("<tr>");
        for (int i=0; i<entries.size(); i++) {
            builder.__("<td valign=\"top\">");
          RADMenuEntry entry = (RADMenuEntry)entries.get(i);
          if(entry instanceof ExternalRADMenuItem) {
            generateLinkForExternalMenuItem(builder,
                                            (ExternalRADMenuItem)entry,
                                            view,
                                            new String());
    		  }
          else if(entry instanceof RADMenuItem) {
              generateLinkForMenuItem(builder,
                                      (RADMenuItem)entry,
                                      view, 
                                      new String());
          }
          else if(entry instanceof RADSubMenu) {
              generateRecursiveSubMenu(builder, (RADSubMenu)entry, view);
          }
          builder.__("</td>");
        }
        builder.__("</tr>");
        builder.__("</table>");
      }
      builder.__("");
      
    }
    
    /**
     * Writes a link whose target comes from the item's view field rather than from a flow. The
     * message key comes from getClassName applied to the component, view and item names joined
     * together; for names "Shop", "Main" and "Help" the input is "ShopMainHelp". The key and the
     * item caption are added to the resource file before the link is written.
     */
    private void generateLinkForExternalMenuItem(TextBuilder builder,
                                                  ExternalRADMenuItem item,
                                                  MenuView view, 
                                                  String indent) {
          TextBuilder strutsResources = getNTLTContext().getStrutsResources();

          String classname = getNameService().getClassName(
              ((RADEntityGen)_ic).getName() + ((RADEntityGen)view).getName() + ((RADEntityGen)item).getName());
          // add new key-message pair
          strutsResources.__(classname + "=" + getNameService().getCaption(item));
          
          ViewFieldGen fieldDisplay = ((FieldDisplayGen)item).getViewField();
          
    		  // A constant field's expression text is written as the href just as it stands.
    		  if(((ViewFieldGen)fieldDisplay).getField() instanceof ConstantField) {
    		    ConstantField field = (ConstantField)((ViewFieldGen)fieldDisplay).getField();
            builder.__(indent+"\t           <html:link styleClass=\"PageLink\" href=\""+((RADExpressionGen)field).getExpression()+"\">");
            builder.__("\t\t\t\t\t<bean:message key=\""+classname+"\"/>");
            builder.__("\t           </html:link>");
    		  }
    		  else if( ( ((ViewFieldGen)fieldDisplay).getField() instanceof Field ) &&
    		           ( ((ViewFieldGen)fieldDisplay).getField() instanceof TransientField) ) {
    		    TransientField field = (TransientField)((ViewFieldGen)fieldDisplay).getField();

              builder.__("         <% String ref = (String)request.getSession().getAttribute(\""+GeneratorUtils.validVariable(((RADEntityGen)field).getName())+"\");");
              builder.__(indent+"\t           <html:link styleClass=\"PageLink\" href=\"<%=ref%>\">");
              builder.__("\t\t\t\t\t<bean:message key=\""+classname+"\"/>");
              builder.__("\t           </html:link>");
    		  }
    }
    
    /**
     * Writes a submenu as a nested table: a caption row when the caption is not empty, then one
     * row per entry with an empty first cell and the content in a second cell. A nested submenu
     * recurses, so its table is placed inside that cell. The table element is written even when
     * there are no entries.
     */
    private void generateRecursiveSubMenu(TextBuilder builder, 
                                           RADSubMenu menu,
                                           MenuView view) {
      builder.__("<table border=\"0\">");
      String caption = getNameService().getCaption(menu);
      if(caption!=null && !caption.equals("")) {
        builder.__("<tr>");
        builder.__("<td>");
        builder.__("\t<b>"+caption+"</b>");
        builder.__("</td>");
        builder.__("</tr>");
      }

      // get a list of the entries for the submenu
      List entries = ModelUtil.getGeneratedEntities(
      		((RADSubMenuGen) menu).getRADMenuEntry(),
          getNTLTContext().getGenerationLevel());
      if (!(entries.size()<=0)) {
        for (int i=0; i<entries.size(); i++) {
          builder.__("<tr>");
          builder.__("<td>");
          builder.__("</td>");
          builder.__("<td valign=\"top\">");
          RADMenuEntry entry = (RADMenuEntry)entries.get(i);
          if(entry instanceof ExternalRADMenuItem) {
            generateLinkForExternalMenuItem(builder,
                                            (ExternalRADMenuItem)entry,
                                            view, 
                                            new String());
    		  }
          else if(entry instanceof RADMenuItem) {
              generateLinkForMenuItem(builder,
                                      (RADMenuItem)entry,
                                      view, 
                                      new String());
          }
          else if(entry instanceof RADSubMenu) {
              generateRecursiveSubMenu(builder,
                                       (RADSubMenu)entry,
                                       view);
          }
          builder.__("</td>");
          builder.__("</tr>");
        }
      }
      builder.__("</table>");
    }
    
    /**
     * The page only forwards to the global forward named after the builder's base name.
     * generateWebXml uses the action class name as that base name and registers a forward under
     * the same name, so the welcome page hands the request straight to the action.
     */
    public void createFirstJSP(TextBuilder builder, RADComponent ic) {
      GeneratorUtils.generateStrutsDeclarations(builder, getTagLibs());
      builder.__("<logic:forward name=\""+builder.getBaseName()+"\"/>");
    }

  /**
   * top_ lines are placed before the sections, so the XML declaration, DOCTYPE and opening root
   * tag precede form-beans; the root is closed by the bottom_ call in generateStrutsConfig.
   */
  protected void generateStrutsConfigTopSection( TextBuilder builder )
  {
    builder.top_("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
    builder.top_("");
    builder.top_("     <!DOCTYPE struts-config PUBLIC");
    builder.top_("       \"-//Apache Software Foundation//DTD Struts Configuration 1.0//EN\"");
    builder.top_("        \"http://jakarta.apache.org/struts/dtds/struts-config_1_0.dtd \">");
    builder.top_("");
    builder.top_("<!--**************************************************************-->");
    builder.top_("<!--                                                              -->");
    builder.top_("<!-- This code is generated automatically by IBM WebSphere Studio -->");
    builder.top_("<!--                                                              -->");
    builder.top_("<!--**************************************************************-->");
    builder.top_("<struts-config>\t\t");
  }


    /**
     * Closes the sections that doVisit opened and writes one forward element per table entry, e.g.
     * key "OrderAction" with value "OrderAction.do". It has to run after every generator and after
     * generateWebXml, because entries added later would land after the closing tags or be missing.
     */
    public void generateStrutsConfig(TextBuilder builder, RADComponent ic) {
      TextSectionBuilder formBeansBuilder = getNTLTContext().getFormBeans();
      TextSectionBuilder actionMappingsBuilder = getNTLTContext().getActionMappings();
      TextSectionBuilder globalForwardsBuilder = getNTLTContext().getGlobalForwards();
      formBeansBuilder.__("</form-beans> ");
      actionMappingsBuilder.__("</action-mappings>");
      Hashtable list = getNTLTContext().getGlobalForwardsList();
      // Hashtable enumeration order is unspecified, so the order of forward elements can differ
      // between runs.
      Enumeration e = list.keys();
      while(e.hasMoreElements()){
        String name = (String)e.nextElement();
        String path = (String)list.get(name);
        globalForwardsBuilder.__("    <forward name=\""+name+"\" path=\""+path+"\"/>");
      }
      globalForwardsBuilder.__("</global-forwards>");
      // the top section goes before the sections, the closing tag after them
      generateStrutsConfigTopSection( builder );
      builder.bottom_("</struts-config>");
      // The builder's own body is just a blank line; the content comes from the top lines, the
      // sections and the bottom line.
      builder.__("");
    }
  
    /**
     * Adds the last message, then clears the resource builder from the context; anything that adds
     * keys through the context has to run before this.
     */
    public void generateStrutsResource(TextBuilder builder, RADComponent ic) {
      builder.__("Error.sql.notRead=<font color=\"red\">Database Access Error</font> The requested record does not exist");
      // end of the resource generation
      getNTLTContext().setStrutsResources(null);
    }
  

      /**
       * Writes the whole web.xml: a database initialization servlet for each data source that has
       * a domain mapping, the Struts action servlet and its "*.do" mapping, a welcome file derived
       * from the component's default entry point, and error pages.
       */
      public void generateWebXml(TextBuilder builder, RADComponent ic) {

          builder.__("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
          builder.__("<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN\" \"http://java.sun.com/j2ee/dtds/web-app_2_2.dtd\">");
          builder.__("<!--**************************************************************-->");
          builder.__("<!--                                                              -->");
          builder.__("<!-- This code is generated automatically by IBM WebSphere Studio -->");
          builder.__("<!--                                                              -->");
          builder.__("<!--**************************************************************-->");
          builder.__("<web-app id=\"WebApp\">");
          builder.__("\t<display-name>"+getNameService().getProjectName(getNTLTContext())+"</display-name>");

          // generate database initialization servlet configurations
          List datasources = ModelUtil.getGeneratedEntities(
          		((RADProjectGen) getNTLTContext().getRADProject()).getDataSources(),
            getNTLTContext().getGenerationLevel());
          // Data sources without a domain mapping are skipped and get no servlet.
          for(int i=0; i<datasources.size(); i++) {
            DataSource ds = (DataSource)datasources.get(i);
            DataDomainMapping mapping = ((DataSourceGen)ds).getDataDomainMapping();
            if(mapping!=null) {
              // The mapping is cast to RDBDomainMapping, so any other mapping type throws here.
              List databases = ((RDBDomainMapping)mapping).getRDBDatabase().getConnection();
              // Only the first connection is used; a database with no connections throws
              // IndexOutOfBoundsException.
              RDBConnection connection = (RDBConnection)databases.get(0);
              String packageName = getNameService().getPackageName(getNTLTContext());
              builder.__("<!-- Database Initialization Servlet Configuration -->");
              builder.__("\t<servlet>");
              builder.__("\t\t<servlet-name>"+getNameService().getDataAccessBeanClassName(ds)+"</servlet-name>");
              builder.__("\t\t<servlet-class>"+packageName+".CommonDataAccessBean</servlet-class>");
              builder.__("\t\t<init-param>");
              builder.__("\t\t\t<param-name>datasource</param-name>");
              builder.__("\t\t\t<param-value>"+((RADEntityGen) ds).getName()+"</param-value>");
              builder.__("\t\t</init-param>");
              // The userid and password parameters are written only when their values are non-null
              // and not empty, while database and driver are always written.
              if(connection.getUserid()!=null && !connection.getUserid().equals("")) {
                  builder.__("\t\t<init-param>");
                  builder.__("\t\t\t<param-name>userid</param-name>");
                  builder.__("\t\t\t<param-value>"+connection.getUserid()+"</param-value>");
                  builder.__("\t\t</init-param>");     
              }
              if(connection.getPassword()!=null && !connection.getPassword().equals("")) {
                  builder.__("\t\t<init-param>");
                  builder.__("\t\t\t<param-name>password</param-name>");
                  builder.__("\t\t\t<param-value>"+connection.getPassword()+"</param-value>");
                  builder.__("\t\t</init-param>");      
              }
              builder.__("\t\t<init-param>");
              builder.__("\t\t\t<param-name>database</param-name>");
              builder.__("\t\t\t<param-value>"+connection.getUrl()+"</param-value>");
              builder.__("\t\t</init-param>");
              builder.__("\t\t<init-param>");
              builder.__("\t\t\t<param-name>driver</param-name>");
              builder.__("\t\t\t<param-value>"+connection.getDriver()+"</param-value>");
              builder.__("\t\t</init-param>");
              builder.__("\t\t<load-on-startup>1</load-on-startup>");
              builder.__("\t</servlet>");
            }
          }// end for

          // generate action servlet configuration
          builder.__("\t<servlet>");
          builder.__("\t\t<servlet-name>action</servlet-name>");
          builder.__("\t\t<display-name>ActionServlet</display-name>");
          builder.__("\t\t<servlet-class>org.apache.struts.action.ActionServlet</servlet-class>");
          builder.__("\t\t<init-param>");
          builder.__("\t\t\t<param-name>application</param-name>");
          builder.__("\t\t\t<param-value>ApplicationResources</param-value>");
          builder.__("\t\t</init-param>");
          builder.__("\t\t<init-param>");
          builder.__("\t\t\t<param-name>config</param-name>");
          builder.__("\t\t\t<param-value>/WEB-INF/struts-config.xml</param-value>");
          builder.__("\t\t</init-param>");
          builder.__("\t\t<init-param>");
          builder.__("\t\t\t<param-name>debug</param-name>");
          builder.__("\t\t\t<param-value>2</param-value>");
          builder.__("\t\t</init-param>");
          builder.__("\t\t<init-param>");
          builder.__("\t\t\t<param-name>detail</param-name>");
          builder.__("\t\t\t<param-value>2</param-value>");
          builder.__("\t\t</init-param>");
          builder.__("\t\t<init-param>");
          builder.__("\t\t\t<param-name>validate</param-name>");
          builder.__("\t\t\t<param-value>true</param-value>");
          builder.__("\t\t</init-param>");
          builder.__("\t\t<load-on-startup>1</load-on-startup>");
          builder.__("\t</servlet>");
          builder.__("");
          builder.__("\t<!-- Action Servlet Mapping -->");
          builder.__("\t<servlet-mapping>");
          builder.__("\t\t<servlet-name>action</servlet-name>");
          builder.__("\t\t<url-pattern>*.do</url-pattern>");
          builder.__("\t</servlet-mapping>");

          // generate welcome file list
          FlowEntryReferenceGen entityRef = ((FlowEntryReferenceGen)((ComponentEntryPointGen)((RADComponentGen)ic).getDefault()).getFirstEntityReference());
          FlowOccurrence occur = entityRef.getFlowOccurrence();
          builder.__("\t<welcome-file-list>");
          if(occur instanceof InteractionUnit) {
              InteractionUnit iu = (InteractionUnit)occur;
              builder.__("\t\t<welcome-file>"+getNameService().getJSPName(iu)+".jsp</welcome-file>");
          }
          else if(occur instanceof BusinessLogicUnit) {
            BusinessLogicUnit blu = (BusinessLogicUnit)occur;
            String actionClass = getNameService().getActionClassName(blu);
            builder.__("\t\t<welcome-file>"+actionClass+".jsp</welcome-file>");
            // need to create this JSP
            TextBuilder jspBuilder =
              new TextBuilder(
                getNameService().getJSPPath(getNTLTContext()),
                actionClass,
                _jspSuffix,
                getNTLTContext());
            
            jspBuilder.setBeginCommentDelimiter("<!-- ");
            jspBuilder.setEndCommentDelimiter("-->");
            // A failure to build the forwarding JSP is logged and recorded in the generation
            // result, but web.xml generation goes on and the forward is still registered.
            try{
              construct(jspBuilder, "createFirstJSP", _ic);
            }
            catch(JefException e) {
              String msg = SCGPlugin.getResourceString("CodeGen_ERROR_0054", //$NON-NLS-1$
                                                 "generateWebXml", e.toString()); //$NON-NLS-1$
              SCGPlugin.getInstance().logError(msg, e);
              getVisitorContext().getGenResult().setGenerationResult(2,
                SCGPlugin.getResourceString("CodeGen_ERROR_0004")); //$NON-NLS-1$
            }
            // register a global forward for the action:
            // the key is the action class name, the value is its action path
            Hashtable globalForwards = getNTLTContext().getGlobalForwardsList();
            String forwardPath = actionClass+".do";
            // The value matches what generateLinkForMenuItem stores for the same action,
            // "OrderAction" giving "OrderAction.do", so when a menu link already registered it the
            // put leaves it the same.
            globalForwards.put(actionClass, forwardPath);
          }
          builder.__("\t</welcome-file-list>");

          
          
          builder.__("");
          // Errors 404 and 500 and any uncaught java.lang.Exception all lead to /error.jsp.
          builder.__("\t<error-page>");
          builder.__("\t\t<error-code>404</error-code>");
          builder.__("\t\t<location>/error.jsp</location>");
          builder.__("\t</error-page>");

          builder.__("");
          builder.__("\t<error-page>");
          builder.__("\t\t<error-code>500</error-code>");
          builder.__("\t\t<location>/error.jsp</location>");
          builder.__("\t</error-page>");

          builder.__("");
          builder.__("\t<error-page>");
          builder.__("\t\t<exception-type>java.lang.Exception</exception-type>");
          builder.__("\t\t<location>/error.jsp</location>");
          builder.__("\t</error-page>");
          builder.__("");
          builder.__("</web-app>");
        
      }

    /**
     * Runs the child generators in order: data sources, interaction units, then business logic
     * units, whose action mappings go into the given section. After them come the menu pages and
     * finally the logo page.
     */
    public void propogateVisit( TextSectionBuilder builder ) throws JefException {
    	generateDataSourceFiles();
    	generateViewFiles();
    	generateLogicParts(builder);
      // generate menu related codes
      List aMenuViews = ModelUtil.getGeneratedEntities(
      		((FlowEntityTypeGen) _ic).getMenuView(),
        getNTLTContext().getGenerationLevel());
      for (int i=0; i<aMenuViews.size(); i++) {
              MenuView menuView = (MenuView)aMenuViews.get(i);
              String viewInstanceName = getNameService().getSubJSPName(menuView);
              // Empty menu views produce no page and do not count as a finished step.
              if ((ViewUtil.isMenuViewEmpty(menuView)) == false) {
                // The horizontal and vertical checks are separate, so one view can produce both
                // pages, named after the view's sub-JSP name with "Horizontal" or "Vertical"
                // appended.
                if (getModelService().isHorizontalMenu(menuView, _ic, getNTLTContext().getGenerationLevel()))
                {
                      TextBuilder jspBuilder =
                    new TextBuilder(
                      getNameService().getJSPPath(getNTLTContext()),
                      viewInstanceName+"Horizontal",
                      _jspSuffix,
                      getNTLTContext());
                  jspBuilder.setBeginCommentDelimiter("<!-- ");
                  jspBuilder.setEndCommentDelimiter("-->");
                  construct(jspBuilder, "generateJSPForHorizontalMenu", menuView);
                }
                if (getModelService().isVerticalMenu(menuView, _ic, getNTLTContext().getGenerationLevel()))
                {
                      TextBuilder jspBuilder =
                    new TextBuilder(
                      getNameService().getJSPPath(getNTLTContext()),
                      viewInstanceName+"Vertical",
                      _jspSuffix,
                      getNTLTContext());
                  jspBuilder.setBeginCommentDelimiter("<!-- ");
                  jspBuilder.setEndCommentDelimiter("-->");
                  construct(jspBuilder, "generateJSPForVerticalMenu", menuView);
                }
                getNTLTContext().getListener().generationStepFinished();
              }
      }
    // Only a null logo name skips the page; an empty name still produces Logo.html.
    if(getNTLTContext().getLogoName()!=null) {
            TextBuilder jspBuilder =
        new TextBuilder(
          getNameService().getJSPPath(getNTLTContext()),
          "Logo",
          "html",
          getNTLTContext());
      jspBuilder.setBeginCommentDelimiter("<!-- ");
      jspBuilder.setEndCommentDelimiter("-->");
      construct(jspBuilder, "generateLogoHtml", _ic);
    }
    }

    /**
     * Each data source gets a new access bean generator and a new data object generator, and the
     * listener is told once for each data source.
     */
    public void generateDataSourceFiles() throws JefException {
    	List tmp =
      ModelUtil.getGeneratedEntities(
            ((RADProjectGen) getNTLTContext().getRADProject()).getDataSources(),
        getNTLTContext().getGenerationLevel());
        for (int i = 0; i < tmp.size(); i++) {
              DataSource datasource = (DataSource)tmp.get(i);
            
            Generator agen = getGeneratorCenter().createAccessBeanGenerator(getNTLTContext());
        Generator dogen = getGeneratorCenter().createDataObjectGenerator(getNTLTContext());
        agen.visit(datasource);
        dogen.visit(datasource);
            getNTLTContext().getListener().generationStepFinished();
        } // end of for
    }
    
    /**
     * A single interface unit generator is reused for every interaction unit selected for the
     * current generation level.
     */
    public void generateViewFiles() throws JefException {
    	Generator iugen =
        getGeneratorCenter().createInterfaceUnitGenerator(getNTLTContext());
        

    EList IUs = ModelUtil.getGeneratedEntities(
    		((RADComponentGen)_ic).getInteractionUnits(),
        getNTLTContext().getGenerationLevel());
        
        for (int i = 0, len = IUs.size(); i < len; i++) {
      		iugen.visit((InteractionUnit)IUs.get(i));
            getNTLTContext().getListener().generationStepFinished();
        }
    }
    
    /**
     * For each business logic unit, a new bean generator produces its class, and then
     * handleActionMappings writes its mappings into the action-mappings section under the unit's
     * action class name and the project package.
     */
    public void generateLogicParts(TextSectionBuilder builder) throws JefException {
        EList blus =
                ModelUtil.getGeneratedEntities(
                    ((FlowEntityTypeGen) _ic).getBusinessLogicUnits(),
                    getNTLTContext().getGenerationLevel());
            for (int i = 0; i < blus.size(); i++) {
                Generator bgen = getGeneratorCenter().createJavaBeanGenerator(getNTLTContext());
                BusinessLogicUnit blu = (BusinessLogicUnit)blus.get(i);                
                bgen.visit(blu);
             getNTLTContext().getListener().generationStepFinished();
                EList exits = ModelUtil.getGeneratedEntities(
                		((BusinessLogicUnitGen)blu).getExitStates(),
                    getNTLTContext().getGenerationLevel());
            ((List)exits).add(((BusinessLogicUnitGen)blu).getErrorState());
            GeneratorUtils.handleActionMappings(
                exits,
                builder,
                getNameService().getActionClassName(blu),
                null,
                getNameService().getPackageName(getNTLTContext()),
                blu,
                (RADComponent)_ic,
                getNameService(),
                getNTLTContext().getGenerationLevel());
            }    
    }

    /**
     * Flat array of pairs, with a tag library file at each even index and its prefix at the
     * following odd index: four libraries in all, given to generateStrutsDeclarations for every
     * JSP made here.
     */
    protected String[] getTagLibs() {
      return new String[] { 
      "struts-bean.tld", "bean", //$NON-NLS-1$ //$NON-NLS-2$
	  "struts-html.tld", "html", //$NON-NLS-1$ //$NON-NLS-2$
      "struts-logic.tld", "logic", //$NON-NLS-1$ //$NON-NLS-2$
      "struts-template.tld", "template"}; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Writes a link for a trigger menu item. Unlike external items, the message key is built from
     * the component, view and trigger names, while the message text is still the item caption. The
     * link targets a named global forward that is registered here, with target "_top".
     */
    private void generateLinkForMenuItem(TextBuilder builder, 
                                          RADMenuItem item,
                                          MenuView view, 
                                          String indent) {
      TextBuilder strutsResources = getNTLTContext().getStrutsResources();
      Trigger trigger = ((TriggerDisplayGen)item).getTrigger();
      
      String classname = getNameService().getClassName(
          ((RADEntityGen)_ic).getName() + ((RADEntityGen)view).getName() + ((RADEntityGen)trigger).getName());
          // add new key-message pair
          strutsResources.__(classname + "=" + getNameService().getCaption(item));
          
      ((RADDisplayGen)item).getCaption();

      Hashtable globalForwards = getNTLTContext().getGlobalForwardsList();
      // find target for this menu item and generate an anchor for it
      FlowOccurrence forward = FlowUtil.getForwardElement(_ic, trigger, false, getNTLTContext().getGenerationLevel());
      if(forward!=null) {
        // An interaction unit target becomes a forward to its JSP file: jspName "Order" is
        // registered as "Order" with path "Order.jsp".
        if(forward instanceof InteractionUnit) {
          String jspName = getNameService().getJSPName((InteractionUnit)forward);
          // register a global forward for the JSP:
          // the key is the JSP name, the value is the JSP file
          globalForwards.put(jspName,
                             new StringBuffer().append(jspName)
                             .append(".")
                             .append(_jspSuffix)
                             .toString());
          builder.__(indent+"\t<html:link styleClass=\"MenuLink\" forward=\""+jspName+"\" target=\"_top\">");
        }
        else {
          // Any other target is cast to BusinessLogicUnit, so a different occurrence type throws
          // here.
          String actionClass = getNameService().getActionClassName((BusinessLogicUnit)forward);
          // register a global forward for the action:
          // the key is the action class name, the value is its action path
          globalForwards.put(actionClass,
                             actionClass+
                             _actionPathSuffix);
          builder.__(indent+"\t<html:link styleClass=\"MenuLink\" forward=\""+actionClass+"\" target=\"_top\">");
        }
                
        // The message and the closing tag are not prefixed with the indent; only the opening link
        // line is.
        builder.__("\t\t<bean:message key=\""+classname+"\"/>");
        builder.__("\t</html:link>");
      }
      else{
        builder.__(indent+"\t\t<bean:message key=\""+classname+"\"/>");
      }
    }
    
    /**
     * Collects the leaf menu items below the given entry, flattening sub menus.
     * 
     * @param radmenuentry
     */
    public EList getAllLeafMenuItems(RADMenuEntry radmenuentry) 
    {
        // Depth-first and order-preserving: for [A, Sub[B, C], D] the result is [A, B, C, D]. An
        // entry of any other type, or a submenu whose entries are all filtered out, adds nothing.
        EListImpl iresultlist = new EListImpl();
        
        if(radmenuentry instanceof ExternalRADMenuItem) 
        {
              iresultlist.add(radmenuentry);
        }
        else if(radmenuentry instanceof RADMenuItem) 
        {
          iresultlist.add(radmenuentry);
        }
        else if(radmenuentry instanceof RADSubMenu)
        {
            List entries = ModelUtil.getGeneratedEntities(
            	((RADSubMenu) radmenuentry).getRADMenuEntry(),
              getNTLTContext().getGenerationLevel());
                  if(entries.size()>0)
              {
                for (int i=0; i<entries.size(); i++)
                {
                      // Each child is flattened on its own and appended, so submenus at any depth
                      // contribute only their leaves.
                      iresultlist.addAll(getAllLeafMenuItems((RADMenuEntry)entries.get(i)));
                }
    
                return iresultlist;
              }
        }
        return iresultlist;
    }
}
