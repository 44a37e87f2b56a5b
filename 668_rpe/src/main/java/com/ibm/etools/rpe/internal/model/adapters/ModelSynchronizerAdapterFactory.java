/*
 * Builds a ModelSynchronizerAdapter for each DOM node that asks for one under the adapter's key. A
 * target that is not an IDOMNode gets null instead of an adapter.
 */
package com.ibm.etools.rpe.internal.model.adapters;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ModelSynchronizerAdapterFactory extends AbstractAdapterFactory
{
	public ModelSynchronizerAdapterFactory()
	{
		super(ModelSynchronizerAdapter.ADAPTER_KEY, true);
	}

	protected INodeAdapter createAdapter(INodeNotifier target)
	{
		if (target instanceof IDOMNode) {
			return new ModelSynchronizerAdapter((IDOMNode) target);
		}

		return null;
	}
}
