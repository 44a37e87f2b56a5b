/*
 * Keeps a block-open statement's list of in-scope local variables in step with the declarations of
 * a variable declaration statement, as an EMF adapter attached to that statement. notifyChanged
 * reacts only to changes of the Declarations feature: additions trigger a full rebuild from every
 * declaration statement in the block, and removals drop just the removed values. The notifier is
 * cast to VariableDeclarationStatement, so the adapter must only be attached to such objects.
 */
package com.ibm.etools.model.gplang.util;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

public class InScopeExpressionAdapter extends AdapterImpl
  { 
  	/**
  	 * The newValue argument is not read; the block's list is cleared and refilled from every
  	 * matching statement, so its order follows the block's statement order. Nothing happens when
  	 * the statement has no enclosing block open.
  	 */
  	private void handleExpressionAdded(Notification notification, Object newValue) {
    	// handle the addition of an expression to the list.
    	VariableDeclarationStatement vds = (VariableDeclarationStatement)notification.getNotifier();
    	BlockOpenStatement bo = vds.getBlockOpen();
    	if (bo != null) {
    		// rebuild the in-scope locals from all declaration statements in the block
    		bo.getInScopeLocalVariables().clear();
    		List /*<Statement>*/ statements = bo.getBlockContents();
    		Iterator statemIt = statements.iterator();
    		while (statemIt.hasNext()) {
    			Statement statement = (Statement)statemIt.next();
    			// The package is checked first because classifier ids are only unique within one
    			// package.
    			if (statement.eClass().getEPackage() == GplangPackage.eINSTANCE) {
    			   // 5 is the classifier id of VariableDeclarationStatement
    			   if (statement.eClass().getClassifierID() == 5) {
    			   	   VariableDeclarationStatement declStatement = (VariableDeclarationStatement)statement;
	    			   EList /*<VariableDeclarationExpression>*/ variables = declStatement.getDeclarations();
    	    	       bo.getInScopeLocalVariables().addAll(variables);
    			   }
    			}
    		}
    	}
    } 
    
  	/**
  	 * Only the given old value is removed, with no rebuild, so other entries keep their current
  	 * order.
  	 */
  	private void handleExpressionRemoved(Notification notification, Object oldValue) {
    	// handle the removal of an expression from the list.
    	VariableDeclarationStatement vds = (VariableDeclarationStatement)notification.getNotifier();
    	BlockOpenStatement bo = vds.getBlockOpen();
    	if (bo != null) {    	
    	    bo.getInScopeLocalVariables().remove(oldValue);
    	}
    }    
 
      /**
       * True when type is a Class this object is an instance of, for example
       * InScopeExpressionAdapter.class or AdapterImpl.class; any non-Class type gives false.
       */
      public boolean isAdapterForType(Object type)
      {
          return type instanceof Class<?> && ((Class<?>)type).isInstance(this);
      }

      public void notifyChanged(Notification notification)
      { 
           // Changes to any other feature, and event types other than the four below such as SET
           // or MOVE, fall through without effect.
           EStructuralFeature feature = (EStructuralFeature)notification.getFeature();      
           if (feature == GplangPackage.eINSTANCE.getVariableDeclarationStatement_Declarations()){
  				switch (notification.getEventType()) {
				case Notification.ADD: { 		    
    			     Object newValue = notification.getNewValue();
    			     handleExpressionAdded(notification, newValue);
    			     break;
				}
				
				case Notification.REMOVE: {
	    			 Object oldValue = notification.getOldValue();
	    			 handleExpressionRemoved(notification, oldValue);
	    			 break;
				}
				
				// Each new value causes a full rebuild, so adding three declarations rebuilds the
				// list three times, ending in the same result.
				case Notification.ADD_MANY: {		    
				     Object newValues = notification.getNewValue();
	    			 List newValueList = (List)newValues;
	    			 Iterator parms =  newValueList.iterator();
       			 	 while(parms.hasNext()) {
       			 	 	Object newValue = parms.next();
		    			handleExpressionAdded(notification, newValue);
       			 	 }
				     break;
				}
				
				// For REMOVE_MANY the old value is a list, and its elements are removed one by
				// one.
				case Notification.REMOVE_MANY: {
	    			 Object oldValues = notification.getOldValue();
	    			 List oldValueList = (List)oldValues;
	    			 Iterator parms =  oldValueList.iterator();
       			 	 while(parms.hasNext()) {
       			 	 	Object oldValue = parms.next();
		    			handleExpressionRemoved(notification, oldValue);
       			 	 }
				     break;
				}
				
				}
            }
           
       }         
   }
