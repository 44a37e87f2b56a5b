package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.msg.emf.MRResourceSetManager;
import com.ibm.etools.mapping.msg.emf.MXSDMapRootVisitor;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mapping.rdb.emf.RDBResourceSetManager;
import com.ibm.etools.mapping.serializer.MappingResourceFactoryImpl;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.util.UtilityPlugin;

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
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Holds one edited map file together with its command stack, mapping table, listeners and the
 * resource sets of the mappables it references. All collaborators are created once in the
 * constructor and reused across reloads; loadMapStream clears their contents rather than replacing
 * them.
 */
public final class EditDomain {

	/** Property to update all maplang-related viewers. */
	public static final String PROP_MAP_ALL_REPLACED = "MapAllReplaced"; //$NON-NLS-1$

	private final BasicCommandStack commandStack;
	private final DerivedTypeProvider derivedTypeProvider;
	private final IFile inputFile;
	private final ListenerList listeners;
	private final MappingTable mappingTable;
	private final Resource mapResource;
	private final ModelExtensions modelExtensions;
	private final MRResourceSetManager mrResourceSetManager;
	private final RDBResourceSetManager rdbResourceSetManager;
	private final NamespaceProvider nsProvider;
	private final ElementSubstitutionProvider substitutionProvider;
	private final MappingTableAdapter tableAdapter;
	private final OffsetAdapter offsetAdapter;

	/**
	 * runnable for reading a map file
	 */
	private class MapFileReadOperation implements IRunnableWithProgress {
		/** the resource bundle */
		private final ResourceBundle bundle;
		/** the stream */
		private final InputStream stream;

		/** Construct a runnable for reading a map file
		 * 
		 * @param strm input stream
		 */
		public MapFileReadOperation(InputStream strm) {
			this.bundle = MaplangPlugin.getInstance().getResourceBundle();
			this.stream = strm;
		}

		/**
		 * Loads one mappable by URI and reports 1000 units of work for it. Cancellation is checked
		 * only after getEObject returns, so a long load is not interrupted partway; it is
		 * abandoned once it has finished.
		 */
		private EObject load(IProgressMonitor monitor, ResourceSet rSet, String itemName, URI itemUri)
		 throws InterruptedException, InvocationTargetException {

			EObject loaded = null;
			MessageFormat msgfmt = new MessageFormat(bundle.getString("MapFileReadOperation.loadMappables")); //$NON-NLS-1$
			String msg = msgfmt.format(new String[] {itemName});
			monitor.subTask(msg);
			monitor.worked(1000);
			loaded = rSet.getEObject(itemUri, true);

			// canceled?
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}

			return loaded;
		}

