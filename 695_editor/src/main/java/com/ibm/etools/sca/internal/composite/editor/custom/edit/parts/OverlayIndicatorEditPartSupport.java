package com.ibm.etools.sca.internal.composite.editor.custom.edit.parts;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader.SCABindingUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.figures.OverlayIndicatorFigureSupport;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCALayerManager;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.gmf.runtime.draw2d.ui.render.figures.ScalableImageFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorPart;

/**
 * Facilitate implementation of EditPart to include image-based overlay
 * indicators to a host figure.
 */
public abstract class OverlayIndicatorEditPartSupport extends ShapeNodeEditPart implements HoverToolTipAwareEditPart {

	public OverlayIndicatorEditPartSupport(View view) {
		super(view);
	}

	/**
	 * Created lazily by createBindingOverlayIndicators and then reused; null means no indicator
	 * has been created yet.
	 */
	public ScalableImageFigure imageFigure;

	/**
	 * Creates the overlay indicators of the host figure.
	 */
	public abstract void createOverlayIndicators();
	
	@Override
	public DragTracker getDragTracker(Request request) {
		return new DragEditPartsTrackerEx(this);
	}

	/**
	 * Refreshes the edit part and then recreates its overlay indicators.
	 */
	@Override
	public void refresh() {
		super.refresh();
		// Indicators are rebuilt on every refresh, so binding changes that trigger refresh update
		// the image.
		createOverlayIndicators();
	}
	
	@Override
	public void deactivate() {
		// Indicators live on a separate layer, so they must be removed explicitly or they remain
		// after the part is gone.
		if (getFigure() instanceof OverlayIndicatorFigureSupport) {
			((OverlayIndicatorFigureSupport)getFigure()).removeIndicators();
		}
		super.deactivate();
	}
	
	public void updateOverlayIndicators() {
		// Layout is needed only once an indicator figure exists.
		if (imageFigure != null) {
			getFigure().getLayoutManager().layout(getFigure());
		}
	}
	
	/**
	 * For a single binding, the binding indicator image of the first
	 * IBindingUIProvider that applies to it is displayed; if none applies,
	 * no indicator is displayed. The multibinding indicator is displayed for
	 * multiple bindings and the implicit binding indicator for no bindings.
	 * @param bindings Binding model elements for which an indicator is to be displayed.
	 * @see IBindingUIProvider#appliesTo(com.ibm.etools.sca.Binding)
	 */
	protected void createBindingOverlayIndicators(List<Binding> bindings) {
		if (getFigure() instanceof OverlayIndicatorFigureSupport) {
			RenderedImage image = null;
			IEditorPart editorPart = ((DiagramEditDomain) getEditDomain()).getEditorPart();
			SCALayerManager layerManager = (SCALayerManager)editorPart.getAdapter(SCALayerManager.class);
			SCABindingUIExtensibilityElementFactoryRegistry registry = 
				AssemblyDiagramEditorPlugin.getInstance().getSCABindingUIExtensibilityElementProviderRegistry();
			List<SCABindingUIExtensibilityElementDescriptor> providers = registry.getExtensibilityElementUIProviders();
			// An empty binding list means an implicit binding and gets its own indicator.
			if (bindings.size() == 1) {
				// search for a matching BindingUIProvider for this binding
				Binding binding = bindings.get(0);
				// The first provider that applies wins, so the registry order decides which one is
				// used when several match.
				for (SCABindingUIExtensibilityElementDescriptor extProvider : providers) {
					IBindingUIProvider provider = extProvider.getUIProvider();
					if (provider.appliesTo(binding)) {
						image = provider.getSVGImageBindingIndicator();
						break;
					}
				}
			} else if (bindings.size() > 1) {
				image = AssemblyDiagramEditorPlugin.getScalableImage("icons/svg/multiple_binding_indicator.svg");
			} else {
				image = AssemblyDiagramEditorPlugin.getScalableImage("icons/svg/implicit_binding_indicator.svg");
			}

			// With a single binding that no provider matches, image stays null and any existing
			// indicator keeps its old image.
			if (image != null) {
				// The figure is created and registered only once; later calls just swap its image.
				if (imageFigure == null) {
					imageFigure = new ScalableImageFigure(image, true, true, true);
					layerManager.getLayer("Binding Indicator Layer").add(imageFigure);
					((OverlayIndicatorFigureSupport)getFigure()).getIndicators().add(imageFigure);
					imageFigure.setSize(8, 8);
				}
				imageFigure.setRenderedImage(image);
			}
		}
	}

	@Override
	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		if (feature instanceof EReference) {
			EReference ref = (EReference)feature;
			Class<?> refClass = ref.getEType().getInstanceClass();
			// Any reference change whose type is a Binding triggers a full refresh, which also
			// rebuilds the indicators.
			if (Binding.class.isAssignableFrom(refClass)) {
    			refresh();
    		} else {
    			super.handleNotificationEvent(notification);
    		}
		} else {
			super.handleNotificationEvent(notification);
		}
	}
}
