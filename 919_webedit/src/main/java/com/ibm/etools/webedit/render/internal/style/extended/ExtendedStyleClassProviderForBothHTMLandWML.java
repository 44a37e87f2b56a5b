/*
 * Chooses the style class for HTML and WML nodes by trying rules in order: mapped custom tags, the
 * content-model declaration (tag library, JSP, SSI), a fixed tag-name table, comment tags and
 * prefixed custom-tag containers, then non-element nodes such as documents and comments.
 * getClassName wraps the whole search so that any exception is logged and yields null. The shared
 * package prefix is added once, at the end of getClassNameBody.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.common.tld.ContentModelTldUtil;
import com.ibm.etools.webedit.common.tld.IContentModelTld;
import com.ibm.etools.webedit.common.utils.MappedCustomTagsRegistry;
import com.ibm.etools.webedit.editparts.ContextUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.xve.renderer.style.StyleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.eclipse.gef.EditPart;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExtendedStyleClassProviderForBothHTMLandWML extends AbstractExtendedStyleClassProvider {

	/**
	 * Keys are lowercase tag names; td and th share the table-cell style.
	 */
	private static Map nameMap;
	
	static {
		nameMap = new HashMap(6);
		nameMap.put("img", "HTMLStyleIMG");
		nameMap.put("optgroup", "HTMLStyleOPTGROUP");
		nameMap.put("option", "HTMLStyleOPTION");
		nameMap.put("table", "HTMLStyleTABLE");
		nameMap.put("td", "HTMLStyleTABLECELL");
		nameMap.put("th", "HTMLStyleTABLECELL");
		nameMap.put("embed", "HTMLStyleEMBED");
	}

	/**
	 * @see com.ibm.etools.webedit.render.internal.style.extended.AbstractExtendedStyleClassProvider#getClassName(StyleOwner)
	 */
	protected String getClassName(StyleOwner owner) {
		String className = null;
		try {
			className = getClassNameBody(owner);
		} catch (Exception exc) {
			// A failure anywhere in the lookup leaves className null, so the node gets no extended
			// style instead of aborting rendering.
			Logger.log(exc);
		}
		return className;
	}
	
	private String getClassNameBody(StyleOwner owner) {
		String className = null;
		short nodeType = owner.getNodeType();
		if (nodeType == Node.ELEMENT_NODE) {
			Element element = owner.getElement();


			//If its mapped custom tags, skip the rest...
			if(MappedCustomTagsRegistry.getMappedElementName(element) != null)
				return null;

			// Adding body content model awareness to style production.  Needed to parse tlds.
			// then check tag name
			ModelQuery query = ModelQueryUtil.getModelQuery(element.getOwnerDocument());
			// Without a model query, the only rule used is the tag-name table in the else branch.
			if (query != null) {
				CMElementDeclaration decl = query.getCMElementDeclaration(element);
				if (decl != null) {
					// For wrapped declarations, the class name comes from the TLD helper and the
					// origin node; it stays null when no helper instance exists.
					if (decl instanceof CMNodeWrapper) {
						CMNode n = ((CMNodeWrapper) decl).getOriginNode();
						IContentModelTld instanceClass = ContentModelTldUtil.getInstance().getIClass();
						if (instanceClass != null) {
							className = instanceClass.getTLDElementDeclarationClassName(element, n);
						}
					} else if(decl.supports("isJSP") && ((Boolean) decl.getProperty("isJSP")).booleanValue()){
						String elementName = element.getNodeName();
						//if its a jsp include element
						if(elementName.equalsIgnoreCase("jsp:directive.include") || elementName.equalsIgnoreCase("jsp:include"))
							className =  "HTMLStyleJSPINCLUDE";
						else
							className = "HTMLStyleJSP";
					}
					else if(decl.supports("isSSI") && ((Boolean) decl.getProperty("isSSI")).booleanValue() ) {
						//its a ssi element use the icon style like style comment
						className = "HTMLStyleComment";						
					}
						
					// The tag-name table is a fallback here only when a declaration was found but
					// no rule above produced a name.
					if (className == null) {
						String elementName = element.getTagName().toLowerCase(Locale.US);
						className = getClassNameByElementName(elementName);
					}
				}
				// Reached when no declaration exists or every earlier rule failed. Comment tags
				// get the double-icon style only when they are containers.
				if (className == null) {
					if (element instanceof IDOMElement && ((IDOMElement) element).isCommentTag()) {
						if (((IDOMElement) element).isContainer())
							className = "HTMLStyleDoubleIconInline";
					} else {
						if (element instanceof IDOMNode){
							if (((IDOMNode)element).isContainer()){
								//check if its an type of custom tag.
								String prefix = ((IDOMNode)element).getPrefix();
								// A prefixed container other than a JSP include is treated as a
								// custom tag only if its prefix resolves to at least one taglib
								// URI.
								if(prefix != null){
									//check if its a jsp directive include element
									if(element.getNodeName().equalsIgnoreCase("jsp:directive.include") || element.getNodeName().equalsIgnoreCase("jsp:include"))
										className =  "HTMLStyleJSPINCLUDE";
									else
									{	//if its not a jsp:include then it is a custom tag.
										Document doc = element.getOwnerDocument();
										if (doc != null){
											TaglibDirectiveHandler handler = (TaglibDirectiveHandler) ((INodeNotifier)(doc)).getAdapterFor(TaglibDirectiveHandler.class);
											List taglibDocs= new ArrayList();
											Vector uris = null;
											if (handler != null){
												// URIs are resolved only when the owner is an
												// ElementEditPart; any other owner leaves uris null,
												// and no custom-tag style is chosen.
												if (owner instanceof ElementEditPart) {
													EditPart parent = null;
													parent = ((ElementEditPart) owner).getParent();
													// Climbs the edit-part parents to the enclosing
													// document part so that the prefix is resolved in
													// that document's context.
													while(!(parent instanceof DocumentEditPart)){
														parent=parent.getParent();
													}

													if(parent instanceof DocumentEditPart) {			        	    
														DocumentEditPart child = (DocumentEditPart)parent;
														// When the document part is itself a
														// jsp:directive.include, its context list seeds the
														// taglib documents before the registry list is
														// added.
														if((child.getNodeName()!=null) && (child.getNodeName().equals("jsp:directive.include")))
															taglibDocs = ContextUtil.getDocContextList(parent);
														taglibDocs = ContextUtil.getDocContextRegistryList((EditPart) owner, taglibDocs);
														uris = handler.getURIsByPrefixForContext(prefix, taglibDocs);
													} else
														uris = handler.getURIsByPrefix(prefix);
												}

												if (uris != null && uris.size() > 0)
													className = "HTMLStyleCustomTag";
											}
										}
									}
								}
							}
						}

					}
				}
			} else {
				String elementName = element.getTagName().toLowerCase(Locale.US);
				className = getClassNameByElementName(elementName);
			}
		} else if (nodeType != Node.ENTITY_REFERENCE_NODE) {
			if (nodeType == Node.DOCUMENT_NODE) {
				className = "HTMLStyleEmbeddedDocument";
			} else {
				CommentImpl commentNode;
				try {
					// The cast fails when the owner is not an HTMLStyleOwner or the node is not a
					// CommentImpl; either case falls back to null and no style.
					commentNode = (CommentImpl)((HTMLStyleOwner)owner).getCommentNode();
				} catch (ClassCastException ece) {
					commentNode = null;
				}
				if (commentNode != null) {
					// JSP-tag comments render with the JSP style; all other comments use the
					// comment style.
					if (commentNode.isJSPTag()) {
						className = "HTMLStyleJSP";
					} else {
						className = "HTMLStyleComment";
					}
				}
			}
		}
		return className != null ? getClassNamePrefix() + className : className;
	}
	
	protected String getClassNameByElementName(String elementName) {
		return (String) nameMap.get(elementName);
	}
}
