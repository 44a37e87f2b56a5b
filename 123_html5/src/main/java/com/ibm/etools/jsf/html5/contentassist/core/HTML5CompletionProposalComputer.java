/*
 * Supplies content-assist proposals for attributes of tags in the structured source editor.
 * computeCompletionProposals takes the element at the caret, or the parent element of caret text,
 * and stops unless HTML5Util recognizes its local name. It then builds an HTML5Attribute for the
 * token being typed. If that token's prefix matches the passthrough or passthrough-elements
 * namespace prefix, or the tag is view, it filters HTML5Util's name lists by the typed text. Each
 * match becomes a proposal that inserts name="" with the cursor between the quotes, and results
 * are kept sorted through the shared static comparator.
 */
package com.ibm.etools.jsf.html5.contentassist.core;

import com.ibm.etools.jsf.html5.Activator;
import com.ibm.etools.jsf.html5.contentassist.models.HTML5Attribute;
import com.ibm.etools.jsf.html5.contentassist.util.HTML5Util;
import com.ibm.etools.jsf.html5.nls.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ContextInformation;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.graphics.Point;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;
import org.eclipse.wst.sse.ui.internal.contentassist.ContentAssistUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class HTML5CompletionProposalComputer implements
		ICompletionProposalComputer {

	@Override
	public List<ICompletionProposal> computeCompletionProposals(
			CompletionProposalInvocationContext context, IProgressMonitor monitor) {

		// Looked up at the caret offset; its owner document supplies the namespace prefixes read
		// further down.
		Node currentNode = (Node) ContentAssistUtils.getNodeAt(context.getViewer(), context.getInvocationOffset());
		List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
		
		Document doc = currentNode.getOwnerDocument();
		
		Element tag = null;			

		// When the caret is in text content, the enclosing element is used instead.
		if(currentNode instanceof Element){
			tag = (Element) currentNode;
		}else if(currentNode instanceof Text && currentNode.getParentNode() instanceof Element){
			tag = (Element) currentNode.getParentNode();
		}	
		
		// Non-element nodes, and elements that none of HTML5Util's three checks accept by local
		// name, yield an empty list.
		if(tag == null || (!HTML5Util.hasHTML5Attributes(tag.getLocalName()) && !HTML5Util.isTagRenderedFromJSF(tag.getLocalName()) && !HTML5Util.isTagFromStatlessViews(tag.getLocalName()))){
			return Collections.EMPTY_LIST;
		}
		
		IDocument document = context.getViewer().getDocument();
		Point selection = context.getViewer().getSelectedRange();
		// HTML5Attribute reads only the offset of this Position; the selection length is just
		// carried along.
		Position position = new Position(context.getInvocationOffset(), selection.y);

		final String tagName = tag.getNodeName();

		HTML5Attribute attribute = new HTML5Attribute(document, position, tagName);

		String passthroughPrefix = HTML5Util.getPassthroughNamespacePrefix(doc);
		
		// Example: typing pt:cla where pt is the passthrough prefix gives the name cla, so a
		// proposal replaces those 3 characters starting just after the colon. For class it inserts
		// class="" and puts the cursor at 5 + 2 = 7, between the quotes.
		if(attribute.getPrefix().equals(passthroughPrefix)){

			List<String> searchResults = findProposals(attribute.getName(), attribute.getTagName());
			
			for(String searchResult : searchResults){
				
				proposals.add(
						
						new CompletionProposal(
								
								searchResult + "=\"\"",
								attribute.getOffsetWithPrefix(),
								attribute.getLength(),
								searchResult.length() + 2,
								Activator.getDefault().getImage("icons/html_tag_obj.gif"),
								searchResult, 
								null,
								Messages.additional_proposal_info
								
								)
						
						);
			}
			
			// The whole list is sorted, so entries from every branch that ran end up in
			// display-string order.
			Collections.sort(proposals, HTML5CompletionProposalComparator);
			
		}
		
		String passthroughElementsPrefix = HTML5Util.getPassthroughElementsNamespacePrefix(doc);
		
		if(attribute.getPrefix().equals(passthroughElementsPrefix)){

			List<String> searchResults = findProposalsForElements(attribute.getName(), attribute.getTagName());
			
			for(String searchResult : searchResults){
				
				proposals.add(
						
						new CompletionProposal(
								
								searchResult + "=\"\"",
								attribute.getOffsetWithPrefix(),
								attribute.getLength(),
								searchResult.length() + 2,
								Activator.getDefault().getImage("icons/html_tag_obj.gif"),
								searchResult, 
								null,
								Messages.additional_proposal_info_for_elements
								
								)
						
						);
			}
			
			Collections.sort(proposals, HTML5CompletionProposalComparator);
			
		}
		
		// For view tags the typed text needs no prefix. Example: a token tra at offset L has no
		// colon, so getPrefix returns tra and offsetWithPrefix is L + 3 + 1. The replacement then
		// starts at L + 4 - 3 - 1 = L and covers the 3 typed characters.
		if(attribute.getTagName().equals("view")){

			List<String> searchResults = findProposalsForElements(attribute.getNameWithoutPrefix(), attribute.getTagName());
			
			for(String searchResult : searchResults){
				
				proposals.add(
						
						new CompletionProposal(
								
								searchResult + "=\"\"",
								attribute.getOffsetWithPrefix() - attribute.getLengthWithoutPrefix() - 1,
								attribute.getLengthWithoutPrefix(),
								searchResult.length() + 2,
								Activator.getDefault().getImage("icons/element_obj.gif"),
								searchResult, 
								new ContextInformation(null, Messages.stateless_views_context_info),
								Messages.additional_proposal_info_for_statelessviews
								
								)
						
						);
			}
			
			Collections.sort(proposals, HTML5CompletionProposalComparator);
			
		}
		
		return proposals;
	}
	
	/**
	 * Keeps the tag's attributes that start with searchPrefix, in HTML5Util's order. A null
	 * prefix, which comes from a token with no colon, keeps all of them, and a tag with no list
	 * gives an empty result.
	 */
	private List<String> findProposals(String searchPrefix, String tagName){
		
		List<String> result = new ArrayList<String>();
		
		String attributes[] = HTML5Util.getAttributesForTag(tagName);
		
		if(attributes == null){
			return result;
		}
		
		for(String attribute : attributes){
			
			if(searchPrefix == null){

				result.add(attribute);
			
			}else{

				if(attribute.startsWith(searchPrefix)){
					result.add(attribute);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Same filtering as findProposals, but over HTML5Util's JSF attribute list for the tag; used
	 * by both the passthrough-elements and view cases.
	 */
	private List<String> findProposalsForElements(String searchPrefix, String tagName){
		
		List<String> result = new ArrayList<String>();
		
		String attributes[] = HTML5Util.getJSFAttributesForHTMLTag(tagName);
		
		if(attributes == null){
			return result;
		}
		
		for(String attribute : attributes){
			
			if(searchPrefix == null){

				result.add(attribute);
			
			}else{

				if(attribute.startsWith(searchPrefix)){
					result.add(attribute);
				}
			}
		}
		
		return result;
	}

	@Override
	public List<ICompletionProposal> computeContextInformation(
			CompletionProposalInvocationContext context, IProgressMonitor monitor) {
		
		return null;
	}

	@Override
	public String getErrorMessage() {

		return null;
	}

	@Override
	public void sessionEnded() {

	}

	@Override
	public void sessionStarted() {

	}
	
	/**
	 * Orders proposals by display string, which here is the bare attribute name, using
	 * case-sensitive String ordering.
	 */
	private static Comparator<ICompletionProposal> HTML5CompletionProposalComparator = new Comparator<ICompletionProposal>() {
		
		@Override
		public boolean equals(Object o) {
			
			return false;
		}

		@Override
		public int hashCode() {

			return super.hashCode();
		}
		
		public int compare(ICompletionProposal o1, ICompletionProposal o2){
			return o1.getDisplayString().compareTo(o2.getDisplayString());
		}
	};
}
