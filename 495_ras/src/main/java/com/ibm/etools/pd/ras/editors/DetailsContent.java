package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The details panel of the details page: one stacked panel per kind of object (symptom, solution,
 * directive) and an empty one for the runtime. The panel of the selected object is on top.
 */
public class DetailsContent extends Composite {
	private final RASWidgetFactory factory;
	private StackLayout stack;
	private Composite empty;
	private SymptomDetails symptomDetails;
	private SolutionDetails solutionDetails;
	private DirectiveDetails directiveDetails;
	private SymptomDBEditor editor;

	public DetailsContent(RASWidgetFactory factory, Composite parent, int style) {
		super(parent, style);
		this.factory = factory;
		setBackground(factory.getBackgroundColor());
		setLayoutData(GridUtil.createFill());
	}

	public void createContent() {
		stack = new StackLayout();
		setLayout(stack);
		empty = factory.createComposite(this);
		createDetails();
		stack.topControl = empty;
	}

	private void createDetails() {
		symptomDetails = new SymptomDetails(factory, this, SWT.NONE);
		solutionDetails = new SolutionDetails(factory, this, SWT.NONE);
		directiveDetails = new DirectiveDetails(factory, this, SWT.NONE);
	}

	/**
	 * Fills the panels from the editor's model. A model loaded again gets fresh panels, since the
	 * panels' lists of existing solutions and directives are filled only once.
	 */
	public void init(SymptomDBEditor editor) {
		if (this.editor != null) {
			symptomDetails.dispose();
			solutionDetails.dispose();
			directiveDetails.dispose();
			createDetails();
			factory.paintChildControlsFor(symptomDetails);
			factory.paintChildControlsFor(solutionDetails);
			factory.paintChildControlsFor(directiveDetails);
			stack.topControl = empty;
			layout();
		}
		this.editor = editor;
		symptomDetails.init(editor);
		solutionDetails.init(editor);
		directiveDetails.init(editor);
	}

	private IDetails detailsFor(Object obj) {
		if (obj instanceof TRCSymptom)
			return symptomDetails;
		if (obj instanceof TRCSolution)
			return solutionDetails;
		if (obj instanceof TRCDirective)
			return directiveDetails;
		return null;
	}

	public void showDetailsFor(EObject obj) {
		IDetails details = detailsFor(obj);
		if (details != null)
			details.display(obj);
		stack.topControl = details != null ? (Control) details : empty;
		layout();
	}

	/** Puts the focus in the description field of the object's panel. */
	public void setFocusFor(Object obj) {
		if (obj instanceof TRCSymptom)
			symptomDetails.setFocusToTextBox();
		else if (obj instanceof TRCSolution)
			solutionDetails.setFocusToTextBox();
		else if (obj instanceof TRCDirective)
			directiveDetails.setFocusToTextBox();
	}

	/** Writes the fields of the object's panel into the object. */
	public boolean updateCurrentSelection(EObject obj) {
		IDetails details = detailsFor(obj);
		return details != null && details.updateCurrentSelection(obj);
	}

	/** Adds a solution or directive to (or removes it from) the choices of its panel. */
	public void updateRegistry(EObject obj, boolean isToAdd) {
		if (obj instanceof TRCSolution)
			solutionDetails.updateSolutionRegistry((TRCSolution) obj, isToAdd);
		else if (obj instanceof TRCDirective)
			directiveDetails.updateDirectiveRegistry((TRCDirective) obj, isToAdd);
	}
}
