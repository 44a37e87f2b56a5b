/*
 * Holds one tool's activity-wizard contribution: its ID, its icon, two "has pages" expressions and
 * the registry elements from which its wizards, collection page, property adapter and schedule
 * wizard are built. ModelUIExtensions builds each instance and stores the elements through the
 * package-private setters. The create methods then instantiate an element's class attribute only
 * when a caller asks for it. The hasPages methods evaluate their expression against a session, and
 * anything short of a TRUE result, an evaluation error included, counts as no pages.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizard;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizardExtension;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IScheduleWizard;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IToolCollectionPage;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

class ActivityWizardExtension implements IActivityWizardExtension {

	/**
	 * Attribute naming the implementation class on each child element; every create method
	 * instantiates through it.
	 */
	private static final String ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
	
	private ImageDescriptor icon;
	private String toolID;

	private Expression hasPagesInActivityWizardExpression;
	private Expression hasPagesInOptionsWizardExpression;
	
	private IConfigurationElement newActivityWizardElement;
	private IConfigurationElement optionsWizardElement;
	private IConfigurationElement collectionPageElement;
	private IConfigurationElement propertyAdapterElement;
	private IConfigurationElement scheduleWizardElement;
	
	public ActivityWizardExtension(String toolID, ImageDescriptor icon, Expression hasPagesInActivityWizardExpression, Expression hasPagesInOptionsWizardExpression) {
		// A null tool ID fails here with an assertion error, so every stored instance has an ID
		// that can serve as its map key in ModelUIExtensions.
		Assert.isNotNull(toolID);
		this.icon = icon;
		this.toolID = toolID;
		this.hasPagesInActivityWizardExpression = hasPagesInActivityWizardExpression;
		this.hasPagesInOptionsWizardExpression = hasPagesInOptionsWizardExpression;
	}

	public String getToolID() {
		return this.toolID;
	}
	
	void setIcon(ImageDescriptor icon) {
		this.icon = icon;
	}
	
	/**
	 * The new-activity, options and collection-page create methods call straight through without a
	 * null check, so they expect the matching setter to have supplied an element.
	 */
	void setNewActivityWizardElement(IConfigurationElement element) {
		newActivityWizardElement = element;
	}
	
	void setOptionsWizardElement(IConfigurationElement element) {
		optionsWizardElement = element;
	}
	
	void setCollectionPageElement(IConfigurationElement element) {
		collectionPageElement = element;
	}
	
	/**
	 * Sets the configuration element for the tool's property adapter; can be
	 * {@code null} (indicating no property adapter supplied)
	 * 
	 * @param element
	 *            the configuration element for the tool's property adapter, or
	 *            {@code null}
	 */
	void setPropertyAdapterElement(IConfigurationElement element) {
		propertyAdapterElement = element;
	}
	
	/**
	 * Sets the configuration element for the tool's schedule page; can be
	 * {@code null} (indicating no schedule page supplied)
	 * 
	 * @param element
	 *            the configuration element for the tool's schedule page, or
	 *            {@code null}
	 */
	void setScheduleWizard(IConfigurationElement element){
		scheduleWizardElement = element;
	}
	
	/**
	 * Each call asks the registry to instantiate the element's class again, so every caller gets a
	 * new wizard object rather than a shared one.
	 */
	public IActivityWizard createNewActivityWizard() throws CoreException {
		return (IActivityWizard) newActivityWizardElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}
	
	public IActivityWizard createOptionsWizard() throws CoreException {
		return (IActivityWizard) optionsWizardElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}

	public IToolCollectionPage createCollectionPage() throws CoreException {
		return (IToolCollectionPage) collectionPageElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}
	
	public boolean hasPropertyAdapter() {
		if (propertyAdapterElement != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns null instead of throwing when no adapter element was set, which keeps it in step
	 * with hasPropertyAdapter.
	 */
	public ICollectionOptionPropertyAdapter createPropertyAdapter() throws CoreException {
		if (propertyAdapterElement == null) {
			return null;
		}
		return (ICollectionOptionPropertyAdapter) propertyAdapterElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}
	
	/**
	 * Determines whether the tool has a schedule page or not.
	 * 
	 * @return <code>true</code> iff the tool has a schedule page, <code>false</code> otherwise
	 */
	public boolean hasScheduleWizard(){
		if (scheduleWizardElement != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the same null convention as createPropertyAdapter, so hasScheduleWizard predicts
	 * whether this returns null.
	 */
	public IScheduleWizard createScheduleWizard() throws CoreException {
		if (scheduleWizardElement == null) {
			return null;
		}
		return (IScheduleWizard) scheduleWizardElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}

	public ImageDescriptor getIcon() {
		return this.icon;
	}
	
	/**
	 * The session becomes the evaluation context's default variable, so the contributed expression
	 * tests it directly; EvaluationResult.FALSE and NOT_LOADED both give false.
	 */
	public boolean hasPagesInActivityWizard(Session session) {
		try {
			EvaluationContext ctx = new EvaluationContext(null, session);
			EvaluationResult evaluationResult = hasPagesInActivityWizardExpression.evaluate(ctx);
			if (evaluationResult == EvaluationResult.TRUE)
				return true;
			else
				return false;
		} catch (CoreException e) {
			// The error is logged and read as "no pages", so a broken expression hides the
			// wizard's pages instead of failing the caller.
			Activator.logError(e.getMessage(), e);
			return false;
		}
	}
	
	/**
	 * Works the same way as hasPagesInActivityWizard, but evaluates the options wizard's
	 * expression.
	 */
	public boolean hasPagesInOptionsWizard(Session session) {
		try {
			EvaluationContext ctx = new EvaluationContext(null, session);
			EvaluationResult evaluationResult = hasPagesInOptionsWizardExpression.evaluate(ctx);
			if (evaluationResult == EvaluationResult.TRUE)
				return true;
			else
				return false;
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			return false;
		}
	}
	
}
