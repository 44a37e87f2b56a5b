package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;
import com.ibm.etools.references.internal.bplustree.tree.KeyLifecycleCallback;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.index.keys.AbstractIntStringIntKeyCallback;
import com.ibm.etools.references.internal.index.keys.AbstractIntStringPathIntKey;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntKeyCallback;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.IndexKeyFactory;
import com.ibm.etools.references.internal.index.keys.IntIntComparator;
import com.ibm.etools.references.internal.index.keys.IntIntComparatorForLinkKey;
import com.ibm.etools.references.internal.index.keys.IntIntLinkKey;
import com.ibm.etools.references.internal.index.keys.IntStringIntComparator;
import com.ibm.etools.references.internal.index.keys.IntStringIntComparatorForLinkKey;
import com.ibm.etools.references.internal.index.keys.IntStringIntComparatorPooled;
import com.ibm.etools.references.internal.index.keys.KeyUtil;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntComparator;
import com.ibm.etools.references.internal.index.keys.StringIntComparatorForLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntComparatorPooled;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByLinkNameKey;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByLinkNameKeyPooled;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByLinkTextKey;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByLinkTextKeyPooled;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByLinkTypeKey;
import com.ibm.etools.references.internal.index.keys.artifact.LinkBySourcePathKey;
import com.ibm.etools.references.internal.index.keys.artifact.LinkBySourcePathKeyPooled;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByTypeBySourcePathKey;
import com.ibm.etools.references.internal.index.keys.artifact.LinkByTypeBySourcePathKeyPooled;
import com.ibm.etools.references.internal.index.keys.artifact.ReferenceByLinkIdKey;
import com.ibm.etools.references.internal.index.keys.artifact.ReferenceByTypeKey;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceByModelInstanceRefKey;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceByModelInstanceRefKeyPooled;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceByReferenceIdKey;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceBySourceLinkId;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceBySourcePathKey;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceBySourcePathKeyPooled;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceByTargetLinkId;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceByTargetPathKey;
import com.ibm.etools.references.internal.index.keys.artifact.ResolvedReferenceByTargetPathKeyPooled;
import com.ibm.etools.references.internal.management.ErrorRecovery;
import com.ibm.etools.references.internal.management.InternalSpecializedType;
import com.ibm.etools.references.internal.management.Link;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.management.ResolvedReference;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.services.LinkTypeRegistry;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement.ElementType;
import com.ibm.etools.references.management.IReferenceStatus;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;

public final class IndexManager {
	/**
	 * Per-index key settings: the plain and pooled key classes, the comparators and the sizes used
	 * to build an IndexKeyFactory and a disk index.
	 */
	public static class KeyConfig<K extends LinkKey> {

		public Class<? extends K> clazz;
		public Class<? extends K> pooledClazz;

		public int size;
		public int averagesize;
		public int dataSize;

		public Comparator<KeyInfo<K>> comparator;

		private final KeyLifecycleCallback<K> callback;
		private final Comparator<? super K> keyComparator;
		public final boolean usePool;

		/**
		 * The size arguments reach the key factory through the fields below; size -1 marks keys
		 * whose length varies, and pooledSize is the fixed size used when pooling is on.
		 */
		public KeyConfig(Class<? extends K> clazz, Class<? extends K> pooledClazz, KeyLifecycleCallback<K> callback,
				Comparator<KeyInfo<K>> nonPooledKeyInfoComparator, Comparator<KeyInfo<K>> pooledkeyInfoComparator,
				Comparator<? super K> keyComparator, int size, int averagesize, int datasize, int pooledSize,
				boolean allowPool) {
			this.clazz = clazz;
			this.pooledClazz = pooledClazz;
			this.callback = callback;
			this.keyComparator = keyComparator;
			// Pooling is used only when the global tweak, the per-key flag and a non-negative
			// pooled size all agree; the pooled size then replaces both the size and the average
			// size, and the pooled comparator is chosen.
			if (InternalAPI.Tweaks.USE_INDEX_STRINGPOOL && allowPool && pooledSize >= 0) {
				this.size = pooledSize;
				this.averagesize = pooledSize;
				this.comparator = pooledkeyInfoComparator;
				usePool = true;
			} else {
				this.size = size;
				this.averagesize = averagesize;
				this.comparator = nonPooledKeyInfoComparator;
				usePool = false;
			}
			this.dataSize = datasize;

		}
	}

	IndexManager(ThreadSupport support) {
		doInit(support);
	}

	private Map<String, IReferenceIndex<? extends LinkKey>> INDEXES;
	// indexes based on disk
	private Map<String, DiskBasedReferenceIndex<? extends LinkKey>> DISK;

	private final Map<String, IndexKeyFactory<? extends LinkKey>> FILETOKEY = new HashMap<String, IndexKeyFactory<? extends LinkKey>>();

	private final ReadWriteLock RW_LOCK = new ReentrantReadWriteLock();

	private LinkByLinkTypeKey ALL_LINKS_KEY;

