package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesIFSFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListBaseFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesListProcessor;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListMemberNameOnlyFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectBasicFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectBriefFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectExhaustiveFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectNameArrayFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectNameOnlyFactory;

import java.io.PrintWriter;
import java.util.List;

/**
 * Base for the host list processors. A processor lists objects for a filter string and builds each
 * entry through a list object factory. Subclasses supply the name-only, brief and full list calls.
 */
public abstract class ISeriesAbstractListProcessor
		extends ISeriesAbstractHostAPIProcessor implements IISeriesListProcessor {

	private ISeriesAbstractFilterString filterStringObject; // introduction
															// of filter string
															// obj...

	protected static final int GENERIC_HEADER_SIZE = 192; // 0xC0

	/**
	 * Shared factories held in static fields, so every processor in the JVM uses the same
	 * instances.
	 */
	protected static final IISeriesHostListObjectFactory DEFAULT_LISTOBJECT_FACTORY_NAMEONLY = new ISeriesHostListObjectNameOnlyFactory();
	protected static final IISeriesHostListObjectFactory DEFAULT_LISTMEMBER_FACTORY_NAMEONLY = new ISeriesHostListMemberNameOnlyFactory();
	protected static final IISeriesHostListObjectFactory DEFAULT_LISTOBJECT_FACTORY_BRIEF = new ISeriesHostListObjectBriefFactory();
	protected static final IISeriesHostListObjectFactory DEFAULT_LISTOBJECT_FACTORY_BASIC = new ISeriesHostListObjectBasicFactory();
	protected static final IISeriesHostListObjectFactory DEFAULT_LISTOBJECT_FACTORY_EXHAUSTIVE = new ISeriesHostListObjectExhaustiveFactory();
	protected static final IISeriesHostListObjectFactory DEFAULT_LISTOBJECT_FACTORY_NAMEARRAY = new ISeriesHostListObjectNameArrayFactory();

	protected IISeriesHostListObjectFactory returnListObjectFactory = null;

	/**
	 * Clears the inherited cancel flag so that a new processor never starts out cancelled.
	 */
	public ISeriesAbstractListProcessor() {
		cancel = false;
	}

	public ISeriesAbstractListProcessor(AS400 system) {
		super(system);
		cancel = false;
	}

	/**
	 * retrieves a name only list based on the Filter String passed in.
	 */
	public abstract List getListNameOnly(ISeriesAbstractFilterString fsObj)
			throws Exception;

	/**
	 * retrieves a brief list based on the Filter String passed in.
	 */
	public abstract List getListBrief(ISeriesAbstractFilterString fsObj)
			throws Exception;

	/**
	 * retrieves a list based on the filter string.
	 */
	public abstract List getList(ISeriesAbstractFilterString fsObj)
			throws Exception;

	/**
	 * retrieves a list based on the filter string and specified factory
	 */
	public List getList(ISeriesAbstractFilterString fsObj,
			IISeriesHostListBaseFactory listFactory) throws Exception {
		// The cast throws ClassCastException unless listFactory is an
		// IISeriesHostListObjectFactory. A null factory passes through unchanged.
		return getObjectList(fsObj,
				(IISeriesHostListObjectFactory) listFactory);
	}

	/**
	 * retrieves a list based on the filter string and specified factory and
	 * status callback
	 */
	public List getList(ISeriesAbstractFilterString fsObj,
			IISeriesHostListBaseFactory listFactory,
			IISeriesHostListStatusCallback callback) throws Exception {
		// Same cast rule as the two-argument form. The callback is passed on without a check.
		return getObjectList(fsObj,
				(IISeriesHostListObjectFactory) listFactory, callback);
	}

	/**
	 * retrieves an object list based on the filter string and specified factory
	 */
	public abstract List getObjectList(ISeriesAbstractFilterString fsObj,
			IISeriesHostListObjectFactory listFactory) throws Exception;

	/**
	 * retrieves an object list based on the filter string and specified factory
	 * and status callback
	 */
	public abstract List getObjectList(ISeriesAbstractFilterString fsObj,
			IISeriesHostListObjectFactory listFactory,
			IISeriesHostListStatusCallback callback) throws Exception;

	/**
	 * sets the list object factory. this will override the defaults used by
	 * calls to getList()
	 * <p>
	 * this will be used by calls to the getListNameOnly, getListBrief , and
	 * getList methods
	 * 
	 * @param factory
	 *            the new list factory for these calls.
	 **/
	protected void setListObjectFactory(IISeriesHostListObjectFactory factory) {
		// Passing null clears the override, and getListObjectFactory falls back to the default
		// again.
		returnListObjectFactory = factory;
	}

	/**
	 * get the currently set list object factory from this object.
	 * 
	 * @return list object factory that is being used is returned. if list
	 *         object factory was not set previously the default list object
	 *         factory is returned.
	 */
	protected IISeriesHostListObjectFactory getListObjectFactory() {
		// An explicit factory always wins over the subclass default.
		if (returnListObjectFactory != null)
			return returnListObjectFactory;
		return getDefaultListObjectFactory(); // return the defaults from the
												// subclasses
	}

	/**
	 * get the default list object factory for the current object type. the base
	 * class simply returns the basic List Object Factory, the sublcasses will
	 * return the appropriate value.
	 */
	protected IISeriesHostListObjectFactory getDefaultListObjectFactory() {
		// Subclasses override this to choose their own default. The base class always answers with
		// the basic factory.
		return DEFAULT_LISTOBJECT_FACTORY_BASIC;
	}

	protected void setFilterStringObj(ISeriesAbstractFilterString fsObj) {
		this.filterStringObject = fsObj;
	}

	protected ISeriesAbstractFilterString getFilterStringObject() {
		return filterStringObject;
	}

	/**
	 * Throws NullPointerException if setFilterStringObj has not been called with a non-null value.
	 */
	protected String getFilterString() {
		return this.filterStringObject.toString();
	}

	/**
	 * Reads the generic header at the start of a list API output buffer. Every field is a 4-byte
	 * binary integer at a fixed byte offset. setInput must be called before any getter, or the
	 * getters fail on a null buffer.
	 */
	public static class HostAPIGenericListHeader {
		private AS400 system;
		private AS400Bin4 as400Int;
		private byte[] data400;

		public static final char INFO_STATUS_PARTIAL = 'P'; // indicates partial
															// list return...

		public HostAPIGenericListHeader(AS400 system) {
			this.system = system;
			this.as400Int = new AS400Bin4();
		}

		public void setInput(byte[] data400) {
			this.data400 = data400;
		}

		/**
		 * Converts the 4 bytes starting at offset, so offset + 4 must not exceed the buffer
		 * length.
		 */
		private int parseValue(int offset) {
			return ((Integer) this.as400Int.toObject(data400, offset))
					.intValue();
		}

		/**
		 * Fixed at 64 bytes, matching the first parsed offset, which is 64.
		 */
		public int getUserAreaSize() {
			return 64;
		}

		public int getGenericHeaderSize() {
			return parseValue(64);
		}

		public int getUserSpaceSize() {
			return parseValue(104);
		}

		/**
		 * The offsets from 116 to 140 step by 4 bytes, one integer per field.
		 */
		public int getListSpecificHeaderStartingPosition() {
			return parseValue(116);
		}

		public int getListSpecificHeaderSize() {
			return parseValue(120);
		}

		/**
		 * The list data starts at this position, and entries follow every getSizePerItem() bytes.
		 * With a start of 500 and a size of 40, entry 2 begins at 580.
		 */
		public int getListStartingPosition() {
			return parseValue(124);
		}

		public int getListSize() {
			return parseValue(128);
		}

		public int getNbrListItems() {
			return parseValue(132);
		}

		public int getSizePerItem() {
			return parseValue(136);
		}

		public int getDataCCSID() {
			return parseValue(140);
		}

		/**
		 * determine if perhaps the list is partial. 'P' means partial.
		 */
		public char getInfoStatus() {
			// Converts a single byte at offset 103 using the system's text conversion. A value of
			// 'P' means the host returned only part of the list.
			AS400Text text = new AS400Text(1, system);
			return ((String) text.toObject(data400, 103)).charAt(0);
		}

		public void logHeaderInfo(PrintWriter logFileStream, String prefix) {
			// Logging is optional. A null stream makes this method do nothing.
			if (logFileStream == null)
				return;

			logFileStream.println(prefix + "LIST API GENERIC HEADER INFO:");
			logFileStream.println(prefix + "-----------------------------");
			logFileStream.println(prefix + " : userAreaSize      = "
					+ getUserAreaSize());
			logFileStream.println(prefix + " : genericHeaderSize = "
					+ getGenericHeaderSize());
			logFileStream
					.println(prefix
							+ " : listHeaderStartPos= "
							+ getListSpecificHeaderStartingPosition());
			logFileStream.println(prefix + " : listHeaderSize    = "
					+ getListSpecificHeaderSize());
			logFileStream.println(prefix + " : userSpaceSize     = "
					+ getUserSpaceSize());
			logFileStream.println(prefix + " : listStartPosition = "
					+ getListStartingPosition());
			logFileStream.println(prefix + " : listSize          = "
					+ getListSize());
			logFileStream.println(prefix + " : nbrListItems      = "
					+ getNbrListItems());
			logFileStream.println(prefix + " : sizePerItem       = "
					+ getSizePerItem());
			logFileStream.println(prefix + " : dataCCSID         = "
					+ getDataCCSID());
		}
	}

	/**
	 * creates a list object based on filter string passed in
	 */
	public static ISeriesAbstractListProcessor createListObject(AS400 system,
			ISeriesAbstractFilterString fsObj) {
		// Returns null when the filter string type matches no branch.
		ISeriesAbstractListProcessor retObj = null;
		if (fsObj instanceof ISeriesIFSFilterString)
			retObj = new ISeriesListIFS(system);
		else if (fsObj instanceof ISeriesLibraryFilterString) {
			ISeriesLibraryFilterString lfsObj = (ISeriesLibraryFilterString) fsObj;
			// A special library filter lists libraries. Any other library filter is handled as an
			// object list.
			if (lfsObj.isSpecialLibFilter())
				retObj = new ISeriesListLibraries(system);
			else
				retObj = new ISeriesListObjects(system);
		} else if (fsObj instanceof ISeriesObjectFilterString)
			retObj = new ISeriesListObjects(system);
		else if (fsObj instanceof ISeriesMemberFilterString)
			retObj = new ISeriesListMembers(system);

		return retObj;
	}
}
