/*
 * Before the if tag's usual start handling runs, reads a theme-links unique name out of a JSP
 * scriptlet among the tag's children and stores it in the context under "themeLinksUniqueNameRoot"
 * through PortalScriptResolverUtil. The scriptlet is found by its "String
 * themeLinksUniqueNameRoot" text. The first token holding a double quote is taken, and its quotes
 * and semicolons are stripped. Which nesting of child elements is searched depends on the static
 * flag of the jstl IfTagVisualizer: for 6, the direct children; for 4, the first ul or direct
 * children; for 5, div/div/ul chains. Any other value stores nothing. doStart builds a new helper
 * on each call and then delegates to the parent class.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.StringTokenizer;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IfTagVisualizer extends AbstractIfUnlessTagVisualizer
{
	/**
	 * Element name compared against child node names when the scriptlet sits inside a list.
	 */
	private final String HTML_TAG_UL = "ul"; //$NON-NLS-1$
	
	/**
	 * Element name compared against child node names for the nested div layout.
	 */
	private final String HTML_TAG_DIV = "div"; //$NON-NLS-1$
	
	/**
	 * Replaced on every doStart call, so it holds only the helper from the latest start.
	 */
	private IfTagScriptletUtil util;
	
	/**
	 * Scriptlet util class.
	 * 
	 */
	class IfTagScriptletUtil extends TagScriptletUtil
	{	
		/**
		 * sets the unique name for theme links context.
		 * 
		 * @param context the Context
		 *     
		 */
	
		protected void setThemeLinksNodeUniqueName(Context context)
		{
			// Children of the tag element currently being visualized; every branch below starts
			// its search here.
			NodeList nodeList = context.getSelf().getChildNodes();
			
			// Marker text passed to findInScriptlet to pick out the scriptlet that declares the
			// root name.
			String find = "String themeLinksUniqueNameRoot"; //$NON-NLS-1$

			
	        // With flag 6, only direct children are checked, and the first matching scriptlet ends
	        // the loop.
	        if(com.ibm.etools.portal.internal.vct.jstl.IfTagVisualizer.flag == 6){
				
		        for(int i=0; i<nodeList.getLength(); i++){
					Node node = (Node)nodeList.item(i);
					String name = node.getNodeName();
					if("jsp:scriptlet".equals(name)&& findInScriptlet(node,find)){ //$NON-NLS-1$
						// Relies on the matching scriptlet having a first child whose value is its
						// code text.
						String scriptlet = node.getFirstChild().getNodeValue();
                        // Splits on spaces only: for String themeLinksUniqueNameRoot = "abc"; the
                        // tokens are String, themeLinksUniqueNameRoot, = and "abc";, and the last
                        // one becomes abc after the quotes and the semicolon are removed.
                        StringTokenizer strTokenizer = new StringTokenizer(scriptlet," ");
                        while( strTokenizer.hasMoreTokens() ){
                        	String token = strTokenizer.nextToken().trim();
                        	if (token.contains("\"")) { //$NON-NLS-1$
                        		// this token should contain the uniquename
                        		// string
                        		String tempStr = token.replaceAll("\"","");   //$NON-NLS-1$ //$NON-NLS-2$
                        		tempStr=tempStr.replace(";", "");  //$NON-NLS-1$//$NON-NLS-2$
                        		PortalScriptResolverUtil.setValue(context, "themeLinksUniqueNameRoot", tempStr); //$NON-NLS-1$
                        		// Leaves only the token loop; the break that follows then ends the
                        		// child loop, so later scriptlets are ignored.
                        		break;
                        	}                         	
                        }	
						break;
		            }	
		        }//for 
		        
		        return;
	        }
	        else if(com.ibm.etools.portal.internal.vct.jstl.IfTagVisualizer.flag == 4){
	        	
	        	// With flag 4, scriptlets met before the first ul are still checked directly, but
	        	// reaching a ul ends the method whether or not the ul held a match.
	        	for(int i=0; i<nodeList.getLength(); i++){
					Node node = (Node)nodeList.item(i);
					String name = node.getNodeName();
					if(HTML_TAG_UL.equals(name)){
						NodeList nodeListUL = node.getChildNodes();
						for(int j=0; j<nodeListUL.getLength(); j++){
							node =(Node)nodeListUL.item(j);
							name = node.getNodeName();
							// Only children of the first ul are scanned; children nested deeper
							// inside it are not.
							if("jsp:scriptlet".equals(name)&& findInScriptlet(node,find)){ //$NON-NLS-1$
								String scriptlet = node.getFirstChild().getNodeValue();
		                        StringTokenizer strTokenizer = new StringTokenizer(scriptlet," ");
		                        while( strTokenizer.hasMoreTokens() ){
		                        	String token = strTokenizer.nextToken().trim();
		                        	if (token.contains("\"")) { //$NON-NLS-1$
		                        		// this token should contain the uniquename
		                        		// string
		                        		String tempStr = token.replaceAll("\"","");   //$NON-NLS-1$ //$NON-NLS-2$
		                        		tempStr=tempStr.replace(";", "");  //$NON-NLS-1$//$NON-NLS-2$
		                        		PortalScriptResolverUtil.setValue(context, "themeLinksUniqueNameRoot", tempStr); //$NON-NLS-1$
		                        		break;
		                        	}                         	
		                        }	
								break;
				            }	
						}//for j
						// only the first ul is searched
						return;
					}//if ul
					else if("jsp:scriptlet".equals(name)&& findInScriptlet(node,find)){ //$NON-NLS-1$
						// Handles a matching scriptlet that appears as a direct child before any
						// ul, with the same token parsing as above.
						String scriptlet = node.getFirstChild().getNodeValue();
                        StringTokenizer strTokenizer = new StringTokenizer(scriptlet," ");
                        while( strTokenizer.hasMoreTokens() ){
                        	String token = strTokenizer.nextToken().trim();
                        	if (token.contains("\"")) { //$NON-NLS-1$
                        		// this token should contain the uniquename
                        		// string
                        		String tempStr = token.replaceAll("\"","");   //$NON-NLS-1$ //$NON-NLS-2$
                        		tempStr=tempStr.replace(";", "");  //$NON-NLS-1$//$NON-NLS-2$
                        		PortalScriptResolverUtil.setValue(context, "themeLinksUniqueNameRoot", tempStr); //$NON-NLS-1$
                        		break;
                        	}                         	
                        }	
						break;
		            }
				}//for i
	        	return;
	        }// else if
	        else
	        	if(com.ibm.etools.portal.internal.vct.jstl.IfTagVisualizer.flag == 5){
	        		for(int i=0; i<nodeList.getLength(); i++){
						Node node = (Node)nodeList.item(i);
						String name = node.getNodeName();
						if(HTML_TAG_DIV.equals(name)){
							NodeList nodeListDIV1 = node.getChildNodes();
							for(int j=0; j<nodeListDIV1.getLength(); j++){
								Node nodeJ =(Node)nodeListDIV1.item(j);															
								String nameJ = nodeJ.getNodeName();
								if(HTML_TAG_DIV.equals(nameJ)){
									NodeList nodeListDIV2 = nodeJ.getChildNodes();
									for(int k=0; k<nodeListDIV2.getLength(); k++){
										Node nodeK =(Node)nodeListDIV2.item(k);															
										String nameK = nodeK.getNodeName();
										if(HTML_TAG_UL.equals(nameK)){
											NodeList nodeListUL = nodeK.getChildNodes();
											for(int l=0; l<nodeListUL.getLength(); l++){
												Node nodeL =(Node)nodeListUL.item(l);
												String nameL = nodeL.getNodeName();
												// Every div/div/ul chain is visited.
												if("jsp:scriptlet".equals(nameL)&& findInScriptlet(nodeL,find)){ //$NON-NLS-1$
													String scriptlet = nodeL.getFirstChild().getNodeValue();
							                        StringTokenizer strTokenizer = new StringTokenizer(scriptlet," ");
							                        while( strTokenizer.hasMoreTokens() ){
							                        	String token = strTokenizer.nextToken().trim();
							                        	if (token.contains("\"")) { //$NON-NLS-1$
							                        		// this token should contain the uniquename
							                        		// string
							                        		String tempStr = token.replaceAll("\"","");   //$NON-NLS-1$ //$NON-NLS-2$
							                        		tempStr=tempStr.replace(";", "");  //$NON-NLS-1$//$NON-NLS-2$
							                        		PortalScriptResolverUtil.setValue(context, "themeLinksUniqueNameRoot", tempStr); //$NON-NLS-1$
							                        		break;
							                        	}                         	
							                        }	
													// Only this innermost loop stops here, so a match
													// under a later chain calls setValue again and the
													// last match wins.
													break;
									            }
											}//for l
										}//if ul
									}//k
								}//if div2
						   }//j
						}//if div1
					}//i
				// Reached for flag 5 whether or not anything was found.
				return;
	        }//flag
		}//setthemelinkodename
		
	}//classs
	
	
	public IfTagVisualizer() {
		super();
		//By Default I will draw the If.
		fTrueForOutput = true;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

	/**
	 * Reads the theme links unique name before the default start handling.
	 */
	@Override
	public VisualizerReturnCode doStart(Context context) {
		// The value is stored in the context before the parent's start handling is invoked.
		util = new IfTagScriptletUtil();		
		util.setThemeLinksNodeUniqueName(context);
		return super.doStart(context);
	}
}
