/*
 * Describes a tool that can take part in activities, keeping fixed identity data plus Eclipse
 * configuration elements from which the tool's wizards, pages, adapters and application context
 * are created on request. The constructor sets the identity fields, and the setters and
 * addViewAdapter fill in the optional parts afterwards. Each create method builds a new object
 * from its element's class attribute. Equality and hashing depend on the id alone.
 */
package com.ibm.etools.multicore.tuning.model.toolextensions;

import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.model.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A description of a Tool which can take part in activities.
 *
 */
public class ToolExtension implements IToolExtension {

	/**
	 * Attribute holding the implementation class name that createExecutableExtension instantiates.
	 */
	private static final String TOOLS_ATTRIBUTE_CLASS = "class";

	private final String id;
	private final String name;
	private final String description;
	private final ImageDescriptor icon;
	private final int priority;
	private final boolean canBeBaseline;

	/**
	 * Each element is stored by its setter and read only by the matching create method; the create
	 * methods that check for null treat their element as optional.
	 */
	private IConfigurationElement newActivityWizardElement;
	private IConfigurationElement optionsWizardElement;
	private IConfigurationElement collectionPageElement;
	private IConfigurationElement propertyAdapterElement;
	private IConfigurationElement newSessionWizardElement;
	private IConfigurationElement toolApplicationContextElement;
	private IConfigurationElement secheduleWizardElement;
	/**
	 * Grows only through addViewAdapter and is handed out as a read-only view.
	 */
	private List<IViewAdapter> viewAdapters = new ArrayList<IViewAdapter>();

	public ToolExtension(String id, String name, String description, ImageDescriptor icon, int priority, boolean canBeBaseline) {
		// Id and name must be non-null, or Assert throws; description and icon may be null.
		Assert.isNotNull(id);
		Assert.isNotNull(name);
		this.id = id;
		this.name = name;
		this.description = description;
		this.icon = icon;
		this.priority = priority;
		this.canBeBaseline = canBeBaseline;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ImageDescriptor getIcon() {
		return icon;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public boolean getCanBeBaseline() {
		return canBeBaseline;
	}

	public void setNewActivityWizardElement(IConfigurationElement element) {
		newActivityWizardElement = element;
	}
	
	public void setOptionsWizardElement(IConfigurationElement element) {
		optionsWizardElement = element;
	}
	
	public void setCollectionPageElement(IConfigurationElement element) {
		collectionPageElement = element;
	}
	
	public void setPropertyAdapterElement(IConfigurationElement element) {
		propertyAdapterElement = element;
	}
	
	public void setNewSessionWizardElement(IConfigurationElement element) {
		newSessionWizardElement = element;
	}
	
	public void setToolApplicationContextElement(IConfigurationElement element) {
		toolApplicationContextElement = element;
	}
	
	public void setScheduleWizard(IConfigurationElement element) {
		secheduleWizardElement = element;
	}

	@Override
	public IToolWizard createNewActivityWizard() throws CoreException {
		// The element must have been set before this call, since a null element raises
		// NullPointerException here.
		return (IToolWizard) newActivityWizardElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
	}
	
	@Override
	public IToolWizard createOptionsWizard() throws CoreException {
		return (IToolWizard) optionsWizardElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
	}
	
	@Override
	public IToolCollectionPage createCollectionPage() throws CoreException {
		return (IToolCollectionPage) collectionPageElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
	}

	@Override
	public IToolOptionalWizard createNewSessionWizard() throws CoreException {
		// A null return means the tool supplies no session wizard, so callers must check the
		// result.
		if (newSessionWizardElement == null) {
			return null;
		}
		return (IToolOptionalWizard) newSessionWizardElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
	}

	@Override
	public ICollectionOptionPropertyAdapter createPropertyAdapter() throws CoreException {
		if (propertyAdapterElement == null) {
			return null;
		}
		return (ICollectionOptionPropertyAdapter) propertyAdapterElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
	}

	@Override
	public IScheduleWizard createScheduleWizard() throws CoreException {
		if (secheduleWizardElement == null) {
			return null;
		}
		return (IScheduleWizard) secheduleWizardElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
	}

	public void addViewAdapter(IViewAdapter viewAdapter) {
		// Null adapters are rejected, so the list never holds null entries.
		Assert.isNotNull(viewAdapter);
		viewAdapters.add(viewAdapter);
	}

	@Override
	public List<IViewAdapter> getViewAdapters() {
		// The view is backed by the live list, so adapters added later still show through it.
		return Collections.unmodifiableList(viewAdapters);
	}

	public IToolApplicationContext createToolApplicationContext(Activity activity) {
		// The activity must belong to this tool, which is checked by comparing tool ids.
		Assert.isTrue(id.equals(activity.getToolExtension().getId()));
		if (toolApplicationContextElement == null) {
			return null;
		}
		try {
			// init runs before the context is returned, so callers always receive an initialised
			// context.
			IToolApplicationContext context = (IToolApplicationContext) toolApplicationContextElement.createExecutableExtension(TOOLS_ATTRIBUTE_CLASS);
			context.init(activity);
			return context;
		} catch (CoreException ex) {
			// A creation failure is logged and turned into null, the same result as when no
			// element is set.
			Activator.logError(ex.getMessage(), ex);
		}
		return null;
	}

	@Override
	public int hashCode() {
		// Matches equals, which compares ids only, so two extensions with the same id but
		// different names count as equal.
		return id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so an instance of a subclass never equals a
		// ToolExtension.
		if (getClass() != obj.getClass())
			return false;
		ToolExtension other = (ToolExtension) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// For example, name "Foo" and id "a.b" give "ToolExtension [name=Foo, id=a.b]".
		return new StringBuilder("ToolExtension") //$NON-NLS-1$
				.append(" [name=") //$NON-NLS-1$
				.append(name)
				.append(", id=") //$NON-NLS-1$
				.append(id)
				.append("]") //$NON-NLS-1$
				.toString();
	}

}
