/*
 * Prepares portal visual editing for the page metadata tag. It reads the JSTL c:set/c:out children
 * of the tag being visualized and registers their default values with the project's script
 * resolver, so later visualizers can resolve those variables. When the first c:set defines
 * colorPalette from pageMetaData, it also records the theme's default palette and then puts a
 * current palette into the context's OptionSet. It finishes by rendering a blank placeholder
 * through putBlank.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.css.color.ColorPaletteUtil;
import com.ibm.etools.portal.internal.css.color.CurrentColorPaletteImpl;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageMetaDataTagVisualizer extends AbstractVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		PageMetaDataTagVisualizerTagScriptUtil pageMetaDataTagVisualizerTagScriptUtil = new PageMetaDataTagVisualizerTagScriptUtil();		
		// getDefaultPalette does not check the var name itself, so it is only called after
		// isColorPalette has confirmed the colorPalette pattern.
		if (pageMetaDataTagVisualizerTagScriptUtil.isColorPalette(context)) {
			String defaultPalette = pageMetaDataTagVisualizerTagScriptUtil.getDefaultPalette(context);
			if (defaultPalette != null) {
				// The theme policy map expression cannot be evaluated at design time, so the
				// literal palette name "default" is used instead.
				if (defaultPalette.equals("${portalThemePolicyMap.colorPalette}")) defaultPalette = "default";
				IVirtualComponent component = VctUtil.getComponentFromContext(context);
				String theme = VisualizerModelUtil.getCurrentTheme(context);
				// This must run before loadColorPalette, whose non-designer branch reads the path
				// back through getDefaultPalettePath for the same component and theme.
				ColorPaletteUtil.setDefaultPalettePath(component, theme, defaultPalette);
			}
			loadColorPalette(context);
		}
		// The navigation defaults are registered whether or not a color palette was found.
		pageMetaDataTagVisualizerTagScriptUtil.checkTopNavVars(context);
		pageMetaDataTagVisualizerTagScriptUtil.checkSideNavVars(context);
		pageMetaDataTagVisualizerTagScriptUtil = null;
		return super.putBlank(context);
	}

	
	private void loadColorPalette(Context context) {
		// In designer mode the palette object must already be in the OptionSet under
		// currentColorPalette; it is only pointed at the active leaf navigation element. In the
		// other mode a new palette object is built and added.
		if (VctUtil.isPortalDesigner(context)) {			
			PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
			NavigationElement navigationElement =  pageViewState.getActiveNavigationElementLeaf();
			OptionSet options = (OptionSet) context.getAttribute("OptionSet");
			CurrentColorPaletteImpl currentColorPalette = (CurrentColorPaletteImpl) options.getOption("currentColorPalette");
			currentColorPalette.setNavigationElement(navigationElement);
		} else {
			IVirtualComponent component = VctUtil.getComponentFromContext(context);
			IPath baseLocation = null;
			String theme = VisualizerModelUtil.getCurrentTheme(context);
			// Starts from the theme's default palette path recorded by doStart.
			String paletteName = ColorPaletteUtil.getDefaultPalettePath(component, theme);
			// override the palette name
			baseLocation = ColorPaletteUtil.getBaseLocation(component, theme);
			String value = VctUtil.getPortalStatusColorPalette(context);
			// A non-empty portal status palette overrides the theme default. Null or "" keeps the
			// default, for example.
			if (value != null && value.length() > 0) paletteName = value;
			// Combines the theme's base location with the chosen palette name to get the
			// workspace-relative file the palette is loaded from.
			IPath workspaceRelativeLocation = ColorPaletteUtil.toWorkspaceRelativeFileName(component, baseLocation, paletteName);
			OptionSet options = (OptionSet) context.getAttribute("OptionSet");
			options.addOption("currentColorPalette", new CurrentColorPaletteImpl(workspaceRelativeLocation));
		}
	}


	// ---------------------------------------------------------------------------------------------------
	
	class PageMetaDataTagVisualizerTagScriptUtil extends TagScriptletUtil {

		/**
		 * <c:set var="renderTopNavigation">
		 *   <c:out value="${pageMetaData.renderTopNavigation}" default="true"/>
		 * </c:set>
		 * <c:set var="topNavigationStartLevel">
		 *   <c:out value="${pageMetaData.topNavigationStartLevel}" default="0"/>
		 * </c:set>
		 * <c:set var="topNavigationStopLevel">
		 *   <c:out value="${pageMetaData.topNavigationStopLevel}"  default="3"/>
		 * </c:set>
		 */
		void  checkTopNavVars(Context context){
			
			// Only direct children of the visualized tag are searched, so c:set elements nested
			// deeper are not seen.
			NodeList nodeList = context.getSelf().getChildNodes();
			// Set0
			Node node = findNode(nodeList, "c:set", 1);
			// getAttribute returns an empty string when var is missing, so the equals call below
			// cannot meet null.
			if (node != null && node instanceof Element) {
				String value = ((Element) node).getAttribute("var");
				// A c:set in this slot with any other var name is skipped silently, and no default
				// is registered for it.
				if (value.equals("renderTopNavigation")) {
					
					nodeList = node.getChildNodes();
					// out 
					node = findNode(nodeList, "c:out", 1);
					if (node != null && node instanceof Element) {
						String value2 = null;
						// hasAttribute is checked because getAttribute gives "" for a missing
						// attribute. value2 stays null and nothing is registered.
						boolean hasAttr = ((Element) node).hasAttribute("default");
						if (hasAttr) {
							value2 = ((Element) node).getAttribute("default");
						}
						if (value2 != null) {
							// Register the default value with the script resolver
							PortalScriptResolverUtil.setValue(context, value, value2);
						}
					}
				}
			}
			
			
			// Set1
			nodeList = context.getSelf().getChildNodes();
			// nodeList was just reset to the tag's own children, because the previous block had
			// replaced it with the first c:set's children. Without the reset, this search would
			// look inside that c:set.
			node = findNode(nodeList, "c:set", 2);
			if (node != null && node instanceof Element) {
				String value = ((Element) node).getAttribute("var");
				// Registers topNavigationStartLevel only when the c:set at index 2 carries exactly
				// that var name, so the blocks must keep their order.
				if (value.equals("topNavigationStartLevel")) {
					
					nodeList = node.getChildNodes();
					// out 
					node = findNode(nodeList, "c:out", 1);
					if (node != null && node instanceof Element) {
						String value2 = null;
						boolean hasAttr = ((Element) node).hasAttribute("default");
						if (hasAttr) {
							value2 = ((Element) node).getAttribute("default");
						}
						if (value2 != null) {
							// Register the default value with the script resolver
							PortalScriptResolverUtil.setValue(context, value, value2);
						}
					}
				}
			}

			// Set2
			nodeList = context.getSelf().getChildNodes();
			// Index 3 is expected to hold topNavigationStopLevel, whose default in the pattern
			// above is 3.
			node = findNode(nodeList, "c:set", 3);
			if (node != null && node instanceof Element) {
				String value = ((Element) node).getAttribute("var");
				if (value.equals("topNavigationStopLevel")) {
					
					nodeList = node.getChildNodes();
					// out 
					node = findNode(nodeList, "c:out", 1);
					if (node != null && node instanceof Element) {
						String value2 = null;
						boolean hasAttr = ((Element) node).hasAttribute("default");
						if (hasAttr) {
							value2 = ((Element) node).getAttribute("default");
						}
						if (value2 != null) {
							// Register the default value with the script resolver
							PortalScriptResolverUtil.setValue(context, value, value2);
						}
					}
				}
			}
		}
		
		
		/**
		 * <c:set var='renderSideNavigation'>
		 *		<c:out value='${pageMetaData.renderSideNavigation}' default='true'/>
		 *	</c:set>
		 *	<c:set var='sideNavigationStartLevel'>
		 *		<c:out value='${pageMetaData.sideNavigationStartLevel}' default='0'/>
		 *	</c:set>
		 */
		void  checkSideNavVars(Context context){

			// Set0
			NodeList nodeList = context.getSelf().getChildNodes();
			// Uses the same slot pattern as checkTopNavVars: index 1 must be renderSideNavigation
			// and index 2 sideNavigationStartLevel.
			Node node = findNode(nodeList, "c:set", 1);
			if (node != null && node instanceof Element) {
				String value = ((Element) node).getAttribute("var");
				if (value.equals("renderSideNavigation")) {
					// Descends into the matched c:set to find its c:out child, which carries the
					// default value.
					nodeList = node.getChildNodes();
					// out 
					node = findNode(nodeList, "c:out", 1);
					if (node != null && node instanceof Element) {
						String value2 = null;
						boolean hasAttr = ((Element) node).hasAttribute("default");
						if (hasAttr) {
							value2 = ((Element) node).getAttribute("default");
						}
						if (value2 != null) {
							// Register the default value with the script resolver
							PortalScriptResolverUtil.setValue(context, value, value2);
						}
					}
				}
			}
			
			
			// Set1
			nodeList = context.getSelf().getChildNodes();
			// Reset from the tag's children first, as in the top navigation check.
			node = findNode(nodeList, "c:set", 2);
			if (node != null && node instanceof Element) {
				String value = ((Element) node).getAttribute("var");
				
				if (value.equals("sideNavigationStartLevel")) {
					
					nodeList = node.getChildNodes();
					// out 
					node = findNode(nodeList, "c:out", 1);
					if (node != null && node instanceof Element) {
						String value2 = null;
						boolean hasAttr = ((Element) node).hasAttribute("default");
						if (hasAttr) {
							value2 = ((Element) node).getAttribute("default");
						}
						// setValue also ignores an empty default, so default="" registers nothing.
						if (value2 != null) {
							// Register the default value with the script resolver
							PortalScriptResolverUtil.setValue(context, value, value2);
						}
					}
				}
			}	
		}
		
