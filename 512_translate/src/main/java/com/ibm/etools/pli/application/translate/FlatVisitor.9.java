package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.BoundsHelper;
import com.ibm.etools.pli.application.translate.helper.ForceAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.IndforAttributeHelper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.JSONAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.MacroWhenStatementHelper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes20Helper;
import com.ibm.etools.pli.application.translate.helper.NonDataAttributes21Helper;
import com.ibm.etools.pli.application.translate.helper.QualifyStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReinitStatementHelper;
import com.ibm.etools.pli.application.translate.helper.StopStatementHelper;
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
import com.ibm.etools.pli.application.translate.helper.Type0Helper;
import com.ibm.etools.pli.application.translate.helper.Type1Helper;
import com.ibm.etools.pli.application.translate.helper.UnalignedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.UnalignedKW1Helper;
import com.ibm.etools.pli.application.translate.helper.UnbufferedKW0Helper;
import com.ibm.etools.pli.application.translate.helper.UnbufferedKW1Helper;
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
import com.ibm.etools.pli.application.translate.helper.WaitStatementHelper;
import com.ibm.etools.pli.application.translate.helper.WhenStatementHelper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses0Helper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses1Helper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses2Helper;
import com.ibm.etools.pli.application.translate.helper.WriteClauses3Helper;
import com.ibm.etools.pli.application.translate.helper.WriteStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDefineAliasStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDefineOrdinalStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XDefineStructureStatementHelper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute0Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute1Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute2Helper;
import com.ibm.etools.pli.application.translate.helper.XMLAttribute3Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ForceAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IndforAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifyStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReinitStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StopStatement;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnbufferedKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnbufferedKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UpperBound;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.WaitStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineAliasStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineOrdinalStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineOrdinalStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineStructureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute3;

// Each visit method hands an AST node to its helper, records the resulting model
// object in the translation mapping, and suppresses further descent into the node.
public class FlatVisitor extends AbstractVisitor {

	/**
	 * Holds the model mapping and the macro statement set. It must be set before any visit runs,
	 * since every visit method dereferences it.
	 */
	protected TranslationInformation info;
	/**
	 * This class only reads this flag, in visit(WhenStatement). Whoever drives the traversal must
	 * keep it true while inside a macro procedure, or WHEN statements there are translated by the
	 * ordinary helper.
	 */
	protected boolean inMacroProcedure;

