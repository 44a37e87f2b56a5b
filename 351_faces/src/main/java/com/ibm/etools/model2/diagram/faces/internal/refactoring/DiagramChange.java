/*
 * A refactoring change that writes a fixed set of string properties onto one diagram property
 * holder when it is performed. The constructor stores the holder and the key-to-value map as
 * given. perform walks the map inside a model update on the holder's EMF resource and sets each
 * key's value through WebProvider. Validation always reports OK, and nothing is captured
 * beforehand.
 */
package com.ibm.etools.model2.diagram.faces.internal.refactoring;

import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public class DiagramChange extends org.eclipse.ltk.core.refactoring.Change {
	private final IPropertyHolder node;
	private final Map<String,String>		propertyValueMap;

	public DiagramChange(IPropertyHolder holder, Map<String,String>	map) {
		super();
			this.node = holder;
			propertyValueMap = map;
	}

	public Object getModifiedElement() {
		return node;
	}

	public String getName() {
		return ResourceHandler.DiagramChange_UpdateDiagramElementNames;
	}

	public void initializeValidationData(IProgressMonitor pm) {
		
	}

	public RefactoringStatus isValid(IProgressMonitor pm)
			throws CoreException, OperationCanceledException {
		return RefactoringStatus.create(Status.OK_STATUS);
	}

	/**
	 * The update runs without undo support, and returning null tells the refactoring framework
	 * that this change has no undo counterpart.
	 */
	public Change perform(IProgressMonitor pm) throws CoreException {
		ModelUpdateUtils.updateModelNoUndo(node.eResource(), new Runnable(){
			public void run()
			{
				for(Map.Entry<String, String> entry : propertyValueMap.entrySet())
				{
					WebProvider.updateStringProperty(entry.getKey(), entry.getValue(), node);	
				}
			}		
		}, false);
		return null;
	}

}
