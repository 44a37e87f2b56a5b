package com.ibm.etools.ocm.ocmpalette.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.emf.palette.AbstractToolEntry;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;
import com.ibm.etools.ocm.ocmpalette.AnnotatedCreationEntry;
import com.ibm.etools.ocm.ocmpalette.ConnectionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.FunctionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;

/**
 * The <b>AdapterFactory </b> for the model.
 * It provides an adapter <code>create</code> for each class of the model.
 * @generated
 */
public class OCMPaletteAdapterFactory extends AdapterFactoryImpl
{
public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

  /**
   * @generated
   */
  protected static OCMPalettePackage modelPackage;

  /**
   * @generated
   */
  protected OCMPaletteSwitch sw = new OCMPaletteSwitch()
  {
    public Object caseFunctionCreationEntry(FunctionCreationEntry object)
    {
      return createFunctionCreationEntryAdapter();
    }
    public Object caseAnnotatedCreationEntry(AnnotatedCreationEntry object)
    {
      return createAnnotatedCreationEntryAdapter();
    }
    public Object caseConnectionCreationEntry(ConnectionCreationEntry object)
    {
      return createConnectionCreationEntryAdapter();
    }
    public Object caseAbstractToolEntry(AbstractToolEntry object)
    {
      return createAbstractToolEntryAdapter();
    }
    public Object caseMOFCreationToolEntry(MOFCreationToolEntry object)
    {
      return createMOFCreationToolEntryAdapter();
    }
    public Object caseEntry(Entry object)
    {
      return createEntryAdapter();
    }
  };

  /**
   * <code>@generated</code>
   */
  public OCMPaletteAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = (OCMPalettePackage)RefRegister.getPackage("OCMPalette.xmi");  //$NON-NLS-1$
    }
  }

  /**
   * Returns <code>true</code> if the given object is the model package
   * or an object whose meta object belongs to the model package.
   * @return whether this factory is applicable for the type of the object
   * <code>@generated</code>
   */
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
    {
      return true;
    }

    if (object instanceof RefObject)
    {
      return
        ((RefBaseObject)((RefObject)object).refMetaObject()).refPackage() ==
        modelPackage;
    }

    return false;
  }

  /**
   * Factory method to create an adapter for the given <code>target</code>
   * @return the Adapter
   * <code>@generated</code>
   */
  public Adapter createAdapter(Notifier target)
  {
    return (Adapter)sw.doSwitch((RefObject)target);
  }

  /**
   * <code>@generated</code>
   */
  public Adapter createFunctionCreationEntryAdapter()
  {
    return null;
  }

  /**
   * <code>@generated</code>
   */
  public Adapter createAnnotatedCreationEntryAdapter()
  {
    return null;
  }

  /**
   * <code>@generated</code>
   */
  public Adapter createConnectionCreationEntryAdapter()
  {
    return null;
  }

  /**
   * <code>@generated</code>
   */
  public Adapter createAbstractToolEntryAdapter()
  {
    return null;
  }

  /**
   * <code>@generated</code>
   */
  public Adapter createMOFCreationToolEntryAdapter()
  {
    return null;
  }

  /**
   * <code>@generated</code>
   */
  public Adapter createEntryAdapter()
  {
    return null;
  }

}
