package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureBlock;

import org.eclipse.core.runtime.Assert;

/**
 * Methods to create a <code>ProcedureBlock</code> object of the current <code>IAST</code>.
 *
 */
public class ProcedureBlockHelper implements VisitHelper<ProcedureBlock>
{
	/**
	 * Static helper only; the private constructor blocks instantiation.
	 */
	private ProcedureBlockHelper()
	{
	}


	/**
	 * Create the model object for the given IAST and related information.
	 * 
	 * @param node
	 *            IAST node whose model object was to be created
	 * @param info
	 *            data used to create the new object
	 * @param visitor
	 *            visitor used to translate the child nodes
	 * @return the model object <code>ProcedureBlock</code> represented by this node.
	 */
	public static PLINode getModelObject(ProcedureBlock node, TranslationInformation info, AbstractVisitor visitor)
	{	
		com.ibm.etools.pli.application.model.pli.ProcedureBlock procedureBlock = PLIFactory.eINSTANCE.createProcedureBlock();
		
		// The procedure statement must be visited first so its mapping entry exists. It has to map
		// to a model NodeReference, or Assert fails.
		node.getProcStmt().accept(visitor);
		PLINode modelObject = (PLINode) info.getModelMapping().get(node.getProcStmt()); 
		
		Assert.isTrue(modelObject instanceof NodeReference);
		// The parent of the procedure statement reference is set to the new block before it is
		// attached.
		modelObject.setParent(procedureBlock);
		procedureBlock.setProcedureStatement((NodeReference) modelObject);
		
		if (node.getContents() != null)
		{
			for (int i = 0; i < node.getContents().size(); ++i)
			{
				IStructureNode n = node.getContents().getStructureNodeAt(i);
				n.accept(visitor); 
				modelObject = (PLINode) info.getModelMapping().get(n); 
				// Contents whose mapping is null or not a StructureNode are skipped without an
				// error.
				if(modelObject instanceof StructureNode)
				{	
					StructureNode strucNode = (StructureNode) modelObject;
					modelObject.setParent(procedureBlock);
					procedureBlock.getContents().add(strucNode);
				}
			}
		}

		// A procedure block without an END statement is allowed and leaves the end statement
		// unset.
		if (node.getEndStmt() != null)
		{	
			node.getEndStmt().accept(visitor);
			modelObject = (PLINode) info.getModelMapping().get(node.getEndStmt());
			// When an END statement is present, it must map to a model NodeReference the same way
			// the procedure statement does.
			Assert.isTrue(modelObject instanceof NodeReference);
			modelObject.setParent(procedureBlock);
			procedureBlock.setEndStatement((NodeReference) modelObject);
		}
	
		TranslateUtils.setLocationAttributes(node, procedureBlock);
		return procedureBlock;
	}

}
