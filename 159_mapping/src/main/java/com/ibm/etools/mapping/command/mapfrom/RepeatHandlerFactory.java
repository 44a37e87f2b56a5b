package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

class RepeatHandlerFactory {

	/**
	 * Internal codes that pick the handler type. They never leave this class.
	 */
	private static final int TARGET_MSG = 0;
	private static final int TARGET_RDB = 1;
	private static final int TARGET_UNKNOWN = 2;
	
	/**
	 * Create a repeat handler that will be able to handle structure
	 * repeats between the given source and target.
	 * 
	 * @param editDomain	Edit domain that the commands will execute in.
	 * @param sourceMappable	Source mappable reference expression (or one of its
	 * 							children) that may be repeating.
	 * @param targetMappable	Target mappable that is being set by the source.
	 * 							The structure for this target may not exist yet
	 * 							so we should account for that happening.
	 * 
	 * @return Returns the source repeat handler created by this factory.
	 */
	static IRepeatHandler createRepeatHandler(EditDomain editDomain,
												   MappableReferenceExpression sourceMappable,
												   MappableReferenceExpression targetMappable) {
		// Only message sources get repeat handling. Every other source, or a null one, gets the
		// no-op handler.
		if ( isMessageSource(sourceMappable) ) {
			switch ( getTargetType(targetMappable) ) {
				case TARGET_MSG:
					// The message handler needs the target expression to find its repeating path
					// segments. The RDB handler does not take it.
					return new MsgToMsgRepeatHandler(editDomain,sourceMappable,targetMappable);
				case TARGET_RDB:
					return new MsgToRdbRepeatHandler(editDomain,sourceMappable);
				default:
					return new NoOpRepeatHandler();
			}
		}
		return new NoOpRepeatHandler();
	}

	/**
	 * Create a repeat handler that will be able to connect the given
	 * mapping structure repeats between the given source and target.
	 * 
	 * @param editDomain	Edit domain that the commands will execute in.
	 * @param sourceMappables	Source mappable reference expressions that may be repeating.
	 * @param targetMappable	Target mappable reference expression that is being set by the source.
	 * 							The structure for this target may not exist yet
	 * 							so we should account for that happening.
	 * 
	 * @return Returns the source repeat handler created by this factory.
	 */
	static IRepeatHandler createRepeatHandler(EditDomain editDomain,
			  									   EList sourceMappables,
												   MappableReferenceExpression targetMappable) {
		// Non-message entries are dropped. If none remain, the no-op handler is returned.
		EList messageMappables = getMessageSources(sourceMappables);
		if ( !messageMappables.isEmpty() ) {
			switch ( getTargetType(targetMappable) ) {
				case TARGET_MSG:
					return new MsgToMsgRepeatHandler(editDomain,messageMappables,targetMappable);
				case TARGET_RDB:
					return new MsgToRdbRepeatHandler(editDomain,messageMappables);
				default:
					return new NoOpRepeatHandler();
			}
		}
		return new NoOpRepeatHandler();
	}

	/**
	 * Get the target type for the mappable reference expression.
	 * 
	 * @param targetMappable Mappable reference expression to get the type of target for.
	 * 
	 * @return Returns one of the TARGET_* types.
	 */
	private static int getTargetType(MappableReferenceExpression targetMappable) {
		// A null target, or a root that is neither a message nor RDB root, counts as unknown.
		if ( targetMappable!=null ) {
			EObject mappable = targetMappable.getMappable();
			if ( mappable instanceof MsgTargetMapRoot ) {
				return TARGET_MSG;
			}
			else if ( mappable instanceof IRdbMapRoot ) {
				return TARGET_RDB;
			}
		}
		return TARGET_UNKNOWN;
	}

	/**
	 * Checks for whether the given source mapping reference expression is a
	 * message source.
	 * 
	 * @param sourceMappable Source mapping reference expression to
	 * 						 check.
	 * 
	 * @return Returns true if the source mapping reference is a message
	 * 		   source.
	 */
	private static boolean isMessageSource(MappableReferenceExpression sourceMappable) {
		return sourceMappable!=null && sourceMappable.getMappable() instanceof MsgSourceMapRoot;
	}
	
	/**
	 * Separates the mappable reference expressions that are based on messages
	 * from the given list.
	 * 
	 * @param trueStatements Entries to look through for the ones that are
	 * 						 based on messages.
	 * 
	 * @return Returns the list containing the mappable reference expressions
	 * 		   that are based on messages.
	 */
	private static EList getMessageSources(EList trueStatements) {
		// Sized for the worst case, where every entry is a message source. Entries that are not
		// mappable reference expressions are skipped.
		EList messageStatements = new BasicEList(trueStatements.size());
		for ( Iterator it = trueStatements.iterator(); it.hasNext(); ) {
			Object stmt = it.next();
			if ( stmt instanceof MappableReferenceExpression &&
				 isMessageSource((MappableReferenceExpression)stmt) ) {
				messageStatements.add(stmt);
			}
		}
		return messageStatements;
	}

}
