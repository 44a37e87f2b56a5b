/*
 * Generates ESQL source paths for maps whose sources may be messages or databases and whose
 * targets are messages. genESQLExpression sends message roots to the main-map or sub-map path
 * builders inherited from MsgSourceExpressionState, sends database trees to processRDBPaths, and
 * stores the result in mreInserts. The main-map builder is redefined here to also handle target
 * map roots. For those, the target parser domain set through setTargetParserDomain is placed after
 * the root and, for MRM, the target body root is left out.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.CodeGenException;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDWildcard;

public class MsgRDBToMsgExpressionState extends MsgRDBSourceExpressionState {
	
	/**
	 * Defaults to "MRM" in the constructor; when it is null, the target branch adds no named
	 * segment at all.
	 */
	String targetParserDomain;
	
	public MsgRDBToMsgExpressionState(MapOperation mop, boolean isMainMap){
		targetParserDomain = "MRM"; //$NON-NLS-1$
		this.mapOperation = mop;
		this.isMainMap = isMainMap;
		// A fresh loop-reference map means every path goes through getIterativeESQLPath. The map
		// starts empty, so nothing is rewritten until entries are added through the map returned
		// by getLoopReferences.
		this.sourceRefs = new HashMap();		
	}	

	/**
	 * Callers read the generated paths from getMREInserts. The returned string comes from the
	 * buffer reset at the start, which this method does not append to. A CodeGenException from a
	 * database path is rethrown unchecked inside an EMF WrappedException.
	 */
	public String genESQLExpression(MappableReferenceExpression mReferenceExpression) {
		genESQLExpression = new StringBuffer();
		EObject mappable = mReferenceExpression.getMappable();

		mreInserts = new ArrayList();		
		if (isMainMap) {
			if (mappable instanceof IMsgMapRoot) {
				mreInserts = processMsgMainMapExpression(mReferenceExpression, (IMsgMapRoot) mappable);
			} else { // Source is an rdb tree
				try {
					mreInserts.add(processRDBPaths(mReferenceExpression));
				} catch (CodeGenException e) {					
					throw new WrappedException(e);
				}	
			}
		} else {
			if (mappable instanceof IMsgMapRoot)
				mreInserts = processMsgSubMapExpression(mReferenceExpression);
			else{ // Source is an rdb tree
				try {
					mreInserts.add(processRDBPaths(mReferenceExpression));
				} catch (CodeGenException e) {					
					throw new WrappedException(e);
				}
			}
		}
		return genESQLExpression.toString();
	}

	public MapOperation getMapOperation() {
		return this.mapOperation;
	}
	
	/**
	 * Source roots are handled as in the inherited version; target roots are added here. Example:
	 * "$OutputRoot" with body root Order and then id gives "OutputRoot.MRM.id" under MRM, and
	 * "OutputRoot.XMLNSC.Order.id" with domain "XMLNSC". Target paths skip the header and body
	 * renaming below because sourceMap stays false, and wildcard segments are not added for
	 * targets.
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
		boolean addedParserHeader = false;
		XSDComponent component = null;
		MapPathSegment pathSegment = mre.getNextSegment();

		while (pathSegment != null){
			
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
			else if(msgMapRoot instanceof MsgTargetMapRoot){
				if((component instanceof XSDNamedComponent) && isMainMap){
					// The domain is inserted once, before the first named segment, and only that
					// first segment is checked against the target body root; later named segments
					// are always appended.
					if(!addedParserHeader){
						if(targetParserDomain != null){
							tempEsqlPath.append(targetParserDomain + "."); //$NON-NLS-1$
							addedParserHeader = true;
							if (targetParserDomain.equals("MRM")) { //$NON-NLS-1$
								if (!isTargetMessageBodyElement((XSDNamedComponent)component)) {
									tempEsqlPath.append(pathSegment.getEntityName() + "."); //$NON-NLS-1$
								} 								
							} else {
								tempEsqlPath.append((pathSegment.getEntityName() + ".")); //$NON-NLS-1$
							}					
						}
					}
					else{
						tempEsqlPath.append(pathSegment.getEntityName() + "."); //$NON-NLS-1$
					}							
				}				
			}				
			pathSegment = pathSegment.getNextSegment();
		}

		if(tempEsqlPath.toString().endsWith(".")) //$NON-NLS-1$
			tempEsqlPath.deleteCharAt(tempEsqlPath.length() -1);
		
		// Header renaming works as in the parent: MQRFH2 becomes root_MQRFH2, MQCFH becomes
		// root_MQPCF, and LocalEnvironment becomes InputLocalEnvironment.
		if(sourceMap){
			int firstDotIndex = tempEsqlPath.indexOf("."); //$NON-NLS-1$
			int secondDotIndex;
			boolean pathReplaced = false;
			if(firstDotIndex != -1){				
				secondDotIndex = tempEsqlPath.indexOf(".", firstDotIndex + 1); //$NON-NLS-1$
				if(secondDotIndex != -1){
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
			
			// When no header matched, a path that passed through the source body root has its
			// leading root name changed to root_body.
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
		// sourceRefs is set in the constructor, so the loop-reference rewrite always runs here.
		if (sourceRefs != null) 
			esqlPath.append(getIterativeESQLPath(tempEsqlPath, sourceRefs));
		else 
			esqlPath.append(tempEsqlPath.toString());
				
		// component is the last segment's schema object, so attribute variants are added only when
		// the path ends in an attribute.
		return getBrokerSpecificPaths(esqlPath, component);
	}

	public void setTargetParserDomain(String parserDomain){
		this.targetParserDomain = parserDomain;
	}
	
	/**
	 * Target-side twin of isSourceMessageBodyElement, checking the target map roots' message
	 * handles instead. The element reference is resolved first, so a reference to the body root's
	 * global declaration also matches; non-element components give false.
	 */
	protected boolean isTargetMessageBodyElement(XSDNamedComponent named){
		
		Iterator itr = mapOperation.getTargetMapRoots().iterator();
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
}
