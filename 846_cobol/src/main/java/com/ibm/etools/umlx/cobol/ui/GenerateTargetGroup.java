/*
 * SWT composite with two radio buttons: generate into the project named in the first button's
 * label, or into a new project. Each click is forwarded to an optional GenerationTargetListener.
 * The current-project choice starts selected. The listener is set after construction, so clicks
 * made before setGenerationTargetListener are lost.
 */
package com.ibm.etools.umlx.cobol.ui;

import com.ibm.etools.umlx.cobol.Uml2CobolMessages;
import com.ibm.etools.umlx.cobol.events.GenerationTargetListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class GenerateTargetGroup extends Composite {

	private Button currentProjectChoice = null;  //  @jve:decl-index=0:visual-constraint="10,10"
	private Button newProjectChoice = null;
	private Group targetGroup = null;
    private String projectName;
    private GenerationTargetListener generationTargetListener;
	
	public GenerateTargetGroup(Composite parent, int style, String projectName) {
		super(parent, style);
        // Assigned before initialize because createTargetGroup puts this name into the first
        // button's label.
        this.projectName = projectName;
		initialize();
	}

	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		setLayout(gridLayout);
		createTargetGroup();
		this.setSize(new Point(312, 99));
	}

	private void createTargetGroup() {
		targetGroup = new Group(this, SWT.NONE);
		targetGroup.setLayout(new GridLayout());
		targetGroup.setText(Uml2CobolMessages.GenerateTargetGroup_0);
		targetGroup.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		currentProjectChoice = new Button(targetGroup, SWT.RADIO);
		currentProjectChoice.setText(Uml2CobolMessages.bind(Uml2CobolMessages.GenerateTargetGroup_1,projectName));
		// No event is sent for this initial state, so a listener must assume "current project"
		// until the user clicks.
		currentProjectChoice.setSelection(true);
		currentProjectChoice.addSelectionListener(new SelectionAdapter() {
		    @Override
		    public void widgetSelected(SelectionEvent e) {
		        generationTargetChanged(false);
		    }
		});
		newProjectChoice = new Button(targetGroup, SWT.RADIO);
		newProjectChoice.setText(Uml2CobolMessages.GenerateTargetGroup_2);
        newProjectChoice.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                generationTargetChanged(true);
            }
        });
		currentProjectChoice.setFocus();
	}

	/**
	 * Does nothing when no listener is set. The same projectName is passed whichever button was
	 * chosen, and newProject tells the two choices apart.
	 */
	protected void generationTargetChanged(boolean newProject) {
	    if (generationTargetListener != null)
	    {
	        generationTargetListener.handleGenerationTargetEvent(projectName, newProject);
	    }
    }

    public GenerationTargetListener getGenerationTargetListener()
    {
        return generationTargetListener;
    }

    public void setGenerationTargetListener(GenerationTargetListener generationTargetListener)
    {
        this.generationTargetListener = generationTargetListener;
    }
}
