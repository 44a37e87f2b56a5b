/*
 * Renders a JSTL forEach over navigation levels in the editor by unrolling the loop. The begin and
 * end attributes are resolved to theme policy levels, and for each level that has navigation
 * elements a marker and a deep copy of the tag body are added to the visual. Class values from
 * ClassValueUtil mark the first level's list and the separator div of level end. Before the loop,
 * the real source navigation node is registered with NavigationTagUtil and the adapter is
 * initialised.
 */
package com.ibm.etools.portal.internal.vct.jstl;

import com.ibm.etools.portal.internal.navigation.ForEachItemData;
import com.ibm.etools.portal.internal.vct.AbstractVisualizer;
import com.ibm.etools.portal.internal.vct.ClassValueUtil;
import com.ibm.etools.portal.internal.vct.NavigationTagUtil;
import com.ibm.etools.portal.internal.vct.PortalScriptResolverUtil;
import com.ibm.etools.portal.internal.vct.TagNameUtil;
import com.ibm.etools.portal.internal.vct.ThemePolicyUtil;
import com.ibm.etools.portal.internal.vct.VctUtil;
import com.ibm.etools.portal.internal.vct.VisualizerModelUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ForEachTagVisualizer extends AbstractVisualizer {

    private static final String ATTR_VAR 		= "var";
    private static final String ATTR_BEGIN		= "begin";
    private static final String ATTR_END		= "end"; 
    private static final String ATTR_STEP		= "step";

    public VisualizerReturnCode doStart(Context context) {
		Node self = context.getSelf(); // <c:forEach>
		
		String var = null;
		boolean hasAttr = ((Element)self).hasAttribute(ATTR_VAR);
		if(hasAttr) {
			var = ((Element)self).getAttribute(ATTR_VAR);
		}
		
		// A forEach without a var attribute is shown as blank.
		if(var==null) {
			return putBlank(context);
		}
		
		int begin = 0;
		int end = 0;
		int step = 1;
		String value1 = null;
		String valueBegin = null;
		hasAttr = ((Element)self).hasAttribute(ATTR_BEGIN);
		if(hasAttr) {
			valueBegin = ((Element)self).getAttribute(ATTR_BEGIN);
		}		

		// In order to get the value being passed as an expression for themePolicy
		// For Ex: ${themePolicy.rootLevel + 1}
		int valueToAdd = 0;
		// Only the exact expression ${topNavStartLevelParam} is resolved indirectly: the parameter
		// is looked up, and if its value is itself an expression, its inner text is resolved
		// again. Other begin values go straight to the theme policy check.
		if(valueBegin != null && valueBegin.equals("${topNavStartLevelParam}")){
			valueBegin = valueBegin.substring(valueBegin.indexOf("{")+1, valueBegin.lastIndexOf("}"));
			value1 = PortalScriptResolverUtil.getValue(context,valueBegin);
			if(value1.indexOf("{") != -1){
				value1 = value1.substring(value1.indexOf("{")+1, value1.lastIndexOf("}"));
				
				// Example: "themePolicy.rootLevel + 1" gives the tokens themePolicy.rootLevel,
				// kept as value1 with offset 0, and 1, which sets the offset to 1, so begin
				// becomes the root level plus 1. A non-numeric token after a number resets the
				// offset to 0.
				if(value1.contains("+")){
					valueToAdd = 1;
					StringTokenizer strTokenizer = new StringTokenizer(value1,"+");
					while(strTokenizer.hasMoreTokens()){
						String token = strTokenizer.nextToken().trim();
						try{
							valueToAdd = Integer.parseInt(token);
						}
						catch(NumberFormatException e){
							// This is not a number
							// Assumed to be "themePolicy.rootLevel"
							valueToAdd = 0;
							value1 = token;
						}
					}
				} 
				valueBegin = PortalScriptResolverUtil.getValue(context,value1);
			}
		}
		
		// If the resolved begin is not a theme policy value, begin stays 0 and the offset is
		// ignored.
		if( ThemePolicyUtil.isThemePolicyValue(valueBegin)){
			begin = valueToAdd + ThemePolicyUtil.getIntValue(context, valueBegin);
		}
		
		String valueEnd = null;
		hasAttr = ((Element)self).hasAttribute(ATTR_END);
		if(hasAttr) {
			valueEnd = ((Element)self).getAttribute(ATTR_END);
		}				
		// End is resolved the same way, without any added offset.
		if(valueEnd != null && valueEnd.equals("${topNavStopLevelParam}")){
			valueEnd = valueEnd.substring(valueEnd.indexOf("{")+1, valueEnd.lastIndexOf("}"));
			value1 = PortalScriptResolverUtil.getValue(context,valueEnd);
			if(value1.indexOf("{") != -1){
				value1 = value1.substring(value1.indexOf("{")+1, value1.lastIndexOf("}"));
				valueEnd = PortalScriptResolverUtil.getValue(context,value1);
			}
		}
		if( ThemePolicyUtil.isThemePolicyValue(valueEnd)){
			end = ThemePolicyUtil.getIntValue(context, valueEnd);
		}
		
		// The step attribute must hold an integer; a missing attribute gives an empty string and
		// parseInt throws NumberFormatException.
		String valueStep = ((Element)self).getAttribute(ATTR_STEP);
		step = Integer.parseInt(valueStep);
		
		Node realNavigationNode = NavigationTagUtil.findRealNavigationNodeByTraverse(context);
		NavigationTagUtil.setForEach(context,realNavigationNode);

		VctUtil.initializeAdapter(context);
		
		boolean divTagPresent = false;
		List visualNodes = new ArrayList();
		Document document = context.getDocument();
		
		// The loop stops at the first level with no navigation elements, so end is only an upper
		// bound.
		for(int i=begin;i<=end;i+=step) {
			List navigationElements = VisualizerModelUtil.getNavigationElementList(context, i);
			if(navigationElements.size()==0) {
				break;
			}

			/* For inserting markers */			
			ForEachItemData forEachItemData = new ForEachItemData(var, i, realNavigationNode);
        	Node marker = VctUtil.createVisualizerForEachItemMarkerNode(context, forEachItemData);
        	visualNodes.add(marker);

			// Each level works on its own deep copy, so the class changes below never touch the
			// source tag.
			Node clone = self.cloneNode(true);
			List nodes = VctUtil.getList(clone.getChildNodes());
			
			String classValue = ClassValueUtil.getTopNavClassValue(i==begin);  
			String pageSeparatorClassValue = ClassValueUtil.getPageSeparatorClassValue(i==end);					
        	
			// Visualize the cloned body, skipping empty <ul> elements
			
			for(int j=0;j<nodes.size();j++) {
				Node n = (Node)nodes.get(j);
				if(n instanceof Element) {
					if(TagNameUtil.isULTag(n.getNodeName())) {
						// A ul with no children is left out of the visual.
						if(n.getFirstChild() == null) {
							continue;
						}
					} 
					
					addClassValueToUL(document,n,classValue);
					if(TagNameUtil.isDivTag(n.getNodeName())) {
						divTagPresent = true;
						((Element)n).setAttribute("class",pageSeparatorClassValue);
					}
										
					visualNodes.add(n);
				} else {
					visualNodes.add(n);  // Text, etc
				}
			}			
			// Need to add a page separator div !!
			if(!divTagPresent) {						
				Element element = document.createElement("div");
				element.setAttribute("class", pageSeparatorClassValue);
				clone.appendChild(element);
				visualNodes.add(element);
			} else {
				divTagPresent = false;
			}
		}
		context.putVisual(visualNodes);
		
        return VisualizerReturnCode.OK;
    }    
    
	public boolean isReadOnlyVisual(){
    	return false;
    }
	
	/**
	 * For a navigation tag only its first direct ul child gets the class; other nodes are left
	 * unchanged.
	 */
	private void addClassValueToUL(Document document, Node node, String classValue) {  
		if(TagNameUtil.isNavigationTag(document,node.getNodeName())) {
			NodeList nl = node.getChildNodes();
			for(int i=0;i<nl.getLength();i++) {
				Node c = nl.item(i);
				if(TagNameUtil.isULTag(c.getNodeName())) {
					((Element)c).setAttribute("class",classValue);
					break;
				}
			}
		}
	}	
}
