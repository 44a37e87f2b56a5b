/*
 * Shared logic for turning a mapping reference into one or more ESQL field paths when the source
 * is a message. The reference's root name and its segment entity names are joined with dots. In
 * main maps the source body root is dropped and the root renamed, and MQRFH2, MQCFH and
 * LocalEnvironment headers get their own root names. Every path then passes through
 * getIterativeESQLPath, which swaps prefixes bound to loop references, and getBrokerSpecificPaths,
 * which adds attribute variants. Subclasses store the resulting list in mreInserts, and
 * getMREInserts returns it.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDWildcard;

public abstract class MsgSourceExpressionState extends AbstractESQLExpressionState{
	
	MapOperation mapOperation;
	/**
	 * sourceRefs maps a dotted path prefix to a list of reference names, and the last list entry
	 * is the one substituted. When it is null, the builders skip loop rewriting.
	 */
	boolean isMainMap = true;	
	HashMap sourceRefs;
	/**
	 * Replaced by each genESQLExpression call in the subclasses and returned as is by
	 * getMREInserts, so it holds only the last expression's paths.
	 */
	protected ArrayList mreInserts;

	/**
	 * Public api that generates the esql expression. 
	 * Subclasses are responsible for initializing this member function.
	 * 
	 * @param mReferenceExpression
	 * 
	 * @return ESQL expression string
	 */
	public String genESQLExpression(MappableReferenceExpression mReferenceExpression){return null;}
	
	/**
	 * True only for an element declaration whose resolved declaration has the simple name and
	 * namespace of some source map root's message handle. Attributes, wildcards and roots that are
	 * not message roots give false.
	 */
	protected boolean isSourceMessageBodyElement(XSDNamedComponent named){		
		
		Iterator itr = mapOperation.getSourceMapRoots().iterator();
		boolean isBodyElement = false;		
		if(named instanceof XSDElementDeclaration){
			XSDElementDeclaration element = ((XSDElementDeclaration) named).getResolvedElementDeclaration();
			while(itr.hasNext()){
				Object obj = itr.next();			
				if(obj instanceof IMsgMapRoot){
					MessageHandle mh = ((IMsgMapRoot)obj).getHandle();
					if(mh.getNamespaceName() == ""){ //$NON-NLS-1$
						if(element.hasNameAndTargetNamespace(mh.getSimpleName(),null)){
							return true;
						}
					}
					else{
						if(element.hasNameAndTargetNamespace(mh.getSimpleName(), mh.getNamespaceName())){
							return true;
						}
					}				
				}
			}
		}			
		return isBodyElement;
	}
	
	/**
	 * Rewrites rdbPath in place and returns its text. Prefixes grow one token at a time; when a
	 * prefix has a loop reference, it is replaced by the list's last entry and scanning restarts
	 * on the new text. Example: "InputRoot_body.item.price" with "InputRoot_body.item" mapped to a
	 * list ending in "ref1" becomes "ref1.price".
	 */
	protected String getIterativeESQLPath(StringBuffer rdbPath, HashMap refs){

		StringBuffer esqlPath = rdbPath;
		/**
		 * Replaces the leading path segments that have a loop reference with the latest reference
		 */
		ArrayList reference = (ArrayList) refs.get(rdbPath);
		if (reference == null) {
			StringTokenizer tokenizer = new StringTokenizer(rdbPath.toString(), "."); //$NON-NLS-1$
			StringBuffer prevSegment = new StringBuffer();
			
			while (tokenizer.hasMoreTokens()) {
				prevSegment.append(tokenizer.nextToken());
				ArrayList refList = (ArrayList) refs.get(prevSegment.toString());
				int endPos;
				if (tokenizer.hasMoreTokens()) {
					prevSegment.append("."); //$NON-NLS-1$
					endPos = prevSegment.length() - 1;
				}
				else
					endPos = prevSegment.length();
					
				if (refList != null) {
					// endPos excludes the trailing dot just appended, so the dot before the rest
					// of the path is kept.
					rdbPath.replace(0, endPos, (String) refList.get(refList.size() - 1));
					tokenizer = new StringTokenizer(rdbPath.toString(), "."); //$NON-NLS-1$
					prevSegment = new StringBuffer();
				}		
			}
		}
		esqlPath.replace(0, rdbPath.length(), rdbPath.toString());
		return esqlPath.toString();			
	}
	
	/**
	 * Example: "$InputRoot" with segments MQRFH2, usr, field builds "InputRoot.MQRFH2.usr.field",
	 * which the header rule turns into "InputRoot_MQRFH2.usr.field". With body root Order and then
	 * id, Order is skipped, giving "InputRoot.id" and later "InputRoot_body.id". Without a leading
	 * "$", the root name is not put in the path.
	 */
	protected ArrayList processMsgMainMapExpression(MappableReferenceExpression mre, IMsgMapRoot msgMapRoot){

		String rootVar = mre.getName();
		StringBuffer tempEsqlPath = new StringBuffer();
		
		if (rootVar.startsWith("$")){
			tempEsqlPath.append(rootVar.substring(1) + "."); //$NON-NLS-1$
			rootVar = rootVar.substring(1);
		}
					
		boolean sourceMap = false;
		boolean bodyElement = false;
		XSDComponent component = null;
		MapPathSegment pathSegment = mre.getNextSegment();

		while (pathSegment != null){
			
			// After the loop, component keeps the last segment's mappable, which decides whether
			// attribute variants are produced.
			component = (XSDComponent) pathSegment.getMappable();			
			
			if(msgMapRoot instanceof MsgSourceMapRoot){
				sourceMap = true;
				if((component instanceof XSDNamedComponent) && isMainMap){
					/**
					 * Elements other than the message body root are kept in the path; the body root
					 * is replaced afterwards by the _body reference.
					 */
					XSDNamedComponent namedComponent = (XSDNamedComponent) component;
					if(!isSourceMessageBodyElement(namedComponent)){					
						tempEsqlPath.append(pathSegment.getEntityName() + "."); //$NON-NLS-1$
					} 
					else{
						bodyElement = true;
					}					
				}
				else if(component instanceof XSDWildcard && isMainMap){
					tempEsqlPath.append(pathSegment.getEntityName() + "."); //$NON-NLS-1$
				}								
			}				
			pathSegment = pathSegment.getNextSegment();
		}

		// The trailing dot from the last appended segment is removed before the header checks,
		// which rely on dot positions.
		if(tempEsqlPath.toString().endsWith(".")) //$NON-NLS-1$
			tempEsqlPath.deleteCharAt(tempEsqlPath.length() -1);
		
		if(sourceMap){
			int firstDotIndex = tempEsqlPath.indexOf("."); //$NON-NLS-1$
			int secondDotIndex;
			boolean pathReplaced = false;
			if(firstDotIndex != -1){				
				secondDotIndex = tempEsqlPath.indexOf(".", firstDotIndex + 1); //$NON-NLS-1$
				if(secondDotIndex != -1){
					// The second dot-separated token names the header. The prefix up to, but not
					// including, the second dot is replaced, and the rest of the path is kept.
					String parser = tempEsqlPath.substring(firstDotIndex + 1, secondDotIndex);
					if(parser.equals("MQRFH2")){ //$NON-NLS-1$
						StringBuffer parserDomain = new StringBuffer();
						parserDomain.append(rootVar);
						parserDomain.append("_").append("MQRFH2"); //$NON-NLS-1$ //$NON-NLS-2$
						tempEsqlPath.replace(0, secondDotIndex, parserDomain.toString());
						pathReplaced = true;
					}
					else if(parser.equals("MQCFH")){ //$NON-NLS-1$
						StringBuffer parserDomain = new StringBuffer();
						parserDomain.append(rootVar);
						parserDomain.append("_").append("MQPCF"); //$NON-NLS-1$ //$NON-NLS-2$
						tempEsqlPath.replace(0, secondDotIndex, parserDomain.toString());
						pathReplaced = true;						
					}
					else if(parser.equals("LocalEnvironment")){ //$NON-NLS-1$
						tempEsqlPath.replace(0, secondDotIndex, "InputLocalEnvironment");
					}
				}
				else{
					// The path has exactly two tokens, so the whole path is replaced.
					String parser = tempEsqlPath.substring(firstDotIndex +1);
					if(parser.equals("MQRFH2")){ //$NON-NLS-1$
						StringBuffer parserDomain = new StringBuffer();
						parserDomain.append(rootVar);
						parserDomain.append("_").append("MQRFH2"); //$NON-NLS-1$ //$NON-NLS-2$
						tempEsqlPath.replace(0, tempEsqlPath.length(), parserDomain.toString());
						pathReplaced = true;
					}
					else if(parser.equals("MQCFH")){ //$NON-NLS-1$
						StringBuffer parserDomain = new StringBuffer();
						parserDomain.append(rootVar);
						parserDomain.append("_").append("MQPCF"); //$NON-NLS-1$ //$NON-NLS-2$
						tempEsqlPath.replace(0, tempEsqlPath.length(), parserDomain.toString());
						pathReplaced = true;
					}
					else if(parser.equals("LocalEnvironment")){ //$NON-NLS-1$
						tempEsqlPath.replace(0, tempEsqlPath.length(), "InputLocalEnvironment");
					}
				}		
			}
			
			// Only the first rootVar.length() characters are replaced, and these hold the root
			// name when the reference began with "$".
			if(!pathReplaced){
				if(bodyElement){
					StringBuffer bodyElementName = new StringBuffer();
					bodyElementName.append(rootVar);
					bodyElementName.append("_body"); //$NON-NLS-1$
					tempEsqlPath.replace(0,rootVar.length(),bodyElementName.toString());
				}				
			}					
		}
		
		StringBuffer esqlPath = new StringBuffer();
		if (sourceRefs != null) 
			esqlPath.append(getIterativeESQLPath(tempEsqlPath, sourceRefs));
		else 
			esqlPath.append(tempEsqlPath.toString());
				
		return getBrokerSpecificPaths(esqlPath, component);
	}
		
	/**
	 * Sub maps keep every named or wildcard segment, with no body-root or header renaming. A
	 * reference with no segments returns a one-element list holding the StringBuffer itself,
	 * without attribute variants.
	 */
	protected ArrayList processMsgSubMapExpression(MappableReferenceExpression mre){

		MapPathSegment pathSegment = null;
		String segmentName = null;
		XSDComponent component = null;
		StringBuffer esqlPath = new StringBuffer();	
		pathSegment = mre.getNextSegment();
		StringBuffer tempEsqlPath = new StringBuffer();

		segmentName = mre.getName();
		if(segmentName.startsWith("$")) //$NON-NLS-1$
			tempEsqlPath.append(segmentName.substring(1) + "."); //$NON-NLS-1$
		
		while (pathSegment != null) {
			component = (XSDComponent) pathSegment.getMappable();		
			if ((component instanceof XSDNamedComponent) || component instanceof XSDWildcard) {
				segmentName = pathSegment.getEntityName();
				tempEsqlPath.append(segmentName + "."); //$NON-NLS-1$
			}
			pathSegment = pathSegment.getNextSegment();
		}
		
		if(tempEsqlPath.toString().endsWith(".")) //$NON-NLS-1$
			tempEsqlPath.deleteCharAt(tempEsqlPath.length() -1);
		
		// Check to see if this is a repeating segment. If so rewrite esql path.
		if(sourceRefs != null)
			esqlPath.append(getIterativeESQLPath(tempEsqlPath,sourceRefs));
		else
			esqlPath.append(tempEsqlPath.toString());
		
		if(mre.getSegmentCount() > 0){
			return getBrokerSpecificPaths(esqlPath,component);
		}
		else{
			ArrayList list = new ArrayList();
			list.add(esqlPath);
			return list;
		}
	}
	
	/**
	 * Returns one path, or three for an attribute: the plain path plus copies with the XML and
	 * XMLNSC qualifiers placed before the last segment. For example, "a.b.id" gives
	 * "a.b.(XML.Attribute)id". With no dot, lastDotIndex is -1 and the qualifier goes at the
	 * front.
	 */
	protected ArrayList getBrokerSpecificPaths(StringBuffer esqlPath, XSDComponent component){
		
		ArrayList mreInserts = new ArrayList();
		int dotIndex = esqlPath.indexOf("."); //$NON-NLS-1$
		int lastDotIndex = esqlPath.lastIndexOf("."); //$NON-NLS-1$
		
		if (component == null || !(component instanceof XSDAttributeDeclaration)) {
			mreInserts.add(esqlPath.toString());
		} else {
			mreInserts.add(esqlPath.toString());
			mreInserts.add(new StringBuffer().append(esqlPath.subSequence(0, lastDotIndex + 1))
					.append(IEsqlExpressionConstants.XML_ATTRIBUTE_CONSTANT).append(esqlPath.subSequence(lastDotIndex + 1, esqlPath.length())).toString());
			mreInserts.add(new StringBuffer().append(esqlPath.subSequence(0, lastDotIndex + 1))
					.append(IEsqlExpressionConstants.XMLNSC_ATTRIBUTE_CONSTANT).append(esqlPath.subSequence(lastDotIndex + 1, esqlPath.length())).toString());
		}	
		return mreInserts;
	}
	
	/**
	 * Returns the repeating paths in a map operation detected due to looping source segments
	 */
	public HashMap getLoopReferences(){
		// Returns the live map itself, so entries added by callers affect later rewrites.
		return sourceRefs;
	}
	
	public ArrayList getMREInserts(){
		return mreInserts;
	}
}
