/*
 * Links an XSD schema to its MRMsgCollection by attaching one adapter to the schema's original
 * version. The adapter also holds an MRMapperHelper built from that collection. The schema-based
 * lookup tries four sources in order: an adapter already registered on the schema, the collection
 * held by an MXSD resource, the root of a sibling ".msd" resource, and finally a new empty
 * collection. The collection, its schema and the helper are captured once at construction, and the
 * getters return those same references.
 */
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImplBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

public class MRMsgCollectionAdapter extends AdapterImpl
{
  public final static String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private MRMsgCollection fMRMsgCollection;

  private XSDSchema fSchema;
  
  private MRMapperHelper fMRMapperHelper;

  private static final MsgModelTraceComponent tc =
    MsgModelTraceComponentFactory.register(MRMsgCollectionAdapter.class, "WBIMessageModel");

  /**
   * Private, so instances come only from the two factory methods. The schema and helper are read
   * from the collection here and never reassigned, so later changes to the collection's schema do
   * not show up in getXSDSchema.
   */
  private MRMsgCollectionAdapter(MRMsgCollection mrMSGCollection)
  {
    super();
    this.fMRMsgCollection = mrMSGCollection;
    this.fSchema = this.fMRMsgCollection.getXSDSchema();
    this.fMRMapperHelper = new MRMapperHelper(mrMSGCollection);
    tc.entry("MRMsgCollectionAdapter", new Object[] { mrMSGCollection });

    tc.exit("MRMsgCollectionAdapter");
  }

  public static MRMsgCollectionAdapter getMRMsgCollectionAdapter(XSDSchema schema)
  {

    tc.entry("getMRMsgCollectionAdapter", new Object[] { schema });

    if (schema == null)
    {
      tc.exit("getMRMsgCollectionAdapter", null);
      return null;
    }
    
    MRMsgCollectionAdapter adapter = null;
    // Lookup and attachment use the original version, so every schema version that resolves to the
    // same original shares one adapter.
    XSDSchema xsdSchema = schema.getOriginalVersion();
    adapter =
      (MRMsgCollectionAdapter) EcoreUtil.getRegisteredAdapter(
        xsdSchema,
        MRMsgCollectionAdapter.class);

    if (adapter != null)
    {
      tc.exit("getMRMsgCollectionAdapter", adapter);
      return adapter;
    }
    
    if (adapter == null)
    {
      Resource resource = xsdSchema.eResource();
      if (resource instanceof MXSDResourceImplBase)
      {
        // The resource already owns a collection, so that collection is wrapped directly.
        if (((MXSDResourceImplBase) resource).getMRMsgCollection() != null)
        {
          adapter = new MRMsgCollectionAdapter(((MXSDResourceImplBase) resource).getMRMsgCollection());
          xsdSchema.eAdapters().add(adapter);
        }
      }
      else
      {
        try
        {
          // For example, a URI ending "types.mxsd" becomes "types.msd", which is loaded into the
          // same resource set and used only if its first root is an MRMsgCollection. If the string
          // has no dot, index is -1 and substring throws. That exception, like any load failure,
          // is swallowed, and control falls through to the default below.
          String mxsdFileString = resource.getURI().toString();
          int index = mxsdFileString.lastIndexOf('.');
          StringBuffer resourceString = new StringBuffer(mxsdFileString.substring(0, index));
          resourceString.append('.').append("msd");
          URI uri = URI.createURI(resourceString.toString());
          resource = resource.getResourceSet().getResource(uri, true);
          if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof MRMsgCollection)
          {
            adapter = new MRMsgCollectionAdapter((MRMsgCollection) resource.getContents().get(0));
            xsdSchema.eAdapters().add(adapter);            
          }
        }
        catch (Exception e)
        {
          //do nothing
        }               
      }
    }
    
    if (adapter == null)
    {
      // Fallback: a fresh, empty collection pointed at the schema, so this path returns an adapter
      // rather than null.
      MRMsgCollection mrMsgCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMsgCollection();
      mrMsgCollection.setXSDSchema(xsdSchema);
      adapter = new MRMsgCollectionAdapter(mrMsgCollection);
      xsdSchema.eAdapters().add(adapter);
    }

    tc.exit("getMRMsgCollectionAdapter", adapter);
    return adapter;
  }

  /**
   * A null collection gives null. Otherwise an adapter already registered on the original schema
   * is reused; if there is none, a new one is attached to the collection's own schema.
   */
  public static MRMsgCollectionAdapter getMRMsgCollectionAdapter(
    MRMsgCollection mrMSGCollection)
  {
    if (mrMSGCollection == null)
    {
      return null;
    }
    XSDSchema xsdSchema = mrMSGCollection.getXSDSchema();
    XSDSchema originalVersion = xsdSchema.getOriginalVersion();

    MRMsgCollectionAdapter adapter = null;
    adapter =
      (MRMsgCollectionAdapter) EcoreUtil.getRegisteredAdapter(
        originalVersion,
        MRMsgCollectionAdapter.class);

    if (adapter == null)
    {
      adapter = new MRMsgCollectionAdapter(mrMSGCollection);
      xsdSchema.eAdapters().add(adapter);
    }
    return adapter;
  }

  /**
   * @see Adapter#isAdapterForType(Object)
   */
  public boolean isAdapterForType(Object type)
  {
    // Any Class this object is an instance of (this class, its superclasses, its interfaces)
    // matches, which is how EcoreUtil.getRegisteredAdapter finds the adapter. Non-Class type
    // tokens give false.
    tc.entry("isAdapterForType", new Object[] { type });
    boolean result = false;
    if (type instanceof Class)
      result = ((Class) type).isInstance(this);

    tc.exit("isAdapterForType", new Boolean(result));
    return result;
  }

  public MRMapperHelper getMRMapperHelper()
  {
    return this.fMRMapperHelper;
  }
  
  public MRMsgCollection getMRMsgCollection()
  {
    tc.entry("getMRMSGCollection", new Object[] {
    });
    tc.exit("getMRMSGCollection", this.fMRMsgCollection);
    return this.fMRMsgCollection;
  }

  public XSDSchema getXSDSchema()
  {
    tc.entry("getXSDSchema", new Object[] {
    });
    tc.exit("getXSDSchema", this.fSchema);
    return this.fSchema;
  }

}
