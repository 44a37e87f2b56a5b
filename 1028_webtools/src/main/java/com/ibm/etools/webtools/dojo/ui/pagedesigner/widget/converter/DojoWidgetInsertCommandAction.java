/*
 * Builds the page designer command that inserts a Dojo widget into a page, and registers Dojo
 * widget attribute mappings read from extension configuration. getCommandForExec assembles a
 * compound command in a fixed order: first the includes insertion, then an import of HTML source,
 * then a requires insertion when the widget description lists modules. The HTML is either
 * generated from a mapped tag, with attributes taken from a DojoWidget built from sourceWidget, or
 * taken from the widget description's content. processHtmlSource wraps that HTML in a body and
 * adds the project's theme as a class. addWidgets feeds configuration "widget" children to
 * DojoWidgetMapper and sets a static loaded flag that every instance shares.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.widget.converter;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.widget.converter.AbstractWidget;
import com.ibm.etools.webedit.editor.actions.widget.converter.PDConvertWidgetCommandActionContributor;
import com.ibm.etools.webedit.editor.actions.widget.converter.TargetWidget;
import com.ibm.etools.webedit.editor.actions.widget.converter.WidgetDetailsContainer;
import com.ibm.etools.webedit.editor.actions.widget.converter.WidgetSubClassUtil;
import com.ibm.etools.webtools.ajax.pagedesigner.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.ajax.pagedesigner.internal.utils.Logger;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.InsertDojoIncludesCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoRequiresCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.widget.converter.mapping.DojoWidget;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.widget.converter.mapping.DojoWidgetMapper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;

public class DojoWidgetInsertCommandAction extends
		PDConvertWidgetCommandActionContributor {
	public final static String DOJO_SUBMENU_LABEL = ResourceHandler.DojoWidgetInsertCommandAction_DojoWidgetInsertCommandAction_DOJO_SUBMENU_LABEL;
	private final static String DOJOX_MOBILE = "dojox.mobile"; //$NON-NLS-1$
    
    /**
     * Resolves the active model's base location as a workspace member and returns the full path of
     * its project; returns null when the location is null, no member is found, or the member does
     * not exist.
     */
    private static IPath getPathToProject(HTMLEditDomain domain){
        String modelLocation = domain.getActiveModel().getBaseLocation();
        if(modelLocation != null){
            // get the project path
            IResource file= ResourcesPlugin.getWorkspace().getRoot().findMember(modelLocation);
            if(file!= null && file.exists())
            {
                IProject project =file.getProject(); 
                if(project != null)
                {
                    return project.getFullPath();
                }
            }
                
        }
        return null;
    }
    

	/**
	 * Set only by the two-argument constructor; when non-null, getPathToCurrentProject uses this
	 * file's project instead of the active editor.
	 */
	private IFile webpage = null;

	public DojoWidgetInsertCommandAction() {
		super();
	}

	public DojoWidgetInsertCommandAction(String widgetId, IFile file) {
		super(null, null, widgetId);
		setWidgetId(widgetId);
		this.webpage = file;
	}

	/**
	 * Delegates with a null id and a null file, then sets the id, so webpage stays null and the
	 * project is found through the active editor.
	 */
	public DojoWidgetInsertCommandAction(String widgetId) {
		this(null, null);
		setWidgetId(widgetId);
	}

	/**
	 * Returns null, discarding the partly built compound command, when neither a mapped tag nor a
	 * widget description yields non-empty HTML.
	 */
	protected Command getCommandForExec() {
		CompoundHTMLCommand retCommand = new CompoundHTMLCommand(
				"Converting to Dojo Widgets");

		// Appended first so that the includes are inserted before the widget source is imported.
		retCommand.append( new InsertDojoIncludesCommand() );

		IPath pathToCurrentProject = getPathToCurrentProject();

		String htmlSource = null;
		// Null when no project resource is found or the widget model has no entry for this id in
		// that project.
		IWidgetDescription matchingWidget = getWidgetDescription(this.widgetId,
				pathToCurrentProject);
		// 10001: Dojo technology
		String tagName = DojoWidgetMapper.getChildTagName(this.widgetId,
				10001);

		// A mapped tag takes precedence; the description's content is used only when no tag is
		// mapped for this id.
		if (tagName != null) {
			htmlSource = null;
			// since the end target is expecting DojoWidget object, construct it
			// by passing parent
			DojoWidget targetDojoWidget = constructDojoWidget();

			// Sets the dojotype attribute so that the generated tag carries the widget id.
			targetDojoWidget.setAttribute("dojotype", this.widgetId);

			String AttrsString = targetDojoWidget.getAttributesAsString();
			String ChildrenString = targetDojoWidget.getChildrenAsString();
			String contentString = targetDojoWidget.getContent();

			htmlSource = constructHtmlSource(tagName, AttrsString,
					ChildrenString, contentString);
		} else if (matchingWidget != null) {
			htmlSource = matchingWidget.getContent();
		}

		// Only the description branch can reach this, because constructHtmlSource always returns
		// text containing the body tags.
		if (htmlSource == null || htmlSource.length() == 0) {
			Logger.log(4,
					ResourceHandler._UI_Error_empty_html_content);
			return null;
		}

		htmlSource = processHtmlSource(htmlSource);

		// create a command to import the parsed source components
		retCommand.append(new ImportSourceCommand(htmlSource));
        // When there is no description, or it lists no modules, the command holds only the
        // includes and import steps.
        if(matchingWidget!=null)
        {
	        // modules required by the widget
	        List<String> modulesIds=matchingWidget.getDojoRequires();
	        if(!modulesIds.isEmpty()){
	        	// Work around for mobile project classes
	        	// If the widget name starts with "dojox.mobile" it is a mobile dojo widget.  If that is
	        	// the case set the mobile flag in the dojo require command to true.
	        	boolean isMobile = matchingWidget.getName().startsWith(DOJOX_MOBILE);
	            InsertDojoRequiresCommand requireCommand = new InsertDojoRequiresCommand();
	            // set the mobile flag
	            requireCommand.setTreatAsMobileDojoWidget(isMobile);
	
	            // Module ids are added in the order the description lists them.
	            for (String moduleId:modulesIds){
	                requireCommand.addRequiredClass(moduleId);
	            }
	            retCommand.append(requireCommand);
	            return retCommand;
	        }
        }
        
		return retCommand;
	}

	/**
	 * Looks up the workspace resource at the given project path and asks the shared widget model
	 * for the named widget in that resource's project; returns null when no resource is found.
	 */
	private IWidgetDescription getWidgetDescription(String widgetName,
			IPath pathToProject) {
		IWidgetDescription widget = null;
		IResource resource = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(pathToProject);
		if (resource != null) {
			IProject project = resource.getProject();
			IWidgetModel model = DojoCorePlugin.getWidgetModel();
			widget = model.getWidget(project, widgetName, null);
		}
		return widget;
	}

	/**
	 * Example with tag "div", attributes A, and null content and children: the result is
	 * "<body>\n<div A >\n</div>\n</body>". Tags other than div, button and textarea get no closing
	 * tag.
	 */
	private String constructHtmlSource(String tagName, String attrsString,
			String childrenString, String contentString) {

		String tagStart = TAG_START_LT + tagName;
		String tagEnd = END_TAG_LT_SL + tagName + TAG_END_GT;

		String returnHtmlSource = BODY_OPEN_TAG + NEWLINE + tagStart;

		returnHtmlSource += SPACE + attrsString + SPACE + TAG_END_GT;

		if (contentString != null) {
			returnHtmlSource += NEWLINE + contentString;
		}

		if (childrenString != null) {
			returnHtmlSource += NEWLINE + childrenString;
		}
		/*
		tagName = div, button and textarea are used as open and close tags in html
		hence they are handled separately
		   */
		if (tagName.equalsIgnoreCase("div")
				|| tagName.equalsIgnoreCase("BUTTON")
				|| tagName.equalsIgnoreCase("TEXTAREA"))
			returnHtmlSource += NEWLINE + tagEnd;

		returnHtmlSource += NEWLINE + BODY_END_TAG;

		return returnHtmlSource;
	}

	/**
	 * Construct DojoWidget but do not associate with a parent since the current
	 * format requires a tag pair instead of widget pair.
	 * 
	 * @return the constructed widget
	 */
	private DojoWidget constructDojoWidget() {
		// 22: no popup dialog
		DojoWidget targetDojoWidget = new DojoWidget(this.widgetId,
				this.sourceWidget.widgetSubClass, 22,
				this.widgetId, false, false);

		// The new widget uses its own id both as id and as label, and is filled from the current
		// source widget.
		targetDojoWidget.constructTargetWidget(this.sourceWidget);

		return targetDojoWidget;
	}

	/**
	 * No update command is offered; callers get null.
	 */
	protected Command getCommandForUpdate() {
		return null;
	}

	/**
	 * The file given at construction wins; otherwise the active editor is used when it is an HTML
	 * edit domain; in every other case the result is null.
	 */
	private IPath getPathToCurrentProject() {
		// page given at construction
		if (webpage != null) {
			return webpage.getProject().getFullPath();
		}
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbench workbench = PlatformUI.getWorkbench();

			if (workbench != null) {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					IEditorPart editor = window.getActivePage()
							.getActiveEditor();
					// edit root case
					if (editor instanceof HTMLEditDomain) {
						// The active editor object itself is cast and used as the edit domain.
						return getPathToProject((HTMLEditDomain)editor);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Example: "<div/>" with theme "t" first becomes "<body><div/></body>", then "<body
	 * class=\"t\"><div/></body>"; with no theme only the wrapping happens.
	 */
	protected String processHtmlSource(String htmlSource) {

		final String BODY_OPEN = "<body"; //$NON-NLS-1$
		final String BODY_CLOSE = "</body>"; //$NON-NLS-1$
		final String TAG_END = ">"; //$NON-NLS-1$

		final String SIMPLE_BODY_TAG_OPEN = BODY_OPEN.concat(TAG_END);
		final String SIMPLE_BODY_TAG_CLOSE = BODY_CLOSE;

		final String CLASS_ATTRIBUTE = " class"; //$NON-NLS-1$

		if (htmlSource == null || htmlSource.length() == 0) {
			return htmlSource;
		}

		// The check is case-insensitive, so source that already has an upper-case body tag is not
		// wrapped a second time.
		if (!htmlSource.toLowerCase().contains(BODY_OPEN)) {
			htmlSource = SIMPLE_BODY_TAG_OPEN.concat(htmlSource).concat(
					SIMPLE_BODY_TAG_CLOSE);
		}

		String themeName = getDojoThemeName();
		// add the theme name here
		// <body> becomes <body class="<themeName>">
		if (themeName == null || themeName.isEmpty()) {
			/* do not process anything */
		} else {
			// In the wrapped example bodyStart is 0, bodyEnd is 6 and bodyTagString is "<body>";
			// insert is 5, just after "<body", so the class attribute lands before any existing
			// attributes.
			int bodyStart = htmlSource.toLowerCase().indexOf(BODY_OPEN);
			int bodyEnd = htmlSource.indexOf(TAG_END, bodyStart) + 1;
			String bodyTagString = htmlSource.substring(bodyStart, bodyEnd);
			String newBodyTagString = ""; //$NON-NLS-1$

			// <body
			// class="themeName"

			int insert = bodyTagString.toLowerCase().indexOf(BODY_OPEN) + BODY_OPEN.length();
			String classAttrValue = CLASS_ATTRIBUTE
					.concat("=\"").concat(themeName).concat("\""); //$NON-NLS-2$ //$NON-NLS-1$
			newBodyTagString = bodyTagString.substring(0, insert).concat(
					classAttrValue).concat(bodyTagString.substring(insert));

			// String.replace substitutes every occurrence of that exact body tag text, not only
			// the first.
			htmlSource = htmlSource.replace(bodyTagString, newBodyTagString);

		}

		return htmlSource;
	}

	/**
	 * Uses the inherited target edit domain, so the theme comes from that domain's project and not
	 * from webpage.
	 */
	protected String getDojoThemeName() {
		String themeName = null;

		HTMLEditDomain target = getTarget();

		themeName = getDojoThemeName(target);

		return themeName;
	}
    
    /**
     * If editDomain is not null, attempts to retrieve the Dojo theme name from the
     * Dojo settings of the editDomain's project
     * @param editDomain
     * @return A string with the dojo theme name (if it exists). null, otherwise
     */
	public static String getDojoThemeName(HTMLEditDomain editDomain) {
		String themeName = null;

		if (editDomain == null) {
			return null;
		}

		// An empty or null base location means no workspace file can be found, so no theme is
		// reported.
		String targetLocation = editDomain.getActiveModel().getBaseLocation();
		if (targetLocation == null || targetLocation.isEmpty()) {
			return null;
		}

		IResource targetFile = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(targetLocation);

		if (targetFile == null || !targetFile.exists()) {
			return null;
		}

		IProject targetProject = targetFile.getProject();

		// Any exception while reading the settings leaves themeName null, so callers simply skip
		// the theme.
		try {
			// Example: a setting of "a/b/t.css" loses its extension to become "a/b/t", and its
			// last segment "t" is returned.
			String themeCSS = DojoSettings.getThemeCSS(targetProject);
			if (themeCSS != null) {
				IPath themeCSSPath = new Path(themeCSS);
				if (themeCSSPath.isValidPath(themeCSS)) {
					themeCSSPath = themeCSSPath.removeFileExtension();
					themeName = themeCSSPath.lastSegment();
				}
			}
		} catch (Exception e) {
			/* do not do anything about any problems */
		}

		return themeName;
	}
    
	public String getClassName() {
		return DojoWidgetInsertCommandAction.class.getName();
	}

	public String getLabelForWidgetId() {
		return null;
	}

	public void populateWidgetDetails() {

	}

	public AbstractWidget convertCommonWidgetFormat(
			WidgetDetailsContainer widgetDetails) {

		// This is used to provide a dojo specific sourceWidget to be used by
		// the instance of DojoWidgetInsertCommandAction.

		this.widgetId = widgetDetails.getTypeID();

		AbstractWidget targetWidget = null;

		// widgetId was just replaced by the type id from the details, so a later getCommandForExec
		// on this instance uses that id; the dialog type is 22 and the label is the inherited
		// widgetLabel.
		DojoWidget dojoWidget = new DojoWidget(this.widgetId,
				widgetDetails.getSubClass(), 22,
				this.widgetLabel, false, false);
		dojoWidget.setWidgetElement(widgetDetails.getSourceWidgetElement());
		// The element must be set before extraction, because extraction reads the format from it.
		dojoWidget.extractWidgetFormatFromElement();

		dojoWidget.setAttribute("dojotype", this.widgetId);

		targetWidget = dojoWidget;

		return targetWidget;
	}

	public void setSourceWidget(AbstractWidget sourceWidget) {
		this.sourceWidget = sourceWidget;
	}

	/**
	 * Static, so a value set by any instance is seen by all; addWidgets sets it only after finding
	 * at least one widget child.
	 */
	public static boolean loadedDojoWidgets = false;
	private static final String CLASS_NAME = DojoWidgetInsertCommandAction.class
			.getName();

	/**
	 * Registers the widgets listed under the given element with the widget mapper.
	 * 
	 * @param widgetLists
	 */
	public void addWidgets(IConfigurationElement widgetLists) {
		// Any exception is logged; widgets registered before the failure stay registered and the
		// loaded flag is not set.
		try {
			if (widgetLists != null) {
				IConfigurationElement[] widgets = widgetLists
						.getChildren("widget");
				// With no "widget" children the loaded flag stays false.
				if (widgets != null && widgets.length > 0) {

					int widgetsCount = widgets.length;
					for (int loop = 0; loop < widgetsCount; loop++) {
						IConfigurationElement widget = widgets[loop];
						if (widget != null) {
							// The class name serves as the group identifier for every widget
							// registered here.
							addWidgetElementToMapper(widget, CLASS_NAME);
						}
					}

					setWidgetsLoaded(true);
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

	}

	/**
	 * Builds a TargetWidget from the element's attributes and registers its data and attribute
	 * mappings; returns null, registering nothing, when widgetId is missing.
	 */
	private static TargetWidget addWidgetElementToMapper(
			IConfigurationElement widgetElement, String groupIdentifier) {
		TargetWidget targetWidget = null;

		String widgetId = widgetElement.getAttribute("widgetId"); //$NON-NLS-1$

		if (widgetId != null) {
			String widgetSubClassString = widgetElement
					.getAttribute("widgetSubClass"); //$NON-NLS-1$
			int widgetSubClass = -1;

			// A missing, non-numeric or "0" subclass becomes -1, which matches no case in
			// UpdateAttributeMappingInfo, so only default attributes are loaded.
			widgetSubClass = customParseInt(widgetSubClassString,
					-1, false);

			String excludes = widgetElement.getAttribute("excludes"); //$NON-NLS-1$ 

			String dialogTypeString = widgetElement
					.getAttribute("dialogType");
			int dialogType = 22;

			// A missing, invalid or zero dialog type falls back to 22.
			dialogType = customParseInt(dialogTypeString,
					22, false);

			String widgetLabel = widgetElement.getAttribute("widgetLabel");

			// Boolean.valueOf is true only for "true" in any letter case; a missing attribute
			// gives false.
			boolean containsChildren = Boolean.valueOf(widgetElement
					.getAttribute("containsChildren"));
			boolean containsContent = Boolean.valueOf(widgetElement
					.getAttribute("containsContent"));

			targetWidget = new TargetWidget(widgetId, widgetSubClass,
					dialogType, widgetLabel, containsChildren, containsContent,
					excludes, groupIdentifier);

			// The widget data is updated before its attribute mapping is registered.
			WidgetSubClassUtil.updateWidgetData(targetWidget);

			UpdateAttributeMappingInfo(targetWidget, widgetElement);
		}

		return targetWidget;
	}

	/**
	 * Loads the default attributes, then registers a tag mapping by subclass: 1 maps to TEXTAREA
	 * when the special type is 1002 and to INPUT otherwise; 2 maps to a select list when it is
	 * 2001 and to a select toggle otherwise; 3 maps to BUTTON.
	 */
	private static void UpdateAttributeMappingInfo(TargetWidget widget,
			IConfigurationElement widgetElement) {
		DojoWidgetMapper.loadDefaultAttributes(widget);

		String widgetSubClassSpecialTypeString = widgetElement
				.getAttribute("widgetSubClassSpecialType");

		// An absent special type stays 0, while an invalid or "0" value becomes -1; both lead to
		// the else branches.
		int widgetSubClassSpecialType = 0;

		if (widgetSubClassSpecialTypeString != null) {
			widgetSubClassSpecialType = customParseInt(
					widgetSubClassSpecialTypeString,
					-1, false);
		}

		/*
		 * register the attribute mapping based on the subclass
		 */
		switch (widget.widgetSubClass) {
		case 1:

			if (widgetSubClassSpecialType == 1002) {
				DojoWidgetMapper.insertWidgetForTextAreaClass(widget.widgetId,
						"TEXTAREA");
			} else {
				DojoWidgetMapper.insertWidgetForTextBoxClass(widget.widgetId,
						"INPUT");
			}

			break;
		case 2:
			if (widgetSubClassSpecialType == 2001) {
				DojoWidgetMapper.insertWidgetForSelectListClass(widget.widgetId,
						"SELECT");
			} else {
				DojoWidgetMapper.insertWidgetForSelectToggleClass(
						widget.widgetId, "SELECT");
			}

			break;

		case 3:
			DojoWidgetMapper.insertWidgetForButtonClass(widget.widgetId,
					"BUTTON");
			break;
		}
	}

	/**
	 * replace NFE over parseInteger.
	 * 
	 * @param inputString
	 * @param defaultValue
	 * @param allowZero
	 *            : boolean which returns 0 is true
	 * @return returnIntValue
	 */
	public static int customParseInt(String inputString, int defaultValue,
			boolean allowZero) {
		// Parse the inputString and return the result
		int returnIntValue = defaultValue;

		if (inputString != null) {
			try {
				returnIntValue = Integer.parseInt(inputString);
			} catch (NumberFormatException e) {
				returnIntValue = defaultValue;
			}
		}

		// Examples: ("0", 22, false) gives 22, ("abc", -1, true) gives -1, (null, 5, true) gives 5
		// and ("7", 22, false) gives 7.
		if (!allowZero && returnIntValue == 0) {
			returnIntValue = defaultValue;
		}

		return returnIntValue;
	}

	public boolean areWidgetsLoaded() {
		return loadedDojoWidgets;
	}

	/**
	 * Writes the static flag, so the change is visible to every instance.
	 */
	public void setWidgetsLoaded(boolean widgetsLoaded) {
		loadedDojoWidgets = widgetsLoaded;
	}

	public static IWidgetDescription[] widgets = null;

	public WidgetDetailsContainer getWidgetDetails(Element sourceWidgetElement) {
		return new WidgetDetailsContainer(sourceWidgetElement, this);

	}

	public boolean isWidgetMyTechnologyType(Element sourceWidgetElement) {

		return isDojoWidget(sourceWidgetElement);
	}

	/**
	 * True only when the dojotype attribute holds something other than whitespace; per DOM, a
	 * missing attribute yields an empty string and so false.
	 */
	public static boolean isDojoWidget(Element element) {
		String strDojoTypeSpecified = element.getAttribute(DOJOTYPE);

		if (strDojoTypeSpecified != null
				&& !strDojoTypeSpecified.trim().isEmpty()) {
			return true;
		} else {
			return false;
		}

	}

	public String extractTypeFromElement(Element sourceWidgetElement) {

		return extractDojoTypeFromElement(sourceWidgetElement);
	}

	/**
	 * Returns the raw attribute value without trimming, which may be empty.
	 */
	public static String extractDojoTypeFromElement(Element element) {
		String strDojoTypeSpecified = element.getAttribute(DOJOTYPE);
		return strDojoTypeSpecified;
	}

	/*********************************************
	 * DOJO CONSTANTS
	 ********************************************/

	/**
	 * @deprecated Use {@link InsertDojoRequiresCommand} instead to properly
	 *             insert dojo requires.
	 */
	@Deprecated
	public final static String DOJO_REQUIRE_PREFIX = "dojo.require(\""; //$NON-NLS-1$
	/**
	 * @deprecated Use {@link InsertDojoRequiresCommand} instead to properly
	 *             insert dojo requires.
	 */
	@Deprecated
	public final static String DOJO_REQUIRE_SUFFIX = "\");"; //$NON-NLS-1$

	/**
	 * These constants supply the markup that constructHtmlSource concatenates.
	 */
	public static final String BODY_OPEN_TAG = "<body>"; //$NON-NLS-1$
	public static final String BODY_END_TAG = "</body>"; //$NON-NLS-1$
	public static final String TAG_START_LT = "<"; //$NON-NLS-1$
	public static final String TAG_END_GT = ">"; //$NON-NLS-1$
	public static final String END_TAG_LT_SL = "</"; //$NON-NLS-1$
	public static final String QOUTES = "'"; //$NON-NLS-1$
	public static final String NEWLINE = "\n"; //$NON-NLS-1$
	public static final String SPACE = " "; //$NON-NLS-1$

	private static final String DOJOTYPE = "dojotype"; //$NON-NLS-1$

	public String getSubMenuLabel() {
		return DOJO_SUBMENU_LABEL;
	}

	/**
	 * Returns true for any page element, without inspecting it.
	 */
	public boolean isWidgetPageMyTechnologyType(Element widgetElement) {
		return true;
	}
}
