/*
 * Declares the root of a DDS model: the source file info, the file-level tree, the source lines
 * and compile errors, and the DDS type with its per-type tests. It also holds the connection and
 * connection factory used to reach the host, and carries the parser. Beyond these it offers
 * reference resolution through a visitor, sequence-number reservation for changed lines, and a
 * flag for while the model is being built. It also converts bidirectional text between host and
 * Java strings.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnectionFactory;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.parser.IDdsParser;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'DdsModel' model object of the DDS model; DdsModelImpl is its implementation.
 */
public interface DdsModel extends EObject {

	SourceFileInfo getSourceFileInfo();

	void setSourceFileInfo(SourceFileInfo newSourceFileInfo);

	FileLevel getFileLevel();

	void setFileLevel(FileLevel newFileLevel);

	LineContainer getSourceLines();

	ErrorContainer getErrorContainer();

	boolean isHasSource();

	void setHasSource(boolean newHasSource);

	/**
	 * DdsType.getFromMemberType maps a member type such as dspf or PF, trimmed and in any case, to
	 * its type, and gives null for any other.
	 */
	DdsType getDdsType();

	void setDdsType(DdsType newDdsType);

	boolean isSelfHealing();

	void setSelfHealing(boolean value);

	int getCcsid();

	IISeriesConnection getConnection();

	void resolveReferences();

	boolean isDspf();

	boolean isPrtf();

	boolean isPf();

	boolean isLf();

	boolean isDeviceFile();

	ReferenceResolvingVisitor getReferenceResolvingVisitor();

	void setParser(IDdsParser parser);

	void objectAdded(Object newValue);

	void objectRemoved(Object oldValue);

	void setConnectionFactory(IISeriesConnectionFactory ConnectionFactory);

	IISeriesConnectionFactory getConnectionFactory();

	void reserveSequenceNumbers(int prevLine, int changedLineCount);

	boolean isBeingBuilt();

	void setIsBeingBuilt(boolean setting);

	String convertToHostFromJavaBidiString(String javaString, boolean isSourceOrientationLTR);

	String convertToJavaFromHostBidiString(String hostString, boolean isTargetOrientationLTR);

	String convertToRtlOrientation(String ltrString);

}
