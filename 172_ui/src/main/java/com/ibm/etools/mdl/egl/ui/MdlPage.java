package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Plain wizard page base with the same two-column layout as MdlNodePage, plus a title image.
 */
public abstract class MdlPage
	extends WizardPage
	implements Listener, ContextIds {

	public final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 * These page ids repeat MdlNodePage's values and must stay in step with them.
	 */
	public static final int SELECTION_PAGE_ID = 1;
	public static final int DATASET_PAGE_ID = 2;
	public static final int PREVIEW_PAGE_ID = 3;
	public static final int GENERATE_PAGE_ID = 4;

	/**
	 * MdlPage constructor.
	 *
	 * @param name wizard page name
	 * @param title wizard page title
	 * @param image wizard page title image
	 * @param description wizard page description
	 */
	public MdlPage(
		String name,
		String title,
		ImageDescriptor image,
		String description) {
		super(name, title, image);

		this.setDescription(description);
	}

	/**
	 * Create the outer composite and the mainComposite
	 */
	public void createControl(Composite parent) {

		// initialize outer composite
		Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 2;
		layout1.makeColumnsEqualWidth = false;
		layout1.horizontalSpacing = 0;

		composite.setLayout(layout1);
		composite.setLayoutData(
			new GridData(GridData.FILL_BOTH));

		// initialize main composite
		mainComposite = new Composite(composite, SWT.NULL);

		GridLayout layout2 = new GridLayout();
		layout2.horizontalSpacing = 0;
		mainComposite.setLayout(layout2);

		GridData gridData2 = new GridData(GridData.FILL_BOTH);
		// Spanning both columns lets the main composite take the full width of the outer
		// two-column grid.
		gridData2.horizontalSpan = 2;

		mainComposite.setLayoutData(gridData2);

		setControl(composite);
	}

	/**
	 * Getter.
	 *
	 * @return ModelTool
	 */
	public ModelTool getModel() {

		return MdlContext.getTechManager().getModelTool();

	}

	/**
	 * Getter.
	 *
	 * @return WizardContainer
	 */
	public IWizardContainer getContainer() {
	
		return super.getContainer();
	}

	/**
	 * Getter for the mainComposite
	 * 
	 * @return Composite
	 */
	public Composite getMainComposite() {
		// Null until createControl has run.
		return mainComposite;
	}

	/**
	 * Handle widget events.
	 *
	 * @param event an Event to be handled
	 */
	public void handleEvent(Event event) {
	}

	public int getProgressPageId() {
		return progressPageId;
	}


	/**
	 * Id of the progress page
	 */

	protected int progressPageId;

	private Composite mainComposite;
}
