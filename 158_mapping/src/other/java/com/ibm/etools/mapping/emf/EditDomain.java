package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.msg.emf.MRResourceSetManager;
import com.ibm.etools.mapping.msg.emf.MXSDMapRootVisitor;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.emf.RDBHandle;
import com.ibm.etools.mapping.rdb.emf.RDBResourceSetManager;
import com.ibm.etools.mapping.serializer.MappingResourceFactoryImpl;
import com.ibm.etools.mft.rdb.RDBReferenceStore;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.LiteralExpression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * This class is the top-level container for editing which occurs through the user
 * interface. It has members like a command stack that are shared by multiple
 * components, so it makes sense to have a single object which provides access to
 * all of them.
 * 
 * An import design principle of this class is that it de-couples the user interface
 * from the implementation of things like the command stack, resource sets, and so
 * on. That means that little or no EMF APIs should be exposed, and a wide interface
 * should be provided, as well. For example, instead of providing access to a ResourceSet,
 * a method like getEObject() should exist that hides the fact that a ResourceSet
 * is being used.
 */
public final class EditDomain {

  /**
   * Property ID.
   */
  public static final String PROP_MAP_ALL_REPLACED = "MapAllReplaced"; //$NON-NLS-1$

  private final BasicCommandStack commandStack;
  private final DerivedTypeProvider derivedTypeProvider;
  private final IFile inputFile;
  private final ListenerList listeners;
  private final MappingTable mappingTable;
  private final Resource mapResource;
  private final ModelExtensions modelExtensions;
  private final MRResourceSetManager mrResourceSetManager;
  private final DFAProvider dfaProvider;
  private final NamespaceProvider nsProvider;
  private final RDBResourceSetManager rdbResourceSetManager;
  private final ElementSubstitutionProvider substitutionProvider;
  private final MappingTableAdapter tableAdapter;
  private final OffsetAdapter offsetAdapter;
  
  /**
   * Create an EditDomain for the specified map file.
   */
  public EditDomain(IFile file) {
    super();

    Assert.isNotNull(file);
    inputFile = file;
    commandStack = new VCMCommandStack(file);
    listeners = new ListenerList(2);
    mappingTable = new MappingTable();
    tableAdapter = new MappingTableAdapter(this);
    offsetAdapter = new OffsetAdapter(this);
    mrResourceSetManager = new MRResourceSetManager(this, file.getProject());
    rdbResourceSetManager = new RDBResourceSetManager(file.getProject());
    nsProvider = new NamespaceProvider(this, mrResourceSetManager);
    derivedTypeProvider = new DerivedTypeProvider(this);
    substitutionProvider = new ElementSubstitutionProvider(this);
    dfaProvider = new DFAProvider(this);
    
    // The map resource gets a URI relative to the project, and its resource set resolves URIs
    // through a converter bound to the file's project. getSearchPath depends on that converter
    // type.
    URI defaultURI = URI.createURI(FileProtocolResolver.composeRelativeFromResource(file));
    URIResourceSet resourceSet = new URIResourceSet();
    resourceSet.setURIConverter(new PluggableURIConverter(file.getProject()));
    mapResource = new MappingResourceFactoryImpl().createResource(defaultURI);
    resourceSet.getResources().add(mapResource);
    // Calling getContents() here forces the contents list to exist before any adapters are
    // attached or a load is attempted.
    mapResource.getContents();

    modelExtensions = new ModelExtensions();
    // Only resource adapters that implement IMapResourceAdapter are attached to the map resource.
    // Any other adapter supplied by an extension is ignored.
    for (Iterator i = modelExtensions.getResourceAdapters().iterator(); i.hasNext();) {
      Adapter next = (Adapter)i.next();
      if (next instanceof IMapResourceAdapter) {
        ((IMapResourceAdapter)next).setEditDomain(this);
        mapResource.eAdapters().add(next);
      }
    }
  }


  /**
   * Register a listener for EditDomain events.
   * 
   * @param listener An instance of IPropertyChangeListener.
   */
  public final void addListener(IPropertyChangeListener listener) {
    if (listener != null) {
      this.listeners.add(listener);
    }
  }

  // TODO This really provides external clients with an implementation concern.
  // Maybe the spec should say when an EObject is returned that it's not part of
  // a Resource?
  /**
   * Returns true if the specified Uri is a resource which can be used to create
   * maplang Mappables. This might involve loading the resources to allow navigation
   * into the resource, so we shouldn't use this API too frequently.
   */
  public boolean containsMappableResource(URI resourceUri) {
    boolean ret = false;
    if (resourceUri != null) {
      ret = mrResourceSetManager.hasResourceSetContainingResource(resourceUri)
           || rdbResourceSetManager.hasResourceSetContainingResource(resourceUri);
    }
    return ret;
  }

