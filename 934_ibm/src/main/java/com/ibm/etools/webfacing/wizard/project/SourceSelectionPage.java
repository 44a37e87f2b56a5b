package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.ui.SourceSelectionComposite;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

/**
 * Hosts the source member selection for a project, limited to the member types supplied.
 */
public class SourceSelectionPage extends WebFacingPage implements ICompositeHelper {
	
	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved"); //$NON-NLS-1$

	private IWebFacingProject fWebfacingProject ;
	
	public SourceSelectionComposite mainComp = null;


	private String mbrTypes[] = null;
	
	public SourceSelectionPage(IWebFacingProject wfProject , String mbrTypes[]) {
		super("SourcePage"); //$NON-NLS-1$
		fWebfacingProject = wfProject;
		// The array is kept as given and passed to the composite when the controls are built.
		this.mbrTypes = mbrTypes;
		setDescription(WFResourceBundle.SOURCE_SELECTION_DESP);
		setTitle(WFResourceBundle.SOURCE_SELECTION_TITLE);
	}
	

	/**
	 * Creates SWT controls for this wizard page.
	 *
	 * @param parent the parent composite
	 */
	public void createControl(Composite parent) {

		mainComp = new SourceSelectionComposite(parent, SWT.NONE,this , mbrTypes);

		// setUpdate is turned on before the project is set, and this order is kept in
		// createControl.
		mainComp.setUpdate(true);
		mainComp.setWebFacingProject(fWebfacingProject);
		setControl(mainComp);
	}

	public void textChanged(Widget source) {

	}

	/** Adds the combo's typed text to its history (see SourceSelectionComposite). */
	public void addValueToCombo(Combo combo) {
		mainComp.addValueToCombo(combo);
	}

	/** Passes a collapse of the library/file tree to the composite. */
	public void collapse(TreeEvent event) {
		mainComp.collapse(event);
	}

	/** Passes an expansion of the library/file tree to the composite, which loads the node's children. */
	public void expand(TreeEvent event) {
		mainComp.expand(event);
	}
}
