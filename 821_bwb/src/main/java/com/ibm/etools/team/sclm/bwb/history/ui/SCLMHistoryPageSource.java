/*
 * Tells the Team history view which objects SCLM can show history for, and creates the page that
 * shows them.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.provider.SCLMProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.ui.history.HistoryPageSource;
import org.eclipse.ui.part.Page;

public class SCLMHistoryPageSource extends HistoryPageSource {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Accepts a file in a project mapped to SCLMProvider, or any SclmMember. A null provider fails
	 * the instanceof test, so no separate null check is needed.
	 */
	public boolean canShowHistoryFor(Object object)
	{    		
		if (object instanceof IResource) {
			if(((IResource) object).getType() == IResource.FILE){ 
				RepositoryProvider provider = RepositoryProvider.getProvider(((IFile)object).getProject());
				if(provider instanceof SCLMProvider) return true;
				} 			
			}

		if (object instanceof SclmMember) {
			return true;
			}

		return false;
	}
    
	/**
	 * The object is not used here; the new page reads its input through getInput when inputSet
	 * runs.
	 */
	public Page createPage(Object object) {
		return new SCLMHistoryPage();
	}

}