  /**
   * Serialize the resource set which backs this EditDomain to an InputStream. The
   * caller is responsible for closing the InputStream.
   */
  public ByteArrayInputStream createInputStream() throws IOException  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayInputStream in = null;
    try {
      Map options = new HashMap();
      // The map is always serialised as UTF-8, whatever encoding the resource would otherwise use.
      options.put("ENCODING", "UTF-8");
      mapResource.save(out, options);
      in = new ByteArrayInputStream(out.toByteArray());  
    } finally {
      try {
        out.close();
        // The returned stream has already been closed. Closing a ByteArrayInputStream has no
        // effect, so it can still be read.
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        // do nothing
      }
    }
    return in;
  }

  public void dispose() {
    this.getCommandStack().flush();
  }

  private void firePropertyChanged(String propId, Object oldVal, Object newVal) {
    PropertyChangeEvent event = new PropertyChangeEvent(this, propId, oldVal, newVal);
    Object[] listeners = this.listeners.getListeners();
    for (int i = 0; i < listeners.length; i++) {
      ((IPropertyChangeListener)listeners[i]).propertyChange(event);
    }
  }

  /**
   * Returns the command stack for this EditDomain.
   */
  public final BasicCommandStack getCommandStack() {
    return commandStack;
  }

  /**
   * Returns the required derived type provider.
   */
  public final IDerivedTypeProvider getDerivedTypeProvider() {
    return derivedTypeProvider;
  }

  public final IFile getInputFile() {
    return inputFile;
  }

  public final MapOperation getMapOperation() {
    MapOperation ret = null;
    for (Iterator i = mapResource.getContents().iterator(); i.hasNext();) {
      EObject next = (EObject)i.next();
      // Only the first top-level object whose class is exactly MapOperation is returned. A
      // subclass instance would not match. Null is returned if the resource has no such object.
      if (next.eClass() == MaplangPackage.eINSTANCE.getMapOperation()) {
        ret = (MapOperation)next;
        break;
      }
    }
    return ret;
  }

  /**
   * Returns the touchable version of the specified RDB target statement.
   */
  public EObject getMappable(AbstractRdbTargetStatement stmt) {
    Assert.isNotNull(stmt);
    EObject ret = null;
    if (stmt instanceof CallOperationStatement) {
      ret = getMappable((CallOperationStatement)stmt);
    } else if (stmt instanceof StoredProcedureStatement) {
      ret = getMappable((StoredProcedureStatement)stmt);
    } else {
      Object dsnName = stmt.getDsnName();
      Object schemaName = stmt.getSchemaName();
      Object tableName = stmt.getTableName();
      // The DSN, schema and table values are cast to String. If there is no resource set for the
      // data source, or the lookup fails, the exception is swallowed and null is returned.
      ResourceSet rset = rdbResourceSetManager.getResourceSetForDataSource((String)dsnName);
      URI uri = URI.createURI(new RDBProtocol().composeUriForTable((String)dsnName, (String)schemaName, (String)tableName));
      try {
        // The object is looked up without loading (loadOnDemand is false), so only an object
        // already in memory is returned.
        ret = rset.getEObject(uri, false);
      } catch (Exception e) {
      }
    }
    return ret;
  }

  /**
   * Returns the touchable version of the specified RDB call statement. For now
   * the object used to touch a Call Operation is the call statement, itself. This
   * might change in the future so client code should navigate using this model
   * element.
   */
  public EObject getMappable(CallOperationStatement stmt) {
    Assert.isNotNull(stmt);
    return stmt;
  }

  /**
   * Returns the touchable version of the specified RDB stored procedure. The name is
   * used instead of the Uri because the statement may have a target Uri which does
   * not resolve, and in this case we still want to return a touchable object if it
   * already exists.
   */
  public EObject getMappable(StoredProcedureStatement sp) {
    Assert.isNotNull(sp);
    EObject ret = null;
    
    Object dsnName = sp.getDsnName();
    Object schemaName = sp.getSchemaName();
    Object procedureName = sp.getProcedureName();
    ResourceSet rset = rdbResourceSetManager.getResourceSetForDataSource((String)dsnName);
    URI uri = URI.createURI(new RDBSPProtocol().composeUriForProcedure((String)dsnName, (String)schemaName, (String)procedureName));
    try {
      ret = rset.getEObject(uri, false);
    } catch (Exception e) {
    }
    return ret;
  }

  /**
   * Returns the touchable version of the specified Msg map root object.
   */
  public EObject getMappable(IMsgMapRoot root) {
    Assert.isNotNull(root);
    EObject ret = null;
    MessageHandle handle = root.getHandle();
    if (handle != null) {
      ret = getMappable(handle);
    }
    return ret;
  }

  /**
   * Returns the touchable version of the specified RDB map root object
   */
  public EObject getMappable(IRdbMapRoot root) {
    Assert.isNotNull(root);
    EObject ret = null;
    if (root instanceof AbstractRdbTargetStatement) {
      ret = getMappable((AbstractRdbTargetStatement)root);
    }
    return ret;
  }

  /**
   * Returns the touchable version of the specified map root object.
   */
  public EObject getMappable(MapRoot root) {
    Assert.isNotNull(root);
    EObject ret = null;
    if (root instanceof IMsgMapRoot) {
      ret = getMappable((IMsgMapRoot)root);
    } else if (root instanceof IRdbMapRoot) {
      ret = getMappable((IRdbMapRoot)root);
    } else if (root instanceof SelectStatement) {
      ret = getMappable((SelectStatement)root);
    }
    return ret;
  }

  /**
   * Returns the touchable version of an Message handle. A Message handle is a full
   * description of an object, including its location and type.
   */
  public EObject getMappable(MessageHandle handle) {
    Assert.isNotNull(handle);
    return mrResourceSetManager.getResourceSet(handle).getMappable(handle, false);
  }

  /**
   * Returns the touchable version of the specified Msg target map statement.
   */
  public EObject getMappable(MsgTargetMapStatement stmt) {
    Assert.isNotNull(stmt);
    EObject ret = null;
    MapRoot root = stmt.getMapRoot(this.getMapOperation());
    if (root instanceof IMsgMapRoot) {
      ret = getMappable((IMsgMapRoot)root);
    }
    return ret;
  }

  /**
   * Returns the database-level touchable for the data source of the specified
   * select statement.
   */
  public EObject getMappable(SelectStatement stmt) {
    Assert.isNotNull(stmt);
    EObject ret = null;
    Object dsnName = stmt.getDsnName();
    ResourceSet rset = rdbResourceSetManager.getResourceSetForDataSource((String)dsnName);
    URI uri = URI.createURI(new RDBProtocol().composeUriForDatabase((String)dsnName));
    try {
      ret = rset.getEObject(uri, false);
    } catch (Exception e) {
      // do nothing
    }
    return ret;
  }
  
  /**
   * Returns the holder of mapping information for the current set of open
   * editors.
   */
  public final IMappingTable getMappingTable() {
    return this.mappingTable;
  }

  /**
   * Returns the touchable version of the message body, if any, associated with the
   * specified Msg root object. Assembly map roots have message bodies, as well.
   */
  public EObject getMessageBody(IMsgMapRoot root) {
    Assert.isNotNull(root);
    MessageHandle oldHandle = null;
    EObject ret = null;
    oldHandle = root.getHandle();
    MessageHandle newHandle = MsgFactory.eINSTANCE.createMessageHandle();
    newHandle.setMessageKind(MessageKind.ELEMENT_LITERAL);
    // The body is looked up as an ELEMENT handle with the same message set, name and namespace as
    // the root's handle. The root must already have a handle; a null handle throws here.
    newHandle.setMessageSetName(oldHandle.getMessageSetName());
    newHandle.setSimpleName(oldHandle.getSimpleName());
    newHandle.setNamespaceName(oldHandle.getNamespaceName());
    ret = getMappable(newHandle);
    return ret;
  }

  /**
   * Returns the touchable version of the message body, if any, associated with the
   * specified Msg target map statement. Assembly statements have message bodies, as
   * well.
   */
  public EObject getMessageBody(MsgTargetMapStatement stmt) {
    Assert.isNotNull(stmt);
    EObject ret = null;
    MapRoot root = stmt.getMapRoot(this.getMapOperation());
    if (root != null) {
      // The cast assumes that a non-null root here is always an IMsgMapRoot; any other root type
      // throws ClassCastException.
      ret = getMessageBody((IMsgMapRoot)root);
    }
    return ret;
  }

  /**
   * Returns the namespace provider associated with this edit domain.
   */
  public final INamespaceProvider getNamespaceProvider() {
    return this.nsProvider;
  }

  public final IDFAProvider getDFAProvider() {
    return this.dfaProvider;
  }
  
  public final IOffsetNotifier getOffsetNotifier() {
    return offsetAdapter;
  }

  public final IProject getProject() {
    return inputFile.getProject();
  }

  public final ISearchPath getSearchPath() {
    ISearchPath ret = null;
    PluggableURIConverter converter = (PluggableURIConverter)mapResource.getResourceSet().getURIConverter();
    return converter.getSearchPath();
  }

  public final IElementSubstitutionProvider getSubstitutionProvider() {
    return this.substitutionProvider;
  }

  /**
   * Run an operation that loads the map from the input file and turns it into
   * actual loaded Maplang objects. If the file does not exist, an empty map is
   * created.
   * 
   * @param context Used for running the import operation.
   */
  public void loadMapFile(IRunnableContext context) throws InvocationTargetException, InterruptedException, IOException {
    Assert.isNotNull(context);
    InputStream input = new ByteArrayInputStream(new byte[0]);
    // A missing file keeps the empty stream, which loadMapStream turns into a new map. If the
    // refresh or read throws a CoreException, the empty stream is also kept, so the load still
    // goes ahead.
    if (inputFile.exists()) {
      try {
        inputFile.refreshLocal(IResource.DEPTH_ZERO, (IProgressMonitor)null);
        input.close();
        input = inputFile.getContents();
      } catch (CoreException e) {
      }
    }
    loadMapStream(context, input);
    if (input != null) {
      try {
        input.close();
      }
      catch (IOException ignore) {
        // do nothing
      }
    }
  }

  /**
   * Load the contents of the mappable (see dependent methods here) using the
   * specified runnable context.
   * 
   * @param sources The source mappable list, List<MessageHandle|RdbHandle>. Null is
   *        not allowed.
   * @param targets The target mappable list, List<MessageHandle|RdbHandle>. Null is
   *        not allowed.
   * @throw Exception See IRunnableContext.run(IRunnableWithProgress) for a
   *        description of exceptions which might be thrown from this method.
   */
  public void loadMappableProxies(IRunnableContext context, List sources, List targets) throws InvocationTargetException, InterruptedException {
    Assert.isNotNull(context);
    Assert.isNotNull(sources);
    Assert.isNotNull(targets);
    
    IRunnableWithProgress loadOperation = new MappableReadOperation(sources, targets);
    // The load runs in a forked, cancellable context. Failures arrive wrapped in an
    // InvocationTargetException.
    context.run(true, true, loadOperation);
  }

  /**
   * Run an operation that loads the map, rooted in the specified InputStream. This is
   * not a general map stream loader--this class expects a <maplang:mapOperation>
   * object as the root element, and will fail if the root element is something else.
   * This behavior allows for some generalization of the underlying implementation
   * technology (EMF, in this case) but does baseline the file format that gets loaded.
   */
  public void loadMapStream(IRunnableContext context, InputStream input) throws InvocationTargetException, InterruptedException, IOException {
    Assert.isNotNull(context);
    Assert.isNotNull(input);

    // TODO Too tightly bound to EMF.
    mapResource.unload();
    // TODO Need to reload these two by removing unused proxies, but
    // this is hard in a general sense so we'll piggyback on EMF's 
    // unload/load framework for the moment
    mrResourceSetManager.clear();
    rdbResourceSetManager.clear();
    mappingTable.clear();

    // A stream that supports mark is rewound to its mark (the start if it was never marked) before
    // available() is checked. This lets a stream that was already read be loaded again.
    if (input.markSupported()) {
      input.reset();
    }

    InvocationTargetException localException = null;
    // An empty stream, such as the zero-length stream loadMapFile uses for a missing file, yields
    // a fresh MapOperation named after the file. For a file named orders.map, the name is orders.
    if ( input.available() == 0) {
      MapOperation mapOp = MaplangFactory.eINSTANCE.createMapOperation();
      mapResource.getContents().add(mapOp);
      mapOp.setName(mapResource.getURI().trimFileExtension().lastSegment());
    }
    else {
      MapFileReadOperation readOperation = new MapFileReadOperation(input);
      try { 
        context.run(true, true, readOperation);
      } catch (InvocationTargetException e) {
        // Defer the exception until we validate the data.
        localException = e;
      } catch (InterruptedException e) {
        throw e;
      }
    }
    // The passes run in a fixed order. Message types are normalised first, then mappables are
    // bound, then the expression and mapping-table visitors run, then offsets are attached, and
    // the extension visitors run last over the finished model.
    try {
      MapOperation map = this.getMapOperation();
      if (map != null) {
        fixPropetiesMessageType(map);
        new SetMappableHelper(this).setMappablesForContentsOfBlock(map);
        
        map.accept(new SetMappableExpressionVisitor(this));
        map.accept(new MappingTableVisitor(tableAdapter, mappingTable));
        
        this.offsetAdapter.attachMapOperation(map);
        
        for (Iterator i = modelExtensions.getModelLoadVisitors().iterator(); i.hasNext();) {
          this.new ModelVisitor((IMapStatementVisitor)i.next()).run();
        }
      }
    } finally {
      // Listeners are notified even when a pass throws. Any exception a listener raises is
      // swallowed so that it cannot hide the load result.
      try {
        this.firePropertyChanged(PROP_MAP_ALL_REPLACED, null, null);
      } catch (Exception e) {
        // do nothing
      }
    }
    
    // TODO NOT REALLY SURE IWHETHER LOAD/FILE WRITE BOTHERS SHOULD THROW HERE, UI
    // SAYS IT WILL PROBABLY BE GOOD JUST TO LOG THE ERROR.
    if (localException != null) {
      throw localException;
    }
  }

  /**
   * For assembly-style target maps, replaces a MessageType literal that ends with
   * ":name"" (name being the target's simple name) by the plain quoted name.
   */
  private void fixPropetiesMessageType(MapOperation op) {

    for (Object statement : op.getMsgTargetMaps()) {
      if (statement instanceof MsgTargetMapStatement) {
        MsgTargetMapStatement  statementMsg = (MsgTargetMapStatement) statement;
        // MessageHandle
        MapRoot mapRoot = statementMsg.getMapRoot(op);
        if (mapRoot instanceof MsgTargetMapRoot) {
          MsgTargetMapRoot mapRootTarget = (MsgTargetMapRoot) mapRoot;
          MessageHandle hande = mapRootTarget.getHandle();
          // Only targets whose message kind is assembly, properties-and-body or headers-and-body
          // are rewritten; every other kind is left untouched.
          MessageKind type = hande.getMessageKind();
          if (type == MessageKind.ASSEMBLY_LITERAL || 
              type == MessageKind.PROPERTY_AND_BODY_LITERAL || 
              type == MessageKind.HEADERS_AND_BODY_LITERAL)
          {
            // o.k. we should have Properties and MessageType fields
            // Now look for selected assembly name
            List eList = statementMsg.getBlockContents();
            for (Object object : eList) {
              if (object instanceof ElementMsgStatement) {
                ElementMsgStatement eleState = (ElementMsgStatement) object;
                String mapName = eleState.getMappableName(); 
                if ("Properties".equals(mapName)) { //$NON-NLS-1$
                  // Properties emmtter
                  // look for MessageType emitter
                  List propEleList = eleState.getBlockContents();
                  for (Object object2 : propEleList) {
                    if (object2 instanceof ElementMsgStatement) {
                      ElementMsgStatement msgStatment = (ElementMsgStatement) object2;
                      String msgName = msgStatment.getMappableName();
                      if ("MessageType".equals(msgName)) { //$NON-NLS-1$
                        // So we have a MessageType emitter
                        // Is there containment associated with this emitter
                        MapFromStatement statmentFrom = msgStatment.getMapFrom();
                        if (statmentFrom != null) {
                          //Now we need to check whether the driver is appropriate
                          Expression expression = statmentFrom.getValue();
                          if (expression instanceof LiteralExpression) {
                            LiteralExpression litteral = (LiteralExpression) expression;
                            // The text is assumed to be non-null. A literal with no text throws
                            // here and aborts the whole post-load pass in loadMapStream.
                            String text = litteral.getText();
                            
                            String assemblyName = hande.getSimpleName();
                            // The match looks for a colon, then the target's simple name, then a
                            // closing double quote. For a simple name of Order, a literal ending
                            // in :Order" is replaced with the parsed expression "Order".
                            if (text.endsWith((new StringBuffer(":").append(assemblyName).append('"')).toString())) { //$NON-NLS-1$
                              // Invalid assembly name under MessageType
                              MappingExpressionParser mepe = new MappingExpressionParser(new StringBuffer(String.valueOf('"')).append(assemblyName).append('"').toString());
                              statmentFrom.setValue(mepe.getExpression());
                            }
                          }
                        }
                        // The scan of the Properties block stops at the first MessageType emitter,
                        // whether or not its value was rewritten, so any later duplicate
                        // MessageType emitters are never examined.
                        break;
                      }
                    }
                  }
                  // Only the first Properties emitter in the target block is examined; any later
                  // Properties emitters are skipped.
                  break;
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Remove a listener for EditMAP events.
   * 
   * @param listener An instance of IPropertyChangeListener.
   */
  public final void removeListener(IPropertyChangeListener listener) {
    if (listener != null) {
      this.listeners.remove(listener);
    }
  }

  // Runnable implementation for the initial read operation
  private class MapFileReadOperation implements IRunnableWithProgress {
    private final ResourceBundle bundle;
    private final InputStream stream;
    
    public MapFileReadOperation(InputStream stream) {
      this.bundle = MaplangPlugin.getInstance().getResourceBundle();
      this.stream = stream;
    }
    
    private EObject load(IProgressMonitor monitor, ResourceSet rset, String name, URI uri) throws InterruptedException, InvocationTargetException {    
      EObject ret = null;
      monitor.subTask(new MessageFormat(bundle.getString("MapFileReadOperation.loadMappables")).format(new String [] {name}));  //$NON-NLS-1$
      // Each mappable adds 1000 units of progress before its load starts. Cancellation is checked
      // only after the load has finished.
      monitor.worked(1000);    
      ret = rset.getEObject(uri, true);
      if (monitor.isCanceled()) {
        // TODO Shutdown loading.
        throw new InterruptedException();
      }
      return ret;
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
      String TASK_NAME = bundle.getString("MapFileReadOperation.loadMap"); //$NON-NLS-1$
      Object[] messageParms = {EditDomain.this.mapResource.getURI().path()};
      MessageFormat messageFormat = new MessageFormat(TASK_NAME);
      String taskName = messageFormat.format(messageParms);
      // The task is sized at 10000 units but only reports a fixed 3000 plus 1000 per loaded
      // mappable, so the bar may not reach full before done() is called.
      monitor.beginTask(taskName, 10000);
      
      try {
        monitor.worked(1000);
        
        monitor.subTask(bundle.getString("MapFileReadOperation.loadCommands")); //$NON-NLS-1$
        EditDomain.this.mapResource.load(this.stream, new HashMap());
        if (monitor.isCanceled()) {
          // TODO We need, perhaps, a toolkit API which indicates the shutdown state
          // so that domain classes can reset to something known.
          throw new InterruptedException();
        }
        // A stream that parses but holds no MapOperation root is treated as an error, matching the
        // rule that the root element must be a mapOperation.
        if (EditDomain.this.getMapOperation() == null) {
          TASK_NAME = new MessageFormat(bundle.getString("MapFileReadOperation.EmptyContent")).format(new String[] {EditDomain.this.mapResource.getURI().path()}); //$NON-NLS-1$
          throw new Exception(TASK_NAME);
        }
        monitor.worked(1000);
        
        // Don't fail on the first one, keep trying and update state until
        // we've tried to load them all. This will help leave the UI in a
        // consistent state.
        Exception localException = null;
        for (Iterator i = EditDomain.this.getMapOperation().getMapRoots().iterator(); i.hasNext();) {
          MapRoot mapRoot = (MapRoot)i.next();
          try {
            if (mapRoot instanceof IMsgMapRoot) {
              MessageHandle srcHandle = ((IMsgMapRoot)mapRoot).getHandle();
              MRMappableResourceSet rset = EditDomain.this.mrResourceSetManager.getResourceSet(srcHandle);
              URI srcUri = srcHandle.getURI();
              String srcName = srcHandle.getSimpleName();
              EObject srcType = load(monitor, rset, srcName, srcUri);
              MXSDMapRootVisitor visitor = new MXSDMapRootVisitor(EditDomain.this, srcHandle, rset);
              visitor.visit(srcType);
              EditDomain.this.nsProvider.update();
              
              MessageHandle derivedHandle = srcHandle.getDerivedTypeHandle();
              EObject derivedType = null;
              if (derivedHandle != null) {
                derivedType = load(monitor, rset, derivedHandle.getSimpleName(), derivedHandle.getURI());
                if (derivedType != null) {
                  visitor.visit(derivedType);
                }
              }
            } else {
              ResourceSet rset = null;
              URI uri = null;
              if (mapRoot instanceof SelectStatement) {
                SelectStatement stmt = ((SelectStatement)mapRoot);
                Object dsnName = stmt.getDsnName();
                rset = EditDomain.this.rdbResourceSetManager.getResourceSetForDataSource((String)dsnName);
                uri = URI.createURI(new RDBProtocol().composeUriForDatabase((String)dsnName));
                load(monitor, rset, stmt.getDsnName(), uri);
              } else if (mapRoot instanceof CallOperationStatement) {
                // TODO DO WE ACTUALLY NEED TO DO ANYTHING HERE? NEED TO TOUCH IT?
              } else if (mapRoot instanceof StoredProcedureStatement) {
                Object dsnName = ((AbstractRdbTargetStatement)mapRoot).getDsnName();
                Object schemaName = ((AbstractRdbTargetStatement)mapRoot).getSchemaName();
                Object procedureName = ((StoredProcedureStatement)mapRoot).getProcedureName();
                rset = EditDomain.this.rdbResourceSetManager.getResourceSetForDataSource((String)dsnName);
                uri = URI.createURI(new RDBSPProtocol().composeUriForProcedure((String)dsnName, (String)schemaName, (String)procedureName));
                load(monitor, rset, (String)procedureName, uri);
              } else if (mapRoot instanceof AbstractRdbTargetStatement) {
                Object dsnName = ((AbstractRdbTargetStatement)mapRoot).getDsnName();
                Object schemaName = ((AbstractRdbTargetStatement)mapRoot).getSchemaName();
                Object tableName = ((AbstractRdbTargetStatement)mapRoot).getTableName();
                rset = EditDomain.this.rdbResourceSetManager.getResourceSetForDataSource((String)dsnName);
                uri = URI.createURI(new RDBProtocol().composeUriForTable((String)dsnName, (String)schemaName, (String)tableName));
                load(monitor, rset, (String)tableName, uri);
              }
              if (rset != null && uri != null) {
                // Load the contents using the loaded resource contents, if any
                RDBReferenceStore refStore = new RDBReferenceStore();
                // Resources referenced by the RDB object are loaded on a best-effort basis.
                // Failures are ignored because some references point to files, such as schema
                // files, that are not loadable as resources.
                for (Iterator j = refStore.getReferencedURIs(uri).iterator(); j.hasNext();) {
                  URI next = URI.createURI((String)j.next());
                  try {
                    rset.getResource(next, true);
                  } catch (Exception localException2) {
                    // do nothing, this can be schema files, etc
                  }
                }
              }
            }
          } catch (InterruptedException e) {
            throw e;
          } catch (Exception e) {
            if (localException == null) {
              localException = e;
            }
          }
        }
        monitor.worked(1000);
        if (localException != null) {
          throw localException;
        }      
      } catch (InterruptedException e) {
        throw e;
      } catch (Throwable e) {
        throw new InvocationTargetException(e);
      } finally {
        monitor.done();
      }
    }
  }

  // Runnable implementation for loading additional models
  private class MappableReadOperation implements IRunnableWithProgress {
    private final ResourceBundle bundle;
    private final List source;
    private final List target;
    
    MappableReadOperation(List source, List target) { 
      super();
      this.bundle = MaplangPlugin.getInstance().getResourceBundle();
      this.source = source;
      this.target = target;
    }
    
    private void load(IProgressMonitor monitor, List list) throws InterruptedException, InvocationTargetException {
      InvocationTargetException localException = null;
      Object mappable = null;
      for (Iterator j = list.iterator(); j.hasNext();) {
        Object next = j.next();
        if (next instanceof MessageHandle) {
          MessageHandle next2 = (MessageHandle)next;
          try {
            mappable = loadMxsdMappable(monitor, next2);
            // A handle that resolves to nothing does not stop the loop. Only the first such handle
            // is reported, once all handles have been tried, whereas a thrown exception aborts the
            // loop immediately.
            if (mappable == null) {
              if (localException == null) {
                localException = new InvocationTargetException(new UnsupportedOperationException(), next2.getURI().toString());
              }
            }
          } catch (InterruptedException e) {
            throw e;
          } catch (WrappedException e) {
            throw new InvocationTargetException(e.exception(), next2.getURI().toString());
          } catch (Exception e) {
            throw new InvocationTargetException(e, next2.getURI().toString());
          }
        } else if (next instanceof RDBHandle) {
          RDBHandle next2 = (RDBHandle)next;
          try {
            mappable = loadRdbMappable(monitor, next2);
            if (mappable == null) {
              if (localException == null) {
                localException = new InvocationTargetException(new UnsupportedOperationException(), next2.getUri().toString());
              }
            }
          } catch (InterruptedException e) {
            // The cancel is rethrown as a new InterruptedException, so any message the original
            // carried is dropped.
            throw new InterruptedException();
          } catch (WrappedException e) {
            throw new InvocationTargetException(e.exception(), next2.getUri().toString());
          } catch (Exception e) {
            throw new InvocationTargetException(e, next2.getUri().toString());
          }
        }
        monitor.worked(1000);
      }
      if (localException != null) {
        throw localException;
      }
    }
    
    private EObject loadMxsdMappable(IProgressMonitor monitor, MessageHandle srcHandle) throws InterruptedException {
      EObject ret = null;
      monitor.subTask(new MessageFormat(bundle.getString("MappableReadOperation.readingMappable")).format(new String [] {srcHandle.getSimpleName()})); //$NON-NLS-1$
      if (monitor.isCanceled()) {
        // TODO We need, perhaps, a toolkit API which indicates the shutdown state
        // so that domain classes can reset to something known.
        throw new InterruptedException();
      }
      MRMappableResourceSet rset = EditDomain.this.mrResourceSetManager.getResourceSet(srcHandle);
      if (rset != null) {
        ret = rset.getEObject(srcHandle.getURI(), true);
        EObject derivedType = null;
        if (srcHandle.getDerivedTypeHandle() != null) {
          try {
            derivedType = rset.getEObject(srcHandle.getDerivedTypeHandle().getURI(), true);
          } catch (Exception e) {
            // do nothing, this can be schema files, etc
          }
        }
        MXSDMapRootVisitor visitor = new MXSDMapRootVisitor(EditDomain.this, srcHandle, rset);
        visitor.visit(ret);
        if (derivedType != null) {
          visitor.visit(derivedType);
        }
        EditDomain.this.nsProvider.update();
      }
      return ret;
    }

    private Resource loadRdbMappable(IProgressMonitor monitor, RDBHandle handle) throws InterruptedException {
      Resource ret = null;
      monitor.subTask(new MessageFormat(bundle.getString("MappableReadOperation.readingMappable")).format(new String [] {handle.getSimpleName()})); //$NON-NLS-1$
      if (monitor.isCanceled()) {
        // TODO We need, perhaps, a toolkit API which indicates the shutdown state
        // so that domain classes can reset to something known.
        throw new InterruptedException();
      }
      ResourceSet rset = EditDomain.this.rdbResourceSetManager.getResourceSet(handle);
      if (rset != null) {
        URI uri = handle.getUri();
        if (uri != null) {
          // Load the resource itself
          ret = rset.getResource(uri, true);
          // Load the contents using the loaded resource contents, if any
          RDBReferenceStore refStore = new RDBReferenceStore();
          for (Iterator j = refStore.getReferencedURIs(uri).iterator(); j.hasNext();) {
            URI next = URI.createURI((String)j.next());
            try {
              rset.getResource(next, true);
            } catch (Exception e) {
              // do nothing, this can be schema files, etc
            }
          }
        }
      }
      return ret;
    }
    
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
      // The total is 1000 units per source and target handle, plus 2000. For two sources and one
      // target the total is 5000, of which 1000 is reported before any loading starts.
      monitor.beginTask(bundle.getString("MappableReadOperation.readingMappables"), this.source.size() * 1000 + this.target.size() * 1000 + 2000); //$NON-NLS-1$
      monitor.worked(1000);
      try {
        load(monitor, this.source);
        load(monitor, this.target);
      } finally {
        monitor.done();
      }
    }
  }

  private class ModelExtensions implements IModelExtension {
    private List loadVisitors;
    private List resourceAdapters;
  
    public ModelExtensions() {
      super();
      this.loadVisitors = new ArrayList();
      this.resourceAdapters = new ArrayList();
  
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      // Extensions are gathered from the model point of the com.ibm.etools.mft.mapping.maplang
      // namespace. Elements with other names, or whose class does not implement IModelExtension,
      // are skipped, and creation failures are logged.
      IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.mft.mapping.maplang", "model");    
      IConfigurationElement[] couplerConfigs;
  
      // Copy the input from the extension registry to an internal member
      // with more specific types. This allows the rest of the class
      // to operate in a generic fashion.
      List configDelegateList = new ArrayList();
      IExtension[] extensions = point.getExtensions();
      for (int i = 0; i < extensions.length; i++) {
        couplerConfigs = extensions[i].getConfigurationElements();
        for (int j = 0; j < couplerConfigs.length; j++) {
          IConfigurationElement configElement = couplerConfigs[j];
          if (configElement.getName().equals("modelExtension")) {
            try {
              Object ext = configElement.createExecutableExtension("class");
              if (ext instanceof IModelExtension) {
                configDelegateList.add(ext);
              }
            } catch (CoreException e) {
              UtilityPlugin.getInstance().getMsgLogger().write(e);
            }
          }
        }
      }
      
      for (Iterator i = configDelegateList.iterator(); i.hasNext();) {
        IModelExtension next = (IModelExtension)i.next();
        // Load visitors and resource adapters are merged in extension-registry order. That order
        // is the order in which they run and are attached.
        this.loadVisitors.addAll(next.getModelLoadVisitors());
        this.resourceAdapters.addAll(next.getResourceAdapters());
      }
    }
    
    public List getModelLoadVisitors() {
      return this.loadVisitors;
    }
  
    public List getResourceAdapters() {
      return this.resourceAdapters;
    }
  }

  private class ModelVisitor {
    private final IMapStatementVisitor visitor;
    
    public ModelVisitor(IMapStatementVisitor visitor) {
      super();
      this.visitor = visitor;
    }
    
    public void run() {
      // The map operation is assumed to exist. loadMapStream only creates this visitor after
      // confirming that it does.
      EditDomain.this.getMapOperation().accept(this.visitor);
    }
  }
}
