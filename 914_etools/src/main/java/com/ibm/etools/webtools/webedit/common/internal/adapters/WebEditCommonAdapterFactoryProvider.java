/*
 * For models of the HTML family, registers an EditModelQueryFactory in the model's factory
 * registry; other models are left untouched.
 */
package com.ibm.etools.webtools.webedit.common.internal.adapters;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQueryFactory;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.ModelAdapterFactoryProvider;

import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class WebEditCommonAdapterFactoryProvider implements ModelAdapterFactoryProvider {

	public void addAdapterFactories(IStructuredModel structuredModel) {
		if (ModelManagerUtil.isHTMLFamily(structuredModel)) {
			FactoryRegistry reg = structuredModel.getFactoryRegistry();
			// The null check keeps repeated calls on the same model from adding a second factory
			// for EditModelQuery.
			if (reg.getFactoryFor(EditModelQuery.class) == null)
				reg.addFactory(new EditModelQueryFactory());
		}

	}
}