	@SuppressWarnings("unchecked")
	private void doInit(ThreadSupport support) {
		try {
			// Created by reflection only to learn the index name that getAllLinkIds looks up.
			ALL_LINKS_KEY = LinkByLinkTypeKey.class.newInstance();
		} catch (Exception e) {
			ErrorRecovery.handleFrameworkException(null,
					Messages.IndexManager_ExceptionDuringStartup, e,
					EnumSet.of(ErrorEvent.PresentationHints.BLOCK), true);
		}
		// List of indexer key configurations
		List<KeyConfig<? extends LinkKey>> keys = geyKeyConfig();
		// Filled by createOrOpenIndexes and cleared again before the recovery attempt, so stale
		// factories from the failed attempt are not kept.
		keyToFactoryMap = new HashMap<Class<? extends LinkKey>, IndexKeyFactory<? super LinkKey>>();
		// until now no matter what nothing can go wrong. However creating
		// the index files
		// can fail. If so, we will reset the reference indexes and then
		// continue.
		boolean foundError = false;
		Map<String, DiskBasedReferenceIndex<?>> indexMap = new HashMap<String, DiskBasedReferenceIndex<?>>(
				IndexConstants.values().length);
		ReferenceStatus fault = null;
		try {
			createOrOpenIndexes(keys, indexMap, support, false);
		} catch (RuntimeException e) {
			foundError = true;
			// Log the possible error before attempting recovery
			fault = new ReferenceStatus(
					IStatus.WARNING,
					10000,
					"IndexManager initialization detected problem while initializing indexes.  Recovery will be attempted.  Cause:", //$NON-NLS-1$
					e);
			Logger.log(Logger.Category.DEVELOPMENT_ERROR_CHECKS,
					Logger.Severity.WARNING,
					InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
					fault);
			// Log special stuff if ReferenceException
			if (e instanceof ReferenceException) {
				ReferenceException re = (ReferenceException) e;
				IReferenceStatus rStatus = re.getStatus();
				if (rStatus != null) {
					rStatus = new ReferenceStatus(
							IStatus.WARNING,
							rStatus.getCode(),
							rStatus.getMessage(),
							rStatus.getException());
					Logger.log(
							Logger.Category.DEVELOPMENT_ERROR_CHECKS,
							Logger.Severity.WARNING,
							InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
							rStatus);
				}
			}
		}
		if (foundError) {
			// recovery: delete any files in the reference database directory.
			// If a bad file is found we have no alternatives but delete
			// everything and recreate it.
			deleteReferencesDatabaseFiles(keys, indexMap);
			try {
				// All three maps are cleared so the second pass starts empty; otherwise the
				// duplicate check on FILETOKEY would skip every index.
				keyToFactoryMap.clear();
				FILETOKEY.clear();
				indexMap.clear();
				// forceCreate true makes each index start empty instead of reading the deleted or
				// damaged files.
				createOrOpenIndexes(keys, indexMap, support, true);
				// request a rebuild of the index
				ReferenceManager.getReferenceManager(false).requestRebuildIndex(
						null);
			} catch (RuntimeException e) {
				// In silence mode the first fault was not shown when it was logged above, so it is
				// logged again here together with the second failure.
				if (fault != null
						&& InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE == Logger.Mode.SILENCE) {
					Logger.log(
							Logger.Category.DEVELOPMENT_ERROR_CHECKS,
							Logger.Severity.WARNING,
							InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
							fault);
					// log the cause of the first fault
					Throwable faultE = fault.getException();
					if (faultE instanceof ReferenceException) {
						ReferenceException re = (ReferenceException) faultE;
						IReferenceStatus rStatus = re.getStatus();
						if (rStatus != null) {
							rStatus = new ReferenceStatus(
									IStatus.WARNING,
									rStatus.getCode(),
									rStatus.getMessage(),
									rStatus.getException());
							Logger.log(
									Logger.Category.DEVELOPMENT_ERROR_CHECKS,
									Logger.Severity.WARNING,
									InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
									rStatus);
						}
					}
				}
				// Something really bad is happening. Next attempt to open
				// index or create map has thrown an exception
				// This might be a file system error. Throw a severe
				// ReferenceException. We tried to recover everything,
				// deleting just files in the index directory.
				ReferenceStatus doubleFault = new ReferenceStatus(
						IStatus.ERROR,
						10000,
						"Double fault during index initialization. Cause: ", e); //$NON-NLS-1$
				File directory = InternalAPI.getDatabaseDirectory();
				doubleFault.setSuggestedResolution(NLS.bind(
						Messages.solutionForCorruptIndexerFilesDuringActivate,
						directory.getAbsolutePath()));
				Logger.log(
						Logger.Category.DEVELOPMENT_ERROR_CHECKS,
						Logger.Severity.ERROR,
						InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
						doubleFault);
				// Log special stuff if ReferenceException
				if (e instanceof ReferenceException) {
					ReferenceException re = (ReferenceException) e;
					IStatus rStatus = re.getStatus();
					if (rStatus != null) {
						Logger.log(
								Logger.Category.DEVELOPMENT_ERROR_CHECKS,
								Logger.Severity.ERROR,
								InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
								rStatus);
					}
				}
				// the recreate failed after deleting all database files,
				// so delete the reference database files one more time.
				deleteReferencesDatabaseFiles(keys, indexMap);
				throw new ReferenceException(doubleFault);
			}
		}
		// DISK keeps the disk indexes for the life of this object; INDEXES starts as a copy and
		// its entries may later be swapped for heap indexes.
		DISK = Collections.unmodifiableMap(indexMap);
		INDEXES = new HashMap<String, IReferenceIndex<? extends LinkKey>>(DISK);
	}

	/**
	 * Delete all the reference database files. This is only called with the
	 * understanding that it is a last resort to restore a working environment.
	 * 
	 * @param keys
	 * @param indexMap
	 */
	private void deleteReferencesDatabaseFiles(
			List<KeyConfig<? extends LinkKey>> keys,
			Map<String, DiskBasedReferenceIndex<?>> indexMap) {
		File directory = InternalAPI.getDatabaseDirectory();

		for (KeyConfig<? extends LinkKey> config : keys) {
			IndexKeyFactory<LinkKey> factory = createFactory((KeyConfig) config);
			LinkKey key = factory.createKey(false);
			String indexName = key.getIndexName();
			DiskBasedReferenceIndex<?> index = indexMap.get(indexName);
			if (index != null) {
				index.close();
				index.delete();
				// index map contains the index
			} else {
				File indexFile = new File(directory, indexName);
				// just do a file delete
				indexFile.delete();
			}
		}
		// listFiles can return null when the directory does not exist or cannot be read, and the
		// loop would then throw a NullPointerException.
		for (File file : directory.listFiles()) {
			file.delete();
		}
	}

	/**
	 * Registers a factory for both the plain and the pooled key class and opens one disk index per
	 * distinct index name. Any failure to open an index is rethrown as a ReferenceException so
	 * that doInit can recover.
	 */
	private void createOrOpenIndexes(
			List<KeyConfig<? extends LinkKey>> keys,
			Map<String, DiskBasedReferenceIndex<?>> indexMap,
			ThreadSupport support, boolean forceCreate) {
		for (KeyConfig<? extends LinkKey> config : keys) {
			IndexKeyFactory<LinkKey> factory = createFactory((KeyConfig) config);
			keyToFactoryMap.put(config.clazz, factory);
			keyToFactoryMap.put(config.pooledClazz, factory);
			LinkKey key = factory.createKey(false);
			String indexName = key.getIndexName();
			File indexFile = new File(InternalAPI.getDatabaseDirectory(),
					indexName);
			// Two configurations with the same index name share one file; the later one is only
			// logged and gets no index of its own.
			IndexKeyFactory<?> old = FILETOKEY.put(key.getIndexName(), factory);
			if (old != null) {
				Logger.logWarning(
						Logger.Category.REFERENCE_MANAGER,
						Logger.Mode.USER,
						"Ignoring duplicate index:" + indexName); //$NON-NLS-1$
			} else {
				try {
					DiskBasedReferenceIndex<LinkKey> index = new DiskBasedReferenceIndex<LinkKey>(
							indexFile, indexName, factory, config.dataSize,
							forceCreate, support);
					indexMap.put(indexName, index);
				} catch (RuntimeException e) {
					ReferenceStatus status = new ReferenceStatus(
							IStatus.ERROR,
							10000,
							NLS.bind(
									"Exception during index initialization, could not create or open index {0}. Exception Cause: ", indexName) + e.getClass().getSimpleName(), e); //$NON-NLS-1$
					throw new ReferenceException(status);
				}
			}
		}
	}

