package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;
import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * <p>
 * Contract that specifies what methods should be defined by all
 * concrete subclasses of the OptimizeWorkspace Editor part. It also specifies what
 * the superclass is responsible for defining by default.
 * </p>
 */
public abstract class AbstractOptimizeEditorPart extends EditorPart
{
	
	/**
	 * Creates a new AbstractOptimizeEditorPart.
	 */
	public AbstractOptimizeEditorPart()
	{
		super();
	}
	
	@Override
	public void doSave(IProgressMonitor monitor)
	{
		// No default implementation
	}

	@Override
	public void doSaveAs()
	{
		// No default implementation
	}
	
	@Override
	public boolean isDirty()
	{
		// The default implementation
		return false;
	}
	
	@Override
	public boolean isSaveAsAllowed()
	{
		// The default implementation
		return false;
	}
	
	/**
	 * The managed form exists only after createPartControl has run, so a part disposed before its
	 * controls were created skips it.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		
		if (this.managedForm != null)
		{
			this.managedForm.dispose();
		}
	}

	/**
	 * 
	 * @return the OptimizeWorkspace editor for which this editor page is contained
	 */
	public final OptimizeWorkspaceEditor getEditor()
	{
		MultiPageEditorSite multiPageSite = (MultiPageEditorSite) getSite();
		
		return (OptimizeWorkspaceEditor) multiPageSite.getMultiPageEditor();
	}
	
	/**
	 * Subclasses call this first; it creates the managed form that getManagedForm and getToolkit
	 * rely on.
	 */
	@Override
	public void createPartControl(Composite parent)
	{
		this.managedForm = new ManagedForm(parent);
		ScrolledForm form = this.managedForm.getForm();
		this.managedForm.getToolkit().decorateFormHeading(form.getForm());
		form.setText(getPartName());
		TableWrapLayoutFactory.fillDefaults().applyTo(form.getBody());
		TableWrapDataFactory.fillDefaults(true).applyTo(form.getBody());
	}
	
	/**
	 * 
	 * @return the form containing all of the controls for this part
	 */
	public final ManagedForm getManagedForm()
	{
		return this.managedForm;
	}

	/**
	 * 
	 * @return the form toolkit for the OptimizeWorkspaceEditor
	 */
	public final FormToolkit getToolkit()
	{
		return this.managedForm.getToolkit();
	}
	
	/**
	 * The form hosting all contents in this editor part
	 */
	private ManagedForm managedForm = null;
}
