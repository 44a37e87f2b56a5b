/*
 * Supplies the children shown in a file-list viewer. It asks the navigator tree provider for the
 * children of an element and keeps only those that adapt to IFile and pass fFilter, and it returns
 * nothing beneath an MXSDFile.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

public class MultipleResourceSelectionListContentProvider extends ResourceTreeContentProvider
{
  protected IObjectFilter fFilter;

  /**
   * The no-argument form hands IObjectFilter.PASSALLFILTER to the filtering constructor.
   */
  public MultipleResourceSelectionListContentProvider()
  {
    this(IObjectFilter.PASSALLFILTER);
  }

  public MultipleResourceSelectionListContentProvider(IObjectFilter iFilter)
  {
    super(false);

    fFilter = iFilter;
  }

  public Object[] getChildren(Object parentElement)
  {
    // An MXSDFile is treated as a leaf, so the superclass is never asked for its children.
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

        // keep only files that pass the filter
        if (adaptable.getAdapter(IFile.class) != null)
          if (fFilter.accept(result[i]))
            targets.add(result[i]);
      }
    }

    // Children that are not IAdaptable are dropped, so the result may be an empty array but never
    // null.
    return targets.toArray();
  }
}
