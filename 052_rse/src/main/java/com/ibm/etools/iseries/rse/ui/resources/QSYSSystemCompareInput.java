/*
 * Compare input that adds local-resource structure handling and connection-prefixed labels to the
 * base system compare input. getStructure wraps files and folders in typed elements that write
 * themselves back on each content change, and commitElement saves such elements when asked.
 * prepareInput runs the base preparation first, then prefixes each side's label with the name of
 * the connection found for that file.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.IContentChangeListener;
import org.eclipse.compare.IContentChangeNotifier;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.IStructureComparator;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.files.ui.compare.SystemCompareInput;
import org.eclipse.team.internal.ui.synchronize.LocalResourceTypedElement;

public class QSYSSystemCompareInput extends SystemCompareInput 
{

	/**
	 * Constructor for QSYSSystemCompareInput
	 */
	public QSYSSystemCompareInput(CompareConfiguration configuration) 
	{
		super(configuration);
	}
	
	
	/*
	 * Create a structure viewer for the given resource
	 */
	protected IStructureComparator getStructure(IResource input) 
	{
		// Other resource kinds return null and so contribute no structure.
		if (input instanceof IContainer || input instanceof IFile) 
		{
			final LocalResourceTypedElement te= new LocalResourceTypedElement(input);
			if (te instanceof IContentChangeNotifier)
			{
				IContentChangeListener contentChangeListener = null;
				if (contentChangeListener == null) 
				{
					contentChangeListener= new IContentChangeListener() 
					{
						// Each change commits the element at once with a null progress monitor,
						// and a CoreException thrown by the commit is swallowed here.
						public void contentChanged(final IContentChangeNotifier source) 
						{
							try 
							{
								te.commit(new NullProgressMonitor());
							} 
							catch (CoreException e) {}
						}
					};
				}
				
				((IContentChangeNotifier) te).addContentChangeListener(contentChangeListener);
			}
			
			return te;
		}
		return null;
	}
	
	protected void commitElement(ITypedElement element, IProgressMonitor pm) throws CoreException
	{
		// Only LocalResourceTypedElement instances are committed; any other element is passed over
		// without error.
		if(element instanceof LocalResourceTypedElement){
			((LocalResourceTypedElement)element).commit(pm);
		}
	}
	
	/*
	 * Overridden to modify the left and right labels
	 */
	public Object prepareInput(IProgressMonitor monitor) throws java.lang.reflect.InvocationTargetException, InterruptedException
	{
		// After the base preparation, a left file on connection MYSYS with label X gets the label
		// "<MYSYS> X"; a file with no connection keeps its label.
		Object result = super.prepareInput(monitor);
		CompareConfiguration cc = getCompareConfiguration();
		
		IResource leftObj = getLeftResource();
		if (leftObj instanceof IFile)
		{
		  IBMiConnection conn = QsysEditLockManager.getQsysMemberIBMiConnection((IFile)leftObj);
		  if (conn != null)
		    cc.setLeftLabel("<" + conn.getConnectionName() + "> " + cc.getLeftLabel(leftObj)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		// The right side follows the same rule on its own, so one side can be prefixed while the
		// other is not.
		IResource rightObj = getRightResource();
    if (rightObj instanceof IFile)
    {
      IBMiConnection conn = QsysEditLockManager.getQsysMemberIBMiConnection((IFile)rightObj);
      if (conn != null)
        cc.setRightLabel("<" + conn.getConnectionName() + "> " + cc.getRightLabel(rightObj)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

		return result;
	}
}
