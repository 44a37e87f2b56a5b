/*
 * Declares the factory for the DDS dom package, reached through the shared eINSTANCE. Each model
 * type has a no-argument create method. Many also have overloads that fill in the new object from
 * a line, from a field with its referencing keywords, from a connection with library, source file
 * and member names, or from DDS text. It also copies model objects, with a flag for their source
 * locations, and loads a resource from a file URI.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.impl.DomFactoryImpl;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Creates the model objects of the DDS model's dom package.
 */
public interface DomFactory extends EFactory {

	/**
	 * Interface fields are static and final, so DomFactoryImpl.init() runs once, when DomFactory
	 * is first initialized, and every caller shares the instance it returns.
	 */
	DomFactory eINSTANCE = DomFactoryImpl.init();

	EObject copy(EObject obj, boolean copySourceLocation);

	Keyword createKeyword();

	KeywordContainer createKeywordContainer();

	DdsComment createDdsComment();

	ParmLeaf createParmLeaf();

	CommentContainer createCommentContainer();

	SpecialComment createSpecialComment();

	AnnotationContainer createAnnotationContainer();

	DBReference createDBReference();

	DBReference createDBReference(NamedField field,REFFLD reffldKwd,REF refKwd);

	Length createLength();

	Length createLength(int value);

	DdsModel createDdsModel();

	DdsModel createDdsModel(DdsType type);

	Resource loadResource(String fileNameURI);

	ObjectName createObjectName();

	DdsLine createDdsLine();

	LineContainer createLineContainer();

	SourceLocation createSourceLocation();

	SourceLocation createSourceLocation(DdsLine line, int firstChar, int length);

	ReservedWordParm createReservedWordParm();

	LineSegment createLineSegment();

	LineSegment createLineSegment(DdsLine line, int firstCharacter, int length);

	InheritedLength createInheritedLength();

	InheritedLength createInheritedLength(int increment, int referencedValue);

	InheritedLength createInheritedLength(int increment);

	ParmExpression createParmExpression();

	LocalFileInfo createLocalFileInfo();

	LocalFileInfo createLocalFileInfo(String classPathName);

	ISeriesMemberInfo createISeriesMemberInfo();

	ISeriesMemberInfo createISeriesMemberInfo(IISeriesConnection connection, String library, String srcPf, String member);

	ISeriesMemberInfo createISeriesMemberInfo(IISeriesConnection connection, String library, String srcPf, String member, boolean isFixedDescriptions);

	SourceReference createSourceReference();

	SourceReference createSourceReference(NamedField field, REFFLD reffldKwd);

	ErrorContainer createErrorContainer();

	CompileError createCompileError();

	DdsComment createDdsComment(DdsLine line);

	ParmLeaf createAmpFieldNameParm(String ddsString);

	ParmLeaf createGraphicParm(String ddsString);

	ParmLeaf createHexParm(String ddsString);

	ParmLeaf createQuotedParm(String ddsString, boolean inError, DdsModel dom);

	ReservedWordParm createReservedWordParm(ReservedWordId id);

	ReservedWordParm createReservedWordParm(ReservedWordId id, SourceLocation location, String sourceString);

	ParmLeaf createStringParm(String ddsString, SourceLocation location);

	ObjectName createObjectName(String libraryName, String unqualifiedObjectName);

	ObjectName createObjectName(String unqualifiedObjectName);

	DdsComment createAppropriateComment(DdsLine line);

}
