/*
 * Turns a one-argument call over a mappable reference into an index-variable reference. The last
 * segment's target is an element, a wildcard with its entity name, or a statement, and it is
 * looked up in the iterated sources to find the for-each mapping that iterates it. The result is $
 * plus that mapping's first input variable name plus -index, and any other call shape gives null.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.msl.mapping.api.gdm.ForEachMapping;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

public class MsgmapOccurrenceUtil {
	private static final String INSTANCE1 = "1"; //$NON-NLS-1$

	public static String convert(FunctionCallExpression fnCall, IteratedSources iterated) {
		
		List<?> args = fnCall.getArgumentList();
		if (args.size() == 1 && args.get(0) instanceof MappableReferenceExpression) {
			
    		MappableReferenceExpression mrexpr = (MappableReferenceExpression)args.get(0);
    		
    		EObject mapxLast = mrexpr.getLastSegment().getMappable();
    		
    		ForEachMapping m = null;
    		if (mapxLast instanceof XSDElementDeclaration) {
    			
    			m = iterated.getIteratingForEach((XSDElementDeclaration)mapxLast);
    		} else if (mapxLast instanceof XSDWildcard) {
    			
    			m = iterated.getIteratingForEach((XSDWildcard)mapxLast, mrexpr.getLastSegment().getEntityName());
    		} else if (mapxLast instanceof Statement) {
    			
    			m = iterated.getIteratingForEach((Statement) mapxLast);
    		}

    		// With no iterating for-each, or one without a first input, the literal 1 is returned.
    		if (m != null) {

    			// the index variable is taken from the mapping's first input
    			IGDMInputOutput inputOutput = m.getFirstInput();
    			if(inputOutput != null){
    				
    				String varName = inputOutput.getVariableName();
    				// A missing variable name is generated unique within the mapping from the
    				// input path and stored on the input, so later calls reuse it; a name v gives
    				// $v-index.
    				if (varName == null) {
						
						varName = GDMFactoryUtils.getUniqueVariableName(m, GDMUtils.getVariableNameBase(inputOutput.getPath()));
						inputOutput.setVariableName(varName);
    				}
					return new StringBuilder("$").append(varName) .append("-index").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    			}
    		}

    		// position() fn should always return 1 when not bound to an iterator
    		return INSTANCE1;
		}
		
		return null;
	}
}
