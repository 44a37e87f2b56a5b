/*
 * Hooks CSS structured models so that their changes reach
 * WorklightCssChangeUtil.internalModelChange. isFor accepts only CSS model handlers;
 * addAdapterFactories then attaches a state listener and a lifecycle listener to each such model,
 * and both pass the model to the same utility method.
 */
package com.ibm.etools.rpe.worklight.internal.css;

import org.eclipse.wst.css.core.internal.modelhandler.ModelHandlerForCSS;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.model.ModelLifecycleEvent;
import org.eclipse.wst.sse.core.internal.provisional.IModelLifecycleListener;
import org.eclipse.wst.sse.core.internal.provisional.IModelStateListener;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;

public class CssNodeAdapterFactoryProvider implements AdapterFactoryProvider {
	public CssNodeAdapterFactoryProvider() {
		super();
	}

	/**
	 * Registers listeners that forward model changes to WorklightCssChangeUtil.
	 */
	public void addAdapterFactories(IStructuredModel structuredModel) {
		// Of the state callbacks, only modelChanged does any work; dirty-state, delete, move and
		// reinitialize notifications are dropped.
		structuredModel.addModelStateListener(new IModelStateListener() {

			public void modelAboutToBeChanged(IStructuredModel model) {
				// Ignore
			}

			public void modelChanged(IStructuredModel model) {
				WorklightCssChangeUtil.internalModelChange(model);
			}

			public void modelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
				// Ignore
			}

			public void modelResourceDeleted(IStructuredModel model) {
				// Ignore
			}

			public void modelResourceMoved(IStructuredModel oldModel,
					IStructuredModel newModel) {
				// Ignore
			}

			public void modelAboutToBeReinitialized(
					IStructuredModel structuredModel) {
			}

			public void modelReinitialized(IStructuredModel structuredModel) {
				
			}
		});
		
		// This second path can also call internalModelChange, so one model may be handed to it
		// from both listeners.
		structuredModel.addModelLifecycleListener(new IModelLifecycleListener() {

			@Override
			public void processPreModelEvent(ModelLifecycleEvent event) {
				
			}

			@Override
			public void processPostModelEvent(ModelLifecycleEvent event) {
				// Only type 2 is forwarded; any other post-event type falls through without
				// action.
				switch (event.getType()) {
					case 2: {
						// The listener forwards event.getModel(), not the structuredModel captured
						// in addAdapterFactories.
						WorklightCssChangeUtil.internalModelChange(event.getModel());
					}
				}
			}
			
		});
	}

	/*
	 * @see org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider#isFor(org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler)
	 */
	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		// A null handler fails instanceof and yields false, as does any non-CSS handler.
		return contentTypeDescription instanceof ModelHandlerForCSS;
	}

	/**
	 * Nothing to do here.
	 */
	public void reinitializeFactories(IStructuredModel structuredModel) {
		// Nothing to do
	}

}