		/**
		 * @see IRunnableWithProgress#run(IProgressMonitor)
		 */
		public void run(IProgressMonitor monitor)
		 throws InvocationTargetException, InterruptedException {

			MessageFormat msgfmt = new MessageFormat(bundle.getString("MapFileReadOperation.loadMap")); //$NON-NLS-1$
			String msg = msgfmt.format(new String[] {mapResource.getURI().path()});
			// The total is 10000 units, but the fixed steps and the per-mappable loads are not
			// sized to add up to it, so the bar may stop short or overrun with many roots.
			monitor.beginTask(msg, 10000);

			try {
				// read csl commands
				monitor.worked(1000);
				msg = bundle.getString("MapFileReadOperation.loadCommands"); //$NON-NLS-1$
				monitor.subTask(msg);

				// no error handling in options, use exception instead
				mapResource.load(stream, new HashMap<Object, Object>()); 

				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}

				// A stream that parses but holds no MapOperation is treated as a failure, so the
				// steps below can rely on a non-null map operation.
				if (getMapOperation() == null) {
					msgfmt = new MessageFormat(bundle.getString("MapFileReadOperation.EmptyContent")); //$NON-NLS-1$
					msg = msgfmt.format(new String[] {mapResource.getURI().path()});
					throw new Exception(msg);
				}

				monitor.worked(1000);

				// read mappables
				Throwable throwable = null;
				Iterator iter = getMapOperation().getMapRoots().iterator();
				while (iter.hasNext()) {
					MapRoot root = (MapRoot) iter.next();
					// Each root is loaded independently: a failure on one root does not stop the
					// others. Only the first failure is kept and rethrown after the loop, so every
					// loadable mappable is still present when the caller sees the error.
					try {
						if (root instanceof IMsgMapRoot) {
							MessageHandle handle = ((IMsgMapRoot) root).getHandle();
							MRMappableResourceSet rSet = mrResourceSetManager.getResourceSet(handle);
							EObject mappable = load(monitor, rSet, handle.getSimpleName(), handle.getURI());
							MXSDMapRootVisitor visitor = new MXSDMapRootVisitor(EditDomain.this, handle, rSet);
							visitor.visit(mappable);
							// Namespace data is refreshed after each root is visited, so later
							// roots see the prefixes contributed by earlier ones.
							nsProvider.update();
							
							// read derived type
							EObject derivedType = null;
							MessageHandle derivedHandle  = handle.getDerivedTypeHandle();
							if (derivedHandle != null) {
								derivedType = load(monitor, rSet, derivedHandle.getSimpleName(), derivedHandle.getURI());
								if (derivedType != null) {
									visitor.visit(derivedType);
								}
							}
							
						}
					} catch (InterruptedException exc) {
						throw exc;
					} catch (Exception exc) {
						if (throwable == null) {
							throwable = exc;
						}
					}
				}

				monitor.worked(1000);

				if (throwable != null) {
					throw throwable;
				}
			} catch (InterruptedException exc) {
				throw exc;
			} catch (Throwable exc) {
				throw new InvocationTargetException(exc);
			} finally {
				monitor.done();
			}
		}

	} // MapFileReadOperation

	/**
	 * runnable for reading referenced mappables (msgsets)
	 */
	private class MappableReadOperation implements IRunnableWithProgress {
		/** the resource bundle */
		private final ResourceBundle bundle;
		/** the source proxy list */
		private final List source;
		/** the target proxy list */
		private final List target;

		/** Construct a runnable for reading a msgset
		 * 
		 * @param src the source proxy list 
		 * @param trgt the target proxy list
		 */
		private MappableReadOperation(List src, List trgt) {
			MaplangPlugin plugin = MaplangPlugin.getInstance();
			this.bundle = plugin.getResourceBundle();
			this.source = src;
			this.target = trgt;
		}

		/**
		 * Loads every MessageHandle in the list; entries of any other type are skipped but still
		 * count 1000 units of work. Exceptions abort the whole list at once, while a handle whose
		 * resource set yields no object only records the first such handle and is reported after
		 * the rest have loaded.
		 */
		private void load(IProgressMonitor monitor, List proxy)
		 throws InterruptedException, InvocationTargetException {

			InvocationTargetException loadException = null;
			MessageHandle msgHandle = null;
			Iterator iProxy = proxy.iterator();
			while (iProxy.hasNext()) {
				Object object = iProxy.next();
				if (object instanceof MessageHandle) {
					try {
						msgHandle = (MessageHandle) object;
						EObject msgObject = loadMxsdMappable(monitor, msgHandle);

						if (msgObject == null && loadException == null) {
							loadException = new InvocationTargetException(
							 new UnsupportedOperationException(), msgHandle.getURI().toString());
						}
					}
					catch (InterruptedException e) {
						throw new InterruptedException();
					}
					catch (WrappedException exc) {
						throw new InvocationTargetException(exc.exception(), msgHandle.getURI().toString());
					}
					catch (Exception exc) {
						throw new InvocationTargetException(exc, msgHandle.getURI().toString());
					}
				}

				monitor.worked(1000);
			}

			if (loadException != null) {
				throw loadException;
			}
		}

		/**
		 * Returns null when the manager has no resource set for the handle, which the caller
		 * reports as an unsupported mappable. A derived type that fails to resolve is ignored and
		 * simply not visited.
		 */
		private EObject loadMxsdMappable(IProgressMonitor monitor, MessageHandle handle)
		 throws InterruptedException {

			EObject mrObject = null;
			MessageFormat msgfmt = new MessageFormat(bundle.getString("MappableReadOperation.readingMappable")); //$NON-NLS-1$
			String msg = msgfmt.format(new String[] {handle.getSimpleName()});
			monitor.subTask(msg);

			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}

			MRMappableResourceSet rSet = mrResourceSetManager.getResourceSet(handle);
			if (rSet != null) {
				mrObject = rSet.getEObject(handle.getURI(), true);

				// read derived type
				EObject derivedObject = null;
				if (handle.getDerivedTypeHandle() != null) {
					// FIXME: this may cause an unresolved URI
					// if an MXSD does not contain a derived type
					try {
						derivedObject = rSet.getEObject(handle.getDerivedTypeHandle().getURI(), true);
					}
					catch (Exception e) {
					}
				}

				MXSDMapRootVisitor visitor = new MXSDMapRootVisitor(EditDomain.this, handle, rSet);
				visitor.visit(mrObject);
				if (derivedObject != null) {
					visitor.visit(derivedObject);
				}
				nsProvider.update();
			}

			return mrObject;
		}

		/**
		 * @see IRunnableWithProgress#run(IProgressMonitor)
		 */
		public void run(IProgressMonitor monitor)
		 throws InvocationTargetException, InterruptedException {

			// 1000 per work item
			String msg = bundle.getString("MappableReadOperation.readingMappables"); //$NON-NLS-1$
			// Budget is 1000 per source and target entry plus 2000 fixed; for example 3 sources
			// and 2 targets give 7000. Only 1000 of the fixed part is ever reported.
			monitor.beginTask(msg, source.size() * 1000 + target.size() * 1000 + 2000);
			monitor.worked(1000);

			try {
				load(monitor, source);
				load(monitor, target);
			} finally {
				monitor.done();
			}
		}

	} // MappableReadOperation

	/**
	 * Gathers load visitors and resource adapters from every "modelExtension" element of the model
	 * extension point. A class that cannot be created is logged and skipped, and a class that is
	 * not an IModelExtension is dropped silently. The lists are built once per EditDomain.
	 */
	private class ModelExtensions implements IModelExtension {
		private List loadVisitors;
		private List resourceAdapters;

		public ModelExtensions() {
			this.loadVisitors = new ArrayList();
			this.resourceAdapters = new ArrayList();

			// parse extensions
			IExtensionPoint extensionPoint =
			 Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm.mft.mapping.maplang", "model"); //$NON-NLS-1$ //$NON-NLS-2$
			IExtension [] extensions = extensionPoint.getExtensions();

			List modelExtensions = new ArrayList();

			for (int i = 0; i < extensions.length; i++) {
				IExtension extension = extensions[i];
				IConfigurationElement [] configElems = extension.getConfigurationElements();
				for (int j = 0; j < configElems.length; j++) {
					IConfigurationElement element = configElems[j];
					if (element.getName().equals("modelExtension")) { //$NON-NLS-1$
						try {
							Object modelExtension = element.createExecutableExtension("class"); //$NON-NLS-1$
							if (modelExtension instanceof IModelExtension) {
								modelExtensions.add(modelExtension);
							}
						} catch (CoreException exc) {
							UtilityPlugin.writeMsg(IStatus.ERROR, exc.getMessage(), exc);
						}
					}
				}
			}

			// collect data from model extension objects
			Iterator iModelExtensions = modelExtensions.iterator();
			while (iModelExtensions.hasNext()) {
				IModelExtension extension = (IModelExtension) iModelExtensions.next();
				loadVisitors.addAll(extension.getModelLoadVisitors());
				resourceAdapters.addAll(extension.getResourceAdapters());
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.emf.IModelExtension#getModelLoadVisitors()
		 */
		public List getModelLoadVisitors() {
			return this.loadVisitors;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.emf.IModelExtension#getResourceAdapters()
		 */
		public List getResourceAdapters() {
			return this.resourceAdapters;
		}

	}

	/**
	 * Runs one extension visitor over the current map operation. getMapOperation must not return
	 * null here; loadMapStream only calls this after checking that.
	 */
	private class ModelVisitor {
		private final IMapStatementVisitor visitor;

		public ModelVisitor(IMapStatementVisitor v) {
			this.visitor = v;
		}

		public void run() {
			// maplang visitor
			getMapOperation().accept(visitor);
		}
	}

	/**
	 * Public constructor
	 * 
	 * @param file input file
	 */
	public EditDomain(IFile file) {
		super();

		Assert.isNotNull(file);

		this.inputFile = file;

		this.commandStack = new BasicCommandStack();
		this.listeners = new ListenerList();
		this.mappingTable = new MappingTable();
		this.tableAdapter = new MappingTableAdapter(this);
		this.offsetAdapter = new OffsetAdapter(this);
		this.mrResourceSetManager = new MRResourceSetManager(this, file.getProject());
		this.rdbResourceSetManager = new RDBResourceSetManager(file.getProject());
		this.nsProvider = new NamespaceProvider(this, this.mrResourceSetManager);
		this.derivedTypeProvider = new DerivedTypeProvider(this);
		this.substitutionProvider = new ElementSubstitutionProvider(this);

		// create maplang resource
		URI uri = URI.createURI(FileProtocolResolver.composeRelativeFromResource(file));
		URIResourceSet mapRSet = new URIResourceSet();
		mapRSet.setURIConverter(new PluggableURIConverter(file.getProject()));
		MappingResourceFactoryImpl factory = new MappingResourceFactoryImpl();
		this.mapResource = factory.createResource(uri);
		mapRSet.getResources().add(this.mapResource);
		this.mapResource.getContents(); // initialize

		// load model extensions
		this.modelExtensions = new ModelExtensions();

		// attach model extensions to resource
		Iterator adapters = this.modelExtensions.getResourceAdapters().iterator();
		while (adapters.hasNext()) {
			Adapter adapter =
			 (Adapter) adapters.next();
			// Only adapters implementing IMapResourceAdapter are attached, and they are given this
			// domain before being added to the resource.
			if (adapter instanceof IMapResourceAdapter) {
				((IMapResourceAdapter) adapter).setEditDomain(this);
				this.mapResource.eAdapters().add(adapter);
			}
		}
	}

	/**
	 * Adds listener for the given property
	 * 
	 * @param listener listener
	 */
	public final void addListener(IPropertyChangeListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Indicates whether a loaded mappable resource contains the given URI.
	 * 
	 * @param uri URI
	 * @return <code>true</code> if the URI of a mappable, otherwise <code>false</code>
	 */
	public boolean containsMappableResource(URI uri) {
		boolean found = false;
		if (uri != null) {
			found = this.mrResourceSetManager.hasResourceSetContainingResource(uri);
		}
		return found;
	}

	/**
	 * Creates and returns an input stream for the edited maplang file.
	 * 
	 * @return input stream
	 */
	public ByteArrayInputStream createInputStream()
	 throws IOException {

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ByteArrayInputStream editedStream = null;
		try {

			// save
			Map options = new HashMap();
			options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			mapResource.save(os, options);

			editedStream = new ByteArrayInputStream(os.toByteArray());
		} finally {
			// close streams
			try {
				os.close();
				if (editedStream != null) {
					editedStream.close();
				}
			} catch (IOException e) {
			}
		}

		return editedStream;
	}

	/**
	 * Cleans data up
	 */
	public void dispose() {
		this.getCommandStack().flush();
	}

	/**
	 * Notifies listeners of changes
	 * @param property property identifier
	 * @param oldValue old value
	 * @param newValue new value
	 */
	private void firePropertyChanged(String property, Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
		Object[] arrayListeners = this.listeners.getListeners();
		for (int i = 0; i < arrayListeners.length; i++)
			((IPropertyChangeListener) arrayListeners[i]).propertyChange(event);
	}

	/**
	 * Returns the command stack for the edited file.
	 * 
	 * @return command stack
	 */
	public final BasicCommandStack getCommandStack() {
		return this.commandStack;
	}

	/**
	 * @return the derived type provider for the edited file
	 */
	public final IDerivedTypeProvider getDerivedTypeProvider() {
		return this.derivedTypeProvider;
	}

	/**
	 * Returns the edited file
	 * 
	 * @return file
	 */
	public final IFile getInputFile() {
		return this.inputFile;
	}

	/**
	 * Returns the map operation of the resource.
	 * 
	 * @return map operation
	 */
	public final MapOperation getMapOperation() {
		MapOperation mapOperation = null;
		Iterator objects = this.mapResource.getContents().iterator();
		while (objects.hasNext()) {
			EObject eObject = (EObject) objects.next();
			if (eObject.eClass() == MaplangPackage.eINSTANCE.getMapOperation()) {
				mapOperation = (MapOperation) eObject;
				break;
			}
		}
		return mapOperation;
	}

	/** Returns the mappable corresponding to the given map root.
	 * 
	 * @param proxy map root proxy
	 * @return mappable
	 */
	public EObject getMappable(IMsgMapRoot proxy) {
		Assert.isNotNull(proxy);

		EObject mappable = null;
		MessageHandle handle = proxy.getHandle();
		if (handle != null) {
			mappable = getMappable(handle);
		}

		return mappable;
	}

	/** Returns the mappable corresponding to the given map root.
	 * 
	 * @param mapRoot map root
	 * @return mappable
	 */
	public EObject getMappable(MapRoot mapRoot) {
		Assert.isNotNull(mapRoot);

		EObject mappable = null;
		if (mapRoot instanceof IMsgMapRoot) {
			mappable = getMappable((IMsgMapRoot) mapRoot);
		} else if (mapRoot instanceof SelectStatement) {
			mappable = getMappable((SelectStatement) mapRoot);
		}

		return mappable;
	}

	/** Returns the mappable corresponding to the given database map root (see
	 * getMappable(AbstractRdbTargetStatement)); other database map roots give null.
	 * 
	 * @param root database map root
	 * @return mappable
	 */
	public EObject getMappable(IRdbMapRoot root) {
		Assert.isNotNull(root);

		EObject mappable = null;
		if (root instanceof AbstractRdbTargetStatement) {
			mappable = getMappable((AbstractRdbTargetStatement) root);
		}

		return mappable;
	}

	/** Returns the mappable corresponding to the given database target statement: the table it
	 * names, found in the resource set of its data source (null when not loaded or not found).
	 * 
	 * @param stmt database target statement
	 * @return mappable
	 */
	public EObject getMappable(AbstractRdbTargetStatement stmt) {
		Assert.isNotNull(stmt);

		EObject mappable = null;
		ResourceSet rSet = rdbResourceSetManager.getResourceSetForDataSource(stmt.getDsnName());
		URI uri = URI.createURI(new RDBProtocol().composeUriForTable(stmt.getDsnName(), stmt.getSchemaName(), stmt.getTableName()));
		try {
			mappable = rSet.getEObject(uri, false);
		} catch (Exception e) {
			// not loaded or not found: null
		}

		return mappable;
	}

	/**
	 * Returns the mappable for the given message handle.
	 * 
	 * @param handle message handle
	 * @return mappable
	 */
	public EObject getMappable(MessageHandle handle) {
		Assert.isNotNull(handle);

		MRMappableResourceSet rSet = mrResourceSetManager.getResourceSet(handle);

		return rSet.getMappable(handle, false);
	}

	/** Returns the mappable corresponding to the given map root.
	 * 
	 * @param mapRoot map root
	 * @return mappable
	 */
	public EObject getMappable(MsgTargetMapStatement mapRoot) {
		Assert.isNotNull(mapRoot);

		EObject mappable = null;
		MapRoot block = mapRoot.getMapRoot(getMapOperation());
		if (block instanceof IMsgMapRoot) {
			mappable = getMappable((IMsgMapRoot) block);
		}

		return mappable;
	}

	/**
	 * Returns the mapping table
	 * @return mapping table
	 */
	public final IMappingTable getMappingTable() {
		return this.mappingTable;
	}

	/** Returns the message body corresponding to the given map root.
	 * 
	 * @param proxy map root proxy
	 * @return message body
	 */
	public EObject getMessageBody(IMsgMapRoot proxy) {
		// get target block
		Assert.isNotNull(proxy);

		EObject mappable = null;
		MessageHandle handle = proxy.getHandle();
		MessageHandle bodyHandle = MsgFactory.eINSTANCE.createMessageHandle(handle);
		bodyHandle.setMessageKind(MessageKind.ELEMENT_LITERAL);
		bodyHandle.setDerivedTypeHandle(null);
		mappable = getMappable(bodyHandle);

		return mappable;
	}

	/** Returns the message body corresponding to the given map root.
	 * 
	 * @param mapRoot map root
	 * @return message body
	 */
	public EObject getMessageBody(MsgTargetMapStatement mapRoot) {
		// get target block
		Assert.isNotNull(mapRoot);

		EObject mappable = null;
		MapRoot block = mapRoot.getMapRoot(getMapOperation());
		if (block != null) {
			// The cast assumes any root found for a target statement is a message root.
			mappable = getMessageBody((IMsgMapRoot) block);
		}

		return mappable;
	}

	/**
	 * @return the namespace provider for the edited file
	 */
	public final INamespaceProvider getNamespaceProvider() {
		return this.nsProvider;
	}

	/**
	 * @return the offset notifier for the edited file
	 */
	public final IOffsetNotifier getOffsetNotifier() {
		return this.offsetAdapter;
	}

	/**
	 * @return the related project
	 */
	public final IProject getProject() {
		return this.inputFile.getProject();
	}

	/**
	 * @return the search path of the map resource's URI converter
	 */
	public final ISearchPath getSearchPath() {
		ISearchPath searchPath = null;
		URIConverter converter = mapResource.getResourceSet().getURIConverter();
		searchPath = ((PluggableURIConverter) converter).getSearchPath();

		return searchPath;
	}

	/**
	 * @return the substitution provider for the edited file
	 */
	public final IElementSubstitutionProvider getSubstitutionProvider() {
		return this.substitutionProvider;
	}

	/**
	 * <p>Loads the edited file.</p>
	 * <p>This loads mappable resources referenced in @input_mappable(s) and
	 * root mappable resources of @map_roots (see {@link #loadMappableProxies(IRunnableContext, List, List)}</p>
	 * @param ctx runnable context
	 * @throws InvocationTargetException if an exception occurred 
	 * @throws InterruptedException if the operation was cancelled
	 * @throws IOException if an exception occurred while reading the input stream
	 */
	public void loadMapFile(IRunnableContext ctx)
	 throws InvocationTargetException, InterruptedException, IOException {

		Assert.isNotNull(ctx);

		// refresh file - get input stream
		InputStream stream = new ByteArrayInputStream(new byte[0]);
		if (this.inputFile.exists()) {
			try {
				this.inputFile.refreshLocal(IResource.DEPTH_ZERO, null);
				stream.close();
				stream = this.inputFile.getContents();

			} catch (CoreException e) {
			} 
		}

		loadMapStream(ctx, stream);

		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Loads mappables corresponding to the given proxy list.
	 * <p>The given runnable context is used to invoke the mappable read operation.</p>
	 * @param ctx runnable context
	 * @param sourceProxies source proxy list
	 * @param targetProxies target proxy list
	 * @throws InvocationTargetException see {@link IRunnableContext#run(boolean, boolean, IRunnableWithProgress)}
	 * @throws InterruptedException see {@link IRunnableContext#run(boolean, boolean, IRunnableWithProgress)}
	 */
	public void loadMappableProxies(IRunnableContext ctx, List sourceProxies, List targetProxies)
	 throws InvocationTargetException, InterruptedException {

		Assert.isNotNull(ctx);
		Assert.isNotNull(sourceProxies);
		Assert.isNotNull(targetProxies);

		MappableReadOperation op = new MappableReadOperation(sourceProxies, targetProxies);
		ctx.run(true, true, op);
	}

	/**
	 * <p>Loads mappables contained in the map statement.</p>
	 * <p>The given runnable context is used to invoke the mappable read operation.
	 * If a mappable cannot be loaded, an exception is thrown after all mappables are read.
	 * This exception contains the first mappable that could not be loaded.
	 * In this case the maplang file cannot be maintained.</p>
	 * <p>The order of the events fired from this method after
	 * reading the map resource is the following:<ol>
	 * <li>Set mappable for contents of block {@link SetMappableHelper}</li>
	 * <li>Set mappable for mappable expression {@link SetMappableExpressionVisitor}</li>
	 * <li>Create mapping table {@link MappingTableVisitor}</li>
	 * <li>Attach offset adapter for map operation</li>
	 * <li>Run model extension load visitors</li>
	 * <li>Fire property change {@link #PROP_MAP_ALL_REPLACED}</li>
	 * </ol></p>
	 * 
	 * @param ctx runnable context
	 * @param stream input stream
	 * 
	 * @throws InvocationTargetException see {@link IRunnableContext#run(boolean, boolean, IRunnableWithProgress)}
	 * @throws InterruptedException see {@link IRunnableContext#run(boolean, boolean, IRunnableWithProgress)}
	 * @throws IOException if an exception occurred while reading the input stream
	 */
	public void loadMapStream(IRunnableContext ctx, InputStream stream)
	 throws InvocationTargetException, InterruptedException, IOException {

		Assert.isNotNull(ctx);
		Assert.isNotNull(stream);

		// prepare resource
		this.mapResource.unload();
		this.mrResourceSetManager.clear();
		this.rdbResourceSetManager.clear();
		this.mappingTable.clear();
		// Rewinds streams that were marked earlier so a reused stream is read from the start.
		if (stream.markSupported()) {
			stream.reset();
		}

		InvocationTargetException targetException = null;

		if (stream.available() == 0) {
			// no map file - create map operation
			MapOperation mapOperation = MaplangFactory.eINSTANCE.createMapOperation();
			this.mapResource.getContents().add(mapOperation);
			mapOperation.setName(this.mapResource.getURI().trimFileExtension().lastSegment());
		} else {
			// load csl commands, mappable and resolve references
			MapFileReadOperation op = new MapFileReadOperation(stream);
			try {
				ctx.run(true, true, op);
			} catch (InvocationTargetException exc) {
				targetException = exc;
			} catch (InterruptedException exc) {
				throw exc; // propagate exception
			}
		}

		try {
			MapOperation mapOperation = getMapOperation();
			if (mapOperation != null) {
				// set mappable property for contents of block
				SetMappableHelper setMapestHelper = new SetMappableHelper(this);
				setMapestHelper.setMappablesForContentsOfBlock(mapOperation);

				// set mappable property for expressions
				SetMappableExpressionVisitor exprVisitor = new SetMappableExpressionVisitor(this);
				mapOperation.accept(exprVisitor);

				// visit map structure
				MappingTableVisitor tableVisitor = new MappingTableVisitor(this.tableAdapter, this.mappingTable);
				mapOperation.accept(tableVisitor);

				// attach adapters to maplang parser object
				this.offsetAdapter.attachMapOperation(mapOperation);

				// run model extension visitors
				Iterator visitors = this.modelExtensions.getModelLoadVisitors().iterator();
				while (visitors.hasNext()) {
					IMapStatementVisitor visitor = (IMapStatementVisitor) visitors.next();
					ModelVisitor loadVisitor = new ModelVisitor(visitor);
					loadVisitor.run();
				}
			}
		} finally {
			// update maps
			firePropertyChanged(PROP_MAP_ALL_REPLACED, null, null);
		}

		if (targetException != null) {
			throw targetException;
		}
	}

	/**
	 * Removes the listener
	 * 
	 * @param listener listener
	 */
	public final void removeListener(IPropertyChangeListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}


	/** The element sequence automata of this domain's schemas (made on first use, then cached). */
	private IDFAProvider dfaProvider;

	public final IDFAProvider getDFAProvider() {
		if (dfaProvider == null) {
			dfaProvider = new DFAProvider(this);
		}
		return dfaProvider;
	}

	/**
	 * The database parameter a stored procedure parameter statement maps: the contained object of
	 * the statement's procedure (see getMappable(MapRoot)) whose name is the statement's mappable
	 * name (or its name), or null.
	 */
	public EObject getMappable(com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement parameter) {
		EObject procedure = null;
		for (EObject c = parameter.eContainer(); c != null; c = c.eContainer()) {
			if (c instanceof com.ibm.etools.mapping.maplang.StoredProcedureStatement) {
				procedure = getMappable((MapRoot) c);
				break;
			}
		}
		if (procedure == null) {
			return null;
		}
		String name = parameter.getMappableName() != null ? parameter.getMappableName() : parameter.getName();
		for (java.util.Iterator it = procedure.eContents().iterator(); it.hasNext();) {
			EObject child = (EObject) it.next();
			org.eclipse.emf.ecore.EStructuralFeature f = child.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			if (f != null && name != null && name.equals(child.eGet(f))) {
				return child;
			}
		}
		return null;
	}
}
