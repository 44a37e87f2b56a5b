package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.commands.InsertCustomTagCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/** 
 * A command that inserts a useBean, as either a head object or a regular
 * node, based on its filter type
 */
public class InsertJspUseBeanCommand extends CompoundCommand {

	/**
	 * Kept for selectNodeInPageDataView, which reads the id attribute after insertion.
	 */
	protected CustomTagFactory factory;
	/**
	 * InsertJspUseBeanCommand constructor 
	 */
	public InsertJspUseBeanCommand(String label, HTMLEditDomain domain, CustomTagFactory fac) {
		super(label);
		factory = fac;
		createCommand(domain, fac);
	}

	protected void createCommand(HTMLEditDomain domain, CustomTagFactory fac){
		Command command = null;

		// Head filters go through the head command; other factories insert as a custom tag at the
		// selection.
		if (fac instanceof HeadElementModifier.ElementFilter) {
			
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			cmd.setSelectionMediator(domain.getSelectionMediator());
			cmd.setElementFilter((HeadElementModifier.ElementFilter) fac);
			command = cmd;
		} else {
			InsertCustomTagCommand cmd = new InsertCustomTagCommand(fac);
			command = cmd;
		}
		
		add(command);
	}
	
	/**
	 * @see org.eclipse.gef.commands.CompoundCommand#execute()
	 */
	public void execute() {
		// The page data view is updated only after all child commands have run.
		super.execute();
		selectNodeInPageDataView(new NullProgressMonitor());
		
	}


	/**
	 * Brings the inserted node, looked up by its id, to the top of the page data view.
	 */
	protected void selectNodeInPageDataView(IProgressMonitor monitor) {
		// A factory with no attribute set throws here; an element without an id skips the view.
		String id= factory.getAttribute().getValue("id");
		if (id != null)
			PageDataView.bringToTop(id);
	}
	
}
