/*
 * Sorts the DADX group explorer tree using ViewerSorter categories: project elements rank 1, group
 * elements 2, and any other element 3. ViewerSorter compares categories first, so labels are
 * compared only between elements in the same category.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxProjectElement;

import java.text.Collator;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sort the DADX Group Explorer tree elements.
 */

public class DadxGroupSorter extends ViewerSorter
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

  public DadxGroupSorter()
  {
    super();
  }

  /**
   * The given collator is used for the label comparison within a category.
   */
  public DadxGroupSorter(Collator aCollator)
  {
    super(aCollator);
  }

  /**
   * For example, a project element gets 1 and a group element 2, so projects come before groups.
   */
  public int category(Object aElement)
  {
    int sortItem = 3;
    if(aElement instanceof DadxProjectElement)
    {
      sortItem = 1;
    }
    else if(aElement instanceof DadxGroupElement)
    {
      sortItem = 2;
    }
    return sortItem;
  }
}
