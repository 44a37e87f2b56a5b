package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.helper.MacroProcedureStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName15Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName16Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName17Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName18Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName19Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName20Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName21Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName22Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName23Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName24Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName25Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName26Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName27Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName28Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName29Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName2Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName30Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName31Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName32Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName33Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName34Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName35Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName36Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName37Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName38Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName39Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName3Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName4Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName5Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName6Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName7Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName8Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureOptionName9Helper;
import com.ibm.etools.pli.application.translate.helper.ProcedureStatement0Helper;
import com.ibm.etools.pli.application.translate.helper.ProcessDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData0Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData1Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData2Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData3Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData4Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData5Helper;
import com.ibm.etools.pli.application.translate.helper.ProgramControlData6Helper;
import com.ibm.etools.pli.application.translate.helper.PushDirectiveHelper;
import com.ibm.etools.pli.application.translate.helper.PutStatementHelper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions0Helper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions1Helper;
import com.ibm.etools.pli.application.translate.helper.ReadAttributeOptions2Helper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName15;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName16;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName17;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName18;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName19;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName24;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName25;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName26;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName27;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName28;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName29;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName30;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName31;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName32;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName33;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName34;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName35;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName36;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName37;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName38;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName39;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PushDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PutStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions2;

/**
 * Maps each parser AST node it visits to a PLINode model object. It hands the node to the helper
 * for its type and records the result in info's model mapping. Each overload is chosen by the
 * node's type, so an AST variant with no overload here gets only what AbstractVisitor itself does
 * with it. Such a variant never reaches a helper or the mapping.
 */
