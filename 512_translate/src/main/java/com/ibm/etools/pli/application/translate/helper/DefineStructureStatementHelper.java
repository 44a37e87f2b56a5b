/*
 * Translates a parsed structure-definition statement into a model DefineStructureStatement that
 * holds a flat list of StructureParts. getModelObject builds the first part from the statement's
 * level, name and optional single attribute, and works out that part's source span by hand. It
 * then appends one part per minor structure, each built by getStructurePart. Levels,
 * non-expression bounds and file attributes are translated by sending the child node to the
 * visitor and then reading the result back from info's model mapping, so each visit must record
 * its node there before the lookup. Names, attributes and minor parts created here are put into
 * the same mapping.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructurePart;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AlignmentAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefineStructureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributeOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMinorStructureAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMinorStructureName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMinorStructures;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Level;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructureAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructures0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructures1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructuresList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructuresOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalBoundsRepeatable;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

/**
 * Visit helper for node {@link DefineStructureStatement}.
 */
public class DefineStructureStatementHelper implements VisitHelper<DefineStructureStatement>
{

    /**
     * Returns the statement with the first part at index 0, followed by one part per minor
     * structure in source order. The statement's own location is set last, from the whole node.
     */
    public static PLINode getModelObject(DefineStructureStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        com.ibm.etools.pli.application.model.pli.DefineStructureStatement statement = PLIFactory.eINSTANCE.createDefineStructureStatement();

        StructurePart part = PLIFactory.eINSTANCE.createStructurePart();

        Level astLevel = node.getLevel();
        // The visit must come before the lookup, because the lookup only finds the Level the
        // visitor stored in the mapping. If that entry is absent or is not a model Level,
        // Assert.isTrue throws an AssertionFailedException.
        astLevel.accept(visitor);
        PLINode modelNode = info.getModelMapping().get(astLevel);
        Assert.isTrue(modelNode instanceof com.ibm.etools.pli.application.model.pli.Level);
        modelNode.setParent(part);
        part.setLevel((com.ibm.etools.pli.application.model.pli.Level)modelNode);

        IIdentifiers astName = node.getIdentifiers();
        PLIName name = PLIFactory.eINSTANCE.createPLIName();
        // The name text is the identifiers node's toString form. It is not rebuilt from individual
        // tokens.
        name.setName(astName.toString());
        TranslateUtils.setLocationAttributes((ASTNode)astName, name);
        // Registering the name lets later lookups of this identifiers node resolve to this
        // PLIName.
        info.getModelMapping().put((ASTNode)astName, name);
        name.setParent(part);
        part.setStructurePartItem(name);

        IAttributeOptional attrOpt = node.getAttributeOptional();
        // At most one attribute is attached to the first part. When it is absent, the part's span
        // ends at the name instead (see below).
        if (attrOpt != null)
        {
            Attribute attr = PLIFactory.eINSTANCE.createAttribute();
            // The instanceof checks run in this order, and the first match wins. Both
            // AttributeOptional0 and AttributeOptional1 give UNION.
            if (attrOpt instanceof AttributeOptional0)
            {
                attr.setType(AttributeType.UNION);
            }
            else if (attrOpt instanceof AlignmentAttributes)
            {
                attr.setType(AttributeType.ALIGNED);
            }
            else if (attrOpt instanceof AttributeOptional1)
            {
                attr.setType(AttributeType.UNION);
            }
            else if (attrOpt instanceof AttributeOptional2)
            {
                attr.setType(AttributeType.NULLINIT);
            }
            else
            {
                // assume UNALIGNED
                attr.setType(AttributeType.UNALIGNED);
            }
            TranslateUtils.setLocationAttributes((ASTNode)attrOpt, attr);
            info.getModelMapping().put((ASTNode)attrOpt, attr);
            attr.setParent(part);
            part.getAttributes().add(attr);
        }

        // The first part's span runs from the level's first token to the attribute's last token,
        // or to the name's last token when there is no attribute. This keeps the span clear of the
        // minor structures that follow. For example, with no attribute, the end line and column
        // come from where the name token ends.
        IToken leftToken = astLevel.getLeftIToken();
        IToken rightToken = attrOpt == null ? astName.getRightIToken() : attrOpt.getRightIToken();
        part.setBeginFile(leftToken.getILexStream().getFileName());
        part.setBeginLine(leftToken.getLine());
        part.setBeginColumn(leftToken.getColumn());
        part.setEndFile(rightToken.getILexStream().getFileName());
        // getEndLine and getEndColumn mark where the last token finishes, not where it starts.
        part.setEndLine(rightToken.getEndLine());
        part.setEndColumn(rightToken.getEndColumn());

        // The first part is added before the loop, so it always comes before any minor part.
        part.setParent(statement);
        statement.getStructureParts().add(part);

        MinorStructuresOptional minors= node.getMinorStructuresOptional();
        // Without minor structures, the statement holds exactly one part.
        if(minors != null)
        {
        	MinorStructuresList list=minors.getMinorStructuresRepeatable();
        	for(int i=0;i<list.size();i++)
        	{
        		IMinorStructures minor=list.getMinorStructuresAt(i);
        		StructurePart minorPart = getStructurePart(minor, info, visitor);
        		// Minor parts are parented to the statement, not to the first part. All parts are
        		// therefore siblings, and nesting is not expressed through parent links here.
        		minorPart.setParent(statement);
                statement.getStructureParts().add(minorPart);
        	}
        }
        TranslateUtils.setLocationAttributes(node, statement);
        return statement;
    }

