/*
 * Models one stored reference from a source link, with a numeric reference type, string
 * parameters, a fragment range, a broken status and an optional next reference in a chain. Unsaved
 * edits collect in a TempReferenceInfo, and Record.aboutToUpdate moves them into the saved int
 * fields, interning strings in the database string table. Record writes those saved fields to a
 * ByteBuffer in a fixed order that doReadRecord reads back, then freezes the reference. Mutators
 * compare under the record lock, then call saveOriginal under the object lock so the original keys
 * and a read-only snapshot are captured before the first change, then mark the record dirty.
 * Getters call loadData first so lazily loaded fields are filled.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.index.IdentityLinkedSet;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.index.InternalReferenceRecord;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.search.InternalSearchPattern;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.internal.services.Service;
import com.ibm.etools.references.internal.util.Util;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.services.providers.IProvider;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

public class InternalReference extends InternalReferenceObject implements IAdaptable
{
	/**
	 * Placeholder reference without a link and without a reference type.
	 */
	public static final InternalReference NULL = new InternalReference(null, null){};

	
	/**
	 * Read-only copy of the state of a reference at the time it was taken.
	 */
	static class InternalReferenceSnapshot extends Reference
	{
		private final int id;
		/**
		 * Rows come from getParametersArray, which sorts them by key; getParameter binary-searches
		 * this array and depends on that order.
		 */
		private final String[][] params;
		private final ILink source;
		private final Reference next;

		/**
		 * referenceType and crossProject are inherited fields assigned directly; referenceType is
		 * the numeric id, not the type name.
		 */
		public InternalReferenceSnapshot(int id, ILink source, int referenceType, String[][] params,
				Reference next, boolean crossProject)
		{
			super(null, null);
			this.id = id;
			this.source = source;
			this.referenceType = referenceType;
			this.params = params;
			this.next = next;
			this.crossProject = crossProject;
		}

		@Override
		public void addParameter(String key, String value)
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		protected void clearOriginalKeys()
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		protected void copyFrom(InternalReference reference)
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public TextRange getAbsoluteFragmentLocation()
		{
			return super.getAbsoluteFragmentLocation();
		}

		@Override
		public BrokenStatus getBrokenStatus()
		{
			return super.getBrokenStatus();
		}

		@Override
		protected String getCachingKey()
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public TextRange getFragmentLocation()
		{
			return super.getFragmentLocation();
		}

		/**
		 * toString uses this to prefix "Snap: " and to skip the proxy check.
		 */
		@Override
		public boolean isSnapshot()
		{
			return true;
		}
		
		/**
		 * Freezing, init, loading and markLoaded are empty because all state was supplied to the
		 * constructor.
		 */
		@Override
		public void freeze()
		{
			
		}

		@Override
		public String getFragmentText()
		{
			return super.getFragmentText();
		}

		@Override
		public int getId()
		{
			return id;
		}
		
		@Override
		public void init(ExtentManager em)
		{
			
		}
		
		@Override
		public void loadData()
		{
			
		}
		
		@Override
		public void markLoaded()
		{
			
		}
		

		/**
		 * Reports frozen at all times, matching the read-only behaviour of every mutator here.
		 */
		@Override
		protected boolean isFrozen()
		{
		    return true;
		}
		
		@Override
		public Reference getNextReference()
		{
			return next;
		}

		@Override
		public void getObjectGraph(IdentityLinkedSet<InternalReferenceObject> all, Map<Object, Object> markers)
		{
			throw new UnsupportedOperationException("Object is read only");			
		}

		/**
		 * A snapshot is its own snapshot; the cache is neither read nor filled.
		 */
		@Override
		public InternalReference snapshot(
				Map<IReferenceElement, IReferenceElement> snapshotCache)
		{
			return this;
		}

		@Override
		protected List<LinkKey> getOriginalKeys()
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		/**
		 * Arrays.binarySearch passes the array row first and the searched key second, so the row's
		 * key is compared with a plain String.
		 */
		private static final Comparator<Object> comp = new Comparator<Object>()
		{
			public int compare(Object temp1, Object temp2)
			{
				return ((String[]) temp1)[0].compareTo((String)temp2);
			}
		};
		
		
		@Override
		public String getParameter(String key)
		{
			// Example: params [["a","1"],["b","2"]] with key "b" gives loc 1 and returns "2"; key
			// "c" gives a negative insertion point and returns null.
			int loc =  Arrays.binarySearch(params, key, comp);
			if (loc >= 0)
			{
				return params[loc][1];
			}
			return null;
		}

		@Override
		public String[][] getParametersArray()
		{
			return params;
		}

		@Override
		public InternalReferenceRecord getRecord()
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public String getReferenceType()
		{
			return super.getReferenceType();
		}

		@Override
		public ILink getSource()
		{
			return source;
		}

		@Override
		public Set<IResolvedReference> resolve()
		{
			return super.resolve();
		}
		@Override
		public void setBrokenStatus(BrokenStatus broken)
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public void setFragmentLocation(TextRange fragmentLocation)
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public void setNextReference(Reference nextReference)
		{
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public String toString()
		{
			return super.toString();
		}
		
		
	}
	
	
	/**
	 * Holds edits not yet in the string table: a next reference that had no id when it was set,
	 * parameters as raw strings, and a new relative fragment range.
	 */
	static class TempReferenceInfo
	{	
		/**
		 * Read by getNextReference ahead of nextReferenceId; its id is only taken in
		 * aboutToUpdate.
		 */
		Reference tempNextReference;		
		String[][] tempParams;		
		public TextRange fragmentLocation;
		
		@Override
		public String toString()
		{
			return "TempReferenceInfo [fragmentLocation=" + this.fragmentLocation + ", tempNextReference="
					+ this.tempNextReference + ", tempParams=" + Arrays.deepToString(this.tempParams) + "]";
		}		
	}
	
	/**
	 * Serializes the owning reference and tracks whether it needs writing through the dirty flag;
	 * setters and addParameter set the flag, and clean clears it.
	 */
	static class Record extends InternalReferenceRecord
	{
		private final InternalReference reference;
		public boolean dirty;

		public Record(InternalReference reference)
		{
			super (IReferenceElement.ElementType.REFERENCE.ordinal());
			this.reference = reference;			
		}

		@Override
		public void aboutToUpdate(ReferenceEvent.Kind eventKind)
		{
			// With nothing pending, the saved fields are left as they are.
			if (reference.info == null)
			{
				return;
			}
			// One int pair per pending parameter, sized before the pending strings are interned.
			final int[][] params = new int[reference.info.tempParams == null ? 0 : reference.info.tempParams.length][];

			int index = -1;
			if (reference.info != null && reference.info.tempParams != null)
			{
				for (int i = 0; i < reference.info.tempParams.length; i++)
				{
					String[] value = reference.info.tempParams[i];
					// Each key and value string is added to the database string table, and the
					// returned ids are stored in its place.
					params[++index] = new int[]
              {
								ReferenceManager.getReferenceManager().getDatabase().addString(value[0]),
								ReferenceManager.getReferenceManager().getDatabase().addString(value[1])
              };
				}
			}
			
			
			
			// The ids of the currently saved pairs are flattened into key,value order and handed
			// to removeStrings before params replaces them below.
			int paramLen = reference.parameters == null ? 0 : reference.parameters.length;
			final int[] stringslist = new int[2 * paramLen];
			{
				int i = -1;
				for (int temp = 0; temp < paramLen; temp++)
				{
					stringslist[++i] = (reference.parameters[temp][0]);
					stringslist[++i] = (reference.parameters[temp][1]);
				}
			}
			ReferenceManager.getReferenceManager().getDatabase().removeStrings(stringslist);
						
			
			
			// saved parameters are kept sorted by key id so they can be binary searched
			Arrays.sort(params, new Comparator<Object>()
			{
				public int compare(Object temp1, Object temp2)
				{
					int[] first = (int[]) temp1;
					int[] last = (int[]) temp2;
					return first[0] - last[0];
				}
			});
			
			// An empty result becomes null, which the writer, getSize, getStringIds and
			// getParametersArray all treat as no parameters.
			if (params.length == 0)
			{
				reference.parameters = null;
			}
			else
			{
				reference.parameters = params;
			}

			// setNextReference stored the object only when its id was negative; its id is read
			// now, at save time.
			if (reference.info.tempNextReference != null)
			{
				reference.nextReferenceId = reference.info.tempNextReference.getId();
			}
			
			// The pending range goes into the three int fields that getFragmentLocation and
			// doWriteRecord read.
			if (reference.info.fragmentLocation != null)
			{
				reference.fOffset = reference.info.fragmentLocation.getOffset();
				reference.fLength = reference.info.fragmentLocation.getLength();
				reference.fLine = reference.info.fragmentLocation.getLinenumber();
			}

			// Clearing info makes every getter see only the saved fields from here on.
			reference.info = null;
		}

		@Override
		protected int[] getStringIds()
		{
			// must be up-to-date
			loadData(ReferenceManager.getReferenceManager().getDatabase().getExtentManager());
			// Flattens pairs, e.g. [[3,7],[5,9]] becomes [3,7,5,9].
			int paramLen = reference.parameters == null ? 0 : reference.parameters.length;
			final int[] stringslist = new int[2 * paramLen];
			int i = -1;
			for (int temp = 0; temp < paramLen; temp++)
			{
				stringslist[++i] = reference.parameters[temp][0];
				stringslist[++i] = reference.parameters[temp][1];
			}
			
			return stringslist;
		}

		@Override
		public void doReadRecord(ByteBuffer buff)
		{
			// Field order must match doWriteRecord exactly: link id, broken ordinal, range, next
			// id, type id, parameter count, id pairs, provider id, cross-project flag.
			reference.linkId = ByteUtils.bytesToInt(buff);
			reference.broken = BrokenStatus.values()[ByteUtils.bytesToUnsignedShort(buff)];
			TextRange range = new TextRange(0,0,0);
			range.readRecord(buff);
			reference.fOffset = range.getOffset();
			reference.fLength = range.getLength();
			reference.fLine = range.getLinenumber();
			
			reference.nextReferenceId = ByteUtils.bytesToInt(buff);
			reference.referenceType = ByteUtils.bytesToUnsignedShort(buff);
			int paramsizew = ByteUtils.bytesToUnsignedShort(buff);
			// The pairs keep the order they were written in, which aboutToUpdate sorted by key id,
			// so getSavedParamStringIndex can binary-search them.
			reference.parameters = new int[paramsizew][];
			for (int i = 0; i < paramsizew; i++)
			{
				int key = ByteUtils.bytesToInt(buff);
				int value = ByteUtils.bytesToInt(buff);
				reference.parameters[i] = new int[] { key, value };
			}
			reference.providerId = ByteUtils.bytesToUnsignedShort(buff);
			reference.crossProject = ByteUtils.bytesToBoolean(buff);
			
			// A record just read matches disk, so it is clean; freezing makes later edits go
			// through saveOriginal.
			this.clean();
			
			reference.freeze();
		}

		@Override
		public ByteBuffer doWriteRecord()
		{
			// A reference cannot be written before it has a source link id.
			Assert.isTrue(reference.linkId != -1);			
			List<ByteBuffer> buffs = new ArrayList<ByteBuffer>();
			
			buffs.add( ByteUtils.intToBytes(reference.linkId));
			buffs.add(ByteUtils.unsignedShortToBytes( reference.broken.ordinal()));
			// Only the saved fields are written; pending values in info reach disk only once
			// aboutToUpdate has folded them in.
			TextRange range = reference.getFragmentLocation();
		
			ByteBuffer buffer = range.writeRecord();
			buffs.add(buffer);
			
			buffs.add(ByteUtils.intToBytes(reference.nextReferenceId));
			buffs.add(ByteUtils.unsignedShortToBytes( reference.referenceType));
			if (reference.parameters == null || reference.parameters.length == 0)
			{
				buffs.add( ByteUtils.unsignedShortToBytes(0));
			}
			else
			{
				buffs.add(ByteUtils.unsignedShortToBytes( reference.parameters.length));
				for (int[] paramsIds : reference.parameters)
				{
					buffs.add(ByteUtils.intToBytes( paramsIds[0]));
					buffs.add(ByteUtils.intToBytes( paramsIds[1]));
				}
			}

			buffs.add(ByteUtils.unsignedShortToBytes( reference.providerId));
			buffs.add(ByteUtils.booleanToBytes( reference.crossProject));

			// The parts are measured by limit, copied into one buffer, and rewound so the caller
			// reads from position 0.
			int len = 0;
			for(ByteBuffer bb: buffs)
			{
				len += bb.limit();
			}
			
			ByteBuffer recordBuff = ByteBuffer.allocate(len);
			for(ByteBuffer bb: buffs)
			{
				recordBuff.put(bb);
			}
			recordBuff.rewind();
			return recordBuff;
		}

		@Override
		public int getSize()
		{
			// Each parameter adds 8 bytes for its two int ids, e.g. three parameters give 21 + 24
			// = 45; this must stay in step with doWriteRecord's layout.
			int size = 21 + 8 * (reference.parameters == null ? 0 : reference.parameters.length);
			
			return size;
		}

		@Override
		protected void clean()
		{
			this.dirty = false;
		}
		
		@Override
		public boolean isDirty()
		{
			return dirty;
		}

		@Override
		protected InternalReferenceObject getLinkArtifact()
		{
			return reference;
		}
		
		@Override
		protected Collection<? extends IReferenceElement> getDeleteCascade()
		{
			// Finds the resolved references indexed under this reference's id with a
			// workspace-wide search, the same query that resolve runs.
			SearchPattern pattern = InternalSearchPattern.createPattern(Integer
					.toString(reference.getId()), IndexConstants.BY_REFERENCE_ID,
					IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);

			final SearchScope scope = SearchEngine.createWorkspaceScope();
			final DefaultSearchRequestor<IResolvedReference> req = new DefaultSearchRequestor<IResolvedReference>();
			ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, req, null);
			return req.getMatches();
		}

		
	}
	
	
	/**
	 * Broken status of this reference
	 */
	BrokenStatus broken = BrokenStatus.NOTBROKEN;

	/**
	 * Link id of the source of this reference
	 */
	int linkId = -1;

	/**
	 * Id of the next reference in the call chain if it exists
	 */
	int nextReferenceId = -1;

	/**
	 * Id of the reference type
	 */
	protected int referenceType;

	/**
	 * Parameters are stored as strings but indexed pairs of ints representing
	 * key and value in the string table
	 */
	int[][] parameters;

	/**
	 * Fragment offset relative to the source link's location, plus length and line number; set
	 * from the record or from aboutToUpdate.
	 */
	int fOffset; int fLength; int fLine;

	/**
	 * Is this a reference that spans 2 different projects
	 */

	protected boolean crossProject;

	/**
	 * Store for unsaved work if the reference hasn't been written to disk
	 */
	private TempReferenceInfo info;
	
	/**
	 * State before the first change since the reference was frozen; getOriginal returns it and
	 * clearOriginalKeys drops it.
	 */
	InternalReference snapshot;
	
	/**
	 * Database keys captured by saveOriginal; clearOriginalKeys decrements each one and then drops
	 * the list.
	 */
	List<LinkKey> originalKeys;

	/**
	 * Null only when built by the no-argument constructor; most methods lock on it.
	 */
	final Record record;
	
	
	/**
	 * Creates a reference without a record.
	 */
	public InternalReference()
	{
		record = null;
	}
	
	
	
	/**
	 * New references start dirty and are marked loaded, so loadData has nothing to read; the type
	 * name is stored as its id.
	 */
	public InternalReference(ILink link, String referenceType)
	{
		record = new Record(this);
		record.dirty = true;
		this.referenceType = ReferenceGeneratorService.getInstance()
				.getReferenceTypeId(referenceType);
		markLoaded();

		// When either argument is null, linkId stays -1; otherwise the link must already have an
		// id.
		if (link != null && referenceType != null)
		{
			Assert.isNotNull(link, Messages.InternalReference_0);
			Assert.isNotNull(referenceType, Messages.InternalReference_1);
			Assert.isLegal(link.getId() != -1,
					Messages.InternalReference_2);
			linkId = link.getId();
	
		}
	}
	


	/**
	 * Returns the saved range; a range set through setFragmentLocation shows here only after
	 * aboutToUpdate.
	 */
	public TextRange getFragmentLocation()
	{
		loadData();
		return new TextRange(fOffset, fLength, fLine);
	}
	
	public TextRange getAbsoluteFragmentLocation()
	{
		loadData();
		// Example: relative offset 5 in a link at offset 100 gives absolute offset 105; length and
		// line are unchanged.
		TextRange absRange =  new TextRange(fOffset + getSource().getLinkLocation().getOffset(), fLength, fLine);
		return absRange;
	}
	
	public void setFragmentLocation(TextRange fragmentLocation)
	{
		loadData();
		ILink source = getSource();
		if (source == null)
		{
			// Eclipse's Assert.isNotNull throws AssertionFailedException on null, so execution
			// does not reach the return when it fires.
			Assert.isNotNull(source, Messages.InternalReference_3);
			return;
		}

		if (fragmentLocation == null)
		{
			// Builds context for the error message, falling back to "null" if reading the link's
			// context text throws.
			String link;
			try
			{
				link = source.toString();
				link = source.getContextText();
			}
			catch (Exception e)
			{
				link = "null";
			}
			Assert.isNotNull(fragmentLocation, NLS.bind(Messages.errorMsg_fragment_can_not_be_null_link_X, link));
			return;
		}
		
		// Example: a link at offset 100 with length 20 and a fragment at offset 5 with length 10
		// gives 105 to 115, which lies inside and passes.
		TextRange absRange =  new TextRange(fragmentLocation.getOffset() + source.getLinkLocation().getOffset(),
				fragmentLocation.getLength(), fragmentLocation.getLinenumber());
		if (!source.getLinkLocation().contains(absRange))
		{
			String link = source.toString();
			try
			{
				link = source.getContextText();
			}
			catch (Exception e)
			{
				link = "null";
			}
			final String error = NLS.bind(Messages.errorMsg_link_range_X_does_not_contain_Y_link_Z, new String[]
      { source.getLinkLocation().toString(), fragmentLocation.toString(), link });
			Assert.isLegal(false, error);
		}
		// Compare, then save the original, then mark dirty: saveOriginal must run before info
		// changes so the snapshot holds the pre-edit state.
		boolean equal = false;
		synchronized (record)
		{
			equal = Util.isEqualOrBothNull(getFragmentLocation(), fragmentLocation);
		}
		if (!equal)
		{
			synchronized (this)
			{
				saveOriginal();
				getInfo().fragmentLocation = fragmentLocation;
			}
			synchronized (record)
			{
				record.dirty = true;
			}
		}
	}

	private TempReferenceInfo getInfo()
	{
		if (info == null)
			info = new TempReferenceInfo();
		return info;
	}

	@Override
	public int getId()
	{
		return super.getId();
	}

	/**
	 * Copies into this reference any changes from the other. Additionally makes
	 * sure the next ref is also changed after other is finished checking.
	 * 
	 * @param other
	 * 
	 */
	protected void copyFrom(final InternalReference other)
	{
		loadData();
		
		synchronized (record)
		{
			// Copies only fields that differ and marks the record dirty for each change, so
			// copying identical data leaves the record clean.
			Assert.isNotNull(other.getSource(), Messages.errorMsg_reference_source_can_not_be_null);
			if (this.linkId != other.linkId)
			{
				this.linkId = other.linkId;
				record.dirty = true;
			}
			if (!Util.isEqualOrBothNull(getReferenceType(),
					other.getReferenceType()))
			{
				this.referenceType = other.referenceType;
				record.dirty = true;
			}
			if (!Arrays.deepEquals(this.getParametersArray(), other
					.getParametersArray()))
			{
				// The saved int pairs are dropped, and the other's merged, sorted string pairs
				// become pending, to be re-interned by aboutToUpdate.
				this.parameters = null;
				getInfo().tempParams = other.getParametersArray();
				record.dirty = true;
			}
		}
		// Called outside the record lock; setNextReference does its own comparison and locking.
		setNextReference(other.getNextReference());
	}

	@Override
	public final IReferenceElement.ElementType getElementType()
	{
		return IReferenceElement.ElementType.REFERENCE;
	}
	
	
	/**
	 * Set the next reference for this reference.
	 * 
	 * @param nextReference
	 */
	public void setNextReference(Reference nextReference)
	{
		loadData();
		boolean equal = false;
		Reference n = getNextReference();
		synchronized (record)
		{
			equal = Util.isEqualOrBothNull(n, nextReference);
		}
		if (!equal)
		{
			synchronized (this)
			{				
				saveOriginal();
				
				// Null clears both the saved id and any pending object; a reference with an id is
				// stored by id, and one without is kept as an object until save.
				if (nextReference == null)
				{
					nextReferenceId = -1;
					getInfo().tempNextReference = null;
				}
				else
				{
					if (nextReference.getId() >= 0)
					{
						nextReferenceId = nextReference.getId();
					}
					else
					{
						getInfo().tempNextReference = nextReference;
					}
				}
			}
			synchronized (record)
			{
				record.dirty = true;
			}
		}
	}
	


	/**
	 * Builds a key from the reference type, the parameters and the name and
	 * parameters of the source.
	 */
	@Override
	protected String getCachingKey()
	{
		// Keys and values are concatenated without separators, e.g. type "T", params [["k","v"]]
		// and source "S" with [["a","b"]] give "T:kvSab".
		loadData();
		StringBuilder caching = new StringBuilder();

		caching.append(getReferenceType());

		caching.append(":");
		String[][] params = getParametersArray();
		if (params != null)
		{
			for (String[] ps : params)
			{
				caching.append(ps[0]);
				caching.append(ps[1]);
			}
		}

		ILink source = getSource();
		if (source != null)
		{
			caching.append(source.getName());

			// The source is cast to Link to read its parameters.
			String[][] srcparms = ((Link)source).getParameters();
			if (srcparms != null)
			{
				for (String[] srcps : srcparms)
				{
					caching.append(srcps[0]);
					caching.append(srcps[1]);
				}
			}
		}
		return caching.toString();
	}

	/**
	 * 
	 * @return The next reference or <code>null</code> if none has been set
	 */
	public Reference getNextReference()
	{
		loadData();
		synchronized (record)
		{
			// A pending next reference takes precedence over the saved id and is only legal while
			// the record is dirty.
			if (info != null && info.tempNextReference != null)
			{
				Assert.isTrue(record.dirty, Messages.InternalReference_5);				
				return info.tempNextReference;
			}
		}
		
		
		int id = nextReferenceId;
		if (id >= 0)
		{
			// Saved references are looked up in the database by id; -1 means no next reference.
			return ReferenceManager.getReferenceManager().getDatabase()
					.getReferenceElement(id, Reference.class);
		}

		return null;
	}

	/**
	 * 
	 * @return The source of this reference or <code>null</code> if none has been set
	 */
	public ILink getSource()
	{
		loadData();
		int id = linkId;
		// A linkId of -1, as in NULL or a reference built without a link, yields null.
		if (id >= 0)
		{
			return ReferenceManager.getReferenceManager().getDatabase()
					.getReferenceElement(id, ILink.class);
		}
		return null;
	}

	/**
	 * 
	 * @return The reference type
	 */
	public String getReferenceType()
	{
		loadData();
		return ReferenceGeneratorService.getInstance().getReferenceType(
				referenceType);
	}

	/**
	 * Adds a parameter. Does not check for duplicates.
	 * 
	 * @param key
	 *            The parameter key
	 * @param value
	 *            The parameter value
	 */
	public void addParameter(String key, String value)
	{
		loadData();
		// Duplicates are kept, and a binary search for a duplicated key may return either value.
		synchronized (this.record)
		{	
			if (info == null)
				info = new TempReferenceInfo();
			if (info.tempParams == null)
			{
				info.tempParams = new String[1][];
				info.tempParams[0] = new String[] { key, value };
			}
			else
			{
				String[][] newarr = new String[info.tempParams.length + 1][];
				System.arraycopy(info.tempParams, 0, newarr, 0,
						info.tempParams.length);
				newarr[info.tempParams.length] = new String[] { key, value };
				info.tempParams = newarr;
			}
			// Re-sorted on every add so getTempParam's binary search works; null keys sort first,
			// e.g. adding "b" then "a" leaves [["a",..],["b",..]].
			Arrays.sort(info.tempParams, new Comparator<Object>()
			{
				public int compare(Object obj1, Object obj2)
				{
					if (((String[]) obj1)[0] == null
							&& ((String[]) obj2)[0] == null)
						return 0;

					if (((String[]) obj1)[0] == null
							&& ((String[]) obj2)[0] != null)
						return -1;

					if (((String[]) obj1)[0] != null
							&& ((String[]) obj2)[0] == null)
						return 1;

					return ((String[]) obj1)[0].compareTo(((String[]) obj2)[0]);
				}
			});
		
		
		record.dirty = true;
		}		
	}

	/**
	 * Gets a parameter
	 * 
	 * @param key
	 *            The parameter key
	 * @return The parameter value or <code>null</code> if the parameter does
	 *         not exist
	 */
	public String getParameter(String key)
	{
		loadData();
		// Pending string parameters are checked before saved ones; a key id of -1 counts as absent
		// in getSavedParamStringIndex.
		int keyIndex = ReferenceManager.getReferenceManager().getDatabase()
				.lookupKey(key);
		int paramIndex = -1;
		String t;
		synchronized (this.record)
		{
			t = getTempParam(key);
			if (t == null)
				paramIndex = getSavedParamStringIndex(keyIndex);			
		}
		
		if (t != null)
		{
			return t;
		}
		if (paramIndex < 0)
		{
			return null;
		}
		
		final int i;
		synchronized (this.record) 
		{
			// paramIndex was found under an earlier lock; the value id is read under the lock
			// again.
			i = parameters[paramIndex][1];
		}
		return ReferenceManager.getReferenceManager().getDatabase().getString(i);
	}
	
	String getTempParam(String key)
	{
		if (info == null || info.tempParams == null)
		{
			return null;
		}
		else
		{
			// Relies on the key order kept by addParameter and by getParametersArray's result in
			// copyFrom.
			int idx = Arrays.binarySearch(info.tempParams, key, new Comparator<Object>()
			{
				public int compare(Object temp1, Object temp2)
				{
					return ((String[]) temp1)[0].compareTo((String) temp2);
				}
			});
			if (idx >= 0)
			{
				return info.tempParams[idx][1];
			}
		}
		return null;
	}
	
	
	
	int getSavedParamStringIndex(int keyId)
	{
		if (parameters == null)
		{
			return -1;		
		}
		else
		{
			if (keyId == -1)
				return -1;
			// Binary search over pairs sorted by key id; returns the pair's index, or a negative
			// value when the key is absent.
			int idx =  Arrays.binarySearch(parameters, Integer.valueOf(keyId), new Comparator<Object>()
			{
				public int compare(Object temp1, Object temp2)
				{
					return ((int[]) temp1)[0] - ((Integer) temp2).intValue();
				}
			});
			return idx;
		}
		
	}

	@Override
  public InternalReferenceRecord getRecord()
  {
	  return record;	  
  }
	
	@Override
	public String toString()
	{
		if (InternalAPI.LOAD_DATA_FOR_TO_STRING)
			loadData();
		
		// A non-snapshot whose record is not fully loaded prints only a proxy line.
		if (!isSnapshot() && !record.isFullyLoaded())
		{
			String proxyText = new StringBuilder(this.getElementType().name()).append(" Proxy object: ").append(super.toString()).toString();
			return proxyText;

		}

		String text = "";
		if(isSnapshot())
		{
			text += "Snap: ";
		}

		// Linked elements are shown as ids, and saved parameters are resolved through the string
		// table.
		text += this.getElementType().name() + super.toString() + " TYPE: " + getReferenceType();
		// ids are printed instead of the linked elements
		text += (" source: ");
		text += (linkId);
		text += (" nextRef: ");
		text += (nextReferenceId);

		if (parameters != null)
		{
			text += (" " + parameters.length + " Saved parameters: ");
			for (int[] entry : parameters)
			{
				text += ("[" + ReferenceManager.getReferenceManager().getDatabase().getString(entry[0]) + "]=[" + ReferenceManager.getReferenceManager().getDatabase().getString(entry[1]) + "], ");
			}
		}

		text += ("Broken status: " + this.getBrokenStatus());

		text += (" CrossProject: " + crossProject);

		if (info != null)
		{
			text += (" [[" + info.toString() + "]]");
		}

		if (this.providerId >= 0)
		{
			text += (" Provided by: " + Service.getProviderType(providerId) + "(" + Service.getProviderClass(providerId) + ")");
		}

		return text;
	}

	@Override
	public boolean isSnapshot()
	{
		return false;
	}

	@Override
	public void getObjectGraph(IdentityLinkedSet<InternalReferenceObject> all, Map<Object, Object> markers)
	{
		loadData();
		
		// Skips a reference that is already collected, for example one reached through another
		// element.
		if (all.contains(this))
			return;
		
		// Each linked element is recursed into first, then added; this reference itself is not
		// added here.
		ILink source = getSource();
		if (source != null)
		{
			((InternalReferenceObject)source).getObjectGraph(all, markers);
			all.add((InternalReferenceObject) source);
		}
		
		Reference nextRef = this.getNextReference();
		if (nextRef != null)
		{
			((InternalReferenceObject)nextRef).getObjectGraph(all, markers);
			all.add(nextRef);
		}
	}
	
	
	private void saveOriginal()
	{
		// A reference with no id has never been saved, so there is no stored state to preserve.
		if (getId() == -1)
		{
			return;  // not saved, no need to save the original
		}
		loadData(); // just in case this hasn't been loaded
		
		synchronized (this)
		{	
			// Only frozen references, those read back from a record, capture originals; both are
			// taken once, so later edits before clearOriginalKeys keep the state from before the
			// first change.
			if (frozen)
			{ // changes while saved
				if (originalKeys == null)
				{
					originalKeys = ReferenceManager.getReferenceManager().getDatabase().getKeys(this);
				}
				if (snapshot == null)
				{
					snapshot = snapshot(new HashMap<IReferenceElement, IReferenceElement>(1, 1F));
				}
			}	
		}		
  }

	public Set<IResolvedReference> resolve()
	{
	  // Runs a workspace-wide search for resolved references indexed under this reference's id.
	  SearchPattern pattern = InternalSearchPattern.createPattern(Integer
				.toString(getId()), IndexConstants.BY_REFERENCE_ID,
				IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);

	  final SearchScope scope = SearchEngine.createWorkspaceScope();
	  final DefaultSearchRequestor<IResolvedReference> req = new DefaultSearchRequestor<IResolvedReference>();
	  ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, req, null);
	  return req.getMatches();
	}



	@Override
  protected synchronized List<LinkKey> getOriginalKeys()
  {
	  return originalKeys;
  }

  public BrokenStatus getBrokenStatus()
  {
		loadData();
	  return broken;
  }

  /**
   * Same compare, save-original, mark-dirty order as the other setters; broken is assigned
   * directly rather than kept in info.
   */
  public void setBrokenStatus(BrokenStatus broken)
  {
		loadData();
	  boolean equal = false;
	  synchronized (record)
	  {
	  	equal = getBrokenStatus() == broken;	  	
	  }
	  if (!equal)
	  {
	  	synchronized (this)
			{
		  	saveOriginal();
		    this.broken = broken;
			}
	  	synchronized (record)
	  	{
	  		record.dirty = true;
	  	}	  	
	  } 
  }
	
	/**
	 * Extracts the fragment from the link text using the relative offset, e.g. text href="a.html"
	 * with offset 6 and length 6 gives a.html.
	 */
	public String getFragmentText()
	{
		loadData();
		ILink source = getSource();
		// Without a source there is no text to cut from, so this throws a ReferenceException with
		// code 101.
		if (source == null)
			throw new ReferenceException(new ReferenceStatus(IStatus.ERROR, 101, null));
		int offset = getFragmentLocation().getOffset();
		int length = getFragmentLocation().getLength();
		if (length == 0)
			return ""; //$NON-NLS-1$
		if (source.getLinkText() == null)
			return ""; //$NON-NLS-1$
		return source.getLinkText().substring(offset, offset + length);
	}


	public String[][] getParametersArray()
	{
		loadData();
		// Size is the count of pending rows plus saved rows; a key in both lists appears twice.
		int js = (parameters == null ? 0 : parameters.length) + (info == null || info.tempParams == null ? 0 : info.tempParams.length);
		final String[][] result = new String[js][];
		int i = -1;
		if (info != null && info.tempParams != null)
		{
			for (int a = 0; a < info.tempParams.length; a++)
			{
				String[] value = info.tempParams[a];
				// Pending rows are placed in the result as the same arrays held in info.
				result[++i] = value;
			}
		}
		if (parameters != null)
		{
			for (int a = 0; a< parameters.length; a++)
			{
				final int[] p = parameters[a];
				// Saved pairs are turned back into strings, e.g. ids (3,7) become their key and
				// value strings.
				result[++i] = new String[] { ReferenceManager.getReferenceManager().getDatabase().getString(p[0]),
						ReferenceManager.getReferenceManager().getDatabase().getString(p[1]) };
			}
		}
		final Comparator<Object> defaultComp = new Comparator<Object>()
		{
			public int compare(Object obj1, Object obj2)
			{
				if (((String[]) obj1)[0] == null
						&& ((String[]) obj2)[0] == null)
					return 0;

				if (((String[]) obj1)[0] == null
						&& ((String[]) obj2)[0] != null)
					return -1;

				if (((String[]) obj1)[0] != null
						&& ((String[]) obj2)[0] == null)
					return 1;

				return ((String[]) obj1)[0].compareTo(((String[]) obj2)[0]);
			}
		};
		// Sorted by key with null keys first, so callers can binary-search the result.
		Arrays.sort(result, defaultComp);
		return result;
	}	

	@Override
	protected synchronized void clearOriginalKeys()
  {
		// Closes the window opened by saveOriginal: each captured key is decremented, then the
		// keys and snapshot are released, so the next edit captures afresh.
		if (originalKeys != null)
		{
		  for(LinkKey key : originalKeys)
		  {
		  	key.decrement();
		  }
		  originalKeys = null;
		}
		snapshot = null;
  }
	
	@Override
	public InternalReference snapshot(
			Map<IReferenceElement, IReferenceElement> snapshotCache)
	{
		// When snapshots are turned off, the live object stands in for its own snapshot.
		if (!InternalAPI.Tweaks.SHOULD_USE_SNAPSHOT)
		{
			return this;
		}
		// The cache both reuses snapshots of shared elements and lets the constructor below find
		// the source and next snapshots.
		InternalReference snap = (InternalReference) snapshotCache.get(this);
		if (snap != null)
			return snap;
		// Source and next are snapshotted first so their entries exist when the cache is read; a
		// null source or next looks up null.
		ILink source = getSource();
		if (source != null)
			((Link) source).snapshot(snapshotCache);
		
		Reference next = this.getNextReference();
		if (next != null)
			((InternalReference)next).snapshot(snapshotCache);
		
		// The type name is converted back to its id, and the parameters are the merged, sorted
		// string pairs.
		snap = new InternalReferenceSnapshot(getId(), (ILink)snapshotCache.get(source), ReferenceGeneratorService.getInstance()
				.getReferenceTypeId(getReferenceType()), this.getParametersArray(), (Reference) snapshotCache.get(next),
				this.crossProject);
		snapshotCache.put(this, snap);
		
		return snap;
	}
	
	@Override
  protected InternalReference getOriginal()
  {
	  // Null unless a change was made while frozen and not yet cleared.
	  return snapshot;
  }

	/**
	 * Returns <code>true</code> if this is a reference that spans multiple
	 * projects
	 * 
	 * @return <code>true</code> if this reference spans multiple projects
	 */
	public boolean isCrossProject()
	{
		loadData();
		return crossProject;
	}

	/**
	 * Sets if this reference spans multiple projects.
	 * 
	 * @param crossProject
	 *            <code>true</code> if the elements this reference points to
	 *            spans multiple projects
	 */
	public void setCrossProject(boolean crossProject)
	{
		loadData();
		boolean equal = false;
		synchronized (this.record)
		{	loadData();
			// Compares under the record lock, then saves the original and assigns under the object
			// lock, then marks dirty.
			equal = isCrossProject() == crossProject;
		}
		
		if (!equal)
		{
			synchronized (this)
			{
				saveOriginal();				
				this.crossProject = crossProject;
			}			
			synchronized (this.record)
			{
				record.dirty = true;
			}
		}
	}

	/**
	 * The message text comes from ReferenceGeneratorService for this reference.
	 */
	public String getBrokenReferenceMessage()
	{
		return ReferenceGeneratorService.getInstance().getBrokenReferenceMessage(this);
	}
	
	@Override
	public Object getAdapter(Class adapter)
	{
		return getAdapterFor(adapter);

	}

	private <T> T getAdapterFor(final Class<T> adapter)
	{
		// Matching order: this object itself, then the provider registered under this reference's
		// provider id, then the platform adapter manager.
		if (adapter.isAssignableFrom(getClass()))
			return adapter.cast(this);
		if (IProvider.class.isAssignableFrom(adapter))
		{
			IProvider p = InternalAPI.getProviderById(this.getProviderId());
			if (p != null)
			{
				try
				{
					// A provider of a different IProvider subtype fails the cast and yields null.
					return adapter.cast(p);
				}
				catch (Exception e)
				{
					return null;
				}
			}
		}
		// loadAdapter may return null, and casting null returns null.
		return adapter.cast(Platform.getAdapterManager().loadAdapter(this, adapter.getName()));
	}

}
