package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Iterator;
import java.util.Map;

/**
 * Written for the build (only what ManagedDataOperation uses): inserts a managed data tag into the
 * page's head through its HeadCommentElementFilter, after a taglib directive for each taglib of the
 * given prefix -> URI map that the page does not declare yet (as 1022's wdotags InsertVctAndTaglibCommand
 * does for the WDO tags). It runs on the given edit domain.
 */
public class InsertManagedVCTCommand extends CompoundHTMLCommand {

	public InsertManagedVCTCommand(String label, HTMLEditDomain domain, HeadCommentElementFilter factory, Map taglibMap) {
		super(label);
		if (domain instanceof HTMLCommandTarget)
			setCommandTarget((HTMLCommandTarget) domain);
		if (taglibMap != null) {
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(domain.getActiveModel().getDocument());
			for (Iterator i = taglibMap.keySet().iterator(); i.hasNext();) {
				String prefix = (String) i.next();
				String uri = (String) taglibMap.get(prefix);
				if (mapper.getPrefixForUri(uri) == null) {
					HTMLCommand taglibCommand = JsfCommandUtil.getTaglibInsertCommand(uri, prefix);
					if (taglibCommand != null)
						append(taglibCommand);
				}
			}
		}
		InsertHeadObjectCommand insertCommand = new InsertHeadObjectCommand();
		insertCommand.setSelectionMediator(domain.getSelectionMediator());
		insertCommand.setElementFilter(factory);
		append(insertCommand);
	}
}
