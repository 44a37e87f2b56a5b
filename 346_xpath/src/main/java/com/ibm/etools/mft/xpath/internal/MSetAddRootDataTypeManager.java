/*
 * Keeps, per EMF resource set, a map from the slash-joined path of an XPath code-assist proposal
 * to the schema objects chosen as extra root data types for it. The manager is attached to the
 * resource set as an adapter, so all callers working on that set share one map; a single shared
 * default instance is used when no set exists. Callers register data types through a proposal or a
 * path and query them back through a proposal. shouldAddRootDataType separately decides whether a
 * proposal qualifies.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.AnyElementProposal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Class needed to keep common hints for multiple XPath expression
 * 
 * @see LocalHintExpressionProposal
 */
public class MSetAddRootDataTypeManager extends AdapterImpl {
	
	/**
	 * Keys are paths built by getExpressionProposalPath. Values are lists without duplicate
	 * entries, created on the first registration for a key.
	 */
	public HashMap fXPathToSchemaObjectMapping;
	
	// Default instance is used when no resource set is available
	public static MSetAddRootDataTypeManager eDEFAULT_INSTANCE = new MSetAddRootDataTypeManager();
	
	public MSetAddRootDataTypeManager() {
		fXPathToSchemaObjectMapping = new HashMap();
	}
	
	public static MSetAddRootDataTypeManager getInstance(ResourceSet rs) {
		MSetAddRootDataTypeManager instance = null;
		
		if (rs == null) {
			instance = eDEFAULT_INSTANCE;
		} else {
			// Looks for an existing manager among the set's adapters through isAdapterForType. A
			// new one is created and attached only on the first request, so later calls return
			// that same instance.
			instance = (MSetAddRootDataTypeManager)EcoreUtil.getAdapter(rs.eAdapters(), MSetAddRootDataTypeManager.class);
			
			if (instance == null) {
				instance = new MSetAddRootDataTypeManager();
				rs.eAdapters().add(instance);
			}
		}
		return instance;
	}
	
	public static MSetAddRootDataTypeManager getInstance(ExpressionProposal ep) {
		 ResourceSet rs = MFTXPathHelper.getResourceSet(ep.getDomainModel().getXPathModel());
		 return getInstance(rs);
	}	
	
	public boolean isAdapterForType(Object type) {
		// Matching by Class.isInstance lets EcoreUtil.getAdapter find this adapter when asked for
		// MSetAddRootDataTypeManager.class or any supertype of it.
		return (type instanceof Class && ((Class)type).isInstance(this));
	}
	
	public boolean containsDataTypes(ExpressionProposal xpathProposal) {
		boolean result = false;
		
		List dataTypes = getDataTypes(xpathProposal);
		
		// An absent key, which gives a null list, and an empty list both count as having no data
		// types.
		if (dataTypes != null && dataTypes.size() > 0) {
			result = true;
		}
		return result;
	}
	
	public boolean containsDataType(ExpressionProposal xpathProposal, EObject dataType) {
		boolean result = false;
		
		List dataTypes = getDataTypes(xpathProposal);
		
		if (dataTypes != null) {
			result = dataTypes.contains(dataType);
		}
		return result;		
	}	

	/**
	 * @param xpathProposal
	 * @return XSD data types associated to the given XPath proposal
	 */
	public List getDataTypes(ExpressionProposal xpathProposal) {
		List result = null;
		
		String xpathExpressionPath = getExpressionProposalPath(xpathProposal);

		if (xpathExpressionPath != null) {
			result = (List)fXPathToSchemaObjectMapping.get(xpathExpressionPath);
		}
		return result;	
	}	
	

	
	public void registerDataType(ExpressionProposal xpathProposal, EObject schemaObject) {
		String xpathExpressionPath = getExpressionProposalPath(xpathProposal);
		registerDataType(xpathExpressionPath, schemaObject);	
	}
	
	public void registerDataType(String xpathExpressionPath, EObject schemaObject) {

		// Should always have an XPath expression
		if (xpathExpressionPath == null) {
			return;
		}
		
		if (schemaObject == null) {
			return;
		}
		
		List dataTypes = new ArrayList();
		
		if (fXPathToSchemaObjectMapping.get(xpathExpressionPath) != null) {
			dataTypes = (List)fXPathToSchemaObjectMapping.get(xpathExpressionPath);
		} else {
			fXPathToSchemaObjectMapping.put(xpathExpressionPath, dataTypes);
		}
		
		// The equality check through List.contains keeps a second registration of the same object
		// from adding a second entry.
		if (!dataTypes.contains(schemaObject)) {
			dataTypes.add(schemaObject);
		}
	}	
	
	public static boolean shouldAddRootDataType(ExpressionProposal xpathExpression) {
		boolean result = false;
		
		if (xpathExpression == null) {
			return result;
		}
		
		List children = xpathExpression.getCachedChildren();
		
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			// Any AnyElementProposal child qualifies the proposal; if there is none, a SOAP Body
			// proposal still qualifies.
			if (iter.next() instanceof AnyElementProposal) {
				result = true;
				break;
			}
		}
		
		if (!result && MFTXPathHelper.isSOAPBody(xpathExpression)) {
			result = true;
		}
		
		return result;
	}
	
	private static String getExpressionProposalPath(ExpressionProposal xpathProposal) {
		StringBuffer xpathProposalPath = new StringBuffer();

		ExpressionProposal currentXPathExpression = xpathProposal;
		
		while (currentXPathExpression != null) {
			// Walking up from the proposal, each display string is prepended, with a leading slash
			// whenever that proposal has a parent. For a chain a > b > c starting at c this gives
			// "/c", then "/b/c", then "a/b/c", so the root segment has no leading slash.
			xpathProposalPath.insert(0, currentXPathExpression.getDisplayString());
			
			// If it has no parent don't add an extra '/'
			if (currentXPathExpression.getParent() != null) {
				xpathProposalPath.insert(0, "/"); //$NON-NLS-1$
			}
			currentXPathExpression = currentXPathExpression.getParent();
		}
		return xpathProposalPath.toString();
	}	
}
