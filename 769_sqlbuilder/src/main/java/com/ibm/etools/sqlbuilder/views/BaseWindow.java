package com.ibm.etools.sqlbuilder.views;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The base of the SQL builder's panes: holds the domain model the pane is made for and the
 * composite (client) its subclass builds in createControl.
 */
public abstract class BaseWindow
{
   protected SQLDomainModel domainModel;
   protected Composite client;

   public BaseWindow(SQLDomainModel domainModel)
   {
      this.domainModel = domainModel;
   }

   public abstract Control createControl(Composite parent);
}
