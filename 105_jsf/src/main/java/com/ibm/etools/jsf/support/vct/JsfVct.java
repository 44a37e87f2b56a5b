/*
 * Builds a JSF tag visualizer whose attributes folder holds the caller's pages followed by one
 * all-attributes page. The main constructor appends that page to the given specs and passes the
 * folder to the base class through setFolderSpec. Where it is passed null, it fills in a default
 * folder name, folder class and page class. The no-argument form uses a VisualizerBase and no
 * extra pages, so its folder holds only the all-attributes page.
 */
package com.ibm.etools.jsf.support.vct;

import com.ibm.etools.jsf.support.attrview.AttributesViewManager;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.jsf.support.visualization.Visualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;

public class JsfVct extends VctBase {

	
	// The page spec of the all attributes page, appended after the given pages.
	protected static PageSpec allPageSpec = null;
	
	
	/**
	 * Constructor for JsfVct.
	 * Uses the default visualizer and only the all attributes page.
	 */
	public JsfVct() {
		this(new VisualizerBase(), null, null, null, new PageSpec[0], null);
	}

	
	protected JsfVct(Visualizer visualizer, FolderSpec folderSpec) {
		super(visualizer, folderSpec);
	}

	protected JsfVct(Visualizer visualizer, String[] readOnlyAttributes, String allPageClassName, String folderName, PageSpec[] pageSpecs, String folderClassName) {
		super(visualizer,null);
		// The field is static, so each construction replaces the single spec that all instances
		// see.
		allPageSpec = new PageSpec("ALL_PAGE",Messages.UI_PROPPAGE_CORE__All_Attributes_71,null, readOnlyAttributes, allPageClassName!=null ? allPageClassName:"com.ibm.etools.jsf.support.attrview.AllAttributesPage");  //$NON-NLS-1$//$NON-NLS-2$
		// pageSpecs must not be null, and it may be empty. With two given pages, for example, the
		// array has three slots and the all page lands in slot 2, which is the loop's final i.
		PageSpec[] pageSpecs2 = new PageSpec[pageSpecs.length+1];
		int i;
		for(i=0;i<pageSpecs.length;i++) {
			pageSpecs2[i]=pageSpecs[i];
		}
		pageSpecs2[i]=allPageSpec;
		setFolderSpec(new FolderSpec(	folderName!=null ? folderName:"JsfFolder",	 //$NON-NLS-1$
											pageSpecs2,
											folderClassName!=null ? folderClassName:"com.ibm.etools.jsf.support.attrview.AttributesFolder")); //$NON-NLS-1$
	}

	private AttributesViewManager viewManager = null;
	/**
	 * The manager is created on the first call and reused after that. Its acceptor casts each
	 * command to HTMLCommand and executes it straight away.
	 */
	protected AttributesViewManager getAttributesViewManager() {
		if (viewManager == null) {
			viewManager = new AttributesViewManager(new PropertyCommandAcceptor() {
				public void executeCommand(RangeCommand command) {
					((HTMLCommand)command).execute();										
				}
			});			
		}
		return viewManager;
	}
	
	
}