	/**
	 * The order of this list decides the order in which the indexes are created and deleted. The
	 * int/int keys use a fixed size of 8, two ints, and 4 bytes of data, which is the id stored as
	 * the value.
	 */
	private List<KeyConfig<? extends LinkKey>> geyKeyConfig() {
		List<KeyConfig<? extends LinkKey>> keys = new ArrayList<KeyConfig<? extends LinkKey>>();
		// int.int based key for the reference id
		keys.add(new KeyConfig<ReferenceByLinkIdKey>(
				ReferenceByLinkIdKey.class,
				ReferenceByLinkIdKey.class,
				null,
				new IntIntComparator<ReferenceByLinkIdKey>(),
				new IntIntComparator<ReferenceByLinkIdKey>(),
				new IntIntComparatorForLinkKey(),
				8/* computed */, 8/* computed */, 4, 8 /* computed array */, true));
		keys.add(new KeyConfig<ResolvedReferenceBySourceLinkId>(
				ResolvedReferenceBySourceLinkId.class,
				ResolvedReferenceBySourceLinkId.class,
				null,
				new IntIntComparator<ResolvedReferenceBySourceLinkId>(),
				new IntIntComparator<ResolvedReferenceBySourceLinkId>(),
				new IntIntComparatorForLinkKey(),
				8/* computed */, 8/* computed */, 4, 8 /* computed array */,
				true));
		keys.add(new KeyConfig<ResolvedReferenceByTargetLinkId>(
				ResolvedReferenceByTargetLinkId.class,
				ResolvedReferenceByTargetLinkId.class,
				null,
				new IntIntComparator<ResolvedReferenceByTargetLinkId>(),
				new IntIntComparator<ResolvedReferenceByTargetLinkId>(),
				new IntIntComparatorForLinkKey(),
				8/* computed */, 8/* computed */, 4, 8 /* computed array */,
				true));
		keys.add(new KeyConfig<ResolvedReferenceByReferenceIdKey>(
				ResolvedReferenceByReferenceIdKey.class,
				ResolvedReferenceByReferenceIdKey.class,
				null,
				new IntIntComparator<ResolvedReferenceByReferenceIdKey>(),
				new IntIntComparator<ResolvedReferenceByReferenceIdKey>(),
				new IntIntComparatorForLinkKey(),
				8/* computed */, 8/* computed */, 4, 8 /* computed array */,
				true));
		keys.add(new KeyConfig<ReferenceByTypeKey>(
				ReferenceByTypeKey.class,
				ReferenceByTypeKey.class,
				null,
				new IntIntComparator<ReferenceByTypeKey>(),
				new IntIntComparator<ReferenceByTypeKey>(),
				new IntIntComparatorForLinkKey(),
				8/* computed */, 8/* computed */, 4, 8 /* computed array */,
				true));
		keys.add(new KeyConfig<LinkByLinkTypeKey>(
				LinkByLinkTypeKey.class,
				LinkByLinkTypeKey.class,
				null,
				new IntIntComparator<LinkByLinkTypeKey>(),
				new IntIntComparator<LinkByLinkTypeKey>(),
				new IntIntComparatorForLinkKey(),
				8/* computed */, 8/* computed */, 4, 8 /* computed array */,
				true));

		// String and Integer based key for the link name
		keys.add(new KeyConfig(LinkByLinkNameKey.class,
				LinkByLinkNameKeyPooled.class,
				new AbstractStringIntKeyCallback<LinkByLinkNameKey>(),
				new StringIntComparator<LinkByLinkNameKey>(),
				new StringIntComparatorPooled<LinkByLinkNameKeyPooled>(),
				new StringIntComparatorForLinkKey(), -1/* computed */, 64/* computed array */,
				4, 8 /* computed array */, true));
		// String and integer based key for the link text
		keys.add(new KeyConfig(LinkByLinkTextKey.class,
				LinkByLinkTextKeyPooled.class,
				new AbstractStringIntKeyCallback<LinkByLinkTextKey>(),
				new StringIntComparator<LinkByLinkTextKey>(),
				new StringIntComparatorPooled<LinkByLinkTextKeyPooled>(),
				new StringIntComparatorForLinkKey(), -1/* computed */, 96/* computed array */,
				4, 8 /* computed array */, true));

		// String and Integer based key for the resolved reference
		keys.add(new KeyConfig(
				ResolvedReferenceByModelInstanceRefKey.class,
				ResolvedReferenceByModelInstanceRefKeyPooled.class,
				new AbstractStringIntKeyCallback<ResolvedReferenceByModelInstanceRefKey>(),
				new StringIntComparator<ResolvedReferenceByModelInstanceRefKey>(),
				new StringIntComparatorPooled<ResolvedReferenceByModelInstanceRefKeyPooled>(),
				new StringIntComparatorForLinkKey(), -1/* computed */,
				128/* computed array */, 4, 8 /* computed array */, true));

		keys.add(new KeyConfig(
				ResolvedReferenceByTargetPathKey.class,
				ResolvedReferenceByTargetPathKeyPooled.class,
				new AbstractStringIntKeyCallback<ResolvedReferenceByTargetPathKey>(),
				new StringIntComparator<ResolvedReferenceByTargetPathKey>(),
				new StringIntComparatorPooled<ResolvedReferenceByTargetPathKeyPooled>(),
				new StringIntComparatorForLinkKey(), -1/* computed */,
				128/* computed array */, 4, 8 /* computed array */, true));
		keys.add(new KeyConfig(
				ResolvedReferenceBySourcePathKey.class,
				ResolvedReferenceBySourcePathKeyPooled.class,
				new AbstractStringIntKeyCallback<ResolvedReferenceBySourcePathKey>(),
				new StringIntComparator<ResolvedReferenceBySourcePathKey>(),
				new StringIntComparatorPooled<ResolvedReferenceBySourcePathKeyPooled>(),
				new StringIntComparatorForLinkKey(), -1/* computed */,
				128/* computed array */, 4, 8 /* computed array */, true));
		keys.add(new KeyConfig(
				LinkBySourcePathKey.class,
				LinkBySourcePathKeyPooled.class,
				new AbstractStringIntKeyCallback<LinkBySourcePathKey>(),
				new StringIntComparator<LinkBySourcePathKey>(),
				new StringIntComparatorPooled<LinkBySourcePathKeyPooled>(),
				new StringIntComparatorForLinkKey(), -1/* computed */,
				128/* computed array */, 4, 8 /* computed array */, true));
		// Type, path and id key: the extra int makes the pooled size 12 instead of 8.
		keys.add(new KeyConfig(
				LinkByTypeBySourcePathKey.class,
				LinkByTypeBySourcePathKeyPooled.class,
				new AbstractIntStringIntKeyCallback<LinkByTypeBySourcePathKey>(),
				new IntStringIntComparator<LinkByTypeBySourcePathKey>(),
				new IntStringIntComparatorPooled<LinkByTypeBySourcePathKeyPooled>(),
				new IntStringIntComparatorForLinkKey(), -1 /*computed*/,
				136 /* computed array */, 4, 12 /* computed array */, true));

		return keys;
	}

	/**
	 * Create a key factory for the given key
	 * 
	 * @param config
	 *            the key config to use
	 * @return the appropriately configured factory
	 */
	<K extends LinkKey> IndexKeyFactory<K> createFactory(KeyConfig<K> config) {
		return new IndexKeyFactory<K>(config.clazz, config.pooledClazz,
				config.callback, config.comparator, config.keyComparator,
				config.averagesize, config.size, config.usePool);
	}

