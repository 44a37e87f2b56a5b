/*
 * Builds the tooltip text that describes the mapping declaration attached to a flow node, and adds
 * that text to a figure as a label. A node is turned into a declaration first. The text builder
 * then resolves a proxy declaration and writes a header naming the declaration and its file. After
 * that it writes one line per nested Mapping, showing its inputs or function and its first output,
 * and finally unloads the declaration's resource. createMappingTooltip ties the two together and
 * adds nothing when the node has no declaration.
 */
package com.ibm.etools.sfm.flow.figure;

import com.ibm.ccl.mapping.CustomFunctionRefinement;
import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.util.EList;

/**
 * Manages the tracking of a mapping and lets us show feedback in an editor.
 */
public class MappingFeedbackUtil {
	
	/**
	 * Keep track of the license.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 " +
		"(C) Copyright Example Vendor 2005, 2008 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$	
	
	/**
	 * Get the MappingDeclaration associated with the node.
	 * @param n
	 * @return Returns MappingDeclaration
	 */
	public static MappingDeclaration getMappingDeclaration(Node n) {
		// Only Receive, Reply and Throw nodes yield a declaration here; any other node, and null,
		// give null.
		if(n instanceof Receive) {
			Receive termNode = (Receive)n;
			return termNode.getMappingDeclaration();
		} else if(n instanceof Reply) {
			Reply termNode = (Reply)n;
			return termNode.getMappingDeclaration();
		} else if(n instanceof Throw) {
			Throw termNode = (Throw)n;
			return termNode.getMappingDeclaration();
		} else {
			return null;
		}
	}
	
	/**
	 * Get a string for the mapping on the node.
	 * @param n
	 * @return Returns String
	 */
	public static String createMappingTooltipText(Node n) {
		return createMappingTooltipText(getMappingDeclaration(n));
	}
	
