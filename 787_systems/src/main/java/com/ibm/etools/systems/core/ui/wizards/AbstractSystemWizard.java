package com.ibm.etools.systems.core.ui.wizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

/**
 * The base of the framework's wizards: a window title, the image its pages show, and the input
 * object the running action hands in (the first selected object). A wizard may leave what it made
 * as its input object, where the action that ran it reads it back.
 */
public abstract class AbstractSystemWizard extends Wizard implements ISystemWizard
{
	private Object inputObject;
	private Object outputObject;

	public AbstractSystemWizard(String title, ImageDescriptor pageImage)
	{
		setWindowTitle(title);
		if (pageImage != null)
			setDefaultPageImageDescriptor(pageImage);
		setNeedsProgressMonitor(true);
	}

	public void setInputObject(Object inputObject)
	{
		this.inputObject = inputObject;
	}

	public Object getInputObject()
	{
		return inputObject;
	}

	/** What the wizard made (a filter string's text, ...), for the caller to read after it finished. */
	public void setOutputObject(Object outputObject)
	{
		this.outputObject = outputObject;
	}

	public Object getOutputObject()
	{
		return outputObject;
	}
}
