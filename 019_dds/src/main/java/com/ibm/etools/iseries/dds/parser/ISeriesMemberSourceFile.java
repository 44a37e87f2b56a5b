/*
 * Supplies DDS source from a member on a remote system. Member info is built by the DOM factory
 * from the connection, library, source file and member, with an optional fixed-descriptions flag.
 * getFileInfo exposes that info to the parser. getLineScanner opens the member's contents line by
 * line with trailing blanks removed. isKnownToHaveSequenceNumbers returns false, so DdsParser does
 * not mark the source lines as having sequence numbers.
 */
package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;

/**
 * Source file read from an i Series source file member.
 */
public class ISeriesMemberSourceFile extends SourceFile {
	public static final String copyright = " (c) Copyright IBM Corp 2003";
	private ISeriesMemberInfo _memberInfo;
	
	/**
	 * Leaves _memberInfo null; a subclass must call setMemberInfo before getFileInfo or
	 * getLineScanner is used.
	 */
	protected ISeriesMemberSourceFile() {
	}
	public ISeriesMemberSourceFile(IISeriesConnection connection, String library, String srcPf, String member) {
		_memberInfo = DomPackage.eINSTANCE.getDomFactory().createISeriesMemberInfo(connection, library, srcPf, member);
	}
	public ISeriesMemberSourceFile(IISeriesConnection connection, String library, String srcPf, String member, boolean isFixedDescriptions) {
		_memberInfo = DomPackage.eINSTANCE.getDomFactory().createISeriesMemberInfo(connection, library, srcPf, member, isFixedDescriptions);
	}
	protected void setMemberInfo(ISeriesMemberInfo _memberInfo) {
		this._memberInfo = _memberInfo;
	}
	protected ISeriesMemberInfo getMemberInfo() {
		return _memberInfo;
	}
	public String toString() {
		StringBuffer result =  new StringBuffer(super.toString());
		result.append(" (info: ");
		result.append(_memberInfo);
		result.append(')');
		return result.toString();
	}
	public SourceFileInfo getFileInfo() {
		return _memberInfo;
	}
	public ISequentialFileReader getLineScanner() throws Exception {
		IISeriesMember member = _memberInfo.getIISeriesMember();
		// Trailing blanks are removed before the contents are read, so the scanner never returns
		// them.
		member.setRemoveTrailingBlanks(true);
		// Connection or read failures propagate as exceptions; DdsParser catches them, logs
		// DDS0001 and returns the partly built model.
		return member.getContentsLineByLine(true, true);
	}
	public boolean isKnownToHaveSequenceNumbers() {
		// Returning false leaves the sequence-number flag on the model's source lines untouched.
		return false;
	}
}
