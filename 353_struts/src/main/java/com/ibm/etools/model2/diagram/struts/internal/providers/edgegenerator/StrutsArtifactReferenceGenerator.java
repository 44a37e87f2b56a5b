/*
 * Generates and recognises edges for Struts forward, exception, action-input, static-forward and
 * static-include items. generateSources picks the edge name from the item's link according to its
 * type string and returns at most one SourceReference carrying that name and the item's same-type
 * index. Items with no link, with an unknown type or with a blank required attribute get an empty
 * list. isSourcedToItem accepts the explicit input, static-forward and static-include edge types
 * outright. For forward and exception items it rebuilds the name, target and index to check that
 * the given edge is the one this item produced.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class StrutsArtifactReferenceGenerator extends StrutsProvider implements IEdgeGeneratorProvider{	
		
	public StrutsArtifactReferenceGenerator(){
		super();
	}
	
	public Collection generateSources(Item sourceItem, IElementType edgeType, IElementType itemTypeToGenerate) {
		try
		{
			// The finally block clears this hint on every return path, including the early
			// empty-list returns.
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			
			// calculate duplicate index
			int dupIndex = 0;		
			dupIndex = calculateItemIndexInCompartmentByType(sourceItem);

			// Forward items name their edge by the link's name, while the exception,
			// static-forward and static-include branches below use its link text; all of these
			// pass through trimQuotes.
			if("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(sourceItem.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(sourceItem.getType())){
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
				if(handle != null){
					SourceReference ref = new SourceReference(sourceItem, edgeType);
					ref.setDisplayText(null); // no display text
					String forwardName = AbstractWebProvider.trimQuotes(handle.getName());
					// save off name and duplicate index
					ref.addParameter("web.edgename.key", forwardName);
					ref.addParameter("web.dup.index", new Integer(dupIndex));		
					return Collections.singletonList(ref);	
				}
			}
			else if("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(sourceItem.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(sourceItem.getType())){
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
				if(handle != null){
					SourceReference ref = new SourceReference(sourceItem, edgeType);
					ref.setDisplayText(null); // no display text
					String exceptName = AbstractWebProvider.trimQuotes(handle.getLinkText());
					// save off name and duplicate index
					ref.addParameter("web.edgename.key", exceptName);
					ref.addParameter("web.dup.index", new Integer(dupIndex));		
					return Collections.singletonList(ref);													
				}
			}
			else if("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(sourceItem.getType())){
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);	
				if(handle != null){
					String inputName = getItemTargetPath(sourceItem);
					// The blank-name check applies only when the link's attributeParam is "input";
					// with any other attributeParam a null or empty target path still yields a
					// reference.
					if("input".equals(handle.getParameter("attributeParam")) && (inputName == null || inputName.length() == 0)){
						return Collections.emptyList();
					}
					SourceReference ref = new SourceReference(sourceItem, edgeType);
					ref.setDisplayText(null); // no display text
					// save off name and duplicate index
					ref.addParameter("web.edgename.key", inputName);
					ref.addParameter("web.dup.index", new Integer(dupIndex));		
					return Collections.singletonList(ref);
				}						
			}
			else if("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(sourceItem.getType())){
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
				if(handle != null){
					String forwardName = AbstractWebProvider.trimQuotes(handle.getLinkText());
					// For example, a static forward item with attributeParam "forward" and empty
					// link text yields an empty list and so no edge, while the same empty text
					// under another attributeParam is still recorded as the edge name.
					if("forward".equals(handle.getParameter("attributeParam")) && (forwardName == null || forwardName.length() == 0)){
						return Collections.emptyList();						
					}
					SourceReference ref = new SourceReference(sourceItem, edgeType);
					ref.setDisplayText(null); // no display text
					// save off name and duplicate index
					ref.addParameter("web.edgename.key", forwardName);
					ref.addParameter("web.dup.index", new Integer(dupIndex));		
					return Collections.singletonList(ref);									
				}
			}
			else if("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(sourceItem.getType())){
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
				if(handle != null){
					String include = AbstractWebProvider.trimQuotes(handle.getLinkText());					
					if("include".equals(handle.getParameter("attributeParam")) && (include == null || include.length() == 0)){
						return Collections.emptyList();												
					}
					SourceReference ref = new SourceReference(sourceItem, edgeType);
					ref.setDisplayText(null); // no display text
					// save off name and duplicate index
					ref.addParameter("web.edgename.key", include);
					ref.addParameter("web.dup.index", new Integer(dupIndex));		
					return Collections.singletonList(ref);	
				}
			}

			// Reached for unrecognised item types and for any branch whose item has no ILink
			// adapter; like the singleton lists above, Collections.EMPTY_LIST is immutable, so
			// callers must not add to the result.
			return Collections.EMPTY_LIST;					
		}
		finally
		{
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));			
		}
	}
		                              	

	/**
	 * For forward and exception items this must agree with generateSources: it rederives the same
	 * name, target and index and succeeds only when the given edge is exactly the one found at
	 * that index.
	 */
	public boolean isSourcedToItem(MEdge edge, Item sourceItem){
		
		// If we got here, we know the edge type and item type appropriately match
		// Therefore, we've done implicitly derived/created those edges, so we'll
		// return true explicitly here.
		
		if("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(sourceItem.getType()) && "com.ibm.etools.model2.diagram.struts.ActionInput".equals(edge.getType()))
			return true;
		
		if("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(sourceItem.getType()) && "com.ibm.etools.model2.diagram.struts.StaticForward".equals(edge.getType()))
			return true;		
		
		if("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(sourceItem.getType()) && "com.ibm.etools.model2.diagram.struts.StaticInclude".equals(edge.getType()))
			return true;
		
		if("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(sourceItem.getType()) && "com.ibm.etools.model2.diagram.struts.StaticInclude".equals(edge.getType()))
			return true;
		
		// for the generic, non-explicit edge types, we'll have to do the 
		// walk-back work to rebuild additional data and see if the edge appropriately exists.
		String edgeName = getStringProperty("web.edgename.key", edge);
		String edgeTarget = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
		
		// Any edge without a target, a name property or a non-empty target path is rejected before
		// the type-specific checks.
		if(edge.getTarget() == null)
			return false;
		
		if(edgeName == null || edgeName.length() == 0)
			return false;

		if(edgeTarget == null || edgeTarget.length() == 0)
			return false;

		if("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(sourceItem.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(sourceItem.getType())){
			ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
			boolean matches = false;
			if(handle != null){
				String forwardName = handle.getName();
				if(edgeName.equals(forwardName)){
					ILink target = getStrutsItemTargetLink(sourceItem, edgeTarget);
					if(target != null && target.equals(edge.getTarget().getAdapter(ILink.class))){
						// Forward items use the forward-specific index helper together with the
						// target path, and the lookup is also given the stored edge name, so the
						// index is taken among edges carrying that name.
						int dupCount = calculateForwardItemIndexInCompartmentByType(sourceItem, edgeTarget);
						MEdge edgeToCompare = getEdgeForTargetByTypeAtIndex(edge.getType(), "web.edgename.key", forwardName, edge.getTarget(), sourceItem.getNode().getOutput(), dupCount);
						if(edge.equals(edgeToCompare)){
							matches = true;
						}	
					}
				}	
				// A forward item with a link returns its result here; one with no ILink falls
				// through to the final false.
				return matches;
			}
		}
		else if("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(sourceItem.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(sourceItem.getType())){
			ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
			boolean matches = false;
			if(handle != null){
				String exceptName = AbstractWebProvider.trimQuotes(handle.getLinkText());
				if(edgeName.equals(exceptName)){
					ILink target = getStrutsItemTargetLink(sourceItem, edgeTarget);
					if(target != null && target.equals(edge.getTarget().getAdapter(ILink.class))){
						// Exception items pass the target path to the general index helper, and
						// the lookup is keyed on the trimmed link text that generateSources stored
						// as the edge name.
						int dupCount = calculateItemIndexInCompartmentByType(sourceItem, edgeTarget);						
						MEdge edgeToCompare = getEdgeForTargetByTypeAtIndex(edge.getType(), "web.edgename.key", exceptName, edge.getTarget(), sourceItem.getNode().getOutput(), dupCount);
						if(edge.equals(edgeToCompare)){
							matches = true;
						}	
					}
				}					
				return matches;
			}
		}
		// Reached for item types with no walk-back branch and for forward or exception items that
		// have no ILink.
		return false;
	}

}
