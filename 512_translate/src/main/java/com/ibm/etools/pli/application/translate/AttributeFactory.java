/*
 * Converts one parsed attribute node from the editor's syntax tree into a translation-model
 * Attribute. It tests the node's runtime class against a fixed chain of instanceof checks and
 * hands the node to the static getModelObject of the helper paired with that class. The
 * translation context and visitor go unchanged to whichever helper is chosen, and the factory
 * keeps no state, so calls are independent and need no setup order. The first matching test picks
 * the helper. A null node, an SQLType node, or a node of any untested class yields null, and any
 * PLITranslateException from a helper passes straight through.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.translate.helper.AlignmentAttributesHelper;
import com.ibm.etools.pli.application.translate.helper.Area0Helper;
import com.ibm.etools.pli.application.translate.helper.Area1Helper;
import com.ibm.etools.pli.application.translate.helper.Area2Helper;
import com.ibm.etools.pli.application.translate.helper.Area3Helper;
import com.ibm.etools.pli.application.translate.helper.AssignableKW0Helper;
import com.ibm.etools.pli.application.translate.helper.AssignableKW1Helper;
import com.ibm.etools.pli.application.translate.helper.BinaryKW0Helper;
import com.ibm.etools.pli.application.translate.helper.BinaryKW1Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData0Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData1Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData2Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData3Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData4Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData5Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData6Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData7Helper;
import com.ibm.etools.pli.application.translate.helper.CodedArithmeticData8Helper;
import com.ibm.etools.pli.application.translate.helper.ComplexKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ComplexKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ConditionKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ConditionKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ConnectedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ConnectedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.DecimalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.DecimalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.DefaultValueAttrHelper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition0Helper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition1Helper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition2Helper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition3Helper;
import com.ibm.etools.pli.application.translate.helper.DefinedPosition4Helper;
import com.ibm.etools.pli.application.translate.helper.DimensionAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.Entry0Helper;
import com.ibm.etools.pli.application.translate.helper.Entry1Helper;
import com.ibm.etools.pli.application.translate.helper.ExternalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ExternalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ForceAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.GenericAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.GenericAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.GenericAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.HandleHelper;
import com.ibm.etools.pli.application.translate.helper.IndforAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.InitacrossAttrHelper;
import com.ibm.etools.pli.application.translate.helper.InitialAttr0Helper;
import com.ibm.etools.pli.application.translate.helper.InitialAttr1Helper;
import com.ibm.etools.pli.application.translate.helper.InitialAttr2Helper;
import com.ibm.etools.pli.application.translate.helper.InitialAttr3Helper;
import com.ibm.etools.pli.application.translate.helper.InternalKW0Helper;
import com.ibm.etools.pli.application.translate.helper.InternalKW1Helper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute3Helper;
import com.ibm.etools.pli.application.translate.helper.LabelAttr0Helper;
import com.ibm.etools.pli.application.translate.helper.LabelAttr1Helper;
import com.ibm.etools.pli.application.translate.helper.LabelAttr2Helper;
import com.ibm.etools.pli.application.translate.helper.LikeAttrHelper;
import com.ibm.etools.pli.application.translate.helper.LocatesAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.MacroReferenceAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.NonAssignableKW0Helper;
import com.ibm.etools.pli.application.translate.helper.NonAssignableKW1Helper;
import com.ibm.etools.pli.application.translate.helper.NonConnectedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.NonConnectedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes0Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes10Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes11Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes12Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes13Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes14Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes15Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes16Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes17Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes18Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes19Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes1Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes20Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes21Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes2Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes3Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes4Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes5Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes6Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes7Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes8Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes9Helper;
import com.ibm.etools.pli.application.translate.helper.NonvaryingKW0Helper;
import com.ibm.etools.pli.application.translate.helper.NonvaryingKW1Helper;
import com.ibm.etools.pli.application.translate.helper.NumericPictureDataHelper;
import com.ibm.etools.pli.application.translate.helper.Offset0Helper;
import com.ibm.etools.pli.application.translate.helper.Offset1Helper;
import com.ibm.etools.pli.application.translate.helper.Ordinal0Helper;
import com.ibm.etools.pli.application.translate.helper.Ordinal1Helper;
import com.ibm.etools.pli.application.translate.helper.ParameterKW0Helper;
import com.ibm.etools.pli.application.translate.helper.ParameterKW1Helper;
import com.ibm.etools.pli.application.translate.helper.PointerHelper;
import com.ibm.etools.pli.application.translate.helper.PrecisionSpecification0Helper;
import com.ibm.etools.pli.application.translate.helper.PrecisionSpecification1Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData0Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData1Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData2Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData3Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData4Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData5Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData6Helper;
import com.ibm.etools.pli.application.translate.helper.Reserved0Helper;
import com.ibm.etools.pli.application.translate.helper.Reserved1Helper;
import com.ibm.etools.pli.application.translate.helper.ScopeAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.Sign0Helper;
import com.ibm.etools.pli.application.translate.helper.Sign1Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes0Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes1Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes2Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes3Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes4Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes5Helper;
import com.ibm.etools.pli.application.translate.helper.StorageAttributes6Helper;
import com.ibm.etools.pli.application.translate.helper.StringAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.StringAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.StructureKW0Helper;
import com.ibm.etools.pli.application.translate.helper.StructureKW1Helper;
import com.ibm.etools.pli.application.translate.helper.SuppressAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.Type0Helper;
import com.ibm.etools.pli.application.translate.helper.Type1Helper;
import com.ibm.etools.pli.application.translate.helper.UnalignedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.UnalignedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.ValueAttrHelper;
import com.ibm.etools.pli.application.translate.helper.ValueListFromHelper;
import com.ibm.etools.pli.application.translate.helper.ValueListHelper;
import com.ibm.etools.pli.application.translate.helper.ValueRangeHelper;
import com.ibm.etools.pli.application.translate.helper.Varying4KW0Helper;
import com.ibm.etools.pli.application.translate.helper.Varying4KW1Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingKW0Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingKW1Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingzKW0Helper;
import com.ibm.etools.pli.application.translate.helper.VaryingzKW1Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute3Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AlignmentAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignableKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignableKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BinaryKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BinaryKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ComplexKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConnectedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultValueAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DimensionAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExternalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExternalKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ForceAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Handle;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IndforAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitacrossAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InternalKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InternalKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelAttr0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelAttr1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelAttr2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LikeAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocatesAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonAssignableKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonAssignableKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonConnectedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonConnectedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes11;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes12;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes13;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes14;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes15;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes16;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes17;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes18;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes19;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonvaryingKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonvaryingKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumericPictureData;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Offset0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Offset1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Ordinal0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Ordinal1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pointer;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrecisionSpecification0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrecisionSpecification1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reserved0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reserved1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SQLType;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ScopeAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructureKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructureKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueListFrom;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueRange;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Varying4KW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Varying4KW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingzKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingzKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute3;

/**
 * Declares no fields and only a static method, so nothing is carried from one call to the next and
 * separate translations share no state through this class.
 */
