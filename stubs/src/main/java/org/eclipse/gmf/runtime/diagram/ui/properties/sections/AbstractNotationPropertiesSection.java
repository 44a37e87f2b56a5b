/*
 * Stand-in for the GMF runtime diagram UI properties (org.eclipse.gmf.runtime.diagram.ui.properties),
 * which neither Debian nor Maven Central serves. Only the members the project calls are present, on
 * the Eclipse tabbed properties section.
 */
package org.eclipse.gmf.runtime.diagram.ui.properties.sections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A property section on the notation views of the selected diagram edit parts: it keeps the selected
 * graphical edit parts as its input and lets subclasses build their controls in initializeControls.
 */
public abstract class AbstractNotationPropertiesSection extends AbstractPropertySection {

	/** The selected graphical edit parts. */
	private List input = new ArrayList();

	/** The composite initializeControls makes by default. */
	protected Composite composite;

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		initializeControls(parent);
	}

	/** Makes this section's controls; by default one flat form composite. */
	protected void initializeControls(Composite parent) {
		composite = getWidgetFactory().createFlatFormComposite(parent);
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		input = new ArrayList();
		if (selection instanceof IStructuredSelection) {
			for (Iterator it = ((IStructuredSelection) selection).iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof IGraphicalEditPart)
					input.add(o);
			}
		}
	}

	/** The selected graphical edit parts. */
	protected List getInput() {
		return input;
	}

	/** The one selected graphical edit part, or null when not exactly one is selected. */
	protected IGraphicalEditPart getSingleInput() {
		return input.size() == 1 ? (IGraphicalEditPart) input.get(0) : null;
	}

	/** The editing domain of the selected views (of the first one that has one), or null. */
	protected TransactionalEditingDomain getEditingDomain() {
		for (Iterator it = input.iterator(); it.hasNext();) {
			IGraphicalEditPart part = (IGraphicalEditPart) it.next();
			TransactionalEditingDomain domain = part.getEditingDomain();
			if (domain == null && part.getModel() instanceof EObject)
				domain = TransactionUtil.getEditingDomain((EObject) part.getModel());
			if (domain != null)
				return domain;
		}
		return null;
	}
}
