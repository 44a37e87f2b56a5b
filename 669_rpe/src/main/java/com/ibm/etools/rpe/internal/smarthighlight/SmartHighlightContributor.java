package com.ibm.etools.rpe.internal.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.smarthighlight.ISmartHighlightProvider;

import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;

/**
 * Defines the state and behaviors of a Smart Highlight Contributor.
 */
public class SmartHighlightContributor {

	/**
	 * <code>id</code> is the ID of this Smart Highlight Contributor.
	 */
	private String id;
	
	/**
	 * <code>label</code> is the display name of this Smart Highlight Contributor.
	 */
	private String label;
	
	/**
	 * <code>description</code> is the description of this Smart Highlight Contributor.
	 */
	private String description;
	
	/**
	 * <code>enabledByDefault</code> flag indicates the default enablement of this Smart Highlight Contributor.
	 */
	private boolean enabledByDefault;
	
	/**
	 * <code>icon</code> is the icon for this Smart Highlight Contributor.
	 */
	private Image icon;
	
	/**
	 * <code>color</code> is the color of the highlight.
	 */
	private Color color;
	
	/**
	 * <code>lightColor</code> is a lighter (tint) variation of the color of the highlight.
	 */
	private Color lightColor;
	
	/**
	 * <code>enabled</code> is the flag indicating whether this Smart Highlight Contributor is currently enabled
	 * for performing its highlighting operations.
	 */
	private boolean enabled;
	
	/**
	 * <code>smartHighlightProvider</code> is the implementation instance of a Smart Highlight Provider.
	 */
	private ISmartHighlightProvider smartHighlightProvider;
	
	/**
	 * <code>maxLabelCharacters</code> is the maximum number of characters of the label, as reported by the provider.
	 */
	private int maxLabelCharacters;

	public SmartHighlightContributor(
			String id,
			String label,
			String description,
			boolean enabledByDefault,
			ISmartHighlightProvider smartHighlightProvider) {
		this.id = id;
		this.label = label;
		this.description = description;
		this.enabledByDefault = enabledByDefault;
		this.smartHighlightProvider = smartHighlightProvider;
		// Read once here, so a provider whose limit changes later is not seen by this contributor;
		// the provider must be non-null or construction fails.
		this.maxLabelCharacters = smartHighlightProvider.getMaxLabelCharacters();
		// Must run after id, enabledByDefault and the provider are set, because the preference
		// keys are built from the id and the fallback color comes from the provider.
		initializeValues();
	}
	
	private void initializeValues() {
		
		IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();
		
		// Determine the enablement / disablement of this Smart Highlight Contributor
		String disablePreferenceKey = "smart_highlight_contributor_disable_" + this.id; //$NON-NLS-1$
		// An absent key reads as false, so a contributor with no stored preference falls back to
		// its default enablement.
		boolean disablePreferenceValue = preferenceStore.getBoolean(disablePreferenceKey);
		// The preference can only disable; it never enables a contributor whose enabledByDefault
		// is false.
		if (disablePreferenceValue) {  // Disabled
			this.enabled = false;
		} else {
			this.enabled = this.enabledByDefault;
		}
		
		// Get the color for this Smart Highlight Contributor
		RGB highlightColor = null;
		String colorPreferenceKey = "smart_highlight_contributor_color_" + this.id; //$NON-NLS-1$
		// Checking contains first keeps a missing key from being parsed as the store's default
		// string.
		if (preferenceStore.contains(colorPreferenceKey)) {
			String colorPreference = preferenceStore.getString(colorPreferenceKey);
			highlightColor = StringConverter.asRGB(colorPreference);
		}
		// Also reached when a stored value could not be parsed into an RGB, so a malformed
		// preference falls back to the provider default.
		if (highlightColor == null) {
			// Use the default color provided by this Smart Highlight Contributor
			highlightColor = this.smartHighlightProvider.getDefaultColor().getRGB();
		}
		Display display = PlatformUI.getWorkbench().getDisplay();
		// A new Color is allocated even for the provider default, so this contributor owns it and
		// may dispose it in setColor without touching the provider's instance.
		this.color = new Color(display, highlightColor.red, highlightColor.green, highlightColor.blue);
	}

