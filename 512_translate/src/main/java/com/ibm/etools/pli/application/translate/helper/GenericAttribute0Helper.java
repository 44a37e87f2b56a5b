/*
 * Translates a GENERIC attribute into a model generic attribute. The result holds entry
 * references, each with an optional list of WHEN descriptors, plus an optional OTHERWISE
 * reference. The three parsed variants differ only in which of these two parts they hold, so one
 * shared method does all the work, and the variant helpers delegate to it. For each reference it
 * builds the entry reference and then its descriptors, appending them in source order. Attribute
 * items inside descriptors are translated either directly or by visiting them and reading the
 * model mapping that the visit fills.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference;
import com.ibm.etools.pli.application.model.pli.EntryWhenReference;
import com.ibm.etools.pli.application.model.pli.GenericAttribute;
import com.ibm.etools.pli.application.model.pli.GenericDescriptorAny;
import com.ibm.etools.pli.application.model.pli.GenericDescriptorAttributes;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAsterisk;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAsteriskList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptor0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptor1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptor2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericReferenceList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGenericAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGenericDescriptor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGenericDescriptorAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IWhenClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenClause1;

import org.eclipse.core.runtime.Assert;

public class GenericAttribute0Helper implements VisitHelper<GenericAttribute0> {

	/**
	 * This variant holds only references, so the shared method leaves the otherwise part unset.
	 */
	public static PLINode getModelObject(GenericAttribute0 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		return getGenericAttribute(node, info, visitor);
	}

	/**
	 * The location is set at creation, so the attribute carries it even when neither part is
	 * present. An unrecognised variant still returns an empty GENERIC attribute.
	 */
	public static PLINode getGenericAttribute(IGenericAttribute astGeneric, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {

		GenericAttribute attr = PLIFactory.eINSTANCE.createGenericAttribute();
		TranslateUtils.setLocationAttributes((ASTNode) astGeneric, attr);
		attr.setType(AttributeType.GENERIC);
		GenericReferenceList astReferences = null;
		OtherwiseClause astOtherwise = null;

		// GenericAttribute0 holds references only, GenericAttribute2 holds only an otherwise
		// clause, and GenericAttribute1 holds both. Any other implementation leaves both locals
		// null.
		if (astGeneric instanceof GenericAttribute0)
			astReferences = ((GenericAttribute0) astGeneric).getGenericReferencesRepeatable();
		else if (astGeneric instanceof GenericAttribute1) {
			astReferences = ((GenericAttribute1) astGeneric).getGenericReferencesRepeatable();
			astOtherwise = ((GenericAttribute1) astGeneric).getOtherwiseClause();
		} else if (astGeneric instanceof GenericAttribute2)
			astOtherwise = ((GenericAttribute2) astGeneric).getOtherwiseClause();

		if (astReferences != null)
			for (int i = 0; i < astReferences.size(); i++) {
				GenericReference astGenericRef = astReferences.getGenericReferenceAt(i);
				IReference astRef = astGenericRef.getReference();
				IWhenClause astWhen = astGenericRef.getWhenClause();
				// The entry reference is attached before it is filled, so it stays in the list
				// even when the parsed reference is null and no entry is set.
				EntryWhenReference ref = PLIFactory.eINSTANCE.createEntryWhenReference();
				TranslateUtils.setLocationAttributes(astGenericRef, ref);
				ref.setParent(attr);
				attr.getEntryWhenReferences().add(ref);
				if (astRef != null) {
					Reference r = TranslateUtils.transformReference(astRef, info, visitor);
					r.setParent(ref);
					ref.setEntry(r);
				}
				if (astWhen == null || astWhen instanceof WhenClause0) {
					//ref remains with no descriptors
				} else if (astWhen instanceof WhenClause1) {
					// Descriptors keep their source order. Each one becomes either an "any" marker
					// or an attributes descriptor.
					GenericDescriptorList astDescriptors = ((WhenClause1) astWhen).getGenericDescriptorRepeatable();
					for (int j = 0; j < astDescriptors.size(); j++) {
						IGenericDescriptor astDescriptor = astDescriptors.getGenericDescriptorAt(j);
						if (astDescriptor instanceof GenericDescriptor0) {
							//any descriptor
							GenericDescriptorAny desc = PLIFactory.eINSTANCE.createGenericDescriptorAny();
							TranslateUtils.setLocationAttributes((ASTNode) astDescriptor, desc);
							desc.setParent(ref);
							ref.getDescriptors().add(desc);
						} else {
							// GenericDescriptorAttributeList supplies attributes only,
							// GenericDescriptor1 supplies asterisks only, and GenericDescriptor2
							// supplies both. Any other descriptor type still yields an attributes
							// descriptor, just an empty one. For example, a GenericDescriptor2
							// with two asterisks and one attribute becomes two Bounds entries and
							// one attribute.
							GenericAsteriskList starList = null;
							GenericDescriptorAttributeList gdaList = null;
							if (astDescriptor instanceof GenericDescriptorAttributeList)
								gdaList = (GenericDescriptorAttributeList) astDescriptor;
							else if (astDescriptor instanceof GenericDescriptor1)
								starList = ((GenericDescriptor1) astDescriptor).getGenericAsteriskRepeatable();
							else if (astDescriptor instanceof GenericDescriptor2) {
								starList = ((GenericDescriptor2) astDescriptor).getGenericAsteriskRepeatable();
								gdaList = ((GenericDescriptor2) astDescriptor).getGenericDescriptorAttributesRepeatable();
							}
							//attributes descriptor
							GenericDescriptorAttributes desc = PLIFactory.eINSTANCE.createGenericDescriptorAttributes();
							if (starList != null)
								for (int k = 0; k < starList.size(); k++) {
									GenericAsterisk star = starList.getGenericAsteriskAt(k);
									// Each asterisk becomes a Bounds with only an upper bound,
									// whose expression is an Asterisk, and no lower bound is set.
									// The same parsed star supplies the location of all three
									// model objects.
									Bounds bounds = PLIFactory.eINSTANCE.createBounds();
									Bound upper = PLIFactory.eINSTANCE.createBound();
									Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
									TranslateUtils.setLocationAttributes(star, asterisk);
									// Registering the asterisk under its parsed star lets a
									// mapping lookup by that node return it, as no visit is made
									// for the star.
									info.getModelMapping().put(star, asterisk);
									asterisk.setParent(upper);
									upper.setExpression(asterisk);
									TranslateUtils.setLocationAttributes(star, upper);
									bounds.setUpperBound(upper);
									TranslateUtils.setLocationAttributes(star, bounds);
									bounds.setParent(desc);
									desc.getBounds().add(bounds);
								}
							if (gdaList != null)
								for (int k = 0; k < gdaList.size(); k++) {
									IGenericDescriptorAttribute gda = gdaList.getGenericDescriptorAttributeAt(k);
									// A file declaration attribute list is flattened: each element
									// is visited, and its mapped Attribute is added on its own,
									// keeping list order. A missing or non-Attribute entry fails
									// the assertion.
									if (gda instanceof FileDeclAttributeList) {
										FileDeclAttributeList fdaList = (FileDeclAttributeList) gda;
										int m = 0;
										while (m < fdaList.size()) {
											IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(m);
											fda.accept(visitor);
											PLINode att = info.getModelMapping().get(fda);
											Assert.isTrue(att instanceof Attribute);
											att.setParent(desc);
											desc.getAttributes().add((Attribute) att);
											m++;
										}
									} else if (gda instanceof IAttributes) {
										// Attributes of the general kind use the shared attribute
										// translation instead of a visit, so no mapping entry is
										// read. A null result fails the assertion.
										Attribute attribute = TranslateUtils.transformAttribute((IAttributes) gda, info, visitor);
										Assert.isNotNull(attribute);
										attribute.setParent(desc);
										desc.getAttributes().add(attribute);
									} else {
										// Any other descriptor attribute relies on its visit to
										// store an Attribute in the mapping, and the assertion
										// rejects a missing entry or one of another type.
										gda.accept(visitor);
										PLINode att = info.getModelMapping().get(gda);
										Assert.isTrue(att instanceof Attribute);
										att.setParent(desc);
										desc.getAttributes().add((Attribute) att);
									}
								}
							// The location is set after the children are added. The descriptor is
							// added even when both of its lists are empty.
							TranslateUtils.setLocationAttributes((ASTNode) astDescriptor, desc);
							desc.setParent(ref);
							ref.getDescriptors().add(desc);
						}
					}
				}
			}

		// Unlike entry references, the OTHERWISE reference must translate to a non-null value,
		// which the assertion enforces.
		if (astOtherwise != null) {
			EntryOtherwiseReference otherRef = PLIFactory.eINSTANCE.createEntryOtherwiseReference();
			IReference astRef = astOtherwise.getReference();
			Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
			Assert.isNotNull(ref);
			ref.setParent(otherRef);
			otherRef.setEntry(ref);
			TranslateUtils.setLocationAttributes(astOtherwise, otherRef);
			otherRef.setParent(attr);
			attr.setEntryOtherwiseReference(otherRef);
		}

		return attr;
	}
}
