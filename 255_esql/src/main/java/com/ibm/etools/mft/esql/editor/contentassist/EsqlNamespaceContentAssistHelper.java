/*
 * Proposes namespace URIs inside namespace clauses. It collects target namespace URIs from every
 * message set of each project on the workspace search path of the active editor's project, and
 * from each MQ header parser's cache. It adds the schema names of message flow projects, drops the
 * empty name and filters by the typed prefix. Each remaining name becomes a single-quoted proposal
 * over the replacement range fixed in the constructor.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.contentassist.CompletionProposal;

public class EsqlNamespaceContentAssistHelper {

	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule Contract" + //$NON-NLS-1$
			" with IBM Corp."; //$NON-NLS-1$

	/**
	 * Typed text used to filter candidates; the two ints are the document region each proposal
	 * replaces.
	 */
	private String tokenPrefix;
	private int replacementStart;
	private int replacementLength;

	EsqlNamespaceContentAssistHelper(String tokenPrefix, int replacementStart, int replacementLength) {
		this.tokenPrefix = tokenPrefix;
		this.replacementStart = replacementStart;
		this.replacementLength = replacementLength;
	}
	
	/**
	 * Add namespace URI proposals for namespace clauses like "{"
	 */
	Collection getTargetNamespaceURIProposals() {
		// The set is built fresh on each call, so adding schema names to it leaves no state
		// behind; a schema name equal to a URI collapses into one entry.
		Collection allSchemas = getTargetNamespaceURIs();
		allSchemas.addAll(EsqlUtil.getAllSchemaNamesInMessageFlowProjects());
		if(allSchemas.contains("")) allSchemas.remove("");
		// Called for its effect on allSchemas; the return value is not used.
		EsqlContentAssistUtil.getPrefixMatchedItems(tokenPrefix, allSchemas, false);
		
		Vector proposals = new Vector(allSchemas.size());
		for(Iterator iter = allSchemas.iterator(); iter.hasNext(); ) {
			String text = (String)iter.next();
			// The text is wrapped in single quotes and the cursor lands after the closing quote.
			// Example: "urn:x" (5 chars) inserts 7 chars with the cursor at 7, while the list
			// shows the unquoted text.
			proposals.add(new CompletionProposal('\'' + text + '\'', replacementStart, replacementLength, text.length() + 2, null, text, null, null));
		}
		return proposals;
	}
	private HashSet getTargetNamespaceURIs() {
		HashSet allNamespaces = new HashSet();
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		ISearchPath path = new WorkspaceSearchPath(currentProject);
		while (path.hasNextSearchRoot()) {
			WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) path.nextSearchRoot();
			IContainer container = searchRoot.getContainer();
			// Search roots that are not projects contribute no message sets.
			if (container instanceof IProject) {
				Collection msgSetFolders = MSGMessageSetUtils.getAllMessageSets((IProject) container);
				for (Iterator msgSetFolderIter = msgSetFolders.iterator(); msgSetFolderIter.hasNext();) {					
					
					IFolder folder = (IFolder) msgSetFolderIter.next();
					IMessageSetCache msgSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(folder);
					for (Iterator uriIter = msgSetCache.getTargetNamespaceURIs().iterator(); uriIter.hasNext();) {
						allNamespaces.add(uriIter.next());
					}					
				}
			}
		}
		
		// Namespaces from MQ header caches are added for every header parser, whatever the current
		// project.
		Collection mqHeaderNames = MQHeadersCacheManager.getInstance().getMQHeaderParsers().keySet();
		for (Iterator iter = mqHeaderNames.iterator(); iter.hasNext();) {
			IMessageSetCache msgSetCache = MQHeadersCacheManager.getInstance().getMessageSetCache((String) iter.next());			
			for (Iterator uriIter = msgSetCache.getTargetNamespaceURIs().iterator(); uriIter.hasNext();) {
				allNamespaces.add(uriIter.next());
			}							
		}
		return allNamespaces;
	}
}