	/**
	 * Get a string for the mapping on the declaration.
	 * @param rout
	 * @return Returns String
	 */
	public static String createMappingTooltipText(MappingDeclaration rout) {
		// A proxy is resolved before any field is read; if resolution gives null, the no-mapping
		// message below is returned.
		if(rout != null && rout.eIsProxy()) {
			rout = MappingUtils.resolveMappingDeclarationProxy(rout);
		}
		
		if(rout != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(MsgsPlugin.getString("FLOW_NODE_TERMINAL_ASSOC_MAPPING",  //$NON-NLS-1$
				new Object[]{rout.getName(), ResourceLookupUtil.getFileFor(rout).getName()}));  
			// The list heading is written only when there is a nested element, so an empty
			// declaration yields just the header line.
			if(rout.getNested().size()>0) {
				sb.append("\n"); //$NON-NLS-1$
				sb.append(MsgsPlugin.getString("FLOW_NODE_TERMINAL_MAPPING_LIST")); //$NON-NLS-1$
			}
			
			for(int i=0; i<rout.getNested().size(); i++) {
				
				// Nested elements that are not Mapping instances produce no line.
				if(rout.getNested().get(i) instanceof Mapping) {
					Mapping mapping = (Mapping)rout.getNested().get(i);
					EList refinements = mapping.getRefinements();
					boolean isAssign = false;
					String fxnName = null;
					FunctionRefinement assignRef = null;
					// An "assign" function refinement ends the scan and takes precedence. Every
					// other function or custom refinement overwrites fxnName, so the last one seen
					// wins.
					for(int j=0; j<refinements.size(); j++) {
						if(refinements.get(j) instanceof FunctionRefinement) {
							FunctionRefinement fr = (FunctionRefinement)refinements.get(j);
				
							if("assign".equals(fr.getDeclaration().getName())) { //$NON-NLS-1$
								isAssign = true;
								assignRef = fr;
								break;
							} else {
								// The namespace/name key is looked up for a display label; on
								// CoreException or a null label, the name minus its first two
								// characters is used.
								fxnName = fr.getDeclaration().getNamespace() + "/" + fr.getDeclaration().getName(); //$NON-NLS-1$
					
								try {
									fxnName = MappingUtils.getDomain().getFunctionLabel(fxnName);
								} catch (CoreException ce) {
									fxnName = null;
								}
					
								if (fxnName == null) {
									fxnName = fr.getDeclaration().getName().substring(2); // Drop the two-character prefix from the name
								}					
							}
						} else if(refinements.get(j) instanceof CustomFunctionRefinement) {
							// A custom function with no inputs shows its internal code as its
							// name. With inputs it gets an empty name, so the line later reads
							// "(a, b)".
							if(mapping.getInputs().size() == 0 ) {
								fxnName = ((CustomFunctionRefinement)refinements.get(j)).getCode().getInternalCode();
							} else {
								fxnName = ""; //$NON-NLS-1$
							}
						}
					}
					
					// && binds tighter than ||, so this is isAssign || (fxnName != null && no
					// inputs). Such mappings take the output-only form: the assign value or
					// "name() ".
					if(isAssign == true || fxnName!=null && mapping.getInputs().size() == 0) {  
						String assignStr = fxnName != null ? fxnName+"() " : ""; //$NON-NLS-1$ //$NON-NLS-2$
						if(assignRef != null) {
							// For assign, the refinement's "value" property replaces the function
							// text completely.
							assignStr = (String)assignRef.getProperties().get("value"); //$NON-NLS-1$
						}
						// Only the first output is shown, even when a mapping has several.
						MappingDesignator od = (MappingDesignator)mapping.getOutputs().get(0);
						String outputStr = MappingUtils.getString(rout, od);
						String label = MsgsPlugin.getString("FLOW_NODE_TERMINAL_MAPPING", new String[]{assignStr, outputStr}); //$NON-NLS-1$
						sb.append("\n"); //$NON-NLS-1$
						sb.append(label);
						// Skips the inputs form below, which would otherwise add a second line for
						// the same mapping.
						continue;
					}
					
					// Inputs are joined with ", ": inputs a and b give "a, b", and with fxnName
					// "concat" this becomes "concat(a, b)".
					String inputsString = new String();
					for (int j = 0; j < mapping.getInputs().size(); j++) {
						MappingDesignator md = (MappingDesignator)mapping.getInputs().get(j);
						if (j > 0) {
							inputsString += ", "; //$NON-NLS-1$
						}
						inputsString += MappingUtils.getString(rout, md);
					}
					
					if (fxnName != null) {
						inputsString = fxnName + "(" + inputsString + ")"; //$NON-NLS-1$ //$NON-NLS-2$
					}
					
					MappingDesignator od = (MappingDesignator)mapping.getOutputs().get(0);
					String outputStr = MappingUtils.getString(rout, od);
					String label = MsgsPlugin.getString("FLOW_NODE_TERMINAL_MAPPING", new String[]{inputsString, outputStr}); //$NON-NLS-1$
					sb.append("\n"); //$NON-NLS-1$
					sb.append(label);
				}
			}
			
			// Unloading turns the resource's contents into EMF proxies, so a later call on the
			// same declaration goes through the proxy resolution at the top.
			if (rout.eResource() != null)
			{
				rout.eResource().unload();
			}

			return sb.toString();
			
		}
		// Reached for a null declaration, including one whose proxy could not be resolved.
		return MsgsPlugin.getString("FLOW_NODE_TERMINAL_NO_MAPPING"); //$NON-NLS-1$
	}		
	
	/**
	 * Create a mapping tooltip related to the node.
	 * @param fig
	 * @param n
	 */
	public static void createMappingTooltip(Figure fig, Node n) {
		MappingDeclaration rout = getMappingDeclaration(n);
		// Nodes without a declaration get no tooltip child at all, rather than the no-mapping
		// message.
		if(rout != null) {
			TopLineFigure compfig = new TopLineFigure();
			Label figlabel = new Label(createMappingTooltipText(n));
			compfig.add(figlabel);
			fig.add(compfig);
		}		
		
	}
}