/**
 *	<c:set var='colorPalette' >
 *		<c:out value='${pageMetaData.colorPalette}' default='${portalThemePolicyMap.colorPalette}'/>
 *	</c:set>
 */
		boolean isColorPalette(Context context){
				NodeList nodeList = context.getSelf().getChildNodes();
				Node node = findNode(nodeList, "c:set", 1);
				if (node != null && node instanceof Element) {
					String value = ((Element) node).getAttribute("var");
					// The constant is put first, so a null var could not throw here.
					if ("colorPalette".equals(value)) {
						nodeList = node.getChildNodes();
						// out 
						node = findNode(nodeList, "c:out", 1);
						if (node != null && node instanceof Element) {
							value = ((Element) node).getAttribute("value");
							// Matches only the exact expression, so a c:out with value
							// ${pageMetaData.other} returns false.
							if ("${pageMetaData.colorPalette}".equals(value)) {
								return true;
							}
						}
					}
				}
				return false;				
			}
			
			/*
			 * 	<c:set var='colorPalette' >
			 *		<c:out value='${pageMetaData.colorPalette}' default='${portalThemePolicyMap.colorPalette}'/>
			 *	</c:set>
			 */
			
			String getDefaultPalette(Context context){
				NodeList nodeList = context.getSelf().getChildNodes();
				// Takes the first c:set without checking its var name; the caller must have
				// checked the pattern with isColorPalette first.
				Node node = findNode(nodeList, "c:set", 1);
				if (node != null && node instanceof Element) {
					nodeList = node.getChildNodes();
					// out 
					node = findNode(nodeList, "c:out", 1);
					if (node != null && node instanceof Element) {
						// Returns the raw default attribute. When it is absent, DOM gives "", not
						// null.
						String value = ((Element) node).getAttribute("default");
						return value;
					}
				}
				return null;
			}
		
	}
	
}
