package com.ibm.etools.portal.server.tools.common.compare;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.Window;

/**
 * Callback sink for comparison events. Each element kind has matched, changed, added and absent
 * events, where added means present only in the test document and absent means present only in the
 * reference document. A changed event is reported only after a matched event for the same pair.
 */
public interface IDifferenceHandler {
	
	/**
	 * The following methods are used to compare the Ibm Portal Topology element
	 * and elements it contains.
	 */
	public void changedIbmPortalTopology(IbmPortalTopology ref, IbmPortalTopology test);


	/**
	 * title - There are four events for titles
	 * <p/>
	 * <ul><li><code>matched</code>: Both the reference and comparison define a title.
	 * </li>
	 * <li><code>changed</code>: The ref or the language strings of the two titles do not match.
	 * </li>
	 * <li><code>added</code>: The reference title has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two title elements as parameters
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one title element as a parameter
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	void matchedTitle(Title ref, Title test);

	/**
	 * Called after matchedTitle when either the NLS ref or the language strings differ.
	 */
	void changedTitle(Title ref, Title test);

	/**
	 * Called when only the test document has a title.
	 */
	void addedTitle(Title title);

	/**
	 * Called when only the reference document has a title.
	 */
	void absentTitle(Title title);

	/**
	 * about page - There are four events for aboutpage
	 * <p/>
	 * These methods take no parameter 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 *  <li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	public void matchedAboutPage();

	/**
	 * Reports that both documents define an about page whose content differs.
	 */
	public void changedAboutPage();

	/**
	 * Called when only the test document has an about page.
	 */
	public void addedAboutPage();

	/**
	 * Called when only the reference document has an about page.
	 */
	public void absentAboutPage();

	/**
	 * Application element - There are four events for application elements.
	 * <p/>
	 * <ul><li><code>matched</code>: Both the reference and comparison have the same same ref and type.</li>
	 * <li><code>changed</code>: The matched application elements differ.
	 * </li>
	 * <li><code>added</code>: The reference application element has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two application elements as parameters
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one application element as a parameter
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	public void matchedApplicationElement(ApplicationElement ref, ApplicationElement comp);

	/**
	 * Reports that a matched pair fails the deep compare.
	 */
	public void changedApplicationElement(ApplicationElement ref, ApplicationElement comp);
	
	/**
	 * Reports an application element present only in the test document.
	 */
	public void addedApplicationElement(ApplicationElement ae);
	
	/**
	 * Reports an application element present only in the reference document.
	 */
	public void absentApplicationElement(ApplicationElement ae);

	/**
	 * Application trees - There are four events for application trees.
	 * <p/>
	 * <ul><li><code>matched</code>: Both the reference and comparison define the application tree.</li>
	 * <li><code>changed</code>: The matched application trees differ.</li>
	 * <li><code>added</code>: The reference application tree has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two application trees as parameters
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one application tree as a parameter
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	public void absentApplicationTree(ApplicationTree at);

	/**
	 * Reports an application tree present only in the test document.
	 */
	public void addedApplicationTree(ApplicationTree at);

	/**
	 * Reports that both documents define the application tree.
	 */
	public void matchedApplicationTree(ApplicationTree refat, ApplicationTree compat);

	/**
	 * Reports that the matched application trees differ.
	 */
	public void changedApplicationTree(ApplicationTree refat, ApplicationTree compat);

	/**
	 * Parameter elements - There are four events for Parameter elements.
	 * <p/>
	 * <ul><li><code>matched</code>: Both the reference and comparison define the Parameter element.</li>
	 * <li><code>changed</code>: The values of the Parameter elements do not match</li>
	 * <li><code>added</code>: The reference Parameter element has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two Parameter elements as parameters
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one Parameter element as a parameter
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	public void absentParameter(Parameter param);
	
	/**
	 * Reports a parameter present only in the test document.
	 */
	public void addedParameter(Parameter param);
	
	/**
	 * Reports that both documents define the parameter.
	 */
	public void matchedParameter(Parameter ref, Parameter test);

	/**
	 * Reports a matched pair whose values fail the parameter value comparison.
	 */
	public void changedParameter(Parameter ref, Parameter test);

	/**
	 * Layout tree - There are four events for layout trees
	 * <p/>
	 * <ul><li><code>matched</code>: Both documents define the layout tree.
	 * </li>
	 * <li><code>changed</code>: The matched layout trees differ.</li>
	 * <li><code>added</code>: The layout tree has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two layout tree elements 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one layout tree element 
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	
	public void matchedLayoutTree(LayoutTree ref, LayoutTree test);

	/**
	 * Reports that the matched layout trees differ.
	 */
	public void changedLayoutTree(LayoutTree ref, LayoutTree test);

	/**
	 * Reports a layout tree present only in the test document.
	 */
	public void addedLayoutTree(LayoutTree tree);

	/**
	 * Reports a layout tree present only in the reference document.
	 */
	public void absentLayoutTree(LayoutTree tree);

	/**
	 * Layout elements - There are four events for layout elements
	 * <p/>
	 * <ul><li><code>matched</code>: Both documents define the layout element.
	 * </li>
	 * <li><code>changed</code>: The matched layout elements differ.
	 * </li>
	 * <li><code>added</code>: The layout element has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two layout element elements 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one layout element element 
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	
	public void matchedLayoutElement(LayoutElement a, LayoutElement b);

	/**
	 * Reports that the matched layout elements differ.
	 */
	public void changedLayoutElement(LayoutElement a, LayoutElement b);

