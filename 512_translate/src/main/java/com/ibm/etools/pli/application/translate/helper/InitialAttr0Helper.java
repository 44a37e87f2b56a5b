/*
 * Turns an INITIAL attribute parse node into an InitialValueAttribute typed INITIAL. Its items are
 * built one by one from the node's item list by TranslateUtils.getInitialItem and parented to the
 * attribute in source order.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ItemList;

import org.eclipse.core.runtime.Assert;

public class InitialAttr0Helper implements VisitHelper<InitialAttr0> {

	public static PLINode getModelObject(InitialAttr0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

		InitialValueAttribute initial = PLIFactory.eINSTANCE.createInitialValueAttribute();
		TranslateUtils.setLocationAttributes(node, initial);
		initial.setType(AttributeType.INITIAL);
		
		ItemList astList = node.getItemRepeatable();
		// An empty item list yields an attribute with no items. Unlike the INITACROSS form, there
		// is only one level of list to walk here.
		for (int i=0; i < astList.size(); i++) {
    		IItem astItem = astList.getItemAt(i);
 		InitialItem initItem = TranslateUtils.getInitialItem(astItem, info, visitor);
      	// Each translated item must be non-null; the assertion stops translation rather than
      	// adding a null entry.
      	Assert.isNotNull(initItem);
      	initItem.setParent(initial);
      	initial.getItems().add(initItem);
    	}
	return initial;
		
	}

}
