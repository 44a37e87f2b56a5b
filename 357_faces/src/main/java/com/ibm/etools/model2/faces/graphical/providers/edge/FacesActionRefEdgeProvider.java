/*
 * Models a diagram edge from a web page provider to an action model provider, keeping its
 * realization and colour current. Construction registers a workspace resource listener, which
 * re-runs realization on any change, and a plugin-preference listener, which reacts to the
 * action-ref line colour. dispose() unregisters both, so each instance must be disposed. The edge
 * colour is resolved lazily from a preferences provider, and the hover text lists resolved
 * reference labels once the edge is realized. Direct editing, the edge label and display of the
 * name property are switched off.
 */
package com.ibm.etools.model2.faces.graphical.providers.edge;

import com.ibm.etools.model2.contributions.reference.resolution.providers.RefResContribMgr;
import com.ibm.etools.model2.events.PartPropertyChangedEvent;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefReferenceProvider;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.model2.providers.edge.EdgeProvider;
import com.ibm.etools.model2.providers.reference.IReferenceProvider;
import com.ibm.etools.model2.providers.reference.generator.EdgeTreeViewerEdgeChoice;
import com.ibm.etools.model2.providers.reference.generator.IReferenceGeneratorProvider;
import com.ibm.etools.model2.providers.reference.resolution.IReferenceResolutionProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.WebDiagramPlugin;
import com.ibm.etools.web.diagram.contributions.preference.providers.WebDiagramPreferencesProviderContributionManager;
import com.ibm.etools.web.diagram.providers.preference.IWebDiagramPreferenceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class FacesActionRefEdgeProvider
	extends EdgeProvider
	implements Preferences.IPropertyChangeListener {

	/**
	 * Key for the edge's name; it is also the only identifying property and is hidden from
	 * property display.
	 */
	private static final String FACESACTIONKEY = "Faces ActionRef Name"; //$NON-NLS-1$
	private static final String[] identifyingProperties = { FACESACTIONKEY};

	private IResourceChangeListener resourceChangeListener;
	
	/**
	 * Registers two listeners during construction; only dispose() removes them, so an undisposed
	 * instance stays referenced by the workspace and the preference store.
	 */
	public FacesActionRefEdgeProvider() {
		super();
		
		initializeResourceListener();

		WebDiagramPlugin.getDefault().getPluginPreferences().addPropertyChangeListener(this);
	}

	private void initializeResourceListener() {
		//add a listener that will invoke realize when workspace resources change
		resourceChangeListener = new IResourceChangeListener() {
			// Fires for every resource change in the workspace, not only for changes to the source
			// or target files.
			public void resourceChanged(IResourceChangeEvent event) {
				performRealization();
			}
		};
		
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
	}
	
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);

		WebDiagramPlugin.getDefault().getPluginPreferences().removePropertyChangeListener(this);
		
		super.dispose();
	}

	public String getDefaultName() {
		return "<new>"; //$NON-NLS-1$
	}

	public String getNamePropertyKey() {
		return FACESACTIONKEY;
	}

	protected String getNameNotSetError() {
		return null;
	}
   
  public void setConnectionChoice(EdgeTreeViewerEdgeChoice choice) {
    // The choice must carry a FacesActionRefReferenceProvider or null; any other provider type
    // throws ClassCastException here.
    FacesActionRefReferenceProvider referenceProvider = (FacesActionRefReferenceProvider)choice.getReferenceProvider();
    if (referenceProvider != null) {
    }
  }

  /**
   * When realized, walks each reference generator of the source page and the reference providers
   * it ties to this edge. It tests them against the resolution providers registered for the target
   * id and reference id pair. Each reference provider that resolves adds its connection-choice
   * label, so two resolving providers give "labelA\nlabelB". When not realized, the text is
   * "sourcePath->targetName".
   */
  public String getHoverHelpLabelText() {
    String label = ""; //$NON-NLS-1$
    // The source must be a WebPageProvider, and later the target an ActionModelProvider; other
    // types throw ClassCastException.
    WebPageProvider source = (WebPageProvider) getSourceProvider();
    Collection referenceGens = source.getReferenceGenerators();
    Iterator i = referenceGens.iterator();
    if (isRealized()) {
	    while (i.hasNext()) {
	        IReferenceGeneratorProvider gen = (IReferenceGeneratorProvider) i.next();
	        ArrayList list = gen.getReferenceProvidersForIEdgeProvider(this);
	        if (list != null) {
	            Iterator j = list.iterator();
	            while (j.hasNext()) {
	                IReferenceProvider rProvider = (IReferenceProvider) j.next();
	                Iterator k = RefResContribMgr.getReferenceResolutionProviderInstancesForModelProviderAndReferenceProvider(getTargetProvider().getProviderId(),rProvider.getProviderId()).iterator();
	                boolean found = false;
	                // Stops at the first resolution provider that resolves, so each reference
	                // provider adds its label at most once.
	                while (k.hasNext() && !found) {
	                    IReferenceResolutionProvider rrp = (IReferenceResolutionProvider) k.next();
	                    if (rrp.resolvesTo(rProvider, getTargetProvider(), getProviderContext())) {
	                    	// only link the name if the result is found
	                            if (!label.equals("")) { //$NON-NLS-1$
	                                label = label + "\n"; //$NON-NLS-1$
	                            }
	                            label = label + rProvider.getConnectionChoiceLabel();
	                            found = true;
	                    }
	                }
	            }
	        }
	    }
    }
    else {
    	ActionModelProvider target = (ActionModelProvider)getTargetProvider();
    	label = source.getPath() + "->" + target.getName(); //$NON-NLS-1$
    }
    return label;
  }
  
  	public String getDirectEditLabelText() {
  		// direct edit is turned off for this provider
  		return ""; //$NON-NLS-1$
  	}
  	
	public void propertyChange(Preferences.PropertyChangeEvent event) {
		// Reacts only to the action-ref line colour key: it recomputes the colour, then fires an
		// "edgeColor" change so listeners can redraw.
		if (event.getProperty().equals("facesActionRefLineColor")) { //$NON-NLS-1$
			handleColorChange();
			fire(new PartPropertyChangedEvent(this, "edgeColor"));
		} 
	}
	public boolean isPropertyDisplayable(String key) {
		if (key.equals(FACESACTIONKEY)) {
			return false;
		}
		return super.isPropertyDisplayable(key);
	}
	  
	/**
	 * Refuses both direct editing of the label and the edge label request; every other request is
	 * left to the base class.
	 */
	public boolean understandsRequest(String request) {
		if (request.equals("directEditGraphicalLabel")) { //$NON-NLS-1$
			return false;
		} else if (request.equals("edgeLabel")) { //$NON-NLS-1$
			return false;
		}
		return super.understandsRequest(request);
	}
	
	/**
	 * Resolves the colour in order from the stored preference, then the preference default, then
	 * DEFAULT_RGB_COLOR. If no preferences provider is found, the edge colour is left unchanged.
	 */
	private void handleColorChange() {
		IWebDiagramPreferenceProvider pp =
					WebDiagramPreferencesProviderContributionManager.getPreferenceProviderInstance("com.ibm.etools.model2.faces.graphical.providers.preferences.FacesProvidersPreferencesProvider"); //$NON-NLS-1$
		if (pp != null) {
			RGB rgb =
				(RGB) pp.getPreferenceValue(
					"facesActionRefLineColor" //$NON-NLS-1$
					);
			if (rgb == null)
				rgb =
					(RGB) pp.getDefaultValue(
						"facesActionRefLineColor" //$NON-NLS-1$
						);
			if (rgb == null)
				rgb = IProviderContext.DEFAULT_RGB_COLOR;
			setEdgeColor(getProviderContext().getColor(rgb));
		}
	}
	
	public String[] getIdentifierPropertyKeys() {
		return identifyingProperties;
	}
	
	/**
	 * Computes the colour lazily on first use; while the preferences provider is missing,
	 * edgeColor stays null and each call tries again.
	 */
	public Color getEdgeColor() {
		if (edgeColor == null) {
			handleColorChange();
		}

		return edgeColor;
	}

}
