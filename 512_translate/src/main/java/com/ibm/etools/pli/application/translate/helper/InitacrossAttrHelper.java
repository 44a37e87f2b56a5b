/*
 * Turns an INITACROSS attribute parse node into an InitialValueAttribute typed INITACROSS. The
 * node holds a list of item lists, and the nested loops flatten them into the attribute's single
 * items list in row order. Each item is made by TranslateUtils.getInitialItem and parented to the
 * attribute.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.InitialValueAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IItem;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitacrossAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ItemList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ItemRepeatableList;

import org.eclipse.core.runtime.Assert;

public class InitacrossAttrHelper implements VisitHelper<InitacrossAttr> {

	public static PLINode getModelObject(InitacrossAttr node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

		InitialValueAttribute initial = PLIFactory.eINSTANCE.createInitialValueAttribute();
		TranslateUtils.setLocationAttributes(node, initial);
		initial.setType(AttributeType.INITACROSS);
		
		ItemRepeatableList astList = node.getArrayRepeatable();
		// For example, two lists of three items give six items: the three from the first list,
		// then the three from the second. The grouping into lists is not kept, and empty lists add
		// nothing.
		for (int i=0; i < astList.size(); i++) {
    	ItemList astItemList = astList.getItemRepeatableAt(i);
    	for (int j=0; j < astItemList.size(); j++) {
    		IItem astItem = astItemList.getItemAt(j);
      	InitialItem initItem = TranslateUtils.getInitialItem(astItem, info, visitor);
      	// A null item from getInitialItem fails this assertion instead of being added.
      	Assert.isNotNull(initItem);
      	initItem.setParent(initial);
      	initial.getItems().add(initItem);
    	}
    }
		return initial;
		
	}
	
}
