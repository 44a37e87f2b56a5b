/*
 * Collects the candidates for one fix-up session and carries them from suggestion to saved change.
 * autoSuggest chooses a target for each candidate and computes its fixed link in linkStyle.
 * groupLinks and ungroupLinks switch the candidate list between merged groups and single links.
 * update then walks filesContainingCandidates, which maps each IFile to a list of its candidates,
 * rewrites the links whose status is FIX and writes each affected links model back. The file map
 * is filled through its getter or setter before update, and update empties the model when it ends.
 */
package com.ibm.etools.linksfixup;

import com.ibm.etools.linkscollection.collection.BasicLinkCollectorNotifier;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksfixup.ui.SuggestionSorter;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class LinkFixupModel {

	/**
	 * Style codes shared with Candidate and compared against Link.getLinkStyle; ORIGINAL_STYLE
	 * keeps each link's own style.
	 */
	public final static int DOC_RELATIVE_LINK 		= 0;
	public final static int DOC_ROOT_RELATIVE_LINK 	= 1;
	public final static int ABSOLUTE_LINK 			= 2;
	public final static int UNKNOWN_LINK 			= 3;
	public final static int ORIGINAL_STYLE	 		= 4;
	
	public static final int PERFORMANCE_OVERRIDE_NUM = 1000;


	/**
	 * Current candidate list; after groupLinks it holds group candidates, and after ungroupLinks
	 * it holds single ones.
	 */
	protected LinkedList canidates;
	protected HashMap filesContainingCandidates;
	
	protected boolean groupped = false;
	protected int linkStyle = ORIGINAL_STYLE;	
	
	/**
	 * Constructor for LinkFixupModel.
	 */
	public LinkFixupModel() {
		super();
	}

	public Collection getCanidates() {
		if(canidates == null){
			canidates = new LinkedList();
		}

		return canidates;
	}

	public void setLinkStyle(int style) {
		this.linkStyle = style;
	}
	public int getLinkStyle() {
		return linkStyle;
	}

	public boolean isGroupped() {
		return groupped;
	}

	public void addCandidate(Candidate clink) {
		if(canidates == null){
			canidates = new LinkedList();
		}

		canidates.add(clink);
	}

	/**
	 * For each candidate, takes the first suggestion, after sorting when there are two or more, as
	 * the shared absolute target and recomputes the fixed link. A candidate with no suggestion
	 * gets an empty target and SKIP status, so update leaves it alone. An exception stops the loop
	 * and leaves later candidates untouched.
	 */
	public void autoSuggest()
	{
		Iterator itr = getCanidates().iterator();

		try {
			while(itr.hasNext())
			{
				Candidate c = (Candidate)itr.next();
				LinkedList sug = SuggestionManager.getInstance().getSuggestions(c,true);

				if(sug.size() > 0)
				{
					if(sug.size() > 1)
					{
						SuggestionSorter.expressSort(c,sug);
					}
					SuggestionManager.Suggestion suggestion = (SuggestionManager.Suggestion)sug.getFirst();
					String abslink = suggestion.absolutePath;
					c.setAbsoluteLinkGroup(abslink);
					c.calculateFixedLink(linkStyle);
				}
				else
				{
					c.setAbsoluteLinkGroup(""); //$NON-NLS-1$
					c.setStatus(Candidate.SKIP);
				}
			}
		} catch(Exception e){e.printStackTrace();}
	}


	public void cleanup()
	{
		if(canidates != null){
			canidates.clear();
			canidates = null;
		}

		if(filesContainingCandidates != null){
			filesContainingCandidates.clear();
			filesContainingCandidates = null;		
		}
	}

	/**
	 * Replaces the list with groups; groupped tells callers which shape the list has.
	 */
	public void groupLinks() {
		canidates = getGroups();
		groupped = true;
	}
	/**
	 * Styles other than document-relative and doc-root-relative, including ABSOLUTE_LINK, go
	 * through makeOriginal.
	 */
	public void makeLinksConformToStyle() {

		Iterator itr = canidates.iterator();

		while(itr.hasNext()) {
			Candidate canidate = (Candidate)itr.next();
			if(linkStyle == DOC_RELATIVE_LINK) {
				canidate.makeRelative();
			} else if(linkStyle == DOC_ROOT_RELATIVE_LINK) {
				canidate.makeDocRootRelative();
			} else {
				canidate.makeOriginal();
			}
		}

	}

	/**
	 * Flattens the groups back into their members in list order and clears their group flag; only
	 * members of group candidates are carried over.
	 */
	public void ungroupLinks() {
		LinkedList newLinks = new LinkedList();

		Candidate clink;
		Iterator itr = canidates.iterator();

		while(itr.hasNext()) {
			clink = (Candidate)itr.next();
			if(clink.isGroup()) {
				newLinks.addAll(clink.getGroupedLinks());
			}
		}

		itr = newLinks.iterator();
		while(itr.hasNext()) {
			((Candidate)itr.next()).setGroup(false);
		}

		canidates = newLinks;

		groupped = false;
	}

	/**
	 * Runs the write-back as a workspace operation. With a shell it runs in a progress dialog on
	 * the UI thread that cannot be cancelled; without one it runs directly with a null monitor.
	 */
	public void update(Shell shell){
		WorkspaceModifyOperation op = new WorkspaceModifyOperation()
		{
			public void execute(IProgressMonitor monitor)
			{
				try {
					if(monitor!=null){
						monitor.beginTask(ResourceHandler.Updating_models_3, filesContainingCandidates.size());
					}

					IFile file;
					int j;

					for(Iterator candidateFiles = filesContainingCandidates.keySet().iterator(); candidateFiles.hasNext();){
						file = (IFile)candidateFiles.next();

						Vector updatedLinks = new Vector();

						LinkedList cans = (LinkedList)filesContainingCandidates.get(file);

						if(cans != null){

							for(j=0;j<cans.size();j++){

								Candidate c = (Candidate)cans.get(j);
								Link brokenLink = c.getBrokenLink();

								// Only FIX changes a link; NEVERFIX and SKIP leave it as found.
								switch (c.getStatus()) {
									case Candidate.FIX :{
										boolean done = false;

										//codebase-relative links are updated from the new absolute target
									    if(brokenLink.isCodebaseRelative() &&
									       brokenLink.getCodebaseInfo() != null){
												
									       	brokenLink.setSearchAllProjects(true);

											// With ORIGINAL_STYLE or ABSOLUTE_LINK, the
											// candidate's own original style is used.
											int fixupLinkStyle;
											if(linkStyle == DOC_RELATIVE_LINK) {
												fixupLinkStyle = DOC_RELATIVE_LINK;
											} else if(linkStyle == DOC_ROOT_RELATIVE_LINK){
												fixupLinkStyle = DOC_ROOT_RELATIVE_LINK;								
											} else {
												fixupLinkStyle = c.getOriginalLinkStyle();
											}
											            		
									       	brokenLink.updateLinkBasedOnNewAbsoluteTarget(fixupLinkStyle,c.getAbsoluteLink());
									       	done = true;
									    }									
										
										// All other links take the fixed link text as their new
										// raw link.
										if(!done){
											c.getBrokenLink().setRawLink(c.getFixedLink());
										}
										updatedLinks.add(brokenLink);

									}break;

									case Candidate.NEVERFIX :{

									}break;

									case Candidate.SKIP :{

									}break;
								}
							}

							// The file's links model is loaded, updated with the changed links and
							// written back only when at least one link changed and a collector
							// exists for the file.
							if(!updatedLinks.isEmpty()){
								ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
								ILinkCollector collector = linkCollectorManager.getCollector(file);

								if(collector != null){	
									BasicLinkCollectorNotifier linksCollectorNotifier = new BasicLinkCollectorNotifier();
									LinksModel linksmodel = ((ILinksProcessor)collector).getLinksModel(file,linksCollectorNotifier);
									linksmodel.update(updatedLinks);
									linksmodel.write(file);
									linksCollectorNotifier.cleanup();
									linksmodel = null;
								}
							}
							
							if(monitor!=null){
								monitor.worked(1);
							}
						}

					}
				} catch(Exception e){
					e.printStackTrace();
				}

				// Runs after success or after a caught exception, so the candidate list and the
				// file map are gone once update returns.
				cleanup();

				monitor.done();

			}
		};

		try {
			if(shell!=null){
				new ProgressMonitorDialog(shell).run(false, false, op);
			} else {
				op.run(new NullProgressMonitor());
			}

		} catch (InvocationTargetException e) {
			cleanup();
			e.printStackTrace();
		} catch (InterruptedException e) {
			cleanup();
			e.printStackTrace();
		}


	}

	/**
	 * Builds groups from non-group candidates in list order. A new group copies the status of its
	 * first member, and candidates already marked as groups are left out.
	 */
	private LinkedList getGroups() {
		LinkedList result = new LinkedList();

		Candidate clink;
		Candidate group;

		Iterator itr = canidates.iterator();

		while(itr.hasNext()) {
			clink = (Candidate)itr.next();

			if(!clink.isGroup()) {
				group = findGroup(clink, result);

				if(group == null) {
					group = new Candidate();
					group.setGroup(true);
					group.setStatus(clink.getStatus());
					result.add(group);
				}

				group.addGroupedLink(clink);
			}
		}

		return result;
	}

	/**
	 * Scans every member of every group and returns the first group holding a member with the same
	 * absolute link text, the same status and the same server context root sensitivity. It returns
	 * null when none matches, and its cost grows with the number of candidates already grouped.
	 */
	private Candidate findGroup(Candidate candidate, LinkedList groups) {
		Link broken = candidate.getBrokenLink();
		String drrel = LinkFixupUtil.getAbsoluteLink(broken);
	
		Candidate result = null;

		Candidate clink;
		Iterator itr = groups.iterator();

		boolean found = false;
 
		while(itr.hasNext() && !found) {
			clink = (Candidate)itr.next();	
			Iterator gItr = clink.getIterator();			
			Candidate gcan;
			while(gItr.hasNext() && !found){				
				gcan = (Candidate)gItr.next();	
				Link link = gcan.getBrokenLink();			
				String gcanDrrel = LinkFixupUtil.getAbsoluteLink(link);		
				if(gcanDrrel.equals(drrel) &&
				   gcan.getStatus() == candidate.getStatus() && 
				   (broken.isServerContextRootSensitive() == link.isServerContextRootSensitive())){
				   	found = true;
				   	result = clink; 
				}
			}
		}

		return result;
	}
	
	/**
	 * Created lazily so callers can fill the map in place before update.
	 */
	public HashMap getFilesContainingCandidates() {
		if(filesContainingCandidates==null){
			filesContainingCandidates = new HashMap();
		}

		return filesContainingCandidates;
	}
	
	public void setFilesContainingCandidates(HashMap filesContainingCandidates) {
		this.filesContainingCandidates = filesContainingCandidates;
	}

}