	public String getId() {
		return this.id;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public Color getColor() {
		return this.color;
	}
	
	/**
	 * A null argument is ignored and the current color is kept.
	 */
	public void setColor(Color newColor) {
		if (newColor != null) {
			// The lock is taken on the old color object, which is then replaced; threads in
			// getIcon or getLightColor that already hold the old object still exclude this block,
			// but later callers lock the new one.
			synchronized (this.color) {
				// The old color is disposed before replacement, so callers must not keep using a
				// Color previously returned by getColor.
				this.color.dispose();
				this.color = newColor;
				
				// Dispose of cached lightColor so it can be lazily re-created
				if (this.lightColor != null && !this.lightColor.isDisposed()) {
					// The tint and icon were derived from the old color, so they are dropped here
					// and rebuilt from the new color on next access.
					this.lightColor.dispose();
					this.lightColor = null;
				}
				// Dispose of cached icon so it can be lazily re-created
				if (this.icon != null && !this.icon.isDisposed()) {
					this.icon.dispose();
					this.icon = null;
				}
			}
		}
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabledByDefault() {
		return this.enabledByDefault;
	}
	
	public Color getDefaultColor() {
		return this.smartHighlightProvider.getDefaultColor();
	}
	
	public int getMaxLabelCharacters() {
		return this.maxLabelCharacters;
	}
	
	public String getExpression(String line, int offset) {
		return this.smartHighlightProvider.getExpression(line, offset);
	}
	
	public HighlightNodeSet getHighlightNodeSet(IEditorContext editorContext, String expression) {
		ISmartHighlightProvider.IHighlightNodeSet highlightNodeSet = this.smartHighlightProvider.getHighlightNodeSet(editorContext, expression);
		if (highlightNodeSet != null) {
			// Each call wraps the provider's set in a new object, so two results for the same
			// expression are not the same instance.
			return new HighlightNodeSet(highlightNodeSet);
		}
		return null;
	}
	
	
	/**
	 * Implementation wrapper class over an ISmartHighlightProvider.IHighlightNodeSet
	 * that adds additional functionality.
	 */
	public class HighlightNodeSet implements ISmartHighlightProvider.IHighlightNodeSet {
		
		private ISmartHighlightProvider.IHighlightNodeSet highlightNodeSet;
		
		public HighlightNodeSet(ISmartHighlightProvider.IHighlightNodeSet highlightNodeSet) {
			this.highlightNodeSet = highlightNodeSet;
		}
		
		public List<Node> getNodes() {
			return this.highlightNodeSet.getNodes();
		}
		
		public String getHighlightNodeSetLabel() {
			return this.highlightNodeSet.getHighlightNodeSetLabel();
		}
		
		/**
		 * Adds additional functionality to HighlightNodeSet providing the reference to
		 * its SmartHighlightContributor.
		 */
		public SmartHighlightContributor getSmartHighlightContributor() {
			// The wrapper is an inner class so each set can report the contributor that produced
			// it.
			return SmartHighlightContributor.this;
		}
	}
	
	
	/**
	 * Retrieves the icon for this Smart Highlight Contributor, lazily created.
	 */
	public Image getIcon() {
		// Guarded by the same lock as setColor so the icon is not built from a color that is being
		// disposed.
		synchronized (this.color) {
			if (this.icon == null) {
				this.icon = SmartHighlightUtil.computeIcon(this.color.getRGB());
			}
		}
		return this.icon;
	}
	
	/**
	 * Retrieves a lighter (tint) variation of the color of highlight, lazily created.
	 */
	public Color getLightColor() {
		synchronized (this.color) {
			if (this.lightColor == null) {
				// A tint built here stays cached until setColor clears it.
				this.lightColor = SmartHighlightUtil.computeLightColor(this.color);
			}
		}
		return this.lightColor;
	}
}
