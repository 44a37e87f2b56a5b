/*
 * Collects the messages that make up one WSDL operation: a name, a numeric type code, an input, an
 * output, fault messages, and input and output headers, each header with its own header faults.
 * Messages go in through the add methods and come back through the getters. getAllMessages merges
 * all of them into one list with no repeats.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This contains the information about the WSDL operation generation.
 */

public class WSDLOperationOptions {

	private String fOpName;
	/**
	 * The type code read by the is...Operation checks: 1 is request-response, 2 solicit-response,
	 * 3 one-way and 4 notification; any other value makes all four checks false.
	 */
	private int fOpType;

	/**
	 * Pairs a header message with the fault messages declared for it; the fault list is created on
	 * the first add.
	 */
	class Header {
		private List<MRMessage> fHeaderFaults = null;
		private MRMessage fMessage;

		Header(MRMessage message) {
			fMessage = message;
		}

		void addHeaderFaults(List<MRMessage> faults) {
			if (fHeaderFaults == null)
				fHeaderFaults = new ArrayList<>();
			fHeaderFaults.addAll(faults);
		}

		List<MRMessage> getHeaderFaults() {
			if (fHeaderFaults == null)
				return new ArrayList<>();
			return fHeaderFaults;
		}

		MRMessage getMessage() {
			return fMessage;
		}
	}

	// the following store the information about operation
	private MRMessage fInput = null;
	private MRMessage fOutput = null;
	private List<MRMessage> fFault = null;
	private List<Header> fInputHeaders = null;
	private List<Header> fOutputHeaders = null;
	/**
	 * Filled on the first getAllMessages call and then returned unchanged.
	 */
	private List<MRMessage> fAllMessagesCache = null; // to make sure there aren't any
											// duplicates

	WSDLOperationOptions(String name, int style) {
		fOpName = name;
		fOpType = style;
	}

	/**
	 * Gathers the input, output, faults, and each header message with its header faults into a
	 * HashSet, skipping a null input or output and dropping repeats. The list order follows the
	 * set's iteration order, not the order of adding. Because of the cache, messages added after
	 * the first call are left out.
	 */
	public List<MRMessage> getAllMessages() {
		if (fAllMessagesCache == null) {
			HashSet all = new HashSet();
			if (getInput() != null)
				all.add(getInput());
			if (getOutput() != null && !all.contains(getOutput()))
				all.add(getOutput());
			Iterator<MRMessage> fi = getFaults().iterator();
			while (fi.hasNext()) {
				MRMessage m = fi.next();
				if (!all.contains(m))
					all.add(m);
			}
			Iterator<Header> ii = getInputHeaders().iterator();
			while (ii.hasNext()) {
				Header hdr = ii.next();
				if (!all.contains(hdr.getMessage()))
					all.add(hdr.getMessage());
				Iterator<MRMessage> hfi = hdr.getHeaderFaults().iterator();
				while (hfi.hasNext()) {
					MRMessage m = hfi.next();
					if (!all.contains(m))
						all.add(m);
				}
			}
			ii = getOutputHeaders().iterator();
			while (ii.hasNext()) {
				Header hdr = ii.next();
				if (!all.contains(hdr.getMessage()))
					all.add(hdr.getMessage());
				Iterator<MRMessage> hfi = hdr.getHeaderFaults().iterator();
				while (hfi.hasNext()) {
					MRMessage m = hfi.next();
					if (!all.contains(m))
						all.add(m);
				}
			}
			fAllMessagesCache = new ArrayList<>();
			fAllMessagesCache.addAll(all);
		}
		return fAllMessagesCache;
	}

	/**
	 * Replaces any earlier input, so an operation holds at most one input; addOutput works the
	 * same way.
	 */
	public void addInput(MRMessage m) {
		fInput = m;
	}

	public void addOutput(MRMessage m) {
		fOutput = m;
	}

	public void addFault(MRMessage m) {
		if (fFault == null)
			fFault = new ArrayList<>();
		fFault.add(m);
	}

	public Header addInputHeader(MRMessage msg, List<MRMessage> faults) {
		if (fInputHeaders == null)
			fInputHeaders = new ArrayList<>();
		Header mHdr = new Header(msg);
		mHdr.addHeaderFaults(faults);
		fInputHeaders.add(mHdr);
		return mHdr;
	}

	public Header addOutputHeader(MRMessage msg, List<MRMessage> faults) {
		if (fOutputHeaders == null)
			fOutputHeaders = new ArrayList<>();
		Header mHdr = new Header(msg);
		mHdr.addHeaderFaults(faults);
		fOutputHeaders.add(mHdr);
		return mHdr;
	}

	public boolean isRequestResponseOperation() {
		if (fOpType == 1)
			return true;
		return false;
	}

	public boolean isSolicitResponseOperation() {
		if (fOpType == 2)
			return true;
		return false;
	}

	public boolean isOneWayOperation() {
		if (fOpType == 3)
			return true;
		return false;
	}

	public boolean isNotificationOperation() {
		if (fOpType == 4)
			return true;
		return false;
	}

	/**
	 * When no fault was added, this returns a new empty list, so adding to it stores nothing; use
	 * addFault instead. The header getters behave the same way.
	 */
	public List<MRMessage> getFaults() {
		if (fFault == null) {
			return new ArrayList<>();
		}
		return fFault;
	}

	public MRMessage getInput() {
		return fInput;
	}

	public MRMessage getOutput() {
		return fOutput;
	}

	public List<Header> getInputHeaders() {
		if (fInputHeaders == null) {
			return new ArrayList<>();
		}
		return fInputHeaders;
	}

	public List<Header> getOutputHeaders() {
		if (fOutputHeaders == null) {
			return new ArrayList<>();
		}
		return fOutputHeaders;
	}

	public String getName() {
		return fOpName;
	}
}
