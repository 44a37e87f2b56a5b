/*
 * Produces, as one string, the full source of a JSF phase listener class in package pagecode. That
 * class sends a request parameter either to an action method or to a navigation outcome. A caller
 * gets an instance through create, which fixes the line separator, and then calls generate, which
 * joins the fixed TEXT_1 and TEXT_2 parts. The static nl field is shared by every instance only
 * while one is being built, so create holds the class lock while it is set.
 */
package com.ibm.etools.portlet.cooperative.templates;

public class CooperativePortletPhaseListenerTemplate
{
  protected static String nl;
  /**
   * Synchronized because nl is static: two callers passing different separators would otherwise
   * see each other's value while their instances are constructed.
   */
  public static synchronized CooperativePortletPhaseListenerTemplate create(String lineSeparator)
  {
    // Must be set before the constructor runs, since the NL initializer reads nl and every TEXT
    // field is built from NL.
    nl = lineSeparator;
    CooperativePortletPhaseListenerTemplate result = new CooperativePortletPhaseListenerTemplate();
    // Reset so that an instance made with plain new falls back to the system line.separator
    // property.
    nl = null;
    return result;
  }

  /**
   * Field initializers run in textual order, so NL is fixed before TEXT_1 and TEXT_2 use it;
   * passing "\n" to create gives Unix line ends whatever the host uses.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The generated afterPhase reads the request parameter named by ACTION_PARAMETER. A value
   * starting with "#{", such as "#{bean.action}", becomes a method binding, set on a fresh
   * UICommand and fired through the application's action listener. Any other value, such as
   * "success", goes straight to the navigation handler as an outcome. Since getPhaseId returns
   * RESTORE_VIEW, this runs right after the view is restored, and a missing parameter does
   * nothing.
   */
  protected final String TEXT_1 = "/**" + NL + " * " + NL + " */" + NL + "package pagecode;" + NL + NL + "import javax.faces.component.UICommand;" + NL + "import javax.faces.context.FacesContext;" + NL + "import javax.faces.el.MethodBinding;" + NL + "import javax.faces.event.ActionEvent;" + NL + "import javax.faces.event.PhaseEvent;" + NL + "import javax.faces.event.PhaseId;" + NL + "import javax.faces.event.PhaseListener;" + NL + NL + "/**" + NL + " * When a portlet is enabled as a target cooperative portlet, the value of the portlet:action, specified in it's wsdl file, " + NL + " * becomes the value of the com.ibm.portal.propertybroker.action request parameter. This value can be an action method specified " + NL + " * as a method binding (e.g. \"#{bean.action}\") or a specific outcome. This information will be used here to invoke the JSF navigation " + NL + " * handler and navigate to the appropriate JSP file." + NL + " */" + NL + NL + "public class CooperativePortletPhaseListener implements PhaseListener {" + NL + NL + "	//TODO: generate unique version UID here	" + NL + "	private static final long serialVersionUID = 1L;" + NL + NL + "	// name of request parameter added to the request via property broker" + NL + "	// configuation" + NL + "	public static final String ACTION_PARAMETER = \"com.ibm.portal.propertybroker.action\";" + NL + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.faces.event.PhaseListener#afterPhase(javax.faces.event.PhaseEvent)" + NL + "	 */" + NL + "	public void afterPhase(PhaseEvent event) {	" + NL + "		" + NL + "		FacesContext context = event.getFacesContext();" + NL + NL + "		String actionValue = (String) context.getExternalContext()" + NL + "				.getRequestParameterMap().get(ACTION_PARAMETER);" + NL + NL + "		if (actionValue != null) {			" + NL + "			if (actionValue.startsWith(\"#{\")) {" + NL + "				// it is a Method Binding Expression that needs to be executed" + NL + "				MethodBinding binding = context.getApplication()" + NL + "						.createMethodBinding(actionValue, null);" + NL + NL + "				UICommand component = new UICommand();" + NL + NL + "				component.setAction(binding);" + NL + NL + "				ActionEvent action = new ActionEvent(component);" + NL + NL + "				// execute the action and navigation" + NL + "				context.getApplication().getActionListener().processAction(" + NL + "						action);" + NL + NL + "			} else {" + NL + "				// handle simple navigation rule \"outcome\"				" + NL + "				context.getApplication().getNavigationHandler()" + NL + "						.handleNavigation(context, null, actionValue);" + NL + NL + "			}" + NL + "		}" + NL + "	}" + NL + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.faces.event.PhaseListener#beforePhase(javax.faces.event.PhaseEvent)" + NL + "	 */" + NL + "	public void beforePhase(PhaseEvent event) {		" + NL + "	}" + NL + NL + "	/*" + NL + "	 * (non-Javadoc)" + NL + "	 * " + NL + "	 * @see javax.faces.event.PhaseListener#getPhaseId()" + NL + "	 */" + NL + "	public PhaseId getPhaseId() {" + NL + "		// TODO Auto-generated method stub" + NL + "		return PhaseId.RESTORE_VIEW;" + NL + "	}" + NL + NL + "}";
  /**
   * Ends the generated source with one line separator.
   */
  protected final String TEXT_2 = NL;

  public String generate()
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