	/**
	 * Reports a layout element present only in the test document.
	 */
	public void addedLayoutElement(LayoutElement le);

	/**
	 * Reports a layout element present only in the reference document.
	 */
	public void absentLayoutElement(LayoutElement le);
	
	/**
	 * Requires elements - there are four events for requires elements
	 * <p/>
	 * <ul><li><code>matched</code>: Both documents define the requires element.
	 * </li>
	 * <li><code>changed</code>: The matched requires elements differ.</li>
	 * <li><code>added</code>: The requires element has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two requires elements 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one requires element 
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	
	public void matchedRequires(Requires a, Requires b);

	/**
	 * Reports that the matched requires elements differ.
	 */
	public void changedRequires(Requires a, Requires b);

	/**
	 * Reports a requires element present only in the test document.
	 */
	public void addedRequires(Requires r);

	/**
	 * Reports a requires element present only in the reference document.
	 */
	public void absentRequires(Requires r);
	
	/**
	 * Navigation elements - There are four events for navigation elements
	 * <p/>
	 * <ul><li><code>matched</code>: Both documents define the navigation element.
	 * </li>
	 * <li><code>changed</code>: The matched navigation elements differ.
	 * </li>
	 * <li><code>added</code>: The navigation element has not been defined in the original topology document. 
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two navigation element elements 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one navigation element element 
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */

	public void matchedNavigationElement(NavigationElement ref, NavigationElement test);

	/**
	 * Reports that the matched navigation elements differ.
	 */
	public void changedNavigationElement(NavigationElement ref, NavigationElement test);

	/**
	 * Reports a navigation element present only in the test document.
	 */
	public void addedNavigationElement(NavigationElement ne);

	/**
	 * Reports a navigation element present only in the reference document.
	 */
	public void absentNavigationElement(NavigationElement ne);
	
	/**
	 * Navigation content - There are four events for navigation content
	 * <p/>
	 * <ul>
	 * <li><code>matched</code>: Both documents define the navigation content.
	 * </li>
	 * <li><code>changed</code>: The matched navigation contents differ.
	 * </li>
	 * <li><code>added</code>: The navigation content has not been defined in the original topology document. 
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two navigation contents  
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one navigation content  
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */

	public void matchedNavigationContent(NavigationContent ref, NavigationContent test);

	/**
	 * Reports that the matched navigation contents differ.
	 */
	public void changedNavigationContent(NavigationContent ref, NavigationContent test);

	/**
	 * Reports navigation content present only in the test document.
	 */
	public void addedNavigationContent(NavigationContent nc);

	/**
	 * Reports navigation content present only in the reference document.
	 */
	public void absentNavigationContent(NavigationContent nc);
	
	/**
	 * Container elements - There are four events for container elements
	 * <p/>
	 * <ul><li><code>matched</code>: Both documents define the container.
	 * </li>
	 * <li><code>changed</code>: The matched containers differ. 
	 * </li>
	 * <li><code>added</code>: The container has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two container elements 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one container element 
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	
	public void matchedContainer(Container ref, Container test);

	/**
	 * Reports that the matched containers differ.
	 */
	public void changedContainer(Container ref, Container test);

	/**
	 * Reports a container present only in the test document.
	 */
	public void addedContainer(Container c);

	/**
	 * Reports a container present only in the reference document.
	 */
	public void absentContainer(Container c);
	
	
	/**
	 * Window elements - There are four events for window elements
	 * <p/>
	 * <ul><li><code>matched</code>: Both documents define the window.
	 * </li>
	 * <li><code>changed</code>: The matched windows differ. 
	 * </li>
	 * <li><code>added</code>: The window has not been defined, but the comparison file has.
	 * </li>
	 * </ul>
	 * <p/>
	 * These methods take two window elements 
	 * <ul><li><code>matched</code></li>
	 *  <li><code>changed</code></li>
	 * </ul>
	 * These methods take one window element 
	 * <ul><li><code>added</code></li>
	 *  <li><code>absent</code></li>
	 * </ul>
	 */
	
	public void matchedWindow(Window a, Window b);

	/**
	 * Reports that the matched windows differ.
	 */
	public void changedWindow(Window a, Window b);

	/**
	 * Reports a window present only in the test document.
	 */
	public void addedWindow(Window le);

	/**
	 * Reports a window present only in the reference document.
	 */
	public void absentWindow(Window le);
	
	/**
	 * Called when the PAA version, the application ID or the PAA ref differ.
	 */
	
	public void differentPAAVersion(String ref, String test);
	
	/**
	 * Receives the reference value first and the test value second, as do the other difference
	 * methods.
	 */
	public void differentAppID(String ref, String test);
	
	/**
	 * Receives the reference value first and the test value second.
	 */
	public void differentPAARef(String ref, String test);	

	/**
	 * Polled by Comparator between list elements. Returning false stops the remaining iteration of
	 * that comparison.
	 */
	public boolean continueProcessing();
	
	/**
	 * A flag to dictate whether the difference report is generated in a verbose or non verbose manner,
	 * return true if a verbose report is needed and false if a non verbose report is needed.
	 * 
	 * @return whether the difference report is generated in a verbose or non verbose manner;
	 */
	
	public boolean isVerbose();
}