	/**
	 * Create an appropriate implementation of a reference key depending on a
	 * type and the type of the object used to create the key.
	 * 
	 * @param type
	 *            the index type of the key
	 * @param artifact
	 *            the object to create the key for
	 * @return the keys, or <code>null</code> if none apply
	 */
	@SuppressWarnings({ "null", "unchecked" })
	private <K extends LinkKey> Collection<K> createKey(IndexConstants type,
			InternalReferenceObject artifact) {
		boolean shouldPool = InternalAPI.Tweaks.USE_INDEX_STRINGPOOL;
		final InternalReferenceObject original = artifact;

		int artId = artifact.getId();

		if (original.getElementType() == ElementType.RESOLVED_REFERENCE) {
			final ResolvedReference resolvedReference = (ResolvedReference) original;
			if (type == IndexConstants.BY_LINKTEXT || type == IndexConstants.BY_LINKTYPE) {
				// do not repeat the link text or the type for the
				// resolved
				// reference
			} else if (type == IndexConstants.BY_SOURCEPATH) {
				ILink source = resolvedReference.getSource();
				if (source != null && source.getPath() != null) {

					String path = source.getPath().toPortableString();
					return createKey(type, original.getElementType(), path,
							artId, shouldPool);
				}

			} else if (type == IndexConstants.BY_TARGETPATH) {
				ILink target = resolvedReference.getTarget();
				if (target != null && target.getPath() != null) {
					String path = target.getPath().toPortableString();
					return createKey(type, original.getElementType(), path,
							artId, shouldPool);
				}
			} else if (type == IndexConstants.BY_MODELINSTANCEID_REF) {
				if (resolvedReference.getModelInstanceIdReference() == null) {
					return Collections.emptyList();
				}
				return createKey(type, original.getElementType(),
						resolvedReference.getModelInstanceIdReference(), artId,
						shouldPool);

			} else if (type == IndexConstants.BY_REFERENCE_ID) {
				// resolved reference by id
				Reference reference = resolvedReference.getReference();

				if (reference != null) {
					return createKey(type, original.getElementType(),
							reference.getId(), artId, shouldPool);
				}
			} else if (type == IndexConstants.BY_SOURCELINKID) {
				// resolved reference by source linkid
				Reference reference = resolvedReference.getReference();
				if (reference != null && reference.getSource() != null) {
					return createKey(type, original.getElementType(),
							reference.getSource().getId(), artId, shouldPool);
				}
			} else if (type == IndexConstants.BY_TARGETLINKID) {
				// resolved reference by target linkid
				ILink target = resolvedReference.getTarget();
				// Only the target id goes into the key; artId is the extra int that keeps entries
				// unique when several references share a target.
				int id = target == null ? -1 : target.getId();
				if (target != null) {
					return createKey(type, original.getElementType(),
							id /*
								 * target can be null if broken link is
								 * resolved by scope search
								 */, artId /*
											 * id is not encoded in the key, but
											 * the extra int is needed to make it
											 * unique
											 */, shouldPool);
				}
			}
		} else if (original.getElementType() == ElementType.REFERENCE) {
			if (type == IndexConstants.BY_LINKTEXT || type == IndexConstants.BY_LINKTYPE
					|| type == IndexConstants.BY_SOURCEPATH) {
				// do not repeat link text, link type or source path,
				// its in
				// the
				// resolved reference
			} else if (type == IndexConstants.BY_REFERENCETYPE) {
				return createKey(type, original.getElementType(),
						((Reference) original).getReferenceType(), artId,
						shouldPool);
			} else if (type == IndexConstants.BY_SOURCELINKID) {
				// reference by source linkid
				ILink source = ((Reference) original).getSource();
				if (source != null) {
					return createKey(type, original.getElementType(),
							source.getId(), artId, shouldPool);
				}
			}
		} else if (original.getElementType() == ElementType.LINK) {
			final Link link = (Link) original;
			if (type == IndexConstants.BY_LINKTEXT) {
				// A null or empty link text yields no key at all, not an empty-string key.
				if (link.getLinkText() == null
						|| link.getLinkText().length() == 0) {
					// do not call create with null string
					return null;
				}
				return createKey(type, original.getElementType(),
						trimQuotes(link.getLinkText()), link.getId(),
						shouldPool);

			} else if (type == IndexConstants.BY_LINKNAME) {
				if (link.getName() != null) {
					return createKey(type, original.getElementType(),
							link.getName(), link.getId(), shouldPool);
				}
			} else if (type == IndexConstants.BY_LINKTYPE) {

				// can't use the genericity of the method here
				Collection<K> keys = new ArrayList<K>(2);
				keys.addAll(createKey(type, original.getElementType(),
						link.getSpecializedType().getId(), link.getId(),
						shouldPool));
				
	
				// create a second combination for being able to get all
				// the
				// links of a given type and path 
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(ElementType.LINK,
								IndexConstants.BY_SOURCEPATH,
								IndexConstants.BY_LINKTYPE));
				AbstractIntStringPathIntKey key = (AbstractIntStringPathIntKey) factory
						.createKey(shouldPool);
				// This combined key uses IPath.toString while the source path index uses
				// toPortableString; the two paths are not built the same way.
				key.setIntStringInt(link.getSpecializedType().getTypeid(), 
						link.getPath().toString().toCharArray(), link.getId());
				
				keys.add((K) key);
				
				return keys;
			} else if (type == IndexConstants.BY_SOURCEPATH) {
				return createKey(type, original.getElementType(),
						link.getPath().toPortableString(), link.getId(),
						shouldPool);
			} else {
				// do not repeat this
			}
		}
		return null;
	}

	/**
	 * Helper to obtain a name from a number of parts, such as an element type
	 * and index constants. This is used to obtain the right factory to
	 * recreate the appropriate key.
	 * 
	 * @param objects
	 *            the parts of the name
	 * @return the parts joined with "-"
	 */
	static String getName(Object... objects) {
		// Joins the parts with "-", for example (BY_SOURCEPATH, LINK) becomes "BY_SOURCEPATH-LINK"
		// when the enums print their names. Factories are looked up in FILETOKEY by this text, so
		// it must match each key's index name.
		Assert.isNotNull(objects, "objects param can't be null");
		StringBuilder builder = new StringBuilder();

		if (objects.length >= 1) {
			builder.append(objects[0]);
		}
		for (int i = 1; i < objects.length; i++) {
			builder.append("-");
			builder.append(objects[i]);
		}

		return builder.toString();
	}

	/**
	 * Create an index key for searching using the information given.
	 * 
	 * @param searchType
	 * @param limitTo
	 * @param searchPath
	 * @param id
	 *            extra int for disambiguation of the key
	 * @param pooled
	 * @return an implementation of a link key pre-configured with the search
	 *         parameters
	 */
	@SuppressWarnings("unchecked")
	private <K extends LinkKey> Collection<K> createKey(
			IndexConstants searchType, ElementType limitTo, String searchPath,
			int id, boolean pooled) {
		if (limitTo == ElementType.LINK) {
			if (searchType == IndexConstants.BY_SOURCEPATH) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				AbstractStringIntLinkKey key = (AbstractStringIntLinkKey) factory
						.createKey(pooled);
				// A path that does not end in "/" is rebuilt through String.valueOf, so a null
				// path becomes the four-character text "null" rather than staying null; the null
				// branch of the following line is then never taken.
				if ((searchPath != null && !searchPath
						.endsWith("/"))
						|| searchPath == null) {
					searchPath = new StringBuilder(String.valueOf(searchPath)).toString();
				}

				char[] chars = searchPath == null ? null : searchPath
						.toCharArray();
				key.setStringIntValue(chars, id);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_LINKTEXT) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				AbstractStringIntLinkKey key = (AbstractStringIntLinkKey) factory
						.createKey(pooled);
				char[] chars = searchPath == null ? null : searchPath
						.toCharArray();
				key.setStringIntValue(chars, id);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_LINKNAME) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				AbstractStringIntLinkKey key = (AbstractStringIntLinkKey) factory
						.createKey(pooled);
				char[] chars = searchPath == null ? null : searchPath
						.toCharArray();
				key.setStringIntValue(chars, id);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_LINKTYPE) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				IntIntLinkKey key = (IntIntLinkKey) factory.createKey(pooled);
				int typeId;
				// A type name that is not registered, and so fails the lookup, gives type id -1
				// instead of an error, and the search then finds nothing.
				try {
					InternalSpecializedType linkType = LinkTypeRegistry
							.getInstance().getLinkType(searchPath);
					typeId = linkType.getTypeid();
				} catch (Exception e) {
					typeId = -1;
				}
				key.setIntPair(typeId, id);
				return (Collection<K>) Collections.singleton(key);
			}
		} else if (limitTo == ElementType.REFERENCE) {
			if (searchType == IndexConstants.BY_REFERENCETYPE) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				IntIntLinkKey key = (IntIntLinkKey) factory.createKey(pooled);
				int refId = ReferenceGeneratorService.getInstance()
						.getReferenceTypeId(searchPath);
				key.setIntPair(refId, id);
				return (Collection<K>) Collections.singleton(key);
			}
		} else if (limitTo == ElementType.RESOLVED_REFERENCE) {
			if (searchType == IndexConstants.BY_TARGETPATH) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				AbstractStringIntLinkKey key = (AbstractStringIntLinkKey) factory
						.createKey(pooled);
				// Same rewrite as for link source paths: a null target path is turned into the
				// string "null" before it reaches the key.
				if ((searchPath != null && !searchPath
						.endsWith("/"))
						|| searchPath == null) {
					searchPath = new StringBuilder(String.valueOf(searchPath)).toString();
				}
				char[] chars = searchPath == null ? null : searchPath
						.toCharArray();
				key.setStringIntValue(chars, id);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_SOURCEPATH) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				AbstractStringIntLinkKey key = (AbstractStringIntLinkKey) factory
						.createKey(pooled);
				// Same rewrite as for link source paths: a null source path is turned into the
				// string "null" before it reaches the key.
				if ((searchPath != null && !searchPath
						.endsWith("/"))
						|| searchPath == null) {
					searchPath = new StringBuilder(String.valueOf(searchPath)).toString();
				}
				char[] chars = searchPath == null ? null : searchPath
						.toCharArray();
				key.setStringIntValue(chars, id);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_MODELINSTANCEID_REF) {
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				AbstractStringIntLinkKey key = (AbstractStringIntLinkKey) factory
						.createKey(pooled);
				char[] chars = searchPath == null ? null : searchPath
						.toCharArray();
				key.setStringIntValue(chars, id);
				return (Collection<K>) Collections.singleton(key);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private <K extends LinkKey> Collection<K> createKey(
			IndexConstants searchType, ElementType limitTo, int id1, int id2,
			boolean pooled) {
		if (limitTo == ElementType.REFERENCE) {
			if (searchType == IndexConstants.BY_SOURCELINKID) {
				int id = id1;
				int id3 = id2;
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				IntIntLinkKey key = (IntIntLinkKey) factory.createKey(pooled);
				key.setIntPair(id, id3);
				return (Collection<K>) Collections.singleton(key);
			}
		} else if (limitTo == ElementType.RESOLVED_REFERENCE) {
			if (searchType == IndexConstants.BY_REFERENCE_ID) {
				int id = id1;
				int id3 = id2;
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				IntIntLinkKey key = (IntIntLinkKey) factory.createKey(pooled);
				key.setIntPair(id, id3);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_SOURCELINKID) {
				int id = id1;
				int id3 = id2;
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				IntIntLinkKey key = (IntIntLinkKey) factory.createKey(pooled);
				key.setIntPair(id, id3);
				return (Collection<K>) Collections.singleton(key);
			} else if (searchType == IndexConstants.BY_TARGETLINKID) {
				int id = id1;
				int id3 = id2;
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(getName(searchType, limitTo));
				IntIntLinkKey key = (IntIntLinkKey) factory.createKey(pooled);
				key.setIntPair(id, id3);
				return (Collection<K>) Collections.singleton(key);
			}
		}
		return null;
	}

	/**
	 * Create a set of one or more keys for a given search operation It is
	 * assumed in this implementation that keys will only contain one element.
	 * 
	 * @param searchType
	 * @param limitTo
	 * @param searchPath
	 * @return a collection containing one key
	 */
	Collection<LinkKey> createKey(IndexConstants searchType,
			ElementType limitTo, String searchPath) {
		// A search string may carry a second id after the "!&!" separator, for example
		// "/p/a.html!&!42" splits into "/p/a.html" and 42; without the separator the extra id is
		// -1.
		final int index = searchPath.indexOf("!&!"); //$NON-NLS-1$
		String[] ids = null;
		if (index >= 0) {
			String part1 = searchPath.substring(0, index);
			String part2 = searchPath.substring(index + "!&!".length(), //$NON-NLS-1$
					searchPath.length());
			ids = new String[] { part1, part2 };
		} else {
			ids = new String[] { searchPath };
		}
		Collection<LinkKey> keys = null;
		if (ids.length > 1) {
			int id2 = -1;
			// "-1" is compared as text before parsing, and a missing or non-numeric second part
			// that is not "-1" throws NumberFormatException.
			if (!"-1".equals(ids[1])) { //$NON-NLS-1$
				id2 = Integer.parseInt(ids[1]);
			}
			// The string-based builder is tried first; it returns null for search types it does
			// not handle, and only then is the first part parsed as an int, so a non-numeric first
			// part throws NumberFormatException at that point.
			keys = createKey(searchType, limitTo, ids[0], id2, false);
			if (keys == null) {
				int id1 = Integer.parseInt(ids[0]);
				keys = createKey(searchType, limitTo, id1, id2, false);
			}
		} else {
			int id2 = -1;
			keys = createKey(searchType, limitTo, ids[0], id2, false);
			if (keys == null) {
				int id1 = Integer.parseInt(ids[0]);
				keys = createKey(searchType, limitTo, id1, id2, false);
			}
		}
		return keys;
	}

	/**
	 * Convert a particular queriable option into an IndexConstants constant.
	 * 
	 * @param type
	 * @param limitTo
	 * @return the index constant or <code>null</code>
	 */
	public static IndexConstants convertSearchTypeInIndex(SearchType type,
			ElementType limitTo) {
		if (type == SearchType.BY_LINKNAME) {
			return IndexConstants.BY_LINKNAME;
		} else if (type == SearchType.BY_LINKTEXT) {
			return IndexConstants.BY_LINKTEXT;
		} else if (limitTo == ElementType.REFERENCE) {
			if (type == SearchType.BY_TYPE) {
				return IndexConstants.BY_REFERENCETYPE;
			} else {
				// do nothing
			}
		} else if (limitTo == ElementType.LINK) {
			if (type == SearchType.BY_TYPE) {
				return IndexConstants.BY_LINKTYPE;
			} else {
				// do nothing
			}
		} else {
			// do nothing
		}
		return null;
	}

	/**
	 * Builds one combined type and path key per scope path, with id -1 as the lower bound of the
	 * range. An unknown link type gives an empty list.
	 */
	public static Collection<LinkKey> createScopedKey(SearchScope scope,
			IndexConstants searchType, ElementType limitTo, String searchPath) {
		Collection<LinkKey> keys = new ArrayList<LinkKey>();
		if (limitTo == ElementType.LINK) {
			if (searchType == IndexConstants.BY_LINKTYPE) {
				SpecializedType type = LinkTypeRegistry.getInstance()
						.getLinkType(searchPath);
				if (type != null) {
					IPath[] paths = scope.getPaths();
					for (IPath path : paths) {
						
						LinkByTypeBySourcePathKey key = new LinkByTypeBySourcePathKey();
						
						// The -1 id sits before every real id, so this key is a lower bound when
						// the index is searched as a range.
						key.setIntStringInt(type.getTypeid(), path.toString().toCharArray(), -1);
						keys.add(key);
					}
				} else {
					// could not find type
				}
			} else {
				// do nothing
			}
		} else {
			// do nothing
		}

		return keys;
	}

	private void waitForIndexes() {
		// indexes are fully initialized in the constructor, nothing to wait for
	}

	private <K extends LinkKey> IReferenceIndex<? extends LinkKey> getIndex(K key) {
		String indexName = key.getIndexName();
		IReferenceIndex<? extends LinkKey> index = INDEXES.get(indexName);
		return index;
	}

	/**
	 * Convert the indexes to heap based or to disk based indexes
	 * 
	 * @param toHeap
	 *            <code>true</code> to convert to heap based indexes
	 * @param progressMonitor
	 *            a progress monitor
	 * @return <code>true</code> if operation was cancelled before completion
	 */
	boolean convertIndexes(boolean toHeap, IProgressMonitor progressMonitor) {
		waitForIndexes();
		try {
			RW_LOCK.writeLock().lock();
			Collection<IReferenceIndex<? extends LinkKey>> idx = INDEXES
					.values();
			SubMonitor sub = SubMonitor.convert(progressMonitor, idx.size());
			sub.subTask(Messages.errorMsg_optimizingindexes);
			for (IReferenceIndex<? extends LinkKey> oldIndex : idx) {
				doConvert(toHeap, sub.newChild(1), oldIndex, false);
			}
			return false;
		} finally {
			RW_LOCK.writeLock().unlock();
		}
	}

	/**
	 * 
	 * @param toHeap
	 * @param monitor
	 * @param oldIndex
	 * @param recreateOnly
	 *            Trigger from the ReferenceManager when the index database
	 *            needs to be recreated.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <K extends LinkKey> void doConvert(boolean toHeap,
			IProgressMonitor monitor, IReferenceIndex<K> oldIndex,
			boolean recreateOnly) {
		if (toHeap) {
			Assert.isTrue(!recreateOnly, "Cannot recreate when going to heap"); //$NON-NLS-1$
			if (!(oldIndex instanceof HeapBasedReferenceIndex<?>)) {
				// get a key factory to create a new index with
				IndexKeyFactory<? extends LinkKey> factory = FILETOKEY
						.get(oldIndex.getIndexName());
				HeapBasedReferenceIndex<? extends LinkKey> index = new HeapBasedReferenceIndex<>(
						oldIndex.getFile(), oldIndex.getIndexName(), factory);

				// The size is read before converting so that a conversion that loses entries fails
				// the assertion below.
				int oldSize = oldIndex.getSize();
				IReferenceIndex<? extends LinkKey> newIndex = oldIndex
						.convertToHeap((IReferenceIndex<K>) (IReferenceIndex) index, monitor);
				int newSize = newIndex.getSize();
				if (oldSize != newSize) {
					// just in case
					Assert.isTrue(oldSize == newSize, NLS.bind(
							Messages.OldAndNewSizeDifferent, new String[] {
									"" + oldSize, "" + newSize })); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// The source is emptied only after its content has been copied and the sizes
				// checked.
				oldIndex.recreate(); // clear the existing index
				INDEXES.put(oldIndex.getIndexName(), newIndex);
			}
		} else {
			// make sure a disk version is used
			if (recreateOnly) {
				IReferenceIndex<? extends LinkKey> diskIndex = DISK.get(oldIndex.getIndexName());
				// for a recreate only make sure to set the index
				// content to be empty
				diskIndex.recreate();
				INDEXES.put(oldIndex.getIndexName(), diskIndex);
			} else if (!(oldIndex instanceof DiskBasedReferenceIndex<?>)) {

				int oldSize = oldIndex.getSize();
				IReferenceIndex<? extends LinkKey> diskIndex = DISK.get(oldIndex.getIndexName());
				IReferenceIndex<? extends LinkKey> newIndex = oldIndex.convertToDisk(
						(IReferenceIndex<K>) (IReferenceIndex) diskIndex, monitor);
				int newSize = newIndex.getSize();
				if (oldSize != newSize) {
					// just in case
					Assert.isTrue(oldSize == newSize, NLS.bind(
							Messages.OldAndNewSizeDifferent, new String[] {
									"" + oldSize, "" + newSize })); //$NON-NLS-1$ //$NON-NLS-2$
				}
				oldIndex.recreate(); // clear the existing index
				INDEXES.put(oldIndex.getIndexName(), newIndex);
			} else {
				// already disk based, no need to convert
			}

		}

	}

	/**
	 * Create all the keys for a given artifact
	 * 
	 * @param <K>
	 *            the subtype of key, use <code>LinkKey</code> if the type is
	 *            unknown
	 * @param object
	 * @return a list of all the keys for a given object
	 */
	<K extends LinkKey> List<K> getKeys(
			InternalReferenceObject object) {
		IndexConstants[] values = IndexConstants.values();
		List<K> keys = new ArrayList<K>(values.length);
		for (IndexConstants searchType : values) {
			Collection<K> key = createKey(searchType, object);
			if (key != null) {
				keys.addAll(key);
			}
		}
		return keys;
	}

	/**
	 * Add all the keys of the given object to the indexes
	 * 
	 * @param link
	 */
	void addToIndexes(InternalReferenceObject link) throws ReferenceException {
		waitForIndexes();
		try {
			RW_LOCK.writeLock().lock();
			List<LinkKey> keys = getKeys(link);
			add(link, keys);
		} finally {
			RW_LOCK.writeLock().unlock();
		}

	}

	@SuppressWarnings("unchecked")
	private <K extends LinkKey> void add(
			InternalReferenceObject link, List<K> keys) {
		for (K k : keys) {
			if (Logger.SHOULD_TRACE_INDEX) {
				Logger.trace(Logger.Category.INDEX, "ADD: " + k); //$NON-NLS-1$
			}
			// Each key chooses its index by index name; a key whose name has no index gives a null
			// index and fails here.
			IReferenceIndex<K> index = (IReferenceIndex<K>) getIndex(k);
			index.add(k, link);
		}
	}

	/**
	 * Delete these keys from the index
	 * 
	 * @param keys
	 *            the list of keys to delete
	 */
	void deleteKeys(Collection<LinkKey> keys) {
		waitForIndexes();
		try {
			RW_LOCK.writeLock().lock();
			for (LinkKey linkArtifactKey : keys) {
				deleteKey(linkArtifactKey, true);
			}
		} finally {
			RW_LOCK.writeLock().unlock();
		}
	}

	@SuppressWarnings("unchecked")
	private <K extends LinkKey> void deleteKey(K current,
			boolean dispose) {
		if (Logger.SHOULD_TRACE_INDEX) {
			Logger.trace(Logger.Category.INDEX, "DELETE: " + current); //$NON-NLS-1$
		}
		try {
			IReferenceIndex<K> index = (IReferenceIndex<K>) getIndex(current);
			// A null result means the key was not found; the usage count is then left alone and a
			// warning is logged unless logging is silenced.
			byte[] value = index.delete(current);
			if (value != null && dispose) {
				// Lowers the key's usage count only after the entry is really removed.
				current.decrement();
			}
			if (value == null && InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE != Logger.Mode.SILENCE) {
				// capture the stack trace of the failed delete

				IStatus status = new Status(IStatus.WARNING,
						"com.ibm.etools.references", //$NON-NLS-1$
						"Warning index inconsistency detected: Record with key " + current + " could not be deleted from the database.", new Exception().fillInStackTrace()); //$NON-NLS-1$ //$NON-NLS-2$
				Logger.log(
						Logger.Category.DEVELOPMENT_ERROR_CHECKS,
						Logger.Severity.WARNING,
						InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE,
						status);
			}
		} catch (RuntimeException e) {
			ReferenceStatus s = new ReferenceStatus(
					IStatus.ERROR,
					10000,
					"Could not delete key: " + current, e); //$NON-NLS-1$
			throw new ReferenceException(s);
		}
	}

	/**
	 * Update the index given old keys and a new object.
	 * 
	 * @param <K>
	 *            the subtype of key to update
	 * @param oldKeys
	 *            the old keys for the objects
	 * @param newObj
	 *            the new object to compute the new keys from.
	 * @throws ReferenceException
	 *             if there is a problem deleting any of the keys.
	 */
	<K extends LinkKey> void updateFromIndexes(final List<K> oldKeys,
			final InternalReferenceObject newObj) throws ReferenceException {
		waitForIndexes();
		try {
			RW_LOCK.writeLock().lock();
			final List<K> newKeys = getKeys(newObj);
			for (K oldKey : oldKeys) {
				// first do a scan to see if a key existed before,
				// if it did, then we need to decrement the usage count
				final int existsIndex = newKeys.indexOf(oldKey);
				if (existsIndex >= 0) {
					K existing = newKeys.remove(existsIndex);
					existing.decrement();
				} else {
					// this is gone after the update
					deleteKey(oldKey, true);
				}
			}

			add(newObj, newKeys);
		} finally {
			RW_LOCK.writeLock().unlock();
		}
	}

	// TODO: find a single place to put these methods
	String trimQuotes(String value) {
		if (value == null) {
			return null;
		}
		String result = null;
		result = value.trim();
		if (hasQuotes(result)) {
			result = result.substring(1, result.length() - 1);
		}
		return result;
	}

	boolean hasQuotes(String value) {
		final String trim = value.trim();
		char[] chars = trim.toCharArray();
		// At least two characters are needed, so a lone quote is not read as an empty quoted
		// string.
		if (chars.length >= 2) {
			// check if string is enclosed in between quotes
			if (((chars[0] == '\'' && (chars[chars.length - 1] == '\'')) || (chars[0] == '"' && chars[chars.length - 1] == '"'))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Print index cache stats
	 * 
	 * @param out
	 */
	void printIndexCacheStats(PrintStream out) {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> index : INDEXES.values()) {
				out.println(index.getIndexName() + ": "); //$NON-NLS-1$
				index.printCacheStats(out);

			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Get the total used bytes in the pages of the caches
	 * 
	 * @return total bytes
	 */
	long getTotalUsedBytes() {
		waitForIndexes();
		long totalbytes = 0;
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> index : INDEXES.values()) {
				totalbytes += index.getTotalUsedBytes();
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
		return totalbytes;
	}

	/**
	 * Get the total allocated bytes for the indexes
	 * 
	 * @return total bytes
	 */
	long getTotalAllocatedBytes() {
		waitForIndexes();
		long totalbytes = 0;
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> index : INDEXES.values()) {
				totalbytes += index.getTotalAllocatedBytes();
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
		return totalbytes;
	}

	/**
	 * Reset the cache statistics
	 */
	void resetCacheStats() {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> index : INDEXES.values()) {
				index.resetCacheStats();
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	void drainCache(boolean immediate) {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> index : INDEXES.values()) {
				index.drainCache(immediate);
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Close all the indexes
	 * 
	 * @throws ReferenceException
	 *             if any exceptions occurred during the closing of the
	 *             indexes.
	 */
	void closeIndexes() throws ReferenceException {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			List<Exception> exceptions = new ArrayList<Exception>();
			// Locks INDEXES itself as well as the read lock so that it does not run at the same
			// time as getIndexFiles.
			synchronized (INDEXES) {
				for (@SuppressWarnings("rawtypes")
				IReferenceIndex idx : INDEXES.values()) {
					try {
						idx.close();
					} catch (RuntimeException e) {
						exceptions.add(e);
					}
				}
			}
			final ReferenceException e = InternalAPI
					.convertMultipleExceptions(
							116,
							exceptions);
			if (e != null) {
				throw e;
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Empties every index and points it back at its disk form. Failures are gathered and raised
	 * together once the loop has finished.
	 */
	void recreateIndexes() throws ReferenceException {
		waitForIndexes();
		try {
			RW_LOCK.writeLock().lock();
			List<Exception> exceptions = new ArrayList<Exception>();
			for (IReferenceIndex<? extends LinkKey> idx : INDEXES.values()) {
				try {
					doConvert(false, null, idx, true);
				} catch (RuntimeException e) {
					exceptions.add(e);
				}
			}
			final ReferenceException e = InternalAPI
					.convertMultipleExceptions(
							114,
							exceptions);
			if (e != null) {
				throw e;
			}
		} finally {
			RW_LOCK.writeLock().unlock();
		}
	}

	/**
	 * Synchronize the indexes. If <code>ensureDisk</code> is set, all indexes
	 * are required to be {@link DiskBasedReferenceIndex}.
	 * 
	 * @param ensureDisk
	 * @throws ReferenceException
	 */
	void syncIndexes(boolean ensureDisk) throws ReferenceException {
		waitForIndexes();
		// The index list is copied under the read lock, and sync runs outside the lock so slow
		// disk writes do not hold up writers.
		Collection<IReferenceIndex<? extends LinkKey>> snapshot = new ArrayList<IReferenceIndex<? extends LinkKey>>();
		try {
			RW_LOCK.readLock().lock();
			snapshot.addAll(INDEXES.values());
		} finally {
			RW_LOCK.readLock().unlock();
		}
		List<Throwable> exceptions = new ArrayList<Throwable>();
		for (IReferenceIndex<? extends LinkKey> idx : snapshot) {
			try {
				// On shutdown every index must already be on disk; a heap index is reported as an
				// error and is not synced.
				if (ensureDisk && !(idx instanceof DiskBasedReferenceIndex<?>)) {
					throw new RuntimeException(
							"Found a non disk-based index during shutdown: " //$NON-NLS-1$
									+ idx.getIndexName());
				}
				idx.sync();
			} catch (RuntimeException e) {
				exceptions.add(e);
			}
		}
		final ReferenceException e = InternalAPI.convertMultipleExceptions(
				115,
				exceptions);
		if (e != null) {
			throw e;
		}
	}

	/**
	 * Reload the in-memory caches of indexes from the database.
	 */
	void reloadIndexes() {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> idx : INDEXES.values()) {
				idx.reload();
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	void printIndexes() {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> idx : INDEXES.values()) {
				idx.print();
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Obtain the tree of the disk-based index indicated by the <code>file</code>
	 * Returns <code>null</code> if no tree exists for the <code>file</code>
	 * @param file
	 * @return the tree or <code>null</code>
	 */
	public Object getTree(File file) {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<? extends LinkKey> idx : INDEXES.values()) {
				if (file.equals(idx.getFile())) {
					if (idx instanceof DiskBasedReferenceIndex<?>) {
						DiskBasedReferenceIndex<? extends LinkKey> diskidx = (DiskBasedReferenceIndex<? extends LinkKey>)idx;
						return diskidx.getTree();
					}
				}
			}
			return null;
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Print the contents of an index for the file.
	 * 
	 * @param file
	 * @param stream
	 * @param printValues
	 */
	public void printIndexFile(File file, PrintStream stream,
			boolean printValues) {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			for (IReferenceIndex<?> idx : INDEXES.values()) {
				if (file.equals(idx.getFile())) {
					idx.print(stream, printValues);
				}
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}

	}

	/**
	 * Get all the links ids
	 * 
	 * @param <K>
	 * @return the ids of all links
	 */
	@SuppressWarnings("unchecked")
	<K extends LinkKey> int[] getAllLinkIds() {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			IReferenceIndex<K> index = (IReferenceIndex<K>) INDEXES.get(ALL_LINKS_KEY
					.getIndexName());
			Iterator<Map.Entry<K, byte[]>> entries = index.allEntries();
			// The total index size is passed so that KeyUtil knows the largest possible count of
			// ids.
			return KeyUtil.getIds(entries, index.getSize());
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Get a collection of all the matching ids for the given range comparison.
	 * The arguments will also be -- if not <code>null</code> -- compared in the
	 * first place
	 * 
	 * @param key
	 * @param maximumValueKey
	 *            or <code>null</code> if this is a single compare
	 * @return the matching collection or empty collection.
	 */
	@SuppressWarnings("unchecked")
	<K extends LinkKey> int[] search(K key, K maximumValueKey) {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			IReferenceIndex<K> index = (IReferenceIndex<K>) getIndex(key);
			Iterator<Map.Entry<K, byte[]>> entries = index.entries(key, maximumValueKey);
			return KeyUtil.getIds(entries, /*
											 * Let the getIds() method know we
											 * don't know the max possible count
											 * yet
											 */-1);
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Get a number of key value pairs
	 * 
	 * @param key
	 *            the key to look the entries for
	 * @param sortedScopeIds
	 *            a set of id's that are valid for the queried entry.
	 * @return a list of keys and byte array values
	 */
	<K extends LinkKey> List<Map.Entry<K, byte[]>> entries(
			K key, int[] sortedScopeIds) {
		return entries(key.getIndexName(), sortedScopeIds);
	}

	@SuppressWarnings("unchecked")
	private <K extends LinkKey> List<Map.Entry<K, byte[]>> entries(
			String indexName, int[] scopeIds) {
		waitForIndexes();
		try {
			RW_LOCK.readLock().lock();
			IReferenceIndex<? extends LinkKey> index = INDEXES.get(indexName);
			// Each value holds the id as int bytes; with a non-null scopeIds only the entries
			// whose id is in that set are returned. An empty index returns an immutable empty
			// list.
			if (index.getSize() > 0) {
				// move it to the list of cached ids
				Set<Integer> ids = null;
				if (scopeIds != null) {
					// linkid == byte array data value in index
					ids = new HashSet<Integer>();
					for (int scopeId : scopeIds) {
						ids.add(scopeId);
					}
				}
				List<Map.Entry<K, byte[]>> list = new ArrayList<Map.Entry<K, byte[]>>();

				Iterator<?> entries = index.allEntries();
				while (entries.hasNext()) {
					Map.Entry<K, byte[]> entry = (Map.Entry<K, byte[]>) entries
							.next();
					int id = ByteUtils.bytesToInt(entry.getValue());
					if (ids == null || ids.contains(id)) {
						list.add(entry);
					}
				}

				return list;
			} else {
				return Collections.emptyList();
			}
		} finally {
			RW_LOCK.readLock().unlock();
		}
	}

	/**
	 * Obtain a list of this objects index files.
	 * 
	 * @return a list of file handles, one for each index file.
	 */
	public List<File> getIndexFiles() {
		waitForIndexes();
		try {
			// Takes the write lock although it only reads, so no conversion can swap the entries
			// while the files are collected.
			RW_LOCK.writeLock().lock();
			synchronized (INDEXES) {
				List<File> files = new ArrayList<File>();
				Collection<IReferenceIndex<? extends LinkKey>> indexes = INDEXES
						.values();
				for (IReferenceIndex<?> diskBasedReferenceIndex : indexes) {
					files.add(diskBasedReferenceIndex.getFile());
				}
				return files;
			}
		} finally {
			RW_LOCK.writeLock().unlock();
		}
	}

	// TODO: remove this static. Provide in the instance
	private static Map<Class<? extends LinkKey>, IndexKeyFactory<? super LinkKey>> keyToFactoryMap;

	/**
	 * Compare two keys. Keys have to be of the same type.
	 * 
	 * @param linkKey
	 * @param other
	 * @return the comparison result
	 */
	public static int compare(LinkKey linkKey, LinkKey other) {
		IndexKeyFactory<? super LinkKey> factory = keyToFactoryMap
				.get(linkKey.getClass());
		Comparator<? super LinkKey> comparator = factory.comparator();
		return comparator.compare(linkKey, other);
	}
}
