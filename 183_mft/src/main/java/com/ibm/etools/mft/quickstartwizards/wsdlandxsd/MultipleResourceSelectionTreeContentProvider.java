/*
 * Supplies the children shown in a container tree. It asks the navigator tree provider for the
 * children of an element and keeps only adaptable children that have no IFile adapter, which hides
 * files, and it treats an MXSDFile as a leaf.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

public class MultipleResourceSelectionTreeContentProvider extends ResourceTreeContentProvider
{
  public MultipleResourceSelectionTreeContentProvider()
  {
    super(false);
  }

  public Object[] getChildren(Object parentElement)
  {
    // Returning an empty array stops the tree from expanding an MXSDFile at all.
    if (parentElement instanceof MXSDFile)
    {
      return new Object[0];
    }

    List targets = new ArrayList();

    Object[] result = super.getChildren(parentElement);

    for (int i = 0; i < result.length; i++)
    {
      if (result[i] instanceof IAdaptable)
      {
        IAdaptable adaptable = (IAdaptable) result[i];

        // keep only non-file resources (containers)
        if (adaptable.getAdapter(IFile.class) == null)
          targets.add(result[i]);
      }
    }

    // Children that are not IAdaptable are dropped as well as files, so the array may be empty.
    return targets.toArray();
  }
}