public class FlatVisitor extends AbstractVisitor {
/**
 * Nothing in this class assigns this field, yet every visit dereferences it. It has to be set
 * before the first visit, or each call ends in a NullPointerException. The same instance goes to
 * every helper, so all nodes visited in one traversal share one mapping.
 */
protected TranslationInformation info;

/**
 * Every overload below follows one pattern: build the model object first, then record it with the
 * AST node as key. Because put runs only after the helper returns, a helper that throws
 * PLITranslateException never leaves a partial entry behind. Any other exception is not caught
 * here and ends the traversal.
 */
public boolean visit(ProcedureOptionName15 n) {
	try {
		// The visitor passes itself so the helper can reach nested nodes on its own. Since this
		// method returns false, any descent into the node's children is left to the helper.
		PLINode eNode = ProcedureOptionName15Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	// Returning false stops the traversal from descending into the node's children. This holds
	// even when translation failed, so the children of an unmapped node are not visited by this
	// visitor either.
	return false;
}


public boolean visit(ProcedureOptionName16 n) {
	try {
		PLINode eNode = ProcedureOptionName16Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName17 n) {
	try {
		PLINode eNode = ProcedureOptionName17Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName18 n) {
	try {
		PLINode eNode = ProcedureOptionName18Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName19 n) {
	try {
		PLINode eNode = ProcedureOptionName19Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * The overloads are ordered by type name as text, so 2 follows 19 and 3 follows 29. Search by that
 * order, not by numeric order.
 */
public boolean visit(ProcedureOptionName2 n) {
	try {
		PLINode eNode = ProcedureOptionName2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName20 n) {
	try {
		PLINode eNode = ProcedureOptionName20Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName21 n) {
	try {
		PLINode eNode = ProcedureOptionName21Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName22 n) {
	try {
		PLINode eNode = ProcedureOptionName22Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName23 n) {
	try {
		PLINode eNode = ProcedureOptionName23Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName24 n) {
	try {
		PLINode eNode = ProcedureOptionName24Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName25 n) {
	try {
		PLINode eNode = ProcedureOptionName25Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName26 n) {
	try {
		PLINode eNode = ProcedureOptionName26Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName27 n) {
	try {
		PLINode eNode = ProcedureOptionName27Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName28 n) {
	try {
		PLINode eNode = ProcedureOptionName28Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName29 n) {
	try {
		PLINode eNode = ProcedureOptionName29Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName3 n) {
	try {
		PLINode eNode = ProcedureOptionName3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName30 n) {
	try {
		PLINode eNode = ProcedureOptionName30Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName31 n) {
	try {
		PLINode eNode = ProcedureOptionName31Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName32 n) {
	try {
		PLINode eNode = ProcedureOptionName32Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName33 n) {
	try {
		PLINode eNode = ProcedureOptionName33Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName34 n) {
	try {
		PLINode eNode = ProcedureOptionName34Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName35 n) {
	try {
		PLINode eNode = ProcedureOptionName35Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName36 n) {
	try {
		PLINode eNode = ProcedureOptionName36Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName37 n) {
	try {
		PLINode eNode = ProcedureOptionName37Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName38 n) {
	try {
		PLINode eNode = ProcedureOptionName38Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName39 n) {
	try {
		PLINode eNode = ProcedureOptionName39Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName4 n) {
	try {
		PLINode eNode = ProcedureOptionName4Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName5 n) {
	try {
		PLINode eNode = ProcedureOptionName5Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName6 n) {
	try {
		PLINode eNode = ProcedureOptionName6Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName7 n) {
	try {
		PLINode eNode = ProcedureOptionName7Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName8 n) {
	try {
		PLINode eNode = ProcedureOptionName8Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProcedureOptionName9 n) {
	try {
		PLINode eNode = ProcedureOptionName9Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * The helper here is named after this AST type, unlike the helper used for ProcedureStatement1
 * below.
 */
public boolean visit(ProcedureStatement0 n) {
	try {
		PLINode eNode = ProcedureStatement0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * This variant goes to MacroProcedureStatementHelper rather than to a helper named after
 * ProcedureStatement1. Renaming or splitting that helper changes how this variant is translated.
 */
public boolean visit(ProcedureStatement1 n) {
	try {
		PLINode eNode = MacroProcedureStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * All four ProcessDirective variants call the same ProcessDirectiveHelper.getModelObject, resolved
 * at compile time from each argument's type. A change there affects every one of them, and a new
 * ProcessDirective variant still needs its own overload in this class.
 */
public boolean visit(ProcessDirective0 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Shares ProcessDirectiveHelper with ProcessDirective0, so the notes there apply here too.
 */
public boolean visit(ProcessDirective1 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Shares ProcessDirectiveHelper with ProcessDirective0, so the notes there apply here too.
 */
public boolean visit(ProcessDirective2 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Shares ProcessDirectiveHelper with ProcessDirective0, so the notes there apply here too.
 */
public boolean visit(ProcessDirective3 n) {
	try {
		PLINode eNode = ProcessDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Unlike the ProcessDirective variants, each of the seven ProgramControlData variants has its own
 * numbered helper. A change in one of them does not carry over to the others.
 */
public boolean visit(ProgramControlData0 n) {
	try {
		PLINode eNode = ProgramControlData0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProgramControlData1 n) {
	try {
		PLINode eNode = ProgramControlData1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProgramControlData2 n) {
	try {
		PLINode eNode = ProgramControlData2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProgramControlData3 n) {
	try {
		PLINode eNode = ProgramControlData3Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProgramControlData4 n) {
	try {
		PLINode eNode = ProgramControlData4Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProgramControlData5 n) {
	try {
		PLINode eNode = ProgramControlData5Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ProgramControlData6 n) {
	try {
		PLINode eNode = ProgramControlData6Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(PushDirective n) {
	try {
		PLINode eNode = PushDirectiveHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(PutStatement n) {
	try {
		PLINode eNode = PutStatementHelper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


/**
 * Each of the three ReadAttributeOptions variants has its own numbered helper and its own entry in
 * the mapping.
 */
public boolean visit(ReadAttributeOptions0 n) {
	try {
		PLINode eNode = ReadAttributeOptions0Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ReadAttributeOptions1 n) {
	try {
		PLINode eNode = ReadAttributeOptions1Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


public boolean visit(ReadAttributeOptions2 n) {
	try {
		PLINode eNode = ReadAttributeOptions2Helper.getModelObject(n, info, this);
		info.getModelMapping().put(n,eNode);
	} catch (PLITranslateException e) {
		// node stays unmapped when translation fails
	}
	return false;
}


}
