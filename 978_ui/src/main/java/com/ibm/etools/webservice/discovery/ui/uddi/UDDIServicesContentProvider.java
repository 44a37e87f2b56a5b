package com.ibm.etools.webservice.discovery.ui.uddi;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the UDDI page's services table: the input is the array of UDDI service resources a query found
 * (or null before any query).
 */
public class UDDIServicesContentProvider implements IStructuredContentProvider {

  public Object[] getElements(Object inputElement) {
    return inputElement instanceof Object[] ? (Object[]) inputElement : new Object[0];
  }

  public void dispose() {
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }
}
