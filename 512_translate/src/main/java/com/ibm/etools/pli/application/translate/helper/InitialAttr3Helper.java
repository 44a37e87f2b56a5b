/*
 * Builds an InitialToAttribute of type INITIAL from an InitialAttr3 parse node. It first turns the
 * node's optional varying keyword and optional string-type keyword into child Attribute objects,
 * varying first, each with its location and a model-mapping entry. It then translates every item
 * of the node's item list into an InitialItem child. The attribute's own location is set only
 * after all children are attached.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.InitialToAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICharacterKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IInitToStringType;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IInitToVaryingType;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IItem;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INonvaryingKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IUcharKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IVaryingKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IVaryingType;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IVaryingzKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IWidecharKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitToVaryingType0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitToVaryingType1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ItemList;

import org.eclipse.core.runtime.Assert;

public class InitialAttr3Helper implements VisitHelper<InitialAttr3> {
	public static PLINode getModelObject(InitialAttr3 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		InitialToAttribute initial = PLIFactory.eINSTANCE.createInitialToAttribute();
		initial.setType(AttributeType.INITIAL);
		
		// Deal with Attributes
		IInitToVaryingType initToType = node.getInitToVaryingType();
		// The varying keyword is found in one of three ways. It is the init-to node itself when
		// that node is an IVaryingType, or it comes from getVaryingType on InitToVaryingType0 or
		// InitToVaryingType1. Any other shape gives null and no varying attribute.
		IVaryingType varyingType = (
				( initToType instanceof IVaryingType ) ? (IVaryingType)initToType :
					( initToType instanceof InitToVaryingType0 ) ? ((InitToVaryingType0)initToType).getVaryingType() :
						( initToType instanceof InitToVaryingType1 ) ? ((InitToVaryingType1)initToType).getVaryingType() : null
				);
		// A string type exists only inside the two InitToVaryingType wrappers. A bare IVaryingType
		// therefore yields a varying attribute and no string attribute.
		IInitToStringType stringType = ( 
				( initToType instanceof InitToVaryingType0 ) ? ((InitToVaryingType0)initToType).getInitToStringType() :
					( initToType instanceof InitToVaryingType1 ) ? ((InitToVaryingType1)initToType).getInitToStringType() : null
				);
		// VaryingType
		if (varyingType != null) {
			Attribute attr = PLIFactory.eINSTANCE.createAttribute();
			// The keyword's interface picks the attribute type: INonvaryingKW gives NONVARYING,
			// IVaryingKW gives VARYING and IVaryingzKW gives VARYINGZ.
			if (varyingType instanceof INonvaryingKW) {
				attr.setType(AttributeType.NONVARYING);
			} else if (varyingType instanceof IVaryingKW) {
				attr.setType(AttributeType.VARYING);
			} else if (varyingType instanceof IVaryingzKW) {
				attr.setType(AttributeType.VARYINGZ);
			}
			TranslateUtils.setLocationAttributes((ASTNode)varyingType, attr);
			// The keyword node is mapped to its Attribute here, because this Attribute is built
			// directly and not through the visitor.
			info.getModelMapping().put((ASTNode)varyingType, attr);
	
			attr.setParent(initial);
			initial.getAttributes().add(attr);
		}
		
		// StringType
		if (stringType != null) {
			Attribute attr = PLIFactory.eINSTANCE.createAttribute();
			// Same mapping scheme for the string keyword: ICharacterKW gives CHARACTER,
			// IWidecharKW gives WIDECHAR and IUcharKW gives UCHAR.
			if ( stringType instanceof ICharacterKW ) {
				attr.setType(AttributeType.CHARACTER);
			} else if ( stringType instanceof IWidecharKW ) {
				attr.setType(AttributeType.WIDECHAR);
			} else if ( stringType instanceof IUcharKW ) {
				attr.setType(AttributeType.UCHAR);
			}
			TranslateUtils.setLocationAttributes((ASTNode)stringType, attr);
			info.getModelMapping().put((ASTNode)stringType, attr);
	
			attr.setParent(initial);
			initial.getAttributes().add(attr);
		}
		
		// Now deal with initial items
		ItemList astList = node.getItemRepeatable();
		// Items are appended in source order. An empty item list leaves the attribute with only
		// its keyword attributes, if any.
		for (int i = 0; i < astList.size(); i++) {
			IItem astItem = astList.getItemAt(i);
			
			InitialItem initItem = TranslateUtils.getInitialItem(astItem, info, visitor);
			// Each item must translate to a non-null InitialItem. Otherwise Eclipse's Assert
			// throws AssertionFailedException.
			Assert.isNotNull(initItem);
			initItem.setParent(initial);
			initial.getItems().add(initItem);
		}
		TranslateUtils.setLocationAttributes(node, initial);

		return initial;
	}

}