    /**
     * Precondition: minor must be a MinorStructures0 or a MinorStructures1. Any other
     * implementation is cast to MinorStructures1 at the level lookup and throws
     * ClassCastException. Returns a part with level, name, any bounds and attributes, its
     * location, and a mapping entry for the minor node.
     */
    private static StructurePart getStructurePart(IMinorStructures minor, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        StructurePart part = PLIFactory.eINSTANCE.createStructurePart();
        Level astLevel = minor instanceof MinorStructures0?
        			((MinorStructures0)minor).getLevel():((MinorStructures1)minor).getLevel();
        // This uses the same visit-then-lookup rule as the first part. The assertion fails unless
        // the visitor stored a model Level for this node.
        astLevel.accept(visitor);
        PLINode modelNode = info.getModelMapping().get(astLevel);
        Assert.isTrue(modelNode instanceof com.ibm.etools.pli.application.model.pli.Level);
        modelNode.setParent(part);
        part.setLevel((com.ibm.etools.pli.application.model.pli.Level)modelNode);


        IMinorStructureName astName = minor instanceof MinorStructures0?
        			((MinorStructures0)minor).getMinorStructureName():
        				((MinorStructures1)minor).getMinorStructureName();
        PLIName name = PLIFactory.eINSTANCE.createPLIName();
        name.setName(astName.toString());
        TranslateUtils.setLocationAttributes((ASTNode)astName, name);
        info.getModelMapping().put((ASTNode)astName, name);
        name.setParent(part);
        part.setStructurePartItem(name);

        OptionalBoundsRepeatable optionalBounds = minor instanceof MinorStructures0?
        		((MinorStructures0)minor).getOptionalBoundsRepeatable():
        			minor instanceof MinorStructures1?
        				((MinorStructures1)minor).getOptionalBoundsRepeatable():null;
        // Each bounds entry becomes one Bounds on the part, in source order.
        if(optionalBounds!=null)
        {
        	 BoundsList boundsList = optionalBounds.getBoundsRepeatable();
        	 for (int i = 0; i < boundsList.size(); i++)
        	 {
        		 IBounds astBounds = boundsList.getBoundsAt(i);
        		 Bounds bounds=null;
        		 // A bare expression is treated as an upper bound only: the Bounds gets an upper
        		 // Bound and no lower bound. Both the Bound and the Bounds take the expression
        		 // node's location.
        		 if(astBounds instanceof IExpression)
        		 {
        			 bounds = PLIFactory.eINSTANCE.createBounds();
        	            Bound upper = PLIFactory.eINSTANCE.createBound();
        	            Expression exp = TranslateUtils.transformExpression((IExpression)astBounds, info, visitor);
        	            Assert.isNotNull(exp);
        	            exp.setParent(upper);
        	            upper.setExpression(exp);
        	            TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
        	            upper.setParent(bounds);
        	            bounds.setUpperBound(upper);
        	            TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
        		 }
        		 else
        		 {
					// Any other bounds form is translated by the visitor. The mapping must then
					// hold a model Bounds for it, or the assertion fails.
					astBounds.accept(visitor);
					modelNode = info.getModelMapping().get(astBounds);
					Assert.isTrue(modelNode instanceof Bounds);
					bounds=(Bounds)modelNode;
        		 }
        		 bounds.setParent(part);
                 part.getBounds().add(bounds);
        	 }
        }
        // Only MinorStructures1 carries attributes, so a MinorStructures0 part ends up with none.
        if(minor instanceof MinorStructures1)
        {
        	 MinorStructureAttributesList list = ((MinorStructures1)minor).getMinorStructureAttributesRepeatable();
             for (int i = 0; i < list.size(); i++)
             {
                IMinorStructureAttributes astAttr = list.getMinorStructureAttributesAt(i);
                // A file-declaration attribute list is expanded into one Attribute per entry, each
                // taken from the mapping after its visit. Every other entry is cast to IAttributes
                // and converted by transformAttribute into a single Attribute.
                if(astAttr instanceof FileDeclAttributeList)
                {
                	FileDeclAttributeList fdaList=(FileDeclAttributeList)astAttr;
                	for (int j = 0; j < fdaList.size(); j++)
                	{
                		IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(j);
                		fda.accept(visitor);
                        PLINode attr = info.getModelMapping().get(fda);
                        Assert.isTrue(attr instanceof Attribute);
                        attr.setParent(part);
                        part.getAttributes().add((Attribute)attr);
                	}
                }
                else
                {
                	Attribute attribute = TranslateUtils.transformAttribute((IAttributes)astAttr, info, visitor);
                    Assert.isNotNull(attribute);
                    attribute.setParent(part);
                    part.getAttributes().add(attribute);
                }
             }
        }
        // Unlike the first part, a minor part's location covers its whole node. It is then mapped
        // so that later lookups of the minor node find this part.
        TranslateUtils.setLocationAttributes((ASTNode)minor, part);
        info.getModelMapping().put((ASTNode)minor, part);

        return part;
    }
}
