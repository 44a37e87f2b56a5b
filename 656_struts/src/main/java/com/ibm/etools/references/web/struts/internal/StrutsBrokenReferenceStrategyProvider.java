package com.ibm.etools.references.web.struts.internal;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.BrokenReferenceData;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.services.providers.IBrokenReferenceStrategyProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class StrutsBrokenReferenceStrategyProvider implements IBrokenReferenceStrategyProvider {

	public StrutsBrokenReferenceStrategyProvider() {
		// expected public constructor
	}
	
	public Collection<BrokenReference> findBrokenReferences(ILink link, Set<IResolvedReference> resolvedReferences) {
		
		Set<IResolvedReference> matches = resolvedReferences;
		Set<IResolvedReference> brokenSet = new HashSet<IResolvedReference>();
		Set<IResolvedReference> notBrokenSet = new HashSet<IResolvedReference>();
		
		for (IResolvedReference resolvedReference : matches) {
			// Ignored references are in neither set and so can neither hide nor be reported as
			// broken.
			if (resolvedReference.getBrokenStatus() == BrokenStatus.IGNORED) {
				continue;
			}
			if (resolvedReference.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
				notBrokenSet.add(resolvedReference);
				continue;
			}
			
			brokenSet.add(resolvedReference);
		}
		Iterator<IResolvedReference> it = notBrokenSet.iterator();
		//If the not broken references contains a struts action mapping for javaEE servlet mapping, then
		//check if that javaee servletmapping to strutsservlet name is correct
		IProject project = link.getContainer().getResource().getProject();
		// The servlet name is looked up once per call, not per reference; the registry returns an
		// empty string rather than null when none is found.
		String actionServletName = StrutsReferencesUtil.getStrutsServletName(project, SearchEngine.createSearchScope(new IResource[] { project }), null);
		while (it.hasNext()) {
			IResolvedReference ref = it.next();
			String refType = ref.getReferenceType();
			if (ref.getSource() == null) { continue; }
			
			String linkType = ref.getSource().getSpecializedType().toString();
			String param = link.getParameter("attributeParam");//$NON-NLS-1$
			//Servlet mapping references of struts path links that point to the struts servlet do not count as not broken
			if ((linkType.equals("struts.action.link") && ("forward".equals(param)||"include".equals(param)) ||  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					linkType.equals("struts.forward.link")|| //$NON-NLS-1$
					linkType.equals("struts.actioninput.link")|| //$NON-NLS-1$
					linkType.equals("struts.exceptionpath.link"))  //$NON-NLS-1$
					&& refType.equals("javaee.servletmapping.ref")){ //$NON-NLS-1$
				
				ILink servlet = ref.getTarget();
				// Compared without case; an empty servlet name never matches a named servlet.
				if(servlet != null && actionServletName.equalsIgnoreCase(servlet.getName())){
					it.remove();
				}				
			}
		}
		// First remove broken references that overlap a not broken reference with the same target
		if (!notBrokenSet.isEmpty()) {
			Iterator<IResolvedReference> iterator = brokenSet.iterator();
			while (iterator.hasNext()) {
				IResolvedReference brokenRef = iterator.next();
				TextRange range = brokenRef.getFragmentLocation();
				// Broken references without a fragment location cannot overlap anything and are
				// kept; they are later skipped in reporting.
				if (range==null) {
					continue;
				}
				for (IResolvedReference notBrokenRef : notBrokenSet) {
					// The target test runs before the range test, so only overlapping references
					// with the same target hide a broken one.
					if(hasSameTarget(brokenRef,notBrokenRef)){
						TextRange nBrknRange = notBrokenRef.getFragmentLocation();
						if(nBrknRange!=null&&nBrknRange.intersets(range)){
							iterator.remove();
							break;
						}
					}
				}
			}
		}
		
		// for the rest of the broken references create broken reference entries, remove the duplicate with same target
		List<BrokenReference> brokenRefs = new ArrayList<BrokenReference>();
		IResolvedReference brokenRef = null;
		Iterator<IResolvedReference> itr = brokenSet.iterator();
		// Takes and removes one broken reference at a time so the set can be drained while
		// duplicates are removed from it.
		if(itr.hasNext()){
			brokenRef = itr.next();
			itr.remove();
		}
		while (brokenRef!=null) {
			List<IResolvedReference> potentialTargets = new ArrayList<IResolvedReference>();
			potentialTargets.add(brokenRef);
			
			// see if there are duplicate broken link with same target 
			Iterator<IResolvedReference> brokenIterator = brokenSet.iterator();
			// Every remaining reference with the same target is removed, so each group yields at
			// most one broken reference.
			while(brokenIterator.hasNext()){
				IResolvedReference brokenRef2 = brokenIterator.next();
				boolean same = hasSameTarget(brokenRef,brokenRef2);
				if(same){
					brokenIterator.remove();
				}
			}
			
			// Only references with a fragment location are reported
			if (brokenRef.getFragmentLocation()!=null) {
				String customText = brokenRef.getReference().getParameter("bultin.param.brokenlinktext"); // might be null //$NON-NLS-1$
				String text;
				if (customText != null)
					text = customText;
				else if (potentialTargets.size() == 1)
					text = brokenRef.getReference().getBrokenReferenceMessage();  
				else
					text = NLS.bind("Broken Link: {0}", brokenRef.getReference().getFragmentText()); //$NON-NLS-1$

				BrokenReferenceData data = new BrokenReferenceData();
				// The fragment offset is relative to the link, so the link's offset is added to
				// get a file offset.
				TextRange brokenRange = new TextRange(brokenRef.getFragmentLocation().getOffset()+brokenRef.getSource().getLinkLocation().getOffset(),
						brokenRef.getFragmentLocation().getLength(),brokenRef.getFragmentLocation().getLinenumber());
				data.brokenReferenceRange=brokenRange;
				data.description = null;
				data.resource = link.getContainer().getResource();
				data.source = link;
				data.potentialTargets = potentialTargets;
				data.brokenResolvedReferenceId = brokenRef.getId();
				data.brokenText = text;
				brokenRefs.add(new BrokenReference(data));
			}
			itr = brokenSet.iterator();
			if(itr.hasNext()){
				brokenRef = itr.next();
				itr.remove();
			}else{//set it to null so it can escape from the while loop
				brokenRef = null;
			}
			

		}
		return brokenRefs;
	}
	
	// If the link text of ref1 has no wildcard tokens, the two references are treated as having the same target.
	// For parameterized expressions, they are the same only when their broken link texts match.
	private boolean hasSameTarget(IResolvedReference ref1,IResolvedReference ref2){
		// Without wildcard tokens in ref1's link text, any two references count as the same
		// target, so all such broken references collapse into one report.
		if(!ActionMappingWildcardUtil.attributeHasTokens(ref1.getSource().getContainer().getResource().getProject(),ref1.getSource().getLinkText()))
			return true;
		
		String ref1BrokenLinkText = ref1.getReference().getParameter("bultin.param.brokenlinktext"); //$NON-NLS-1$
		String ref2BrokenLinkText = ref2.getReference().getParameter("bultin.param.brokenlinktext"); //$NON-NLS-1$
		// A null broken-link text on ref1 never matches, even if ref2's is also null.
		if(ref1BrokenLinkText!=null && ref1BrokenLinkText.equals(ref2BrokenLinkText)){
			return true;
		}
		return false;
	}

}
