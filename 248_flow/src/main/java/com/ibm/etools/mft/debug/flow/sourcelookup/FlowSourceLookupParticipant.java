package com.ibm.etools.mft.debug.flow.sourcelookup;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowType;
import com.ibm.etools.mft.debug.flow.model.FlowUIStackFrame;
import com.ibm.etools.mft.debug.integration.EngineFlowStackFrame;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.internal.model.IMBStackFrame;
import com.ibm.etools.mft.debug.sourcelookup.MBSourceLookupParticipant;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Source lookup participant for message flow stack frames: adds the parent lookup's result and,
 * for a frame running inside a different flow type than its parent, the matching .subflow files.
 */
public class FlowSourceLookupParticipant extends MBSourceLookupParticipant {

	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";  //$NON-NLS-1$


	/*
	 * Compute whether the stack frame represents a sub flow
	 */
	private boolean isSubFlowSymbol(IMBStackFrame esf) {
		FlowType flowType = null, parentFlowType = null;
		if (esf instanceof FlowUIStackFrame) {
			SuperStackFrame sf = ((FlowUIStackFrame) esf).getCallStackFrame();
			if (sf instanceof EngineFlowStackFrameWrapper) {
				flowType = ((EngineFlowStackFrameWrapper) sf).getEngineStackFrame().getContainedFlow();
				/*
				 * Has parent ?
				 */
				FlowInstance fi = ((EngineFlowStackFrameWrapper) sf).getEngineStackFrame().getParentFlowInstance();
				if (fi != null) {
					parentFlowType = fi.getFlowType();
				}
			}
			if (parentFlowType != null) {
				// A frame counts as a subflow only when its flow type ID differs from the parent
				// instance's flow type ID; a frame with no parent instance is never a subflow.
				return (!flowType.getFlowTypeID().equals(parentFlowType.getFlowTypeID()));
			}
		}

		// Frames that are not FlowUIStackFrame, or whose call frame is not an
		// EngineFlowStackFrameWrapper, are never treated as subflows.
		return false;

	}

	/**
	 * Returns the public symbol, used to uniquely identify a file.
	 *
	 * @return public symbol or null if cannot be determined
	 */
	public String computePublicSymbol(IMBStackFrame esf) {
		String ret = null;
		FlowType flowType = null;

		if (esf instanceof FlowUIStackFrame) {
			SuperStackFrame sf = ((FlowUIStackFrame) esf).getCallStackFrame();

			if (sf instanceof EngineFlowStackFrameWrapper) {
				flowType = ((EngineFlowStackFrameWrapper) sf).getEngineStackFrame().getContainedFlow();
			} else if ((Object) sf instanceof EngineFlowStackFrame) {
				flowType = ((EngineFlowStackFrame) (Object) sf).getFlowInstance().getFlowType();
			}
			// The symbol is always built with the .msgflow suffix, for subflows too; callers that
			// need a subflow file swap the suffix afterwards.
			String flowTypeID = flowType.getFlowTypeID();

			ret = flowTypeID + ".msgflow"; //$NON-NLS-1$
		}
		// Returns null for any frame that is not a FlowUIStackFrame.
		return ret;
	}

	/**
	 * For a subflow returns the equivalent .subflow file. Otherwise return unchanged symbol.
	 */
	private String getPublicSubFlowSymbol(String symbol) {
		if ((symbol != null) && symbol.endsWith(".msgflow")) { //$NON-NLS-1$
			// Replaces every occurrence of ".msgflow" in the symbol, not just the trailing one, so
			// a flow ID containing that text is altered as well.
			symbol = symbol.replace(".msgflow", ".subflow"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return symbol;

	}

	/**
	 * Find the associated source elements for the given object.
	 *
	 * @param object
	 *            source lookup
	 * @return the associated source elements, possibly empty. This
	 *         method does not return <code>null</code>.
	 */
	@Override
	public Object[] findSourceElements(Object object) throws CoreException {

		Object[] source = EMPTY;
		List sources = new ArrayList();

		if (object instanceof IAdaptable) {
			IMBStackFrame curr = (IMBStackFrame) ((IAdaptable) object).getAdapter(IMBStackFrame.class);
			if (curr != null) {
				// Returns the resolved msgflow component
				Object[] mainFlowSource = super.findSourceElements(object);

				// The parent result goes first, so the main flow's element always comes before any
				// subflow file.
				if ((mainFlowSource != null) && (mainFlowSource.length > 0)) {
					for (int i = 0; i < mainFlowSource.length; i++) {
						sources.add(mainFlowSource[i]);
					}
				}

				if (isSubFlowSymbol(curr)) {
					String symbol = computePublicSymbol(curr);
					IRow[] rows;

					if (symbol != null) {
						// With no search path the whole symbol table is queried; otherwise only
						// rows within fSearchPath are returned.
						if (fSearchPath == null) {
							// From the symbol table find the URI for the symbol
							String[] whereColumns = new String[] { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
							String[] whereValues = new String[] { getPublicSubFlowSymbol(symbol) };

							String[] uris = (String[]) SYMBOL_TABLE.selectColumn(whereColumns, whereValues,
									"OBJ_ABSOLUTE_URI"); //$NON-NLS-1$

							// A symbol defined in several places contributes one resolved file per
							// matching row, duplicates included.
							if (uris.length > 0) {
								for (int j = 0; j < uris.length; j++) {
									sources.add(PlatformProtocolResolver.resolveFile(uris[j]));
								}
							}
						} else {
							// From the symbol table find the URI for the symbol
							String[] whereColumns = new String[] { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
							String[] whereValues = new String[] { getPublicSubFlowSymbol(symbol) };

							rows = SYMBOL_TABLE.selectRowsWithSearchPath(whereColumns, whereValues, fSearchPath);

							if (rows.length > 0) {
								for (int j = 0; j < rows.length; j++) {
									String path = (String) rows[j].getColumnValue(OBJ_ABS_URI_COLUMN);

									sources.add(PlatformProtocolResolver.resolveFile(path));
								}
							}
						}
					}
				}
			}
		}

		// When nothing matches this returns an empty array rather than null, matching the contract
		// above.
		source = sources.toArray();

		return source;
	}

}