public class AttributeFactory {
	
	/**
	 * Returns the model attribute built by the helper for astAttr's concrete class, or null. Every
	 * branch sits in one if-else chain and returns at once, so at most one helper runs per call.
	 * Example: for an InitialAttr2 node every earlier instanceof test fails; InitialAttr2Helper
	 * then receives the node, info and visitor, its result is cast to Attribute and returned, and
	 * no later test is evaluated. The cast to Attribute is checked at run time, so a helper result
	 * of another type would raise ClassCastException here.
	 */
	public static Attribute getModelObject(IAttributes astAttr, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// Tests run in written order. The order only changes the outcome if one node class passes
		// more than one of these instanceof checks; then the earliest branch wins and the later
		// helper is never reached. A null astAttr fails every test and falls through to the final
		// return.
		if (astAttr instanceof ScopeAttribute) {
			// The node is cast to its concrete type so the helper can be typed to that class. The
			// cast cannot fail, because the instanceof test just above guards it; the same holds
			// for every branch below.
			return (Attribute) ScopeAttributeHelper.getModelObject((ScopeAttribute) astAttr, info, visitor);
		} else if (astAttr instanceof LikeAttr) {
			// info and visitor are passed on exactly as received. This method never reads info and
			// never calls the visitor itself, so any use of the context or any traversal happens
			// inside the chosen helper.
			return (Attribute) LikeAttrHelper.getModelObject((LikeAttr) astAttr, info, visitor);
		} else if (astAttr instanceof ValueAttr) {
			// A node reaching this test has already failed the ScopeAttribute and LikeAttr checks.
			// ValueAttr is tested long before ValueList, ValueRange and ValueListFrom near the
			// end, so keep it ahead of them if those types are ever made related by inheritance.
			return (Attribute) ValueAttrHelper.getModelObject((ValueAttr) astAttr, info, visitor);
		} else if (astAttr instanceof AlignmentAttributes) {
			// Alignment nodes are routed here, well before the UnalignedKW0 and UnalignedKW1
			// branches further down. Those are distinct types, so each reaches its own helper
			// whatever their relative position.
			return (Attribute) AlignmentAttributesHelper.getModelObject((AlignmentAttributes) astAttr, info, visitor);
		} else if (astAttr instanceof SQLType) {
			// SQLType is the only tested type that is paired with no helper. Such nodes produce
			// null, the same value returned for an unrecognised or null node, so the caller cannot
			// tell these cases apart from the return value alone.
			return null;
		} else if (astAttr instanceof DimensionAttribute) {
			// There is no try or catch anywhere in this method, so a PLITranslateException thrown
			// by the dimension helper, or by any other helper, propagates directly to the caller
			// of getModelObject.
			return (Attribute) DimensionAttributeHelper.getModelObject((DimensionAttribute) astAttr, info, visitor);
		} else if (astAttr instanceof StringAttribute0) {
			// Numbered siblings such as StringAttribute0 and StringAttribute1 are separate types,
			// and each is paired with the helper that carries the same suffix. The type in the
			// test, the cast and the helper name must all agree, or the cast fails or the wrong
			// helper runs.
			return (Attribute) StringAttribute0Helper.getModelObject((StringAttribute0) astAttr, info, visitor);
		} else if (astAttr instanceof StringAttribute1) {
			return (Attribute) StringAttribute1Helper.getModelObject((StringAttribute1) astAttr, info, visitor);
		} else if (astAttr instanceof NumericPictureData) {
			// NumericPictureData has no numbered sibling, so this single branch covers it. A
			// picture-style node of any other class would not match here and would have to match a
			// later test or come back as null.
			return (Attribute) NumericPictureDataHelper.getModelObject((NumericPictureData) astAttr, info, visitor);
		} else if (astAttr instanceof ConditionKW0) {
			// ConditionKW0 and ConditionKW1 are checked back to back. Neither test depends on the
			// other, so swapping them changes nothing unless one type extends the other.
			return (Attribute) ConditionKW0Helper.getModelObject((ConditionKW0) astAttr, info, visitor);
		} else if (astAttr instanceof ConditionKW1) {
			return (Attribute) ConditionKW1Helper.getModelObject((ConditionKW1) astAttr, info, visitor);
		} else if (astAttr instanceof ExternalKW0) {
			// External and Internal keyword nodes each get two branches, one per numbered node
			// type, following the same 0-then-1 layout used by the other keyword pairs in this
			// chain.
			return (Attribute) ExternalKW0Helper.getModelObject((ExternalKW0) astAttr, info, visitor);
		} else if (astAttr instanceof ExternalKW1) {
			return (Attribute) ExternalKW1Helper.getModelObject((ExternalKW1) astAttr, info, visitor);
		} else if (astAttr instanceof InternalKW0) {
			// Internal keyword nodes are translated independently of any External keyword node on
			// the same declaration. Each call sees one node, so combining or rejecting such pairs
			// is not done here.
			return (Attribute) InternalKW0Helper.getModelObject((InternalKW0) astAttr, info, visitor);
		} else if (astAttr instanceof InternalKW1) {
			return (Attribute) InternalKW1Helper.getModelObject((InternalKW1) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes0) {
			// The NonDataAttributes family runs from NonDataAttributes0 to NonDataAttributes21 in
			// ascending numeric order. Each index maps to the helper with the same index, so when
			// a variant is added its test, cast and helper suffix must all match.
			return (Attribute) NonDataAttributes0Helper.getModelObject((NonDataAttributes0) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes1) {
			return (Attribute) NonDataAttributes1Helper.getModelObject((NonDataAttributes1) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes2) {
			return (Attribute) NonDataAttributes2Helper.getModelObject((NonDataAttributes2) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes3) {
			return (Attribute) NonDataAttributes3Helper.getModelObject((NonDataAttributes3) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes4) {
			return (Attribute) NonDataAttributes4Helper.getModelObject((NonDataAttributes4) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes5) {
			// Like every branch in this run, the NonDataAttributes5 case returns directly. The
			// helpers for neighbouring indexes are never tried as a fallback, even if this helper
			// returns null.
			return (Attribute) NonDataAttributes5Helper.getModelObject((NonDataAttributes5) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes6) {
			return (Attribute) NonDataAttributes6Helper.getModelObject((NonDataAttributes6) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes7) {
			return (Attribute) NonDataAttributes7Helper.getModelObject((NonDataAttributes7) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes8) {
			return (Attribute) NonDataAttributes8Helper.getModelObject((NonDataAttributes8) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes9) {
			return (Attribute) NonDataAttributes9Helper.getModelObject((NonDataAttributes9) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes10) {
			// NonDataAttributes10 follows NonDataAttributes9 here, although the imports list it
			// before NonDataAttributes2. Import order has no effect on dispatch; only the order of
			// these tests does.
			return (Attribute) NonDataAttributes10Helper.getModelObject((NonDataAttributes10) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes11) {
			return (Attribute) NonDataAttributes11Helper.getModelObject((NonDataAttributes11) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes12) {
			return (Attribute) NonDataAttributes12Helper.getModelObject((NonDataAttributes12) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes13) {
			return (Attribute) NonDataAttributes13Helper.getModelObject((NonDataAttributes13) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes14) {
			return (Attribute) NonDataAttributes14Helper.getModelObject((NonDataAttributes14) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes15) {
			return (Attribute) NonDataAttributes15Helper.getModelObject((NonDataAttributes15) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes16) {
			return (Attribute) NonDataAttributes16Helper.getModelObject((NonDataAttributes16) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes17) {
			return (Attribute) NonDataAttributes17Helper.getModelObject((NonDataAttributes17) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes18) {
			return (Attribute) NonDataAttributes18Helper.getModelObject((NonDataAttributes18) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes19) {
			return (Attribute) NonDataAttributes19Helper.getModelObject((NonDataAttributes19) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes20) {
			return (Attribute) NonDataAttributes20Helper.getModelObject((NonDataAttributes20) astAttr, info, visitor);
		} else if (astAttr instanceof NonDataAttributes21) {
			// NonDataAttributes21 is the last of the family. A node of any class not named in this
			// chain, however similar its name, skips every branch and ends at the final null
			// return.
			return (Attribute) NonDataAttributes21Helper.getModelObject((NonDataAttributes21) astAttr, info, visitor);
		} else if (astAttr instanceof AssignableKW0) {
			// Assignable and non-assignable keyword nodes are separate types with separate
			// helpers. Nothing here reconciles a declaration that carries both, because each call
			// translates just one node.
			return (Attribute) AssignableKW0Helper.getModelObject((AssignableKW0) astAttr, info, visitor);
		} else if (astAttr instanceof AssignableKW1) {
			return (Attribute) AssignableKW1Helper.getModelObject((AssignableKW1) astAttr, info, visitor);
		} else if (astAttr instanceof NonAssignableKW0) {
			// NonAssignableKW0 is only reached after both AssignableKW tests have failed. Since
			// the classes are distinct, that order does not affect which helper a NonAssignableKW
			// node reaches.
			return (Attribute) NonAssignableKW0Helper.getModelObject((NonAssignableKW0) astAttr, info, visitor);
		} else if (astAttr instanceof NonAssignableKW1) {
			return (Attribute) NonAssignableKW1Helper.getModelObject((NonAssignableKW1) astAttr, info, visitor);
		} else if (astAttr instanceof ParameterKW0) {
			// Parameter keyword nodes come as a 0/1 pair, like the other keyword nodes, and go to
			// the helper with the matching suffix. The visitor forwarded here is the same object
			// passed in by the caller.
			return (Attribute) ParameterKW0Helper.getModelObject((ParameterKW0) astAttr, info, visitor);
		} else if (astAttr instanceof ParameterKW1) {
			return (Attribute) ParameterKW1Helper.getModelObject((ParameterKW1) astAttr, info, visitor);
		} else if (astAttr instanceof InitacrossAttr) {
			// InitacrossAttr is tested before the InitialAttr group. They are different classes,
			// so this order matters only if one of them is a subtype of the other.
			return (Attribute) InitacrossAttrHelper.getModelObject((InitacrossAttr) astAttr, info, visitor);
		} else if (astAttr instanceof InitialAttr0) {
			// InitialAttr0 through InitialAttr3 each get their own helper. This factory does not
			// look inside the node, so any handling of the listed initial values belongs to the
			// chosen helper.
			return (Attribute) InitialAttr0Helper.getModelObject((InitialAttr0) astAttr, info, visitor);
		} else if (astAttr instanceof InitialAttr1) {
			return (Attribute) InitialAttr1Helper.getModelObject((InitialAttr1) astAttr, info, visitor);
		} else if (astAttr instanceof InitialAttr2) {
			return (Attribute) InitialAttr2Helper.getModelObject((InitialAttr2) astAttr, info, visitor);
		} else if (astAttr instanceof InitialAttr3) {
			return (Attribute) InitialAttr3Helper.getModelObject((InitialAttr3) astAttr, info, visitor);
		} else if (astAttr instanceof ConnectedKW0) {
			// Connected and NonConnected keyword nodes follow the same four-branch pattern as the
			// Assignable group. Each node is still translated on its own, with no check against a
			// conflicting keyword.
			return (Attribute) ConnectedKW0Helper.getModelObject((ConnectedKW0) astAttr, info, visitor);
		} else if (astAttr instanceof ConnectedKW1) {
			return (Attribute) ConnectedKW1Helper.getModelObject((ConnectedKW1) astAttr, info, visitor);
		} else if (astAttr instanceof NonConnectedKW0) {
			return (Attribute) NonConnectedKW0Helper.getModelObject((NonConnectedKW0) astAttr, info, visitor);
		} else if (astAttr instanceof NonConnectedKW1) {
			return (Attribute) NonConnectedKW1Helper.getModelObject((NonConnectedKW1) astAttr, info, visitor);
		} else if (astAttr instanceof DefinedPosition0) {
			// DefinedPosition0 through DefinedPosition4 follow in order. Each is forwarded with
			// the same info and visitor objects the caller supplied, so all five helpers work
			// against one shared translation context.
			return (Attribute) DefinedPosition0Helper.getModelObject((DefinedPosition0) astAttr, info, visitor);
		} else if (astAttr instanceof DefinedPosition1) {
			return (Attribute) DefinedPosition1Helper.getModelObject((DefinedPosition1) astAttr, info, visitor);
		} else if (astAttr instanceof DefinedPosition2) {
			return (Attribute) DefinedPosition2Helper.getModelObject((DefinedPosition2) astAttr, info, visitor);
		} else if (astAttr instanceof DefinedPosition3) {
			return (Attribute) DefinedPosition3Helper.getModelObject((DefinedPosition3) astAttr, info, visitor);
		} else if (astAttr instanceof DefinedPosition4) {
			return (Attribute) DefinedPosition4Helper.getModelObject((DefinedPosition4) astAttr, info, visitor);
		} else if (astAttr instanceof UnalignedKW0) {
			// UnalignedKW0 and UnalignedKW1 are tested long after AlignmentAttributes. An
			// unaligned keyword node is therefore never handled by the alignment helper unless its
			// class also passes that earlier test.
			return (Attribute) UnalignedKW0Helper.getModelObject((UnalignedKW0) astAttr, info, visitor);
		} else if (astAttr instanceof UnalignedKW1) {
			return (Attribute) UnalignedKW1Helper.getModelObject((UnalignedKW1) astAttr, info, visitor);
		} else if (astAttr instanceof GenericAttribute0) {
			// GenericAttribute0 to GenericAttribute2 use the same one-type, one-helper routing.
			// Each helper's result is cast to Attribute before being returned, so each must yield
			// an Attribute or null.
			return (Attribute) GenericAttribute0Helper.getModelObject((GenericAttribute0) astAttr, info, visitor);
		} else if (astAttr instanceof GenericAttribute1) {
			return (Attribute) GenericAttribute1Helper.getModelObject((GenericAttribute1) astAttr, info, visitor);
		} else if (astAttr instanceof GenericAttribute2) {
			return (Attribute) GenericAttribute2Helper.getModelObject((GenericAttribute2) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes0) {
			// StorageAttributes0 through StorageAttributes6 are dispatched one per branch. Each
			// branch returns at once, so the storage helpers are never chained, and exactly one of
			// them decides the result for a storage node.
			return (Attribute) StorageAttributes0Helper.getModelObject((StorageAttributes0) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes1) {
			return (Attribute) StorageAttributes1Helper.getModelObject((StorageAttributes1) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes2) {
			return (Attribute) StorageAttributes2Helper.getModelObject((StorageAttributes2) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes3) {
			return (Attribute) StorageAttributes3Helper.getModelObject((StorageAttributes3) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes4) {
			return (Attribute) StorageAttributes4Helper.getModelObject((StorageAttributes4) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes5) {
			return (Attribute) StorageAttributes5Helper.getModelObject((StorageAttributes5) astAttr, info, visitor);
		} else if (astAttr instanceof StorageAttributes6) {
			return (Attribute) StorageAttributes6Helper.getModelObject((StorageAttributes6) astAttr, info, visitor);
		} else if (astAttr instanceof Reserved0) {
			// Reserved0 and Reserved1 are ordinary branches. Their helpers get the same three
			// arguments as every other helper, and this method does nothing special with the
			// result.
			return (Attribute) Reserved0Helper.getModelObject((Reserved0) astAttr, info, visitor);
		} else if (astAttr instanceof Reserved1) {
			return (Attribute) Reserved1Helper.getModelObject((Reserved1) astAttr, info, visitor);
		} else if (astAttr instanceof Sign0) {
			// Sign0 and Sign1 nodes each reach their own helper. No sign value is computed or
			// checked in this factory.
			return (Attribute) Sign0Helper.getModelObject((Sign0) astAttr, info, visitor);
		} else if (astAttr instanceof Sign1) {
			return (Attribute) Sign1Helper.getModelObject((Sign1) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData0) {
			// ProgramControlData0 through ProgramControlData6 form the next numbered run. As
			// elsewhere, a node of one index never reaches the helper of another, because each
			// test names one exact type.
			return (Attribute) ProgramControlData0Helper.getModelObject((ProgramControlData0) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData1) {
			return (Attribute) ProgramControlData1Helper.getModelObject((ProgramControlData1) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData2) {
			return (Attribute) ProgramControlData2Helper.getModelObject((ProgramControlData2) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData3) {
			return (Attribute) ProgramControlData3Helper.getModelObject((ProgramControlData3) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData4) {
			return (Attribute) ProgramControlData4Helper.getModelObject((ProgramControlData4) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData5) {
			return (Attribute) ProgramControlData5Helper.getModelObject((ProgramControlData5) astAttr, info, visitor);
		} else if (astAttr instanceof ProgramControlData6) {
			return (Attribute) ProgramControlData6Helper.getModelObject((ProgramControlData6) astAttr, info, visitor);
		} else if (astAttr instanceof Pointer) {
			// Pointer is a single type with no numbered sibling, so one branch covers it; Handle
			// below is handled the same way.
			return (Attribute) PointerHelper.getModelObject((Pointer) astAttr, info, visitor);
		} else if (astAttr instanceof StructureKW0) {
			// Structure keyword nodes form a 0/1 pair routed to the matching helpers. Child
			// members of a structure are not visited here, so any descent into them is left to the
			// helper or the caller.
			return (Attribute) StructureKW0Helper.getModelObject((StructureKW0) astAttr, info, visitor);
		} else if (astAttr instanceof StructureKW1) {
			return (Attribute) StructureKW1Helper.getModelObject((StructureKW1) astAttr, info, visitor);
		} else if (astAttr instanceof Area0) {
			// Area0 through Area3 each have a dedicated helper. Placing them after Pointer and the
			// structure keywords has no effect on results, since all these classes are distinct.
			return (Attribute) Area0Helper.getModelObject((Area0) astAttr, info, visitor);
		} else if (astAttr instanceof Area1) {
			return (Attribute) Area1Helper.getModelObject((Area1) astAttr, info, visitor);
		} else if (astAttr instanceof Area2) {
			return (Attribute) Area2Helper.getModelObject((Area2) astAttr, info, visitor);
		} else if (astAttr instanceof Area3) {
			return (Attribute) Area3Helper.getModelObject((Area3) astAttr, info, visitor);
		} else if (astAttr instanceof Entry0) {
			// Entry0 and Entry1 go to separate helpers. Anything nested inside an entry node is
			// not translated by this method, which only dispatches the node it is given.
			return (Attribute) Entry0Helper.getModelObject((Entry0) astAttr, info, visitor);
		} else if (astAttr instanceof Entry1) {
			return (Attribute) Entry1Helper.getModelObject((Entry1) astAttr, info, visitor);
		} else if (astAttr instanceof Handle) {
			// Handle is the second single-type branch of this kind, after Pointer. Its helper
			// receives the node already cast to Handle.
			return (Attribute) HandleHelper.getModelObject((Handle) astAttr, info, visitor);
		} else if (astAttr instanceof LabelAttr0) {
			// LabelAttr0 through LabelAttr2 are checked in order. Each returns immediately when
			// matched, so LabelAttr2 nodes pay for the two earlier label tests and every test
			// before them.
			return (Attribute) LabelAttr0Helper.getModelObject((LabelAttr0) astAttr, info, visitor);
		} else if (astAttr instanceof LabelAttr1) {
			return (Attribute) LabelAttr1Helper.getModelObject((LabelAttr1) astAttr, info, visitor);
		} else if (astAttr instanceof LabelAttr2) {
			return (Attribute) LabelAttr2Helper.getModelObject((LabelAttr2) astAttr, info, visitor);
		} else if (astAttr instanceof Offset0) {
			// Offset0 and Offset1 follow the same numbered pattern. The trailing whitespace after
			// this return has no effect on behaviour.
			return (Attribute) Offset0Helper.getModelObject((Offset0) astAttr, info, visitor);
		} else if (astAttr instanceof Offset1) {
			return (Attribute) Offset1Helper.getModelObject((Offset1) astAttr, info, visitor);			
		} else if (astAttr instanceof Type0) {
			// Type0 and Type1 nodes each get their own helper. The result is cast to Attribute
			// like every other branch, so a helper returning a different model type would fail at
			// this cast.
			return (Attribute) Type0Helper.getModelObject((Type0) astAttr, info, visitor);		
		} else if (astAttr instanceof Type1) {
			return (Attribute) Type1Helper.getModelObject((Type1) astAttr, info, visitor);
		} else if (astAttr instanceof Ordinal0) {
			// Ordinal0 and Ordinal1 are a two-branch pair. Like all pairs in this chain, their
			// relative order matters only if one class extends the other.
			return (Attribute) Ordinal0Helper.getModelObject((Ordinal0) astAttr, info, visitor);
		} else if (astAttr instanceof Ordinal1) {
			return (Attribute) Ordinal1Helper.getModelObject((Ordinal1) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData0) {
			// CodedArithmeticData0 through CodedArithmeticData8 are the longest numbered run after
			// NonDataAttributes. Each index is matched to the helper with the same index, and no
			// arithmetic attributes are combined here.
			return (Attribute) CodedArithmeticData0Helper.getModelObject((CodedArithmeticData0) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData1) {
			return (Attribute) CodedArithmeticData1Helper.getModelObject((CodedArithmeticData1) astAttr, info, visitor);		
		} else if (astAttr instanceof CodedArithmeticData2) {
			return (Attribute) CodedArithmeticData2Helper.getModelObject((CodedArithmeticData2) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData3) {
			return (Attribute) CodedArithmeticData3Helper.getModelObject((CodedArithmeticData3) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData4) {
			return (Attribute) CodedArithmeticData4Helper.getModelObject((CodedArithmeticData4) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData5) {
			return (Attribute) CodedArithmeticData5Helper.getModelObject((CodedArithmeticData5) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData6) {
			return (Attribute) CodedArithmeticData6Helper.getModelObject((CodedArithmeticData6) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData7) {
			return (Attribute) CodedArithmeticData7Helper.getModelObject((CodedArithmeticData7) astAttr, info, visitor);
		} else if (astAttr instanceof CodedArithmeticData8) {
			return (Attribute) CodedArithmeticData8Helper.getModelObject((CodedArithmeticData8) astAttr, info, visitor);
		} else if (astAttr instanceof BinaryKW0) {
			// BinaryKW and DecimalKW nodes, and then ComplexKW nodes, each come as a 0/1 pair. A
			// node of one base keyword never reaches the helper of another, because every test
			// names one exact class.
			return (Attribute) BinaryKW0Helper.getModelObject((BinaryKW0) astAttr, info, visitor);
		} else if (astAttr instanceof BinaryKW1) {
			return (Attribute) BinaryKW1Helper.getModelObject((BinaryKW1) astAttr, info, visitor);
		} else if (astAttr instanceof DecimalKW0) {
			return (Attribute) DecimalKW0Helper.getModelObject((DecimalKW0) astAttr, info, visitor);
		} else if (astAttr instanceof DecimalKW1) {
			return (Attribute) DecimalKW1Helper.getModelObject((DecimalKW1) astAttr, info, visitor);
		} else if (astAttr instanceof ComplexKW0) {
			// ComplexKW0 and ComplexKW1 close the arithmetic keyword section. A declaration
			// holding several of these keywords produces separate calls, one per node, each with
			// its own result.
			return (Attribute) ComplexKW0Helper.getModelObject((ComplexKW0) astAttr, info, visitor);
		} else if (astAttr instanceof ComplexKW1) {
			return (Attribute) ComplexKW1Helper.getModelObject((ComplexKW1) astAttr, info, visitor);
		} else if (astAttr instanceof NonvaryingKW0) {
			// Nonvarying, Varying and Varyingz keyword nodes follow as three 0/1 pairs. Varying4KW
			// nodes are tested much later, after LocatesAttribute.
			return (Attribute) NonvaryingKW0Helper.getModelObject((NonvaryingKW0) astAttr, info, visitor);
		} else if (astAttr instanceof NonvaryingKW1) {
			return (Attribute) NonvaryingKW1Helper.getModelObject((NonvaryingKW1) astAttr, info, visitor);
		} else if (astAttr instanceof VaryingKW0) {
			return (Attribute) VaryingKW0Helper.getModelObject((VaryingKW0) astAttr, info, visitor);
		} else if (astAttr instanceof VaryingKW1) {
			return (Attribute) VaryingKW1Helper.getModelObject((VaryingKW1) astAttr, info, visitor);
		} else if (astAttr instanceof VaryingzKW0) {
			// VaryingzKW nodes get their own helpers, separate from VaryingKW. Any difference
			// between the two kinds of node is handled in those helpers, not here.
			return (Attribute) VaryingzKW0Helper.getModelObject((VaryingzKW0) astAttr, info, visitor);
		} else if (astAttr instanceof VaryingzKW1) {
			return (Attribute) VaryingzKW1Helper.getModelObject((VaryingzKW1) astAttr, info, visitor);
		} else if (astAttr instanceof PrecisionSpecification0) {
			// PrecisionSpecification0 and PrecisionSpecification1 nodes reach helpers with the
			// matching suffix. Any precision numbers in the node are read only by the helper,
			// never by this factory.
			return (Attribute) PrecisionSpecification0Helper.getModelObject((PrecisionSpecification0) astAttr, info, visitor);
		} else if (astAttr instanceof PrecisionSpecification1) {
			return (Attribute) PrecisionSpecification1Helper.getModelObject((PrecisionSpecification1) astAttr, info, visitor);
		} else if (astAttr instanceof SuppressAttribute) {
			// SuppressAttribute is a single-type branch. Like every helper call, it receives the
			// caller's info and visitor unchanged.
			return (Attribute) SuppressAttributeHelper.getModelObject((SuppressAttribute) astAttr, info, visitor);
		} else if (astAttr instanceof DefaultValueAttr) {
			// DefaultValueAttr is tested after the InitialAttr group and the other value-related
			// branches. Since the types are distinct, this placement does not change which helper
			// handles it.
			return (Attribute) DefaultValueAttrHelper.getModelObject((DefaultValueAttr) astAttr, info, visitor);
		} else if (astAttr instanceof MacroIdentifiers) {
			// MacroIdentifiers is the only branch whose helper name does not follow the node type
			// name. It goes to MacroReferenceAttributeHelper, so search for that name when tracing
			// how these nodes are translated.
			return (Attribute) MacroReferenceAttributeHelper.getModelObject((MacroIdentifiers) astAttr, info, visitor);
		} else if (astAttr instanceof LocatesAttribute) {
			// LocatesAttribute is another single-type branch. Its result follows the same rule as
			// the rest: returned as an Attribute, with no check for null.
			return (Attribute) LocatesAttributeHelper.getModelObject((LocatesAttribute) astAttr, info, visitor);
		} else if (astAttr instanceof Varying4KW0) {
			// Varying4 keyword nodes are tested here rather than next to the VaryingKW and
			// VaryingzKW pairs. All of these are distinct classes, so this position does not
			// change which helper they reach; it only adds earlier tests before the match.
			return (Attribute) Varying4KW0Helper.getModelObject((Varying4KW0) astAttr, info, visitor);
		} else if (astAttr instanceof Varying4KW1) {
			return (Attribute) Varying4KW1Helper.getModelObject((Varying4KW1) astAttr, info, visitor);			
		} else if (astAttr instanceof JSONAttribute0) {
			// JSONAttribute0 through JSONAttribute3 each map to the helper with the same suffix,
			// in the same way as the XMLAttribute run at the end of the chain.
			return (Attribute) JSONAttribute0Helper.getModelObject((JSONAttribute0) astAttr, info, visitor);
		} else if (astAttr instanceof JSONAttribute1) {
			return (Attribute) JSONAttribute1Helper.getModelObject((JSONAttribute1) astAttr, info, visitor);
		} else if (astAttr instanceof JSONAttribute2) {
			return (Attribute) JSONAttribute2Helper.getModelObject((JSONAttribute2) astAttr, info, visitor);
		} else if (astAttr instanceof JSONAttribute3) {
			return (Attribute) JSONAttribute3Helper.getModelObject((JSONAttribute3) astAttr, info, visitor);
		} else if (astAttr instanceof ForceAttribute) {
			// ForceAttribute and IndforAttribute are separate single-type branches. Neither
			// depends on the JSON branches just above, and each returns its own helper's result
			// directly.
			return (Attribute) ForceAttributeHelper.getModelObject((ForceAttribute) astAttr, info, visitor);
		} else if (astAttr instanceof IndforAttribute) {
			return (Attribute) IndforAttributeHelper.getModelObject((IndforAttribute) astAttr, info, visitor);
		} else if (astAttr instanceof ValueList) {
			// ValueList, ValueRange and ValueListFrom each go to a dedicated helper. A node
			// reaching these tests has already failed the ValueAttr check near the top of the
			// chain.
			return (Attribute) ValueListHelper.getModelObject((ValueList) astAttr, info, visitor);
		} else if (astAttr instanceof ValueRange) {
			return (Attribute) ValueRangeHelper.getModelObject((ValueRange) astAttr, info, visitor);
		} else if (astAttr instanceof ValueListFrom) {
			return (Attribute) ValueListFromHelper.getModelObject((ValueListFrom) astAttr, info, visitor);
		} else if (astAttr instanceof XMLAttribute0) {
			// XMLAttribute0 to XMLAttribute3 are the last tested types, so their nodes fail every
			// earlier instanceof check before matching. The chain is a linear scan with no lookup
			// table, and the cost of a match grows with its position.
			return (Attribute) XMLAttribute0Helper.getModelObject((XMLAttribute0) astAttr, info, visitor);
		} else if (astAttr instanceof XMLAttribute1) {
			return (Attribute) XMLAttribute1Helper.getModelObject((XMLAttribute1) astAttr, info, visitor);
		} else if (astAttr instanceof XMLAttribute2) {
			return (Attribute) XMLAttribute2Helper.getModelObject((XMLAttribute2) astAttr, info, visitor);
		} else if (astAttr instanceof XMLAttribute3) {
			return (Attribute) XMLAttribute3Helper.getModelObject((XMLAttribute3) astAttr, info, visitor);
		}
		
		// Reached for a null astAttr or for any class that none of the tests above matched. No
		// exception is thrown and nothing is recorded here, so what becomes of such a node depends
		// entirely on how the caller handles a null result.
		return null;
	}
	
}