	@Override
	public boolean visit(StopStatement n) {

		// A PLITranslateException is absorbed here and in every visit method below. No mapping
		// entry is written for n, and traversal goes on with the next sibling, so one failing node
		// does not stop the rest of the file.
		try {
			PLINode eNode = StopStatementHelper.getModelObject(n, info, this);
			// The put runs only after the helper returned normally, so a node whose translation
			// threw never appears in the mapping.
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		// Returning false keeps the visitor from descending into n's children, here and in every
		// method below. Any child translation must come from the helper, which is passed this
		// visitor.
		return false;
	}

	/**
	 * Each numbered grammar variant has its own helper with the matching number, so adding a
	 * variant needs both a helper and a visit method here.
	 */
	@Override
	public boolean visit(StorageAttributes0 n) {
		try {
			PLINode eNode = StorageAttributes0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StorageAttributes1 n) {
		try {
			PLINode eNode = StorageAttributes1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StorageAttributes2 n) {
		try {
			PLINode eNode = StorageAttributes2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StorageAttributes3 n) {
		try {
			PLINode eNode = StorageAttributes3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StorageAttributes4 n) {
		try {
			PLINode eNode = StorageAttributes4Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StorageAttributes5 n) {
		try {
			PLINode eNode = StorageAttributes5Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StorageAttributes6 n) {
		try {
			PLINode eNode = StorageAttributes6Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StringAttribute0 n) {
		try {
			PLINode eNode = StringAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StringAttribute1 n) {
		try {
			PLINode eNode = StringAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StructureKW0 n) {
		try {
			PLINode eNode = StructureKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(StructureKW1 n) {
		try {
			PLINode eNode = StructureKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(Type0 n) {
		try {
			PLINode eNode = Type0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(Type1 n) {
		try {
			PLINode eNode = Type1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {
		}
		return false;
	}

	@Override
	public boolean visit(UnalignedKW0 n) {
		try {
			PLINode eNode = UnalignedKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(UnalignedKW1 n) {
		try {
			PLINode eNode = UnalignedKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(UnbufferedKW0 n) {
		try {
			PLINode eNode = UnbufferedKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(UnbufferedKW1 n) {
		try {
			PLINode eNode = UnbufferedKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(UpperBound n) {
		try {
			// UpperBound nodes are built by BoundsHelper; this helper's name does not follow the
			// node type.
			PLINode eNode = BoundsHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ValueAttr n) {
		try {
			PLINode eNode = ValueAttrHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(NonDataAttributes21 n) {
		try {
			PLINode eNode = NonDataAttributes21Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(VaryingKW0 n) {
		try {
			PLINode eNode = VaryingKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(VaryingKW1 n) {
		try {
			PLINode eNode = VaryingKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(VaryingzKW0 n) {
		try {
			PLINode eNode = VaryingzKW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(VaryingzKW1 n) {
		try {
			PLINode eNode = VaryingzKW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WaitStatement n) {
		try {
			PLINode eNode = WaitStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * The directive form of WHEN is handled separately from the statement form but maps to the
	 * same macro helper.
	 */
	@Override
	public boolean visit(WhenDirective n) {
		try {
			// A WhenDirective always goes to MacroWhenStatementHelper, with no check of the macro
			// statement set or of inMacroProcedure, unlike visit(WhenStatement) below.
			PLINode eNode = MacroWhenStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	/**
	 * This is the only visit method that chooses between two helpers for one node type.
	 */
	@Override
	public boolean visit(WhenStatement n) {
		try {
			// A WhenStatement goes to the macro helper when it is listed in the macro statement
			// set or when the visitor is inside a macro procedure; either condition alone is
			// enough. Only when both are false does the ordinary WHEN helper build it. Both paths
			// record the result under the same AST node key, so later lookups cannot tell from the
			// key which helper produced the entry.
			if (info.getMacroStatementSet().contains(n) || this.inMacroProcedure) {
				PLINode eNode = MacroWhenStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
			else {
				PLINode eNode = WhenStatementHelper.getModelObject(n, info, this);
				info.getModelMapping().put(n, eNode);
			}
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WriteClauses0 n) {
		try {
			PLINode eNode = WriteClauses0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WriteClauses1 n) {
		try {
			PLINode eNode = WriteClauses1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WriteClauses2 n) {
		try {
			PLINode eNode = WriteClauses2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WriteClauses3 n) {
		try {
			PLINode eNode = WriteClauses3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(WriteStatement n) {
		try {
			PLINode eNode = WriteStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ReinitStatement n) {
		try {
			PLINode eNode = ReinitStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(NonDataAttributes20 n) {
		try {
			PLINode eNode = NonDataAttributes20Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(Varying4KW0 n) {
		try {
			PLINode eNode = Varying4KW0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(Varying4KW1 n) {
		try {
			PLINode eNode = Varying4KW1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(JSONAttribute0 n) {
		try {
			PLINode eNode = JSONAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(JSONAttribute1 n) {
		try {
			PLINode eNode = JSONAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ForceAttribute n) {
		try {
			PLINode eNode = ForceAttributeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(IndforAttribute n) {
		try {
			PLINode eNode = IndforAttributeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ValueList n) {
		try {
			PLINode eNode = ValueListHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ValueRange n) {
		try {
			PLINode eNode = ValueRangeHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(ValueListFrom n) {
		try {
			PLINode eNode = ValueListFromHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(QualifyStatement n) {
		try {
			PLINode eNode = QualifyStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XDefineAliasStatement n) {
		try {
			PLINode eNode = XDefineAliasStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XDefineOrdinalStatement0 n) {
		try {
			// Both ordinal statement variants, 0 and 1, share XDefineOrdinalStatementHelper, so a
			// change to that helper affects both.
			PLINode eNode = XDefineOrdinalStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XDefineOrdinalStatement1 n) {
		try {
			// Same helper as the variant 0 method above; the two methods differ only in the node
			// type they accept.
			PLINode eNode = XDefineOrdinalStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XDefineStructureStatement n) {
		try {
			PLINode eNode = XDefineStructureStatementHelper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XMLAttribute0 n) {
		try {
			PLINode eNode = XMLAttribute0Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XMLAttribute1 n) {
		try {
			PLINode eNode = XMLAttribute1Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XMLAttribute2 n) {
		try {
			PLINode eNode = XMLAttribute2Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

	@Override
	public boolean visit(XMLAttribute3 n) {
		try {
			PLINode eNode = XMLAttribute3Helper.getModelObject(n, info, this);
			info.getModelMapping().put(n, eNode);
		} catch (PLITranslateException e) {

		}
		return false;
	}

}
