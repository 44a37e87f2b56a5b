/*
 * Transformer that turns a workbench selection into the workspace path of a DADX resource. Only
 * the first selected element is checked. When it is an IResource accepted by DADXResourceFilter, a
 * new one-element selection holding its full path string, such as "/Proj/WebContent/a.dadx", is
 * returned.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard;

import com.ibm.etools.webservice.dadxtools.common.DADXResourceFilter;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.command.internal.env.core.data.Transformer;

public class DadxSelectionTransformer  implements Transformer
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	public DadxSelectionTransformer()
	{
	}
	
	public Object transform(Object selection)
	{
		if(selection instanceof IStructuredSelection)
		{
		  DADXResourceFilter filter = new DADXResourceFilter();
		  IStructuredSelection sel = (IStructuredSelection)selection;
		  Object object = sel.getFirstElement();
		  if(object instanceof IResource)
		  {
		  	if(filter.accepts(object))
		  	{
		  	  IResource resource = (IResource)object;
		  	  return new StructuredSelection(resource.getFullPath().toString());
		  	}
		  }
		}

		// Non-structured selections, non-resources and rejected resources pass through unchanged.
		return selection;
	
	}
}
